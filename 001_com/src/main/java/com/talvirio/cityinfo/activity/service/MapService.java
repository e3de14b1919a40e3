/*
 * Static helpers that fetch map data from backend services and hand results to an
 * OnFetchFinishedListener. Nearby-company searches, snapshot cameras, event publishing and
 * event-block queries run SOAP calls in an AsyncTask's doInBackground and deliver results from
 * onPostExecute on the main thread. Elec-eyes, events and all cameras go through PostData's
 * asynchronous JSON POST and accept only a returnCode of "1". Failures on the nearby and JSON
 * paths show a short toast through handleError, while the SOAP camera and event paths drop null or
 * unexpected replies without calling the listener.
 */
package com.talvirio.cityinfo.activity.service;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.location.ApplicationCityInfo;
import com.talvirio.android.other.model.ActionInfo;
import com.talvirio.android.other.model.CameraInfo;
import com.talvirio.android.other.model.ModelElecEyeInfo;
import com.talvirio.android.other.model.PubAuth;
import com.talvirio.android.other.model.PublishEventModel;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.other.util.UtilSoapObjectToModel;
import com.talvirio.android.other.util.UtilWebservice;
import com.talvirio.android.other.model.ModelCompanyInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class MapService {
	private static final String _method_name_search_near = "searchNearByCompForDist";
	/**
	 * These three values are sent unchanged with every nearby search built in _fetchNear.
	 */
	private static final int _distance = 100;
	private static final int _max_count = 30;
	private static final int _page_index = 0;
	
	
	
	/**
	 * 附近维修
	 * @param lat
	 * @param lng
	 * @param listener
	 */
	public static void fetchNearService(double lat, double lng, OnFetchFinishedListener<List<ModelCompanyInfo>> listener){
		// Each fetchNear variant differs only in the type code it passes to _fetchNear, where it
		// is sent as the search type.
		_fetchNear(107, lat, lng, listener);
	}
	
	/**
	 * 附近加油
	 * @param lat
	 * @param lng
	 * @param listener
	 */
	public static void fetchNearOil(double lat, double lng, OnFetchFinishedListener<List<ModelCompanyInfo>> listener){
		_fetchNear(108, lat, lng, listener);
	}
	
	/**
	 * 附近修理
	 * @param lat
	 * @param lng
	 * @param listener
	 */
	public static void fetchNearRepair(double lat, double lng, OnFetchFinishedListener<List<ModelCompanyInfo>> listener){
		_fetchNear(109, lat, lng, listener);
	}
	
	/**
	 * 附近4s点
	 * @param lat
	 * @param lng
	 * @param listener
	 */
	public static void fetchNear4s(double lat, double lng, OnFetchFinishedListener<List<ModelCompanyInfo>> listener){
		_fetchNear(105, lat, lng, listener);
	}
	
	/**
	 * 附近停车场
	 * @param lat
	 * @param lng
	 * @param listener
	 */
	public static void fetchNearPark(double lat, double lng, OnFetchFinishedListener<List<ModelCompanyInfo>> listener){
		_fetchNear(500, lat, lng, listener);
	}
	
	/**
	 * 附近洗车
	 * @param lat
	 * @param lng
	 * @param listener
	 */
	public static void fetchNearWash(double lat, double lng, OnFetchFinishedListener<List<ModelCompanyInfo>> listener){
		_fetchNear(102, lat, lng, listener);
	}
	
	/**
	 * The SOAP arguments are positional: auth model, an empty string, type, then longitude before
	 * latitude, both as strings, then distance, maximum count and page index.
	 */
	private static void _fetchNear(final int type, final double lat, final double lng, final OnFetchFinishedListener<List<ModelCompanyInfo>> listener){
		new AsyncTask<Void, Void, MessageData>(){

			@Override
			protected MessageData doInBackground(Void... params) {
				try {
					List<ModelCompanyInfo> list = ManagerCompanyInfo.getCompanyInfo(_method_name_search_near, PubAuth.getModel(), "", type
							, lng + "", lat + ""
							, _distance, _max_count, _page_index);
					
					// A null list from getCompanyInfo, meaning no response, still counts as
					// success, so the listener may receive null instead of an error toast.
					return new MessageData(true, "success", list);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only a thrown exception reaches here; the null result makes onPostExecute show
				// the failure toast.
				return null;
			}
			
			@SuppressWarnings("unchecked")
			@Override
			protected void onPostExecute(MessageData result) {
				if(result == null || !result.isSuccess){
					handleError("周边搜索失败");
					return;
				}
				if(listener != null)
					listener.onFetchFinished((List<ModelCompanyInfo>) result.data);
			}
		}.execute();
	}

	
	/**
	 * Carries the background outcome to onPostExecute, which reads only isSuccess and data; the
	 * two-argument constructor leaves data null.
	 */
	private static class MessageData{
		String msg = "";
		boolean isSuccess = false;
		Object data = null;
		
		public MessageData(boolean isSuccess, String msg){
			this.isSuccess = isSuccess;
			this.msg = msg;
		}
		public MessageData(boolean isSuccess, String msg, Object data){
			this.isSuccess = isSuccess;
			this.msg = msg;
			this.data = data;
		}
	}

	/**
	 * 加载所有电子眼(Fetch all elec-eyes.)
	 * @param listener
	 */
	public static void fetchAllEye(OnFetchFinishedListener<List<ModelElecEyeInfo>> listener) {
		PostData post = PostData.getInstance();
		
		String RequestUrl = ConfigApp.findElecEyeInfo;
		JSONObject requestValues = new JSONObject();
		
		post.asyncHttpPostClientForJson(RequestUrl, requestValues, new ResponseHandler(){
			public void onReceive(Object source, String response) {
				try {
					Map<String,Object> getrReturnData = post.getrReturnData(response);
					// The map value matches only when returnCode was parsed as the String "1"; any
					// other code, or an exception while parsing, falls through to the toast below.
					if("1".equals(getrReturnData.get("returnCode"))){// 成功
						List<ModelElecEyeInfo> ModelElecEyeInfoList = ModelElecEyeInfo.parseList(getrReturnData.get("body"));
						if(listener != null)
							listener.onFetchFinished(ModelElecEyeInfoList);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handleError("获取电子眼失败");
			}
			@Override
			public void onError(Object source, Exception e) {
				handleError("获取电子眼失败");
			}
		});
	}

	
	/**
	 * 加载所有事件(Fetch all events.)
	 * @param listener
	 */
	public static void fetchAllEvent(OnFetchFinishedListener<List<ActionInfo>> listener){
		PostData post = PostData.getInstance();
		
		String RequestUrl = ConfigApp.fetchAllAction;
		JSONObject requestValues = new JSONObject();
		
		post.asyncHttpPostClientForJson(RequestUrl, requestValues, new ResponseHandler(){
			public void onReceive(Object source, String response) {
				try {
					JSONObject jo = new JSONObject(response);
					// Both a body field and a returnCode of "1" are required; a missing returnCode
					// makes getString throw, which also ends in the toast.
					if(jo.has("body") && "1".equals(jo.getString("returnCode"))){// 成功
						List<ActionInfo> ActionInfoList = ActionInfo.parseArray(jo.get("body"));
						if(listener != null)
							listener.onFetchFinished(ActionInfoList);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handleError("加载事件出错");
			}
			@Override
			public void onError(Object source, Exception e) {
				e.printStackTrace();
				handleError("加载事件出错");
			}
		});
	}
	
	
	/**
	 * 加载所有深圳快拍(Fetch all Shenzhen cameras.)
	 * @param listener
	 */
	private final static String _method_name_get_sz_camera = "findSnapshotInfo";
	/**
	 * The six execute arguments are read as params[0] to params[5] and forwarded in that order to
	 * the SOAP method, so the execute list and these indices must stay in step.
	 */
	public static void fetchAllSZCamera(final OnFetchFinishedListener<List<CameraInfo>> onFetchFinishedListener){
		new AsyncTask<Object, Object, Object>(){
			@Override
			protected Object doInBackground(Object... params) {
				Object object = UtilWebservice.getResponse("http://impl.services.biz.vendor.example/", "http://service10.vendor.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",_method_name_get_sz_camera, params[0], params[1], params[2], params[3], params[4], params[5]);
				return object;
			}

			@Override
			protected void onPostExecute(Object result) {
				Log.i("getSZCameraInfo", "" + result);
				// A null reply ends silently: no listener call and no toast.
				if(result == null) return;
			    SoapObject soapObject = (SoapObject) result;
			    try {
				    // Only a reply containing snapshotList is converted; otherwise the listener is
				    // never called.
				    if (soapObject.hasProperty("snapshotList")) {
				    	List<CameraInfo> roadInfos = UtilSoapObjectToModel.convertSoapObjToSnapshotInfo1(soapObject);
				    	if(onFetchFinishedListener != null)
				    		onFetchFinishedListener.onFetchFinished(roadInfos);
				    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(PubAuth.getModel(),"13000000000","440300","",0,10000);
	}
	
	
	
	
	/**
	 * 在地图上发布事件(Publish event on map.)
	 * @param sjlx 事件类型
	 * @param sjms 事件描述
	 * @param sjjd 事件经度
	 * @param sjwd 事件纬度
	 * @param sjqy 事件区域
	 */
	private final static String _method_name_public_sj = "addEventInfo";
	/**
	 * Sends eight values: the auth model, the event fields, a fixed 1 between sjqy and yhbz, then
	 * yhbz; the listener receives the nested returnInfo object rather than the whole reply.
	 */
	public static void publishEventOnMap(final int sjlx,final String sjms,final String sjjd,final String sjwd,final int sjqy,final String yhbz,final OnFetchFinishedListener<SoapObject> onFetchFinishedListener){
		new AsyncTask<Object, Object, Object>(){
			@Override
			protected Object doInBackground(Object... params) {
				Object object = UtilWebservice.getResponse("http://impl.services.biz.vendor.example/", "http://service10.vendor.example/tsp-api-jax-ws/EventServiceImplPort?wsdl",_method_name_public_sj, params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7]);
				return object;
			}

			@Override
			protected void onPostExecute(Object result) {
				if(result == null) return;
			    SoapObject soapObject = (SoapObject) result;
			    try {
				    if (soapObject.hasProperty("returnInfo")) {
				    	SoapObject returnInfo = (SoapObject) soapObject.getProperty("returnInfo");
				    	if(onFetchFinishedListener != null)
				    		onFetchFinishedListener.onFetchFinished(returnInfo);
				    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(PubAuth.getModel(),sjlx, sjms, sjjd, sjwd, sjqy,1,yhbz);
	}
	
	
	/**
	 * 加载事件块内容(Load Event-Blokes.)
	 * @param sjqy 区域
	 * @param pageIndex 下标
	 * @param pageSize 件数
	 * @param onFetchFinishedListener
	 */
	private final static String _method_name_get_event_bloke = "queryEventInfoList";
	/**
	 * This paged overload sends eight values, adding pageIndex and pageSize after sjqy; the
	 * overload below sends six to a different service address.
	 */
	public static void findEventBlokeList(String maxjd, String minjd, String maxwd, String minwd, int sjqy,int pageIndex,int pageSize,final OnFetchFinishedListener<List<PublishEventModel>> onFetchFinishedListener){
		new AsyncTask<Object, Object, Object>(){
			@Override
			protected Object doInBackground(Object... params) {
				Object object = UtilWebservice.getResponse("http://impl.services.biz.vendor.example/", "http://service10.vendor.example/tsp-api-jax-ws/EventServiceImplPort?wsdl",_method_name_get_event_bloke, params[0], params[1], params[2], params[3], params[4], params[5], params[6], params[7]);
				return object;
			}

			@Override
			protected void onPostExecute(Object result) {
				if(result == null) return;
			    SoapObject soapObject = (SoapObject) result;
			    try {
				    if (soapObject.hasProperty("sjblList")) {
				    	List<PublishEventModel> roadInfos = UtilSoapObjectToModel.convertSoapObjToPublishEventInfo(soapObject);
				    	if(onFetchFinishedListener != null)
				    		onFetchFinishedListener.onFetchFinished(roadInfos);
				    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(PubAuth.getModel(),maxjd,minjd,maxwd,minwd,sjqy,pageIndex,pageSize);
	}
	
	
	/**
	 * 加载事件块内容(Load Event-Blokes.)
	 * @param sjqy 区域
	 * @param onFetchFinishedListener
	 */
	public static void findEventBlokeList(String maxjd,String minjd,String maxwd,String minwd,int sjqy,final OnFetchFinishedListener<List<PublishEventModel>> onFetchFinishedListener){
		new AsyncTask<Object, Object, Object>(){
			@Override
			protected Object doInBackground(Object... params) {
				// Uses the same SOAP method name as the paged overload but without paging
				// arguments, so params must hold exactly the six values passed to execute.
				Object object = UtilWebservice.getResponse("http://impl.services.biz.vendor.example/", "http://203.0.113.10:6032/tsp-api-jax-ws/EventServiceImplPort?wsdl",_method_name_get_event_bloke,params[0],params[1],params[2],params[3],params[4],params[5]);
				return object;
			}

			@Override
			protected void onPostExecute(Object result) {
				if(result == null) return;
			    SoapObject soapObject = (SoapObject) result;
			    try {
				    if (soapObject.hasProperty("sjblList")) {
				    	List<PublishEventModel> roadInfos = UtilSoapObjectToModel.convertSoapObjToPublishEventInfo(soapObject);
				    	if(onFetchFinishedListener != null)
				    		onFetchFinishedListener.onFetchFinished(roadInfos);
				    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.execute(PubAuth.getModel(),maxjd,minjd,maxwd,minwd,sjqy);
	}

	/**
	 * 加载所有快拍(Fetch all cameras.)
	 * @param listener
	 */
	public static void fetchAllCamera(OnFetchFinishedListener<List<CameraInfo>> onFetchFinishedListener) throws Exception {
		PostData post = PostData.getInstance();
		
		String RequestUrl = ConfigApp.fetchAllCamera;
		JSONObject requestValues = new JSONObject();
		// An empty region is always sent; JSONObject.put can throw JSONException, which is why
		// this method declares throws Exception.
		requestValues.put("region", "");
		
		post.asyncHttpPostClientForJson(RequestUrl, requestValues, new ResponseHandler(){
			public void onReceive(Object source, String response) {
				try {
					JSONObject jo = new JSONObject(response);
					if(jo.has("body") && "1".equals(jo.getString("returnCode"))){// 成功
						List<CameraInfo> roadInfoList = CameraInfo.parseArray(jo.get("body"));
						if(onFetchFinishedListener != null)
				    		onFetchFinishedListener.onFetchFinished(roadInfoList);
							// This return belongs to the success block, not to the listener check,
							// so a successful reply never reaches the toast even with no listener.
							return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				handleError("获取快拍出错");
			}
			@Override
			public void onError(Object source, Exception e) {
				handleError("获取快拍出错");
			}
		});
	}
	
	
	
	private static void handleError(String msg){
		// Null or empty messages are ignored; the toast uses the application context, so it does
		// not depend on any open activity.
		if(msg != null && !"".equals(msg))
			Toast.makeText(ApplicationCityInfo.getApplication(), msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Single-method callback through which each fetch in this class reports its result; the
	 * failure paths never call it.
	 */
	public static interface OnFetchFinishedListener<T>{
		void onFetchFinished(T result);
	}
}
