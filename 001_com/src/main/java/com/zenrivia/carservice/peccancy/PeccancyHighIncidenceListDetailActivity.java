/*
 * Shows one Blackspot record, either a high-violation spot or a new camera depending on an int
 * flag, with its text details, a danger rating, a blue map marker at its coordinates and a red
 * marker that follows the device. launch packs the record and the flag into the Intent. onCreate
 * reads them, fills the views, then calls initMap and setWzLocation. Location updates run only
 * between onResume and onPause. Each successful fix replaces the red marker and is kept in
 * mLocation for the my-location button.
 */
package com.zenrivia.carservice.peccancy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.config.UserEventGab;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carservice.peccancy.model.Blackspot;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapsInitializer;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

/**
 * 违章高发点及新增摄像头详情
 *
 */
public class PeccancyHighIncidenceListDetailActivity extends FragmentActivity implements TencentLocationListener {
	private ImageButton homeBtn;
	private TopBarLayout tblHeader;
	

	/**
	 * Extras key for the serialized Blackspot; launch writes it and onCreate reads it, so both
	 * must use the same key.
	 */
	private static final String ARGS_DETAIL = "args_detail";
	private TextView tvAddr;
	private TextView tvDetectContent; //检测内容
	private TextView tvSpeedlimit;    //限制时速
	private TextView tvShootednumber; //拍摄总数
	
	private RatingBar ratingBar;	  //违章严重指数(0-6分,6颗星为严重)
	
	/**
	 * Set once in onCreate. setWzLocation reads it and assumes it is non-null, which onCreate's
	 * checks ensure before calling it.
	 */
	private Blackspot blackspot;

	public final int MSG_VIEW_LONGPRESS = 10001;
	public final int MSG_VIEW_ADDRESSNAME = 10002;
	public final int MSG_GONE_ADDRESSNAME = 10003;
	
	/**
	 * @param flag   0表示：违章高发点   1表示新增摄像头
	 * 此处跳转可以不加bundle 直接将对象放在intent里面
	 * 
	 * **/
	public static void launch(final Context ctx,Blackspot blackspot,int flag) {
		Bundle bundle = new Bundle();
		bundle.putSerializable(ARGS_DETAIL, blackspot);
		Intent intent = new Intent(ctx, PeccancyHighIncidenceListDetailActivity.class);
		// NO_HISTORY keeps this screen out of the back stack once the user leaves it. The flag
		// goes in as a separate int extra under "highOrCamera".
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra("highOrCamera", flag);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

	private void bindViews() {
		homeBtn = (ImageButton)findViewById(R.id.common_layout_topbar_home_layout_homebtn_high_detail);
		tblHeader = (TopBarLayout)findViewById(R.id.carservice_peccancy_high_list_detail_tbl_header);
		tvAddr = (TextView)findViewById(R.id.carservice_peccancy_high_list_detail_tv_address);
		tvDetectContent = (TextView)findViewById(R.id.carservice_peccancy_high_list_detail_tv_detectcontent);
		tvSpeedlimit = (TextView)findViewById(R.id.carservice_peccancy_high_list_detail_tv_speedlimit);
		tvShootednumber = (TextView)findViewById(R.id.carservice_peccancy_high_list_detail_tv_shootednumber);
		ratingBar = (RatingBar)findViewById(R.id.carservice_peccancy_high_list_detail_ratingBar);
		
		// The map fragment comes from the layout, so bindViews must run after setContentView. The
		// map cached here serves every marker and camera call below.
		mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.tencent_map);
		
		map = mapFragment.getMap();
		
		this.findViewById(R.id.btn_myLocation).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passing null is harmless because myLocation never reads its View argument.
				myLocation(null);
			}
		});
		
	}
	
	/**
	 * Goes to the home class stored in Session and clears the activities above it. If Session has
	 * no home class, nothing happens.
	 */
	public void doOnClick(View view) {
		Class<?> homeClass = Session.getHomeClass();
		if (homeClass != null) {
			Intent intent = new Intent(this, homeClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialized before the layout holding the map fragment is inflated.
		MapsInitializer.initialize(this);
		setContentView(R.layout.carservice_peccancy_high_incidence_list_detail_main);
		
		bindViews();
		
		// This needs the Intent to carry extras, as launch always provides. A missing
		// "highOrCamera" reads as 0.
		flag = this.getIntent().getExtras().getInt("highOrCamera");
		String addWzType = "04";
		// Flag 1 logs event type "06"; any other value, including 0, logs "04".
		if (flag == 1) {
			addWzType = "06";
		}
		UserEventGab.addWeizhang(addWzType);
		
		if(flag == 0){
			tblHeader.setTitle("违章高发点");
		}else if(flag == 1){
			tblHeader.setTitle("新增摄像头");
		}else{
			tblHeader.setTitle("违章查询");
		}

		// Both null checks show the same toast and finish, so initMap and setWzLocation run only
		// when a record is present.
		if (getIntent().getSerializableExtra(ARGS_DETAIL) == null) {
			ToastHelper.toast(this, "没有详细内容");
			this.finish();
		}else{
			blackspot = (Blackspot) getIntent().getSerializableExtra(ARGS_DETAIL);
			if (blackspot == null) {
				ToastHelper.toast(this, "没有详细内容");
				finish();
			} else {
				tvAddr.setText(blackspot.getJcdd());	   //检查地点address
				tvDetectContent.setText(blackspot.getJcnr()); //检测内容
				tvSpeedlimit.setText(blackspot.getXzsd().toString());  //限制时速
				tvShootednumber.setText(blackspot.getBpcs().toString());    //拍摄总数
				//只有当0<指数<=6时，才设置星级，使星级不为零，不超过6。（显示为0时是空星）
				float dangerLevel = blackspot.getWxzs();
				if(dangerLevel > 0 && dangerLevel <= 6 ){
					ratingBar.setRating(dangerLevel);    //用来显示是普通还是严重的条目
				}
				
				// initMap has to run here because startLocation, called from onResume, uses
				// mLocationManager.
				initMap();
				setWzLocation();
			}
		}
	}
	
	private TencentMap map;
	private SupportMapFragment mapFragment;
	private TencentLocationManager mLocationManager ;
	private TencentLocation mLocation;
	private Marker mLocationMarker;
	
	/**
	 * Gets the shared location manager and asks for fixes in GCJ-02 coordinates, so the red marker
	 * and the blue marker are placed in the same coordinate system.
	 */
	private void initMap(){   //初始化定位
		mLocationManager = TencentLocationManager.getInstance(this);
		mLocationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
	}
	private void setWzLocation() {   //根据违章地点的标注点坐标设置视野地图的中心
		// When either coordinate is missing, both the marker and the camera move are skipped and
		// the map keeps its default view.
		if(TextUtils.isEmpty(blackspot.getJd()) || TextUtils.isEmpty(blackspot.getWd())){
			return;
		}
		
		double jd = Double.parseDouble(blackspot.getJd());
		double wd = Double.parseDouble(blackspot.getWd());
		// A zero in either value counts as no position. For example, jd "0" with wd "23.1" places
		// no marker.
		if(jd == 0 || wd == 0){   //防止每次传输为0的经纬度
			return ;
		}
		// wd is passed as latitude and jd as longitude, following LatLng's (latitude, longitude)
		// order.
		LatLng wzPoint = new LatLng(wd, jd);        //坐标点
		BitmapDescriptor bitmapdescriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_blue);         //标注点图片
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.draggable(false);         //标注点不可拖拽
		markerOptions.icon(bitmapdescriptor);    //标注点图片
		markerOptions.infoWindowEnable(false);   //点击风标注点时不显示信息窗口
		markerOptions.position(wzPoint);         //标注点坐标位置
		markerOptions.visible(true);             //设置为可见
		map.addMarker(markerOptions);
		
		//将地图的中心移动至标注的坐标点
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(wzPoint,13);
		map.animateCamera(cameraUpdate);
	}
	

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// Failed fixes are ignored, and the previous mLocation and marker stay as they were.
		if (error == TencentLocation.ERROR_OK) {
			mLocation = location;
			LatLng locPoint = of(mLocation);
			BitmapDescriptor bitmapdescriptor = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_red);
			MarkerOptions locationMarkerOptions = new MarkerOptions();
			locationMarkerOptions.draggable(false);
			locationMarkerOptions.icon(bitmapdescriptor);
			locationMarkerOptions.infoWindowEnable(false);
			locationMarkerOptions.position(locPoint);
			locationMarkerOptions.visible(true);
			// Removing the old marker first keeps a single red location marker on the map.
			if (mLocationMarker != null) {
				mLocationMarker.remove();
			}
			mLocationMarker = map.addMarker(locationMarkerOptions);
		}
	}
	
	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	private LatLng of(TencentLocation location) {
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		return latLng;
	}
	
	/**
	 * Does nothing until the first successful fix has set mLocation.
	 */
	public void myLocation(View view) {
		if (mLocation != null) {
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(of(mLocation), 13);
			map.animateCamera(cameraUpdate);
		}
	}
	private int flag;//0表示：违章高发点   1表示新增摄像头

	private void startLocation() {
		TencentLocationRequest request = TencentLocationRequest.create();
		// 5 * 1000 ms asks for an update every five seconds; this activity is the listener.
		request.setInterval(5 * 1000);
		mLocationManager.requestLocationUpdates(request, this);
	}

	private void stopLocation() {
		mLocationManager.removeUpdates(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocation();
	}

}
