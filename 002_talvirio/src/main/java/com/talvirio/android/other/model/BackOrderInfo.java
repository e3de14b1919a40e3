/*
 * Plain holder for an order sent back to the client: an order number, three fee amounts, and the
 * recipient's name, address and mobile number. The amounts are boxed Float, so each one is null
 * when never set rather than defaulting to 0.
 */
package com.talvirio.android.other.model;

/**
 * 返回的订单信息。
 *
 */
public class BackOrderInfo {

    private String orderNum;
    private Float agencyFees;
    private Float tbCosts;
    private String postName;
    private String postAddres;
    private String postMobile;
    private Float postCosts;


    /**
     * super() only runs Object's constructor, so every field starts as null.
     */
    public BackOrderInfo() {
        super();
    }


    public String getOrderNum() {
        return orderNum;
    }


    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }


    /**
     * Returns null, not 0, if agency fees were never set; unboxing that into a float throws
     * NullPointerException.
     */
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
