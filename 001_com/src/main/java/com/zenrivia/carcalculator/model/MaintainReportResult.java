/*
 * Read-only maintenance quote result: a ReturnInfo status, the mileage point in kilo and the
 * MaintainItem list due at that point, each exposed only through a getter.
 */
package com.zenrivia.carcalculator.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

/**
 * 保养报价：所查里程的保养里程点和该次要做的保养项目。
 */
public class MaintainReportResult extends BaseModel {
	private ReturnInfo returnInfo;
	private Integer kilo;
	private List<MaintainItem> maintainList;

	public ReturnInfo getReturnInfo() {
		return returnInfo;
	}

	public Integer getKilo() {
		return kilo;
	}

	public List<MaintainItem> getMaintainList() {
		return maintainList;
	}
}
