/*
 * Sets up the driving-licence tab by passing type "2" to the parent's loadTrafficInformationList
 * from the constructor, so loading begins when the view is built.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 驾驶证业务
 */
public class ViewTrafficInformationJSZ extends ViewTafficInformationTab {

	public ViewTrafficInformationJSZ(Context context) {
		this(context, null);
	}

	public ViewTrafficInformationJSZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loadTrafficInformationList("2");
	}

}
