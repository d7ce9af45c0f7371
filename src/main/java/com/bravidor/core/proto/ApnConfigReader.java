package com.bravidor.core.proto;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;

/**
 * Reads the bundled APN table (assets/apns-conf.xml): the attributes of one carrier APN, with the
 * "numeric" (MCC+MNC) column added.
 */
public class ApnConfigReader {

	/** The carrier's first APN whose name ends in "net". */
	public static HashMap findNetApn(Context context, String mccmnc) {
		return find(context, mccmnc, null);
	}

	/** The carrier's APN of the given name. */
	public static HashMap findMmsApn(Context context, String mccmnc, String apnName) {
		return find(context, mccmnc, apnName == null ? "" : apnName);
	}

	private static HashMap find(Context context, String mccmnc, String apnName) {
		HashMap map = new HashMap();
		try {
			InputStream in = context.getAssets().open("apns-conf.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "utf-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG || !"apn".equals(parser.getName()))
					continue;
				String numeric = parser.getAttributeValue(null, "mcc") + parser.getAttributeValue(null, "mnc");
				String apn = parser.getAttributeValue(null, "apn");
				if (numeric.equals(mccmnc) && (apnName == null ? apn.endsWith("net") : apn.equalsIgnoreCase(apnName))) {
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						map.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					map.put("numeric", numeric);
					map.put("name", parser.getAttributeValue(null, "carrier"));
					map.remove("carrier");
					break;
				}
			}
			in.close();
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return map;
	}
}
