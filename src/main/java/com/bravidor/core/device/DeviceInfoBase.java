package com.bravidor.core.device;

import android.content.Context;

public abstract class DeviceInfoBase {
    /**
     * Process-wide mutable statics; the subclass getters below write into them as they read.
     */
    public static boolean debugEnabled = false;

    public static String channel = "";

    /**
     * Default value 7.
     */
    public static int maxRetries = 7;
    
    public static int logLevel = 1;
    public static int logFlag = -1;

    //是否已经判断过root权限
    static public boolean rootChecked = false;

    //是否已经成功初始化sim卡信息
    static public boolean simInitialized = false;

    //屏幕缩放密度
    static public float density = 1.5f;

    //设备imei
    static public String imei = "";

    //imsi
    static public String imsi = "";

    //设备id
    static public String deviceId = "";

    //用户id（imsi）
    static public String subscriberId = "";

    //cellid, 运营商一个小区的编号
    static public int cellId = 0;

    //lac, 运营商小区集合的编号
    static public int lac = 0;

    //接入设备的型号，比如SC-02B
    static public String model = "";

    //制造商的类型
    static public String brand = "";
    
    //手机系统版本SDK
    static public String sdkVersion = "";
    
    //系统版本号
    static public String osVersion = "";

    //平台, Android
    static public String platform = "";

    /**
     * Private and unused.
     */
    static private boolean initialized = false;

    /**
     * 获取设备的型号
     *
     * @return
     */
    public abstract String getModel();

    /**
     * 获取设备id
     *
     * @param context
     * @return
     */
    public abstract String getDeviceId(final Context context);

    /**
     * 获取OsVersion
     *
     * @return
     */
    public abstract String getOsVersion();

    /**
     * 获取imsi
     *
     * @param context
     * @return
     */
    public abstract String getSubscriberId(final Context context);

    /**
     * 获取cellid
     *
     * @param context
     * @return
     */
    public abstract String getCellId(final Context context);

    /**
     * 获取是否有root权限
     */
    public abstract boolean isRooted();

    /**
     * 获取lac
     *
     * @param context
     * @return
     */
    public abstract String getLac(final Context context);
}
