/*
 * Tells whether external storage is usable.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.os.Environment;

/**
 * 文件工具
 */
public class UtilFile {

	/** 外部存储（SD卡）已挂载且可写 */
	public static boolean hasSDCard() {
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
