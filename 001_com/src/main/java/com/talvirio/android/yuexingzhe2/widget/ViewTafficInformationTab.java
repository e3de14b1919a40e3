/*
 * An abstract list tab for vehicle and licence information. Each loader builds or fetches a list
 * and posts it, under its own message code, to a static Handler. The list comes from a JSON
 * network request, a local DAO, fixed entries or a SOAP call run in an AsyncTask. On the handler's
 * thread the message code selects the adapter and click listener set on the one shared ListView,
 * so each load replaces the previous adapter. loadData shows the progress dialog, and the
 * handler's success and failure branches dismiss it.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityCWZXInfo;
import com.talvirio.android.yuexingzhe2.activity.ActivityTrafficInformationInfo;
import com.talvirio.android.yuexingzhe2.activity.ActivityTrafficInformationInstitutionsList;
import com.talvirio.android.yuexingzhe2.adapter.AdapterCarSeriesContent2;
import com.talvirio.android.yuexingzhe2.adapter.AdapterCheWuZiXun;
import com.talvirio.android.yuexingzhe2.adapter.AdapterTrafficInformation;
import com.talvirio.android.yuexingzhe2.database.TrafficInformationDao;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelCarSeriesContent;
import com.talvirio.android.yuexingzhe2.model.ModelTrafficInformation;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public abstract class ViewTafficInformationTab extends LinearLayout {
	Context mContext;
	FunctionDeviceForWebService device;
	/**
	 * Category last passed to loadTrafficInformationList; detail-item clicks read it to choose
	 * which usage event to report.
	 */
	String type = "1";
	public ViewTafficInformationTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Used by the title-list clicks to report usage events.
		device = new FunctionDeviceForWebService(context);
		View v = LayoutInflater.from(context).inflate(R.layout.view_trafficinformation, null);
		mListView = (ListView) v.findViewById(R.id.lvTrafficInformation);
		// Created before any loader can run, since each loader posts through it.
		mHandler = new MyHandler(this);
		mDialog = new ProgressDialog(context);
		this.addView(v);
	}

	public ViewTafficInformationTab(Context context) {
		this(context, null);
	}
	/**
	 * Each code selects one branch of handleMessage; MSG_SHOW_DIALOG is handled there but no
	 * method here posts it.
	 */
	private static final int MSG_SHOW_DIALOG = 16;
	private static final int MSG_DISMISS_DIALOG = 17;
	private static final int MSG_SUCCESS = 18;
	private static final int MSG_FAILED = 19;
	private static final int MSG_SUCCESS_1 = 20;
	private static final int MSG_SUCCESS_2 = 21;
	private static final int MSG_SUCCESS_3 = 22;

	private ListView mListView;
	private MyHandler mHandler;
	private ProgressDialog mDialog;

	public void loadData(String req) {
		// The isShowing check avoids calling show on a dialog already on screen.
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}
		try {
			// req must be JSON text; a parse failure throws JSONException before any request is
			// made.
			UtilNetwork.getInstance().request("http://service08.transit-api.example/api-service-json/fetchData", new JSONObject(req), new UtilNetwork.OnReceive() {
				@Override
				public void onSuccess(String json) {
					// Both callbacks post to the handler, so dialog and toast work runs on the
					// handler's looper thread.
					Message message = mHandler.obtainMessage();
					message.what = MSG_DISMISS_DIALOG;
					message.obj = json;
					message.sendToTarget();
				}
				@Override
				public void onFail(String message) {
					Message msg1 = mHandler.obtainMessage();
					msg1.what = MSG_FAILED;
					msg1.obj = message;
					msg1.sendToTarget();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			// No callback follows a parse failure, so the dialog is dismissed here directly.
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
	}

	void loadTrafficInformationList(String type) {
		// Stored before the query so a later item click reports the category that was loaded.
		this.type = type;
		TrafficInformationDao dao = new TrafficInformationDao(mContext);
		// The DAO query runs synchronously on the calling thread.
		List<ModelTrafficInformation> list = dao.findTrafficInformationList(type);
		// An empty result posts nothing, so the list keeps its current adapter.
		if (list.size() > 0) {
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_SUCCESS;
			msg.obj = list;
			msg.sendToTarget();
		}
	}
	void loadTrafficInformationInstitutionsList() {
		List<ModelTrafficInformation> list = new ArrayList<ModelTrafficInformation>();
		// Two entries built locally; no DAO or network is involved.
		ModelTrafficInformation m = new ModelTrafficInformation("车管所信息", "1");
		list.add(m);
        ModelTrafficInformation m1 = new ModelTrafficInformation("检测站信息", "2");
        list.add(m1);
		if (list.size() > 0) {
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_SUCCESS_1;
			msg.obj = list;
			msg.sendToTarget();
		}
	}
	public void getCarSeriesContextTitleList(String carSeriesName) {
		new AsyncTask<Object, Object, Object>() {
					@Override
					protected Object doInBackground(Object... params) {
						// execute supplies the four arguments: the PubAuth model, the series name,
						// and the fixed values 1 and 100.
						return UtilWebservice.getResponse(
								"http://impl.services.biz.vendor.example/",
								"http://service10.transit-api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
								"getCarSeriesContextTitleList",
								new Object[] { params[0], params[1], params[2],
										params[3] });
					}

					protected void onPostExecute(Object result) {
						Log.i("===", "加载我的车，车系文章： " + result);
						try {
							// Only a response with a carSeriesContentList property is parsed; a
							// null result or a missing property posts nothing, and any exception,
							// including a failed cast, is logged and dropped.
							if (result != null) {
								SoapObject sObj=(SoapObject) result;
								if(sObj.hasProperty("carSeriesContentList")){
									ModelCarSeriesContent model = ModelCarSeriesContent.findAdInfos((SoapObject) result);
									Message message = mHandler.obtainMessage();
									message.what = MSG_SUCCESS_2;
									message.obj = model.list;
									message.sendToTarget();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.execute(PubAuth.getModel(), carSeriesName, 1, 100);
	}
	private void queryTicket() {
		new AsyncTask<Object, Object, Object>() {
					@Override
					protected void onPreExecute() {
					}

					@Override
					protected Object doInBackground(Object... params) {
						return UtilWebservice.getResponse(
								"http://impl.services.biz.vendor.example/",
								"http://service10.transit-api.example/tsp-api-jax-ws/TourServiceImplPort?wsdl",
								"queryTicket",
								new Object[] { params[0], params[1], params[2],
										params[3], params[4], params[5],
										params[6], params[7] });
					}

					protected void onPostExecute(Object result) {
						if (result != null) {
							Log.i("年票返回的信息", result.toString());
							// 遍历属性服务票信息
							SoapObject soapObject = (SoapObject) result;
							// Walks each top-level property of the response by index, comparing
							// its name to returnInfo without regard to case.
							int size = soapObject.getPropertyCount();
							for (int i = 0; i < size; i++) {
								PropertyInfo propertyInfos = new PropertyInfo();
								soapObject.getPropertyInfo(i, propertyInfos);
								if (propertyInfos.name
										.equalsIgnoreCase("returnInfo")) {
								}
							}
						}
					}
				}.execute(PubAuth.getModel(), 1);
	}
	protected void showTrafficInformationList() {
		List<String> list = new ArrayList<String>();
		// The handler's click listener matches taps against these exact strings, so changing a
		// title here also means changing the matching comparison there.
		list.add("车辆业务");
        list.add("驾驶证业务");
        list.add("办理机构");
        Message message = mHandler.obtainMessage();
        message.what = MSG_SUCCESS_3;
        message.obj = list;
        message.sendToTarget();
	}
	private static final class MyHandler extends Handler {
		/**
		 * Weak so a message still queued cannot keep the tab alive.
		 */
		private WeakReference<LinearLayout> reference;
		public MyHandler(LinearLayout activity) {
			reference = new WeakReference<LinearLayout>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// If the tab has been collected, the message is ignored apart from the superclass
			// call.
			final ViewTafficInformationTab tab = (ViewTafficInformationTab) reference.get();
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
					if (msg.obj != null) {
						final List<ModelTrafficInformation> list = (List<ModelTrafficInformation>)msg.obj;
						// Each success replaces the adapter and the click listener together.
						tab.mListView.setAdapter(new AdapterTrafficInformation(tab.mContext, 0, list));
						tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
								Intent intent = new Intent(tab.mContext, ActivityTrafficInformationInfo.class);
								// Reads the model from the clicked row's view tag, so the adapter
								// must store a ModelTrafficInformation there or the cast fails.
								intent.putExtra("m", (ModelTrafficInformation)v.getTag());
								tab.mContext.startActivity(intent);
								
								FunctionDeviceForWebService device = new FunctionDeviceForWebService(tab.mContext);
								// tab.type is read when the item is clicked, not when the list
								// loaded; a type other than "1" or "2" reports nothing.
								if ("1".equals(tab.type)) {
									device.getinfo("车务资讯-车辆业务-进入详细页面", "8301604");
									 Log.e("车务资讯-车辆业务-进入详细页面", "8301604");
								} else if ("2".equals(tab.type)) {
									device.getinfo("车务资讯-驾驶证业务-进入详细页面", "8301605");
									Log.e("车务资讯-驾驶证业务-进入详细页面", "8301605");
								}
							}
						});
					}
					break;
				case MSG_FAILED:
					if (tab.mDialog != null && tab.mDialog.isShowing()) {
						tab.mDialog.dismiss();
					}
					// obj holds the text passed to onFail, shown as a short toast.
					String message = (String)msg.obj;
					Toast.makeText(tab.mContext, message, Toast.LENGTH_SHORT).show();
					break;
				case MSG_SUCCESS_1:
					// Unlike MSG_SUCCESS, this branch leaves the dialog as it is.
					final List<ModelTrafficInformation> list1 = (List<ModelTrafficInformation>)msg.obj;
					tab.mListView.setAdapter(new AdapterTrafficInformation(tab.mContext, 0, list1));
					tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0, View v, int arg2, long arg3) {
							Intent intent = new Intent(tab.mContext, ActivityTrafficInformationInstitutionsList.class);
							intent.putExtra("m", (ModelTrafficInformation)v.getTag());
							tab.mContext.startActivity(intent);
						}
					});
					break;
				case MSG_SUCCESS_2:
					final List<ModelCarSeriesContent> ModelCarSeriesContentList = (List<ModelCarSeriesContent>)msg.obj;
					// A null or empty list leaves the previous adapter, and the existing click
					// listener is not replaced.
					if (ModelCarSeriesContentList != null
							&& ModelCarSeriesContentList.size() != 0) {
						AdapterCarSeriesContent2 acsc = new AdapterCarSeriesContent2(tab.mContext, 0, ModelCarSeriesContentList);
						tab.mListView.setAdapter(acsc);
					}
					break;
				case MSG_SUCCESS_3:
					final List<String> listTittles = (List<String>)msg.obj;
					
					tab.mListView.setAdapter(new AdapterCheWuZiXun(listTittles, tab.mContext));
					tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(tab.mContext, ActivityCWZXInfo.class);
							// Only the position is passed, so the order of the titles decides what
							// ActivityCWZXInfo receives.
							intent.putExtra("position", position);
							tab.mContext.startActivity(intent);
							
							// Titles are trimmed before comparison; a title matching none of the
							// three reports no event.
							if ("车辆业务".equals(listTittles.get(position).trim())) {
								tab.device.getinfo("车务管家-车务资讯-车辆业务", "8301619");
								
							} else if ("驾驶证业务".equals(listTittles.get(position).trim())) {
								tab.device.getinfo("车务管家-车务资讯-驾驶证业务", "8301620");
								
							} else if ("办理机构".equals(listTittles.get(position).trim())) {
								tab.device.getinfo("车务管家-车务资讯-办理机构", "8301621");
								
							}
						}
					});
					break;
				}
			}
			// Reached for every message, including unknown codes and messages for a collected tab.
			super.handleMessage(msg);
		}
		
	}
}
