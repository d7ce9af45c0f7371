/*
 * Supplies Android device details: model and OS version from Build, device and subscriber IDs from
 * TelephonyManager, and cell ID and LAC from the current cell location. When TelephonyManager
 * returns a blank ID, a "service call iphonesubinfo" command is run through RootShell and its
 * quoted output is parsed instead. The getters for model, device ID, OS version and subscriber ID
 * also store their result in the static fields inherited from DeviceInfoBase, so the last value
 * read is shared by every instance. isRooted looks for su binaries and inspects their `ls -l`
 * listing through the private execShell and readStream helpers.
 */
package com.bravidor.core.device;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.RootShell;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AndroidDeviceInfo extends DeviceInfoBase {

    /**
     * The command runs through "exec" in sh; it is flushed and its input closed before waitFor,
     * so the shell gets it and an end of input.
     */
    private InputStream execShell(String cmd) {
		// Stays null if starting the shell or waiting on it throws; readStream then logs an error
		// and also returns null.
		InputStream out = null;
		try {

			Process process = Runtime.getRuntime().exec("sh");

			DataOutputStream os = new DataOutputStream(process.getOutputStream());

			// Under "exec" the shell is replaced by the command, so the process output is the
			// command's own output and waitFor returns when the command ends.
			os.writeBytes("exec " + cmd + "\n");

			os.flush();
			os.close();
			// Only standard output is handed back; error output is discarded.
			process.getErrorStream().close();
			process.waitFor();

			out = process.getInputStream();

		} catch (Exception e) {
			Logger.error( e.getMessage());
		}
		return out;
	}

	/**
	 * Reads the whole stream as text in 1024-char chunks using the default charset; any failure,
	 * including a null stream, is logged and gives null.
	 */
	private String readStream(InputStream in) {
		String result = null;
		try {

			InputStreamReader reader = new InputStreamReader(in);

			StringBuffer response = new StringBuffer();
			char[] chars = new char[1024];
			int len = -1;
			while ((len = reader.read(chars)) != -1) {
				response.append(chars, 0, len);
			}
			reader.close();

			result = response.toString();

		} catch (Exception e) {
			Logger.error( e.getMessage());
		}
		return result;
	}

	@Override
    public String getModel() {
		model = Build.MODEL;
		return model;
	}

	@Override
    public String getDeviceId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();

			// The root fallback runs only when the telephony API gives a blank ID.
			if (FormatUtils.isBlank(deviceId)) {
				RootShell root = RootShell.getInstance(context);
				InputStream in = root.runCommand("service call iphonesubinfo 1");
				String cmdResult = root.readStream(in);
				// Splitting on single quotes leaves the quoted fragments at odd indexes. For
				// example, output x 'ab.c' y 'de..' z 'f.' gives pieces 1, 3 and 5 as "ab.c",
				// "de.." and "f.", which join and lose their dots to become "abcdef". Output with
				// fewer than six pieces throws, and the exception is caught below.
				String[] split = cmdResult.split("'");
				// 取输出中第1、3、5个引号内的片段拼接
				deviceId = (split[1] + split[3] + split[5]).replace(".", "").trim();
			}
		} catch (Exception e) {
			// After a failure the method still returns deviceId, which holds the telephony value,
			// or the previous static value if the telephony call itself threw.
			Logger.error( e.getMessage());
		}
		return deviceId;
	}

	@Override
    public String getOsVersion() {
		osVersion = Build.VERSION.RELEASE;
		return osVersion;
	}

	@Override
    public String getSubscriberId(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			subscriberId = tm.getSubscriberId();
			// Uses the same quote-fragment parsing as getDeviceId, applied to the output of the
			// iphonesubinfo call 3.
			if (FormatUtils.isBlank(subscriberId)) {
				RootShell root = RootShell.getInstance(context);
				InputStream in = root.runCommand("service call iphonesubinfo 3");
				String cmdResult = root.readStream(in);
				String[] split = cmdResult.split("'");
				// 取输出中第1、3、5个引号内的片段拼接
				subscriberId = (split[1] + split[3] + split[5]).replace(".", "").trim();
			}
		} catch (Exception e) {
			Logger.error( "Exception:" + e.getMessage());
		}
		return subscriberId;
	}

	@Override
    public String getCellId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// The GSM cell ID is returned for GSM locations. For CDMA locations the base station
		// latitude stands in its place, and "0" is returned for any other or absent location.
		if (tm.getCellLocation() instanceof GsmCellLocation) {
			GsmCellLocation gsmlocation = (GsmCellLocation) tm.getCellLocation();
			if (gsmlocation != null) {
				return "" + gsmlocation.getCid();
			}
		}

		else if (tm.getCellLocation() instanceof CdmaCellLocation) {
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) tm.getCellLocation();
			if (cdmaCellLocation != null) {
				return "" + cdmaCellLocation.getBaseStationLatitude();
			}
		}

		return "0";
	}

	@Override
    public boolean isRooted() {
		boolean isRoot = false;
		try {
			// If su exists at neither path, the method returns false without starting a shell.
			if ((!new File("/system/xbin/su").exists()) && (!new File("/system/bin/su").exists())) {
				return false;
			} else {

				String[] suArray = new String[] { "ls -l /system/bin/su", "ls -l /system/xbin/su" };
				for (String cmd : suArray) {
					try {
						InputStream in = execShell(cmd);
						String result = readStream(in);
						if (result != null) {
							// A listing counts as root if it shows the setuid bit ("rwsr"), if
							// "root" appears at least twice (removing the first match still leaves
							// one, as in "-rwsr-sr-x root root"), or if it is a symlink shown as
							// lrwxrwxrwx.
							if (result.contains("rwsr") || result.replaceFirst("root", "").contains("root") || result.contains("lrwxrwxrwx")) {
								return true;
							}
						}
					} catch (Exception e) {
					}

				}
				return isRoot;
			}

			
		} catch (Exception e) {
		}
		return isRoot;
	}

	@Override
    public String getLac(final Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		// Mirrors getCellId: GSM gives the LAC, CDMA gives the base station longitude in its
		// place, and anything else gives "0".
		if (tm.getCellLocation() instanceof GsmCellLocation) {
			GsmCellLocation gsmlocation = (GsmCellLocation) tm.getCellLocation();
			if (gsmlocation != null) {
				return "" + gsmlocation.getLac();
			}
		}
		else if (tm.getCellLocation() instanceof CdmaCellLocation) {
			CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) tm.getCellLocation();
			if (cdmaCellLocation != null) {
				return "" + cdmaCellLocation.getBaseStationLongitude();
			}
		}

		return "0";
	}

}
