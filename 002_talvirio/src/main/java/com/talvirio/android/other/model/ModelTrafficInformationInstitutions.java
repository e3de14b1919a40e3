/*
 * Holds a traffic institution's type, name, address and phone in public fields, all set by the
 * constructor; id is not set there, so it stays 0 until assigned.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

// 交通机构地图搜索
public class ModelTrafficInformationInstitutions implements Serializable {
	private static final long serialVersionUID = 2839832209097722006L;

	public ModelTrafficInformationInstitutions(String type, String name,
			String address, String tel){
		this.type = type;
		this.name = name;
		this.address = address;
		this.tel = tel;
	}

	public String type; // 类型
	public String name;// 名称
	public String address; // 地址
	public String tel; // 电话
	public int id;// 编号
}
