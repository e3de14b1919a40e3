/*
 * Builds each frame's matrix with an android.graphics.Camera: angle and depth are interpolated
 * linearly from the time fraction, the camera turns them into a perspective matrix, and two
 * translations move the pivot to the given center.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 卡片翻转动画：绕经过(centerX, centerY)的竖直轴从fromDegrees转到toDegrees，
 * 同时沿Z轴推远(reverse为true时由近到远，否则由远到近)，最远为depthZ。
 */
public class Rotate3dAnimation extends Animation {
	private final float mFromDegrees;
	private final float mToDegrees;
	private final float mCenterX;
	private final float mCenterY;
	private final float mDepthZ;
	private final boolean mReverse;
	private Camera mCamera;

	public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
			boolean reverse) {
		mFromDegrees = fromDegrees;
		mToDegrees = toDegrees;
		mCenterX = centerX;
		mCenterY = centerY;
		mDepthZ = depthZ;
		mReverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// Created here, so applyTransformation must not run before initialize.
		mCamera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Example: 0 to 90 degrees at fraction 0.5 gives 45.
		float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
		// With depthZ 300, reverse gives z 0 at the start and 300 at the end; otherwise z is 300
		// at the start and 0 at the end.
		float z = mReverse ? mDepthZ * interpolatedTime : mDepthZ * (1.0f - interpolatedTime);
		Matrix matrix = t.getMatrix();
		mCamera.save();
		mCamera.translate(0.0f, 0.0f, z);
		mCamera.rotateY(degrees);
		mCamera.getMatrix(matrix);
		mCamera.restore();
		// 以中心为轴：先移到原点旋转，再移回
		matrix.preTranslate(-mCenterX, -mCenterY);
		matrix.postTranslate(mCenterX, mCenterY);
	}
}
