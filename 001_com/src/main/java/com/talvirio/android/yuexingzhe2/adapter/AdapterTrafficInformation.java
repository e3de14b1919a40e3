/*
 * Shows a list of traffic-information items, each row holding a single title taken from the item's
 * title field. getView first looks for a view stored under the row position in the views map and
 * only inflates and fills a new row when none is found; the new row is tagged with its item.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelTrafficInformation;

import java.util.HashMap;
import java.util.List;

public class AdapterTrafficInformation extends ArrayAdapter<ModelTrafficInformation>{
	
	private Context mContext;
	LayoutInflater inflater = null;
	private HashMap<Integer, View> views;
	
	public AdapterTrafficInformation(Context context, int textViewResourceId,
			List<ModelTrafficInformation> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		views = new HashMap<Integer, View>();
	}
	
	public View getView(int position, View convertView, ViewGroup parent){
		View view = views.get(position);
		if(view == null){
			view = inflater.inflate(R.layout.item_drivingcommon, null);
			TextView messageTitle = (TextView) view.findViewById(R.id.tv_title);
			messageTitle.setText(getItem(position).title);
			view.setTag(getItem(position));
		}
		return view;
	}
}
