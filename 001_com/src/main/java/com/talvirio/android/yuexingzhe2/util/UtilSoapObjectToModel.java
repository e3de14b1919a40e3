/*
 * Converts SOAP responses, as parsed by ksoap2 into SoapObject trees, into the app's model
 * objects, one static method per response or record shape. Most methods return null for a null or
 * childless node, then read named children, using hasProperty to pick a default or to skip a
 * setter when a child is absent or holds "anyType{}", the string form ksoap2 gives an empty
 * complex element. Wrapper results first read an optional "returnInfo" child through getReturnInfo
 * and then build a list. Lists come either from the children of a named list node or from all
 * direct children of the response, filtered by shape, name or a marker property. There is no
 * shared state, so the methods can be called in any order.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.util.Log;

import com.talvirio.android.hightway.model.OpAdInfo;
import com.talvirio.android.yuexingzhe2.afterwinedrive.model.DriverDrinkOrderInfo;
import com.talvirio.android.yuexingzhe2.afterwinedrive.model.DriverInformation;
import com.talvirio.android.yuexingzhe2.afterwinedrive.model.ModelPrice;
import com.talvirio.android.yuexingzhe2.freewashcar.model.WashCarOrder;
import com.talvirio.android.yuexingzhe2.lksp.RoadNode;
import com.talvirio.android.yuexingzhe2.model.AdInfo;
import com.talvirio.android.yuexingzhe2.model.AdResult;
import com.talvirio.android.yuexingzhe2.model.BackOrderInfo;
import com.talvirio.android.yuexingzhe2.model.BrandInfo;
import com.talvirio.android.yuexingzhe2.model.CameraInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SInfoResult;
import com.talvirio.android.yuexingzhe2.model.Car4SUserInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SUserInfoResult;
import com.talvirio.android.yuexingzhe2.model.CarInfo;
import com.talvirio.android.yuexingzhe2.model.CarMessage;
import com.talvirio.android.yuexingzhe2.model.CarSeries;
import com.talvirio.android.yuexingzhe2.model.CarType;
import com.talvirio.android.other.model.FullImage;
import com.talvirio.android.yuexingzhe2.model.IllegalInfo;
import com.talvirio.android.yuexingzhe2.model.IllegalModel;
import com.talvirio.android.yuexingzhe2.model.IllegalsInfoResult;
import com.talvirio.android.yuexingzhe2.model.MagicUserAuth;
import com.talvirio.android.yuexingzhe2.model.MagicUserAuthResult;
import com.talvirio.android.yuexingzhe2.model.MemberServiceInfo;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;
import com.talvirio.android.yuexingzhe2.model.MerchantType;
import com.talvirio.android.yuexingzhe2.model.MessageResult;
import com.talvirio.android.yuexingzhe2.model.Model4SInfo;
import com.talvirio.android.yuexingzhe2.model.ModelCamereImage;
import com.talvirio.android.yuexingzhe2.model.ModelCarDisplacement;
import com.talvirio.android.yuexingzhe2.model.ModelCompanyInfo;
import com.talvirio.android.yuexingzhe2.model.ModelGaoSuLuKuang;
import com.talvirio.android.yuexingzhe2.model.ModelMemberInfo;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.ModelRoadEventInfo;
import com.talvirio.android.yuexingzhe2.model.ModelTicketOrders;
import com.talvirio.android.yuexingzhe2.model.ModelUserInfo;
import com.talvirio.android.yuexingzhe2.model.ModelWeatherInfo;
import com.talvirio.android.other.model.SnapshotInfo;
import com.talvirio.android.yuexingzhe2.model.SpeedTopResult;
import com.talvirio.android.yuexingzhe2.model.TravelTax;
import com.talvirio.android.yuexingzhe2.model.UnionPayPurchaseInfo;
import com.talvirio.android.yuexingzhe2.model.UserPersonInfo;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;
import com.talvirio.android.yuexingzhe2.model.ViolateInfoResult;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.model.modelBrandInfo;
import com.talvirio.android.yuexingzhe2.model.modelCar4sInfo;
import com.talvirio.android.yuexingzhe2.model.modelHightWayCamera;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * SoapObjectToModel converters
 * 
 */
public class UtilSoapObjectToModel {
	/**
	 * Maps one notice node. A null or childless node yields null, so the list built by
	 * convertSoapObjectToNoticeList can contain null entries. Each absent field becomes empty text
	 * rather than null.
	 */
	private static ModelNotice convertSoapObjectToNotice(SoapObject obj) {
		ModelNotice notice = null;
		if (null != obj && obj.getPropertyCount() > 0) {
			notice = new ModelNotice();
			notice.setNoticeTime(obj.hasProperty("noticeTime") ? obj
					.getPropertyAsString("noticeTime") : "");
			notice.setNoticeContent(obj.hasProperty("noticeContent") ? obj
					.getPropertyAsString("noticeContent") : "");
			notice.setNoticeMobile(obj.hasProperty("noticeMobile") ? obj
					.getPropertyAsString("noticeMobile") : "");
			notice.setNoticeNum(obj.hasProperty("noticeNum") ? obj
					.getPropertyAsString("noticeNum") : "");
			notice.setNoticeTopic(obj.hasProperty("noticeTopic") ? obj
					.getPropertyAsString("noticeTopic") : "");
			notice.setNoticeType(obj.hasProperty("noticeType") ? obj
					.getPropertyAsString("noticeType") : "");
		}
		return notice;
	}

	/**
	 * The argument is untyped and is cast to a List whose elements are cast to SoapObject. Only a
	 * null argument gives null. Otherwise the result is a list, possibly empty.
	 */
	public static List<ModelNotice> convertSoapObjectToNoticeList(Object obj) {
		List<ModelNotice> noticesList = null;
		if (obj == null) {
			return noticesList;
		}
		noticesList = new ArrayList<ModelNotice>();
		// A ClassCastException, either because the argument is not a List or because an element is
		// not a SoapObject, is swallowed and ends the loop. The items converted before it are
		// kept, so [notice, "x", notice] yields one notice.
		try {
			List<Object> objs = (List<Object>) obj;
			for (Object o : objs) {
				noticesList.add(convertSoapObjectToNotice((SoapObject) o));
			}
		} catch (ClassCastException e) {
		}
		return noticesList;
	}

	/**
	 * Returns null only for null input. A node without a "diagramList" child gives an empty list;
	 * so does input that is not a SoapObject, because the catch below absorbs the failed cast.
	 */
	public static List<FullImage> convertSoapObjectToFullImages(Object obj) {
		List<FullImage> fullImageList = null;
		if (obj == null) {
			return fullImageList;
		}
		fullImageList = new ArrayList<FullImage>();
		try {
			SoapObject soapObj = (SoapObject) obj;
			if (!soapObj.hasProperty("diagramList")) {
				return fullImageList;
			}
			// The scan covers every direct child of the response, not the children of
			// "diagramList". That child only acts as a gate.
			int count = soapObj.getPropertyCount();
			for (int i = 0; i < count; i++) {
				// Nested complex children are skipped. Only plain values whose text starts with
				// "http" become images.
				if (!(soapObj.getProperty(i) instanceof SoapObject)) {
					String url = soapObj.getProperty(i).toString();
					if (url.startsWith("http")) {
						FullImage mFullImage = new FullImage();
						// The image code is the last path segment up to its first underscore. A
						// value ending in "/AB12_big 1.jpg" gives the code "AB12". A segment
						// without an underscore, such as "x.jpg", is kept whole, because split
						// then returns a single element.
						mFullImage.setImageCode(url.substring(
								url.lastIndexOf("/") + 1).split("_")[0]);
						// The code has already been taken from the raw text, so only the stored
						// URL is changed. Spaces become %20 and other characters stay as they are;
						// "AB12_big 1.jpg" becomes "AB12_big%201.jpg".
						url = url.replaceAll(" ", "%20");
						mFullImage.setImageUrl(url);
						fullImageList.add(mFullImage);
					}

				}
			}
		} catch (Exception e) {
		}

		return fullImageList;
	}

	/**
	 * Maps one company node. Text fields fall back to "" and comid and dateline fall back to 0
	 * when absent. A child that is present but does not hold integer text makes parseInt throw
	 * NumberFormatException, which is not caught here.
	 */
	private static ModelCompanyInfo convertSoapObjectToCompanInfo(SoapObject obj) {
		ModelCompanyInfo companyInfo = null;
		if (null != obj && obj.getPropertyCount() > 0) {
			companyInfo = new ModelCompanyInfo();
			companyInfo.setAddress(obj.hasProperty("address") ? obj
					.getPropertyAsString("address") : "");
			companyInfo.setCity(obj.hasProperty("city") ? obj
					.getPropertyAsString("city") : "");
			companyInfo.setComid(obj.hasProperty("comid") ? Integer
					.parseInt(obj.getPropertyAsString("comid")) : 0);
			companyInfo.setContent(obj.hasProperty("content") ? obj
					.getPropertyAsString("content") : "");
			companyInfo.setCountry(obj.hasProperty("country") ? obj
					.getPropertyAsString("country") : "");
			companyInfo.setDateline(obj.hasProperty("dateline") ? Integer
					.parseInt(obj.getPropertyAsString("dateline")) : 0);
			companyInfo.setGuidepic(obj.hasProperty("guidepic") ? obj
					.getPropertyAsString("guidepic") : "");
			companyInfo.setImage(obj.hasProperty("image") ? obj
					.getPropertyAsString("image") : "");
			// id, isoffset, level and recommand are read without a hasProperty guard. The node is
			// expected to carry them as integer text.
			companyInfo.setID(Integer.parseInt(obj.getPropertyAsString("id")));
			companyInfo.setIsoffset(Integer.parseInt(obj
					.getPropertyAsString("isoffset")));
			companyInfo.setLat(obj.hasProperty("lat") ? obj
					.getPropertyAsString("lat") : "");
			companyInfo.setLevel(Integer.parseInt(obj
					.getPropertyAsString("level")));
			companyInfo.setLng(obj.hasProperty("lng") ? obj
					.getPropertyAsString("lng") : "");
			companyInfo.setName(obj.hasProperty("name") ? obj
					.getPropertyAsString("name") : "");
			companyInfo.setProvince(obj.hasProperty("province") ? obj
					.getPropertyAsString("province") : "");
			companyInfo.setRecommand(Integer.parseInt(obj
					.getPropertyAsString("recommand")));
			companyInfo.setTag(obj.hasProperty("tag") ? obj
					.getPropertyAsString("tag") : "");
			companyInfo.setTelephone(obj.hasProperty("telephone") ? obj
					.getPropertyAsString("telephone") : "");
		}
		return companyInfo;
	}

	/**
	 * Null input gives null. A response without a "companyList" child gives an empty list;
	 * otherwise each direct child of the response is converted in order.
	 */
	public static List<ModelCompanyInfo> convertSoapObjectToCompanInfoList(
			Object obj) {
		List<ModelCompanyInfo> companyList = null;
		if (obj == null) {
			return companyList;
		}
		companyList = new ArrayList<ModelCompanyInfo>();
		try {
			SoapObject soapObj = (SoapObject) obj;
			if (!soapObj.hasProperty("companyList")) {
				return companyList;
			}
			int count = soapObj.getPropertyCount();
			// The loop runs over the response's own children, so the "companyList" elements are
			// expected to sit directly under it. A child that is not a SoapObject, or a number
			// that fails to parse, throws; the catch prints it and returns the companies converted
			// so far.
			for (int i = 0; i < count; i++) {
				companyList.add(convertSoapObjectToCompanInfo((SoapObject) soapObj
						.getProperty(i)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return companyList;
	}

	/**
	 * Reads the four status strings shared by the wrapper results below. It returns null for a
	 * null or childless node. Callers that seed a blank ModelReturnInfo therefore keep that blank
	 * only when "returnInfo" is missing; when it is present but empty, this null replaces the
	 * blank.
	 */
	public static ModelReturnInfo getReturnInfo(SoapObject obj) {
		ModelReturnInfo returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			returnInfo = new ModelReturnInfo();
			returnInfo.setReturnCode(obj.hasProperty("returnCode") ? obj
					.getPropertyAsString("returnCode") : "");
			returnInfo.setReturnTime(obj.hasProperty("returnTime") ? obj
					.getPropertyAsString("returnTime") : "");
			returnInfo.setUserSdn(obj.hasProperty("userSdn") ? obj
					.getPropertyAsString("userSdn") : "");
			returnInfo.setReturnMsg(obj.hasProperty("returnMsg") ? obj
					.getPropertyAsString("returnMsg") : "");
		}
		return returnInfo;
	}

	/**
	 * Maps a purchase reply into order number, order time and "tn". Absent values become "" and
	 * nothing is parsed, so this method cannot throw on bad text.
	 */
	public static UnionPayPurchaseInfo getUnionPayPurchaseInfo(SoapObject obj) {
		UnionPayPurchaseInfo info = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			info = new UnionPayPurchaseInfo();
			info.setOrderNo(obj.hasProperty("orderNo") ? obj
					.getPropertyAsString("orderNo") : "");
			info.setOrderTime(obj.hasProperty("orderTime") ? obj
					.getPropertyAsString("orderTime") : "");
			info.setTn(obj.hasProperty("tn") ? obj.getPropertyAsString("tn")
					: "");
		}
		return info;
	}

	/**
	 * Maps one vehicle record. userGender is the only numeric field; it falls back to 0 when
	 * absent and throws NumberFormatException when present but not an integer.
	 */
	public static CarInfo convertCarInfo(SoapObject obj) {
		CarInfo info = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			info = new CarInfo();
			info.setCarLicense(obj.hasProperty("carLicense") ? obj
					.getPropertyAsString("carLicense") : "");
			info.setCarNumber(obj.hasProperty("carNumber") ? obj
					.getPropertyAsString("carNumber") : "");
			info.setCarType(obj.hasProperty("carType") ? obj
					.getPropertyAsString("carType") : "");
			info.setEngineNum(obj.hasProperty("engineNum") ? obj
					.getPropertyAsString("engineNum") : "");
			info.setSuffixNum(obj.hasProperty("suffixNum") ? obj
					.getPropertyAsString("suffixNum") : "");
			info.setUserGender(obj.hasProperty("userGender") ? Integer
					.parseInt(obj.getPropertyAsString("userGender")) : 0);
			info.setUserMobile(obj.hasProperty("userMobile") ? obj
					.getPropertyAsString("userMobile") : "");
			info.setUserName(obj.hasProperty("userName") ? obj
					.getPropertyAsString("userName") : "");
		}
		return info;
	}

	/**
	 * Maps one violation record. capital, overdue and replaceMoney fall back to -1 when absent, so
	 * a missing amount differs from a real 0. Present but non-numeric text makes Float.parseFloat
	 * throw out of the method.
	 */
	public static IllegalModel getIllegal(SoapObject obj) {
		IllegalModel info = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			info = new IllegalModel();
			info.setBreakAddress(obj.hasProperty("breakAddress") ? obj
					.getPropertyAsString("breakAddress") : "");
			info.setBreakRule(obj.hasProperty("breakRule") ? obj
					.getPropertyAsString("breakRule") : "");
			info.setBreakTime(obj.hasProperty("breakTime") ? obj
					.getPropertyAsString("breakTime") : "");
			info.setCapital(obj.hasProperty("capital") ? Float.parseFloat(obj
					.getPropertyAsString("capital")) : -1);
			info.setCarnum(obj.hasProperty("carnum") ? obj
					.getPropertyAsString("carnum") : "");
			info.setCarType(obj.hasProperty("carType") ? obj
					.getPropertyAsString("carType") : "");
			info.setFrameNum(obj.hasProperty("frameNum") ? obj
					.getPropertyAsString("frameNum") : "");
			info.setIllegalType(obj.hasProperty("illegalType") ? obj
					.getPropertyAsString("illegalType") : "");
			info.setOrderAccess(obj.hasProperty("orderAccess") ? obj
					.getPropertyAsString("orderAccess") : "");
			info.setOrderState(obj.hasProperty("orderState") ? obj
					.getPropertyAsString("orderState") : "");
			info.setOverdue(obj.hasProperty("overdue") ? Float
					.parseFloat(obj.getPropertyAsString("overdue")) : -1);
			info.setProofID(obj.hasProperty("proofID") ? obj
					.getPropertyAsString("proofID") : "");
			info.setReplaceMoney(obj.hasProperty("replaceMoney") ? Float
					.parseFloat(obj.getPropertyAsString("replaceMoney")) : -1);
		}
		return info;
	}

	/**
	 * Null input or a childless node gives null; otherwise a SpeedTopResult is always returned.
	 * Failures inside the try are only printed, leaving whichever fields were set before the
	 * failure.
	 */
	public static SpeedTopResult getSpeedTopResult(SoapObject obj) {
		SpeedTopResult returnInfo = null;
		if (obj == null) {
			return returnInfo;
		}
		if (obj.getPropertyCount() <= 0) {
			return returnInfo;
		}
		returnInfo = new SpeedTopResult();
		try {
			SoapObject property = null;
			if (obj.hasProperty("returnInfo")) {
				property = (SoapObject) obj.getProperty("returnInfo");
			}

			ModelReturnInfo info = new ModelReturnInfo();
			if (property != null) {
				info = getReturnInfo(property);
			}
			returnInfo.setReturnInfo(info);
			// The list of "tops" is read from the whole node's string form, not from typed
			// children. conventListString picks out each "tops=value" piece of that text.
			returnInfo.setTops(conventListString(obj.toString(), "tops"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnInfo;
	}

	/**
	 * Builds the status part from the optional "returnInfo" child. It then converts
	 * "car4SUserInfo", whose nested "car4sInfo" is converted too. When "car4SUserInfo" is absent,
	 * that field keeps the model's default.
	 */
	public static Car4SUserInfoResult getCar4SUserInfoResult(SoapObject obj) {
		Car4SUserInfoResult returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			SoapObject object = null;
			returnInfo = new Car4SUserInfoResult();
			if (obj.hasProperty("returnInfo")) {
				object = (SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info = new ModelReturnInfo();
			if (object != null) {
				info = getReturnInfo(object);
			}
			returnInfo.setReturnInfo(info);
			if (obj.hasProperty("car4SUserInfo")) {
				SoapObject car4SUserInfoSoap = (SoapObject) obj
						.getProperty("car4SUserInfo");
				Car4SUserInfo car4SUserInfo = convertSoapObjectToCar4SUserInfo(car4SUserInfoSoap);
				returnInfo.setCar4SUserInfo(car4SUserInfo);
			}
		}
		return returnInfo;
	}

	/**
	 * Maps a 4S-store customer record. foursNumber and gender become 0 when absent, and text
	 * fields become "". The nested "car4sInfo" node is converted with convertSoapObjectToCar4SInfo
	 * only when present.
	 */
	private static Car4SUserInfo convertSoapObjectToCar4SUserInfo(SoapObject obj) {
		Car4SUserInfo notice = null;
		if (null != obj && obj.getPropertyCount() > 0) {
			notice = new Car4SUserInfo();
			notice.setCarBrand(obj.hasProperty("carBrand") ? obj
					.getPropertyAsString("carBrand") : "");
			notice.setCarLicense(obj.hasProperty("carLicense") ? obj
					.getPropertyAsString("carLicense") : "");
			notice.setCarSeries(obj.hasProperty("carSeries") ? obj
					.getPropertyAsString("carSeries") : "");
			notice.setCarVehicle(obj.hasProperty("carVehicle") ? obj
					.getPropertyAsString("carVehicle") : "");
			notice.setCertificate(obj.hasProperty("certificate") ? obj
					.getPropertyAsString("certificate") : "");
			notice.setFoursNumber(obj.hasProperty("foursNumber") ? Integer
					.parseInt(obj.getPropertyAsString("foursNumber")) : 0);
			notice.setGender(obj.hasProperty("gender") ? Integer
					.parseInt(obj.getPropertyAsString("gender")) : 0);
			notice.setName(obj.hasProperty("name") ? obj
					.getPropertyAsString("name") : "");
			notice.setPhone(obj.hasProperty("phone") ? obj
					.getPropertyAsString("phone") : "");
			notice.setSuffixNum(obj.hasProperty("suffixNum") ? obj
					.getPropertyAsString("suffixNum") : "");
			if (obj.hasProperty("car4sInfo")) {
				notice.setCar4SInfo(convertSoapObjectToCar4SInfo((SoapObject) obj
						.getProperty("car4sInfo")));
			}
		}
		return notice;
	}

	/**
	 * Maps one 4S store. id, parentId and status default to 0 and text fields to "". Used by the
	 * user-record converter and by findCar4SInfoList.
	 */
	private static Car4SInfo convertSoapObjectToCar4SInfo(SoapObject obj) {
		Car4SInfo notice = null;
		if (null != obj && obj.getPropertyCount() > 0) {
			notice = new Car4SInfo();
			notice.setCar4ShortName(obj.hasProperty("car4ShortName") ? obj
					.getPropertyAsString("car4ShortName") : "");
			notice.setCar4sName(obj.hasProperty("car4sName") ? obj
					.getPropertyAsString("car4sName") : "");
			notice.setCarBrand(obj.hasProperty("carBrand") ? obj
					.getPropertyAsString("carBrand") : "");
			notice.setCarSeries(obj.hasProperty("carSeries") ? obj
					.getPropertyAsString("carSeries") : "");
			notice.setId(obj.hasProperty("id") ? Integer.parseInt(obj
					.getPropertyAsString("id")) : 0);
			notice.setParentId(obj.hasProperty("parentId") ? Integer
					.parseInt(obj.getPropertyAsString("parentId")) : 0);
			notice.setStatus(obj.hasProperty("status") ? Integer.parseInt(obj
					.getPropertyAsString("status")) : 0);
			notice.setTelephone(obj.hasProperty("telephone") ? obj
					.getPropertyAsString("telephone") : "");
		}
		return notice;
	}

	/**
	 * Builds the status part, then collects every direct child named exactly "car4SInfo". The
	 * children are read by index with their PropertyInfo names because getProperty by name returns
	 * a single child. A response with no such child gives an empty list, never null.
	 */
	public static Car4SInfoResult findCar4SInfoList(SoapObject obj) {
		Car4SInfoResult returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			SoapObject object = null;
			returnInfo = new Car4SInfoResult();
			if (obj.hasProperty("returnInfo")) {
				object = (SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info = new ModelReturnInfo();
			if (object != null) {
				info = getReturnInfo(object);
			}
			returnInfo.setReturnInfo(info);
			List<Car4SInfo> ss = new ArrayList<Car4SInfo>();
			int count = obj.getPropertyCount();
			for (int i = 0; i < count; i++) {
				PropertyInfo propertyInfo = new PropertyInfo();
				obj.getPropertyInfo(i, propertyInfo);
				if ("car4SInfo".equals(propertyInfo.getName())) {
					ss.add(convertSoapObjectToCar4SInfo((SoapObject) obj
							.getProperty(i)));
				}
			}
			returnInfo.setCar4SInfo(ss);
		}
		return returnInfo;
	}

	/**
	 * After the status part, messages are picked from the response's direct children by shape. The
	 * first child named "list" is the template, and a child is kept when it has the same number of
	 * properties with the same names in the same order. A returnInfo child with four differently
	 * named fields is rejected at the first name. Without a "list" child the result holds an empty
	 * list.
	 */
	public static MessageResult findMessages(SoapObject obj) {
		MessageResult returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			SoapObject object = null;
			returnInfo = new MessageResult();
			if (obj.hasProperty("returnInfo")) {
				object = (SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info = new ModelReturnInfo();
			if (object != null) {
				info = getReturnInfo(object);
			}
			returnInfo.setReturnInfo(info);
			List<ModelNotice> ss = new ArrayList<ModelNotice>();
			int count = obj.getPropertyCount();
			if (obj.hasProperty("list")) {
				SoapObject s = (SoapObject) obj.getProperty("list");
				for (int i = 0; i < count; i++) {
					SoapObject s1 = (SoapObject) obj.getProperty(i);
					// The cheap count comparison runs first. A child with a different number of
					// fields is dropped before any names are compared.
					if (s.getPropertyCount() != s1.getPropertyCount()) {
						continue;
					}
					int flag = 0;
					for (int j = 0; j < s.getPropertyCount(); j++) {
						boolean equals = false;
						// When the names differ, or reading them fails, the finally block sets
						// flag to -1 and leaves the inner loop. When they match it does nothing,
						// and the comparison moves to the next position. Only a child that matches
						// at every position reaches the conversion with flag still 0.
						try {
							PropertyInfo propertyInfo1 = new PropertyInfo();
							s.getPropertyInfo(j, propertyInfo1);
							PropertyInfo propertyInfo2 = new PropertyInfo();
							s1.getPropertyInfo(j, propertyInfo2);

							equals = propertyInfo1.getName().equals(
									propertyInfo2.getName());
						} catch (Exception e) {
							flag = -1;
							break;
						} finally {
							if (!equals) {
								flag = -1;
								break;
							}
						}
					}
					if (flag == 0) {
						ss.add(convertSoapObjectToMessageInfo((SoapObject) obj
								.getProperty(i)));
					}
				}
			}
			returnInfo.setList(ss);
		}
		return returnInfo;
	}

	/**
	 * Maps a message node onto ModelNotice under different field names: id to noticeId, title to
	 * topic, createTime to time and messageType to type. A missing messageType becomes "1", not
	 * "". A present id that is not an integer throws.
	 */
	private static ModelNotice convertSoapObjectToMessageInfo(SoapObject obj) {
		ModelNotice notice = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			notice = new ModelNotice();
			notice.setNoticeId(obj.hasProperty("id") ? Integer.parseInt(obj
					.getPropertyAsString("id")) : 0);
			notice.setNoticeTopic(obj.hasProperty("title") ? obj
					.getPropertyAsString("title") : "");
			notice.setNoticeContent(obj.hasProperty("content") ? obj
					.getPropertyAsString("content") : "");
			notice.setNoticeTime(obj.hasProperty("createTime") ? obj
					.getPropertyAsString("createTime") : "");
			notice.setNoticeType(obj.hasProperty("messageType") ? obj
					.getPropertyAsString("messageType") : "1");
		}
		return notice;
	}

	/**
	 * Same shape-matching filter as findMessages. Here the template is the first "list" child, and
	 * the matching children become AdInfo objects. The status part is built first from the
	 * optional "returnInfo" child.
	 */
	public static AdResult findAdInfos(SoapObject obj) {
		AdResult returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			SoapObject object = null;
			returnInfo = new AdResult();
			if (obj.hasProperty("returnInfo")) {
				object = (SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info = new ModelReturnInfo();
			if (object != null) {
				info = getReturnInfo(object);
			}
			returnInfo.setReturnInfo(info);
			List<AdInfo> ss = new ArrayList<AdInfo>();
			int count = obj.getPropertyCount();
			if (obj.hasProperty("list")) {
				SoapObject s = (SoapObject) obj.getProperty("list");
				for (int i = 0; i < count; i++) {
					SoapObject s1 = (SoapObject) obj.getProperty(i);
					if (s.getPropertyCount() != s1.getPropertyCount()) {
						continue;
					}
					int flag = 0;
					for (int j = 0; j < s.getPropertyCount(); j++) {
						boolean equals = false;
						try {
							PropertyInfo propertyInfo1 = new PropertyInfo();
							s.getPropertyInfo(j, propertyInfo1);
							PropertyInfo propertyInfo2 = new PropertyInfo();
							s1.getPropertyInfo(j, propertyInfo2);

							equals = propertyInfo1.getName().equals(
									propertyInfo2.getName());
						} catch (Exception e) {
							flag = -1;
							break;
						} finally {
							if (!equals) {
								flag = -1;
								break;
							}
						}
					}
					if (flag == 0) {
						ss.add(convertSoapObjectToAdInfo((SoapObject) obj
								.getProperty(i)));
					}
				}
			}
			returnInfo.setList(ss);
		}
		return returnInfo;
	}

	/**
	 * Maps one ad entry. adType is parsed as an integer and defaults to 0; the other fields
	 * default to "".
	 */
	private static AdInfo convertSoapObjectToAdInfo(SoapObject obj) {
		AdInfo notice = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			notice = new AdInfo();
			notice.setAdContent(obj.hasProperty("adContent") ? obj
					.getPropertyAsString("adContent") : "");
			notice.setAdType(obj.hasProperty("adType") ? Integer
					.parseInt(obj.getPropertyAsString("adType")) : 0);
			notice.setImgUrl(obj.hasProperty("imgUrl") ? obj
					.getPropertyAsString("imgUrl") : "");
			notice.setTitle(obj.hasProperty("title") ? obj
					.getPropertyAsString("title") : "");
		}
		return notice;
	}

	/**
	 * Splits the text at semicolons and keeps, from each piece that starts with key= after
	 * trimming, the text between its first and second "=". For "x{a=1; tops=A; tops=B; }" with key
	 * "tops" the result is ["A", "B"]. A piece "tops=a=b" gives "a". Null source or key gives an
	 * empty list.
	 */
	private static List<String> conventListString(String source, String key) {
		List<String> lists = new ArrayList<String>();
		if (source == null || key == null) {
			return lists;
		}
		String[] args = source.split(";");
		for (int i = 0; i < args.length; i++) {
			if (args[i].trim().startsWith(key + "=")) {
				String item = args[i].split("=")[1];
				lists.add(item);
			}
		}
		return lists;
	}

	/**
	 * Builds the status part from the optional "returnInfo" child, then converts "magicUserAuth"
	 * when present. A childless or null response gives null.
	 */
	public static MagicUserAuthResult magicUserAuth(SoapObject obj) {
		MagicUserAuthResult returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			SoapObject object = null;
			returnInfo = new MagicUserAuthResult();
			if (obj.hasProperty("returnInfo")) {
				object = (SoapObject) obj.getProperty("returnInfo");
			}
			ModelReturnInfo info = new ModelReturnInfo();
			if (object != null) {
				info = getReturnInfo(object);
			}
			returnInfo.setReturnInfo(info);
			if (obj.hasProperty("magicUserAuth")) {
				returnInfo
						.setMagicUserAuth(convertSoapObjectToMagicInfo((SoapObject) obj
								.getProperty("magicUserAuth")));
			}
		}
		return returnInfo;
	}

	/**
	 * flag goes through Boolean.parseBoolean, which yields true only for "true" in any letter case
	 * and false for anything else, including "1" or "anyType{}", without throwing. userType
	 * defaults to 0 and the dates default to "".
	 */
	private static MagicUserAuth convertSoapObjectToMagicInfo(SoapObject obj) {
		MagicUserAuth notice = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			notice = new MagicUserAuth();
			notice.setActivationDate(obj.hasProperty("activationDate") ? obj
					.getPropertyAsString("activationDate") : "");
			notice.setEndDate(obj.hasProperty("endDate") ? obj
					.getPropertyAsString("endDate") : "");
			notice.setFlag(obj.hasProperty("flag") ? Boolean
					.parseBoolean(obj.getPropertyAsString("flag")) : false);
			notice.setUserType(obj.hasProperty("userType") ? Integer
					.parseInt(obj.getPropertyAsString("userType")) : 0);
		}
		return notice;
	}
	
	
	/**
	 * Maps one 4S-store node into Model4SInfo with fallbacks that differ by field: "未知" for the
	 * names and series, 1 for parentId (stored as customerId) and for status, 0 for id, and
	 * "unknown" for the telephone. The brand name and the brand id, kept as text, come from a
	 * nested "brandInfo" node when present.
	 */
	public static Model4SInfo convertSoapObjTo4SInfo(SoapObject obj){
		Model4SInfo info = null;
		if(obj != null && obj.getPropertyCount()>0){
			info = new Model4SInfo();
			info.set_4sName(obj.hasProperty("car4sName")?obj.getPropertyAsString("car4sName"):"未知");
			info.set_4sShortName(obj.hasProperty("car4ShortName")?obj.getPropertyAsString("car4ShortName"):"未知");
			info.setCarSeries(obj.hasProperty("carSeries")?obj.getPropertyAsString("carSeries"):"未知");
			info.setCustomerId(obj.hasProperty("parentId")?Integer.parseInt(obj.getPropertyAsString("parentId")):1);
			info.setId(obj.hasProperty("id")?Integer.parseInt(obj.getPropertyAsString("id")):0);
			info.setStatus(obj.hasProperty("status")?Integer.parseInt(obj.getPropertyAsString("status")):1);
			info.setTel(obj.hasProperty("telephone")?obj.getPropertyAsString("telephone"):"unknown");
			if(obj.hasProperty("brandInfo")){
				SoapObject soapObj =(SoapObject) obj.getProperty("brandInfo");
				if(soapObj.hasProperty("brandName")){
					info.setBrandName(soapObj.getPropertyAsString("brandName"));
				}
				if(soapObj.hasProperty("id")){
					info.setBrandId(soapObj.getPropertyAsString("id"));
				}
			}
		}
		return info;
	}
	
	/**
	 * Returns null for a null or empty list, not an empty list. Any failure, such as an element
	 * that is not a SoapObject or a non-numeric id, is printed and ends the loop, so the stores
	 * converted before it are returned.
	 */
	public static List<Model4SInfo> convertSoapObjTo4SInfoList(List<Object> obj){
		List<Model4SInfo> l = new ArrayList<Model4SInfo>();
		if(obj == null){
			return null;
		}else if(obj.size()<=0){
			return null;
		}
		try {
			for (Object o : obj) {
				l.add(convertSoapObjTo4SInfo((SoapObject) o));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return l;
	}
	
	/**
	 * Null input gives null and a node without "tickets" children gives an empty list. Each match
	 * is converted from the child at that index, so repeated "tickets" children are all read.
	 */
	public static List<TravelTax> convertSoapObjToTicketInfoList(SoapObject obj){
		List<TravelTax> ticketInfos = new ArrayList<TravelTax>();
		if(obj==null){
			return null;
		}
		for (int i = 0; i < obj.getPropertyCount(); i++) {
			// Only the properties named "tickets" are converted.
			PropertyInfo propertyInfo = new PropertyInfo();
			obj.getPropertyInfo(i, propertyInfo);
			if ("tickets".equals(propertyInfo.getName())) {
				SoapObject property = (SoapObject) obj.getProperty("tickets");
					ticketInfos.add(convertSoapObjToTicketInfo((SoapObject) obj.getProperty(i)));
			}
		}
		return ticketInfos;
	}
	
	/**
	 * <b>Title:</b> 转化罚单对象
	 * @param soapObj
	 * @return TravelTax
	 */
	public static TravelTax convertSoapObjToTicketInfo(SoapObject soapObj){
		// Capital and forfeit default to 0. The forfeit dates are set only when present and not
		// "anyType{}", so otherwise they keep the model's default, while the paid dates and year
		// default to "" and take "anyType{}" as it is. A parse failure is caught, so with capital
		// "12.5" and forfeit "anyType{}" the result has capital 12.5 and every later field unset.
		TravelTax ticketInfo = null;
		if (soapObj != null && soapObj.getPropertyCount()>0) {
			ticketInfo = new TravelTax();
			try{
				ticketInfo.setCapital(soapObj.hasProperty("capital")?Float.parseFloat(soapObj.getPropertyAsString("capital")):0);
				ticketInfo.setForfeit(soapObj.hasProperty("forfeit")?Float.parseFloat(soapObj.getPropertyAsString("forfeit")):0);
				if(soapObj.hasProperty("forfeitStartDate") && !soapObj.getPropertyAsString("forfeitStartDate").equals("anyType{}")){
					ticketInfo.setForfeitStartDate(soapObj.getPropertyAsString("forfeitStartDate"));
				}
				if(soapObj.hasProperty("forfeitEndDate") && !soapObj.getPropertyAsString("forfeitEndDate").equals("anyType{}")){
					ticketInfo.setForfeitEndDate(soapObj.getPropertyAsString("forfeitEndDate"));
				}
				ticketInfo.setPaidEndDate(soapObj.hasProperty("paidEndDate")?soapObj.getPropertyAsString("paidEndDate"):"");
				ticketInfo.setPaidStartDate(soapObj.hasProperty("paidStartDate")?soapObj.getPropertyAsString("paidStartDate"):"");
				ticketInfo.setPaidYear(soapObj.hasProperty("paidYear")?soapObj.getPropertyAsString("paidYear"):"");
				if(soapObj.hasProperty("orderFlag") && !soapObj.getPropertyAsString("orderFlag").equals("anyType{}")){
					ticketInfo.setOrderFlag(Integer.parseInt(soapObj.getPropertyAsString("orderFlag")));
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return ticketInfo;
	}

	/**
	 * <b>Title:</b> 转换成交通罚单处理信息类
	 * @param obj
	 * @return
	 * List<TravelTax>
	 */
	public static List<TravelTax> convertSoapObjToTravelTax(SoapObject obj) {
		// Returns null unless the node has a "travelTaxList" child. It then walks every direct
		// child of the response, not the children of that list.
		List<TravelTax> travelTaxs = null;
		TravelTax travelTax = null;
		if (obj != null && obj.getPropertyCount()>0) {	
			try {
				if(obj.hasProperty("travelTaxList")){
					int count = obj.getPropertyCount();
					travelTaxs = new ArrayList<TravelTax>();
					for (int i = 0; i < count; i++) {
						try {
							// Each child is handled in its own try. A child that is not a
							// SoapObject, or that holds a bad number, is printed and dropped, and
							// the loop moves on to the next child.
							SoapObject s1 = (SoapObject) obj.getProperty(i);
							// The child carrying "returnMsg" is the status block, not a tax
							// record, so it is skipped.
							if(s1.hasProperty("returnMsg")){
								continue;
							}
							travelTax = new TravelTax();
							// Fields are set only when present and not "anyType{}", so an empty
							// element keeps the model's default instead of storing that text or
							// failing a parse.
							if(s1.hasProperty("capital") && !s1.getPropertyAsString("capital").equals("anyType{}")){
								travelTax.setCapital(Float.parseFloat(s1.getPropertyAsString("capital")));
							}
							if(s1.hasProperty("forfeit") && !s1.getPropertyAsString("forfeit").equals("anyType{}")){
								travelTax.setForfeit(Float.parseFloat(s1.getPropertyAsString("forfeit")));
							}
							if(s1.hasProperty("forfeitEndDate") && !s1.getPropertyAsString("forfeitEndDate").equals("anyType{}")){
								travelTax.setForfeitEndDate(s1.getPropertyAsString("forfeitEndDate"));
							}
							if(s1.hasProperty("forfeitStartDate") && !s1.getPropertyAsString("forfeitStartDate").equals("anyType{}")){
								travelTax.setForfeitStartDate(s1.getPropertyAsString("forfeitStartDate"));
							}
							if(s1.hasProperty("paidEndDate") && !s1.getPropertyAsString("paidEndDate").equals("anyType{}")){
								travelTax.setPaidEndDate(s1.getPropertyAsString("paidEndDate"));
							}
							if(s1.hasProperty("paidStartDate") && !s1.getPropertyAsString("paidStartDate").equals("anyType{}")){
								travelTax.setPaidStartDate(s1.getPropertyAsString("paidStartDate"));
							}
							if(s1.hasProperty("paidYear") && !s1.getPropertyAsString("paidYear").equals("anyType{}")){
								travelTax.setPaidYear(s1.getPropertyAsString("paidYear"));
							}
							if(s1.hasProperty("orderFlag") && !s1.getPropertyAsString("orderFlag").equals("anyType{}")){
								travelTax.setOrderFlag(Integer.parseInt(s1.getPropertyAsString("orderFlag")));
							}
							travelTaxs.add(travelTax);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					Log.i("-------",travelTax.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return travelTaxs;
	}

	/**
	 * <b>Title:</b> 转换成违章信息类
	 * @param obj
	 * @return
	 * IllegalsInfoResult
	 */
	public static IllegalsInfoResult queryIllegalInfo(SoapObject obj) {
		// The payload sits in the response's first child, not in the response itself, so status,
		// vehicle fields and the list are all read from that child. An empty response gives null.
		IllegalsInfoResult returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			SoapObject object = null;
			returnInfo = new IllegalsInfoResult();
			SoapObject obj1 = (SoapObject) obj.getProperty(0);
			if (obj1.hasProperty("returnInfo")) {
				object = (SoapObject) obj1.getProperty("returnInfo");
			}
			ModelReturnInfo info = new ModelReturnInfo();
			if (object != null) {
				info = getReturnInfo(object);
			}
			returnInfo.setReturnInfo(info);
			// The vehicle fields are copied only when present and not "anyType{}". Otherwise they
			// keep the model's defaults.
			if(obj1.hasProperty("carNum") && !"anyType{}".equals(obj1.getPropertyAsString("carNum"))){
				returnInfo.setCarNum(obj1.getPropertyAsString("carNum"));
			}
			if(obj1.hasProperty("chassisNum") && !"anyType{}".equals(obj1.getPropertyAsString("chassisNum"))){
				returnInfo.setChassisNum(obj1.getPropertyAsString("chassisNum"));
			}
			if(obj1.hasProperty("engineNum") && !"anyType{}".equals(obj1.getPropertyAsString("engineNum"))){
				returnInfo.setEngineNum(obj1.getPropertyAsString("engineNum"));
			}
			if(obj1.hasProperty("carType") && !"anyType{}".equals(obj1.getPropertyAsString("carType"))){
				returnInfo.setCarType(obj1.getPropertyAsString("carType"));
			}
			List<IllegalInfo> ss = new ArrayList<IllegalInfo>();
			int count = obj1.getPropertyCount();
			if (obj1.hasProperty("illegalList")) {
				SoapObject s = (SoapObject) obj1.getProperty("illegalList");
				// Unlike the shape-matching lists, this one converts the children of the
				// "illegalList" node directly. Null entries are skipped.
				for (int i = 0; i < s.getPropertyCount(); i++) {
					SoapObject s1 = (SoapObject) s.getProperty(i);
					if(s1==null){
						continue;
					}
					ss.add(convertSoapObjectToIllegalInfo((SoapObject) s
							.getProperty(i)));
				}
			}
			returnInfo.setList(ss);
		}
		return returnInfo;
	}

	/**
	 * Maps one violation. Every field is optional and skipped when absent or "anyType{}". fine and
	 * overdue are parsed as floats and orderFlag as an integer; text that is present but not
	 * numeric throws out of the method.
	 */
	private static IllegalInfo convertSoapObjectToIllegalInfo(SoapObject obj) {
		IllegalInfo notice = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			notice = new IllegalInfo();
			if(obj.hasProperty("illegalCode") && !obj.getPropertyAsString("illegalCode").equals("anyType{}")){
				notice.setIllegalCode(obj.getPropertyAsString("illegalCode"));
			}
			if(obj.hasProperty("illegalRule") && !obj.getPropertyAsString("illegalRule").equals("anyType{}")){
				notice.setIllegalRule(obj.getPropertyAsString("illegalRule"));
			}
			if(obj.hasProperty("illegalTime") && !obj.getPropertyAsString("illegalTime").equals("anyType{}")){
				notice.setIllegalTime(obj.getPropertyAsString("illegalTime"));
			}
			if(obj.hasProperty("illegalAddress") && !obj.getPropertyAsString("illegalAddress").equals("anyType{}")){
				notice.setIllegalAddress(obj.getPropertyAsString("illegalAddress"));
			}
			if(obj.hasProperty("fine") && !obj.getPropertyAsString("fine").equals("anyType{}")){
				notice.setFine(Float.parseFloat(obj.getPropertyAsString("fine")));
			}
			if(obj.hasProperty("marking") && !obj.getPropertyAsString("marking").equals("anyType{}")){
				notice.setMarking(obj.getPropertyAsString("marking"));
			}
			if(obj.hasProperty("areaCode") && !obj.getPropertyAsString("areaCode").equals("anyType{}")){
				notice.setAreaCode(obj.getPropertyAsString("areaCode"));
			}
			if(obj.hasProperty("orderFlag") && !obj.getPropertyAsString("orderFlag").equals("anyType{}")){
				notice.setOrderFlag(Integer.parseInt(obj.getPropertyAsString("orderFlag")));
			}
			if(obj.hasProperty("overdue") && !obj.getPropertyAsString("overdue").equals("anyType{}")){
				notice.setOverdue(Float.parseFloat(obj.getPropertyAsString("overdue")));
			}
		}
		return notice;
	}

	/**
	 * The payload is read from the response's first child, as in queryIllegalInfo. The violations
	 * are picked from that child's direct children by the same name-and-order shape filter, with
	 * the first "violateInfoList" child as the template.
	 */
	public static ViolateInfoResult findIllegalsList(SoapObject obj) {
		ViolateInfoResult returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			SoapObject object = null;
			returnInfo = new ViolateInfoResult();
			SoapObject obj1 = (SoapObject) obj.getProperty(0);
			if (obj1.hasProperty("returnInfo")) {
				object = (SoapObject) obj1.getProperty("returnInfo");
			}
			ModelReturnInfo info = new ModelReturnInfo();
			if (object != null) {
				info = getReturnInfo(object);
			}
			returnInfo.setReturnInfo(info);
			List<ViolateInfo> ss = new ArrayList<ViolateInfo>();
			int count = obj1.getPropertyCount();
			if (obj1.hasProperty("violateInfoList")) {
				SoapObject s = (SoapObject) obj1.getProperty("violateInfoList");
				for (int i = 0; i < count; i++) {
					SoapObject s1 = (SoapObject) obj1.getProperty(i);
					if (s.getPropertyCount() != s1.getPropertyCount()) {
						continue;
					}
					int flag = 0;
					for (int j = 0; j < s.getPropertyCount(); j++) {
						boolean equals = false;
						try {
							PropertyInfo propertyInfo1 = new PropertyInfo();
							s.getPropertyInfo(j, propertyInfo1);
							PropertyInfo propertyInfo2 = new PropertyInfo();
							s1.getPropertyInfo(j, propertyInfo2);

							equals = propertyInfo1.getName().equals(
									propertyInfo2.getName());
						} catch (Exception e) {
							flag = -1;
							break;
						} finally {
							if (!equals) {
								flag = -1;
								break;
							}
						}
					}
					if (flag == 0) {
						ss.add(convertSoapObjectToViolateInfo((SoapObject) obj1
								.getProperty(i)));
					}
				}
			}
			returnInfo.setList(ss);
		}
		return returnInfo;
	}

	/**
	 * Maps one violation record. actionId, carType and orderId are parsed as integers and default
	 * to 0; the money amount stays text. The method is also used for the single nested violation
	 * of a violate order.
	 */
	private static ViolateInfo convertSoapObjectToViolateInfo(SoapObject obj) {
		ViolateInfo notice = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			notice = new ViolateInfo();
			notice.setActionCode(obj.hasProperty("actionCode") ? obj
					.getPropertyAsString("actionCode") : "");
			notice.setActionId(obj.hasProperty("actionId") ? Integer
					.parseInt(obj.getPropertyAsString("actionId")) : 0);
			notice.setActionMoney(obj.hasProperty("actionMoney") ? obj
					.getPropertyAsString("actionMoney") : "");
			notice.setCarNumber(obj.hasProperty("carNumber") ? obj
					.getPropertyAsString("carNumber") : "");
			notice.setCarOwner(obj.hasProperty("carOwner") ? obj
					.getPropertyAsString("carOwner") : "");
			notice.setCarType(obj.hasProperty("carType") ? Integer
					.parseInt(obj.getPropertyAsString("carType")) : 0);
			notice.setCerCode(obj.hasProperty("cerCode") ? obj
					.getPropertyAsString("cerCode") : "");
			notice.setCerNumber(obj.hasProperty("cerNumber") ? obj
					.getPropertyAsString("cerNumber") : "");
			notice.setDealAddress(obj.hasProperty("dealAddress") ? obj
					.getPropertyAsString("dealAddress") : "");
			notice.setDealStatus(obj.hasProperty("dealStatus") ? obj
					.getPropertyAsString("dealStatus") : "");
			notice.setEngineNum(obj.hasProperty("engineNum") ? obj
					.getPropertyAsString("engineNum") : "");
			notice.setHappenLocation(obj.hasProperty("happenLocation") ? obj
					.getPropertyAsString("happenLocation") : "");
			notice.setHappenTime(obj.hasProperty("happenTime") ? obj
					.getPropertyAsString("happenTime") : "");
			notice.setOrderId(obj.hasProperty("orderId") ? Integer
					.parseInt(obj.getPropertyAsString("orderId")) : 0);
			notice.setPhone(obj.hasProperty("phone") ? obj
					.getPropertyAsString("phone") : "");
			notice.setProOfId(obj.hasProperty("proOfId") ? obj
					.getPropertyAsString("proOfId") : "");
			notice.setSuffixNum(obj.hasProperty("suffixNum") ? obj
					.getPropertyAsString("suffixNum") : "");
			notice.setViolateId(obj.hasProperty("violateId") ? obj
					.getPropertyAsString("violateId") : "");
		}
		return notice;
	}

	/**
	 * <b>Title:</b> 转换成商户类型类
	 * @param obj
	 * @return
	 * List<MerchantType>
	 */
	public static List<MerchantType> convertSoapObjToMerchantType(SoapObject obj) {
		// Null input or a childless node gives null. A node without "merchantTypeList" gives an
		// empty list; otherwise merchant types are picked from the direct children by the same
		// template shape filter.
		List<MerchantType> travelTaxs = new ArrayList<MerchantType>();
		if (obj != null && obj.getPropertyCount()>0) {		
			try {
				int count = obj.getPropertyCount();
				if(!obj.hasProperty("merchantTypeList")){
					return travelTaxs;
				}
				SoapObject s = (SoapObject) obj.getProperty("merchantTypeList");
				for (int i = 0; i < count; i++) {
					SoapObject s1 = (SoapObject) obj.getProperty(i);
					if (s.getPropertyCount() != s1.getPropertyCount()) {
						continue;
					}
					int flag = 0;
					for (int j = 0; j < s.getPropertyCount(); j++) {
						boolean equals = false;
						try {
							PropertyInfo propertyInfo1 = new PropertyInfo();
							s.getPropertyInfo(j, propertyInfo1);
							PropertyInfo propertyInfo2 = new PropertyInfo();
							s1.getPropertyInfo(j, propertyInfo2);

							equals = propertyInfo1.getName().equals(
									propertyInfo2.getName());
						} catch (Exception e) {
							flag = -1;
							break;
						} finally {
							if (!equals) {
								flag = -1;
								break;
							}
						}
					}
					if (flag == 0) {
						MerchantType travelTax = new MerchantType();
						// id and name are optional here, so a matching child with empty elements
						// still yields a MerchantType with its defaults.
						if(s1.hasProperty("id") && !s1.getPropertyAsString("id").equals("anyType{}")){
							travelTax.setId(Integer.parseInt(s1.getPropertyAsString("id")));
						}
						if(s1.hasProperty("name") && !s1.getPropertyAsString("name").equals("anyType{}")){
							travelTax.setName(s1.getPropertyAsString("name"));
						}
						travelTaxs.add(travelTax);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			travelTaxs=null;
		}
		return travelTaxs;
	}
	
	/**
	 * <b>Title:</b> 转换成商户优惠信息类
	 * @param obj
	 * @return
	 * List<MerchantPreferentialInfo>
	 */
	public static List<MerchantPreferentialInfo> convertSoapObjToMerchantPreferentialInfo(SoapObject obj) {
		// Null input or a childless node gives null, and a node without "preferentialInfoList"
		// gives an empty list. Otherwise every direct child except those carrying "returnMsg" or
		// "currentPage" (the status and paging blocks) is treated as an offer.
		List<MerchantPreferentialInfo> travelTaxs = new ArrayList<MerchantPreferentialInfo>();
		MerchantPreferentialInfo travelTax = null;
		if (obj != null && obj.getPropertyCount()>0) {	
			try {
				int count = obj.getPropertyCount();
				if(!obj.hasProperty("preferentialInfoList")){
					return travelTaxs;
				}
				SoapObject property = (SoapObject) obj.getProperty("preferentialInfoList");
				for (int i = 0; i < count; i++) {
					SoapObject s1 = (SoapObject) obj.getProperty(i);
					if(s1.hasProperty("returnMsg") || s1.hasProperty("currentPage")){
						continue;
					}
					travelTax = new MerchantPreferentialInfo();
					if(s1.hasProperty("address") && !s1.getPropertyAsString("address").equals("anyType{}")){
						travelTax.setAddress(s1.getPropertyAsString("address"));
					}
					if(s1.hasProperty("areaCode") && !s1.getPropertyAsString("areaCode").equals("anyType{}")){
						travelTax.setAreaCode(s1.getPropertyAsString("areaCode"));
					}
					if(s1.hasProperty("cityCode") && !s1.getPropertyAsString("cityCode").equals("anyType{}")){
						travelTax.setCityCode(s1.getPropertyAsString("cityCode"));
					}
					if(s1.hasProperty("createTime") && !s1.getPropertyAsString("createTime").equals("anyType{}")){
						travelTax.setCreateTime(s1.getPropertyAsString("createTime"));
					}
					if(s1.hasProperty("merchantContact") && !s1.getPropertyAsString("merchantContact").equals("anyType{}")){
						travelTax.setMerchantContact(s1.getPropertyAsString("merchantContact"));
					}
					if(s1.hasProperty("merchantId") && !s1.getPropertyAsString("merchantId").equals("anyType{}")){
						travelTax.setMerchantId(s1.getPropertyAsString("merchantId"));
					}
					if(s1.hasProperty("merchantName") && !s1.getPropertyAsString("merchantName").equals("anyType{}")){
						travelTax.setMerchantName(s1.getPropertyAsString("merchantName"));
					}
					if(s1.hasProperty("merchantPhone") && !s1.getPropertyAsString("merchantPhone").equals("anyType{}")){
						travelTax.setMerchantPhone(s1.getPropertyAsString("merchantPhone"));
					}
					if(s1.hasProperty("merchantTel") && !s1.getPropertyAsString("merchantTel").equals("anyType{}")){
						travelTax.setMerchantTel(s1.getPropertyAsString("merchantTel"));
					}
					if(s1.hasProperty("preferential") && !s1.getPropertyAsString("preferential").equals("anyType{}")){
						travelTax.setPreferential(s1.getPropertyAsString("preferential"));
					}
					if(s1.hasProperty("remark") && !s1.getPropertyAsString("remark").equals("anyType{}")){
						travelTax.setRemark(s1.getPropertyAsString("remark"));
					}
					if(s1.hasProperty("serviceType") && !s1.getPropertyAsString("serviceType").equals("anyType{}")){
						// The numeric fields are parsed: serviceType and status as integers,
						// longitude and latitude as doubles, merchantGrade as a float. A bad value
						// throws into the outer catch, which ends the loop and keeps the offers
						// already added.
						travelTax.setServiceType(Integer.parseInt(s1.getPropertyAsString("serviceType")));
					}
					if(s1.hasProperty("status") && !s1.getPropertyAsString("status").equals("anyType{}")){
						travelTax.setStatus(Integer.parseInt(s1.getPropertyAsString("status")));
					}
					
					if(s1.hasProperty("merchantImage") && !s1.getPropertyAsString("merchantImage").equals("anyType{}")){
						travelTax.setMerchantImage(s1.getPropertyAsString("merchantImage"));
					}
					
					if(s1.hasProperty("merchantTime") && !s1.getPropertyAsString("merchantTime").equals("anyType{}")){
						travelTax.setMerchantTime(s1.getPropertyAsString("merchantTime"));
					}
					
					if(s1.hasProperty("merchantDescription") && !s1.getPropertyAsString("merchantDescription").equals("anyType{}")){
						travelTax.setMerchantDescription(s1.getPropertyAsString("merchantDescription"));
					}
					
					if(s1.hasProperty("longitude") && !s1.getPropertyAsString("longitude").equals("anyType{}")){
						travelTax.setLongitude(Double.parseDouble(s1.getPropertyAsString("longitude")));
					}
					
					if(s1.hasProperty("latitude") && !s1.getPropertyAsString("latitude").equals("anyType{}")){
						travelTax.setLatitude(Double.parseDouble(s1.getPropertyAsString("latitude")));
					}
					
					if(s1.hasProperty("merchantGrade") && !s1.getPropertyAsString("merchantGrade").equals("anyType{}")){
						travelTax.setMerchantGrade(Float.parseFloat(s1.getPropertyAsString("merchantGrade")));
					}
					travelTaxs.add(travelTax);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			travelTaxs=null;
		}
		return travelTaxs;
	}

	/**
	 * <b>Title:</b> 转换成会员优惠信息类
	 * @param obj
	 * @return
	 * List<MemberServiceInfo>
	 */
	public static List<MemberServiceInfo> convertSoapObjToMemberServiceInfo(SoapObject obj) {
		// Same layout as the merchant offers. The gate is "memberServiceInfoList", status and
		// paging children are skipped, and each other direct child becomes a MemberServiceInfo.
		List<MemberServiceInfo> travelTaxs = new ArrayList<MemberServiceInfo>();
		MemberServiceInfo travelTax = null;
		if (obj != null && obj.getPropertyCount()>0) {	
			try {
				int count = obj.getPropertyCount();
				if(!obj.hasProperty("memberServiceInfoList")){
					return travelTaxs;
				}
				SoapObject property = (SoapObject) obj.getProperty("memberServiceInfoList");
				for (int i = 0; i < count; i++) {
					SoapObject s1 = (SoapObject) obj.getProperty(i);
					if(s1.hasProperty("returnMsg") || s1.hasProperty("currentPage")){
						continue;
					}
					travelTax = new MemberServiceInfo();
					if(s1.hasProperty("addUser") && !s1.getPropertyAsString("addUser").equals("anyType{}")){
						travelTax.setAddUser(s1.getPropertyAsString("addUser"));
					}
					if(s1.hasProperty("checkTime") && !s1.getPropertyAsString("checkTime").equals("anyType{}")){
						travelTax.setCheckTime(s1.getPropertyAsString("checkTime"));
					}
					if(s1.hasProperty("checkUser") && !s1.getPropertyAsString("checkUser").equals("anyType{}")){
						travelTax.setCheckUser(s1.getPropertyAsString("checkUser"));
					}
					if(s1.hasProperty("createTime") && !s1.getPropertyAsString("createTime").equals("anyType{}")){
						travelTax.setCreateTime(s1.getPropertyAsString("createTime"));
					}
					if(s1.hasProperty("orderNum") && !s1.getPropertyAsString("orderNum").equals("anyType{}")){
						travelTax.setOrderNum(s1.getPropertyAsString("orderNum"));
					}
					if(s1.hasProperty("serviceArea") && !s1.getPropertyAsString("serviceArea").equals("anyType{}")){
						travelTax.setServiceArea(s1.getPropertyAsString("serviceArea"));
					}
					if(s1.hasProperty("serviceContent") && !s1.getPropertyAsString("serviceContent").equals("anyType{}")){
						travelTax.setServiceContent(s1.getPropertyAsString("serviceContent"));
					}
					if(s1.hasProperty("serviceModus") && !s1.getPropertyAsString("serviceModus").equals("anyType{}")){
						travelTax.setServiceModus(s1.getPropertyAsString("serviceModus"));
					}
					if(s1.hasProperty("serviceStatus") && !s1.getPropertyAsString("serviceStatus").equals("anyType{}")){
						// serviceStatus and serviceTypeId are parsed as integers. A bad value ends
						// the whole loop through the single outer catch.
						travelTax.setServiceStatus(Integer.parseInt(s1.getPropertyAsString("serviceStatus")));
					}
					if(s1.hasProperty("serviceTel") && !s1.getPropertyAsString("serviceTel").equals("anyType{}")){
						travelTax.setServiceTel(s1.getPropertyAsString("serviceTel"));
					}
					if(s1.hasProperty("serviceTitle") && !s1.getPropertyAsString("serviceTitle").equals("anyType{}")){
						travelTax.setServiceTitle(s1.getPropertyAsString("serviceTitle"));
					}
					if(s1.hasProperty("serviceTypeId") && !s1.getPropertyAsString("serviceTypeId").equals("anyType{}")){
						travelTax.setServiceTypeId(Integer.parseInt(s1.getPropertyAsString("serviceTypeId")));
					}
					if(s1.hasProperty("serviceTypeName") && !s1.getPropertyAsString("serviceTypeName").equals("anyType{}")){
						travelTax.setServiceTypeName(s1.getPropertyAsString("serviceTypeName"));
					}
					if(s1.hasProperty("updateTime") && !s1.getPropertyAsString("updateTime").equals("anyType{}")){
						travelTax.setUpdateTime(s1.getPropertyAsString("updateTime"));
					}
					travelTaxs.add(travelTax);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			travelTaxs=null;
		}
		return travelTaxs;
	}

	/**
	 * <b>Title:</b> 转换成会员卡信息类
	 * @param obj
	 * @return
	 */
	public static ModelMemberInfo convertSoapObjectToModelMemberInfo(SoapObject obj) {
		// Returns null for a null or childless node. A node without "memberInfo" still gives a
		// non-null, empty ModelMemberInfo, and every field below is read from that "memberInfo"
		// child.
		ModelMemberInfo modelMemberInfo  = null;
		if(obj != null && obj.getPropertyCount()>0){
			modelMemberInfo = new ModelMemberInfo();
			if(obj.hasProperty("memberInfo")){
				SoapObject object = (SoapObject) obj.getProperty("memberInfo");
				if(object.hasProperty("carColor") && !"anyType{}".equals(object.getPropertyAsString("carColor"))){
					modelMemberInfo.setCarColor(object.getPropertyAsString("carColor")) ;
				}
				if(object.hasProperty("memeberName") && !"anyType{}".equals(object.getPropertyAsString("memeberName"))){
					modelMemberInfo.setMemeberName(object.getPropertyAsString("memeberName")) ;
				}
				if(object.hasProperty("memeberGrade") && !"anyType{}".equals(object.getPropertyAsString("memeberGrade"))){
					modelMemberInfo.setMemeberGrade(Integer.parseInt(object.getPropertyAsString("memeberGrade"))) ;
				}
				//车排量
				if(object.hasProperty("displacement") && !"anyType{}".equals(object.getPropertyAsString("displacement"))){
					// The helper is given the "memberInfo" node itself, not its "displacement"
					// child, because the helper looks that child up by name. The same holds for
					// the user-info helper below.
					modelMemberInfo.setCarDisplacement(convertSoapObjectToModelCarDisplacement(object)) ;
				}
				//用户信息
				if(object.hasProperty("userInfo") && !"anyType{}".equals(object.getPropertyAsString("userInfo"))){
					modelMemberInfo.setModelYXZUserInfo(convertSoapObjectToModelUserInfo(object)) ;
				}
				//车检时间
				if(object.hasProperty("checkTime") && !"anyType{}".equals(object.getPropertyAsString("checkTime"))){
					modelMemberInfo.setCheckTime(object.getPropertyAsString("checkTime"));
				}
				if(object.hasProperty("openTime") && !"anyType{}".equals(object.getPropertyAsString("openTime"))){
					modelMemberInfo.setOpenTime(object.getPropertyAsString("openTime"));
				}
				if(object.hasProperty("effectiveTime") && !"anyType{}".equals(object.getPropertyAsString("effectiveTime"))){
					modelMemberInfo.setEffectiveTime(object.getPropertyAsString("effectiveTime"));
				}
				//会员卡编码
				if(object.hasProperty("memberCode") && !"anyType{}".equals(object.getPropertyAsString("memberCode"))){
					modelMemberInfo.setMemberCode(object.getPropertyAsString("memberCode"));
				}
				if(object.hasProperty("memberStatus") && !"anyType{}".equals(object.getPropertyAsString("memberStatus"))){
					modelMemberInfo.setMemberStatus(Integer.parseInt(object.getPropertyAsString("memberStatus")));
				}
				
				
				
				//model4sInfo
				if(object.hasProperty("carUserInfo") && !"anyType{}".equals(object.getPropertyAsString("carUserInfo"))){
					// The nested "carUserInfo" node is converted by convertSoapObjTo4SInfo, which
					// applies its own fallbacks such as "unknown" for a missing telephone.
					modelMemberInfo.setModel4sInfo(convertSoapObjTo4SInfo((SoapObject) object.getProperty("carUserInfo")));
				}
				//会员卡是否过期
				if(object.hasProperty("memberExpireStatus") && !"anyType{}".equals(object.getPropertyAsString("memberExpireStatus"))){
					modelMemberInfo.setMemberExpireStatus(Integer.parseInt(object.getPropertyAsString("memberExpireStatus")));
				}
				if(object.hasProperty("carUserInfo")){
					SoapObject property = (SoapObject) object.getProperty("carUserInfo");
					//暂时没加车主信息
				}
				//性别
				if(object.hasProperty("memberSex") && !"anyType{}".equals(object.getPropertyAsString("memberSex"))){
					modelMemberInfo.setMemberSex(Integer.parseInt(object.getPropertyAsString("memberSex")));
				}
				
				//会员卡图片
				if(object.hasProperty("memberImage") && !"anyType{}".equals(object.getPropertyAsString("memberImage"))){
					modelMemberInfo.setMemberImage(object.getPropertyAsString("memberImage"));
				}
				//行驶证
				if(object.hasProperty("xszImage") && !"anyType{}".equals(object.getPropertyAsString("xszImage"))){
					modelMemberInfo.setXszImage(object.getPropertyAsString("xszImage"));
				}
				//驾驶证
				if(object.hasProperty("jszImage") && !"anyType{}".equals(object.getPropertyAsString("jszImage"))){
					modelMemberInfo.setJszImage(object.getPropertyAsString("jszImage"));
				}
				//车辆定检证
				if(object.hasProperty("cldjzImage") && !"anyType{}".equals(object.getPropertyAsString("cldjzImage"))){
					modelMemberInfo.setCldjzImage(object.getPropertyAsString("cldjzImage"));
				}
				//身份证
				if(object.hasProperty("sfzImage") && !"anyType{}".equals(object.getPropertyAsString("sfzImage"))){
					modelMemberInfo.setSfzImage(object.getPropertyAsString("sfzImage"));
				}
				//地址
				if(object.hasProperty("address") && !"anyType{}".equals(object.getPropertyAsString("address"))){
					modelMemberInfo.setAddress(object.getPropertyAsString("address"));
				}
				
				//车牌号
				if(object.hasProperty("carLicene") && !"anyType{}".equals(object.getPropertyAsString("carLicene"))){
					modelMemberInfo.setCarLicene(object.getPropertyAsString("carLicene"));
				}
				
				//车架号后缀
				if(object.hasProperty("suffixNum") && !"anyType{}".equals(object.getPropertyAsString("suffixNum"))){
					modelMemberInfo.setSuffixNum(object.getPropertyAsString("suffixNum"));
				}
				//发动机号
				if(object.hasProperty("engineNum") && !"anyType{}".equals(object.getPropertyAsString("engineNum"))){
					modelMemberInfo.setEngineNum(object.getPropertyAsString("engineNum"));
				}
				
			}
		}
		return modelMemberInfo;
	}
	
	
	/**
	 * Takes the parent node and reads its "displacement" child. It returns an empty object when
	 * that child is missing. carDisplacementId is parsed without the "anyType{}" check, so an
	 * empty element there throws.
	 */
	private static ModelCarDisplacement convertSoapObjectToModelCarDisplacement(SoapObject obj) {
		ModelCarDisplacement carDisplacement = null;
		if(obj != null && obj.getPropertyCount()>0){
			carDisplacement = new ModelCarDisplacement();
			if(obj.hasProperty("displacement")){
				SoapObject object = (SoapObject) obj.getProperty("displacement");
				if(object.hasProperty("carDisplacementId")){
					carDisplacement.setCarDisplacementId(Integer.parseInt(object.getPropertyAsString("carDisplacementId"))) ;
				}
				if(object.hasProperty("displacementCode") && !"anyType{}".equals(object.getPropertyAsString("displacementCode"))){
					carDisplacement.setDisplacementCode(object.getPropertyAsString("displacementCode")) ;
				}
				if(object.hasProperty("displacementName") && !"anyType{}".equals(object.getPropertyAsString("displacementName"))){
					carDisplacement.setDisplacementName(object.getPropertyAsString("displacementName")) ;
				}
			}
		}
		return carDisplacement;
	}
	/**
	 * Takes the parent node and reads its "userInfo" child. None of these fields checks for
	 * "anyType{}", so an empty text element is stored as that string, and an empty numeric one
	 * makes parseInt throw.
	 */
	private static ModelUserInfo convertSoapObjectToModelUserInfo(SoapObject obj) {
		ModelUserInfo info = null;
		if(obj != null && obj.getPropertyCount()>0){
			info = new ModelUserInfo();
			if(obj.hasProperty("userInfo")){
				SoapObject object = (SoapObject) obj.getProperty("userInfo");
				if(object.hasProperty("userId")){
					info.setUserId(Integer.parseInt(object.getPropertyAsString("userId")));
				}
				if(object.hasProperty("userName")){
					info.setUserName(object.getPropertyAsString("userName"));
				}
				if(object.hasProperty("userMobile")){
					info.setUserMobile(object.getPropertyAsString("userMobile"));
				}
				if(object.hasProperty("userType")){
					info.setUserType(Integer.parseInt(object.getPropertyAsString("userType")));
				}
				if(object.hasProperty("registerDate")){
					info.setRegisterDate(object.getPropertyAsString("registerDate"));
				}
				if(object.hasProperty("userStatus")){
					info.setUserStatus(Integer.parseInt(object.getPropertyAsString("userStatus")));
				}
				
				if(object.hasProperty("email")){
					info.setEmail(object.getPropertyAsString("email"));
				}
				
			}
		}
		return info;
	}

	/**
	 * Null input or a childless node gives null, and a node without "ticketOrderList" gives an
	 * empty list. Each child of that list node becomes one order; nothing here is caught, so a bad
	 * number ends the whole call with an exception.
	 */
	public static List<ModelTicketOrders> convertSoapObjectToModelTicketOrders(SoapObject obj) {
		List<ModelTicketOrders> ticketOrders = null;
		if (obj == null) {
			return ticketOrders;
		}
		if (obj.getPropertyCount() <= 0) {
			return ticketOrders;
		}
		ticketOrders = new ArrayList<ModelTicketOrders>();
		if (obj.hasProperty("ticketOrderList")) {
			SoapObject object = (SoapObject) obj.getProperty("ticketOrderList");
			int count = object.getPropertyCount();
			for (int i = 0; i < count; i++) {
				SoapObject sObject  =  (SoapObject) object.getProperty(i);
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
					String generateTime = sObject.getPropertyAsString("generateTime");
					// Only the first 10 characters are kept, so a 19-character timestamp is cut to
					// 10. A value shorter than 10 characters throws
					// StringIndexOutOfBoundsException.
					String newGenerateTime=generateTime.substring(0, 10);
					orders.setGenerateTime(newGenerateTime);
				}
				if(sObject.hasProperty("status")){
					orders.setStatus(Integer.parseInt(sObject.getPropertyAsString("status")));
				}
				if(sObject.hasProperty("validity")&&!"anyType{}".equals(sObject.getPropertyAsString("validity"))){
					String validity = sObject.getPropertyAsString("validity");
					String newValidity = validity.substring(0, 10);
					orders.setValidity(newValidity);
				}
				
				if(sObject.hasProperty("postName") && !"anyType{}".equals(sObject.getPropertyAsString("postName"))){
					orders.setPostName(sObject.getPropertyAsString("postName"));
				}
				if(sObject.hasProperty("postAddress") && !"anyType{}".equals(sObject.getPropertyAsString("postAddress"))){
					orders.setPostAddress(sObject.getPropertyAsString("postAddress"));
				}
				if(sObject.hasProperty("postMobile") && !"anyType{}".equals(sObject.getPropertyAsString("postMobile"))){
					orders.setPostMobile(sObject.getPropertyAsString("postMobile"));
				}
				if(sObject.hasProperty("postCost") && !"anyType{}".equals(sObject.getPropertyAsString("postCost"))){
					orders.setPostCost(Float.parseFloat(sObject.getPropertyAsString("postCost")));
				}
				int count2 = sObject.getPropertyCount(); 
				if(sObject.hasProperty("ticketList")){
					SoapObject property = (SoapObject) sObject.getProperty("ticketList");
					List<TravelTax> infos = new ArrayList<TravelTax>();
					// The loop runs over every child of the order, not of "ticketList". Nested
					// complex children are converted with convertSoapObjToTicketInfo, and plain
					// children fail the cast and are skipped by the per-child catch.
					for (int j = 0; j < count2; j++) {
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
		return ticketOrders;
	}

	/**
	 * Same layout as convertSoapObjectToModelTicketOrders. Orders come from the "list" child and
	 * the nested records are gated by "traveTaxList". The records are converted with
	 * convertSoapObjToCarShipOrder, which reads the forfeit dates under capitalised names.
	 */
	public static List<ModelTicketOrders> convertSoapObjectToCarShipOrders(SoapObject obj) {
		List<ModelTicketOrders> ticketOrders = null;
		if (obj == null) {
			return ticketOrders;
		}
		if (obj.getPropertyCount() <= 0) {
			return ticketOrders;
		}
		ticketOrders = new ArrayList<ModelTicketOrders>();
		if (obj.hasProperty("list")) {
			SoapObject object = (SoapObject) obj.getProperty("list");
			int count = object.getPropertyCount();
			for (int i = 0; i < count; i++) {
				SoapObject sObject  =  (SoapObject) object.getProperty(i);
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
					String generateTime = sObject.getPropertyAsString("generateTime");
					String newGenerateTime=generateTime.substring(0, 10);
					orders.setGenerateTime(newGenerateTime);
				}
				if(sObject.hasProperty("status")){
					orders.setStatus(Integer.parseInt(sObject.getPropertyAsString("status")));
				}
				if(sObject.hasProperty("validity")&&!"anyType{}".equals(sObject.getPropertyAsString("validity"))){
					String validity = sObject.getPropertyAsString("validity");
					// As above, only the first 10 characters are kept, and a shorter value throws.
					String newValidity = validity.substring(0, 10);
					orders.setValidity(newValidity);
				}
				
				if(sObject.hasProperty("postName") && !"anyType{}".equals(sObject.getPropertyAsString("postName"))){
					orders.setPostName(sObject.getPropertyAsString("postName"));
				}
				if(sObject.hasProperty("postAddress") && !"anyType{}".equals(sObject.getPropertyAsString("postAddress"))){
					orders.setPostAddress(sObject.getPropertyAsString("postAddress"));
				}
				if(sObject.hasProperty("postMobile") && !"anyType{}".equals(sObject.getPropertyAsString("postMobile"))){
					orders.setPostMobile(sObject.getPropertyAsString("postMobile"));
				}
				if(sObject.hasProperty("postCost") && !"anyType{}".equals(sObject.getPropertyAsString("postCost"))){
					orders.setPostCost(Float.parseFloat(sObject.getPropertyAsString("postCost")));
				}
				int count2 = sObject.getPropertyCount(); 
				if(sObject.hasProperty("traveTaxList")){
					SoapObject property = (SoapObject) sObject.getProperty("traveTaxList");
					List<TravelTax> infos = new ArrayList<TravelTax>();
					// Every complex child of the order is converted and plain children are skipped
					// by the catch. The list is attached only when "traveTaxList" is present.
					for (int j = 0; j < count2; j++) {
						try{
							SoapObject property1 = (SoapObject) sObject.getProperty(j);
							infos.add(convertSoapObjToCarShipOrder((SoapObject) sObject.getProperty(j)));
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					orders.setTicketInfos(infos);
				}
				ticketOrders.add(orders);
			}
		}
		return ticketOrders;
	}

	/**
	 * Like convertSoapObjToTicketInfo, but the forfeit dates are read as "ForfeitStartDate" and
	 * "ForfeitEndDate". hasProperty compares names exactly, so the lower-case names are not picked
	 * up here. There is no orderFlag. A parse failure leaves the later fields unset.
	 */
	public static TravelTax convertSoapObjToCarShipOrder(SoapObject soapObj) {
		TravelTax ticketInfo = null;
		if (soapObj != null && soapObj.getPropertyCount()>0) {
			ticketInfo = new TravelTax();
			try{
				ticketInfo.setCapital(soapObj.hasProperty("capital")?Float.parseFloat(soapObj.getPropertyAsString("capital")):0);
				ticketInfo.setForfeit(soapObj.hasProperty("forfeit")?Float.parseFloat(soapObj.getPropertyAsString("forfeit")):0);
				if(soapObj.hasProperty("ForfeitStartDate") && !soapObj.getPropertyAsString("ForfeitStartDate").equals("anyType{}")){
					ticketInfo.setForfeitStartDate(soapObj.getPropertyAsString("ForfeitStartDate"));
				}
				if(soapObj.hasProperty("ForfeitEndDate") && !soapObj.getPropertyAsString("ForfeitEndDate").equals("anyType{}")){
					ticketInfo.setForfeitEndDate(soapObj.getPropertyAsString("ForfeitEndDate"));
				}
				ticketInfo.setPaidEndDate(soapObj.hasProperty("paidEndDate")?soapObj.getPropertyAsString("paidEndDate"):"");
				ticketInfo.setPaidStartDate(soapObj.hasProperty("paidStartDate")?soapObj.getPropertyAsString("paidStartDate"):"");
				ticketInfo.setPaidYear(soapObj.hasProperty("paidYear")?soapObj.getPropertyAsString("paidYear"):"");
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return ticketInfo;
	}

	/**
	 * Maps a back-order reply. The amounts default to 0 and the text fields to "". The address and
	 * the post cost are read as "postAddres" and "postCosts", and because names match exactly,
	 * other spellings are not picked up.
	 */
	public static BackOrderInfo convertSoapObjectToBackOrderInfo(SoapObject obj) {
		BackOrderInfo notice = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			notice = new BackOrderInfo();
			notice.setOrderNum(obj.hasProperty("orderNum") ? obj
					.getPropertyAsString("orderNum") : "");
			notice.setAgencyFees(obj.hasProperty("agencyFees") ? Float
					.parseFloat(obj.getPropertyAsString("agencyFees")) : 0);
			notice.setTbCosts(obj.hasProperty("tbCosts") ? Float
					.parseFloat(obj.getPropertyAsString("tbCosts")) : 0);
			notice.setPostName(obj.hasProperty("postName") ? obj
					.getPropertyAsString("postName") : "");
			notice.setPostAddres(obj.hasProperty("postAddres") ? obj
					.getPropertyAsString("postAddres") : "");
			notice.setPostMobile(obj.hasProperty("postMobile") ? obj
					.getPropertyAsString("postMobile") : "");
			notice.setPostCosts(obj.hasProperty("postCosts") ? Float
					.parseFloat(obj.getPropertyAsString("postCosts")) : 0);
		}
		return notice;
	}

	/**
	 * The token comes from the response itself and the remaining fields from its "userInfo" child.
	 * Setters run in order, so later reads win. memberName is set from "userName" and then
	 * replaced by "memeberName" when that is present. serieId from "seriesId" is replaced by a
	 * non-empty "serieId". A non-integer numeric field throws out of the method.
	 */
	public static YXZUserInfo convertSoapObjToYXZUserInfoBean(SoapObject soapObj) {
		YXZUserInfo userInfo = null;
		if(soapObj!=null&&soapObj.getPropertyCount()>0){
			userInfo = new YXZUserInfo();
			if(soapObj.hasProperty("token")&&!"anyType{}".equals(soapObj.getPropertyAsString("token"))){
				userInfo.setToken(soapObj.getPropertyAsString("token"));
			}
			if(soapObj.hasProperty("userInfo")){
				SoapObject obj = (SoapObject) soapObj.getProperty("userInfo");
				if(obj.hasProperty("userId")){
					userInfo.setUserId(Integer.parseInt(obj.getPropertyAsString("userId")));
				}
				if(obj.hasProperty("userName")){
					userInfo.setMemberName(obj.getPropertyAsString("userName"));
				}
				if(obj.hasProperty("phone")){
					userInfo.setUserPhone(obj.getPropertyAsString("phone"));
				}
				if(obj.hasProperty("seriesId")){
					userInfo.setSerieId(obj.getPropertyAsString("seriesId"));
				}
				if(obj.hasProperty("memberId")){
					userInfo.setMemberId(Integer.parseInt(obj.getPropertyAsString("memberId")));
				}
				if(obj.hasProperty("memeberName")){
					userInfo.setMemberName(obj.getPropertyAsString("memeberName"));
				}
				if(obj.hasProperty("memberGrade")){
					userInfo.setMemberGrade(Integer.parseInt(obj.getPropertyAsString("memberGrade")));
				}
				if(obj.hasProperty("sex")){
					userInfo.setMemberSex(Integer.parseInt(obj.getPropertyAsString("sex")));
				}
				if(obj.hasProperty("effectiveDate")){
					userInfo.setEffectiveTime(obj.getPropertyAsString("effectiveDate"));
				}
				if(obj.hasProperty("openTime")){
					userInfo.setOpenTime(obj.getPropertyAsString("openTime"));
				}
				if(obj.hasProperty("carNumberColor")){
					userInfo.setCarLiceneColor(obj.getPropertyAsString("carNumberColor"));
				}
				if(obj.hasProperty("memeberCode")){
					userInfo.setMemberCode(obj.getPropertyAsString("memeberCode"));
				}
				// memeberStatus picks where the vehicle fields come from. With 1 they come from
				// suffixNum, engineNum and carNumber. With any other integer, such as 0, they come
				// from vSuffixNum, vCarNumber and vCarVehicle, which goes into the engine number.
				// When memeberStatus is absent, none of the three is set.
				if(obj.hasProperty("memeberStatus")){
					userInfo.setMemberStatus(Integer.parseInt(obj.getPropertyAsString("memeberStatus")));
					
					if(Integer.parseInt(obj.getPropertyAsString("memeberStatus")) == 1){
						if(obj.hasProperty("suffixNum")){
							userInfo.setSuffixNum(obj.getPropertyAsString("suffixNum"));
						}
						if(obj.hasProperty("engineNum")){
							userInfo.setEngineNum(obj.getPropertyAsString("engineNum"));
						}
						if(obj.hasProperty("carNumber")){
							userInfo.setCarLicense(obj.getPropertyAsString("carNumber"));
						}
					}
					else{
						if(obj.hasProperty("vSuffixNum")){
							userInfo.setSuffixNum(obj.getPropertyAsString("vSuffixNum"));
						}
						if(obj.hasProperty("vCarVehicle")){
							userInfo.setEngineNum(obj.getPropertyAsString("vCarVehicle"));
						}
						if(obj.hasProperty("vCarNumber")){
							userInfo.setCarLicense(obj.getPropertyAsString("vCarNumber"));
						}
						
					}
				}
				if(obj.hasProperty("memberImage")){
					userInfo.setMemberImage(obj.getPropertyAsString("memberImage"));
				}
				if(obj.hasProperty("xszImage")){
					userInfo.setXszImage(obj.getPropertyAsString("xszImage"));
				}
				if(obj.hasProperty("jszImage")){
					userInfo.setJszImage(obj.getPropertyAsString("jszImage"));
				}
				if(obj.hasProperty("location")){
					userInfo.setLocation(obj.getPropertyAsString("location"));
				}
				if(obj.hasProperty("carType")){
					userInfo.setCarType(obj.getPropertyAsString("carType"));
				}
				if(obj.hasProperty("effectiveStatus")){
					userInfo.setMemberExpireStatus(Integer.parseInt(obj.getPropertyAsString("effectiveStatus")));
				}
				if(obj.hasProperty("userStatus")){
					userInfo.setUserStatus(Integer.parseInt(obj.getPropertyAsString("userStatus")));
				}
				if(obj.hasProperty("identity")){
					userInfo.setIdentity(obj.getPropertyAsString("identity"));
				}
				if(obj.hasProperty("city")){
					userInfo.setCity(obj.getPropertyAsString("city"));
				}
				if(obj.hasProperty("brandName")){
					userInfo.setBrandName(obj.getPropertyAsString("brandName"));
				}
				if(obj.hasProperty("shortName")){
					userInfo.setShortName(obj.getPropertyAsString("shortName"));
				}
				if(obj.hasProperty("fsName")){
					userInfo.setFsName(obj.getPropertyAsString("fsName"));
				}
				if(obj.hasProperty("carSeries")){
					userInfo.setCarSeries(obj.getPropertyAsString("carSeries"));
				}
				if(obj.hasProperty("telephone")&&!"anyType{}".equals(obj.getPropertyAsString("telephone"))){
					userInfo.setShoreTel(obj.getPropertyAsString("telephone"));
				}
				if(obj.hasProperty("car4SId")&&!"anyType{}".equals(obj.getPropertyAsString("car4SId"))){
					userInfo.setStoreId(Integer.parseInt(obj.getPropertyAsString("car4SId")));
				}
				if(obj.hasProperty("getLicenceTime")&&!"anyType{}".equals(obj.getPropertyAsString("getLicenceTime"))){
					userInfo.setGetLicenceTime(obj.getPropertyAsString("getLicenceTime"));
				}
				if(obj.hasProperty("carTypeName")&&!"anyType{}".equals(obj.getPropertyAsString("carTypeName"))){
					userInfo.setCarTypeName(obj.getPropertyAsString("carTypeName"));
				}
				if(obj.hasProperty("carRegisterTime")&&!"anyType{}".equals(obj.getPropertyAsString("carRegisterTime"))){
					userInfo.setCarRegisterTime(obj.getPropertyAsString("carRegisterTime"));
				}
				if(obj.hasProperty("carEmissions")&&!"anyType{}".equals(obj.getPropertyAsString("carEmissions"))){
					userInfo.setCarEmissions(obj.getPropertyAsString("carEmissions"));
				}
				if(obj.hasProperty("carRealType")&&!"anyType{}".equals(obj.getPropertyAsString("carRealType"))){
					userInfo.setCarRealType(obj.getPropertyAsString("carRealType"));
				}
				if(obj.hasProperty("odbBindingCode")&&!"anyType{}".equals(obj.getPropertyAsString("odbBindingCode"))){
					userInfo.setOdbBindingCode(obj.getPropertyAsString("odbBindingCode"));
				}
				if(obj.hasProperty("serieId")&&!"anyType{}".equals(obj.getPropertyAsString("serieId"))){
					userInfo.setSerieId(obj.getPropertyAsString("serieId"));
				}
				if(obj.hasProperty("address")&&!"anyType{}".equals(obj.getPropertyAsString("address"))){
					userInfo.setUserAddress(obj.getPropertyAsString("address"));
				}
			}
		}
		return userInfo;
	}
	
	/**
	 * Null input or a childless node gives null. A response without a "return" child gives an
	 * empty list, and with it every direct child of the response is tried as an order.
	 */
	public static List<ViolateOrder> convertSoapObjectToViolateOrder(SoapObject obj) {
		List<ViolateOrder> ticketOrders = null;
		if (obj == null) {
			return ticketOrders;
		}
		if (obj.getPropertyCount() <= 0) {
			return ticketOrders;
		}
		ticketOrders = new ArrayList<ViolateOrder>();
		if (obj.hasProperty("return")) {
			SoapObject property = (SoapObject) obj.getProperty("return");
			int count = obj.getPropertyCount();
			for (int i = 0; i < count; i++) {
				// Each child is converted in its own try. A plain child, which fails the cast, or
				// a bad number drops just that order.
				try{
					SoapObject sObject  = (SoapObject) obj.getProperty(i);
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
					if(sObject.hasProperty("merchantDesc") && !"anyType{}".equals(sObject.getPropertyAsString("merchantDesc"))){
						orders.setMerchantDesc(sObject.getPropertyAsString("merchantDesc"));
					}
					if(sObject.hasProperty("merchantId") && !"anyType{}".equals(sObject.getPropertyAsString("merchantId"))){
						orders.setMerchantId(sObject.getPropertyAsString("merchantId"));
					}
					if(sObject.hasProperty("merchantName") && !"anyType{}".equals(sObject.getPropertyAsString("merchantName"))){
						orders.setMerchantName(sObject.getPropertyAsString("merchantName"));
					}
					if(sObject.hasProperty("merchantOrderId") && !"anyType{}".equals(sObject.getPropertyAsString("merchantOrderId"))){
						orders.setMerchantOrderId(sObject.getPropertyAsString("merchantOrderId"));
					}
					if(sObject.hasProperty("msgExt") && !"anyType{}".equals(sObject.getPropertyAsString("msgExt"))){
						orders.setMsgExt(sObject.getPropertyAsString("msgExt"));
					}
					if(sObject.hasProperty("payMoney") && !"anyType{}".equals(sObject.getPropertyAsString("payMoney"))){
						orders.setPayMoney(Float.parseFloat(sObject.getPropertyAsString("payMoney")));
					}
					if(sObject.hasProperty("phoneNum") && !"anyType{}".equals(sObject.getPropertyAsString("phoneNum"))){
						orders.setPhoneNum(sObject.getPropertyAsString("phoneNum"));
					}
					if(sObject.hasProperty("status") && !"anyType{}".equals(sObject.getPropertyAsString("status"))){
						orders.setStatus(sObject.getPropertyAsString("status"));
					}
					if(sObject.hasProperty("transType") && !"anyType{}".equals(sObject.getPropertyAsString("transType"))){
						orders.setTransType(sObject.getPropertyAsString("transType"));
					}
					if(sObject.hasProperty("updateDate") && !"anyType{}".equals(sObject.getPropertyAsString("updateDate"))){
						orders.setUpdateDate(sObject.getPropertyAsString("updateDate"));
					}
					if(sObject.hasProperty("userMobile") && !"anyType{}".equals(sObject.getPropertyAsString("userMobile"))){
						orders.setUserMobile(sObject.getPropertyAsString("userMobile"));
					}
					if(sObject.hasProperty("userPrivilege") && !"anyType{}".equals(sObject.getPropertyAsString("userPrivilege"))){
						orders.setUserPrivilege(sObject.getPropertyAsString("userPrivilege"));
					}
					if(sObject.hasProperty("vipExpiresDate") && !"anyType{}".equals(sObject.getPropertyAsString("vipExpiresDate"))){
						orders.setVipExpiresDate(sObject.getPropertyAsString("vipExpiresDate"));
					}
					// The "violateInfoList" child is converted as one ViolateInfo and stored as a
					// one-element list.
					if(sObject.hasProperty("violateInfoList")){
						SoapObject s = (SoapObject) sObject.getProperty("violateInfoList");
						List<ViolateInfo> infos = new ArrayList<ViolateInfo>();
						infos.add(convertSoapObjectToViolateInfo(s));
						orders.setViolateInfoList(infos);
					}
					
					ticketOrders.add(orders);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return ticketOrders;
	}

	/**
	 * Null input or a childless node gives null. Each direct child is read as a road node, with
	 * its codes and ids parsed as integers when present and not "anyType{}".
	 */
	public static List<RoadNode> convertSoapObjectToNodeList(SoapObject obj) {
		List<RoadNode> nodes = null;
		if(obj==null || obj.getPropertyCount()<=0){
			return nodes;
		}
		nodes=new ArrayList<RoadNode>();
		int count = obj.getPropertyCount();
		for (int i = 0; i < count; i++) {
			SoapObject o = (SoapObject) obj.getProperty(i);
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
			// A node is kept only if it got a name other than the text "null". A child with
			// nodeName "null", or with an absent or empty name, is dropped.
			if (node.getNodeName() != null && !"null".equals(node.getNodeName())) {
				nodes.add(node);
			}
			
		}
		return nodes;
	}
	
	
	/**
	 * <b>Title:</b> 转化摄像头对象
	 * @param obj
	 * @return List<SnapshotInfo>
	 */
	public static List<SnapshotInfo> convertSoapObjToSnapshotInfo(SoapObject obj) {
		// Mirrors convertSoapObjToTravelTax. It returns null unless "snapshotList" is present. It
		// then walks every direct child, skips the one carrying "returnMsg" and drops a child that
		// fails its cast or read, keeping the rest.
		List<SnapshotInfo> snapshotInfos = null;
		SnapshotInfo snapshot = null;
		if (obj != null && obj.getPropertyCount()>0) {	
			try {
				if(obj.hasProperty("snapshotList")){
					int count = obj.getPropertyCount();
					snapshotInfos = new ArrayList<SnapshotInfo>();
					for (int i = 0; i < count; i++) {
						try {
							SoapObject s1 = (SoapObject) obj.getProperty(i);
							if(s1.hasProperty("returnMsg")){
								continue;
							}
							snapshot = new SnapshotInfo();
							// Each of the four text fields is copied only when present and not
							// "anyType{}".
							if(s1.hasProperty("camera") && !s1.getPropertyAsString("camera").equals("anyType{}")){
								snapshot.setCamera(s1.getPropertyAsString("camera"));
							}
							if(s1.hasProperty("cityCode") && !s1.getPropertyAsString("cityCode").equals("anyType{}")){
								snapshot.setCityCode(s1.getPropertyAsString("cityCode"));
							}
							if(s1.hasProperty("road") && !s1.getPropertyAsString("road").equals("anyType{}")){
								snapshot.setRoad(s1.getPropertyAsString("road"));
							}
							if(s1.hasProperty("url") && !s1.getPropertyAsString("url").equals("anyType{}")){
								snapshot.setUrl(s1.getPropertyAsString("url"));
							}
							snapshotInfos.add(snapshot);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					Log.i("-------",snapshot.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return snapshotInfos;
	}
	
	/**
	 * Reads the same snapshot children as convertSoapObjToSnapshotInfo, but into CameraInfo:
	 * "camera" becomes the poi name, "road" the road name and "url" the full image path. Null
	 * input or a childless node gives null, as does a node without "snapshotList".
	 */
	public static List<CameraInfo> convertSoapObjToSnapshotInfo1(SoapObject obj) {
		List<CameraInfo> snapshotInfos = null;
		CameraInfo snapshotInfo = null;
		if (obj != null && obj.getPropertyCount()>0) {	
			// One try covers the whole loop, so the first child that fails its cast or read ends
			// the scan. The cameras added before it are kept.
			try {
				if(obj.hasProperty("snapshotList")){
					int count = obj.getPropertyCount();
					Log.i("abcd", "count"+count);
					snapshotInfos = new ArrayList<CameraInfo>();
					for (int i = 0; i < count; i++) {
						SoapObject s1 = (SoapObject) obj.getProperty(i);
						String name2 = s1.getName();
						String namespace = s1.getNamespace();
						snapshotInfo = new CameraInfo();
						if(s1.hasProperty("camera") && !s1.getPropertyAsString("camera").equals("anyType{}")){
							snapshotInfo.setPoiname(s1.getPropertyAsString("camera"));
						}
						if(s1.hasProperty("cityCode")){
							
							 s1.getPropertyAsString("cityCode").equals("anyType{}");
						}
						if(s1.hasProperty("road") && !s1.getPropertyAsString("road").equals("anyType{}")){
							snapshotInfo.setRoadname(s1.getPropertyAsString("road"));
						}
						if(s1.hasProperty("url") && !s1.getPropertyAsString("url").equals("anyType{}")){
							snapshotInfo.setImagepathfull(s1.getPropertyAsString("url"));
						}
						// only entries with both coordinates are kept
						if(s1.hasProperty("lng") && !s1.getPropertyAsString("lng").equals("anyType{}")){
							// The longitude is set before the latitude is checked. An entry
							// without a usable "lat" is still discarded, so the early setter has
							// no effect on the result.
							snapshotInfo.setLongitude(s1.getPropertyAsString("lng"));
							if(s1.hasProperty("lat") && !s1.getPropertyAsString("lat").equals("anyType{}")){
								snapshotInfo.setLatitude(s1.getPropertyAsString("lat"));
								snapshotInfos.add(snapshotInfo);
							}
						}
						
					}
					Log.i("abcd", "执行到这里");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			snapshotInfos=null;
		}

		return snapshotInfos;
	}
	
	
	/**
	 * Returns null unless the node has a "pageInfo" child. Each paging number is parsed only when
	 * present and not "anyType{}", so missing ones keep PageInfo's defaults and a non-integer
	 * value throws.
	 */
	public static PageInfo convertSoapObjToPageInfo(SoapObject obj){
		PageInfo mPageInfo = null;
		if(obj != null && obj.getPropertyCount() >0){
			if(obj.hasProperty("pageInfo")){
				SoapObject object = (SoapObject) obj.getProperty("pageInfo");
				mPageInfo = new PageInfo();
				if(object.hasProperty("currentPage") && !"anyType{}".equals(object.getPropertyAsString("currentPage"))){
					mPageInfo.setCurrentPage(Integer.parseInt(object.getPropertyAsString("currentPage")));
				}
				
				if(object.hasProperty("firstPage") && !"anyType{}".equals(object.getPropertyAsString("firstPage"))){
					mPageInfo.setFirstPage(Integer.parseInt(object.getPropertyAsString("firstPage")));
				}
				
				if(object.hasProperty("lastPage") && !"anyType{}".equals(object.getPropertyAsString("lastPage"))){
					mPageInfo.setLastPage(Integer.parseInt(object.getPropertyAsString("lastPage")));
				}
				
				if(object.hasProperty("nextPage") && !"anyType{}".equals(object.getPropertyAsString("nextPage"))){
					mPageInfo.setNextPage(Integer.parseInt(object.getPropertyAsString("nextPage")));
				}
				if(object.hasProperty("pagesize") && !"anyType{}".equals(object.getPropertyAsString("pagesize"))){
					mPageInfo.setPagesize(Integer.parseInt(object.getPropertyAsString("pagesize")));
				}
				
				if(object.hasProperty("prePage") && !"anyType{}".equals(object.getPropertyAsString("prePage"))){
					mPageInfo.setPrePage(Integer.parseInt(object.getPropertyAsString("prePage")));
				}
				
				if(object.hasProperty("recordCount") && !"anyType{}".equals(object.getPropertyAsString("recordCount"))){
					mPageInfo.setRecordCount(Integer.parseInt(object.getPropertyAsString("recordCount")));
				}
				
			}
		}
		return mPageInfo;
		
	}
	
	/**
	 * Returns null unless the node has a "reList" child. Each child of that node becomes one
	 * event, with its three text fields copied when present and not "anyType{}".
	 */
	public static List<ModelRoadEventInfo> convertSoapObjToModelRoadEvent(SoapObject obj){
		List<ModelRoadEventInfo> roadEventInfos = null;
		if(obj != null && obj.getPropertyCount()>0){
			if(obj.hasProperty("reList")){
				SoapObject reListSO = (SoapObject) obj.getProperty("reList");
				roadEventInfos = new ArrayList<ModelRoadEventInfo>();
				int count = reListSO.getPropertyCount();
				for(int i = 0;i < count;i++){
					ModelRoadEventInfo eventInfo = new ModelRoadEventInfo();
					SoapObject listSO = (SoapObject) reListSO.getProperty(i);
					if(listSO.hasProperty("happenTime") && !"anyType{}".equals(listSO.getPropertyAsString("happenTime"))){
						eventInfo.setHappenTime(listSO.getPropertyAsString("happenTime"));
					}
					
					if(listSO.hasProperty("eventTitle") && !"anyType{}".equals(listSO.getPropertyAsString("eventTitle"))){
						eventInfo.setEventTitle(listSO.getPropertyAsString("eventTitle"));
					}
					
					if(listSO.hasProperty("messageContent") && !"anyType{}".equals(listSO.getPropertyAsString("messageContent"))){
						eventInfo.setMessageContent(listSO.getPropertyAsString("messageContent"));
					}
					roadEventInfos.add(eventInfo);
				}
			}
		}
		return roadEventInfos;
	}
	
	/**
	 * Maps a highway camera segment. Only the direction flag is parsed, as an integer; the device
	 * and node ids and codes stay text. Fields that are absent or "anyType{}" keep the model's
	 * defaults.
	 */
	public static modelHightWayCamera convertSoapObjTomodelHightWayCamera(SoapObject obj){
		modelHightWayCamera hightWayCamera = null;
		if (obj != null && obj.getPropertyCount()>0) {
			hightWayCamera = new modelHightWayCamera();
			if(obj.hasProperty("deviceIds") && !"anyType{}".equals(obj.getPropertyAsString("deviceIds"))){
				hightWayCamera.setDeviceIds(obj.getPropertyAsString("deviceIds"));
			}
			if(obj.hasProperty("diectionFlag") && !"anyType{}".equals(obj.getPropertyAsString("diectionFlag"))){
				hightWayCamera.setDiectionFlag(Integer.parseInt(obj.getPropertyAsString("diectionFlag")));
			}
			if(obj.hasProperty("endNodeCode") && !"anyType{}".equals(obj.getPropertyAsString("endNodeCode"))){
				hightWayCamera.setEndNodeCode(obj.getPropertyAsString("endNodeCode"));
			}
			if(obj.hasProperty("roadCode") && !"anyType{}".equals(obj.getPropertyAsString("roadCode"))){
				hightWayCamera.setRoadCode(obj.getPropertyAsString("roadCode"));
			}
			if(obj.hasProperty("startNodeCode") && !"anyType{}".equals(obj.getPropertyAsString("startNodeCode"))){
				hightWayCamera.setStartNodeCode(obj.getPropertyAsString("startNodeCode"));
			}
			if(obj.hasProperty("startNodeId") && !"anyType{}".equals(obj.getPropertyAsString("startNodeId"))){
				hightWayCamera.setStartNodeId(obj.getPropertyAsString("startNodeId"));
			}
			
			if(obj.hasProperty("endNodeId") && !"anyType{}".equals(obj.getPropertyAsString("endNodeId"))){
				hightWayCamera.setEndNodeId(obj.getPropertyAsString("endNodeId"));
			}
		}
		return hightWayCamera;
	}
	
	
	/**
	 * Maps one camera picture record. All four fields are kept as text and skipped when absent or
	 * "anyType{}".
	 */
	public static ModelCamereImage convertSoapObjToModelCamereImage(SoapObject obj){
		ModelCamereImage camereImage = null;
		if (obj!= null && obj.getPropertyCount() > 0) {
			camereImage = new ModelCamereImage();
			if(obj.hasProperty("cctvId") && !"anyType{}".equals(obj.getPropertyAsString("cctvId"))){
				camereImage.setCctvId(obj.getPropertyAsString("cctvId"));
			}
			if(obj.hasProperty("name") && !"anyType{}".equals(obj.getPropertyAsString("name"))){
				camereImage.setName(obj.getPropertyAsString("name"));
			}
			if(obj.hasProperty("pictureUrl") && !"anyType{}".equals(obj.getPropertyAsString("pictureUrl"))){
				camereImage.setPictureUrl(obj.getPropertyAsString("pictureUrl"));
			}
			if(obj.hasProperty("pictureTime") && !"anyType{}".equals(obj.getPropertyAsString("pictureTime"))){
				camereImage.setPictureTime(obj.getPropertyAsString("pictureTime"));
			}
		}
		return camereImage;
	}
	
	/**
	 * Null input or a childless node gives null, and a node without "resultList" gives an empty
	 * list. Otherwise every direct child of the response is read as a road.
	 */
	public static List<ModelGaoSuLuKuang> convertSoapObjToRoad(SoapObject obj){
		List<ModelGaoSuLuKuang> roadInfos = new ArrayList<ModelGaoSuLuKuang>();
		ModelGaoSuLuKuang roadInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {	
			try {
				int count = obj.getPropertyCount();
				if(obj.hasProperty("resultList")){
					for (int i = 0; i < count; i++) {
						SoapObject s1 = (SoapObject)obj.getProperty(i);
						roadInfo = new ModelGaoSuLuKuang();
						if(s1.hasProperty("endCity") && !s1.getPropertyAsString("endCity").equals("anyType{}")){
							roadInfo.setEndCity(s1.getPropertyAsString("endCity"));
						}
						
						if(s1.hasProperty("endNodeName") && !s1.getPropertyAsString("endNodeName").equals("anyType{}")){
							roadInfo.setEndNodeName(s1.getPropertyAsString("endNodeName"));
						}
						
						if(s1.hasProperty("eventType") && !s1.getPropertyAsString("eventType").equals("anyType{}")){
							roadInfo.setEventType(s1.getPropertyAsString("eventType"));
						}
						
						if(s1.hasProperty("hasSA") && !s1.getPropertyAsString("hasSA").equals("anyType{}")){
							roadInfo.setHasSA(Integer.parseInt(s1.getPropertyAsString("hasSA")));
						}
						
						if(s1.hasProperty("id") && !s1.getPropertyAsString("id").equals("anyType{}")){
							// id is parsed as a long, while hasSA, roStatus and isTop are parsed
							// as integers.
							roadInfo.setId(Long.parseLong(s1.getPropertyAsString("id")));
						}
						
						if(s1.hasProperty("roStatus") && !s1.getPropertyAsString("roStatus").equals("anyType{}")){
							roadInfo.setRoStatus(Integer.parseInt(s1.getPropertyAsString("roStatus")));
						}
						
						if(s1.hasProperty("roadCode") && !s1.getPropertyAsString("roadCode").equals("anyType{}")){
							roadInfo.setRoadCode(s1.getPropertyAsString("roadCode"));
						}
						
						if(s1.hasProperty("roadDesc") && !s1.getPropertyAsString("roadDesc").equals("anyType{}")){
							roadInfo.setRoadDesc(s1.getPropertyAsString("roadDesc"));
						}
						
						if(s1.hasProperty("roadName") && !s1.getPropertyAsString("roadName").equals("anyType{}")){
							roadInfo.setRoadName(s1.getPropertyAsString("roadName"));
						}
						
						if(s1.hasProperty("roadNumber") && !s1.getPropertyAsString("roadNumber").equals("anyType{}")){
							roadInfo.setRoadNumber(s1.getPropertyAsString("roadNumber"));
						}
						
						if(s1.hasProperty("roadPic") && !s1.getPropertyAsString("roadPic").equals("anyType{}")){
							roadInfo.setRoadPic(s1.getPropertyAsString("roadPic"));
						}
						
						if(s1.hasProperty("startCity") && !s1.getPropertyAsString("startCity").equals("anyType{}")){
							roadInfo.setStartCity(s1.getPropertyAsString("startCity"));
						}
						if(s1.hasProperty("startNodeName") && !s1.getPropertyAsString("startNodeName").equals("anyType{}")){
							roadInfo.setStartNodeName(s1.getPropertyAsString("startNodeName"));
						}
						
						if(s1.hasProperty("isTop") && !s1.getPropertyAsString("isTop").equals("anyType{}")){
							roadInfo.setIsTop(Integer.parseInt(s1.getPropertyAsString("isTop")));
						}
						
						// Only roads that received a roadCode are kept, so children without one,
						// such as a status block, are left out.
						if(roadInfo.getRoadCode() != null) {
							roadInfos.add(roadInfo);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			roadInfos = null;
		}
		return roadInfos;
	}
	
	/**
	 * <b>Title:</b> 转化品牌类
	 * @param obj
	 * @return BrandInfo
	 */
	public static BrandInfo convertSoapObjToBrandInfo2(SoapObject obj) {
		// Returns null for a null or childless node. Otherwise it builds a BrandInfo from the
		// brand name and id and from the series under "carSeriesList", each with its id, name and
		// the car types under its own "carTypeList".
		BrandInfo brandInfo = new BrandInfo();
		CarSeries carSeries = null;
		CarType car = null;
		List<CarSeries> caList = new ArrayList<CarSeries>();
		List<CarType> list = new ArrayList<CarType>();
		if(obj == null){
			brandInfo = null;
			return brandInfo;
		}else if(obj.getPropertyCount()<=0){
			brandInfo = null;
			return brandInfo;
		}
		if(obj.hasProperty("brandName")){
			brandInfo.setBrandName(obj.getPropertyAsString("brandName"));
		}
		if(obj.hasProperty("id")){
			brandInfo.setId(Integer.parseInt(obj.getPropertyAsString("id")));
		}
		
		if(obj.hasProperty("carSeriesList")){
			SoapObject so = (SoapObject) obj.getProperty("carSeriesList");
			int count = so.getPropertyCount();
			for (int i = 0; i < count; i++) {
				SoapObject s;
				if(!so.hasProperty("carSeriesList")){
					continue;
				}
				s = (SoapObject) so.getProperty(i);
				carSeries=new CarSeries();
				if(s.hasProperty("carSeriesId")){
					carSeries.setCarSeriesId(Integer.parseInt(s.getPropertyAsString("carSeriesId")));
				}
				if (s.hasProperty("carTypeList")) {
					SoapObject carTypeList = (SoapObject) s.getProperty("carTypeList");
					int count1 = carTypeList.getPropertyCount();
					// A fresh type list is made for each series. Reusing one list would make every
					// CarSeries share the same car types.
					list = new ArrayList<CarType>();
					for (int j = 0; j < count1; j++) {
						SoapObject carType;
						if(!carTypeList.hasProperty("carTypeList")){
							continue;
						}
						carType = (SoapObject) carTypeList.getProperty(j);
						car=new CarType();
						if(carType.hasProperty("carTypeId")){
							car.setCartypeId(Integer.parseInt(carType.getPropertyAsString("carTypeId")));
						}
						if(carType.hasProperty("carTypeName")){
							car.setCarTypeName(carType.getPropertyAsString("carTypeName"));
						}
						list.add(car);
					}
					carSeries.setCarTypeList(list);
				}
				if(s.hasProperty("carSeriesName")){
					carSeries.setCarSeriesName(s.getPropertyAsString("carSeriesName"));
				}
				caList.add(carSeries);
			}
			brandInfo.setCarSeriesList(caList);
		}
		return brandInfo;
	}
		
		/**
		 * <b>Title:</b> 转化品牌类
		 * @param obj
		 * @return BrandInfo
		 */
		public static BrandInfo convertSoapObjToBrandInfo(SoapObject obj) {
			// Same conversion as convertSoapObjToBrandInfo2. It is the version used for the brand
			// entries of convertSoapObjTo4SInfoList.
			BrandInfo brandInfo = new BrandInfo();
			CarSeries carSeries = null;
			CarType car = null;
			List<CarSeries> caList = new ArrayList<CarSeries>();
			List<CarType> list = new ArrayList<CarType>();
			if(obj == null){
				brandInfo = null;
				return brandInfo;
			}else if(obj.getPropertyCount()<=0){
				brandInfo = null;
				return brandInfo;
			}
			if(obj.hasProperty("brandName")){
				brandInfo.setBrandName(obj.getPropertyAsString("brandName"));
			}
			if(obj.hasProperty("id")){
				brandInfo.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			
			if(obj.hasProperty("carSeriesList")){
				SoapObject so = (SoapObject) obj.getProperty("carSeriesList");
				int count = so.getPropertyCount();
				for (int i = 0; i < count; i++) {
					SoapObject s;
					if(!so.hasProperty("carSeriesList")){
						continue;
					}
					s = (SoapObject) so.getProperty(i);
					carSeries=new CarSeries();
					if(s.hasProperty("carSeriesId")){
						carSeries.setCarSeriesId(Integer.parseInt(s.getPropertyAsString("carSeriesId")));
					}
					if (s.hasProperty("carTypeList")) {
						SoapObject carTypeList = (SoapObject) s.getProperty("carTypeList");
						int count1 = carTypeList.getPropertyCount();
						list = new ArrayList<CarType>();
						for (int j = 0; j < count1; j++) {
							SoapObject carType;
							if(!carTypeList.hasProperty("carTypeList")){
								continue;
							}
							carType = (SoapObject) carTypeList.getProperty(j);
							car=new CarType();
							if(carType.hasProperty("carTypeId")){
								car.setCartypeId(Integer.parseInt(carType.getPropertyAsString("carTypeId")));
							}
							if(carType.hasProperty("carTypeName")){
								car.setCarTypeName(carType.getPropertyAsString("carTypeName"));
							}
							list.add(car);
						}
						carSeries.setCarTypeList(list);
					}
					if(s.hasProperty("carSeriesName")){
						carSeries.setCarSeriesName(s.getPropertyAsString("carSeriesName"));
					}
					caList.add(carSeries);
				}
				brandInfo.setCarSeriesList(caList);
			}
			return brandInfo;
		}
	
	
	/**
	 * Converts a parent 4S store and, under "car4SInfoChilds", its child stores. Each child's
	 * "brandList" entries go through convertSoapObjToBrandInfo. Null input or a childless node
	 * gives null; numeric fields are parsed without guards, so bad text throws.
	 */
	public static Car4SInfo convertSoapObjTo4SInfoList(SoapObject obj){
		Car4SInfo car4sInfo = new Car4SInfo();
		Car4SInfo childcar4sInfo = new Car4SInfo();
		List<Car4SInfo> car4SInfoChilds =new ArrayList<Car4SInfo>();
		List<BrandInfo> brandInfos =new ArrayList<BrandInfo>();
		List<BrandInfo> childbrandInfos =new ArrayList<BrandInfo>();
		BrandInfo brandInfo = new BrandInfo();
		if(obj == null){
			car4sInfo = null;
			return car4sInfo;
		}else if(obj.getPropertyCount()<=0){
			car4sInfo = null;
			return car4sInfo;
		}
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
			SoapObject car4SInfoChildsSoap = (SoapObject) obj.getProperty("car4SInfoChilds");
			int car4SInfoChildsSoapSize = car4SInfoChildsSoap.getPropertyCount() ;
			for(int i=0;i<car4SInfoChildsSoapSize;i++){
				childcar4sInfo = new Car4SInfo();
				// A fresh brand list is created for every child store so that the children do not
				// share one list.
				brandInfos = new ArrayList<BrandInfo>();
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
					for(int h=0;h<brandListSoapSize;h++){
						brandInfos.add(convertSoapObjToBrandInfo((SoapObject) brandListSoap.getProperty(h)));
					}
					childcar4sInfo.setBrandInfos(brandInfos);
				}	
				car4SInfoChilds.add(childcar4sInfo);
			}
			car4sInfo.setCar4sInfoChilds(car4SInfoChilds);
			return car4sInfo;
		}
		return car4sInfo;
	}
	
	/**
	 * Maps one car series, parsing the id only when present and not "anyType{}". A null or
	 * childless node gives null, which then appears as a null entry in the brand's series list.
	 */
	public static CarSeries convertSoapObjToCarSeries(SoapObject obj){
		CarSeries mCarSeries = null;
		if(obj != null && obj.getPropertyCount()>0){
			mCarSeries = new CarSeries();
			if(obj.hasProperty("carSeriesId") && !"anyType{}".equals(obj.getPropertyAsString("carSeriesId"))){
				mCarSeries.setCarSeriesId(Integer.parseInt(obj.getPropertyAsString("carSeriesId")));
			}
			
			if(obj.hasProperty("carSeriesName") && !"anyType{}".equals(obj.getPropertyAsString("carSeriesName"))){
				mCarSeries.setCarSeriesName(obj.getPropertyAsString("carSeriesName"));
			}
		}
		return mCarSeries;
	}
	
	/**
	 * Maps a brand, converting each child of "carSeriesList" with convertSoapObjToCarSeries in
	 * order. An empty series node is added as null rather than skipped.
	 */
	public static modelBrandInfo convertSoapObjTomodelBrandInfo(SoapObject obj){
		modelBrandInfo mModelBrandInfo = null;
		if(obj != null && obj.getPropertyCount()>0){
			mModelBrandInfo = new modelBrandInfo();
			if(obj.hasProperty("brandName") && !"anyType{}".equals(obj.getPropertyAsString("brandName"))){
				mModelBrandInfo.setBrandName(obj.getPropertyAsString("brandName"));
			}
			
			if(obj.hasProperty("id") && !"anyType{}".equals(obj.getPropertyAsString("id"))){
				mModelBrandInfo.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			
			if(obj.hasProperty("carSeriesList")){
				List<CarSeries> carSeries = new ArrayList<CarSeries>();
				SoapObject object = (SoapObject) obj.getProperty("carSeriesList");
				int count = object.getPropertyCount();
				for (int i = 0; i < count; i++) {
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
	 * Maps a 4S store with its brands and, under "car4SInfoChilds", its child stores. The children
	 * are converted with convertSoapObjTomodelCar4sInfoChild, which does not read "hasChild" or
	 * "car4SInfoChilds", so the tree stops one level down.
	 */
	public static modelCar4sInfo convertSoapObjTomodelCar4sInfo(SoapObject obj){
		modelCar4sInfo info = null;
		if(obj != null && obj.getPropertyCount() >0){
			info = new modelCar4sInfo();
			if(obj.hasProperty("id") && !"anyType{}".equals(obj.getPropertyAsString("id"))){
				info.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			if(obj.hasProperty("parentId") && !"anyType{}".equals(obj.getPropertyAsString("parentId"))){
				info.setParentId(Integer.parseInt(obj.getPropertyAsString("parentId")));
			}
			
			if(obj.hasProperty("car4sName") && !"anyType{}".equals(obj.getPropertyAsString("car4sName"))){
				info.setCar4sName(obj.getPropertyAsString("car4sName"));
			}
			
			if(obj.hasProperty("car4ShortName") && !"anyType{}".equals(obj.getPropertyAsString("car4ShortName"))){
				info.setCar4ShortName(obj.getPropertyAsString("car4ShortName"));
			}
			
			if(obj.hasProperty("telephone") && !"anyType{}".equals(obj.getPropertyAsString("telephone"))){
				info.setTelephone(obj.getPropertyAsString("telephone"));
			}
			
			if(obj.hasProperty("status") && !"anyType{}".equals(obj.getPropertyAsString("status"))){
				info.setStatus(Integer.parseInt(obj.getPropertyAsString("status")));
			}
			
			if(obj.hasProperty("brandList")){
				SoapObject object = (SoapObject) obj.getProperty("brandList");
				List<modelBrandInfo> brandInfos = new ArrayList<modelBrandInfo>();
				int count = object.getPropertyCount();
				for (int i = 0; i < count; i++) {
					SoapObject object2 = (SoapObject) object.getProperty(i);
					modelBrandInfo brandInfo = convertSoapObjTomodelBrandInfo(object2);
					brandInfos.add(brandInfo);
				}
				info.setBrandInfos(brandInfos);
			}
			
			if(obj.hasProperty("hasChild") && !"anyType{}".equals(obj.getPropertyAsString("hasChild"))){
				info.setHasChild(Integer.parseInt(obj.getPropertyAsString("hasChild")));
			}
			
			if(obj.hasProperty("car4SInfoChilds")){
				SoapObject object = (SoapObject) obj.getProperty("car4SInfoChilds");
				int count = object.getPropertyCount();
				List<modelCar4sInfo> car4sInfos = new ArrayList<modelCar4sInfo>();
				for (int i = 0; i < count; i++) {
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
	 * Same fields and brand list as convertSoapObjTomodelCar4sInfo, but without "hasChild" and
	 * without further children.
	 */
	public static modelCar4sInfo convertSoapObjTomodelCar4sInfoChild(SoapObject obj){
		modelCar4sInfo info = null;
		if(obj != null && obj.getPropertyCount() >0){
			info = new modelCar4sInfo();
			if(obj.hasProperty("id") && !"anyType{}".equals(obj.getPropertyAsString("id"))){
				info.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			if(obj.hasProperty("parentId") && !"anyType{}".equals(obj.getPropertyAsString("parentId"))){
				info.setParentId(Integer.parseInt(obj.getPropertyAsString("parentId")));
			}
			
			if(obj.hasProperty("car4sName") && !"anyType{}".equals(obj.getPropertyAsString("car4sName"))){
				info.setCar4sName(obj.getPropertyAsString("car4sName"));
			}
			
			if(obj.hasProperty("car4ShortName") && !"anyType{}".equals(obj.getPropertyAsString("car4ShortName"))){
				info.setCar4ShortName(obj.getPropertyAsString("car4ShortName"));
			}
			
			if(obj.hasProperty("telephone") && !"anyType{}".equals(obj.getPropertyAsString("telephone"))){
				info.setTelephone(obj.getPropertyAsString("telephone"));
			}
			
			if(obj.hasProperty("status") && !"anyType{}".equals(obj.getPropertyAsString("status"))){
				info.setStatus(Integer.parseInt(obj.getPropertyAsString("status")));
			}
			
			if(obj.hasProperty("brandList")){
				SoapObject object = (SoapObject) obj.getProperty("brandList");
				List<modelBrandInfo> brandInfos = new ArrayList<modelBrandInfo>();
				int count = object.getPropertyCount();
				for (int i = 0; i < count; i++) {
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
	 * Maps a car-wash order. Absent text becomes "" and an absent status becomes 0. A non-integer
	 * status is caught, so the order is returned with the setters before it applied and
	 * servicePassword left unset.
	 */
	public static WashCarOrder WashCarOrder(SoapObject soapObj) {
		WashCarOrder order = null;
		if (soapObj != null && soapObj.getPropertyCount()>0) {	
			order = new WashCarOrder();
			try {
				order.setStartTime(soapObj.hasProperty("startTime")?soapObj.getPropertyAsString("startTime"):"");
				order.setLimitTime(soapObj.hasProperty("limitTime")?soapObj.getPropertyAsString("limitTime"):"");
				order.setCarNum(soapObj.hasProperty("carNum")?soapObj.getPropertyAsString("carNum"):"");
				order.setStatus(soapObj.hasProperty("status")?Integer.parseInt(soapObj.getPropertyAsString("status")):0);
				order.setServicePassword(soapObj.hasProperty("servicePassword")?soapObj.getPropertyAsString("servicePassword"):"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return order;
	}
	
	/**
	 * Only null input gives null here, and there is no child-count check. A node without
	 * "nearByDriverInfoList" also gives null. With it, every direct child of the response is read
	 * as a driver, and nothing is caught, so a plain child or a bad number ends the call with an
	 * exception.
	 */
	public static List<DriverInformation> nearByDriverInfoList(SoapObject obj) {
		List<DriverInformation> list = null;
		if(obj==null){
			return null;
		}
		if(obj.hasProperty("nearByDriverInfoList")){
			int count = obj.getPropertyCount();
			list= new ArrayList<>();
			for (int i = 0; i < count; i++) {
				DriverInformation model = new DriverInformation();
				SoapObject soapObject = (SoapObject) obj.getProperty(i);
				model.setBookingId(soapObject.hasProperty("bookingId")?soapObject.getPropertyAsString("bookingId"):"");
				model.setDistance(soapObject.hasProperty("distance")?soapObject.getPropertyAsString("distance"):"");
				model.setDriverId(soapObject.hasProperty("driverId")?soapObject.getPropertyAsString("driverId"):"");
				model.setLongitude(soapObject.hasProperty("longitude")?soapObject.getPropertyAsString("longitude"):"");
				model.setLatitude(soapObject.hasProperty("latitude")?soapObject.getPropertyAsString("latitude"):"");
				model.setName(soapObject.hasProperty("name")?soapObject.getPropertyAsString("name"):"");
				// newLevel goes through Double.valueOf and falls back to 0.0 when absent.
				// recommand, serviceTimes, state, year and goback are integers that fall back to
				// 0.
				model.setNewLevel(soapObject.hasProperty("newLevel")?Double.valueOf(soapObject.getPropertyAsString("newLevel")).doubleValue():0.0);
				model.setPictureSmall(soapObject.hasProperty("pictureSmall")?soapObject.getPropertyAsString("pictureSmall"):"");
				model.setRecommand(soapObject.hasProperty("recommand")?Integer.parseInt(soapObject.getPropertyAsString("recommand")):0);
				model.setServiceTimes(soapObject.hasProperty("serviceTimes")?Integer.parseInt(soapObject.getPropertyAsString("serviceTimes")):0);
				model.setDomicile(soapObject.hasProperty("domicile")?soapObject.getPropertyAsString("domicile"):"");
				model.setState(soapObject.hasProperty("state")?Integer.parseInt(soapObject.getPropertyAsString("state")):0);
				model.setYear(soapObject.hasProperty("year")?Integer.parseInt(soapObject.getPropertyAsString("year")):0);
				model.setGoback(soapObject.hasProperty("goback")?Integer.parseInt(soapObject.getPropertyAsString("goback")):0);
				list.add(model);
			}
		}
		return list;
	}
	
	/**
	 * Same layout as nearByDriverInfoList. It returns null unless "timeSectionInfoList" is
	 * present, then reads every direct child as a price slot, keeping price and time section as
	 * text.
	 */
	public static List<ModelPrice> GZandSZprice(SoapObject obj) {
		List<ModelPrice> list = null;
		if(obj==null){
			return null;
		}
		if(obj.hasProperty("timeSectionInfoList")){
			int count = obj.getPropertyCount();
			list= new ArrayList<>();
			for (int i = 0; i < count; i++) {
				ModelPrice model = new ModelPrice();
				SoapObject soapObject = (SoapObject)obj.getProperty(i);
				model.setPrice(soapObject.hasProperty("price")?soapObject.getPropertyAsString("price"):"");
				model.setTimeSection(soapObject.hasProperty("timeSection")?soapObject.getPropertyAsString("timeSection"):"");
				list.add(model);
			}
		}
		return list;
	}

	/**
	 * Maps a designated-driver order. orderStatus is the only parsed field; if it fails, the catch
	 * keeps the order with orderTime left unset.
	 */
	public static DriverDrinkOrderInfo generatorDriverDrinkOrderInfo(SoapObject soapObj) {
		DriverDrinkOrderInfo info = null;
		if (soapObj != null && soapObj.getPropertyCount()>0) {	
			info = new DriverDrinkOrderInfo();
			try {
				info.setBookingId(soapObj.hasProperty("bookingId")?soapObj.getPropertyAsString("bookingId"):"");
				info.setBookingType(soapObj.hasProperty("bookingType")?soapObj.getPropertyAsString("bookingType"):"");
				info.setLocation(soapObj.hasProperty("location")?soapObj.getPropertyAsString("location"):"");
				info.setOrderStatus(soapObj.hasProperty("orderStatus")?Integer.parseInt(soapObj.getPropertyAsString("orderStatus")):0);
				info.setOrderTime(soapObj.hasProperty("orderTime")?soapObj.getPropertyAsString("orderTime"):"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}

	/**
	 * obj must not be null, since it is dereferenced without a check. The method returns null when
	 * "cityWeathers" is absent or "anyType{}", and otherwise copies the city fields that are
	 * present. The "state" value is stored as the image URL.
	 */
	public static ModelWeatherInfo convertModelWeatherInfo(SoapObject obj) {
		ModelWeatherInfo info ;
		if(obj.hasProperty("cityWeathers")&&!obj.getPropertyAsString("cityWeathers").equals("anyType{}")){
			SoapObject obj2 = (SoapObject) obj.getProperty("cityWeathers");
			info = new ModelWeatherInfo();
			if(obj2.hasProperty("cityName")&&!obj2.getPropertyAsString("cityName").equals("anyType{}")){
				info.setCityName(obj2.getPropertyAsString("cityName"));
			}
			if(obj2.hasProperty("state")&&!obj2.getPropertyAsString("state").equals("anyType{}")){
				info.setImageUrl(obj2.getPropertyAsString("state"));
			}
			if(obj2.hasProperty("stateDetailed")&&!obj2.getPropertyAsString("stateDetailed").equals("anyType{}")){
				info.setStateDetailed(obj2.getPropertyAsString("stateDetailed"));
			}
			if(obj2.hasProperty("lowTemperature")&&!obj2.getPropertyAsString("lowTemperature").equals("anyType{}")){
				info.setLowTemperatrue(obj2.getPropertyAsString("lowTemperature"));
			}
			if(obj2.hasProperty("highTemperature")&&!obj2.getPropertyAsString("highTemperature").equals("anyType{}")){
				info.setHightTemperatrue(obj2.getPropertyAsString("highTemperature"));
			}
			return info;
		}
		return null;
	}

	/**
	 * 
	 * <b>Description:</b><br> 获取主页标志
	 * @param obj
	 * @return
	 */
	public static String getHomepageLogo(SoapObject obj) {
		// obj must not be null. The method goes down "car4SInfos", then "car4SInfoList", then
		// "biglogoUrl" and returns that text. If any level is absent or "anyType{}" it returns
		// null, so the initial "" is never returned.
		String logoUrl="";
		if(obj.hasProperty("car4SInfos")&&!obj.getPropertyAsString("car4SInfos").equals("anyType{}")){
			SoapObject obj2 = (SoapObject) obj.getProperty("car4SInfos");
			if(obj2.hasProperty("car4SInfoList")&&!obj2.getPropertyAsString("car4SInfoList").equals("anyType{}")){
				 obj2 = (SoapObject) obj2.getProperty("car4SInfoList");
				 if(obj2.hasProperty("biglogoUrl")&&!obj2.getPropertyAsString("biglogoUrl").equals("anyType{}")){
					  logoUrl = obj2.getPropertyAsString("biglogoUrl");
					  return logoUrl;
				 }
			}
		}
		return null;
	}

	/**
	 * obj must not be null, and the result is never null. Absent text fields become "" and an
	 * absent sex becomes 0; memberGrade and effectiveStatus stay text, so only sex can throw on
	 * bad input.
	 */
	public static UserPersonInfo getUserInfo(SoapObject obj) {
		UserPersonInfo info = new UserPersonInfo();
		info.setUsername(obj.hasProperty("userName")?obj.getPropertyAsString("userName"):"");
		info.setSex(obj.hasProperty("sex")?Integer.parseInt(obj.getPropertyAsString("sex")):0);
		info.setPhone(obj.hasProperty("phone")?obj.getPropertyAsString("phone"):"");
		info.setGetLicenceTime(obj.hasProperty("getLicenceTime")?obj.getPropertyAsString("getLicenceTime"):"");
		info.setCarTypeName(obj.hasProperty("carTypeName")?obj.getPropertyAsString("carTypeName"):"");
		info.setMemberGrade(obj.hasProperty("memberGrade")?obj.getPropertyAsString("memberGrade"):"");
		info.setEffectiveStatus(obj.hasProperty("effectiveStatus")?obj.getPropertyAsString("effectiveStatus"):"");
		info.setvCarVehicle(obj.hasProperty("vCarVehicle")?obj.getPropertyAsString("vCarVehicle"):"");
		info.setCarRegisterTime(obj.hasProperty("carRegisterTime")?obj.getPropertyAsString("carRegisterTime"):"");
		info.setCarSeries(obj.hasProperty("carSeries")?obj.getPropertyAsString("carSeries"):"");
		info.setvSuffixNum(obj.hasProperty("vSuffixNum")?obj.getPropertyAsString("vSuffixNum"):"");
		info.setvCarNumber(obj.hasProperty("vCarNumber")?obj.getPropertyAsString("vCarNumber"):"");
		return info;
	}

	/**
	 * 
	 * <b>Description:</b><br> 获取车辆消息
	 * @param obj
	 * @return
	 */
	public static List<CarMessage> convertSoapObjToCarMessageBean(SoapObject obj) {
		// obj must not be null, and the result is never null. It goes down "return" and then
		// "car4sDyiList", and reads each child of that node named exactly "list" by index. The
		// result is an empty list when any level is missing or "anyType{}".
		List<CarMessage> messages=new ArrayList<>();
		if(obj.hasProperty("return")&&!obj.getPropertyAsString("return").equals("anyType{}")){
			SoapObject obje = (SoapObject) obj.getProperty("return");
			if(obje.hasProperty("car4sDyiList")&&!obje.getPropertyAsString("car4sDyiList").equals("anyType{}")){
				SoapObject ob=(SoapObject) obje.getProperty("car4sDyiList");
				if(ob.hasProperty("list")&&!ob.getPropertyAsString("list").equals("anyType{}")){
					int count = ob.getPropertyCount();
					for (int i = 0; i < count; i++) {
						PropertyInfo listInfo = new PropertyInfo();
						ob.getPropertyInfo(i, listInfo);
						if(!"list".equals(listInfo.getName())){
							continue;
						}
						SoapObject o=(SoapObject) ob.getProperty(i);
						CarMessage carMessage = new CarMessage();
						carMessage.setTitle(o.hasProperty("title")?o.getPropertyAsString("title"):"");
						carMessage.setCar4sId(o.hasProperty("car4sId")?o.getPropertyAsString("car4sId"):"");
						carMessage.setType(o.hasProperty("type")?o.getPropertyAsString("type"):"");
						carMessage.setTypeName(o.hasProperty("typeName")?o.getPropertyAsString("typeName"):"");
						messages.add(carMessage);
					}
					return messages;
				}
			}
		}
		return messages;
	}
	
	
	/**
	 * Maps one ad entry into OpAdInfo. id, projectNo, site and type are integers that default to
	 * 0, and text fields default to "". A null or childless node gives null.
	 */
	public static OpAdInfo getReturnInfo1(SoapObject obj) {
		OpAdInfo returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			returnInfo = new OpAdInfo();
			returnInfo.setDescription(obj.hasProperty("description") ? obj
					.getPropertyAsString("description") : "");
			returnInfo.setId(obj.hasProperty("id") ? Integer.parseInt(obj
					.getPropertyAsString("id")) : 0);
			returnInfo.setPicUrl(obj.hasProperty("picUrl") ? obj
					.getPropertyAsString("picUrl") : "");
			returnInfo.setProjectNo(obj.hasProperty("projectNo") ? Integer.parseInt(obj
					.getPropertyAsString("projectNo")) : 0);
			returnInfo.setSite(obj.hasProperty("site") ? Integer.parseInt(obj
					.getPropertyAsString("site")) : 0);
			returnInfo.setTitle(obj.hasProperty("title") ? obj
					.getPropertyAsString("title") : "");
			returnInfo.setType(obj.hasProperty("type") ? Integer
					.parseInt(obj.getPropertyAsString("type")) : 0);
		}
		return returnInfo;
	}

	
}
