/*
 * Holds the same fields as Blackspot but can also pass between Android components as a Parcelable.
 * Only wzfwid, jcdd, jcnr, xzsd, bpcs and wxzs are written to a Parcel, so the other seven fields
 * come back null after a Parcel round trip. Serializable copies all fields.
 */
package com.zenrivia.carservice.peccancy.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class BlackspotInfo  implements Parcelable, Serializable{
	private String wzfwid;
	private String jcdd;// 检测地点
	private String jcnr;// 检测内容
	private Integer xzsd;// 限制速度
	private Integer bpcs;// 抓拍次数
	private float wxzs;
	private String szcsdm;// 所在城市代码
	private String szqydm; // 所在区域代码
	private String jd;
	private String wd;
	private Integer lx;// 类别
	private Integer px;// 排序
	private String zygxsj;// 最后更新时间 
	
	/**
	 * Android rebuilds Parcelable objects through a public static field that must be named
	 * CREATOR.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<BlackspotInfo> CREATOR= new Parcelable.Creator<BlackspotInfo>(){

		@Override
		public BlackspotInfo createFromParcel(Parcel source) {
			return new BlackspotInfo(source);
		}

		@Override
		public BlackspotInfo[] newArray(int size) {
			return new BlackspotInfo[size];
		}

   };
	   
	/**
	 * Used when an object is filled through setters instead of from a Parcel.
	 */
	public BlackspotInfo(){
	
	}
	
	/**
	 * Reads fields in the exact order writeToParcel writes them; any change to one order must be
	 * matched in the other, or values land in the wrong fields.
	 */
	public BlackspotInfo(Parcel parcel) {
		wzfwid= parcel.readString();
		jcdd=parcel.readString();
		jcnr=parcel.readString();
		// readValue with a class loader returns the boxed Integer that writeValue stored, or null.
		xzsd=(Integer) parcel.readValue(Integer.class.getClassLoader());
		bpcs=(Integer) parcel.readValue(Integer.class.getClassLoader());
		wxzs=parcel.readFloat();
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the Parcel.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the read order the Parcel constructor depends on.
		dest.writeString(wzfwid);
		dest.writeString(jcdd);
		dest.writeString(jcnr);
		// writeValue keeps a null xzsd or bpcs as null after a round trip.
		dest.writeValue(xzsd);
		dest.writeValue(bpcs);
		dest.writeFloat(wxzs);
	}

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

	/**
	 * Returns the same static CREATOR instance.
	 */
	public static Parcelable.Creator<BlackspotInfo> getCreator() {
		return CREATOR;
	}

}
