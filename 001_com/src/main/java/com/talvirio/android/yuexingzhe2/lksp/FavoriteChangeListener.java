/*
 * Callback told of a favorite state change for the item keyed by xmlmd5; it returns a boolean
 * result.
 */
package com.talvirio.android.yuexingzhe2.lksp;

public interface FavoriteChangeListener {
	boolean OnFavoriteChanged(String xmlmd5, boolean state);
}
