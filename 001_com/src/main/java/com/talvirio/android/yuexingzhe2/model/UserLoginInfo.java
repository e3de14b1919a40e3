/*
 * Carries six login values as a ksoap2 KvmSerializable, so a SOAP request can read and fill them
 * by position. getProperty, getPropertyInfo and setProperty share one index order, from 0
 * userIdType through 5 termSort, and getPropertyCount tells the serializer to visit indexes 0 to
 * 5. Reordering or adding a field means changing all four methods together. Indexes 0 to 3 are
 * strings, and 4 and 5 are Integers.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class UserLoginInfo implements KvmSerializable {
	private String userIdType;
	private String userSdn;
	private String termSdn;
	private String imsiCode;
	private Integer termType;
	private Integer termSort;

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
	public Object getProperty(int index) {
		switch (index) {
		case 0:
			return this.userIdType;
		case 1:
			return this.userSdn;
		case 2:
			return this.termSdn;
		case 3:
			return this.imsiCode;
		case 4:
			return this.termType;
		case 5:
			return this.termSort;
		}
		// An index outside 0 to 5 falls through to here and returns null.
		return null;
	}

	@Override
	public int getPropertyCount() {
		return 6;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable properties,
			PropertyInfo info) {
		// Sets the wire name and type for each index; an unknown index leaves info unchanged.
		switch (index) {
		case 0:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userIdType";
			break;
		case 1:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "userSdn";
			break;
		case 2:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "termSdn";
			break;
		case 3:
			info.type = PropertyInfo.STRING_CLASS;
			info.name = "imsiCode";
			break;
		case 4:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "termType";
			break;
		case 5:
			info.type = PropertyInfo.INTEGER_CLASS;
			info.name = "termSort";
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		// Each value is converted through toString, so a null value throws NullPointerException;
		// unknown indexes are ignored.
		switch (index) {
		case 0:
			this.userIdType = value.toString();
			break;
		case 1:
			this.userSdn = value.toString();
			break;
		case 2:
			this.termSdn = value.toString();
			break;
		case 3:
			this.imsiCode = value.toString();
			break;
		case 4:
			// Parsing text turns "3" into 3, but a non-numeric string such as "abc" throws
			// NumberFormatException and leaves termType as it was.
			this.termType = Integer.parseInt(value.toString());
			break;
		case 5:
			this.termSort = Integer.parseInt(value.toString());
			break;
		}
	}
}
