/*
 * Mutable record of one installed app: an id, label, package name, version code and name, uid, and
 * two long values named initialTx and initialRx. Each field has its own getter and setter, and
 * none is checked.
 */
package com.bravidor.core.model;

public class App {

	private int id;
	private String appName;
	private String packageName;
	private int versionCode;
	private String versionName;
	/**
	 * An int that defaults to 0 until setUid is called.
	 */
	private int uid;
	/**
	 * Held as long so that large counts do not overflow an int. Both values start at 0 when unset.
	 */
	private long initialTx;
	private long initialRx;
	
	public int getId() {
		return id;
	}
	public void setInitialTx(long initialTx) {
		this.initialTx = initialTx;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getAppName() {
		return appName;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setInitialRx(long initialRx) {
		this.initialRx = initialRx;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}
	
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public int getUid() {
		return uid;
	}
	
	public String getVersionName() {
		return versionName;
	}
	
	public int getVersionCode() {
		return versionCode;
	}
	
	public long getInitialTx() {
		return initialTx;
	}

	public long getInitialRx() {
		return initialRx;
	}

	@Override
	public String toString() {
		// Prints all eight fields, including id and both initial values.
		return "App [id=" + id + ", appName=" + appName + ", packageName="
				+ packageName + ", versionCode=" + versionCode
				+ ", versionName=" + versionName + ", uid=" + uid
				+ ", initialTx=" + initialTx + ", initialRx=" + initialRx + "]";
	}

}
