/*
 * Reads rescue phone entries from the RescueInfo table of the bundled database. The constructor
 * makes sure the table exists. findList returns all rows and searchList returns the rows whose
 * name or tel contain a key, both in _id order, through one helper that opens, maps and closes.
 */
package com.talvirio.android.yuexingzhe2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.model.ModelRescueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 救援电话（表RescueInfo）；随应用发布的本地库中的数据
 */
public class RescueInfoDao {
	private static final String TABLE = "RescueInfo";
	private DBManager dbManager;

	public RescueInfoDao(Context context) {
		dbManager = new DBManager(context);
		SQLiteDatabase db = dbManager.openDatabase();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, name TEXT, tel TEXT)");
		} finally {
			dbManager.closeDatabase();
		}
	}

	public List<ModelRescueInfo> findList() {
		return query("SELECT * FROM " + TABLE + " ORDER BY _id", null);
	}

	/** 名称或电话中含有关键字的救援信息 */
	public List<ModelRescueInfo> searchList(String key) {
		String like = "%" + key + "%";
		// A key "110" becomes "%110%", so a partial number matches; % and _ in the key act as
		// wildcards, and a null key becomes "%null%".
		return query("SELECT * FROM " + TABLE + " WHERE name LIKE ? OR tel LIKE ? ORDER BY _id", new String[] { like, like });
	}

	private List<ModelRescueInfo> query(String sql, String[] args) {
		List<ModelRescueInfo> list = new ArrayList<ModelRescueInfo>();
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, args);
			while (c.moveToNext()) {
				// The constructor takes name, tel and then id, which is not the column order in
				// the table.
				list.add(new ModelRescueInfo(c.getString(c.getColumnIndex("name")), c.getString(c.getColumnIndex("tel")),
						c.getInt(c.getColumnIndex("id"))));
			}
		} finally {
			if (c != null) {
				c.close();
			}
			// Runs even when the query throws, so every call closes the handle it opened.
			dbManager.closeDatabase();
		}
		return list;
	}
}
