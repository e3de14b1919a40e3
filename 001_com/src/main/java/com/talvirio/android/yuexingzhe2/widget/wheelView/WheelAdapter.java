package com.talvirio.android.yuexingzhe2.widget.wheelView;

/**
 * 滚轮的数据源
 */
public interface WheelAdapter {
	/** 条目数 */
	public int getItemsCount();

	/** 第index个条目的文字；越界时为null */
	public String getItem(int index);
}
