// Stand-in for the Umeng newxp ad SDK: ads fetched ahead of time; none are ever preloaded here.
package com.umeng.newxp.c;

import java.util.List;

public class PreloadData {
	private List promoters;

	public boolean isAvailable() {
		return promoters != null && promoters.size() > 0;
	}

	public List getPromoters() {
		return promoters;
	}
}
