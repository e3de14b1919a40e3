/*
 * Shows up to three driving routes between two coordinates taken from the launching Intent, and
 * lets the user pick one to draw on a Tencent map. onCreate reads the endpoints, binds views and
 * listeners and centres the camera on the start. It then starts two background jobs: searchRoute
 * fetches drive routes through the shared NavigationManager, and getAddressByPoint queues a Volley
 * reverse-geocoding request whose reply puts a titled marker on the destination. The routes are
 * kept in listRoutes. The first is drawn at once, and each selection panel redraws route 0, 1 or 2
 * through the same naviManager and naviOverlay. Location updates follow the activity lifecycle,
 * and onDestroy stops the request queue and removes the overlay.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.cityinfo.R;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.navisdk.navigation.NaviRoute;
import com.tencent.tencentmap.navisdk.navigation.NavigationManager;
import com.tencent.tencentmap.navisdk.navigation.NavigationOverlay;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Turns off every lint warning for this class.
 */
@SuppressLint("all")
public class LkdyRouteDetailActivity extends FragmentActivity {
	
	/**
	 * Root of the map page, made visible once route search ends, whether it succeeded or failed.
	 */
	private RelativeLayout rlNaviRoot;
	
	
	/**
	 * Tap area inside the top bar layout that finishes the activity; the top bar's own back button
	 * is hidden in initView.
	 */
	private LinearLayout llBack;
	
	private TopBarLayout topBar;
	
	/**
	 * Created in initView, used only by the geocoding request, and stopped in onDestroy.
	 */
	private RequestQueue mRequestQueue;
	
	/**
	 * Built in onCreate from the intent extras; used for the first camera position and the route
	 * search.
	 */
	private LatLng startLatLng = null;
	
	/**
	 * Built in onCreate; the route search target and the position of the geocoded marker.
	 */
	private LatLng destLatLng = null;
	
	private TencentMap tencentMap;

	/**
	 * Obtained once in setNaviOverlay through getInstance and set to null in onDestroy.
	 */
	private NavigationManager naviManager = null;
	
	/**
	 * Created the first time a route is drawn, reused by every later selection, and removed from
	 * the map in onDestroy.
	 */
	private NavigationOverlay naviOverlay = null;
	
	private ImageView ivLocation;//定位  
	
	/**
	 * The route currently given to the manager; each panel tap replaces it.
	 */
	private NaviRoute route = null;
	
	private LinearLayout llRouteSelect;//线路选择layout
	
	/**
	 * Each panel's background is cast to GradientDrawable, so the layout must give them shape
	 * backgrounds or the casts throw ClassCastException.
	 */
	private LinearLayout llNaviSelectFirst,llNaviSelectSecond,llNaviSelectThird;//线路选择layout
		
	private TextView tvNaviSelectFirstDistance,tvNaviSelectSecDistance,tvNaviSelectThirdDistance;//距离
	
	private TextView tvNaviSelectFirstTime,tvNaviSelectSecTime,tvNaviSelectThirdTime;//时间
	
	/**
	 * These views are only recoloured here; no text is ever set on them.
	 */
	private TextView tvNaviSelectFirstFee,tvNaviSelectSecFee,tvNaviSelectThirdFee;//费用
	
	private LinearLayout llProgressBar;
	
	/**
	 * Written on the background thread by searchRoute and read by the panel click handlers; set to
	 * null when the search throws.
	 */
	private ArrayList<NaviRoute> listRoutes;
	
	/**
	 * Holds at most one marker under a fixed key: the last marker tapped while its info window was
	 * closed.
	 */
	private HashMap<String, Marker> tempMap = new HashMap<String, Marker>();
	
	/**
	 * The four extras must be decimal strings. A missing one gives a NullPointerException and a
	 * non-numeric one a NumberFormatException, both before any view is bound. initView must run
	 * before the camera move because it assigns tencentMap.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lkdy_route_detail_page);
		
		Intent intent = getIntent();
		startLatLng = new LatLng(Double.parseDouble(intent.getStringExtra("startLat")), Double.parseDouble(intent.getStringExtra("startLng")));
		destLatLng = new LatLng(Double.parseDouble(intent.getStringExtra("endLat")),Double.parseDouble(intent.getStringExtra("endLng")));
		
		initView();
		initEvent();
		
		// Zoom 13 around the start until routes arrive; zoomToNaviRoute reframes later.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(startLatLng, 13f);
		tencentMap.moveCamera(cameraUpdate);
		setNaviOverlay();
		
		// Geocoding runs separately from the route search, so the marker can appear before or
		// after the routes.
		getAddressByPoint(destLatLng);
		
	}

	/**
	 * Created while the activity is constructed on the main thread, so a message posted from the
	 * search thread is handled on the UI thread. Only what == 21 is handled: it reveals the page
	 * and the top bar after a failed search. Other values are ignored.
	 */
	public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 21:
            	llProgressBar.setVisibility(View.GONE);
        		rlNaviRoot.setVisibility(View.VISIBLE);
        		topBar.setVisibility(View.VISIBLE);
            	break;
            }
        };
    };
	
	/**
	 * Gets the manager once, then starts the search; the search callbacks use views, so initView
	 * must already have run.
	 */
	private void setNaviOverlay(){
		if(naviManager == null){
			naviManager = NavigationManager.getInstance(this);
		}
		searchRoute();
	}
	
	private void initView(){
		rlNaviRoot=(RelativeLayout)findViewById(R.id.rl_navi_root);
		
		topBar=(TopBarLayout)findViewById(R.id.cityinfo_map_tblTopbar);
		topBar.setBackBtnVisibility(View.GONE);
		topBar.setTitle("线路方案");
		llBack=(LinearLayout)findViewById(R.id.ll_top_back_image);
		
		mRequestQueue = Volley.newRequestQueue(this);
		
		// Takes the map from the fragment in the layout and keeps the screen on while its view is
		// shown.
		tencentMap = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.cityinfo_map_mvMap)).getMap();
		tencentMap.setNaviFixingProportion((float)0.5, (float)0.75);
		tencentMap.getMapView().setKeepScreenOn(true);
		ivLocation = (ImageView)findViewById(R.id.cityinfo_map_navi_Location);
		
		llRouteSelect = (LinearLayout)findViewById(R.id.ll_top_road_select);
		llNaviSelectFirst = (LinearLayout)findViewById(R.id.ll_navi_first_road);
		llNaviSelectSecond = (LinearLayout)findViewById(R.id.ll_navi_second_road);
		llNaviSelectThird = (LinearLayout)findViewById(R.id.ll_navi_third_road);
		tvNaviSelectFirstTime = (TextView)findViewById(R.id.tv_navi_first_time);
		tvNaviSelectFirstDistance = (TextView)findViewById(R.id.tv_navi_first_distance);
		tvNaviSelectFirstFee = (TextView)findViewById(R.id.tv_navi_first_hassearch);
		tvNaviSelectSecTime = (TextView)findViewById(R.id.tv_navi_second_time);
		tvNaviSelectSecDistance = (TextView)findViewById(R.id.tv_navi_second_distance);
		tvNaviSelectSecFee = (TextView)findViewById(R.id.tv_navi_second_hassearch);
		llProgressBar = (LinearLayout)findViewById(R.id.ll_navi_map_progress_bar);
		tvNaviSelectThirdTime = (TextView)findViewById(R.id.tv_navi_third_time);
		tvNaviSelectThirdDistance = (TextView)findViewById(R.id.tv_navi_third_distance);
		tvNaviSelectThirdFee = (TextView)findViewById(R.id.tv_navi_third_hassearch);
	}
	
	/**
	 * 搜索路径
	 */
	private void searchRoute(){
		 // doInBackground calls searchDriveRoute off the UI thread. It reads the endpoint fields
		 // and ignores the LatLng passed to execute. The flag arguments go to the SDK unchanged.
		 new AsyncTask<LatLng, Object, ArrayList<NaviRoute>>(){
	    	@Override
	        protected ArrayList<NaviRoute> doInBackground(LatLng... params) {   
	            try {
	            	listRoutes = naviManager.searchDriveRoute(LkdyRouteDetailActivity.this,startLatLng, destLatLng,
	    	            		(float)0.0, false,true,true, true);
				} catch (Exception e) {
					// On an exception the list becomes null and message 21 reveals the page.
					// onPostExecute then also gets null and shows the failure toast.
					listRoutes = null;
					Message msg = new Message();
	        		msg.what = 21;
	        		mHandler.sendMessage(msg);
					e.printStackTrace();
				}
	                return listRoutes;
	        }
			@Override
	        protected void onPostExecute(ArrayList<NaviRoute> listRoutes) {
				try {
					// For a null or empty result it shows a toast and reveals the page. The route
					// strip stays hidden, and the top bar is left as it was.
					if(listRoutes == null || listRoutes.size() == 0){
		            	Toast.makeText(LkdyRouteDetailActivity.this, "路径规划失败", Toast.LENGTH_SHORT).show();
		            	llProgressBar.setVisibility(View.GONE);
		        		rlNaviRoot.setVisibility(View.VISIBLE);
		            	return;
		            }
		            // The first route is drawn by default, and its panel is highlighted to match.
		            route = listRoutes.get(0);
		            if(route == null){
		            	Toast.makeText(LkdyRouteDetailActivity.this, "路径规划失败", Toast.LENGTH_SHORT).show();
		            	llProgressBar.setVisibility(View.GONE);
		        		rlNaviRoot.setVisibility(View.VISIBLE);
		            	return;
		            }
		            // The overlay is built and bound to the manager only once; the panel handlers
		            // reuse it.
		            if(naviOverlay ==null){
			            naviOverlay = new NavigationOverlay();
			            naviOverlay.setNaviManager(naviManager);
		            }
		            
		            // Sets the manager's route, then adds, populates and zooms the overlay. Every
		            // panel handler repeats these same four steps.
		            naviManager.setRoute(route);
		            naviOverlay.addToMap(tencentMap);
		            naviOverlay.populate(LkdyRouteDetailActivity.this);
		            naviOverlay.zoomToNaviRoute();
		            if (route.getDistanceInfo() != null) {
		                tvNaviSelectFirstDistance.setText(route.getDistanceInfo());
		            }
		            // The minutes value gets the 分钟 suffix; for example, getTime() of 25 shows
		            // "25分钟".
		            String time = route.getTime()+"分钟";
		            tvNaviSelectFirstTime.setText(time);
		            
		            GradientDrawable myGrid =(GradientDrawable)llNaviSelectFirst.getBackground();
		            myGrid.setColor(getResources().getColor(R.color.hollo_blue));
		            
		         // Panel visibility follows the route count. With 1 route, panels two and three
		         // are hidden and made unclickable. With 2, only panel three is hidden. With 3 or
		         // more, all are filled, and routes after the third are ignored.
		         if(listRoutes.size()>=2){
			            NaviRoute route2 = listRoutes.get(1);
			            String time2 = route2.getTime()+"分钟";
			            tvNaviSelectSecTime.setText(time2);
			            tvNaviSelectSecDistance.setText(route2.getDistanceInfo());
		         }else{
		        	    llNaviSelectSecond.setClickable(false);
		        	    llNaviSelectThird.setClickable(false);
		        	    llNaviSelectSecond.setVisibility(View.GONE);
		        	    llNaviSelectThird.setVisibility(View.GONE);
		         }
		         
		         if(listRoutes.size()>=3){
		        	 NaviRoute route3 = listRoutes.get(2);
		        	 String time3 = route3.getTime()+"分钟";
			         tvNaviSelectThirdTime.setText(time3);
			         tvNaviSelectThirdDistance.setText(route3.getDistanceInfo());
		         }else{
		        	    llNaviSelectThird.setClickable(false);
		        	    llNaviSelectThird.setVisibility(View.GONE);
		         }
		            // Only the success path reveals the selection strip along with the page and
		            // top bar.
		            llRouteSelect.setVisibility(View.VISIBLE);
		            llProgressBar.setVisibility(View.GONE);
		        	rlNaviRoot.setVisibility(View.VISIBLE);
		        	topBar.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
				}
	         super.onPostExecute(listRoutes);
	        }
	    }.execute(destLatLng);
	}
	
	private void initEvent(){
		tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// Tapping a marker whose window is open does nothing. Otherwise the marker is
				// remembered and its window shown. Returning true consumes the tap.
				if (marker.isInfoWindowShown()) {
				} else {
					tempMap.put("destlatlngmarker", marker);
					marker.showInfoWindow();
				}
				return true;
			}
		});
		
		tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng arg0) {
				// A map tap hides the window of the remembered marker; nothing happens until some
				// marker has been tapped.
				if (tempMap!=null && tempMap.containsKey("destlatlngmarker"))
				   tempMap.get("destlatlngmarker").hideInfoWindow();
			}
		});
		
		ivLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes null because myLocation never reads its view argument.
				myLocation(null);
			}
		});
		
		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		// Each panel handler paints its own panel hollo_blue with dark_blue text and the other two
		// white with text_gray. It then redraws the route at its index (0, 1 or 2) with the same
		// steps as the search result.
		llNaviSelectFirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GradientDrawable myGrid =(GradientDrawable)llNaviSelectFirst.getBackground();
	            myGrid.setColor(getResources().getColor(R.color.hollo_blue));
	            tvNaviSelectFirstDistance.setTextColor(getResources().getColor(R.color.dark_blue));
	            tvNaviSelectFirstTime.setTextColor(getResources().getColor(R.color.dark_blue));
	            tvNaviSelectFirstFee.setTextColor(getResources().getColor(R.color.dark_blue));
	            GradientDrawable myGrid2 =(GradientDrawable)llNaviSelectSecond.getBackground();
	            myGrid2.setColor(getResources().getColor(R.color.white));
	            tvNaviSelectSecDistance.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectSecTime.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectSecFee.setTextColor(getResources().getColor(R.color.text_gray));
	            GradientDrawable myGrid3 =(GradientDrawable)llNaviSelectThird.getBackground();
	            myGrid3.setColor(getResources().getColor(R.color.white));
	            tvNaviSelectThirdDistance.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectThirdTime.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectThirdFee.setTextColor(getResources().getColor(R.color.text_gray));
	            // Index 0 is redrawn only when the list is non-null and non-empty.
	            if(listRoutes != null && listRoutes.size()!=0){
	            	route = listRoutes.get(0);
	            	if(route != null){
	            		String time = route.getTime()+"分钟";
	            		if(naviOverlay ==null){
	    		            naviOverlay = new NavigationOverlay();
	    		            naviOverlay.setNaviManager(naviManager);
	    	            }
	    		        naviManager.setRoute(route);
	    		        naviOverlay.addToMap(tencentMap);
	    		        naviOverlay.populate(LkdyRouteDetailActivity.this);
	    		        naviOverlay.zoomToNaviRoute();
	            	}
	            }
			}
		});
		
		llNaviSelectSecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GradientDrawable myGrid =(GradientDrawable)llNaviSelectFirst.getBackground();
	            myGrid.setColor(getResources().getColor(R.color.white));
	            tvNaviSelectFirstDistance.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectFirstTime.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectFirstFee.setTextColor(getResources().getColor(R.color.text_gray));
	            GradientDrawable myGrid2 =(GradientDrawable)llNaviSelectSecond.getBackground();
	            myGrid2.setColor(getResources().getColor(R.color.hollo_blue));
	            tvNaviSelectSecDistance.setTextColor(getResources().getColor(R.color.dark_blue));
	            tvNaviSelectSecTime.setTextColor(getResources().getColor(R.color.dark_blue));
	            tvNaviSelectSecFee.setTextColor(getResources().getColor(R.color.dark_blue));
	            GradientDrawable myGrid3 =(GradientDrawable)llNaviSelectThird.getBackground();
	            myGrid3.setColor(getResources().getColor(R.color.white));
	            tvNaviSelectThirdDistance.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectThirdTime.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectThirdFee.setTextColor(getResources().getColor(R.color.text_gray));
	            
	            // Index 1 is redrawn only when at least two routes exist.
	            if(listRoutes.size()>=2){
	            	route = listRoutes.get(1);
	            	if(route != null){
	            		if(naviOverlay ==null){
	    		            naviOverlay = new NavigationOverlay();
	    		            naviOverlay.setNaviManager(naviManager);
	    	            }
	            		String time2 = route.getTime()+"分钟";
		                naviManager.setRoute(route);
		                naviOverlay.addToMap(tencentMap);
		                naviOverlay.populate(LkdyRouteDetailActivity.this);
		                naviOverlay.zoomToNaviRoute();
	            	}
	            }
			}
		});
		llNaviSelectThird.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GradientDrawable myGrid =(GradientDrawable)llNaviSelectFirst.getBackground();
	            myGrid.setColor(getResources().getColor(R.color.white));
	            tvNaviSelectFirstDistance.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectFirstTime.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectFirstFee.setTextColor(getResources().getColor(R.color.text_gray));
	            GradientDrawable myGrid2 =(GradientDrawable)llNaviSelectSecond.getBackground();
	            myGrid2.setColor(getResources().getColor(R.color.white));
	            tvNaviSelectSecDistance.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectSecTime.setTextColor(getResources().getColor(R.color.text_gray));
	            tvNaviSelectSecFee.setTextColor(getResources().getColor(R.color.text_gray));
	            GradientDrawable myGrid3 =(GradientDrawable)llNaviSelectThird.getBackground();
	            myGrid3.setColor(getResources().getColor(R.color.hollo_blue));
	            tvNaviSelectThirdDistance.setTextColor(getResources().getColor(R.color.dark_blue));
	            tvNaviSelectThirdTime.setTextColor(getResources().getColor(R.color.dark_blue));
	            tvNaviSelectThirdFee.setTextColor(getResources().getColor(R.color.dark_blue));
	            
	            // Index 2 is redrawn only when at least three routes exist.
	            if(listRoutes.size()>=3){
	            	route = listRoutes.get(2);
	            	if(route != null){
	            		String time3 = route.getTime()+"分钟";
	            		if(naviOverlay ==null){
	    		            naviOverlay = new NavigationOverlay();
	    		            naviOverlay.setNaviManager(naviManager);
	    		            // Compass mode is set only if this handler is the one that creates the
	    		            // overlay; an overlay made earlier is left unchanged.
	    		            naviOverlay.setCompassMode(true);
	    	            }
		                naviManager.setRoute(route);
		                naviOverlay.addToMap(tencentMap);
		                naviOverlay.populate(LkdyRouteDetailActivity.this);
		                naviOverlay.zoomToNaviRoute();
	            	}
	            }
			}
		});
	}
	
	/**
	 * Does nothing without a current fix. Otherwise it adds a fixed red marker with no info window
	 * and animates to zoom 15 on the fix. Each call adds another marker, and earlier ones stay on
	 * the map.
	 */
	public void myLocation(View view) {
		if (LocationUtil.getInstance(LkdyRouteDetailActivity.this)
				.getCurrentLocation() != null) {
			MarkerOptions options = new MarkerOptions();
			options.position(locationToLatLng(LocationUtil.getInstance(this)
					.getCurrentLocation()));
			options.draggable(false);
			options.infoWindowEnable(false);
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_red);
			options.icon(bitmap);
			tencentMap.addMarker(options);
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(locationToLatLng(LocationUtil.getInstance(this).getCurrentLocation()), 15f);
			tencentMap.animateCamera(cameraUpdate);
		}
	}
	
	/**
	 * Copies latitude and longitude from the location fix into a map LatLng.
	 */
	private LatLng locationToLatLng(TencentLocation location) {
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	@Override
	protected void onResume() {
		// Location is started in both onStart and onResume, so returning to the activity always
		// restarts it. It is stopped in onPause and onDestroy.
		LocationUtil.getInstance(LkdyRouteDetailActivity.this).startLocation();
		super.onResume();
	}

	/**
	 * Stopping here pairs with the start in onResume.
	 */
	@Override
	protected void onPause() {
		LocationUtil.getInstance(LkdyRouteDetailActivity.this).stopLocation();
		super.onPause();
	}

	@Override
	protected void onStart() {
		// Location is also started here, before super.onStart.
		LocationUtil.getInstance(LkdyRouteDetailActivity.this).startLocation();
		super.onStart();
	}
	
	/**
	 * Stops location updates and the request queue, drops the manager reference, and removes the
	 * overlay from the map.
	 */
	@Override
	protected void onDestroy() {
		LocationUtil.getInstance(LkdyRouteDetailActivity.this).stopLocation();
		if(mRequestQueue != null){
			mRequestQueue.stop();
		}
		if(naviManager != null){
			naviManager = null;
		}
		if(naviOverlay != null){
			naviOverlay.removeFromMap();
		}
		super.onDestroy();
	}
	
	/**
	 * A background task builds the reverse-geocoding URL and queues a GET on the Volley queue.
	 * Volley then makes the call and runs the listeners. The task's own result is not used.
	 */
	private void getAddressByPoint(final LatLng point) {
			try {
				 new AsyncTask<LatLng, Object, LatLng>() {

					@Override
					protected LatLng doInBackground(LatLng... params) {
						try {
							StringBuffer sb = new StringBuffer();
							String url = "http://apis.map.qq.com/ws/geocoder/v1/";
							// The coordinates are encoded as "lat,lng", so a point at 39.9, 116.4
							// becomes location=39.9%2C116.4 because URLEncoder turns the comma
							// into %2C. The key string is encoded too, and the coord_type and
							// get_poi values are appended as they are.
							String urlString = sb.append(url).append("?location=")
									.append(URLEncoder.encode(point.latitude+","+point.longitude,"utf-8"))
									.append("&key=")
									.append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8"))
									.append("&coord_type=5&get_poi=1").toString();
							JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, urlString, (JSONObject) null, new Response.Listener<JSONObject>() {
										@Override
										public void onResponse(JSONObject response) {
											 // Re-parses the reply and reads result.address as the
											 // title and
											 // result.address_reference.landmark_l2.title as the
											 // snippet. If any of these keys is missing, a
											 // JSONException is thrown and caught, and no marker
											 // is added.
											 final String result = response.toString();
											 try {  
										            JSONObject json = new JSONObject(result);  
										            String title = json.getJSONObject("result").getString("address");
										            String snippetString = json.getJSONObject("result").getJSONObject("address_reference").getJSONObject("landmark_l2").getString("title");
										            
										            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.newlocation);
										            MarkerOptions markerOptions = new MarkerOptions();
										            // Uses the destLatLng field, which is the same value
										            // as point here because onCreate passes it in.
										            markerOptions.position(destLatLng);
										            markerOptions.icon(bitmap);
										            markerOptions.title(title);
										            markerOptions.snippet(snippetString);
										            markerOptions.draggable(false);
										            markerOptions.infoWindowEnable(true);
										            // This marker has its info window enabled, so the
										            // marker tap listener can show it.
										            tencentMap.addMarker(markerOptions);
										        } catch (Exception e) {  
										        	e.printStackTrace();
										        }
										}
									}, new Response.ErrorListener() {
										// Failures are dropped: no marker, no message.
										@Override
										public void onErrorResponse(VolleyError error) {
										}
									});
							mRequestQueue.add(jr);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Returns the input point unchanged; onPostExecute adds nothing beyond the
						// superclass call.
						return point;
					}

					@Override
					protected void onPostExecute(LatLng result) {
						super.onPostExecute(result);
					}
				}.execute(point);
			} catch (Exception e) {
				// Catches exceptions thrown while creating or starting the task itself.
				e.printStackTrace();
			}
	}

}
