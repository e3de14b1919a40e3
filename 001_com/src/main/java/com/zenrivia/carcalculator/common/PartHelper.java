/*
 * Uses the same caching scheme as BrandHelper, but for findCarPartBrandInfoList and the model1
 * BrandInfo types. Its own static list keeps the two catalogues apart.
 */
package com.zenrivia.carcalculator.common;

import android.content.Context;

import com.zenrivia.carcalculator.model1.BrandInfo;
import com.zenrivia.carcalculator.model1.BrandInfoResult;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;

import java.util.List;

/**
 * 配件查价的品牌、车系、配件类型和配件（含价格），取一次后缓存。查询失败时回调null。
 */
public final class PartHelper {
	/**
	 * Shared by every caller for the life of the process, and filled only by a successful
	 * response.
	 */
	private static List<BrandInfo> brandInfoList;

	public static void load(Context context, final OnResultListener listener) {
		// Both a listener and a non-empty cached list are needed to skip the request.
		if (listener != null && brandInfoList != null
				&& brandInfoList.size() > 0) {
			listener.onResult(brandInfoList);
			return;
		}
		WebserviceUtil.requestAuth(context, "findCarPartBrandInfoList",
				BrandInfoResult.class, null, new OnResponseListener() {
					@Override
					public void onResponse(Object result) {
						BrandInfoResult bir = (BrandInfoResult) result;
						if (bir == null || bir.getReturnInfo() == null
								|| !"0".equals(bir.getReturnInfo().getReturnCode())) {
							return;
						}
						brandInfoList = bir.getBrandInfoList();
					}

					@Override
					public void onFinished() {
						if (listener != null) {
							listener.onResult(brandInfoList);
						}
					}
				});
	}

	public static interface OnResultListener {
		void onResult(List<BrandInfo> brandInfoList);
	}
}
