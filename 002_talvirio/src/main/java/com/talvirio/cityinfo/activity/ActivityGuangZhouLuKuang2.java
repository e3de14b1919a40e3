/*
 * Shows a city traffic map for one of several cities and layers switchable data on it: live
 * traffic, district camera snapshots, traffic events that can be read aloud, speed-camera markers,
 * and nearby merchants handed in through the launching intent. Button taps in onClick start HTTP
 * or SOAP requests, and their parsed results come back as messages to mHandler, whose message code
 * decides what is drawn. Boolean layer flags plus eventflag record which layer is active, and
 * switching a layer clears the map's overlays and child views and resets the other flags and
 * button images. Intent extras such as mapTag, type, select, gone, GONE and companyInfoList pick
 * the city, the first data shown and which controls stay visible.
 */
package com.talvirio.cityinfo.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.Spinner;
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
import com.amap.mapapi.offlinemap.OfflineMapManager;
import com.amap.mapapi.route.Route;
import com.chinaMobile.MobileAgent;
import com.iflytek.speech.ISpeechModule;
import com.iflytek.speech.InitListener;
import com.iflytek.speech.SpeechSynthesizer;
import com.iflytek.speech.SpeechUtility;
import com.iflytek.speech.SynthesizerListener;
import com.talvirio.android.yuexingzhe2.business.NewManagerUpdate;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.lksp.ScreenUtil;
import com.talvirio.android.other.location.BaiduLocation;
import com.talvirio.android.other.model.ActionInfo;
import com.talvirio.android.other.model.CameraInfo;
import com.talvirio.android.yuexingzhe2.model.EAreaType;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.model.ModelElecEyeInfo;
import com.talvirio.android.other.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.NoticeInfo;
import com.talvirio.android.other.model.PersonalInfo;
import com.talvirio.android.other.model.PubAuth;
import com.talvirio.android.other.model.SnapshotInfo;
import com.talvirio.android.other.model.UserKeeper;
import com.talvirio.android.yuexingzhe2.model.VersionEnum;
import com.talvirio.android.other.util.AsyncImageLoader;
import com.talvirio.android.other.util.CityRoundEventItem;
import com.talvirio.android.other.util.CityTrafficeEventItem;
import com.talvirio.android.other.util.CityTrafficeOverItem;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.other.util.SZtrafficeOverItem;
import com.talvirio.android.other.util.ShareAppUtils;
import com.talvirio.android.other.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.other.util.UtilSoapObjectToModel;
import com.talvirio.android.other.util.UtilWebservice;
import com.talvirio.android.other.util.Utility;
import com.talvirio.android.other.widget.HandView;
import com.talvirio.cityinfo.R;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 广州路况
 */
public class ActivityGuangZhouLuKuang2 extends MapActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SlidingDrawer.OnDrawerOpenListener, SlidingDrawer.OnDrawerCloseListener {

    private final String TAG = " ActivityGuangZhouLuKuang2";

    /**
     * Message codes posted by findElecEyeInfo. The success message carries the raw response body,
     * which the handler parses with ModelElecEyeInfo.parseList; the failure message carries
     * nothing and only leads to a load-failed toast.
     */
    private final int findElecEyeInfo_success = 100;
    private final int findElecEyeInfo_fail = 101;

    private OfflineMapManager amapManager = null;// 离线地图下载控制器

    /**
     * Camera snapshot points currently on the map. The handler replaces this list with results
     * from either the district request or the mapTag 2 SOAP request, and imageInfo and the display
     * methods read it by index.
     */
    private List<CameraInfo> roadInfoList;
    private List<NoticeInfo> list = new ArrayList<NoticeInfo>();

    /**
     * Inflated camera popup layout that backs wfPopupWindow. Its tag holds the CameraInfo of the
     * snapshot last opened.
     */
    private View view;
    /*
     * 事件点view
     */
    private View eventView;
    /**
     * Layout for the speed-camera popup; eventContent_1 inside it shows the tapped camera's
     * poiname.
     */
    private View eventView1;

    /*
     * 果世事件点view
     */
    private View shipView;
    /********** 加载路况信息相关 ******************/
    private static final int FIRST_LOCATION = 0; // 定位
    /**
     * Message codes for mHandler. Each request posts either a success code with a parsed list in
     * obj or a failure code with no payload.
     */
    private static final int GET_CAMERA_DATA_SUCCESS = 1; // 快拍
    private static final int GET_CAMERA_DATA_FAIL = 2; // 快拍
    private static final int GET_ACTION_DATA_SUCCESS = 3; // 事件
    private static final int GET_ACTION_DATA_FAIL = 4; // 事件
    private static final int GET_ROUND_DATA_SUCCESS = 5; // 果世
    private static final int GET_ROUND_DATA_FAIL = 6; // 果世

    /*********其他定义参数***************/
    protected static final int ADD_COLLECTION_OK = 10;
    protected static final int DELETE_COLLECTION_FAIL = 11;
    protected static final int GET_SZ_CAMERA_DATA_SUCCESS = 40; // 深圳快拍
    /**
     * Posted by loadAd when the version check answers return code "108"; the handler then toasts
     * and finishes the activity.
     */
    private static final int pauth_error = 38; // 鉴权错误

    /**
     * Which layer is switched on: live traffic, camera snapshots, events, speed cameras and my
     * location. The traffic, camera, event and speed-camera handlers clear the other flags when
     * they turn their own on.
     */
    private boolean trafficFlag = false;
    private boolean trafficCameraFlag = false;
    private boolean trafficActionFlag = false;
    private boolean trafficEyeFlag = false;
    private boolean trafficLocationFlag = false;
    /**
     * True while the event button shows its active image. It flips on every map_event tap,
     * separately from whether popWindow is open.
     */
    private boolean map_eventflag = false;
    /**
     * Guards a single retry after a snapshot image fails to load. False means a camera list that
     * arrives is fresh and gets markers; true means the list was refetched only to reopen the
     * snapshot at position, so markers are not added a second time.
     */
    private boolean loadFlag = false;

    /**
     * Index into roadInfoList of the snapshot opened last; imageInfo and the retry path in the
     * handler read it.
     */
    private int position = 0;
    /**
     * Set to 1 when a snapshot is opened and to 2 when an event popup is opened.
     */
    private int type;

    // 地图位置
    private MapView mapView;
    private MapController mapController;
    private MyLocationOverlay mMyLocationOverlay;
    private GeoPoint mPoint;

    // 返回
    private ImageView iv_back;
    // 标题
    private TextView title;
    // 定位
    private ImageView mapLocation;
    // 交通事件
    private ImageView mapEvent;
    // 实时路况
    private ImageView traffic;
    // 快拍
    private ImageView trafficCamera;
    // 交通事故
    private ImageView trafficAction;
    private ImageView btn_more;
    private PopupWindow morepopWindow;
    private Button btn_simple;
    private Button btn_lixian;
    private Button btn_help;

    private PopupWindow popWindow;
    PopupWindow pWindow;
    private View contentView;

    private Drawable cameraDrawable;

    /**
     * Shared progress dialog. Each message handled by mHandler ends by dismissing it when it is
     * showing.
     */
    private ProgressDialog progress;
    public AlertDialog.Builder mAlertBuilder;

    private TextView eventContent;
    private TextView eventContent_1;
    private TextView eventDate;
    private TextView shipname;
    private TextView shipaddress;
    private TextView shipdistance;
    private ImageView shipphone;
    private ImageView shiplocation;
    private ImageView cameraIcon;
    private TextView title_TextView;
    private ImageView shareAppButton;
    private ImageView mapPopupClose;
    private ImageView shipxiangqing;
    private ImageView collect_traffic_snapshot;

    /**
     * Image URL of the snapshot requested last.
     */
    private String Imagepathfull;

    private ShareAppUtils shareApp;

    private LinearLayout ll_share;
    // 分享
    private ImageView share;
    private ImageView iv_roadinfo;

    private Spinner spinner_c;
    /* 快拍图片 */
    private PopupWindow wfPopupWindow;

    /* 事件 */
    private PopupWindow evevtPopupWindow;
    /* 电子眼 */
    private PopupWindow evevtPopupWindow1;

    /* 果世 */
    private PopupWindow shipPopupWindow;
    private ImageView f1, f2;
    private ImageView a1, a2, a3;
    private ImageView c1, c2, c3, c4;
    /**
     * Panel shown while the speed-camera layer is on.
     */
    private RelativeLayout rl_smart_eyes;
    /**
     * District chooser for camera snapshots. The camera button shows it; map taps, other layer
     * switches and district taps hide it.
     */
    private RelativeLayout caermaGrouping;
    private ImageView map_radio;
    private ImageView map_round;
    private TextView TianHe;
    private TextView HaiZhu;
    private TextView YueXiu;
    private TextView LiWan;
    private TextView BaiYun;
    private TextView NeiHuanLu;
    private LinearLayout circle, weixin, sina, message, email;

    private ArrayAdapter<String> aspnCountries;

    private ModelCompanyInfo companyInfo;

    /**
     * Extras from the launching intent that steer showRound: firstposition "1" singles out the
     * first company, and detailposition is an index string that singles out the company at that
     * index.
     */
    private String firstposition;
    private String detailposition;
    /**
     * Distances parallel to the company list as it was received. showRound removes entries from
     * companyInfoList but not from this list, so indices into it have to be shifted after a
     * removal, as shopInfo does.
     */
    private List<String> companyDistanceList;
    private List<ModelCompanyInfo> companyInfoList;
    /**
     * Distance of the company singled out by detailposition, kept at the same index as that
     * company has in oneList.
     */
    private List<String> detailDistanceList = new ArrayList<String>();

    private GeoPoint mStartPoint;
    private GeoPoint mEndPoint;
    /**
     * Route mode handed to Route.calculateRoute in showMerchantInfo.
     */
    private int mode = 12;
    private List<Route> mRoutes;
    private Route route;

    private List<ActionInfo> ActionInfoList;
    private static final int GET_EYE_DATA_SUCCESS = 12;
    private static final int GET_NEWVERSION_SUCCESS = 14;

    private FunctionDeviceForWebService device;

    private ImageView accidBox;

    private ImageView fixedBox;
    private View takeView;

    private View accidView;
    private View fixedView;

    /**
     * District name of the last camera request. The image-failure retry reuses it to refetch the
     * same district.
     */
    public String shaechText;
    private ImageView map_smart_eyes;
    /**
     * Which event-popup button was used last: 0 events, 1 live traffic, 2 camera, 3 speed cameras.
     * The start value 4 matches no branch, so a freshly built popup keeps its layout images until
     * one of these buttons is used.
     */
    private int eventflag = 4;
    /**
     * 0 means not speaking. A radio tap with 0 and loaded events starts speech and increments it;
     * the next tap sets it back to 0 and stops speech.
     */
    private int radioTag;

    private ImageView takeImageView;

    private int selectposition = 0;

    private List<MerchantPreferentialInfo> list2;
    private MerchantPreferentialInfo infos;
    /**
     * This activity, used as the Context inside listeners and anonymous classes.
     */
    private ActivityGuangZhouLuKuang2 sInstance;

    HandView viewe;

    /**
     * Companies singled out by firstposition or detailposition and drawn with their own marker.
     * shopInfo1 and shopInfo2 index into this list.
     */
    List<ModelCompanyInfo> oneList = new ArrayList<ModelCompanyInfo>();

    // 广州 深圳
    private List<String> cityList;

    /**
     * Phone number read from the saved user info in onCreate. Because the field is static, it
     * outlives this activity instance.
     */
    public static String userMobile = "";

    // app邀请
    private static String projectCode;
    private static String opCode;
    private static String opPass;
    private static String apiKWoTmeb3kpq;

    private final int FAVORITES_DELETE_DATA_SUCESS = 12;
    private final int FAVORITES_DELETE_DATA_FAIL = 13;
    private final int SERVICE_FAIL = 14;
    private final int LOAD_COLLECTION = 15;
    private ActionInfo ai = null;

    private Boolean conllectionFlag = false;
    /**
     * Coordinates kept as strings. In the type "open" flow they are cut from the intent's content
     * and then compared as text with each camera's coordinates; opening any snapshot overwrites
     * them with that snapshot's values.
     */
    private String latitude = "";
    private String longitude = "";
    ImageView imageView = null;
    private Context mContext;

    /**
     * The handler is built together with the activity on the UI thread, so handleMessage runs
     * there. Request callbacks send their results here, and only this code turns them into map
     * changes and popups.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case pauth_error:
                    // An authorization failure reported by loadAd closes the screen.
                    Utility.showToast(sInstance, "鉴权错误");
                    finish();
                    break;

                case GET_CAMERA_DATA_SUCCESS: /* 快拍成功 */
                    progress.dismiss();
                    // The field list is replaced here; the local list in fetchAllCamera's callback
                    // shadows it and does not touch the field.
                    roadInfoList = (List<CameraInfo>) msg.obj;
                    // Markers are drawn only for a fresh list. On the retry pass loadFlag is true,
                    // and the refreshed list is used just to reopen the snapshot at position.
                    if (!loadFlag) {
                        showCamera();
                    }
                    // When the screen was opened from a saved favourite, this finds the camera
                    // whose coordinates equal the saved ones as text and opens it. For example a
                    // saved latitude "23.1" matches a camera whose getLatitude()+"" gives "23.1",
                    // but not one that gives "23.10".
                    if ("open".equals(getIntent().getStringExtra("type"))) {
                        for (int i = 0; i < roadInfoList.size(); i++) {
                            CameraInfo array_element = roadInfoList.get(i);
                            if (latitude.equals(array_element.getLatitude() + "")
                                    && longitude.equals(array_element.getLongitude() + "")) {

                                Log.i("", "该区域经纬度－－－－" + array_element.getLatitude() + " ------ "
                                        + array_element.getLongitude());

                                displaySnapshotPictures(i);
                            }

                        }

                    }

                    // Second half of the retry begun in displaySnapshotPictures: the same snapshot
                    // index is opened again with the refreshed list.
                    if (loadFlag) {
                        displaySnapshotPictures(position);
                    }

                    break;
                case GET_CAMERA_DATA_FAIL: /* 快拍失败 */
                    progress.dismiss();
                    Utility.showToast(ActivityGuangZhouLuKuang2.this,
                            getResources().getString(R.string.time_out));
                    break;

                case GET_ACTION_DATA_SUCCESS: /* 事件成功 */
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    // showAction clears the map and draws these events; the radio button later
                    // reads the same list aloud.
                    ActionInfoList = (List<ActionInfo>) msg.obj;
                    showAction();
                    break;
                case GET_ACTION_DATA_FAIL: /* 事件失败 */
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    Utility.showToast(ActivityGuangZhouLuKuang2.this,
                            getResources().getString(R.string.city_traffic_evevt));
                    break;
                case GET_ROUND_DATA_SUCCESS: /* 果世成功 */
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    companyInfoList = (List<ModelCompanyInfo>) msg.obj;

                    showRound();
                    break;
                // Nothing handles this code beyond the shared progress dismissal after the switch,
                // so no toast is shown.
                case GET_ROUND_DATA_FAIL: /* 果世失败 */

                    break;

                // Sent from onCreate when the intent has an "eyes" extra. loadeyes toggles the
                // layer, so it turns on here because trafficEyeFlag starts false.
                case GET_EYE_DATA_SUCCESS: /* 电子眼成功 */
                    loadeyes();
                    break;

                // The version check runs only for project type 2. onCreate sends this message
                // unless the screen was reopened from the city spinner with select 1.
                case GET_NEWVERSION_SUCCESS: /* 检测APP升级 */
                    if (ConfigApp.PROJECTTYPE == 2) {
                        versionUpdate();
                    }
                    break;

                // Sent at once by the location button and again on the overlay's first fix. Any
                // exception while animating is swallowed, and the merchant popup is closed only
                // when animateTo returns normally.
                case FIRST_LOCATION:

                    try {
                        mapController.animateTo(mMyLocationOverlay.getMyLocation());

                        if (shipPopupWindow != null) {
                            shipPopupWindow.dismiss();
                            shipPopupWindow = null;
                        }

                    } catch (Exception e) {
                    }

                    break;
                // Results of the mapTag 2 SOAP request, drawn at zoom 13 with the same marker
                // overlay and the same loadFlag retry rule as the district cameras.
                case GET_SZ_CAMERA_DATA_SUCCESS: /* 快拍成功 */

                    mapController.setZoom(13);
                    roadInfoList = (List<CameraInfo>) msg.obj;
                    if (!loadFlag) {
                        showCamera();
                    }

                    if (loadFlag) {
                        displaySnapshotPictures(position);
                    }

                    break;
                // A body that ModelElecEyeInfo.parseList cannot read, or a coordinate that
                // showElecEye2 cannot parse, ends in the catch with a load-failed toast. Markers
                // added before such a failure stay on the map.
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

                case LOAD_COLLECTION: /* 加载最近路况收藏 */
                    if (conllectionFlag) {

                    }

                    break;
            }
            // Runs after every message, including the break paths inside the switch, so a shown
            // progress dialog is closed whatever the outcome.
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        }
    };

    /**
     * Builds the screen in a fixed order: global config from extras, the speech engine, the first
     * data message, view binding, map setup through initDot, then the favourite-snapshot flow and
     * visibility switches. Messages sent here are queued on the main looper, so the handler runs
     * them only after onCreate returns, when every view and the map controller they use are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_traffic_main2_shiqu_lib);
        MyActivityManager.getInstance().addActivity(this);

        BaiduLocation.getInstance(this);

        // When a host launches this screen with "project" true, the caller's credentials and
        // project settings overwrite the static ConfigApp values that later requests and analytics
        // read.
        if (getIntent().getBooleanExtra("project", false)) {

            ConfigApp.OPCODE = getIntent().getStringExtra("opcode");
            ConfigApp.OPPASS = getIntent().getStringExtra("oppass");
            ConfigApp.OPKEY = getIntent().getStringExtra("opkey");
            ConfigApp.PROJECTCODE = getIntent().getStringExtra("projectcode");
            ConfigApp.PHONENUMBER = getIntent().getStringExtra("phonenumber");

            ConfigApp.PROJECTTYPE = getIntent().getIntExtra("projecttype", 0);
        }

        sInstance = this;
        // Entries for the city spinner in the more-popup. Index 0 is a placeholder, and indices 1
        // to 5 match the mapTag values that siteMap handles.
        cityList = new ArrayList<String>();
        cityList.add("   请选择");
        cityList.add("   广州");
        cityList.add("   深圳");
        cityList.add("   惠州");
        cityList.add("   珠海");
        cityList.add("   东莞");

        // 初始化语音合成
        speechSynthesizer = new SpeechSynthesizer(this, mTtsInitListener);
        // 接收数据
        companyInfoList = (List<ModelCompanyInfo>) getIntent().getSerializableExtra("companyInfoList");
        companyDistanceList = (List<String>) getIntent().getSerializableExtra("companyDistanceList");
        firstposition = getIntent().getStringExtra("position");
        detailposition = getIntent().getStringExtra("detailposition");
        if (companyInfoList != null) {
            System.out.println(companyInfoList.toString());

            Message message = new Message();
            message.what = GET_ROUND_DATA_SUCCESS;
            message.obj = companyInfoList;
            mHandler.sendMessage(message);

        } else if (getIntent().getStringExtra("eyes") != null) {
            Message message = new Message();
            message.what = GET_EYE_DATA_SUCCESS;
            mHandler.sendMessage(message);
        } else {

            // A reopen from the city spinner passes select 1 and skips the version check.
            if (getIntent().getIntExtra("select", 0) != 1) {

                Message message = new Message();
                message.what = GET_NEWVERSION_SUCCESS;
                mHandler.sendMessage(message);
            }

        }

        /* 获取组件 */
        iv_roadinfo = (ImageView) findViewById(R.id.iv_roadinfo);
        // title has to be bound before initDot, because siteMap writes the city name into it.
        title = (TextView) findViewById(R.id.title);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        accidBox = (ImageView) findViewById(R.id.CheckBox3);

        takeView = findViewById(R.id.take_layout);

        accidView = findViewById(R.id.accid_layout);

        fixedView = findViewById(R.id.fixed_layout);

        btn_more = (ImageView) findViewById(R.id.btn_more);
        btn_more.setOnClickListener(this);

        // 电子眼界面
        rl_smart_eyes = (RelativeLayout) findViewById(R.id.rl_smart_eyes);
        // Binds the map and runs siteMap. All code below that touches mapView or mapController
        // depends on this call coming first.
        initDot();
        // 快拍
        takeImageView = (ImageView) findViewById(R.id.city_take_1);
        // 定位
        mapLocation = (ImageView) findViewById(R.id.map_location);
        mapLocation.setOnClickListener(this);
        // 播报
        map_radio = (ImageView) findViewById(R.id.map_radio);
        map_radio.setOnClickListener(this);
        // 交通事件
        mapEvent = (ImageView) findViewById(R.id.map_event);
        mapEvent.setOnClickListener(this);
        // 果世
        map_round = (ImageView) findViewById(R.id.map_round);
        map_round.setOnClickListener(this);
        // 快拍区域
        caermaGrouping = (RelativeLayout) findViewById(R.id.caerma_grouping);
        // 分享
        share = (ImageView) findViewById(R.id.imageView_share);
        share.setOnClickListener(this);
        // 区域
        TianHe = (TextView) findViewById(R.id.TianHe);
        TianHe.setOnClickListener(this);
        HaiZhu = (TextView) findViewById(R.id.HaiZhu);
        HaiZhu.setOnClickListener(this);
        YueXiu = (TextView) findViewById(R.id.YueXiu);
        YueXiu.setOnClickListener(this);
        LiWan = (TextView) findViewById(R.id.LiWan);
        LiWan.setOnClickListener(this);
        BaiYun = (TextView) findViewById(R.id.BaiYun);
        BaiYun.setOnClickListener(this);
        NeiHuanLu = (TextView) findViewById(R.id.NeiHuanLu);
        NeiHuanLu.setOnClickListener(this);

        // Cancelable, so the back key closes the indicator without leaving the screen.
        progress = new ProgressDialog(this);
        progress.setCancelable(true);
        mAlertBuilder = new AlertDialog.Builder(this);
        // Popup layouts are inflated once and reused. The PopupWindows built on them are created
        // later, on first use, and then kept.
        view = LayoutInflater.from(this).inflate(R.layout.city_camera_popup_shiqu_lib, null);
        shipView = LayoutInflater.from(this).inflate(R.layout.new_city_ship_popup_shiqu_lib, null);

        shiplocation = (ImageView) shipView.findViewById(R.id.shiplocation);
        shipphone = (ImageView) shipView.findViewById(R.id.shipphone);
        shipname = (TextView) shipView.findViewById(R.id.shipname);
        shipaddress = (TextView) shipView.findViewById(R.id.shipaddress);

        shipdistance = (TextView) shipView.findViewById(R.id.shipdistance);
        shipxiangqing = (ImageView) shipView.findViewById(R.id.newshipxiangqing);
        shipxiangqing.setOnClickListener(this);

        eventView = LayoutInflater.from(this).inflate(R.layout.city_action_popup_shiqu_lib, null);
        eventView1 = LayoutInflater.from(this).inflate(R.layout.city_eye_popup_shiqu_lib, null);

        // The share entry of the event popup is hidden, yet keeps its click listener, and
        // eventInfo stores the shown event in its tag.
        ll_share = (LinearLayout) eventView.findViewById(R.id.ll_share);
        ll_share.setVisibility(View.GONE);
        ll_share.setOnClickListener(this);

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

        // Reads the stored user info; userMobile takes its phone number.
        PersonalInfo pi = UserKeeper.readUserInfo(sInstance);
        userMobile = pi.getPhoneNum();

        if (this.getIntent().getBooleanExtra("caermaGrouping", false)) {

            caermaGrouping.setVisibility(View.VISIBLE);
        }

        final Intent in = getIntent();
        // 我的收藏拍照信息
        if ("open".equals(in.getStringExtra("type"))) {

            caermaGrouping.setVisibility(View.VISIBLE);

            String content = in.getStringExtra("content");
            // The offsets 10, 11 and 7 are the lengths of "&latitude=", "&longitude=" and
            // "region=", so each cut starts right after its key.
            latitude = content.substring(content.indexOf("&latitude=") + 10, content.indexOf("&longitude="));
            longitude = content.substring(content.indexOf("&longitude=") + 11, content.length());

            String region = content.substring(content.indexOf("region=") + 7, content.indexOf("&latitude="));
            Log.i("", latitude + "-----  我的收藏经纬\ufffd?-------" + longitude + "-------" + region);
            // Each known district clears the map, centers on that area at zoom 13 and requests its
            // cameras with loadFlag false; the handler then matches the saved coordinates and
            // opens that snapshot. An unknown region loads nothing.
            if ("天河".equals(region)) {

                progress.setMessage("快拍正在加载中..");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                // Area coordinates are multiplied by 1E6 and cast to int, the micro-degree units
                // GeoPoint takes; for example 23.1 becomes 23100000.
                mPoint = new GeoPoint((int) (EAreaType._TianHe.getLongitude() * 1E6), (int) (EAreaType._TianHe
                        .getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(13);

                shaechText = "天河";
                loadFlag = false;

                fetchAllCamera(shaechText);

            } else if ("海珠".equals(region)) {
                progress.setMessage("快拍正在加载中..");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._HaiZhu.getLongitude() * 1E6),
                        (int) (EAreaType._HaiZhu.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(13);

                shaechText = "海珠";
                loadFlag = false;

                fetchAllCamera(shaechText);
            } else if ("越秀".equals(region)) {

                progress.setMessage("快拍正在加载中..");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._YueXiu.getLongitude() * 1E6),
                        (int) (EAreaType._YueXiu.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(13);

                shaechText = "越秀";
                loadFlag = false;

                fetchAllCamera(shaechText);
            } else if ("荔湾".equals(region)) {
                progress.setMessage("快拍正在加载中..");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._LiWan.getLongitude() * 1E6),
                        (int) (EAreaType._LiWan.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(13);

                shaechText = "荔湾";
                loadFlag = false;

                fetchAllCamera(shaechText);
            } else if ("白云".equals(region)) {
                progress.setMessage("快拍正在加载中..");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._BaiYun.getLongitude() * 1E6),
                        (int) (EAreaType._BaiYun.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(13);

                shaechText = "白云";
                loadFlag = false;

                fetchAllCamera(shaechText);
            } else if ("内环路".equals(region)) {
                progress.setMessage("快拍正在加载中..");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._NeiHuanLu.getLongitude() * 1E6),
                        (int) (EAreaType._NeiHuanLu.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(13);

                shaechText = "内环路";
                loadFlag = false;

                fetchAllCamera(shaechText);
            }

        }

        // Nearby-search mode hides the event, merchant, radio and more buttons and retitles the
        // screen.
        if (this.getIntent().getBooleanExtra("gone", false)) { // 周边搜索模式

            mapEvent.setVisibility(View.GONE);
            map_round.setVisibility(View.GONE);
            map_radio.setVisibility(View.GONE);
            btn_more.setVisibility(View.GONE);
            title.setText("周边搜索");

        }

        // The spinner sets this for every city except mapTag 1. Besides the radio button, it also
        // hides the event and speed-camera buttons when the event popup is built.
        if (this.getIntent().getBooleanExtra("GONE", false)) { // 隐藏播报

            map_radio.setVisibility(View.GONE);
        }

        /* 校验鉴权 */
        loadAd();
    }

    /**
     * Runs a SOAP version and authorization check off the UI thread with the common PubAuth model.
     * Only return code "108" has an effect, posting pauth_error. Code "0", other codes, a missing
     * returnInfo and a null response are all ignored.
     */
    private void loadAd() {
        new AsyncTask<Object, Object, Object>() {

            @Override
            protected Object doInBackground(Object... params) {
                Object result = UtilWebservice
                        .getResponse("http://impl.services.biz.richinfo.cn/",
                                "http://api.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl",
                                "checkVersion", PubAuth.getModel());

                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                // The message is obtained up front but sent only on the "108" path.
                Message message = mHandler.obtainMessage();

                if (result != null) {
                    SoapObject object = (SoapObject) result;
                    Log.i("版本信息数据", result.toString());

                    if (object.hasProperty("returnInfo")) {
                        SoapObject object2 = (SoapObject) object.getProperty("returnInfo");
                        ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo(object2);

                        if (!"0".equals(returnInfo.getReturnCode())) {
                            if ("108".equals(returnInfo.getReturnCode())) {

                                message.what = pauth_error;
                                mHandler.sendMessage(message);

                            }
                        }
                    }
                }
            }

        }.execute();
    }

    /**
     * 版本更新
     */
    private void versionUpdate() {

        // Builds the updater for the VERSION_UP case. Every callback is empty, so this screen
        // takes no action on any outcome of the check.
        NewManagerUpdate update = new NewManagerUpdate(sInstance, VersionEnum.VERSION_UP);
        update.checkUpdate(new NewManagerUpdate.OnUpdateCheckFinished() {

            @Override
            public void noNewVersion() {
            }

            @Override
            public void hasNewVersion(String newVersionCode, String newVersionDesc) {
            }

            @Override
            public void checkError(String errorMsg) {
            }

            @Override
            public void cancelClick() {
            }

            @Override
            public void exitClick() {
            }
        });
    }

    /**
     * Binds the dot images and the map view, then centers the map. onCreate must call it before
     * using mapView or mapController.
     */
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

        mapView = (MapView) findViewById(R.id.mvDistrictRoadMap);
        mapView.setOnClickListener(this);

        siteMap();
    }

    /**
     * 加载地图及地图中心
     */
    public void siteMap() {
        mapView.setBuiltInZoomControls(true);

        mapController = mapView.getController();

        // mapTag picks the city. 0 and 1 both give Guangzhou and 2 to 5 the other cities, each at
        // zoom 15. Any other value leaves the map's default center and the layout's title.
        int mapTag = getIntent().getIntExtra("mapTag", 0);

        if (getIntent().getIntExtra("mapTag", 0) == 0) { // 广州
            title.setText("广州");
            // Latitude and longitude in micro-degrees, as GeoPoint expects.
            mPoint = new GeoPoint(23125521, 113264151);
            mapController.setCenter(mPoint);
            mapController.setZoom(15);
        }
        if (mapTag == 1) {
            title.setText("广州");
            mPoint = new GeoPoint(23125521, 113264151);
            mapController.setCenter(mPoint);
            mapController.setZoom(15);
        }
        if (mapTag == 2) {
            title.setText("深圳");
            mPoint = new GeoPoint(22544300, 114057800);
            mapController.setCenter(mPoint);
            mapController.setZoom(15);
        }
        if (mapTag == 3) {
            title.setText("惠州");
            mPoint = new GeoPoint(23114300, 114415500);
            mapController.setCenter(mPoint);
            mapController.setZoom(15);
        }
        if (mapTag == 4) {
            title.setText("珠海");
            mPoint = new GeoPoint(22271800, 113576700);
            mapController.setCenter(mPoint);
            mapController.setZoom(15);
        }
        if (mapTag == 5) {
            title.setText("东莞");
            mPoint = new GeoPoint(23021000, 113751700);
            mapController.setCenter(mPoint);
            mapController.setZoom(15);
        }

    }

    /**
     * Replaces the my-location overlay. The old overlay stops location updates and the compass
     * first, then a new one is enabled and added. On its first fix it posts FIRST_LOCATION to
     * center the map and stores the point in mMyLocation.
     */
    public void siteMapLocatin() {
        // 显示我的位置
        if (mMyLocationOverlay != null) {
            mMyLocationOverlay.disableMyLocation();
            mMyLocationOverlay.disableCompass();
        }
        mMyLocationOverlay = new MyLocationOverlay(this, mapView);
        mMyLocationOverlay.enableMyLocation();
        mMyLocationOverlay.enableCompass();

        mapView.getOverlays().add(mMyLocationOverlay);
        mMyLocationOverlay.runOnFirstFix(new Runnable() {
            public void run() {
                mHandler.sendMessage(Message.obtain(mHandler, FIRST_LOCATION));

                mMyLocation = mMyLocationOverlay.getMyLocation();
            }
        });
    }

    /**
     * 根据区域获取相关的快拍
     */
    public void fetchAllCamera(String group) {
        // An empty or null district sends no request and posts no message.
        if (!TextUtils.isEmpty(group)) {

            Log.i("", "获取区域数据－－－－－－－－－－－－－－");
            PostData post = PostData.getInstance();

            String RequestUrl = ConfigApp.fetchAllCamera;
            JSONObject requestValues = new JSONObject();
            try {
                // The district name is URL-encoded with the platform's default charset before it
                // goes into the JSON body.
                requestValues.put("region", URLEncoder.encode(group));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The callback turns the response into exactly one message. Success needs both a body
            // and returnCode "1"; anything else, including a parse error or an exception from
            // CameraInfo.parseArray, posts GET_CAMERA_DATA_FAIL.
            post.HttpPostClientForJson(RequestUrl, requestValues, new ResponseHandler() {

                public void onReceive(Object source, String response) {
                    Log.e("testTestActivity", response);
                    Message message = mHandler.obtainMessage();
                    try {
                        JSONObject jo = new JSONObject(response);

                        if (jo.has("body") && "1".equals(jo.getString("returnCode"))) {
                            List<CameraInfo> roadInfoList = CameraInfo.parseArray(jo.get("body"));

                            message.what = GET_CAMERA_DATA_SUCCESS;
                            message.obj = roadInfoList;
                        } else {
                            Log.i(TAG, "获取快拍出错");
                            message.what = GET_CAMERA_DATA_FAIL;
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "fetchAllCamera() Exception: " + e.getMessage());
                        message.what = GET_CAMERA_DATA_FAIL;
                    } catch (Exception e) {
                        Log.e(TAG, "fetchAllCamera() Exception: " + e.getMessage());
                        message.what = GET_CAMERA_DATA_FAIL;
                    }
                    mHandler.sendMessage(message);
                }

                // Transport errors post the same failure code as bad content, so the handler shows
                // the time-out toast for both.
                public void onError(Object source, Exception e) {
                    Log.e("testTestActivity", e.toString());
                    mHandler.sendEmptyMessage(GET_CAMERA_DATA_FAIL);
                }
            });
        }
    }

    /**
     * 快拍信息
     */
    private void showCamera() {
        // Adds a camera-marker overlay for roadInfoList without clearing existing overlays;
        // callers clear the map before requesting. Marker taps reach cameraOnClick with the
        // marker's index.
        Drawable marker = getResources().getDrawable(R.drawable.city_traffic_take); // 得到需要标在地图上的资源
        // Bounds set from the drawable's intrinsic size give the marker its drawing box.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight()); // 为maker定义位置和边界

        mapView.getOverlays().add(new CityTrafficeOverItem(marker, this, cameraOnClick, roadInfoList));

    }

    /**
     * 事件信息
     */
    private void showAction() {
        // Clears the map first, so the event markers replace whatever layer was shown. Taps go to
        // actionOnClick with an index into ActionInfoList.
        mapController.setZoom(13);
        mapView.getOverlays().clear();
        Drawable marker = getResources().getDrawable(R.drawable.city_traffic_fixed_shiqu_lib); // 得到需要标在地图上的资源
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight()); // 为maker定义位置和边界

        mapView.getOverlays().add(new CityTrafficeEventItem(marker, this, actionOnClick, ActionInfoList));
    }

    /**
     * 果世
     */
    private void showRound() {

        // An empty or missing company list only shows a toast.
        if (companyInfoList != null && companyInfoList.size() > 0) {

            mapController.setZoom(13);
            mapView.getOverlays().clear();

            // With firstposition "1", the first company moves from companyInfoList into oneList
            // and gets its own marker and click handler. The remaining companies keep their order,
            // with indices shifted down by one.
            if (firstposition != null) {

                if (firstposition.equals("1")) {

                    oneList.add(companyInfoList.get(0));

                    Drawable drawable = getResources().getDrawable(R.drawable.newlocation); // 得到需要标在地图上的资源
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 为maker定义位置和边界
                    mapView.getOverlays().add(new CityRoundEventItem(drawable, this, roundOnClick2, oneList));

                    Drawable drawable1 = getResources().getDrawable(R.drawable.newlocation1); // 得到需要标在地图上的资源
                    drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight()); // 为maker定义位置和边界

                    // Removed after oneList took it, so the second overlay does not draw the
                    // singled-out company again.
                    companyInfoList.remove(0);

                    mapView.getOverlays().add(new CityRoundEventItem(drawable1, this, roundOnClick, companyInfoList));
                }

                if (!companyInfoList.isEmpty()) {
                    mPoint = new GeoPoint((int) (Double.parseDouble(companyInfoList.get(0).getLat()) * 1E6),
                            (int) (Double.parseDouble(companyInfoList.get(0).getLng()) * 1E6));
                    mapController.animateTo(mPoint);
                }
            }
            // 显示详细果世位置
            if (detailposition != null) {

                // Singles out the company at detailposition. Example: list [A,B,C,D] with
                // detailposition "2" gives oneList [C], detailDistanceList [distance[2]] and
                // companyInfoList [A,B,D].
                oneList.add(companyInfoList.get(Integer.parseInt(detailposition)));

                detailDistanceList.add(companyDistanceList.get(Integer.parseInt(detailposition)));

                Drawable drawable = getResources().getDrawable(R.drawable.newlocation); // 得到需要标在地图上的资源
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 为maker定义位置和边界
                // The singled-out marker opens shopInfo1, which reads oneList and
                // detailDistanceList.
                mapView.getOverlays().add(new CityRoundEventItem(drawable, this, roundOnClick1, oneList));

                Drawable drawable1 = getResources().getDrawable(R.drawable.newlocation1); // 得到需要标在地图上的资源
                drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight()); // 为maker定义位置和边界

                companyInfoList.remove(Integer.parseInt(detailposition));

                mapView.getOverlays().add(new CityRoundEventItem(drawable1, this, roundOnClick, companyInfoList));

            }

            // The map ends centered on the first entry of oneList, so oneList needs at least one
            // entry at this point.
            mPoint = new GeoPoint((int) (Double.parseDouble(oneList.get(0).getLat()) * 1E6),
                    (int) (Double.parseDouble(oneList.get(0).getLng()) * 1E6));
            mapController.animateTo(mPoint);

        } else {
            Utility.showToast(this, getResources().getString(R.string.city_traffic_evevt));
        }
    }

    /**
     * Tap on a regular company marker. The index points into companyInfoList after showRound's
     * removals; an analytics event is logged before the popup opens.
     */
    CityRoundEventItem.MyRoundOverlayActionOnClick roundOnClick = new CityRoundEventItem.MyRoundOverlayActionOnClick() {
        @Override
        public void onClick(int item) {

            MobileAgent.onEventRT(sInstance, "", "商户-位置" + ConfigApp.PROJECTCODE + ConfigApp.module + "0126");// 用于ＢＩ统计
            Log.i("itemname", "商户-位置 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0126");// 用于ＢＩ统计
            shopInfo(item);
        }
    };

    /**
     * Tap on the company singled out by detailposition; the index points into oneList.
     */
    CityRoundEventItem.MyRoundOverlayActionOnClick roundOnClick1 = new CityRoundEventItem.MyRoundOverlayActionOnClick() {
        @Override
        public void onClick(int item) {

            shopInfo1(item);

        }
    };
    /**
     * Tap on the company singled out by firstposition; the index points into oneList.
     */
    CityRoundEventItem.MyRoundOverlayActionOnClick roundOnClick2 = new CityRoundEventItem.MyRoundOverlayActionOnClick() {
        @Override
        public void onClick(int item) {

            shopInfo2(item);
        }
    };

    /**
     * Fills the shared merchant popup from oneList and centers the map on the company. The
     * distance is read at the same index from companyDistanceList, whose entry 0 belongs to the
     * first company, the one moved into oneList by the firstposition path.
     */
    protected void shopInfo2(int myPosition) {

        companyInfo = oneList.get(myPosition);

        shipname.setText(oneList.get(myPosition).getName());
        shipaddress.setText(oneList.get(myPosition).getAddress());
        shipdistance.setText("距离" + companyDistanceList.get(myPosition) + "km");

        final String phone = oneList.get(myPosition).getTelephone();
        // A CALL-action intent dials directly, so startActivity succeeds only when the app holds
        // the phone-call permission.
        shipphone.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.CALL");
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);

            }
        });
        // One PopupWindow over shipView serves all three shopInfo methods. It is created once and
        // rebuilt only after FIRST_LOCATION dismisses it and sets it to null.
        if (shipPopupWindow == null) {
            shipPopupWindow = new PopupWindow(shipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        shipPopupWindow.setFocusable(true);
        // A background drawable is what lets a PopupWindow react to the back key and to outside
        // touches.
        shipPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shipPopupWindow.setOutsideTouchable(true);

        // Centered on the map and raised by 70dp, since a negative y offset with CENTER gravity
        // moves the window up.
        shipPopupWindow.showAtLocation(mapView, Gravity.CENTER, 0, ScreenUtil.dip2px(this, -70));

        shipPopupWindow.update();

        mPoint = new GeoPoint((int) (Double.parseDouble(oneList.get(myPosition).getLat()) * 1E6),
                (int) (Double.parseDouble(oneList.get(myPosition).getLng()) * 1E6));

        mapController.animateTo(mPoint);

    }

    /**
     * Popup for the company singled out by detailposition. Its distance comes from
     * detailDistanceList at the same index and is set only when detailposition exists.
     */
    protected void shopInfo1(int myPosition) {

        companyInfo = oneList.get(myPosition);

        shipname.setText(oneList.get(myPosition).getName());

        shipaddress.setText(oneList.get(myPosition).getAddress());

        if (detailposition != null) {
            shipdistance.setText("距离" + detailDistanceList.get(myPosition) + "km");
        }

        final String phone = oneList.get(myPosition).getTelephone();

        // A null phone hides the dial icon instead of wiring a call.
        if (phone == null) {

            shipphone.setVisibility(View.GONE);

        } else {

            shipphone.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);

                }
            });
        }

        if (shipPopupWindow == null) {
            shipPopupWindow = new PopupWindow(shipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        shipPopupWindow.setFocusable(true);
        shipPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        shipPopupWindow.showAtLocation(mapView, Gravity.CENTER, 0, ScreenUtil.dip2px(this, -70));

        shipPopupWindow.update();

        mPoint = new GeoPoint((int) (Double.parseDouble(oneList.get(myPosition).getLat()) * 1E6),
                (int) (Double.parseDouble(oneList.get(myPosition).getLng()) * 1E6));

        mapController.animateTo(mPoint);

    }

    /**
     * Popup for a regular company marker, where myPosition indexes companyInfoList after
     * showRound's removals.
     */
    protected void shopInfo(int myPosition) {

        companyInfo = companyInfoList.get(myPosition);

        shipname.setText(companyInfoList.get(myPosition).getName());
        shipaddress.setText(companyInfoList.get(myPosition).getAddress());
        // Maps the index back to companyDistanceList, which still holds every entry. With
        // detailposition "2", index 1 reads distance[1], while index 2 (D, originally at 3) reads
        // distance[3]. With no detailposition the index is shifted by one, which matches the
        // firstposition case where entry 0 was removed.
        int distanceIndex = (detailposition != null && myPosition < Integer.parseInt(detailposition)) ? myPosition
                : myPosition + 1;
        shipdistance.setText("距离" + companyDistanceList.get(distanceIndex) + "km");
        final String phone = companyInfoList.get(myPosition).getTelephone();

        if (phone == null) {
            shipphone.setVisibility(View.GONE);

        } else {

            shipphone.setOnClickListener(new OnClickListener() {

                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + phone));
                    startActivity(intent);

                }
            });

        }

        if (shipPopupWindow == null) {
            shipPopupWindow = new PopupWindow(shipView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        shipPopupWindow.setFocusable(true);
        shipPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        shipPopupWindow.showAtLocation(mapView, Gravity.CENTER, 0, ScreenUtil.dip2px(this, -70));

        shipPopupWindow.update();

        mPoint = new GeoPoint((int) (Double.parseDouble(companyInfoList.get(myPosition).getLat()) * 1E6),
                (int) (Double.parseDouble(companyInfoList.get(myPosition).getLng()) * 1E6));

        mapController.animateTo(mPoint);

    }

    /**
     * Camera marker tap: logs an analytics event and opens that snapshot.
     */
    CityTrafficeOverItem.MyOverlayOnClick cameraOnClick = new CityTrafficeOverItem.MyOverlayOnClick() {
        @Override
        public void onClick(int item) {

            MobileAgent.onEventRT(sInstance, "", "事件-快拍-快拍头" + ConfigApp.PROJECTCODE + ConfigApp.module + "0125");// 用于ＢＩ统计
            Log.i("itemname", "事件-快拍-快拍头 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0125");// 用于ＢＩ统计
            displaySnapshotPictures(item);
        }
    };

    /**
     * Marker tap for the overlay built by showSZcamera over snapshotInfos.
     */
    SZtrafficeOverItem.MyOverlayOnClicksz szOnClick = new SZtrafficeOverItem.MyOverlayOnClicksz() {
        @Override
        public void onClick1(int item) {

            MobileAgent.onEventRT(sInstance, "", "事件-快拍-快拍头" + ConfigApp.PROJECTCODE + ConfigApp.module + "0125");// 用于ＢＩ统计
            Log.i("itemname", "事件-快拍-快拍头 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0125");// 用于ＢＩ统计
            displaySZSnapshotPictures(item);
        }
    };

    /**
     * Event marker tap: logs an analytics event and opens the event popup for that index.
     */
    CityTrafficeEventItem.MyOverlayActionOnClick actionOnClick = new CityTrafficeEventItem.MyOverlayActionOnClick() {
        @Override
        public void onClick(int item) {

            MobileAgent.onEventRT(sInstance, "", "事件-交通事件-事件点" + ConfigApp.PROJECTCODE + ConfigApp.module + "0122");// 用于ＢＩ统计
            Log.i("itemname", "事件-交通事件-事件点 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0122");// 用于ＢＩ统计
            eventInfo(item);
        }
    };

    /**
     * Snapshot list read by displaySZSnapshotPictures and showSZcamera.
     */
    private List<SnapshotInfo> snapshotInfos;

    /**
     * Opens the snapshot at item: it records the coordinates and position, tags the popup view
     * with the CameraInfo and loads the image asynchronously. A null image leads to one retry.
     * With loadFlag false, the flag becomes true and shaechText is refetched, and the handler then
     * reopens position without redrawing markers. A second null image sets loadFlag back to false
     * and stops.
     */
    private void displaySnapshotPictures(int item) {
        final int myItem = item;
        type = 1;

        // A true result from CheckNetworkState is treated as offline: the user gets a toast and
        // nothing else happens.
        if (Utility.CheckNetworkState(this)) {
            Utility.showToast(this, this.getResources().getString(R.string.network_error));
        } else {
            progress.setMessage("正在加载路况图片...");
            progress.show();

            Imagepathfull = roadInfoList.get(myItem).getImagepathfull();

            latitude = roadInfoList.get(myItem).getLatitude() + "";
            longitude = roadInfoList.get(myItem).getLongitude() + "";
            Log.i("", latitude + "----- 快照点经纬度 -------" + longitude + "----aa---");
            position = myItem;
            // The tag lets other code read the CameraInfo behind the open popup.
            view.setTag(roadInfoList.get(myItem));

            AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

            asyncImageLoader.loadDrawable(Imagepathfull, cameraIcon,
                    new AsyncImageLoader.ILoadImageCallback() {
                        public void onObtainDrawable(Drawable drawable, ImageView imageView) {

                            if (drawable == null) {
                                progress.dismiss();
                                if (!loadFlag) {
                                    loadFlag = true;
                                    fetchAllCamera(shaechText);
                                } else {
                                    loadFlag = false;
                                }
                            } else {
                                cameraDrawable = drawable;
                                cameraIcon.setBackgroundDrawable(cameraDrawable);
                                // 添加文字
                                title_TextView.setTextColor(0xff000000);
                                title_TextView.setText(roadInfoList.get(myItem).getPoiname());

                                progress.dismiss();

                                // The popup opens only after the new picture is set, so it shows
                                // the image for this item.
                                imageInfo();
                            }
                        }
                    });

        }
    }

    /**
     * Variant for snapshotInfos entries. On a null image it sets loadFlag and runs the mapTag 2
     * SOAP request again; because loadFlag is true, that request's handler case reopens position
     * instead of only drawing markers.
     */
    private void displaySZSnapshotPictures(int item) {
        Log.i("abcd", "tup");

        final int myItem = item;
        type = 1;

        if (Utility.CheckNetworkState(this)) {
            Utility.showToast(this, this.getResources().getString(R.string.network_error));
        } else {
            progress.setMessage("正在加载路况图片...");
            progress.show();

            Imagepathfull = snapshotInfos.get(myItem).getUrl();

            latitude = snapshotInfos.get(myItem).getLatitude() + "";
            longitude = snapshotInfos.get(myItem).getLongitude() + "";
            Log.i("", latitude + "----- 快照点经纬度 -------" + longitude + "----aa---");
            position = myItem;
            view.setTag(snapshotInfos.get(myItem));

            AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

            asyncImageLoader.loadDrawable(Imagepathfull, cameraIcon,
                    new AsyncImageLoader.ILoadImageCallback() {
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

    /**
     * Same as the one-argument version but without the refetch: a null image only sets loadFlag.
     * It also leaves the type field unchanged.
     */
    private void displaySnapshotPictures(int item, int type) {
        final int myItem = item;
        if (Utility.CheckNetworkState(this)) {
            Utility.showToast(this, this.getResources().getString(R.string.network_error));
        } else {
            progress.setMessage("正在加载路况图片...");
            progress.show();

            Imagepathfull = roadInfoList.get(myItem).getImagepathfull();

            latitude = roadInfoList.get(myItem).getLatitude() + "";
            longitude = roadInfoList.get(myItem).getLongitude() + "";
            Log.i("", latitude + "----- 快照点经纬度 -------" + longitude + "----aa---");
            position = myItem;
            view.setTag(roadInfoList.get(myItem));

            new AsyncImageLoader().loadDrawable(Imagepathfull, cameraIcon, new AsyncImageLoader.ILoadImageCallback() {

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
     * 获取所有的路况事件信息 用于更新事件相关的数据
     */
    public void fetchAllAction() {
        // Requests all traffic events with an empty JSON body. The callback posts
        // GET_ACTION_DATA_SUCCESS with the parsed list only for a body with returnCode "1", and
        // GET_ACTION_DATA_FAIL for anything else, including transport errors.
        progress.setMessage("正在加载路况事故...");
        progress.show();

        PostData post = PostData.getInstance();

        String RequestUrl = ConfigApp.fetchAllAction;
        JSONObject requestValues = new JSONObject();
        post.HttpPostClientForJson(RequestUrl, requestValues, new ResponseHandler() {

            public void onReceive(Object source, String response) {
                Log.e("testTestActivity", response);
                Message message = mHandler.obtainMessage();
                try {
                    JSONObject jo = new JSONObject(response);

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

            public void onError(Object source, Exception e) {
                Log.e("testTestActivity", e.toString());
                mHandler.sendEmptyMessage(GET_ACTION_DATA_FAIL);
            }
        });
    }

    /**
     * Shows the snapshot popup centered and raised by 60dp, then centers the map on
     * roadInfoList[position]. The display methods set position and the image before calling this.
     */
    public void imageInfo() {

        if (wfPopupWindow == null) {
            wfPopupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        wfPopupWindow.setFocusable(true);
        wfPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        wfPopupWindow.showAtLocation(mapView, Gravity.CENTER, 0, ScreenUtil.dip2px(this, -60));

        wfPopupWindow.update();

        // Snapshot coordinates arrive as strings and are parsed before scaling; "23.1" becomes
        // 23100000.
        mPoint = new GeoPoint((int) (Double.parseDouble(roadInfoList.get(position).getLatitude()) * 1E6),
                (int) (Double.parseDouble(roadInfoList.get(position).getLongitude()) * 1E6));

        mapController.animateTo(mPoint);
    }

    /**
     * Fills and shows the event popup for ActionInfoList[myPosition], stores the event in the
     * share entry's tag and centers the map on it. Event coordinates are already numbers and need
     * no parsing.
     */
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

        mPoint = new GeoPoint((int) (ActionInfoList.get(myPosition).getLatitude() * 1E6),
                (int) (ActionInfoList.get(myPosition).getLongitude() * 1E6));

        mapController.animateTo(mPoint);

    }

    /**
     * Returns true when online; otherwise it shows the network-error toast and returns false.
     */
    public boolean checkNetwork() {

        boolean flag = true;

        if (Utility.CheckNetworkState(this)) {
            flag = false;
            Utility.showToast(this, this.getResources().getString(R.string.network_error));
        }

        return flag;
    }

    /**
     * Speech engine created in onCreate and released in onDestroy; mTtsListener creates it again
     * when the field is null after error 20017.
     */
    SpeechSynthesizer speechSynthesizer;

    /**
     * Dispatches every click by view id. When offline, every click only shows a toast, including
     * the back and close buttons.
     */
    @Override
    public void onClick(View v) {
        if (!UtilNetwork.isNetworkAvailable(this)) {

            Toast.makeText(this, this.getString(R.string.network_invalid), Toast.LENGTH_SHORT).show();

        } else {

            // A new device and shareApp are built on each online click before the branch runs.
            device = new FunctionDeviceForWebService(this);

            shareApp = new ShareAppUtils(this);

            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.btn_simple) { // 简图

                MobileAgent.onEventRT(sInstance, "", "更多-市区简图" + ConfigApp.PROJECTCODE + ConfigApp.module + "0132");// 用于ＢＩ统计
                Log.i("itemname", "更多-市区简图 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0132");

                // Picks the simple-map screen by city; mapTag 0 and any unknown value fall back to
                // Guangzhou.
                if (getIntent().getIntExtra("mapTag", 0) == 1) {
                    startActivity(new Intent(sInstance, GuangZhouCityTrafficSimpleActivity.class));
                } else if (getIntent().getIntExtra("mapTag", 0) == 2) {
                    startActivity(new Intent(sInstance, ShengZhenCityTrafficSimpleActivity.class));
                } else if (getIntent().getIntExtra("mapTag", 0) == 3) {
                    startActivity(new Intent(sInstance, HuiZhouCityTrafficSimpleActivity.class));
                } else if (getIntent().getIntExtra("mapTag", 0) == 4) {
                    startActivity(new Intent(sInstance, ZhuHaiCityTrafficSimpleActivity.class));
                }else if(getIntent().getIntExtra("mapTag", 0) == 5){
                    startActivity(new Intent(sInstance, DongGuanCityTrafficSimpleActivity.class));
                } else {
                    startActivity(new Intent(sInstance, GuangZhouCityTrafficSimpleActivity.class));
                }
                // The button sits in the more-popup, so the popup is closed and dropped, to be
                // rebuilt on the next more tap.
                morepopWindow.dismiss();
                morepopWindow = null;
            } else if (v.getId() == R.id.btn_help) { // 帮助

                MobileAgent.onEventRT(sInstance, "", "更多-帮助" + ConfigApp.PROJECTCODE + ConfigApp.module + "0134");// 用于ＢＩ统计
                Log.i("itemname", "更多-帮助 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0134");// 用于ＢＩ统计

                Intent intent = new Intent(sInstance, ActivityCityRoadInfoGuide.class);
                intent.putExtra("mapTag", getIntent().getIntExtra("mapTag", 0));

                // Reports this help access through device with a label and a fixed code.
                device.getinfo("广州市区路况—区域路", "8304000");

                startActivity(intent);
                morepopWindow.dismiss();
                morepopWindow = null;

            } else if (v.getId() == R.id.btn_lixian) { // 离线地图

                startActivity(new Intent(sInstance, ActivityOffLineMap.class));

            } else if (v.getId() == R.id.btn_more) {

                // The more button toggles. An existing popup is closed and dropped; otherwise a
                // new one is inflated with the three buttons and the city spinner and shown under
                // the button.
                if (morepopWindow != null) {
                    AnimationUtils.loadAnimation(this, R.anim.tran_next_out_shiqu_lib);

                    morepopWindow.dismiss();
                    morepopWindow = null;
                } else {

                    contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.city_more_popup_shiqu_lib, null);

                    // Created non-focusable, through the last argument false, with a transparent
                    // background.
                    morepopWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
                    morepopWindow.setBackgroundDrawable(new ColorDrawable(0));

                    btn_simple = (Button) contentView.findViewById(R.id.btn_simple);
                    btn_lixian = (Button) contentView.findViewById(R.id.btn_lixian);
                    btn_help = (Button) contentView.findViewById(R.id.btn_help);
                    spinner_c = (Spinner) contentView.findViewById(R.id.spinner_1);

                    // Adapter over cityList using the platform's simple spinner layouts.
                    aspnCountries = new ArrayAdapter<String>(ActivityGuangZhouLuKuang2.this,
                            android.R.layout.simple_spinner_item, cityList);
                    aspnCountries.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner_c.setAdapter(aspnCountries);
                    spinner_c.setSelection(0);

                    btn_simple.setOnClickListener(this);
                    btn_lixian.setOnClickListener(this);
                    btn_help.setOnClickListener(this);
                    morepopWindow.setAnimationStyle(R.style.AnimationPreview);
                    morepopWindow.showAsDropDown(btn_more, 0, 0);
                }

                // Attached on both toggle paths, always to the spinner from the most recent
                // inflation.
                spinner_c.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 is the placeholder, so the spinner's first selection callback
                        // does nothing. Other positions relaunch this activity with that mapTag
                        // and select 1, which skips the version check, then finish this one.
                        // Cities other than Guangzhou also pass GONE and store selectposition 1
                        // instead of 0.
                        if (position == 0) {

                        } else {
                            if (position == 1) { // 广州
                                Intent intent = new Intent(sInstance, ActivityGuangZhouLuKuang2.class);
                                intent.putExtra("mapTag", 1);
                                intent.putExtra("select", 1);
                                startActivity(intent);

                                UtilPreference.saveInt(sInstance, "selectposition", 0);

                                finish();

                            }
                            if (position == 2) { // 深圳

                                Intent intent = new Intent(sInstance, ActivityGuangZhouLuKuang2.class);
                                intent.putExtra("mapTag", 2);
                                intent.putExtra("select", 1);
                                intent.putExtra("GONE", true);
                                UtilPreference.saveInt(sInstance, "selectposition", 1);
                                startActivity(intent);
                                finish();
                            }
                            if (position == 3) { // 惠州

                                Intent intent = new Intent(sInstance, ActivityGuangZhouLuKuang2.class);
                                intent.putExtra("mapTag", 3);
                                intent.putExtra("select", 1);
                                intent.putExtra("GONE", true);
                                UtilPreference.saveInt(sInstance, "selectposition", 1);
                                startActivity(intent);
                                finish();
                            }
                            if (position == 4) { // 珠海
                                Intent intent = new Intent(sInstance, ActivityGuangZhouLuKuang2.class);
                                intent.putExtra("mapTag", 4);
                                intent.putExtra("select", 1);
                                intent.putExtra("GONE", true);
                                UtilPreference.saveInt(sInstance, "selectposition", 1);
                                startActivity(intent);
                                finish();
                            }
                            if (position == 5) { // 东莞

                                Intent intent = new Intent(sInstance, ActivityGuangZhouLuKuang2.class);
                                intent.putExtra("mapTag", 5);
                                intent.putExtra("select", 1);
                                intent.putExtra("GONE", true);
                                UtilPreference.saveInt(sInstance, "selectposition", 1);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        UtilPreference.saveBoolean(sInstance, "main", false);

                    }
                });

                // 点击定位按钮
            } else if (v.getId() == R.id.map_location) /* 定位 */
            {

                // Location toggle. Turning it off stops location and removes the overlay; turning
                // it on posts FIRST_LOCATION, switches off the live-traffic layer and builds a new
                // location overlay.
                MobileAgent.onEventRT(sInstance, "", "定位" + ConfigApp.PROJECTCODE + ConfigApp.module + "0110");// 用于ＢＩ统计
                Log.i("itemname", "定位 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0110");// 用于ＢＩ统计

                rl_smart_eyes.setVisibility(View.GONE);
                caermaGrouping.setVisibility(View.GONE);
                if (morepopWindow != null) {
                    morepopWindow.dismiss();

                    morepopWindow = null;
                }

                // Closing the event popup also resets the event button image and map_eventflag, so
                // the next event tap builds the popup again.
                if (popWindow != null) {
                    mapEvent.setBackgroundResource(R.drawable.city_traffic_event_normal_shiqu_lib);
                    map_eventflag = false;
                    popWindow.dismiss();
                    popWindow = null;
                }

                if (trafficLocationFlag) {
                    trafficLocationFlag = false;
                    mapView.removeAllViews();
                    mMyLocationOverlay.disableMyLocation();
                    mMyLocationOverlay.disableCompass();
                    mapView.getOverlays().remove(mMyLocationOverlay);
                    mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal_shiqu_lib);

                } else {

                    mapView.removeAllViews();

                    trafficLocationFlag = true;
                    // The queued message runs after this click returns, by which time
                    // siteMapLocatin has replaced mMyLocationOverlay, so the handler reads the new
                    // overlay. Before a fix its location may be missing, and the handler swallows
                    // any exception.
                    mHandler.sendMessage(Message.obtain(mHandler, FIRST_LOCATION));
                    mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_pressed_shiqu_lib);
                    mapView.setTraffic(false);

                    /* 获取当前位置信息 */
                    siteMapLocatin();
                }

            } else if (v.getId() == R.id.traffic) /* 事件-路况 */
            {
                // Live-traffic toggle. Leaving the event layer drops ActionInfoList and stops
                // speech, so the radio button has to fetch events again.
                MobileAgent.onEventRT(sInstance, "", "事件-市区路况" + ConfigApp.PROJECTCODE + ConfigApp.module + "0123");// 用于ＢＩ统计
                Log.i("itemname", "事件-市区路况 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0123");// 用于ＢＩ统计

                if (ActionInfoList != null) {
                    ActionInfoList.clear();
                    ActionInfoList = null;
                }
                map_radio.setBackgroundResource(R.drawable.radio_off);
                speechSynthesizer.stopSpeaking(mTtsListener);
                eventflag = 1;
                if (popWindow != null) {
                    mapEvent.setBackgroundResource(R.drawable.city_traffic_event_normal_shiqu_lib);
                    map_eventflag = false;
                    popWindow.dismiss();
                    popWindow = null;
                }
                iv_roadinfo.setVisibility(View.VISIBLE);
                // Both child views and overlays are cleared: speed cameras are child views, the
                // other layers are overlays.
                mapView.removeAllViews();

                mapView.getOverlays().clear();
                rl_smart_eyes.setVisibility(View.GONE);
                caermaGrouping.setVisibility(View.GONE);
                // Turning traffic on resets every other layer's flag and button image. The popup
                // buttons are bound here because this button lives in that popup.
                if (trafficFlag) {
                    mapView.setTraffic(false);
                    trafficFlag = false;
                    traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);

                } else {
                    mapView.setTraffic(true);

                    trafficFlag = true;
                    traffic.setBackgroundResource(R.drawable.city_traffic_light_pressed_shiqu_lib);
                    trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal_shiqu_lib);
                    mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal_shiqu_lib); // 定位恢复
                    trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib); /* 事故 */
                    map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);/* 电子眼 */
                    device.getinfo("广州市区路况—电子眼分布", "9304004");
                    trafficCameraFlag = false;
                    trafficActionFlag = false;
                    trafficEyeFlag = false;
                    trafficLocationFlag = false;
                }

            } else if (v.getId() == R.id.newshipxiangqing) { // 果世 -详情

                Intent intent = new Intent(this, ActivityAmbitusCompanyInfoDetailed.class);
                Bundle mBundle = new Bundle();
                if (companyInfo != null) {

                    mBundle.putSerializable("companyinfo", companyInfo);
                    intent.putExtras(mBundle);
                    intent.putExtra("title", "详细信息");
                    intent.putExtra("companyInfoList", (Serializable) companyInfoList);
                    intent.putExtra("companyDistanceList", (Serializable) companyDistanceList);
                    // The chosen company's place in the list handed on. The highlighted one is
                    // not in that list and keeps the earlier index.
                    int chosen = companyInfoList.indexOf(companyInfo);
                    intent.putExtra("detailposition", (chosen >= 0 ? chosen : position) + "");
                    intent.putExtra("gone", true);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.map_popup_close) {
                wfPopupWindow.dismiss();
            } else if (v.getId() == R.id.map_radio) { // 播报

                // Radio toggle driven by radioTag.
                MobileAgent.onEventRT(sInstance, "", "播报" + ConfigApp.PROJECTCODE + ConfigApp.module + "0135");// 用于ＢＩ统计
                Log.i("itemname", "播报 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0135");// 用于ＢＩ统计

                // With events loaded, speaks the texts of the first three events joined together,
                // or of all of them when there are fewer. Five events speak items 0 to 2; two
                // events speak items 0 and 1.
                if (radioTag == 0) {
                    if (ActionInfoList != null) {
                        map_radio.setBackgroundResource(R.drawable.radia);
                        radioTag++;

                        // 最多播报前三条事件
                        StringBuffer buffer = new StringBuffer();
                        for (int b = 0; b < 3 && b < ActionInfoList.size(); b++) {
                            buffer.append(ActionInfoList.get(b).getContent());
                        }
                        speechSynthesizer.startSpeaking(buffer.toString(), mTtsListener);

                    } else {
                        // No events yet: clears the map and every layer flag and fetches events.
                        // radioTag stays 0, so a second tap after loading starts speech.
                        mapView.removeAllViews();
                        mapView.getOverlays().clear();// 清除其他的覆盖物
                        mapView.setTraffic(false);

                        iv_roadinfo.setVisibility(View.INVISIBLE);
                        trafficFlag = false;
                        trafficActionFlag = false;
                        trafficEyeFlag = false;

                        rl_smart_eyes.setVisibility(View.GONE);
                        trafficCameraFlag = false;
                        caermaGrouping.setVisibility(View.GONE);

                        trafficLocationFlag = false;
                        mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal_shiqu_lib); // 定位恢复
                        fetchAllAction();
                    }
                } else {
                    radioTag = 0;
                    map_radio.setBackgroundResource(R.drawable.radio_off);
                    speechSynthesizer.stopSpeaking(mTtsListener);
                }
            } else if (v.getId() == R.id.traffic_camera) /* 事件-快拍 */
            {
                // Camera-snapshot toggle. Like the other layer buttons it drops events, stops
                // speech and clears the map before checking its flag.
                MobileAgent.onEventRT(sInstance, "", "事件-快拍" + ConfigApp.PROJECTCODE + ConfigApp.module + "0124");// 用于ＢＩ统计
                Log.i("itemname", "事件-快拍 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0124");// 用于ＢＩ统计

                if (ActionInfoList != null) {
                    ActionInfoList.clear();
                    ActionInfoList = null;
                }
                map_radio.setBackgroundResource(R.drawable.radio_off);
                speechSynthesizer.stopSpeaking(mTtsListener);
                eventflag = 2;
                if (popWindow != null) {
                    mapEvent.setBackgroundResource(R.drawable.city_traffic_event_normal_shiqu_lib);
                    trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal_shiqu_lib);
                    map_eventflag = false;
                    popWindow.dismiss();
                    popWindow = null;
                }
                iv_roadinfo.setVisibility(View.GONE);
                mapView.removeAllViews();

                mapView.getOverlays().clear();
                rl_smart_eyes.setVisibility(View.GONE);
                if (trafficCameraFlag) {
                    trafficCameraFlag = false;
                    caermaGrouping.setVisibility(View.GONE);

                    trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal_shiqu_lib);
                } else {
                    /* 深圳市区路况 快拍 */

                    if (this.getIntent().getIntExtra("mapTag", 0) == 1) {  //广州快拍
                        // mapTag 1 and unlisted tags show the district chooser and wait for a
                        // district tap; mapTag 2 fetches its snapshots at once through SOAP.
                        MobileAgent.onEventRT(sInstance, "", "事件-快拍" + ConfigApp.PROJECTCODE + ConfigApp.module + "0110");// 用于ＢＩ统计
                        Log.i("sInstance", "事件-快拍 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0110");// 用于ＢＩ统计

                        caermaGrouping.setVisibility(View.VISIBLE);
                        device.getinfo("广州市区路况—快", "9304002");
                    } else if (this.getIntent().getIntExtra("mapTag", 0) == 2) { // 深圳快拍
                        getSZCameraInfo();

                    } else { //默认加载广州快拍
                        MobileAgent.onEventRT(sInstance, "", "事件-快拍" + ConfigApp.PROJECTCODE + ConfigApp.module + "0124");// 用于ＢＩ统计
                        Log.i("itemname", "事件-快拍 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0124");// 用于ＢＩ统计

                        caermaGrouping.setVisibility(View.VISIBLE);
                        device.getinfo("广州市区路况—快", "9304002");
                    }
                    trafficCameraFlag = true;
                    mapView.setTraffic(false);

                    trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_pressed_shiqu_lib);
                    mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal_shiqu_lib); // 定位恢复
                    trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib); /* 事件 */
                    map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);/* 电子眼 */
                    traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);
                    trafficFlag = false;
                    trafficActionFlag = false;
                    trafficEyeFlag = false;
                    trafficLocationFlag = false;
                }
            } else if (v.getId() == R.id.traffic_action) /* 事件-事故 */
            {
                // Event toggle. Turning it on fetches all events and shows them through
                // showAction; turning it off leaves the map cleared.
                MobileAgent.onEventRT(sInstance, "", "事件-交通事件" + ConfigApp.PROJECTCODE + ConfigApp.module + "0121");// 用于ＢＩ统计
                Log.i("itemname", "事件-交通事件 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0121");// 用于ＢＩ统计

                if (ActionInfoList != null) {
                    ActionInfoList.clear();
                    ActionInfoList = null;
                }
                map_radio.setBackgroundResource(R.drawable.radio_off);
                speechSynthesizer.stopSpeaking(mTtsListener);
                eventflag = 0;
                if (popWindow != null) {
                    mapEvent.setBackgroundResource(R.drawable.city_traffic_event_normal_shiqu_lib);
                    map_eventflag = false;
                    popWindow.dismiss();
                    popWindow = null;
                }
                iv_roadinfo.setVisibility(View.GONE);
                mapView.removeAllViews();
                mapView.getOverlays().clear();
                rl_smart_eyes.setVisibility(View.GONE);
                caermaGrouping.setVisibility(View.GONE);
                if (trafficActionFlag) {
                    trafficActionFlag = false;
                    trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib);
                } else {
                    trafficActionFlag = true;
                    mapView.setTraffic(false);

                    trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_pressed_shiqu_lib); // 事件
                    trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal_shiqu_lib);
                    mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal_shiqu_lib); // 定位恢复
                    map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);/* 电子眼 */
                    traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);
                    device.getinfo("广州市区路况—路况事", "9304003");
                    fetchAllAction();
                    trafficFlag = false;
                    trafficCameraFlag = false;
                    trafficEyeFlag = false;
                    trafficLocationFlag = false;
                }

            } else if (v.getId() == R.id.map_smart_eyes) /* 事件-电子眼 */
            {

                // Speed-camera toggle. It drops events, stops speech and hands over to loadeyes,
                // which flips trafficEyeFlag.
                MobileAgent.onEventRT(sInstance, "", "事件-电子眼" + ConfigApp.PROJECTCODE + ConfigApp.module + "0127");// 用于ＢＩ统计
                Log.i("itemname", "事件-电子眼 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0127");// 用于ＢＩ统计

                iv_roadinfo.setVisibility(View.GONE);
                if (popWindow != null) {
                    popWindow.dismiss();
                    popWindow = null;
                }
                if (ActionInfoList != null) {
                    ActionInfoList.clear();
                    ActionInfoList = null;
                }
                map_radio.setBackgroundResource(R.drawable.radio_off);
                speechSynthesizer.stopSpeaking(mTtsListener);
                eventflag = 3;
                loadeyes();
            } else if (v.getId() == R.id.mvDistrictRoadMap) /* 地图 */
            {
                // Tapping the map itself hides the district chooser and clears the camera flag.
                caermaGrouping.setVisibility(View.GONE);
                trafficCameraFlag = false;
            } else if (v.getId() == R.id.TianHe) /* 天河 */
            {
                // District buttons. Each clears overlays, centers on the area at zoom 15, records
                // the name for retries and requests that district's cameras with loadFlag false,
                // so the result draws markers.
                caermaGrouping.setVisibility(View.GONE);

                progress.setMessage("快拍正在加载...");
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

            } else if (v.getId() == R.id.HaiZhu) /* 海珠 */
            {

                progress.setMessage("快拍正在加载...");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._HaiZhu.getLongitude() * 1E6),
                        (int) (EAreaType._HaiZhu.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(15);

                shaechText = "海珠";
                loadFlag = false;
                fetchAllCamera(shaechText);

            } else if (v.getId() == R.id.YueXiu) /* 越秀 */
            {
                progress.setMessage("快拍正在加载...");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._YueXiu.getLongitude() * 1E6),
                        (int) (EAreaType._YueXiu.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(15);

                shaechText = "越秀";
                loadFlag = false;
                fetchAllCamera(shaechText);

            } else if (v.getId() == R.id.LiWan) /* 荔湾 */
            {
                progress.setMessage("快拍正在加载...");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._LiWan.getLongitude() * 1E6),
                        (int) (EAreaType._LiWan.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(15);

                shaechText = "荔湾";
                loadFlag = false;
                fetchAllCamera(shaechText);

            } else if (v.getId() == R.id.BaiYun) /* 白云 */
            {
                progress.setMessage("快拍正在加载...");
                progress.show();
                mapView.getOverlays().clear();
                caermaGrouping.setVisibility(View.GONE);
                mPoint = new GeoPoint((int) (EAreaType._BaiYun.getLongitude() * 1E6),
                        (int) (EAreaType._BaiYun.getLatitude() * 1E6));
                mapController.animateTo(mPoint);
                mapController.setZoom(15);

                shaechText = "白云";
                loadFlag = false;
                fetchAllCamera(shaechText);

            } else if (v.getId() == R.id.NeiHuanLu) /* 内环路 */
            {
                progress.setMessage("快拍正在加载...");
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

            } else if (v.getId() == R.id.map_event) { // 事件
                // The event button flips its image and map_eventflag, then closes or builds the
                // four-button popup.
                MobileAgent.onEventRT(sInstance, "", "事件" + ConfigApp.PROJECTCODE + ConfigApp.module + "0120");// 用于ＢＩ统计
                Log.i("itemname", "事件 " + ConfigApp.PROJECTCODE + ConfigApp.module + "0120");// 用于ＢＩ统计

                if (map_eventflag) {
                    mapEvent.setBackgroundResource(R.drawable.city_traffic_event_normal_shiqu_lib);
                    map_eventflag = false;

                } else {

                    mapEvent.setBackgroundResource(R.drawable.city_traffic_event_shiqu_lib);
                    map_eventflag = true;
                }

                if (popWindow != null) {

                    popWindow.setBackgroundDrawable(new ColorDrawable(0));

                    dimissPopWindow();

                } else {

                    // traffic, trafficCamera, trafficAction and map_smart_eyes are bound only
                    // here. Before the first popup they are null, which is why loadeyes checks
                    // them.
                    contentView = View.inflate(getApplicationContext(), R.layout.city_event_popup_shiqu_lib, null);

                    // Created non-focusable with a transparent background, like the more-popup.
                    popWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                            false);
                    popWindow.setBackgroundDrawable(new ColorDrawable(0));

                    traffic = (ImageView) contentView.findViewById(R.id.traffic); // 路况
                    trafficCamera = (ImageView) contentView.findViewById(R.id.traffic_camera); // 快拍
                    trafficAction = (ImageView) contentView.findViewById(R.id.traffic_action); // 事故
                    map_smart_eyes = (ImageView) contentView.findViewById(R.id.map_smart_eyes);// 电子眼

                    if (this.getIntent().getBooleanExtra("GONE", false)) { // 是否隐藏电子眼

                        trafficAction.setVisibility(View.GONE);
                        map_smart_eyes.setVisibility(View.GONE);

                    }

                    // 来回切换逻辑
                    if (eventflag == 0) { // 代表事故在上面
                        // Highlights the button for eventflag according to that layer's flag and
                        // resets the others. The start value 4 leaves the layout images as they
                        // are.
                        if (trafficActionFlag) {
                            trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_pressed_shiqu_lib);
                        } else {
                            trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib);
                        }
                        traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);
                        trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_shiqu_lib);
                        map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);
                    } else if (eventflag == 1) { // 代表实时路况在上面
                        if (trafficFlag) {
                            traffic.setBackgroundResource(R.drawable.city_traffic_light_pressed_shiqu_lib);
                        } else {
                            traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);
                        }
                        trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib);
                        trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_shiqu_lib);
                        map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);
                    } else if (eventflag == 2) { // 代表快拍在上面
                        if (trafficCameraFlag) {
                            trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_pressed_shiqu_lib);
                        } else {
                            trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_shiqu_lib);
                        }
                        trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib);
                        traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);
                        map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);
                    } else if (eventflag == 3) { // 代表电子眼在上面
                        if (trafficEyeFlag == true) {
                            map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_pressed_shiqu_lib);
                        } else {
                            map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);
                        }
                        trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib);
                        traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);
                        trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_shiqu_lib);
                    }

                    traffic.setOnClickListener(this);
                    trafficCamera.setOnClickListener(this);
                    trafficAction.setOnClickListener(this);
                    map_smart_eyes.setOnClickListener(this);

                    // A 400ms slide played on the new popup's content; fillAfter keeps its end
                    // state.
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.translateout_shiqu_lib);
                    animation.setDuration(400);
                    animation.setFillAfter(true);
                    // Anchored bottom-right of the window, offset 11dp from the right and 128dp
                    // from the bottom.
                    popWindow.showAtLocation(mapEvent, Gravity.BOTTOM | Gravity.RIGHT,
                            ScreenUtil.dip2px(this, 11), ScreenUtil.dip2px(this, 128));
                    contentView.startAnimation(animation);
                }

                // Cities with mapTag 3, 4 and 5 get no camera button. This runs on every event
                // tap, also right after the popup was closed.
                if (this.getIntent().getIntExtra("mapTag", 0) == 4) {
                    trafficCamera.setVisibility(View.GONE);
                }
                if (this.getIntent().getIntExtra("mapTag", 0) == 5) {
                    trafficCamera.setVisibility(View.GONE);
                }
                if (this.getIntent().getIntExtra("mapTag", 0) == 3) {
                    trafficCamera.setVisibility(View.GONE);
                }

            } else if (v.getId() == R.id.map_round) {
                startActivity(new Intent(this, ActivityAmbitus.class));
            }
        }
    }

    /**
     * Toggles the speed-camera layer. Both paths clear child views and overlays first. Turning on
     * requests data, shows the panel and resets the other layers; turning off hides the panel.
     * Popup buttons are null-checked because the event popup may not have been opened yet.
     */
    private void loadeyes() {
        mapView.removeAllViews();
        mapView.getOverlays().clear();// 清除其他的覆盖物
        caermaGrouping.setVisibility(View.GONE);

        if (trafficEyeFlag == true) {

            trafficEyeFlag = false;
            if (map_smart_eyes != null) {
                map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);
            }

            rl_smart_eyes.setVisibility(View.GONE);
        } else {

            if (map_smart_eyes != null) {
                map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_pressed_shiqu_lib);
            }

            // The data arrive later through findElecEyeInfo_success, which adds the markers as
            // child views of the map.
            findElecEyeInfo();

            trafficEyeFlag = true;
            rl_smart_eyes.setVisibility(View.VISIBLE);

            if (trafficCamera != null) {
                trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal_shiqu_lib);
            }
            mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal_shiqu_lib);
            if (trafficAction != null) {
                trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib);
            }
            if (traffic != null) {
                traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);
            }
            mapView.setTraffic(false);
            trafficFlag = false;
            trafficCameraFlag = false;
            trafficActionFlag = false;
            trafficLocationFlag = false;
        }

    }

    /**
     * Dropping the reference makes the next event tap build a fresh popup with current highlights.
     */
    private void dimissPopWindow() {

        popWindow.dismiss();
        popWindow = null;
    }

    /**
     * Handles compound-button toggles by id, only when online. CheckBox3 shows or hides a1, a2, a3
     * and the accident layout; traffic_action clears child views and fetches events;
     * traffic_camera clears the map and shows the district chooser.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!UtilNetwork.isNetworkAvailable(this)) {

            Toast.makeText(this, this.getString(R.string.network_invalid), Toast.LENGTH_SHORT).show();

        } else {

            if (buttonView.getId() == R.id.CheckBox3) { // 事故点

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

            } else if (buttonView.getId() == R.id.traffic_action) { /* 事故 */

                mapView.removeAllViews();
                rl_smart_eyes.setVisibility(View.GONE);
                fetchAllAction();

            } else if (buttonView.getId() == R.id.traffic_camera) /* 快拍 */
            {
                mapView.removeAllViews();
                mapView.getOverlays().clear();
                rl_smart_eyes.setVisibility(View.GONE);
                caermaGrouping.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Builds the share popup once, with only the weixin and sina entries visible, and shows it
     * centered on the share button.
     */
    private void popupWindow() {

        if (pWindow == null) {

            // share Popupwindow 布局

            View view = LayoutInflater.from(this).inflate(R.layout.share_result_shiqu_lib, null);

            weixin = (LinearLayout) view.findViewById(R.id.weixin);
            weixin.setOnClickListener(this);

            sina = (LinearLayout) view.findViewById(R.id.sina);
            sina.setOnClickListener(this);

            circle = (LinearLayout) view.findViewById(R.id.circle);
            circle.setOnClickListener(this);
            circle.setVisibility(View.GONE);

            message = (LinearLayout) view.findViewById(R.id.message);// 短信
            message.setOnClickListener(this);
            message.setVisibility(View.GONE);

            email = (LinearLayout) view.findViewById(R.id.email);// 邮箱
            email.setOnClickListener(this);
            email.setVisibility(View.GONE);

            int sHeight = ScreenUtil.dip2px(this, 176);
            // Height fixed at 176dp, converted to pixels for the screen density; the true argument
            // makes the window focusable.
            pWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, sHeight, true);

            pWindow.setFocusable(true);
            pWindow.setTouchable(true);
            pWindow.setOutsideTouchable(true);
            pWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        pWindow.showAtLocation(share, Gravity.CENTER, 0, 0);

    }

    private void startAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Both drawer events call the same setOpenState on viewe.
     */
    @Override
    public void onDrawerClosed() {

        viewe.setOpenState();
    }

    @Override
    public void onDrawerOpened() {

        viewe.setOpenState();
    }

    /**
     * 取消GPS的定位
     */
    @Override
    protected void onDestroy() {
        // Stops location and the location proxy, broadcasts the cancel-timer action, stops speech
        // and destroys the synthesizer.
        super.onDestroy();
        if (mMyLocationOverlay != null) {
            mMyLocationOverlay.disableMyLocation();
            mMyLocationOverlay.disableCompass();
        }
        LocationManagerProxy mLocationManagerProxy = LocationManagerProxy.getInstance(this);
        mLocationManagerProxy.destory();

        // destroy时停掉线程
        Intent intent = new Intent("com.talvirio.city.cancelTimer");

        this.sendBroadcast(intent);

        map_radio.setBackgroundResource(R.drawable.radio_off); // 停止播报

        speechSynthesizer.stopSpeaking(mTtsListener);

        // 退出时释放连接
        speechSynthesizer.destory();
    }

    /**
     * Requests speed-camera data. It shows progress and clears overlays first, then posts
     * findElecEyeInfo_success with the raw body when the parsed returnCode is "1", and
     * findElecEyeInfo_fail otherwise.
     */
    void findElecEyeInfo() {
        progress.setMessage("电子眼数据加载中...");
        progress.show();
        mapView.getOverlays().clear();
        final PostData post = PostData.getInstance();
        String RequestUrl = ConfigApp.findElecEyeInfo;
        JSONObject requestValues = new JSONObject();

        post.HttpPostClientForJson(RequestUrl, requestValues, new ResponseHandler() {
            public void onReceive(Object source, String response) {
                Log.e("===", "电子眼列表： " + response);
                try {
                    Map<String, Object> getrReturnData = post.getrReturnData(response);
                    // getrReturnData turns the response into a map. The body is forwarded
                    // unparsed, and the handler parses it.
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

            public void onError(Object source, Exception e) {
                Log.e("===", "电子眼列表失败： " + e.getMessage());
                mHandler.sendEmptyMessage(findElecEyeInfo_fail);
            }
        });
    }

    /**
     * When list has entries, zooms to 13, clears overlays and adds an event overlay over
     * ActionInfoList; otherwise shows the speed-camera toast.
     */
    private void showElecEye(List<ModelElecEyeInfo> list) {
        mapController.setZoom(13);
        mapView.getOverlays().clear();
        if (list != null && list.size() > 0) {
            mapController.setZoom(13);
            mapView.getOverlays().clear();
            Drawable marker = getResources().getDrawable(R.drawable.city_traffic_fixed_shiqu_lib);
            marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
            mapView.getOverlays().add(new CityTrafficeEventItem(marker, this, actionOnClick, ActionInfoList));

        } else {
            Utility.showToast(this, this.getResources().getString(R.string.city_traffic_eleceye));
        }

        for (ModelElecEyeInfo obj : list) {

            View v = LayoutInflater.from(sInstance).inflate(R.layout.item_trafficeyes_marker_shiqu_lib, null);
            v.setTag(obj);
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    ModelElecEyeInfo tag = (ModelElecEyeInfo) v.getTag();
                }
            });

        }

    }

    /**
     * Resets all layer button images and removes child views; the event popup buttons must already
     * be bound.
     */
    private void bgController() {
        mapView.removeAllViews();
        trafficCamera.setBackgroundResource(R.drawable.city_traffic_camera_normal_shiqu_lib);
        mapLocation.setBackgroundResource(R.drawable.city_traffic_loc_normal_shiqu_lib);
        trafficAction.setBackgroundResource(R.drawable.city_traffic_accident_normal_shiqu_lib);
        map_smart_eyes.setBackgroundResource(R.drawable.city_traffic_eleceye_normal_shiqu_lib);
        traffic.setBackgroundResource(R.drawable.city_traffic_light_normal_shiqu_lib);
    }

    /**
     * Speech init callback. Code 0 is logged as connected. Any other code asks SpeechUtility for a
     * component download URL, then on the UI thread shows a network toast for an empty URL or a
     * dialog whose button opens the URL.
     */
    private InitListener mTtsInitListener = new InitListener() {
        public void onInit(ISpeechModule speechModule, int code) {
            Log.d(TAG, "SpeechSynthesizer.InitListener init() code = " + code);
            if (code == 0) {
                Log.d(TAG, "语义合成服务连接成功  code=" + code);
            } else {
                SpeechUtility.getUtility(ActivityGuangZhouLuKuang2.this).requestComponentUrl(
                        speechModule,
                        new SpeechUtility.RequestComponentUrlListener() {

                            public void onResult(final String url, int errorcode) {
                                Log.d(TAG, "url = " + url + ", errorcode = "
                                        + errorcode);
                                // The toast and dialog are posted through runOnUiThread because
                                // they need the UI thread.
                                runOnUiThread(new Runnable() {

                                    public void run() {
                                        if (TextUtils.isEmpty(url)) {
                                            Toast.makeText(
                                                    ActivityGuangZhouLuKuang2.this,
                                                    "网络异常",
                                                    Toast.LENGTH_LONG).show();
                                        } else {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                                    ActivityGuangZhouLuKuang2.this);
                                            builder.setMessage("您的手机没有安装灵犀语音组件，语音功能需要先下载该组件，下载后请安装灵犀并返回重新进入即可使用");
                                            builder.setPositiveButton(
                                                    "下载",
                                                    new DialogInterface.OnClickListener() {

                                                        public void onClick(
                                                                DialogInterface dialog,
                                                                int which) {

                                                            Intent intent = new Intent(
                                                                    "android.intent.action.VIEW",
                                                                    Uri.parse(url));
                                                            startActivity(intent);
                                                        }
                                                    });
                                            builder.setNegativeButton("取消",
                                                    null);
                                            builder.show();
                                        }
                                    }
                                });
                            }
                        });
            }

        }
    };

    /**
     * Resumes the analytics session.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobileAgent.onResume(this);
    }

    /**
     * Leaving the screen pauses the analytics session, stops speech and resets the radio image.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(this);
        map_radio.setBackgroundResource(R.drawable.radio_off); // 停止播报
        speechSynthesizer.stopSpeaking(mTtsListener);
    }

    /**
     * Speech progress callback. Only completion acts: error code 20017 with a null synthesizer
     * field builds a new one. The other callbacks only log or do nothing.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener.Stub() {
        public void onCompleted(int errCode) {
            Log.d(TAG, "合成播放结束 code=" + errCode);

            if (errCode == 20017) {
                System.out.println("====" + speechSynthesizer);
                if (speechSynthesizer == null) {
                    speechSynthesizer = new SpeechSynthesizer(ActivityGuangZhouLuKuang2.this, mTtsInitListener);
                }
            }
        }

        @Override
        public void onSpeakBegin() {
            Log.d(TAG, "合成播放开始");
        }

        @Override
        public void onBufferProgress(int pos) {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakProgress(int pos) {

        }

        @Override
        public void onSpeakResumed() {

        }
    };

    /**
     * Adds one marker view per speed camera as a child of the map, anchored at its coordinates
     * with offsets of -9dp and -31dp and showing its speed text. Tapping a marker fills the
     * speed-camera popup with its poiname, shows it raised 30dp from center and centers the map on
     * it.
     */
    private void showElecEye2(List<ModelElecEyeInfo> list) {

        mapController.setZoom(13);

        for (ModelElecEyeInfo obj : list) {

            View v = LayoutInflater.from(sInstance).inflate(R.layout.item_trafficeyes_marker_shiqu_lib, null);
            v.setTag(obj);
            v.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    ModelElecEyeInfo m = (ModelElecEyeInfo) v.getTag();

                    eventContent_1.setText(m.poiname);
                    eventContent_1.setTextColor(getResources().getColor(R.color.WHITE));
                    if (evevtPopupWindow1 == null) {
                        evevtPopupWindow1 = new PopupWindow(eventView1, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    }
                    evevtPopupWindow1.setFocusable(true);
                    evevtPopupWindow1.setBackgroundDrawable(new BitmapDrawable());

                    evevtPopupWindow1.showAtLocation(mapView, Gravity.CENTER, 0,
                            ScreenUtil.dip2px(sInstance, -30));

                    evevtPopupWindow1.update();

                    mPoint = new GeoPoint((int) (Double.parseDouble(m.latitude) * 1E6),
                            (int) (Double.parseDouble(m.longitude) * 1E6));

                    mapController.animateTo(mPoint);
                }
            });
            TextView tv = (TextView) v.findViewById(R.id.tv_speed);
            tv.setText(obj.speed);

            // Coordinates are parsed from strings for each item; a bad value throws out of this
            // loop into the handler's catch.
            GeoPoint p = new GeoPoint((int) (Double.parseDouble(obj.latitude) * 1E6),
                    (int) (Double.parseDouble(obj.longitude) * 1E6));
            MapView.LayoutParams geoLp = new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, p, ScreenUtil.dip2px(
                    this, -9), ScreenUtil.dip2px(this, -31), Gravity.CENTER);
            mapView.addView(v, geoLp);

        }

    }

    /**
     * Places a start or end marker view at point, where location 1 means the end, and centers
     * there at zoom 15. Tapping the end marker computes a route from mStartPoint to mEndPoint and
     * draws the first route found; without a start point it asks the user to wait.
     */
    private void showMerchantInfo(GeoPoint point, final int location) {
        mapController.setZoom(15);
        View v = LayoutInflater.from(sInstance).inflate(R.layout.item_trafficeyes_marker_shiqu_lib, null);
        imageView = (ImageView) v.findViewById(R.id.iv_marker_image);
        if (location == 1) {
            imageView.setBackgroundResource(R.drawable.nav_route_result_end_point);
        } else {
            imageView.setBackgroundResource(R.drawable.nav_route_result_start_point);
        }
        v.setTag(point);
        v.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (location == 1) {
                    if (mStartPoint == null) {
                        Toast.makeText(sInstance, "正在加载你的位置信息，请稍后...", Toast.LENGTH_SHORT).show();
                    } else {
                        Route.FromAndTo mFromAndTo = new Route.FromAndTo(mStartPoint, mEndPoint);
                        try {
                            // Route failures arrive as AMapException and are only printed.
                            mRoutes = Route.calculateRoute(sInstance, mFromAndTo, mode);
                            if (mRoutes != null) {
                                route = mRoutes.get(0);
                                RouteOverlay overlay = new RouteOverlay(sInstance, route);
                                overlay.addToMap(mapView);
                            }
                        } catch (AMapException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
        });

        mapController.setCenter(point);
        mapController.setZoom(15);
        MapView.LayoutParams geoLp = new MapView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, point, ScreenUtil.dip2px(
                this, -9), ScreenUtil.dip2px(this, -31), Gravity.CENTER);
        mapView.addView(v, geoLp);

    }

    private GeoPoint mMyLocation;

    /**
     * 获取深圳快拍
     */
    private void getSZCameraInfo() {

        // The mobile number from preferences is one of the six positional SOAP arguments.
        final String mobile = UtilPreference.getStringValue(this, "phone_number");
        // SOAP request for mapTag 2 snapshots with its own progress dialog, which shadows the
        // field. execute passes the auth model, the mobile number, a fixed code, an empty string,
        // 0 and 10000 as params[0] to params[5], in that order.
        new AsyncTask<Object, Object, Object>() {

            private ProgressDialog progress = new ProgressDialog(ActivityGuangZhouLuKuang2.this);

            @Override
            protected void onPreExecute() {
                progress.setMessage("正在加载深圳快拍");
                progress.show();

            }

            @Override
            protected Object doInBackground(Object... params) {
                Object result = UtilWebservice
                        .getResponse("http://impl.services.biz.richinfo.cn/",
                                "http://203.0.113.10:6032/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
                                "findSnapshotInfo", params[0], params[1], params[2], params[3],
                                params[4], params[5]);

                return result;
            }

            @Override
            protected void onPostExecute(Object result) {
                Log.i("getSZCameraInfo", "" + result);
                progress.dismiss();
                // A null result posts nothing. Otherwise a snapshotList property gives
                // GET_SZ_CAMERA_DATA_SUCCESS with the converted CameraInfo list, and a missing
                // property or a conversion error gives GET_CAMERA_DATA_FAIL.
                if (result != null) {
                    SoapObject soapObject = (SoapObject) result;
                    Message message = mHandler.obtainMessage();

                    try {

                        if (soapObject.hasProperty("snapshotList")) {
                            List<CameraInfo> roadInfos = UtilSoapObjectToModel.convertSoapObjToSnapshotInfo1(soapObject);

                            message.what = GET_SZ_CAMERA_DATA_SUCCESS;
                            progress.dismiss();
                            // 将获取到值传给handler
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

    /**
     * Adds a marker overlay over snapshotInfos whose taps go to szOnClick.
     */
    private void showSZcamera() {
        Log.i("abcd", "显示深圳快拍");
        Drawable marker = getResources().getDrawable(R.drawable.city_traffic_take); // 得到需要标在地图上的资源
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight()); // 为maker定义位置和边界

        mapView.getOverlays().add(new SZtrafficeOverItem(marker, this, szOnClick, snapshotInfos));
        Log.i("abcd", "快拍显示");

    }

    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;


    /**
     * Back needs two presses within 2000ms to exit. A first press at time T shows the toast and
     * stores T; a second at T+1500 stops the location helper and finishes; one at T+2500 only
     * shows the toast again. Back is consumed either way, and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                BaiduLocation.getInstance(mContext).stopLocation();
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
