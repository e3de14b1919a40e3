/*
 * Fills a given LinearLayout with one violate_orders_item_item row per ViolateInfo, showing time,
 * location, violation code and fine with "元" appended. AdapterViolateOrders calls it once per
 * order to build that order's nested list.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;

import java.util.List;

public class AdapterViolateOrdersItem {
	private LayoutInflater inflater;
	
	private List<ViolateInfo> violateInfo;
	/**
	 * Only mirrors the loop index while rows are built.
	 */
	private int position = 0;
	
	public AdapterViolateOrdersItem(Context mContext,List<ViolateInfo> violateInfo) {
		 inflater = LayoutInflater.from(mContext);
		 this.violateInfo = violateInfo;
	}
	
	/**
	 * Clears the container first, so repeated calls replace the rows. A null entry still adds a
	 * row with the layout's default texts.
	 */
	public void getView(View view){
		
		LinearLayout listView = (LinearLayout)view;
		
		listView.removeAllViews();
		
        for ( int i = 0 ; i < violateInfo.size() ; i++){
        	position = i;
        	ViewHolder holder = new ViewHolder();
        	View convertView = inflater.inflate(R.layout.violate_orders_item_item,null);
        	holder.violateDate = (TextView) convertView.findViewById(R.id.violate_date);
        	holder.breakAddress = (TextView) convertView.findViewById(R.id.break_address);
        	holder.breakRule = (TextView) convertView.findViewById(R.id.break_rule);
        	holder.capital = (TextView) convertView.findViewById(R.id.capital);
        	// The tag holds the holder here, not an index as in AdapterViolateOrders; nothing in
        	// this class reads it back.
        	convertView.setTag(holder);
        	
        	if(violateInfo.get(position) != null ){
        		holder.violateDate.setText(violateInfo.get(position).getHappenTime());//违章时间
            	holder.breakAddress.setText(violateInfo.get(position).getHappenLocation());//违章地点
            	holder.breakRule.setText(violateInfo.get(position).getViolateId());//违章代码
            	holder.capital.setText(violateInfo.get(position).getActionMoney()+"元");//罚款金额            	
        	}
        	listView.addView(convertView);
        }
	}
	
	private class ViewHolder {
		private TextView violateDate;
		private TextView breakAddress;
		private TextView breakRule;
		private TextView capital;
	}
}
