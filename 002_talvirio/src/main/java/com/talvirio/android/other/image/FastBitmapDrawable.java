/*
 * Draws a single bitmap at the drawable's origin with bitmap filtering. It reports the bitmap's
 * size as its intrinsic size, so ImageViewTouchBase can fit and zoom it through the image matrix.
 * Alpha and color filter are applied through the shared Paint.
 */
package com.talvirio.android.other.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * 直接绘制一张位图的Drawable（大小即位图大小），供可缩放图片控件使用；getBitmap()取回位图以便回收
 */
public class FastBitmapDrawable extends Drawable {

	private Bitmap mBitmap;
	private Paint mPaint;

	public FastBitmapDrawable(Bitmap bitmap) {
		mBitmap = bitmap;
		mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	}

	@Override
	public void draw(Canvas canvas) {
		// A null or recycled bitmap is skipped, so drawing after the bitmap is recycled does not
		// throw.
		if (mBitmap != null && !mBitmap.isRecycled()) {
			canvas.drawBitmap(mBitmap, 0, 0, mPaint);
		}
	}

	@Override
	public int getIntrinsicWidth() {
		// Unlike draw, this needs a non-null bitmap.
		return mBitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return mBitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		// Always reported as translucent, so views behind it are still drawn.
		return PixelFormat.TRANSLUCENT;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
