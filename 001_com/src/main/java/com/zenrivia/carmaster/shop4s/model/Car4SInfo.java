/*
 * Holds one 4S store as returned by the web service: its name, short name, telephone, status,
 * parent id, child stores and the brand list it sells. brandLogo and sortLetter are overwritten on
 * the client by Car4SListAdapter, which uses them for the row logo and the letter grouping of the
 * store list.
 */
package com.zenrivia.carmaster.shop4s.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.io.Serializable;

public class Car4SInfo extends BaseModel implements Serializable{
	private static final long serialVersionUID = 1L;
	//品牌 logo
	private String brandLogo;
	//品牌列表
	private BrandInfoList brandList;
	//id
	private Integer id;
	//上一级id
	private Integer parentId;
	//4s 店名称
	private String car4sName;
	//4s 店简称
	private String car4ShortName;
	//4s 店电话
	private String telephone;
	//状态
	private Integer status;
	//是否有子集
	private Integer hasChild;
	
	//子对象列表
	private Car4SInfoList car4SInfoChilds;
	
	//排序字母
	private String sortLetter;
	
	public String getBrandLogo() {
		return brandLogo;
	}
	/**
	 * Car4SListAdapter replaces this with the first brand's pinyin, which paraStrToImg later
	 * resolves as a drawable name.
	 */
	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}
	/**
	 * Car4SListAdapter reads the name of the first BrandInfo here; a null or empty list makes it
	 * treat the store as having no brand.
	 */
	public BrandInfoList getBrandList() {
		return brandList;
	}
	public void setBrandList(BrandInfoList brandList) {
		this.brandList = brandList;
	}
	/**
	 * Child stores are wrapped in a Car4SInfoList, so the actual list is one getter further down.
	 */
	public Car4SInfoList getCar4SInfoChilds() {
		return car4SInfoChilds;
	}
	public void setCar4SInfoChilds(Car4SInfoList car4sInfoChilds) {
		car4SInfoChilds = car4sInfoChilds;
	}
	public String getSortLetter() {
		return sortLetter;
	}
	/**
	 * Holds either the full uppercase pinyin or #; only its first character is used for grouping
	 * and headers.
	 */
	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public String getCar4sName() {
		return car4sName;
	}
	public void setCar4sName(String car4sName) {
		this.car4sName = car4sName;
	}
	public String getCar4ShortName() {
		return car4ShortName;
	}
	public void setCar4ShortName(String car4ShortName) {
		this.car4ShortName = car4ShortName;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getHasChild() {
		return hasChild;
	}
	public void setHasChild(Integer hasChild) {
		this.hasChild = hasChild;
	}
}
