/*
 * Shows the outcome of a speed test. onCreate reads the network type and the max, min and average
 * speeds from the launching intent's extras, draws the max speed as digit images with a KB or MB
 * unit, and grades it into a level from 0 to 5, which also sets a grade label. That level goes to
 * a background animation thread. On each resume it offers to install a downloaded APK, or to open
 * the download list, only while the archive's package is not installed, and it deletes archives
 * whose package already is. A remote config value, read before the layout is set, switches the
 * banner and ad behaviour, and finishing returns result code 7 or 8 to the caller.
 */
package com.torvalio.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.util.BannerEntity;
import com.torvalio.util.TaskExecutor;
import com.torvalio.view.ConfirmDialog;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * \u6d4b\u901f\u7ed3\u679c\u9875\u9762
 */
public class TestSpeedResult extends BaseActivity {

	// \u8d85\u8fc7\u6b64\u9608\u503c\uff0c\u5217\u8868\u7b49\u7ea7\u4e0d\u5728\u9012\u589e
	private final int maxSpeedThreshold = 500;
	private Button shareButton, closeButton;
	private TextView gradeText, unitText;
	private int networkType;
	/**
	 * These stay 0 when the extras are missing. The share action forwards all three unchanged.
	 */
	private float avgSpeed = 0.0f, minSpeed = 0.0f, maxSpeed = 0.0f;
	/**
	 * Sized to six, matching the six values 0 to 5 that speedLevel can return.
	 */
	ImageView[] speedUnitImages = new ImageView[6]; // \u8fdb\u5ea6\u6761
	/**
	 * Three integer slots and two fraction slots, which showSpeed fills left to right.
	 */
	private ImageView[] intDigitImages = new ImageView[3]; // \u6574\u6570
	private ImageView[] fracDigitImages = new ImageView[2]; // \u5c0f\u6570
	TestSpeedResultHandler resultHelper = new TestSpeedResultHandler(this);
	Animation levelAnimation;
	private final String logTag = "\u4e0a\u7f51\u5feb\u9e1f";
	private Context activityContext;
	/**
	 * Set in onCreate and scanned for .apk files in every onResume.
	 */
	private String cacheDir;
	ConfirmDialog bannerDialog;
	// \u5e7f\u544a\u529f\u80fd\u5f00\u5173
	private boolean bannerEnabled;
	BannerEntity bannerConfig;
	/**
	 * Comes from the "downloadApkPath" extra and may be null, so onResume checks it for blank
	 * before use.
	 */
	private String apkPath;
	private TaskExecutor adManager;

	/**
	 * Returns a level and sets gradeText as a side effect. Anything above maxSpeedThreshold is
	 * level 5 whatever the network type, and the lower bounds depend on networkType.
	 */
	private int speedLevel(float s) {
		int result = 0;
		if (s > maxSpeedThreshold) {
			gradeText.setText(R.string.speed_test_result_level_unlimited);
			result = 5;
		} else {
			int blastThreshold = 250;
			int hd1080Threshold = 120;
			// The blast bound is 250 on type 0 and 300 otherwise, and the 1080p bound is 120 on
			// type 1 and 150 otherwise. So type 0 uses 250/150, type 1 uses 300/120, and any other
			// type uses 300/150.
			if (networkType == 0) {
				blastThreshold = 250;
			} else {
				blastThreshold = 300;
			}

			if (networkType == 1) {
				hd1080Threshold = 120;
			} else {
				hd1080Threshold = 150;
			}

			// For example, type 0 with s = 200 fails 200 > 250 but passes 200 > 150, giving level
			// 3. With s = 40 only 40 > 20 holds, giving level 1.
			if (s > blastThreshold) {
				gradeText.setText(R.string.speed_test_result_level_blast);
				result = 4;
			} else if (s > hd1080Threshold) {
				gradeText.setText(R.string.speed_test_result_level_1080p);
				result = 3;
			} else if (s > 50) {
				gradeText.setText(R.string.speed_test_result_level_720p);
				result = 2;
			} else if (s > 20) {
				gradeText.setText(R.string.speed_test_result_level_high);
				result = 1;
			} else if (s >= 0) {
				gradeText.setText(R.string.speed_test_result_level_linmit);
				result = 0;
			} else {
				result = 1;
			}
		}
		return result;
	}

	/**
	 * A new thread is started on every call. onCreate calls this only after the views are bound.
	 */
	private void startWorker(int level) {
		LevelAnimationThread thread = new LevelAnimationThread(this, level);
		thread.start();
	}

	/**
	 * Reads the icon of an APK that may not be installed. Reflection parses the archive's
	 * applicationInfo and builds a Resources object backed by the archive itself. Any exception,
	 * or an icon id of 0, falls back to R.drawable.logo.
	 */
	private Drawable loadApkIcon(final String apkPath) {

		try {
			String PATH_PackageParser = "android.content.pm.PackageParser";
			Class<?> clPackageParser = Class.forName(PATH_PackageParser);

			// PackageParser
			Object objPackageParser = clPackageParser.getConstructor(String.class).newInstance(apkPath); // APK\u6587\u4ef6\u7684\u8def\u5f84
			DisplayMetrics metrics = new DisplayMetrics();
			metrics.setToDefaults();
			// Flags 0 are passed to parsePackage. Only the parsed package's applicationInfo field
			// is read from the result.
			Object objPackage = clPackageParser.getDeclaredMethod("parsePackage", File.class, String.class, DisplayMetrics.class, Integer.TYPE).invoke(objPackageParser, new File(apkPath), apkPath, metrics, 0);
			ApplicationInfo appInfo = (ApplicationInfo) objPackage.getClass().getDeclaredField("applicationInfo").get(objPackage);

			// AssetManager
			String assetMagPath = "android.content.res.AssetManager";
			// The AssetManager is pointed at the archive with addAssetPath so that the archive's
			// own resource ids, such as appInfo.icon, can be resolved.
			Class<?> assetMagCls = Class.forName(assetMagPath);
			Constructor<?> assetMagCt = assetMagCls.getConstructor((Class[]) null);
			Object assetMag = assetMagCt.newInstance((Object[]) null);
			Class<?>[] typeArgs = new Class[1];
			typeArgs[0] = String.class;
			Method assetMag_addAssetPathMtd = assetMagCls.getDeclaredMethod("addAssetPath", typeArgs);
			Object[] valueArgs = new Object[1];
			valueArgs[0] = apkPath;
			assetMag_addAssetPathMtd.invoke(assetMag, valueArgs);

			Resources res = getResources();
			typeArgs = new Class[3];
			typeArgs[0] = assetMag.getClass();
			typeArgs[1] = res.getDisplayMetrics().getClass();
			typeArgs[2] = res.getConfiguration().getClass();
			// The current display metrics and configuration are reused so the drawable is picked
			// for this device's density.
			Constructor<Resources> resCt = Resources.class.getConstructor(typeArgs);
			valueArgs = new Object[3];
			valueArgs[0] = assetMag;
			valueArgs[1] = res.getDisplayMetrics();
			valueArgs[2] = res.getConfiguration();
			res = resCt.newInstance(valueArgs);

			if (appInfo.icon != 0) {
				return res.getDrawable(appInfo.icon);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// \u8bbe\u7f6e\u9ed8\u8ba4icon
		return getResources().getDrawable(R.drawable.logo);

	}

	/*
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.share_button: {
			// The share screen receives the same three speed values under the same keys this
			// activity read.
			Intent intent = new Intent(this, TestSpeedShareActivity.class);
			Bundle bun = new Bundle();
			bun.putFloat("maxSpeed", maxSpeed);
			bun.putFloat("minSpeed", minSpeed);
			bun.putFloat("avgSpeed", avgSpeed);
			intent.putExtras(bun);
			startActivity(intent);
		}
			break;
		// \u6253\u5f00apk\u5b89\u88c5
		case R.id.downlandLayout: {
			// ACTION_VIEW with the package-archive MIME type hands the file to the installer, and
			// the click is then recorded as a MobclickAgent event.
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
			startActivity(intent);
			MobclickAgent.onEvent(this.getApplicationContext(), "263_testspeed_appinstall");
		}
			break;
		// \u8df3\u5230\u4e0b\u8f7d\u7ba1\u7406\u9875\u9762
		case R.id.downlandMgrLayout: {
			Intent intent = new Intent(this, DownloadListActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.close_button: {
			// Result 8 marks the close button, while the back key and left button return 7.
			setResult(8);
			this.finish();
		}
			break;
		default:
			break;
		}
	}

	private void showSpeed(float speed) {
		// US symbols guarantee a '.' separator, and "#0.00" always gives at least one integer
		// digit and exactly two fraction digits, so the split below yields two parts.
		DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		TypedArray typedArray = getResources().obtainTypedArray(R.array.test_speed);
		String speedStr, intStr, fracStr;

		// Values from 1000 upward are divided by 1024. For example, 2048 becomes "2.00", so
		// intDigitImages[0] shows 2 and both fraction slots show 0.
		if (speed >= 0 && speed < 1000) {
			unitText.setText("KB/\u79d2");
		} else if (speed >= 1000 && speed < 1024 * 1000) {
			unitText.setText("MB/\u79d2");
			speed = speed / 1024;
		}
		speedStr = decimalFormat.format(speed);
		String speedParts[] = speedStr.split("\\.");
		intStr = speedParts[0];
		fracStr = speedParts[1];
		char[] intChar = intStr.toCharArray();
		char[] fracChar = fracStr.toCharArray();
		// Each digit minus '0' indexes R.array.test_speed. An integer part longer than three
		// digits overruns intDigitImages; the catch logs it and keeps the digits already drawn.
		try {
			for (int i = 0; i < intChar.length; ++i) {
				intDigitImages[i].setVisibility(View.VISIBLE);
				intDigitImages[i].setImageDrawable(typedArray.getDrawable(intChar[i] - '0'));
			}
			for (int i = 0; i < fracChar.length; ++i) {
				fracDigitImages[i].setVisibility(View.VISIBLE);
				fracDigitImages[i].setImageDrawable(typedArray.getDrawable(fracChar[i] - '0'));
			}
		} catch (Exception e) {
			Logger.info("e:" + e.getMessage());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityContext = this;
		initBanner();
		// requestWindowFeature must come before setContentView. initBanner runs first and needs no
		// views.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.speed_test_result);
		this.setButtonsVisible(true, false);
		this.setTitleText(getString(R.string.download_speed_test));
		gradeText = (TextView) findViewById(R.id.gradeText);

		unitText = (TextView) findViewById(R.id.unitText);
		speedUnitImages[0] = (ImageView) findViewById(R.id.imageLevel0);
		speedUnitImages[1] = (ImageView) findViewById(R.id.imageLevel1);
		speedUnitImages[2] = (ImageView) findViewById(R.id.imageLevel2);
		speedUnitImages[3] = (ImageView) findViewById(R.id.imageLevel3);
		speedUnitImages[4] = (ImageView) findViewById(R.id.imageLevel4);
		speedUnitImages[5] = (ImageView) findViewById(R.id.imageLevel5);

		intDigitImages[0] = (ImageView) findViewById(R.id.speedImage0);
		intDigitImages[1] = (ImageView) findViewById(R.id.speedImage1);

		intDigitImages[2] = (ImageView) findViewById(R.id.speedImage2);

		fracDigitImages[0] = (ImageView) findViewById(R.id.speedImageDecimal0);

		fracDigitImages[1] = (ImageView) findViewById(R.id.speedImageDecimal1);

		closeButton = (Button) findViewById(R.id.close_button);
		shareButton = (Button) findViewById(R.id.share_button);
		shareButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// If the extras are absent the exception is caught, the speeds keep 0 and apkPath stays
		// null.
		try {
			Bundle bun = new Bundle();
			Intent intent = this.getIntent();
			bun = intent.getExtras();
			networkType = bun.getInt("networkType");
			maxSpeed = bun.getFloat("maxSpeed");
			minSpeed = bun.getFloat("minSpeed");
			avgSpeed = bun.getFloat("avgSpeed");
			apkPath = bun.getString("downloadApkPath");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Both the digits and the grade use the max speed, not the average.
		showSpeed(maxSpeed);
		startWorker(speedLevel(maxSpeed));
		// Downloads are looked for on external storage when it is mounted, otherwise in
		// app-private files.
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			cacheDir = android.os.Environment.getExternalStorageDirectory() + "/bravidor/";
		} else {
			cacheDir = this.getFilesDir() + "/bravidor/";
		}
	}

	@Override
	protected void onLeftButtonClick() {
		setResult(7);
		this.finish();
	}

	@Override
	protected void onRightButtonClick() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The activity finishes, yet the key event still goes to super.
		case KeyEvent.KEYCODE_BACK:
			setResult(7);
			this.finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		shareButton.setClickable(true);
		LinearLayout downloadLayout = (LinearLayout) findViewById(R.id.downlandLayout);
		// The install entry is hidden by default and shown only when the archive's package is
		// missing from the device.
		downloadLayout.setVisibility(View.GONE);
		if (!FormatUtils.isBlank(apkPath)) {
			PackageInfo info = this.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_UNINSTALLED_PACKAGES);
			if (info != null) {
				try {
					if (info.packageName != null) {
						// throws when the package is not installed yet
						PackageInfo appInfo = this.getPackageManager().getPackageInfo(info.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
						// The package is installed, so its archive is removed.
						File file = new File(apkPath);
						file.delete();
					}
				} catch (Exception e) {
					// The package is not installed, so the install entry is shown with the icon
					// read from the archive.
					downloadLayout.setVisibility(View.VISIBLE);
					downloadLayout.setOnClickListener(this);
					ImageView iv = (ImageView) findViewById(R.id.downland_app_icon);
					Drawable drawable = loadApkIcon(apkPath);
					iv.setImageDrawable(drawable);
				}
			}
		}
		// Every installed .apk here is deleted. The download manager entry appears at the first
		// archive whose package is not installed.
		File cacheFile = new File(cacheDir);
		RelativeLayout downloadManagerLayout = (RelativeLayout) findViewById(R.id.downlandMgrLayout);
		downloadManagerLayout.setVisibility(View.GONE);
		if (cacheFile.exists()) {
			File[] files = cacheFile.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file != null && !file.isDirectory() && file.getName().endsWith(".apk")) {
						PackageInfo info = this.getPackageManager().getPackageArchiveInfo(file.getPath(), PackageManager.GET_UNINSTALLED_PACKAGES);
						if (info != null) {
							try {
								if (info.packageName != null) {
									PackageInfo appInfo = this.getPackageManager().getPackageInfo(info.packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
									file.delete();
								}
							} catch (Exception e) {
								downloadManagerLayout.setVisibility(View.VISIBLE);
								downloadManagerLayout.setOnClickListener(this);
								// Scanning stops at that point, so later archives are neither
								// checked nor deleted.
								break;
							}
						}

					}

				}
			}
		}
	}

	/**
	 * Only a config value of exactly "1" turns banners on. The dialog is built only when the
	 * loaded BannerEntity reports itself complete.
	 */
	private void initBanner() {
		bannerConfig = new BannerEntity();
		adManager = TaskExecutor.getInstance();
		bannerEnabled = false;
		String bannerSwitch = MobclickAgent.getConfigParams(this, "banner_on_off");
		if (!TextUtils.isEmpty(bannerSwitch) && "1".equals(bannerSwitch)) {
			bannerEnabled = true;
			bannerConfig.load(this);
			Log.e(logTag, "bannerDialogTitle :" + bannerConfig.getBannerTitle());
			Log.e(logTag, "bannerDescription :" + bannerConfig.getBannerDescription());
			Log.e(logTag, "bannerDialogLeftString :" + bannerConfig.getBannerCancelTitle());
			Log.e(logTag, "bannerDialogRightString :" + bannerConfig.getBannerConfirmTitle());
			Log.e(logTag, "bannerDialogConfirmUrl :" + bannerConfig.getBannerConfirmUrl());
			Log.e(logTag, "bannerDialogCancelUrl :" + bannerConfig.getBannerCancelUrl());

			if (bannerConfig.isComplete()) {
				bannerDialog = new ConfirmDialog(this);
				bannerDialog.setTexts(bannerConfig.getBannerTitle(), bannerConfig.getBannerDescription(), bannerConfig.getBannerCancelTitle(), bannerConfig.getBannerConfirmTitle());
				bannerDialog.setButtonListeners(new BannerCancelClickListener(this), new BannerConfirmClickListener(this));
			}
		}
		// The ad task runs whenever the switch is on, even if the dialog was not built.
		if (bannerEnabled) {
			adManager.execute(new AdCallback(this));
		}

	}
}
