/*
 * Calls the nearby-company SOAP method through UtilWebservice with the caller's method name and
 * arguments, converting the reply to a ModelCompanyInfo list; no reply returns null.
 */
package com.talvirio.cityinfo.activity.service;

import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.model.ModelCompanyInfo;

import java.util.List;

public class ManagerCompanyInfo {
	public static List<ModelCompanyInfo> getCompanyInfo(String methodName,
			Object... params) {
		String namespace = "http://impl.services.biz.vendor.example/";
		Object object = UtilWebservice.getResponse(namespace, ConfigApp.findNearbyDriverInfoList, methodName, params);

		if (object == null) return null;
		
		return UtilSoapObjectToModel.convertSoapObjectToCompanInfoList(object);
	}
}
