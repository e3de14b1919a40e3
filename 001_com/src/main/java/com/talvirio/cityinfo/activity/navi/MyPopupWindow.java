/*
 * Popup that only shows the inflated progress layout; its hooks and click handler do nothing, so
 * the class itself never wires a button or dismisses the popup.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.talvirio.cityinfo.R;

public class MyPopupWindow extends BasePopupWindow implements View.OnClickListener{
    public MyPopupWindow(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.my_show_progress_popupwindow, null), width, height);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void init() {

    }
}
