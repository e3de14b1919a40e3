/*
 * Binds each violation to a row of one shared layout: ArrayBeanAdapter inflates or recycles the
 * row and then calls createViewValue, which writes the content, place and time into three text
 * views.
 */
package com.zenrivia.carservice.peccancy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.peccancy.model.Peccancy;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;

import java.util.List;

/**
 * 违章列表的行：违章内容、地点和时间。数据就是违章列表界面传入的List。
 */
public class PeccancyListAdapter extends ArrayBeanAdapter<Peccancy> {

	public PeccancyListAdapter(Context context, List<Peccancy> list) {
		super(context, R.layout.carservice_peccancy_list_item_view, list);
	}

	@Override
	public void createViewValue(int position, View view, ViewGroup parent, Peccancy item) {
		setTextViewValue(R.id.carservice_peccancy_list_item_tv_title, item.getContent(), view);
		setTextViewValue(R.id.carservice_peccancy_list_item_tv_addr, item.getAddr(), view);
		setTextViewValue(R.id.carservice_peccancy_list_item_tv_time, item.getTime(), view);
	}
}
