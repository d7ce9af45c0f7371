package com.torvalio.model;

/**
 * Risk category of a flagged app; the comment on each constant gives its meaning.
 */
public enum PestType {
	/* 广告			 */AD,
	/* 盗版			 */PIRATE,
	/* 通知栏广告	 */NOTIFICATIONAD,
	/* 隐私		      */SECURITY,
	/* 隐私窃取		 */PERMISSION,
    /* 付费			 */PAID,
    /* 其它			 */OTHER
}
