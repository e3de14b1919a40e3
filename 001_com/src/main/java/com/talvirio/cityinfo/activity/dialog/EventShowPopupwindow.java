/*
 * Shows a popup for one road event given as JSON: how long ago it was published, its distance from
 * the given location, and its description. The constructor passes the inflated layout to
 * BasePopupWindow and then calls setTipAction. setTipAction writes to the views looked up in
 * initViews, so those fields must already be set when the super constructor returns. The close
 * icon dismisses the popup.
 */
package com.talvirio.cityinfo.activity.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.navi.BasePopupWindow;
import com.tencent.map.geolocation.TencentLocation;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONObject;

public class EventShowPopupwindow extends BasePopupWindow{

	private Context context;
	private TencentLocation mLocation;
	private String snipString;
	private ImageView ivClose;
	private TextView tvTime;
	private TextView tvDistance;
	private TextView tvDescription;
	
	public EventShowPopupwindow(Context context, int width, int height,
			TencentLocation mLocation,String snipString) {
		super(LayoutInflater.from(context).inflate(R.layout.event_bid_show_popupwindow,null), width, height);
		this.context = context;
		this.mLocation = mLocation;
		this.snipString = snipString;
		setTipAction(snipString);
	}

	@Override
	public void initViews() {
		ivClose = (ImageView) this.findViewById(R.id.event_bid_iv_close);
		tvTime = (TextView) this.findViewById(R.id.tv_event_publish_time);
		tvDistance = (TextView) this.findViewById(R.id.tv_event_publish_distance);
		tvDescription = (TextView) this.findViewById(R.id.tv_event_show_description);
	}

	@Override
	public void initEvents() {
		ivClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	@Override
	public void init() {
	}

	/**
	 * Fills the time first, then the distance, then the description. Any exception, such as an
	 * unparsable fbsj or an empty sjwd that makes parseDouble throw, is caught and printed, and
	 * every view from the failing step onward keeps its old text.
	 */
	protected void setTipAction(String info) {
		try {
			JSONObject jsonInfo = new JSONObject(info);
			
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Elapsed time is formatted as a date, so it must not be shifted by the local time zone
			SimpleDateFormat intervalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			intervalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			String publishTime = jsonInfo.optString("fbsj");
			Date publishDate = format.parse(publishTime);
			long publishMills = publishDate.getTime();
			long currentMills = new Date().getTime();
			// Under 30 minutes, the elapsed time "1970-01-01 00:05:23" splits on ':' into
			// "1970-01-01 00", "05" and "23". Minutes of "05" show as 5分钟前; only when the minutes
			// are "00" are the seconds shown, so 7 seconds gives 7秒前.
			if(currentMills - publishMills < 1800000){
				String intervalTime = intervalFormat.format(new Date(currentMills - publishMills));
				String time = "";
				if(intervalTime.split(":")[1].equals("00")){
					if(intervalTime.split(":")[2].substring(0, 1).equals("0")){
						time = intervalTime.split(":")[2].substring(1) + "秒前";
					}else{
						time = intervalTime.split(":")[2] + "秒前";
					}
				}else{
					if(intervalTime.split(":")[1].substring(0, 1).equals("0")){
						time = intervalTime.split(":")[1].substring(1) + "分钟前";
					}else{
						time = intervalTime.split(":")[1] + "分钟前";
					}
				}
				tvTime.setText(time);
			}else if(currentMills - publishMills < 3600000){
				tvTime.setText("半小时前");
			}else if(currentMills - publishMills < 21600000){
				String intervalTime = intervalFormat.format(new Date(currentMills - publishMills));
				String str = intervalTime.split(":")[0].split(" ")[1];
				if(str.substring(0, 1).equals("0")){
					str = str.substring(1);
				}
				tvTime.setText(str + "小时前");
			}
			
			// sjjd is read as the longitude and sjwd as the latitude.
			String desLng = jsonInfo.optString("sjjd");
			String desLat = jsonInfo.optString("sjwd");
			String distance = getDistance(Double.parseDouble(desLat),Double.parseDouble(desLng));
			tvDistance.setText(distance);

			String description = jsonInfo.optString("sjms");
			if(description == null){
				description = "";
			} 
			tvDescription.setText(description + "。请车主注意，或选择绕行");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The static helper takes both latitudes first, then both longitudes.
	 */
	private String getDistance(double lat, double lng) {
		return EventShowPopupwindow.getDistance(mLocation.getLatitude(),lat, mLocation.getLongitude(), lng);
	}
	
	/**
	 * Uses the haversine formula on a sphere of radius 6371 km. Under 1 km the result is whole
	 * metres, so 0.4567 km gives "距离  457 米"; from 1 km up it is kilometres to one decimal, so
	 * 12.34 gives "距离  12.3 公里".
	 */
	public static String getDistance(double lat1, double lat2, double lon1,
			double lon2) {
		double R = 6371; // Radius of the earth in km
		double dLat = (lat2 - lat1) * Math.PI / 180;
		double dLon = (lon2 - lon1) * Math.PI / 180;
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1 * Math.PI / 180) * Math.cos(lat2 * Math.PI / 180)
				* Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double d = R * c;
		String s = "";
		DecimalFormat df;
		if (d < 1) {
			df = new DecimalFormat("0");
			String dis = String.valueOf(df.format(d * 1000));
			s = "距离  " + dis + " 米";
		} else {
			df = new DecimalFormat("0.0");
			String dis = String.valueOf(df.format(d));
			if ("0.0".equals(dis)) {
				dis = "0.1";
			}
			s = "距离  " + dis + " 公里";
		}
		return s;
	}
}
