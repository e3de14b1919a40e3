/*
 * Shows a popup for one nearby place described by a JSON string, filling in its name, address and
 * distance from the current location. Taps on "go here", "details" and the phone icon become calls
 * on a NearByOnClickListener. The constructor hands the inflated layout to BasePopupWindow and
 * then runs setTipAction, so the view fields assigned in initViews must already be set by then.
 * The listener is supplied later through setNearByOnClickListener, and the handlers read it only
 * when tapped, so a tap before it is set throws a NullPointerException.
 */
package com.talvirio.cityinfo.activity.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivia.framework.useraction.UserActionUtil;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.ActivityAmbitusCompanyInfoDetailed2;
import com.talvirio.cityinfo.activity.navi.BasePopupWindow;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NearByPopupwindow extends BasePopupWindow{

	private Context context;
	private TencentLocation mLocation;
	private String snipString;
	private String title;
	private TextView tvName;			//名称
	private TextView tvAddr;			//地址
	private TextView tvDis;				//距离
	private TextView tvTo;				//到这儿去
	private TextView tvDetail;			//详细信息
	private ImageView ivCallPhone;		//拨打电话图标

	private NearByOnClickListener nearBy;
	
	/**
	 * Callbacks raised by the popup's controls: toHere gets the place's coordinates; detail gets
	 * the raw JSON string, the title, the ID and the brandName; call gets the phone number.
	 */
	public interface NearByOnClickListener{
		void toHere(LatLng latLng);
		void detail(String info, String title, int sybm, String ysmc);
		void call(String phone);
	}
	
	public NearByPopupwindow(Context context, int width, int height,
			TencentLocation mLocation,String snipString,String title) {
		super(LayoutInflater.from(context).inflate(R.layout.my_show_info_nearby_popupwindow,null), width, height);
		this.context = context;
		this.mLocation = mLocation;
		this.snipString = snipString;
		this.title = title;
		setTipAction(snipString,title);
	}

	@Override
	public void initViews() {
		ivCallPhone = (ImageView)findViewById(R.id.cityinfo_map_info_ivCall);
		tvTo = (TextView)findViewById(R.id.cityinfo_map_info_tvTo);		
		tvDetail = (TextView)findViewById(R.id.cityinfo_map_info_tvForward);
		tvAddr = (TextView)findViewById(R.id.cityinfo_map_info_tvAddr);
		tvDis = (TextView)findViewById(R.id.cityinfo_map_info_tvDis);
		tvName = (TextView)findViewById(R.id.cityinfo_map_info_tvName);
	}

	@Override
	public void initEvents() {
	}

	@Override
	public void init() {
	}

	/**
	 * Lng and Lat are read with getString, so if either is missing, a JSONException is thrown
	 * before any view is filled or any click handler is attached. The other keys use optString and
	 * optInt, which fall back to empty text and 0.
	 */
	protected void setTipAction(final String info, final String title) {
		try {			
			final JSONObject jsonInfo = new JSONObject(info);
			final String desLng = jsonInfo.getString("Lng");
			final String desLat = jsonInfo.getString("Lat");
			String distance = getDistance(Double.parseDouble(desLat),Double.parseDouble(desLng));
			String name = jsonInfo.optString("Name");
			if(name == null){
				name = "";
			}
			// Long names are split onto two lines: a name over 18 characters gets a newline after
			// the 16th, so a 20-character name shows 16 characters, then 4.
			if(name.length() > 18){
				name = name.substring(0, 16) + "\n" + name.substring(16);
			}
			tvName.setText(name);
			final String tel;
			if(jsonInfo.optString("Telephone") == null){
				tel = "";
			}else{
				tel = jsonInfo.optString("Telephone");

			}
			String s;
			if(jsonInfo.optString("Address") == null){
				s = "";
			}else{
				s = jsonInfo.optString("Address");
			}
			// Addresses over 20 characters break after the 18th, so a 25-character address becomes
			// 18 characters plus 7.
			if(s.length() > 20){
				s = s.substring(0, 18) + "\n" + s.substring(18);
			}
			tvAddr.setText(s);
			if(distance == null){
				distance = "";
			}
			tvDis.setText(distance);
			tvTo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LatLng destLatLng = new LatLng(Double.parseDouble(desLat),
							Double.parseDouble(desLng));
					nearBy.toHere(destLatLng);
				}
			});
			tvDetail.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					nearBy.detail(info, title, jsonInfo.optInt("ID"),jsonInfo.optString("brandName"));
					
				}
			});
			// The phone icon gets a listener only when Telephone is non-empty; otherwise this
			// method attaches nothing to it.
			if(!TextUtils.isEmpty(tel)){
				ivCallPhone.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						nearBy.call(tel);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setNearByOnClickListener(NearByOnClickListener nearBy){
		this.nearBy  = nearBy;
	}
	
	private boolean containsPackage(String packageName){
		List<PackageInfo> packageInfos = context.getPackageManager()
				.getInstalledPackages(0);
		List<String> packageNames = new ArrayList<>();
		if (packageInfos != null) {
			for (int i = 0; i < packageInfos.size(); i++) {
				String packName = packageInfos.get(i).packageName;
				packageNames.add(packName);
			}
		}
		return packageNames.contains(packageName);
	}

	/**
	 * Appends 公里 (km) to the bare number from the static helper, which takes both latitudes before
	 * both longitudes.
	 */
	private String getDistance(double lat, double lng) {
		return getDistance(mLocation.getLatitude(),lat, mLocation.getLongitude(), lng) + "公里";
	}
	
	/**
	 * Returns the haversine distance in kilometres on a 6371 km sphere, to one decimal and with no
	 * unit. A result that rounds to "0.0" becomes "0.1", so a place 40 m away shows 0.1.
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
		DecimalFormat df = new DecimalFormat("0.0");
		String dis = String.valueOf(df.format(d));
		if ("0.0".equals(dis)) {
			dis = "0.1";
		}
		return dis;
	}
	
	private void addUserEventNear(String code) {
		UserActionUtil.add(context, "", "83", "04", "01", code);
	}
	
	private void onForward(String info) {
		if (info != null) {
			try {
				Intent intent = new Intent(context, ActivityAmbitusCompanyInfoDetailed2.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				Bundle mBundle = new Bundle();
				mBundle.putString("cominfo", info);
				intent.putExtras(mBundle);
				context.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
