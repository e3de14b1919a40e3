/*
 * Runs a phone-number login dialog plus two prompt dialogs, and casts the context to Activity in
 * every dialog method, so the host must be an Activity. LoginPrompt builds the dialog and wires
 * its buttons. The code button calls generateValidateCode, whose reply fills the code field and
 * starts the button's countdown. The login button checks the input and calls contrastValidateCode,
 * which on success stores the phone number, a logged-in flag and the device id, then hands the
 * dialog and number to LoginCallBack. Both request methods read fields that LoginPrompt sets, so
 * LoginPrompt must run first.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.widget.CountDownButton;
import com.zenrivia.framework.utils.InputMethodUtils;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityInformation;
import com.talvirio.android.yuexingzhe2.activity.UpgradeMemberInfoActivity;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.service.NotificationService;

import java.util.Timer;

import org.ksoap2.serialization.SoapObject;

public class UtilLogon {
	private EditText et_login_code;
	public EditText et_login_tel;
	/**
	 * Filled by generateValidateCode from the server reply, then overwritten by the login click
	 * with the field's text, so the typed value is what gets checked.
	 */
	public String validateCode = "";
	public AlertDialog alertLogin;
	protected static final int GET_BACK_CHECK_CODE = 0x223;
	protected static final int GET_USERINFO_SUCESS = 0x224;
	/**
	 * Created by contrastValidateCode's onPreExecute the first time it is needed and reused after
	 * that; the login click shows it again when it already exists.
	 */
	public ProgressDialog progress;
	private Context mContext;// 上下文
	public CountDownButton btn_login_verification;
	/**
	 * Both the cancel listener and the login click stop it and reset it to null, and only when it
	 * is non-null.
	 */
	private Timer timer = null;

	/**
	 * Leaves callBack null, but the success branch of contrastValidateCode calls it, so logins
	 * need the two-argument constructor.
	 */
	public UtilLogon(Context context) {
		mContext = context;
	}

	private LoginCallBack callBack;

	/**
	 * Receives the login dialog and, as obj, the entered phone number once the server accepts the
	 * code; the dialog is not dismissed by this class.
	 */
	public interface LoginCallBack {
		abstract void loginSucesse(DialogInterface dialog, Object obj);
	}

	public UtilLogon(Context context, LoginCallBack callBack) {
		mContext = context;
		this.callBack = callBack;
	}

	/**
	 * Dismisses any earlier login dialog first so only one is on screen, then sizes the new one to
	 * the full display width and height.
	 */
	public void LoginPrompt() {
		if (alertLogin != null) {
			alertLogin.dismiss();
		}
		WindowManager manager = ((Activity) mContext).getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// 弹窗提示框
		alertLogin = new AlertDialog.Builder(mContext).create();
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popWindowView = layoutInflater.inflate(R.layout.login_dialog, null);
		alertLogin.setView(popWindowView);
		// The dialog is shown before its window is sized and its content set; setContentView then
		// replaces the view given to setView, so the lookups below find views in this second
		// inflation of login_dialog.
		alertLogin.show();
		alertLogin.setCancelable(true);
		alertLogin.getWindow().setLayout(width, height);
		// 窗口布局
		alertLogin.setContentView(R.layout.login_dialog);
		et_login_tel = (EditText) alertLogin
				.findViewById(R.id.et_login_tel);
		Button loginButton = (Button) alertLogin
				.findViewById(R.id.btn_login_sure);
		Button exitButton = (Button) alertLogin
				.findViewById(R.id.btn_login_cancel);
		et_login_code = (EditText) alertLogin
				.findViewById(R.id.et_login_code);
		btn_login_verification = (CountDownButton) alertLogin
				.findViewById(R.id.btn_login_verification);
		// Fires for the back key and for the exit button's cancel() call.
		alertLogin.setOnCancelListener(new OnCancelListener() {
	
			@Override
			public void onCancel(DialogInterface dialog) {
				System.out.println("cancel.....");
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
	
			}
		});
		// 对话框上的取消按钮
		exitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertLogin.cancel();
			}
		});
		// 点击验证码按钮后响应的操作
		btn_login_verification.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				generateValidateCode();
				// The request runs on a background thread, so hiding the keyboard is not held up
				// by it.
				InputMethodUtils.hideInputMethod((Activity) mContext);
			}
		});
		// 点击登录按钮
		loginButton.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure: empty number, number not
				// exactly 11 characters, empty code, then a code of only spaces. For example "138"
				// fails the length check, and a code of "  " passes the empty check but fails the
				// trimmed one.
				if (et_login_tel.getText() == null
						|| "".equals(et_login_tel.getText().toString())) {
					Toast.makeText(mContext, "请输入手机号码", Toast.LENGTH_SHORT).show();
				} else if (et_login_tel.getText().toString().length() != 11) {
					Toast.makeText(mContext, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
				} else if (et_login_code.getText() == null
						|| "".equals(et_login_code.getText().toString())) {
					Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
				} else if (et_login_code.getText().toString().trim() == null
						|| "".equals(et_login_code.getText().toString().trim())) {
					Toast.makeText(mContext, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
				} else {
					// The untrimmed text is stored, so spaces around the code are sent as typed.
					validateCode = et_login_code.getText().toString();
					// On the first login progress is still null; onPreExecute then creates and
					// shows it.
					if (progress != null) {
						progress.show();
					}
					System.out.println("dimissing.....");
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					contrastValidateCode();
				}
			}
		});
	}


	/**
	 * Sends the auth model, the phone field's text, validateCode and a trailing 0 to the
	 * contrastValidateCode operation on a background thread. A return code of "1" is a rejection
	 * and any other code a success; a null reply or null return info is reported as a network
	 * failure.
	 */
	public void contrastValidateCode() {

		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			protected void onPreExecute() {
				// 显示progressdialog
				if (progress == null) {
					progress = new ProgressDialog(mContext);
					progress.setMessage("正在校验验证码，请稍候...");
					progress.show();
				}
			}

			@Override
			protected Object doInBackground(Object... args) {
				return UtilWebservice
						.getResponse(
								"http://impl.services.biz.richinfo.cn/",
								"http://service10.api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
								"contrastValidateCode", args);
			}

			@Override
			protected void onPostExecute(Object obj) {
				// progress is non-null here because onPreExecute creates it when missing.
				if (progress.isShowing()) {
					progress.dismiss();
				}
				if (obj != null) {
					SoapObject resultSo = (SoapObject) obj;
					ModelReturnInfo ret = UtilSoapObjectToModel.getReturnInfo(resultSo);
					if (ret != null) {
						if (ret.getReturnCode().equals("1")) {
							// 验证码验证失败不进入子页面
							Toast.makeText(mContext, "登录失败", Toast.LENGTH_SHORT).show();
						} else {
							// 得到输入的电话号码
							String tel = et_login_tel.getText().toString();
							// 保存用户填写之后的电话号码
							UtilPreference.saveString(mContext, "phone_number",
									tel);
							// 存储用户是否登录的状态值
							UtilPreference.saveBoolean(mContext,
									"user_has_logined", true);
	
							// The device id is saved only when the TelephonyManager reports one.
							TelephonyManager tm = (TelephonyManager) mContext
									.getSystemService(Context.TELEPHONY_SERVICE);
							// 保存手机标识到preference文件中
							if (tm.getDeviceId() != null) {
								UtilPreference.saveString(mContext, "phone_imei",
										tm.getDeviceId());
							}
							// callBack must be set here, or the success path throws.
							callBack.loginSucesse(alertLogin, tel);
						}
	
					} else {
						Toast.makeText(mContext, "网络连接不可用，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(mContext, "网络连接不可用，请稍后再试", Toast.LENGTH_SHORT).show();
				}
			}
		};
		task.execute(PubAuth.getModel(), et_login_tel.getText().toString(),
				validateCode, 0);
	}

	/**
	 * Asks the server for a code for the phone field's number. Only return code "0" counts as
	 * success. The returned message is then taken as the code itself and written into the code
	 * field, so the user need not type it, and the button starts countDown(60).
	 */
	public void generateValidateCode() {

		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... args) {
				return UtilWebservice
						.getResponse(
								"http://impl.services.biz.richinfo.cn/",
								"http://service10.api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
								"generateValidateCode", args);
			}

			@Override
			protected void onPostExecute(Object obj) {
				if (obj != null) {
					SoapObject so = (SoapObject) obj;
					try {
						ModelReturnInfo ret = UtilSoapObjectToModel.getReturnInfo(so);
						// A null ret throws here, and the catch below turns that into the same
						// failure toast as a non-"0" code.
						if ("0".equals(ret.getReturnCode())) {
							validateCode = ret.getReturnMsg();
							et_login_code.setText(validateCode);
							btn_login_verification.countDown(60);
						} else {
							Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
					}

				} else {
					Toast.makeText(mContext, "请求失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		task.execute(PubAuth.getModel(), et_login_tel.getText().toString(), 0);
	}
	/**
	 * Shared by obdPrompt and memberPrompt, so opening either one dismisses whichever of the two
	 * is showing.
	 */
	private AlertDialog alertMemeber;
	/**
	 * Shows show_obd_dialog. Confirm only closes it. Cancel closes it and, for tag 3, opens
	 * ActivityInformation and finishes the host; for any other tag it starts a call intent to a
	 * fixed number.
	 */
	public void obdPrompt(final int startActivityTag) {
		// 弹对话框
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}
		WindowManager manager = ((Activity) mContext).getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		alertMemeber = new AlertDialog.Builder(mContext).create();
		alertMemeber.show();
		// Leaves a margin around the dialog: a 1080x1920 display gives a 1040x1840 window.
		alertMemeber.getWindow().setLayout(width - 40, height - 80);
		alertMemeber.setTitle(R.string.tips);
		alertMemeber.setContentView(R.layout.show_obd_dialog);
		Button btn_ok = (Button) alertMemeber.findViewById(R.id.btn_confirm);
		Button btn_cancle = (Button) alertMemeber.findViewById(R.id.btn_cancle);
		btn_cancle.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				alertMemeber.cancel();
				if (startActivityTag == 3) {
					Intent intent = new Intent(mContext,
							ActivityInformation.class);
					mContext.startActivity(intent);
					((Activity) mContext).finish();
				} else {
					Intent phoneIntent = new Intent(
							"android.intent.action.CALL", Uri
									.parse("tel:400-000-0000"));
					mContext.startActivity(phoneIntent);
				}
			}
		});
	
		btn_ok.setOnClickListener(new OnClickListener() {
	
			@Override
			public void onClick(View v) {
				alertMemeber.cancel();
			}
		});
	}
	/** 启动通知服务 */
	public void startNoticeService() {
		try {
			Intent intent = new Intent();
			intent.setClass(mContext, NotificationService.class);
			mContext.startService(intent);
		} catch (Exception e) {
			android.util.Log.e("serverice", e.getMessage());
		}

	}

	/**
	 * Asks findMeberInfo2 for the stored phone number, with two trailing zero arguments, through
	 * the requestSoap overload that retries once. It walks the reply from return to returnInfo.
	 * Only code "0" builds a User from the licence, car type, suffix and engine numbers plus the
	 * stored phone, and installs it in Session. A missing property leaves Session unchanged, parse
	 * errors are only printed, and onFail does nothing.
	 */
	private void loadUserInfo() {
		UtilNetwork.getInstance().requestSoap(
				"http://203.0.113.10:9040/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
				"http://impl.services.biz.richinfo.cn/", "findMeberInfo2", new 
				UtilNetwork.OnReceiveSoap() {
					
					@Override
					public void onSuccess(Object object) {
						
						if (object != null) {
							try {
								SoapObject sObj = (SoapObject) object;
								if (sObj.hasProperty("return")) {
									SoapObject object2 = (SoapObject) sObj
											.getProperty("return");
									if (object2.hasProperty("returnInfo")) {
										SoapObject object3 = (SoapObject) object2
												.getProperty("returnInfo");
										ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo(object3);
										String code = returnInfo.getReturnCode();
										if ("0".equals(code)) {
											YXZUserInfo userInfo = UtilSoapObjectToModel
													.convertSoapObjToYXZUserInfoBean(object2);
											User user = new User();
											user.setCarNum(userInfo
													.getCarLicense());
											user.setCarType(userInfo
													.getCarType());
											user.setChassisNum(userInfo
													.getSuffixNum());
											user.setEngineNum(userInfo
													.getEngineNum());
											user.setPhone(UtilPreference
													.getStringValue(
															mContext,
															"phone_number"));
											Session.setUser(user);
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					
					@Override
					public void onFail(String str) {
						
					}
				}, UtilPreference.getStringValue(mContext, "phone_number"), 0,
				0);
	
	}

	/**
	 * Uses the same sizing and shared alertMemeber as obdPrompt with show_wrong_dialog, but here
	 * confirm navigates and cancel only closes. Tag 3 opens ActivityInformation; any other tag
	 * opens UpgradeMemberInfoActivity with isFromHomePage set to true. Both paths finish the host.
	 */
	public void memberPrompt(final int startActivityTag) {
		// 弹对话框
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}
		WindowManager manager = ((Activity) mContext).getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		alertMemeber = new AlertDialog.Builder(mContext).create();
		alertMemeber.show();
		alertMemeber.getWindow().setLayout(width - 40, height - 80);
		alertMemeber.setTitle(R.string.tips);
		alertMemeber.setContentView(R.layout.show_wrong_dialog);
		Button btn_ok = (Button) alertMemeber.findViewById(R.id.btn_confirm);
		Button btn_cancle = (Button) alertMemeber.findViewById(R.id.btn_cancle);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertMemeber.cancel();
				if (startActivityTag == 3) {
					Intent intent = new Intent(mContext,
							ActivityInformation.class);
					mContext.startActivity(intent);
					((Activity) mContext).finish();
				} else {
					Intent intent = new Intent(mContext,
							UpgradeMemberInfoActivity.class);
					intent.putExtra("isFromHomePage", true);
					mContext.startActivity(intent);
					((Activity) mContext).finish();
				}
			}
		});

		btn_cancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertMemeber.cancel();
			}
		});

	}
}
