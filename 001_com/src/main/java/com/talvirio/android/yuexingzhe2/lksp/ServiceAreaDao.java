/*
 * Reads highway service areas from the ServiceArea table of the database that DBManager opens, and
 * the constructor creates the table if it is missing. Lookups by road and by id both go through
 * query. query builds one ServiceArea per row in _id order and closes the cursor and the database
 * in finally. The roadId column is used only for filtering and is not copied into the result.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.database.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 高速服务区（表ServiceArea）；随应用发布的本地库中的数据
 */
public class ServiceAreaDao {
	private static final String TABLE = "ServiceArea";
	private DBManager dbManager;

	public ServiceAreaDao(Context context) {
		dbManager = new DBManager(context);
		SQLiteDatabase db = dbManager.openDatabase();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, roadId INTEGER, startNodeId TEXT,"
					+ " name TEXT, detail TEXT, telphone TEXT, address TEXT)");
		} finally {
			dbManager.closeDatabase();
		}
	}

	/** 某路段的服务区；没有时为空列表 */
	public List<ServiceArea> getListByRoadId(int roadId) {
		return query("roadId=?", String.valueOf(roadId));
	}

	/** 按服务区ID查找；没有时为null */
	public ServiceArea getModel(String id) {
		// The id column is TEXT, so the string is bound unchanged; with duplicates the lowest _id
		// wins, and no match gives null.
		List<ServiceArea> list = query("id=?", id);
		return list.size() > 0 ? list.get(0) : null;
	}

	private List<ServiceArea> query(String where, String arg) {
		List<ServiceArea> list = new ArrayList<ServiceArea>();
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor c = null;
		try {
			// Only the where text is concatenated, and it comes from the two methods above; the
			// value is always bound through the argument array.
			c = db.rawQuery("SELECT * FROM " + TABLE + " WHERE " + where + " ORDER BY _id", new String[] { arg });
			while (c.moveToNext()) {
				ServiceArea model = new ServiceArea();
				model.setId(c.getString(c.getColumnIndex("id")));
				model.setStartNodeId(c.getString(c.getColumnIndex("startNodeId")));
				model.setName(c.getString(c.getColumnIndex("name")));
				model.setDetail(c.getString(c.getColumnIndex("detail")));
				model.setTelphone(c.getString(c.getColumnIndex("telphone")));
				model.setAddress(c.getString(c.getColumnIndex("address")));
				list.add(model);
			}
		} finally {
			if (c != null) {
				c.close();
			}
			// Closed through the manager, the same way query opened it.
			dbManager.closeDatabase();
		}
		return list;
	}
}
