/*
 * Holds app-wide settings as statics. The authentication and project fields are non-final, so
 * other code can overwrite them at run time. The service endpoints are final, and most are copied
 * from HttpUrl.
 */
package com.talvirio.android.other.config;

import com.talvirio.android.yuexingzhe2.util.HttpUrl;

/**
 * 应用配置：接口鉴权参数（作为插件被其他应用启动时由Intent改写）和接口地址。
 */
public class ConfigApp {
	// 鉴权参数
	public static String OPCODE = "YOUR_OP_CODE";
	/**
	 * Read from this static wherever needed, so a value written here takes effect on the next
	 * request that reads it.
	 */
	public static String OPPASS = "YOUR_OP_PASS";
	public static String OPKEY = "YOUR_OP_KEY";
	// 项目信息
	public static String PROJECTCODE = "";
	public static String PHONENUMBER = "";
	public static int PROJECTTYPE = 0;
	public static String module = "";

	// 路况、电子眼、大画面
	public static final String fetchAllCamera = HttpUrl.fetchAllCamera;
	public static final String fetchAllAction = HttpUrl.fetchAllAction;
	public static final String findElecEyeInfo = HttpUrl.findElecEyeInfo;
	public static final String findSimpleImageInfo = HttpUrl.findSimpleImageInfo;
	public static final String findSimpleImageInfoForShengZhenNew = HttpUrl.findSimpleImageInfoForShengZhenNew;
	// 高速收费
	public static final String getAllTollRoad = HttpUrl.getAllTollRoad;
	public static final String getAllTollStation = HttpUrl.getAllTollStation;
	public static final String getAllToll = HttpUrl.getAllToll;
	// 周边商家搜索
	public static final String findNearbyDriverInfoList = "http://service10.vendor.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
	// 免费洗车下单
	public static final String generatorFreeOrder = "http://service10.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
}
