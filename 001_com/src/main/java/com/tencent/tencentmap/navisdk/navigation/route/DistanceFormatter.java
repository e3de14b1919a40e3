/*
 * Formats a distance in metres as Chinese display text.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

public class DistanceFormatter {
    public static String formatDistance(int dis2) {
        String s = null;
        // 25 or less gives an empty string, 300 gives "300米", 1500 gives "1.5公里", and 2000 gives
        // "2公里" once ".0" is cut.
        if (dis2 <= 25) {
            s = "";
        } else if (dis2 < 1000) {
            s = dis2 + "米";
        } else {
            double dis = dis2 / 1000.0;
            s = String.format("%.1f", dis);
            if (s.endsWith(".0"))
                s = s.substring(0, s.length() - 2);
            s += "公里";
        }
        return s;
    }
}
