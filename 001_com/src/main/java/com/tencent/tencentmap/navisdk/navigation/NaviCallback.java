package com.tencent.tencentmap.navisdk.navigation;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

/**
 * Both callbacks in NavigationManager get every event, the internal one first. Events come from
 * handler messages or route updates, and callbacks may be left unset.
 */
public interface NaviCallback {
	/**
	 * 输试播报语音
	 * @param info
	 */
	public void onTextToSpeach(String info);
	/**
	 * 开始导航
	 */
	public void onBeginNavi();
	/**
	 * 偏航
	 */
	public void onOffRoute(); 
	/**
	 * 到达目的地
	 */
	public void onArriveDestination(); 
	/**
	 * 转向提示
	 * @param direction
	 */
	public void onTurnDirection(int direction);
	/**
	 * 更新车标位置到地图
	 * @param vehiclePosition
	 * @param bearing 车的方向
	 * @param status
	 */
	void onNewVehiclePostion(LatLng vehiclePosition, float bearing, int status);
	/**
	 * 距离下次路口的距离
	 * @param leftDistance
	 * @param leftTime
	 */
	void onLeftDistanceToNextEvent(int leftDistance, int leftTime);
	/**
	 * 当前路段名称
	 * @param roadName
	 */
	void onSetCurrentRoadName(String roadName);
	/**
	 * 下个路段名称
	 * @param roadName
	 */
	void onSetNextRoadName(String roadName);
}
