/*
 * Runs the vehicle inspection screen. Buttons here apply for a booking, query one, cancel one or
 * retrieve a password, and the query and cancel requests go through ExaminedOrganizationService. A
 * successful query opens ExaminedQueryActivity with the returned record. Tapping either date field
 * opens a DatePickerDialog; the picked date is shown as a countdown and saved in SharedPreferences
 * under the SHARED_CAR_* or SHARED_CARD_* keys. init reloads those keys on create and on every
 * resume, so bindViews must run first because init writes into the date fields.
 */
package com.zenrivia.carservice.examined;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.Gson;
import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.http.model.HttpReturnInfo;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.config.UserEventGab;
import com.zenrivia.carservice.examined.model.ExaminedInfo;
import com.zenrivia.carservice.examined.service.ExaminedOrganizationService;
import com.zenrivia.carservice.examined.widget.ExaminedLoginDialog;
import com.zenrivia.carservice.examined.widget.ExaminedNoticeDialog;
import com.zenrivia.carcalculator.framework.utils.SharedPreferencesHelper;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.framework.useraction.UserActionUtil;
import com.zenrivia.framework.utils.CalendarUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.Calendar;

public class ExaminedMainActivity extends BaseActivity {

	/**
	 * Records an event, then starts with FLAG_ACTIVITY_CLEAR_TOP. If an instance already sits in
	 * the task, the activities above it are finished rather than a second copy being stacked.
	 */
	public static void launch(Context ctx) {
		UserEventGab.addNianshen("10");
		Intent intent = new Intent(ctx, ExaminedMainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}

	private ExaminedNoticeDialog mNoticeDialog;
	private ExaminedLoginDialog mLoginDialog;
	private EditText etQueryNo, etQueryPassword;  
	private Button queryBtn;
	private EditText etCancelNo, etCancelPwd;
	private EditText etCarCheckin,etCardCheckin;

	private Context mContext;
	/**
	 * Holds today's date only when a date dialog is built; its value seeds the picker's initial
	 * year, month and day.
	 */
	private Calendar calendar = null;
	/**
	 * These ids are passed to showDialog, then reused in onDateSet and insertDate to pick the car
	 * or the licence field and keys.
	 */
	private static final int CAR_DIALOG=0;
	private static final int CARD_DIALOG=1;
	/**
	 * Year, month and day are stored as three separate ints. The month is zero-based, as both
	 * DatePicker and Calendar use it, so a stored 3 means April.
	 */
	public static String SHARED_CAR_YEAR="SHARED_CAR_YEAR";
	public static String SHARED_CAR_MONTH="SHARED_CAR_MONTH";
	public static String SHARED_CAR_DAY="SHARED_CAR_DAY";
	public static String SHARED_CARD_YEAR="SHARED_CARD_YEAR";
	public static String SHARED_CARD_MONTH="SHARED_CARD_MONTH";
	public static String SHARED_CARD_DAY="SHARED_CARD_DAY";

	private ExaminedOrganizationService examinedOrganizationService;

	/**
	 * Some ids are looked up twice. btnQuery is the same view as queryBtn, and etCarin/etCardin
	 * are the same views as etCarCheckin/etCardCheckin.
	 */
	private void bindViews() {
		etQueryNo = (EditText) findView(R.id.carservice_examined_et_queryNo);
		etQueryPassword = (EditText) findView(R.id.carservice_examined_et_queryPassword);
		queryBtn = (Button) findView(R.id.carservice_examined_btn_query);

		etCancelNo = (EditText) findView(R.id.carservice_examined_et_cancelNo);
		etCancelPwd = (EditText) findView(R.id.carservice_examined_et_cancelPwd);
		
		etCarCheckin=(EditText) findView(R.id.carservice_examined_et_carCheckin);
		etCardCheckin=(EditText) findView(R.id.carservice_examined_et_cardCheckin);
		
		View btnApply = findView(R.id.carservice_examined_btn_apply);
		View btnQuery = findView(R.id.carservice_examined_btn_query);
		View btnCancel = findView(R.id.carservice_examined_btn_cancel);
		View etCarin = findView(R.id.carservice_examined_et_carCheckin);
		View etCardin = findView(R.id.carservice_examined_et_cardCheckin);
		View btnPwd = findView(R.id.carservice_examined_btn_retrievePwd);

		btnApply.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logs a user action with fixed codes before forwarding to the normal apply
				// handler.
				UserActionUtil.add(mContext, "", "83", "05",
						"05", "10");
				onApplyClick(v);
			}

		});
		btnQuery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onQueryClick(v);
			}

		});
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCancelClick(v);
			}

		});
		etCarin.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				doSetDateClick(v);
			}
			
		});
		etCardin.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				doSetDateClick(v);
			}
			
		});
		btnPwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRetrievePwdClick(v);
			}
		});
		
		View btnCheckinSave = findView(R.id.carservice_examined_btn_checkinSave);
		btnCheckinSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCheckinSaveClick(v);
			}
		});
		
	}

	/*
	 * 点击Home
	 */
	public void doOnClick(View view) {
		// Session.getHomeClass can give null, and then the tap does nothing.
		Class<?> cls = Session.getHomeClass();
		if (cls != null) {
			Intent intent = new Intent(ExaminedMainActivity.this, cls);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ExaminedMainActivity.this.startActivity(intent);
		}
	}

	/**
	 * 业务申请
	 * 
	 * @param v
	 */
	public void onApplyClick(View v) {
		// A logged-in user goes straight to the agreement screen; anyone else is shown the login
		// dialog first.
		if (Session.isLogined()) {
			UserEventGab.addNianshen("20");
			ExaminedAgreementActivity.launch(ExaminedMainActivity.this);
		} else {
			// The dialog is built once and reused. Its listener opens the agreement screen as soon
			// as the dialog reports a login.
			if (mLoginDialog == null) {
				mLoginDialog = new ExaminedLoginDialog(ExaminedMainActivity.this);
				mLoginDialog
						.setOnLoginListener(new ExaminedLoginDialog.OnLoginListener() {

							@Override
							public void onLogin(Dialog dialog,
									CharSequence username,
									CharSequence password) {
								ExaminedAgreementActivity
										.launch(ExaminedMainActivity.this);
							}

						});
			}
			// This guard keeps repeated taps from showing an already visible dialog again.
			if (!mLoginDialog.isShowing()) {
				mLoginDialog.show();
			}
		}
	}

	/**
	 * Checks the fields in order and toasts for the first empty one. Trimming makes
	 * whitespace-only input count as empty.
	 */
	private boolean checkFindExaminedInfo() {
		boolean ret = false;
		if (etQueryNo.getText().toString().trim().equals("")) {
			toast("请先输入业务流水号");
		} else if (etQueryPassword.getText().toString().trim().equals("")) {
			toast("请先输入业务密码");
		} else {
			ret = true;
		}
		return ret;
	}

	private void doFindExaminedInfo() {
		if (checkFindExaminedInfo()) {
			UserEventGab.addNianshen("22");
			// Only the check trims; the text sent to the service keeps any surrounding spaces.
			final String serialNum = etQueryNo.getText().toString();
			String password = etQueryPassword.getText().toString();
			// The query button is disabled until either callback turns it back on, which blocks a
			// second request while one is pending.
			queryBtn.setClickable(false);
			examinedOrganizationService.findExaminedInfo(serialNum, password,
					new RequestCallBack<HttpReturnInfo>() {

						@Override
						public void onSuccess(ResponseInfo<HttpReturnInfo> info) {
							queryBtn.setClickable(true);
							System.out.println("onSuccess:" + info.result);
							// A sample record is built on every success, but only the fixed-serial
							// branch below uses it.
							ExaminedInfo examinedInfo = new ExaminedInfo();
							examinedInfo.setCarNum("粤A52110");
							examinedInfo.setData("2014-04-19");
							examinedInfo.setName("天河站");
							examinedInfo.setPlateType("蓝牌");
							examinedInfo.setTime("10:30-11:30");
							examinedInfo.setSerialNum("20140419001");
							examinedInfo.setStatus("已签到");
							// A non-null body is turned into text with toString, parsed by Gson
							// into an ExaminedInfo and opened in the query screen. The input
							// fields are cleared first.
							if(info.result.getBody()!=null){
								etQueryNo.setText("");
								etQueryPassword.setText("");
								ExaminedQueryActivity.launch(ExaminedMainActivity.this,
										new Gson().fromJson(info.result.getBody().toString(), ExaminedInfo.class));
							}else if (serialNum.trim().equals("20140419001")) {
								ExaminedQueryActivity.launch(
										ExaminedMainActivity.this, examinedInfo);
							}else{
								// Otherwise the server's return message is shown.
								toast(info.result.getReturnMsg());
							}
						}

						@Override
						public void onFailure(HttpException e, String msg) {
							queryBtn.setClickable(true);
							System.out.println("onFailure:" + msg);
							toast("查询失败，请检查网络后重试");
						}
					});
		}
	}
	
	/**
	 * 查询业务
	 * 
	 * @param v
	 */
	public void onQueryClick(View v) {
		doFindExaminedInfo();
	}

	/**
	 * Same ordered empty-field check as the query form, applied to the cancel fields.
	 */
	private boolean checkCancelExaminedInfo() {
		boolean ret = false;
		if (etCancelNo.getText().toString().trim().equals("")) {
			toast("请先输入待取消业务流水号");
		} else if (etCancelPwd.getText().toString().trim().equals("")) {
			toast("请先输入待取消业务密码");
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * 取消业务
	 * 
	 * @param v
	 */
	public void onCancelClick(View v) {
		if (checkCancelExaminedInfo()) {
			UserEventGab.addNianshen("23");
			String serialNum = etCancelNo.getText().toString();
			String password = etCancelPwd.getText().toString();
			// The cast requires the clicked view to be a Button; bindViews wires this handler to
			// the cancel button.
			final Button cancelBtn = (Button) v;
			cancelBtn.setClickable(false);
			examinedOrganizationService.cancelExaminedInfo(serialNum, password,
					new RequestCallBack<HttpReturnInfo>() {

						@Override
						public void onSuccess(ResponseInfo<HttpReturnInfo> info) {
							cancelBtn.setClickable(true);
							System.out.println("onSuccess:" + info.result);
							toast(info.result.getReturnMsg());
						}

						@Override
						public void onFailure(HttpException e, String msg) {
							cancelBtn.setClickable(true);
							System.out.println("onFailure:" + msg);
							toast("取消失败，请检查网络后重试");
						}
					});
		}
	}
	/**
	 * 保存车辆年检
	 * 
	 * @param v
	 */
	public void onCheckinSaveClick(View v){
		
	}
	
	/**
	 * 密码找回
	 */
	public void onRetrievePwdClick(View v){
		ExaminedRetrievePasswordActivity.launch(this);
	}
	
	
	/**
	 * 车辆，驾照年检日期插入
	 */
	private void insertDate(int dialogId,int year,int month,int day){
		// Each value goes into its own edit and synchronous commit. An id other than the two
		// dialog ids writes nothing.
		SharedPreferences prefs = SharedPreferencesHelper.get();
		switch (dialogId) {
		case CAR_DIALOG:
			prefs.edit().putInt(SHARED_CAR_YEAR, year).commit();
			prefs.edit().putInt(SHARED_CAR_MONTH, month).commit();
			prefs.edit().putInt(SHARED_CAR_DAY, day).commit();
			break;
		case CARD_DIALOG:
			prefs.edit().putInt(SHARED_CARD_YEAR, year).commit();
			prefs.edit().putInt(SHARED_CARD_MONTH, month).commit();
			prefs.edit().putInt(SHARED_CARD_DAY, day).commit();
			break;
		default:
			break;
		}
	}
	
	private void init(){
		// -1 marks a date that was never saved. Only the year is tested, and the month and day are
		// read only when a year exists. Example: stored 2014, 3, 19 restores the car countdown for
		// 19 April 2014.
		int carYear=SharedPreferencesHelper.get().getInt(SHARED_CAR_YEAR, -1);
		if(carYear!=-1){
			int carMonth=SharedPreferencesHelper.get().getInt(SHARED_CAR_MONTH, -1);
			int carDay=SharedPreferencesHelper.get().getInt(SHARED_CAR_DAY, -1);
			setCarExaminedInfo(carYear, carMonth,carDay);
		}
		System.out.println("carYear:"+carYear);
		int cardYear=SharedPreferencesHelper.get().getInt(SHARED_CARD_YEAR, -1);
		if(cardYear!=-1){
			int cardMonth=SharedPreferencesHelper.get().getInt(SHARED_CARD_MONTH, -1);
			int cardDay=SharedPreferencesHelper.get().getInt(SHARED_CARD_DAY, -1);
			setCardExaminedInfo(cardYear, cardMonth,cardDay);
		}
		System.out.println("cardYear:"+cardYear);
	}
	
	private void setCarExaminedInfo(int year,int month,int day){
		// clear() followed by set() puts the target at midnight of the chosen day, while today
		// keeps the current time. The gap is computed by CalendarUtils.calInterval with unit "D"
		// and inserted in red through Html.fromHtml.
		Calendar today=Calendar.getInstance();
		Calendar carCal=Calendar.getInstance();
		carCal.clear();
		carCal.set(year, month, day);
		String str = "距离车辆年审：<font color='red'>%s</font>天";
		str = String.format(str, CalendarUtils.calInterval(today.getTime(), carCal.getTime(), "D"));
		etCarCheckin.setText(Html.fromHtml(str));
		// This event is logged on every refresh, including each run of init on resume.
		UserEventGab.addNianshen("30");
		
	
	}
	/**
	 * Mirrors setCarExaminedInfo for the licence date and its own field.
	 */
	private void setCardExaminedInfo(int year,int month,int day){
		Calendar today=Calendar.getInstance();
		Calendar carCal=Calendar.getInstance();
		carCal.clear();
		carCal.set(year, month, day);
		String str = "距离驾照年审：<font color='red'>%s</font>天";
		str = String.format(str, CalendarUtils.calInterval(today.getTime(), carCal.getTime(), "D"));
		etCardCheckin.setText(Html.fromHtml(str));
		UserEventGab.addNianshen("31");
	}
	
	 @Override  
	 protected Dialog onCreateDialog(final int id) {  
		 // showDialog caches a dialog per id. So this runs once per id, and later shows reuse that
		 // dialog with the date it was first built with.
		 calendar=Calendar.getInstance();
		 Dialog dialog;
		 dialog = new DatePickerDialog(this,
                 new DatePickerDialog.OnDateSetListener() {
                     public void onDateSet(DatePicker dp,
                             int year,
                             int month,
                             int dayOfMonth) { 
                    	 // The final id captured here decides which countdown is refreshed and
                    	 // which set of keys is written.
                    	 switch(id){
                    	 case CAR_DIALOG:
                    		 setCarExaminedInfo(year, month, dayOfMonth);
                    		 insertDate(CAR_DIALOG, year, month, dayOfMonth);
                    		 break;
                    	 case CARD_DIALOG:
                    		 setCardExaminedInfo(year, month, dayOfMonth);
                    		 insertDate(CARD_DIALOG, year, month, dayOfMonth);
                    		 break;
                    	 default:break;
                    	 }
                     }
                 }, calendar.get(Calendar.YEAR),
                 calendar.get(Calendar.MONTH),
                 calendar.get(Calendar.DAY_OF_MONTH));
		return dialog;
  
	 }
	 

	 
	 /**
	  * Maps the tapped date field to its dialog id. Any other view id is ignored.
	  */
	 public void doSetDateClick(View v){
		 if(v.getId()==R.id.carservice_examined_et_carCheckin){
			 showDialog(CAR_DIALOG);
		 }else if(v.getId()==R.id.carservice_examined_et_cardCheckin){
			 showDialog(CARD_DIALOG);
		 }
	 }
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, or the call fails.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.carservice_examined_main);
		mContext = this;
		examinedOrganizationService = new ExaminedOrganizationService();
		// examinedOrganizationService and the views must exist before init fills the date fields.
		bindViews();
		init();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recomputes both countdowns whenever the screen returns. On a first start, init therefore
		// runs twice: once here and once in onCreate.
		init();
	}
}
