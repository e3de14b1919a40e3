/*
 * Binds the generic BaseDaoImpl to the SearchDestAddress model, and every construction creates a
 * separate MyDBHelper from the supplied Context.
 */
package com.talvirio.cityinfo.activity.db.dao;

import android.content.Context;

import com.talvirio.cityinfo.activity.db.BaseDaoImpl;
import com.talvirio.cityinfo.activity.db.MyDBHelper;
import com.talvirio.cityinfo.activity.db.model.SearchDestAddress;

public class SearchDestAddressDaoImpl extends BaseDaoImpl<SearchDestAddress>{

	public SearchDestAddressDaoImpl(Context context) {
		super(new MyDBHelper(context));
	}

}
