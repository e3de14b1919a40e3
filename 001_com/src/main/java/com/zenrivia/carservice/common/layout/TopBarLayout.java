/*
 * Title bar view that inflates its own layout into itself and exposes the title text and the back
 * button. By default the back button finishes the hosting activity. setOnBackBtnClickListener
 * replaces that behaviour, since a view holds only one click listener.
 */
package com.zenrivia.carservice.common.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenrivia.carservice.common.R;

/**
 * 界面顶部的标题栏：居中的标题和左侧的返回按钮。返回按钮默认关闭所在的界面。
 */
public class TopBarLayout extends FrameLayout {
	private TextView title;
	private View backBtn;

	public TopBarLayout(Context context) {
		this(context, null);
	}

	public TopBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// attachToRoot true makes the inflated views children of this FrameLayout, so the
		// findViewById calls below find them.
		LayoutInflater.from(context).inflate(R.layout.common_layout_topbarlayout, this, true);
		title = (TextView) findViewById(R.id.common_layout_topbarlayout_title);
		backBtn = findViewById(R.id.common_layout_topbarlayout_backbtn);
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the context wraps the activity instead of being it, the click does nothing.
				if (getContext() instanceof Activity) {
					((Activity) getContext()).finish();
				}
			}
		});
	}

	public void setTitle(CharSequence text) {
		title.setText(text);
	}

	public CharSequence getTitle() {
		return title.getText();
	}

	public void setBackBtnVisibility(int visibility) {
		backBtn.setVisibility(visibility);
	}

	public void setOnBackBtnClickListener(OnClickListener listener) {
		backBtn.setOnClickListener(listener);
	}
}
