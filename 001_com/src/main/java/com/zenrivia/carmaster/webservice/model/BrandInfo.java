/*
 * Mutable, serializable brand entry with an Integer id; the shop list builds one itself with id 0
 * as its all-brands choice.
 */
package com.zenrivia.carmaster.webservice.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 汽车品牌。
 */
public class BrandInfo extends BaseModel implements java.io.Serializable {
	private Integer id;
	private String brandName;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
}
