/*
 * Lists every locally stored service station in a ListView that can sit inside a scrolling parent.
 * onCreate binds the header and list in initView, loads every row from ServiceStationDao, attaches
 * an AdapterWashCarServiceStation and then fixes the list height. setListViewHeightBasedOnChildren
 * measures each row so that the list is tall enough to show all rows at once.
 */
package com.talvirio.android.yuexingzhe2.freewashcar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.freewashcar.adapter.AdapterWashCarServiceStation;
import com.talvirio.android.yuexingzhe2.freewashcar.database.ServiceStationDao;
import com.talvirio.android.yuexingzhe2.freewashcar.model.ServiceStation;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

import java.util.List;

/**
 * 查看网点明细界面
 * 
 * */
public class ActivitySearchStationDetail extends Activity {
	List<ServiceStation> list;
	AdapterWashCarServiceStation adapter;
	private ServiceStationDao dao;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_station_detai);
		MyActivityManager.getInstance().addActivity(this);
		// initView must run first because listView is only assigned there and is used when the
		// adapter is set.
		initView();
		dao = new ServiceStationDao(this);
		// Reads every station from the database on the calling (UI) thread before building the
		// adapter.
		List<ServiceStation> list = dao.getAllServiceStation();
		adapter = new AdapterWashCarServiceStation(list, this);
		listView.setAdapter(adapter);
		// Called after setAdapter because the height is computed from the adapter's rows.
		setListViewHeightBasedOnChildren(listView);

	}

	private void initView() {
		listView = (ListView) findViewById(R.id.listView1);
		ImageView back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyActivityManager.getInstance().backToMain();

			}
		});

		ImageView tvHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		tvHeaderBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivitySearchStationDetail.this.finish();
			}
		});
		TextView tv = (TextView) findViewById(R.id.tv_header);
		tv.setText("服务网点明细");
	}

	/**
	 * 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题<br>
	 * 在ListView设置setAdapter时调用设置<br>
	 * 通过所有子项的高度来设置ListView的总高度
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {

		// 获取ListVie对应的Adapter
		AdapterWashCarServiceStation listAdapter = (AdapterWashCarServiceStation) listView.getAdapter();
		// With no adapter there is nothing to measure, so the current height is left as it is.
		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Passing null as the convertView makes the adapter build a fresh view for each row,
			// which is then only measured.
			View listItem = listAdapter.getView(i, null, listView);
			// A measure spec of 0 is UNSPECIFIED in both directions, so each row reports its
			// natural height with no limit from the parent.
			listItem.measure(0, 0); // 计算子项View的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// One divider is added between adjacent items. Example: 3 items of 100 px with a 2 px divider give 300 +
		// 2 × 2 = 304 px.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		// The new height only takes effect once the params are set back on the view.
		listView.setLayoutParams(params);
	}
}
