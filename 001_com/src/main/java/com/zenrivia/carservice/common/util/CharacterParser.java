/*
 * Converts Chinese text to pinyin through one lazily created shared instance, whose output format
 * is set once to lowercase without tones.
 */
package com.zenrivia.carservice.common.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 汉字转拼音：每个汉字取其第一个读音（小写、不带声调），其他字符原样保留。
 */
public class CharacterParser {
	private static CharacterParser instance;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParser() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	/**
	 * synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		if (chs == null) {
			return "";
		}
		for (char c : chs.toCharArray()) {
			String[] readings = null;
			// A conversion error is printed, and the character then falls back to itself.
			try {
				readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Characters with no reading, such as Latin letters, are kept unchanged; for a
			// character with several readings the first is used. So "奔驰A" becomes "benchiA".
			buffer.append(readings == null || readings.length == 0 ? String.valueOf(c) : readings[0]);
		}
		return buffer.toString();
	}
}
