/*
 * Carries one route tip record as a JCE struct whose nine fields are bound to fixed tags 0 to 8 in
 * declaration order. writeTo emits them by tag, readFrom decodes the same tags with none required,
 * and display and displaySimple print them, so a new field needs its own tag added to all four
 * methods in the same position. The int fields are written even when zero, while point and name
 * are skipped when null. Equality covers all nine fields, but hashing uses none of them.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class Tip extends JceStruct implements Cloneable
{
    public int tips_type;
    public Point point;
    public String name;
    public int coor_start;
    public int coor_num;
    public int type;
    public int speed;
    public int next_sapa_dist;
    public int len;
    /**
     * Shared prototype telling the stream which struct type to decode at tag 1; created once on
     * the first readFrom and reused by every instance.
     */
    static Point cache_point;
    
    public Tip()
    {
        this.tips_type = 0;
        this.point = null;
        this.name = "";
        this.coor_start = 0;
        this.coor_num = 0;
        this.type = 0;
        this.speed = 0;
        this.next_sapa_dist = 0;
        this.len = 0;
    }
    
    public final String className()
    {
        return "routesearch.Tip";
    }
    
    public final String fullClassName()
    {
        return "com.tencent.map.ama.protocol.routesearch.Tip";
    }
    
    /**
     * Resets every field to its default before assigning the arguments, so the result matches the
     * no-arg constructor followed by the nine setters; a null point or name is accepted and is
     * then left out by writeTo.
     */
    public Tip(int tips_type, Point point, String name, int coor_start, int coor_num, int type, int speed, int next_sapa_dist, int len)
    {
        this.tips_type = 0;
        this.point = null;
        this.name = "";
        this.coor_start = 0;
        this.coor_num = 0;
        this.type = 0;
        this.speed = 0;
        this.next_sapa_dist = 0;
        this.len = 0;
        this.tips_type = tips_type;
        this.point = point;
        this.name = name;
        this.coor_start = coor_start;
        this.coor_num = coor_num;
        this.type = type;
        this.speed = speed;
        this.next_sapa_dist = next_sapa_dist;
        this.len = len;
    }
    
    public final int getTips_type()
    {
        return this.tips_type;
    }
    
    public final void setTips_type(int tips_type)
    {
        this.tips_type = tips_type;
    }
    
    public final Point getPoint()
    {
        return this.point;
    }
    
    public final void setPoint(Point point)
    {
        this.point = point;
    }
    
    public final String getName()
    {
        return this.name;
    }
    
    public final void setName(String name)
    {
        this.name = name;
    }
    
    public final int getCoor_start()
    {
        return this.coor_start;
    }
    
    public final void setCoor_start(int coor_start)
    {
        this.coor_start = coor_start;
    }
    
    public final int getCoor_num()
    {
        return this.coor_num;
    }
    
    public final void setCoor_num(int coor_num)
    {
        this.coor_num = coor_num;
    }
    
    public final int getType()
    {
        return this.type;
    }
    
    public final void setType(int type)
    {
        this.type = type;
    }
    
    public final int getSpeed()
    {
        return this.speed;
    }
    
    public final void setSpeed(int speed)
    {
        this.speed = speed;
    }
    
    public final int getNext_sapa_dist()
    {
        return this.next_sapa_dist;
    }
    
    public final void setNext_sapa_dist(int next_sapa_dist)
    {
        this.next_sapa_dist = next_sapa_dist;
    }
    
    public final int getLen()
    {
        return this.len;
    }
    
    public final void setLen(int len)
    {
        this.len = len;
    }
    
    /**
     * All nine fields must match through JceUtil.equals, and the chain stops at the first
     * difference; a null argument returns false.
     */
    public final boolean equals(Object object)
    {
        if (object != null)
        {
            Tip tip = (Tip) object;
            return (JceUtil.equals(this.tips_type, tip.tips_type)) 
                    && (JceUtil.equals(this.point, tip.point)) 
                    && (JceUtil.equals(this.name, tip.name)) 
                    && (JceUtil.equals(this.coor_start, tip.coor_start)) 
                    && (JceUtil.equals(this.coor_num, tip.coor_num)) 
                    && (JceUtil.equals(this.type, tip.type)) 
                    && (JceUtil.equals(this.speed, tip.speed)) 
                    && (JceUtil.equals(this.next_sapa_dist, tip.next_sapa_dist)) 
                    && (JceUtil.equals(this.len, tip.len));
        }
        
        return false;
    }
    
    /**
     * Always prints a stack trace and returns 0, so every Tip gets the same hash value no matter
     * what its fields hold.
     */
    public final int hashCode()
    {
        try
        {
            throw new Exception("Need define key first!");
        }
        catch ( Exception ex)
        {
            ex.printStackTrace();
            return 0;
        }
    }
    
    /**
     * Shallow copy from Object.clone: the copy shares the original's Point object, while the int
     * fields are copied by value.
     */
    @Override
    public final Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch ( CloneNotSupportedException cnse)
        {
            assert false;
        }
        return o;
    }
    
    /**
     * Each tag here must equal the one used in readFrom, for example speed goes out at tag 6 and
     * is read back from tag 6. Ints are written unconditionally, so a zero speed still appears on
     * the wire, whereas a null point or name is simply not written.
     */
    public final void writeTo(JceOutputStream _os)
    {
        _os.write(this.tips_type, 0);
        if (this.point != null)
        {
            _os.write(this.point, 1);
        }
        if (this.name != null)
        {
            _os.write(this.name, 2);
        }
        _os.write(this.coor_start, 3);
        _os.write(this.coor_num, 4);
        _os.write(this.type, 5);
        _os.write(this.speed, 6);
        _os.write(this.next_sapa_dist, 7);
        _os.write(this.len, 8);
    }
    
    public final void readFrom(JceInputStream _is)
    {
        // Each int read passes the field's current value as the fallback, so an absent optional
        // tag leaves the field unchanged, for example still 0 after the no-arg constructor.
        this.tips_type = _is.read(this.tips_type, 0, false);
        if (cache_point == null)
        {
            cache_point = new Point();
        }
        
        this.point = ((Point) _is.read(cache_point, 1, false));
        this.name = _is.readString(2, false);
        this.coor_start = _is.read(this.coor_start, 3, false);
        this.coor_num = _is.read(this.coor_num, 4, false);
        this.type = _is.read(this.type, 5, false);
        this.speed = _is.read(this.speed, 6, false);
        this.next_sapa_dist = _is.read(this.next_sapa_dist, 7, false);
        this.len = _is.read(this.len, 8, false);
    }
    
    public final void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tips_type, "tips_type");
        _ds.display(this.point, "point");
        _ds.display(this.name, "name");
        _ds.display(this.coor_start, "coor_start");
        _ds.display(this.coor_num, "coor_num");
        _ds.display(this.type, "type");
        _ds.display(this.speed, "speed");
        _ds.display(this.next_sapa_dist, "next_sapa_dist");
        _ds.display(this.len, "len");
    }
    
    /**
     * Every field but the last passes true as the second argument, marking that another field
     * follows; len alone passes false.
     */
    public final void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.tips_type, true);
        _ds.displaySimple(this.point, true);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.coor_start, true);
        _ds.displaySimple(this.coor_num, true);
        _ds.displaySimple(this.type, true);
        _ds.displaySimple(this.speed, true);
        _ds.displaySimple(this.next_sapa_dist, true);
        _ds.displaySimple(this.len, false);
    }
}
