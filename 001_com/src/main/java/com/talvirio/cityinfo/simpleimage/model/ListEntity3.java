/*
 * Holds a single string value behind a getter and setter.
 */
package com.talvirio.cityinfo.simpleimage.model;

public class ListEntity3 {
	private String listItem3;

	public String getListItem3() {
		return listItem3;
	}

	public void setListItem3(String listItem3) {
		this.listItem3 = listItem3;
	}
}
