/*
 * Wraps one question-list response: a return code, paging info and the questions, which
 * QuestionConverter.convertToQuestionInfos reads through
 * getCarMasterProblemList().getProblemList().
 */
package com.zenrivia.carmaster.online.model;

import com.zenrivia.carservice.common.webservice.model.PageInfo;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class CarMasterProblemListResult extends BaseModel implements Serializable {

	private ReturnInfo returnInfo;  //返回代码
	
	private CarMasterProblemList carMasterProblemList = new CarMasterProblemList(); 
	
	private PageInfo pageInfo; //分页信息
	
	/**
	 * Replaces only the inner list and keeps the holder. Passing null makes the converter fail on
	 * the null list, and after setCarMasterProblemList(null) this call throws.
	 */
	public void setData(List<CarMasterProblem> data) {
		carMasterProblemList.setProblemList(data);
	}
	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}
	public void setReturnInfo(ReturnInfo returnInfo) {
		this.returnInfo = returnInfo;
	}
	public CarMasterProblemList getCarMasterProblemList() {
		return carMasterProblemList;
	}
	public void setCarMasterProblemList(CarMasterProblemList carMasterProblemList) {
		this.carMasterProblemList = carMasterProblemList;
	}
	public PageInfo getPageInfo() {
		return pageInfo;
	}
	public void setPageInfo(PageInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
	
}
