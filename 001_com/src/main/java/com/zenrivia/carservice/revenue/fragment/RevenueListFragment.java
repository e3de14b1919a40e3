/*
 * Loads car tax records for one vehicle through an authenticated web service call and shows them
 * in a list, then routes a row's process click by login and profile state. The factory overloads
 * store the query in the arguments, onCreate reads them and the session phone number, and
 * onActivityCreated builds the service, list and adapter before running the first search. search
 * fills the shared list through processResponse and uses an atomic flag so that only one request
 * runs at a time. A click leads to a login screen, to the processing activity, or to a dialog that
 * sends the user to complete their name or car number.
 */
package com.zenrivia.carservice.revenue.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.framework.webservice.model.IResult;
import com.zenrivia.carservice.framework.webservice.model.TicketInfoResult;
import com.zenrivia.carservice.framework.webservice.model.TravelTaxInfoResult;
import com.zenrivia.carservice.revenue.RevenueProcessActivity;
import com.zenrivia.carservice.revenue.adapter.RevenueListAdapter;
import com.zenrivia.carservice.revenue.model.Revenue;
import com.zenrivia.carservice.revenue.service.RevenueService;
import com.zenrivia.carservice.revenue.util.RevenueUtil;
import com.zenrivia.carservice.widget.BindingUserDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.ksoap2.serialization.KvmSerializable;

public class RevenueListFragment extends ListFragment {
	private static final String LOGTAG = RevenueListFragment.class
			.getSimpleName();

	/***
	 * 参数type
	 */
	private static final String ARGS_TYPE = "args_type";
	/**
	 * 车牌号
	 */
	private static final String ARGS_CAR_NUM = "args_car_num";
	private static final String ARGS_CAR_COLOR = "args_car_color";
	private static final String ARGS_CAR_TYPE = "args_car_type";
	private static final String ARGS_YEAR = "args_year";
	private static final String ARGS_MONTH = "args_month";
	private static final String ARGS_TAX_TON = "args_tax_ton";

	/**
	 * Query kinds: TYPE_0 comes from the five-argument factory and calls queryTicket, and TYPE_1
	 * comes from the six-argument factory, which also stores a tonnage, and calls queryTravelTax.
	 */
	private static final int TYPE_0 = 0;
	private static final int TYPE_1 = 1;

	private RevenueListAdapter mAdapter;
	private List<Revenue> mList;

	/**
	 * 请求标志:可保证不会多次请求
	 */
	private AtomicBoolean flag = new AtomicBoolean(false);
	/**
	 * 车船税查询服务
	 */
	private RevenueService mService;

	private int type;
	/**
	 * 手机号
	 */
	private String mobile;
	/**
	 * 车牌号
	 */
	private String carNum;
	/**
	 * 车辆颜色
	 */
	private String carColor;
	/**
	 * 车辆类型
	 */
	private String carType;
	/**
	 * 吨位
	 */
	private String taxTon;
	private String year;
	private String month;
	/**
	 * 弹出提示框
	 */
	private BindingUserDialog dialog;
	/**
	 * Set from the session each time a logged-in user clicks a row; the dialog's click handler
	 * reads this field, so it must be assigned before showUserInfoDialog runs.
	 */
	private User user;

	/**
	 * 参数需要有type，告诉是查询缴纳还是查询保有
	 * 
	 * @param carNum
	 * @param carColor
	 * @param carType
	 * @param year
	 * @param month
	 * @return
	 */
	public static RevenueListFragment newInstance(String carNum,
			String carColor, String carType, String year, String month) {
		RevenueListFragment frag = new RevenueListFragment();

		Bundle extras = new Bundle();
		// Marks this instance as a ticket query; no tonnage key is stored, so taxTon stays null
		// after onCreate.
		extras.putInt(ARGS_TYPE, TYPE_0);
		extras.putString(ARGS_CAR_NUM, carNum);
		extras.putString(ARGS_CAR_COLOR, carColor);
		extras.putString(ARGS_CAR_TYPE, carType);
		extras.putString(ARGS_YEAR, year);
		extras.putString(ARGS_MONTH, month);

		frag.setArguments(extras);

		return frag;
	}

	public static RevenueListFragment newInstance(String carNum,
			String carColor, String carType, String year, String month,
			String taxTon) {
		RevenueListFragment frag = new RevenueListFragment();

		Bundle extras = new Bundle();
		// Marks a travel tax query; onCreate reads taxTon back, and it is then handed to the
		// processing activity and to the profile dialog.
		extras.putInt(ARGS_TYPE, TYPE_1);
		extras.putString(ARGS_CAR_NUM, carNum);
		extras.putString(ARGS_CAR_COLOR, carColor);
		extras.putString(ARGS_CAR_TYPE, carType);
		extras.putString(ARGS_YEAR, year);
		extras.putString(ARGS_MONTH, month);
		extras.putString(ARGS_TAX_TON, taxTon);

		frag.setArguments(extras);

		return frag;
	}

	/**
	 * Empties the list and starts one asynchronous request for the current type, and the rows are
	 * refreshed when the request finishes. It must run after onActivityCreated has built the
	 * service, list and adapter; an earlier call throws and lands in the catch block below.
	 */
	public void search() {
		try {
			// 没有初始化，抛出异常
			if (mService == null || mList == null || mAdapter == null) {
				Log.d(LOGTAG, "search():尚未初始化完成");
				throw new IllegalStateException("未初始化完成");
			}

			// compareAndSet succeeds only when no request is in flight, so repeated taps during
			// loading are ignored; the flag is released again in onFinished or in the catch block.
			if (flag.compareAndSet(false, true)) {// 防止多次点击
				// 加载数据
				setListShown(false);
				// The list is emptied before the request so new results are not appended to the
				// previous query; the adapter is only notified once the request finishes.
				mList.clear();

				String methodName = "queryTicket";
				Class<? extends KvmSerializable> clazz = TicketInfoResult.class;
				// Ticket query parameters in order: phone, car number, two fixed literals, two
				// empty strings, year and month.
				Object[] params = new Object[] { mobile, carNum, "G", "02", "",
						"", year, month };

				if (type == TYPE_1) {
					methodName = "queryTravelTax";
					clazz = TravelTaxInfoResult.class;
					// The travel tax query sends car color and type and a start date built from
					// the year, for example year "2015" becomes "20150101", followed by the year
					// and month.
					params = new Object[] {
							mobile,
							carNum,
							carColor,
							carType,
							"",
							new StringBuilder(String.valueOf(year)).append(
									"0101").toString(), year, month, "1.5" }; // TODO
																				// 还有一个吨位参数
				}

				WebserviceUtil.requestAuth(getActivity(), methodName, clazz,
						params, new OnResponseListener() {
							@Override
							public void onResponse(Object response) {
								processResponse(response);
							}

							@Override
							public void onFinished() {
								// Refreshes the adapter, replaces the progress view with the list
								// and releases the flag so the next search can start.
								mAdapter.notifyDataSetChanged();
								setListShown(true);
								flag.set(false);
							}
						});

			}
		} catch (Exception e) {
			// Any failure while preparing or starting the request shows the list again and
			// releases the flag, so later searches are not blocked.
			e.printStackTrace();

			mAdapter.notifyDataSetChanged();
			setListShown(true);
			flag.set(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getArguments();

		// Falls back to a ticket query when there are no arguments or no type was supplied.
		type = TYPE_0;

		if (extras != null) {
			if (extras.containsKey(ARGS_TYPE)) {
				type = extras.getInt(ARGS_TYPE);
			}

			if (extras.containsKey(ARGS_CAR_NUM)) {
				carNum = extras.getString(ARGS_CAR_NUM);
			}

			if (extras.containsKey(ARGS_CAR_COLOR)) {
				carColor = extras.getString(ARGS_CAR_COLOR);
			}

			if (extras.containsKey(ARGS_CAR_TYPE)) {
				carType = extras.getString(ARGS_CAR_TYPE);
			}

			if (extras.containsKey(ARGS_YEAR)) {
				year = extras.getString(ARGS_YEAR);
			}

			if (extras.containsKey(ARGS_MONTH)) {
				month = extras.getString(ARGS_MONTH);
			}

			if (extras.containsKey(ARGS_TAX_TON)) {
				taxTon = extras.getString(ARGS_TAX_TON);
			}
		}

		// The phone number is the first web service parameter; it stays null when no user is in
		// session.
		User user = Session.getUser();
		if (user != null) {
			mobile = user.getPhone();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// search checks these three fields and refuses to run until they exist, so they are built
		// before the first search at the end of this method.
		mService = new RevenueService();
		mList = new ArrayList<Revenue>();
		mAdapter = new RevenueListAdapter(getActivity(), mList);
		setListAdapter(mAdapter);
		setEmptyText("没有数据");

		mAdapter.setOnProcessListener(new RevenueListAdapter.OnProcessListener() {
			@Override
			public void onProcess(int position, final Revenue item) {
				// Without a session, an explicit component opens a login screen in another
				// application package; if it cannot be started, the exception is printed and
				// nothing else happens.
				if (!Session.isLogined()) {// 未登录

					ComponentName componentName = new ComponentName(
							"com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.vip.UserLoginActivity");
					try {
						Intent intent = new Intent();
						intent.setComponent(componentName);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {// 已登录
					user = Session.getUser();
					// Name and car number must both be non-empty before processing; the TYPE_1
					// launch also passes the tonnage.
					if (user != null
							&& !TextUtils.isEmpty(user.getUserName())
							&& !TextUtils.isEmpty(user.getCarNum())) {// 判断用户信息是否完善
						if(type == TYPE_0){
							RevenueProcessActivity.launch(getActivity(), item,carColor, carType, year, month);
						} else if(type == TYPE_1) {
							RevenueProcessActivity.launch(getActivity(), item,carColor, carType, year, month,taxTon);
						}
					} else {
						// Otherwise a dialog asks the user to complete the missing name or car
						// number.
						showUserInfoDialog(type, item,carColor, carType, year, month,taxTon);
					}

				}
			}
		});

		search();
	}

	/**
	 * 弹出信息完善的dialog
	 */
	private void showUserInfoDialog(int type,Revenue item,String carColor,String carType,String year,String month,String tonSum) {
		// 弹出提示框
		dialog = new BindingUserDialog(getActivity(),type,item,carColor, carType, year, month,tonSum,1,new View.OnClickListener() {
			// The name is checked first: a missing name opens the profile screen with request code
			// 12, and only a present name with a missing car number opens the car binding screen
			// with code 13. Both are started from the host activity, so its onActivityResult, not
			// this fragment's, receives the result.
			@Override
			public void onClick(View v) {

				// 判断用户姓名是否为空
				if (TextUtils.isEmpty(user.getUserName())) {
					// Session未清，仍走相套件的界面
					ComponentName componentName = new ComponentName(
							"com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.vip.VipInformationActivity");
					Intent intent = new Intent();
					intent.setComponent(componentName);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getActivity().startActivityForResult(intent, 12);
					// 判断用户车牌是否为空
				} else

				if (TextUtils.isEmpty(user.getCarNum())) {// 没车牌,需要去绑定车
					ComponentName componentName = new ComponentName(
							"com.talvirio.android.yuexingzhe2",
							"com.talvirio.android.yuexingzhe2.activity.ActivityMyCarODB");
					Intent intent = new Intent();
					intent.setComponent(componentName);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					getActivity().startActivityForResult(intent, 13);
				}
			}
		});

		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * 处理缴纳查询结果
	 */
	private void processResponse(Object response) {
		// Responses that are null, not an IResult, or without ReturnInfo add nothing; a return
		// code other than "0" shows the server message as a toast.
		if (response != null && response instanceof IResult) {
			IResult result = (IResult) response;
			ReturnInfo returnInfo = result.getReturnInfo();
			// 如果返回码为0，说明有数据
			if (null != returnInfo) {
				if (!"0".equals(returnInfo.getReturnCode())) {
					ToastHelper.toast(getActivity(), returnInfo.getReturnMsg());
				} else {
					List<Revenue> list = null;
					// The concrete result class decides which converter builds the rows; they are
					// appended to the list emptied in search, and the adapter is refreshed in
					// onFinished.
					if (result instanceof TicketInfoResult) {
						list = RevenueUtil
								.createByTicketInfo((TicketInfoResult) result);
					} else if (result instanceof TravelTaxInfoResult) {
						list = RevenueUtil
								.createByTravelTax((TravelTaxInfoResult) result);
					}

					if (list != null && list.size() > 0) {
						mList.addAll(list);
					}
				}
			}
		}
	}

}
