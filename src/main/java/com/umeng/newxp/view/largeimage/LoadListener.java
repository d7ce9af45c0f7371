/*
 * Receives LargeGallery's load start, then its finished or failed outcome.
 */
package com.umeng.newxp.view.largeimage;

public interface LoadListener{
	void onLoadStart();
	void onLoadFinished();
	void onLoadFailed();
}
