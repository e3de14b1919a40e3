/*
 * News list for one 4S shop, loaded page by page through PageController. onCreate reads the shop
 * id, builds the controller around an adapter over list, and starts the first query; each page
 * request asks Car4sService for that page index and size and hands the items, or an empty list, to
 * the page listener. Tapping a row opens Shop4SWebclientInfoActivity with that item's title and
 * id.
 */
package com.zenrivia.carmaster.shop4s;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.shop4s.adapter.Car4SDynamicInfoAdapter;
import com.zenrivia.carmaster.shop4s.model.Car4SDynamicInfo;
import com.zenrivia.carmaster.shop4s.model.Car4SDynamicSearchResult;
import com.zenrivia.carmaster.shop4s.service.Car4sService;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.framework.page.PageController;
import com.zenrivia.framework.page.PageQueryListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 4S 店的全部动态，分页加载；点一条打开它的内容。Bundle 里的 "car4sId" 是店铺ID。
 */
public class Shop4SDynamicInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private Car4sService car4sService;

	private Integer car4sId;

	/**
	 * Shared by the adapter and onItemClick, so a row position indexes it directly.
	 */
	private List<Car4SDynamicInfo> list = new ArrayList<Car4SDynamicInfo>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmaster_shop4s_dynamicinfo_activity);
		((TopBarLayout) findView(R.id.carmaster_topbarlayout)).setTitle("4S店动态");
		// -1 when the extra is absent; that value is still passed to the service.
		car4sId = getIntent().getIntExtra("car4sId", -1);
		car4sService = new Car4sService(this);

		ListView listView = (ListView) findView(R.id.carmaster_shop4s_detail_listview);
		PageController<Car4SDynamicInfo> pageController = new PageController<Car4SDynamicInfo>(this,
				new Car4SDynamicInfoAdapter(this, list), listView) {
			@Override
			public void queryPagedData(int pageIndex, int pageSize,
					final PageQueryListener<Car4SDynamicInfo> listener, Object... params) {
				// Kept because this inside the callback refers to the anonymous listener, not the
				// controller.
				final PageController<Car4SDynamicInfo> controller = this;
				car4sService.queryCar4SDynamicInfos(getContext(), car4sId, new OnResponseListener() {
					@Override
					public void onResponse(Object result) {
						Car4SDynamicSearchResult searchResult = (Car4SDynamicSearchResult) result;
						// Empty when the result or either nested level is null, so each response
						// still reaches the page listener.
						List<Car4SDynamicInfo> infos = new ArrayList<Car4SDynamicInfo>();
						if (searchResult != null && searchResult.getCar4sDyiList() != null
								&& searchResult.getCar4sDyiList().getList() != null) {
							infos = searchResult.getCar4sDyiList().getList();
						}
						listener.onPageDataQueryOver(infos, controller);
					}

					@Override
					public void onFinished() {
					}
				}, pageIndex, pageSize);
			}
		};
		listView.setOnItemClickListener(this);
		pageController.queryData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		bundle.putString("title", list.get(position).getTitle());
		// The id is sent as text, built by string concatenation.
		bundle.putString("dyId", list.get(position).getDyId() + "");
		forward(Shop4SWebclientInfoActivity.class, bundle);
	}
}
