/*
 * Holds one company record as a mutable, serializable bean. It has seven boxed Integer fields and
 * thirteen String fields, each read and written through its own getter and setter with no
 * validation, conversion or derived state. Callers fill it field by field and read back exactly
 * the references they stored.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;

public class ModelCompanyInfo implements Serializable {

	/**
	 * Fixed at 1. Serialized copies load only while this value matches, so changing it makes older
	 * copies fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed rather than int, so a field that was never set reads as null instead of 0, and
	 * unboxing it throws NullPointerException.
	 */
	private Integer ID ,Comid,Level,Dateline,Isoffset,Pcode,Recommand;
	/**
	 * Lng and Lat are stored as text. Any numeric use has to parse them, and parsing a null or
	 * malformed value fails.
	 */
	private String Name, Typeid, Province, City, Country, Address, Telephone, Image, Guidepic, Tag, Lng, Lat, Content;
	
	public Integer getID() {
		return ID;
	}
	public void setID(Integer iD) {
		// Fields are capitalized, so the lowercase parameter names differ and the assignment needs
		// no this.
		ID = iD;
	}
	public Integer getComid() {
		return Comid;
	}
	public void setComid(Integer comid) {
		Comid = comid;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getTypeid() {
		return Typeid;
	}
	public void setTypeid(String typeid) {
		Typeid = typeid;
	}
	public Integer getRecommand() {
		return Recommand;
	}
	public void setRecommand(Integer recommand) {
		Recommand = recommand;
	}
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		Province = province;
	}
	public String getCity() {
		return City;
	}
	public void setCity(String city) {
		City = city;
	}
	public String getCountry() {
		return Country;
	}
	public void setCountry(String country) {
		Country = country;
	}
	public String getAddress() {
		return Address;
	}
	public void setAddress(String address) {
		Address = address;
	}
	public String getTelephone() {
		return Telephone;
	}
	public void setTelephone(String telephone) {
		Telephone = telephone;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getGuidepic() {
		return Guidepic;
	}
	public void setGuidepic(String guidepic) {
		Guidepic = guidepic;
	}
	public Integer getLevel() {
		return Level;
	}
	public void setLevel(Integer level) {
		Level = level;
	}
	public String getTag() {
		return Tag;
	}
	public void setTag(String tag) {
		Tag = tag;
	}
	public String getLng() {
		return Lng;
	}
	public void setLng(String lng) {
		Lng = lng;
	}
	public String getLat() {
		return Lat;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public Integer getDateline() {
		return Dateline;
	}
	public void setDateline(Integer dateline) {
		Dateline = dateline;
	}
	public Integer getIsoffset() {
		return Isoffset;
	}
	public void setIsoffset(Integer isoffset) {
		Isoffset = isoffset;
	}
	public Integer getPcode() {
		return Pcode;
	}
	public void setPcode(Integer pcode) {
		Pcode = pcode;
	}

}
