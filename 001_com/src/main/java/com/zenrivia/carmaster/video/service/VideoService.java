/*
 * Requests one page of propaganda videos from the notice web service, parses the reply into
 * PropagandaVideoInfoListResultBody and reports it through the given listener.
 */
package com.zenrivia.carmaster.video.service;

import android.content.Context;

import com.zenrivia.carmaster.video.model.PropagandaVideoInfoListResultBody;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebConstants;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.framework.service.impl.BaseService;

/**
 * 视屏服务接口
 *
 */
public class VideoService extends BaseService {

	public void queryVideoList(Context context, int pageNo, int pageSize,
			OnResponseListener listener) {
		Class<PropagandaVideoInfoListResultBody> clazz = PropagandaVideoInfoListResultBody.class;
		// requestAuth prepends the PubAuth instance, so the service receives PubAuth, 0, 1,
		// pageNo, pageSize in that order.
		Object[] args = new Object[] { 0, 1, pageNo, pageSize };
		WebserviceUtil.requestAuth(context, WebConstants.VIDEO_URI,
				WebConstants.FIND_VIDEOLIST_METHOD, clazz, args, listener);
	}
}
