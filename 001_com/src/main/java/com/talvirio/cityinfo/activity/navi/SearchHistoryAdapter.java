/*
 * Shows stored SearchDestAddress records as rows of name and detail, reusing recycled row views.
 * The adapter reads the caller's list directly, so edits to that list appear on the next
 * notifyDataSetChanged.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.model.SearchDestAddress;

import java.util.List;

/**
 * 目的地搜索历史列表：地点名称和详细地址。
 */
public class SearchHistoryAdapter extends BaseAdapter {
	private Context context;
	private List<SearchDestAddress> list;

	public SearchHistoryAdapter(Context context, List<SearchDestAddress> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not the rows' database keys.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row's first use inflates the history layout without a parent and tags it with a holder
		// for its two TextViews. Recycled rows skip these lookups and only get new text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_address_history_adapter, null);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView.findViewById(R.id.tv_search_address_history);
			holder.tvDetail = (TextView) convertView.findViewById(R.id.tv_search_address_history_detail);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SearchDestAddress address = list.get(position);
		holder.tvName.setText(address.getName());
		holder.tvDetail.setText(address.getDetail());
		return convertView;
	}

	private static class ViewHolder {
		TextView tvName;
		TextView tvDetail;
	}
}
