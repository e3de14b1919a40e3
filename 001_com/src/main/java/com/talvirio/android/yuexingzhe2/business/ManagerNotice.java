/*
 * Calls a fixed web service endpoint with the given method name and parameters and converts the
 * response into notices. Callers receive null when no response object comes back.
 */
package com.talvirio.android.yuexingzhe2.business;

import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.List;

public class ManagerNotice {
	public static List<ModelNotice> getNotice(String methodName, Object... params) {
		Object object = UtilWebservice.getResponse("http://service.vendor.example/", "http://service03.telematics.example/ct-service/services/UserService?wsdl", methodName, params);
		if (object == null)
			return null;
		else
			return UtilSoapObjectToModel.convertSoapObjectToNoticeList(object);
	}
}
