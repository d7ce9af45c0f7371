/*
 * Runs MainActivity's screen updates on the UI thread for messages posted by background threads,
 * reading the fields they fill. Message 3 copies the animated traffic text, 4 refreshes the
 * summary, 5 fills the summary panel for the current mode, and 2 flips savedImage before chaining
 * to 5. Message 1 clears exitPending, and 6 slides between two layouts given in the message
 * arguments.
 */
package com.torvalio.activity;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.view.FlipAnimation;
import com.torvalio.view.RotateAxis;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.PrefsStore;

import java.text.DecimalFormat;

class MainUiHandler extends Handler {
	
	final MainActivity activity;
	
	MainUiHandler(MainActivity whichActivity) {
		super();
		activity = whichActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.exitPending = false;
			break;
			
		case 2: {
			// The flip pivots on the image centre and lasts 2000 ms, and message 5 is delayed by
			// the same 2000 ms, so the summary slides in as the flip ends.
			final float centerX = activity.savedImage.getWidth()/2.0f;
			final float centerY = activity.savedImage.getHeight()/2.0f;
			FlipAnimation flipAnimation = new FlipAnimation(0, 360, 
					centerX, centerY, 
					0.0f, true, RotateAxis.INSIDE);
			flipAnimation.setDuration(2000);
			flipAnimation.setInterpolator(new AccelerateInterpolator());
			activity.savedImage.startAnimation(flipAnimation);
			activity.savedImage.setImageResource(R.drawable.keytap_ok);
			this.sendEmptyMessageDelayed(5, 2000);
		}
		break;
		
		case 3:
			activity.trafficText.setText(activity.trafficValue);
			break;
		case 4:
			activity.refreshSummary();
			break;
			
		// 按当前模式展示摘要
		case 5:
			switch (activity.mode) {
			case TrafficMonitor: 
				// The percentage is computed only when savedTraffic is positive, so there is no
				// division by zero; otherwise the layout prompting for a traffic figure is shown.
				if (activity.savedTraffic > 0) {
					final TextView leftNumber = (TextView) activity.findViewById(R.id.left_traffic);
					final TextView remainNumber = (TextView) activity.findViewById(R.id.remain_usage);
					final TextView savedPercent = (TextView) activity.findViewById(R.id.saved_percent);
					leftNumber.setText(FormatUtils.formatFileSize(activity.usedTraffic));
					final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
					// With 30 MB used of 200 MB this gives 15.00% and 170 MB remaining; below 1%
					// the text is "<1%", and from 100% up the remainder reads "0MB" with a whole
					// percentage, so 250 of 200 gives 125%.
					final double percentage = activity.usedTraffic * 100.0 / activity.savedTraffic;
					if (percentage < 1) {
						remainNumber.setText(FormatUtils.formatFileSize(activity.savedTraffic - activity.usedTraffic));
						savedPercent.setText("<1%");
					} else if (percentage < 100) {
						remainNumber.setText(FormatUtils.formatFileSize(activity.savedTraffic - activity.usedTraffic));
						savedPercent.setText(decimalFormat.format(activity.usedTraffic * 100.0 / activity.savedTraffic) + "%");
					} else {
						remainNumber.setText("0MB");
						savedPercent.setText(Math.round(percentage) + "%");
					}
					remainNumber.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				} else {
					activity.findViewById(R.id.ready_request_layout).setVisibility(View.GONE);
					activity.findViewById(R.id.set_user_premise_traffic).setVisibility(View.VISIBLE);
				}
				activity.slideLayouts(R.id.traffic_monitor_layout, R.id.set_percent_traffic, true);
				break;
			
			case CatchPest:
				// With no positive day gap, the panel changes only when no catch-pest date is
				// stored; if a date exists, nothing is shown or slid.
				if (activity.dayGap > 0) {
					final TextView dayGapText = (TextView) activity.findViewById(R.id.interval_days);
					dayGapText.setText(activity.dayGap + "天");
					dayGapText.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
					activity.slideLayouts(R.id.catch_pest_entry, R.id.exterminate_layout, true);
				} else {
					final String savedDate = PrefsStore.getString(
							activity.getApplicationContext(), "adblock", 
						"catchpestDate");
					if (FormatUtils.isBlank(savedDate)) {
						activity.findViewById(R.id.pest_request_layout).setVisibility(View.GONE);
						activity.findViewById(R.id.ready_exterminate).setVisibility(View.VISIBLE);
						activity.slideLayouts(R.id.catch_pest_entry, R.id.exterminate_layout, true);
					}
				}
				break;
			
			case AppManager:
				TextView appNumberText = (TextView) activity.findViewById(R.id.app_number);
				appNumberText.setText(activity.appCount + "个");
				appNumberText.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				TextView pestNumberText = (TextView) activity.findViewById(R.id.suspicious_app_number);
				TextView safeAppNumberText = (TextView) activity.findViewById(R.id.normal_app_number);
				pestNumberText.setText(activity.pestCount + "个");
				// The safe count is derived as appCount minus pestCount, both filled by
				// CacheScanThread.
				safeAppNumberText.setText((activity.appCount - activity.pestCount) + "个");
				activity.slideLayouts(R.id.app_manager_entry, R.id.app_summary_layout, true);
				break;
				
			default:
				break;
			}
			break;
		
		case 6:
			// Passes arg2 as the first layout and arg1 as the second, with the last flag false,
			// unlike message 5.
			activity.slideLayouts(msg.arg2, msg.arg1, false);
			break;
		
		default:
			break;
		}
		
		super.handleMessage(msg);
	}
}
