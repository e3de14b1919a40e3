/*
 * Serializable bean of string and int fields holding brand, series, phone, name and status values
 * for one record, exposed through plain getter and setter pairs with no logic.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class Model4SInfo implements Serializable {
	/**
	 * Fixed at 1L so instances serialized earlier still deserialize after edits; changing it makes
	 * those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String brandId;
	private String brandName;
	private String carSeries;
	/**
	 * id, customerId and status are primitive ints, so they read 0 rather than null when never
	 * set.
	 */
	private int id;
	private String tel;
	/**
	 * The leading underscore carries into the accessor names, as in get_4sShortName and
	 * set_4sName.
	 */
	private String _4sShortName;
	private int customerId;
	private int status;
	private String _4sName;

	public String getBrandId() {
		return brandId;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarSeries() {
		return carSeries;
	}

	public void setCarSeries(String carSeries) {
		this.carSeries = carSeries;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String get_4sShortName() {
		return _4sShortName;
	}

	public void set_4sShortName(String _4sShortName) {
		this._4sShortName = _4sShortName;
	}

	public int getCustomerId() {
		return customerId;
	}

	public void setCustomerId(int customerId) {
		this.customerId = customerId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String get_4sName() {
		return _4sName;
	}

	public void set_4sName(String _4sName) {
		this._4sName = _4sName;
	}
}
