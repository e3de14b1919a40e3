/*
 * Shows the result page for one processed violation: the car number, location, content, fine and
 * points. launch passes the violation through intent extras and flags the activity as no-history.
 * onCreate reads the extras back and fills in the fields, or closes at once if no ViolateInfo came
 * in. The close button opens the violation list, and the home button returns to the home screen
 * that Session names.
 */
package com.zenrivia.carservice.peccancy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.peccancy.model.Peccancy;
import com.zenrivia.carservice.peccancy.model.ViolateInfo;
import com.zenrivia.framework.app.BaseActivity;

public class PeccancyProcessResultActivity extends BaseActivity implements View.OnClickListener {

    private static final String ARGS_PECCANCY = "args_peccancy";

    private static final String ARGS_VIOLATE_INFO = "args_violate_info";

    private TopBarLayout tblHeader;

    private TextView tvCarNum;

    private TextView tvAddr;

    private TextView tvContent;

    private TextView tvTime;

    private TextView tvMoney;

    private TextView tvScore;

    private ImageButton homeBtn;

    private Peccancy peccancy;
    private ViolateInfo violateInfo;

    /**
     * FLAG_ACTIVITY_NO_HISTORY keeps this page off the back stack once the user leaves it, so Back
     * does not come back to it.
     */
    public static void launch(Context ctx, Peccancy peccancy, ViolateInfo violateInfo) {
        Intent intent = new Intent(ctx, PeccancyProcessResultActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra(ARGS_PECCANCY, peccancy);
        intent.putExtra(ARGS_VIOLATE_INFO, violateInfo);
        ctx.startActivity(intent);
    }

    private void bindViews() {
        tblHeader = (TopBarLayout) findView(R.id.carservice_peccancy_process_result_tbl_header);
        tvCarNum = (TextView) findView(R.id.carservice_peccancy_process_result_tv_carNum);
        tvAddr = (TextView) findView(R.id.carservice_peccancy_process_result_tv_addr);
        tvContent = (TextView) findView(R.id.carservice_peccancy_process_result_tv_content);
        tvTime = (TextView) findView(R.id.carservice_peccancy_process_result_tv_time);
        tvMoney = (TextView) findView(R.id.carservice_peccancy_process_result_tv_money);
        tvScore = (TextView) findView(R.id.carservice_peccancy_process_result_tv_score);
        homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);

        homeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doOnClick(v);
            }
        });

    }

    /**
     * Clears the activities above the home class that Session names; if none is set, the tap does
     * nothing.
     */
    public void doOnClick(View view) {
        Class<?> homeClass = Session.getHomeClass();
        if (homeClass != null) {
            Intent intent = new Intent(this, homeClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Handles only the close button, which is registered in onCreate after the fields are filled;
     * it opens the violation list.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.carservice_peccancy_process_result_btn_close) {
            PeccancyListActivity.launch(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_peccancy_process_result_main);
        bindViews();

        tblHeader.setTitle("违章处理结果");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(ARGS_PECCANCY)) {
                peccancy = bundle.getParcelable(ARGS_PECCANCY);
            }

            if (bundle.containsKey(ARGS_VIOLATE_INFO)) {
                violateInfo = bundle.getParcelable(ARGS_VIOLATE_INFO);
            }
        }
        // The car number, location and fine come from ViolateInfo, so the page closes when that
        // extra is missing.
        if (violateInfo == null) {
            finish();
        } else{
            tvCarNum.setText(violateInfo.getCarNumber());
            tvAddr.setText(violateInfo.getHappenLocation());
            tvContent.setText(peccancy.getContent());
            tvMoney.setText(violateInfo.getActionMoney());
            tvScore.setText(peccancy.getScore());
            tvTime.setText(peccancy.getTime());
            findViewById(R.id.carservice_peccancy_process_result_btn_close).setOnClickListener(this);
        }
    }

}
