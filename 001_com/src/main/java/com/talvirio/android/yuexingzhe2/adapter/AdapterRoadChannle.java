/*
 * Adapter that always reports zero rows and no items.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 我的收藏-路况频道列表的适配器。收藏界面用无参构造创建它，不传入任何数据，所以列表为空。
 */
public class AdapterRoadChannle extends BaseAdapter {

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With a count of 0 no rows are requested, so this is not reached in normal use.
		return convertView;
	}
}
