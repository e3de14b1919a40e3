/*
 * Province-wide expressway view: a ViewGaoSuLuKuang that starts loading its data with loadSoapData
 * when it is constructed.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ViewQuanShengGaoSu extends ViewGaoSuLuKuang {

	public ViewQuanShengGaoSu(Context context) {
		this(context, null);
	}

	public ViewQuanShengGaoSu(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.loadSoapData();
	}
}
