/*
 * Shows a two-page picture guide before the road-information map. On opening it reads the
 * "CityRoadInfoSetUpGuide" preference into guideShown and then sets it to true. Every touch goes
 * through a gesture detector before the ViewPager, so a leftward fling on the second page closes
 * the guide. Tapping the second page opens ActivityGuangZhouLuKuang2 on first viewing, otherwise
 * it just closes. The Back key either closes or opens the map, depending on the "isGoing" extra.
 */
package com.talvirio.cityinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.cityinfo.R;

import java.util.ArrayList;

public class ActivityCityRoadInfoGuide extends Activity {
	private ArrayList<ImageView> images;
	private ViewPager viewPager;
	private MyPagerAdapter adapter;
	/**
	 * Set by onPageSelected and starts at 0, so the fling handler acts only once the second page
	 * has been selected.
	 */
	private int currentPosititon;
	private boolean guideShown; // 打开之前是否已看过引导
	private Intent intent;
	/** -----------手势部分----------- */
	private GestureDetector mGestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_shiqu_lib);

		// Stored as soon as the guide opens; the page-1 click handler reads the value it had
		// before (guideShown).
		guideShown = UtilPreference.getBooleanValue(getApplicationContext(), "CityRoadInfoSetUpGuide");
		UtilPreference.saveBoolean(getApplicationContext(),
				"CityRoadInfoSetUpGuide", true);

		// Kept so the Back key and the page tap can later read "isGoing" and "mapTag".
		intent = getIntent();

		initData();

		initView();

		/** -----------手势部分----------- */
		mGestureDetector = new GestureDetector(this,
				new SimpleOnGestureListener() {

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						// Page 1 is the last of the two pages set up in initData.
						if (currentPosititon == 1) {
							// 获取的的e1是起始的Motion，e2是结尾停止的Motion

							if (Math.abs(velocityX) < 200) {
								return false;
							}
							// A vertical drift above 150 px means the gesture is not treated as a
							// horizontal swipe.
							if (Math.abs(e1.getRawY() - e2.getRawY()) > 150) {
								return false;
							}

							// Example: start x 400 and end x 300 give 100, above 50, so the guide
							// closes.
							if (e1.getRawX() - e2.getRawX() > 50) {
								// 向左滑动
								finish();

								return true;
							}

							if (e2.getRawX() - e1.getRawX() > 200) {
								// 向右滑动
							}
						}
						return false;
					}

				}, new Handler());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// A fling the detector consumes is turned into a cancel, so the ViewPager and the page's
		// click listener drop that gesture instead of also reacting to it.
		if (mGestureDetector.onTouchEvent(ev))
			ev.setAction(MotionEvent.ACTION_CANCEL);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 初始化资源
	 */
	private void initData() {
		// Two drawables make two pages, so index 1 is the final page.
		int[] iamgeResourceIds = { R.drawable.shiqu01, R.drawable.shiqu02 };

		images = new ArrayList<ImageView>();
		for (int i = 0; i < iamgeResourceIds.length; i++) {
			// Each page view is created once and reused; instantiateItem adds the same instance
			// each time.
			ImageView imageView = new ImageView(getApplicationContext());
			imageView.setBackgroundResource(iamgeResourceIds[i]);
			images.add(imageView);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With "isGoing" true the guide just closes; otherwise the map opens with "mapTag",
			// defaulting to 0.
			if (intent.getBooleanExtra("isGoing", false)) {
				finish();
			} else {
				Intent newintent = new Intent(getApplicationContext(),
						ActivityGuangZhouLuKuang2.class);
				newintent.putExtra("mapTag", intent.getIntExtra("mapTag", 0));
				startActivity(newintent);
				finish();
			}

			// Returning true consumes Back so the default handling does not run as well.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	/**
	 * viewpager的监听
	 */
	private class MyOnPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			// 当viewpager滑动到第几页时,调用
			currentPosititon = position;
		}

	}

	/**
	 * viewpager的适配器
	 */
	private class MyPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the ImageView itself, so the page key and view are the same
			// object.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(images.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(images.get(position));
			View temp = images.get(position);
			if (position == 1) {
				// Re-instantiating page 1 sets the listener again, which replaces the earlier one
				// rather than adding a second.
				temp.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Uses the value read before the preference was saved, so only the very
						// first opening goes on to the map.
						if (!guideShown) {
							Intent newintent = new Intent(
									getApplicationContext(),
									ActivityGuangZhouLuKuang2.class);
							newintent.putExtra("mapTag",
									intent.getIntExtra("mapTag", 0));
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
}
