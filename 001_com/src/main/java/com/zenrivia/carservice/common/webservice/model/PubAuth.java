package com.zenrivia.carservice.common.webservice.model;

import org.ksoap2.serialization.KvmSerializable;

/**
 * 每个webservice调用的第一个参数：鉴权信息（凭证、时间戳和签名），
 * 由主程序的com.talvirio.android.yuexingzhe2.model.PubAuth生成。
 */
public final class PubAuth {

	private PubAuth() {
	}

	/** A freshly signed credential (a new time stamp on every call). */
	public static KvmSerializable getInstance() {
		return com.talvirio.android.yuexingzhe2.model.PubAuth.getModel();
	}
}
