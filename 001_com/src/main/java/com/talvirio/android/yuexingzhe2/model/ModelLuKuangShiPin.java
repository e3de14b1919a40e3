/*
 * Holds a name and URL fixed by the constructor, plus a gaosuName field that only a setter writes.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

/**
 * 路况视频：名称和播放地址（JSON列表trafficVideoList的元素）
 */
public class ModelLuKuangShiPin implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String url;
	/**
	 * No getter reads gaosuName; it stays null until setGaosuName runs.
	 */
	private String gaosuName;

	public ModelLuKuangShiPin(String name, String url) {
		this.name = name;
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public void setGaosuName(String gaosuName) {
		this.gaosuName = gaosuName;
	}
}
