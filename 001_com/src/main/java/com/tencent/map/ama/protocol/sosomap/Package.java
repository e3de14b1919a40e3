/*
 * Frames an exchange as nine tagged fields. These are short version, int command, string
 * sub-command, int sequence number, byte encoding type, string app id and uin, and two raw byte
 * arrays. writeTo emits tags 0 to 8 in order, and readFrom reads them back in the same order. head
 * and busiBuff are opaque bytes here: this struct neither encodes nor decodes what they contain.
 */
package com.tencent.map.ama.protocol.sosomap;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Outer wrapper of every request and answer: command, encoded Header and encoded body. Tags follow the field order from 0.
 */
public final class Package extends JceStruct {
    /**
     * Static one-byte arrays built on the first readFrom and shared by all instances. They are
     * passed as templates for the byte-array reads of tags 7 and 8.
     */
    static byte[] cache_head;
    static byte[] cache_busiBuff;
    public short shVer = 0;
    public int eCmd = 0;
    public String strSubCmd = "";
    public int iSeqNo = 0;
    public byte cEncodeType = 0;
    public String sAppId = "";
    public String uin = "";
    public byte[] head = null;
    public byte[] busiBuff = null;

    public Package() {
    }

    /**
     * Primitive fields are always written, so a zero still occupies its tag. Strings and byte
     * arrays are left out when null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.shVer, 0);
        _os.write(this.eCmd, 1);
        if (this.strSubCmd != null) {
            _os.write(this.strSubCmd, 2);
        }
        _os.write(this.iSeqNo, 3);
        _os.write(this.cEncodeType, 4);
        if (this.sAppId != null) {
            _os.write(this.sAppId, 5);
        }
        if (this.uin != null) {
            _os.write(this.uin, 6);
        }
        // A null head or body drops the tag, which differs from sending an empty array.
        if (this.head != null) {
            _os.write(this.head, 7);
        }
        if (this.busiBuff != null) {
            _os.write(this.busiBuff, 8);
        }
    }

    /**
     * The tag numbers must match writeTo exactly. Primitive reads pass the current field value
     * along with the tag.
     */
    public void readFrom(JceInputStream _is) {
        this.shVer = _is.read(this.shVer, 0, false);
        this.eCmd = _is.read(this.eCmd, 1, false);
        this.strSubCmd = _is.readString(2, false);
        this.iSeqNo = _is.read(this.iSeqNo, 3, false);
        this.cEncodeType = _is.read(this.cEncodeType, 4, false);
        this.sAppId = _is.readString(5, false);
        this.uin = _is.readString(6, false);
        if (cache_head == null) {
            cache_head = new byte[] { 0 };
        }
        this.head = (byte[]) _is.read(cache_head, 7, false);
        if (cache_busiBuff == null) {
            cache_busiBuff = new byte[] { 0 };
        }
        this.busiBuff = (byte[]) _is.read(cache_busiBuff, 8, false);
    }
}
