package com.zenrivia.framework.webservice;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenrivia.framework.webservice.util.SoapConvertUtil;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.Collection;

/**
 * 异步调用webservice：在后台线程发出SOAP请求，结果回到主线程交给OnResponseListener。
 */
public final class BaseWebserviceUtil {
	private static final String LOGTAG = BaseWebserviceUtil.class.getSimpleName();
	private static final int TIMEOUT = 30 * 1000;

	/** The request could not be sent or its answer could not be read. */
	public static final int STATUS_NETWORK_ERROR = -1;
	/** The server answered with a SOAP fault. */
	public static final int STATUS_SOAP_FAULT = -2;
	/** The answer could not be turned into the asked class. */
	public static final int STATUS_CONVERT_ERROR = -3;

	private BaseWebserviceUtil() {
	}

	/**
	 * Calls method of the service at url. args go out in order as arg0, arg1, ... (a List or array
	 * argument as that element repeated once per item). The "return" of the answer is handed to
	 * the listener converted to clazz, or as it came (SoapObject / SoapPrimitive / null) when clazz
	 * is null.
	 */
	public static void request(final String namespace, final String method, final String url,
			final Class<?> clazz, final Object[] args, final OnResponseListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Object result = null;
				int status = 0;
				String message = null;
				try {
					Object response = call(namespace, method, url, args);
					if (clazz == null) {
						result = response;
					} else if (response instanceof SoapObject) {
						result = SoapConvertUtil.convertObject(clazz, (SoapObject) response);
					} else if (response != null) {
						result = SoapConvertUtil.convertValue(clazz, response);
					}
				} catch (SoapFault e) {
					Log.w(LOGTAG, method + ": " + e);
					status = STATUS_SOAP_FAULT;
					message = "服务器处理出错";
				} catch (RuntimeException e) {
					Log.w(LOGTAG, method + ": " + e);
					status = STATUS_CONVERT_ERROR;
					message = "服务器返回的数据有误";
				} catch (Exception e) {
					Log.w(LOGTAG, method + ": " + e);
					status = STATUS_NETWORK_ERROR;
					message = "连接服务器失败，请稍后再试";
				}
				final Object finalResult = result;
				final int finalStatus = status;
				final String finalMessage = message;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (listener == null) {
							return;
						}
						if (finalStatus == 0) {
							listener.onResponse(finalResult);
						} else {
							listener.onError(finalStatus, finalMessage);
						}
					}
				});
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private static Object call(String namespace, String method, String url, Object[] args) throws Exception {
		SoapObject request = new SoapObject(namespace, method);
		if (args != null) {
			for (int i = 0; i < args.length; i++) {
				addArgument(request, "arg" + i, args[i]);
			}
		}
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = false;
		envelope.setOutputSoapObject(request);
		HttpTransportSE transport = new HttpTransportSE(url, TIMEOUT);
		transport.call(null, envelope);
		return envelope.getResponse();
	}

	private static void addArgument(SoapObject request, String name, Object value) {
		if (value instanceof Collection) {
			for (Object item : (Collection<?>) value) {
				request.addProperty(name, item);
			}
		} else if (value instanceof Object[]) {
			for (Object item : (Object[]) value) {
				request.addProperty(name, item);
			}
		} else {
			request.addProperty(name, value);
		}
	}
}
