/*
 * Shows a traffic-information list inside a LinearLayout and fills it from one of four sources: a
 * JSON web request, a local database query by type, a fixed two-entry institutions list, or a SOAP
 * call for car-series articles. Results are posted as Messages to MyHandler, which runs on the
 * thread that built the view. Depending on the message code, the handler dismisses the progress
 * dialog, swaps in a new adapter and sets a click listener that opens the matching detail
 * activity. The type field set by the database load decides which usage event a row click reports.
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
import com.talvirio.android.yuexingzhe2.activity.ActivityCarSeriesContextTitleInfo;
import com.talvirio.android.yuexingzhe2.activity.ActivityTrafficInformationInfo;
import com.talvirio.android.yuexingzhe2.activity.ActivityTrafficInformationInstitutionsList;
import com.talvirio.android.yuexingzhe2.adapter.AdapterCarSeriesContent;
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
import org.ksoap2.serialization.SoapObject;

public abstract class ViewTafficInformationTab1 extends LinearLayout {

	/**
	 * Context kept for the handler, which uses it to build adapters, start detail activities and
	 * show toasts.
	 */
	Context mContext;
	private ListView mListView;
	/**
	 * Created once in the constructor; shown by loadData and dismissed by the handler on the
	 * dismiss, success and failure codes.
	 */
	private ProgressDialog mDialog;
	/**
	 * Built on the constructing thread, so messages posted from network callbacks or background
	 * work are handled on that thread's looper.
	 */
	private MyHandler mHandler;

	/**
	 * Message codes switched on in MyHandler; each success code picks a different adapter and
	 * click target.
	 */
	private final static int MSG_SHOW_DIALOG = 16;
	private final static int MSG_DISMISS_DIALOG = 17;
	private final static int MSG_SUCCESS = 18;
	private final static int MSG_FAILED = 19;
	private final static int MSG_SUCCESS_1 = 20;
	private final static int MSG_SUCCESS_2 = 21;
	/**
	 * Set by loadTrafficInformationList; a row click reports one usage event for "1", another for
	 * "2", and none for any other value.
	 */
	String type = "1";

	public ViewTafficInformationTab1(Context context) {
		this(context, null);
	}

	public ViewTafficInformationTab1(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Inflated without a parent, so the layout root's own layout_ attributes are not applied;
		// addView below attaches it with default params.
		View view = LayoutInflater.from(context).inflate(R.layout.view_trafficinformation, null);

		mListView = (ListView) view.findViewById(R.id.lvTrafficInformation);
		mHandler = new MyHandler(this);
		mDialog = new ProgressDialog(context);
		addView(view);
	}

	/**
	 * Shows the dialog, then posts req, which must be a JSON object string, to the fixed endpoint;
	 * a response only triggers the dismiss code, while an error string is toasted by the failure
	 * code.
	 */
	public void loadData(String req) {
		if (mDialog != null && !mDialog.isShowing()) {
			mDialog.show();
		}

		try {
			UtilNetwork.getInstance().request("http://service08.vendor.example/api-service-json/fetchData", new JSONObject(req), new UtilNetwork.OnReceive() {

				@Override
				public void onSuccess(String response) {
					Message msg = mHandler.obtainMessage();
					msg.what = MSG_DISMISS_DIALOG;
					msg.obj = response;
					msg.sendToTarget();
				}

				@Override
				public void onFail(String error) {
					Message msg = mHandler.obtainMessage();
					msg.what = MSG_FAILED;
					msg.obj = error;
					msg.sendToTarget();
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			// A req that is not a JSON object sends nothing, so the dialog is closed here directly
			// rather than through the handler.
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.dismiss();
			}
		}
	}

	/**
	 * Reads the rows for type synchronously on the calling thread, appends them to the caller's
	 * lists and posts only the freshly read rows under MSG_SUCCESS; when the query returns none,
	 * nothing is posted, so the list keeps its old adapter and an open dialog stays up.
	 */
	void loadTrafficInformationList(String type, List<ModelTrafficInformation> lists) {
		this.type = type;
		// 从本地数据库中读取
		TrafficInformationDao dao = new TrafficInformationDao(mContext);
		List<ModelTrafficInformation> list = dao.findTrafficInformationList(type);
		if (list.size() > 0) {
			lists.addAll(list);
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_SUCCESS;
			msg.obj = list;
			msg.sendToTarget();
		}
	}

	/**
	 * Appends two fixed entries with ids "1" and "2" to the caller's lists and posts that whole
	 * list, so entries it already held are shown too: a list holding 3 ends up showing 5 rows.
	 */
	void loadTrafficInformationInstitutionsList(List<ModelTrafficInformation> lists) {
		List<ModelTrafficInformation> list = new ArrayList<ModelTrafficInformation>();
		ModelTrafficInformation m = new ModelTrafficInformation("车管所信息", "1");
		list.add(m);
		ModelTrafficInformation m1 = new ModelTrafficInformation("检测站信息", "2");
		list.add(m1);
		// Always true here, since two entries were just added.
		if (list.size() > 0) {
			lists.addAll(list);
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_SUCCESS_1;
			msg.obj = lists;
			msg.sendToTarget();
		}
	}

	/**
	 * Fetches car-series article titles over SOAP off the main thread; the four execute arguments
	 * are forwarded in order as the call's parameters, and onPostExecute posts the parsed list
	 * under MSG_SUCCESS_2.
	 */
	public void getCarSeriesContextTitleList(String carSeriesName) {
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service10.vendor.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "getCarSeriesContextTitleList", new Object[] { params[0],
								params[1], params[2], params[3] });
			}

			protected void onPostExecute(Object result) {
				Log.i("===", "加载我的车，车系文章： " + result);
				// A null result, a response without carSeriesContentList, or a parse or cast
				// failure posts nothing and leaves the list unchanged; exceptions are only logged.
				if (null != result) {
					try {
						SoapObject sObj = (SoapObject) result;
						if (sObj.hasProperty("carSeriesContentList")) {
							ModelCarSeriesContent model = ModelCarSeriesContent.findAdInfos((SoapObject) result);
							Message msg = mHandler.obtainMessage();
							msg.what = MSG_SUCCESS_2;
							msg.obj = model.list;
							msg.sendToTarget();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}.execute(PubAuth.getModel(), carSeriesName, 1, 100);
	}

	/**
	 * Static and holding the view weakly, so queued messages do not keep the view alive; once it
	 * is collected, messages are dropped. The layout passed in must be a
	 * ViewTafficInformationTab1, since handleMessage casts to it.
	 */
	static final class MyHandler extends Handler {
		private WeakReference<LinearLayout> reference;

		public MyHandler(LinearLayout layout) {
			reference = new WeakReference<LinearLayout>(layout);
		}

		@Override
		public void handleMessage(Message msg) {
			final ViewTafficInformationTab1 tab = (ViewTafficInformationTab1) reference.get();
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
				// Replaces the adapter with the database rows and opens the detail activity on
				// click, passing the row view's tag as the model, so the adapter must tag each row
				// with its item.
				case MSG_SUCCESS:
					if (tab.mDialog != null && tab.mDialog.isShowing()) {
						tab.mDialog.dismiss();
					}
					if (msg.obj != null) {
						List<ModelTrafficInformation> list = (List<ModelTrafficInformation>) msg.obj;
						AdapterTrafficInformation adapter = new AdapterTrafficInformation(tab.mContext, 0, list);
						tab.mListView.setAdapter(adapter);

						tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent intent = new Intent(tab.mContext, ActivityTrafficInformationInfo.class);
								intent.putExtra("m", (ModelTrafficInformation) view.getTag());
								tab.mContext.startActivity(intent);

								FunctionDeviceForWebService device = new FunctionDeviceForWebService(tab.mContext);
								// Reports the detail visit under the type set by the most recent
								// database load.
								if ("1".equals(tab.type)) {
									device.getinfo("车务资讯-车辆业务-进入详细页面", "8301622");

									Log.e("车务资讯-车辆业务-进入详细页面", "8301622");
								} else if ("2".equals(tab.type)) {
									device.getinfo("车务资讯-驾驶证业务-进入详细页面", "8301623");

									Log.e("车务资讯-驾驶证业务-进入详细页面", "8301623");
								}

							}
						});

					}
					break;
				// Leaves the dialog as it is; clicking an entry opens the institutions list with
				// that row's tagged model.
				case MSG_SUCCESS_1:
					List<ModelTrafficInformation> list = (List<ModelTrafficInformation>) msg.obj;
					AdapterTrafficInformation adapter = new AdapterTrafficInformation(tab.mContext, 0, list);
					tab.mListView.setAdapter(adapter);

					tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							Intent intent = new Intent(tab.mContext, ActivityTrafficInformationInstitutionsList.class);
							intent.putExtra("m", (ModelTrafficInformation) view.getTag());
							tab.mContext.startActivity(intent);
						}
					});

					break;
				case MSG_SUCCESS_2:
					List<ModelCarSeriesContent> carSeriesList = (List<ModelCarSeriesContent>) msg.obj;
					// A null or empty article list leaves the previous adapter and click listener
					// in place.
					if (null != carSeriesList && carSeriesList.size() != 0) {
						AdapterCarSeriesContent adapter1 = new AdapterCarSeriesContent(tab.mContext, 0, carSeriesList);
						tab.mListView.setAdapter(adapter1);

						tab.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								Intent intent = new Intent(tab.mContext, ActivityCarSeriesContextTitleInfo.class);
								ModelCarSeriesContent m = (ModelCarSeriesContent) view.getTag();
								// Only the title and content strings are passed on, not the model
								// itself.
								intent.putExtra("title", m.title);
								intent.putExtra("content", m.content);
								tab.mContext.startActivity(intent);
							}
						});
					}

					break;
				// Dismisses the dialog before toasting the error string supplied by the network
				// callback.
				case MSG_FAILED:
					if (tab.mDialog != null && tab.mDialog.isShowing()) {
						tab.mDialog.dismiss();
					}
					String error = (String) msg.obj;
					Toast.makeText(tab.mContext, error, Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
				}
			}
			super.handleMessage(msg);
		}
	}
}
