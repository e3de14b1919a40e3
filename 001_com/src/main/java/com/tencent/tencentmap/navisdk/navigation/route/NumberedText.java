/*
 * Base text record: an info string plus a start index, which CarRouteParser sets to a route
 * coordinate index.
 */
package com.tencent.tencentmap.navisdk.navigation.route;

/**
 * 文字记录
 */
public class NumberedText {
    protected int startNum;
    protected String label = "";
    public String info = "";
    
    public void setInfo(String info) {
        this.info = info;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }
 
    
   
}
