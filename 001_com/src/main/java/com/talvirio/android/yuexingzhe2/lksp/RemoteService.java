/*
 * Builds SOAP requests with ksoap2 for road conditions, traffic events, route lists, user notices,
 * validation codes, login, violation queries and order creation, sends them through
 * HttpTransportSE, and returns the response body or its first result object. A separate plain HTTP
 * POST path fetches a version-upgrade XML reply and fills an UpdateInfo from it by plain string
 * search. Most road and violation calls put an authentication object from PubAuth first, as
 * "arg0", followed by positional "arg1", "arg2" and so on. Parsers walk the returned SoapObject
 * trees into RoadInfoDetail and RoadEventInfo lists, reading named properties and converting
 * numeric ones with Integer.valueOf. Every method except getNotice is static, and no state is kept
 * between calls.
 */
package com.talvirio.android.yuexingzhe2.lksp;

import android.util.Log;

import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.ViolateOrder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declares no fields, so each request builds its own envelope and transport and calls cannot
 * affect each other.
 */
public class RemoteService {
	
	/**
	 * Generic call: every map entry becomes one request property named by its key, and a null map
	 * sends a request with no arguments.
	 */
	public static  SoapObject remoteCall(String service, String namespace,
			String method, Map<String, Object> params) throws Exception {
		// The action is a plain concatenation with no separator inserted, e.g. namespace "urn:x/"
		// and method "getRoad" give "urn:x/getRoad".
		String SOAP_ACTION = namespace + method;
		SoapObject rpc = new SoapObject(namespace, method);
		// 添加参数
		if (params != null) {
			// Properties are added in the map's key iteration order, and each value is cast to
			// String, so a non-String value throws ClassCastException before anything is sent.
			Object[] keys = params.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {

				rpc.addProperty((String) keys[i], (String) params.get(keys[i]));
			}

		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		// The dotNet flag switches ksoap2 to the encoding style used for .NET services; the other
		// road calls here turn it off.
		envelope.dotNet = true;
		envelope.bodyOut = rpc;
		envelope.setOutputSoapObject(rpc);
		HttpTransportSE ht = HttpUtil
				.getHttpTransportSE(service);
		try {

			ht.call(SOAP_ACTION, envelope);

			// Any failure in the call or in this cast is replaced by the generic exception below,
			// so the original cause is not passed on.
			return (SoapObject) envelope.bodyIn;
		} catch (Exception e) {
			throw new Exception("获取路况信息出错！");
		}

	}
	
	/**
	 * 获取路况信息
	 * @param service
	 * @param namespace
	 * @param method
	 * @param roadCode
	 * @return
	 */
	public static SoapObject remoteCall1(String service,String namespace,String method,String roadCode) throws Exception{
		
		// Arguments are positional: auth object, road code, then two empty strings.
		SoapObject rpc = new SoapObject(namespace, method);
		
		PubAuth pubauth = PubAuth.getModel();
		rpc.addProperty("arg0", pubauth);
		rpc.addProperty("arg1", roadCode);
		rpc.addProperty("arg2", "");
		rpc.addProperty("arg3", "");
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		
		envelope.bodyOut = rpc;
		envelope.dotNet = false;
		envelope.setOutputSoapObject(rpc);
		
		// Builds its own transport with a 30000 ms timeout instead of using HttpUtil.
		HttpTransportSE ht = new HttpTransportSE(service,30000);
		// With debug on, ksoap2 keeps request and response dumps on the transport object.
		ht.debug = true;
		
		try {
			// A null SOAP action is sent; the service is selected only by URL, namespace and
			// method name.
			ht.call(null, envelope);
			// getResponse is read only for logging; the caller receives the whole body object.
			if (envelope.getResponse() != null) {
				Log.i("remoteCall", envelope.getResponse().toString());
			}

			return (SoapObject) envelope.bodyIn;
		} catch (Exception e) {
			throw new Exception("获取路况信息出错！");
		}
	}
	
	/**
	 * 
	 * @Description 得到路线列表。
	 * @param service
	 * @param namespace
	 * @param method
	 * @return
	 * @throws Exception
	 */
	public static  SoapObject getRoadList(String service, String namespace,
			String method) throws Exception {
		String SOAP_ACTION = namespace + method;
		// Uses a freshly constructed PubAuth, not the one from PubAuth.getModel(), wrapped in a
		// PropertyInfo so that its declared type is PubAuth.
		PubAuth pubauth=new PubAuth();
		PropertyInfo pi=new PropertyInfo();
		pi.setName("ino");
		pi.setValue(pubauth);
		pi.setType(PubAuth.class);
		SoapObject rpc = new SoapObject(namespace, method);
		rpc.addProperty(pi);
		
		
		rpc.addProperty("in2", "");
		// A fixed string value is sent as "in3" on every call.
		rpc.addProperty("in3", "1567894567");

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		envelope.dotNet = true;
		envelope.bodyOut = rpc;
		envelope.setOutputSoapObject(rpc);
		HttpTransportSE ht = HttpUtil
				.getHttpTransportSE(service);
		ht.debug=true;
		try {

			ht.call(SOAP_ACTION, envelope);
			if (envelope.getResponse() != null) {
				Log.i("remoteCall", envelope.getResponse().toString());
			}
			return (SoapObject) envelope.bodyIn;
		} catch (Exception e) {
			throw new Exception("获取路况信息出错！");
		}
	}
	
	
	
	
	/**
	 * 获取交通事件列表
	 * @param service
	 * @param namespace
	 * @param method
	 * @param roadCode
	 * @param startNodeId
	 * @param endNodeId
	 * @param direction
	 * @return
	 */
	public static SoapObject remoteCall2(String service,String namespace,String method,String roadCode,String startNodeId,String endNodeId,int direction) throws Exception{
		
		SoapObject rpc = new SoapObject(namespace, method);
		
		PubAuth pubauth = PubAuth.getModel();
		rpc.addProperty("arg0", pubauth);
		rpc.addProperty("arg1", roadCode);
		rpc.addProperty("arg2", startNodeId);
		rpc.addProperty("arg3", endNodeId);
		// direction is added as an int, so it is serialized as a number rather than as text.
		rpc.addProperty("arg4", direction);
		
		// 110 is the value of ksoap2's SoapEnvelope.VER11, so this builds the same SOAP 1.1
		// envelope as remoteCall1.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		
		envelope.bodyOut = rpc;
		envelope.dotNet = false;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(service,30000);
		ht.debug = true;
		
		try {
			ht.call(null, envelope);
			if (envelope.getResponse() != null) {
				Log.i("remoteCall", envelope.getResponse().toString());
			}

			return (SoapObject) envelope.bodyIn;
		} catch (Exception e) {
			// Same pattern as remoteCall1, but failures report an event-fetch error instead.
			throw new Exception("获取事件信息出错！");
		}
	}
	
	
	/**
	 * Each child of the notice response must be a SoapObject with "noticeContent" and
	 * "noticeMobile" primitives; a child of another type makes the cast throw ClassCastException.
	 */
	public void getNotice(String content) throws Exception {
		SoapObject so = (SoapObject) getNoticeResponse(content);
		int count = so.getPropertyCount();
		for (int i = 0; i < count; i++) {
			SoapObject tempSoapObject = (SoapObject) so.getProperty(i);
			SoapPrimitive property = (SoapPrimitive) tempSoapObject
					.getProperty("noticeContent");
			SoapPrimitive property1 = (SoapPrimitive) tempSoapObject
					.getProperty("noticeMobile");
		}

	}
	
	/**
	 * Endpoint, namespace and method are fixed here; "in0" carries the caller's content and "in1"
	 * a fixed "30".
	 */
	public static Object getNoticeResponse(String content) throws Exception {
		String wsdl = "http://service.example:8000/tsp-wireless/services/UserService";

		String namespace = "http://com/talvirio/wireless/service/UserService/";
		String webmethod = "getUserNotice";
		SoapObject soapObject = new SoapObject(namespace, webmethod);
		soapObject.addProperty("in0", content);
		soapObject.addProperty("in1", "30");

		SoapSerializationEnvelope serializationEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		// Only bodyOut is set and the dotNet flag keeps its default, unlike the road calls.
		serializationEnvelope.bodyOut = soapObject;
		HttpTransportSE httpTransportSE = HttpUtil
				.getHttpTransportSE(wsdl);

		try {
			httpTransportSE.call(null, serializationEnvelope);
			Object object = null;
			// Returns null when the body holds no result; otherwise the first result, which may be
			// a SoapPrimitive or a SoapObject.
			if (serializationEnvelope.getResponse() != null) {
				object = serializationEnvelope.getResponse();
			}
			return object;
		} catch (IOException e) {
			throw new Exception("网络出错!");
		} catch (XmlPullParserException e) {
			throw new Exception("获取信息出错！");
		}
	}
	/**
	 * Same fixed endpoint and pattern as getNoticeResponse, with the mobile number as the only
	 * argument.
	 */
	public static Object getSendValidCodeResponse(String userMobile)
			throws Exception {
		String wsdl = "http://service.example:8000/tsp-wireless/services/UserService";

		String namespace = "http://com/talvirio/wireless/service/UserService/";
		String webmethod = "getValidCode";
		SoapObject soapObject = new SoapObject(namespace, webmethod);
		soapObject.addProperty("in0", userMobile);

		SoapSerializationEnvelope serializationEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		serializationEnvelope.bodyOut = soapObject;
		HttpTransportSE httpTransportSE = HttpUtil
				.getHttpTransportSE(wsdl);

		try {
			httpTransportSE.call(null, serializationEnvelope);
			Object object = null;
			if (serializationEnvelope.getResponse() != null) {
				object = serializationEnvelope.getResponse();
			}
			return object;
		} catch (IOException e) {
			throw new Exception("网络出错!");
		} catch (XmlPullParserException e) {
			throw new Exception("获取信息出错！");
		}
	}
	/**
	 * 登录。
	 * 
	 * @param userMobile
	 *            手机号
	 * @param checkCode
	 *            校验码
	 * @return 服务器返回内容
	 */
	public static Object getLoginResponse(String userMobile, String checkCode)
			throws Exception {
		// Sends mobile, check code and a fixed "10" as in0 to in2 on the same fixed endpoint.
		String wsdl = "http://service.example:8000/tsp-wireless/services/UserService";

		String namespace = "http://com/talvirio/wireless/service/UserService/";
		String webmethod = "userLogin";
		SoapObject soapObject = new SoapObject(namespace, webmethod);
		soapObject.addProperty("in0", userMobile);
		soapObject.addProperty("in1", checkCode);
		soapObject.addProperty("in2", "10");

		SoapSerializationEnvelope serializationEnvelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER10);
		serializationEnvelope.bodyOut = soapObject;
		HttpTransportSE httpTransportSE = HttpUtil
				.getHttpTransportSE(wsdl);

		try {
			httpTransportSE.call(null, serializationEnvelope);
			Object object = null;
			if (serializationEnvelope.getResponse() != null) {
				object = serializationEnvelope.getResponse();
			}
			return object;
		} catch (IOException e) {
			throw new Exception("网络出错!");
		} catch (XmlPullParserException e) {
			throw new Exception("获取信息出错！");
		}
	}

	/**
	 * 软件更新。
	 * 
	 * @param userMobile
	 * @param currVersion
	 * @return 更新信息，服务器无返回内容时为空
	 * @throws Exception
	 */
	public static UpdateInfo getUpdateInfo(String userMobile, String currVersion)
			throws Exception {
		UpdateInfo model = new UpdateInfo();
		String result = httpCall(
				"http://service.example:8000/tsp-wireless/services/update",
				userMobile, currVersion);
		if (result == null) {
			model = null;
		} else {
			try {
				// 通过XML解析,给模型赋值
				String temp = "";
				// A node missing from the reply makes getXMLNodeValue return null, so that field
				// of the model is set to null rather than causing an error.
				temp = getXMLNodeValue(result, "File_Size");
				model.setFileSize(temp);
				temp = getXMLNodeValue(result, "New_Version");
				model.setNewVersion(temp);
				temp = getXMLNodeValue(result, "Update_Url");
				model.setUpdateUrl(temp);
				temp = getXMLNodeValue(result, "Update_Date");
				model.setUpdateDate(temp);
				temp = getXMLNodeValue(result, "Version_Desc");
				model.setVersionDesc(temp);
				temp = getXMLNodeValue(result, "Update_Type");
				model.setUpdateType(temp);
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
		return model;
	}

	/**
	 * 使用Http Post方式进行服务器请求
	 * 
	 * @param urlString
	 * @param userMobile
	 *            用户手机号
	 * @param currVersion
	 *            当前版本号
	 * 
	 * @return 服务器返回内容
	 */
	public static String httpCall(String urlString, String userMobile,
			String currVersion) throws Exception {
		HttpURLConnection urlConnection = null;
		OutputStreamWriter out = null;
		BufferedReader br = null;
		try {
			String response = null;
			URL url = new URL(urlString);
			urlConnection = (HttpURLConnection) url
					.openConnection();
			// Enabling output makes HttpURLConnection send the request as a POST.
			urlConnection.setDoOutput(true);
			urlConnection.setRequestProperty("Pragma", "no-cache");
			urlConnection.setRequestProperty("Cache-Control", "no-cache");
			urlConnection.setRequestProperty("Content-Type", "text/xml");

			out = new OutputStreamWriter(
					urlConnection.getOutputStream());
			// The request body is a fixed XML document in which only Curr_Version changes.
			String xmlInfo = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><req>"
					+ "<MsgType>VersionUpgrade</MsgType><Version>1.0</Version>"
					+ "<Terminal_Type>10</Terminal_Type><Platform_Type>30</Platform_Type>"
					+ "<Version_Type>9104</Version_Type><Phone_Num></Phone_Num><Curr_Version>"
					+ currVersion + "</Curr_Version></req>";
			out.write(new String(xmlInfo.getBytes("UTF-8")));
			out.flush();
			// Closing the writer completes the request body before the response stream is opened.
			out.close();
			br = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));
			// Lines are joined with no separator, so a reply "<a>\n1</a>" becomes "<a>1</a>".
			String line = br.readLine();
			StringBuilder sBuilder = new StringBuilder();
			while (line != null) {
				sBuilder.append(line);
				line = br.readLine();
			}
			System.out.println(sBuilder.toString());
			response = sBuilder.toString();
			return response;
		} catch (Exception e) {
			throw new Exception("网络错误。");
		} finally {
			// On success the writer is already closed and closing it again has no effect; this
			// path covers failures before that point.
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
			if (br != null) {
				try {
					br.close();
				} catch (IOException ignored) {
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
	}

	/**
	 * 取出XML中指定节点的文本，找不到时返回null
	 * @param xml
	 * @param nodeName
	 * @return
	 */
	public static String getXMLNodeValue(String xml, String nodeName) {
		String xmlStr = null;
		String beginNodeName = "<" + nodeName + ">";
		String endNodeName = "</" + nodeName + ">";
		// Only the first opening tag and the first closing tag are found, and a tag that carries
		// attributes does not match.
		int begIndex = xml.indexOf(beginNodeName);
		int endIndex = xml.indexOf(endNodeName);
		// A tag found at index 0 is also rejected, so "<a>1</a>" with nodeName "a" returns null.
		if (begIndex <= 0 || endIndex <= 0 || begIndex > endIndex
				|| begIndex >= xml.length() || endIndex >= xml.length()) {
			xmlStr = null;
		} else {
			// Example: "<r><New_Version>2.1</New_Version></r>" has begIndex 3 and a 13-character
			// tag, so the substring from 16 up to endIndex 19 gives "2.1".
			xmlStr = xml.substring(begIndex + beginNodeName.length(), endIndex);
		}
		return xmlStr;
	}
	
	
	/**
	 * 
	  * @Description 解析事件列表
	  * @param obj
	  * @return
	 */
	public static List<RoadInfoDetail> findAllEvents(SoapObject obj)
	{
		// Returns null for a null or empty object, and otherwise a list that may be empty.
		List<RoadInfoDetail> ss = null;
		if(obj!=null&&obj.getPropertyCount()>0){
			ss = new ArrayList<RoadInfoDetail>();
			int count = obj.getPropertyCount();
			
			// Only runs when a "resultList" child exists; the loop then walks every direct child
			// of obj, each of which must be a SoapObject for the cast to succeed.
			if(obj.hasProperty("resultList")){
				SoapObject property = (SoapObject)obj.getProperty("resultList");
				for(int i=0;i<count;i++){
					if(((SoapObject)obj.getProperty(i)).hasProperty("hasEvent")){
						ss.add(convertSoapObjectToRoadInfo((SoapObject)obj.getProperty(i)));
					}
				}
			}
			
		}
		
		return ss;
		
	}
	
	/**
	 * Returns null for a null or empty object; every other field is read by name.
	 */
	private static RoadInfoDetail convertSoapObjectToRoadInfo(SoapObject obj){
		
		RoadInfoDetail model = null;
		if(obj!=null&&obj.getPropertyCount()>0){
			model = new RoadInfoDetail();
			model.setEndNodeCode(obj.getPropertyAsString("endNodeCode"));
			// A non-numeric value makes Integer.valueOf throw NumberFormatException, which is not
			// caught here or in findAllEvents.
			model.setEndNodeId(Integer.valueOf(obj.getPropertyAsString("endNodeId")));
			model.setEndNodeName(obj.getPropertyAsString("endNodeName"));
			model.setHasEvent(Integer.valueOf(obj.getPropertyAsString("hasEvent")));
			// eventType is read only when hasEvent is 1; otherwise it keeps RoadInfoDetail's
			// default.
			if(model.getHasEvent()==1)
			{
				model.setEventType(obj.getPropertyAsString("eventType"));
			}
			model.setRoStatus(Integer.valueOf(obj.getPropertyAsString("roStatus")));
			
			model.setRoadDirection(Integer.valueOf(obj.getPropertyAsString("roadDirection")));
			model.setSeqNo(Integer.valueOf(obj.getPropertyAsString("seqNo")));
			model.setStartNodeCode(obj.getPropertyAsString("startNodeCode"));
			model.setStartNodeId(Integer.valueOf(obj.getPropertyAsString("startNodeId")));
			model.setStartNodeName(obj.getPropertyAsString("startNodeName"));
		}
		
		return model;
		
		
	}

	
	/**
	 * 解析事件列表
	 * @param obj
	 * @return
	 */
	public static List<RoadEventInfo> parseRoadEventInfos(SoapObject obj){
		
		List<RoadEventInfo> ss = null;
		
		if(obj!=null&&obj.getPropertyCount()>0){
			ss = new ArrayList<RoadEventInfo>();
			int count = obj.getPropertyCount();
			
			// The first child named "resultList" serves as a template: another child is kept only
			// if its property names match the template's in count and in order.
			if(obj.hasProperty("resultList")){
				SoapObject s = (SoapObject)obj.getProperty("resultList");
				for(int i=0;i<count;i++){
					SoapObject s1 = (SoapObject)obj.getProperty(i);
					// Example: template (startNodeId, endNodeId, eventTitle) against child
					// (startNodeId, eventTitle, endNodeId) differs at j=1, so flag becomes -1 and
					// the child is skipped.
					if(s.getPropertyCount()==s1.getPropertyCount()){
						int flag = 0;
						for(int j=0;j<s.getPropertyCount();j++){
							try{
								
								PropertyInfo propertyInfo1 = new PropertyInfo();
								s.getPropertyInfo(j, propertyInfo1);
								PropertyInfo propertyInfo2 = new PropertyInfo();
								s1.getPropertyInfo(j, propertyInfo2);
								
								if(!propertyInfo1.getName().equals(propertyInfo2.getName())){
									flag=-1;
									break;
								}
							}catch(Exception ex){
								flag=-1;
								break;
							}
						}
						
						if(flag==0){
							// The template matches itself, so it is converted along with its
							// siblings.
							ss.add(convertSoapObjectToRoadEventInfo((SoapObject)obj.getProperty(i)));
						}
					}
				}
			}		
		}	
		return ss;	
	}
	
	
	/**
	 * startNodeId, endNodeId, roStatus, roadDirection and eventType must be numeric strings, or
	 * Integer.valueOf throws.
	 */
	private static RoadEventInfo convertSoapObjectToRoadEventInfo(SoapObject obj){
		
		RoadEventInfo model = null;
		if(obj!=null&&obj.getPropertyCount()>0){
			model = new RoadEventInfo();
	
			model.setEndNodeId( Integer.valueOf(obj.getPropertyAsString("endNodeId")));
			model.setStartNodeId( Integer.valueOf(obj.getPropertyAsString("startNodeId")));
			model.setEventTitle(obj.getPropertyAsString("eventTitle"));
			model.setMessageContent(obj.getPropertyAsString("messageContent"));
			model.setHappenTime(obj.getPropertyAsString("happenTime"));
			model.setRoadName(obj.getPropertyAsString("roadName"));	
			model.setRoStatus(Integer.valueOf(obj.getPropertyAsString("roStatus")));	
			model.setRoadDirection( Integer.valueOf(obj.getPropertyAsString("roadDirection")));	
			model.setEventType( Integer.valueOf(obj.getPropertyAsString("eventType")));	
			
		}
		return model;	
	}
	
	
	
	/**
	 * 获取违章列表
	 * @param service
	 * @param namespace
	 * @param method
	 * @param parameters
	 * @return
	 */
	public static SoapObject queryIllegalInfo2(String service,String namespace,String method,Object...parameters) throws Exception{
		// Starts with flag true, so a failed request is retried exactly once.
		return queryIllegalInfo2(service,namespace,method,true,parameters);
	}
	
	
	/**
	 * 获取违章列表
	 * @param service
	 * @param namespace
	 * @param method
	 * @param parameters
	 * @return
	 */
	public static SoapObject queryIllegalInfo(String service,String namespace,String method,Object...parameters) throws Exception{
		return queryIllegalInfo(service,namespace,method,true,parameters);
	}
	
	
	/**
	 * 获取违章列表，失败时按flag重试一次
	 * @param service
	 * @param namespace
	 * @param method
	 * @param flag
	 * @param parameters
	 * @return
	 */
	public static SoapObject queryIllegalInfo2(String service,String namespace,String method,
			boolean flag,Object... parameters) throws Exception{
		try{
			SoapObject rpc = new SoapObject(namespace, method);
			// Uses PubAuth.getModelIllegal(), while queryIllegalInfo sends PubAuth.getModel().
			PubAuth pubauth = PubAuth.getModelIllegal();
			rpc.addProperty("arg0", pubauth);
			for(int i=0;i<parameters.length;i++){
				// Varargs become arg1 onward, with null sent as an empty string; for example ("A",
				// null, 5) gives arg1="A", arg2="" and arg3=5.
				rpc.addProperty("arg"+(i+1), parameters[i]==null?"":parameters[i]);
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
			envelope.bodyOut = rpc;
			envelope.dotNet = false;
			envelope.setOutputSoapObject(rpc);
			HttpTransportSE ht = new HttpTransportSE(service,30000);
			ht.debug = true;
			ht.call(null, envelope);
			return (SoapObject) envelope.bodyIn;
		}catch(Exception e){
			e.printStackTrace();
			if(flag){
				return queryIllegalInfo2(service,namespace,method,false,parameters);
			}
			return null;
		}
		
	}
	
	/**
	 * 获取违章列表，失败时按flag重试一次
	 * @param service
	 * @param namespace
	 * @param method
	 * @param flag
	 * @param parameters
	 * @return
	 */
	public static SoapObject queryIllegalInfo(String service,String namespace,String method,
			boolean flag,Object... parameters) throws Exception{
		try{
			SoapObject rpc = new SoapObject(namespace, method);
			PubAuth pubauth = PubAuth.getModel();
			rpc.addProperty("arg0", pubauth);
			for(int i=0;i<parameters.length;i++){
				rpc.addProperty("arg"+(i+1), parameters[i]==null?"":parameters[i]);
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER10);
			envelope.bodyOut = rpc;
			envelope.dotNet = false;
			envelope.setOutputSoapObject(rpc);
			HttpTransportSE ht = new HttpTransportSE(service,30000);
			ht.debug = true;
			ht.call(null, envelope);
			return (SoapObject) envelope.bodyIn;
		}catch(Exception e){
			e.printStackTrace();
			if(flag){
				return queryIllegalInfo(service,namespace,method,false,parameters);
			}
			return null;
		}
	}
	
	
	/**
	 * 创建订单
	 * @param service
	 * @param namespace
	 * @param method
	 * @param order
	 * @return
	 */
	public static SoapObject doCreateOrder(String service,String namespace,String method,ViolateOrder order)throws Exception{
		SoapObject rpc = new SoapObject(namespace, method);
		PubAuth pubauth = PubAuth.getModel();
		rpc.addProperty("arg0", pubauth);
		rpc.addProperty("arg1", order);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// Maps each class to a type name in the namespace for serialization. order and its violate
		// info list must be non-null, since their getClass() calls run before any request is sent.
		envelope.addMapping(namespace, "ViolateOrder", order.getClass());
		envelope.addMapping(namespace, "ViolateInfo", order.getViolateInfoList().getClass());
		
		envelope.bodyOut = rpc;
		envelope.dotNet = false;
		envelope.setOutputSoapObject(rpc);
		
		HttpTransportSE ht = new HttpTransportSE(service,30000);
		ht.debug = true;
		
		try {
			ht.call(null, envelope);
			if (envelope.getResponse() != null) {
				Log.i("remoteCall", envelope.getResponse().toString());
			}
			return (SoapObject) envelope.bodyIn;
		} catch (Exception e) {
			e.printStackTrace();
			throw new Exception("获取违章信息出错！");
		}
	}
	
	
	
}
