/*
 * Holds an app's label, package name, an md5 string and a signature string. It is filled either
 * field by field after the empty constructor or all at once with the four-argument constructor.
 */
package com.bravidor.core.model;

public class AppInfo {

	private String appName;
	private String pkgName;
	private String md5;
	private String signature;
	
	public AppInfo(){}
	/**
	 * Stores the four values exactly as given, with no null, length or format check on md5 or
	 * signature.
	 */
	public AppInfo(String appName, String pkgName, String md5, String signature) {
		super();
		this.appName = appName;
		this.pkgName = pkgName;
		this.md5 = md5;
		this.signature = signature;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPkgName() {
		return pkgName;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}
	
	@Override
	public String toString() {
		return "AppInfo [appName=" + appName + ", pkgName=" + pkgName + ", md5="
				+ md5 + ", signature=" + signature + "]";
	}

}
