/*
 * Central table of server endpoint URLs for the app: each public static String holds the full
 * address of one remote service method, and callers read the fields directly. Most fields append
 * an /itms-api/services/... path to the shared base in service. The toll and big-screen image
 * fields use the private SHOUFEI_SERVER base. Several exit-entry and passport-booking fields, and
 * the road lookup, carry their own literal host. Every value is computed once, in declaration
 * order, when the class is first initialized.
 */
package com.talvirio.android.yuexingzhe2.util;

/**
 * All members are static, so the class holds no per-instance state and is used only as
 * HttpUrl.fieldName.
 */
public class HttpUrl {

	/**
	 * Base address for most fields below. It is public and not final, but each derived field
	 * copies the joined string during static initialization, so reassigning service later changes
	 * none of them. For example, findChapters stays fixed as service's value at load time followed
	 * by /itms-api/services/testsService/findChapters.
	 */
	public static  String service = "http://203.0.113.10:10080";
	/**
	 * Must stay below service: a field initializer may not refer by simple name to a static field
	 * declared later, and the concatenation reads service's value at initialization.
	 */
	public static  String findChapters = service+"/itms-api/services/testsService/findChapters";
	public static  String findTestsByChapterId = service+"/itms-api/services/testsService/findTestsByChapterId";
	public static  String findTestsByType = service+"/itms-api/services/testsService/findTestsByType";
	public static  String findVersion = service+"/itms-api/services/versionService/findVersion";
	
	/**
	 * Custom status is read and written through two separate userCustomService calls,
	 * findCustomStatus here and saveCustomStatus next.
	 */
	public static  String findCustomStatus = service+"/itms-api/services/userCustomService/findCustomStatus";
	public static  String saveCustomStatus = service+"/itms-api/services/userCustomService/saveCustomStatus";
	/**
	 * Resolves to exactly the same URL as deleteFavorite two lines down, so either name reaches
	 * the same delete call.
	 */
	public static  String userFavoritesServicesDelete = service+"/itms-api/services/userFavoritesServices/delete";
	public static  String getFavorites = service+"/itms-api/services/userFavoritesServices/findUserFavorites";
	public static  String deleteFavorite = service+"/itms-api/services/userFavoritesServices/delete";
	
	
	public static  String findPushInfo = service+"/itms-api/services/pushInfoServices/findPushInfo";
	public static  String updatePushStatus = service+"/itms-api/services/pushInfoServices/updatePushStatus";
	
	public static  String getBusinessGuide=service + "/itms-api/services/aideService/findGuide";
    /**
     * vehicleService offers violation lists in two forms: this driver-based one and
     * findVehicleViolationList below.
     */
    public static  String findDriverViolationList=service+"/itms-api/services/vehicleService/findDriverViolationList";

	public static  String findDriver=service+"/itms-api/services/driverService/findDriver";
	public static  String findVehicle=service+"/itms-api/services/vehicleService/findVehicle";
	public static  String findVehicleViolationList=service+"/itms-api/services/vehicleService/findVehicleViolationList";
	public static  String findApplyInfo=service+"/itms-api/services/applyService/findApplyInfo";
	/**
	 * Although final, these are not compile-time constants because service is not final, so javac
	 * cannot inline them into callers; their value is fixed when HttpUrl is initialized.
	 */
	public static final String ADD_COLLECTION = service+"/itms-api/services/userFavoritesServices/add";
    public static final String GET_COLLECTION = service+"/itms-api/services/userFavoritesServices/get";	
	public static final String GET_NOTICEBYTYPE = service+"/itms-api/services/aideService/findNotice";
	  //出入境管理、证件查询等接口
	public static final String IMMIGRATION_QUERY = service+"/itms-api/services/exitEntryQueryService/query";
	/**
	 * Same passport query service as ADMINISTRATION_SLHQUERY, which differs only in calling
	 * queryBySlh instead of query.
	 */
	public static final String ADMINISTRATION_QUERY = service+"/itms-api/services/passportQueryService/query";
	public static final String ADMINISTRATION_SLHQUERY = service+"/itms-api/services/passportQueryService/queryBySlh";
	/**
	 * Same path as receiveCaptcha1 declared further down; both read service at initialization and
	 * so always hold equal strings.
	 */
	public static final String receiveCaptcha = service+"/itms-api/services/aideService/receiveCaptcha";
	public static final String userLogin = service+"/itms-api/services/loginService/login";
	public static final String findPersonalInfo = service+"/itms-api/services/personalInfoService/findPersonalInfo";
	public static final String savePersonalInfo = service+"/itms-api/services/personalInfoService/savePersonalInfo";
	public static final String BUSINESS_GUIDE_NEAR_SEARCH=service+"/itms-api/services/aideService/nearSearch";
	  //添加服务用户行为
  	public static final String SAVE_USER_ACTION = service+"/itms-api/services/userActionService/saveUserAction";
  	//京东登陆
  	public static final String JD_LOGIN = service+"/itms-api/services/loginService/jdlogin";
  	/**
  	 * Camera and event lookups live on two different services, areaVideoService and eventService,
  	 * under the same base.
  	 */
  	public static final String fetchAllCamera=service+"/itms-api/services/areaVideoService/findCameraInfo";
	public static final String fetchAllAction=service+"/itms-api/services/eventService/findEventInfo";
	/**
	 * Built from a literal host and port rather than service, so changing service has no effect on
	 * it. Most of the passport-booking and exit-entry constants at the end of the class follow the
	 * same pattern; HZ_NEW_YY_APPLY is the exception and uses service.
	 */
	public static final String modifyPhoneNum = "http://203.0.113.20:9030/itms-api/services/realUserInfoService/modifyPhoneNum";
	public static final String violationAffirm="http://203.0.113.20:9030/itms-api/services/violationService/violationAffirm";
	
	public static  String findSimpleImageInfo = service+"/itms-api/services/simpleImageService/findSimpleImageInfo";
	/**
	 * Points at a WSDL document under tsp-api-jax-ws instead of an itms-api path. Callers
	 * therefore receive a SOAP service description from the same host, not a plain itms-api
	 * response.
	 */
	public static  String findFullImageInfo = service+"/tsp-api-jax-ws/RoadServiceImplPort?wsdl";
	//////////////////////////////////////////
	
	
	private static final String SHOUFEI_SERVER = "http://toll-api.example:8082";
	//手机客户端app接口 - 首页 - 深圳大画面
	public static  String findSimpleImageInfoForShengZhen = SHOUFEI_SERVER+"/CLWAPIServer/index.php/talvirio/getAllDiagram";
	/**
	 * 按城市获取大画面
	 */
	public static  String findSimpleImageInfoForShengZhenNew = SHOUFEI_SERVER+"/CLWAPIServer/index.php/talvirio/getDiagramByCity";
		//搜索路途反查询信息接口
	public static final String FIND_FREEWAY_ROAD_LIST = "http://road-data.example/api-service-json/fetchData";

	//收费接口
	public static  String getAllTollRoad =SHOUFEI_SERVER+"/CLWAPIServer/index.php/talvirio/getAllTollRoad";
	/**
	 * Because SHOUFEI_SERVER is private, other classes reach the toll host only through fields
	 * like this one. Each appends a CLWAPIServer/index.php/talvirio action name, here
	 * getAllTollStation.
	 */
	public static  String getAllTollStation = SHOUFEI_SERVER + "/CLWAPIServer/index.php/talvirio/getAllTollStation";
	public static  String getAllToll = SHOUFEI_SERVER + "/CLWAPIServer/index.php/talvirio/getToll";
	/**
	 * Shares the toll base but targets the getNearBy action rather than a toll listing.
	 */
	public static  String JSON_URL_SPEEDRESCUE = SHOUFEI_SERVER + "/CLWAPIServer/index.php/talvirio/getNearBy";
	/**
	 * From here on, the fields return to the service base.
	 */
	public static  String findMarketingInfo = service+"/itms-api/services/marketingService/findMarketingInfo";
	public static  String findPushInfoAndroid = service+"/itms-api/services/pushInfoServices/findPushInfoAndroid";
	
	///实有人口云账号登录
	public static  String realLogin = service+"/itms-api/services/loginService/realLogin";
	///绑定手机号
	public static  String bindPhoneNum = service+"/itms-api/services/bindService/bindPhoneNum";
	///验证码校验
	public static  String verifyCaptcha = service+"/itms-api/services/captchaService/verifyCaptcha";
	//获取验证码    
	public static final String receiveCaptcha1 = service+"/itms-api/services/aideService/receiveCaptcha";
	// 绑定车辆
	public static final String bindVehicle = service+"/itms-api/services/bindService/bindVehicle";
	// 查询已绑定车辆
	public static final String findBindVehicle = service+"/itms-api/services/bindService/findBindVehicle";
	// 取消绑定车辆
	public static final String cancelBindVehicle = service+"/itms-api/services/bindService/cancelBindVehicle";
	// 查询已绑定驾驶证
	public static final String findBindDrvlicense = service+"/itms-api/services/bindService/findBindDrvlicense";
	// 取消绑定驾驶证
	public static final String cancelBindDrvlicense = service+"/itms-api/services/bindService/cancelBindDrvlicense";
	// 绑定驾驶证
	public static final String bindDrvlicense = service+"/itms-api/services/bindService/bindDrvlicense";
	
	// 查询用户所有业务
	public static final String findApplyInfoList = service+"/itms-api/services/applyService/findApplyInfoList";
	// 查询邮寄地址列表
	public static final String findPostAddressList = service+"/itms-api/services/postAddressService/findPostAddressList";
	// 添加通讯地址
	public static final String addPostAddress = service+"/itms-api/services/postAddressService/addPostAddress";
	// 修改通讯地址
	public static final String updatePostAddress = service+"/itms-api/services/postAddressService/updatePostAddress";
	// 删除通讯地址
	public static final String delPostAddress = service+"/itms-api/services/postAddressService/delPostAddress";
    ///电子眼信息
	public static final String findElecEyeInfo = service+"/itms-api/services/elecEyeService/findElecEyeInfo";
	///驾驶证预约
	public static final String addDrvBizApply = service+"/itms-api/services/drvBizService/addDrvBizApply";
	///机动车预约
	public static final String addVehBizApply = service+"/itms-api/services/vehBizService/addVehBizApply";
	///我的路线
	public static final String myRoute = service+"/itms-api/services/collectLineService/listLine";
	//查看路线
	public static final String getLine = service+"/itms-api/services/collectLineService/getLine";
	//保存路线
	public static final String SaveUpdateLine = service+"/itms-api/services/collectLineService/saveLine";
	//删除路线
	public static final String removeLine = service+"/itms-api/services/collectLineService/removeLine";
	// 道路交通返检测
	public final static String CHECK_BUSSINESS = 
			service+"/itms-api/services/officeValidateService/checkOfficeConstraint";
	//智能问答保存编号
	public static final  String SAVE_SETTING = service+"/itms-api/services/applynoService/saveApplyno";
	
	///////////////////////////////////////////////////////////////////////////////////
	// 户籍预约大厅
		public final static String SERVICE_HALL_QUERY = "http://203.0.113.20:9030/itms-api/services/passportBookingService/hallList";
		// 户籍预业务说明
		public final static String YW_STYLE_QUERY = "http://203.0.113.20:9030/itms-api/services/passportBookingService/businessTypeList";
		// 户籍预约时间段
		public final static String YW_TIME_QUERY = "http://203.0.113.20:9030/itms-api/services/passportBookingService/businessTimeCodeList";
		// 户籍预约提交
		public final static String HZ_NEW_YY_APPLY = service+"/itms-api/services/passportBookingService/bookingTransact";
		//户籍业务办理状态
		public final static String YW_STATE_QUERY = "http://203.0.113.20:9030/itms-api/services/passportBookingService/queryBookingTransact";
		//户籍业务办理预约情况
		public final static String YW_APPLY_QUERY = "http://203.0.113.20:9030/itms-api/services/passportBookingService/bookingSituation";
		// 户籍申办审核用户信息
		public final static String AUDIT_USER_INFO = "http://203.0.113.20:9030/itms-api/services/exitEntryApplyService/checkApply";
		// 户籍申办提交用户信息
		public final static String APPLY_USER_INFO = "http://203.0.113.20:9030/itms-api/services/exitEntryApplyService/putApply";
		// 户籍预约审核用户信息
		public final static String YW_AUDIT_USER_INFO = "http://203.0.113.20:9030/itms-api/services/exitEntryBookingService/checkUser";
		// 户籍预约提交用户信息
		public final static String YW_APPLY_USER_INFO = "http://203.0.113.20:9030/itms-api/services/exitEntryBookingService/bookApply";
		// 户籍预约获取时间段
		public final static String YW_DATATIME = "http://203.0.113.20:9030/itms-api/services/exitEntryBookingService/queryBookDate";
		// 户籍新版姓名查询
		public final static String NEW_BODY_NAME_QUERY = "http://203.0.113.20:9030/itms-api/services/passportQueryService/queryxset";
		// 户籍申办时间查询
		public final static String ValidDate = "http://203.0.113.20:9030/itms-api/services/exitEntryApplyService/queryzjyxq";
		// 户籍办卡状态查询
		public final static String APPLY = "http://203.0.113.20:9030/itms-api/gzcrjsoap/services/apply";
}
