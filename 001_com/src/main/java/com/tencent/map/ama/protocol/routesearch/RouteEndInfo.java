package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Direction and distance at the start or end of a car route. Tags follow the field order from 0.
 */
public final class RouteEndInfo extends JceStruct {
    public String dir = "";
    public int distance = 0;

    public RouteEndInfo() {
    }

    public void writeTo(JceOutputStream _os) {
        if (this.dir != null) {
            _os.write(this.dir, 0);
        }
        _os.write(this.distance, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.dir = _is.readString(0, false);
        this.distance = _is.read(this.distance, 1, false);
    }
}
