/*
 * Shows the saved traffic-subscription routes in a list and keeps their traffic status fresh.
 * onCreate reads the start coordinates from the launching intent, loads the rows from the
 * database, builds a Volley request queue and starts a timer. Once a minute, on the timer's
 * background thread, the timer asks RoadStatusDataApi for each route's road status and then posts
 * message 3 so the list redraws on the main thread. The adapter shares the same list object and
 * sends messages 1 and 2 to open the remark and alarm-time editors. Their results come back
 * through onActivityResult, which edits the shared list in memory.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 路况订阅，设置展示页面
 */
public class LkdySetActivity extends Activity {
	private TopBarLayout topBar;
	private LinearLayout llBack;
	private TextView addRoute;
	private ListView lvRouteList;
	/**
	 * Start coordinates from the launching intent, handed on unchanged to the add-route screen;
	 * getStringExtra gives null when an extra is absent.
	 */
	private String lat;
	private String lng;
	/**
	 * getLkdyListData replaces this with the database rows and passes the same object to the
	 * adapter, so removals there and edits in onActivityResult act on one list.
	 */
	private List<LkdyInfo> list = new ArrayList<LkdyInfo>();
	private LkdySetAdapter adapter;
	private RequestQueue mRequestQueue;
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cityinfo_lkdy_layout);
		lat = getIntent().getStringExtra("startLat");
		lng = getIntent().getStringExtra("startLng");
		initView();
		initEvent();
		getLkdyListData();
		mRequestQueue = Volley
				.newRequestQueue(getApplicationContext());
		// The first run starts at once (delay 0), then repeats every 60000 ms, so once a minute.
		// Each run refreshes the displayed subscriptions (a copy of the list, which rows may leave),
		// so the rows show the new status.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				List<LkdyInfo> list = new ArrayList<LkdyInfo>(LkdySetActivity.this.list);
				for (int i = 0; i < list.size(); i++) {
					LkdyInfo lkdyInfo = list.get(i);
					// Each stored row must hold numeric coordinate strings, or Double.parseDouble
					// throws on the timer thread.
					LatLng start = new LatLng(Double.parseDouble(lkdyInfo
							.getStartLat()), Double.parseDouble(lkdyInfo
							.getStartLng()));
					LatLng end = new LatLng(Double.parseDouble(lkdyInfo
							.getEndLat()), Double.parseDouble(lkdyInfo
							.getEndLng()));
					// Locking on the class object makes each route's request run one at a time
					// against any other block that locks on RoadStatusDataApi.class.
					synchronized (RoadStatusDataApi.class) {
						RoadStatusDataApi.getRoadStatusData(mRequestQueue,
								lkdyInfo.getCurrentCity(), start, end, lkdyInfo,
								getApplicationContext(),adapter);
						
					}
			 }
				// 没有订阅数据时不会创建adapter；列表只能在主线程刷新（消息3）
				if (adapter != null) {
					mHandler.sendEmptyMessage(3);
				}
		 }
			
		}, 0, 60000);
	}

	/**
	 * Runs on the main thread. Messages 1 and 2 open the remark editor and the alarm-time editor,
	 * each using the message number as its request code so onActivityResult can tell them apart.
	 * The row position travels as a string. Message 3 redraws the list.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Intent intent;
			switch (msg.what) {
			case 1:
				Bundle bundle1 = (Bundle) msg.obj;
				String position1 = bundle1.getString("position");
				String remark = bundle1.getString("remark");
				intent = new Intent(LkdySetActivity.this, LkdyRemarkSetActivity.class);
				intent.putExtra("position", position1);
				intent.putExtra("remark", remark);
				startActivityForResult(intent, 1);
				break;
			case 2:
				Bundle bundle2 = (Bundle) msg.obj;
				String position2 = bundle2.getString("position");
				String clockTime = bundle2.getString("clockTime");
				String repeatCycle = bundle2.getString("repeatCycle");
				String repeatCycleName = bundle2.getString("repeatCycleName");
				intent = new Intent(LkdySetActivity.this,LkdyClocktimeSetActivity.class);
				intent.putExtra("position", position2);
				intent.putExtra("clockTime", clockTime);
				intent.putExtra("repeatCycle", repeatCycle);
				intent.putExtra("repeatCycleName", repeatCycleName);
				startActivityForResult(intent, 2);
				break;
			case 3:
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Both the timer and the queue were created in onCreate, so they are non-null here;
		// stopping them keeps the refresh from running after the screen is gone.
		timer.cancel();
		mRequestQueue.stop();
		super.onDestroy();
	}

	/**
	 * 获取数据
	 */
	private void getLkdyListData() {
		// The rows from find are reversed, so rows returned as A, B, C show as C, B, A. With zero
		// rows no adapter is created, and the list view stays empty.
		LkdyInfoDaoImpl dao = new LkdyInfoDaoImpl(LkdySetActivity.this);
		list = dao.find();
		if (list.size() > 0) {
			Collections.reverse(list);
			adapter = new LkdySetAdapter(LkdySetActivity.this, list, mHandler);
			lvRouteList.setAdapter(adapter);
		}
	}

	private void initView() {
		topBar = (TopBarLayout) findViewById(R.id.cityinfo_map_tblTopbar);
		llBack = (LinearLayout) findViewById(R.id.ll_top_back_image);
		addRoute = (TextView) findViewById(R.id.cityinfo_map_tv_lkdy_add);
		lvRouteList = (ListView) findViewById(R.id.lv_cityinfo_lkdy_list);
		// The bar's own back button is hidden; llBack, wired in initEvent, closes the screen
		// instead.
		topBar.setBackBtnVisibility(View.GONE);
		topBar.setTitle("路况订阅");
	}

	private void initEvent() {
		llBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addRoute.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Started without a request code, so the add-route screen returns no result here.
				Intent intent = new Intent(LkdySetActivity.this,
						LkdyAddRouteActivity.class);
				intent.putExtra("startLat", lat);
				intent.putExtra("startLng", lng);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result changes anything. The edit stays in memory until the row's confirm
		// button in the adapter writes the same object to the database.
		if (Activity.RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				String remark=data.getStringExtra("remark");
				String position1 = data.getStringExtra("position");
				// The adapter built the position string from an int, so parseInt recovers it, e.g.
				// "2" gives 2 and the same row is edited.
				list.get(Integer.parseInt(position1)).setRemark(remark);
				adapter.notifyDataSetChanged();
				break;
			case 2 :
				int position2=Integer.parseInt(data.getStringExtra("position"));
				String clockTime=data.getStringExtra("clockTime");
				String repeatCycle=data.getStringExtra("repeatCycle");
				String repeatCycleName=data.getStringExtra("repeatCycleName");
				list.get(position2).setClockTime(clockTime);
				list.get(position2).setRepeatCycle(repeatCycle);
				list.get(position2).setRepeatCycleName(repeatCycleName);
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
