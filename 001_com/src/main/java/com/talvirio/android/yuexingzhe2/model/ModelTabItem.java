/*
 * Empty serializable class: no fields or methods beyond its serialVersionUID.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelTabItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
