/*
 * Writes the route with Jce tags 0 to 10: distance, time and traffic_overview always, and each
 * string, list and struct only when non-null; readFrom reads the same tags in rising order.
 * Decoding a route also decodes its segments and layers through their own readFrom. The static
 * cache_ fields are templates shared by every CarRoute and made lazily on the first read.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One car route: totals, delta-coded coordinates, segments, layers and traffic. Tags follow the field order from 0.
 */
public final class CarRoute extends JceStruct {
    /**
     * Each list template holds one sample element, which the reader uses to learn what type the
     * list's items are.
     */
    static ArrayList<String> cache_vKeyroads;
    static ArrayList<CarRouteSegment> cache_vSegs;
    static ArrayList<CarSegmentLayer> cache_vSeglayers;
    static RouteEndInfo cache_startInfo;
    static RouteEndInfo cache_endInfo;
    static ArrayList<Traffic> cache_vTrafs;
    public int distance = 0;
    public int time = 0;
    public int traffic_overview = 0;
    public String routeid = "";
    public String coors = "";
    public ArrayList<String> vKeyroads = null;
    public ArrayList<CarRouteSegment> vSegs = null;
    public ArrayList<CarSegmentLayer> vSeglayers = null;
    public RouteEndInfo startInfo = null;
    public RouteEndInfo endInfo = null;
    public ArrayList<Traffic> vTrafs = null;

    public CarRoute() {
    }

    /**
     * Tag numbers must match readFrom and the peer's schema; renumbering a field makes the old and
     * new sides misread each other.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.distance, 0);
        _os.write(this.time, 1);
        _os.write(this.traffic_overview, 2);
        if (this.routeid != null) {
            _os.write(this.routeid, 3);
        }
        if (this.coors != null) {
            _os.write(this.coors, 4);
        }
        // A null list is left out entirely, while an empty list is still written under its tag.
        if (this.vKeyroads != null) {
            _os.write(this.vKeyroads, 5);
        }
        if (this.vSegs != null) {
            _os.write(this.vSegs, 6);
        }
        if (this.vSeglayers != null) {
            _os.write(this.vSeglayers, 7);
        }
        if (this.startInfo != null) {
            _os.write(this.startInfo, 8);
        }
        if (this.endInfo != null) {
            _os.write(this.endInfo, 9);
        }
        if (this.vTrafs != null) {
            _os.write(this.vTrafs, 10);
        }
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Each int passes its current value as the default, so a missing tag leaves that field
        // unchanged by readFrom.
        this.distance = _is.read(this.distance, 0, false);
        this.time = _is.read(this.time, 1, false);
        this.traffic_overview = _is.read(this.traffic_overview, 2, false);
        // Strings are replaced by readString's result unconditionally, with no default passed,
        // unlike the int reads above.
        this.routeid = _is.readString(3, false);
        this.coors = _is.readString(4, false);
        if (cache_vKeyroads == null) {
            cache_vKeyroads = new ArrayList<String>();
            // Example: the template is a list holding one empty string, so tag 5 is decoded as a
            // list of strings.
            cache_vKeyroads.add("");
        }
        this.vKeyroads = (ArrayList<String>) _is.read(cache_vKeyroads, 5, false);
        if (cache_vSegs == null) {
            cache_vSegs = new ArrayList<CarRouteSegment>();
            cache_vSegs.add(new CarRouteSegment());
        }
        this.vSegs = (ArrayList<CarRouteSegment>) _is.read(cache_vSegs, 6, false);
        if (cache_vSeglayers == null) {
            cache_vSeglayers = new ArrayList<CarSegmentLayer>();
            cache_vSeglayers.add(new CarSegmentLayer());
        }
        this.vSeglayers = (ArrayList<CarSegmentLayer>) _is.read(cache_vSeglayers, 7, false);
        if (cache_startInfo == null) {
            cache_startInfo = new RouteEndInfo();
        }
        this.startInfo = (RouteEndInfo) _is.read(cache_startInfo, 8, false);
        if (cache_endInfo == null) {
            cache_endInfo = new RouteEndInfo();
        }
        this.endInfo = (RouteEndInfo) _is.read(cache_endInfo, 9, false);
        if (cache_vTrafs == null) {
            cache_vTrafs = new ArrayList<Traffic>();
            cache_vTrafs.add(new Traffic());
        }
        this.vTrafs = (ArrayList<Traffic>) _is.read(cache_vTrafs, 10, false);
    }
}
