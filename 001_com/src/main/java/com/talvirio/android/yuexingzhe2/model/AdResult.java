package com.talvirio.android.yuexingzhe2.model;

import java.util.List;

/**
 * 说明: 广告
 */
public class AdResult {
    /**
     * Both fields stay null until set; a response without returnInfo or list leaves them null, so
     * check before use.
     */
    private ModelReturnInfo returnInfo;

    private List<AdInfo> list;

    /**
     * @return the returnInfo
     */
    public ModelReturnInfo getReturnInfo() {
        return returnInfo;
    }

    /**
     * @param returnInfo the returnInfo to set
     */
    public void setReturnInfo(ModelReturnInfo returnInfo) {
        this.returnInfo = returnInfo;
    }

    /**
     * @return the list
     */
    public List<AdInfo> getList() {
        return list;
    }

    /**
     * @param list the list to set
     */
    public void setList(List<AdInfo> list) {
        this.list = list;
    }

}
