/*
 * Wraps the server's car-master calls. Each method packs its arguments into a positional Object
 * array and passes it to WebserviceUtil.requestAuth, together with a server method name and the
 * expected result class; the answer comes back through the given listener. Most of the calls read
 * the current user's phone from Session and send it as the first value.
 */
package com.zenrivia.carmaster.online.service.impl;

import android.content.Context;

import com.zenrivia.carmaster.online.model.CarMasterListResult;
import com.zenrivia.carmaster.online.model.CarMasterProblemListResult;
import com.zenrivia.carmaster.online.model.CarMasterProblemResult;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.framework.service.impl.BaseService;

import java.util.List;

public class OnlineServiceImpl extends BaseService {

	public void queryQuestions(Context ctx, String mobilePhone, String keyword, int pageIndex, int pageSize,
					OnResponseListener onResponseListener) {
		// The array order must match the server method: phone, a fixed 0, keyword, page index,
		// page size.
		WebserviceUtil.requestAuth(ctx, "findCarMasterProblemList", CarMasterProblemListResult.class, // 返回数据的类型
						new Object[] { mobilePhone, 0, keyword, pageIndex, pageSize },
						onResponseListener);
	}

	public void queryMasters(Context ctx, String areasOfExpertise, String brandOfExpertise, int startPage,
					int pageSize, OnResponseListener onResponseListener) {
		// A logged-in user is required here, since getPhone is called on it without a check.
		User user = Session.getUser();
		
		WebserviceUtil.requestAuth(ctx, "findCarMasterList", CarMasterListResult.class,
						new Object[] { user.getPhone(), areasOfExpertise, brandOfExpertise, startPage, pageSize },
						onResponseListener);
	}

	public void queryQuestionInfo(Context ctx, long paroblemId, OnResponseListener onResponseListener) {
		User user = Session.getUser();
		
		WebserviceUtil.requestAuth(ctx, "findCarMasterProblemnById",
						CarMasterProblemResult.class, new Object[] { user.getPhone(), 0, paroblemId },
						onResponseListener);
	}

	/**
	 * With no user in Session nothing is sent and the listener is never called; the two send
	 * methods below behave the same way.
	 */
	public void sendReplyContent(Context ctx, long paroblemId, String content, OnResponseListener onResponseListener) {
		User user=Session.getUser();
		if (user!=null) {
		Object[] params={
		user.getPhone(),
		paroblemId,
		content
			};
		// No result class is passed for this call.
		WebserviceUtil.requestAuth(ctx, "userAcQuestion",
		null, // 返回数据的类型
		params, onResponseListener);
		}
	}

	public void sendUserAcEvaluation(Context ctx, Integer acId, OnResponseListener onResponseListener) {
		User user=Session.getUser();
		if (user!=null) {
        // The third value is always 1 for this evaluation.
        Object[] params={
		user.getPhone(),
		acId,
		1
	   };
			WebserviceUtil.requestAuth(ctx, "userAcEvaluation", null, params, onResponseListener);
		}
	}

	public void sendUserQuestion(Context ctx, Long masterId, String title, String content, List<String> imgs,
					OnResponseListener onResponseListener) {
		User user=Session.getUser();
		if (user!=null) {
			Object[] params={
				user.getPhone(),
				masterId,
				title,
				content,
				imgs
			};
// The image list is placed in the array as a single element, not spread into separate values.
WebserviceUtil.requestAuth(
			ctx,
			"userQuestion",
			null, // 返回数据的类型
			params,
			onResponseListener);
		}
	}
}
