/*
 * Simple vertical picker that draws five rows from a WheelAdapter around currentItem and changes
 * the selection by dragging. Touch moves are turned into whole-row steps and passed to
 * setCurrentItem. That method wraps or ignores out-of-range indexes depending on isCyclic, and
 * notifies listeners only when the index really changes. The centre row is drawn in black with the
 * optional label and framed by two lines.
 */
package com.talvirio.android.yuexingzhe2.widget.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直显示若干条目，中间一行为当前条目；上下拖动改变当前条目
 */
public class WheelView extends View {
	/** 条目文字大小（像素） */
	public int TEXT_SIZE = 24;
	/** 可见的行数 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean isCyclic = false;
	private String label;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Y of the touch-down, or of the last move that produced a step.
	 */
	private float lastY;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Resets to the first item without calling listeners.
		currentItem = 0;
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// No adapter, or an empty one, leaves the index unchanged.
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps both ways: with 12 items, -1 becomes ((-1 % 12) + 12) % 12 = 11, and 13
			// becomes 1.
			index = ((index % count) + count) % count;
		}
		// Listeners fire only on a real change, with the old and new positions.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemHeight() {
		// Row height is twice the text size, 48 px for the default 24.
		return TEXT_SIZE * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for five rows, 240 px by default, but resolveSize lets the parent's spec limit
		// that.
		int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null) {
			return;
		}
		int h = itemHeight();
		int centerY = getHeight() / 2;
		paint.setTextSize(TEXT_SIZE);
		paint.setTextAlign(Paint.Align.CENTER);
		// With five visible rows, i runs from -2 to 2, and row 0 is the current item.
		for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
			int index = currentItem + i;
			int count = adapter.getItemsCount();
			// Only cyclic wheels wrap here; otherwise indexes before the first or after the last
			// item get null from the adapter and are skipped.
			if (isCyclic && count > 0) {
				index = ((index % count) + count) % count;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			// The label is appended only to the centre row.
			if (i == 0 && label != null) {
				text = text + label;
			}
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			// Adding half the text size to the row centre sets the baseline so the text sits
			// roughly centred in its row.
			canvas.drawText(text, getWidth() / 2, centerY + i * h + TEXT_SIZE / 2, paint);
		}
		paint.setColor(Color.GRAY);
		// The two lines sit half a row above and below the centre, framing the current row.
		canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
		canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Returning true on down is needed to receive the following move events.
			return true;
		case MotionEvent.ACTION_MOVE:
			// 每拖过一行的高度，当前条目移动一行（向上拖看后面的条目）
			int steps = (int) ((lastY - event.getY()) / itemHeight());
			// Example: with 48 px rows, a 100 px upward drag gives 2 steps, while a 40 px drag
			// gives 0 and keeps building until it crosses a row.
			if (steps != 0) {
				int target = currentItem + steps;
				if (!isCyclic && adapter != null) {
					// Non-cyclic wheels clamp the target to the valid range, so a long drag stops
					// at the end instead of being ignored by setCurrentItem.
					target = Math.max(0, Math.min(target, adapter.getItemsCount() - 1));
				}
				setCurrentItem(target);
				// lastY moves to the current point only after a step, so the leftover part of the
				// drag (4 px in the 100 px example) is dropped.
				lastY = event.getY();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
