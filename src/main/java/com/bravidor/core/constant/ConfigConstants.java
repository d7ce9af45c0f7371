/*
 * Shared constants: a broadcast action string for user config changes, Byte command codes for
 * network, service and sync tasks, and the names of related processes.
 */
package com.bravidor.core.constant;

public class ConfigConstants {
	/**
	 * 配置更新广播
	 */
	public static String ACTION_USER_CONFIG_CHANGE = "com.bravidor.user_config_change";
	/**
	 * 连网
	 */
	public static final Byte CODE_1 = 1;
	/**
	 * 通信
	 */
	public static final Byte CODE_2 = 2;
	/**
	 * 获取PPP网络出口IP
	 */
	public static final Byte CODE_3 = 3;
	/**
	 * 获取WIFI网络出口IP
	 */
	public static final Byte CODE_4 = 4;
	/**
	 * 用户体验
	 */
	public static final Byte CODE_5 = 5;
	/**
	 * 功能
	 */
	public static final Byte CODE_6 = 6;
	/**
	 * 报警方式
	 */
	public static final Byte CODE_7 = 7;
	/**
	 * 接入建议
	 */
	public static final Byte CODE_8 = 8;
	/**
	 * 注册
	 */
	public static final Byte CODE_9 = 9;
	/**
	 * 绑定手机号
	 */
	public static final Byte CODE_10 = 10;
	/**
	 * 备份服务
	 */
	public static final Byte CODE_11 = 11;
	/**
	 * 功能
	 */
	public static final Byte CODE_13 = 13;
	/**
	 * 功能
	 */
	public static final Byte CODE_14 = 14;
	/**
	 * 功能，恢复流量使用情况
	 */
	public static final Byte CODE_16 = 16;
	/**
	 * 从企业服务器同步remark
	 */
	public static final Byte CODE_17 = 17;

	/**
	 * 下载广告插件规则
	 */
	public static final Byte CMD_CATCH_PEST = 18;
	/**
	 * 上传已安装应用
	 */
	public static final Byte CMD_UPLOAD_APPS = 19;
	/**
	 * 进程名称
	 */
	public static final String[] PROCESS_NAMES = { "redsocks", "proxy.sh", "redirect.sh", "bravidor", "QSweeper" };

}
