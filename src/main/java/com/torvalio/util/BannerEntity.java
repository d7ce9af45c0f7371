package com.torvalio.util;

import android.content.Context;

import com.bravidor.core.proto.FormatUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * Texts and links of the banner dialog, read from the online parameters banner_*; a link is
 * followed only when it is set.
 */
public class BannerEntity {
	private String bannerTitle;
	private String bannerDescription;
	private String bannerCancelTitle;
	private String bannerConfirmTitle;
	private String bannerConfirmUrl;
	private String bannerCancelUrl;

	/**
	 * Until this runs every field is null. Each call overwrites all six values with the online
	 * parameters as they are now.
	 */
	public void load(Context context) {
		bannerTitle = MobclickAgent.getConfigParams(context, "banner_title");
		bannerDescription = MobclickAgent.getConfigParams(context, "banner_description");
		bannerCancelTitle = MobclickAgent.getConfigParams(context, "banner_cancel_title");
		bannerConfirmTitle = MobclickAgent.getConfigParams(context, "banner_confirm_title");
		bannerConfirmUrl = MobclickAgent.getConfigParams(context, "banner_confirm_url");
		bannerCancelUrl = MobclickAgent.getConfigParams(context, "banner_cancel_url");
	}

	/** Title, description and both button texts are set. */
	public boolean isComplete() {
		// Neither URL is required here; each link is checked separately below.
		return !FormatUtils.isBlank(bannerTitle) && !FormatUtils.isBlank(bannerDescription)
				&& !FormatUtils.isBlank(bannerCancelTitle) && !FormatUtils.isBlank(bannerConfirmTitle);
	}

	/**
	 * A blank cancel URL turns off only the cancel link and leaves the confirm link as it is.
	 */
	public boolean isCancelLinkEnabled() {
		return !FormatUtils.isBlank(bannerCancelUrl);
	}

	public boolean isConfirmLinkEnabled() {
		return !FormatUtils.isBlank(bannerConfirmUrl);
	}

	public String getBannerTitle() {
		return bannerTitle;
	}

	public String getBannerDescription() {
		return bannerDescription;
	}

	public String getBannerCancelTitle() {
		return bannerCancelTitle;
	}

	public String getBannerConfirmTitle() {
		return bannerConfirmTitle;
	}

	public String getBannerConfirmUrl() {
		return bannerConfirmUrl;
	}

	public String getBannerCancelUrl() {
		return bannerCancelUrl;
	}
}
