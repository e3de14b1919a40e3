/*
 * Shows a four-page image guide in a ViewPager and marks the guide as seen in preferences as soon
 * as it opens. The user leaves in one of three ways: a tap on the last page, a left fling on the
 * last page, or the Back key. Each one either just finishes, when the launching Intent has
 * "isGoing" set to true, or starts ActivityGuangZhouLuKuang2, passes on "mapTag", and then
 * finishes. The page-change listener updates currentPosititon, and the fling handler reads it.
 * dispatchTouchEvent passes every touch to the gesture detector before the view tree sees it.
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

public class ActivityCityRoadInfoGuide extends Activity {
	private MyPagerAdapter adapter;
	private ViewPager viewPager;
	/**
	 * 轮播图片的集合
	 */
	private ArrayList<ImageView> images;

	private int currentPosititon;
	private boolean guideShown; // 打开之前是否已看过引导
	private GestureDetector mGestureDetector;

	/**
	 * 存储意图对象
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// The old flag is read before the next line overwrites it with true, so guideShown reports
		// whether the guide had been seen before this launch.
		guideShown = UtilPreference.getBooleanValue(getApplicationContext(), "CityRoadInfoSetUpGuide");
		UtilPreference.saveBoolean(getApplicationContext(),
				"CityRoadInfoSetUpGuide", true);
		// The launching Intent is kept so every exit path can read "isGoing" and "mapTag" from it.
		intent = getIntent();
		initData(); // 初始化数据
		initView(); // 初始化view
		mGestureDetector = new GestureDetector(ActivityCityRoadInfoGuide.this,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						boolean flag = false;
						// 仅在最后一页响应滑动
						if (currentPosititon != 3) {
							return false;
						}
						// Flings slower than 200 pixels per second horizontally are ignored.
						if (Math.abs(velocityX) < 200) {
							return false;
						}
						// 如果纵向滑动大于150，则直接忽略该滑动
						if (Math.abs(e1.getRawY() - e2.getRawY()) > 150) {
							return false;
						} else {
							// 向左滑动
							if (e1.getRawX() - e2.getRawX() > 50) {
								flag = true;
								// 判断intent对象中有无boolean值
								if (intent.getBooleanExtra("isGoing", false)) {

									finish();

								} else {
									Intent newintent = new Intent(
											getApplicationContext(),
											ActivityGuangZhouLuKuang2.class);
									newintent.putExtra("mapTag", intent
											.getIntExtra("mapTag", 0));
									startActivity(newintent);
									finish();
								}

								// 向右滑动
							} else if (e2.getRawX() - e1.getRawX() > 200) {
							}
						}
						return flag;
					}
				}, new Handler());

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// When the detector reports a handled fling, the event is turned into ACTION_CANCEL before
		// normal dispatch. The ViewPager and the page views then see a cancel instead of the
		// finishing touch.
		if (mGestureDetector.onTouchEvent(ev)) {
			// 如果返回真则将触摸事件设为取消
			ev.setAction(MotionEvent.ACTION_CANCEL);

		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The array order is the page order, and the last entry becomes page 3.
		int[] imageIds = { R.drawable.shiqu01, R.drawable.shiqu02,
				R.drawable.shiqu03, R.drawable.shiqu04 };
		images = new ArrayList<ImageView>();

		for (int i = 0; i < imageIds.length; i++) {
			// Each ImageView is created once and kept. The adapter adds and removes these same
			// instances as pages come and go.
			ImageView image = new ImageView(getApplicationContext());
			image.setBackgroundResource(imageIds[i]);
			images.add(image);
		}
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.vp);
		adapter = new MyPagerAdapter();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the ImageView itself as the page key, so an identity
			// comparison is enough here.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only detaches the view. The instance stays in images so it can be added again later.
			container.removeView(images.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(images.get(position));
			View view = images.get(position);
			// Only the last page gets a click listener, and it is set again each time that page is
			// instantiated.
			if (position == 3) {

				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 判断intent对象中有无boolean值
						if (!intent.getBooleanExtra("isGoing", false)) {
							// 跳转到下一个界面
							Intent newintent = new Intent(getApplicationContext(),
									ActivityGuangZhouLuKuang2.class);
							newintent.putExtra("mapTag", intent.getIntExtra(
									"mapTag", 0));
							startActivity(newintent);
							finish();
						} else {
							finish();
						}

					}
				});

			}
			return images.get(position);
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// Stores the selected page for the fling check. The field starts at 0, which matches
			// the first page.
			currentPosititon = arg0;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here with a true return, so the default finish is skipped and the same
		// isGoing branching as the tap and fling paths applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (intent.getBooleanExtra("isGoing", false)) {

				finish();

			} else {
				Intent newintent = new Intent(getApplicationContext(),
						ActivityGuangZhouLuKuang2.class);
				newintent.putExtra("mapTag", intent.getIntExtra("mapTag", 0));
				startActivity(newintent);
				finish();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
