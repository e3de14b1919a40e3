/*
 * Reads and writes rows of two SQLite tables reached through DBManager. The two find methods
 * select every row whose type column equals the given string and map each row to a model object.
 * CarMessageWrite inserts a batch of MyCarMessageInfo records in one transaction and then saves a
 * version number in preferences. Each call builds a new DBManager into the shared dbManager field,
 * opens the database, and closes both the manager and the database before it returns. A failing
 * query is printed and yields only the rows collected so far.
 */
package com.talvirio.android.other.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.other.model.ModelTrafficInformation;
import com.talvirio.android.other.model.ModelTrafficInformationInstitutions;
import com.talvirio.android.yuexingzhe2.database.DBManager;
import com.talvirio.android.yuexingzhe2.model.MyCarMessageInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import java.util.ArrayList;
import java.util.List;

public class TrafficInformationDao  {
	
	/**
	 * Replaced by a new DBManager on every method call, so it only ever refers to the manager of
	 * the latest call.
	 */
	private DBManager dbManager = null;

	private Context mContext = null;
	
	public TrafficInformationDao(Context mContext){
		this.mContext = mContext;
	}
	/**
	 * 表名
	 */
	private final String TRAFFIC_INFORMATION = "TrafficInformation";
	
	/**
	 * 服务机构表名
	 */
	private final String TRAFFIC_INFORMATION_INSTITUTIONS = "TrafficInformationInstitutions";
	
	
	/**
	 * 根据车的type查询车常用问题的资料表
	 * @param carType
	 * @return
	 */
	public List<ModelTrafficInformation> findTrafficInformationList(String carType){
		// The caller gets an empty list, never null, when no row matches or the query throws.
		List<ModelTrafficInformation> resultList = new ArrayList<ModelTrafficInformation>();
		dbManager = new DBManager(mContext);
		final SQLiteDatabase db = dbManager.openDatabase();
		String sql = "select * from " + TRAFFIC_INFORMATION + " where type=?";
		Cursor cursor = null;
		try {
			// carType goes in as a bind argument, so it is matched as a value rather than spliced
			// into the SQL text.
			cursor = db.rawQuery(sql, new String[]{carType});
			final int cont = cursor.getCount();
			if (cont > 0) {
				// A fresh cursor sits before the first row, so it must be moved here; the loop
				// then reads exactly getCount rows, advancing once per row.
				cursor.moveToFirst();// 指向第一个元素
				for (int i = 0; i < cont; i++) {
					// The type column is read as an int and turned back into text by appending "",
					// e.g. 3 becomes "3". A column name missing from the table makes
					// getColumnIndex return -1, the read throws, and the catch below ends the
					// loop.
					ModelTrafficInformation obj = new ModelTrafficInformation(cursor.getString(cursor.getColumnIndex("title")),
							cursor.getInt(cursor.getColumnIndex("type"))+"", cursor.getString(cursor.getColumnIndex("ziliao")),
							cursor.getString(cursor.getColumnIndex("chengxu")), cursor.getString(cursor.getColumnIndex("time")));
					resultList.add(obj);
					cursor.moveToNext();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Cleanup sits after the try so the cursor, manager and database are released whether or
		// not the query threw.
		if (cursor != null) {
			cursor.close();
		}
		
		if (dbManager != null) {
			dbManager.closeDatabase();			
		}
		if (db != null) {
			db.close();
		}
		return resultList;
		
	}
	
	/**
	 * 根据特定type查询出相应的服务机构
	 * @param carType
	 * @return
	 */
	public List<ModelTrafficInformationInstitutions> findTrafficInformationInstitutionsList(String carType){
		List<ModelTrafficInformationInstitutions> resultList = new ArrayList<ModelTrafficInformationInstitutions>();
		dbManager = new DBManager(mContext);
		final SQLiteDatabase db = dbManager.openDatabase();
		String sql = "select * from " + TRAFFIC_INFORMATION_INSTITUTIONS + " where type=?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, new String[]{carType});
			final int cont = cursor.getCount();
			if (cont > 0) {
				cursor.moveToFirst();// 指向第一个元素
				for (int i = 0; i < cont; i++) {
					// Unlike the other query, type is read here directly as a string.
					ModelTrafficInformationInstitutions obj = new ModelTrafficInformationInstitutions(cursor.getString(cursor.getColumnIndex("type")),
							cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("address")),
							cursor.getString(cursor.getColumnIndex("tel")));
					resultList.add(obj);
					cursor.moveToNext();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (cursor != null) {
			cursor.close();
		}
		
		if (dbManager != null) {
			dbManager.closeDatabase();			
		}
		if (db != null) {
			db.close();
		}
		return resultList;
		
   }
	
	
	
	  /**
	   * 查询到数据之后,处理存取数据
	   */
	public void CarMessageWrite(List<MyCarMessageInfo> ListInfo, int servionNum) {
		SQLiteDatabase db = null;
		ContentValues values = null;
	       try {
			dbManager = new DBManager(mContext);
			db = dbManager.openDatabase();
	       // All inserts share one transaction; endTransaction in finally commits them only if
	       // setTransactionSuccessful was reached, otherwise it rolls all of them back.
	       db.beginTransaction();

			for (MyCarMessageInfo info : ListInfo) {
				values = new ContentValues();
				values.put("title", info.getTitlt());
				values.put("ziliao", info.getMessage() + "");
				values.put("type", info.getType());
				// chengxu and time are filled with fixed literal strings, not with values from
				// info.
				values.put("chengxu", "ff");
				values.put("time", "df");
				db.insert("TrafficInformation", null, values);
			}
			db.setTransactionSuccessful();
			// Reached only if nothing in the loop threw, so the stored number moves forward only
			// together with a committed batch.
			UtilPreference.saveInt(mContext, "car_servion", servionNum);
		      
		} catch (Exception ex) {
			ex.printStackTrace();

		} finally {
			// db stays null if creating the manager or opening the database threw, and then there
			// is no transaction to end.
			if (db != null) {
				db.endTransaction();
				db.close();
				
			}
			if (dbManager != null) {
			dbManager.closeDatabase();
			}
		}
	}
}
