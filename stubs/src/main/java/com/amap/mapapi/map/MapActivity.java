/* Stand-in for the AMap SDK's MapActivity: the base Activity of the map screens; adds nothing. */
package com.amap.mapapi.map;

import android.app.Activity;

public class MapActivity extends Activity {
}
