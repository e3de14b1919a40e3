/*
 * Lists member services for one car. onCreate reads memberStatus and carNum from the Intent, fills
 * lists with fixed local entries, and binds them into a LinearLayout through AdapterVipService. It
 * then calls the findMemberServiceInfoList web service in an AsyncTask to append remote entries.
 * onPostExecute either adds the parsed results and redraws, or puts an error text into a message
 * that mHandler shows as a toast. Clicking an item flips its show flag and lets the adapter expand
 * or collapse that view. The activity registers with MyActivityManager and ApplicationDock and
 * reports resume and pause to MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterVipService;
import com.talvirio.android.yuexingzhe2.application.ApplicationDock;
import com.talvirio.android.yuexingzhe2.model.MemberServiceInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/** 会员服务 */
public class ActivityVipService extends Activity {
	/**
	 * obtainMessage leaves what at 0, so every message from onPostExecute reaches this branch.
	 */
	private static final int GET_ILLEGA_ERROR = 0;

	private TextView tv_simpleimage_title;
	private ImageView ivBack;
	// 返回到主界面
	private ImageView back_to_main;
	private ImageView iv_title_back;
	private ImageView iv_title_more;
	private Button btn_simpleimage_more_icon;
	private AdapterVipService agencyAdapter;
	private LinearLayout lv;
	/**
	 * Stays null until initList runs. The adapter and the click handler both read this list, so
	 * initList must come before bindViolateList.
	 */
	private List<MemberServiceInfo> lists = null;
	private TextView tv_header;
	// 当前版本号
	@SuppressWarnings("unused")
	private TextView current_version;
	/**
	 * Only page 1, with 20 items per page, is requested, once, in onCreate.
	 */
	private Integer currentPage = 1;
	private Integer pageSize = 20;

	private String CarNum;
	/**
	 * 1 marks a member and adds the free car wash entry. A missing extra reads as 0.
	 */
	private Integer memberStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initList, which depends on it.
		memberStatus = getIntent().getIntExtra("memberStatus", 0);
		CarNum = getIntent().getStringExtra("carNum");
		setContentView(R.layout.activity_vip_service);
		MyActivityManager.getInstance().addActivity(this);
		ApplicationDock.getInstance_2().addActivity1(this);
		initList();
		tv_simpleimage_title = (TextView) findViewById(R.id.tv_simpleimage_title);
		ivBack = (ImageView) findViewById(R.id.iv_title_back);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}

		});
		tv_simpleimage_title.setText("会员服务");
		// Finds the same view as ivBack, so this listener replaces the earlier one. Both only
		// finish.
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}

		});

		// Builds the adapter before the request starts, because onPostExecute calls
		// agencyAdapter.getView.
		getView();
		// These four values become objects[0..3]. The SOAP arguments are, in order, the PubAuth
		// model passed to execute, then 0, currentPage, pageSize and the phone number stored in
		// preferences.
		findMemberServiceInfoList(0, currentPage, pageSize,
				UtilPreference.getStringValue(this,
						"phone_number"));
		iv_title_more = (ImageView) findViewById(R.id.iv_title_more);
		btn_simpleimage_more_icon = (Button) findViewById(R.id.btn_simpleimage_more_icon);
		iv_title_more.setVisibility(View.GONE);
		btn_simpleimage_more_icon.setVisibility(View.GONE);
	}

	/** 获取控件 */
	private void getView() {

		lv = (LinearLayout) findViewById(R.id.lv);

		bindViolateList();

	}

	/** 绑定列表 */
	private void bindViolateList() {
		agencyAdapter = new AdapterVipService(ActivityVipService.this, CarNum,
				lists, new AdapterVipService.OnItemClickListener() {

					@Override
					public void onItemClick(View view, int position) {
						if (lists.get(position).isShow()) {
							lists.get(position).setShow(false);
						} else {
							lists.get(position).setShow(true);
						}
						// The flag is flipped first so the adapter can read the new state when it
						// shows or hides that item's view.
						agencyAdapter.setShowOrHide(view);
					}
				});
		// Renders the whole current list into lv. It is called again after remote entries arrive.
		agencyAdapter.getView(lv);
	}

	private void findMemberServiceInfoList(Object... objects) {
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Object doInBackground(Object... params) {

				return UtilWebservice.getResponse(
						"http://impl.services.biz.example/",
						"http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"findMemberServiceInfoList",
						new Object[] { params[0], objects[0], objects[1],
								objects[2], objects[3] });

			}

			@Override
			protected void onPostExecute(Object result) {
				// The message is sent on every path. On success obj stays null and the handler
				// shows nothing.
				Message message = mHandler.obtainMessage();
				if (result != null) {
					SoapObject soapObject = (SoapObject) result;
					Log.i("ABC", soapObject.toString());

					soapObject.getPropertyCount();
					try {
						// A response without this property counts as "no data" rather than as an
						// error.
						if (soapObject.hasProperty("memberServiceInfoList")) {

							List<MemberServiceInfo> datas = UtilSoapObjectToModel
									.convertSoapObjToMemberServiceInfo(soapObject);
							// Remote entries follow the local ones. For example, a member's 5
							// local entries plus 3 remote ones give 8 items.
							lists.addAll(datas);
							agencyAdapter.getView(lv);
						} else {
							message.obj = "没有找到任何信息....";
						}

					} catch (Exception e) {
						e.printStackTrace();
						// A conversion failure shows the same busy text as a null response.
						message.obj = "服务器繁忙，请稍候再试....";
					}

				} else {

					message.obj = "服务器繁忙，请稍候再试....";
				}

				message.sendToTarget();
			}
		}.execute(PubAuth.getModel());
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case GET_ILLEGA_ERROR:
				if (msg.obj != null) {
					Toast.makeText(ActivityVipService.this, msg.obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

	/**
	 * Builds the local entries in display order, with serviceTypeId -1, -2, -3, optionally -5,
	 * then -6. A non-member gets 4 entries and a member gets 5.
	 */
	private void initList() {
		lists = new ArrayList<MemberServiceInfo>();
		MemberServiceInfo agency = new MemberServiceInfo();
		agency.setServiceArea("广州");
		agency.setServiceContent("违章代办");
		agency.setServiceModus("会员所有");
		agency.setServiceTel("400-000-0000");
		agency.setServiceTitle("违章代办");
		agency.setServiceTypeId(-1);
		agency.setServiceTypeName("违章代办");
		lists.add(agency);

		MemberServiceInfo chuanye = new MemberServiceInfo();
		chuanye.setServiceArea("广州");
		chuanye.setServiceContent("车船税代办");
		chuanye.setServiceModus("会员所有");
		chuanye.setServiceTel("400-000-0000");
		chuanye.setServiceTitle("车船税代办");
		chuanye.setServiceTypeId(-2);
		chuanye.setServiceTypeName("车船税代办");
		lists.add(chuanye);

		MemberServiceInfo daimian = new MemberServiceInfo();
		daimian.setServiceArea("广州");
		daimian.setServiceContent("年票代办");
		daimian.setServiceModus("会员所有");
		daimian.setServiceTel("400-000-0000");
		daimian.setServiceTitle("年票代办");
		daimian.setServiceTypeId(-3);
		daimian.setServiceTypeName("年票代办");
		lists.add(daimian);

		// 会员才有免费洗车预约
		if (memberStatus == 1) {
			MemberServiceInfo yuyue_washO = new MemberServiceInfo();
			yuyue_washO.setServiceArea("广州");
			yuyue_washO.setServiceContent("免费洗车（1次/月）");
			yuyue_washO
					.setServiceModus("T行者vip会员，每月8日可享受免费洗车一次。服务只限当月使用，不可积累。");
			yuyue_washO.setServiceTel("400-000-0000");
			yuyue_washO.setServiceTitle("免费洗车预约");
			yuyue_washO.setServiceTypeId(-5);
			yuyue_washO.setServiceTypeName("免费洗车预约");
			lists.add(yuyue_washO);

		}

		MemberServiceInfo jiushui = new MemberServiceInfo();
		jiushui.setServiceArea("广州");
		jiushui.setServiceContent("酒后代驾");
		jiushui.setServiceModus("会员所有");
		jiushui.setServiceTel("400-000-0000");
		jiushui.setServiceTitle("酒后代驾");
		jiushui.setServiceTypeId(-6);
		jiushui.setServiceTypeName("酒后代驾");
		lists.add(jiushui);
	}
}
