/*
 * Picks an app folder on mounted external storage, or otherwise under the internal data directory.
 * It then creates log, image, cache and obj subfolders once, from the static initializer when the
 * class loads. Path getters return null for any path that initDirs had not set before it threw,
 * because the exception is only printed.
 */
package com.torvalio.util2;

import android.os.Environment;

import java.io.File;

public class StorageDirs {

	private static String rootPath = Environment.getDataDirectory().getPath() + "/data/com.torvalio";
    private static String logPath;
    private static String imagePath;
    private static String objPath;
    private static String cachePath;
    private static String appDirPath;
    private static boolean dirsReady;
    
    static {
    	// Internal default, kept when external storage is not mounted.
    	appDirPath = rootPath + "/torvalio"; 	
    	dirsReady = true;
    	try {
			initDirs();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	

	public static String getImagePath() {
		return imagePath;
	}

	/**
	 * mkdirs also creates missing parent folders; an existing path is left alone.
	 */
	public static void ensureDir(String path)  {
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	public static String getObjPath() {
		return objPath;
	}

	/**
	 * Returns false both when the file is absent and when deletion fails.
	 */
	public static boolean deleteFile(String file) {
		File f = new File(file);
		if (f.exists()) {
			return f.delete();
		}
		return false;
	}
	
	private static void initDirs() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			// The external root replaces the internal one, so every subfolder below is created
			// there.
			rootPath = Environment.getExternalStorageDirectory().getPath();
			appDirPath = rootPath + "/torvalio"; 
		}

		ensureDir(appDirPath);

		logPath = appDirPath + "/log";
		ensureDir(logPath);

		imagePath = appDirPath + "/image";
		ensureDir(imagePath);
		
		cachePath = appDirPath + "/cache";
		ensureDir(cachePath);
		
		objPath = appDirPath + "/obj";
		ensureDir(objPath);
	}
}
