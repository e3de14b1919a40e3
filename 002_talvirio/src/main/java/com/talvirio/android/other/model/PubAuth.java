/*
 * Builds the signing block sent with requests: an operator code and password, a timestamp, and an
 * MD5 signature computed over these and a key. getModel takes its values from ConfigApp and
 * returns a PubAuth object, while the two JSON methods use literal values and return the same four
 * fields as a JSONObject. The KvmSerializable methods let ksoap2 read and write the four public
 * fields by index, so indexes 0 to 3 must map to the same field in getProperty, getPropertyInfo
 * and setProperty. Each call reads the clock, so a block reflects the moment it was built.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.other.config.ConfigApp;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

public class PubAuth implements KvmSerializable {

	public String opCode;

	public String opPass;

	public String signature;

	/**
	 * The signature is consistent only with the timestamp it was computed from, so setting
	 * signature or timeStamp on its own leaves a mismatched pair.
	 */
	public String timeStamp;
	/**
	 * Lookup table indexed by a value from 0 to 15; its letters are lowercase here and are
	 * uppercased later by encodeByMD5.
	 */
	private final static String[] hexDigits = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public static PubAuth getModel() {
		String opCode = ConfigApp.OPCODE;
		String opPass = ConfigApp.OPPASS;
		String opKey = ConfigApp.OPKEY;
		PubAuth pa = new PubAuth();
		pa.opCode = opCode;
		pa.opPass = opPass;
		long tMill = System.currentTimeMillis();
		// SimpleDateFormat built this way uses the device's default time zone, so the 14-digit
		// timestamp is local time.
		SimpleDateFormat authSdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String timestamp = authSdf.format(new Date(tMill));
		pa.timeStamp = timestamp;
		// 签名：MD5(opCode + opPass + 时间戳 + opKey)，大写十六进制
		String sig = encodeByMD5(opCode + opPass + timestamp + opKey);
		pa.signature = sig;
		// Writes opCode, timestamp and signature to standard output as tag-like lines; opPass and
		// the key are not printed.
		System.out.println("<opCode>" + opCode + "</opCode>\n"
				+ "<timestamp>" + timestamp + "</timestamp>\n" + "<signature>"
				+ sig + "</signature>");
		return pa;
	}



	/**
	 * Hashes the default-charset bytes of the input; MD5 gives 16 bytes, which become 32 hex
	 * characters and are then uppercased. Null input, or a failure inside, returns null after
	 * printing the stack trace, and callers then store that null as the signature.
	 */
	public static String encodeByMD5(String originString) {
		if (originString != null) {
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] results = md.digest(originString.getBytes());
				String resultString = byteArrayToHexString(results);
				return resultString.toUpperCase();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	private static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			resultSb.append(byteToHexString(b[i]));
		}
		return resultSb.toString();
	}

	/**
	 * Adding 256 turns a negative byte into its unsigned value before splitting it into high and
	 * low halves. For example, byte -1 becomes 255, with d1 = 15 and d2 = 15, giving "ff"; byte 10
	 * gives d1 = 0 and d2 = 10, giving "0a". Each byte therefore yields exactly two characters.
	 */
	private static String byteToHexString(byte b) {
		int n = b;
		if (n < 0)
			n = 256 + n;
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	@Override
	public Object getProperty(int index) {
		Object res = null;
		switch (index) {
		case 0:
			res = this.opCode;
			break;
		case 1:
			res = this.opPass;
			break;
		case 2:
			res = this.signature;
			break;
		case 3:
			res = this.timeStamp;
			break;
		default:
			break;
		}
		return res;
	}

	@Override
	public int getPropertyCount() {
		// Must equal the number of cases handled in getProperty and getPropertyInfo, since ksoap2
		// asks for each index below this count.
		return 4;
	}

	@Override
	public void getPropertyInfo(int index, Hashtable meta, PropertyInfo info) {
		switch (index) {
		case 0:
			info.name = "opCode";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 1:
			info.name = "opPass";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 2:
			info.name = "signature";
			info.type = PropertyInfo.STRING_CLASS;
			break;
		case 3:
			info.name = "timeStamp";
			info.type = PropertyInfo.STRING_CLASS;
			break;

		default:
			break;
		}
	}

	@Override
	public void setProperty(int index, Object value) {
		switch (index) {
		case 0:
			this.opCode = value.toString();
			break;
		case 1:
			this.opPass = value.toString();
			break;
		case 2:
			this.signature = value.toString();
			break;
		case 3:
			this.timeStamp = value.toString();
			break;
		default:
			break;
		}
	}

	/**
	 * Uses the same signing steps as getModel but with the literal code, password and key here; a
	 * JSONException prints its trace and returns null.
	 */
	public static JSONObject getPubAuthJsonStr() {
		String opCode = "b2b2c";
		String opPass = "YOUR_OP_PASS";
		String opKey = "YOUR_OP_KEY";
		long tMill = System.currentTimeMillis();
		SimpleDateFormat authSdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String timestamp = authSdf.format(new Date(tMill));
		String sig = encodeByMD5(opCode + opPass + timestamp + opKey);
		JSONObject object;
		try {
			object = new JSONObject();
			object.put("opCode", opCode);
			object.put("opPass", opPass);
			object.put("signature", sig);
			object.put("timeStamp", timestamp);
		} catch (JSONException e) {
			e.printStackTrace();
			object = null;
		}
		return object;
	}
	
	/**
	 * Builds the object the same way from a different literal set; on JSONException it returns
	 * null without logging anything.
	 */
	public static JSONObject getPubAuthJsonStrForUpdate() {
		String opCode = "ANDROID";
		String opPass = "YOUR_UPDATE_OP_PASS";
		String opKey = "YOUR_UPDATE_OP_KEY";
		long tMill = System.currentTimeMillis();
		SimpleDateFormat authSdf = new SimpleDateFormat("yyyyMMddHHmmss");
		String timestamp = authSdf.format(new Date(tMill));
		String sig = encodeByMD5(opCode + opPass + timestamp + opKey);
		JSONObject object;
		try {
			object = new JSONObject();
			object.put("opCode", opCode);
			object.put("opPass", opPass);
			object.put("signature", sig);
			object.put("timeStamp", timestamp);
		} catch (JSONException e) {
			object = null;
		}
		return object;
	}
}
