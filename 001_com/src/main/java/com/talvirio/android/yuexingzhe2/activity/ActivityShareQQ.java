/*
 * Activity subclass with no members of its own.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;

public class ActivityShareQQ extends Activity {
}
