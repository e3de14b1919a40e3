/*
 * Caches highway stake nodes per road in the SQLite table RoadNode2 through the one shared
 * instance that getInstance hands out. The constructor creates the table. addToDB replaces the
 * rows of every road named in a list inside one transaction, and getListByRoadId reads one road
 * back in insertion order. Both methods are synchronized on that instance, and each opens the
 * database from the helper and closes it before returning.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.database.DataBaseHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 高速路段桩点的本地缓存（表RoadNode2），按路段保存
 */
public class RoadNodeDao2 {
	private static final String TABLE = "RoadNode2";

	private static RoadNodeDao2 instance = null;
	private DataBaseHelper helper;

	private RoadNodeDao2(Context context) {
		// The application context keeps the long-lived singleton from holding on to the caller's
		// context.
		helper = new DataBaseHelper(context.getApplicationContext());
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, nodeId INTEGER, nodeCode INTEGER, nodeName TEXT,"
					+ " roadId INTEGER, directionFlag INTEGER, stakeNo TEXT, roadCode TEXT, type INTEGER)");
		} finally {
			db.close();
		}
	}

	public static synchronized RoadNodeDao2 getInstance(Context context) {
		if (instance == null) {
			instance = new RoadNodeDao2(context);
		}
		return instance;
	}

	/**
	 * 保存桩点：先删除这些桩点所属路段的旧数据（不论类型），再按顺序插入。全部成功时返回true。
	 */
	public synchronized boolean addToDB(List<RoadNode> nodes, int type) {
		// Null or empty input returns false before the database is opened.
		if (nodes == null || nodes.size() == 0) {
			return false;
		}
		SQLiteDatabase db = helper.getWritableDatabase();
		// Deletes and inserts share this transaction: unless setTransactionSuccessful runs,
		// endTransaction rolls all of them back, and each road keeps its old rows.
		db.beginTransaction();
		try {
			Set<Integer> roads = new HashSet<Integer>();
			for (RoadNode node : nodes) {
				// The set makes each road's delete run once. Deleting by roadId alone also removes
				// rows of other types; for example, nodes on roads 5, 5 and 7 give two deletes.
				if (roads.add(node.getRoadId())) {
					db.delete(TABLE, "roadId=?", new String[] { String.valueOf(node.getRoadId()) });
				}
			}
			for (RoadNode node : nodes) {
				ContentValues cv = new ContentValues();
				cv.put("nodeId", node.getNodeId());
				cv.put("nodeCode", node.getNodeCode());
				cv.put("nodeName", node.getNodeName());
				cv.put("roadId", node.getRoadId());
				cv.put("directionFlag", node.getDirectionFlag());
				cv.put("stakeNo", node.getStakeNo());
				cv.put("roadCode", node.getRoadCode());
				cv.put("type", type);
				// insert returns -1 on failure; returning here skips setTransactionSuccessful, so
				// the deletes above are undone too.
				if (db.insert(TABLE, null, cv) == -1) {
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/** 某路段的桩点，按保存顺序；没有时为空列表 */
	public synchronized List<RoadNode> getListByRoadId(int roadId) {
		List<RoadNode> list = new ArrayList<RoadNode>();
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = null;
		try {
			// _id is autoincrement, so ordering by it returns rows in the order addToDB inserted
			// them; the type column is not read back.
			c = db.rawQuery("SELECT * FROM " + TABLE + " WHERE roadId=? ORDER BY _id",
					new String[] { String.valueOf(roadId) });
			while (c.moveToNext()) {
				RoadNode node = new RoadNode();
				node.setNodeId(c.getInt(c.getColumnIndex("nodeId")));
				node.setNodeCode(c.getInt(c.getColumnIndex("nodeCode")));
				node.setNodeName(c.getString(c.getColumnIndex("nodeName")));
				node.setRoadId(c.getInt(c.getColumnIndex("roadId")));
				node.setDirectionFlag(c.getInt(c.getColumnIndex("directionFlag")));
				node.setStakeNo(c.getString(c.getColumnIndex("stakeNo")));
				node.setRoadCode(c.getString(c.getColumnIndex("roadCode")));
				list.add(node);
			}
		} finally {
			if (c != null) {
				c.close();
			}
			db.close();
		}
		return list;
	}
}
