/*
 * Builds an agency's order list by hand inside a plain LinearLayout, inflating one row per
 * ModelTicketOrders entry, each with a collapsible detail section that AdapterYearShipOrdersItem
 * fills. Each row's buttons act only when the order's status is 0. Cancel opens a confirm popup
 * that leads to cancelOrders, and payment starts UPPayActivity. The web-service calls run in
 * AsyncTasks whose onPostExecute posts a Message to mHandler. On the main thread the handler shows
 * toasts, removes a cancelled order from the shared list, rebuilds the rows and sends broadcasts.
 * The context must be an Activity, because both popup methods cast it to one.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.UPPayActivity;
import com.talvirio.android.yuexingzhe2.activity.YearShipAgency;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.ModelTicketOrders;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.UnionPayPurchaseInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * @description 代办点-》订单查询 Adapter
 */
public class AdapterYearShipOrders {
    private OnItemClickListenerOrders onItemClickListner;
    private PopupWindow violatePopupWindow;
    private LayoutInflater inflater;
    private YearShipAgency violateAgency;
    /**
     * Container that getView fills with rows; the handler passes it back to getView to rebuild
     * after a cancellation.
     */
    private LinearLayout listView;
    /**
     * Popup content inflated once in the constructor and shared by both violatePopupInfo
     * overloads, so each popup reuses the same TextViews.
     */
    private View pop_window_view3;
    /**
     * These codes go in msg.what and select the branch in mHandler.
     */
    private final int CANCEL_SUCESS = 1; // 取消成功标志
    private final int PAYMENT_FAIL = 2; // 取消订单失败标志
    private final int CONTINUE_PAYMENT_SUCESS = 3; // 继续支付成功标志
    private final int CONTINUE_PAYMENT_FAIL = 4; // 继续支付失败标志
    private final int PAY_SUCESS = 5; // 支付成功标志
    private final int PAY_FAIL = 6; // 支付失败标志
    /**
     * Holds the index of the row being built in getView's loop and ends at the last index, so
     * click listeners read the row's tag instead of this field.
     */
    private int position = 0;          //下标
    /**
     * Shared by all rows, so it reflects only the row toggled most recently.
     */
    int temp = 0;                       //记录条目的展开与收起，0---收起
    private Context mContext;
    private ProgressDialog progress;
    /**
     * Same list object the caller passed in and that each AdapterYearShipOrdersItem reads, so
     * removing an entry here changes it for all of them.
     */
    private List<ModelTicketOrders> modelTicketOrders;
    private AdapterYearShipOrdersItem itemAdapter;
    /**
     * Written when a PAY_SUCESS message carries a non-null obj; getTn reads it and sends it back
     * in its own PAY_SUCESS message.
     */
    private UnionPayPurchaseInfo info;
    private FunctionDeviceForWebService device;
    private String type;
    /**
     * Runs on the thread that created the adapter, so the AsyncTask results reach views and toasts
     * through here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int state = msg.what;
            switch (state) {
                case CANCEL_SUCESS:
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                    // The Integer index comes from cancelOrders; getView then rebuilds every row,
                    // so row tags match the shifted indices. Example: cancelling index 1 of 3
                    // orders leaves 2 rows tagged 0 and 1.
                    int p = (Integer) msg.obj;
                    modelTicketOrders.remove(p);
                    getView(listView);
                    //发送广播，通知查询界面更改订单数量
                    Intent cancelIntent = new Intent("com.talvirio.android.yuexingzhe2.activity.ViolateQuery");
                    mContext.sendBroadcast(cancelIntent);
                    break;
                case PAYMENT_FAIL:
                    // Shows a fixed text; the reason cancelOrders put in msg.obj is not used in
                    // this branch.
                    Toast.makeText(mContext, "取消订单失败", Toast.LENGTH_SHORT).show();
                    break;
                case CONTINUE_PAYMENT_SUCESS:
                    Toast.makeText(mContext, "支付信息发送成功，请稍后查收支付短信!", Toast.LENGTH_SHORT).show();
                    break;
                case PAY_SUCESS:
                    Intent getOrdersIntent = new Intent("com.talvirio.android.yuexingzhe2.activity.ViolateAgency");
                    mContext.sendBroadcast(getOrdersIntent);
                    // payOrders sends PAY_SUCESS without an obj, so info keeps its earlier value
                    // in that case.
                    if (msg.obj != null) {
                        info = (UnionPayPurchaseInfo) msg.obj;
                    }
                    break;
                case PAY_FAIL:      //如果为支付失败，获取返回的提示信息，然后提示
                    String returnMsg = (String) msg.obj;
                    Toast.makeText(mContext, returnMsg, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    //构造方法，加载数据
    public AdapterYearShipOrders(Context context, List<ModelTicketOrders> modelTicketOrders, YearShipAgency violateAgency, LinearLayout listView, OnItemClickListenerOrders onItemClickListner) {
        this.modelTicketOrders = modelTicketOrders;
        inflater = LayoutInflater.from(context);
        this.mContext = context;
        this.violateAgency = violateAgency;
        this.listView = listView;
        this.onItemClickListner = onItemClickListner;
        // One dialog is reused by cancelOrders and payOrders; only its message text changes
        // between uses.
        progress = new ProgressDialog(mContext);
        pop_window_view3 = ((LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.cofirm_popup, null);
        device = new FunctionDeviceForWebService(context);
    }

    /*
     * 加载外部布局文件，填充数据，然后显示信息
     */
    public void getView(View view) {
        // A single holder serves every row: each loop pass points its fields at the new row's
        // views. For that reason the listeners capture convertView, not holder.
        ViewHolder holder = new ViewHolder();
        LinearLayout linearLayout = (LinearLayout) view;
        // Clearing first keeps a second call (after a cancellation) from duplicating rows.
        linearLayout.removeAllViews();
        for (int i = 0; i < modelTicketOrders.size(); i++) {
            position = i;
            final View convertView = inflater.inflate(R.layout.year_ship_orders_item, null);
            //通过布局文件的id找到相应组件
            holder.agencyCrderId = (TextView) convertView.findViewById(R.id.agency_orderId);//订单号
            holder.agencyPayMoney = (TextView) convertView.findViewById(R.id.agency_payMoney);//支付金额
            holder.agencyStatus = (TextView) convertView.findViewById(R.id.agency_status);//订单状态
            holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
            holder.agencyCancelPayment = (TextView) convertView.findViewById(R.id.agency_cancel_payment);//取消订单
            holder.agencyPayment = (TextView) convertView.findViewById(R.id.agency_payment);//继续支付
            holder.agencyItemList = (LinearLayout) convertView.findViewById(R.id.agency_item_list);//集合列表
            holder.agencyItemListJ = (ImageView) convertView.findViewById(R.id.agency_item_list_j);//展开阴影
            //给每个条目设置单独的监听事件，并折叠和展开列表信息
            convertView.setTag(i);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setShowOrHide(v);
                }
            });
            // A null entry still gets a row that toggles, but it has no data and no button
            // listeners.
            if (modelTicketOrders.get(position) != null) {
                //传输数据
                holder.agencyCrderId.setText(modelTicketOrders.get(position).getOrderNum()); //为订单号赋值
                holder.agencyPayMoney.setText(modelTicketOrders.get(position).getTbCosts() + "元");//为支付金额赋值
                // Status 2 is paid but not yet handled, 0 unpaid, 1 paying and 3 handled; null or
                // any other value leaves the layout's default status text.
                Integer statuc = modelTicketOrders.get(position).getStatus();
                if (statuc != null && statuc == 2) {//已经支付
                    holder.agencyStatus.setText("已支付,还未代办");//订单状态
                    // A paid order's cancel button is removed, so cancellation is offered only on
                    // unpaid rows.
                    holder.agencyCancelPayment.setVisibility(View.GONE);
                } else if (statuc != null && statuc == 0) {//未支付
                    holder.agencyStatus.setText("未支付");//订单状态
                } else if (statuc != null && statuc == 1) {//正在支付
                    holder.agencyStatus.setText("正在支付");//订单状态
                } else if (statuc != null && statuc == 3) {//已代办
                    holder.agencyStatus.setText("已代办");//订单状态
                }
                // A fresh item adapter per row fills this row's detail container with the single
                // sub-row for the same index.
                itemAdapter = new AdapterYearShipOrdersItem(mContext, modelTicketOrders);
                itemAdapter.getView(holder.agencyItemList, position);//加载item布局
                holder.agencyCancelPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is read from the tag when clicked, not captured from the loop.
                        int i = (Integer) convertView.getTag();
                        Integer OrderStatus = modelTicketOrders.get(i).getStatus();
                        //订单状态为未支付状态
                        if (OrderStatus != null && OrderStatus == 0) {
                            // "2" selects the cancel wording and the cancelOrders branch in
                            // violatePopupInfo; the Integer tag becomes type[1].
                            violatePopupInfo("2", (Integer) convertView.getTag());
                        } else {
                            Toast.makeText(mContext, "订单正在处理，不能进行该操作", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                holder.agencyPayment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int i = (Integer) convertView.getTag();
                        Integer OrderStatus = modelTicketOrders.get(i).getStatus();
                        //订单状态为未支付状态
                        if (OrderStatus != null && OrderStatus == 0) {
                            // This button sends only the order number as the "orderNum" extra and
                            // leaves payment to UPPayActivity; no web-service call is made here.
                            String orderNum = modelTicketOrders.get(i).getOrderNum();
                            Log.i("ABCD", modelTicketOrders.get(i).getTbCosts() + "");
                            Intent intent = new Intent(mContext, UPPayActivity.class);
                            intent.putExtra("orderNum", orderNum);
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "订单正在处理，不能进行该操作", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Every entry gets a row, null ones included, so row positions match list indices.
            linearLayout.addView(convertView);
        }
    }

    /*
     * 条目的折叠和展开
     */
    public void setShowOrHide(View convertView) {
        // The detail list's own visibility is the toggle state, so each row expands and collapses
        // on its own, independent of temp.
        if (convertView.findViewById(R.id.agency_item_list).getVisibility() != View.VISIBLE) {
            ((ImageView) convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_d);
            convertView.findViewById(R.id.agency_item_list).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.agency_item_list_j).setVisibility(View.VISIBLE);
            temp = 1;//展开
        } else {
            ((ImageView) convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_up);
            convertView.findViewById(R.id.agency_item_list).setVisibility(View.GONE);
            convertView.findViewById(R.id.agency_item_list_j).setVisibility(View.GONE);
            temp = 0;//收起
        }
    }

    /*
     * 计算组件整体高度，调整布局
     */
    public void siteListViewHeight(BaseAdapter listAdapter, ListView listView) {
        // Sums the measured height of every item, then adds dividers between them. Example: 3
        // items of 100px with a 2px divider give 300 + 2 × 2 = 304.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Creates each item view fresh (no convertView) just to measure it.
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) measures with unspecified constraints, giving each item's natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight() * (listView.getCount() - 1);
        listView.setLayoutParams(params);//重新布局
    }

    /**
     * 创建缓存控件对象
     */
    private class ViewHolder {
        private TextView agencyCrderId;//订单号
        private TextView agencyPayMoney;//支付金额
        private TextView agencyStatus;//订单状态
        private ImageView arrow;//展开图标
        private LinearLayout agencyItemList;
        private TextView agencyCancelPayment;//取消订单
        private TextView agencyPayment;//继续支付
        private ImageView agencyItemListJ;
    }

    /**
     * 创建一个监听接口对应监听方法
     */
    public interface OnItemClickListenerOrders {
        public void onItemClick(View v, int ids);
    }

    /*
     * 取消订单
     */
    public void cancelOrders(final int newPosotion) {
        // The dialog is shown before the task starts; the handler dismisses it on success, and
        // onPostExecute dismisses it on failure.
        progress.setMessage("正在取消订单..."); // 设置查询对话框提示
        progress.show();
        // The execute arguments are read on the main thread at call time: the auth model, the
        // stored "phone_number" preference and the order number at newPosotion, which must be a
        // valid index.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(Object... params) {
                // Runs off the main thread; the three params are sent to the revokeOrder operation
                // in the same order they were passed to execute.
                return UtilWebservice
                        .getResponse("http://impl.services.biz.example/", "https://service10.tsp.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
                                "revokeOrder", new Object[]{
                                        params[0], params[1],
                                        params[2],});
            }

            @Override
            protected void onPostExecute(Object result) {
                // A message obtained from mHandler is delivered to its handleMessage by
                // sendToTarget.
                Message message = mHandler.obtainMessage();
                if (result != null) {
                    SoapObject response = (SoapObject) result;
                    Log.i("444444", response.toString());
                    //获取相应结果
                    response.getPropertyCount();

                    try {
                        //将信息存入到实体类当中
                        ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo(response);
                        // A return code of "0" means success; calling equals on the literal gives
                        // false rather than an exception when the code is null.
                        if ("0".equals(returnInfo.getReturnCode())) {
                            message.what = CANCEL_SUCESS;
                            // The index travels to the handler, which removes that entry and
                            // rebuilds the list.
                            message.obj = newPosotion;
                        } else {
                            message.what = PAYMENT_FAIL;
                            message.obj = returnInfo.getReturnMsg();
                            if (progress != null && progress.isShowing()) {
                                progress.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message.what = PAYMENT_FAIL;
                        message.obj = "服务器繁忙，请稍候再试....";
                        if (progress != null && progress.isShowing()) {
                            progress.dismiss();
                        }
                    }
                } else {
                    message.what = PAYMENT_FAIL;
                    message.obj = "服务器繁忙，请稍候再试....";
                    if (progress != null && progress.isShowing()) {
                        progress.dismiss();
                    }
                }
                message.sendToTarget();
            }
        }.execute(PubAuth.getModel(), UtilPreference.getStringValue(mContext, "phone_number"),
                modelTicketOrders.get(newPosotion).getOrderNum());
    }


    /*
     * 支付订单
     */
    private void payOrders(final String orderNum) {
        // Same call pattern as cancelOrders but against payForOrders; success sends PAY_SUCESS
        // without an obj.
        progress.setMessage("正在支付订单..."); // 设置查询对话框提示
        progress.show();
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Object doInBackground(Object... params) {
                return UtilWebservice
                        .getResponse("http://impl.services.biz.example/", "https://service10.tsp.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
                                "payForOrders", new Object[]{
                                        params[0], params[1],
                                        params[2],});
            }

            @Override
            protected void onPostExecute(Object result) {
                Message message = mHandler.obtainMessage();
                if (result != null) {
                    Log.i("继续支付订单返回结果", result.toString());
                    SoapObject response = (SoapObject) result; //接受响应结果
                    //获取返回信息
                    ModelReturnInfo mReturnInfo = UtilSoapObjectToModel.getReturnInfo(response);

                    // The dialog is dismissed here in both branches, because the PAY_SUCESS and
                    // PAY_FAIL handlers do not touch it.
                    if ("0".equals(mReturnInfo.getReturnCode())) {
                        message.what = PAY_SUCESS;
                        progress.dismiss(); //取消进度条提示框
                    } else {
                        message.what = PAY_FAIL;
                        message.obj = mReturnInfo.getReturnMsg();
                        progress.dismiss(); //取消进度条提示框
                    }
                    message.sendToTarget();
                } else {
                    // A null result means no response came back, so a fixed busy message is shown.
                    message.what = PAY_FAIL;
                    message.obj = "服务器繁忙，请稍候再试....";
                    progress.dismiss(); //取消进度条提示框
                    message.sendToTarget();
                }
            }
        }.execute(PubAuth.getModel(), UtilPreference.getStringValue(mContext, "phone_number"), orderNum);
    }

    /*
    * 弹出确认信息
    */
    public void violatePopupInfo(final Object... type) {
        // Throws ClassCastException unless the adapter was built with an Activity context.
        Activity activity = (Activity) mContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        // The popup is created once, sized to the whole display, and reused by both overloads.
        if (violatePopupWindow == null) {//没有实例pop时，实例并配置属性
            violatePopupWindow = new PopupWindow(pop_window_view3, width, height);
        }
        TextView popupValue = (TextView) pop_window_view3.findViewById(R.id.popup_value);
        //判断方式
        if ("1".equals(type[0].toString())) {
            popupValue.setText("确定要支付此订单吗？");
        } else {
            popupValue.setText("确定要取消此订单吗？");
        }
        TextView popupConfirm = (TextView) pop_window_view3.findViewById(R.id.popup_confirm);
        TextView popupCancel = (TextView) pop_window_view3.findViewById(R.id.popup_cancel);
        // Listeners are replaced on every call, so a click acts on the arguments of the latest
        // call.
        popupConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(type[0].toString())) {
                    // The payment call and UPPayActivity start together, and this intent carries
                    // the order number.
                    payOrders(type[1].toString());
                    Intent intent = new Intent(mContext, UPPayActivity.class);
                    intent.putExtra("orderNum", type[1].toString());
                    mContext.startActivity(intent);
                    violatePopupWindow.dismiss();
                } else {
                    // The progress dialog for cancellation is shown by cancelOrders, and the popup
                    // is closed just below.
                    cancelOrders((Integer) type[1]);
                }

                if (violatePopupWindow != null) {
                    violatePopupWindow.dismiss();
                }
            }
        });
        popupCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (violatePopupWindow != null) {
                    violatePopupWindow.dismiss();
                }
            }
        });
        violatePopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        // On older platform versions a PopupWindow without a background drawable does not close on
        // outside touches or the back key.
        violatePopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置PopupWindow的背景
        // Centred over the violateAgency view; that view must be attached to a window for
        // showAtLocation to work.
        violatePopupWindow.showAtLocation(violateAgency, Gravity.CENTER, 0, 0);
        violatePopupWindow.update();
    }

    /*
      * 获取TN值
      */
    private void getTn(final String orderNum) {
        // Unlike the other two tasks, this one does not show the progress dialog, though its
        // success and error paths dismiss it.
        new AsyncTask<Object, Object, Object>() {
            @Override
            protected void onPreExecute() {

            }

            @Override
            protected Object doInBackground(Object... params) {
                return UtilWebservice
                        .getResponse("http://impl.services.biz.example/", "https://service10.tsp.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
                                "payForOrders4UnionPay", new Object[]{
                                        params[0], params[1],
                                        params[2],});
            }

            @Override
            protected void onPostExecute(Object result) {
                Message message = mHandler.obtainMessage();
                if (result != null) {
                    Log.i("继续支付订单返回结果", result.toString());
                    SoapObject response = (SoapObject) result; //接受响应结果
                    //获取返回信息
                    ModelReturnInfo mReturnInfo = UtilSoapObjectToModel.getReturnInfo(response);

                    // On success the purchase info is parsed from the same response before the
                    // message is built.
                    if ("0".equals(mReturnInfo.getReturnCode())) {
                        UnionPayPurchaseInfo violatePurchaseInfo = UtilSoapObjectToModel.getUnionPayPurchaseInfo(response);
                        // When info has not been set yet, this returns without sending a message
                        // or dismissing the dialog.
                        if (info == null) return;
                        violatePurchaseInfo.getTn();
                        message.what = PAY_SUCESS;
                        // The message carries the stored info field, which the PAY_SUCESS handler
                        // writes back to the same field.
                        message.obj = info;
                        progress.dismiss(); //取消进度条提示框
                    } else {
                        message.what = PAY_FAIL;
                        message.obj = mReturnInfo.getReturnMsg();
                        progress.dismiss(); //取消进度条提示框
                    }
                    // Sent only when a response arrived; a null result sends no message.
                    message.sendToTarget();
                }
            }
        }.execute(PubAuth.getModel(), UtilPreference.getStringValue(mContext, "phone_number"), orderNum);
    }

    /*
     * 弹出确认信息
     */
    public void violatePopupInfo(String tn) {
        // Same Activity precondition as the other overload.
        Activity activity = (Activity) mContext;
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        if (violatePopupWindow == null) {//没有实例pop时，实例并配置属性
            violatePopupWindow = new PopupWindow(pop_window_view3, width, height);
        }
        TextView popupValue = (TextView) pop_window_view3.findViewById(R.id.popup_value);
        // Shows the given text as-is in place of a confirm question.
        popupValue.setText(tn);
        TextView popupConfirm = (TextView) pop_window_view3.findViewById(R.id.popup_confirm);
        // Only the confirm listener is replaced; the cancel button keeps whatever listener an
        // earlier violatePopupInfo(Object...) call set.
        popupConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (violatePopupWindow != null) {
                    violatePopupWindow.dismiss();
                }
            }
        });

        violatePopupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
        violatePopupWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置PopupWindow的背景
        violatePopupWindow.showAtLocation(violateAgency, Gravity.CENTER, 0, 0);
        violatePopupWindow.update();
    }

}
