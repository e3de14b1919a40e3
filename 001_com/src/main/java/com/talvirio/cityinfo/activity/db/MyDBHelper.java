/*
 * Opens the cityinfo database. The first time the file is created, it builds one table for each
 * class in TABLES from that class's @Table and @Column annotations.
 */
package com.talvirio.cityinfo.activity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talvirio.cityinfo.activity.db.model.LkdyInfo;
import com.talvirio.cityinfo.activity.db.model.SearchDestAddress;
import com.talvirio.cityinfo.activity.db.model.SearchKey;

import java.lang.reflect.Field;

/**
 * 路况订阅和目的地搜索记录的数据库，表由实体类的注解建出。
 */
public class MyDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "cityinfo.db";
	private static final int DB_VERSION = 1;
	private static final Class<?>[] TABLES = { LkdyInfo.class, SearchDestAddress.class, SearchKey.class };

	public MyDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each entity becomes one CREATE TABLE statement. For example, SearchKey gives the columns
		// "_id Integer PRIMARY KEY AUTOINCREMENT" and "keyWord TEXT". Column order follows
		// getDeclaredFields, and fields without @Column are left out.
		for (Class<?> clazz : TABLES) {
			StringBuilder sql = new StringBuilder("CREATE TABLE ")
					.append(clazz.getAnnotation(Table.class).name()).append(" (");
			// first keeps the separating comma off the first column.
			boolean first = true;
			for (Field field : clazz.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column == null) {
					continue;
				}
				sql.append(first ? "" : ", ").append(column.name()).append(' ').append(column.type());
				if (field.isAnnotationPresent(Id.class)) {
					sql.append(" PRIMARY KEY AUTOINCREMENT");
				}
				first = false;
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
