/*
 * Pairs a ModelReturnInfo status with the list of Car4SInfo dealers; both stay null until set, so
 * callers must check them before iterating.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.util.List;

/**
 * 说明: 4s店
 */
public class Car4SInfoResult {

    private ModelReturnInfo returnInfo;

    private List<Car4SInfo> car4SInfo;

    public ModelReturnInfo getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(ModelReturnInfo returnInfo) {
        this.returnInfo = returnInfo;
    }

    public List<Car4SInfo> getCar4SInfo() {
        return car4SInfo;
    }

    public void setCar4SInfo(List<Car4SInfo> car4sInfo) {
        car4SInfo = car4sInfo;
    }

}
