/*
 * Shows the second campaign screen and makes parts of its two fixed texts clickable. onCreate
 * loads the layout, registers the screen with MyActivityManager and looks up the views. It then
 * hooks the return button to finish(). Last, spanText turns fixed character ranges of the loaded
 * text into blue links, one to a web page and one to a phone dialer. onResume and onPause report
 * the screen to MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

/**
 * 活动二主界面
 */
public class ActivityBanner02 extends Activity {

	private ImageView btnReturn;
	
	private TextView tvHuodongneirong;
	private TextView tvHuodongguize;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_02);
		MyActivityManager.getInstance().addActivity(this);
		findViews();
		setListeners();
		// Must run after findViews, because it reads the text the layout put into the two views.
		spanText();
	}
	
	private void findViews(){
		btnReturn = (ImageView) findViewById(R.id.btn_return);
		tvHuodongneirong = (TextView) findViewById(R.id.activity_banner_content_2_huodongneirong);
		tvHuodongguize = (TextView) findViewById(R.id.activity_banner_content_2_huodongguize);
	}

	private void setListeners(){
      View.OnClickListener clickListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
             switch(v.getId()){
             case R.id.btn_return:
            	 finish();
            	 break;
             default:
            	 break;
             }
		}};
		
		btnReturn.setOnClickListener(clickListener);
	}
	
    private void spanText(){
    	
    	String stringHuodongneirong=tvHuodongneirong.getText().toString();
    	SpannableString ss01 = new SpannableString(stringHuodongneirong);
    	// The link covers characters 35 to 47, since the end index 48 is exclusive, so the layout
    	// text must be at least 48 characters long. Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
    	// The offsets are fixed, so editing the text string moves the link onto other words.
    	ss01.setSpan(new URLSpan("http://campaign.example/cy"), 35, 48, 34);  
		ss01.setSpan(
				new ForegroundColorSpan(Color.BLUE),
				35, 48, 34);
    	tvHuodongneirong.setText(ss01);
		// Without LinkMovementMethod the URLSpan is only drawn and taps on it do nothing.
		tvHuodongneirong.setMovementMethod(LinkMovementMethod.getInstance());
    	
    	String stringHuodongguize=tvHuodongguize.getText().toString();
    	SpannableString ss02 = new SpannableString(stringHuodongguize);
    	ss02.setSpan(
				new ForegroundColorSpan(Color.BLUE),
				389, 394, 34);
    	// The tel: link spans characters 389 to 393, so this text needs at least 394 characters; a
    	// tap hands the number to a dialer.
    	ss02.setSpan(new URLSpan("tel:10086"), 389, 394, 34);	
    	tvHuodongguize.setText(ss02);
		tvHuodongguize.setMovementMethod(LinkMovementMethod.getInstance());
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobileAgent.onPause below, so each visible period of the screen is reported.
		MobileAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
