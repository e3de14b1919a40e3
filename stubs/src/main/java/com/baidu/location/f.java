/* Stand-in for the Baidu location SDK's background service (class name f), which the code starts and stops by
 * intent: does nothing and binds to nothing. */
package com.baidu.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class f extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
