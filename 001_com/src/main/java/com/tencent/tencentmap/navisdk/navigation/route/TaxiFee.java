/*
 * A plain holder of five string fields describing one fare, with no behaviour.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

/**
 * 一种出租车费用
 */
public class TaxiFee {
	public String name;
	public String time;
	public String unitFee;
	public String startFee;
	public String fee;
}
