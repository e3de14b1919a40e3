/*
 * Builds the my-car tab and, during construction, reads the stored "member_car_series" preference
 * string after the parent has been set up.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.android.yuexingzhe2.util.UtilPreference;

/**
 * 我的车
 */
public class ViewTrafficInformationMyCar extends ViewTafficInformationTab {

	public ViewTrafficInformationMyCar(Context context) {
		this(context, null);
	}

	public ViewTrafficInformationMyCar(Context context, AttributeSet attrs) {
		super(context, attrs);

		UtilPreference.getStringValue(context, "member_car_series");
	}
}
