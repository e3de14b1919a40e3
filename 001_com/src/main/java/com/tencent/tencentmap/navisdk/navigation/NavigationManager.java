/*
 * Lazily created singleton that links route search, a navigation controller, an optional simulator
 * and app callbacks. getInstance builds it once, and initNavi attaches messageCallback and
 * routeListener to the controller and sets up the network and request layers. searchDriveRoute
 * returns NaviRoute wrappers, setRoute stores one, and startNavi or simulateNavi hands it to the
 * controller. Positions come in through setGpsPoint, which does nothing until setRoute has stored
 * a route. Controller events and per-update guidance are then sent to both callback and
 * extraCallback.
 */
package com.tencent.tencentmap.navisdk.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.map.ama.jceutil.Account;
import com.tencent.map.ama.jceutil.JceAssist;
import com.tencent.map.ama.jceutil.JceRequestManager;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.NetUtil;
import com.tencent.tencentmap.navisdk.navigation.route.CarRouteResult;
import com.tencent.tencentmap.navisdk.navigation.route.GeoPoint2;
import com.tencent.tencentmap.navisdk.navigation.route.GpsPoint;
import com.tencent.tencentmap.navisdk.navigation.route.GpsRequest;
import com.tencent.tencentmap.navisdk.navigation.route.NaviInfoListener;
import com.tencent.tencentmap.navisdk.navigation.route.NaviInit;
import com.tencent.tencentmap.navisdk.navigation.route.NaviController;
import com.tencent.tencentmap.navisdk.navigation.route.NavResources;
import com.tencent.tencentmap.navisdk.navigation.route.ResultWrapper;
import com.tencent.tencentmap.navisdk.navigation.route.RouteHolder;
import com.tencent.tencentmap.navisdk.navigation.route.RoutePoint;
import com.tencent.tencentmap.navisdk.navigation.route.RouteRequest;
import com.tencent.tencentmap.navisdk.navigation.route.RouteUrlBuilder;
import com.tencent.tencentmap.navisdk.navigation.route.Route2;
import com.tencent.tencentmap.navisdk.navigation.route.Simulator;

import java.util.ArrayList;

public class NavigationManager {
	/**
	 * Set once by getInstance and never cleared in this class.
	 */
	private static NavigationManager instance = null;
	Route2 route = null;
	private NaviController navController = null;
	private Simulator simulator = null;
	/**
	 * Set true on message 7 and reset to false on message 8.
	 */
	private boolean arrived = false;
	/**
	 * Set through the package-private setCallback, while extraCallback is set through the public
	 * setNaviCallback; every event goes to callback first, then extraCallback.
	 */
	private NaviCallback callback = null;
	private NaviCallback extraCallback = null;
	private TtsListener ttsListener = null;
	
	/**
	 * Sends each guidance update to both callbacks; notifyCallback ignores a null one.
	 */
	private NaviInfoListener routeListener = new NaviInfoListener(){
		@Override
		public void onNavInfo(RouteHolder info) {
			notifyCallback(callback,info);
			notifyCallback(extraCallback,info);
		}
	};
	/**
	 * Turns controller message codes into callback calls. It returns true only for code 1 with a
	 * non-null obj and for code 8; codes 2 and 7 and unknown codes return false.
	 */
	private Handler.Callback messageCallback = new Handler.Callback(){

		@Override
		public boolean handleMessage(Message msg) {
			// A null message is reported as handled.
			if (msg == null) return true;
			boolean boResult = false;
			switch(msg.what){
			// 偏航
			case 2:{
				if(callback != null)
					callback.onOffRoute();
				if(extraCallback != null)
					extraCallback.onOffRoute();
				break;
			}
			// 到达目的地
			case 7:{
				arrived = true;
				if(callback != null)
					callback.onArriveDestination();
				if(extraCallback != null)
					extraCallback.onArriveDestination();
				break;
			}
			// 播报语音
			case 1:{
				// Speech with a null obj reaches no callback and leaves the result false.
				if (msg.obj != null) {
					boResult = true;
					if (callback != null) {
						callback.onTextToSpeach(msg.obj.toString());
					}
					if (extraCallback != null) {
						extraCallback.onTextToSpeach(msg.obj.toString());
					}
				}
				break;
			}
			// 开始导航
			case 8:{
				if(callback != null)
					callback.onBeginNavi();
				if(extraCallback != null)
					extraCallback.onBeginNavi();
				// Cleared after the callbacks run, so each new run starts as not arrived.
				arrived = false;
				boResult = true;
				break;
			}
			}
			return boResult;
		} 
	};
	
	private NavigationManager(){
	}
	/**
	 * The context is used only on the first call; later calls ignore it and return the existing
	 * instance.
	 */
	public static NavigationManager getInstance(Context context){
		if (instance == null) {
			instance = new NavigationManager();
			instance.initNavi(context);
		}
		return instance;
	}
	
	private void initNavi(final Context context){
		navController = new NaviController(); 
		navController.init();
		
		navController.setCallback(messageCallback);
        navController.setListener(routeListener);
        
        NaviInit.init(context);
        // The network layer is set up only with a non-null context, and it receives the
        // application context.
        if (context != null){
        	NetUtil.initNet(context.getApplicationContext());
        }
		// The request manager gets a fixed assist: no account, IP 0, version name "2.0.0", null
		// identity and city fields, no debug host and discarded logs.
		JceRequestManager.getInstance().init(new JceAssist(){

			@Override
			public Account getLocalAccount() {
				return null;
			}

			@Override
			public void saveLocalAccount(Account account) {
			}

			@Override
			public void removeLocalAccount() {
			}

			@Override
			public void towerOnLoginEvent() {
			}

			@Override
			public long getAccIp() {
				return 0;
			}

			@Override
			public String getVersionName() {
				return "2.0.0";
			}

			@Override
			public String getQimei() {
				return null;
			}

			@Override
			public String getCityName() {
				return null;
			}

			@Override
			public Context getContext() {
				return context.getApplicationContext();
			}

			@Override
			public String getChannel() {
				return null;
			}

			@Override
			public boolean isDebugHost() {
				return false;
			}

			@Override
			public void printLog(String log) {
				
			}
		});
	}
	
	// 设置路径规划接口返回的路径  
    public void setRoute(NaviRoute routeWrapper) {
    	// Passing null clears the route, so startNavi and setGpsPoint then do nothing.
    	if (routeWrapper == null) {
			route = null; 
		}else {
			route = routeWrapper.getRoute();
		}
    } 
    
	/**
	 * Runs the route request on the calling thread and returns null on any failure. Every route in
	 * the result is wrapped for the caller to choose from.
	 */
	public synchronized ArrayList<NaviRoute> searchDriveRoute(Context mContext, 
			LatLng latlngFrom, 	LatLng latlngTo, 
			float fAngle, boolean isAvoidHighway, boolean isAvoidTolls,
			boolean boShortestTimeOrShortestDistance,
			boolean boMultiRoutes)	{
		GeoPoint2 geoFrom = NavResources.toGeoPoint(latlngFrom);
		GeoPoint2 geoTo = NavResources.toGeoPoint(latlngTo);
		RoutePoint from = new RoutePoint();
		from.point = geoFrom;
		RoutePoint to = new RoutePoint();
		to.point = geoTo;
		int iFeature;
		// Passing true selects feature 0 and false selects feature 2.
		if (!boShortestTimeOrShortestDistance) {
			iFeature = 2;
		}else {
			iFeature = 0;
		}
		RouteRequest param = new RouteRequest(
				from, to, iFeature, 
				isAvoidHighway, isAvoidTolls, 
				0, "", fAngle, "", boMultiRoutes);

		ResultWrapper result = null;
		try	{
			RouteUrlBuilder service = new RouteUrlBuilder();
			result = service.request(4, param);
			// A nonzero result code, or any exception from building or sending the request, gives
			// null.
			if (result.resultCode != 0)	{
				return null;
			}
		}catch (Exception e){
			return null;
		}
		CarRouteResult res = (CarRouteResult) result.result;
		// Any result type other than 2 gives null, as does a missing route list.
		if (res.resultType != 2)	{
			return null;
		}
		if (res.routes == null)	{
			return null;
		}
		int isize = res.routes.size();
		ArrayList<NaviRoute> listRoute = new ArrayList<NaviRoute>(isize);
		// Null routes are skipped, so the list can be shorter than res.routes, or empty.
		for (int i = 0; i < isize; i++)	{
			Route2 route = res.routes.get(i);
			if (route == null) continue;
			NaviRoute naviroute = new NaviRoute(route);
			listRoute.add(naviroute);
		}
		return listRoute;
	}
    /**
     * The simulator is quit but kept, and simulateNavi later replaces it.
     */
    public void stopSimulateNavi() {
    	if (simulator != null) {
			simulator.quit();
		}
    }
	/**
	 * Any running simulator is quit before a new one is made, so only one drives the controller.
	 * The controller receives the route before the simulator does.
	 */
	public void simulateNavi() {
		if (simulator != null) {
			simulator.quit();
		}
		simulator = new Simulator();
		simulator.setController(navController);
		navController.setRoute(route);
		simulator.setRoute(route);
	}
	/**
	 * Does nothing until setRoute has stored a route.
	 */
	public void startNavi(){
		if (route != null) {
			navController.setRoute(route);
		}
	}

	/**
	 * The text is dropped when no TTS listener is set.
	 */
	public void textToSpeech(String strTest)	{
		if (ttsListener != null) 
			ttsListener.textToSpeech(strTest);
	}
	
	void setCallback(NaviCallback callback){
		this.callback = callback;
	}
	public void setNaviCallback(NaviCallback callback){
		this.extraCallback = callback;
	}
	
	/**
	 * Ignored while no route is set. Degrees become integer microdegrees by multiplying by
	 * 1,000,000 and truncating, so latitude 39.9087654 gives 39908765.4, stored as 39908765. Type
	 * and status are always 0.
	 */
	public void setGpsPoint(GpsLocation loc){
		if (route != null) {
			GpsPoint gp = new GpsPoint();
			gp.type = 0;
			gp.point = new GeoPoint2((int)(loc.latitude * 1000000), (int)(loc.longitude * 1000000));
			gp.accuracy = loc.accuracy;
			gp.heading = loc.direction;
			gp.speed = loc.velocity;
			gp.time = loc.time;
			GpsRequest param = new GpsRequest();
			param.point = gp;
			param.status = 0;
			navController.postGps(param);
		}
	}
	/**
	 * initTts runs every time a non-null listener is set, and null removes the listener.
	 */
	public void setTtsListener(TtsListener listener){
		ttsListener = listener;
		if (ttsListener != null) {
			ttsListener.initTts();
		}
	}
    /**
     * Skips a null info, a null callback or a negative routeState.type. Each callback then gets
     * road names, turn direction, vehicle position and distance, in that order.
     * guideSession.reserved is passed as the leftTime argument.
     */
    void notifyCallback(NaviCallback callback, RouteHolder info){
    	if (info == null || callback == null || info.routeState.type < 0) {
    		return;
    	}
		// For guidance types 60, 61 and 62, both road names are replaced by the fixed text "目的地"
		// (destination). Otherwise the current name is roadName and the next name is signName.
		if (info.guideSession.type == 60 || info.guideSession.type == 61 || info.guideSession.type == 62) {
      		callback.onSetCurrentRoadName("目的地");
      		callback.onSetNextRoadName("目的地");
      	}else {
      		callback.onSetCurrentRoadName(info.guideSession.roadName);
      		callback.onSetNextRoadName(info.guideSession.signName);
      	}

		callback.onTurnDirection(info.guideSession.type);
        LatLng mVehiclePosition = NavResources.toLatLng(info.routeState.point);

        callback.onNewVehiclePostion(mVehiclePosition, info.routeState.heading, info.routeState.type);
        callback.onLeftDistanceToNextEvent(info.guideSession.distance, info.guideSession.reserved);
    }
}
