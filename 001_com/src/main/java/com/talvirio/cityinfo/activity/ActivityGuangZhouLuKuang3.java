package com.talvirio.cityinfo.activity;

import android.os.Bundle;
import android.view.View;

import com.talvirio.cityinfo.R;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;

/**
 * 出行服务：首页地图。显示当前位置（或导航返回时带回的 mlat/mlng），地图上的各个功能按钮和底部三个标签。
 */
public class ActivityGuangZhouLuKuang3 extends BottomBaseActivity implements TencentLocationListener {
	private static final float ZOOM = 15f;

	private TencentMap tencentMap;
	private TencentLocationManager locationManager;
	private Marker locationMarker;
	/** 当前位置；定位前为导航带回的位置或空。 */
	private LatLng myLocation;
	/** 地图是否已移到第一次得到的位置。 */
	private boolean located;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cityinfo_map);

		tencentMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.cityinfo_map_mvMap)).getMap();

		outResourceChangeColor(R.id.lay_travel_service);
		lay_travel_service.setEnabled(false);

		// 从导航返回时带回的位置
		if (getIntent().hasExtra("mlat") && getIntent().hasExtra("mlng")) {
			showLocation(new LatLng(getIntent().getDoubleExtra("mlat", 0), getIntent().getDoubleExtra("mlng", 0)));
			located = true;
		}

		findViewById(R.id.cityinfo_map_navi_Location).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myLocation != null) {
					tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, ZOOM));
				}
			}
		});

		locationManager = TencentLocationManager.getInstance(this);
		locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
		TencentLocationRequest request = TencentLocationRequest.create();
		request.setInterval(5000);
		locationManager.requestLocationUpdates(request, this);
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		if (error != TencentLocation.ERROR_OK) {
			return;
		}
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		if (!located) {
			located = true;
			showLocation(latLng);
		} else {
			myLocation = latLng;
			locationMarker.setPosition(latLng);
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

	/** Puts the location marker at the point and centres the map on it. */
	private void showLocation(LatLng latLng) {
		myLocation = latLng;
		if (locationMarker == null) {
			locationMarker = tencentMap.addMarker(new MarkerOptions().position(latLng)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.cityinfo_map_location)).title("我的位置"));
		} else {
			locationMarker.setPosition(latLng);
		}
		tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
	}

	@Override
	protected void onDestroy() {
		locationManager.removeUpdates(this);
		super.onDestroy();
	}
}
