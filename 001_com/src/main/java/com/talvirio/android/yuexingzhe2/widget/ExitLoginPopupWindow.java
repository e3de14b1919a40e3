/*
 * A popup asking the user to confirm logging out. The layout is inflated in the constructor and
 * handed to BasePopupWindow, whose initViews and initEvents overrides look up and wire the two
 * buttons. Cancel dismisses the popup. Confirm calls the ExitLoginListener, which must be set with
 * setExitLoginListener before confirm is pressed.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.cityinfo.activity.navi.BasePopupWindow;

/**
 * 退出登陆窗口
 * 
 */
public class ExitLoginPopupWindow extends BasePopupWindow {
	private LinearLayout llOk, llCancel;
	private ExitLoginListener mLeaveNaviListener;
	private Context context;
	public ExitLoginPopupWindow(Context context, int width, int height) {
		super(LayoutInflater.from(context).inflate(R.layout.exit_login_my_dialog, null), width, height);
		this.context = context;
	}
	
	@Override
	public void initViews() {
		llOk = (LinearLayout) findViewById(R.id.dialog_button_ok);
		llCancel = (LinearLayout) findViewById(R.id.dialog_button_cancel);
	}

	@Override
	public void initEvents() {
		llOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The popup is not dismissed here; closing it is left to the listener.
				mLeaveNaviListener.exitLogin();
			}
		});
		llCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void init() {
	}

	//退出登录回调
	public interface ExitLoginListener {
		void exitLogin();
	};

	//设置退出登录回调
	public void setExitLoginListener(ExitLoginListener mLeaveNaviListener) {
		this.mLeaveNaviListener = mLeaveNaviListener;
	}
}
