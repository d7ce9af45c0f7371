package com.torvalio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvalio.AppConstants;
import com.torvalio.R;
import com.torvalio.settings.WeiboTokenStore;
import com.torvalio.view.AppDetailDialog;
import com.bravidor.api.ConnectionManager;
import com.bravidor.core.proto.FormatUtils;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * 节省流量: four period tabs (all time, then the last three months), each page loaded once through
 * the traffic manager, with the share dialog.
 */
public class SavedTrafficActivity extends BaseActivity {

	Context appContext;
	ConnectionManager trafficManager;
	ViewPager pager;
	List pageViews = new ArrayList();
	TextView[] tabViews = new TextView[4];
	ImageView cursorImage;
	int leftOffset;
	int tabWidth;
	int selectedIndex;
	// "*" is the all-time key, the others are yyyyMM
	String[] monthKeys = new String[4];
	String currentKey;
	/**
	 * monthData and monthTasks share the tab index, and a page is loaded only while its slot is
	 * empty.
	 */
	JSONObject[] monthData = new JSONObject[4];
	AppTrafficPageLoader[] monthTasks = new AppTrafficPageLoader[4];
	boolean hasAppRows;
	long[] trafficBytes = new long[3];
	ListView listView;
	View shareLayout;
	String totalText;
	ImageView[] digitViews;
	int[] shareIcons = { R.drawable.saved_digit_0, R.drawable.saved_digit_1, R.drawable.saved_digit_2,
			R.drawable.saved_digit_3, R.drawable.saved_digit_4, R.drawable.saved_digit_5, R.drawable.saved_digit_6,
			R.drawable.saved_digit_7, R.drawable.saved_digit_8, R.drawable.saved_digit_9 };
	Handler flipHandler = new FlipAnimationHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_savedtraffic);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.savetraffic_title));
		appContext = getApplicationContext();
		trafficManager = appManager;

		int[] tabIds = { R.id.saved_tab_0, R.id.saved_tab_1, R.id.saved_tab_2, R.id.saved_tab_3 };
		Calendar month = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
		// The loop counts down so the calendar steps back from this month. Adding each page at the
		// front then keeps page index equal to tab index.
		for (int i = 3; i >= 0; i--) {
			tabViews[i] = (TextView) findViewById(tabIds[i]);
			tabViews[i].setOnClickListener(new TabClickListener(this, i));
			if (i == 0) {
				monthKeys[i] = "*";
				tabViews[i].setText(R.string.savetraffic_all);
			} else {
				monthKeys[i] = format.format(month.getTime());
				// Calendar months start at 0, hence the +1 on the label.
				tabViews[i].setText(getString(R.string.month_tab, month.get(Calendar.MONTH) + 1));
				month.add(Calendar.MONTH, -1);
			}
			pageViews.add(0, LayoutInflater.from(this).inflate(R.layout.saved_item, null));
		}

		// the cursor is one tab wide, so tab i starts at i * tabWidth
		tabWidth = getResources().getDisplayMetrics().widthPixels / 4;
		leftOffset = 0;
		cursorImage = (ImageView) findViewById(R.id.saved_tab_cursor);
		cursorImage.getLayoutParams().width = tabWidth;

		SavedTrafficClickListener listener = new SavedTrafficClickListener(this);
		findViewById(R.id.left_button).setOnClickListener(listener);
		shareLayout = findViewById(R.id.share_icon);
		shareLayout.setOnClickListener(listener);

		pager = (ViewPager) findViewById(R.id.saved_pager);
		pager.setAdapter(new TrafficPagerAdapter(this, pageViews));
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		// opens on this month, which also loads it
		pager.setCurrentItem(3);
	}

	void setTabSelected(int index) {
		for (int i = 0; i < tabViews.length; i++) {
			// Both colours are fully opaque ARGB values.
			tabViews[i].setTextColor(i == index ? 0xff1e88e5 : 0xff666666);
		}
	}

	/**
	 * Shows the image, text and other savings of a loaded page and flips its total in: the whole
	 * part on the digit images, the rest ("." decimals and unit) as text.
	 */
	void bindTrafficView(View view) {
		((TextView) view.findViewById(R.id.savetraffic_pic)).setText(FormatUtils.formatFileSize(trafficBytes[0]));
		((TextView) view.findViewById(R.id.savetraffic_text)).setText(FormatUtils.formatFileSize(trafficBytes[1]));
		((TextView) view.findViewById(R.id.savetraffic_other)).setText(FormatUtils.formatFileSize(trafficBytes[2]));
		int page = pageViews.indexOf(view);
		// monthData[page] must already be set. optLong gives 0 when "total" is absent.
		String total = FormatUtils.formatFileSize(monthData[page].optLong("total"));
		// end counts the leading digits. "123.4MB" gives end 3, digits 1, 2, 3 and the unit text
		// ".4MB".
		int end = 0;
		while (end < total.length() && Character.isDigit(total.charAt(end)))
			end++;
		((TextView) view.findViewById(R.id.saved_unit)).setText(total.substring(end));
		digitViews = new ImageView[] { (ImageView) view.findViewById(R.id.saved_digit_0),
				(ImageView) view.findViewById(R.id.saved_digit_1), (ImageView) view.findViewById(R.id.saved_digit_2) };
		for (int i = 0; i < digitViews.length; i++) {
			// The three images take the last three whole digits, padded with 0 in front. "5.2KB"
			// shows 0, 0, 5.
			int at = end - digitViews.length + i;
			// arg1 is the image index and arg2 is the digit. Each image flips 200 ms after the one
			// before.
			flipHandler.sendMessageDelayed(flipHandler.obtainMessage(1, i, at < 0 ? 0 : total.charAt(at) - '0'), i * 200);
		}
		// The share icon appears only for the page currently selected.
		if (page == selectedIndex)
			shareLayout.setVisibility(View.VISIBLE);
	}

	void showShareDialog() {
		AppDetailDialog dialog = new AppDetailDialog(this, R.style.CustomDialog);
		View view = LayoutInflater.from(this).inflate(R.layout.saved_share_dialog, null);
		SavedTrafficOptionClickListener listener = new SavedTrafficOptionClickListener(this, dialog);
		view.findViewById(R.id.option_sina).setOnClickListener(listener);
		view.findViewById(R.id.option_tencent).setOnClickListener(listener);
		view.findViewById(R.id.option_wechat_favorite).setOnClickListener(listener);
		view.findViewById(R.id.option_wechat_friend).setOnClickListener(listener);
		dialog.setContentView(view);
		dialog.setOnCancelListener(new SavedTrafficCancelListener(this));
		dialog.show();
	}

	String buildShareText() {
		// totalText must be set before any share, or the text is built without the total.
		return getString(R.string.savetraffic_share_content, totalText);
	}

	void shareToWeibo() {
		// The token is read from the store on every share. If it is not valid, the login listener
		// shares once login succeeds.
		weiboAuth = WeiboTokenStore.loadToken(this);
		if (weiboAuth.isSessionValid()) {
			try {
				shareWithWeibo(this, this, weiboAuth.b(), buildShareText(), AppConstants.screenshotPath);
			} catch (WeiboException e) {
				e.printStackTrace();
			}
		} else {
			Weibo.authorize(this, new SavedTrafficWeiboAuthListener(this));
		}
	}

	/**
	 * Opens the Weibo post editor; "SaveTrafficActivity" makes it post the text without a picture.
	 */
	static void shareWithWeibo(Context context, Activity activity, String token, String content, String picPath)
			throws WeiboException {
		Intent intent = new Intent();
		intent.setClassName(context, "com.torvalio.activity.share.ShareActivity");
		intent.putExtra("com.weibo.android.pic.uri", picPath);
		intent.putExtra("com.weibo.android.content", content);
		intent.putExtra("com.weibo.android.accesstoken", token);
		intent.putExtra("com.weibo.android.where", "SaveTrafficActivity");
		activity.startActivity(intent);
	}

	void shareToTencent() {
		Intent intent = new Intent();
		intent.setClassName(this, "com.torvalio.activity.share.TecentShareActivity");
		intent.putExtra("com.weibo.android.content", buildShareText());
		startActivity(intent);
	}

	// no WeChat SDK: the text goes to the system share
	void shareToWeChat(boolean friend) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
		startActivity(Intent.createChooser(intent,
				getString(friend ? R.string.umeng_share_shareto_weixin : R.string.wechat_favorite)));
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	protected void onRightButtonClick() {
	}
}
