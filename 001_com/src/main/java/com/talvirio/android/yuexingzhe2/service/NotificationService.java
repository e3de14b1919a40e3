/*
 * Keeps local highway data and user notices in step with remote web services. On creation it
 * fetches highway nodes over SOAP and stores them through RoadNodeDao2. After a two-minute sleep
 * on its own thread it posts JSON requests for toll roads and then toll stations, and replaces the
 * matching local tables. Each start reads the saved phone number and schedules the polling timer
 * once. In set hours the timer task queries messages over SOAP, saves them as unread through
 * DAONotice and raises one status-bar notification; tel_no and NoticeList carry state between
 * these steps.
 */
package com.talvirio.android.yuexingzhe2.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.NoticeManager;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.lksp.GaoSuShouFeiDao;
import com.talvirio.android.yuexingzhe2.lksp.RoadNode;
import com.talvirio.android.yuexingzhe2.lksp.RoadNodeDao2;
import com.talvirio.android.yuexingzhe2.model.MessageResult;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.PubAuthOfGaoSu;
import com.talvirio.android.yuexingzhe2.model.TollRoad;
import com.talvirio.android.yuexingzhe2.model.TollStation;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class NotificationService extends Service {

	private static final String TAG = "NotificationService";

	// 获取通知用到的参数
	private Timer timer;
	/**
	 * Filled in onStart and read later by the timer task and when tagging saved notices, so it
	 * stays empty until the service has been started at least once.
	 */
	private String tel_no = "";
	private Calendar calendar;
	private int hour = 0;
	private int maxId = 0;

	/**
	 * Holds the latest batch of fetched notices; onPostExecute of findMessages sets it and
	 * pushNotify reads it right afterwards.
	 */
	private List<ModelNotice> NoticeList;
	private Context mContext;
	GaoSuShouFeiDao mGaoSuShouFeiDao;

	/**
	 * Runs on the Timer's background thread, and any exception is only printed, so the next period
	 * still runs.
	 */
	private TimerTask getNotifycationTimerTask = new TimerTask() {
		@Override
		public void run() {
			try {
				calendar = Calendar.getInstance();
				hour = calendar.get(Calendar.HOUR_OF_DAY);
				// The query window is hours 8–9 and 16–17: at 9:59 hour is 9 and passes, at 10:00
				// hour is 10 and is skipped. With a two-hour period, how many runs fall inside a
				// window depends on when the first onStart happened.
				if ((hour >= 8 && hour < 10) || (hour >= 16 && hour < 18)) {
					String car_series = UtilPreference.getStringValue(NotificationService.this, "member_car_series");
					String store = UtilPreference.getStringValue(NotificationService.this, "store_id");
					// A missing or empty store id becomes -1, which blocks the query below; a
					// non-numeric value throws and is caught by the outer handler.
					int store_id = store == null || "".equals(store) ? -1 : Integer.parseInt(store);
					if (!"".equals(car_series) && car_series != null && store_id != -1) {
						// The vipID argument is always passed as 1 here.
						findMessages(tel_no, 1, store_id, car_series);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * 获取高速节点，并在后台线程延时获取所有高速和收费站
	 */
	@Override
	public void onCreate() {
		mContext = getApplicationContext();
		// Obtained before any fetch starts, because the response callbacks in getGaoSuShouFei
		// write through this field.
		mGaoSuShouFeiDao = GaoSuShouFeiDao.getInstance(mContext);
		try {

			// Returns at once; the SOAP call and the database write happen in the AsyncTask.
			getSpeedNodeList();// 获取高速节点
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// If the sleep is interrupted, the exception is only printed and both
						// fetches start immediately.
						Thread.sleep(2 * 60 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Each call sends its own request, so the road and station responses may
					// arrive in either order.
					getGaoSuShouFei(ConfigApp.getAllTollRoad, "1");
					getGaoSuShouFei(ConfigApp.getAllTollStation, "2");
				}
			}) {
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.e("info", "test");
		try {

			// 获取登录用户手机号
			tel_no = UtilPreference.getStringValue(mContext, "phone_number");
			"".equals(tel_no);

			// onStart runs on every start request, so this check keeps to one timer; a TimerTask
			// instance can be scheduled only once, and a second schedule would throw
			// IllegalStateException.
			if (timer == null) {
				timer = new Timer();
				// 5秒后开始检测，之后每2小时重复检测
				timer.schedule(getNotifycationTimerTask, 5000, 2 * 3600 * 1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/*
	 * 获取接口数据
	 */
	@SuppressWarnings("unused")
	private void getGaoSuShouFei(String method_name, final String type) {
		// 网络请求
		JSONObject jo = new JSONObject();
		try {

			// If building the auth JSON fails, the request is still sent with whatever jo holds at
			// that point.
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			jo.put("body", new JSONObject());
		} catch (Exception e) {
			e.printStackTrace();
		}

		final PostData pd = PostData.getInstance();
		pd.HttpPostClientForJsonOfGaoSu(method_name, jo, new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response) {
				// 解析数据
				Log.e("===", "response: " + response);
				Map<String, Object> rMap;
				try {
					rMap = pd.getrReturnData(response);
					String statusCode = (String) rMap.get("statuscode");
					// Local tables change only when statuscode is "1"; any other code leaves them
					// as they were.
					if ("1".equals(statusCode)) {
						Object body = rMap.get("body");
						if ("1".equals(type)) {
							// The delete runs before parsing, so if parsing or inserting throws,
							// the table stays cleared until a later fetch succeeds.
							mGaoSuShouFeiDao.deleteAll();
							List<TollRoad> list_gs = null;
							list_gs = TollRoad.parseRoads(body);
							mGaoSuShouFeiDao.insertRoadNode(list_gs);
						} else if ("2".equals(type)) {
							mGaoSuShouFeiDao.deleteTollStation();
							mGaoSuShouFeiDao.insertTollstation(TollStation.parseStations(body));
						}
					}

				} catch (JSONException e1) {
					Log.e(TAG, "jdLogin error");
				} catch (Exception e) {
					Log.e(TAG, "jdLogin error" + e.toString());
				}
			}

			@Override
			public void onError(Object source, Exception e) {
				Log.e(TAG, "load myCollection error");
			}
		});
	}

	private void getSpeedWayNodes() {
		AsyncTask<Integer, Object, Object> task = new AsyncTask<Integer, Object, Object>() {

			@Override
			protected Object doInBackground(Integer... params) {
				return null;
			}

			@Override
			protected void onPostExecute(Object result) {

				super.onPostExecute(result);
			}
		};

		task.execute();
	}

	/**
	 * 后台消息查询通知
	 * 
	 * @param mobile
	 *            手机号码
	 * @param car4sId
	 *            4S店编号
	 * @param carSeries
	 *            车系编号
	 */
	private void findMessages(final String mobile, final int vipID, final int car4sId, final String carSeries) {
		AsyncTask<Integer, Object, Object> task = new AsyncTask<Integer, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Integer... params) {
				// 获取消息列表
				return UtilWebservice.getResponse("http://impl.services.biz.provider.example/", "http://service10.tsp-host.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "findMessages", new Object[] { PubAuth.getModel(), mobile, vipID, car4sId, carSeries });
			}

			@Override
			protected void onPostExecute(Object result) {
				// A null result (the call failed) or any return code other than "0" ends the run
				// without saving or notifying.
				if (result != null) {
					MessageResult speedTopResult = UtilSoapObjectToModel.findMessages((SoapObject) result);
					if (speedTopResult != null) {
						ModelReturnInfo returnInfo = speedTopResult.getReturnInfo();
						if (returnInfo.getReturnCode().equals("0")) {
							NoticeList = speedTopResult.getList();
							if (NoticeList == null || NoticeList.size() == 0) {
							} else {// 将客户新收到的消息存入数据库，未读
								DAONotice dao = new DAONotice(NotificationService.this);
								// Each notice is tagged with the current phone number and marked
								// unread (new = 0) before it is saved.
								for (int i = 0; i < NoticeList.size(); i++) {
									// 此消息归于客户的手机号
									NoticeList.get(i).setNoticeMobile(tel_no);
									// 消息未读取
									NoticeList.get(i).setNew(0);
									dao.saveNotice(NoticeList.get(i));
								}
								// 发出通知
								pushNotify();
							}
						}
					}
				}

			}

			@Override
			protected void onCancelled() {
			}
		};
		task.execute();
	}

	/**
	 * 通知显示内容
	 */
	private void pushNotify() {
		NotificationManager manager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
		CreateNotification(manager, NoticeList);
	}

	/**
	 * @param manager
	 *            通知管理器
	 * @param noticeInfos
	 *            消息列表
	 */
	public void CreateNotification(NotificationManager manager, List<ModelNotice> noticeInfos) {
		Notification notification = new Notification();
		notification.tickerText = "T行者提示您有新消息！";// 消息显示在上方
		// 设置默认声音
		notification.defaults = Notification.DEFAULT_SOUND;// 声音默认
		// 设置显示的图标
		notification.icon = R.drawable.logo;
		// 设置可以清除
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification.audioStreamType = -1;

		// 添加Intent，点开Notification消息的时候，跳转到Activity
		Intent intent = new Intent(this, NoticeManager.class);
		// The extra is the id of the last notice in the batch: for ids 11, 12 and 13 it carries
		// 13.
		intent.putExtra("id", noticeInfos.get(noticeInfos.size() - 1).getNoticeId());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and replaces its
		// "id" extra each time.
		PendingIntent pending = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 消息上方的展示的东西
		notification.setLatestEventInfo(this, "T行者提醒您!" + "最新(" + noticeInfos.size() + "条未读消息)", (noticeInfos.get(noticeInfos.size() - 1).getNoticeContent()).replace("\\n", "\n"), pending);
		// A fixed id of 0 makes each batch replace the previous notification instead of adding a
		// new one.
		manager.notify(0, notification);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops future timer runs; a findMessages task that has already started still
		// completes.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	BroadcastReceiver onClickReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the "receiver" action is handled; it registers this receiver for that action
			// and binds a broadcast of it to the agency_value view.
			if (intent.getAction().equals("receiver")) {
				IntentFilter filter = new IntentFilter();
				filter.addAction("receiver");
				NotificationService.this.registerReceiver(onClickReceiver, filter);
				RemoteViews mRemoteViews = new RemoteViews(NotificationService.this.getPackageName(), R.layout.notice_manager_item);
				Intent buttonIntent = new Intent("receiver");
				PendingIntent pendButtonIntent = PendingIntent.getBroadcast(NotificationService.this, 0, buttonIntent, 0);
				mRemoteViews.setOnClickPendingIntent(R.id.agency_value, pendButtonIntent);
			}
		}
	};

	/**
	 * 获取高速节点信息
	 */
	@SuppressWarnings("rawtypes")
	private void getSpeedNodeList() {
		AsyncTask task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				// params[0] is the PubAuth model passed to execute at the end of this method.
				return UtilWebservice.getResponse("http://impl.services.biz.provider.example/", "http://service10.tsp-host.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl", "getSpeedNodeList", new Object[] { params[0] });
			}

			@Override
			protected void onPostExecute(Object result) {
				Log.i("", "获取桩号信息----********---" + result);
				if (result != null) {
					try {
						SoapObject sObj = (SoapObject) result;
						// A response without returnInfo, or with a return code other than "0", is
						// logged above and otherwise ignored.
						if (sObj.hasProperty("returnInfo")) {
							SoapObject pSObj = (SoapObject) sObj.getProperty("returnInfo");
							ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo(pSObj);
							if ("0".equals(returnInfo.getReturnCode())) {
								try {
									List<RoadNode> roadNodes = UtilSoapObjectToModel.convertSoapObjectToNodeList(sObj);
									// Conversion and storage failures are printed here, so a bad
									// node list never reaches the outer handler.
									updateData(roadNodes);
									Log.i("roadNodes", roadNodes.size() + "");
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		task.execute(PubAuth.getModel());
	}

	/**
	 * 更新本地数据
	 */
	private void updateData(List<RoadNode> roadNodes) {
		// Called from onPostExecute, so this database write runs on the main thread.
		RoadNodeDao2.getInstance(mContext).addToDB(roadNodes, 2);
	}

}
