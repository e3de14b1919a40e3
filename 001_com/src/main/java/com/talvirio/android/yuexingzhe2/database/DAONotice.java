/*
 * Keeps received notices per owner phone number in the Notice table of the app's own local
 * database, with isNew holding the read state. Saves insert-or-ignore against the UNIQUE(noticeId,
 * mobile) key, and the list queries go through one helper that maps rows to ModelNotice, newest
 * first. Counting uses raw SQL, while state changes and deletes work by notice id. Each public
 * method is synchronized and opens and closes its own connection, so calls on one instance run one
 * at a time.
 */
package com.talvirio.android.yuexingzhe2.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvirio.android.yuexingzhe2.model.ModelNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地消息（表Notice）：按车主手机号保存收到的通知，isNew为0表示未读、1表示已读。
 * 同一手机号下同一消息编号只保存一次，再次保存不会改变已读状态。
 */
public class DAONotice {
	private static final String TABLE = "Notice";
	private DataBaseHelper helper;

	public DAONotice(Context context) {
		helper = new DataBaseHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
					+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT, noticeId INTEGER, mobile TEXT, time TEXT, topic TEXT,"
					+ " content TEXT, type TEXT, num TEXT, isNew INTEGER, UNIQUE (noticeId, mobile))");
		} finally {
			db.close();
		}
	}

	/** 保存一条消息（已有的同号消息保持不变） */
	public synchronized void saveNotice(ModelNotice notice) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			db.insertWithOnConflict(TABLE, null, values(notice), SQLiteDatabase.CONFLICT_IGNORE);
		} finally {
			db.close();
		}
	}

	/** 保存多条消息 */
	public synchronized void saveNoticeList(ModelNotice[] notices) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// One transaction covers the whole batch, so the inserts commit together instead of
			// writing each row on its own. A duplicate is only skipped and does not abort the
			// rest.
			db.beginTransaction();
			for (ModelNotice notice : notices) {
				db.insertWithOnConflict(TABLE, null, values(notice), SQLiteDatabase.CONFLICT_IGNORE);
			}
			db.setTransactionSuccessful();
			db.endTransaction();
		} finally {
			db.close();
		}
	}

	/** 该手机号的全部消息，新的在前 */
	public synchronized List<ModelNotice> getAllNotice(String mobile) {
		// A null phone is looked up as the empty string, the same value that values() stores for a
		// null mobile, so notices saved without a phone are still found.
		return query("mobile=?", new String[] { mobile == null ? "" : mobile });
	}

	/** 该手机号某一状态（0未读，1已读）的消息，新的在前 */
	public synchronized List<ModelNotice> getStateAllNotice(String mobile, int state) {
		return query("mobile=? and isNew=?", new String[] { mobile == null ? "" : mobile, String.valueOf(state) });
	}

	/** 该手机号的未读消息条数 */
	public synchronized int getNoticeNums(String mobile) {
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select count(*) from " + TABLE + " where mobile=? and isNew=0",
				new String[] { mobile == null ? "" : mobile });
		try {
			// count(*) always yields one row; the fallback to 0 only covers a cursor with no first
			// row.
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
			db.close();
		}
	}

	/** 改变消息的已读状态 */
	public synchronized void changeNew(int noticeId, int state) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			ContentValues cv = new ContentValues();
			cv.put("isNew", state);
			// The match is on noticeId alone, so the state changes for that notice under every
			// phone number that has it.
			db.update(TABLE, cv, "noticeId=?", new String[] { String.valueOf(noticeId) });
		} finally {
			db.close();
		}
	}

	/** 删除消息 */
	public synchronized void delete(int noticeId) {
		SQLiteDatabase db = helper.getWritableDatabase();
		try {
			// Like changeNew, this is keyed on noticeId only, so the notice is removed under every
			// phone number.
			db.delete(TABLE, "noticeId=?", new String[] { String.valueOf(noticeId) });
		} finally {
			db.close();
		}
	}

	private List<ModelNotice> query(String where, String[] args) {
		List<ModelNotice> list = new ArrayList<ModelNotice>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// time is compared as text, so "newest first" follows the string order of the stored
		// values, and noticeId desc breaks ties between equal times.
		Cursor c = db.query(TABLE, null, where, args, null, null, "time desc, noticeId desc");
		try {
			while (c.moveToNext()) {
				ModelNotice notice = new ModelNotice();
				notice.setNoticeId(c.getInt(c.getColumnIndex("noticeId")));
				notice.setNoticeMobile(c.getString(c.getColumnIndex("mobile")));
				notice.setNoticeTime(c.getString(c.getColumnIndex("time")));
				notice.setNoticeTopic(c.getString(c.getColumnIndex("topic")));
				notice.setNoticeContent(c.getString(c.getColumnIndex("content")));
				notice.setNoticeType(c.getString(c.getColumnIndex("type")));
				notice.setNoticeNum(c.getString(c.getColumnIndex("num")));
				// isNew comes back as the stored int: 0 for unread, 1 for read.
				notice.setNew(c.getInt(c.getColumnIndex("isNew")));
				list.add(notice);
			}
		} finally {
			c.close();
			db.close();
		}
		return list;
	}

	private ContentValues values(ModelNotice notice) {
		ContentValues cv = new ContentValues();
		cv.put("noticeId", notice.getNoticeId());
		cv.put("mobile", notice.getNoticeMobile() == null ? "" : notice.getNoticeMobile());
		cv.put("time", notice.getNotcieTime());
		cv.put("topic", notice.getNoticeTopic());
		cv.put("content", notice.getNoticeContent());
		cv.put("type", notice.getNoticeType());
		cv.put("num", notice.getNoticeNum());
		cv.put("isNew", notice.isNew());
		return cv;
	}
}
