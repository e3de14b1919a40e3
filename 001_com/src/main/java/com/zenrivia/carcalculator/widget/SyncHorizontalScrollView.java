/*
 * Horizontal scroller that shows or hides two arrow images at setup and after each scroll change,
 * judging by the scroll offset, the content width and the screen width taken at setup.
 */
package com.zenrivia.carcalculator.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 标签栏的横向滚动条：左边还有内容时显示左箭头，右边还有内容时显示右箭头。
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View view;
	private ImageView leftImage;
	private ImageView rightImage;
	private int windowWitdh = 0;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * view: the scrolled content; leftImage/rightImage: the arrows; activity: gives the screen width.
	 */
	public void setSomeParam(View view, ImageView leftImage, ImageView rightImage, Activity activity) {
		this.view = view;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		this.windowWitdh = dm.widthPixels;
		showAndHideArrow();
	}

	private void showAndHideArrow() {
		// Skips until setSomeParam has supplied all three views, since scrolling may happen first.
		if (view == null || leftImage == null || rightImage == null)
			return;
		int scrollX = getScrollX();
		leftImage.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
		// Compares with the screen width, not this view's width: content 1500, scrollX 300 and
		// screen 1080 give 1200 > 1080, so the arrow shows; at scrollX 420 the difference equals
		// 1080 and it hides.
		rightImage.setVisibility(view.getWidth() - scrollX > windowWitdh ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		showAndHideArrow();
	}
}
