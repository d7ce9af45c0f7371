/*
 * Integer ids for array resources. The declarations follow name order but the ids do not:
 * api_types holds the lowest id, 2131165184.
 */
package com.torvalio.activity;

public final class R$array {
	public static final int UMageList = 2131165189;
	public static final int UMgenderList = 2131165190;
	public static final int api_types = 2131165184;
	public static final int examples = 2131165185;
	public static final int months_name = 2131165188;
	public static final int result_nam_array = 2131165187;
	public static final int speed_nam_array = 2131165186;
}
