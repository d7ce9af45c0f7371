/*
 * Modes that MainUiHandler's message 5 switches on to choose which summary to fill.
 */
package com.torvalio.activity;

enum MenuItem {
	TrafficMonitor,
	
	CatchPest,
	
	AppManager;
}
