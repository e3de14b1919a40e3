/*
 * A lazily created, synchronized singleton lets callers share one Gson. Both read methods catch
 * any exception and return null, so callers must check for null; convertObjectToJsonString catches
 * nothing.
 */
package com.talvirio.android.other.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON文本与对象之间的转换。转换失败时返回null。
 */
public class GsonUtil {
	private static GsonUtil instance;
	private Gson gson = new Gson();

	public static synchronized GsonUtil getInstance() {
		if (instance == null) {
			instance = new GsonUtil();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	public <T> T convertJsonStringToList(String json, Type type) {
		try {
			// The cast is unchecked, so a wrong T only fails later, as a ClassCastException where
			// the caller uses the result.
			return (T) gson.fromJson(json, type);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public <T> T convertJsonStringToObject(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String convertObjectToJsonString(Object obj) {
		return gson.toJson(obj);
	}
}
