/*
 * Carries a single Point under tag 0. writeTo omits it when null, and readFrom decodes it against
 * a shared static template.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.Point;

/**
 * Start or destination of a route request. Tags follow the field order from 0.
 */
public final class SimplePOIRequestInfo extends JceStruct {
    /**
     * Created on the first readFrom and reused by every instance as the pattern for tag 0.
     */
    static Point cache_point;
    public Point point = null;

    public SimplePOIRequestInfo() {
    }

    /**
     * A null point produces an empty struct with no tags.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.point != null) {
            _os.write(this.point, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_point == null) {
            cache_point = new Point();
        }
        this.point = (Point) _is.read(cache_point, 0, false);
    }
}
