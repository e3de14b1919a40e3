/*
 * Shows and edits the user's profile, switching between a read-only view and an editable form when
 * the activity is created. If a stored user record has a member name, or a saved "infousername"
 * preference exists, the read-only layout is filled from that record with preference fallbacks.
 * Otherwise the editable form is shown. On save, the form is validated and sent to a SOAP web
 * service on a background task. The reply reaches mHandler, which stores the updated record
 * locally and opens the car page only when the service reports success.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.SaveUserInfo;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.Calendar;

import org.ksoap2.serialization.SoapObject;

public class ActivityInformationODB extends Activity implements View.OnClickListener {

	private EditText ed_input_username, ed_address, ed_phone, ed_time;
	private Button btn_save,btn_simpleimage_more_icon;
	private RadioButton radio_boy, radio_girl;
	private ArrayAdapter<String> car;
	private Spinner ed_carType;
    private ImageView iv_title_back,iv_title_more;
	/**
	 * Request payload for the web service; created only in the editable-form branch, so it is null
	 * whenever the read-only layout is shown.
	 */
	private SaveUserInfo info;
	private TextView tv_phone, tv_date, tv_type;
	private TextView tv_username;
	private TextView tv_genner;
	private TextView tv_infoaddress; 
	private TextView tv_viplevel; 
	private TextView tv_vip_limit; 
	private TextView tv_cardnum;
	private RelativeLayout ll_genner;
	private RelativeLayout ll_username;
	private RelativeLayout ll_phone;
	private RelativeLayout ll_date;
	private RelativeLayout ll_type;
	private RelativeLayout ll_address;
	private RelativeLayout ll_vip_limit;
	private RelativeLayout ll_viplevel;
	private RelativeLayout ll_cardnum;
	private String infousername;
	
	protected static final int SAVESUCCESS = 4;
	protected static final int SAVESUCCESS1 = 7;
	protected static final int SAVEFAIL = 6;
	/**
	 * Record loaded from preferences in onCreate; it drives both the layout choice and
	 * readVipInfo.
	 */
	YXZUserInfo userInfo;
	/**
	 * Copy of the stored record with the form values applied; it is written back under "USER_INFO"
	 * only after the service confirms success.
	 */
	YXZUserInfo updatedUserInfo;
	protected static final int SAVEFAIL1 = 2;

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Messages are posted from onPostExecute; only SAVESUCCESS and SAVEFAIL have any
			// effect, and other codes are ignored.
			switch (msg.what) {
			case SAVESUCCESS:
				// Persisting here, rather than before the web call, keeps the local record
				// unchanged when the server rejects the save.
				UtilPreference.saveObject(ActivityInformationODB.this,	"USER_INFO", updatedUserInfo);
				Intent intent = new Intent(ActivityInformationODB.this,	ActivityMyCarODB.class);
				ActivityInformationODB.this.startActivity(intent);
				break;
			case SAVEFAIL:
				Toast.makeText(ActivityInformationODB.this, "保存用户信息失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = (YXZUserInfo) UtilPreference.getObject(this, "USER_INFO");
		// The empty-name test comes first but cannot throw on null, because "".equals(null) is
		// false; a null name then fails the second test and drops to the next branch.
		if ((userInfo != null)&&(!"".equals(userInfo.getMemberName()))
				&&(userInfo.getMemberName() != null)) {
			setContentView(R.layout.odb_activity_information_login);
			initView1();
		}else if ((UtilPreference.getStringValue(this, "infousername") == null)
				||("".equals(UtilPreference.getStringValue(this, "infousername")))) {
			setContentView(R.layout.odb_activity_information);
			info = new SaveUserInfo();
			initView();
		}else {
			setContentView(R.layout.odb_activity_information_login);
			initView1();
		}
		
		// Runs after either layout is set, so both layouts must contain the title text, back
		// button and home button ids.
		initTitle();
	}

	private void initView1() {
		tv_username = (TextView)findViewById(R.id.tv_username);
		tv_genner = (TextView)findViewById(R.id.tv_genner);  
		tv_infoaddress = (TextView)findViewById(R.id.tv_address_login);
		tv_phone = (TextView)findViewById(R.id.tv_phone);
		tv_date = (TextView)findViewById(R.id.tv_date);
		tv_type = (TextView)findViewById(R.id.tv_type);
		tv_viplevel = (TextView)findViewById(R.id.tv_viplevel);
		tv_cardnum = (TextView)findViewById(R.id.tv_cardnum_tv2);
		tv_vip_limit = (TextView)findViewById(R.id.tv_vip_limit);
		ll_username = (RelativeLayout) findViewById(R.id.tv_username_tv);
		ll_genner = (RelativeLayout) findViewById(R.id.tv_genner_tv);
		ll_address = (RelativeLayout) findViewById(R.id.ll_address_tv);
		ll_phone = (RelativeLayout) findViewById(R.id.tv_phone_tv);
		ll_date = (RelativeLayout) findViewById(R.id.tv_date_tv);
		ll_type = (RelativeLayout) findViewById(R.id.tv_type_tv);
		ll_viplevel = (RelativeLayout) findViewById(R.id.tv_viplevel_tv);
		ll_cardnum = (RelativeLayout) findViewById(R.id.tv_cardnum_tv);
		ll_vip_limit = (RelativeLayout) findViewById(R.id.tv_vip_limit_tv);
		readVipInfo();
	}

	

	/**
	 * Does nothing when userInfo is null, which can happen on the third onCreate branch, leaving
	 * every text at its layout default. Each field prefers the stored record and falls back to a
	 * preference only when the record's value is null, not when it is empty.
	 */
	private void readVipInfo() {
		if (userInfo != null) {
			if (userInfo.getMemberName() != null) {
				tv_username.setText(userInfo.getMemberName());
			} else {
				if(UtilPreference.getStringValue(this, "infousername")!=null){
					tv_username.setText(UtilPreference.getStringValue(this, "infousername"));
				}
			}
			if (userInfo.getMemberSex() != null) {
			// A stored sex of 0 shows the female label; any other number shows the male label. The
			// preference fallback applies the same rule to the string "0".
			tv_genner.setText(userInfo.getMemberSex().intValue() == 0?"女":"男");
	  	} else {
				if (UtilPreference.getStringValue(this, "infogerner") != null) {
					tv_genner.setText(UtilPreference.getStringValue(this, "infogerner").equals("0")?"女":"男");
				}
			}
			if (userInfo.getUserPhone() != null) {
				tv_phone.setText(userInfo.getUserPhone());
			} else {
				if(UtilPreference.getStringValue(this, "infophone")!=null){
					tv_phone.setText(UtilPreference.getStringValue(this, "infophone"));
				}
			}
			if (userInfo.getGetLicenceTime() != null) {
				// Keeps only the first 10 characters, so a 19-character value with a trailing time
				// part is cut down to its date portion; a value of 10 characters or fewer is shown
				// as it is.
				if(userInfo.getGetLicenceTime().length() > 10){
					tv_date.setText(userInfo.getGetLicenceTime().substring(0, 10));
				}else{
					tv_date.setText(userInfo.getGetLicenceTime());
				}
		  	}else {
				if (UtilPreference.getStringValue(this, "infoGetLicenceTime") != null) {
					tv_date.setText(UtilPreference.getStringValue(this, "infoGetLicenceTime"));
				}
			}
			if (userInfo.getCarTypeName() != null) {
			tv_type.setText(userInfo.getCarTypeName());
		  	} else {
				if (UtilPreference.getStringValue(this, "infoGetcartype") != null) {
					tv_type.setText(UtilPreference.getStringValue(this,"infoGetcartype"));
				}
			}
			// Grades 1 to 4 each have their own label; any other number, or a null grade, shows
			// the free-member label.
			if(userInfo.getMemberGrade() != null){
				if(userInfo.getMemberGrade().intValue() == 1){
				     tv_viplevel.setText("体验会员");
				}else if(userInfo.getMemberGrade().intValue() == 2){
					 tv_viplevel.setText("正式会员");
				}else if(userInfo.getMemberGrade().intValue() == 3){
					 tv_viplevel.setText("高级会员");
				}else if(userInfo.getMemberGrade().intValue() == 4){
					 tv_viplevel.setText("3300会员");
				}else{
					 tv_viplevel.setText("免费会员");
				}
			}else{
				 tv_viplevel.setText("免费会员");
			}
			String openTime = userInfo.getOpenTime();
			String effectiveTime = userInfo.getEffectiveTime();
			// Set only when both times are longer than 10 characters; the first 10 characters of
			// each are joined with "--", and otherwise the layout default remains.
			if(openTime != null && effectiveTime != null && openTime.length() > 10 && effectiveTime.length() > 10){
				 tv_vip_limit.setText(openTime.substring(0, 10)+"--"+effectiveTime.substring(0, 10));
			}
			// A blank or whitespace-only member code falls back to the phone number as the card
			// number.
			if (userInfo.getMemberCode() != null && !userInfo.getMemberCode().trim().equals("")){
				 tv_cardnum.setText(userInfo.getMemberCode());
			}else{
				 tv_cardnum.setText(userInfo.getUserPhone());
			}
			if (userInfo.getUserAddress() != null) {
				tv_infoaddress.setText(userInfo.getUserAddress());
			}
		}
	}

	/**
	 * Binds the editable form. Its save button is the only control wired to this activity's
	 * onClick, so onClick never runs on the read-only layout, where these fields stay null.
	 */
	private void initView() {
		ed_input_username = (EditText) findViewById(R.id.ed_input_username);
		radio_boy = (RadioButton) findViewById(R.id.radio_boy);
		radio_girl = (RadioButton) findViewById(R.id.radio_girl);
		ed_address = (EditText) findViewById(R.id.ed_address);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		
		// Pre-fills the phone number from the "phone_number" preference so the user rarely needs
		// to type it.
		ed_phone.setText(UtilPreference.getStringValue(this, "phone_number"));
		ed_time = (EditText) findViewById(R.id.ed_time);
		// TYPE_NULL keeps the soft keyboard from opening, so the date can only be entered through
		// the picker dialogs below.
		ed_time.setInputType(InputType.TYPE_NULL);
		ed_carType = (Spinner) findViewById(R.id.ed_carType);
		//当Spinner集合选项改变时触发的事件
		ed_carType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Restyles the selected item's view on every selection, including the initial
				// setSelection(0).
				TextView tv=(TextView) view;
	        	tv.setTextColor(getResources().getColor(R.color.black));
	        	tv.setTextSize(16.0f);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		String[] cartype = getResources().getStringArray(R.array.cartype);
		car = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, cartype);
		car.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		ed_carType.setAdapter(car);
		ed_carType.setSelection(0);
		btn_save = (Button) findViewById(R.id.btn_save_your_information);
		btn_save.setOnClickListener(this);

		// This reads the radio state when the form opens; onClick reads it again at save time.
		if (radio_boy.isChecked()) {
			info.setGender(1);
		} else if (radio_girl.isChecked()) {
			info.setGender(0);
		}
		// The first tap on the field only moves focus to it, so this listener opens the picker
		// then; later taps, while the field keeps focus, reach the click listener below.
		ed_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					Calendar c = Calendar.getInstance();
					new DatePickerDialog(ActivityInformationODB.this,
							new DatePickerDialog.OnDateSetListener() {

								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									// The picker's month is zero-based, hence +1; values are not
									// zero-padded, so month index 2 and day 8 give "year-3-8".
									ed_time.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
								}
							}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
							c.get(Calendar.DAY_OF_MONTH)).show();
				}
			}
		});

		ed_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				new DatePickerDialog(ActivityInformationODB.this,new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {// 日期的赋值
						ed_time.setText(year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth);
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}

	private void initTitle() {
		TextView tv = (TextView) findViewById(R.id.titleName);
		tv.setText("个人信息");
		Button btn = (Button) findViewById(R.id.backBtn);
		btn.setOnClickListener(new backOnClickListener());
		ImageButton topImageButton = (ImageButton)findViewById(R.id.topbar_home_layout_homebtn_greendrive);
		topImageButton.setVisibility(View.VISIBLE);
		topImageButton.setOnClickListener(new topHomeOnClickListener());
	}

	private class backOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			ActivityInformationODB.this.onBackPressed();
		}
	}
	
	private class topHomeOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			ComponentName componentName = new ComponentName(
					"com.talvirio.android.yuexingzhe2",
					"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
			try {
				Intent intent = new Intent();
				intent.setComponent(componentName);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK);
				ActivityInformationODB.this.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Checks run in order and stop at the first failure, so only one toast appears per tap.
		// The phone must be at least 11 characters after trimming.
		if ("".equals(ed_input_username.getText().toString().trim())) {
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
		} else if("".equals(ed_address.getText().toString().trim())){
			Toast.makeText(this, "请输入住址", Toast.LENGTH_SHORT).show();
		} else if("".equals(ed_phone.getText().toString().trim())){
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
		} else if (ed_phone.getText().toString().trim().length() < 11) {
			Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
		} else if("".equals(ed_time.getText().toString().trim())){
			Toast.makeText(this, "请选择驾照领证日期", Toast.LENGTH_SHORT).show();
		} else {
			// Starting from the stored record keeps the fields that this form does not edit; a new
			// record is used when nothing is stored.
			updatedUserInfo = (YXZUserInfo) UtilPreference.getObject(this, "USER_INFO");
			if (updatedUserInfo == null) {
				updatedUserInfo = new YXZUserInfo();
			}
			// Each form value is written to both objects: info is sent to the server, and
			// updatedUserInfo is saved locally on success.
			info.setType(0);
			info.setName(ed_input_username.getText().toString().trim());
			updatedUserInfo.setMemberName(ed_input_username.getText().toString().trim());
			info.setAddress(ed_address.getText().toString().trim());
			updatedUserInfo.setUserAddress(ed_address.getText().toString().trim());
			info.setPhone(ed_phone.getText().toString().trim());
			updatedUserInfo.setUserPhone(ed_phone.getText().toString().trim());
			info.setGetLicenceTime(ed_time.getText().toString().trim());
			updatedUserInfo.setGetLicenceTime(ed_time.getText().toString().trim());
			info.setCarTypeName(ed_carType.getSelectedItem().toString());
			updatedUserInfo.setCarTypeName(ed_carType.getSelectedItem().toString());
			// read the gender as currently chosen, not as it was when the form opened
			if (radio_boy.isChecked()) {
				info.setGender(1);
			} else if (radio_girl.isChecked()) {
				info.setGender(0);
			}
			// If neither radio is checked, this copies whatever gender info already held from
			// initView.
			updatedUserInfo.setMemberSex(info.getGender());
			
			new AsyncTask<Object, Object, Object>() {
				protected void onPreExecute() {
					super.onPreExecute();
				};

				@Override
				protected Object doInBackground(Object... params) {
					// Runs off the UI thread; the three execute arguments (auth model, profile,
					// and 0) are passed in order as the operation's arguments.
					return UtilWebservice.getResponse(
							"http://impl.services.biz.service.example/",
							"http://service10.service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
							"createCar4SUserInfo2",
							new Object[] {params[0], params[1], params[2]});
				}

				@Override
				protected void onPostExecute(Object result) {
					super.onPostExecute(result);
					Message msg = mHandler.obtainMessage();
					Log.i("ABC", result+"result");
					if (result != null) {
						SoapObject object = (SoapObject) result;
						if (object.hasProperty("returnCode")) {
							int code = Integer
									.parseInt(object
											.getPropertyAsString("returnCode"));
							// Code 0 means success; any other value is reported as a failed save.
							if (code == 0) {
								msg.what = SAVESUCCESS;
								mHandler.sendMessage(msg);
							} else {
								msg.what = SAVEFAIL;
								mHandler.sendMessage(msg);
							}
						}
					}
				}

			}.execute(PubAuth.getModel(),info,0);

		}
	}
}
