/*
 * Shows the user's messages as two pages in a pager, built from ViewNOReadMessage lists created
 * with modes 0 and 1, which the inline comments mark as unread and read. Callers open it through
 * launchForResult and get RESULT_OK under request code 14 when its back button closes it. Both
 * lists reload every time the screen resumes. The home button starts the home activity by explicit
 * component name.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.widget.ViewNOReadMessage;
import com.talvirio.android.yuexingzhe2.widget.ViewPagerWithIndicatorTrafficInfor;

public class ActivityMessage extends BottomBaseActivity {

    /**
     * The context must be an Activity, because it is cast to one to start for a result; any other
     * context throws ClassCastException. With CLEAR_TOP, if this screen is already in the task,
     * the activities above it are finished instead of a second copy being stacked.
     */
    public static void launchForResult(Context ctx){
        Intent intent = new Intent(ctx, ActivityMessage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) ctx).startActivityForResult(intent, ACTIVITY_MESSAGE_REQUEST_CODE);
    }

    public static final int ACTIVITY_MESSAGE_REQUEST_CODE = 14;

    private TopBarLayout topBarLayout;

    private ViewPagerWithIndicatorTrafficInfor mViewPager;

    private ViewNOReadMessage firstMessageList;
    private ViewNOReadMessage secondMessageList;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        MyActivityManager.getInstance().addActivity(ActivityMessage.this);

        firstMessageList = new ViewNOReadMessage(this, 0);						// 未读信息
        secondMessageList = new ViewNOReadMessage(this, 1);					// 已读信息
        mViewPager = (ViewPagerWithIndicatorTrafficInfor)findViewById(R.id.mymessage);
        // The titles passed with each page mean unread and read, and both pages are registered
        // before initAdapter runs.
        mViewPager.setViews("未读", firstMessageList);
        mViewPager.setViews("已读", secondMessageList);
        mViewPager.initAdapter();

        topBarLayout = (TopBarLayout) findView(R.id.carmaster_shop4s_detail_topbarlayout);
        topBarLayout.setTitle("我的消息");
        topBarLayout.setOnBackBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is set before finish so that a caller that used launchForResult
                // receives it in onActivityResult with request code 14.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        ImageButton topImageButton = (ImageButton) findViewById(R.id.common_layout_topbar_home_layout_homebtn);
        topImageButton.setOnClickListener(new topHomeOnClickListener());
    }

    @Override
    protected void onResume() {
        // Reloading here, ahead of super.onResume, refreshes both lists every time the screen
        // returns to the front, not only when it is first created.
        firstMessageList.loadData();
        secondMessageList.loadData();
        super.onResume();
        MobileAgent.onResume(ActivityMessage.this);
    };


    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(ActivityMessage.this);
    }

    private class topHomeOnClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Targets the home screen by explicit name. If it cannot be started, startActivity
            // throws, and the catch below keeps this screen open.
            ComponentName componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
                    "com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
            try {
                Intent intent=new Intent();
                intent.setComponent(componentName);
                // With CLEAR_TOP, if the home activity is already in the target task, every
                // activity above it is finished, this screen included, instead of a new copy being
                // stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
