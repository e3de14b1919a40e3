/*
 * Adds touch handling to ImageViewTouchBase. Each event goes first to a pinch detector and, while
 * no pinch is in progress, to a gesture detector for double tap and drag. All changes go through
 * zoomTo and scrollBy, which clamp the zoom and keep the image in the view.
 */
package com.talvirio.android.other.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可用手势缩放的图片控件：两指捏合缩放，双击放大（已放大时双击还原），放大后单指拖动。
 */
public class ImageViewTouch extends ImageViewTouchBase {

	/** 双击放大到的倍数 */
	protected static final float DOUBLE_TAP_ZOOM = 2f;

	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public ImageViewTouch(Context context) {
		this(context, null);
	}

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor is relative, so a scale of 1.5 with a factor of 1.2 asks for 1.8,
				// which zoomTo then clamps to the 1 to 4 range.
				zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector keep tracking the gesture, so scroll
				// and double tap are reported.
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above 1 returns to 1; otherwise the image zooms to 2 around the tap
				// point.
				zoomTo(getScale() > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Drags are ignored at the fitted size and during a pinch.
				if (mScaleDetector.isInProgress() || getScale() <= 1f) {
					return false;
				}
				// The reported distance runs from the new point back to the previous one, so it is
				// negated to follow the finger.
				scrollBy(-distanceX, -distanceY);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Without an image the event is not consumed, so it passes to the parent.
		if (getDrawable() == null) {
			return false;
		}
		mScaleDetector.onTouchEvent(event);
		// During a pinch, the gesture detector is skipped so two-finger movement is not also read
		// as a drag.
		if (!mScaleDetector.isInProgress()) {
			mGestureDetector.onTouchEvent(event);
		}
		return true;
	}
}
