/*
 * Turns a fixed table of displacement bands into CarPaiLiang entries, built lazily by getCars from
 * each row's code and description.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 车排量实体类
 */
public class CarPaiLiang extends CarAttribute{
	
	private String[] items = {"A6:1.0升（含）以下的", "A7:1.0升以上至1.6升(含)的", "A8:1.6升以上至2.0升(含)的",
            "A9:2.0升以上至2.5升(含)的", "A10:2.5升以上至3.0升(含)的", "A11:3.0升以上至4.0升(含)的", "A12:4.0升以上的"};
	
	private List<CarPaiLiang> cars = new ArrayList<CarPaiLiang>();
	
	public CarPaiLiang() {
		
	}
	
	private CarPaiLiang(String c, String desc) {
		super(c, desc);
	}
	
	private void init() {
		// Fills only an empty list, so later calls reuse it and a non-empty list passed to setCars
		// is kept as is.
		if (cars.size() == 0) {
			for (String i : items) {
				CarPaiLiang car = new CarPaiLiang();
				// Splitting "A6:1.0升（含）以下的" on ":" gives code "A6" and the rest as the
				// description.
				car.setCode(i.split(":")[0]);
				car.setDescription(i.split(":")[1]);
				cars.add(car);
			}
		} else {
			return;
		}
	}

	public List<CarPaiLiang> getCars() {
		init();
		return cars;
	}

	public void setCars(List<CarPaiLiang> cars) {
		this.cars = cars;
	}
}
