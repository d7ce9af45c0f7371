/*
 * Settings screen for the sleep traffic reminder: a seek bar picks the reminder period in
 * half-hour steps, and two toggles turn notification and toast alerts on or off. The toggles read
 * and write the TrafficSetting preferences on each click. The period is loaded once, tracked in
 * period and saved in onDestroy only if it changed. updatePeriodText and updateLabelPosition keep
 * the interval label and the hint in step with the seek bar progress.
 */
package com.torvalio.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalio.R;
import com.torvalio.util2.DensityUtil;
import com.bravidor.core.proto.PrefsStore;

public class SleepTrafficMonitor extends BaseActivity{
	private SeekBar		periodSeek;
	private TextView	intervalLabel;
	private TextView	hintText;
	private Button		notifyButton;
	private Button		toastButton;
	
	int					period;
	private int			initialPeriod;
	
	/**
	 * Each progress step is half an hour, starting at 0.5: progress 0 gives 0.5, progress 1 gives
	 * 1, and progress 4 gives 2.5. Whole hours take the int branch and show no decimal, while
	 * halves are shown as floats. The value replaces "-" in the hint template, and its first
	 * occurrence in the result is colored.
	 */
	void updatePeriodText(int progress){
		String tmp="";
		if((progress+1)%2 == 0){
			int val =  (int)((progress+1)*0.5);
			intervalLabel.setText(val+ getString(R.string.hour));
			tmp=String.valueOf(val);
		}else{
			float val = (progress+1)*0.5f;
			intervalLabel.setText(val + getString(R.string.hour));
			tmp=String.valueOf(val);
		}
		
		String text = getString(R.string.remind_me_hint);
		text = text.replace("-", tmp);
		SpannableStringBuilder style = new SpannableStringBuilder(text);
		int index=text.indexOf(tmp);//设置的值在文本中有多个数字出现，需要考虑
		style.setSpan(new ForegroundColorSpan(0xff49bdf7),index,index+tmp.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		hintText.setText(style);
	}
	
	/**
	 * Same two-state painting as in SettingActivity: on is left-aligned with the on drawable and
	 * tag "opened", off is right-aligned with tag "unopen".
	 */
	private void styleToggle(Button toggleButton,boolean enable,String text){
		if(enable){
			toggleButton.setBackgroundResource(R.drawable.btn_radio_on_holo_light);
			toggleButton.setText(text);
			toggleButton.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
			toggleButton.setTag("opened");
			toggleButton.setPadding((int)getResources().getDimension(R.dimen.five_px), 0, 0, 0);
		}else{
			toggleButton.setBackgroundResource(R.drawable.btn_radio_off_holo_light);
			toggleButton.setText(text);
			toggleButton.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
			toggleButton.setTag("unopen");
			toggleButton.setPadding(0, 0, (int)getResources().getDimension(R.dimen.five_px), 0);
		}
		
	}
	
	/**
	 * Moves the interval label sideways to track the thumb and keeps a 10dp top margin.
	 */
	final void updateLabelPosition(int progress) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(computeOffset(progress),
				DensityUtil.dip2px(context, 10f), 0, 0);
		intervalLabel.setLayoutParams(lp);
	}
	
	// Left margin that places the interval label above the seek bar thumb (15 steps).
	private int computeOffset(int progress) {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;
		int offset = DensityUtil.dip2px(context, 16f);
		// Spreads progress 0 to 15 across the screen width minus 36dp on each side, then adds 16dp
		// and subtracts 7 px. On a 1080 px screen where 36dp is 108 px and 16dp is 48 px, progress
		// 5 gives (1080 - 216) * 5 / 15 + 48 - 7 = 329. The multiplication comes before the
		// integer division, so little is lost to truncation.
		return (screenWidth - DensityUtil.dip2px(context, 36f) * 2) * progress / 15 + offset
				- 7;
	}
	
	private void initViews(){
		notifyButton=(Button)findViewById(R.id.notify_get);
		toastButton=(Button)findViewById(R.id.toast_get);
		intervalLabel = (TextView)findViewById(R.id.rm_interval);
		hintText = (TextView)findViewById(R.id.rm_hint);
		periodSeek = (SeekBar)findViewById(R.id.period_seekbar);
		
		// Notification alerts default to on and toast alerts to off when never saved; the click
		// handlers use the same defaults.
		boolean notifyAlert=PrefsStore.getBoolean(this, "TrafficSetting", "notificationAlert", true);
		styleToggle(notifyButton, notifyAlert, getString(notifyAlert?R.string.opened:R.string.unopen));
		boolean toastAlert=PrefsStore.getBoolean(this, "TrafficSetting", "toastAlert", false);
		styleToggle(toastButton, toastAlert, getString(toastAlert?R.string.opened:R.string.unopen));
		
	    loadPeriod();
	}
	
    private void loadPeriod(){
        // initialPeriod keeps the loaded value so onDestroy can tell whether anything changed.
        period = PrefsStore.getInt(this, "TrafficSetting", "period", 0);
        initialPeriod = period;
        periodSeek.setProgress(period);
		updatePeriodText(period);
        updateLabelPosition(period);
        
        // The listener is attached after the initial setProgress, so loading the saved value does
        // not pass through it.
        periodSeek.setOnSeekBarChangeListener(new SeekBarListener(this));
   }
	
	@Override
	protected void onLeftButtonClick() {
		finish();
	}


	@Override
	protected void onRightButtonClick() {
		
	}
	
	/**
	 * Flips the saved value: the button is painted with the inverse of what was stored, then that
	 * inverse is written. The preference, not the button, holds the state.
	 */
	public void notificationSetting(View v){
		boolean notifyAlert=PrefsStore.getBoolean(this, "TrafficSetting", "notificationAlert", true);
		styleToggle(notifyButton,!notifyAlert, getString(!notifyAlert?R.string.opened:R.string.unopen));
		PrefsStore.putBoolean(this, "TrafficSetting", "notificationAlert", !notifyAlert);

	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.traffic_sleep);
		this.setButtonsVisible(true, false);
        setTitleText(getString(R.string.sleep_remind));
        initViews();
	}
	
	@Override
    protected void onDestroy(){
		// Writes the period and shows a saved toast only when it differs from the loaded value;
		// leaving without a change writes nothing.
		if (initialPeriod!=period){
			PrefsStore.putInt(this, "TrafficSetting", "period", period);
			Toast.makeText(context, "已保存设置", Toast.LENGTH_SHORT).show();
		}
    	super.onDestroy();
    	
    }
	
	/**
	 * Same flip as notificationSetting, applied to the toast alert, which defaults to off.
	 */
	public void toastSetting(View v){
		boolean toastAlert=PrefsStore.getBoolean(this, "TrafficSetting", "toastAlert", false);
		styleToggle(toastButton,!toastAlert, getString(!toastAlert?R.string.opened:R.string.unopen));
		PrefsStore.putBoolean(this, "TrafficSetting", "toastAlert", !toastAlert);
	}

}
