/*
 * Address constants for a content provider: the authority string and, inside Notes, the content
 * URI formed from the content scheme, the authority and the notes path. Private constructors keep
 * both classes from being instantiated.
 */
package com.talvirio.android.yuexingzhe2.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 与行车模式共享的本机信息（手机号码、IMSI、IMEI）的地址约定。
 */
public final class NotePad {
	public static final String AUTHORITY = "com.talvirio.android.yuexingzhe2.provider.NotePad";

	private NotePad() {
	}

	public static final class Notes implements BaseColumns {
		private Notes() {
		}

		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/notes");
	}
}
