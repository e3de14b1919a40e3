/*
 * Lets the user pick a daily time, the weekdays it repeats on and a remark for a saved route, then
 * stores the route with road-status data and schedules a repeating alarm for it. Three panels
 * share one screen (time, repeat days, remark), and both the top-bar back button and the hardware
 * back key step from the days or remark panel back to the time panel before finishing. The seven
 * day flags and the list rows toggle together, while repeatCycle and its label are rebuilt by
 * getRepeatCycleData only when the days panel is left. Saving shows a covering popup and passes
 * the current point to RoadStatusDataApi.getAddressByPoint with mHandler. The handler then takes
 * the city from the reply, requests road status between the route's start and end, parses it,
 * inserts an LkdyInfo record, sets the alarm with the record's id and opens LkdySetActivity.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;
import com.talvirio.cityinfo.activity.navi.MyPopupWindow;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.navisdk.navigation.NaviRoute;
import com.tencent.tencentmap.navisdk.navigation.NavigationManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the route's endpoints from the launching intent and the choices made on screen; the save
 * path in the handler reads them all, so they must be set before any reply arrives.
 */
public class AlarmSetActivity extends Activity {
	private TopBarLayout topBar;
	private LinearLayout llBack, llSetRemark, llSetClock, llSetClockCycle;
	private TimePicker timePicker;
	private TextView tvSetWorkDate, tvNext, tvClockSave;
	private ListView lvClockRepeat;
	private ClockRepeatSetAdapter adapter;
	private EditText etSetRemark;
	private RelativeLayout rlMon, rlTue, rlWed, rlThu, rlFri, rlSat, rlSun;
	private ImageView ivMon, ivTue, ivWen, ivThu, ivFri, ivSat, ivSun;
	/**
	 * Repeat-day flags, Monday to Sunday, kept in step with the check state of the seven list
	 * rows; their defaults match setAdapterListData, with weekdays on and the weekend off.
	 */
	private boolean isMon = true, isTue = true, isWen = true, isThu = true,
			isFri = true, isSat = false, isSun = false;
	/**
	 * Seven entries in fixed order, index 0 Monday to index 6 Sunday; onItemClick relies on that
	 * order to pick the flag to change.
	 */
	private List<ClockRepeatSet> list = new ArrayList<ClockRepeatSet>();
	private NavigationManager naviManager = null;
	/**
	 * Coordinates stay as the intent's strings and are saved as they are; remark starts as
	 * "从<start>到<end>" and is replaced only by a non-blank typed remark.
	 */
	private String startLat, startLng, endLat, endLng, remark;
	/**
	 * Travel time text such as "25分钟", filled by a route or road-status reply just before the
	 * record is saved.
	 */
	private String routeTime = null; // 路线规划的值
	private MyPopupWindow pop;
	private LatLng startLatLng, endLatLng;
	/**
	 * Up to three road names joined by "、" after "途经 ", or empty when no names came back.
	 */
	private String roads = ""; // 路经信息显示
	private RequestQueue mRequestQueue;
	/**
	 * Day codes joined by commas, Monday 1 through Saturday 6 and Sunday 0; an empty value blocks
	 * saving.
	 */
	private String repeatCycle = "1,2,3,4,5";// 定制的周期
	/**
	 * Display label for repeatCycle, saved with the record.
	 */
	private String repeatCycleName = "工作日";// 定制的周期
	/**
	 * HH:mm text built at save time, used both in the record and for the alarm's first trigger.
	 */
	private String clockTime;
	/**
	 * City name from the address reply, used for the road-status request and saved with the
	 * record.
	 */
	private String mCurrentCity; // 当前城市
	private AlarmManager manager;

	private static int currentIdx = 0;

	/**
	 * Expects the four coordinate extras as decimal strings; Double.parseDouble throws on null or
	 * non-numeric values, so the screen cannot open without them. A missing address name becomes
	 * the text "null" inside the default remark. The list must be filled before initView builds
	 * the adapter from it, and the picker must exist before setTimeOfDay writes to it.
	 */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cityinfo_lkdy_alarm_set);
		Intent intent = getIntent();
		startLat = intent.getStringExtra("startLat");
		startLng = intent.getStringExtra("startLng");
		endLat = intent.getStringExtra("endLat");
		endLng = intent.getStringExtra("endLng");
		remark = "从" + intent.getStringExtra("startAddressName") + "到"
				+ intent.getStringExtra("endAddressName");
		startLatLng = new LatLng(Double.parseDouble(startLat),
				Double.parseDouble(startLng));
		endLatLng = new LatLng(Double.parseDouble(endLat),
				Double.parseDouble(endLng));
		setAdapterListData();
		initView();
		initEvent();
		setTimeOfDay();
	}

	/**
	 * 设置适配器里面的数据
	 */
	private void setAdapterListData() {
		// Builds the seven repeat-day rows with the same defaults as the day flags, so the list
		// and the flags agree until the first tap.
		ClockRepeatSet clock1 = new ClockRepeatSet();
		ClockRepeatSet clock2 = new ClockRepeatSet();
		ClockRepeatSet clock3 = new ClockRepeatSet();
		ClockRepeatSet clock4 = new ClockRepeatSet();
		ClockRepeatSet clock5 = new ClockRepeatSet();
		ClockRepeatSet clock6 = new ClockRepeatSet();
		ClockRepeatSet clock7 = new ClockRepeatSet();
		clock1.setCheck(true);
		clock2.setCheck(true);
		clock3.setCheck(true);
		clock4.setCheck(true);
		clock5.setCheck(true);
		clock6.setCheck(false);
		clock7.setCheck(false);

		clock1.setDayName("每周一");
		clock2.setDayName("每周二");
		clock3.setDayName("每周三");
		clock4.setDayName("每周四");
		clock5.setDayName("每周五");
		clock6.setDayName("每周六");
		clock7.setDayName("每周日");

		list.add(clock1);
		list.add(clock2);
		list.add(clock3);
		list.add(clock4);
		list.add(clock5);
		list.add(clock6);
		list.add(clock7);
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		// Guarded so a second call keeps the existing engine; getRouteInfo uses it for the route
		// search.
		if (naviManager == null) {
			// 初始化导航引擎
			naviManager = NavigationManager.getInstance(this);
		}
		// One Volley queue per activity, shared by both road-status requests; onDestroy cancels
		// and stops it.
		mRequestQueue = Volley.newRequestQueue(this);
		lvClockRepeat = (ListView) findViewById(R.id.lv_clock_repeatset_list);
		adapter = new ClockRepeatSetAdapter(this, list);
		lvClockRepeat.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		llSetRemark = (LinearLayout) findViewById(R.id.ll_clock_set_remark);
		llSetClock = (LinearLayout) findViewById(R.id.ll_clock_set_clock);
		llSetClockCycle = (LinearLayout) findViewById(R.id.ll_clock_set_repeat_cycle);
		topBar = (TopBarLayout) findViewById(R.id.cityinfo_map_tblTopbar);
		llBack = (LinearLayout) findViewById(R.id.ll_top_back_image);
		topBar.setBackBtnVisibility(View.GONE);
		topBar.setTitle("设置闹钟");
		timePicker = (TimePicker) findViewById(R.id.timepicker_clock_set);
		tvSetWorkDate = (TextView) findViewById(R.id.tv_clock_repeat_days);
		tvNext = (TextView) findViewById(R.id.tv_lkdy_clock_next);
		// 24-hour mode gives hours 0 to 23 with no AM/PM step, matching the HH:mm text built on
		// save.
		timePicker.setIs24HourView(true);
		rlMon = (RelativeLayout) findViewById(R.id.rl_clock_set_monday);
		rlTue = (RelativeLayout) findViewById(R.id.rl_clock_set_tuesday);
		rlWed = (RelativeLayout) findViewById(R.id.rl_clock_set_wenthday);
		rlThu = (RelativeLayout) findViewById(R.id.rl_clock_set_thursday);
		rlFri = (RelativeLayout) findViewById(R.id.rl_clock_set_friday);
		rlSat = (RelativeLayout) findViewById(R.id.rl_clock_set_saturday);
		rlSun = (RelativeLayout) findViewById(R.id.rl_clock_set_sunday);
		ivMon = (ImageView) findViewById(R.id.iv_clock_set_monday);
		ivTue = (ImageView) findViewById(R.id.iv_clock_set_tuesday);
		ivWen = (ImageView) findViewById(R.id.iv_clock_set_wenthday);
		ivThu = (ImageView) findViewById(R.id.iv_clock_set_thursday);
		ivFri = (ImageView) findViewById(R.id.iv_clock_set_friday);
		ivSat = (ImageView) findViewById(R.id.iv_clock_set_saturday);
		ivSun = (ImageView) findViewById(R.id.iv_clock_set_sunday);
		etSetRemark = (EditText) findViewById(R.id.et_clock_set_remark);
		tvClockSave = (TextView) findViewById(R.id.tv_clock_info_save);
	}

	/**
	 * 设置事件
	 */
	private void initEvent() {
		lvClockRepeat.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Flips the tapped row and mirrors the new state into the matching flag; for
				// example, tapping position 5 (Saturday) while it is unchecked sets isSat to true.
				// repeatCycle is not touched here, so the change only counts once the days panel
				// is closed.
				boolean isCheck = list.get(position).isCheck();
				switch (position) {
				case 0:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck) {
						isMon = false;
					} else {
						isMon = true;
					}
					break;
				case 1:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck) {
						isTue = false;
					} else {
						isTue = true;
					}
					break;
				case 2:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck) {
						isWen = false;
					} else {
						isWen = true;
					}
					break;
				case 3:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck) {
						isThu = false;
					} else {
						isThu = true;
					}
					break;
				case 4:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck) {
						isFri = false;
					} else {
						isFri = true;
					}
					break;
				case 5:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck) {
						isSat = false;
					} else {
						isSat = true;
					}
					break;
				case 6:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck) {
						isSun = false;
					} else {
						isSun = true;
					}
					break;
				default:
					break;
				}
			}
		});

		tvClockSave.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// repeatCycle is empty only after every day was cleared and the days panel then
				// closed; in that case the toast asks for a cycle instead of saving.
				if (repeatCycle != null && repeatCycle.length() > 0) {
					// 如果没填写备注，则用默认的备注
					String mark = etSetRemark.getText().toString().trim();
					if (mark != null && !"".equals(mark)) {
						remark = mark;
					}
					// 当前的分钟数
					int min = timePicker.getCurrentMinute();
					// Pads single digits so both parts have two digits; for example, hour 7 and
					// minute 5 give "07:05".
					String minStr = min + "";
					if (min < 10) {
						minStr = "0" + minStr;
					}
					int hour = timePicker.getCurrentHour();
					String hourStr = hour + "";
					if (hour < 10) {
						hourStr = "0" + hourStr;
					}
					clockTime = hourStr + ":" + minStr;

					// Both points are built in onCreate, so this holds whenever the screen opened;
					// the popup covers the whole root and ignores outside touches until a handler
					// case dismisses it.
					if (startLatLng != null && endLatLng != null) {
						pop = new MyPopupWindow(AlarmSetActivity.this,
								LayoutParams.FILL_PARENT,
								LayoutParams.FILL_PARENT);
						pop.setBackgroundDrawable(new BitmapDrawable());
						pop.setOutsideTouchable(false);
						pop.showAtLocation((View) findViewById(R.id.ll_clock_set_root),
								Gravity.CENTER, 0, 0);
						pop.update();
						// Falls back to the route's start when there is no current fix; the reply
						// to this request arrives through handleMessage because mHandler is passed
						// along.
						TencentLocation location = LocationUtil.getInstance(AlarmSetActivity.this).getCurrentLocation();
						LatLng currentLatLng;
						if (location != null) {
							currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
						} else {
							currentLatLng = startLatLng;
						}
						RoadStatusDataApi.getAddressByPoint(mRequestQueue,
								currentLatLng, mHandler);
					}
				} else {
					Toast.makeText(AlarmSetActivity.this, "请设置闹钟重复周期",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		tvNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves from the time panel to the remark panel; both back handlers reverse it.
				llSetClock.setVisibility(View.GONE);
				llSetRemark.setVisibility(View.VISIBLE);
				topBar.setTitle("填写备注名");
			}
		});

		tvSetWorkDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Moves from the time panel to the days panel; leaving it through either back
				// handler is what applies the day choices.
				llSetClockCycle.setVisibility(View.VISIBLE);
				llSetClock.setVisibility(View.GONE);
				topBar.setTitle("设置重复周期");
			}
		});

		llBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same three-way logic as onKeyDown: leaving the days panel recomputes repeatCycle
				// and the label, leaving the remark panel returns to the time panel, and otherwise
				// the screen closes.
				if (llSetClock.getVisibility() == View.GONE
						&& llSetClockCycle.getVisibility() == View.VISIBLE) {
					// 循环日期
					llSetClockCycle.setVisibility(View.GONE);
					llSetClock.setVisibility(View.VISIBLE);
					topBar.setTitle("设置闹钟");
					tvSetWorkDate.setText(getRepeatCycleData());
					// getRepeatCycleData runs twice here; both runs read the same flags, so the
					// label and repeatCycle agree.
					repeatCycleName = getRepeatCycleData();
				} else if (llSetRemark.getVisibility() == View.VISIBLE) {
					llSetRemark.setVisibility(View.GONE);
					llSetClock.setVisibility(View.VISIBLE);
					topBar.setTitle("设置闹钟");
				} else {
					finish();
				}

			}
		});

	}

	/**
	 * 解析当前设置的闹钟重复周期
	 * 
	 * @return
	 */
	private String getRepeatCycleData() {
		// Builds two views of the flags in Monday-to-Sunday order: a spaced label, and the comma
		// list stored in repeatCycle as a side effect. With Monday, Wednesday and Sunday set, the
		// label is "周一 周三 周日" and repeatCycle is "1,3,0". Each weekday label carries a trailing
		// space and Sunday's does not, which is why the weekday match ends in a space and the
		// all-days match does not.
		StringBuffer sb = new StringBuffer("");
		StringBuffer sb2 = new StringBuffer("");
		if (sb.length() > 0) {
			sb.replace(0, sb.length(), "");
		}
		if (sb2.length() > 0) {
			sb2.replace(0, sb2.length(), "");
		}
		if (isMon) {
			sb.append("周一 ");
			sb2.append("1");
		}
		if (isTue) {
			sb.append("周二 ");
			// A comma is added only once something precedes it, so the list never starts with one.
			if (sb2.length() > 0) {
				sb2.append(",2");
			} else {
				sb2.append("2");
			}
		}
		if (isWen) {
			sb.append("周三 ");
			if (sb2.length() > 0) {
				sb2.append(",3");
			} else {
				sb2.append("3");
			}
		}
		if (isThu) {
			sb.append("周四 ");
			if (sb2.length() > 0) {
				sb2.append(",4");
			} else {
				sb2.append("4");
			}
		}
		if (isFri) {
			sb.append("周五 ");
			if (sb2.length() > 0) {
				sb2.append(",5");
			} else {
				sb2.append("5");
			}
		}
		if (isSat) {
			sb.append("周六 ");
			if (sb2.length() > 0) {
				sb2.append(",6");
			} else {
				sb2.append("6");
			}
		}
		if (isSun) {
			sb.append("周日");
			if (sb2.length() > 0) {
				sb2.append(",0");
			} else {
				sb2.append("0");
			}
		}
		// With no day set this becomes empty, which the save button rejects.
		repeatCycle = sb2.toString();
		String backString = sb.toString();
		// Exactly Monday to Friday is shown as 工作日 and all seven days as 每天; any other mix keeps
		// the day names.
		if (backString.equals("周一 周二 周三 周四 周五 ")) {
			backString = "工作日";
		}
		if (backString.equals("周一 周二 周三 周四 周五 周六 周日")) {
			backString = "每天";
		}
		return backString;
	}

	/**
	 * 路线信息查询
	 */
	private void getRouteInfo(final LatLng startLatLng, final LatLng endLatLng) {
		// Runs the route search on a new thread and reports back through mHandler: what 1 carries
		// the first route's time text, 2 means no route was found, and 3 means the search threw.
		// roads is set before the message is sent and is read by case 1 when it saves.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					listRoutes = naviManager.searchDriveRoute(
							AlarmSetActivity.this, startLatLng, endLatLng, 0, false, true, true, true);
					/** 路线导航数据 **/
					if (listRoutes.size() > 0) {
						// Only the first returned route is used.
						NaviRoute mNaviRoute = listRoutes.get(0);
						routeTime = mNaviRoute.getTime() + "分钟";
						List<String> roadList = mNaviRoute.getRoadNames();
						if (roads.length() > 0) {
							roads = "";
						}
						// Takes at most the first three road names; an empty name list leaves
						// roads empty.
						if (roadList.size() == 1) {
							roads = "途经 " + roadList.get(0);
						} else if (roadList.size() == 2) {
							roads = "途经 " + roadList.get(0) + "、" + roadList.get(1);
						} else if (roadList.size() >= 3) {
							roads = "途经 " + roadList.get(0) + "、" + roadList.get(1)
									+ "、" + roadList.get(2);
						}
						Message msg = new Message();
						msg.what = 1;
						msg.obj = routeTime;
						mHandler.sendMessage(msg);
					} else {
						Message msg = new Message();
						msg.what = 2;
						mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					listRoutes = null;
					Message msg = new Message();
					msg.what = 3;
					mHandler.sendMessage(msg);
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 设置当前时间
	 */
	private void setTimeOfDay() {
		// Starts the picker at the device's current hour and minute.
		Calendar c = Calendar.getInstance();
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		// 显示当前时间
		updateTimeDisplay(mHour, mMinute);
	}

	/**
	 * 显示时间
	 */
	private void updateTimeDisplay(int mHour, int mMinute) {
		timePicker.setCurrentHour(mHour);
		timePicker.setCurrentMinute(mMinute);
	}

	/**
	 * Returns true to consume the back key while switching panels; only on the time panel does it
	 * finish the activity, and then it returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (llSetClock.getVisibility() == View.GONE
					&& llSetClockCycle.getVisibility() == View.VISIBLE) {
				// 循环日期
				llSetClockCycle.setVisibility(View.GONE);
				llSetClock.setVisibility(View.VISIBLE);
				topBar.setTitle("设置闹钟");
				tvSetWorkDate.setText(getRepeatCycleData());
				repeatCycleName = getRepeatCycleData();
			} else if (llSetRemark.getVisibility() == View.VISIBLE) {
				llSetRemark.setVisibility(View.GONE);
				llSetClock.setVisibility(View.VISIBLE);
				topBar.setTitle("设置闹钟");
			} else {
				finish();
				return false;
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// 提交路线规划结果给主线程
	public Handler mHandler = new Handler() {
		// Runs on the thread that built the activity, since the Handler takes that thread's
		// looper. The cases are 1 route found, 2 no route, 3 route error, 4 road-status text and 5
		// address JSON. Every case dismisses the popup except a successful 5, which starts a
		// road-status request and leaves the popup up until case 4 finishes.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				/** 成功获得路线 **/
				routeTime = (String) msg.obj;
				// Saves a record without road-status data or city, then opens the list with the
				// current location passed as doubles.
				LkdyInfoDaoImpl lImpl = new LkdyInfoDaoImpl(
						AlarmSetActivity.this);
				LkdyInfo lkdyInfo = new LkdyInfo();
				lkdyInfo.setClockTime(clockTime);
				lkdyInfo.setEndLat(endLat);
				lkdyInfo.setEndLng(endLng);
				lkdyInfo.setRemark(remark);
				lkdyInfo.setRepeatCycle(repeatCycle);
				lkdyInfo.setRouteTime(routeTime);
				lkdyInfo.setStartLat(startLat);
				lkdyInfo.setStartLng(startLng);
				lkdyInfo.setRoads(roads);
				lkdyInfo.setRepeatCycleName(repeatCycleName);
				lImpl.insert(lkdyInfo);
				Intent it = new Intent(AlarmSetActivity.this,
						LkdySetActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				it.putExtra("startLat",
						LocationUtil.getInstance(AlarmSetActivity.this)
								.getCurrentLocation().getLatitude());
				it.putExtra("startLng",
						LocationUtil.getInstance(AlarmSetActivity.this)
								.getCurrentLocation().getLongitude());
				startActivity(it);
				pop.dismiss();
				break;
			case 2:
				Toast.makeText(AlarmSetActivity.this, "没有找到相关路线",
						Toast.LENGTH_SHORT).show();
				pop.dismiss();
				break;
			case 3:
				Toast.makeText(AlarmSetActivity.this, "获取路线错误",
						Toast.LENGTH_SHORT).show();
				pop.dismiss();
				break;
			case 4:
				try {
					String backString = (String) msg.obj;
					Log.d("=============", "路况接口数据:" + backString);
					// Keeps the text from the first "{" to the last "}" inclusive, dropping
					// anything wrapped around the JSON object; text with no brace makes substring
					// throw, which lands in the catch below.
					String jsonString = backString.substring(
							backString.indexOf("{"),
							backString.lastIndexOf("}") + 1);
					JSONObject json = new JSONObject(jsonString);
					// 总距离
					String sumdistance = json.optString("distance");
					// 预计耗时
					String sumtime = json.optString("traffictime");
					// 途经道路
					JSONArray roadArray = json.optJSONArray("segmentLayer");
					if (roads.length() > 0) {
						roads = "";
					}
					// Same up-to-three naming as getRouteInfo, here taken from each segmentLayer
					// entry's name; a missing segmentLayer gives null, and the call throws into
					// the catch.
					if (roadArray.length() == 1) {
						roads = "途经 " + roadArray.getJSONObject(0).getString("name");
					} else if (roadArray.length() == 2) {
						roads = "途经 " + roadArray.getJSONObject(0).getString("name") + "、"
								+ roadArray.getJSONObject(1).getString("name");
					} else if (roadArray.length() >= 3) {
						roads = "途经 "
								+ roadArray.getJSONObject(0).getString("name") + "、"
								+ roadArray.getJSONObject(1).getString("name") + "、"
								+ roadArray.getJSONObject(2).getString("name");
					}

					JSONArray trafficArray = json.optJSONArray("traffic");

					// Only distance and the traffic array are kept, stored as JSON text in
					// lkdyData.
					JSONObject mJson = new JSONObject();
					mJson.put("distance", sumdistance);
					mJson.put("traffic", trafficArray);

					// traffictime is taken as minutes, so "25" becomes "25分钟"; a missing field
					// gives just "分钟", since optString returns an empty string.
					routeTime = sumtime + "分钟";
					LkdyInfoDaoImpl lImpl2 = new LkdyInfoDaoImpl(
							AlarmSetActivity.this);
					LkdyInfo lkdyInfo2 = new LkdyInfo();
					lkdyInfo2.setClockTime(clockTime);
					lkdyInfo2.setEndLat(endLat);
					lkdyInfo2.setEndLng(endLng);
					lkdyInfo2.setRemark(remark);
					lkdyInfo2.setRepeatCycle(repeatCycle);
					lkdyInfo2.setRouteTime(routeTime);
					lkdyInfo2.setStartLat(startLat);
					lkdyInfo2.setStartLng(startLng);
					lkdyInfo2.setRoads(roads);
					lkdyInfo2.setRepeatCycleName(repeatCycleName);
					lkdyInfo2.setLkdyData(mJson.toString());
					lkdyInfo2.setCurrentCity(mCurrentCity);
					// The new row id becomes the alarm's request code, narrowed to int.
					long id = lImpl2.insert(lkdyInfo2);
					setClock((int) id);

					Intent it2 = new Intent(AlarmSetActivity.this,
							LkdySetActivity.class);
					// The location is passed as text here, falling back to the saved start
					// coordinates when there is no fix; the activity then finishes, so back does
					// not return to this screen.
					it2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					TencentLocation currentLocation = LocationUtil.getInstance(AlarmSetActivity.this).getCurrentLocation();
					it2.putExtra(
							"startLat",
							currentLocation != null ? currentLocation.getLatitude() + "" : startLat);
					it2.putExtra("startLng",
							currentLocation != null ? currentLocation.getLongitude() + "" : startLng);
					startActivity(it2);
					pop.dismiss();
					finish();

				} catch (Exception e) {
					// Any parse or save failure only shows a toast and drops the popup, leaving
					// the screen open for another try.
					e.printStackTrace();
					Toast.makeText(AlarmSetActivity.this, "获取路线错误",
							Toast.LENGTH_SHORT).show();
					pop.dismiss();
				}
				break;
			case 5:
				try {
					JSONObject json = (JSONObject) msg.obj;
					// The city comes from result.address_component.city; keeping it in
					// mCurrentCity lets case 4 store it with the record. The road-status request
					// uses the route's start and end, not the point sent for the address.
					String currentCity = json.getJSONObject("result")
							.getJSONObject("address_component")
							.getString("city");
					mCurrentCity = currentCity;
					/**
					 * 路况接口信息
					 * 
					 */
					RoadStatusDataApi.getRoadStatusData(mRequestQueue,
							currentCity, startLatLng, endLatLng,
							mHandler);
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(AlarmSetActivity.this, "获取路线错误",
							Toast.LENGTH_SHORT).show();
					pop.dismiss();
				}
				break;
			}
		}
	};
	

	// 获得路线返回结果
	ArrayList<NaviRoute> listRoutes = new ArrayList<NaviRoute>();

	@Override
	protected void onDestroy() {
		// Cancels queued Volley requests whose tag is this activity, then stops the queue.
		mRequestQueue.cancelAll(this);
		mRequestQueue.stop();
		super.onDestroy();
	}

	/** requestCode is the route's id, as the list's 确定 sets it, so a save there replaces this alarm. */
	private void setClock(int requestCode) {
		// Targets the alarm receiver action within this package only.
		Intent intent = new Intent(
				"com.talvirio.cityinfo.activity.navi.lkdy.alarmreceiver");
		intent.setPackage(getPackageName());
		// With FLAG_UPDATE_CURRENT, a PendingIntent for the same action is replaced only when
		// the request code matches.
		PendingIntent sender = PendingIntent.getBroadcast(this, requestCode,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The first trigger comes from ClockTimeUtil for the day cycle and HH:mm time; after that
		// the system repeats it every INTERVAL_DAY, and RTC_WAKEUP lets it wake the device.
		manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// 根据循环的周期来设置，闹钟的周期类型
		long nextClockTime = ClockTimeUtil.getNextAlarmTime(repeatCycle,
				clockTime);
		manager.setRepeating(AlarmManager.RTC_WAKEUP, nextClockTime,
				AlarmManager.INTERVAL_DAY, sender);
	}

}
