/*
 * Holds one ticket order: order and car details, fee amounts, postage details and a list of
 * TravelTax entries from this package. All fields are set and read only through accessors; nothing
 * is totalled or checked here.
 */
package com.talvirio.android.other.model;

import java.util.List;

public class ModelTicketOrders {
    private String orderNum;
    private String mobile;
    private String carNum;
    /**
     * Money amounts are float, so a value such as 0.1 is stored only approximately, and any sum of
     * agencyFees, tbCosts and postCost that a caller builds carries that rounding.
     */
    private float agencyFees;
    private float tbCosts;
    private String generateTime;
    private String Validity;
    /**
     * Status is an Integer and starts null; the capitalized fields Validity and Status are reached
     * only through getValidity and getStatus.
     */
    private Integer Status;

    private String postName;
    private String postAddress;
    private String postMobile;
    private float postCost;

    /**
     * The list is stored and returned by reference, so adding to the list obtained from
     * getTicketInfos changes this order.
     */
    private List<TravelTax> ticketInfos;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public float getAgencyFees() {
        return agencyFees;
    }

    public void setAgencyFees(float agencyFees) {
        this.agencyFees = agencyFees;
    }

    public float getTbCosts() {
        return tbCosts;
    }

    public void setTbCosts(float tbCosts) {
        this.tbCosts = tbCosts;
    }

    public String getGenerateTime() {
        return generateTime;
    }

    public void setGenerateTime(String generateTime) {
        this.generateTime = generateTime;
    }

    public String getValidity() {
        return Validity;
    }

    public void setValidity(String validity) {
        Validity = validity;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }


    public List<TravelTax> getTicketInfos() {
        return ticketInfos;
    }

    public void setTicketInfos(List<TravelTax> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }

    @Override
    public String toString() {
        // The output lists the order fields and ticketInfos but leaves out postName, postAddress,
        // postMobile and postCost, so these never appear in it.
        return "TicketOrders [orderNum=" + orderNum + ", mobile=" + mobile
                + ", carNum=" + carNum + ", agencyFees=" + agencyFees
                + ", tbCosts=" + tbCosts + ", generateTime=" + generateTime
                + ", Validity=" + Validity + ", Status=" + Status
                + ", ticketInfos=" + ticketInfos + "]";
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }


    public String getPostMobile() {
        return postMobile;
    }

    public void setPostMobile(String postMobile) {
        this.postMobile = postMobile;
    }

    public float getPostCost() {
        return postCost;
    }

    public void setPostCost(float postCost) {
        this.postCost = postCost;
    }

}
