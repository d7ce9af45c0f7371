/*
 * Runs the traffic settings screen, where the user sets this month's used traffic, the day the
 * monthly count resets, the warning percentage and the province, city, operator and plan used for
 * the SMS traffic query. onCreate shows a progress dialog, asks statManager to load traffic with
 * an update listener, and builds the operator and plan name tables. initViews fills the two
 * used-traffic inputs from usedTraffic and the stored total. Picker dialogs and listener classes
 * in the same package share the index fields and text views. saveSettings runs on every onPause,
 * writes the inputs back through statManager, and broadcasts the resulting used traffic.
 */
package com.torvalio.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.torvalio.AppConfig;
import com.torvalio.R;
import com.torvalio.appmanage.ChoiceListAdapter;
import com.torvalio.appmanage.TextListAdapter;
import com.torvalio.settings.WarningSettings;
import com.torvalio.util2.DensityUtil;
import com.torvalio.util2.IntentHelper;
import com.torvalio.view.AppDetailDialog;
import com.torvalio.view.DecimalTextWatcher;
import com.bravidor.core.device.AndroidDeviceInfo;
import com.bravidor.core.proto.ApnHelper;
import com.bravidor.core.proto.FormatUtils;
import com.bravidor.core.proto.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 流量设置界面 1、使用流量查询设置，用流量扣除设置 2、流量周期起始天设置，用于流量统计 3、流量内置包设置 4、流量提醒设置
 */
public class PackageTrafficActivity extends BaseActivity implements
        View.OnFocusChangeListener {
    /**
     * Read from statManager in initViews. showDayPicker scrolls to trafficEndDay - 1 because list
     * row 0 holds day 1.
     */
    int trafficEndDay;
    /**
     * Built once, the first time showDayPicker runs, and reused after that; only its adapter and
     * listeners are rebuilt on each call.
     */
    Dialog dayDialog;
    private ImageView usedIcon, usedDecimalIcon;
    EditText usedInput;
    private EditText usedDecimalInput;
    ImageView endDayAltIcon, endDayIcon;
    TextView endDayLabel;
    TextView unitLabel1, unitLabel2;
    ImageView unitIcon1, unitIcon2;
    PopupWindow unitPopup;
    /**
     * selectUnit1 and selectUnit2 flip this one flag, so a single open or closed state covers both
     * unit selectors.
     */
    boolean unitToggled; // 流量单位选择展开状态

    /**
     * These pick codes go through showPickerDialog to PackageTrafficPickListener and tell it which
     * selection the tapped row belongs to.
     */
    private final int provincePick = 1;
    private final int cityPick = 2;
    private final int operatorPick = 3;
    private final int brandPick = 4;
    private final int modeNone = 0;
    private final int modeFirst = 1;

    /**
     * Holds the decimal text exactly as initViews displayed it. saveSettings compares it with the
     * current text to tell whether the user edited the value.
     */
    private String usedTrafficText;

    /**
     * Used traffic in bytes. initViews formats it for display, and saveSettings replaces it with
     * the saved value before broadcasting it.
     */
    long usedTraffic;
    /**
     * Multiplier for the whole-number input. initViews switches it to 1 GiB when the stored total
     * is an exact multiple of 1 GiB.
     */
    long inputUnitBytes = 1024 * 1024; // 本月已用流量的单位
    /**
     * Multiplier for the decimal input. It becomes 1 GiB once usedTraffic reaches 1 GiB, and stays
     * 1 MiB otherwise.
     */
    long unitBytes = 1024 * 1024; // 已用流量小数输入的单位

    TextView percentText; // 警示值显示标签
    /**
     * Warning percentage. The seek bar progress is this value minus 50, so 80 is shown at progress
     * 30.
     */
    int percent;

    /**
     * The three operator names. Row i of brands lists the plans of operators[i] (3, 2 and 1
     * plans), so brands must be indexed with operatorIndex.
     */
    String[] operators; // 三个
    String[][] brands; // 三个
    /**
     * Maps a province, the first field of a line in the cities asset, to its remaining fields.
     * cityList keeps the provinces in file order.
     */
    HashMap<String, String[]> cityMap;
    List<String> cityList;

    private View queryView;
    private View dayView;
    private View popupView;
    Dialog queryDialog;
    TextView cityText, operatorText, brandText;
    /**
     * Positions of the current query choices. restoreSelection sets them, and each picker opens
     * scrolled to its index.
     */
    int provinceIndex, cityIndex, operatorIndex, brandIndex;

    String provinceName;
    String trafficTextA; // 查询短信的号码
    String trafficTextB; // 查询短信的内容
    String cityName;

    Handler handler = new SmsHandler(this);

    /**
     * Builds a fresh single-choice dialog on each call. ChoiceListAdapter marks row offset and the
     * list scrolls that row to the top. The close button dismisses the dialog, dismissal hands the
     * two icons the caller highlighted to DialogImageResetListener, and a tapped row goes to
     * PackageTrafficPickListener together with mode and the dialog.
     */
    final void showPickerDialog(final String[] items, int offset,
                                String caption, final int mode, final ImageView icon1,
                                final ImageView icon2) {
        final AppDetailDialog dialog = new AppDetailDialog(this, R.style.DialogNoTitle);
        View v = LayoutInflater.from(this).inflate(R.layout.choice_list, null);
        dialog.setContentView(v);

        TextView captionView = (TextView) v.findViewById(R.id.caption);
        captionView.setText(caption);

        ListView lv = (ListView) v.findViewById(R.id.list);
        lv.setAdapter(new ChoiceListAdapter(context, items, offset));
        lv.setSelectionFromTop(offset, 0);

        dialog.show();

        v.findViewById(R.id.btn_close).setOnClickListener(
                new DialogDismissClickListener(this, dialog));

        dialog.setOnDismissListener(new DialogImageResetListener(this, icon1,
                icon2));

        lv.setOnItemClickListener(new PackageTrafficPickListener(this, mode,
                dialog));
    }

    /**
     * 取得指定元素在arrary中的索引位置 需要指出的是: 如果array中有重复，返回索引从0开始的第一个
     *
     * @param array
     * @param element
     * @return 如果未找到返回0
     */
    private int indexOf(String[] array, String element) {
        // Compares ignoring case and returns the first match, so {"A","b"} with "B" gives 1. A
        // missing element also gives 0, which cannot be told apart from a match at 0, so callers
        // fall back to the first entry. A null element throws NullPointerException.
        int i = 0;

        for (String s : array) {
            if (element.equalsIgnoreCase(s)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * 取得指定元素在list中的索引位置 需要指出的是: 如果list中有重复，返回索引从0开始的第一个
     *
     * @param list
     * @param element
     * @return 如果未找到返回0
     */
    private int indexOf(List list, String element) {
        // Same search as the array version. Each entry is cast to String, so a non-String entry
        // throws ClassCastException. No match gives 0.
        int i = 0;
        for (Object s : list) {
            if (element.equalsIgnoreCase((String) s)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    /**
     * Derives an operator code from the subscriber ID and opens the dialer prefilled with a number
     * for code 0, 1 or 2. ACTION_DIAL only fills the number in and does not place the call. Any
     * other code does nothing.
     */
    public void callOperator(View v) {
        int operatorType = ApnHelper.parseOperatorType(new AndroidDeviceInfo().getSubscriberId(context));
        switch (operatorType) {
            case 0:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:10086")));
                break;
            case 2:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:10000")));
                break;
            case 1:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:10010")));
                break;

        }
    }

    /**
     * 计算百分比
     *
     * @param percent
     * @return 浮动的位移量
     */
    private int computeMargin(int percent) {
        // Maps seek bar progress to a left margin in pixels. For a 1080-pixel-wide screen at
        // density 3: marginLeft is 48 and sidePadding is 108, so the usable width is 1080 - 216 =
        // 864. Progress 10 then gives 8640 / 58 = 148 (integer division), plus 48, minus 7 = 189.
        // The multiply comes before the divide so small progress values are not truncated to 0.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int marginLeft = DensityUtil.dip2px(context, 16);
        int sidePadding = DensityUtil.dip2px(context, 36);
        return (screenWidth - sidePadding * 2) * percent / 58
                + marginLeft - 7;
    }

    /**
     * 设置滚动条
     *
     * @param percent
     */
    void setPercentMargin(int percent) {
        // Slides the percentage label along the bar by replacing its layout params: a left margin
        // from computeMargin and a fixed 10dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(computeMargin(percent),
                DensityUtil.dip2px(context, 10), 0, 0);
        percentText.setLayoutParams(layoutParams);
    }

    /**
     * 初始化滚动条和警示百分比标签
     */
    private void initPercentSeekBar() {
        // The saved percent sets the bar, the label and the label position. Both the bar and the
        // margin use the percent - 50 offset, so the label sits over the thumb.
        percent = WarningSettings.getWarningPercent(context);
        percentText = (TextView) findViewById(R.id.percent);

        SeekBar seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setProgress(percent - 50);
        percentText.setText(String.valueOf(percent) + "%");
        setPercentMargin(percent - 50);

        seekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this));
    }

    /**
     * Reads the reset day, attaches input filters and focus listeners, fills the decimal input
     * from usedTraffic and the whole-number input from the stored total, then sets up the seek
     * bar. It reads usedTraffic and statManager, so it needs the traffic data to be loaded first.
     */
    final void initViews() {
        usedInput = (EditText) findViewById(R.id.used_traffic_input);
        usedDecimalInput = (EditText) findViewById(R.id.used_traffic_decimal_input);
        unitLabel1 = (TextView) findViewById(R.id.unit_label);
        unitLabel2 = (TextView) findViewById(R.id.unit_label_2);
        unitIcon1 = (ImageView) findViewById(R.id.unit_icon);
        unitIcon2 = (ImageView) findViewById(R.id.unit_icon_2);
        endDayLabel = (TextView) findViewById(R.id.traffic_end_day_label);
        trafficEndDay = statManager.getTrafficEndDay(); // 流量置零日期
        endDayLabel.setText(trafficEndDay + getString(R.string.day));
        usedIcon = (ImageView) findViewById(R.id.toggle_used_traffic);
        usedDecimalIcon = (ImageView) findViewById(R.id.toggle_used_traffic_decimal);

        // As the inline notes say, the whole-number field accepts 0 decimal places and the decimal
        // field accepts 2.
        usedInput.addTextChangedListener(new DecimalTextWatcher(4/* 循环过滤 */,
                0/* 过滤0位小数的数字 */));
        usedDecimalInput.addTextChangedListener(new DecimalTextWatcher(4/*
         * 循环过滤
         */, 2/* 过滤2位小数的数字 */));

        usedInput.setOnFocusChangeListener(this);
        usedDecimalInput.setOnFocusChangeListener(this);

        // 以下为本月流量使用数据
        final View endDay = findViewById(R.id.traffic_end_day_container);
        endDay.setOnFocusChangeListener(this);

        // When statManager is inactive, the whole-number field takes focus so the user can type a
        // value straight away.
        if (!statManager.isActive()) {
            usedInput.setFocusableInTouchMode(true);
            usedInput.requestFocus();
        }

        // Example: 1610612736 bytes reaches 1 GiB and shows "1.50" with a GB label, while
        // 524288000 bytes shows "500.00" in MB.
        if (usedTraffic >= 1024 * 1024 * 1024) { // 超过1GB用GB单位
            unitLabel2.setText("GB");
            unitBytes = 1024 * 1024 * 1024;
        }
        DecimalFormat format = new DecimalFormat("#0.00");
        // Converting to float first keeps the fraction that a long-by-long division would drop.
        float usedBytes = usedTraffic / (1.0f);
        usedTrafficText = format.format(usedBytes / unitBytes);
        usedDecimalInput.setText(usedTrafficText);
        usedDecimalInput.setSelection(usedDecimalInput.getText().toString()
                .length());


        long inputUsedTraffic = statManager.getTotalBytes(); /* 本月已用 */
        // The stored total is shown only when it is positive, so a zero total leaves the field
        // empty and its hint visible. An exact GiB multiple such as 3221225472 shows "3" in GB.
        // Anything else shows whole MiB, rounded down by integer division, so 1610612736 shows
        // "1536".
        if (inputUsedTraffic > 0) {
            /* prefer input used instead of calculated used */
            format = new DecimalFormat("#0");
            if (inputUsedTraffic % (1024 * 1024 * 1024) > 0) {
                usedInput.setText(format.format(inputUsedTraffic / (1024 * 1024)));
            } else {
                unitLabel1.setText("GB");
                inputUnitBytes = 1024 * 1024 * 1024;
                usedInput.setText(format.format(inputUsedTraffic / (1024 * 1024 * 1024)));
            }
        }

        // Puts the cursor after the prefilled text.
        usedInput.setSelection(usedInput.getText().toString().length());
        initPercentSeekBar();

        usedInput.setOnTouchListener(new PackageTrafficTouchListener(this));

    }

    /**
     * 将用户的设定保存
     */
    private void saveSettings() {
        // A blank whole-number field stores 0. Otherwise the digits are multiplied by
        // inputUnitBytes, so "3" in GB stores 3221225472. Text that fails to parse throws, and the
        // catch then skips every later write in this block, including the warning percent.
        try {
            String usedInputStr = usedInput.getText().toString();
            if (FormatUtils.isBlank(usedInputStr)) {
                statManager.setInputUsedTraffic(0L);
            } else {
                statManager.setInputUsedTraffic(Long.parseLong(usedInputStr)
                        * inputUnitBytes);
            }

            // A blank decimal field writes back usedTraffic unchanged. Otherwise the float times
            // unitBytes is cut to a long, so "1.50" in GB becomes 1610612736.
            String usedDecimalInputStr = usedDecimalInput.getText().toString();
            if (FormatUtils.isBlank(usedDecimalInputStr)) {
                statManager.setUsedTraffic(usedTraffic);
            } else {
                long usedSettings = (long) (Float
                        .parseFloat(usedDecimalInputStr) * unitBytes);
                // If the text and the unit it was shown in are unchanged, the exact byte count is
                // kept. This avoids losing precision to the two-decimal rounding.
                if (usedTrafficText.equals(usedDecimalInputStr) && unitBytes
                        == (usedTraffic >= 1024 * 1024 * 1024 ? 1024 * 1024 * 1024 : 1024 * 1024)) {
                    // 是未修改过小数，写入整型已用流量
                    usedSettings = usedTraffic;
                }
                // 写入小数已用流量
                statManager.updateUsedTraffic(usedTraffic, usedSettings);
                // updateUsedTraffic receives the old and new values first. Only then is the field
                // updated, so the broadcast below carries the new value.
                usedTraffic = usedSettings;
            }

            WarningSettings.setWarningPercent(context, percent);
            if (percent != WarningSettings.getWarningPercent(context)) {
                WarningSettings.setWarningPercent(context, percent);
            }

        } catch (Exception e) {
            Logger.error(String.valueOf(e.getMessage()));
        }

        // Sent after the try block, so the broadcast goes out even when saving stopped part-way.
        // The value is in bytes under the "usedTraffic" extra.
        Intent i = new Intent();
        i.setAction("com.bravidor.sdk.traffic_change_action");
        i.putExtra("usedTraffic", usedTraffic);
        context.sendBroadcast(i);// 变化后的 本月已用 流量
    }

    /**
     * 返回按钮事件
     */
    @Override
    protected void onLeftButtonClick() {
        // A screen opened from a push starts the main activity before finishing, when configured
        // to, and clears the flag so this happens once. finish leads to onPause, which performs
        // the actual save.
        if (openedFromPush && AppConfig.showMainOnExit) {
            IntentHelper.startMainActivity(this);
            openedFromPush = false;
        }

        finish();

        Toast.makeText(context, "已保存设置", Toast.LENGTH_SHORT).show();
    }

    /**
     * 右边按钮事件
     */
    @Override
    protected void onRightButtonClick() {

    }

    /**
     * 显示流量置零日期列表, 是一个单选的list
     */
    private void showDayPicker() {
        if (dayDialog == null) {
            dayDialog = new AppDetailDialog(this, R.style.DialogNoTitle);
            dayView = LayoutInflater.from(this).inflate(R.layout.day_list, null);
            dayDialog.setContentView(dayView);
        }
        final ListView lv = (ListView) dayView.findViewById(R.id.days_list);
        Button closeBtn = (Button) dayView.findViewById(R.id.btn_close);

        List<String> days = new ArrayList<String>();
        // Builds 31 rows, so day i sits at position i - 1, which matches the scroll offset below.
        for (int i = 1; i <= 31; ++i) {
            days.add(i + getString(R.string.day));
        }
        lv.setAdapter(new TextListAdapter(context, days));

        dayDialog.show();
        // Scrolls after show, to the row of the current reset day.
        lv.setSelectionFromTop(trafficEndDay - 1, 0);
        closeBtn.setOnClickListener(new PackageTrafficCloseListener(this));

        dayDialog.setOnDismissListener(new DaysPickerDismissListener(this));

        lv.setOnItemClickListener(new DaysPickerItemClickListener(this));
    }

    /**
     * 恢复上次的设置
     */
    private void restoreSelection() {
        // Saved cities have the form "province-city". When no city is saved, the first province
        // and its first city are used. The operator and plan come from ApnHelper.getOperatorType:
        // codes 0, 1 and 2 pick that row of operators and brands, and any other code picks row 0.
        // Operator and plan fall back only when the city is blank.
        String defCity = statManager.getCity();
        String defOperator = statManager.getOperator();
        String defBrand = statManager.getBrand();

        if (FormatUtils.isBlank(defCity)) {
            String defProvince = cityList.get(0);
            defCity = defProvince + "-" + cityMap.get(cityList.get(0))[0];

            switch (ApnHelper.getOperatorType(context)) {
                case 0:
                    defOperator = operators[0];
                    defBrand = brands[0][0];
                    break;
                case 1:
                    defOperator = operators[1];
                    defBrand = brands[1][0];
                    break;
                case 2:
                    defOperator = operators[2];
                    defBrand = brands[2][0];
                    break;
                default:
                    defOperator = operators[0];
                    defBrand = brands[0][0];
                    break;
            }
        }

        // Each name is looked up only within its parent: the city inside its province's array, the
        // plan inside its operator's row. A name that is not found maps to 0. The saved city must
        // contain "-", or split(...)[1] throws.
        provinceIndex = indexOf(cityList, defCity.split("-")[0]);
        cityIndex = indexOf(cityMap.get(cityList.get(provinceIndex)), defCity.split("-")[1]);
        operatorIndex = indexOf(operators, defOperator);
        brandIndex = indexOf(brands[operatorIndex], defBrand);

        cityText.setText(defCity.split("-")[1]);
        operatorText.setText(defOperator);
        brandText.setText(defBrand);

    }

    /**
     * 加载城市
     */
    private void loadCities() {
        // Loads the asset once; later calls reuse the map. Each line "A,B,C" adds "A" to cityList
        // and maps "A" to {"B","C"}. A line with no comma maps the name to a one-element array
        // holding itself. A repeated province appears twice in the list, and the map keeps the
        // later line. If opening the asset fails, cityMap stays null, and an exception while
        // reading keeps the lines read so far.
        if (cityMap == null) {
            try {
                InputStream is = getAssets().open("cities");
                StringBuffer buffer = new StringBuffer();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        is));
                String line;
                line = reader.readLine();

                cityMap = new HashMap();
                cityList = new ArrayList();

                while (line != null) {
                    String entry[] = line.split(",");
                    buffer.append(line);
                    buffer.append("\n");

                    cityList.add(entry[0]);

                    String[] plans;
                    if (entry.length > 1) {
                        plans = new String[entry.length - 1];
                        for (int i = 1; i < entry.length; i++) {
                            plans[i - 1] = entry[i];
                        }
                    } else {
                        plans = entry;
                    }
                    cityMap.put(entry[0], plans);

                    line = reader.readLine();

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onPause() {
        saveSettings(); // 不管流量有没有改变，都需要保存
        super.onPause();
    }

    protected void startBackgroundTask() {
        // Starts a PackageInfoLoader thread that holds this activity.
        new PackageInfoLoader(this).start();
    }

    /**
     * 复制文件raw和assets都不能进行写操作，而理应用/data/data/package_name/files、/sdcard/package_name/files可以进行读写操作
     */
    final void copyDatabaseFromAssets() {
        // Copies the asset into the database path in 1 KB chunks. createNewFile throws IOException
        // when the databases directory does not exist, and that is only logged.
        try {
            InputStream is = getAssets().open("trafficsms"); // 获得文件流
            // 获得buffer流
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            // createNewFile does nothing if the file exists, and the stream then overwrites it
            // from the start.
            File trafficSmsFile = getDatabasePath("trafficsms");
            trafficSmsFile.createNewFile();

            // 创建一个释放文件的流
            FileOutputStream fos = new FileOutputStream(trafficSmsFile);

            int temp = -1;

            // 开始写文件
            while ((temp = bis.read(buffer)) != -1) {
                // Writes only the bytes actually read, because the last read can fill less than
                // the whole buffer.
                fos.write(buffer, 0, temp);
            }
            fos.close();
            bis.close();
            is.close();

        } catch (IOException e) {
            Logger.error(e.getMessage());
        }
    }

    /**
     * 启动界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The progress dialog is shown before loadTraffic so it covers the load. The operator
        // order (cm, cu, ct) must match the rows of brands and the operator codes 0, 1 and 2 that
        // restoreSelection maps to rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_traffic);
        setButtonsVisible(true, false);
        setTitleText(getString(R.string.use_setting));

        showProgressDialog(this, getString(R.string.wait_loading), true);
        statManager.loadTraffic(new PackageTrafficUpdateListener(this));

        operators = new String[]{getString(R.string.cm),
                getString(R.string.cu),
                getString(R.string.ct),};

        brands = new String[][]{
                {getString(R.string.cm_plan1),
                        getString(R.string.cm_plan2),
                        getString(R.string.cm_plan3),},
                {
                        getString(R.string.cu_plan1),
                        getString(R.string.cu_plan2),},
                {getString(R.string.ct_plan1),},};

    }

    /**
     * The "1" tag travels to the popup's listeners through the clicked view, so they know which
     * unit label to change. The same flag is shared with selectUnit2.
     */
    public void selectUnit1(View v) {
        try {
            unitToggled = !unitToggled;
            v.setTag("1"); // 通过v向窗口传递的值，表示第一个单位选择

            if (unitToggled) {
                unitIcon1.setImageResource(R.drawable.arrow);
                showPopupMenu(v);
            } else {
                unitIcon1.setImageResource(R.drawable.no_arrow);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectUnit2(View v) {
        try {
            v.setTag("2"); // 通过v向窗口传递的值，表示第二个单位选择
            unitToggled = !unitToggled;
            if (unitToggled) {
                unitIcon2.setImageResource(R.drawable.arrow);
                showPopupMenu(v);
            } else {
                unitIcon2.setImageResource(R.drawable.no_arrow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup view and window are created once and reused. The MB, GB and dismiss listeners are
     * replaced on each call, so they always act on the view just clicked.
     */
    private void showPopupMenu(View clickedView) {
        if (popupView == null) {
            popupView = getLayoutInflater().inflate(R.layout.popup_menu, null, false);
        }
        if (unitPopup == null) {
            int width = (int) getResources().getDimension(
                    R.dimen.pop_bubble_width);
            int height = (int) getResources().getDimension(
                    R.dimen.pop_bubble_height);
            unitPopup = new PopupWindow(popupView, width, height, true);
        }

        TextView mbOption = (TextView) popupView.findViewById(R.id.option_mb);
        TextView gbOption = (TextView) popupView.findViewById(R.id.option_gb);
        mbOption.setOnClickListener(new UnitMbClickListener(this, clickedView));
        gbOption.setOnClickListener(new UnitGbClickListener(this, clickedView));

        unitPopup.setOutsideTouchable(false);
        unitPopup.setBackgroundDrawable(new BitmapDrawable());
        unitPopup.setOnDismissListener(new UnitPopupDismissListener(this, clickedView));

        unitPopup.update();
        unitPopup.showAsDropDown(clickedView);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 弹出对话框输入信息,查询省市运营商流量包
     *
     * @param v
     */
    public void queryTrafficBySms(View v) {
        // loadCities must run first because restoreSelection and setProvince read cityList and
        // cityMap. The dialog and its view are created once, but the text views are looked up
        // again and refilled from saved values on every open.
        loadCities();
        if (queryDialog == null) {
            queryDialog = new AppDetailDialog(this, R.style.DialogNoTitle);
            queryView = LayoutInflater.from(this).inflate(R.layout.query_dialog, null);
        }
        queryDialog.setContentView(queryView);
        queryDialog.show();

        Button ok = (Button) queryView.findViewById(R.id.ok);
        Button cancel = (Button) queryView.findViewById(R.id.cancel);
        cityText = (TextView) queryView.findViewById(R.id.content_city_bt);
        operatorText = (TextView) queryView.findViewById(R.id.content_operator_bt);
        brandText = (TextView) queryView.findViewById(R.id.content_brand_bt);

        restoreSelection();

        ok.setOnClickListener(new SaveSettingsClickListener(this));

        cancel.setOnClickListener(new CloseDialogClickListener(this));

    }

    @SuppressWarnings("deprecation")
    public void setOperator(View v) {
        // Highlights the two arrows in the query dialog. The picker's dismiss listener later
        // restores them.
        final ImageView icon1 = (ImageView) queryView
                .findViewById(R.id.toggle_used_traffic_decimal);
        final ImageView icon2 = (ImageView) queryView
                .findViewById(R.id.operator_img_auto);
        icon1.setImageResource(R.drawable.white_arrow);
        icon2.setImageResource(R.drawable.arrow);

        String caption = getString(R.string.operator_caption);
        // Shows the operator list. operatorPick marks the operator choice for the pick listener.
        showPickerDialog(operators, operatorIndex, caption, operatorPick, icon1, icon2);

    }

    @SuppressWarnings("deprecation")
    public void setBrand(View v) {
        final ImageView icon1 = (ImageView) queryView
                .findViewById(R.id.traffic_end_day_icon);
        final ImageView icon2 = (ImageView) queryView
                .findViewById(R.id.brand_img_auto);
        icon1.setImageResource(R.drawable.white_arrow);
        icon2.setImageResource(R.drawable.arrow);

        String caption = getString(R.string.brand_caption);
        // Lists only the plans of the current operatorIndex, so choosing an operator changes which
        // plans this offers.
        showPickerDialog(brands[operatorIndex], brandIndex, caption, brandPick, icon1, icon2);
    }

    @SuppressWarnings("deprecation")
    public void setTrafficEndDay(View v) {
        endDayIcon = (ImageView) findViewById(R.id.traffic_end_day_icon);
        endDayAltIcon = (ImageView) findViewById(R.id.toggle_traffic_end_day);
        endDayIcon.setImageResource(R.drawable.white_arrow);
        endDayAltIcon.setImageResource(R.drawable.arrow);

        showDayPicker();

        v.requestFocus();
    }

    @SuppressWarnings("deprecation")
    public void setProvince(View v) {
        final ImageView icon1 = (ImageView) queryView
                .findViewById(R.id.toggle_used_traffic);
        final ImageView icon2 = (ImageView) queryView
                .findViewById(R.id.content_province_img_auto);
        icon1.setImageResource(R.drawable.white_arrow);
        icon2.setImageResource(R.drawable.arrow);

        String caption = getString(R.string.province_caption);
        // Copies provinces in list order, so array position matches provinceIndex.
        String[] provinces = new String[cityList.size()];
        int count = 0;
        for (Object s : cityList) {
            provinces[count] = (String) s;
            count++;
        }
        // provincePick marks the province choice.
        showPickerDialog(provinces, provinceIndex, caption, provincePick, icon1, icon2);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When the end-day container gains focus, it swaps its arrows and opens the day picker.
        // The two inputs clear their hint and show the active arrow while focused, and restore the
        // default hint and arrow when focus leaves. Any focus change on the decimal field also
        // makes the whole-number field focusable by touch.
        switch (v.getId()) {
            case R.id.traffic_end_day_container:
                if (hasFocus) {
                    endDayIcon = (ImageView) findViewById(R.id.traffic_end_day_icon);
                    endDayAltIcon = (ImageView) findViewById(R.id.toggle_traffic_end_day);
                    endDayIcon.setImageResource(R.drawable.white_arrow);
                    endDayAltIcon.setImageResource(R.drawable.arrow);
                    showDayPicker();
                }
                break;
            case R.id.used_traffic_input:
                if (hasFocus) {
                    usedInput.setHint("");
                    usedIcon.setImageResource(R.drawable.white_arrow);
                } else {
                    usedInput.setHint(R.string.using_default_hint);
                    usedIcon.setImageResource(R.drawable.black_arrow);
                }
                break;
            case R.id.used_traffic_decimal_input:
                usedInput.setFocusableInTouchMode(true);
                if (hasFocus) {
                    usedDecimalInput.setHint("");
                    usedInput.setHint(R.string.using_default_hint);
                    usedDecimalIcon.setImageResource(R.drawable.white_arrow);
                } else {
                    usedDecimalInput.setHint(R.string.using_default_hint);
                    usedDecimalIcon.setImageResource(R.drawable.black_arrow);
                }
                break;
            default:
                break;
        }
    }

    /**
     * handle back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only shows the toast; super still handles the key. The saving itself happens in onPause.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(context, "已保存设置", Toast.LENGTH_SHORT).show();
        }
        return super.onKeyDown(keyCode, event);
    }

}
