/*
 * Holds one member profile: identity, grade and status codes, date strings, vehicle details,
 * several document image references and three nested model objects. Every field is a plain getter
 * and setter pair, with no validation, derivation or syncing between related fields, so callers
 * own consistency. toString renders all 23 fields in declaration order and uses the nested
 * objects' own toString for those three.
 */
package com.talvirio.android.yuexingzhe2.model;

public class ModelMemberInfo {

    /**
     * Numeric fields are boxed Integers, so an unset id, grade, status, expiry status or sex reads
     * as null, and unboxing it throws NullPointerException.
     */
    private Integer id; //用户id
    private String memeberName;	//用户名字
    private Integer memeberGrade;   //用户会员等级
    /**
     * Times are kept as raw strings. No format is enforced or parsed here, so any ordering or
     * comparison is up to the caller.
     */
    private String openTime;	//	开通时间
    private String checkTime;		//比对时间
    private String effectiveTime; //	有效期
    private String memberCode;	//车牌号码
    private String carColor;		//	汽车颜色	
    private Integer memberStatus;		//	会员状态	0 表示正常，1表示过期
    /**
     * Nested objects are held by reference, so the getter returns the same instance and changes
     * made through it show up in this member.
     */
    private Model4SInfo model4sInfo;	//4S店
    private ModelCarDisplacement carDisplacement;		//车辆排量
    private ModelUserInfo modelYXZUserInfo; //用户基本信息
    /**
     * Kept apart from memberStatus. Neither setter updates the other, so the two can disagree if
     * only one is set.
     */
    private Integer memberExpireStatus;	//会员过期状态
    private Integer memberSex;     //会员性别
    private String  memberImage;    //会员头像地址 
    private String xszImage;      //行驶证照片
    private String jszImage;      //驾驶证照片
    private String cldjzImage;   //车辆登记证照片
    private String sfzImage;     //身份证照片 
    private String address;      //会员地址 
	/**
	 * Independent of memberCode even though both describe the plate. Nothing copies one into the
	 * other.
	 */
	private String carLicene;    //车牌号码 
	/**
	 * Not derived from carLicene and must be set on its own. Setting carLicene alone leaves
	 * suffixNum null.
	 */
	private String suffixNum;  //车牌号后4位 
	private String engineNum; //发动机号
	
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
	/**
	 * Concatenates every field. Null fields print as the text null, and the three nested objects
	 * print through their own toString.
	 */
	@Override
	public String toString() {
		return "ModelMemberInfo [id=" + id + ", memeberName=" + memeberName
				+ ", memeberGrade=" + memeberGrade + ", openTime=" + openTime
				+ ", checkTime=" + checkTime + ", effectiveTime="
				+ effectiveTime + ", memberCode=" + memberCode + ", carColor="
				+ carColor + ", memberStatus=" + memberStatus
				+ ", model4sInfo=" + model4sInfo + ", carDisplacement="
				+ carDisplacement + ", modelYXZUserInfo=" + modelYXZUserInfo
				+ ", memberExpireStatus=" + memberExpireStatus
				+ ", memberSex=" + memberSex
				+ ", memberImage=" + memberImage + ", xszImage=" + xszImage
				+ ", jszImage=" + jszImage + ", cldjzImage=" + cldjzImage
				+ ", sfzImage=" + sfzImage + ", address=" + address
				+ ", carLicene=" + carLicene + ", suffixNum=" + suffixNum
				+ ", engineNum=" + engineNum + "]";
	}
	
}
