/*
 * Base list adapter that keeps a data list and an inflater and implements count, item and id
 * lookups, leaving getView to subclasses.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类：保存数据和LayoutInflater，子类只需实现getView
 */
public abstract class AdapterBase<T> extends BaseAdapter {
	protected List<T> mData;
	protected LayoutInflater mInflater;

	public AdapterBase(List<T> data, Context context) {
		this.mData = data;
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Null-safe, so a null list shows as empty; getItem has no such guard.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
