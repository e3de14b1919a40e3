/*
 * Spinner adapter over a list of CarAttribute that shows each item's description in a one-TextView
 * row.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.CarAttribute;

import java.util.List;

/**
 * @description 车辆属性数据Spinner
 */
public class CarAttributeSpinnerAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<CarAttribute> list;

    public CarAttributeSpinnerAdapter(Context context, List<CarAttribute> years) {
        super();
        mContext = context;
        // Stores the caller's list reference, so later changes to that list show up after the
        // adapter is notified.
        list = years;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view on every call and ignores convertView; BaseAdapter's default
        // getDropDownView calls getView, so dropdown rows look the same.
        View view = inflater.inflate(R.layout.item_hpzl_model, null);
        if(view!=null){
            TextView tv =(TextView) view.findViewById(R.id.tvCarModel);
            //数据设置
            tv.setText(this.getItem(position).getDescription());
        }
        return view;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CarAttribute getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so a selection can be identified only by its position.
        return 0;
    }

}
