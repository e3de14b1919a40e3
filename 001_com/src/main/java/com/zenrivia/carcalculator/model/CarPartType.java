/*
 * Holds one type name. It does not extend BaseModel, unlike most models here.
 */
package com.zenrivia.carcalculator.model;

/**
 * 配件类型。
 */
public class CarPartType {
	private String typeName;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
}
