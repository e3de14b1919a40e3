/*
 * Carries a list of log strings as a JCE message. writeTo puts the list under tag 0, and readFrom
 * reads tag 0 back into vJsonLogList as a required field. display and displaySimple render the
 * same field as debugging text.
 */
package com.tencent.map.ama.protocol.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class CSLogStatisticsReq extends JceStruct implements Cloneable {

	@Override
	public String className() {
		return "common.CSLogStatisticsReq";
	}

	public String fullClassName() {
		return "com.tencent.map.ama.protocol.common.CSLogStatisticsReq";
	}

	public CSLogStatisticsReq() {

	}

	public CSLogStatisticsReq(ArrayList<String> vJsonLogList) {
		this.vJsonLogList = vJsonLogList;
	}

	/**
	 * 日志列表
	 */
	public ArrayList<String> vJsonLogList = null;

	public ArrayList<String> getVJsonLogList() {
		return vJsonLogList;
	}

	public void setVJsonLogList(ArrayList<String> vJsonLogList) {
		this.vJsonLogList = vJsonLogList;
	}

	public boolean equals(Object o) {
		if (o == null)
			return false;
		CSLogStatisticsReq t = (CSLogStatisticsReq) o;
		return (JceUtil.equals(this.vJsonLogList, t.vJsonLogList));
	}

	public int hashCode() {
		int value = 0;
		// Always returns 0, and prints a stack trace on each call.
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return value;
	}

	public Object clone() {
		Object o = null;
		try {
			// Object.clone copies fields shallowly, so the clone shares the same list object.
			o = (Object) super.clone();
		} catch (CloneNotSupportedException e) {
			assert (false);
		}
		return o;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(vJsonLogList, 0);
	}

	/**
	 * Shared by all instances and built once, lazily, in readFrom.
	 */
	static ArrayList<String> cache_vJsonLogList;

	public void readFrom(JceInputStream _is) {
		// The one-element String list is a template that tells the JCE reader what element type to
		// decode; its contents are not part of the result.
		if (null == cache_vJsonLogList) {
			cache_vJsonLogList = new ArrayList<String>();
			cache_vJsonLogList.add("");
		}
		vJsonLogList = (ArrayList<String>) _is.read(cache_vJsonLogList, 0,
				true);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(vJsonLogList, "vJsonLogList");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(vJsonLogList, false);
	}
}
