/*
 * Wraps three remote lookups: a car's factory info by HTTP POST with a JSON reply, the user's
 * message list by SOAP, and traffic-violation info by another SOAP call. Each public method checks
 * its arguments and returns silently if any are missing. Otherwise it starts an AsyncTask whose
 * doInBackground does the network call and turns any exception into a null result. Its
 * onPostExecute, on the UI thread, turns null or a bad reply into an IllegalStateException sent to
 * OnFinishedListener.onError, or passes the parsed result to onSuccess. destory shuts the pool
 * down and clears the field, so calls that run on the pool belong before it.
 */
package com.talvirio.android.yuexingzhe2.vip.service;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.velnorex.mobile.util.HttpHandler;
import cn.velnorex.mobile.util.Response;

import com.alibaba.fastjson.JSONObject;
import com.talvirio.android.yuexingzhe2.lksp.RemoteService;
import com.talvirio.android.yuexingzhe2.model.IllegalsInfoResult;
import com.talvirio.android.yuexingzhe2.model.MessageResult;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.serialization.SoapObject;

/***
 * vip的服务
 */
public final class VipService {
	private static final String TAG = "VipService";
	// 线程池(等待处理的请求数量无上限)
	private ExecutorService threadPool = Executors.newCachedThreadPool();

	// url处理器
	private HttpHandler handler = new HttpHandler();

	// 上下文
	private Context mContext;

	// 每次调用都创建新的实例
	public static VipService getInstance(Context ctx) {
		// Each call builds a separate service with its own pool and HttpHandler, so a caller must
		// keep the returned instance to be able to call destory on the pool its requests use.
		return new VipService(ctx);
	}

	// 构造函数
	private VipService(Context ctx) {
		mContext = ctx;
	}

	// 销毁
	public void destory() {
		// shutdownNow discards pooled tasks that have not started yet, so their listeners get no
		// callback at all.
		threadPool.shutdownNow();
		threadPool = null;
	}

	/***
	 * 获取车辆制造商信息
	 * @param carId
	 * @param onFinishedListener
	 */
	public void getCarCompanyInfo(final String carId,
			final OnFinishedListener onFinishedListener) {
		// A missing carId or listener ends the call with only a debug log; no callback fires, so
		// callers hear nothing back for bad input.
		if (TextUtils.isEmpty(carId) || onFinishedListener == null) {
			Log.d(TAG, "获取车型出厂信息，未传入车id");
			return;
		}

		AsyncTask<Void, Void, Response> task = new AsyncTask<Void, Void, Response>() {

			@Override
			protected Response doInBackground(Void... params) {
				// Stays null if the POST throws; onPostExecute treats null as failure.
				Response response = null;
				try {
					Map<String, String> pvalues = new HashMap<String, String>();
					pvalues.put("carId", carId);
					System.out.println("随遇而安--->" + carId);

					String url = "http://h2.vendor.example/GreenDriving/!mobile/Login/~java/MLogin.carIndex";
					response = handler.sendPost(url, pvalues);

				} catch (Exception e) {
					e.printStackTrace();
				}

				return response;
			}

			@Override
			protected void onPostExecute(Response result) {
				try {
					// Null means doInBackground failed; throwing here sends it through the same
					// catch and onError path as parse failures.
					if (result == null) {
						throw new IllegalStateException("获取汽车出厂信息失败");
					}

					// 获取body里面的结果
					String resultStr = result.getContentToString();

					Log.d(TAG, "获取汽车出厂信息：result:" + resultStr);

					// Only the body object of the reply is passed on; a reply that is not JSON or
					// has no body fails here or at the null check below, both ending in onError.
					JSONObject jsonObj = JSONObject.parseObject(resultStr)
							.getJSONObject("body");
					if (jsonObj == null) {
						throw new IllegalStateException("获取汽车出厂信息失败");
					}

					// onSuccess receives a fastjson JSONObject, so the listener must cast the
					// Object to that type.
					onFinishedListener
							.onSuccess(jsonObj);

				} catch (Exception e) {
					// e.getMessage() may be null, for example for a NullPointerException during
					// parsing, so listeners should not depend on the message text.
					onFinishedListener
							.onError(e.getMessage(), e);
				}
			}

		};
		// Runs on this instance's cached pool, so each request gets a thread without waiting for
		// other tasks.
		task.executeOnExecutor(threadPool);
	}

	/***
	 * 获取用户的所有下的消息数量
	 * @param userinfo
	 * @param onFinishedListener
	 */
	public void getUserMessageCount(YXZUserInfo userinfo,
			final OnFinishedListener onFinishedListener) {
		// getStoreId is checked for null because it is unboxed to int below, outside any try
		// block.
		if (userinfo == null 
				|| TextUtils.isEmpty(userinfo.getUserPhone())
				|| userinfo.getStoreId() == null
				|| TextUtils.isEmpty(userinfo.getCarSeries())
				|| onFinishedListener == null) {
			Log.d(TAG, "获取用户消息数，缺少参数");
			return;
		}

		final String mobile = userinfo.getUserPhone();
		final int car4sId = userinfo.getStoreId();
		final String carSeries = userinfo.getCarSeries();

		AsyncTask<Integer, Object, Object> task = new AsyncTask<Integer, Object, Object>() {

			@Override
			protected Object doInBackground(Integer... params) {
				Object object = null;
				try {
					final String url = "http://service10.vendor.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";

					final String action = "http://impl.services.biz.richinfo.cn/";
					final String method = "findMessages";
					// Positional SOAP arguments: auth model, phone, the constant 1, store id and
					// car series; their order must match the remote findMessages parameters.
					Object[] pvalues = new Object[] {
							PubAuth.getModel(),
							mobile,
							1,
							car4sId,
							carSeries,
						};
					object = UtilWebservice.getResponse(action, url, method,
							pvalues);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return object;
			}

			@Override
			protected void onPostExecute(Object result) {
				try {
					if (result == null) {
						throw new IllegalStateException("获取用户信息数量失败，返回null");
					}
					Log.d(TAG, result.toString());

					// The cast to SoapObject throws ClassCastException for any other reply type,
					// which also ends in onError.
					MessageResult speedTopResult = UtilSoapObjectToModel
							.findMessages((SoapObject) result);
					
					if (speedTopResult == null) {
						throw new IllegalStateException("获取用户信息数量失败，转换结果为空");
					}
					
					if (speedTopResult.getReturnInfo() == null) {
						throw new IllegalStateException("获取用户信息数量失败，转换结果不包含returnInfo");
					}
					
					// Only return code "0" counts as success; any other code, including null,
					// becomes an error whose message carries that code.
					if (!"0".equals(speedTopResult.getReturnInfo().getReturnCode())) {
						throw new IllegalStateException("获取用户信息数量失败，返回代码为:" + speedTopResult.getReturnInfo().getReturnCode());
					}

					// The listener gets a List<ModelNotice>, or null when the reply had no list,
					// so callers must handle null.
					List<ModelNotice> noticeList = null;
					if (speedTopResult.getList() != null) {
						noticeList = speedTopResult.getList();
					}

					onFinishedListener
							.onSuccess(noticeList);

				} catch (Exception e) {
					onFinishedListener
							.onError(e.getMessage(), e);
				}
			}
		};

		// Unlike the other two methods this task uses AsyncTask's default executor rather than
		// threadPool, so destory has no effect on it.
		task.execute();
	}
	
	/***
	 * 获取违法信息数量
	 * @param userinfo
	 * @param onFinishedListener
	 */
	public void getIllegalInfoCount(final YXZUserInfo userinfo,
			final OnFinishedListener onFinishedListener) {
		// Only the phone is required; plate, chassis and engine numbers are sent as they are, even
		// if null.
		if (userinfo == null
				|| TextUtils.isEmpty(userinfo.getUserPhone())
				|| onFinishedListener == null) {
			Log.d(TAG, "获取违法参数查询，未传入参数");
			return;
		}

		AsyncTask<Void, Void, SoapObject> task = new AsyncTask<Void, Void, SoapObject>() {

			@Override
			protected SoapObject doInBackground(Void... arg) {
				SoapObject result = null;
				try {
					final String url1 = "http://service10.vendor.example/tsp-api-jax-ws/TourServiceImplPort?wsdl";
					final String action = "http://impl.services.biz.richinfo.cn/";
					final String method = "queryIllegalInfo";
					final String phone = userinfo.getUserPhone();
					final String carNum = userinfo.getCarLicense();
					final String carType = "02";
					final String chassisNum = userinfo.getSuffixNum();
					final String engineNum = userinfo.getEngineNum();
					
					// Argument order phone, plate, type "02", suffix number, engine number must
					// match the remote queryIllegalInfo parameters.
					Object[] pvalues = new Object[] {phone, carNum, carType, chassisNum, engineNum};
					// RemoteService.queryIllegalInfo2 already returns a SoapObject, so
					// onPostExecute needs no cast.
					result = RemoteService.queryIllegalInfo2(url1, action,
							method, pvalues);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return result;
			}

			@Override
			protected void onPostExecute(SoapObject result) {
				try {
					if (result == null) {
						throw new IllegalStateException("获取违法信息查询失败，返回为空");
					}

					Log.d(TAG, result.toString());

					// No return code is checked on this path; the whole IllegalsInfoResult goes to
					// the listener, which has to judge the code itself.
					IllegalsInfoResult illegalResult = UtilSoapObjectToModel.queryIllegalInfo(result);

					if (illegalResult == null) {
						throw new IllegalStateException("获取违法信息查询失败，转换信息失败");
					}

					onFinishedListener
							.onSuccess(illegalResult);

				} catch (Exception e) {
					onFinishedListener
							.onError(e.getMessage(), e);
				}
			}

		};
		task.executeOnExecutor(threadPool);
	}
	
	// 请求结果回调
	public interface OnFinishedListener {
		void onSuccess(Object result);

		void onError(String errorMsg, Exception e);
	}
}
