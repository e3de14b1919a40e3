/*
 * Lets the user edit one alarm's time and weekly repeat days, then hands them back to the calling
 * activity as a result. The caller passes position, clockTime as "HH:mm", repeatCycle as
 * comma-separated day codes (1 to 6 for Monday to Saturday, 0 for Sunday) and repeatCycleName. The
 * screen switches between a time panel and a repeat-day list. The seven is* flags and the list's
 * check states are kept in step by the item click handler, and getRepeatCycleData turns the flags
 * back into repeatCycle and its display name when the user leaves the list panel. Save returns
 * position, time and both repeat values with RESULT_OK.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.cityinfo.R;

import java.util.ArrayList;
import java.util.List;

public class LkdyClocktimeSetActivity extends Activity {

	private TopBarLayout topBar;
	private LinearLayout llBack;

	private LinearLayout llSetClock;
	private TextView tvRepeatDays;
	private TimePicker timePicker;

	private LinearLayout llRepeatCycle;
	private ListView lvRepeatSet;
	private TextView llSave;

	/**
	 * Always holds seven entries, Monday at index 0 through Sunday at index 6; the click handler
	 * maps positions to flags by this order.
	 */
	private List<ClockRepeatSet> list = new ArrayList<ClockRepeatSet>();
	private ClockRepeatSetAdapter adapter;

	private RelativeLayout rlMon;
	private RelativeLayout rlTue;
	private RelativeLayout rlWed;
	private RelativeLayout rlThu;
	private RelativeLayout rlFri;
	private RelativeLayout rlSat;
	private RelativeLayout rlSun;
	/**
	 * The flags drive getRepeatCycleData. initData sets them from the incoming repeatCycle, and
	 * list clicks toggle them.
	 */
	private boolean isMon = false;
	private boolean isTue = false;
	private boolean isWen = false;
	private boolean isThu = false;
	private boolean isFri = false;
	private boolean isSat = false;
	private boolean isSun = false;

	private String repeatCycle;
	private String repeatCycleName;
	private String clockTime;
	/**
	 * Not used here except to be echoed back in the result, so the caller can tell which of its
	 * items was edited.
	 */
	private String Mposition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lkdy_list_item_back_clocktime_popupwindow);
		repeatCycle = getIntent().getStringExtra("repeatCycle");
		repeatCycleName = getIntent().getStringExtra("repeatCycleName");
		clockTime = getIntent().getStringExtra("clockTime");
		Mposition = getIntent().getStringExtra("position");
		// The extras must be read first, because initView and initData parse clockTime and
		// repeatCycle straight away.
		initView();
		initEvent();
	}

	/**
	 * 事件
	 */
	private void initEvent() {
		lvRepeatSet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each row flips its own check state and the matching flag. For example, tapping
				// position 2 on an unchecked row checks it and sets isWen to true.
				boolean isCheck = list.get(position).isCheck();
				switch (position) {
				case 0:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					// The flag takes the new state, which is the opposite of the state read before
					// the toggle.
					if (isCheck == true) {
						isMon = false;
					} else {
						isMon = true;
					}
					break;
				case 1:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck == true) {
						isTue = false;
					} else {
						isTue = true;
					}
					break;
				case 2:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck == true) {
						isWen = false;
					} else {
						isWen = true;
					}
					break;
				case 3:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck == true) {
						isThu = false;
					} else {
						isThu = true;
					}
					break;
				case 4:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck == true) {
						isFri = false;
					} else {
						isFri = true;
					}
					break;
				case 5:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck == true) {
						isSat = false;
					} else {
						isSat = true;
					}
					break;
				case 6:
					list.get(position).setCheck(!isCheck);
					adapter.notifyDataSetChanged();
					if (isCheck == true) {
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

		/* 重复周期 */
		tvRepeatDays.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the day list in place of the time panel. Leaving it through the back
				// button or back key brings the time panel back.
				llRepeatCycle.setVisibility(View.VISIBLE);
				llSetClock.setVisibility(View.GONE);
				topBar.setTitle("设置重复周期");
			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the day list is showing, back returns to the time panel and rebuilds the
				// repeat values from the flags. Otherwise the activity closes without setting a
				// result.
				if (llSetClock.getVisibility() == View.GONE && llRepeatCycle.getVisibility() == View.VISIBLE) {
					llRepeatCycle.setVisibility(View.GONE);
					llSetClock.setVisibility(View.VISIBLE);
					topBar.setTitle("设置闹钟");
					// getRepeatCycleData also rewrites repeatCycle as a side effect, so the field
					// and the label stay in sync.
					tvRepeatDays.setText(getRepeatCycleData());
					repeatCycleName = getRepeatCycleData();
				} else {
					finish();
				}
			}
		});

		llSave.setOnClickListener(new View.OnClickListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				// Stored as "HH:mm" like AlarmSetActivity: 7:05 gives "07:05" and 14:30 gives "14:30".
				// This matches the format parsed in initView.
				int min = timePicker.getCurrentMinute();
				String minStr = min + "";
				if (min < 10) {
					minStr = "0" + min;
				}
				clockTime = (timePicker.getCurrentHour() < 10 ? "0" : "") + timePicker.getCurrentHour() + ":" + minStr;

				// repeatCycle and repeatCycleName are only refreshed by getRepeatCycleData. Until
				// the day list has been left once, the values received in the Intent are sent back
				// unchanged.
				Intent intent = new Intent();
				intent.putExtra("position", Mposition);
				intent.putExtra("clockTime", clockTime);
				intent.putExtra("repeatCycle", repeatCycle);
				intent.putExtra("repeatCycleName", repeatCycleName);
				setResult(RESULT_OK, intent);
				finish();
				finish();
			}
		});
	}

	/**
	 * 控件
	 */
	private void initView() {
		// initData must run before setAdapterListData, because the list rows copy their check
		// state from the flags it sets.
		initData();
		setAdapterListData();
		topBar = (TopBarLayout) findViewById(R.id.cityinfo_map_tblTopbar);
		llBack = (LinearLayout) findViewById(R.id.ll_top_back_image);
		topBar.setBackBtnVisibility(8);
		topBar.setTitle("设置闹钟");

		llSetClock = (LinearLayout) findViewById(R.id.ll_clock_set_clock);
		tvRepeatDays = (TextView) findViewById(R.id.tv_clock_repeat_days);
		timePicker = (TimePicker) findViewById(R.id.timepicker_clock_set);
		timePicker.setIs24HourView(true);
		llRepeatCycle = (LinearLayout) findViewById(R.id.ll_clock_set_repeat_cycle);
		lvRepeatSet = (ListView) findViewById(R.id.lv_clock_repeatset_list);
		llSave = (TextView) findViewById(R.id.tv_lkdy_clock_next);
		rlMon = (RelativeLayout) findViewById(R.id.rl_clock_set_monday);
		rlTue = (RelativeLayout) findViewById(R.id.rl_clock_set_tuesday);
		rlWed = (RelativeLayout) findViewById(R.id.rl_clock_set_wenthday);
		rlThu = (RelativeLayout) findViewById(R.id.rl_clock_set_thursday);
		rlFri = (RelativeLayout) findViewById(R.id.rl_clock_set_friday);
		rlSat = (RelativeLayout) findViewById(R.id.rl_clock_set_saturday);
		rlSun = (RelativeLayout) findViewById(R.id.rl_clock_set_sunday);

		// Shows the incoming label as given; it is only rebuilt from the flags after the day list
		// is closed.
		tvRepeatDays.setText(repeatCycleName);
		// clockTime must be "HH:mm" (e.g. "07:05" gives hour 7, minute 5). Without a colon this
		// throws an index error, and non-digits throw NumberFormatException.
		timePicker.setCurrentHour(Integer.parseInt(clockTime.split(":")[0]));
		timePicker.setCurrentMinute(Integer.parseInt(clockTime.split(":")[1]));
		// The adapter shares the same list object, so later setCheck calls on its items show up
		// after notifyDataSetChanged.
		adapter = new ClockRepeatSetAdapter(this, list);
		lvRepeatSet.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	private void initData() {
		// 重复周期(原本选中的周期)
		String[] checkedDays = repeatCycle.split(",");
		for (int i = 0; i < checkedDays.length; i++) {
			if ("1".equals(checkedDays[i])) {
				isMon = true;
			} else if ("2".equals(checkedDays[i])) {
				isTue = true;
			} else if ("3".equals(checkedDays[i])) {
				isWen = true;
			} else if ("4".equals(checkedDays[i])) {
				isThu = true;
			} else if ("5".equals(checkedDays[i])) {
				isFri = true;
			} else if ("6".equals(checkedDays[i])) {
				isSat = true;
			} else if ("0".equals(checkedDays[i])) {
				isSun = true;
			}
		}
	}

	/**
	 * 设置适配器数据
	 */
	private void setAdapterListData() {
		// Rows are added Monday first, matching the positions the click handler switches on.
		ClockRepeatSet clock1 = new ClockRepeatSet();
		ClockRepeatSet clock2 = new ClockRepeatSet();
		ClockRepeatSet clock3 = new ClockRepeatSet();
		ClockRepeatSet clock4 = new ClockRepeatSet();
		ClockRepeatSet clock5 = new ClockRepeatSet();
		ClockRepeatSet clock6 = new ClockRepeatSet();
		ClockRepeatSet clock7 = new ClockRepeatSet();
		clock1.setCheck(isMon);
		clock2.setCheck(isTue);
		clock3.setCheck(isWen);
		clock4.setCheck(isThu);
		clock5.setCheck(isFri);
		clock6.setCheck(isSat);
		clock7.setCheck(isSun);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Mirrors the top bar back button. Returning true consumes the key, so the activity stays
		// open while the panel switches back.
		if (keyCode == KeyEvent.KEYCODE_BACK && llSetClock.getVisibility() == View.GONE
				&& llRepeatCycle.getVisibility() == View.VISIBLE) {
			llRepeatCycle.setVisibility(View.GONE);
			llSetClock.setVisibility(View.VISIBLE);
			topBar.setTitle("设置闹钟");
			tvRepeatDays.setText(getRepeatCycleData());
			repeatCycleName = getRepeatCycleData();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;

	}

	// 获取重复周期数据
	private String getRepeatCycleData() {
		// sb builds the display label with a space after each day except Sunday, and sb2 builds
		// the comma-separated codes with no leading comma.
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
		// Example: Monday, Wednesday and Sunday give "1,3,0" here and "周一 周三 周日" as the label.
		// With no days checked, both are empty.
		repeatCycle = sb2.toString();
		String backString = sb.toString();
		// This matches only Monday to Friday. Friday's label keeps its trailing space because
		// Sunday is not appended.
		if (backString.equals("周一 周二 周三 周四 周五 ")) {
			backString = "工作日";
		}
		// All seven days are checked here; Sunday adds no trailing space, so this string has none.
		if (backString.equals("周一 周二 周三 周四 周五 周六 周日")) {
			backString = "每天";
		}

		return backString;
	}

}
