/*
 * Holds the SOAP namespace, service endpoint addresses and operation names that the webservice
 * helpers pass with each request.
 */
package com.zenrivia.carmaster.webservice;

public abstract interface WebConstants {
	public static final String OP_CODE = "YOUR_OP_CODE";
	public static final String OP_PWD = "YOUR_OP_PWD";
	public static final String OP_KEY = "YOUR_OP_KEY";

	/**
	 * Namespace used by the WebserviceUtil overloads that take no namespace, and by BrandHelper.
	 */
	public static final String NAMESPACE = "http://impl.services.biz.richinfo.cn/";
	/**
	 * Default endpoint for the overloads without a url argument; SHOP4S_CAR4SINFO and SHOP4S_URL
	 * hold the same address.
	 */
	public static final String URI = "http://api.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
	public static final String SHOP4S_CAR4SINFO = "http://api.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
	/**
	 * Endpoint that VideoService passes for its video list query.
	 */
	public static final String VIDEO_URI = "http://api.carservice.example/tsp-api-jax-ws/NoticeServiceImplPort?wsdl";

	public static final String TOUR_URI = "http://api.carservice.example/tsp-api-jax-ws/TourServiceImplPort?wsdl";

	/**
	 * Unlike the other service addresses, this one is an action page rather than a WSDL endpoint.
	 */
	public static final String DY_URL = "http://ops.carservice.example/woffline/FourAction.action";
	public static final String SHOP4S_URL = "http://api.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
	/**
	 * The operation names below go in the method argument of WebserviceUtil calls.
	 */
	public static final String FIND_CARMASTERLIST_METHOD = "findCarMasterList";
	public static final String FIND_PROBLEMLIST_METHOD = "findCarMasterProblemList";
	public static final String FIND_PROBLEMINFO_METHOD = "findCarMasterProblemnById";
	public static final String FIND_VIDEOLIST_METHOD = "findPropagandaVideoByParameter";
	public static final String FIND_ALLCAR4SINFOLIST_METHOD = "findAllCar4SInfoList";
	public static final String FIND_ALLCAR4SINFO_METHOD = "findAllCar4SInfo";
	public static final String FIND_CAR4SDYNAMICIN_METHOD = "findCar4SDynamicInfosFor4S";
	public static final String USER_QUESTION_METHOD = "userQuestion";
	public static final String USER_AC_QUESTION_METHOD = "userAcQuestion";
	public static final String USER_AC_EVALUATION_METHOD = "userAcEvaluation";
	public static final String SEARCH_NEARBYCOMPFORDIST_METHOD = "searchNearByCompForDist";
	public static final String SAVE_ORDER ="saveOrder";
}
