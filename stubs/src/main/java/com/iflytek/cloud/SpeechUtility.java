/* Stand-in for the iflytek speech SDK's SpeechUtility: keeps the application context and the "appid=..." parameters it is set up with; contacts nothing. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

	private static SpeechUtility utility;

	private final Context context;
	final String params;

	private SpeechUtility(Context context, String params) {
		this.context = context;
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(context, params);
		return utility;
	}
}
