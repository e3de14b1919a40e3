package com.talvirio.android.yuexingzhe2.widget.wheelView;

/**
 * 滚轮当前条目改变的监听
 */
public interface OnWheelChangedListener {
	/**
	 * @param wheel 改变的滚轮
	 * @param oldValue 原来的条目位置
	 * @param newValue 新的条目位置
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
