/* Stand-in for the Tencent map SDK's MapsInitializer: the stand-in map needs no set-up; it only notes that it was asked. */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;

public class MapsInitializer {

	static boolean initialized;

	public static void initialize(Context context) {
		initialized = true;
	}
}
