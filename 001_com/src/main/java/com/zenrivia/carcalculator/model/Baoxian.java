/*
 * A Parcelable holder of a name, a value and a price. writeToParcel writes them in that order, and
 * the private Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.zenrivia.carcalculator.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一项保险的报价：险种名、所选项（或不计免赔所含的险种）和价格，交给保险报价结果页。
 */
public class Baoxian implements Parcelable {
	private String name;
	private String value;
	/**
	 * Boxed so it can be null. writeValue and readValue carry that null through a parcel.
	 */
	private Float price;

	public Baoxian() {
	}

	/**
	 * Must read in exactly the order writeToParcel writes. Swapping two reads would put the value
	 * text into name.
	 */
	private Baoxian(Parcel in) {
		name = in.readString();
		value = in.readString();
		price = (Float) in.readValue(Float.class.getClassLoader());
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Float getPrice() {
		return price;
	}

	public void setPrice(Float price) {
		this.price = price;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
		dest.writeValue(price);
	}

	/**
	 * The factory Android uses to rebuild instances from a parcel.
	 */
	public static final Parcelable.Creator<Baoxian> CREATOR = new Parcelable.Creator<Baoxian>() {
		@Override
		public Baoxian createFromParcel(Parcel in) {
			return new Baoxian(in);
		}

		@Override
		public Baoxian[] newArray(int size) {
			return new Baoxian[size];
		}
	};
}
