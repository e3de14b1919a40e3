/*
 * Holds eleven string fields that describe an update: message and version types, new version, URL,
 * date, update type, size, description, MD5 and hRet. Each is read and written through a plain
 * getter and setter with no parsing or checks.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelUpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as an empty string, so a field that is never set reads as "" rather than
	 * null. Passing null to a setter still stores null.
	 */
	private String msgType = "";
	private String versionType = "";
	private String fType = "";
	private String newVersion = "";
	private String updateUrl = "";
	private String updateDate = "";
	private String updateType = "";
	/**
	 * Kept as text, so callers that compare or format the size must parse it first, and that fails
	 * on an empty string.
	 */
	private String fileSize = "";
	private String versionDesc = "";
	private String MD5 = "";
	private String hRet="";

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getVersionType() {
		return versionType;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	/**
	 * Accessor names follow the field casing exactly, as getfType, gethRet and getMD5 do.
	 */
	public String getfType() {
		return fType;
	}

	public void setfType(String fType) {
		this.fType = fType;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	/**
	 * The parameter is spelled udpateDate, but it still assigns updateDate.
	 */
	public void setUpdateDate(String udpateDate) {
		this.updateDate = udpateDate;
	}

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	public String getMD5() {
		return MD5;
	}

	public void setMD5(String mD5) {
		// The field is capitalized, so the parameter mD5 differs from it and no this is needed.
		MD5 = mD5;
	}
	

	public String gethRet() {
		return hRet;
	}

	public void sethRet(String hRet) {
		this.hRet = hRet;
	}

}
