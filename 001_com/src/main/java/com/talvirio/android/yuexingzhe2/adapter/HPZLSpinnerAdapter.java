/*
 * Supplies spinner rows for a list of EHPZL values, each row showing that value's description.
 * BaseAdapter's getDropDownView returns getView, so the dropdown entries look the same as the
 * selected entry.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.EHPZL;

import java.util.ArrayList;

/**
 * 选择号牌种类时需要的BaseAdapter
 */
public class HPZLSpinnerAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<EHPZL> list;
	private LayoutInflater inflater;

	public HPZLSpinnerAdapter(Context context, ArrayList<EHPZL> objects) {

		this.mContext = context;
		this.list = objects;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row for every position instead of reusing convertView.
		final View view = inflater.inflate(R.layout.item_hpzl_model, null);
		if (view != null) {
			final TextView tv = (TextView) view.findViewById(R.id.tvCarModel);
			// Because getItem returns EHPZL, getDescription can be called here directly.
			tv.setText(getItem(position).getDescription());
		}
		return view;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public EHPZL getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
}
