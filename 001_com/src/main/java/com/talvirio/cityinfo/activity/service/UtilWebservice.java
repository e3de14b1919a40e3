/*
 * Makes a blocking SOAP 1.1 call over HTTP and returns the body of the response. Arguments are
 * sent in order as arg0, arg1 and so on. Every failure is logged rather than thrown, so callers
 * see an error only as a null result.
 */
package com.talvirio.cityinfo.activity.service;

import android.util.Log;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 工具类（用于访问webservices） 
 */

public class UtilWebservice {
	
	private static final String LOG_TAG = "UtilWebservice";

	/**
	 * 功能：getResponse（根据参数x返回Object类型） 
	 * 参数：@param String</br> targetNameSpace[命名空间] 
	 * 		@param String</br> targetUrl[服务器地址]
	 * 		@param String</br> methodName[方法名]
	 * 		@param Object...</br> x[输入参数，依次作为arg0, arg1, ...]
	 * 返回：@return  Object
	 */
	@SuppressWarnings("deprecation")
	public static Object getResponse(String targetNameSpace,String targetUrl, String methodName,Object...x) {
		
		Object obj = null;
        int i=0;
        
		SoapObject request = new SoapObject(targetNameSpace,methodName);
        
        // Names follow position: getResponse(ns, url, m, a, b) sends a as arg0 and b as arg1. With
        // no extra arguments the request has no parameters.
        for(Object s:x){
                request.addProperty("arg"+i,s);
                i++;
        }
        
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // false selects ksoap2's standard serialization rather than its .NET-specific handling.
        envelope.dotNet = false;
        envelope.setOutputSoapObject(request);
        
        // 30000 milliseconds is a 30-second limit.
        HttpTransportSE ht = new HttpTransportSE(targetUrl,30000);   // 毫秒级  connection timeout
        // debug makes the transport keep the raw request and response XML.
        ht.debug=true;
        
        try {
        	// No SOAPAction value is given, so the method is identified only by the request
        	// element built above.
        	ht.call(null, envelope);
        } catch (SocketTimeoutException e){
        	Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws SocketTimeoutException");
        	e.printStackTrace();
        } catch (IOException e) {
        	Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws IOException");
            e.printStackTrace();
        } catch (XmlPullParserException e) {
        	Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws XmlPullParserException");
            e.printStackTrace();
        } catch (NullPointerException e) {
        	Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws NullPointerException");
        } catch (Exception e) {
        	Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws "+ e.getMessage());
        }try {
            // This runs even after a failed call. If reading the response throws, obj stays null
            // and null is returned.
            obj=envelope.getResponse();
        } catch (SoapFault e) {
        	Log.e(LOG_TAG, "SoapSerializationEnvelope call() getResponse() throws SoapFault");
            e.printStackTrace();
        } catch (NullPointerException e) {
        	Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws NullPointerException");
        	e.printStackTrace();
        } catch (Exception e) {
        	Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws "+ e.getMessage());
        }
       
       return obj;
	}
     
}
