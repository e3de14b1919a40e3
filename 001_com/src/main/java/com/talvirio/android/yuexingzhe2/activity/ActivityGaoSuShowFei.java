/*
 * Lets the user pick an entry and an exit toll station on a three-level wheel picker (area, road,
 * station), fetches the highway toll between them and offers the result for sharing. On create, a
 * background thread reads roads and stations from the local GaoSuShouFeiDao store. If that read
 * yields no road list or throws, a remote chain takes over: it fetches all roads and stores them,
 * then fetches all stations, stores them and builds the lookup tree. The loader thread and every
 * network callback report only through messages to mHandler, which updates views and the isAll and
 * isShare flags on the main thread. copyData must run after both roads and stations are filled,
 * because it nests stations under roads and roads under areas for the pickers. A search sends the
 * codes of the two chosen stations to the toll service and shows the first toll returned.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.lksp.GaoSuShouFeiDao;
import com.talvirio.android.yuexingzhe2.model.Area;
import com.talvirio.android.yuexingzhe2.model.EArea;
import com.talvirio.android.yuexingzhe2.model.GaoSuToll;
import com.talvirio.android.yuexingzhe2.model.PubAuthOfGaoSu;
import com.talvirio.android.yuexingzhe2.model.TollRoad;
import com.talvirio.android.yuexingzhe2.model.TollStation;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.other.util.ShareAppUtils;
import com.talvirio.android.yuexingzhe2.widget.GetShareToQQParamsDialog;
import com.talvirio.android.yuexingzhe2.widget.wheelView.ArrayWheelAdapter;
import com.talvirio.android.yuexingzhe2.widget.wheelView.OnWheelChangedListener;
import com.talvirio.android.yuexingzhe2.widget.wheelView.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高速收费查询：选择出发地、目的地并查询收费信息
 */
public class ActivityGaoSuShowFei extends ActivityBase implements OnClickListener {
	/**
	 * Anchor view that the popup picker built in updatePopupInfo is centered on.
	 */
	private LinearLayout bottom_ll;
	private LinearLayout startPosition_ll;
	private LinearLayout endPosition_ll;
	/**
	 * Hold the confirmed station names; the search reads this text and maps it back to station
	 * codes by name.
	 */
	private TextView startPosition, endPosition;
	private ImageView iv_search;
	private LinearLayout money_ll, road_ll, station_ll;
	/**
	 * Fares for vehicle classes one to five and the mileage of the current result; the share text
	 * is read back from these views.
	 */
	private TextView money1, money2, money3, money4, money5, miles;
	private TextView tvTitle;
	private ImageView btnBack;
	private ImageView share;
	private TextView roadNames, stationNames;
	private ShareAppUtils shareApp;
	private GaoSuShouFeiDao mGaoSuShouFeiDao;
	private final static String TAG = "ActivityGaoSuShowFei";
	/**
	 * Message codes for mHandler: 1-3 report the road list request, 4-6 the station list, 7-9 the
	 * toll query and 16-17 the local cache read. Each remote stage posts success, failure (a
	 * status code other than "1") or error (an exception while parsing).
	 */
	private final static int FIND_ROAD_SUCESS = 1;
	private final static int FIND_ROAD_FAIL = 2;
	private final static int FIND_ROAD_ERROR = 3;
	private final static int FIND_STATION_SUCESS = 4;
	private final static int FIND_STATION_FAIL = 5;
	private final static int FIND_STATION_ERROR = 6;
	private final static int FIND_TOLL_SUCESS = 7;
	private final static int FIND_TOLL_FAIL = 8;
	private final static int FIND_TOLL_ERROR = 9;
	private final static int FIND_LOCAL_SUCESS = 16;
	private final static int FIND_LOCAL_ERROR = 17;
	/**
	 * Area tree built by copyData, with one Area per EArea value holding its roads; areaNames
	 * keeps the same order and fills the first picker wheel.
	 */
	private List<Area> areas = new ArrayList<Area>();
	/**
	 * Filled from the local store or the server; copyData attaches each station to the road with
	 * the same road number.
	 */
	private List<TollRoad> roads = new ArrayList<TollRoad>();
	private List<TollStation> stations = new ArrayList<TollStation>();
	private List<String> areaNames = new ArrayList<String>();
	/**
	 * The open picker dialog, kept so that opening a new one first dismisses the previous one.
	 */
	private Dialog dialog;
	/**
	 * Names last confirmed in the picker; the share title joins them as start -> end.
	 */
	private String currentStartStationName;
	private String currentEndStationName;
	/**
	 * Set to true only after the stations are loaded and the tree is built; until then the start
	 * and end rows refuse to open the picker.
	 */
	private boolean isAll = false;
	/**
	 * Share text and title, assembled when the share icon is tapped and read by the target
	 * handlers in onClick.
	 */
	private String mContent;
	private String title;
	/**
	 * Fixed suffix added to the text for the share_weixin, share_weibo and share_duanxin targets,
	 * and counted in their length limits.
	 */
	String tail="【信息来自广州T行者，可访问http://app.example/wirelesscity3G/SJindex.action查询更多信息。】";
	/**
	 * Kept so that sharePrompt can dismiss an earlier prompt before creating a new one.
	 */
	private AlertDialog alertMemeber;	 //好友分享的列表
	/**
	 * Set to true when a search returns at least one toll and to false on an empty result or a
	 * failure status; while it is false, the share icon only shows a Toast.
	 */
	private boolean isShare = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_freeload_shoufei);
		shareApp = new ShareAppUtils(this);
		MyActivityManager.getInstance().addActivity(this);
		mGaoSuShouFeiDao = GaoSuShouFeiDao.getInstance(this);
		tvTitle = (TextView) this.findViewById(R.id.tvHeader);
		tvTitle.setText(R.string.activity_gao_su_shou_fei);
		btnBack = (ImageView) this.findViewById(R.id.tvHeaderBack);
		btnBack.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
		});
		// Views must be bound before loading starts, because the messages the loaders post call
		// hide() and write to these views.
		getView();
		loadData();
	}

	private void loadData() {
		loadAllTollRoad();
	}

	/**
	 * Binds the views and routes clicks on the two position rows and on the search and share icons
	 * to this activity's onClick; the result panels start hidden.
	 */
	private void getView() {
		bottom_ll = (LinearLayout) this.findViewById(R.id.bottom_ll);
		startPosition_ll = (LinearLayout) this.findViewById(R.id.startPosition_ll);
		startPosition_ll.setOnClickListener(this);
		endPosition_ll = (LinearLayout) this.findViewById(R.id.endPosition_ll);
		endPosition_ll.setOnClickListener(this);
		startPosition = (TextView) this.findViewById(R.id.startPosition);
		endPosition = (TextView) this.findViewById(R.id.endPosition);
		iv_search = (ImageView) this.findViewById(R.id.iv_search);
		iv_search.setOnClickListener(this);
		share = (ImageView) this.findViewById(R.id.share);
		share.setOnClickListener(this);
		money_ll = (LinearLayout) this.findViewById(R.id.money_ll);
		road_ll = (LinearLayout) this.findViewById(R.id.road_ll);
		station_ll = (LinearLayout) this.findViewById(R.id.station_ll);
		money1 = (TextView) this.findViewById(R.id.money1);
		money2 = (TextView) this.findViewById(R.id.money2);
		money3 = (TextView) this.findViewById(R.id.money3);
		money4 = (TextView) this.findViewById(R.id.money4);
		money5 = (TextView) this.findViewById(R.id.money5);
		miles = (TextView) this.findViewById(R.id.miles);
		roadNames = (TextView) this.findViewById(R.id.roadNames);
		stationNames = (TextView) this.findViewById(R.id.stationNames);
		hide();
	}

	/**
	 * Collapses the result panels; miles uses INVISIBLE rather than GONE, so its view still takes
	 * its space in the layout.
	 */
	private void hide() {
		money_ll.setVisibility(View.GONE);
		road_ll.setVisibility(View.GONE);
		station_ll.setVisibility(View.GONE);
		miles.setVisibility(View.INVISIBLE);
	}

	private void show() {
		money_ll.setVisibility(View.VISIBLE);
		road_ll.setVisibility(View.VISIBLE);
		station_ll.setVisibility(View.VISIBLE);
		miles.setVisibility(View.VISIBLE);
	}

	/**
	 * Makes the panels visible and copies one toll's fares, mileage and joined road and station
	 * names into them; the handler passes only the first toll of a result.
	 */
	private void fillData(GaoSuToll toll) {
		this.show();
		this.money1.setText(toll.getMoney1());
		this.money2.setText(toll.getMoney2());
		this.money3.setText(toll.getMoney3());
		this.money4.setText(toll.getMoney4());
		this.money5.setText(toll.getMoney5());
		this.miles.setText(toll.getMiles());
		this.roadNames.setText(toll.getSplitroadcombName());
		this.stationNames.setText(toll.getSplitroadstationcombName());
	}

	/**
	 * Loading always starts from the local cache; the server is asked only after FIND_LOCAL_ERROR.
	 */
	private void loadAllTollRoad() {
			this.loadLocal();
	}

	/**
	 * Remote road list: posts the shared auth JSON with an empty body to getAllTollRoad. Status
	 * "1" with a body sends that body with FIND_ROAD_SUCESS, another status sends the server's msg
	 * with FIND_ROAD_FAIL, and an exception while parsing gives FIND_ROAD_ERROR.
	 */
	private void loadRumot() {
		JSONObject jo = new JSONObject();
		try {
			// If getPubAuthJsonStr throws, jo stays the empty object created above and is posted
			// as it is.
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			jo.put("body", new JSONObject());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		final PostData pd = PostData.getInstance();
		pd.HttpPostClientForJsonOfGaoSu(ConfigApp.getAllTollRoad, jo, new ResponseHandler() {
					public void onReceive(Object source, String response) {
						Log.e("===", "response: " + response);
						Message message = mHandler.obtainMessage();
						try {
							Map<String, Object> returnData = pd.getrReturnData(response);
							String returnCode = (String) returnData.get("statuscode");
							if ("1".equals(returnCode)) {
								// With status "1" but a null body, message.what stays 0; no case
								// in mHandler matches 0, so the message arrives and changes
								// nothing.
								if (returnData.get("body") != null) {
									message.what = FIND_ROAD_SUCESS;
									message.obj = returnData.get("body");
								}
							} else {
								message.what = FIND_ROAD_FAIL;
								message.obj = (String) returnData.get("msg");
							}
						} catch (JSONException e2) {
							Log.e(TAG, "jdLogin error");
							message.what = FIND_ROAD_ERROR;
						} catch (Exception e2) {
							Log.e(TAG, "jdLogin error" + e2.toString());
							message.what = FIND_ROAD_ERROR;
						}
						mHandler.sendMessage(message);
					}

					// A transport failure here is only logged; no message is posted, so neither a
					// Toast nor any further step follows.
					public void onError(Object source, Exception e) {
						Log.e(TAG, "load myCollection error");
					}
				});
	}

	/**
	 * Reads the cache off the main thread. A non-null road list, even an empty one, counts as
	 * success: the stations are read and the tree is built in this same thread before
	 * FIND_LOCAL_SUCESS is posted, so isAll becomes true only after copyData has finished. A null
	 * list or any exception posts FIND_LOCAL_ERROR, which starts loadRumot.
	 */
	private void loadLocal() {
		new Thread() {
			public void run() {
				try {
					List<TollRoad> list = mGaoSuShouFeiDao.queryTollRoad(null);
					if (list != null) {
						roads.addAll(list);
						loadLocalTollStation();
						mHandler.sendEmptyMessage(FIND_LOCAL_SUCESS);
					} else {
						mHandler.sendEmptyMessage(FIND_LOCAL_ERROR);
					}
				} catch (Exception e) {
					mHandler.sendEmptyMessage(FIND_LOCAL_ERROR);
					e.printStackTrace();
				}
			};
		}.start();
	}

	/**
	 * Runs on the loader thread. If the station read returns null, copyData is skipped and the
	 * stations list stays empty; the caller still posts success, and the empty-stations check in
	 * onClick then keeps the pickers closed.
	 */
	private void loadLocalTollStation() {
		List<TollStation> list = mGaoSuShouFeiDao.queryTollStation(null);
		if (list != null) {
			stations.addAll(list);
			copyData();
		}
	}

	/**
	 * Second remote stage, started only from FIND_ROAD_SUCESS after the roads are stored. It
	 * follows the loadRumot pattern with the FIND_STATION codes, and its transport errors are
	 * likewise only logged.
	 */
	private void loadAllTollStation() {
		JSONObject jo = new JSONObject();
		try {
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			jo.put("body", new JSONObject());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		final PostData pd = PostData.getInstance();
		pd.HttpPostClientForJsonOfGaoSu(ConfigApp.getAllTollStation, jo, new ResponseHandler() {
					public void onReceive(Object source, String response) {
						Log.e("===", "response: " + response);
						Message message = mHandler.obtainMessage();
						try {
							Map<String, Object> returnData = pd.getrReturnData(response);
							String returnCode = (String) returnData.get("statuscode");
							if ("1".equals(returnCode)) {
								if (returnData.get("body") != null) {
									message.what = FIND_STATION_SUCESS;
									message.obj = returnData.get("body");
								}
							} else {
								message.what = FIND_STATION_FAIL;
								message.obj = (String) returnData.get("msg");
							}
						} catch (JSONException e2) {
							Log.e(TAG, "jdLogin error");
							message.what = FIND_STATION_ERROR;
						} catch (Exception e2) {
							Log.e(TAG, "jdLogin error" + e2.toString());
							message.what = FIND_STATION_ERROR;
						}
						mHandler.sendMessage(message);
					}

					public void onError(Object source, Exception e) {
						Log.e(TAG, "load myCollection error");
					}
				});
	}

	/**
	 * Scans stations in list order and returns the code of the first station whose name equals
	 * stationName, so a name that appears on several roads resolves to its first entry. An empty
	 * list or no match returns an empty code, which the caller sends unchanged.
	 */
	private String getStationCodeByName(String stationName) {
		String code = "";
		if (stations != null && stations.size() > 0) {
			for (TollStation station : stations) {
				if (station.getName().equals(stationName)) {
					code = station.getStationCode();
					break;
				}
			}
		}
		return code;
	}

	/**
	 * Toll query for the chosen pair: the start text becomes instationcode and the end text
	 * outstationcode through getStationCodeByName. Unlike the two list requests, a transport error
	 * here posts FIND_TOLL_ERROR, which hides the panels and shows a busy notice.
	 */
	private void loadAllToll() {
		JSONObject jo = new JSONObject();
		try {
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			JSONObject body = new JSONObject();
			body.put("instationcode", getStationCodeByName(startPosition.getText().toString()));
			body.put("outstationcode", getStationCodeByName(endPosition.getText().toString()));
			jo.put("body", body);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		final PostData pd = PostData.getInstance();
		pd.HttpPostClientForJsonOfGaoSu(ConfigApp.getAllToll, jo, new ResponseHandler() {
					public void onReceive(Object source, String response) {
						Log.e("===", "response: " + response);
						Message message = mHandler.obtainMessage();
						try {
							Map<String, Object> returnData = pd.getrReturnData(response);
							String returnCode = (String) returnData.get("statuscode");
							if ("1".equals(returnCode)) {
								if (returnData.get("body") != null) {
									message.what = FIND_TOLL_SUCESS;
									message.obj = returnData.get("body");
								}
							} else {
								message.what = FIND_TOLL_FAIL;
								message.obj = (String) returnData.get("msg");
							}
						} catch (JSONException e2) {
							Log.e(TAG, "jdLogin error");
							message.what = FIND_TOLL_ERROR;
						} catch (Exception e2) {
							Log.e(TAG, "jdLogin error" + e2.toString());
							message.what = FIND_TOLL_ERROR;
						}
						mHandler.sendMessage(message);
					}

					public void onError(Object source, Exception e) {
						Log.e(TAG, "load myCollection error");
						mHandler.sendEmptyMessage(FIND_TOLL_ERROR);
					}
				});
	}

	/**
	 * Created in a field initializer while the activity is constructed on the main thread, so it
	 * dispatches there; every view update and Toast triggered by the loaders runs in
	 * handleMessage.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case FIND_TOLL_SUCESS: {
					// Cleared first, so a new search that finds nothing also stops sharing of the
					// older result.
					isShare = false;
					Object result = msg.obj;
					System.out.println("result " + result);
					// The body may arrive as the literal string "null"; that case is handled like
					// a missing body.
					if (result != null && !("null".equals(result))) {
						List<GaoSuToll> tolls = GaoSuToll.parseToll(result);
						if (tolls != null && tolls.size() > 0) {
							fillData(tolls.get(0));
							isShare=true;
							Toast.makeText(ActivityGaoSuShowFei.this, "查询路径成功", Toast.LENGTH_SHORT).show();
						} else {
							hide();
							Toast.makeText(ActivityGaoSuShowFei.this, "没有查找到路径！", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(ActivityGaoSuShowFei.this, "没有查找到路径！", Toast.LENGTH_SHORT).show();
					}
					break;
				}

				case FIND_TOLL_FAIL: {
					isShare = false;
					hide();
					Toast.makeText(ActivityGaoSuShowFei.this, "没有查找到路径！", Toast.LENGTH_SHORT).show();
					break;
				}

				case FIND_TOLL_ERROR: {
					hide();
					Toast.makeText(ActivityGaoSuShowFei.this, "服务器繁忙，请稍候再试！", Toast.LENGTH_SHORT).show();
					break;
				}

				// Server station list: the cached station table is cleared and refilled, then the
				// tree is built from the roads that FIND_ROAD_SUCESS already added and from these
				// stations. Only after that does isAll let the pickers open.
				case FIND_STATION_SUCESS: {
					Object result = msg.obj;
					System.out.println("result " + result);
					if (result != null && !("null".equals(result))) {
						List<TollStation> list = TollStation.parseStations(result);
						mGaoSuShouFeiDao.deleteTollStation();
						mGaoSuShouFeiDao.insertTollstation(list);
						stations.addAll(list);
						copyData();
						isAll = true;
						Toast.makeText(ActivityGaoSuShowFei.this, "获取站点信息成功，请选择出发地、目的地进行查询", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ActivityGaoSuShowFei.this, "没有站点信息！", Toast.LENGTH_SHORT).show();
					}
					break;
				}

				case FIND_STATION_FAIL: {
					hide();
					Toast.makeText(ActivityGaoSuShowFei.this, "没有站点信息！", Toast.LENGTH_SHORT).show();
					break;
				}

				case FIND_STATION_ERROR: {
					hide();
					Toast.makeText(ActivityGaoSuShowFei.this, "服务器繁忙，请稍候再试！", Toast.LENGTH_SHORT).show();
					break;
				}

				// Server road list: deleteAll empties the cache before the new roads are inserted,
				// so the next launch reads this list. The stations are requested only now, which
				// keeps roads ahead of stations as copyData needs.
				case FIND_ROAD_SUCESS: {
					Object result = msg.obj;
					System.out.println("result " + result);
					if (result != null && !("null".equals(result))) {
						List<TollRoad> list = TollRoad.parseRoads(result);
						mGaoSuShouFeiDao.deleteAll();
						mGaoSuShouFeiDao.insertRoadNode(list);
						roads.addAll(list);
						loadAllTollStation();
					} else {
						Toast.makeText(ActivityGaoSuShowFei.this, "没有站点信息！", Toast.LENGTH_SHORT).show();
					}
					break;
				}

				case FIND_ROAD_FAIL: {
					Toast.makeText(ActivityGaoSuShowFei.this, "没有站点信息！", Toast.LENGTH_SHORT).show();
					break;
				}

				case FIND_ROAD_ERROR: {
					Toast.makeText(ActivityGaoSuShowFei.this, "服务器繁忙，请稍候再试！", Toast.LENGTH_SHORT).show();
					break;
				}

				// Local path: the tree was already built on the loader thread, so only the flag
				// and the notice remain to be set.
				case FIND_LOCAL_SUCESS: {
					isAll = true;
					Toast.makeText(ActivityGaoSuShowFei.this, "获取站点信息成功，请选择出发地、目的地进行查询", Toast.LENGTH_SHORT).show();
					break;
				}

				// Any local failure, including an exception, falls back to the server chain.
				case FIND_LOCAL_ERROR: {
					loadRumot();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds the area, road and station tree that the pickers read. Areas come from EArea in
	 * declared order. Each road joins the area whose code equals its areano, and each station
	 * joins the road whose roadno equals its roadNo, together with parallel name lists that become
	 * wheel contents. A road with no matching area, or a station with no matching road, never
	 * appears in a picker. Cost is areas times roads plus roads times stations comparisons.
	 */
	private void copyData() {
		for (EArea area : EArea.values()) {
			Area a = new Area();
			a.setCode(area.getCode());
			a.setDescription(area.getDescription());
			areas.add(a);
			areaNames.add(a.getDescription());
		}

		for (int i = 0; i < areas.size(); i++) {
			Area a = areas.get(i);
			for (int j = 0; j < roads.size(); j++) {
				TollRoad road = roads.get(j);
				if (a.getCode().equals(road.getAreano())) {
					a.getRoads().add(road);
					a.getRoadNames().add(road.getRoadname());
				}
			}
		}
		for (int i = 0; i < roads.size(); i++) {
			TollRoad road = roads.get(i);
			for (int j = 0; j < stations.size(); j++) {
				TollStation station = stations.get(j);
				if (road.getRoadno().equals(station.getRoadNo())) {
					road.getStations().add(station);
					road.getStationNames().add(station.getName());
				}
			}
		}
	}

	/**
	 * Maps a displayed area name back to its code through EArea, then returns the getRoadNames
	 * list of the built Area with that code for the road wheel. Returns null when no built area
	 * has that code.
	 */
	public List<String> getRoads(String areaName) {
		String areaCode = "";
		for (EArea area : EArea.values()) {
			if (area.getDescription().equals(areaName)) {
				areaCode = area.getCode();
				break;
			}
		}

		for (int i = 0; i < areas.size(); i++) {
			if (areaCode.equals(areas.get(i).getCode())) {
				return areas.get(i).getRoadNames();
			}
		}
		return null;
	}

	/**
	 * The first road with exactly this name wins; returns null when no road matches.
	 */
	public List<String> getStations(String roadName) {
		for (TollRoad road : roads) {
			if (road.getRoadname().equals(roadName)) {
				return road.getStationNames();
			}
		}
		return null;
	}

	/**
	 * Picks a middle index. For an odd size n it returns n/2 (5 items give 2). For an even size it
	 * returns the lower middle n/2 - 1 (4 gives 1, 2 gives 0). For 0 or 1 items it returns 0.
	 */
	private int getCenterItem(List<String> list) {
		int i = list.size() / 2 == 0 ? 0 : list.size() / 2 - 1;
		return list.size() / 2 != 0 && list.size() % 2 != 0 ? list.size() / 2 : i;
	}

	/**
	 * Shows the station picker as a dialog with three linked wheels in a date-picker layout: year
	 * lists areas, month lists the roads of the selected area and day lists the stations of the
	 * selected road. id is the clicked row and decides whether the confirmed station becomes the
	 * start or the end.
	 */
	private void showDateTimePicker(final int id) {
		// Only one picker dialog exists at a time; one that is still open is dismissed and
		// dropped.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		dialog = new Dialog(this, R.style.dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.time_layout, null);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
		if (id == R.id.startPosition_ll) {
			tv_title.setText("设置起始位置");
		} else {
			tv_title.setText("设置结束位置");
		}
		final WheelView wv_year = (WheelView) view.findViewById(R.id.year);
		wv_year.setAdapter(new ArrayWheelAdapter<String>(areaNames, 7));
		wv_year.setCyclic(false);
		wv_year.setLabel("");// 添加文字
		// Each wheel starts on its middle item, and the road and station wheels are filled from
		// the item initially chosen on the wheel above them.
		int index_year = getCenterItem(areaNames);
		wv_year.setCurrentItem(index_year);// 初始化时显示的数据
		final WheelView wv_month = (WheelView) view.findViewById(R.id.month);
		// This local list shadows the roads field and holds names only; the same applies to
		// stations below.
		List<String> roads = getRoads(areaNames.get(index_year));
		wv_month.setAdapter(new ArrayWheelAdapter<String>(roads, 7));
		wv_month.setCyclic(false);
		wv_month.setLabel("");
		int index_month = getCenterItem(roads);
		wv_month.setCurrentItem(index_month);
		final WheelView wv_day = (WheelView) view.findViewById(R.id.day);
		List<String> stations = getStations(roads.get(index_month));
		wv_day.setAdapter(new ArrayWheelAdapter<String>(stations, 7));
		wv_day.setCyclic(false);
		wv_day.setLabel("");
		int index_day = getCenterItem(stations);
		wv_day.setCurrentItem(index_day);

		// 添加change事件
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String areaName = wv_year.getAdapter().getItem(newValue);
				List<String> roads = getRoads(areaName);
				wv_month.setAdapter(new ArrayWheelAdapter<String>(roads, 7));
				int index_month = getCenterItem(roads);
				wv_month.setCurrentItem(index_month);// 默认显示中间项
				List<String> stations = roads.isEmpty() ? new ArrayList<String>() : getStations(roads.get(index_month));
				wv_day.setAdapter(new ArrayWheelAdapter<String>(stations, 7));
				int index_day = getCenterItem(stations);
				wv_day.setCurrentItem(index_day);
			}
		};
		// 添加change事件
		OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String roadName = wv_month.getAdapter().getItem(newValue);
				List<String> stationNames = getStations(roadName);
				wv_day.setAdapter(new ArrayWheelAdapter<String>(stationNames, 7));
				int index_day = getCenterItem(stationNames);
				wv_day.setCurrentItem(index_day);
			}
		};
		// The listeners are attached after the initial selections above, so those first
		// setCurrentItem calls never run them.
		wv_year.addChangingListener(wheelListener_year);
		wv_month.addChangingListener(wheelListener_month);

		// 根据屏幕密度来指定选择器字体的大小(不同屏幕可能不同)
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		float density = metric.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
		int textSize = 0;
		// The cast applies after the multiplication, so 1.5 gives 22, 2.0 gives 30 and 0.75 gives
		// 11. A result of 0 is raised to 1 so the wheels never get a text size of zero.
		if ((int) (density * 15) == 0) {
			textSize = 1;
		} else {
			textSize = (int) (density * 15);
		}
		wv_day.TEXT_SIZE = textSize;
		wv_month.TEXT_SIZE = textSize;
		wv_year.TEXT_SIZE = textSize;

		Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
		// 确定
		btn_sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Reads whichever station the day wheel shows at confirm time and stores it both
				// in the field used for the share title and in the visible position text that the
				// search maps back to a code.
				if (id == R.id.startPosition_ll) {
					currentStartStationName = wv_day.getAdapter().getItem(wv_day.getCurrentItem());
					startPosition.setText(currentStartStationName);
				} else {
					currentEndStationName = wv_day.getAdapter().getItem(wv_day.getCurrentItem());
					endPosition.setText(currentEndStationName);
				}
				dialog.dismiss();
			}
		});
		// 取消
		btn_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			if(isShare){
				// The prompt opens before title and mContent are filled, but its target icons can
				// only be tapped later, so the text is ready when they read it.
				sharePrompt(1);	//弹出分享列表
				title=currentStartStationName+" -> "+currentEndStationName;
		 		String money="收费："+"一型车"+money1.getText().toString()
		 				+" 二型车"+money2.getText().toString()+"  三型车"+money3.getText().toString()
		 				+"  四型车"+money4.getText().toString()+" 五型车"+money5.getText().toString()+"\n";
		 		String roadName="途经道路："+roadNames.getText().toString()+"\n";
		 		String stationName="途经站点："+stationNames.getText().toString();
		 		mContent=money+roadName+stationName;
				Log.d("share", "------mContent="+mContent);
		 		}else{
		 		Toast.makeText(this, "无分享内容", Toast.LENGTH_SHORT).show();
		 		}
			break;
		case R.id.iv_search:
			FunctionDeviceForWebService dfws=new FunctionDeviceForWebService(this);
			// The search tap is reported through FunctionDeviceForWebService before the input is
			// checked.
			dfws.getinfo("高速收费-搜索出发地至目的地", "8305001");
			
			// The start is checked before the end; each missing one gets its own Toast, and no
			// request is sent.
			if (startPosition.getText() != null && !"".equals(startPosition.getText())) {
				if (endPosition.getText() != null && !"".equals(endPosition.getText())) {
					this.loadAllToll();
				} else {
					Toast.makeText(this, "请选择目的地", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "请选择出发地", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.startPosition_ll:
			// The picker needs the built tree: isAll is set only after copyData has run, and an
			// empty station list is refused as well.
			if (!this.isAll || stations == null || stations.size() == 0) {
				Toast.makeText(this, "高速收费站点还未加载出来", Toast.LENGTH_SHORT).show();
				return;
			}

			showDateTimePicker(v.getId());
			break;

		case R.id.endPosition_ll:
			if (!this.isAll || stations == null || stations.size() == 0) {
				Toast.makeText(this, "高速收费站点还未加载出来", Toast.LENGTH_SHORT).show();
				return;
			}

			showDateTimePicker(v.getId());
			break;
		case R.id.share_weixin:	//微信好友
			// Sends title, content and tail with no length limit.
			share(null, title+"\n"+mContent+tail, R.string.mm_package, R.string.no_weixin);
			break;
		case R.id.share_weibo:	//新浪微博
			// The length counts trimmed content and title, the tail, and one for the newline. Over
			// 140, the content is cut to the remaining space minus three for the dots. Example:
			// tail plus title taking 99 leaves 140 - 100 = 40, so 37 content characters plus "..."
			// fill it to 140. If the remaining space is negative, nothing is shared.
			if(getContentLen(mContent)+tail.length()+title.trim().length()+1>140){
				int len=140-(tail.length()+title.trim().length()+1);	//字数判断，只有低于140字才可以分享至微博
				if(len>=0){
					String tem=mContent.substring(0,len-3);
					tem=title+"\n"+tem+"..."+tail;
					share(null, tem, R.string.sina_weibo_package, R.string.no_sina_weibo);}
			}else
				share(null, title+"\n"+mContent+tail, R.string.sina_weibo_package, R.string.no_sina_weibo);
			break;
		case R.id.share_qq:	//QQ
			// Both QQ targets use the same parameter dialog, which gets title and mContent without
			// the tail.
			onClickShareToQQ(null);
			break;
		case R.id.share_duanxin:	//短信
			// Same cutting as the share_weibo case, with a limit of 160 instead of 140.
			if(getContentLen(mContent)+tail.length()+title.trim().length()+1>160){
				int len=160-(tail.length()+title.trim().length()+1);	//字数判断，超过160字时截断内容
				if(len>=0){
					String tem=mContent.substring(0,len-3);
					tem=title+"\n"+tem+"..."+tail;
					share(null, tem, R.string.mms_package, R.string.no_mms_package);}
			}else
				share(null, title+"\n"+mContent+tail, R.string.mms_package, R.string.no_mms_package);
			break;
		case R.id.share_qq_kj:
			onClickShareToQQ(null);
			break;
		default:
			break;
		}
	}
	/**
	 * 好友分享提示对话框
	 */
	public void sharePrompt(int timeTag){
		if (alertMemeber != null) {
			alertMemeber.dismiss();
			}
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay(); // 为获取屏幕宽、高
		int width = display.getWidth() ;
		int height = display.getHeight();
		alertMemeber = new AlertDialog.Builder(this).create();

		alertMemeber.show();
		alertMemeber.getWindow().setLayout(width-40, height-80);
		alertMemeber.setTitle("好友分享");
		alertMemeber.setContentView(R.layout.show_share_dialog); // 调用自定义Dialog的layout
		ImageView share_weixin=(ImageView)alertMemeber.findViewById(R.id.share_weixin);
		share_weixin.setOnClickListener(this);
		ImageView share_weibo=(ImageView)alertMemeber.findViewById(R.id.share_weibo);
		share_weibo.setOnClickListener(this);
		ImageView share_qq=(ImageView)alertMemeber.findViewById(R.id.share_qq);
		share_qq.setOnClickListener(this);
		ImageView share_duanxin=(ImageView)alertMemeber.findViewById(R.id.share_duanxin);
		share_duanxin.setOnClickListener(this);
		ImageView share_qq_kj=(ImageView)alertMemeber.findViewById(R.id.share_qq_kj);
		share_qq_kj.setOnClickListener(this);
	}
	
	/**
	 * Counts characters after trimming; null or empty gives 0, so a missing mContent still passes
	 * through the length checks.
	 */
	public int getContentLen(String content){
		int len;
		if(TextUtils.isEmpty(content)){
			len=0;
		}else{
			len=content.trim().length();
		}
		return len;
	}
	/**
	 * 分享到QQ
	 * 
	 * @param url
	 */
	private void onClickShareToQQ(String url) {
		// 分享参数对话框
		new GetShareToQQParamsDialog(this, new GetShareToQQParamsDialog.ShareToQQParamsListener() {

			@Override
			public void onComplete(Bundle params) {
				shareParams = params;
				Thread thread = new Thread(shareThread);
				thread.start();
			}
		}, title, mContent, url).show();
	}

	/**
	 * Handed from the dialog callback to shareThread; each QQ share overwrites it.
	 */
	Bundle shareParams = null;
	/**
	 * 多线程分享到QQ
	 */
	Runnable shareThread = new Runnable() {

		@Override
		public void run() {
			Log.v(TAG, "Begin Thread");
			shareApp.doShareToQQ(shareParams);
		}
	};
	/**
	 * 微信/微博/短信分享
	 * @param url 图片地址
	 * @param content 分享内容
	 * @param packageName 包名
	 * @param tip 提示
	 */
	public void share(String url,String content,int packageName,int tip){

		ResolveInfo info = shareApp.getResolveInfo(getString(packageName));
		if (info == null) {
			Toast.makeText(this, getResources().getString(tip),Toast.LENGTH_SHORT).show();
		} else {
			shareApp.sendMultiple(info, url, content);
		}
	
	}
	
	/**
	 * Created on the first updatePopupInfo call and reused by later calls.
	 */
	PopupWindow updateWindow = null;

	/**
	 * Builds the same area, road and station picker as showDateTimePicker, but in a focusable
	 * PopupWindow centered on bottom_ll. Any exception while building or showing it is printed and
	 * swallowed.
	 */
	private void updatePopupInfo(final int id) {
		LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(R.layout.time_layout, null);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.timer_rl);
		try {
			Display display = getWindowManager().getDefaultDisplay();
			int width = display.getWidth();
			int height = display.getHeight();
			if (updateWindow == null) {
				updateWindow = new PopupWindow(view, width - 20, height - 100);
			}
			final WheelView wv_year = (WheelView) view.findViewById(R.id.year);
			wv_year.setAdapter(new ArrayWheelAdapter<String>(areaNames, 7));
			wv_year.setCyclic(false);
			wv_year.setLabel("");// 添加文字
			int index_year = getCenterItem(areaNames);
			wv_year.setCurrentItem(index_year);// 初始化时显示的数据
			final WheelView wv_month = (WheelView) view.findViewById(R.id.month);
			List<String> roads = getRoads(areaNames.get(index_year));
			wv_month.setAdapter(new ArrayWheelAdapter<String>(roads, 7));
			wv_month.setCyclic(false);
			wv_month.setLabel("");
			int index_month = getCenterItem(roads);
			wv_month.setCurrentItem(index_month);
			final WheelView wv_day = (WheelView) view.findViewById(R.id.day);
			List<String> stations = getStations(roads.get(index_month));
			wv_day.setAdapter(new ArrayWheelAdapter<String>(stations, 7));
			wv_day.setCyclic(false);
			wv_day.setLabel("");
			int index_day = getCenterItem(stations);
			wv_day.setCurrentItem(index_day);

			// 添加change事件
			OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					String areaName = wv_year.getAdapter().getItem(newValue);
					List<String> roads = getRoads(areaName);
					wv_month.setAdapter(new ArrayWheelAdapter<String>(roads, 7));
					int index_month = getCenterItem(roads);
					wv_month.setCurrentItem(index_month);// 默认显示中间项
					List<String> stations = getStations(roads.get(index_month));
					wv_day.setAdapter(new ArrayWheelAdapter<String>(stations, 7));
					int index_day = getCenterItem(stations);
					wv_day.setCurrentItem(index_day);
				}
			};
			// 添加change事件
			OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					String roadName = wv_month.getAdapter().getItem(newValue);
					List<String> stationNames = getStations(roadName);
					wv_day.setAdapter(new ArrayWheelAdapter<String>(stationNames, 7));
					int index_day = getCenterItem(stationNames);
					wv_day.setCurrentItem(index_day);
				}
			};
			wv_year.addChangingListener(wheelListener_year);
			wv_month.addChangingListener(wheelListener_month);

			// 根据屏幕密度来指定选择器字体的大小(不同屏幕可能不同)
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			float density = metric.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
			int textSize = 0;
			// Here the cast applies to density before the multiplication, so 1.5 gives 15, 2.0
			// gives 30, and 0.75 gives 0, which is then raised to 1.
			if ((int) density * 15 == 0) {
				textSize = 1;
			} else {
				textSize = (int) density * 15;
			}
			wv_day.TEXT_SIZE = textSize;
			wv_month.TEXT_SIZE = textSize;
			wv_year.TEXT_SIZE = textSize;

			Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
			Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
			// 确定
			btn_sure.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (id == R.id.startPosition_ll) {
						currentStartStationName = wv_day.getAdapter().getItem(wv_day.getCurrentItem());
						startPosition.setText(currentStartStationName);
					} else {
						currentEndStationName = wv_day.getAdapter().getItem(wv_day.getCurrentItem());
						endPosition.setText(currentEndStationName);
					}
					updateWindow.dismiss();
				}
			});
			// 取消
			btn_cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					updateWindow.dismiss();
				}
			});

			updateWindow.setFocusable(true);
			updateWindow.showAtLocation(bottom_ll, Gravity.CENTER, 0, 0);
			updateWindow.update();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	/**
	 * Reports resume of this screen to MobileAgent after the base class has handled it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}
 
	/**
	 * Reports pause of this screen to MobileAgent after the base class has handled it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
