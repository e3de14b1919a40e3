/*
 * Backs a choice list with the items in mData, which subclasses fill. The count comes from that
 * list, getItem returns the chosen entry, and each row's id is its position.
 */
package com.talvirio.android.yuexingzhe2.examination.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenrivia.carservice.examined.model.CarInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择框列表的适配器：保存可选的车辆信息项（号牌种类等），getItem返回选中的一项。
 */
public class MyAlterAdapter extends BaseAdapter {
	/**
	 * Starts empty rather than null, so getCount is 0 until a subclass adds items.
	 */
	protected List<CarInfo> mData = new ArrayList<CarInfo>();

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public CarInfo getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return convertView;
	}
}
