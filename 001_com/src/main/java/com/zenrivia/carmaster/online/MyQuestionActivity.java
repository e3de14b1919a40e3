/*
 * Opens the question query screen in "my questions" mode: on creation it starts QuestionActivity
 * with the extra "myquestion" set to "true", which makes that screen query by the logged-in user's
 * phone. Its top-bar home button returns to the session's home activity with
 * FLAG_ACTIVITY_CLEAR_TOP, and does nothing when Session.getHomeClass returns null.
 */
package com.zenrivia.carmaster.online;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.zenrivia.carmaster.R;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.BaseActivity;

public class MyQuestionActivity extends BaseActivity {

    private ImageButton homeBtn;//返回

    private void bindviews() {
        homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);
        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnClick(v);
            }
        });
    }
    public void doOnClick(View view) {
        Class<?> homeClass = Session.getHomeClass();
        if (homeClass != null) {
            Intent intent = new Intent(this, homeClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmaster_online_question_myquestion_activity);
        bindviews();
        init();
    }
    private void init() {
        Intent intent = new Intent(this,QuestionActivity.class);
        Bundle bundle = new Bundle();
        // QuestionActivity compares a string against "true", so the extra must stay a string and
        // not a boolean.
        String isflag = "true";
        bundle.putString("myquestion", isflag);
        intent.putExtras(bundle);
        startActivity(intent);
        hiddenSysInputMethod();
    }
}
