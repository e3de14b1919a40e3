/*
 * Decodes an asset file into a Bitmap, closing the stream in finally even when decoding throws.
 * decodeStream returns null when the data is not an image.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtil {

	/** 读取assets中的图片；文件不存在时抛出IOException */
	public static Bitmap getBitmapFromAsset(Context context, String fileName) throws IOException {
		InputStream in = context.getAssets().open(fileName);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
}
