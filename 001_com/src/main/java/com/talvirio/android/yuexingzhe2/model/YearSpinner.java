/*
 * Builds a fixed set of year choices, 2010 through 2013, as YearSpinner objects whose code is the
 * year and whose description is the year followed by 年. getCars fills the list through init and
 * returns it.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.ArrayList;
import java.util.List;

public class YearSpinner extends CarAttribute {
	private List<String> items = new ArrayList<String>();
	private List<YearSpinner> cars = new ArrayList<YearSpinner>();
	
	public YearSpinner(){
		
	}
	
	private YearSpinner(String code, String description) {
		super(code, description);	
	}

	/**
	 * Fills the list only while cars is empty. Each "year:label" string is split at the colon, so
	 * "2012:2012年" gives code 2012 and description 2012年.
	 */
	private void init() {
		if(cars.size() == 0){
			for(int i = 2010; i <= 2013; i++){
				items.add(i + ":" + i + "年");
			}
			for(String item:items){
				YearSpinner car = new YearSpinner();
				car.setCode(item.split(":")[0]);
				car.setDescription(item.split(":")[1]);
				cars.add(car);
			}
		}else{
			return;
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
