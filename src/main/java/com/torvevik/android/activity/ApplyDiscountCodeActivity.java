/*
 * Collects a name, mobile number, province/city/county and address, validates them and asks the
 * server for a discount code, showing the outcome in a modal text dialog. On creation, initData
 * parses the bundled city.json asset into a province array plus city and county maps.
 * showChooseAreaDialog feeds these into three linked wheels whose listeners update
 * currentProvince, currentCity and currentCounty, and its confirm label copies them into
 * cityTextView and sets isCheckArea. apply checks the fields and calls SyncHelper.addDiscountCode
 * with this activity's handler, and onHandleReceive maps the reply code to a message. The single
 * dialog field holds whichever dialog was shown last, and closing the result dialog clears the
 * form and the area state.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.CodeUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.view.WheelView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplyDiscountCodeActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout backLayout;
    private LinearLayout cityLayout;
    private TextView applyRecordTextView;
    private TextView cityTextView;
    private EditText nameEditText;
    private EditText telephoneEditText;
    private EditText addressEditText;
    private Button applyButton;

    /**
     * Parsed asset root, used only while initData runs and set back to null at its end.
     */
    private JSONObject jsonObject;                                // 全省市县数据
    private String[] allProvince;                                  // 全省列表
    /**
     * Keyed by province name, holding that province's city names in file order; a province entry
     * without a "c" array gets no key.
     */
    private Map<String, String[]> cityMap = new HashMap<>();     // 全市列表
    /**
     * Holds county names per city; a city entry without an "a" array gets no key, and the wheels
     * then show an empty county list.
     */
    private Map<String, String[]> countyMap = new HashMap<>();   // 全县列表

    private AlertDialog dialog;
    private TextView asureTextView;
    private TextView cancelTextView;
    private WheelView provinceWheelView;
    private WheelView cityWheelView;
    private WheelView countyWheelView;
    /**
     * Current wheel selection, written by the wheel listeners and by showChooseAreaDialog, and
     * read by the confirm label; empty strings mean nothing is chosen.
     */
    private String currentProvince = "";
    private String currentCity = "";
    private String currentCounty = "";
    /**
     * Set only by confirming the area dialog and cleared when a result dialog is acknowledged;
     * apply will not submit while it is false.
     */
    private boolean isCheckArea;

    private TextView dialogTitleTextView;
    private TextView dialogContentTextView;
    private Button dialogAsureButton;

    @Override
    protected void onHandleReceive(Message msg) {
        switch (msg.what) {
            case HandlerConstant.ADD_DISCOUNT_CODE_SUCCEED: // 申请成功
                dismissLoadingDialog();
                showTextDialog("优惠码", "优惠码：" + msg.obj);
                break;
            case HandlerConstant.ADD_DISCOUNT_CODE_FAILED_FOR_TELEPHONE_UNREGISTER: // 申请失败, 用户未注册
                dismissLoadingDialog();
                showTextDialog("优惠码", "该手机号未注册");
                break;
            case HandlerConstant.ADD_DISCOUNT_CODE_FAILED_FOR_CODE_HAS_EXIST: // 申请失败, 用户已经拥有优惠码
                dismissLoadingDialog();
                showTextDialog("优惠码", "该手机号已存在有效优惠码");
                break;
            case HandlerConstant.ADD_DISCOUNT_CODE_FAILED: // 申请失败
                dismissLoadingDialog();
                showTextDialog("优惠码", "申请失败");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_discount_code);

        // initData must run first because showChooseAreaDialog indexes allProvince and both maps
        // directly.
        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Reads the whole asset, decoded as GB2312, then walks citylist: each entry's "p" is a
        // province, its "c" objects' "n" values are cities, and their "a" objects' "s" values are
        // counties. Any exception is only printed, so allProvince may stay null or the maps may be
        // partly filled.
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("city.json");
            // The buffer is sized from available(); the loop appends every chunk it reads until
            // end of stream.
            byte[] by = new byte[is.available()];
            int len = -1;
            while ((len = is.read(by)) != -1) {
                sb.append(new String(by, 0, len, "gb2312"));
            }
            is.close();

            this.jsonObject = new JSONObject(sb.toString());
            JSONArray jsonArray = this.jsonObject.getJSONArray("citylist");
            this.allProvince = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);
                String provStr = jsonP.getString("p");
                allProvince[i] = provStr;

                JSONArray jsonCity = null;
                try {
                    jsonCity = jsonP.getJSONArray("c");
                } catch (Exception e) {
                    // The province name is already stored in allProvince, so it stays selectable
                    // with an empty city wheel.
                    continue;
                }

                String[] allCity = new String[jsonCity.length()];
                for (int c = 0; c < jsonCity.length(); c++) {
                    JSONObject jsonCy = jsonCity.getJSONObject(c);
                    String cityStr = jsonCy.getString("n");
                    allCity[c] = cityStr;

                    JSONArray jsonArea = null;
                    try {
                        jsonArea = jsonCy.getJSONArray("a");
                    } catch (Exception e) {
                        // The city name is already stored in allCity, so it stays selectable with
                        // an empty county wheel.
                        continue;
                    }

                    String[] allArea = new String[jsonArea.length()];
                    for (int a = 0; a < jsonArea.length(); a++) {
                        JSONObject jsonAa = jsonArea.getJSONObject(a);
                        String areaStr = jsonAa.getString("s");
                        allArea[a] = areaStr;
                    }

                    // countyMap is keyed by province name followed by city name, so cities with the
                    // same name in different provinces keep their own lists.
                    countyMap.put(provStr + cityStr, allArea);
                }

                cityMap.put(provStr, allCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.jsonObject = null;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        backLayout = findViewById(R.id.back_layout);
        cityLayout = findViewById(R.id.city_layout);
        applyRecordTextView = findViewById(R.id.apply_record_textview);
        cityTextView = findViewById(R.id.city_textview);
        nameEditText = findViewById(R.id.name_edittext);
        telephoneEditText = findViewById(R.id.telephone_edittext);
        addressEditText = findViewById(R.id.address_edittext);
        applyButton = findViewById(R.id.apply_button);

        backLayout.setOnClickListener(this);
        cityLayout.setOnClickListener(this);
        applyRecordTextView.setOnClickListener(this);
        applyButton.setOnClickListener(this);
    }

    /**
     * 显示选择地区的对话框
     */
    private void showChooseAreaDialog() {
        // Builds a new dialog on every opening, so wheel positions are not kept between openings.
        // It starts on the third province and that province's first city and county, and
        // overwrites the three current fields to match.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_area, null);

        dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
        asureTextView = view.findViewById(R.id.asure_textview);
        cancelTextView = view.findViewById(R.id.cancel_textview);
        provinceWheelView = view.findViewById(R.id.province_wheelview);  // 全省列表
        cityWheelView = view.findViewById(R.id.city_wheelview);          // 全市列表
        countyWheelView = view.findViewById(R.id.county_wheelview);      // 全县列表

        // 显示省列表
        provinceWheelView.setDivideLineColor(getResources().getColor(R.color.line_color));
        provinceWheelView.setTextFocusColor(getResources().getColor(R.color.main_text_color));
        provinceWheelView.setTextOutsideColor(getResources().getColor(R.color.other_text_color));
        provinceWheelView.setTextSize(18);
        provinceWheelView.setFontFace(DisplayUtil.getFontFace());
        provinceWheelView.setOffset(4);
        provinceWheelView.setTextPadding(0, DisplayUtil.dp2px(this, 5), 0, DisplayUtil.dp2px(this, 5));
        provinceWheelView.setItems(Arrays.asList(allProvince));
        // Starts on the third province in file order and records it in currentProvince directly.
        provinceWheelView.setSeletion(2);
        currentProvince = allProvince[2];
        provinceWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // A province change resets city and county, then moves the city wheel to its
                // middle entry, e.g. 11 cities give index 11/2 = 5, and likewise the county wheel
                // for that city. When a list is missing the wheel is emptied with refresh() and
                // the field stays empty.
                currentProvince = item;
                currentCity = "";
                currentCounty = "";

                if (cityMap.get(item) != null) {
                    cityWheelView.refresh(Arrays.asList(cityMap.get(item)));
                    cityWheelView.setSeletion(cityMap.get(item).length / 2);
                    currentCity = cityMap.get(item)[cityMap.get(item).length / 2];

                    if (countyMap.get(currentProvince + currentCity) != null) {
                        countyWheelView.refresh(Arrays.asList(countyMap.get(currentProvince + currentCity)));
                        countyWheelView.setSeletion(countyMap.get(currentProvince + currentCity).length / 2);
                        currentCounty = countyMap.get(currentProvince + currentCity)[countyMap.get(currentProvince + currentCity).length / 2];
                    } else {
                        countyWheelView.refresh();
                    }
                } else {
                    cityWheelView.refresh();
                    countyWheelView.refresh();
                }
            }
        });

        // 显示全市列表
        cityWheelView.setDivideLineColor(getResources().getColor(R.color.line_color));
        cityWheelView.setTextFocusColor(getResources().getColor(R.color.main_text_color));
        cityWheelView.setTextOutsideColor(getResources().getColor(R.color.other_text_color));
        cityWheelView.setTextSize(18);
        cityWheelView.setFontFace(DisplayUtil.getFontFace());
        cityWheelView.setOffset(4);
        cityWheelView.setTextPadding(0, DisplayUtil.dp2px(this, 5), 0, DisplayUtil.dp2px(this, 5));
        // The initial city list is the third province's, selected at index 0, unlike the middle
        // index used after a province change.
        cityWheelView.setItems(Arrays.asList(cityMap.get(allProvince[2])));
        cityWheelView.setSeletion(0);
        currentCity = cityMap.get(allProvince[2])[0];
        cityWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Builds the county key from currentProvince, so it relies on the province
                // listener or the dialog setup having set it; the county wheel again jumps to its
                // middle entry.
                currentCity = item;
                currentCounty = "";

                if (countyMap.get(currentProvince + item) != null) {
                    countyWheelView.refresh(Arrays.asList(countyMap.get(currentProvince + item)));
                    countyWheelView.setSeletion(countyMap.get(currentProvince + item).length / 2);
                    currentCounty = countyMap.get(currentProvince + item)[countyMap.get(currentProvince + item).length / 2];
                } else {
                    countyWheelView.refresh();
                }
            }
        });

        // 显示全县列表
        countyWheelView.setDivideLineColor(getResources().getColor(R.color.line_color));
        countyWheelView.setTextFocusColor(getResources().getColor(R.color.main_text_color));
        countyWheelView.setTextOutsideColor(getResources().getColor(R.color.other_text_color));
        countyWheelView.setTextSize(18);
        countyWheelView.setFontFace(DisplayUtil.getFontFace());
        countyWheelView.setOffset(4);
        countyWheelView.setTextPadding(0, DisplayUtil.dp2px(this, 5), 0, DisplayUtil.dp2px(this, 5));
        // The initial county list belongs to the third province's first city, matching the initial
        // city selection.
        countyWheelView.setItems(Arrays.asList(countyMap.get(allProvince[2] + cityMap.get(allProvince[2])[0])));
        countyWheelView.setSeletion(0);
        currentCounty = countyMap.get(allProvince[2] + cityMap.get(allProvince[2])[0])[0];
        countyWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                currentCounty = item;
            }
        });

        asureTextView.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);

        // The content view and window settings are applied after show(); the picker sits at the
        // bottom at full window width.
        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true); // 在指定的控件外点击时,关闭Dialog
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 设置Dialog的位置
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 文字提示框
     */
    private void showTextDialog(String title, String text) {
        // Replaces the dialog field with a message box that back and outside touches cannot close,
        // so its button is the only way out.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_text, null);

        dialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        dialogTitleTextView = view.findViewById(R.id.dialog_title_textview);
        dialogContentTextView = view.findViewById(R.id.dialog_content_textview);
        dialogAsureButton = view.findViewById(R.id.dialog_asure_button);
        dialogTitleTextView.setText(title);
        dialogContentTextView.setText(text);
        dialogAsureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acknowledging any result, success or failure, clears every input and the area
                // selection, so an area must be picked again before the next apply.
                nameEditText.setText("");
                telephoneEditText.setText("");
                cityTextView.setText("未选择");
                addressEditText.setText("");
                currentProvince = "";
                currentCity = "";
                currentCounty = "";
                isCheckArea = false;
                dismissDialog();
            }
        });

        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false); // 按返回键不关闭Dialog
        dialog.setCanceledOnTouchOutside(false); // 在控件外点击时,不关闭Dialog
        // Width is the window width minus 30dp on each side.
        dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this) - DisplayUtil.dp2px(this, 30) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 关闭对话框
     */
    private void dismissDialog() {
        // 关闭对话框
        if (this.dialog != null && this.dialog.isShowing()) {
            // Closes only the dialog most recently stored in the field, whether the area picker or
            // a text dialog.
            this.dialog.dismiss();
        }
    }

    /**
     * 申请优惠码
     */
    private void apply(String name, String telephone, String city, String address) {
        // Checks in order and reports only the first problem as a toast: blank name, telephone
        // rejected by CodeUtil.isMobileNumber, no confirmed area, blank address. The city argument
        // is the cityTextView text, the province, city and county names joined without separators.
        if (name.trim().length() == 0) {
            Toast.makeText(this, "请输入持卡人姓名", Toast.LENGTH_SHORT).show();
        } else if (!CodeUtil.isMobileNumber(telephone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (!isCheckArea) {
            Toast.makeText(this, "请选择省市", Toast.LENGTH_SHORT).show();
        } else if (address.trim().length() == 0) {
            Toast.makeText(this, "请输入小区名称", Toast.LENGTH_SHORT).show();
        } else {
            showLoadingDialog("提交中...");
            // The user id comes from the cache, -1 when none is stored; SyncHelper takes the
            // telephone after city and address, and its reply arrives later in onHandleReceive.
            SyncHelper.addDiscountCode(CacheUtil.getInt(this, "USER_ID", -1), name, city, address, telephone, handler);
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the page controls and the area dialog's confirm and cancel
        // labels, told apart by view id.
        switch (v.getId()) {
            case R.id.back_layout: // 返回
                finish();
                break;

            case R.id.apply_record_textview: // 申请记录
                startActivity(new Intent(ApplyDiscountCodeActivity.this, ApplyRecordActivity.class));
                break;

            case R.id.city_layout: // 弹出对话框
                showChooseAreaDialog();
                break;

            case R.id.apply_button: // 申请优惠码
                apply(
                        nameEditText.getText().toString(),
                        telephoneEditText.getText().toString(),
                        cityTextView.getText().toString(),
                        addressEditText.getText().toString());
                break;

            case R.id.asure_textview: // 确定
                // Joins whatever names are current, so a city without counties yields province
                // plus city only.
                isCheckArea = true;
                cityTextView.setText(currentProvince + currentCity + currentCounty);
                dismissDialog();
                break;

            case R.id.cancel_textview: // 取消
                // Cancel leaves isCheckArea and cityTextView as they were, while the current
                // fields keep any values set by scrolling.
                dismissDialog();
                break;
        }
    }
}
