/*
 * Polls the static AppConfig.initialized flag, then posts message 4, which MainUiHandler turns
 * into refreshSummary on the UI thread.
 */
package com.torvalio.activity;

import com.torvalio.AppConfig;
import com.bravidor.core.proto.Logger;

/**
 * 等待初始化完成的线程。
 * 
 * 此线程将在等待完成后通知 UI 刷新摘要。
 */
class InitWaitThread extends Thread {
	
	final MainActivity activity;
	
	InitWaitThread(MainActivity whichActivity) {
		activity = whichActivity;
	}

	@Override
	public void run() {
		// Interrupts are printed and ignored, so only the flag ends this loop.
		while (!AppConfig.initialized) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Logger.error("Variables.isActiviteOver:" + AppConfig.initialized);
		activity.uiHandler.sendEmptyMessage(4);
	}
}
