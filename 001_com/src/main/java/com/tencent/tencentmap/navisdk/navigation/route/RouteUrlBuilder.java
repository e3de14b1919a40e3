/*
 * Turns a route request into a URL by taking the data source's name and rewriting two fixed host
 * names; the type argument is ignored.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class RouteUrlBuilder extends RouteRequester {
    @Override
    protected String buildUrl(int type, RouteDataSource searchParam) {
        String url = searchParam.getName();

        // A blank name is returned unchanged.
        if (!StringUtil2.isBlank(url)) {
            url = url.replace("route.map.qq.com", "routes.map.qq.com");
            url = url.replace("nav.map.qq.com", "navs.map.qq.com");
        }
        return url;
    }
}
