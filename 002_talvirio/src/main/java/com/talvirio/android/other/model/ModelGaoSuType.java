/*
 * Immutable pair of a road short name and an int id, both set once by the constructor and exposed
 * only through getters.
 */
package com.talvirio.android.other.model;

//高速路况类型信息实体类
public class ModelGaoSuType {
	private String roadName;//道路简称
	private int roadResourceId;//道路标识ID
	
	public ModelGaoSuType(String roadName, int resource) {
		roadResourceId = resource;
		this.roadName = roadName;
	}
	public String getRoadName() {
		return roadName;
	}
	public int getRoadResourceId () {
		return roadResourceId;
	}
}
