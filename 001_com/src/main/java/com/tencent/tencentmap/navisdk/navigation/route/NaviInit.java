/*
 * Stores a scale of 320 dpi divided by the screen density and resizes bitmaps by its inverse. E.g.
 * on a 480 dpi screen the scale is 0.667, so a 100 px bitmap becomes 150 px.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import android.content.Context;
import android.graphics.Bitmap;

public class NaviInit
{

	private static float scale = 1;

	public static void init(Context mContext)
	{
		// Computes only while scale is still 1, so a 320 dpi screen keeps 1 and adjustBitmap
		// returns bitmaps unchanged.
		if (scale == 1)
		{
			float fDestiDpi = mContext.getResources().getDisplayMetrics().densityDpi;
			float iXHDpi = 320.0f;
			scale = iXHDpi / fDestiDpi;
		}
	}

	public static Bitmap adjustBitmap(Bitmap mapRes)
	{
		if (mapRes == null || scale == 1)
		{
			return mapRes;
		}
		float fXHBmpWidth = mapRes.getWidth();
		float fXHBmpHigh = mapRes.getHeight();
		int iNewWidht = (int) (fXHBmpWidth / scale);
		int iNewHigh = (int) (fXHBmpHigh / scale);
		mapRes = Bitmap.createScaledBitmap(mapRes, iNewWidht, iNewHigh, true);
		return mapRes;
	}

}
