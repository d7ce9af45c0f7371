/*
 * Mutable bean for one flagged app: package and display name, a PestType risk category, a
 * PestSuggestion action, and the name, size, URL and MD5 of the replacement APK. The accessors
 * store and return values with no checks, so each field stays null until its setter is called.
 */
package com.torvalio.model;

public class PestApp {
	private String packageName;// 应用包名
	private String name;// 应用名称
	private PestType type; // 风险类型
	private PestSuggestion suggestion; // 处理建议
	// 升级目标版
	private String targetApkName;
	/**
	 * Size is held as text, so no unit or number format is enforced here.
	 */
	private String targetApkSize;
	private String targetApkUrl;
	private String targetMd5;

	public String getPackageName() {
		return packageName;
	}

	public void setType(PestType type) {
		this.type = type;
	}

	public void setSuggestion(PestSuggestion suggestion) {
		this.suggestion = suggestion;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PestType getType() {
		return type;
	}

	/**
	 * There is no getter for the target APK name.
	 */
	public void setTargetApkName(String targetApkName) {
		this.targetApkName = targetApkName;
	}

	public PestSuggestion getSuggestion() {
		return suggestion;
	}

	public void setTargetApkSize(String targetApkSize) {
		this.targetApkSize = targetApkSize;
	}

	public String getTargetApkSize() {
		return targetApkSize;
	}

	public void setTargetApkUrl(String targetApkUrl) {
		this.targetApkUrl = targetApkUrl;
	}

	public String getTargetApkUrl() {
		return targetApkUrl;
	}

	public void setTargetMd5(String targetMd5) {
		this.targetMd5 = targetMd5;
	}

	public String getTargetMd5() {
		return targetMd5;
	}

	@Override
	public String toString() {
		// The risk type is printed under the label description, and this is the only place
		// targetApkName is read.
		return "PestApp [packageName=" + packageName + ", name=" + name
				+ ", description=" + type + ", suggestion=" + suggestion
				+ ", targetApkName=" + targetApkName + ", targetApkSize="
				+ targetApkSize + ", targetApkUrl=" + targetApkUrl
				+ ", targetMd5=" + targetMd5 + "]";
	}

}
