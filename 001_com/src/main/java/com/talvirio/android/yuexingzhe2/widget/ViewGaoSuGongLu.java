/*
 * Subclass that starts loading as soon as it is built, using a fixed JSON request; both
 * constructors reach loadData, because the one-argument form delegates with null attributes.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewGaoSuGongLu extends ViewGaoSuGongLuLuKuangShiPin{

	public ViewGaoSuGongLu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		super.loadData("{CLWID:18,termType:30}");
	}

	public ViewGaoSuGongLu(Context context) {
		this(context, null);
		initView();
	}

	private void initView() {
	}
}
