/*
 * Encodes a name under tag 0 and a Point under tag 1 as a Jce struct, and decodes them back.
 * writeTo and readFrom must agree on each tag.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.map.ama.protocol.common.Point;

/**
 * Key place on a segment. Tags follow the field order from 0.
 */
public final class KP extends JceStruct {
    /**
     * A static template for decoding tag 1. It is built on the first readFrom and shared by every
     * instance.
     */
    static Point cache_point;
    public String name = "";
    public Point point = null;

    public KP() {
    }

    /**
     * A null field writes no tag, so a reader of the bytes finds that field absent.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        if (this.point != null) {
            _os.write(this.point, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        // The template is created lazily, so only the first decode pays for it.
        if (cache_point == null) {
            cache_point = new Point();
        }
        this.point = (Point) _is.read(cache_point, 1, false);
    }
}
