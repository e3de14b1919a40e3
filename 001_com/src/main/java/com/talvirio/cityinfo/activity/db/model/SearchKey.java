/*
 * Persisted entity for one search keyword, stored in the SearchKey table. _id is the auto-numbered
 * key and has no accessor, so only reflection sets it.
 */
package com.talvirio.cityinfo.activity.db.model;

import com.talvirio.cityinfo.activity.db.Column;
import com.talvirio.cityinfo.activity.db.Id;
import com.talvirio.cityinfo.activity.db.Table;

import java.io.Serializable;

/**
 * 搜索关键字历史。
 */
@Table(name = "SearchKey")
public class SearchKey implements Serializable {

	@Id
	@Column(name = "_id", type = "Integer")
	private int _id;

	@Column(name = "keyWord")
	private String keyWord;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
