/*
 * Tries a silent uninstall of one package with root and falls back to the system uninstall screen.
 * It first runs pm uninstall through the adapter's RootShell, then repeats the command in a new
 * root shell process if the output lacks "success". If both fail, or anything throws, it posts
 * message 4 with the app.
 */
package com.torvalio.appmanage;

import android.os.Message;

import com.bravidor.core.model.AppTraffic;
import com.bravidor.core.proto.Logger;

import java.io.DataOutputStream;
import java.io.InputStream;

class UninstallThread extends Thread {
	private final AppTraffic app;
	final ConfirmClickListener parent;

	UninstallThread(ConfirmClickListener parent, AppTraffic app) {
		this.parent = parent;
		this.app = app;
	}

	@Override
	public void run() {
		try {
			InputStream inputStream;
			// Output is checked without regard to case, and a null stream counts as failure and
			// moves on to the next attempt.
			inputStream = parent.adapter.rootShell.runCommand("pm uninstall " + app.getPackageName());
			if (inputStream != null && parent.adapter.rootShell.readStream(inputStream).toLowerCase().contains("success")) {
				return;
			}
	
			// Fall back to uninstalling through su
			Process proc;
			DataOutputStream os;
			// The shell program comes from a system property and defaults to su. The command and
			// exit are written to its stdin, and waitFor blocks until the shell ends before its
			// output is read.
			proc = Runtime.getRuntime().exec(System.getProperty("bravidor.rootshell", "su"));
			os = new DataOutputStream(proc.getOutputStream());
			os.writeBytes("pm uninstall "+ app.getPackageName() +"\n");
			os.writeBytes("exit\n");
			os.flush(); 
			proc.waitFor();
			if (proc != null && proc.getInputStream() != null && parent.adapter.rootShell.readStream(proc.getInputStream()).toLowerCase().contains("success")) {
		        return;
			}
	
			// Posted rather than called, because launchUninstall starts an activity and has to run
			// on the handler's thread.
			Message msg = parent.adapter.handler.obtainMessage(4);
			msg.obj = app;
			parent.adapter.handler.sendMessage(msg);
		} catch (Exception e) {
			Logger.error(e.getMessage());
			Message msg = parent.adapter.handler.obtainMessage(4);
			msg.obj = app;
			parent.adapter.handler.sendMessage(msg);
		}  finally {
            // finally also runs after each return, so the progress dialog closes on success,
            // failure and exception alike; when message 4 is sent, it is queued before this one.
            parent.adapter.handler.sendEmptyMessage(1);
        }
	}
}
