package com.tencent.map.ama.jceutil;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.sosomap.Header;
import com.tencent.map.ama.protocol.sosomap.Package;

/**
 * Packs a Jce request into the outer Package (with its Header) and unpacks the answer.
 */
public class JceRequestManager {

	private static JceRequestManager instance = null;

	private JceAssist jceAssist = null;

	private JceRequestManager() {
	}

	public static synchronized JceRequestManager getInstance() {
		if (instance == null) {
			instance = new JceRequestManager();
		}
		return instance;
	}

	public void init(JceAssist assist) {
		jceAssist = assist;
	}

	/**
	 * Header and body are encoded as UTF-8, body not compressed. The header carries the version,
	 * channel and access IP that init's JceAssist gives, if init ran.
	 */
	public static Package encodePackage(int eCmd, String subCmd, JceStruct req) {
		Header head = new Header();
		JceAssist assist = getInstance().jceAssist;
		if (assist != null) {
			head.strMobver = assist.getVersionName();
			head.strLC = assist.getChannel();
			head.uAccIp = assist.getAccIp();
		}

		Package pkg = new Package();
		pkg.eCmd = eCmd;
		pkg.strSubCmd = subCmd;
		pkg.sAppId = "0";
		pkg.uin = "0";
		pkg.cEncodeType = 0;
		pkg.head = head.toByteArray("UTF-8");
		pkg.busiBuff = req.toByteArray("UTF-8");
		return pkg;
	}

	/**
	 * Decodes the outer Package of an answer.
	 */
	public static Package getPackage(byte[] data, String charset) {
		JceInputStream is = new JceInputStream(data);
		is.setServerEncoding(charset);
		Package pkg = new Package();
		pkg.readFrom(is);
		return pkg;
	}

	/**
	 * Reads the Header of pkg and, when its result is 0, the body into rsp. Returns the header's
	 * error code, or -1 when the package has no header or no result.
	 */
	public static int readResponse(Package pkg, JceStruct rsp, String charset) {
		if (pkg == null || pkg.head == null) {
			return -1;
		}
		JceInputStream headIs = new JceInputStream(pkg.head);
		headIs.setServerEncoding(charset);
		Header head = new Header();
		head.readFrom(headIs);
		if (head.stResult == null) {
			return -1;
		}
		if (head.stResult.iErrCode != 0) {
			return head.stResult.iErrCode;
		}
		if (pkg.busiBuff != null) {
			JceInputStream bodyIs = new JceInputStream(pkg.busiBuff);
			bodyIs.setServerEncoding(charset);
			rsp.readFrom(bodyIs);
		}
		return 0;
	}
}
