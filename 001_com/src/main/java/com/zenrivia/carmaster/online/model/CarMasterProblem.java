/*
 * Holds one question as returned by the server: asker, time, reply flag, vote counts, title,
 * description, contact, image urls and follow-up comments. QuestionConverter reads the id, user
 * name, question time, reply flag, title, description, mobile and image list to build a
 * QuestionInfo. The avatar url, content, counts and follow-ups are not read there.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.Date;
import java.util.List;

public class CarMasterProblem extends BaseModel {
	//problemId: 34,               //问题ID
	//userName: "名字",             //用户名字
	//questionTime: "提问时间",      //提问时间
	//questionContent: "问题内容",   //问题内容
	//replyFlag: 0,                //是否回复(已经回复：1，未回复：0)
	//praiseCount: 12,             //点赞次数
	//derogatoryCount: 11,         //踩次数
	//userFaceImage: "",           //头像url
	private Long problemId;
	private String userName;
	/**
	 * Copied into QuestionInfo as its answer time.
	 */
	private Date questionTime;
	private String questionContent;
	/**
	 * A nullable Integer that the converter unboxes, so it must be set before conversion.
	 */
	private Integer replyFlag;
	private Integer praiseCount;
	private Integer derogatoryCount;
	/**
	 * Not carried into QuestionInfo, which always gets a null avatar url.
	 */
	private String userFaceImage;
	private String questionTitle;
	/**
	 * This field, not questionContent, becomes the displayed content of a QuestionInfo.
	 */
	private String problemDesc;
	private String mobile;
	/**服务器返回的获取的图片的url*/
	private List<String> problemImageList;

	/**
	 * Stays null until set; it has no empty default like the list holder classes.
	 */
	private  CarMasterACProblemsList acProblemsList;
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserFaceImage() {
		return userFaceImage;
	}

	public void setUserFaceImage(String userFaceImage) {
		this.userFaceImage = userFaceImage;
	}

	public Date getQuestionTime() {
		return questionTime;
	}

	public void setQuestionTime(Date questionTime) {
		this.questionTime = questionTime;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public Integer getReplyFlag() {
		return replyFlag;
	}

	public void setReplyFlag(Integer replyFlag) {
		this.replyFlag = replyFlag;
	}

	public Long getProblemId() {
		return problemId;
	}

	public void setProblemId(Long problemId) {
		this.problemId = problemId;
	}

	public String getProblemDesc() {
		return problemDesc;
	}

	public void setProblemDesc(String problemDesc) {
		this.problemDesc = problemDesc;
	}

	public Integer getPraiseCount() {
		return praiseCount;
	}

	public List<String> getProblemImageList() {
		return problemImageList;
	}

	public void setProblemImageList(List<String> problemImageList) {
		this.problemImageList = problemImageList;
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

	public CarMasterACProblemsList getAcProblemsList() {
		return acProblemsList;
	}

	public void setAcProblemsList(CarMasterACProblemsList acProblemsList) {
		this.acProblemsList = acProblemsList;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
}
