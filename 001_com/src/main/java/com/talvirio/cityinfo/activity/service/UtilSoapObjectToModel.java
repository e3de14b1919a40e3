/*
 * Turns ksoap2 SoapObject responses into the app's model objects: notices, full-size images,
 * company records and a return-status record. The public list methods take the untyped result of a
 * web-service call, cast it to the shape they expect and pass each element to a private per-item
 * converter. getReturnInfo maps a single object directly. Missing text properties become empty
 * strings. On null input the list methods return null, and on a failed cast or conversion they
 * return whatever they had collected so far, so callers must handle null, short lists and null
 * elements.
 */
package com.talvirio.cityinfo.activity.service;

import com.talvirio.android.other.model.FullImage;
import com.talvirio.android.other.model.ModelNotice;
import com.talvirio.android.other.model.ModelReturnInfo;
import com.talvirio.android.other.model.ModelCompanyInfo;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class UtilSoapObjectToModel {
	
	/**
	 * 功能：convertSoapObjectToNotice（将SoapObject类型的输入参数 转换为 一个ModelNotice类[ModelNotice] 
	 * 参数：@param SoapObject</br> obj 
	 * 返回：@return ModelNotice 类型</br> 
	 */
	private static ModelNotice convertSoapObjectToNotice(SoapObject obj){
		// Stays null for a null or property-less object, so a list built from these results can
		// hold null entries.
		ModelNotice notice = null;
		if(obj != null && obj.getPropertyCount()>0){
			notice = new ModelNotice();
			notice.setNoticeTime(obj.hasProperty("noticeTime")? obj.getPropertyAsString("noticeTime"):"");
			notice.setNoticeContent(obj.hasProperty("noticeContent")? obj.getPropertyAsString("noticeContent"):"");
			notice.setNoticeMobile(obj.hasProperty("noticeMobile")? obj.getPropertyAsString("noticeMobile"):"");
			notice.setNoticeNum(obj.hasProperty("noticeNum")? obj.getPropertyAsString("noticeNum"):"");
			notice.setNoticeTopic(obj.hasProperty("noticeTopic")? obj.getPropertyAsString("noticeTopic"):"");
			notice.setNoticeType(obj.hasProperty("noticeType")? obj.getPropertyAsString("noticeType"):"");
		}
		return notice;
	}
	/**
	 * 功能：convertSoapObjectToNoticeList（将SoapObject类型的输入参数 转换为一个ModelNotice类的列表[List]） 
	 * 参数：@param Object obj[在方法内部被强制转换为List] 
	 * 返回：@return List<ModelNotice> 类型</br> 
	 */
	@SuppressWarnings("unchecked")
	public static List<ModelNotice> convertSoapObjectToNoticeList(Object obj){
		List<ModelNotice> noticesList = null;
		if (obj == null) {
			noticesList = null;
		} else {
			noticesList = new ArrayList<ModelNotice>();
			try {
				// A non-List input fails here and gives an empty list. A non-SoapObject element
				// fails inside the loop and keeps the notices added before it.
				List<Object> objs = (List<Object>)obj;
				for (Object o : objs) {
					noticesList.add(convertSoapObjectToNotice((SoapObject) o));
				}
			} catch (ClassCastException e) {
				
			}
		}
		return noticesList;
	}
	
	public static List<FullImage> convertSoapObjectToFullImages(Object obj) {
		List<FullImage> fullImageList = null;
		if (obj == null) {
			fullImageList = null;
		} else {
			fullImageList = new ArrayList<FullImage>();
			try {
				SoapObject soapObj = (SoapObject)obj;
				FullImage mFullImage = null;
				// diagramList only has to be present. The loop then walks every property of the
				// object, not just that one, and keeps the plain values whose text starts with
				// http.
				if (soapObj.hasProperty("diagramList")) {
					int count = soapObj.getPropertyCount();
					for (int i = 0; i < count; i++) {
						if (!(soapObj.getProperty(i) instanceof SoapObject)) {
							String url = soapObj.getProperty(i).toString();
							if (url.startsWith("http")) {
								 mFullImage = new FullImage();
								 // the image code is the part of the file name before the first "_"
								 String fileName = url.substring(url.lastIndexOf("/")+1);
								 // For example .../photos/A12_big.jpg gives the file name
								 // A12_big.jpg and the image code A12. A name without an
								 // underscore is used whole.
								 String[] chartCodeName = fileName.split("_");
								 mFullImage.setImageCode(chartCodeName[0]);
                                 // Spaces are escaped only after the code is taken, so the code
                                 // keeps any spaces. replaceAll reads the single space as a
                                 // regular expression that matches itself.
                                 url = url.replaceAll(" ", "%20");
								 mFullImage.setImageUrl(url);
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
	 * comid and dateline are parsed as integers and default to 0 when absent. id is set only when
	 * present. Missing text fields become empty strings.
	 */
	private static ModelCompanyInfo convertSoapObjectToCompanInfo(SoapObject obj){
		ModelCompanyInfo companyInfo = null;
		if(obj != null && obj.getPropertyCount()>0){
			companyInfo = new ModelCompanyInfo();
			companyInfo.setAddress(obj.hasProperty("address")? obj.getPropertyAsString("address"):"");
			companyInfo.setCity(obj.hasProperty("city")? obj.getPropertyAsString("city"):"");
			companyInfo.setComid(obj.hasProperty("comid")? Integer.parseInt(obj.getPropertyAsString("comid")):0);
			companyInfo.setContent(obj.hasProperty("content")? obj.getPropertyAsString("content"):"");
			companyInfo.setCountry(obj.hasProperty("country")? obj.getPropertyAsString("country"):"");
			companyInfo.setDateline(obj.hasProperty("dateline")? Integer.parseInt(obj.getPropertyAsString("dateline")):0);
			companyInfo.setGuidepic(obj.hasProperty("guidepic")? obj.getPropertyAsString("guidepic"):"");
			companyInfo.setImage(obj.hasProperty("image")? obj.getPropertyAsString("image"):"");
			if(obj.hasProperty("id")){
				companyInfo.setID(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			companyInfo.setIsoffset(Integer.parseInt(obj.getPropertyAsString("isoffset")));
			companyInfo.setLat(obj.hasProperty("lat")? obj.getPropertyAsString("lat"):"");
			companyInfo.setLevel(Integer.parseInt(obj.getPropertyAsString("level")));
			companyInfo.setLng(obj.hasProperty("lng")? obj.getPropertyAsString("lng"):"");
			companyInfo.setName(obj.hasProperty("name")? obj.getPropertyAsString("name"):"");
			companyInfo.setProvince(obj.hasProperty("province")? obj.getPropertyAsString("province"):"");
			companyInfo.setRecommand(Integer.parseInt(obj.getPropertyAsString("recommand")));
			companyInfo.setTag(obj.hasProperty("tag")? obj.getPropertyAsString("tag"):"");
			companyInfo.setTelephone(obj.hasProperty("telephone")? obj.getPropertyAsString("telephone"):"");
		}
		return companyInfo;
	}
	  
	public static List<ModelCompanyInfo> convertSoapObjectToCompanInfoList(Object obj) {
		List<ModelCompanyInfo> companyList = null;
		if(obj == null){
			companyList = null;
		}else{
			companyList = new ArrayList<ModelCompanyInfo>();
			try {
				SoapObject soapObj = (SoapObject)obj;
				// companyList only has to exist. Every property of the object is then converted,
				// following the same pattern as the image scan.
				if(soapObj.hasProperty("companyList")){
					int count = soapObj.getPropertyCount();
					for(int i = 0;i<count;i++){
						// Each property is cast to SoapObject. A plain value, or a number that
						// fails to parse, throws. That exception is caught below, and the list
						// keeps the companies converted before it.
						companyList.add(UtilSoapObjectToModel.convertSoapObjectToCompanInfo((SoapObject)soapObj.getProperty(i)));
					}	
				}	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return companyList;
	}

	/**
	 * 功能：getReturnInfo（将SoapObject类型返回值，转换为 ModelReturnInfo） 
	 * 参数：@param SoapObject</br> obj 
	 * 返回：@return ModelReturnInfo 类型</br> 
	 */
	public static ModelReturnInfo getReturnInfo(SoapObject obj){
		ModelReturnInfo returnInfo = null;
		// Returns null for a null or empty object. Otherwise returnCode, returnTime, userSdn and
		// returnMsg default to empty strings when missing.
		if(obj != null && obj.getPropertyCount()>0){
			returnInfo = new ModelReturnInfo();
			returnInfo.setReturnCode(obj.hasProperty("returnCode")? obj.getPropertyAsString("returnCode"):"");
			returnInfo.setReturnTime(obj.hasProperty("returnTime")? obj.getPropertyAsString("returnTime"):"");
			returnInfo.setUserSdn(obj.hasProperty("userSdn")? obj.getPropertyAsString("userSdn"):"");
			returnInfo.setReturnMsg(obj.hasProperty("returnMsg")? obj.getPropertyAsString("returnMsg"):"");
		}
		return returnInfo;
	}
	
}
