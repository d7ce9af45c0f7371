/*
 * Holds speed defaults and a cache path; getBaseSpeed returns AppConfig.downloadedBytes, and
 * computeRatio divides usable traffic by value.
 */
package com.torvalio.scan;

import com.torvalio.AppConfig;
import com.torvalio.util2.StorageDirs;

public class TrafficConfig {
	private float maxSpeed = 10000;
	private float baseValue = 50;
	String cachePath = StorageDirs.getObjPath() + "/cache.file";

	public float getBaseSpeed() {
		return AppConfig.downloadedBytes;
	}

	public float computeRatio(long value, float usableTraffic) {
		return usableTraffic / value;
	}

}
