/*
 * Mutable view model for one question row with plain getters and setters only. hasAnswer is a
 * primitive boolean that starts false, while questionId, answerTime and the other references start
 * null.
 */
package com.zenrivia.carmaster.online.model;

import java.util.Date;
import java.util.List;

/**
 * 问题列表的一行：提问人、标题、内容、是否已回答、时间和图片。由 QuestionConverter 从 CarMasterProblem 转来。
 */
public class QuestionInfo {
	/**
	 * Boxed, so a row built without setQuestionId has a null id.
	 */
	private Long questionId;
	private String name;
	private String avatarUrl;
	private String title;
	private String content;
	private boolean hasAnswer;
	/**
	 * The same Date object is stored and returned, so changing it elsewhere also changes this row.
	 */
	private Date answerTime;
	private String mobile;
	/**
	 * The list is kept and returned as given, not copied, so outside edits show up here.
	 */
	private List<String> imagesList;

	public Long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(Long questionId) {
		this.questionId = questionId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isHasAnswer() {
		return hasAnswer;
	}

	public void setHasAnswer(boolean hasAnswer) {
		this.hasAnswer = hasAnswer;
	}

	public Date getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(Date answerTime) {
		this.answerTime = answerTime;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public List<String> getImagesList() {
		return imagesList;
	}

	public void setImagesList(List<String> imagesList) {
		this.imagesList = imagesList;
	}
}
