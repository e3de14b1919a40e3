/*
 * Binds each Car4SDynamicInfo to one row of the 4S store detail list, showing its type name in
 * blue and its title as plain text.
 */
package com.zenrivia.carmaster.shop4s.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.shop4s.model.Car4SDynamicInfo;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;

import java.util.List;

public class Car4SDynamicInfoAdapter extends ArrayBeanAdapter<Car4SDynamicInfo> {
	
	public Car4SDynamicInfoAdapter(Context context, List<Car4SDynamicInfo> item) {
		super(context, R.layout.carmaster_shop4s_detail_activity_item_view, item);
		isAutoSeparate = false;
	}
	@Override
	public void createViewValue(int position, View view, ViewGroup parent,Car4SDynamicInfo item) {
		// Html.fromHtml turns the font tag into a colored span, so the TextView gets styled text
		// rather than the literal markup string.
		setTextViewValue(R.id.carmaster_shop4s_detail_activity_item_type, Html.fromHtml("<font color=\"blue\">"+item.getTypeName()+"</font>"), view);
		setTextViewValue(R.id.carmaster_shop4s_detail_activity_item_title, item.getTitle(), view);
	}
}
