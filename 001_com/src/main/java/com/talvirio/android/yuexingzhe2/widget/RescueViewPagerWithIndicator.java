/*
 * A tab strip over a ViewPager with a sliding indicator image. Callers add title and page pairs
 * with setViews, then call initAdapter once. initAdapter creates one weighted title TextView per
 * title, sizes the indicator from the screen width and wires the pager to
 * PagerAdapterLuKuangShiPin. Tapping a title selects the page at the same index. Selecting a page
 * recolours the titles, slides the indicator from the previous slot to the new one, and reports
 * the page through FunctionDeviceForWebService.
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

public class RescueViewPagerWithIndicator extends LinearLayout implements View.OnClickListener {

	private Context mContext;
	private LayoutInflater mInflater;

	/**
	 * mTitles and mViews are parallel lists filled by setViews, and mTitleViews receives each
	 * title's TextView at the same index.
	 */
	private List<View> mViews;
	private List<String> mTitles;
	private List<TextView> mTitleViews;

	private ViewPager mViewPager;
	private LinearLayout mLayoutTitles;
	private ImageView ivIndicator;

	public RescueViewPagerWithIndicator(Context context) {
		this(context, null);
	}

	public RescueViewPagerWithIndicator(Context context, AttributeSet attr) {
		super(context, attr);
		mContext = context;
		mInflater = LayoutInflater.from(context);
		setOrientation(LinearLayout.VERTICAL);
		mViews = new ArrayList<View>();
		mTitles = new ArrayList<String>();
		mTitleViews = new ArrayList<TextView>();
		initView();
	}

	private void initView() {
		// Inflated with no parent and then added with addView, so this view gets default
		// LinearLayout params instead of the root's layout attributes from the XML.
		View view = mInflater.inflate(R.layout.rescue_view_pagerview_with_indicator, null);

		mLayoutTitles = (LinearLayout) view.findViewById(R.id.llPagerViewWithIndicatorTitles);

		mViewPager = (ViewPager) view.findViewById(R.id.vpPagerViewWithIndicatorContent);

		ivIndicator = (ImageView) view.findViewById(R.id.ivPagerViewWithIndicatorIndicator);
		ivIndicator.setImageResource(R.drawable.header_indicator);

		addView(view);
	}

	/**
	 * Titles only become TextViews in initAdapter, so every pair must be added before that call.
	 */
	public void setViews(String title, View view) {
		mTitles.add(title);
		mViews.add(view);
	}

	/**
	 * Needs at least one title, because it divides by mTitles.size() and reads mTitleViews.get(0),
	 * and it needs getContext() to be an Activity for the display metrics cast.
	 */
	public void initAdapter() {

		for (String title : mTitles) {
			TextView tvTitle = new TextView(mContext);
			tvTitle.setText(title);
			tvTitle.setGravity(Gravity.CENTER);
			tvTitle.setTag(title);
			tvTitle.setTextColor(Color.BLACK);
			tvTitle.setTextSize(16);
			LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			param.weight = 1;
			tvTitle.setLayoutParams(param);
			tvTitle.setOnClickListener(this);
			mLayoutTitles.addView(tvTitle);
			mTitleViews.add(tvTitle);
		}
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// 获得滚动条的长度
		bmpW = screenW / mTitles.size();
		// Example: a 1080 px screen with 2 titles gives 1080 / 2 = 540, plus 9 = 549.
		bmpW = bmpW + 9;

		ViewTreeObserver vto = ivIndicator.getViewTreeObserver();
		// Runs on every global layout and reapplies the width each time, using the indicator's
		// measured height.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// 获得组件的宽度 和高度
				LayoutParams para = new LayoutParams(bmpW, ivIndicator.getHeight());
				// 设置imageview的布局参数
				ivIndicator.setLayoutParams(para);
			}
		});
		// 每一个tab的偏离的位置
		offset = (screenW / mTitles.size() - bmpW) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		// 设置偏离的位置
		ivIndicator.setImageMatrix(matrix);
		// 设置viewpager的滑动监听
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		mViewPager.setAdapter(new PagerAdapterLuKuangShiPin(mViews));

		mViewPager.setCurrentItem(0);

		// prev starts at 0, so the first title is highlighted to match the initial page.
		mTitleViews.get(0).setTextColor(Color.WHITE);
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < mTitleViews.size(); i++) {
			View view = mTitleViews.get(i);
			// Tags are compared by reference, and each tag is the title String object passed to
			// setViews. If the same String instance was passed twice, both indices match and the
			// last one wins.
			if (view.getTag() == v.getTag()) {
				mViewPager.setCurrentItem(i);
			}
		}
	}

	public int getViewPagerCurrentItem() {
		return mViewPager.getCurrentItem();
	}

	private int bmpW;// 标签tab的宽度

	/*
	 *  图片每次水平移动的距离为: offset*2+bmpW
	 *  
	 */
	private int offset;// 指示图片的初始偏移

	/**
	 * Starts at 0 to match the page selected in initAdapter.
	 */
	private int prev;// 上一个选中页的索引
	
	private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		// 图片移动的偏移量
		int tab = offset * 2 + bmpW;

		@Override
		public void onPageSelected(int position) {

			// The previous title is reset before prev is overwritten a few lines below.
			mTitleViews.get(prev).setTextColor(Color.BLACK);
			mTitleViews.get(prev).setBackgroundColor(Color.TRANSPARENT);

			// Moves from the old slot to the new one; for example, going from page 0 to page 1
			// moves from 0 to 541 px. setFillAfter keeps the image at the end position.
			Animation animation = new TranslateAnimation(prev * tab, tab * position, 0, 0);

			prev = position;

			animation.setFillAfter(true);
			animation.setDuration(150);

			animation.setInterpolator(new LinearInterpolator());
			ivIndicator.startAnimation(animation);

			mTitleViews.get(position).setTextColor(Color.WHITE);
			//统计高速救援-高速救援电话和高速救援安全驾驶
			FunctionDeviceForWebService webService=new FunctionDeviceForWebService(mContext);
			// Page 0 reports one label and code pair, and every other position reports the other
			// pair.
			switch ( position ){
			case 0:
				webService.getinfo("高速救援-高速救援电话","8301301");
				Log.e("高速救援-高速救援电话","8301301");
				break;
			default:
				webService.getinfo("高速救援-安全驾驶常识","8301302");
				Log.e("高速救援-安全驾驶常识","8301302");
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

}
