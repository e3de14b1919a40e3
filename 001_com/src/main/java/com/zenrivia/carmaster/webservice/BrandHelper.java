/*
 * Loads the brand list from the car service, drops brands named in a fixed exclusion list and
 * caches the rest in a static field. load answers at once from a non-empty cache when a listener
 * is given. Otherwise it sends a request: the response replaces the cache, and the finish callback
 * hands the cache to the listener.
 */
package com.zenrivia.carmaster.webservice;

import android.content.Context;

import com.zenrivia.carmaster.webservice.model.BrandInfo;
import com.zenrivia.carmaster.webservice.model.BrandInfoResult;
import com.zenrivia.carservice.common.webservice.model.PubAuth;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class BrandHelper {
	/**
	 * Null until the first accepted response; each accepted response replaces it as a whole rather
	 * than editing it in place.
	 */
	private static List<BrandInfo> brandInfoList;
	private static List<String> filterBands = Arrays.asList("雪弗兰", "保时捷", "丰田（一汽丰田）",
			"一汽奔腾", "现代", "沃尔沃", "英菲尼迪", "马自达（长安马自达）", "斯巴鲁", "别克", "起亚", "上海大通", "三菱",
			"奇瑞", "纳智捷", "路虎", "名爵", "力帆", "理念", "雷诺", "雷克萨斯", "捷豹", "江淮", "Jeep", "红旗",
			"海马", "菲亚特", "广汽传祺", "风神", "风行", "帝豪", "道奇", "标致", "比亚迪", "奔驰", "奔驰（北京奔驰）",
			"宝马", "上汽大通");

	/**
	 * Returns true to keep a brand: "宝马" is in the list, so it gives false, while a null name
	 * gives true.
	 */
	public static boolean filterBrand(String brandName) {
		return !filterBands.contains(brandName);
	}

	public static boolean fileter4sInfo(String info) {
		return true;
	}

	public static void load(Context context, final OnResultListener listener) {
		if (listener != null && brandInfoList != null
				&& brandInfoList.size() > 0) {
			listener.onResult(brandInfoList);
			return;
		}
		String methodName = "findBrandInfoList";
		Class<BrandInfoResult> clazz = BrandInfoResult.class;
		WebserviceUtil.request(context, WebConstants.NAMESPACE,
				WebConstants.URI, methodName, clazz,
				new Object[] { PubAuth.getInstance() },
				new OnResponseListener() {
					@Override
					public void onResponse(Object result) {
						BrandInfoResult bir = (BrandInfoResult) result;
						// A reply without return code "0", or with a missing or empty list, leaves
						// the cache as it was.
						if (bir == null || bir.getReturnInfo() == null
								|| !"0".equals(bir.getReturnInfo().getReturnCode())) {
							return;
						}
						final List<BrandInfo> list = bir.getBrandInfoList();
						if (list == null || list.size() == 0) {
							return;
						}
						final List<BrandInfo> templist = new ArrayList<BrandInfo>();
						BrandInfo info;
						for (Iterator<BrandInfo> iterator = list.iterator(); iterator
								.hasNext();) {
							info = iterator.next();
							if (filterBrand(info.getBrandName())) {
								templist.add(info);
							}
						}
						brandInfoList = templist;
					}

					@Override
					public void onFinished() {
						// Runs after onResponse and also after errors or a failed network check,
						// so the listener may receive a stale or null list.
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
