// Stand-in for the Umeng newxp ad SDK: hands out the promoters of a list in turn, starting again after the last.
package com.umeng.newxp.core;

import com.umeng.newxp.Promoter;

import java.util.List;

public class PromoterRotator {
	private final List promoters;
	private int index;

	public PromoterRotator(List promoters) {
		this.promoters = promoters;
	}

	public PromoterEntry next() {
		Promoter promoter = (Promoter) promoters.get(index);
		index = (index + 1) % promoters.size();
		return new PromoterEntry(promoter);
	}
}
