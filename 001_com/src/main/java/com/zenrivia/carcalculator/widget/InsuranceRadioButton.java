/*
 * RadioButton carrying an optional InsurancePrice and labelled by its name, or by fixed text when
 * built from code.
 */
package com.zenrivia.carcalculator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.zenrivia.carcalculator.model.InsurancePrice;

/**
 * 代表一个保险报价的单选按钮，显示报价名。没有报价的是“不投保”按钮。
 */
public class InsuranceRadioButton extends RadioButton implements IInsuranceButton {
	private InsurancePrice value;

	public InsuranceRadioButton(Context context) {
		super(context);
		setText("不投保");
	}

	public InsuranceRadioButton(Context context, AttributeSet attrs) {
		// The XML constructor sets neither text nor value, so getRealValue returns null until
		// setValue runs.
		super(context, attrs);
	}

	public void setValue(InsurancePrice value) {
		this.value = value;
		// value must not be null, since its name is read at once.
		setText(value.getIpName());
	}

	@Override
	public InsurancePrice getValue() {
		return isChecked() ? value : null;
	}

	@Override
	public InsurancePrice getRealValue() {
		return value;
	}
}
