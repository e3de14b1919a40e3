/*
 * Builds the confirm-order violation rows straight into a LinearLayout instead of feeding a
 * ListView. getView clears the layout and inflates one row per list entry, tagging it with its
 * index. Clicks report that index to the listener, and setShowOrHide reads the entry's isShow flag
 * to show or hide the detail panel. Repeated getView calls rebuild every row from the current
 * list.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;

import java.util.List;

/**
 * 确认订单界面的违章列表Adapter：把订单里的违章逐条填进给定的LinearLayout。
 */
public class AdapterViolateConfirmOrders {
	private LayoutInflater inflater;

	// 数据
	private List<ViolateInfo> violateInfo;

	// 列表项控件
	private class ViewHolder {
		private ImageView arrow;
		private TextView title;
		private TextView violateDate;
		private TextView breakAddress;
		private TextView breakRule;
		private TextView capital;
		private TextView zhinajin;
		private TextView mark;
		private CheckBox agencyCheck;
	}

	/**
	 * Must be non-null when a row is clicked; it receives the clicked row and its index.
	 */
	private OnItemClickListenerOrder onItemClickListner;// 监听事件

	public interface OnItemClickListenerOrder {
		void onItemClick(View view, int position);
	}

	public AdapterViolateConfirmOrders(Context context, List<ViolateInfo> violateInfo,
			OnItemClickListenerOrder onItemClickListner) {
		this.inflater = LayoutInflater.from(context);
		this.violateInfo = violateInfo;
		this.onItemClickListner = onItemClickListner;
	}

	// 动态加载代办的违章
	public void getView(View view) {
		// The given view must be a LinearLayout, or the cast throws.
		LinearLayout linearLayout = (LinearLayout) view;
		// Clearing first stops repeated calls from appending duplicate rows.
		linearLayout.removeAllViews();

		for (int i = 0; i < violateInfo.size(); i++) {
			ViewHolder viewHolder = new ViewHolder();
			final View convertView = inflater.inflate(R.layout.violate_agency_item, null);
			// 确认订单时不能再勾选代办
			viewHolder.agencyCheck = (CheckBox) convertView.findViewById(R.id.agency_check);
			viewHolder.agencyCheck.setVisibility(View.GONE);
			viewHolder.title = (TextView) convertView.findViewById(R.id.agency_value);
			viewHolder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			viewHolder.violateDate = (TextView) convertView.findViewById(R.id.violate_date);
			viewHolder.breakAddress = (TextView) convertView.findViewById(R.id.break_address);
			viewHolder.breakRule = (TextView) convertView.findViewById(R.id.break_rule);
			viewHolder.capital = (TextView) convertView.findViewById(R.id.capital);
			viewHolder.zhinajin = (TextView) convertView.findViewById(R.id.zhinajin);
			viewHolder.mark = (TextView) convertView.findViewById(R.id.mark);
			// The index is the tag, so both the click handler and setShowOrHide can find the entry
			// from the row view alone.
			convertView.setTag(i);

			//item点击事件
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					onItemClickListner.onItemClick(arg0, (Integer) convertView.getTag());
				}
			});

			ViolateInfo info = violateInfo.get(i);
			if (info != null) {
				String time = info.getHappenTime() == null ? "" : info.getHappenTime();
				// A time string longer than 10 characters is cut to its first 10, so
				// "abcdefghijkl" with amount 200 gives "abcdefghij,200元"; a null time shows as
				// empty.
				viewHolder.title.setText((time.length() > 10 ? time.substring(0, 10) : time) + ","
						+ info.getActionMoney() + "元");
				viewHolder.violateDate.setText(time);
				viewHolder.breakAddress.setText(info.getHappenLocation());
				viewHolder.breakRule.setText(info.getViolateId());
				viewHolder.capital.setText(info.getActionMoney() + "元");
				viewHolder.zhinajin.setText(info.getForfeit());
				// A null marking shows as "0分".
				viewHolder.mark.setText((info.getMarking() == null ? "0" : info.getMarking()) + "分");
				// Only called for non-null entries, because setShowOrHide reads isShow from the
				// entry.
				setShowOrHide(convertView);
			}
			// A null entry still gets a row, left with the layout's default texts.
			linearLayout.addView(convertView);
		}
	}

	// 设置界面显示栏
	public void setShowOrHide(View convertView) {
		// Can be called again after an entry's isShow changes to update only that row: arrow_d
		// with the detail visible when shown, arrow_up with it GONE otherwise.
		if (violateInfo.get((Integer) convertView.getTag()).isShow()) {
			((ImageView) convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_d);
			convertView.findViewById(R.id.violate_detail).setVisibility(View.VISIBLE);
		} else {
			((ImageView) convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_up);
			convertView.findViewById(R.id.violate_detail).setVisibility(View.GONE);
		}
	}
}
