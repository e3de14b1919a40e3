/*
 * ListView with a text-only header for pull-to-refresh and a text-only footer for load-more, both
 * hidden at first. On touch up, a drag of more than 50 dp downward while at the top starts a
 * refresh, and one upward at the end starts loading more; tapping the footer also loads more.
 * mPullRefreshing and mPullLoading block repeat calls until the owner calls stopRefresh or
 * stopLoadMore, and mNoMoreData blocks loading until enableLoadMore(true). Load-more is off until
 * enableLoadMore(true) is called.
 */
package com.talvirio.android.yuexingzhe2.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表。列表头（下拉刷新）占第0位，所以数据项的位置从1开始；
 * 列表尾“查看更多”点击或在列表底部上拉时加载下一页。
 */
public class XListView extends ListView {
	/** 拉动多少dp算一次下拉/上拉 */
	private static final int PULL_DISTANCE_DP = 50;

	private IXListViewListener mListViewListener;
	private TextView mHeaderText;
	private TextView mFooterText;
	private boolean mEnableRefresh = true;
	private boolean mEnableLoadMore = false;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean mNoMoreData = false;
	/**
	 * Raw Y of the last touch-down, or -1 when no gesture is being tracked.
	 */
	private float mLastY = -1;

	public XListView(Context context) {
		super(context);
		initWithContext(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initWithContext(context);
	}

	private void initWithContext(Context context) {
		LinearLayout header = new LinearLayout(context);
		mHeaderText = new TextView(context);
		mHeaderText.setGravity(Gravity.CENTER);
		mHeaderText.setPadding(0, 20, 0, 20);
		mHeaderText.setText("正在刷新...");
		mHeaderText.setVisibility(View.GONE);
		header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added as a non-selectable header, so it takes position 0.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		mFooterText = new TextView(context);
		mFooterText.setGravity(Gravity.CENTER);
		mFooterText.setPadding(0, 20, 0, 20);
		mFooterText.setText("查看更多");
		mFooterText.setVisibility(View.GONE);
		mFooterText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// The footer is non-selectable; only its text view reacts to taps.
		addFooterView(footer, null, false);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void enableRefresh(boolean enable) {
		mEnableRefresh = enable;
	}

	public void enableLoadMore(boolean enable) {
		mEnableLoadMore = enable;
		if (enable) {
			// Enabling again clears the no-more state.
			mNoMoreData = false;
			// A load in progress keeps its loading text.
			if (!mPullLoading) {
				mFooterText.setText("查看更多");
			}
		}
		// Disabling hides the footer, including any no-more message.
		mFooterText.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 没有更多数据：列表尾显示提示，不再加载，直到再次enableLoadMore(true) */
	public void setNoMoreData() {
		mNoMoreData = true;
		// This also ends the current load, so stopLoadMore is not needed afterwards.
		mPullLoading = false;
		mFooterText.setText("没有更多数据了");
		mFooterText.setVisibility(View.VISIBLE);
	}

	public void stopRefresh() {
		mPullRefreshing = false;
		mHeaderText.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		mPullLoading = false;
		// Keeps the no-more text if setNoMoreData came first.
		if (!mNoMoreData) {
			mFooterText.setText("查看更多");
		}
	}

	private void startRefresh() {
		// Ignored while disabled, while already refreshing, or with no listener.
		if (!mEnableRefresh || mPullRefreshing || mListViewListener == null) {
			return;
		}
		// The flag is set before the callback, so a refresh started again from inside onRefresh is
		// ignored.
		mPullRefreshing = true;
		mHeaderText.setVisibility(View.VISIBLE);
		mListViewListener.onRefresh();
	}

	private void startLoadMore() {
		// Any of these conditions makes footer taps and pull-ups do nothing.
		if (!mEnableLoadMore || mNoMoreData || mPullLoading || mListViewListener == null) {
			return;
		}
		mPullLoading = true;
		mFooterText.setText("正在加载...");
		mListViewListener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// getRawY is in screen coordinates, so list scrolling does not shift it.
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// -1 means no down was recorded for this gesture.
			if (mLastY != -1) {
				float deltaY = ev.getRawY() - mLastY;
				// 50 dp in pixels; for example, 100 px at density 2.0.
				float distance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
				// A downward drag counts only when the first visible position is the header.
				if (deltaY > distance && getFirstVisiblePosition() == 0) {
					startRefresh();
				} else if (-deltaY > distance && getLastVisiblePosition() == getCount() - 1) {
					startLoadMore();
				}
			}
			// Reset so the next gesture needs its own down.
			mLastY = -1;
			break;
		default:
			break;
		}
		// The event reaches ListView afterwards, so normal scrolling and clicks still work.
		return super.onTouchEvent(ev);
	}

	/**
	 * 下拉刷新、加载更多的回调
	 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
