/*
 * Holds the parsed favourable-details response: a list of FavourableShxxList entries, the service
 * ReturnInfo status, and one ServiceSetDetails record. It has plain getters and setters only, with
 * no checks, so each field stays null until a setter runs.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

public class FavourableDetails extends BaseModel {

	/**
	 * The setter stores the given list reference, so later changes to that list show through the
	 * getter.
	 */
	private List<FavourableShxxList> favourableShxxList;
	private ReturnInfo returnInfo;
	private ServiceSetDetails serviceSetDetails;
	
	public List<FavourableShxxList> getFavourableShxxList() {
		return favourableShxxList;
	}
	public void setFavourableShxxList(List<FavourableShxxList> favourableShxxList) {
		this.favourableShxxList = favourableShxxList;
	}
	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}
	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}
	public ServiceSetDetails getServiceSetDetails() {
		return serviceSetDetails;
	}
	public void setServiceSetDetails(ServiceSetDetails serviceSetDetails) {
		this.serviceSetDetails = serviceSetDetails;
	}
	
}
