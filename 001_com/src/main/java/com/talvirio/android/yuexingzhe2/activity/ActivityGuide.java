/*
 * Shows a fixed set of guide images in a ViewPager; tapping the last page or, when allowed,
 * pressing Back ends the guide through leave. The two boolean extras are read once in onCreate and
 * decide whether leave reopens the settings screen and whether Back is intercepted.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

import java.util.ArrayList;

/**
 * 使用指南：逐页翻看，点最后一页结束。
 * goSetting 为 true 时结束后回到设置（设置打开本页时已关闭自己）；isBack 为 true 时返回键也这样结束。
 */
public class ActivityGuide extends Activity {
	private ViewPager viewPager;
	/**
	 * 指南图片的集合
	 */
	private ArrayList<ImageView> images;
	private boolean goSetting;
	private boolean isBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// Registers with the app-wide activity manager.
		MyActivityManager.getInstance().addActivity(this);
		goSetting = getIntent().getBooleanExtra("goSetting", false);
		isBack = getIntent().getBooleanExtra("isBack", false);
		initData();
		viewPager = (ViewPager) findViewById(R.id.vp);
		viewPager.setAdapter(new MyPagerAdapter());
	}

	private void initData() {
		// Page count comes from this array; instantiateItem treats its last entry as the page that
		// ends the guide.
		int[] imageIds = { R.drawable.guide01, R.drawable.guide02, R.drawable.guide03 };
		images = new ArrayList<ImageView>();
		for (int i = 0; i < imageIds.length; i++) {
			ImageView image = new ImageView(getApplicationContext());
			// Set as background so the picture is stretched to the page size.
			image.setBackgroundResource(imageIds[i]);
			images.add(image);
		}
	}

	/** 结束指南 */
	private void leave() {
		if (goSetting) {
			// Started before finish so settings reopens on top of whatever lies beneath the guide.
			startActivity(new Intent(this, ActivitySetting.class));
		}
		finish();
	}

	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Pages are the ImageViews themselves, so identity comparison matches the object
			// returned by instantiateItem.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the prebuilt view but keeps it in the list, so it can be added again when
			// the user swipes back.
			container.removeView(images.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(images.get(position));
			// Only the last page gets a click listener.
			if (position == images.size() - 1) {
				images.get(position).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						leave();
					}
				});
			}
			return images.get(position);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only when isBack is true; otherwise the default handling closes the
		// guide without opening settings.
		if (keyCode == KeyEvent.KEYCODE_BACK && isBack) {
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
