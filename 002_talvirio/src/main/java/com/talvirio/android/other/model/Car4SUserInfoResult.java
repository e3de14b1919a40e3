/*
 * Response wrapper pairing a ModelReturnInfo status with a single Car4SUserInfo. Both fields are
 * null until their setters run, and the class adds no logic.
 */
package com.talvirio.android.other.model;

/**
 * 返回的用户信息
 *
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
        this.car4SUserInfo = car4sUserInfo;
    }


}
