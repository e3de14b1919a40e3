/*
 * Read-only record of one 4S shop news item. dyId is an Integer, so it can be null when no id was
 * set.
 */
package com.zenrivia.carmaster.shop4s.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;

/**
 * 4S 店的一条动态（新闻、活动）：类别名、标题和动态ID。
 */
public class Car4SDynamicInfo extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	//动态ID
	private Integer dyId;
	//动态类别
	private String typeName;
	//标题
	private String title;

	public Integer getDyId() {
		return dyId;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getTitle() {
		return title;
	}
}
