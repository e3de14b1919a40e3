/*
 * Serializable pair of ints, a new version number and a type, with plain accessors; both read 0
 * until set.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class ModelDataVersionInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int newVersion;
	private int type;

	public int getNewVersion() {
		return newVersion;
	}

	public void setNewVersion(int newVersion) {
		this.newVersion = newVersion;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
