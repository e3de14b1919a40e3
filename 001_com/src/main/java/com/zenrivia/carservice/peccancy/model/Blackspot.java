/*
 * Serializable bean for one high-incidence point, holding location, detection content, speed
 * limit, shot count, city and area codes and sort fields. The list adapter reads the location,
 * content, limit and count from it and passes the whole object to the detail screen.
 */
package com.zenrivia.carservice.peccancy.model;

import java.io.Serializable;

public class Blackspot implements  Serializable{
	/**
	 * A fixed serialVersionUID keeps serialized objects compatible as long as the field set is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String wzfwid;
	private String jcdd;// 检测地点
	private String jcnr;// 检测内容
	/**
	 * The speed limit and shot count are boxed Integers and may be null; the list row calls
	 * toString() on the shot count.
	 */
	private Integer xzsd;// 限制速度
	private Integer bpcs;// 抓拍次数
	/**
	 * A primitive float, so an unset value reads as 0.0 rather than null.
	 */
	private float wxzs;
	private String szcsdm;// 所在城市代码
	private String szqydm; // 所在区域代码
	private String jd;
	private String wd;
	private Integer lx;// 类别
	private Integer px;// 排序
	private String zygxsj;// 最后更新时间 
	
	public String getWzfwid() {
		return wzfwid;
	}
	public void setWzfwid(String wzfwid) {
		this.wzfwid = wzfwid;
	}
	public String getJcdd() {
		return jcdd;
	}
	public void setJcdd(String jcdd) {
		this.jcdd = jcdd;
	}
	public String getJcnr() {
		return jcnr;
	}
	public void setJcnr(String jcnr) {
		this.jcnr = jcnr;
	}
	public Integer getXzsd() {
		return xzsd;
	}
	public void setXzsd(Integer xzsd) {
		this.xzsd = xzsd;
	}
	public Integer getBpcs() {
		return bpcs;
	}
	public void setBpcs(Integer bpcs) {
		this.bpcs = bpcs;
	}
	public float getWxzs() {
		return wxzs;
	}
	public void setWxzs(float wxzs) {
		this.wxzs = wxzs;
	}
	public String getSzcsdm() {
		return szcsdm;
	}
	public void setSzcsdm(String szcsdm) {
		this.szcsdm = szcsdm;
	}
	public String getSzqydm() {
		return szqydm;
	}
	public void setSzqydm(String szqydm) {
		this.szqydm = szqydm;
	}
	public String getJd() {
		return jd;
	}
	public void setJd(String jd) {
		this.jd = jd;
	}
	public String getWd() {
		return wd;
	}
	public void setWd(String wd) {
		this.wd = wd;
	}
	public Integer getLx() {
		return lx;
	}
	public void setLx(Integer lx) {
		this.lx = lx;
	}
	public Integer getPx() {
		return px;
	}
	public void setPx(Integer px) {
		this.px = px;
	}
	public String getZygxsj() {
		return zygxsj;
	}
	public void setZygxsj(String zygxsj) {
		this.zygxsj = zygxsj;
	}

}
