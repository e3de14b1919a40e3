/*
 * Plain holder for a charge on an order: the agency, postage and Taobao fee amounts, the original
 * order number they refer to, and a mailing name, address and mobile. It has no logic of its own;
 * each getter returns the field as last set, and the Float amounts stay null until a setter gives
 * them a value.
 */
package com.talvirio.android.yuexingzhe2.model;

/**
 * 说明: 收费实体
 */
public class BackOrderInfo {

    // 代办费
    private Float agencyFees;

    // 邮寄费
    private Float postCosts;

    // 原订单号
    private String orderNum;

    // 淘宝费用
    private Float tbCosts;

    /**
     * Recipient name, address and mobile for the mailing are stored exactly as given, with no
     * format or length check.
     */
    private String postName;

    private String postAddres;

    private String postMobile;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public Float getAgencyFees() {
        return agencyFees;
    }

    public void setAgencyFees(Float agencyFees) {
        this.agencyFees = agencyFees;
    }

    public Float getTbCosts() {
        return tbCosts;
    }

    public void setTbCosts(Float tbCosts) {
        this.tbCosts = tbCosts;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getPostAddres() {
        return postAddres;
    }

    public void setPostAddres(String postAddres) {
        this.postAddres = postAddres;
    }

    public String getPostMobile() {
        return postMobile;
    }

    public void setPostMobile(String postMobile) {
        this.postMobile = postMobile;
    }

    public Float getPostCosts() {
        return postCosts;
    }

    public void setPostCosts(Float postCosts) {
        this.postCosts = postCosts;
    }

}
