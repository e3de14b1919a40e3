/*
 * Serializable value object for one city's weather: an image address, a state description, the
 * city name, and low and high temperatures, all kept as strings. toString prints every field for
 * logging.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

/**
 * 天气信息类
 * 
 *
 */
public class ModelWeatherInfo  implements Serializable{

	/**
	 * Fixed at 1; changing it makes instances serialized earlier unreadable by this class.
	 */
	private static final long serialVersionUID = 1L;
	private String imageUrl;	//图片地址
	private String stateDetailed;	// 说明
	private String cityName;	// 城市名称
	private String lowTemperatrue;	//最低温度
	private String hightTemperatrue;	//最高温度
	
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getStateDetailed() {
		return stateDetailed;
	}
	public void setStateDetailed(String stateDetailed) {
		this.stateDetailed = stateDetailed;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getLowTemperatrue() {
		return lowTemperatrue;
	}
	public void setLowTemperatrue(String lowTemperatrue) {
		this.lowTemperatrue = lowTemperatrue;
	}
	public String getHightTemperatrue() {
		return hightTemperatrue;
	}
	public void setHightTemperatrue(String hightTemperatrue) {
		this.hightTemperatrue = hightTemperatrue;
	}
	/**
	 * Static accessor for the serialization version constant; it is not part of any instance's
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	@Override
	public String toString() {
		// Output starts with cityName although imageUrl is declared first; only this expression
		// fixes the printed order.
		return "ModelWeatherInfo [cityName=" + cityName + ", imageUrl="
				+ imageUrl + ", stateDetailed=" + stateDetailed
				+ ", lowTemperatrue=" + lowTemperatrue + ", hightTemperatrue="
				+ hightTemperatrue + "]";
	}

}
