/*
 * Holds one price entry as two strings, a time section and its price, both null until set through
 * the setters.
 */
package com.talvirio.android.yuexingzhe2.afterwinedrive.model;

public class ModelPrice {
	private String timeSection= null;
	private String price = null;
	public String getTimeSection() {
		return timeSection;
	}
	public void setTimeSection(String timeSection) {
		this.timeSection = timeSection;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	
}
