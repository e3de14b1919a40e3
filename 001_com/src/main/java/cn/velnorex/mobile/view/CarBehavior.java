package cn.velnorex.mobile.view;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velnorex.mobile.ActivityApplication;
import cn.velnorex.mobile.R;
import cn.velnorex.mobile.Service;
import cn.velnorex.mobile.canvas.RoundDistributionView;
import cn.velnorex.mobile.element.Container;
import cn.velnorex.mobile.element.MbAction;
import cn.velnorex.mobile.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity that shows one day's driving-behavior statistics fetched from a remote service. It
 * rates three categories, shown as the security, cozy and economy tabs, and onClick switches which
 * tab's detail panel is visible.
 */
public class CarBehavior extends Container implements View.OnClickListener{
	public static final String LAG = "CarBehavior";
	private TextView beatPercent;//今日驾驶击败了%车主
	private TextView badActionTv;//今日不良行为
	private TextView securityTv;//安全
	private TextView cozyTv;//舒适
	private TextView economyTv;//经济
	private ImageView securityArrow;
	private ImageView cozyArrow;
	private ImageView economyArrow;
	private RelativeLayout securityLayout;
	private RelativeLayout cozyLayout;
	private RelativeLayout economyLayout;
	private ImageView cozyIcon;//舒适度图标
	private TextView cozyDescrip;//舒适度描述
	private TextView monthUseOil;//本月平均油耗
	private TextView todayUseOil;//今日油耗
	private TextView monthUseoilVal;//本月平均耗油值
	private TextView todayUseoilVal;//今日平均耗油值
	/**
	 * Chart fed with the three bad-behavior counts as labels and their share of the total as
	 * percents.
	 */
	private RoundDistributionView roundView;
	private TextView driveDate;//驾驶日期
	/**
	 * Set only in onCreateDialog, where it seeds the date picker with the current date.
	 */
	private Calendar mCalendar;
	/**
	 * Request date as year plus two-digit month and day. getCurrentTime builds it, the date picker
	 * replaces it, and it is sent as "rq".
	 */
	private String driveDateStr;
	private ViewTreeObserver vto;
	/**
	 * Full width in pixels of the longer fuel bar: the measured width of securityLayout minus 120.
	 * It stays 0 until the first layout pass has run.
	 */
	private int vtoWidth = 0;
	private ImageButton topImageButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityApplication.getInstance().addActivity(this);
		setContentView(R.layout.car_behavior);
		initView();
		getCurrentTime();
		// The width isn't known in onCreate, so this listener records it after layout. It is never
		// removed, so vtoWidth follows every later layout pass, and doShow reads whatever value it
		// holds when data arrives.
		vto = securityLayout.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
			@Override
			public void onGlobalLayout() {
				vtoWidth = securityLayout.getMeasuredWidth();
				vtoWidth = vtoWidth -120;
			}
			
		});
		// First load. onResume additionally schedules repeated loads.
		doLoadDatas();
	}
	
	/**
	 * Binds the views. The three rating TextViews share this activity as their click listener,
	 * which switches the detail panels.
	 */
	private void initView(){
		securityLayout = findRelativeLayoutById(R.id.security_layout);
		cozyLayout = findRelativeLayoutById(R.id.cozy_layout);
		economyLayout = findRelativeLayoutById(R.id.economy_layout);
		beatPercent = findTextViewById(R.id.beat_percent);
		badActionTv = findTextViewById(R.id.bad_behavior_count);
		securityTv = findTextViewById(R.id.security_txt);
		securityTv.setOnClickListener(this);
		cozyTv = findTextViewById(R.id.cozy_txt);
		cozyTv.setOnClickListener(this);
		cozyIcon = findImageViewById(R.id.behavior_cozy_icon);
		cozyDescrip = findTextViewById(R.id.cozy_descrip);
		economyTv = findTextViewById(R.id.economy_txt);
		economyTv.setOnClickListener(this);
		monthUseOil = findTextViewById(R.id.month_useoil_progress);
		todayUseOil = findTextViewById(R.id.today_useoil_progress);
		monthUseoilVal = findTextViewById(R.id.month_useoil_val);
		todayUseoilVal = findTextViewById(R.id.today_useoil_val);
		securityArrow = findImageViewById(R.id.security_arrow);
		cozyArrow = findImageViewById(R.id.cozy_arrow);
		economyArrow = findImageViewById(R.id.economy_arrow);
		roundView = (RoundDistributionView) findViewById(R.id.behavior_statis);
		
		topImageButton = (ImageButton) findViewById(R.id.topbar_home_layout_homebtn_greendrive);
		topImageButton.setVisibility(View.VISIBLE);
		// Opens an activity in another package through an explicit component. Any exception, such
		// as that package being absent, is caught and printed, so the click then does nothing
		// visible.
		topImageButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				ComponentName componentName = new ComponentName(
						"com.talvirio.android.yuexingzhe2",
						"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
				try {
					Intent intent = new Intent();
					intent.setComponent(componentName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		findTextViewById(R.id.titleName).setText(R.string.title_behavior);
		
		findButtonById(R.id.backBtn).setOnClickListener(new backOnClickListener());
	}
	
	/**
	 * Defaults the shown date to yesterday. Calendar.add rolls back into the previous month or
	 * year when today is the 1st.
	 */
	private void getCurrentTime(){
		driveDate = (TextView) findViewById(R.id.drive_date);
		Calendar cal = Calendar.getInstance();//得到当前时间
		cal.add(Calendar.DAY_OF_MONTH, -1);//减一天
		int year = cal.get(Calendar.YEAR);//年
		int day = cal.get(Calendar.DAY_OF_MONTH);//日
		// Calendar.MONTH is zero-based, hence the +1.
		int month = cal.get(Calendar.MONTH)+1;//月
		String monthStr = null;
		// Zero-padding keeps month and day at two digits each. For example, month 7 day 5 gives
		// "0705" in driveDateStr and "07月05日" on screen.
		if(month<10){
			monthStr = "0"+month;
		}else{
			monthStr = month+"";
		}
		String dayStr = null;
		if(day<10){
			dayStr = "0"+day;
		}else{
			dayStr = day+"";
		}
		driveDateStr = String.valueOf(year)+monthStr+dayStr;
		driveDate.setText(monthStr+"月"+dayStr+"日");
		
		driveDate.setOnClickListener(new selectDriveDate());
	}
	
	//从服务器获取数据
	private void doLoadDatas(){
		// Sends the stored carId and driveDateStr. The listener is set on the shared Service
		// instance before each request so the response reaches serviceListener here.
		String carId = UtilPreference.getStringValue(this, "carId");
		MbAction action = new MbAction();
		action.addParameter("carId", carId);
		action.addParameter("rq", driveDateStr);
		Service.getInstance().setServiceListener(serviceListener);
		Service.getInstance().startRequest("http://h2.service.example/GreenDriving/!mobile/DriverBehavior/~java/DriverBehaviorCalculate.driverBehavior", action);
	}
	
	private class backOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
		
	}
	
	/**
	 * The old task and timer are cancelled first so repeated resumes don't stack reloads; data then
	 * reloads every 30 s, starting 30 s after resume.
	 */
	private void startExecut(){
		if(myTimerTask != null){
			myTimerTask.cancel();
		}
		if(timer != null){
			timer.cancel();
		}
		timer = new Timer();
		myTimerTask = new MyTimerTask();
		timer.schedule(myTimerTask, 30000, 30000);
	}
	
	/**
	 * Runs doLoadDatas on the Timer's own background thread, not the UI thread.
	 */
	private class MyTimerTask extends TimerTask{

		@Override
		public void run() {
			doLoadDatas();
		}
		
	}
	
	private Service.ServiceListener serviceListener = new Service.ServiceListener() {
		
		@Override
		public void onSuccess(String response) {
			// The response must be JSON with a "body" object. A blank "result" inside it means
			// success; otherwise "result" is shown as the error text.
			JSONObject data = JSONObject.parseObject(response).getJSONObject("body");
			String result = data.getString("result");
			if(StringUtil.isBlank(result)){
				doShow(data);
				// Runs after every successful load, so the economy panel is re-selected on each
				// refresh when the intent asks for it.
				doShowEconomyLayout();
			}else{
				showErrorMsg(result);
			}
		}
		
		@Override
		public void onFailed(String error) {
			showErrorMsg(error);
		}
	};
	
	/**
	 * Fills the three ratings from one response. fastjson's getIntValue and getFloatValue give 0
	 * for absent keys, so missing fields read as zero counts.
	 */
	private void doShow(JSONObject data){
		int percentes = data.getIntValue("percentes");
		beatPercent.setText("今日驾驶击败了"+percentes+"%车主");
		int movingCount = data.getIntValue("movingCount");
		int avgMovingCount = data.getIntValue("avgMovingCount");
		float avgDoubleMovingCount = data.getFloatValue("avgDoubleMovingCount");
		float avgobdifc = data.getFloatValue("avgobdifc");//今日平均油耗值
		float monthAvgOil = data.getFloatValue("monthAvgOil");//本月平均油耗值
		int speedupCount = data.getIntValue("speedupCount");
		int skidCount = data.getIntValue("skidCount");
		int fatigueCount = data.getIntValue("fatigueCount");
		// The sum of the three bad-behavior counts decides whether the chart is shown and how
		// security is rated.
		int total = skidCount+fatigueCount+speedupCount;
		roundView.setDistributionStrings(new String[]{speedupCount+"次",skidCount+"次",fatigueCount+"次"});
		if(total>0){
			roundView.setVisibility(View.VISIBLE);
			findViewById(R.id.behavior_class_icon).setVisibility(View.VISIBLE);
			badActionTv.setText("今日不良行为"+total+"次");
			// Each share is truncated, so the shares can total under 100. For example, counts 1,
			// 1, 1 give 33 each, a total of 99.
			int speedupPercent = (int) ((speedupCount/(float)total)*100);
			int skidPercent = (int) ((skidCount/(float)total)*100);
			int fatiguePercent = (int) ((fatigueCount/(float)total)*100);
			roundView.setDistributionPercents(new int[]{speedupPercent,skidPercent,fatiguePercent});
			// Below 50 rates 2 (poor), above 80 rates 0 (good), and 50 through 80 rates 1. For
			// example, 65 gives 1.
			int rating = percentes<50 ? 2 : (percentes>80 ? 0 : 1);
			changeRating(rating, securityTv, "安全");
		}else{
			// With no bad behavior, the count text is centred, the chart and its legend are
			// hidden, and security is rated good whatever percentes is.
			badActionTv.setText(Html.fromHtml("<big>今日不良行为<font color='#20A620'>0</font>次</big>"));
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			badActionTv.setLayoutParams(layoutParams);
			roundView.setVisibility(View.INVISIBLE);
			LinearLayout behaviorClass = (LinearLayout) findViewById(R.id.behavior_class_icon);
			behaviorClass.setVisibility(View.INVISIBLE);
			changeRating(0, securityTv, "安全");
		}
		// movingCount below the average, or zero, is good. A value strictly between the average
		// and the truncated double average is medium. Anything else is poor. With avg 4 and double
		// 8.0: 3 is good, 5 is medium, 4 and 8 are poor.
		if(movingCount<avgMovingCount || movingCount==0){
			cozyIcon.setImageResource(R.drawable.behavior_well);
			cozyDescrip.setText(R.string.cozy_good);
			changeRating(0, cozyTv, "舒适");
		}else{
			if(movingCount>avgMovingCount && movingCount<(int)avgDoubleMovingCount){
				cozyIcon.setImageResource(R.drawable.behavior_general);
				cozyDescrip.setText(R.string.cozy_medium);
				changeRating(1, cozyTv, "舒适");
			}else{
				cozyIcon.setImageResource(R.drawable.behavior_error);
				cozyDescrip.setText(R.string.cozy_poor);
				changeRating(2, cozyTv, "舒适");
			}
		}
		// The larger of today's and this month's fuel values gets the full bar width vtoWidth, and
		// the smaller is scaled to it. For example, today 6.0, month 8.0 and vtoWidth 400 give the
		// month bar 400 and today's bar 300.
		float maxOil = avgobdifc;
		float minOil = monthAvgOil;
		TextView maxUseOil = todayUseOil;
		TextView minUseOil = monthUseOil;
		monthUseoilVal.setText(monthAvgOil+"L");
		todayUseoilVal.setText(avgobdifc+"L");
		if(avgobdifc<monthAvgOil){
			maxOil = monthAvgOil;
			minOil = avgobdifc;
			maxUseOil = monthUseOil;
			minUseOil = todayUseOil;
		}
		// The month average exceeding today by more than 1 rates good, otherwise medium. For
		// example, month 8.0 with today 6.5 is good, and with today 7.5 is medium.
		if(monthAvgOil-avgobdifc>1){
			changeRating(0, economyTv, "经济");
		}else if(monthAvgOil-avgobdifc<=1){
			changeRating(1, economyTv, "经济");
		}else{
			changeRating(2, economyTv, "经济");
		}
		// When the month average isn't positive, the bar widths are left unchanged and both bars
		// turn grey.
		if(monthAvgOil>0){
			maxUseOil.getLayoutParams().width = vtoWidth;
			minUseOil.getLayoutParams().width = (int) (vtoWidth*(minOil/maxOil));
		}else{
			maxUseOil.setBackgroundColor(Color.rgb(176, 176, 176));
			minUseOil.setBackgroundColor(Color.rgb(176, 176, 176));
		}
		
	}
	
	/**
	 * 0 gives a green "good" grade, 1 a purple "medium" grade, and any other value a red "poor"
	 * grade. The text puts the category on the first line and the grade word below it.
	 */
	private void changeRating(int rating,TextView ratingTv,String category){
		if(rating==0){
			ratingTv.setBackgroundResource(R.drawable.circle_well);
			String htmlFormateText = category+"<br/><font color='#20A620'><big>良好</big></font>";
			ratingTv.setText(Html.fromHtml(htmlFormateText));
		}else if(rating==1){
			ratingTv.setBackgroundResource(R.drawable.circle_general);
			ratingTv.setText(Html.fromHtml(category+"<br/><font color='#D320D3'><big>一般</big></font>"));
		}else{
			ratingTv.setBackgroundResource(R.drawable.circle_error);
			ratingTv.setText(Html.fromHtml(category+"<br/><font color='#FF2020'><big>较差</big></font>"));
		}
	}
	
	/**
	 * Opens managed dialog 0. onCreateDialog ignores the id and always builds the date picker.
	 */
	private class selectDriveDate implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			showDialog(0);
		}	
	}
	
	/**
	 * Android caches dialogs shown through showDialog, so this runs on first opening only. The
	 * picker starts at that moment's date.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		mCalendar = Calendar.getInstance();
		return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				String monthStr =null;
				String dayStr = null;
				// DatePicker months are zero-based. The same padding as getCurrentTime keeps
				// driveDateStr in the same form, and picking a date reloads right away.
				int month = monthOfYear+1;
				if(month<10){
					monthStr = "0"+month;
				}else{
					monthStr = month+"";
				}
				if(dayOfMonth<10){
					dayStr = "0"+dayOfMonth;
				}else{
					dayStr = dayOfMonth+"";
				}
				driveDate.setText(monthStr+"月"+dayStr+"日");
				driveDateStr = String.valueOf(year)+monthStr+dayStr;
				doLoadDatas();
			}
		}, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the periodic reload each time the screen becomes visible.
		startExecut();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops reloads while paused. A cancelled Timer can't schedule again, which is why
		// startExecut creates a new one on resume.
		if(timer != null){
			timer.cancel();
		}
	}
	
	//跳转时在费用界面打开
	private void doShowEconomyLayout() {
		// An intent extra "useOilScore" equal to "1" swaps the visible panel from security to
		// economy.
		String useOilScore = getIntent().getStringExtra("useOilScore");
		if(!StringUtil.isBlank(useOilScore)&& useOilScore.equals("1")){
			Log.i(LAG, "从基本界面条转过来");
			securityLayout.setVisibility(View.GONE);
			securityArrow.setVisibility(View.INVISIBLE);
			economyLayout.setVisibility(View.VISIBLE);
			economyArrow.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// All three panels and arrows are hidden first, and then only the tapped category's pair
		// is shown. Only the three rating TextViews register this listener.
		securityLayout.setVisibility(View.GONE);
		cozyLayout.setVisibility(View.GONE);
		economyLayout.setVisibility(View.GONE);
		securityArrow.setVisibility(View.INVISIBLE);
		cozyArrow.setVisibility(View.INVISIBLE);
		economyArrow.setVisibility(View.INVISIBLE);
		if(v.getId()==R.id.security_txt){
			securityLayout.setVisibility(View.VISIBLE);
			securityArrow.setVisibility(View.VISIBLE);
		}else if(v.getId()==R.id.cozy_txt){
			cozyLayout.setVisibility(View.VISIBLE);
			cozyArrow.setVisibility(View.VISIBLE);
		}else if(v.getId()==R.id.economy_txt){
			economyLayout.setVisibility(View.VISIBLE);
			economyArrow.setVisibility(View.VISIBLE);
		}
	}
}
