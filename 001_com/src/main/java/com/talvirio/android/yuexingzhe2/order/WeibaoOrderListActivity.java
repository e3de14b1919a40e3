/*
 * Shows the appointment order list (title 预约订单) for the user saved under USER_INFO. When a user is
 * found, the list view, adapter and page controller are wired and the query runs with the user's
 * phone number. Otherwise a short toast asks the user to log in and the page closes.
 */
package com.talvirio.android.yuexingzhe2.order;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.order.adapter.WeibaoOrderListAdapter;
import com.talvirio.android.yuexingzhe2.order.pagecontroller.WeibaoOrderListPageController;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

public class WeibaoOrderListActivity extends BaseActivity {
	private TopBarLayout tblHeader;
	private ListView lvList;
	
	private WeibaoOrderListPageController pageController;
	private WeibaoOrderListAdapter adapter;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yuexingzhe3_order_weibao_main);
		YXZUserInfo user = (YXZUserInfo) UtilPreference.getObject(this, "USER_INFO");
		// All view lookups happen only for a stored user, so the header and list stay unbound on
		// the logged-out path.
		if(user != null){
			tblHeader = (TopBarLayout) findViewById(R.id.yuexingzhe3_order_weibao_tblHeader);
			tblHeader.setTitle("预约订单");
			lvList = (ListView) findViewById(R.id.yuexingzhe3_order_weibao_lvList);
			adapter = new WeibaoOrderListAdapter(this);
			pageController = new WeibaoOrderListPageController(this, adapter, lvList);
			// The controller receives both the adapter and the list view and runs the query by
			// phone number.
			pageController.queryData(user.getUserPhone());
		}else{
			Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
			// finish closes the activity without loading anything. The following return has no
			// further effect, since nothing comes after it.
			finish();
			return;
		}
		
	}

	
}
