/*
 * Shows a list of traffic video streams and fills it in one of two ways: from a remote JSON
 * request, or from four fixed name/stream-URL entries. Both paths end by posting a Message to
 * MyHandler, which runs on the thread that built the view. The handler appends the models to
 * mVideoInfo and puts an AdapterLuKuangShiPin on the ListView. It also sets a click listener that
 * starts ActivityVideo with the clicked entry's URL in the "player_url" extra. loadData shows the
 * shared ProgressDialog, and the success or failure message dismisses it.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityVideo;
import com.talvirio.android.yuexingzhe2.adapter.AdapterLuKuangShiPin;
import com.talvirio.android.yuexingzhe2.model.ModelLuKuangShiPin;
import com.talvirio.android.other.util.GsonUtil;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ViewGuangZhouLuKuangShiPin extends LinearLayout {
    /**
     * The `what` codes that MyHandler dispatches on: 18 and 19 carry the network result, 20
     * carries the locally built list, and 16 and 17 only show or hide the dialog.
     */
    private static final int LOAD_SUCCESS_SERVICEAREA = 20;
    private static final int MSG_DISMISS_DIALOG = 17;
    private static final int MSG_FAILED = 19;
    private static final int MSG_SHOW_DIALOG = 16;
    private static final int MSG_SUCCESS = 18;
    /**
     * Static, so it is shared by every instance and each constructor call replaces it. The
     * handler's adapters, toasts and activity launches all use the context of the most recently
     * built instance.
     */
    static Context mContext;
    /**
     * Grows by each loaded batch and is not cleared in this class. The click listeners look up the
     * stream URL here by list position.
     */
    List<ModelLuKuangShiPin> mVideoInfo;
    private ListView mListView;
    private ProgressDialog mDialog;
    private MyHandler mHandler;

    public ViewGuangZhouLuKuangShiPin(Context context) {
        // Passes null attributes to the two-argument constructor, which does all the setup.
        this(context, null);
    }

    public ViewGuangZhouLuKuangShiPin(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflated without a parent and attached by addView at the end of the constructor, so
        // mListView is usable before the view is added.
        View view = LayoutInflater.from(context).inflate(
                R.layout.view_lukuangshipin, null);
        mListView = (ListView) view.findViewById(R.id.lvLuKuangShiPin);
        mVideoInfo = new ArrayList<ModelLuKuangShiPin>();
        // MyHandler uses Handler's no-argument constructor, which binds to the current thread's
        // Looper. The constructor must therefore run on a thread that has one, normally the UI
        // thread.
        mHandler = new MyHandler(this);
        mDialog = new ProgressDialog(context);
        addView(view);
    }

    /**
     * req must be the text of a JSON object, because it is parsed with new JSONObject before being
     * sent. The OnReceive callbacks do no UI work themselves. They only forward the response
     * string to mHandler, so dialog and list changes happen on the handler's thread whatever
     * thread UtilNetwork calls back on.
     */
    public void loadData(String req) {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        try {
            UtilNetwork
                    .getInstance()
                    .request("http://service08.api.example/api-service-json/fetchData",
                            new JSONObject(req), new UtilNetwork.OnReceive() {
                                @Override
                                public void onSuccess(String arg0) {
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = MSG_SUCCESS;
                                    msg.obj = arg0;
                                    msg.sendToTarget();
                                }

                                @Override
                                public void onFail(String arg0) {
                                    Message msg = mHandler.obtainMessage();
                                    msg.what = MSG_FAILED;
                                    msg.obj = arg0;
                                    msg.sendToTarget();
                                }
                            });
        } catch (JSONException e) {
            e.printStackTrace();
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /**
     * Builds four fixed entries without any network call or dialog. It posts them through the
     * handler so they take the same list-setup path as a network result.
     */
    public void loadServiceAreaData() {
        List<ModelLuKuangShiPin> lists = new ArrayList<ModelLuKuangShiPin>();

        ModelLuKuangShiPin model = new ModelLuKuangShiPin(
                "梁金山服务区广场(阳江方向)",
                "rtsp://203.0.113.1:554/live/1/57D729DC6E81D7BF/9hxr789m5j15bfcq.sdp?id=10000000000&t=1348839684&en=STREAM_TOKEN_PLACEHOLDER");
        lists.add(model);

        ModelLuKuangShiPin model1 = new ModelLuKuangShiPin(
                "梁金山服务区广场(开平方向)",
                "rtsp://203.0.113.1:554/live/1/D68F129F37F4AE3B/e7ooqwcfbqjoo80j.sdp?id=10000000000&t=1361435408&en=STREAM_TOKEN_PLACEHOLDER");

        lists.add(model1);

        ModelLuKuangShiPin model2 = new ModelLuKuangShiPin(
                "鲘门服务区广场(汕头方向)",
                "rtsp://203.0.113.1:554/live/1/099A0527F04655BF/6568f35f92248f1e.sdp?id=10000000000&t=1348839683&en=STREAM_TOKEN_PLACEHOLDER");

        lists.add(model2);

        ModelLuKuangShiPin model3 = new ModelLuKuangShiPin(
                "鲘门服务区广场(深圳方向)",
                "rtsp://203.0.113.1:554/live/1/CCE98CEECDB348EC/k7kabg6gfhxdwwqn.sdp?id=10000000000&t=1348839684&en=STREAM_TOKEN_PLACEHOLDER");

        lists.add(model3);

        // sendToTarget queues the message, so the list is filled on a later pass of the Looper,
        // not inside this call.
        Message msg = mHandler.obtainMessage();
        msg.what = LOAD_SUCCESS_SERVICEAREA;
        msg.obj = lists;
        msg.sendToTarget();

    }

    /**
     * Static and holding the view only through a WeakReference, so a message still in the queue
     * does not keep the view reachable.
     */
    private static final class MyHandler extends Handler {

        private WeakReference<LinearLayout> reference;

        public MyHandler(LinearLayout linearlayout) {
            this.reference = new WeakReference<LinearLayout>(linearlayout);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is typed as LinearLayout and cast back here. If the view has been
            // collected, get() returns null and the message is dropped.
            final ViewGuangZhouLuKuangShiPin _this = (ViewGuangZhouLuKuangShiPin) reference
                    .get();
            if (_this != null) {
                switch (msg.what) {
                    case LOAD_SUCCESS_SERVICEAREA:
                        // Any exception in this branch, such as msg.obj not being a list, is
                        // printed and the message is otherwise ignored.
                        try {
                            List<ModelLuKuangShiPin> lists = (List<ModelLuKuangShiPin>) msg.obj;
                            _this.mVideoInfo.addAll(lists);
                            _this.mListView.setAdapter(new AdapterLuKuangShiPin(
                                    lists, mContext));
                            _this.mListView
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                View view, int position, long id) {
                                            Intent intent = new Intent(mContext,
                                                    ActivityVideo.class);
                                            intent.putExtra("player_url", _this.mVideoInfo
                                                    .get(position).getUrl());
                                            mContext.startActivity(intent);
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case MSG_SHOW_DIALOG:
                        if (_this.mDialog != null && !_this.mDialog.isShowing()) {
                            _this.mDialog.show();
                        }
                        break;
                    case MSG_DISMISS_DIALOG:
                        if (_this.mDialog != null && _this.mDialog.isShowing()) {
                            _this.mDialog.dismiss();
                        }
                        break;
                    // The dialog is dismissed before parsing, so it closes even when the response
                    // cannot be read.
                    case MSG_SUCCESS:
                        if (_this.mDialog != null && _this.mDialog.isShowing()) {
                            _this.mDialog.dismiss();
                        }

                        // Appending "" turns a null msg.obj into the text "null". That text then
                        // fails JSON parsing and ends in the catch below.
                        String result = new String(msg.obj + "");
                        try {
                            // The response must be a JSON object whose "trafficVideoList" value,
                            // read as text, is a JSON array. Gson turns that array into models
                            // through the TypeToken's list type.
                            String value = new JSONObject(result)
                                    .getString("trafficVideoList");
                            List<ModelLuKuangShiPin> lists = (List<ModelLuKuangShiPin>) GsonUtil
                                    .getInstance()
                                    .convertJsonStringToList(
                                            value,
                                            new TypeToken<List<ModelLuKuangShiPin>>() {
                                            }.getType());
                            _this.mVideoInfo.addAll(lists);
                            // This adapter covers all of mVideoInfo, so a second successful load
                            // shows the earlier entries followed by the new ones.
                            _this.mListView
                                    .setAdapter(new AdapterLuKuangShiPin(
                                            _this.mVideoInfo, mContext));
                            _this.mListView
                                    .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                        @Override
                                        public void onItemClick(
                                                AdapterView<?> parent,
                                                View view, int position, long id) {
                                            Intent intent = new Intent(mContext,
                                                    ActivityVideo.class);
                                            intent.putExtra("player_url", _this.mVideoInfo
                                                    .get(position).getUrl());
                                            mContext.startActivity(intent);
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case MSG_FAILED:
                        if (_this.mDialog != null && _this.mDialog.isShowing()) {
                            _this.mDialog.dismiss();
                        }
                        // On failure, msg.obj must be the error String from onFail, which is shown
                        // as a short toast.
                        String error = (String) msg.obj;
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT)
                                .show();
                        break;
                    default:
                        break;
                }
            }
            // Handler's own handleMessage does nothing, so this call only keeps the default chain.
            super.handleMessage(msg);
        }
    }
}
