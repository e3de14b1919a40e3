/*
 * Extends the base choice-list adapter with a stored context and adds no behavior of its own.
 */
package com.talvirio.android.yuexingzhe2.examination.adapter;

import android.content.Context;

/**
 * 检车选择框（ExaminedAlertDialog）的适配器。
 */
public class ExaminedAlterAdapter extends MyAlterAdapter {
	private Context mContext;

	public ExaminedAlterAdapter(Context context) {
		this.mContext = context;
	}
}
