package com.tencent.map.ama.protocol.sosomap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Result of a request: 0 for success, else an error code and its text. Tags follow the field order from 0.
 */
public final class HeaderResult extends JceStruct {
    public int iErrCode = 0;
    public String strErrDesc = "";

    public HeaderResult() {
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iErrCode, 0);
        if (this.strErrDesc != null) {
            _os.write(this.strErrDesc, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.iErrCode = _is.read(this.iErrCode, 0, false);
        this.strErrDesc = _is.readString(1, false);
    }
}
