/*
 * Binds a list of Revenue records to RevenueListItemView rows and forwards each row's process
 * button click, with its position and record, to the one registered OnProcessListener.
 */
package com.zenrivia.carservice.revenue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenrivia.carservice.revenue.model.Revenue;
import com.zenrivia.carservice.revenue.widget.RevenueListItemView;

import java.util.List;

public class RevenueListAdapter extends ArrayAdapter<Revenue> {
	private OnProcessListener onProcessListener;

	public RevenueListAdapter(Context context, List<Revenue> objects) {
		super(context, 0, objects);
	}
	
	public void setOnProcessListener(OnProcessListener onProcessListener) {
		this.onProcessListener = onProcessListener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are built in code rather than inflated, which is why the superclass gets 0 as
			// its layout resource id.
			convertView = new RevenueListItemView(getContext());
		}
		
		final Revenue item = getItem(position);
		((RevenueListItemView)convertView).setValue(item);
		((RevenueListItemView)convertView).setOnProcessClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onProcessListener != null) {
					onProcessListener.onProcess(position, item);
				}
			}
		});
		
		return convertView;
	}
	
	public static interface OnProcessListener {
		void onProcess(int position, Revenue item);
	}
	
}
