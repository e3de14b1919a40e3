/*
 * List adapter for the surrounding-search categories: each row binds an icon resource and a name
 * from a ModelAmbitusItem. Rows are recycled with a ViewHolder kept in the view tag, so the
 * lookups run once per inflated row. The list given to the constructor is used directly, not
 * copied, and must not be null.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelAmbitusItem;

import java.util.List;

/**
 * 周边搜索的分类列表：每行显示分类图标和名称
 */
public class AdapterAmbitus extends BaseAdapter {
	private List<ModelAmbitusItem> items;
	private LayoutInflater inflater;

	public AdapterAmbitus(Context context, List<ModelAmbitusItem> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Reads the live list, so callers that change it must call notifyDataSetChanged.
		return items.size();
	}

	@Override
	public ModelAmbitusItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the root layout params of items_ambitus are
			// ignored.
			convertView = inflater.inflate(R.layout.items_ambitus, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_ambitus);
			holder.name = (TextView) convertView.findViewById(R.id.name_ambitus);
			convertView.setTag(holder);
		} else {
			// Recycled rows already carry their holder, set when they were first inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		ModelAmbitusItem item = items.get(position);
		// getIcon must return a drawable resource id.
		holder.icon.setImageResource(item.getIcon());
		holder.name.setText(item.getName());
		return convertView;
	}

	private static class ViewHolder {
		ImageView icon;
		TextView name;
	}
}
