/*
 * On each change reported for the SMS provider, reads the body of the newest inbox message and
 * hands the first standalone run of 4 to 6 digits in it to the callback. The caller must register
 * the observer with a content resolver and later unregister it; the Handler passed in decides
 * which thread onChange runs on.
 */
package com.talvirio.android.yuexingzhe2.examination.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信收件箱：收到新短信时取出其中的验证码（连续4到6位数字）交给回调。
 */
public class SmsContentObserver extends ContentObserver {

	public interface CallBcakSmsContent {
		void callBack(String nr);
	}

	/**
	 * The lookarounds reject runs with a digit next to them, so "code 12345678" yields nothing
	 * while "code 4821." yields "4821".
	 */
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");

	private Context mContext;
	private CallBcakSmsContent mCallBack;

	public SmsContentObserver(Context context, Handler handler, CallBcakSmsContent callBack) {
		super(handler);
		mContext = context;
		mCallBack = callBack;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Cursor cursor = null;
		try {
			cursor = mContext.getContentResolver().query(Uri.parse("content://sms/inbox"),
					new String[] { "body" }, null, null, "date desc");
			// Only the first row is read, and because of the "date desc" sort that is the newest
			// message.
			if (cursor != null && cursor.moveToFirst()) {
				String body = cursor.getString(0);
				Matcher m = CODE.matcher(body == null ? "" : body);
				if (m.find()) {
					mCallBack.callBack(m.group());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
