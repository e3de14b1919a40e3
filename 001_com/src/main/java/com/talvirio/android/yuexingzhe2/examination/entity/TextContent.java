/*
 * Pairs a piece of text with an optional colour string or a BusinessMustKnowView callback. Each
 * constructor sets text and one of the other two fields.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

import com.talvirio.android.yuexingzhe2.examination.widget.BusinessMustKnowView;

import java.io.Serializable;

public class TextContent implements Serializable {

	private static final long serialVersionUID = 1L;
	public String text;
	public String textColor;
	/**
	 * This field is not transient, so serializing an instance works only if the assigned callback
	 * is itself serializable.
	 */
	public BusinessMustKnowView.Callback back;

	public TextContent(String text) {
		this.text = text;
	}
	public TextContent(String text, String textColor) {
		this.text = text;
		this.textColor = textColor;
	}

	public TextContent(String text, BusinessMustKnowView.Callback back) {
		this.text = text;
		this.back = back;
	}

}
