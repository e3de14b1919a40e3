/*
 * Pairs a ModelReturnInfo status with a list of AdInfo entries as one response object; both fields
 * stay null until they are set.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.yuexingzhe2.model.AdInfo;

import java.util.List;

public class AdResult {

    private ModelReturnInfo returnInfo;
    private List<AdInfo> list;



    public ModelReturnInfo getReturnInfo() {
        return returnInfo;
    }


    public void setReturnInfo(ModelReturnInfo returnInfo) {
        this.returnInfo = returnInfo;
    }


    public List<AdInfo> getList() {
        return list;
    }


    public void setList(List<AdInfo> list) {
        this.list = list;
    }

}
