/*
 * Lists the member discount service orders of the user saved under USER_INFO. onCreate binds the
 * views, then loadDatas either finishes the page when no user is stored or builds the adapter and
 * page controller and queries by the user's phone number. Tapping a row opens
 * FavourableOrderDetailsActivity with that row's order id.
 */
package com.talvirio.android.yuexingzhe2.order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.order.adapter.FavourableOrderListAdapter;
import com.talvirio.android.yuexingzhe2.order.model.Orders;
import com.talvirio.android.yuexingzhe2.order.pagecontroller.FavourableOrderListPageController;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

public class FavourableOrderListActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageView topImageButton;
	private TopBarLayout tblHeader;
	private ListView lvList;
	private FavourableOrderListPageController pageController;
	private FavourableOrderListAdapter favourableOrderListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.yuexingzhe3_order_favourable_main);
		// loadDatas depends on bindViews having set lvList, which it hands to the page controller.
		bindViews();
		loadDatas();
	}

	private void bindViews() {
		tblHeader = (TopBarLayout) findViewById(R.id.yuexingzhe3_order_favourable_tblHeader);
		tblHeader.setTitle("会员优惠服务订单");
		topImageButton = (ImageButton) findViewById(R.id.common_layout_topbar_home_layout_homebtn);
		lvList = (ListView) findViewById(R.id.yuexingzhe3_order_favourable_lvList);
		topImageButton.setOnClickListener(this);
		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// Rows come from the adapter created in loadDatas, so this lookup relies on
				// loadDatas having run without finishing the page.
				Orders orders = favourableOrderListAdapter.getItem(position);
				Intent intent = new Intent(FavourableOrderListActivity.this,
						FavourableOrderDetailsActivity.class);
				// Defaults to an empty string. When the row has no id, a toast is shown but the
				// details page still starts, and that page rejects the empty id with its own
				// toast.
				String orderId = "";
				if (orders.getOrderId() != null
						&& !"".equals(orders.getOrderId())) {
					orderId = orders.getOrderId();
				} else {
					toast("订单异常");
				}
				// Only orderId is sent, so the details page leaves isOrderPage at its default of
				// false.
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			}
		});
	}

	private void loadDatas() {
		YXZUserInfo user = (YXZUserInfo) UtilPreference.getObject(this,
				"USER_INFO");
		// 未登录时不查询订单
		if (user == null) {
			toast("请先登录");
			finish();
			return;
		}
		favourableOrderListAdapter = new FavourableOrderListAdapter(this);
		pageController = new FavourableOrderListPageController(this,
				favourableOrderListAdapter, lvList);
		// The stored user's phone number is the only key passed to the controller's query.
		pageController.queryData(user.getUserPhone());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_layout_topbar_home_layout_homebtn:
			toHome();
			break;
		default:
			break;
		}
	}

	/*
	 * 返回首页
	 */
	private void toHome() {
		// Same home navigation as the details page: an explicit component with NEW_TASK and
		// CLEAR_TOP, and exceptions are only printed.
		ComponentName componentName = new ComponentName(
				"com.talvirio.android.yuexingzhe2",
				"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
