/*
 * Reads and writes an integer rating keyed by a tag through DownloadDbManager, creating a new
 * manager on every call.
 */
package com.bravidor.core.business;

import android.content.Context;

import com.bravidor.core.database.DownloadDbManager;

public class IntSettings {
	
	private Context context;
	
	public IntSettings(Context context){
		this.context = context;
	}
	 
	 
	public int getInt(String tag){
		DownloadDbManager dbManager = new DownloadDbManager(this.context);
		return dbManager.getRating(tag);
	}
	 
	public void setInt(String tag, int rating){
		DownloadDbManager dbManager = new DownloadDbManager(this.context);
		// saveRating takes the rating first and the tag second.
		dbManager.saveRating(rating,tag);
	}

}
