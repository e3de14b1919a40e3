/*
 * Feeds a list view with merchant offers: getView inflates item_youhuizhixun only for a new row,
 * keeps its three text views in a ViewHolder stored as the row's tag, and fills them from the
 * entry at that position. Tapping a row starts ActivityYHZXDetail with that entry under the extra
 * key "MerchantPreferentialInfo", so the detail screen must read it back with the same key.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityYHZXDetail;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;

import java.util.List;

/**
 * 优惠资讯列表：每行显示商户名称、优惠内容和地址，点击进入该商户的优惠详细
 */
public class AdapterYouHuiZhiXun extends BaseAdapter {
	private Context mContext;
	private List<MerchantPreferentialInfo> infos;
	private LayoutInflater inflater;

	public AdapterYouHuiZhiXun(Context context, List<MerchantPreferentialInfo> infos) {
		this.mContext = context;
		this.infos = infos;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view asks for no item or view in that case.
		return infos == null ? 0 : infos.size();
	}

	@Override
	public MerchantPreferentialInfo getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_youhuizhixun, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_shanghu_name);
			holder.preferential = (TextView) convertView.findViewById(R.id.tv_youhui_content);
			holder.address = (TextView) convertView.findViewById(R.id.tv_youhui_map);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries its holder in the tag, so no findViewById lookups are
			// repeated.
			holder = (ViewHolder) convertView.getTag();
		}
		final MerchantPreferentialInfo info = infos.get(position);
		holder.name.setText(info.getMerchantName());
		holder.preferential.setText(info.getPreferential());
		holder.address.setText(info.getAddress());
		// The listener is replaced on every bind, because a recycled row would otherwise still
		// open the offer it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ActivityYHZXDetail.class);
				intent.putExtra("MerchantPreferentialInfo", info);
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		TextView name;
		TextView preferential;
		TextView address;
	}
}
