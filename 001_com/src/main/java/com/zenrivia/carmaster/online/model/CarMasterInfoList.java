/*
 * Serializable holder for a list of CarMasterInfo entries. It starts empty, add appends, and
 * setList replaces the list reference outright.
 */
package com.zenrivia.carmaster.online.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarMasterInfoList implements Serializable {
	private List<CarMasterInfo> list = new ArrayList<CarMasterInfo>();

	public void add(CarMasterInfo cmi){
		list.add(cmi);
	}
	
	public List<CarMasterInfo> getList() {
		return list;
	}

	public void setList(List<CarMasterInfo> list) {
		this.list = list;
	}

}
