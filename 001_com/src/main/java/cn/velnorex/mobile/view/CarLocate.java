/*
 * Shows a car's position on a Tencent map and, on request, the user's own position. onCreate reads
 * "lon" and "lat" strings from the launching Intent, centres the camera there and passes the point
 * to translatePoint. translatePoint's web request converts the coordinate and hands the result to
 * getCarAddressByPoint, which reverse-geocodes it and adds a car marker titled with the address.
 * Both lookups are Volley requests whose callbacks write the shared fields tempLatLng, address and
 * addressDetail. Location updates run only between onResume and onPause; they fill mLocation,
 * which the my-location button reads.
 */
package cn.velnorex.mobile.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.velnorex.mobile.R;
import cn.velnorex.mobile.util.StringUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapsInitializer;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class CarLocate extends FragmentActivity implements TencentLocationListener, TencentMap.OnMarkerClickListener{

	private TextView locateDate;// 定位的时间
	private Drawable drawable_2;
	private View viewTip;
	private TextView viewTipTitle;
	private TextView viewTipContent;
	int iTipTranslateX = 0; // infoview的偏移距离
	int iTipTranslateY = 0;

	private TencentMapOptions tencentMapOptions;
	private TencentMap tencentMap;// 腾讯地图的类
	private TencentLocationManager mLocationManager;// 定位管理类
	private TencentLocation mLocation;// 定位信息类
	// 根据经纬度获取的地址
	private String address;
	private String addressDetail;
	private String locateTime;
	private View viewCache;
	/**
	 * Converted car point, set by the translate response and read again by the geocoder response
	 * to centre the camera; null until that first response arrives.
	 */
	private LatLng tempLatLng = null;
	private RequestQueue mRequestQueue;
	/**
	 * Holds at most one entry, under "lastclickmarker", which each click replaces, so a later map
	 * tap can close the info window of the marker clicked last.
	 */
	private HashMap<String, Marker> tempMap = new HashMap<String, Marker>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView inflates the layout that holds the map fragment.
		MapsInitializer.initialize(this);
		setContentView(R.layout.car_locate);
		// The queue is created before translatePoint, which adds its request to it.
		mRequestQueue = Volley.newRequestQueue(this);
		initView();
		Intent intent=getIntent();
		String lon=intent.getStringExtra("lon");
		String lat=intent.getStringExtra("lat");
		// Both extras must be non-blank, or the map keeps its default view and no car lookup runs.
		// For example, lat "31.2" and lon "121.5" give LatLng(31.2, 121.5) at zoom 13. A
		// non-numeric value makes parseDouble throw here, since nothing catches it.
		if(!StringUtil.isBlank(lon) && !StringUtil.isBlank(lat)){
			double dLat = Double.parseDouble(lat);
			double dLng = Double.parseDouble(lon);
			LatLng latLng=new LatLng(dLat, dLng);
			CameraUpdate cameraUpdate=CameraUpdateFactory.newLatLngZoom(latLng, 13);
			tencentMap.moveCamera(cameraUpdate);
			translatePoint(latLng);
		}
		
		// Registered after the listener set in initView. Returning true consumes the click, and
		// the window is opened here by hand only when it is not already showing.
		tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				if (!marker.isInfoWindowShown()) {
					tempMap.put("lastclickmarker", marker);
					marker.showInfoWindow();
				}
				return true;
			}
		});
		tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {

			@Override
			public void onMapClick(LatLng point) {
				// A tap anywhere on the map closes the last clicked marker's window, if one was
				// recorded and is still open.
				Marker mMarker = null;
				if (null != tempMap && tempMap.containsKey("lastclickmarker")) {
					mMarker = tempMap.get("lastclickmarker");
					if (mMarker.isInfoWindowShown()) {
						mMarker.hideInfoWindow();
					}
				}
			}
		});
	}
	
	/**
	 * Starts the coordinate conversion and returns at once with the current tempLatLng. From
	 * onCreate that is still null, because the answer arrives later and its callback, not this
	 * return value, carries the chain on.
	 */
	private LatLng translatePoint(LatLng point) {
		
		// The background task only builds the URL and queues the request. Volley runs it on its
		// own threads, so doInBackground returns before any answer.
		new AsyncTask<LatLng, Object, LatLng>() {

			@Override
			protected LatLng doInBackground(LatLng... params) {
				try {
					String url = "http://apis.map.qq.com/ws/coord/v1/translate";
					StringBuffer sb = new StringBuffer();
					// The point is sent URL-encoded as "lat,lng", so 31.2,121.5 becomes
					// locations=31.2%2C121.5.
					String urlString = sb.append(url).append("?locations=").append(URLEncoder.encode(point.latitude + "," + point.longitude, "utf-8"))
							.append("&key=").append(URLEncoder.encode("", "utf-8")).append("&type=3").toString();
					JsonObjectRequest jr = new JsonObjectRequest(
							Request.Method.GET, urlString,
							(JSONObject) null, new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									// Volley's org.json object is serialised and parsed again with
									// fastjson, whose getters are used below. A status of "0"
									// counts as success, and the first entry of the locations
									// array gives the converted point.
									String result = response.toString();
									com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(result);
									if ("0".equals(json.getString("status"))) {
										com.alibaba.fastjson.JSONObject pointJson = (com.alibaba.fastjson.JSONObject) json.getJSONArray("locations").get(0);
										tempLatLng = new LatLng(Double.parseDouble(pointJson.getString("lat")), Double
												.parseDouble(pointJson.getString("lng")));
										// The second lookup is chained only on success, so the car
										// marker appears only after both requests succeed.
										getCarAddressByPoint(tempLatLng);
									} else {
										address = "";
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {

								}
							});
					mRequestQueue.add(jr);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return tempLatLng;
			}

			@Override
			protected void onPostExecute(LatLng result) {
				super.onPostExecute(result);

			}
		}.execute(point);

		return tempLatLng;
	}

	private void initView() {

		mLocationManager = TencentLocationManager.getInstance(this);
		mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);

		// 地图
		tencentMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.tencent_map)).getMap();
		tencentMap.setOnMarkerClickListener(this);

		LayoutInflater systemService = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View titleView = findViewById(R.id.titlelayout);
		Button btn = (Button) titleView.findViewById(R.id.backBtn);
		TextView titleName = (TextView) titleView.findViewById(R.id.titleName);
		titleName.setText("");
		// 显示当前日期的textview
		locateDate = (TextView) findViewById(R.id.locate_date);
		// An alpha of 180 out of 255 makes the label background about 70 percent opaque.
		locateDate.getBackground().setAlpha(180);
		// The label shows the device's current date in yyyy-MM-dd form, not the time of any fix.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String format = simpleDateFormat.format(new Date());
		locateDate.setText(format);
		locateDate.setVisibility(View.VISIBLE);

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//本地坐标
		findViewById(R.id.btn_myLocation).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes null because myLocation never reads its view argument.
				myLocation(null);
			}
		});
	}
	
	/**
	 * Does nothing until a successful fix has set mLocation. After that, it clears the map, which
	 * also removes the car marker. It then adds a red marker at the fix and zooms to level 15,
	 * closer than the car view's 13.
	 */
	public void myLocation(View view) {
		if (mLocation != null) {
			MarkerOptions marker = new MarkerOptions();
			marker.position(locationToLatLng(mLocation));
			marker.draggable(false);
			marker.infoWindowEnable(false);
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_red);
			marker.icon(bitmap);
			tencentMap.clear();
			tencentMap.addMarker(marker);
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(locationToLatLng(mLocation), 15);
			tencentMap.animateCamera(cameraUpdate);
		}
	}

	private LatLng locationToLatLng(TencentLocation location) {
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	/**
	 * Like translatePoint, returns the address field as it stands at call time, before this
	 * request answers.
	 */
	private String getCarAddressByPoint(LatLng point) {
		try {
			new AsyncTask<LatLng, Object, String>() {

				@Override
				protected String doInBackground(LatLng... params) {
					try {
						StringBuffer sb = new StringBuffer();
						String url = "http://apis.map.qq.com/ws/geocoder/v1/";
						String urlString = sb.append(url).append("?location=").append(URLEncoder.encode((point.latitude + "," + point.longitude), "utf-8")).append("&key=")
								.append(URLEncoder.encode("", "utf-8")).append("&coord_type=5&get_poi=1").toString();
						JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, urlString, (JSONObject) null, new Response.Listener<JSONObject>() {

							@Override
							public void onResponse(JSONObject response) {
								String result = response.toString();
								com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(result);
								if ("0".equals(json.getString("status"))) {
									// On success the marker's title is the address and its snippet
									// the recommended formatted address, both shown in its info
									// window. The camera centres on tempLatLng, which is the same
									// object as point when the call comes from translatePoint.
									address = json.getJSONObject("result").getString("address");
									addressDetail = json.getJSONObject("result").getJSONObject("formatted_addresses").getString("recommend");
									BitmapDescriptor bitmapdescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
									MarkerOptions markerOptions = new MarkerOptions();
									markerOptions.draggable(false);
									markerOptions.icon(bitmapdescriptor);
									markerOptions.infoWindowEnable(true);
									markerOptions.position(point);
									markerOptions.title(address);
									markerOptions.snippet(addressDetail);
									markerOptions.visible(true);
									tencentMap.addMarker(markerOptions);
									CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(tempLatLng, 13);
									tencentMap.animateCamera(cameraUpdate);
								} else {
									// On failure no marker is added, and the server's message is
									// kept in addressDetail.
									address = "";
									addressDetail = json.getString("message");
								}
							}
						}, new Response.ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {

							}
						});
						mRequestQueue.add(jr);

					} catch (Exception e) {
						e.printStackTrace();
					}

					return address;
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
				}

			}.execute(point);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return address;
	}

	private void startLocation() {
		TencentLocationRequest request = TencentLocationRequest.create();
		// Fixes are requested every 5 * 1000 = 5000 ms.
		request.setInterval(5 * 1000); // 设置定位周期(位置改变周期)
		mLocationManager.requestLocationUpdates(request, this);
	}

	private void stopLocation() {
		mLocationManager.removeUpdates(this);
	}

	@Override
	protected void onPause() {
		// Updates stop whenever the activity leaves the foreground and restart in onResume, so
		// mLocation changes only while the activity is visible.
		stopLocation();
		super.onPause();
	}

	@Override
	protected void onResume() {
		startLocation();
		super.onResume();
	}

	@Override
	public void onLocationChanged(final TencentLocation location, int error, String reason) {
		// Only successful fixes are kept, and each new one replaces mLocation, which myLocation
		// reads.
		if (error == TencentLocation.ERROR_OK) {
			// 定位成功
			mLocation = location;
			LatLng locationPoint = locationToLatLng(mLocation);
			BitmapDescriptor bitmapdescriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_red);
			MarkerOptions markerOptions = new MarkerOptions();
			markerOptions.draggable(false);
			markerOptions.icon(bitmapdescriptor);
			markerOptions.infoWindowEnable(false);
			markerOptions.position(locationPoint);
			markerOptions.visible(true);

		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Returns false, so the click is not consumed here.
		return false;
	}

}
