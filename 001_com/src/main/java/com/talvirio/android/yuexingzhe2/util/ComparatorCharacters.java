/*
 * Sorts expressway sections by road number compared as plain strings, with sections that lack a
 * number placed at the end.
 */
package com.talvirio.android.yuexingzhe2.util;

import com.talvirio.android.yuexingzhe2.model.ModelGaoSuLuKuang;

import java.util.Comparator;

/**
 * 高速路段按路线编号的字符顺序排列，没有编号的排在最后
 */
public class ComparatorCharacters implements Comparator<ModelGaoSuLuKuang> {

	@Override
	public int compare(ModelGaoSuLuKuang lhs, ModelGaoSuLuKuang rhs) {
		String a = lhs.getRoadNumber();
		String b = rhs.getRoadNumber();
		if (a == null) {
			return b == null ? 0 : 1;
		}
		if (b == null) {
			return -1;
		}
		// Character order, not numeric: "G15" comes before "G4" because '1' precedes '4'.
		return a.compareTo(b);
	}
}
