/*
 * Wraps BaseWebserviceUtil with a network check, a default error toast and a listener adapter. The
 * public overloads fill in defaults and, in the requestAuth variants, prepend
 * PubAuth.getInstance() to the arguments. They then funnel into the seven-argument request, which
 * alone calls the framework. Each overload checks connectivity first; when offline it shows a
 * toast and calls onFinished without onResponse.
 */
package com.zenrivia.carmaster.webservice;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zenrivia.carservice.common.webservice.model.PubAuth;
import com.zenrivia.carcalculator.framework.utils.NetworkHelper;
import com.zenrivia.framework.webservice.BaseWebserviceUtil;

import org.ksoap2.serialization.KvmSerializable;

/**
 * Webservice 服务类
 * 
 */
public final class WebserviceUtil {
	private static final String LOGTAG = WebserviceUtil.class.getSimpleName();

	/**
	 * Sends to the default URI; args {a, b} become {PubAuth, a, b}, and null args become just
	 * {PubAuth}.
	 */
	public static void requestAuth(Context context, String method,
			Class<? extends KvmSerializable> clazz, Object[] args,
			OnResponseListener listener) {
		if (!checkNetworkAvailable(context)) {
			if (listener != null) {
				listener.onFinished();
			}
			return;
		}
		final int length = args == null ? 0 : args.length;
		Object[] pubAuthArgs = new Object[length + 1];
		pubAuthArgs[0] = PubAuth.getInstance();
		if (length > 0) {
			System.arraycopy(args, 0, pubAuthArgs, 1, length);
		}
		request(context, WebConstants.NAMESPACE, WebConstants.URI, method,
				clazz, pubAuthArgs, listener);
	}

	/**
	 * Same as above but against the given url, as VideoService uses it.
	 */
	public static void requestAuth(Context context, String url, String method,
			Class<? extends KvmSerializable> clazz, Object[] args,
			OnResponseListener listener) {
		if (!checkNetworkAvailable(context)) {
			if (listener != null) {
				listener.onFinished();
			}
			return;
		}
		final int length = args == null ? 0 : args.length;
		Object[] pubAuthArgs = new Object[length + 1];
		pubAuthArgs[0] = PubAuth.getInstance();
		if (length > 0) {
			System.arraycopy(args, 0, pubAuthArgs, 1, length);
		}

		request(context, WebConstants.NAMESPACE, url, method, clazz,
				pubAuthArgs, listener);
	}

	public static void request(Context context, String method,
			Class<? extends KvmSerializable> clazz, Object[] args,
			OnResponseListener listener) {
		if (!checkNetworkAvailable(context)) {
			if (listener != null) {
				listener.onFinished();
			}
			return;
		}
		request(context, WebConstants.NAMESPACE, WebConstants.URI, method,
				clazz, args, listener);
	}

	public static void request(Context context, String url, String method,
			Class<? extends KvmSerializable> clazz, Object[] args,
			OnResponseListener listener) {
		if (!checkNetworkAvailable(context)) {
			if (listener != null) {
				listener.onFinished();
			}
			return;
		}
		request(context, WebConstants.NAMESPACE, url, method, clazz, args,
				listener);
	}

	public static void request(Context context, String namespace, String url,
			String method, Class<?> clazz,
			Object[] args, OnResponseListener listener) {
		// The public overloads have already checked, so online this repeat changes nothing;
		// offline, only the first check is reached, so a single toast shows.
		if (!checkNetworkAvailable(context)) {
			if (listener != null) {
				listener.onFinished();
			}
			return;
		}
		BaseWebserviceUtil.request(namespace, method, url, clazz, args,
				createResponseListener(context, listener));
	}

	private static boolean checkNetworkAvailable(Context context) {
		if (!NetworkHelper.isInternateAvailable(context)) {
			// Offline failures use status -1, which appears only in the log.
			defaultErrorHandler(context, -1, "当前网络不可用");
			return false;
		}
		return true;
	}

	/**
	 * Adapts the framework callback to the app listener; exceptions the listener throws are
	 * printed, not passed back to the framework. If onResponse throws, onFinished is skipped.
	 */
	private final static com.zenrivia.framework.webservice.OnResponseListener createResponseListener(
			final Context context, final OnResponseListener listener) {
		return new com.zenrivia.framework.webservice.OnResponseListener() {
			@Override
			public void onResponse(Object result) {
				try {
					Log.d(LOGTAG, "result:"
							+ (result == null ? "null" : result.toString()));
					if (listener != null) {
						listener.onResponse(result);
						try {
							listener.onFinished();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int status, String message) {
				try {
					defaultErrorHandler(context, status, message);
				} finally {
					if (listener != null) {
						listener.onFinished();
					}
				}
			}
		};
	}

	/**
	 * Toast.show needs a thread with a Looper, normally the main thread, so this must be reached
	 * on such a thread.
	 */
	private static void defaultErrorHandler(Context context, int status,
			String message) {
		Log.d(LOGTAG, "error:" + status + ",message:" + message);
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
