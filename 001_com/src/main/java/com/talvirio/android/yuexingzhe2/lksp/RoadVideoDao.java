/*
 * Reads a road's video points from the RoadVideo table in the database that DBManager opens, and
 * the constructor creates the table if it is missing. Both lookups go through query, which opens
 * the database, builds one RoadVideo per row in _id order with only startNodeId and url filled,
 * and closes it again.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.database.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 高速路段的视频点（表RoadVideo）；随应用发布的本地库中的数据
 */
public class RoadVideoDao {
	private static final String TABLE = "RoadVideo";
	private DBManager dbManager;

	/**
	 * Each construction opens and closes the database once, only to make sure the table exists.
	 */
	public RoadVideoDao(Context context) {
		dbManager = new DBManager(context);
		SQLiteDatabase db = dbManager.openDatabase();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, roadId INTEGER, startNodeId TEXT, url TEXT)");
		} finally {
			dbManager.closeDatabase();
		}
	}

	/** 某路段的视频点；没有时为空列表 */
	public List<RoadVideo> getListByRoadId(int roadId) {
		return query("roadId=?", String.valueOf(roadId));
	}

	/** 按视频点ID查找；没有时为null */
	public RoadVideo getModel(int id) {
		// The int id is bound as its decimal text; when rows share an id, the one with the lowest
		// _id is returned.
		List<RoadVideo> list = query("id=?", String.valueOf(id));
		return list.size() > 0 ? list.get(0) : null;
	}

	private List<RoadVideo> query(String where, String arg) {
		List<RoadVideo> list = new ArrayList<RoadVideo>();
		SQLiteDatabase db = dbManager.openDatabase();
		Cursor c = null;
		try {
			// Only the where text is concatenated, and it comes from the two methods above; the
			// value is always bound through the argument array.
			c = db.rawQuery("SELECT * FROM " + TABLE + " WHERE " + where + " ORDER BY _id", new String[] { arg });
			while (c.moveToNext()) {
				RoadVideo model = new RoadVideo();
				model.setStartNodeId(c.getString(c.getColumnIndex("startNodeId")));
				model.setURL(c.getString(c.getColumnIndex("url")));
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
