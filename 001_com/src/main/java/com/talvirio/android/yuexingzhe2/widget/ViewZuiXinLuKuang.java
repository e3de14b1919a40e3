/*
 * Shows nearby road events in a paged list. Once getNearByRoadEvent is called, an AsyncTask
 * fetches a page of five events from a SOAP web service, using the position captured at
 * construction. onPostExecute turns the reply into a success or failure message for MyHandler. The
 * handler appends results to mRoadEventInfos, builds the adapter on the first page and refreshes
 * it on later pages. The scroll listener asks for the next page when the list rests at its end and
 * the server's recordCount is larger than what is loaded; the footer's visibility doubles as an
 * in-flight flag.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterItemRoadInfo;
import com.talvirio.android.yuexingzhe2.application.ApplicationDock;
import com.talvirio.android.yuexingzhe2.model.ModelRoadEventInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.PageInfo;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 最新路况窗口
 */
public class ViewZuiXinLuKuang extends LinearLayout {
    // 当前可见的最后一条的索引
    private int visibleLastIndex = 0;
    private int addmoreitem = 5;
    /**
     * Pre-incremented before each load-more request and decremented again on MSG_FAILED, so a
     * failed page is asked for again on the next scroll.
     */
    private int currentPage = 1;// 最后加载更多的时候将此参数传给后台，用于请求指定页的数据
    private ListView lvSearchResult;
    private List<ModelRoadEventInfo> mRoadEventInfos;
    private AdapterItemRoadInfo mAdapterItemRoadInfo;
    private Context mContext;
    /**
     * Replaced on every successful reply before the message is sent, so the handler always reads
     * the latest total. It stays null until the first success.
     */
    private PageInfo mPageInfo;
    /**
     * Loading row; while visible, further load-more requests are blocked.
     */
    private View footerView;
    private MyHandler mHandler;
    /**
     * Read once in the constructor, so every page is queried with the position held when the view
     * was built.
     */
    private String longitude;
    private String latitude;
    /**
     * Message codes passed from onPostExecute to MyHandler.
     */
    private final static int MSG_SHOW_RESULT = 0x10;
    private final static int MSG_FAILED = 0x11;

    public ViewZuiXinLuKuang(Context context) {
        this(context, null);
    }

    public ViewZuiXinLuKuang(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View mRoot = mLayoutInflater.inflate(R.layout.view_zuixinlukuang, null);
        footerView = LayoutInflater.from(context).inflate(
                R.layout.ambitus_companyinfo_footer, null);
        this.addView(mRoot);
        lvSearchResult = (ListView) mRoot.findViewById(R.id.lvChengJiGaoSuResult);
        // Attached hidden so it shows only while a later page is loading.
        footerView.setVisibility(View.GONE);
        lvSearchResult.addFooterView(footerView);
        mRoadEventInfos = new ArrayList<ModelRoadEventInfo>();
        mHandler = new MyHandler(this);
        lvSearchResult.setOnScrollListener(new onListViewScrollListener());
        // The location is converted to strings here because the web service call takes the
        // coordinates as string parameters.
        BDLocation bdLocation = ApplicationDock.getInstance().getLocation();
        longitude = String.valueOf(bdLocation.getLongitude());
        latitude = String.valueOf(bdLocation.getLatitude());

    }

    public class onListViewScrollListener implements
            android.widget.AbsListView.OnScrollListener {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {

            // For example, first row 3 with 5 rows visible gives 7; the footer counts as a row
            // once it is attached.
            visibleLastIndex = firstVisibleItem + visibleItemCount - 1;

        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 停止滚动 并且当前行总数要小于记录总数 （避免不断加载数据）
            int itemsLastIndex = mAdapterItemRoadInfo.getCount();
            // With 10 loaded events the adapter count is 10, so a last visible index of 9, or 10
            // for the footer, passes. Loading stops when the server total no longer exceeds the
            // list size. Both the adapter and mPageInfo come from the first successful reply.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                    && visibleLastIndex >= itemsLastIndex - 1
                    && footerView.getVisibility() != View.VISIBLE
                    && mPageInfo.recordCount > mRoadEventInfos.size()) {
                // 显示“加载中...”
                footerView.setVisibility(View.VISIBLE);
                /* 加载更多 */
                getNearByRoadEvent(++currentPage);
            }

        }
    }

    /**
     * Holds the view through a WeakReference, so a queued message does not keep it reachable.
     */
    private final static class MyHandler extends Handler {
        private WeakReference<LinearLayout> weakLayout;

        public MyHandler(LinearLayout layout) {
            weakLayout = new WeakReference<LinearLayout>(layout);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {

            ViewZuiXinLuKuang mViewZuiXinLuKuang = (ViewZuiXinLuKuang) weakLayout
                    .get();
            // The view has been collected; there is nothing left to update.
            if (weakLayout.get() == null) {
                return;
            }
            switch (msg.what) {
            case MSG_FAILED:
                mViewZuiXinLuKuang.footerView.setVisibility(View.GONE);
                // Page 1 is never rolled back; a failed first load leaves currentPage at 1.
                if (mViewZuiXinLuKuang.currentPage > 1) {
                    mViewZuiXinLuKuang.currentPage--;
                }
                break;
            case MSG_SHOW_RESULT:
                if (mViewZuiXinLuKuang.currentPage == 1) {
                    // Compares the size before this page's results are appended. With an empty
                    // list, the footer is removed only when the server reports zero records.
                    if (mViewZuiXinLuKuang.mPageInfo.recordCount == mViewZuiXinLuKuang.mRoadEventInfos
                            .size()) {

                        mViewZuiXinLuKuang.lvSearchResult
                                .removeFooterView(mViewZuiXinLuKuang.footerView);
                    }
                    List<ModelRoadEventInfo> result = (List<ModelRoadEventInfo>) msg.obj;
                    mViewZuiXinLuKuang.mRoadEventInfos.addAll(result);
                    // The first page builds a fresh adapter over the shared list; later pages only
                    // notify it of changes.
                    mViewZuiXinLuKuang.mAdapterItemRoadInfo = new AdapterItemRoadInfo(
                            mViewZuiXinLuKuang.mContext,
                            mViewZuiXinLuKuang.mRoadEventInfos);
                    ((ViewZuiXinLuKuang) weakLayout.get()).lvSearchResult.setAdapter(
                            mViewZuiXinLuKuang.mAdapterItemRoadInfo);
                    ((ViewZuiXinLuKuang) weakLayout.get()).lvSearchResult.setVisibility(View.VISIBLE);
                } else {
                    mViewZuiXinLuKuang.footerView.setVisibility(View.GONE);

                    List<ModelRoadEventInfo> result = (List<ModelRoadEventInfo>) msg.obj;
                    mViewZuiXinLuKuang.mRoadEventInfos.addAll(result);

                    // Once every record is loaded, the loading row is dropped from the list.
                    if (mViewZuiXinLuKuang.mPageInfo.recordCount == mViewZuiXinLuKuang.mRoadEventInfos
                            .size()) {

                        mViewZuiXinLuKuang.lvSearchResult
                                .removeFooterView(mViewZuiXinLuKuang.footerView);
                    }
                    mViewZuiXinLuKuang.mAdapterItemRoadInfo
                            .notifyDataSetChanged();
                }

                break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * 根据经纬度分页查询事件信息.
     * 
     * @param pageNo
     *            页码
     */
    public void getNearByRoadEvent(int pageNo) {

        // Runs the SOAP call off the UI thread; onPostExecute runs back on the UI thread.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                // The parameters arrive in execute order: auth model, longitude, latitude, page
                // number and page size.
                return UtilWebservice.getResponse(
                        "http://impl.services.biz.example/",
                        "http://service09.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl",
                        "getRollingEventByPage",
                        params[0], params[1],
                        params[2], params[3],
                        params[4]);
            }

            @Override
            protected void onPostExecute(Object result) {

                // Each failure path sends MSG_FAILED: a null reply, a reply without returnInfo, or
                // a return code other than "0". The footer is hidden in every one of these cases.
                Message msg = mHandler.obtainMessage();
                Log.i("", "获取事件信息----********---" + result);
                if (result != null) {
                    SoapObject request = (SoapObject) result;
                    if (request.hasProperty("returnInfo")) {
                        SoapObject returnInfoSoap = (SoapObject) request
                                .getProperty("returnInfo");
                        if ("0".equals(UtilSoapObjectToModel
                                .getReturnInfo(returnInfoSoap).getReturnCode())) {
                            // Stored before the message is sent, so the handler sees this page's
                            // recordCount when it compares sizes.
                            mPageInfo = UtilSoapObjectToModel
                                    .convertSoapObjToPageInfo(request);
                            List<ModelRoadEventInfo> searchinfos = UtilSoapObjectToModel
                                    .convertSoapObjToModelRoadEvent(request);

                            msg.what = MSG_SHOW_RESULT;
                            msg.obj = searchinfos;
                            mHandler.sendMessage(msg);
                        } else {

                            msg.what = MSG_FAILED;
                            mHandler.sendMessage(msg);
                        }

                    } else {

                        msg.what = MSG_FAILED;
                        mHandler.sendMessage(msg);
                    }
                } else {
                    msg.what = MSG_FAILED;
                    mHandler.sendMessage(msg);
                }
            }
        }.execute(PubAuth.getModel(), longitude, latitude, pageNo, 5);

    }

}
