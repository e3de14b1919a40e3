/*
 * Serializable holder for one repair shop's details with plain getters and setters and no logic;
 * the fixed serialVersionUID keeps stored copies readable across compatible class changes such as
 * an added field.
 */
package com.zenrivia.carmaster.repair.model;

import java.io.Serializable;

/**
 * 维修店：名称、地址、电话、图片和简介。
 */
public class CompanyInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	private String telephone;
	/**
	 * A plain string reference; turning it into a picture is left to callers.
	 */
	private String image;
	private String content;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
