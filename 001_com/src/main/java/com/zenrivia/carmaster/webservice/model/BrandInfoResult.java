/*
 * Answer of the brand list query, pairing the status with the list of brands; both getters return
 * the stored values unchanged, possibly null.
 */
package com.zenrivia.carmaster.webservice.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * findBrandInfoList的结果：全部汽车品牌。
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
