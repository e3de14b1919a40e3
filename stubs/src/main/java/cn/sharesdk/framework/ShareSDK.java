/* Stand-in for the ShareSDK framework's ShareSDK: set-up call only; connects to no platform. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
