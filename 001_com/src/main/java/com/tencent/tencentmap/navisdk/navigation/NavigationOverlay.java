/*
 * Draws a navigation session onto a TencentMap and keeps it in step with a NavigationManager. It
 * draws the route polyline, the start and end markers and a vehicle marker, plus an optional
 * compass marker. It also adds a top panel (turn icon, distance, next road) and a bottom
 * current-road label to the map view. The manager calls naviCallback; the callback stores values
 * in fields and posts integer codes to OverlayHandler, which writes them into the views and trims
 * the polyline. Call setNaviManager and then addToMap, which builds everything through populate;
 * removeFromMap detaches the callback and removes the markers, polyline and panel.
 */
package com.tencent.tencentmap.navisdk.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.tencent.tencentmap.navisdk.navigation.route.NaviLayout;
import com.tencent.tencentmap.navisdk.navigation.route.NaviInit;
import com.tencent.tencentmap.navisdk.navigation.route.GeoPoint2;
import com.tencent.tencentmap.navisdk.navigation.route.NavResources;
import com.tencent.tencentmap.navisdk.navigation.route.Route2;

import java.util.ArrayList;
import java.util.List;

public class NavigationOverlay {

	private NavigationManager naviManager;// 导航管理器
	private TencentMap map;// 腾讯地图内部对象
	private Marker startMarker;// 起始点
	private Marker endMarker;// 结束点
	private Marker locationMarker;// 用于车辆自车定位
	private Marker compassMarker;// 指示仪方向marker点
	private Polyline routePolyline;// 路线的详细点
	private boolean compassMode = false;	// 指南针模式,地图跟随车辆位置
	
	/**
	 * Whole route as LatLng, rebuilt by updateRoutePolyline; getRemainingPoints slices it to
	 * redraw only what is left ahead of the vehicle.
	 */
	private List<LatLng> routePoints = null;
	/**
	 * Previous vehicle position and point index from getRemainingPoints; -1 means no update has
	 * been seen yet.
	 */
	private LatLng lastVehiclePos = null;
	private int lastPointIndex = -1;
	
	private final String compassImageName = "navi_location_compass_nav.png";
	private final String locationImageName = "navi_marker_location.png";
	private final String startPointImageName = "line_strat_point.png";
	private final String endPointImageName = "line_end_point.png";
	
	// 偏航监听者，用于接收偏航事件，并做出相应的操作
	private OffRouteListener offRouteListener = null;
	
	// 偏航监听
	public void setOffrouteListener(OffRouteListener listner) {
		offRouteListener = listner;
	}

	public void setCompassMode(boolean boComposs){
		compassMode = boComposs;
	}
	
	public boolean getCompassMode(){
		return compassMode;
	}
	
	/**
	 * Reuses routePoints and skips null GeoPoint2 entries. The polyline is created once with
	 * arrows on, and later calls only replace its points. The list is cleared before the
	 * point-list check, so a route with no points leaves it empty and the polyline unchanged.
	 */
	private void updateRoutePolyline() {
		Route2 naviRout = naviManager.route;
		if (naviRout != null) {
			if (routePoints != null) {
				routePoints.clear();
			} else {
				routePoints = new ArrayList<LatLng>();
			}

			ArrayList<GeoPoint2> listPts = naviRout.points;
			if (listPts != null) {
				int iPtSize = listPts.size();
				if (iPtSize > 0) {
					for (int i = 0; i < iPtSize; i++) {
						GeoPoint2 geoPt = listPts.get(i);
						if (geoPt != null) {
							LatLng mlatlng = NavResources.toLatLng(geoPt);
							routePoints.add(mlatlng);
						}
					}

					if (routePolyline == null) {
						PolylineOptions options = new PolylineOptions();
						options.addAll(routePoints);
						routePolyline = map.addPolyline(options);
						routePolyline.setArrow(true);
					} else {
						routePolyline.setPoints(routePoints);
					}
				}
			}
		}
	}

	/**
	 * A null manager is ignored, so the previous manager and its callback stay in place.
	 */
	public void setNaviManager(NavigationManager manager) {
		if (manager != null) {
			naviManager = manager;
			naviManager.setCallback(naviCallback);
		}
	}

	/**
	 * The map must be non-null, because populate and attachViewsToMap call map.getMapView()
	 * without a check. The callback is set again here in case the manager was set before this
	 * overlay was added to a map.
	 */
	public void addToMap(TencentMap mapv) {
		if (naviManager != null) {
			naviManager.setCallback(naviCallback);
		}
		map = mapv;
		populate(map.getMapView().getContext());
	}
	
	/**
	 * Runs on whatever thread the manager calls from. Text values go to fields and are posted to
	 * handler as codes 0–3, and vehicle moves as code 4, so the views are only changed in
	 * handleMessage.
	 */
	private NaviCallback naviCallback = new NaviCallback() {
		@Override
		public void onNewVehiclePostion(LatLng vehicleLatlng, // 车辆位置信息
				float fAngle, // 车辆角度
				int ipointIndex // 车辆在路线中的点位信息
				) {
			// Position events that arrive before addToMap, or with no position, are dropped.
			if (vehicleLatlng == null || map == null) {
				return;
			}
			
			// The location marker is created on the first position update, centred on the vehicle
			// and in navi state.
			if (locationMarker == null) {
				Bitmap navilocatinoimage = NavResources.loadBitmap(map.getMapView().getContext(), locationImageName);
				navilocatinoimage = NaviInit.adjustBitmap(navilocatinoimage);
				locationMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(
						BitmapDescriptorFactory.fromBitmap(navilocatinoimage)).position(vehicleLatlng));
				locationMarker.setNaviState(true);
				locationMarker.setInfoWindowEnable(false);
			}
			
			boolean boVehicleIsNaviState = locationMarker.isNaviState();
			if (compassMode && !boVehicleIsNaviState){
				locationMarker.setNaviState(true);
			}
			
			// The heading is mirrored for the camera; for example, fAngle 90 gives 270.
			float MapfAngle = 360 - fAngle;
			// In compass mode the camera follows the vehicle and neither marker is moved with
			// setPosition; the location marker's rotation is reset to 0 instead.
			if (compassMode) {
				if (compassMarker == null){
					Bitmap compassImage = NavResources.loadBitmap(map.getMapView().getContext(), compassImageName);
					compassImage = NaviInit.adjustBitmap(compassImage);
					compassMarker = map.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(
							BitmapDescriptorFactory.fromBitmap(compassImage)).position(vehicleLatlng));
					compassMarker.setRotateAngle(0.00001f);
					compassMarker.setNaviState(true);
					compassMarker.setInfoWindowEnable(false);
				}
				locationMarker.setRotateAngle(0.0f);
				map.animateToNaviPosition(vehicleLatlng, MapfAngle, 45);
			} else {
				// Leaving compass mode takes the marker out of navi state, places and rotates it
				// by the raw heading, and removes the compass marker so it is rebuilt the next
				// time compass mode is on.
				locationMarker.setNaviState(false);
				locationMarker.setPosition(vehicleLatlng);
				locationMarker.setRotateAngle(fAngle);
				if (compassMarker != null) {
					compassMarker.remove();
					compassMarker = null;
				}
			}
			
			// Passes the point index in arg1 and the position in obj; code 4 in the handler turns
			// them into the remaining polyline.
			if (handler != null) {
				Message msg = handler.obtainMessage();
				msg.what = 4;
				msg.arg1 = ipointIndex;
				msg.obj = vehicleLatlng;
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onSetCurrentRoadName(String Current) {			// 当前道路名称
			currentRoadName = Current;
			handler.sendEmptyMessage(0);
		}

		@Override
		public void onSetNextRoadName(String Next) {				// 下一路口名称
			nextRoadName = Next;
			handler.sendEmptyMessage(1);
		}

		@Override
		public void onTextToSpeach(String strText) {				// 需要TTS
			naviManager.textToSpeech(strText);
		}

		@Override
		public void onOffRoute() {									// 偏航报警
			naviManager.textToSpeech("已经偏航，重新计算路线");
			if (offRouteListener != null) {
				offRouteListener.onOffRoute();
			}
		}

		@Override
		public void onArriveDestination() {							// 到达目的地
			naviManager.textToSpeech("到达目的地附近,导航结束");
			handler.sendEmptyMessage(5);
		}

		@Override
		public void onLeftDistanceToNextEvent(int iDistToNext, int iDistanceTotalLeft) {	// 自车距离下一转换的剩余距离
			distanceToNext = iDistToNext;
			handler.sendEmptyMessage(2);
		}

		/**
		 * 转向
		 */
		@Override
		public void onTurnDirection(int iDirection) {				// 自车下一转弯
			// Posts only when the direction changes, so the turn bitmap is not reloaded on every
			// update.
			if (turnDirection != iDirection) {
				turnDirection = iDirection;
				handler.sendEmptyMessage(3);
			}
		}

		@Override
		public void onBeginNavi() {									// 开始导航
			naviManager.textToSpeech("开始导航");
		}
	};
	
	/**
	 * 获取剩余点
	 */
	List<LatLng> getRemainingPoints(int ipointindex,LatLng latlng) {
		List<LatLng> listRemain = null;
		if (routePoints != null && latlng != null) {
			int iallsize = routePoints.size();
			if (iallsize > 0) {
				listRemain = new ArrayList<LatLng>();
				int iStartIndex = ipointindex;
				if (lastPointIndex == ipointindex && lastVehiclePos != null) {
					listRemain.add(lastVehiclePos);
					iStartIndex = ipointindex + 1;
				}
				// Recorded before the negative index is clamped, so the next repeat check compares
				// against the index exactly as it was received.
				lastPointIndex = ipointindex;
				lastVehiclePos = new LatLng(latlng.latitude,latlng.longitude);

				if (iStartIndex < 0) {
					iStartIndex = 0;
				}

				for (int i = iStartIndex; i < iallsize; i++) {
					LatLng latlngGot = routePoints.get(i);
					if (latlngGot != null) {
						listRemain.add(latlngGot);
					}
				}
			}
		}
		return listRemain;
	}

	/**
	 * Views are attached first; this needs map to be set. The polyline and markers are created
	 * only when absent, so repeated calls do not duplicate them.
	 */
	public void populate(Context mContext) {
		attachViewsToMap(mContext);

		if (map != null && naviManager != null) {
			updateRoutePolyline();// 更新路线
			Route2 naviRout = naviManager.route;

			if (naviRout != null) {
				if (startMarker == null) {
					Bitmap bmpLineStart = NavResources.loadBitmap(mContext, startPointImageName);
					bmpLineStart = NaviInit.adjustBitmap(bmpLineStart);
					LatLng latlngStart = NavResources.toLatLng(naviRout.start.point);
					startMarker = map.addMarker(new MarkerOptions()
							.icon(BitmapDescriptorFactory.fromBitmap(bmpLineStart))
							.position(latlngStart).anchor(0.5f, 0.5f));
					startMarker.setInfoWindowEnable(false);
				}

				if (endMarker == null) {
					Bitmap bmpLineEnd = NavResources.loadBitmap(mContext, endPointImageName);
					bmpLineEnd = NaviInit.adjustBitmap(bmpLineEnd);
					LatLng latlngEnd = NavResources.toLatLng(naviRout.end.point);
					endMarker = map.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bmpLineEnd)).position(latlngEnd).anchor(0.5f, 0.5f));
					endMarker.setInfoWindowEnable(false);
				}
				
				// The route summary is built from the route's description and color fields and
				// shown in the next-road text through code 1 until the first turn event replaces
				// the panel contents.
				String strDigest = "全程" + naviRout.description + ",约需"
						+ naviRout.color + "分钟";
				nextRoadName = strDigest;
				handler.sendEmptyMessage(1);

				// The turn views stay hidden until handler code 3 shows them with the first turn
				// icon.
				setViewsVisible(false);
			}
		}
	}
	
	/**
	 * 让导航路线完全显示在Map上
	 */
	public void zoomToNaviRoute() {
		// naviManager must be set. The bounds cover every non-null route point.
		Route2 naviRout = naviManager.route;
		if (naviRout != null) {
			ArrayList<GeoPoint2> listPts = naviRout.points;
			if (listPts != null) {
				int iPtSize = listPts.size();
				if (iPtSize > 0) {
					LatLngBounds.Builder boundbuilder = new LatLngBounds.Builder();
					for (int i = 0; i < iPtSize; i++) {
						GeoPoint2 geoPt = listPts.get(i);
						if (geoPt != null) {
							LatLng mlatlng = NavResources.toLatLng(geoPt);
							boundbuilder.include(mlatlng);
						}
					}
					
					// The camera padding is the panel height only while the panel is visible; for
					// example, at density 2 it is 200px, otherwise 0.
					int ipadding = overlayHeight;
					if (naviPanel == null || naviPanel.getVisibility() != View.VISIBLE) {
						ipadding = 0;
					}
					
					LatLngBounds bounds = boundbuilder.build();
					map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,ipadding));
				}
			}
		}
	}
	
	/**
	 * Codes: 0 sets the current road, 1 the next road, 2 the distance in metres, 3 the turn icon,
	 * and 4 the trimmed polyline. Any other code, including the 5 posted on arrival, only reaches
	 * super.handleMessage.
	 */
	private class OverlayHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg != null) {
				switch(msg.what){
				case 0:
					curRoadText.setText(currentRoadName);
					break;
				case 1:
					nextRoadText.setText(nextRoadName);
					break;
				case 2:
					distanceText.setText(distanceToNext + "米");
					break;
				case 3:
					String strBitmapName;
					// Directions below 60 pick a numbered icon, e.g. 7 loads navi_icon_7.png; 60
					// or above loads the goal icon.
					if (turnDirection < 60) {
						strBitmapName = "navi_icon_" + turnDirection + ".png";
					} else {
						strBitmapName = "navi_icon_goal.png";
					}
					
					Bitmap mapDitection = NavResources.loadBitmap(map.getMapView().getContext(),strBitmapName);
					mapDitection = NaviInit.adjustBitmap(mapDitection);
					turnIcon.setImageBitmap(mapDitection);
					setViewsVisible(true);
					break;
				case 4:
					if (msg.obj != null) {
						LatLng mVehiclePos = (LatLng)msg.obj;
						
						// 获取路线
						int ipointIndex = msg.arg1;
						List<LatLng> listRemain = getRemainingPoints(ipointIndex,mVehiclePos);
						if (listRemain != null && routePolyline != null) {
							routePolyline.setPoints(listRemain);
							break;
						}
					}
					// Code 4 returns without calling super when it has no position, no remaining
					// points or no polyline.
					return;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the overlay, so the
	 * overlay must be constructed on the UI thread for handleMessage to be allowed to touch views.
	 */
	private Handler handler = new OverlayHandler();

	/**
	 * Written by naviCallback and read by OverlayHandler; the handler shows whatever value is
	 * current when the message runs.
	 */
	private String nextRoadName = "";// 路口名称
	private String currentRoadName = "";// 道路名称
	private int distanceToNext = 0;// 单位:米
	private int turnDirection = 0;// 转向类型

	NaviLayout naviPanel = null;
	NaviLayout turnPanel = null;
	LinearLayout curRoadLayout = null;
	
	ImageView turnIcon = null;
	ImageView divideView = null;
	TextView distanceText = null;
	TextView nextRoadText = null;
	TextView curRoadText = null;
	
	/**
	 * Panel height in pixels, set when the panel is attached. It stays 0 before that, and
	 * zoomToNaviRoute uses it as padding.
	 */
	private int overlayHeight = 0;

	/**
	 * Builds the top panel once. A horizontal bar with a nine-patch background holds a column
	 * (distance above turn icon), a divider, and the next-road text, which takes the remaining
	 * width through weight 1.
	 */
	private void initViews(Context mContex) {
		if (naviPanel == null) {
			naviPanel = new NaviLayout(mContex);
			naviPanel.setGravity(Gravity.CENTER_VERTICAL);
			naviPanel.setOrientation(LinearLayout.HORIZONTAL);
			
			Bitmap bmpMarkerInfo     = NavResources.loadBitmap(mContex, "bg_navigate.9.png");
			byte[] chunkMarkerInfo   = bmpMarkerInfo.getNinePatchChunk();
			NinePatchDrawable drawMarkerInfo   = new NinePatchDrawable(mContex.getResources(), bmpMarkerInfo,chunkMarkerInfo, new Rect(), null);
			naviPanel.setBackgroundDrawable(drawMarkerInfo);
		}

		if (turnPanel == null) {
			turnPanel = new NaviLayout(mContex);
			turnPanel.setOrientation(LinearLayout.VERTICAL);
			turnPanel.setGravity(Gravity.CENTER_HORIZONTAL);
			// 10dp margin around the turn column, e.g. 15px at density 1.5. Falls back to 20px if
			// the product truncates to 0.
			int iTurnLayoutMargin = (int) (10 * mContex.getResources().getDisplayMetrics().density);
			if (iTurnLayoutMargin <= 0){
				iTurnLayoutMargin = 20;
			}
			
			{
				distanceText = new TextView(mContex);
				distanceText.setTextColor(Color.WHITE);
				distanceText.setTextSize(15);
				distanceText.setGravity(Gravity.CENTER_HORIZONTAL);
				distanceText.setText("");
				
				LinearLayout.LayoutParams linearParaTrunDistance = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				turnPanel.addView(distanceText, linearParaTrunDistance);
			}
			
			{
				turnIcon = new ImageView(mContex);
				turnIcon.setScaleType(ScaleType.CENTER);
				Bitmap bitmap1 = NavResources.loadBitmap(mContex,"navi_icon_1.png");
				turnIcon.setImageBitmap(bitmap1);
				turnIcon.setId(turnIconId);
				LinearLayout.LayoutParams linearParaTurnImg = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1) ;
				turnPanel.addView(turnIcon, linearParaTurnImg);
			}
			
			{
				LinearLayout.LayoutParams linearParaTurnAround = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT) ;
				linearParaTurnAround.setMargins(iTurnLayoutMargin, iTurnLayoutMargin, iTurnLayoutMargin, iTurnLayoutMargin);
				naviPanel.addView(turnPanel, linearParaTurnAround);
			}
		}
		
		if (divideView == null) {
			divideView = new ImageView(mContex);
			divideView.setScaleType(ScaleType.CENTER);
			Bitmap bmpDivide   = NavResources.loadBitmap(mContex,"navi_layout_div.9.png");
			byte[] chunkDivide = bmpDivide.getNinePatchChunk();
			NinePatchDrawable drawDivide  = new NinePatchDrawable(mContex.getResources(), bmpDivide, chunkDivide,	new Rect(), null);
			divideView.setBackgroundDrawable(drawDivide);
			
			LinearLayout.LayoutParams linearDivide = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);
			// 6dp top and bottom margin on the divider, e.g. 12px at density 2, with 10px as the
			// fallback.
			int iDividePixel = (int)(6 * mContex.getResources().getDisplayMetrics().density);
			if (iDividePixel <= 0){
				iDividePixel = 10;
			}
			linearDivide.topMargin = iDividePixel;
			linearDivide.bottomMargin = iDividePixel;
			naviPanel.addView(divideView, linearDivide);
		}
		
		if (nextRoadText == null) {
			nextRoadText = new TextView(mContex);
			nextRoadText.setTextColor(Color.WHITE);
			nextRoadText.setTextSize(25);
			nextRoadText.setGravity(Gravity.CENTER);
			nextRoadText.setText("下个路口");
			nextRoadText.setId(nextRoadTextId);
			
			LinearLayout.LayoutParams linearParaNextRoad = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,1) ;
			naviPanel.addView(nextRoadText, linearParaNextRoad);
		}
	}

	/**
	 * 添加导航控件到地图上
	 */
	private void attachViewsToMap(Context mContex) {
		if (mContex != null) {
			if (naviPanel == null) {
				initViews(mContex);
			}
			
			if (curRoadText == null) {
				curRoadLayout = new LinearLayout(mContex);
				curRoadLayout.setGravity(Gravity.CENTER_VERTICAL);
				
				Bitmap bitmapCurroad   = NavResources.loadBitmap(mContex,"navi_info.png");
				BitmapDrawable curDrawable  = new BitmapDrawable(mContex.getResources(), bitmapCurroad);
				curRoadLayout.setBackgroundDrawable(curDrawable);
				
				curRoadLayout.setGravity(Gravity.CENTER);
				
				curRoadText = new TextView(mContex);
				curRoadText.setTextColor(Color.BLACK);
				curRoadText.setTextSize(25);
				curRoadText.setGravity(Gravity.CENTER);
				curRoadText.setText("当前道路");
				curRoadLayout.addView(curRoadText);
				
				curRoadLayout.setVisibility(View.GONE);
			}
			
			// Uses map without a null check, so addToMap must have set it.
			if (map.getMapView().indexOfChild(curRoadLayout) < 0) {
				FrameLayout.LayoutParams frameCurroadParas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				frameCurroadParas.gravity = Gravity.BOTTOM | Gravity.CENTER;
				frameCurroadParas.bottomMargin = 20;
				
				map.getMapView().addView(curRoadLayout,frameCurroadParas);
			}

			if (map.getMapView().indexOfChild(naviPanel) < 0) {
				// The panel is 100dp tall, e.g. 300px at density 3. The map's compass is offset by
				// the same amount, and removeFromMap resets that offset to 0.
				overlayHeight = (int)(100 * mContex.getResources().getDisplayMetrics().density);
				if (overlayHeight <= 0) {
					overlayHeight = 100;
				}
				
				FrameLayout.LayoutParams naviLayoutParas = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						overlayHeight);
				naviLayoutParas.gravity = Gravity.TOP;
				map.setCompassExtraPadding(overlayHeight);
				map.getMapView().addView(naviPanel,naviLayoutParas);
			}
		}
	}

	/**
	 * The callback is detached first, so no new events arrive while markers are being removed.
	 * Each marker and the polyline are nulled so a later populate creates fresh ones.
	 */
	public void removeFromMap() {
		if (naviManager != null) {
			naviManager.setCallback(null);
		}

		if (map != null) {
			if (compassMarker != null) {
				compassMarker.remove();
				compassMarker = null;
			}

			if (endMarker != null) {
				endMarker.remove();
				endMarker = null;
			}

			if (startMarker != null) {
				startMarker.remove();
				startMarker = null;
			}

			if (locationMarker != null) {
				locationMarker.remove();
				locationMarker = null;
			}

			if (routePolyline != null) {
				routePolyline.remove();
				routePolyline = null;
			}

			// 移除界面
			if (naviPanel != null && map != null
					&& map.getMapView() != null
					&& map.getMapView().indexOfChild(naviPanel) >= 0) {
				map.getMapView().removeView(naviPanel);
				map.setCompassExtraPadding(0);
			}
		}
	}
	
	/**
	 * Switches only the distance text, turn icon and divider between VISIBLE and GONE, calling
	 * setVisibility only when the state differs; the next-road text always stays shown.
	 */
	void setViewsVisible(boolean boVisible){
		int i; 
		if (boVisible) {
			i = View.VISIBLE;
		}else{
			i = View.GONE;
		}
		
		if (distanceText != null) {
			if (distanceText.getVisibility() != i) {
				distanceText.setVisibility(i);
			}
		}
		
		if (turnIcon != null) {
			if (turnIcon.getVisibility() != i) {
				turnIcon.setVisibility(i);
			}
		}
		
		if (divideView != null) {
			if (divideView.getVisibility() != i) {
				divideView.setVisibility(i);
			}
		}
	}
	
	/**
	 * View ids given to the turn icon and the next-road text in initViews.
	 */
	final int turnIconId = 1000;
	final int nextRoadTextId = 1001;
}
