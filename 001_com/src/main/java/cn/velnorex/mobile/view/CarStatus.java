/*
 * Shows a car's status screen. On creation it fetches the brand and model for the stored car id
 * and saves them to preferences. While the screen is visible it loads the fuel score, basic-check
 * count, fault-code count, health index and position, and repeats that load every 30 seconds. The
 * status response goes to doShow, which fills two ring progress bars and the text rows, then
 * passes the coordinates to a reverse-geocoding request whose reply sets the address text. Row
 * taps open detail screens, and back and stop cancel pending requests and the timer.
 */
package cn.velnorex.mobile.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.velnorex.mobile.ActivityApplication;
import cn.velnorex.mobile.R;
import cn.velnorex.mobile.Service;
import cn.velnorex.mobile.canvas.RoundProgressBar;
import cn.velnorex.mobile.element.Container;
import cn.velnorex.mobile.element.MbAction;
import cn.velnorex.mobile.util.RequestTask;
import cn.velnorex.mobile.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

public class CarStatus extends Container implements View.OnClickListener{

	/**
	 * Volley queue for the reverse-geocoding requests; each request is tagged with this activity,
	 * so cancelAll(this) in onBackPressed and onStop drops it.
	 */
	private RequestQueue mRequestQueue;
	private TextView brank,model,basicCount,basicTxt,faultCount,faultTxt,positionTxt, faultMsgTxt;
	private RoundProgressBar surplus,health;
	/**
	 * lat and lon keep the raw strings from the last status response and are checked in onClick
	 * before the map screen opens; carId is read from preferences in loadCarInfo and reused by
	 * every later status load.
	 */
	private String address, addressDetail,lat,lon,carId;
	private Context mContext;
	/**
     *	 车辆基本信息加载回调
     */
    private Service.ServiceListener serviceListener = new Service.ServiceListener(){

		@Override
		public void onSuccess(String result) {
			// A non-blank body.result is treated as a server error message; only when it is blank
			// are brand and model shown and also stored under carBrandName and carModel.
			JSONObject jsonObj = JSONObject.parseObject(result);;
			JSONObject json = jsonObj.getJSONObject("body");
			String result1 = json.getString("result");
			if(!StringUtil.isBlank(result1)){
				showErrorMsg(result1);
			}else{
				brank.setText(json.getString("ppname"));
				model.setText(json.getString("carmodel"));
				UtilPreference.saveString(mContext, "carBrandName", json.getString("ppname"));
				UtilPreference.saveString(mContext, "carModel", json.getString("carmodel"));
			}
		}
		
		@Override
		public void onFailed(String result){
			showErrorMsg(result);			
		}
    };
	/**
	 * 车况数据加载回调
	 */
	private RequestTask.RequestListener requestListener = new RequestTask.RequestListener(){

	    @Override
	    public void onSuccess(String result) {
	    	// Same result check as the car-info callback, but a blank result passes the whole body
	    	// to doShow.
	    	JSONObject jsonObj = JSONObject.parseObject(result);
	    	JSONObject json = jsonObj.getJSONObject("body");
	    	String result1 = json.getString("result");
	    	if(!StringUtil.isBlank(result1)){
	    		showErrorMsg(result1);
	    	}else{
	    		doShow(json);
	    	}
	    	
	    }

	    @Override
		public void onFailed(String result){
			showErrorMsg(result);
		}

    };
    private ImageView status_carimg;
    private ImageButton topImageButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so the callbacks can pass this activity as the Context for the preference helper.
		mContext = this;
		ActivityApplication.getInstance().addActivity(this);
	    super.setContentView(R.layout.car_status);   
		mRequestQueue = Volley.newRequestQueue(CarStatus.this);
		this.findTextViewById(R.id.titleName).setText(R.string.title_status);;
		initView();
		// Only brand and model load here; the periodic status load starts in onResume, so it
		// starts again each time the screen comes back to the foreground.
		loadCarInfo();
	}
	
	private void showCarLogo(){
		ImageView im_brandlogo = (ImageView)findViewById(R.id.status_carimg);
		SharedPreferences logoIndexXml = this.getSharedPreferences("logo", Context.MODE_PRIVATE);
		// A stored 0, which is also the default when the key is absent, leaves the layout's image
		// unchanged; any other value is used as a drawable resource id.
		int logoIndex = logoIndexXml.getInt("__logo_resource_id", 0);
		if(logoIndex != 0){
			im_brandlogo.setImageResource(logoIndex);
		}
	}
	
	/**
	 * 初始化视图
	 */
	private void initView(){
		//车辆品牌&型号
		brank = this.findTextViewById(R.id.status_car_brank);
		model = this.findTextViewById(R.id.status_car_model);
		//基本检查故障显示数量
		basicCount = this.findTextViewById(R.id.status_basic_count);
		//基本检查故障描述
		basicTxt = this.findTextViewById(R.id.status_basic_txt);
		//故障码显示数量
		faultCount = this.findTextViewById(R.id.status_fault_count);
		//健康指数及故障码描述
		faultTxt = this.findTextViewById(R.id.status_fault_txt);
		//汽车地理位置
		positionTxt = this.findTextViewById(R.id.car_position);
		//故障提示
		faultMsgTxt = this.findTextViewById(R.id.status_fault_error);
		
		surplus = (RoundProgressBar) findViewById(R.id.surplus_oil);
		health = (RoundProgressBar) findViewById(R.id.health_score);
		this.findRelativeLayoutById(R.id.status_basic).setOnClickListener(this);
		this.findRelativeLayoutById(R.id.status_fault).setOnClickListener(this);
		this.findRelativeLayoutById(R.id.status_position).setOnClickListener(this);
		this.findButtonById(R.id.backBtn).setOnClickListener(this);
		
		topImageButton = (ImageButton)findViewById(R.id.topbar_home_layout_homebtn_greendrive);
		topImageButton.setVisibility(View.VISIBLE);
		topImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens an activity addressed by explicit package and class name; if it cannot be
				// started, the exception is only printed and the tap has no visible effect.
				ComponentName componentName = new ComponentName("com.talvirio.android.yuexingzhe2","com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
				try {
					Intent intent = new Intent();
					intent.setComponent(componentName);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		this.showCarLogo();
	}
	
	private void loadCarInfo(){
		carId = UtilPreference.getStringValue(mContext, "carId");
		MbAction action = new MbAction();
		action.addParameter("carId", carId);
		// The listener is set on the shared Service instance before each request, so the listener
		// set last receives the result.
		Service.getInstance().setServiceListener(this.serviceListener);
		Service.getInstance().startRequest("http://h2.greendrive.example/GreenDriving/!mobile/Login/~java/MLogin.carBaseData", action);
	}

	/**
	 * 数据加载
	 */
	private void startExecut(){
		// Cancels any earlier task and timer first, so repeated onResume calls do not stack
		// timers; the new timer first fires 30000 ms after scheduling and then every 30000 ms.
		if (myTimerTask != null){
			myTimerTask.cancel();
		}
		if (timer != null){
			timer.cancel();
		}
		timer = new Timer();
		myTimerTask = new MyTimerTask();
		timer.schedule(myTimerTask, 30000, 30000);
	}
	private void doLoadDatas(){
		MbAction action = new MbAction();
		action.addParameter("carId", carId); 
		String url = "http://h2.greendrive.example/GreenDriving/!mobile/Login/~java/MLogin.carIndex";
		// The listener is set again before each request because the shared RequestTask holds a
		// single listener.
		RequestTask.getInstance().setRequestListener(requestListener);
		RequestTask.getInstance().startRequest(url, action);
	}
	
	private void doShow(JSONObject json){
		//燃油分析
		int score = json.getIntValue("percent");
		String tishi = json.getString("tishi");
		int BasicErrorCount = json.getIntValue("counts");
		// Only a positive count shows the badge and turns the fuel ring red.
		if(BasicErrorCount > 0){
			//显示错误提示
			basicCount.setVisibility(View.VISIBLE);
			//显示错误数量
			basicCount.setText(BasicErrorCount + "");
			//设置进度环颜色为红色
			surplus.setCricleProgressColor(Color.RED);
		} 
		basicTxt.setText(tishi);
		surplus.setProgress(score);
		surplus.setText("油耗评分<br/><font color='#FCA301'>"+"<big>"+score+"</big>"+"</font>分");
		
		int gzmCount = json.getIntValue("gzmCount");
		
		// Green by default and switched to red when any fault code is present; the same style
		// colours the health index in both the text row and the ring label.
		String colorStyle = "color='#3AC102'"; 
		if(gzmCount > 0){
			//显示错误提示
			faultCount.setVisibility(View.VISIBLE);
			//显示错误数量
			faultCount.setText(gzmCount + "");
			health.setCricleProgressColor(Color.RED);
			faultMsgTxt.setVisibility(View.VISIBLE);
			colorStyle = "color='red'"; 
		}
		// The health index and fault count are HTML-escaped before being placed into markup for
		// Html.fromHtml and the ring label; String.valueOf turns a missing value into the text
		// "null". For example, healthIndex 85 and gzmCount 2 give a red 85 and a red 2.
		String healthIndexText = TextUtils.htmlEncode(String.valueOf(json.getString("healthIndex")));
		String gzmCountText = TextUtils.htmlEncode(String.valueOf(json.getString("gzmCount")));
		String htmlFormateText = "健康指数<font "+colorStyle+">"+healthIndexText+"</font>分，故障码<font color='red'>"+gzmCountText+"</font>条";
		faultTxt.setText(Html.fromHtml(htmlFormateText));
					
		//***健康状况处理***//
		//健康指数得分
		health.setProgress(json.getIntValue("healthIndex"));
		health.setText("健康指数<br/><font "+colorStyle+"><big>"+healthIndexText+"</big></font>分");
		//*** 地理位置
		lat = json.getString("lat");
		lon = json.getString("lon");
		// The coordinates are read again as doubles for the geocoder; getDoubleValue gives 0 for a
		// missing key.
		double cLat = json.getDoubleValue("lat");
		double cLon = json.getDoubleValue("lon");
		LatLng geoRegeocoder = new LatLng(cLat, cLon);
		getCarAddressByPoint(geoRegeocoder);
	}
	
	/**
	 * 逆地址解析
	 * @param point
	 * @return
	 */
	private String getCarAddressByPoint(LatLng point){
		try {
			// Builds the geocoding URL off the main thread from the encoded "latitude,longitude"
			// pair and queues a Volley GET. Its reply, delivered on the main thread, sets the
			// position text and the address and addressDetail fields from result.address and
			// result.formatted_addresses.recommend. The method returns whatever address holds when
			// it is called, since the reply arrives later.
			new AsyncTask<LatLng, Object, String>() {
				@Override
				protected String doInBackground(LatLng... params) {
				    try {
				    	StringBuffer sb = new StringBuffer();
				    	String url = "http://apis.map.qq.com/ws/geocoder/v1/";
				    	String urlString = sb.append(url).append("?location=").append(URLEncoder.encode(point.latitude+","+point.longitude, "utf-8")).append("&key=")
				    			.append(URLEncoder.encode("YOUR_TENCENT_MAP_KEY","utf-8")).append("&coord_type=3&get_poi=1").toString();	
				    	
				    	JsonObjectRequest jr = new JsonObjectRequest(Request.Method.GET, urlString, (org.json.JSONObject) null,
				                new Response.Listener<org.json.JSONObject>() {
				                    @Override
				                    public void onResponse(org.json.JSONObject response) {
				                    	String result = response.toString();
				                    	JSONObject json = JSONObject.parseObject(result);
				                    	positionTxt.setText(json.getJSONObject("result").getString("address"));
				                    	address = json.getJSONObject("result").getString("address");
				                        addressDetail = json.getJSONObject("result").getJSONObject("formatted_addresses").getString("recommend");
				                    }
				                }, new Response.ErrorListener() {
				                    @Override
				                    public void onErrorResponse(VolleyError error) {
				                       
				                    }
				                });
				    	
				        // The activity tag lets cancelAll(this) drop this request.
				        jr.setTag(CarStatus.this);
				        mRequestQueue.add(jr);
				    } catch (Exception e) {
				        e.printStackTrace();
				    }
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loads once at once on each resume; startExecut then schedules the repeats.
		doLoadDatas();
		startExecut();
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.status_basic){
			Intent in = new Intent(this,CarBasicStatus.class);
			in.putExtra("args_title", "油耗评分");
			this.startActivity(in);
		}else if(v.getId() == R.id.status_fault){
			Intent in = new Intent(this,CarFaultScan.class);
			this.startActivity(in);
		}else if(v.getId() == R.id.status_position){
			Intent in = new Intent(this,CarLocate.class);
			// Until a status response has set both coordinates, a tap only shows a toast; once
			// both are set, the raw strings are passed as the lon and lat extras.
			if(StringUtil.isBlank(lon) || StringUtil.isBlank(lat)){
				Toast.makeText(this, "正在获取定位数据...", Toast.LENGTH_SHORT).show();
			}else{
				in.putExtra("lon", lon);
				in.putExtra("lat", lat);
				this.startActivity(in);
			}
			
		}else if(v.getId() == R.id.backBtn){
			onBackPressed();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// Stops the shared status connection and cancels the tagged Volley requests before the
		// activity leaves.
		RequestTask.getInstance().stopConnect();
		mRequestQueue.cancelAll(this);
		super.onBackPressed();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancelling the timer ends the 30-second reloads while the screen is hidden; onResume
		// creates a new one. The task reference stays set and is cancelled again in startExecut.
		mRequestQueue.cancelAll(this);
		if (timer != null){
			timer.cancel();
			timer = null;
		}
	}

	/**
	 *  定时器
	 */
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer's own thread, not the UI thread.
			doLoadDatas();
		}
	}

}
