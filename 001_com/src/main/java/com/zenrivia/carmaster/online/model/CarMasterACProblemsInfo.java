/*
 * Holds one follow-up comment on a question as plain fields with getters and setters and no
 * checks. The comment block lists the server field names it mirrors. Every field is an object
 * type, so any of them is null when never set. CarMasterACProblemsList collects these, and
 * CarMasterProblem holds such a list.
 */
package com.zenrivia.carmaster.online.model;

import java.util.Date;

public class CarMasterACProblemsInfo {
	
	//acInfoId: 11,                 //评论(追问)ID
	//problemId: 123,               //问题ID
	//acTime: "回答时间",            //评论时间
	//acContent: "回答内容",         //评论内容
	//acStatus: 1,                  //存在的状态，有效状态(1),无效状态（0）
	//addTime: "添加评论时间",        //添加评论时间
	//praiseCount: 1,               //点赞次数
	//derogatoryCount: 1,           //踩次数
	//userName: "用户名称",           //回答用户名字
	//masterName: "专家"            //专家名字
	
	private Integer acInfoId;
	/**
	 * Links the comment to its question. It is typed Integer here, while CarMasterProblem stores
	 * its own id as Long.
	 */
	private Integer problemId;
	/**
	 * The setters take Date, so time text from the server must already be parsed before it is
	 * stored here.
	 */
	private Date  acTime;
	private String acContent;
	/**
	 * Stored as given; nothing in this class compares it against the 1 and 0 values listed above.
	 */
	private Integer acStatus;
	private Date addTime;
	/**
	 * The counters are nullable Integers, so unboxing a missing count throws NullPointerException.
	 */
	private Integer praiseCount;
	private Integer derogatoryCount;
	private String userName;
	private String masterName;
	private Integer sourc;
	
	public Integer getAcInfoId() {
		return acInfoId;
	}
	public void setAcInfoId(Integer acInfoId) {
		this.acInfoId = acInfoId;
	}
	public Integer getProblemId() {
		return problemId;
	}
	public void setProblemId(Integer problemId) {
		this.problemId = problemId;
	}
	public Date getAcTime() {
		return acTime;
	}
	public void setAcTime(Date acTime) {
		this.acTime = acTime;
	}
	public String getAcContent() {
		return acContent;
	}
	public void setAcContent(String acContent) {
		this.acContent = acContent;
	}
	public Integer getAcStatus() {
		return acStatus;
	}
	public void setAcStatus(Integer acStatus) {
		this.acStatus = acStatus;
	}
	public Date getAddTime() {
		return addTime;
	}
	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}
	public Integer getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(Integer praiseCount) {
		this.praiseCount = praiseCount;
	}
	public Integer getDerogatoryCount() {
		return derogatoryCount;
	}
	public void setDerogatoryCount(Integer derogatoryCount) {
		this.derogatoryCount = derogatoryCount;
	}
	public String getMasterName() {
		return masterName;
	}
	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}
	public Integer getSourc() {
		return sourc;
	}
	public void setSourc(Integer sourc) {
		this.sourc = sourc;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
}
