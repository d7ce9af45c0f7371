package com.torvalio.model;

/**
 * Action suggested for a flagged app.
 */
public enum PestSuggestion {
	/* 卸载  */  UNINSTALL,
	/* 替换  */  REPLACE,
	/* 拦截 */  INTERCEPT
	;
}
