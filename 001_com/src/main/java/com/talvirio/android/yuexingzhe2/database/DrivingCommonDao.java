/*
 * Reads driving-tip entries from the DrivingCommon table of the bundled database. The constructor
 * makes sure the table exists. findList returns all rows and searchList returns the rows whose
 * title or content contain a key, both in _id order. Both go through one query helper that opens
 * the database, maps title and content into ModelDrivingCommon objects, and closes it again.
 */
package com.talvirio.android.yuexingzhe2.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.model.ModelDrivingCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾驶常识（表DrivingCommon）；随应用发布的本地库中的数据
 */
public class DrivingCommonDao {
	private static final String TABLE = "DrivingCommon";
	private DBManager dbManager;

	public DrivingCommonDao(Context context) {
		dbManager = new DBManager(context);
		SQLiteDatabase db = dbManager.openDatabase();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, content TEXT)");
		} finally {
			dbManager.closeDatabase();
		}
	}

	public List<ModelDrivingCommon> findList() {
		return query("SELECT * FROM " + TABLE + " ORDER BY _id", null);
	}

	/** 标题或内容中含有关键字的条目 */
	public List<ModelDrivingCommon> searchList(String key) {
		// A key "abc" becomes "%abc%"; % and _ inside the key still act as LIKE wildcards, and a
		// null key becomes "%null%".
		String like = "%" + key + "%";
		return query("SELECT * FROM " + TABLE + " WHERE title LIKE ? OR content LIKE ? ORDER BY _id",
				new String[] { like, like });
	}

	private List<ModelDrivingCommon> query(String sql, String[] args) {
		List<ModelDrivingCommon> list = new ArrayList<ModelDrivingCommon>();
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor c = null;
		try {
			c = db.rawQuery(sql, args);
			while (c.moveToNext()) {
				ModelDrivingCommon m = new ModelDrivingCommon();
				m.title = c.getString(c.getColumnIndex("title"));
				m.content = c.getString(c.getColumnIndex("content"));
				list.add(m);
			}
		} finally {
			if (c != null) {
				c.close();
			}
			// Runs even when the query throws, so every call closes the handle it opened and no
			// connection stays open.
			dbManager.closeDatabase();
		}
		return list;
	}
}
