/*
 * Stores toll roads and toll stations in two SQLite tables of text columns, reached through one
 * process-wide instance. Building the instance creates both tables. Callers then bulk-insert
 * lists, read every row back as model objects, or wipe a table. Each method opens a handle from
 * the helper into the shared db field, does its work and closes that handle in its finally block.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.database.DataBaseHelper;
import com.talvirio.android.yuexingzhe2.model.TollRoad;
import com.talvirio.android.yuexingzhe2.model.TollStation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GaoSuShouFeiDao {
	private Context context = null;
	private DataBaseHelper helper;
	/**
	 * Holds whichever handle the current method opened; each method reassigns it and closes it on
	 * the way out, so it is not reused across calls.
	 */
	private SQLiteDatabase db;

	/**
	 * The CREATE statements spell these column names out as literals, so renaming a constant means
	 * changing the SQL too, or inserts and lookups will miss the column.
	 */
	public static final String T_TOLLROAD_NAME = "TollRoad";
	private static final String TOLLROAD_NODEID = "TollRoadId";
	private static final String TOLLROAD_ROADNO = "roadno";
	private static final String TOLLROAD_AREANO = "areano";
	private static final String TOLLROAD_ROADNAME = "roadname";
	private static final String TOLLROAD_ROADCODE = "roadcode";

	public static final String T_TOLLSTATION_NAME = "TollStation";

	private static final String TOLLSTATION_TOLLSTATIONID = "TollStationId";
	private static final String TOLLSTATION_AREANO = "AreaNo";
	private static final String TOLLSTATION_ROADNO = "RoadNo";
	private static final String TOLLSTATION_STATIONNO = "StationNo";
	private static final String TOLLSTATION_STATIONCODE = "StationCode";
	private static final String TOLLSTATION_NAME = "Name";

	private static GaoSuShouFeiDao instance = null;

	/**
	 * Tables are created here, so any instance returned by getInstance already has both tables in
	 * place.
	 */
	private GaoSuShouFeiDao(Context context) {
		this.context = context;
		helper = new DataBaseHelper(this.context);
		createrTable();

	}

	/**
	 * Lazily builds the single instance; only the first caller's context is kept, and contexts
	 * passed on later calls are ignored.
	 */
	public synchronized static GaoSuShouFeiDao getInstance(Context context) {
		if (instance == null) {
			synchronized (GaoSuShouFeiDao.class) {
				if (instance == null) {
					instance = new GaoSuShouFeiDao(context);
				}
			}
		}
		return instance;
	}

	/**
	 * The if-not-exists clauses make repeated calls harmless; _id is an autoincrement key and
	 * every other column is TEXT. Failures are only printed, and the handle is closed either way.
	 */
	public synchronized void createrTable() {
		try {
			db = helper.getWritableDatabase();
			db.execSQL("CREATE TABLE if not exists "
					+ T_TOLLROAD_NAME
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + "TollRoadId"
					+ " TEXT, " + "roadno" + " TEXT, " + "areano" + " TEXT,"
					+ "roadname" + " TEXT, " + "roadcode" + " TEXT);");

			db.execSQL("CREATE TABLE if not exists "
					+ T_TOLLSTATION_NAME
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "TollStationId" + " TEXT, " + "AreaNo" + " TEXT,"
					+ "RoadNo" + " TEXT, " + "StationNo" + " TEXT,"
					+ "StationCode" + " TEXT," + "Name" + " TEXT);");
		} catch (Exception e) {

			e.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Reads every row of the road table, looking columns up by name, so column order in the table
	 * does not matter.
	 */
	public synchronized List<TollRoad> queryTollRoad(TollRoad tollRoad) {
		List<TollRoad> roadList = null;
		String sSql = "select * from " + T_TOLLROAD_NAME;
		Cursor cursor = null;

		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(sSql, null);
			// An empty table yields null rather than an empty list; the finally block still closes
			// the cursor and the database.
			if (cursor == null || !cursor.moveToFirst()) {
				return null;
			}
			roadList = new ArrayList<TollRoad>();

			do {
				TollRoad mTollRoad = new TollRoad();
				int tollRoadIdIndex = cursor.getColumnIndex(TOLLROAD_NODEID);
				mTollRoad.setTollRoadId(cursor.getString(tollRoadIdIndex));
				int roadnoIndex = cursor.getColumnIndex(TOLLROAD_ROADNO);
				mTollRoad.setRoadno(cursor.getString(roadnoIndex));
				int areanoIndex = cursor.getColumnIndex(TOLLROAD_AREANO);
				mTollRoad.setAreano(cursor.getString(areanoIndex));
				int nameIndex = cursor.getColumnIndex(TOLLROAD_ROADNAME);
				mTollRoad.setRoadname(cursor.getString(nameIndex));
				int roadcodeIndex = cursor.getColumnIndex(TOLLROAD_ROADCODE);
				mTollRoad.setRoadcode(cursor.getString(roadcodeIndex));
				roadList.add(mTollRoad);
			} while (cursor.moveToNext());

		} catch (Exception e) {
			// An error while reading leaves roadList holding the rows mapped so far, and that
			// partial list is returned.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (db != null) {
				db.close();
			}
		}
		return roadList;
	}

	/**
	 * Inserts one row per list element, each as its own insert with no enclosing transaction; a
	 * null list inserts nothing.
	 */
	public synchronized void insertRoadNode(List<TollRoad> roadList) {
		db = helper.getWritableDatabase();
		if (roadList != null) {
			try {
				Iterator<TollRoad> iter = roadList.iterator();
				while (iter.hasNext()) {
					TollRoad road = iter.next();
					ContentValues values = new ContentValues();
					// Null fields are stored as empty strings, so rows written here never hold SQL
					// NULL; for example, a road with no roadcode is saved with roadcode ''.
					values.put(TOLLROAD_NODEID,
							road.getTollRoadId() == null ? "" : road
									.getTollRoadId());
					values.put(TOLLROAD_ROADNO, road.getRoadno() == null ? ""
							: road.getRoadno());
					values.put(TOLLROAD_AREANO, road.getAreano() == null ? ""
							: road.getAreano());
					values.put(TOLLROAD_ROADNAME,
							road.getRoadname() == null ? "" : road
									.getRoadname());
					values.put(TOLLROAD_ROADCODE,
							road.getRoadcode() == null ? "" : road
									.getRoadcode());
					// SQLiteDatabase.insert returns -1 on most failures instead of throwing, so a
					// rejected row does not end the loop.
					db.insert(T_TOLLROAD_NAME, null, values);

				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close();
			}
		}
	}

	/**
	 * Same pattern as insertRoadNode for the six station columns: one insert per element, with
	 * nulls written as empty strings.
	 */
	public synchronized void insertTollstation(List<TollStation> staList) {

		db = helper.getWritableDatabase();
		if (staList != null) {
			try {
				Iterator<TollStation> iter = staList.iterator();
				while (iter.hasNext()) {
					TollStation sta = iter.next();
					ContentValues values = new ContentValues();
					values.put(
							TOLLSTATION_TOLLSTATIONID,
							sta.getTollStationId() == null ? "" : sta
									.getTollStationId());
					values.put(TOLLSTATION_AREANO,
							sta.getAreaNo() == null ? "" : sta.getAreaNo());
					values.put(TOLLSTATION_ROADNO,
							sta.getRoadNo() == null ? "" : sta.getRoadNo());
					values.put(TOLLSTATION_STATIONNO,
							sta.getStationNo() == null ? "" : sta
									.getStationNo());
					values.put(TOLLSTATION_STATIONCODE,
							sta.getStationCode() == null ? "" : sta
									.getStationCode());
					values.put(TOLLSTATION_NAME,
							sta.getName() == null ? "" : sta.getName());

					db.insert(T_TOLLSTATION_NAME, null, values);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				close();
			}
		}

	}

	/**
	 * Mirrors queryTollRoad for the station table: all rows, null when the table is empty, and a
	 * partial list if reading fails midway.
	 */
	public synchronized List<TollStation> queryTollStation(TollStation tollStation) {
		List<TollStation> stationList = null;
		String sSql = "select * from " + T_TOLLSTATION_NAME;
		Cursor cursor = null;

		try {
			db = helper.getReadableDatabase();
			cursor = db.rawQuery(sSql, null);
			if (cursor == null || !cursor.moveToFirst()) {
				return null;
			}
			stationList = new ArrayList<TollStation>();

			do {
				TollStation mTollStation = new TollStation();
				int tollStationIdIndex = cursor
						.getColumnIndex(TOLLSTATION_TOLLSTATIONID);
				mTollStation.setTollStationId(cursor
						.getString(tollStationIdIndex));
				int areanoIndex = cursor.getColumnIndex(TOLLSTATION_AREANO);
				mTollStation.setAreaNo(cursor.getString(areanoIndex));
				int roadnoIndex = cursor.getColumnIndex(TOLLSTATION_ROADNO);
				mTollStation.setRoadNo(cursor.getString(roadnoIndex));
				int stationNoIndex = cursor
						.getColumnIndex(TOLLSTATION_STATIONNO);
				mTollStation.setStationNo(cursor.getString(stationNoIndex));
				int stationCodeIndex = cursor
						.getColumnIndex(TOLLSTATION_STATIONCODE);
				mTollStation.setStationCode(cursor.getString(stationCodeIndex));

				int nameIndex = cursor.getColumnIndex(TOLLSTATION_NAME);
				mTollStation.setName(cursor.getString(nameIndex));

				stationList.add(mTollStation);
			} while (cursor.moveToNext());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			if (db != null) {
				db.close();
			}
		}
		return stationList;
	}

	/**
	 * Closes the handle most recently stored in db, if any; the other methods call it from their
	 * finally blocks.
	 */
	public void close() {
		if (db != null) {
			db.close();
		}
	}

	/**
	 * Deletes every row of the road table only; station rows stay and need deleteTollStation. A
	 * null where clause means all rows.
	 */
	public synchronized void deleteAll() {
		db = helper.getWritableDatabase();
		try {
			db.delete(T_TOLLROAD_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Removes every station row and leaves the road table intact; the handle is closed even if the
	 * delete fails.
	 */
	public synchronized void deleteTollStation() {

		db = helper.getWritableDatabase();

		try {
			db.delete(T_TOLLSTATION_NAME, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			close();
		}
	}

}
