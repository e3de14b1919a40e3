/*
 * Shows the car's total mileage, remaining fuel, estimated range, fuel score and battery voltage
 * from a server, refreshing every 30 seconds after resume. onCreate binds views in initView and
 * loads once. onResume starts a Timer whose task reloads. Each load registers serviceListener on
 * the shared Service instance and sends a request. On success, the JSON "body" either shows its
 * non-blank "result" as an error or goes to doShow, which picks text, colour and icon for each
 * view.
 */
package cn.velnorex.mobile.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velnorex.mobile.ActivityApplication;
import cn.velnorex.mobile.R;
import cn.velnorex.mobile.Service;
import cn.velnorex.mobile.element.Container;
import cn.velnorex.mobile.element.MbAction;
import cn.velnorex.mobile.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;

import com.alibaba.fastjson.JSONObject;

import java.util.Timer;
import java.util.TimerTask;

public class CarBasicStatus extends Container {
	/**
	 * When this extra is present, its string replaces the default title.
	 */
	public static final String ARGS_TITLE = "args_title"; //标题
	public static final String LAG = "CarBasicStatus";

	private TextView totalMileageTv;
	private TextView surplusOil;
	private TextView driveMileage;
	private ImageView surplusOilIv;
	private ImageView valtageIv;
	private TextView mileageUseOil;
	private TextView standUseOil;
	private TextView voltage;
	private TextView standVoltage;
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityApplication.getInstance().addActivity(this);
        super.setContentView(R.layout.car_basic_status);
        initView();
        // The first load runs immediately; onResume then schedules the repeats.
        doLoadDatas();
    }
       
	private void initView() {
		surplusOilIv = findImageViewById(R.id.box_surplus_oil_icon);
		valtageIv = findImageViewById(R.id.box_valtage_icon);
		totalMileageTv = findTextViewById(R.id.total_mileage);
		surplusOil = findTextViewById(R.id.box_surplus_oil_title);
		driveMileage = findTextViewById(R.id.drive_mileage);
		mileageUseOil = findTextViewById(R.id.mileage_use_oil);
		standUseOil = findTextViewById(R.id.stand_use_oil);
		voltage = findTextViewById(R.id.voltage);
		standVoltage = findTextViewById(R.id.stand_voltage);
		// Tapping the mileage and oil row opens CarBehavior.
		findRelativeLayoutById(R.id.rl_mileage_oil).setOnClickListener(
				myOnClickListener);
		
		Bundle bundle = this.getIntent().getExtras();
		// The bundle is null when no extras were given, as with the intent from AlarmService's
		// notification, so the default title is used.
		if (bundle != null && bundle.containsKey(ARGS_TITLE)) {
			String title = bundle.getString(ARGS_TITLE);
			findTextViewById(R.id.titleName).setText(title);
		} else {
			findTextViewById(R.id.titleName).setText(R.string.title_basic);
		}
		Button backBtn = findButtonById(R.id.backBtn);
		backBtn.setOnClickListener(new backOnClickListener());
	}
	
    private class backOnClickListener implements View.OnClickListener {
        public void onClick(View v) {
        	CarBasicStatus.this.onBackPressed();
        }
    }
    
    private void startExecut() {
        // onResume can run many times, so the old task is cancelled before a new one replaces it.
        if (myTimerTask != null) {
        	myTimerTask.cancel();
        }
        timer = new Timer();
        myTimerTask = new MyTimerTask();
        // The first refresh comes 30 seconds after resume, then every 30 seconds.
        timer.schedule(myTimerTask, 30000, 30000);
    }
    
    private class MyTimerTask extends TimerTask {
        public void run() {
        	// Runs on the Timer's own thread, not the UI thread.
        	doLoadDatas();
        }
    }
    
	private void doLoadDatas() {
		String carId = UtilPreference.getStringValue(this, "carId");
		MbAction action = new MbAction();
		action.addParameter("carId", carId);
		// The listener is set again before every request so that this screen receives the reply on
		// the shared instance.
		Service.getInstance().setServiceListener(serviceListener);
		Service.getInstance().startRequest("http://server.example/GreenDriving/!mobile/CarSituation/~java/CarOilWarn.baseCarData", action);
	}
	
	private Service.ServiceListener serviceListener = new Service.ServiceListener() {

		@Override
		public void onSuccess(String resultText) {
			final JSONObject data = JSONObject.parseObject(resultText).getJSONObject("body");	
			String result = data.getString("result");
			// A non-blank "result" is treated as error text, and doShow is skipped.
			if(!StringUtil.isBlank(result)) {
				showErrorMsg(result);
				return;
			}
			doShow(data);
		}

		@Override
		public void onFailed(String message) {
			showErrorMsg(message);
		}
    };
    
    private void doShow(JSONObject data) {
    	// fastjson's getFloatValue and getIntValue return 0 for missing keys, and the branches
    	// below treat 0 as no data.
    	float totalMileage = data.getFloatValue("totalMileage"); //总里程
		float lastOil = data.getFloatValue("lastOil"); //剩余油量
		float canDrive = data.getFloatValue("driverMile");	//预计可行驶里程
		int score = data.getIntValue("percent");	//油耗评分
		float zdUseOil = data.getFloatValue("zdoilHao");	//指导油耗
		float actualVoltage = data.getFloatValue("sjBv");	//实际电瓶电压
		float minVoltage = data.getFloatValue("zdMinBv");	//正常电压 min
		float maxVoltage = data.getFloatValue("zdMaxBv");	//正常电压 max
		
		String htmlFormateText = "";
		String totalMileageStr = "-";
		// A zero or negative total is shown as "-"; the same rule applies to lastOil and score.
		if (totalMileage > 0) {
			totalMileageStr = StringUtil.valueOf(totalMileage);
		}
		htmlFormateText = "总里程：<font color='#FFA60A'>"+ totalMileageStr +"</font>KM";
        totalMileageTv.setText(Html.fromHtml(htmlFormateText));
        
        String lastOilStr = "-";
		if (lastOil > 0) {
			lastOilStr = StringUtil.valueOf(lastOil);
		}
        // A range of 80 gives red fuel text, a warning and the error icon. A range of 150 gives
        // orange fuel text and a green estimate. A range of 0 or less gives the unsupported
        // message.
        if (canDrive > 0 && canDrive < 100) {
        	htmlFormateText = "剩余油量：<font color='red'>"+ lastOilStr +"</font>升";
    		surplusOil.setText(Html.fromHtml(htmlFormateText));
            driveMileage.setText("注意！油量预计仅支撑行驶" + canDrive + "公里，请及时加油。");
            driveMileage.setTextColor(Color.RED);
            surplusOilIv.setImageResource(R.drawable.status_surplus_oil_error);
        } else {
        	//剩余油量
        	htmlFormateText = "剩余油量：<font color='#FFA60A'>"+ lastOilStr +"</font>升";
    		surplusOil.setText(Html.fromHtml(htmlFormateText));
        	if (canDrive > 0) {
            	//预计可行驶
            	htmlFormateText = "预计可行驶：<font color='#07824B'>"+ canDrive +"</font>公里";
                driveMileage.setText(Html.fromHtml(htmlFormateText));
            } else if (canDrive <= 0) {
        		htmlFormateText = "该车型不支持此功能！";
                driveMileage.setText(Html.fromHtml(htmlFormateText));
        		driveMileage.setTextColor(Color.RED);
                surplusOilIv.setImageResource(R.drawable.status_surplus_oil_error);
            }
        }
        
        String scoreStr = "-";
		if (score > 0) {
			scoreStr = StringUtil.valueOf(score);
		}
        htmlFormateText = "油耗评分：<font color='#FFA60A'>"+ scoreStr +"</font>分";
        mileageUseOil.setText(Html.fromHtml(htmlFormateText));
        // With no guide value, the line is hidden with GONE rather than left blank.
        if (zdUseOil > 0) {
            //指导油耗
        	standUseOil.setText(Html.fromHtml("指导油耗"+ zdUseOil +"升"));
        } else {
        	standUseOil.setVisibility(View.GONE);
        }
        
        // With bounds 12 and 14, a reading of 11.5 shows the "below 12" warning and 14.6 shows
        // "above 14", both in red with the error icon.
        if ((actualVoltage < minVoltage || actualVoltage > maxVoltage)
        		&& (actualVoltage > 0)) {
        	htmlFormateText = "电瓶电压：<font color='red'>"+ actualVoltage +"</font>伏";
        	voltage.setText(Html.fromHtml(htmlFormateText));
        	String str = "";
            if (actualVoltage < minVoltage) {
            	str = "注意！电瓶电压低于"+ minVoltage +"伏。";
            } else {
            	str = "注意！电瓶电压高于"+ maxVoltage +"伏。";
            }
            standVoltage.setText(str);
            standVoltage.setTextColor(Color.RED);
            valtageIv.setImageResource(R.drawable.status_valtage_error);
        } else if (actualVoltage > 0) {
            //电压
        	htmlFormateText = "电瓶电压：<font color='#FFA60A'>"+actualVoltage+"</font>伏";
        	voltage.setText(Html.fromHtml(htmlFormateText));
        	String vStr = "正常，电瓶电压通常在<font color='#07824B'>"+ minVoltage +"~"+ maxVoltage +"</font>伏";
            standVoltage.setText(Html.fromHtml(vStr));
        } else if (actualVoltage == 0) {
        	standVoltage.setText(Html.fromHtml("该车型不支持此功能！"));
        	standVoltage.setTextColor(Color.RED);
            valtageIv.setImageResource(R.drawable.status_valtage_error);
        }
    }
    
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(CarBasicStatus.this, CarBehavior.class);
			// The score flag is passed to CarBehavior as the string "1", not as a number.
			intent.putExtra("useOilScore", "1");
    		startActivity(intent);
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// The refresh timer restarts on every resume.
		startExecut();
	}
}
