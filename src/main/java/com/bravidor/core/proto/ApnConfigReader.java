package com.bravidor.core.proto;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * The bundled APN table (asset "apns": a tab-separated header of carriers columns, then one line
 * per APN).
 */
public class ApnConfigReader {

	/**
	 * The direct (proxy-less) APN of the operator with this MCC+MNC.
	 */
	public static HashMap findNetApn(Context context, String mccMnc) {
		return find(context, mccMnc, null);
	}

	public static HashMap findMmsApn(Context context, String mccMnc, String apnName) {
		return find(context, mccMnc, apnName);
	}

	/**
	 * The first row of the operator whose apn is apnName, or, for a null name, that has no proxy;
	 * an empty map when none matches. Blank columns are left out.
	 */
	private static HashMap find(Context context, String mccMnc, String apnName) {
		HashMap<String, String> map = new HashMap<String, String>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(context.getAssets().open("apns"), "UTF-8"));
			// A missing asset or empty file fails here and leads to an empty map through the
			// catch.
			String[] columns = reader.readLine().split("\t");
			String line;
			while ((line = reader.readLine()) != null) {
				String[] values = line.split("\t", -1);
				HashMap<String, String> row = new HashMap<String, String>();
				// Rows shorter than the header simply lack the later columns.
				for (int i = 0; i < columns.length && i < values.length; i++) {
					if (!FormatUtils.isBlank(values[i])) {
						row.put(columns[i], values[i]);
					}
				}
				// String.valueOf turns a null mccMnc into "null", so the comparison never throws.
				if (!String.valueOf(mccMnc).equals(row.get("numeric"))) {
					continue;
				}
				// A blank proxy column counts as no proxy, since blank columns were left out; apn
				// names are compared ignoring case.
				if (apnName == null ? !row.containsKey("proxy") : apnName.equalsIgnoreCase(row.get("apn"))) {
					map = row;
					break;
				}
			}
		} catch (Exception e) {
			Logger.error("ApnConfigReader: " + e.getMessage());
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception e) {
			}
		}
		// Callers always get a map, never null.
		return map;
	}
}
