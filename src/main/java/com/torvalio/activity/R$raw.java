/*
 * Ids of four raw file resources, numbered 2131099648 to 2131099651 in name order.
 */
package com.torvalio.activity;

public final class R$raw {
	public static final int busybox_g1 = 2131099648;
	public static final int iptables_armv5 = 2131099649;
	public static final int iptables_g1 = 2131099650;
	public static final int iptables_n1 = 2131099651;
}
