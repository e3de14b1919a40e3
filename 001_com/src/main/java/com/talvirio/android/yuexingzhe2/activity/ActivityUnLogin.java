/*
 * Shows the user-centre screen for someone who is not logged in. Every entry except "about" opens
 * the login screen, and a successful result with request code 11 replaces the task with
 * ActivityVipCenter. It also holds two network helpers. saveUserInfo fetches the member record by
 * SOAP and stores it in Session and preferences. OBDLogin fetches the device-binding state, stores
 * it, and then signals the handler, which opens the VIP centre.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelOBDCarinfo;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.vip.UserLoginActivity;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * Its bottom bar and the lay_user_center view come from BottomBaseActivity.
 */
public class ActivityUnLogin extends BottomBaseActivity {
	/**
	 * Message codes for mHandler; its handler does not check them.
	 */
	protected static final int GET_ODB_SUCCESS = 1;
	protected static final int GET_ODB_FAILED = 2;
	protected static final int ISBINDOBD = 3;

	@ViewInject(R.id.ll_myinfo)
	private LinearLayout ll_myinfo;
	@ViewInject(R.id.ll_mycar)
	private LinearLayout ll_mycar;
	@ViewInject(R.id.ll_vip)
	private LinearLayout ll_vip;
	@ViewInject(R.id.ll_about)
	private LinearLayout ll_about;
	@ViewInject(R.id.btn_login)
	private Button btn_login;

	private Context mContext;
	private ActivityUnLoginHandler mHandler;
	private ModelOBDCarinfo carinfo;

	/**
	 * With CLEAR_TOP, an existing instance in the task has the activities above it cleared, rather
	 * than a second copy being stacked.
	 */
	public static void launch(Context ctx) {
		Intent i = new Intent(ctx, ActivityUnLogin.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_usercenter_unlogin);
		// Must run before any injected field is used; it fills the @ViewInject fields and binds
		// click() to the ids listed in @OnClick.
		ViewUtils.inject(this);
		mContext = this;
		outResourceChangeColor(R.id.lay_user_center);
		lay_user_center.setEnabled(false);

		// Has to exist before sendMessage is called from the OBD callback.
		mHandler = new ActivityUnLoginHandler(this);

		MyActivityManager.getInstance().addActivity(this);
	}

	/**
	 * Four of the five targets only ask for login; only ll_about opens another screen without it.
	 */
	@OnClick(value = { R.id.ll_myinfo, R.id.ll_mycar, R.id.ll_vip, R.id.ll_about, R.id.btn_login })
	public void click(View v) {
		switch (v.getId()) {
		case R.id.ll_myinfo:
			showLoginDialog();
			break;
		case R.id.ll_mycar:
			showLoginDialog();
			break;
		case R.id.ll_vip:
			showLoginDialog();
			break;
		case R.id.ll_about:
			startActivity(new Intent(this, ActivityAbout.class));
			break;
		case R.id.btn_login:
			showLoginDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Calls findMeberInfo2 with the stored phone number and two zero arguments; a failure is
	 * ignored.
	 */
	private void saveUserInfo() {
		UtilPreference.getStringValue(this, "phone_number");
		String url = "http://service10.carinfo.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
		String namespace = "http://impl.services.biz.provider.example/";
		String methodName = "findMeberInfo2";
		UtilNetwork.getInstance().requestSoap(url, namespace, methodName, new UtilNetwork.OnReceiveSoap() {
			@Override
			public void onSuccess(Object msg) {// 返回值
				if (msg != null) {
					Log.i("用户信息", msg.toString());
					try {
						SoapObject sObj = (SoapObject) msg;
						if (sObj.hasProperty("return")) {
							SoapObject sObjInfo = (SoapObject) sObj.getProperty("return");
							if (sObjInfo.hasProperty("returnInfo")) {
								SoapObject returnInfo = (SoapObject) sObjInfo.getProperty("returnInfo");
								// Data is copied only when the nested return, then returnInfo, is
								// present and its code is "0"; any other response leaves stored
								// user data unchanged.
								if ("0".equals(UtilSoapObjectToModel.getReturnInfo(returnInfo).getReturnCode())) {
									YXZUserInfo YXZUserInfo = UtilSoapObjectToModel
											.convertSoapObjToYXZUserInfoBean(sObjInfo);
									User user = new User();
									user.setCarNum(YXZUserInfo.getCarLicense());
									user.setCarType(YXZUserInfo.getCarType());
									user.setChassisNum(YXZUserInfo.getSuffixNum());
									user.setEngineNum(YXZUserInfo.getEngineNum());
									user.setPhone(UtilPreference.getStringValue(mContext, "phone_number"));
									user.setMemberStateCode(YXZUserInfo.getMemberStatus() + "");
									// The same member record is kept twice: as a User in Session
									// for this process, and as an object in preferences under
									// "USER_INFO".
									Session.setUser(user);// 全局存储用户信息
									UtilPreference.saveObject(mContext, "USER_INFO", YXZUserInfo);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onFail(String reason) {
			}
		}, new Object[] { UtilPreference.getStringValue(this, "phone_number"), 0, 0 });
	}

	void showLoginDialog() {
		UserLoginActivity.launchForResult(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes or results, such as a cancelled login, do nothing.
		if (requestCode == 11 && resultCode == RESULT_OK) {
			Intent intent = new Intent(this, ActivityVipCenter.class);
			// NEW_TASK with CLEAR_TASK removes this screen and everything else in the task, so
			// Back from the VIP centre does not return here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}

	/** OBD登录 **/
	private void OBDLogin(String number, final String productName, int type) {
		String obdUrl = "http://h2.carinfo.example/GreenDriving/!mobile/Login/~java/MLogin.login";
		StringBuffer loginUrl = new StringBuffer();
		// The phone number and login type are placed into the query string as given.
		loginUrl.append(obdUrl).append("?").append("phone=" + number).append("&").append("loginType=" + type);
		UtilNetwork.getInstance().requestForGet(loginUrl.toString(), new UtilNetwork.OnReceive() {
			@Override
			public void onSuccess(String msg) {
				try {
					JSONObject jsonobject = new JSONObject(msg.toString());
					if (jsonobject.has("body")) {
						JSONObject obj = jsonobject.getJSONObject("body");
						carinfo = new ModelOBDCarinfo();
						// A missing isBindCar, isBindOBD or userId throws JSONException, which is
						// caught, so nothing is saved and no message is sent; a body without
						// "body" is ignored the same way.
						carinfo.setIsBindCar(obj.getInt("isBindCar"));
						carinfo.setIsBindOBD(obj.getInt("isBindOBD"));
						carinfo.setUserId(obj.getInt("userId"));

						UtilPreference.saveInt(mContext, "isBindOBD", obj.getInt("isBindOBD"));

						// carId is read and stored only for a bound device, so an older saved
						// carId is left as it was when isBindOBD is not 1.
						if (obj.getInt("isBindOBD") == 1) {
							carinfo.setCarId(obj.getInt("carId"));
							UtilPreference.saveString(mContext, "carId", carinfo.getCarId().toString());
						}
						// 储存OBD信息
						UtilPreference.saveObject(mContext, "OBD", carinfo);
						// 判断是否绑定OBD
						sendMessage(ISBINDOBD, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFail(String reason) {
			}
		});
	}

	/**
	 * Routes the result back to the main thread, where the handler starts the next activity.
	 */
	private void sendMessage(int what, Object object) {
		Message msg = mHandler.obtainMessage();
		msg.what = what;
		msg.obj = object;
		mHandler.sendMessage(msg);
	}

	/**
	 * Holds a weak reference to the activity, but handleMessage starts the activity through the
	 * enclosing instance.
	 */
	private class ActivityUnLoginHandler extends Handler {
		private WeakReference<ActivityUnLogin> reference;

		public ActivityUnLoginHandler(ActivityUnLogin activity) {
			reference = new WeakReference<ActivityUnLogin>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Any message, whatever its what, opens ActivityVipCenter with CLEAR_TOP.
			Intent intent = new Intent(ActivityUnLogin.this, ActivityVipCenter.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

}
