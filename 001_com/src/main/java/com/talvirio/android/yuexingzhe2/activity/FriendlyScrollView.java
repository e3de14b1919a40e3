/*
 * A horizontal scroll view whose three constructors only pass through to the base class, so it can
 * be built in code or inflated from XML. Its one change is the interception rule below.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class FriendlyScrollView extends HorizontalScrollView {

	public FriendlyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public FriendlyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FriendlyScrollView(Context context) {
		super(context);
	}
	// Never intercept, so touch events always reach the child views
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}
