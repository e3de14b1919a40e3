/*
 * Lets the user build a route for a reminder. The start point comes from a start search result, or
 * else from the current location fix, or else from the coordinates passed in by the caller. The
 * destination is picked from the saved search history or through the end-point search screen.
 * Tapping a history entry reverse-geocodes the start point with the Tencent map geocoder to get a
 * landmark name. The main-thread handler then opens AlarmSetActivity with both coordinate pairs
 * and names and closes this screen. The startLat, startLng and startAddressName fields are the
 * state shared between the click listeners, the result callback and the handler.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.SearchDestAddressDaoImpl;
import com.talvirio.cityinfo.activity.db.model.SearchDestAddress;
import com.talvirio.cityinfo.activity.navi.AddressHistoryFooter;
import com.talvirio.cityinfo.activity.navi.SearchHistoryAdapter;
import com.talvirio.cityinfo.activity.navi.SureOrNotPopupWindow;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class LkdyAddRouteActivity extends Activity{
	/**
	 * This is the only request code that onActivityResult acts on.
	 */
	private static final int START_POSITION_REQUEST_CODE = 0;
	private TopBarLayout topBar;
	private LinearLayout llBack;
	private ListView lvHistoryAddress;
	private AddressHistoryFooter footerView;
	private SearchHistoryAdapter adapter;
	private ImageView ivClearStartPosition;
	private EditText etStartPosition,etEndPosition;
	private RequestQueue mRequestQueue;
	/**
	 * Rows shown by the adapter; the positions of history clicks index into this list, so it must
	 * be the same list the adapter holds.
	 */
	List<SearchDestAddress> list = new ArrayList<SearchDestAddress>();
	/**
	 * startLat and startLng stay null until a start is chosen or resolved; preLat and preLng are
	 * the caller's fallback coordinates.
	 */
	private String startLat=null,startLng=null,preLat,preLng,startAddressName;
	/**
	 * Created in a field initializer, so it is bound to the main thread's looper and the UI
	 * updates in its cases run there.
	 */
	public Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// arg1 carries the history position from getAddressByPoint, which selects the
				// destination.
				int position = msg.arg1;
				Intent intent = new Intent(LkdyAddRouteActivity.this, AlarmSetActivity.class);
				intent.putExtra("startLat", startLat);
				intent.putExtra("startLng", startLng);
				intent.putExtra("endLat", list.get(position).getLat());
				intent.putExtra("endLng", list.get(position).getLng());
				intent.putExtra("startAddressName", startAddressName);
				intent.putExtra("endAddressName", list.get(position).getDetail());
				startActivity(intent);
				// finish removes this screen from the back stack once the alarm setup screen
				// opens.
				finish();
				break;
			case 10010://清除历史记录
				// This case empties only the in-memory list and hides the footer; the adapter is
				// refreshed to match.
				list.clear();
				footerView.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();
			    break;
			case 10020://设置起点数据
				// obj carries the address name placed by onActivityResult.
				String startAddress = (String)msg.obj;
				etStartPosition.setText(startAddress);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cityinfo_lkdy_addroute_layout);
		// These extras are used only when no search result and no location fix supply a start.
		preLat = getIntent().getStringExtra("startLat");
		preLng = getIntent().getStringExtra("startLng");
		initView();
		initEvent();
		getSearchHistoryData();
	}

	private void initView() {
		mRequestQueue = Volley.newRequestQueue(this);
		topBar = (TopBarLayout) findViewById(R.id.cityinfo_map_tblTopbar);
		llBack = (LinearLayout) findViewById(R.id.ll_top_back_image);
		lvHistoryAddress = (ListView) findViewById(R.id.lv_history_address_search_result_list);
		topBar.setBackBtnVisibility(View.GONE);
		topBar.setTitle("添加路线");
		// The footer is built here but attached only when there is history to show.
		footerView = new AddressHistoryFooter(this);
		ivClearStartPosition = (ImageView) findViewById(R.id.iv_addroute_delete_myposition);
		etStartPosition = (EditText) findViewById(R.id.et_addroute_start_position);
		etEndPosition = (EditText) findViewById(R.id.et_addroute_end_position);
	}
	
	private void initEvent() {
		// 历史地址列表事件
		lvHistoryAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The start is resolved once; after that the stored values are reused. The order
				// is: start search result, then the current location fix, then the caller's
				// coordinates.
				if(null == startLat || null == startLng){
					if(LocationUtil.getInstance(LkdyAddRouteActivity.this).getCurrentLocation() == null){
						startLat=preLat;
						startLng=preLng;
					}else{
						startLat = new StringBuilder().append(LocationUtil.getInstance(LkdyAddRouteActivity.this).getCurrentLocation().getLatitude()).toString();
						startLng = new StringBuilder().append(LocationUtil.getInstance(LkdyAddRouteActivity.this).getCurrentLocation().getLongitude()).toString();
					}
				}
				// The coordinates are kept as strings and parsed back to doubles here for the
				// geocoder request.
				getAddressByPoint(new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLng)),position);
			}
		});
		// 选择起点地址
		ivClearStartPosition.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentStart = new Intent(LkdyAddRouteActivity.this, LkdyAddRouteSearchActivity.class);
				// The "startorend" extra tells the search screen which end it picks: "1" for the
				// start, "2" for the end.
				intentStart.putExtra("startorend", "1");
				startActivityForResult(intentStart, START_POSITION_REQUEST_CODE);
			}
		});
		
		etEndPosition.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intentEnd = new Intent(LkdyAddRouteActivity.this, LkdyAddRouteSearchActivity.class);
				// The start is resolved the same way as for a history click, so the search screen
				// receives start coordinates.
				if(null == startLat || null == startLng){
					if(LocationUtil.getInstance(LkdyAddRouteActivity.this).getCurrentLocation() == null){
						startLat=preLat;
						startLng=preLng;
					}else{
						startLat = new StringBuilder().append(LocationUtil.getInstance(LkdyAddRouteActivity.this).getCurrentLocation().getLatitude()).toString();
						startLng = new StringBuilder().append(LocationUtil.getInstance(LkdyAddRouteActivity.this).getCurrentLocation().getLongitude()).toString();
					}
				}
				intentEnd.putExtra("startLat", startLat);
				intentEnd.putExtra("startLng", startLng);
				intentEnd.putExtra("startorend", "2");
				String startPositionStr = etStartPosition.getText().toString().trim();
				// A start name is passed only when the field holds something other than the
				// default "我的位置" text.
				if(startPositionStr != null && !"我的位置".trim().equals(startPositionStr)){
					intentEnd.putExtra("startAddressName", startPositionStr);
				}
				// The search is started without a result code, so this screen receives no end
				// choice back from it.
				startActivity(intentEnd);
			}
		});
		
		etStartPosition.setOnClickListener(new View.OnClickListener() {	//点击全选起点文本并显示选择按钮
			@Override
			public void onClick(View v) {
				etStartPosition.selectAll();
				// Tapping the start field selects its text and reveals the button that opens the
				// start search.
				ivClearStartPosition.setVisibility(View.VISIBLE);
			}
		});
		// 清除历史记录按钮事件
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The confirm popup receives mHandler and covers the whole root layout.
				SureOrNotPopupWindow sureOrNot = new SureOrNotPopupWindow(LkdyAddRouteActivity.this,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,mHandler);
				sureOrNot.setBackgroundDrawable(new BitmapDrawable());
				sureOrNot.setOutsideTouchable(false);
				sureOrNot.showAtLocation((View) findViewById(R.id.rl_lkdy_addroute_root), Gravity.CENTER, 0, 0);
				sureOrNot.update();
			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled search leaves the start coordinates and text unchanged.
		if (RESULT_OK == resultCode) {
			String address = data.getStringExtra("addressname");
			switch (requestCode) {
			case START_POSITION_REQUEST_CODE:
				// The coordinates arrive as strings and are stored as they are; a later history
				// click then uses them instead of the location fix.
				startLat = data.getStringExtra("latstring");
  			    startLng = data.getStringExtra("lngstring");
                // The start text is updated through message 10020 rather than set directly.
                Message msg = new Message();
                msg.what = 10020;
                msg.obj = address;
                mHandler.sendMessage(msg);
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getSearchHistoryData() {

		list.clear();
		
		// Removing the footer first keeps repeated calls from onResume from stacking copies of it.
		lvHistoryAddress.removeFooterView(footerView);

		SearchDestAddressDaoImpl search = new SearchDestAddressDaoImpl(this);
		list = search.find();
		// The DAO order is reversed before display.
		Collections.reverse(list);
		if (list.size() > 0) {
			footerView.setVisibility(View.VISIBLE);
			lvHistoryAddress.addFooterView(footerView);
			// A fresh adapter is bound to the newly loaded list, so the handler's
			// list.get(position) indexes the rows on screen. When the history is empty, no adapter
			// is set and the footer stays detached.
			adapter = new SearchHistoryAdapter(this, list);
			lvHistoryAddress.setAdapter(adapter);
		}
	}

	@Override
	protected void onResume() {
		// Location starts in both onStart and onResume and stops in onStop and onDestroy.
		LocationUtil.getInstance(this).startLocation();
		getSearchHistoryData();
		super.onResume();
	}

	@Override
	protected void onStart() {
		LocationUtil.getInstance(this).startLocation();
		super.onStart();
	}

	@Override
	protected void onStop() {
		LocationUtil.getInstance(this).stopLocation();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		LocationUtil.getInstance(this).stopLocation();
		// Stopping the queue stops a pending geocoder request from delivering to this closed
		// screen.
		mRequestQueue.stop();
		super.onDestroy();
	}
	
	/**
	 * The history position travels through the request callback into message arg1.
	 */
	private void getAddressByPoint(final LatLng point,final int position){
		try {
			new Thread(new Runnable() {
	            @Override
	            public void run() {
	                try {
	                	StringBuffer sb = new StringBuffer();
						String url = "http://apis.map.qq.com/ws/geocoder/v1/";
						// The query sends the start point as an encoded "lat,lng" pair, together
						// with the key, coord_type=5 and get_poi=1.
						String urlString = sb.append(url).append("?location=")
			                    .append(URLEncoder.encode( (point.latitude + "," + point.longitude), "utf-8"))
			                    .append("&key=")
								.append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8"))
								.append("&coord_type=5&get_poi=1").toString();
						  JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, urlString, (JSONObject) null, 
								  new Response.Listener<JSONObject>() {
								      @Override
								      public void onResponse(JSONObject response) {
						                try {
						                	String result = response.toString();
						                	// If the result, address_reference, landmark_l2 or
						                	// title field is missing, the JSONException is caught,
						                	// no message is sent and the screen stays open.
						                	startAddressName = new JSONObject(result).getJSONObject("result").getJSONObject("address_reference").getJSONObject("landmark_l2").getString("title");
						                	JSONObject formattedAddresses = new JSONObject(result).getJSONObject("result").optJSONObject("formatted_addresses");
						                	// formatted_addresses is optional and is used only for
						                	// logging, so its absence does not stop navigation.
						                	Log.d("======address=====", formattedAddresses == null ? "" : formattedAddresses.optString("recommend"));
						                	Log.d("======address2=====", new JSONObject(result).getJSONObject("result").toString());
						                	
					                    	Message msg = new Message();
											msg.what = 1;
											msg.arg1 = position;
											mHandler.sendMessage(msg);
						                } catch( Exception e) {
						                    e.printStackTrace();
						                }
								      }
								  },
								  new Response.ErrorListener() {
								      @Override
								      public void onErrorResponse(VolleyError error) {
								          // On a request error only a toast is shown, and the user
								          // stays on this screen.
								          Toast.makeText(LkdyAddRouteActivity.this, "逆地址解析错误", Toast.LENGTH_SHORT).show();
								      }
								  });
						  mRequestQueue.add(jr);
	                }catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	        }).start();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
