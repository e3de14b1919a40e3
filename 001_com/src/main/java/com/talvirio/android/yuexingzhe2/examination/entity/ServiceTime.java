/*
 * A mutable holder of nine strings with a getter and setter for each. It has no parsing, checks or
 * defaults, so every field stays null until it is set.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

/**
 * It does not implement Serializable like the entities beside it, so Java serialization rejects an
 * instance of it.
 */
public class ServiceTime {
	private String xh;
	private String jssj;
	private String kssj;
	private String kyys;
	private String sfkyy;
	private String sjd;
	private String yyrq;
	private String zddh;

	private String kyysmc;

	public String getKyysmc() {
		return kyysmc;
	}

	public void setKyysmc(String kyysmc) {
		this.kyysmc = kyysmc;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getJssj() {
		return jssj;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public String getKssj() {
		return kssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public String getKyys() {
		return kyys;
	}

	public void setKyys(String kyys) {
		this.kyys = kyys;
	}

	public String getSfkyy() {
		return sfkyy;
	}

	public void setSfkyy(String sfkyy) {
		this.sfkyy = sfkyy;
	}

	public String getSjd() {
		return sjd;
	}

	public void setSjd(String sjd) {
		this.sjd = sjd;
	}

	public String getYyrq() {
		return yyrq;
	}

	public void setYyrq(String yyrq) {
		this.yyrq = yyrq;
	}

	public String getZddh() {
		return zddh;
	}

	public void setZddh(String zddh) {
		this.zddh = zddh;
	}
}
