/*
 * Writes a route request with Jce tags 0 to 11 in field order, and readFrom mirrors it, so the two
 * methods and the server's schema must keep the same numbering. The six int options are always
 * sent, and every string and endpoint only when non-null.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Car route request, sent as CMD_ROUTE_CAR. Tags follow the field order from 0.
 */
public final class CarRouteReq extends JceStruct {
    static SimplePOIRequestInfo cache_start;
    static SimplePOIRequestInfo cache_dest;
    public String city = "";
    public SimplePOIRequestInfo start = null;
    public SimplePOIRequestInfo dest = null;
    public int cond = 0;
    public int traffic = 0;
    public int nohighway = 0;
    public int notoll = 0;
    public String reason = "";
    public int adsorb_len = 0;
    public int mt = 0;
    public String routeid = "";
    public String angle = "";

    public CarRouteReq() {
    }

    public void writeTo(JceOutputStream _os) {
        if (this.city != null) {
            _os.write(this.city, 0);
        }
        if (this.start != null) {
            _os.write(this.start, 1);
        }
        if (this.dest != null) {
            _os.write(this.dest, 2);
        }
        // Example: a fresh request, where only start and dest are null, writes tags 0 and 3 to 11,
        // since the empty-string defaults count as present.
        _os.write(this.cond, 3);
        _os.write(this.traffic, 4);
        _os.write(this.nohighway, 5);
        _os.write(this.notoll, 6);
        if (this.reason != null) {
            _os.write(this.reason, 7);
        }
        _os.write(this.adsorb_len, 8);
        _os.write(this.mt, 9);
        if (this.routeid != null) {
            _os.write(this.routeid, 10);
        }
        if (this.angle != null) {
            _os.write(this.angle, 11);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.city = _is.readString(0, false);
        // start and dest get separate static templates of the same type, each made once on the
        // first read and shared by every CarRouteReq.
        if (cache_start == null) {
            cache_start = new SimplePOIRequestInfo();
        }
        this.start = (SimplePOIRequestInfo) _is.read(cache_start, 1, false);
        if (cache_dest == null) {
            cache_dest = new SimplePOIRequestInfo();
        }
        this.dest = (SimplePOIRequestInfo) _is.read(cache_dest, 2, false);
        // The int options pass their current values as defaults, so tags missing from the input
        // leave them as they were.
        this.cond = _is.read(this.cond, 3, false);
        this.traffic = _is.read(this.traffic, 4, false);
        this.nohighway = _is.read(this.nohighway, 5, false);
        this.notoll = _is.read(this.notoll, 6, false);
        this.reason = _is.readString(7, false);
        this.adsorb_len = _is.read(this.adsorb_len, 8, false);
        this.mt = _is.read(this.mt, 9, false);
        this.routeid = _is.readString(10, false);
        this.angle = _is.readString(11, false);
    }
}
