/*
 * An external route data source: a name and its raw bytes.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

/**
 * 外部数据来源
 * 
 */
public interface RouteDataSource {
    
    public String getName();
    public byte[] getData();

}
