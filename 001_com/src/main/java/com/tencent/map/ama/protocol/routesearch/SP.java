/*
 * Holds a named point as a JCE struct that serializes itself by numeric tag. writeTo emits name at
 * tag 0 and point at tag 1, and readFrom reads the same tags back, so the two methods must stay in
 * step with each other and with the peer's schema. Neither tag is required on read, so a missing
 * field does not make readFrom fail. display and displaySimple render the same two fields into a
 * StringBuilder.
 */
package com.tencent.map.ama.protocol.routesearch;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.map.ama.protocol.common.Point;

public final class SP extends JceStruct implements Cloneable
{
    public String name;
    public Point point;
    /**
     * Shared prototype handed to the stream so it knows which struct type to decode at tag 1; it
     * is created on the first readFrom and reused by every instance after that.
     */
    static Point cache_point;
    
    public SP()
    {
        this.name = "";
        this.point = null;
    }
    
    public final String className()
    {
        return "routesearch.SP";
    }
    
    public final String fullClassName()
    {
        return "com.tencent.map.ama.protocol.routesearch.SP";
    }
    
    public SP(String name, Point point)
    {
        this.name = "";
        this.point = null;
        this.name = name;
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
    
    public final Point getPoint()
    {
        return this.point;
    }
    
    public final void setPoint(Point point)
    {
        this.point = point;
    }
    
    /**
     * Compares name and point pairwise through JceUtil.equals; a null argument yields false.
     */
    public final boolean equals(Object object)
    {
        if (object != null)
        {
            SP sp = (SP) object;
            return (JceUtil.equals(this.name, sp.name)) 
                    && (JceUtil.equals(this.point, sp.point));
        }
        
        return false;
    }
    
    /**
     * Always prints a stack trace and returns 0, so every instance hashes to the same value
     * regardless of its fields.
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
     * Shallow copy from Object.clone, so the copy and the original share the same Point reference.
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
     * A null field is left out of the stream rather than written, so a reader sees that tag as
     * absent.
     */
    public final void writeTo(JceOutputStream _os)
    {
        if (this.name != null)
        {
            _os.write(this.name, 0);
        }
        if (this.point != null)
        {
            _os.write(this.point, 1);
        }
    }
    
    public final void readFrom(JceInputStream _is)
    {
        this.name = _is.readString(0, false);
        if (cache_point == null)
        {
            cache_point = new Point();
        }
        
        this.point = ((Point) _is.read(cache_point, 1, false));
    }
    
    public final void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.name, "name");
        _ds.display(this.point, "point");
    }
    
    public final void displaySimple(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.name, true);
        _ds.displaySimple(this.point, false);
    }
}
