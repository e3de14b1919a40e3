/*
 * Serializable bean of four boxed Integer fields, a car id, a user id and two isBind values, with
 * plain accessor pairs.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelOBDCarinfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer carId;
	/**
	 * The isBind values are Integers, not booleans, and read null when never set, so unboxing them
	 * without a null check throws NullPointerException.
	 */
	private Integer isBindOBD;
	private Integer isBindCar;
	private Integer userId;

	public Integer getCarId() {
		return carId;
	}

	public void setCarId(Integer carId) {
		this.carId = carId;
	}

	public Integer getIsBindOBD() {
		return isBindOBD;
	}

	public void setIsBindOBD(Integer isBindOBD) {
		this.isBindOBD = isBindOBD;
	}

	public Integer getIsBindCar() {
		return isBindCar;
	}

	public void setIsBindCar(Integer isBindCar) {
		this.isBindCar = isBindCar;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}
}
