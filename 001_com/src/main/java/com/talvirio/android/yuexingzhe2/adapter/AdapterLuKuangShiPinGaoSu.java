/*
 * Builds a two-level expandable list from a map of maps: outer keys become group rows showing the
 * key, and inner keys become child rows showing the model's name. The constructor copies the key
 * order of both levels into the groups array and the childs map, indexed by group position. Every
 * later lookup turns positions into keys through those arrays and then reads the live map. Each
 * row is inflated once per position and kept in the views map, so later calls return that same
 * view and ignore convertView.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelLuKuangShiPin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class AdapterLuKuangShiPinGaoSu extends BaseExpandableListAdapter {

	/**
	 * Outer map keyed by group title; each inner map holds that group's models under their own
	 * keys.
	 */
	private HashMap<String, HashMap<String, ModelLuKuangShiPin>> list;
	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * Group keys in the outer map's iteration order at construction; position i always means
	 * groups[i].
	 */
	private String[] groups;
	/**
	 * For each group index, the inner keys in iteration order at construction, so childs.get(i)[j]
	 * names child j of groups[i].
	 */
	private HashMap<Integer, String[]> childs;
	private String[] child;

	/**
	 * Row cache shared by both row kinds; keys are "g<group>" for groups and "c<group>:<child>"
	 * for children.
	 */
	private HashMap<String, View> views;

	public AdapterLuKuangShiPinGaoSu(HashMap<String, HashMap<String, ModelLuKuangShiPin>> list,
			Context context) {
		this.list = list;
		this.mContext = context;
		// If any step throws, its message is logged and the steps after it, including creating
		// mInflater, are skipped.
		try {
			views = new HashMap<String, View>();
			// Sized by the number of outer keys, so the loop below fills every slot exactly once.
			groups = new String[list.size()];
			childs = new HashMap<Integer, String[]>();
			Set<Map.Entry<String, HashMap<String, ModelLuKuangShiPin>>> entrySet = list.entrySet();
			Iterator<Map.Entry<String, HashMap<String, ModelLuKuangShiPin>>> iter = entrySet
					.iterator();

			int i = 0;

			while (iter.hasNext()) {
				java.util.Map.Entry entry = (java.util.Map.Entry) iter.next();
				groups[i] = entry.getKey().toString();

				Set<Map.Entry<String, ModelLuKuangShiPin>> s = list.get(groups[i]).entrySet();
				child = new String[s.size()];
				int j = 0;
				Iterator<Map.Entry<String, ModelLuKuangShiPin>> it = s.iterator();

				while (it.hasNext()) {
					Map.Entry me = it.next();
					child[j] = me.getKey().toString();
					j++;
				}

				// Stored under the same index i as groups[i], which keeps the two structures in
				// step.
				childs.put(i, child);
				i++;

			}

			mInflater = LayoutInflater.from(context);
		} catch (Exception e) {
			Log.e("===", e.getMessage());
		}

	}

	@Override
	public ModelLuKuangShiPin getChild(int groupPosition, int childPosition) {
		// Two hops: position to group key, then to the child key recorded for that group. For
		// example, (1, 0) reads groups[1], then childs.get(1)[0], then that entry of the inner
		// map.
		return list.get(groups[groupPosition]).get(childs.get(groupPosition)[childPosition]);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child reports id 0; hasStableIds returns false, which matches this.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {

		// The model is read on every call, but it is used only when a row is built for the first
		// time.
		ModelLuKuangShiPin model = getChild(groupPosition, childPosition);
		// Child rows are cached by position and reused whatever convertView is.
		String cacheKey = "c" + groupPosition + ":" + childPosition;
		View convertView1 = views.get(cacheKey);
		if (null == convertView1) {
			// The cached view stores the model's url as its tag, so code holding the row can get
			// the url without the model.
			convertView1 = mInflater.inflate(R.layout.layout_item_lukuangshipin1, null);
			TextView tv = (TextView) convertView1.findViewById(R.id.tvVideoName);
			tv.setText(model.getName());
			convertView1.setTag(model.getUrl());
			views.put(cacheKey, convertView1);
		}
		return convertView1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Counts come from the live inner map, while child keys come from the constructor's
		// snapshot.
		return list.get(groups[groupPosition]).size();
	}

	@Override
	public HashMap<String, ModelLuKuangShiPin> getGroup(int groupPosition) {
		return list.get(groups[groupPosition]);
	}

	@Override
	public int getGroupCount() {
		// The group count comes from the live outer map; groups was sized from it at construction.
		return list.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {

		// The group row shows the outer map key itself as its title.
		String key = groups[groupPosition];
		// Group rows share the cache map with child rows, under their own position keys.
		View convertView1 = views.get("g" + groupPosition);
		if (null == convertView1) {
			convertView1 = mInflater.inflate(R.layout.layout_item_lukuangshipin2, null);
			TextView tv = (TextView) convertView1.findViewById(R.id.tvVideoName);
			tv.setText(key);
			views.put("g" + groupPosition, convertView1);
		}
		return convertView1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
