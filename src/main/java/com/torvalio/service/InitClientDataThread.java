/*
 * Performs GlobalService's slow startup off the main thread. It restarts the VpnController, syncs
 * the ProtectionManager state, sets the notify time, marks AppConfig initialized and syncs app
 * uids. It copies the bigtrafficapp database from assets if absent, then sends message 0 so the
 * handler schedules the midnight reset.
 */
package com.torvalio.service;

import com.torvalio.AppConfig;
import com.torvalio.settings.TrafficFileStore;
import com.bravidor.api.VpnController;
import com.bravidor.core.proto.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class InitClientDataThread extends Thread {
	final GlobalService service;

	InitClientDataThread(GlobalService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.trafficManager.restart();
		service.adBlockManager.syncState();
		//设置通知时间
		TrafficFileStore.setNotifyUserTime(GlobalService.appContext, System.currentTimeMillis() + 86400000L);
		Logger.debug("initClientData Over");
		AppConfig.initialized = true;
		VpnController.getInstance(service.getApplicationContext())
				.syncAppUids();
		// 从 assets 复制 bigtrafficapp 数据库
		File file = service.getDatabasePath("bigtrafficapp");
		// The copy runs only when the database file is absent, so an existing file is never
		// overwritten. An IOException is logged, and the run still reaches message 0 below.
		if (!file.exists()) {
			try {
				file.getParentFile().mkdirs();
				InputStream in = service.getAssets().open("bigtrafficapp");
				// 使用缓冲区方式的输入输出流
				BufferedInputStream bufferin = new BufferedInputStream(in);
				// 如果该文件不存在则新建
				file.createNewFile();
				// 令文件输出流指向这个文件
				OutputStream output = new FileOutputStream(file);
				// 向文件写入内容
				byte[] buffer = new byte[1024];
				// 写入到的byte数量
				int len;
				// 不停的写入
				while ((len = bufferin.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}
				// 关闭输出流
				output.close();
				bufferin.close();
				in.close();
			} catch (IOException e) {
				Logger.error(e.getMessage());
			}
		}
		service.handler.sendEmptyMessage(0);
	}
}
