/*
 * Declares two callbacks: open, and onAppSelected with the chosen PestApp.
 */
package com.torvalio.activity;

import com.torvalio.model.PestApp;

public abstract interface ScanListener {
	public abstract void open();

	public abstract void onAppSelected(PestApp pestApp);
}
