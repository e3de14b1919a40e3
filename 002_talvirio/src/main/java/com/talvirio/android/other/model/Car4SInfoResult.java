/*
 * Response wrapper pairing a ModelReturnInfo status with a list of Car4SInfo records. Both stay
 * null until set, so callers should check the list for null before iterating.
 */
package com.talvirio.android.other.model;

import java.util.List;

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
        this.car4SInfo = car4sInfo;
    }


}
