/*
 * Holds one traffic information item in public fields. The two-argument constructor sets only
 * title and type and leaves ziliao, chengxu and time null. Neither constructor sets id, so it
 * stays 0 until assigned.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

// 交通资料
public class ModelTrafficInformation implements Serializable {
	private static final long serialVersionUID = 2839832209097722006L;

	public ModelTrafficInformation(String title, String type, String ziliao,
			String chengxu, String time){
		this.title = title;
		this.type = type;
		this.ziliao = ziliao;
		this.chengxu = chengxu;
		this.time = time;
	}

	public ModelTrafficInformation(String title, String type){
		this.title = title;
		this.type = type;
	}

	public String title;// 条款类型
	public String type; // 类型
	public String ziliao; // 资料种类
	public String chengxu; // 程序
	public String time; // 更新时间

	// 交管机构编号
	public int id;
}
