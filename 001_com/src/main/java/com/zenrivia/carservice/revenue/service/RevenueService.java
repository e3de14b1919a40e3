package com.zenrivia.carservice.revenue.service;

/**
 * 年票车船税查询服务。查询本身由RevenueListFragment直接发出，列表界面只持有它的实例。
 */
public class RevenueService {
}
