/*
 * Runs a home screen that combines a grid of shortcuts, a news list, an auto-scrolling image
 * banner, a weather panel and a car brand logo. The news list and the banner both query the same
 * SOAP notice service on AsyncTask threads and parse the results on the main thread into
 * CarInfoTitle lists. The weather callback hands its result to a static Handler, which binds it to
 * views. A Timer sends ticks to a second Handler that advances the ViewPager. That Handler shares
 * currentPage with the page-change listener, and the viewsList and icons lists must stay aligned
 * by index.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import cn.velnorex.mobile.view.CarBehavior;
import cn.velnorex.mobile.view.CarStatus;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.chinaMobile.MobileAgent;
import com.zenrivia.carcalculator.CarCalculatorActivity;
import com.zenrivia.carmaster.launcher.LauncherActivity;
import com.zenrivia.carmaster.shop4s.Shop4sActivity;
import com.zenrivia.carmaster.shop4s.Shop4sDetailActivity;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;
import com.zenrivia.carservice.CarServiceMainActivity;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.util.CharacterParser;
import com.zenrivia.carservice.config.UserEventGab;
import com.zenrivia.carservice.information.InformationMainActivity;
import com.zenrivia.carservice.peccancy.PeccancyQueryActivity;
import com.zenrivia.carservice.revenue.RevenueMainActivity;
import com.zenrivia.framework.useraction.UserActionUtil;
import com.lidroid.xutils.BitmapUtils;
import com.talvirio.android.hightway.adapter.MyPagerAdapter;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.CarmanagerInfoListAdapter;
import com.talvirio.android.yuexingzhe2.model.CarInfoTitle;
import com.talvirio.android.yuexingzhe2.model.ModelOBDCarinfo;
import com.talvirio.android.yuexingzhe2.model.ModelWeatherInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.other.util.ImageDownloader;
import com.talvirio.android.yuexingzhe2.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.UtilLogon;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.vip.UserLoginActivity;
import com.talvirio.cityinfo.activity.navi.lkdy.LocationUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

/**
 * Gets the bottom navigation bar from BottomBaseActivity, including outResourceChangeColor and the
 * lay_use_manager_car view used in onCreate.
 */
public class ActivityHomeODB extends BottomBaseActivity implements View.OnClickListener {
    public static final String TAG = "ActivityHomeODB";
    /**
     * Base URL that getShop4SImage prefixes to the logo path taken from the store SOAP reply.
     */
    public static final String HOMEPAGE_LOGO = "http://portal.example/B2B2CBS/";
    protected static final int ISBINDOBD = 5;
    protected static final int GET_USERINFO_SUCCESS = 4;
    /**
     * Value of Message.what that the weather callback posts and ActivityHomeODBHandler dispatches
     * to bindWeatherData.
     */
    public static final int LOAD_WEATHER_INFO_SUCCESS = 1;
    /** 品牌logo ImageView */
    private ImageView im_brandlogo;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private ArrayList<View> viewsList = new ArrayList<View>();
    /**
     * Static, and reassigned to the newest instance in every onCreate, so it refers to the last
     * created home screen.
     */
    private static Context mContext;
    private List<View> icons = new ArrayList<View>();
    /**
     * Static and recreated in each onCreate; any image that fails to load falls back to
     * index_logo_unregistered.
     */
    private static BitmapUtils bitmapUtils = null;
    private RequestQueue mRequestQueue;
    private ModelOBDCarinfo carinfo;
    private LinearLayout ll_icon;
    /**
     * Index of the banner page the timer shows next; both the timer Handler and
     * PageChangeListener.onPageSelected write it.
     */
    private int currentPage = 0;// 当前页
    // 上次按返回键的时间
    private long currentTime;
    private String serviceTime = "";
    /**
     * Backing list of carInfoAdapter; getZxlbInfo refills it, and the list click handler indexes
     * into it by position.
     */
    private List<CarInfoTitle> carinfoList = new ArrayList<CarInfoTitle>();
    /**
     * Rows for the shortcut grid, each mapping "ItemImage" to a drawable id and "ItemText" to a
     * label; initItem fills it.
     */
    ArrayList<HashMap<String, Object>> meumList = new ArrayList<HashMap<String, Object>>();
    private CarmanagerInfoListAdapter carInfoAdapter;
    private ImageDownloader mDownloader;
    /**
     * Public static so the handler outlives any one instance; each onCreate replaces it with one
     * bound to the new activity.
     */
    public static ActivityHomeODBHandler mHandler;
    /**
     * Last user object read from preferences under "USER_INFO"; showCarLogo and getShop4SImage
     * both overwrite it.
     */
    private YXZUserInfo info;
    private CharacterParser characterParser;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_odb2);
        // Assigned first because the handler, BitmapUtils, Volley queue and inflater below all
        // take mContext.
        mContext = this;
        mHandler = new ActivityHomeODBHandler(this);
        mDownloader = new ImageDownloader();
        bitmapUtils = new BitmapUtils(mContext);
        // From here on, any image that BitmapUtils fails to load shows the unregistered logo.
        bitmapUtils.configDefaultLoadFailedImage(R.drawable.index_logo_unregistered);
        ll_icon = (LinearLayout) findViewById(R.id.ll_icon);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        im_brandlogo = (ImageView) findViewById(R.id.im_brandlogo);
        // Volley queue whose requests tagged with this activity are cancelled in onStop and
        // onDestroy.
        mRequestQueue = Volley.newRequestQueue(mContext);
        carinfo = new ModelOBDCarinfo();
        lvInfoList = (ListView) findViewById(R.id.lv_car_manager_info_list);
        footerView = LayoutInflater.from(mContext).inflate(R.layout.activity_home_odb2_carlife_list_footer, null);
        // The footer is added before setAdapter, which older platform versions require for
        // addFooterView to take effect.
        lvInfoList.addFooterView(footerView);
        // Starts location updates through the shared LocationUtil instance; nothing in this class
        // stops them.
        LocationUtil.getInstance(this).startLocation();
        // 获取资讯列表
        getZxlbInfo();
        // getZxlbInfo has already started, but its onPostExecute is posted to the main thread, so
        // it cannot run before onCreate returns and sets this adapter.
        carInfoAdapter = new CarmanagerInfoListAdapter(mContext, carinfoList);
        lvInfoList.setAdapter(carInfoAdapter);
        //获取更多优惠信息图片
        loadFavourableImages();
        // 显示品牌logo图片
        showCarLogo();
        //功能小图标
        GridView gridview = (GridView) findViewById(R.id.GridView);

        // Fills meumList before the SimpleAdapter is built, so the grid starts with all six rows.
        initItem();

        // Binds each row's "ItemImage" and "ItemText" values to the ItemImage and ItemText views
        // of R.layout.item, by array position.
        SimpleAdapter saItem = new SimpleAdapter(this, meumList, R.layout.item, new String[]{"ItemImage", "ItemText"}, new int[]{R.id.ItemImage, R.id.ItemText});

        gridview.setAdapter(saItem);

        gridview.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            public void onItemClick(android.widget.AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Positions follow the row order in initItem: 0 car master, 1 information, 2
                // peccancy query, 3 annual ticket and tax, 4 the "..." entry. Position 5, the
                // blank filler, falls to default and does nothing.
                switch (position) {
                    case 0: {
                        // Reports a user-action event before launching the car master screen.
                        MobileAgent.onEventRT(mContext, "", "UserAction@@83010110");
                        goToCarMaster();
                        break;
                    }
                    case 1: {
                        Intent intentCarService = new Intent(mContext, InformationMainActivity.class);
                        intentCarService.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentCarService);
                        break;
                    }
                    case 2: {
                        Intent intentIllegal = new Intent(mContext, PeccancyQueryActivity.class);
                        intentIllegal.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intentIllegal);
                        break;
                    }
                    case 3: {
                        Intent intentTax = new Intent(mContext, RevenueMainActivity.class);
                        intentTax.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Records an annual-ticket event with the value "10" before opening the
                        // tax screen.
                        UserEventGab.addNianpiao("10");
                        startActivity(intentTax);
                        break;
                    }
                    case 4: {
                        Toast toast = Toast.makeText(getApplicationContext(), "更多功能敬请期待!",
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }

        });
        // 获取天气信息
        getWeartherInfo("guangzhou");
        // Marks this screen's bottom-bar entry through the base class and disables it, so tapping
        // it again does nothing.
        outResourceChangeColor(R.id.lay_use_manager_car);
        lay_use_manager_car.setEnabled(false);


        lvInfoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ActivityHomeODB.this, ActivityZxDetail.class);
                // Position indexes carinfoList directly. The footer sits after the last entry and
                // is handled by its own click listener below.
                intent.putExtra("zxbh", carinfoList.get(position).getZxbh());
                startActivity(intent);
            }
        });

        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(ActivityHomeODB.this,ActivityZxList.class);
                // NEW_TASK together with CLEAR_TOP opens the full news list, reusing any existing
                // instance and clearing what sits above it.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(it);
            }
        });

    }

    /**
     * Only request code 11 with RESULT_OK re-reads the user and redraws the brand logo; other
     * results are ignored here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 绑定车辆登录回调切换品牌
        if (requestCode == 11 && resultCode == RESULT_OK) {
            // 显示品牌logo图片
            showCarLogo();
        }
    }




    /**
     * 绑定数据
     *
     * @param info
     */
    private void bindWeatherData(final ModelWeatherInfo info) {
        ((TextView) findViewById(R.id.tv_city)).setText(info
                .getCityName());
        ((TextView) findViewById(R.id.tv_celsius)).setText("" + info.getLowTemperatrue() + "-" + info.getHightTemperatrue()
                + "℃");
        // If the detailed state text contains the character for rain, the index shows the "not
        // suitable" text; any other state shows "suitable".
        if (info.getStateDetailed().contains("雨")) {
            ((TextView) findViewById(R.id.tv_index)).setText("不适宜");
        } else {
            ((TextView) findViewById(R.id.tv_index)).setText("适宜");
        }
        // The icon loads asynchronously; a null drawable leaves whatever the weather ImageView
        // already shows.
        mDownloader.loadDrawable(info.getImageUrl(),
                new ImageDownloader.ImageCallback() {
                    @Override
                    public void imageLoaded(Drawable imageDrawable) {

                        if (imageDrawable != null) {
                            ImageView iv_weather = (ImageView) findViewById(R.id.iv_weather);
                            iv_weather.setImageDrawable(imageDrawable);
                        }
                    }
                }, 1);
    }


    /**
     * Fetches the news list off the main thread and rebuilds carinfoList on the main thread when
     * the reply arrives.
     */
    private void getZxlbInfo(){
        // The execute arguments are forwarded unchanged as the SOAP parameters: the auth model,
        // 83, null, 1 and 4. loadFavourableImages sends the same five plus a sixth.
        new AsyncTask<Object, Object, Object>(){

            protected Object doInBackground(Object... params) {
                // Blocking SOAP call, which is why it runs in doInBackground; the returned object
                // goes straight to onPostExecute.
                Object soapInfo = UtilWebservice.getResponse(
                        "http://impl.services.biz.richinfo.cn/",
                        "http://service.example/tsp-api-jax-ws/NoticeServiceImplPort?wsdl",
                        "queryInformationList", params);
                return soapInfo;
            }

            /**
             * call :the child thread is invoker call the method :this method
             * will be invoked when the child thread complete the task
             */
            protected void onPostExecute(Object result) {
                try{

                    if (result != null) {
                        // Cleared only when a reply arrived, so a failed call (null result) keeps
                        // the previous list on screen.
                        carinfoList.clear();
                        SoapObject allInfo = (SoapObject) result;
                        // A reply without "shzxList" leaves the list empty, yet the adapter is
                        // still notified below and shows no rows.
                        if (allInfo.hasProperty("shzxList")) {
                            SoapObject scfwList =  (SoapObject)allInfo.getProperty("shzxList");
                            for (int i = 0; i < scfwList.getPropertyCount(); i++) {
                                CarInfoTitle carInfoTitle = new CarInfoTitle();
                                SoapObject allDazheDetail = (SoapObject) scfwList
                                        .getProperty(i);
                                // Each field is copied only when the item has that property, so an
                                // item with missing properties keeps the CarInfoTitle defaults for
                                // them.
                                if (allDazheDetail.hasProperty("zxbh")) {
                                    carInfoTitle.setZxbh(allDazheDetail.getPropertyAsString("zxbh"));
                                }
                                if (allDazheDetail.hasProperty("zxbt")) {
                                    carInfoTitle.setZxbt(allDazheDetail.getPropertyAsString("zxbt"));
                                }
                                if (allDazheDetail.hasProperty("zxjj")) {
                                    carInfoTitle.setZxjj(allDazheDetail.getPropertyAsString("zxjj"));
                                }
                                if (allDazheDetail.hasProperty("zxlx")) {
                                    carInfoTitle.setZxlx(allDazheDetail.getPropertyAsString("zxlx"));
                                }
                                if (allDazheDetail.hasProperty("zxtp")) {
                                    carInfoTitle.setZxtp(allDazheDetail.getPropertyAsString("zxtp"));
                                }
                                carinfoList.add(carInfoTitle);
                            }



                        }
                        // Must run on the main thread; onPostExecute satisfies that.
                        carInfoAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e){
                    // A cast or parse failure is only printed; items added before the failure stay
                    // in the list, and the adapter is not notified.
                    e.printStackTrace();
                }
            }
        }.execute(
                PubAuth.getModel(),
                Integer.valueOf(83),
                null,
                Integer.valueOf(1), Integer.valueOf(4));
    }

    /**
     * Adds one indicator dot and one banner page. The page's image comes from the store's homepage
     * logo when a store id is saved; otherwise it shows the unregistered logo. The pager and timer
     * are then rebuilt.
     */
    private void getShop4SImage() {
        info = (YXZUserInfo) UtilPreference.getObject(mContext, "USER_INFO");
        final ImageView ivDefault = new ImageView(mContext);
        ivDefault.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView ivIconDefault = new ImageView(mContext);
        ivIconDefault.setBackgroundResource(R.drawable.activity_main_new_tab_curr);
        LinearLayout.LayoutParams lpDefault = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The same 5/2/5/2 margins used for the dots in showADImageView, so all dots are spaced
        // alike.
        lpDefault.setMargins(5, 2, 5, 2);
        ll_icon.addView(ivIconDefault, lpDefault);
        icons.add(ivIconDefault);
        if (info != null) {
            if (info.getStoreId() != null) {
                // Sent only when a store id exists; the store id is the single SOAP parameter.
                UtilNetwork.getInstance().requestSoap(
                        "http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                        "http://impl.services.biz.richinfo.cn/",
                        "findAllCar4SInfo",
                        new UtilNetwork.OnReceiveSoap() {
                            @Override
                            public void onSuccess(Object response) {
                                if (response != null) {
                                    Log.i("onSuccess", response.toString());
                                    SoapObject soapInfo = (SoapObject) response;
                                    if (soapInfo.hasProperty("return")) {
                                        SoapObject returnInfo = (SoapObject) soapInfo
                                                .getProperty("return");
                                        String logoUrl = UtilSoapObjectToModel.getHomepageLogo(returnInfo);
                                        try {
                                            // BitmapUtils loads asynchronously; the catch covers
                                            // only exceptions thrown during the display call
                                            // itself.
                                            bitmapUtils.display(ivDefault, HOMEPAGE_LOGO + logoUrl);
                                        } catch (Exception e) {
                                            ivDefault.setBackgroundResource(R.drawable.index_logo_unregistered);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(String error) {
                            }
                        }, new Object[]{info.getStoreId()});
            }
        } else {
            ivDefault.setBackgroundResource(R.drawable.index_logo_unregistered);
        }
        // The page is added even while its logo is still loading, so the pager shows the page
        // right away.
        viewsList.add(ivDefault);
        initViewPager();
        setTimer();
    }



    /**
     * Requires a non-empty saved "phone_number"; without one the login screen opens. With one, the
     * saved "OBD" object decides between a bind prompt and CarStatus.
     */
    protected void goToCarCondition() {
        if (UtilPreference.getStringValue(this, "phone_number") != null
                && !"".equals(UtilPreference.getStringValue(this,
                "phone_number"))) {
            // Overwrites the carinfo field with the saved OBD record.
            carinfo = (ModelOBDCarinfo) UtilPreference.getObject(this,"OBD");
            // A missing record or an isBindOBD of 0 shows the bind prompt instead of the status
            // screen.
            if (carinfo == null || carinfo.getIsBindOBD().intValue() == 0) {
                new UtilLogon(mContext).obdPrompt(1);
            } else {
                UserActionUtil.add(mContext, "", "83", "01", "01", "13");
                Intent intent = new Intent(mContext, CarStatus.class);
                // Concatenating with "" passes the car id as a String extra under "CARID".
                intent.putExtra("CARID", carinfo.getCarId() + "");
                startActivity(intent);
            }
        } else {
            showLoginDialog();
        }
    }



    /**
     * Same login and OBD checks as goToCarCondition, but it logs action code "14" and opens
     * CarBehavior.
     */
    private void goToDrive() {
        if (UtilPreference.getStringValue(this, "phone_number") != null
                && !"".equals(UtilPreference.getStringValue(this,
                "phone_number"))) {
            carinfo = (ModelOBDCarinfo) UtilPreference.getObject(this,
                    "OBD");
            if (carinfo == null || carinfo.getIsBindOBD().intValue() == 0) {
                new UtilLogon(mContext).obdPrompt(1);
            } else {
                UserActionUtil.add(mContext, "", "83", "01", "01", "14");
                Intent intentDrive = new Intent(mContext,
                        CarBehavior.class);
                intentDrive.putExtra("CARID", carinfo.getCarId() + "");
                startActivity(intentDrive);
            }
        } else {
            showLoginDialog();
        }
    }

    /**
     * Needs only a non-empty phone number, without any OBD check, before opening the car service
     * screen.
     */
    private void goToCarService() {
        if (UtilPreference.getStringValue(this, "phone_number") != null
                && !"".equals(UtilPreference.getStringValue(this,
                "phone_number"))) {
            UserActionUtil.add(mContext, "", "83", "01", "01", "12");
            startActivity(new Intent(this, CarServiceMainActivity.class));
        } else {
            showLoginDialog();
        }
    }

    private void showLoginDialog() {
        // Starts the login activity for a result; a successful return is handled in
        // onActivityResult.
        UserLoginActivity.launchForResult(this);
    }

    private void goToCarCalculator() {
        Intent intentCalculator = new Intent(mContext, CarCalculatorActivity.class);
        intentCalculator.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentCalculator);
    }

    private void goToCarMaster() {
        Intent intentCarMaster = new Intent(mContext, LauncherActivity.class);
        intentCarMaster.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentCarMaster);
    }

    /**
     * A saved store id that is neither null nor 0 opens that store's detail page, with its phone
     * and short name when present; otherwise it opens the store list.
     */
    private void goto4sStore() {
        YXZUserInfo info = (YXZUserInfo) UtilPreference.getObject(
                mContext, "USER_INFO");
        if (info != null) {
            // A store id of 0 is treated the same as having no store.
            if (info.getStoreId() != null && info.getStoreId().intValue() != 0) {
                Car4SInfo car4sInfo = new Car4SInfo();
                car4sInfo.setId(info.getStoreId());
                if (info.getShoreTel() != null) {
                    car4sInfo.setTelephone(info.getShoreTel());
                }
                if (info.getShortName() != null) {
                    car4sInfo.setCar4ShortName(info.getShortName());
                }
                Intent intent = new Intent(mContext, Shop4sDetailActivity.class);
                intent.putExtra("car4sinfo", car4sInfo);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext,
                        Shop4sActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(mContext,
                    Shop4sActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds the six grid rows in the order the click switch in onCreate relies on.
     */
    private void initItem() {

        HashMap<String, Object> map = new HashMap<String, Object>();

        map.put("ItemImage", R.drawable.index_car_master_logo);

        map.put("ItemText", "车师傅");

        meumList.add(map);


        // A new map is needed for every row because meumList keeps references; reusing one map
        // would make all rows show the last values.
        map = new HashMap<String, Object>();

        map.put("ItemImage", R.drawable.car_service_information);

        map.put("ItemText", "车务资讯");


        meumList.add(map);

        map = new HashMap<String, Object>();

        map.put("ItemImage", R.drawable.illegal_service_logo);

        map.put("ItemText", "违章服务");

        meumList.add(map);

        map = new HashMap<String, Object>();

        map.put("ItemImage", R.drawable.ticket_of_travel_tax_logo);

        map.put("ItemText", "年票车船税");

        meumList.add(map);

        map = new HashMap<String, Object>();

        map.put("ItemImage", R.drawable.yuexingzhe_more_service_logo);

        map.put("ItemText", "...");

        meumList.add(map);

        map = new HashMap<String, Object>();

        // A blank image with empty text fills the sixth cell; clicks on it fall to the switch
        // default.
        map.put("ItemImage", R.drawable.blank_white_image);

        map.put("ItemText", "");

        meumList.add(map);

    }

    @Override
    public void onClick(View arg0) {

    }



    /**
     * obtainMessage takes a pooled Message, and mHandler delivers it on the thread that created
     * it, the main thread in onCreate.
     */
    private void sendMessage(int tag, Object o) {
        Message message = mHandler.obtainMessage();
        message.what = tag;
        message.obj = o;
        mHandler.sendMessage(message);
    }

    /**
     * Shows today's date immediately, then requests the city's weather. A reply is bound to the
     * views only when its return code is "0".
     */
    private void getWeartherInfo(String city) {
        ((TextView) findViewById(R.id.tv_date)).setText(StringUtil.StringData());

        UtilNetwork.getInstance().requestSoap(
                "http://service.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
                "http://impl.services.biz.richinfo.cn/",
                "findCityWeather",
                new UtilNetwork.OnReceiveSoap() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response != null) {
                            Log.i("onSuccess", response.toString());
                            SoapObject soapInfo = (SoapObject) response;

                            if (soapInfo != null) {
                                if (soapInfo.hasProperty("return")) {
                                    // The working object is replaced by the "return" child, which
                                    // holds both "returnInfo" and the weather fields.
                                    soapInfo = (SoapObject) soapInfo
                                            .getProperty("return");
                                    if (soapInfo.hasProperty("returnInfo")) {
                                        SoapObject soapObject = (SoapObject) soapInfo
                                                .getProperty("returnInfo");
                                        // Only return code "0" continues; any other code silently
                                        // skips the update.
                                        if ("0".equals(UtilSoapObjectToModel
                                                .getReturnInfo(soapObject)
                                                .getReturnCode())) {
                                            ModelWeatherInfo info = UtilSoapObjectToModel
                                                    .convertModelWeatherInfo(soapInfo);
                                            if (info != null) {
                                                // do update UI
                                                Log.i(TAG, info.toString());
                                                // Goes through mHandler so bindWeatherData runs on
                                                // the main thread whatever thread this callback
                                                // uses.
                                                sendMessage(
                                                        LOAD_WEATHER_INFO_SUCCESS,
                                                        info);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String error) {
                        // A failed request is only logged; the weather views keep their layout
                        // defaults.
                        Log.i("error", error.toString());
                    }
                }, new Object[]{city});
    }

    private void showCarLogo() {
        // 显示Logo图标
        if ((info = (YXZUserInfo) UtilPreference.getObject(mContext,
                "USER_INFO")) != null) {
            if (info.getBrandName() != null) {
                characterParser = CharacterParser.getInstance();
                // 品牌
                String brandName = info.getBrandName();
                // Stores the brand name in the shared session user as well.
                Session.getUser().setBrandName(brandName);
                // 品牌拼音
                String brandNamePinyin = "a" + characterParser.getSelling(brandName);
                int resId = paraStrToInt(brandNamePinyin);
                // -1 means no drawable of that name exists; the current logo is then left as it
                // is.
                if (-1 != resId) {
                    im_brandlogo.setImageResource(resId);
                    // Saves the resource id and its name in the "logo" preferences through two
                    // separate synchronous commits.
                    SharedPreferences sp = getSharedPreferences("logo", MODE_PRIVATE);
                    sp.edit()
                            .putInt("__logo_resource_id",
                                    resId).commit();
                    sp.edit()
                            .putString(
                                    "__logo_resource_name",
                                    brandNamePinyin).commit();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Re-fetches the news list on every resume, so on first launch it runs twice, once from
        // onCreate and once here.
        getZxlbInfo();
        // Redraws the list as it is now; the fresh data arrives later through onPostExecute.
        carInfoAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Cancels only queued Volley requests tagged with this activity.
        mRequestQueue.cancelAll(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mRequestQueue.cancelAll(this);
        if (timerBanner != null) {
            // Stops the banner timer thread so no more ticks are posted.
            timerBanner.cancel();
        }
        if (handlerBanner != null) {
            // Drops pending banner ticks so none reaches the pager after destruction.
            handlerBanner.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * A static class with a weak reference, so messages still queued do not keep a finished
     * activity in memory.
     */
    private static class ActivityHomeODBHandler extends Handler {
        private WeakReference<ActivityHomeODB> reference;

        public ActivityHomeODBHandler(ActivityHomeODB activity) {
            reference = new WeakReference<ActivityHomeODB>(activity);
        }

        public void handleMessage(Message msg) {
            ActivityHomeODB _this = reference.get();
            // If the activity has been collected, the message is dropped.
            if (_this == null) {
                return;
            }
            switch (msg.what) {
                case ActivityHomeODB.LOAD_WEATHER_INFO_SUCCESS:
                    ModelWeatherInfo info = (ModelWeatherInfo) msg.obj;
                    _this.bindWeatherData(info);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 将资源文件名称装换成R文件中的资源ID
     *
     * @param str 资源名称
     * @return int 资源ID的值
     */
    private int paraStrToInt(String str) {
        // Removes every "unknown" substring before the lookup, so "aunknownx" is looked up as
        // "ax".
        str = str.replaceAll("unknown", "");
        int resId = -1;
        try {
            // 获取资源ID
            Field field = R.drawable.class.getField(str);
            // The field is static, so the instance passed to getInt is not used for the value.
            resId = field.getInt(new R.drawable());
        } catch (Exception e) {
            System.out.println("加载图片资源出错 " + str);
            return resId;
        }
        return resId;
    }


    /**
     * 两秒内连按两次返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key; false lets other keys pass. The superclass is not
        // called in either case.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Starting from 0, the first press always shows the toast. A press at t followed
                // by one at t+1500 ms exits; one at t+2500 ms only shows the toast again.
                if (System.currentTimeMillis() - currentTime >= 2 * 1000) {
                    currentTime = System.currentTimeMillis();
                    Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
                    flag = true;
                } else {
                    this.finish();
                    // Ends the whole process after finishing the activity, not just this screen.
                    System.exit(0);
                }
                break;
        }
        return flag;
    }

    /**
     * 广告
     */
    private List<CarInfoTitle> adList = new ArrayList<CarInfoTitle>();
    private View footerView;
    private ListView lvInfoList;

    /**
     * Builds a new adapter over viewsList each time it is called, so pages added since the last
     * call appear.
     */
    private void initViewPager() {
        pagerAdapter = new MyPagerAdapter(mContext, viewsList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Keeps the indicator dots and currentPage in step with the page the user or the timer
     * selects.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Asks the grandparent view not to intercept touches while paging, so an enclosing
            // scroller does not take horizontal swipes.
            viewPager.getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Dot i is highlighted only when it matches the selected page, which assumes icons and
            // viewsList line up by index.
            for (int i = 0; i < icons.size(); i++) {

                if (arg0 == i) {
                    icons.get(i)
                            .setBackgroundResource(R.drawable.activity_main_new_tab_curr);
                } else {
                    icons.get(i)
                            .setBackgroundResource(R.drawable.activity_main_new_tab);
                }
            }
            // Lets the timer carry on from the page the user swiped to.
            currentPage = arg0;
        }
    }

    /**
     * 加载大图
     *
     * @param list
     */
    public void showADImageView(final List<CarInfoTitle> list) {
        // Adds one dot and one banner page for each item that has both an image path and an id.
        // Items missing either are skipped.
        try {
            for (int j = 0; j < list.size(); j++) {
                final CarInfoTitle ad = list.get(j);
                if (ad.getZxtp() == null || ad.getZxbh() == null)
                    continue;
                ImageView ivIcon = new ImageView(mContext);
                ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                // Only the dot for the first list position starts highlighted.
                if (j == 0) {
                    ivIcon.setBackgroundResource(R.drawable.activity_main_new_tab_curr);
                } else {
                    ivIcon.setBackgroundResource(R.drawable.activity_main_new_tab);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5, 2, 5, 2);
                ll_icon.addView(ivIcon, lp);
                icons.add(ivIcon);

                ImageView iv = new ImageView(mContext);
                // The item is stored as the tag so the click listener can read its id back from
                // the view.
                iv.setTag(ad);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 只对文件名部分做URL编码
                int idx = ad.getZxtp().lastIndexOf("/");
                String picName = ad.getZxtp().substring(idx + 1);
                String encodeZxtp = ad.getZxtp().substring(0, idx + 1) + URLEncoder.encode(picName, "utf-8");
                bitmapUtils.display(iv,
                        encodeZxtp);
                viewsList.add(iv);
                // The pager is rebuilt and the timer restarted after each page, so the banner is
                // usable while the loop is still running.
                initViewPager();
                setTimer();
                iv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            final CarInfoTitle carInfo = (CarInfoTitle) v.getTag();
                            Intent intent = new Intent(mContext, ActivityZxDetail.class);
                            intent.putExtra("zxbh", carInfo.getZxbh());
                            startActivity(intent);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // An exception, such as an unsupported encoding, stops the loop; pages added before it
            // remain.
            e.printStackTrace();
        }
    }

    // 自定义轮播线程
    /** 定义 Handler ,处理 TimerTask 传递过来的消息 **/
    @SuppressLint("HandlerLeak")
    private void setTimer() {
        if (timerBanner == null) {
            timerBanner = new Timer();
        }
        if (handlerBanner == null) {
            handlerBanner = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        // With three pages, ticks show 0, 1 and 2 while currentPage climbs to 3;
                        // the next tick sees 3 == size, jumps back to 0 and resets currentPage.
                        if (currentPage == viewsList.size()) {
                            viewPager.setCurrentItem(0, true);
                            currentPage = 0;
                        } else {
                            viewPager.setCurrentItem(currentPage, true);
                            currentPage++;
                        }
                    } catch (Exception e) {

                    }
                }
            };

        }

        if (timerTaskBanner == null) {
            timerTaskBanner = new TimerTask() {

                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = ID_TIMER;
                    // run executes on the Timer thread, so the tick is passed to handlerBanner to
                    // touch the pager on the main thread.
                    handlerBanner.sendMessage(msg);
                }
            };
        } else {
            // The previous task is cancelled and a new one is built, because a TimerTask cannot be
            // scheduled twice; this also leaves only one task posting ticks.
            timerTaskBanner.cancel();
            timerTaskBanner = new TimerTask() {

                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = ID_TIMER;
                    handlerBanner.sendMessage(msg);
                }
            };
        }

        // 延时3.5秒后开始执行，之后每隔3秒执行一次run方法
        timerBanner.schedule(timerTaskBanner, 3500, 3000);
    }

    /**
     * Value set on every banner tick; handlerBanner does not check it.
     */
    private static final int ID_TIMER = 129;
    private TimerTask timerTaskBanner;
    private Timer timerBanner;
    private Handler handlerBanner;

    /**
     * Clears the dots, pages and their views before re-querying, so a reload does not duplicate
     * banner pages.
     */
    void loadFavourableImages() {
        icons.clear();
        viewsList.clear();
        ll_icon.removeAllViews();
        // Removes the pager's child views as well; the adapter is replaced once new pages arrive.
        viewPager.removeAllViews();
        new AsyncTask<Object, Object, Object>() {

            protected Object doInBackground(Object... params) {
                Object soapInfo = UtilWebservice.getResponse(
                        "http://impl.services.biz.richinfo.cn/",
                        "http://service.example/tsp-api-jax-ws/NoticeServiceImplPort?wsdl",
                        "queryInformationList", params);
                return soapInfo;
            }

            /**
             * call :the child thread is invoker call the method :this method
             * will be invoked when the child thread complete the task
             */
            protected void onPostExecute(Object result) {
                try {
                    if (result != null) {
                        // Reset only on a non-null reply, like carinfoList in getZxlbInfo.
                        adList.clear();
                        SoapObject allInfo = (SoapObject) result;
                        if (allInfo.hasProperty("shzxList")) {
                            SoapObject scfwList = (SoapObject) allInfo.getProperty("shzxList");
                            for (int i = 0; i < scfwList.getPropertyCount(); i++) {
                                CarInfoTitle carInfoTitle = new CarInfoTitle();
                                SoapObject allDazheDetail = (SoapObject) scfwList
                                        .getProperty(i);
                                if (allDazheDetail.hasProperty("zxbh")) {
                                    carInfoTitle.setZxbh(allDazheDetail.getPropertyAsString("zxbh"));
                                }
                                if (allDazheDetail.hasProperty("zxbt")) {
                                    carInfoTitle.setZxbt(allDazheDetail.getPropertyAsString("zxbt"));
                                }
                                if (allDazheDetail.hasProperty("zxjj")) {
                                    carInfoTitle.setZxjj(allDazheDetail.getPropertyAsString("zxjj"));
                                }
                                if (allDazheDetail.hasProperty("zxlx")) {
                                    carInfoTitle.setZxlx(allDazheDetail.getPropertyAsString("zxlx"));
                                }
                                if (allDazheDetail.hasProperty("zxtp")) {
                                    carInfoTitle.setZxtp(allDazheDetail.getPropertyAsString("zxtp"));
                                }
                                adList.add(carInfoTitle);
                            }
                            // Called only when the reply has "shzxList"; otherwise the banner
                            // stays empty after the clearing above.
                            showADImageView(adList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute(
                PubAuth.getModel(),
                Integer.valueOf(83),
                null,
                Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(99));
    }
}
