/*
 * Mutable bean for one detail entry: rank, label, level, detail text, tip, size, digest and hit
 * count, stored and returned through plain accessors with no checks.
 */
package com.torvalio.model;

public class PestAppDetail {
	private int rank;
	private String label;
	private int level;
	private String detail;
	private String tip;
	private int size;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getDetail() {
		return detail;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getLevel() {
		return level;
	}

	private String digest;

	public void setDigest(String digest) {
		this.digest = digest;
	}

	/**
	 * tip and hits have setters but no getters, so this class never hands them back.
	 */
	private int hits;

	public void setHits(int hits) {
		this.hits = hits;
	}

	public int getSize() {
		return size;
	}
	
	public String getDigest() {
		return digest;
	}

}
