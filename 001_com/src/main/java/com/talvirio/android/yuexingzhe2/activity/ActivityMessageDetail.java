/*
 * Shows the title and body of one notice, which arrive in the starting intent's notice_title and
 * notice_content extras, under a top bar. The bar's home button restarts the home activity in a
 * fresh task. The screen registers itself with MyActivityManager when created and reports each
 * resume and pause to MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

public class ActivityMessageDetail extends Activity {
    private TextView tvMsgContent;
    private ImageView iv_title_back;
    private ImageView iv_title_more;
    private Button btn_simpleimage_more_icon;
    private TextView tv_simpleimage_title;
    private TopBarLayout topBarLayout;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_detail);
        MyActivityManager.getInstance().addActivity(ActivityMessageDetail.this);
        topBarLayout = (TopBarLayout) findViewById(R.id.carmaster_shop4s_detail_topbarlayout);

        // This default title stays only when either extra is missing.
        topBarLayout.setTitle("我的消息");
        findViewById(R.id.common_layout_topbar_home_layout_homebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityMessageDetail.this, ActivityHomeODB.class);
                // CLEAR_TASK together with NEW_TASK empties the task before the home activity
                // starts, so Back from home cannot return to this screen or to any other screen
                // that was in that task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityMessageDetail.this.startActivity(intent);
            }
        });
        tvMsgContent =(TextView)findViewById(R.id.tvMessageDetail);

        String noticeTitle = getIntent().getStringExtra("notice_title");
        String noticeContent = getIntent().getStringExtra("notice_content");

        // Both extras must be present. If either one is null, neither the title nor the body
        // changes, which leaves the default title and the layout's own text; otherwise the body
        // gets the two_letter_white_space string resource as a prefix.
        if (noticeTitle != null && noticeContent != null) {
            topBarLayout.setTitle(noticeTitle);
            tvMsgContent.setText(getString(R.string.two_letter_white_space) + noticeContent);
        }
    };

    private void initView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobileAgent.onResume(ActivityMessageDetail.this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(ActivityMessageDetail.this);
    }
}
