/*
 * Reads and rewrites the device APN table through the telephony carriers content provider,
 * matching rows on the SIM's MCC+MNC, which is the first five characters of the subscriber ID. The
 * fifth character of that ID gives an operator type, which drives default APN names, auth types
 * and the hosts that fetchServerAddress looks up. saveApnConfig stores a "net" APN row, or a
 * fallback map, in Apn.cfg. When findApnId finds no net APN, applyPreferredApn inserts that saved
 * config and then points the preferred-APN entry at the row. needApnReset deletes the first
 * special APN before it decides whether to reapply the preferred one.
 */
package com.bravidor.core.proto;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.telephony.TelephonyManager;

import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.device.DeviceInfoBase;
import com.bravidor.core.model.Apn;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Every member is static and no fields are kept, so each call reads the subscriber ID again and
 * queries the provider again.
 */
public class ApnHelper {

	public ApnHelper() {
		super();
	}
	
	/**
	 * 解析运营商类型：0 移动，1 联通，2 电信，3 未知；为空时返回 0。
	 * param code IMSI 或者 MCC+MNC
	 */
	public static int parseOperatorType(String code) {
		int operatorType = 0;
		
		// An empty or null code returns 0 before any parsing; a code shorter than five characters
		// is treated as "46000", so it also yields 0.
		if(FormatUtils.isBlank(code)) return operatorType;
		
		if(code.length() < 5) {
			code = "46000";
		}
		
		// The fifth character picks the operator. For example, "46001…" gives 1, "46003…" gives 2,
		// "46007…" gives 0 and "46009…" falls to the default, 3. A non-digit in that position
		// makes Integer.parseInt throw NumberFormatException, which this method does not catch.
		String type = code.substring(4, 5);
		int typeInt = Integer.parseInt(type);
		
		switch(typeInt) {
		case 0:
		case 2:
		case 7:
			operatorType = 0;
			break;
			
		case 1:
			operatorType = 1;
			break;
			
		case 3:
			operatorType = 2;
			break;
			
		default:
			operatorType = 3;
			break;
		}
		
		return operatorType;
	}
	
	public static String getApnNameByOperator(String subscriberIdentity) {
		String apnName = "";
		
		// Type 3 matches no case, so an unknown operator yields the empty string here, while
		// getDefaultApnName yields null for the same input.
		int operatorType = parseOperatorType(subscriberIdentity);
		
		switch(operatorType) {
		case 0:
			apnName = "cmnet";
			break;
			
		case 1:
			apnName = "3gnet";
			break;
			
		case 2:
			apnName = "ctnet";
			break;
		}
		
		return apnName;
	}
	
	public static String getDefaultApnName(Context context) {
		int operatorType = getOperatorType(context);
		
		String apnName = null;
		
		switch(operatorType) {
		case 0:
			apnName = "cmnet";
			break;
			
		case 1:
			apnName = "3gnet";
			break;
			
		case 2:
			apnName = "ctnet";
			break;
		}
		
		return apnName;
	}
	
	/**
	 * @param context
	 * @param mccMnc MCC+MNC
	 * @param apnName
	 * @return
	 */
	public static HashMap queryApnSettings(Context context, String mccMnc, String apnName) {
		// Delegates to ApnConfigReader.findMmsApn. writeApnConfig passes the apn value of the WAP
		// row it found for the SIM, or null when none was found.
		return ApnConfigReader.findMmsApn(context, mccMnc, apnName);
	}
	
	public static HashMap getApnMap(Context context, String mccMnc) {
		return ApnConfigReader.findNetApn(context, mccMnc);
	}
	
	private static HashMap cursorToMap(Cursor cursor) {
		HashMap map = new HashMap();
		String[] columns = cursor.getColumnNames();
		
		for(String column : columns) {
			// Proxy and port columns are dropped and null values are skipped, so a config saved
			// from a row never carries that row's proxy settings.
			if(column != null && !column.equals("proxy") && !column.equals("port")) {
				String value = getColumnValue(cursor, column);
				if(value != null) {
					map.put(column, value);
				}
			}
		}
		
		return map;
	}

	/**
	 * @return 0 for wifi, 4 for mobile data, 2 otherwise
	 */
	public static int getNetworkType(Context context) {
		try {
			ConnectivityManager con = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// wifi
			NetworkInfo.State wifi = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			// Wi-Fi is checked first, so a device connected on both Wi-Fi and mobile data reports
			// 0. Any exception, including one from a missing NetworkInfo, is logged and ends at
			// the final return 2.
			if (NetworkInfo.State.CONNECTED.toString().equals(wifi.toString())) {
				return 0;
			}
			
			// mobile data network
			NetworkInfo.State mobile = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			if (mobile != null
					&& NetworkInfo.State.CONNECTED.toString().equals(
							mobile.toString())) {
				return 4;
			}
			
			if(NetworkInfo.State.DISCONNECTED.toString().equals(wifi.toString())
					&& NetworkInfo.State.DISCONNECTED.toString().equals(mobile.toString())) {
				return 2;
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}
		return 2;
	}
	
	public static int getOperatorType(Context context) {
		return parseOperatorType(getSubscriberIdentity(context));
	}
	
	/**
	 * 获取手机卡的sim卡运营商代码
	 * 
	 * @param context
	 *            context
	 */
	public static String getMccMnc(Context context) {
		String subscriberIdentity = getSubscriberIdentity(context);
		if(!FormatUtils.isBlank(subscriberIdentity)) {
			// For example, an ID starting "46001" gives "46001". A blank ID gives "", which then
			// matches no provider row whose numeric value is set.
			return subscriberIdentity.substring(0, 5);
		}else {
			return "";
		}
	}
	
	public static String getSubscriberIdentity(Context context) {
		// A new AndroidDeviceInfo is created on each call, and getOperatorType, getMccMnc and
		// saveApnConfig all come through here.
		return new AndroidDeviceInfo().getSubscriberId(context);
	}
	
	public static boolean isDirectConnection(Context context) {
		boolean isDirect = true;
		String proxyHost = Proxy.getDefaultHost();
		
		// When the default proxy is one of the two listed addresses, the method returns true
		// without looking at the APN. Otherwise a preferred APN whose apn value contains "net" or
		// "NET", such as "cmnet", makes it false.
		if(FormatUtils.isBlank(Proxy.getDefaultHost()) 
				|| (!proxyHost.contains("10.0.0.172") && !proxyHost.contains("10.0.0.120"))) {
			
			String apnName = getPreferredApn(context).getApn();
			if (!FormatUtils.isBlank(apnName) 
					&& (apnName.contains("net") || apnName.contains("NET"))) {
				isDirect = false;
			}
		}
		return isDirect;
	}
	
	public static boolean needApnReset(Context context) {
		// The preferred APN is read before deleteMatchingApn runs, so the special-APN test
		// reflects the table as it was before that deletion.
		Apn apn = getPreferredApn(context);
		boolean isSpecialApn = isSpecialApn(apn.getName(), apn.getHost());
		
		if(hasMatchingApn(context)) {
			deleteMatchingApn(context);
		}
		
		boolean directConn = isDirectConnection(context);
		// When the preferred APN is neither special nor direct, the method returns true without
		// changing the preferred entry; every other case returns whether applyPreferredApn
		// succeeded.
		if(!isSpecialApn && !directConn) {
			return true;
		}
		
		return applyPreferredApn(context);
	}
	
	/**
	 * Sets a net APN as preferred; if none is found, the saved config is inserted first.
	 */
	public static boolean applyPreferredApn(Context context) {
		String apnId = findApnId(context);
		
		if(FormatUtils.isBlank(apnId)) {
			// Apn.cfg is written by saveApnConfig; if it was never saved and yields an empty map,
			// insertApn returns null and setPreferredApn then returns false.
			HashMap props = PropertiesStore.loadProperties("Apn.cfg", context);
			apnId = insertApn(props, context);
		}
		
		return setPreferredApn(context.getContentResolver(), apnId);
	}
	
	/**
	 * @param cursor
	 * @param columnName
	 * @return
	 */
	public static String getColumnValue(Cursor cursor, String columnName) {
		try {
			int columnIndex = cursor.getColumnIndex(columnName);
			// getColumnIndex returns -1 for a missing column; that case, and any exception, yields
			// null.
			if(columnIndex > -1 ) {
				return cursor.getString(columnIndex);
			}
		}catch(Exception e) {
			Logger.error(e.getMessage());
		}
		
		return null;
	}
	
	public static Apn readApn(Cursor cursor) {
		Apn apn = new Apn();
		
		try{
			// _id is parsed first, so a null or non-numeric id throws before any other field is
			// set, and the Apn comes back empty apart from what its constructor sets.
			apn.setId(Integer.parseInt(getColumnValue(cursor, "_id")));
			apn.setName(getColumnValue(cursor, "name"));
			apn.setApn(getColumnValue(cursor, "apn"));
			apn.setHost(getColumnValue(cursor, "proxy"));
			apn.setPort(getColumnValue(cursor, "port"));
			apn.setUsername(getColumnValue(cursor, "user"));
			apn.setPassword(getColumnValue(cursor, "password"));
			apn.setAuthtype(getColumnValue(cursor, "authtype"));
			apn.setType(getColumnValue(cursor, "type"));
			apn.setMmsproxy(getColumnValue(cursor, "mmsproxy"));
			apn.setMmsport(getColumnValue(cursor, "mmsport"));
			apn.setServer(getColumnValue(cursor, "server"));
			apn.setCurrent(getColumnValue(cursor, "current"));
			apn.setNumeric(getColumnValue(cursor, "numeric"));
			apn.setMcc(getColumnValue(cursor, "mcc"));
			apn.setMnc(getColumnValue(cursor, "mnc"));
		} catch(Exception e) {
			Logger.error(e.getMessage());
		}
		
		return apn;
	}
	
	/**
	 * @param map to insert
	 * @param context
	 * @return APN id, _id
	 */
	public static String insertApn(HashMap map, Context context) {
		Cursor c = null;
		String newId = null;
		
		// An empty map returns null without touching the provider.
		if(!map.isEmpty()) {
			try {
				ContentValues cv = new ContentValues();
				Iterator iter = map.keySet().iterator();
	
				while(iter.hasNext()) {
					Object key = iter.next();
					// _id is left out so that the provider assigns a new id. Each value is cast to
					// String, so a non-String value throws ClassCastException, which is caught and
					// yields null.
					if(key != null && !"_id".equals(key)) {
						cv.put((String)key, (String)map.get(key));
					}
				}
				
				ContentResolver resolver = context.getContentResolver();
				Uri newRow = resolver.insert(Uri.parse("content://telephony/carriers"), cv);
				if (newRow != null) {
					// The inserted row is queried again through its returned URI so that the id
					// the provider assigned can be read back.
					c = resolver.query(newRow, null, null, null, null);
					if (c.moveToFirst()) {
						newId = c.getString(c.getColumnIndex("_id"));
					}
				}
				
			} catch (Exception e) {
				Logger.error("Exception: " + e.getMessage());
				newId = null;
			}finally {
				if(c != null) {
					c.close();
				}
			}
		}
		
		return newId;
	}
	
	
	/**
	 * @param context
	 * @return APN ID
	 */
	public static String findApnId(Context context) {
		Cursor cursor = null;
		String apnId = null;
		
		try {
			String mccMnc = getMccMnc(context);
			
			// Only rows whose numeric column equals the SIM's MCC+MNC are scanned; any exception
			// leaves apnId as it stood when the exception occurred.
			cursor = context.getContentResolver().query(
					Uri.parse("content://telephony/carriers"), null,
					" numeric = ? ", new String[] { mccMnc },
					null);
			
			// Special entries and rows without an apn are never chosen. The first "net" APN without
			// a proxy wins immediately. Failing that, the last "net" APN seen with a proxy is kept.
			while (cursor.moveToNext()) {
				String name = getColumnValue(cursor, "name");
				String proxy = getColumnValue(cursor, "proxy");
				String apn = getColumnValue(cursor, "apn");
				
				if(isSpecialApn(name, proxy) || apn == null) {
					continue;
				}
				
				// For example, with rows "cmwap", "cmnet" with a proxy and "cmnet" without a
				// proxy, the WAP row is skipped, the second is remembered and the third replaces
				// it and ends the loop.
				if(FormatUtils.isBlank(proxy) && (apn.contains("net") || apn.contains("NET"))) {
					apnId = getColumnValue(cursor, "_id");
					break;
				}
				
				if(apn.contains("net") || apn.contains("NET")) {
					apnId = getColumnValue(cursor, "_id");
				}
			}
		} catch (Exception e) {
			Logger.error("Exception: " + e.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}

		return apnId;
	}
	
	/**
	 * An entry is special when its name contains "Fastway" or ends like the name ApnManager gives
	 * its APN, or its proxy contains "fastwayhub". A null name or proxy fails that half of the test.
	 */
	public static boolean isSpecialApn(String name, String proxy) {
		return (!FormatUtils.isBlank(name) && (name.contains("Fastway") || name.endsWith("云服务接入点"))) 
					|| (proxy != null && proxy.contains("fastwayhub"));
	}
	
	
	/**
	 * Find preferred APN details.
	 * 
	 * @return
	 */
	public static Apn getPreferredApn(Context context) {
		Apn apn = new Apn();
		Cursor cursor = null;
		
		try {
			String mccMnc = getMccMnc(context);
			
			cursor = context.getContentResolver().query(
					Uri.parse("content://telephony/carriers/preferapn"), null,
					null, null,
					null);
			
			// The preferred row counts only when its numeric value equals the SIM's MCC+MNC,
			// ignoring case; otherwise the Apn is returned with no fields set.
			if (cursor != null && cursor.moveToFirst()
					&& (mccMnc.equalsIgnoreCase(getColumnValue(cursor, "numeric")))) {
				String id = getColumnValue(cursor, "_id");
				String name = getColumnValue(cursor, "name");
				String apnName = getColumnValue(cursor, "apn");
				String proxy = getColumnValue(cursor, "proxy");
				
				// Only id, name, apn and proxy host are filled. A null id makes parseInt throw
				// before any setter runs, so the Apn stays empty.
				apn.setId(Integer.parseInt(id));
				apn.setName(name);
				apn.setApn(apnName);
				apn.setHost(proxy);
			}
		} catch (Exception e) {
			Logger.error("Exception: " + e.getMessage());
		}finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return apn;
	}
	
	/**
	 * 遍历所有carriers，找出与SIM卡mccMnc匹配且特殊的apn。
	 * 名称包含本应用标识或代理指向本应用服务器的apn是特殊apn。
	 * @param context
	 * @return
	 */
	public static Apn findMatchingApn(Context context) {
		Cursor cursor = null;
		Apn result = null;
		
		try {
			cursor = context.getContentResolver().query(
					Uri.parse("content://telephony/carriers"), null, null, null, null);
			
			String mccMnc = getMccMnc(context);
			// All carriers are queried and filtered by numeric in code. The first special row is
			// read in full by readApn, and the loop stops there.
			while (cursor.moveToNext()) {
				if(mccMnc.equalsIgnoreCase(getColumnValue(cursor, "numeric"))) {
					String name = getColumnValue(cursor, "name");
					String proxy = getColumnValue(cursor, "proxy");
					
					if(isSpecialApn(name, proxy)){
						result = readApn(cursor);
						break;
					}
				}
			}
		} catch (Exception e) {
			Logger.error("Exception: " + e.getMessage());
		}finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return result;
	}
	
	public static boolean hasMatchingApn(Context context) {
		Cursor cursor = null;
		
		try {
			cursor = context.getContentResolver().query(
					Uri.parse("content://telephony/carriers"), null, null, null, null);
			
			String mccMnc = getMccMnc(context);
			while (cursor.moveToNext()) {
				if(mccMnc.equalsIgnoreCase(getColumnValue(cursor, "numeric"))) {
					String name = getColumnValue(cursor, "name");
					String proxy = getColumnValue(cursor, "proxy");
					
					// Returning from inside the loop still runs the finally block, so the cursor
					// is closed on this path too.
					if(isSpecialApn(name, proxy)){
						return true;
					}
				}
			}
		} catch (Exception e) {
			Logger.error("Exception: " + e.getMessage());
		}finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return false;
	}
	
	/**
	 * Deletes the matching APN from the carriers table.
	 */
	public static void deleteMatchingApn(Context context) {
		try {
			// Only the first special row for the SIM is found and deleted, so other special rows
			// remain until later calls.
			Apn apn = findMatchingApn(context);
			if(apn != null) {
				String id = apn.getId() + "";
				if(!FormatUtils.isBlank(id)) {
					ContentResolver resolver = context.getContentResolver();
					Uri url = Uri.parse("content://telephony/carriers");
					resolver.delete(url, " _id = ? ", new String[] { id });
				}
			}
		}catch(Exception e) {
			Logger.error("Exception: " + e.getMessage());
		}
	}
	
	public static boolean canAccessCarriers(Context context) {
		Cursor c = null;
		boolean success = true;
		try {
			// Only a thrown exception counts as failure; a query that returns a null cursor still
			// gives true.
			c = context.getContentResolver().query(Uri.parse("content://telephony/carriers"), null, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}finally {
			if(c != null) {
				c.close();
			}
		}
		
		return success;
	}
	
	public static boolean setPreferredApn(ContentResolver res, String apnId) {
		int result = 0;
		boolean succeed = false;
		
		try {
			// A blank id returns false without an update; otherwise success means the provider
			// reported at least one updated row.
			if (!FormatUtils.isBlank(apnId)) {
				ContentValues cv = new ContentValues();
				cv.put("apn_id", apnId);

				Uri url = Uri.parse("content://telephony/carriers/preferapn");
				result = res.update(url, cv, null, null);
				Logger.debug(">>> result code is : " + result);
				if (result > 0) {
					succeed = true;
				}
			}
		} catch (Exception e) {
			Logger.error("Exception: " + e.getMessage());
		}
		
		return succeed;
	}
	
	public static void saveApnConfig(Context context) {
		Cursor cursor = null;
		HashMap settings = null;
		
		try {
			// The saved settings come from the net APN that findApnId would pick. When no such row
			// is read, they come from ApnConfigReader.findNetApn for the SIM's MCC+MNC.
			String apnId = findApnId(context);
			if(!FormatUtils.isBlank(apnId)) {
				cursor = context.getContentResolver().query(
						Uri.parse("content://telephony/carriers"), null,
						"_id = ? ", new String[] { apnId },
						null);
				
				if(cursor != null && cursor.moveToFirst()) {
					settings = cursorToMap(cursor);
				}
			}
			
			if(settings == null || settings.isEmpty()) {
				settings = getApnMap(context, getMccMnc(context));
			}
			
			if(settings != null && !settings.isEmpty()) {
				// A blank "current" is set to "1" so that a reinserted row carries a value in that
				// column.
				if(FormatUtils.isBlank((String)settings.get("current"))) {
					settings.put("current", "1");
				}
				
				String authTypeStr = (String) settings.get("authtype");
				if(FormatUtils.isBlank(authTypeStr)) {
					int operatorType = parseOperatorType(getSubscriberIdentity(context));
					
					// Operator types 0 and 1 get authtype "1", type 2 gets "3", and an unknown
					// type leaves authtype blank.
					switch(operatorType) {
					case 0:
						settings.put("authtype", "1");
						break;
						
					case 1:
						settings.put("authtype", "1");
						break;
						
					case 2:
						settings.put("authtype", "3");
						break;
						
					default:
						break;
					}
				}
				
				PropertiesStore.saveProperties("Apn.cfg", settings, context);
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}finally {
			if(cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * 将彩信/WAP APN对应的配置合并到本地保存的APN配置中，再插入系统APN列表
	 * @param context
	 */
	public static void writeApnConfig(Context context) {
		try {
			Apn mmsApn = findWapApn(context);
			HashMap apnMap = queryApnSettings(context, getMccMnc(context), mmsApn.getApn());
			
			HashMap old = PropertiesStore.loadProperties("Apn.cfg", context);
			// Each key from the MMS lookup overwrites the saved key of the same name before the
			// merged map is inserted as a new carriers row.
			Object[] keys = apnMap.keySet().toArray();
			for(Object key : keys) {
				old.put((String)key, (String)apnMap.get(key));
			}
			insertApn(old, context);
		} catch (Exception e) {
			Logger.error("Exception: " + e.getMessage());
		}
	}

	/**
	 * 彩信APN/WAP
	 * @param context
	 * @return
	 */
	public static Apn findWapApn(Context context) {
		Cursor cursor = null;
		Apn apn = new Apn();
		
		try {
			String mccMnc = getMccMnc(context);
			
			cursor = context.getContentResolver().query(
					Uri.parse("content://telephony/carriers"), null,
					" numeric = ? ", new String[] { mccMnc },
					null);
			
			while (cursor.moveToNext()) {
				String name = getColumnValue(cursor, "name");
				String proxy = getColumnValue(cursor, "proxy");
				String apnName = getColumnValue(cursor, "apn");
				
				// The first row whose apn contains "wap" or "WAP" wins. If no row matches, the
				// returned Apn has no apn, name or host set.
				if(apnName.contains("wap") || apnName.contains("WAP")) {
					apn.setApn(apnName);
					apn.setName(name);
					apn.setHost(proxy);
					break;
				}
			}
		} catch (Exception e) {
			Logger.error("Exception: " + e.getMessage());
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return apn;
	}

	/**
	 * Checks whether an MMS APN exists for the SIM card's MCC+MNC.
	 * @param context
	 * @return
	 */
	public static boolean hasMmsApn(Context context) {
		Cursor cursor = null;
		
		try {
			cursor = context.getContentResolver().query(
					Uri.parse("content://telephony/carriers"), null, null, null, null);
			
			if (cursor != null) {
				String mccMnc = getMccMnc(context);
				while (cursor.moveToNext()) {
					if(mccMnc.equalsIgnoreCase(getColumnValue(cursor, "numeric"))) {
						String name = cursor.getString(cursor.getColumnIndex("name"));
						String type = cursor.getString(cursor.getColumnIndex("type"));
						
						// A row matches when its name contains "彩信" or its type equals "mms",
						// ignoring case, so a combined type list such as "default,mms" does not
						// match on type.
						if((name != null && name.contains("彩信")) || 
								(type != null && type.equalsIgnoreCase("mms"))){
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.error("Exception: " + e.getMessage());
		}finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		return false;
	}

	public static String resolveHostAddress(Context context, String domain) {
		String serverIP;
		try {
			
			Logger.debug("getServerIP() domain : " + domain);
			// the system property "bravidor.resolve" stands in for DNS (runs on this machine)
			InetAddress myServer = InetAddress.getByName(System.getProperty("bravidor.resolve", domain));
			Logger.debug("getServerIP() myServer : " + myServer);
			serverIP = myServer.getHostAddress();
		} catch (UnknownHostException e) {
			Logger.error(e.getMessage());
			serverIP = null;
		}
		
		return serverIP;
	}
	
	public static String fetchServerAddress(Context context) {
		// The cached DeviceInfoBase.subscriberId is tried first, and TelephonyManager is asked
		// only when that value is blank; a blank result from both returns null without any lookup.
		String subscriberId = DeviceInfoBase.subscriberId;
		if(FormatUtils.isBlank(subscriberId)) {
			TelephonyManager phoneMgr = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			subscriberId = phoneMgr.getSubscriberId();
		}
		
		String serverAddr = null;
		if(!FormatUtils.isBlank(subscriberId)) {
			int operatorType = parseOperatorType(subscriberId);
			Logger.debug("getServerAddr() networkCode : " + operatorType);
			int count = 3; 
			// There are up to three attempts, and they stop once the final lookup returns an
			// address. For example, type 1 does only the "cu" lookup each time, while type 2 looks
			// up "ct" and then "cu".
			while(count > 0 && serverAddr == null) {
				count --;
				
				// the other hosts are only looked up; the address kept is always the last one
				switch (operatorType) {
				case 0:
				case 3:
					resolveHostAddress(context, "cm.a.fastwayhub.example");
					// falls through
				case 2:
					resolveHostAddress(context, "ct.a.fastwayhub.example");
					break;
					
				case 1:
					break;
					
				default:
					continue;
				}
				serverAddr = resolveHostAddress(context, "cu.a.fastwayhub.example");
			}
			
			Logger.error("================getServerIP: " + serverAddr + "============");
		}
		
		return serverAddr;
	}
}
