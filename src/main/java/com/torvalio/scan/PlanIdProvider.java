package com.torvalio.scan;

/**
 * Numbers the speed-test runs of this process: each call gives the next plan id.
 */
public class PlanIdProvider {
	private static int lastPlanId;

	public static synchronized int getPlanId() {
		// The first id is 1; synchronized keeps concurrent callers from sharing an id.
		return ++lastPlanId;
	}
}
