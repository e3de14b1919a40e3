package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelDrivingCommon;

import java.util.HashMap;
import java.util.List;

public class AdapterDrivingCommon extends ArrayAdapter<ModelDrivingCommon> {

	private Context mContext;
	LayoutInflater inflater = null;
	private HashMap<Integer, View> views;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 *            The current context.
	 * @param textViewResourceId
	 *            The resource ID for a layout file containing a TextView to use
	 *            when instantiating views.
	 * @param objects
	 *            The objects to represent in the ListView.
	 */
	public AdapterDrivingCommon(Context context, int textViewResourceId,
			List<ModelDrivingCommon> objects) {
		super(context, textViewResourceId, objects);
		// Cache the LayoutInflate to avoid asking for a new one each time.
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		views = new HashMap<Integer, View>();
	}

	/**
	 * 重写的getView方法，标题前加序号
	 * 
	 * @param position
	 *            当前 position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView=views.get(position);
		if (convertView==null) {
			convertView = inflater.inflate(R.layout.item_drivingcommon, null);
			TextView tv =(TextView) convertView.findViewById(R.id.tv_title);
			tv.setText((position+1)+"、"+getItem(position).title);
			convertView.setTag(getItem(position));
		}
		return convertView;
	}
}
