/*
 * Subclass of ViewGuangZhouLuKuangShiPin that adds one step: calling loadServiceAreaData right
 * after the parent constructor returns.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewFuWuQu extends ViewGuangZhouLuKuangShiPin {

	public ViewFuWuQu(Context context) {
		this(context, null);
	}
	
	public ViewFuWuQu(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.loadServiceAreaData();
	}
	

}
