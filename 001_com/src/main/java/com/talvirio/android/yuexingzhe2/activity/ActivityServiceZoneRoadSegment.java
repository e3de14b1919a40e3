/*
 * Lists the road segments of the region whose regionId arrives in the starting intent, and opens
 * ActivityServiceZoneStation with the roadCode of the tapped segment. On creation it checks the
 * network, shows a progress dialog and sends a JSON request through UtilNetwork. Both callbacks
 * forward their outcome to mHandler as a Message. handleMessage runs on the thread that created
 * the activity; it dismisses the dialog, then either shows a failure toast or parses the response
 * into RoadSegmentModel rows for the list.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterServiceZoneRoadSegment;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.RoadSegmentModel;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域公路列表
 */
public class ActivityServiceZoneRoadSegment extends Activity {

	private ListView listView_roadSegment;
	private FunctionDeviceForWebService device;
    private TextView tvTitle;
	private ImageView btnBack;
	List<RoadSegmentModel> RoadSegmentList;
	/**
	 * The success callback sends the literal 2, which equals GET_ILLEGA_SUCESS, and the failure
	 * callback sends GET_ILLEGA_ERROR; any other code falls to the default branch and does
	 * nothing.
	 */
	private final int GET_ILLEGA_ERROR = 1;
	private final int GET_ILLEGA_SUCESS = 2;
	private final int GET_VIOLATE_SUCESS = 3;
	private final int CANCEL_SUCESS = 4;
	private final int PAYMENT_SUCESS = 5;
	/**
	 * Assigned in queryRaodSegment before the request goes out, so it is already set when either
	 * handler branch dismisses it.
	 */
	private ProgressDialog progress;

    private ImageView back_to_main;
    private TextView headings;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int state = msg.what;
			switch (state) {
				case GET_ILLEGA_ERROR:
					progress.dismiss();
					Toast.makeText(getApplicationContext(), "查询数据失败！",
							android.widget.Toast.LENGTH_SHORT).show();
					break;
				case GET_ILLEGA_SUCESS:
					progress.dismiss();
					// Each success installs a new adapter over the freshly parsed list instead of
					// updating the old one.
					RoadSegmentList= RoadSegmentModel.paserIllegal(msg.obj
							.toString());
					AdapterServiceZoneRoadSegment ASZ =new AdapterServiceZoneRoadSegment(RoadSegmentList,ActivityServiceZoneRoadSegment.this);
					listView_roadSegment.setAdapter(ASZ);
					break;
				default:
					break;
			}
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_servic_zone_road_segment);
		MyActivityManager.getInstance().addActivity(this);
		listView_roadSegment=(ListView) findViewById(R.id.listView_area);

		tvTitle=(TextView) this.findViewById(R.id.tv_header);
		tvTitle.setText(R.string.activity_home_fuwuqu);

        headings=(TextView) this.findViewById(R.id.headings);
        headings.setText(R.string.xzld);

        back_to_main=(ImageView) this.findViewById(R.id.back_to_main);
        back_to_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MyActivityManager.getInstance().backToMain();
            }
        });

		btnBack=(ImageView)this.findViewById(R.id.tvHeaderBack);
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		listView_roadSegment.setOnItemClickListener(new OnServiceStationItemClickListener());
		listView_roadSegment.setDividerHeight(0);

		// Without a network, no request is sent and no dialog is shown, so the list stays empty
		// until the activity is created again.
		if (!UtilNetwork.isNetworkAvailable(this)) {
			Toast.makeText(this, getString(R.string.network_invalid), Toast.LENGTH_SHORT).show();
		} else {
			queryRaodSegment();
		}
	}

	public class OnServiceStationItemClickListener implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// The adapter must have stored each row's RoadSegmentModel as the row view's tag; a
			// missing or different tag fails at the cast or at getRoadCode.
			RoadSegmentModel rsm = (RoadSegmentModel) view.getTag();
			Intent intent=new Intent(ActivityServiceZoneRoadSegment.this,ActivityServiceZoneStation.class);
			intent.putExtra("roadCode", rsm.getRoadCode());
			startActivity(intent);

			// A new FunctionDeviceForWebService is built on every item click, after the next
			// screen has already been started.
			device=new FunctionDeviceForWebService(ActivityServiceZoneRoadSegment.this);
			device.getinfo("服务区-区域公路列表-服务区列表","8301902");
			Log.e("服务区-区域公路列表-服务区列表", "8301902");
		}
	}


	/**
	 * 查询区域公路列表
	 */
	public void queryRaodSegment() {
		progress = new ProgressDialog(this);
		progress.setMessage("正在获取数据，请稍候...");
		progress.show();
		try {
			JSONObject json = new JSONObject();
			json.put("CLWID", 13);
			// A missing regionId extra sends 0; ActivityServiceZone always sends a value from 1 to
			// 4.
			json.put("regionId", getIntent().getIntExtra("regionId",0) );
			UtilNetwork.getInstance().request(
					"http://service08.carapi.example/api-service-json/fetchData", json,
					new UtilNetwork.OnReceive() {

						@Override
						public void onSuccess(String response) {
							Message message = mHandler.obtainMessage();
							message.what = 2;
							message.obj = response;
							Log.i("", "高速公路－－－"+response);
							mHandler.sendMessage(message);
						}

						@Override
						public void onFail(String error) {
							Message message = mHandler.obtainMessage();
							message.what = GET_ILLEGA_ERROR;
							message.obj = error;

							mHandler.sendMessage(message);
						}

					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(ActivityServiceZoneRoadSegment.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(ActivityServiceZoneRoadSegment.this);
	}
}
