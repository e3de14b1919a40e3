/*
 * Searches questions by keyword and opens the one that is tapped. When started with the extra
 * "myquestion" equal to "true" while a user is logged in, every query is limited to that user's
 * phone; otherwise the phone argument stays empty. init builds QuestionAdapter and
 * QuestionPageController over the list view and runs a first query with an empty keyword, and the
 * search button reruns it with the typed keyword. A tap reports a usage event chosen by the
 * "onlinequestion" extra and opens InterlocutionActivity with the question's id, content and
 * images.
 */
package com.zenrivia.carmaster.online;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.adapter.QuestionAdapter;
import com.zenrivia.carmaster.online.model.QuestionInfo;
import com.zenrivia.carmaster.online.page.QuestionPageController;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.framework.app.BaseActivity;

import java.util.List;

/**
 * 查询问题
 */
public class QuestionActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private EditText nameEt;
    private ImageButton querySubmitIb;
    private ListView infosLv;

    private QuestionAdapter questionAdapter;
    private QuestionPageController pageController;

    /**
     * Stays empty unless onCreate is in "my questions" mode with a logged-in user; it is the first
     * argument of every query.
     */
    private String mobilePhone = "";
    /**
     * Set only when the intent has extras: "C" when "onlinequestion" is missing or empty,
     * otherwise its value. Without extras it stays empty and onItemClick reports no event.
     */
    private String flag = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature must run before setContentView, which is why it comes first.
        setContentView(R.layout.carmaster_online_question_activity);

        String myquestion = "false";
        if(getIntent().getExtras()!=null)
        {
            // A missing or empty value counts as "false".
            myquestion = TextUtils.isEmpty(getIntent().getExtras().getString("myquestion"))?"false":getIntent().getExtras().getString("myquestion");
            flag = TextUtils.isEmpty(getIntent().getStringExtra("onlinequestion"))?"C":getIntent().getStringExtra("onlinequestion");
        }

        User user = Session.getUser();
        // The phone is taken only when both conditions hold; in any other case queries run with an
        // empty phone.
        if(Session.isLogined() && myquestion.equals("true")){
            mobilePhone = user.getPhone();
        }
        // bindviews runs first so that init has the list view for the controller.
        bindviews();
        init();
        System.out.println("请问您的电话号码是多少?  "+mobilePhone);
        System.out.println("真真假假   "+myquestion);
    }
    public void doOnClick(View view) {
        Class<?> homeClass = Session.getHomeClass();
        if (homeClass != null) {
            Intent intent = new Intent(this, homeClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
    private void bindviews() {

        nameEt = (EditText) findViewById(R.id.carmaster_online_question_name_et);
        infosLv = (ListView) findViewById(R.id.carmaster_online_question_infos_lv);

        querySubmitIb = (ImageButton) findViewById(R.id.carmaster_online_question_name_submit_ib);
        querySubmitIb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doOnSubmitClick();
            }
        });

    }

    public void doOnSubmitClick() {
        doQueryQuestions();
    }

    /**
     * Sends the phone fixed in onCreate together with the current keyword; an empty keyword is
     * sent as it is.
     */
    private void doQueryQuestions() {
        final String keyword = nameEt.getText().toString();
        System.out.println("doQueryQuestions:"+mobilePhone);
        pageController.queryData(mobilePhone,keyword);
    }

    private void init() {
        questionAdapter = new QuestionAdapter(this);

        pageController = new QuestionPageController(this, questionAdapter, infosLv);

        pageController.queryData(mobilePhone, "");

        infosLv.setOnItemClickListener(this);
    }

    /**
     * The adapter item at the tapped position supplies the id, content and images. The event call
     * is wrapped so that a failure is only printed and the detail screen still opens.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuestionInfo question = questionAdapter.getItem(position);
        try {
            if("B".equals(flag)){
                MobileAgent.onEventRT(QuestionActivity.this, "", "UserAction@@83060221");
            }else if ("C".equals(flag)) {
                MobileAgent.onEventRT(QuestionActivity.this, "", "UserAction@@83060231");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> imgList = question.getImagesList();
        String[] imgArr = null;
        // A null or empty image list is passed on as a null array rather than an empty one.
        if (imgList != null && imgList.size() > 0) {
            imgArr = imgList.toArray(new String[] {});
        }
        InterlocutionActivity.launch(this,question.getQuestionId(),question.getContent(), imgArr);

    }

    /**
     * Starts targetClass with CLEAR_TOP through _makeIntent, attaching the extras only when they
     * are not null.
     */
    private void startActivity(Context context, Class<? extends Activity> targetClass,
                               Bundle extras) {
        Intent intent = _makeIntent(context, targetClass, extras);
        context.startActivity(intent);
    }

    private Intent _makeIntent(Context context, Class<? extends Activity> targetClass, Bundle extras) {
        Intent intent = new Intent(context, targetClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
