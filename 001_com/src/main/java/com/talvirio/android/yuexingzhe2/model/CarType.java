/*
 * Serializable car type with a name and an int id; the id accessors are spelled getCartypeId and
 * setCartypeId, with a lower-case t.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class CarType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String carTypeName;
	private int cartypeId;

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public int getCartypeId() {
		return cartypeId;
	}

	public void setCartypeId(int cartypeId) {
		this.cartypeId = cartypeId;
	}
}
