/*
 * Stores authorization records in the AppData table of the app's own local database. The
 * constructor creates the table if it is missing, and update writes one record per phone number
 * and app id as an upsert; each call opens and closes its own connection.
 */
package com.talvirio.android.yuexingzhe2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.model.ModelAppData;

/**
 * 应用授权信息（表AppData），每个手机号和应用一行
 */
public class DAOAppData {
	private static final String TABLE = "AppData";
	private DataBaseHelper helper;

	public DAOAppData(Context context) {
		helper = new DataBaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, appTel TEXT, appId INTEGER, appProvider INTEGER,"
					+ " appActiveDate TEXT, appExpireDate TEXT, fourSTel TEXT)");
		} finally {
			// Closing here releases the connection right after the table check, and every later
			// call opens a new one.
			db.close();
		}
	}

	/** 写入该手机号、该应用的授权信息；已有时覆盖 */
	public synchronized void update(ModelAppData data) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put("appTel", data.getAppTel());
			cv.put("appId", data.getAppId());
			cv.put("appProvider", data.getAppProvider());
			cv.put("appActiveDate", data.getAppActiveDate());
			cv.put("appExpireDate", data.getAppExpireDate());
			cv.put("fourSTel", data.getFourSTel());
			String[] args = new String[] { String.valueOf(data.getAppTel()), String.valueOf(data.getAppId()) };
			// The update runs first, and a new row is inserted only when it matched no row, so
			// repeated calls with the same appTel and appId keep a single row. The table has no
			// unique key, so this order of steps is what keeps the record at one row.
			if (db.update(TABLE, cv, "appTel=? AND appId=?", args) == 0) {
				db.insert(TABLE, null, cv);
			}
		} finally {
			db.close();
		}
	}
}
