/*
 * Sets up the institutions tab by calling the parent's loadTrafficInformationInstitutionsList as
 * soon as the view is constructed, from either constructor.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 办理机构
 */
public class ViewTrafficInformationBLJG extends ViewTafficInformationTab {

	public ViewTrafficInformationBLJG(Context context) {
		this(context, null);
	}

	public ViewTrafficInformationBLJG(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loadTrafficInformationInstitutionsList();
	}

}
