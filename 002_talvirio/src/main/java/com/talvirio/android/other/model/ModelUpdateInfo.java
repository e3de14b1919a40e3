/*
 * Holds one update notice's fields as Strings behind getters and setters. Every field starts as
 * the empty string, so a getter returns "" rather than null for anything that was never set,
 * although a setter called with null does store null. Values such as fileSize and newVersion stay
 * as text and are neither parsed nor compared here.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class ModelUpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String msgType = "";
	private String versionType = ""; // android,ios
	private String fType = ""; // 终端类型是安卓内部型号还是普通
	private String newVersion = "";
	private String updateUrl = "";
	private String updateDate = "";
	/**
	 * The existing comment names two values, but nothing here limits updateType to them, so any
	 * string is accepted.
	 */
	private String updateType = ""; // "强制","可选"
	private String fileSize = "";
	private String versionDesc = "";
	private String MD5 = "";
	private String hRet = "";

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

	/**
	 * The parameter mD5 differs from the field MD5 only in case, so the assignment needs no this.
	 * prefix.
	 */
	public void setMD5(String mD5) {
		MD5 = mD5;
	}

	public String gethRet() {
		return hRet;
	}

	public void sethRet(String hRet) {
		this.hRet = hRet;
	}
}
