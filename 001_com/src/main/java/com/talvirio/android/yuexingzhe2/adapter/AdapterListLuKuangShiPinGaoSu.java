/*
 * Adapter over a two-level map: each outer key is a group name, and its value maps child keys to
 * ModelLuKuangShiPin items. The constructor flattens this into groups, where row position i gives
 * the outer key, and childs, where group index i gives that group's inner keys. Both follow
 * HashMap iteration order, not insertion or sorted order. getCount and getItem use the outer map
 * through groups, and each row inflates a layout whose name TextView is kept in a ViewHolder tag.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelLuKuangShiPin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 路况视频处理（一级为高速名称，二级为视频信息）
 */
public class AdapterListLuKuangShiPinGaoSu extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Row position to outer key; its length equals list.size(), which matches getCount.
	 */
	private String[] groups;

	private String[] child;
	/**
	 * Group index to that group's inner keys, using the same index as groups and row position.
	 */
	private HashMap<Integer, String[]> childs;
	private HashMap<String, View> views;
	private HashMap<String, HashMap<String, ModelLuKuangShiPin>> list;

	public AdapterListLuKuangShiPinGaoSu(Context context, HashMap<String, HashMap<String, ModelLuKuangShiPin>> list) {
		mContext = context;
		this.list = list;
		// mInflater is assigned last in this try, so any exception while flattening, such as a
		// null list, leaves it null after logging.
		try {
			this.views = new HashMap<String, View>();
			this.groups = new String[list.size()];

			this.childs = new HashMap<Integer, String[]>();

			Set<Map.Entry<String, HashMap<String, ModelLuKuangShiPin>>> entrySet = list.entrySet();
			Iterator<Map.Entry<String, HashMap<String, ModelLuKuangShiPin>>> iter = entrySet.iterator();
			int i = 0;
			while (iter.hasNext()) {
				Map.Entry entry = iter.next();
				groups[i] = entry.getKey().toString();
				Set<Map.Entry<String, ModelLuKuangShiPin>> s = list.get(groups[i]).entrySet();
				// A fresh array for each group, so each childs entry is a separate array; after
				// the loop the field holds the last group's keys.
				child = new String[s.size()];
				int j = 0;
				Iterator<Map.Entry<String, ModelLuKuangShiPin>> it = s.iterator();
				while (it.hasNext()) {
					Map.Entry me = (Map.Entry) it.next();
					child[j] = me.getKey().toString();
					j++;
				}
				childs.put(i, child);
				i++;
			}
			mInflater = LayoutInflater.from(context);
		} catch (Exception e) {
			Log.e("===", e.getMessage());
		}
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Turns the row position back into its outer key and returns that group's inner map.
		return list == null ? null : list.get(groups[position]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates a row and caches its name TextView only when there is no view to recycle.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_item_lukuangshipin1, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.name_ambitus);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		if (list != null) {
			list.get(position);
		}

		return convertView;
	}

	private class ViewHolder {
		private TextView nameView;
	}
}
