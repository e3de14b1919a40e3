package com.zenrivia.carservice.common.webservice.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;

/**
 * 分页查询结果里的分页信息。
 */
public class PageInfo extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Number of records over all pages; 0 when the answer has none. */
	private int recordCount;

	public int getRecordCount() {
		return recordCount;
	}
}
