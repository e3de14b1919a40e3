/*
 * Shows an image through a matrix that is the product of a base matrix and a supplementary matrix.
 * The base matrix is rebuilt from the drawable, the view's padded size and the display type; the
 * supplementary matrix holds the user's zoom and pan. Every change ends with center(), which
 * shifts the supplementary matrix so the image is centered when smaller than the view and leaves
 * no gap at an edge when larger. applyMatrix then sets the combined matrix. A new drawable or
 * display type resets the user zoom.
 */
package com.talvirio.android.other.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放图片控件的基类：图片经矩阵显示，先按显示方式适应控件大小（基础矩阵），
 * 再叠加用户的放大和拖动（附加矩阵）；放大倍数在1到最大倍数之间，图片不会被拖出控件。
 */
public class ImageViewTouchBase extends ImageView {

	/** 图片适应控件的方式 */
	public enum DisplayType {
		/** 原始大小 */
		NONE,
		/** 缩放到正好放进控件（可放大也可缩小） */
		FIT_TO_SCREEN,
		/** 只在图片比控件大时缩小到放进控件 */
		FIT_IF_BIGGER
	}

	/** 最大放大倍数（相对于适应控件后的大小） */
	protected static final float MAX_ZOOM = 4f;

	protected Matrix mBaseMatrix = new Matrix();
	/**
	 * The user's zoom and pan, applied after the base matrix; a scale of 1 here means the fitted
	 * size.
	 */
	protected Matrix mSuppMatrix = new Matrix();
	private final Matrix mDisplayMatrix = new Matrix();
	/**
	 * Reused buffer for getScale, so reading the scale allocates nothing.
	 */
	private final float[] mMatrixValues = new float[9];
	protected DisplayType mDisplayType = DisplayType.NONE;

	public ImageViewTouchBase(Context context) {
		this(context, null);
	}

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// setImageMatrix only takes effect with the MATRIX scale type.
		super.setScaleType(ScaleType.MATRIX);
	}

	/** 图片由显示方式和矩阵决定，只接受MATRIX */
	@Override
	public void setScaleType(ScaleType scaleType) {
		// Any other scale type, for example one set in XML, is ignored.
		if (scaleType == ScaleType.MATRIX) {
			super.setScaleType(scaleType);
		}
	}

	public void setDisplayType(DisplayType type) {
		if (type != mDisplayType) {
			mDisplayType = type;
			// The user zoom is reset because the base fit changes.
			mSuppMatrix.reset();
			updateBaseMatrix();
		}
	}

	public DisplayType getDisplayType() {
		return mDisplayType;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		setImageDrawable(bitmap == null ? null : new FastBitmapDrawable(bitmap));
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// mSuppMatrix is still null when the ImageView constructor sets an image, because field
		// initializers run after the super constructor.
		if (mSuppMatrix != null) {
			mSuppMatrix.reset();
			updateBaseMatrix();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The base fit depends on the view's size, so it is rebuilt when the layout changes.
		if (changed) {
			updateBaseMatrix();
		}
	}

	/** 当前放大倍数（1为适应控件的大小） */
	public float getScale() {
		mSuppMatrix.getValues(mMatrixValues);
		// Reads only the X scale, which equals Y because zoomTo always scales both axes by the
		// same amount.
		return mMatrixValues[Matrix.MSCALE_X];
	}

	/** 以(centerX, centerY)为中心缩放到scale倍 */
	protected void zoomTo(float scale, float centerX, float centerY) {
		// A target of 5 becomes 4, and 0.5 becomes 1.
		scale = Math.max(1f, Math.min(MAX_ZOOM, scale));
		// postScale multiplies, so going from 2 to 3 needs a delta of 1.5.
		float delta = scale / getScale();
		mSuppMatrix.postScale(delta, delta, centerX, centerY);
		// Zooming around an off-center point can open gaps, which center() removes.
		center();
		applyMatrix();
	}

	/** 拖动图片 */
	protected void scrollBy(float dx, float dy) {
		mSuppMatrix.postTranslate(dx, dy);
		center();
		applyMatrix();
	}

	private void updateBaseMatrix() {
		mBaseMatrix.reset();
		Drawable d = getDrawable();
		int vw = getWidth() - getPaddingLeft() - getPaddingRight();
		int vh = getHeight() - getPaddingTop() - getPaddingBottom();
		// Before layout the size is 0, so the base matrix stays identity until onLayout calls this
		// again.
		if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
			// For a 400x300 view and an 800x400 image, fit = min(0.5, 0.75) = 0.5. For a 200x100
			// image, fit = 2: FIT_TO_SCREEN scales by 2, FIT_IF_BIGGER keeps 1, and NONE always
			// keeps 1.
			float fit = Math.min(vw / dw, vh / dh);
			float scale = 1f;
			if (mDisplayType == DisplayType.FIT_TO_SCREEN) {
				scale = fit;
			} else if (mDisplayType == DisplayType.FIT_IF_BIGGER) {
				scale = Math.min(1f, fit);
			}
			mBaseMatrix.postScale(scale, scale);
			// The 800x400 image at 0.5 is 400x200, so it is moved by (0, 50) to sit in the middle
			// of the view.
			mBaseMatrix.postTranslate((vw - dw * scale) / 2f, (vh - dh * scale) / 2f);
		}
		center();
		applyMatrix();
	}

	/** 图片小于控件时居中，大于控件时不留空边 */
	private void center() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		// The combined matrix gives the image's on-screen rectangle in content coordinates.
		Matrix m = new Matrix(mBaseMatrix);
		m.postConcat(mSuppMatrix);
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		m.mapRect(rect);
		int vw = getWidth() - getPaddingLeft() - getPaddingRight();
		int vh = getHeight() - getPaddingTop() - getPaddingBottom();
		mSuppMatrix.postTranslate(offset(rect.left, rect.right, vw), offset(rect.top, rect.bottom, vh));
	}

	private static float offset(float start, float end, int size) {
		float length = end - start;
		if (length < size) {
			// Smaller than the view: with length 200 in 300 and start at 10, the shift is 50 - 10
			// = 40.
			return (size - length) / 2f - start;
		}
		// Larger than the view with a gap at the start: shift back so the edge meets 0.
		if (start > 0) {
			return -start;
		}
		// Larger than the view with a gap at the end: shift forward so the edge meets the view's
		// size.
		if (end < size) {
			return size - end;
		}
		return 0;
	}

	private void applyMatrix() {
		// Base first, then supplementary, so the user's zoom and pan act in view coordinates after
		// fitting.
		mDisplayMatrix.set(mBaseMatrix);
		mDisplayMatrix.postConcat(mSuppMatrix);
		setImageMatrix(mDisplayMatrix);
	}
}
