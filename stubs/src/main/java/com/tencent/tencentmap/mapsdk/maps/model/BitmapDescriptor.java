/* Stand-in for the Tencent map SDK's BitmapDescriptor: keeps the drawable resource id or the bitmap it was made from; draws nothing. */
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {

	/** 0 when made from a bitmap. */
	final int resourceId;
	/** null when made from a resource. */
	final Bitmap bitmap;

	BitmapDescriptor(int resourceId, Bitmap bitmap) {
		this.resourceId = resourceId;
		this.bitmap = bitmap;
	}
}
