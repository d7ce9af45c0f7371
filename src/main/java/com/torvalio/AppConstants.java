package com.torvalio;

import com.torvalio.util2.StorageDirs;

public class AppConstants {
	
	/**
	 * Evaluated once when the class loads; later changes to the image path are not picked up.
	 */
	public static final String screenshotPath = StorageDirs.getImagePath()+"/pic_shoot.png";

}
