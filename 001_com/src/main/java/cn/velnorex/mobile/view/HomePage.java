/*
 * Home screen that starts AlarmService when created and sends taps on the car-status area, the
 * user icon and the driving-behaviour area to CarStatus, LoginActivity and CarBehavior. It also
 * exposes, through getLoadDataHandler, a Handler for code that posts load results as a Bundle in
 * msg.obj.
 */
package cn.velnorex.mobile.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.velnorex.mobile.ActivityApplication;
import cn.velnorex.mobile.R;
import cn.velnorex.mobile.element.Container;

public class HomePage extends Container {

	/**
	 * Log tag used by the load handler.
	 */
	public static final String LAG = "HomePage";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityApplication.getInstance().addActivity(this);
	    super.setContentView(R.layout.home_page);
	    
	    // Runs on every creation of this screen; starting a service that is already running
	    // delivers another start to it rather than a second instance.
	    Intent intent = new Intent(this, AlarmService.class);
        startService(intent);
	    
	    RelativeLayout r = (RelativeLayout)this.findViewById(R.id.carstatus);
	    r.setOnClickListener(new carstatusOnClickListener());
	    
	    ImageView iv=(ImageView)this.findViewById(R.id.user_icon);
	    iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HomePage.this,LoginActivity.class);
				startActivity(intent);
			}
		});
	    
	    RelativeLayout rlayout=(RelativeLayout)this.findViewById(R.id.drivebehavior);
	    rlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(HomePage.this,CarBehavior.class);
				HomePage.this.startActivity(in);
			}
		});
	}
	
	private class carstatusOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(HomePage.this,CarStatus.class);
			startActivity(intent);
		}
		
	}
	
	/**
	 * 数据加载
	 */
	private Handler loadDataHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
        	try {
				// Expects msg.obj to be a Bundle with optional Message and Text strings; a
				// non-Bundle or null obj throws here, and the exception is shown with a "status =
				// 1000" prefix.
				Bundle bundle = (Bundle) msg.obj;
				String text = bundle.getString("Text");
	        	String message = bundle.getString("Message");
	        	// Only a present Message is shown as an error; Text is always logged as a warning.
	        	if(message != null){
	        		showErrorMsg(message);
	        	}
	        	Log.w(LAG, text);
			} catch (Exception e) {
				showErrorMsg("status = 1000; "+e.toString());
				e.printStackTrace();
			}
		}
	};
	public Handler getLoadDataHandler(){
		return this.loadDataHandler;
	}
}
