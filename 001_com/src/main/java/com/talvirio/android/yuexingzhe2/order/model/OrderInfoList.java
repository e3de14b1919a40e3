/*
 * Declares a private Order list with no accessors for it.
 */
package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

import java.util.List;

public class OrderInfoList extends BaseModel {

    private List<Order> orderList;

}
