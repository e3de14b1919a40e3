/*
 * Tabbed pager for road videos that extends the traffic info pager with a name for each page. A
 * tab click reports that page's name through FunctionDeviceForWebService.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;

import java.util.ArrayList;
import java.util.List;

/**
 * 路况视频的标签页：与ViewPagerWithIndicatorTrafficInfor相同，每页另带一个名称，第一次打开该页时上报
 */
public class ViewPagerWithIndicatorLuKuangShiPin extends ViewPagerWithIndicatorTrafficInfor {
	private List<String> mNames = new ArrayList<String>();

	public ViewPagerWithIndicatorLuKuangShiPin(Context context) {
		this(context, null);
	}

	public ViewPagerWithIndicatorLuKuangShiPin(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The click index selects from mNames by insertion order.
		setClick(new OnClick() {
			@Override
			public void click(int index) {
				new FunctionDeviceForWebService(getContext()).getinfo(mNames.get(index), "");
			}
		});
	}

	public void setViews(String title, View view, String name) {
		// The name is added before the page, so mNames and the pages stay index-aligned; pages
		// added through the two-argument setViews get no name.
		mNames.add(name);
		setViews(title, view);
	}
}
