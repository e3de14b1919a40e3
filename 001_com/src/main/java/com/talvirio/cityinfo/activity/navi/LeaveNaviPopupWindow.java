/*
 * Confirmation popup for leaving navigation: OK hands the decision to a LeaveNaviListener and
 * Cancel dismisses. The popup does not dismiss itself on OK, so what happens to it is up to the
 * listener.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.cityinfo.R;

public class LeaveNaviPopupWindow extends BasePopupWindow {
    public interface LeaveNaviListener {
        void leave();
    }
    private Context context;
    public LeaveNaviPopupWindow(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.leave_navi_my_dialog, null), width, height);
        this.context = context;
    }

    private LinearLayout llOk;
    private LinearLayout llCancel;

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
                 // setLeaveNaviListener must have been called before OK is tapped, because the
                 // listener is called directly here.
                 mLeaveNaviListener.leave();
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
     * Only one listener is held; a later setLeaveNaviListener call replaces the earlier one.
     */
    private LeaveNaviListener mLeaveNaviListener;
    public void setLeaveNaviListener(LeaveNaviListener mLeaveNaviListener) {
        this.mLeaveNaviListener=mLeaveNaviListener;
    }
}
