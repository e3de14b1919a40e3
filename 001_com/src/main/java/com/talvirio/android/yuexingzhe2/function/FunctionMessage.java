/*
 * Sends an SMS either directly through SmsManager or by opening the messaging app with the
 * recipient and text filled in. Both methods do nothing when either argument is null.
 */
package com.talvirio.android.yuexingzhe2.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import java.util.ArrayList;

public class FunctionMessage {

	private Context mContext;

	public FunctionMessage(Context context) {
		mContext = context;
	}
	/**
	 * 调用底层短信模块直接发送短信
	 * @param tel 手机号码字符串
	 * @param msg 短信内容字符串
	 */
	public void sendSMS(String tel, String msg) {

		if (tel == null || msg == null) {
			return;
		}

		SmsManager smsMgr = SmsManager.getDefault();
		// divideMessage splits text too long for one SMS into several parts. Because the sent and
		// delivery intents are null, no result is reported back.
		ArrayList<String> msgs = smsMgr.divideMessage(msg);
		smsMgr.sendMultipartTextMessage(tel, null, msgs, null, null);
	}
	/**
	 * 调用底层短信模块打开短信发送界面
	 * @param tel 收信人手机号
	 * @param msg 短信内容
	 */
	public void openSMS(String tel, String msg) {

		if (tel == null || msg == null) {
			return;
		}

		// The smsto: URI names the recipient and the sms_body extra fills in the text. The user
		// still has to send the message.
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.parse("smsto:" + tel));
		intent.putExtra("sms_body", msg);
		mContext.startActivity(intent);
	}
}
