package com.tencent.map.ama.protocol.sosomap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header carried in Package.head: the client's version and channel on the way out, the result on the way back. Tags follow the field order from 0.
 */
public final class Header extends JceStruct {
    static HeaderResult cache_stResult;
    public String strLC = "";
    public String strMobver = "";
    public long uAccIp = 0L;
    public HeaderResult stResult = null;

    public Header() {
    }

    public void writeTo(JceOutputStream _os) {
        if (this.strLC != null) {
            _os.write(this.strLC, 0);
        }
        if (this.strMobver != null) {
            _os.write(this.strMobver, 1);
        }
        _os.write(this.uAccIp, 2);
        if (this.stResult != null) {
            _os.write(this.stResult, 3);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.strLC = _is.readString(0, false);
        this.strMobver = _is.readString(1, false);
        this.uAccIp = _is.read(this.uAccIp, 2, false);
        if (cache_stResult == null) {
            cache_stResult = new HeaderResult();
        }
        this.stResult = (HeaderResult) _is.read(cache_stResult, 3, false);
    }
}
