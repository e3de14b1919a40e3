/*
 * Produces an authentication JSONObject whose accesstoken is a lowercase hex HMAC-SHA256, keyed by
 * SERCETKEY, computed over the timestamp, system number and public key. Each call reads the clock
 * once and reuses that timestamp for id, timestamp and the signed string, so all three match.
 */
package com.talvirio.android.other.model;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class PubAuthOfGaoSu {
	/**
	 * 系统号
	 */
	private static final String SYSNO = "01";

	/**
	 * 签名秘钥
	 */
	private static final String SERCETKEY = "YOUR_SECRET_KEY";
	/**
	 * 公钥
	 */
	private static final String PUBLICKEY = "YOUR_PUBLIC_KEY";

	/**
	 * Pads values below 0x10 with a leading zero so each byte gives two lowercase digits: 0x05
	 * gives "05", 0xab gives "ab", and a 32-byte HMAC result gives 64 characters.
	 */
	private static final String byte2hexString(byte[] bytes) {
		StringBuffer buf = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			if (((int) bytes[i] & 0xff) < 0x10) {
				buf.append("0");
			}
			buf.append(Long.toString((int) bytes[i] & 0xff, 16));
		}
		return buf.toString();
	}

	/**
	 * Exceptions from Mac.getInstance or init propagate to the caller; only JSON errors turn into
	 * a null result.
	 */
	public static JSONObject getPubAuthJsonStr() throws Exception {
		Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
		SecretKeySpec secret_key = new SecretKeySpec(SERCETKEY.getBytes(),
				"HmacSHA256");
		sha256_HMAC.init(secret_key);
		// While the millisecond count has 13 digits, its first ten digits equal the whole seconds.
		String timestamp = String.valueOf(System.currentTimeMillis()).substring(0, 10);//时间戳取前10位
		//签名串：时间戳+系统号+时间戳+公钥
		String accessToken = timestamp + SYSNO + timestamp + PUBLICKEY;

		byte[] results = sha256_HMAC.doFinal(accessToken.getBytes());
		StringBuffer sb = new StringBuffer();
		sb.append(byte2hexString(results));
		JSONObject object;
		try {
			object = new JSONObject();
			//自取前10位时间戳
			object.put("id", timestamp);
			object.put("clientuid", "192.168.0.247");
			object.put("systemNo", SYSNO);
			object.put("publickey", PUBLICKEY);
			object.put("timestamp", timestamp);
			object.put("accesstoken", sb.toString());
		} catch (JSONException e) {
			object = null;
		}
		return object;
	}
}
