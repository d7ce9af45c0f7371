/*
 * Record of a titled entry for a month string with a before and an after amount.
 */
package com.bravidor.core.model;

public class SavedTraffic {

	/**
	 * The fields are public, so they can be read or set directly; month and id have setters but no
	 * getters.
	 */
	public int id;
	public String title;
	public String month;
	/**
	 * These are ints, so amounts above Integer.MAX_VALUE wrap around to negative values.
	 */
	public int before;
	public int after;
	
	public String getTitle() {
		return title;
	}

	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public int getBefore() {
		return before;
	}
	
	public void setBefore(int before) {
		this.before = before;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public int getAfter() {
		return after;
	}
	
	public void setAfter(int after) {
		this.after = after;
	}
	
	@Override
	public String toString() {
		return "SavedTraffic [id=" + id + ", title=" + title + ", month="
				+ month + ", before=" + before + ", after=" + after + "]";
	}

}
