/*
 * One traffic row for an app on a date. It splits the used amounts by network (GPRS or Wi-Fi) and
 * by direction (up or down). appId links the row to an app id, and date is stored as an int.
 */
package com.bravidor.core.model;

public class Traffic {

	private int id;
	/**
	 * The four amounts are longs, and all of them start at 0 with the empty constructor.
	 */
	private long usedGprsUpTraffic;
	private long usedGprsDownTraffic;
	private long usedWifiUpTraffic;
	private long usedWifiDownTraffic;
	/**
	 * Stored as an int, so the way a date is encoded is left to callers; toString prints the raw
	 * number.
	 */
	private int date;
	private int appId;
	
	public Traffic(){}
	/**
	 * Builds a row from the four used amounts, the date and the app id. The id is left at 0, so it
	 * has to be set afterwards with setId.
	 */
	public Traffic(long usedGprsUpTraffic, long usedGprsDownTraffic,
			long usedWifiUpTraffic, long usedWifiDownTraffic, int date, int appId) {
		super();
		this.usedGprsUpTraffic = usedGprsUpTraffic;
		this.usedGprsDownTraffic = usedGprsDownTraffic;
		this.usedWifiUpTraffic = usedWifiUpTraffic;
		this.usedWifiDownTraffic = usedWifiDownTraffic;
		this.date = date;
		this.appId = appId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setUsedGprsUpTraffic(long usedGprsUpTraffic) {
		this.usedGprsUpTraffic = usedGprsUpTraffic;
	}
	
	public long getUsedGprsUpTraffic() {
		return usedGprsUpTraffic;
	}
	
	public void setDate(int date) {
		this.date = date;
	}
	
	public void setUsedGprsDownTraffic(long usedGprsDownTraffic) {
		this.usedGprsDownTraffic = usedGprsDownTraffic;
	}
	
	public long getUsedGprsDownTraffic() {
		return usedGprsDownTraffic;
	}
	
	public void setAppId(int appId) {
		this.appId = appId;
	}
	
	public void setUsedWifiUpTraffic(long usedWifiUpTraffic) {
		this.usedWifiUpTraffic = usedWifiUpTraffic;
	}
	
	public long getUsedWifiUpTraffic() {
		return usedWifiUpTraffic;
	}
	
	public void setUsedWifiDownTraffic(long usedWifiDownTraffic) {
		this.usedWifiDownTraffic = usedWifiDownTraffic;
	}
	
	public long getUsedWifiDownTraffic() {
		return usedWifiDownTraffic;
	}

	public int getDate() {
		return date;
	}

	public int getAppId() {
		return appId;
	}

	@Override
	public String toString() {
		return "Traffic [id=" + id + ", usedGprsUpTraffic=" + usedGprsUpTraffic
				+ ", usedGprsDownTraffic=" + usedGprsDownTraffic
				+ ", usedWifiUpTraffic=" + usedWifiUpTraffic
				+ ", usedWifiDownTraffic=" + usedWifiDownTraffic + ", date="
				+ date + ", appId=" + appId + "]";
	}
	
}
