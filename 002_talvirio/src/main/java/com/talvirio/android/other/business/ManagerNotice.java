/*
 * Fetches notices by sending methodName and params through UtilWebservice to a fixed namespace and
 * user service endpoint, converting the response to ModelNotice objects.
 */
package com.talvirio.android.other.business;

import com.talvirio.android.other.model.ModelNotice;
import com.talvirio.android.other.util.UtilSoapObjectToModel;
import com.talvirio.android.other.util.UtilWebservice;

import java.util.List;

public class ManagerNotice {

    public static List<ModelNotice> getNotice(String methodName, Object... params) {

        Object obj = UtilWebservice.getResponse("http://service.provider.example/","http://203.0.113.10:6006/ct-service/services/UserService?wsdl", methodName, params);

        // A null response yields null, not an empty list, so callers must check for null.
        return obj == null ? null : UtilSoapObjectToModel.convertSoapObjectToNoticeList(obj);

    }

}
