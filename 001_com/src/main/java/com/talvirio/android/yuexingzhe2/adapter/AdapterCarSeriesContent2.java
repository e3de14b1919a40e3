package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelCarSeriesContent;

import java.util.HashMap;
import java.util.List;

public class AdapterCarSeriesContent2 extends ArrayAdapter<ModelCarSeriesContent> {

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
	public AdapterCarSeriesContent2(Context context, int textViewResourceId,
			List<ModelCarSeriesContent> objects) {
		super(context, textViewResourceId, objects);
		// Cache the LayoutInflate to avoid asking for a new one each time.
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		views = new HashMap<Integer, View>();
	}

	/**
	 * 重写的getView方法
	 * 
	 * @param position
	 *            当前 position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = views.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_drivingcommon2, null);
			TextView tv = (TextView) convertView.findViewById(R.id.tv_title);
			TextView tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			tv.setText(getItem(position).title);
			tv_content.setText(getItem(position).content);
			convertView.setTag(getItem(position));
		}
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}
}
