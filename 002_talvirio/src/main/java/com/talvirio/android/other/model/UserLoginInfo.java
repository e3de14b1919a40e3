/*
 * Describes a six-field login object to ksoap2 through KvmSerializable. getPropertyCount reports
 * six. getProperty, getPropertyInfo and setProperty map each index to the same field: 0
 * userIdType, 1 userSdn, 2 termSdn, 3 imsiCode, 4 termType and 5 termSort. Adding or reordering a
 * field means changing all four methods together, or names, types and values fall out of line.
 */
package com.talvirio.android.other.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class UserLoginInfo implements KvmSerializable{


	
	private  String userIdType; //登陆类型
	private  String userSdn; //外部ID号码(根据userIdType判断)
	
	private  String termSdn; //终端SDN
	private  String imsiCode; //IMSI号码
	private  Integer termType;// 终端类型
	private  Integer termSort;//终端型号
	

	
	
	public String getUserIdType() {
		return userIdType;
	}
	public void setUserIdType(String userIdType) {
		this.userIdType = userIdType;
	}
	public String getUserSdn() {
		return userSdn;
	}
	public void setUserSdn(String userSdn) {
		this.userSdn = userSdn;
	}
	public String getTermSdn() {
		return termSdn;
	}
	public void setTermSdn(String termSdn) {
		this.termSdn = termSdn;
	}
	public String getImsiCode() {
		return imsiCode;
	}
	public void setImsiCode(String imsiCode) {
		this.imsiCode = imsiCode;
	}
	public Integer getTermType() {
		return termType;
	}
	public void setTermType(Integer termType) {
		this.termType = termType;
	}
	public Integer getTermSort() {
		return termSort;
	}
	public void setTermSort(Integer termSort) {
		this.termSort = termSort;
	}
	@Override
	public Object getProperty(int indext) {
		 Object obj=null;
		 switch (indext) {
			case 0:
				obj=this.userIdType;
				break;
			case 1:
				obj=this.userSdn;
				break;
			case 2:
				obj=this.termSdn;
				break;
			case 3:
				obj=this.imsiCode;
				break;
			case 4:
				obj=this.termType;
				break;
			case 5:
				obj=this.termSort;
				break;
			}
		 return obj;
	}
	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled in each of the three index methods.
		return 6;
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int indext, Hashtable info, PropertyInfo propertyInfo) {
		switch (indext) {
		case 0:
			// Indices 0 to 3 are declared as strings and 4 and 5 as integers, matching the field
			// types; any other index leaves propertyInfo untouched.
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "userIdType";
			break;
		case 1:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "userSdn";
			break;
		case 2:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "termSdn";
			break;
		case 3:
			propertyInfo.type = PropertyInfo.STRING_CLASS;
			propertyInfo.name = "imsiCode";
			break;
		case 4:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "termType";
			break;
		case 5:
			propertyInfo.type = PropertyInfo.INTEGER_CLASS;
			propertyInfo.name = "termSort";
			break;
		}
	}
	@Override
	public void setProperty(int indext, Object propertyOj) {
		
		switch (indext) {
		case 0:
			// Each value is taken through toString, so a null propertyOj throws
			// NullPointerException.
			this.userIdType=propertyOj.toString();
			break;
		case 1:
			this.userSdn=propertyOj.toString();
			break;
		case 2:
			this.termSdn=propertyOj.toString();
			break;
		case 3:
			this.imsiCode=propertyOj.toString();
			break;
		case 4:
			// Integer.parseInt needs a decimal integer string: "3" gives 3, while "abc" or ""
			// throws NumberFormatException.
			this.termType=Integer.parseInt(propertyOj.toString());
			break;
		case 5:
			this.termSort=Integer.parseInt(propertyOj.toString());

			break;
		}
		
	}

}
