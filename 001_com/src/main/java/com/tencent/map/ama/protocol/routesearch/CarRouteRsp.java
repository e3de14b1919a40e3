/*
 * Decodes a route answer from Jce tags 0 to 3: iErrNo, an Info summary, a list of CarRoute and the
 * start roads. When given to JceRequestManager.readResponse, readFrom runs only if the header's
 * error code is 0 and a body exists; otherwise the fields keep their prior values.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Car route response. Tags follow the field order from 0.
 */
public final class CarRouteRsp extends JceStruct {
    static Info cache_info;
    static ArrayList<CarRoute> cache_vCarRoute;
    static Start_roads cache_start_roads;
    public int iErrNo = 0;
    public Info info = null;
    public ArrayList<CarRoute> vCarRoute = null;
    public Start_roads start_roads = null;

    public CarRouteRsp() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iErrNo, 0);
        if (this.info != null) {
            _os.write(this.info, 1);
        }
        if (this.vCarRoute != null) {
            _os.write(this.vCarRoute, 2);
        }
        if (this.start_roads != null) {
            _os.write(this.start_roads, 3);
        }
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // A missing tag 0 keeps the current iErrNo.
        this.iErrNo = _is.read(this.iErrNo, 0, false);
        if (cache_info == null) {
            cache_info = new Info();
        }
        this.info = (Info) _is.read(cache_info, 1, false);
        // Seeded with one CarRoute so the reader decodes tag 2 as a list of routes, each of which
        // reads its own nested parts.
        if (cache_vCarRoute == null) {
            cache_vCarRoute = new ArrayList<CarRoute>();
            cache_vCarRoute.add(new CarRoute());
        }
        this.vCarRoute = (ArrayList<CarRoute>) _is.read(cache_vCarRoute, 2, false);
        if (cache_start_roads == null) {
            cache_start_roads = new Start_roads();
        }
        this.start_roads = (Start_roads) _is.read(cache_start_roads, 3, false);
    }
}
