/*
 * Base for popup windows whose hooks run from inside the super constructor, before any subclass
 * field initializers. The hooks therefore cannot rely on subclass fields set at declaration or in
 * the subclass constructor.
 */
package com.talvirio.cityinfo.activity.navi;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出窗口的基类：构造时依次调用initViews、initEvents、init，子类在其中查找控件、设置监听和初始数据。
 */
public abstract class BasePopupWindow extends PopupWindow {

	public BasePopupWindow(View contentView, int width, int height) {
		super(contentView, width, height, true);
		initViews();
		initEvents();
		init();
	}

	/** 查找控件 */
	public abstract void initViews();

	/** 设置监听 */
	public abstract void initEvents();

	/** 初始数据 */
	public abstract void init();

	/** 在窗口内容中查找控件 */
	public View findViewById(int id) {
		return getContentView().findViewById(id);
	}
}
