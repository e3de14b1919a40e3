/*
 * Member-center screen: on creation it reads the cached user record from preferences and fills in
 * the card number, expiry, plate, series image and brand logo. It then loads the unread-message
 * count, the violation count and, if an OBD device is bound, the car status through VipService.
 * The car's position is turned into an address with a Volley request to the Tencent geocoder.
 * Shared state is the cached `info` and `carinfo` models, plus `pendingPoint`, which stays set
 * until a geocode reply or error arrives and is retried in onRestart. Requests are tagged with the
 * activity and cancelled in onStop. When a child screen returns OK, loadUserInfo refreshes the
 * record over SOAP, saves it and runs checkPerfectInfo again.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.velnorex.mobile.view.CarBasicStatus;
import cn.velnorex.mobile.view.CarFaultScan;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.chinaMobile.MobileAgent;
import com.zenrivia.carmaster.shop4s.Shop4sActivity;
import com.zenrivia.carmaster.shop4s.Shop4sDetailActivity;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.common.util.CharacterParser;
import com.zenrivia.framework.useraction.UserActionUtil;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.application.ApplicationDock;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.model.IllegalsInfoResult;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.model.ModelOBDCarinfo;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilLogon;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.vip.MyPositionMapActivity;
import com.talvirio.android.yuexingzhe2.vip.VipInformationActivity;
import com.talvirio.android.yuexingzhe2.vip.service.VipService;
import com.talvirio.android.yuexingzhe2.widget.ExitLoginPopupWindow;
import com.talvirio.android.yuexingzhe2.widget.PerfectInfoDialog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * V我会员中心
 */
public class ActivityVipCenter extends BottomBaseActivity implements View.OnClickListener, ExitLoginPopupWindow.ExitLoginListener {
	private final static String TAG = "ActivityVipCenter";
	
	private TextView tv_myorder;
	private ImageView im_car_series; //车辆系列图片
	private TextView tv_series_name;
	private TextView tv_mymessage;
	private LinearLayout ll_myinfo;
	private LinearLayout ll_mycar;
	private LinearLayout ll_vip;
	private LinearLayout ll_about;
	private Button btn_exit;
	private TextView tv_location;
	private TextView tv_vip_card;
	private TextView tv_upgrade_vip;
	private TextView tv_reg_time;
	private TextView tv_car_no;
	private TextView odb_oil;
	private TextView odb_distance;
	private TextView odb_health;
	private TextView odb_broken;
	/**
	 * Built anew on every showPerfectInfoDialog call; stays null until the first prompt.
	 */
	private PerfectInfoDialog perfectInfoDialog = null;
	
	/**
	 * getCarCompanyInfo writes the OBD values into these cells; onClick treats each one the same
	 * as the matching cell without the suffix.
	 */
	private TextView odb_oil1;
	private TextView odb_distance1;
	private TextView odb_health1;
	private TextView odb_broken1;
	
	/**
	 * Cached OBD model read from the "OBD" preference in getODBInfo; it is null until then, which
	 * is why onClick checks it before use.
	 */
	private ModelOBDCarinfo carinfo;
	
	private ImageView im_brandlogo; //车厂logo
	/**
	 * Turns the brand name into the spelling used to find the logo drawable by name.
	 */
	private CharacterParser characterParser;
	private TextView tvCustomerServicePhone;	//客服电话
	
	private ExitLoginPopupWindow exitPopupWindow;
	
	public ProgressDialog progress;
	public static final int SHOW_MYINFO = 0;
	public static final int SHOW_MYCAR = 1;
	public static final int SHOW_ALL = 2;
	
	/**
	 * address and addressDetail are filled by the geocode reply; addressDetail is what the map
	 * screen receives when the location text is tapped.
	 */
	private String address;
	private String addressDetail;
	/**
	 * Set from carinfo in getODBInfo; the value "-3" is treated as no car.
	 */
	private String carId;
	private String locateTime;
	
	private Context mContext;
	
	private VipService vipService = null;
	
	/**
	 * Per-activity Volley queue; geocode requests are tagged with this activity so onStop can
	 * cancel them as a group.
	 */
	private RequestQueue mRequestQueue;
	
	/**
	 * Position whose address is still being fetched; it is set before the request and cleared in
	 * both the success and error listeners, so a request cancelled in onStop leaves it set for
	 * onRestart.
	 */
	private LatLng pendingPoint;
	
	/**
	 * Prints the stack trace, then hands the exception to the handler that was installed before;
	 * with no earlier handler it only prints.
	 */
	private static final class PrintThenPassOnHandler implements Thread.UncaughtExceptionHandler {
		private final Thread.UncaughtExceptionHandler previous;

		PrintThenPassOnHandler(Thread.UncaughtExceptionHandler previous) {
			this.previous = previous;
		}

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			ex.printStackTrace();
			if (previous != null) {
				previous.uncaughtException(thread, ex);
			}
		}
	}
	
	/**
	 * Dispatches every registered click by view id; most branches first log a user-action code,
	 * then open the target screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_upgrade_vip:
				forward(UpgradeMemberIntroduceActivity.class);
				break;
			case R.id.tv_myorder:
				UserActionUtil.add(mContext, "", "83", "08", "01", "06");
				forward(ActivityViolOrder.class);
				break;
			case R.id.tv_mymessage:
				UserActionUtil.add(mContext, "", "83", "08", "01", "03");
				ActivityMessage.launchForResult(mContext);
				break;
			case R.id.odb_oil:
			case R.id.odb_distance:
			case R.id.odb_oil1:
			case R.id.odb_distance1:
				// OBD cells need carinfo with a non-null binding flag: 0 shows the binding prompt,
				// any other value opens the status screen with the car id and title in a Bundle,
				// and a missing flag only logs.
				if(carinfo != null && carinfo.getIsBindOBD() != null){
					if(carinfo.getIsBindOBD() == 0){//0，代表未绑定
						new UtilLogon(mContext).obdPrompt(1);
					}else{
						UserActionUtil.add(mContext, "", "83", "06", "04", "08");
						UserActionUtil.add(mContext, "", "83", "06", "04", "07");
						Bundle bundle=new Bundle();
						bundle.putString("CARID", carinfo.getCarId().toString());
						bundle.putString("args_title", "油耗评分");
						forward(CarBasicStatus.class,bundle);//进入油耗评分界面
					}
				}else{
					Log.d(TAG, "检查odb失败，未设置carinfo");
				}
				break;
			case R.id.odb_health:
			case R.id.odb_broken:
			case R.id.odb_health1:
			case R.id.odb_broken1:
				if(carinfo != null && carinfo.getIsBindOBD() != null){
					if(carinfo.getIsBindOBD() == 0){//0，代表未绑定
						new UtilLogon(mContext).obdPrompt(1);
					}else{
						UserActionUtil.add(mContext, "", "83", "06", "04", "10");
						UserActionUtil.add(mContext, "", "83", "06", "04", "09");
						forward(CarFaultScan.class);//进入车辆故障扫描
					}
				}else{
					Log.d(TAG, "检查odb失败，未设置carinfo");
				}
				break;
			case R.id.ll_myinfo:{
				UserActionUtil.add(mContext, "", "83", "08", "01", "03");
				VipInformationActivity.launchForResult(this);
				break;
			}
			case R.id.ll_mycar:{
				UserActionUtil.add(mContext, "", "83", "08", "01", "04");
				ActivityMyCarODB.launchForResult(this);
				break;
			}
			case R.id.ll_vip:{
				MobileAgent.onEventRT(mContext, "", "UserAction@@83010109");
				// The store entry depends on the cached record: no record, or a store id that is
				// null or 0, opens the store list; otherwise the store detail opens with the id
				// and, when present, its phone and short name.
				YXZUserInfo info = (YXZUserInfo)UtilPreference.getObject(mContext, "USER_INFO");
				if(info != null){
					if (info.getStoreId() == null || info.getStoreId().intValue() == 0) {

						Intent intent = new Intent(mContext, Shop4sActivity.class);
						startActivity(intent);
					} else {

						Car4SInfo car4sInfo 	= new Car4SInfo();
						car4sInfo.setId(info.getStoreId());
						if(info.getShoreTel() !=null){
							car4sInfo.setTelephone(info.getShoreTel());
						}
						if(info.getShortName() !=null){
							car4sInfo.setCar4ShortName(info.getShortName());
						}
						
						
						Intent intent = new Intent(mContext, Shop4sDetailActivity.class);
						intent.putExtra("car4sinfo", car4sInfo);
						startActivity(intent);
					}
				}else{
					Intent intent = new Intent(mContext, Shop4sActivity.class);
					startActivity(intent);
				}
				break;
			}
			case R.id.ll_about:
				UserActionUtil.add(mContext, "", "83", "08", "01", "07");
				forward(ActivityAbout.class);
				break;
			case R.id.btn_exit:
				try {
					// The popup fills the parent and is shown centred over the root layout; the
					// listener is attached after it is shown, and only then can its confirm action
					// reach exitLogin.
					exitPopupWindow = new ExitLoginPopupWindow(this,LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);    
					exitPopupWindow.setBackgroundDrawable(new BitmapDrawable());
					exitPopupWindow.setOutsideTouchable(true);
					exitPopupWindow.showAtLocation((View) findViewById(R.id.rl_my_info_root),Gravity.CENTER,0,0);
				      //更新窗口状态    
					exitPopupWindow.update();
					exitPopupWindow.setExitLoginListener(this);
				    
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		case R.id.tv_customer_service_phone://调用拨号界面
            // 拨打电话
            String phoneNum = tvCustomerServicePhone.getText().toString().trim().split(":")[1];
            Intent intentCall = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phoneNum));
            mContext.startActivity(intentCall);
            break;
		default:
				break;
		}
	}
	
	/**
	 * Time in ms of the last back press that showed the exit toast; 0 means the first press always
	 * shows it.
	 */
	private long currentTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This handler is process-wide for all threads. It prints the stack trace and then passes
		// the exception on to the previously set handler; it is set once, not once per visit.
		Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		if (!(previousHandler instanceof PrintThenPassOnHandler)) {
			Thread.setDefaultUncaughtExceptionHandler(new PrintThenPassOnHandler(previousHandler));
		}
		mContext=this;
		setContentView(R.layout.activity_usercenter_login);
		characterParser=CharacterParser.getInstance();
		
		// A new queue for each instance, so cancelAll in onStop affects only this screen's
		// requests.
		mRequestQueue = Volley.newRequestQueue(this);
		
		vipService = VipService.getInstance(this);
		
		findViewByIds();
		setListener();
		// Registered with both global activity lists so they can finish this screen later.
		MyActivityManager.getInstance().addActivity(this);// 添加到全局变量集合里
		ApplicationDock.getInstance_2().addActivity1(this);// 添加到全局变量集合里
		outResourceChangeColor(R.id.lay_user_center);
		lay_user_center.setEnabled(false);

		// Checks the cached record; this starts all the first data loading when a phone is
		// present, and shows the completion dialog otherwise.
		checkPerfectInfo();
	}


	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Retries a geocode whose reply never arrived, usually because onStop cancelled it.
		if (pendingPoint != null) {
			getCarAddressByPoint(pendingPoint);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels every request tagged with this activity; their listeners then don't run, so
		// pendingPoint stays set.
		mRequestQueue.cancelAll(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the service before the base class tears down the activity.
		vipService.destory();
		super.onDestroy();
		
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 12 reloads on RESULT_OK or on result code 12; request 13 reloads only on OK;
		// request 14 with OK just recounts unread messages from the local database.
		if(requestCode == 12){ //信息完善后跳转
			if(resultCode == Activity.RESULT_OK){
				loadUserInfo();
			}else if(resultCode == 12){
				loadUserInfo();
			}
		}
		
		if(requestCode == 13 && resultCode == Activity.RESULT_OK){
			loadUserInfo();
		}
		if(requestCode == 14){ //消息界面跳转
			if(resultCode == Activity.RESULT_OK){
				_getUserMessageCount();// 获取用户的未读消息
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			// Double-press exit: a press more than 2000 ms after the last toast shows the toast
			// again and consumes the key; for example, presses at 0 ms and 1500 ms exit. A second
			// press within 2000 ms finishes the screen and ends the process.
			if (System.currentTimeMillis() - currentTime >= 2000) {
				currentTime = System.currentTimeMillis();
				Toast.makeText(mContext, "再按一次退出", Toast.LENGTH_SHORT).show();
				return true;
			} 
			finish();
			System.exit(0);
		}
		// Other keys are not consumed, and the base class is not asked.
		return false;
	}
	
	/**
	 * Fetches the member record over SOAP with the stored phone number; it counts as success only
	 * when the reply has "return", then "returnInfo", with code "0". Any other reply ends in the
	 * failure toast.
	 */
	private void loadUserInfo(){
		String phone = UtilPreference.getStringValue(this, "phone_number");
		
		UtilNetwork.getInstance().requestSoap("http://service10.carsvc.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "http://impl.services.biz.vendor.example/", "findMeberInfo2", new UtilNetwork.OnReceiveSoap() {			
			@Override
			public void onSuccess(Object result) {
				//返回
				try{
					if(result==null){
						throw new IllegalStateException("加载用户信息失败，返回空");
					}
					
					Log.d(TAG, "加载用户信息："+result);
					
					SoapObject sObj=(SoapObject) result;					
					if(!sObj.hasProperty("return")){
						throw new IllegalStateException("加载用户信息失败, no return");
					}
					SoapObject object=(SoapObject) sObj.getProperty("return");
					if(!object.hasProperty("returnInfo")){
						throw new IllegalStateException("加载用户信息失败, no returnInfo");
					}
					
					if(!"0".equals(UtilSoapObjectToModel.getReturnInfo((SoapObject)object.getProperty("returnInfo")).getReturnCode())){
						throw new IllegalStateException("加载用户信息失败");
					}

					//用户信息
					YXZUserInfo info = UtilSoapObjectToModel.convertSoapObjToYXZUserInfoBean(object);
					User user = new User();
					user.setCarNum(info.getCarLicense());
					user.setCarType(info.getCarType());
					user.setChassisNum(info.getSuffixNum());
					user.setEngineNum(info.getEngineNum());
					user.setPhone(UtilPreference.getStringValue(mContext, "phone_number"));
					user.setMemberStateCode(info.getMemberStatus()+"");
					user.setUserName(info.getMemberName());
					Session.setUser(user);
					
				    // Must be saved before checkPerfectInfo, which reads the record back from
				    // preferences rather than taking it as an argument.
				    UtilPreference.saveObject(mContext, "USER_INFO", info);
					checkPerfectInfo(); //检查信息完善
				}catch(Exception e){
					e.printStackTrace();
					toast("加载用户信息失败");
				}
				
				// Logs the raw reply whether or not parsing succeeded.
				if (result != null) {
					Log.i("用户信息", result.toString());
				}
			}

			@Override
			public void onFail(String reason) {
					Log.i(TAG, reason.toString());
			}
		
		}, phone, 0, 0);
		
	}
	
	/**
	 * 检查是否完善信息
	 */
	private void checkPerfectInfo(){
		// Also sets the `info` field that showUserInfo and the other loaders read; a non-empty
		// user phone counts as logged in.
		info	  = (YXZUserInfo) UtilPreference.getObject(mContext, "USER_INFO");
		if(info != null && !TextUtils.isEmpty(info.getUserPhone())){
			if(!TextUtils.isEmpty(info.getMemberName())){
				// Each "required" marker is hidden once its field is filled.
				findViewById(R.id.icon_info_bitian).setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(info.getCarLicense())){
				findViewById(R.id.icon_mycar_bitian).setVisibility(View.GONE);
			}
			
			// The completion dialog appears only when both name and plate are empty; if one is
			// filled, the remaining marker is the only hint.
			if(TextUtils.isEmpty(info.getMemberName()) && TextUtils.isEmpty(info.getCarLicense()) ){
				showPerfectInfoDialog();
			}
			showUserInfo();
		}else{
			Log.d(TAG, "未登录用户");
			// Not logged in: the card line shows the stored phone number instead of a member code.
			try {
				String phone = UtilPreference.getStringValue(this, "phone_number");
				tv_vip_card.setText("会员卡号：" + phone);
				tv_location.setText("该车辆暂未购买OBD设备");
			} catch (Exception e) {
				e.printStackTrace();
			}
			im_car_series.setImageResource(R.drawable.default_car_series);
			showPerfectInfoDialog();
		}
	}

	/**
	 * 显示用户信息
	 */
	private void showUserInfo() {
		// Relies on checkPerfectInfo having set a non-null `info`.
		int seriesId = getSeriesId();
		im_car_series.setImageResource(seriesId);//车系列的图片显示

		//查询会员信息
		queryVipInfo();
	
		// Only a null plate skips these; an empty string still runs the plate-based queries.
		if(info.getCarLicense() != null){
			//查询违章信息
			queryIlleagl();
			
			//获取未读消息
			getUserMessageCount();
			//显示品牌图片
			showCarLogo();
		}
		
		//这个放最后面
		getODBInfo();
	
	}
	
	/**
	 * 设置品牌logo显示
	 */
	private void showCarLogo() {
		if(info != null && !TextUtils.isEmpty(info.getBrandName())){
			try {
				String brandName = info.getBrandName();
				// The drawable name is "a" plus the brand's spelling, so a spelling "xyz" looks up
				// R.drawable.axyz; if no such field exists, -1 comes back and the old logo stays.
				String brandNamePinyin = "a"+characterParser.getSelling(brandName);
				int resId = paraStrToInt(brandNamePinyin);
				if(-1 != resId){
					im_brandlogo.setImageResource(resId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private int paraStrToInt(String brandLogo){  
		// Removes every "unknown" substring before the reflection lookup; any lookup failure gives
		// -1.
		String s=brandLogo.replaceAll("unknown", "");  
		int resId=-1;
	    try {  
	    	Field field =R.drawable.class.getField(s);  	       
	    	// The field is static, so the instance passed to getInt is ignored.
	    	resId = field.getInt(new R.drawable()); 
	    } catch (Exception e) {  
	    	System.out.println("加载图片资源出错 "+s);
	    	resId=-1;
	    }  
	    return resId;
	}  
	
	/**
	 * 查询会员信息
	 */
	@SuppressLint("SimpleDateFormat")
	private void queryVipInfo() {
		String phone = info.getUserPhone();
		String vipCard = "";
		if(info.getMemberCode() != null){
			vipCard = info.getMemberCode();
		}
		// The card number is written only when the session reports a login.
		if(Session.isLogined()){
			tv_vip_card.setText("会员卡号:" + vipCard);
		}
		
		DateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");
		String regTime = "";
		try {
			// Parsing and then formatting keeps only the leading yyyy-MM-dd part; DateFormat.parse
			// ignores trailing text such as a time. The dashes are then turned into slashes, and a
			// null or unparseable value leaves an empty string.
			regTime = formatDate.format(formatDate.parse( info.getEffectiveTime()));
			regTime = regTime.replaceAll("-", "/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_reg_time.setText("会员到期时间:" +regTime);
		if(info.getCarLicense() != null){
			// The plate is shown after a fixed province character.
			tv_car_no.setText("粤" + info.getCarLicense());
		}
		if(info.getCarSeries() != null){
			tv_series_name.setText(info.getCarSeries());
		}
	}
	
	private YXZUserInfo info;
	
	/**
	 * 获取车系id
	 * @return
	 */
	private int getSeriesId(){
		// Falls back in two steps: an empty or non-digit serie id keeps the default image. A digit
		// id looks up "newcs_" plus the parsed number, so "012" gives newcs_12. A missing resource
		// (0) or a parse overflow gives the generic image.
		int seriesId = R.drawable.default_car_series;
		if(!TextUtils.isEmpty(info.getSerieId()) && TextUtils.isDigitsOnly(info.getSerieId())){
			try {
				int _serieid = Integer.parseInt(info.getSerieId());
				seriesId = getResources().getIdentifier("newcs_" + _serieid, "drawable", getPackageName());
				if(seriesId != 0){
					return seriesId;
				}
			} catch (Exception e) {}
			seriesId = R.drawable.newcs_tongyong;
		}
		return seriesId;
	}
	

	/**
	 * 用户获取跟车车身相关的信息
	 */
	private void getODBInfo(){
		// No cached model, a null flag or a flag of 0 all mean no bound device, and nothing is
		// requested.
		carinfo = (ModelOBDCarinfo)UtilPreference.getObject(mContext, "OBD");
		if(carinfo == null || carinfo.getIsBindOBD() == null || carinfo.getIsBindOBD() == 0){
			tv_location.setText("该车辆暂未购买OBD设备");			
			return;			
		}
		
		if(carinfo != null){
			carId = carinfo.getCarId().toString();
		}
		// The status request runs only for a real car id; "-3" shows the same no-device text.
		if(carId != null && !"-3".equals(carId)){
			getCarCompanyInfo();
		}else{
			tv_location.setText("该车辆暂未购买OBD设备");
		}
	}
	
	/**
	 * The dialog button opens whichever is missing first: the info screen for an empty name,
	 * otherwise the car screen for an empty plate, otherwise nothing. A newly built dialog is
	 * never showing, so show always runs.
	 */
	private void showPerfectInfoDialog(){
		perfectInfoDialog = new PerfectInfoDialog(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(info.getMemberName())){
					VipInformationActivity.launchForResult(ActivityVipCenter.this);
				}else if(TextUtils.isEmpty(info.getCarLicense())){
					ActivityMyCarODB.launchForResult(ActivityVipCenter.this);
				}
				
			}
		});
		if(!perfectInfoDialog.isShowing()){
			perfectInfoDialog.show();
		}
	}
	
	/**
	 * Prints the trace and picks a message: the given text, else the exception message, else the
	 * exception's toString.
	 */
	private void handleError(String msg,Exception e){
		e.printStackTrace();
		if(TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg)){
			msg = e.getMessage();
		}
		if(TextUtils.isEmpty(msg)){
			msg = e.toString();
		}
	}
	
	/**
	 * 获取业务状态
	 */
	private void getCarCompanyInfo(){
		// A null result means no location data. Otherwise fastjson getters such as getIntValue and
		// getDoubleValue return 0 for missing keys, so a reply without lat/lon still starts a
		// geocode at 0,0.
		vipService.getCarCompanyInfo(carId,new VipService.OnFinishedListener() {
			
			@Override
			public void onSuccess(Object res) {
				try{
					if(res == null){
						//暂无定位数据
						tv_location.setText("该车辆暂未购买OBD设备");
					}else{
						JSONObject data = (JSONObject)res;
						int counts = data.getIntValue("counts");
						float drivemile = data.getFloatValue("driverMile");
						odb_distance1.setText(drivemile + "公里");
						// A missing lastOil is shown as "0升".
						odb_oil1.setText(data.getString("lastOil") != null ? data.getString("lastOil") + "升" : "0升");
						int gzmCount = data.getIntValue("gzmCount");
						odb_broken1.setText(gzmCount + "条");
						int health = data.getIntValue("healthIndex");
						odb_health1.setText(health+ "");
						double cLat = data.getDoubleValue("lat");
						double cLon = data.getDoubleValue("lon");
						System.out.println(String.format("my position:%f %f",cLat,cLon));
						tv_location.setText("车辆位置信息加载中...");
						LatLng geoRegeocoder = new LatLng(cLat, cLon);
						getCarAddressByPoint(geoRegeocoder);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			@Override
			public void onError(String msg, Exception e) {
				//暂无定位数据
				tv_location.setText("该车辆暂未购买OBD设备");
				handleError(msg, e);
			}
		});
	}
	
	/* 根据经纬度取得地址
	 *   */
	private String getCarAddressByPoint(final LatLng point){
		// Recorded before the request starts so onRestart can repeat it if the reply never comes.
		pendingPoint = point;
		try {
			// The background step only builds the URL and queues a Volley request; Volley calls
			// the listeners on the main thread, which is where the text views are updated.
			new AsyncTask<LatLng, Object, String>() {
				@SuppressLint("DefaultLocale")
				@Override
				protected String doInBackground(LatLng... params) {
					try {
						StringBuffer sb = new StringBuffer();
						String url = "http://apis.map.qq.com/ws/geocoder/v1/";
						// The query is "location=lat,lng" (URL-encoded), the key, coord_type=3 and
						// get_poi=1.
						String urlString = sb.append(url)
						 .append("?location=")
						 .append(URLEncoder.encode(point.latitude+","+point.longitude, "utf-8"))
						 .append("&key=")
						 .append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8"))
						 .append("&coord_type=3&get_poi=1")
						 .toString();
						
						JsonObjectRequest jr = new JsonObjectRequest(Method.GET, urlString,(org.json.JSONObject) null,
								new Response.Listener<org.json.JSONObject>() {

									@SuppressWarnings({ "unused", "null" })
									@Override
									public void onResponse(org.json.JSONObject response) {
										pendingPoint = null;
										
										String result = response.toString();
										JSONObject json = JSONObject.parseObject(result);
										
										// A reply without "result" shows the no-device text.
										// Otherwise the address is shown and
										// formatted_addresses.recommend is kept for the map
										// screen.
										if(json.getJSONObject("result") == null){
											tv_location.setText("该车辆暂未购买OBD设备");
											return;
										}
										tv_location.setText(json.getJSONObject("result").getString("address"));
										address = json.getJSONObject("result").getString("address");
										addressDetail = json.getJSONObject("result").getJSONObject("formatted_addresses").getString("recommend");
									}
								}, new Response.ErrorListener() {

									@Override
									public void onErrorResponse(VolleyError error) {
										pendingPoint = null;
										tv_location.setText("该车辆暂未购买OBD设备");
									}
						});
						// The tag lets cancelAll(this) in onStop find this request.
						jr.setTag(ActivityVipCenter.this);
						mRequestQueue.add(jr);
						
						tv_location.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								UserActionUtil.add(mContext, "", "83", "06", "04", "11");
								// 打开地图界面
								MyPositionMapActivity.launch(mContext, addressDetail , point, carId);
							}
						});
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The request is asynchronous, so this returns whatever address an earlier
					// reply stored, or null; the same holds for the method's own return value.
					return address;
				}
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
				}
			
			}.execute(point);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return address;
	}
	
	/**
	 * 获取消息
	 */
	
	private void getUserMessageCount(){

		// Shows the locally cached count at once, then asks the server for new notices.
		_getUserMessageCount();// 获取用户的未读消息



		vipService.getUserMessageCount(info,new VipService.OnFinishedListener(){
			
			@Override
			public void onSuccess(Object data) {
				if(data != null){
					try {
						List<ModelNotice> notices = (List<ModelNotice>)data;
						// A null or empty list returns early and leaves the local count on screen.
						if(notices== null || notices.size() == 0){
							return;
						}
						int count = notices.size();
						// In "消息:N" the first two characters are white and the count from index 3
						// on is red; the colon at index 2 keeps the default colour. For example,
						// "消息:5" has length 4, so red covers only "5".
						SpannableStringBuilder ss = new SpannableStringBuilder("消息:"+count);
						ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(Color.RED), 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						tv_mymessage.setText(ss);

						String phone = info.getUserPhone();
						// Each server notice is stored as state 0 with the user's phone, so the
						// recount below, which asks for state 0 under that phone, includes it.
						for (ModelNotice notice:notices){// 将取到的消息缓存下来
							notice.setNew(0);//这里是服务器过来的未读消息
							notice.setNoticeMobile(phone);// 消息所属的手机号
						}
						DAONotice daoNotice=new DAONotice(mContext);
						daoNotice.saveNoticeList(notices.toArray(new ModelNotice[0]));

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Recounts from the database so the number shown includes the notices just
					// saved.
					_getUserMessageCount();// 获取用户的未读消息


				}
			}
			
			@Override
			public void onError(String msg, Exception e) {
				handleError(msg, e);
			}
		});
	}
	
	/**
	 * Counts stored notices in state 0 for the user's phone; without a phone the label is left as
	 * it is.
	 */
	private void _getUserMessageCount(){
		try {
			/**
			 * 判断用户是否登录过
			 */
			String mobile;
			if(info == null){
				mobile="";
			}else{
				mobile=info.getUserPhone();
			}
			
			if(!TextUtils.isEmpty(mobile)){
				List<ModelNotice> list = new DAONotice(mContext).getStateAllNotice(info.getUserPhone(), 0);
				int count = 0;

				if(list != null && list.size() > 0){
					count = list.size();
				}

				SpannableStringBuilder ss = new SpannableStringBuilder("消息:"+count);
				ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				ss.setSpan(new ForegroundColorSpan(Color.RED), 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tv_mymessage.setText(ss);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取违章信息
	 */
	private void queryIlleagl(){
		vipService.getIllegalInfoCount(info,new VipService.OnFinishedListener(){
			
			@Override
			public void onSuccess(Object data) {
				if(data != null){
					IllegalsInfoResult illegalInfos = (IllegalsInfoResult)data;
					// Only return code "0" counts as a success; any other code returns without a
					// count.
					if(illegalInfos == null || illegalInfos.getReturnInfo() == null || !"0".equals(illegalInfos.getReturnInfo().getReturnCode())){
						return;
					}
					
					int count = 0;
					if(illegalInfos.getList() != null){
						count = illegalInfos.getList().size();
					}
					// The count is the list size, or 0 with no list; the white/red spans are
					// applied only when it is above 0.
					SpannableStringBuilder ss = new SpannableStringBuilder("违章:"+count);
					if(count > 0){
						ss.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(Color.RED), 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}

			}
			
			@Override
			public void onError(String msg, Exception e) {
				handleError(msg, e);
			}
		});
	}
	

	/**
	 * 设置监听
	 */
	private void setListener() {
		// Every view here reports to the single onClick, and a view with no case there falls to
		// default; this must run after findViewByIds, or these fields are still null.
		tv_mymessage.setOnClickListener(this);
		ll_myinfo.setOnClickListener(this);
		ll_mycar.setOnClickListener(this);
		ll_vip.setOnClickListener(this);
		ll_about.setOnClickListener(this);
		btn_exit.setOnClickListener(this);

		odb_oil.setOnClickListener(this);
		odb_oil1.setOnClickListener(this);
		odb_distance.setOnClickListener(this);
		odb_distance1.setOnClickListener(this);
		odb_health.setOnClickListener(this);
		odb_health1.setOnClickListener(this);
		odb_broken.setOnClickListener(this);
		odb_broken1.setOnClickListener(this);
		im_car_series.setOnClickListener(this);
		tv_myorder.setOnClickListener(this);
		tv_upgrade_vip.setOnClickListener(this);
		tvCustomerServicePhone.setOnClickListener(this);
	}

	/**
	 * 找到新的控件
	 * 
	 */
	private void findViewByIds() {
		// Must run after setContentView, since findViewById searches the layout that is already
		// set.
		tv_myorder = (TextView) findViewById(R.id.tv_myorder);
		im_car_series = (ImageView) findViewById(R.id.im_car_series);

		tv_mymessage = (TextView) findViewById(R.id.tv_mymessage);
		ll_myinfo = (LinearLayout) findViewById(R.id.ll_myinfo);
		ll_mycar = (LinearLayout) findViewById(R.id.ll_mycar);
		ll_vip = (LinearLayout) findViewById(R.id.ll_vip);
		ll_about = (LinearLayout) findViewById(R.id.ll_about);
		btn_exit = (Button) findViewById(R.id.btn_exit);
		tv_location = (TextView) findViewById(R.id.tv_location);

		tv_vip_card = (TextView) findViewById(R.id.tv_vip_card);
		tv_upgrade_vip = (TextView) findViewById(R.id.tv_upgrade_vip);
		tv_reg_time = (TextView) findViewById(R.id.tv_reg_time);

		tv_car_no = (TextView) findViewById(R.id.tv_car_no);
		tv_series_name = (TextView) findViewById(R.id.tv_series_name);
		
		odb_oil = (TextView) findViewById(R.id.odb_oil);
		odb_oil1 = (TextView) findViewById(R.id.odb_oil1);
		odb_distance = (TextView) findViewById(R.id.odb_distance);
		odb_distance1 = (TextView) findViewById(R.id.odb_distance1);
		odb_health = (TextView) findViewById(R.id.odb_health);
		odb_health1 = (TextView) findViewById(R.id.odb_health1);
		odb_broken = (TextView) findViewById(R.id.odb_broken);
		odb_broken1 = (TextView) findViewById(R.id.odb_broken1);
		
		im_brandlogo = (ImageView) findViewById(R.id.im_brandlogo);
		tvCustomerServicePhone = (TextView) findViewById(R.id.tv_customer_service_phone);
		
	}

	
	
	@Override
	public void exitLogin() {
		// Logout clears local preferences, the logo image and the session user; a failure here is
		// only printed and does not stop the rest.
		try {
			//需要清除的信息
			UtilPreference.clearLocalValues(mContext);
			im_brandlogo.setImageBitmap(null);
			Session.setUser(null);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Removes the two logo keys with two separate commits, then opens the logged-out screen
		// and closes this one.
		SharedPreferences sp = getSharedPreferences("logo", Context.MODE_PRIVATE);
		sp.edit().remove("__logo_resource_id").commit();
		sp.edit().remove("__logo_resource_name").commit();
		ActivityUnLogin.launch(this);
		finish();
	}
	

}
