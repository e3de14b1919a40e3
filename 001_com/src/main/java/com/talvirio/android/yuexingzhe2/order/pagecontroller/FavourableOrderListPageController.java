/*
 * Loads one user's favourable orders into a paged list view, using a single request for the whole
 * list. queryPagedData keeps the page listener in a field and, on the first page only, asks
 * FavourableOrderService for the list with this object as the reply handler. onResponse then hands
 * the parsed orders, or an empty list, to that stored listener. Any later page is answered at once
 * with an empty list, so every order arrives in the first batch.
 */
package com.talvirio.android.yuexingzhe2.order.pagecontroller;

import android.content.Context;
import android.widget.ListView;
import android.widget.Toast;

import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.zenrivia.framework.page.PageController;
import com.zenrivia.framework.page.PageQueryListener;
import com.talvirio.android.yuexingzhe2.order.model.Orders;
import com.talvirio.android.yuexingzhe2.order.model.OrdersInfoResult;
import com.talvirio.android.yuexingzhe2.order.service.FavourableOrderService;

import java.util.ArrayList;

public class FavourableOrderListPageController extends PageController<Orders> implements OnResponseListener{
	/**
	 * Set by each queryPagedData call and read in onResponse, so a query must run before its reply
	 * is handled.
	 */
	private PageQueryListener<Orders> pageQueryListener;

	public FavourableOrderListPageController(Context ctx, ArrayBeanAdapter<Orders> adapter, ListView listView) {
		super(ctx, adapter, listView);
	}

	@Override
	public void queryPagedData(int page, int pageSize, PageQueryListener<Orders> pageQueryListener, Object... params) {
		// params must have a String user id at index 0; an empty array or a non-String value
		// throws here.
		String userId = (String) params[0];
		this.pageQueryListener = pageQueryListener;
		if (page > 1) {
			pageQueryListener.onPageDataQueryOver(new ArrayList<Orders>(0),this);
		} else {
			FavourableOrderService.queryFavourableOrderList(getContext(), userId, this);
		}
	}

	@Override
	public void onResponse(Object res) {
		// A null reply only shows a toast, and the listener gets no call for this query.
		if (res == null) {
			toast("查询失败");
		} else {
			try {
				OrdersInfoResult result = (OrdersInfoResult)res;
				// A result with no order list is delivered as an empty page, so the listener is
				// still called.
				if (result != null && result.getOrders() != null) {
					pageQueryListener.onPageDataQueryOver(result.getOrders(), this);
				} else {
					pageQueryListener.onPageDataQueryOver(new ArrayList<Orders>(0), this);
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
