/*
 * Fetches a fresh verification picture on a background thread. It installs the given listener as
 * loginManager.loginListener, then sends a refresh request built from the uin and the helper's
 * current verifyId as command 12 through JceRequestManager.doSyncSendJce. On success, the returned
 * bytes are decoded into a Bitmap for onVerificationCode and the listener stays registered. A
 * non-zero send result, a non-zero iErrNo or any exception instead calls onFailed(11) and clears
 * loginListener. doInBackground always returns null.
 */
package com.tencent.map.jceutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.tencent.map.ama.jceutil.JceRequestManager;
import com.tencent.map.ama.jceutil.LoginListener;
import com.tencent.map.ama.protocol.userprotocol.CSRefreshVerifyPicReq;
import com.tencent.map.ama.protocol.userprotocol.SCRefreshVerifyPicRsp;

/**
 * QQ验证码刷新请求线程
 */
public final class VerifyPicRefreshTask extends AsyncTask {
	private LoginHelper loginManager;
	private String uin;
	private LoginListener listener;

	public VerifyPicRefreshTask(LoginHelper loginManager, String uin,
			LoginListener listener) {
		super();
		this.loginManager = loginManager;
		this.uin = uin;
		this.listener = listener;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return refreshVerifyPic();
	}

	private Void refreshVerifyPic() {

		LoginHelper mgr = loginManager;
		String uin = this.uin;
		LoginListener listener = this.listener;

		try {
			/*
			 * 注册监听器
			 */
			mgr.loginListener = listener;

			/*
			 * 发送请求
			 */
			CSRefreshVerifyPicReq csRefreshVerifyPicReq = new CSRefreshVerifyPicReq(
					uin, mgr.verifyId, 0);
			SCRefreshVerifyPicRsp scRefreshVerifyPicRsp = new SCRefreshVerifyPicRsp();

			int result = JceRequestManager.doSyncSendJce(
					"CMD_QQ_REFRESH_VERIFY_PIC", 12, csRefreshVerifyPicReq,
					scRefreshVerifyPicRsp, uin);

			/*
			 * 处理响应
			 */
			if (result == 0) {
				switch (scRefreshVerifyPicRsp.getIErrNo()) {
				case 0:
					// BitmapFactory returns null for bytes it cannot decode, and that null is
					// still passed to onVerificationCode.
					Bitmap codeBitmap = BitmapFactory.decodeByteArray(
							scRefreshVerifyPicRsp.getVVerifyPic(), 0,
							scRefreshVerifyPicRsp.getVVerifyPic().length);
					if (mgr.loginListener != null) {
						mgr.loginListener.onVerificationCode(codeBitmap);
					}
					break;
				default: {
					if (mgr.loginListener != null) {
						mgr.loginListener
								.onFailed(11);
						mgr.loginListener = null;
					}
				}
					break;
				}
			} else {
				if (mgr.loginListener != null) {
					mgr.loginListener
							.onFailed(11);
					mgr.loginListener = null;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

			if (mgr.loginListener != null) {
				mgr.loginListener
						.onFailed(11);
				mgr.loginListener = null;
			}
		}

		return null;
	}
}
