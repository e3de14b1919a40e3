/*
 * Shows one Peccancy from the Intent: the plate number, place, content, time, fine and points. A
 * process button opens PeccancyProcessActivity. launch packs the Parcelable records and the
 * vehicle strings into extras, and onCreate reads them back and fills the views. onCreate attaches
 * the button listener only for zero-point fines of at most 200. onClick then requires a logged-in
 * user and parses the values again before launching.
 */
package com.zenrivia.carservice.peccancy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carservice.peccancy.model.Peccancy;
import com.zenrivia.carservice.peccancy.model.ViolateInfo;
import com.zenrivia.framework.app.BaseActivity;

public class PeccancyListDetailActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton homeBtn;
	private TopBarLayout tblHeader;
	private TextView tvCarNum;
	private TextView tvAddr;
	private TextView tvContent;
	private TextView tvTime;
	private TextView tvMoney;
	private TextView tvScore;

	/**
	 * Extras keys shared by launch and onCreate.
	 */
	private static final String ARGS_DETAIL = "args_detail";
	private static final String ARGS_VIOLATE_INFO = "args_violate_info";

	private Peccancy peccancy;
	private ViolateInfo violateInfo;
	/**
	 * These vehicle strings come from the Intent in onCreate and are only passed on to
	 * PeccancyProcessActivity.
	 */
	private String carNum;
	private String suffixNum;
	private String carVehicle;
	private String carType;

	public static void launch(final Context ctx, Peccancy peccancy, ViolateInfo violateInfo, String carNum,
			String suffixNum, String carVehicle, String carType) {
		Intent intent = new Intent(ctx, PeccancyListDetailActivity.class);
		// NO_HISTORY keeps this detail screen out of the back stack once the user leaves it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra(ARGS_DETAIL, peccancy);
		intent.putExtra(ARGS_VIOLATE_INFO, violateInfo);
		intent.putExtra("carNum", carNum);
		intent.putExtra("suffixNum", suffixNum);
		intent.putExtra("carVehicle", carVehicle);
		intent.putExtra("carType", carType);
		ctx.startActivity(intent);
	}

	private void bindViews() {
		homeBtn = (ImageButton)findView(R.id.common_layout_topbar_home_layout_homebtn);
		tblHeader = (TopBarLayout) findView(R.id.carservice_peccancy_list_detail_tbl_header);
		tvCarNum = (TextView) findView(R.id.carservice_peccancy_list_detail_tv_carNum);
		tvAddr = (TextView) findView(R.id.carservice_peccancy_list_detail_tv_addr);
		tvContent = (TextView) findView(R.id.carservice_peccancy_list_detail_tv_content);
		tvTime = (TextView) findView(R.id.carservice_peccancy_list_detail_tv_time);
		tvMoney = (TextView) findView(R.id.carservice_peccancy_list_detail_tv_money);
		tvScore = (TextView) findView(R.id.carservice_peccancy_list_detail_tv_score);
		homeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				doOnClick(v);
			}
		});
	}
	
	public void doOnClick(View view) {
		Class<?> homeClass = Session.getHomeClass();
		if (homeClass != null) {
			Intent intent = new Intent(this, homeClass);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.carservice_peccancy_list_detail_btn_process:
			// Session is read at click time, not taken from onCreate, so the login state counts as
			// it stands when the button is pressed.
			User user = Session.getUser();
			if (user == null) {
				Toast.makeText(this, "登录之后才能办理", Toast.LENGTH_SHORT).show();
			} else {
				// A non-numeric score or money value is refused with the same toast. Processing
				// continues only when score <= 0 and money is not above 200. For example, 0 points
				// with 200 passes, while 0 points with 200.5 or 1 point with 50 is refused.
				int score;
				float money;
				try {
					score = Integer.parseInt(peccancy.getScore());
					money = Float.parseFloat(peccancy.getMoney());
				} catch (NumberFormatException e) {
					ToastHelper.toast(this, "目前只能办理扣分低于3分且金额不超过200的违章");
					break;
				}
				if (score <= 0 && !(money > 200)) {
					PeccancyProcessActivity.launch(this, peccancy, violateInfo, carNum, suffixNum, carVehicle, carType);
				} else {
					ToastHelper.toast(this, "目前只能办理扣分低于3分且金额不超过200的违章");
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carservice_peccancy_list_detail_main);

		bindViews();
		tblHeader.setTitle("违章详情");

		Session.getUser();

		// If the extras or the ARGS_DETAIL key are missing, the screen finishes before any field
		// is read.
		if (getIntent().getExtras() == null || !getIntent().getExtras().containsKey(ARGS_DETAIL)) {
			ToastHelper.toast(this, "没有详细内容");
			this.finish();
		} else {
			this.carNum = getIntent().getStringExtra("carNum");
			this.suffixNum = getIntent().getStringExtra("suffixNum");
			this.carVehicle = getIntent().getStringExtra("carVehicle");
			this.carType = getIntent().getStringExtra("carType");
			peccancy = getIntent().getExtras().getParcelable(ARGS_DETAIL);
			// violateInfo is not checked here; it is only passed on to PeccancyProcessActivity.
			violateInfo = getIntent().getExtras().getParcelable(ARGS_VIOLATE_INFO);
			if (peccancy == null) {
				ToastHelper.toast(this, "没有详细内容");
				finish();
			} else {
				// Logged-in users see the plate with a "粤" prefix unless it is empty. Logged-out
				// users see the raw extra.
				if (!Session.isLogined()) {
					tvCarNum.setText(getIntent().getStringExtra("carNum"));
				} else {
					String carNum = getIntent().getStringExtra("carNum");
					if (!TextUtils.isEmpty(carNum)) {
						carNum = "粤" + carNum;
					}
					
					tvCarNum.setText(carNum);
				}

				tvAddr.setText(peccancy.getAddr());
				tvContent.setText(peccancy.getContent());
				tvTime.setText(peccancy.getTime());
				String money = peccancy.getMoney();
				tvMoney.setText(money);
				String score = peccancy.getScore();
				tvScore.setText(score);
				
				// Unparseable values leave 0. For example, score "" with money "100" counts as
				// zero points and gets the listener, but onClick's own parse then refuses it with
				// the toast.
				int _score = 0;
				try {
					_score = Integer.parseInt(score);
				} catch (Exception e) {
					
				}
				float _money = 0;
				try {
					_money = Float.parseFloat(money);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Without this listener the button does not respond. For example, 0 points with
				// 200 attaches it, while 2 points or 250 does not.
				if (_score == 0 && _money <= 200) {
					findViewById(R.id.carservice_peccancy_list_detail_btn_process).setOnClickListener(this);
				}
			}
		}
	}

}
