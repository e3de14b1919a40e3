/*
 * Orders Car4SInfo items by sort letter: "@" goes first, "#" goes last, and other letters use
 * String.compareTo, so "@" vs "B" gives -1, "#" vs "B" gives 1 and "A" vs "B" is negative.
 */
package com.zenrivia.carmaster.common;

import com.zenrivia.carmaster.shop4s.model.Car4SInfo;

import java.util.Comparator;

public class PinyinComparator implements Comparator<Car4SInfo> {

	public int compare(Car4SInfo o1, Car4SInfo o2) {
		if (o1.getSortLetter().equals(o2.getSortLetter())) {
			return 0;
		} else if (o1.getSortLetter().equals("@") || o2.getSortLetter().equals("#")) {
			return -1;
		} else if (o1.getSortLetter().equals("#")
				|| o2.getSortLetter().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetter().compareTo(o2.getSortLetter());
		}
	}

}
