/*
 * Shows the violation list for one vehicle: a header with the plate number, a
 * PeccancyListFragment, and a bottom bar of three tabs. Each tab opens an activity in another
 * package, addressed by an explicit component name. onCreate binds the header, styles and wires
 * the tab bar, reads the vehicle extras and installs the fragment with them. onResume then asks
 * the fragment to search, both on the first resume and on every return to this screen.
 */
package com.zenrivia.carservice.peccancy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.peccancy.fragment.PeccancyListFragment;
import com.zenrivia.framework.app.BaseActivity;

/**
 * 易违章查询列表
 *
 */
public class PeccancyListActivity extends BaseActivity {
	private ImageButton homeBtn;
	private TopBarLayout tblHeader;
	private TextView tvCarNum;

	private PeccancyListFragment mListFragment;
	
	private ImageView iv_travel_service; // 出行服务
	private ImageView iv_use_manager_car; // 用车管理
	private ImageView iv_user_center; // 用户中心

	private TextView tv_travel_service; // 出行服务
	private TextView tv_use_manager_car; // 用车管理
	private TextView tv_user_center; // 用户中心

	private LinearLayout lay_travel_service; // 出行服务
	private LinearLayout lay_use_manager_car; // 用车管理
	private LinearLayout lay_user_center; // 用户中心
	private LinearLayout cityinfo_hide_all;

	/**
	 * Each call looks the three tabs up again, resets every icon to its default drawable and every
	 * label to opaque white, and attaches fresh click listeners. Each listener calls this method
	 * again before it opens its target.
	 */
	public void outResourceChangeColor(int id) {
		lay_travel_service = (LinearLayout) findViewById(R.id.lay_travel_service);
		lay_use_manager_car = (LinearLayout) findViewById(R.id.lay_use_manager_car);
		lay_user_center = (LinearLayout) findViewById(R.id.lay_user_center);

		iv_travel_service = (ImageView) findViewById(R.id.iv_travel_service);
		iv_use_manager_car = (ImageView) findViewById(R.id.iv_use_manager_car);
		iv_user_center = (ImageView) findViewById(R.id.iv_user_center);

		tv_travel_service = (TextView) findViewById(R.id.tv_travel_service); // 出行服务
		tv_use_manager_car = (TextView) findViewById(R.id.tv_use_manager_car); // 用车管理
		tv_user_center = (TextView) findViewById(R.id.tv_user_center);

		iv_travel_service.setBackgroundResource(R.drawable.travel_service_default);
		tv_travel_service.setTextColor(0xffffffff);
		iv_use_manager_car.setBackgroundResource(R.drawable.use_manager_car_default);
		tv_use_manager_car.setTextColor(0xffffffff);
		iv_user_center.setBackgroundResource(R.drawable.user_center_default);
		tv_user_center.setTextColor(0xffffffff);

		lay_travel_service.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the travel-service activity in a new, cleared task and then finishes this
				// one. If startActivity throws, the exception is printed, finish is skipped, and
				// this screen stays.
				outResourceChangeColor(R.id.lay_travel_service);
				ComponentName componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
						"com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3");
				try {
					Intent it = new Intent();
					it.setComponent(componentName);
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(it);
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		lay_use_manager_car.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				outResourceChangeColor(R.id.lay_use_manager_car);
				ComponentName componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
						"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
				try {
					Intent it = new Intent();
					it.setComponent(componentName);
					// Unlike the travel tab, this one keeps the current screen: it uses CLEAR_TOP
					// and does not call finish().
					it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		lay_user_center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				outResourceChangeColor(R.id.lay_user_center);
				ComponentName componentName;

				// The target is chosen by login state at click time. Logged-in users get the VIP
				// centre page; everyone else gets the not-logged-in page.
				if (Session.isLogined()) {
					componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter");
				} else {
					componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin");
				}

				try {
					Intent it = new Intent();
					it.setComponent(componentName);
					startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	public static void launch(final Context ctx) {
		Intent intent = new Intent(ctx, PeccancyListActivity.class);
		// CLEAR_TOP removes any activities stacked above an existing instance of this screen in
		// the task.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}

	private void bindViews() {
		tblHeader = (TopBarLayout)findView(R.id.carservice_peccancy_list_tbl_header);
		tvCarNum = (TextView)findView(R.id.carservice_peccancy_list_tv_carNum);
		homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carservice_peccancy_list_main);

		bindViews();
		
		// Styles the tab bar and attaches its listeners once the layout has been set.
		outResourceChangeColor(R.id.lay_use_manager_car);
		
		tblHeader.setTitle("违章列表");
		
		Intent data = getIntent();
		// The header shows the plate with a "粤" prefix, while the fragment receives the raw
		// "carnum" extra.
		String carNum = "粤" + data.getStringExtra("carnum");
		String engineNum = data.getStringExtra("enginenum");
		String carframenum = data.getStringExtra("carframenum");

		String carType = data.getStringExtra("carType");
		
		Session.getUser();
		tvCarNum.setText(carNum);
		
		// mListFragment must be assigned here because onResume calls search() on it.
		mListFragment = PeccancyListFragment.newInstance(data.getStringExtra("carnum"), engineNum, carframenum,carType);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.carservice_peccancy_list_fl_listContainer, mListFragment);
		ft.commit();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Searching on every resume refreshes the list when the user comes back from another
		// screen.
		mListFragment.search();
	}

}
