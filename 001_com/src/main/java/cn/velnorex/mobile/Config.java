/*
 * Central list of server endpoint URLs used by the client. Each endpoint constant is SERVER_API
 * with a path appended, so changing the base address moves every endpoint at once. They are
 * compile-time constants, so code using them must be recompiled after a change.
 */
package cn.velnorex.mobile;

public class Config {
	
	public static final String SERVER_API 				= "http://server.example/GreenDriving";
	
	public static final String YX_GET_CAR_INFO = SERVER_API+"/!mobile/Login/~java/MLogin.carBaseData";//获取车辆基础信息
	public static final String YX_GET_STAND_INFO = SERVER_API+"/!mobile/Login/~java/MLogin.carIndex";//获取标杆数据信息	
												
	public static final String YX_GET_CAR_POSITION = SERVER_API+"/!mobile/CarSituation/~java/CarLocate.GPSLocate";//获取车辆定位
	public static final String YX_GET_BASE_STATUS = SERVER_API+"/!mobile/CarSituation/~java/CarOilWarn.baseCarData";//获取车辆基础数据流
	public static final String YX_DRIVER_BEHAVIOR = SERVER_API+"/!mobile/DriverBehavior/~java/DriverBehaviorCalculate.driverBehavior";//驾驶行为分析
		
	public static final String YX_CAR_OIL_WARN = SERVER_API+"/!mobile/CarSituation/~java/CarOilWarn.carLastOilAndBvWarn"; // 车况预警
	
	public static final String YX_FAULT_SCAN = SERVER_API+"/!mobile/DriverBehavior/~java/GetQDTCResult.backResult";//故障诊断
}
