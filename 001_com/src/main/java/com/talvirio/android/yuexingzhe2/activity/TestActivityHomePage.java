/*
 * Shows a home page of eight touchable tiles. Each tile drops its padding while pressed and gets
 * it back on release or cancel, using a map keyed by view. Tapping the gslk tile also toggles a
 * 500 ms horizontal slide of scroll_ll by width. That value is computed once in getView from the
 * screen width and applied as the width of ll_hide and gslk_son_rl. Separate gesture methods run
 * longer fixed-distance animations and share the inAnimation field with the slide methods. Resume
 * and pause are reported to MobileAgent.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

import java.util.HashMap;
import java.util.Map;

public class TestActivityHomePage extends Activity implements View.OnTouchListener {
    float lastX;
    /**
     * Set to width by scrollLeft and scrollRight before building their animation.
     */
    int currentPosition;
    /**
     * Shared by GestureDealLeft, GestureDealRight, scrollLeft and scrollRight; each call replaces
     * it with a new animation.
     */
    TranslateAnimation inAnimation;
    TranslateAnimation outAnimation;
    View view;
    /**
     * True means the next gslk tap slides left; it flips after every slide.
     */
    boolean isLeft = true;
    int width;
    /**
     * Layout weight applied to ll_hide; it only grows, by 0.1 each time a GestureDealLeft
     * animation starts.
     */
    float weight = 0;

    //WIDGETS
    private LinearLayout scroll_ll;
    private LinearLayout bottom_menu;
    private FriendlyScrollView scrollView;
    private LinearLayout ll_hide;
    private RelativeLayout gslk_son_rl;
    private RelativeLayout gz_rl;
    private RelativeLayout sz_rl;

    private LinearLayout gz_parent;
    private LinearLayout sz_parent;

    private ImageView yjss_img;
    private LinearLayout yjss_parent;
    private LinearLayout yjss_ll;

    private LinearLayout gslk_parent;
    private ImageView gslk_img;
    private LinearLayout gslk_ll;

    private ImageView cfwss_img;
    private LinearLayout cfwss_parent;
    private LinearLayout cfwss_ll;

    private ImageView wzzs_img;
    private LinearLayout wzzs_parent;
    private LinearLayout wzzs_ll;

    private ImageView fwzx_img;
    private LinearLayout fwzx_parent;
    private LinearLayout fwzx_ll;

    private ImageView cwgj_img;
    private LinearLayout cwgj_parent;
    private LinearLayout cwgj_ll;

    private LinearLayout up_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new2);
        MyActivityManager.getInstance().addActivity(this);
        getView();
    }

    /**
     * Must run after setContentView, or every findViewById here returns null.
     */
    private void getView() {
        gz_parent = (LinearLayout) findViewById(R.id.gz_parent);
        gz_rl = (RelativeLayout) findViewById(R.id.gz_rl);
        sz_parent = (LinearLayout) findViewById(R.id.sz_parent);
        sz_rl = (RelativeLayout) findViewById(R.id.sz_rl);
        // The eight *_parent tiles get this activity as touch listener, and all their events go
        // through onTouch.
        gz_parent.setOnTouchListener(this);
        sz_parent.setOnTouchListener(this);

        yjss_ll = (LinearLayout) findViewById(R.id.yjss_ll);
        yjss_parent = (LinearLayout) findViewById(R.id.yjss_parent);
        yjss_parent.setOnTouchListener(this);
        yjss_img = (ImageView) findViewById(R.id.yjss_img);

        gslk_ll = (LinearLayout) findViewById(R.id.gslk_ll);
        gslk_parent = (LinearLayout) findViewById(R.id.gslk_parent);
        gslk_parent.setOnTouchListener(this);
        gslk_img = (ImageView) findViewById(R.id.gslk_img);
        gslk_son_rl = (RelativeLayout) findViewById(R.id.gslk_son_rl);

        ll_hide = (LinearLayout) findViewById(R.id.ll_hide);

        cfwss_ll = (LinearLayout) findViewById(R.id.cfwss_ll);
        cfwss_parent = (LinearLayout) findViewById(R.id.cfwss_parent);
        cfwss_parent.setOnTouchListener(this);
        cfwss_img = (ImageView) findViewById(R.id.cfwss_img);

        wzzs_ll = (LinearLayout) findViewById(R.id.wzzs_ll);
        wzzs_parent = (LinearLayout) findViewById(R.id.wzzs_parent);
        wzzs_parent.setOnTouchListener(this);
        wzzs_img = (ImageView) findViewById(R.id.wzzs_img);

        fwzx_ll = (LinearLayout) findViewById(R.id.fwzx_ll);
        fwzx_parent = (LinearLayout) findViewById(R.id.fwzx_parent);
        fwzx_parent.setOnTouchListener(this);
        fwzx_img = (ImageView) findViewById(R.id.fwzx_img);

        cwgj_ll = (LinearLayout) findViewById(R.id.cwgj_ll);
        cwgj_parent = (LinearLayout) findViewById(R.id.cwgj_parent);
        cwgj_parent.setOnTouchListener(this);
        cwgj_img = (ImageView) findViewById(R.id.cwgj_img);

        scroll_ll = (LinearLayout) findViewById(R.id.scroll_ll);
        up_ll = (LinearLayout) findViewById(R.id.up_ll);

        scrollView = (FriendlyScrollView) findViewById(R.id.scrollView);

        bottom_menu = (LinearLayout) findViewById(R.id.bottom_menu);

        // width of the hidden panel: three fifths of the usable screen width minus padding
        width = getWindowManager().getDefaultDisplay().getWidth();
        // Integer arithmetic, left to right. For example, a 1080-pixel screen, bottom_menu bounds
        // 0 and 0, and right padding 20 give 1080*3/5 = 648, minus 20/2*3 = 30, so width is 618.
        // Padding 15 would subtract 21, because 15/2 truncates to 7.
        width = (width - bottom_menu.getRight() - bottom_menu.getLeft()) * 3 / 5
                - cfwss_parent.getPaddingRight() / 2 * 3;
        // The params objects are changed in place during onCreate, before the first layout pass,
        // so the first measure already uses width.
        ll_hide.getLayoutParams().width = width;
        gslk_son_rl.getLayoutParams().width = width;
    }

    /**
     * The most recently saved padding. Each tile's own padding is kept in savedPadding, so a
     * second ACTION_DOWN before the first ACTION_UP restores each tile to its own padding.
     */
    private final Map<View, int[]> savedPadding = new HashMap<View, int[]>();
    /**
     * Hold the padding from the latest yjssClick on any tile; restoring reads savedPadding, not
     * these fields.
     */
    int left;
    int right;
    int top;
    int bottom;

    /**
     * Pressed look: records the tile's four paddings in savedPadding (order left, top, right,
     * bottom) and then zeroes them.
     */
    private void yjssClick(View view) {
        left = view.getPaddingLeft();
        right = view.getPaddingRight();
        top = view.getPaddingTop();
        bottom = view.getPaddingBottom();
        savedPadding.put(view, new int[]{left, top, right, bottom});
        view.setPadding(0, 0, 0, 0);
    }

    /**
     * Removes the entry and restores the stored padding. If no press was recorded, for example an
     * UP after a CANCEL already restored it, remove returns null and the padding is left alone.
     */
    private void yjssUnClick(View view) {
        int[] p = savedPadding.remove(view);
        if (p != null) {
            view.setPadding(p[0], p[1], p[2], p[3]);
        }
    }

    /**
     * Always returns true. Consuming ACTION_DOWN is what makes the view keep receiving the later
     * UP and CANCEL events that restore its padding.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Handled before the switch, so a cancelled gesture on any tile restores its padding, and
        // gslk does not slide.
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            yjssUnClick(v);
            return true;
        }
        // Every case presses on DOWN and restores on UP; only gslk_parent does more. Other
        // actions, such as MOVE, change nothing.
        switch (v.getId()) {
            case R.id.gz_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yjssClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yjssUnClick(v);
                }
                break;
            case R.id.sz_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yjssClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yjssUnClick(v);
                }
                break;
            case R.id.cfwss_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yjssClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yjssUnClick(v);
                }
                break;
            case R.id.cwgj_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yjssClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yjssUnClick(v);
                }
                break;
            case R.id.yjss_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yjssClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yjssUnClick(v);
                }
                break;
            case R.id.gslk_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yjssClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yjssUnClick(v);
                    // With width 618, the first tap animates scroll_ll from 0 to -618 and the
                    // second from -618 back to 0.
                    if (isLeft) {
                        scrollLeft();
                        isLeft = false;
                    } else {
                        scrollRight();
                        isLeft = true;
                    }
                }
                break;
            case R.id.fwzx_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yjssClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yjssUnClick(v);

                }
                break;
            case R.id.wzzs_parent:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    yjssClick(v);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    yjssUnClick(v);

                }
                break;
        }
        return true;
    }

    /**
     * Stores view in the field, but the 2000 ms animation from +480 to -480 pixels runs on
     * scroll_ll.
     */
    public void GestureDealLeft(View view) {
        // 得到此view
        this.view = view;

        // 自定义动画效果
        inAnimation = new TranslateAnimation(480f, -480f, 0f, 0f); // x轴向左平移
        inAnimation.setDuration(2000);

        inAnimation.setFillBefore(true);
        inAnimation.setFillAfter(true);

        outAnimation = new TranslateAnimation(0f, -480f, 0f, 0f); // x轴向左平移
        outAnimation.setDuration(2000);

        outAnimation.setFillBefore(true);
        outAnimation.setFillAfter(true);

        scroll_ll.startAnimation(inAnimation);

        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
                // The += yields the new value, so the first start sets weight 0.1 and the next
                // 0.2. Width and height are copied from the current params.
                ViewGroup.LayoutParams pl = ll_hide.getLayoutParams();

                ll_hide.setLayoutParams(new LinearLayout.LayoutParams(pl.width, pl.height, weight += 0.1f));
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
            }
        });
    }

    /**
     * Animates the passed view, not scroll_ll, 480 pixels to the right over 2000 ms, and replaces
     * inAnimation.
     */
    public void GestureDealRight(View view) {
        // 得到此view
        this.view = view;
        // 自定义动画效果
        inAnimation = new TranslateAnimation(0f, 480f, 0f, 0f); // x轴向右平移
        inAnimation.setDuration(2000);
        inAnimation.setFillBefore(true);
        inAnimation.setFillAfter(true);
        view.startAnimation(inAnimation);
    }


    /**
     * fillAfter keeps the view drawn at -width after the 500 ms run. A view animation moves only
     * the drawing, not the layout position or touch area.
     */
    private void scrollLeft() {
        currentPosition = width;
        // 自定义动画效果
        inAnimation = new TranslateAnimation(0f, -currentPosition, 0f, 0f); // x轴向左平移
        inAnimation.setDuration(500);
        inAnimation.setFillBefore(true);
        inAnimation.setFillAfter(true);
        scroll_ll.startAnimation(inAnimation);
    }

    /**
     * Starts from -width and ends at 0, reversing scrollLeft, so both must use the same width for
     * the slide to line up.
     */
    private void scrollRight() {
        currentPosition = width;
        // 自定义动画效果
        inAnimation = new TranslateAnimation(-currentPosition, 0f, 0f, 0f); // x轴向右平移
        inAnimation.setDuration(500);
        inAnimation.setFillBefore(true);
        inAnimation.setFillAfter(true);
        scroll_ll.startAnimation(inAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume is reported to MobileAgent and matched by the onPause call below.
        MobileAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(this);
    }
}
