/*
 * Sets up the vehicle-business tab by passing type "1" to the parent's loadTrafficInformationList
 * from the constructor, so loading starts as the view is built.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 车辆业务
 */
public class ViewTrafficInformationCL extends ViewTafficInformationTab {

	public ViewTrafficInformationCL(Context context) {
		this(context, null);
	}

	public ViewTrafficInformationCL(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loadTrafficInformationList("1");
	}

}
