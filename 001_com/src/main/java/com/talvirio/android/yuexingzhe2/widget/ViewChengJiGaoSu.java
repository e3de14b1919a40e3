/*
 * Lets the user pick a start and an end city in two spinners, asks a JSON service for the
 * expressway road entries between them, and shows the results in a list. Both network callbacks
 * only post messages to MyHandler, which parses the reply, sorts it into `lists`, builds `adapter`
 * and then starts two follow-up loads: findSpeedTop, which marks pinned roads, and a road-event
 * request whose results are counted per road. A receiver for the "top.receiver" action calls
 * reflushTop to change one road's pinned flag. It is registered in the constructor, registered
 * again on attach if needed, and unregistered on detach, with topRegistered tracking its state.
 * Every later update changes entries of `lists` in place and then calls
 * adapter.notifyDataSetChanged, so a search must have completed before the adapter exists.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityGaosuRoadInfoGuide;
import com.talvirio.android.yuexingzhe2.activity.ShowRoadInfoPicActivity;
import com.talvirio.android.yuexingzhe2.adapter.AdapterGaoSuLuKuang;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.lksp.RoadEventInfo;
import com.talvirio.android.yuexingzhe2.model.ModelGaoSuLuKuang;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.SpeedTopResult;
import com.talvirio.android.yuexingzhe2.util.ComparatorCharacters;
import com.talvirio.android.other.util.GsonUtil;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ViewChengJiGaoSu extends LinearLayout {

	private Spinner spinnerStart;
	private Spinner spinnerEnd;
	private Button btnSearch;
	private TextView tvReminder;
	private TextView tvReminderContent;
	private LinearLayout chenjigaosu_select_result;
	private ListView lvSearchResult;

	private List<String> mStartCities;
	private List<String> mEndCities;

	private Context mContext;
	/**
	 * Each successful search appends its entries here with addAll, but the list view is fed from
	 * `lists`, not from this field.
	 */
	private List<ModelGaoSuLuKuang> mRoadInfos;
	private MyHandler mHandler;
	FunctionDeviceForWebService device;
	/**
	 * Message codes for MyHandler: the search reply, a failure text from either request, and the
	 * road-event reply.
	 */
	private static final int MSG_SHOW_RESULT = 16;
	private static final int MSG_FAILED = 17;
	private static final int MSG_SHOW_EVENTS = 18;

	public ViewChengJiGaoSu(Context context) {
		this(context, null);
	}

	/**
	 * Read again from preferences on every row tap, and it decides which activity that tap opens.
	 */
	private boolean gaosuRoadInfoSetupGuide;

	public ViewChengJiGaoSu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		device = new FunctionDeviceForWebService(mContext);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with a null root ignores the layout attributes of the XML root, so addView
		// gives it default LinearLayout parameters.
		View view = inflater.inflate(R.layout.view_chengjigaosu, null);
		addView(view);

		spinnerStart = (Spinner) view.findViewById(R.id.spinnerStartCity);
		spinnerEnd = (Spinner) view.findViewById(R.id.spinnerEndCity);
		btnSearch = (Button) view.findViewById(R.id.btnChengJiGaoSuSearch);
		tvReminder = (TextView) view.findViewById(R.id.tvChengJiGaoSuReminderTitle);
		tvReminderContent = (TextView) view.findViewById(R.id.tvChengJiGaoSuReminderContent);
		chenjigaosu_select_result = (LinearLayout) view.findViewById(R.id.chenjigaosu_select_result);

		btnSearch.setOnClickListener(searchListener);
		lvSearchResult = (ListView) view.findViewById(R.id.lvChengJiGaoSuResult);
		lvSearchResult.setOnItemClickListener(mOnItemClickListener);

		String[] end = context.getResources().getStringArray(R.array.array_city);
		// Both arrays are one longer than the city array, with a prompt at index 0 and city i-1 at
		// index i. For example, 3 cities give arrays of 4, and searchListener rejects a selection
		// whose text equals the prompt.
		String[] startPlcace = new String[end.length + 1];
		String[] endPlace = new String[end.length + 1];
		for (int i = 0; i < endPlace.length; i++) {
			if (i == 0) {
				endPlace[i] = "请选择终点";
				startPlcace[i] = "请选择起点";
			} else {
				endPlace[i] = end[i - 1];
				startPlcace[i] = end[i - 1];
			}
		}
		spinnerEnd.setAdapter(new ArrayAdapter<String>(context, R.layout.layout_city_list_item, R.id.tvCityName, endPlace));
		spinnerStart.setAdapter(new ArrayAdapter<String>(context, R.layout.layout_city_list_item, R.id.tvCityName, startPlcace));

		// Index 1 is the first real city, so by default only the end city still has to be chosen.
		spinnerStart.setSelection(1);

		mHandler = new MyHandler(this);
		mRoadInfos = new ArrayList<ModelGaoSuLuKuang>();

		// topRegistered becomes true only if registration succeeds, so onAttachedToWindow tries
		// again after a failure.
		try {
			IntentFilter filter = new IntentFilter("top.receiver");
			mContext.registerReceiver(topReceiver, filter);
			topRegistered = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 置顶状态更新广播
	 */
	private TopBroadCastReceiver topReceiver = new TopBroadCastReceiver();
	private boolean topRegistered;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registers again after onDetachedFromWindow has unregistered the receiver, for example
		// when the view is attached a second time.
		if (!topRegistered) {
			try {
				mContext.registerReceiver(topReceiver, new IntentFilter("top.receiver"));
				topRegistered = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The flag guards this call because unregisterReceiver throws IllegalArgumentException for
		// a receiver that is not registered.
		if (topRegistered) {
			mContext.unregisterReceiver(topReceiver);
			topRegistered = false;
		}
		super.onDetachedFromWindow();
	}

	class TopBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 得到需要修改的roadCode和isTop
			String roadCode = intent.getStringExtra("roadCode");
			String isTop = intent.getStringExtra("isTop");
			// The sender must put "isTop" as a numeric string, or the broadcast is ignored.
			try {
				reflushTop(roadCode, Integer.parseInt(isTop));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

	private OnClickListener searchListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			String startCity = spinnerStart.getSelectedItem().toString();
			String endCity = spinnerEnd.getSelectedItem().toString();

			if ("请选择起点".equals(startCity)) {
				Toast.makeText(mContext, "请选择起点", Toast.LENGTH_SHORT).show();
				return;
			} else if ("请选择终点".equals(endCity)) {
				Toast.makeText(mContext, "请选择终点", Toast.LENGTH_SHORT).show();
				return;
			}

			device.getinfo("实时路况-城际高速-搜索start到end", "8301405");
			try {

				// The body is built by string concatenation and adds the 市 suffix to each bare
				// city name, so "X" is sent as "X市". Both callbacks only wrap the payload in a
				// message, so parsing and view updates happen on the handler's thread.
				UtilNetwork.getInstance().request("http://service08.roadinfo.example/api-service-json/fetchData", new JSONObject("{CLWID:10,startCity:'" + startCity + "市',endCity:'" + endCity + "市'}"),
						new UtilNetwork.OnReceive() {
							@Override
							public void onSuccess(String response) {
								Message msg = mHandler.obtainMessage();
								msg.what = MSG_SHOW_RESULT;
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
			}
		}
	};
	/**
	 * Both fields are replaced on each search reply, and the event handler, findSpeedTop and
	 * reflushTop all change entries of this `lists` and refresh this adapter.
	 */
	AdapterGaoSuLuKuang adapter = null;
	List<ModelGaoSuLuKuang> lists;

	class MyHandler extends Handler {

		/**
		 * The weak reference keeps a pending message from holding the view alive, and a message
		 * whose view has been collected does nothing.
		 */
		private WeakReference<LinearLayout> weak;

		public MyHandler(LinearLayout layout) {
			weak = new WeakReference<LinearLayout>(layout);
		}

		@Override
		public void handleMessage(Message msg) {
			ViewChengJiGaoSu chengJiGaoSu = (ViewChengJiGaoSu) weak.get();
			if (weak.get() != null)
				switch (msg.what) {
				case MSG_SHOW_RESULT:

					String result = (String) msg.obj;
					try {
						System.out.println("result " + result);
						JSONObject jsonObj = new JSONObject(result);
						// getString throws JSONException when the key is missing, and the catch
						// below only logs it. A literal "null" value returns before any view is
						// touched.
						String value = jsonObj.getString("currentSpeedRoadInfoList");
						if (value == null || "null".equals(value)) {
							return;
						}
						// The server's key names are rewritten to the model's names before Gson
						// runs. replaceAll works on the whole text, so a matching substring inside
						// a value is renamed as well.
						value = value.replaceAll("startName", "startNodeName");
						value = value.replaceAll("endName", "endNodeName");
						value = value.replaceAll("roadId", "id");
						TypeToken<List<ModelGaoSuLuKuang>> typeToken = new TypeToken<List<ModelGaoSuLuKuang>>() {
						};
						lists = (List<ModelGaoSuLuKuang>) GsonUtil.getInstance().convertJsonStringToList(value, typeToken.getType());

						// The order is set before the adapter is built, so a row position equals
						// its index in `lists`, which mOnItemClickListener relies on.
						Collections.sort(lists, new ComparatorCharacters());
						chengJiGaoSu.mRoadInfos.addAll(lists);
						
							adapter = new AdapterGaoSuLuKuang(false, lists, ((ViewChengJiGaoSu) weak.get()).mContext);
							((ViewChengJiGaoSu) weak.get()).lvSearchResult.setAdapter(adapter);
							((ViewChengJiGaoSu) weak.get()).lvSearchResult.setVisibility(View.VISIBLE);
							((ViewChengJiGaoSu) weak.get()).tvReminder.setVisibility(View.GONE);
							((ViewChengJiGaoSu) weak.get()).tvReminderContent.setVisibility(View.GONE);
						// An empty reply still installs an empty adapter, but the result container
						// is hidden.
						if (lists != null && lists.size() == 0) {
							Toast.makeText(mContext, "没有查询到任何路况信息", Toast.LENGTH_SHORT).show();
							((ViewChengJiGaoSu) weak.get()).chenjigaosu_select_result.setVisibility(View.GONE);
						} else {
							((ViewChengJiGaoSu) weak.get()).chenjigaosu_select_result.setVisibility(View.VISIBLE);
						}
						// Runs in the background and later sets isTop to 1 on matching entries of
						// this same `lists`.
						findSpeedTop(UtilPreference.getStringValue(mContext, "phone_number"));
						try {
							// Road events are requested only after `adapter` exists, because
							// MSG_SHOW_EVENTS ends by refreshing it. The callbacks use this
							// handler's own obtainMessage.
							UtilNetwork.getInstance().request("http://service08.roadinfo.example/api-service-json/fetchData", new JSONObject("{CLWID:8,pageSize:10000}"), new UtilNetwork.OnReceive() {

								@Override
								public void onSuccess(String response) {
									Message msg = obtainMessage();
									msg.what = MSG_SHOW_EVENTS;
									msg.obj = response;
									msg.sendToTarget();
								}

								@Override
								public void onFail(String error) {
									Message msg = obtainMessage();
									msg.what = MSG_FAILED;
									msg.obj = error;
									msg.sendToTarget();
								}
							});
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;

				case MSG_FAILED:

					Toast.makeText(mContext, "查询失败，请稍候再查", Toast.LENGTH_SHORT).show();
					break;
				case MSG_SHOW_EVENTS:
					String result2 = (String) msg.obj;
					try {

						System.out.println("result2 " + result2);
						JSONObject jsonObj2 = new JSONObject(result2);
						String value = jsonObj2.getString("roadEventInfo");
						TypeToken<List<RoadEventInfo>> typeToken = new TypeToken<List<RoadEventInfo>>() {
						};
						List<RoadEventInfo> eventList = (List<RoadEventInfo>) GsonUtil.getInstance().convertJsonStringToList(value, typeToken.getType());

						// For each road, every event with the same roadCode is collected into a
						// list of distinct types and a list of all occurrences, which are then
						// turned into per-type counts.
						for (int i = 0; i < chengJiGaoSu.lists.size(); i++) {
							ModelGaoSuLuKuang mgsl = chengJiGaoSu.lists.get(i);
							int count = 0;
							StringBuffer eventType = new StringBuffer();
							StringBuffer allEventType = new StringBuffer();
							Map<String, Integer> map = new HashMap<String, Integer>();
							for (int j = 0; j < eventList.size(); j++) {

								RoadEventInfo rei = eventList.get(j);
								if (mgsl.getRoadCode().equals(rei.getRoadCode())) {
									if (!"".equals(rei.getEventType() + "")) {
										// Wrapping in commas makes contains match whole items
										// only. With "1,12", a new type "2" gives
										// ",1,12,".contains(",2,") as false, so it is appended,
										// while a bare contains("2") would be true.
										if (!eventType.toString().equals("") && (!("," + eventType + ",").contains("," + rei.getEventType() + ","))) {
											eventType.append(",");
											eventType.append(rei.getEventType() + "");
										} else if (!("," + eventType + ",").contains("," + rei.getEventType() + ",")) {
											eventType.append(rei.getEventType() + "");
										}
										// eventType is already non-empty after the first match, so
										// allEventType starts with a comma. Events 3, 5, 3 give
										// eventType "3,5" and allEventType ",3,5,3", and the empty
										// first piece after split never equals a type.
										if (!eventType.toString().equals("")) {
											allEventType.append(",");
											allEventType.append(rei.getEventType() + "");
										} else {
											allEventType.append(rei.getEventType() + "");
										}
										count++;
									}
								}
							}

							// "".split(",") yields one empty string, so the guard keeps a road
							// without events from getting a map entry for "". With the example
							// above, the map becomes {3=2, 5=1}.
							String[] events = eventType.length() == 0 ? new String[0] : eventType.toString().split(",");
							String[] allevents = allEventType.toString().split(",");
							for (int a = 0; a < events.length; a++) {
								int count2 = 0;
								for (int b = 0; b < allevents.length; b++) {

									if (events[a].equals(allevents[b])) {
										count2++;
									}
								}
								// 事件类型对应的数量 即map
								map.put(events[a], count2);
							}

							chengJiGaoSu.lists.get(i).setEventType(eventType.toString());
							chengJiGaoSu.lists.get(i).setEventCount(map);
						}
						((ViewChengJiGaoSu) weak.get()).lvSearchResult.setVisibility(View.VISIBLE);
						((ViewChengJiGaoSu) weak.get()).tvReminder.setVisibility(View.GONE);
						((ViewChengJiGaoSu) weak.get()).tvReminderContent.setVisibility(View.GONE);
						if (lists != null && lists.size() == 0) {
							((ViewChengJiGaoSu) weak.get()).chenjigaosu_select_result.setVisibility(View.GONE);
						} else {
							((ViewChengJiGaoSu) weak.get()).chenjigaosu_select_result.setVisibility(View.VISIBLE);
						}
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;

				default:
					break;
				}
			super.handleMessage(msg);
		}
	}

	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// When the flag is false the guide activity opens, and otherwise the picture activity
			// opens. Both receive the same extras taken from lists.get(position).
			gaosuRoadInfoSetupGuide = UtilPreference.getBooleanValue(mContext, "GaosuRoadInfoSetupGuide");
			if (!gaosuRoadInfoSetupGuide) {
				ModelGaoSuLuKuang model = lists.get(arg2);

				Intent intent = new Intent(mContext, ActivityGaosuRoadInfoGuide.class);
				intent.putExtra("RoadName", model.getRoadName());
				intent.putExtra("RoadCode", model.getRoadCode());
				intent.putExtra("StartCity", model.getStartCity());
				intent.putExtra("EndCity", model.getEndCity());
				// The id is sent as an int parsed from its string form.
				intent.putExtra("RoadId", Integer.parseInt(model.getId() + ""));
				//是否置顶
				intent.putExtra("IsTop", model.getIsTop());
				mContext.startActivity(intent);
			} else {
				ModelGaoSuLuKuang model = lists.get(arg2);
				Intent intent = new Intent(mContext, ShowRoadInfoPicActivity.class);
				intent.putExtra("RoadName", model.getRoadName());
				intent.putExtra("RoadCode", model.getRoadCode());
				intent.putExtra("StartCity", model.getStartCity());
				intent.putExtra("EndCity", model.getEndCity());
				intent.putExtra("RoadId", Integer.parseInt(model.getId() + ""));
				intent.putExtra("IsTop", model.getIsTop());
				mContext.startActivity(intent);
			}
		}
	};

	/**
	 * The SOAP call runs in doInBackground, and onPostExecute on the main thread compares each
	 * entry's id, as a string, with the returned list of pinned ids. Matches are set to 1 and
	 * nothing is set back to 0. A null result, a null parse or a return code other than "0" leaves
	 * `lists` unchanged.
	 */
	private void findSpeedTop(final String mobile) {
		new AsyncTask<String, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(String... params) {
				Object result = UtilWebservice.getResponse("http://impl.services.biz.vendor.example/", "http://service09.roadinfo.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "findSpeedTop",
						PubAuth.getModel(), params[0]);
				return result;
			}

			@Override
			protected void onPostExecute(Object result) {

				if (result != null) {
					SpeedTopResult speedTopResult = UtilSoapObjectToModel.getSpeedTopResult((SoapObject) result);
					if (speedTopResult != null) {
						ModelReturnInfo returnInfo = speedTopResult.getReturnInfo();
						if (returnInfo.getReturnCode().equals("0")) {
							// 查询成功
							if (lists == null)
								return;

							for (int i = 0; i < lists.size(); i++) {
								if (speedTopResult.getTops() != null) {
									for (int j = 0; j < speedTopResult.getTops().size(); j++) {

										if ((lists.get(i).getId() + "").equals(speedTopResult.getTops().get(j))) {
											lists.get(i).setIsTop(1);
										}
									}
								}
							}
							adapter.notifyDataSetChanged();
						}
					}
				}
			}

			@Override
			protected void onCancelled() {
			}
		}.execute(mobile);
	}

	/**
	 * 更新指定路段的置顶状态
	 */
	public void reflushTop(String roadCode, int isTop) {
		// Before the first search `lists` is null and the broadcast is ignored. Otherwise only the
		// first entry with that roadCode is updated.
		if (lists == null)
			return;
		for (int i = 0; i < lists.size(); i++) {

			if (lists.get(i).getRoadCode().equals(roadCode)) {
				lists.get(i).setIsTop(isTop);
				adapter.notifyDataSetChanged();
				break;
			}
		}

	}
}
