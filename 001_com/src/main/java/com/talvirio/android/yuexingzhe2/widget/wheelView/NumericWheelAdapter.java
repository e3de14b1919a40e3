/*
 * Wheel adapter for consecutive integers from minValue to maxValue inclusive.
 */
package com.talvirio.android.yuexingzhe2.widget.wheelView;

/**
 * 从minValue到maxValue（含）的数字滚轮适配器
 */
public class NumericWheelAdapter implements WheelAdapter {
	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		// For 1 to 12 this gives 12; if maxValue is below minValue, the count is zero or negative.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// Index 0 maps to minValue; for example, index 3 of 1..12 is "4".
			return Integer.toString(minValue + index);
		}
		return null;
	}
}
