/*
 * Shows a driving-navigation screen that plans up to three routes to a destination, lets the user
 * pick one, and then runs live or simulated guidance with spoken prompts. onCreate reads the
 * destination and a seed position from intent extras, builds the views and listeners, seeds the
 * navigation engine with that position, and starts a background route search whose result fills
 * the selection cards and draws the first route through a NavigationOverlay. Live location fixes
 * are stored in mLocation and, once startNavi is set, are pushed to the engine. An off-route
 * callback triggers a replan on a worker thread that hands its routes back to mHandler. The fields
 * naviManager, naviOverlay, listRoutes, route, startLatLng and angle are shared by the search
 * tasks, the click handlers and the callbacks.
 */
package com.talvirio.cityinfo.activity.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.navisdk.navigation.GpsLocation;
import com.tencent.tencentmap.navisdk.navigation.NaviCallback;
import com.tencent.tencentmap.navisdk.navigation.NaviRoute;
import com.tencent.tencentmap.navisdk.navigation.NavigationManager;
import com.tencent.tencentmap.navisdk.navigation.NavigationOverlay;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 导航界面
 */
@SuppressLint("all")
public class NaviMapActivity extends FragmentActivity implements TencentLocationListener, MorePopupWindow.NaviMore, LeaveNaviPopupWindow.LeaveNaviListener
{
    //声明腾讯地图控制器
    private TencentMap       tencentMap;

    //声明定位信息对象
    private TencentLocationManager mLocationManager;
    /**
     * Latest fix accepted by onLocationChanged, which only keeps fixes reported with error 0; it
     * stays null until the first such fix, and the code then falls back to the position passed in
     * the intent.
     */
    private TencentLocation mLocation;

    //布局控件
    private ImageView       ivLocation;

    private LinearLayout    llBack;
    private LinearLayout    llNaviRight;
    private LinearLayout    llRouteSelect;
    /**
     * The three route cards map to listRoutes indices 0, 1 and 2. Cards without a matching route
     * are hidden when the search finishes.
     */
    private LinearLayout    llNaviSelectFirst, llNaviSelectSecond, llNaviSelectThird;
    private TextView        tvNaviSelectFirstTime, tvNaviSelectFirstDistance, tvNaviSelectFirstFee;
    private TextView        tvNaviSelectSecTime, tvNaviSelectSecDistance, tvNaviSelectSecFee;
    private TextView        tvNaviSelectThirdTime, tvNaviSelectThirdDistance, tvNaviSelectThirdFee;
    private RelativeLayout  rlNaviRoot;
    private RelativeLayout  rlNaviBottom;
    /**
     * The progress bar is hidden and rlNaviRoot is shown when the route search ends, on both the
     * success and the failure path.
     */
    private LinearLayout    llProgressBar;
    private LinearLayout    llStartNavi;

    /**
     * Visible only while guidance is running; tapping it ends guidance and brings back the bottom
     * bar.
     */
    private TextView        tvOverNavi;

    //声明起点经纬度对象
    private LatLng startLatLng = null;

    //声明终点经纬度对象
    private LatLng destLatLng = null;

    //声明导航管理对象
    private NavigationManager naviManager = null;

    //声明导航引擎路径图层对象
    private NavigationOverlay naviOverlay = null;

    /**
     * The route currently given to the engine. It is replaced when a card is tapped or when a
     * replan arrives through message 168.
     */
    private NaviRoute route = null;

    /**
     * Double.MIN_VALUE marks "no heading yet"; both route searches pass 0 as the heading while
     * angle still holds it. It is set from the intent's direction in setNaviOverlay and from the
     * fix bearing while navigating.
     */
    private double angle = Double.MIN_VALUE;

    // 自定义的附近更多界面的PopupWindow
    private MorePopupWindow morePopupWindow = null;


    /**
     * Destroyed in onStop and onDestroy and recreated in onRestart, so textToSpeech always goes
     * through this field and never through a cached reference.
     */
    private SpeechSynthesizer mTts;
    private String voicer = "xiaoyan";

    /**
     * Spoken at the start of navigation. Both are copied from whichever route was set last; for
     * example, route.getTime() of 25 gives preTime "25分钟".
     */
    private String preDistance;
    private String preTime;

    /**
     * Written from the AsyncTask's background thread, from the replan thread and from mHandler;
     * the card handlers read indices 0 to 2 from it.
     */
    private ArrayList<NaviRoute> listRoutes;

    /**
     * Start position from the mlocationlat and mlocationlng extras; it becomes the start point
     * when the engine is first seeded.
     */
    private LatLng location2 = null;

    /**
     * Holds the one marker whose info window was opened last, under a fixed key, so that a tap on
     * the map can close it.
     */
    private HashMap<String, Marker> tempMap = new HashMap<String, Marker>();

    /**
     * Gates onLocationChanged. Fixes are passed to the engine only after the start button sets
     * this, and no longer after the finish text or leave() clears it.
     */
    private boolean startNavi = false;

    /**
     * Keyed by a single name so that at most one "my location" marker exists; myLocation removes
     * the old one before adding a new one.
     */
    private HashMap<String,Marker> mylocationMap = new HashMap<String,Marker>();


    private RequestQueue mRequestQueue;
    /**
     * True only when the fromshop extra equals "yes". The back button then just finishes this
     * screen instead of opening the road-condition activity.
     */
    private boolean isFromShop = false;

    /**
     * Seed GPS point built from the intent values below; it is given to the engine once, before
     * the first route search.
     */
    GpsLocation gpsLocation;
    private float direction;
    private float velocity;
    private int time;
    private int accuracy;

    /**
     * Handler
     */
    public Handler mHandler = new Handler()
    {
        // Runs on the main thread, so overlay, engine and speech calls made by the worker threads
        // and engine callbacks happen here. what 168 carries replanned routes and what 1 carries
        // text to speak.
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {

                //偏航后重新规划得到的路线
                case 168:
                    // When the replan thread fails it sends an empty 168 message, so obj is null
                    // here and the "偏航调整失败" toast is shown.
                    listRoutes = ((ArrayList<NaviRoute>) msg.obj);
                    try
                    {
                        if (listRoutes == null || listRoutes.size() == 0)
                        {
                            Toast.makeText(NaviMapActivity.this, "偏航调整失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A replan always takes the first route and does not refresh the selection
                        // cards.
                        route = listRoutes.get(0);

                        if(route == null) {
                            Toast.makeText(NaviMapActivity.this, "路径规划失败", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (naviOverlay == null) {//初始化NavigationOverlay
                            naviOverlay = new NavigationOverlay();
                            naviOverlay.setNaviManager(naviManager);
                        }

                        // This follows the same sequence as the initial search: the route and
                        // callback are set on the engine, then the overlay is attached, filled and
                        // fitted, and finally guidance is restarted on the new route.
                        naviManager.setRoute(route);//为NavigationManager对象设置规划得到的NaviRoute数据
                        naviManager.setNaviCallback(navicallback);//为NavigationManager对象设置自定义的NaviCallback导航回调接口
                        naviOverlay.addToMap(tencentMap);
                        naviOverlay.populate(NaviMapActivity.this);
                        naviOverlay.zoomToNaviRoute();

                        naviManager.startNavi();

                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    String strMsg4 = (String) msg.obj;
                    // The engine's speech callback posts its text here, so textToSpeech runs on
                    // the main thread whatever thread delivered the callback.
                    textToSpeech(strMsg4);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 配置导航回调接口
     */
    private NaviCallback navicallback = new NaviCallback()
    {
        @Override
        public void onSetNextRoadName(String next)
        {
            //设置下一段道路名称回调接口

        }

        @Override
        public void onSetCurrentRoadName(String current)
        {
            //设置当前行驶道路名称回调接口
        }

        // Removes the old route drawing and starts a replan from the current fix. If no live fix
        // exists yet, setOffRouteNaviOverlay does nothing and the overlay stays removed.
        @Override
        public void onOffRoute()
        {
            //偏航回调接口。当偏离规划路径时，该接口被回调，由客户端重新规划路径
            if (naviOverlay != null)
                naviOverlay.removeFromMap();
            listRoutes = null;
            setOffRouteNaviOverlay();
        }

        @Override
        public void onNewVehiclePostion(LatLng mapPoint, float angle, int index)
        {
            //导航引擎每次更新车辆位置的回调接口，mapPoint是车辆位置点，index为车辆位置点
            //在路径上的索引值
        }

        @Override
        public void onLeftDistanceToNextEvent(int distanceToNext,
                                              int leftDistanceTotalEvent)
        {
            //下一事件车剩余距离回调接口，distanceToNext为距离下一岔口距离，
            //leftDistanceTotalEvent为距离终点的总距离。
        }

        @Override
        public void onTurnDirection(int turnDirection)
        {
            //下一事件车行驶方向回调接口，turnDirection为下一事件车行驶方向
        }

        // Wraps the prompt in a what=1 message for mHandler instead of speaking directly from the
        // engine's callback.
        @Override
        public void onTextToSpeach(String text)
        {
            //语音播报回调接口
            Message msgMessage = new Message();
            msgMessage.what = 1;
            msgMessage.obj = text;
            mHandler.sendMessage(msgMessage);
        }

        @Override
        public void onBeginNavi()
        {
            //进入导航回调接口
        }

        @Override
        public void onArriveDestination()
        {
            //车辆到达终点的回调接口
        }
    };


    private void textToSpeech(String text)
    {
        mTts.startSpeaking(text, mTtsListener);
    }

    /**
     * Every extra parsed below must be present and numeric: Double.parseDouble and
     * Float.parseFloat throw on null, and Integer.parseInt throws on null or non-numeric text, so
     * onCreate would not complete.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_navi_map);

        mRequestQueue = Volley.newRequestQueue(this);

        Intent intent = getIntent();

        String fromShopString = intent.getStringExtra("fromshop");

        if(fromShopString!=null){
            if (fromShopString.equals("yes")){
                isFromShop = true;
            }
        }
        // The destination is passed as strings "lat" and "lng"; for example "23.1" and "113.3"
        // become destLatLng (23.1, 113.3).
        Double lat = Double.parseDouble(intent.getStringExtra("lat"));
        Double lng = Double.parseDouble(intent.getStringExtra("lng"));

        Double mlat = Double.parseDouble(intent.getStringExtra("mlocationlat"));
        Double mlng = Double.parseDouble(intent.getStringExtra("mlocationlng"));

        location2 = new LatLng(mlat,mlng);

        direction = Float.parseFloat(intent.getStringExtra("direction"));

        accuracy = Integer.parseInt(intent.getStringExtra("accuracy"));

        velocity = Float.parseFloat(intent.getStringExtra("velocity"));

        time = Integer.parseInt(intent.getStringExtra("time"));

        //初始化终点经纬度对象
        destLatLng = new LatLng(lat,lng);

        // initView must run first, because initEvent attaches listeners to the views and to
        // tencentMap found there, and the camera move below needs tencentMap.
        initView();
        initEvent();

        // Places a titled marker at the destination once the reverse-geocoding reply arrives; it
        // does not depend on the route search.
        getAddressByPoint(destLatLng);

        //将地图移动到终点位置并设置缩放比例
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(destLatLng,15);
        tencentMap.moveCamera(cameraUpdate);

        // Runs last because the route search result is drawn on tencentMap and fills views that
        // initView looked up.
        setNaviOverlay();
    }


    /**
     * 设置导航引擎路径图层
     */
    private void setNaviOverlay()
    {
        // The engine instance is obtained once and then reused by the searches, the card handlers
        // and the callbacks until onDestroy sets it to null.
        if(naviManager == null) {
            //获取导航管理器实例
            naviManager = NavigationManager.getInstance(this);
        }
        // setNaviOverlay is called only from onCreate, which runs before onStart requests location
        // updates, so mLocation is still null and the intent position seeds the engine and becomes
        // startLatLng.
        if(mLocation == null) {
            angle = (double)direction;
            startLatLng = location2;
            gpsLocation = new GpsLocation();
            gpsLocation.latitude = location2.latitude;
            gpsLocation.longitude = location2.longitude;
            gpsLocation.accuracy = accuracy;
            gpsLocation.direction = direction;
            gpsLocation.velocity = velocity;
            gpsLocation.time = time;

            naviManager.setGpsPoint(gpsLocation);
        }
        searchRoute(destLatLng);

    }


    /**
     * 初始化各个view
     */
    private void initView()
    {
        //获取腾讯定位服务实例
        mLocationManager = TencentLocationManager.getInstance(this);

        //获取SupportMapFragment对象
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.cityinfo_map_mvMap);
        //获取地图控制器
        tencentMap = supportMapFragment.getMap();
        tencentMap.setNaviFixingProportion(0.5f, 0.75f);

        //启用保持屏幕常亮
        tencentMap.getMapView().setKeepScreenOn(true);

        ivLocation = (ImageView) findViewById(R.id.cityinfo_map_navi_Location);

        llBack = (LinearLayout) findViewById(R.id.ll_navi_back);
        llNaviRight = (LinearLayout) findViewById(R.id.ll_navi_right);
        llStartNavi = (LinearLayout) findViewById(R.id.ll_start_navi);

        llRouteSelect = (LinearLayout) findViewById(R.id.ll_top_road_select);
        llNaviSelectFirst = (LinearLayout) findViewById(R.id.ll_navi_first_road);
        llNaviSelectSecond = (LinearLayout) findViewById(R.id.ll_navi_second_road);
        llNaviSelectThird = (LinearLayout) findViewById(R.id.ll_navi_third_road);

        tvNaviSelectFirstTime = (TextView) findViewById(R.id.tv_navi_first_time);
        tvNaviSelectFirstDistance = (TextView) findViewById(R.id.tv_navi_first_distance);
        tvNaviSelectFirstFee = (TextView) findViewById(R.id.tv_navi_first_hassearch);

        tvNaviSelectSecTime = (TextView) findViewById(R.id.tv_navi_second_time);
        tvNaviSelectSecDistance = (TextView) findViewById(R.id.tv_navi_second_distance);
        tvNaviSelectSecFee = (TextView) findViewById(R.id.tv_navi_second_hassearch);

        tvNaviSelectThirdTime = (TextView) findViewById(R.id.tv_navi_third_time);
        tvNaviSelectThirdDistance = (TextView) findViewById(R.id.tv_navi_third_distance);
        tvNaviSelectThirdFee = (TextView) findViewById(R.id.tv_navi_third_hassearch);

        rlNaviRoot = (RelativeLayout) findViewById(R.id.rl_navi_root);
        llProgressBar = (LinearLayout) findViewById(R.id.ll_navi_map_progress_bar);

        rlNaviBottom = (RelativeLayout) findViewById(R.id.ll_navi_bottom);

        tvOverNavi = (TextView) findViewById(R.id.tv_over_navi);


        // Created here and again in onRestart; setParam must follow each creation so the voice
        // settings apply to the new instance.
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);

        setParam();
    }


    /**
     * 通过起点和终点规划驾车路线
     *
     * @param destLatLng
     */
    private void searchRoute(final LatLng destLatLng)
    {

        /**
         * 规划导航路线
         */
        AsyncTask<LatLng, Object, ArrayList<NaviRoute>> routeTask = new AsyncTask<LatLng, Object, ArrayList<NaviRoute>>()
        {
            // The start point is chosen in this order: the startLat/startLng extras when both are
            // present, otherwise the live fix, otherwise the startLatLng left by setNaviOverlay,
            // which is location2.
            @Override
            protected ArrayList<NaviRoute> doInBackground(LatLng... params)
            {
                try {
                    /**-----绘制起点经纬度对象
                     * 当传入起点坐标时，判断用户是否有设置自己的起点坐标。如果有起点坐标取用户坐标为起点，如果没有则取腾讯定位坐标为起点*/
                    String startLat = getIntent().getStringExtra("startLat");
                    String startLng = getIntent().getStringExtra("startLng");
                    if (startLat != null && startLng != null) {
                        //如果传递过来的经纬度不为空则将其修改，否则直接使用定位的点
                        startLatLng = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLng));
                    } else if (mLocation != null) {
                        startLatLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                    }
                    //根据起点、终点、车头方向等参数搜索线路列表
                    listRoutes = naviManager.searchDriveRoute(
                            NaviMapActivity.this,                    // 应用程序的Context
                            startLatLng,              //设置起点
                            destLatLng,             // 设置终点
                            angle == Double.MIN_VALUE ? 0f : (float) angle,        // 车头方向
                            false,
                            true,
                            true,
                            true);
                } catch (Exception e) {
                    // A failed search leaves a null list, which onPostExecute turns into the
                    // failure toast.
                    listRoutes = null;
                    e.printStackTrace();
                }

                return listRoutes;
            }

            // Runs on the main thread. It draws route 0, fills the cards, and on every outcome
            // hides the progress bar and shows the root layout.
            @Override
            protected void onPostExecute(ArrayList<NaviRoute> listRoutes)
            {
                try
                {
                    if (listRoutes == null || listRoutes.size() == 0)
                    {
                        Toast.makeText(NaviMapActivity.this, "路径规划失败", Toast.LENGTH_SHORT).show();
                        llProgressBar.setVisibility(View.GONE);
                        rlNaviRoot.setVisibility(View.VISIBLE);
                        return;
                    }
                    route = listRoutes.get(0);
                    if (route == null) {
                        Toast.makeText(NaviMapActivity.this, "路径规划失败", Toast.LENGTH_SHORT).show();
                        llProgressBar.setVisibility(View.GONE);
                        rlNaviRoot.setVisibility(View.VISIBLE);
                        return;
                    }

                    if (naviOverlay == null) {//初始化NavigationOverlay
                        naviOverlay = new NavigationOverlay();
                        naviOverlay.setNaviManager(naviManager);
                    }
                    naviManager.setRoute(route);//为NavigationManager对象设置规划得到的NaviRoute数据
                    naviManager.setNaviCallback(navicallback);//为NavigationManager对象设置自定义的NaviCallback导航回调接口
                    naviOverlay.addToMap(tencentMap);
                    naviOverlay.populate(NaviMapActivity.this);
                    naviOverlay.zoomToNaviRoute();

                    // The first card starts out selected: its background gets the highlight
                    // colour, and preDistance and preTime come from route 0 so the start
                    // announcement matches it.
                    if(route.getDistanceInfo()!=null){
                        tvNaviSelectFirstDistance.setText(route.getDistanceInfo());
                    }

                    String time = route.getTime()+"分钟";
                    tvNaviSelectFirstTime.setText(time);
                    preDistance = route.getDistanceInfo();
                    preTime = time;

                    GradientDrawable myGrid = (GradientDrawable) llNaviSelectFirst.getBackground();
                    myGrid.setColor(getResources().getColor(R.color.hollo_blue));

                    // Hides the cards that have no route. With 1 route the second and third cards
                    // are hidden here; with 2 routes the second is filled and the next block hides
                    // the third; with 3 or more all three are shown.
                    if (listRoutes.size() >=2)
                    {

                        NaviRoute route2 = listRoutes.get(1);

                        String time1 = route2.getTime() + "分钟";
                        tvNaviSelectSecTime.setText(time1);
                        tvNaviSelectSecDistance.setText(route2.getDistanceInfo());

                    } else {
                        llNaviSelectSecond.setClickable(false);
                        llNaviSelectThird.setClickable(false);
                        llNaviSelectSecond.setVisibility(View.GONE);
                        llNaviSelectThird.setVisibility(View.GONE);
                    }

                    if (listRoutes.size() >= 3)
                    {
                        NaviRoute route3 = listRoutes.get(2);

                        String time2 = route3.getTime() + "分钟";
                        tvNaviSelectThirdTime.setText(time2);
                        tvNaviSelectThirdDistance.setText(route3.getDistanceInfo());

                    } else {
                        llNaviSelectThird.setClickable(false);
                        llNaviSelectThird.setVisibility(View.GONE);
                    }

                    llRouteSelect.setVisibility(View.VISIBLE);
                    llProgressBar.setVisibility(View.GONE);
                    rlNaviRoot.setVisibility(View.VISIBLE);

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                super.onPostExecute(listRoutes);
            }
        };
        // The background work reads the start position from the intent itself; destLatLng is also
        // captured as the final parameter, so the value passed to execute is not used.
        routeTask.execute(destLatLng);
    }



    /**
     * 退出导航
     */
    private void exitNavi()
    {
        // Used by onDestroy and leave(). naviManager and naviOverlay are checked for null, but
        // mTts is used without a check.
        mTts.stopSpeaking();

        if (naviManager != null)
        {
            naviManager.stopSimulateNavi();
        }
        if (naviOverlay != null)
        {
            naviOverlay.removeFromMap();
        }

    }

    /**
     * 设置点击事件
     */
    private void initEvent()
    {
        // Ends guidance without clearing the route: fixes stop flowing to the engine, compass mode
        // is switched off and the bottom bar is shown again. The route cards stay hidden.
        tvOverNavi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mTts.stopSpeaking();
                startNavi = false;
                naviOverlay.setCompassMode(false);
                naviManager.stopSimulateNavi();
                tvOverNavi.setVisibility(View.GONE);
                rlNaviBottom.setVisibility(View.VISIBLE);
            }
        });


        // Records the tapped marker so a later tap on the map can close its info window, and
        // returns true to mark the click as handled.
        tencentMap.setOnMarkerClickListener(new TencentMap.OnMarkerClickListener()
        {

            @Override
            public boolean onMarkerClick(Marker marker)
            {
                if (!marker.isInfoWindowShown())
                {
                    //将当前点击的Marker信息窗口置于显示状态
                    tempMap.put("destlatlngmarker", marker);
                    marker.showInfoWindow();
                }
                return true;
            }
        });

        //设置在地图上单击事件
        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener()
        {
            // Closes the info window of the marker last opened through a marker tap, if there is
            // one.
            @Override
            public void onMapClick(LatLng point)
            {
                //隐藏当前显示信息窗的Marker
                if (tempMap != null && tempMap.containsKey("destlatlngmarker"))
                {
                    tempMap.get("destlatlngmarker").hideInfoWindow();
                }
            }
        });

        ivLocation.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes null because myLocation ignores its View argument.
                myLocation(null);
            }
        });

        // When not opened from a shop, this starts the road-condition activity with NEW_TASK and
        // CLEAR_TOP. The live fix is added as double extras mlat/mlng only when one exists.
        llBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(isFromShop){
                    finish();
                }else {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setClass(NaviMapActivity.this, ActivityGuangZhouLuKuang3.class);
                    if(mLocation!=null) {
                        intent.putExtra("mlat", mLocation.getLatitude());
                        intent.putExtra("mlng", mLocation.getLongitude());
                    }
                    startActivity(intent);
                }
            }
        });

        // Builds a new full-screen popup on every tap; its NaviMore callback leads to
        // startVerticalNavi.
        llNaviRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                morePopupWindow = new MorePopupWindow(NaviMapActivity.this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                morePopupWindow.setBackgroundDrawable(new BitmapDrawable());
                morePopupWindow.setOutsideTouchable(true);
                // 设置PopupWindow显示在中间
                morePopupWindow.showAtLocation((View) findViewById(R.id.cityinfo_map_mvMap), Gravity.CENTER, 0, 0);
                morePopupWindow.update();
                // 设置更多菜单的回调
                morePopupWindow.setNaviMoreListener(NaviMapActivity.this);
            }
        });

        // A null naviOverlay means no search has drawn a route yet, so only a spoken hint is
        // given. Otherwise startNavi lets later fixes reach the engine, the camera zooms to level
        // 19 at startLatLng, and with preTime "25分钟" the prompt ends "大约需要25分钟".
        llStartNavi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (naviOverlay == null) {
                    textToSpeech("请先规划导航路径");
                    return;
                }
                startNavi = true;
                checkGpsState();
                naviOverlay.setCompassMode(true);
                CameraUpdate cameraupdate = CameraUpdateFactory.newLatLngZoom(startLatLng,19);
                tencentMap.animateCamera(cameraupdate);
                textToSpeech("导航开始，全程"+preDistance+"，大约需要"+preTime);
                tvOverNavi.setVisibility(View.VISIBLE);
                llRouteSelect.setVisibility(View.GONE);
                rlNaviBottom.setVisibility(View.INVISIBLE);
                naviManager.startNavi();
            }
        });

        // Highlights card one, greys the others, and hands route 0 to the engine and overlay;
        // preDistance is only replaced when the route has distance text.
        llNaviSelectFirst.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GradientDrawable myGrid1 = (GradientDrawable) llNaviSelectFirst.getBackground();
                myGrid1.setColor(getResources().getColor(R.color.hollo_blue));
                tvNaviSelectFirstDistance.setTextColor(getResources().getColor(R.color.dark_blue));
                tvNaviSelectFirstTime.setTextColor(getResources().getColor(R.color.dark_blue));
                tvNaviSelectFirstFee.setTextColor(getResources().getColor(R.color.dark_blue));

                GradientDrawable myGrid2 = (GradientDrawable) llNaviSelectSecond.getBackground();
                myGrid2.setColor(getResources().getColor(R.color.white));
                tvNaviSelectSecDistance.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectSecTime.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectSecFee.setTextColor(getResources().getColor(R.color.text_gray));

                GradientDrawable myGrid3 = (GradientDrawable) llNaviSelectThird.getBackground();
                myGrid3.setColor(getResources().getColor(R.color.white));
                tvNaviSelectThirdDistance.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectThirdTime.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectThirdFee.setTextColor(getResources().getColor(R.color.text_gray));

                if (listRoutes != null && listRoutes.size() != 0)
                {
                    route = listRoutes.get(0);
                    if (route != null)
                    {
                        if(route.getDistanceInfo()!=null) {
                            preDistance = route.getDistanceInfo();
                        }

                        String time = route.getTime()+"分钟";

                        preTime = time;

                        if (naviOverlay == null) {//初始化NavigationOverlay
                            naviOverlay = new NavigationOverlay();
                            naviOverlay.setNaviManager(naviManager);
                        }

                        naviManager.setRoute(route);//为NavigationManager对象设置规划得到的NaviRoute数据
                        naviManager.setNaviCallback(navicallback);
                        naviOverlay.addToMap(tencentMap);
                        naviOverlay.populate(NaviMapActivity.this);
                        naviOverlay.zoomToNaviRoute();
                    }
                }
            }
        });

        // Same steps as the first card for index 1; the route only changes when listRoutes has at
        // least two entries.
        llNaviSelectSecond.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GradientDrawable myGrid1 = (GradientDrawable) llNaviSelectFirst.getBackground();
                myGrid1.setColor(getResources().getColor(R.color.white));
                tvNaviSelectFirstDistance.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectFirstTime.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectFirstFee.setTextColor(getResources().getColor(R.color.text_gray));

                GradientDrawable myGrid2 = (GradientDrawable) llNaviSelectSecond.getBackground();
                myGrid2.setColor(getResources().getColor(R.color.hollo_blue));
                tvNaviSelectSecDistance.setTextColor(getResources().getColor(R.color.dark_blue));
                tvNaviSelectSecTime.setTextColor(getResources().getColor(R.color.dark_blue));
                tvNaviSelectSecFee.setTextColor(getResources().getColor(R.color.dark_blue));

                GradientDrawable myGrid3 = (GradientDrawable) llNaviSelectThird.getBackground();
                myGrid3.setColor(getResources().getColor(R.color.white));
                tvNaviSelectThirdDistance.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectThirdTime.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectThirdFee.setTextColor(getResources().getColor(R.color.text_gray));

                if(listRoutes.size() >=2) {

                    route = listRoutes.get(1);
                    if (route != null) {
                        if (naviOverlay == null) {//初始化NavigationOverlay
                            naviOverlay = new NavigationOverlay();
                            naviOverlay.setNaviManager(naviManager);
                        }

                        if(route.getDistanceInfo()!=null) {
                            preDistance = route.getDistanceInfo();
                        }

                        String time = route.getTime()+"分钟";

                        preTime = time;

                        naviManager.setRoute(route);//为NavigationManager对象设置规划得到的NaviRoute数据
                        naviManager.setNaviCallback(navicallback);
                        naviOverlay.addToMap(tencentMap);
                        naviOverlay.populate(NaviMapActivity.this);
                        naviOverlay.zoomToNaviRoute();

                    }
                }
            }
        });

        // Same steps for index 2, which needs at least three routes. Compass mode is switched on
        // here only when this handler creates the overlay.
        llNaviSelectThird.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                GradientDrawable myGrid1 = (GradientDrawable) llNaviSelectFirst.getBackground();
                myGrid1.setColor(getResources().getColor(R.color.white));
                tvNaviSelectFirstDistance.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectFirstTime.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectFirstFee.setTextColor(getResources().getColor(R.color.text_gray));

                GradientDrawable myGrid2 = (GradientDrawable) llNaviSelectSecond.getBackground();
                myGrid2.setColor(getResources().getColor(R.color.white));
                tvNaviSelectSecDistance.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectSecTime.setTextColor(getResources().getColor(R.color.text_gray));
                tvNaviSelectSecFee.setTextColor(getResources().getColor(R.color.text_gray));

                GradientDrawable myGrid3 = (GradientDrawable) llNaviSelectThird.getBackground();
                myGrid3.setColor(getResources().getColor(R.color.hollo_blue));
                tvNaviSelectThirdDistance.setTextColor(getResources().getColor(R.color.dark_blue));
                tvNaviSelectThirdTime.setTextColor(getResources().getColor(R.color.dark_blue));
                tvNaviSelectThirdFee.setTextColor(getResources().getColor(R.color.dark_blue));

                if (listRoutes.size()>=3) {

                    route = listRoutes.get(2);

                    if (route != null) {
                        if(route.getDistanceInfo()!=null) {
                            preDistance = route.getDistanceInfo();
                        }

                        String time = route.getTime()+"分钟";

                        preTime = time;

                        if (naviOverlay == null) {//初始化NavigationOverlay
                            naviOverlay = new NavigationOverlay();
                            naviOverlay.setNaviManager(naviManager);
                            naviOverlay.setCompassMode(true);
                        }

                        naviManager.setRoute(route);//为NavigationManager对象设置规划得到的NaviRoute数据
                        naviManager.setNaviCallback(navicallback);
                        naviOverlay.addToMap(tencentMap);
                        naviOverlay.populate(NaviMapActivity.this);
                        naviOverlay.zoomToNaviRoute();
                    }
                }
            }
        });
    }

    /**
     * 定位到我的位置
     *
     */
    public void myLocation(View view)
    {

        // Does nothing before the first live fix. Otherwise it replaces the single location marker
        // and animates the camera to zoom 15 on the fix.
        if (mLocation != null)
        {
            if(mylocationMap.containsKey("mylocation")){
                mylocationMap.get("mylocation").remove();
            }
            MarkerOptions options = new MarkerOptions();
            options.position(locationToLatLng(mLocation));
            options.draggable(false);
            options.infoWindowEnable(false);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.location_marker_red);
            options.icon(bitmap);
            Marker mylocationMarker = tencentMap.addMarker(options);

            mylocationMap.put("mylocation",mylocationMarker);

            //以动画方式移动到当前位置并设置缩放比例
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(locationToLatLng(mLocation), 15);
            tencentMap.animateCamera(cameraUpdate);
        }
    }

    /**
     * 经纬度转化
     *
     * @param location
     * @return
     */
    private LatLng locationToLatLng(TencentLocation location)
    {
        // Copies only latitude and longitude from the fix; accuracy, bearing and speed are
        // dropped.
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Fixes with a nonzero error are ignored. While navigating, each accepted fix also updates
     * angle, so a later replan searches with the current bearing.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason)
    {
        if (location != null && error == 0)
        {
            mLocation = location;

            if(naviManager != null && startNavi == true) {
                angle = location.getBearing();

                GpsLocation locInfo = new GpsLocation();
                locInfo.latitude = location.getLatitude();
                locInfo.longitude = location.getLongitude();
                locInfo.accuracy = (int)location.getAccuracy();
                locInfo.direction = location.getBearing();
                locInfo.velocity = location.getSpeed();
                locInfo.time =(int) location.getTime();
                naviManager.setGpsPoint(locInfo);
            }

        }

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc)
    {

    }

    /**
     * Called from both onStart and onResume, so a request is registered on each of those calls,
     * using an interval of 200.
     */
    private void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(0);
        request.setInterval(200);
        mLocationManager.requestLocationUpdates(request, this);
    }

    /**
     * Called only from onDestroy; onPause and onStop leave location updates registered.
     */
    private void stopLocation() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    protected void onPause() {
        mRequestQueue.cancelAll(this);

        super.onPause();

    }

    @Override
    protected void onResume()
    {
        startLocation();
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        startLocation();
        super.onStart();
    }

    /**
     * onStop destroyed the synthesizer, so a new one is created and configured before the activity
     * becomes visible again.
     */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        setParam();
    }

    /**
     * Stops speech, destroys the synthesizer and stops simulated guidance; live fixes keep
     * arriving because location updates are not removed here.
     */
    @Override
    protected void onStop()
    {
        mRequestQueue.cancelAll(this);
        mTts.stopSpeaking();
        mTts.destroy();
        naviManager.stopSimulateNavi();

        super.onStop();
    }

    /**
     * Releases location updates, speech, the engine and the overlay. exitNavi runs before
     * naviManager is set to null because it still calls into it.
     */
    @Override
    protected void onDestroy()
    {
        stopLocation();
        mRequestQueue.cancelAll(this);
        naviManager.stopSimulateNavi();
        mTts.stopSpeaking();
        mTts.destroy();
        exitNavi();
        if (naviManager != null)
        {
            naviManager = null;
        }
        if (naviOverlay != null)
        {
            naviOverlay.removeFromMap();
        }

        super.onDestroy();
    }

    /**
     * The back key opens a confirmation popup whose leave() callback ends the screen. The method
     * returns false for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            //返回键弹出退出导航确认窗口
            LeaveNaviPopupWindow pop = new LeaveNaviPopupWindow(this, LayoutParams.MATCH_PARENT,  LayoutParams.MATCH_PARENT);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(false);
            // 设置popwindow显示在中间
            pop.showAtLocation((View) findViewById(R.id.rl_navi_root), Gravity.CENTER, 0, 0);

            pop.update();
            pop.setLeaveNaviListener(this);
        }
        return false;
    }

    /**
     * Replans only when a live fix exists. The start point becomes the current fix and the heading
     * is the last bearing, or 0 while angle is unset.
     */
    private void setOffRouteNaviOverlay()
    {
        if (mLocation != null){
            // The route search blocks, so it runs off the main thread. The result goes back
            // through mHandler so overlay and engine calls run on the main thread. If the search
            // throws, message 168 is sent with no routes.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try {
                        if (mLocation != null) {
                            startLatLng = new LatLng(mLocation.getLatitude(), mLocation.getLongitude());
                        }
                        //根据起点、终点、车头方向等参数搜索线路列表
                        listRoutes = naviManager.searchDriveRoute(
                                NaviMapActivity.this,                    // 应用程序的Context
                                startLatLng,              //设置起点
                                destLatLng,             // 设置终点
                                angle == Double.MIN_VALUE ? 0f : (float) angle,        // 车头方向
                                false,
                                true,
                                true,
                                false);
                        Message msg = new Message();
                        msg.what = 168;

                        msg.obj = listRoutes;

                        mHandler.sendMessage(msg);

                    } catch (Exception e)
                    {
                        listRoutes = null;
                        e.printStackTrace();
                        mHandler.sendEmptyMessage(168);
                    }
                }
            }).start();
        }
    }

    /**
     * Configures online synthesis with the voice held in voicer; each call applies these values to
     * the current mTts instance.
     */
    private void setParam()
    {
        mTts.setParameter("engine_type", "cloud");
        // 设置在线合成发音人
        mTts.setParameter("voice_name", voicer);
        //设置合成语速
        mTts.setParameter("speed", "50");
        //设置合成音调
        mTts.setParameter("pitch", "50");
        //设置合成音量
        mTts.setParameter("volume", "50");
        //设置播放器音频流类型
        mTts.setParameter("stream_type", "3");
    }

    /**
     * Posts the toast to the main thread, so showTip can be called from any thread.
     */
    private void showTip(final String str)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(NaviMapActivity.this, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 语音合成初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener()
    {
        @Override
        public void onInit(int code)
        {

            // A code of 0 means the synthesizer is ready; any other code is shown in a toast, for
            // example a code of 21001 is shown as "初始化语音合成失败21001".
            if (code != 0)
            {
                showTip("初始化语音合成失败" + code);
            }
        }


    };

    /**
     * Every callback is empty; the listener is passed only because startSpeaking requires one.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener()
    {
        @Override
        public void onSpeakBegin()
        {

        }

        @Override
        public void onSpeakPaused()
        {

        }

        @Override
        public void onSpeakResumed()
        {

        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos)
        {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info)
        {

        }

        @Override
        public void onCompleted(SpeechError error)
        {

        }


        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj)
        {

        }
    };

    /**
     * Called from MorePopupWindow to start a simulated run along the current route. Unlike the
     * start button it leaves startNavi false, so live fixes are not passed to the engine, and it
     * does not zoom the camera.
     */
    @Override
    public void startVerticalNavi()
    {
        if (naviOverlay != null) {
            checkGpsState();
            tvOverNavi.setVisibility(View.VISIBLE);
            textToSpeech("导航开始，全程"+preDistance+"，大约需要"+preTime);
            llRouteSelect.setVisibility(View.GONE);
            rlNaviBottom.setVisibility(View.INVISIBLE);
            naviOverlay.setCompassMode(true);
            naviManager.simulateNavi();
        } else {
            textToSpeech("请先规划导航路径");
        }
    }

    /**
     * The background step only builds the request URL and adds a Volley request to the queue. The
     * reply is parsed in the listener and failures are ignored, so no marker is added when the
     * request or parsing fails.
     */
    private void getAddressByPoint(final LatLng point) {
        try {
            AsyncTask<LatLng, Object, LatLng> routeTask = new AsyncTask<LatLng, Object, LatLng>()
            {
                @Override
                protected LatLng doInBackground(LatLng... params)
                {
                    try {
                        StringBuffer sb = new StringBuffer();
                        String url = "http://apis.map.qq.com/ws/geocoder/v1/";
                        // The location parameter is "lat,lng" URL-encoded, so (23.1, 113.3) is
                        // sent as "23.1%2C113.3".
                        String urlString = sb.append(url).append("?location=")
                                .append(URLEncoder.encode(point.latitude + "," + point.longitude, "utf-8"))
                                .append("&key=").append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8"))
                                .append("&coord_type=5&get_poi=1").toString();

                        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, urlString, (JSONObject) null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                String result = response.toString();

                                try {
                                    JSONObject json = new JSONObject(result);

                                    // The title comes from result.address and the snippet from
                                    // result.formatted_addresses.recommend; if either key is
                                    // missing, getString throws and no marker is added.
                                    String title = json.getJSONObject("result").getString("address");
                                    String snippetString = json.getJSONObject("result").getJSONObject("formatted_addresses").getString("recommend");

                                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.newlocation);
                                    MarkerOptions markerOptions = new MarkerOptions();
                                    // The marker is placed at the destLatLng field rather than at
                                    // point; the only caller passes destLatLng, so both hold the
                                    // same value.
                                    markerOptions.position(destLatLng);
                                    markerOptions.icon(bitmap);
                                    markerOptions.title(title);
                                    markerOptions.snippet(snippetString);
                                    markerOptions.draggable(false);
                                    markerOptions.infoWindowEnable(true);
                                    tencentMap.addMarker(markerOptions);

                                } catch (Exception e) {
                                    e.printStackTrace();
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
                    return point;
                }

                @Override
                protected void onPostExecute(LatLng result)
                {
                    super.onPostExecute(result);
                }
            };
            routeTask.execute(point);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks only the GPS provider. When it is off, a settings popup is shown, and the caller goes
     * on starting guidance anyway.
     */
    public void checkGpsState(){
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!gps) {
            //GPS未开启时弹出设置窗口
            GpsSetPopupWindow gpw = new GpsSetPopupWindow(NaviMapActivity.this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            gpw.setBackgroundDrawable(new BitmapDrawable());
            gpw.setOutsideTouchable(true);
            gpw.showAtLocation((View) findViewById(R.id.cityinfo_map_mvMap), Gravity.CENTER, 0, 0);
            gpw.update();
        }
    }

    /**
     * Called when the back-key popup confirms leaving. It stops guidance and removes the overlay,
     * then calls finish and releases requests, speech and the engine through exitNavi.
     */
    @Override
    public void leave()
    {
        startNavi = false;
        naviManager.stopSimulateNavi();
        if (naviOverlay != null){
            naviOverlay.removeFromMap();
        }
        finish();
        mRequestQueue.cancelAll(this);
        mTts.stopSpeaking();
        mTts.destroy();
        exitNavi();
    }

}
