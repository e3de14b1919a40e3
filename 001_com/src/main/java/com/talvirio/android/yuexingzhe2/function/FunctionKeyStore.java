/*
 * Keeps strings in memory by key. setData overwrites any existing key, and getData returns null
 * for an absent key.
 */
package com.talvirio.android.yuexingzhe2.function;

import java.util.HashMap;

public class FunctionKeyStore {
	
	private HashMap<String, String> maps = new HashMap<String, String>();
	
	public void setData(String key, String value)
	{
		maps.put(key, value);
	}
	
	public String getData(String key)
	{
		return maps.containsKey(key) ? maps.get(key) : null;
	}

}
