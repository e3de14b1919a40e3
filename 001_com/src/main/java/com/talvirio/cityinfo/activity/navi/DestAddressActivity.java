/*
 * Lets the user pick a navigation destination by typing, speaking, choosing a past keyword or
 * address, or tapping a saved home or company place, then opens NaviMapActivity with that
 * destination and the current fix from LocationUtil. Typed text starts a suggestion query whose
 * JSON reply is posted to mHandler, which refills list2 and shows the result list. Pressing search
 * instead geocodes the whole text, opens the map, and reverse-geocodes the point so it can be
 * stored in the address history. Keyword and address histories come from two DAOs and are reloaded
 * in onCreate and onResume, while home and company coordinates live in shared preferences. Four
 * views share one screen area (lvSearchKey, rlHomeCompany, lvHistoryAddress, lvSearchResult), and
 * each handler chooses which of them are visible.
 */
package com.talvirio.cityinfo.activity.navi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.SearchRecentSuggestions;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.SharePreferenceUtil;
import com.talvirio.cityinfo.activity.db.dao.SearchDestAddressDaoImpl;
import com.talvirio.cityinfo.activity.db.dao.SearchKeyDaoImpl;
import com.talvirio.cityinfo.activity.db.model.SearchDestAddress;
import com.talvirio.cityinfo.activity.db.model.SearchKey;
import com.talvirio.cityinfo.activity.model.AddressResult;
import com.talvirio.cityinfo.activity.navi.lkdy.LocationUtil;
import com.talvirio.cityinfo.activity.navi.lkdy.SearchKeyAdapter;
import com.talvirio.cityinfo.activity.navi.speechset.JsonParser;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * ClassName: DestAddressActivity 
 * Description: 导航地址搜索界面
 */
public class DestAddressActivity extends Activity{
	
	private AutoCompleteTextView etDestAddress;
	private TextView tvSearch;
	private RequestQueue mRequestQueue;
	/**
	 * Holds the last forward-geocoded point; it is assigned inside the geocode response listener,
	 * not by the AsyncTask's own return path.
	 */
	private LatLng resultLatLng = null;
	/**
	 * Loading popup shown while a typed address is geocoded; the geocode success path, its catch
	 * block and its error listener each dismiss it.
	 */
	private PopupWindow popupWindow = null;
	private TopBarLayout topBarLayout;
	private LinearLayout llBack;
	private View bottomView;
	private LinearLayout llOutService;
	private LinearLayout llCarManager;
	private LinearLayout llVipcenter;
	private SearchRecentSuggestions suggestions = null;
	
	//搜索记录
	private ListView lvSearchResult;
	private ListView lvHistoryAddress;
	/**
	 * Address history rows as read from SearchDestAddressDaoImpl and then reversed, so the last
	 * row find() returned is at position 0. getSearchHistoryData replaces this list rather than
	 * refilling it, so a new SearchHistoryAdapter is built each time.
	 */
	List<SearchDestAddress> list = new ArrayList<SearchDestAddress>();
	SearchHistoryAdapter adapter = null;
	SearchAddressAdapter adapter2 = null;
	/**
	 * Suggestion rows behind adapter2. mHandler clears and refills this same list object, because
	 * adapter2 is bound to it once in initView and is never rebuilt.
	 */
	List<AddressResult> list2 = new ArrayList<AddressResult>();
	
	//选择添加到经常去的地方
	private TextView tvHomeAddressSet;
	private TextView tvCompanyAddressSet;
	private LinearLayout rlHomeCompany;
	/**
	 * Null means the place is unset. While either coordinate of a place is null, its row opens
	 * HomeOrCompanyAddressActivity instead of navigating.
	 */
	private String companyLatitude;//公司的地址纬度
	private String companyLongitude;//公司的地址经度
	private String homeLatitude;//家的地址纬度
	private String homeLongitude;//家的地址经度
	private LinearLayout llSetHomeLocation;
	private LinearLayout llSetCompanyLocation;
	private TextView homeLocationDelete;
	private TextView companyLocationDelete;
	/**
	 * Last reverse-geocoded address text, written by the getAddressByPoint response listener.
	 */
	private String address;
	/**
	 * Footer of lvHistoryAddress; tapping it opens a confirm popup for clearing the address
	 * history. footerView2 does the same for lvSearchKey.
	 */
	private AddressHistoryFooter footerView;
	private AddressHistoryFooter footerView2;
	
	//历史关键字
	private ListView lvSearchKey;
	/**
	 * Keyword history rows; like list, getSearchKeyData replaces this list and builds a new
	 * SearchKeyAdapter for it.
	 */
	private List<SearchKey> keyList = new ArrayList<SearchKey>();
	SearchKeyAdapter keyAdapter;
	private int ret = 0;
	
	//讯飞 语音识别
	// 语音识别对象
	private SpeechRecognizer mIat;
	// 语音识别UI
	private RecognizerDialog iatDialog;
	// 麦克风图标
	private ImageView ivTtsInput;
	/**
	 * Collects partial dictation results. It is emptied before each dictation so text from one
	 * session does not carry into the next, and it is copied into the field only when the last
	 * result arrives.
	 */
	private StringBuffer etAddressString = new StringBuffer();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dest_address);
		
		// Unhandled typed keys start a local search, per the platform's DEFAULT_KEYS_SEARCH_LOCAL
		// mode.
		setDefaultKeyMode(DEFAULT_KEYS_SEARCH_LOCAL); 
		// Read before the views exist, but applied last. Setting the text fires afterTextChanged,
		// which needs the lists, adapters and listeners that initView and initEvent create, and it
		// starts a suggestion search for the spoken address.
		String addressFromTts = getIntent().getStringExtra("et_search_address_from_tts");
		//初始化布局文件
		initView();
		initEvent();
		getSearchHistoryData();
		getSearchKeyData();
		if(addressFromTts != null && !"".equals(addressFromTts)) {
			etDestAddress.setText(addressFromTts);
		}
	}
	
	/**
	 * Reloads keyword history from the DAO and sets which view appears when the field gains focus.
	 * The footer is removed before it may be added again, so repeated calls from onCreate,
	 * onResume and a blank field do not stack footers. With no keywords, the home/company row and
	 * the address history are shown instead.
	 */
	private void getSearchKeyData() {
		keyList.clear();
		lvSearchKey.removeFooterView(footerView2);
		//显示搜索的历史记录
		SearchKeyDaoImpl searchDao = new SearchKeyDaoImpl(DestAddressActivity.this);
		keyList = searchDao.find();
		if(keyList.size() > 0) {
			lvSearchKey.addFooterView(footerView2);
			keyAdapter = new SearchKeyAdapter(DestAddressActivity.this, keyList);
			lvSearchKey.setAdapter(keyAdapter);
			// The focus listener is installed only when keywords exist. Once set, it stays in
			// place on later calls, even after the keyword list becomes empty.
			etDestAddress.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus) {
						// Focus on a blank field shows the keyword list alone. Focus on a field
						// that has text shows the home/company row and the address history.
						if(etDestAddress.getText().toString().trim().length() == 0) {
							lvSearchKey.setVisibility(View.VISIBLE);
							rlHomeCompany.setVisibility(View.GONE);
							lvHistoryAddress.setVisibility(View.GONE);
						} else {
							lvSearchKey.setVisibility(View.GONE);
							rlHomeCompany.setVisibility(View.VISIBLE);
							lvHistoryAddress.setVisibility(View.VISIBLE);
						}
					} else {
						// Losing focus while the keyword list is up switches back to the
						// home/company row and the address history.
						if(lvSearchKey.getVisibility()==View.VISIBLE) {
							lvSearchKey.setVisibility(View.GONE);
							rlHomeCompany.setVisibility(View.VISIBLE);
							lvHistoryAddress.setVisibility(View.VISIBLE);
						}
					}
					
				}
			});
		} else {
			lvSearchKey.setVisibility(View.GONE);
			rlHomeCompany.setVisibility(View.VISIBLE);
			lvHistoryAddress.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Loads stored destinations, newest-last rows first after the reverse. The footer and adapter
	 * are attached only when at least one row exists. The footer is removed first so that repeated
	 * calls from onCreate and onResume add it at most once.
	 */
	private void getSearchHistoryData() {
		list.clear();
		lvHistoryAddress.removeFooterView(footerView);
		//显示搜索的历史记录
		SearchDestAddressDaoImpl search = new SearchDestAddressDaoImpl(DestAddressActivity.this);
		list = search.find();
		Collections.reverse(list);
		if(list.size() > 0) {
			lvHistoryAddress.addFooterView(footerView);
			adapter = new SearchHistoryAdapter(DestAddressActivity.this, list);
			lvHistoryAddress.setAdapter(adapter);
		}
	}
	
	/**
	 * Finds the views and builds what the listeners depend on: the Volley queue, adapter2 bound to
	 * list2, both footers, and the speech recognizer and dialog, which both report to
	 * mInitListener. It also shows any saved home and company names, turning the matching delete
	 * label red when a name is set.
	 */
	private void initView() {
		mRequestQueue = Volley.newRequestQueue(this);
		lvSearchResult = (ListView) findViewById(R.id.lv_address_search_result_list);
		lvSearchKey = (ListView) findViewById(R.id.lv_address_search_key_list);
		adapter2 = new SearchAddressAdapter(DestAddressActivity.this, list2);
		lvSearchResult.setAdapter(adapter2);
		lvHistoryAddress = (ListView) findViewById(R.id.lv_history_address_search_result_list);
		footerView = new AddressHistoryFooter(DestAddressActivity.this);
		footerView2 = new AddressHistoryFooter(DestAddressActivity.this);
		tvSearch = (TextView) findViewById(R.id.cityinfo_map_tv_navi_toGslk);
		// Focus starts on the keyword list rather than on the address field, so the field's focus
		// listener does not fire as the screen opens.
		lvSearchKey.setFocusable(true);
		lvSearchKey.setFocusableInTouchMode(true);
		lvSearchKey.requestFocus();
		lvSearchKey.requestFocusFromTouch();
		etDestAddress = (AutoCompleteTextView) findViewById(R.id.et_search_address_cityinfo);
		topBarLayout = (TopBarLayout) findViewById(R.id.cityinfo_map_tblTopbar);
		topBarLayout.setBackBtnVisibility(View.GONE);
		llBack = (LinearLayout) findViewById(R.id.ll_top_back_image);
		llSetHomeLocation = (LinearLayout) findViewById(R.id.ll_address_search_home_set);
		llSetCompanyLocation = (LinearLayout) findViewById(R.id.ll_address_search_company_set);
		tvHomeAddressSet = (TextView) findViewById(R.id.tv_cityinfo_home_address);
		tvCompanyAddressSet = (TextView) findViewById(R.id.tv_cityinfo_company_address);
		rlHomeCompany = (LinearLayout) findViewById(R.id.cityinfo_map_ll_state);
		homeLocationDelete = (TextView) findViewById(R.id.tv_address_search_home_delete);
		companyLocationDelete = (TextView) findViewById(R.id.tv_address_search_company_delete);

		bottomView = findViewById(R.id.cityinfo_map_llBottom);
		llOutService = (LinearLayout) bottomView.findViewById(R.id.lay_travel_service);
		llCarManager = (LinearLayout) bottomView.findViewById(R.id.lay_use_manager_car);
		llVipcenter = (LinearLayout) bottomView.findViewById(R.id.lay_user_center);
		
		//获取已经获取的地址信息，显示在控件中
		String homeName = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "homeaddressname", null);
		String companyName = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "companyaddressname", null);
		if(homeName != null) {
			tvHomeAddressSet.setText(homeName);
			homeLocationDelete.setTextColor(getResources().getColor(R.color.RED));
		}
		if(companyName != null) {
			tvCompanyAddressSet.setText(companyName);
			companyLocationDelete.setTextColor(getResources().getColor(R.color.RED));
		}
		
		//讯飞
		ivTtsInput = (ImageView) findViewById(R.id.iv_mike_tts_input_dest);
		// Both speech objects share mInitListener, so an engine start failure from either one
		// shows the same toast.
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		iatDialog = new RecognizerDialog(DestAddressActivity.this, mInitListener);
		
	}
	
	/**
	 * Wires every click, item and text listener, so it must run after initView. It also reads home
	 * and company coordinates from preferences before registering their click handlers, which read
	 * those fields on each tap.
	 */
	private void initEvent() {
		lvSearchKey.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Keyword rows start at position 0 and the footer sits at keyList.size(), so this
				// bound keeps a footer tap from indexing past the list. setText fires
				// afterTextChanged and so starts a suggestion search.
				if(position >= 0 && position < keyList.size()) {
					etDestAddress.setText(keyList.get(position).getKeyWord());
				}
			}
		});
		//旅行服务
		llOutService.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bottom tabs open another app's screen by explicit component in a fresh task,
				// then close this activity. If the target is missing, startActivity throws; the
				// exception is caught and only printed.
				ComponentName componentName = new ComponentName(
						"com.talvirio.android.yuexingzhe2",
						"com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3");
				try {
				Intent intent = new Intent();
				intent.setComponent(componentName);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		//车辆管理
		llCarManager.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ComponentName componentName = new ComponentName(
						"com.talvirio.android.yuexingzhe2",
						"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
				try {
					Intent intent = new Intent();
					intent.setComponent(componentName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		//我的
		llVipcenter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ComponentName componentName = null;
				// The target screen depends on Session's login state: the member center when
				// logged in, otherwise the login screen.
				if (Session.isLogined()) {
					componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter");
				} else {
					componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin");
				}
				try {
				Intent intent = new Intent();
				intent.setComponent(componentName);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
		//家的地址删除
		homeLocationDelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Removes all three home preferences and clears the cached coordinates, so the
				// next tap on the home row opens the picker instead of navigating.
				SharePreferenceUtil.removeSharePreference(DestAddressActivity.this, "homeaddressname");
				SharePreferenceUtil.removeSharePreference(DestAddressActivity.this, "homeaddresslatitude");
				SharePreferenceUtil.removeSharePreference(DestAddressActivity.this, "homeaddresslongitude");
				tvHomeAddressSet.setTextColor(getResources().getColor(R.color.text_gray));
				tvHomeAddressSet.setText("点击去设置");
				homeLocationDelete.setTextColor(getResources().getColor(R.color.text_gray));
				homeLatitude = null;
				homeLongitude = null;
			}
		});
		//公司的地址删除
		companyLocationDelete.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same as the home delete, but for the three company preferences and coordinates.
				SharePreferenceUtil.removeSharePreference(DestAddressActivity.this, "companyaddressname");
				SharePreferenceUtil.removeSharePreference(DestAddressActivity.this, "companyaddresslatitude");
				SharePreferenceUtil.removeSharePreference(DestAddressActivity.this, "companyaddresslongitude");
				tvCompanyAddressSet.setTextColor(getResources().getColor(R.color.text_gray));
				tvCompanyAddressSet.setText("点击去设置");
				companyLocationDelete.setTextColor(getResources().getColor(R.color.text_gray));
				companyLatitude = null;
				companyLongitude = null;
			}
		});
		ivTtsInput.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptied so a new dictation does not append to the text from an earlier one.
				if(etAddressString.length() > 0) {
					etAddressString.replace(0, etAddressString.length(), "");
				}
				// Clearing the field fires afterTextChanged with empty text, which clears the
				// suggestions and reloads keyword history.
				etDestAddress.setText(null);// 清空显示内容
																
				// Recognizer parameters are applied again before every dialog show.
				setParam();
				// 显示听写对话框
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
			}
		});
		lvSearchResult.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Bounds the position to list2, so a tap outside the result rows does nothing.
				if(position >= 0 && position < list2.size()) {
				// Copied into final locals so the background thread below can read them after the
				// click returns.
				final int mPosition = position;
				final String seaLat = list2.get(mPosition).getLatString();
				final String seaLng = list2.get(mPosition).getLngString();
				final String addressName = list2.get(mPosition).getAddressName();
				final String addressDetail = list2.get(mPosition).getAddressDetail();
				//记录地址信息
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						SearchDestAddressDaoImpl searchDao = new SearchDestAddressDaoImpl(DestAddressActivity.this);
						List<SearchDestAddress> hisList = searchDao.find();
						
						boolean isExist = false;
						if(hisList.size() > 0) {
							for(int i = 0; i < hisList.size(); i++) {
								String hisLat = hisList.get(i).getLat();
								String hisLng = hisList.get(i).getLng();
								if(seaLat.equals(hisLat) && seaLng.equals(hisLng)) {
									isExist = true;
								} 
							}
							if(!isExist) {
								SearchDestAddress searchAddress = new SearchDestAddress();
								searchAddress.setName(addressName);
								searchAddress.setDetail(addressDetail);
								searchAddress.setLat(seaLat);
								searchAddress.setLng(seaLng);
								searchDao.insert(searchAddress);
							} 
						} else {
							SearchDestAddress searchAddress = new SearchDestAddress();
							searchAddress.setName(addressName);
							searchAddress.setDetail(addressDetail);
							searchAddress.setLat(seaLat);
							searchAddress.setLng(seaLng);
							searchDao.insert(searchAddress);
						}
					}
				}).start();
				
				// Navigation needs a current fix. Without one, only a toast is shown, though the
				// history write above still runs.
				if(LocationUtil.getInstance(DestAddressActivity.this).getCurrentLocation() != null) {
					Intent intent = new Intent(DestAddressActivity.this, NaviMapActivity.class);
					// Coordinates travel as strings. Accuracy goes through an int cast before
					// becoming a string, so its fraction is dropped; for example, 12.8 is sent as
					// "12".
					intent.putExtra("lat", list2.get(position).getLatString());//lat
					intent.putExtra("lng", list2.get(position).getLngString());//lng
					intent.putExtra("mlocationlat", LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getLatitude() + "");
					intent.putExtra("mlocationlng", LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getLongitude() + "");
					intent.putExtra("accuracy", (int)LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getAccuracy() + "");
					intent.putExtra("direction", LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getBearing() + "");
					intent.putExtra("velocity", LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getSpeed() + "");
					intent.putExtra("time", (int)LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getTime() + "");
					startActivity(intent);
				} else {
					Toast.makeText(DestAddressActivity.this, "正在定位..", Toast.LENGTH_SHORT).show();
				}
				}
			}
		});
		lvHistoryAddress.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions index list, which was reversed at load, so position 0 is the last row
				// find() returned.
				if(position >= 0 && position < list.size()) {
				if(LocationUtil.getInstance(DestAddressActivity.this).getCurrentLocation() != null) {
					Intent intent = new Intent(DestAddressActivity.this, NaviMapActivity.class);
					intent.putExtra("lat", list.get(position).getLat());//lat
					intent.putExtra("lng", list.get(position).getLng());//lng
					intent.putExtra("mlocationlat", LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getLatitude() + "");
					intent.putExtra("mlocationlng", LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getLongitude() + "");
					intent.putExtra("accuracy", (int)LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getAccuracy() + "");
					intent.putExtra("direction", LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getBearing() + "");
					intent.putExtra("velocity", LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getSpeed() + "");
					intent.putExtra("time", (int)LocationUtil.getInstance(
							DestAddressActivity.this).getCurrentLocation().getTime() + "");
					startActivity(intent);
				} else {
					Toast.makeText(DestAddressActivity.this, "正在定位..", Toast.LENGTH_SHORT).show();
				}
				}
				
			}
		});
		etDestAddress.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The trimmed text drives the branch, so input made only of spaces is treated as
				// blank.
				final String searchAddress = s.toString().trim();
				Log.d("=============", "搜索关键字为:"+searchAddress);
				// For blank text, the suggestions are cleared and keyword history is reloaded. The
				// view then shows keywords if any exist, otherwise the home/company row and the
				// address history.
				if(searchAddress == null || "".equals(searchAddress)) {
					list2.clear();
					adapter2.notifyDataSetChanged();
					getSearchKeyData();
					if(keyList.size() > 0) {
						Log.d("=============", "搜索字段为空，存在历史关键字");
						lvSearchKey.setVisibility(View.VISIBLE);
						rlHomeCompany.setVisibility(View.GONE);
						lvHistoryAddress.setVisibility(View.GONE);
						lvSearchResult.setVisibility(View.GONE);
					} else {
						Log.d("=============", "搜索字段为空，不存在历史关键字");
						lvSearchKey.setVisibility(View.GONE);
						rlHomeCompany.setVisibility(View.VISIBLE);
						lvHistoryAddress.setVisibility(View.VISIBLE);
						lvSearchResult.setVisibility(View.GONE);
					}
				} else {
					// The request is only built and enqueued on this thread. Volley delivers
					// responses on the main thread, so the listener can read the field and post to
					// mHandler.
					new Thread(new Runnable() {
						
						@Override
						public void run() {
						try {
							Log.d("=============", "执行搜索的关键字为:"+searchAddress);
							StringBuffer sb = new StringBuffer();
							String url = "https://apis.map.qq.com/ws/place/v1/suggestion/";
							// Suggestion endpoint, with the URL-encoded keyword and service key as
							// query parameters.
							String urlString = sb.append(url).append("?keyword=")
									.append(URLEncoder.encode(searchAddress, "utf-8"))
									.append("&key=")
									.append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8"))
									.toString();
							JsonObjectRequest jr = new JsonObjectRequest(
									Request.Method.GET, urlString, (JSONObject) null,
									new Listener<JSONObject>() {
										@Override
										public void onResponse(JSONObject response) {
											try {
												String keyWord = etDestAddress.getText().toString().trim();
												// 只处理与当前输入一致的搜索结果
												if(searchAddress.equals(keyWord)) {
													// Stale replies are dropped. If the user types "abc"
													// and then "abcd", the reply for "abc" no longer
													// matches the field and is not posted, so only the
													// latest keyword fills list2.
													Message message = new Message();
													message.what = 10086;
													message.obj = response;
													mHandler.sendMessage(message);
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									}, new ErrorListener() {
										@Override
										public void onErrorResponse(VolleyError error) {

										}
									});
							mRequestQueue.add(jr);
						} catch (Exception e) {
							e.printStackTrace();
						}
						}
					}).start();
				}
			}
		});
		// Both footers open a full-screen confirm popup and pass it mHandler, whose 10010 and
		// 10020 cases clear the address and keyword lists.
		footerView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//弹出确认框提示是否清除历史记录
				SureOrNotPopupWindow sureOrNot = new SureOrNotPopupWindow(
						DestAddressActivity.this, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, mHandler);
				sureOrNot.setBackgroundDrawable(new BitmapDrawable());
				sureOrNot.setOutsideTouchable(false);
				sureOrNot.showAtLocation(
						(View) findViewById(R.id.lv_address_search_result_list),
						Gravity.CENTER, 0, 0);
				sureOrNot.update();
			}
		});
		footerView2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//弹出确认框提示是否清除历史记录
				SureOrNotPopupWindow2 sureOrNot2 = new SureOrNotPopupWindow2(
						DestAddressActivity.this, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT, mHandler);
				sureOrNot2.setBackgroundDrawable(new BitmapDrawable());
				sureOrNot2.setOutsideTouchable(false);
				sureOrNot2.showAtLocation(
						(View) findViewById(R.id.lv_address_search_result_list),
						Gravity.CENTER, 0, 0);
				sureOrNot2.update();
			}
		});
		// Read here so the handler below has values from the first tap. onResume refreshes them
		// after the picker screen returns.
		homeLatitude = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "homeaddresslatitude", null);
		homeLongitude = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "homeaddresslongitude", null);
		llSetHomeLocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// If either coordinate is missing, opens the picker with tag "1" for home (the
				// company row uses "2"). Otherwise it navigates to the saved point when a fix
				// exists.
				if(homeLatitude == null || homeLongitude == null) {
					Intent in1 = new Intent(DestAddressActivity.this, HomeOrCompanyAddressActivity.class);
					in1.putExtra("tag", "1");
					startActivity(in1);
				} else {
					if(LocationUtil.getInstance(DestAddressActivity.this).getCurrentLocation() != null) {
						Intent intent1 = new Intent(DestAddressActivity.this, NaviMapActivity.class);
						intent1.putExtra("lat", homeLatitude);
						intent1.putExtra("lng", homeLongitude);
						intent1.putExtra("mlocationlat", LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getLatitude() + "");
						intent1.putExtra("mlocationlng", LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getLongitude() + "");
						intent1.putExtra("accuracy", (int)LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getAccuracy() + "");
						intent1.putExtra("direction", LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getBearing() + "");
						intent1.putExtra("velocity", LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getSpeed() + "");
						intent1.putExtra("time", (int)LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getTime() + "");
						startActivity(intent1);
					} else {
						Toast.makeText(DestAddressActivity.this, "正在定位..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		companyLatitude = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "companyaddresslatitude", null);
		companyLongitude = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "companyaddresslongitude", null);
		llSetCompanyLocation.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(companyLatitude == null || companyLongitude == null) {
					Intent in2 = new Intent(DestAddressActivity.this, HomeOrCompanyAddressActivity.class);
					in2.putExtra("tag", "2");
					startActivity(in2);
				} else {
					if(LocationUtil.getInstance(DestAddressActivity.this).getCurrentLocation() != null) {
						Intent intent2 = new Intent(DestAddressActivity.this, NaviMapActivity.class);
						intent2.putExtra("lat", companyLatitude);
						intent2.putExtra("lng", companyLongitude);
						intent2.putExtra("mlocationlat", LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getLatitude() + "");
						intent2.putExtra("mlocationlng", LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getLongitude() + "");
						intent2.putExtra("accuracy", (int)LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getAccuracy() + "");
						intent2.putExtra("direction", LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getBearing() + "");
						intent2.putExtra("velocity", LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getSpeed() + "");
						intent2.putExtra("time", (int)LocationUtil.getInstance(
								DestAddressActivity.this).getCurrentLocation().getTime() + "");
						startActivity(intent2);
					} else {
						Toast.makeText(DestAddressActivity.this, "正在定位..", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		tvSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {			
				// This local shadows the address field; the thread below and getLocationByAddress
				// get this trimmed text.
				final String address = etDestAddress.getText().toString().trim();
				// Blank input does nothing: no popup, no geocode and no keyword is stored.
				if(address != null && !"".equals(address.trim())) {
					popupWindow = new MyPopupWindow(DestAddressActivity.this,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(false);
					popupWindow
							.showAtLocation(
									(View) findViewById(R.id.lv_address_search_result_list),
									Gravity.CENTER, 0, 0);
					popupWindow.update();
					// The geocode response opens the map itself; the thread below only records the
					// keyword.
					getLocationByAddress(address);
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							SearchKeyDaoImpl searchKeyDao = new SearchKeyDaoImpl(DestAddressActivity.this);
							List<SearchKey> dataKeys = searchKeyDao.find();
							// Each keyword is stored once. The loop returns on the first exact
							// match, so searching "park" twice leaves one row.
							for(int i = 0; i < dataKeys.size(); i++) {
								if(address.equals(dataKeys.get(i).getKeyWord())) {
									return;
								}
							}
							SearchKey searchKey = new SearchKey();
							searchKey.setKeyWord(address); 
							searchKeyDao.insert(searchKey);
						}
					}).start();
					
				}
			}
		});
		
		llBack.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// When the keyword list is up, Back first hides it and moves focus to the back
				// button, off the address field, and shows the home/company row and history again.
				// Only a later press finishes the activity.
				if(lvSearchKey.getVisibility()==View.VISIBLE) {
					llBack.setFocusable(true);
					llBack.setFocusableInTouchMode(true);
					llBack.requestFocus();
					llBack.requestFocusFromTouch();
					lvSearchKey.setVisibility(View.INVISIBLE);
					rlHomeCompany.setVisibility(View.VISIBLE);
					lvHistoryAddress.setVisibility(View.VISIBLE);
				} else {
					finish();
				}
			}
		});
	}
	
	/**
	 * Forward-geocodes the typed address. doInBackground only builds and enqueues a Volley request
	 * and returns at once; the work happens in the response listener on the main thread. That
	 * listener reads result.location, starts getAddressByPoint to record the place, dismisses the
	 * loading popup and opens NaviMapActivity when a fix exists. A reply without result or
	 * location throws inside the try, which only dismisses the popup.
	 */
	private void getLocationByAddress(final String address) {
		try {
			new AsyncTask<String, Object, LatLng>() {

				@Override
				protected LatLng doInBackground(String... params) {
					try {
						StringBuffer sb = new StringBuffer();
						String url = "https://apis.map.qq.com/ws/geocoder/v1/";
						String urlString = sb.append(url).append("?address=")
								.append(URLEncoder.encode(address, "utf-8"))
								.append("&key=")
								.append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8"))
								.toString();
						JsonObjectRequest jr = new JsonObjectRequest(
								Request.Method.GET, urlString, (JSONObject) null,
								new Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										try {
											String result = response.toString();
											JSONObject json = null;
											try {
												json = new JSONObject(result);
											} catch (JSONException e) {
												e.printStackTrace();
											}
											JSONObject locationJson = json
													.optJSONObject("result")
													.optJSONObject("location");
											String lat = locationJson.optString("lat");
											String lng = locationJson.optString("lng");
											// lat and lng keep the reply's strings for the intent
											// and the history match; the parsed doubles feed only
											// the reverse geocode.
											resultLatLng = new LatLng(
													Double.parseDouble(lat),
													Double.parseDouble(lng));
											// Started before navigation, so the history write runs
											// while the map screen opens.
											getAddressByPoint(resultLatLng, lat, lng);
											popupWindow.dismiss();
											if(LocationUtil.getInstance(DestAddressActivity.this).getCurrentLocation() != null) {
												Intent intent = new Intent(DestAddressActivity.this, NaviMapActivity.class);
												intent.putExtra("lat", lat);
												intent.putExtra("lng", lng);
												intent.putExtra("mlocationlat", LocationUtil.getInstance(
														DestAddressActivity.this).getCurrentLocation().getLatitude() + "");
												intent.putExtra("mlocationlng", LocationUtil.getInstance(
														DestAddressActivity.this).getCurrentLocation().getLongitude() + "");
												intent.putExtra("accuracy", (int)LocationUtil.getInstance(
														DestAddressActivity.this).getCurrentLocation().getAccuracy() + "");
												intent.putExtra("direction", LocationUtil.getInstance(
														DestAddressActivity.this).getCurrentLocation().getBearing() + "");
												intent.putExtra("velocity", LocationUtil.getInstance(
														DestAddressActivity.this).getCurrentLocation().getSpeed() + "");
												intent.putExtra("time", (int)LocationUtil.getInstance(
														DestAddressActivity.this).getCurrentLocation().getTime() + "");
												startActivity(intent);
											} else {
												Toast.makeText(DestAddressActivity.this, "正在定位..", Toast.LENGTH_SHORT).show();
											}
										} catch (Exception e) {
											e.printStackTrace();
											popupWindow.dismiss();
										}
									}
								}, new ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										// A network or HTTP failure dismisses the popup and shows
										// a toast; nothing is stored.
										popupWindow.dismiss();
										Toast.makeText(DestAddressActivity.this, "地址解析错误", Toast.LENGTH_SHORT).show();
									}
								});
						mRequestQueue.add(jr);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return resultLatLng;
				}

				@Override
				protected void onPostExecute(LatLng resultLatLng) {
					super.onPostExecute(resultLatLng);
				}

			}.execute(address);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	
	/**
	 * Reverse-geocodes point to get an address and a nearby landmark title, then inserts a
	 * SearchDestAddress unless a stored row already has equal lat and lng strings. lat and lng are
	 * the forward reply's strings rather than point's doubles, so the duplicate check compares
	 * text exactly as the service returned it. The DAO calls run inside the response listener on
	 * the main thread.
	 */
	private void getAddressByPoint(final LatLng point, final String lat, final String lng) {
		try {
			new AsyncTask<LatLng, Object, String>() {

				@Override
				protected String doInBackground(LatLng... params) {
					try {
						StringBuffer sb = new StringBuffer();
						String url = "https://apis.map.qq.com/ws/geocoder/v1/";
						// location is sent as "lat,lng", URL-encoded, with coord_type and get_poi
						// appended as fixed query parameters.
						String urlString = sb.append(url)
								.append("?location=")
								.append(URLEncoder.encode(point.latitude
										+ "," + point.longitude, "utf-8"))
								.append("&key=")
								.append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8"))
								.append("&coord_type=5&get_poi=1").toString();
						JsonObjectRequest jr = new JsonObjectRequest(
								Request.Method.GET, urlString, (JSONObject) null,
								new Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject response) {
										try {
											String result = response.toString();
											JSONObject json = new JSONObject(result);
											JSONObject addressJson = json.getJSONObject("result");
											// Writes the shared address field, which is also used
											// as the stored name below.
											address = addressJson.getString("address");
											// A reply without address_reference.landmark_l2 throws
											// here; the catch prints it and nothing is stored for
											// that point.
											String addressDetail = json.getJSONObject("result").
													getJSONObject("address_reference").
													getJSONObject("landmark_l2").getString("title");
											SearchDestAddressDaoImpl searchDao = new SearchDestAddressDaoImpl(DestAddressActivity.this);
											SearchDestAddress searchAddress = new SearchDestAddress();
											boolean isExist = false;
											List<SearchDestAddress> hisList = searchDao.find();
											// With an empty history, the row is inserted directly.
											// Otherwise every row is checked, and the insert
											// happens only when no lat/lng pair matches.
											if(hisList.size() > 0) {
												for(int i = 0; i < hisList.size(); i++) {
													String hisLat = hisList.get(i).getLat();
													String hisLng = hisList.get(i).getLng();
													if(lat.equals(hisLat) && lng.equals(hisLng)) {
														isExist = true;
													} 
												}
												if(!isExist) {
													searchAddress.setName(address);
													searchAddress.setDetail(addressDetail);
													searchAddress.setLat(lat);
													searchAddress.setLng(lng);
													searchDao.insert(searchAddress);
												} 
											} else {
												searchAddress.setName(address);
												searchAddress.setDetail(addressDetail);
												searchAddress.setLat(lat);
												searchAddress.setLng(lng);
												searchDao.insert(searchAddress);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}, new ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										Toast.makeText(DestAddressActivity.this, "逆地址解析错误", Toast.LENGTH_SHORT).show();
									}
								});
						mRequestQueue.add(jr);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return address;
				}

				@Override
				protected void onPostExecute(String address) {
					super.onPostExecute(address);
				}

			}.execute(point);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	protected void onNewIntent(Intent intent) {
        // Refreshes the address history rows when the activity receives a new intent.
        adapter.notifyDataSetChanged();
        super.onNewIntent(intent);
    }
	
	/**
	 * Applied to mIat before every dictation, so each session starts from these values regardless
	 * of earlier changes.
	 */
	@SuppressLint("SdCardPath")
	public void setParam() {
		//设置语音输入语言，zh_cn为简体中文
		mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
		//设置语言区域
		mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
		//设置语音前端点:静音超时时间
		mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
		//设置语音后端点:后端点静音检测时间
		mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
		//设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		mIat.setParameter(SpeechConstant.ASR_PTT, "0");
		//设置音频保存路径SDCard下：iflytek/wavaudio.pcm
		mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, "/sdcard/iflytek/wavaudio.pcm");
		mIat.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Location is started here and in onStart and stopped in onDestroy. Preferences are
		// re-read so a place set or cleared in HomeOrCompanyAddressActivity shows on return, and
		// both histories are reloaded to pick up rows written by the background threads.
		LocationUtil.getInstance(DestAddressActivity.this).startLocation();
		//获取已经获取的地址信息，显示在控件中
		homeLatitude = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "homeaddresslatitude", null);
		homeLongitude = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "homeaddresslongitude", null);
		companyLatitude = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "companyaddresslatitude", null);
		companyLongitude = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "companyaddresslongitude", null);
		String homeName = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "homeaddressname", null);
		String companyName = SharePreferenceUtil.getStringDataByKe(DestAddressActivity.this, "companyaddressname", null);
		if(homeName != null) {
			tvHomeAddressSet.setText(homeName);
			homeLocationDelete.setTextColor(getResources().getColor(R.color.RED));
		}
		if(companyName != null) {
			tvCompanyAddressSet.setText(companyName);
			companyLocationDelete.setTextColor(getResources().getColor(R.color.RED));
		}
		getSearchHistoryData();
		getSearchKeyData();
		super.onResume();
	}

	@Override
	protected void onStart() {
		LocationUtil.getInstance(DestAddressActivity.this).startLocation();
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Stops location, cancels every queued request with a filter that accepts all requests,
		// then cancels and releases the recognizer.
		LocationUtil.getInstance(DestAddressActivity.this).stopLocation();
		mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(Request<?> request) {
				return true;
			}
		});
		mIat.cancel();
		mIat.destroy();
		super.onDestroy();
	}
	
	/**
	 * Main-thread handler. 10086 carries the suggestion JSON from the text watcher; 10010 and
	 * 10020 clear the address and keyword lists and hide their footers. It is public and passed to
	 * both confirm popups.
	 */
	public Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 10010:
				list.clear();
				// Only the in-memory list and its footer change here; the adapter then redraws the
				// emptied list.
				footerView.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
				break;
			case 10020:
				keyList.clear();
				footerView2.setVisibility(View.GONE);
				keyAdapter.notifyDataSetChanged();
				break;
			case 10086:
				try {
					JSONObject jsonObj = (JSONObject) msg.obj;
					// Each entry of data gives title, address and location.lat/lng. A missing
					// field throws and ends the loop, leaving the rows read so far in list2
					// without the view switch below.
					JSONArray  array = jsonObj.optJSONArray("data");
					list2.clear();
					adapter2.notifyDataSetChanged();
					// An empty data array leaves list2 empty and the visible lists as they were.
					if(array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject json = (JSONObject) array.get(i);
						JSONObject locationJson = json.getJSONObject("location");
						AddressResult result = new AddressResult();
						result.setAddressName(json.getString("title"));
						result.setAddressDetail(json.getString("address"));
						result.setLatString(locationJson.getString("lat"));
						result.setLngString(locationJson.getString("lng"));
						list2.add(result);
					}
					adapter2.notifyDataSetChanged();
					// Suggestions replace every other list on screen. For example, a reply with
					// three entries shows three rows and hides keywords, the home/company row and
					// history.
					lvSearchKey.setVisibility(View.GONE);
					rlHomeCompany.setVisibility(View.GONE);
					lvHistoryAddress.setVisibility(View.GONE);
					lvSearchResult.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};
	/**
	 * 初始化监听器。
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			// A non-zero code means the speech engine failed to start, for either mIat or
			// iatDialog.
			if (code != 0) {
				Toast.makeText(DestAddressActivity.this, "语音初始化失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
	/**
	 * 听写监听器。
	 */
	private RecognizerListener recognizerListener = new RecognizerListener() {
		@Override
		public void onBeginOfSpeech() {
		}

		@Override
		public void onError(SpeechError error) {
		}

		@Override
		public void onEndOfSpeech() {
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.parseIatResult(results.getResultString());
			etAddressString.append(text);
			if(isLast) {
				etDestAddress.setText(etAddressString.toString());
			}
		}

		@Override
		public void onVolumeChanged(int volume) {

		}
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			
		}
	};
	
	/**
	 * 听写UI监听器
	 */
	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
		// Dialog results arrive in pieces. Each piece is parsed by JsonParser and appended, and
		// the field is set once on the last piece, which starts a suggestion search. For example,
		// pieces "人民" then "公园", with isLast on the second, set the field to "人民公园".
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.parseIatResult(results.getResultString());
			etAddressString.append(text);
			if(isLast) {
				etDestAddress.setText(etAddressString.toString());
			}
		}

		/**
		 * 识别回调错误.
		 */
		public void onError(SpeechError error) {
		}

	};

	@Override
	protected void onStop() {
		super.onStop();
		mRequestQueue.cancelAll(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is KeyEvent.KEYCODE_BACK. It is handled like the top back button: the first press
		// hides a visible keyword list, and later presses finish the activity.
		if (keyCode == 4) {
			if(lvSearchKey.getVisibility()==View.VISIBLE) {
				llBack.setFocusable(true);
				llBack.setFocusableInTouchMode(true);
				llBack.requestFocus();
				llBack.requestFocusFromTouch();
				lvSearchKey.setVisibility(View.INVISIBLE);
				rlHomeCompany.setVisibility(View.VISIBLE);
				lvHistoryAddress.setVisibility(View.VISIBLE);
				return true;
			} else {
				finish();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
