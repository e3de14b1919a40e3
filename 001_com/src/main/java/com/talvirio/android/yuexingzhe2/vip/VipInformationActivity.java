/*
 * Shows the member's profile and lets a member with no stored name fill it in and save it.
 * onCreate reads the cached profile under "USER_INFO". If it has a member name, the fields are
 * filled read-only and saving is hidden. Otherwise the pickers, the phone prefill and the save
 * button are wired up. Saving validates the form and posts it by SOAP on threadPool. When the
 * reply's returnCode is "0", reloadUserInfo fetches the stored profile by a second SOAP call,
 * caches it, updates Session, and then either finishes or opens the car screen. onActivityResult
 * relays that screen's result and closes this one.
 */
package com.talvirio.android.yuexingzhe2.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;

import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityMyCarODB;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.SaveUserInfo;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.tencent.mm.sdk.platformtools.Log;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.ksoap2.serialization.SoapObject;

public class VipInformationActivity extends BottomBaseActivity {

	private Context mContext;
	private TopBarLayout topBarLayout;
	private Button btnSave;
	
	private EditText etUsername;
	private EditText etSex;
	private EditText etAddr;
	private EditText etTel;
	private EditText etTime;
	private EditText etCartype;
	private ProgressDialog progressDialog;
	
	private AlertDialog sexDialog;
	private AlertDialog timeDialog;
	private AlertDialog cartypeDialog;
	
	/**
	 * The request code and the reload result code share the value 12; the reload code goes back to
	 * the caller when the car screen returns RESULT_OK.
	 */
	public static final int VIPINFORMATIONACTIVITY_REQUEST_CODE = 12;
	public static final int VIPINFORMATIONACTIVITY_RESULT_RELOAD = 12;
	private YXZUserInfo userinfo;
	/**
	 * Collects the form: the pickers write gender, licence time and car type here as soon as a
	 * choice is made, while name, address and phone are copied in only after validation passes.
	 * Validation reads the picker values from this object, not from the text fields.
	 */
	private SaveUserInfo saveUserInfo;
	
	private AsyncTask<Void, Void, Object> task = null;
	
	/**
	 * Runs the save request; shutdownNow in onDestroy interrupts a save that is still running.
	 */
	private ExecutorService threadPool = Executors.newCachedThreadPool();
	
	private static final String TAG = "VipInformationActivity";
	
	/**
	 * The caller gets this screen's result under request code 12.
	 */
	public static void launchForResult(Activity _activity){
		Intent intent = new Intent(_activity,VipInformationActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		_activity.startActivityForResult(intent, VIPINFORMATIONACTIVITY_REQUEST_CODE);
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.odb_activity_information1);
        topBarLayout = (TopBarLayout)findView(R.id.carmaster_shop4s_detail_topbarlayout);
        
        etUsername = (EditText) findViewById(R.id.odb_activity_information1_et_username);
        etSex = (EditText) findViewById(R.id.odb_activity_information1_et_sex);
        etAddr = (EditText) findViewById(R.id.odb_activity_information1_et_addr);
        etTel = (EditText) findViewById(R.id.odb_activity_information1_et_tel);
        etTime = (EditText) findViewById(R.id.odb_activity_information1_et_time);
        etCartype = (EditText) findViewById(R.id.odb_activity_information1_et_cartype);
        btnSave = (Button) findViewById(R.id.odb_activity_information1_btn_save);
        topBarLayout.setTitle("个人信息");
        // May be null when nothing is cached, which hasUserInfomation treats as "no profile".
        userinfo = (YXZUserInfo)UtilPreference.getObject(this, "USER_INFO");
        saveUserInfo = new SaveUserInfo();
        progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中。。。");
		
        if(hasUserInfomation()){
        	loadUserInfo();
        	findViewById(R.id.tv_obd_notice_description).setVisibility(View.GONE);
        }else{
        	initAllComponents();
        }
        ImageButton ib = (ImageButton) findViewById(R.id.common_layout_topbar_home_layout_homebtn);
        ib.setVisibility(View.VISIBLE);
    	ib.setOnClickListener(new topHomeOnClickListener());
    
    }
    
    @Override
    protected void onDestroy() {
    	if(task != null){
    		task.cancel(true);
    		task = null;
    	}
    	
    	threadPool.shutdownNow();
    	super.onDestroy();
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	
    	// Only request code 13 is handled. A RESULT_OK from that screen becomes
    	// VIPINFORMATIONACTIVITY_RESULT_RELOAD for this activity's caller, and any other result
    	// becomes RESULT_OK. This screen finishes either way.
    	if(requestCode == 13){
    		if(resultCode == RESULT_OK){
    			setResult(VIPINFORMATIONACTIVITY_RESULT_RELOAD);
    		} else {
    			setResult(RESULT_OK);
    		}
    		finish();
    	}
    	
    }
    
	private class topHomeOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Targets the home activity by explicit package and class name. Any exception from
			// starting it, such as the activity not being found, is printed and the tap does
			// nothing.
			ComponentName componentName = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
			try {
				Intent intent = new Intent();
				intent.setComponent(componentName);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

    private void initAllComponents(){
    	// Sex, licence time, car type and phone cannot be typed into; only name and address stay
    	// editable.
    	setEditTextReadOnly(etSex,etTime,etCartype,etTel);
    	etSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideIME();
				showUserSexDialog((EditText)v);
			}
		});
    	
    	// The focus listener is needed as well as the click listener because the first tap on an
    	// unfocused EditText only gives it focus and fires no click.
    	etSex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					hideIME();
					showUserSexDialog((EditText)v);
				}
			}
		});
    	
    	etTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideIME();
				showTimeDialog((EditText)v);
			}
		});
    	
    	etTime.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					hideIME();
					showTimeDialog((EditText)v);
				}
			}
		});
    	
    	etCartype.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideIME();
				showCartypeDialog((EditText)v);
			}
		});
    	
    	etCartype.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					hideIME();
					showCartypeDialog((EditText)v);
				}
			}
		});
    	// Prefills the phone from the cached profile, or from the "phone_number" preference when
    	// the profile is missing or its phone is empty.
    	String phone = userinfo != null ? userinfo.getUserPhone() : null;
    	if(TextUtils.isEmpty(phone)){
    		phone = UtilPreference.getStringValue(this, "phone_number");
    	}
    	
    	etTel.setText(phone);
    	
    	// The phone field is read-only, so these listeners only hide the keyboard and the number
    	// can come only from the prefill.
    	etTel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideIME();
				
			}
		});
    	
    	etTel.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					hideIME();
					
				}
			}
		});
    	
    	btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideIME();
				saveUserInfo();
			}
		});
    	
    }
    
    private void showUserSexDialog(final EditText et){
    	
    	// Built once and reused. The index of each choice is the stored gender code: 0 for the
    	// first entry and 1 for the second, matching loadUserInfo, which shows the first entry
    	// only for code 0.
    	if (sexDialog == null) {
    		final String [] sexes = new String[2];
    		sexes[0] = "女";
    		sexes[1] = "男";
    		sexDialog = new AlertDialog.Builder(VipInformationActivity.this).setTitle("请选择性别")
    		.setItems(sexes, new DialogInterface.OnClickListener() {
    		    @Override
    		    public void onClick(DialogInterface dialog, int which) {
    		    	// Until a choice is made, gender stays null and validation reports it as
    		    	// missing.
    		    	saveUserInfo.setGender(which);
    		    	String sex = sexes[which];
    		    	et.setText(sex);
    		    }
    		}).create();
    	}
    	
		if(!sexDialog.isShowing()){
	    	sexDialog.show();
	    }
    }
    
    private void showTimeDialog(final EditText et){
    	// The first time it opens, the picker starts at today's date; the same dialog is reused
    	// afterwards.
    	if (timeDialog == null) {
    		final Calendar cal = Calendar.getInstance();
    		timeDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear,
						int dayOfMonth) {
					// monthOfYear is zero-based, hence the +1, and no zero padding is applied, so
					// 5 March 2010 is stored as "2010-3-5".
					String time = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
					saveUserInfo.setGetLicenceTime(time);
					et.setText(time);
				}
			}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    	}
		if(!timeDialog.isShowing()){
			timeDialog.show();
	    }
    }
    
    private void showCartypeDialog(final EditText et){
    	
    	if (cartypeDialog == null) {
    		// The chosen string itself, not its index, is stored as the car type name.
    		final String [] types = getResources().getStringArray(R.array.cartype);
    		cartypeDialog = new AlertDialog.Builder(VipInformationActivity.this).setTitle("请选择汽车类型")
    		.setItems(types, new DialogInterface.OnClickListener() {
    		    @Override
    		    public void onClick(DialogInterface dialog, int which) {
    		    	String type = types[which];
    		    	saveUserInfo.setCarTypeName(type);
    		    	et.setText(type);
    		    }
    		}).create();
    	}
    	
		if(!cartypeDialog.isShowing()){
			cartypeDialog.show();
	    }
    }

    private void saveUserInfo(){
    	
    	// validateUserInfo returns true when a field is missing, so the request runs only on
    	// false.
    	boolean isEmpty = validateUserInfo();
    	
    	if (!isEmpty) {
    		saveUserInfo.setName(etUsername.getText().toString());
			saveUserInfo.setAddress(etAddr.getText().toString());
			saveUserInfo.setPhone(etTel.getText().toString());
			
			// Runs on threadPool rather than the default serial executor, so onDestroy can
			// interrupt it.
			new AsyncTask<Void, Void, Object>(){
				
				@Override
				protected void onPreExecute() {
					if(!progressDialog.isShowing()){
						progressDialog.show();
					}
				}

				@Override
				protected Object doInBackground(Void... params) {
					Object response = null;
					try {
						Object[] parameters = {PubAuth.getModel(),saveUserInfo,0};
						// Any exception here is printed and leaves response null, which
						// onPostExecute treats as a failure.
						response = UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/", "http://service10.vendor.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "createCar4SUserInfo2", parameters);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return response;
				}

				@Override
				protected void onPostExecute(Object result) {
					if(progressDialog.isShowing()){
						progressDialog.dismiss();
					}
					
					try {
						// A null result, a result that is not a SoapObject, and a returnCode other
						// than "0" all end in the same catch block and the same retry toast.
						if (result == null) {
							throw new IllegalStateException("保存用户信息，返回为空");
						}
						
						Log.d(TAG, "保存用户信息:" + result);
						
						SoapObject obj = (SoapObject)result;
						
						if(!"0".equals(obj.getPropertyAsString("returnCode"))){
							throw new IllegalStateException("保存用户信息失败");
						}
						// On success the profile is read back from the server instead of being
						// taken from the form.
						reloadUserInfo();
						
					} catch (Exception e) {
						e.printStackTrace();
						toast("保存用户信息失败，请重试！");
					}
					
				}
				
			}.executeOnExecutor(threadPool);
    	}
    	
    }
    
    private boolean validateUserInfo(){
    	boolean res = false;
    	// Checks run in a fixed order: name, gender, address, phone, licence time, car type. Only
    	// the first missing item is toasted.
    	if(TextUtils.isEmpty(etUsername.getText())){
    		toast("请输入用户名");
    		res = true;
    	} else if(saveUserInfo.getGender() == null){
    		toast("请选择性别");
    		res = true;
    	} else if (TextUtils.isEmpty(etAddr.getText())) {
    		toast("请输入地址");
    		res = true;
    	} else if(TextUtils.isEmpty(etTel.getText())){
    		toast("请输入电话号码");
    		res = true;
    	} else if(TextUtils.isEmpty(saveUserInfo.getGetLicenceTime())){
    		toast("请选择驾照领取时间");
    		res = true;
    	} else if(TextUtils.isEmpty(saveUserInfo.getCarTypeName())){
    		toast("请选择准驾车型");
    		res = true;
    	}
    	return res;
    }
    
    private void loadUserInfo(){
    	
    	// All six fields become read-only and no picker listeners are attached, so a stored
    	// profile cannot be edited on this screen.
    	setEditTextReadOnly(etUsername,etSex,etAddr,etTel,etTime,etCartype);
    	btnSave.setVisibility(View.GONE);
    	
    	String username = userinfo.getMemberName();
    	etUsername.setText(username);
    	String sex ;
    	// A null or non-zero sex code both display as the second option.
    	if(userinfo.getMemberSex() != null && userinfo.getMemberSex() == 0){
    		sex = "女";
    	} else {
    		sex = "男";
    	}
    	etSex.setText(sex);
    	String addr = userinfo.getUserAddress();
    	etAddr.setText(addr);
    	String tel = userinfo.getUserPhone();
    	etTel.setText(tel);
    	String s ;
    	// Only values longer than 10 characters are cut to their first 10, so "2010-03-05
    	// 00:00:00" shows as "2010-03-05".
    	if(TextUtils.isEmpty(userinfo.getGetLicenceTime())||userinfo.getGetLicenceTime().length()<=10){
    		s="";
        }else{
        	s = userinfo.getGetLicenceTime().substring(0,10);
        }
    	String time = s;
    	
    	etTime.setText(time);
    	String cartype = userinfo.getCarTypeName();
    	etCartype.setText(cartype);
    	
    }
    
    private boolean hasUserInfomation(){
    	// True only when a cached profile exists and its member name is non-empty.
    	boolean res = false;
    	if(userinfo != null){
    		if(!TextUtils.isEmpty(userinfo.getMemberName())){
    			res = true;
    		}
    	}
    	return res;
    }
    
    private void setEditTextReadOnly(EditText... ets){
    	for(EditText et : ets){
    		// TYPE_NULL blocks typing. setShowSoftInputOnFocus(false), looked up among public
    		// methods by reflection, also keeps the keyboard from opening on focus. If the lookup
    		// or call fails, the exception is printed and only TYPE_NULL applies.
    		et.setInputType(InputType.TYPE_NULL);
    	}
    	try {
    		
    		Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
			method.setAccessible(true);
			
			for(EditText et : ets){
				method.invoke(et, false);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    private void hideIME(){//将软键盘收起来
        try {  
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
            // Nothing is hidden when no view has focus, because the window token is taken from the
            // focused view.
            if(getCurrentFocus()!=null){  
            	imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
            }  
        } catch (Exception e) {  
            e.printStackTrace();
        }
    }
    
    private void reloadUserInfo(){
    	// The query is keyed by the phone stored in preferences, sent with two trailing zeros.
    	String phone = UtilPreference.getStringValue(this, "phone_number");
        UtilNetwork.getInstance().requestSoap(
	    	"http://service10.vendor.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", 
	        "http://impl.services.biz.richinfo.cn/", 
			"findMeberInfo2", new UtilNetwork.OnReceiveSoap(){
				@Override
				public void onSuccess(Object response) {
					try {
						if (response == null) {
							throw new IllegalStateException("加载用户信息失败，返回空");
						}
						Log.d(TAG, "加载用户信息：" + response);
						SoapObject sObj = (SoapObject) response;
						// A valid reply holds a "return" object whose "returnInfo" has returnCode
						// "0". Any other shape throws and ends in the "save failed" toast.
						if (!sObj.hasProperty("return")) {
							throw new IllegalStateException("加载用户信息失败, no return");
						}
						SoapObject object = (SoapObject) sObj.getProperty("return");
						if (!object.hasProperty("returnInfo")) {
							throw new IllegalStateException("加载用户信息失败, no returnInfo");
						}
				        if(!"0".equals(UtilSoapObjectToModel.getReturnInfo((SoapObject)object.getProperty("returnInfo")).getReturnCode())){
				        	throw new IllegalStateException("加载用户信息失败");
				        }
				        YXZUserInfo info = UtilSoapObjectToModel.convertSoapObjToYXZUserInfoBean(object);
				        
				        // Session is rebuilt from the fresh reply, except the phone, which comes
				        // from preferences.
				        User user = new User();
						user.setUserName(info.getMemberName());
						user.setCarNum(info.getCarLicense());
						user.setCarType(info.getCarType());
						user.setChassisNum(info.getSuffixNum());
						user.setEngineNum(info.getEngineNum());
						user.setPhone(UtilPreference.getStringValue(mContext, "phone_number"));
						user.setMemberStateCode(info.getMemberStatus()+"");
						Session.setUser(user);
						
						// Overwrites the cache, so the next time this screen opens it shows the
						// read-only view.
						UtilPreference.saveObject(VipInformationActivity.this, "USER_INFO", info);
				        toast("保存成功");
				        // The choice uses the profile cached before saving, not the fresh reply.
				        // If that profile had a car licence, the screen finishes with RESULT_OK.
				        // Otherwise the car screen opens, and its result comes back through
				        // onActivityResult.
				        if(userinfo != null &&!TextUtils.isEmpty(userinfo.getCarLicense())){
				        	setResult(RESULT_OK);
							finish();
				        } else {
				        	ActivityMyCarODB.launchForResult(VipInformationActivity.this);
				        }
					} catch (Exception e) {
						e.printStackTrace();
						toast("保存失败");
					}
				}

				@Override
				public void onFail(String error) {
					Log.i(TAG, error.toString());
				}
	        },
	        new Object[]{phone, 0, 0});
    }
}
