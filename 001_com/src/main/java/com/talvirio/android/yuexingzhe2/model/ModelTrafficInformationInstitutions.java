/*
 * Serializable record of type, name, address and phone, all set by its single constructor and
 * exposed as public fields. id is not a constructor parameter, so it stays 0 until assigned
 * directly.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelTrafficInformationInstitutions implements Serializable{	
	
	private static final long serialVersionUID = 2839832209097722006L;
	public String type;
	public String name;
	public String address;
	public String tel;
	public int id;
	
	public ModelTrafficInformationInstitutions(String type, String name,
			String address, String tel) {
		super();
		this.type = type;
		this.name = name;
		this.address = address;
		this.tel = tel;
	}
	
}
