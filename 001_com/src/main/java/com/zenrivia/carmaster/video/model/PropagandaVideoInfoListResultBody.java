/*
 * One page of the video query: returnInfo carries the status, pageInfo the total record count and
 * videoList the rows. VideoActivity treats returnCode "0" as success and a null list as an empty
 * page.
 */
package com.zenrivia.carmaster.video.model;

import com.zenrivia.carservice.common.webservice.model.PageInfo;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * findPropagandaVideoByParameter的结果：一页宣传视频。
 */
public class PropagandaVideoInfoListResultBody extends BaseModel {
	private ReturnInfo returnInfo;
	private PageInfo pageInfo;
	private List<PropagandaVideoInfo> videoList;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	public List<PropagandaVideoInfo> getVideoList() {
		return videoList;
	}
}
