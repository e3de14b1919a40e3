package com.zenrivia.carservice.examined.model;

/**
 * 年审预约的每一步：点“下一步”前检查本步填写的信息。
 */
public interface IValidateApplyInfo {

	/** true when this step's information is complete and the next step may open. */
	boolean isValidate();
}
