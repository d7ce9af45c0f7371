/*
 * Builds the content of a popup dialog and decides when to show it. The controller holds the
 * dialog, the config and the shared shown flag; PopupBindCallback on the image template path and
 * ProgressChromeClient on the web view path each show the dialog in delay mode and set shown, so
 * the other path does not show it again. createWebView wires a web view to those clients, and
 * sendDeviceInfo pushes device details into the loaded page through a JavaScript call.
 */
package com.umeng.newxp.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.common.ufp.DeviceConfig;
import com.umeng.common.ufp.Logger;
import com.umeng.newxp.Promoter;
import com.umeng.newxp.b.PromoterListPanel;
import com.umeng.newxp.c.PromoterCache;
import com.umeng.newxp.view.templates.ImageTemplate;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupController {
	static final String TAG = PopupController.class.getName();
	Context context;
	Dialog dialog;
	PopupConfig config;
	/**
	 * Read and set by both show paths; ProgressChromeClient synchronizes on this Boolean's current
	 * value.
	 */
	Boolean shown = false;
	boolean ready = false;

	
	public PopupController(PopupConfig config, Context context, Dialog dialog) {
	
		this.config = config;
		this.context = context;
		this.dialog = dialog;
	}

	private void configureWebView(WebView webView) {
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		final WebSettings settings = webView.getSettings();
		// Pages come from the cache when available, otherwise from the network.
		settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setUseWideViewPort(true);
		webView.setInitialScale(1);
		webView.setWebChromeClient(new ProgressChromeClient(this));
		webView.setWebViewClient(new PopupWebViewClient(this
				, webView));
	}

    private JSONObject buildDeviceInfo() throws JSONException {
        JSONObject obj = new JSONObject();
        String deviceId = DeviceConfig.getDeviceId(context);
        // Null or empty values are left out, so the object may have no keys at all.
        if (!TextUtils.isEmpty(deviceId)) {
            obj.put("device_id", deviceId);
        }
        String mc = DeviceConfig.getMc(context);
        if (!TextUtils.isEmpty(mc)) {
            obj.put("mc", mc);
        }
        return obj;
    }

	protected WebView createWebView() {
		WebView webView = new WebView(context);
		configureWebView(webView);
		return webView;
	}
	
	protected ImageTemplate createTemplate(List list, PromoterCache cache) {
		ImageTemplate template = new ImageTemplate(context);
		Promoter promoter = null;
		// A null or empty list binds a null promoter, which is then reported below.
		if(list != null && 0 != list.size()){
			promoter = (Promoter)list.get(0);
		}
		boolean bindStatus = template.bind(cache, promoter,
				new PopupBindCallback(this));
		// A failed bind is only logged; the template is still returned.
		if(!bindStatus){
			Logger.error(PromoterListPanel.TAG,"float-window use FImageView style." +
					"but set no match promoter.["+ (promoter == null ? "promoter is null(may be promoter has filtered by installed-filter.)" : "promoter.img ="+promoter.img )+"]");
		}
		return template;
	}
	protected void sendDeviceInfo(WebView webView) {
        JSONObject json = null;
        try {
            json = buildDeviceInfo();
        } catch (JSONException e) {
        }
        Logger.debug(TAG, "send device info " + json.toString());
        // The JSON object's string form is inlined as the argument of uGap.setDeviceInfo in the
        // page.
        webView.loadUrl("javascript:uGap.setDeviceInfo(" + json + ")");
    }
}
