/*
 * Lets the user choose an address by typing or dictating a keyword, looks it up with the Tencent
 * map web service, and then either hands the pick back to the caller or opens AlarmSetActivity
 * with a start and an end point. The integer extra "startorend" sets the mode: 1 returns the name
 * and coordinates through setResult, and 2 forwards a start point taken from the intent together
 * with the chosen end point. Typing sends suggestion lookups, the search button looks up the
 * keyword and takes its first hit, and picking a list row chooses that row directly. Network
 * replies, history clearing and spoken text all come together in mHandler and the shared fields
 * tag, list2, keyList and the start/end strings.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.SearchKeyDaoImpl;
import com.talvirio.cityinfo.activity.db.model.SearchKey;
import com.talvirio.cityinfo.activity.model.AddressResult;
import com.talvirio.cityinfo.activity.navi.AddressHistoryFooter;
import com.talvirio.cityinfo.activity.navi.MyPopupWindow;
import com.talvirio.cityinfo.activity.navi.SearchAddressAdapter;
import com.talvirio.cityinfo.activity.navi.SureOrNotPopupWindow2;
import com.talvirio.cityinfo.activity.navi.speechset.JsonParser;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  添加路线搜索界面Activity
 */
public class LkdyAddRouteSearchActivity extends Activity{
	// 历史记录数据集合
	private List<SearchKey> keyList = new ArrayList<SearchKey>();
	// 查询的输入数据集合(地址搜索结果)
	private List<AddressResult> list2 = new ArrayList<AddressResult>();
	// 条目适配器
	private SearchAddressAdapter adapter2;
	/**
	 * Created only in getSearchKeyData, and only when stored history is non-empty, so it stays
	 * null while there is no history.
	 */
	private SearchKeyAdapter keyAdapter;
	// 历史记录条目 - 列表底部布局
	private AddressHistoryFooter footerView2;
	// 等待进度PopupWindow
	private PopupWindow popupWindow = null;
	 // 地址搜索key类别(设置起点还是终点)
	private int tag = -1;
	private int ret = 0;// 函数调用返回值
	private TopBarLayout topBar;   // 自定义TopBarLayout 头部布局
	private LinearLayout llBack;   // 头部标题栏的返回按钮
	private TextView tvSearch;     // 查询按钮
	private AutoCompleteTextView etSearchAddress;   // 查询的输入内容
	private ImageView ivTtsSpeech;   // 语音识别按钮
	private ListView lvSearchKey;         // 搜索key的列表
	private ListView lvSearchResult;     // 搜索结果的列表
	// 听写对象
	private SpeechRecognizer mIat;
	// 听写UI监听器
	private RecognizerDialog iatDialog;
	// 存储语音识别的数据的StringBuffer
	private StringBuffer etAddressString = new StringBuffer();
	// 请求队列RequestQueue
    private RequestQueue mRequestQueue;
    
    /**
     * The start fields are filled in onCreate only in mode 2 and are forwarded unchanged with
     * every chosen end point; endAddressName is overwritten by each choice.
     */
    private String startAddressName;
    private String endAddressName;
    private String startLat;
    private String startLng;
    private String endLat;
    private String endLng;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cityinfo_lkdy_addroute_search_layout);
		
		// The extra must be a decimal string, because parseInt throws on a missing or non-numeric
		// value; with any value other than 1 or 2, picks and searches do nothing beyond closing
		// the waiting popup.
		this.tag = Integer.parseInt(getIntent().getStringExtra("startorend"));
		// Must run before initEvent and getSearchKeyData, which use the views and footerView2 that
		// it creates.
		initView();      //  初始化布局控件
		if(2 == this.tag){
			// 用作地址搜索逆向解析(获取起始地址点由经纬度得示例性地址名称)
			startLat = getIntent().getStringExtra("startLat");
			startLng = getIntent().getStringExtra("startLng");
			
			String name = getIntent().getStringExtra("startAddressName");
			if(null != name && !"".equals(name)){
				startAddressName = name;
			}else{
				// Passing null for both lat and lng selects the branch in getAddressByPoint that
				// writes startAddressName directly instead of posting a message. Until that reply
				// arrives the name stays null, and parseDouble throws if the start coordinates
				// were not passed.
				getAddressByPoint(new LatLng(Double.parseDouble(startLat),Double.parseDouble(startLng)),null,null);
			}
		}
		
		initEvent();    //  初始化布局控件监听事件
		// Also called from onResume, so history is read twice on first start.
		getSearchKeyData();  // 设置历史条目查询记录相关内容
	}
	
	/**
	 * 查询历史搜索key值数据
	 */
	private void getSearchKeyData(){
		// 重新填充历史搜索key值缓存数据
		this.keyList.clear();
		// Removing first keeps repeated calls from stacking a second footer; when the footer is
		// absent, nothing changes.
		this.lvSearchKey.removeFooterView(this.footerView2);
		SearchKeyDaoImpl searchDao = new SearchKeyDaoImpl(LkdyAddRouteSearchActivity.this);
		// The DAO's list replaces the cleared one, and the listeners in initEvent read keyList
		// through the field, so they always index the current list.
		this.keyList = searchDao.find();
		if(keyList.size() > 0){
			// 设置历史条目 Footer(清空历史条目)
			this.lvSearchKey.addFooterView(this.footerView2);
			// 设置之前的查询记录条目(放在其适配器的构造方法中)
			keyAdapter = new SearchKeyAdapter(LkdyAddRouteSearchActivity.this,this.keyList);
			this.lvSearchKey.setAdapter(keyAdapter);
			// The focus listener is installed only when history exists. On gaining focus it shows
			// the history for an empty box and hides it otherwise, and on losing focus it hides
			// the history.
			this.etSearchAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {	
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// 用标识当前的listview的显示状态
					if(hasFocus){
						if(LkdyAddRouteSearchActivity.this.etSearchAddress.getText().toString().trim().length() == 0){
							LkdyAddRouteSearchActivity.this.lvSearchKey.setVisibility(View.VISIBLE);
						}else{
							LkdyAddRouteSearchActivity.this.lvSearchKey.setVisibility(View.GONE);
						}
					}else{
						if(LkdyAddRouteSearchActivity.this.lvSearchKey.getVisibility() == View.VISIBLE){
							LkdyAddRouteSearchActivity.this.lvSearchKey.setVisibility(View.GONE);
						}			
					}
				}
			});
		}
	}
	
	/**
	 * 初始化布局控件
	 */
	private void initView(){

	    // One Volley queue per activity. Every request added to it is tagged with this activity,
	    // so onDestroy can cancel them all with one call.
	    this.mRequestQueue = Volley.newRequestQueue(this);
	    
		this.topBar = (TopBarLayout) findViewById(R.id.cityinfo_map_tblTopbar);
		this.llBack = (LinearLayout) findViewById(R.id.ll_top_back_image);
		this.topBar.setBackBtnVisibility(View.GONE);
		this.topBar.setTitle("添加路线");

		/* 历史采集条目Footer **/
		footerView2 = new AddressHistoryFooter(this);
		
		this.tvSearch = (TextView) findViewById(R.id.tv_addroute_search);
		this.etSearchAddress = (AutoCompleteTextView) findViewById(R.id.et_addroute_search);
		this.ivTtsSpeech = (ImageView) findViewById(R.id.iv_addroute_search_speech);
		this.lvSearchResult = (ListView) findViewById(R.id.lv_addroute_search_result_list);
		this.lvSearchKey = (ListView) findViewById(R.id.lv_addroute_search_key_list);
		// Initial focus goes to the history list, so the search box starts unfocused and its focus
		// listener fires when the user first enters it.
		lvSearchKey.setFocusable(true);
		lvSearchKey.setFocusableInTouchMode(true);
		lvSearchKey.requestFocus();
		lvSearchKey.requestFocusFromTouch();
		// 关联查询结果数据集合(地址搜索用)
		this.adapter2 = new SearchAddressAdapter(LkdyAddRouteSearchActivity.this, list2);
		this.lvSearchResult.setAdapter(adapter2);
		// 初始化听写对象
		this.mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		// 初始化听写Dialog
		this.iatDialog = new RecognizerDialog(this, mInitListener);
	}
	
	/**
	 * 布局控件添加监听事件
	 */
	private void initEvent(){

		this.lvSearchKey.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The footer row has position keyList.size(), so the bounds check ignores it. For
				// example, with 3 keywords the footer is at position 3 and is skipped. Setting the
				// text fires the text watcher and so starts a suggestion lookup.
				if(0 <= position && position < keyList.size()){
					// 设置查询的内容信息
					LkdyAddRouteSearchActivity.this.etSearchAddress.setText(keyList.get(position).getKeyWord());
				}
			}
		});
		
		// 设置列表适配器和监听事件
		this.lvSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The result list has no header or footer, so position indexes list2 directly.
				AddressResult result = list2.get(position);
				endAddressName = result.getAddressName();
				String endLat = result.getLatString();
				String endLng = result.getLngString();
				// Mode 1 returns the pick and closes this screen; mode 2 opens the next screen
				// without finishing, so Back comes back here.
				if(1 == tag){
					Intent intent = new Intent();
					intent.putExtra("addressname", endAddressName);
					intent.putExtra("latstring", endLat);
					intent.putExtra("lngstring", endLng);
					setResult(RESULT_OK, intent);
					finish();
				}else if(2 == tag){
					
					Intent intent = new Intent(LkdyAddRouteSearchActivity.this, AlarmSetActivity.class);
					intent.putExtra("startLat", startLat);
					intent.putExtra("startLng", startLng);
					intent.putExtra("endLat", endLat);
					intent.putExtra("endLng", endLng);
					intent.putExtra("startAddressName", startAddressName);
					intent.putExtra("endAddressName", endAddressName);
					startActivity(intent);
				}		
			}	
		});
			
		// 查询按钮搜索 - 点击
		this.tvSearch.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				// 设置查询的内容信息
				final String address = LkdyAddRouteSearchActivity.this.etSearchAddress.getText().toString().trim();
				
				// The text is already trimmed, so blank input does nothing and shows no popup.
				if(null != address && !"".equals(address.trim())){
					// The full-screen popup serves as the waiting indicator and is dismissed in
					// case 100 of mHandler or in the request's error listener.
					popupWindow = new MyPopupWindow(LkdyAddRouteSearchActivity.this,ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
					//设置自定义Popupwindow只有width、height和内容区。
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					//设置Popupwindow的外层是否能点击.
					popupWindow.setOutsideTouchable(false);
					//设置PopupWindow被显示出来的位置
					popupWindow.showAtLocation((View) findViewById(R.id.rl_lkdy_addroute_search_root),
							Gravity.CENTER, 0, 0);
					//刷新PopuWindow
					popupWindow.update();
					// The lookup and the history save run on separate threads with no ordering
					// between them.
					getLocationByAddress(address);	
					// 后台保存搜索关键字
		       		new Thread(new Runnable(){
						@Override
						public void run() {
							// 已存在的关键字不重复保存
				       		SearchKeyDaoImpl searchKeyDao = new SearchKeyDaoImpl(LkdyAddRouteSearchActivity.this);
				       		List<SearchKey> dataKeys = searchKeyDao.find();
				       		// Exact string comparison against every stored keyword, so each
				       		// distinct trimmed keyword is stored once.
				       		for(int i = 0;i < dataKeys.size();i++){
				       			if(address.equals(dataKeys.get(i).getKeyWord())){
				       				return;
				       			}
				       		}
				       		// 新关键字 --- 保存到历史记录
				       		SearchKey key = new SearchKey();
				       		key.setKeyWord(address);
				       		searchKeyDao.insert(key);
						}
		       			
		       		}).start();
				}
			}
		});
		
		// 语音识别查询按钮 - 点击
		this.ivTtsSpeech.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Empties the buffer so a new dictation does not append to the previous one.
				if(etAddressString.length() > 0){
					etAddressString.replace(0, etAddressString.length(), "");
				}		
				// Clearing the text fires the text watcher with empty input, which resets the list
				// visibility before dictation starts.
				LkdyAddRouteSearchActivity.this.etSearchAddress.setText(null);
				setParam();
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
			}	
		});
		
		// 历史条目 Footer ( - )点击事件.清空历史记录
		this.footerView2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				/* 确认清空历史记录 */
				SureOrNotPopupWindow2 sureOrNot2 = new SureOrNotPopupWindow2(
						LkdyAddRouteSearchActivity.this, ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT, mHandler);
				// 设置自定义Popupwindow只有width、height和内容区。
				sureOrNot2.setBackgroundDrawable(new BitmapDrawable());
				// 设置Popupwindow的外层是否能点击.
				sureOrNot2.setOutsideTouchable(false);
				// 设置PopupWindow被显示出来的位置
				sureOrNot2.showAtLocation((View) findViewById(R.id.rl_lkdy_addroute_search_root),
						Gravity.CENTER, 0, 0);
				// 刷新PopuWindow
				sureOrNot2.update();
			}
		});

		// 头部标题栏的返回按钮 - 点击
		this.llBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();  // 直接关闭界面			
			}			
		});
		
		// 实时监听输入内容变化事件
		this.etSearchAddress.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {
				final String searchAddress = s.toString().trim();
				// Every non-empty change starts its own lookup, with no delay between them, so
				// typing five characters can send five requests; older replies are dropped at the
				// check inside onResponse.
				if(null != searchAddress && ! "".equals(searchAddress)){
					new Thread(new Runnable(){
						@Override
						public void run() {
							try{
								StringBuffer sb =new StringBuffer();
								String url = "http://apis.map.qq.com/ws/place/v1/suggestion/";
								String urlString  = sb.append(url)
										.append("?keyword=").append(URLEncoder.encode(searchAddress,"utf-8"))
										.append("&key=").append(URLEncoder.encode("YOUR_QQ_MAP_KEY","utf-8"))
										.toString();
								// Volley delivers responses on the main thread by default, which
								// is why onResponse can read the search box directly.
								JsonObjectRequest jr = new JsonObjectRequest(
										Request.Method.GET,urlString, (JSONObject) null,  
										new Response.Listener<JSONObject>() {  
										    @Override  
										    public void onResponse(JSONObject response) {  
									        	try{				        		
									        		// 只处理与当前输入内容一致的结果
									        		String keyWord = etSearchAddress.getText().toString().trim();
									        		// Drops replies for text that is no longer in the
									        		// box. For example, if the reply for "北京" arrives
									        		// after the text has become "北京站", it is discarded.
									        		if(! searchAddress.equals(keyWord)){
									        			return;
									        		}			        		
									        	    Message message = new Message();
										        	message.what = 10086;
										        	message.obj = response;
										           	mHandler.sendMessage(message);
						        		        }catch(Exception e){
									        	    e.printStackTrace();
									        	} 
										    } 
										  }, new Response.ErrorListener() { 
										    // Failed suggestion lookups are ignored, so the list
										    // keeps its previous results.
										    @Override  
										    public void onErrorResponse(VolleyError error) {   
										    }
									});  
									jr.setTag(LkdyAddRouteSearchActivity.this);
									mRequestQueue.add(jr); 
								}catch(Exception e){
							    	e.printStackTrace();
							    }
						}			
					}).start();
				}else{
					// 清空地址搜索结果列表数据
					list2.clear();
					// With history stored, the history list replaces the emptied results; without
					// history, both lists are hidden.
					if(keyList.size() > 0){
						adapter2.notifyDataSetChanged();
						lvSearchKey.setVisibility(View.VISIBLE);
						lvSearchResult.setVisibility(View.GONE);	
					}else{
						lvSearchKey.setVisibility(View.GONE);
						lvSearchResult.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {			
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}
		});
	}
	
	/**
	 * 根据(关键字/地址)获取经纬度请求
	 */
	private void getLocationByAddress(final String address){
	    // Uses the same suggestion service as live typing, but the reply is posted as code 100,
	    // which keeps only the first entry.
	    try{
			new Thread(new Runnable(){
				@Override
				public void run() {
				    try{
				    	StringBuffer sb =new StringBuffer();
						String url = "http://apis.map.qq.com/ws/place/v1/suggestion/";
						String urlString  = sb.append(url)
								.append("?keyword=").append(URLEncoder.encode(address,"utf-8"))
								.append("&key=").append(URLEncoder.encode("YOUR_QQ_MAP_KEY","utf-8"))
								.toString();
						JsonObjectRequest jr = new JsonObjectRequest(
								Request.Method.GET,urlString, (JSONObject) null,  
								new Response.Listener<JSONObject>() {  
								    @Override  
								    public void onResponse(JSONObject response) {  
							        	try{
							        	    Message msg = new Message();
								        	msg.what = 100;
								        	msg.obj = response;
								           	mHandler.sendMessage(msg);
						                }catch(Exception e) {
						                	e.printStackTrace();
							            }
								       } 
								  }, new Response.ErrorListener() { 
								    @Override  
								    public void onErrorResponse(VolleyError error) {  
								        // On failure the waiting popup is closed and a toast is
								        // shown; nothing is retried.
								        if(null != popupWindow){
								        	popupWindow.dismiss();
								        }
								        Toast.makeText(LkdyAddRouteSearchActivity.this, "地址搜索失败", Toast.LENGTH_SHORT).show();
								    } 
							});  
							jr.setTag(LkdyAddRouteSearchActivity.this);
							mRequestQueue.add(jr); 
	                    }catch(Exception e){
	                    	e.printStackTrace();
	                    } 
				    }
	        }).start();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * 根据经纬度获取地址名称请求
	 */
	private void getAddressByPoint(final LatLng point,final String lat,final String lng){
	    // lat and lng only choose what happens to the reply. When both are null the landmark name
	    // becomes startAddressName; otherwise the raw reply and the two strings are posted as code
	    // 999.
	    try{
			new Thread(new Runnable(){
				@Override
				public void run() {	
				    try{
				    	StringBuffer sb =new StringBuffer();
						String url = "http://apis.map.qq.com/ws/geocoder/v1/";
						// Builds "latitude,longitude", for example 39.9 and 116.4 become
						// "39.9,116.4", which URL-encodes to "39.9%2C116.4".
						String point1 = new StringBuilder().append(point.latitude).append(",").append(point.longitude).toString();
						String urlString  = sb.append(url)
								.append("?location=").append(URLEncoder.encode(point1,"utf-8"))
								.append("&key=").append(URLEncoder.encode("YOUR_QQ_MAP_KEY","utf-8"))
								.append("&coord_type=5&get_poi=1")
								.toString();
						JsonObjectRequest jr = new JsonObjectRequest(
								Request.Method.GET,urlString, (JSONObject) null,  
								new Response.Listener<JSONObject>() {  
								    @Override  
								    public void onResponse(JSONObject response) {  
							        	try{
							        		String result = response.toString();	
								        	if(null == lat && null == lng){		        	        	  		
												// Reads result.address_reference.landmark_l2.title.
												// If any of these keys is missing, a JSONException
												// is caught and printed, and startAddressName keeps
												// its old value.
												startAddressName = new JSONObject(result)
												.getJSONObject("result").getJSONObject("address_reference")
												.getJSONObject("landmark_l2").getString("title");
								        	}else{
								        		Bundle bundle = new Bundle();
								        		bundle.putString("lat", lat);
								        		bundle.putString("lng", lng);
								        		bundle.putString("result", result);
								        		Message msg = new Message();
								        		msg.what = 999;
								        		msg.obj = bundle;
								        		mHandler.sendMessage(msg);		
								        		popupWindow.dismiss();
								        	}
								        		
						                }catch(Exception e) {
						                	e.printStackTrace();
							            }
								       } 
								  }, new Response.ErrorListener() { 
								    @Override  
								    public void onErrorResponse(VolleyError error) {  
								        if(null != popupWindow){
								        	popupWindow.dismiss();
								        }
								        Toast.makeText(LkdyAddRouteSearchActivity.this, "逆地址解析错误", Toast.LENGTH_SHORT).show();
								    } 
							});  
							jr.setTag(LkdyAddRouteSearchActivity.this);
							mRequestQueue.add(jr); 
	                    }catch(Exception e){
	                    	e.printStackTrace();
	                    } 
				    }
	        }).start();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	}
	
	//  接收主线程传递过来的消息并作出相关处理
	public Handler mHandler = new Handler() {
		  public void handleMessage(Message msg) {
			  switch (msg.what) {
			  case 10020:      // 请空搜索历史记录key值缓存
				    // Only the in-memory list and the footer change here; stored keywords are not
				    // touched in this case.
				    keyList.clear();
				    footerView2.setVisibility(View.GONE);
				    keyAdapter.notifyDataSetChanged();
				    break;
			  case 10086:     // 地址搜索结果
				    try{
				    	JSONObject json = (JSONObject) msg.obj;	  
					    // Each "data" element supplies title, address and location.lat/lng, which
					    // are kept as strings.
					    JSONArray array = json.optJSONArray("data");
					    list2.clear();
					    adapter2.notifyDataSetChanged();
					    // When data is empty, the list is cleared and the adapter notified, but
					    // visibility is left as it was.
					    if(array.length() > 0){
					    	for(int i=0; i<array.length(); i++){
					    		JSONObject json0 = (JSONObject)array.get(i);	
								JSONObject json1 = json0.getJSONObject("location");
	    						// 更新地址搜索结果列表数据
								AddressResult result = new AddressResult();
								result.setAddressName(json0.getString("title"));
								result.setAddressDetail(json0.getString("address"));
								result.setLatString(json1.getString("lat"));
								result.setLngString(json1.getString("lng"));
					    		list2.add(result);		   		
					       }
					      	adapter2.notifyDataSetChanged();
					        // The history list is hidden only when at least one result arrived.
					        lvSearchKey.setVisibility(View.GONE);
							lvSearchResult.setVisibility(View.VISIBLE);	
					    } 
				    }catch(Exception e){
				    	e.printStackTrace();
				    }
				    break;
			  case 999:    
				  	try{
					  	Bundle bundle = (Bundle) msg.obj; 
					    String result = bundle.getString("result");
					    String lat = bundle.getString("lat");
					    String lng = bundle.getString("lng");
				    	/* 取逆地址解析结果中的地标名称 */
					    JSONObject json = new JSONObject(result);
						 // Uses the same landmark path as getAddressByPoint, then branches on tag
						 // in the same way as a list pick, sending the lat and lng strings from
						 // the bundle.
						 String exampleAddress = json.getJSONObject("result").getJSONObject("address_reference").getJSONObject("landmark_l2").getString("title");
						 if(1 == tag){
							Intent intent = new Intent();
							intent.putExtra("latstring", lat);
							intent.putExtra("lngstring", lng);
							intent.putExtra("addressname", exampleAddress);
							setResult(RESULT_OK, intent);
							finish();
						}else if(2 == tag){
							endAddressName = exampleAddress;
							Intent intent = new Intent(LkdyAddRouteSearchActivity.this, AlarmSetActivity.class);
							intent.putExtra("startLat", startLat);
							intent.putExtra("startLng", startLng);
							intent.putExtra("endLat", lat);
							intent.putExtra("endLng", lng);
							intent.putExtra("startAddressName", startAddressName);
							intent.putExtra("endAddressName", endAddressName);
							startActivity(intent);
						}	
				  	}catch(Exception e){
					   e.printStackTrace();
					}
				    break; 	    	
				case 100:
					try{
						if(null != popupWindow){
							// The popup is dismissed first, so it closes even when there are no
							// hits or parsing fails.
							popupWindow.dismiss();
						}
						// 根据地址关键字获取关键字的经纬度
						JSONObject json = (JSONObject) msg.obj; 
						JSONArray array = json.optJSONArray("data");
						// Only the first suggestion is used. With an empty array the user stays on
						// this screen with nothing chosen.
						if(array.length() > 0){
							JSONObject json1 = (JSONObject)array.get(0);	
							JSONObject json2 = json1.getJSONObject("location");
							String lat = json2.getString("lat");
							String lng = json2.getString("lng");
							String address = json1.getString("title");
							if(1 == tag){
								Intent intent = new Intent();
								intent.putExtra("latstring", lat);
								intent.putExtra("lngstring", lng);
								intent.putExtra("addressname", address);
								setResult(RESULT_OK, intent);
								finish();
							}else if(2 == tag){
								endAddressName = address;
								Intent intent = new Intent(LkdyAddRouteSearchActivity.this, AlarmSetActivity.class);
								intent.putExtra("startLat", startLat);
								intent.putExtra("startLng", startLng);
								intent.putExtra("endLat", lat);
								intent.putExtra("endLng", lng);
								intent.putExtra("startAddressName", startAddressName);
								intent.putExtra("endAddressName", endAddressName);
								startActivity(intent);
							}
						}
				    }catch(Exception e){
				    	e.printStackTrace();
				    }
					break;
			  }
		  }
		};

	/**
	 * 初始化监听。控件上设置
	 */
	private InitListener mInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			// Zero means success; any other code only shows a toast.
			if (0 != code) {
				Toast.makeText(LkdyAddRouteSearchActivity.this,"语音初始化失败",
						Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	/**
	 * 听写监听器(无UI)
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
			// Accumulates pieces in the same way as the dialog listener below.
			String text = JsonParser.parseIatResult(results.getResultString());
			etAddressString.append(text);	
			if(isLast){
				etSearchAddress.setText(etAddressString.toString());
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
		public void onResult(RecognizerResult results, boolean isLast) {
			// Pieces are appended as they arrive, and the box is set only on the last one, so the
			// text watcher fires once with the whole phrase. For example, "北京" followed by "西站"
			// sets "北京西站".
			String text = JsonParser.parseIatResult(results.getResultString());
			etAddressString.append(text);
			if(isLast){
				etSearchAddress.setText(etAddressString.toString());
			}
		}
		/**
		 * 识别回调错误
		 */
		public void onError(SpeechError error) {
		}
	};

	/**
	 * 设置语音识别参数
	 */
	@SuppressLint("SdCardPath") 
	public void setParam() {
		// 设置语言
		this.mIat.setParameter("language", "zh_cn");
		// 设置语言区域
		this.mIat.setParameter("accent", "mandarin");
		// 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
		this.mIat.setParameter("vad_bos", "4000");
		// 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
		this.mIat.setParameter("vad_eos", "1000");
		// 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
		this.mIat.setParameter("asr_ptt", "0");
		// 设置音频保存路径
		this.mIat.setParameter("asr_audio_path", "/sdcard/iflytek/wavaudio.pcm");
		// Every value, the millisecond timeouts included, is passed as a string.
		this.mIat.setParameter("text_encoding", "utf-8");
	}

	@Override
	protected void onDestroy() {
		// Cancelling the requests tagged with this activity first means Volley delivers no later
		// replies to mHandler or the views; the recognizer is released next, and super runs last.
		this.mRequestQueue.cancelAll(this);
		// 退出时释放连接
		this.mIat.cancel();
		this.mIat.destroy();
		super.onDestroy();
	}

	@Override
	protected void onStop() {	
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		// Reloads history on every resume, so keywords saved by the background thread appear after
		// returning to this screen.
		this.getSearchKeyData();
		super.onResume();
	}	
}
