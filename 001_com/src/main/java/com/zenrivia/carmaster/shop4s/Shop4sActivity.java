/*
 * Lists 4S shops, filtered by brand. The brand spinner starts with an "all brands" entry built
 * here with id 0, and BrandHelper appends the fetched brands through onResult. The first load and
 * every spinner selection both go through queryShops. It skips a brand that is already shown,
 * shows a progress spinner and asks Car4SListAdapter to run the query; the adapter reports back
 * through onFinished, which hides the spinner. A row click passes the adapter's item to
 * Shop4sDetailActivity.
 */
package com.zenrivia.carmaster.shop4s;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.shop4s.adapter.Car4SListAdapter;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;
import com.zenrivia.carmaster.webservice.BrandHelper;
import com.zenrivia.carmaster.webservice.model.BrandInfo;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 4S 店列表：按品牌拼音首字母分组，可按品牌筛选；点一家店打开它的详情。
 */
public class Shop4sActivity extends BaseActivity implements Car4SListAdapter.ResposeReceive,
		AdapterView.OnItemClickListener, BrandHelper.OnResultListener {

	/** 只查有效（营业中）的 4S 店 */
	private static final int FLAG_VALID = 1;

	private Spinner spCarBrand;

	private Car4SListAdapter car4SListAdapter;

	/**
	 * The adapter is given this same list, so the rows it shows come from here.
	 */
	private List<Car4SInfo> car4SInfos = new ArrayList<Car4SInfo>();

	/**
	 * Spinner entries. Index 0 is the all-brands entry and fetched brands are only appended after
	 * it, so spinner positions index straight into this list.
	 */
	private List<BrandInfo> carBrandList = new ArrayList<BrandInfo>();

	private SpinnerHelper.BaseSpinnerAdapter<BrandInfo> carBrandAdapter;

	/** 当前查询的品牌ID，0为全部品牌 */
	private int brandId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmaster_shop4s_activity);
		((TopBarLayout) findView(R.id.carmaster_shop4s_topbarlayout)).setTitle("4S店");

		ListView listView = (ListView) findView(R.id.carmaster_shop4s_listview);
		car4SListAdapter = new Car4SListAdapter(this, car4SInfos, this);
		listView.setAdapter(car4SListAdapter);
		listView.setOnItemClickListener(this);

		// 第一项"全部品牌"，其余品牌在 BrandHelper 查到后加入
		BrandInfo all = new BrandInfo();
		all.setBrandName("全部品牌");
		all.setId(0);
		carBrandList.add(all);
		spCarBrand = (Spinner) findView(R.id.carmaster_shop4s_sp_carBrand);
		carBrandAdapter = new SpinnerHelper.BaseSpinnerAdapter<BrandInfo>(this, carBrandList) {
			@Override
			protected String getName(BrandInfo obj) {
				return obj.getBrandName();
			}
		};
		spCarBrand.setAdapter(carBrandAdapter);
		spCarBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner reports an initial selection of position 0 after layout;
				// queryShops(0) has already run by then, so the duplicate check turns that call
				// into a no-op.
				queryShops(carBrandList.get(position).getId());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Brand loading and the first shop query run independently; until onResult arrives, the
		// spinner holds only the all-brands entry.
		BrandHelper.load(this, this);
		queryShops(0);
	}

	/**
	 * Queries the shops of one brand (0: all brands) unless that brand is already shown.
	 */
	private void queryShops(int id) {
		// Example: selecting brand 5 and then brand 5 again sends only one query, while going from
		// 5 to 0 sends a new one.
		if (id == brandId) {
			return;
		}
		brandId = id;
		showSpinner();
		car4SListAdapter.doQueryDataForShop4s(FLAG_VALID, id);
	}

	@Override
	public void onResult(List<BrandInfo> brandInfoList) {
		if (brandInfoList != null) {
			// A null list leaves the spinner with only the all-brands entry.
			carBrandList.addAll(brandInfoList);
			carBrandAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFinished() {
		dismissSpinner();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, Shop4sDetailActivity.class);
		// The position indexes the adapter's rows, and the chosen row goes to the detail screen
		// under the key car4sinfo.
		intent.putExtra("car4sinfo", car4SListAdapter.getItem(position));
		startActivity(intent);
	}
}
