/*
 * Thread named after its concrete subclass and marked daemon, so it does not keep the JVM alive.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class DaemonThread extends Thread {

	public DaemonThread() {
		setName(getClass().getSimpleName());
		setDaemon(true);
	}
}
