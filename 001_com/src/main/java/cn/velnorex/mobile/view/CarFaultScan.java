/*
 * Runs a vehicle fault scan screen: a button click sends the saved car id to a remote service, and
 * the reply's "body" object is passed to a background thread that ticks every 500 ms and posts
 * each tick to a handler on the UI thread. The handler moves a progress bar and reveals four fault
 * sections (keys "1" to "4": engine, body, chassis, network) at set percentages. After the last
 * tick it stops the thread and, when the body's result field is blank, saves the body to
 * preferences. On the next launch that saved body is drawn again in one pass, and each section
 * with faults lowers a 100-point health score by 25.
 */
package cn.velnorex.mobile.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.velnorex.mobile.ActivityApplication;
import cn.velnorex.mobile.R;
import cn.velnorex.mobile.Service;
import cn.velnorex.mobile.canvas.RoundProgressBar;
import cn.velnorex.mobile.element.Container;
import cn.velnorex.mobile.element.MbAction;
import cn.velnorex.mobile.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles clicks for the back, scan and rescan buttons itself; score and codeCount are shared by
 * the live scan path and the restore path, so each path resets them before adding sections.
 */
public class CarFaultScan extends Container implements View.OnClickListener {

	private ListView engineList, carbodyList, chassisList, networkList;
	private ImageView engineIcon, carbodyIcon, chassisIcon, networkIcon;
	private ScrollView faultListScroll;
	private RoundProgressBar scanProgress;
	private RelativeLayout scanDescript, faultScaning;
	private TextView car_brand, lastScanTime, scaningTip;
	private Button againScanBtn;
	private Context mContext;
	/**
	 * Drops by 25 for each section that has fault codes, so with four sections it ranges from 100
	 * down to 0.
	 */
	private int score = 100;// 健康分数
	/**
	 * Counts sections, not codes: one faulty section holding three codes adds 1.
	 */
	private int codeCount = 0;// 故障类别数
	private ProgressBar progress;
	/**
	 * Replaced on every successful reply; the handler stops the scan through whichever thread this
	 * field holds at that moment.
	 */
	private ProgressThread progressThread;
	/**
	 * Compared with the tick value in milliseconds; ticks grow by 500, so the 11th tick (5500) is
	 * the first one past it and ends the scan.
	 */
	private final static float allTimeLength = 5000.0F;// 总时间

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		ActivityApplication.getInstance().addActivity(this);
		super.setContentView(R.layout.car_fault_scan);
		// Views must be bound before initStatus, which writes into the lists, icons and score
		// ring.
		initView();
		initStatus();
	}

	private void initView() {
		faultListScroll = (ScrollView) findViewById(R.id.fault_list_scroll);
		faultListScroll.smoothScrollTo(0, 0);
		scanProgress = (RoundProgressBar) findViewById(R.id.scan_progress);
		scanProgress.setProgress(score);
		scanProgress.setCricleProgressColor(Color.rgb(11, 206, 254));
		scanProgress.setText("健康指数<br/><font color='#08834D'><big>" + score
				+ "</big></font>分");

		car_brand = findTextViewById(R.id.car_brand);
		car_brand.setText(UtilPreference.getStringValue(this, "carBrandName"));
		lastScanTime = findTextViewById(R.id.newest_scan_date);
		lastScanTime.setText("最新诊断时间:"
				+ UtilPreference.getStringValue(this, "lastScanTime"));
		scanDescript = findRelativeLayoutById(R.id.scan_descript);
		faultScaning = findRelativeLayoutById(R.id.fault_scaning);
		scaningTip = findTextViewById(R.id.scaning_tip);
		progress = (ProgressBar) findViewById(R.id.fault_scan_progress);
		findButtonById(R.id.fault_scan_btn).setOnClickListener(this);
		againScanBtn = findButtonById(R.id.again_scan_btn);
		againScanBtn.setOnClickListener(this);
		engineList = (ListView) findViewById(R.id.status_engine_fault);
		carbodyList = (ListView) findViewById(R.id.status_carbody_fault);
		chassisList = (ListView) findViewById(R.id.status_chassis_fault);
		networkList = (ListView) findViewById(R.id.status_network_fault);
		engineIcon = findImageViewById(R.id.engine_status_icon);
		carbodyIcon = findImageViewById(R.id.carbody_status_icon);
		chassisIcon = findImageViewById(R.id.chassis_status_icon);
		networkIcon = findImageViewById(R.id.network_status_icon);

		findTextViewById(R.id.titleName).setText(R.string.title_fault);
		findButtonById(R.id.backBtn).setOnClickListener(this);
	}

	/**
	 * Sends the saved car id as the request parameter and registers serviceListener on the Service
	 * instance before starting the request.
	 */
	private void doLoadDatas() {
		String carId = UtilPreference.getStringValue(this, "carId");
		MbAction action = new MbAction();
		action.addParameter("carId", carId);
		Service.getInstance().setServiceListener(serviceListener);
		Service.getInstance()
				.startRequest(
						"http://h2.example/GreenDriving/!mobile/DriverBehavior/~java/GetQDTCResult.backResult",
						action);

	}

	/**
	 * Restores the last saved scan: a non-blank "faultCodeList" swaps the intro panel for the
	 * results panel and draws all four sections at once, with no timed animation.
	 */
	private void initStatus() {
		String faultCodeList = UtilPreference.getStringValue(mContext,
				"faultCodeList");
		Log.i("initStatus", "上次诊断:" + faultCodeList);
		if (!StringUtil.isBlank(faultCodeList)) {
			scanDescript.setVisibility(View.GONE);
			faultScaning.setVisibility(View.VISIBLE);
			JSONObject data = JSONObject.parseObject(faultCodeList);
			showFaultList(data);
		}
	}

	private Service.ServiceListener serviceListener = new Service.ServiceListener() {
		@Override
		public void onSuccess(String response) {
			JSONObject data = JSONObject.parseObject(response).getJSONObject(
					"body");
			// The current time is formatted in the Asia/Hong_Kong zone as year-month-day
			// hour:minute and saved, so initView shows it on the next launch.
			Time localTime = new Time("Asia/Hong_Kong");
			localTime.setToNow();
			String newstScanTime = localTime.format("%Y-%m-%d %H:%M");
			lastScanTime.setText("最新诊断时间:" + newstScanTime);
			UtilPreference.saveString(mContext, "lastScanTime", newstScanTime);
			// Score, count, lists and ring are reset before animating, because showFaultList adds
			// to score and codeCount and would otherwise build on the previous scan's totals.
			score = 100;
			codeCount = 0;
			engineList.setVisibility(View.GONE);
			carbodyList.setVisibility(View.GONE);
			chassisList.setVisibility(View.GONE);
			networkList.setVisibility(View.GONE);
			scanProgress.setProgress(score);
			scanProgress.setCricleProgressColor(Color.rgb(11, 206, 254));
			scanProgress.setText("健康指数<br/><font color='#08834D'><big>" + score
					+ "</big></font>分");
			car_brand.setText(UtilPreference.getStringValue(mContext, "carBrandName"));
			CarFaultScan.this.showProgress();
			// Each success starts a new thread that carries the body object to the handler.
			progressThread = new ProgressThread(data);
			progressThread.start();
		}

		@Override
		public void onFailed(String error) {
			showErrorMsg(error);
		}
	};

	/**
	 * The rescan button is hidden while a scan runs; hideProgress shows it again when the handler
	 * sees the final tick.
	 */
	private void showProgress() {
		againScanBtn.setVisibility(View.GONE);
		progress.setVisibility(View.VISIBLE);
		scaningTip.setVisibility(View.VISIBLE);
	}

	private void hideProgress() {
		againScanBtn.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		scaningTip.setVisibility(View.GONE);
	}

	/**
	 * Created while the activity is built, so it runs on that thread's looper and makes the view
	 * updates that ProgressThread cannot make itself.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JSONObject data = (JSONObject) msg.obj;
			String result = data.getString("result");
			// Ticks 500 through 5000 animate; the first tick above 5000 finishes the scan.
			if (msg.arg1 > allTimeLength) {
				// Ends the thread's loop, which exits after its current 500 ms sleep.
				progressThread.flag = true;
				CarFaultScan.this.hideProgress();
				// A non-blank result shows a fixed summary of 100 points and zero codes and saves
				// nothing, so the earlier saved scan stays; a blank result keeps the body for
				// initStatus.
				if (!StringUtil.isBlank(result)) {
					String tips = "本次诊断得分为<font color='#FCA301'><big>" + 100
							+ "</big></font>分，共发现<font color='#FCA301'><big>"
							+ 0 + "</big></font>个故障码";
					car_brand.setText(Html.fromHtml(tips));
				} else {
					UtilPreference.saveString(mContext, "faultCodeList",
							data.toJSONString());
				}
			} else {
				float len = allTimeLength;
				float pro = msg.arg1;// 已用时间占总时间的百分比即进度
				// Percent of the 5000 ms ceiling: tick 500 gives 10, 2500 gives 50, 4000 gives 80
				// and 5000 gives 100.
				int scale = (int) ((pro / len) * 100);
				Log.i("ProgressThread", "诊断进度：" + scale);
				progress.setProgress(scale);
				if (StringUtil.isBlank(result)) {// 请求成功
					// Section 1, the engine, is drawn at the first tick only; other unlisted scales draw nothing.
					int index = scale == 10 ? 1 : 0;
					if (scale == 50) {
						index = 2;
					} else if (scale == 80) {
						index = 3;
					} else if (scale == 100) {
						index = 4;
					}
					// Index 0 matches no branch in dpShowHandler, so only four ticks draw a
					// section.
					CarFaultScan.this.dpShowHandler(data, index);
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Draws one section chosen by index 1 to 4 from the array under the matching key; a missing or
	 * empty array shows the normal icon, otherwise showFaultList lists the codes and lowers the
	 * score.
	 */
	private void dpShowHandler(JSONObject data, int index) {
		// This read of key "1" is used only for index 1; the other indexes replace it with their
		// own key.
		JSONArray array = data.getJSONArray("1");
		if (index == 1) {
			engineIcon.setVisibility(View.VISIBLE);
			if (array != null && array.size() > 0) {
				showFaultList(array, engineList, engineIcon);
			} else {
				engineIcon.setImageResource(R.drawable.status_normal);
			}
		} else if (index == 2) {
			array = data.getJSONArray("2");
			carbodyIcon.setVisibility(View.VISIBLE);
			if (array != null && array.size() > 0) {
				showFaultList(array, carbodyList, carbodyIcon);
			} else {
				carbodyIcon.setImageResource(R.drawable.status_normal);
			}
		} else if (index == 3) {
			array = data.getJSONArray("3");
			chassisIcon.setVisibility(View.VISIBLE);
			if (array != null && array.size() > 0) {
				showFaultList(array, chassisList, chassisIcon);
			} else {
				chassisIcon.setImageResource(R.drawable.status_normal);
			}
		} else if (index == 4) {
			array = data.getJSONArray("4");
			networkIcon.setVisibility(View.VISIBLE);
			if (array != null && array.size() > 0) {
				showFaultList(array, networkList, networkIcon);
			} else {
				networkIcon.setImageResource(R.drawable.status_normal);
			}
		}
	}

	/**
	 * Draws all four sections in one call when restoring a saved body; the reset first makes the
	 * totals match what a live scan of the same body reaches.
	 */
	private void showFaultList(JSONObject data) {
		score = 100;
		codeCount = 0;
		// 发动机
		JSONArray array = data.getJSONArray("1");
		engineIcon.setVisibility(View.VISIBLE);
		if (array != null && array.size() > 0) {
			showFaultList(array, engineList, engineIcon);
		} else {
			engineIcon.setImageResource(R.drawable.status_normal);
		}
		// 车身
		array = data.getJSONArray("2");
		carbodyIcon.setVisibility(View.VISIBLE);
		if (array != null && array.size() > 0) {
			showFaultList(array, carbodyList, carbodyIcon);
		} else {
			carbodyIcon.setImageResource(R.drawable.status_normal);
		}
		// 底盘
		array = data.getJSONArray("3");
		chassisIcon.setVisibility(View.VISIBLE);
		if (array != null && array.size() > 0) {
			showFaultList(array, chassisList, chassisIcon);
		} else {
			chassisIcon.setImageResource(R.drawable.status_normal);
		}
		// 网络
		array = data.getJSONArray("4");
		networkIcon.setVisibility(View.VISIBLE);
		if (array != null && array.size() > 0) {
			showFaultList(array, networkList, networkIcon);
		} else {
			networkIcon.setImageResource(R.drawable.status_normal);
		}
	}

	/**
	 * Fills one section's list with the array items as strings, one row each bound to the
	 * stauts_fault_code view, then lowers the score and updates the ring and summary text.
	 */
	private void showFaultList(JSONArray array, ListView list, ImageView icon) {
		list.setVisibility(View.VISIBLE);
		// Disabled so the rows only display codes.
		list.setEnabled(false);
		icon.setImageResource(R.drawable.status_execption);
		// 生成动态数组，加入数据
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < array.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("stauts_fault_code", array.get(i).toString());
			listItem.add(map);
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.fault_list_item, new String[] { "stauts_fault_code" },
				new int[] { R.id.stauts_fault_code });
		list.setAdapter(listItemAdapter);
		// 设置分数
		score = score - 25;
		codeCount = codeCount + 1;
		scanProgress.setProgress(score);
		// Once any section reports a fault, the ring turns gray with a red arc.
		scanProgress.setCricleColor(Color.rgb(166, 166, 166));
		scanProgress.setCricleProgressColor(Color.rgb(240, 33, 33));
		scanProgress.setText("健康指数<br/><font color='red'><big>" + score
				+ "</big></font>分");
		// 扫描结果
		String msg = "本次诊断得分为<font color='#FCA301'><big>" + score
				+ "</big></font>分，共发现<font color='#FCA301'><big>" + codeCount
				+ "</big></font>个故障码";
		car_brand.setText(Html.fromHtml(msg));

	}

	/**
	 * Timer thread that does no UI work; it only posts the elapsed value and the body to mHandler.
	 */
	private class ProgressThread extends Thread {
		public boolean flag = false;
		JSONObject data;

		public ProgressThread(JSONObject data) {
			super();
			this.data = data;
		}

		@Override
		public void run() {
			int i = 0;
			while (!flag) {
				// Adds 500 per loop to match the 500 ms sleep, so arg1 tracks elapsed
				// milliseconds: 500, 1000, up to 5500.
				i = i + 5 * 100;
				Message msg = new Message();
				msg.obj = data;
				msg.arg1 = i;
				mHandler.sendMessage(msg);
				try {
					Thread.sleep(500);
				} catch (InterruptedException ex) {
					// An interruption is only logged; the loop continues until flag is set.
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * The first scan button swaps the intro panel for the results panel before loading; the rescan
	 * button instead resets the progress bar to 0, since the results panel is already showing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			onBackPressed();
		} else if (v.getId() == R.id.fault_scan_btn) {
			scanDescript.setVisibility(View.GONE);
			faultScaning.setVisibility(View.VISIBLE);
			doLoadDatas();
		} else if (v.getId() == R.id.again_scan_btn) {
			againScanBtn.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
			progress.setProgress(0);
			scaningTip.setVisibility(View.VISIBLE);
			doLoadDatas();
		}
	}

}
