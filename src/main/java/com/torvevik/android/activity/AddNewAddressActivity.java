/*
 * Collects a new shipping address from a form, lets the user pick province, city and county from
 * three linked wheels, and submits it through SyncHelper.addAddress. onCreate loads the region
 * tree from the city.json asset into allProvince, cityMap and countyMap before wiring the views.
 * The picker dialog reads those maps and writes the user's choice into currentProvince,
 * currentCity and currentCounty; the confirm click copies them into the area text and sets
 * isCheckArea. Server replies arrive in onHandleReceive, which on success returns the saved item
 * to the caller through setResult, and on message 301 tries one automatic re-login from cached
 * credentials.
 */
package com.torvevik.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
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
import com.torvevik.android.base.BaseActivity;
import com.torvevik.android.constant.HandlerConstant;
import com.torvevik.android.entity.AddressItem;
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

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout;
	private Button setDefaultButton;
	private EditText nameEditText, phoneNumberEditText, addressDetailEditText;
	private TextView saveTextView, addressAreaNoteTextView;
	private LinearLayout addressAreaLayout;
	private LinearLayout ll_default_address;//默认地址部分

	private JSONObject jsonObject;
	/**
	 * Province names in file order; index 2 is the province the picker starts on.
	 */
	private String[] allProvince;
	/**
	 * Keyed by province name. countyMap is keyed by province name followed by city name, so cities
	 * with the same name in different provinces keep their own lists.
	 */
	private Map<String, String[]> cityMap = new HashMap<String, String[]>();
	private Map<String, String[]> countyMap = new HashMap<String, String[]>();
	private AlertDialog dialog;
	private WheelView provinceWheelView, cityWheelView, countyWheelView;
	private TextView asureTextView, cancelTextView;
	/**
	 * Selection maintained by the wheel listeners and joined without separators into the area text
	 * on confirm.
	 */
	private String currentProvince = "", currentCity = "", currentCounty = "";

	/**
	 * isDefault drives the checkbox image and isDefault1 mirrors it; isDefault1 is the value sent.
	 * Both start true, so a new address is the default unless the user toggles it off.
	 */
	private boolean isDefault = true;
	private boolean isDefault1 = true;
	/**
	 * Set only by confirming the area dialog, and never cleared by cancelling; saveAddress refuses
	 * to submit until it is true.
	 */
	private boolean isCheckArea = false;
	/**
	 * Built in saveAddress and handed back to the caller in back(); it stays null until a save
	 * passes validation.
	 */
	private AddressItem item;
	
	/**
	 * Guards message 301 so the automatic re-login is attempted at most once per activity
	 * instance; nothing resets it.
	 */
	private boolean isLogin = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_new_address);
		// initData fills the region tables that showChooseAreaDialog later indexes, so it runs
		// before any view can open the dialog.
		initData();
		initView();
	}
	
	@Override
	protected void onHandleReceive(Message msg) {
		switch (msg.what) {
		// Success dismisses the spinner and returns the saved item to the caller through back().
		case HandlerConstant.ADD_ADDRESS_SUCCEED:
			dismissLoadingDialog();
			Toast.makeText(AddNewAddressActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
			back();
			break;

		case HandlerConstant.ADD_ADDRESS_FAILED:
			dismissLoadingDialog();
			Toast.makeText(AddNewAddressActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
			break;
			
		// Codes 0, 1 and 2 and the third-party constants report the outcome of the re-login
		// requests started under case 301, which pass this activity's handler.
		case 0:
		case HandlerConstant.LOGIN_THIRD_PART_SUCCESSFUL:
			dismissLoadingDialog();
			Toast.makeText(AddNewAddressActivity.this, "重新登录成功", Toast.LENGTH_SHORT).show();
			break;

		// A failed re-login opens MyLoginActivity with action relogin, without finishing this
		// activity.
		case 1:
			dismissLoadingDialog();
			Toast.makeText(AddNewAddressActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(this,MyLoginActivity.class);
			intent.setAction("relogin");
			startActivity(intent);
			break;

		case 2:
		case HandlerConstant.LOGIN_THIRD_PART_FAILED:
			dismissLoadingDialog();
			Toast.makeText(AddNewAddressActivity.this, "重新登录失败", Toast.LENGTH_SHORT).show();
			Intent intent2 = new Intent(this,MyLoginActivity.class);
			intent2.setAction("relogin");
			startActivity(intent2);
			break;
			
		// The first 301 tries, in order: a cached UID triggers authorizeLogin with no spinner.
		// Otherwise a cached phone and password trigger a password login behind a loading dialog.
		// With neither, the login screen opens with action login. An empty cached string counts as
		// absent.
		case 301:
			dismissLoadingDialog();
			if(isLogin){
				isLogin = false;
				if(!CacheUtil.getString(this, "UID", "").equals("")){
					SyncHelper.authorizeLogin(this, CacheUtil.getString(this, "UID", ""), handler);
				}else if(!CacheUtil.getString(this, "TELEPHONE", "").equals("") 
						&& !CacheUtil.getString(this, "PASSWD", "").equals("")){
					Toast.makeText(this, "用户未登录，正在重新登录", Toast.LENGTH_SHORT).show();
					showLoadingDialog("重新登录中...");
					SyncHelper.login(this, CacheUtil.getString(this, "TELEPHONE", ""), 
							CacheUtil.getString(this, "PASSWD", ""), handler);
				}else{
					Intent intent3 = new Intent(this,MyLoginActivity.class);
					intent3.setAction("login");
					startActivity(intent3);
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Reads city.json, decoded as GB2312, into province, city and county arrays. A city without an
	 * a array is skipped by continue and gets no countyMap entry. A province without a c array
	 * gets no cityMap entry, though its name stays in allProvince. Any other parse error is only
	 * printed, leaving the tables filled up to that point.
	 */
	private void initData(){
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = getAssets().open("city.json");
			int len = -1;
			byte[] by = new byte[is.available()];
			while((len = is.read(by)) != -1){
				sb.append(new String(by, 0, len, "gb2312"));
			}
			is.close();
			jsonObject = new JSONObject(sb.toString());
			JSONArray jsonArray = jsonObject.getJSONArray("citylist");
			allProvince = new String[jsonArray.length()];
			for(int i = 0; i < jsonArray.length(); i ++){
				JSONObject jsonP = jsonArray.getJSONObject(i);
				String provStr = jsonP.getString("p");
				allProvince[i] = provStr;
				JSONArray jsonCity = null;
				try {
					jsonCity = jsonP.getJSONArray("c");
				} catch (Exception e) {
					continue;
				}
				String[] allCity = new String[jsonCity.length()];
				for(int c = 0; c < jsonCity.length(); c ++){
					JSONObject jsonCy = jsonCity.getJSONObject(c);
					String cityStr = jsonCy.getString("n");
					allCity[c] = cityStr;
					JSONArray jsonArea = null;
					try {
						jsonArea = jsonCy.getJSONArray("a");
					} catch (Exception e) {
						continue;
					}
					String[] allArea = new String[jsonArea.length()];
					for(int a = 0; a < jsonArea.length(); a ++){
						JSONObject jsonAa = jsonArea.getJSONObject(a);
						String areaStr = jsonAa.getString("s");
						allArea[a] = areaStr;
					}
					// Example: province P with city C is stored under key P+C, the same
					// concatenation the wheel listeners use to look counties up.
					countyMap.put(provStr + cityStr, allArea);
				}
				cityMap.put(provStr, allCity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only the extracted arrays and maps are kept; the parsed tree is released.
		jsonObject = null;
	}
	
	private void initView(){
		backLayout = (LinearLayout) findViewById(R.id.back_layout);
		setDefaultButton = (Button) findViewById(R.id.set_default_button);
		nameEditText = (EditText) findViewById(R.id.name_edittext);
		phoneNumberEditText = (EditText) findViewById(R.id.phone_number_edittext);
		addressDetailEditText = (EditText) findViewById(R.id.address_detail_edittext);
		saveTextView = (TextView) findViewById(R.id.save_textview);
		addressAreaNoteTextView = (TextView) findViewById(R.id.address_area_note_textview);
		addressAreaLayout = (LinearLayout) findViewById(R.id.address_area_layout);
		ll_default_address = (LinearLayout) findViewById(R.id.ll_default_address);
		ll_default_address.setOnClickListener(this);
		setDefaultButton.setOnClickListener(this);

		backLayout.setOnClickListener(this);
		saveTextView.setOnClickListener(this);
		addressAreaLayout.setOnClickListener(this);
	}
	
	/**
	 * Checks run in order and stop at the first failure with a toast: a non-blank name, a phone
	 * accepted by CodeUtil.isMobileNumber, a confirmed area, and a non-blank detail. Only when all
	 * pass is the loading dialog shown and the request sent. The reply comes back as
	 * ADD_ADDRESS_SUCCEED or ADD_ADDRESS_FAILED.
	 */
	private void saveAddress(){
		if(nameEditText.getText().toString().trim().length() == 0){
			Toast.makeText(this, "姓名不能为空！", Toast.LENGTH_SHORT).show();
		}else if(!CodeUtil.isMobileNumber(phoneNumberEditText.getText().toString().trim())){
			Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
		}else if(isCheckArea == false){
			Toast.makeText(this, "请选择省市区县！", Toast.LENGTH_SHORT).show();
		}else if(addressDetailEditText.getText().toString().trim().length() == 0){
			Toast.makeText(this, "详细地址不能为空！", Toast.LENGTH_SHORT).show();
		}else{
			showLoadingDialog("保存中...");
			// The same trimmed text that was validated is sent.
			item = new AddressItem(nameEditText.getText().toString().trim(), 
					phoneNumberEditText.getText().toString().trim(), 
					addressAreaNoteTextView.getText().toString(), 
					addressDetailEditText.getText().toString().trim(), isDefault1);
			Log.e("isDefalt-->", String.valueOf(isDefault1));
			SyncHelper.addAddress(item, handler);
		}
	}
	
	/**
	 * Puts the saved item under extra key item with result code ADDRESS_ADD, then finishes. The
	 * back button calls finish() alone, so no result is set on that path.
	 */
	private void back(){
		Intent intent = new Intent(this, AddressManageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", item);
		intent.putExtras(bundle);
		setResult(AddressManageActivity.ADDRESS_ADD, intent);
		finish();
	}
	
	/**
	 * Builds a new dialog on each call, replacing the dialog and wheel fields. It starts on
	 * province index 2, that province's first city and that city's first county, writing each to
	 * the current fields so that confirming without scrolling still gives a full selection. These
	 * initial lookups require at least three provinces, and map entries for the province and city
	 * at those positions.
	 */
	private void showChooseAreaDialog(){
		View view = LayoutInflater.from(AddNewAddressActivity.this).inflate(R.layout.dialog_choose_area, null);
		dialog = new AlertDialog.Builder(this, R.style.ActionSheetDialogStyle).create();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.show();
		asureTextView = (TextView) view.findViewById(R.id.asure_textview);
		cancelTextView = (TextView) view.findViewById(R.id.cancel_textview);
		provinceWheelView = (WheelView) view.findViewById(R.id.province_wheelview);
		cityWheelView = (WheelView) view.findViewById(R.id.city_wheelview);
		countyWheelView = (WheelView) view.findViewById(R.id.county_wheelview);
		
		provinceWheelView.setDivideLineColor(getResources().getColor(R.color.line_color));
		provinceWheelView.setTextFocusColor(getResources().getColor(R.color.main_text_color));
		provinceWheelView.setTextOutsideColor(getResources().getColor(R.color.other_text_color));
		provinceWheelView.setTextSize(18);
		provinceWheelView.setFontFace(DisplayUtil.getFontFace());
		provinceWheelView.setOffset(4);
		provinceWheelView.setTextPadding(0, DisplayUtil.dp2px(this, 5), 0, DisplayUtil.dp2px(this, 5));
		provinceWheelView.setItems(Arrays.asList(allProvince));
		provinceWheelView.setSeletion(2);
		currentProvince = allProvince[2];
		// Changing province clears city and county, then reloads the city wheel on its middle
		// entry and cascades to that city's counties, also centred. Example: a province with 5
		// cities selects index 5 / 2 = 2, the third city. Without city or county data the lower
		// wheels are emptied and the matching current fields stay blank.
		provinceWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				currentProvince = item;
				currentCity = "";
				currentCounty = "";
				if(cityMap.get(item) != null){
					cityWheelView.refresh(Arrays.asList(cityMap.get(item)));
					cityWheelView.setSeletion((cityMap.get(item).length / 2));
					currentCity = cityMap.get(item)[cityMap.get(item).length / 2];
					if(countyMap.get(currentProvince + currentCity) != null){
						countyWheelView.refresh(Arrays.asList(countyMap.get(currentProvince + currentCity)));
						countyWheelView.setSeletion((countyMap.get(currentProvince + currentCity).length / 2));
						currentCounty = countyMap.get(currentProvince + currentCity)[countyMap.get(currentProvince + currentCity).length / 2];
					}else{
						countyWheelView.refresh();
					}
				}else{
					cityWheelView.refresh();
					countyWheelView.refresh();
				}
			}
		});
		
		cityWheelView.setDivideLineColor(getResources().getColor(R.color.line_color));
		cityWheelView.setTextFocusColor(getResources().getColor(R.color.main_text_color));
		cityWheelView.setTextOutsideColor(getResources().getColor(R.color.other_text_color));
		cityWheelView.setTextSize(18);
		cityWheelView.setFontFace(DisplayUtil.getFontFace());
		cityWheelView.setOffset(4);
		cityWheelView.setTextPadding(0, DisplayUtil.dp2px(this, 5), 0, DisplayUtil.dp2px(this, 5));
		cityWheelView.setItems(Arrays.asList(cityMap.get(allProvince[2])));
		cityWheelView.setSeletion(0);
		currentCity = cityMap.get(allProvince[2])[0];
		// Counties are looked up under currentProvince + city, so this relies on the province
		// listener having already set currentProvince. The county wheel is centred the same way.
		cityWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				currentCity = item;
				currentCounty = "";
				if(countyMap.get(currentProvince + item) != null){
					countyWheelView.refresh(Arrays.asList(countyMap.get(currentProvince + item)));
					countyWheelView.setSeletion((countyMap.get(currentProvince + item).length / 2));
					currentCounty = countyMap.get(currentProvince + item)[countyMap.get(currentProvince + item).length / 2];
				}else{
					countyWheelView.refresh();
				}
			}
		});
		
		countyWheelView.setDivideLineColor(getResources().getColor(R.color.line_color));
		countyWheelView.setTextFocusColor(getResources().getColor(R.color.main_text_color));
		countyWheelView.setTextOutsideColor(getResources().getColor(R.color.other_text_color));
		countyWheelView.setTextSize(18);
		countyWheelView.setFontFace(DisplayUtil.getFontFace());
		countyWheelView.setOffset(4);
		countyWheelView.setTextPadding(0, DisplayUtil.dp2px(this, 5), 0, DisplayUtil.dp2px(this, 5));
		countyWheelView.setItems(Arrays.asList(countyMap.get(allProvince[2] + cityMap.get(allProvince[2])[0])));
		countyWheelView.setSeletion(0);
		currentCounty = countyMap.get(allProvince[2] + cityMap.get(allProvince[2])[0])[0];
		countyWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
			@Override
			public void onSelected(int selectedIndex, String item) {
				currentCounty = item;
			}
		});
		
		// Both buttons route to this activity's onClick, which tells them apart by view id.
		asureTextView.setOnClickListener(this);
		cancelTextView.setOnClickListener(this);
		
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// Full window width, with height fitted to the content.
		dialog.getWindow().setLayout(DisplayUtil.getWindowWidth(this), LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view);
	}
	
	/**
	 * Does nothing when no dialog has been built yet or it is already hidden.
	 */
	private void dismissChosseAreaDialog(){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			finish();
			break;
		case R.id.save_textview:
			saveAddress();
			break;
		case R.id.address_area_layout:
			showChooseAreaDialog();
			break;
		// The button and its surrounding row both flip the flag; the drawable then shows the new
		// state.
		case R.id.set_default_button:
		case R.id.ll_default_address:
			isDefault = !isDefault;
			if(isDefault){
				setDefaultButton.setBackground(getResources().getDrawable(R.drawable.checked));
				isDefault1 = true;
			}else{
				setDefaultButton.setBackground(getResources().getDrawable(R.drawable.unchecked));
				isDefault1 = false;
			}
			break;
		// Confirm joins the three names with no separator into the area text that saveAddress
		// sends, and unlocks the area check. A wheel that had no data contributes an empty part.
		case R.id.asure_textview:
			isCheckArea = true;
			addressAreaNoteTextView.setText(currentProvince + currentCity + currentCounty);
			dismissChosseAreaDialog();
			break;
		case R.id.cancel_textview:
			dismissChosseAreaDialog();
			break;
		default:
			break;
		}
	}
}
