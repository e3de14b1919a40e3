/*
 * openDatabase checks whether the database file exists before opening it. Only for a new file does
 * it read the whole raw script, split it into statements and run them in one transaction.
 * closeDatabase closes the handle opened last, and callers pair each open with a close.
 */
package com.talvirio.android.yuexingzhe2.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 随应用发布的本地数据库（交通信息、车务机构、洗车网点）。第一次打开时由 res/raw/database 中的SQL脚本建成。
 */
public class DBManager {
	public static final String DB_NAME = "database.db";
	private Context context;
	private SQLiteDatabase database;

	public DBManager(Context context) {
		this.context = context;
	}

	public SQLiteDatabase openDatabase() {
		File file = context.getDatabasePath(DB_NAME);
		// The check must come before openOrCreateDatabase, which creates the file and would make a
		// first run look like an existing database.
		boolean exists = file.exists();
		// Creates the databases directory if it is missing, since opening a file in a missing
		// directory fails.
		file.getParentFile().mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(file, null);
		if (!exists) {
			try {
				InputStream in = context.getResources().openRawResource(R.raw.database);
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				while ((n = in.read(b)) > 0) {
					buf.write(b, 0, n);
				}
				in.close();
				database.beginTransaction();
				// Statements are split at a semicolon followed by optional whitespace and a
				// newline, so "a; b" on one line stays one piece. Blank pieces after the last
				// statement are skipped.
				for (String sql : buf.toString("UTF-8").split(";\\s*\n")) {
					if (sql.trim().length() > 0) {
						database.execSQL(sql);
					}
				}
				database.setTransactionSuccessful();
				database.endTransaction();
			} catch (Exception e) {
				database.close();
				file.delete();
				throw new RuntimeException("本地数据库创建失败", e);
			}
		}
		return database;
	}

	public void closeDatabase() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
}
