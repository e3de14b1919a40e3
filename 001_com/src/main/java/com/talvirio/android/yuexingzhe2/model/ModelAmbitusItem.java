/*
 * Immutable pair of an int icon value and a name, both fixed by the constructor and readable only
 * through getters.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

/**
 * 周边搜索的分类项：图标和名称
 */
public class ModelAmbitusItem implements Serializable {
	private static final long serialVersionUID = 1L;

	private int icon;
	private String name;

	public ModelAmbitusItem(int icon, String name) {
		this.icon = icon;
		this.name = name;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}
}
