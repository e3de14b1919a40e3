/*
 * Loads every row of the WashCarServiceStation table into ServiceStation objects. The database is
 * opened through DBManager on each call and closed again before the method returns.
 */
package com.talvirio.android.yuexingzhe2.freewashcar.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.database.DBManager;
import com.talvirio.android.yuexingzhe2.freewashcar.model.ServiceStation;

import java.util.ArrayList;
import java.util.List;

public class ServiceStationDao {
	private DBManager dbManager = null;
	private Context context = null;
	SQLiteDatabase db;

	public ServiceStationDao(Context context) {
		this.context = context;
	}

	/**
	 * Builds one ServiceStation per cursor row from the Area, Name and Address columns, in that
	 * order. An empty table gives an empty list. On any exception the stack trace is printed and
	 * the rows read so far are returned.
	 */
	public List<ServiceStation> getAllServiceStation() {

		List<ServiceStation> list = new ArrayList<ServiceStation>();
		this.dbManager = new DBManager(context);
		db = this.dbManager.openDatabase();
		String sql = "select * from WashCarServiceStation";
		Cursor c = null;
		try {
			c = db.rawQuery(sql, null);
			int count = c.getCount();
			if (count > 0) {
				c.moveToFirst();
				for (int i = 0; i < count; i++) {
					ServiceStation station = new ServiceStation(c.getString(c
							.getColumnIndex("Area")), c.getString(c
							.getColumnIndex("Name")), c.getString(c
							.getColumnIndex("Address")));
					list.add(station);
					c.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
			if (this.dbManager != null) {
				this.dbManager.closeDatabase();
			}
			if (db != null) {
				db.close();
			}
		}

		return list;
	}
}
