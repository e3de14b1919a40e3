/*
 * Logs a user in by phone number through a chain of background network calls, each started from
 * the previous call's onPostExecute so the order is fixed. genCode asks a SOAP service for a
 * verification code, puts it in the code field and starts the button countdown. validateCode
 * checks the phone and code with the service, stores the phone number, a logged-in flag and the
 * IMEI, then calls login. login fetches member info, saves it to preferences and to Session and
 * stores the car logo, then calls loadOdbInfo. loadOdbInfo fetches OBD binding data over HTTP GET,
 * saves it and closes the screen with RESULT_OK.
 */
package com.talvirio.android.yuexingzhe2.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.common.util.CharacterParser;
import com.zenrivia.carservice.widget.CountDownButton;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.framework.service.impl.BaseService;
import com.zenrivia.framework.useraction.UserActionUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.lksp.RemoteService;
import com.talvirio.android.yuexingzhe2.model.ModelOBDCarinfo;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.tencent.mm.sdk.platformtools.Log;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

/**
 * 用户登录界面
 * 先生成手机号码验证码，再校验验证码并登录
 */
public class UserLoginActivity extends BaseActivity{
    private static final String TAG = "UserLoginActivity";
    /**
     * Request code passed to startActivityForResult, so a caller's onActivityResult can recognise
     * the result of this screen.
     */
    public static final int UserLoginActivity_REQUEST_LOGIN = 11;

    private EditText etTel;// 输入手机号
    private EditText etCode;// 输入的验证码
    private CountDownButton btnCode;// 接受验证码
    private Button btnOk;// 确定
    private Button btnCancel;// 取消
    private Activity mContext = this;
    /**
     * Holds the return message of generateValidateCode, which is also copied into etCode;
     * validateCode() reads the field text, not this value.
     */
    private String validateCode;

    /**
     * Taken from the "tag" intent extra; "1" makes the screen finish as soon as member info is
     * loaded. It is null when launched through launchForResult, which puts no extra.
     */
    private String tag;
    /**
     * Tasks run through executeOnExecutor on this cached pool, so they do not queue behind other
     * AsyncTasks on the default serial executor.
     */
    private ExecutorService threadPool = Executors.newCachedThreadPool();

    public static void launchForResult(Activity ctx){
        Intent intent = new Intent(ctx, UserLoginActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps this screen out of the back stack once the user leaves
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        ctx.startActivityForResult(intent,UserLoginActivity_REQUEST_LOGIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.login_dialog);

        tag = getIntent().getStringExtra("tag");

        etTel = (EditText) findViewById(R.id.et_login_tel);
        etCode = (EditText) findViewById(R.id.et_login_code);
        btnCode = (CountDownButton) findViewById(R.id.btn_login_verification);
        btnOk = (Button) findViewById(R.id.btn_login_sure);
        btnCancel = (Button) findViewById(R.id.btn_login_cancel);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the click before requesting a code; the confirm handler makes the same
                // call with a different last argument.
                UserActionUtil.add(mContext,"","83","01","01","08");

                genCode();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserActionUtil.add(mContext,"","83","01","01","07");

                validateCode();
            }
        });
    }

    // 验证验证码信息
    private void validateCode() {
        final String mobile = etTel.getText().toString();
        final String code = etCode.getText().toString();

        // The checks run in this order: empty phone, phone not exactly 11 characters, empty code,
        // code not exactly 4 characters. Each shows a toast and returns before any network call,
        // so only well-formed input reaches the service.
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }
        if(mobile.length() != 11){
            toast("请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        if (code.length() != 4) {
            toast("请输入正确的验证码");
            return;
        }

       new AsyncTask<Void,Void,Object>(){
           @Override
           protected void onPreExecute() {
               showSpinner("正在校验验证码，请稍候...");
           }

           @Override
           protected Object doInBackground(Void... p) {
               try {

                   // Arguments for contrastValidateCode: PubAuth.getModel(), the phone, the
                   // entered code and 0.
                   Object[] paras = new Object[]{PubAuth.getModel(), mobile, code, 0};
                   return UtilWebservice.getResponse("http://impl.services.biz.example/", "http://service10.carnet.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "contrastValidateCode", paras);
               } catch (Exception e) {
                   e.printStackTrace();
               }
               // Exceptions are only printed here, so a failed call reaches onPostExecute as null
               // and is reported there through handleError.
               return null;
           }

           @Override
           protected void onPostExecute(Object result) {
               try{
                   // The spinner is dismissed before login() shows its own, so only one spinner is
                   // on screen at a time.
                   dismissSpinner();

                   ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo((SoapObject)result);
                   if (returnInfo == null || !"0".equals(returnInfo.getReturnCode())) {
                       throw new IllegalStateException("验证验证码接口返回失败");
                   }

                   // 保存用户手机号码，并标记用户已经登录
                   UtilPreference.saveString(mContext, "phone_number",mobile);
                   // These values are saved before login() runs. If the member lookup later fails,
                   // the phone number and logged-in flag stay stored.
                   UtilPreference.saveBoolean(mContext, "user_has_logined", true);

                   // 保存用户IMEI号
                   TelephonyManager phoneMgr = (TelephonyManager) mContext.getSystemService( Context.TELEPHONY_SERVICE);
                   // getDeviceId can return null, so the IMEI is saved only when present. A
                   // SecurityException from missing phone-state permission lands in the catch and
                   // is reported as a validation failure.
                   String imei = phoneMgr.getDeviceId();
                   if (imei != null) {
                       UtilPreference.saveString(mContext, "phone_imei",imei);
                   }

                   // Starts the next step only after the code is accepted; login() relies on
                   // "phone_number" having been saved just above.
                   login(mobile);
               }catch (Exception e) {
                   e.printStackTrace();
                   handleError("验证验证码失败，请重试");
               }
           }
       }.executeOnExecutor(threadPool);

    }

    // 登录
    private void login(final String mobile) {
        // The phone number was already checked in validateCode(). This exception is thrown inside
        // the caller's try, so it ends up as the "validation failed" toast.
        if(TextUtils.isEmpty(mobile)){
            throw new IllegalArgumentException("login:参数缺失:mobile");
        }
        new AsyncTask<Void,Void,Object>(){
            @Override
            protected void onPreExecute() {
                showSpinner("正在登录。。。");
            }

            @Override
            protected Object doInBackground(Void... p) {
                try {
                    Log.d(TAG, "mobile:" + mobile);
                    String endPoint = "http://service10.carnet.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
                    String methodName = "findMeberInfo2";
                    Object[] paras = new Object[]{mobile,0,0};
                    // The member lookup goes through RemoteService.queryIllegalInfo with arguments
                    // mobile, 0, 0.
                    return RemoteService.queryIllegalInfo(endPoint, "http://impl.services.biz.example/", methodName, paras);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object response) {
                try{
                    SoapObject res = (SoapObject) response;
                    if(res == null){
                        throw new IllegalStateException("登录失败，返回数据为空");
                    }
                    // The response is nested: the top object holds "return", which carries
                    // "returnInfo" with the status code next to the member fields.
                    SoapObject object = (SoapObject) res.getProperty("return");
                    ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo((SoapObject) object.getProperty("returnInfo"));
                    if (returnInfo == null || !"0".equals(returnInfo.getReturnCode())) {
                        throw new IllegalStateException("调用获取用户信息接口失败, 返回数据有问题: response:" + response.toString());
                    }
                    // Converted only after returnCode "0"; any cast or missing property above
                    // throws and ends in the "login failed" toast.
                    YXZUserInfo info = UtilSoapObjectToModel.convertSoapObjToYXZUserInfoBean(object);
                    // 存储用户信息
                    UtilPreference.saveObject(mContext,"USER_INFO",info);

                    // 填充用户信息到Session中
                    User user = new User();
                    user.setCarNum(info.getCarLicense());
                    user.setCarType(info.getCarType());
                    user.setChassisNum(info.getSuffixNum());
                    user.setEngineNum(info.getEngineNum());
                    // The phone comes from the preference written by validateCode(), which holds
                    // the same value as mobile here.
                    user.setPhone(UtilPreference.getStringValue(mContext,"phone_number"));
                    // Concatenating "" turns the member status into the string the setter takes.
                    user.setMemberStateCode(info.getMemberStatus() + "");

                    user.setUserName(info.getMemberName());
                    // Must come before showCarLogo(), which reads the user back with
                    // Session.getUser() to set the brand name.
                    Session.setUser(user);

                    // 显示用户车标
                    showCarLogo(info);

                    // 登录完毕后，直接获取OBD信息
                    loadOdbInfo(mobile);

                    // Finishing here does not cancel the OBD task already started; its
                    // onPostExecute still runs and calls finish() again.
                    if(tag != null && tag.equals("1")){
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the spinner is dismissed here, because loadOdbInfo is never
                    // reached.
                    dismissSpinner();
                    handleError("登录失败，请重试");
                }
            }
        }.executeOnExecutor(threadPool);
    }

    // 显示车标
    private void showCarLogo(YXZUserInfo info){
        // 找出品牌名称的拼音
        if(info!=null && info.getBrandName()!=null){
            // The brand name is converted with getSelling and prefixed with "a" to form a drawable
            // name. For example, a result "xyz" is looked up as R.drawable.axyz.
            CharacterParser characterParser = CharacterParser.getInstance();

            String brandName = info.getBrandName();

            Session.getUser().setBrandName(brandName);

            String sellingBrandName = characterParser.getSelling(brandName);

            sellingBrandName = "a"+ sellingBrandName;

            int resId = paraStrToInt(sellingBrandName);

            // 找到车标就保存
            if(-1 != resId){
                // The two values are written with separate edit/commit calls, only when a matching
                // drawable exists. The stored name is sellingBrandName as built above; the
                // "unknown" stripping in paraStrToInt does not change it.
                getSharedPreferences("logo", MODE_PRIVATE).edit().putInt("__logo_resource_id", resId).commit();
                getSharedPreferences("logo", MODE_PRIVATE).edit().putString("__logo_resource_name", sellingBrandName).commit();
            }
        }
    }

    /** 根据图片名称得到图片ID，找不到时返回-1 **/
    private int paraStrToInt(String str) {
        int value = -1;

        // Removes every "unknown" substring before the lookup, so "aunknownxyz" is looked up as
        // "axyz".
        str = str.replaceAll("unknown", "");

        try {
            // Looks up a public static field of R.drawable by name. A missing field throws, is
            // caught below, and the method returns -1.
            Field field = R.drawable.class.getField(str);

            // The field is static, so the instance passed to getInt is ignored and the resource id
            // is returned.
            value = field.getInt(new R.drawable());
        } catch (Exception e) {
            System.out.println("加载图片资源出错 " + str);
        }
        return value;
    }

    // 加载OBD信息
    private void loadOdbInfo(final String mobile) {
        if(TextUtils.isEmpty(mobile)){
            throw  new IllegalArgumentException("加载obd信息失败，参数缺失:mobile");
        }

        new AsyncTask<Void,Void,ResponseStream>(){
           @Override
           protected ResponseStream doInBackground(Void... p) {

                   // The phone is appended to the query string as is; loginType is fixed at 2.
                   String url = "http://h2.carnet.example/GreenDriving/!mobile/Login/~java/MLogin.login?phone=" + mobile + "&loginType=2";
                   ResponseStream responseStream = null;
                   try {

                       // Only an HttpException triggers a single retry. If the retry also fails,
                       // null is returned and onPostExecute treats it as a failure.
                       responseStream = new BaseService().getHttpUtils().sendSync(HttpRequest.HttpMethod.GET,url);
                   } catch (HttpException e) {
                       e.printStackTrace();
                       // 失败后重试一次
                       try {
                           responseStream = new BaseService().getHttpUtils().sendSync(HttpRequest.HttpMethod.GET,url);
                       } catch (Exception ex) {
                           ex.printStackTrace();
                       }
                   }
                   return responseStream;
           }

           @Override
           protected void onPostExecute(ResponseStream result) {
               try {
                   // Dismisses the spinner left open by login().
                   dismissSpinner();
                   if(result == null){
                       throw new IllegalStateException("加载odb信息失败");
                   }
                   // Only HTTP 200 is accepted. The body must be JSON with a "body" object, and
                   // each getInt throws JSONException when its key is missing.
                   if(result.getStatusCode() != 200){
                       throw new IllegalStateException("加载odb信息失败, code:" + result.getStatusCode());
                   }
                   String content = result.readString();
                   JSONObject object = new JSONObject(content);
                   if(!object.has("body")){
                       throw new IllegalStateException("记载odb信息失败，content:" + content);
                   }
                   JSONObject conJsonObj = object.getJSONObject("body");

                   ModelOBDCarinfo carinfo = new ModelOBDCarinfo();
                   carinfo.setIsBindCar(conJsonObj.getInt("isBindCar"));
                   carinfo.setIsBindOBD(conJsonObj.getInt("isBindOBD"));
                   carinfo.setUserId(conJsonObj.getInt("userId"));

                   // isBindOBD is stored on its own, and carId is read and saved only when it
                   // equals 1, so "carId" keeps any earlier value otherwise.
                   UtilPreference.saveInt(mContext, "isBindOBD", conJsonObj.getInt("isBindOBD"));

                   if(conJsonObj.getInt("isBindOBD") == 1){
                       carinfo.setCarId(conJsonObj.getInt("carId"));

                       // 保存carId
                       UtilPreference.saveString(mContext, "carId",carinfo.getCarId() + "");
                   }

                   // 保存Obd信息
                   UtilPreference.saveObject(mContext,"OBD",carinfo);

                   // With tag "1" the screen finishes without setting a result here, but the
                   // finally block below still sets RESULT_OK.
                   if (tag != null && tag.equals("1")) {
                       finish();
                       return;
                   }else{
                       // 加载完毕，设置回传值，通知
                       setResult(Activity.RESULT_OK);

                       finish();
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               } finally {
                   // The finally block runs after the return above and after any exception. So
                   // every pass through this handler ends with RESULT_OK, finish() and the stream
                   // closed when it is non-null.
                   try {
                       // 加载完毕，设置回传值，通知
                       setResult(Activity.RESULT_OK);

                       finish();
                       if(result != null){
                           result.close();
                       }
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
               }

           }
       }.executeOnExecutor(threadPool);
    }


    // 生成手机验证码信息
    private void genCode() {
        // Applies the same phone checks as validateCode(): not empty and exactly 11 characters.
        final String mobile = etTel.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            toast("请输入手机号码");
            return;
        }
        if(mobile.length() != 11){
            toast("请输入正确的手机号码");
            return;
        }
        new AsyncTask<Void,Void,Object>(){
            @Override
            protected void onPreExecute() {
                showSpinner("努力加载中。。。");
            }

            @Override
            protected Object doInBackground(Void... p) {
               try {
                   // Arguments for generateValidateCode: PubAuth.getModel(), the phone and 0.
                   Object[] paras = new Object[]{PubAuth.getModel(), mobile, 0};
                   return UtilWebservice.getResponse("http://impl.services.biz.example/", "http://service10.carnet.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "generateValidateCode", paras);

               } catch (Exception e) {
                   e.printStackTrace();
               }

               return null;
           }

           @Override
           protected void onPostExecute(Object result) {
                try {
                    dismissSpinner();
                    SoapObject soapObject = (SoapObject)result;
                    if (soapObject == null) {
                        throw new IllegalStateException("请获取验证码返回的结果soapObject为空");
                    }
                    ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo(soapObject);
                    // A null return info raises NullPointerException on this call; the catch below
                    // reports it with the same toast as a non-"0" code.
                    if (!"0".equals(returnInfo.getReturnCode())) {
                        throw new IllegalStateException("请获取验证码返回的结果不为0:result code:" + returnInfo.getReturnCode());
                    }

                    // The service returns the code itself in the return message; it is written
                    // into etCode so the user does not have to type it.
                    validateCode = returnInfo.getReturnMsg();

                    etCode.setText(validateCode);
                    // Starts the countdown on the code button with 60 only after a successful
                    // request, so failed requests do not start it.
                    btnCode.countDown(60);
                    // 隐藏输入效果
                    hiddenSysInputMethod();

                } catch (Exception e) {
                    e.printStackTrace();
                    handleError("请求失败");
                }
           }
       }.executeOnExecutor(threadPool);
    }

    private void handleError(String msg) {
        // Falls back to a fixed text when msg is null or empty, so the toast is never blank.
        toast(TextUtils.isEmpty(msg) ? "error: no message!" : msg);
    }
}
