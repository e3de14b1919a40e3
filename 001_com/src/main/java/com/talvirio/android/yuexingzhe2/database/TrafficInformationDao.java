/*
 * Reads and writes two SQLite tables of traffic information. Every call opens a new DBManager for
 * its own work. The two find methods run a query with a bound type argument and turn each cursor
 * row into a model object. They return an empty list when no row matches or an exception is
 * caught. Cursor, manager and database are closed in finally. The write method inserts a list of
 * messages in one transaction and stores the given version number in preferences only if no insert
 * step throws.
 */
package com.talvirio.android.yuexingzhe2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.model.ModelTrafficInformation;
import com.talvirio.android.yuexingzhe2.model.ModelTrafficInformationInstitutions;
import com.talvirio.android.yuexingzhe2.model.MyCarMessageInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import java.util.ArrayList;
import java.util.List;

public class TrafficInformationDao {
	
	/**
	 * Each method replaces this field with a new DBManager, and its finally block closes whichever
	 * instance the field holds at that moment.
	 */
	private DBManager dbManager = null;
	private Context mContext = null;
	
	private final String TRAFFIC_INFORMATION = "TrafficInformation";
	private final String TRAFFIC_INFORMATION_INSTITUTIONS = "TrafficInformationInstitutions";
	
	public TrafficInformationDao(Context context) {
		this.mContext = context;
	}
	
	public List<ModelTrafficInformation> findTrafficInformationList(String type) {
		List<ModelTrafficInformation> list = new ArrayList<ModelTrafficInformation>();
		dbManager = new DBManager(mContext);
		SQLiteDatabase db = dbManager.openDatabase();
//		通过传递的type来查询内容
		String sql = "select * from " + TRAFFIC_INFORMATION  + " where type=?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[]{type});
			// The count is read first so the loop calls moveToNext exactly size times, with no
			// after-last check.
			int size = cursor.getCount();
			if (size > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < size; i++) {
					ModelTrafficInformation information = new ModelTrafficInformation(
							cursor.getString(cursor.getColumnIndex("title")),
							cursor.getInt(cursor.getColumnIndex("type")) + "",
							cursor.getString(cursor.getColumnIndex("ziliao")),
							cursor.getString(cursor.getColumnIndex("chengxu")),
							cursor.getString(cursor.getColumnIndex("time"))
							);
					list.add(information);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dbManager != null) {
				dbManager.closeDatabase();
			}
			if (db != null) {
				db.close();
			}
		}
		// Partly filled if a row fails to map, because rows added before the exception stay in the
		// list.
		return list;
	}
	
	public List<ModelTrafficInformationInstitutions> findTrafficInformationInstitutionsList(String type) {
		List<ModelTrafficInformationInstitutions> list = new ArrayList<ModelTrafficInformationInstitutions>();
		dbManager = new DBManager(mContext);
		SQLiteDatabase db = dbManager.openDatabase();
//		通过传递的type来查询内容
		String sql = "select * from " + TRAFFIC_INFORMATION_INSTITUTIONS  + " where type=?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[]{type});
			int size = cursor.getCount();
			if (size > 0) {
				cursor.moveToFirst();
				for (int i = 0; i < size; i++) {
					ModelTrafficInformationInstitutions information = new ModelTrafficInformationInstitutions(
							cursor.getString(cursor.getColumnIndex("type")) ,
							cursor.getString(cursor.getColumnIndex("name")),
							cursor.getString(cursor.getColumnIndex("address")),
							cursor.getString(cursor.getColumnIndex("tel"))
							);
					list.add(information);
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (dbManager != null) {
				dbManager.closeDatabase();
			}
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
	
	/** 往交通信息表添加内容 */
	public void CarMessageWrite(List<MyCarMessageInfo> ListInfo,int servionNum) {
		SQLiteDatabase db = null;
		try {
			dbManager = new DBManager(mContext);
			db = dbManager.openDatabase();
			// Inserts stay pending until endTransaction. If the third of five items throws, none
			// of the five rows are kept.
			db.beginTransaction();

			for (MyCarMessageInfo inFo : ListInfo) {
				ContentValues values = new ContentValues();
				values.put("title", inFo.getTitlt());
				values.put("ziliao", inFo.getMessage()+"");
				values.put("type", inFo.getType());
				values.put("chengxu", "ff");
				values.put("time", "df");
				db.insert(TRAFFIC_INFORMATION, null, values);
			}
			// Reached only when the whole loop ran without an exception, which marks the
			// transaction to be committed.
			db.setTransactionSuccessful();
			
			// 把数据版本号存在Preference里面
			UtilPreference.saveInt(mContext, "car_servion", servionNum);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				// Commits if setTransactionSuccessful was called and rolls back otherwise, before
				// the connection is closed.
				db.endTransaction();
				db.close();
			}
			if (dbManager != null) {
				dbManager.closeDatabase();
			}
		}
	}

}
