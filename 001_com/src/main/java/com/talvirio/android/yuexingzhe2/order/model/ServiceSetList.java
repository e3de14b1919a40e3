package com.talvirio.android.yuexingzhe2.order.model;

import com.zenrivia.framework.webservice.model.BaseModel;

/**
 * 套餐列表中的一项（FavourableServiceSetList 的元素；调用方未读取其字段）。
 */
public class ServiceSetList extends BaseModel {
}
