/*
 * Encodes query under tag 0, a Point under tag 1 and uid under tag 2, and reads them back in the
 * same tag order. Each null field is left out of the output.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.Point;

/**
 * Start or destination as the route server answers it. Tags follow the field order from 0.
 */
public final class SimplePOIResultInfo extends JceStruct {
    /**
     * A static template for decoding the tag 1 Point. It is created once and shared by all
     * instances.
     */
    static Point cache_point;
    public String query = "";
    public Point point = null;
    public String uid = "";

    public SimplePOIResultInfo() {
    }

    /**
     * Each field is guarded separately, so any mix of null fields still writes the remaining tags
     * unchanged.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.query != null) {
            _os.write(this.query, 0);
        }
        if (this.point != null) {
            _os.write(this.point, 1);
        }
        if (this.uid != null) {
            _os.write(this.uid, 2);
        }
    }

    /**
     * The two strings are read with readString, while the point goes through the template so the
     * stream can build a Point.
     */
    public void readFrom(JceInputStream _is) {
        this.query = _is.readString(0, false);
        if (cache_point == null) {
            cache_point = new Point();
        }
        this.point = (Point) _is.read(cache_point, 1, false);
        this.uid = _is.readString(2, false);
    }
}
