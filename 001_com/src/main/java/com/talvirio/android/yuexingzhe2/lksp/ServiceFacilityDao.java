/*
 * Reads the facilities of one service area from the ServiceFacility table of the database that
 * DBManager opens, and the constructor creates the table if it is missing. getListById filters on
 * serviceAreaId as text, builds one ServiceFacility per row in _id order, and closes the cursor
 * and the database in finally even if the read throws.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.database.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务区设施（表ServiceFacility），按服务区ID查；随应用发布的本地库中的数据
 */
public class ServiceFacilityDao {
	private static final String TABLE = "ServiceFacility";
	private DBManager dbManager;

	public ServiceFacilityDao(Context context) {
		dbManager = new DBManager(context);
		SQLiteDatabase db = dbManager.openDatabase();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, serviceAreaId TEXT, servicePic TEXT,"
					+ " serviceInfo TEXT, mobileInfo TEXT)");
		} finally {
			dbManager.closeDatabase();
		}
	}

	/** 某服务区的设施；没有时为空列表 */
	public List<ServiceFacility> getListById(String serviceAreaId) {
		List<ServiceFacility> list = new ArrayList<ServiceFacility>();
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor c = null;
		try {
			// serviceAreaId is bound rather than concatenated, so any string, quotes included, is
			// matched literally.
			c = db.rawQuery("SELECT * FROM " + TABLE + " WHERE serviceAreaId=? ORDER BY _id",
					new String[] { serviceAreaId });
			while (c.moveToNext()) {
				ServiceFacility model = new ServiceFacility();
				model.setServicePic(c.getString(c.getColumnIndex("servicePic")));
				model.setServiceInfo(c.getString(c.getColumnIndex("serviceInfo")));
				model.setMobileInfo(c.getString(c.getColumnIndex("mobileInfo")));
				list.add(model);
			}
		} finally {
			if (c != null) {
				c.close();
			}
			dbManager.closeDatabase();
		}
		return list;
	}
}
