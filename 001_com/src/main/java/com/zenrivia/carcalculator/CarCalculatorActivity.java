/*
 * Hosts a three-page price lookup screen: a ViewPager of report fragments under a scrollable row
 * of radio-button tabs with a sliding indicator. A bottom bar and a top button launch activities
 * in another package by explicit component. onCreate binds the views, then builds tabs a third of
 * the screen wide and attaches the adapter, then wires the listeners, and finally sets up the
 * bottom bar; each step relies on fields the earlier steps filled in. Tab buttons get ids equal to
 * their index, so a checked id serves as page position, child index and view id. Paging and tab
 * checks drive each other through the two listeners, and currentIndicatorLeft carries the
 * indicator position from one animation to the next.
 */
package com.zenrivia.carcalculator;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrivia.carcalculator.fragment.InsuranceReportFragment;
import com.zenrivia.carcalculator.fragment.MaintenanceReportFragment;
import com.zenrivia.carcalculator.fragment.TypeReportFragment;
import com.zenrivia.carcalculator.widget.SyncHorizontalScrollView;
import com.zenrivia.carservice.common.session.Session;

public class CarCalculatorActivity extends FragmentActivity
{
    /**
     * Bundle key under which the adapter passes the tab title to the fragments at positions 1 and
     * 2.
     */
    public static final String ARGUMENTS_NAME = "arg";

    RadioButton rb;

    private RelativeLayout rl_nav;
    private SyncHorizontalScrollView mHsv;
    private RadioGroup rg_nav_content;
    private ImageView iv_nav_indicator;
    private ImageView iv_nav_left;
    private ImageView iv_nav_right;
    private ViewPager mViewPager;

    private ImageButton topImageButton;

    /**
     * Its length sets both the number of tab buttons built in initNavigationHSV and the adapter's
     * page count.
     */
    public static String[] tabTitle = {"保养查价", "配件查价", "保险查价"};// tab名称列表
    /**
     * One third of the display width in pixels, e.g. 360 on a 1080-pixel-wide screen; used for the
     * indicator and for each tab button.
     */
    private int indicatorWidth;// 指示器的宽度
    private LayoutInflater mInflater;
    /**
     * Updated after each tab animation so the next TranslateAnimation starts where the last one
     * ended.
     */
    private int currentIndicatorLeft = 0;// 在整个外部容器中的X坐标

    private TabFragmentPagerAdapter mAdapter;
    private LinearLayout lay_travel_service;
    private LinearLayout lay_use_manager_car;
    private LinearLayout lay_user_center;

    /**
     * Resets all three bottom-bar icons and labels to their default drawable and white text. It
     * then attaches click listeners that start activities by explicit component with NEW_TASK and
     * CLEAR_TASK, so the launched screen begins in a fresh task.
     */
    public void outResourceChangeColor(int check) {
        lay_travel_service = (LinearLayout) findViewById(R.id.lay_travel_service);
        lay_use_manager_car = (LinearLayout) findViewById(R.id.lay_use_manager_car);
        lay_user_center = (LinearLayout) findViewById(R.id.lay_user_center);

        ImageView iv_travel_service = (ImageView) findViewById(R.id.iv_travel_service);
        ImageView iv_use_manager_car = (ImageView) findViewById(R.id.iv_use_manager_car);
        ImageView iv_user_center = (ImageView) findViewById(R.id.iv_user_center);

        TextView tv_travel_service = (TextView) findViewById(R.id.tv_travel_service);
        TextView tv_use_manager_car = (TextView) findViewById(R.id.tv_use_manager_car);
        TextView tv_user_center = (TextView) findViewById(R.id.tv_user_center);

        iv_travel_service.setBackgroundResource(R.drawable.travel_service_default);
        tv_travel_service.setTextColor(Color.WHITE);

        iv_use_manager_car.setBackgroundResource(R.drawable.use_manager_car_default);
        tv_use_manager_car.setTextColor(Color.WHITE);

        iv_user_center.setBackgroundResource(R.drawable.user_center_default);
        tv_user_center.setTextColor(Color.WHITE);

        lay_travel_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ComponentName mComponentName = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.cityinfo.activity.ActivityGuangZhouLuKuang3");
                // Any exception from startActivity, such as ActivityNotFoundException when the
                // target component is not installed, is printed and the tap has no other effect.
                try {
                    Intent mlntent = new Intent();
                    mlntent.setComponent(mComponentName);
                    mlntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mlntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lay_use_manager_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the bottom bar and registers its listeners again before launching.
                outResourceChangeColor(R.id.lay_use_manager_car);
                ComponentName mComponentName = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
                try {
                    Intent mlntent = new Intent();
                    mlntent.setComponent(mComponentName);
                    mlntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mlntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        lay_user_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outResourceChangeColor(R.id.lay_user_center);
                // 根据登录状态跳转至已登录或未登录页面
                ComponentName mComponentName = null;
                // The target depends on the login state that Session reports at the moment of the
                // tap.
                if (Session.isLogined()) {
                    mComponentName = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.android.yuexingzhe2.activity.ActivityVipCenter");
                } else {
                    mComponentName = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.android.yuexingzhe2.activity.ActivityUnLogin");
                }

                try {
                    Intent mlntent = new Intent();
                    mlntent.setComponent(mComponentName);
                    mlntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mlntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carcalculator_main_new);
        // Order matters here: initView and setListener dereference the fields that findViewById
        // fills in.
        findViewById();
        initView();
        setListener();

        // Sets up the bottom bar last; its click listeners exist only after this call.
        outResourceChangeColor(R.id.lay_use_manager_car);
    }





    // 设置监听
    private void setListener()
    {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position){
                // Skips when the group is missing or has too few children, so performClick never
                // runs on a null child; clicking checks the matching tab and fires the
                // checked-change listener below.
                if (rg_nav_content == null || rg_nav_content.getChildCount() <= position){
                    return;
                }
                ((RadioButton) rg_nav_content.getChildAt(position)).performClick();
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
            }
            @Override
            public void onPageScrollStateChanged(int state){
            }
        });

        // Because button ids equal their indices, checkedId works as a child index, a view id for
        // findViewById and a ViewPager position.
        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Ignores ids that are not a child index, e.g. the -1 that RadioGroup passes when
                // the check is cleared.
                if (rg_nav_content.getChildAt(checkedId) != null) {
                    int radiobuttonid = group.getCheckedRadioButtonId();
                    RadioButton button = (RadioButton)findViewById(radiobuttonid);
                    //点第一个按钮
                    if (checkedId == 0) {
                        // The three blocks repaint the tabs through their index ids: the checked
                        // one in orange2 and the other two in black.
                        RadioButton rb = (RadioButton) findViewById(0);
                        rb.setTextColor(Color.parseColor(getString(R.color.orange2)));
                        rb = (RadioButton) findViewById(1);
                        rb.setTextColor(Color.BLACK);
                        rb = (RadioButton) findViewById(2);
                        rb.setTextColor(Color.BLACK);
                    }
                    if (checkedId == 1) {
                        RadioButton rb = (RadioButton) findViewById(0);
                        rb.setTextColor(Color.BLACK);

                        rb = (RadioButton) findViewById(1);
                        rb.setTextColor(Color.parseColor(getString(R.color.orange2)));

                        rb = (RadioButton) findViewById(2);
                        rb.setTextColor(Color.BLACK);

                    }
                    if (checkedId == 2) {
                        RadioButton rb = (RadioButton) findViewById(0);
                        rb.setTextColor(Color.BLACK);

                        rb = (RadioButton) findViewById(1);
                        rb.setTextColor(Color.BLACK);
                        rb = (RadioButton) findViewById(2);
                        rb.setTextColor(Color.parseColor(getString(R.color.orange2)));
                    }
                        /**
                         * 以下是Tab跟着ViewPager滑动的关键代码
                         */
                    TranslateAnimation animation = new TranslateAnimation(
                            currentIndicatorLeft,
                            ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft(),
                            0f, 0f);
                    // Slides the indicator from the previous left edge to the checked button's
                    // left edge over 100 ms. For example, with buttons at 0, 360 and 720, moving
                    // from tab 0 to tab 2 animates x from 0 to 720.
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    animation.setFillAfter(true);//false will return to where it begins
                    iv_nav_indicator.startAnimation(animation);
                    // When this is reached from onPageSelected the pager already shows this item,
                    // so the call mainly matters for taps on a tab.
                    mViewPager.setCurrentItem(checkedId);
                    Log.e(" viewPager=====", " test..." + checkedId);
                    // Stored so the next animation starts from here, because fillAfter leaves the
                    // indicator drawn at its end point.
                    currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
                    // For tabs after index 1, scrolls the strip to the checked button's left edge
                    // measured from the first button's left edge. For tabs 0 and 1, the target is
                    // 0 minus the first button's left edge. With lefts 0, 360 and 720, tab 2
                    // scrolls to 720 and the others scroll to 0.
                    mHsv.smoothScrollTo((checkedId > 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() : 0) - ((RadioButton) rg_nav_content.getChildAt(0)).getLeft(), 0);
                }//end if
            }
        });

        // topImageButton
        topImageButton
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        // 前往车主主页
                        ComponentName mComponentName = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
                        try {
                            Intent mlntent = new Intent();
                            mlntent.setComponent(mComponentName);
                            // Uses CLEAR_TOP instead of the bottom bar's CLEAR_TASK, so an
                            // existing instance of the target comes forward with the activities
                            // above it removed, and the task itself is not cleared.
                            mlntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(mlntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 初始化
     */
    private void initView()
    {
        // 设置每个tab的大小
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division, so a width of 1080 or 1081 both give 360.
        indicatorWidth = dm.widthPixels / 3;

        ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
        cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽

        iv_nav_indicator.setLayoutParams(cursor_Params);
        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Needs mInflater and indicatorWidth set above, because each tab button is inflated and
        // sized from them.
        initNavigationHSV();

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 初始化标题列表项
     */
    private void initNavigationHSV()
    {
        // Clearing first keeps a repeated call from adding a second set of buttons.
        rg_nav_content.removeAllViews();
        for (int i = 0; i < tabTitle.length; i++)
        {
            RadioButton rb = (RadioButton) mInflater.inflate(
                    R.layout.carcalculator_nav_radiogroup_item, null);
            // The id equals the index; the listeners rely on this to map checked ids to pages and
            // to find tabs with findViewById(0..2).
            rb.setId(i);
            rb.setText(tabTitle[i]);
            // Each button is one indicatorWidth wide, so the three tabs span the screen width and
            // line up with the indicator.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT);

            rb.setLayoutParams(params);

            // This check happens before setListener attaches the checked-change listener, so the
            // initial selection runs no animation.
            if (i == 0) {// 默认选择第一项
                rb.setChecked(true);
            }

            if (i == 0) {
                rb.setTextColor(Color.parseColor(getString(R.color.orange2)));
            }
            if (i == 2 || i == 3) {
                rb.setTextColor(Color.BLACK);
            }
            rg_nav_content.addView(rb);
        }
    }

    /**
     * 设置布局中的控件
     */
    private void findViewById()
    {
        rl_nav = (RelativeLayout) findViewById(R.id.rl_nav);
        mHsv = (SyncHorizontalScrollView) findViewById(R.id.mHsv);
        rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
        iv_nav_indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
        iv_nav_left = (ImageView) findViewById(R.id.iv_nav_left);
        iv_nav_right = (ImageView) findViewById(R.id.iv_nav_right);
        mViewPager = (ViewPager) findViewById(R.id.viewpage);

        topImageButton = (ImageButton) findViewById(R.id.carcalculator_common_layout_topbar_home_layout_homebtn);
    }




    /**
     * ViewPager适配器
     *
     */
    public static class TabFragmentPagerAdapter extends FragmentStatePagerAdapter
    {
        public TabFragmentPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Positions 1 and 2 receive their tab title under ARGUMENTS_NAME, and position 0 gets no
         * arguments. A position outside 0..2 yields null; getCount keeps the pager inside that
         * range while tabTitle has three entries. The state adapter may call this again for a
         * position after it has destroyed the off-screen fragment.
         */
        @Override
        public Fragment getItem(int position)
        {
            System.out.println("item......." + position);
            Fragment ft = null;
            switch (position) {
                case 0:
                    ft = MaintenanceReportFragment.newInstance();
                    break;
                case 1:
                    ft = TypeReportFragment.newInstance();
                    Bundle args2 = new Bundle();
                    args2.putString(ARGUMENTS_NAME, tabTitle[position]);
                    ft.setArguments(args2);
                    break;
                case 2:
                    ft = InsuranceReportFragment.newInstance();
                    Bundle args1 = new Bundle();
                    args1.putString(ARGUMENTS_NAME, tabTitle[position]);
                    ft.setArguments(args1);
                    break;
            }
            return ft;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only delegates to the base class, which removes the fragment and keeps its saved
            // state.
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount()
        {
            return tabTitle.length;
        }

        public long getItemId(int position)
        {
            return position;
        }
    }

}
