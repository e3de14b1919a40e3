package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One road outline as the delta-coded coordinate string. Tags follow the field order from 0.
 */
public final class Bound extends JceStruct {
    public String coors = "";

    public Bound() {
    }

    public void writeTo(JceOutputStream _os) {
        if (this.coors != null) {
            _os.write(this.coors, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.coors = _is.readString(0, false);
    }
}
