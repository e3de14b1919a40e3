package com.tencent.map.ama.protocol.common;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A point in millionths of a degree, longitude first. Tags follow the field order from 0.
 */
public final class Point extends JceStruct {
    public int longitude = 0;
    public int latitude = 0;

    public Point() {
    }

    public Point(int longitude, int latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.longitude, 0);
        _os.write(this.latitude, 1);
    }

    public void readFrom(JceInputStream _is) {
        this.longitude = _is.read(this.longitude, 0, false);
        this.latitude = _is.read(this.latitude, 1, false);
    }
}
