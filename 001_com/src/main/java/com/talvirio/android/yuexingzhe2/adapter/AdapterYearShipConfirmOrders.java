/*
 * Fills a LinearLayout with a read-only list of year ticket items for the order confirmation
 * screen, using the same row layout as the selection screen. getView clears the container, builds
 * one row per TravelTax, and tags each row with its list index. A tap on a row passes the view and
 * that index to the caller's OnItemClickListenerOrder. Each row's expanded or collapsed state
 * comes from the item's show flag, which this class reads but never changes.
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
import com.talvirio.android.yuexingzhe2.model.TravelTax;

import java.util.List;

/**
 * 确认订单界面的年票列表Adapter
 * 
 * 类名称：AdapterYearShipConfirmOrders
 * 文件名: AdapterYearShipConfirmOrders.java
 * 包名 ：com.talvirio.android.yuexingzhe2.adapter
 *
 */
public class AdapterYearShipConfirmOrders {
	private Context mContext;
	private LayoutInflater inflater;
	private int position = 0;

	// 数据
	private List<TravelTax> violateInfo;

	// 列表项控件
	private class ViewHolder {
		private ImageView arrow;
		private TextView title;
		private LinearLayout violateDetail;
		private TextView violateDate;
		private TextView breakAddress;
		private TextView breakRule;
		private TextView capital;
		private TextView mark;
		private CheckBox agencyCheck;
	}

		/**
		 * The listener given to the constructor is called on every row tap with the index read
		 * from the row tag.
		 */
		private OnItemClickListenerOrder onItemClickListner;// 监听事件
	public interface OnItemClickListenerOrder {
		void onItemClick(View view, int position);
	}

	public AdapterYearShipConfirmOrders(Context context, List<TravelTax> agencyInfo,OnItemClickListenerOrder onItemClickListner) {
		this.inflater = LayoutInflater.from(context);
		violateInfo = agencyInfo;
		mContext = context;
		this.onItemClickListner = onItemClickListner;
	}

	// 动态加载缴费信息
	public void getView(View view) {
		LinearLayout linearLayout = (LinearLayout) view;
		// 移除全部信息
		linearLayout.removeAllViews();

		for (int i = 0; i < violateInfo.size(); i++) {
			// The row click handler runs after the loop, so it takes the index from the tag rather
			// than this field.
			position = i;
			ViewHolder viewHolder = new ViewHolder();
			View convertView = inflater.inflate(
					R.layout.year_ship_agency_item, null);
			viewHolder.agencyCheck = (CheckBox) convertView
					.findViewById(R.id.agency_check);
			// The selection check box is hidden; nothing in this class reads or sets the agency
			// flag.
			viewHolder.agencyCheck.setVisibility(View.GONE);

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.agency_value);
			viewHolder.arrow = (ImageView) convertView
					.findViewById(R.id.arrow);
			viewHolder.violateDate = (TextView) convertView
					.findViewById(R.id.violate_date);
			viewHolder.breakAddress = (TextView) convertView
					.findViewById(R.id.break_address);
			viewHolder.breakRule = (TextView) convertView
					.findViewById(R.id.break_rule);
			viewHolder.capital = (TextView) convertView
					.findViewById(R.id.capital);
			viewHolder.violateDetail = (LinearLayout) convertView
					.findViewById(R.id.violate_detail);
			viewHolder.mark = (TextView) convertView.findViewById(R.id.mark);

			convertView.setTag(i);
			
			//item点击事件
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					onItemClickListner.onItemClick(arg0, (Integer) convertView.getTag());// 设置点击一行会触发的时间
				}
			});

			// A null item still adds a row to the list, but it keeps the layout's default texts
			// and visibility.
			if (violateInfo.get(position) != null) {
				String myTitle = "缴费年份" + violateInfo.get(position).getPaidYear()
						+ "年，本金" + violateInfo.get(position).getCapital()
						+ "元";

				viewHolder.title.setText(myTitle);

				viewHolder.violateDate.setText(violateInfo.get(position)
						.getPaidYear() + "年");
				viewHolder.breakAddress.setText(violateInfo.get(position)
						.getCapital() + "元");
				viewHolder.breakRule.setText(violateInfo.get(position)
						.getForfeit() + "元");
				
				// With a forfeit of 0 the mark field is blanked; above 0 it shows the start and
				// end dates joined by "——".
				if(violateInfo.get(position)
						.getForfeit() > 0){
					viewHolder.mark.setText(violateInfo.get(position)
							.getForfeitStartDate()
							+ "——"
							+ violateInfo.get(position).getForfeitEndDate());
				}else{
					viewHolder.mark.setText("");
				}

				// This has to follow setTag, since setShowOrHide looks the item up through the
				// row's tag.
				setShowOrHide(convertView);
			}

			linearLayout.addView(convertView);
		}
	}

	// 设置界面显示栏
	public void setShowOrHide(View convertView) {
		// A true flag shows the arrow_d arrow and the details; otherwise the arrow is arrow_up and
		// the details are GONE.
		if (violateInfo.get((Integer) convertView.getTag()).isShow() == true) {
			((ImageView) convertView.findViewById(R.id.arrow))
					.setBackgroundResource(R.drawable.arrow_d);
			((LinearLayout) convertView.findViewById(R.id.violate_detail))
					.setVisibility(View.VISIBLE);
		} else {
			((ImageView) convertView.findViewById(R.id.arrow))
					.setBackgroundResource(R.drawable.arrow_up);
			((LinearLayout) convertView.findViewById(R.id.violate_detail))
					.setVisibility(View.GONE);
		}
	}

}
