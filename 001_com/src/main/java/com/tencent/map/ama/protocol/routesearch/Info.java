/*
 * Writes error and type under Jce tags 0 and 1 and three optional structs under tags 2 to 4, and
 * reads them back in the same order. start and dest share the SimplePOIResultInfo type but use
 * separate static templates, each made on the first read and shared by every Info.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Summary of a route answer: error, result type, start, destination and taxi fare. Tags follow the field order from 0.
 */
public final class Info extends JceStruct {
    static SimplePOIResultInfo cache_start;
    static SimplePOIResultInfo cache_dest;
    static Taxi cache_taxi;
    public int error = 0;
    public int type = 0;
    public SimplePOIResultInfo start = null;
    public SimplePOIResultInfo dest = null;
    public Taxi taxi = null;

    public Info() {
    }

    public void writeTo(JceOutputStream _os) {
        // Ints go out even when they are 0, so a reader always finds tags 0 and 1 from this
        // writer.
        _os.write(this.error, 0);
        _os.write(this.type, 1);
        if (this.start != null) {
            _os.write(this.start, 2);
        }
        if (this.dest != null) {
            _os.write(this.dest, 3);
        }
        if (this.taxi != null) {
            _os.write(this.taxi, 4);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.error = _is.read(this.error, 0, false);
        this.type = _is.read(this.type, 1, false);
        if (cache_start == null) {
            cache_start = new SimplePOIResultInfo();
        }
        this.start = (SimplePOIResultInfo) _is.read(cache_start, 2, false);
        if (cache_dest == null) {
            cache_dest = new SimplePOIResultInfo();
        }
        this.dest = (SimplePOIResultInfo) _is.read(cache_dest, 3, false);
        // Taxi is decoded under tag 4 through its own readFrom.
        if (cache_taxi == null) {
            cache_taxi = new Taxi();
        }
        this.taxi = (Taxi) _is.read(cache_taxi, 4, false);
    }
}
