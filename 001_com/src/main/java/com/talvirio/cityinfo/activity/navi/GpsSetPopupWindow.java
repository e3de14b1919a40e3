/*
 * Popup that offers to open the device's location settings. OK starts the system location-source
 * settings screen and falls back to the general settings screen if no activity handles the first
 * one; Cancel only dismisses. initEvents uses the buttons that initViews looks up, so initViews
 * has to run first.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.cityinfo.R;

public class GpsSetPopupWindow extends BasePopupWindow {
    private Context context;
    public GpsSetPopupWindow(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.cityinfo_address_gps_set, null), width, height);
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
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Needed so the settings screen can be started from a Context that is not
                        // an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//0x10000000
                        try {
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ex) {
                            // The same Intent object is reused, so the new-task flag carries over
                            // to the fallback.
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(intent);
                            } catch (Exception e) {
                                // If the general settings screen also fails, the error is only
                                // logged and the popup stays open, since this path never calls
                                // dismiss.
                                e.printStackTrace();
                            }
                        }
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
