/*
 * Holds one engine displacement option of a car model: an Integer id, a display name and a code.
 * The id is boxed, so it is null until set. toString prints all three, giving
 * "ModelCarDisplacement [carDisplacementId=null, displacementName=null, displacementCode=null]"
 * for a fresh object.
 */
package com.talvirio.android.other.model;

/**
 * 车型对应排量类
 * 
 */
public class ModelCarDisplacement {

	// 排量Id
	private Integer carDisplacementId;

	// 排量名称
	private String displacementName;

	// 排量代码
	private String displacementCode;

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

	@Override
	public String toString() {
		return "ModelCarDisplacement [carDisplacementId=" + carDisplacementId + ", displacementName="
				+ displacementName + ", displacementCode=" + displacementCode + "]";
	}
}
