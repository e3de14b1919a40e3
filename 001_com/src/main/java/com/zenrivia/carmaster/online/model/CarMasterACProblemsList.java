/*
 * Wraps the follow-up comments of one question in a list that starts empty. add appends to
 * whatever list is current, so after setList(null) it throws NullPointerException.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CarMasterACProblemsList extends BaseModel {
	private List<CarMasterACProblemsInfo> list = new ArrayList<CarMasterACProblemsInfo>();

	public void add(CarMasterACProblemsInfo cmacpi){
		list.add(cmacpi);
	}
	
	public List<CarMasterACProblemsInfo> getList() {
		return list;
	}

	public void setList(List<CarMasterACProblemsInfo> list) {
		this.list = list;
	}

}
