/*
 * Describes a dealership record that ksoap2 can send and receive as a SOAP complex type, and that
 * also supports plain Java serialization. KvmSerializable exposes ten properties by index 0 to 9.
 * getPropertyCount reports the count, getPropertyInfo names and types each index, getProperty
 * reads it and setProperty writes it, and all four must use the same index for the same field.
 * brandInfos, hasChild and car4sInfoChilds are ordinary bean fields outside that index scheme, so
 * they do not travel through the SOAP mapping.
 */
package com.talvirio.android.other.model;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

/**
 * 4S店信息实体类
 *
 */
public class Car4SInfo implements KvmSerializable, Serializable {


    private Integer id;
    private Integer parentId;
    private String car4sName;
    private String car4ShortName;
    private String carBrand;
    private String carBrandId;
    private String telephone;
    private Integer status;
    private String carSeries;
    private BrandInfo brandInfo;
    private List<BrandInfo> brandInfos;
    private Integer hasChild;
    private List<Car4SInfo> car4sInfoChilds;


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


    /**
     * Must equal the number of indexed cases, 0 through 9. Adding a SOAP field means raising this
     * count and adding a matching case to all three switches.
     */
    @Override
    public int getPropertyCount() {
        return 10;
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


    /**
     * Fixed version id for Java serialization, declared here among the accessors.
     */
    private static final long serialVersionUID = 1L;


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


    @Override
    public Object getProperty(int index) {
        Object res = null;
        switch (index) {
            case 0:
                res = this.id;
                break;
            case 1:
                res = this.parentId;
                break;
            case 2:
                res = this.car4sName;
                break;
            case 3:
                res = this.car4ShortName;
                break;
            case 4:
                res = this.carBrand;
                break;
            case 5:
                res = this.telephone;
                break;
            case 6:
                res = this.status;
                break;
            case 7:
                res = this.carSeries;
                break;
            case 8:
                res = this.carBrandId;
                break;
            case 9:
                res = this.brandInfo;
                break;
            default:
                break;
        }
        return res;
    }


    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {

        // ksoap2 uses the name as the element name and the type to decide how to write or parse
        // the value. Leaving info untouched for an unknown index gives that index no name or type.
        switch (index) {
            case 0://设置id的信息
                info.name = "id";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 1://设置parentId的信息
                info.name = "parentId";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 2://设置car4sName的信息
                info.name = "car4sName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 3://设置car4ShortName的信息
                info.name = "car4ShortName";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 4://设置carBrand的信息
                info.name = "carBrand";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 5://设置telephone的信息
                info.name = "telephone";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 6://设置status的信息
                info.name = "status";
                info.type = PropertyInfo.INTEGER_CLASS;
                break;
            case 7://设置carSeries的信息
                info.name = "carSeries";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 8://设置carBrandId的信息
                info.name = "carBrandId";
                info.type = PropertyInfo.STRING_CLASS;
                break;
            case 9://设置brandInfo的信息
                info.name = "brandInfo";
                // Index 9 is typed as the BrandInfo class rather than a primitive wrapper, so it
                // is handled as a nested object.
                info.type = BrandInfo.class;
                break;
            default:
                break;
        }

    }


    @Override
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                this.id = Integer.parseInt(value.toString());
                break;
            case 1:
                this.parentId = Integer.parseInt(value.toString());
                break;
            case 2:
                this.car4sName = value.toString();
                break;
            case 3:
                this.car4ShortName = value.toString();
                break;
            case 4:
                this.carBrand = value.toString();
                break;
            case 5:
                this.telephone = value.toString();
                break;
            case 6:
                this.status = Integer.parseInt(value.toString());
                break;
            case 7:
                this.carSeries = value.toString();
                break;
            case 8:
                this.carBrandId = value.toString();
                break;
            case 9:
                // The cast throws ClassCastException unless the value is already a BrandInfo.
                this.brandInfo = (BrandInfo) value;
                break;
            default:
                break;
        }
    }


    @Override
    public String toString() {
        // brandInfo, brandInfos, hasChild and the child list are left out of this text.
        return "Car4SInfo [id=" + id + ", parentId=" + parentId + ", car4sName=" + car4sName + ", car4ShortName=" + car4ShortName + ", carBrand=" + carBrand + ", telephone=" + telephone + ", status=" + status + ", carSeries=" + carSeries + ", carBrandId=" + carBrandId + "]";
    }

}
