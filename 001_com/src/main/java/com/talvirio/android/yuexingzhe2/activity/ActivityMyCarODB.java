/*
 * Shows and edits the signed-in user's vehicle record. onCreate reads the cached YXZUserInfo from
 * preferences. If that record has a plate number, it shows a read-only details layout filled from
 * the cache; otherwise it shows an entry form. In the form, the brand, series and model spinners
 * cascade from one brand web-service call, and a second background call loads 4S stores, which are
 * then filtered by the chosen brand. The counters isReturnByCar and isReturnBy4Shop track the two
 * pending loads and decide when the loading indicator is dismissed. Saving validates the form,
 * copies the values into a SaveUserInfo request and the cached record, and sends the request. On a
 * "0" return code it stores the results in preferences and the session, then finishes with
 * RESULT_OK.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivia.carcalculator.framework.utils.SpinnerHelper.BaseSpinnerAdapter;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;
import com.zenrivia.carmaster.webservice.BrandHelper;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.framework.webservice.BaseWebserviceUtil;
import com.zenrivia.framework.webservice.OnResponseListener;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.HPZLSpinnerAdapter;
import com.talvirio.android.yuexingzhe2.model.BrandInfo;
import com.talvirio.android.yuexingzhe2.model.BrandInfoResult;
import com.talvirio.android.yuexingzhe2.model.CarSeries;
import com.talvirio.android.yuexingzhe2.model.CarType;
import com.talvirio.android.yuexingzhe2.model.EHPZL;
import com.talvirio.android.yuexingzhe2.model.Model4SInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.SaveUserInfo;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.model.modelBrandInfo;
import com.talvirio.android.yuexingzhe2.model.modelCar4sInfo;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.ksoap2.serialization.SoapObject;

public class ActivityMyCarODB extends BottomBaseActivity implements OnClickListener {
	/**
	 * Request code passed by launchForResult, so the caller can recognise this screen's result in
	 * onActivityResult.
	 */
	public static final int ACTIVITYMYCARODB_REQUEST_CODE = 13;
	private static final String TAG = "ActivityMyCarODB";
	private TopBarLayout topBarLayout;
	private EditText ed_time, ed_cjhhlw, ed_carnum, fdjhlw;
	private Button btn_save;
	private ArrayAdapter<String> spinbrandAdapter = null;
	private ArrayAdapter<String> spinserviceAdapter = null;
	private ArrayAdapter<String> spinCarChildAdapter = null;
	private ArrayAdapter<String> spinCarTypeAdapter = null;
	private Spinner spin_carType, spinbrand;
	/**
	 * Every EHPZL constant in declaration order, backing the plate-type spinner.
	 */
	private ArrayList<EHPZL> EHPZLData;
	private Spinner spinSS4SD, spinSSCarType, spinnerCarservice;
	/**
	 * Request body filled in by onClick and the 4S listener; it is only created in the form branch
	 * of onCreate.
	 */
	private SaveUserInfo info;
	private List<Model4SInfo> infos;
	private ArrayList<String> carservice = new ArrayList<String>();
	private List<String> branNameList = new ArrayList<String>();
	private List<String> carTypeList = new ArrayList<String>();
	private List<Integer> carSeriesIDList = new ArrayList<Integer>();
	private List<Integer> brandIDList = new ArrayList<Integer>();
	private List<modelCar4sInfo> newListsName = new ArrayList<modelCar4sInfo>();
	/**
	 * Cached record read from preferences under "USER_INFO", or a fresh instance in form mode when
	 * nothing is cached. The form fills it in field by field and it is written back after a
	 * successful save.
	 */
	YXZUserInfo userInfo;
	/**
	 * Pending-load counters: both start at 0, onCreate's form branch raises each to 1, and each is
	 * lowered once when its load ends, on success or on failure.
	 */
	public int isReturnByCar = 0;
	public int isReturnBy4Shop = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userInfo = (YXZUserInfo) UtilPreference.getObject(this, "USER_INFO");
		// Details mode needs a cached user with a non-empty plate. "".equals(null) is false, so a
		// null plate is caught by the second test and falls through to the form.
		if (userInfo != null && !("".equals(userInfo.getCarLicense()))
				&& !(userInfo.getCarLicense() == null)) {
			setContentView(R.layout.odb_my_car_information_login_activity);
			initView1();
		} else {
			setContentView(R.layout.odb_my_car_information_activity);
			initView();
			info = new SaveUserInfo();
			if (userInfo == null) {
				userInfo = new YXZUserInfo();
			}
			// Both loads are marked pending before either request starts.
			isReturnByCar++;
			isReturnBy4Shop++;
			showSpinner();
			getCarService();
			show4SInfo2();
		}
		// The home button exists in both layouts. If findViewById returns null, the
		// NullPointerException is caught and printed rather than crashing onCreate.
		try {
			findViewById(R.id.common_layout_topbar_home_layout_homebtn)
					.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Targets the home activity explicitly. NEW_TASK together with
							// CLEAR_TASK discards the current task, so Back does not return here.
							ComponentName componentName = new ComponentName(
									"com.talvirio.android.yuexingzhe2",
									"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
							try {
								Intent intent = new Intent();
								intent.setComponent(componentName);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 跳转本页面
	 * 
	 * @param _activity
	 */
	public static void launchForResult(Activity _activity) {
		Intent intent = new Intent(_activity, ActivityMyCarODB.class);
		// If this activity is already in the stack, the activities above it are closed instead of
		// a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		_activity.startActivityForResult(intent, ACTIVITYMYCARODB_REQUEST_CODE);
	}

	private LinearLayout ll_odb, ll_obd;
	private RelativeLayout ll_chexing;
	private TextView tv_chexing;
	// 详情界面显示的信息
	private TextView tv_pinpai, tv_chexi, tv_4sdian, tv_chepaihao, tv_carType, tv_cjh,
			tv_fdjh, tv_time_c;
	TextView tv_obd_imei;

	/**
	 * Binds the details-mode views; getCarInfo then fills them from the cache.
	 */
	private void initView1() {
		ll_odb = (LinearLayout) findViewById(R.id.ll_odb);
		ll_obd = (LinearLayout) findViewById(R.id.ll_obd);// 查询OBD绑定码外边的LinearLayout
		ll_chexing = (RelativeLayout) findViewById(R.id.ll_chexing);// 车型
		tv_pinpai = (TextView) findViewById(R.id.tv_pinpai);// 品牌
		tv_chexi = (TextView) findViewById(R.id.tv_chexi);// 车系
		tv_chexing = (TextView) findViewById(R.id.tv_chexing);// 车型
		tv_4sdian = (TextView) findViewById(R.id.tv_4sdian);// 选定4s店
		tv_chepaihao = (TextView) findViewById(R.id.tv_chepaihao);// 车牌号
		tv_carType = (TextView) findViewById(R.id.tv_carType_tv);// 选定车类型
		tv_time_c = (TextView) findViewById(R.id.tv_time_c);// 车辆登记日期
		tv_fdjh = (TextView) findViewById(R.id.tv_fdjh);// 发动机号
		tv_cjh = (TextView) findViewById(R.id.tv_cjh);// 车架号
		tv_obd_imei = (TextView) findViewById(R.id.tv_obd_imei);// OBD专用
		topBarLayout = (TopBarLayout) this
				.findView(R.id.carmaster_shop4s_detail_topbarlayout);
		topBarLayout.setTitle("我的车辆");
		getCarInfo();

	}

	/**
	 * 初始化详情界面
	 */

	private void getCarInfo() {
		// Reads the record from preferences again instead of using the field; both come from the
		// same "USER_INFO" key.
		YXZUserInfo info = (YXZUserInfo) UtilPreference.getObject(this,
				"USER_INFO");
		if (info != null) {
			// Each text field follows the same rule: a null or empty value shows "", anything else
			// is shown as stored.
			if ("".equals(info.getSuffixNum())
					|| info.getSuffixNum() == (null)) {
				tv_cjh.setText("");// 车架号
			} else {
				tv_cjh.setText(info.getSuffixNum());// 车架号
			}
			if ("".equals(info.getEngineNum())
					|| info.getEngineNum() == (null)) {
				tv_fdjh.setText("");// 发动机号
			} else {
				tv_fdjh.setText(info.getEngineNum());// 发动机号
			}
			if (info.getCarRegisterTime() != null) {// 先判断车辆登记日期是否为空
				// A value longer than 11 characters keeps only its first 10, so a 19-character
				// value is cut to 10. A value of exactly 11 characters is shown whole.
				if (info.getCarRegisterTime().length() > 11) {
					tv_time_c.setText(info.getCarRegisterTime().substring(0, 10));// 车辆登记日期
				} else {
					tv_time_c.setText(info.getCarRegisterTime());// 车辆登记日期
				}
			} else {
				tv_time_c.setText("");// 车辆登记日期
			}

			if ("".equals(info.getCarLicense())
					|| info.getCarLicense() == (null)) {
				tv_chepaihao.setText("");// 车牌号
			} else {
				tv_chepaihao.setText(info.getCarLicense());// 车牌号
			}
			if ("".equals(info.getCarRealType())
					|| info.getCarRealType() == (null)) {
				tv_chexing.setText("");// 车型
			} else {
				tv_chexing.setText(info.getCarRealType());// 车型
			}
			if ("".equals(info.getCarSeries()) || info.getCarSeries() == (null)) {
				tv_chexi.setText("");// 车系
			} else {
				tv_chexi.setText(info.getCarSeries());// 车系
			}
			if ("".equals(info.getBrandName()) || info.getBrandName() == (null)) {
				tv_pinpai.setText("");// 品牌
			} else {
				tv_pinpai.setText(info.getBrandName());// 品牌
			}
			if ("".equals(info.getShortName()) || info.getShortName() == (null)) {
				tv_4sdian.setText("");// 选择4S店
			} else {
				tv_4sdian.setText(info.getShortName());// 选择4S店
			}
			// Maps a two-digit plate-type code to its Chinese label. A code not listed here leaves
			// the view's text unchanged.
			if ("".equals(info.getCarType()) || info.getCarType() == (null)) {
				tv_carType.setText("");// 车类型
			} else {
				if (info.getCarType() != null) {
					if (info.getCarType().equals("02")) {
						tv_carType.setText("小型汽车");// 车类型
					} else if (info.getCarType().equals("01")) {
						tv_carType.setText("大型汽车");// 车类型
					} else if (info.getCarType().equals("05")) {
						tv_carType.setText("境外汽车");// 车类型
					} else if (info.getCarType().equals("06")) {
						tv_carType.setText("外籍汽车");// 车类型
					} else if (info.getCarType().equals("07")) {
						tv_carType.setText("两、三轮摩托车");// 车类型
					} else if (info.getCarType().equals("11")) {
						tv_carType.setText("境外摩托车");// 车类型
					} else if (info.getCarType().equals("12")) {
						tv_carType.setText("外籍摩托车");// 车类型
					} else if (info.getCarType().equals("15")) {
						tv_carType.setText("挂车");// 车类型
					} else if (info.getCarType().equals("20")) {
						tv_carType.setText("临时入境汽车");// 车类型
					} else if (info.getCarType().equals("21")) {
						tv_carType.setText("临时入境摩托车");// 车类型
					} else if (info.getCarType().equals("22")) {
						tv_carType.setText("临时行驶汽车");// 车类型
					} else if (info.getCarType().equals("23")) {
						tv_carType.setText("公安警车");// 车类型
					} else if (info.getCarType().equals("94")) {
						tv_carType.setText("其它");// 车类型
					}
				}
			}
			// With no binding code, the whole OBD row is hidden rather than showing an empty
			// value.
			if ("".equals(info.getOdbBindingCode())
					|| info.getOdbBindingCode() == (null)) {
				ll_obd.setVisibility(View.GONE);// OBD绑定码

			} else {
				tv_obd_imei.setText(info.getOdbBindingCode());// OBD绑定码
			}
		}
	}

	/**
	 * Binds the form-mode views and wires the date picker, the spinners and the save button.
	 */
	private void initView() {
		spin_carType = (Spinner) findViewById(R.id.spinner_carType1);
		bindView();

		ed_carnum = (EditText) findViewById(R.id.ed_carnum);
		btn_save = (Button) findViewById(R.id.btn_save_your_car_information);
		btn_save.setOnClickListener(this);//保存个人信息按钮“事件监听”
		ed_cjhhlw = (EditText) findViewById(R.id.ed_cjhhlw);
		fdjhlw = (EditText) findViewById(R.id.fdjhlw);
		topBarLayout = (TopBarLayout) this
				.findView(R.id.carmaster_shop4s_detail_topbarlayout);
		topBarLayout.setTitle("我的车辆");
		ed_time = (EditText) findViewById(R.id.ed_time1);
		// The first focus opens the date dialog; later taps on an already focused field go through
		// the click listener below.
		ed_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, final boolean hasFocus) {
				if (hasFocus) {
					Calendar c = Calendar.getInstance();
					new DatePickerDialog(ActivityMyCarODB.this,
							new OnDateSetListener() {
								@Override
								public void onDateSet(DatePicker view,
										int year, int monthOfYear,
										int dayOfMonth) {
									// c holds the time the dialog opened. A picked date is
									// rejected if its year, then its month, then its day is later
									// than that.
									if (year > c.get(Calendar.YEAR)) {
										Toast.makeText(ActivityMyCarODB.this,
												"车辆登记日期不能大于当前日期",
												Toast.LENGTH_SHORT).show();
									} else if (year == c.get(Calendar.YEAR)
											&& monthOfYear > c
													.get(Calendar.MONTH)) {
										Toast.makeText(ActivityMyCarODB.this,
												"车辆登记日期不能大于当前日期",
												Toast.LENGTH_SHORT).show();
									} else if (year == c.get(Calendar.YEAR)
											&& monthOfYear == c
													.get(Calendar.MONTH)
											&& dayOfMonth > c
													.get(Calendar.DAY_OF_MONTH)) {
										Toast.makeText(ActivityMyCarODB.this,
												"车辆登记日期不能大于当前日期",
												Toast.LENGTH_SHORT).show();
									} else {
										// monthOfYear is zero-based, hence the +1. Months and days
										// are not zero-padded.
										ed_time.setText(year + "-"
												+ (monthOfYear + 1) + "-"
												+ dayOfMonth);

									}
								}
							}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
									.get(Calendar.DAY_OF_MONTH)).show();
				}
			}
		});
		ed_time.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				new DatePickerDialog(ActivityMyCarODB.this,
						new OnDateSetListener() {
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// Packs each date as year*10000 + month*100 + day. The month
								// (0–11) and day (1–31) always fit in two digits, so comparing the
								// integers orders the dates the same way as comparing them field
								// by field.
								if (year * 10000 + monthOfYear * 100 + dayOfMonth > c.get(Calendar.YEAR) * 10000
										+ c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH)) {
									Toast.makeText(ActivityMyCarODB.this,
											"车辆登记日期不能大于当前日期",
											Toast.LENGTH_SHORT).show();
								} else {
									ed_time.setText(year + "-" + (monthOfYear + 1)
											+ "-" + dayOfMonth);
								}
							}
						}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c
								.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		spinbrand = (Spinner) this.findViewById(R.id.spinbrand);
		spinnerCarservice = (Spinner) this.findViewById(R.id.spinnerCarservice);
		spinSSCarType = (Spinner) this.findViewById(R.id.sp_cartype);// 选择车型
		spinSS4SD = (Spinner) this.findViewById(R.id.spinSS4SD);// 选定4S店
		// Position 0 is the "请选择...." placeholder, so store N in the list maps to
		// car4sInfos2[N-1]. Choosing the placeholder, or nothing, clears the store id in both
		// records.
		spinSS4SD.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// -1 means the brand spinner has no selected item.
				if (spinbrand.getSelectedItemPosition() == -1) {
					Toast.makeText(ActivityMyCarODB.this, "请先选择品牌!",
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (position != 0) {
					modelCar4sInfo mCar4sInfo = car4sInfos2.get(position - 1);
					info.setId4s(mCar4sInfo.getId());
					userInfo.setStoreId(mCar4sInfo.getId());
				} else {
					info.setId4s(null);
					userInfo.setStoreId(null);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				info.setId4s(null);
				userInfo.setStoreId(null);
			}
		});
	}

	private List<BrandInfo> brandInfos;

	// 获取车系信息
	private void getCarService() {
		// Fetches all brands with the PubAuth model as the only argument. Only a "0" return code
		// counts as success, and only brands accepted by BrandHelper.filterBrand are kept.
		BaseWebserviceUtil.request(
				"http://impl.services.biz.richinfo.cn/",
				"findBrandInfoListNew",
				"http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
				BrandInfoResult.class, new Object[] { PubAuth.getModel() },
				new OnResponseListener() {
					@Override
					public void onResponse(Object response) {
						BrandInfoResult result = (BrandInfoResult) response;
						// A null result, missing return info or a non-zero code all go through
						// onError, using the server's message when one is given.
						if (result == null) {
							onError(-1, null);
						} else {
							ReturnInfo retInfo = result.getReturnInfo();
							if (retInfo == null) {
								onError(-1, null);
							} else if ("0".equals(retInfo.getReturnCode())) {
								List<BrandInfo> tempList = result
										.getBrandInfoList();
								brandInfos = new ArrayList<BrandInfo>();
								for (Iterator<BrandInfo> iterator = tempList
										.iterator(); iterator.hasNext();) {
									BrandInfo brandInfo = iterator.next();
									if (BrandHelper.filterBrand(brandInfo
											.getBrandName())) {
										brandInfos.add(brandInfo);
									}
								}
								// Marks the brand load as finished before the brand spinner is
								// filled.
								isReturnByCar--;
								initBrandSpinner(brandInfos);
							} else {
								onError(-1, retInfo.getReturnMsg());
							}
						}
					}

					@Override
					public void onError(int errorCode, String message) {
						// Without a server message, a generic "查询失败" toast is shown. The failed
						// load is still counted as finished.
						if (message == null) {
							message = "查询失败";
						}
						Toast.makeText(ActivityMyCarODB.this, message,
								Toast.LENGTH_SHORT).show();
						isReturnByCar--;
						dismissSpinner();
					}
				});
	}

	private List<BrandInfo> brandList;
	private BaseSpinnerAdapter<BrandInfo> brandAdapter;

	/**
	 * brandList is created once and cleared on later calls rather than replaced. The same list
	 * object is the one given to the adapter when the adapter is first built.
	 */
	private void initBrandSpinner(List<BrandInfo> list) {
		if (brandList == null) {
			brandList = new ArrayList<BrandInfo>();
		} else {
			brandList.clear();
		}

		if (brandAdapter == null) {
			brandAdapter = new BaseSpinnerAdapter<BrandInfo>(
					ActivityMyCarODB.this, brandList) {

				@Override
				protected String getName(BrandInfo obj) {
					return obj.getBrandName();
				}
			};
			spinbrand.setAdapter(brandAdapter);
			// 品牌被点击
			spinbrand.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Choosing a brand cascades: the series spinner is rebuilt from that brand's
					// series, and the 4S list is filtered by its name.
					BrandInfo brand = brandList.get(position);
					List<CarSeries> list = brand.getCarSeriesList();
					initCarSeriesSpinner(list);

					// 加载品牌对应的4S店
					setCar4sStoreData(brand.getBrandName());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					initCarSeriesSpinner(null);
				}
			});
		} else {
			// On later calls the series are rebuilt from the first brand of the new list, or
			// cleared when that list is empty or null.
			if (list != null && list.size() > 0) {
				initCarSeriesSpinner(list.get(0).getCarSeriesList());
			} else {
				initCarSeriesSpinner(null);
			}
		}

		// A null list leaves the spinner empty, but the adapter is still notified.
		if (list != null) {
			brandList.addAll(list);
		}
		brandAdapter.notifyDataSetChanged();
	}

	private List<CarSeries> carseriesList;
	private BaseSpinnerAdapter<CarSeries> carseriesAdapter;

	/**
	 * 选择品牌后出现车系列表
	 * 
	 * @param list
	 */
	private void initCarSeriesSpinner(List<CarSeries> list) {
		// Same pattern as initBrandSpinner, one level down: a series selection rebuilds the model
		// spinner.
		if (carseriesList == null) {
			carseriesList = new ArrayList<CarSeries>();
		} else {
			carseriesList.clear();
		}

		if (carseriesAdapter == null) {
			// 车系
			carseriesAdapter = new BaseSpinnerAdapter<CarSeries>(
					ActivityMyCarODB.this, carseriesList) {

				@Override
				protected String getName(CarSeries obj) {
					return obj.getCarSeriesName();
				}
			};
			spinnerCarservice.setAdapter(carseriesAdapter);
			spinnerCarservice
					.setOnItemSelectedListener(new OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							CarSeries carSeries = carseriesList.get(position);
							List<CarType> list = carSeries.getCarTypeList();
							initCarTypeSpinner(list);
						}

						@Override
						public void onNothingSelected(AdapterView<?> arg0) {
							initCarTypeSpinner(null);
						}
					});
		} else {
			// On later calls the models come from the first series of the new list, or are cleared
			// when it is empty or null.
			if (list != null && list.size() != 0) {
				
				initCarTypeSpinner(list.get(0).getCarTypeList());
			} else {
				initCarTypeSpinner(null);
			}
		}

		if (list != null) {
			carseriesList.addAll(list);
		}
		carseriesAdapter.notifyDataSetChanged();
	}

	private List<CarType> cartypeList;
	private BaseSpinnerAdapter<CarType> cartypeAdapter;

	/**
	 * 选择车系后车型列表
	 * 
	 * @param list
	 */
	private void initCarTypeSpinner(List<CarType> list) {
		if (cartypeList == null) {
			cartypeList = new ArrayList<CarType>();
		} else {
			cartypeList.clear();
		}

		if (cartypeAdapter == null) {
			cartypeAdapter = new BaseSpinnerAdapter<CarType>(
					ActivityMyCarODB.this, cartypeList) {

				@Override
				protected String getName(CarType obj) {
					return obj.getCarTypeName();
				}
			};
			spinSSCarType.setAdapter(cartypeAdapter);
			// Only shows a "没有可选车型" hint. Returning false leaves the touch unconsumed, so the
			// spinner still opens normally.
			spinSSCarType.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					if (spinSSCarType.getSelectedItemPosition() == -1) {
						Toast.makeText(ActivityMyCarODB.this, "没有可选车型",
								Toast.LENGTH_SHORT).show();
					} else if (spinSSCarType.getAdapter().getViewTypeCount() == 0) {
						Toast.makeText(ActivityMyCarODB.this, "没有可选车型",
								Toast.LENGTH_SHORT).show();
					}
					return false;
				}
			});
		}

		if (list != null) {
			cartypeList.addAll(list);
		}
		cartypeAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds a name list with a placeholder at index 0, so names sit one position after their
	 * brandInfos index. brandInfos must already be filled by getCarService.
	 */
	private void initSpinners() {
		branNameList.clear();
		branNameList.add("请选择....");
		for (BrandInfo brandInfo : brandInfos) {
			branNameList.add(brandInfo.getBrandName());
			brandIDList.add(brandInfo.getId());
		}

		if (spinbrandAdapter == null)
			spinbrandAdapter = new ArrayAdapter<String>(this,
					android.R.layout.simple_spinner_item, branNameList);
		spinbrandAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinbrand.setAdapter(spinbrandAdapter);
		spinbrand.setSelection(0);
		spinbrand.setEnabled(true);

		
	}

	/**
	 * Static, so it is shared by every instance of this screen; setCar4sStoreData clears and
	 * rebuilds it.
	 */
	public static List<String> list4Sname = new ArrayList<String>();
	private ArrayAdapter<String> spin4SAdapter = null;

	/**
	 * Loads all 4S stores in the background. execute passes the auth model and 1 as the two call
	 * arguments.
	 */
	private void show4SInfo2() {
		new AsyncTask<Object, Object, Object>() {
			protected void onPreExecute() {

			};

			protected Object doInBackground(Object... arg0) {
				Object object = UtilWebservice.getResponse(
						"http://impl.services.biz.richinfo.cn/",
						"http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"findAllCar4SInfoList",
						new Object[] { arg0[0], arg0[1] });
				return object;
			}

			protected void onPostExecute(Object result) {
				if (result != null) {
					SoapObject object = (SoapObject) result;
					// Each child of "car4SInfos" is converted to a modelCar4sInfo and kept only if
					// BrandHelper.fileter4sInfo accepts its name. A null result or a missing
					// property leaves car4sInfos unchanged.
					if (object.hasProperty("car4SInfos")) {
						SoapObject object2 = (SoapObject) object
								.getProperty("car4SInfos");
						int count = object2.getPropertyCount();

						for (int i = 0; i < count; i++) {
							SoapObject object3 = (SoapObject) object2
									.getProperty(i);
							modelCar4sInfo car4sInfo = UtilSoapObjectToModel
									.convertSoapObjTomodelCar4sInfo(object3);
							if(BrandHelper.fileter4sInfo(car4sInfo.getCar4sName())){
								car4sInfos.add(car4sInfo);
							}
							
						}
					}
				}
				// Set even when the call fails, so brand selection can still build a store list,
				// holding only the placeholder.
				load_4sshop_flag.set(true);
				isReturnBy4Shop--;
				// The indicator is dismissed only when both loads have finished, whichever
				// finishes last.
				if (isReturnByCar == 0 && isReturnBy4Shop == 0) {
					dismissSpinner();
				}
			}
		}.execute(PubAuth.getModel(), 1);
	}

	private List<Car4SInfo> car4SInfos = new ArrayList<Car4SInfo>();
	/**
	 * 全部的4S店信息
	 */
	private List<modelCar4sInfo> car4sInfos = new ArrayList<modelCar4sInfo>();
	private Car4SInfo car4SInfo;
	private Integer car4sStorePosition;
	private Integer car4SId;
	private List<modelCar4sInfo> childCar4s;
	List<modelCar4sInfo> car4sInfos2 = new ArrayList<modelCar4sInfo>();
	private List<CarSeries> carSeriesList;
	List<String> carSeriesNameList = new ArrayList<String>();
	public static String[] carSeries = new String[] {};
	private Integer carSeriseId;
	private Integer brandId;
	/**
	 * Becomes true once the 4S load completes. Until then setCar4sStoreData does nothing, and only
	 * the next brand selection runs it again.
	 */
	private AtomicBoolean load_4sshop_flag = new AtomicBoolean(false);
	/**
	 * 通过品牌获得对应的4S店
	 * 
	 * @param branName
	 */
	private void setCar4sStoreData(String branName) {
		// Rebuilds list4Sname and car4sInfos2 in step: list4Sname[0] is the placeholder, and
		// list4Sname[i+1] names car4sInfos2[i], which the 4S selection listener relies on.
		if (load_4sshop_flag.get()) {
			list4Sname.clear();
			list4Sname.add("请选择....");
			car4sInfos2.clear();
			for (Iterator<modelCar4sInfo> iterator = car4sInfos.iterator(); iterator.hasNext();) {
				modelCar4sInfo car4sInfo = iterator.next();
				List<modelBrandInfo> brandInfos = car4sInfo.getBrandInfos();
				for (Iterator<modelBrandInfo> iterator2 = brandInfos.iterator(); iterator2
						.hasNext();) {
					modelBrandInfo modelBrandInfo = iterator2.next();
					// A store matches when any of its brands has exactly the chosen name, and its
					// own name passes the store filter.
					if (modelBrandInfo.getBrandName().equals(branName) && BrandHelper.fileter4sInfo(car4sInfo.getCar4sName())) {
						// Store names are de-duplicated. If store A lists the brand twice and a
						// second store is also named A, the list is [placeholder, A] and
						// car4sInfos2 holds only the first A.
						if (!(list4Sname.contains(car4sInfo.getCar4sName()))) {
							list4Sname.add(car4sInfo.getCar4sName());
							car4sInfos2.add(car4sInfo);
						}
					}
				}
			}
			
			// The adapter is created once over the static list. Later calls reuse it and only
			// re-attach it.
			if (spin4SAdapter == null)

				spin4SAdapter = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, list4Sname);
			spin4SAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Re-attaching and selecting 0 resets the store choice to the placeholder after every
			// brand change.
			spinSS4SD.setAdapter(spin4SAdapter);
			spinSS4SD.setSelection(0);
			// Dismisses the indicator when the counters are equal, for example both 0 after each
			// load has ended.
			if (isReturnByCar == isReturnBy4Shop) {
				dismissSpinner();
			}
		}
	}

	/**
	 * 绑定车牌号类型
	 */
	private void bindView() {

		// Lists every plate-type constant, with the first one selected by default.
		EHPZLData = new ArrayList<EHPZL>();
		for (EHPZL hpzl : EHPZL.values()) {
			EHPZLData.add(hpzl);
		}
		spin_carType.setAdapter(new HPZLSpinnerAdapter(this, EHPZLData));
		spin_carType.setSelection(0);
	}

	/**
	 * Saves the form. The checks run in order, and the first failing one shows a toast and stops
	 * the save.
	 */
	@Override
	public void onClick(View v) {
		if (spinbrand.getSelectedItemPosition() == -1) {
			
			toast("请选择车辆品牌");
			return;
		}
		if (spinnerCarservice.getSelectedItemPosition() == -1) {
			
			toast("请选择车系");
			return;
		}
		
		
		if (TextUtils.isEmpty(ed_carnum.getText())) {
			toast("请输入车牌号");

			return;
		}
		// isEmpty only rejects zero-length text. A whitespace-only or short entry fails here
		// instead, so " AB12C " trims to 5 characters and is rejected.
		if(ed_carnum.getText().toString().trim().length()<6){
			toast("请输入正确的车牌号");
			return;
		}
		if (TextUtils.isEmpty(ed_time.getText())) {
			toast("请选择车辆登记日期");
			return;
		}
		if (TextUtils.isEmpty(fdjhlw.getText())) {
			toast("发动机号不能为空");
			return;
		}
		if(fdjhlw.getText().toString().trim().length()<6){
			toast("发动机号不能少于6位数");
			return;
		}
		if (TextUtils.isEmpty(ed_cjhhlw.getText())) {
			toast("车架号不能为空");
			return;
		}
		if(ed_cjhhlw.getText().toString().trim().length()<6){
			toast("车架号不能少于6位数");
			return;
		}
		// The request type is fixed to 1 here and also saved later as "infotype".
		info.setType(1);
		// Spinner positions are used directly as indexes into brandList, carseriesList and
		// cartypeList.
		BrandInfo brandInfo = brandList.get(spinbrand.getSelectedItemPosition());
		info.setCarBrandID(brandInfo.getId());// 品牌ID
		userInfo.setBrandId(brandInfo.getId());
		info.setCarBrandName(brandInfo.getBrandName());// 品牌名称
		userInfo.setBrandName(brandInfo.getBrandName());
		if (spinnerCarservice.getSelectedItemPosition() != -1) {
			CarSeries carSeries = carseriesList.get(spinnerCarservice
					.getSelectedItemPosition());
			info.setCarSerie(carSeries.getCarSeriesName());
			info.setCarSerieID(carSeries.getCarSeriesId());
			userInfo.setCarSeries(carSeries.getCarSeriesName());
			userInfo.setSerieId(carSeries.getCarSeriesId()+"");
		}
		// With no model selected, both records store an empty model name.
		if (spinSSCarType.getSelectedItemPosition() != -1) {
			CarType cartype = cartypeList.get(spinSSCarType.getSelectedItemPosition());
			info.setCarRealType(cartype.getCarTypeName());
			userInfo.setCarRealType(cartype.getCarTypeName());
		}else{
			info.setCarRealType("");
			userInfo.setCarRealType("");
		}
		
		 // Stores the text of the selected store entry, or "" when the spinner has no selection.
		 userInfo.setShortName(spinSS4SD.getSelectedItem() == null ? "" : spinSS4SD.getSelectedItem().toString().trim());
		info.setCarLicense(ed_carnum.getText().toString().trim());
		userInfo.setCarLicense(ed_carnum.getText().toString().trim());//存车牌号
		// The phone number comes from preferences, not from the form.
		info.setPhone(UtilPreference.getStringValue(this, "phone_number"));//用户电话信息保存
		// 登录用户保存发动机号
		info.setSuffixNum(fdjhlw.getText().toString().trim());
		userInfo.setEngineNum(fdjhlw.getText().toString().trim());//用户信息保存发动机号
		userInfo.setSuffixNum(ed_cjhhlw.getText().toString().trim());//存车架号userInfo
		// In the request, suffixNum carries the engine number and carVehicle the frame number. In
		// the cache, engineNum and suffixNum carry them, which is what getCarInfo reads back.
		info.setCarVehicle(ed_cjhhlw.getText().toString().trim());// 车架后6位
		info.setCarRegisterTime(ed_time.getText().toString().trim());// 车辆初次注册日期
		userInfo.setCarRegisterTime(ed_time.getText().toString().trim());
		
		// Both records get the selected plate-type text minus its first character.
		info.setCartype(spin_carType.getSelectedItem().toString().substring(1));//车牌号类型
		System.out.println(info.toString());
		userInfo.setCarType(spin_carType.getSelectedItem().toString()//存车牌号类型
				.substring(1));
		// The call arguments are the auth model, the filled request and 0.
		Object[] params = { PubAuth.getModel(), info, 0 };
		new AsyncTask<Object, Object, Object>() {
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				// Any exception is printed and null is returned, which onPostExecute treats as a
				// failure.
				Object object = null;
				try {
					object = UtilWebservice
							.getResponse(
									"http://impl.services.biz.richinfo.cn/",
									"http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
									"createCar4SUserInfo2", params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return object;
			}

			protected void onPostExecute(Object result) {
				try {
					// A null result, or a missing or non-"0" returnCode, throws. The catch below
					// turns this into one retry toast and keeps the screen open.
					if (result == null) {
						throw new IllegalStateException("保存我的车辆信息失败，返回空");
					}
					SoapObject object = (SoapObject) result;
					if (!object.hasProperty("returnCode")
							|| !"0"
									.equals(object
											.getPropertyAsString("returnCode"))) {
						throw new IllegalStateException("保存我的车辆信息失败");
					}
					// The preference keys are written in the order shown; the plain string keys
					// hold text copies of the request fields.
					UtilPreference.saveString(ActivityMyCarODB.this,
							"infousername", info.getName());
					UtilPreference.saveString(ActivityMyCarODB.this, "infotype",
							info.getType() + "");
					UtilPreference.saveString(ActivityMyCarODB.this,
							"infoaddress", info.getAddress());
					UtilPreference.saveString(ActivityMyCarODB.this,
							"infogerner", info.getGender() + "");
					UtilPreference.saveString(ActivityMyCarODB.this,
							"infophone", info.getPhone());
					UtilPreference.saveString(ActivityMyCarODB.this,
							"infoGetLicenceTime", info.getGetLicenceTime());
					UtilPreference.saveString(ActivityMyCarODB.this,
							"infoGetcartype", info.getCartype());
					// Writing back a record that now has a plate makes the next launch open the
					// details layout.
					UtilPreference.saveObject(ActivityMyCarODB.this, "USER_INFO", userInfo);
					
					// Updates the session user only if one exists. String concatenation turns a
					// null store id into the text "null".
					User user = Session.getUser();
					if (user != null) {
						user.setCarStoreId(info.getId4s() + "");
						user.setCarNum(info.getCarLicense());
						Session.setUser(user);
					}

					toast("保存成功");
					// The caller using ACTIVITYMYCARODB_REQUEST_CODE receives RESULT_OK before
					// this screen closes.
					ActivityMyCarODB.this.setResult(RESULT_OK);
					ActivityMyCarODB.this.finish();
				} catch (Exception e) {
					e.printStackTrace();
					toast("保存车辆信息失败，请重试！");
				}
			}
		}.execute(params);
	}
	
}
