/*
 * Starts offline map downloads for three cities through the AMap OfflineMapManager. Each city's
 * button calls downloadmao with that city's name, which creates a manager with a progress listener
 * and asks it to download. Toasts report whether the request started, failed, threw an exception,
 * or later finished.
 */
package com.talvirio.cityinfo.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.offlinemap.OfflineMapManager;
import com.amap.mapapi.offlinemap.OfflineMapManager.OfflineMapDownloadListener;
import com.talvirio.cityinfo.R;

public class ActivityOffLineMap extends MapActivity{

	private Button guangzhou;
	private Button shengzheng;
	private Button foshang;
	private Button guangzhoustop;
	private OfflineMapManager amapManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// MapActivity's onCreate must run before the AMap classes are used in this screen.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_off_line_shiqu_lib);
		guangzhou = (Button)findViewById(R.id.guangzhou);
		shengzheng = (Button)findViewById(R.id.shenzheng);
		foshang = (Button)findViewById(R.id.foshan);
		guangzhoustop = (Button)findViewById(R.id.guangzhoustop);
		
		// The Chinese city name is passed unchanged as the key to downloadByCityName.
		guangzhou.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				downloadmao("广州");
			}
		});
		
		shengzheng.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				downloadmao("深圳");
			}
		});
		
		foshang.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				downloadmao("佛山");
			}
		});
	}
	
	/**
	 * Each call builds a new OfflineMapManager and replaces the field. The listener shows the
	 * completion toast only once the reported progress reaches 100.
	 */
	private void downloadmao(final String cityname) {
		amapManager = new OfflineMapManager(this,
				new OfflineMapDownloadListener() {

					@Override
					public void onDownload(int status, int process) {
						// Status is not examined; only progress reaching 100 triggers the toast,
						// which names the city this listener was created for.
						if (process == 100) {
							Toast.makeText(ActivityOffLineMap.this, "下载完成"+cityname, Toast.LENGTH_LONG).show();
						}
					}
				});
		try {
			// A false return and a thrown exception each get their own message, the latter
			// pointing the user at the network setting.
			if (!amapManager.downloadByCityName(cityname)) {
				Toast.makeText(ActivityOffLineMap.this, "下载离线地图数据失败", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(ActivityOffLineMap.this, "开始下载离线地图数据",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(ActivityOffLineMap.this, "开启下载失败，请检查网络是否开启！",
					Toast.LENGTH_LONG).show();
		}

	}
}
