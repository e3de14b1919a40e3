/*
 * Builds a collection screen of three lists under a fixed header title, each list with a freshly
 * built adapter of a different type. Nothing is loaded here beyond what the adapters' no-argument
 * constructors supply. The screen registers itself with MyActivityManager on creation and reports
 * each resume and pause to MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterLoveCarHelper;
import com.talvirio.android.yuexingzhe2.adapter.AdapterRoadChannle;
import com.talvirio.android.yuexingzhe2.adapter.AdapterSelfDriving;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

public class ActivityMyCollection extends Activity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mycollection);
        MyActivityManager.getInstance().addActivity(ActivityMyCollection.this);
        ListView roadChannleLV = (ListView) findViewById(R.id.mycollection_roadchannle);
        ListView selfDrivingLV = (ListView) findViewById(R.id.mycollection_selfdriving);
        ListView loveCarHelperLV = (ListView) findViewById(R.id.mycollection_lovecarhelper);

        TextView tvTitle = (TextView) findViewById(R.id.tvHeader);
        tvTitle.setText("我的收藏");

        // Each adapter is created with no arguments, so any rows it shows come from inside the
        // adapter class and not from data passed by this activity.
        roadChannleLV.setAdapter(new AdapterRoadChannle());
        selfDrivingLV.setAdapter(new AdapterSelfDriving());
        loveCarHelperLV.setAdapter(new AdapterLoveCarHelper());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobileAgent.onResume(ActivityMyCollection.this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(ActivityMyCollection.this);
    }
}
