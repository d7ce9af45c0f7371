package com.bravidor.api;

import android.net.TrafficStats;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** TrafficStats whose device and per-uid byte counters the test sets. */
@Implements(TrafficStats.class)
public class CounterShadow {
	/**
	 * These are static so the test and the shadowed static calls share them; the test resets them
	 * before each run.
	 */
	static long mobileTx, mobileRx, totalTx, totalRx;
	/**
	 * Maps a uid to {tx, rx}.
	 */
	static final Map<Integer, long[]> uids = new HashMap<Integer, long[]>();

	static void device(long mTx, long mRx, long tTx, long tRx) {
		mobileTx = mTx;
		mobileRx = mRx;
		totalTx = tTx;
		totalRx = tRx;
	}

	@Implementation
	protected static long getMobileTxBytes() {
		return mobileTx;
	}

	@Implementation
	protected static long getMobileRxBytes() {
		return mobileRx;
	}

	@Implementation
	protected static long getTotalTxBytes() {
		return totalTx;
	}

	@Implementation
	protected static long getTotalRxBytes() {
		return totalRx;
	}

	@Implementation
	protected static long getUidTxBytes(int uid) {
		// An unknown uid reads as 0 bytes instead of failing.
		return uids.containsKey(uid) ? uids.get(uid)[0] : 0;
	}

	@Implementation
	protected static long getUidRxBytes(int uid) {
		return uids.containsKey(uid) ? uids.get(uid)[1] : 0;
	}
}
