/*
 * Shows a city traffic map with switchable layers: live traffic, camera snapshot points by
 * district, traffic events, speed-camera markers and the user's location, and in mapTag 3 a
 * merchant endpoint with route planning. Taps in onClick pick a layer, clearing the map first, and
 * start a JSON post through PostData or a SOAP call in an AsyncTask. Those callbacks package
 * results as Messages for mHandler, which draws overlays, markers and popups. Snapshot state is
 * shared through roadInfoList, position, shaechText and loadFlag, so a failed image load can
 * refetch the district and reopen the same point.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.location.LocationManagerProxy;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.amap.mapapi.map.RouteOverlay;
import com.amap.mapapi.route.Route;
import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.lksp.ScreenUtil;
import com.talvirio.android.other.model.ActionInfo;
import com.talvirio.android.yuexingzhe2.model.CameraInfo;
import com.talvirio.android.yuexingzhe2.model.EAreaType;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;
import com.talvirio.android.yuexingzhe2.model.ModelElecEyeInfo;
import com.talvirio.android.yuexingzhe2.model.NoticeInfo;
import com.talvirio.android.yuexingzhe2.model.PersonalInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.other.model.SnapshotInfo;
import com.talvirio.android.yuexingzhe2.model.UserKeeper;
import com.talvirio.android.other.util.AsyncImageLoader;
import com.talvirio.android.other.util.CityTrafficeEventItem;
import com.talvirio.android.yuexingzhe2.util.CityTrafficeOverItem;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.yuexingzhe2.util.SZtrafficeOverItem;
import com.talvirio.android.other.util.ShareAppUtils;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.util.Utility;
import com.talvirio.android.yuexingzhe2.widget.HandView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Implements click, checked-change and drawer callbacks, so one instance is the listener for every
 * button, district label and popup close view it registers in onCreate and popupWindow.
 */
@SuppressWarnings({ "deprecation", "unchecked" })
public class ActivityGuangZhouLuKuang2 extends MapActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, SlidingDrawer.OnDrawerOpenListener,
		SlidingDrawer.OnDrawerCloseListener {
	private final String TAG = " ActivityGuangZhouLuKuang2";
	// Filled in onCreate from the stored PersonalInfo phone number; being public static, it keeps
	// the last value written by any instance.
	public static String userMobile = "";

	private ImageView mapLocation, trafficCamera, share, traffic,
			trafficAction;
	private ImageView map_smart_eyes;// 电子眼入口
	private TextView TianHe, HaiZhu, YueXiu, LiWan, BaiYun, NeiHuanLu;

	public AlertDialog.Builder mAlertBuilder;
	private ProgressDialog progress;
	private MapView mapView;
	private MapController mapController;
	private GeoPoint mPoint;
	private TextView title;// 标题

	private MyLocationOverlay mMyLocationOverlay;
	private GeoPoint mMyLocation;
	private GeoPoint mStartPoint;// 当前位置的GeoPoint
	private GeoPoint mEndPoint;

	// Last snapshot image loaded successfully; it is set as the background of cameraIcon inside
	// the snapshot popup.
	private Drawable cameraDrawable;
	// The snapshot popup layout is inflated once in onCreate and reused. Its tag is reset to the
	// CameraInfo or SnapshotInfo of the point being shown.
	private View view;// PopWindow布局界面
	private View eventView;// 事件布局界面
	private View eventView1;// 电子眼布局界面
	// Each popup window is created lazily the first time it is needed and then reused, so its
	// content views must be filled before it is shown.
	private PopupWindow wfPopupWindow;// 照片信息窗口
	private PopupWindow evevtPopupWindow;// 实故信息窗口
	private PopupWindow evevtPopupWindow1;// 电子眼信息窗口
	private TextView title_TextView;
	private ImageView mapPopupClose;
	private TextView eventContent, eventContent_1, eventDate;
	private ImageView cameraIcon, shareAppButton, takeImageView,
			collect_traffic_snapshot;
	private LinearLayout weixin, circle, sina, email, message;// 发送方式
	private LinearLayout ll_share;

	private RelativeLayout rl_smart_eyes;// 电子眼

	private RelativeLayout caermaGrouping;
	private ImageView btn_simple, help;// 顶部简要介绍,顶部问号
	PopupWindow pWindow;// 路况分享
	private ImageView f1, f2;
	HandView viewe;// 自定义按钮
	// 路况类别控制
	private ImageView c1, c2, c3, c4; // 地图控制按钮圆点
	private ImageView a1, a2, a3;
	private ImageView accidBox;
	private View takeView;

	private View accidView;

	// 摄像
	private View fixedView;
	private ImageView fixedBox;

	// 摄像
	private static final int GET_CAMERA_DATA_SUCCESS = 1;// 获取摄像成功
	// Message codes for mHandler's switch; each value has to stay distinct from the other what
	// codes (0, 1, 2, 3, 4, 15, 100, 101) or two branches would collide.
	protected static final int GET_SZ_CAMERA_DATA_SUCCESS = 40;
	private static final int GET_CAMERA_DATA_FAIL = 2;// 获取摄像失败
	// Camera points for the district last loaded; it is replaced by every successful camera
	// message and indexed by position and by overlay tap indexes.
	private List<CameraInfo> roadInfoList;
	private List<NoticeInfo> list = new ArrayList<NoticeInfo>();
	private List<MerchantPreferentialInfo> list2;

	// 路况
	private List<ActionInfo> ActionInfoList;
	private static final int GET_ACTION_DATA_SUCCESS = 3;// 获取事件成功
	private static final int GET_ACTION_DATA_FAIL = 4;// 获取事件失败

	// 电子眼
	private final int findElecEyeInfo_success = 100;
	private final int findElecEyeInfo_fail = 101;

	private static final int FIRST_LOCATION = 0;
	// Toggle states of the five layer buttons. After any layer button click at most one of these
	// flags and trafficLocationFlag is true, because turning one on resets the rest.
	private boolean trafficFlag = false;
	private boolean trafficCameraFlag = false;
	private boolean trafficActionFlag = false;
	private boolean trafficEyeFlag = false;

	// Opening and closing the drawer both call setOpenState on viewe. viewe is never assigned in
	// this class, so these callbacks depend on it being set elsewhere.
	@Override
	public void onDrawerClosed() {
		viewe.setOpenState();
	}

	private boolean trafficLocationFlag = false;

	// Index into roadInfoList (or snapshotInfos) of the point whose picture was last requested;
	// imageInfo and the reload path read it back.
	private int position = 0;
	// True only while a camera list is being refetched after an image failed to load. The handler
	// then reopens position instead of adding a second overlay.
	private boolean loadFlag = false;
	protected static final int ADD_COLLECTION_OK = 10;
	protected static final int DELETE_COLLECTION_FAIL = 11;
	private final int FAVORITES_DELETE_DATA_SUCESS = 12;
	private final int FAVORITES_DELETE_DATA_FAIL = 13;
	private final int SERVICE_FAIL = 14;
	private final int LOAD_COLLECTION = 15;
	private String Imagepathfull;
	// Records which popup kind was opened last: 1 for a snapshot picture, 2 for an event.
	private int type = 0;
	private ActionInfo ai = null;
	// Passed unchanged as the route mode to Route.calculateRoute when the destination marker is
	// tapped.
	private int mode = 12;
	// Runs on the thread that builds the activity, so network callbacks post here and every
	// overlay, popup and toast change happens in handleMessage.
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// Sent when the location overlay gets its first fix or the location button is turned
			// on. If no location is available yet, the animation fails quietly and the map stays
			// where it is.
			case FIRST_LOCATION:
				try {
					mapController.animateTo(mMyLocationOverlay.getMyLocation());
				} catch (Exception e) {
				}
				break;
			case GET_CAMERA_DATA_SUCCESS: // 获取摄像成功
				progress.dismiss();
				// Keeps the list in the field so later taps, passed as indexes by the overlay, can
				// look up the same CameraInfo objects.
				roadInfoList = (List<CameraInfo>) msg.obj;
				if (!loadFlag) {
					showCamera();
				}
				// When opened from a saved favourite, the stored coordinates are matched as
				// strings against each camera. Every exact match opens its snapshot picture, so
				// the text has to be formatted identically on both sides.
				if ("open".equals(getIntent().getStringExtra("type"))) {
					for (int i = 0; i < roadInfoList.size(); i++) {
						CameraInfo array_element = roadInfoList.get(i);

						if (latitude.equals(String.valueOf(array_element.getLatitude()))
								&& longitude.equals(String.valueOf(array_element.getLongitude()))) {
							Log.i("", "该区域经纬度－－－－" + array_element.getLatitude() + " ------ " + array_element.getLongitude());
							displaySnapshotPictures(i);
						}
					}

				}
				// This is the reload case started by a failed image load: reopen the same index in
				// the freshly fetched list, which has no new overlay.
				if (loadFlag) {
					displaySnapshotPictures(position);
				}
				break;
			case GET_CAMERA_DATA_FAIL: // 获取摄像失败
				progress.dismiss();
				Utility.showToast(ActivityGuangZhouLuKuang2.this, getResources().getString(R.string.time_out));
				break;
			case GET_ACTION_DATA_SUCCESS: // 获取事件成功
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				ActionInfoList = (List<ActionInfo>) msg.obj;
				showAction();
				break;
			case GET_ACTION_DATA_FAIL: // 获取事件失败
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				Utility.showToast(ActivityGuangZhouLuKuang2.this, getResources().getString(R.string.city_traffic_evevt));
				break;

			// The body object from the eye request is parsed here. Any parse or coordinate error,
			// such as a latitude that Double.parseDouble rejects, is caught below and reported as
			// a load failure.
			case findElecEyeInfo_success:
				try {
					List<ModelElecEyeInfo> ModelElecEyeInfoList = ModelElecEyeInfo.parseList(msg.obj);
					// An empty list draws nothing and shows no toast.
					if (ModelElecEyeInfoList.size() != 0) {
						showElecEye2(ModelElecEyeInfoList);
					} else {
						break;
					}
				} catch (Exception e) {
					Log.e("===", "===" + e.getMessage());
					Utility.showToast(sInstance, "加载失败");
				}
				break;

			case findElecEyeInfo_fail:
				Utility.showToast(sInstance, "加载失败");
				break;
			// The button shows its delete background only when conllectionFlag is true; otherwise
			// the existing background is left alone.
			case LOAD_COLLECTION:
				if (conllectionFlag) {
					collect_traffic_snapshot.setBackgroundResource(R.drawable.collection_add_btn_delete);
				}
				break;
			// Shenzhen results are drawn with the same camera overlay and tap handler as the
			// district lists, so their taps go through displaySnapshotPictures and roadInfoList.
			case GET_SZ_CAMERA_DATA_SUCCESS:// 获取深圳快拍点信息
			{
				mapController.setZoom(13);
				roadInfoList = (List<CameraInfo>) msg.obj;
				if (!loadFlag)
					showCamera();
				if (loadFlag) {
					displaySnapshotPictures(position);
				}
			}
			}
			// Runs after every case, so whatever message arrives, a still-visible activity
			// progress dialog is closed.
			if (progress != null && progress.isShowing()) {
				progress.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_traffic_main2);
		MyActivityManager.getInstance().addActivity(this);

		// Must be set before UserKeeper.readUserInfo below and before any handler or marker
		// callback uses sInstance as its Context.
		sInstance = this;
		title = (TextView) findViewById(R.id.title);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		trafficCamera = (ImageView) findViewById(R.id.traffic_camera);
		trafficCamera.setOnClickListener(this);

		trafficAction = (ImageView) findViewById(R.id.traffic_action);
		trafficAction.setOnClickListener(this);

		traffic = (ImageView) findViewById(R.id.traffic);
		accidBox = (ImageView) findViewById(R.id.CheckBox3);
		takeView = findViewById(R.id.take_layout);

		accidView = findViewById(R.id.accid_layout);
		fixedView = findViewById(R.id.fixed_layout);
		btn_simple = (ImageView) findViewById(R.id.btn_simple);
		btn_simple.setOnClickListener(this);
		help = (ImageView) findViewById(R.id.btn_wenhao);
		help.setOnClickListener(this);
		map_smart_eyes = (ImageView) findViewById(R.id.map_smart_eyes);
		map_smart_eyes.setOnClickListener(this);
		rl_smart_eyes = (RelativeLayout) findViewById(R.id.rl_smart_eyes);// 电子眼地区入口
		// initDot also looks up mapView and calls siteMap, so the map controller exists before the
		// favourite-opening code further down uses it.
		initDot();

		takeImageView = (ImageView) findViewById(R.id.city_take_1);

		mapLocation = (ImageView) findViewById(R.id.map_location);
		mapLocation.setOnClickListener(this);
		caermaGrouping = (RelativeLayout) findViewById(R.id.caerma_grouping);

		traffic.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.imageView_share);
		share.setOnClickListener(this);

		TianHe = (TextView) findViewById(R.id.TianHe);// 天河
		TianHe.setOnClickListener(this);

		HaiZhu = (TextView) findViewById(R.id.HaiZhu);// 海珠
		HaiZhu.setOnClickListener(this);

		YueXiu = (TextView) findViewById(R.id.YueXiu);// 越秀
		YueXiu.setOnClickListener(this);

		LiWan = (TextView) findViewById(R.id.LiWan);// 荔湾
		LiWan.setOnClickListener(this);

		BaiYun = (TextView) findViewById(R.id.BaiYun);// 白云
		BaiYun.setOnClickListener(this);

		NeiHuanLu = (TextView) findViewById(R.id.NeiHuanLu);// 内环路
		NeiHuanLu.setOnClickListener(this);

		progress = new ProgressDialog(this);
		progress.setCancelable(true);// 设置进度条可以按退回键取消
		mAlertBuilder = new AlertDialog.Builder(this);
		// The three popup layouts are inflated once here, with no parent, and kept as fields so
		// their child views can be filled before each showing.
		view = LayoutInflater.from(this).inflate(R.layout.city_camera_popup,
				null);
		eventView = LayoutInflater.from(this).inflate(
				R.layout.city_action_popup, null);
		eventView1 = LayoutInflater.from(this).inflate(R.layout.city_eye_popup,
				null);
		ll_share = (LinearLayout)eventView.findViewById(R.id.ll_share);
		ll_share.setVisibility(View.GONE);
		eventContent_1 = (TextView) eventView1.findViewById(R.id.event_content);
		eventContent = (TextView) eventView.findViewById(R.id.event_content);
		eventDate = (TextView) eventView.findViewById(R.id.event_date);
		cameraIcon = (ImageView) view.findViewById(R.id.camera_icon);
		title_TextView = (TextView) view.findViewById(R.id.title_TextView);
		shareAppButton = (ImageView) view.findViewById(R.id.share_app);
		shareAppButton.setVisibility(View.GONE);
		mapPopupClose = (ImageView) view.findViewById(R.id.map_popup_close);
		mapPopupClose.setOnClickListener(this);

		collect_traffic_snapshot = (ImageView) view.findViewById(R.id.collect_traffic_snapshot);
		collect_traffic_snapshot.setVisibility(View.GONE);
		PersonalInfo pi = UserKeeper.readUserInfo(sInstance);
		userMobile = pi.getPhoneNum();
		// When the caller passes caermaGrouping true, the screen opens with the district picker
		// already visible.
		if (getIntent().getBooleanExtra("caermaGrouping", false)) {
			caermaGrouping.setVisibility(View.VISIBLE);
		}

		// 我的收藏

		Intent in = getIntent();
		// A type of "open" means the screen was opened from a favourite. The content extra has to
		// contain "region=", "&latitude=" and "&longitude=" in that order, or the substring calls
		// throw.
		if ("open".equals(in.getStringExtra("type"))) {
			caermaGrouping.setVisibility(View.VISIBLE);
			String content = in.getStringExtra("content");
			// The offsets 10, 11 and 7 are the lengths of the markers. For
			// "region=天河&latitude=23.1&longitude=113.3" this gives latitude "23.1", longitude
			// "113.3" and region "天河".
			latitude = content.substring(content.indexOf("&latitude=") + 10,
					content.indexOf("&longitude="));
			longitude = content.substring(
					content.indexOf("&longitude=") + 11, content.length());
			String region = content.substring(content.indexOf("region=") + 7,
					content.indexOf("&latitude="));
			Log.i("", latitude + "-----  我的收藏经纬度 -------" + longitude +"-------"
					+ region);
			// Each recognised region repeats the district-button steps at zoom 13: show progress,
			// clear overlays, hide the picker, move to the district centre, remember the name,
			// then fetch its cameras. An unknown region loads nothing.
			if ("天河".equals(region)) {

				progress.setMessage("快拍正在加载中...");
				progress.show();
				mapView.getOverlays().clear();
				caermaGrouping.setVisibility(View.GONE);
				// District coordinates are multiplied by 1E6 into the integer microdegrees
				// GeoPoint takes; for example 23.125521 becomes 23125521.
				mPoint = new GeoPoint((int) (EAreaType._TianHe.getLongitude() * 1E6), (int) (EAreaType._TianHe
						.getLatitude() * 1E6));
				mapController.animateTo(mPoint);
				mapController.setZoom(13);
				shaechText = "天河";
				loadFlag = false;
				fetchAllCamera(shaechText);
			} else if ("海珠".equals(region)) {
				progress.setMessage("快拍正在加载中...");
				progress.show();
				mapView.getOverlays().clear();
				caermaGrouping.setVisibility(View.GONE);
				mPoint = new GeoPoint((int) (EAreaType._HaiZhu.getLongitude() * 1E6), (int) (EAreaType._HaiZhu
						.getLatitude() * 1E6));
				mapController.animateTo(mPoint);
				mapController.setZoom(13);
				shaechText = "海珠";
				loadFlag = false;
				fetchAllCamera(shaechText);
			} else if ("越秀".equals(region)) {
				progress.setMessage("快拍正在加载中...");
				progress.show();
				mapView.getOverlays().clear();
				caermaGrouping.setVisibility(View.GONE);
				mPoint = new GeoPoint((int) (EAreaType._YueXiu.getLongitude() * 1E6), (int) (EAreaType._YueXiu
						.getLatitude() * 1E6));
				mapController.animateTo(mPoint);
				mapController.setZoom(13);
				shaechText = "越秀";
				loadFlag = false;
				fetchAllCamera(shaechText);
			} else if ("荔湾".equals(region)) {
				progress.setMessage("快拍正在加载中...");
				progress.show();
				mapView.getOverlays().clear();
				caermaGrouping.setVisibility(View.GONE);
				mPoint = new GeoPoint((int) (EAreaType._LiWan.getLongitude() * 1E6), (int) (EAreaType._LiWan
						.getLatitude() * 1E6));
				mapController.animateTo(mPoint);
				mapController.setZoom(13);
				shaechText = "荔湾";
				loadFlag = false;
				fetchAllCamera(shaechText);
			} else if ("白云".equals(region)) {
				progress.setMessage("快拍正在加载中...");
				progress.show();
				mapView.getOverlays().clear();
				caermaGrouping.setVisibility(View.GONE);
				mPoint = new GeoPoint((int) (EAreaType._BaiYun.getLongitude() * 1E6), (int) (EAreaType._BaiYun
						.getLatitude() * 1E6));
				mapController.animateTo(mPoint);
				mapController.setZoom(13);
				shaechText = "白云";
				loadFlag = false;
				fetchAllCamera(shaechText);
			} else if ("内环路".equals(region)) {
				progress.setMessage("快拍正在加载中...");
				progress.show();
				mapView.getOverlays().clear();
				caermaGrouping.setVisibility(View.GONE);
				mPoint = new GeoPoint((int) (EAreaType._NeiHuanLu.getLongitude() * 1E6), (int) (EAreaType._NeiHuanLu
						.getLatitude() * 1E6));
				mapController.animateTo(mPoint);
				mapController.setZoom(13);
				shaechText = "内环路";
				loadFlag = false;
				fetchAllCamera(shaechText);
			}
		}
	}

	// Besides finding the map control views, this calls siteMap, which configures the map from the
	// intent.
	private void initDot() {
		c1 = (ImageView) findViewById(R.id.c1);
		c2 = (ImageView) findViewById(R.id.c2);
		c3 = (ImageView) findViewById(R.id.c3);
		c4 = (ImageView) findViewById(R.id.c4);
		a1 = (ImageView) findViewById(R.id.a1);
		a2 = (ImageView) findViewById(R.id.a2);
		a3 = (ImageView) findViewById(R.id.a3);
		f1 = (ImageView) findViewById(R.id.f1);
		f2 = (ImageView) findViewById(R.id.f2);
		// The map itself is a click target; onClick uses its id to hide the district picker.
		mapView = (MapView) findViewById(R.id.mvDistrictRoadMap);
		mapView.setOnClickListener(this);
		siteMap();

	}

	// Reads mapTag from the intent and sets the starting centre, zoom and visible buttons. Any
	// value other than 1, 2 or 3 leaves the map at its defaults with every button visible.
	public void siteMap() {
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		// mapTag 1为广州 2为深圳
		int mapTag = getIntent().getIntExtra("mapTag", 0);
		if (mapTag == 1) {
			
			// The centre is given directly in microdegrees and the map starts at zoom 15.
			mPoint = new GeoPoint(23125521,113264151);
			mapController.setCenter(mPoint);
			mapController.setZoom(15);
		}
		if (mapTag == 2) {

			mPoint = new GeoPoint(22544300,114057800);
			mapController.setCenter(mPoint);
			mapController.setZoom(15);
			// Shenzhen mode offers only the camera layer, hiding the event and speed-camera
			// buttons.
			trafficCamera.setVisibility(View.VISIBLE);
			trafficAction.setVisibility(View.GONE);
			map_smart_eyes.setVisibility(View.GONE);

		}
		// Merchant-guide mode starts location tracking, places an end marker at the merchant from
		// the "info" extra, then a start marker at mStartPoint, and hides the layer buttons.
		if (mapTag == 3) {
			siteMapLocatin();
			title.setText(R.string.map_guide_title);
			infos = (MerchantPreferentialInfo) getIntent()
					.getSerializableExtra("info");
			// 1为终点 2为起点
			if (infos != null) {
				// For example, a merchant at latitude 23.1 becomes 23100000 microdegrees.
				mEndPoint = new GeoPoint((int) (infos.getLatitude() * 1E6),
						(int) (infos.getLongitude() * 1E6));
				showMerchantInfo(mEndPoint, 1);
			}
			// mStartPoint is filled only by the first location fix, which comes asynchronously.
			// Any exception while placing the start marker is printed instead of ending onCreate.
			try {
				showMerchantInfo(mStartPoint, 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			trafficCamera.setVisibility(View.GONE);
			trafficAction.setVisibility(View.GONE);
			map_smart_eyes.setVisibility(View.GONE);
			btn_simple.setVisibility(View.GONE);

		}
	}

	// Recreates the my-location overlay. The old one is disabled first so that repeated presses of
	// the location button don't leave a previous overlay still listening for location and compass
	// updates.
	public void siteMapLocatin() {
		if (mMyLocationOverlay != null) {
			mMyLocationOverlay.disableMyLocation();
			mMyLocationOverlay.disableCompass();
		}
		mMyLocationOverlay = new MyLocationOverlay(this, mapView);
		mMyLocationOverlay.enableMyLocation();
		mMyLocationOverlay.enableCompass();
		mapView.getOverlays().add(mMyLocationOverlay);
		// 地图初始化时自动定位到当前位置
		mMyLocationOverlay.runOnFirstFix(new Runnable() {
			public void run() {
				mHandler.sendMessage(Message.obtain(mHandler, FIRST_LOCATION));
				mMyLocation = mMyLocationOverlay.getMyLocation();
				mStartPoint = mMyLocation;
			}
		});

	}

	/**
	 * 摄像
	 */
	public void fetchAllCamera(String group) {
		// A null or empty group sends no request and posts no message.
		if (!TextUtils.isEmpty(group)) {
			Log.i("", "获取区域数据－－－－－－－－－－－－－－");
			final PostData post = PostData.getInstance();
			String RequestUrl = ConfigApp.fetchAllCamera;
			JSONObject requestValues = new JSONObject();
			try {
				// The district name is URL-encoded before it goes into the JSON body.
				requestValues.put("region", URLEncoder.encode(group));
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// The callback builds exactly one message per response: success only when the JSON has
			// a "body" and returnCode is "1", and failure for any other reply or exception.
			post.HttpPostClientForJson(RequestUrl, requestValues,
					new ResponseHandler() {
						@Override
						public void onReceive(Object source, String response) {
							Log.e("testTestActivity", response);
							Message message = mHandler.obtainMessage();

							try {
								JSONObject jo = new JSONObject(response);
								if (jo.has("body")
										&& "1".equals(jo.getString("returnCode"))) {

									// This local list hides the field of the same name. The field
									// is assigned only when the handler receives the message.
									List<CameraInfo> roadInfoList = CameraInfo
											.parseArray(jo.get("body"));
									message.what = GET_CAMERA_DATA_SUCCESS;
									message.obj = roadInfoList;
								} else {
									Log.i(TAG, "获取快拍出错");
									message.what = GET_CAMERA_DATA_FAIL;
								}
							} catch (JSONException e) {
								Log.e(TAG, "fetchAllCamera() Exception: "
										+ e.getMessage());
								message.what = GET_CAMERA_DATA_FAIL;
							} catch (Exception e) {
								Log.e(TAG, "fetchAllCamera() Exception: "
										+ e.getMessage());
								message.what = GET_CAMERA_DATA_FAIL;
							}
							mHandler.sendMessage(message);
						}

						@Override
						public void onError(Object source, Exception e) {
							Log.e("testTestActivity", e.toString());
							mHandler.sendEmptyMessage(GET_CAMERA_DATA_FAIL);

						}
					});
		}
	}

	// Adds a camera overlay on top of whatever overlays are already on the map. Taps on a marker
	// reach displaySnapshotPictures with the marker's index in roadInfoList.
	private void showCamera() {
		Drawable marker = getResources().getDrawable(R.drawable.city_traffic_take);
		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		mapView.getOverlays().add(new CityTrafficeOverItem(marker, this, cameraOnClick, roadInfoList));
	}

	// An empty or null list leaves the map as it is and shows a toast. Otherwise all overlays are
	// replaced by one event overlay at zoom 13, whose taps go to eventInfo.
	private void showAction() {
		if (ActionInfoList != null && ActionInfoList.size() > 0) {
			mapController.setZoom(13);
			mapView.getOverlays().clear();
			Drawable marker = getResources().getDrawable(R.drawable.city_traffic_fixed);
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
			mapView.getOverlays().add(new CityTrafficeEventItem(marker, this, actionOnClick, ActionInfoList));
		} else {
			Utility.showToast(this, getResources().getString(R.string.city_traffic_evevt));

		}

	}

	/**
	 * 显示快照图片
	 * 
	 * @param item
	 */
	private void displaySnapshotPictures(int item) {
		// Opens the snapshot at index item in roadInfoList. If Utility.CheckNetworkState returns
		// true, only a network-error toast is shown.
		type = 1;
		final int myItem = item;
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(ActivityGuangZhouLuKuang2.this, getResources().getString(R.string.network_error));
		} else {
			progress.setMessage("正在加载路况图片...");
			progress.show();
			// Image path, coordinates, position and the popup tag are all taken from the same list
			// entry before the asynchronous load starts. That lets imageInfo and the reload path
			// find the entry again by position.
			Imagepathfull = roadInfoList.get(myItem).getImagepathfull();

			latitude = String.valueOf(roadInfoList.get(myItem).getLatitude());
			longitude = String.valueOf(roadInfoList.get(myItem).getLongitude());
			Log.i("", latitude + "----- 快照点经纬度 -------" + longitude + "----aa---");
			position = myItem;
			view.setTag(roadInfoList.get(myItem));
			// The loader reports through this callback with a null drawable when the image
			// couldn't be obtained.
			new AsyncImageLoader().loadDrawable(Imagepathfull, cameraIcon, new AsyncImageLoader.ILoadImageCallback() {
				@Override
				public void onObtainDrawable(Drawable drawable, ImageView imageView) {
					// If the image cannot be loaded, the camera list for the current district is
					// fetched again once with loadFlag set. The handler then reopens this same position
					// instead of adding another overlay.
					if (drawable == null) {
						progress.dismiss();

						if (!loadFlag) {
							loadFlag = true;
							fetchAllCamera(shaechText);
						}
					} else {
						// Success clears loadFlag, so the next camera message for this district
						// draws an overlay normally.
						loadFlag = false;
						cameraDrawable = drawable;
						cameraIcon.setBackgroundDrawable(cameraDrawable);
						title_TextView.setTextColor(Color.BLACK);
						title_TextView.setText(roadInfoList.get(myItem).getPoiname());
						progress.dismiss();
						imageInfo();
					}
				}
			});
		}

	}

	/**
	 * 显示快照图片
	 * 
	 * @param item
	 */
	private void displaySnapshotPictures(int item, int type) {
		// Does the same work as the one-argument version, except that it doesn't set the type
		// field or the title text. On a null image it only sets loadFlag and starts no refetch.
		final int myItem = item;
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(ActivityGuangZhouLuKuang2.this, getResources().getString(R.string.network_error));
		} else {
			progress.setMessage("正在加载路况图片...");
			progress.show();
			Imagepathfull = roadInfoList.get(myItem).getImagepathfull();

			latitude = String.valueOf(roadInfoList.get(myItem).getLatitude());
			longitude = String.valueOf(roadInfoList.get(myItem).getLongitude());
			Log.i("", latitude + "----- 快照点经纬度 -------" + longitude + "----aa---");
			position = myItem;
			view.setTag(roadInfoList.get(myItem));
			new AsyncImageLoader().loadDrawable(Imagepathfull, cameraIcon, new AsyncImageLoader.ILoadImageCallback() {
				@Override
				public void onObtainDrawable(Drawable drawable, ImageView imageView) {
					if (drawable == null) {
						progress.dismiss();
						loadFlag = true;
					} else {
						cameraDrawable = drawable;
						cameraIcon.setBackgroundDrawable(cameraDrawable);
						progress.dismiss();
						imageInfo();
					}
				}
			});
		}

	}

	/**
	 * 事件
	 */
	public void fetchAllAction() {
		// Requests all traffic events with an empty JSON body. The handler turns the reply into
		// the event overlay or a toast, and it closes this dialog in either case.
		progress.setMessage("正在加载路况事故...");
		progress.show();
		final PostData post = PostData.getInstance();
		String RequestUrl = ConfigApp.fetchAllAction;
		JSONObject requestValues = new JSONObject();
		post.HttpPostClientForJson(RequestUrl, requestValues, new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response) {
				Log.e("testTestActivity", response);
				Message message = mHandler.obtainMessage();

				try {
					JSONObject jo = new JSONObject(response);
					// Success requires both a "body" key and returnCode "1"; any other reply and
					// any parse exception become GET_ACTION_DATA_FAIL.
					if (jo.has("body") && "1".equals(jo.getString("returnCode"))) {
						List<ActionInfo> ActionInfoList = ActionInfo.parseArray(jo.get("body"));
						message.what = GET_ACTION_DATA_SUCCESS;
						message.obj = ActionInfoList;
					} else {
						Log.i(TAG, "获取事件出错");
						message.what = GET_ACTION_DATA_FAIL;
					}
				} catch (JSONException e) {
					Log.e(TAG, "fetchAllCamera() Exception: " + e.getMessage());
					message.what = GET_ACTION_DATA_FAIL;
				} catch (Exception e) {
					Log.e(TAG, "fetchAllCamera() Exception: " + e.getMessage());
					message.what = GET_ACTION_DATA_FAIL;
				}
				mHandler.sendMessage(message);
			}

			@Override
			public void onError(Object source, Exception e) {
				Log.e("testTestActivity", e.toString());
				mHandler.sendEmptyMessage(GET_ACTION_DATA_FAIL);

			}
		});
	}

	// Shows the snapshot popup 60 dip above the map centre and centres the map on
	// roadInfoList[position]. The caller has to have set position and filled the popup views
	// first.
	public void imageInfo() {
		if (wfPopupWindow == null) {
			wfPopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		wfPopupWindow.setFocusable(true);
		// A non-null background lets the focusable popup close on an outside touch or the back
		// key.
		wfPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		wfPopupWindow.showAtLocation(mapView, Gravity.CENTER, 0, ScreenUtil.dip2px(this, -60));
		wfPopupWindow.update();

		// The CameraInfo coordinates are strings, so they are parsed and scaled to microdegrees;
		// "23.12" becomes 23120000.
		mPoint = new GeoPoint((int) (Double.parseDouble(roadInfoList.get(position).getLatitude()) * 1E6),
				(int) (Double.parseDouble(roadInfoList.get(position).getLongitude()) * 1E6));
		mapController.animateTo(mPoint);
	}

	// Fills the event popup from ActionInfoList at myPosition, shows it 70 dip above centre and
	// moves the map to the event. The share row gets the ActionInfo as its tag, although onCreate
	// hides that row.
	public void eventInfo(int myPosition) {
		type = 2;
		eventContent.setText(ActionInfoList.get(myPosition).getContent());
		eventContent.setTextColor(getResources().getColor(R.color.WHITE));
		eventDate.setText("时间  " + ActionInfoList.get(myPosition).getPublished());
		eventDate.setTextColor(getResources().getColor(R.color.WHITE));
		ll_share.setTag(ActionInfoList.get(myPosition));
		if (evevtPopupWindow == null) {
			evevtPopupWindow = new PopupWindow(eventView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		evevtPopupWindow.setFocusable(true);
		evevtPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		evevtPopupWindow.showAtLocation(mapView, Gravity.CENTER, 0, ScreenUtil.dip2px(this, -70));
		evevtPopupWindow.update();
		mPoint = new GeoPoint((int) (ActionInfoList.get(myPosition).getLatitude() * 1E6), (int) (ActionInfoList.get(
				myPosition).getLongitude() * 1E6));
		mapController.animateTo(mPoint);
	}

	// Returns false and shows a toast when Utility.CheckNetworkState returns true, otherwise
	// returns true.
	public boolean checkNetwork() {
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(ActivityGuangZhouLuKuang2.this, getResources().getString(R.string.network_error));
			return false;
		}
		return true;
	}

	// Overlay tap bridges: each one receives the tapped marker's index and opens the matching
	// popup for that list.
	CityTrafficeOverItem.MyOverlayOnClick cameraOnClick = new CityTrafficeOverItem.MyOverlayOnClick() {
		@Override
		public void onClick(int item) {

			displaySnapshotPictures(item);
		}
	};

	SZtrafficeOverItem.MyOverlayOnClicksz szOnClick = new SZtrafficeOverItem.MyOverlayOnClicksz() {
		@Override
		public void onClick1(int item) {
			displaySZSnapshotPictures(item);

		}
	};

	CityTrafficeEventItem.MyOverlayActionOnClick actionOnClick = new CityTrafficeEventItem.MyOverlayActionOnClick() {
		@Override
		public void onClick(int item) {
			eventInfo(item);
		}
	};

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		// Every click, including back, is dropped with a toast while UtilNetwork reports no
		// network.
		if (!UtilNetwork.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.network_invalid), Toast.LENGTH_SHORT).show();
			return;
		}
		// The statistics helper and share helper are rebuilt on each click that passes the network
		// check.
		device = new FunctionDeviceForWebService(this);
		shareApp = new ShareAppUtils(this);

		if (v.getId() == R.id.iv_back) {
			finish();
		}
		// 广州/深圳 入口切换
		else if (v.getId() == R.id.btn_simple) {
			// Which summary screen opens depends on mapTag; for other values the button does
			// nothing.
			if (getIntent().getIntExtra("mapTag", 0) == 1) {
				startActivity(new Intent(sInstance, GuangZhouCityTrafficSimpleActivity.class));
			}
			if (getIntent().getIntExtra("mapTag", 0) == 2) {
				startActivity(new Intent(sInstance, ShengZhenCityTrafficSimpleActivity.class));
			}

		}
		// 广州简要说明
		else if (v.getId() == R.id.btn_wenhao) {
			Intent intent = new Intent(sInstance, ActivityCityRoadInfoGuide.class);
			intent.putExtra("mapTag", getIntent().getIntExtra("mapTag", 0));
			intent.putExtra("isGoing", true);
			// 统计用函数
			device.getinfo("广州市区路况—区域路况", "8304000");
			startActivity(intent);
		}

		// 定位我的位置
		else if (v.getId() == R.id.map_location) {
			// Each layer button first removes both child views (speed-camera markers, merchant
			// markers) and overlays, because clearing overlays alone leaves markers added with
			// addView on the map.
			mapView.removeAllViews();
			mapView.getOverlays().clear();
			rl_smart_eyes.setVisibility(View.GONE);
			caermaGrouping.setVisibility(View.GONE);
			// Pressing again turns the location layer off; the overlay was already cleared above.
			if (trafficLocationFlag) {
				trafficLocationFlag = false;
				mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal);

			} else {
				siteMapLocatin();
				trafficLocationFlag = true;
				// Posts FIRST_LOCATION at once as well, so the map animates to the last known
				// location even if the new overlay already has a fix and the first-fix callback
				// doesn't fire again.
				mHandler.sendMessage(Message.obtain(mHandler, FIRST_LOCATION));

				mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_pressed);

				trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal);

				trafficAction.setBackgroundResource(R.drawable.city_traffic_road_normal);

				map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal);

				traffic.setBackgroundResource(R.drawable.city_traffic_light_normal);
				mapView.setTraffic(false);
				trafficFlag = false;
				trafficCameraFlag = false;
				trafficActionFlag = false;
				trafficEyeFlag = false;
			}
		}

		// 更换实时路况
		else if (v.getId() == R.id.traffic) {
			mapView.removeAllViews();
			mapView.getOverlays().clear();
			rl_smart_eyes.setVisibility(View.GONE);
			caermaGrouping.setVisibility(View.GONE);
			// Toggles the live traffic layer on the map; turning it on resets the other four
			// buttons to their normal state.
			if (trafficFlag) {
				mapView.setTraffic(false);
				trafficFlag = false;
				traffic.setBackgroundResource(R.drawable.city_traffic_light_normal);
			} else {
				mapView.setTraffic(true);
				trafficFlag = true;

				traffic.setBackgroundResource(R.drawable.city_traffic_light_pressed);

				trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal);

				mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal);

				trafficAction.setBackgroundResource(R.drawable.city_traffic_road_normal);

				map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal);
				device.getinfo("广州市区路况—电子眼分布", "9304004");
				trafficCameraFlag = false;
				trafficActionFlag = false;
				trafficEyeFlag = false;
				trafficLocationFlag = false;
			}
		}

		else if (v.getId() == R.id.map_popup_close) {
			// Closes the snapshot popup; wfPopupWindow exists only after imageInfo has run once.
			wfPopupWindow.dismiss();
		}

		// 散点显示摄像位置
		else if (v.getId() == R.id.traffic_camera) {
			mapView.removeAllViews();
			mapView.getOverlays().clear();
			rl_smart_eyes.setVisibility(View.GONE);
			// In Guangzhou mode turning the camera layer on only shows the district picker;
			// cameras load when a district is chosen. In Shenzhen mode it fetches all snapshot
			// points right away.
			if (trafficCameraFlag) {
				trafficCameraFlag = false;
				caermaGrouping.setVisibility(View.GONE);

				trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal);
			} else {
				if (getIntent().getIntExtra("mapTag", 0) == 1) {
					caermaGrouping.setVisibility(View.VISIBLE);
					device.getinfo("广州市区路况—快拍", "9304002");
				} else if (getIntent().getIntExtra("mapTag", 0) == 2) {
					getSZCameraInfo();
				}
				trafficCameraFlag = true;
				mapView.setTraffic(false);
				trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_pressed);

				mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal);

				trafficAction.setBackgroundResource(R.drawable.city_traffic_road_normal);
				map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal);

				traffic.setBackgroundResource(R.drawable.city_traffic_light_normal);
				trafficFlag = false;
				trafficActionFlag = false;
				trafficEyeFlag = false;
				trafficLocationFlag = false;
			}

		}
		// 显示路况事件
		else if (v.getId() == R.id.traffic_action) {
			mapView.removeAllViews();
			mapView.getOverlays().clear();
			rl_smart_eyes.setVisibility(View.GONE);
			caermaGrouping.setVisibility(View.GONE);
			// Turning the event layer on fetches events every time; the result replaces the
			// overlays in showAction.
			if (trafficActionFlag) {
				trafficActionFlag = false;
				trafficAction.setBackgroundResource(R.drawable.city_traffic_road_normal);
			} else {
				trafficActionFlag = true;
				mapView.setTraffic(false);
				trafficAction.setBackgroundResource(R.drawable.city_traffic_road_pressed);
				trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal);

				mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal);

				map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal);

				traffic.setBackgroundResource(R.drawable.city_traffic_light_normal);
				device.getinfo("广州市区路况—路况事故", "9304003");
				fetchAllAction();
				trafficFlag = false;
				trafficCameraFlag = false;
				trafficEyeFlag = false;
				trafficLocationFlag = false;
			}
		}
		// 电子眼
		else if (v.getId() == R.id.map_smart_eyes) {
			mapView.removeAllViews();
			mapView.getOverlays().clear();
			caermaGrouping.setVisibility(View.GONE);
			// Turning speed cameras on starts the eye request and shows the eye area panel. The
			// markers arrive later through the findElecEyeInfo_success message.
			if (trafficEyeFlag) {
				trafficEyeFlag = false;
				map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal);
				rl_smart_eyes.setVisibility(View.GONE);

			} else {
				map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_pressed);

				device.getinfo("广州市区路况—电子眼分布", "9304004");

				findElecEyeInfo();
				trafficEyeFlag = true;
				rl_smart_eyes.setVisibility(View.VISIBLE);

				trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal);

				mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal);

				trafficAction.setBackgroundResource(R.drawable.city_traffic_road_normal);
				traffic.setBackgroundResource(R.drawable.city_traffic_light_normal);

				mapView.setTraffic(false);
				trafficFlag = false;
				trafficCameraFlag = false;
				trafficActionFlag = false;
				trafficLocationFlag = false;
			}
		}
		// 点击地图时隐藏区域选择
		else if (v.getId() == R.id.mvDistrictRoadMap) {
			caermaGrouping.setVisibility(View.GONE);
		}// 广州 快拍 区域点击事件
		else if (v.getId() == R.id.TianHe) {
			caermaGrouping.setVisibility(View.GONE);
			progress.setMessage("快拍正在加载中...");
			progress.show();
			mapView.getOverlays().clear();
			caermaGrouping.setVisibility(View.GONE);
			mPoint = new GeoPoint((int) (EAreaType._TianHe.getLongitude() * 1E6), (int) (EAreaType._TianHe
					.getLatitude() * 1E6));
			mapController.animateTo(mPoint);
			mapController.setZoom(15);
			shaechText = "天河";
			loadFlag = false;
			fetchAllCamera(shaechText);

		} // 海珠
		else if (v.getId() == R.id.HaiZhu) {
			progress.setMessage("快拍正在加载中...");
			progress.show();
			mapView.getOverlays().clear();
			caermaGrouping.setVisibility(View.GONE);
			mPoint = new GeoPoint((int) (EAreaType._HaiZhu.getLongitude() * 1E6), (int) (EAreaType._HaiZhu
					.getLatitude() * 1E6));
			mapController.animateTo(mPoint);
			mapController.setZoom(15);
			shaechText = "海珠";
			loadFlag = false;
			fetchAllCamera(shaechText);

		} else if (v.getId() == R.id.YueXiu) {
			progress.setMessage("快拍正在加载中...");
			progress.show();
			mapView.getOverlays().clear();
			caermaGrouping.setVisibility(View.GONE);
			mPoint = new GeoPoint((int) (EAreaType._YueXiu.getLongitude() * 1E6), (int) (EAreaType._YueXiu
					.getLatitude() * 1E6));
			mapController.animateTo(mPoint);
			mapController.setZoom(15);
			shaechText = "越秀";
			loadFlag = false;
			fetchAllCamera(shaechText);

		} else if (v.getId() == R.id.LiWan) {
			progress.setMessage("快拍正在加载中...");
			progress.show();
			mapView.getOverlays().clear();
			caermaGrouping.setVisibility(View.GONE);
			mPoint = new GeoPoint((int) (EAreaType._LiWan.getLongitude() * 1E6), (int) (EAreaType._LiWan
					.getLatitude() * 1E6));
			mapController.animateTo(mPoint);
			mapController.setZoom(15);
			shaechText = "荔湾";
			loadFlag = false;
			fetchAllCamera(shaechText);

		} else if (v.getId() == R.id.BaiYun) {

			progress.setMessage("快拍正在加载中...");
			progress.show();
			mapView.getOverlays().clear();
			caermaGrouping.setVisibility(View.GONE);
			mPoint = new GeoPoint((int) (EAreaType._BaiYun.getLongitude() * 1E6), (int) (EAreaType._BaiYun
					.getLatitude() * 1E6));
			mapController.animateTo(mPoint);
			mapController.setZoom(15);
			shaechText = "白云";
			loadFlag = false;
			fetchAllCamera(shaechText);

		} else if (v.getId() == R.id.NeiHuanLu) {
			progress.setMessage("快拍正在加载中...");
			progress.show();
			mapView.getOverlays().clear();
			caermaGrouping.setVisibility(View.GONE);
			mPoint = new GeoPoint((int) (EAreaType._NeiHuanLu.getLongitude() * 1E6),
					(int) (EAreaType._NeiHuanLu.getLatitude() * 1E6));
			mapController.animateTo(mPoint);
			mapController.setZoom(15);
			shaechText = "内环路";
			loadFlag = false;
			fetchAllCamera(shaechText);
		}

	}

	// Responds to checked-state changes by view id: the camera case clears the map and shows the
	// district picker, CheckBox3 shows or hides the accident views, and the event case fetches
	// events.
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (!UtilNetwork.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.network_invalid), Toast.LENGTH_SHORT).show();
			return;
		}

		switch (buttonView.getId()) {

		case R.id.traffic_camera: {
			mapView.removeAllViews();
			mapView.getOverlays().clear();
			rl_smart_eyes.setVisibility(View.GONE);
			caermaGrouping.setVisibility(View.VISIBLE);
		}
			break;

		case R.id.CheckBox3:
			if (isChecked) {
				a1.setVisibility(View.VISIBLE);
				a2.setVisibility(View.VISIBLE);
				a3.setVisibility(View.VISIBLE);
				accidView.setVisibility(View.VISIBLE);
			} else {
				a1.setVisibility(View.GONE);
				a2.setVisibility(View.GONE);
				a3.setVisibility(View.GONE);
				accidView.setVisibility(View.GONE);

			}
			break;// 路况事件
		// This case has no break, so it falls through to default, which only breaks.
		case R.id.traffic_action: {

			mapView.removeAllViews();
			rl_smart_eyes.setVisibility(View.GONE);
			fetchAllAction();
		}

		default:
			break;
		}
	}

	// 路况分享
	/**
	 * 显示popup窗口
	 */

	private void popupWindow() {
		// The share popup is built once. Its options get this activity as click listener, and
		// circle, message and email are hidden, so weixin and sina are the only visible choices.
		if (pWindow == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.share_result, null);
			weixin = (LinearLayout) view.findViewById(R.id.weixin);
			weixin.setOnClickListener(this);
			sina = (LinearLayout) view.findViewById(R.id.sina);
			sina.setOnClickListener(this);
			circle = (LinearLayout) view.findViewById(R.id.circle);
			circle.setOnClickListener(this);
			circle.setVisibility(View.GONE);
			message = (LinearLayout) view.findViewById(R.id.message);
			message.setOnClickListener(this);
			message.setVisibility(View.GONE);
			email = (LinearLayout) view.findViewById(R.id.email);
			email.setOnClickListener(this);
			email.setVisibility(View.GONE);

			// The height is fixed at 176 dip converted to pixels, and the window is focusable with
			// outside touches dismissing it.
			int sHeight = ScreenUtil.dip2px(this, 176);
			pWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, sHeight, true);
			pWindow.setFocusable(true);
			pWindow.setTouchable(true);
			pWindow.setOutsideTouchable(true);
			pWindow.setBackgroundDrawable(new BitmapDrawable());
		}

		pWindow.showAtLocation(share, Gravity.CENTER, 0, 0);
	}

	// Starts the given activity class with no extras.
	private void startAct(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		startActivity(intent);
	}

	@Override
	public void onDrawerOpened() {

		viewe.setOpenState();

	}

	// Location and compass updates are switched off before the activity is torn down. After that
	// the location proxy is destroyed and a "com.talvirio.city.cancelTimer" broadcast is sent.
	@Override
	protected void onDestroy() {
		// 释放所有请求location supply 的资源
		if (mMyLocationOverlay != null) {
			mMyLocationOverlay.disableMyLocation();
			mMyLocationOverlay.disableCompass();
		}
		super.onDestroy();
		
		 LocationManagerProxy.getInstance(this).destory();
		Intent intent = new Intent("com.talvirio.city.cancelTimer");
		sendBroadcast(intent);
	}

	/**
	 * 电子眼
	 */
	void findElecEyeInfo() {
		// Clears overlays and requests speed-camera data with an empty JSON body. The reply's
		// returnCode has to equal "1" for its body to be handed to the handler; every other
		// outcome posts findElecEyeInfo_fail.
		progress.setMessage("电子眼数据加载中...");
		progress.show();
		mapView.getOverlays().clear();
		final PostData post = PostData.getInstance();
		String RequestUrl = ConfigApp.findElecEyeInfo;
		JSONObject requestValues = new JSONObject();
		post.HttpPostClientForJson(RequestUrl, requestValues, new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response) {
				Log.e("===", "电子眼列表： " + response);
				try {
					Map<String, Object> getrReturnData = post.getrReturnData(response);
					if ("1".equals(getrReturnData.get("returnCode"))) {
						Message findElecEyeInfoMsg = mHandler.obtainMessage();
						findElecEyeInfoMsg.what = findElecEyeInfo_success;
						findElecEyeInfoMsg.obj = getrReturnData.get("body");
						mHandler.sendMessage(findElecEyeInfoMsg);

					} else {
						mHandler.sendEmptyMessage(findElecEyeInfo_fail);
					}
				} catch (Exception e) {
					mHandler.sendEmptyMessage(findElecEyeInfo_fail);
				}
			}

			@Override
			public void onError(Object source, Exception e) {
				Log.e("===", "电子眼列表失败： " + e.getMessage());
				mHandler.sendEmptyMessage(findElecEyeInfo_fail);
			}
		});
	}

	// Clears overlays and adds an event overlay built from ActionInfoList rather than from the
	// list argument. The loop then inflates a marker per entry without adding it to the map.
	private void showElecEye(List<ModelElecEyeInfo> list) {
		mapController.setZoom(13);
		mapView.getOverlays().clear();

		if (list != null && list.size() > 0) {
			mapController.setZoom(13);
			mapView.getOverlays().clear();
			Drawable marker = getResources().getDrawable(R.drawable.city_traffic_fixed);
			marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
			mapView.getOverlays().add(new CityTrafficeEventItem(marker, this, actionOnClick, ActionInfoList));
		} else {
			Utility.showToast(this, getResources().getString(R.string.city_traffic_eleceye));

		}

		// 添加标注
		for (ModelElecEyeInfo m : list) {
			View v = LayoutInflater.from(sInstance).inflate(R.layout.item_trafficeyes_marker, null);
			v.setTag(m);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ModelElecEyeInfo tag = (ModelElecEyeInfo) v.getTag();
				}
			});
		}
	}

	// Removes marker views and resets the five layer button backgrounds to their normal images; no
	// layer flag is changed.
	private void bgController() {
		mapView.removeAllViews();
		trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal);
		mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal);
		trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal);
		map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal);
		traffic.setBackgroundResource(R.drawable.city_traffic_light_normal);
	}

	// Loads Shenzhen snapshot points from a SOAP service in the background, using the phone number
	// saved in preferences. A reply with a snapshotList becomes GET_SZ_CAMERA_DATA_SUCCESS; other
	// replies or conversion errors become GET_CAMERA_DATA_FAIL.
	private void getSZCameraInfo() {
		final String mobile = UtilPreference.getStringValue(this, "phone_number");
		new AsyncTask<Object, Object, Object>() {
			// This dialog shadows the activity's progress field. The handler's trailing dismiss
			// never touches it; it is closed in onPostExecute.
			private ProgressDialog progress = new ProgressDialog(ActivityGuangZhouLuKuang2.this);

			@Override
			protected void onPreExecute() { // 调用execute()之前执行，通常用于UI处理
				progress.setMessage("正在加载深圳快拍！");
				progress.show();
			}

			@Override
			protected Object doInBackground(Object... params) { // 后台执行

				// The six execute arguments are passed to findSnapshotInfo in order as params[0]
				// to params[5].
				return UtilWebservice.getResponse("http://impl.services.biz.example/",
						"http://service.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl", "findSnapshotInfo",
						params[0], params[1], params[2], params[3], params[4], params[5]);
			}

			@Override
			protected void onPostExecute(Object result) { // UI显示
				Log.i("getSZCameraInfo", "" + result);
				progress.dismiss();
				// A null result posts no message, so the map is left unchanged and no toast
				// appears.
				if (result != null) {
					SoapObject soapObject = (SoapObject) result;
					Message message = mHandler.obtainMessage();
					try {
						if (soapObject.hasProperty("snapshotList")) {
							List<CameraInfo> roadInfos = UtilSoapObjectToModel
									.convertSoapObjToSnapshotInfo1(soapObject);
							message.what = GET_SZ_CAMERA_DATA_SUCCESS;
							progress.dismiss();
							message.obj = roadInfos;
						} else {
							Log.i(TAG, "获取快拍出错");
							message.what = GET_CAMERA_DATA_FAIL;
						}
					} catch (Exception e) {
						e.printStackTrace();
						message.what = GET_CAMERA_DATA_FAIL;
					}

					mHandler.sendMessage(message);
				}
			}
		}.execute(PubAuth.getModel(), mobile, "440300", "", 0, 10000);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// MobileAgent is told about resume and pause so its session tracking matches the activity
		// lifecycle.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

	// Set to this in onCreate and used as the Context for the user info lookup, intents, toasts
	// and marker inflation.
	private ActivityGuangZhouLuKuang2 sInstance;
	private ShareAppUtils shareApp = null;
	private FunctionDeviceForWebService device = null;
	private ImageView iv_back;

	// 路况喜好
	private Boolean conllectionFlag = false;

	// Coordinates of the last favourite or snapshot, kept as text. They start empty and are
	// overwritten each time a snapshot is opened.
	private String latitude = "";
	private String longitude = "";

	private MerchantPreferentialInfo infos;

	// Name of the district last requested; the reload after a failed image reuses it, so it has to
	// be set before fetchAllCamera.
	public String shaechText;

	// Adds one marker view per speed camera at its parsed coordinate, labelled with its speed,
	// without clearing existing overlays. The views stay until a layer button calls
	// removeAllViews.
	private void showElecEye2(List<ModelElecEyeInfo> list) {

		mapController.setZoom(13);

		// 添加标注
		for (ModelElecEyeInfo m : list) {
			View v = LayoutInflater.from(sInstance).inflate(R.layout.item_trafficeyes_marker, null);
			v.setTag(m);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a marker shows the shared eye popup 30 dip above centre with that
					// camera's name and moves the map to it.
					ModelElecEyeInfo m = (ModelElecEyeInfo) v.getTag();
					eventContent_1.setText(m.poiname);
					eventContent_1.setTextColor(getResources().getColor(R.color.WHITE));
					if (evevtPopupWindow1 == null) {
						evevtPopupWindow1 = new PopupWindow(eventView1, LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
					}
					evevtPopupWindow1.setFocusable(true);
					evevtPopupWindow1.setBackgroundDrawable(new BitmapDrawable());
					evevtPopupWindow1
							.showAtLocation(mapView, Gravity.CENTER, 0, ScreenUtil.dip2px(sInstance, -30));
					evevtPopupWindow1.update();
					mPoint = new GeoPoint((int) (Double.parseDouble(m.latitude) * 1E6), (int) (Double
							.parseDouble(m.longitude) * 1E6));
					mapController.animateTo(mPoint);
				}
			});
			((TextView) v.findViewById(R.id.tv_speed)).setText(m.speed);
			// For example, latitude "22.54" becomes 22540000 microdegrees. The layout params
			// anchor the view at that point, shifted by -9 and -31 dip.
			GeoPoint p = new GeoPoint((int) (Double.parseDouble(m.latitude) * 1E6), (int) (Double
					.parseDouble(m.longitude) * 1E6));

			MapView.LayoutParams geoLp = new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, p, ScreenUtil.dip2px(this, -9), ScreenUtil.dip2px(this, -31),
					android.view.Gravity.CENTER);
			mapView.addView(v, geoLp);
		}
	}

	ImageView imageView;

	// Adds a start (location 2) or end (location 1) marker at point and centres the map there at
	// zoom 15. Only the end marker reacts to taps.
	private void showMerchantInfo(GeoPoint point, int location) {
		mapController.setZoom(15);
		// 添加标注
		View v = LayoutInflater.from(sInstance).inflate(R.layout.item_trafficeyes_marker, null);
		imageView = ((ImageView) v.findViewById(R.id.iv_marker_image));
		if (location == 1) {
			imageView.setBackgroundResource(R.drawable.nav_route_result_end_point);
		} else {
			imageView.setBackgroundResource(R.drawable.nav_route_result_start_point);

		}
		v.setTag(point);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击终点时规划从当前位置到终点的路线
				if (location == 1) {
					// Until the first location fix has set mStartPoint, a tap only shows a wait
					// toast.
					if (mStartPoint == null) {
						Toast.makeText(ActivityGuangZhouLuKuang2.this.sInstance, "正在加载你的位置信息，请稍后...",
								Toast.LENGTH_SHORT).show();
					} else {
						// The route from the current position to mEndPoint is calculated
						// synchronously in the click. The first returned route is drawn, and an
						// AMapException is printed instead of shown.
						Route.FromAndTo mFromAndTo = new Route.FromAndTo(mStartPoint, mEndPoint);

						try {
							mRoutes = Route.calculateRoute(ActivityGuangZhouLuKuang2.this.sInstance, mFromAndTo,
									mode);
							if (mRoutes != null) {
								route = mRoutes.get(0);
								RouteOverlay mapRouteOverlay = new RouteOverlay(ActivityGuangZhouLuKuang2.this.sInstance,
										route);
								mapRouteOverlay.addToMap(mapView);
							}

						} catch (AMapException e) {
							e.printStackTrace();
						}

					}
				}
			}
		});
		// Calling this for the start marker after the end marker leaves the map centred on the
		// start point.
		mapController.setCenter(point);
		mapController.setZoom(15);
		MapView.LayoutParams geoLp = new MapView.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, point, ScreenUtil.dip2px(this, -9), ScreenUtil.dip2px(this, -31),
				android.view.Gravity.CENTER);
		mapView.addView(v, geoLp);
	}

	private Route route;
	private List<Route> mRoutes;

	// 快拍-----------------

	private void showSZcamera() {

		// Draws snapshotInfos as markers; their taps go through szOnClick to
		// displaySZSnapshotPictures.
		Log.i("abcd", "显示深圳快拍");
		Drawable marker = getResources().getDrawable(R.drawable.city_traffic_take);

		marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
		mapView.getOverlays().add(new SZtrafficeOverItem(marker, this, szOnClick, snapshotInfos));
		Log.i("abcd", "快拍显示");
	}

	private List<SnapshotInfo> snapshotInfos;

	// Uses the same popup steps as displaySnapshotPictures, but reads the url and coordinates from
	// snapshotInfos. On a null image it sets loadFlag and repeats the Shenzhen request, and it
	// repeats it again for each later failure.
	private void displaySZSnapshotPictures(int item) {
		Log.i("abcd", "tup");
		type = 1;
		final int myItem = item;
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(ActivityGuangZhouLuKuang2.this, getResources().getString(R.string.network_error));
		} else {
			progress.setMessage("正在加载路况图片...");
			progress.show();
			// Because imageInfo reads roadInfoList at position, the popup opened from here centres
			// the map on the entry at the same index in roadInfoList.
			Imagepathfull = snapshotInfos.get(myItem).getUrl();

			latitude = String.valueOf(snapshotInfos.get(myItem).getLatitude());
			longitude = String.valueOf(snapshotInfos.get(myItem).getLongitude());
			Log.i("", latitude + "----- 快照点经纬度 -------" + longitude + "----aa---");
			position = myItem;
			view.setTag(snapshotInfos.get(myItem));
			new AsyncImageLoader().loadDrawable(Imagepathfull, cameraIcon, new AsyncImageLoader.ILoadImageCallback() {
				@Override
				public void onObtainDrawable(Drawable drawable, ImageView imageView) {
					if (drawable == null) {
						progress.dismiss();
						loadFlag = true;
						getSZCameraInfo();
					} else {
						cameraDrawable = drawable;
						cameraIcon.setBackgroundDrawable(cameraDrawable);
						progress.dismiss();
						imageInfo();
					}
				}
			});
		}

	}

}
