/*
 * Converts ksoap2 SoapObject responses from the web services into the app's model objects, with
 * one static method per response shape and no state shared between calls. Each converter reads
 * named properties with hasProperty and getPropertyAsString and parses numbers with the standard
 * Java parse methods. When a field is missing, or equals "anyType{}" (which the code treats as
 * empty), the converter either substitutes a default or leaves that setter uncalled. Result-style
 * methods first turn the nested returnInfo element into a ModelReturnInfo through getReturnInfo,
 * then collect list items, often by scanning every direct child of the response rather than only
 * the named list. Nested structures are built by the list methods calling the private single-item
 * converters. Methods differ in returning null, an empty list or a partial list on missing, empty
 * or malformed input, so each caller must check the case its method produces.
 */
package com.talvirio.android.other.util;

import android.util.Log;

import com.talvirio.android.yuexingzhe2.lksp.RoadNode;
import com.talvirio.android.yuexingzhe2.model.AdInfo;
import com.talvirio.android.other.model.AdResult;
import com.talvirio.android.other.model.BackOrderInfo;
import com.talvirio.android.other.model.BrandInfo;
import com.talvirio.android.other.model.CameraInfo;
import com.talvirio.android.other.model.Car4SInfo;
import com.talvirio.android.other.model.Car4SInfoResult;
import com.talvirio.android.other.model.Car4SUserInfo;
import com.talvirio.android.other.model.Car4SUserInfoResult;
import com.talvirio.android.other.model.CarInfo;
import com.talvirio.android.other.model.CarSeries;
import com.talvirio.android.other.model.FullImage;
import com.talvirio.android.other.model.IllegalInfo;
import com.talvirio.android.other.model.IllegalModel;
import com.talvirio.android.other.model.IllegalsInfoResult;
import com.talvirio.android.yuexingzhe2.model.MagicUserAuth;
import com.talvirio.android.other.model.MagicUserAuthResult;
import com.talvirio.android.yuexingzhe2.model.MemberServiceInfo;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;
import com.talvirio.android.yuexingzhe2.model.MerchantType;
import com.talvirio.android.other.model.MessageResult;
import com.talvirio.android.yuexingzhe2.model.Model4SInfo;
import com.talvirio.android.yuexingzhe2.model.ModelCamereImage;
import com.talvirio.android.other.model.ModelCarDisplacement;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.model.ModelDataVersionInfo;
import com.talvirio.android.other.model.ModelGaoSuLuKuang;
import com.talvirio.android.other.model.ModelMemberInfo;
import com.talvirio.android.other.model.ModelNotice;
import com.talvirio.android.other.model.ModelReturnInfo;
import com.talvirio.android.other.model.ModelRoadEventInfo;
import com.talvirio.android.other.model.ModelTicketOrders;
import com.talvirio.android.yuexingzhe2.model.ModelUserInfo;
import com.talvirio.android.other.model.PublishEventModel;
import com.talvirio.android.other.model.SnapshotInfo;
import com.talvirio.android.other.model.SpeedTopResult;
import com.talvirio.android.other.model.TravelTax;
import com.talvirio.android.yuexingzhe2.model.UnionPayPurchaseInfo;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;
import com.talvirio.android.other.model.ViolateInfoResult;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.other.model.modelBrandInfo;
import com.talvirio.android.other.model.modelCar4sInfo;
import com.talvirio.android.yuexingzhe2.model.modelHightWayCamera;
import com.talvirio.android.yuexingzhe2.util.PageInfo;
import com.talvirio.cityinfo.simpleimage.model.ModelAllShangQuan;
import com.talvirio.cityinfo.simpleimage.model.ModelRoadsSearchResult;
import com.talvirio.cityinfo.simpleimage.model.ModelSimpleQuickyTakePhoto;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * SoapObject And Model
 */
public class UtilSoapObjectToModel {
	
	/**
	 * 得到随手拍图片信息
	 * @param obj
	 * @return
	 */
	public static ModelSimpleQuickyTakePhoto convertSimpleImageQuickyTakePhoto(SoapObject obj)
	{
		// Never returns null: a null input yields a model whose setters were never called, and a
		// non-null input sets every field, using "" for any property that is absent. Nothing is
		// parsed, so bad values cannot make this throw.
		ModelSimpleQuickyTakePhoto m = new ModelSimpleQuickyTakePhoto();
		if(obj!=null)
		{
			//主要的信息
			m.setFilename(obj.hasProperty("filename")?obj.getPropertyAsString("filename"):"");
			m.setLatitude(obj.hasProperty("latitude")?obj.getPropertyAsString("latitude"):"");
			m.setLongitude(obj.hasProperty("longitude")?obj.getPropertyAsString("longitude"):"");
			m.setName(obj.hasProperty("name")?obj.getPropertyAsString("name"):"");
			m.setUrl(obj.hasProperty("url")?obj.getPropertyAsString("url"):"");
			m.setUpdateTime(obj.hasProperty("updatetime")?obj.getPropertyAsString("updatetime"):"");
		}
		return m;
	}
	/**
	 * soapobject到ModelDataVersionInfo
	 * @param obj
	 * @return
	 */
	public static List<ModelDataVersionInfo> conventListModelDataVersionInfo(SoapObject obj){
		// Returns null for a null or property-less response, an empty list when versionInfos is
		// missing, and otherwise one entry per child of versionInfos, in order.
		List<ModelDataVersionInfo> list=null;
		if(obj!=null && obj.getPropertyCount()>0){
			list= new ArrayList<ModelDataVersionInfo>();
			if(obj.hasProperty("versionInfos")){
				// versionInfos must be a SoapObject, and its children are read by index rather
				// than by name, so every child becomes an entry whatever it is called.
				SoapObject sproperty=(SoapObject)obj.getProperty("versionInfos");
				int count=sproperty.getPropertyCount();
				for(int i=0;i<count;i++){
					ModelDataVersionInfo modelInfo=new ModelDataVersionInfo();
					// Each child must itself be a SoapObject; a plain value makes this cast throw
					// ClassCastException, which nothing here catches.
					SoapObject soinfo=(SoapObject)sproperty.getProperty(i);
					// A missing or "anyType{}" version leaves the model's default in place; any
					// other text that is not an integer makes parseInt throw NumberFormatException
					// to the caller. The same rule applies to type below.
					if(soinfo.hasProperty("newVersion")&&!"anyType{}".equals(soinfo.getPropertyAsString("newVersion"))){
						modelInfo.setNewVersion(Integer.parseInt(soinfo.getPropertyAsString("newVersion")));
					}
					if(soinfo.hasProperty("type")&&!"anyType{}".equals(soinfo.getPropertyAsString("type"))){
						modelInfo.setType(Integer.parseInt(soinfo.getPropertyAsString("type")));
					}
					list.add(modelInfo);
				}
				
			}
			
		}
		return list;
	}
	
	/**
	 * 得到首页公告信息
	 * @param obj
	 * @return
	 */
	private static ModelNotice convertSoapObjectToNotice(SoapObject obj)
	{
		// Returns null for a null or property-less element, so the list built by
		// convertSoapObjectToNoticeList can hold null entries. Each text field falls back to ""
		// when its property is absent, and nothing is parsed.
		ModelNotice m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new ModelNotice();
			//公告基本信息
			m.setNoticeTime(obj.hasProperty("noticeTime") ? obj.getPropertyAsString("noticeTime") : "");
			m.setNoticeContent(obj.hasProperty("noticeContent") ? obj.getPropertyAsString("noticeContent") : "");
			m.setNoticeMobile(obj.hasProperty("noticeMobile") ? obj.getPropertyAsString("noticeMobile")	: "");
			m.setNoticeNum(obj.hasProperty("noticeNum") ? obj.getPropertyAsString("noticeNum") : "");
			m.setNoticeTopic(obj.hasProperty("noticeTopic") ? obj.getPropertyAsString("noticeTopic") : "");
			m.setNoticeType(obj.hasProperty("noticeType") ? obj.getPropertyAsString("noticeType")	: "");
		}
		return m;
	}


	/**
	 * convert listNotices SoapObjectList to listModelNotices
	 * 转化首页的公告信息
	 * @param obj
	 * @return
	 */
	public static List<ModelNotice> convertSoapObjectToNoticeList(Object obj)
	{
		// A null argument gives null, and any other argument gives a non-null list, possibly
		// empty.
		List<ModelNotice> noticesList = null;
		if (obj == null)
		{
		}
		else
		{
			noticesList = new ArrayList<ModelNotice>();
			try
			{
				// The argument must be a java.util.List of SoapObjects. If it is not a List, this
				// cast throws and the empty catch below returns the empty list. If one element is
				// not a SoapObject, the notices converted before it are kept and the rest are
				// dropped without any log.
				List<Object> noticesSoapList = (List<Object>) obj;
				for (Object o : noticesSoapList)
				{
					noticesList.add(convertSoapObjectToNotice((SoapObject) o));
				}
			}
			catch (java.lang.ClassCastException e)
			{
			}
		}
		return noticesList;
	}
	
	
	
	/**
	 * 得到首页广告信息
	 * @param obj
	 * @return
	 */
	public static List<FullImage> convertSoapObjectToFullImages(Object obj) {
		List<FullImage> fullImageList = null;

		if (obj == null) {
		} else {
			fullImageList = new ArrayList<FullImage>();
			try {
				// A non-SoapObject argument throws here, and the catch below then returns the
				// empty list.
				SoapObject fSoap = (SoapObject) obj;
				/*
				 * 图片地址的文件名中第一个"_"之前的部分作为图片编码
				 */
				if (fSoap.hasProperty("diagramList")) {
					for (int index = 0, index2 = fSoap.getPropertyCount(); index < index2; index++) {
						// Nested elements, including diagramList itself, fail this test and are
						// skipped, so only simple string-like values are considered as image
						// addresses.
						if (!(fSoap.getProperty(index) instanceof SoapObject)) {
							String returnProperty = fSoap.getProperty(index)
									.toString();
							if (returnProperty.startsWith("http")) {
								FullImage mFullImage = new FullImage();
								// The image code is the file name after the last "/", cut at the
								// first "_". For example, an address ending in /banner_01.jpg
								// gives "banner"; a file name with no "_" is used whole.
								mFullImage.setImageCode(returnProperty.substring(
										returnProperty.lastIndexOf("/") + 1)
										.split("_")[0]);
								// Spaces are percent-encoded only after the code is taken, so the
								// code keeps any spaces from the file name while the stored
								// address does not. Other characters are left unchanged.
								returnProperty = returnProperty.replaceAll(" ", "%20");
								mFullImage.setImageUrl(returnProperty);
								fullImageList.add(mFullImage);
							}
						}
					}
				}
			} catch (Exception e) {
			}
		}
		return fullImageList;
	}

	
	
	/**
	 * 单个商家信息
	 * @param obj
	 * @return
	 */
	private static ModelCompanyInfo convertSoapObjectToCompanInfo(SoapObject obj)
	{
		// Returns null for a null or empty element. Fields with a hasProperty guard default to ""
		// or 0, but id, isoffset, level and recommand are read without that guard. The element
		// must therefore carry all four as integer text, or the call fails with an exception.
		// comid and dateline must also be integer text when present.
		ModelCompanyInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new ModelCompanyInfo();
			m.setAddress(obj.hasProperty("address") ? obj.getPropertyAsString("address"): "");
			m.setCity(obj.hasProperty("city") ? obj.getPropertyAsString("city")	: "");
			m.setComid(obj.hasProperty("comid") ? Integer.parseInt(obj.getPropertyAsString("comid")) : 0);
			m.setContent(obj.hasProperty("content") ? obj.getPropertyAsString("content") : "");
			m.setCountry(obj.hasProperty("country") ? obj.getPropertyAsString("country") : "");
			m.setDateline(obj.hasProperty("dateline") ? Integer.parseInt(obj.getPropertyAsString("dateline")) : 0);
			m.setGuidepic(obj.hasProperty("guidepic") ? obj.getPropertyAsString("guidepic") : "");
			m.setImage(obj.hasProperty("image") ? obj.getPropertyAsString("image") : "");
			m.setID(Integer.parseInt(obj.getPropertyAsString("id")));
			m.setIsoffset(Integer.parseInt(obj.getPropertyAsString("isoffset")));// 0
			m.setLat(obj.hasProperty("lat") ? obj.getPropertyAsString("lat")	: "");
			m.setLevel(Integer.parseInt(obj.getPropertyAsString("level")));// 1
			m.setLng(obj.hasProperty("lng") ? obj.getPropertyAsString("lng") : "");
			m.setName(obj.hasProperty("name") ? obj.getPropertyAsString("name")	: "");
			m.setProvince(obj.hasProperty("province") ? obj.getPropertyAsString("province")	: "");
			m.setRecommand(Integer.parseInt(obj.getPropertyAsString("recommand")));// 0
			m.setTag(obj.hasProperty("tag")?obj.getPropertyAsString("tag"):"");
			m.setTelephone(obj.hasProperty("telephone")?obj.getPropertyAsString("telephone"):"");
		}
		return m;
	}
	
	
	/**
	 * 转化商家信息
	 * @param obj
	 * @return
	 */
	public static List<ModelCompanyInfo> convertSoapObjectToCompanInfoList(Object obj) {
		List<ModelCompanyInfo> companyList = null;

		if (obj == null) {
		} else {
			companyList = new ArrayList<ModelCompanyInfo>();
			try {
				SoapObject fSoap = (SoapObject) obj;
				// As with the images, companyList only gates the loop: every direct property of
				// the response is cast to SoapObject and converted. The first failure, such as a
				// plain value or a company missing a required integer, is caught below, and the
				// companies converted before it are returned.
				if (fSoap.hasProperty("companyList")) {
					for (int index = 0, index2 = fSoap.getPropertyCount(); index < index2; index++) {
						// convertSoapObjectToCompanInfo returns null for an empty element, and
						// that null is added to the list as is.
						ModelCompanyInfo m=convertSoapObjectToCompanInfo((SoapObject)fSoap.getProperty(index));
						companyList.add(m);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return companyList;
	}
	
	
	
	
	/**
	 * soapobject to ModelReturnInfo 
	 * @param obj 
	 * @return
	 */
	public static ModelReturnInfo getReturnInfo(SoapObject obj)
	{
		// Shared by every result-style converter below. Returns null for a null or empty element.
		// Otherwise each of the four fields is the property text, or "" when absent, with no
		// parsing, so bad values cannot make it throw.
		ModelReturnInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new ModelReturnInfo();
			m.setReturnCode(obj.hasProperty("returnCode") ? obj.getPropertyAsString("returnCode")	: "");
			m.setReturnTime(obj.hasProperty("returnTime") ? obj.getPropertyAsString("returnTime")	: "");
			m.setUserSdn(obj.hasProperty("userSdn") ? obj.getPropertyAsString("userSdn")	: "");
			m.setReturnMsg(obj.hasProperty("returnMsg")?obj.getPropertyAsString("returnMsg"):"");
		}
		return m;
	}
	
	
	
	
	/**
	 * soapobject to UnionPayPurchaseInfo
	 * @param obj
	 * @return
	 */
	public static UnionPayPurchaseInfo getUnionPayPurchaseInfo(SoapObject obj)
	{
		// Returns null for a null or empty element; the three order fields are copied as text and
		// default to "" when absent.
		UnionPayPurchaseInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new UnionPayPurchaseInfo();
			m.setOrderNo(obj.hasProperty("orderNo") ? obj.getPropertyAsString("orderNo") : "");
			m.setOrderTime(obj.hasProperty("orderTime") ? obj.getPropertyAsString("orderTime") : "");
			m.setTn(obj.hasProperty("tn") ? obj.getPropertyAsString("tn") : "");

		}
		return m;
	}
	
	
	/**
	 * SoapObject 转Car
	 * @param obj
	 * @return
	 */
	public static CarInfo convertCarInfo(SoapObject obj)
	{
		// Returns null for null or empty input. Only userGender is parsed: when present it must be
		// integer text or parseInt throws, and when absent it defaults to 0. Every other field
		// defaults to "".
		CarInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new CarInfo();

			m.setCarLicense(obj.hasProperty("carLicense") ? obj.getPropertyAsString("carLicense") : "");
			m.setCarNumber(obj.hasProperty("carNumber") ? obj.getPropertyAsString("carNumber") : "");
			m.setCarType(obj.hasProperty("carType") ? obj.getPropertyAsString("carType") : "");
			m.setEngineNum(obj.hasProperty("engineNum") ? obj.getPropertyAsString("engineNum") : "");
			m.setSuffixNum(obj.hasProperty("suffixNum") ? obj.getPropertyAsString("suffixNum") : "");
			m.setUserGender(obj.hasProperty("userGender") ? Integer.parseInt(obj.getPropertyAsString("userGender")) : 0);
			m.setUserMobile(obj.hasProperty("userMobile") ? obj.getPropertyAsString("userMobile") : "");
			m.setUserName(obj.hasProperty("userName") ? obj.getPropertyAsString("userName") : "");
		}
		return m;
	}
	
	
	/**
	 * SoapObject转换违章信息
	 * @param obj
	 * @return
	 */
	public static IllegalModel getIllegal(SoapObject obj)
	{
		// Returns null for null or empty input. The money fields capital, overdue and replaceMoney
		// default to -1f when absent, which keeps a missing amount apart from a real 0. Present
		// values must parse as floats, "anyType{}" included, or Float.parseFloat throws to the
		// caller.
		IllegalModel m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new IllegalModel();
			m.setBreakAddress(obj.hasProperty("breakAddress") ? obj.getPropertyAsString("breakAddress") : "");
			m.setBreakRule(obj.hasProperty("breakRule") ? obj.getPropertyAsString("breakRule") : "");
			m.setBreakTime(obj.hasProperty("breakTime") ? obj.getPropertyAsString("breakTime") : "");
			m.setCapital(obj.hasProperty("capital") ? Float.parseFloat(obj.getPropertyAsString("capital")) : -1f);
			m.setCarnum(obj.hasProperty("carnum") ? obj.getPropertyAsString("carnum"):"");
			m.setCarType(obj.hasProperty("carType") ? obj.getPropertyAsString("carType"):"");
			m.setFrameNum(obj.hasProperty("frameNum") ? obj.getPropertyAsString("frameNum"):"");
			m.setIllegalType(obj.hasProperty("illegalType") ? obj.getPropertyAsString("illegalType"):"");
			m.setOrderAccess(obj.hasProperty("orderAccess") ? obj.getPropertyAsString("orderAccess"):"");
			m.setOrderState(obj.hasProperty("orderState") ? obj.getPropertyAsString("orderState"):"");
			m.setOverdue(obj.hasProperty("overdue") ? Float.parseFloat(obj.getPropertyAsString("overdue")) :-1f);
			m.setProofID(obj.hasProperty("proofID") ? obj.getPropertyAsString("proofID"):"");
			m.setReplaceMoney(obj.hasProperty("replaceMoney") ? Float.parseFloat(obj.getPropertyAsString("replaceMoney")):-1f);
		}
		return m;
	}
	
	
	
	/**
	 * 得到返回的信息 队列
	 * @param obj
	 * @return
	 */
	public static SpeedTopResult getSpeedTopResult(SoapObject obj)
	{
		SpeedTopResult returnInfo;
		if(obj==null)
			returnInfo=null;
		else if(obj.getPropertyCount()<=0)
			returnInfo=null;
		else
		{
			// Returns null for null or property-less input. Everything after the result object is
			// created runs in a try, so a returnInfo that is not a SoapObject leaves a result with
			// neither return info nor tops instead of throwing.
			returnInfo=new SpeedTopResult();
			try
			{
				SoapObject so=null;
				if(obj.hasProperty("returnInfo"))
				{
					so=(SoapObject) obj.getProperty("returnInfo");
				}
				// A fresh ModelReturnInfo stands in when returnInfo is missing. getReturnInfo
				// itself gives null for an empty returnInfo element, so setReturnInfo can still
				// receive null. Every later result-style method repeats this pattern.
				ModelReturnInfo info=new ModelReturnInfo();
				if(so!=null)
				{
					info=getReturnInfo(so);
				}
				returnInfo.setReturnInfo(info);//信息的返回
				
				//轨迹流名称队列
				List<String> tops=conventListString(obj.toString(),"tops");
				returnInfo.setTops(tops);
				
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnInfo;
	}
	
	
	/**
	 * 返回车主信息 
	 * @param obj
	 * @return
	 */
	public static Car4SUserInfoResult getCar4SUserInfoResult(SoapObject obj)
	{
		// Follows the same returnInfo pattern as getSpeedTopResult, but with no try here. A
		// returnInfo or car4SUserInfo property that is not a SoapObject therefore throws
		// ClassCastException to the caller.
		Car4SUserInfoResult returnInfo=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			returnInfo=new Car4SUserInfoResult();
			SoapObject so=null;
			if(obj.hasProperty("returnInfo"))
			{
				so=(SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info=new ModelReturnInfo();
			if(so!=null)
			{
				info=getReturnInfo(so);
			}
			returnInfo.setReturnInfo(info);//信息的返回
			
			//车主信息
			if(obj.hasProperty("car4SUserInfo"))
			{
				SoapObject car4SUserInfoSoap=(SoapObject) obj.getProperty("car4SUserInfo");
				// convertSoapObjectToCar4SUserInfo returns null for an empty element, so the
				// result's user info can be null even when the property exists.
				Car4SUserInfo car4SUserInfo=convertSoapObjectToCar4SUserInfo(car4SUserInfoSoap);
				returnInfo.setCar4SUserInfo(car4SUserInfo);
			}
		}
		return returnInfo;
	}
	
	
	/**
	 * SoapObject转换车主信息
	 * @param obj
	 * @return
	 */
	private static Car4SUserInfo convertSoapObjectToCar4SUserInfo(SoapObject obj)
	{
		// Returns null for null or empty input. foursNumber and gender default to 0 when absent
		// and throw when present but not integer text. The nested car4sInfo element, if present,
		// is converted by convertSoapObjectToCar4SInfo and may itself come back null.
		Car4SUserInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new Car4SUserInfo();
			m.setCarBrand(obj.hasProperty("carBrand") ? obj.getPropertyAsString("carBrand") : "");
			m.setCarLicense(obj.hasProperty("carLicense") ? obj.getPropertyAsString("carLicense") : "");
			m.setCarSeries(obj.hasProperty("carSeries") ? obj.getPropertyAsString("carSeries") : "");
			m.setCarVehicle(obj.hasProperty("carVehicle") ? obj.getPropertyAsString("carVehicle") : "");
			m.setCertificate(obj.hasProperty("certificate") ? obj.getPropertyAsString("certificate") : "");
			m.setFoursNumber(obj.hasProperty("foursNumber") ? Integer.parseInt(obj.getPropertyAsString("foursNumber")) : 0);
			m.setGender(obj.hasProperty("gender") ? Integer.parseInt(obj.getPropertyAsString("gender")) : 0);
			m.setName(obj.hasProperty("name") ? obj.getPropertyAsString("name") : "");
			m.setPhone(obj.hasProperty("phone") ? obj.getPropertyAsString("phone") : "");
			m.setSuffixNum(obj.hasProperty("suffixNum") ? obj.getPropertyAsString("suffixNum") : "");
			if(obj.hasProperty("car4sInfo"))
			{
				Car4SInfo car4SInfo=convertSoapObjectToCar4SInfo((SoapObject) obj.getProperty("car4sInfo"));
				m.setCar4SInfo(car4SInfo);
			}
		}
		return m;
	}
	
	/**
	 * SoapObject转换4s店信息
	 * @param obj
	 * @return
	 */
	private static Car4SInfo convertSoapObjectToCar4SInfo(SoapObject obj)
	{
		// Returns null for null or empty input. id, parentId and status default to 0 when absent,
		// and the text fields default to "". Used both for a user's store and for each store
		// collected by findCar4SInfoList.
		Car4SInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new Car4SInfo();
			m.setCar4ShortName(obj.hasProperty("car4ShortName") ? obj.getPropertyAsString("car4ShortName") : "");
			m.setCar4sName(obj.hasProperty("car4sName") ? obj.getPropertyAsString("car4sName") : "");
			m.setCarBrand(obj.hasProperty("carBrand") ? obj.getPropertyAsString("carBrand") : "");
			m.setCarSeries(obj.hasProperty("carSeries") ? obj.getPropertyAsString("carSeries") : "");
			m.setId(obj.hasProperty("id") ? Integer.parseInt(obj.getPropertyAsString("id")) : 0);
			m.setParentId(obj.hasProperty("parentId") ? Integer.parseInt(obj.getPropertyAsString("parentId")) : 0);
			m.setStatus(obj.hasProperty("status") ? Integer.parseInt(obj.getPropertyAsString("status")) : 0);
			m.setTelephone(obj.hasProperty("telephone") ? obj.getPropertyAsString("telephone") : "");
		}
		return m;
	}
	
	
	
	/**
	 * 查询4s店信息
	 * @param obj
	 * @return
	 */
	public static Car4SInfoResult findCar4SInfoList(SoapObject obj)
	{
		Car4SInfoResult returnInfo=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			returnInfo=new Car4SInfoResult();
			SoapObject so=null;
			if(obj.hasProperty("returnInfo"))
			{
				so=(SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info=new ModelReturnInfo();
			if(so!=null)
			{
				info=getReturnInfo(so);
			}
			returnInfo.setReturnInfo(info);//信息的返回
			
			//4s店信息
			List<Car4SInfo> ss= new ArrayList<Car4SInfo>();
			int count=obj.getPropertyCount();
			for(int i=0;i<count;i++)
			{
				PropertyInfo pi=new PropertyInfo();
				obj.getPropertyInfo(i, pi);
				if("car4SInfo".equals(pi.getName()))
				{
					// Each matching property must be a SoapObject or this cast throws to the
					// caller; an empty one becomes a null entry.
					SoapObject sopp=(SoapObject) obj.getProperty(i);
					Car4SInfo car4SUserInfo=convertSoapObjectToCar4SInfo(sopp);
					ss.add(car4SUserInfo);
				}
			}
			returnInfo.setCar4SInfo(ss);
		}
		return returnInfo;
	}
	
	/**
	 * 消息列表
	 * @param obj
	 * @return
	 */
	public static MessageResult findMessages(SoapObject obj)
	{
		MessageResult returnInfo=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			returnInfo=new MessageResult();
			SoapObject so=null;
			if(obj.hasProperty("returnInfo"))
			{
				so=(SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info=new ModelReturnInfo();
			if(so!=null)
			{
				info=getReturnInfo(so);
			}
			returnInfo.setReturnInfo(info);//信息的返回
			
			//消息信息
			List<ModelNotice> ss= new ArrayList<ModelNotice>();
			int count=obj.getPropertyCount();
			
			// The first property named list serves as a template, since getProperty by name
			// returns one element. The loop then checks every direct property of the response
			// against that template.
			if(obj.hasProperty("list"))
			{
				SoapObject s= (SoapObject) obj.getProperty("list");
				// Every property is cast to SoapObject before the comparison, so a plain-valued
				// property anywhere in the response throws ClassCastException out of this method.
				for(int i=0;i<count;i++)
				{
					SoapObject s1=(SoapObject) obj.getProperty(i);
					
					//判断对象
					if(s.getPropertyCount()==s1.getPropertyCount())
					{
						int flag=0;
						for(int j=0;j<s.getPropertyCount();j++)
						{	
							// A failure while reading a child's PropertyInfo, or a null template
							// name, marks only this candidate as not matching; the scan goes on.
							try{
								PropertyInfo pj=new PropertyInfo();
								s.getPropertyInfo(j, pj);
								PropertyInfo pi=new PropertyInfo();
								s1.getPropertyInfo(j, pi);
								if(!pj.getName().equals(pi.getName())){
									flag=-1;
									break;
								}
							}catch (Exception e) {
								flag=-1;
								break;
							}	
						}
						// flag is still 0 only if every child name matched, and the template
						// itself always passes, so the first list element is always converted.
						if(flag==0){
							ModelNotice car4SUserInfo=convertSoapObjectToMessageInfo((SoapObject) obj.getProperty(i));
							ss.add(car4SUserInfo);
						}
					}
				}
			}
			returnInfo.setList(ss);
		}
		return returnInfo;
	}
	
	
	
	/**
	 * soapobject转换为message对象
	 * @param obj
	 * @return
	 */
	private static ModelNotice convertSoapObjectToMessageInfo(SoapObject obj)
	{
		// Maps message fields onto ModelNotice under different names: title becomes the topic and
		// createTime becomes the time. noticeType defaults to "1" when messageType is absent,
		// unlike the other text fields, which default to "". A present id must be integer text.
		ModelNotice m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new ModelNotice();
			m.setNoticeId(obj.hasProperty("id")?Integer.parseInt(obj.getPropertyAsString("id")):0);
			m.setNoticeTopic(obj.hasProperty("title")?obj.getPropertyAsString("title"):"");
			m.setNoticeContent(obj.hasProperty("content")?obj.getPropertyAsString("content"):"");
			m.setNoticeTime(obj.hasProperty("createTime")?obj.getPropertyAsString("createTime"):"");
			m.setNoticeType(obj.hasProperty("messageType")?obj.getPropertyAsString("messageType"):"1");
		}
		return m;
	}
	
	/**
	 * 广告信息实例
	 * @param obj
	 * @return
	 */
	public static AdResult findAdInfos(SoapObject obj)
	{
		// Selects ad entries among the response's direct properties with the same template test as
		// findMessages, using the first list element as the template. Each match is converted with
		// convertSoapObjectToAdInfo. A plain-valued property throws ClassCastException, and the
		// list is empty when list is absent.
		AdResult returnInfo=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			returnInfo=new AdResult();
			SoapObject so=null;
			if(obj.hasProperty("returnInfo"))
			{
				so=(SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info=new ModelReturnInfo();
			if(so!=null)
			{
				info=getReturnInfo(so);
			}
			returnInfo.setReturnInfo(info);//信息的返回
			
			//广告信息
			List<AdInfo> ss= new ArrayList<AdInfo>();
			int count=obj.getPropertyCount();
			
			if(obj.hasProperty("list"))
			{
				SoapObject s= (SoapObject) obj.getProperty("list");
				for(int i=0;i<count;i++)
				{
					SoapObject s1=(SoapObject) obj.getProperty(i);
					
					//判断对象
					if(s.getPropertyCount()==s1.getPropertyCount())
					{
						int flag=0;
						for(int j=0;j<s.getPropertyCount();j++)
						{	
							try{
								PropertyInfo pj=new PropertyInfo();
								s.getPropertyInfo(j, pj);
								PropertyInfo pi=new PropertyInfo();
								s1.getPropertyInfo(j, pi);
								if(!pj.getName().equals(pi.getName())){
									flag=-1;
									break;
								}
							}catch (Exception e) {
								flag=-1;
								break;
							}	
						}
						if(flag==0){
							AdInfo car4SUserInfo=convertSoapObjectToAdInfo((SoapObject) obj.getProperty(i));
							ss.add(car4SUserInfo);
						}
					}
				}
			}
			returnInfo.setList(ss);
		}
		return returnInfo;
	}
	
	/**
	 * 广告信息转换为model
	 * @param obj
	 * @return
	 */
	private static AdInfo convertSoapObjectToAdInfo(SoapObject obj)
	{
		// Returns null for null or empty input. adType defaults to 0 when absent and must be
		// integer text when present; the text fields default to "".
		AdInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new AdInfo();
			m.setAdContent(obj.hasProperty("adContent")?obj.getPropertyAsString("adContent"):"");
			m.setAdType(obj.hasProperty("adType")?Integer.parseInt(obj.getPropertyAsString("adType")):0);
			m.setImgUrl(obj.hasProperty("imgUrl")?obj.getPropertyAsString("imgUrl"):"");
			m.setTitle(obj.hasProperty("title")?obj.getPropertyAsString("title"):"");
		}
		return m;
	}
	
	
	
	/**
	 * soap转为字符串列表
	 * @param str
	 * @param names
	 * @return
	 */
	private static List<String> conventListString(String str,String names)
	{
		// Returns an empty list, never null, when either argument is null or when no piece
		// matches.
		List<String> lists=new ArrayList<String>();
		if (str != null && names!=null)
		{
			// The text is cut at every ";", and each piece whose trimmed form starts with names
			// followed by "=" contributes the part between its first and second "=". For example,
			// pieces " tops=A" and " tops=B" give ["A", "B"]. A value that itself contains "="
			// keeps only the text before that sign, and a piece "tops=" with nothing after it
			// leaves split with one element, so index 1 throws.
			String[] args=str.split(";");
			for(int i=0;i<args.length;i++)
			{
				if(args[i].trim().startsWith(names+"="))
				{
					String item=args[i].split("=")[1];
					lists.add(item);
				}
				
			}
		}
		return lists;
	}
	
	
	/**
	 * 得到万能车主信息
	 * @param obj
	 * @return
	 */
	public static MagicUserAuthResult magicUserAuth(SoapObject obj)
	{
		// Uses the same returnInfo handling as getCar4SUserInfoResult, without a try. The
		// magicUserAuth element, when present, must be a SoapObject and is converted; it may come
		// back null if empty.
		MagicUserAuthResult returnInfo=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			returnInfo=new MagicUserAuthResult();
			SoapObject so=null;
			
			if(obj.hasProperty("returnInfo"))
			{
				so=(SoapObject) obj.getProperty("returnInfo");
			}
			
			ModelReturnInfo info=new ModelReturnInfo();
			if(so!=null)
			{
				info=getReturnInfo(so);
			}
			returnInfo.setReturnInfo(info);//信息的返回	
			if(obj.hasProperty("magicUserAuth"))
			{	
				returnInfo.setMagicUserAuth(convertSoapObjectToMagicInfo((SoapObject) obj.getProperty("magicUserAuth")));
			}
		}
		return returnInfo;
	}
	
	
	/**
	 * 得到万能车主信息
	 * @param obj
	 * @return
	 */
	private static MagicUserAuth convertSoapObjectToMagicInfo(SoapObject obj)
	{
		// flag uses Boolean.parseBoolean, which yields true only for "true" in any letter case and
		// false for anything else, "anyType{}" included, so it never throws. userType defaults to
		// 0 and must be integer text when present.
		MagicUserAuth m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new MagicUserAuth();
			m.setActivationDate(obj.hasProperty("activationDate")?obj.getPropertyAsString("activationDate"):"");
			m.setEndDate(obj.hasProperty("endDate")?obj.getPropertyAsString("endDate"):"");
			m.setFlag(obj.hasProperty("flag")?Boolean.parseBoolean(obj.getPropertyAsString("flag")):false);
			m.setUserType(obj.hasProperty("userType")?Integer.parseInt(obj.getPropertyAsString("userType")):0);
		}
		return m;
	}
	
	
	/**
	 * 得到4s店信息
	 * @param obj
	 * @return
	 */
	public static Model4SInfo convertSoapObjTo4SInfo(SoapObject obj)
	{
		// Returns null for null or empty input. A missing name, short name or series defaults to
		// the placeholder text shown; a missing parentId becomes customer id 1, a missing status
		// 1, a missing id 0 and a missing telephone "unknown". Also reused by
		// convertSoapObjectToModelMemberInfo for its carUserInfo element.
		Model4SInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new Model4SInfo();
			m.set_4sName(obj.hasProperty("car4sName")?obj.getPropertyAsString("car4sName"):"未知");
			m.set_4sShortName(obj.hasProperty("car4ShortName")?obj.getPropertyAsString("car4ShortName"):"未知");
			m.setCarSeries(obj.hasProperty("carSeries")?obj.getPropertyAsString("carSeries"):"未知");
			m.setCustomerId(obj.hasProperty("parentId")?Integer.parseInt(obj.getPropertyAsString("parentId")):1);
			m.setId(obj.hasProperty("id")?Integer.parseInt(obj.getPropertyAsString("id")):0);
			m.setStatus(obj.hasProperty("status")?Integer.parseInt(obj.getPropertyAsString("status")):1);
			m.setTel(obj.hasProperty("telephone")?obj.getPropertyAsString("telephone"):"unknown");
			
			// Only brandName and id are read from the nested brandInfo element, and the brand id
			// is kept as text, not parsed. A brandInfo that is not a SoapObject throws
			// ClassCastException to the caller.
			if(obj.hasProperty("brandInfo"))
			{
				SoapObject soapObj=(SoapObject) obj.getProperty("brandInfo");
				if(soapObj.hasProperty("brandName")){
					m.setBrandName(soapObj.getPropertyAsString("brandName"));
				}
				if(soapObj.hasProperty("id")){
					m.setBrandId(soapObj.getPropertyAsString("id"));
				}
			}
			
		}
		return m;
	}
	
	
	/**
	 * 得到4s店的list
	 * @param obj
	 * @return
	 */
	public static List<Model4SInfo> convertSoapObjTo4SInfoList(List<Object> obj)
	{
		// Returns null for a null or empty list. Otherwise every element must be a SoapObject: the
		// first one that is not ends the loop through the catch, and the stores converted before
		// it are returned. Empty elements become null entries.
		List<Model4SInfo> l=new ArrayList<Model4SInfo>();
		
		if(obj==null){
			l=null;
		}else if(obj.size()<=0){
			l=null;
		}else{
			try{
				for(Object o : obj)
				{
					l.add(convertSoapObjTo4SInfo((SoapObject) o));
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return l;
	}
	
	
	/**
	 * 返回所有的行程税信息组
	 * @param obj
	 * @return
	 */
	public static List<TravelTax> convertSoapObjToTicketInfoList(SoapObject obj){
		// Returns null only for null input; any other input gives a list, possibly empty, with one
		// TravelTax per property named tickets.
		List<TravelTax> travelTaxs = new ArrayList<TravelTax>();
		if(obj!=null)
		{
			List<TravelTax> ticketInfos = new ArrayList<TravelTax>();
			for(int i = 0; i <obj.getPropertyCount(); i++)
			{
				PropertyInfo pi=new PropertyInfo();
				obj.getPropertyInfo(i, pi);
				// Properties are matched by name through PropertyInfo and read by index, so every
				// sibling named tickets is converted, not just the first. A tickets property that
				// is not a SoapObject throws ClassCastException to the caller.
				if("tickets".equals(pi.getName()))
				{
					SoapObject property = (SoapObject) obj.getProperty("tickets");
						SoapObject mSoapObject = (SoapObject) obj.getProperty(i);
						ticketInfos.add(convertSoapObjToTicketInfo(mSoapObject));
				}
			}
			return ticketInfos;
		}
		else{
			return null;
		}
		
	
	}
		
	
	/**
	 * 代缴行程税
	 * @param obj
	 * @return
	 */
	public static List<TravelTax> convertSoapObjToTravelTax(SoapObject obj){
		
		// Returns null when the input is null or empty, or when travelTaxList is absent. Otherwise
		// it returns a list, possibly empty.
		List<TravelTax> travelTaxs = null;
		TravelTax travelTax = null;
		
		if(obj!=null && obj.getPropertyCount()>0){
			try{	
					if(obj.hasProperty("travelTaxList")){
						int count = obj.getPropertyCount();
						travelTaxs = new ArrayList<TravelTax>();
						// The loop walks every direct property of the response, not the children
						// of travelTaxList. Each SoapObject without a returnMsg child becomes one
						// TravelTax, which is what keeps the returnInfo element out of the list.
						for(int i =0;i < count;i++){
							// The per-item try means a plain-valued property, or an amount that
							// does not parse, drops only that item while the scan goes on.
							try{
								SoapObject object = (SoapObject) obj.getProperty(i);
								if(!object.hasProperty("returnMsg")){
								travelTax = new TravelTax();
								// Each field is set only when present and not "anyType{}", so an
								// empty element leaves the model's default in place. capital and
								// forfeit are parsed as floats and orderFlag as an integer.
								if(object.hasProperty("capital")&&!object.getPropertyAsString("capital").equals("anyType{}")){
									travelTax.setCapital(Float.parseFloat(object.getPropertyAsString("capital")));
								}
								
								if(object.hasProperty("forfeit")&&!object.getPropertyAsString("forfeit").equals("anyType{}")){
									travelTax.setForfeit(Float.parseFloat(object.getPropertyAsString("forfeit")));
								}
								
								if(object.hasProperty("forfeitEndDate")&&!object.getPropertyAsString("forfeitEndDate").equals("anyType{}")){
									travelTax.setForfeitEndDate(object.getPropertyAsString("forfeitEndDate"));
										
								}
							
								if(object.hasProperty("forfeitStartDate")&&!object.getPropertyAsString("forfeitStartDate").equals("anyType{}")){
									travelTax.setForfeitStartDate(object.getPropertyAsString("forfeitStartDate"));
								}
							
								if(object.hasProperty("paidEndDate")&&!object.getPropertyAsString("paidEndDate").equals("anyType{}")){
									travelTax.setPaidEndDate(object.getPropertyAsString("paidEndDate"));
								}
							
								if(object.hasProperty("paidStartDate")&&!object.getPropertyAsString("paidStartDate").equals("anyType{}")){
									travelTax.setPaidStartDate(object.getPropertyAsString("paidStartDate"));
								}
								
								if(object.hasProperty("paidYear")&&!object.getPropertyAsString("paidYear").equals("anyType{}")){
									travelTax.setPaidYear((object.getPropertyAsString("paidYear")));
								}
							
								if(object.hasProperty("orderFlag")&&!object.getPropertyAsString("orderFlag").equals("anyType{}")){
									travelTax.setOrderFlag(Integer.parseInt(object.getPropertyAsString("orderFlag")));
								}
								travelTaxs.add(travelTax);
						}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
						Log.i("-------", travelTax.toString());
					}
			
				}catch(Exception e){
					e.printStackTrace();
				}
				}
		return travelTaxs;
		
	}
	
	
	
	
	
	
	/**
	 * 返回记录罚单信息
	 * @param obj
	 * @return
	 */
	public static IllegalsInfoResult queryIllegalInfo(SoapObject obj){
		IllegalsInfoResult returnInfo=null;
		IllegalInfo illegalInfo = null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			returnInfo=new IllegalsInfoResult();
			// The first property of the response is taken as the wrapper holding returnInfo, the
			// vehicle fields and illegalList, so the response must have that single-wrapper shape.
			// If property 0 is a plain value, the cast throws ClassCastException to the caller.
			SoapObject obj1 = (SoapObject) obj.getProperty(0);
			SoapObject so=null;
			if(obj1.hasProperty("returnInfo"))
			{
				so=(SoapObject) obj1.getProperty("returnInfo");
			}
			ModelReturnInfo info=new ModelReturnInfo();
			if(so!=null)
			{
				info=getReturnInfo(so);
			}
			returnInfo.setReturnInfo(info);//信息的返回	
			// The four vehicle fields are copied as text only when present and not "anyType{}";
			// otherwise the result keeps its defaults.
			if(obj1.hasProperty("carNum")&&!"anyType{}".equals(obj1.getPropertyAsString("carNum"))){
				returnInfo.setCarNum(obj1.getPropertyAsString("carNum"));
			}
			
			if(obj1.hasProperty("chassisNum")&&!"anyType{}".equals(obj1.getPropertyAsString("chassisNum"))){
				returnInfo.setChassisNum(obj1.getPropertyAsString("chassisNum"));
			}
			
			if(obj1.hasProperty("engineNum")&&!"anyType{}".equals(obj1.getPropertyAsString("engineNum"))){
				returnInfo.setEngineNum(obj1.getPropertyAsString("engineNum"));
			}
			
			if(obj1.hasProperty("carType")&&!"anyType{}".equals(obj1.getPropertyAsString("carType"))){
				returnInfo.setCarType(obj1.getPropertyAsString("carType"));
			}
			//车辆违法信息的返回
			List<IllegalInfo> ss= new ArrayList<IllegalInfo>();
			int count=obj1.getPropertyCount();
			
			//判断集合中的条数
			if(obj1.hasProperty("illegalList"))
			{
				SoapObject s= (SoapObject) obj1.getProperty("illegalList");
				// Here the loop walks the children of illegalList itself. Each child must be a
				// SoapObject, and null children are skipped. convertSoapObjectToIllegalInfo
				// returns null for an empty child, which is then added as a null entry.
				for(int i=0;i<s.getPropertyCount();i++)
				{
					SoapObject s1=(SoapObject) s.getProperty(i);
					if(s1!=null){
						illegalInfo=convertSoapObjectToIllegalInfo((SoapObject) s.getProperty(i));
						ss.add(illegalInfo);
					}
				}
			}
			returnInfo.setList(ss);
		}
		return returnInfo;
		
	}
	/**
	 * SoapObject转换IllegalInfo
	 * @param obj
	 * @return
	 */
	private static IllegalInfo convertSoapObjectToIllegalInfo(SoapObject obj)
	{
		// Returns null for null or empty input. Every field is set only when present and not
		// "anyType{}". fine and overdue must then parse as floats and orderFlag as an integer, or
		// the exception reaches the caller.
		IllegalInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new IllegalInfo();
			if(obj.hasProperty("illegalCode")&&!obj.getPropertyAsString("illegalCode").equals("anyType{}")){
				m.setIllegalCode(obj.getPropertyAsString("illegalCode"));
			}
			
			if(obj.hasProperty("illegalRule")&&!obj.getPropertyAsString("illegalRule").equals("anyType{}")){
				m.setIllegalRule(obj.getPropertyAsString("illegalRule"));
			}
			
			if(obj.hasProperty("illegalTime")&&!obj.getPropertyAsString("illegalTime").equals("anyType{}")){
				m.setIllegalTime(obj.getPropertyAsString("illegalTime"));
			}
			
			if(obj.hasProperty("illegalAddress")&&!obj.getPropertyAsString("illegalAddress").equals("anyType{}")){
				m.setIllegalAddress(obj.getPropertyAsString("illegalAddress"));
			}
			
			if(obj.hasProperty("fine")&&!obj.getPropertyAsString("fine").equals("anyType{}")){
				m.setFine(Float.parseFloat(obj.getPropertyAsString("fine")));
			}
			
			if(obj.hasProperty("marking")&&!obj.getPropertyAsString("marking").equals("anyType{}")){
				m.setMarking(obj.getPropertyAsString("marking"));
			}
			
			if(obj.hasProperty("areaCode")&&!obj.getPropertyAsString("areaCode").equals("anyType{}")){
				m.setAreaCode(obj.getPropertyAsString("areaCode"));
			}
			
			if(obj.hasProperty("orderFlag")&&!obj.getPropertyAsString("orderFlag").equals("anyType{}")){
				m.setOrderFlag(Integer.parseInt(obj.getPropertyAsString("orderFlag")));
			}
			
			if(obj.hasProperty("overdue")&&!obj.getPropertyAsString("overdue").equals("anyType{}")){
				m.setOverdue(Float.parseFloat(obj.getPropertyAsString("overdue")));
			}
		}
		return m;
	}
	
	/**
	 * 查询支付
	 * @param obj
	 * @return
	 */
	public static ViolateInfoResult findIllegalsList(SoapObject obj)
	{
		ViolateInfoResult returnInfo=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			returnInfo=new ViolateInfoResult();
			// Combines two earlier steps. Like queryIllegalInfo, everything is read from the first
			// property as a wrapper. Like findMessages, the first violateInfoList inside the
			// wrapper is the template, and every direct child of the wrapper with the same child
			// names in the same order becomes a ViolateInfo.
			SoapObject obj1 = (SoapObject) obj.getProperty(0);
			SoapObject so=null;
			if(obj1.hasProperty("returnInfo"))
			{
				so=(SoapObject) obj1.getProperty("returnInfo");
			}
			ModelReturnInfo info=new ModelReturnInfo();
			if(so!=null)
			{
				info=getReturnInfo(so);
			}
			returnInfo.setReturnInfo(info);//信息的返回
			
			//违章信息
			List<ViolateInfo> ss= new ArrayList<ViolateInfo>();
			int count=obj1.getPropertyCount();
			
			if(obj1.hasProperty("violateInfoList"))
			{
				SoapObject s= (SoapObject) obj1.getProperty("violateInfoList");
				for(int i=0;i<count;i++)
				{
					// Every direct child of the wrapper is cast to SoapObject, so a plain-valued
					// field inside the wrapper throws ClassCastException out of the method.
					SoapObject s1=(SoapObject) obj1.getProperty(i);
					
					//判断对象
					if(s.getPropertyCount()==s1.getPropertyCount())
					{
						int flag=0;
						for(int j=0;j<s.getPropertyCount();j++)
						{	
							try{
								PropertyInfo pj=new PropertyInfo();
								s.getPropertyInfo(j, pj);
								PropertyInfo pi=new PropertyInfo();
								s1.getPropertyInfo(j, pi);
								if(!pj.getName().equals(pi.getName())){
									flag=-1;
									break;
								}
							}catch (Exception e) {
								flag=-1;
								break;
							}	
						}
						if(flag==0){
							ViolateInfo car4SUserInfo=convertSoapObjectToViolateInfo((SoapObject) obj1.getProperty(i));
							ss.add(car4SUserInfo);
						}
					}
				}
			}
			returnInfo.setList(ss);
		}
		return returnInfo;
	}
	
	
	
	/**
	 * soapobject转换为Violate对象
	 * @param obj
	 * @return
	 */
	private static ViolateInfo convertSoapObjectToViolateInfo(SoapObject obj)
	{
		// Returns null for null or empty input. actionId, carType and orderId default to 0 and
		// must be integer text when present; the text fields default to "". Also used by
		// convertSoapObjectToViolateOrder for each nested item.
		ViolateInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new ViolateInfo();
			m.setActionCode(obj.hasProperty("actionCode")?obj.getPropertyAsString("actionCode"):"");
			m.setActionId(obj.hasProperty("actionId")?Integer.parseInt(obj.getPropertyAsString("actionId")):0);
			m.setActionMoney(obj.hasProperty("actionMoney")?obj.getPropertyAsString("actionMoney"):"");
			m.setCarNumber(obj.hasProperty("carNumber")?obj.getPropertyAsString("carNumber"):"");
			m.setCarOwner(obj.hasProperty("carOwner")?obj.getPropertyAsString("carOwner"):"");
			m.setCarType(obj.hasProperty("carType")?Integer.parseInt(obj.getPropertyAsString("carType")):0);
			m.setCerCode(obj.hasProperty("cerCode")?obj.getPropertyAsString("cerCode"):"");
			m.setCerNumber(obj.hasProperty("cerNumber")?obj.getPropertyAsString("cerNumber"):"");
			m.setDealAddress(obj.hasProperty("dealAddress")?obj.getPropertyAsString("dealAddress"):"");
			m.setDealStatus(obj.hasProperty("dealStatus")?obj.getPropertyAsString("dealStatus"):"");
			m.setEngineNum(obj.hasProperty("engineNum")?obj.getPropertyAsString("engineNum"):"");
			m.setHappenLocation(obj.hasProperty("happenLocation")?obj.getPropertyAsString("happenLocation"):"");
			m.setHappenTime(obj.hasProperty("happenTime")?obj.getPropertyAsString("happenTime"):"");
			m.setOrderId(obj.hasProperty("orderId")?Integer.parseInt(obj.getPropertyAsString("orderId")):0);
			m.setPhone(obj.hasProperty("phone")?obj.getPropertyAsString("phone"):"");
			m.setProOfId(obj.hasProperty("proOfId")?obj.getPropertyAsString("proOfId"):"");
			m.setSuffixNum(obj.hasProperty("suffixNum")?obj.getPropertyAsString("suffixNum"):"");
			m.setViolateId(obj.hasProperty("violateId")?obj.getPropertyAsString("violateId"):"");
		}
		return m;
	}
	
	/**
	 * 服务商类型
	 * @param obj
	 * @return
	 */
	public static List<MerchantType> convertSoapObjToMerchantType(SoapObject obj){
		
		// Returns null for null or empty input; otherwise returns a list that stays empty when
		// merchantTypeList is absent.
		List<MerchantType> travelTaxs = new ArrayList<MerchantType>();
		MerchantType travelTax = null;
		
		if(obj!=null && obj.getPropertyCount()>0){
			try{	
				
				int count = obj.getPropertyCount();
				
				if(obj.hasProperty("merchantTypeList"))
				{
					SoapObject s= (SoapObject) obj.getProperty("merchantTypeList");
					
						// Uses the same template matching as findMessages against the first
						// merchantTypeList element. Here the whole scan sits in a try, so a
						// plain-valued sibling ends the scan and the types matched before it are
						// returned.
						for(int i=0;i<count;i++){
						SoapObject s1=(SoapObject) obj.getProperty(i);
						
						//判断对象
						if(s.getPropertyCount()==s1.getPropertyCount()){
						int flag=0;
						for(int j=0;j<s.getPropertyCount();j++){
									
							try{
								PropertyInfo pj=new PropertyInfo();
								s.getPropertyInfo(j, pj);
								PropertyInfo pi=new PropertyInfo();
								s1.getPropertyInfo(j, pi);
								if(!pj.getName().equals(pi.getName())){
									flag=-1;
									break;
								}
							}catch (Exception e) {
								flag=-1;
								break;
							}	
						}
						if(flag==0){
							travelTax = new MerchantType();
							// id and name are set only when present and not "anyType{}". An id
							// that is not integer text also ends the scan through the outer catch.
							if(s1.hasProperty("id")&&!s1.getPropertyAsString("id").equals("anyType{}")){
								travelTax.setId(Integer.parseInt(s1.getPropertyAsString("id")));
							}
							if(s1.hasProperty("name")&&!s1.getPropertyAsString("name").equals("anyType{}")){
								travelTax.setName(s1.getPropertyAsString("name"));
							}
							travelTaxs.add(travelTax);
						}
					}
					}
					
				}
					}catch(Exception e){
						e.printStackTrace();
					}
		}
		else{
			travelTaxs = null;
		}
		return travelTaxs;
		
	}
	
	
	
	/**
	 * 商家优惠信息
	 * @param obj
	 * @return
	 */
	public static List<MerchantPreferentialInfo> convertSoapObjToMerchantPreferentialInfo(SoapObject obj){
		
		// Returns null for null or empty input, and an empty list when preferentialInfoList is
		// absent.
		List<MerchantPreferentialInfo> travelTaxs = new ArrayList<MerchantPreferentialInfo>();
		MerchantPreferentialInfo travelTax = null;
		
		if(obj!=null && obj.getPropertyCount()>0){
			try{	
					int count = obj.getPropertyCount();
					if(obj.hasProperty("preferentialInfoList")){
						SoapObject property = (SoapObject) obj.getProperty("preferentialInfoList");
						// Every direct property is a candidate, and elements carrying a returnMsg
						// or currentPage child are skipped. Every other SoapObject becomes one
						// MerchantPreferentialInfo. A plain-valued property throws into the outer
						// catch, which ends the scan and keeps the items converted so far.
						for(int i =0;i < count;i++){
							SoapObject object = (SoapObject) obj.getProperty(i);
							if(!object.hasProperty("returnMsg") && !object.hasProperty("currentPage")){
							travelTax = new MerchantPreferentialInfo();
							if(object.hasProperty("address")&&!object.getPropertyAsString("address").equals("anyType{}")){
								travelTax.setAddress(object.getPropertyAsString("address"));
							}
							if(object.hasProperty("areaCode")&&!object.getPropertyAsString("areaCode").equals("anyType{}")){
								travelTax.setAreaCode(object.getPropertyAsString("areaCode"));
							}
							if(object.hasProperty("cityCode")&&!object.getPropertyAsString("cityCode").equals("anyType{}")){
								travelTax.setCityCode(object.getPropertyAsString("cityCode"));
							}
							if(object.hasProperty("createTime")&&!object.getPropertyAsString("createTime").equals("anyType{}")){
								travelTax.setCreateTime(object.getPropertyAsString("createTime"));
							}
							if(object.hasProperty("merchantContact")&&!object.getPropertyAsString("merchantContact").equals("anyType{}")){
								travelTax.setMerchantContact(object.getPropertyAsString("merchantContact"));
							}
							if(object.hasProperty("merchantId")&&!object.getPropertyAsString("merchantId").equals("anyType{}")){
								travelTax.setMerchantId(object.getPropertyAsString("merchantId"));
							}
							if(object.hasProperty("merchantName")&&!object.getPropertyAsString("merchantName").equals("anyType{}")){
								travelTax.setMerchantName(object.getPropertyAsString("merchantName"));
							}
							if(object.hasProperty("merchantPhone")&&!object.getPropertyAsString("merchantPhone").equals("anyType{}")){
								travelTax.setMerchantPhone(object.getPropertyAsString("merchantPhone"));
							}
							if(object.hasProperty("merchantTel")&&!object.getPropertyAsString("merchantTel").equals("anyType{}")){
								travelTax.setMerchantTel(object.getPropertyAsString("merchantTel"));
							}
							if(object.hasProperty("preferential")&&!object.getPropertyAsString("preferential").equals("anyType{}")){
								travelTax.setPreferential(object.getPropertyAsString("preferential"));
							}
							if(object.hasProperty("remark")&&!object.getPropertyAsString("remark").equals("anyType{}")){
								travelTax.setRemark(object.getPropertyAsString("remark"));
							}
							if(object.hasProperty("serviceType")&&!object.getPropertyAsString("serviceType").equals("anyType{}")){
								travelTax.setServiceType(Integer.parseInt(object.getPropertyAsString("serviceType")));
							}
							if(object.hasProperty("status")&&!object.getPropertyAsString("status").equals("anyType{}")){
								travelTax.setStatus(Integer.parseInt(object.getPropertyAsString("status")));
							}
							if(object.hasProperty("merchantImage")&&!object.getPropertyAsString("merchantImage").equals("anyType{}")){
								travelTax.setMerchantImage(object.getPropertyAsString("merchantImage"));
							}
							if(object.hasProperty("merchantTime")&&!object.getPropertyAsString("merchantTime").equals("anyType{}")){
								travelTax.setMerchantTime(object.getPropertyAsString("merchantTime"));
							}
							if(object.hasProperty("merchantDescription")&&!object.getPropertyAsString("merchantDescription").equals("anyType{}")){
								travelTax.setMerchantDescription(object.getPropertyAsString("merchantDescription"));
							}
							if(object.hasProperty("longitude")&&!object.getPropertyAsString("longitude").equals("anyType{}")){
								// Coordinates are parsed as double and merchantGrade as float,
								// serviceType and status as int. A present value that does not
								// parse ends the whole scan through the outer catch.
								travelTax.setLongitude(Double.parseDouble(object.getPropertyAsString("longitude")));
							}
							if(object.hasProperty("latitude")&&!object.getPropertyAsString("latitude").equals("anyType{}")){
								travelTax.setLatitude(Double.parseDouble(object.getPropertyAsString("latitude")));
							}
							if(object.hasProperty("merchantGrade")&&!object.getPropertyAsString("merchantGrade").equals("anyType{}")){
								travelTax.setMerchantGrade(Float.parseFloat(object.getPropertyAsString("merchantGrade")));
							}
							travelTaxs.add(travelTax);
						}
				}
			}	
					}catch(Exception e){
						e.printStackTrace();
					}
		}
		else{
			travelTaxs = null;
		}
		return travelTaxs;
		
	}
	
	
	/**
	 * 会员服务信息
	 * @param obj
	 * @return
	 */
	public static List<MemberServiceInfo> convertSoapObjToMemberServiceInfo(SoapObject obj){
		
		// Uses the same selection as convertSoapObjToMerchantPreferentialInfo: all direct
		// properties without a returnMsg or currentPage child, gated by memberServiceInfoList. It
		// returns null for null or empty input, an empty list without the gate, and a partial list
		// when an item fails; serviceStatus and serviceTypeId are parsed as int.
		List<MemberServiceInfo> travelTaxs = new ArrayList<MemberServiceInfo>();
		MemberServiceInfo travelTax = null;
		
		if(obj!=null && obj.getPropertyCount()>0){
			try{	
					int count = obj.getPropertyCount();
					if(obj.hasProperty("memberServiceInfoList")){
						SoapObject property = (SoapObject) obj.getProperty("memberServiceInfoList");
						for(int i =0;i < count;i++){
							SoapObject object = (SoapObject) obj.getProperty(i);
							if(!object.hasProperty("returnMsg") && !object.hasProperty("currentPage")){
							travelTax = new MemberServiceInfo();
							if(object.hasProperty("addUser")&&!object.getPropertyAsString("addUser").equals("anyType{}")){
								travelTax.setAddUser(object.getPropertyAsString("addUser"));
							}
							if(object.hasProperty("checkTime")&&!object.getPropertyAsString("checkTime").equals("anyType{}")){
								travelTax.setCheckTime(object.getPropertyAsString("checkTime"));
							}
							if(object.hasProperty("checkUser")&&!object.getPropertyAsString("checkUser").equals("anyType{}")){
								travelTax.setCheckUser(object.getPropertyAsString("checkUser"));
							}
							if(object.hasProperty("createTime")&&!object.getPropertyAsString("createTime").equals("anyType{}")){
								travelTax.setCreateTime(object.getPropertyAsString("createTime"));
							}
							if(object.hasProperty("orderNum")&&!object.getPropertyAsString("orderNum").equals("anyType{}")){
								travelTax.setOrderNum(object.getPropertyAsString("orderNum"));
							}
							if(object.hasProperty("serviceArea")&&!object.getPropertyAsString("serviceArea").equals("anyType{}")){
								travelTax.setServiceArea(object.getPropertyAsString("serviceArea"));
							}
							if(object.hasProperty("serviceContent")&&!object.getPropertyAsString("serviceContent").equals("anyType{}")){
								travelTax.setServiceContent(object.getPropertyAsString("serviceContent"));
							}
							if(object.hasProperty("serviceModus")&&!object.getPropertyAsString("serviceModus").equals("anyType{}")){
								travelTax.setServiceModus(object.getPropertyAsString("serviceModus"));
							}
							if(object.hasProperty("serviceStatus")&&!object.getPropertyAsString("serviceStatus").equals("anyType{}")){
								travelTax.setServiceStatus(Integer.parseInt(object.getPropertyAsString("serviceStatus")));
							}
							if(object.hasProperty("serviceTel")&&!object.getPropertyAsString("serviceTel").equals("anyType{}")){
								travelTax.setServiceTel(object.getPropertyAsString("serviceTel"));
							}
							if(object.hasProperty("serviceTitle")&&!object.getPropertyAsString("serviceTitle").equals("anyType{}")){
								travelTax.setServiceTitle(object.getPropertyAsString("serviceTitle"));
							}
							if(object.hasProperty("serviceTypeId")&&!object.getPropertyAsString("serviceTypeId").equals("anyType{}")){
								travelTax.setServiceTypeId(Integer.parseInt(object.getPropertyAsString("serviceTypeId")));
							}
							if(object.hasProperty("serviceTypeName")&&!object.getPropertyAsString("serviceTypeName").equals("anyType{}")){
								travelTax.setServiceTypeName(object.getPropertyAsString("serviceTypeName"));
							}
							if(object.hasProperty("updateTime")&&!object.getPropertyAsString("updateTime").equals("anyType{}")){
								travelTax.setUpdateTime(object.getPropertyAsString("updateTime"));
							}
							travelTaxs.add(travelTax);
						}
				}
			}	
					}catch(Exception e){
						e.printStackTrace();
					}
		}else{
			travelTaxs = null;
		}
		return travelTaxs;
		
	}
	
	
	/**
	 * 车主信息info
	 * @param obj
	 * @return
	 */
	public static ModelMemberInfo convertSoapObjectToModelMemberInfo(SoapObject obj)
	{
		// Returns null for null or empty input. Otherwise it returns a non-null model whose fields
		// come only from the nested memberInfo element, so a response without that element yields
		// an empty model.
		ModelMemberInfo modelMemberInfo=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			SoapObject object=null;
			modelMemberInfo=new ModelMemberInfo();
			if(obj.hasProperty("memberInfo"))
			{
				object=(SoapObject) obj.getProperty("memberInfo");
				if(object.hasProperty("carColor")&&!"anyType{}".equals(object.getPropertyAsString("carColor"))){
					modelMemberInfo.setCarColor(object.getPropertyAsString("carColor"));
				}
				if(object.hasProperty("memeberName")&&!"anyType{}".equals(object.getPropertyAsString("memeberName"))){
					modelMemberInfo.setMemeberName(object.getPropertyAsString("memeberName"));
				}
				if(object.hasProperty("memeberGrade")&&!"anyType{}".equals(object.getPropertyAsString("memeberGrade"))){
					modelMemberInfo.setMemeberGrade(Integer.parseInt(object.getPropertyAsString("memeberGrade")));
				}
				// The displacement and userInfo helpers are given the memberInfo element itself,
				// not the child, because each looks its child up again by name.
				if(object.hasProperty("displacement")&&!"anyType{}".equals(object.getPropertyAsString("displacement"))){
					modelMemberInfo.setCarDisplacement(convertSoapObjectToModelCarDisplacement(object));
				}
				if(object.hasProperty("userInfo")&&!"anyType{}".equals(object.getPropertyAsString("userInfo"))){
					modelMemberInfo.setModelYXZUserInfo(convertSoapObjectToModelUserInfo(object));
				}
				if(object.hasProperty("checkTime")&&!"anyType{}".equals(object.getPropertyAsString("checkTime"))){
					modelMemberInfo.setCheckTime(object.getPropertyAsString("checkTime"));
				}
				if(object.hasProperty("openTime")&&!"anyType{}".equals(object.getPropertyAsString("openTime"))){
					modelMemberInfo.setOpenTime(object.getPropertyAsString("openTime"));
				}
				if(object.hasProperty("effectiveTime")&&!"anyType{}".equals(object.getPropertyAsString("effectiveTime"))){
					modelMemberInfo.setEffectiveTime(object.getPropertyAsString("effectiveTime"));
				}
				if(object.hasProperty("memberCode")&&!"anyType{}".equals(object.getPropertyAsString("memberCode"))){
					modelMemberInfo.setMemberCode(object.getPropertyAsString("memberCode"));
				}
				if(object.hasProperty("memberStatus")&&!"anyType{}".equals(object.getPropertyAsString("memberStatus"))){
					modelMemberInfo.setMemberStatus(Integer.parseInt(object.getPropertyAsString("memberStatus")));
				}
				if(object.hasProperty("carUserInfo")&&!"anyType{}".equals(object.getPropertyAsString("carUserInfo"))){
					// carUserInfo is converted with convertSoapObjTo4SInfo, so that method's
					// defaults apply: placeholder names, customer id 1 and status 1 when fields
					// are missing.
					modelMemberInfo.setModel4sInfo(convertSoapObjTo4SInfo((SoapObject) object.getProperty("carUserInfo")));
				}
				if(object.hasProperty("memberExpireStatus")&&!"anyType{}".equals(object.getPropertyAsString("memberExpireStatus"))){
					modelMemberInfo.setMemberExpireStatus(Integer.parseInt(object.getPropertyAsString("memberExpireStatus")));
				}
				
				if(object.hasProperty("carUserInfo"))
				{
					SoapObject carUserInfoSoap=(SoapObject) object.getProperty("carUserInfo");
				}
				
				if(object.hasProperty("memberSex")&&!"anyType{}".equals(object.getPropertyAsString("memberSex"))){
					modelMemberInfo.setMemberSex(Integer.parseInt(object.getPropertyAsString("memberSex")));
				}
				if(object.hasProperty("memberImage")&&!"anyType{}".equals(object.getPropertyAsString("memberImage"))){
					modelMemberInfo.setMemberImage(object.getPropertyAsString("memberImage"));
				}
				if(object.hasProperty("xszImage")&&!"anyType{}".equals(object.getPropertyAsString("xszImage"))){
					modelMemberInfo.setXszImage(object.getPropertyAsString("xszImage"));
				}
				if(object.hasProperty("jszImage")&&!"anyType{}".equals(object.getPropertyAsString("jszImage"))){
					modelMemberInfo.setJszImage(object.getPropertyAsString("jszImage"));
				}
				if(object.hasProperty("cldjzImage")&&!"anyType{}".equals(object.getPropertyAsString("cldjzImage"))){
					modelMemberInfo.setCldjzImage(object.getPropertyAsString("cldjzImage"));
				}
				if(object.hasProperty("sfzImage")&&!"anyType{}".equals(object.getPropertyAsString("sfzImage"))){
					modelMemberInfo.setSfzImage(object.getPropertyAsString("sfzImage"));
				}
				if(object.hasProperty("address")&&!"anyType{}".equals(object.getPropertyAsString("address"))){
					modelMemberInfo.setAddress(object.getPropertyAsString("address"));
				}
				if(object.hasProperty("carLicene")&&!"anyType{}".equals(object.getPropertyAsString("carLicene"))){
					modelMemberInfo.setCarLicene(object.getPropertyAsString("carLicene"));
				}
				if(object.hasProperty("suffixNum")&&!"anyType{}".equals(object.getPropertyAsString("suffixNum"))){
					modelMemberInfo.setSuffixNum(object.getPropertyAsString("suffixNum"));
				}
				if(object.hasProperty("engineNum")&&!"anyType{}".equals(object.getPropertyAsString("engineNum"))){
					modelMemberInfo.setEngineNum(object.getPropertyAsString("engineNum"));
				}
			}
		}
		return modelMemberInfo;
	}
	
	
	/**
	 * 汽车排量字段
	 * @param obj
	 * @return
	 */
	private static ModelCarDisplacement convertSoapObjectToModelCarDisplacement(SoapObject obj){
		// Expects the parent element that holds displacement. Returns a non-null, possibly empty
		// model for any non-empty parent. carDisplacementId is parsed without the "anyType{}"
		// check, so an empty id throws NumberFormatException.
		ModelCarDisplacement carDisplacement=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{	
			carDisplacement=new ModelCarDisplacement();
			SoapObject object=null;
				if(obj.hasProperty("displacement")){
					object=(SoapObject) obj.getProperty("displacement");
					if(object.hasProperty("carDisplacementId")){
						carDisplacement.setCarDisplacementId(Integer.parseInt(object.getPropertyAsString("carDisplacementId")));
					}
					if(object.hasProperty("displacementCode")&&!"anyType{}".equals(object.getPropertyAsString("displacementCode"))){
						carDisplacement.setDisplacementCode(object.getPropertyAsString("displacementCode"));
					}
					if(object.hasProperty("displacementName")&&!"anyType{}".equals(object.getPropertyAsString("displacementName"))){
						carDisplacement.setDisplacementName(object.getPropertyAsString("displacementName"));
					}
			}
		}
		
		return carDisplacement;
	}
	
	
	/**
	 * 用户信息  modelUserInfo
	 * @param obj
	 * @return
	 */
	private static ModelUserInfo convertSoapObjectToModelUserInfo(SoapObject obj){
		// Expects the parent element that holds userInfo. The integer fields are parsed whenever
		// present, with no "anyType{}" check, so an empty userId, userType or userStatus throws
		// NumberFormatException out of convertSoapObjectToModelMemberInfo.
		ModelUserInfo info=null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			info=new ModelUserInfo();
			SoapObject object=null;
			if(obj.hasProperty("userInfo")){
				object=(SoapObject) obj.getProperty("userInfo");
				if(object.hasProperty("userId"))
				{
					info.setUserId(Integer.parseInt(object.getPropertyAsString("userId")));
				}
				if(object.hasProperty("userName"))
				{
					info.setUserName(object.getPropertyAsString("userName"));
				}
				if(object.hasProperty("userMobile"))
				{
					info.setUserMobile(object.getPropertyAsString("userMobile"));
				}
				if(object.hasProperty("userType"))
				{
					info.setUserType(Integer.parseInt(object.getPropertyAsString("userType")));
				}
				if(object.hasProperty("registerDate"))
				{
					info.setRegisterDate(object.getPropertyAsString("registerDate"));
				}
				if(object.hasProperty("userStatus"))
				{
					info.setUserStatus(Integer.parseInt(object.getPropertyAsString("userStatus")));
				}
				if(object.hasProperty("email"))
				{
					info.setEmail(object.getPropertyAsString("email"));
				}
			}
		}
		return info;
	}
	
	
	/**
	 * 交通罚单 信息列表
	 * @param obj
	 * @return
	 */
	public static List<ModelTicketOrders> convertSoapObjectToModelTicketOrders(SoapObject obj)
	{
		List<ModelTicketOrders> ticketOrders;
		if(obj==null){
			ticketOrders = null;
		}else if(obj.getPropertyCount()<=0){
			ticketOrders = null;
		}else{
			// Builds one ModelTicketOrders per child of ticketOrderList, in order, and returns an
			// empty list when that element is absent. Only the nested ticket loop is inside a try,
			// so a bad number on the order itself throws to the caller.
			ticketOrders = new ArrayList<ModelTicketOrders>();
			if(obj.hasProperty("ticketOrderList")){
				SoapObject object = (SoapObject) obj.getProperty("ticketOrderList");
				int count = object.getPropertyCount();
				for(int i = 0;i < count;i ++){
					SoapObject sObject = (SoapObject) object.getProperty(i);	
					ModelTicketOrders orders = new ModelTicketOrders();
					// agencyFees, tbCosts and status are parsed whenever present, with no
					// "anyType{}" check.
					if(sObject.hasProperty("agencyFees")){
							orders.setAgencyFees(Float.parseFloat(sObject.getPropertyAsString("agencyFees")));
					}
					if(sObject.hasProperty("tbCosts")){
							orders.setTbCosts(Float.parseFloat(sObject.getPropertyAsString("tbCosts")));
					}
					if(sObject.hasProperty("carNum")){
							orders.setCarNum(sObject.getPropertyAsString("carNum"));
					}
					if(sObject.hasProperty("orderNum")){
							orders.setOrderNum(sObject.getPropertyAsString("orderNum"));
					}
					if(sObject.hasProperty("mobile")){
							orders.setMobile(sObject.getPropertyAsString("mobile"));
					}
					// Only the first ten characters are kept, which turns a "yyyy-MM-dd HH:mm:ss"
					// value into "yyyy-MM-dd". A value shorter than ten characters makes substring
					// throw StringIndexOutOfBoundsException; validity below follows the same rule.
					if(sObject.hasProperty("generateTime")&&!"anyType{}".equals(sObject.getPropertyAsString("generateTime"))){
						String generateTime =  sObject.getPropertyAsString("generateTime");
						String newGenerateTime = generateTime.substring(0, 10);
						orders.setGenerateTime(newGenerateTime);
					}
					if(sObject.hasProperty("status")){
							orders.setStatus(Integer.parseInt(sObject.getPropertyAsString("status")));
					}
					if(sObject.hasProperty("validity")&&!"anyType{}".equals(sObject.getPropertyAsString("validity"))){
						String newValidity = sObject.getPropertyAsString("validity").substring(0,10);
						orders.setValidity(newValidity);
					}
					if(sObject.hasProperty("postName")&&!"anyType{}".equals(sObject.getPropertyAsString("postName"))){
						orders.setPostName(sObject.getPropertyAsString("postName"));
					}
					if(sObject.hasProperty("postAddress")&&!"anyType{}".equals(sObject.getPropertyAsString("postAddress"))){
						orders.setPostAddress(sObject.getPropertyAsString("postAddress"));
					}
					if(sObject.hasProperty("postMobile")&&!"anyType{}".equals(sObject.getPropertyAsString("postMobile"))){
						orders.setPostMobile(sObject.getPropertyAsString("postMobile"));
					}
					if(sObject.hasProperty("postCost")&&!"anyType{}".equals(sObject.getPropertyAsString("postCost"))){
							orders.setPostCost(Float.parseFloat(sObject.getPropertyAsString("postCost")));
					}
					int counta = sObject.getPropertyCount();
					// The ticketList check only gates the loop, which walks every direct child of
					// the order. Each SoapObject child, whatever its name, is converted with
					// convertSoapObjToTicketInfo. Plain-valued fields fail the cast and are
					// skipped by the catch, and empty children become null entries.
					if(sObject.hasProperty("ticketList")){
						SoapObject property = (SoapObject) sObject.getProperty("ticketList");
						List<TravelTax> infos = new ArrayList<TravelTax>();
						for(int j = 0;j < counta;j ++){
							try{
								SoapObject s1 = (SoapObject) sObject.getProperty(j);
								infos.add(convertSoapObjToTicketInfo(s1));	
							}catch(Exception e){
								e.printStackTrace();
							}
						}
						orders.setTicketInfos(infos);
					}			
								ticketOrders.add(orders);
							}
						}
					}
		return ticketOrders;
	}

	/**
	 * 行程税 信息列表
	 * @param obj
	 * @return
	 */
	public static List<ModelTicketOrders> convertSoapObjectToCarShipOrders(SoapObject obj)
	{
		List<ModelTicketOrders> ticketOrders;
		if(obj==null){
			ticketOrders = null;
		}else if(obj.getPropertyCount()<=0){
			ticketOrders = null;
		}else{
			// Uses the same order mapping and ten-character date cuts as
			// convertSoapObjectToModelTicketOrders. Here the orders come from the children of
			// list, and the nested items, gated by traveTaxList, are converted with
			// convertSoapObjToCarShipOrder.
			ticketOrders = new ArrayList<ModelTicketOrders>();
			if(obj.hasProperty("list")){
				SoapObject object = (SoapObject) obj.getProperty("list");
				int count = object.getPropertyCount();
				for(int i = 0;i < count;i ++){
					SoapObject sObject = (SoapObject) object.getProperty(i);	
					ModelTicketOrders orders = new ModelTicketOrders();
					if(sObject.hasProperty("agencyFees")){
							orders.setAgencyFees(Float.parseFloat(sObject.getPropertyAsString("agencyFees")));
					}
					if(sObject.hasProperty("tbCosts")){
							orders.setTbCosts(Float.parseFloat(sObject.getPropertyAsString("tbCosts")));
					}
					if(sObject.hasProperty("carNum")){
							orders.setCarNum(sObject.getPropertyAsString("carNum"));
					}
					if(sObject.hasProperty("orderNum")){
							orders.setOrderNum(sObject.getPropertyAsString("orderNum"));
					}
					if(sObject.hasProperty("mobile")){
							orders.setMobile(sObject.getPropertyAsString("mobile"));
					}
					if(sObject.hasProperty("generateTime")&&!"anyType{}".equals(sObject.getPropertyAsString("generateTime"))){
						String generateTime =  sObject.getPropertyAsString("generateTime");
						String newGenerateTime = generateTime.substring(0, 10);
						orders.setGenerateTime(newGenerateTime);
					}
					if(sObject.hasProperty("status")){
							orders.setStatus(Integer.parseInt(sObject.getPropertyAsString("status")));
					}
					if(sObject.hasProperty("validity")&&!"anyType{}".equals(sObject.getPropertyAsString("validity"))){
						String newValidity = sObject.getPropertyAsString("validity").substring(0,10);
						orders.setValidity(newValidity);
					}
					if(sObject.hasProperty("postName")&&!"anyType{}".equals(sObject.getPropertyAsString("postName"))){
						orders.setPostName(sObject.getPropertyAsString("postName"));
					}
					if(sObject.hasProperty("postAddress")&&!"anyType{}".equals(sObject.getPropertyAsString("postAddress"))){
						orders.setPostAddress(sObject.getPropertyAsString("postAddress"));
					}
					if(sObject.hasProperty("postMobile")&&!"anyType{}".equals(sObject.getPropertyAsString("postMobile"))){
						orders.setPostMobile(sObject.getPropertyAsString("postMobile"));
					}
					if(sObject.hasProperty("postCost")&&!"anyType{}".equals(sObject.getPropertyAsString("postCost"))){
							orders.setPostCost(Float.parseFloat(sObject.getPropertyAsString("postCost")));
					}
					int counta = sObject.getPropertyCount();
					if(sObject.hasProperty("traveTaxList")){
						SoapObject property = (SoapObject) sObject.getProperty("traveTaxList");
						List<TravelTax> infos = new ArrayList<TravelTax>();
						// As in the ticket variant, every SoapObject child of the order is
						// converted and plain values are skipped through the catch.
						for(int j = 0;j < counta;j ++){
							try{
								SoapObject s1 = (SoapObject) sObject.getProperty(j);
								infos.add(convertSoapObjToCarShipOrder((SoapObject)sObject.getProperty(j)));
							}catch(Exception e){
								e.printStackTrace();
							}
						}
						orders.setTicketInfos(infos);
					}			
								ticketOrders.add(orders);
							}
						}
					}
		return ticketOrders;
	}
	
	
	/**
	 * 行程税的一单
	 * @param soapObj
	 * @return
	 */
	public static TravelTax convertSoapObjToCarShipOrder(SoapObject soapObj)
	{
		// Returns null for null or empty input. capital and forfeit default to 0 and the paid
		// fields to "". The forfeit dates are read from the capitalised keys ForfeitStartDate and
		// ForfeitEndDate, unlike convertSoapObjToTicketInfo, and orderFlag is not read.
		TravelTax ticketInfo = null;
		if(soapObj!=null&&soapObj.getPropertyCount()>0)
		{
			ticketInfo = new TravelTax();
			// A parse failure is caught, so the partly filled TravelTax is still returned; every
			// field after the failing one keeps its default.
			try{
				
				ticketInfo.setCapital(soapObj.hasProperty("capital")?
						Float.parseFloat(soapObj.getPropertyAsString("capital")):0);
				
				ticketInfo.setForfeit(soapObj.hasProperty("forfeit")?
						Float.parseFloat(soapObj.getPropertyAsString("forfeit")):0);
				
				if(soapObj.hasProperty("ForfeitStartDate")&&!soapObj.getPropertyAsString("ForfeitStartDate").equals("anyType{}")){
					ticketInfo.setForfeitStartDate(soapObj.getPropertyAsString("ForfeitStartDate"));
				}
				if(soapObj.hasProperty("ForfeitEndDate")&&!soapObj.getPropertyAsString("ForfeitEndDate").equals("anyType{}")){
					ticketInfo.setForfeitEndDate(soapObj.getPropertyAsString("ForfeitEndDate"));
				}
				ticketInfo.setPaidEndDate(soapObj.hasProperty("paidEndDate")?
						soapObj.getPropertyAsString("paidEndDate"):"");
				ticketInfo.setPaidStartDate(soapObj.hasProperty("paidStartDate")?
						soapObj.getPropertyAsString("paidStartDate"):"");
				ticketInfo.setPaidYear(soapObj.hasProperty("paidYear")?
						soapObj.getPropertyAsString("paidYear"):"");
			}
			catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return ticketInfo;
	}
	
	
	/**
	 * 行程税的一单
	 * @param soapObj
	 * @return
	 */
	public static TravelTax convertSoapObjToTicketInfo(SoapObject soapObj)
	{
		// Same as convertSoapObjToCarShipOrder except for the lower-case forfeit date keys and the
		// added orderFlag, which is parsed only when present and not "anyType{}". Shared by
		// convertSoapObjToTicketInfoList and the ticket order converter, and it likewise returns a
		// partly filled object after a parse failure.
		TravelTax ticketInfo = null;
		if(soapObj!=null&&soapObj.getPropertyCount()>0)
		{
			ticketInfo = new TravelTax();
			try{
				
				ticketInfo.setCapital(soapObj.hasProperty("capital")?
						Float.parseFloat(soapObj.getPropertyAsString("capital")):0);
				
				ticketInfo.setForfeit(soapObj.hasProperty("forfeit")?
						Float.parseFloat(soapObj.getPropertyAsString("forfeit")):0);
				
				if(soapObj.hasProperty("forfeitStartDate")&&!soapObj.getPropertyAsString("forfeitStartDate").equals("anyType{}")){
					ticketInfo.setForfeitStartDate(soapObj.getPropertyAsString("forfeitStartDate"));
				}
				if(soapObj.hasProperty("forfeitEndDate")&&!soapObj.getPropertyAsString("forfeitEndDate").equals("anyType{}")){
					ticketInfo.setForfeitEndDate(soapObj.getPropertyAsString("forfeitEndDate"));
				}
				ticketInfo.setPaidEndDate(soapObj.hasProperty("paidEndDate")?
						soapObj.getPropertyAsString("paidEndDate"):"");
				ticketInfo.setPaidStartDate(soapObj.hasProperty("paidStartDate")?
						soapObj.getPropertyAsString("paidStartDate"):"");
				ticketInfo.setPaidYear(soapObj.hasProperty("paidYear")?
						soapObj.getPropertyAsString("paidYear"):"");
				
				if(soapObj.hasProperty("orderFlag")&&!soapObj.getPropertyAsString("orderFlag").equals("anyType{}")){
					ticketInfo.setOrderFlag(Integer.parseInt(soapObj.getPropertyAsString("orderFlag")));								
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return ticketInfo;
	}
	
	/**
	 * 获取订单回执信息
	 * @param obj 
	 * @return
	 */
	public static BackOrderInfo convertSoapObjectToBackOrderInfo(SoapObject obj)
	{
		// Returns null for null or empty input. The three amounts default to 0.0f and throw when
		// present but not float text. The address is read from the key postAddres and the postage
		// from postCosts, which differ from the postAddress and postCost keys read by the order
		// list converters.
		BackOrderInfo m = null;
		if (obj != null && obj.getPropertyCount() > 0)
		{
			m = new BackOrderInfo();
			m.setOrderNum(obj.hasProperty("orderNum")?obj.getPropertyAsString("orderNum"):"");
			m.setAgencyFees(obj.hasProperty("agencyFees")?Float.parseFloat(obj.getPropertyAsString("agencyFees")):0.0f);
			m.setTbCosts(obj.hasProperty("tbCosts") ? Float.parseFloat(obj.getPropertyAsString("tbCosts"))	: 0.0f);
			m.setPostName(obj.hasProperty("postName")?obj.getPropertyAsString("postName"):"");
			m.setPostAddres(obj.hasProperty("postAddres")?obj.getPropertyAsString("postAddres"):"");
			m.setPostMobile(obj.hasProperty("postMobile")?obj.getPropertyAsString("postMobile"):"");
			m.setPostCosts(obj.hasProperty("postCosts")?Float.parseFloat(obj.getPropertyAsString("postCosts")):0.0f);
		}
		return m;
	}
	
	
	/**
	 * 车主信息
	 * @param soapObj
	 * @return
	 */
	public static YXZUserInfo convertSoapObjToYXZUserInfoBean(
			SoapObject soapObj) {
		YXZUserInfo userInfo = null;
		// Returns null for null or empty input. The token is read from the top level and
		// everything else from the nested userInfo element, so without that element only the token
		// can be set. Integer fields are parsed whenever present, with no "anyType{}" check except
		// for car4SId.
		if (soapObj != null && soapObj.getPropertyCount() > 0) {
			userInfo = new YXZUserInfo();
			if (soapObj.hasProperty("token")
					&& !"anyType{}".equals(soapObj.getPropertyAsString("token"))) {
				userInfo.setToken(soapObj.getPropertyAsString("token"));
			}
			if (soapObj.hasProperty("userInfo")) {
				SoapObject obj = (SoapObject) soapObj.getProperty("userInfo");
				if (obj.hasProperty("userId")) {
					userInfo.setUserId(Integer
							.parseInt(obj.getPropertyAsString("userId")));
				}
				if (obj.hasProperty("userName")) {
					userInfo.setMemberName(obj.getPropertyAsString("userName"));
				}
				if (obj.hasProperty("phone")) {
					userInfo.setUserPhone(obj.getPropertyAsString("phone"));
				}
				if (obj.hasProperty("memberId")) {
					userInfo.setMemberId(Integer.parseInt(obj
							.getPropertyAsString("memberId")));
				}

				// memeberName is applied after userName, so when both are present the member name
				// ends up holding memeberName.
				if (obj.hasProperty("memeberName")) {
					userInfo.setMemberName(obj
							.getPropertyAsString("memeberName"));
				}
				if (obj.hasProperty("memberGrade")) {
					userInfo.setMemberGrade(Integer.parseInt(obj
							.getPropertyAsString("memberGrade")));
				}
				if (obj.hasProperty("memberSex")) {
					userInfo.setMemberSex(Integer.parseInt(obj
							.getPropertyAsString("memberSex")));
				}
				if (obj.hasProperty("effectiveDate")) {
					userInfo.setEffectiveTime(obj
							.getPropertyAsString("effectiveDate"));
				}
				if (obj.hasProperty("openTime")) {
					userInfo.setOpenTime(obj.getPropertyAsString("openTime"));
				}
				if (obj.hasProperty("carNumberColor")) {
					userInfo.setCarLiceneColor(obj
							.getPropertyAsString("carNumberColor"));
				}
				if (obj.hasProperty("memeberCode")) {
					userInfo.setMemberCode(obj
							.getPropertyAsString("memeberCode"));
				}

				// The vehicle fields depend on memeberStatus. Status 1 takes suffixNum, engineNum
				// and carNumber; any other value takes the v-prefixed keys, with vCarVehicle going
				// to the engine number. Without memeberStatus, none of the three vehicle fields is
				// set.
				if (obj.hasProperty("memeberStatus")) {
					userInfo.setMemberStatus(Integer.parseInt(obj
							.getPropertyAsString("memeberStatus")));
					if (Integer.parseInt(obj.getPropertyAsString("memeberStatus")) == 1) {
						if (obj.hasProperty("suffixNum")) {
							userInfo.setSuffixNum(obj
									.getPropertyAsString("suffixNum"));
						}
						if (obj.hasProperty("engineNum")) {
							userInfo.setEngineNum(obj
									.getPropertyAsString("engineNum"));
						}
						if (obj.hasProperty("carNumber")) {
							userInfo.setCarLicense(obj
									.getPropertyAsString("carNumber"));
						}
					} else {
						if (obj.hasProperty("vSuffixNum")) {
							userInfo.setSuffixNum(obj
									.getPropertyAsString("vSuffixNum"));
						}
						if (obj.hasProperty("vCarVehicle")) {
							userInfo.setEngineNum(obj
									.getPropertyAsString("vCarVehicle"));
						}
						if (obj.hasProperty("vCarNumber")) {
							userInfo.setCarLicense(obj
									.getPropertyAsString("vCarNumber"));
						}
					}
				}

				if (obj.hasProperty("memberImage")) {
					userInfo.setMemberImage(obj
							.getPropertyAsString("memberImage"));
				}
				if (obj.hasProperty("xszImage")) {
					userInfo.setXszImage(obj.getPropertyAsString("xszImage"));
				}
				if (obj.hasProperty("jszImage")) {
					userInfo.setJszImage(obj.getPropertyAsString("jszImage"));
				}
				
				if (obj.hasProperty("location")) {
					
					userInfo.setLocation(obj.getPropertyAsString("location"));
				}
				
				if (obj.hasProperty("carType")) {
					userInfo.setCarType(obj.getPropertyAsString("carType"));
					
				}
				
				// effectiveStatus is stored through the member expire status setter.
				if (obj.hasProperty("effectiveStatus")) {
					userInfo.setMemberExpireStatus(Integer.parseInt(obj
							.getPropertyAsString("effectiveStatus")));
				}
				if (obj.hasProperty("userStatus")) {
					userInfo.setUserStatus(Integer.parseInt(obj
							.getPropertyAsString("userStatus")));
				}
				if (obj.hasProperty("identity")) {
					userInfo.setIdentity(obj.getPropertyAsString("identity"));
				}
				if (obj.hasProperty("city")) {
					userInfo.setCity(obj.getPropertyAsString("city"));
				}

				// 4s店信息
				if (obj.hasProperty("brandName")) {
					userInfo.setBrandName(obj.getPropertyAsString("brandName"));
				}
				if (obj.hasProperty("shortName")) {
					userInfo.setShortName(obj.getPropertyAsString("shortName"));
				}
				if (obj.hasProperty("fsName")) {
					userInfo.setFsName(obj.getPropertyAsString("fsName"));
				}

				if (obj.hasProperty("carSeries")) {
					userInfo.setCarSeries(obj.getPropertyAsString("carSeries"));
				}
				// telephone and car4SId are the only fields in this block checked against
				// "anyType{}"; the phone goes to setShoreTel and the store id is parsed as int.
				if (obj.hasProperty("telephone")&&!"anyType{}".equals(obj.getPropertyAsString("telephone"))) {
					userInfo.setShoreTel(obj.getPropertyAsString("telephone"));
				}
				if (obj.hasProperty("car4SId")&&!"anyType{}".equals(obj.getPropertyAsString("car4SId"))) {
					userInfo.setStoreId(Integer.parseInt(obj.getPropertyAsString("car4SId")));
				}
			}
		}
		return userInfo;
	}
	/**
	 * 返回违章票券list
	 * @param obj
	 * @return
	 */
	public static List<ViolateOrder> convertSoapObjectToViolateOrder(SoapObject obj){
		List<ViolateOrder> ticketOrders =null;
		if(obj!=null && obj.getPropertyCount() > 0 ){
			// Returns null for null or empty input, and an empty list when the return property is
			// absent.
			ticketOrders = new ArrayList<ViolateOrder>();
			if(obj.hasProperty("return")){
				SoapObject property = (SoapObject) obj.getProperty("return");
				int count = obj.getPropertyCount();
				// Every direct property of the response is a candidate order. The per-item try
				// skips plain values and orders whose numbers do not parse, keeping the rest. id,
				// merchantAmt and the first text fields are read whenever present; the others also
				// require a value other than "anyType{}".
				for(int i = 0;i < count;i ++){
					try{
						SoapObject sObject = (SoapObject) obj.getProperty(i);
						ViolateOrder orders = new ViolateOrder();
						if(sObject.hasProperty("createDate")){
							orders.setCreateDate(sObject.getPropertyAsString("createDate"));
						}
						if(sObject.hasProperty("credentialCode")){
							orders.setCredentialCode(sObject.getPropertyAsString("credentialCode"));
						}
						if(sObject.hasProperty("credentialType")){
							orders.setCredentialType(sObject.getPropertyAsString("credentialType"));
						}
						if(sObject.hasProperty("emilAddress")){
							orders.setEmilAddress(sObject.getPropertyAsString("emilAddress"));
						}
						if(sObject.hasProperty("emilName")){
							orders.setEmilName(sObject.getPropertyAsString("emilName"));
						}
						if(sObject.hasProperty("id")){
							orders.setId(Integer.parseInt(sObject.getPropertyAsString("id")));
						}
						if(sObject.hasProperty("isEmil")){
							orders.setIsEmil(sObject.getPropertyAsString("isEmil"));
						}
						if(sObject.hasProperty("merchantAmt")){
							orders.setMerchantAmt(Float.parseFloat(sObject.getPropertyAsString("merchantAmt")));
						}
						if(sObject.hasProperty("merchantDesc")&&!"anyType{}".equals(sObject.getPropertyAsString("merchantDesc"))){
							orders.setMerchantDesc(sObject.getPropertyAsString("merchantDesc"));
						}
						if(sObject.hasProperty("merchantId")&&!"anyType{}".equals(sObject.getPropertyAsString("merchantId"))){
							orders.setMerchantId(sObject.getPropertyAsString("merchantId"));
						}
						if(sObject.hasProperty("merchantName")&&!"anyType{}".equals(sObject.getPropertyAsString("merchantName"))){
							orders.setMerchantName(sObject.getPropertyAsString("merchantName"));
						}
						if(sObject.hasProperty("merchantOrderId")&&!"anyType{}".equals(sObject.getPropertyAsString("merchantOrderId"))){
							orders.setMerchantOrderId(sObject.getPropertyAsString("merchantOrderId"));
						}
						if(sObject.hasProperty("msgExt")&&!"anyType{}".equals(sObject.getPropertyAsString("msgExt"))){
							orders.setMsgExt(sObject.getPropertyAsString("msgExt"));
						}
						if(sObject.hasProperty("payMoney")&&!"anyType{}".equals(sObject.getPropertyAsString("payMoney"))){
							orders.setPayMoney(Float.parseFloat(sObject.getPropertyAsString("payMoney")));
						}
						if(sObject.hasProperty("phoneNum")&&!"anyType{}".equals(sObject.getPropertyAsString("phoneNum"))){
							orders.setPhoneNum(sObject.getPropertyAsString("phoneNum"));
						}
						if(sObject.hasProperty("status")&&!"anyType{}".equals(sObject.getPropertyAsString("status"))){
							orders.setStatus(sObject.getPropertyAsString("status"));
						}
						if(sObject.hasProperty("transType")&&!"anyType{}".equals(sObject.getPropertyAsString("transType"))){
							orders.setTransType(sObject.getPropertyAsString("transType"));
						}
						if(sObject.hasProperty("updateDate")&&!"anyType{}".equals(sObject.getPropertyAsString("updateDate"))){
							orders.setUpdateDate(sObject.getPropertyAsString("updateDate"));
						}
						if(sObject.hasProperty("userMobile")&&!"anyType{}".equals(sObject.getPropertyAsString("userMobile"))){
							orders.setUserMobile(sObject.getPropertyAsString("userMobile"));
						}
						if(sObject.hasProperty("userPrivilege")&&!"anyType{}".equals(sObject.getPropertyAsString("userPrivilege"))){
							orders.setUserPrivilege(sObject.getPropertyAsString("userPrivilege"));
						}
						if(sObject.hasProperty("vipExpiresDate")&&!"anyType{}".equals(sObject.getPropertyAsString("vipExpiresDate"))){
							orders.setVipExpiresDate(sObject.getPropertyAsString("vipExpiresDate"));
						}
						int counta = sObject.getPropertyCount();
						// As in the ticket order converter, once violateInfoList is present every
						// SoapObject child of the order is converted with
						// convertSoapObjectToViolateInfo, and plain values are skipped by the
						// inner catch.
						if(sObject.hasProperty("violateInfoList")){
							SoapObject property1 = (SoapObject) sObject.getProperty("violateInfoList");
							List<ViolateInfo> infos = new ArrayList<ViolateInfo>();
							for(int j = 0;j < counta;j ++){
								try{
									SoapObject s1 = (SoapObject) sObject.getProperty(j);
									infos.add(convertSoapObjectToViolateInfo(s1));	
								}catch(Exception e){
									e.printStackTrace();
								}
							}
							orders.setViolateInfoList(infos);
						}
						ticketOrders.add(orders);
					}catch(Exception e){
						e.printStackTrace();
					}	
				}
			}
		}
		return ticketOrders;
		
	}
	/**
	 * 轨迹流站点
	 * @param obj
	 * @return
	 */
	public static List<RoadNode> convertSoapObjectToNodeList(SoapObject obj)
	{
		List<RoadNode> nodes =null;
		// Returns null for null or empty input. Every direct property must be a SoapObject; a
		// plain value, or a numeric field that does not parse, throws to the caller, since nothing
		// here is caught.
		if(obj!=null && obj.getPropertyCount() > 0 ){
			nodes = new ArrayList<RoadNode>();
			int count = obj.getPropertyCount();
			for(int i = 0;i < count;i ++){
				SoapObject o = (SoapObject)obj.getProperty(i);
				RoadNode node = new RoadNode();
				
				if(o.hasProperty("directionFlag")&&!"anyType{}".equals(o.getPropertyAsString("directionFlag"))){
					node.setDirectionFlag(Integer.parseInt(o.getPropertyAsString("directionFlag")));
				}
				if(o.hasProperty("nodeCode")&&!"anyType{}".equals(o.getPropertyAsString("nodeCode"))){
					node.setNodeCode(Integer.parseInt(o.getPropertyAsString("nodeCode")));
				}
				if(o.hasProperty("nodeId")&&!"anyType{}".equals(o.getPropertyAsString("nodeId"))){
					node.setNodeId(Integer.parseInt(o.getPropertyAsString("nodeId")));
				}
				if(o.hasProperty("nodeName")&&!"anyType{}".equals(o.getPropertyAsString("nodeName"))){
					node.setNodeName(o.getPropertyAsString("nodeName"));
				}
				if(o.hasProperty("roadCode")&&!"anyType{}".equals(o.getPropertyAsString("roadCode"))){
					node.setRoadCode(o.getPropertyAsString("roadCode"));
				}
				if(o.hasProperty("stakeNo")&&!"anyType{}".equals(o.getPropertyAsString("stakeNo"))){
					node.setStakeNo(o.getPropertyAsString("stakeNo"));
				}
				if(o.hasProperty("roadId")&&!"anyType{}".equals(o.getPropertyAsString("roadId"))){
					node.setRoadId(Integer.parseInt(o.getPropertyAsString("roadId")));
				}
				
				// Nodes are kept only when a name was set and is not the literal text "null". A
				// node without nodeName, or with "anyType{}", therefore never reaches the list.
				if(node.getNodeName()!=null && !"null".equals(node.getNodeName())){
					nodes.add(node);
				}
			}
		}
		return nodes;
	}
	
	/**
	 * 将搜索地址快照转换为快照集合
	 * @param obj
	 * @return
	 */
	public static List<SnapshotInfo> convertSoapObjToSnapshotInfo(SoapObject obj){
		
		List<SnapshotInfo> snapshotInfos = null;
		SnapshotInfo snapshot = null;
		
		// Returns null for null or empty input or when snapshotList is absent. Otherwise every
		// direct SoapObject property without a returnMsg child becomes one SnapshotInfo, and a
		// per-item try skips plain values.
		if(obj!=null && obj.getPropertyCount()>0){
			try{	
					if(obj.hasProperty("snapshotList")){
						int count = obj.getPropertyCount();
						snapshotInfos = new ArrayList<SnapshotInfo>();
						for(int i =0;i < count;i++){
							try{
								SoapObject object = (SoapObject) obj.getProperty(i);
								if(!object.hasProperty("returnMsg")){
								snapshot = new SnapshotInfo();
								// The four fields are set only when present and not "anyType{}".
								// Unlike convertSoapObjToSnapshotInfo1, this keeps items that have
								// no coordinates.
								if(object.hasProperty("camera")&&!object.getPropertyAsString("camera").equals("anyType{}")){
									snapshot.setCamera(object.getPropertyAsString("camera"));
								}
								if(object.hasProperty("cityCode")&&!object.getPropertyAsString("cityCode").equals("anyType{}")){
									snapshot.setCityCode(object.getPropertyAsString("cityCode"));
								}
								if(object.hasProperty("road")&&!object.getPropertyAsString("road").equals("anyType{}")){
									snapshot.setRoad(object.getPropertyAsString("road"));
								}
								if(object.hasProperty("url")&&!object.getPropertyAsString("url").equals("anyType{}")){
									snapshot.setUrl(object.getPropertyAsString("url"));
								}
								
								snapshotInfos.add(snapshot);
						}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
						Log.i("-------", snapshot.toString());
					}
			
				}catch(Exception e){
					e.printStackTrace();
				}
		}
		else{
			snapshotInfos = null;
		}
		return snapshotInfos;
		
	}
	
	
	
	
	/**
	 * 将搜索地址快照转换为快照集合
	 * @param obj
	 * @return
	 */
	public static List<CameraInfo> convertSoapObjToSnapshotInfo1(SoapObject obj){
		
		List<CameraInfo> snapshotInfos = null;
		
		// Returns null for null or empty input or when snapshotList is absent. Every direct
		// property is read as a camera snapshot into CameraInfo: camera goes to poiname, road to
		// roadname and url to imagepathfull.
		if(obj!=null && obj.getPropertyCount()>0){
			try{
				if(obj.hasProperty("snapshotList")){
					int count = obj.getPropertyCount();
					snapshotInfos = new ArrayList<CameraInfo>();
					for(int i =0;i < count;i++){
						// There is no per-item try, so a plain-valued property throws into the
						// outer catch and ends the scan, keeping the cameras collected so far.
						SoapObject object = (SoapObject) obj.getProperty(i);
						String propName = object.getName();
						String propNamespace = object.getNamespace();
						CameraInfo snapshotInfo = new CameraInfo();
						if(object.hasProperty("camera")&&!object.getPropertyAsString("camera").equals("anyType{}")){
							snapshotInfo.setPoiname(object.getPropertyAsString("camera"));
						}
						if(object.hasProperty("cityCode")&&!object.getPropertyAsString("cityCode").equals("anyType{}")){
							// 城市代码不保存
						}					
						if(object.hasProperty("road")&&!object.getPropertyAsString("road").equals("anyType{}")){
							snapshotInfo.setRoadname(object.getPropertyAsString("road"));
						}
						if(object.hasProperty("url")&&!object.getPropertyAsString("url").equals("anyType{}")){
							snapshotInfo.setImagepathfull(object.getPropertyAsString("url"));
						}
						// An item needs both lng and lat: continue skips the add when either is
						// missing or "anyType{}", so every returned camera has both coordinates.
						if(object.hasProperty("lng")&&!object.getPropertyAsString("lng").equals("anyType{}")){
							snapshotInfo.setLongitude(object.getPropertyAsString("lng"));
						}else{
							continue;
						}
						if(object.hasProperty("lat")&&!object.getPropertyAsString("lat").equals("anyType{}")){
							snapshotInfo.setLatitude(object.getPropertyAsString("lat"));
						}else{
							continue;
						}
						snapshotInfos.add(snapshotInfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			snapshotInfos = null;
		}
		return snapshotInfos;
	}
	
	
	
	
	
	/**
	 * 将发布事件信息转换为事件集合
	 * @param obj
	 * @return
	 */
	public static List<PublishEventModel> convertSoapObjToPublishEventInfo(SoapObject obj){
		
		List<PublishEventModel> snapshotInfos = null;
		
		// Returns null for null or empty input or when sjblList is absent. Unlike the snapshot
		// converters, it walks the children of sjblList itself; a plain child throws into the
		// catch and ends the scan.
		if(obj!=null && obj.getPropertyCount()>0){
			try{
				if(obj.hasProperty("sjblList")){
					SoapObject objSoap = (SoapObject) obj.getProperty("sjblList");
					int count = objSoap.getPropertyCount();
					snapshotInfos = new ArrayList<PublishEventModel>();
					for(int i =0;i < count;i++){
						SoapObject object = (SoapObject) objSoap.getProperty(i);
						String propName = object.getName();
						String propNamespace = object.getNamespace();
						PublishEventModel snapshotInfo = new PublishEventModel();
						if(object.hasProperty("sjbh")&&!object.getPropertyAsString("sjbh").equals("anyType{}")){
							snapshotInfo.setSjbh(object.getPropertyAsString("sjbh"));
						}
						if(object.hasProperty("sjlxmc")&&!object.getPropertyAsString("sjlxmc").equals("anyType{}")){
							snapshotInfo.setSjlxmc(object.getPropertyAsString("sjlxmc"));
						}					
						if(object.hasProperty("sjms")&&!object.getPropertyAsString("sjms").equals("anyType{}")){
							snapshotInfo.setSjms(object.getPropertyAsString("sjms"));
						}
						if(object.hasProperty("fbsj")&&!object.getPropertyAsString("fbsj").equals("anyType{}")){
							snapshotInfo.setFbsj(object.getPropertyAsString("fbsj"));
						}
						if(object.hasProperty("sxsj")&&!object.getPropertyAsString("sxsj").equals("anyType{}")){
							snapshotInfo.setSxsj(object.getPropertyAsString("sxsj"));
						}
						// Items lacking sjwd or sjjd, or with either one empty, are skipped by
						// continue, so every returned event has both values; the other fields are
						// optional.
						if(object.hasProperty("sjwd")&&!object.getPropertyAsString("sjwd").equals("anyType{}")){
							snapshotInfo.setSjwd(object.getPropertyAsString("sjwd"));
						}else{
							continue;
						}
						if(object.hasProperty("sjjd")&&!object.getPropertyAsString("sjjd").equals("anyType{}")){
							snapshotInfo.setSjjd(object.getPropertyAsString("sjjd"));
						}else{
							continue;
						}
						snapshotInfos.add(snapshotInfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else{
			snapshotInfos = null;
		}
		return snapshotInfos;
	}
	
	/**
	 * 处理分页信息
	 * @param obj
	 * @return
	 */
	public static PageInfo convertSoapObjToPageInfo(SoapObject obj)
	{
		PageInfo mPageInfo=null;
		// Returns null unless the input has a pageInfo element. Each paging field that is present
		// and not "anyType{}" is parsed as an integer, and a non-numeric value throws
		// NumberFormatException to the caller.
		if(obj!=null && obj.getPropertyCount() > 0 ){
			if(obj.hasProperty("pageInfo")){
				SoapObject object=(SoapObject) obj.getProperty("pageInfo");
				mPageInfo=new PageInfo();
				if(object.hasProperty("currentPage")&&!"anyType{}".equals(object.getPropertyAsString("currentPage"))){
					mPageInfo.setCurrentPage(Integer.parseInt(object.getPropertyAsString("currentPage")));
				}
				if(object.hasProperty("firstPage")&&!"anyType{}".equals(object.getPropertyAsString("firstPage"))){
					mPageInfo.setFirstPage(Integer.parseInt(object.getPropertyAsString("firstPage")));
				}
				if(object.hasProperty("lastPage")&&!"anyType{}".equals(object.getPropertyAsString("lastPage"))){
					mPageInfo.setLastPage(Integer.parseInt(object.getPropertyAsString("lastPage")));
				}
				if(object.hasProperty("nextPage")&&!"anyType{}".equals(object.getPropertyAsString("nextPage"))){
					mPageInfo.setNextPage(Integer.parseInt(object.getPropertyAsString("nextPage")));
				}
				if(object.hasProperty("pagesize")&&!"anyType{}".equals(object.getPropertyAsString("pagesize"))){
					mPageInfo.setPagesize(Integer.parseInt(object.getPropertyAsString("pagesize")));
				}
				if(object.hasProperty("prePage")&&!"anyType{}".equals(object.getPropertyAsString("prePage"))){
					mPageInfo.setPrePage(Integer.parseInt(object.getPropertyAsString("prePage")));
				}
				if(object.hasProperty("recordCount")&&!"anyType{}".equals(object.getPropertyAsString("recordCount"))){
					mPageInfo.setRecordCount(Integer.parseInt(object.getPropertyAsString("recordCount")));
				}
			}
		}
		return mPageInfo;
	}
	
	/**
	 * 始发地目的地所有的时间事件
	 * @param obj
	 * @return
	 */
	public static List<ModelRoadEventInfo> convertSoapObjToModelRoadEvent(SoapObject obj){
		List<ModelRoadEventInfo> roadEventInfos = null;
		// Returns null for null or empty input or when reList is absent. Otherwise it builds one
		// event per child of reList, each child required to be a SoapObject, with the three text
		// fields set only when present and not "anyType{}".
		if(obj!=null && obj.getPropertyCount() > 0 ){
			if(obj.hasProperty("reList")){
				SoapObject reListSO = (SoapObject) obj.getProperty("reList");
				roadEventInfos = new ArrayList<ModelRoadEventInfo>();
				int count = reListSO.getPropertyCount();
				for (int i = 0; i < count; i++) {
					ModelRoadEventInfo eventInfo = new ModelRoadEventInfo();
					SoapObject listSO = (SoapObject) reListSO.getProperty(i);
					if(listSO.hasProperty("happenTime")&&!"anyType{}".equals(listSO.getPropertyAsString("happenTime"))){
						eventInfo.setHappenTime(listSO.getPropertyAsString("happenTime"));
					}
					if(listSO.hasProperty("eventTitle")&&!"anyType{}".equals(listSO.getPropertyAsString("eventTitle"))){
						eventInfo.setEventTitle(listSO.getPropertyAsString("eventTitle"));
					}
					if(listSO.hasProperty("messageContent")&&!"anyType{}".equals(listSO.getPropertyAsString("messageContent"))){
						eventInfo.setMessageContent(listSO.getPropertyAsString("messageContent"));
					}
					roadEventInfos.add(eventInfo);
				}
			}
			
		}else{
			roadEventInfos = null;
		}
		return roadEventInfos;
	}
	
	/**
	 * SoapObject转换为高速路段监控视频id
	 * @param obj
	 * @return
	 */
	public static modelHightWayCamera convertSoapObjTomodelHightWayCamera(SoapObject obj){
		modelHightWayCamera hightWayCamera = null;
		// Returns null for null or empty input. All fields are kept as text except diectionFlag,
		// which must be integer text when present and not "anyType{}"; the node ids and codes are
		// not parsed.
		if(obj!=null && obj.getPropertyCount()>0){
			hightWayCamera = new modelHightWayCamera();
			if(obj.hasProperty("deviceIds")&&!"anyType{}".equals(obj.getPropertyAsString("deviceIds"))){
				hightWayCamera.setDeviceIds(obj.getPropertyAsString("deviceIds"));
			}
			if(obj.hasProperty("diectionFlag")&&!"anyType{}".equals(obj.getPropertyAsString("diectionFlag"))){
				hightWayCamera.setDiectionFlag(Integer.parseInt(obj.getPropertyAsString("diectionFlag")));
			}
			if(obj.hasProperty("endNodeCode")&&!"anyType{}".equals(obj.getPropertyAsString("endNodeCode"))){
				hightWayCamera.setEndNodeCode(obj.getPropertyAsString("endNodeCode"));
			}
			if(obj.hasProperty("roadCode")&&!"anyType{}".equals(obj.getPropertyAsString("roadCode"))){
				hightWayCamera.setRoadCode(obj.getPropertyAsString("roadCode"));
			}
			if(obj.hasProperty("startNodeCode")&&!"anyType{}".equals(obj.getPropertyAsString("startNodeCode"))){
				hightWayCamera.setStartNodeCode(obj.getPropertyAsString("startNodeCode"));
			}
			if(obj.hasProperty("startNodeId")&&!"anyType{}".equals(obj.getPropertyAsString("startNodeId"))){
				hightWayCamera.setStartNodeId(obj.getPropertyAsString("startNodeId"));
			}
			if(obj.hasProperty("endNodeId")&&!"anyType{}".equals(obj.getPropertyAsString("endNodeId"))){
				hightWayCamera.setEndNodeId(obj.getPropertyAsString("endNodeId"));
			}
	
		}else{
			hightWayCamera = null;
			
		}
		return hightWayCamera;
	}
	
	/**
	 * SoapObject转换为高速路段监控的图片
	 * @param obj
	 * @return
	 */
	public static ModelCamereImage convertSoapObjToModelCamereImage(SoapObject obj){
		ModelCamereImage camereImage = null;
		// Returns null for null or empty input. The four text fields are copied when present and
		// not "anyType{}", with no parsing, so bad values cannot make this fail.
		if(obj!=null && obj.getPropertyCount()>0){
			camereImage = new ModelCamereImage();
			if(obj.hasProperty("cctvId")&&!"anyType{}".equals(obj.getPropertyAsString("cctvId"))){
				camereImage.setCctvId(obj.getPropertyAsString("cctvId"));
			}
			if(obj.hasProperty("name")&&!"anyType{}".equals(obj.getPropertyAsString("name"))){
				camereImage.setName(obj.getPropertyAsString("name"));
			}
			if(obj.hasProperty("pictureUrl")&&!"anyType{}".equals(obj.getPropertyAsString("pictureUrl"))){
				camereImage.setPictureUrl(obj.getPropertyAsString("pictureUrl"));
			}
			if(obj.hasProperty("pictureTime")&&!"anyType{}".equals(obj.getPropertyAsString("pictureTime"))){
				camereImage.setPictureTime(obj.getPropertyAsString("pictureTime"));
			}
		}else{
			camereImage = null; 
		}
		return camereImage;
	}
	
	
	/**
	 * 高速路况模型
	 * @param obj
	 * @return
	 */
	public static List<ModelGaoSuLuKuang> convertSoapObjToRoad(SoapObject obj){
		// Returns null for null or empty input; otherwise returns a list, empty when resultList is
		// absent.
		List<ModelGaoSuLuKuang>roadInfos=new ArrayList<ModelGaoSuLuKuang>();
		if(obj!=null && obj.getPropertyCount() > 0 ){
			try{
				int count = obj.getPropertyCount();
				if(obj.hasProperty("resultList")){
					// The resultList check only gates a scan of every direct property. A plain
					// value or a bad number throws into the catch, which ends the scan and keeps
					// the roads already added.
					for(int i =0;i < count;i++){
						SoapObject s1 = (SoapObject) obj.getProperty(i);
						ModelGaoSuLuKuang roadInfo=new ModelGaoSuLuKuang();
						if(s1.hasProperty("endCity")&&!s1.getPropertyAsString("endCity").equals("anyType{}")){
							roadInfo.setEndCity(s1.getPropertyAsString("endCity"));
						}
						if(s1.hasProperty("endNodeName")&&!s1.getPropertyAsString("endNodeName").equals("anyType{}")){
							roadInfo.setEndNodeName(s1.getPropertyAsString("endNodeName"));
						}
						if(s1.hasProperty("eventType")&&!s1.getPropertyAsString("eventType").equals("anyType{}")){
							roadInfo.setEventType(s1.getPropertyAsString("eventType"));
						}
						if(s1.hasProperty("hasSA")&&!s1.getPropertyAsString("hasSA").equals("anyType{}")){
							roadInfo.setHasSA(Integer.parseInt(s1.getPropertyAsString("hasSA")));
						}
						if(s1.hasProperty("id")&&!s1.getPropertyAsString("id").equals("anyType{}")){
							// id is parsed as a long, and the flags hasSA, roStatus and isTop as
							// ints.
							roadInfo.setId(Long.parseLong(s1.getPropertyAsString("id")));
						}
						if(s1.hasProperty("roStatus")&&!s1.getPropertyAsString("roStatus").equals("anyType{}")){
							roadInfo.setRoStatus(Integer.parseInt(s1.getPropertyAsString("roStatus")));
						}
						if(s1.hasProperty("roadCode")&&!s1.getPropertyAsString("roadCode").equals("anyType{}")){
							roadInfo.setRoadCode(s1.getPropertyAsString("roadCode"));
						}
						if(s1.hasProperty("roadDesc")&&!s1.getPropertyAsString("roadDesc").equals("anyType{}")){
							roadInfo.setRoadDesc(s1.getPropertyAsString("roadDesc"));
						}
						if(s1.hasProperty("roadName")&&!s1.getPropertyAsString("roadName").equals("anyType{}")){
							roadInfo.setRoadName(s1.getPropertyAsString("roadName"));
						}
						if(s1.hasProperty("roadNumber")&&!s1.getPropertyAsString("roadNumber").equals("anyType{}")){
							roadInfo.setRoadNumber(s1.getPropertyAsString("roadNumber"));
						}
						if(s1.hasProperty("roadPic")&&!s1.getPropertyAsString("roadPic").equals("anyType{}")){
							roadInfo.setRoadPic(s1.getPropertyAsString("roadPic"));
						}
						if(s1.hasProperty("startCity")&&!s1.getPropertyAsString("startCity").equals("anyType{}")){
							roadInfo.setStartCity(s1.getPropertyAsString("startCity"));
						}
						if(s1.hasProperty("startNodeName")&&!s1.getPropertyAsString("startNodeName").equals("anyType{}")){
							roadInfo.setStartNodeName(s1.getPropertyAsString("startNodeName"));
						}
						if(s1.hasProperty("isTop")&&!s1.getPropertyAsString("isTop").equals("anyType{}")){
							roadInfo.setIsTop(Integer.parseInt(s1.getPropertyAsString("isTop")));
						}
						// Only entries that received a roadCode are kept, so any sibling element
						// without one is dropped.
						if(roadInfo.getRoadCode()!=null){
							roadInfos.add(roadInfo);
						}		
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			roadInfos = null;
		}
		return roadInfos;
	}
	
	
	/**
	 * SoapObject转换为车品牌Info
	 * @param obj
	 * @return
	 */
	public static BrandInfo convertSoapObjToBrandInfo(SoapObject obj){
		BrandInfo brandInfo = new BrandInfo();
		List<CarSeries> caList = new ArrayList<CarSeries>();
		// Returns null for null or empty input. Used by convertSoapObjTo4SInfoList for every brand
		// of a child store; id is parsed whenever present.
		if(obj==null){
			brandInfo = null;
		}else if(obj.getPropertyCount()<=0){
			brandInfo = null;
		}else{
			if(obj.hasProperty("brandName")){
				brandInfo.setBrandName(obj.getPropertyAsString("brandName"));
			}
			if(obj.hasProperty("id")){
				brandInfo.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			// Series are read only when the carSeriesList element itself has a child named
			// carSeriesList, in which case each of its children must be a SoapObject and becomes a
			// CarSeries. Without that inner child, the brand still gets an empty series list.
			if(obj.hasProperty("carSeriesList")){
				SoapObject so = (SoapObject) obj.getProperty("carSeriesList");
				int count = so.getPropertyCount();
				for(int i = 0;i < count;i++){
					if(so.hasProperty("carSeriesList")){
						SoapObject s = (SoapObject) so.getProperty(i);
						CarSeries carSeries = new CarSeries();
						if(s.hasProperty("carSeriesId")){
							carSeries.setCarSeriesId(Integer.parseInt(s.getPropertyAsString("carSeriesId")));
						}
						if(s.hasProperty("carSeriesName")){
							carSeries.setCarSeriesName(s.getPropertyAsString("carSeriesName"));
						}
						caList.add(carSeries);
					}
					}
					brandInfo.setCarSeries(caList);
				}
			}
		
		return brandInfo;
	}
	
	
	/**
	 * SoapObject转换Car4sInfo
	 * @param obj
	 * @return
	 */
	public static Car4SInfo convertSoapObjTo4SInfoList(SoapObject obj){
		Car4SInfo car4sInfo = new Car4SInfo();
		Car4SInfo childcar4sInfo = new Car4SInfo();
		List<Car4SInfo> car4SInfoChilds = new ArrayList<Car4SInfo>();
		List<BrandInfo> brandInfos = new ArrayList<BrandInfo>();
		List<BrandInfo> childbrandInfos = new ArrayList<BrandInfo>();
		BrandInfo childbrandInfo = new BrandInfo();
		// Returns null for null or empty input. Otherwise it builds a store with its child stores:
		// top-level fields come from the input, and each child of car4SInfoChilds becomes a
		// Car4SInfo with its own brand list. Integer fields are parsed whenever present, with no
		// "anyType{}" check.
		if(obj==null){
			car4sInfo = null;
		}else if(obj.getPropertyCount()<=0){
			car4sInfo = null;
		}else{
			if(obj.hasProperty("id")){
				car4sInfo.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			if(obj.hasProperty("parentId")){
				car4sInfo.setParentId(Integer.parseInt(obj.getPropertyAsString("parentId")));
			}
			if(obj.hasProperty("car4ShortName")){
				car4sInfo.setCar4ShortName(obj.getPropertyAsString("car4ShortName"));
			}
			if(obj.hasProperty("car4sName")){
				car4sInfo.setCar4sName(obj.getPropertyAsString("car4sName"));
			}
			if(obj.hasProperty("telephone")){
				car4sInfo.setTelephone(obj.getPropertyAsString("telephone"));
			}
			if(obj.hasProperty("status")){
				car4sInfo.setStatus(Integer.parseInt(obj.getPropertyAsString("status")));
			}
			if(obj.hasProperty("hasChild")){
				car4sInfo.setHasChild(Integer.parseInt(obj.getPropertyAsString("hasChild")));
			}
			if(obj.hasProperty("car4SInfoChilds")){
				SoapObject
				car4SInfoChildsSoap = (SoapObject) obj.getProperty("car4SInfoChilds");
				int car4SInfoChildsSoapSize = car4SInfoChildsSoap.getPropertyCount();
				for(int i = 0;i < car4SInfoChildsSoapSize;i++){
					// 每个子店使用独立的对象
					childcar4sInfo = new Car4SInfo();
					// The brand list is also recreated for each child, so the brands of one store
					// never appear under the next.
					childbrandInfos = new ArrayList<BrandInfo>();
					SoapObject car4SInfoListSoap = (SoapObject) car4SInfoChildsSoap.getProperty(i);
					int car4SInfoListSoapSize = car4SInfoListSoap.getPropertyCount();
					if(car4SInfoListSoap.hasProperty("id")){
						childcar4sInfo.setId(Integer.parseInt(car4SInfoListSoap.getPropertyAsString("id")));
					}
					if(car4SInfoListSoap.hasProperty("car4ShortName")){
						childcar4sInfo.setCar4ShortName(car4SInfoListSoap.getPropertyAsString("car4ShortName"));
					}
					if(car4SInfoListSoap.hasProperty("car4sName")){
						childcar4sInfo.setCar4sName(car4SInfoListSoap.getPropertyAsString("car4sName"));
					}
					if(car4SInfoListSoap.hasProperty("telephone")){
						childcar4sInfo.setTelephone(car4SInfoListSoap.getPropertyAsString("telephone"));
					}
					if(car4SInfoListSoap.hasProperty("status")){
						childcar4sInfo.setStatus(Integer.parseInt(car4SInfoListSoap.getPropertyAsString("status")));
					}
					if(car4SInfoListSoap.hasProperty("brandList")){
						SoapObject brandListSoap = (SoapObject) car4SInfoListSoap.getProperty("brandList");
						int brandListSoapSize = brandListSoap.getPropertyCount();
						// Each brand goes through convertSoapObjToBrandInfo, so an empty brand
						// element adds a null entry.
						for(int h=0;h<brandListSoapSize;h++){
							childbrandInfos.add(convertSoapObjToBrandInfo((SoapObject) brandListSoap.getProperty(h)));
						}
						childcar4sInfo.setBrandInfos(childbrandInfos);
					}
					// Child stores are read one level deep; a child's parentId, hasChild and any
					// further car4SInfoChilds are not read.
					car4SInfoChilds.add(childcar4sInfo);
				}
				car4sInfo.setCar4sInfoChilds(car4SInfoChilds);
			}
		}
		
		return car4sInfo;
	}
	
	
	/**
	 * 转换车品牌中的车型
	 * @param obj
	 * @return
	 */
	public static CarSeries convertSoapObjToCarSeries(SoapObject obj){
		CarSeries mCarSeries= null;
		// Returns null for null or empty input. The id and name are set only when present and not
		// "anyType{}", and a non-numeric id throws to the caller.
		if(obj!=null && obj.getPropertyCount()>0)
		{
			mCarSeries=new CarSeries();
			if(obj.hasProperty("carSeriesId") && !"anyType{}".equals(obj.getPropertyAsString("carSeriesId")))
			{
				mCarSeries.setCarSeriesId(Integer.parseInt(obj.getPropertyAsString("carSeriesId")));
			}
			if(obj.hasProperty("carSeriesName") && !"anyType{}".equals(obj.getPropertyAsString("carSeriesName")))
			{
				mCarSeries.setCarSeriesName(obj.getPropertyAsString("carSeriesName"));
			}
		}
		return mCarSeries;
	}
	
	/**
	 * 品牌信息转换
	 * @param obj
	 * @return
	 */
	public static modelBrandInfo convertSoapObjTomodelBrandInfo(SoapObject obj){
		modelBrandInfo mModelBrandInfo = null;
		// Returns null for null or empty input. Unlike convertSoapObjToBrandInfo, every child of
		// carSeriesList is converted through convertSoapObjToCarSeries, so empty children become
		// null entries.
		if(obj!=null && obj.getPropertyCount()>0)
		{
			mModelBrandInfo=new modelBrandInfo();
			if(obj.hasProperty("brandName") && !"anyType{}".equals(obj.getPropertyAsString("brandName")))
			{
				mModelBrandInfo.setBrandName(obj.getPropertyAsString("brandName"));
			}
			if(obj.hasProperty("id") && !"anyType{}".equals(obj.getPropertyAsString("id")))
			{
				mModelBrandInfo.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			if(obj.hasProperty("carSeriesList")){
				List<CarSeries> carSeries = new ArrayList<CarSeries>();
				SoapObject object = (SoapObject) obj.getProperty("carSeriesList");
				int count = object.getPropertyCount();
				for(int i = 0;i < count;i++){
					SoapObject object2 = (SoapObject) object.getProperty(i);
					CarSeries carSeries2 = convertSoapObjToCarSeries(object2);
					carSeries.add(carSeries2);
				}
				mModelBrandInfo.setCarSeries(carSeries);
			}
		}
		return mModelBrandInfo;
	}
	
	/**
	 * 4s店实体类的转换
	 * @param obj
	 * @return
	 */
	public static modelCar4sInfo convertSoapObjTomodelCar4sInfo(SoapObject obj){
		modelCar4sInfo info = null;
		// Returns null for null or empty input. Fills in the store, its brands through
		// convertSoapObjTomodelBrandInfo and its children through
		// convertSoapObjTomodelCar4sInfoChild. Children do not read hasChild or car4SInfoChilds,
		// so the tree is at most two levels deep.
		if(obj!=null && obj.getPropertyCount()>0)
		{
			info=new modelCar4sInfo();
			if(obj.hasProperty("id") && !"anyType{}".equals(obj.getPropertyAsString("id")))
			{
				info.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			if(obj.hasProperty("parentId") && !"anyType{}".equals(obj.getPropertyAsString("parentId")))
			{
				info.setParentId(Integer.parseInt(obj.getPropertyAsString("parentId")));
			}
			if(obj.hasProperty("car4sName") && !"anyType{}".equals(obj.getPropertyAsString("car4sName")))
			{
				info.setCar4sName(obj.getPropertyAsString("car4sName"));
			}
			if(obj.hasProperty("car4ShortName") && !"anyType{}".equals(obj.getPropertyAsString("car4ShortName")))
			{
				info.setCar4ShortName(obj.getPropertyAsString("car4ShortName"));
			}
			if(obj.hasProperty("telephone") && !"anyType{}".equals(obj.getPropertyAsString("telephone")))
			{
				info.setTelephone(obj.getPropertyAsString("telephone"));
			}
			if(obj.hasProperty("status") && !"anyType{}".equals(obj.getPropertyAsString("status")))
			{
				info.setStatus(Integer.parseInt(obj.getPropertyAsString("status")));
			}
			if(obj.hasProperty("brandList")){
				SoapObject object;
				object = (SoapObject) obj.getProperty("brandList");
				List<modelBrandInfo> brandInfos = new ArrayList<modelBrandInfo>();
				int count = object.getPropertyCount();
				for(int i = 0;i < count;i++){
					SoapObject object2 = (SoapObject) object.getProperty(i);
					modelBrandInfo brandInfo = convertSoapObjTomodelBrandInfo(object2);
					brandInfos.add(brandInfo);
				}
				info.setBrandInfos(brandInfos);
			}
			if(obj.hasProperty("hasChild") && !"anyType{}".equals(obj.getPropertyAsString("hasChild")))
			{
				info.setHasChild(Integer.parseInt(obj.getPropertyAsString("hasChild")));
			}
			if(obj.hasProperty("car4SInfoChilds")){
				SoapObject object = (SoapObject) obj.getProperty("car4SInfoChilds");
				int count = object.getPropertyCount();
				List<modelCar4sInfo> car4sInfos = new ArrayList<modelCar4sInfo>();
				for(int i = 0;i < count;i++){
					SoapObject object2 = (SoapObject) object.getProperty(i);
					modelCar4sInfo info2 = convertSoapObjTomodelCar4sInfoChild(object2);
					car4sInfos.add(info2);
				}
				info.setCar4SInfoChilds(car4sInfos);
			}
		}
		return info;
	}
	
	/**
	 * Uses the same field and brand mapping as convertSoapObjTomodelCar4sInfo for one child store,
	 * but without hasChild and car4SInfoChilds, so the nesting stops here.
	 */
	public static modelCar4sInfo convertSoapObjTomodelCar4sInfoChild(SoapObject obj){
		modelCar4sInfo info = null;
		if(obj!=null && obj.getPropertyCount()>0)
		{
			info=new modelCar4sInfo();
			if(obj.hasProperty("id") && !"anyType{}".equals(obj.getPropertyAsString("id")))
			{
				info.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			if(obj.hasProperty("parentId") && !"anyType{}".equals(obj.getPropertyAsString("parentId")))
			{
				info.setParentId(Integer.parseInt(obj.getPropertyAsString("parentId")));
			}
			if(obj.hasProperty("car4sName") && !"anyType{}".equals(obj.getPropertyAsString("car4sName")))
			{
				info.setCar4sName(obj.getPropertyAsString("car4sName"));
			}
			if(obj.hasProperty("car4ShortName") && !"anyType{}".equals(obj.getPropertyAsString("car4ShortName")))
			{
				info.setCar4ShortName(obj.getPropertyAsString("car4ShortName"));
			}
			if(obj.hasProperty("telephone") && !"anyType{}".equals(obj.getPropertyAsString("telephone")))
			{
				info.setTelephone(obj.getPropertyAsString("telephone"));
			}
			if(obj.hasProperty("status") && !"anyType{}".equals(obj.getPropertyAsString("status")))
			{
				info.setStatus(Integer.parseInt(obj.getPropertyAsString("status")));
			}
			if(obj.hasProperty("brandList")){
				SoapObject object;
				object = (SoapObject) obj.getProperty("brandList");
				List<modelBrandInfo> brandInfos = new ArrayList<modelBrandInfo>();
				int count = object.getPropertyCount();
				for(int i = 0;i < count;i++){
					SoapObject object2 = (SoapObject) object.getProperty(i);
					modelBrandInfo brandInfo = convertSoapObjTomodelBrandInfo(object2);
					brandInfos.add(brandInfo);
				}
				info.setBrandInfos(brandInfos);
			}
		}
		return info;
	}
	
	/**
	 * 快照信息
	 * @param obj1
	 * @return
	 */
	public static List<SnapshotInfo> convertsnapshotListobj(SoapObject obj1){
		// Returns null for null input; otherwise builds a list over every child, each of which
		// must be a SoapObject, with "" for any missing field.
		if(obj1!=null){
			 SnapshotInfo modelinfo;
			int count=obj1.getPropertyCount();
			List<SnapshotInfo> list = new ArrayList<SnapshotInfo>();
			for(int i=0;i<count;i++){
				SoapObject obj = (SoapObject) obj1.getProperty(i);
				modelinfo = new SnapshotInfo();
				modelinfo.setCamera(obj.hasProperty("camera") ? obj.getPropertyAsString("camera") : "");
				modelinfo.setCityCode(obj.hasProperty("cityCode") ? obj.getPropertyAsString("cityCode") : "");
				modelinfo.setLatitude(obj.hasProperty("lat")?obj.getPropertyAsString("lat"):"");
				modelinfo.setLongitude(obj.hasProperty("lng")?obj.getPropertyAsString("lng"):"");
				modelinfo.setRoad(obj.hasProperty("road")?obj.getPropertyAsString("road"):"");
				modelinfo.setUrl(obj.hasProperty("url")?obj.getPropertyAsString("url"):"");
				
				// Entries whose camera is "" are dropped, and that includes those with no camera
				// property at all.
				if("".equals(modelinfo.getCamera())==false){
					
					list.add(modelinfo);
				}
				
			}
			return list;
		}else{
			return null;
		}
	}
	
	
	/**
	 * Converts each child into a ModelAllShangQuan with "" for any missing field, and returns null
	 * for null input. The loop stops one short of the property count, so the last child is never
	 * converted, and an input with no children gives an empty list.
	 */
	public static List<ModelAllShangQuan> convertAllShangQuan(SoapObject obj){
		List<ModelAllShangQuan> list = null;
		if(obj!=null){
			int count = obj.getPropertyCount();
			list = new ArrayList<ModelAllShangQuan>();
			for (int i = 0; i < count-1; i++) {
				ModelAllShangQuan modelAllShangQuan = new ModelAllShangQuan();
				SoapObject soap = (SoapObject) obj.getProperty(i);
				modelAllShangQuan.setAreaCode(soap.hasProperty("area_code")?soap.getPropertyAsString("area_code"):"");
				modelAllShangQuan.setAreaName(soap.hasProperty("area_name")?soap.getPropertyAsString("area_name"):"");
				modelAllShangQuan.setId(soap.hasProperty("b_id")?soap.getPropertyAsString("b_id"):"");
				modelAllShangQuan.setCityCode(soap.hasProperty("city_code")?soap.getPropertyAsString("city_code"):"");
				modelAllShangQuan.setCityName(soap.hasProperty("city_name")?soap.getPropertyAsString("city_name"):"");
				modelAllShangQuan.setName(soap.hasProperty("name")?soap.getPropertyAsString("name"):"");
				modelAllShangQuan.setLongitude(soap.hasProperty("longitude")?soap.getPropertyAsString("longitude"):"");
				modelAllShangQuan.setLatitude(soap.hasProperty("latitude")?soap.getPropertyAsString("latitude"):"");

				list.add(modelAllShangQuan);
			}
		}
		return list;
	}
	
	/**
	 * Returns null for null input; otherwise builds one ModelRoadsSearchResult per child, each
	 * required to be a SoapObject. Missing numbers default to 0, and length and seq_code are
	 * parsed as doubles, with the 0l defaults widened to 0.0. Present numeric text that does not
	 * parse throws to the caller.
	 */
	public static List<ModelRoadsSearchResult> convertRoadInfoList(SoapObject obj){
		List<ModelRoadsSearchResult> list = null;
		if(obj!=null){
			int count = obj.getPropertyCount();
			list = new ArrayList<ModelRoadsSearchResult>();
			for (int i = 0; i < count; i++) {
				ModelRoadsSearchResult model = new ModelRoadsSearchResult();
				SoapObject soap = (SoapObject) obj.getProperty(i);
				model.setCourse_id(soap.hasProperty("course_id")?Integer.parseInt(soap.getPropertyAsString("course_id")):0);
				model.setEndid(soap.hasProperty("endid")?Integer.parseInt(soap.getPropertyAsString("endid")):0);
				model.setLength(soap.hasProperty("length")?Double.parseDouble(soap.getPropertyAsString("length")):0l);
				model.setRoadsegmentName(soap.hasProperty("roadsegmentname")?soap.getPropertyAsString("roadsegmentname"):"");
				model.setRoasegmentCode(soap.hasProperty("roadsegmentcode")?soap.getPropertyAsString("roadsegmentcode"):"");
				model.setSeq_code(soap.hasProperty("seq_code")?Double.parseDouble(soap.getPropertyAsString("seq_code")):0l);
				model.setSpeed(soap.hasProperty("speed")?soap.getPropertyAsString("speed"):"");
				model.setStartid(soap.hasProperty("startid")?Integer.parseInt(soap.getPropertyAsString("startid")):0);
				model.setTrastatue(soap.hasProperty("trastatue")?soap.getPropertyAsString("trastatue"):"");
				model.setTotal(soap.hasProperty("total")?Integer.parseInt(soap.getPropertyAsString("total")):0);
				list.add(model);
			}
		}
		return list;
	}
}
