/*
 * Drives a paged ListView. queryData clears the adapter and restarts at page 1, and loadPage asks
 * the subclass's queryPagedData for PAGE_SIZE rows. The listener passed to queryPagedData hands
 * the rows to onPageLoaded, which appends them and sets the footer text. A footer row shows the
 * loading, error, tap-for-more or no-more text, and a tap on it loads the next page only when idle
 * with more to fetch. queryCount tags each request so that replies to an earlier queryData are
 * ignored.
 */
package com.zenrivia.framework.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivia.carservice.common.R;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;

import java.util.List;

/**
 * 分页加载列表：queryData从第1页重新查，列表底部的提示行点一下加载下一页。
 * 子类在queryPagedData里发起查询，查完后调用传入的PageQueryListener。
 */
public abstract class PageController<T> {
	/**
	 * A page shorter than this is taken as the last one: 10 rows back means another page may
	 * exist, 7 means none.
	 */
	private static final int PAGE_SIZE = 10;

	private final Context context;
	private final ArrayBeanAdapter<T> adapter;
	private final View footerView;
	private final TextView infoTv;

	/**
	 * Kept so that footer taps for later pages send the same parameters as the first query.
	 */
	private Object[] params = new Object[0];
	/**
	 * 1-based number of the next page to request; it advances only after a full page arrives.
	 */
	private int pageIndex = 1;
	private boolean loading;
	/**
	 * False while a request runs and after the last page; set to true after a failure so a tap
	 * retries the same page.
	 */
	private boolean hasMore;
	/** Raised by every queryData, so answers to an earlier query are dropped. */
	private int queryCount;

	public PageController(Context context, ArrayBeanAdapter<T> adapter, ListView listView) {
		this.context = context;
		this.adapter = adapter;
		// The list is given as parent so the footer gets fitting layout params, but it is not
		// attached here; addFooterView attaches it.
		footerView = LayoutInflater.from(context).inflate(R.layout.framework_page_pagecontroller_view,
				listView, false);
		infoTv = (TextView) footerView.findViewById(R.id.framework_page_pagecontroller_info_tv);
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!loading && hasMore) {
					loadPage();
				}
			}
		});
		// Not selectable, so a click on it never reaches the list's OnItemClickListener.
		listView.addFooterView(footerView, null, false);
		// The footer is added before the adapter is set; on older Android versions a footer can
		// only be added before setAdapter.
		listView.setAdapter(adapter);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Empties the list and queries page 1 with these parameters; they are handed to every later
	 * page too.
	 */
	public void queryData(Object... params) {
		// A null varargs array becomes an empty one, so queryPagedData never receives null params.
		this.params = params == null ? new Object[0] : params;
		pageIndex = 1;
		queryCount++;
		// Rows are cleared at once, so the old results disappear while page 1 loads.
		adapter.clear();
		adapter.notifyDataSetChanged();
		loadPage();
	}

	public abstract void queryPagedData(int pageIndex, int pageSize, PageQueryListener<T> listener,
			Object... params);

	private void loadPage() {
		loading = true;
		hasMore = false;
		showInfo(R.string.framework_page_pagecontroller_loading_string);
		// Captures the current tag. If queryData runs twice quickly, the first request has tag 1
		// but queryCount is 2 when it answers, so its rows are dropped.
		final int query = queryCount;
		queryPagedData(pageIndex, PAGE_SIZE, new PageQueryListener<T>() {
			@Override
			public void onPageDataQueryOver(List<T> data, PageController<T> controller) {
				if (query == queryCount) {
					onPageLoaded(data);
				}
			}
		}, params);
	}

	private void onPageLoaded(List<T> data) {
		loading = false;
		// Null data means the query failed; pageIndex is unchanged, so the retry asks for the same
		// page.
		if (data == null) {
			// Failed: a click on the footer asks for the same page again.
			hasMore = true;
			showInfo(R.string.framework_page_pagecontroller_error_string);
			return;
		}
		adapter.addAll(data);
		adapter.notifyDataSetChanged();
		// With 10 rows back, pageIndex goes from 1 to 2 and the tap hint shows. When the total is
		// an exact multiple of 10, the next page comes back empty and only then does "no more"
		// show.
		hasMore = data.size() >= PAGE_SIZE;
		if (hasMore) {
			pageIndex++;
			showInfo(R.string.framework_page_pagecontroller_clickTip_string);
		} else {
			showInfo(R.string.framework_page_pagecontroller_noMoreData_string);
		}
	}

	private void showInfo(int stringId) {
		infoTv.setText(stringId);
	}
}
