package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelOBDCarinfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int carId;
	private int isBindOBD;
	private int isBindCar;
	private int userId;

	public int getCarId() {
		return carId;
	}

	public void setCarId(int carId) {
		this.carId = carId;
	}

	public int getIsBindOBD() {
		return isBindOBD;
	}

	public void setIsBindOBD(int isBindOBD) {
		this.isBindOBD = isBindOBD;
	}

	public int getIsBindCar() {
		return isBindCar;
	}

	public void setIsBindCar(int isBindCar) {
		this.isBindCar = isBindCar;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
