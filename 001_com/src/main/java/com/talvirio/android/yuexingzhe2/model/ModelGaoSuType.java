/*
 * Pairs a road name with an int resource id. Both are set once in the constructor and exposed only
 * through getters.
 */
package com.talvirio.android.yuexingzhe2.model;

public class ModelGaoSuType {
	private String roadName;		//高速路的名称
	private int roadResourceId; 	//高速路图片的资源id
	
	public ModelGaoSuType(String roadName, int roadResourceId) {
		super();
		this.roadResourceId = roadResourceId;
		this.roadName = roadName;
	}
	
	public String getRoadName() {
		return roadName;
	}
	
	public int getRoadResourceId() {
		return roadResourceId;
	}
	
	
}
