/*
 * Shows a title and body text passed in the starting intent as the string extras "title" and
 * "content". A back button closes the screen and a home button returns through MyActivityManager.
 * getData must run before initView, since initView writes the two fields it fills into the views.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

/**
 * <dl>
 * <dt>ActivityCarSeriesContextTitleInfo</dt>
 * </dl>
 * 描述：车辆学堂详细界面
 */
public class ActivityCarSeriesContextTitleInfo extends Activity implements View.OnClickListener{
	private ImageView buttonHeaderBack,back_to_main;
	private TextView textViewHeader;
	private Intent mIntent;
	private TextView tv_cotent;
	private String title, content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carseriescontexttitleinfo);
		MyActivityManager.getInstance().addActivity(this);
		getData();
		initView();
	}
	private void getData()
	{
		mIntent = getIntent();
		title = mIntent.getStringExtra("title");
		// A missing extra leaves the field null, and TextView.setText shows null as empty text.
		content = mIntent.getStringExtra("content");
		
	}
	
	
	
	void initView()
	{
		buttonHeaderBack =(ImageView)findViewById(R.id.tvHeaderBack); 
		buttonHeaderBack.setOnClickListener(this);
		
		textViewHeader = (TextView)findViewById(R.id.tv_header);
		tv_cotent = (TextView)findViewById(R.id.tv_cotent);
		
		
		textViewHeader.setText(title);
		
		back_to_main = (ImageView)findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(this);
		tv_cotent.setText(content);
}

	@Override
	public void onClick(View v) {
		// Ids other than the two buttons fall through without action.
		switch(v.getId()){
		case R.id.tvHeaderBack:
			finish();
			break;
		case R.id.back_to_main:
			 MyActivityManager.getInstance().backToMain();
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
