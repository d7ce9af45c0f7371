/*
 * Builds ad request parameters and keeps fetched ad pages in SharedPreferences, keyed by slot id
 * or, without one, by app key. loadPromoters or loadPage is the entry point: it serves ready
 * preload data for a first page, otherwise requestData derives the preferences file name and keys,
 * reads the preload type stored from an earlier response, and starts a fetch thread whose callback
 * wraps the caller's listener. Each parsed response updates paging state on this object
 * (sessionId, pageCount, requestCount, hideInstalled) and static settings on PromoterListPanel,
 * and that state feeds the next buildRequestParams call. context must be set through loadPromoters
 * or requestData before the cache methods run.
 */
package com.umeng.newxp.c;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.common.ufp.DeviceConfig;
import com.umeng.common.ufp.Logger;
import com.umeng.common.ufp.util.UfpUtil;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.b.PromoterListPanel;
import com.umeng.newxp.b.PromoterUtil;
import com.umeng.newxp.d.AdRequest;
import com.umeng.newxp.d.AdRequestBuilder;
import com.umeng.newxp.d.AdRequestExecutor;
import com.umeng.newxp.d.PromoterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告请求参数的组装以及广告数据的缓存管理。
 */
public class PromoterCache {
	String logTag = PromoterCache.class.getName();

    // 全局默认参数
    public static int globalOverride = -1;

	public Context context;
    public RequestParams requestParams; // 获取广告的参数
    /**
     * Four millisecond timestamps read by getTimingRecord: index 0 begin, 1 finish, 2 request
     * begin, 3 request finish.
     */
    public long[] timestamps = new long[4];
    public String promoterName; // 请求中以promoter参数发送
	public int autoFill = 1; // 默认为1，不为1时以autofill参数发送
	/**
	 * Empty means the next request is for a first page; loadPage clears it on restart, and
	 * buildRequestParams sends it as sid only once pageIndex is above -1.
	 */
	public String sessionId = ""; // 分页时使用的会话id，由服务器返回
	public String extraInfo = ""; // 服务器返回的附加信息
	public int layoutType = -1; // 请求中以layout_type参数发送
    public int flags = 0;
    public int requireDesc = 1;
    public PreloadData preloadData;
	/**
	 * Name of the SharedPreferences file; it stays null until requestData builds it from keywords
	 * and autoFill.
	 */
	String cacheName;
	/**
	 * When non-null, parsePromoters builds the list with this class instead of Promoter.
	 */
	private Class promoterClass;
	private String keywords = "";
	private String tag = "";
	/**
	 * Taken from each parsed response unless setHideInstalled has locked it; filterInstalled acts
	 * on it together with each promoter's checkInstalled flag.
	 */
	boolean hideInstalled = true;
	private boolean hideInstalledLocked = false;
	/**
	 * While pageCountLocked is true, parsePromoters keeps this value instead of taking the
	 * response's.
	 */
	private int pageCount = 0;
	private boolean pageCountLocked = false;
	/**
	 * Both are copied from every parsed response; cacheTime keeps -1 until one has been parsed.
	 */
	int loadStrategy = 0;
	long cacheTime = -1;
	boolean timeoutLocked = false;
    public String slotId = "";
    public String slotName = "";
    /**
     * Computed on first use and then kept by getBroadcastAction.
     */
    private String broadcastAction;
    public boolean hasMore = false;
    public boolean enabled = true;
    public String description = "";
    /**
     * -1 before paging starts; loadPage increments it only while a sessionId exists.
     */
    public int pageIndex = -1;
    public long startTime;
    /**
     * Also receives result 0 with a null list when the locale check in requestData blocks loading.
     */
    public PageResultCallback fallbackListener = null;
    
    // 广告数据的缓存命名方式
    private String firstPagePrefix = "PROMOTERS_FIRST_PAGE_";
    private String nextPagePrefix = "PROMOTERS_NEXT_PAGE_";
    /**
     * These keys stay empty until requestData builds them from slotId, or from the app key when no
     * slot id is set; all of them live in the cacheName file.
     */
    private String firstPageKey = "";
    private String updateDateKey = "";
    String nextPageKey = "";
    private String preloadKey = "";
    /**
     * -1 until parsePromoters sets it from the response or, when PromoterListPanel enables it,
     * from globalOverride.
     */
    public int requestCount = -1;
    public boolean useCache = false;
    public boolean ready = false;
    
    /**
     * Delegates with an empty slot id, so requests and cache keys fall back to the app key.
     */
    public PromoterCache() {
        this("");
        startTime= System.currentTimeMillis();
    }
    
    public PromoterCache(String slotIdStr) {
        slotId = slotIdStr;
        startTime= System.currentTimeMillis();
    }
    
    /**
     * 从参数列表中去除已经安装的promoter
     * @return 被去除的promoter中category为1的数量
     */
    private int filterInstalled(List list){
        // A null list returns 0 and sends no request.
        if (list != null) {
            List installedList = new ArrayList();
            int installedNum = 0;
            // Walks from the end so removing index i never shifts entries still to be visited; for
            // three entries with index 1 installed, index 2 is checked first and stays where it
            // is.
            for (int i = list.size() - 1; i >= 0; i--) {
                Promoter promoter = (Promoter) list.get(i);
                // Only promoters flagged checkInstalled are tested, and only while hideInstalled
                // is true.
                if (promoter.checkInstalled && hideInstalled) {
                    if (DeviceConfig.isAppInstalled(promoter.packageName, context)) {
                        Logger.debug(PromoterListPanel.LOG_TAG, "Installed: " + ((Promoter) list.get(i)).title + ". Remove from the list.");
                        Promoter installedPromoter = (Promoter) list.remove(i);
                        installedList.add(installedPromoter);
                        if (installedPromoter.category == 1) {
                            ++installedNum;
                        }
                    }
                }
            }
            //有安装列表的时候，发送一个安装列表通知
            if(installedList.size() > 0){
                // Reports all removed promoters in one request with action, filter and display
                // types of -1, plus the current layoutType, sessionId, timing record and slot id;
                // no callback is passed, so its result is not observed here.
                AdRequest adReq = new AdRequestBuilder(context).setActionType(-1).setFilterType(-1).setDisplayType(-1).setLayoutType(layoutType).setPromoters(
                        (Promoter[]) installedList.toArray(new Promoter[0])).setTiming(getTimingRecord()).setSessionId(sessionId).setAppKey(PromoterUtil.getAppKey(context, this)).setSlotId(slotId).build();
                new AdRequestExecutor(context).execute(adReq, null);
            }
            // Counts only removed entries of category 1, so removing two promoters of categories 1
            // and 2 returns 1 while both leave the list.
            return installedNum;
        }
        return 0;
    }
    
    /**
     * 解析Response，封装成promoter的list
     */
    private List parsePromoters(PromoterResponse response) {
        // Besides building the list, this copies paging and display settings into this object and
        // into PromoterListPanel statics, so each call changes state for later requests.
        if (!hideInstalledLocked)
            hideInstalled = (response.hideInstalled == 1);
        PromoterListPanel.remoteSwitch = (response.remoteSwitch == 1);
        description = TextUtils.isEmpty(response.description) ? "" : response.description;
        if (!pageCountLocked) {
            pageCount = response.pageCount;
        }
        // globalOverride wins only when PromoterListPanel.useGlobalOverride is on and the value is
        // 0 or more; otherwise the server's count is taken.
        if (PromoterListPanel.useGlobalOverride && globalOverride > -1) {
            requestCount = globalOverride;
        } else {
            requestCount = response.requestCount;
        }
        // An empty sessionId in the response keeps the current one, so such a response does not
        // restart paging.
        if (!UfpUtil.isEmpty(response.sessionId)) {
            sessionId = response.sessionId;
        }
        // 服务器下发的超时时间（秒）大于3时才采用
        if (response.timeout > 3 && !PromoterListPanel.requestTimeoutFixed) {
            // Seconds become milliseconds, so a timeout of 5 sets 5000; a value of 3 or less, or a
            // fixed timeout, leaves requestTimeout unchanged.
            PromoterListPanel.requestTimeout = response.timeout * 1000;
        }
        // 保存服务器下发的请求方式
        SharedPreferences preferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        // Written only when it differs from the stored value, which defaults to 0; requestData
        // reads it back, so a response with preloadType 1 sends later loads through
        // requestPreload.
        if (preferences.getInt(preloadKey, 0) != response.preloadType) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(preloadKey, response.preloadType);
            editor.commit();
            Logger.info(logTag, "Change the " + preloadKey + "   " + response.preloadType);
        }
        loadStrategy = response.loadStrategy;
        cacheTime = response.cacheTime;
        if (!UfpUtil.isEmpty(response.extraInfo)) {
            extraInfo = response.extraInfo;
        }
        Logger.info(logTag, "if developer set de Promoter class? " + (promoterClass != null ? true : false));
        return promoterClass != null ? response.toPromoters(promoterClass) : response
                .toPromoters(Promoter.class);
    }
    
    /**
     * 向列表请求数据
     * @param listener
     * @param requestType 为1时走预拉取
     */
    private void requestPromoters(PageResultCallback listener, int requestType) {
        // Only type 1 goes through preload; any other stored value, including the default 0,
        // starts a direct fetch that honours useCache.
        if (requestType == 1) {
            requestPreload(listener, requestType);
        } else {
            new PromoterFetchThread(this, listener, 0, null, useCache).start();
        }
    }
    
    /**
     * 将成功response的数据的json保存进缓存中
     * @param isFirstPageCache
     * @param json
     */
    private boolean saveJsonToCache(boolean isFirstPageCache, JSONObject json) {
        // A null json writes nothing and returns false.
        SharedPreferences preferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        if (json != null) {
            Logger.debug(logTag, "save json to cache....");
            SharedPreferences.Editor editor;
            // Locks the preferences object, the same lock getCachedPromoters and clearCache hold
            // around their edits.
            synchronized (preferences) {
                // save datetime
                editor = preferences.edit();
                // The update time is stamped for first and next page saves alike, and
                // getCachedPromoters ages the first page by it, so saving a next page also
                // refreshes the first page's age.
                editor.putLong(updateDateKey, System.currentTimeMillis());
                if (isFirstPageCache) {
                    editor.putString(firstPageKey, json.toString());
                    editor.commit();
                } else {
                    editor.putString(nextPageKey, json.toString());
                    editor.commit();
                }
                return true;
            }
        }
        return false;
    }
    
    /**
     * 请求预拉取
     */
    private void requestPreload(PageResultCallback listener, int requestType) {
        // PreloadCallback gets the page state as it is when the request starts; preload fetches
        // pass false for useCache.
        boolean isFirstPage = TextUtils.isEmpty(sessionId) ? true : false;
        PreloadCallback preloadListener = new PreloadCallback(this, listener, isFirstPage);
        new PromoterFetchThread(this, preloadListener, 1, null, false).start();
    }
    
    /**
     * 构建向服务器请求数据的参数map
     * @return
     */
    final Map buildRequestParams() {
        // Returns null only when neither slotId nor an app key is set; any other exception is
        // caught below and the map comes back with the keys added before it.
        Map param = new HashMap();
        try {
            param.put("sdk_version", PromoterListPanel.SDK_VERSION);
            param.put("protocol_version", PromoterListPanel.PROTOCOL_VERSION);
            // A slot id takes precedence; the app key is sent only without one.
            if (!UfpUtil.isEmpty(slotId)) {
                param.put("slot_id", slotId);
            } else {
                //检查是否正确设置appkey
                String appkey = PromoterUtil.getAppKey(context, this);
                if (UfpUtil.isEmpty(appkey)) {
                    Logger.error(PromoterListPanel.LOG_TAG, "Both UMENG_APPKEY and UMENG_SLOTID are empty, please specify either one. Request aborted.");
                    return null;
                }
                param.put("app_key", appkey);
            }
            
            String deviceId = DeviceConfig.getDeviceId(context);
            
            param.put("device_id", deviceId);
            // The device id is sent both raw and as an MD5 hash.
            param.put("idmd5", UfpUtil.md5(deviceId));
            param.put("device_model", Build.MODEL);
            param.put("os", "android");
            if (!TextUtils.isEmpty(promoterName))
                param.put("promoter", promoterName);

            String mc = DeviceConfig.getMac(context);
            if (!TextUtils.isEmpty(mc))
                param.put("mc", mc);

            if (!TextUtils.isEmpty(PromoterUtil.getChannel(context)))
                param.put("channel", PromoterUtil.getChannel(context));
            param.put("layout_type", layoutType);

            param.put("os_version", android.os.Build.VERSION.RELEASE);

            param.put("channel", PromoterUtil.getChannel(context));

            Configuration config = context.getResources().getConfiguration();
            if (config != null && config.locale != null) {
                param.put("locale", config.locale.getDisplayName());
                param.put("language", config.locale.toString());
            } else {
                param.put("locale", "null");
                param.put("language", "null");
            }

            param.put("timezone", DeviceConfig.getTimezone(context));
            param.put("resolution", DeviceConfig.getResolution(context));

            try {
                // Lookup failures stay local so the rest of the map is still built; access_subtype
                // is added only when the first entry is "2G/3G".
                String[] access = DeviceConfig.getNetworkAccess(context);
                param.put("access", access[0]);
                if ("2G/3G".equals(access[0]))
                    param.put("access_subtype", access[1]);
            } catch (Exception e) {
                param.put("access", "Unknown");
            }

            param.put("carrier", DeviceConfig.getCarrier(context));

            Location location = DeviceConfig.getLocation(context);
            if (location != null) {
                param.put("lat", String.valueOf(location.getLatitude()));
                param.put("lng", String.valueOf(location.getLongitude()));
                param.put("gpst", String.valueOf(location.getTime()));
            }
            
            param.put("cpu", DeviceConfig.getCpu());
            
            // 获取日期时间
            String datetime = UfpUtil.getDateTime();
            // Expects a date and a time separated by a space; a string without one makes index 1
            // throw, and the outer catch returns the map without this and every later key.
            String date = datetime.split(" ")[0];
            String time = datetime.split(" ")[1];
            param.put("date", date);
            param.put("time", time);

            param.put("timezone", DeviceConfig.getTimezone(context));
            
            String apnm = DeviceConfig.getPackageName(context);
            if (!TextUtils.isEmpty(apnm))
                param.put("apnm", apnm);

            String apvn = DeviceConfig.getAppVersionName(context);
            if (!TextUtils.isEmpty(apvn))
                param.put("apvn", apvn);

            String apvc = DeviceConfig.getAppVersionCode(context);
            if (!TextUtils.isEmpty(apvc))
                param.put("apvc", apvc);
            
            String adnm = DeviceConfig.getAppName(context);
            if (!TextUtils.isEmpty(adnm))
                param.put("adnm", adnm);

            if (keywords != null && !"".equals(keywords))
                param.put("keywords", keywords);
            if (!TextUtils.isEmpty(tag))
                param.put("tag", tag);
            // autofill and require_desc are sent only when they differ from their default of 1.
            if (autoFill != 1)
                param.put("autofill", autoFill);
    		if(requireDesc != 1)
    			param.put("require_desc",requireDesc);

            // loadPage moves pageIndex above -1 only after a sessionId exists, so a first-page
            // request never carries sid.
            if (!UfpUtil.isEmpty(sessionId) && pageIndex > -1) {
                param.put("sid", sessionId);
                Logger.info(PromoterListPanel.LOG_TAG, "sid = " + sessionId + "\tpage_index = " + pageIndex);
            }

            if (hasMore)
                param.put("more", 1);

            param.put("req_imgs", (PromoterListPanel.requestImages ? 1 : 0));
            param.put("req_desc", 1);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.warn(PromoterListPanel.LOG_TAG, "ERROR GET INPUT.");
        }
        return param;
    }
    
    /**
     * 用于上传计时数据
     * @return
     */
    public String getTimingRecord() {
        //[begintime,finishtime,reqbegintime,reqfinishtime]
        if (timestamps != null && timestamps.length == 4 && timestamps[0] > 0) {
            // Example: timestamps 1000, 1500, 1100 and 1400 give 500 and 300, returned as
            // "500_300"; a zero start or any non-positive duration returns null.
            long start = timestamps[0];
            long end = timestamps[1];
            long reqstart = timestamps[2];
            long reqend = timestamps[3];
            long oncreateTime = end - start;
            long reqTime = reqend - reqstart;
            if(oncreateTime > 0 && reqTime > 0)
                return "" + oncreateTime + "_" + (reqTime);
        }
        return null;
    }
    
    /**
     * 获取接收更新广告广播的action
     * @param ctx
     * @return
     */
    public String getBroadcastAction(Context ctx){
        // Built once and reused: the host package name, a dot, and the MD5 of slotId, or of the
        // app key when slotId is empty; the app key is looked up through the context field while
        // the package name comes from ctx.
        if(TextUtils.isEmpty(broadcastAction)){
            //broadcastaction = app包名.(slotId或appkey)的hash值
            String appKey = PromoterUtil.getAppKey(context, this);
            String hashCode = UfpUtil.md5(!TextUtils.isEmpty(slotId) ? slotId : appKey);
            broadcastAction = DeviceConfig.getPackageName(ctx) + "." + hashCode;
        }
        Logger.info(logTag,"Get BroadcastAction "+broadcastAction);
        return broadcastAction;
    }
    
    /**
     * 根据是否是第一页获取缓存数据
     * @return
     */
    public List getCachedPromoters(boolean isFirstPageCache,boolean removeCache) {
        try {
            String key;
            SharedPreferences preferences = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
            if (isFirstPageCache) {
                Logger.info(logTag, "Request data from first-cache..");
                key = firstPageKey;
                // With no saved update date the default 0 makes the age enormous, so a first-page
                // read with nothing saved clears the cache and returns null.
                Long updateDate = preferences.getLong(updateDateKey, 0);
                // Age is counted in whole seconds: 169200 s is 47 hours, so data saved 48 hours
                // ago (172800 s) is dropped while 46-hour-old data passes; next-page data gets no
                // age check.
                boolean isOldCache = (((System.currentTimeMillis() - updateDate.longValue()) / 1000) > 169200);
                if (isOldCache) {
                    clearCache();
                    Logger.warn(logTag, "Cache data is inactivation...");
                    return null;
                }

            } else {
                Logger.info(logTag, "Request data from second-cache..");
                key = nextPageKey;
            }
            String cache = preferences.getString(key, null);
            if (cache != null) {
                // 移除已使用的缓存数据
                if(removeCache){
                    SharedPreferences.Editor editor;
                    synchronized (preferences) {
                        editor = preferences.edit();
                        editor.remove(key);
                        editor.commit();
                        Logger.debug(logTag, "destroy the used cache data.");
                    }
                }
                JSONObject json = new JSONObject(cache);
                PromoterResponse response = new PromoterResponse(json);
                // Parsing cached data updates sessionId, pageCount and the other state exactly as
                // a live response would.
                List list = parsePromoters(response);
                // An empty list is reported as null, the same as a missing entry.
                if (list != null && list.size() > 0) {
                    return list;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * 默认的promoter数据，此处返回null
     * @return
     */
    public List getDefaultPromoters(){
        return null;
    }
    
    /**
     * 如果有可用的预拉取数据，使用其进行展现，否则向服务器请求
     * @param ctx
     * @param listener 拉取数据成功的回调
     */
    public void loadPromoters(Context ctx, PageResultCallback listener) {
        // Stores ctx for the cache and request methods called later.
        context = ctx;
        List list;
        Logger.debug(logTag, "current preload info : " + ((preloadData == null) ? "null" : preloadData.toString()+ "   available="+preloadData.isAvailable()));
        // Preload data serves only a first page, when sessionId is empty, and only with a non-null
        // listener, which gets result 1; otherwise, including a null list, the call falls through
        // to requestData.
        if(preloadData !=null && preloadData.isAvailable() && TextUtils.isEmpty(sessionId)) {
            list = preloadData.getPromoters();
            Logger.debug(logTag, "get data form preloadData."+(list == null ? "null" : String.valueOf(list.size())));
            if (list != null && listener != null) {
                listener.onResult(1,list);
                return;
            }
        }

        Logger.debug(logTag, "get data form requestData.");
        requestData(context, listener);
    }
    
    /**
     * 加载下一页广告，fromBegin为true时从第一页开始
     * @param ctx
     * @param listener
     * @param fromBegin
     */
    public void loadPage(Context ctx,PageResultCallback listener,boolean fromBegin) {
        // Restarting clears the session so the next request is a first page with no sid; otherwise
        // pageIndex advances only once the server has issued a sessionId.
        if(fromBegin){
            sessionId = "";
            pageIndex = -1;
        }else if(!TextUtils.isEmpty(sessionId)){
            ++pageIndex;
        }
        loadPromoters(ctx, listener);
    }
    
    
    public void setHideInstalled(boolean hide) {
        // Locks the value so later responses no longer replace it in parsePromoters.
        hideInstalledLocked = true;
        hideInstalled = hide;
    }

    /**
     * 从服务端请求数据
     * @param ctx
     * @param listener
     */
    protected void requestData(Context ctx, PageResultCallback listener) {
        context = ctx;
        // The page kind is fixed from sessionId now and handed to CacheCallback, which wraps the
        // caller's listener.
        boolean isFirstPageCache = TextUtils.isEmpty(sessionId) ? true : false;
        PageResultCallback cacheListener = new CacheCallback(this, isFirstPageCache, ctx, listener);

        // Depends on keywords and autoFill, so empty keywords with autoFill 1 give
        // "EXCHANGE_PRELOAD_ADS__1"; changing either points later reads at a different file.
        cacheName = "EXCHANGE_PRELOAD_ADS_" + keywords + "_" + autoFill;

        // Keys are built only while any of them is empty, so once set they stay tied to the first
        // slot id or app key used; with neither available they stay empty and only an error is
        // logged.
        if (TextUtils.isEmpty(preloadKey)|| TextUtils.isEmpty(firstPageKey)||TextUtils.isEmpty(nextPageKey)||TextUtils.isEmpty(updateDateKey)) {
            if (TextUtils.isEmpty(slotId)) {
                String appkey = PromoterUtil.getAppKey(ctx, this);
                if (TextUtils.isEmpty(appkey)) {
                    Logger.error(logTag, "No found Slot_id or Appkey!!!!!");
                } else {
                    // 客户端需记录的缓存信息
                    preloadKey = "PRELOAD_KEY_" + appkey;                    
                    firstPageKey = firstPagePrefix+appkey;
                    nextPageKey = nextPagePrefix+appkey;
                    updateDateKey = "PRELOAD_UPDATE_DATE_" + appkey;
                }
            } else {
                // 客户端需记录的缓存信息
                preloadKey = "PRELOAD_KEY_" + slotId;
                firstPageKey = firstPagePrefix+slotId;
                nextPageKey = nextPagePrefix+slotId;
                updateDateKey = "PRELOAD_UPDATE_DATE_" + slotId;
            }
        }
        
        // if is English os ... return null promoter list
        if (PromoterListPanel.onlyChinese && !DeviceConfig.isChineseLocale(ctx)) {
            // When only Chinese locales are allowed and the device locale is not Chinese, no
            // request is made and both the wrapped listener and fallbackListener receive result 0
            // with a null list.
            Logger.error(PromoterListPanel.LOG_TAG, "English os can not show ads");
            cacheListener.onResult(0,null);
            if(fallbackListener!=null)
                fallbackListener.onResult(0,null);
        } else {
            SharedPreferences preferences = ctx.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
            // The preload type saved by parsePromoters on an earlier response selects the fetch
            // path; it defaults to 0, a direct fetch.
            int requestType = preferences.getInt(preloadKey, 0);
            requestPromoters(cacheListener, requestType);
        }
    }
    
    public void clearCache() {
        // Removes both page entries and their update date but keeps the stored preload type, so
        // the next requestData picks the same fetch path; context and cacheName must already be
        // set.
        Logger.debug(logTag, "remove cache....["+cacheName+"]");
        SharedPreferences cacheFile = context.getSharedPreferences(cacheName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        synchronized (cacheFile) {
            editor = cacheFile.edit();
            editor.remove(firstPageKey);
            editor.remove(nextPageKey);
            editor.remove(updateDateKey);
            editor.commit();
        }
    }
    
    public int getPageCount(){
        // Page count from the last parsed response unless locked, or 0 before any.
        return pageCount;
    }
    
}
