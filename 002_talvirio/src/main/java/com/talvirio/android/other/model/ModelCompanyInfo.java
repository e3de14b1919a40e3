/*
 * Holds one company record as plain Serializable state: each private field is read and written
 * only through its matching getter and setter, with no checks, defaults or derived values. Numeric
 * fields use Integer rather than int, so a field that was never set stays null instead of 0, and a
 * caller that unboxes it into an int gets a NullPointerException. Text and coordinates are kept as
 * Strings exactly as they are supplied.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;

public class ModelCompanyInfo implements Serializable {
    /**
     * Fixed at 1L; Java serialization compares this value when it reads a stored instance, so
     * changing it makes previously serialized objects unreadable.
     */
    private static final long serialVersionUID = 1L;

    public Integer getID() {
        return ID;
    }

    /**
     * The parameter iD differs from the field ID only in case, so the assignment needs no this.
     * prefix.
     */
    public void setID(Integer iD) {
        ID = iD;
    }

    public Integer getComid() {
        return Comid;
    }

    public void setComid(Integer comid) {
        Comid = comid;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTypeid() {
        return Typeid;
    }

    public void setTypeid(String typeid) {
        Typeid = typeid;
    }

    public Integer getRecommand() {
        return Recommand;
    }

    public void setRecommand(Integer recommand) {
        Recommand = recommand;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getGuidepic() {
        return Guidepic;
    }

    public void setGuidepic(String guidepic) {
        Guidepic = guidepic;
    }

    public Integer getLevel() {
        return Level;
    }

    public void setLevel(Integer level) {
        Level = level;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    /**
     * Longitude is returned as a String, so a caller that needs a number must parse it, for
     * example with Double.parseDouble, and handle null or malformed text itself.
     */
    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public Integer getDateline() {
        return Dateline;
    }

    public void setDateline(Integer dateline) {
        Dateline = dateline;
    }

    public Integer getIsoffset() {
        return Isoffset;
    }

    public void setIsoffset(Integer isoffset) {
        Isoffset = isoffset;
    }

    public Integer getPcode() {
        return Pcode;
    }

    public void setPcode(Integer pcode) {
        Pcode = pcode;
    }

    /**
     * There is no constructor and no field has an initializer, so all twenty fields below start as
     * null.
     */
    private Integer ID;
    private Integer Comid;
    private String Name;
    private String Typeid;
    private Integer Recommand;
    private String Province;
    private String City;
    private String Country;
    private String Address;
    private String Telephone;
    private String Image;
    private String Guidepic;
    private Integer Level;
    private String Tag;
    private String Lng;
    private String Lat;
    private String Content;
    private Integer Dateline;
    private Integer Isoffset;
    private Integer Pcode;
}
