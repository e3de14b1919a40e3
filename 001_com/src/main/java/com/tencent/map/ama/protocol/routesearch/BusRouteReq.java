/*
 * Carries a bus route search request (start and destination points, a city and four option values)
 * and serializes it as a Jce struct under tags 0 to 6. The tag order follows the constructor's
 * parameter order (start, dest, city, cond, nosub, maptype, bNeedUrl), not the field declaration
 * order. writeTo and readFrom must keep the same mapping. readFrom decodes the two point fields
 * through static prototype objects shared by all instances, and the other methods compare, copy
 * and render the same seven fields.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BusRouteReq extends JceStruct implements Cloneable {
    /**
     * Prototype objects that tell the reader which type to decode for tags 0 and 1; created on the
     * first readFrom call and shared by every instance afterwards.
     */
    static SimplePOIRequestInfo cache_dest;
    static SimplePOIRequestInfo cache_start;
    /**
     * Starts as the empty string rather than null, so a freshly built request still writes tag 2
     * unless city is later set to null.
     */
    public String city = "";
    public int cond = 0;
    public SimplePOIRequestInfo dest = null;
    public boolean bNeedUrl = false;
    public int maptype = 0;
    public int nosub = 0;
    public SimplePOIRequestInfo start = null;

    public BusRouteReq() {
    }

    /**
     * Stores the arguments as given, nulls included; a null start, dest or city simply drops that
     * tag from writeTo.
     */
    public BusRouteReq(SimplePOIRequestInfo start, SimplePOIRequestInfo dest, String city, int cond, int nosub, int maptype, boolean bNeedUrl) {
        this.start = start;
        this.dest = dest;
        this.city = city;
        this.cond = cond;
        this.nosub = nosub;
        this.maptype = maptype;
        this.bNeedUrl = bNeedUrl;
    }

    public String className() {
        return "routesearch.BusRouteReq";
    }

    public String fullClassName() {
        return "com.tencent.map.ama.protocol.routesearch.BusRouteReq";
    }

    public SimplePOIRequestInfo getStart() {
        return this.start;
    }

    public void setStart(SimplePOIRequestInfo start) {
        this.start = start;
    }

    public SimplePOIRequestInfo getDest() {
        return this.dest;
    }

    public void setDest(SimplePOIRequestInfo dest) {
        this.dest = dest;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCond() {
        return this.cond;
    }

    public void setCond(int cond) {
        this.cond = cond;
    }

    public int getNosub() {
        return this.nosub;
    }

    public void setNosub(int nosub) {
        this.nosub = nosub;
    }

    public int getMaptype() {
        return this.maptype;
    }

    public void setMaptype(int maptype) {
        this.maptype = maptype;
    }

    public boolean getBNeedUrl() {
        return this.bNeedUrl;
    }

    public void setBNeedUrl(boolean bNeedUrl) {
        this.bNeedUrl = bNeedUrl;
    }

    /**
     * Matches only when all seven fields agree under JceUtil.equals, with start and dest passed to
     * that helper rather than compared by reference here.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        BusRouteReq busRouteReq = (BusRouteReq) obj;
        if (JceUtil.equals(this.start, busRouteReq.start) && JceUtil.equals(this.dest, busRouteReq.dest) && JceUtil.equals(this.city, busRouteReq.city) && JceUtil.equals(this.cond, busRouteReq.cond) && JceUtil.equals(this.nosub, busRouteReq.nosub) && JceUtil.equals(this.maptype, busRouteReq.maptype) && JceUtil.equals(this.bNeedUrl, busRouteReq.bNeedUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Prints a stack trace and returns 0 on every call, so every request produces the same hash
     * code.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shallow copy: start and dest objects are shared with the original, while the primitive
     * options are copied and the city reference points at the same string.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * The two point objects and city go out only when they are non-null. The four primitive
     * options are always written, so an unset cond still appears as 0 under tag 3.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.start != null) {
            jceOutputStream.write(this.start, 0);
        }
        if (this.dest != null) {
            jceOutputStream.write(this.dest, 1);
        }
        if (this.city != null) {
            jceOutputStream.write(this.city, 2);
        }
        jceOutputStream.write(this.cond, 3);
        jceOutputStream.write(this.nosub, 4);
        jceOutputStream.write(this.maptype, 5);
        jceOutputStream.write(this.bNeedUrl, 6);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // One shared prototype is reused across calls; the value returned by read is cast back to
        // SimplePOIRequestInfo.
        if (cache_start == null) {
            cache_start = new SimplePOIRequestInfo();
        }
        this.start = (SimplePOIRequestInfo) jceInputStream.read(cache_start, 0, false);
        if (cache_dest == null) {
            cache_dest = new SimplePOIRequestInfo();
        }
        this.dest = (SimplePOIRequestInfo) jceInputStream.read(cache_dest, 1, false);
        // Unlike the primitive reads below, no current value is passed in here, so the result
        // comes from the stream read alone.
        this.city = jceInputStream.readString(2, false);
        // Each option passes its current value as the default, so a missing tag keeps what the
        // field held. For example, on a new request a stream without tag 5 leaves maptype at 0.
        this.cond = jceInputStream.read(this.cond, 3, false);
        this.nosub = jceInputStream.read(this.nosub, 4, false);
        this.maptype = jceInputStream.read(this.maptype, 5, false);
        this.bNeedUrl = jceInputStream.read(this.bNeedUrl, 6, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.start, "start");
        jceDisplayer.display(this.dest, "dest");
        jceDisplayer.display(this.city, "city");
        jceDisplayer.display(this.cond, "cond");
        jceDisplayer.display(this.nosub, "nosub");
        jceDisplayer.display(this.maptype, "maptype");
        jceDisplayer.display(this.bNeedUrl, "bNeedUrl");
    }

    /**
     * Renders the fields without labels in tag order; only the final field, bNeedUrl, passes false
     * for the trailing flag.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.start, true);
        jceDisplayer.displaySimple(this.dest, true);
        jceDisplayer.displaySimple(this.city, true);
        jceDisplayer.displaySimple(this.cond, true);
        jceDisplayer.displaySimple(this.nosub, true);
        jceDisplayer.displaySimple(this.maptype, true);
        jceDisplayer.displaySimple(this.bNeedUrl, false);
    }
}
