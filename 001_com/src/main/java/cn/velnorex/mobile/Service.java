/*
 * Singleton that sends one HTTP POST at a time on a worker thread and hands the reply to a
 * listener on the handler's thread. startRequest first stops any live previous worker. A new
 * ServiceThread then turns the action's parameters into a map and posts them through HttpRequest
 * with the stored session id. Unless it was stopped meanwhile, it passes non-blank text to
 * loadDataHandler, which calls ServiceListener.onSuccess. Blank replies and exceptions instead
 * send an empty message to context.disProgressHander, and exceptions also show an error text
 * through context.showErrorMsg, so context must be set before any request finishes.
 */
package cn.velnorex.mobile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.velnorex.mobile.element.Container;
import cn.velnorex.mobile.element.MbAction;
import cn.velnorex.mobile.element.MbParameter;
import cn.velnorex.mobile.util.HttpRequest;
import cn.velnorex.mobile.util.Request;
import cn.velnorex.mobile.util.Response;
import cn.velnorex.mobile.util.StringUtil;

import java.io.Serializable;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public final class Service implements Serializable {
	private static final long serialVersionUID = 3710800832580298437L;
	
	private static final String TAG = "Service";
	/** 当前会话ID **/
	private String sessionid = null;
	
	public static final String RUNTIME_ENCODING = "UTF-8";
	
	/**
	 * 使用单例模式
	 */
	private static Service instance = null;
	
	public Container context;
	
	/**
	 * Creates the shared instance on first call. Later calls return the same object, so the
	 * session id, listener and context are shared by all callers.
	 */
	public static Service getInstance() {
	    if (instance == null) {
	      instance = new Service();
	    }
	    return instance;
	}
	
	/**
	 * HTTP线程
	 */
	private ServiceThread thread = null;

	
	/**
	 * @param action
	 */
	public void doProcess(MbAction action){
		startRequest(action);
	}
	
	/** 开始请求 **/
	private void startRequest(MbAction thisAction) {
		String requestUrl = null;
		startRequest(requestUrl,thisAction);
	}

	/** 开始请求 **/
	public void startRequest(String requestUrl, MbAction thisAction) {
		// Stopping first keeps at most one live worker, so a slow earlier reply cannot reach the
		// listener after a newer request has started.
		this.stopPrevConnect();
		
		MbParameter[] parameters = thisAction.getParameterArray();
		//发起线程连接
		thread = new ServiceThread(requestUrl,parameters);
		thread.start();
	}

	/**
	 * 由于每次发起连接前需要将之前的连接关闭。
	 * 需要在发起下一次连接前将之前的连接关闭。
	 * 否则，很可能多次向服务器发送请求。
	 */
	private void stopPrevConnect(){
		if(thread != null){
			// Only a live thread is stopped. A finished thread's reference is simply replaced by
			// the next startRequest.
			if(thread.isAlive()){
				thread.stopThread();
				thread = null;
			}
		}
	}
	
	/** 停止连接 **/
	public void stopConnect() {
		this.stopPrevConnect();
		// Posts the same empty message the worker sends for blank or failed replies, because a
		// stopped worker sends nothing itself.
		Message msg = new Message();
		context.disProgressHander.sendMessage(msg);
	}
	
	/**
	 * 连接线程
	 */
	private class ServiceThread  extends Thread{
		
		/**
		 * http连接
		 */
		private HttpRequest request = new HttpRequest();
		
		/**
		 * 关闭标志
		 */
		private volatile boolean close = false;
		
		private MbParameter[] parameters;
		
		/**
		 * 接口地址
		 */
		private String requestUrl;
		
		public ServiceThread(String requestUrl, MbParameter[] parameters){
			this.requestUrl = requestUrl;
			this.parameters = parameters;
			this.request.setRequestListener(requestListener);
			// The session id is read once here, so a later setSessionid only affects requests
			// started after it.
			this.request.setSessionid(getSessionid());
		}
		
		/**
		 * 关闭线程
		 */
		public void stopThread(){
			try{
				// The volatile flag is set first so the worker sees it even if disconnect throws.
				// A worker that finishes after this drops its result.
				this.close = true;
				//关闭Http请求
				if(this.request != null){
					this.request.disconnect();
				}
			}catch (Exception e) {
				Log.w(TAG+"Thread", "ServiceThread close http request excetion", e);
			}
		}
		
		/**
		 * 判断当前线程已经被要求结束。
		 */
		public boolean isClose(){
			return close;
		}
		
		/**
		 * 当start运行该方法，不需要调用该函数。
		 */
		public void run() {
			String jsonTxt = null;
			
			try {
				jsonTxt = sendPost(requestUrl);
				if(jsonTxt != null){
					Log.i(Service.TAG, jsonTxt);
				}
				// A worker stopped while waiting sends no message at all, neither success nor
				// progress-dismiss.
				if(!isClose()){
					Message msg = new Message();
					Bundle b = new Bundle();
					// sendPost already turns blank text into null. Only real text is marked with
					// arg1 = 1 for the success callback, and everything else just signals
					// disProgressHander without calling the listener.
					if(!StringUtil.isBlank(jsonTxt)) {
						b.putString("Text", jsonTxt);
						msg.obj = b;
						msg.arg1 = 1;
						loadDataHandler.sendMessage(msg);
					}else {
						Message msg1 = new Message();
						context.disProgressHander.sendMessage(msg1);
					}
				}
			} catch (Exception e) {
				Log.w(TAG+"Thread", "Run service thread exception", e);
				Message msg = new Message();
				context.disProgressHander.sendMessage(msg);
				
				String message = e.getMessage();
				// The three types are separate IOException subclasses, so at most one branch
				// matches. Any other exception keeps its own message, which may be null.
				if(e instanceof UnknownHostException){
					message = "无法连接服务器：请检查手机是否可以访问网络，或问服务器地址设置是否正确？";
				}else if(e instanceof SocketException){
					message = "网络连接超时，或网络连接过程中意外中断。";
				}else if(e instanceof SocketTimeoutException){
					message = "网络连接超时。";
				}
				
				context.showErrorMsg(message);
			}
		}

		/**
		 * 将参数转换为Map
		 */
		private Map<String,String> parameterToMap(){
			// Returns null when there are no parameters. Null entries are skipped, and a repeated
			// name keeps its last value, so [a=1, null, a=2] gives {a=2}.
			if(this.parameters == null || this.parameters.length<=0){
				return null;
			}
			Map<String,String> p = new HashMap<String, String>();
			for(int i = 0; i<this.parameters.length; i++){
				MbParameter pi = this.parameters[i];
				if(pi == null)continue;
				
				p.put(pi.getName(), pi.getValue());
			}
			return p;
		}
		
		/**
		 * 向远程服务器提交数据
		 * @param requestUrl 接口地址
		 * @throws Exception
		 */
		private String sendPost(String requestUrl) throws Exception {
			
			Map<String,String> p = parameterToMap();
			
			// Built only for logging, for example the URL followed by "{user=x}". The request
			// itself gets the URL and the map separately.
			String loginUrl = requestUrl + (p!=null?p.toString():"");
			Log.i(TAG, "请求链接:"+loginUrl);
			Response httpResponse = this.request.sendPost(requestUrl, p);
			
			String result = null;
			// A null reply and a blank reply both come back as null, which run treats as no data.
			if(httpResponse == null){
				result = null;
			}else{
				result = httpResponse.toString();
				if(StringUtil.isBlank(result)){
					result = null;
				}
			}
			return result;
			
		}
	}
	
	private ServiceListener serviceListener;//对下由外部指定，用以接收请求的响应数据。
	
	/**
	 * @param serviceListener
	 */
	public void setServiceListener(ServiceListener serviceListener){
		this.serviceListener = serviceListener;
	}
	
	public ServiceListener getServiceListener(){
		return this.serviceListener;
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the Service, so
	 * callbacks run there. The first getInstance call therefore decides which thread the listener
	 * runs on.
	 */
	private Handler loadDataHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages with no obj, or arriving while no listener is set, are dropped. arg1 == 1
			// reads "Text" for onSuccess, and any other value reads "error" for onFailed.
			if (msg.obj != null) {
				if(serviceListener !=null){
					Bundle b = (Bundle) msg.obj;
					if(msg.arg1 == 1){
						/**处理回调函数**/
						String text = b.getString("Text");
						serviceListener.onSuccess(text);
					}else{
						/**处理回调函数**/
						String resp = b.getString("error");
						serviceListener.onFailed(resp);
					}
					
				}
			}
		}
	};
	
	/**
	 * 向外部应用程序通知有信息返回。
	 *
	 */
	public interface ServiceListener {
		public void onSuccess(String obj);
		
		public void onFailed(String obj);
	}
	
	/** 请求监听器 **/
	private Request.RequestListener requestListener = null;
	
	/**
	 * Only ServiceThreads created after this call carry the new id.
	 */
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getSessionid() {
		return sessionid;
	}
}
