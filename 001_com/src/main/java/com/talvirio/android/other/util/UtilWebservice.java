/*
 * Makes one SOAP 1.1 call: the varargs become request properties named arg0, arg1 and so on. The
 * envelope is posted with HttpTransportSE and a Connection: close header, and the parsed response
 * is returned. Failures are logged, not thrown, and the method then returns null.
 */
package com.talvirio.android.other.util;

import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * webservice调用工具类
 * 
 */
public class UtilWebservice {
	private final static String LOG_TAG = "UtilWebservice";

	/**
	 * 
	 * webservice请求
	 * 
	 * @param serverNamespace
	 *            命名空间
	 * @param serverUrl
	 *            服务地址
	 * @param methodName
	 *            方法名
	 * @param params
	 *            可变参数
	 * @return 返回soap对象
	 */

	public static Object getResponse(String serverNamespace, String serverUrl, String methodName,
			Object... params) {
		SoapObject soapRequest = new SoapObject(serverNamespace, methodName);
		int i = 0;
		for (Object param : params) {
			// Post-increment makes names start at zero: params ("a", 5) become arg0="a" and
			// arg1=5.
			soapRequest.addProperty("arg" + i++, param);
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapSerializationEnvelope.VER11);
		envelope.bodyOut = soapRequest;
		envelope.dotNet = false;
		envelope.setOutputSoapObject(soapRequest);
		// 30000 is the transport timeout in milliseconds.
		HttpTransportSE transport = new HttpTransportSE(serverUrl, 30000);
		
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
			if(Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
				conn.setRequestProperty("Connection", "close");
			} else {
				conn.setRequestProperty("http.keepAlive", "false");
			}
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		transport.debug = true;
		// 只记录方法名，请求中含有认证信息
		Log.i("request", methodName);
		try {
			List<HeaderProperty> headers = new ArrayList<HeaderProperty>();
			headers.add(new HeaderProperty("Connection", "close"));
			// The SOAP action is null; if this call fails, the envelope holds no response, so the
			// getResponse below fails and null is returned.
			transport.call(null, envelope, headers);
		} catch (SocketTimeoutException e) {
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws SocketTimeoutException");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws IOException");
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws XmlPullParserException");
			e.printStackTrace();
		} catch (NullPointerException e){
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws NullPointerException");
		} catch (Exception e){
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws " + e.getMessage());
		}
		
		try {
			// A null response makes toString throw NullPointerException, which is caught, so a
			// null response also ends in a null return.
			Log.e("envelope",envelope.getResponse().toString());
			return envelope.getResponse();
		} catch (SoapFault e) {
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() getResponse() throws SoapFault");
			e.printStackTrace();
		} catch (NullPointerException e){
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws NullPointerException");
			e.printStackTrace();
		} catch (Exception e){
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws " + e.getMessage());
		}
		
		return null;
	}
}
