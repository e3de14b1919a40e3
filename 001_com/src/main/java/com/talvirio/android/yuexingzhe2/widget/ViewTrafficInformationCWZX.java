/*
 * Builds the traffic-news tab, which calls the parent's showTrafficInformationList and then
 * reports one usage event through FunctionDeviceForWebService with a fixed label and code.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;

/**
 * 车务资讯
 */
public class ViewTrafficInformationCWZX extends ViewTafficInformationTab {

	private FunctionDeviceForWebService device;

	public ViewTrafficInformationCWZX(Context context) {
		this(context, null);
	}

	public ViewTrafficInformationCWZX(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.showTrafficInformationList();
		device = new FunctionDeviceForWebService(context);
		device.getinfo("车务咨询", "83050410");
	}
}
