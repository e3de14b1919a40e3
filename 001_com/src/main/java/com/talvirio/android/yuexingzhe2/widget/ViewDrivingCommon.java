/*
 * Common-routes tab: a ViewRescueTab created with tag 2 that loads its data through loadDatabase1
 * during construction.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 常用路线
 */
public class ViewDrivingCommon extends ViewRescueTab{
	
	private static final int VIEWDRIVINGCOMMON_TAG = 2;
	
	public ViewDrivingCommon(Context context) {
        this(context, null);
    }
    
    public ViewDrivingCommon(Context context, AttributeSet attrs) {
    	super(context, VIEWDRIVINGCOMMON_TAG);//tag
        super.loadDatabase1();
    }
}
