/*
 * Converts ksoap2 SoapObject responses into the app's model objects, with one static converter per
 * response shape and private helpers for nested records. Most converters return null for a null or
 * property-less input. Otherwise they build a fresh model and copy each named property they find.
 * When a name is absent they fall back to an empty string, zero or a fixed default, or they leave
 * the model's own default. Many skip values whose text is anyType{}, the form ksoap2 gives an
 * element with no content. List responses are read either from one nested list object or by
 * walking every direct child of the response by index and filtering out children that are not
 * items. No state is shared; public converters call the private ones, and they call getReturnInfo
 * for the status block.
 */
package com.talvirio.android.other.util;

import com.talvirio.android.other.lksp.RoadNode;
import com.talvirio.android.other.model.AdInfo;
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
import com.talvirio.android.other.model.MagicUserAuth;
import com.talvirio.android.other.model.MagicUserAuthResult;
import com.talvirio.android.other.model.MemberServiceInfo;
import com.talvirio.android.other.model.MerchantPreferentialInfo;
import com.talvirio.android.other.model.MerchantType;
import com.talvirio.android.other.model.MessageResult;
import com.talvirio.android.other.model.Model4SInfo;
import com.talvirio.android.other.model.ModelCamereImage;
import com.talvirio.android.other.model.ModelCarDisplacement;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.model.ModelDataVersionInfo;
import com.talvirio.android.other.model.ModelGaoSuLuKuang;
import com.talvirio.android.other.model.ModelMemberInfo;
import com.talvirio.android.other.model.ModelNotice;
import com.talvirio.android.other.model.ModelReturnInfo;
import com.talvirio.android.other.model.ModelRoadEventInfo;
import com.talvirio.android.other.model.ModelTicketOrders;
import com.talvirio.android.other.model.ModelUserInfo;
import com.talvirio.android.other.model.SnapshotInfo;
import com.talvirio.android.other.model.SpeedTopResult;
import com.talvirio.android.other.model.TravelTax;
import com.talvirio.android.other.model.UnionPayPurchaseInfo;
import com.talvirio.android.other.model.ViolateInfo;
import com.talvirio.android.other.model.ViolateInfoResult;
import com.talvirio.android.other.model.ViolateOrder;
import com.talvirio.android.other.model.YXZUserInfo;
import com.talvirio.android.other.model.modelBrandInfo;
import com.talvirio.android.other.model.modelCar4sInfo;
import com.talvirio.android.other.model.modelHightWayCamera;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 将SoapObject 向 model 转化
 * 
 */
public class UtilSoapObjectToModel {
	/**
	 * 根据类型获取对应版本数据列表
	 * 
	 * @param obj
	 *            服务器端获取的对象
	 * @return
	 */
	public static List<ModelDataVersionInfo> conventListModelDataVersionInfo(
			SoapObject obj) {
		// Returns null when the response is null or has no properties, and an empty list when it
		// has no versionInfos. Otherwise it returns one entry per child of versionInfos, in order.
		List<ModelDataVersionInfo> list = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			list = new ArrayList<ModelDataVersionInfo>();
			if (obj.hasProperty("versionInfos")) {
				SoapObject versionInfoList = (SoapObject) obj
						.getProperty("versionInfos");// 获取整个List
				int propertyCount = versionInfoList.getPropertyCount();// 获取元素个数
				// The count comes from the nested versionInfos object, so only its children are
				// read, not the other properties of the response.
				for (int i = 0; i < propertyCount; i++) {
					ModelDataVersionInfo info = new ModelDataVersionInfo();
					// Each child must be a SoapObject. A primitive child makes this cast throw
					// ClassCastException out of the method, because nothing here catches it.
					SoapObject modelVersionInfo = (SoapObject) versionInfoList
							.getProperty(i);
					// A field that is absent or reads anyType{} is left at the model's default.
					// Present text that is not an integer makes Integer.parseInt throw
					// NumberFormatException out of the method.
					if (modelVersionInfo.hasProperty("newVersion")
							&& !"anyType{}".equals(modelVersionInfo
									.getPropertyAsString("newVersion"))) {// 如果有newVersion
						info.setNewVersion(Integer.parseInt(modelVersionInfo
								.getPropertyAsString("newVersion")));
					}
					if (modelVersionInfo.hasProperty("type")
							&& !"anyType{}".equals(modelVersionInfo
									.getPropertyAsString("type"))) {// 如果有type
						info.setType(Integer.parseInt(modelVersionInfo
								.getPropertyAsString("type")));
					}
					// The entry is added even when neither field was set, so the list has one
					// element per child of versionInfos.
					list.add(info);
				}
			}

		}
		return list;
	}

	/**
	 * 转解析类型为（ModelNotice） 的SOAP 对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static ModelNotice convertSoapObjectToNotice(SoapObject obj) {
		// Absent names become empty strings, so every text field of the notice is set. A null or
		// property-less SoapObject yields null, and the list converter below adds that null
		// unchanged.
		ModelNotice temp = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			temp = new ModelNotice();

			temp
					.setNoticeTime(obj.hasProperty("noticeTime") ? obj
							.getPropertyAsString("noticeTime") : "");
			temp
					.setNoticeContent(obj.hasProperty("noticeContent") ? obj
							.getPropertyAsString("noticeContent") : "");
			temp
					.setNoticeMobile(obj.hasProperty("noticeMobile") ? obj
							.getPropertyAsString("noticeMobile") : "");
			temp.setNoticeNum(obj.hasProperty("noticeNum") ? obj
					.getPropertyAsString("noticeNum") : "");
			temp
					.setNoticeTopic(obj.hasProperty("noticeTopic") ? obj
							.getPropertyAsString("noticeTopic") : "");
			temp
					.setNoticeType(obj.hasProperty("noticeType") ? obj
							.getPropertyAsString("noticeType") : "");
		}
		return temp;
	}

	/**
	 * 转解析类型为（List<ModelNotice>） 的SOAP 对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static List<ModelNotice> convertSoapObjectToNoticeList(Object obj) {
		// A null argument returns null. Any other argument gets a list back, which may be empty.
		List<ModelNotice> list = null;
		if (obj == null) {
			return list;
		} else {
			list = new ArrayList<ModelNotice>();
			try {
				// The unchecked cast only checks that obj is a List at runtime. A non-List throws
				// ClassCastException here, and an element that is not a SoapObject throws it
				// inside the loop. Either way the catch returns the notices built so far. Example:
				// elements [soap, soap, string] give two notices.
				List<Object> l = (List<Object>) obj;
				for (Object o : l) {
					// A null element passes the cast, and convertSoapObjectToNotice turns it into
					// a null entry in the list.
					list.add(convertSoapObjectToNotice((SoapObject) o));
				}
			} catch (ClassCastException e) {
				return list;
			}
		}
		return list;

	}

	/**
	 * 将SoapObject对象转换成FullImage数组
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static List<FullImage> convertSoapObjectToFullImages(Object obj) {
		// Returns null only for a null argument. Otherwise it returns a list, which is empty when
		// the response lacks diagramList or holds no URL text.
		List<FullImage> list = null;
		if (obj == null) {
			return list;
		} else {
			list = new ArrayList<FullImage>();
			try {
				SoapObject object = (SoapObject) obj;
				if (object.hasProperty("diagramList")) {
					// Once diagramList is present, every direct child of the response is scanned,
					// not only diagramList itself.
					int size = object.getPropertyCount();
					for (int i = 0; i < size; i++) {
						// Nested SoapObjects are skipped, and only primitive values are treated as
						// candidate image URLs.
						if (!(object.getProperty(i) instanceof SoapObject)) {
							String url = object.getProperty(i).toString();
							// Only text that begins with http is taken; every other primitive
							// value is ignored.
							if (url.startsWith("http")) {
								FullImage mFullImage = new FullImage();
								// The image code is the last path segment cut at its first
								// underscore. Example: a URL ending in /ABC_12.jpg gives
								// ABC_12.jpg, then ABC. A segment with no underscore is kept
								// whole.
								String code = url.substring(url
										.lastIndexOf("/") + 1);
								code = code.split("_")[0];
								mFullImage.setImageCode(code);
								// 将url中的空格替换成%20
								url = url.replaceAll(" ", "%20");
								mFullImage.setImageUrl(url);
								list.add(mFullImage);
							}
						}
					}
				}

			} catch (Exception e) {

			}
		}
		// Any exception during the scan is swallowed without logging, so the caller gets the
		// images found before it.
		return list;
	}

	/**
	 * 将SoapObject对象转换成ModelCompanyInfo对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static ModelCompanyInfo convertSoapObjectToCompanInfo(
			SoapObject obj) {
		// Fields guarded by hasProperty fall back to empty text or zero. The id, isoffset, level
		// and recommand fields have no guard, so each must be present and numeric, or an exception
		// leaves this method.
		ModelCompanyInfo modelCompanyInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			modelCompanyInfo = new ModelCompanyInfo();
			modelCompanyInfo
					.setAddress(obj.hasProperty("address") ? obj
							.getPropertyAsString("address") : "");
			modelCompanyInfo.setCity(obj.hasProperty("city") ? obj
					.getPropertyAsString("city") : "");
			modelCompanyInfo
					.setComid(obj.hasProperty("comid") ? Integer.parseInt(obj
							.getPropertyAsString("comid")) : 0);
			modelCompanyInfo.setContent(obj.hasProperty("content") ? obj
					.getPropertyAsString("content") : "");
			modelCompanyInfo.setCountry(obj.hasProperty("country") ? obj
					.getPropertyAsString("country") : "");
			modelCompanyInfo
					.setDateline(obj.hasProperty("dateline") ? Integer
							.parseInt(obj.getPropertyAsString("dateline")) : 0);
			modelCompanyInfo.setGuidepic(obj.hasProperty("guidepic") ? obj
					.getPropertyAsString("guidepic") : "");
			modelCompanyInfo.setImage(obj.hasProperty("image") ? obj
					.getPropertyAsString("image") : "");
			// This field has no hasProperty check, so a missing or non-numeric id ends the
			// conversion with an exception that reaches the list converter's catch.
			modelCompanyInfo.setID(Integer.parseInt(obj
					.getPropertyAsString("id")));
			modelCompanyInfo.setIsoffset(Integer.parseInt(obj
					.getPropertyAsString("isoffset")));
			// The lat and lng fields are stored as text; no number conversion happens here.
			modelCompanyInfo
					.setLat(obj.hasProperty("lat") ? obj
							.getPropertyAsString("lat") : "");
			modelCompanyInfo.setLevel(Integer.parseInt(obj
					.getPropertyAsString("level")));
			modelCompanyInfo
					.setLng(obj.hasProperty("lng") ? obj
							.getPropertyAsString("lng") : "");
			modelCompanyInfo
					.setName(obj.hasProperty("name") ? obj
							.getPropertyAsString("name") : "");
			modelCompanyInfo.setProvince(obj.hasProperty("province") ? obj
					.getPropertyAsString("province") : "");
			modelCompanyInfo.setRecommand(Integer.parseInt(obj
					.getPropertyAsString("recommand")));
			modelCompanyInfo.setTag(obj.hasProperty("tag") ? obj
					.getPropertyAsString("tag") : "");
			modelCompanyInfo.setTelephone(obj.hasProperty("telephone") ? obj
					.getPropertyAsString("telephone") : "");

		}
		return modelCompanyInfo;
	}

	/**
	 * 将SoapObject对象转换成List<ModelCompanyInfo>对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static List<ModelCompanyInfo> convertSoapObjectToCompanInfoList(
			Object obj) {
		// Returns null for a null argument. Otherwise it returns a list, which is empty when the
		// response has no companyList property.
		List<ModelCompanyInfo> list = null;
		if (obj == null) {
			return list;
		} else {
			list = new ArrayList<ModelCompanyInfo>();
			try {
				SoapObject object = (SoapObject) obj;
				if (object.hasProperty("companyList")) {
					// When companyList is present, every direct child of the response is converted
					// as a company, by index. A child that is not a SoapObject, or a company
					// missing a required numeric field, throws, and the catch ends the loop.
					int size = object.getPropertyCount();
					for (int i = 0; i < size; i++) {
						list.add(convertSoapObjectToCompanInfo((SoapObject) object
								.getProperty(i)));
					}
				}

			} catch (Exception e) {
				// After the exception is logged, the companies converted before the failing child
				// are still returned.
				e.printStackTrace();
			}
		}

		return list;
	}

	/**
	 * 获取返回信息的实体ModelReturnInfo
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static ModelReturnInfo getReturnInfo(SoapObject obj) {
		// A null or property-less block returns null. Otherwise all four fields are set, with an
		// empty string for each absent name.
		ModelReturnInfo returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			returnInfo = new ModelReturnInfo();
			returnInfo
					.setReturnCode(obj.hasProperty("returnCode") ? obj
							.getPropertyAsString("returnCode") : "");
			returnInfo
					.setReturnTime(obj.hasProperty("returnTime") ? obj
							.getPropertyAsString("returnTime") : "");
			returnInfo
					.setUserSdn(obj.hasProperty("userSdn") ? obj
							.getPropertyAsString("userSdn") : "");
			returnInfo
					.setReturnMsg(obj.hasProperty("returnMsg") ? obj
							.getPropertyAsString("returnMsg") : "");
		}
		// The callers below start from a fresh ModelReturnInfo but replace it with this result. An
		// empty status block therefore leaves them holding null.
		return returnInfo;
	}

	/**
	 * 获取银联的订单信息
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static UnionPayPurchaseInfo getUnionPayPurchaseInfo(SoapObject obj) {
		// All three fields are copied as text with empty-string fallbacks. No number parsing
		// happens, so a present value is stored as its printed text.
		UnionPayPurchaseInfo unionPayPurchaseInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			unionPayPurchaseInfo = new UnionPayPurchaseInfo();
			unionPayPurchaseInfo.setOrderNo(obj.hasProperty("orderNo") ? obj
					.getPropertyAsString("orderNo") : "");
			unionPayPurchaseInfo.setOrderTime(obj.hasProperty("orderTime") ? obj
					.getPropertyAsString("orderTime") : "");
			unionPayPurchaseInfo.setTn(obj.hasProperty("tn") ? obj
					.getPropertyAsString("tn") : "");
		}
		return unionPayPurchaseInfo;
	}

	/**
	 * 获取车辆实体CarInfo
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static CarInfo convertCarInfo(SoapObject obj) {
		// Only userGender is parsed to an int, and it defaults to 0 when absent. The other seven
		// fields are text with empty-string fallbacks.
		CarInfo car = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			car = new CarInfo();
			car
					.setCarLicense(obj.hasProperty("carLicense") ? obj
							.getPropertyAsString("carLicense") : "");
			car.setCarNumber(obj.hasProperty("carNumber") ? obj
					.getPropertyAsString("carNumber") : "");
			car.setCarType(obj.hasProperty("carType") ? obj
					.getPropertyAsString("carType") : "");
			car
					.setEngineNum(obj.hasProperty("engineNum") ? obj
							.getPropertyAsString("engineNum") : "");
			car
					.setSuffixNum(obj.hasProperty("suffixNum") ? obj
							.getPropertyAsString("suffixNum") : "");
			car
					.setUserGender(obj.hasProperty("userGender") ? Integer
							.parseInt(obj.getPropertyAsString("userGender"))
							: 0);
			car.setUserMobile(obj.hasProperty("userMobile") ? obj
					.getPropertyAsString("userMobile") : "");
			car.setUserName(obj.hasProperty("userName") ? obj
					.getPropertyAsString("userName") : "");
		}
		return car;
	}

	/**
	 * 转换违章信息
	 * 
	 * @param obj
	 * @return
	 */
	public static IllegalModel getIllegal(SoapObject obj) {
		// Returns null for a null or property-less object. Otherwise every field is set, either
		// from the element or from its fallback.
		IllegalModel illegal = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			illegal = new IllegalModel();
			illegal
					.setBreakAddress(obj.hasProperty("breakAddress") ? obj
							.getPropertyAsString("breakAddress") : "");
			illegal.setBreakRule(obj.hasProperty("breakRule") ? obj
					.getPropertyAsString("breakRule") : "");
			illegal.setBreakTime(obj.hasProperty("breakTime") ? obj
					.getPropertyAsString("breakTime") : "");
			// The capital, overdue and replaceMoney amounts default to -1 when absent, which keeps
			// an absent amount apart from a real 0. A present non-numeric value, anyType{}
			// included, makes Float.parseFloat throw out of the method.
			illegal.setCapital(obj.hasProperty("capital") ? Float
					.parseFloat(obj.getPropertyAsString("capital")) : -1);
			illegal.setCarnum(obj.hasProperty("carnum") ? obj
					.getPropertyAsString("carnum") : "");
			illegal.setCarType(obj.hasProperty("carType") ? obj
					.getPropertyAsString("carType") : "");
			illegal.setFrameNum(obj.hasProperty("frameNum") ? obj
					.getPropertyAsString("frameNum") : "");
			illegal.setIllegalType(obj.hasProperty("illegalType") ? obj
					.getPropertyAsString("illegalType") : "");
			illegal.setOrderAccess(obj.hasProperty("orderAccess") ? obj
					.getPropertyAsString("orderAccess") : "");
			illegal.setOrderState(obj.hasProperty("orderState") ? obj
					.getPropertyAsString("orderState") : "");
			illegal.setOverdue(obj.hasProperty("overdue") ? Float
					.parseFloat(obj.getPropertyAsString("overdue")) : -1);
			illegal
					.setProofID(obj.hasProperty("proofID") ? obj
							.getPropertyAsString("proofID") : "");
			illegal.setReplaceMoney(obj.hasProperty("replaceMoney") ? Float
					.parseFloat(obj.getPropertyAsString("replaceMoney")) : -1);
		}
		return illegal;
	}

	/**
	 * 车辆排行信息
	 * 
	 * @param obj
	 * @return
	 */
	public static SpeedTopResult getSpeedTopResult(SoapObject obj) {
		// Returns null for a null or empty response. Otherwise the result's return info and tops
		// list are filled inside a try, so a failure leaves the not-yet-set fields at the result's
		// defaults.
		SpeedTopResult returnInfo = null;
		if (obj == null) {
			return returnInfo;
		} else {
			if (obj.getPropertyCount() > 0) {
				returnInfo = new SpeedTopResult();
				try {
					// The returnInfo child is cast without a type check. A primitive value there
					// throws ClassCastException, which the catch below logs.
					SoapObject reInfo = obj.hasProperty("returnInfo") ? (SoapObject) obj
							.getProperty("returnInfo")
							: null;
					// The fresh ModelReturnInfo is kept only when returnInfo is missing; a present
					// block is replaced by the getReturnInfo result.
					ModelReturnInfo modelReturnInfo = new ModelReturnInfo();
					if (reInfo != null) {
						modelReturnInfo = getReturnInfo(reInfo);
					}
					returnInfo.setReturnInfo(modelReturnInfo);
					// The tops values come from the response's printed form rather than its
					// property list; conventListString finds each tops=value pair.
					List<String> tops = conventListString(obj.toString(),
							"tops");
					returnInfo.setTops(tops);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return returnInfo;
	}

	/**
	 * 获取4s用户信息
	 * 
	 * @param obj
	 * @return
	 */
	public static Car4SUserInfoResult getCar4SUserInfoResult(SoapObject obj) {
		// Unlike getSpeedTopResult, this has no try. A non-SoapObject returnInfo or car4SUserInfo,
		// or a bad number in the nested user, throws out of this method.
		Car4SUserInfoResult returnInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			returnInfo = new Car4SUserInfoResult();
			SoapObject reInfo = obj.hasProperty("returnInfo") ? (SoapObject) obj
					.getProperty("returnInfo")
					: null;
			ModelReturnInfo modelReturnInfo = new ModelReturnInfo();
			if (reInfo != null) {
				modelReturnInfo = getReturnInfo(reInfo);
			}
			returnInfo.setReturnInfo(modelReturnInfo);
			// The car4SUserInfo child is optional; without it the result holds return info only.
			if (obj.hasProperty("car4SUserInfo")) {// 如果有car4SUserInfo
				SoapObject car4SUserInfoSoap = (SoapObject) obj
						.getProperty("car4SUserInfo");
				Car4SUserInfo car4SUserInfo = convertSoapObjectToCar4SUserInfo(car4SUserInfoSoap);
				returnInfo.setCar4SUserInfo(car4SUserInfo);
			}
		}
		return returnInfo;
	}

	/**
	 * 解析车联网会员信息
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static Car4SUserInfo convertSoapObjectToCar4SUserInfo(
			SoapObject obj) {
		// The foursNumber and gender fields are the only parsed fields, and both default to 0 when
		// absent. Every other text field defaults to an empty string.
		Car4SUserInfo temp = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			temp = new Car4SUserInfo();
			temp
					.setCarBrand(obj.hasProperty("carBrand") ? obj
							.getPropertyAsString("carBrand") : "");
			temp
					.setCarLicense(obj.hasProperty("carLicense") ? obj
							.getPropertyAsString("carLicense") : "");
			temp
					.setCarSeries(obj.hasProperty("carSeries") ? obj
							.getPropertyAsString("carSeries") : "");
			temp
					.setCarVehicle(obj.hasProperty("carVehicle") ? obj
							.getPropertyAsString("carVehicle") : "");
			temp
					.setCertificate(obj.hasProperty("certificate") ? obj
							.getPropertyAsString("certificate") : "");
			temp
					.setFoursNumber(obj.hasProperty("foursNumber") ? Integer
							.parseInt(obj.getPropertyAsString("foursNumber"))
							: 0);
			temp.setGender(obj.hasProperty("gender") ? Integer
					.parseInt(obj.getPropertyAsString("gender")) : 0);
			temp
					.setName(obj.hasProperty("name") ? obj
							.getPropertyAsString("name") : "");
			temp
					.setPhone(obj.hasProperty("phone") ? obj
							.getPropertyAsString("phone") : "");
			temp
					.setSuffixNum(obj.hasProperty("suffixNum") ? obj
							.getPropertyAsString("suffixNum") : "");
			// The nested car4sInfo is converted by convertSoapObjectToCar4SInfo and left unset
			// when absent. A primitive value here fails the cast.
			if (obj.hasProperty("car4sInfo")) {
				Car4SInfo car4sInfo = convertSoapObjectToCar4SInfo((SoapObject) obj
						.getProperty("car4sInfo"));
				temp.setCar4SInfo(car4sInfo);
			}
		}
		return temp;
	}

	/**
	 * 转解析类型为（Car4SInfo） 的SOAP 对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static Car4SInfo convertSoapObjectToCar4SInfo(SoapObject obj) {
		// The id, parentId and status fields default to 0 when absent, and the five text fields
		// default to empty strings. A non-numeric number throws out of the calling converter,
		// since none of the callers catches.
		Car4SInfo temp = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			temp = new Car4SInfo();

			temp
					.setCar4ShortName(obj.hasProperty("car4ShortName") ? obj
							.getPropertyAsString("car4ShortName") : "");
			temp
					.setCar4sName(obj.hasProperty("car4sName") ? obj
							.getPropertyAsString("car4sName") : "");
			temp
					.setCarBrand(obj.hasProperty("carBrand") ? obj
							.getPropertyAsString("carBrand") : "");
			temp
					.setCarSeries(obj.hasProperty("carSeries") ? obj
							.getPropertyAsString("carSeries") : "");
			temp.setId(obj.hasProperty("id") ? Integer.parseInt(obj
					.getPropertyAsString("id")) : 0);
			temp
					.setParentId(obj.hasProperty("parentId") ? Integer
							.parseInt(obj.getPropertyAsString("parentId")) : 0);
			temp.setStatus(obj.hasProperty("status") ? Integer.parseInt(obj
					.getPropertyAsString("status")) : 0);
			temp
					.setTelephone(obj.hasProperty("telephone") ? obj
							.getPropertyAsString("telephone") : "");
		}
		return temp;
	}

	/**
	 * 查询4s列表
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static Car4SInfoResult findCar4SInfoList(SoapObject obj) {
		// Repeated car4SInfo elements appear as sibling properties of the response. The method
		// therefore walks every property by index and keeps, in order, those with that name.
		Car4SInfoResult car4SInfoResult = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			car4SInfoResult = new Car4SInfoResult();

			SoapObject reInfo = obj.hasProperty("returnInfo") ? (SoapObject) obj
					.getProperty("returnInfo")
					: null;
			ModelReturnInfo modelReturnInfo = new ModelReturnInfo();
			if (reInfo != null) {
				modelReturnInfo = getReturnInfo(reInfo);
			}
			car4SInfoResult.setReturnInfo(modelReturnInfo);
			List<Car4SInfo> car4SInfos = new ArrayList<Car4SInfo>();
			int count = obj.getPropertyCount();
			for (int i = 0; i < count; i++) {
				// The getPropertyInfo call writes the name of property i into the supplied
				// PropertyInfo, which is then compared with car4SInfo.
				PropertyInfo propertyInfo = new PropertyInfo();
				obj.getPropertyInfo(i, propertyInfo);
				// Properties with any other name, such as returnInfo, are passed over, so the list
				// holds only car4SInfo entries and is empty when none exist.
				if ("car4SInfo".equals(propertyInfo.getName())) {
					car4SInfos.add(convertSoapObjectToCar4SInfo((SoapObject) obj
							.getProperty(i)));
				}
			}
			car4SInfoResult.setCar4SInfo(car4SInfos);
		}
		return car4SInfoResult;
	}

	/**
	 * 查询消息
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static MessageResult findMessages(SoapObject obj) {
		// Returns null for a null or empty response. Otherwise it returns a result with return
		// info and a message list, which is empty when there is no list property.
		MessageResult messageResult = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			messageResult = new MessageResult();

			SoapObject reInfo = obj.hasProperty("returnInfo") ? (SoapObject) obj
					.getProperty("returnInfo")
					: null;
			ModelReturnInfo modelReturnInfo = new ModelReturnInfo();
			if (reInfo != null) {
				modelReturnInfo = getReturnInfo(reInfo);
			}
			messageResult.setReturnInfo(modelReturnInfo);
			List<ModelNotice> messages = new ArrayList<ModelNotice>();
			int count = obj.getPropertyCount();
			if (obj.hasProperty("list")) {
				// The first property named list serves as a template: its property count and its
				// ordered property names describe what a message looks like.
				SoapObject propertyTemp = (SoapObject) obj.getProperty("list");
				// Every direct child of the response is tested against the template, including the
				// template itself, so the status block and any other child with a different shape
				// are dropped. Example: children [returnInfo with 4 fields, list with 5, list with
				// 5] give two messages.
				for (int i = 0; i < count; i++) {
					// Each child is cast to SoapObject without a check, so a primitive child
					// throws ClassCastException out of this method.
					SoapObject propertyTemp1 = (SoapObject) obj.getProperty(i);
					if (propertyTemp.getPropertyCount() == propertyTemp1
							.getPropertyCount()) {
						int j = 0;
						int flag = 0;
						// Names are compared position by position, so two children with the same
						// fields in a different order do not match.
						for (j = 0; j < propertyTemp.getPropertyCount(); j++) {
							try {
								PropertyInfo propertyInfo1 = new PropertyInfo();
								propertyTemp.getPropertyInfo(j, propertyInfo1);

								PropertyInfo propertyInfo2 = new PropertyInfo();
								propertyTemp1
										.getPropertyInfo(j, propertyInfo2);

								if (!propertyInfo1.getName().equals(
										propertyInfo2.getName())) {
									flag = -1;
									break;
								}
							} catch (Exception ex) {
								// A failure while reading either property info counts as a
								// mismatch for this child; it does not end the scan.
								flag = -1;
								break;
							}
						}
						// The flag stays 0 only when every name matched, and only then is the
						// child converted.
						if (flag == 0) {
							messages
									.add(convertSoapObjectToMessageInfo((SoapObject) obj
											.getProperty(i)));
						}
					}
				}
			}
			messageResult.setList(messages);
		}
		return messageResult;
	}

	/**
	 * 转换消息信息
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static ModelNotice convertSoapObjectToMessageInfo(SoapObject obj) {
		// Maps the message element's names onto ModelNotice: id becomes noticeId, title the topic,
		// createTime the time and messageType the type. The type defaults to the text 1 when
		// absent, and a non-numeric id throws.
		ModelNotice temp = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			temp = new ModelNotice();
			temp.setNoticeId(obj.hasProperty("id") ? Integer.parseInt(obj
					.getPropertyAsString("id")) : 0);
			temp.setNoticeTopic(obj.hasProperty("title") ? obj
					.getPropertyAsString("title") : "");
			temp.setNoticeContent(obj.hasProperty("content") ? obj
					.getPropertyAsString("content") : "");
			temp.setNoticeTime(obj.hasProperty("createTime") ? obj
					.getPropertyAsString("createTime") : "");
			temp.setNoticeType(obj.hasProperty("messageType") ? obj
					.getPropertyAsString("messageType") : "1");
		}
		return temp;
	}

	/**
	 * 查询广告信息
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static AdResult findAdInfos(SoapObject obj) {
		// Uses the same template match as findMessages. The first list property fixes the expected
		// field names, and each matching child of the response becomes an AdInfo.
		AdResult adResult = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			adResult = new AdResult();

			SoapObject reInfo = obj.hasProperty("returnInfo") ? (SoapObject) obj
					.getProperty("returnInfo")
					: null;
			ModelReturnInfo modelReturnInfo = new ModelReturnInfo();
			if (reInfo != null) {
				modelReturnInfo = getReturnInfo(reInfo);
			}
			adResult.setReturnInfo(modelReturnInfo);
			List<AdInfo> ads = new ArrayList<AdInfo>();
			int count = obj.getPropertyCount();
			if (obj.hasProperty("list")) {
				SoapObject propertyTemp = (SoapObject) obj.getProperty("list");
				// Children whose field count differs from the template are skipped without any
				// name check, and a primitive child fails the cast out of the method.
				for (int i = 0; i < count; i++) {
					SoapObject propertyTemp1 = (SoapObject) obj.getProperty(i);
					if (propertyTemp.getPropertyCount() == propertyTemp1
							.getPropertyCount()) {
						int j = 0;
						int flag = 0;
						for (j = 0; j < propertyTemp.getPropertyCount(); j++) {
							try {
								PropertyInfo propertyInfo1 = new PropertyInfo();
								propertyTemp.getPropertyInfo(j, propertyInfo1);

								PropertyInfo propertyInfo2 = new PropertyInfo();
								propertyTemp1
										.getPropertyInfo(j, propertyInfo2);

								if (!propertyInfo1.getName().equals(
										propertyInfo2.getName())) {
									flag = -1;
									break;
								}
							} catch (Exception ex) {
								flag = -1;
								break;
							}
						}
						// A child reaches here only when its count and every field name match the
						// template.
						if (flag == 0) {
							ads.add(convertSoapObjectToAdInfo((SoapObject) obj
									.getProperty(i)));
						}
					}
				}
			}
			adResult.setList(ads);
		}
		return adResult;
	}

	/**
	 * 转解析类型为（AdInfo） 的SOAP 对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static AdInfo convertSoapObjectToAdInfo(SoapObject obj) {
		// The adType field is parsed to an int and defaults to 0. A present non-numeric value
		// throws out of this method and out of findAdInfos, which has no catch.
		AdInfo temp = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			temp = new AdInfo();
			temp.setAdContent(obj.hasProperty("adContent") ? obj
					.getPropertyAsString("adContent") : "");
			temp.setAdType(obj.hasProperty("adType") ? Integer.parseInt(obj
					.getPropertyAsString("adType")) : 0);
			temp.setImgUrl(obj.hasProperty("imgUrl") ? obj
					.getPropertyAsString("imgUrl") : "");
			temp.setTitle(obj.hasProperty("title") ? obj
					.getPropertyAsString("title") : "");
		}
		return temp;
	}

	/**
	 * 转String类型为（<String>） 的SOAP 对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static List<String> conventListString(String obj, String name) {
		// Always returns a list, which is empty when either argument is null or no piece matches.
		List<String> list = new ArrayList<String>();
		if (obj != null && name != null) {
			// The printed text is split on semicolons, which separate properties in a SoapObject's
			// printed form. Example: R{returnInfo=X; tops=A; tops=B; } gives the pieces
			// R{returnInfo=X, tops=A, tops=B and a closing brace, of which two match tops.
			String[] obj1 = obj.split(";");
			for (int i = 0; i < obj1.length; i++) {
				if (obj1[i].trim().startsWith(name + "=")) {
					// Only the text between the first and second equals sign is kept, so a value
					// containing = is cut there. An empty value such as tops= leaves a one-element
					// array, and index 1 then throws ArrayIndexOutOfBoundsException.
					String temp = obj1[i].split("=")[1];
					list.add(temp);
				}
			}
		}
		return list;
	}

	/**
	 * 查询指定车牌号用户
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static MagicUserAuthResult magicUserAuth(SoapObject obj) {
		// Returns null for a null or empty response. Otherwise it returns return info plus an
		// optional MagicUserAuth taken from the magicUserAuth child, with no try around the casts
		// or parses.
		MagicUserAuthResult messageResult = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			messageResult = new MagicUserAuthResult();

			SoapObject reInfo = obj.hasProperty("returnInfo") ? (SoapObject) obj
					.getProperty("returnInfo")
					: null;
			ModelReturnInfo modelReturnInfo = new ModelReturnInfo();
			if (reInfo != null) {
				modelReturnInfo = getReturnInfo(reInfo);
			}
			messageResult.setReturnInfo(modelReturnInfo);
			// Without a magicUserAuth child, the result carries only the return info.
			if (obj.hasProperty("magicUserAuth")) {
				MagicUserAuth magicU = convertSoapObjectToMagicInfo((SoapObject) obj
						.getProperty("magicUserAuth"));
				messageResult.setMagicUserAuth(magicU);
			}
		}
		return messageResult;
	}

	/**
	 * 转解析类型为（MagicUserAuth） 的SOAP 对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static MagicUserAuth convertSoapObjectToMagicInfo(SoapObject obj) {
		// Returns null for a null or property-less object. The two dates are text with
		// empty-string fallbacks.
		MagicUserAuth temp = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			temp = new MagicUserAuth();
			temp.setActivationDate(obj.hasProperty("activationDate") ? obj
					.getPropertyAsString("activationDate") : "");
			temp.setEndDate(obj.hasProperty("endDate") ? obj
					.getPropertyAsString("endDate") : "");
			// Boolean.parseBoolean yields true only for the text true, in any letter case, and
			// false for anything else, including anyType{}. This field never throws, while
			// userType below does on non-numeric text.
			temp.setFlag(obj.hasProperty("flag") ? Boolean.parseBoolean(obj
					.getPropertyAsString("flag")) : false);
			temp.setUserType(obj.hasProperty("userType") ? Integer
					.parseInt(obj.getPropertyAsString("userType")) : 0);
		}
		return temp;
	}

	/**
	 * 将SoapObject对象转换成Model4SInfo
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static Model4SInfo convertSoapObjTo4SInfo(SoapObject obj) {
		// Text fields fall back to a fixed placeholder rather than an empty string, and the
		// telephone falls back to unknown.
		Model4SInfo model4SInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			model4SInfo = new Model4SInfo();
			model4SInfo.set_4sName(obj.hasProperty("car4sName") ? obj
					.getPropertyAsString("car4sName") : "未知");
			model4SInfo.set_4sShortName(obj.hasProperty("car4ShortName") ? obj
					.getPropertyAsString("car4ShortName") : "未知");
			model4SInfo.setCarSeries(obj.hasProperty("carSeries") ? obj
					.getPropertyAsString("carSeries") : "未知");
			// The customerId field is filled from the parentId element. It and status default to 1
			// when absent, while id defaults to 0.
			model4SInfo.setCustomerId(obj.hasProperty("parentId") ? Integer
					.parseInt(obj.getPropertyAsString("parentId")) : 1);
			model4SInfo.setId(obj.hasProperty("id") ? Integer.parseInt(obj
					.getPropertyAsString("id")) : 0);
			model4SInfo.setStatus(obj.hasProperty("status") ? Integer
					.parseInt(obj.getPropertyAsString("status")) : 1);
			model4SInfo.setTel(obj.hasProperty("telephone") ? obj
					.getPropertyAsString("telephone") : "unknown");
			// The brandInfo child is optional, and only its brandName and id are read, both kept
			// as text. The cast throws if brandInfo is a primitive.
			if (obj.hasProperty("brandInfo")) {
				SoapObject soapObj = (SoapObject) obj.getProperty("brandInfo");
				if (soapObj.hasProperty("brandName")) {
					model4SInfo.setBrandName(soapObj.getPropertyAsString("brandName"));
				}
				if (soapObj.hasProperty("id")) {
					model4SInfo.setBrandId(soapObj.getPropertyAsString("id"));
				}
			}
		}
		return model4SInfo;
	}

	/**
	 * 将SoapObject对象转换成List<Model4SInfo>
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static List<Model4SInfo> convertSoapObjTo4SInfoList(
			List<Object> obj) {
		// Returns null for a null or empty list, and otherwise the converted entries.
		List<Model4SInfo> list = new ArrayList<Model4SInfo>();
		if (obj == null) {
			list = null;
		} else {
			if (obj.size() <= 0) {
				list = null;
			} else {
				try {
					for (Object o : obj) {
						// The first element that fails the cast or the conversion ends the loop
						// and is logged. The entries before it are returned.
						list.add(convertSoapObjTo4SInfo((SoapObject) o));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
		return list;
	}

	/**
	 * 转换SoapObject对象 到 TravelTax列表
	 * 
	 * @param obj
	 * @return
	 */
	public static List<TravelTax> convertSoapObjToTicketInfoList(SoapObject obj) {
		// Returns null for a null response and otherwise a list. The list is empty when no
		// property is named tickets, and also when the response has no properties.
		List<TravelTax> ticketInfos = new ArrayList<TravelTax>();
		if (obj != null) {
			ticketInfos = new ArrayList<TravelTax>();
			int count = obj.getPropertyCount();
			for (int i = 0; i < count; i++) {
				PropertyInfo propertyInfo = new PropertyInfo();
				obj.getPropertyInfo(i, propertyInfo);
				// Each repeated tickets property is converted in order. A tickets value that is
				// not a SoapObject throws ClassCastException out of the method.
				if ("tickets".equals(propertyInfo.getName())) {
					SoapObject propertyTemp = (SoapObject) obj
							.getProperty("tickets");
					ticketInfos.add(convertSoapObjToTicketInfo((SoapObject) obj
							.getProperty(i)));
				}
			}
		} else {
			return null;
		}
		return ticketInfos;
	}

	/**
	 * 转换SoapObject 到 TicktInfo
	 * 
	 * @param obj
	 * @return
	 */
	public static TravelTax convertSoapObjToTicketInfo(SoapObject obj) {
		// Returns null for a null or property-less object. The capital and forfeit fields default
		// to 0, and the three paid fields default to empty strings.
		TravelTax ticketInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			// The model is created before any parse, so a failure still returns a partly filled
			// TravelTax that holds every field set before the failing one.
			try {
				ticketInfo = new TravelTax();
				ticketInfo.setCapital(obj.hasProperty("capital") ? Float
						.parseFloat(obj.getPropertyAsString("capital")) : 0);
				ticketInfo.setForfeit(obj.hasProperty("forfeit") ? Float
						.parseFloat(obj.getPropertyAsString("forfeit")) : 0);
				// The two forfeit dates and orderFlag are skipped when absent or anyType{}, so
				// they keep the model's defaults rather than taking empty text.
				if (obj.hasProperty("forfeitStartDate")
						&& !obj.getPropertyAsString("forfeitStartDate").equals(
								"anyType{}")) {
					ticketInfo.setForfeitStartDate(obj
							.getPropertyAsString("forfeitStartDate"));
				}
				if (obj.hasProperty("forfeitEndDate")
						&& !obj.getPropertyAsString("forfeitEndDate").equals(
								"anyType{}")) {
					ticketInfo.setForfeitEndDate(obj
							.getPropertyAsString("forfeitEndDate"));
				}
				ticketInfo
						.setPaidEndDate(obj.hasProperty("paidEndDate") ? obj
								.getPropertyAsString("paidEndDate") : "");
				ticketInfo
						.setPaidStartDate(obj.hasProperty("paidStartDate") ? obj
								.getPropertyAsString("paidStartDate")
								: "");
				ticketInfo.setPaidYear(obj.hasProperty("paidYear") ? obj
						.getPropertyAsString("paidYear") : "");
				if (obj.hasProperty("orderFlag")
						&& !obj.getPropertyAsString("orderFlag").equals(
								"anyType{}")) {
					ticketInfo.setOrderFlag(Integer.parseInt(obj
							.getPropertyAsString("orderFlag")));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ticketInfo;
	}

	/**
	 * 转换SoapObject对象 到 List<TravelTax>
	 * 
	 * @param obj
	 * @return
	 */
	public static List<TravelTax> convertSoapObjToTravelTax(SoapObject obj) {
		// Returns null unless the response is non-empty and has a travelTaxList property. In that
		// case every direct child of the response is examined, not only travelTaxList.
		List<TravelTax> ticketOrders = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			try {
				if (obj.hasProperty("travelTaxList")) {
					int count = obj.getPropertyCount();
					ticketOrders = new ArrayList<TravelTax>();
					TravelTax t = null;
					for (int i = 0; i < count; i++) {
						// Each child has its own try, so a primitive child or a bad number skips
						// only that child.
						try {
							SoapObject o = (SoapObject) obj.getProperty(i);
							// Children that carry returnMsg are treated as status blocks and left
							// out; any other SoapObject child becomes a TravelTax.
							if (!o.hasProperty("returnMsg")) {
								t = new TravelTax();
								// Every field here is optional, and absent or anyType{} leaves the
								// model default. By contrast, convertSoapObjToTicketInfo writes 0
								// or empty strings.
								if (o.hasProperty("capital")
										&& !o.getPropertyAsString("capital")
												.equals("anyType{}")) {
									t.setCapital(Float.parseFloat(o
											.getPropertyAsString("capital")));
								}
								if (o.hasProperty("forfeit")
										&& !o.getPropertyAsString("forfeit")
												.equals("anyType{}")) {
									t.setForfeit(Float.parseFloat(o
											.getPropertyAsString("forfeit")));
								}
								if (o.hasProperty("forfeitEndDate")
										&& !o
												.getPropertyAsString(
														"forfeitEndDate")
												.equals("anyType{}")) {
									t.setForfeitEndDate(o
											.getPropertyAsString("forfeitEndDate"));
								}
								if (o.hasProperty("forfeitStartDate")
										&& !o
												.getPropertyAsString(
														"forfeitStartDate")
												.equals("anyType{}")) {
									t
											.setForfeitStartDate(o
													.getPropertyAsString("forfeitStartDate"));
								}
								if (o.hasProperty("paidEndDate")
										&& !o.getPropertyAsString("paidEndDate")
												.equals("anyType{}")) {
									t.setPaidEndDate(o
											.getPropertyAsString("paidEndDate"));
								}
								if (o.hasProperty("paidStartDate")
										&& !o
												.getPropertyAsString(
														"paidStartDate")
												.equals("anyType{}")) {
									t
											.setPaidStartDate(o
													.getPropertyAsString("paidStartDate"));
								}
								if (o.hasProperty("paidYear")
										&& !o.getPropertyAsString("paidYear")
												.equals("anyType{}")) {
									t.setPaidYear(o
											.getPropertyAsString("paidYear"));
								}
								if (o.hasProperty("orderFlag")
										&& !o.getPropertyAsString("orderFlag")
												.equals("anyType{}")) {
									t.setOrderFlag(Integer.parseInt(o
											.getPropertyAsString("orderFlag")));
								}
								// A child is added only after all its fields are read, so a child
								// whose parse throws is not in the list.
								ticketOrders.add(t);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					Log.info("-------", t.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return ticketOrders;
	}

	/**
	 * 转换SoapObject对象 到 IllegalInfoList
	 * 
	 * @param obj
	 * @return
	 */
	public static IllegalsInfoResult queryIllegalInfo(SoapObject obj) {
		// The payload is the response's first child, not the response itself. Return info, vehicle
		// fields and the illegal list are all read from it.
		IllegalsInfoResult illegalInfoResult = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			illegalInfoResult = new IllegalsInfoResult();

			// Property 0 must be a SoapObject; a primitive there throws ClassCastException out of
			// the method.
			SoapObject o = (SoapObject) obj.getProperty(0);
			SoapObject reInfo = o.hasProperty("returnInfo") ? (SoapObject) o
					.getProperty("returnInfo")
					: null;
			ModelReturnInfo modelReturnInfo = new ModelReturnInfo();
			if (reInfo != null) {
				modelReturnInfo = getReturnInfo(reInfo);
			}
			// The four vehicle fields below are optional and skip anyType{}, so an empty one keeps
			// the result's default.
			illegalInfoResult.setReturnInfo(modelReturnInfo);

			// 车牌号
			if (o.hasProperty("carNum")
					&& !"anyType{}".equals(o.getPropertyAsString("carNum"))) {
				illegalInfoResult.setCarNum(o.getPropertyAsString("carNum"));
			}
			// 车架号
			if (o.hasProperty("chassisNum")
					&& !"anyType{}".equals(o.getPropertyAsString("chassisNum"))) {
				illegalInfoResult.setChassisNum(o
						.getPropertyAsString("chassisNum"));
			}
			// 发动机号
			if (o.hasProperty("engineNum")
					&& !"anyType{}".equals(o.getPropertyAsString("engineNum"))) {
				illegalInfoResult.setEngineNum((o
						.getPropertyAsString("engineNum")));
			}
			// 汽车类型
			if (o.hasProperty("carType")
					&& !"anyType{}".equals(o.getPropertyAsString("carType"))) {
				illegalInfoResult.setCarType((o
						.getPropertyAsString("carType")));
			}

			// The list stays empty when illegalList is absent, so a non-null result always carries
			// a list.
			List<IllegalInfo> illegalInfos = new ArrayList<IllegalInfo>();
			int count = o.getPropertyCount();

			if (o.hasProperty("illegalList")) {
				SoapObject propertyTemp = (SoapObject) o
						.getProperty("illegalList");
				// Unlike the template-matching converters, this iterates the children of
				// illegalList itself, so that element holds one child per record.
				for (int i = 0; i < propertyTemp.getPropertyCount(); i++) {
					SoapObject soapObject = (SoapObject) propertyTemp
							.getProperty(i);
					// Null children are skipped. A primitive child still fails the cast on the
					// line above and throws out of the method.
					if (soapObject != null) {
						illegalInfos
								.add(convertSoapObjectToIllegalInfo((SoapObject) propertyTemp
										.getProperty(i)));
					}

				}
			}
			illegalInfoResult.setList(illegalInfos);
		}

		return illegalInfoResult;
	}

	/**
	 * 转解析类型为（IllegalInfo） 的SOAP 对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static IllegalInfo convertSoapObjectToIllegalInfo(SoapObject obj) {
		// All nine fields are optional and skip anyType{}. The fine and overdue fields become
		// floats and orderFlag an int, so bad numeric text throws out of queryIllegalInfo.
		IllegalInfo temp = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			temp = new IllegalInfo();

			if (obj.hasProperty("illegalCode")
					&& !obj.getPropertyAsString("illegalCode").equals(
							"anyType{}")) {
				temp.setIllegalCode(obj.getPropertyAsString("illegalCode"));
			}
			if (obj.hasProperty("illegalRule")
					&& !obj.getPropertyAsString("illegalRule").equals(
							"anyType{}")) {
				temp.setIllegalRule(obj.getPropertyAsString("illegalRule"));
			}
			if (obj.hasProperty("illegalTime")
					&& !obj.getPropertyAsString("illegalTime").equals(
							"anyType{}")) {
				temp.setIllegalTime(obj.getPropertyAsString("illegalTime"));
			}
			if (obj.hasProperty("illegalAddress")
					&& !obj.getPropertyAsString("illegalAddress").equals(
							"anyType{}")) {
				temp.setIllegalAddress(obj
						.getPropertyAsString("illegalAddress"));
			}
			if (obj.hasProperty("fine")
					&& !obj.getPropertyAsString("fine").equals("anyType{}")) {
				temp.setFine(Float.parseFloat(obj.getPropertyAsString("fine")));
			}
			if (obj.hasProperty("marking")
					&& !obj.getPropertyAsString("marking").equals("anyType{}")) {
				temp.setMarking(obj.getPropertyAsString("marking"));
			}
			if (obj.hasProperty("areaCode")
					&& !obj.getPropertyAsString("areaCode").equals("anyType{}")) {
				temp.setAreaCode(obj.getPropertyAsString("areaCode"));
			}
			if (obj.hasProperty("orderFlag")
					&& !obj.getPropertyAsString("orderFlag").equals("anyType{}")) {
				temp.setOrderFlag(Integer.parseInt(obj
						.getPropertyAsString("orderFlag")));
			}
			if (obj.hasProperty("overdue")
					&& !obj.getPropertyAsString("overdue").equals("anyType{}")) {
				temp.setOverdue(Float.parseFloat(obj
						.getPropertyAsString("overdue")));
			}
		}
		return temp;
	}

	/**
	 * 查询违章列表
	 * 
	 * @param ob
	 *            参数对象
	 * @return 对应类型对象
	 */
	public static ViolateInfoResult findIllegalsList(SoapObject ob) {
		// Combines the first-child payload of queryIllegalInfo with the template match of
		// findMessages. The violateInfoList inside the first child is the template, and each
		// same-shaped child of that payload becomes a ViolateInfo.
		ViolateInfoResult violateInfoResult = null;
		if (ob != null && ob.getPropertyCount() > 0) {
			violateInfoResult = new ViolateInfoResult();

			// A primitive first child fails this cast, and the method ends with the exception.
			SoapObject o = (SoapObject) ob.getProperty(0);
			SoapObject reInfo = o.hasProperty("returnInfo") ? (SoapObject) o
					.getProperty("returnInfo")
					: null;
			ModelReturnInfo modelReturnInfo = new ModelReturnInfo();
			if (reInfo != null) {
				modelReturnInfo = getReturnInfo(reInfo);
			}
			violateInfoResult.setReturnInfo(modelReturnInfo);
			List<ViolateInfo> violates = new ArrayList<ViolateInfo>();
			int count = o.getPropertyCount();
			if (o.hasProperty("violateInfoList")) {
				SoapObject propertyTemp = (SoapObject) o
						.getProperty("violateInfoList");
				// The loop bound is the payload's property count, so return info, vehicle fields
				// and records are all tested against the template.
				for (int i = 0; i < count; i++) {
					// A primitive child of the payload throws ClassCastException out of the
					// method, since only the name comparison is inside a try.
					SoapObject propertyTemp1 = (SoapObject) o.getProperty(i);
					if (propertyTemp.getPropertyCount() == propertyTemp1
							.getPropertyCount()) {
						int j = 0;
						int flag = 0;
						for (j = 0; j < propertyTemp.getPropertyCount(); j++) {
							try {
								PropertyInfo propertyInfo1 = new PropertyInfo();
								propertyTemp.getPropertyInfo(j, propertyInfo1);

								PropertyInfo propertyInfo2 = new PropertyInfo();
								propertyTemp1
										.getPropertyInfo(j, propertyInfo2);

								if (!propertyInfo1.getName().equals(
										propertyInfo2.getName())) {
									flag = -1;
									break;
								}
							} catch (Exception ex) {
								flag = -1;
								break;
							}
						}
						if (flag == 0) {
							violates
									.add(convertSoapObjectToViolateInfo((SoapObject) o
											.getProperty(i)));
						}
					}
				}
			}
			violateInfoResult.setList(violates);
		}
		return violateInfoResult;
	}

	/**
	 * 转解析类型为（ViolateInfo） 的SOAP 对象
	 * 
	 * @param obj
	 *            参数对象
	 * @return 对应类型对象
	 */
	private static ViolateInfo convertSoapObjectToViolateInfo(SoapObject obj) {
		// The actionId, carType and orderId fields are parsed to ints and default to 0. The
		// fifteen other fields, actionMoney included, are text with empty-string fallbacks.
		ViolateInfo temp = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			temp = new ViolateInfo();

			temp.setActionCode(obj.hasProperty("actionCode") ? obj
					.getPropertyAsString("actionCode") : "");
			temp.setActionId(obj.hasProperty("actionId") ? Integer
					.parseInt(obj.getPropertyAsString("actionId")) : 0);
			temp.setActionMoney(obj.hasProperty("actionMoney") ? obj
					.getPropertyAsString("actionMoney") : "");
			temp.setCarNumber(obj.hasProperty("carNumber") ? obj
					.getPropertyAsString("carNumber") : "");
			temp.setCarOwner(obj.hasProperty("carOwner") ? obj
					.getPropertyAsString("carOwner") : "");
			temp.setCarType(obj.hasProperty("carType") ? Integer
					.parseInt(obj.getPropertyAsString("carType")) : 0);
			temp.setCerCode(obj.hasProperty("cerCode") ? obj
					.getPropertyAsString("cerCode") : "");
			temp.setCerNumber(obj.hasProperty("cerNumber") ? obj
					.getPropertyAsString("cerNumber") : "");
			temp.setDealAddress(obj.hasProperty("dealAddress") ? obj
					.getPropertyAsString("dealAddress") : "");
			temp.setDealStatus(obj.hasProperty("dealStatus") ? obj
					.getPropertyAsString("dealStatus") : "");
			temp.setEngineNum(obj.hasProperty("engineNum") ? obj
					.getPropertyAsString("engineNum") : "");
			temp.setHappenLocation(obj.hasProperty("happenLocation") ? obj
					.getPropertyAsString("happenLocation") : "");
			temp.setHappenTime(obj.hasProperty("happenTime") ? obj
					.getPropertyAsString("happenTime") : "");
			temp.setOrderId(obj.hasProperty("orderId") ? Integer.parseInt(obj
					.getPropertyAsString("orderId")) : 0);
			temp.setPhone(obj.hasProperty("phone") ? obj
					.getPropertyAsString("phone") : "");
			temp.setProOfId(obj.hasProperty("proOfId") ? obj
					.getPropertyAsString("proOfId") : "");
			temp.setSuffixNum(obj.hasProperty("suffixNum") ? obj
					.getPropertyAsString("suffixNum") : "");
			temp.setViolateId(obj.hasProperty("violateId") ? obj
					.getPropertyAsString("violateId") : "");
		}
		return temp;
	}

	/**
	 * 转换SoapObject对象 到 merchantTypeList
	 * 
	 * @param obj
	 * @return
	 */
	public static List<MerchantType> convertSoapObjToMerchantType(
			SoapObject obj) {
		// Returns null for a null or empty response and an empty list when merchantTypeList is
		// missing. Otherwise it returns one entry per child shaped like the first
		// merchantTypeList.
		List<MerchantType> ticketOrders = new ArrayList<MerchantType>();
		if (obj != null && obj.getPropertyCount() > 0) {
			try {
				int count = obj.getPropertyCount();
				// The count read above is the number of direct children of the response, and all
				// of them are tested against the template head.
				if (obj.hasProperty("merchantTypeList")) {
					SoapObject head = (SoapObject) obj
							.getProperty("merchantTypeList");
					MerchantType t = null;
					// Any exception here, including a primitive child failing the cast, is caught
					// outside the loop. It ends the scan, and the entries found so far are
					// returned.
					for (int i = 0; i < count; i++) {
						SoapObject soapObBean = (SoapObject) obj
								.getProperty(i);
						// A child with a different number of fields is skipped at once; an equal
						// count leads to the name-by-name check below.
						if (head.getPropertyCount() == soapObBean
								.getPropertyCount()) {
							int j = 0;
							int flag = 0;
							for (j = 0; j < head.getPropertyCount(); j++) {
								try {
									PropertyInfo propertyInfo1 = new PropertyInfo();
									head.getPropertyInfo(j, propertyInfo1);

									PropertyInfo propertyInfo2 = new PropertyInfo();
									soapObBean.getPropertyInfo(j,
											propertyInfo2);

									if (!propertyInfo1.getName().equals(
											propertyInfo2.getName())) {
										flag = -1;
										break;
									}
								} catch (Exception ex) {
									flag = -1;
									break;
								}
							}

							if (flag == 0) {
								// Only id and name are read, and each is left unset when absent or
								// anyType{}.
								t = new MerchantType();
								if (soapObBean.hasProperty("id")
										&& !soapObBean
												.getPropertyAsString("id")
												.equals("anyType{}")) {
									t.setId(Integer
											.parseInt(soapObBean
													.getPropertyAsString("id")));
								}
								if (soapObBean.hasProperty("name")
										&& !soapObBean
												.getPropertyAsString("name")
												.equals("anyType{}")) {
									t.setName(soapObBean
											.getPropertyAsString("name"));
								}
								ticketOrders.add(t);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ticketOrders = null;
		}
		return ticketOrders;
	}

	/**
	 * 转换SoapObject对象 到 MerchantPreferentialInfoList
	 * 
	 * @param obj
	 * @return
	 */
	public static List<MerchantPreferentialInfo> convertSoapObjToMerchantPreferentialInfo(
			SoapObject obj) {
		// Returns null for a null or empty response, and otherwise a list that is empty when
		// preferentialInfoList is absent.
		List<MerchantPreferentialInfo> ticketOrders = new ArrayList<MerchantPreferentialInfo>();
		if (obj != null && obj.getPropertyCount() > 0) {
			try {
				int count = obj.getPropertyCount();
				if (obj.hasProperty("preferentialInfoList")) {
					SoapObject head = (SoapObject) obj
							.getProperty("preferentialInfoList");
					MerchantPreferentialInfo t = null;
					// One try covers the whole scan, so the first failing child, such as a
					// primitive that fails the cast, stops conversion and the records before it
					// are returned.
					for (int i = 0; i < count; i++) {
						SoapObject soapObBean = (SoapObject) obj
								.getProperty(i);
						// Items are picked by what they lack, not by a template. Any child without
						// returnMsg and without currentPage is taken as a record, which leaves out
						// the status and paging blocks.
						if (!soapObBean.hasProperty("returnMsg")
								&& !soapObBean.hasProperty("currentPage")) {
							t = new MerchantPreferentialInfo();
							// The serviceType and status fields become ints, longitude and
							// latitude doubles, and merchantGrade a float. All other fields stay
							// text, and each is skipped when absent or anyType{}.
							if (soapObBean.hasProperty("address")
									&& !soapObBean
											.getPropertyAsString("address")
											.equals("anyType{}")) {
								t.setAddress(soapObBean
										.getPropertyAsString("address"));
							}
							if (soapObBean.hasProperty("areaCode")
									&& !soapObBean
											.getPropertyAsString("areaCode")
											.equals("anyType{}")) {
								t.setAreaCode(soapObBean
										.getPropertyAsString("areaCode"));
							}
							if (soapObBean.hasProperty("cityCode")
									&& !soapObBean
											.getPropertyAsString("cityCode")
											.equals("anyType{}")) {
								t.setCityCode(soapObBean
										.getPropertyAsString("cityCode"));
							}
							if (soapObBean.hasProperty("createTime")
									&& !soapObBean
											.getPropertyAsString(
													"createTime").equals(
															"anyType{}")) {
								t.setCreateTime(soapObBean
										.getPropertyAsString("createTime"));
							}
							if (soapObBean.hasProperty("merchantContact")
									&& !soapObBean
											.getPropertyAsString(
													"merchantContact")
											.equals("anyType{}")) {
								t
										.setMerchantContact(soapObBean
												.getPropertyAsString("merchantContact"));
							}
							if (soapObBean.hasProperty("merchantId")
									&& !soapObBean
											.getPropertyAsString(
													"merchantId").equals(
															"anyType{}")) {
								t.setMerchantId(soapObBean
										.getPropertyAsString("merchantId"));
							}
							if (soapObBean.hasProperty("merchantName")
									&& !soapObBean
											.getPropertyAsString(
													"merchantName").equals(
															"anyType{}")) {
								t.setMerchantName(soapObBean
										.getPropertyAsString("merchantName"));
							}
							if (soapObBean.hasProperty("merchantPhone")
									&& !soapObBean
											.getPropertyAsString(
													"merchantPhone").equals(
															"anyType{}")) {
								t.setMerchantPhone(soapObBean
										.getPropertyAsString("merchantPhone"));
							}
							if (soapObBean.hasProperty("merchantTel")
									&& !soapObBean
											.getPropertyAsString(
													"merchantTel").equals(
															"anyType{}")) {
								t.setMerchantTel(soapObBean
										.getPropertyAsString("merchantTel"));
							}
							if (soapObBean.hasProperty("preferential")
									&& !soapObBean
											.getPropertyAsString(
													"preferential").equals(
															"anyType{}")) {
								t.setPreferential(soapObBean
										.getPropertyAsString("preferential"));
							}
							if (soapObBean.hasProperty("remark")
									&& !soapObBean
											.getPropertyAsString("remark")
											.equals("anyType{}")) {
								t.setRemark(soapObBean
										.getPropertyAsString("remark"));
							}
							if (soapObBean.hasProperty("serviceType")
									&& !soapObBean
											.getPropertyAsString(
													"serviceType").equals(
															"anyType{}")) {
								t
										.setServiceType(Integer.parseInt(soapObBean
												.getPropertyAsString("serviceType")));
							}
							if (soapObBean.hasProperty("status")
									&& !soapObBean
											.getPropertyAsString("status")
											.equals("anyType{}")) {
								t.setStatus(Integer.parseInt(soapObBean
										.getPropertyAsString("status")));
							}
							if (soapObBean.hasProperty("merchantImage")
									&& !soapObBean
											.getPropertyAsString(
													"merchantImage")
											.equals("anyType{}")) {
								t
										.setMerchantImage(soapObBean
												.getPropertyAsString("merchantImage"));
							}
							if (soapObBean.hasProperty("merchantTime")
									&& !soapObBean
											.getPropertyAsString(
													"merchantTime").equals(
															"anyType{}")) {
								t.setMerchantTime(soapObBean
										.getPropertyAsString("merchantTime"));
							}
							if (soapObBean
									.hasProperty("merchantDescription")
									&& !soapObBean
											.getPropertyAsString(
													"merchantDescription")
											.equals("anyType{}")) {
								t
										.setMerchantDescription(soapObBean
												.getPropertyAsString("merchantDescription"));
							}
							if (soapObBean.hasProperty("longitude")
									&& !soapObBean
											.getPropertyAsString("longitude")
											.equals("anyType{}")) {
								t.setLongitude(Double
										.parseDouble(soapObBean
												.getPropertyAsString("longitude")));
							}
							if (soapObBean.hasProperty("latitude")
									&& !soapObBean
											.getPropertyAsString("latitude")
											.equals("anyType{}")) {
								t.setLatitude(Double.parseDouble(soapObBean
										.getPropertyAsString("latitude")));
							}
							if (soapObBean.hasProperty("merchantGrade")
									&& !soapObBean
											.getPropertyAsString(
													"merchantGrade").equals(
															"anyType{}")) {
								t.setMerchantGrade(Float
										.parseFloat(soapObBean
												.getPropertyAsString("merchantGrade")));
							}
							// The record is added even when none of its fields was set.
							ticketOrders.add(t);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ticketOrders = null;
		}
		return ticketOrders;
	}

	/**
	 * 转换SoapObject对象 到 MemberServiceInfo
	 * 
	 * @param obj
	 * @return
	 */
	public static List<MemberServiceInfo> convertSoapObjToMemberServiceInfo(
			SoapObject obj) {
		// Follows convertSoapObjToMerchantPreferentialInfo: it returns null only for a null or
		// empty response, and an empty list when memberServiceInfoList is missing.
		List<MemberServiceInfo> ticketOrders = new ArrayList<MemberServiceInfo>();
		if (obj != null && obj.getPropertyCount() > 0) {
			try {
				int count = obj.getPropertyCount();
				if (obj.hasProperty("memberServiceInfoList")) {
					SoapObject head = (SoapObject) obj
							.getProperty("memberServiceInfoList");
					MemberServiceInfo t = null;
					for (int i = 0; i < count; i++) {
						SoapObject soapObBean = (SoapObject) obj
								.getProperty(i);
						// Children without returnMsg or currentPage become records. The single
						// outer try means the scan stops at the first failure.
						if (!soapObBean.hasProperty("returnMsg")
								&& !soapObBean.hasProperty("currentPage")) {
							t = new MemberServiceInfo();
							// The serviceStatus and serviceTypeId fields are the only parsed ones.
							// The rest are copied as text when present and not anyType{}.
							if (soapObBean.hasProperty("addUser")
									&& !soapObBean
											.getPropertyAsString("addUser")
											.equals("anyType{}")) {
								t.setAddUser(soapObBean
										.getPropertyAsString("addUser"));
							}
							if (soapObBean.hasProperty("checkTime")
									&& !soapObBean
											.getPropertyAsString(
													"checkTime").equals(
															"anyType{}")) {
								t.setCheckTime(soapObBean
										.getPropertyAsString("checkTime"));
							}
							if (soapObBean.hasProperty("checkUser")
									&& !soapObBean
											.getPropertyAsString(
													"checkUser").equals(
															"anyType{}")) {
								t.setCheckUser(soapObBean
										.getPropertyAsString("checkUser"));
							}
							if (soapObBean.hasProperty("createTime")
									&& !soapObBean
											.getPropertyAsString(
													"createTime").equals(
															"anyType{}")) {
								t.setCreateTime(soapObBean
										.getPropertyAsString("createTime"));
							}
							if (soapObBean.hasProperty("orderNum")
									&& !soapObBean
											.getPropertyAsString("orderNum")
											.equals("anyType{}")) {
								t.setOrderNum(soapObBean
										.getPropertyAsString("orderNum"));
							}
							if (soapObBean.hasProperty("serviceArea")
									&& !soapObBean
											.getPropertyAsString(
													"serviceArea").equals(
															"anyType{}")) {
								t.setServiceArea(soapObBean
										.getPropertyAsString("serviceArea"));
							}
							if (soapObBean.hasProperty("serviceContent")
									&& !soapObBean
											.getPropertyAsString(
													"serviceContent")
											.equals("anyType{}")) {
								t
										.setServiceContent(soapObBean
												.getPropertyAsString("serviceContent"));
							}
							if (soapObBean.hasProperty("serviceModus")
									&& !soapObBean
											.getPropertyAsString(
													"serviceModus").equals(
															"anyType{}")) {
								t.setServiceModus(soapObBean
										.getPropertyAsString("serviceModus"));
							}
							if (soapObBean.hasProperty("serviceStatus")
									&& !soapObBean
											.getPropertyAsString(
													"serviceStatus")
											.equals("anyType{}")) {
								t.setServiceStatus(Integer.parseInt(soapObBean
										.getPropertyAsString("serviceStatus")));
							}
							if (soapObBean.hasProperty("serviceTel")
									&& !soapObBean
											.getPropertyAsString(
													"serviceTel").equals(
															"anyType{}")) {
								t.setServiceTel(soapObBean
										.getPropertyAsString("serviceTel"));
							}
							if (soapObBean.hasProperty("serviceTitle")
									&& !soapObBean
											.getPropertyAsString(
													"serviceTitle").equals(
															"anyType{}")) {
								t
										.setServiceTitle(soapObBean
												.getPropertyAsString("serviceTitle"));
							}
							if (soapObBean.hasProperty("serviceTypeId")
									&& !soapObBean
											.getPropertyAsString(
													"serviceTypeId").equals(
															"anyType{}")) {
								t
										.setServiceTypeId(Integer.parseInt(soapObBean
												.getPropertyAsString("serviceTypeId")));
							}
							if (soapObBean.hasProperty("serviceTypeName")
									&& !soapObBean
											.getPropertyAsString(
													"serviceTypeName")
											.equals("anyType{}")) {
								t
										.setServiceTypeName(soapObBean
												.getPropertyAsString("serviceTypeName"));
							}
							if (soapObBean.hasProperty("updateTime")
									&& !soapObBean
											.getPropertyAsString(
													"updateTime").equals(
															"anyType{}")) {
								t.setUpdateTime(soapObBean
										.getPropertyAsString("updateTime"));
							}
							ticketOrders.add(t);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			ticketOrders = null;
		}
		return ticketOrders;
	}

	/**
	 * 
	 * @param 转换SoapObject对象到ModelMemberInfo
	 * @return
	 */
	public static ModelMemberInfo convertSoapObjectToModelMemberInfo(
			SoapObject obj) {
		// Returns null for a null or empty response. Otherwise it returns a ModelMemberInfo, which
		// keeps its defaults when memberInfo is missing.
		ModelMemberInfo modelMemberInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			modelMemberInfo = new ModelMemberInfo();
			// All member fields are read from the nested memberInfo object, which must be a
			// SoapObject or the cast throws.
			if (obj.hasProperty("memberInfo")) {
				SoapObject memberterm = (SoapObject) obj
						.getProperty("memberInfo");
				if (memberterm.hasProperty("carColor")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("carColor"))) {
					modelMemberInfo.setCarColor(memberterm
							.getPropertyAsString("carColor"));
				}
				if (memberterm.hasProperty("memeberName")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("memeberName"))) {
					modelMemberInfo.setMemeberName(memberterm
							.getPropertyAsString("memeberName"));
				}
				// The memeberGrade, memberStatus, memberExpireStatus and memberSex fields become
				// ints. A present non-numeric value throws out of the method.
				if (memberterm.hasProperty("memeberGrade")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("memeberGrade"))) {
					modelMemberInfo.setMemeberGrade(Integer.parseInt(memberterm
							.getPropertyAsString("memeberGrade")));
				}

				// 包含排量对象
				if (memberterm.hasProperty("displacement")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("displacement"))) {
					// The whole memberInfo object is passed on, because
					// convertSoapObjectToModelCarDisplacement looks up displacement inside it.
					ModelCarDisplacement carDisplacement = convertSoapObjectToModelCarDisplacement(memberterm);
					modelMemberInfo.setCarDisplacement(carDisplacement);
				}

				// 包含用户对象
				if (memberterm.hasProperty("userInfo")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("userInfo"))) {
					// Here too the parent object is passed on, and
					// convertSoapObjectToModelUserInfo reads its userInfo child.
					ModelUserInfo modelUserInfo = convertSoapObjectToModelUserInfo(memberterm);
					modelMemberInfo.setModelYXZUserInfo(modelUserInfo);
				}
				// 车辆审核时间
				if (memberterm.hasProperty("checkTime")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("checkTime"))) {
					modelMemberInfo.setCheckTime(memberterm
							.getPropertyAsString("checkTime"));
				}
				// 车联网业务开通时间
				if (memberterm.hasProperty("openTime")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("openTime"))) {
					modelMemberInfo.setOpenTime(memberterm
							.getPropertyAsString("openTime"));
				}
				// 车联网服务有效期
				if (memberterm.hasProperty("effectiveTime")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("effectiveTime"))) {
					modelMemberInfo.setEffectiveTime(memberterm
							.getPropertyAsString("effectiveTime"));
				}
				// 服务编号
				if (memberterm.hasProperty("memberCode")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("memberCode"))) {
					modelMemberInfo.setMemberCode(memberterm
							.getPropertyAsString("memberCode"));
				}

				// 状态码
				if (memberterm.hasProperty("memberStatus")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("memberStatus"))) {
					// Once the anyType{} check passes, the status text must be an integer.
					modelMemberInfo.setMemberStatus(Integer.parseInt(memberterm
							.getPropertyAsString("memberStatus")));
				}

				// 车主信息
				if (memberterm.hasProperty("carUserInfo")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("carUserInfo")))
					modelMemberInfo.setModel4sInfo(convertSoapObjTo4SInfo((SoapObject) memberterm
							.getProperty("carUserInfo")));

				// 服务是否过期
				if (memberterm.hasProperty("memberExpireStatus")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("memberExpireStatus"))) {
					modelMemberInfo.setMemberExpireStatus(Integer
							.parseInt(memberterm
									.getPropertyAsString("memberExpireStatus")));
				}

				if (memberterm.hasProperty("carUserInfo")) {
					SoapObject carInfo = (SoapObject) memberterm
							.getProperty("carUserInfo");
				}

				// 用户性别
				if (memberterm.hasProperty("memberSex")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("memberSex"))) {
					modelMemberInfo.setMemberSex(Integer.parseInt(memberterm
							.getPropertyAsString("memberSex")));
				}

				if (memberterm.hasProperty("memberImage")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("memberImage"))) {
					modelMemberInfo.setMemberImage(memberterm
							.getPropertyAsString("memberImage"));
				}

				// 行驶证图片上传状态
				if (memberterm.hasProperty("xszImage")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("xszImage"))) {
					modelMemberInfo.setXszImage(memberterm
							.getPropertyAsString("xszImage"));
				}

				// 驾驶证图片上传状态
				if (memberterm.hasProperty("jszImage")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("jszImage"))) {
					modelMemberInfo.setJszImage(memberterm
							.getPropertyAsString("jszImage"));
				}

				// 车辆登记证状态
				if (memberterm.hasProperty("cldjzImage")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("cldjzImage"))) {
					modelMemberInfo.setCldjzImage(memberterm
							.getPropertyAsString("cldjzImage"));
				}

				// 身份证图片
				if (memberterm.hasProperty("sfzImage")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("sfzImage"))) {
					modelMemberInfo.setSfzImage(memberterm
							.getPropertyAsString("sfzImage"));
				}

				// 地址
				if (memberterm.hasProperty("address")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("address"))) {
					modelMemberInfo.setAddress(memberterm
							.getPropertyAsString("address"));
				}

				if (memberterm.hasProperty("carLicene")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("carLicene"))) {// 车牌号
					modelMemberInfo.setCarLicene(memberterm
							.getPropertyAsString("carLicene"));
				}

				if (memberterm.hasProperty("suffixNum")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("suffixNum"))) {// 车架后六位
					modelMemberInfo.setSuffixNum(memberterm
							.getPropertyAsString("suffixNum"));
				}

				if (memberterm.hasProperty("engineNum")
						&& !"anyType{}".equals(memberterm
								.getPropertyAsString("engineNum"))) {
					modelMemberInfo.setEngineNum(memberterm
							.getPropertyAsString("engineNum"));
				}
			}
		}
		return modelMemberInfo;
	}

	/**
	 * 
	 * @param 转换SoapObject对象到ModelCarDisplacement
	 * @return
	 */
	private static ModelCarDisplacement convertSoapObjectToModelCarDisplacement(
			SoapObject obj) {
		// Takes the parent memberInfo object and reads its displacement child. Without that child
		// it still returns an empty ModelCarDisplacement, and it returns null only for null or
		// property-less input.
		ModelCarDisplacement modelCarDisplacement = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			modelCarDisplacement = new ModelCarDisplacement();
			// A primitive displacement value would fail the cast below and end the member
			// conversion with an exception.
			if (obj.hasProperty("displacement")) {
				SoapObject displacemnt = (SoapObject) obj
						.getProperty("displacement");
				// Unlike the two text fields below, this field has no anyType{} check, so such
				// text would reach Integer.parseInt and throw.
				if (displacemnt.hasProperty("carDisplacementId")) {
					modelCarDisplacement
							.setCarDisplacementId(Integer.parseInt(displacemnt
									.getPropertyAsString("carDisplacementId")));

				}

				if (displacemnt.hasProperty("displacementCode")
						&& !"anyType{}".equals(displacemnt
								.getPropertyAsString("displacementCode"))) {
					modelCarDisplacement.setDisplacementCode(displacemnt
							.getPropertyAsString("displacementCode"));
				}

				if (displacemnt.hasProperty("displacementName")
						&& !"anyType{}".equals(displacemnt
								.getPropertyAsString("displacementName"))) {
					modelCarDisplacement.setDisplacementName(displacemnt
							.getPropertyAsString("displacementName"));
				}

			}
		}
		return modelCarDisplacement;
	}

	/**
	 * 
	 * @param 转换SoapObject对象到ModelUserInfo
	 * @return
	 */
	private static ModelUserInfo convertSoapObjectToModelUserInfo(SoapObject obj) {
		// Takes the parent memberInfo object and reads its userInfo child. It returns an empty
		// ModelUserInfo when that child is missing.
		ModelUserInfo modelUserInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			modelUserInfo = new ModelUserInfo();
			// None of these fields is checked for anyType{}. The userId, userType and userStatus
			// fields are parsed directly and throw on non-numeric text.
			if (obj.hasProperty("userInfo")) {
				SoapObject userInfo = (SoapObject) obj.getProperty("userInfo");
				if (userInfo.hasProperty("userId")) {
					modelUserInfo.setUserId(Integer.parseInt(userInfo
							.getPropertyAsString("userId")));
				}
				if (userInfo.hasProperty("userName")) {
					modelUserInfo.setUserName(userInfo
							.getPropertyAsString("userName"));
				}
				if (userInfo.hasProperty("userMobile")) {
					modelUserInfo.setUserMobile(userInfo
							.getPropertyAsString("userMobile"));
				}
				if (userInfo.hasProperty("userType")) {
					modelUserInfo.setUserType(Integer.parseInt(userInfo
							.getPropertyAsString("userType")));
				}
				if (userInfo.hasProperty("registerDate")) {
					modelUserInfo.setRegisterDate(userInfo
							.getPropertyAsString("registerDate"));
				}
				if (userInfo.hasProperty("userStatus")) {
					modelUserInfo.setUserStatus(Integer.parseInt(userInfo
							.getPropertyAsString("userStatus")));
				}
				if (userInfo.hasProperty("email")) {
					modelUserInfo
							.setEmail(userInfo.getPropertyAsString("email"));
				}
			}
		}
		return modelUserInfo;
	}

	/**
	 * 
	 * @param obj
	 *            将SoapObject对象转解析成List<ModelTicketOrders>
	 * @return
	 */
	public static List<ModelTicketOrders> convertSoapObjectToModelTicketOrders(
			SoapObject obj) {
		// Returns null for null input and an empty list when the response has no properties or no
		// ticketOrderList. Otherwise it returns one order per child of ticketOrderList.
		List<ModelTicketOrders> ticketOrders = null;
		if (obj == null) {
			return null;
		} else {
			if (obj.getPropertyCount() > 0) {
				ticketOrders = new ArrayList<ModelTicketOrders>();
				if (obj.hasProperty("ticketOrderList")) {
					SoapObject ticketOrder = (SoapObject) obj
							.getProperty("ticketOrderList");
					int count = ticketOrder.getPropertyCount();
					for (int i = 0; i < count; i++) {
						// No try surrounds an order, so a primitive child, a bad number or a short
						// date string ends the method with an exception.
						SoapObject sObject = (SoapObject) ticketOrder
								.getProperty(i);
						ModelTicketOrders teT = new ModelTicketOrders();
						if (sObject.hasProperty("agencyFees")) {
							teT.setAgencyFees(Float.parseFloat(sObject
									.getPropertyAsString("agencyFees")));
						}
						if (sObject.hasProperty("tbCosts")) {
							teT.setTbCosts(Float.parseFloat(sObject
									.getPropertyAsString("tbCosts")));
						}
						if (sObject.hasProperty("carNum")) {
							teT.setCarNum(sObject.getPropertyAsString("carNum"));
						}
						if (sObject.hasProperty("orderNum")) {
							teT.setOrderNum(sObject
									.getPropertyAsString("orderNum"));
						}
						if (sObject.hasProperty("mobile")) {
							teT
									.setMobile(sObject
											.getPropertyAsString("mobile"));
						}
						if (sObject.hasProperty("generateTime")) {
							String generateTime = sObject
									.getPropertyAsString("generateTime");
							// Only the first ten characters are kept, so a value shaped
							// YYYY-MM-DDThh:mm:ss becomes YYYY-MM-DD. Text shorter than ten
							// characters throws StringIndexOutOfBoundsException.
							String newGenerateTime = generateTime.substring(0,
									10);
							teT.setGenerateTime(newGenerateTime);
						}
						if (sObject.hasProperty("status")) {
							teT.setStatus(Integer.parseInt(sObject
									.getPropertyAsString("status")));
						}
						if (sObject.hasProperty("validity")) {
							// The validity value gets the same ten-character cut as generateTime
							// and has the same minimum length.
							String newValidity = sObject.getPropertyAsString(
									"validity").substring(0, 10);
							teT.setValidity(newValidity);
						}
						if (sObject.hasProperty("postName")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("postName"))) {
							teT.setPostName(sObject
									.getPropertyAsString("postName"));
						}
						if (sObject.hasProperty("postAddress")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("postAddress"))) {
							teT.setPostAddress(sObject
									.getPropertyAsString("postAddress"));
						}
						if (sObject.hasProperty("postMobile")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("postMobile"))) {
							teT.setPostMobile(sObject
									.getPropertyAsString("postMobile"));
						}
						if (sObject.hasProperty("postCost")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("postCost"))) {
							teT.setPostCost(Float.parseFloat(sObject
									.getPropertyAsString("postCost")));
						}
						// The ticket loop below uses the order's own property count, not the count
						// inside ticketList.
						int counta = sObject.getPropertyCount();
						if (sObject.hasProperty("ticketList")) {
							SoapObject ticketList = (SoapObject) sObject
									.getProperty("ticketList");
							List<TravelTax> tList = new ArrayList<TravelTax>();
							// Every child of the order that is a SoapObject is run through
							// convertSoapObjToTicketInfo and added. Primitive children fail the
							// cast, and the catch skips them.
							for (int j = 0; j < counta; j++) {
								try {
									SoapObject ticketListSo = (SoapObject) sObject
											.getProperty(j);
									tList
											.add(convertSoapObjToTicketInfo(ticketListSo));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// The ticket list is left unset when the order has no ticketList
							// property.
							teT.setTicketInfos(tList);
						}
						ticketOrders.add(teT);
					}

				}
			}
		}
		return ticketOrders;
	}

	/**
	 * 
	 * @param obj
	 *            将SoapObject对象转解析成List<ModelTicketOrders>
	 * @return
	 */
	public static List<ModelTicketOrders> convertSoapObjectToCarShipOrders(
			SoapObject obj) {
		// Follows convertSoapObjectToModelTicketOrders, but orders come from the list property,
		// and each order's travel taxes, signalled by traveTaxList, go through
		// convertSoapObjToCarShipOrder.
		List<ModelTicketOrders> ticketOrders = null;
		if (obj == null) {
			return null;
		} else {
			if (obj.getPropertyCount() > 0) {
				ticketOrders = new ArrayList<ModelTicketOrders>();
				if (obj.hasProperty("list")) {
					SoapObject ticketOrder = (SoapObject) obj
							.getProperty("list");
					int count = ticketOrder.getPropertyCount();
					for (int i = 0; i < count; i++) {
						SoapObject sObject = (SoapObject) ticketOrder
								.getProperty(i);
						ModelTicketOrders teT = new ModelTicketOrders();
						if (sObject.hasProperty("agencyFees")) {
							teT.setAgencyFees(Float.parseFloat(sObject
									.getPropertyAsString("agencyFees")));
						}
						if (sObject.hasProperty("tbCosts")) {
							teT.setTbCosts(Float.parseFloat(sObject
									.getPropertyAsString("tbCosts")));
						}
						if (sObject.hasProperty("carNum")) {
							teT.setCarNum(sObject.getPropertyAsString("carNum"));
						}
						if (sObject.hasProperty("orderNum")) {
							teT.setOrderNum(sObject
									.getPropertyAsString("orderNum"));
						}
						if (sObject.hasProperty("mobile")) {
							teT
									.setMobile(sObject
											.getPropertyAsString("mobile"));
						}
						if (sObject.hasProperty("generateTime")) {
							String generateTime = sObject
									.getPropertyAsString("generateTime");
							String newGenerateTime = generateTime.substring(0,
									10);
							teT.setGenerateTime(newGenerateTime);
						}
						if (sObject.hasProperty("status")) {
							teT.setStatus(Integer.parseInt(sObject
									.getPropertyAsString("status")));
						}
						if (sObject.hasProperty("validity")) {
							String newValidity = sObject.getPropertyAsString(
									"validity").substring(0, 10);
							teT.setValidity(newValidity);
						}
						if (sObject.hasProperty("postName")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("postName"))) {
							teT.setPostName(sObject
									.getPropertyAsString("postName"));
						}
						if (sObject.hasProperty("postAddress")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("postAddress"))) {
							teT.setPostAddress(sObject
									.getPropertyAsString("postAddress"));
						}
						if (sObject.hasProperty("postMobile")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("postMobile"))) {
							teT.setPostMobile(sObject
									.getPropertyAsString("postMobile"));
						}
						if (sObject.hasProperty("postCost")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("postCost"))) {
							teT.setPostCost(Float.parseFloat(sObject
									.getPropertyAsString("postCost")));
						}
						int counta = sObject.getPropertyCount();
						// The traveTaxList property only switches the loop on; the records come
						// from the order's own children.
						if (sObject.hasProperty("traveTaxList")) {
							SoapObject tSObject = (SoapObject) sObject
									.getProperty("traveTaxList");
							List<TravelTax> tList = new ArrayList<TravelTax>();
							// As in the ticket variant, all SoapObject children of the order are
							// converted and primitive ones are skipped by the catch.
							for (int j = 0; j < counta; j++) {
								try {
									SoapObject ticketListSo = (SoapObject) sObject
											.getProperty(j);
									tList
											.add(convertSoapObjToCarShipOrder((SoapObject) sObject
													.getProperty(j)));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							teT.setTicketInfos(tList);
						}
						ticketOrders.add(teT);
					}

				}
			}
		}
		return ticketOrders;
	}

	/**
	 * 转换SoapObject 到 TicktInfo
	 * 
	 * @param obj
	 * @return
	 */
	public static TravelTax convertSoapObjToCarShipOrder(SoapObject obj) {
		// Matches convertSoapObjToTicketInfo, except that the forfeit date names start with a
		// capital F and orderFlag is not read.
		TravelTax ticketInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			try {
				ticketInfo = new TravelTax();
				ticketInfo.setCapital(obj.hasProperty("capital") ? Float
						.parseFloat(obj.getPropertyAsString("capital")) : 0);
				ticketInfo.setForfeit(obj.hasProperty("forfeit") ? Float
						.parseFloat(obj.getPropertyAsString("forfeit")) : 0);
				// A response that spells these names with a lower-case f does not match here, and
				// the dates keep the model's defaults.
				if (obj.hasProperty("ForfeitStartDate")
						&& !obj.getPropertyAsString("ForfeitStartDate").equals(
								"anyType{}")) {
					ticketInfo.setForfeitStartDate(obj
							.getPropertyAsString("ForfeitStartDate"));
				}
				if (obj.hasProperty("ForfeitEndDate")
						&& !obj.getPropertyAsString("ForfeitEndDate").equals(
								"anyType{}")) {
					ticketInfo.setForfeitEndDate(obj
							.getPropertyAsString("ForfeitEndDate"));
				}
				ticketInfo
						.setPaidEndDate(obj.hasProperty("paidEndDate") ? obj
								.getPropertyAsString("paidEndDate") : "");
				ticketInfo
						.setPaidStartDate(obj.hasProperty("paidStartDate") ? obj
								.getPropertyAsString("paidStartDate")
								: "");
				ticketInfo.setPaidYear(obj.hasProperty("paidYear") ? obj
						.getPropertyAsString("paidYear") : "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ticketInfo;
	}

	/**
	 * 
	 * @param obj
	 *            车驾订单
	 * @return
	 */
	public static BackOrderInfo convertSoapObjectToBackOrderInfo(SoapObject obj) {
		// Reads a single order record. The orderNum, postName, postAddres and postMobile fields
		// are text with empty fallbacks, and the three amounts are floats defaulting to 0.
		BackOrderInfo modelTicketOrders = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			modelTicketOrders = new BackOrderInfo();
			modelTicketOrders
					.setOrderNum(obj.hasProperty("orderNum") ? obj
							.getPropertyAsString("orderNum") : "");
			modelTicketOrders
					.setAgencyFees(obj.hasProperty("agencyFees") ? Float
							.parseFloat(obj.getPropertyAsString("agencyFees"))
							: 0);
			modelTicketOrders
					.setTbCosts(obj.hasProperty("tbCosts") ? Float
							.parseFloat(obj.getPropertyAsString("tbCosts")) : 0);

			modelTicketOrders.setPostName(obj.hasProperty("postName") ? obj
					.getPropertyAsString("postName") : "");
			modelTicketOrders.setPostAddres(obj.hasProperty("postAddres") ? obj
					.getPropertyAsString("postAddres") : "");
			modelTicketOrders.setPostMobile(obj.hasProperty("postMobile") ? obj
					.getPropertyAsString("postMobile") : "");
			modelTicketOrders.setPostCosts(obj.hasProperty("postCosts") ? Float
					.parseFloat(obj.getPropertyAsString("postCosts")) : 0);
		}
		return modelTicketOrders;
	}

	/**
	 * SoapObject 向 车蜂蛛用户类型转化
	 * 
	 * @param obj
	 *            车蜂蛛用户
	 * @return
	 */
	public static YXZUserInfo convertSoapObjToYXZUserInfoBean(SoapObject obj) {
		// Returns null for null or empty input. Otherwise it reads token from the top level and
		// everything else from the nested userInfo object, which may be absent.
		YXZUserInfo userInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			userInfo = new YXZUserInfo();
			// Only the token is read from the top level, and it is skipped when it reads
			// anyType{}.
			if (obj.hasProperty("token")
					&& !"anyType{}".equals(obj.getPropertyAsString("token"))) {
				userInfo.setToken(obj.getPropertyAsString("token"));
			}
			// Most userInfo fields are copied or parsed as found; only telephone and car4SId are
			// checked for anyType{}.
			if (obj.hasProperty("userInfo")) {
				SoapObject userInfoPre = (SoapObject) obj
						.getProperty("userInfo");
				if (userInfoPre.hasProperty("userId")) {
					userInfo.setUserId(Integer.parseInt(userInfoPre
							.getPropertyAsString("userId")));
				}
				// Both userName and memeberName feed setMemberName. Because memeberName is read
				// later, it wins when both exist.
				if (userInfoPre.hasProperty("userName")) {
					userInfo.setMemberName(userInfoPre
							.getPropertyAsString("userName"));
				}
				if (userInfoPre.hasProperty("phone")) {
					userInfo.setUserPhone(userInfoPre
							.getPropertyAsString("phone"));
				}
				if (userInfoPre.hasProperty("memberId")) {
					userInfo.setMemberId(Integer.parseInt(userInfoPre
							.getPropertyAsString("memberId")));
				}
				if (userInfoPre.hasProperty("memeberName")) {
					userInfo.setMemberName(userInfoPre
							.getPropertyAsString("memeberName"));
				}
				if (userInfoPre.hasProperty("memberGrade")) {
					userInfo.setMemberGrade(Integer.parseInt(userInfoPre
							.getPropertyAsString("memberGrade")));
				}

				if (userInfoPre.hasProperty("memberSex")) {
					userInfo.setMemberSex(Integer.parseInt(userInfoPre
							.getPropertyAsString("memberSex")));
				}

				// Element names and model names differ in several places: effectiveDate goes to
				// effectiveTime, carNumberColor to carLiceneColor, effectiveStatus to
				// memberExpireStatus and car4SId to storeId.
				if (userInfoPre.hasProperty("effectiveDate")) {
					userInfo.setEffectiveTime(userInfoPre
							.getPropertyAsString("effectiveDate"));
				}

				if (userInfoPre.hasProperty("openTime")) {
					userInfo.setOpenTime(userInfoPre
							.getPropertyAsString("openTime"));
				}

				if (userInfoPre.hasProperty("carNumberColor")) {
					userInfo.setCarLiceneColor(userInfoPre
							.getPropertyAsString("carNumberColor"));
				}

				if (userInfoPre.hasProperty("memeberCode")) {
					userInfo.setMemberCode(userInfoPre
							.getPropertyAsString("memeberCode"));
				}

				// The memeberStatus value decides where the vehicle fields come from. A status of
				// 1 reads suffixNum, engineNum and carNumber; any other value reads vSuffixNum,
				// vCarVehicle and vCarNumber into the same three setters. Example: with status 2,
				// a present vCarNumber sets the licence.
				if (userInfoPre.hasProperty("memeberStatus")) {
					userInfo.setMemberStatus(Integer.parseInt(userInfoPre
							.getPropertyAsString("memeberStatus")));

					// The status text is parsed a second time here, so a non-numeric value has
					// already thrown on the line above before reaching this one.
					if (Integer.parseInt(userInfoPre
							.getPropertyAsString("memeberStatus")) == 1) {
						if (userInfoPre.hasProperty("suffixNum")) {
							userInfo.setSuffixNum(userInfoPre
									.getPropertyAsString("suffixNum"));
						}
						if (userInfoPre.hasProperty("engineNum")) {
							userInfo.setEngineNum(userInfoPre
									.getPropertyAsString("engineNum"));
						}
						if (userInfoPre.hasProperty("carNumber")) {
							userInfo.setCarLicense(userInfoPre
									.getPropertyAsString("carNumber"));
						}
					} else {
						if (userInfoPre.hasProperty("vSuffixNum")) {
							userInfo.setSuffixNum(userInfoPre
									.getPropertyAsString("vSuffixNum"));
						}
						// In this branch the engine number setter takes its value from
						// vCarVehicle.
						if (userInfoPre.hasProperty("vCarVehicle")) {
							userInfo.setEngineNum(userInfoPre
									.getPropertyAsString("vCarVehicle"));
						}
						if (userInfoPre.hasProperty("vCarNumber")) {
							userInfo.setCarLicense(userInfoPre
									.getPropertyAsString("vCarNumber"));
						}
					}
				}

				if (userInfoPre.hasProperty("memberImage")) {
					userInfo.setMemberImage(userInfoPre
							.getPropertyAsString("memberImage"));
				}

				if (userInfoPre.hasProperty("xszImage")) {
					userInfo.setXszImage(userInfoPre
							.getPropertyAsString("xszImage"));
				}

				if (userInfoPre.hasProperty("jszImage")) {

					userInfo.setJszImage(userInfoPre
							.getPropertyAsString("jszImage"));
				}

				if (userInfoPre.hasProperty("location")) {
					userInfo.setLocation(userInfoPre
							.getPropertyAsString("location"));
				}

				if (userInfoPre.hasProperty("carType")) {
					userInfo.setCarType(userInfoPre
							.getPropertyAsString("carType"));
				}

				if (userInfoPre.hasProperty("effectiveStatus")) {
					userInfo.setMemberExpireStatus(Integer
							.parseInt(userInfoPre
									.getPropertyAsString("effectiveStatus")));
				}

				if (userInfoPre.hasProperty("userStatus")) {
					userInfo.setUserStatus(Integer.parseInt(userInfoPre
							.getPropertyAsString("userStatus")));
				}

				if (userInfoPre.hasProperty("identity")) {
					userInfo.setIdentity(userInfoPre
							.getPropertyAsString("identity"));
				}
				if (userInfoPre.hasProperty("city")) {
					userInfo.setCity(userInfoPre.getPropertyAsString("city"));
				}
				if (userInfoPre.hasProperty("brandName")) {
					userInfo.setBrandName(userInfoPre
							.getPropertyAsString("brandName"));
				}
				if (userInfoPre.hasProperty("shortName")) {
					userInfo.setShortName(userInfoPre
							.getPropertyAsString("shortName"));
				}
				if (userInfoPre.hasProperty("fsName")) {
					userInfo
							.setFsName(userInfoPre.getPropertyAsString("fsName"));
				}
				if (userInfoPre.hasProperty("carSeries")) {
					userInfo.setCarSeries(userInfoPre
							.getPropertyAsString("carSeries"));
				}

				// 门店电话
				if (userInfoPre.hasProperty("telephone")
						&& !"anyType{}".equals(userInfoPre
								.getPropertyAsString("telephone"))) {
					userInfo.setShoreTel(userInfoPre
							.getPropertyAsString("telephone"));
				}
				// The car4SId value becomes an int store id; text that is not a number and not
				// anyType{} throws out of the method.
				if (userInfoPre.hasProperty("car4SId")
						&& !"anyType{}".equals(userInfoPre
								.getPropertyAsString("car4SId"))) {
					userInfo.setStoreId(Integer.parseInt(userInfoPre
							.getPropertyAsString("car4SId")));
				}
			}
		}
		return userInfo;
	}

	/**
	 * 
	 * @param obj
	 * 车驾订单
	 * @return
	 */
	public static List<ViolateOrder> convertSoapObjectToViolateOrder(SoapObject obj) {
		// Returns null for null or empty input. The list stays empty unless the response has a
		// return property.
		List<ViolateOrder> ticketOrders = null;
		if (obj != null && obj.getPropertyCount() > 0) {

			ticketOrders = new ArrayList<ViolateOrder>();

			// When return is present, every direct child of the response is tried as an order, not
			// only the return child.
			if (obj.hasProperty("return")) {
				SoapObject ticketOrder = (SoapObject) obj
						.getProperty("return");
				int count = obj.getPropertyCount();
				for (int i = 0; i < count; i++) {
					// Each order has its own try, so a primitive child or a failed parse drops
					// only that order.
					try {
						SoapObject sObject = (SoapObject) obj
								.getProperty(i);
						ViolateOrder teT = new ViolateOrder();
						// The first eight fields, through merchantAmt, are copied without an
						// anyType{} check. Of all the fields, id, merchantAmt and payMoney are the
						// ones parsed as numbers.
						if (sObject.hasProperty("createDate")) {
							teT.setCreateDate(sObject.getPropertyAsString("createDate"));
						}
						if (sObject.hasProperty("credentialCode")) {
							teT.setCredentialCode(sObject.getPropertyAsString("credentialCode"));
						}
						if (sObject.hasProperty("credentialType")) {
							teT.setCredentialType(sObject.getPropertyAsString("credentialType"));
						}
						
						if (sObject.hasProperty("emilAddress")) {
							teT.setEmilAddress(sObject.getPropertyAsString("emilAddress"));
						}
						if (sObject.hasProperty("emilName")) {
							teT.setEmilName(sObject.getPropertyAsString("emilName"));
						}
						
						if (sObject.hasProperty("id")) {
							teT.setId(Integer.parseInt(sObject
									.getPropertyAsString("id")));
						}
						if (sObject.hasProperty("isEmil")) {
							teT
									.setIsEmil(sObject
											.getPropertyAsString("isEmil"));
						}
						
						if (sObject.hasProperty("merchantAmt")) {
							teT.setMerchantAmt(Float.parseFloat(sObject
									.getPropertyAsString("merchantAmt")));
						}
						// From merchantDesc onward each field is skipped when it reads anyType{},
						// so it keeps the model default.
						if (sObject.hasProperty("merchantDesc")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("merchantDesc"))){
							teT.setMerchantDesc(sObject.getPropertyAsString("merchantDesc"));
						}
						if (sObject.hasProperty("merchantId")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("merchantId"))){
							teT.setMerchantId(sObject.getPropertyAsString("merchantId"));
						}
						if (sObject.hasProperty("merchantName")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("merchantName"))){
							teT.setMerchantName(sObject.getPropertyAsString("merchantName"));
						}
						if (sObject.hasProperty("merchantOrderId")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("merchantOrderId"))){
							teT.setMerchantOrderId(sObject.getPropertyAsString("merchantOrderId"));
						}
						if (sObject.hasProperty("msgExt")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("msgExt"))){
							teT.setMsgExt(sObject.getPropertyAsString("msgExt"));
						}
						if (sObject.hasProperty("payMoney")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("payMoney"))){
							teT.setPayMoney(Float.parseFloat(sObject.getPropertyAsString("payMoney")));
						}
						if (sObject.hasProperty("phoneNum")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("phoneNum"))){
							teT.setPhoneNum(sObject.getPropertyAsString("phoneNum"));
						}
						if (sObject.hasProperty("status")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("status"))){
							teT.setStatus(sObject.getPropertyAsString("status"));
						}
						if (sObject.hasProperty("transType")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("transType"))){
							teT.setTransType(sObject.getPropertyAsString("transType"));
						}
						if (sObject.hasProperty("updateDate")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("updateDate"))){
							teT.setUpdateDate(sObject.getPropertyAsString("updateDate"));
						}
						if (sObject.hasProperty("userMobile")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("userMobile"))){
							teT.setUserMobile(sObject.getPropertyAsString("userMobile"));
						}
						if (sObject.hasProperty("userPrivilege")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("userPrivilege"))){
							teT.setUserPrivilege(sObject.getPropertyAsString("userPrivilege"));
						}
						if (sObject.hasProperty("vipExpiresDate")
								&& !"anyType{}".equals(sObject
										.getPropertyAsString("vipExpiresDate"))){
							teT.setVipExpiresDate(sObject.getPropertyAsString("vipExpiresDate"));
						}
						
						int counta = sObject.getPropertyCount();
						// The violateInfoList property only switches the loop on; the records come
						// from the order's own children.
						if (sObject.hasProperty("violateInfoList")) {
							SoapObject violateInfoList = (SoapObject) sObject
									.getProperty("violateInfoList");
							List<ViolateInfo> vList = new ArrayList<ViolateInfo>();
							// As in the ticket converters, SoapObject children go through
							// convertSoapObjectToViolateInfo, and primitive ones fail the cast and
							// are skipped.
							for (int j = 0; j < counta; j++) {
								try {
									SoapObject ticketListSo = (SoapObject) sObject
									.getProperty(j);
									vList.add(convertSoapObjectToViolateInfo(ticketListSo));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							teT.setViolateInfoList(vList);
						}
						
						ticketOrders.add(teT);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		}
		return ticketOrders;
	}

	/**
	 * 获取路途信信息
	 * 
	 * @param obj
	 *            SoapObject 对象
	 * @return 返回路详列表
	 */
	public static List<RoadNode> convertSoapObjectToNodeList(SoapObject obj) {
		// Returns null for null or empty input. Otherwise every direct child of the response is
		// read as a road node.
		List<RoadNode> list = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			list = new ArrayList<RoadNode>();
			int count = obj.getPropertyCount();
			for (int i = 0; i < count; i++) {
				// There is no try, so a primitive child or a bad integer throws out of the method.
				SoapObject o = (SoapObject) obj.getProperty(i);
				RoadNode r = new RoadNode();

				if (o.hasProperty("directionFlag")
						&& !"anyType{}".equals(o
								.getPropertyAsString("directionFlag"))) {
					r.setDirectionFlag(Integer.parseInt(o
							.getPropertyAsString("directionFlag")));
				}
				if (o.hasProperty("nodeCode")
						&& !"anyType{}".equals(o.getPropertyAsString("nodeCode"))) {
					r.setNodeCode(Integer.parseInt(o
							.getPropertyAsString("nodeCode")));
				}
				if (o.hasProperty("nodeId")
						&& !"anyType{}".equals(o.getPropertyAsString("nodeId"))) {
					r.setNodeId(Integer.parseInt(o.getPropertyAsString("nodeId")));
				}
				if (o.hasProperty("nodeName")
						&& !"anyType{}".equals(o.getPropertyAsString("nodeName"))) {
					r.setNodeName(o.getPropertyAsString("nodeName"));
				}
				if (o.hasProperty("roadCode")
						&& !"anyType{}".equals(o.getPropertyAsString("roadCode"))) {
					r.setRoadCode(o.getPropertyAsString("roadCode"));
				}
				if (o.hasProperty("stakeNo")
						&& !"anyType{}".equals(o.getPropertyAsString("stakeNo"))) {
					r.setStakeNo(o.getPropertyAsString("stakeNo"));
				}
				if (o.hasProperty("roadId")
						&& !"anyType{}".equals(o.getPropertyAsString("roadId"))) {
					r.setRoadId(Integer.parseInt(o.getPropertyAsString("roadId")));
				}
				// Nodes without a name, or named with the literal text null, are dropped. A node
				// whose name read anyType{} never got a name, so it is dropped as well.
				if (!(r.getNodeName() == null) && !"null".equals(r.getNodeName())) {
					list.add(r);
				}
			}
		}
		return list;
	}

	/**
	 * 转换SoapObject对象 到 List<SnapshotInfo>
	 * 
	 * @param obj
	 * @return
	 */
	public static List<SnapshotInfo> convertSoapObjToSnapshotInfo(SoapObject obj) {
		// Returns null unless the response is non-empty and has snapshotList. In that case every
		// child without returnMsg becomes a SnapshotInfo.
		List<SnapshotInfo> ticketOrders = null;
		SnapshotInfo t = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			try {
				if (obj.hasProperty("snapshotList")) {
					int count = obj.getPropertyCount();
					ticketOrders = new ArrayList<SnapshotInfo>();
					for (int i = 0; i < count; i++) {
						try {
							SoapObject o = (SoapObject) obj.getProperty(i);
							// The per-child try means a primitive child is skipped while the scan
							// goes on.
							if (!o.hasProperty("returnMsg")) {
								t = new SnapshotInfo();
								// All four fields are text only, and each is skipped when absent
								// or anyType{}.
								if (o.hasProperty("camera")
										&& !o.getPropertyAsString("camera")
												.equals("anyType{}")) {
									t.setCamera(o.getPropertyAsString("camera"));
								}
								if (o.hasProperty("cityCode")
										&& !o.getPropertyAsString("cityCode")
												.equals("anyType{}")) {
									t.setCityCode(o
											.getPropertyAsString("cityCode"));
								}
								if (o.hasProperty("road")
										&& !o.getPropertyAsString("road")
												.equals("anyType{}")) {
									t.setRoad(o.getPropertyAsString("road"));
								}
								if (o.hasProperty("url")
										&& !o.getPropertyAsString("url").equals(
												"anyType{}")) {
									t.setUrl(o.getPropertyAsString("url"));
								}
								ticketOrders.add(t);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					Log.info("-------", t.toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return ticketOrders;
	}

	/**
	 * 转换SoapObject对象 到 List<CameraInfo>
	 * 
	 * @param obj
	 * @return
	 */
	public static List<CameraInfo> convertSoapObjToSnapshotInfo1(SoapObject obj) {
		// Builds CameraInfo entries from the same snapshotList response: camera becomes the POI
		// name, road the road name and url the full image path.
		List<CameraInfo> ticketOrders = null;
		CameraInfo t = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			try {
				if (obj.hasProperty("snapshotList")) {
					int count = obj.getPropertyCount();
					Log.info("abcd", "count" + count);
					ticketOrders = new ArrayList<CameraInfo>();
					for (int i = 0; i < count; i++) {
						// There is no per-child try. A primitive child throws, the outer catch
						// logs it, and the entries collected so far are returned.
						SoapObject o = (SoapObject) obj.getProperty(i);
						String name = o.getName();
						String name1 = o.getNamespace();
						t = new CameraInfo();
						if (o.hasProperty("camera")
								&& !o.getPropertyAsString("camera").equals(
										"anyType{}")) {
							t.setPoiname(o.getPropertyAsString("camera"));
						}
						if (o.hasProperty("cityCode")) {
							o.getPropertyAsString("cityCode").equals(
									"anyType{}");
						}
						if (o.hasProperty("road")
								&& !o.getPropertyAsString("road").equals(
										"anyType{}")) {
							t.setRoadname(o.getPropertyAsString("road"));
						}
						if (o.hasProperty("url")
								&& !o.getPropertyAsString("url").equals(
										"anyType{}")) {
							t.setImagepathfull(o.getPropertyAsString("url"));
						}
						// The lng and lat fields are required. A child missing either one, or
						// holding anyType{}, is passed over by continue and never added. Example:
						// a child with lng but no lat is dropped after its other fields were read.
						if (o.hasProperty("lng")
								&& !o.getPropertyAsString("lng").equals(
										"anyType{}")) {
							t.setLongitude(o.getPropertyAsString("lng"));
						} else {
							continue;
						}
						if (o.hasProperty("lat")
								&& !o.getPropertyAsString("lat").equals(
										"anyType{}")) {
							t.setLatitude(o.getPropertyAsString("lat"));
						} else {
							continue;
						}
						ticketOrders.add(t);
					}
					Log.info("abcd", "执行到这里");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return ticketOrders;
	}

	/**
	 * 转换SoapObject对象 到 PageInfo
	 * 
	 * @param obj
	 * @return
	 */
	public static PageInfo convertSoapObjToPageInfo(SoapObject obj) {
		// Returns null unless the response holds a pageInfo child.
		PageInfo mPageInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			// Each of the seven paging numbers is optional and skips anyType{}, but throws on
			// other non-numeric text.
			if (obj.hasProperty("pageInfo")) {
				SoapObject proper = (SoapObject) obj.getProperty("pageInfo");
				mPageInfo = new PageInfo();
				if (proper.hasProperty("currentPage")
						&& !"anyType{}".equals(proper
								.getPropertyAsString("currentPage"))) {
					mPageInfo.setCurrentPage(Integer.parseInt(proper
							.getPropertyAsString("currentPage")));
				}
				if (proper.hasProperty("firstPage")
						&& !"anyType{}".equals(proper
								.getPropertyAsString("firstPage"))) {
					mPageInfo.setFirstPage(Integer.parseInt(proper
							.getPropertyAsString("firstPage")));
				}
				if (proper.hasProperty("lastPage")
						&& !"anyType{}".equals(proper
								.getPropertyAsString("lastPage"))) {
					mPageInfo.setLastPage(Integer.parseInt(proper
							.getPropertyAsString("lastPage")));
				}
				if (proper.hasProperty("nextPage")
						&& !"anyType{}".equals(proper
								.getPropertyAsString("nextPage"))) {
					mPageInfo.setNextPage(Integer.parseInt(proper
							.getPropertyAsString("nextPage")));
				}
				if (proper.hasProperty("pagesize")
						&& !"anyType{}".equals(proper
								.getPropertyAsString("pagesize"))) {
					mPageInfo.setPagesize(Integer.parseInt(proper
							.getPropertyAsString("pagesize")));
				}
				if (proper.hasProperty("prePage")
						&& !"anyType{}".equals(proper
								.getPropertyAsString("prePage"))) {
					mPageInfo.setPrePage(Integer.parseInt(proper
							.getPropertyAsString("prePage")));
				}
				if (proper.hasProperty("recordCount")
						&& !"anyType{}".equals(proper
								.getPropertyAsString("recordCount"))) {
					mPageInfo.setRecordCount(Integer.parseInt(proper
							.getPropertyAsString("recordCount")));
				}
			}
		}
		return mPageInfo;
	}

	/**
	 * 转换SoapObject对象 到 ModelRoadEventInfo
	 * 
	 * @param obj
	 * @return
	 */
	public static List<ModelRoadEventInfo> convertSoapObjToModelRoadEvent(
			SoapObject obj) {
		// Returns null when the response is null, empty or lacks reList. Otherwise it returns one
		// event per child of reList, and each of the three text fields is optional.
		List<ModelRoadEventInfo> roadEventInfos = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			if (obj.hasProperty("reList")) {
				SoapObject reListSO = (SoapObject) obj.getProperty("reList");
				roadEventInfos = new ArrayList<ModelRoadEventInfo>();
				int count = reListSO.getPropertyCount();
				for (int i = 0; i < count; i++) {
					ModelRoadEventInfo eventInfo = new ModelRoadEventInfo();
					SoapObject listSO = (SoapObject) reListSO.getProperty(i);
					if (listSO.hasProperty("happenTime")
							&& !"anyType{}".equals(listSO
									.getPropertyAsString("happenTime"))) {
						eventInfo.setHappenTime(listSO
								.getPropertyAsString("happenTime"));
					}
					if (listSO.hasProperty("eventTitle")
							&& !"anyType{}".equals(listSO
									.getPropertyAsString("eventTitle"))) {
						eventInfo.setEventTitle(listSO
								.getPropertyAsString("eventTitle"));
					}
					if (listSO.hasProperty("messageContent")
							&& !"anyType{}".equals(listSO
									.getPropertyAsString("messageContent"))) {
						eventInfo.setMessageContent(listSO
								.getPropertyAsString("messageContent"));
					}
					roadEventInfos.add(eventInfo);
				}
			}
		}
		return roadEventInfos;
	}

	/**
	 * 转换SoapObject对象到modelHightWayCamera
	 * 
	 * @param obj
	 * @return
	 */
	public static modelHightWayCamera convertSoapObjTomodelHightWayCamera(
			SoapObject obj) {
		// Copies the camera segment fields, all optional and skipping anyType{}. Only diectionFlag
		// is parsed to an int; node codes and node ids stay text.
		modelHightWayCamera hightWayCamera = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			hightWayCamera = new modelHightWayCamera();
			if (obj.hasProperty("deviceIds")
					&& !"anyType{}".equals(obj.getPropertyAsString("deviceIds"))) {
				hightWayCamera
						.setDeviceIds(obj.getPropertyAsString("deviceIds"));
			}

			if (obj.hasProperty("diectionFlag")
					&& !"anyType{}".equals(obj.getPropertyAsString("diectionFlag"))) {
				hightWayCamera.setDiectionFlag(Integer.parseInt(obj
						.getPropertyAsString("diectionFlag")));

			}

			if (obj.hasProperty("endNodeCode")
					&& !"anyType{}".equals(obj.getPropertyAsString("endNodeCode"))) {
				hightWayCamera.setEndNodeCode(obj
						.getPropertyAsString("endNodeCode"));

			}

			if (obj.hasProperty("roadCode")
					&& !"anyType{}".equals(obj.getPropertyAsString("roadCode"))) {
				hightWayCamera.setRoadCode(obj.getPropertyAsString("roadCode"));

			}

			if (obj.hasProperty("startNodeCode")
					&& !"anyType{}".equals(obj
							.getPropertyAsString("startNodeCode"))) {
				hightWayCamera.setStartNodeCode(obj
						.getPropertyAsString("startNodeCode"));

			}

			if (obj.hasProperty("startNodeId")
					&& !"anyType{}".equals(obj
							.getPropertyAsString("startNodeId"))) {
				hightWayCamera.setStartNodeId(obj
						.getPropertyAsString("startNodeId"));

			}

			if (obj.hasProperty("endNodeId")
					&& !"anyType{}".equals(obj.getPropertyAsString("endNodeId"))) {
				hightWayCamera.setEndNodeId(obj
						.getPropertyAsString("endNodeId"));

			}

		}
		return hightWayCamera;
	}

	/**
	 * 转换SoapObject对象到ModelCamereImage
	 * 
	 * @param obj
	 * @return
	 */
	public static ModelCamereImage convertSoapObjToModelCamereImage(
			SoapObject obj) {
		// Returns null for null or empty input. The four text fields are each optional and skipped
		// when anyType{}, and nothing is parsed.
		ModelCamereImage camereImage = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			camereImage = new ModelCamereImage();
			if (obj.hasProperty("cctvId")
					&& !"anyType{}".equals(obj.getPropertyAsString("cctvId"))) {
				camereImage.setCctvId(obj.getPropertyAsString("cctvId"));
			}
			if (obj.hasProperty("name")
					&& !"anyType{}".equals(obj.getPropertyAsString("name"))) {
				camereImage.setName(obj.getPropertyAsString("name"));
			}
			if (obj.hasProperty("pictureUrl")
					&& !"anyType{}".equals(obj.getPropertyAsString("pictureUrl"))) {
				camereImage.setPictureUrl(obj
						.getPropertyAsString("pictureUrl"));
			}
			if (obj.hasProperty("pictureTime")
					&& !"anyType{}"
							.equals(obj.getPropertyAsString("pictureTime"))) {
				camereImage.setPictureTime(obj
						.getPropertyAsString("pictureTime"));
			}
		}
		return camereImage;
	}

	/**
	 * 转换SoapObject对象 到 ModelGaoSuLuKuang列表
	 * 
	 * @param obj
	 * @return
	 */
	public static List<ModelGaoSuLuKuang> convertSoapObjToRoad(SoapObject obj) {
		// Returns null for null or empty input, and otherwise a list that is empty when resultList
		// is missing.
		List<ModelGaoSuLuKuang> roadInfos = new ArrayList<ModelGaoSuLuKuang>();
		if (obj != null && obj.getPropertyCount() > 0) {
			// One try covers the loop, so the first failing child, such as a primitive that fails
			// the cast, stops it and the earlier roads are returned.
			try {
				if (obj.hasProperty("resultList")) {
					int count = obj.getPropertyCount();
					ModelGaoSuLuKuang m = null;
					for (int i = 0; i < count; i++) {
						SoapObject o = (SoapObject) obj.getProperty(i);
						m = new ModelGaoSuLuKuang();
						if (o.hasProperty("endCity")
								&& !o.getPropertyAsString("endCity").equals(
										"anyType{}")) {
							m.setEndCity(o.getPropertyAsString("endCity"));
						}
						if (o.hasProperty("endNodeName")
								&& !o.getPropertyAsString("endNodeName")
										.equals("anyType{}")) {
							m.setEndNodeName(o.getPropertyAsString("endNodeName"));
						}
						if (o.hasProperty("eventType")
								&& !o.getPropertyAsString("eventType").equals(
										"anyType{}")) {
							m.setEventType(o.getPropertyAsString("eventType"));
						}
						if (o.hasProperty("hasSA")
								&& !o.getPropertyAsString("hasSA").equals(
										"anyType{}")) {
							m.setHasSA(Integer.parseInt(o
									.getPropertyAsString("hasSA")));
						}
						if (o.hasProperty("id")
								&& !o.getPropertyAsString("id").equals(
										"anyType{}")) {
							// The id is parsed as a long, the only long parse in this class.
							m.setId(Long.parseLong(o.getPropertyAsString("id")));
						}
						if (o.hasProperty("roStatus")
								&& !o.getPropertyAsString("roStatus").equals(
										"anyType{}")) {
							m.setRoStatus(Integer.parseInt(o
									.getPropertyAsString("roStatus")));
						}
						if (o.hasProperty("roadCode")
								&& !o.getPropertyAsString("roadCode").equals(
										"anyType{}")) {
							m.setRoadCode(o.getPropertyAsString("roadCode"));
						}
						if (o.hasProperty("roadDesc")
								&& !o.getPropertyAsString("roadDesc").equals(
										"anyType{}")) {
							m.setRoadDesc(o.getPropertyAsString("roadDesc"));
						}
						if (o.hasProperty("roadName")
								&& !o.getPropertyAsString("roadName").equals(
										"anyType{}")) {
							m.setRoadName(o.getPropertyAsString("roadName"));
						}
						if (o.hasProperty("roadNumber")
								&& !o.getPropertyAsString("roadNumber").equals(
										"anyType{}")) {
							m.setRoadNumber(o.getPropertyAsString("roadNumber"));
						}
						if (o.hasProperty("roadPic")
								&& !o.getPropertyAsString("roadPic").equals(
										"anyType{}")) {
							m.setRoadPic(o.getPropertyAsString("roadPic"));
						}
						if (o.hasProperty("startCity")
								&& !o.getPropertyAsString("startCity").equals(
										"anyType{}")) {
							m.setStartCity(o.getPropertyAsString("startCity"));
						}
						if (o.hasProperty("startNodeName")
								&& !o.getPropertyAsString("startNodeName")
										.equals("anyType{}")) {
							m.setStartNodeName(o
									.getPropertyAsString("startNodeName"));
						}
						if (o.hasProperty("isTop")
								&& !o.getPropertyAsString("isTop").equals(
										"anyType{}")) {
							m.setIsTop(Integer.parseInt(o
									.getPropertyAsString("isTop")));
						}
						// A road is kept only if it got a roadCode, so children without one, such
						// as a status block, are left out.
						if (!(m.getRoadCode() == null)) {
							roadInfos.add(m);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			roadInfos = null;
		}
		return roadInfos;
	}

	/**
	 * 转换SoapObject对象成BrandInfo
	 * 
	 * @param obj
	 *            SoapObject对象
	 * @return BrandInfo
	 */
	public static BrandInfo convertSoapObjToBrandInfo(SoapObject obj) {
		// The brand starts non-null, so the method returns an object for any non-empty input, and
		// null only for null or property-less input.
		BrandInfo brandInfo = new BrandInfo();
		List<CarSeries> caList = new ArrayList<CarSeries>();
		if (obj == null) {
			brandInfo = null;
		} else {
			if (obj.getPropertyCount() > 0) {
				if (obj.hasProperty("brandName")) {
					brandInfo.setBrandName(obj.getPropertyAsString("brandName"));
				}
				if (obj.hasProperty("id")) {
					brandInfo.setId(Integer.parseInt(obj
							.getPropertyAsString("id")));
				}
				// Without carSeriesList the brand comes back with only name and id set and no
				// series list assigned.
				if (obj.hasProperty("carSeriesList")) {
					int count = 0;
					SoapObject so = (SoapObject) obj
							.getProperty("carSeriesList");
					count = so.getPropertyCount();
					for (int i = 0; i < count; i++) {
						// Series are read only while the nested list itself has a child named
						// carSeriesList; otherwise nothing is added and an empty list is set. Each
						// read takes child i of the nested list and parses carSeriesId with no
						// anyType{} check.
						if (so.hasProperty("carSeriesList")) {

							SoapObject s = (SoapObject) so.getProperty(i);
							CarSeries carSeries = new CarSeries();
							if (s.hasProperty("carSeriesId")) {
								carSeries
										.setCarSeriesId(Integer.parseInt(s
												.getPropertyAsString("carSeriesId")));
							}
							if (s.hasProperty("carSeriesName")) {
								carSeries.setCarSeriesName(s
										.getPropertyAsString("carSeriesName"));
							}
							caList.add(carSeries);
						}
					}
					// The series list is assigned even when empty, so a brand that had
					// carSeriesList never carries a null series list.
					brandInfo.setCarSeries(caList);
				} else {
					return brandInfo;
				}
			} else {
				brandInfo = null;
			}

		}
		return brandInfo;
	}

	/**
	 * 转换SoapObject成Car4SInfoList
	 * 
	 * @param obj
	 *            SoapObject对象
	 * @return Car4SInfo
	 */
	public static Car4SInfo convertSoapObjTo4SInfoList(SoapObject obj) {
		// Builds a two-level Car4SInfo: first the top-level fields, then one child Car4SInfo per
		// entry of car4SInfoChilds, each with its own brand list.
		Car4SInfo car4sInfo = new Car4SInfo();
		Car4SInfo childcar4sInfo = new Car4SInfo();
		List<Car4SInfo> car4SInfoChilds = new ArrayList<Car4SInfo>();
		List<BrandInfo> brandInfos = new ArrayList<BrandInfo>();
		List<BrandInfo> childbrandInfos = new ArrayList<BrandInfo>();
		BrandInfo brandInfo = new BrandInfo();
		// Returns null for null or property-less input.
		if (obj == null) {
			car4sInfo = null;
		} else {
			if (obj.getPropertyCount() > 0) {
				if (obj.hasProperty("id")) {// id
					car4sInfo.setId(Integer.parseInt(obj
							.getPropertyAsString("id")));
				}
				if (obj.hasProperty("parentId")) {// parentID
					car4sInfo.setParentId(Integer.parseInt(obj
							.getPropertyAsString("parentId")));
				}
				if (obj.hasProperty("car4ShortName")) {// 4s别名
					car4sInfo.setCar4ShortName(obj
							.getPropertyAsString("car4ShortName"));
				}
				if (obj.hasProperty("car4sName")) {// 4s名称
					car4sInfo.setCar4sName(obj.getPropertyAsString("car4sName"));
				}
				if (obj.hasProperty("telephone")) {// 电话
					car4sInfo
							.setTelephone(obj.getPropertyAsString("telephone"));
				}
				if (obj.hasProperty("status")) {
					car4sInfo.setStatus(Integer.parseInt(obj
							.getPropertyAsString("status")));
				}
				if (obj.hasProperty("hasChild")) {
					car4sInfo.setHasChild(Integer.parseInt(obj
							.getPropertyAsString("hasChild")));
				}

				// Without car4SInfoChilds the top-level object is returned early with no child
				// list assigned.
				if (obj.hasProperty("car4SInfoChilds")) {// 子类列表
					SoapObject car4SInfoChildsSoap = (SoapObject) obj
							.getProperty("car4SInfoChilds");
					int car4SInfoChildsSoapSize = car4SInfoChildsSoap
							.getPropertyCount();
					for (int i = 0; i < car4SInfoChildsSoapSize; i++) {// 4s
						// A fresh child and brand list are made on every pass, so no two children
						// share objects.
						childcar4sInfo = new Car4SInfo();
						childbrandInfos = new ArrayList<BrandInfo>();
						SoapObject car4SInfoListSoap = (SoapObject) car4SInfoChildsSoap
								.getProperty(i);
						int car4SInfoListSoapCount = car4SInfoListSoap
								.getPropertyCount();
						// Child ids and status are parsed without an anyType{} check, so such text
						// throws out of the method.
						if (car4SInfoListSoap.hasProperty("id")) {// id
							childcar4sInfo.setId(Integer.parseInt(car4SInfoListSoap
									.getPropertyAsString("id")));
						}
						if (car4SInfoListSoap.hasProperty("car4ShortName")) {// 4s别名
							childcar4sInfo.setCar4ShortName(car4SInfoListSoap
									.getPropertyAsString("car4ShortName"));
						}
						if (car4SInfoListSoap.hasProperty("car4sName")) {// 4s名称
							childcar4sInfo.setCar4sName(car4SInfoListSoap
									.getPropertyAsString("car4sName"));
						}
						if (car4SInfoListSoap.hasProperty("telephone")) {// 电话
							childcar4sInfo.setTelephone(car4SInfoListSoap
									.getPropertyAsString("telephone"));
						}
						if (car4SInfoListSoap.hasProperty("status")) {
							childcar4sInfo.setStatus(Integer
									.parseInt(car4SInfoListSoap
											.getPropertyAsString("status")));
						}
						// Children without brandList keep no brand list. Brands go through
						// convertSoapObjToBrandInfo, which adds null for an empty brand element.
						if (car4SInfoListSoap.hasProperty("brandList")) {// 品牌
							SoapObject brandListSoap = (SoapObject) car4SInfoListSoap
									.getProperty("brandList");
							int brandListSoapSize = brandListSoap
									.getPropertyCount();
							for (int h = 0; h < brandListSoapSize; h++) {// 子品牌列表
								childbrandInfos
										.add(convertSoapObjToBrandInfo((SoapObject) brandListSoap
												.getProperty(h)));
							}
							childcar4sInfo.setBrandInfos(childbrandInfos);
						}
						car4SInfoChilds.add(childcar4sInfo);
					}
					car4sInfo.setCar4sInfoChilds(car4SInfoChilds);

				} else {
					return car4sInfo;
				}
			} else {
				car4sInfo = null;
			}
		}
		return car4sInfo;
	}

	/**
	 * 转换SoapObject对象成CarSeries
	 * 
	 * @param obj
	 *            SoapObject对象
	 * @return CarSeries
	 */
	public static CarSeries convertSoapObjToCarSeries(SoapObject obj) {
		// Returns null for null or empty input. Both fields are optional and skip anyType{}.
		CarSeries mCarSeries = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			mCarSeries = new CarSeries();
			if (obj.hasProperty("carSeriesId")
					&& !"anyType{}"
							.equals(obj.getPropertyAsString("carSeriesId"))) {
				mCarSeries.setCarSeriesId(Integer.parseInt(obj
						.getPropertyAsString("carSeriesId")));
			}
			if (obj.hasProperty("carSeriesName")
					&& !"anyType{}".equals(obj
							.getPropertyAsString("carSeriesName"))) {
				mCarSeries.setCarSeriesName(obj
						.getPropertyAsString("carSeriesName"));
			}
		}
		return mCarSeries;
	}

	/**
	 * modelBrandInfo
	 * 
	 * @param obj
	 *            SoapObjec
	 * @return
	 */
	public static modelBrandInfo convertSoapObjTomodelBrandInfo(SoapObject obj) {
		// Returns null for null or empty input. The name and id fields are optional and skip
		// anyType{}.
		modelBrandInfo mModelBrandInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			mModelBrandInfo = new modelBrandInfo();
			if (obj.hasProperty("brandName")
					&& !"anyType{}".equals(obj.getPropertyAsString("brandName"))) {
				mModelBrandInfo
						.setBrandName(obj.getPropertyAsString("brandName"));
			}
			if (obj.hasProperty("id")
					&& !"anyType{}".equals(obj.getPropertyAsString("id"))) {
				mModelBrandInfo.setId(Integer.parseInt(obj
						.getPropertyAsString("id")));
			}
			// Series come from every child of carSeriesList through convertSoapObjToCarSeries, so
			// an empty child adds a null entry and a primitive child fails the cast.
			if (obj.hasProperty("carSeriesList")) {
				List<CarSeries> carSeries = new ArrayList<CarSeries>();
				SoapObject carSeriesList = (SoapObject) obj
						.getProperty("carSeriesList");
				int count = carSeriesList.getPropertyCount();
				for (int i = 0; i < count; i++) {
					SoapObject soapObject = (SoapObject) carSeriesList
							.getProperty(i);
					CarSeries car = convertSoapObjToCarSeries(soapObject);
					carSeries.add(car);
				}
				mModelBrandInfo.setCarSeries(carSeries);
			}
		} else {
			mModelBrandInfo = null;
		}
		return mModelBrandInfo;
	}

	/**
	 * modelCar4sInfo
	 * 
	 * @param obj
	 *            SoapObjec
	 * @return
	 */
	public static modelCar4sInfo convertSoapObjTomodelCar4sInfo(SoapObject obj) {
		// Reads one modelCar4sInfo with its brand list and one level of children. The child
		// converter reads neither hasChild nor car4SInfoChilds, so deeper levels are not followed.
		modelCar4sInfo mCar4sInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			mCar4sInfo = new modelCar4sInfo();
			if (obj.hasProperty("id")
					&& !"anyType{}".equals(obj.getPropertyAsString("id"))) {
				mCar4sInfo.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			if (obj.hasProperty("parentId")
					&& !"anyType{}".equals(obj.getPropertyAsString("parentId"))) {
				mCar4sInfo.setParentId(Integer.parseInt(obj
						.getPropertyAsString("parentId")));
			}
			if (obj.hasProperty("car4sName")
					&& !"anyType{}".equals(obj.getPropertyAsString("car4sName"))) {
				mCar4sInfo.setCar4sName(obj.getPropertyAsString("car4sName"));
			}
			if (obj.hasProperty("car4ShortName")
					&& !"anyType{}".equals(obj
							.getPropertyAsString("car4ShortName"))) {
				mCar4sInfo.setCar4ShortName(obj
						.getPropertyAsString("car4ShortName"));
			}
			if (obj.hasProperty("telephone")
					&& !"anyType{}".equals(obj.getPropertyAsString("telephone"))) {
				mCar4sInfo.setTelephone(obj.getPropertyAsString("telephone"));
			}
			if (obj.hasProperty("status")
					&& !"anyType{}".equals(obj.getPropertyAsString("status"))) {
				mCar4sInfo.setStatus(Integer.parseInt(obj
						.getPropertyAsString("status")));
			}
			// Each brand goes through convertSoapObjTomodelBrandInfo, which also fills that
			// brand's series list.
			if (obj.hasProperty("brandList")) {
				SoapObject brandList = (SoapObject) obj
						.getProperty("brandList");
				List<modelBrandInfo> brandInfos = new ArrayList<modelBrandInfo>();
				int count = brandList.getPropertyCount();
				for (int i = 0; i < count; i++) {
					SoapObject soapObject = (SoapObject) brandList
							.getProperty(i);
					modelBrandInfo modelBrandInfo = convertSoapObjTomodelBrandInfo(soapObject);
					brandInfos.add(modelBrandInfo);
				}
				mCar4sInfo.setBrandInfos(brandInfos);
			}

			if (obj.hasProperty("hasChild")
					&& !"anyType{}".equals(obj.getPropertyAsString("hasChild"))) {
				mCar4sInfo.setHasChild(Integer.parseInt(obj
						.getPropertyAsString("hasChild")));
			}

			// Each child is read by convertSoapObjTomodelCar4sInfoChild. A null entry is added for
			// an empty child, and a primitive child throws.
			if (obj.hasProperty("car4SInfoChilds")) {
				SoapObject childs = (SoapObject) obj
						.getProperty("car4SInfoChilds");
				int count = childs.getPropertyCount();
				List<modelCar4sInfo> car4sInfos = new ArrayList<modelCar4sInfo>();
				for (int i = 0; i < count; i++) {
					SoapObject soapObject = (SoapObject) childs.getProperty(i);
					modelCar4sInfo modelCar4sInfo = convertSoapObjTomodelCar4sInfoChild(soapObject);
					car4sInfos.add(modelCar4sInfo);
				}
				mCar4sInfo.setCar4SInfoChilds(car4sInfos);
			}
		} else {
			mCar4sInfo = null;
		}
		return mCar4sInfo;
	}

	/**
	 * modelCar4sInfo 子
	 * 
	 * @param obj
	 *            SoapObjec
	 * @return
	 */
	public static modelCar4sInfo convertSoapObjTomodelCar4sInfoChild(
			SoapObject obj) {
		// Reads the same fields and brand list as convertSoapObjTomodelCar4sInfo, without hasChild
		// and the child list.
		modelCar4sInfo mCar4sInfo = null;
		if (obj != null && obj.getPropertyCount() > 0) {
			mCar4sInfo = new modelCar4sInfo();
			if (obj.hasProperty("id")
					&& !"anyType{}".equals(obj.getPropertyAsString("id"))) {
				mCar4sInfo.setId(Integer.parseInt(obj.getPropertyAsString("id")));
			}
			if (obj.hasProperty("parentId")
					&& !"anyType{}".equals(obj.getPropertyAsString("parentId"))) {
				mCar4sInfo.setParentId(Integer.parseInt(obj
						.getPropertyAsString("parentId")));
			}
			if (obj.hasProperty("car4sName")
					&& !"anyType{}".equals(obj.getPropertyAsString("car4sName"))) {
				mCar4sInfo.setCar4sName(obj.getPropertyAsString("car4sName"));
			}
			if (obj.hasProperty("car4ShortName")
					&& !"anyType{}".equals(obj
							.getPropertyAsString("car4ShortName"))) {
				mCar4sInfo.setCar4ShortName(obj
						.getPropertyAsString("car4ShortName"));
			}
			if (obj.hasProperty("telephone")
					&& !"anyType{}".equals(obj.getPropertyAsString("telephone"))) {
				mCar4sInfo.setTelephone(obj.getPropertyAsString("telephone"));
			}
			if (obj.hasProperty("status")
					&& !"anyType{}".equals(obj.getPropertyAsString("status"))) {
				mCar4sInfo.setStatus(Integer.parseInt(obj
						.getPropertyAsString("status")));
			}
			if (obj.hasProperty("brandList")) {
				SoapObject brandList = (SoapObject) obj
						.getProperty("brandList");
				List<modelBrandInfo> brandInfos = new ArrayList<modelBrandInfo>();
				int count = brandList.getPropertyCount();
				for (int i = 0; i < count; i++) {
					SoapObject soapObject = (SoapObject) brandList
							.getProperty(i);
					modelBrandInfo modelBrandInfo = convertSoapObjTomodelBrandInfo(soapObject);
					brandInfos.add(modelBrandInfo);
				}
				mCar4sInfo.setBrandInfos(brandInfos);
			}
		} else {
			mCar4sInfo = null;
		}
		return mCar4sInfo;
	}
}
