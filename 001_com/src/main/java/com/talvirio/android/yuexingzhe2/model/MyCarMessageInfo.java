/*
 * Serializable bean holding a message, a titlt string and an int type, with plain accessors.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class MyCarMessageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String message;
	/**
	 * The accessors follow this spelling: getTitlt and setTitlt.
	 */
	private String titlt;
	/**
	 * type reads 0 when never set.
	 */
	private int type;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitlt() {
		return titlt;
	}

	public void setTitlt(String titlt) {
		this.titlt = titlt;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
