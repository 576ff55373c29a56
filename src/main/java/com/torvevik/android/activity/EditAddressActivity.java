/*
 * Edits one saved delivery address: the AddressItem and its list position arrive in the launching
 * intent, and a bundled city.json asset is parsed once into province, city and county arrays that
 * feed a three-wheel picker dialog. Wheel listeners keep currentProvince, currentCity and
 * currentCounty in step, and confirming writes them into the area text. Saving validates the form
 * field by field, writes each value into the item and sends it through SyncHelper. The shared
 * handler gets the result: success returns the item and position to the caller, and a
 * not-logged-in reply starts one automatic re-login attempt.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvevik.android.R;
import com.torvevik.android.application.MyApplication;
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.AddressItem;
import com.torvevik.android.server.SyncHelper;
import com.torvevik.android.tools.CacheUtil;
import com.torvevik.android.tools.DisplayUtil;
import com.torvevik.android.tools.VerifyUtil;
import com.torvevik.android.view.WheelView;

import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout; // 返回布局
	private LinearLayout ll_default_address;// 设为默认地址点击区域
	private Button setDefaultButton; // 设为默认按钮
	private EditText nameEditText; // 姓名
	private EditText phoneNumberEditText; // 手机号编辑
	private TextView addressAreaNoteTextView; // 地址区域
	private LinearLayout addressAreaLayout; // 地址区域选择布局
	private EditText addressDetailEditText; // 详细地址
	private TextView saveTextView; // 保存
	
	private AddressItem item;// 地址对象
	/**
	 * Read from the intent with a default of -1 and handed back unchanged in back(), so the caller
	 * can find which list row to replace.
	 */
	private int position;// 记录当前地址在地址列表中的位置
	private JSONObject jsonObject; // json数据对象
	private String[] allProvince; // 所有省
	/**
	 * Province name to its city names; a province whose JSON entry has no "c" array gets no key
	 * here.
	 */
	private Map<String, String[]> cityMap = new HashMap<String, String[]>(); // 城市map
	private Map<String, String[]> countyMap = new HashMap<String, String[]>(); // 区县map
	/**
	 * Picker state; the wheel listeners reset the lower levels to "" before refilling them, so a
	 * province without cities yields only the province name on confirm.
	 */
	private String currentProvince = "";
	private String currentCity = "";
	private String currentCounty = "";
	
	private WheelView provinceWheelView; // 省
	private WheelView cityWheelView; // 市
	private WheelView countyWheelView; // 区县
	private TextView cancelTextView; // 取消
	private TextView asureTextView; // 确定
	private AlertDialog dialog; // 对话框
	private boolean isDefaultEditable = false; // 是否可以设置默认地址
	
	// 重新登录
	private boolean isLogin = true;
	/**
	 * 20 and 21 are the save results; 301 means the session is not logged in; 0/328, 1 and 2/329 are the
	 * results of the re-login started here.
	 */
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		case HandlerConstant.CHANGE_ADDRESS_SUCCEED:
			dismissLoadingDialog();
			Toast.makeText(EditAddressActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
			back();
			break;
		case HandlerConstant.CHANGE_ADDRESS_FAILED:
			dismissLoadingDialog();
			Toast.makeText(EditAddressActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
			break;
		case 301:
			dismissLoadingDialog();
			if (isLogin) {
				isLogin = false;
				// Tries credentials in order: a cached UID goes to authorizeLogin, else a cached
				// telephone plus password goes to login, else the login screen opens with action
				// "login". An empty string means the value is absent.
				if (!CacheUtil.getString(this, "UID", "")
						.equals("")) {
					SyncHelper.authorizeLogin(
							this,
							CacheUtil.getString(this, "UID",
									""), handler);
				} else if ((!CacheUtil.getString(this,
								"TELEPHONE", "")
								.equals(""))
								&& (!CacheUtil.getString(this,
										"PASSWD", "")
										.equals(""))) {
					Toast.makeText(this, "用户未登录，正在重新登录",
							Toast.LENGTH_SHORT).show();
					showLoadingDialog("重新登录中...");
					SyncHelper.login(this, CacheUtil.getString(this,
							"TELEPHONE", ""), CacheUtil
							.getString(this, "PASSWD", ""),
							handler);
				} else {
					Intent intent = new Intent(this, MyLoginActivity.class);
					intent.setAction("login");
					startActivity(intent);
				}
			}
			break;
		// Both failure branches below open the login screen with action "relogin", unlike the
		// "login" action used when no credentials were cached.
		case 0:
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(EditAddressActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			dismissLoadingDialog();
			Toast.makeText(EditAddressActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this, MyLoginActivity.class);
			intent.setAction("relogin");
			startActivity(intent);
			break;
		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(EditAddressActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent it = new Intent(this, MyLoginActivity.class);
			it.setAction("relogin");
			startActivity(it);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		// initData must run before initView, which reads item to fill the fields.
		initData();
		initView();
	}
	
	// 获取地址对象
	private void initData(){
		// The caller must supply an AddressItem under "item"; without one, item.isDefault() on the
		// next lines throws.
		item = (AddressItem) getIntent().getSerializableExtra("item");
		position = getIntent().getIntExtra("position", -1);
		isDefaultEditable = !item.isDefault();
		
		try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("city.json");
            // The buffer is sized from available(), and the loop keeps reading until end of
            // stream. Each chunk is decoded as GB2312 and appended.
            byte[] by = new byte[is.available()];
            int len = -1;
            while((len = is.read(by)) != -1){
                sb.append(new String(by, 0, len, "gb2312"));
            }
            is.close();
            jsonObject = new JSONObject(sb.toString());
            JSONObject jsonP;
            JSONObject jsonCy;
            JSONObject jsonAa;
            JSONArray jsonArray = jsonObject.getJSONArray("citylist");//城市的json文件
            JSONArray jsonCity;
            JSONArray jsonArea;
            allProvince = new String[jsonArray.length()];
            String areaStr;//区或县name
            for(int i = 0; i < jsonArray.length(); i++) {
                jsonP =(JSONObject) jsonArray.getJSONObject(i);
                String provStr = jsonP.getString("p");//省份name
                allProvince[i] = provStr;
                try {
                    // A province with no "c" array skips to the next one, so it has a name in
                    // allProvince but no entry in cityMap.
                    jsonCity = jsonP.getJSONArray("c");
                }catch (Exception e){
                    continue;
                }
                String[] allCity = new String[jsonCity.length()];
                for(int c = 0; c < jsonCity.length(); c++) {
                    jsonCy = jsonCity.getJSONObject(c);
                    String cityStr = jsonCy.getString("n");//城市name
                    allCity[c] = cityStr;
                    try{
                        // A city with no "a" array keeps its name in allCity but gets no countyMap
                        // entry.
                        jsonArea = jsonCy.getJSONArray("a");
                    }catch (Exception e){
                        continue;
                    }
                    String[] allArea = new String[jsonArea.length()];
                    for(int a = 0; a < jsonArea.length(); a++){
                        jsonAa = jsonArea.getJSONObject(a);
                        areaStr = jsonAa.getString("s");//区或县name
                        allArea[a] = areaStr;
                    }
                    // Counties are keyed by province name followed by city name, so cities with
                    // the same name in different provinces keep their own lists.
                    countyMap.put(provStr + cityStr,allArea);
                }
                cityMap.put(provStr,allCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// Only the extracted arrays and maps are kept; the parsed tree is dropped.
		jsonObject = null;
	}
	
	// 初始化视图
	private void initView(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		setDefaultButton = (Button) findViewById(R.id.set_default_button);
		nameEditText = (EditText) findViewById(R.id.name_edittext);
		phoneNumberEditText = (EditText) findViewById(R.id.phone_number_edittext);
		addressDetailEditText = (EditText) findViewById(R.id.address_detail_edittext);
		saveTextView = (TextView) findViewById(R.id.save_textview);
		addressAreaNoteTextView = (TextView) findViewById(R.id.address_area_note_textview);
		addressAreaLayout = (LinearLayout) findViewById(R.id.address_area_layout);
		ll_default_address=(LinearLayout) findViewById(R.id.ll_default_address);
		
		// 显示信息
		nameEditText.setText(item.getName());
		phoneNumberEditText.setText(item.getPhoneNumber());
		addressDetailEditText.setText(item.getAddressDetail());
		addressAreaNoteTextView.setText(item.getAddressArea());
		if(item.isDefault()){
			setDefaultButton.setBackground(getResources().getDrawable(R.drawable.checked));
		}else{
			setDefaultButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
		}
		// 点击事件
		backLayout.setOnClickListener(this);
		ll_default_address.setOnClickListener(this);
		setDefaultButton.setOnClickListener(this);
		saveTextView.setOnClickListener(this);
		addressAreaLayout.setOnClickListener(this);
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout: // 返回
			finish();
			break;
		case R.id.save_textview: // 保存
			saveAddress();
			break;
		case R.id.address_area_layout: // 地址区域选择布局
			showChooseAreaDialog();
			break;
		// This row and the button below do the same toggle. The flag changes on the item at once,
		// but it reaches the server only through saveAddress.
		case R.id.ll_default_address:
			item.setIsDefault(!item.isDefault());
			if (item.isDefault()) {
				setDefaultButton.setBackground(getResources().getDrawable(
						R.drawable.checked));
			} else {
				setDefaultButton.setBackground(getResources().getDrawable(
						R.drawable.unchecked));
			}
			break;
		case R.id.set_default_button: // 设为默认按钮
			item.setIsDefault(!item.isDefault());
			if (item.isDefault()) {
				setDefaultButton.setBackground(getResources().getDrawable(
						R.drawable.checked));
			} else {
				setDefaultButton.setBackground(getResources().getDrawable(
						R.drawable.unchecked));
			}
			break;
		// The confirm and cancel views belong to the picker dialog, and showChooseAreaDialog
		// registers this same listener on them. The three names are joined with no separator, e.g.
		// "A" + "B" + "C" gives "ABC".
		case R.id.asure_textview: // 点击确定
			addressAreaNoteTextView.setText(currentProvince + currentCity
					+ currentCounty);
			dismissChosseAreaDialog();
			break;
		case R.id.cancel_textview: // 点击取消
			dismissChosseAreaDialog();
			break;
		}
	}

	// 保存地址
	private void saveAddress() {
		// Checks run in form order and stop at the first failure. Each passing value is written
		// into item before the next check, so a later failure leaves earlier fields already
		// updated locally but sends nothing.
		if (nameEditText.getText().toString().trim().length() == 0) {
			Toast.makeText(EditAddressActivity.this, "姓名不能为空！",
					Toast.LENGTH_SHORT).show();
		} else {
			// The same trimmed text that was checked above is what gets stored.
			item.setName(nameEditText.getText().toString().trim());
			// The phone number is checked and stored untrimmed, unlike the name and the detail.
			if (!VerifyUtil.isMobileNO(phoneNumberEditText.getText().toString())) {
				Toast.makeText(EditAddressActivity.this, "非法的手机号！",
						Toast.LENGTH_SHORT).show();
			} else {
				item.setPhoneNumber(phoneNumberEditText.getText().toString());
				if (addressAreaNoteTextView.getText().toString().trim()
						.length() == 0) {
					Toast.makeText(EditAddressActivity.this, "请选择省市区县！",
							Toast.LENGTH_SHORT).show();
				} else {
					item.setAddressArea(addressAreaNoteTextView.getText()
							.toString());
					if (addressDetailEditText.getText().toString().trim()
							.length() == 0) {
						Toast.makeText(EditAddressActivity.this, "详细地址不能为空！",
								Toast.LENGTH_SHORT).show();
					} else {
						item.setAddressDetail(addressDetailEditText.getText()
								.toString().trim());
						showLoadingDialog("保存中...");
						// Only this call contacts the server; the reply arrives in onHandleReceive
						// as a save success or failure.
						SyncHelper.changeAddress(item,-1,handler); // 修改地址
					}
				}
			}
		}
	}
	
	// 返回事件
	private void back(){
		// Reached only on a successful save. The edited item and its original position go back
		// under result code ADDRESS_EDIT.
		Intent intent = new Intent(EditAddressActivity.this,
				AddressManageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", item);
		intent.putExtras(bundle);
		intent.putExtra("position", position);
		setResult(AddressManageActivity.ADDRESS_EDIT, intent);
		finish();
	}
	
	/**
	 * Builds a new dialog and inflates a new view on each call, so the wheel fields always point
	 * at the current dialog's views. The dialog is shown before its content view is set.
	 */
	private void showChooseAreaDialog() {
		View view = LayoutInflater.from(EditAddressActivity.this).inflate(
				R.layout.dialog_choose_area, null);

		dialog = new AlertDialog.Builder(EditAddressActivity.this,
				R.style.ActionSheetDialogStyle).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();

		asureTextView = (TextView) view.findViewById(R.id.asure_textview);
		cancelTextView = (TextView) view.findViewById(R.id.cancel_textview);
		provinceWheelView = (WheelView) view
				.findViewById(R.id.province_wheelview);
		cityWheelView = (WheelView) view.findViewById(R.id.city_wheelview);
		countyWheelView = (WheelView) view.findViewById(R.id.county_wheelview);

		provinceWheelView.setDivideLineColor(getResources().getColor(
				R.color.line_color));
		provinceWheelView.setTextFocusColor(getResources().getColor(
				R.color.main_text_color));
		provinceWheelView.setTextOutsideColor(getResources().getColor(
				R.color.normal_text_color));
		provinceWheelView.setTextSize(18);
		provinceWheelView.setFontFace(Typeface.createFromAsset(MyApplication
				.getContext().getAssets(), "min.ttf"));
		provinceWheelView.setOffset(4);
		provinceWheelView.setTextPadding(0,
				DisplayUtil.dp2px(EditAddressActivity.this, 5),
				0,
				DisplayUtil.dp2px(EditAddressActivity.this, 5));
		provinceWheelView.setItems(Arrays.asList(allProvince));
		// The initial choice is province index 2, its first city and that city's first county.
		// This needs at least three provinces, and province 2 must have a city with a county list,
		// or the lookups below fail.
		provinceWheelView.setSeletion(2);
		currentProvince = allProvince[2];
		provinceWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				currentProvince = item;
				currentCity = "";
				currentCounty = "";
				// On a province change the city wheel centres on index length / 2; with 5 cities
				// that is index 2. The county wheel then centres the same way on that city's list,
				// looked up by province name plus city name.
				if (cityMap.get(item) != null) {
					cityWheelView.refresh(Arrays.asList(cityMap.get(item)));
					cityWheelView.setSeletion((cityMap.get(item)).length / 2);
					currentCity = (cityMap.get(item))[(cityMap.get(item)).length / 2];
					if (countyMap.get(currentProvince + currentCity) != null) {
						countyWheelView
								.refresh(Arrays.asList(countyMap.get(currentProvince + currentCity)));
						countyWheelView.setSeletion((countyMap
								.get(currentProvince + currentCity)).length / 2);
						currentCounty = (countyMap.get(currentProvince + currentCity))[(countyMap
								.get(currentProvince + currentCity)).length / 2];
					} else {
						countyWheelView.refresh();
					}
				} else {
					cityWheelView.refresh();
					countyWheelView.refresh();
				}
			}
		});

		cityWheelView.setDivideLineColor(getResources().getColor(
				R.color.line_color));
		cityWheelView.setTextFocusColor(getResources().getColor(
				R.color.main_text_color));
		cityWheelView.setTextOutsideColor(getResources().getColor(
				R.color.normal_text_color));
		cityWheelView.setTextSize(18);
		cityWheelView.setFontFace(Typeface.createFromAsset(MyApplication
				.getContext().getAssets(), "min.ttf"));
		cityWheelView.setOffset(4);
		cityWheelView.setTextPadding(0,
				DisplayUtil.dp2px(EditAddressActivity.this, 5),
				0,
				DisplayUtil.dp2px(EditAddressActivity.this, 5));
		cityWheelView.setItems(Arrays.asList(cityMap.get(allProvince[2])));
		cityWheelView.setSeletion(0);
		currentCity = cityMap.get(allProvince[2])[0];
		cityWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				currentCity = item;
				currentCounty = "";
				// The county key joins the province currently held with the chosen city, matching
				// how initData built countyMap.
				if (countyMap.get(currentProvince + item) != null) {
					countyWheelView.refresh(Arrays.asList(countyMap.get(currentProvince + item)));
					countyWheelView.setSeletion((countyMap.get(currentProvince + item)).length / 2);
					currentCounty = (countyMap.get(currentProvince + item))[(countyMap.get(currentProvince + item)).length / 2];
				} else {
					countyWheelView.refresh();
				}
			}
		});

		countyWheelView.setDivideLineColor(getResources().getColor(
				R.color.line_color));
		countyWheelView.setTextFocusColor(getResources().getColor(
				R.color.main_text_color));
		countyWheelView.setTextOutsideColor(getResources().getColor(
				R.color.normal_text_color));
		countyWheelView.setTextSize(18);
		countyWheelView.setFontFace(Typeface.createFromAsset(MyApplication
				.getContext().getAssets(), "min.ttf"));
		countyWheelView.setOffset(4);
		countyWheelView.setTextPadding(0,
				DisplayUtil.dp2px(EditAddressActivity.this, 5),
				0,
				DisplayUtil.dp2px(EditAddressActivity.this, 5));
		countyWheelView.setItems(Arrays.asList(countyMap.get(allProvince[2] + cityMap
						.get(allProvince[2])[0])));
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
		// The dialog cannot be dismissed by back press or an outside touch, so it closes only
		// through the confirm or cancel handlers.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setLayout(
				DisplayUtil.getWindowWidth(EditAddressActivity.this),
				LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view);
	}

	private void dismissChosseAreaDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Accepts exactly 11 digits: a prefix of 13 with any digit, 15 with any digit but 4, or 18
	 * with 0 or 5 to 9, then 8 more digits. For example, 13812345678 matches and 15412345678 does
	 * not. The matcher is run twice, once for the printout and once for the return value.
	 */
	public static boolean isMobileNO(String mobiles) {
		Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");

		Matcher m = p.matcher(mobiles);
		System.out.println(m.matches() + "---");
		return m.matches();
	}
}
