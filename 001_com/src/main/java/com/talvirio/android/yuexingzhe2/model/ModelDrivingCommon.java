/*
 * Exposes its two strings as public fields with no accessors, so callers assign and read them
 * directly.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

/**
 * 驾车常识：标题和内容
 */
public class ModelDrivingCommon implements Serializable {
	private static final long serialVersionUID = 1L;

	public String title;
	public String content;
}
