/*
 * Shows a two-page image help guide for highway road information and records in preferences that
 * it has been shown. The guide can be left by a leftward fling on the last page, a tap on the last
 * image, or the back key. In each case a true "hlep" extra in the starting intent just finishes
 * the guide; otherwise ShowRoadInfoPicActivity is started with the road name, code, start and end
 * city, road id and top flag copied from the starting intent, and the guide finishes. The page
 * listener keeps currentPosititon current for the fling check, and dispatchTouchEvent feeds every
 * touch to the gesture detector first.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import java.util.ArrayList;

/**
 * 高速路况信息使用帮助界面
 */
public class ActivityGaosuRoadInfoGuide extends Activity {
	private ViewPager viewPager;
	private MyPagerAdapter adapter;
	private ArrayList<ImageView> images;
	/**
	 * Index of the selected page, set only by onPageSelected; it starts at 0, the first page.
	 */
	private int currentPosititon;

	private GestureDetector mGestureDetector;
	/**
	 * The starting intent, kept so each exit path can read the "hlep" flag and the road extras.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_guide);
		intent = getIntent();
		// The flag is saved before any page is shown, so the guide counts as seen even if the user
		// leaves at once.
		UtilPreference.saveBoolean(getApplicationContext(), "GaosuRoadInfoSetupGuide", true);				//保存已经显示过软件使用帮助界面

		// initData must run before initView, because the adapter reads the images list once it is
		// set on the pager.
		initData();
		initView();

		// The Handler is created on the thread running onCreate, so gesture callbacks come back on
		// that thread.
		mGestureDetector = new GestureDetector(this,
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        // 在最后一页向左快速滑动时，离开帮助界面
                        if ((currentPosititon == 1) && !(Math.abs(velocityX) < 200) && !(Math.abs(e1.getRawY() - e2.getRawY()) > 200)) {

                            // Reached only on page 1 with horizontal speed of at least 200 and
                            // vertical travel of at most 200; a leftward move of more than 150
                            // pixels then leaves the guide. For example, x going from 600 to 400
                            // gives 200 and exits, while 500 to 400 gives 100 and does nothing.
                            if (e1.getRawX()-e2.getRawX() > 150) {

                                if (intent.getBooleanExtra("hlep", false)) {
                                    finish();
                                } else {
                                    Intent newintent = new Intent(getApplicationContext(),
                                            ShowRoadInfoPicActivity.class);
                                    newintent.putExtra("RoadName", intent.getStringExtra("RoadName"));
                                    newintent.putExtra("RoadCode", intent.getStringExtra("RoadCode"));
                                    newintent.putExtra("StartCity", intent.getStringExtra("StartCity"));
                                    newintent.putExtra("EndCity", intent.getStringExtra("EndCity"));
                                    newintent.putExtra("RoadId", intent.getIntExtra("RoadId", 0));
                                    newintent.putExtra("IsTop", intent.getIntExtra("IsTop", 0));

                                    startActivity(newintent);
                                    finish();
                                }
                                // Returning true marks the fling as consumed, which makes
                                // dispatchTouchEvent cancel the event.
                                return true;
                            }
                            //向右
                            else if (e2.getRawX()-e1.getRawX() > 200) {


                            }
                        }

                        // Every other fling, including a rightward one, is left unconsumed.
                        return false;
                    }
                }, new Handler());

	}
	@Override
	//重写dispatchTouchEvent（）
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the detector consumes the gesture, the event becomes ACTION_CANCEL before reaching
		// the views, so the pager and page views drop the gesture instead of acting on it as well.
		if (mGestureDetector.onTouchEvent(event))
			event.setAction(MotionEvent.ACTION_CANCEL);

		return super.dispatchTouchEvent(event);
	}
	// 初始化数据
	private void initData() {
		// Two images, so valid positions are 0 and 1, and position 1 is the last page.
		int arr[] = { R.drawable.gaosu01,R.drawable.gaosu02};
		images = new ArrayList<ImageView>();
		ImageView img;
		for (int i = 0; i < arr.length; i++) {
			// Each ImageView is created once; the adapter adds and removes these same instances.
			img = new ImageView(getApplicationContext());
			img.setBackgroundResource(arr[i]);
			images.add(img);
		}
	}
	// 初始化界面
	private void initView() {
		
		viewPager = (ViewPager) findViewById(R.id.vp);
		
		adapter = new MyPagerAdapter();
		
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	/**
	 * 使用ViewPager的适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup viewpager, int position,Object object) {// 删除view
			viewpager.removeView(images.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup viewpager, int position) {// 添加view并返回view
			viewpager.addView(images.get(position));
			View view =  images.get(position);
			// Only the last page gets a tap listener, giving the same exit as a leftward fling.
			if (position == 1){
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (intent.getBooleanExtra("hlep", false)) {
							finish();

						} else {
							Intent newintent = new Intent(getApplicationContext(),
									ShowRoadInfoPicActivity.class);
							newintent.putExtra("RoadName", intent.getStringExtra("RoadName"));
							newintent.putExtra("RoadCode", intent.getStringExtra("RoadCode"));
							newintent.putExtra("StartCity", intent.getStringExtra("StartCity"));
							newintent.putExtra("EndCity", intent.getStringExtra("EndCity"));
							newintent.putExtra("RoadId", intent.getIntExtra("RoadId", 0));
							newintent.putExtra("IsTop", intent.getIntExtra("IsTop", 0));

							startActivity(newintent);
							finish();
						}
					}
				});
			}
			// The view itself is returned as the key object, which isViewFromObject matches by
			// identity.
			return images.get(position);
		}
	}
	/**
	 * viewPager的监听器
	 * 当页卡被选择时	调用该方法
	 */
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// Stores the selected index for the fling check set up in onCreate.
			currentPosititon = position;
		}
	}
	// 返回
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back behaves like the other exits; a missing RoadId or IsTop extra is copied as 0.
			if (!getIntent().getBooleanExtra("hlep", false)) {
				Intent newintent = new Intent(getApplicationContext(),
						ShowRoadInfoPicActivity.class);
				newintent.putExtra("RoadName", intent.getStringExtra("RoadName"));
				newintent.putExtra("RoadCode", intent.getStringExtra("RoadCode"));
				newintent.putExtra("StartCity", intent.getStringExtra("StartCity"));
				newintent.putExtra("EndCity", intent.getStringExtra("EndCity"));
				newintent.putExtra("RoadId", intent.getIntExtra("RoadId", 0));
				newintent.putExtra("IsTop", intent.getIntExtra("IsTop", 0));

				startActivity(newintent);
				finish();
			} else {
				finish();
			}
		}
		// Every key, back included, is then passed on to the superclass handler.
		return super.onKeyDown(keyCode, event);
	}
}
