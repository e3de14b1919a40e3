/*
 * An AlertDialog subclass whose protected constructor just forwards the Context and adds nothing
 * else.
 */
package com.talvirio.cityinfo.activity.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 城市选择
 */
public class CitySelecteDialog extends AlertDialog {

	protected CitySelecteDialog(Context context) {
		super(context);
	}

}
