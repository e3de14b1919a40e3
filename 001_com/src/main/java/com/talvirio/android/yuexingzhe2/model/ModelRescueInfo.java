/*
 * Serializable triple of name, phone and int id. The only constructor sets all three, after which
 * they are read or changed directly through public fields.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelRescueInfo implements Serializable {
	private static final long serialVersionUID = -312749221669218991L;
	
	public String name;
	public String tel;
	public int id;
	
	public ModelRescueInfo(String name, String tel, int id) {
		super();
		this.name = name;
		this.tel = tel;
		this.id = id;
	}
	
}
