/*
 * Fetches company info from a web service and converts the response into a list of
 * ModelCompanyInfo, returning null when UtilWebservice.getResponse yields nothing.
 */
package com.talvirio.android.yuexingzhe2.business;

import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.List;

public class ManagerCompanyInfo {
	public static List<ModelCompanyInfo> getCompanyInfo(String methodName, Object... params) {
		// The endpoint comes from ConfigApp.findNearbyDriverInfoList; methodName and params pass
		// straight through.
		Object object = UtilWebservice.getResponse("http://impl.services.biz.vendor.example/", ConfigApp.findNearbyDriverInfoList, methodName, params);
		if (object == null)
			return null;
		else
			return UtilSoapObjectToModel.convertSoapObjectToCompanInfoList(object);
		
	}
}
