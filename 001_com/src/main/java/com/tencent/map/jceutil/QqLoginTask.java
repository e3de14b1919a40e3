/*
 * Runs a login request on an AsyncTask background thread. doInBackground builds a CSQQLoginReq
 * from the stored qq string, password digest and vkey with mode 1 and key type 10, then passes it
 * with the listener to LoginHelper.doSendLogin. It always returns null, so results reach the
 * caller only through the listener.
 */
package com.tencent.map.jceutil;

import android.os.AsyncTask;

import com.tencent.map.ama.jceutil.LoginListener;
import com.tencent.map.ama.protocol.userprotocol.CSQQLoginReq;

/**
 * QQ登录请求线程
 */
public final class QqLoginTask extends AsyncTask {
	private LoginHelper loginManager;
	private String qq;
	private byte[] pwdMd5;
	private byte[] vkey;
	private LoginListener listener;

	public QqLoginTask(LoginHelper loginManager, String qq, byte[] pwdMd5,
			byte[] vkey, LoginListener listener) {
		super();
		this.loginManager = loginManager;
		this.qq = qq;
		this.pwdMd5 = pwdMd5;
		this.vkey = vkey;
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return sendLogin();
	}

	private Void sendLogin() {
		CSQQLoginReq req = new CSQQLoginReq();
		req.setStrQq(qq);
		req.setVPwdMd5(pwdMd5);
		req.setIMode(1);
		req.setIKeyType(10);
		req.setVVkey(vkey);

		LoginHelper.doSendLogin(loginManager, qq, req, listener);
		return null;
	}

}
