/*
 * Builds request URLs for a map web service and adds them to a caller-supplied Volley
 * RequestQueue, returning results in three ways. The Handler overload of getRoadStatusData passes
 * the raw route response body to the Handler. The LkdyInfo overload parses the same kind of body,
 * writes travel time, up to three road names and a distance/traffic JSON into the LkdyInfo, saves
 * it through LkdyInfoDaoImpl and refreshes the adapter. getAddressByPoint reverse-geocodes one
 * point and hands the parsed JSON to a Handler. Each method enqueues from a new thread, and the
 * listeners run wherever the queue delivers responses.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class RoadStatusDataApi {
	
	/**
	 * Shared by both route methods, which append "&c=", "&start=", "&dest=" and the remaining
	 * parameters to it.
	 */
	private static String rootUrl = "https://apis.map.qq.com/ws/native/apic/?qt=carnav&s=0";
	/**
	 * Placed before the first "$$$$" of both the start and the dest parameter.
	 */
	private static String type = "1";
	/**
	 * 路况接口，结果通过Handler返回
	 */
	public static void getRoadStatusData(RequestQueue mRequestQueue,String currentCity,
			LatLng start, LatLng end, final Handler mHandler){
		// Any exception while building the URL, such as a null city or point, is only printed, so
		// the handler then gets no message at all.
		try {
			// Coordinates go in longitude-then-latitude order. With cb=cb in the query, the
			// LkdyInfo overload cuts the JSON out of the outermost braces instead of parsing the
			// whole body.
			final String url = rootUrl+"&c="+URLEncoder.encode(currentCity, "utf-8")
                + "&start=" + type + "$$$$" + start.longitude
                + "," + start.latitude + "$$$$$$3$$$$" + "&dest="
                + type + "$$$$" + end.longitude + ","
                + end.latitude + "$$$$$$3$$$$"
                + "&cond=0" + "&cb=cb&key=YOUR_TENCENT_MAP_KEY";
			// Logs only the text before "&key=", which keeps the key out of logcat; indexOf cannot
			// return -1 because the URL always contains "&key=".
			Log.d("==============", "路况接口url"+url.substring(0, url.indexOf("&key=")));
			// The thread only creates and enqueues the request; Volley performs the network call
			// on its own threads.
			new Thread(new Runnable() {
				public void run() {
					StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									try {
										Message message = new Message();
										// what=4 carries the raw response string, callback wrapper
										// included, in obj; the receiver parses it itself.
										message.what = 4;
										message.obj = response.toString();
										mHandler.sendMessage(message);
									} catch (Exception e) {
										Message message = new Message();
										// what=3 with no obj is sent both when posting the success
										// message throws and on any Volley error, so the receiver
										// cannot tell these apart.
										message.what = 3;
										mHandler.sendMessage(message);
										e.printStackTrace();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Message message = new Message();
									message.what = 3;
									mHandler.sendMessage(message);
								}
							});
					mRequestQueue.add(stringRequest);
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	
	/**
	 * 路况接口，结果写入LkdyInfo并刷新列表
	 */
	public static void getRoadStatusData(RequestQueue mRequestQueue,String currentCity,
			LatLng start, LatLng end,final LkdyInfo lkdyInfo,
			final Context context,final LkdySetAdapter adapter){
		// URL building and failure handling match the Handler overload; a failure here leaves
		// lkdyInfo and the adapter untouched.
		try {
			final String url = rootUrl+"&c="+URLEncoder.encode(currentCity, "utf-8")
                + "&start=" + type + "$$$$" + start.longitude
                + "," + start.latitude + "$$$$$$3$$$$" + "&dest="
                + type + "$$$$" + end.longitude + ","
                + end.latitude + "$$$$$$3$$$$"
                + "&cond=0" + "&cb=cb&key=YOUR_TENCENT_MAP_KEY";
			Log.d("==============", "路况接口url"+url.substring(0, url.indexOf("&key=")));
			new Thread(new Runnable() {
				public void run() {
					StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									try {
										String backString = response.toString();
										Log.d("=============", "路况接口数据:"+backString);
										// 截取回调包装中的JSON部分
										int bpos = backString.indexOf("{");
										int epos = backString.lastIndexOf("}");
										String jsonString = backString.substring(
							                    bpos, epos + 1);
										JSONObject object = new JSONObject(jsonString);
										String sumdistance = object.optString("distance");
										// optString yields "" for a missing key, so routeTime can
										// end up as just "分钟".
										String sumtime = object.optString("traffictime");
										
										final JSONArray array = object.optJSONArray("segmentLayer");
										String roadName = "";
							            if (roadName.length() > 0) {
							                roadName = "";
							            }
							            
							            // Only the first three segmentLayer names are used: with
							            // names A, B, C and D the result is "途经 A、B、C", and an
							            // empty array leaves roadName "". If segmentLayer is
							            // absent, array is null, length() throws into the catch
							            // and nothing is saved.
							            if (array.length() == 1) {
							                roadName = "途经 "
							                        + array.getJSONObject(0).getString("name");
							            } else if (array.length() == 2) {
						            	
							                roadName = "途经 "
							                        + array.getJSONObject(0).getString("name")
							                        + "、"
							                        + array.getJSONObject(1).getString("name");
							            } else if (array.length() >= 3) {
							                roadName = "途经 "
							                        + array.getJSONObject(0).getString("name")
							                        + "、"
							                        + array.getJSONObject(1).getString("name")
							                        + "、"
							                        + array.getJSONObject(2).getString("name");
							            }

										final JSONArray array2 = object.optJSONArray("traffic");
										// Builds the {"distance","traffic"} JSON that
										// RoadStatusView parses; a null traffic array makes put
										// leave that key out.
										JSONObject mJson = new JSONObject();
										mJson.put("distance", sumdistance);
										mJson.put("traffic", array2);
										// A traffictime of "25" becomes "25分钟".
										final String routeTime = sumtime+"分钟";
										final String roads = roadName;
										LkdyInfoDaoImpl lImpl = new LkdyInfoDaoImpl(context);
										lkdyInfo.setRouteTime(routeTime);
										lkdyInfo.setRoads(roads);
										lkdyInfo.setLkdyData(mJson.toString());
										// The record is saved before the adapter refresh.
										// notifyDataSetChanged has to run on the main thread,
										// which holds when the queue delivers there.
										lImpl.update(lkdyInfo);
										adapter.notifyDataSetChanged();

									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, new Response.ErrorListener() {
								// Errors are ignored, so lkdyInfo keeps its previous values.
								@Override
								public void onErrorResponse(VolleyError error) {
								}
							});
					mRequestQueue.add(stringRequest);
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	
	/**
	 * 根据经纬度获取地址
	 */
	public static void getAddressByPoint(RequestQueue mRequestQueue,final LatLng point,
			final Handler mHandler){
		try {
			new Thread(new Runnable() {
				public void run() {
					String urlString = null;
				try {
					StringBuffer sb = new StringBuffer();
					String html = "https://apis.map.qq.com/ws/geocoder/v1/";
					// Latitude comes first here, the reverse of the longitude,latitude order in
					// the route URLs, and URLEncoder percent-encodes the comma.
					String location =point.latitude + "," + point.longitude;
					String ak = "YOUR_TENCENT_MAP_KEY";
					urlString = sb.append(html)
												   .append("?location=")
												   .append(URLEncoder.encode(location, "utf-8"))
												   .append("&key=")
												   .append(URLEncoder.encode(ak, "utf-8"))
												   .append("&coord_type=5&get_poi=1").toString();
					// A null JSONObject body makes this a plain GET. Volley parses the reply as
					// JSON before the listener runs, so a non-JSON reply reaches the error
					// listener instead.
					JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, urlString, (JSONObject) null,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									try {
										Message msg = new Message();
										// what=5 carries the parsed JSONObject in obj.
										msg.what = 5;
										msg.obj = response;
										mHandler.sendMessage(msg);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}, new Response.ErrorListener() {
								// No message is sent on failure, so the handler hears nothing when
								// the lookup fails.
								@Override
								public void onErrorResponse(VolleyError error) {
								}
							});
					mRequestQueue.add(jr);
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
	
}
