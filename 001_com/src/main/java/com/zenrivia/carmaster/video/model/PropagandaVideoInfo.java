/*
 * Read-only record of one promotional video. imageUrl feeds the row screenshot and videoUrl
 * becomes the data of the play intent, both used as plain strings.
 */
package com.zenrivia.carmaster.video.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 一条维保宣传视频：标题、时长、截图和视频地址。
 */
public class PropagandaVideoInfo extends BaseModel {
	private Integer id;
	private String title;
	private String videoTime;
	private String imageUrl;
	private String videoUrl;

	public String getTitle() {
		return title;
	}

	public String getVideoTime() {
		return videoTime;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
}
