/*
 * Callback that a PageController passes to queryPagedData, to be called when a page has been
 * fetched; null data means failure.
 */
package com.zenrivia.framework.page;

import java.util.List;

/**
 * 分页查询的回调：一页数据查完后调用。data为null表示查询失败。
 */
public interface PageQueryListener<T> {
	void onPageDataQueryOver(List<T> data, PageController<T> controller);
}
