/*
 * Pages through a fixed list of prebuilt views, held by reference. instantiateItem adds a page's
 * view to the pager and returns that view as the page key, which is why isViewFromObject compares
 * identity. POSITION_NONE makes notifyDataSetChanged rebuild every page.
 */
package com.talvirio.android.hightway.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyPagerAdapter extends PagerAdapter {
	private List<View> views = null;
	private Context mContext;

	public MyPagerAdapter(Context mContext, List<View> views) {
		this.mContext = mContext;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// With a single page, its view is never removed.
		if (getCount() > 1) {
			((ViewPager) container).removeView(views.get(position));
		}
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
