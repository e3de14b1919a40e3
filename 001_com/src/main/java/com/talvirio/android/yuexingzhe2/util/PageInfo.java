/*
 * Paging details of a paged query result: current, first, last, next and previous page, page size
 * and record count.
 */
package com.talvirio.android.yuexingzhe2.util;

/**
 * 分页查询结果的分页信息
 */
public class PageInfo {
	private int currentPage;
	private int firstPage;
	private int lastPage;
	private int nextPage;
	private int pagesize;
	private int prePage;
	/**
	 * recordCount is public, so it can be read directly; the other fields have setters but no
	 * getters here.
	 */
	public int recordCount;

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setFirstPage(int firstPage) {
		this.firstPage = firstPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}

	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public void setPrePage(int prePage) {
		this.prePage = prePage;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
}
