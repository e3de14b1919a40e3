/*
 * Shows one inspection booking. launch puts an ExaminedInfo into the intent under "examinedInfo",
 * and onCreate binds the views, reads the record back as a Parcelable and copies its fields into
 * text views. The close button finishes the screen, and the home button opens Session.getHomeClass
 * when it is set.
 */
package com.zenrivia.carservice.examined;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.examined.model.ExaminedInfo;
import com.zenrivia.framework.app.BaseActivity;

public class ExaminedQueryActivity extends BaseActivity {

	private TextView tvTime, tvStopName, tvStopAddr, tvCarNo, tvCarColor,
			tvCarType, tvState;
	private TopBarLayout tblHeader;
	private ImageButton homeBtn;
	/**
	 * Stays null until initExaminedInfo finds the extra, yet initView reads it without a check.
	 */
	private ExaminedInfo examinedInfo;
	
	/**
	 * The extra key must match the one initExaminedInfo looks for.
	 */
	public static void launch(Context ctx, ExaminedInfo examinedInfo) {
		Intent intent = new Intent(ctx, ExaminedQueryActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("examinedInfo", examinedInfo);
		ctx.startActivity(intent);
	}

	private void bindViews() {
		tblHeader = (TopBarLayout) findView(R.id.carservice_examined_query_tbl_header);

		tvTime = (TextView) findView(R.id.carservice_examined_query_tv_time);
		tvStopName = (TextView) findView(R.id.carservice_examined_query_tv_stopName);
		tvStopAddr = (TextView) findView(R.id.carservice_examined_query_tv_stopAddr);
		tvCarNo = (TextView) findView(R.id.carservice_examined_query_tv_carNo);
		tvCarColor = (TextView) findView(R.id.carservice_examined_query_tv_carColor);
		tvCarType = (TextView) findView(R.id.carservice_examined_query_tv_carType);
		tvState = (TextView) findView(R.id.carservice_examined_query_tv_state);

		// The home button comes from the shared top bar layout included in this screen.
		homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);
		View btnClose = findView(R.id.carservice_examined_query_btn_close);
		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCloseClick(v);
			}

		});
		homeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doOnClick(v);
			}
		});
	}

	public void onCloseClick(View view) {
		finish();
	}
	/*
	 * 点击Home
	 */
	public void doOnClick(View view) {
		// A null home class makes the tap a no-op.
		Class<?> cls = Session.getHomeClass();
		if (cls != null) {
			Intent intent = new Intent(ExaminedQueryActivity.this, cls);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ExaminedQueryActivity.this.startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.carservice_examined_query_main);
		// tblHeader is assigned in bindViews, so this call has to come before setTitle.
		bindViews();

		tblHeader.setTitle("预约查询");
		
		// initExaminedInfo must run before initView, which reads its fields.
		initExaminedInfo();
		initView();

	}
	private void initView(){
		System.out.println("initView0::"+examinedInfo);
		System.out.println("initView1::"+examinedInfo.getCarNum());
		System.out.println("initView2::"+examinedInfo.getSerialNum());
		// Date and time are joined with a space, for example 2014-04-19 10:30-11:30.
		tvTime.setText(new StringBuilder(String.valueOf(examinedInfo.getData()))
							.append(" ")
							.append(examinedInfo.getTime())
							.toString()
				);
		tvStopName.setText(examinedInfo.getName());
		// Stop address and car color show a fixed placeholder string rather than values from the
		// record.
		tvStopAddr.setText("无");
		tvCarNo.setText(examinedInfo.getCarNum());
		tvCarColor.setText("无");
		tvCarType.setText(examinedInfo.getPlateType());
		tvState.setText(examinedInfo.getStatus());
	}
	
	private void initExaminedInfo(){
		Bundle bundle = getIntent().getExtras();
		// A missing bundle and a missing key both leave examinedInfo null.
		if(bundle != null){
			if(bundle.containsKey("examinedInfo")){
				examinedInfo = (ExaminedInfo) getIntent().getParcelableExtra("examinedInfo");
			}
		}
	}
}
