/*
 * Stores and reads rows of one SQLite table, "shangquan", through a DataBaseHelper. The
 * constructor creates the table. addToDB bulk-inserts model objects in one transaction. The query
 * methods return distinct city names, distinct area names, or name/coordinate/id rows filtered by
 * area or city, and two methods remove rows. Each data method opens the database itself and closes
 * the cursor or database and the helper in its finally block, so callers need no set-up or
 * teardown order. The db and cursor handles are instance fields shared across methods, which is
 * why every data method except createTable is synchronized.
 */
package com.talvirio.cityinfo.simpleimage.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.talvirio.android.yuexingzhe2.database.DataBaseHelper;
import com.talvirio.cityinfo.simpleimage.model.ModelAllShangQuan;
import com.talvirio.cityinfo.simpleimage.model.ModelShangQuanInfo;

import java.util.ArrayList;
import java.util.List;

public class SimpleAllShangQuanDAO {
	/**
	 * Reassigned on every call, so it holds the handle of whichever method ran last; that method
	 * closes it before returning.
	 */
	private SQLiteDatabase db;
	private DataBaseHelper dbManager = null;
	private Context context = null;
	private Cursor cursor;
	/**
	 * Column-name constants; each maps to the quoted column exactly as written, e.g. ROAD_ID is
	 * areaName and RO_STATUS is cityName, so go by the string when writing SQL against them.
	 */
	public static final String SPEED_ROAD_TABLE_NAME = "shangquan";
	public static final String ID = "_id";
	public static final String HASSA = "areaCode";
	public static final String RO_STATUS = "cityName";
	public static final String ROAD_ID = "areaName";
	public static final String ROAD_CODE = "id";
	public static final String ROAD_NAME = "cityCode";
	public static final String EVENT_TYPE = "name";
	public static final String ROAD_DESC = "latitude";
	public static final String ROAD_PIC = "longitude";

	/**
	 * Creating the DAO already touches the database, because createTable opens and closes a
	 * writable connection.
	 */
	public SimpleAllShangQuanDAO(Context context) {
		dbManager = new DataBaseHelper(context);
		createTable();
	}

	/**
	 * IF NOT EXISTS makes repeated construction harmless; any SQL error is printed and swallowed,
	 * and the connection is closed either way.
	 */
	public void createTable() {
		StringBuilder sqlStr = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		sqlStr.append(SPEED_ROAD_TABLE_NAME
				+ " (_id INTEGER PRIMARY KEY, areaCode INTEGER,areaName INTEGER,"
				+ "id varchar(200),cityCode varchar(200),cityName INTEGER,name varchar(200),"
				+ "longitude varchar(200),latitude varchar(200), INTEGER)");
		db = dbManager.getWritableDatabase();
		try {
			db.execSQL(sqlStr.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.close();
	}

	/**
	 * Returns one model per distinct (name, latitude, longitude, id) row whose areaName equals the
	 * argument, filling name and both coordinates. An unmatched area or a query error yields an
	 * empty list, and an error mid-loop keeps the rows already read.
	 */
	public synchronized List<ModelShangQuanInfo> getShangQuanList(
			String areaName) {
		List<ModelShangQuanInfo> list = new ArrayList<ModelShangQuanInfo>();
		try {
			try {
				db = dbManager.getReadableDatabase();
				String sql = "select distinct name,latitude,longitude ,id from shangquan where areaName=?";
				// String.valueOf turns a null areaName into the text "null", so a null argument
				// matches only rows stored with that literal.
				cursor = db.rawQuery(sql, new String[] { String.valueOf(areaName) });
				int cursorCount = cursor.getCount();
				// Walks the cursor by its count from moveToFirst rather than testing moveToNext's
				// result; either way each row is visited once.
				if (cursorCount > 0) {
					cursor.moveToFirst();
					for (int i = 0; i < cursorCount; i++) {
						ModelShangQuanInfo model = new ModelShangQuanInfo();
						model.setName(cursor.getString(cursor.
								getColumnIndex(SimpleAllShangQuanDAO.EVENT_TYPE)));
						model.setLatitude(cursor.getString(cursor.getColumnIndex(SimpleAllShangQuanDAO.ROAD_DESC)));
						model.setLongitude(cursor.getString(cursor.getColumnIndex(SimpleAllShangQuanDAO.ROAD_PIC)));
						list.add(model);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("ABC", e.toString());
			}
		} finally {
			// Closes everything opened by this call; the next call reopens through dbManager, so
			// closing the helper here does not stop later queries.
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (dbManager != null)
				dbManager.close();
		}
		return list;
	}

	/**
	 * Same area filter as getShangQuanList but selects only name and id, so distinct applies to
	 * that pair, and the models carry name and id without coordinates.
	 */
	public synchronized List<ModelShangQuanInfo> getShangQuanList1(
			String areaName) {
		List<ModelShangQuanInfo> list = new ArrayList<ModelShangQuanInfo>();
		try {
			try {
				db = dbManager.getReadableDatabase();
				String sql = "select distinct name , id from shangquan where areaName=?";
				cursor = db.rawQuery(sql, new String[] { String.valueOf(areaName) });
				int cursorCount = cursor.getCount();
				if (cursorCount > 0) {
					cursor.moveToFirst();
					for (int i = 0; i < cursorCount; i++) {
						ModelShangQuanInfo model = new ModelShangQuanInfo();
						model.setName(cursor.getString(cursor.getColumnIndex(SimpleAllShangQuanDAO.EVENT_TYPE)));
						model.setId(cursor.getString(cursor.getColumnIndex(SimpleAllShangQuanDAO.ROAD_CODE)));
						list.add(model);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("ABC", e.toString());
			}
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (dbManager != null)
				dbManager.close();
		}
		return list;
	}

	/**
	 * Lists each distinct cityName in the table in SQLite's result order; the list is empty when
	 * there are no rows or the query fails.
	 */
	public synchronized List<String> getShiList() {
		List<String> list = new ArrayList<String>();
		try {
			try {
				db = dbManager.getReadableDatabase();
				String sql = "select distinct cityName from shangquan";
				cursor = db.rawQuery(sql, null);
				int cursorCount = cursor.getCount();
				if (cursorCount > 0) {
					cursor.moveToFirst();
					for (int i = 0; i < cursorCount; i++) {
						String sql1 = cursor.getString(cursor.getColumnIndex(SimpleAllShangQuanDAO.RO_STATUS));
						list.add(sql1);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (dbManager != null)
				dbManager.close();
		}
		return list;
	}

	/**
	 * Lists the distinct areaName values whose cityName equals the argument; a null argument is
	 * bound as the text "null".
	 */
	public synchronized List<String> getAreaListByCityName(String regionId) {
		List<String> list = new ArrayList<String>();
		try {
			try {
				db = dbManager.getReadableDatabase();
				String sql = "select distinct areaName from shangquan where cityName=?";
				cursor = db.rawQuery(sql, new String[] { String.valueOf(regionId) });
				int cursorCount = cursor.getCount();
				if (cursorCount > 0) {
					cursor.moveToFirst();
					for (int i = 0; i < cursorCount; i++) {
						String sql1 = cursor.getString(cursor.getColumnIndex(SimpleAllShangQuanDAO.ROAD_ID));
						list.add(sql1);
						cursor.moveToNext();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (dbManager != null)
				dbManager.close();
		}
		return list;
	}

	/**
	 * Empties the table with DELETE but keeps its schema, so later inserts need no new createTable
	 * call.
	 */
	public synchronized void DropTable() {
		try {
			db = dbManager.getWritableDatabase();
			String sql = "DELETE from shangquan where 1=1";
			db.execSQL(sql);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (db != null)
				db.close();
			if (dbManager != null)
				dbManager.close();
		}
	}

	/**
	 * Passes the clause and its arguments straight to SQLiteDatabase.delete; a null where removes
	 * every row.
	 */
	public synchronized void delete(String where, String whereArgs[]) {
		try {
			db = dbManager.getWritableDatabase();
			db.delete(SPEED_ROAD_TABLE_NAME, where, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
			if (dbManager != null)
				dbManager.close();
		}
	}

	/**
	 * Inserts each bean inside one transaction and bases the result on the last insert only, so an
	 * empty list returns false. An SQLException skips setTransactionSuccessful, so endTransaction
	 * rolls back every row of this call and false is returned; other exceptions still run the
	 * finally block and then propagate.
	 */
	public synchronized boolean addToDB(List<ModelAllShangQuan> beanList) {
		long rs = 0;
		try {
			try {
				db = dbManager.getWritableDatabase();
				db.beginTransaction();
				for (ModelAllShangQuan bean : beanList) {
					ContentValues cv = new ContentValues();
					// The bean id goes into the id column; _id is left for SQLite to assign as the
					// INTEGER PRIMARY KEY.
					cv.put(ROAD_CODE, bean.getId());
					cv.put(HASSA, bean.getAreaCode());
					cv.put(ROAD_ID, bean.getAreaName());
					cv.put(ROAD_NAME, bean.getCityCode());
					cv.put(RO_STATUS, bean.getCityName());
					cv.put(EVENT_TYPE, bean.getName());
					cv.put(ROAD_PIC, bean.getLongitude());
					cv.put(ROAD_DESC, bean.getLatitude());

					rs = db.insert(SPEED_ROAD_TABLE_NAME, null, cv);
				}
				db.setTransactionSuccessful();
			} catch (SQLException ex) {
				rs = 0;
				ex.printStackTrace();
			}
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; otherwise every
			// insert of this call is undone.
			db.endTransaction();
			if (db != null)
				db.close();
			if (dbManager != null)
				dbManager.close();
		}
		return rs > 0 ? true : false;
	}

	/**
	 * Like getAreaListByCityName without the city filter: each distinct areaName across all
	 * cities.
	 */
	public synchronized List<String> getshiAreaList() {
		List<String> list = new ArrayList<String>();
		try {
			try {
				db = dbManager.getReadableDatabase();
				String sql = "select distinct areaName from shangquan";
				cursor = db.rawQuery(sql, null);
				int cursorCount = cursor.getCount();
				if (cursorCount > 0) {
					cursor.moveToFirst();
					for (int i = 0; i < cursorCount; i++) {
						String sql1 = cursor.getString(cursor.getColumnIndex(SimpleAllShangQuanDAO.ROAD_ID));
						list.add(sql1);
						cursor.moveToNext();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
			if (dbManager != null)
				dbManager.close();
		}
		return list;
	}
}
