/*
 * Holds a list of ServiceSetList entries together with the ReturnInfo status and a server time
 * string, with plain getters and setters and no logic.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

public class FavourableServiceSetList extends BaseModel {

	private List<ServiceSetList> serviceSetList;
	private ReturnInfo returnInfo;
	/**
	 * Kept as the raw string, with no parsing into a date type here.
	 */
	private String serverTime;
	
	public List<ServiceSetList> getServiceSetList() {
		return serviceSetList;
	}
	public void setServiceSetList(List<ServiceSetList> serviceSetList) {
		this.serviceSetList = serviceSetList;
	}
	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}
	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}
	public String getServerTime() {
		return serverTime;
	}
	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
	
}
