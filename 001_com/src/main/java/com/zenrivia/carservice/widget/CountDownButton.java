/*
 * Button that disables itself during a CountDownTimer countdown, rewrites its label on each tick
 * and restores the saved label when the time runs out or the view is detached.
 */
package com.zenrivia.carservice.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 获取验证码的按钮：countDown后变灰并显示剩余秒数，时间到后恢复原来的文字并可再次点击。
 */
public class CountDownButton extends Button {
	private CountDownTimer timer;
	private CharSequence normalText;

	public CountDownButton(Context context) {
		super(context);
	}

	public CountDownButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Disables the button for the given number of seconds, showing how many are left. */
	public void countDown(int seconds) {
		// Restarting while a countdown runs cancels the old timer but keeps the label saved at the
		// first start, so countdown text is never saved as the normal label.
		if (timer != null) {
			timer.cancel();
		} else {
			normalText = getText();
		}
		setEnabled(false);
		setText(seconds + "秒后重新获取");
		timer = new CountDownTimer(seconds * 1000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Rounds up so the label never drops to a lower number too early: 58,400 ms left
				// shows 59.
				setText(((millisUntilFinished + 999) / 1000) + "秒后重新获取");
			}

			@Override
			public void onFinish() {
				reset();
			}
		};
		timer.start();
	}

	private void reset() {
		timer = null;
		setText(normalText);
		setEnabled(true);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancelling here stops ticks into a detached view and leaves the button enabled with its
		// label restored.
		if (timer != null) {
			timer.cancel();
			reset();
		}
		super.onDetachedFromWindow();
	}
}
