/*
 * Shows a web page in a translucent, full-window dialog with a loading view, a progress bar and a
 * cancel button. The constructor resolves view IDs by name, inflates the layout and configures the
 * WebView's cache, JavaScript and callbacks. It then slides the content in and loads the URL. Both
 * the back key and the cancel button close the dialog through playHideAnimation, and
 * DismissListener dismisses it when that animation ends. After the first page finishes, device
 * identifiers are pushed into the page, but only if the page has the initial URL's scheme, host
 * and port.
 */
package com.umeng.newxp.view.wap;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

import com.umeng.common.ufp.DeviceConfig;
import com.umeng.common.ufp.Logger;
import com.umeng.newxp.a.AnimationProvider;
import com.umeng.newxp.a.ContextHelper;
import com.umeng.newxp.b.PromoterListPanel;

public class CloudWebDialog extends Dialog {

    Context context;
    ViewGroup loadingView;
    ProgressBar progressBar;
    WebView webView;
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * Set true by DismissListener once the hide animation starts; while true, the back key goes to
     * default handling instead of restarting the hide animation.
     */
    boolean animating = false;
    private ViewGroup webMainLayout;
    private String initialUrl;

    /**
     * Becomes true after the first finished page, so device info is sent at most once per dialog.
     */
    boolean pageLoaded = false;
    /**
     * When true, each page start shows the loading view again; every page finish hides it.
     */
    boolean loadingVisible = false;

    private int layoutId;
    private int loadingViewId;
    private int webViewId;
    private int cancelButtonId;
    private int webMainId;
    private int progressBarId;

    public CloudWebDialog(Context context, String url) {
        // The theme follows the static PromoterListPanel.fullScreen flag at construction time;
        // both choices are translucent with no title bar.
        super(context, PromoterListPanel.fullScreen ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
                : android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.height = WindowManager.LayoutParams.FILL_PARENT;
        wl.width = WindowManager.LayoutParams.FILL_PARENT;
        wl.gravity = Gravity.CENTER;
        animating = false;
        this.getWindow().setAttributes(wl);

        // Order matters: IDs come before inflation and view lookup, the WebView must be found
        // before it is configured, and the show animation must be loaded before it starts.
        loadResourceIds();
        initViews();
        initWebView();
        initAnimations();
        webMainLayout.startAnimation(showAnimation);
        this.initialUrl = url;
        webView.loadUrl(url);
        Logger.info("umeng_xp_CloudDialog", "load url " + url);
    }

    /**
     * getIdentifier returns 0 for an unknown name, which becomes a RuntimeException naming
     * package, type and name, so a missing resource fails here rather than later as a null view.
     */
    public static int getResourceId(Context context, String type, String name) {
        Resources res = context.getResources();
        String packageName = context.getPackageName();
        int id = res.getIdentifier(name, type, packageName);
        if (id <= 0)
            throw new RuntimeException("获取资源ID失败:(packageName=" + packageName + " type=" + type
                    + " name=" + name);
        else
            return id;
    }

    // Enables the WebView app cache through reflection; missing setters are ignored.
    @SuppressWarnings({ "rawtypes", "unused" })
    private void setupAppCache(WebSettings settings) {
        try {
            Method setAppCacheEnabledMethod = WebSettings.class.getMethod("setAppCacheEnabled",
                    boolean.class);
            setAppCacheEnabledMethod.invoke(settings, true);

            Method setAppCachePathMethod = WebSettings.class.getMethod("setAppCachePath",
                    new Class[] { String.class });
            String cacheDirPath;
            // Uses the external storage root when DeviceConfig reports external storage, otherwise
            // the app's private cache directory, with the same webCacheDir suffix either way.
            if (DeviceConfig.hasExternalStorage()) {
                cacheDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + PromoterListPanel.webCacheDir;
            } else {
                cacheDirPath = context.getCacheDir().getAbsolutePath() + PromoterListPanel.webCacheDir;
            }

            File cacheDir = new File(cacheDirPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            setAppCachePathMethod.invoke(settings, cacheDirPath);
            Method setAppCacheMaxSizeMethod = WebSettings.class.getMethod("setAppCacheMaxSize",
                    long.class);
            // Caps the app cache at 1024 * 1024 = 1,048,576 bytes.
            setAppCacheMaxSizeMethod.invoke(settings, 1024 * 1024);
        } catch (SecurityException e) {
            Logger.error("umeng_xp_CloudDialog", "ClouldDialog DynamicSelectionSetting Error:" + e);
        } catch (NoSuchMethodException e) {
            // ignore
        } catch (IllegalArgumentException e) {
            // Argument errors propagate out of the constructor, while security, access and
            // invocation errors are only logged.
            throw e;
        } catch (IllegalAccessException e) {
            Logger.error("umeng_xp_CloudDialog", "ClouldDialog DynamicSelectionSetting Error:" + e);
        } catch (InvocationTargetException e) {
            Logger.error("umeng_xp_CloudDialog", "ClouldDialog DynamicSelectionSetting Error:" + e);
        }
    }

    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context,
                AnimationProvider.getEnterAnimation(context));
        showAnimation.setDuration(600);
        showAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

        hideAnimation = AnimationUtils.loadAnimation(context,
                AnimationProvider.getExitAnimation(context));
        hideAnimation.setDuration(600);
        hideAnimation.setInterpolator(new AccelerateInterpolator());

        // Only the hide animation has this listener, so animating and dismissal happen only on the
        // way out.
        hideAnimation.setAnimationListener(new DismissListener(this));
    }

    private void loadResourceIds() {
        layoutId = ContextHelper.getCloudDialogLayout(context);
        loadingViewId = getResourceId(context, "id", "umeng_xp_loading_view");
        webViewId = getResourceId(context, "id", "webView");
        cancelButtonId = getResourceId(context, "id", "umeng_xp_cancel");
        webMainId = getResourceId(context, "id", "umeng_xp_web_main");
        progressBarId = getResourceId(context, "id", "umeng_xp_loading_progress");

    }

    private void initViews() {
        this.setContentView(layoutId);
        loadingView = (ViewGroup) this.findViewById(loadingViewId);
        webView = (WebView) this.findViewById(webViewId);
        webMainLayout = (ViewGroup) this.findViewById(webMainId);
        progressBar = (ProgressBar) this.findViewById(progressBarId);
        Button cancelButton = (Button) this.findViewById(cancelButtonId);
        cancelButton.setOnClickListener(new CloseClickListener(this));
    }

    @SuppressWarnings("unused")
    private void initWebView() {

        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();

        // A cached copy is used whenever present, even if stale; the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setupAppCache(settings);

        // Needed for the javascript: call that sendDeviceInfo makes after the first page loads.
        settings.setJavaScriptEnabled(true);

        webView.setWebChromeClient(new ProgressChromeClient(this));

        webView.setWebViewClient(new PageWebViewClient(this));

        webView.setDownloadListener(new FileDownloadListener(this));
    }

    /**
     * Empty or null identifiers are left out, so the result may be an empty JSON object.
     */
    private JSONObject buildDeviceInfo() throws JSONException {
        JSONObject result = new JSONObject();
        String deviceId = DeviceConfig.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            result.put("device_id", deviceId);
        }
        String mc = DeviceConfig.getMc(context);
        if (!TextUtils.isEmpty(mc)) {
            result.put("mc", mc);
        }
        return result;
    }

    protected void playHideAnimation() {
        webMainLayout.startAnimation(hideAnimation);
    }

    /**
     * Compares scheme and host ignoring case, and ports exactly; Uri.getPort gives -1 when no port
     * is written, so an explicit :80 does not match an initial URL with no port. Example: an http
     * initial URL against an https page on the same host returns false.
     */
    private boolean hasInitialOrigin(String url) {
        if (initialUrl == null || url == null) {
            return false;
        }
        Uri expected = Uri.parse(initialUrl);
        Uri actual = Uri.parse(url);
        String expectedScheme = expected.getScheme();
        String expectedHost = expected.getHost();
        return expectedScheme != null && expectedHost != null
                && expectedScheme.equalsIgnoreCase(actual.getScheme())
                && expectedHost.equalsIgnoreCase(actual.getHost())
                && expected.getPort() == actual.getPort();
    }

    /**
     * Calls uGap.setDeviceInfo in the page through a javascript: URL, with the JSON object as its
     * argument; nothing is sent when the current page is off the initial origin.
     */
    protected void sendDeviceInfo(WebView webView) {
        if (!hasInitialOrigin(webView.getUrl())) {
            return;
        }
        JSONObject result = null;
        try {
            result = buildDeviceInfo();
        } catch (JSONException e) {
        }
        Logger.info("umeng_xp_CloudDialog", "send device info " + result.toString());

        webView.loadUrl("javascript:uGap.setDeviceInfo(" + result + ")");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while showing starts the hide animation and consumes the key; once hiding has
        // begun, further back presses go to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShowing() && !animating) {
            playHideAnimation();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

}
