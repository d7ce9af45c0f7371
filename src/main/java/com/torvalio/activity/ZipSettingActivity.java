/*
 * Lets the user pick one of three compression levels kept by appManager. onCreate reads the stored
 * level into both currentLevel and selectedLevel and applies the matching style, and six
 * ZipLevelClickListener instances, one per icon and row, handle taps. Leaving by the back key or
 * the left title button saves selectedLevel through setZipLevel and returns it as zip_state with
 * RESULT_OK, so there is no cancel path. Each style method marks its option's icon as selected and
 * the other two as normal, sets the status and header images and three title texts, and sets that
 * option's summary to size 22, the others to 17.
 */
package com.torvalio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvalio.R;

public class ZipSettingActivity extends BaseActivity {
	/**
	 * The level saved on exit. It is static, so it is shared by all instances and outlives this
	 * activity; each onCreate resets it from appManager.
	 */
	static int selectedLevel;
	/**
	 * The level stored when the screen opened. It is used only to seed selectedLevel and pick the
	 * first style.
	 */
	private static int currentLevel;
	/**
	 * Set at construction to this activity itself.
	 */
	Context activityContext = this;
	private RelativeLayout option1Row;
	private RelativeLayout option2Row;
	private RelativeLayout option3Row;
	/**
	 * These views are package-visible, so code outside the class can read and update them.
	 */
	ImageView optionIcon1;
	ImageView optionIcon2;
	ImageView optionIcon3;
	TextView option1Title;
	TextView option1Summary;
	TextView option2Title;
	TextView option2Summary;
	TextView option3Title;
	TextView option3Summary;
	private ImageView headerIcon;
	ImageView statusIcon;

	/**
	 * Only the summary sizes change here; the summary texts stay as the layout sets them.
	 */
	final void showLevel1Style() {
		statusIcon.setImageResource(R.drawable.image_status_low);
		optionIcon1.setImageResource(R.drawable.option_select);
		optionIcon2.setImageResource(R.drawable.option_normal);
		optionIcon3.setImageResource(R.drawable.option_normal);
		headerIcon.setImageResource(R.drawable.image_pic_low);
		option1Title.setText(getResources().getString(R.string.zip_low_title));
		option2Title
				.setText(getResources().getString(R.string.zip_low_summary));
		option3Title.setText(getResources().getString(R.string.zip_low_name));
		// These sizes are in scaled pixels (sp), the unit TextView.setTextSize(float) uses.
		option1Summary.setTextSize(22.0F);
		option2Summary.setTextSize(17.0F);
		option3Summary.setTextSize(17.0F);
	}

	/**
	 * Level 2: the second option is selected and its summary enlarged.
	 */
	final void showLevel2Style() {
		statusIcon.setImageResource(R.drawable.image_status_balance);
		optionIcon1.setImageResource(R.drawable.option_normal);
		optionIcon2.setImageResource(R.drawable.option_select);
		optionIcon3.setImageResource(R.drawable.option_normal);
		headerIcon.setImageResource(R.drawable.image_pic_balance);
		option1Title
				.setText(getResources().getString(R.string.zip_balance_title));
		option2Title.setText(getResources().getString(R.string.zip_balance_summary));
		option3Title.setText(getResources().getString(R.string.zip_balance_name));
		option1Summary.setTextSize(17.0F);
		option2Summary.setTextSize(22.0F);
		option3Summary.setTextSize(17.0F);
	}

	/**
	 * Level 3: the third option is selected and its summary enlarged.
	 */
	final void showLevel3Style() {
		statusIcon.setImageResource(R.drawable.image_status_high);
		optionIcon1.setImageResource(R.drawable.option_normal);
		optionIcon2.setImageResource(R.drawable.option_normal);
		optionIcon3.setImageResource(R.drawable.option_select);
		headerIcon.setImageResource(R.drawable.image_pic_high);
		option1Title.setText(getResources().getString(R.string.zip_high_title));
		option2Title
				.setText(getResources().getString(R.string.zip_high_summary));
		option3Title.setText(getResources().getString(R.string.zip_high_name));
		option1Summary.setTextSize(17.0F);
		option2Summary.setTextSize(17.0F);
		option3Summary.setTextSize(22.0F);
	}

	@Override
	protected void onLeftButtonClick() {
		final Intent intent = new Intent();
		final Bundle bundle = new Bundle();
		bundle.putInt("zip_state", selectedLevel);
		intent.putExtras(bundle);
		// The result must be set before finish to reach the calling activity.
		setResult(RESULT_OK, intent);
		appManager.setZipLevel(selectedLevel);
		finish();
	}

	@Override
	protected void onRightButtonClick() {
		return; // 设置无右按钮
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.activity_zip_setting);
		setButtonsVisible(true, false);
		setTitleText(getString(R.string.wapcloud_image_title));
		option1Row = ((RelativeLayout) findViewById(R.id.zip_option_row_1));
		option2Row = ((RelativeLayout) findViewById(R.id.zip_option_row_2));
		option3Row = ((RelativeLayout) findViewById(R.id.zip_option_row_3));

		optionIcon1 = ((ImageView) findViewById(R.id.option_icon_1));
		optionIcon2 = ((ImageView) findViewById(R.id.option_icon_2));
		optionIcon3 = ((ImageView) findViewById(R.id.option_icon_3));
		headerIcon = ((ImageView) findViewById(R.id.header_icon));
		// Each icon and row gets its own listener, and all six refer to this activity.
		optionIcon1.setOnClickListener(new ZipLevelClickListener(this));
		optionIcon2.setOnClickListener(new ZipLevelClickListener(this));
		optionIcon3.setOnClickListener(new ZipLevelClickListener(this));
		option1Row.setOnClickListener(new ZipLevelClickListener(this));
		option2Row.setOnClickListener(new ZipLevelClickListener(this));
		option3Row.setOnClickListener(new ZipLevelClickListener(this));

		statusIcon = ((ImageView) findViewById(R.id.status_icon));
		option1Title = ((TextView) findViewById(R.id.option_title_1));
		option2Title = ((TextView) findViewById(R.id.option_title_2));
		option3Title = ((TextView) findViewById(R.id.option_title_3));
		option1Summary = ((TextView) findViewById(R.id.option_summary_1));
		option2Summary = ((TextView) findViewById(R.id.option_summary_2));
		option3Summary = ((TextView) findViewById(R.id.option_summary_3));

		// currentLevel is static, so it is read fresh from appManager each time the screen is
		// created.
		currentLevel = appManager.getZipLevel();
		Log.e("old_level", currentLevel+"");
		selectedLevel = currentLevel;
		switch (currentLevel) {
		case 1:
			showLevel1Style();
			break;
		case 2:
			showLevel2Style();
			break;
		case 3:
			showLevel3Style();
			break;
		// A stored level other than 1, 2 or 3 applies no style, leaving the layout's own images
		// and texts.
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back is routed to onLeftButtonClick and consumed, so it also saves and returns RESULT_OK
		// instead of the default finish.
		case KeyEvent.KEYCODE_BACK: {
			onLeftButtonClick();
			return true;
		}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
