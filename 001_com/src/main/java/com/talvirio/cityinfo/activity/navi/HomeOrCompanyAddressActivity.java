/*
 * Stores the current position as the home or company address. onCreate picks the preference key
 * prefix from the tag extra. A click on the choose button calls saveCurrentPosition, which sends a
 * reverse-geocoding request through the Volley queue. The response handler writes the address and
 * coordinates and closes the screen. The queue lives as long as the activity and is stopped in
 * onDestroy.
 */
package com.talvirio.cityinfo.activity.navi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.SharePreferenceUtil;
import com.talvirio.cityinfo.activity.navi.lkdy.LocationUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.zenrivia.carservice.common.layout.TopBarLayout;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 设置家（tag "1"）或公司（tag "2"）的地址：取当前位置，逆地址解析出地址，保存为
 * homeaddress / companyaddress 的 name、latitude、longitude，导航地址搜索界面从这里读取。
 */
public class HomeOrCompanyAddressActivity extends Activity {
	/** 首选项的键前缀：homeaddress 或 companyaddress */
	private String keyPrefix;
	private RequestQueue mRequestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_or_company_address);
		// Only tag "2" selects company; any other value, or no extra, falls back to home.
		boolean company = "2".equals(getIntent().getStringExtra("tag"));
		keyPrefix = company ? "companyaddress" : "homeaddress";
		((TopBarLayout) findViewById(R.id.address_set_map_tblTopbar)).setTitle(company ? "设置公司地址" : "设置家的地址");
		mRequestQueue = Volley.newRequestQueue(this);
		// 开始定位
		LocationUtil.getInstance(this);
		findViewById(R.id.ll_choose_this_position).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveCurrentPosition();
			}
		});
	}

	@Override
	protected void onDestroy() {
		mRequestQueue.stop();
		super.onDestroy();
	}

	/** 把当前位置和它的地址保存为家或公司的地址 */
	private void saveCurrentPosition() {
		// This is null until a location fix arrives, so a tap then shows only a waiting toast and
		// the user must tap again.
		final TencentLocation location = LocationUtil.getInstance(this).getCurrentLocation();
		if (location == null) {
			Toast.makeText(this, "正在定位..", Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// URLEncoder.encode with a charset name throws a checked exception, hence the
			// surrounding try. The lat,lng pair is encoded, so 1.5,2.5 is sent as 1.5%2C2.5.
			String url = "http://apis.map.qq.com/ws/geocoder/v1/?location="
					+ URLEncoder.encode(location.getLatitude() + "," + location.getLongitude(), "utf-8")
					+ "&key=" + URLEncoder.encode("YOUR_TENCENT_MAP_KEY", "utf-8") + "&coord_type=5";
			// The null is cast to JSONObject to pick that constructor overload. With a null body,
			// the request is a plain GET.
			mRequestQueue.add(new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {
								// A response without result.address throws before any save, so the
								// catch below runs and nothing is stored.
								String address = response.getJSONObject("result").getString("address");
								SharePreferenceUtil.saveStringData(HomeOrCompanyAddressActivity.this, keyPrefix + "name", address);
								// Coordinates come from the location captured at click time, not
								// from the response. With the prefix homeaddress, the keys are
								// homeaddressname, homeaddresslatitude and homeaddresslongitude.
								SharePreferenceUtil.saveStringData(HomeOrCompanyAddressActivity.this, keyPrefix + "latitude",
										location.getLatitude() + "");
								SharePreferenceUtil.saveStringData(HomeOrCompanyAddressActivity.this, keyPrefix + "longitude",
										location.getLongitude() + "");
								Toast.makeText(HomeOrCompanyAddressActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
								finish();
							} catch (Exception e) {
								Toast.makeText(HomeOrCompanyAddressActivity.this, "逆地址解析错误", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Toast.makeText(HomeOrCompanyAddressActivity.this, "逆地址解析错误", Toast.LENGTH_SHORT).show();
						}
					}));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
