/*
 * Lists the offices that handle one traffic-information item, and lets the user phone them.
 * onCreate reads the item from the intent key "m", queries TrafficInformationDao for offices of
 * its type, and posts the list to mHandler. The handler then builds a ListAdapter on the list
 * view. Opening the screen and each call tap are reported through FunctionDeviceForWebService.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.annotation.SuppressLint;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.database.TrafficInformationDao;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelTrafficInformation;
import com.talvirio.android.yuexingzhe2.model.ModelTrafficInformationInstitutions;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

import java.util.HashMap;
import java.util.List;

/**
 * Uses the ListView supplied by ListActivity, so the layout set in onCreate must contain it.
 */
public class ActivityTrafficInformationInstitutionsList extends ListActivity implements View.OnClickListener {
	private Intent mIntent;
	private ModelTrafficInformation m;
	private TextView textViewHeader;
	private ImageView buttonHeaderBack;
	private ListView mListView;
	private ImageView back_to_main;
	private Context mContext;

	/**
	 * MSG_SUCCESS is the only code that handleMessage acts on.
	 */
	private final int MSG_SUCCESS = 1;
	private final int MSG_FAILED = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trafficinformation_institutions);
		MyActivityManager.getInstance().addActivity(this);
		mContext = this;
		getData();
		initView();
		
		// Reports entry to this screen with an event label and a numeric code; tel taps below do
		// the same with their own code.
		new FunctionDeviceForWebService(mContext).getinfo("车务资讯-办理机构-进入详细页面", "8301624");
		Log.e("车务资讯-办理机构-进入详细页面", "8301624");
	}

	private void getData() {
		mIntent = getIntent();
		m = (ModelTrafficInformation) mIntent.getSerializableExtra("m");
		// The query runs during getData, before initView has set mListView; this only works
		// because the result is delivered later through the handler.
		loadData(m.type);
	}

	void initView() {
		buttonHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		buttonHeaderBack.setOnClickListener(this);
		textViewHeader = (TextView) findViewById(R.id.tv_header);
		textViewHeader.setText(m.title);

		back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(this);
		// Assigned before the posted message can be handled, since the handler runs only after
		// onCreate returns to the main looper.
		mListView = getListView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvHeaderBack:
			// 返回
			finish();
			break;
		case R.id.back_to_main:
			// 返回首页
			MyActivityManager.getInstance().backToMain();
			break;
		default:
			break;
		}
	}

	/**
	 * The lookup runs synchronously on the calling thread. An empty result sends no message, so
	 * the list stays without an adapter.
	 */
	void loadData(String type) {
		TrafficInformationDao dao = new TrafficInformationDao(this);
		List<ModelTrafficInformationInstitutions> list = dao.findTrafficInformationInstitutionsList(type);
		if (list.size() > 0) {
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_SUCCESS;
			msg.obj = list;
			msg.sendToTarget();
		}
	}

	/**
	 * Created as a field on the main thread, so its messages are handled there, where setting the
	 * adapter is allowed.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int state = msg.what;
			switch (state) {
			case MSG_SUCCESS:
				@SuppressWarnings("unchecked")
				List<ModelTrafficInformationInstitutions> list = (List<ModelTrafficInformationInstitutions>) msg.obj;
				ListAdapter adapter = new ListAdapter(mContext, 0, list);
				mListView.setAdapter(adapter);
				break;
			}
		}
	};

	/**
	 * Each row shows an office's name, address and an underlined phone number.
	 */
	class ListAdapter extends ArrayAdapter<ModelTrafficInformationInstitutions> {

		@SuppressLint("UseSparseArrays")
		private HashMap<Integer, View> views = new HashMap<Integer, View>();
		private LayoutInflater inflater;

		public ListAdapter(Context context, int textViewResourceId, List<ModelTrafficInformationInstitutions> objects) {
			super(context, textViewResourceId, objects);
			inflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated whenever views has no entry for the position; convertView is
			// not used.
			View view = views.get(position);
			if (view == null) {
				view = inflater.inflate(R.layout.item_traffic_information_institutions, null);
				ModelTrafficInformationInstitutions m = getItem(position);
				((TextView) view.findViewById(R.id.tv_name)).setText(m.name);
				((TextView) view.findViewById(R.id.tv_address)).setText(m.address);
				TextView tv = (TextView) view.findViewById(R.id.tv_tel);
				tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
				tv.setText(m.tel);
				// The number is stored as the tag so the click listener can read it from the
				// clicked view.
				tv.setTag(m.tel);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// 拨打电话
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + arg0.getTag()));
						// ACTION_CALL starts the call straight away and needs the phone-call
						// permission; the event is reported after the activity is started.
						mContext.startActivity(intent);
						
						new FunctionDeviceForWebService(mContext).getinfo("车务资讯-办理机构-电话拨打", "8301625");
						Log.e("车务资讯-办理机构-电话拨打","8301625");
					}
				});

			}
			return view;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
