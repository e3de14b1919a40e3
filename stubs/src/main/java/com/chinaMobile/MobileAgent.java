/* Stand-in for the China Mobile analytics SDK's MobileAgent: counts and sends nothing, keeps nothing. */
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onEventRT(Context context, String eventId, String label) {
	}
}
