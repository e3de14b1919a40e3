/*
 * Defines a fixed set of request command constants as a typesafe enumeration: each constant pairs
 * a wire value with its name and registers itself in a private table at its construction index.
 * convert maps either a wire value or a name back to the registered instance by scanning that
 * table, while value() and toString() give the pair back. Table index and wire value differ, so
 * lookups must scan rather than index.
 */
package com.tencent.map.ama.protocol.sosomap;

import java.io.Serializable;

public final class CMD implements Serializable
{
    /**
     * Raw wire values, listed out of order; values 6 and 7 have no constant, so above 5 the table
     * slot is the value minus 3 (for example _REQ_VOICE 21 sits at slot 18).
     */
    public static final int _REQ_VOICE = 21;
    public static final int _REQ_PTRAFFIC = 22;
    public static final int _REQ_POITRANS = 23;
    public static final int _REQ_NAV = 5;
    public static final int _REQ_BC = 13;
    public static final int _REQ_POI = 3;
    public static final int _REQ_USER = 12;
    public static final int _REQ_TAXI = 10;
    public static final int _REQ_FAV = 14;
    public static final int _REQ_QQMSG = 16;
    public static final int _REQ_LOGIN = 1;
    public static final int _REQ_TUANGOU = 11;
    public static final int _REQ_CORRECTION = 18;
    public static final int _REQ_SHARE = 17;
    public static final int _REQ_BUS = 2;
    public static final int _REQ_MSG = 19;
    public static final int _REQ_COMMON = 20;
    public static final int _REQ_QQINFO = 15;
    public static final int _REQ_STATISTIC = 9;
    public static final int _REQ_UPDATE = 8;
    public static final int _REQ_SEARCH = 4;
    /**
     * Sized to the 21 constants and filled by the constructor; it is declared before the static
     * block so the array already exists when the constants are built.
     */
    private static CMD[] __values = new CMD[21];
    public static final CMD REQ_LOGIN;
    public static final CMD REQ_BUS;
    public static final CMD REQ_POI;
    public static final CMD REQ_SEARCH;
    public static final CMD REQ_NAV;
    public static final CMD REQ_UPDATE;
    public static final CMD REQ_STATISTIC;
    public static final CMD REQ_TAXI;
    public static final CMD REQ_TUANGOU;
    public static final CMD REQ_USER;
    public static final CMD REQ_BC;
    public static final CMD REQ_FAV;
    public static final CMD REQ_QQINFO;
    public static final CMD REQ_QQMSG;
    public static final CMD REQ_SHARE;
    public static final CMD REQ_CORRECTION;
    public static final CMD REQ_MSG;
    public static final CMD REQ_COMMON;
    public static final CMD REQ_VOICE;
    public static final CMD REQ_PTRAFFIC;
    public static final CMD REQ_POITRANS;
    private int __value;
    private String __T;
    
    static
    {
        REQ_LOGIN = new CMD(0, _REQ_LOGIN, "REQ_LOGIN");
        REQ_BUS = new CMD(1, _REQ_BUS, "REQ_BUS");
        REQ_POI = new CMD(2, _REQ_POI, "REQ_POI");
        REQ_SEARCH = new CMD(3, _REQ_SEARCH, "REQ_SEARCH");
        REQ_NAV = new CMD(4, _REQ_NAV, "REQ_NAV");
        REQ_UPDATE = new CMD(5, _REQ_UPDATE, "REQ_UPDATE");
        REQ_STATISTIC = new CMD(6, _REQ_STATISTIC, "REQ_STATISTIC");
        REQ_TAXI = new CMD(7, _REQ_TAXI, "REQ_TAXI");
        REQ_TUANGOU = new CMD(8, _REQ_TUANGOU, "REQ_TUANGOU");
        REQ_USER = new CMD(9, _REQ_USER, "REQ_USER");
        REQ_BC = new CMD(10, _REQ_BC, "REQ_BC");
        REQ_FAV = new CMD(11, _REQ_FAV, "REQ_FAV");
        REQ_QQINFO = new CMD(12, _REQ_QQINFO, "REQ_QQINFO");
        REQ_QQMSG = new CMD(13, _REQ_QQMSG, "REQ_QQMSG");
        REQ_SHARE = new CMD(14, _REQ_SHARE, "REQ_SHARE");
        REQ_CORRECTION = new CMD(15, _REQ_CORRECTION, "REQ_CORRECTION");
        REQ_MSG = new CMD(16, _REQ_MSG, "REQ_MSG");
        REQ_COMMON = new CMD(17, _REQ_COMMON, "REQ_COMMON");
        REQ_VOICE = new CMD(18, _REQ_VOICE, "REQ_VOICE");
        REQ_PTRAFFIC = new CMD(19, _REQ_PTRAFFIC, "REQ_PTRAFFIC");
        REQ_POITRANS = new CMD(20, _REQ_POITRANS, "REQ_POITRANS");
    }
    
    /**
     * Stores the name and value and registers the instance at slot index; slots 0 to 20 are each
     * used once, so adding a constant means growing __values and using the next free index.
     */
    private CMD(int index, int value, String name)
    {
        this.__T = new String();
        this.__T = name;
        this.__value = value;
        __values[index] = this;
    }
    
    /**
     * Linear scan on wire values, since slot and value differ (REQ_UPDATE, value 8, sits at slot
     * 5). An unknown value such as 6 trips the assertion when assertions are enabled and otherwise
     * returns null. Every slot is dereferenced, so none may be left empty.
     */
    public static CMD convert(int value)
    {
        for (int i = 0; i < __values.length; ++i)
        {
            if (__values[i].value() == value)
            {
                return __values[i];
            }
        }
        
        assert false;
        return null;
    }
    
    /**
     * Matches the exact, case-sensitive name that toString returns, for example "REQ_TAXI" yields
     * the constant whose value is 10; an unknown name ends the same way as in convert(int).
     */
    public static CMD convert(String value)
    {
        for (int i = 0; i < __values.length; ++i)
        {
            if (__values[i].toString().equals(value))
            {
                return __values[i];
            }
        }
        
        assert false;
        return null;
    }
    
    public final int value()
    {
        return this.__value;
    }
    
    @Override
    public final String toString()
    {
        return this.__T;
    }
}
