/*
 * Writes pattern and arrow under tags 0 and 1 on every call and the Point under tag 2 only when it
 * is non-null; readFrom passes the current ints as defaults, so an absent tag keeps its value.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.Point;

/**
 * Junction arrow of a segment. Tags follow the field order from 0.
 */
public final class BR extends JceStruct {
    static Point cache_point;
    public int pattern = 0;
    public int arrow = 0;
    public Point point = null;

    public BR() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.pattern, 0);
        _os.write(this.arrow, 1);
        if (this.point != null) {
            _os.write(this.point, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.pattern = _is.read(this.pattern, 0, false);
        this.arrow = _is.read(this.arrow, 1, false);
        // One Point, shared by all BR objects and made on the first read, tells the reader what
        // type tag 2 holds.
        if (cache_point == null) {
            cache_point = new Point();
        }
        this.point = (Point) _is.read(cache_point, 2, false);
    }
}
