/*
 * Interface extending RouteDataSource without declaring any members of its own.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public interface RouteSearchParam extends RouteDataSource {
}
