/*
 * A response wrapper read by BrandHelper. returnInfo holds the code compared with "0", and
 * brandInfoList is the payload.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 保养查价的品牌列表结果。
 */
public class BrandInfoResult extends BaseModel {
	private ReturnInfo returnInfo;
	private List<BrandInfo> brandInfoList;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public List<BrandInfo> getBrandInfoList() {
		return brandInfoList;
	}
}
