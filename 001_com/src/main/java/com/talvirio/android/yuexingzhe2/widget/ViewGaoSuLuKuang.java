/*
 * Layout that shows the province's expressway sections as a list loaded over SOAP. loadSoapData
 * fetches the sections in the background, sorts them by road number and sets the adapter; taps
 * then read from the same lists field, so each position matches the loaded order. A tap opens the
 * road picture screen, or the usage guide instead while the GaosuRoadInfoSetupGuide preference is
 * false, passing the section's name, code, start and end cities, id and top flag.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityGaosuRoadInfoGuide;
import com.talvirio.android.yuexingzhe2.activity.ShowRoadInfoPicActivity;
import com.talvirio.android.yuexingzhe2.adapter.AdapterGaoSuLuKuang;
import com.talvirio.android.yuexingzhe2.model.ModelGaoSuLuKuang;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.ComparatorCharacters;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.Collections;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 全省高速路段列表（SOAP取得），点击进入路况图；第一次进入时先看使用帮助
 */
public class ViewGaoSuLuKuang extends LinearLayout {
	private Context mContext;
	private ListView lvRoads;
	private List<ModelGaoSuLuKuang> lists;

	public ViewGaoSuLuKuang(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Inflated without a parent and then added, so the child gets its layout params from this
		// LinearLayout.
		View view = LayoutInflater.from(context).inflate(R.layout.view_gaosulukuang, null);
		addView(view);
		lvRoads = (ListView) view.findViewById(R.id.lvGaoSuLuKuang);
		lvRoads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// lists is the same list handed to the adapter, so the click position indexes the
				// sorted order. Before a successful load there is no adapter, so no item clicks
				// happen.
				ModelGaoSuLuKuang model = lists.get(position);
				Intent intent;
				// While the preference is false, taps go to the guide screen instead of the
				// picture screen.
				if (!UtilPreference.getBooleanValue(mContext, "GaosuRoadInfoSetupGuide")) {
					intent = new Intent(mContext, ActivityGaosuRoadInfoGuide.class);
				} else {
					intent = new Intent(mContext, ShowRoadInfoPicActivity.class);
				}
				intent.putExtra("RoadName", model.getRoadName());
				intent.putExtra("RoadCode", model.getRoadCode());
				intent.putExtra("StartCity", model.getStartCity());
				intent.putExtra("EndCity", model.getEndCity());
				// The id is narrowed to int before being passed.
				intent.putExtra("RoadId", (int) model.getId());
				intent.putExtra("IsTop", model.getIsTop());
				mContext.startActivity(intent);
			}
		});
	}

	/**
	 * 查询全省高速路段（带当前用户的置顶状态）
	 */
	public void loadSoapData() {
		// doInBackground runs off the UI thread; onPostExecute comes back on the UI thread, so it
		// can touch the list view.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				// params[0] is the auth model and params[1] the stored phone number, in the order
				// they are given to execute().
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service09.roadinfo.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl",
						"getSpeedRoadList", params[0], params[1]);
			}

			@Override
			protected void onPostExecute(Object result) {
				// A null reply, or one without returnInfo, falls through to the failure toast.
				if (result != null && ((SoapObject) result).hasProperty("returnInfo")) {
					SoapObject obj = (SoapObject) result;
					ModelReturnInfo info = UtilSoapObjectToModel.getReturnInfo((SoapObject) obj.getProperty("returnInfo"));
					// Only return code "0" is treated as success.
					if ("0".equals(info.getReturnCode())) {
						lists = UtilSoapObjectToModel.convertSoapObjToRoad(obj);
						if (lists != null) {
							// Sorted in place by ComparatorCharacters before display, so sections
							// without a number come last.
							Collections.sort(lists, new ComparatorCharacters());
							lvRoads.setAdapter(new AdapterGaoSuLuKuang(true, lists, mContext));
							// Returning here is the only way to skip the toast.
							return;
						}
					}
				}
				// Every failed step ends here, including a success code whose road list converts
				// to null.
				Toast.makeText(mContext, "查询失败，请稍候再查", Toast.LENGTH_SHORT).show();
			}
		}.execute(PubAuth.getModel(), UtilPreference.getStringValue(mContext, "phone_number"));
	}
}
