/*
 * Shows a list of nearby companies of one category, or of search results, around the device's
 * current location, and loads more of them as the user scrolls. onCreate checks the network and
 * starts progressThread, whose worker thread runs loadCompanyInfo. That method reads the intent,
 * posts a title message to mHandler and fetches the first 10 results. mHandler then copies results
 * into the displayed list and computes a distance for each. Scrolling idle onto the footer row
 * runs loadMoreInfoThread, which fetches a larger count. The handler appends only the entries past
 * itemNumber, so the fetched list, the shown list, the distance list and that cursor must change
 * together.
 */
package com.talvirio.cityinfo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.chinaMobile.MobileAgent;
import com.talvirio.android.other.adapter.AdapterAmbitusCompanyInfo;
import com.talvirio.android.other.business.ManagerCompanyInfo;
import com.talvirio.android.other.location.BaiduLocation;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.cityinfo.R;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityAmbitusCompanyInfo extends Activity {

    private ListView companyInfoListView;
    private RelativeLayout emptyRelativeLayout;
    private TextView titleView;
    private ImageView map;

    private View footerView;
    private ProgressBar footerViewprogress;
    private TextView footerViewText;

    /**
     * Latest full result from ManagerCompanyInfo; each fetch replaces it with a new list starting
     * from the first result, so it is always a superset of the rows shown.
     */
    private List<ModelCompanyInfo> companyInfoList;
    private Message message;
    private ProgressDialog progress;

    private String longitude;
    private String latitude;
    private Integer distance;
    private String companyDistance;
    /**
     * Formatted distances kept index-aligned with companyInfoList, not with the shown rows; the
     * map screen and the detail screen receive both lists.
     */
    private List<String> companyDistanceList;

    /**
     * Size of the first request; loadMoreInfoThread uses addmoreitem instead.
     */
    private int maxVisibleItemCount = 10;
    /**
     * Last visible list position as reported by onScroll, including the footer row when it is
     * attached.
     */
    private int visibleLastIndex = 0;

    /**
     * Rows handed to the adapter; only ever appended to, with itemNumber marking how far into
     * companyInfoList they reach.
     */
    private List<ModelCompanyInfo> addMoreCompanyInfoList = new ArrayList<ModelCompanyInfo>();
    private AdapterAmbitusCompanyInfo adapterAmbitusCompanyInfo;
    /**
     * Codes 0 and 1 come from the worker threads, while the title codes lie from 0x10 upward, so
     * the two groups never share a switch case in mHandler.
     */
    private final int DISMISS_PROGRESSDIALOG = 0;
    private final int LOAD_MORE_INFO = 1;
    private final int AMBITUS_DEIT_TITLE = 0X10;
    private final int AMBITUS_SCENERY_TITLE = 0x11;
    private final int AMBITUS_HOTEL_TITLE = 0X12;
    private final int AMBITUS_SHOPPING_TITLE = 0X13;
    private final int AMBITUS_AMUSEMENT_TITLE = 0X14;
    private final int AMBITUS_PARKING_LOT_TITLE = 0X15;
    private final int AMBITUS_GAS_STATION_TITLE = 0X16;
    private final int AMBITUS_SERVICE_AREA_TITLE = 0X17;
    private final int AMBITUS_CAR_SERVICE_TITLE = 0X18;
    private final int AMBITUS_4S_SHOP_TITLE = 0X19;
    private final int AMBITUS_CAR_COSMETOLOGY_TITLE = 0X20;
    private final int AMBITUS_GOLF_TITLE = 0X21;
    private final int AMBITUS_SEARCH_TITLE = 0X22;
    /**
     * Stays null for a search, so the manager receives a null category and a search text instead.
     */
    private Integer companyInfoType = null;
    /**
     * Never changed, so every request, including load-more requests, asks for page 0 with a larger
     * count rather than for the next page.
     */
    private int pageCode = 0;
    private String searchContent;
    /**
     * Count requested by the next load-more fetch; it grows by 10 per load and stops growing once
     * it equals 1800.
     */
    int addmoreitem = 10;
    /**
     * Index of the next entry in companyInfoList to copy into addMoreCompanyInfoList.
     */
    int itemNumber = 0;
    /**
     * Set before a load-more thread starts and cleared when its result is handled, so repeated
     * idle scrolls on the footer do not start overlapping fetches.
     */
    private boolean loadingMore = false;

    /**
     * Wires the header buttons and starts the first load only when a network is available;
     * otherwise it shows a toast and finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ambitus_list_shiqu_lib);
        // 将当前Activity添加到Activity控制器中
        MyActivityManager.getInstance().addActivity(this);

        companyDistanceList = new ArrayList<String>();

        map = (ImageView) findViewById(R.id.map);
        // Opens the map screen with the full fetched list and its distances, not just the rows
        // shown so far.
        map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityAmbitusCompanyInfo.this, ActivityGuangZhouLuKuang2.class);
                intent.putExtra("companyInfoList", (Serializable) companyInfoList);
                intent.putExtra("companyDistanceList", (Serializable) companyDistanceList);
                intent.putExtra("position", "1");
                intent.putExtra("gone", true);

                startActivity(intent);
            }
        });
        ImageView ivBack = (ImageView) findViewById(R.id.tvHeaderBack);
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The footer is inflated without a parent so it can be attached with addFooterView once
        // the first result has 10 or more entries.
        companyInfoListView = (ListView) findViewById(R.id.activity_ambitus_list);
        emptyRelativeLayout = (RelativeLayout) findViewById(R.id.activity_ambitus_list_empty);
        // 加载listview的页脚
        footerView = LayoutInflater.from(this).inflate(R.layout.ambitus_companyinfo_footer_shiqu_lib, null);

        // 检查网络是否可用
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A missing active network and an unavailable one are treated alike; finish() does not
        // stop onCreate, but the load and scroll listener are skipped.
        if (info == null || !info.isAvailable()) {
            Toast.makeText(ActivityAmbitusCompanyInfo.this, "无法连接网络，请检查网络状态", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            progressThread();
            // Attached only when loading starts, so the load-more path can never run on a screen
            // that is finishing.
            companyInfoListView.setOnScrollListener(new onListViewScrollListener());
        }
    }

    /**
     * 加载公司信息数据
     */
    public void loadCompanyInfo() {

        // Runs on the worker thread from progressThread, so the title is not set here but posted
        // to mHandler, which runs on the main thread.
        titleView = (TextView) findViewById(R.id.tv_header);

        Intent intent = getIntent();
        String StringValue = intent.getStringExtra("activityname");
        // Read under the key "ditance"; when that extra is absent the radius passed to the manager
        // is 3.
        distance = intent.getIntExtra("ditance", 3);

        // Takes whatever location the BaiduLocation singleton holds at this moment; the handler
        // reads it again later to compute distances.
        BDLocation location = BaiduLocation.getInstance(ActivityAmbitusCompanyInfo.this).getLocation();

        longitude = String.valueOf(location.getLongitude());
        latitude = String.valueOf(location.getLatitude());

        Log.e("longitude-经度", longitude);
        Log.e("latitude-纬度", latitude);

        // A local Message, separate from the shared message field that the threads use for their
        // result codes.
        Message message = new Message();
        // Each known activityname picks both a title code and a category code; only AMBITUS_SEARCH
        // reads searchContent and leaves companyInfoType null.
        if (StringValue.equals("AMBITUS_DEIT")) {

            message.what = AMBITUS_DEIT_TITLE;
            companyInfoType = 20;
        } else if (StringValue.equals("AMBITUS_SCENERY")) {

            message.what = AMBITUS_SCENERY_TITLE;
            companyInfoType = 630;
        } else if (StringValue.equals("AMBITUS_HOTEL")) {

            message.what = AMBITUS_HOTEL_TITLE;
            companyInfoType = 40;
        } else if (StringValue.equals("AMBITUS_SHOPPING")) {

            message.what = AMBITUS_SHOPPING_TITLE;
            companyInfoType = 600;
        } else if (StringValue.equals("AMBITUS_AMUSEMENT")) {

            message.what = AMBITUS_AMUSEMENT_TITLE;
            companyInfoType = 607;
        } else if (StringValue.equals("AMBITUS_GOLF")) {

            message.what = AMBITUS_GOLF_TITLE;
            companyInfoType = 103;
        } else if (StringValue.equals("AMBITUS_PARKING_LOT")) {

            message.what = AMBITUS_PARKING_LOT_TITLE;
            companyInfoType = 500;
        } else if (StringValue.equals("AMBITUS_SERVICE_AREA")) {

            message.what = AMBITUS_SERVICE_AREA_TITLE;
            companyInfoType = 107;
        } else if (StringValue.equals("AMBITUS_GAS_STATION")) {

            message.what = AMBITUS_GAS_STATION_TITLE;
            companyInfoType = 108;
        } else if (StringValue.equals("AMBITUS_4S_SHOP")) {

            message.what = AMBITUS_4S_SHOP_TITLE;
            companyInfoType = 105;
        } else if (StringValue.equals("AMBITUS_CAR_COSMETOLOGY")) {

            message.what = AMBITUS_CAR_COSMETOLOGY_TITLE;
            companyInfoType = 102;
        } else if (StringValue.equals("AMBITUS_CAR_SERVICE")) {

            message.what = AMBITUS_CAR_SERVICE_TITLE;
            companyInfoType = 109;
        } else if (StringValue.equals("AMBITUS_SEARCH")) {

            message.what = AMBITUS_SEARCH_TITLE;
            searchContent = intent.getStringExtra("searchContent");
        }
        mHandler.sendMessage(message);
        Log.e("searchContent", searchContent == null ? "空" : searchContent);
        Log.e("companyInfoType", String.valueOf(companyInfoType));
        Log.e("distance", String.valueOf(distance));

        // Blocking fetch of at most maxVisibleItemCount results; progressThread posts
        // DISMISS_PROGRESSDIALOG only after this returns.
        companyInfoList = ManagerCompanyInfo.getCompanyInfo("searchNearByComp", searchContent, companyInfoType, longitude, latitude, distance, maxVisibleItemCount, pageCode);

    }

    /**
     * Opens the detail screen for a tapped row, passing the full list, the distances and the row
     * position as a string.
     */
    public class OnAmbitusItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(ActivityAmbitusCompanyInfo.this, ActivityAmbitusCompanyInfoDetailed.class);
            Bundle mBundle = new Bundle();
            // Positions equal to or beyond the shown row count belong to the footer, so tapping
            // the footer does nothing.
            if (position < addMoreCompanyInfoList.size() && companyInfoList.get(position) != null) {
                Log.e("companyInfoList.get(position)", companyInfoList.get(position).toString());
                mBundle.putSerializable("companyinfo", (Serializable) companyInfoList.get(position));
                intent.putExtras(mBundle);
                intent.putExtra("mapTag", 1);
                intent.putExtra("title", titleView.getText().toString());
                intent.putExtra("companyInfoList", (Serializable) companyInfoList);
                intent.putExtra("companyDistanceList", (Serializable) companyDistanceList);
                intent.putExtra("detailposition", "" + position);
                intent.putExtra("location", true);
                startActivity(intent);
            }
        }
    }

    /**
     * 监听listview的滚动
     */
    public class onListViewScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: first visible 5 and 6 visible rows give 10.
            visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            // The adapter count excludes the footer, so visibleLastIndex equals it only when the
            // footer row is the last one visible; without a footer this test is never true.
            int lastIndex = adapterAmbitusCompanyInfo.getCount();
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
                // A fetch that returned at least as many entries as were requested may have more
                // behind it; a shorter result means the end has been reached.
                if (addmoreitem <= companyInfoList.size() && !loadingMore) {

                    // 线程loading加载更多页面的信息
                    loadingMore = true;
                    loadMoreInfoThread();
                }
            }
        }
    }

    /**
     * 显示进度框并在子线程中加载数据
     */
    protected void progressThread() {
        // Shows a blocking progress dialog, then fetches on a new thread; the dialog is dismissed
        // in the DISMISS_PROGRESSDIALOG branch of mHandler.
        progress = new ProgressDialog(ActivityAmbitusCompanyInfo.this);
        progress.setMessage("正在获取数据，请稍候...");
        progress.show();

        new Thread() {

            public void run() {
                // 加载公司信息
                loadCompanyInfo();

                message = new Message();
                message.what = DISMISS_PROGRESSDIALOG;
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 在子线程中加载更多数据
     */
    protected void loadMoreInfoThread() {

        // Runs the next larger fetch off the main thread and hands the result to mHandler as
        // LOAD_MORE_INFO.
        new Thread() {
            public void run() {
                // Example: with 20 results from a 20-item request, addmoreitem goes from 20 to 30;
                // at 1800 it stays put.
                if (addmoreitem <= companyInfoList.size() && addmoreitem != 1800) {
                    addmoreitem += 10;
                }

                // Replaces companyInfoList with the first addmoreitem results, which repeats the
                // entries already shown.
                companyInfoList = ManagerCompanyInfo.getCompanyInfo("searchNearByComp", searchContent, companyInfoType, longitude, latitude, distance, addmoreitem, pageCode);

                message = new Message();
                message.what = LOAD_MORE_INFO;
                mHandler.sendMessage(message);
            }
        }.start();

    }

    //处理子线程消息
    Handler mHandler = new Handler() {
        // Runs on the main thread, applying results from the worker threads and setting the header
        // title.
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case DISMISS_PROGRESSDIALOG:
                    // An empty or null result shows the empty layout and hides the map button, and
                    // no adapter or footer is set.
                    if (companyInfoList == null || companyInfoList.size() == 0) {
                        companyInfoListView.setEmptyView(emptyRelativeLayout);
                        map.setVisibility(View.GONE);
                        progress.dismiss();
                        return;
                    }

                    // Fewer than 10 results are all shown with no footer; otherwise the first 10
                    // are shown and the footer row is attached so that scrolling onto it can
                    // trigger a load.
                    if (companyInfoList.size() < 10) {
                        while (itemNumber < companyInfoList.size()) {
                            addMoreCompanyInfoList.add(companyInfoList.get(itemNumber));
                            itemNumber++;
                        }
                    } else {
                        while (itemNumber < 10) {
                            addMoreCompanyInfoList.add(companyInfoList.get(itemNumber));
                            itemNumber++;
                        }
                        footerView.setVisibility(View.VISIBLE);
                        footerViewText = (TextView) footerView.findViewById(R.id.footerView_text);
                        footerViewText.setText(R.string.loading_data);
                        footerViewprogress = (ProgressBar) footerView.findViewById(R.id.footerViewprogressBar);
                        footerViewprogress.setVisibility(View.VISIBLE);
                        companyInfoListView.addFooterView(footerView);
                    }

                    // A distance is computed for every fetched entry, not only the shown ones, so
                    // that indexes in companyDistanceList match companyInfoList.
                    for (ModelCompanyInfo cominfo : companyInfoList) {
                        BDLocation location = BaiduLocation.getInstance(ActivityAmbitusCompanyInfo.this).getLocation();
                        companyDistance = getDistance(location.getLatitude(),
                                Double.parseDouble(cominfo.getLat()), location.getLongitude(), Double.parseDouble(cominfo.getLng()));
                        companyDistanceList.add(companyDistance);
                    }

                    // The adapter gets the shown rows and the full distance list, paired by
                    // position.
                    adapterAmbitusCompanyInfo = new AdapterAmbitusCompanyInfo(ActivityAmbitusCompanyInfo.this,
                            addMoreCompanyInfoList, companyDistanceList);
                    companyInfoListView.setAdapter(adapterAmbitusCompanyInfo);
                    companyInfoListView.setOnItemClickListener(new OnAmbitusItemClickListener());
                    // Sets the cursor to 10 for the load-more branch, which copies from this index
                    // onward.
                    itemNumber = 10;
                    progress.dismiss();

                    if (companyInfoList.size() <= 0) {
                        map.setVisibility(View.GONE);
                    }
                    break;

                case LOAD_MORE_INFO:

                    // At the 1800 limit the footer is removed, which also stops further load-more
                    // triggers.
                    if (addmoreitem == 1800) {
                        footerView.setVisibility(View.GONE);
                        companyInfoListView.removeFooterView(footerView);
                    }

                    // Copies only entries from itemNumber up to the smaller of addmoreitem and the
                    // new result size. Example: itemNumber 10, addmoreitem 20 and 20 results copy
                    // indexes 10 to 19.
                    while (itemNumber < addmoreitem && itemNumber < companyInfoList.size()) {
                        addMoreCompanyInfoList.add(companyInfoList.get(itemNumber));
                        itemNumber++;
                    }

                    // A result shorter than the requested count means no more data, so the footer
                    // is detached.
                    if (addmoreitem > companyInfoList.size()) {
                        footerView.setVisibility(View.GONE);
                        companyInfoListView.removeFooterView(footerView);
                    }
                    // companyInfoList was replaced by the fetch, so the distance list is rebuilt
                    // from scratch to keep indexes aligned.
                    if (companyDistanceList.size() > 0) {
                        companyDistanceList.clear();
                    }

                    for (ModelCompanyInfo cominfo : companyInfoList) {
                        BDLocation location = BaiduLocation.getInstance(ActivityAmbitusCompanyInfo.this).getLocation();
                        companyDistance = getDistance(location.getLatitude(),
                                Double.parseDouble(cominfo.getLat()), location.getLongitude(), Double.parseDouble(cominfo.getLng()));
                        companyDistanceList.add(companyDistance);
                    }
                    // Both lists handed to the adapter were updated in place above, so only a
                    // redraw is requested.
                    adapterAmbitusCompanyInfo.notifyDataSetChanged();

                    Log.e("Handleraddmoreitem", String.valueOf(addmoreitem));
                    // Resets the footer text for the next load, and loadingMore is then cleared so
                    // another idle scroll onto the footer can fetch again.
                    footerViewText.setText(R.string.click_add_mord);
                    loadingMore = false;

                    break;
                // Title messages come from loadCompanyInfo and only set the header text.
                case AMBITUS_DEIT_TITLE:
                    titleView.setText(R.string.ambitus_diet);
                    break;
                case AMBITUS_SCENERY_TITLE:
                    titleView.setText(R.string.ambitus_scenery);
                    break;
                case AMBITUS_HOTEL_TITLE:
                    titleView.setText(R.string.ambitus_hotel);
                    break;
                case AMBITUS_SHOPPING_TITLE:
                    titleView.setText(R.string.ambitus_shopping);
                    break;
                case AMBITUS_AMUSEMENT_TITLE:
                    titleView.setText(R.string.ambitus_amusement);
                    break;
                case AMBITUS_PARKING_LOT_TITLE:
                    titleView.setText(R.string.ambitus_parking_lot);
                    break;
                case AMBITUS_GAS_STATION_TITLE:
                    titleView.setText(R.string.ambitus_gas_station);
                    break;
                case AMBITUS_SERVICE_AREA_TITLE:
                    titleView.setText(R.string.ambitus_service_area);
                    break;
                case AMBITUS_CAR_SERVICE_TITLE:
                    titleView.setText(R.string.ambitus_car_service);
                    break;
                case AMBITUS_4S_SHOP_TITLE:
                    titleView.setText(R.string.ambitus_4s_shop);
                    break;
                case AMBITUS_CAR_COSMETOLOGY_TITLE:
                    titleView.setText(R.string.ambitus_car_cosmetology);
                    break;
                case AMBITUS_GOLF_TITLE:
                    titleView.setText(R.string.ambitus_golf);
                    break;
                case AMBITUS_SEARCH_TITLE:
                    titleView.setText(R.string.ambitus_search);
                    break;
                default:
                    break;
            }
            super.handleMessage(message);
        }
    };

    /**
     * 获取两点间的距离（公里，保留一位小数）
     *
     * @param lat1 第一点纬度
     * @param lat2 第二点纬度
     * @param lon1 第一点经度
     * @param lon2 第二点经度
     * @return 距离字符串，不足0.1时返回"0.1"
     */
    public static String getDistance(double lat1, double lat2, double lon1, double lon2) {

        // Haversine distance with the earth radius in kilometres. Example: from latitude 0 to
        // latitude 1 at equal longitude, difflat is 0.01745 rad, a is about 0.0000762, and the
        // result is about 111.19 km, formatted as "111.2".
        double EARTH_RADIUS = 6371;//地球半径
        double difflat = (lat2 - lat1) * Math.PI / 180.0;
        double difflng = (lon2 - lon1) * Math.PI / 180.0;
        double a = Math.sin(difflat / 2) * Math.sin(difflat / 2) + Math.cos(Math.PI * lat1 / 180.0)
                * Math.cos(Math.PI * lat2 / 180.0) * Math.sin(difflng / 2) * Math.sin(difflng / 2);
        double distance = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * EARTH_RADIUS;

        // Rounds to one decimal place; any distance that formats to "0.0", which means below about
        // 0.05 km, is reported as "0.1" so that no company shows as zero away.
        DecimalFormat df = new DecimalFormat("0.0");

        String strDistance = String.valueOf(df.format(distance));

        if ("0.0".equals(strDistance)) {
            strDistance = "0.1";
        }
        return strDistance;
    }


    /**
     * Pairs with onPause: each lifecycle change is forwarded to MobileAgent after the framework
     * call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobileAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(this);
    }
}
