/*
 * Loads orders matched by phone into a paged list view, using a single request for the whole list.
 * queryPagedData reads its optional filters from params and stores the page listener in a field.
 * On the first page it calls WeibaoOrderService with this object as the reply handler, and
 * onResponse passes the parsed order list, or an empty one, back to that listener. Later pages are
 * answered at once with an empty list, so paging stops after the first batch.
 */
package com.talvirio.android.yuexingzhe2.order.pagecontroller;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.zenrivia.framework.page.PageController;
import com.zenrivia.framework.page.PageQueryListener;
import com.talvirio.android.yuexingzhe2.order.model.Order;
import com.talvirio.android.yuexingzhe2.order.model.OrderInfoResult;
import com.talvirio.android.yuexingzhe2.order.service.WeibaoOrderService;

import java.util.ArrayList;

public class WeibaoOrderListPageController extends PageController<Order> implements OnResponseListener{
	private PageQueryListener<Order> pageQueryListener;

	public WeibaoOrderListPageController(Context ctx, ArrayBeanAdapter<Order> adapter, ListView listView) {
		super(ctx, adapter, listView);
	}

	@Override
	public void queryPagedData(int page, int pageSize, PageQueryListener<Order> pageQueryListener, Object... params) {
		// params are read by position as phone, order id and state, and each may be absent.
		// Missing values stay "" or null, so a call with no params still queries, with an empty
		// phone.
		String phone = "";
		String orderId = "";
		Integer state = null;
		if (params.length >= 1) {
			phone = (String) params[0];
		}
		if (params.length >= 2) {
			orderId = (String) params[1];
		}
		if (params.length >= 3) {
			state = (Integer) params[2];
		}
		// Stored for onResponse, which needs a prior query to have set it.
		this.pageQueryListener = pageQueryListener;
		if (page > 1) {
			pageQueryListener.onPageDataQueryOver(new ArrayList<Order>(0),this);
		} else {
			WeibaoOrderService.queryWeiboOrderList(getContext(), phone, orderId, state, this);
		}
	}

	@Override
	public void onResponse(Object res) {
		if (res == null) {
			toast("查询失败");
		} else {
			// If the reply is not an OrderInfoResult, the cast throws and is caught below, showing
			// the same toast as a null reply.
			try {
				OrderInfoResult result = (OrderInfoResult)res;
				if (result != null && result.getOrderList() != null) {
					pageQueryListener.onPageDataQueryOver(result.getOrderList(), this);
				} else {
					pageQueryListener.onPageDataQueryOver(new ArrayList<Order>(0), this);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				toast("查询失败");
			}
		}
	}

	@Override
	public void onFinished() {
	}
	
	private void toast(String msg) {
		Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
	}
}
