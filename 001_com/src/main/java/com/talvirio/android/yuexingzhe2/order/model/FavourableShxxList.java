/*
 * Holds three string fields, shbh, shjc and shmc, with plain getters and setters.
 * FavourableDetails keeps a list of these.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

public class FavourableShxxList extends BaseModel {
	private String shbh;
	private String shjc;
	private String shmc;

	public String getShbh() {
		return shbh;
	}

	public void setShbh(String shbh) {
		this.shbh = shbh;
	}

	public String getShjc() {
		return shjc;
	}

	public void setShjc(String shjc) {
		this.shjc = shjc;
	}

	public String getShmc() {
		return shmc;
	}

	public void setShmc(String shmc) {
		this.shmc = shmc;
	}
}
