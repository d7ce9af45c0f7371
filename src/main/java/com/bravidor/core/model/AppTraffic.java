/*
 * Per-app traffic record. It pairs upTraffic and downTraffic with usedUpTraffic and
 * usedDownTraffic, and adds the app's name, package and version, an AppType and a haslimited flag.
 * Nothing here relates the used values to the others or to the flag, so callers do any comparison
 * themselves.
 */
package com.bravidor.core.model;

public class AppTraffic {
	
	/**
	 * id has no accessor and is read only by toString.
	 */
	private int id;
	private String packageName;
	private long upTraffic;
	private long downTraffic;
	private long usedUpTraffic;
	private long usedDownTraffic;
	/**
	 * Stays null until setType is called, and toString then prints null.
	 */
	private AppType type;
	private boolean haslimited;
	/**
	 * versionCode is a String here but an int in App. Copying between the two needs a conversion,
	 * such as String.valueOf one way or Integer.parseInt the other, and the parse throws on a
	 * non-numeric value.
	 */
	private String versionCode;
	private String versionName;
	private String appName;
	
	public String getPackageName() {
		return packageName;
	}

	public void setUsedUpTraffic(long usedUpTraffic) {
		this.usedUpTraffic = usedUpTraffic;
	}

	public void setType(AppType type) {
		this.type = type;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}


	public void setHaslimited(boolean haslimited) {
		this.haslimited = haslimited;
	}

	public long getUsedUpTraffic() {
		return usedUpTraffic;
	}
	public void setUsedDownTraffic(long usedDownTraffic) {
		this.usedDownTraffic = usedDownTraffic;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public long getUsedDownTraffic() {
		return usedDownTraffic;
	}

	public void setUpTraffic(long upTraffic) {
		this.upTraffic = upTraffic;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public long getUpTraffic() {
		return upTraffic;
	}

	public void setDownTraffic(long downTraffic) {
		this.downTraffic = downTraffic;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public long getDownTraffic() {
		return downTraffic;
	}

	public AppType getType() {
		return type;
	}

	public boolean isHaslimited() {
		return haslimited;
	}

	public String getVersionCode() {
		return versionCode;
	}


	public String getVersionName() {
		return versionName;
	}


	public String getAppName() {
		return appName;
	}
	
	

	@Override
	public String toString() {
		// Prints the used values before upTraffic and downTraffic, which differs from the field
		// order; id, type and every other field are included.
		return "AppTraffic [id=" + id + ", packageName=" + packageName
				+ ", usedUpTraffic=" + usedUpTraffic + ", usedDownTraffic="
				+ usedDownTraffic + ", upTraffic=" + upTraffic
				+ ", downTraffic=" + downTraffic + ", type=" + type
				+ ", haslimited=" + haslimited + ", versionCode=" + versionCode
				+ ", versionName=" + versionName + ", appName=" + appName + "]";
	}
	
}
