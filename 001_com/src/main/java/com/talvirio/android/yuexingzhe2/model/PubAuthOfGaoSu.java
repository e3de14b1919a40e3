/*
 * Builds a JSON auth block signed with HMAC-SHA256. The secret key signs timestamp + system number
 * + timestamp + public key, and the lowercase hex digest is sent as accesstoken alongside the id,
 * system number, public key and timestamp.
 */
package com.talvirio.android.yuexingzhe2.model;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class PubAuthOfGaoSu {

	private static final String SERCETKEY = "YOUR_SECRET_KEY";
	private static final String PUBLICKEY = "YOUR_PUBLIC_KEY";
	private static final String SYSNO = "01";

	/**
	 * Pads values below 0x10 with a leading zero, so 0x0a becomes "0a" and every byte yields
	 * exactly two characters.
	 */
	private static final String byte2hexString(byte[] bytes) {
		StringBuffer buf = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			if (((int) bytes[i] & 0xff) < 0x10)
				buf.append("0");
			buf.append(Long.toString((int) bytes[i] & 0xff, 16));
		}
		return buf.toString();
	}

	/**
	 * Throws if HmacSHA256 is unavailable or the key is rejected; returns null if a JSON put
	 * fails.
	 */
	public  static JSONObject getPubAuthJsonStr() throws Exception{
		Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
		SecretKeySpec secret_key = new SecretKeySpec(SERCETKEY.getBytes(),
				"HmacSHA256");
		sha256_HMAC.init(secret_key);
		// 取秒级时间戳
		String timestamp = String.valueOf(System.currentTimeMillis());
		// Keeping the first 10 digits of a 13-digit millisecond count gives whole seconds, the
		// same as dividing by 1000.
		timestamp = timestamp.substring(0, 10);
		String accessToken = timestamp + SYSNO + timestamp + PUBLICKEY;
		byte[] results = sha256_HMAC.doFinal(accessToken.getBytes());
		StringBuffer sb = new StringBuffer();
		sb.append(byte2hexString(results));
		JSONObject object = null;
	    try {
			object = new JSONObject();
			// id and timestamp both carry the seconds value that was signed.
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
