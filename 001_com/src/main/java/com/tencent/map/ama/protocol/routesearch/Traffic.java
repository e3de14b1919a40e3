package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Traffic colour for the points from..to of a route. Tags follow the field order from 0.
 */
public final class Traffic extends JceStruct {
    public int color = 0;
    public int from = 0;
    public int to = 0;

    public Traffic() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.color, 0);
        _os.write(this.from, 1);
        _os.write(this.to, 2);
    }

    public void readFrom(JceInputStream _is) {
        this.color = _is.read(this.color, 0, false);
        this.from = _is.read(this.from, 1, false);
        this.to = _is.read(this.to, 2, false);
    }
}
