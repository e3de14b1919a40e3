/*
 * Sends one SOAP 1.1 request through ksoap2 and returns the envelope's response, retrying once
 * after any failure. Positional arguments become properties named arg0, arg1 and so on in call
 * order. The short overload turns retry on, and the retry call passes false, so at most two
 * attempts are made before null is returned.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 和WebService交互的帮助类
 */
public class UtilWebservice {

	/**
	 * 返回结果
	 * 
	 * @param namespace
	 * @param url
	 * @param methodName
	 * @param parameters
	 *            输入的参数
	 * @return
	 */
	public static Object getResponse(String namespace, String url,
			String methodName, Object... parameters) {

		return getResponse(namespace, url, methodName, true, parameters);
	}

	/**
	 * 返回结果，失败时如果retry为true则再调用一次
	 */
	public static Object getResponse(String namespace, String url,
			String methodName, boolean retry, Object... parameters) {
		try {
			// 调用
			SoapObject request = new SoapObject(namespace, methodName);
			for (int i = 0, len = parameters.length; i < len; i++) {
				// E.g. getResponse(ns, url, "m", "a", 5) sends arg0="a" and arg1=5.
				request.addProperty("arg" + i, parameters[i]);
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			envelope.bodyOut = request;
			// 是 .Net 开发的WebService，必须定义 dotNet= true
			envelope.dotNet = false;
			// 需要写上这句，要不能得到返回值
			envelope.setOutputSoapObject(request);

			// The timeout is in milliseconds, so each attempt waits up to 30 seconds.
			HttpTransportSE ht = new HttpTransportSE(url, 30 * 1000);
			ht.debug = true;
			// A null SOAP action is sent; the request is identified by the url and the body's
			// method name.
			ht.call(null, envelope);
			// The response is fetched once for the log and again for the return; a null response
			// makes toString throw, which leads to the retry.
			Log.e("============envelope======ok======", envelope.getResponse()
					.toString());

			return envelope.getResponse();
		} catch (Exception e) {
			e.printStackTrace();

			if (retry) {
				return getResponse(namespace, url, methodName, false, parameters);
			}
			return null;
		}
	}

}
