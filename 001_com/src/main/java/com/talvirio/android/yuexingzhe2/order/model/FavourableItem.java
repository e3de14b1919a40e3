/*
 * A bean pairing a title with a price, both kept as strings. The no-argument constructor leaves
 * both null for setter-based filling. The two-argument constructor sets both at once.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

public class FavourableItem extends BaseModel {

	private String favourableItemtitle;
	private String favourableItemPrice;
	
	public FavourableItem() {
		super();
	}

	/**
	 * The price is stored as given, with no parsing or formatting.
	 */
	public FavourableItem(String favourableItemtitle, String favourableItemPrice) {
		super();
		this.favourableItemtitle = favourableItemtitle;
		this.favourableItemPrice = favourableItemPrice;
	}

	public String getFavourableItemtitle() {
		return favourableItemtitle;
	}

	public void setFavourableItemtitle(String favourableItemtitle) {
		this.favourableItemtitle = favourableItemtitle;
	}

	public String getFavourableItemPrice() {
		return favourableItemPrice;
	}

	public void setFavourableItemPrice(String favourableItemPrice) {
		this.favourableItemPrice = favourableItemPrice;
	}
	
}
