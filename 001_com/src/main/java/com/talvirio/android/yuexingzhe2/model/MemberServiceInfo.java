/*
 * Serializable record of one member service entry: type id and name, title, content, modus, area,
 * telephone, order number, status and show flag. It also holds who added and checked the entry and
 * when it was created, checked and updated. Only plain getters and setters exist, and none of them
 * derives or validates a value.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class MemberServiceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String serviceArea;
	private String serviceContent;
	private String serviceModus;
	private String serviceTel;
	/**
	 * serviceTypeId and serviceTypeName are stored separately; nothing here keeps the name
	 * matching the id.
	 */
	private int serviceTypeId;
	private String serviceTypeName;
	/**
	 * The getter uses the boolean isShow form, so JavaBeans introspection reports the property as
	 * show.
	 */
	private boolean show;
	private String addUser;
	private String checkTime;
	private String checkUser;
	/**
	 * createTime, checkTime and updateTime are kept as text, so sorting them compares strings, not
	 * instants, and no date format is enforced.
	 */
	private String createTime;
	private String orderNum;
	/**
	 * A bare int with no constants here; it reads 0 when never set.
	 */
	private int serviceStatus;
	private String serviceTitle;
	private String updateTime;

	public String getServiceArea() {
		return serviceArea;
	}

	public void setServiceArea(String serviceArea) {
		this.serviceArea = serviceArea;
	}

	public String getServiceContent() {
		return serviceContent;
	}

	public void setServiceContent(String serviceContent) {
		this.serviceContent = serviceContent;
	}

	public String getServiceModus() {
		return serviceModus;
	}

	public void setServiceModus(String serviceModus) {
		this.serviceModus = serviceModus;
	}

	public String getServiceTel() {
		return serviceTel;
	}

	public void setServiceTel(String serviceTel) {
		this.serviceTel = serviceTel;
	}

	public int getServiceTypeId() {
		return serviceTypeId;
	}

	public void setServiceTypeId(int serviceTypeId) {
		this.serviceTypeId = serviceTypeId;
	}

	public String getServiceTypeName() {
		return serviceTypeName;
	}

	public void setServiceTypeName(String serviceTypeName) {
		this.serviceTypeName = serviceTypeName;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getAddUser() {
		return addUser;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getCheckUser() {
		return checkUser;
	}

	public void setCheckUser(String checkUser) {
		this.checkUser = checkUser;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public int getServiceStatus() {
		return serviceStatus;
	}

	public void setServiceStatus(int serviceStatus) {
		this.serviceStatus = serviceStatus;
	}

	public String getServiceTitle() {
		return serviceTitle;
	}

	public void setServiceTitle(String serviceTitle) {
		this.serviceTitle = serviceTitle;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
