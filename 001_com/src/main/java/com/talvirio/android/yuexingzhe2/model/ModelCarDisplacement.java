/*
 * Holds one engine displacement option as an id, a name and a code, with bean accessors and a
 * readable toString.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 车排量类
 */
public class ModelCarDisplacement {
	/**
	 * Boxed Integer, so it is null until set.
	 */
	private Integer carDisplacementId;//车排量编号
	private String displacementName;//车排量名称
	private String displacementCode;//车排量代码
	public Integer getCarDisplacementId() {
		return carDisplacementId;
	}
	public void setCarDisplacementId(Integer carDisplacementId) {
		this.carDisplacementId = carDisplacementId;
	}
	public String getDisplacementName() {
		return displacementName;
	}
	public void setDisplacementName(String displacementName) {
		this.displacementName = displacementName;
	}
	public String getDisplacementCode() {
		return displacementCode;
	}
	public void setDisplacementCode(String displacementCode) {
		this.displacementCode = displacementCode;
	}
	/**
	 * Includes all three fields and prints null for unset ones.
	 */
	@Override
	public String toString() {
		return "ModelCarDisplacement [carDisplacementId=" + carDisplacementId
				+ ", displacementName=" + displacementName
				+ ", displacementCode=" + displacementCode + "]";
	}
	
	
	
}
