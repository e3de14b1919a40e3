/*
 * Holds one member record: personal and vehicle fields, several image strings, and three nested
 * objects, two imported from another package and ModelCarDisplacement from this one. Each field is
 * set and read only through its setter and getter, with no checks. toString joins every field,
 * including the nested objects' own toString output, into one bracketed line. Unlike most of the
 * classes beside it, this one does not implement Serializable, so it cannot go where Java
 * serialization is required.
 */
package com.talvirio.android.other.model;

import com.talvirio.android.yuexingzhe2.model.Model4SInfo;
import com.talvirio.android.yuexingzhe2.model.ModelUserInfo;

public class ModelMemberInfo {
    /**
     * The numeric fields are Integer and start as null; unboxing an unset one into an int throws a
     * NullPointerException.
     */
    private Integer id;
    /**
     * The field and both of its accessors are spelled memeberName, so anything that maps by
     * property name must use that exact spelling.
     */
    private String memeberName;
    private Integer memeberGrade;
    /**
     * The three time fields are plain Strings; this class neither parses nor compares them, so any
     * ordering among openTime, checkTime and effectiveTime is up to the callers.
     */
    private String openTime;
    private String checkTime;
    private String effectiveTime;
    private String memberCode;
    private String carColor;
    private Integer memberStatus;
    /**
     * The nested objects are held by reference, and the getters return the same instance, so edits
     * made through them change this member too.
     */
    private Model4SInfo model4sInfo;
    private ModelCarDisplacement carDisplacement;
    private ModelUserInfo modelYXZUserInfo;
    /**
     * memberExpireStatus is stored separately from memberStatus; nothing here keeps the two
     * consistent.
     */
    private Integer memberExpireStatus;
    private Integer memberSex;
    /**
     * The image fields only hold Strings; nothing in this class loads or checks them.
     */
    private String memberImage;
    private String xszImage;
    private String jszImage;
    private String cldjzImage;
    private String sfzImage;
    private String address;
    /**
     * carLicene is spelled this way in the field and in both accessors.
     */
    private String carLicene;
    private String suffixNum;
    private String engineNum;

    public Integer getMemberExpireStatus() {
        return memberExpireStatus;
    }

    public void setMemberExpireStatus(Integer memberExpireStatus) {
        this.memberExpireStatus = memberExpireStatus;
    }

    public Model4SInfo getModel4sInfo() {
        return model4sInfo;
    }

    public void setModel4sInfo(Model4SInfo model4sInfo) {
        this.model4sInfo = model4sInfo;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMemeberName() {
        return memeberName;
    }

    public void setMemeberName(String memeberName) {
        this.memeberName = memeberName;
    }

    public Integer getMemeberGrade() {
        return memeberGrade;
    }

    public void setMemeberGrade(Integer memeberGrade) {
        this.memeberGrade = memeberGrade;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public void setMemberCode(String memberCode) {
        this.memberCode = memberCode;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public Integer getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(Integer memberStatus) {
        this.memberStatus = memberStatus;
    }

    public ModelCarDisplacement getCarDisplacement() {
        return carDisplacement;
    }

    public void setCarDisplacement(ModelCarDisplacement carDisplacement) {
        this.carDisplacement = carDisplacement;
    }

    public ModelUserInfo getModelYXZUserInfo() {
        return modelYXZUserInfo;
    }

    public void setModelYXZUserInfo(ModelUserInfo modelYXZUserInfo) {
        this.modelYXZUserInfo = modelYXZUserInfo;
    }

    public Integer getMemberSex() {
        return memberSex;
    }

    public void setMemberSex(Integer memberSex) {
        this.memberSex = memberSex;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public String getXszImage() {
        return xszImage;
    }

    public void setXszImage(String xszImage) {
        this.xszImage = xszImage;
    }

    public String getJszImage() {
        return jszImage;
    }

    public void setJszImage(String jszImage) {
        this.jszImage = jszImage;
    }

    public String getCldjzImage() {
        return cldjzImage;
    }

    public void setCldjzImage(String cldjzImage) {
        this.cldjzImage = cldjzImage;
    }

    public String getSfzImage() {
        return sfzImage;
    }

    public void setSfzImage(String sfzImage) {
        this.sfzImage = sfzImage;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCarLicene() {
        return carLicene;
    }

    public void setCarLicene(String carLicene) {
        this.carLicene = carLicene;
    }

    public String getSuffixNum() {
        return suffixNum;
    }

    public void setSuffixNum(String suffixNum) {
        this.suffixNum = suffixNum;
    }

    public String getEngineNum() {
        return engineNum;
    }

    public void setEngineNum(String engineNum) {
        this.engineNum = engineNum;
    }

    @Override
    public String toString() {
        // String concatenation turns each null field into the text null, so a fresh instance
        // prints as "ModelMemberInfo [id=null, memeberName=null, ..." through to
        // "engineNum=null]".
        return "ModelMemberInfo [id=" + id + ", memeberName=" + memeberName
                + ", memeberGrade=" + memeberGrade + ", openTime=" + openTime
                + ", checkTime=" + checkTime + ", effectiveTime="
                + effectiveTime + ", memberCode=" + memberCode + ", carColor="
                + carColor + ", memberStatus=" + memberStatus
                + ", model4sInfo=" + model4sInfo + ", carDisplacement="
                + carDisplacement + ", modelYXZUserInfo=" + modelYXZUserInfo
                + ", memberExpireStatus=" + memberExpireStatus + ", memberSex="
                + memberSex + ", memberImage=" + memberImage + ", xszImage="
                + xszImage + ", jszImage=" + jszImage + ", cldjzImage="
                + cldjzImage + ", sfzImage=" + sfzImage + ", address="
                + address + ", carLicene=" + carLicene + ", suffixNum="
                + suffixNum + ", engineNum=" + engineNum + "]";
    }
    
    
}
