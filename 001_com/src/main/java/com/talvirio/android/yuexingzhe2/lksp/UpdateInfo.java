/*
 * Serializable description of an available update: file size, new version, date, type, download
 * URL and description. Each is kept as a string with plain getters and setters. Nothing here
 * parses or compares them, so callers that compare versions or sizes must convert the strings
 * themselves.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String fileSize;
	private String newVersion;
	private String updateDate;
	private String updateType;
	private String updateUrl;
	private String versionDesc;

	public String getFileSize() {
		return fileSize;
	}

	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}
}
