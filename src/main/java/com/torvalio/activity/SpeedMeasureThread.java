/*
 * Samples speed every 500 ms while a test runs. It reports each sample through the handler's
 * sendSpeedMessage, as what 18 for the instant speed and 19 for currentSpeed, and keeps
 * TestSpeedActivity's static minSpeed and maxSpeed up to date. The loop quits on interruption,
 * when isTesting turns false, or when AppConfig.stopRequested is set.
 */
package com.torvalio.activity;

import com.torvalio.AppConfig;
import com.torvalio.scan.TrafficConfig;

class SpeedMeasureThread extends Thread {

	final TestSpeedHandler handler;
	private final TrafficConfig calculator;

	float distance = 0;

	int sampleIndex = 0;

	float speed = 0.0F;

	long elapsedMillis = 0L;
	/**
	 * Also the step added to the activity's elapsedMs on every sample, so that total is the sample
	 * count times 500, not wall time.
	 */
	int sleepInterval = 500;

	SpeedMeasureThread(TestSpeedHandler handler, TrafficConfig trafficConfig) {
		this.handler = handler;
		this.calculator = trafficConfig;
	}

	// 更新速度UI。
	public void run() {
		do {
			if (Thread.currentThread().isInterrupted()
					|| !this.handler.activity.isTesting || AppConfig.stopRequested)
				break;
			try {
				// While no bytes are counted, speed comes from jitterValue of the last speed and
				// distance grows by speed times 500. Otherwise both come from the calculator,
				// using the real time since startTime.
				if ((this.handler.activity.bytesRead == -1)
						|| (this.handler.activity.bytesRead == 0)) {
					speed = this.handler.activity.jitterValue(speed);
					distance += speed * 500;
				} else {
					this.elapsedMillis = (int) (System.currentTimeMillis() - this.handler.activity.startTime);
					distance = this.calculator.getBaseSpeed();
					speed = this.calculator.computeRatio(elapsedMillis,
							distance);
				}
				this.handler.activity.elapsedMs += sleepInterval;
				this.handler.activity.currentSpeed = this.calculator
						.computeRatio(this.handler.activity.elapsedMs, distance);
				TestSpeedActivity.minSpeed = speed < TestSpeedActivity.minSpeed ? speed
						: TestSpeedActivity.minSpeed;
				TestSpeedActivity.maxSpeed = speed > TestSpeedActivity.maxSpeed ? speed
						: TestSpeedActivity.maxSpeed;
				this.handler.sendSpeedMessage(speed, 18);
				this.handler
						.sendSpeedMessage(this.handler.activity.currentSpeed,
								19);
				/**
				 * 非未知网络时记录采样值，采样满或下载完成后显示测速结果界面。
				 */
				if (!this.handler.activity.isUnknownNetwork) {
					this.handler.activity.speedSamples[sampleIndex] = speed;
					// Sample index 18 ends the test after 19 samples, well inside the 25-slot
					// array. The test also ends when the download size reaches promotionFileSize.
					if (sampleIndex == 18
							|| AppConfig.downloadedBytes == this.handler.activity.promotionFileSize) {
						this.handler.activity.isTesting = false;
						AppConfig.stopRequested = true;
						this.handler.activity.handler.sendEmptyMessage(25);
					}
				}
				sampleIndex++;
				Thread.sleep(sleepInterval);
			} catch (Exception e) {
				// Restoring the interrupt flag makes the next loop check break out, so any
				// exception ends sampling.
				Thread.currentThread().interrupt();
				e.printStackTrace();
			}
		} while (true);
		if ((this.handler.activity.isUnknownNetwork)
				&& (!this.handler.activity.isTesting) && (!AppConfig.stopRequested)) {
			/**
			 * 当下载进程结束后，若测速没有完成，自动结束。
			 */
			AppConfig.stopRequested = true;
			this.handler.activity.handler.sendEmptyMessage(25);
		}
	}
}
