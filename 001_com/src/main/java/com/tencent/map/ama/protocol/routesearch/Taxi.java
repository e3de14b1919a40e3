/*
 * Encodes a taxi fare as two ints (tags 0 and 1), a string (tag 2) and a list of Fee structs (tag
 * 3), and reads them back in the same tag order.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Taxi fare for the route. Tags follow the field order from 0.
 */
public final class Taxi extends JceStruct {
    /**
     * A one-element list built on first decode. Its Fee entry is the pattern for decoding each
     * element of tag 3.
     */
    static ArrayList<Fee> cache_fees;
    public int dist = 0;
    public int fee = 0;
    public String night_time = "";
    public ArrayList<Fee> fees = null;

    public Taxi() {
    }

    /**
     * dist and fee are primitives and are always written, even when 0. night_time and fees are
     * skipped when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.dist, 0);
        _os.write(this.fee, 1);
        if (this.night_time != null) {
            _os.write(this.night_time, 2);
        }
        if (this.fees != null) {
            _os.write(this.fees, 3);
        }
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.dist = _is.read(this.dist, 0, false);
        this.fee = _is.read(this.fee, 1, false);
        this.night_time = _is.readString(2, false);
        // The template is created only once and then shared by every Taxi instance.
        if (cache_fees == null) {
            cache_fees = new ArrayList<Fee>();
            cache_fees.add(new Fee());
        }
        this.fees = (ArrayList<Fee>) _is.read(cache_fees, 3, false);
    }
}
