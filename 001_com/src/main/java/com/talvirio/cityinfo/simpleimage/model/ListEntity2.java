/*
 * Holds a title with a list of ListEntity3 items; the list starts empty, so getListItem2 returns
 * null only after setListItem2(null).
 */
package com.talvirio.cityinfo.simpleimage.model;

import java.util.ArrayList;
import java.util.List;

public class ListEntity2 {
	private String title2;
	private List<ListEntity3> listItem2 = new ArrayList<ListEntity3>();
	
	
	public String getTitle2() {
		return title2;
	}
	public void setTitle2(String title2) {
		this.title2 = title2;
	}
	public List<ListEntity3> getListItem2() {
		return listItem2;
	}
	public void setListItem2(List<ListEntity3> listItem2) {
		this.listItem2 = listItem2;
	}
	
}
