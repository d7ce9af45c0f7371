/*
 * Builds a three-page help screen above a ViewPager: a FAQ list, a settings layout, and an about
 * page shown in a WebView from a bundled HTML asset. The pager sits under three tab labels and a
 * cursor image. onCreate fills faqItems, places the cursor, binds the tabs and then builds the
 * pager, in that order. selectTab is public and recolours the labels, and the tab click and page
 * change listeners are built with a reference to this activity.
 */
package com.torvalio.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvalio.R;
import com.torvalio.appmanage.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpActivity extends BaseActivity {

    ViewPager viewPager;

    /**
     * Pager pages in display order, filled once in initViewPager and handed to BannerPagerAdapter.
     */
    private List<View> pageViews;

    ImageView cursorImage;

    /**
     * Width in pixels of the cursor drawable as decoded, set in initCursor.
     */
    int cursorWidth;

    /**
     * Left inset in pixels that centres the cursor inside one third of the screen width; computed
     * in initCursor.
     */
    int cursorOffset = 0;

    int tabIndex = 0;

    /**
     * Raw list of FAQ entries, each a Map with the keys img, ask and answer.
     */
    List faqItems;

    private TextView tabTextView1;

    private TextView tabTextView2;

    private TextView tabTextView3;

    /**
     * Sets normal text size, built-in zoom controls and JavaScript on the WebView and attaches the
     * help client. It then loads path and attaches the download listener.
     */
    private void loadWebPage(WebView view, String path) {
        WebSettings webSettings = view.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setBuiltInZoomControls(true);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new HelpWebViewClient(this, this));
        view.loadUrl(path);
        view.setDownloadListener(new HelpDownloadListener(this));
    }

    /**
     * Returns eight FAQ entries in display order. Every entry uses the same app icon under img,
     * with the question under ask and the reply under answer.
     */
    private List buildFaqItems() {
        List list = new ArrayList();
        Map map1 = new HashMap();
        map1.put("img", R.drawable.app_icon);
        map1.put("ask", "问：退出上网快鸟软件之后还能享受服务吗？");
        map1.put("answer", "答：可以，上网快鸟采用最新云技术，安装完成即时生效，退出软件也能享受以上服务，好用不耗电。");
        list.add(map1);
        Map map2 = new HashMap();
        map2.put("img", R.drawable.app_icon);
        map2.put("ask", "问：上网快鸟是如何为我节省流量的？");
        map2.put("answer", "答：安装以后，您的网络流量会首先通过上网快鸟的云压缩服务进行压缩然后再返回，从而节省您宝贵的网络流量，帮您省钱。当您浏览网页或者使用应用软件读新闻、写微博，都将使用更少的流量。因此，网络图片质量可能会降低。");
        list.add(map2);
        Map map3 = new HashMap();
        map3.put("img", R.drawable.app_icon);
        map3.put("ask", "问：上网快鸟会压缩 WiFi 流量吗？");
        map3.put("answer", "答：不会，上网快鸟会自动识别您的网络类型，仅在您使用 2G/3G 网络时为您节省宝贵的套餐流量。");
        list.add(map3);
        Map map4 = new HashMap();
        map4.put("img", R.drawable.app_icon);
        map4.put("ask", "问：上网快鸟会压缩我上传的数据吗？");
        map4.put("answer", "答：目前上网快鸟只会对您收到的数据进行压缩，对于您上传的数据，比如文字、照片和视频等数据，是不做任何处理的。");
        list.add(map4);
        Map map5 = new HashMap();
        map5.put("img", R.drawable.app_icon);
        map5.put("ask", "问：为何流量统计的数据和运营商提供的不一样？");
        map5.put("answer", "答：上网快鸟所给出的统计数据只包括为您加速和压缩处理的这一部分流量，因此一般会小于您所使用的总流量。");
        list.add(map5);
        Map map6 = new HashMap();
        map6.put("img", R.drawable.app_icon);
        map6.put("ask", "问：收看收听视频音频时，上网快鸟可以节省流量吗？");
        map6.put("answer", "答：上网快鸟目前尚不能压缩声音和视频。");
        list.add(map6);
        Map map7 = new HashMap();
        map7.put("img", R.drawable.app_icon);
        map7.put("ask", "问：上网快鸟如何来保护我的隐私？");
        map7.put(
                "answer",
                "答：为您提供更快、更省、更安心的移动上网体验，快鸟将不可避免的接触到您的网络数据，如果不能赢得您的信任，快鸟将彻底失败。快鸟云压缩服务过程中没有任何人工的参与，因此您不必担心个人隐私的安全问题。尊重用户个人隐私信息的私有性是快鸟的一贯制度，除了严格自律，快鸟还将采取更多的措施保护您的个人隐私信息。");
        list.add(map7);
        Map map8 = new HashMap();
        map8.put("img", R.drawable.app_icon);
        map8.put("ask", "问：关于个别用户反映使用上网快鸟会产生额外的资费情况？");
        map8.put(
                "answer",
                "答：上网快鸟为用户所提供服务的上网接入点为cmnet，目前市面上存在地区性质的无限流量包月手机卡（例：北神卡），该包月流量接入点大多仅限使用wap接入点，使用这种手机卡的用户切换为cmnet上网后，运营商会收取相应的上网费用，而上网快鸟的服务本身是完全免费的。");
        list.add(map8);
        return list;
    }

    /**
     * Looks up the three tab labels and colours tab 0 as selected. It then gives each label a
     * click listener carrying its index 0, 1 or 2. The lookups must come before selectTab, which
     * dereferences all three fields.
     */
    private void bindTabs() {
        tabTextView1 = (TextView) this.findViewById(R.id.tabTextView1);
        tabTextView2 = (TextView) this.findViewById(R.id.tabTextView2);
        tabTextView3 = (TextView) this.findViewById(R.id.tabTextView3);
        selectTab(0);
        tabTextView1.setOnClickListener(new HelpTabClickListener(this, 0));
        tabTextView2.setOnClickListener(new HelpTabClickListener(this, 1));
        tabTextView3.setOnClickListener(new HelpTabClickListener(this, 2));
    }

    /**
     * Inflates the three pages, wires the FAQ ListView to HelpAdapter and loads about.html from
     * the app's assets into the about WebView. Pages land at positions 0, 1 and 2, the same
     * numbers bindTabs gives the tab listeners. The pager starts at 0 to match the tab coloured
     * there.
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.vPager);
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        View listPlane = inflater.inflate(R.layout.help_faq, null);
        View featurePlane = inflater.inflate(R.layout.help_setting, null);
        View aboutPlane = inflater.inflate(R.layout.help_about, null);
        ListView helpListView = (ListView) listPlane.findViewById(R.id.ListView01);
        helpListView.setAdapter(new HelpAdapter(this, this));
        WebView webView = (WebView) aboutPlane.findViewById(R.id.AboutView);
        this.loadWebPage(webView, "file:///android_asset/about.html");

        pageViews.add(listPlane);
        pageViews.add(featurePlane);
        pageViews.add(aboutPlane);
        viewPager.setAdapter(new BannerPagerAdapter(pageViews));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
    }

    // Centers the cursor image under the first of the three tabs
    private void initCursor() {
        cursorImage = (ImageView) findViewById(R.id.cursor);
        cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.cursor).getWidth();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tab spans a third of the screen, and the offset splits the spare space evenly. For
        // a 1080-pixel display and a 60-pixel cursor: (1080 / 3 - 60) / 2 = 150. A cursor wider
        // than a third gives a negative offset.
        cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;
        Matrix matrix = new Matrix();
        // setImageMatrix only moves the drawable when the view's scale type is MATRIX.
        matrix.postTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(matrix);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.base_layout);
        this.setButtonsVisible(true, false);
        this.setTitleText(getString(R.string.text_help_title));
        // faqItems is filled before initViewPager constructs HelpAdapter with this activity.
        faqItems = this.buildFaqItems();
        // initCursor and bindTabs run before initViewPager, so the cursor position and tab colours
        // exist before the pager and its page change listener are attached.
        this.initCursor();
        this.bindTabs();
        this.initViewPager();
    }

    @Override
    protected void onRightButtonClick() {
    }

    @Override
    protected void onLeftButtonClick() {
        // The left title button closes the help screen.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Colours the label at index i blue and the other two deep gray. An index outside 0 to 2
     * matches no case and leaves all colours unchanged. The labels must already be bound, as
     * bindTabs does, or these calls hit null fields.
     */
    public void selectTab(int i) {
        switch (i) {
        case 0:
            tabTextView1.setTextColor(this.getResources().getColor(R.drawable.g_textColorBlue));
            tabTextView2.setTextColor(this.getResources().getColor(R.drawable.g_textColorDeepGray));
            tabTextView3.setTextColor(this.getResources().getColor(R.drawable.g_textColorDeepGray));
            break;
        case 1:
            tabTextView1.setTextColor(this.getResources().getColor(R.drawable.g_textColorDeepGray));
            tabTextView2.setTextColor(this.getResources().getColor(R.drawable.g_textColorBlue));
            tabTextView3.setTextColor(this.getResources().getColor(R.drawable.g_textColorDeepGray));
            break;
        case 2:
            tabTextView1.setTextColor(this.getResources().getColor(R.drawable.g_textColorDeepGray));
            tabTextView2.setTextColor(this.getResources().getColor(R.drawable.g_textColorDeepGray));
            tabTextView3.setTextColor(this.getResources().getColor(R.drawable.g_textColorBlue));
            break;
        }
    }
}
