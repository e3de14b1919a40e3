/*
 * Lists rescue contacts by name and phone number. Each row's call icon holds the number as its
 * tag; tapping it starts an ACTION_CALL intent for "tel:" plus that number and then reports the
 * call through FunctionDeviceForWebService. Rows are built once per position and kept in the views
 * map, so convertView is ignored and a row's text is fixed after its first build.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelRescueInfo;

import java.util.HashMap;
import java.util.List;

public class AdapterRescueTel extends ArrayAdapter<ModelRescueInfo> {

	private Context mContext;
	LayoutInflater inflater = null;
	/**
	 * Row cache keyed by position; an entry is never rebuilt, even if the adapter's items change.
	 */
	private HashMap<Integer, View> views;

	public AdapterRescueTel(Context context, int textViewResourceId, List<ModelRescueInfo> list) {
		super(context, textViewResourceId, list);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		views = new HashMap<Integer, View>();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View convertView1 = views.get(position);
		if (null == convertView1) {
			convertView1 = inflater.inflate(R.layout.item_rescueinfo, null);
			((TextView) convertView1.findViewById(R.id.tv_name))
					.setText(getItem(position).name);
			((TextView) convertView1.findViewById(R.id.tv_tel)).setText(getItem(position).tel);

			ImageView iv = (ImageView) convertView1.findViewById(R.id.iv_call);
			// The click handler reads the number back from this tag, not from the item list.
			iv.setTag(getItem(position).tel);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
							+ v.getTag()));
					mContext.startActivity(intent);
					// The report is sent after the call activity starts, with a fixed label and
					// code.
					new FunctionDeviceForWebService(mContext)
							.getinfo("高速救援-高速救援－拨打电话", "8301306");
					Log.e("高速救援-高速救援－拨打电话", "8301306");
				}
			});
		}
		return convertView1;
	}

}
