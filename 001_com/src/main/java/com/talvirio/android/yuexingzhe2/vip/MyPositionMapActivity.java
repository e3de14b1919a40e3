/*
 * Shows a car's last reported GPS position on a Tencent map. The launch intent supplies a starting
 * center and the car id; onCreate centers the camera there and starts a chain of three Volley GET
 * requests. The backend locate call yields raw lat/lon and a time, the coordinate service converts
 * that point, and the geocoder turns the converted point into an address. Only the geocoder's
 * success handler places the car marker and re-centers the map, so if any earlier step fails, the
 * map keeps its starting view. The marker and map click listeners share the last clicked marker to
 * show and hide its info window.
 */
package com.talvirio.android.yuexingzhe2.vip;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.android.yuexingzhe2.R;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.MapsInitializer;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Each request callback in the chain writes into the fields below, and the next step reads from
 * them.
 */
public class MyPositionMapActivity extends BottomBaseActivity{

	private TencentMap tencentMap = null;
	private MapView mapView = null;
	/**
	 * -9999 is outside any valid latitude or longitude and marks a coordinate that has not been
	 * set yet; it matches the _default_latlng fallback used when reading the extras.
	 */
	private double my_lat = -9999;
	private double my_lng = -9999;
	private LatLng mypoint;
	/**
	 * Report time taken from the backend response and later shown as the marker snippet; it stays
	 * empty until the locate call succeeds.
	 */
	private String time = "";
	 
	private String title = "广州市";
	/**
	 * Both address fields are filled by the geocoder response, or with an error label and the
	 * service message when its status is not "0".
	 */
	private String address;
	private String addressDetail;
	private String locateTime;
	private TopBarLayout tblHeader;
	private Drawable drawable;
	/**
	 * Converted point written by the translate response and passed on to the geocoder step.
	 */
	private LatLng tempLatLng = null;
	/**
	 * Holds at most one entry under "lastclickmarker", so each new marker click replaces the
	 * previous one.
	 */
	private HashMap<String,Marker> tempMap = new HashMap<String,Marker>();
	/**
	 * One queue per activity, shared by all three request steps and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
	private String carId;
	private View viewTip;
	private TextView viewTipTitle;
	private TextView viewTipContent;
	int iTipTranslateX = 0;
	int iTipTranslateY = 0;
	
	public static final String ARGS_TITLE = "args_title";
	public static final String ARGS_LAT = "args_lat";
	public static final String ARGS_LNG = "args_lng";

	/**
	 * Callers must pass a non-null latLng, because its fields are read right away. For example,
	 * latLng (23.1, 113.3) opens the map centered there at zoom 13 until the car's own position
	 * arrives.
	 */
	public static void launch(Context ctx, String title, LatLng latLng,String carId) {
		Intent i = new Intent(ctx, MyPositionMapActivity.class);
		// With CLEAR_TOP, any activities above an existing instance of this screen in the task are
		// cleared, so repeated launches do not stack copies.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra(ARGS_LAT, latLng.latitude);
		i.putExtra(ARGS_LNG, latLng.longitude);
		i.putExtra(ARGS_TITLE, title);	
		i.putExtra("carId", carId);
		ctx.startActivity(i);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The map SDK is initialized before the layout containing the MapView is inflated.
		MapsInitializer.initialize(this);
		setContentView(R.layout.yuexingzhe3_vip_mypositionmap_main);
		
		mRequestQueue = Volley.newRequestQueue(this);
		
		tblHeader = (TopBarLayout)findViewById(R.id.yuexingzhe3_vip_myposition_main_tblHeader);
		tblHeader.setTitle("我的位置");
		
		mapView = (MapView)findViewById(R.id.yuexingzhe3_vip_mypositionmap_main_mvMapView);
		tencentMap = mapView.getMap();
		
		LayoutInflater inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		// Inflated with no parent, so the view is not attached to this layout.
		viewTip = inflater.inflate(R.layout.layouttipview,null);
		viewTipTitle = ((TextView)viewTip.findViewById(R.id.txtViewSelectTile));
 		viewTipContent = ((TextView)viewTip.findViewById(R.id.txtViewSelectSub));

		carId = getIntent().getStringExtra("carId");
 		 
		// Each key is checked separately, so a missing latitude or longitude keeps the -9999
		// default.
		Bundle extras = getIntent().getExtras();
		if(extras!=null && extras.containsKey(ARGS_LAT)){
			my_lat = extras.getDouble(ARGS_LAT, _default_latlng);
		}
		if(extras!=null && extras.containsKey(ARGS_LNG)){
			my_lng = extras.getDouble(ARGS_LNG, _default_latlng);
		}
		if(extras!=null && extras.containsKey(ARGS_TITLE)){
			title = extras.getString(ARGS_TITLE);
		}

		//根据经纬度、放大倍数等信息生成地图view显示位置。
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(my_lat, my_lng), 13);
		//移动地图到该区域显示
		tencentMap.moveCamera(cameraUpdate);

		// The map is already centered on the intent point here, so the screen has a view while the
		// car lookup runs.
		getCarInfo(carId);
 		
  	    // Showing the window and remembering the marker happen only when it is hidden, so clicking
  	    // an open marker changes nothing. Returning true marks the click as handled by this
  	    // listener.
  	    tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
  	    	public boolean onMarkerClick(final Marker marker) {
  	    		if(!marker.isInfoWindowShown()){
  	    			tempMap.put("lastclickmarker", marker);
	  	    		marker.showInfoWindow();
  	    		} 
  	            return true;
  	        }          
  	    });  
  	        
  	    // A tap anywhere on the map closes the info window of the last marker clicked, if it is
  	    // still open.
  	    tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
			public void onMapClick(LatLng arg0) {
				if(tempMap!=null && tempMap.containsKey("lastclickmarker")){
					Marker mMarker = tempMap.get("lastclickmarker");
	  	    		 
	  	    		if(mMarker.isInfoWindowShown()){
	  	    			mMarker.hideInfoWindow();
	  	    		} 
				}			 
			}
  	    });
	}
	
	/**
	 * The AsyncTask only builds and queues the request; the converted point reaches the geocoder
	 * through the response listener, and callers do not use the returned value.
	 */
	private LatLng translatePoint(LatLng point) {
		new AsyncTask<LatLng, Object, LatLng>() {		 
			@Override
			protected LatLng doInBackground(LatLng... params) {	
				try {
					String url = "http://apis.map.qq.com/ws/coord/v1/translate";
					StringBuffer sb = new StringBuffer();
					// The query is built as locations=lat,lng plus the key and type=3, with each
					// value URL-encoded.
					String urlString = sb.append(url).append("?locations=")
							.append(URLEncoder.encode(point.latitude + "," + point.longitude, "utf-8")).append("&key=")
							.append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8")).append("&type=3").toString();
					
					JsonObjectRequest jr = new JsonObjectRequest(Method.GET, urlString, (JSONObject) null,   
						    new Response.Listener<JSONObject>() {   
						        @Override   
						        public void onResponse(JSONObject response) {    
						            String result = response.toString();
						            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(result);
						            // Status "0" is treated as success. Only the first entry of
						            // the locations array is used, because a single point was
						            // sent.
						            if("0".equals(json.getString("status"))){
										com.alibaba.fastjson.JSONObject pointJson = (com.alibaba.fastjson.JSONObject) json.getJSONArray("locations").get(0);
										tempLatLng = new LatLng(Double.parseDouble(pointJson.getString("lat")),Double.parseDouble(pointJson.getString("lng")));
										getCarAddressByPoint(tempLatLng);
						            } else { 
						            	// On failure only the address label is set; no marker is
						            	// added, so the map keeps its current view.
						            	address = "坐标转换出错";
						            }   
						        }   
						    }, new Response.ErrorListener() {   
						        @Override   
						        public void onErrorResponse(VolleyError error) {  
						        }   
						    });  
					// Volley sends the request on its own threads and delivers the listener
					// callbacks on the main thread, so the listeners can touch the map.
					mRequestQueue.add(jr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return tempLatLng;
			}

			protected void onPostExecute(LatLng result) {
				super.onPostExecute(result);
			}
		}.execute(point);
		return tempLatLng;

	}

	/**
	 * Runs the last step of the chain. On success it adds the car marker at the converted point,
	 * titled with the street address, with the report time as the snippet.
	 */
	private String getCarAddressByPoint(LatLng point) {
		 
		try {
			new AsyncTask<LatLng, Object, String>() {
				@Override
				protected String doInBackground(LatLng... params) {

					try {
						
						StringBuffer sb = new StringBuffer();
						String url = "http://apis.map.qq.com/ws/geocoder/v1/";
						// coord_type=5 states the type of the incoming coordinate, and get_poi=1
						// requests nearby places along with the address.
						String urlString = sb.append(url).append("?location=")
								.append(URLEncoder.encode(point.latitude + "," + point.longitude, "utf-8")).append("&key=")
								.append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8")).append("&coord_type=5&get_poi=1")
								.toString();
						
						
						JsonObjectRequest jr = new JsonObjectRequest(Method.GET, urlString, (JSONObject) null,   
							    new Response.Listener<JSONObject>() {   
							        @Override   
							        public void onResponse(JSONObject response) {    
							            String result = response.toString();
							            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSONObject.parseObject(result);
							            if("0".equals(json.getString("status"))){
											 address = json.getJSONObject("result").getString("address");
											 // The recommend field under formatted_addresses is
											 // kept as the shorter readable description.
											 addressDetail = json.getJSONObject("result").getJSONObject("formatted_addresses").getString("recommend");
											 
											 BitmapDescriptor bitmapdescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
								 
									 		 MarkerOptions markerOptions = new MarkerOptions();
									 		 markerOptions.draggable(false);
									 		 markerOptions.icon(bitmapdescriptor);
									 		 markerOptions.infoWindowEnable(true);
									 		 // The marker goes at the converted point, not the raw
									 		 // backend point, so it matches the map's coordinates.
									 		 markerOptions.position(point);
									 		 markerOptions.title(address);
									 		 markerOptions.snippet(time);
									 		 markerOptions.visible(true);
									 		 tencentMap.addMarker(markerOptions);
									 		 
									 		 // The camera is animated to the car at the same zoom
									 		 // level 13 used for the starting view.
									 		 CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(point, 13);
									 		 tencentMap.animateCamera(cameraUpdate); 
							            }else{
							            	address = "获取车辆位置出错";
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

				protected void onPostExecute(String result) {
					super.onPostExecute(result);
				}
			}.execute(point);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
    }

	/**
	 * First step of the chain: fetches the car's GPS fix from the backend and hands the point to
	 * translatePoint.
	 */
	private void getCarInfo(final String carId) {
		new AsyncTask<String, Object, LatLng>() {
			@Override
			protected LatLng doInBackground(String... params) {
				try {
					String url = "http://h2.backend.example/GreenDriving/!mobile/CarSituation/~java/CarLocate.GPSLocate?carId=" + carId;
					
					JsonObjectRequest jr = new JsonObjectRequest(Method.GET, url, (JSONObject) null,   
						    new Response.Listener<JSONObject>() {   
						        @Override   
						        public void onResponse(JSONObject response) {    
									 String result = response.toString();
				  					 // The fields are read from the "body" object of the response.
				  					 com.alibaba.fastjson.JSONObject carInfoJson = com.alibaba.fastjson.JSONObject.parseObject(result).getJSONObject("body");
									 
									 // A missing body, lat or lon shows the error toast and stops
									 // the chain before any field is changed.
									 if (carInfoJson == null || carInfoJson.getString("lat") == null || carInfoJson.getString("lon") == null) {
										 Toast.makeText(MyPositionMapActivity.this, "获取车辆位置出错", Toast.LENGTH_SHORT).show();
										 return;
									 }
									 // Non-numeric values, such as an empty string, throw
									 // NumberFormatException and end the chain the same way.
									 try {
										 my_lat = Double.parseDouble(carInfoJson.getString("lat"));
										 my_lng = Double.parseDouble(carInfoJson.getString("lon"));
									 } catch (NumberFormatException e) {
										 Toast.makeText(MyPositionMapActivity.this, "获取车辆位置出错", Toast.LENGTH_SHORT).show();
										 return;
									 }
									 // The time is stored only after both coordinates have parsed,
									 // so it always belongs to the same fix.
									 time = carInfoJson.getString("time");
									 
									 mypoint = new LatLng(my_lat, my_lng);
									 
									 translatePoint(mypoint); 
						        }   
						    }, new Response.ErrorListener() {   
						        @Override   
						        public void onErrorResponse(VolleyError error) {  
						        	// Network and HTTP errors show the same toast as bad data, so
						        	// the user sees one message for every failure of this step.
						        	Toast.makeText(MyPositionMapActivity.this, "获取车辆位置出错", Toast.LENGTH_SHORT).show();
						        }   
						    });
					
					mRequestQueue.add(jr);
	 
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			protected void onPostExecute(LatLng result) {
				super.onPostExecute(result);
			}

		}.execute(carId);
	}
	
	/**
	 * An int, widened to -9999.0 when used as the getDouble default.
	 */
	private static final int _default_latlng = -9999;

	
	@Override
	protected void onStart(){
		// The MapView is told about the restart before the activity's own onStart runs.
		mapView.onRestart();
		super.onStart();
	}
	
	
	 @Override    
	 protected void onResume() {    
	 	   //在activity执行onResume时执行mMapView. onResume (),实现地图生命周期管理    
	 	   mapView.onResume();     
	 	   super.onResume();
	 }  
	 
	
	 @Override    
	 protected void onPause() {    
	 	   //在activity执行onPause时执行mMapView. onPause (),实现地图生命周期管理    
	 	   mapView.onPause();    
	 	   super.onPause();
	 }
	 
		
	 @Override  
	 protected void onStop(){
		 mapView.onStop();
		 super.onStop();
	 } 
	 
	@Override 
	 protected void onDestroy() {    
	 	 //在activity执行onDestroy时执行mMapView. onDestroy (),实现地图生命周期管理    
	 	 mapView. onDestroy ();    
	 	 // Stopping the queue after the map is destroyed halts its dispatcher threads, so requests
	 	 // still waiting are not sent.
	 	 mRequestQueue.stop();
	 	 super.onDestroy();  
	 } 
}
