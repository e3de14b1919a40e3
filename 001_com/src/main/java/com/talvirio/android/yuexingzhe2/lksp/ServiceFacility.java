/*
 * Serializable facility entry of a service area, filled by ServiceFacilityDao from the servicePic,
 * serviceInfo and mobileInfo columns; it carries no service area id of its own.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import java.io.Serializable;

public class ServiceFacility implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mobileInfo;
	private String serviceInfo;
	private String servicePic;

	public String getMobileInfo() {
		return mobileInfo;
	}

	public void setMobileInfo(String mobileInfo) {
		this.mobileInfo = mobileInfo;
	}

	public String getServiceInfo() {
		return serviceInfo;
	}

	public void setServiceInfo(String serviceInfo) {
		this.serviceInfo = serviceInfo;
	}

	public String getServicePic() {
		return servicePic;
	}

	public void setServicePic(String servicePic) {
		this.servicePic = servicePic;
	}
}
