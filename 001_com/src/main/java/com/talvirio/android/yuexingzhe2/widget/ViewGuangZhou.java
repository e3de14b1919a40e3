/*
 * Subclass that requests its data at construction with a fixed JSON query carrying a page index, a
 * page size of 33 and an empty keyword.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewGuangZhou extends ViewGuangZhouLuKuangShiPin {

	public ViewGuangZhou(Context context) {
		this(context, null);
	}
	
	public ViewGuangZhou(Context context, AttributeSet attrs) {
		super(context, attrs);
		String json = "{CLWID:17,pageIndex:'1',pageSize:'33',keyword:'',termType:30,cityId:'440100'}";
		super.loadData(json);
	}
	
}
