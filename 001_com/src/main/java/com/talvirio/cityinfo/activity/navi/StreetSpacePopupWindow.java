/*
 * Confirmation popup for opening a street view scene. The scene id and title given to the
 * constructor are stored and, on OK, passed to StreetSpaceActivity before the popup closes; Cancel
 * only closes it.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.cityinfo.R;

public class StreetSpacePopupWindow extends BasePopupWindow {
    private Context context;
    private String sceneId;//街景图ID
    private String streetTitle;//当前街景图的名称（或标题）

    public StreetSpacePopupWindow(Context context, int width, int height,String sceneId,String streetTitle) {
        super(LayoutInflater.from(context).inflate(R.layout.city_info_street_space_popupwindow, null), width, height);
        this.context = context;
        this.sceneId = sceneId;
        this.streetTitle = streetTitle;
    }

    private LinearLayout llOk;
    private LinearLayout llCancel;


    /**
     * initEvents attaches listeners to these views, so this must run before it.
     */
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
                        Intent jjIntent = new Intent(context, StreetSpaceActivity.class);
                        // The receiving activity has to read the extras under these exact keys,
                        // sceneId and streetTitle; null values are passed on unchanged because the
                        // constructor does not check them.
                        jjIntent.putExtra("sceneId", sceneId);
                        jjIntent.putExtra("streetTitle", streetTitle);
                        context.startActivity(jjIntent);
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
}
