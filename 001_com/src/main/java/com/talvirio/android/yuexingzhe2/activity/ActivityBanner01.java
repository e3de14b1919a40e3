/*
 * Shows a fixed offer page whose six text blocks come from the layout, with a back button that
 * finishes the activity. spanText colours parts of each block and turns them into links at fixed
 * character positions, so every position pair fits only the text the layout now supplies. Each
 * link range, a URLSpan to a web or tel: address, carries a blue ForegroundColorSpan on the same
 * characters. MobileAgent is told of each resume and pause.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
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

public class ActivityBanner01 extends Activity {

	private ImageView btnReturn;
	
	/**
	 * Each view holds one block of layout text that spanText replaces with a spanned copy.
	 */
	private TextView tvHuodongneirong, tvYiqidazong, tvShanghaidazong, 
	tvFute, tvAodi, tvTongyongbieke;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner_01);
		MyActivityManager.getInstance().addActivity(this);
		findViews();
		
		setListeners();
		
		// Must run after findViews, since it reads and replaces the text of the views bound there.
		spanText();
	}

	private void findViews() {
		btnReturn = (ImageView) findViewById(R.id.btn_return);
		tvHuodongneirong = (TextView) findViewById(R.id.activity_banner_content_1_huodongneirong);
		tvYiqidazong = (TextView) findViewById(R.id.activity_banner_content_1_yiqidazong);
		tvShanghaidazong = (TextView) findViewById(R.id.activity_banner_content_1_shanghaidazong);
		tvFute = (TextView) findViewById(R.id.activity_banner_content_1_fute);
		tvAodi = (TextView) findViewById(R.id.activity_banner_content_1_aodi);
		tvTongyongbieke = (TextView) findViewById(R.id.activity_banner_content_1_bieke);
	}
	
	private void setListeners() {
		
		// One listener switches on the view id. Only btn_return is handled, and any other id falls
		// to the empty default.
		View.OnClickListener onClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_return:
					finish();
					break;
				default:
					break;
				}
			}
		};
		
		btnReturn.setOnClickListener(onClickListener);
	}
	
	// 按固定字符位置为各段文字加上链接和颜色
	private void spanText() {
		
		//活动内容
		String stringHuodongneirong = tvHuodongneirong.getText().toString();
		SpannableString ss01 = new SpannableString(stringHuodongneirong);
		// A range of 22 to 35 covers characters 22 through 34. If the text is shorter than an end
		// position, setSpan throws IndexOutOfBoundsException, so changing the layout text means
		// moving these numbers.
		ss01.setSpan(new URLSpan("http://campaign.example/cy"), 22, 35, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// SPAN_EXCLUSIVE_INCLUSIVE would stretch the span over text inserted at its end. That has
		// no effect here, because the text is set once and never edited.
		ss01.setSpan(new ForegroundColorSpan(Color.BLUE), 22, 35, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvHuodongneirong.setText(ss01);
		// LinkMovementMethod is what passes taps to a URLSpan. Without it the links show but do
		// nothing.
		tvHuodongneirong.setMovementMethod(LinkMovementMethod.getInstance());
		
		//一汽大众商家
		String stringYiqidazong = tvYiqidazong.getText().toString();
		SpannableString ss02 = new SpannableString(stringYiqidazong);
		// The opaque colour 0xffbe312a covers the first 5 characters here. tvFute and tvAodi use
		// only the first 3.
		ss02.setSpan(new ForegroundColorSpan(0xffbe312a), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss02.setSpan(new ForegroundColorSpan(Color.BLUE), 38, 51, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss02.setSpan(new ForegroundColorSpan(Color.BLUE), 81, 94, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss02.setSpan(new ForegroundColorSpan(Color.BLUE), 120, 134, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// Each tel: link sits on the same range as one of the blue spans above, so every blue
		// stretch can be tapped. A tapped URLSpan starts a view intent for its address, which for
		// tel: opens the dialer rather than calling.
		ss02.setSpan(new URLSpan("tel:020-55500001"), 38, 51, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss02.setSpan(new URLSpan("tel:020-55500002"), 81, 94, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss02.setSpan(new URLSpan("tel:0769-55500003"), 120, 134, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvYiqidazong.setText(ss02);
		tvYiqidazong.setMovementMethod(LinkMovementMethod.getInstance());
		
		//上海大众商家
		String stringShanghaidazong = tvShanghaidazong.getText().toString();
		SpannableString ss03 = new SpannableString(stringShanghaidazong);
		ss03.setSpan(new ForegroundColorSpan(0xffbe312a), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss03.setSpan(new ForegroundColorSpan(Color.BLUE), 41, 54, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss03.setSpan(new ForegroundColorSpan(Color.BLUE), 86, 99, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// The same pattern with two numbers. Ranges 41 to 54 and 86 to 99 must match this block's
		// text.
		ss03.setSpan(new URLSpan("tel:020-55500004"), 41, 54, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss03.setSpan(new URLSpan("tel:0757-55500005"), 86, 99, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvShanghaidazong.setText(ss03);
		tvShanghaidazong.setMovementMethod(LinkMovementMethod.getInstance());
		
		//福特商家
		String stringFute = tvFute.getText().toString();
		SpannableString ss04 = new SpannableString(stringFute);
		ss04.setSpan(new ForegroundColorSpan(0xffbe312a), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss04.setSpan(new ForegroundColorSpan(Color.BLUE), 35, 48, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss04.setSpan(new ForegroundColorSpan(Color.BLUE), 82, 95, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss04.setSpan(new URLSpan("tel:020-55500006"), 35, 48, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss04.setSpan(new URLSpan("tel:020-55500007"), 82, 95, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvFute.setText(ss04);
		tvFute.setMovementMethod(LinkMovementMethod.getInstance());
		
		//奥迪商家
		String stringAodi = tvAodi.getText().toString();
		SpannableString ss05 = new SpannableString(stringAodi);
		ss05.setSpan(new ForegroundColorSpan(0xffbe312a), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss05.setSpan(new ForegroundColorSpan(Color.BLUE), 30, 43, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss05.setSpan(new ForegroundColorSpan(Color.BLUE), 81, 94, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// This block has three links, and its last range, 137 to 151, is 14 characters long, where
		// the first two are 13.
		ss05.setSpan(new ForegroundColorSpan(Color.BLUE), 137, 151, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss05.setSpan(new URLSpan("tel:020-55500008"), 30, 43, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss05.setSpan(new URLSpan("tel:020-55500009"), 81, 94, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss05.setSpan(new URLSpan("tel:0757-55500010"), 137, 151, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvAodi.setText(ss05);
		tvAodi.setMovementMethod(LinkMovementMethod.getInstance());
		
		//通用别克商家
		String stringTongyongbieke = tvTongyongbieke.getText().toString();
		SpannableString ss06 = new SpannableString(stringTongyongbieke);
		ss06.setSpan(new ForegroundColorSpan(0xffbe312a), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss06.setSpan(new ForegroundColorSpan(Color.BLUE), 41, 54, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss06.setSpan(new ForegroundColorSpan(Color.BLUE), 92, 106, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss06.setSpan(new URLSpan("tel:020-55500011"), 41, 54, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		ss06.setSpan(new URLSpan("tel:0769-55500012"), 92, 106, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvTongyongbieke.setText(ss06);
		tvTongyongbieke.setMovementMethod(LinkMovementMethod.getInstance());
		
	}
	
	/**
	 * Reports each foreground period to MobileAgent; the call in onPause closes it.
	 */
	protected void onResume() {
		super.onResume();

		MobileAgent.onResume(this);

	}
	
	protected void onPause() {
		super.onPause();

		MobileAgent.onPause(this);

	}
}
