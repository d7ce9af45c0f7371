/*
 * Two kinds of app, SYSTEM and THIRD; AppTraffic stores one as its type.
 */
package com.bravidor.core.model;

public enum AppType {
	SYSTEM,THIRD;
}
