/*
 * Builds a searchable list tab that shows either rescue phone entries or driving-common articles,
 * chosen by the type passed to the constructor. Loaders read the local DAOs or call remote
 * services, then post a Message to MyHandler, and all list, no-data and toast changes happen in
 * its handleMessage. Rescue data flows in two steps: a success stores the list in the static
 * modelRescueInfoList and then asks the speed-rescue service for roads near the saved location,
 * whose matches are moved to the front of that list. Typing in the search box reruns
 * searchDatabase on each text change.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityDrivingCommonInfo;
import com.talvirio.android.yuexingzhe2.adapter.AdapterDrivingCommon;
import com.talvirio.android.yuexingzhe2.adapter.AdapterRescueTel;
import com.talvirio.android.yuexingzhe2.application.ApplicationDock;
import com.talvirio.android.yuexingzhe2.database.DrivingCommonDao;
import com.talvirio.android.yuexingzhe2.database.RescueInfoDao;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelDrivingCommon;
import com.talvirio.android.yuexingzhe2.model.ModelRescueInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuthOfGaoSu;
import com.talvirio.android.yuexingzhe2.model.Speedrescue;
import com.talvirio.android.yuexingzhe2.util.HttpUrl;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//救援信息 交管信息 驾驶常识
public abstract class ViewRescueTab extends LinearLayout {

    protected static final String TAG = "ViewRescueTab";
    private ProgressDialog mDialog;

    private EditText searchEditTV;
    private TextView noDataTV;
    /**
     * 1 selects rescue entries in searchDatabase; any other value selects driving-common entries.
     */
    int type = 1;

    /**
     * Static, so every ViewRescueTab instance shares this adapter and the list below; whichever
     * tab stores last wins for all of them.
     */
    private static AdapterRescueTel mAdapterRescueTel;  //救援信息的适配器
    private static List<ModelRescueInfo> modelRescueInfoList = null; //救援信息的数据源
    private static Context mContext;
    private MyHandler mHandler;
    /**
     * Static and reassigned by each constructor, so all tabs use the device built by the most
     * recent one.
     */
    private static FunctionDeviceForWebService device;
    private String longitude;
    private String latitude;

    /**
     * Message codes for MyHandler: each loader sets one as what, and handleMessage switches on it
     * to pick the UI update.
     */
    private static final int MSG_SHOW_DIALOG = 16;
    private static final int MSG_DISMISS_DIALOG = 17;
    private static final int MSG_SUCCESS = 18;
    private static final int MSG_FAILED = 19;
    private static final int MSG_SUCCESS_1 = 20;
    private static final int MSG_SUCCESS_SEARCH = 21;
    private static final int MSG_SUCCESS_SEARCH1 = 22;
    private static final int MSG_FAIL_SEARCH = 23;
    private static final int MSG_SEARCH_NODATA_TEL = 24;
    private static final int MSG_SEARCH_NODATA_CS = 25;
    private static final int FIND_SPEEDRESCUE_SUCESS = 32;
    private static final int FIND_SPEEDRESCUE_FAIL = 33;

    private ListView mListView;

    public ViewRescueTab(Context context, int type) {
        this(context, null, type);
    }

    /**
     * The location is read once here, so the latitude and longitude sent to the speed-rescue
     * service stay fixed for the life of the view; getLocation must return a non-null location or
     * construction fails.
     */
    public ViewRescueTab(Context context, AttributeSet attrs, int type) {
        super(context, attrs);
        this.type = type;
        mContext = context;
        device = new FunctionDeviceForWebService(mContext);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent and then added below as this layout's only child.
        View parentView = inflater.inflate(R.layout.view_rescusinfo, null);
        mListView = (ListView) parentView.findViewById(R.id.lvRescueInfo);
        noDataTV = (TextView) parentView.findViewById(R.id.tv_no_data);
        // Created in the constructor, so it runs on the looper of the thread that built the view;
        // network callbacks post to it to reach that thread.
        mHandler = new MyHandler(this);
        mDialog = new ProgressDialog(context);
        BDLocation mbLocation = ApplicationDock.getInstance().getLocation();

        // Kept as strings because they are put into the request body as-is.
        longitude=String.valueOf(mbLocation.getLongitude());
        latitude=String.valueOf(mbLocation.getLatitude());

        Log.d("longitude-经度", longitude);
        Log.d("latitude-纬度",latitude);

        initView(parentView);
        addView(parentView);
    }


    public void initView(View parentView) {
        searchEditTV = (EditText) parentView.findViewById(R.id.search_edittext);
        // Each keystroke, deletion or paste passes the whole current text, not just the changed
        // part, so clearing the box searches with an empty string.
        searchEditTV.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                searchDatabase(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Parses searchStr as a JSON object, sends it to the fetch service, and hands the callback
     * result to the handler as MSG_SUCCESS or MSG_FAILED, which also closes the dialog opened
     * here.
     */
    public void loadData(String searchStr) {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        try {
            UtilNetwork.getInstance().request("http://service08.example/api-service-json/fetchData",
                    new JSONObject(searchStr),
                    new UtilNetwork.OnReceive() {
                        @Override
                        public void onSuccess(String response) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_SUCCESS;
                            msg.obj = response;
                            msg.sendToTarget();
                        }

                        @Override
                        public void onFail(String msgStr) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = MSG_FAILED;
                            msg.obj = msgStr;
                            msg.sendToTarget();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // No request goes out when searchStr is not valid JSON, so no message will come to
            // close the dialog; it is closed here instead.
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    //加载本地数据库中的救援信息
    public void loadDatabase(){
        // Reads every stored rescue entry; an empty table posts nothing, so the list is left as it
        // was and no nearby-road request follows.
        RescueInfoDao mRescueInfoDao = new RescueInfoDao(mContext);
        List<ModelRescueInfo> rescueInfoList =mRescueInfoDao.findList();
        if(rescueInfoList.size()>0) {
            Message mess = mHandler.obtainMessage();
            mess.what = MSG_SUCCESS;
            mess.obj = rescueInfoList;
            mess.sendToTarget();

        }
    }

    //加载高速救援数据
    public void loadSpeedrescueData(String searchStr) {
        // The callback reads modelRescueInfoList, so this must run after a MSG_SUCCESS has stored
        // one, which is the order the handler uses.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        // Starts as an empty object, so if getPubAuthJsonStr throws, the empty object is what gets
        // posted.
        JSONObject jo=new JSONObject();
        try {
            // The auth object is the envelope; the location goes under its body key.
            jo = PubAuthOfGaoSu.getPubAuthJsonStr();
            JSONObject body =new JSONObject();
            body.put("latitude",latitude);
            body.put("longitude",longitude);
            jo.put("body",body);
        } catch (Exception e1) {
            if (mDialog != null && mDialog.isShowing())
                mDialog.dismiss();
            e1.printStackTrace();
           }
        final PostData pd = PostData.getInstance();
        pd.HttpPostClientForJsonOfSpeedrescue(HttpUrl.JSON_URL_SPEEDRESCUE, jo, new ResponseHandler() {

            @Override
            public void onReceive(Object sender, String response) {
                Log.e("===", "response: " + response);
                Message message = mHandler.obtainMessage();
                try {
                    // The parsed map is read for three keys: statuscode, body and msg.
                    Map<String, Object> returnData = pd.getSpeedrescueData(response);
                    String returnCode = (String) returnData.get("statuscode");
                    if ("1".equals(returnCode)) {
                        // With statuscode "1" and no body, the message carries no list, so the
                        // handler closes the wait and leaves the list unchanged.
                        message.what = ViewRescueTab.FIND_SPEEDRESCUE_SUCESS;
                        if (returnData.get("body") != null) {
                            String tStr = returnData.get("body").toString();
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass carries the List<Speedrescue>
                            // element type, so Gson builds Speedrescue objects rather than maps.
                            List<Speedrescue> speedrescueList = gson.fromJson(tStr, new TypeToken<List<Speedrescue>>() {}.getType());
                            List<ModelRescueInfo> tList=new ArrayList<ModelRescueInfo>();
                            // Each returned road is matched to stored entries whose id equals its
                            // road number; a match is copied into tList and taken out of the
                            // shared list, so the handler can later put matches first without
                            // duplicates. Example: roads [5] against stored ids [3,5,7] give tList
                            // [5] and leave [3,7].
                            for(Speedrescue sp:speedrescueList){
                                for (int i=0;i<modelRescueInfoList.size();i++){
                                    ModelRescueInfo sr=modelRescueInfoList.get(i);
                                    if(sp.getRoadno() ==sr.id){
                                        ModelRescueInfo model=new ModelRescueInfo(sr.name,sr.tel,sp.getRoadno());
                                        tList.add(model);
                                        modelRescueInfoList.remove(i);
                                    }
                                }
                            }
                            message.obj = tList;
                        }
                    } else {
                        // Any statuscode other than "1" is a failure, and the service's msg is
                        // carried as the toast text.
                        message.what = ViewRescueTab.FIND_SPEEDRESCUE_FAIL;
                        message.obj = (String) returnData.get("msg");
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "jdLogin error");
                    message.what = ViewRescueTab.FIND_SPEEDRESCUE_FAIL;
                } catch (Exception e) {
                    Log.e(TAG, "jdLogin error" + e.toString());
                    message.what = ViewRescueTab.FIND_SPEEDRESCUE_FAIL;
                }
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Object sender, Exception e) {
                Log.e(TAG, "load myCollection error");
                // A transport error shows the default failure toast, since the empty message has
                // no obj.
                mHandler.sendEmptyMessage(ViewRescueTab.FIND_SPEEDRESCUE_FAIL);
            }
        });

    }


    //加载本地数据库中的 交通违法/安全驾驶常识信息
    public void loadDatabase1(){
        // Same pattern as loadDatabase for driving-common entries: only a non-empty result is
        // posted, as MSG_SUCCESS_1.
        DrivingCommonDao mDrivingCommonDao =new DrivingCommonDao(mContext);
        List<ModelDrivingCommon> mDrivingCommonList=mDrivingCommonDao.findList();
        if(mDrivingCommonList.size()>0){
            Message mess =mHandler.obtainMessage();
            mess.what=MSG_SUCCESS_1;
            mess.obj =mDrivingCommonList;
            mess.sendToTarget();
        }
    }

    /**
     * 搜索：type为1时搜索救援信息，否则搜索交管信息/驾驶常识
     */

    public void searchDatabase(String sb) {
        // Runs the DAO query on the calling thread, which is the UI thread when triggered by the
        // text watcher. Both branches always post a message, and an empty result replaces the list
        // with the no-data text.
        if (type==1) {
            RescueInfoDao mRescueInfoDao = new RescueInfoDao(mContext);
            List<ModelRescueInfo> searchlist = mRescueInfoDao.searchList(sb);
            if (searchlist.size() > 0) {
                Message mess = mHandler.obtainMessage();
                mess.what = MSG_SUCCESS_SEARCH;
                mess.obj=searchlist;
                mess.sendToTarget();
            } else {
                Message mess1=mHandler.obtainMessage();
                mess1.what=MSG_SEARCH_NODATA_TEL;
                mess1.obj=searchlist;
                mess1.sendToTarget();
            }
        } else {
            DrivingCommonDao mDrivingCommonDao = new DrivingCommonDao(mContext);
            List<ModelDrivingCommon> searchlist = mDrivingCommonDao.searchList(sb);
            if (searchlist.size() > 0) {
                Message mess = mHandler.obtainMessage();
                mess.what = MSG_SUCCESS_SEARCH1;
                mess.obj=searchlist;
                mess.sendToTarget();
            } else {
                Message mess1=mHandler.obtainMessage();
                mess1.what=MSG_SEARCH_NODATA_CS;
                mess1.obj=searchlist;
                mess1.sendToTarget();
            }
        }
        // Runs on every search, so each text change makes one getinfo call, whatever the type.
        device.getinfo("高速救援-高速救援电话-点击搜索", "8301304");
    }



    /**
     * Holds the tab through a WeakReference and reads all view fields through it rather than
     * through the outer instance.
     */
    private class MyHandler extends Handler {
        private WeakReference<LinearLayout> reference;

        public MyHandler(LinearLayout tab) {
            reference = new WeakReference<LinearLayout>(tab);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // When the reference has been cleared, the message gets no UI handling and only goes
            // to super.
            ViewRescueTab tab = (ViewRescueTab) reference.get();
            if (tab != null) {
                switch (msg.what) {
                    case MSG_SHOW_DIALOG:
                        if (tab.mDialog != null && !tab.mDialog.isShowing()) {
                            tab.mDialog.show();
                        }
                        break;
                    case MSG_DISMISS_DIALOG:
                        if (tab.mDialog != null && tab.mDialog.isShowing()) {
                            tab.mDialog.dismiss();
                        }
                        break;
                    case MSG_SUCCESS:
                        if (tab.mDialog != null && tab.mDialog.isShowing()) {
                            tab.mDialog.dismiss();
                        }
                        // Each success that carries a list starts a nearby-road request, which
                        // shows the dialog again and ends in FIND_SPEEDRESCUE_SUCESS or
                        // FIND_SPEEDRESCUE_FAIL.
                        if (msg.obj != null) {
                            modelRescueInfoList = (List<ModelRescueInfo>) msg.obj;
                            // The adapter is a static field created only on the first success.
                            // Later successes reassign modelRescueInfoList but reuse the adapter
                            // built over the earlier list. It shows a copy, since the nearby-roads
                            // reply moves entries out of modelRescueInfoList on its own thread.
                            if (null == mAdapterRescueTel) {
                                mAdapterRescueTel = new AdapterRescueTel(mContext, 0, new ArrayList<ModelRescueInfo>(modelRescueInfoList));
                            }
                            tab.mListView.setAdapter(mAdapterRescueTel);
                            // 加载高速救援数据
                            tab.loadSpeedrescueData(null);

                        }
                        break;
                    // Both failure codes share this path; msg.obj becomes the toast text only when
                    // it is a String, otherwise the fixed text is shown.
                    case ViewRescueTab.FIND_SPEEDRESCUE_FAIL:
                    case MSG_FAILED:
                        if (tab.mDialog != null && tab.mDialog.isShowing()) {
                            tab.mDialog.dismiss();
                        }
                        String content = "加载失败！";
                        if (msg.obj instanceof String) {
                            content = (String) msg.obj;
                        }
                        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_SUCCESS_1:
                        // The dialog is not touched here. On a click the model is read from the
                        // row view's tag, so AdapterDrivingCommon's rows must carry one.
                        List<ModelDrivingCommon> dcList = (List<ModelDrivingCommon>)msg.obj;
                        tab.mListView.setAdapter(new AdapterDrivingCommon(mContext,0,dcList));
                        tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ModelDrivingCommon m = (ModelDrivingCommon) view
                                        .getTag();
                                Intent it = new Intent(mContext,
                                        ActivityDrivingCommonInfo.class);
                                it.putExtra("m", m);
                                mContext.startActivity(it);
                                device.getinfo("高速救援-安全驾驶常识-详细页面", "8301303");
                            }
                        });
                        break;
                    // Search results get a fresh adapter over the result list; the shared
                    // mAdapterRescueTel is left unchanged.
                    case MSG_SUCCESS_SEARCH:
                        tab.mListView.setVisibility(View.VISIBLE);
                        tab.noDataTV.setVisibility(View.GONE);
                        if (tab.mDialog != null && tab.mDialog.isShowing()) {
                            tab.mDialog.dismiss();
                        }
                        if (msg.obj != null) {
                            List<ModelRescueInfo> searchlist = (List<ModelRescueInfo>) msg.obj;
                            tab.mListView.setAdapter(new AdapterRescueTel(mContext, 0, searchlist));
                        }
                        break;
                    case MSG_SUCCESS_SEARCH1:
                        tab.mListView.setVisibility(View.VISIBLE);
                        tab.noDataTV.setVisibility(View.GONE);
                        List<ModelDrivingCommon> searchlist1 = (List<ModelDrivingCommon>)msg.obj;
                        tab.mListView.setAdapter(new AdapterDrivingCommon(mContext,0,searchlist1));
                        // Unlike MSG_SUCCESS_1, this listener makes no getinfo call when a detail
                        // page opens.
                        tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                ModelDrivingCommon m = (ModelDrivingCommon) view
                                        .getTag();
                                Intent it = new Intent(mContext,
                                        ActivityDrivingCommonInfo.class);
                                it.putExtra("m", m);
                                mContext.startActivity(it);
                            }
                        });
                        break;
                    case MSG_FAIL_SEARCH:
                        Toast.makeText(mContext, R.string.sorry_no_data, Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_SEARCH_NODATA_TEL:
                        tab.mListView.setVisibility(View.GONE);
                        tab.noDataTV.setVisibility(View.VISIBLE);
                        // The empty result is still set as the adapter, hidden behind the no-data
                        // text, until a later search makes the list visible again.
                        List<ModelRescueInfo> rescueInfoList = (List<ModelRescueInfo>)msg.obj;
                        if(rescueInfoList!=null) {
                            tab.mListView.setAdapter(new AdapterRescueTel(mContext, 0, rescueInfoList));
                        }
                        break;
                    case MSG_SEARCH_NODATA_CS:
                        tab.mListView.setVisibility(View.GONE);
                        tab.noDataTV.setVisibility(View.VISIBLE);
                        List<ModelDrivingCommon> mDrivingCommonList = (List<ModelDrivingCommon>)msg.obj;
                        if(mDrivingCommonList!=null) {
                            tab.mListView.setAdapter(new AdapterDrivingCommon(mContext, 0, mDrivingCommonList));
                            tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    ModelDrivingCommon m = (ModelDrivingCommon) view.getTag();
                                    Intent it = new Intent(mContext, ActivityDrivingCommonInfo.class);
                                    it.putExtra("m", m);
                                    mContext.startActivity(it);
                                }
                            });
                        }
                        break;
                    // Matched roads go first. With a remaining list [3,7] and tList [5], the
                    // shared list becomes [5,3,7] and a new adapter is built over the shared list
                    // itself. If the shared list is empty, tList alone is shown; an empty tList
                    // with a non-empty shared list keeps the current adapter.
                    case ViewRescueTab.FIND_SPEEDRESCUE_SUCESS://查询高速救援数据-成功
                        if (tab.mDialog != null && tab.mDialog.isShowing()) {
                            tab.mDialog.dismiss();
                        }
                        if (msg.obj != null) {
                            List<ModelRescueInfo> tList = (List<ModelRescueInfo>) msg.obj;
                            if (null == modelRescueInfoList || modelRescueInfoList.size() <= 0) {
                                mAdapterRescueTel = new AdapterRescueTel(mContext, 0, tList);
                                tab.mListView.setAdapter(mAdapterRescueTel);
                            } else {
                                if (tList != null && tList.size() > 0) {
                                    modelRescueInfoList.addAll(0, tList);
                                    mAdapterRescueTel = new AdapterRescueTel(mContext, 0, modelRescueInfoList);
                                    tab.mListView.setAdapter(mAdapterRescueTel);
                                }
                            }
                            // Redraws whichever adapter is current.
                            mAdapterRescueTel.notifyDataSetChanged();
                            tab.mListView.invalidate();
                        }
                        break;

                }
            }
            super.handleMessage(msg);
        }
    }

}
