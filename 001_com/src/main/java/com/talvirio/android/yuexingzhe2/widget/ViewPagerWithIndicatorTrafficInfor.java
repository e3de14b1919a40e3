/*
 * Builds a vertical widget with a row of clickable titles above a ViewPager, plus an indicator
 * image that starts hidden. Callers add title and page pairs with setViews, then call initAdapter
 * once to build the title row, size the indicator from the screen width and attach the adapter and
 * page listener. Tapping a title selects its page. Each selection restyles and space-pads the
 * titles and slides the indicator. It also fires the OnClick callback the first time a page is
 * shown and reports a label and code for the chosen title to FunctionDeviceForWebService.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.PagerAdapterLuKuangShiPin;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerWithIndicatorTrafficInfor extends LinearLayout implements View.OnClickListener{

	private FunctionDeviceForWebService device;
	private LayoutInflater mInflater;
	private LinearLayout mLayoutTitles;
	private ViewPager mViewPager;
	private ImageView ivIndicator;
	private int bmpW;// 动画图片宽度
	private int offset;// 动画图片偏移量
	/**
	 * Index of the last selected page. It starts at 0, and onPageSelected reads it before updating
	 * it.
	 */
	private int prev;

	private List<String> mTitles;
	private List<View> mViews;
	private List<TextView> mTitleViews;

	private Context mContext;
	
	/**
	 * Length of the longest title passed to setViews; the selected title is padded with spaces
	 * relative to it.
	 */
	int maxLength = 0;
	public ViewPagerWithIndicatorTrafficInfor(Context context) {
		this(context, null);
	}

	public ViewPagerWithIndicatorTrafficInfor(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.setOrientation(LinearLayout.VERTICAL);
		mViews = new ArrayList<View>();
		mTitles = new ArrayList<String>();
		mTitleViews = new ArrayList<TextView>();
		device = new FunctionDeviceForWebService(context);
		initView();
	}

	private void initView() {
		View view = mInflater.inflate(R.layout.view_pagerview_with_indicator, null);
		mLayoutTitles = (LinearLayout) view.findViewById(R.id.llPagerViewWithIndicatorTitles);
		mViewPager = (ViewPager) view.findViewById(R.id.vpPagerViewWithIndicatorContent);
		ivIndicator = (ImageView) view.findViewById(R.id.ivPagerViewWithIndicatorIndicator);
		ivIndicator.setVisibility(View.GONE);
		ivIndicator.setImageResource(R.drawable.icon_lukuangshipin_tag_selected);
		this.addView(view);
	}

	/**
	 * Each page view's tag starts as false and becomes true once its page has been selected, so
	 * the OnClick callback runs at most once per page.
	 */
	public void setViews(String title, View view) {
		mTitles.add(title);
		view.setTag(false);
		mViews.add(view);
		if(title.length() > maxLength) {
			maxLength = title.length();
		}
	}

	/**
	 * Must run once, after every setViews call, with an Activity as context. An empty title list
	 * makes the width divisions below throw, and get(0) needs at least one title.
	 */
	public void initAdapter() {
		boolean f = true;
		int line_width = 4;
		for (String title : mTitles) {
			// f skips the separator before the first title, so n titles get n-1 grey separators of
			// line_width pixels.
			if(f) {
				f = false;
			} else {
				View view = new View(mContext);
				LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(line_width, LinearLayout.LayoutParams.MATCH_PARENT);
				param1.topMargin = 8;
				param1.bottomMargin = 8;
				
				view.setLayoutParams(param1);
				view.setBackgroundColor(Color.parseColor("#8f8e8e"));
				mLayoutTitles.addView(view);
			}
			
			TextView tvTitle = new TextView(mContext);
			tvTitle.setText(title);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setTag(title);
			tvTitle.setTextColor(Color.parseColor("#666666"));
			tvTitle.setTextSize(16);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Equal weight makes the titles share the row's width.
			params.weight = 1;
			tvTitle.setLayoutParams(params);
			tvTitle.setOnClickListener(this);
			mLayoutTitles.addView(tvTitle);
			mTitleViews.add(tvTitle);
		}

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Example: a 1080-pixel screen and three titles give 1080/3 = 360, minus two separators of
		// 4, so bmpW is 352.
		bmpW = (screenW / mTitles.size()) - ((mTitles.size() - 1) * line_width);
		
		ViewTreeObserver vto = ivIndicator.getViewTreeObserver();
		// Runs on every layout pass. It keeps the indicator at bmpW wide with whatever height
		// layout gave it; new params are set only when the width differs, since setting them asks
		// for another layout pass.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (ivIndicator.getLayoutParams().width != bmpW) {
					LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(bmpW, ivIndicator.getHeight());
					ivIndicator.setLayoutParams(param);
				}
			}
		});
		// With the same numbers, offset is 360/2 - 8 = 172, and the matrix shifts the indicator
		// image right by that amount.
		offset = (((screenW / mTitles.size()) / 2) - ((mTitles.size() - 1) * line_width));
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		ivIndicator.setImageMatrix(matrix);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setAdapter(new PagerAdapterLuKuangShiPin(mViews));
		mViewPager.setCurrentItem(0);
		// Page 0 starts selected, so its title gets the selected colour, padding and space padding
		// here, as onPageSelected would give it.
		mTitleViews.get(0).setTextColor(Color.parseColor("#6396AD"));
		mTitleViews.get(0).setPadding(10, 0, 10, 0);
		if(mTitleViews.get(0).getText().length() < maxLength) {
			StringBuffer kongGes = new StringBuffer();
			for(int i = 0; i < maxLength - mTitleViews.get(0).getText().length(); i++) {
				kongGes.append(" ");
			}
			mTitleViews.get(0).setText(kongGes.toString()+mTitleViews.get(0).getText()+kongGes.toString());
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < mTitleViews.size(); i++) {
			View view = mTitleViews.get(i);
			// Tags are compared by reference, and each title view's tag is the title string set in
			// initAdapter. The matching index becomes the current page, which leads to
			// onPageSelected.
			if (view.getTag() == v.getTag()) {
				mViewPager.setCurrentItem(i);
			}
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Computed when initAdapter creates the listener, after offset and bmpW are set. With the
		 * example numbers, tab is 172*2 + 352 = 696 pixels per page.
		 */
		private int tab = (offset * 2) + bmpW;

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// The first selection of a page flips its tag to true and notifies clickListener if
			// one is set; later selections skip this.
			if(!((Boolean)mViews.get(position).getTag())) {
				mViews.get(position).setTag(true);
				if(clickListener != null) {
					clickListener.click(position);
				}
			}
			
			for(int i=0;i<mTitleViews.size();i++) {
				if(i!=position) {
					mTitleViews.get(i).setPadding(0, 0, 0, 0);
					// Unselected titles lose their padding and get their text reset to the
					// unpadded title held in the tag.
					if(!mTitleViews.get(i).getText().toString().equals(mTitleViews.get(i).getTag())) {
						mTitleViews.get(i).setText((String) mTitleViews.get(i).getTag());
					}
				}
				if(i==position) {
					mTitleViews.get(i).setPadding(10, 0, 10, 0);
					// pad the selected title with spaces up to the longest title's length
					if(mTitleViews.get(i).getText().length() < maxLength) {
						// Example: with maxLength 6, a 4-character title gets 2 spaces on each
						// side.
						StringBuffer kongGes = new StringBuffer();
						for(int j = 0; j < maxLength - mTitleViews.get(i).getText().length(); j++) {
							kongGes.append(" ");
						}
						mTitleViews.get(i).setText(kongGes.toString()+mTitleViews.get(i).getText()+kongGes.toString());
					}
				}
			}
			mTitleViews.get(prev).setTextColor(Color.BLACK);
			mTitleViews.get(prev).setBackgroundColor(Color.TRANSPARENT);
			// prev still holds the old page here, so name is the previously selected title; the
			// last branch below depends on this order.
			String name = mTitleViews.get(prev).getText().toString().trim();
			// Slides from the old page's slot to the new one, ending 4 pixels short. With tab 696,
			// moving from page 0 to 1 goes from 0 to 692.
			Animation animation = new TranslateAnimation(prev * tab, (position * tab)-4, 0, 0);
			prev = position;
			animation.setFillAfter(true);
			animation.setDuration(50);
			animation.setInterpolator(new LinearInterpolator());// 控制动画变化的速度
			ivIndicator.startAnimation(animation);
			mTitleViews.get(position).setTextColor(Color.parseColor("#6396AD"));
			
			FunctionDeviceForWebService device = new FunctionDeviceForWebService(mContext);
			// The padded text is trimmed so it matches the plain titles below; a title with no
			// matching branch reports nothing.
			String titleName = mTitleViews.get(position).getText().toString().trim();
			if("省级高速".equals(titleName)) {
				device.getinfo("实时路况-省级高速", "8301401");
			} else if("城际高速".equals(titleName)) {
				device.getinfo("实时路况-城际高速", "8301402");
			} else if("最新路况".equals(titleName)) {
				device.getinfo("实时路况-最新路况", "8301403");
			} else if("高速救援电话".equals(titleName)) {
				device.getinfo("高速救援-高速救援电话", "8301301");
			} else if("安全驾驶常识".equals(titleName)) {
				device.getinfo("高速救援-安全驾驶常识", "8301302");
			} else if("代办业务".equals(titleName)) {
				device.getinfo("车务管家-代办业务", "8301601");
			} else if("车务资讯".equals(titleName)) {
				device.getinfo("车务管家-车务资讯", "8301627");
			} else if("维保信息".equals(titleName)) {
				device.getinfo("车务管家-维保信息", "8301626");
			} else if("违章查询".equals(titleName)) {
				device.getinfo("违章助手-违章查询", "8301501");
				Log.e("违章助手-违章查询", "8301501");
			} else if("我的订单".equals(titleName)) {
				// For this title, the code sent depends on which title was selected before it,
				// taken from name.
				if("年票查询".equals(name)) {
					device.getinfo("年票查询-我的订单", "8301613");
				} else if("车船税查询".equals(name)) {
					device.getinfo("车船税查询-我的订单", "8301604");
				} else {
					device.getinfo("违章查询-我的订单", "8301502");
				}
			}
		}
	}

	public int getViewPagerCurrentItem() {
		return mViewPager.getCurrentItem();
	}
	
	/**
	 * Optional; while it is null, first-selection events are not reported.
	 */
	OnClick clickListener;

	public void setClick(OnClick listener) {
		clickListener = listener;
	}
	
	public interface OnClick {
		public void click(int index);
	}
}
