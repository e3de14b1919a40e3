/*
 * Lets the user book and pay for a discount package. onCreate binds the views and then loadDatas
 * fetches the package details over SOAP in an AsyncTask; a good reply goes through callback, which
 * fills the detail view and the parallel site name and code arrays. Taps on the form open pickers
 * for site, date and time slot or step the quantity, and payOnline checks the fields before
 * calling insertOrders. A successful order stores orderId and tn, opens a pay dialog that starts
 * the UnionPay plugin, and onActivityResult reads its pay_result to open the order details. shbh
 * is set only by the site picker and orderId only by a successful order, so both depend on the
 * user acting in that order.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.framework.useraction.UserActionUtil;
import com.zenrivia.framework.webservice.util.SoapConvertUtil;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.order.FavourableOrderDetailsActivity;
import com.talvirio.android.yuexingzhe2.order.model.FavourableDetails;
import com.talvirio.android.yuexingzhe2.order.model.FavourableOrder;
import com.talvirio.android.yuexingzhe2.order.model.FavourableShxxList;
import com.talvirio.android.yuexingzhe2.order.view.FavourableOrderDetailView;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.widget.FavourableIllegalDialog;
import com.talvirio.android.yuexingzhe2.widget.PayOrderDialog;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 优惠套餐的填写订单界面
 */
public class ActivityFavourableFill extends BaseActivity implements View.OnClickListener {

	private TopBarLayout topBarLayout;

	/** 两个控件实现 custom_actionbar的功能 */
	private ImageView topImageButton;
	/**
	 * Filled by callback with the package's service set details once the details request succeeds.
	 */
	private FavourableOrderDetailView cusfodvDetail;
	/** 预约网点,预约日期,预约时间,用户姓名,用户联系电话,用户车牌号,订单数量 */
	private TextView mOrderSite, mOrderDate, mOrderTime;
	/**
	 * mOrderNumber holds the quantity as text; changeOrderNumber steps it and payOnline parses it
	 * with Integer.valueOf.
	 */
	private EditText mUserName, mUserTel, mUserCarPlate, mOrderNumber;
	private ImageView mOrderAdd, mOrderSub;
	/** 服务器日期的格式 */
	private static final SimpleDateFormat format = new SimpleDateFormat(
			"yyyy-MM-dd");
	/** 在线付款 */
	private TextView mPayOnline;

	private Context mContext;

	/**
	 * Read from preferences in loadDatas; it prefills name, phone and plate, and its phone is sent
	 * as the member phone on the order.
	 */
	private YXZUserInfo userInfo;
	private FavourableDetails favourableDetails;

	/**
	 * id comes from the "ID" extra and goes with both requests; shbh is the chosen site's code and
	 * stays null until a site is picked; serviceTime is the server date in "yyyy-MM-dd" form and
	 * sets the earliest bookable day.
	 */
	private String id, shbh, serviceTime;
	/**
	 * Built in callback as arrays parallel to shbhList, so index i names the site whose code is
	 * shbhList[i]; both are null until the details load.
	 */
	private String[] shmcList;
	private String[] shbhList;

	/**
	 * Compared with the value returned by UPPayAssistEx.startPay; only -1 and 2 lead to the
	 * install prompt.
	 */
	public static final int PLUGIN_NOT_INSTALLED = -1;
	public static final int PLUGIN_VALID = 0;
	public static final int PLUGIN_NEED_UPGRADE = 2;

	private FavourableIllegalDialog favourableIllegalDialog;
	private PayOrderDialog payOrderDialog;

	/**
	 * mMode is passed unchanged as the last argument of startPay; orderId and tn are filled from
	 * the insertOrders reply, and orderId is handed to the details screen after a successful
	 * payment.
	 */
	private String mMode = "00";
	private String orderId = "";
	private String tn = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// bindViews must run first because loadDatas writes into the views it finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page_fill);
		bindViews();
		loadDatas();
	}

	// 绑定视图
	private void bindViews() {
		topBarLayout = (TopBarLayout) this
				.findViewById(R.id.activity_favourable_topbarlayout);
		cusfodvDetail = (FavourableOrderDetailView) this
				.findViewById(R.id.page_fill_cusfodv_favourableOrderDetail);
		mOrderSite = (TextView) this
				.findViewById(R.id.favourable_fill_order_site_tv);
		mOrderDate = (TextView) this
				.findViewById(R.id.favourable_fill_order_date_tv);
		mOrderTime = (TextView) this
				.findViewById(R.id.favourable_fill_order_time_tv);
		mUserName = (EditText) this
				.findViewById(R.id.favourable_fill_user_name_et);
		mUserTel = (EditText) this
				.findViewById(R.id.favourable_fill_user_tel_et);
		mUserCarPlate = (EditText) this
				.findViewById(R.id.favourable_fill_user_car_plate_et);
		mOrderNumber = (EditText) this
				.findViewById(R.id.favourable_fill_order_number_et);
		mPayOnline = (TextView) this
				.findViewById(R.id.favourable_fill_pay_online_tv);
		mOrderAdd = (ImageView) this
				.findViewById(R.id.favourable_fill_order_number_add_im);
		mOrderSub = (ImageView) this
				.findViewById(R.id.favourable_fill_order_number_sub_im);
		topImageButton = (ImageButton) this
				.findViewById(R.id.common_layout_topbar_home_layout_homebtn);
		mOrderDate.setOnClickListener(this);
		mOrderTime.setOnClickListener(this);
		mOrderAdd.setOnClickListener(this);
		mOrderSub.setOnClickListener(this);
		mOrderSite.setOnClickListener(this);
		mPayOnline.setOnClickListener(this);
		topImageButton.setOnClickListener(this);

	}

	private void loadDatas() {
		// mContext is used by every dialog below, so it must be set before any click can be
		// handled.
		mContext = this;
		userInfo = (YXZUserInfo) UtilPreference.getObject(this, "USER_INFO");

		topBarLayout.setTitle("优惠套餐");
		mOrderSite.setText("请选择预约网点");
		mOrderTime.setText("请选择预约时段");
		mOrderDate.setText("请选择预约日期");
		id = getIntent().getStringExtra("ID");

		// A missing serviceTime only shows a toast; loading goes on, and showDatePicker later
		// refuses to open.
		if (getIntent().getStringExtra("serviceTime") == null) {
			toast("当前服务器不可访问，请稍后再试");
		}

		serviceTime = getIntent().getStringExtra("serviceTime");
		mUserName
				.setText(userInfo.getMemberName() == null ? "" : userInfo
						.getMemberName());
		mUserTel.setText(userInfo.getUserPhone() == null ? "" : userInfo
				.getUserPhone());
		// The stored plate gets the "粤" prefix when it lacks it, so "B12345" becomes "粤B12345"; a
		// null plate leaves the field empty.
		String card = "";
		if (userInfo.getCarLicense() != null) {
			if (!userInfo.getCarLicense().contains("粤")) {
				card = "粤" + userInfo.getCarLicense();
			} else {
				card = userInfo.getCarLicense();
			}
		}
		mUserCarPlate.setText(card);

		// 获取优惠套餐的详情
		showSpinner("正在加载数据，请稍候");
		// The task gets the auth model and id as arg0[0] and arg0[1]; the call runs in the
		// background and the reply is parsed on the UI thread.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... arg0) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/FavourableServiceImplPort?wsdl",
						"queryFavourableInfo", new Object[] { arg0[0], arg0[1] });
			}

			@Override
			protected void onPostExecute(Object result) {
				dismissSpinner();

				// A null reply, a null converted object or the return message "操作失败" shows a
				// toast; when both the details and the site list are null the illegal dialog
				// closes the screen; otherwise callback fills the form. A conversion exception is
				// only printed, so the form is left without sites.
				if (result != null) {
					try {
						SoapObject obj = (SoapObject) result;
						favourableDetails = (FavourableDetails) SoapConvertUtil
								.convertObject(FavourableDetails.class, obj);
						if (favourableDetails == null) {
							toast("当前服务器不可访问，请稍后访问");
						} else if ("操作失败".equals(favourableDetails.getReturnInfo()
								.getReturnMsg())) {
							toast("当前服务器不可访问，请稍后再试");

						} else if ((favourableDetails.getServiceSetDetails() == null)
								&& (favourableDetails.getFavourableShxxList() == null)) {
							checkFavourableIlleage();
						} else if (favourableDetails == null) {
							toast("当前服务器不可访问，请稍后访问");
						} else {
							// 成功
							callback.callback(favourableDetails);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					toast("当前服务器不可访问，请稍后再试");
				}

			}
		}.execute(PubAuth.getModel(), id);

	}

	/**
	 * The dialog's back action finishes this activity; it is shown both for an empty details reply
	 * and for order code 301.
	 */
	protected void checkFavourableIlleage() {
		favourableIllegalDialog = new FavourableIllegalDialog(this);
		favourableIllegalDialog
				.setOnBackListener(new FavourableIllegalDialog.OnBackListener() {
					@Override
					public void back() {
						finish();
					}
				});
		favourableIllegalDialog.show();
	}

	/**
	 * 获取日期的后一天
	 * 
	 * @param d
	 * @return
	 */
	public Date getAfterDate(Date d) {
		// 定义日期实例
		Calendar calendar = Calendar.getInstance();
		// Calendar.add rolls over month and year, so the last day of a month becomes the first of
		// the next.
		calendar.setTime(d);
		// 设置加一天
		calendar.add(Calendar.DATE, 1);// 把日期往后增加一天,整数往后推,负数往前移动
		return calendar.getTime(); // 这个时间就是日期往后加一天的结果
	}

	private void showDatePicker() {
		Calendar c = Calendar.getInstance();

		DatePickerDialog dpd = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						String month = null;
						String day = null;
						// monthOfYear is zero-based, so March 5 arrives as 2 and 5 and is written
						// as "-03-05", the same padded form the server date uses.
						if (monthOfYear + 1 < 10) {
							month = "0" + (monthOfYear + 1);
						} else {
							month = "" + (monthOfYear + 1);
						}

						if (dayOfMonth < 10) {
							day = "0" + dayOfMonth;
						} else {
							day = "" + dayOfMonth;
						}
						// 显示(月份与实际月份相差一月)
						mOrderDate.setText(year + "-" + month + "-" + day);
					}

				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));

		// 设置最小可选时间
		Date d = null;
		// The picker opens on the device's today, then its minimum is set to the day after
		// serviceTime, so the server's current day and earlier can't be picked; with serviceTime
		// missing or unparsable the picker is not shown.
		try {
			if (serviceTime != null) {
				d = format.parse(serviceTime);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (d == null) {
			toast("当前服务器不可访问，请稍后再试");
			return;
		}
		d = getAfterDate(d);
		dpd.getDatePicker().setMinDate(d.getTime());

		// 显示
		dpd.show();
	}

	private void showTimeSpinner() {

		// The slots come from R.array.order_time and the chosen text itself is sent as the order
		// time; item 0 is preselected but the label changes only when an item is tapped.
		final String[] items = mContext.getResources().getStringArray(
				R.array.order_time);
		int defaultSelectItem = 0;
		new AlertDialog.Builder(mContext)
				.setTitle("请选择预约时段")
				.setSingleChoiceItems(items, defaultSelectItem,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								mOrderTime.setText(items[which]);
								dialog.dismiss();
							}
						}).create().show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_layout_topbar_home_layout_homebtn:
			toHome();
			break;
		case R.id.favourable_fill_order_site_tv:// 点击网点
			showAddressSpinner();
			break;
		case R.id.favourable_fill_order_date_tv:// 点击日期
			showDatePicker();
			break;
		case R.id.favourable_fill_order_time_tv:// 点击时间段
			showTimeSpinner();
			break;
		case R.id.favourable_fill_order_number_sub_im:// 点击减号
			changeOrderNumber(false);

			break;
		case R.id.favourable_fill_order_number_add_im:// 点击加号
			changeOrderNumber(true);
			break;
		case R.id.favourable_fill_pay_online_tv:// 点击支付按钮
			payOnline();
			break;

		default:
			break;
		}
	}

	private void toHome() {
		// Home is opened by explicit component, and CLEAR_TOP with NEW_TASK brings an existing
		// home instance forward and removes the activities above it; a launch failure is only
		// printed.
		ComponentName componentName = new ComponentName(
				"com.talvirio.android.yuexingzhe2",
				"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showAddressSpinner() {

		// The list is empty or null until the details load, which gives the toast; choosing item i
		// sets the label and shbh from the same index, keeping the name and code in step.
		if (shmcList != null && shmcList.length != 0) {
			int defaultSelectItem = 0;
			new AlertDialog.Builder(mContext)
					.setTitle("请选择预约网点")
					.setSingleChoiceItems(shmcList, defaultSelectItem,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mOrderSite.setText(shmcList[which]);
									shbh = shbhList[which];
									dialog.dismiss();
								}
							}).create().show();
		} else {
			toast("没有可供选择的预约网点");
		}

	}

	private void payOnline() {
		String name = mUserName.getText().toString().trim();
		String phone = mUserTel.getText().toString().trim();
		String plateNumber = mUserCarPlate.getText().toString().trim();
		String orderSite = mOrderSite.getText().toString().trim();
		String orderDate = mOrderDate.getText().toString().trim();
		String orderTime = mOrderTime.getText().toString().trim();
		String orderNumber = mOrderNumber.getText().toString().trim();
		// The picked date is sent with slashes, so "yyyy-MM-dd" becomes "yyyy/MM/dd".
		String orderDateFormat = orderDate.replace("-", "/");
		// Checks run in order and the first failure shows its toast and stops; the phone must be
		// exactly 11 digits, and the site, date and time are rejected while they still show their
		// placeholder text.
		if (name.equals("")) {
			toast("请输入姓名");
		} else if (plateNumber.equals("")) {
			toast("请输入车牌号");
		} else if (phone.equals("")) {
			toast("请输入联系电话");
		} else if (!phone.matches("[0-9]{11}")) {
			toast("请输入正确的联系电话");
		} else if (orderSite.equals("") || orderSite.equals("请选择预约网点")) {
			toast("请选择预约网点");
		} else if (orderDate.equals("") || orderDate.equals("请选择预约日期")) {
			toast("请选择预约日期");
		} else if (orderTime.equals("") || orderTime.equals("请选择预约时段")) {
			toast("请选择预约时段");
		}

		else if ("".equals(orderNumber)) {
			toast("订单数量不能为空");
		} else if ("0".equals(orderNumber)) {
			toast("订单数量需大于0");
			mOrderNumber.setText("1");
		} else {
			// vipPhone is the stored account phone and is sent apart from the contact phone typed
			// into the form.
			String vipPhone = userInfo.getUserPhone();

			// 生成订单
			showSpinner("正在生成订单");

			// The ten arguments reach insertOrders in the order passed to execute: auth model, id,
			// name, vipPhone, plate, shbh, slashed date, time slot, quantity as Integer and
			// contact phone.
			new AsyncTask<Object, Object, Object>() {

				@Override
				protected Object doInBackground(Object... params) {
					return UtilWebservice.getResponse(
							"http://impl.services.biz.richinfo.cn/",
							"http://service.example/tsp-api-jax-ws/FavourableOrderServiceImplPort?wsdl",
							"insertOrders", new Object[] { params[0],
									params[1], params[2], params[3],
									params[4], params[5], params[6],
									params[7], params[8], params[9] });
				}

				@Override
				protected void onPostExecute(Object result) {
					dismissSpinner();
					if (result != null) {
						try {
							SoapObject obj = (SoapObject) result;
							FavourableOrder favourableOrder = (FavourableOrder) SoapConvertUtil
									.convertObject(FavourableOrder.class, obj);
							// Success needs both the message "操作成功" and code "0"; then orderId and
							// tn are saved and the pay dialog opens. Code 301 shows the illegal
							// dialog, and any other code or a conversion exception shows the
							// failure toast.
							if ("操作成功".equals(favourableOrder.getReturnInfo()
									.getReturnMsg())
									&& "0".equals(favourableOrder
											.getReturnInfo().getReturnCode())) {
								orderId = favourableOrder.getOrderId();
								tn = favourableOrder.getTn();
								// Records a user action with fixed codes before payment starts.
								UserActionUtil.add(mContext, "", "83", "04",
										"02", "02");
								payOrder(tn);

							} else if ("301".equals(favourableOrder
									.getReturnInfo().getReturnCode())) {

								checkFavourableIlleage();
							} else {
								toast("订单生成失败，请稍后重试");
							}
						} catch (Exception e) {
							e.printStackTrace();
							toast("订单生成失败，请稍后重试");
						}
					} else {
						toast("订单生成失败，请稍后重试");
					}

				}

			}.execute((Object) PubAuth.getModel(), (Object) id,
					(Object) name, (Object) vipPhone, (Object) plateNumber,
					(Object) shbh, (Object) orderDateFormat,
					(Object) orderTime, Integer.valueOf(orderNumber),
					(Object) phone);
		}

	}

	/**
	 * tn is captured for the listener, so the dialog's pay action starts the plugin with this
	 * order's transaction number.
	 */
	private void payOrder(final String tn) {

		payOrderDialog = new PayOrderDialog(this);
		payOrderDialog
				.setOnPayOrderListener(new PayOrderDialog.OnPayOrderListener() {
					@Override
					public void pay() {
						payFavourable(tn);
					}
				});
		payOrderDialog.show();

	}

	/**
	 * 调用银联支付界面，进行支付操作
	 * 
	 * @param tnInfo
	 */
	protected void payFavourable(String tnInfo) {

		// The plugin gets the transaction number and mMode, and the payment result comes back
		// through onActivityResult; if the plugin is missing or needs an upgrade, a prompt offers
		// installApk.
		int ret = UPPayAssistEx.startPay(this, null, null, tnInfo, mMode);
		// 银联支付控件未安装或需要升级，提示安装，安装过程见installApk
		if (ret == PLUGIN_NEED_UPGRADE || ret == PLUGIN_NOT_INSTALLED) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
			// The button labelled "确定" starts installApk, while the one labelled "取消" only closes
			// the prompt.
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					installApk(ActivityFavourableFill.this);
				}
			});
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	/**
	 * Copies the bundled apk from the classpath path /assets/apk/ into the app's files directory
	 * in 1024-byte chunks, then opens it with the package-archive type so the system installer
	 * handles it. On any copy failure it shows a toast and returns without launching anything, and
	 * the finally block closes both streams either way.
	 */
	public void installApk(Context ctx) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		String type = "application/vnd.android.package-archive";

		InputStream is = null;
		FileOutputStream fos = null;
		try {
			// assets文件夹下的apk名字
			String fileName = "UPPayPluginEx.apk";
			is = this.getClass().getResourceAsStream(
					"/assets/apk/" + fileName);
			fos = ctx.openFileOutput(fileName,
					Context.MODE_WORLD_READABLE);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			toast("银联支付控件安装失败，请稍后重试");
			return;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// This path must match the name written by openFileOutput, which stores the file in
		// getFilesDir.
		File f = new File(ctx.getFilesDir().getPath() + "/" + "UPPayPluginEx.apk");

		intent.setDataAndType(Uri.fromFile(f), type);
		startActivity(intent);
	}

	/**
	 * 改变订单的数量number
	 * 
	 * @param add
	 */
	private void changeOrderNumber(boolean add) {
		// A blank quantity is treated as 1 before stepping, so plus on an empty field gives 2 and
		// minus gives 1; minus leaves a quantity of 1 unchanged.
		if (mOrderNumber.getText().toString().trim() == null
				|| "".equals(mOrderNumber.getText().toString().trim())) {
			mOrderNumber.setText("1");
		}
		int currentNumber = Integer.valueOf(mOrderNumber.getText().toString()
				.trim());
		if (add) {
			mOrderNumber.setText(String.valueOf(currentNumber + 1));
		} else {
			if (currentNumber != 1) {
				mOrderNumber.setText(String.valueOf(currentNumber - 1));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// With no data the result is ignored. "success" opens the order details with orderId and
		// isOrderPage true and finishes this screen; "fail" and "cancel" get their own message,
		// and any other value shows the dialog with an empty message.
		if (data == null) {
			return;
		}
		String msg = "";
		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {
			Intent intent = new Intent(this,
					FavourableOrderDetailsActivity.class);
			intent.putExtra("orderId", orderId);
			intent.putExtra("isOrderPage", true);
			startActivity(intent);
			finish();
		} else {
			if (str.equalsIgnoreCase("fail")) {
				msg = "支付失败！";
			} else if (str.equalsIgnoreCase("cancel")) {
				msg = "用户取消了支付";
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("支付结果通知");
			builder.setMessage(msg);
			builder.setInverseBackgroundForced(true);
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	/**
	 * loadDatas calls the single instance below only after the details reply passes its checks.
	 */
	public interface Callback {
		public void callback(FavourableDetails data);
	}

	private Callback callback = new Callback() {

		public void callback(FavourableDetails data) {
			// A null site list is treated as empty, so both arrays have length 0 and the site
			// picker shows its no-site toast.
			cusfodvDetail.setValue(data.getServiceSetDetails());

			List<FavourableShxxList> favourableShxxList = data
					.getFavourableShxxList();
			if (favourableShxxList == null) {
				favourableShxxList = new ArrayList<FavourableShxxList>();
			}
			shmcList = new String[favourableShxxList.size()];
			shbhList = new String[favourableShxxList.size()];
			// For two entries with names A and B and codes 1 and 2, shmcList becomes {A, B} and
			// shbhList {1, 2}, keeping the index pairing showAddressSpinner relies on.
			for (int i = 0; i < favourableShxxList.size(); i++) {
				shmcList[i] = favourableShxxList.get(i).getShmc();
				shbhList[i] = favourableShxxList.get(i).getShbh();

			}

		}
	};

}
