/*
 * Fills a paged list from a remote query. The page framework calls queryPagedData with a page
 * index and size, and the request sends the flag fixed at construction plus a city code and an
 * area code. The response is mapped to Blackspot rows and returned through the PageQueryListener:
 * a failure gives null, and a success with no data gives an empty list.
 */
package com.zenrivia.carservice.peccancy.page;

import android.content.Context;
import android.widget.ListView;

import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.carservice.peccancy.model.Blackspot;
import com.zenrivia.carservice.peccancy.model.BlackspotInfo;
import com.zenrivia.carservice.peccancy.model.BlackspotListResult;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.zenrivia.framework.page.PageController;
import com.zenrivia.framework.page.PageQueryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询违章高发点（flag 0）或新增摄像头（flag 1）。queryData的参数：城市代码、区域代码（空串表示全部）。
 */
public class HighIncidencePageController extends PageController<Blackspot> {

	/**
	 * Sent as the first request argument on every page, so one controller always asks for the same
	 * kind of list.
	 */
	private int flag;

	public HighIncidencePageController(Context ctx, int flag, ArrayBeanAdapter<Blackspot> adapter, ListView listView) {
		super(ctx, adapter, listView);
		this.flag = flag;
	}

	@Override
	public void queryPagedData(int pageIndex, int pageSize, final PageQueryListener<Blackspot> listener,
			Object... params) {
		// Missing parameters fall back to empty strings; with a single param, areaCode is sent as
		// "".
		String cityCode = params.length > 0 ? (String) params[0] : "";
		String areaCode = params.length > 1 ? (String) params[1] : "";
		WebserviceUtil.requestAuth(getContext(), "findBlackspotList", BlackspotListResult.class,
				new Object[] { flag, cityCode, areaCode, pageIndex, pageSize }, new OnResponseListener() {
					// One flag per request, so onFinished does not report a page that onResponse
					// has already reported.
					private boolean answered;

					@Override
					public void onResponse(Object response) {
						answered = true;
						// toBlackspots can still return null here, so a response with a nonzero
						// return code also shows as a failure.
						listener.onPageDataQueryOver(toBlackspots(response), HighIncidencePageController.this);
					}

					@Override
					public void onFinished() {
						// 出错时没有onResponse，列表底部显示加载失败
						if (!answered) {
							listener.onPageDataQueryOver(null, HighIncidencePageController.this);
						}
					}
				});
	}

	/**
	 * 把返回的BlackspotInfo转换成列表使用的Blackspot；查询失败返回null。
	 */
	private List<Blackspot> toBlackspots(Object response) {
		if (!(response instanceof BlackspotListResult)) {
			return null;
		}
		BlackspotListResult result = (BlackspotListResult) response;
		ReturnInfo returnInfo = result.getReturnInfo();
		// Only return code "0" counts as success, and a missing ReturnInfo is handled like an
		// error.
		if (returnInfo == null || !"0".equals(returnInfo.getReturnCode())) {
			return null;
		}
		List<Blackspot> list = new ArrayList<Blackspot>();
		if (result.getBlackspotInfoList() == null || result.getBlackspotInfoList().getList() == null) {
			return list;
		}
		for (BlackspotInfo info : result.getBlackspotInfoList().getList()) {
			// Fields are copied one by one, so a new BlackspotInfo field reaches the list only if
			// it is also copied here.
			Blackspot b = new Blackspot();
			b.setWzfwid(info.getWzfwid());
			b.setJcdd(info.getJcdd());
			b.setJcnr(info.getJcnr());
			b.setXzsd(info.getXzsd());
			b.setBpcs(info.getBpcs());
			b.setWxzs(info.getWxzs());
			b.setSzcsdm(info.getSzcsdm());
			b.setSzqydm(info.getSzqydm());
			b.setJd(info.getJd());
			b.setWd(info.getWd());
			b.setLx(info.getLx());
			b.setPx(info.getPx());
			b.setZygxsj(info.getZygxsj());
			list.add(b);
		}
		return list;
	}
}
