/*
 * Main map screen of the travel service. It shows the user's position, taken either from the
 * mlat/mlng extras or from location updates requested every 5 seconds. It also toggles marker
 * layers for electronic eyes, traffic events, snapshot cameras and nearby businesses. Each data
 * marker is recorded in markerData with the object it came from; layers are removed by that
 * object's class, and marker taps are routed by it as well. The selected city index sets the map
 * centre, the event query box, the camera source and the road-map tag. Fetch callbacks check the
 * layer's selected state, so late results for a hidden layer are dropped.
 */
package com.talvirio.cityinfo.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talvirio.android.other.model.ActionInfo;
import com.talvirio.android.other.model.CameraInfo;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.model.ModelElecEyeInfo;
import com.talvirio.android.other.model.PublishEventModel;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.dialog.CitySelecteDialog;
import com.talvirio.cityinfo.activity.dialog.EventShowPopupwindow;
import com.talvirio.cityinfo.activity.dialog.MapInfoDialog;
import com.talvirio.cityinfo.activity.dialog.NearByPopupwindow;
import com.talvirio.cityinfo.activity.navi.HomeOrCompanyAddressActivity;
import com.talvirio.cityinfo.activity.navi.StreetSpacePopupWindow;
import com.talvirio.cityinfo.activity.service.MapService;
import com.talvirio.cityinfo.activity.service.MapService.OnFetchFinishedListener;
import com.talvirio.cityinfo.simpleimage.view.ExpandedLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

/**
 * 出行服务：首页地图。显示当前位置（或导航返回时带回的 mlat/mlng），地图上的各个功能按钮和底部三个标签。
 */
public class ActivityGuangZhouLuKuang3 extends BottomBaseActivity implements TencentLocationListener,
		TencentMap.OnMarkerClickListener, View.OnClickListener {
	/**
	 * Zoom level used for every camera move on this screen.
	 */
	private static final float ZOOM = 15f;
	/** 城市：名称、区域代码（事件区域、快拍城市）和中心点；下标+1 即市区路况的 mapTag */
	private static final String[] CITY_NAMES = { "广州", "深圳", "惠州", "珠海", "东莞" };
	/**
	 * Index-aligned with CITY_NAMES and CITY_CENTERS, so changing one array means changing all
	 * three.
	 */
	private static final int[] CITY_CODES = { 440100, 440300, 441300, 440400, 441900 };
	/**
	 * Each centre is {latitude, longitude}; showEvents and showCityDialog rely on that order.
	 */
	private static final double[][] CITY_CENTERS = { { 23.125521, 113.264151 }, { 22.5443, 114.0578 },
			{ 23.1143, 114.4155 }, { 22.2718, 113.5767 }, { 23.021, 113.7517 } };
	/** 车主事件的查询范围：城市中心点四周各0.5度 */
	private static final double EVENT_RANGE = 0.5;
	/** 周边（快捷菜单按钮的顺序：服务、加油、4S、维修、停车、洗车） */
	private static final String[] NEAR_TITLES = { "汽车服务", "加油站", "4S店", "汽车维修", "停车场", "洗车" };
	/**
	 * Index-aligned with NEAR_TITLES and with the fast menu index used by showNear.
	 */
	private static final int[] NEAR_ICONS = { R.drawable.icon_cityinfo_map_fav_service,
			R.drawable.icon_cityinfo_map_fav_oil, R.drawable.icon_cityinfo_map_fav_4s,
			R.drawable.icon_cityinfo_map_fav_repair, R.drawable.icon_cityinfo_map_fav_park,
			R.drawable.icon_cityinfo_map_fav_wash };
	/**
	 * Package name that screen() uses to open activities by class name.
	 */
	private static final String PACKAGE = "com.talvirio.android.yuexingzhe2";

	private TencentMap tencentMap;
	private TencentLocationManager locationManager;
	/**
	 * Created by the first showLocation and moved afterwards; null before any position is known.
	 */
	private Marker locationMarker;
	/** 当前位置；定位前为导航带回的位置或空。 */
	private LatLng myLocation;
	/** 最近一次定位（弹出框计算距离用） */
	private TencentLocation mLocation;
	/** 地图是否已移到第一次得到的位置。 */
	private boolean located;
	/** 所选城市（CITY_NAMES的下标） */
	private int city = 0;
	/** 周边当前选中的类型，未选为-1 */
	private int nearIndex = -1;
	/** 地图上电子眼、事件、快拍、周边标记对应的数据 */
	private Map<Marker, Object> markerData = new HashMap<Marker, Object>();
	/**
	 * Serialises marker data into the snippet so popups can rebuild the object from the marker
	 * alone.
	 */
	private Gson gson = new Gson();

	private TextView tvCity;
	private TextView tvDzy;
	private TextView tvJtsj;
	private TextView tvKp;
	private ExpandedLayout elFastMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cityinfo_map);

		// The map fragment must be in the cityinfo_map layout; the map is taken from it once here.
		tencentMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.cityinfo_map_mvMap)).getMap();
		tencentMap.setOnMarkerClickListener(this);

		outResourceChangeColor(R.id.lay_travel_service);
		// The travel-service tab is disabled while this screen is showing.
		lay_travel_service.setEnabled(false);

		// 从导航返回时带回的位置
		if (getIntent().hasExtra("mlat") && getIntent().hasExtra("mlng")) {
			// Missing extras would default to 0, which is why both are checked first.
			showLocation(new LatLng(getIntent().getDoubleExtra("mlat", 0), getIntent().getDoubleExtra("mlng", 0)));
			// With located already true, the first location fix only moves the marker and leaves
			// the camera on the passed-in point.
			located = true;
		}

		findViewById(R.id.cityinfo_map_navi_Location).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Does nothing until a position is known.
				if (myLocation != null) {
					tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myLocation, ZOOM));
				}
			}
		});

		tvCity = (TextView) findViewById(R.id.tv_city);
		tvDzy = (TextView) findViewById(R.id.cityinfo_map_control_dzy);
		tvJtsj = (TextView) findViewById(R.id.cityinfo_map_control_jtsj);
		tvKp = (TextView) findViewById(R.id.cityinfo_map_control_kp);
		// All these controls share onClick below, which switches on the view id.
		int[] controls = { R.id.tv_city, R.id.tv_search_address_cityinfo, R.id.cityinfo_map_control_sqlk,
				R.id.cityinfo_map_control_dzy, R.id.cityinfo_map_control_jtsj, R.id.cityinfo_map_control_kp,
				R.id.cityinfo_map_control_jiejing, R.id.cityinfo_map_control_lkdy, R.id.cityinfo_map_control_clear,
				R.id.cityinfo_map_home_company_address_set, R.id.cityinfo_map_tv_toGslk_new,
				R.id.cityinfo_map_eventbid_publish };
		for (int id : controls) {
			findViewById(id).setOnClickListener(this);
		}

		// 快捷菜单：选中一类显示周边的商户，取消则清除
		elFastMenu = (ExpandedLayout) findViewById(R.id.cityinfo_map_elFastMenu);
		elFastMenu.setOnItemClickListener(new ExpandedLayout.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int index, boolean checked) {
				// Previous nearby markers are removed first, whether a new type is chosen or the
				// current one is unchecked.
				removeMarkers(ModelCompanyInfo.class);
				// nearIndex records the active type, so showNear's callback can discard a late
				// result for an older type.
				nearIndex = checked ? index : -1;
				if (checked) {
					showNear(index);
				}
			}
		});

		locationManager = TencentLocationManager.getInstance(this);
		// Requests GCJ-02 coordinates for the fixes.
		locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
		TencentLocationRequest request = TencentLocationRequest.create();
		// Updates come every 5000 ms and keep coming until onDestroy removes this listener.
		request.setInterval(5000);
		locationManager.requestLocationUpdates(request, this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_city:
			showCityDialog();
			break;
		case R.id.tv_search_address_cityinfo:
			startActivity(screen("com.talvirio.cityinfo.activity.navi.DestAddressActivity"));
			break;
		case R.id.cityinfo_map_control_sqlk:
			// 市区路况：所选城市的路况地图
			startActivity(screen("com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang2").putExtra("mapTag", city + 1));
			break;
		case R.id.cityinfo_map_control_dzy:
			// The control's selected state is the layer's on/off flag: a selected control means
			// the layer is shown, so a click hides it, and the show methods select it.
			if (v.isSelected()) {
				hideLayer(v, ModelElecEyeInfo.class);
			} else {
				showEyes();
			}
			break;
		case R.id.cityinfo_map_control_jtsj:
			if (v.isSelected()) {
				// Events come in two kinds, police ActionInfo and user PublishEventModel, so both
				// are removed together.
				hideLayer(v, ActionInfo.class, PublishEventModel.class);
			} else {
				showEvents();
			}
			break;
		case R.id.cityinfo_map_control_kp:
			if (v.isSelected()) {
				hideLayer(v, CameraInfo.class);
			} else {
				showCameras();
			}
			break;
		case R.id.cityinfo_map_control_jiejing:
			// 街景：当前位置的街景
			if (myLocation == null) {
				Toast.makeText(this, "正在定位..", Toast.LENGTH_SHORT).show();
			} else {
				// Street view gets the position as "lat,lng" text.
				showPopup(new StreetSpacePopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						myLocation.latitude + "," + myLocation.longitude, "我的位置"));
			}
			break;
		case R.id.cityinfo_map_control_lkdy:
			startActivity(screen("com.talvirio.cityinfo.activity.navi.lkdy.LkdySetActivity"));
			break;
		case R.id.cityinfo_map_control_clear:
			// Hides the three data layers and resets the fast menu buttons.
			hideLayer(tvDzy, ModelElecEyeInfo.class);
			hideLayer(tvJtsj, ActionInfo.class, PublishEventModel.class);
			hideLayer(tvKp, CameraInfo.class);
			elFastMenu.resetButtons();
			break;
		case R.id.cityinfo_map_home_company_address_set:
			new AlertDialog.Builder(this).setTitle("设置常去的地方")
					.setItems(new String[] { "家", "公司" }, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(ActivityGuangZhouLuKuang3.this, HomeOrCompanyAddressActivity.class);
							// Tag "1" is for home (the first item) and "2" for company.
							intent.putExtra("tag", which == 0 ? "1" : "2");
							startActivity(intent);
						}
					}).show();
			break;
		case R.id.cityinfo_map_tv_toGslk_new:
			startActivity(screen("com.talvirio.android.yuexingzhe2.activity.ActivityGaoSuLuKuang"));
			break;
		case R.id.cityinfo_map_eventbid_publish:
			showPublishPopup();
			break;
		}
	}

	/** 其他模块的界面，按类名打开 */
	private Intent screen(String className) {
		// An explicit component in PACKAGE lets screens outside this module be started by class
		// name.
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(PACKAGE, className));
		return intent;
	}

	/** 选择城市：车主事件、快拍和市区路况都按所选城市 */
	private void showCityDialog() {
		final CitySelecteDialog dialog = new CitySelecteDialog(this) {
		};
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CITY_NAMES));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				// Changing city re-centres the map and refreshes any shown layer that depends on
				// the city.
				city = position;
				tvCity.setText(CITY_NAMES[city]);
				tencentMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
						new LatLng(CITY_CENTERS[city][0], CITY_CENTERS[city][1]), ZOOM));
				if (tvJtsj.isSelected()) {
					// showEvents clears its own old markers before reloading with the new city
					// box.
					showEvents();
				}
				if (tvKp.isSelected()) {
					// Cameras are hidden and shown again because the source differs between
					// cities.
					hideLayer(tvKp, CameraInfo.class);
					showCameras();
				}
			}
		});
		dialog.setTitle("选择城市");
		dialog.setView(list);
		dialog.show();
	}

	/** 电子眼 */
	private void showEyes() {
		// Selected is set before fetching, so the callback can tell whether the layer was turned
		// off in the meantime.
		tvDzy.setSelected(true);
		MapService.fetchAllEye(new OnFetchFinishedListener<List<ModelElecEyeInfo>>() {
			@Override
			public void onFetchFinished(List<ModelElecEyeInfo> result) {
				// Results arriving after the layer was hidden are dropped, so no markers return
				// after a clear.
				if (!tvDzy.isSelected()) {
					return;
				}
				for (ModelElecEyeInfo eye : result) {
					// Coordinates arrive as strings and are parsed with Double.parseDouble.
					addMarker(new LatLng(Double.parseDouble(eye.latitude), Double.parseDouble(eye.longitude)),
							R.drawable.icon_cityinfo_map_dzy_sel, eye.poiname, eye);
				}
			}
		});
	}

	/** 交通事件：交警发布的事件和车主发布的事件 */
	private void showEvents() {
		// Old event markers are cleared first, since this method is also called to refresh after a
		// city change or a publish.
		removeMarkers(ActionInfo.class, PublishEventModel.class);
		tvJtsj.setSelected(true);
		// Police events are fetched without city parameters; only the user events below use the
		// city box.
		MapService.fetchAllEvent(new OnFetchFinishedListener<List<ActionInfo>>() {
			@Override
			public void onFetchFinished(List<ActionInfo> result) {
				if (!tvJtsj.isSelected()) {
					return;
				}
				for (ActionInfo action : result) {
					addMarker(new LatLng(action.getLatitude(), action.getLongitude()),
							R.drawable.icon_cityinfo_map_jtsj_sel, "交通事件", action);
				}
			}
		});
		// The bounds are passed as strings in the order max longitude, min longitude, max
		// latitude, min latitude; for Guangzhou that is about 113.764151, 112.764151, 23.625521
		// and 22.625521.
		double[] center = CITY_CENTERS[city];
		MapService.findEventBlokeList(String.valueOf(center[1] + EVENT_RANGE), String.valueOf(center[1] - EVENT_RANGE),
				String.valueOf(center[0] + EVENT_RANGE), String.valueOf(center[0] - EVENT_RANGE), CITY_CODES[city],
				new OnFetchFinishedListener<List<PublishEventModel>>() {
					@Override
					public void onFetchFinished(List<PublishEventModel> result) {
						// A null result or a hidden layer ends here.
						if (result == null || !tvJtsj.isSelected()) {
							return;
						}
						for (PublishEventModel event : result) {
							// The type name picks the icon: accident, road works, and anything
							// else gets the jam icon.
							int icon = "交通事故".equals(event.getSjlxmc()) ? R.drawable.event_bid_accicent
									: "道路施工".equals(event.getSjlxmc()) ? R.drawable.event_bid_road_work
											: R.drawable.event_bid_traffic_jam;
							// getSjwd supplies the latitude and getSjjd the longitude.
							addMarker(new LatLng(Double.parseDouble(event.getSjwd()), Double.parseDouble(event.getSjjd())),
									icon, event.getSjlxmc(), event);
						}
					}
				});
	}

	/** 快拍：深圳的来自路况服务，其他城市的来自交警摄像头 */
	private void showCameras() {
		tvKp.setSelected(true);
		OnFetchFinishedListener<List<CameraInfo>> listener = new OnFetchFinishedListener<List<CameraInfo>>() {
			@Override
			public void onFetchFinished(List<CameraInfo> result) {
				if (!tvKp.isSelected()) {
					return;
				}
				for (CameraInfo camera : result) {
					addMarker(new LatLng(Double.parseDouble(camera.getLatitude()), Double.parseDouble(camera.getLongitude())),
							R.drawable.icon_cityinfo_map_kp_sel, camera.getPoiname(), camera);
				}
			}
		};
		// Code 440300, the entry paired with 深圳 in CITY_NAMES, uses fetchAllSZCamera. Any other
		// city uses fetchAllCamera, whose exceptions are only printed, leaving the layer selected
		// with no markers.
		if (CITY_CODES[city] == 440300) {
			MapService.fetchAllSZCamera(listener);
		} else {
			try {
				MapService.fetchAllCamera(listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 周边商户（按距离由近到远） */
	private void showNear(final int index) {
		// Nearby search needs a position; without one a toast is shown, while nearIndex stays as
		// the menu callback set it.
		if (myLocation == null) {
			Toast.makeText(this, "正在定位..", Toast.LENGTH_SHORT).show();
			return;
		}
		OnFetchFinishedListener<List<ModelCompanyInfo>> listener = new OnFetchFinishedListener<List<ModelCompanyInfo>>() {
			@Override
			public void onFetchFinished(List<ModelCompanyInfo> result) {
				// Drops results for a type the user has since changed or unchecked.
				if (nearIndex != index) {
					return;
				}
				// A null or empty result gives a toast naming the type, for example "附近没有找到加油站"
				// for index 1.
				if (result == null || result.isEmpty()) {
					Toast.makeText(ActivityGuangZhouLuKuang3.this, "附近没有找到" + NEAR_TITLES[index], Toast.LENGTH_SHORT).show();
					return;
				}
				for (ModelCompanyInfo info : result) {
					addMarker(new LatLng(Double.parseDouble(info.getLat()), Double.parseDouble(info.getLng())),
							NEAR_ICONS[index], NEAR_TITLES[index], info);
				}
			}
		};
		double lat = myLocation.latitude;
		double lng = myLocation.longitude;
		// index follows the fast menu order; an index outside 0 to 5 starts no fetch.
		switch (index) {
		case 0:
			MapService.fetchNearService(lat, lng, listener);
			break;
		case 1:
			MapService.fetchNearOil(lat, lng, listener);
			break;
		case 2:
			MapService.fetchNear4s(lat, lng, listener);
			break;
		case 3:
			MapService.fetchNearRepair(lat, lng, listener);
			break;
		case 4:
			MapService.fetchNearPark(lat, lng, listener);
			break;
		case 5:
			MapService.fetchNearWash(lat, lng, listener);
			break;
		}
	}

	/** 发布路况事件：选择事故、施工或拥堵，在当前位置发布 */
	private void showPublishPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.publish_event_bid_popupwindow, null);
		// A focusable popup, so it takes touches; showPopup gives it the background it needs to
		// close on an outside tap.
		final PopupWindow popup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every button dismisses the popup first; the close button has no case below, so
				// it only dismisses.
				popup.dismiss();
				switch (v.getId()) {
				case R.id.iv_event_bid_accicent:
					// Type numbers 1, 2 and 3 are sent with the matching description text.
					publishEvent(1, "交通事故");
					break;
				case R.id.iv_event_bid_road_work:
					publishEvent(2, "道路施工");
					break;
				case R.id.iv_event_bid_traffic_jam:
					publishEvent(3, "交通拥堵");
					break;
				}
			}
		};
		int[] ids = { R.id.iv_event_bid_accicent, R.id.iv_event_bid_road_work, R.id.iv_event_bid_traffic_jam,
				R.id.iv_event_bid_close };
		for (int id : ids) {
			view.findViewById(id).setOnClickListener(listener);
		}
		showPopup(popup);
	}

	private void publishEvent(int sjlx, String sjms) {
		// Publishing needs a position.
		if (myLocation == null) {
			Toast.makeText(this, "正在定位..", Toast.LENGTH_SHORT).show();
			return;
		}
		// The stored phone number is sent as yhbz, and a missing value is sent as an empty string.
		String yhbz = UtilPreference.getStringValue(this, "phone_number");
		// Longitude goes before latitude, both as plain decimal text, together with the selected
		// city's code.
		MapService.publishEventOnMap(sjlx, sjms, myLocation.longitude + "", myLocation.latitude + "", CITY_CODES[city],
				yhbz == null ? "" : yhbz, new OnFetchFinishedListener<SoapObject>() {
					@Override
					public void onFetchFinished(SoapObject returnInfo) {
						// The server's message is shown whatever the outcome; only return code "1"
						// counts as success.
						Toast.makeText(ActivityGuangZhouLuKuang3.this, returnInfo.getPropertyAsString("returnMsg"),
								Toast.LENGTH_SHORT).show();
						// 发布成功后显示交通事件，新事件在其中
						if ("1".equals(returnInfo.getPropertyAsString("returnCode"))) {
							showEvents();
						}
					}
				});
	}

	/**
	 * Every data marker goes through here, so it is tracked in markerData and carries its data as
	 * JSON in the snippet.
	 */
	private void addMarker(LatLng latLng, int icon, String title, Object data) {
		Marker marker = tencentMap.addMarker(new MarkerOptions().position(latLng)
				.icon(BitmapDescriptorFactory.fromResource(icon)).title(title).snippet(gson.toJson(data)));
		// Registering the marker is what lets removeMarkers and onMarkerClick find it.
		markerData.put(marker, data);
	}

	/** 清除这几类数据的标记 */
	private void removeMarkers(Class<?>... kinds) {
		// Iterates over a copy of the keys because entries are removed during the loop.
		for (Marker marker : new ArrayList<Marker>(markerData.keySet())) {
			for (Class<?> kind : kinds) {
				// Matches on the data's class, so removeMarkers(CameraInfo.class) removes only
				// camera markers. Once an entry is removed, get returns null, so later kinds
				// cannot match it again.
				if (kind.isInstance(markerData.get(marker))) {
					marker.remove();
					markerData.remove(marker);
				}
			}
		}
	}

	private void hideLayer(View control, Class<?>... kinds) {
		// Unselecting first makes any pending fetch callback for this layer discard its results.
		control.setSelected(false);
		removeMarkers(kinds);
	}

	private void showPopup(PopupWindow popup) {
		// An empty BitmapDrawable background lets the popup close on an outside touch or the back
		// key.
		popup.setBackgroundDrawable(new BitmapDrawable());
		// Shown at the bottom of this window's decor view.
		popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
	}

	/** 点击标记：电子眼、交警事件、快拍用信息对话框，车主事件和周边商户用弹出框 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		// The location marker is not in markerData, so its data is null and the tap falls through
		// to the final branch.
		Object data = markerData.get(marker);
		if (data instanceof ModelElecEyeInfo) {
			ModelElecEyeInfo eye = (ModelElecEyeInfo) data;
			MapInfoDialog.createDialogWithContent(this, eye.poiname, "限速 " + eye.speed + " 公里/小时").show();
		} else if (data instanceof ActionInfo) {
			ActionInfo action = (ActionInfo) data;
			MapInfoDialog.createDialogWithContent(this, "交通事件", action.getContent() + "\n时间  " + action.getPublished())
					.show();
		} else if (data instanceof CameraInfo) {
			CameraInfo camera = (CameraInfo) data;
			MapInfoDialog.createDialogWithUrl(this, camera.getPoiname(), camera.getImagepathfull()).show();
		} else if (data instanceof PublishEventModel) {
			// User events and nearby businesses get the JSON snippet and the last fix, so the
			// popup can rebuild the object and compare positions; mLocation is still null before
			// the first fix.
			showPopup(new EventShowPopupwindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, mLocation,
					marker.getSnippet()));
		} else if (data instanceof ModelCompanyInfo) {
			NearByPopupwindow popup = new NearByPopupwindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					mLocation, marker.getSnippet(), marker.getTitle());
			popup.setNearByOnClickListener(nearByListener);
			showPopup(popup);
		} else {
			// Returning false leaves the tap to the map's own handling.
			return false;
		}
		return true;
	}

	private NearByPopupwindow.NearByOnClickListener nearByListener = new NearByPopupwindow.NearByOnClickListener() {
		@Override
		public void toHere(LatLng latLng) {
			// 导航到商户
			if (mLocation == null) {
				Toast.makeText(ActivityGuangZhouLuKuang3.this, "正在定位..", Toast.LENGTH_SHORT).show();
				return;
			}
			// The navigation screen gets the destination and the full last fix, each passed as a
			// string.
			Intent intent = screen("com.talvirio.cityinfo.activity.navi.NaviMapActivity");
			intent.putExtra("lat", latLng.latitude + "");
			intent.putExtra("lng", latLng.longitude + "");
			intent.putExtra("mlocationlat", mLocation.getLatitude() + "");
			intent.putExtra("mlocationlng", mLocation.getLongitude() + "");
			intent.putExtra("accuracy", (int) mLocation.getAccuracy() + "");
			intent.putExtra("direction", mLocation.getBearing() + "");
			intent.putExtra("velocity", mLocation.getSpeed() + "");
			intent.putExtra("time", (int) mLocation.getTime() + "");
			startActivity(intent);
		}

		@Override
		public void detail(String info, String title, int sybm, String ysmc) {
			// 4S店按编号查询详情，其他商户直接显示
			Intent intent = new Intent(ActivityGuangZhouLuKuang3.this, NEAR_TITLES[2].equals(title)
					? ActivityAmbitusCompanyInfoDetailed2For4S.class : ActivityAmbitusCompanyInfoDetailed2.class);
			// Only the JSON info is forwarded to the detail screen.
			intent.putExtra("cominfo", info);
			startActivity(intent);
		}

		@Override
		public void call(String phone) {
			// ACTION_CALL dials at once and needs the CALL_PHONE permission.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
		}
	};

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		// Failed fixes are ignored, keeping the previous position.
		if (error != TencentLocation.ERROR_OK) {
			return;
		}
		mLocation = location;
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		// The first good fix centres the map; later fixes move the marker without moving the
		// camera.
		if (!located) {
			located = true;
			showLocation(latLng);
		} else {
			myLocation = latLng;
			// locationMarker is set here, because located becomes true only together with a
			// showLocation call.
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
		// moveCamera jumps without animation, unlike the city choice and the locate button.
		tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
	}

	@Override
	protected void onDestroy() {
		// Stops location updates so the manager no longer calls back into a destroyed activity.
		locationManager.removeUpdates(this);
		super.onDestroy();
	}
}
