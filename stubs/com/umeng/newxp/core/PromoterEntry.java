// Stand-in for the Umeng newxp ad SDK: one promoter as handed out by a PromoterRotator.
package com.umeng.newxp.core;

import com.umeng.newxp.Promoter;

public class PromoterEntry {
	public final Promoter promoter;

	PromoterEntry(Promoter promoter) {
		this.promoter = promoter;
	}
}
