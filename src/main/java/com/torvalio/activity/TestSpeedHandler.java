/*
 * Runs the speed-test screen's state machine on the main thread, keyed by msg.what. It starts
 * worker threads for the loading animation, the promotion loader, the download and the speed
 * sampler, which report back by posting codes or by setting activity fields. The UI moves through
 * the start screen (5), testing (23, 12), the live gauge (18, 8, 19), download progress (26) and
 * the result (25). Shared state lives in activity fields and AppConfig statics. isTesting and
 * stopRequested stop the sampler. speedSamples is rebuilt per run and dropped once the result is
 * sent.
 */
package com.torvalio.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.model.PestAppDetail;
import com.torvalio.scan.PlanIdProvider;
import com.torvalio.scan.SpeedChartData;
import com.torvalio.scan.TrafficConfig;
import com.bravidor.core.proto.Logger;

import java.util.HashMap;
import java.util.Random;

public class TestSpeedHandler extends Handler {

	final TestSpeedActivity activity;

	public TestSpeedHandler(TestSpeedActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every run gets a fresh 25-slot sample array. downloadFile has set isTesting before it asks
	 * for the measuring; a download that has already ended has cleared it, and the thread then
	 * ends the test at once.
	 */
	private void startSpeedTest() {
		TrafficConfig trafficConfig = new TrafficConfig();
		activity.speedSamples = new float[25];
		// currentSpeed restarts at 0, so a result sent before the first sample reports an avgSpeed
		// of 0.
		activity.currentSpeed = 0;
		new SpeedMeasureThread(this, trafficConfig).start();
	}

	// 更新速度UI。
	// s:速度瞬时值
	final void sendSpeedMessage(float s, int what) {
		// Posts to the activity's handler with the float stored under "speedvalue". The what code
		// chooses between the needle-and-chart path (18) and the average text (19).
		Message m = new Message();
		m.what = what;
		m.getData().putFloat("speedvalue", s);
		activity.handler.sendMessage(m);
	}

	// 加载动画
	private void startLoadingAnimation() {
		new LoadingAnimationThread(this).start();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 18: {
			// 控制指针
			HashMap map = SpeedChartData.buildChartData(msg.getData().getFloat(
					"speedvalue"));
			activity.showSpeedDigits(msg.getData().getFloat("speedvalue"));
			// The map's "heights" entry feeds the chart through speedSampleCounts, and its "angle"
			// entry becomes the needle target.
			activity.speedSampleCounts = (int[]) map.get("heights");
			activity.targetAngle = (Float) map.get("angle");
			if (activity.targetAngle != activity.needleAngle) {
				// When the target is under 5 degrees away, the start angle is nudged by +3, 0 or
				// -3 at random and made non-negative. For example, from 40 toward 42 the rotation
				// may start at 43, 40 or 37.
				if (Math.abs(activity.targetAngle - activity.needleAngle) < 5) {
					int[] arrInt = { 3, 0, -3 };
					Random random = new Random();
					int t = random.nextInt(3);
					activity.needleAngle = Math.abs(activity.needleAngle
							+ arrInt[t]);
				}
				Logger.info("======angle=====" + activity.targetAngle
						+ "====currentDegree====" + activity.needleAngle);
				// The pivot is needleLayout's horizontal centre at its top edge: 0.5 and 0.0
				// relative to itself.
				RotateAnimation r = new RotateAnimation(activity.needleAngle,
						activity.targetAngle, RotateAnimation.RELATIVE_TO_SELF,
						0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.0f);
				// needleAngle is updated before the animation runs, so the next message rotates
				// from this target.
				activity.needleAngle = activity.targetAngle;
				r.setDuration(500);
				activity.needleLayout.startAnimation(r);
				// Fill-after keeps the needle at the end angle once the 500 ms rotation finishes.
				r.setFillAfter(true);
				activity.needleLayout.invalidate();
			}
			// Every speed value also redraws the chart through message 8.
			activity.handler.sendEmptyMessage(8);
			break;
		}
		case 8:
			// 动态绘制测速曲线
			activity.speedMeterView.setLevels(activity.speedSampleCounts);
			activity.speedContainer.invalidate();
			break;
		case 19:
			// 显示平均速度
			activity.showSpeedText(msg.getData().getFloat("speedvalue"));
			break;
		case 1: {
			AppConfig.planId = PlanIdProvider.getPlanId();
			break;

		}
		case 2:
			activity.tickImage.setVisibility(View.VISIBLE);
			activity.arrowImage.setVisibility(View.GONE);
			// 160 and 240 are the standard mdpi and hdpi density values; every other density uses
			// the high variant.
			if (activity.screenDensity == 160) {
				activity.fadeOutAnim = AnimationUtils.loadAnimation(
						activity.activityContext, R.anim.ping_animation_low);
			} else if (activity.screenDensity == 240) {
				activity.fadeOutAnim = AnimationUtils.loadAnimation(
						activity.activityContext, R.anim.ping_animation);
			} else {
				activity.fadeOutAnim = AnimationUtils.loadAnimation(
						activity.activityContext, R.anim.ping_animation_high);
			}
			activity.tickImage.startAnimation(activity.fadeOutAnim);
			break;
		// Works as the pair of case 2: LoadingAnimationThread sends 2 and 3 in turn, swapping the
		// tick and arrow images.
		case 3:
			activity.tickImage.setVisibility(View.GONE);
			activity.arrowImage.setVisibility(View.VISIBLE);
			if (activity.screenDensity == 160) {
				activity.spinAnim = AnimationUtils.loadAnimation(
						activity.activityContext, R.anim.ping_animation_back_low);
			} else if (activity.screenDensity == 240) {
				activity.spinAnim = AnimationUtils.loadAnimation(
						activity.activityContext, R.anim.ping_animation_back);
			} else {
				activity.spinAnim = AnimationUtils.loadAnimation(
						activity.activityContext, R.anim.ping_animation_back_high);
			}
			activity.arrowImage.startAnimation(activity.spinAnim);
			break;
		case 4:
			// 加载动画
			startLoadingAnimation();
			break;
		case 9:
			// 开始加载推广列表。
			new PromotionListLoader(this).start();
			break;
		// Network types 0 and 1 get the same start screen with button tag "0". Any other value
		// shows the set-network prompt and tags the button "1".
		case 5: {
			// 根据网络类型显示开始界面。
			if (activity.networkType == 0) {
				activity.startButton.setText("开始测速");
				activity.startButton.setVisibility(View.VISIBLE);
				activity.statusText.setVisibility(View.INVISIBLE);
				activity.hintText.setVisibility(View.VISIBLE);
				activity.speedText.setVisibility(View.VISIBLE);
				activity.waveImage
						.setImageResource(R.drawable.pic_light_on);
				activity.startButton.setTag("0");
			} else if (activity.networkType == 1) {
				activity.startButton.setText("开始测速");
				activity.startButton.setVisibility(View.VISIBLE);
				activity.statusText.setVisibility(View.INVISIBLE);
				activity.hintText.setVisibility(View.VISIBLE);
				activity.speedText.setVisibility(View.VISIBLE);
				activity.waveImage
						.setImageResource(R.drawable.pic_light_on);
				activity.startButton.setTag("0");
			} else {
				activity.arrowImage.setVisibility(View.GONE);
				activity.statusText.setText(R.string.testspeed_set_network);
				activity.statusText.setVisibility(View.VISIBLE);
				activity.startButton.setText("设置网络");
				activity.startButton.setVisibility(View.VISIBLE);
				activity.hintText.setVisibility(View.INVISIBLE);
				activity.speedText.setVisibility(View.INVISIBLE);
				activity.startButton.setTag("1");
			}
			// These resets apply to every network type and hide all testing and loading
			// indicators.
			activity.testingLayout.setVisibility(View.INVISIBLE);
			activity.dialImage.setVisibility(View.GONE);
			activity.labelText.setVisibility(View.INVISIBLE);
			activity.tickImage.setVisibility(View.GONE);
			activity.arrowImage.setVisibility(View.GONE);
			activity.fadeInAnim = AnimationUtils.loadAnimation(
					activity.activityContext, R.anim.plant_animation);
			activity.fadeInAnim.setFillAfter(true);
			activity.glowImage.setAnimation(activity.fadeInAnim);
			break;
		}
		// Also sets hasStarted; the ring image gets the same fade animation that the start screen
		// gives glowImage.
		case 6:
			activity.fadeInAnim = AnimationUtils.loadAnimation(
					activity.activityContext, R.anim.plant_animation);
			activity.fadeInAnim.setFillAfter(true);
			activity.ringImage.setAnimation(activity.fadeInAnim);
			activity.hasStarted = true;
			break;
		case 7:
			activity.addSpeedView();
			break;
		case 10:
			// 取消时调用，停止下载后，提示后取消测速。
			handleCancel();
			// 重置测速状态并启动测速线程。
			startSpeedTest();
			break;

		case 11:
			activity.handleStep(activity.networkType);
			break;
		case 12:
			// 显示测速中布局
			activity.testingLayout.setVisibility(View.VISIBLE);
			break;
		// The dialog cannot be cancelled, so only its positive button, handled by
		// NetworkDialogPositiveListener, can close it.
		case 13:
			// 显示提示对话框，确定后恢复开始按钮。
			new AlertDialog.Builder(activity)
					.setTitle(
							activity.getResources().getString(
									R.string.testspeed_prompt))
					.setCancelable(false)
					.setMessage(
							activity.getResources().getString(
									R.string.testspeed_networknotgood))
					.setPositiveButton(
							activity.getResources().getString(
									R.string.testspeed_postive),
							new NetworkDialogPositiveListener(this)).show();
			break;
		case 14:
			// 显示下载提示，并开始下载。
			if (activity.isUnknownNetwork) {
				activity.findViewById(R.id.download).setVisibility(
						View.VISIBLE);
			}
			// The download runs on DownloadStarter's thread; the progress view above is shown only
			// on an unknown network.
			new DownloadStarter(this).start();
			break;
		// With no promotions loaded, isUnknownNetwork is cleared and nothing else changes;
		// returning here ends handleMessage just as break would.
		case 24:
			// 随机选取一个推广应用。
			if (activity.promotionList == null
					|| activity.promotionList.size() <= 0) {
				activity.isUnknownNetwork = false;
				return;
			}
			// Otherwise the Wi-Fi speed view replaces the divider and mobile-speed views, the
			// reverse of NetworkChangeReceiver, and the progress bar restarts at 0.
			activity.findViewById(R.id.divideline)
					.setVisibility(View.GONE);
			activity.findViewById(R.id.gprsspeed).setVisibility(View.GONE);
			activity.findViewById(R.id.wifispeed).setVisibility(
					View.VISIBLE);
			activity.progressBar.setProgress(0);

			Random rand = new Random();
			// nextInt returns an index from 0 to size-1, so any loaded entry can be chosen; three
			// entries give 0, 1 or 2.
			int index = rand.nextInt(activity.promotionList.size());
			PestAppDetail application = activity.promotionList.get(index);
			activity.onPromotionSelected(application);
			com.umeng.analytics.MobclickAgent.a(activity.getApplicationContext(),
					"263_testspeed_applist");
			break;
		case 26: {
			// 更新下载进度条
			int percent = Math.min(AppConfig.downloadedBytes * 100 / activity.promotionFileSize,
					100);
			// percent is the integer share capped at 100: 30 of 120 bytes gives 25. The label uses
			// the same division without the cap.
			activity.progressBar.setProgress(percent);
			TextView value = (TextView) activity
					.findViewById(R.id.download);
			value.setText("已完成" + AppConfig.downloadedBytes * 100 / activity.promotionFileSize + "%");
			break;
		}
		case 25: {
			// 显示测速结果界面。
			Intent intent = new Intent(activity.activityContext,
					TestSpeedResult.class);
			// avgSpeed is filled from currentSpeed, which the sampler computes over elapsedMs.
			Bundle bundle = new Bundle();
			bundle.putInt("networkType", activity.networkType);
			// The result screen reads the average, minimum and maximum speed under these keys;
			// maxSpeed holds the running maximum.
			bundle.putFloat("avgSpeed", activity.currentSpeed);
			bundle.putFloat("minSpeed", TestSpeedActivity.minSpeed);
			bundle.putFloat("maxSpeed", TestSpeedActivity.maxSpeed);
			bundle.putFloatArray("speedValues", activity.speedSamples);
			// The APK path is passed only on an unknown network, which is also when the download
			// view gets hidden.
			if (activity.isUnknownNetwork) {
				bundle.putString("downloadApkPath", activity.apkPath);
				activity.findViewById(R.id.download).setVisibility(
						View.GONE);
			}
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 0);
			// Dropping the array after it is put in the bundle leaves the next startSpeedTest to
			// allocate a fresh one.
			activity.speedSamples = null;
			break;
		}
		case 15: {
			// 关闭进度条
			try {
				// The null and isShowing checks skip a dialog that never opened; any exception
				// from dismiss is printed and ignored.
				if (activity.startProgressDialog != null
						&& activity.startProgressDialog.isShowing()) {
					activity.startProgressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		case 16:
			// 开始测速。
			startSpeedTest();
			break;
		case 22:
			// 恢复到开始界面。
			activity.testingLayout.setVisibility(View.INVISIBLE);
			activity.dialImage.setVisibility(View.GONE);
			activity.startButton.setVisibility(View.VISIBLE);
			activity.startButton.setClickable(true);
			break;
		case 23:
			// 更新界面到“测速中”界面。
			activity.startButton.setVisibility(View.INVISIBLE);
			activity.labelText.setVisibility(View.INVISIBLE);
			activity.arrowImage.setVisibility(View.GONE);
			activity.dialImage.setVisibility(View.VISIBLE);
			activity.testingLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 点击取消发生的操作。 停止下载，终止测速线程。
	 */
	private void handleCancel() {
		// 关闭进度条。
		sendEmptyMessage(15);
		// Message 15 is only queued, so the progress dialog closes after this method returns. The
		// two flags take effect at once: they stop the sampler and a DownloadStarter that has not
		// yet begun running.
		activity.isTesting = false;
		AppConfig.stopRequested = true;
		// If building or showing the dialog throws, the exception is printed and the restore done
		// by NetworkDialogNegativeListener never runs.
		try {
			// 显示取消提示对话框。
			new AlertDialog.Builder(activity)
					.setTitle(
							activity.getResources().getString(
									R.string.testspeed_helpfulhints))
					.setCancelable(false)
					.setMessage(
							activity.getResources().getString(
									R.string.testspeed_netwokwrong))
					.setNegativeButton(
							activity.getResources().getString(
									R.string.testspeed_return),
							new NetworkDialogNegativeListener(this)).create()
					.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
