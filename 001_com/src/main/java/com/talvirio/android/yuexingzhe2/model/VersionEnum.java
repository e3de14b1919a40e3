/*
 * Two constants, VERSION_UP and VERSION_CHECK, with no fields or methods.
 */
package com.talvirio.android.yuexingzhe2.model;

public enum VersionEnum {
    VERSION_UP, VERSION_CHECK
}
