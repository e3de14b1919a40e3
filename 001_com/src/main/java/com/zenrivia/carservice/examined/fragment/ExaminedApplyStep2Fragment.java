/*
 * Second step of the apply flow: fetches the reservable dates, fills the date spinner, and hosts
 * an ExaminedApplyOrganizationListFragment that lists organizations for the selected date.
 * onActivityCreated starts the date request, swaps the list fragment into the container, and
 * forwards its goNext to this fragment's own listener. The HTTP callback posts the parsed dates to
 * mHandler. Its refreshView stores the first date in mExaminedApply and sets the spinner adapter.
 * Selecting a spinner item then writes that date to mExaminedApply and asks the list fragment to
 * reload.
 */
package com.zenrivia.carservice.examined.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.http.model.AuthParmater;
import com.zenrivia.carservice.examined.ExaminedApplyActivity;
import com.zenrivia.carservice.examined.model.IValidateApplyInfo;
import com.zenrivia.carservice.examined.service.ParamUtils;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ExaminedApplyStep2Fragment extends Fragment implements
		IValidateApplyInfo {

	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");
	protected static final int UPLOAD_SUCCESS = 2;

	/**
	 * Host listener that the inner list fragment's goNext is relayed to.
	 */
	private ExaminedApplyOrganizationListFragment.OnGoNextListener goNextListener;

	private Spinner spDate;

	private ExaminedApplyOrganizationListFragment mListFragment;

	public void setOnGoNextListener(
			ExaminedApplyOrganizationListFragment.OnGoNextListener goNextListener) {
		this.goNextListener = goNextListener;
	}

	public static ExaminedApplyStep2Fragment newInstance() {
		ExaminedApplyStep2Fragment frag = new ExaminedApplyStep2Fragment();

		return frag;
	}

	public ExaminedApplyStep2Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.carservice_examined_apply_main_step_2, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// spDate must be found here, before onActivityCreated attaches its selection listener.
		spDate = (Spinner) view
				.findViewById(R.id.carservice_examined_apply_main_step_2_sp_date);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The date request is asynchronous, so the spinner stays empty until the response is
		// handled.
		chooseApplyTime();
		mListFragment = ExaminedApplyOrganizationListFragment.newInstance();
		// The list fragment is placed through this fragment's FragmentManager into a container
		// inflated in this fragment's layout.
		FragmentManager fragmentManager = this.getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(
				R.id.carservice_examined_apply_main_step_2_fl_container,
				mListFragment);
		ft.commit();
		// FragmentTransaction.commit is asynchronous, so setting the listener right after it still
		// precedes the list fragment's own lifecycle.
		mListFragment
				.setOnGoNextListener(new ExaminedApplyOrganizationListFragment.OnGoNextListener() {

					@Override
					public void goNext() {
						if (goNextListener != null) {
							goNextListener.goNext();
						}
					}
				});
		// Each selection writes the date into mExaminedApply before reloading, so the step 3 time
		// list later queries that same date.
		spDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String date = SpinnerHelper.getSpinnerName(spDate);
				ExaminedApplyActivity.mExaminedApply.setDate(date);
				mListFragment.getOrganizations(date);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Each date becomes a SpinnerItem with equal name and value. Only the first date, seen while i
	 * is still 0 before the increment, is saved to mExaminedApply, so it becomes the default if
	 * the user picks nothing. An empty list leaves the stored date unchanged and gives an empty
	 * spinner.
	 */
	private void refreshView(List<String> schedualTimeList) {

		List<SpinnerHelper.SpinnerItem> list = new ArrayList<SpinnerHelper.SpinnerItem>();
		int i=0;
		for (String date : schedualTimeList) {
			list.add(new SpinnerHelper.SpinnerItem(date, date));
			if(0==i++){
				ExaminedApplyActivity.mExaminedApply.setDate(date);
				System.out.println("日期----》"+date);
			}
		}
		SpinnerHelper.setAdapter(spDate, list);

	}

	private void chooseApplyTime() {

		AuthParmater authParmater = new AuthParmater(1);
		String url = "http://203.0.113.1:10080/itms-api/services/examinedService/findReservationDate";
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.send(HttpRequest.HttpMethod.POST, url, authParmater.toRequestParams(),
				new RequestCallBack<String>() {

					// No message is sent on failure, so the spinner stays empty.
					@Override
					public void onFailure(HttpException error, String msg) {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Message msg = mHandler.obtainMessage();
						msg.what = UPLOAD_SUCCESS;
						// 1、解析JSON
						List<String> schedualDateList;
						// On a JSONException an empty list is sent, and refreshView sets an empty
						// adapter.
						try {
							schedualDateList = ParamUtils
									.getSchedualDateList(ParamUtils
											.getMessageFromResponse(
													responseInfo.result).get(
													"dates")
											.toString());
						} catch (JSONException e) {
							schedualDateList = new ArrayList<String>();
							e.printStackTrace();
						}
						msg.obj = schedualDateList;
						mHandler.sendMessage(msg);

					}
				});
	}

	/**
	 * Runs on the UI thread, so refreshView can update spDate.
	 */
	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case UPLOAD_SUCCESS:
				refreshView((List<String>) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean isValidate() {
		// Always true, so this step never blocks moving on.
		return true;
	}
}
