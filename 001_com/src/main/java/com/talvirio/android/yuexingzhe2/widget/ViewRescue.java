/*
 * A ViewRescueTab created with tag 1 that loads its data through loadDatabase right after
 * construction.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 求助
 */
public class ViewRescue extends ViewRescueTab{
	static final int VIEWRESCUES_TAG = 1;
    public ViewRescue(Context context) {
        this(context, null);
    }
    
    public ViewRescue(Context context, AttributeSet attrs) {
    	super(context, VIEWRESCUES_TAG);//tag
        super.loadDatabase();
    }
    
}
