/*
 * Lists traffic service information chosen by the int extra "position". Values 0 and 1 load
 * vehicle and driving-licence entries (type "1" and "2") from the local database through
 * TrafficInformationDao, and 2 shows a fixed list of two institution entries. Each loader posts
 * its list to MyHandler, which installs an AdapterTrafficInformation on the list view. It also
 * sets a click listener that opens a detail screen or an institutions screen with the tapped
 * ModelTrafficInformation. The static type field is written by the loader and read later in the
 * click listener to pick the usage event sent through FunctionDeviceForWebService.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterTrafficInformation;
import com.talvirio.android.yuexingzhe2.database.TrafficInformationDao;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelTrafficInformation;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <dl>
 * <dt>ActivityCWZXInfo</dt>
 * </dl>
 * 描述：车务资讯页面
 */
public class ActivityCWZXInfo extends Activity implements View.OnClickListener {
	
	/**
	 * MSG_SUCCESS carries a database list whose rows open ActivityTrafficInformationInfo.
	 * MSG_SUCCESS_1 carries the institutions list, whose rows open
	 * ActivityTrafficInformationInstitutionsList.
	 */
	private static final int MSG_SUCCESS = 17;
	private static final int MSG_SUCCESS_1 = 18;
	private ImageView iv_back, iv_back_to_main;
	private TextView tv_title;
	private MyHandler mHandler;
	private ListView mListView;
	Context mContext;
	FunctionDeviceForWebService device;
	/**
	 * Static, so one value is shared by all instances. Position 2 does not write it, so it keeps
	 * whatever the last list load stored.
	 */
	static String type = "1";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.che_wu_zi_xin_info);
		MyActivityManager.getInstance().addActivity(this);
		mListView = (ListView) findViewById(R.id.lv_chewuzixun_information);
		mHandler = new MyHandler(mContext);
		device = new FunctionDeviceForWebService(this);
		initView();
		// The default 4 matches no branch, so without the extra the title keeps its layout text
		// and no list is loaded.
		int position = getIntent().getIntExtra("position", 4);
		if(position == 0){
			tv_title.setText("车辆业务");
			type = "1";
			loadTrafficInformationList(type);
		}else if(position == 1){
			tv_title.setText("驾驶证业务");
			type = "2";
			loadTrafficInformationList(type);
		}else if(position == 2){
			tv_title.setText("办理机构");
			loadTrafficInformationInstitutionsList();
		}
	}
	
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.header_back_bg);
		iv_back.setOnClickListener(this);
		iv_back_to_main = (ImageView) findViewById(R.id.back_to_main);
		iv_back_to_main.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
	}

	void loadTrafficInformationList(String type) {
		ActivityCWZXInfo.type = type;
        TrafficInformationDao dao = new TrafficInformationDao(mContext);  
		List<ModelTrafficInformation> list = dao.findTrafficInformationList(type);  
		// An empty result posts no message, so the list view is left with no adapter.
		if(list.size()>0){ 
 		   Message msg = mHandler.obtainMessage();  
 		   msg.what = MSG_SUCCESS;  
 		   msg.obj = list;  
 		   // The handler was created in onCreate on the main thread, so the adapter is set there
 		   // once onCreate has returned.
 		   msg.sendToTarget();
		}
	}
	void loadTrafficInformationInstitutionsList() {
		// Built in code rather than read from the database; each entry is handed unchanged to the
		// next screen as extra "m".
		List<ModelTrafficInformation> list = new ArrayList<ModelTrafficInformation>(); 
		
		ModelTrafficInformation m =new ModelTrafficInformation("车管所信息","1");
		list.add(m);
		ModelTrafficInformation m1 =new ModelTrafficInformation("检测站信息","2");
		list.add(m1); 

		if(list.size()>0){ 
 		   Message msg = mHandler.obtainMessage();  
 		   msg.what = MSG_SUCCESS_1;  
 		   msg.obj = list;  
 		   msg.sendToTarget();
		}
	}

	/**
	 * A static nested class that holds the activity only through a WeakReference, so messages
	 * still in the queue do not keep a finished activity from being collected.
	 */
	static final class MyHandler extends Handler {  
		private WeakReference<Context> reference;  
	  
		public MyHandler(Context context) {  
			reference = new WeakReference<Context>(context);  
		}  
		@SuppressWarnings("unchecked")
		@Override  
	   public void handleMessage(Message msg) {  
	   Context mContext = reference.get();  
	   // The cast holds because onCreate passes the activity itself as the context.
	   final ActivityCWZXInfo  activity = (ActivityCWZXInfo) mContext;  
	   switch (msg.what) {  
		case MSG_SUCCESS:{  
			List<ModelTrafficInformation> list = (List<ModelTrafficInformation>)msg.obj ;
			activity.mListView.setAdapter(new AdapterTrafficInformation(activity.mContext,0, list));
			activity.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(activity.mContext, ActivityTrafficInformationInfo.class);
			         // The clicked row's tag is cast to ModelTrafficInformation, so rows must
			         // carry that model as their tag.
			         intent.putExtra("m", (ModelTrafficInformation)view.getTag());
			         activity.mContext.startActivity(intent);
			         // Type is read at click time: "1" and "2" send the vehicle and licence
			         // events, and any other value sends the institutions event.
			         if("1".equals(type))
			        	 activity.device.getinfo("车务管家-车务资讯-车辆业务-进入详细", "9301622");
			         else if("2".equals(type))
			        	 activity.device.getinfo("车务管家-车务资讯-驾驶证业务-进入详细", "9301623");
			         else
			        	 activity.device.getinfo("车务管家-车务资讯-办理机构-进入详细", "9301624");
				}
            	
         });
			break;
		}  
		case MSG_SUCCESS_1:{
			List<ModelTrafficInformation> list1 = (List<ModelTrafficInformation>)msg.obj ;
			activity.mListView.setAdapter(new AdapterTrafficInformation(activity.mContext,0, list1));
			activity.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Institution rows send no usage event and open the institutions list screen
					// instead.
					Intent intent = new Intent(activity.mContext, ActivityTrafficInformationInstitutionsList.class);
					intent.putExtra("m", (ModelTrafficInformation)view.getTag());
					activity.mContext.startActivity(intent);  
				}
            	
            	});
			break;
	    }  
		default:
			break;
	   }  
	   super.handleMessage(msg); 
	 } 
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back_bg:
			finish();
			break;
		case R.id.back_to_main:
			// backToMain is delegated to MyActivityManager, which this screen joined in onCreate.
			MyActivityManager.getInstance().backToMain();
			break;
		default:
			break;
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
