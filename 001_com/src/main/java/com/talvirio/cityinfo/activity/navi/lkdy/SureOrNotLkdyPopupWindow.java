/*
 * Confirmation popup inflated from sure_or_not_lkdy_list_pop: OK calls the registered
 * ClearListDataListener and then dismisses, while Cancel only dismisses.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.navi.BasePopupWindow;

public class SureOrNotLkdyPopupWindow extends BasePopupWindow {
	private Handler handler;
	private Context context;

	private ClearListDataListener clearListDataListener;
	private LinearLayout llOk, llCancel;

	public SureOrNotLkdyPopupWindow(Context context, int w, int h) {
		super(LayoutInflater.from(context).inflate(R.layout.sure_or_not_lkdy_list_pop, null), w, h);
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
				// The listener is not null-checked, so setClearListDataListener must be called
				// before the user can press OK.
				clearListDataListener.clearData();
				dismiss();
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

	/**
	 * Implemented by the owner to clear its list once the user confirms.
	 */
	public interface ClearListDataListener {
		public void clearData();
	}

	public void setClearListDataListener(ClearListDataListener clearListDataListener) {
		this.clearListDataListener = clearListDataListener;
	}
}
