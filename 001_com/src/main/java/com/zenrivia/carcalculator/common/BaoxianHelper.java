/*
 * Fetches insurance information once with findInsuranceInformation and keeps it in a static field
 * for the rest of the process. load answers from that field when it is filled. Otherwise it sends
 * the request and calls the listener from onFinished with whatever the field then holds.
 */
package com.zenrivia.carcalculator.common;

import android.content.Context;

import com.zenrivia.carcalculator.model.InsuranceInformation;
import com.zenrivia.carcalculator.model.InsuranceInformationResult;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;

/**
 * 保险资料（险种、报价和不计免赔），取一次后缓存。查询失败时回调null。
 */
public final class BaoxianHelper {
	/**
	 * Set only by a response whose return code is "0". A failed response leaves the earlier value,
	 * which is null before any success.
	 */
	private static InsuranceInformation insuranceInformation;

	public static void load(Context context, final OnResultListener listener) {
		// The cached path needs a listener. A null listener always sends the request, which then
		// only fills the cache.
		if (listener != null && insuranceInformation != null) {
			listener.onResult(insuranceInformation);
			return;
		}
		WebserviceUtil.requestAuth(context, "findInsuranceInformation",
				InsuranceInformationResult.class, null, new OnResponseListener() {
					@Override
					public void onResponse(Object result) {
						InsuranceInformationResult iir = (InsuranceInformationResult) result;
						if (iir == null || iir.getReturnInfo() == null
								|| !"0".equals(iir.getReturnInfo().getReturnCode())) {
							return;
						}
						// Stored even if the server returned none, so a null here means the next
						// load asks again.
						insuranceInformation = iir.getInsuranceInformation();
					}

					@Override
					public void onFinished() {
						if (listener != null) {
							listener.onResult(insuranceInformation);
						}
					}
				});
	}

	public static interface OnResultListener {
		void onResult(InsuranceInformation insuranceInfo);
	}
}
