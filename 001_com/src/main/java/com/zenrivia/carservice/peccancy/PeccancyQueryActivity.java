/*
 * Lets the user enter a vehicle's plate, engine and chassis numbers and pick a vehicle type, then
 * opens PeccancyListActivity with those values as extras. onCreate inflates the layout and binds
 * the views. It prefills the fields and the type spinner from the session User. It then registers
 * this activity as the click listener for the query button and the two search buttons, and onClick
 * tells them apart by view id. The two search buttons open PeccancyQueryHighIncidenceActivity with
 * an integer mode extra, the top-bar home button returns to the session's home class, and the
 * bottom bar's three entries launch activities of another package by explicit component name.
 */
package com.zenrivia.carservice.peccancy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.config.UserEventGab;
import com.zenrivia.framework.useraction.UserActionUtil;

/**
 * @Description：违章查询页面
 */
public class PeccancyQueryActivity extends BottomBaseActivity implements View.OnClickListener {

    /**
     * Display texts for the vehicle type spinner. onClick compares the selected item's text
     * against these, and their positions match the indexes onCreate passes to setSelection, so the
     * element order matters.
     */
    private static final String[] carTypeNames = { "大型车辆", "三轮摩托车", "挂车", "小型汽车" };

    private View bottomView;
    /**
     * Entries of the shared bottom bar, looked up inside bottomView in onCreate.
     */
    private LinearLayout llOutService, llCarManager, llVipcenter;

    private TopBarLayout tblHeader;
    private ImageButton addCameraImageButton, highIncidenceImageButton;

    private ImageButton homeBtn;

    private EditText tvCarNum;
    private EditText tvEngineNum;
    private EditText tvChassisNum;
    private Spinner tvCarType;

    private Context mContext;

    /**
     * Called from onCreate right after setContentView, so the ids are looked up in the layout that
     * has just been set.
     */
    private void bindViews() {

        tblHeader = (TopBarLayout) findView(R.id.carservice_peccancy_query_tbl_header);
        tvCarNum = (EditText) findView(R.id.carservice_peccancy_query_tv_carNum);
        tvChassisNum = (EditText) findView(R.id.carservice_peccancy_query_tv_chassisNum);
        tvEngineNum = (EditText) findView(R.id.carservice_peccancy_query_tv_engineNum);
        tvCarType = (Spinner) findView(R.id.carservice_peccancy_query_tv_cardType);

        homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);
        homeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doOnClick(v);
            }

        });
    }

    /**
     * Returns to the home activity registered in Session. FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing instance in the task forward and removes the activities above it. Nothing happens
     * when no home class is set.
     */
    public void doOnClick(View view) {
        Class<?> homeClass = Session.getHomeClass();
        if (homeClass != null) {
            Intent intent = new Intent(this, homeClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {

        // One listener serves three buttons. The checks below are separate ifs, and a given id
        // matches at most one of them.
        int resId = v.getId();

        if (resId == R.id.carservice_peccancy_query_btn_query) {

            // The event is recorded before validation, so it is logged even when the form is
            // rejected below.
            UserEventGab.addWeizhang("20");
            String carnum = tvCarNum.getText().toString().trim();
            String enginenum = tvEngineNum.getText().toString().trim();
            String carframenum = tvChassisNum.getText().toString().trim();
            // Defaults to "02", the code for the last spinner entry. It stays that way when the
            // selected text matches none of carTypeNames.
            String carType = "02";
            String carTypeString = tvCarType.getSelectedItem().toString().trim();

            // Any field that is blank after trimming stops the query with a toast. Whitespace-only
            // input counts as blank: "  " trims to "" and is rejected.
            if (carnum == null || "".equals(carnum) ||

                    enginenum == null || "".equals(enginenum)
                    ||

                    carframenum == null || "".equals(carframenum) ||

                    carType == null || "".equals(carType)) {

                Toast.makeText(this, "车辆信息不能为空", Toast.LENGTH_SHORT).show();
                return;

            } else {
                // Turns the chosen text into the code passed on: index 0 gives "01", 1 gives "07",
                // 2 gives "15" and 3 gives "02". onCreate applies the reverse mapping when it
                // prefills the spinner.
                if (carTypeString.equals(carTypeNames[0])) {
                    carType = "01";
                } else if (carTypeString.equals(carTypeNames[1])) {
                    carType = "07";
                } else if (carTypeString.equals(carTypeNames[2])) {
                    carType = "15";
                } else if (carTypeString.equals(carTypeNames[3])) {
                    carType = "02";
                }
                // The list screen receives the four values under the keys carnum, enginenum,
                // carframenum and carType. CLEAR_TOP reuses an instance already on the back stack.
                Intent intent = new Intent(this, PeccancyListActivity.class);
                intent.putExtra("carnum", carnum);
                intent.putExtra("enginenum", enginenum);
                intent.putExtra("carframenum", carframenum);
                intent.putExtra("carType", carType);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        }

        // 高发点查询
        if (resId == R.id.carservice_peccancy_high_incidence_imagebtn) {
            // Both search buttons open the same activity. Only the highOrCamera extra, 0 here and
            // 1 below, tells it which mode and title to use.
            UserEventGab.addWeizhang("01");
            UserActionUtil.add(mContext, "", "83", "05", "01", "03");
            Intent intent = new Intent(this, PeccancyQueryHighIncidenceActivity.class);
            intent.putExtra("highOrCamera", 0);// 0 == 高发点查询
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // 新增摄像头查询
        if (resId == R.id.carservice_peccancy_add_camera_imagebtn) {
            UserEventGab.addWeizhang("02");
            UserActionUtil.add(mContext, "", "83", "05", "01", "05");
            Intent intent = new Intent(this, PeccancyQueryHighIncidenceActivity.class);
            intent.putExtra("highOrCamera", 1);// 1 == 新增摄像头查询
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_peccancy_query_main);
        mContext = this;
        // Views must be bound before the session values are written into them below.
        bindViews();

        // The bottom bar entries are searched for inside this container view, not the whole
        // layout.
        bottomView = findViewById(R.id.cityinfo_map_llBottom);
        llOutService = (LinearLayout) bottomView.findViewById(R.id.lay_travel_service);
        llCarManager = (LinearLayout) bottomView.findViewById(R.id.lay_use_manager_car);
        llVipcenter = (LinearLayout) bottomView.findViewById(R.id.lay_user_center);

        tblHeader.setTitle("违章服务");

        User user = Session.getUser();

        /** 从session中获取信息，显示 */
        String carNum = user.getCarNum();

        tvCarNum.setText(carNum);
        tvEngineNum.setText(user.getEngineNum());
        tvChassisNum.setText(user.getChassisNum());
        // Selects the spinner row that matches the stored code: "01" goes to row 0, "07" to 1 and
        // "15" to 2. "02", any other code, null or empty all fall back to row 3.
        String carType = user.getCarType();
        if (carType != null && !carType.equals("")) {
            if (carType.equals("01"))
                tvCarType.setSelection(0);
            else if (carType.equals("02"))
                tvCarType.setSelection(3);
            else if (carType.equals("07"))
                tvCarType.setSelection(1);
            else if (carType.equals("15"))
                tvCarType.setSelection(2);
            else
                tvCarType.setSelection(3);
        } else {
            tvCarType.setSelection(3);
        }

        findViewById(R.id.carservice_peccancy_query_btn_query).setOnClickListener(this);

        // 高发点查询
        findViewById(R.id.carservice_peccancy_high_incidence_imagebtn).setOnClickListener(this);
        // 新增摄像头查询
        findViewById(R.id.carservice_peccancy_add_camera_imagebtn).setOnClickListener(this);
        llOutService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts an activity in another package by explicit component. NEW_TASK together
                // with CLEAR_TASK launches it in a task that is cleared first, and this screen
                // then finishes.
                ComponentName cn = new ComponentName("com.talvirio.android.yuexingzhe2",
                        "com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3");
                try {
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llCarManager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same launch pattern as above, but this handler does not call finish, so this
                // activity remains in its own task afterwards.
                ComponentName cn = new ComponentName("com.talvirio.android.yuexingzhe2",
                        "com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
                try {
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        llVipcenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ComponentName cn = null;
                // The target activity depends on the session's login state. Both targets are in
                // the same external package and use the same flags and finish behaviour.
                if (Session.isLogined()) {
                    cn = new ComponentName("com.talvirio.android.yuexingzhe2",
                            "com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter");
                } else {
                    cn = new ComponentName("com.talvirio.android.yuexingzhe2",
                            "com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin");
                }
                try {
                    Intent intent = new Intent();
                    intent.setComponent(cn);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
