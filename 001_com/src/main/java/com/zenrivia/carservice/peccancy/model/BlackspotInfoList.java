/*
 * Serializable holder for a list of BlackspotInfo that starts empty; setList replaces the list
 * object, and add then appends to whichever list was passed in.
 */
package com.zenrivia.carservice.peccancy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlackspotInfoList implements Serializable {

	private List<BlackspotInfo> list = new ArrayList<BlackspotInfo>();

	public List<BlackspotInfo> getList() {
		return list;
	}

	public void setList(List<BlackspotInfo> list) {
		this.list = list;
	}

	public void add(BlackspotInfo cmi) {
		list.add(cmi);
	}
}
