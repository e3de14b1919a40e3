/*
 * Pairs a ModelReturnInfo status with a single Car4SUserInfo owner record; both fields are null
 * until set, and the setters store the given references.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 说明: 车主
 */
public class Car4SUserInfoResult {

    private ModelReturnInfo returnInfo;

    private Car4SUserInfo car4SUserInfo;

    public ModelReturnInfo getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(ModelReturnInfo returnInfo) {
        this.returnInfo = returnInfo;
    }

    public Car4SUserInfo getCar4SUserInfo() {
        return car4SUserInfo;
    }

    public void setCar4SUserInfo(Car4SUserInfo car4sUserInfo) {
        car4SUserInfo = car4sUserInfo;
    }

}
