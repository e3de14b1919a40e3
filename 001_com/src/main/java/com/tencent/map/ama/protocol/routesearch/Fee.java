/*
 * Writes four strings under Jce tags 0 to 3, each only when non-null, then the int fee under tag 4
 * always; readFrom reads tags 0 to 4 in that order. unit_fee and start_fee are kept as text, while
 * fee is an int.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One kind of taxi fare. Tags follow the field order from 0.
 */
public final class Fee extends JceStruct {
    public String name = "";
    public String time = "";
    public String unit_fee = "";
    public String start_fee = "";
    public int fee = 0;

    public Fee() {
    }

    public void writeTo(JceOutputStream _os) {
        if (this.name != null) {
            _os.write(this.name, 0);
        }
        if (this.time != null) {
            _os.write(this.time, 1);
        }
        if (this.unit_fee != null) {
            _os.write(this.unit_fee, 2);
        }
        if (this.start_fee != null) {
            _os.write(this.start_fee, 3);
        }
        _os.write(this.fee, 4);
    }

    public void readFrom(JceInputStream _is) {
        this.name = _is.readString(0, false);
        this.time = _is.readString(1, false);
        this.unit_fee = _is.readString(2, false);
        this.start_fee = _is.readString(3, false);
        // fee passes its current value as the default, so a missing tag 4 keeps it.
        this.fee = _is.read(this.fee, 4, false);
    }
}
