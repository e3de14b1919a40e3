/*
 * On first request, builds a list of twelve YearSpinner month entries, each with a numeric code
 * and a month label, and hands it out through getCars.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.ArrayList;
import java.util.List;

public class MonthsSpinner extends CarAttribute {

	private List<String> items = new ArrayList<String>();

	private MonthsSpinner(String key, String value) {
		super(key, value);
	}

	public MonthsSpinner() {
	}

	private List<YearSpinner> cars = new ArrayList<>();

	// 首次使用时生成 1~12 月的选项
	private  void  init() {
		// Skipped once cars is non-empty, so a non-empty list passed to setCars is returned as is.
		if (cars.size() == 0) {
			for (int i = 1; i <= 12; i++) {
				// Each entry is written as "code:label" and then split on the colon. For example,
				// i=3 gives "3:3月", which becomes code "3" and description "3月".
				items.add(i + ":" + i + "月");
			}
			for (String s : items) {
				YearSpinner car = new YearSpinner();
				car.setCode(s.split(":")[0]);
				car.setDescription(s.split(":")[1]);
				cars.add(car);
			}
		}
	}

	public List<YearSpinner> getCars() {
		init();
		return cars;
	}

	public void setCars(List<YearSpinner> cars) {
		this.cars = cars;
	}

}
