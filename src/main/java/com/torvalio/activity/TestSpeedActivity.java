/*
 * Runs a phone download speed test and shows the result on a dial, a needle and three digit
 * images. onCreate binds the views, reads the configured download URL, records the network type
 * and registers a receiver for a network-change broadcast. A start click or handleStep(0) then
 * resets the needle and shows the starting dialog. downloadFile streams a URL, adding each chunk
 * to AppConfig.downloadedBytes and posting numbered messages to TestSpeedHandler. When the network
 * was flagged unknown, a promotion entry supplies the URL and the file is saved under
 * saveDirectory, which onResume and onDestroy later scan; isTesting and AppConfig.stopRequested
 * are shared by the click handler, handleStep and the download loops.
 */
package com.torvalio.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.Proxy;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.model.PestAppDetail;
import com.torvalio.scan.SpeedChartData;
import com.torvalio.view.LevelBarView;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;
import com.bravidor.core.proto.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

/**
 * 手机测速页面
 */
public class TestSpeedActivity extends BaseActivity {

    TextView labelText;
    // 主页面UI控件
    TextView speedText;

    TextView statusText;
    TextView hintText;
    ImageView tickImage;
    ImageView arrowImage;
    ImageView dialImage;
    ImageView waveImage;
    private ImageView cornerImage;
    ImageView glowImage;
    ImageView ringImage;
    LinearLayout speedContainer;
    LinearLayout testingLayout;
    LinearLayout needleLayout;
    private ImageView needleImage;
    private ImageView unitMbImage;
    private ImageView unitKbImage;
    private ImageView unitTopImage;
    private ImageView unitImage;
    Button startButton;
    ProgressBar progressBar;
    /**
     * Receives every numbered message this class sends; the codes have meaning only inside
     * TestSpeedHandler.
     */
    TestSpeedHandler handler = new TestSpeedHandler(this);
    int networkType;
    Context activityContext;
    String downloadUrl;
    int promotionFileSize;
    /**
     * Set in onCreate when NetworkUtils reports type code 0; it selects the promotion path in
     * onActivityResult and the first branch of downloadFile, and stops handleStep(0) from choosing
     * a URL.
     */
    boolean isUnknownNetwork;
    float[] speedSamples;

    /**
     * Returns f moved by a random amount below a tenth of it, rounded to a whole number: rr is
     * drawn from [0, f/10), added when above half that range and subtracted when below half. With
     * f = 100, an rr of 7 gives 107 and an rr of 3 gives 97, so results fall between 95 and 100 or
     * between 105 and 110.
     */
    final float jitterValue(float f) {
        double ff = f / 10.0F;
        double rr = (Math.random() * ff);
        if (rr > (ff * 0.5D)) {
            f += rr;
        } else if (rr < (ff * 0.5D)) {
            f -= rr;
        }

        f = Math.round(f);
        return f;
    }

    /**
     * Builds the level bar over a fresh array of 19 counters (23 - 4) and adds it to
     * speedContainer, so it must run after speedContainer has been looked up in onCreate.
     */
    final void addSpeedView() {
        speedSampleCounts = new int[23 - 4];
        speedMeterView = new LevelBarView(getApplicationContext(),
                speedSampleCounts);

        speedContainer.addView(this.speedMeterView);
    }

    /**
     * Size of the last chunk read by downloadFile; the wifi loop sets it to 0 when it stops early,
     * so it holds -1 only after a stream ends normally.
     */
    int bytesRead = 1;

    /**
     * Downloads fileURL while the byte count is tracked; blocks on network reads for the whole
     * transfer. At most one of the two branches runs in a call, since networkType cannot equal
     * both TYPE_MOBILE and TYPE_WIFI. On an unknown network that is neither, only the counters are
     * reset and isTesting stays true.
     */
    public void downloadFile(final String fileURL) {

        AppConfig.downloadedBytes = 0;// 统计从下载启动到结束时接收到的文件字节数
        isTesting = true;
        // minSpeed starts far above any real sample and maxSpeed at zero, so a first sample
        // compared against them replaces both.
        TestSpeedActivity.minSpeed = 999999999.9f;
        TestSpeedActivity.maxSpeed = 0.0f;
        if (networkType == ConnectivityManager.TYPE_MOBILE
                && isUnknownNetwork) {
            InputStream is = null;
            BufferedInputStream bis = null;
            HttpURLConnection conn = null;
            try {
                System.out.println(fileURL);
                System.currentTimeMillis();
                URL url = new URL(fileURL);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(5000);
                // Only 302 responses are followed; each Location is resolved against the current
                // URL, so a relative path keeps the host. A 301 or any other status leaves the
                // loop and fails the 200 check below.
                while (conn != null && conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                    url = new URL(url, conn.getHeaderField("Location"));
                    conn.disconnect();
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(5000);
                }
                // Any status other than 200 clears AppConfig.downloadUrlAvailable, which makes a
                // later handleStep(0) pick the built-in URL instead of AppConfig.downloadUrl.
                if (conn == null || conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    AppConfig.downloadUrlAvailable = false;

                    handler.sendEmptyMessage(10);

                    Logger.error(" conn.getResponseCode()" + conn.getResponseCode());
                    return;
                }

                is = conn.getInputStream();
                bis = new BufferedInputStream(is);

                // 写文件
                byte[] buf = new byte[1024];
                // startTime is taken after the response headers arrive, so connection and redirect
                // time are not measured; message 6 is sent only before the first start, 15 right
                // away and 16 half a second later.
                startTime = System.currentTimeMillis();
                if (!hasStarted) {
                    handler.sendEmptyMessage(6);
                }
                handler.sendEmptyMessage(15);

                handler.sendEmptyMessageDelayed(16, 500);
                System.currentTimeMillis();
                File file = new File(saveDirectory);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The body goes to the .download name and is renamed to .apk only after the stream
                // ends, so onResume, which looks only at .apk names, never sees a partial file.
                // Both paths are checked first so that a promotion name such as "../x" cannot
                // point outside saveDirectory; the IOException lands in the catch below.
                File downLoad = new File(saveDirectory + apkName + ".download");
                File apkFile = new File(saveDirectory + apkName + ".apk");
                requireInsideDirectory(file, downLoad);
                requireInsideDirectory(file, apkFile);
                if (!downLoad.exists()) {
                    downLoad.createNewFile();
                }
                // Opening the stream truncates any earlier .download file, so an interrupted
                // download starts again from zero.
                FileOutputStream fos = new FileOutputStream(downLoad);

                while ((bytesRead = bis.read(buf)) != -1) {

                    // 已经读取了文件的多大： 1M, 3M...

                    AppConfig.downloadedBytes = AppConfig.downloadedBytes + bytesRead;

                    Log.e("count", AppConfig.downloadedBytes + "");

                    fos.write(buf, 0, bytesRead);

                    // One message 26 per chunk of at most 1024 bytes, so a 1 MB file posts about a
                    // thousand messages.
                    handler.sendEmptyMessage(26);

                }
                fos.close();
                // apkPath is set only after the whole body was written, and names the same file
                // the rename targets.
                apkPath = saveDirectory + apkName + ".apk";

                downLoad.renameTo(apkFile);

            } catch (Exception e) {
                AppConfig.downloadUrlAvailable = false;

                handler.sendEmptyMessage(10);
                e.printStackTrace();
            } finally {
                // isTesting is cleared here on success and on failure; the wifi branch below
                // leaves it set, and handleStep(2) clears it there.
                isTesting = false;
                try {

                    if (is != null) {
                        is.close();
                    }
                    if (bis != null) {
                        bis.close();
                    }

                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs when the network type was known, or on wifi. This branch only measures: bytes are
        // counted and discarded, nothing is written to disk.
        if (!isUnknownNetwork || networkType == ConnectivityManager.TYPE_WIFI) {
            try {
                System.currentTimeMillis();
                URL url = new URL(fileURL);
                // A system default HTTP proxy is used unless its host is blank or contains the
                // checked string; otherwise the connection is opened directly with a 10 second
                // connect timeout.
                String host = Proxy.getDefaultHost();
                int port = Proxy.getDefaultPort();
                URLConnection conn = null;
                if (!FormatUtils.isBlank(host) && !host.contains("speedapp")) {
                    InetSocketAddress addr = new InetSocketAddress(host, port);
                    java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, addr);
                    conn = url.openConnection(proxy);
                } else {
                    conn = url.openConnection();
                }
                conn.setConnectTimeout(10000);
                InputStream is = conn.getInputStream();

                byte[] buf = new byte[1024];
                startTime = System.currentTimeMillis();
                if (!hasStarted) {
                    handler.sendEmptyMessage(6);
                }
                handler.sendEmptyMessage(15);

                handler.sendEmptyMessageDelayed(16, 500);
                System.currentTimeMillis();
                while ((bytesRead = is.read(buf)) != -1) {
                    AppConfig.downloadedBytes = AppConfig.downloadedBytes + bytesRead;
                    Log.e("count", AppConfig.downloadedBytes + "");
                    // 达到500K、超过9.5秒或被要求停止时结束测速
                    if (AppConfig.downloadedBytes >= 500 * 1024 || elapsedMs >= 9500 || AppConfig.stopRequested) {
                        bytesRead = 0;
                        break;
                    }
                }

                is.close();

            } catch (Exception e) {
                // Failures here send message 10 but, unlike the first branch, leave
                // AppConfig.downloadUrlAvailable unchanged.
                handler.sendEmptyMessage(10);

                e.printStackTrace();
            }
        }
    }

    /**
     * Throws unless target's canonical path lies under dir's canonical path; canonical form
     * removes .. parts and follows symbolic links. The trailing separator is added so a sibling
     * such as /sdcard/bravidorX/a.apk is not accepted just because it starts with
     * /sdcard/bravidor.
     */
    private static void requireInsideDirectory(File dir, File target)
            throws IOException {
        String base = dir.getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!target.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + target.getName());
        }
    }

    /**
     * Entries onActivityResult picks from at random; it must hold at least one entry when result 8
     * arrives on an unknown network, since Random.nextInt(0) throws.
     */
    ArrayList<PestAppDetail> promotionList;
    /**
     * Base file name from PestAppDetail.getDetail, set in onPromotionSelected; downloadFile
     * appends .download and .apk to it.
     */
    private String apkName;
    String apkPath;

    /**
     * Runs one step of the test flow by number. Step 0 is ignored while a test runs; on a known
     * network it uses AppConfig.downloadUrl unless that is null, the text "0" or marked
     * unavailable, then shows the starting dialog. On an unknown network downloadUrl keeps
     * whatever onPromotionSelected set.
     */
    void handleStep(int step) {
        switch (step) {
            case 0:
                if (!isTesting) {

                    if (!isUnknownNetwork) {
                        if (AppConfig.downloadUrl == null || "0".equals(AppConfig.downloadUrl)
                                || !AppConfig.downloadUrlAvailable) {
                            downloadUrl = "http://cdn.speedapp.example/speedtest.zip";
                        } else {
                            downloadUrl = AppConfig.downloadUrl;
                        }
                    }
                    showStartProgress();
                }
                break;

            case 1:
                // The prompt cannot be dismissed: the user must pick OK, handled by
                // StartSpeedTestListener, or Cancel, handled by RetrySpeedTestListener.
                new AlertDialog.Builder(this).setTitle(
                        getResources().getString(R.string.headsup)).setCancelable(
                        false).setMessage(
                        getResources().getString(
                                R.string.should_use_default_download_files)).setPositiveButton(
                        getResources().getString(R.string.ok),
                        new StartSpeedTestListener(this)).setNegativeButton(
                        getResources().getString(R.string.cancel),
                        new RetrySpeedTestListener(this)).show();
                break;

            case 2:
                // Sets the stop flag that the wifi loop in downloadFile checks after each chunk,
                // and marks the test finished at once, before that loop has actually ended.
                handler.sendEmptyMessage(13);
                AppConfig.stopRequested = true;
                isTesting = false;

                break;
        }
    }

    /**
     * Opens a GET connection with 20 second connect and read timeouts and connects before
     * returning, so the caller receives an open connection and is responsible for disconnecting
     * it.
     */
    public static HttpURLConnection openConnection(String sURL)
            throws IOException {
        URL url = new URL(sURL);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.connect();
        return conn;
    }

    LevelBarView speedMeterView;
    /**
     * Hundreds, tens and units positions of the readout, filled in onCreate and drawn by
     * showSpeedDigits.
     */
    private ImageView[] digitImages = new ImageView[3];
    /**
     * Counters handed to the level bar in addSpeedView; resetSpeedView replaces this field with a
     * fresh array.
     */
    int[] speedSampleCounts = new int[23 - 4];
    boolean isDownloading = false;
    /**
     * 是否测速中
     */
    boolean isTesting = false;
    private boolean isPaused = false;
    boolean hasStarted = false;
    /**
     * When true, onResume sends message 5 unless a test is running or the user came back with
     * result 8.
     */
    boolean shouldResumeTest = false;
    private boolean returnedFromSettings = false;

    /**
     * Draws speed on the three digit images from R.array.speed_number, indexed by the digit
     * character minus 48, the code of '0'. Below 1000 it shows a zero-padded whole number with the
     * kb unit: 45.6 formats as "046". From 1000 below 10 * 1024 it shows X.XX in MB: 2048 gives
     * "2.00" and chars 0, 2 and 3 are drawn, skipping the point. From 10 * 1024 below 100 * 1024
     * it shows XX.X: 20480 gives "20.00" and chars 0, 1 and 3 are drawn. Other values leave the
     * images unchanged.
     */
    void showSpeedDigits(float speed) {
        DecimalFormat integerFormat = new DecimalFormat("#000");
        DecimalFormat floatFormat = new DecimalFormat("#0.00");
        TypedArray images = getResources().obtainTypedArray(
                R.array.speed_number);
        char[] chars;
        if (speed >= 0 && speed < 1000) {
            chars = integerFormat.format(speed).toCharArray();
            unitImage.setImageResource(R.drawable.unit_kb);
            unitMbImage.setVisibility(View.GONE);
            for (int i = 0; i < chars.length; i++) {
                digitImages[i].setImageDrawable(images.getDrawable(chars[i] - 48));
            }
        } else if (speed >= 1000f && speed < 10 * 1024f) {
            chars = floatFormat.format(speed / 1024.0).toCharArray();
            unitImage.setImageResource(R.drawable.unit_mb);
            unitMbImage.setVisibility(View.VISIBLE);
            unitKbImage.setVisibility(View.GONE);
            digitImages[0].setImageDrawable(images.getDrawable(chars[0] - 48));
            digitImages[1].setImageDrawable(images.getDrawable(chars[2] - 48));
            digitImages[2].setImageDrawable(images.getDrawable(chars[3] - 48));
        } else if (speed >= 10 * 1024 && speed < 100 * 1024) {
            chars = floatFormat.format(speed / 1024.0).toCharArray();
            unitImage.setImageResource(R.drawable.unit_mb);
            unitMbImage.setVisibility(View.GONE);
            unitKbImage.setVisibility(View.VISIBLE);
            digitImages[0].setImageDrawable(images.getDrawable(chars[0] - 48));
            digitImages[1].setImageDrawable(images.getDrawable(chars[1] - 48));
            digitImages[2].setImageDrawable(images.getDrawable(chars[3] - 48));
        }
    }

    public static String unescapeUnicode(String s) {
        int max = s.length();
        StringBuffer sb = new StringBuffer(max);
        int i = 0;
        char ch = 0;
        while (i < max) {
            ch = s.charAt(i++);
            if (ch == '\\') {
                ch = s.charAt(i++);
                if (ch == 'u') {
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        ch = s.charAt(i++);
                        switch (ch) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the value one hex place: for 0041 the digits
                                // 0, 0, 4 give 4, then 1 gives 4 << 4 plus 1, which is 65.
                                value = (value << 4) + (ch - '0');
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + (ch - 'a');
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + (ch - 'A');
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed      encoding.");
                        }

                    }
                    sb.append((char) value);
                } else if (ch == 't') {
                    ch = '\t';
                    sb.append(ch);
                } else if (ch == 'r') {
                    ch = '\r';
                    sb.append(ch);
                } else if (ch == 'n') {
                    ch = '\n';
                    sb.append(ch);
                } else if (ch == 'f') {
                    ch = '\f';
                    sb.append(ch);
                } else {
                    sb.append(ch);
                }
            } else {
                sb.append(ch);
            }
        }

        return sb.toString();
    }

    void showSpeedText(float speed) {
        speedText.setText(FormatUtils.formatSpeed(speed) + "  ");
    }

    /**
     * Milliseconds into the current test; the wifi loop in downloadFile stops once it reaches
     * 9500, and startSpeedTest sets it back to 0.
     */
    int elapsedMs = 0;
    /**
     * Set by downloadFile right after the response is available and before the first read.
     */
    long startTime = 0;

    /**
     * Clears the elapsed time and the dial, then sends message 11; onClick, onActivityResult and
     * onPromotionSelected all start a run through here.
     */
    private void startSpeedTest() {

        elapsedMs = 0;
        resetSpeedView();

        handler.sendEmptyMessage(11);
        Logger.info("click_speed_test_start");
    }

    /**
     * Clears the chart history and counters, sends message 8, then swings the needle back to zero
     * over 500 ms. Pivot types of 1 are Animation.RELATIVE_TO_SELF, so the needle layout turns
     * about its horizontal middle at its top edge. needleAngle is zeroed so the next animation
     * starts where this one ends, and fill-after keeps the needle at 0 once it finishes.
     */
    private void resetSpeedView() {
        SpeedChartData.resetHistory();
        speedSampleCounts = new int[23 - 4];
        handler.sendEmptyMessage(8);

        RotateAnimation anim = new RotateAnimation(needleAngle, 0, 1, 0.5f, 1,
                0f);
        needleAngle = 0;
        anim.setDuration(500);

        needleLayout.startAnimation(anim);
        anim.setFillAfter(true);
        needleLayout.invalidate();
        showSpeedDigits(0);
        showSpeedText(0);

    }

    /**
     * 返回
     */
    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
    }

    ProgressDialog startProgressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only request code 0 is handled. Result 8 starts a run, with a random promotion on an
        // unknown network, and sets returnedFromSettings so onResume does not also send message 5;
        // result 7 clears that flag.
        if (requestCode == 0) {
            switch (resultCode) {
                case 8:
                    if (isUnknownNetwork) {
                        Random random = new Random();
                        int k = random.nextInt(promotionList.size());
                        onPromotionSelected(promotionList.get(k));
                    } else {
                        startSpeedTest();
                    }
                    returnedFromSettings = true;
                    break;
                case 7:
                    returnedFromSettings = false;
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    float[] spectrum;

    /**
     * Starts a promotion run: the base URL is the MobclickAgent online parameter
     * promotion_down_url, or the built-in one when blank, with the entry's rank appended. apkName
     * is set before SpeedTestThread starts, so the name downloadFile builds its paths from is
     * already in place.
     */
    public void onPromotionSelected(final PestAppDetail promotion) {
        findViewById(R.id.speedtest_result).setVisibility(View.VISIBLE);

        String downUrl = MobclickAgent.getConfigParams(this, "promotion_down_url");
        if (FormatUtils.isBlank(downUrl)) {
            downUrl = "https://api.speedcore.example/promotion/down/4/";
        }
        downloadUrl = downUrl + promotion.getRank();
        promotionFileSize = promotion.getLevel();
        startSpeedTest();
        TextView speedColourText = (TextView) findViewById(R.id.speedText2);
        apkName = promotion.getDetail();
        SpeedTestThread speedTestThread = new SpeedTestThread(this, promotion);
        speedTestThread.start();
    }

    /**
     * Static, so the extremes are shared by every instance of this activity; downloadFile resets
     * them at the start of each download.
     */
    static float minSpeed = 1.0E7f;
    static float maxSpeed = 0.0f;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Ignored while a test runs. A tag of "0" starts the test and records an analytics
            // event; any other tag opens the system wireless settings. Afterwards the button stays
            // unclickable until onResume enables it; if getTag returns null the exception is
            // caught before that, and the button stays clickable.
            case R.id.startTest:
                Logger.info("OnRunning" + isTesting);
                if (!isTesting) {
                    try {
                        if (startButton.getTag().toString().equals("0")) {
                            startSpeedTest();
                            // 记录测速次数
                            MobclickAgent.onEvent(
                                    getApplicationContext(), "263_testspeed_num");
                        } else {
                            // 进入无线网络设置页面
                            this
                                    .startActivity(new Intent(
                                            android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                        }
                        startButton.setClickable(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;

            case R.id.download_content:
                Intent intent = new Intent(this, DownloadListActivity.class);
                startActivity(intent);
                break;
        }
    }

    Animation spinAnim;
    private NetworkChangeReceiver networkReceiver;
    /**
     * activity是否处于pause状态
     */
    private boolean isActivityPaused = false;

    /**
     * Shows the starting dialog unless the activity is paused, then hides the start button, shows
     * the testing layout and dial and sends message 14. The user cannot cancel the dialog, so
     * CancelSpeedTestListener runs only when code calls cancel on it.
     */
    protected void showStartProgress() {
        if (!isActivityPaused) {
            startProgressDialog = new ProgressDialog(this);
            startProgressDialog.setTitle("");
            startProgressDialog.setMessage(getResources().getString(
                    R.string.starting_speedtest));
            startProgressDialog.setCancelable(false);
            startProgressDialog.setOnCancelListener(new CancelSpeedTestListener(
                    this));
            startProgressDialog.show();
        }

        // Cleared here so a stop request from an earlier run or from handleStep(2) does not end
        // the next wifi loop at its first chunk.
        AppConfig.stopRequested = false;

        Logger.info("startTestButton.setVisibility(View.GONE);");
        startButton.setVisibility(View.GONE);

        testingLayout.setVisibility(View.VISIBLE);
        dialImage.setVisibility(View.VISIBLE);

        handler.sendEmptyMessage(14);

    }

    float currentSpeed = 0f;
    /**
     * Current needle angle in degrees, used as the starting angle of the reset animation.
     */
    float needleAngle = 0f;
    float targetAngle = 0f;
    private String saveDirectory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityContext = this;
        // requestWindowFeature must come before setContentView, or Android throws when the feature
        // is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pc_activity);
        setButtonsVisible(true, false);
        setTitleText(getString(R.string.pc_speed));

        testingLayout = (LinearLayout) findViewById(R.id.testing_layout);
        speedContainer = (LinearLayout) findViewById(R.id.speed_container);
        dialImage = (ImageView) findViewById(R.id.dial_image);
        tickImage = (ImageView) findViewById(R.id.tick_image);
        arrowImage = (ImageView) findViewById(R.id.arrow_image);
        startButton = (Button) findViewById(R.id.startTest);
        waveImage = (ImageView) findViewById(R.id.wave_image);
        cornerImage = (ImageView) findViewById(R.id.corner_image);
        glowImage = (ImageView) findViewById(R.id.glow_image);
        ringImage = (ImageView) findViewById(R.id.ring_image);
        needleLayout = (LinearLayout) findViewById(R.id.needle_layout);
        needleImage = (ImageView) findViewById(R.id.needle_image);
        speedText = (TextView) findViewById(R.id.speed_text1);
        hintText = (TextView) findViewById(R.id.hint_text);
        digitImages[0] = (ImageView) findViewById(R.id.digit1_image);
        digitImages[1] = (ImageView) findViewById(R.id.digit2_image);
        digitImages[2] = (ImageView) findViewById(R.id.digit3_image);
        unitMbImage = (ImageView) findViewById(R.id.unit_mb2_image);
        unitKbImage = (ImageView) findViewById(R.id.unit_kb2_image);
        unitTopImage = (ImageView) findViewById(R.id.unit_top2_image);
        unitImage = (ImageView) findViewById(R.id.signature_unit_image);

        labelText = (TextView) findViewById(R.id.label_text);
        statusText = (TextView) findViewById(R.id.status_text);

        // Read once here; handleStep(0) falls back to the built-in URL when this is null or "0".
        AppConfig.downloadUrl = MobclickAgent.getConfigParams(this, "download_url");
        Logger.info(AppConfig.downloadUrl + "");

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.screenDensity = metric.densityDpi;

        startButton.setOnClickListener(this);

        addSpeedView();

        // A type code of 0 marks the network unknown: message 9 is sent and the promotion path is
        // used from then on.
        networkType = NetworkUtils.getNetworkTypeCode(activityContext);
        if (networkType == 0) {
            handler.sendEmptyMessage(9);
            isUnknownNetwork = true;
        }

        handler.sendEmptyMessage(4);
        networkReceiver = new NetworkChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter(
                "com.torvalio.activity.network_changed");
        registerReceiver(networkReceiver, intentFilter);
        // Both choices end in a separator, which downloadFile relies on when it appends apkName to
        // build file paths.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            saveDirectory = Environment.getExternalStorageDirectory()
                    + "/bravidor/";
        } else {
            saveDirectory = getFilesDir().toString() + "/bravidor/";
        }
        progressBar = (ProgressBar) findViewById(R.id.progressBar_is_loading);
    }

    /**
     * densityDpi of the default display, stored in onCreate.
     */
    int screenDensity;
    Animation fadeOutAnim;
    Animation fadeInAnim;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        // Deletes every file in saveDirectory except names ending in .download, so finished .apk
        // files are removed while partial downloads stay.
        File dir = new File(saveDirectory);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null
                            && !files[i].getName().endsWith(".download"))
                        files[i].delete();
                }
            }
        }
        // Makes a wifi loop that is still running end at its next chunk.
        AppConfig.stopRequested = true;
        SpeedChartData.resetHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityPaused = true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        Logger.info("onResume()");
        isActivityPaused = false;
        try {
            // Message 5 is sent only when a resume was requested, the user did not just return
            // with result 8, and no test is running.
            if (shouldResumeTest && !returnedFromSettings && !isTesting) {
                handler.sendEmptyMessage(5);
            }
            isPaused = false;
            startButton.setClickable(true);
            Logger.info("======networkType======" + networkType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If a plain file occupies the save path it is replaced by a directory.
        File file_Dir = new File(saveDirectory);
        if (file_Dir.isFile()) {
            file_Dir.delete();
            file_Dir.mkdirs();
        }

        // The download entry starts hidden and is shown only for an .apk archive whose package is
        // not installed.
        RelativeLayout downButton = (RelativeLayout) findViewById(R.id.download_content);

        // 设置默认隐藏
        downButton.setVisibility(View.GONE);
        if (file_Dir.exists()) {
            File[] files = file_Dir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null
                            && files[i].getName().endsWith(".apk")) {
                        String path = files[i].getPath();
                        // getPackageArchiveInfo reads the archive and getPackageInfo throws when
                        // its package is not installed. Installed packages have their archive
                        // deleted; the first uninstalled one shows the entry and returns, so later
                        // files are not checked in this pass.
                        PackageInfo info = getPackageManager()
                                .getPackageArchiveInfo(path,
                                        PackageManager.GET_UNINSTALLED_PACKAGES);
                        if (info != null) {
                            // 已安装的应用删除其安装包，未安装的则显示下载入口
                            try {
                                if (info.packageName != null) {
                                    getPackageManager()
                                            .getPackageInfo(
                                                    info.packageName,
                                                    PackageManager.GET_UNINSTALLED_PACKAGES);
                                    files[i].delete();
                                }
                            } catch (Exception e) {
                                downButton.setVisibility(View.VISIBLE);
                                downButton.setOnClickListener(this);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
