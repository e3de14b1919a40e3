/*
 * Holds the network addresses the app calls, as static string fields grouped by backend service
 * path. Two WSDL addresses are built from a private TSP base, and one JSON address stands alone.
 * Every field declared after `service` appends a service path to that base, so they all share one
 * host and port. Those concatenations run once, when the class is first initialized, so each field
 * keeps the base value in effect at that moment. The class has no behavior and no instance state.
 */
package com.talvirio.android.yuexingzhe2.examination.util;

/**
 * Only static fields are declared, so callers read them as HttpUrl.NAME; an instance would add
 * nothing beyond these fields.
 */
public class HttpUrl {
	// 政务SOAP通讯方式
	public static final String WEB_SERVICE_NAMESPACE_SOAP = "http://impl.services.biz.richinfo.cn/"; 
	/**
	 * This base is private, final and a literal, so it and the two WSDL addresses built from it
	 * are compile-time constants. The Java compiler copies their values into the classes that read
	 * them, so a change here reaches a caller only when that caller is recompiled too.
	 */
	private static final String SERVER_TSP = "http://203.0.113.10:9040"; // 外网地址
	// 道路情况
	public static final String WEB_SERVICE_URL_FULLIMAGLE = SERVER_TSP + "/tsp-api-jax-ws/RoadServiceImplPort?wsdl";
	// 路况车速信息推送服务  
	public static final String SpeedWayServiceImplPort = SERVER_TSP + "/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl";
	/**
	 * This address uses neither base string, so changing either base leaves it unchanged.
	 */
	public static final String FIND_FREEWAY_ROAD_LIST = "http://service08.roadinfo.example/api-service-json/fetchData";
	
	//生产平台
	public static String service = "http://203.0.113.20:10080";

	/**
	 * Because `service` is not final, this and every later concatenation is evaluated at class
	 * initialization rather than by the compiler. If `service` is reassigned afterwards, every
	 * field already built keeps the old host, for example.
	 */
	public static String uploadQuickpayInfo = service+"/itms-api/services/quickpayInfoService/uploadQuickpayInfo";
	/**
	 * The three quickpayInfoService fields share one path prefix; only the last segment chooses
	 * the operation.
	 */
	public static String findNearbyServicePosition = service+"/itms-api/services/quickpayInfoService/findNearbyServicePosition";
	public static String findQuickpayInfo = service+"/itms-api/services/quickpayInfoService/findQuickpayInfo";
	/**
	 * This field starts the examinedService group, which runs through forgotPassword. Reservation
	 * dates, stations, service times, car checks, booking, lookup and cancellation each have their
	 * own final segment under that one path.
	 */
	public static String findReservationDate= service+"/itms-api/services/examinedService/findReservationDate";
	public static String findStationInfo=service+"/itms-api/services/examinedService/findStationInfo";
	public static String findStationServiceTime = service+"/itms-api/services/examinedService/findStationServiceTime";
	public static String checkCarInfo=service+"/itms-api/services/examinedService/checkCarInfo";
	public static String examinedReservation = service+"/itms-api/services/examinedService/examinedReservation";
	public static String findExaminedInfo = service+"/itms-api/services/examinedService/findExaminedInfo";
	public static String cancelReservation= service+"/itms-api/services/examinedService/cancelReservation";
	/**
	 * Password reset sits under the examinedService path, not under loginService, which the login
	 * fields further down use.
	 */
	public static String forgotPassword = service+"/itms-api/services/examinedService/forgotPassword";
	
	/**
	 * The testsService fields list chapters and fetch tests either by chapter id or by type; all
	 * three share the same path prefix.
	 */
	public static String findChapters = service+"/itms-api/services/testsService/findChapters";
	public static String findTestsByChapterId= service+"/itms-api/services/testsService/findTestsByChapterId";
	public static String findTestsByType= service+"/itms-api/services/testsService/findTestsByType";
	//findVersion
	public static String findVersion= service+"/itms-api/services/versionService/findVersion";
	/**
	 * This field and saveCustomStatus form a read/write pair under the userCustomService path.
	 */
	public static String findCustomStatus = service+"/itms-api/services/userCustomService/findCustomStatus";
	public static String saveCustomStatus = service+"/itms-api/services/userCustomService/saveCustomStatus";
	//delete -> /itms-api/services/userFavoritesServices/delete
	public static String userFavoritesServicesDelete = service+"/itms-api/services/userFavoritesServices/delete";
	//获取收藏列表 -> /itms-api/services/userFavoritesServices/findUserFavorites
	public static String getFavorites = service+"/itms-api/services/userFavoritesServices/findUserFavorites";	
	//删除收藏的摄像头信息 -> /itms-api/services/userFavoritesServices/delete
	public static String deleteFavorite = service+"/itms-api/services/userFavoritesServices/delete";	
	//查询首页消息线轴数据 -> /itms-api/services/pushInfoServices/findPushInfo
	public static String findPushInfo = service+"/itms-api/services/pushInfoServices/findPushInfo";	
	/**
	 * This field shares the pushInfoServices path with findPushInfo above and findPushInfoAndroid
	 * below; only the final segment differs.
	 */
	public static String updatePushStatus = service+"/itms-api/services/pushInfoServices/updatePushStatus";	
	/**
	 * The field name says business guide, but the operation segment is findGuide under
	 * aideService. The notice, captcha and near-search fields also live under aideService.
	 */
	public static String getBusinessGuide=service+"/itms-api/services/aideService/findGuide";	
	/**
	 * The driver violation list is served under vehicleService, while findDriver on the next line
	 * uses driverService.
	 */
	public static String findDriverViolationList=service+"/itms-api/services/vehicleService/findDriverViolationList";	
	public static String findDriver=service+"/itms-api/services/driverService/findDriver";
	/**
	 * This field and findVehicleViolationList both sit under vehicleService and differ only in
	 * their last segment.
	 */
	public static String findVehicle=service+"/itms-api/services/vehicleService/findVehicle";
	public static String findVehicleViolationList=service+"/itms-api/services/vehicleService/findVehicleViolationList";	
	/**
	 * This is the single-record form; findApplyInfoList further down uses the same applyService
	 * path for the list.
	 */
	public static String findApplyInfo=service+"/itms-api/services/applyService/findApplyInfo";	

	/**
	 * Final fields such as this one cannot be reassigned, unlike the earlier non-final ones. Both
	 * kinds are still computed at class initialization, because `service` itself is not final, so
	 * the compiler inlines none of them into callers.
	 */
	public static final String ADD_COLLECTION = service+"/itms-api/services/userFavoritesServices/add";	
	/**
	 * The add and get operations share the userFavoritesServices path with the delete and
	 * findUserFavorites fields above. userFavoritesServicesDelete and deleteFavorite hold the same
	 * address.
	 */
	public static final String GET_COLLECTION = service+"/itms-api/services/userFavoritesServices/get";	
	
	/**
	 * The address has no type segment, so this one address serves every notice type.
	 */
	public static final String GET_NOTICEBYTYPE = service + "/itms-api/services/aideService/findNotice";//根据类型获取某一类信息更新公告
	
	//出入境户籍当前状态
	public static final String IMMIGRATION_QUERY = service +"/itms-api/services/exitEntryApplyService/queryApplyProgress2";// 出入境居民处理进度查询
	//港澳进展查询
	public static final String ADMINISTRATION_QUERY = service +"/itms-api/services/passportQueryService/query";
	//新港澳进展查询
	public static final String ADMINISTRATION_SLHQUERY = service +"/itms-api/services/passportQueryService/queryBySlh";	
	//获取验证码
	public static final String receiveCaptcha=service+"/itms-api/services/aideService/receiveCaptcha";
	//用户登陆接口
	public static final String userLogin=service+"/itms-api/services/loginService/login";
	//获取我的收藏个人信息
	public static final String findPersonalInfo=service+"/itms-api/services/personalInfoService/findPersonalInfo";
	//保存我的收藏个人信息
	public static final String savePersonalInfo=service+"/itms-api/services/personalInfoService/savePersonalInfo";
	//业务引导查询网点
	public static final String BUSINESS_GUIDE_NEAR_SEARCH=service+"/itms-api/services/aideService/nearSearch";
	//用户行为接口
	public static final String SAVE_USER_ACTION =service+"/itms-api/services/userActionService/saveUserAction";
	/**
	 * This login operation shares the loginService path with userLogin and realLogin; only the
	 * last segment tells the three apart.
	 */
	public static final String JD_LOGIN =service+"/itms-api/services/loginService/jdlogin";
	//取得所有摄像头信息
	public static final String fetchAllCamera = service + "/itms-api/services/areaVideoService/findCameraInfo";
	//取得所有路况事件记录
	public static final String fetchAllAction = service + "/itms-api/services/eventService/findEventInfo";
	//根据经纬度范围查询发布列表
	public static String findSimpleImageInfo =service + "/itms-api/services/simpleImageService/findSimpleImageInfo";

	/**
	 * 获取营销信息API
	 */
	public static String findMarketingInfo=service + "/itms-api/services/marketingService/findMarketingInfo";
   //真实用户获取推送信息
   public static String findPushInfoAndroid=service + "/itms-api/services/pushInfoServices/findPushInfoAndroid";
    //真实用户登陆
   public static String realLogin=service + "/itms-api/services/loginService/realLogin";
   //绑定手机号码
   public static String bindPhoneNum=service + "/itms-api/services/bindService/bindPhoneNum";
   //校验短信
   public static String verifyCaptcha=service + "/itms-api/services/captchaService/verifyCaptcha";
   //获取验证码
   public static final String receiveCaptcha1=service+"/itms-api/services/aideService/receiveCaptcha";
   //绑定机动车辆
   public static final String bindVehicle=service+"/itms-api/services/bindService/bindVehicle";
   //查询绑定机动车信息
   public static final String findBindVehicle=service+"/itms-api/services/bindService/findBindVehicle";
   //解绑机动车信息 cancelBindVehicle
   public static final String cancelBindVehicle=service+"/itms-api/services/bindService/cancelBindVehicle";
   //查询绑定驾驶证信息
   public static final String findBindDrvlicense=service+"/itms-api/services/bindService/findBindDrvlicense";
   //取消绑定驾驶证
   public static final String cancelBindDrvlicense=service+"/itms-api/services/bindService/cancelBindDrvlicense";
   //绑定驾驶证
   public static final String bindDrvlicense=service+"/itms-api/services/bindService/bindDrvlicense";
   //获取申请单信息列表
   public static final String findApplyInfoList=service+"/itms-api/services/applyService/findApplyInfoList";
   //获取常用地址列表
   public static final String findPostAddressList=service+"/itms-api/services/postAddressService/findPostAddressList";
   //增加常用邮寄地址
   public static final String addPostAddress=service+"/itms-api/services/postAddressService/addPostAddress";
   //更改常用邮寄地址
   public static final String updatePostAddress=service+"/itms-api/services/postAddressService/updatePostAddress";
   //删除常用邮寄地址
   public static final String delPostAddress=service+"/itms-api/services/postAddressService/delPostAddress";
   //增加驾驶证业务
   public static final String addDrvBizApply=service+"/itms-api/services/drvBizService/addDrvBizApply";
   //增加机动车辆业务
   public static final String addVehBizApply=service+"/itms-api/services/vehBizService/addVehBizApply";
   //出入境--审核用户，返回bookingUserTnum
   public static final String AUDIT_USER_INFO = service +"/itms-api/services/exitEntryApplyService/checkApply2";//提交审核用户信息
   //出入境--申请--添加用户，使用bookingUserTnum，进行添加
   public static final String APPLY_USER_INFO = service +"/itms-api/services/exitEntryApplyService/putApply2";//提交申请用户表单信息
   //新出入境预约InspectUserInfo
   public static final String YW_AUDIT_USER_INFO = service +"/itms-api/services/exitEntryBookingService/checkUser2";//出入境预约校验用户身份信息
   //新出入境申请预约Booking2
   public static final String YW_APPLY_USER_INFO = service +"/itms-api/services/exitEntryBookingService/bookApply2";//出入境预约添加用户信息
   //新出入境业务预约接口
   public static final String YW_DATATIME = service +"/itms-api/services/exitEntryBookingService/queryBookDate2";//接口查询日期2
   //证件有效期查询
   public static final String ValidDate = service +"/itms-api/services/exitEntryApplyService/queryzjyxq2";
   //台胞证-受理编号查询 
   public static final String NEW_BODY_NAME_QUERY = service +"/itms-api/services/passportQueryService/queryxset";// 台胞证受理编号查询
   //查询办理窗口、地点列表
   public static final String SERVICE_HALL_QUERY = service +"/itms-api/services/passportBookingService/hallList";// 查询办理窗口/服务大厅 
   //以下为违章缴费入口
   public static final String violationAffirm= service+"/itms-api/services/violationService/violationAffirm"; //用户电话信息正确性确认
   /**
    * realUserInfoService appears in no other field here; the personal real info fields below use
    * the personalRealInfo path instead.
    */
   public static final String modifyPhoneNum = service +"/itms-api/services/realUserInfoService/modifyPhoneNum";//修改手机号
   /**
    * elecEyeService also appears only in this field.
    */
   public static final String findElecEyeInfo=service+"/itms-api/services/elecEyeService/findElecEyeInfo";//查询电子眼信息
   //新台胞证-业务类型查询
   public static final String YW_STYLE_QUERY = service +"/itms-api/services/passportBookingService/businessTypeList";// 业务类型查询
   //新台胞证-查询上次预约受理号
   public static final String YW_APPLY_QUERY = service +"/itms-api/services/passportBookingService/bookingSituation";// 查询上次预约受理号
   //新台胞证-查询受理号状态  
   public static final String YW_STATE_QUERY = service +"/itms-api/services/passportBookingService/queryBookingTransact";// 查询受理号状态
   
   //我的路线列表
   public static final String myRoute = service +"/itms-api/services/collectLineService/listLine";// 查询出该收藏人员的所有路线
   
   //根据路线标志查询路线
   public static final String getLine = service +"/itms-api/services/collectLineService/getLine";// 查询出该收藏人员的路线
   //保存路线
   public static final String SaveUpdateLine = service +"/itms-api/services/collectLineService/saveLine";//保存更新线路
   //删除路线
   public static final String removeLine = service +"/itms-api/services/collectLineService/removeLine";//删除线路
   
   //台胞证--业务类型代码查询返回预约时间列表 
   public static final String YW_TIME_QUERY = service +"/itms-api/services/passportBookingService/businessTimeCodeList";// 港澳通行证申办时间查询
   //台胞证-业务办理受理号查询政策     
   public static final String CHECK_BUSSINESS = service +"/itms-api/services/officeValidateService/checkOfficeConstraint";// 查询业务办理政策情况   
   /**
    * This field is listed among the passport booking fields, but it posts to applynoService, not
    * to passportBookingService.
    */
   public static final String SAVE_SETTING= service +"/itms-api/services/applynoService/saveApplyno";//保存预约受理和日期信息到个人设置
   //港澳台胞证--保存预约受理号和时间
   public static final String HZ_NEW_YY_APPLY= service +"/itms-api/services/passportBookingService/bookingTransact";//保存预约情况

   /**
    * This is the only address whose path runs through gzcrjsoap instead of the services segment;
    * it is still built on the `service` base, so it changes host with the others.
    */
   public static final String APPLY= service +"/itms-api/gzcrjsoap/services/apply2";
   
   /**
    * Exit-entry bookings are cancelled here under exitEntryBookingService, while bookingCancel
    * further down cancels under passportBookingService. These are two distinct addresses, and each
    * must be paired with its own booking flow.
    */
   public static final String bookCancel = service + "/itms-api/services/exitEntryBookingService/bookCancel2";//取消预约
   
   /**
    * The save and find fields for personal real info share the personalRealInfo path. The final
    * segment is sent exactly as written, so it must match the server's operation name character
    * for character.
    */
   public static final String savaPersonRealInfo = service + "/itms-api/services/personalRealInfo/savaPersonalRealInfo";//保存个人信息
   
   /**
    * This field reads back what the field above stores; both sit under the same personalRealInfo
    * path.
    */
   public static final String findPersonRealInfo = service + "/itms-api/services/personalRealInfo/findPersonalRealInfo";//获取个人信息
   
   /**
    * This field and the next complete the postAddressService group begun by findPostAddressList
    * and the add, update and delete fields.
    */
   public static final String setDefaultPostAddress = service + "/itms-api/services/postAddressService/setDefaultPostAddress";//设置默认邮寄地址
   
   /**
    * This address takes no address id, so the default address is resolved on the server side.
    */
   public static final String findPostAddressByDefault = service + "/itms-api/services/postAddressService/findPostAddressByDefault";//获取默认地址
   
   
   //绑定银行卡列表查询  findBindBankAccount
   public static final String  findBindBank= service + "/itms-api/services/bindService/findBindBankAccount";//获取绑定的银行卡
   //取消绑定银行卡 cancelBindBankAccount
   public static final String  cancelBindBankAccount= service + "/itms-api/services/bindService/cancelBindBankAccount";//取消绑定银行卡
   //绑定银行卡bindBankAccount
   public static final String  bindBankAccount= service + "/itms-api/services/bindService/bindBankAccount";//绑定银行卡
   //违章缴费查询findViolationPayment
   public static final String  findViolationPayment = service + "/itms-api/services/violationService/findViolationPayment";
   //缴费时调用  violationConfirmCheck
   public static final String  violationConfirmCheck = service + "/itms-api/services/officeValidateService/violationConfirmCheck";
   //提交申请缴费  submitViolationPayment 
   public static final String   submitViolationPayment= service + "/itms-api/services/violationService/submitViolationPayment";
   /**
    * This field cancels a passport booking. Compare bookCancel, which targets the exit-entry
    * booking service under a different path.
    */
   public static final String   bookingCancel= service + "/itms-api/services/passportBookingService/bookingCancel";//取消预约
   //获取银行名称接口
   public static final String  findbankInfoList =service+ "/itms-api/services/bankService/findbankInfoList";//获取银行名称
   //台胞证查看当前排队处理队列描述
   public static final String HZ_QUEUE_INFO = service+"/itms-api/services/passportBookingService/bookingSituationDetails";//本接口接上传受理号
   
}
