/*
 * Holds one bus route result (interval containers, transfers, a time and a recommend value) and
 * converts it to and from the Jce tagged binary format. writeTo and readFrom must agree on tags 1,
 * 2, 3 and 5. readFrom uses static one-element prototype lists, shared by all instances, to learn
 * each list's element type. display and displaySimple render the same four fields, in the same
 * order, as text.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BusRoute extends JceStruct implements Cloneable {
    /**
     * Built lazily by the first readFrom call and reused by every later call on any instance;
     * writeTo never touches these caches.
     */
    static ArrayList<IntervalContainer> cache_vIntervalContainers;
    static ArrayList<Tran> cache_trans;
    /**
     * Serialized under tag 1; when null, the tag is left out of the stream entirely rather than
     * written empty.
     */
    public ArrayList<IntervalContainer> vIntervalContainers = null;
    public ArrayList<Tran> trans = null;
    /**
     * Tag 3; always written, even when it is still 0.
     */
    public int time = 0;
    public int recommend = 0;

    public BusRoute() {
    }

    public BusRoute(ArrayList<IntervalContainer> vIntervalContainers, ArrayList<Tran> trans, int time, int recommend) {
        this.vIntervalContainers = vIntervalContainers;
        this.trans = trans;
        this.time = time;
        this.recommend = recommend;
    }

    public String className() {
        return "routesearch.BusRoute";
    }

    public String fullClassName() {
        return "com.tencent.map.ama.protocol.routesearch.BusRoute";
    }

    public ArrayList<IntervalContainer> getVIntervalContainers() {
        return this.vIntervalContainers;
    }

    public void setVIntervalContainers(ArrayList<IntervalContainer> vIntervalContainers) {
        this.vIntervalContainers = vIntervalContainers;
    }

    public ArrayList<Tran> getTrans() {
        return this.trans;
    }

    public void setTrans(ArrayList<Tran> trans) {
        this.trans = trans;
    }

    public int getTime() {
        return this.time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRecommend() {
        return this.recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    /**
     * Compares the four fields through JceUtil.equals, so the two lists are compared by that
     * helper rather than by reference.
     */
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        BusRoute busRoute = (BusRoute) o;
        if (JceUtil.equals(this.vIntervalContainers, busRoute.vIntervalContainers) && JceUtil.equals(this.trans, busRoute.trans) && JceUtil.equals(this.time, busRoute.time) && JceUtil.equals(this.recommend, busRoute.recommend)) {
            return true;
        }
        return false;
    }

    /**
     * Every call prints a stack trace and returns 0, so all BusRoute values share one hash code.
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
     * Object.clone makes a shallow copy, so the copy shares the same list objects as the original
     * and a change to a list shows in both.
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
     * Writes each list only when it is non-null, then both ints unconditionally. Tags must match
     * readFrom: for example, time goes out as tag 3 and is read back from tag 3.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vIntervalContainers != null) {
            jceOutputStream.write(this.vIntervalContainers, 1);
        }
        if (this.trans != null) {
            jceOutputStream.write(this.trans, 2);
        }
        jceOutputStream.write(this.time, 3);
        jceOutputStream.write(this.recommend, 5);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // The cached lists hold one prototype element that tells the reader the element type
        if (cache_vIntervalContainers == null) {
            cache_vIntervalContainers = new ArrayList<>();
            cache_vIntervalContainers.add(new IntervalContainer());
        }
        // Optional read; the raw ArrayList returned is cast back to the element type named by the
        // prototype.
        this.vIntervalContainers = (ArrayList) jceInputStream.read(cache_vIntervalContainers, 1, false);
        if (cache_trans == null) {
            cache_trans = new ArrayList<>();
            cache_trans.add(new Tran());
        }
        this.trans = (ArrayList) jceInputStream.read(cache_trans, 2, false);
        // The current field value is passed as the default for an optional tag, so a stream
        // lacking tag 3 leaves time unchanged.
        this.time = jceInputStream.read(this.time, 3, false);
        this.recommend = jceInputStream.read(this.recommend, 5, false);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.vIntervalContainers, "vIntervalContainers");
        jceDisplayer.display(this.trans, "trans");
        jceDisplayer.display(this.time, "time");
        jceDisplayer.display(this.recommend, "recommend");
    }

    /**
     * Uses the same field order as display but without labels; the trailing flag is true for every
     * field except the last.
     */
    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.displaySimple(this.vIntervalContainers, true);
        jceDisplayer.displaySimple(this.trans, true);
        jceDisplayer.displaySimple(this.time, true);
        jceDisplayer.displaySimple(this.recommend, false);
    }
}
