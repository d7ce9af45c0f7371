/*
 * Plain data holder for an ad entry: an int id, a name, a package name and an int type. It can be
 * filled with the all-field constructor or with setters after the empty one.
 */
package com.bravidor.core.model;

public class Ad {

	private int id;
	private String name;
	private String packageName;
	private int type;

	public Ad() {
		super();
	}

	/**
	 * Sets all four fields in one call. There is no getter for id, so the id can be read back only
	 * through toString.
	 */
	public Ad(int id, String name, String packageName, int type) {
		super();
		this.id = id;
		this.name = name;
		this.packageName = packageName;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setId(int id){
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getType() {
		return type;
	}

	@Override
	public String toString() {
		return "Ad [id=" + id + ", name=" + name + ", packageName="
				+ packageName + ", type=" + type + "]";
	}

	
}
