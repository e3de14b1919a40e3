/*
 * Binds the generic BaseDaoImpl to the LkdyInfo model; each instance builds its own new MyDBHelper
 * from the Context it is given.
 */
package com.talvirio.cityinfo.activity.db.dao;

import android.content.Context;

import com.talvirio.cityinfo.activity.db.BaseDaoImpl;
import com.talvirio.cityinfo.activity.db.MyDBHelper;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;

public class LkdyInfoDaoImpl extends BaseDaoImpl<LkdyInfo>{

	public LkdyInfoDaoImpl(Context context) {
		super(new MyDBHelper(context));
	}
}
