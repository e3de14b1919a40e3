/*
 * Writes five fields under Jce tags 0 to 4: name and exitName only when non-null, and roadLength,
 * segmentStart and segmentEnd always. readFrom reads the same tags in order, and its three ints
 * keep their current values when a tag is missing.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One road layer of a car route, by point index. Tags follow the field order from 0.
 */
public final class CarSegmentLayer extends JceStruct {
    public String name = "";
    public int roadLength = 0;
    public int segmentStart = 0;
    public int segmentEnd = 0;
    public String exitName = "";

    public CarSegmentLayer() {
    }

    public void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        // Example: a layer with name null and the other fields at their defaults writes tags 1 to
        // 4.
        _os.write(this.roadLength, 1);
        _os.write(this.segmentStart, 2);
        _os.write(this.segmentEnd, 3);
        if (this.exitName != null) {
            _os.write(this.exitName, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.roadLength = _is.read(this.roadLength, 1, false);
        this.segmentStart = _is.read(this.segmentStart, 2, false);
        this.segmentEnd = _is.read(this.segmentEnd, 3, false);
        this.exitName = _is.readString(4, false);
    }
}
