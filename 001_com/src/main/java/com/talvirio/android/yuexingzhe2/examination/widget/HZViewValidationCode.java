/*
 * A phone verification widget: the user enters a number, requests a captcha by HTTP POST, waits
 * out a countdown before requesting again, then submits the code for a server check. A success
 * reveals the submit button. Every UI change goes through mHandler, keyed by the int message
 * codes. Network callbacks and the Timer thread post messages rather than touching views directly.
 * An SMS ContentObserver writes incoming codes into the code field. It is re-registered on each
 * request and unregistered when the view leaves its window.
 */
package com.talvirio.android.yuexingzhe2.examination.widget;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.examination.entity.ECaptcha;
import com.talvirio.android.yuexingzhe2.examination.util.EReturnCode;
import com.talvirio.android.yuexingzhe2.examination.util.HttpUrl;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.yuexingzhe2.examination.util.SmsContentObserver;
import com.talvirio.android.yuexingzhe2.model.UserKeeper;
import com.talvirio.android.yuexingzhe2.util.Utility;
import com.talvirio.android.yuexingzhe2.examination.util.VerificationCodeUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class HZViewValidationCode extends LinearLayout implements
		android.view.View.OnClickListener {
	
	/**
	 * Message codes for mHandler's switch. Each one selects one UI reaction in handleMessage.
	 */
	final private int NOT_MOBIL_NUM = 1;
	final private int NOT_YD_MOBIL_NUM = 2;
	final private int GET_VERIFY_TIMER = 3;
	final private int TIMER_REF_TV = 4;
	final private int GET_CAOTCHA_ERROR = 5;
	final private int TOAST = 6;
	final private int CHECK_CAPTCHA_SUCCESS = 7;
	final private int CHECK_CAPTCHA_ERROR = 8;

	private LayoutInflater inflater;
	private Context mContext;
	private Button btn_get_captcha;
	private EditText etAccount, etVerify;
	private Button btn_check_verify;
	private TextView tv_get_verify;
	private Button btn_submit;
	
	private SmsContentObserver srm;
	private Timer timer = null;
	private PostData postData = PostData.getInstance();
	private ProgressDialog dialog;
	/**
	 * Seconds left before another request is allowed. GET_VERIFY_TIMER sets it to 60 before any
	 * countdown runs, and each tick decrements it on the handler's thread.
	 */
	private int time = 120;
	/**
	 * task and timer are null when no countdown runs. At most one of each is created between
	 * resets.
	 */
	private TimerTask task = null;
	private Message taskMsg;
	
	@SuppressLint("InflateParams")
	public HZViewValidationCode(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		// The layout is inflated with no parent and then added, so its own root view becomes this
		// view's single child.
		View v = inflater.inflate(R.layout.hz_view_verification_code, null);
		this.addView(v);
		tv_get_verify = (TextView) v.findViewById(R.id.tv_get_verify);
		btn_get_captcha = (Button) v.findViewById(R.id.btn_get_captcha);
		btn_get_captcha.setOnClickListener(this);
		etAccount = (EditText) findViewById(R.id.etLoginAccount);
		// Prefills the number stored by UserKeeper for the current user.
		etAccount.setText(UserKeeper.readUserInfo(mContext).getPhoneNum());
		etVerify = (EditText) v.findViewById(R.id.etLoginVerify);
		btn_check_verify = (Button) v.findViewById(R.id.btn_check_verify);
		btn_check_verify.setOnClickListener(this);
		btn_submit = (Button) v.findViewById(R.id.btn_submit);
		
		// 监听短信，自动填入验证码
		srm = new SmsContentObserver(context, new Handler(), new SmsContentObserver.CallBcakSmsContent() {
			
			@Override
			public void callBack(String nr) {
				etVerify.setText(nr);
			}
		});
	}
	
	
	/**
	 * Field initializers run before the constructor body, so mHandler already exists when the
	 * constructor runs. The no-argument Handler binds to the creating thread's looper.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIMER_REF_TV:
				// The timer starts with no delay, so the first tick shows 59. After 60 ticks time
				// reaches 0 and the retry text appears. The next timer run then sees 0 and cancels
				// itself.
				time--;
				tv_get_verify.setText("(" + time + "秒后可重新获取)");
				if (time == 0) {
					btn_get_captcha.setClickable(true);
					tv_get_verify.setTextColor(Color.BLACK);
					tv_get_verify.setText("重新获取");
				}
				break;
			case NOT_MOBIL_NUM:
				Utility.showToast(mContext, getResources().getString(R.string.not_mobil_num));
				etAccount.setFocusable(true);
				// Makes the captcha button clickable again so the user can correct the number and
				// retry.
				btn_get_captcha.setClickable(true);
				break;
			case NOT_YD_MOBIL_NUM:
				Utility.showToast(mContext, getResources().getString(R.string.not_yd_mobil_num));
				etAccount.setFocusable(true);
				btn_get_captcha.setClickable(true);
				break;
			case GET_VERIFY_TIMER:
				btn_check_verify.setFocusable(true);
				// The countdown restarts at 60. An existing task or timer is reused rather than
				// duplicated; onClick clears both before each request.
				time = 60;
				tv_get_verify.setText(time + "秒后可重新获取");
				if (null == task) {
					task = new TimerTask() {
						@Override
						public void run() {
							if (time > 0) {
								taskMsg = mHandler.obtainMessage();
								taskMsg.what = TIMER_REF_TV;
								mHandler.sendMessage(taskMsg);
							} else {
								// Cancels from the timer's own thread and clears both fields, so
								// the next GET_VERIFY_TIMER builds a new pair.
								timer.cancel();
								timer = null;
								task = null;
							}
						}
					};
				}
				if (null == timer) {
					timer = new Timer();
					timer.schedule(task, 0, 1000);
				}
				break;
			case GET_CAOTCHA_ERROR:
				Utility.showToast(mContext, getResources().getString(R.string.time_out));
				// Resets the captcha button and text so another request can be made.
				getVerifyError();
				break;
			case TOAST:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				// msg.obj must be non-null here, or toString() throws.
				Utility.showToast(mContext, msg.obj.toString());
				break;
			case CHECK_CAPTCHA_SUCCESS:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				checkVerifySuccess();
				break;
			case CHECK_CAPTCHA_ERROR:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
					dialog = null;
				}
				Utility.showToast(mContext, getResources().getString(R.string.check_captcha_error));
				break;
			default:
				break;

			}
		};

	};
	/**
	 * Posts a message to mHandler for any reaction, including non-error toasts. It can be called
	 * from any thread, because the handling runs on the handler's looper.
	 */
	void sendError(Object obj, int what) {
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * 校验手机号码
	 * @param telNo
	 * @return
	 */
	private boolean checkTelNo(String telNo) {
		// Checks run in order: empty input, fewer than 11 characters, PhoneNumberUtils' global
		// format, then VerificationCodeUtil. The first failure posts its message and returns
		// false. For example, a 7-character input stops at the length check.
		if ("".equals(telNo)) {
			sendError("请输入手机号码", TOAST);
			return false;
		} else if(telNo.length() < 11) {
			sendError("您输入的手机号码有误", TOAST);
			return false;
		} else {
			if (!PhoneNumberUtils.isGlobalPhoneNumber(telNo)) {
				sendError(null, NOT_MOBIL_NUM);
				return false;
			} else {
				if (!VerificationCodeUtil.isPhoneNumberValid(telNo)) {
					sendError(null, NOT_YD_MOBIL_NUM);
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releases the SMS observer so it stops writing into this view once it is detached.
		mContext.getContentResolver().unregisterContentObserver(srm);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_captcha:
			// This toast is posted before validation, so an invalid number produces two toasts.
			sendError("正在发送请求，请稍后", TOAST);
			String phone = etAccount.getText().toString().trim();
			if (checkTelNo(phone)) {
				// Stops any running countdown before a new request, so GET_VERIFY_TIMER can start
				// a fresh one.
				if (null != timer) {
					timer.cancel();
					timer = null;
					task = null;
				}
				// Stays unclickable until the countdown reaches 0 or an error path sets it
				// clickable again.
				btn_get_captcha.setClickable(false);
				tv_get_verify.setTextColor(getResources().getColor(R.color.verify_tv));
				receiveCaptcha(phone);
				// The SMS observer is registered after the request is sent. Its callback writes
				// the received code into etVerify. It is registered once at a time, and released
				// when the view leaves its window.
				mContext.getContentResolver().unregisterContentObserver(srm);
				mContext.getContentResolver().registerContentObserver(
						Uri.parse("content://sms/"), true, srm);
				
			}
			break;

		case R.id.btn_check_verify:
			// A true result from Utility.CheckNetworkState posts the network_error toast, and no
			// request is sent.
			if (Utility.CheckNetworkState(mContext)) {
				sendError(getResources().getString(R.string.network_error), TOAST);
				break;
			}
			String verify = etVerify.getText().toString().trim();
			if ("".equals(verify)) {
				sendError("请输入验证码", TOAST);
				break;
			}
			checkVerify(verify);
			break;

		default:
			break;
		}
	}

	
	/**
	 * 获取验证码
	 * @param phoneNum
	 */
	private void receiveCaptcha(final String phoneNum) {
		// Posts the phone number with the ECaptcha._1 type. Only a response that has "body" and a
		// returnCode equal to EReturnCode._1 starts the countdown. A different code, missing body,
		// parse failure, network error or request-building exception all post GET_CAOTCHA_ERROR.
		try {
			JSONObject jo = new JSONObject();
			jo.put("phoneNum", phoneNum);
			jo.put("type", ECaptcha._1.getType());
			postData.HttpPostClientForJson(HttpUrl.receiveCaptcha1,
					jo, new ResponseHandler() {

						@SuppressWarnings("static-access")
						@Override
						public void onReceive(Object source, String response) {
							Log.i("xxxx", "response received");
							try {
								JSONObject jo = new JSONObject(response);
								if (jo.has("body")) {
									if (EReturnCode._1.getReturnCode() == Integer.parseInt(jo
											.getString("returnCode"))) {
										Message msg = mHandler.obtainMessage();
										// getJSONObject throws if "body" is not an object, which
										// lands in the catch below.
										msg.obj = jo.getJSONObject("body").getString("captcha");
										msg.what = GET_VERIFY_TIMER;
										mHandler.sendMessage(msg);
									} else {
										Message msg = mHandler.obtainMessage();
										msg.what = GET_CAOTCHA_ERROR;
										mHandler.sendMessage(msg);
									}
								} else {
									Message msg = mHandler.obtainMessage();
									msg.what = GET_CAOTCHA_ERROR;
									mHandler.sendMessage(msg);
								}
							} catch (Exception e) {
								Message msg = mHandler.obtainMessage();
								msg.what = GET_CAOTCHA_ERROR;
								mHandler.sendMessage(msg);
							}
						}
						@Override
						public void onError(Object source, final Exception e) {
							Message msg = mHandler.obtainMessage();
							msg.what = GET_CAOTCHA_ERROR;
							mHandler.sendMessage(msg);
						}
					});
		} catch (Exception e) {
			Log.e("===", "receiveCaptcha() Exception: " + e.getMessage());
			Message msg = mHandler.obtainMessage();
			msg.what = GET_CAOTCHA_ERROR;
			mHandler.sendMessage(msg);
		}
	}
	
	
	/**
	 * Stopping the countdown here leaves the captcha button unclickable, because only the
	 * countdown reaching 0 or an error path re-enables it.
	 */
	private void checkVerifySuccess() {
		if (null != timer) {
			timer.cancel();
			timer = null;
			task = null;
		}
		btn_submit.setVisibility(View.VISIBLE);
		btn_check_verify.setEnabled(false);
		btn_check_verify.setTextColor(getResources().getColor(R.color.verify_tv));

	}
	
	/**
	 * Restores the state that allows a new captcha request.
	 */
	private void getVerifyError() {
		btn_get_captcha.setClickable(true);
		tv_get_verify.setTextColor(Color.BLACK);
		tv_get_verify.setText("重新获取");
	}
	
	
	/**
	 * 校验验证码
	 * @param verify
	 */
	private void checkVerify(String verify) {
		// Sends the number currently in the field, not necessarily the one used to request the
		// captcha. Only a returnCode equal to EReturnCode._1 counts as success. The finally block
		// posts exactly one message per received response. An exception while building the request
		// is caught with no message, so the UI shows nothing.
		try {
			JSONObject jo = new JSONObject();
			jo.put("phoneNum", etAccount.getText().toString().trim());
			jo.put("captcha", verify);
			postData.HttpPostClientForJson(HttpUrl.verifyCaptcha,
					jo, new ResponseHandler() {
						@Override
						public void onReceive(Object source, String response) {
							Message msg = mHandler.obtainMessage();
							try {
								JSONObject jo = new JSONObject(response);
								if (EReturnCode._1.getReturnCode() == Integer.parseInt(jo
										.getString("returnCode"))) {
									msg.what = CHECK_CAPTCHA_SUCCESS;
								} else {
									msg.what = CHECK_CAPTCHA_ERROR;
								}
							} catch (Exception e) {
								msg.what = CHECK_CAPTCHA_ERROR;
							} finally {
								mHandler.sendMessage(msg);
							}
						}
						@Override
						public void onError(Object source, Exception e) {
							Message msg = mHandler.obtainMessage();
							msg.what = CHECK_CAPTCHA_ERROR;
							mHandler.sendMessage(msg);
						}
					});
		} catch (Exception e) {
			
		}
	}
}
