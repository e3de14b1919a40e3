/*
 * Turns annual-ticket and vehicle-tax results into Revenue rows, one per yearly entry. Both go
 * through a shared create step that sets missing amounts to zero and builds the overdue period
 * only when there is a late fee. The result passed in must not be null, but a null list inside it
 * gives an empty list.
 */
package com.zenrivia.carservice.revenue.util;

import com.zenrivia.carservice.framework.webservice.model.TicketInfo;
import com.zenrivia.carservice.framework.webservice.model.TicketInfoResult;
import com.zenrivia.carservice.framework.webservice.model.TravelTax;
import com.zenrivia.carservice.framework.webservice.model.TravelTaxInfoResult;
import com.zenrivia.carservice.revenue.model.Revenue;

import java.util.ArrayList;
import java.util.List;

/**
 * 把年票、车船税查询结果转换成列表显示的Revenue：每一年一条。
 */
public class RevenueUtil {

	public static List<Revenue> createByTicketInfo(TicketInfoResult result) {
		List<Revenue> list = new ArrayList<Revenue>();
		// A missing list yields an empty list rather than null, so callers can show zero rows
		// directly.
		if (result.getTicketInfoList() != null) {
			for (TicketInfo info : result.getTicketInfoList()) {
				list.add(create(result.getCarNum(), info.getPaidYear(), info.getCapital(), info.getForfeit(),
						info.getForfeitStartDate(), info.getForfeitEndDate()));
			}
		}
		return list;
	}

	public static List<Revenue> createByTravelTax(TravelTaxInfoResult result) {
		List<Revenue> list = new ArrayList<Revenue>();
		if (result.getTravelTaxList() != null) {
			for (TravelTax tax : result.getTravelTaxList()) {
				list.add(create(result.getCarNum(), tax.getPaidYear(), tax.getCapital(), tax.getForfeit(),
						tax.getForfeitStartDate(), tax.getForfeitEndDate()));
			}
		}
		return list;
	}

	/**
	 * 有滞纳金时滞纳时间为“开始——结束”，否则为空。
	 */
	private static Revenue create(String carNum, String year, Float capital, Float forfeit, String forfeitStart,
			String forfeitEnd) {
		// Null amounts become 0, and String.valueOf prints floats with a decimal: capital 120
		// gives "120.0", and a null forfeit gives "0.0".
		float money = capital == null ? 0 : capital;
		float delayMoney = forfeit == null ? 0 : forfeit;
		Revenue r = new Revenue();
		r.setCarNum(carNum);
		r.setYear(year);
		r.setMoney(String.valueOf(money));
		r.setDelayMoney(String.valueOf(delayMoney));
		// Example: forfeit 15.5 with start A and end B gives "A——B", while a forfeit of 0 or null
		// gives "" even when both dates are present.
		r.setDelayTime(delayMoney > 0 ? forfeitStart + "——" + forfeitEnd : "");
		return r;
	}
}
