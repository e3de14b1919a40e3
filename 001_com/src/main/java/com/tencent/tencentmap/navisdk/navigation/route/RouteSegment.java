/*
 * One step of a route, extending NumberedText with road, direction, toll and place data;
 * setTollType keeps the toll code and its display text in step, and equals compares content.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

import java.util.ArrayList;

public class RouteSegment extends NumberedText {
    /**
     * Toll codes 0, 1 and 2 that setTollType turns into text.
     */
    final static int 无收费 = 0;

    final static int 全程收费 = 1;

    final static int 部分收费 = 2;

    public String name;

    public int segmentIndex;

    public ArrayList<RoutePlace> viaPoints;

    public ArrayList<RoutePlace> trafficLights;

    public int tollType = 无收费;

    public String tollText = "";

    public String hint = "";

    public ArrayList<RoutePlace> places;

    public ArrayList<RoutePlace> parks;

    public boolean highlighted = false;

    public String roadName = "";

    public String direction = "";

    public String code = "";

    public void setTollType(int tollType) {
        this.tollType = tollType;
        // 1 gives the whole-road toll text, 2 the partial-toll text, and 0 or any other value
        // clears it.
        if (tollType == 全程收费)
            tollText = "全路段收费";
        else if (tollType == 部分收费)
            tollText = "部分路段收费";
        else
            tollText = "";
    }
    
    private NavInfo navInfo;

    public void setNavInfo(NavInfo navinfo) {
        this.navInfo = navinfo;
    }
    
    public NavInfo getNavInfo() {
        return navInfo;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;

        // Null or non-RouteSegment arguments defer to NumberedText's equals.
        if (obj == null || !(obj instanceof RouteSegment)) {
            equal = super.equals(obj);
        } else {
            RouteSegment s2 = (RouteSegment) obj;

            // The argument's code, hint, direction, roadName and info must be non-null. name, via
            // points, traffic lights, tollText, highlighted and navInfo are not compared.
            equal = s2.tollType == tollType && s2.segmentIndex == segmentIndex
                    && s2.startNum == startNum && s2.code.equals(code)
                    && s2.hint.equals(hint) && s2.direction.equals(direction)
                    && s2.roadName.equals(roadName) && s2.info.equals(info);

            // Place lists are compared only when both are non-null, so a null list on either side
            // skips the check; a size mismatch returns false at once, otherwise names and
            // RoutePlace equality are checked pairwise.
            if (equal && s2.places != null && places != null) {
                if (s2.places.size() != places.size())
                    return false;

                for (int i = 0; i < s2.places.size(); i++) {
                    RoutePlace sp = s2.places.get(i);
                    RoutePlace dp = places.get(i);

                    equal = equal && sp.name.equals(dp.name) && sp.equals(dp);

                    if (!equal)
                        break;
                }
            }

            // Parks follow the same rules as places.
            if (equal && s2.parks != null && parks != null) {
                if (s2.parks.size() != parks.size())
                    return false;

                for (int i = 0; i < s2.parks.size(); i++) {
                    RoutePlace sp = s2.parks.get(i);
                    RoutePlace dp = parks.get(i);

                    equal = equal && sp.name.equals(dp.name) && sp.equals(dp);

                    if (!equal)
                        break;
                }
            }
        }

        return equal;
    }
}
