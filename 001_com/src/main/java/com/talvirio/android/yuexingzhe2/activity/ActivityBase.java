/*
 * Declares an empty Activity subclass that adds no behaviour to Activity.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;

public class ActivityBase extends Activity {
}
