/*
 * Binds highway segment models to rows: name with optional number prefix, a description chosen by
 * isQuanSheng, a status icon, an event total and a pinned marker. Every field is written on every
 * bind, so recycled rows carry no stale values.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelGaoSuLuKuang;

import java.util.List;

/**
 * 高速路段列表：路线编号和名称、起止（全省高速为路段说明）、路况颜色、事件数、是否置顶
 */
public class AdapterGaoSuLuKuang extends AdapterBase<ModelGaoSuLuKuang> {
	/**
	 * Chosen once in the constructor for the whole list.
	 */
	private boolean isQuanSheng;

	public AdapterGaoSuLuKuang(boolean isQuanSheng, List<ModelGaoSuLuKuang> data, Context context) {
		super(data, context);
		this.isQuanSheng = isQuanSheng;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.layout_item_gaosulukuang, null);
		}
		ModelGaoSuLuKuang model = mData.get(position);
		TextView tvName = (TextView) convertView.findViewById(R.id.tvRoadName);
		// A null number adds no prefix; otherwise it is followed by one space before the name.
		String number = model.getRoadNumber() == null ? "" : model.getRoadNumber() + " ";
		tvName.setText(number + model.getRoadName());
		TextView tvDesc = (TextView) convertView.findViewById(R.id.tvRoadDesc);
		if (isQuanSheng) {
			tvDesc.setText(model.getRoadDesc());
		} else {
			tvDesc.setText(model.getStartNodeName() + "—" + model.getEndNodeName());
		}
		// 路况：3畅通，2缓行，其余拥堵（与路况图的颜色一致）
		ImageView ivStatus = (ImageView) convertView.findViewById(R.id.ivRoadStatus);
		if (model.getRoStatus() == 3) {
			ivStatus.setImageResource(R.drawable.roads_search_green);
		} else if (model.getRoStatus() == 2) {
			ivStatus.setImageResource(R.drawable.roads_search_yellow);
		} else {
			ivStatus.setImageResource(R.drawable.roads_search_red);
		}
		TextView tvEvent = (TextView) convertView.findViewById(R.id.tvRoadEvent);
		int events = 0;
		// Sums the counts of all non-empty keys: {"":2,"a":1,"b":3} gives 4 and the text "事件4条"; a
		// null map or a zero total clears the text.
		if (model.getEventCount() != null) {
			for (String type : model.getEventCount().keySet()) {
				if (!"".equals(type)) {
					events += model.getEventCount().get(type);
				}
			}
		}
		tvEvent.setText(events > 0 ? "事件" + events + "条" : "");
		TextView tvTop = (TextView) convertView.findViewById(R.id.tvRoadTop);
		// Only isTop 1 shows the marker; GONE releases its space.
		tvTop.setVisibility(model.getIsTop() == 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
