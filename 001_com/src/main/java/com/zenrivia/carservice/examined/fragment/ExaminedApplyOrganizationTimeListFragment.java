/*
 * Shows the service time slots for the station and date held in the shared
 * ExaminedApplyActivity.mExaminedApply, and writes the slot the user taps back into it.
 * onActivityCreated builds an empty adapter over mList and starts a POST request. The xUtils
 * callback parses the "serviceTimes" array with Gson and posts the result to mHandler, which
 * stores it in list and calls refreshView to rebuild mList on the UI thread. A tap copies the
 * row's "time" and "sjd" into mExaminedApply and then calls the OnGoLastListener, so zddh and date
 * must already be set in mExaminedApply before this fragment's activity is created.
 */
package com.zenrivia.carservice.examined.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.http.model.AuthParmater;
import com.zenrivia.carservice.examined.ExaminedApplyActivity;
import com.talvirio.android.yuexingzhe2.examination.entity.ServiceTime;
import com.zenrivia.carservice.examined.service.ParamUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ExaminedApplyOrganizationTimeListFragment extends ListFragment {

	/**
	 * Message codes sent from the HTTP callback to mHandler; UPLOAD_FAILURE covers both a failed
	 * request and a response whose JSON cannot be parsed.
	 */
	protected static final int UPLOAD_SUCCESS = 2;
	protected static final int UPLOAD_FAILURE = 3;
	/**
	 * Backing list shared with mAdapter; refreshView clears and refills this same instance so the
	 * adapter sees the change.
	 */
	private List<Map<String, Object>> mList;
	private SimpleAdapter mAdapter;

	/**
	 * Set by the hosting step fragment and called after a slot has been chosen.
	 */
	public OnGoLastListener goLastListener;
	/**
	 * Last slot list delivered through mHandler; refreshView builds the rows from it.
	 */
	private List<ServiceTime> list;

	public interface OnGoLastListener {
		void goLast();
	}

	public void setOnGoLastListener(OnGoLastListener goLastListener) {
		this.goLastListener = goLastListener;
	}

	public static ExaminedApplyOrganizationTimeListFragment newInstance() {
		ExaminedApplyOrganizationTimeListFragment frag = new ExaminedApplyOrganizationTimeListFragment();

		return frag;
	}

	public ExaminedApplyOrganizationTimeListFragment() {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mList = new ArrayList<Map<String, Object>>();
		// Keys "time" and "count" map to the two TextViews of each row; "sjd" is stored in each
		// row map but not shown.
		mAdapter = new SimpleAdapter(getActivity(), mList,
				R.layout.carservice_examined_applytime_list_item, new String[] {
						"time", "count" }, new int[] {
						R.id.carservice_examined_applytime_list_item_tv_time,
						R.id.carservice_examined_applytime_list_item_tv_count, });
		setListAdapter(mAdapter);

		// The request is asynchronous, so the list stays empty until mHandler receives the result.
		getSchedualTime();
		
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
					// The row is the map built in refreshView, so "time" holds the slot's jssj and
					// "sjd" holds its sjd.
					HashMap<String, String > resultMap = (HashMap<String, String>) mAdapter.getItem(position);
				String time = resultMap.get("time");
				String sjd  = resultMap.get("sjd");
				System.out.println("预约时间---》"+time);
				// Stores the choice in the shared application object, where
				// ExaminedApplyStep4Fragment later reads sjdxhName for its time line.
				ExaminedApplyActivity.mExaminedApply.setSjdxhName(time);
				ExaminedApplyActivity.mExaminedApply.setSjdxh(sjd);
				System.out.println("shit you--->"+sjd);
				// The null check lets the fragment run without a host listener.
				if (goLastListener != null) {
					goLastListener.goLast();
				}
			}
			
		});
	}

	/**
	 * Sends mExaminedApply's zddh as "code" together with its date. Results arrive on a callback
	 * outside the fragment's lifecycle, so they are handed to mHandler rather than applied to
	 * views here.
	 */
	private void getSchedualTime() {

		AuthParmater authParmater = new AuthParmater(1);
		String url = "http://203.0.113.1:10080/itms-api/services/examinedService/findStationServiceTime";

		// 加载请求参数
		String zddh = ExaminedApplyActivity.mExaminedApply.getZddh();
		String date = ExaminedApplyActivity.mExaminedApply.getDate();

		System.out.println("ExaminedApplyActivity.mExaminedApply.getZddh()----->"
				+ ExaminedApplyActivity.mExaminedApply.getZddh());
		System.out
				.println("ExaminedApplyActivity.mExaminedApply.getDate()----->"
						+ ExaminedApplyActivity.mExaminedApply.getDate());
		authParmater.addParamter("code", zddh);
		authParmater.addParamter("date", date);
		// Only plate type "23" adds yylx "2"; any other value, or null, sends no yylx parameter.
		if (null != ExaminedApplyActivity.mExaminedApply.getPlateType()
				&& ("23").equals(ExaminedApplyActivity.mExaminedApply
						.getPlateType())) {
			authParmater.addParamter("yylx", "2");
		}

		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, authParmater.toRequestParams(),
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						mHandler.sendEmptyMessage(UPLOAD_FAILURE);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Message msg = mHandler.obtainMessage();
						try {
							// 1、解析JSON
							String gsonStr = ParamUtils.getMessageFromResponse(
									responseInfo.result)
									.get("serviceTimes").toString();
							Gson gson = new Gson();
							// The TypeToken keeps the generic element type, so Gson builds
							// ServiceTime objects rather than plain maps.
							List<ServiceTime> list = gson
									.fromJson(
											gsonStr,
											new TypeToken<List<ServiceTime>>() {
											}.getType());
							msg.obj = list;
							msg.what = UPLOAD_SUCCESS;
							mHandler.sendMessage(msg);
						} catch (JSONException e) {
							e.printStackTrace();
							msg.what = UPLOAD_FAILURE;
							mHandler.sendMessage(msg);
						}

					}
				});
	}

	/**
	 * 刷新界面数据
	 */
	private List<Map<String, Object>> refreshView() {
		try {

			// Guards against a result arriving before onActivityCreated has built mList and
			// mAdapter; the exception is caught below and only logged.
			if (null == mList || null == mAdapter) {

				throw new IllegalStateException("未初始化完成");
			}

			try {
				setListShown(false);
				mList.clear();
				List<Map<String, Object>> scheduleTimeList = new ArrayList<Map<String, Object>>();
				// Each ServiceTime becomes one row map: jssj as "time", kyys as "count", and sjd
				// kept for the click handler. Two slots from the server give two rows.
				for (ServiceTime serviceTime : list) {
					Map<String, Object> item = new HashMap<String, Object>();
					item.put("time", serviceTime.getJssj());
					item.put("count", serviceTime.getKyys());
					item.put("sjd", serviceTime.getSjd());// 服务时间段序号
					scheduleTimeList.add(item);
				}

				// With no slots, the empty text is set and mList stays cleared; the finally block
				// still refreshes the adapter.
				if (null == scheduleTimeList || 0 == scheduleTimeList.size()) {
					setEmptyText("没有数据");
					return null;
				}
				mList.addAll(scheduleTimeList);

			} finally {
				// The finally block runs on every exit, including the early return, so the list is
				// shown again after each rebuild.
				mAdapter.notifyDataSetChanged();
				setListShown(true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * The Handler is created with the fragment on the UI thread, so handleMessage can update
	 * views.
	 */
	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case UPLOAD_SUCCESS:
				// A null obj keeps the previous list.
				if (null != msg.obj) {
					list = (List<ServiceTime>) msg.obj;
				}
				refreshView();
				System.out.println("hey jude-->"+msg.obj);
				break;
			case UPLOAD_FAILURE:
				// getView is null once the view is gone, and setEmptyText needs the list view.
				if (null != getView()) {
					setEmptyText("加载失败");
				}
				break;
			default:
				break;
			}
		}
	};

}
