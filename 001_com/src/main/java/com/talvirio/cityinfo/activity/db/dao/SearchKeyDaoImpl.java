/*
 * Binds the generic BaseDaoImpl to the SearchKey model; each new instance wraps a new MyDBHelper
 * built from the given Context.
 */
package com.talvirio.cityinfo.activity.db.dao;

import android.content.Context;

import com.talvirio.cityinfo.activity.db.BaseDaoImpl;
import com.talvirio.cityinfo.activity.db.MyDBHelper;
import com.talvirio.cityinfo.activity.db.model.SearchKey;

public class SearchKeyDaoImpl extends BaseDaoImpl<SearchKey>{

	public SearchKeyDaoImpl(Context context) {
		super(new MyDBHelper(context));
	}

}
