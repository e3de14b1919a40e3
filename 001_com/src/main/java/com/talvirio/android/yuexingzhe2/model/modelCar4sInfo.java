/*
 * Serializable bean for a node holding brand infos, names, status and phone, which can nest child
 * nodes of its own type through car4SInfoChilds, forming a tree.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.List;

public class modelCar4sInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<modelBrandInfo> brandInfos;
	/**
	 * Self-referencing list: each child may hold its own children, so walking the tree means
	 * recursing through each level's car4SInfoChilds.
	 */
	private List<modelCar4sInfo> car4SInfoChilds;
	private String car4ShortName;
	private String car4sName;
	/**
	 * hasChild is a separate Integer set on its own; nothing here keeps it in step with whether
	 * car4SInfoChilds is null or empty.
	 */
	private Integer hasChild;
	private int id;
	/**
	 * parentId, id and status are primitive ints and default to 0, while hasChild reads null when
	 * unset.
	 */
	private int parentId;
	private int status;
	private String telephone;

	public List<modelBrandInfo> getBrandInfos() {
		return brandInfos;
	}

	public void setBrandInfos(List<modelBrandInfo> brandInfos) {
		this.brandInfos = brandInfos;
	}

	public List<modelCar4sInfo> getCar4SInfoChilds() {
		return car4SInfoChilds;
	}

	public void setCar4SInfoChilds(List<modelCar4sInfo> car4SInfoChilds) {
		this.car4SInfoChilds = car4SInfoChilds;
	}

	public String getCar4ShortName() {
		return car4ShortName;
	}

	public void setCar4ShortName(String car4ShortName) {
		this.car4ShortName = car4ShortName;
	}

	public String getCar4sName() {
		return car4sName;
	}

	public void setCar4sName(String car4sName) {
		this.car4sName = car4sName;
	}

	public Integer getHasChild() {
		return hasChild;
	}

	public void setHasChild(Integer hasChild) {
		this.hasChild = hasChild;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
}
