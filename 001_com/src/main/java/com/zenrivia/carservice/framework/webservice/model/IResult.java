/*
 * Lets callers read a ReturnInfo from any result model in one way.
 */
package com.zenrivia.carservice.framework.webservice.model;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;

public interface IResult
{
	ReturnInfo getReturnInfo();
}
