/*
 * Per-package quality record: suggest, install and uninstall counts, an ad flag, last launch time,
 * a limit count, evaluate, harm text, level and upload time. Only hasad, lastlaunchtime and
 * packageName have setters. The class has no constructor that takes values, so within this class
 * the other fields stay 0 or null unless filled by reflection.
 */
package com.bravidor.core.model;

public class AppQuality {

	/**
	 * A shared zero-length array. It has no elements to change, so the same instance can be handed
	 * out anywhere.
	 */
	public final static String[] EMPTY_STRINGS = {};
	private int id;
	private int suggest;
	private int installNum;
	private int uninstallNum;
	/**
	 * hasad is an int, not a boolean, so it can hold values other than 0 and 1.
	 */
	private int hasad;
	/**
	 * A long, so it can hold a millisecond-scale time value without overflowing.
	 */
	private long lastlaunchtime;
	private int limitGprsNum;
	private int evaluate;
	private String harm;
	private int level;
	/**
	 * uploadTime has no getter or setter and is read only by toString.
	 */
	private long uploadTime;
	private String packageName;
	
	public int getSuggest() {
		return suggest;
	}

	public void setHasad(int hasad) {
		this.hasad = hasad;
	}
	
	public void setLastlaunchtime(long lastlaunchtime) {
		this.lastlaunchtime = lastlaunchtime;
	}
	
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	
	public int getInstallNum() {
		return installNum;
	}

	public int getUninstallNum() {
		return uninstallNum;
	}

	public int getHasad() {
		return hasad;
	}


	public long getLastlaunchtime() {
		return lastlaunchtime;
	}

	public int getLimitGprsNum() {
		return limitGprsNum;
	}

	public int getEvaluate() {
		return evaluate;
	}

	public String getHarm() {
		return harm;
	}

	public int getLevel() {
		return level;
	}

	public String getPackageName() {
		return packageName;
	}

	@Override
	public String toString() {
		return "AppQuality [id=" + id + ", suggest=" + suggest
				+ ", installNum=" + installNum + ", uninstallNum="
				+ uninstallNum + ", hasad=" + hasad
				+ ", lastlaunchtime=" + lastlaunchtime + ", limitGprsNum="
				+ limitGprsNum + ", evaluate=" + evaluate + ", harm=" + harm
				+ ", level=" + level + ", uploadTime=" + uploadTime
				+ ", packageName=" + packageName + "]";
	}

}
