/*
 * Status block of webservice answers. Both values are strings, so callers compare returnCode as
 * text, as the video list does with "0".
 */
package com.zenrivia.carservice.common.webservice.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;

/**
 * webservice返回结果里的状态：returnCode为"0"表示成功，returnMsg是给用户看的说明。
 */
public class ReturnInfo extends BaseModel implements Serializable {
	private static final long serialVersionUID = 1L;

	private String returnCode;
	private String returnMsg;

	public String getReturnCode() {
		return returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}
}
