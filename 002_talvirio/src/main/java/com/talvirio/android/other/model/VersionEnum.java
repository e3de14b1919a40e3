/*
 * Two constants naming version actions: upgrade and check.
 */
package com.talvirio.android.other.model;

public enum VersionEnum {
	/** 版本升级*/
	VERSION_UP,
	/** 版本检查 */
	VERSION_CHECK;
}
