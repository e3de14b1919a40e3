/*
 * Contract for objects that release their resources when dispose is called.
 */
package com.talvirio.android.yuexingzhe2.image;

public interface IDisposable {
	public void dispose();
}
