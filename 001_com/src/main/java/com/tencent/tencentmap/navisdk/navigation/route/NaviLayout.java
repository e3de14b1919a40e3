/*
 * LinearLayout whose own onTouchEvent consumes every touch that reaches it, so such touches are
 * not passed on to its parent.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NaviLayout extends LinearLayout {

	public NaviLayout(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}

}
