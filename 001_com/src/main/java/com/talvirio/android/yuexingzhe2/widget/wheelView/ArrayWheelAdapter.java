/*
 * Wheel adapter backed by a list, showing each element's toString text.
 */
package com.talvirio.android.yuexingzhe2.widget.wheelView;

import java.util.List;

/**
 * 以列表为数据源的滚轮适配器；length为显示的最大字数
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	private List<T> items;
	private int length;

	public ArrayWheelAdapter(List<T> items, int length) {
		this.items = items;
		this.length = length;
	}

	@Override
	public int getItemsCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes give null, which WheelView skips when drawing.
		if (index >= 0 && index < getItemsCount()) {
			return items.get(index).toString();
		}
		return null;
	}

	/**
	 * length is only stored and returned here.
	 */
	public int getMaximumLength() {
		return length;
	}
}
