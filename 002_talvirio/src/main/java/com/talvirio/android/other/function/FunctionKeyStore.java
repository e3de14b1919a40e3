package com.talvirio.android.other.function;

import java.util.HashMap;

/**
 * 哈希存储Function，方便存储多个对象
 */
public class FunctionKeyStore {
	
	/**
	 * 哈希对象
	 */
	private HashMap<String, String> maps = new HashMap<String, String>();
	
	/**
	 * 存对象到容器
	 * 
	 * @param key<br>
	 * 		键
	 * @param value<br>
	 *  	值
	 * 
	 */
	public void setData(String key, String value) {
		maps.put(key, value);
	}
	
	/**
	 * 取值
	 * 
	 * @param key<br>
	 * 		键
	 * @return String<br>
	 *  	见值
	 * 
	 */
	public String getData(String key) {
		return maps.containsKey(key) ? maps.get(key) : null;
	}

}
