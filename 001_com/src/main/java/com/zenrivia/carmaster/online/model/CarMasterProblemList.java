/*
 * Holds the questions of one list response in a list that starts empty; QuestionConverter walks it
 * in order to build display rows.
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class CarMasterProblemList extends BaseModel {
	private List<CarMasterProblem> problemList = new ArrayList<CarMasterProblem>();

	public List<CarMasterProblem> getProblemList() {
		return problemList;
	}

	public void setProblemList(List<CarMasterProblem> problemList) {
		this.problemList = problemList;
	}
}
