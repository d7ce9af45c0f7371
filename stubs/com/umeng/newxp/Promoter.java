// Stand-in for the Umeng newxp ad SDK: one ad (promoter) as the ad server describes it.
package com.umeng.newxp;

public class Promoter {
	public String packageName;
	public String title;
	public String text;
	public String url;
	public String textSize;
	public String textColor;
	public String img;
	public int category;
	public int displayType;
	public boolean checkInstalled;

	public Promoter() {
	}
}
