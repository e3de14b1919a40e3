/*
 * Builds a vertical widget with a row of clickable titles above a ViewPager and a sliding
 * indicator image. Callers add title and page pairs with setViews, register a ScollerCallback with
 * scollerAction, then call initAdapter once to build the titles, size the indicator and attach the
 * adapter. Each page selection turns the old title black on transparent and the new one white on
 * header_indicator, and slides the indicator. It then passes the new position to the callback and
 * reports one of two label and code pairs to FunctionDeviceForWebService, depending on whether the
 * page is the first.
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

public class ViewPagerWithIndicatorViolate extends LinearLayout implements View.OnClickListener{

	private LayoutInflater mInflater;
	private LinearLayout mLayoutTitles;
	private ViewPager mViewPager;
	private ImageView ivIndicator;
	private int bmpW;// 动画图片宽度
	private int offset;// 动画图片偏移量
	/**
	 * Last selected page index, 0 until the first page change.
	 */
	private int prev;

	private List<String> mTitles;
	private List<View> mViews;
	private List<TextView> mTitleViews;

	private Context mContext;

	public ViewPagerWithIndicatorViolate(Context context) {
		this(context, null);
	}

	public ViewPagerWithIndicatorViolate(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		this.setOrientation(LinearLayout.VERTICAL);
		mViews = new ArrayList<View>();
		mTitles = new ArrayList<String>();
		mTitleViews = new ArrayList<TextView>();
		
		initView();
	}

	private void initView() {
		View view = mInflater.inflate(R.layout.view_pagerview_with_indicator, null);
		mLayoutTitles = (LinearLayout) view.findViewById(R.id.llPagerViewWithIndicatorTitles);
		mViewPager = (ViewPager) view.findViewById(R.id.vpPagerViewWithIndicatorContent);
		ivIndicator = (ImageView) view.findViewById(R.id.ivPagerViewWithIndicatorIndicator);
		ivIndicator.setImageResource(R.drawable.icon_lukuangshipin_tag_selected);
		this.addView(view);
	}

	/**
	 * onPageSelected reads this without a null check, so scollerAction must be called before any
	 * page change.
	 */
	private ScollerCallback scollerCallback;
	public void scollerAction(ScollerCallback callback) {
		scollerCallback = callback;
	}

	public void setViews(String title, View view) {
		mTitles.add(title);
		mViews.add(view);
	}

	/**
	 * Needs at least one setViews call and an Activity context; with no titles, the width division
	 * throws.
	 */
	public void initAdapter() {
		for (String title : mTitles) {
			TextView tvTitle = new TextView(mContext);
			tvTitle.setText(title);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setTag(title);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setTextSize(16);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			tvTitle.setLayoutParams(params);
			tvTitle.setOnClickListener(this);
			mLayoutTitles.addView(tvTitle);
			mTitleViews.add(tvTitle);
		}

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// Example: a 1080-pixel screen with two titles gives 540, then 549 after adding 9.
		bmpW = (screenW / mTitles.size());
		bmpW += 9;
		
		ViewTreeObserver vto = ivIndicator.getViewTreeObserver();
		// Runs on every layout pass and resets the indicator to bmpW wide while keeping its
		// current height.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(bmpW, ivIndicator.getHeight());
				ivIndicator.setLayoutParams(param);
			}
		});
		// Because bmpW is 9 wider than a slot, offset is negative: (540 - 549) / 2 truncates to
		// -4.
		offset = ((screenW / mTitles.size()) - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		ivIndicator.setImageMatrix(matrix);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setAdapter(new PagerAdapterLuKuangShiPin(mViews));
		mViewPager.setCurrentItem(0);
		mTitleViews.get(0).setTextColor(Color.WHITE);
		mTitleViews.get(0).setBackgroundResource(R.drawable.header_indicator);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < mTitleViews.size(); i++) {
			View view = mTitleViews.get(i);
			// Tags are compared by reference against the title string each view was given. The
			// match becomes the current page and leads to onPageSelected.
			if (view.getTag() == v.getTag()) {
				mViewPager.setCurrentItem(i);
			}
		}
	}

	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Set when initAdapter creates the listener; with the example numbers, tab is -8 + 549 =
		 * 541 pixels per page.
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
			// prev is still the old page here, so the old title is reset before prev moves on.
			mTitleViews.get(prev).setTextColor(Color.BLACK);
			mTitleViews.get(prev).setBackgroundColor(Color.TRANSPARENT);
			// From page 0 to 1 with tab 541, the indicator slides from 0 to 541 over 150 ms and
			// stays there because of fill-after.
			Animation animation = new TranslateAnimation(prev * tab, position * tab, 0, 0);
			prev = position;
			animation.setFillAfter(true);
			animation.setDuration(150);
			animation.setInterpolator(new LinearInterpolator());// 控制动画变化的速度
			ivIndicator.startAnimation(animation);
			mTitleViews.get(position).setTextColor(Color.WHITE);
			// By this point prev equals position, so the background goes on the newly selected
			// title.
			mTitleViews.get(prev).setBackgroundResource(R.drawable.header_indicator);
			scollerCallback.scollerPostion(position);
			
			FunctionDeviceForWebService device = new FunctionDeviceForWebService(mContext);
			// Page 0 reports one label and code pair, and every other page reports the second
			// pair.
			if(position == 0) {
				device.getinfo("违章助手-违章查询", "8301501");
				Log.e("违章助手-违章查询", "8301501");
			} else {
				device.getinfo("违章助手-我的订单", "8301502");
				Log.e("违章助手-我的订单", "8301502");
			}
			
		}
	}

	public int getViewPagerCurrentItem() {
		return mViewPager.getCurrentItem();
	}
	
	public interface ScollerCallback {
		public void scollerPostion(int position);
	}
}
