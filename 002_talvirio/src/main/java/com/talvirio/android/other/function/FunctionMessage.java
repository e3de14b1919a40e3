/*
 * Sends an SMS either directly through SmsManager or by opening a messaging app with the number
 * and text filled in. Both methods do nothing if either argument is null.
 */
package com.talvirio.android.other.function;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

import java.util.List;

/**
 * 启动短信客户端
 */
public class FunctionMessage {
	
	/**
	 * 启动函数所需的上下文
	 */
	private Context mContext;
	
	public FunctionMessage(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * 发送短信，不启动短信客户端
	 * 
	 * @param phoneNumber 
	 * 			电话号码 </br>
	 * @param body 
	 * 			短信内容 </br>
	 * 
	 */
	public void sendSMS(String phoneNumber,
			String body) {
		if (phoneNumber == null || body == null) {
			return;
		}
		SmsManager smsManager = SmsManager.getDefault();    
		// divideMessage splits a body longer than one SMS into parts; each part goes out as a
		// separate message, with no sent or delivery callbacks.
		List<String> divideContents = smsManager.divideMessage(body);    
		for (String text : divideContents) {    
			smsManager.sendTextMessage(phoneNumber, null, text, null, null);    
		}    
	}
	
	/**
	 * 发送短信，启动短信客户端
	 * 
	 * @param phoneNumber 
	 * 			电话号码 </br>
	 * @param body 
	 * 			短信内容 </br>
	 * 
	 */
	public void openSMS(String phoneNumber,
			String body) {
		if (phoneNumber == null || body == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phoneNumber));   
		// Messaging apps read the "sms_body" extra to prefill the text; the message is only sent
		// if the user sends it from that app.
		intent.putExtra("sms_body", body);   // 短信内容
		mContext.startActivity(intent);
	}
	

}
