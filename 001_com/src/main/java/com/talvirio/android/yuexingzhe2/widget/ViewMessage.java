/*
 * Shows the user's stored notices in an expandable list; the work happens in the one-argument
 * constructor. It inflates notice_manager into this view, wires the back button and list listeners
 * in initView, then calls loadData. loadData reads every notice for the saved phone number from
 * DAONotice on an AsyncTask worker thread. The result reaches loadNoticeList through MyHandler.
 * loadNoticeList rebuilds relutsViolateList, expands the notice named by the host activity's "id"
 * extra, orders unread before read, and installs AdapterNoticeMessages. mContext is cast to
 * Activity in several places, so the view needs an Activity context.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterNoticeMessages;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import java.lang.ref.WeakReference;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ViewMessage extends LinearLayout {
    /**
     * The only `what` code MyHandler reacts to: the database read has finished and msg.obj holds
     * the list.
     */
    private static final int MSG_OBTAIN_MESSAGE_FINISHED = 16;

    /**
     * Must be an Activity: the back button and loadNoticeList both cast it.
     */
    private Context mContext;

    private ImageView ivBack;

    private ModelNotice modelNotice = new ModelNotice();

    private MyHandler mHandler;

    private AlertDialog mDialog;
    private AlertDialog.Builder mBuilder;

    private String phoneNumber;

    private ListView listView;

    private AdapterNoticeMessages ordersAdapter;
    /**
     * The adapter's backing list. After sort() its order is the display order, so click positions
     * index into it directly.
     */
    private List<ModelNotice> relutsViolateList = new ArrayList<ModelNotice>();

    LinearLayout message_center_info;


    private AlertDialog dialogDelete;

    /**
     * Builds an empty AlertDialog, keeps it in dialogDelete and shows it. It returns false,
     * reporting the long click as not consumed.
     */
    public AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            dialogDelete = builder.create();
            dialogDelete.show();
            return false;
        }

    };

    /**
     * Order matters. Inflating first gives initView children to find, and the handler must exist
     * before loadData posts to it.
     */
    public ViewMessage(Context context) {
        super(context);

        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.notice_manager, this);
        mHandler = new MyHandler(this);

        initView();

        loadData();
    }

    /**
     * Only calls super: nothing is inflated and no fields or listeners are set.
     */
    public ViewMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With no network it only shows a toast and the list is left as it was. Otherwise the phone
     * number is read on the calling thread, the DAO query runs in doInBackground, and the dialog
     * calls run in onPreExecute and onCancelled on the UI thread.
     */
    private void loadData() {
        if (!UtilNetwork.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, mContext.getString(R.string.network_invalid),
                    Toast.LENGTH_SHORT).show();
        } else {
            final String mobPhone = UtilPreference.getStringValue(mContext,
                    "phone_number");
            new AsyncTask<String, Object, List<ModelNotice>>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    if (mDialog != null) {
                        mDialog.show();
                    }
                }

                @Override
                protected List<ModelNotice> doInBackground(String... arg0) {
                    List<ModelNotice> notices = new DAONotice(mContext)
                            .getAllNotice(mobPhone);
                    return notices;
                }

                @Override
                protected void onPostExecute(List<ModelNotice> result) {
                    super.onPostExecute(result);

                    // The result goes through the handler, which holds this view only weakly, and
                    // does not call loadNoticeList directly.
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_OBTAIN_MESSAGE_FINISHED;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                }

                @Override
                protected void onCancelled() {
                    super.onCancelled();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }.execute("");
        }
    }


    /**
     * Must run after inflation, because every findViewById here looks among this view's children.
     */
    public void initView() {
        phoneNumber = UtilPreference.getStringValue(mContext, "phone_number");
        ivBack = (ImageView) findViewById(R.id.header_back_bg);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) mContext).finish();
            }
        });

        // A cancelable "loading" dialog: shown in onPreExecute and dismissed in loadNoticeList or
        // onCancelled.
        mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setMessage(mContext.getString(R.string.loading)).setCancelable(true);
        mDialog = mBuilder.create();

        message_center_info = (LinearLayout) findViewById(R.id.message_center_info);

        listView = (ListView) findViewById(R.id.agency_list);

        listView.setOnItemLongClickListener(itemLongClickListener);

        // Rows exist only after loadNoticeList has set ordersAdapter, so the adapter is non-null
        // whenever this fires.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int location, long arg3) {
                changeState(location);
                ordersAdapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * Toggles whether the row is expanded. It also marks an unread notice (isNew() == 0) as read,
     * both in the database and in the model, so later taps make no further writes. Example:
     * tapping a collapsed unread notice expands it and writes 1. Tapping it again collapses it
     * with no database write.
     */
    public void changeState(int location) {
        if (!relutsViolateList.get(location).isShow()) {//未展开
            relutsViolateList.get(location).setShow(true);
        } else {
            relutsViolateList.get(location).setShow(false);
        }
        if (relutsViolateList.get(location).isNew() == 0) {//新通知
            DAONotice notice = new DAONotice(mContext);
            notice.changeNew(relutsViolateList.get(location).getNoticeId(), 1);//将标识变为已读
            relutsViolateList.get(location).setNew(1);
        }
    }

    /**
     * A null result leaves the list as it is, but the dialog is still dismissed first.
     */
    private void loadNoticeList(List<ModelNotice> result) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        if (result != null) {
            // A non-empty list means an earlier load already created ordersAdapter, so notifying
            // it is only attempted in that case.
            if (relutsViolateList.size() > 0) {
                relutsViolateList.clear();
                ordersAdapter.notifyDataSetChanged();
            }
            relutsViolateList.addAll(result);
            //取出id
            int id = ((Activity) mContext).getIntent().getIntExtra("id", -1);

            if (id != -1) {
                for (int i = 0; i < relutsViolateList.size(); i++) {
                    if (id == relutsViolateList.get(i).getNoticeId()) {
                        changeState(i);
                        break;
                    }
                }
            }
            //对消息进行排序
            sort();
            ordersAdapter = new AdapterNoticeMessages(mContext, relutsViolateList, new AdapterNoticeMessages.DeleteInfo() {
                @Override
                public void showDeleteinfo(int productId, List<ModelNotice> orderList, View vw) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mContext);

                    dialogDelete = builder.create();
                    dialogDelete.show();
                }
            });

            listView.setAdapter(ordersAdapter);
            // Each row is built a second time and appended to message_center_info, a container
            // separate from listView. That container is not cleared here.
            for (int i = 0; i < listView.getCount(); i++) {
                message_center_info.addView(ordersAdapter.getView(i, null,
                        listView));
            }
        }
    }

    /**
     * Sizes listView to its full content height. It adds up each row's height measured with spec
     * 0, which is MeasureSpec.UNSPECIFIED, plus one divider between each pair of rows. Example: 3
     * rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
     */
    public void siteListViewHeight(BaseAdapter adapter, ListView listView) {

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
    }


    /**
     * Splits notices into unread (isNew() == 0) and read, sorts each group newest first, and
     * rebuilds relutsViolateList with all unread ahead of all read.
     */
    public void sort() {
        new HashMap<>();
        List<ModelNotice> news = new ArrayList<>();//新消息
        List<ModelNotice> reads = new ArrayList<>();//已读通知
        for (int i = 0; i < relutsViolateList.size(); i++) {
            ModelNotice model = relutsViolateList.get(i);
            if (model.isNew() == 0) {//将新通知与已读分开
                news.add(model);
            } else {
                reads.add(model);
            }
        }
        relutsViolateList.clear();//制空
        sortByDate(news);//按时间顺序排序
        sortByDate(reads);//已读通知排序
        for (ModelNotice model : news) {
            relutsViolateList.add(model);
        }
        for (ModelNotice model : reads) {
            relutsViolateList.add(model);
        }
    }

    private void sortByDate(List<ModelNotice> list) {//按时间顺序排序
        // Collections.sort is stable, so notices with the same date keep their relative order.
        Collections.sort(list, new Comparator<ModelNotice>() {
            @Override
            public int compare(ModelNotice lhs, ModelNotice rhs) {
                Date date1 = stringToDate(lhs.getNotcieTime());
                Date date2 = stringToDate(rhs.getNotcieTime());
                // Returns 1 when lhs is earlier, so later days sort ahead of earlier ones. If a
                // time cannot be parsed, stringToDate returns null and this comparison throws
                // NullPointerException.
                if (date1.before(date2)) {
                    return 1;
                }
                if (date2.before(date1)) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * Parses only the "yyyy-MM-dd" part. With a ParsePosition, parse stops after the pattern, so
     * any trailing time is ignored, and it returns null on failure instead of throwing. A new
     * formatter is made on each call, so no SimpleDateFormat instance is shared.
     */
    public static Date stringToDate(String dateString) {
        ParsePosition position = new ParsePosition(0);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.parse(dateString, position);
    }

    /**
     * Static and holding the view weakly, so a queued result does not keep the view reachable. If
     * the view is gone, the result is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<LinearLayout> reference;

        public MyHandler(LinearLayout a) {
            reference = new WeakReference<LinearLayout>(a);
        }

        @Override
        public void handleMessage(Message msg) {
            final LinearLayout thisActivity = reference.get();

            switch (msg.what) {
                case MSG_OBTAIN_MESSAGE_FINISHED:
                    if (thisActivity != null) {
                        ((ViewMessage) thisActivity).loadNoticeList((List<ModelNotice>) msg.obj);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
