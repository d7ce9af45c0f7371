package com.bravidor.core.proto;

import android.content.Context;

import com.torvalio.activity.R$raw;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs commands in the root shell. The shell command is the system property
 * "bravidor.rootshell" (default "su").
 */
public class RootShell {

	private static RootShell instance;
	private Context context;

	private RootShell(Context context) {
		this.context = context;
	}

	public static synchronized RootShell getInstance(Context context) {
		if (instance == null) {
			instance = new RootShell(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Runs one command in a new root shell and returns its output, or null when the shell cannot
	 * be started.
	 */
	public InputStream runCommand(String cmd) {
		InputStream out = null;
		try {
			Process process = Runtime.getRuntime().exec(System.getProperty("bravidor.rootshell", "su"));
			DataOutputStream os = new DataOutputStream(process.getOutputStream());
			os.writeBytes(cmd + "\n");
			os.writeBytes("exit\n");
			os.flush();
			process.waitFor();
			out = process.getInputStream();
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return out;
	}

	public String readStream(InputStream in) {
		StringBuffer response = new StringBuffer();
		try {
			InputStreamReader reader = new InputStreamReader(in);
			char[] chars = new char[1024];
			int len;
			while ((len = reader.read(chars)) != -1) {
				response.append(chars, 0, len);
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return response.toString();
	}

	/**
	 * The root state found by installAndVerifyRoot.
	 */
	public boolean isRoot() {
		return PrefsStore.getBoolean(context, "qb_user", "isRoot", false);
	}

	/**
	 * Installs the binaries, then asks the root shell who it runs as and keeps the answer.
	 */
	public void installAndVerifyRoot() {
		installRootBinary();
		InputStream in = runCommand("id");
		boolean root = in != null && readStream(in).contains("uid=0");
		PrefsStore.putBoolean(context, "qb_user", "isRoot", root);
	}

	/**
	 * Copies the iptables and busybox binaries into the app's files and makes them executable.
	 */
	public void installRootBinary() {
		install(R$raw.iptables_armv5, "iptables");
		install(R$raw.busybox_g1, "busybox");
	}

	public String getBinaryPath(String name) {
		return new File(context.getFilesDir(), name).getAbsolutePath();
	}

	private void install(int resId, String name) {
		try {
			File file = new File(context.getFilesDir(), name);
			InputStream in = context.getResources().openRawResource(resId);
			FileOutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			out.close();
			in.close();
			file.setExecutable(true, false);
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
	}
}
