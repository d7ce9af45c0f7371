package com.bravidor.core.proto;

import android.content.Context;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Properties;

/**
 * key=value files (e.g. Apn.cfg): the app's own copy once saved, else the asset of that name.
 */
public class PropertiesStore {

	public static HashMap<String, String> loadProperties(String file, Context context) {
		HashMap<String, String> map = new HashMap<String, String>();
		InputStream in = null;
		try {
			File own = context.getFileStreamPath(file);
			in = own.exists() ? context.openFileInput(file) : context.getAssets().open(file);
			Properties props = new Properties();
			props.load(new InputStreamReader(in, "UTF-8"));
			for (String key : props.stringPropertyNames()) {
				map.put(key, props.getProperty(key));
			}
		} catch (Exception e) {
			Logger.error("loadProperties " + file + ": " + e.getMessage());
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (Exception e) {
			}
		}
		return map;
	}

	public static void saveProperties(String file, HashMap map, Context context) {
		try {
			Properties props = new Properties();
			for (Object key : map.keySet()) {
				if (map.get(key) != null) {
					props.setProperty((String) key, (String) map.get(key));
				}
			}
			OutputStreamWriter out = new OutputStreamWriter(context.openFileOutput(file, Context.MODE_PRIVATE), "UTF-8");
			props.store(out, null);
			out.close();
		} catch (Exception e) {
			Logger.error("saveProperties " + file + ": " + e.getMessage());
		}
	}
}
