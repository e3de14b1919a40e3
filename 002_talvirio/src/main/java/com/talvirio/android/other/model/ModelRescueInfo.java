/*
 * Holds a rescue entry's name, phone number and int id in public fields, and the single
 * constructor fills all three.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class ModelRescueInfo implements Serializable {
	private static final long serialVersionUID = -312749221669218991L;
	public String name;// 分类名称
	public String tel;// 号码
	public int id;// 位置

	public ModelRescueInfo(String name, String tel, int id) {
		this.name = name;
		this.tel = tel;
		this.id = id;
	}
}
