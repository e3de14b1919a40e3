/*
 * Opens the app's own database at version 1. onCreate and onUpgrade are empty because each DAO
 * creates its own table when it is constructed, so raising DB_VERSION alone changes no schema.
 */
package com.talvirio.android.yuexingzhe2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用自己的本地库；各DAO在使用前自行建表（CREATE TABLE IF NOT EXISTS）。
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "yuexingzhe_local.db";
	private static final int DB_VERSION = 1;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
