/*
 * Holds one notice message (time, content, phone, plate, type, topic and id) plus two display
 * flags. Everything is set and read through plain accessors with no checks.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelNotice implements Serializable{
	
	private static final long serialVersionUID = 8056837738976102822L;
	
	private String noticeTime;		//时间
	private String noticeContent;	//内容
	private String noticeMobile;	//车主电话
	private String noticeNum;		//车牌号
	private String noticeType;		//消息类型
	private String noticeTopic;	//主题	
	private int noticeId;	//id
	/**
	 * Defaults to false until setShow is called.
	 */
	private boolean isShow;
	/**
	 * An int, not a boolean, despite the isNew accessor name. It defaults to 0, so callers compare
	 * it with a number.
	 */
	private int isNew;
	
	/**
	 * Returns the raw int, so a value other than 0 or 1 passes through unchanged.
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
	
	public void setNoticeNum(String noticeNum) {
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
	 * noticeTime is read through getNotcieTime. No getNoticeTime exists, so code looking for the
	 * matching name of setNoticeTime will not find it.
	 */
	public String getNotcieTime() {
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
