/*
 * Pairs a ReturnInfo with a list of BrandInfo. The class has only getters, so both fields stay
 * null unless something assigns them by reflection.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;

import java.util.List;

/**
 * findBrandInfoListNew的结果：返回信息和品牌列表（品牌含车系）
 */
public class BrandInfoResult {
	private ReturnInfo returnInfo;
	private List<BrandInfo> brandInfoList;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public List<BrandInfo> getBrandInfoList() {
		return brandInfoList;
	}
}
