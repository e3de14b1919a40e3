/*
 * Serializable holder for a list of CarMasterInfo that starts empty; setList swaps in the given
 * list, and add appends to whatever list is current.
 */
package com.zenrivia.carservice.peccancy.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.zenrivia.carmaster.online.model.CarMasterInfo;

public class CarMasterInfoList implements Serializable {
	private List<CarMasterInfo> list = new ArrayList<CarMasterInfo>();
	
	public void add(CarMasterInfo cmi) {
		list.add(cmi);
	}

	public List<CarMasterInfo> getList() {
		return list;
	}

	public void setList(List<CarMasterInfo> list) {
		this.list = list;
	}
	
	
}
