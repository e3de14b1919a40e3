/*
 * Sends one SOAP 1.1 call and returns the unwrapped result, or null. getResponse wraps the given
 * values as positional request properties, posts them over HTTP, then reads the envelope's
 * response. Every exception from either step is logged and swallowed, so callers see any failure
 * only as a null return.
 */
package com.talvirio.android.other.util;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Log;

/**
 * 连接Webservice的帮助类，用来封装调用方法
 * 
 */
public class UtilWebservice {

	private static final String LOG_TAG = "UtilWebservice";

	public static Object getResponse(String nameSpace, String url, String methodName, Object... parameters) {
		SoapObject request = new SoapObject(nameSpace, methodName);
		Object response = null;

		int len = 0;
		for (Object s : parameters) {
			// Properties are named by position, so the first value goes out as arg0 and the third
			// as arg2; reordering the arguments changes which server parameter each value fills.
			request.addProperty("arg" + len, s);
			len++;
		}

		// 110 is the ksoap2 version constant for SOAP 1.1.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.bodyOut = request;
		envelope.dotNet = false;
		envelope.setOutputSoapObject(request);

		// The timeout is in milliseconds, so a call waits up to 30 seconds.
		HttpTransportSE ht = new HttpTransportSE(url, 30000);
		ht.debug = true;
		Log.i("request", request.toString());

		try {
			// call()函数第一个参数为待执行SoapAction地址
			ht.call(null, envelope);
		} catch (SocketTimeoutException e) {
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
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws " + e.getMessage());
		}

		// This still runs when call() failed; the envelope then holds no response, getResponse
		// throws, and a catch below leaves response null.
		try {
			Log.e("envelope", envelope.getResponse().toString());
			response = envelope.getResponse();

		} catch (SoapFault e) {
			// A server-side SOAP fault ends here, so faults also come back as null.
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() getResponse() throws SoapFault");
			e.printStackTrace();
		} catch (NullPointerException e) {
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws NullPointerException");
			e.printStackTrace();
		} catch (Exception e) {
			Log.e(LOG_TAG, "SoapSerializationEnvelope call() method throws " + e.getMessage());
		}

		return response;
	}

}
