/*
 * Fetches company records from a SOAP web service: getCompanyInfo sends methodName and params to a
 * fixed namespace and company service endpoint through UtilWebservice, then converts the response
 * to a ModelCompanyInfo list.
 */
package com.talvirio.android.other.business;

import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.util.UtilSoapObjectToModel;
import com.talvirio.android.other.util.UtilWebservice;

import java.util.List;

public class ManagerCompanyInfo {
	public static List<ModelCompanyInfo> getCompanyInfo(String methodName, Object... params) {
		Object obj = UtilWebservice.getResponse("http://service.provider.example/", "http://203.0.113.10:6006/ct-service/services/CompanyService?wsdl", methodName, params);

		// A null response returns null rather than an empty list, so callers must check for null.
		return obj == null ? null : UtilSoapObjectToModel.convertSoapObjectToCompanInfoList(obj);
	}
}
