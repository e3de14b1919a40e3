/*
 * Serializable wrapper around the brand list of one 4S shop; the getter returns the stored list
 * itself, or null when none was set.
 */
package com.zenrivia.carmaster.shop4s.model;

import com.zenrivia.carmaster.webservice.model.BrandInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 4S 店所经营的品牌列表。
 */
public class BrandInfoList extends BaseModel implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<BrandInfo> brandInfos;

	public List<BrandInfo> getBrandInfos() {
		return brandInfos;
	}
}
