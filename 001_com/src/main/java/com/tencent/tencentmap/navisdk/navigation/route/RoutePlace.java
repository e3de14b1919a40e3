/*
 * RoutePoint subtype with no members of its own, listed by RouteSegment.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class RoutePlace extends RoutePoint {
}
