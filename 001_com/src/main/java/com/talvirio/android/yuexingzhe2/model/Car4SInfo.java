/*
 * Describes a 4S dealer for both Java serialization and ksoap2 SOAP marshalling. The
 * KvmSerializable methods expose ten properties by index, 0 to 9, and getPropertyCount,
 * getProperty, getPropertyInfo and setProperty must all agree on which field each index means and
 * what type it has. hasChild, brandInfos and car4sInfoChilds have no index, so the SOAP methods
 * never read or write them; they are reached only through their getters and setters.
 */
package com.talvirio.android.yuexingzhe2.model;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 说明: 4S店信息
 */
public class Car4SInfo implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;// 4s店ID
    /**
     * Child dealers are held in car4sInfoChilds as further Car4SInfo objects; nothing in this
     * class checks hasChild or parentId against that list.
     */
    private Integer hasChild;
    private Integer parentId;
    private String car4sName;// 4S店名称


    private String car4ShortName;// 4S店简称
    private String  carBrand;// 品牌
    private String  telephone;// 电话
    private Integer status;// 状态
    private String carSeries;// 车系

    private  String carBrandId;//车辆品牌ID

    private List<BrandInfo> brandInfos;
    private List<Car4SInfo> car4sInfoChilds;

    /**
     * brandInfo is the single brand sent as SOAP property 9, separate from the brandInfos list.
     */
    private BrandInfo brandInfo;

    public Integer getHasChild() {
        return hasChild;
    }

    public void setHasChild(Integer hasChild) {
        this.hasChild = hasChild;
    }

    public List<BrandInfo> getBrandInfos() {
        return brandInfos;
    }

    public void setBrandInfos(List<BrandInfo> brandInfos) {
        this.brandInfos = brandInfos;
    }

    public List<Car4SInfo> getCar4sInfoChilds() {
        return car4sInfoChilds;
    }

    public void setCar4sInfoChilds(List<Car4SInfo> car4sInfoChilds) {
        this.car4sInfoChilds = car4sInfoChilds;
    }

    public BrandInfo getBrandInfo() {
        return brandInfo;
    }

    public void setBrandInfo(BrandInfo brandInfo) {
        this.brandInfo = brandInfo;
    }

    public String getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(String carBrandId) {
        this.carBrandId = carBrandId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getCar4sName() {
        return car4sName;
    }

    public void setCar4sName(String car4sName) {
        this.car4sName = car4sName;
    }

    public String getCar4ShortName() {
        return car4ShortName;
    }

    public void setCar4ShortName(String car4ShortName) {
        this.car4ShortName = car4ShortName;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getCarSeries() {
        return carSeries;
    }

    public void setCarSeries(String carSeries) {
        this.carSeries = carSeries;
    }

    /**
     * Returns the field for a SOAP property index; an index outside 0 to 9 returns null.
     */
    @Override
    public Object getProperty(int arg0) {
        switch (arg0) {
            case 0:
                return id;
            case 1:
                return parentId;
            case 2:
                return car4sName;
            case 3:
                return car4ShortName;
            case 4:
                return carBrand;
            case 5:
                return telephone;
            case 6:
                return status;
            case 7:
                return carSeries;
            case 8:
                return carBrandId;
            case 9:
                return brandInfo;
        }
        return null;
    }

    /**
     * Must equal the number of cases in the three index switches; raising it without adding cases
     * would make the serializer ask for indexes that return null.
     */
    @Override
    public int getPropertyCount() {
        return 10;
    }

    /**
     * Fills the name and type ksoap2 uses for each index: id, parentId and status are declared as
     * Integer, brandInfo as BrandInfo, and the rest as String. An unknown index leaves arg2
     * untouched, and the Hashtable argument is never read.
     */
    @Override
    public void getPropertyInfo(int arg0, @SuppressWarnings("rawtypes") Hashtable arg1,
                                PropertyInfo arg2) {
        switch (arg0) {
            case 0:
                arg2.name = "id";
                arg2.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 1:
                arg2.name = "parentId";
                arg2.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 2:
                arg2.name = "car4sName";
                arg2.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                arg2.name = "car4ShortName";
                arg2.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                arg2.name = "carBrand";
                arg2.type = PropertyInfo.STRING_CLASS;
                break;
            case 5:
                arg2.name = "telephone";
                arg2.type = PropertyInfo.STRING_CLASS;
                break;
            case 6:
                arg2.name = "status";
                arg2.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 7:
                arg2.name = "carSeries";
                arg2.type = PropertyInfo.STRING_CLASS;
                break;
            case 8:
                arg2.name = "carBrandId";
                arg2.type = PropertyInfo.STRING_CLASS;
                break;
            case 9:
                arg2.name = "brandInfo";
                arg2.type = BrandInfo.class;
                break;
        }
    }

    /**
     * Stores a decoded value into the field for the index, converting through toString, so any
     * object whose text is "12" sets id to 12 at index 0.
     */
    @Override
    public void setProperty(int arg0, Object arg1) {
        switch (arg0) {
            case 0:
                // A null value throws NullPointerException here, and non-numeric text such as
                // "abc" throws NumberFormatException; both propagate to the caller.
                id = Integer.parseInt(arg1.toString());
                break;
            case 1:
                parentId = Integer.parseInt(arg1.toString());
                break;
            case 2:
                car4sName = arg1.toString();
                break;
            case 3:
                car4ShortName = arg1.toString();
                break;
            case 4:
                carBrand = arg1.toString();
                break;
            case 5:
                telephone = arg1.toString();
                break;
            case 6:
                status = Integer.parseInt(arg1.toString());
                break;
            case 7:
                carSeries = arg1.toString();
                break;
            case 8:
                carBrandId = arg1.toString();
                break;
            case 9:
                // The cast requires the incoming object to be a BrandInfo, the type
                // getPropertyInfo gives for index 9; any other object raises ClassCastException.
                brandInfo = (BrandInfo) arg1;
                break;
        }
    }

    /**
     * Lists only the nine scalar SOAP fields; brandInfo, hasChild and the two lists are left out
     * of the text.
     */
    @Override
    public String toString() {
        return "Car4SInfo [id=" + id + ", parentId=" + parentId
                + ", car4sName=" + car4sName + ", car4ShortName="
                + car4ShortName + ", carBrand=" + carBrand + ", telephone="
                + telephone + ", status=" + status + ", carSeries=" + carSeries + ", carBrandId=" + carBrandId + "]";
    }
}
