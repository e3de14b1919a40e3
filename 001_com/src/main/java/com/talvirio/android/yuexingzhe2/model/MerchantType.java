/*
 * Plain serializable bean pairing an id with a name; the id is a boxed Integer, so it stays null
 * until setId runs.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class MerchantType implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
