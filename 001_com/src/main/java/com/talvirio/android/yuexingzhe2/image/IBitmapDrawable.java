/*
 * Contract for objects that can hand out a Bitmap through getBitmap.
 */
package com.talvirio.android.yuexingzhe2.image;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
	public Bitmap getBitmap();
}
