/*
 * Holds the string fields of a published event, with getters, setters and a labelled multi-line
 * toString.
 */
package com.talvirio.android.other.model;

public class PublishEventModel {
	private String sjjd;// 经度
	private String sjwd;// 纬度
	private String fbsj;// 发布时间
	public String getSjjd() {
		return sjjd;
	}

	public String getSjwd() {
		return sjwd;
	}

	public void setSjjd(String sjjd) {
		this.sjjd = sjjd;
	}

	public void setSjwd(String sjwd) {
		this.sjwd = sjwd;
	}
	private String sjbh;
	private String sjlxmc;
	private String sjms;
	private String sxsj;

	public String getFbsj() {
		return fbsj;
	}

	public String getSjbh() {
		return sjbh;
	}

	public String getSjlxmc() {
		return sjlxmc;
	}

	public String getSjms() {
		return sjms;
	}

	public String getSxsj() {
		return sxsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public void setSjbh(String sjbh) {
		this.sjbh = sjbh;
	}

	public void setSjlxmc(String sjlxmc) {
		this.sjlxmc = sjlxmc;
	}

	public void setSjms(String sjms) {
		this.sjms = sjms;
	}

	public void setSxsj(String sxsj) {
		this.sxsj = sxsj;
	}

	@Override
	public String toString() {
		// Builds one "label:value" line per field, seven in all, joined by \n; unset fields print
		// as "null".
		return "事件编号:" + sjbh + "\n" + "事件类型:" + sjlxmc + "\n" + "事件描述:" + sjms + "\n"
				+ "事件经度:" + sjjd + "\n" + "事件纬度:" +sjwd + "\n" + "发布时间:" + fbsj
				+ "\n" + "失效时间:" + sxsj;

	}
}
