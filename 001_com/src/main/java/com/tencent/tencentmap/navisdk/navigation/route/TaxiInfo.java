/*
 * A taxi estimate: distance, fee text, night-time text and a list of fee types.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import java.util.ArrayList;

/**
 * 出租车费用
 * 
 *
 */
public class TaxiInfo {
	public int distance;
	public String fee;
	public String nightTime;
	/**
	 * 多种出租车费用。
	 */
	public ArrayList<TaxiFee> fees;
}
