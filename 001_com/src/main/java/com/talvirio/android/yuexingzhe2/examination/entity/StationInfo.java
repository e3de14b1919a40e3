/*
 * A mutable holder of twelve strings with a matching getter and setter for each. It does no
 * parsing, conversion or validation, so every value stays null until a setter or a reflective
 * mapper assigns it. Its hpzl and zddh fields share names with fields in PersonalInfo and
 * ServiceTime, but nothing in these classes links them.
 */
package com.talvirio.android.yuexingzhe2.examination.entity;

/**
 * It does not implement Serializable, so unlike the sibling entities it cannot travel through Java
 * serialization as is.
 */
public class StationInfo {
	private String cllx;
	private String clxz;
	private String hpzl;
	private String qdlx;
	private String rylb;
	private String sykys;
	private String sykyzsmc;
	private String xzq;
	private String zddh;
	private String zddz;
	private String zdlxdh;
	private String zdmc;

	/**
	 * Accessor pairs run in declaration order except for this one, which sits first; the order has
	 * no effect on behaviour.
	 */
	public String getSykyzsmc() {
		return sykyzsmc;
	}

	public void setSykyzsmc(String sykyzsmc) {
		this.sykyzsmc = sykyzsmc;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getClxz() {
		return clxz;
	}

	public void setClxz(String clxz) {
		this.clxz = clxz;
	}

	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public String getQdlx() {
		return qdlx;
	}

	public void setQdlx(String qdlx) {
		this.qdlx = qdlx;
	}

	public String getRylb() {
		return rylb;
	}

	public void setRylb(String rylb) {
		this.rylb = rylb;
	}

	public String getSykys() {
		return sykys;
	}

	public void setSykys(String sykys) {
		this.sykys = sykys;
	}

	public String getXzq() {
		return xzq;
	}

	public void setXzq(String xzq) {
		this.xzq = xzq;
	}

	public String getZddh() {
		return zddh;
	}

	public void setZddh(String zddh) {
		this.zddh = zddh;
	}

	public String getZddz() {
		return zddz;
	}

	public void setZddz(String zddz) {
		this.zddz = zddz;
	}

	public String getZdlxdh() {
		return zdlxdh;
	}

	public void setZdlxdh(String zdlxdh) {
		this.zdlxdh = zdlxdh;
	}

	public String getZdmc() {
		return zdmc;
	}

	public void setZdmc(String zdmc) {
		this.zdmc = zdmc;
	}
}
