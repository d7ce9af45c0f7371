/*
 * Runs the app's launch screen. onCreate starts GlobalService and calls readConfig, which reads
 * splash settings and may queue a BitmapLoadTask; saveSplashImage writes a bitmap to private
 * storage. onCreate then compares the stored last version name with the installed one. A change
 * shows a three-page guide pager with dot indicators; otherwise it shows the loading layout with a
 * progress bar and a new LoadingHandler, and both paths then run LoadProgressTask. Each onStart
 * registers push and traffic queries through ConnectionManager and starts a RootSetupThread.
 * checkAndEnter records the version, sets the push flag and opens MainActivity.
 */
package com.torvalio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.service.GlobalService;
import com.torvalio.util.AdPreferences;
import com.torvalio.util.NetworkTypeDetector;
import com.torvalio.util.TaskExecutor;
import com.bravidor.api.ConnectionManager;
import com.bravidor.api.JsonCallback;
import com.bravidor.core.device.AppInfo;
import com.bravidor.core.proto.DateUtils;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.PrefsStore;
import com.bravidor.core.proto.UserConfigLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class LoadingActivity extends Activity {

    private ViewGroup guideRoot;

    private ViewPager guidePager;

    private ViewGroup dotContainer;

    ImageView[] dotImages;

    /**
     * Guide pages in order: two loading_guide_item views, then guide_enter.
     */
    ArrayList guideViews;

    static LoadingHandler loadingHandler;

    Button enterButton;

    private ConnectionManager pushManager;

    private ImageView guideImage;

    ProgressBar progressBar;

    TextView progressText;

    CheckBox pushCheckBox;

    String redirectUrl;

    String splashImageUrl;

    private String clearUserCount;

    /**
     * Splash duration read in readConfig; 3000 when the value is missing or not a number.
     */
    long splashTime;

    /**
     * Upper limit of splash displays, read in readConfig; 3 when missing or not a number.
     */
    int displayCount;

    /**
     * How many times the splash has been shown, as stored in settingsStore.
     */
    int displayedCount;

    private NetworkTypeDetector networkDetector;

    AdPreferences settingsStore;

    private TaskExecutor splashExecutor;

    private boolean hasNetwork;

    /**
     * True only when the splash_on_off value is exactly "1".
     */
    boolean splashEnabled = false;

    static int splashDuration = 35;

    String splashImagePath;

    boolean versionChanged;

    /**
     * Set to this at the start of onCreate. onStart and registerPush read it, relying on onCreate
     * having run first.
     */
    Context context;

    /**
     * One callback shared by both traffic queries in registerPush.
     */
    private JsonCallback pushCallback = new TrafficResultCallback(this);

    /**
     * Loads splash settings into fields, then decides whether to fetch a new splash image.
     */
    private void readConfig() {
        MobclickAgent.d(this);
        settingsStore = new AdPreferences(this);
        networkDetector = new NetworkTypeDetector(this);
        // A network type of 0 means neither Wi-Fi nor mobile. The image download below is then
        // skipped.
        hasNetwork = networkDetector.getNetworkType() != 0;
        splashExecutor = TaskExecutor.getInstance();

        displayedCount = settingsStore.getDisplayCount();
        String lastUrl = settingsStore.getSplashImageUrl();
        splashEnabled = "1".equals(MobclickAgent.b(this, "splash_on_off"));
        try {
            // Long.parseLong throws NumberFormatException on null as well, so a missing value also
            // falls back to 3000.
            splashTime = Long.parseLong(MobclickAgent.b(this, "splash_during_time"));
        } catch (NumberFormatException e) {
            splashTime = 3000;
        }
        clearUserCount = MobclickAgent.b(this, "splash_clear_user_count");
        if (!TextUtils.isEmpty(clearUserCount) && "1".equals(clearUserCount)) {
            settingsStore.resetDisplayCount();
            MobclickAgent.a(this, "splash_clear_user_data");
        }
        redirectUrl = MobclickAgent.b(this, "splash_redirect_url");
        splashImageUrl = MobclickAgent.b(this, "splash_image_url");
        String countStr = MobclickAgent.b(this, "splash_display_count");
        if (TextUtils.isEmpty(countStr)) {
            displayCount = 3;
        } else {
            try {
                displayCount = Integer.parseInt(countStr);
            } catch (NumberFormatException e) {
                displayCount = 3;
            }
        }
        // Download a new splash image only when its URL changed and it was shown fewer than displayCount times
        if (splashEnabled && hasNetwork && !TextUtils.isEmpty(splashImageUrl) && !splashImageUrl.equals(lastUrl) && displayedCount < displayCount) {
            // The URL is saved and the image marked absent before the task runs. A later launch
            // with the same URL therefore skips the download, and hasSplashImage stays false until
            // saveSplashImage completes. For example, with displayCount 3 a new URL is fetched at
            // displayedCount 2 but not at 3.
            settingsStore.setSplashImageUrl(splashImageUrl);
            settingsStore.setHasSplashImage(false);
            splashExecutor.execute(new BitmapLoadTask(this));
        }
    }

    /**
     * Writes the bitmap at quality 100 into the app-private splash directory under a fixed file
     * name, removing any earlier file first. It then marks the image present. A write exception is
     * only printed. Returns the directory's absolute path, not the file's.
     */
    final String saveSplashImage(Bitmap bitmap) {
        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());
        File directory = wrapper.getDir("splash", MODE_PRIVATE);
        File file = new File(directory, "advitise.jpg");
        if (file.exists()) {
            file.delete();
            file = new File(directory, "advitise.jpg");
        }
        try {
            FileOutputStream output = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        settingsStore.setHasSplashImage(true);
        return directory.getAbsolutePath();
    }

    /**
     * Each call starts a new RootSetupThread; onStart calls this on every start.
     */
    private void startRootSetup() {
    	new RootSetupThread(this).start();
    }

    private void enterMain() {
        // finish() removes the launch screen, so back from MainActivity does not return to it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Replaces the content with the guide layout and builds three pages, with one dot ImageView
     * per page and the first dot selected. It then attaches GuidePagerAdapter and
     * PageIndicatorListener.
     */
    private void initGuide() {
        LayoutInflater inflater = getLayoutInflater();
        guideRoot = (ViewGroup) inflater.inflate(R.layout.loading_guide, null);
        setContentView(guideRoot);
        guideViews = new ArrayList();
        guideViews.add(inflater.inflate(R.layout.loading_guide_item, null));
        guideViews.add(inflater.inflate(R.layout.loading_guide_item, null));
        guideViews.add(inflater.inflate(R.layout.guide_enter, null));
        dotImages = new ImageView[guideViews.size()];
        dotContainer = (ViewGroup) guideRoot.findViewById(R.id.guide_layout_dots);
        guidePager = (ViewPager) guideRoot.findViewById(R.id.guide_pager);
        WindowManager windowManager = this.getWindowManager();
        int width = windowManager.getDefaultDisplay().getWidth();
        Logger.debug("screen width is : " + width);
        for (int i = 0; i < guideViews.size(); i++) {
            guideImage = new ImageView(this);
            // Dot width is (screen width - 150) / 4 pixels with 10-pixel side margins. A 720-pixel
            // screen gives (720 - 150) / 4 = 142.
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(((width - 150) / 4), ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            guideImage.setLayoutParams(params);
            guideImage.setAdjustViewBounds(true);
            dotImages[i] = guideImage;
            if (i == 0) {
                dotImages[i].setImageResource(R.drawable.guide_indictor_selected);
            } else {
                dotImages[i].setImageResource(R.drawable.guide_indcitor_default);
            }
            dotContainer.addView(dotImages[i]);
        }
        guidePager.setAdapter(new GuidePagerAdapter(this));
        guidePager.setOnPageChangeListener(new PageIndicatorListener(this));
    }

    /**
     * Push stays enabled unless the checkbox exists and is unchecked, so a null pushCheckBox
     * counts as enabled. Saving the current version name makes the next launch take the plain
     * loading path.
     */
    public void checkAndEnter() {
        if (pushCheckBox != null && pushCheckBox.isChecked() == false) {
            AppConfig.pushEnabled = false;
        } else {
            AppConfig.pushEnabled = true;
        }
        PrefsStore.putString(context, "appconfig", "last_version_name", new AppInfo().getVersionName(context));
        enterMain();
    }

    /**
     * Clears AppConfig.modeChanged before starting the push manager with a ModeChangeListener.
     * Traffic is queried only when the stored user id is not blank. The queries use the first six
     * characters of today's date string and then "*", both reporting to pushCallback.
     */
    public void registerPush() {
        AppConfig.modeChanged = false;
        pushManager.start(new ModeChangeListener(this));
        if (!FormatUtils.isBlank(UserConfigLoader.loadUserConfig(context).getUserId())) {
            pushManager.queryTraffic(DateUtils.getToday().substring(0, 6), pushCallback);
            pushManager.queryTraffic("*", pushCallback);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        // The service starts before anything else, on both the guide and loading paths.
        startService(new Intent(context, GlobalService.class));
        String lastVersionName = PrefsStore.getString(context, "appconfig", "last_version_name");
        AppInfo appInfo = new AppInfo();
        // Any difference from the installed version, including on first install, leads to the
        // guide screens.
        versionChanged = !lastVersionName.equals(appInfo.getVersionName(context));
        // readConfig runs before the branch, so splash settings and any image download are set up
        // whichever screen is shown.
        readConfig();
        if (versionChanged) {
            initGuide();
            // floatwindowStatus is stored as false only on the guide path, that is, after a
            // version change.
            PrefsStore.putBoolean(LoadingActivity.this, "appconfig", "floatwindowStatus", false);
        } else {
            setContentView(R.layout.loading);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            progressText = (TextView) findViewById(R.id.progress_text);
            // loadingHandler is static and is only assigned on the plain loading path. After the
            // guide path it keeps whatever instance it held before.
            loadingHandler = new LoadingHandler(this);
        }

        // The progress task is started with 0 on both the guide and loading paths.
        LoadProgressTask progressTask = new LoadProgressTask(this);
        progressTask.execute(0);

        MobclickAgent.d(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.b(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    	// onStart runs each time the activity becomes visible, so push registration and the root
    	// setup thread repeat on every return, not only at launch.
    	pushManager = ConnectionManager.getInstance(context);
    	registerPush();
    	
        startRootSetup();
    }
}
