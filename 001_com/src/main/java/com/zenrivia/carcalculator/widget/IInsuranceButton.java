/*
 * Lets callers read a chosen or represented quote from an insurance button without depending on
 * its widget class.
 */
package com.zenrivia.carcalculator.widget;

import com.zenrivia.carcalculator.model.InsurancePrice;

/**
 * 保险报价选择按钮。getValue：选中时的报价，未选中为null；getRealValue：按钮所代表的报价（默认按钮为null）。
 */
public interface IInsuranceButton {
	InsurancePrice getValue();

	InsurancePrice getRealValue();
}
