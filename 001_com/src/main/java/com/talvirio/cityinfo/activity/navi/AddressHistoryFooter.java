/*
 * Footer view for the address history list, made by wrapping one inflated layout inside this
 * LinearLayout.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvirio.cityinfo.R;

public class AddressHistoryFooter extends LinearLayout{
    private LinearLayout linearLayout;
    private Context context;
    public AddressHistoryFooter(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflating with a null parent drops the layout's own root params, so width and height
        // come from the params passed to addView instead.
        linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_address_history_footer,null);
        this.addView(linearLayout,layoutParams);
    }
}
