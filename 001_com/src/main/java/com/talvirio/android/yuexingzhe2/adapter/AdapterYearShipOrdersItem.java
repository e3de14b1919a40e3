/*
 * Fills one row's detail container with a single sub-row for one order in the shared list: it
 * inflates a fresh layout on each call and sets four text fields from that order.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelTicketOrders;

import java.util.List;

/**
 *@description  代办点-》订单查询 子Adapter
 */
public class AdapterYearShipOrdersItem {
    private LayoutInflater inflater;
    private List<ModelTicketOrders> violateInfo;
    private int position = 0;          //下标

    //构造方法，加载数据
    public AdapterYearShipOrdersItem(Context context, List<ModelTicketOrders> violateInfo) {
        inflater = LayoutInflater.from(context);
        this.violateInfo = violateInfo;
    }

    /*
     * 加载外部布局文件，填充数据，然后显示信息
     */
    public void getView(View v,int ids) {
        LinearLayout linearLayout = (LinearLayout) v;
        // Clearing first keeps repeated calls from stacking sub-rows.
        linearLayout.removeAllViews();
        ViewHolder holder = new ViewHolder();
        final View convertView = inflater.inflate(R.layout.year_ship_orders_item_item, null);
        //获取组件ID
        holder.violateDate = (TextView) convertView.findViewById(R.id.violate_date);
        holder.breakAddress = (TextView) convertView.findViewById(R.id.break_address);
        holder.breakRule = (TextView) convertView.findViewById(R.id.break_rule);
        holder.capital = (TextView) convertView.findViewById(R.id.capital);

        convertView.setTag(holder); //内部缓存
        // The index must be valid or get throws; a null entry leaves the container empty because
        // addView sits inside this check.
        if(violateInfo.get(ids) !=null) {
            //传输数据
            holder.violateDate.setText(violateInfo.get(ids).getCarNum());
            holder.breakAddress.setText(violateInfo.get(ids).getMobile());
            holder.breakRule.setText(violateInfo.get(ids).getGenerateTime());
            // The cost is concatenated with the "元" suffix, so a cost of 25 shows as "25元".
            holder.capital.setText(violateInfo.get(ids).getTbCosts() + "元");
            linearLayout.addView(convertView);
        }

    }

    /**
     * 创建缓存控件对象
     */
    private class ViewHolder {
        private TextView violateDate;
        private TextView breakAddress;
        private TextView breakRule;
        private TextView capital;
    }
}
