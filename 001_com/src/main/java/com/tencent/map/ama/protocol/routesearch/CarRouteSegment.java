/*
 * Writes a guidance segment with Jce tags 0 to 23: eighteen scalar fields first, then six lists.
 * writeTo always emits the twelve int fields and skips any null string or list; readFrom reads the
 * same tags in rising order and passes the current ints as defaults. The six static list templates
 * are made on the first read and shared by every segment of every route.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * One guidance segment of a car route. Tags follow the field order from 0.
 */
public final class CarRouteSegment extends JceStruct {
    static ArrayList<SP> cache_vSps;
    static ArrayList<Tip> cache_vTips;
    static ArrayList<BR> cache_vBrs;
    static ArrayList<KP> cache_vKps;
    static ArrayList<Park> cache_vParks;
    static ArrayList<Light> cache_vLights;
    public int coorStart = 0;
    public int roadLength = 0;
    public String roadName = "";
    public String direction = "";
    public String action = "";
    public String textInfo = "";
    public int fee = 0;
    public int intersection = 0;
    public int limheight = 0;
    public int limspeed = 0;
    public int maxlanes = 0;
    public int minlanes = 0;
    public int grade_id = 0;
    public int action_length = 0;
    public String enter_action = "";
    public int form_id = 0;
    public int prev_inter_dist = 0;
    public String accessorialInfo = "";
    public ArrayList<SP> vSps = null;
    public ArrayList<Tip> vTips = null;
    public ArrayList<BR> vBrs = null;
    public ArrayList<KP> vKps = null;
    public ArrayList<Park> vParks = null;
    public ArrayList<Light> vLights = null;

    public CarRouteSegment() {
    }

    /**
     * Each field's tag is fixed by its place here and in readFrom; moving a field means
     * renumbering it in both, and the peer must agree.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.coorStart, 0);
        _os.write(this.roadLength, 1);
        if (this.roadName != null) {
            _os.write(this.roadName, 2);
        }
        if (this.direction != null) {
            _os.write(this.direction, 3);
        }
        if (this.action != null) {
            _os.write(this.action, 4);
        }
        if (this.textInfo != null) {
            _os.write(this.textInfo, 5);
        }
        // Example: a fresh segment writes tags 0 to 17, since its strings default to empty rather
        // than null, and none of tags 18 to 23, as all lists start null.
        _os.write(this.fee, 6);
        _os.write(this.intersection, 7);
        _os.write(this.limheight, 8);
        _os.write(this.limspeed, 9);
        _os.write(this.maxlanes, 10);
        _os.write(this.minlanes, 11);
        _os.write(this.grade_id, 12);
        _os.write(this.action_length, 13);
        if (this.enter_action != null) {
            _os.write(this.enter_action, 14);
        }
        _os.write(this.form_id, 15);
        _os.write(this.prev_inter_dist, 16);
        if (this.accessorialInfo != null) {
            _os.write(this.accessorialInfo, 17);
        }
        // An empty list still goes out under its tag; only null leaves the tag absent.
        if (this.vSps != null) {
            _os.write(this.vSps, 18);
        }
        if (this.vTips != null) {
            _os.write(this.vTips, 19);
        }
        if (this.vBrs != null) {
            _os.write(this.vBrs, 20);
        }
        if (this.vKps != null) {
            _os.write(this.vKps, 21);
        }
        if (this.vParks != null) {
            _os.write(this.vParks, 22);
        }
        if (this.vLights != null) {
            _os.write(this.vLights, 23);
        }
    }

    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // Ints keep their current value when their tag is missing, so reusing one object for
        // several reads can carry old numbers over.
        this.coorStart = _is.read(this.coorStart, 0, false);
        this.roadLength = _is.read(this.roadLength, 1, false);
        // Strings pass no default and take readString's result as it is.
        this.roadName = _is.readString(2, false);
        this.direction = _is.readString(3, false);
        this.action = _is.readString(4, false);
        this.textInfo = _is.readString(5, false);
        // fee through prev_inter_dist are plain ints with no unit or range checks here, so values
        // pass through unchanged.
        this.fee = _is.read(this.fee, 6, false);
        this.intersection = _is.read(this.intersection, 7, false);
        this.limheight = _is.read(this.limheight, 8, false);
        this.limspeed = _is.read(this.limspeed, 9, false);
        this.maxlanes = _is.read(this.maxlanes, 10, false);
        this.minlanes = _is.read(this.minlanes, 11, false);
        this.grade_id = _is.read(this.grade_id, 12, false);
        this.action_length = _is.read(this.action_length, 13, false);
        // enter_action sits at tag 14 between ints, so string and int reads interleave, and each
        // read must use the type its tag was written with.
        this.enter_action = _is.readString(14, false);
        this.form_id = _is.read(this.form_id, 15, false);
        this.prev_inter_dist = _is.read(this.prev_inter_dist, 16, false);
        this.accessorialInfo = _is.readString(17, false);
        // The sample SP in the template tells the reader the element type of tag 18, and the other
        // five templates do the same for their tags.
        if (cache_vSps == null) {
            cache_vSps = new ArrayList<SP>();
            cache_vSps.add(new SP());
        }
        this.vSps = (ArrayList<SP>) _is.read(cache_vSps, 18, false);
        if (cache_vTips == null) {
            cache_vTips = new ArrayList<Tip>();
            cache_vTips.add(new Tip());
        }
        this.vTips = (ArrayList<Tip>) _is.read(cache_vTips, 19, false);
        if (cache_vBrs == null) {
            cache_vBrs = new ArrayList<BR>();
            cache_vBrs.add(new BR());
        }
        // BR elements are read through BR.readFrom, which in turn uses its own shared Point
        // template.
        this.vBrs = (ArrayList<BR>) _is.read(cache_vBrs, 20, false);
        if (cache_vKps == null) {
            cache_vKps = new ArrayList<KP>();
            cache_vKps.add(new KP());
        }
        this.vKps = (ArrayList<KP>) _is.read(cache_vKps, 21, false);
        if (cache_vParks == null) {
            cache_vParks = new ArrayList<Park>();
            cache_vParks.add(new Park());
        }
        this.vParks = (ArrayList<Park>) _is.read(cache_vParks, 22, false);
        // Reads go in rising tag order, matching writeTo, with tag 23 last.
        if (cache_vLights == null) {
            cache_vLights = new ArrayList<Light>();
            cache_vLights.add(new Light());
        }
        this.vLights = (ArrayList<Light>) _is.read(cache_vLights, 23, false);
    }
}
