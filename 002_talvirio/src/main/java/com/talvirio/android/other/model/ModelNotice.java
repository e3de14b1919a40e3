/*
 * Holds one notice with an int new-message flag, a boolean display flag and string details, all
 * set and read through accessors with no checks; it is Serializable with a fixed version id.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class ModelNotice implements Serializable {

	private static final long serialVersionUID = 8056837738976102822L;
	
	private int isNew; //是否新消息
	private boolean isShow;
	private String noticeTopic;
	private String noticeContent;
	private String noticeTime;
	private String noticeType;
	private String noticeMobile;
	private int noticeId;
	private String noticeNum;
	
	/**
	 * Despite the is prefix, this returns the int flag rather than a boolean, so callers compare
	 * it with a number; it starts at 0, while isShow starts false.
	 */
	public int isNew() {
		return isNew;
	}
	public void setNew(int isNew) {
		this.isNew = isNew;
	}
	
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	
	public void setNoticeTime(String noticeTime) {
		this.noticeTime = noticeTime;
	} 
	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}
	public void setNoticeMobile(String noticeMobile) {
		this.noticeMobile = noticeMobile;
	}
	public void setNoticeNum (String noticeNum) {
		this.noticeNum = noticeNum;
	}
	public void setNoticeTopic(String noticeTopic) {
		this.noticeTopic = noticeTopic;
	} 
	public void setNoticeType(String noticeType) {
		this.noticeType = noticeType;
	} 
	
	public void setNoticeId(int noticeId) {
		this.noticeId = noticeId;
	}
	
	/**
	 * This is the only reader of noticeTime, and its name is spelled getNotcieTime, which callers
	 * must use as written.
	 */
	public String getNotcieTime () {
		return noticeTime;
	}
	
	public String getNoticeContent() {
		return noticeContent;
	}
	
	public String getNoticeMobile() {
		return noticeMobile;
	}
	
	public String getNoticeNum() {
		return noticeNum;
	}
	public String getNoticeTopic() {
		return noticeTopic;
	}
	
	public String getNoticeType() {
		return noticeType;
	}
	
	public int getNoticeId() {
		return noticeId;
	} 
}
