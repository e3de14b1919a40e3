/*
 * Collects a member's personal and vehicle details and submits them through SOAP web-service
 * calls, with spinners for brand, car series, 4S store and an optional branch store. onCreate
 * starts two background fetches: one fills the brand spinner, and one caches every store in
 * car4sInfos. Picking a brand filters the cached stores into car4sInfos2/list4Sname and fills the
 * series spinner. Picking a store either sets car4SId directly or fills the branch spinner through
 * setChildStoreData, whose selection then sets car4SId. The launch extras isFromHomePage and
 * isHasInfo decide what the buttons do: validate and call doSave, where success runs returnTure,
 * or hand info to textpayActivity.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.BrandInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SUserInfo;
import com.talvirio.android.yuexingzhe2.model.CarSeries;
import com.talvirio.android.yuexingzhe2.model.Model4SInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.model.modelBrandInfo;
import com.talvirio.android.yuexingzhe2.model.modelCar4sInfo;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Handles button and phone-link clicks in onClick by switching on the view id. Spinners and the
 * back arrow use their own anonymous listeners set up in initView.
 */
public class UpgradeMemberInfoActivity extends Activity implements View.OnClickListener {
	private EditText tvHasInfoNameValue;// 第一栏用户名
	private EditText tv_member_cartValue;// 身份证号


	private EditText tv_member_4snoValue;// 4s店编号
	private EditText tv_member_carbrandsValue;// 车品牌
	private EditText tv_member_cartypeValue;// 车型


	private EditText et_car_skeleton_no;
	private EditText et_car_engine_no;
	private EditText tv_member_chenoValue, tv_member_mobileValue;// 车牌号后6位,手机号
	private TextView tv_simpleimage_title;
	private Button btn_simpleimage_more_icon;
	private ImageView iv_title_more;
	private TextView tv_header;

	private Button tv_previous;
	private Button tv_member_next;
	private boolean isHasInfo;
	private boolean isFromHomePage;
	private Context mContext;
	/**
	 * Passed to setResult in returnTure after a successful save, so the launching screen can tell
	 * that a save happened.
	 */
	private static final int resultCode = 101;
	private FunctionDeviceForWebService device;
	/**
	 * Filled only on the textpayActivity path: setCarSeries is called in onClick and the rest
	 * comes from setUserInfo. It is then sent as the "info" extra.
	 */
	private YXZUserInfo info;
	private LinearLayout ll_cartype, ll_phone_num, ll_car_skeleton_no, ll_car_engine_no, ll_identify;
	private ImageView iv_title_back;
	private TextView tv_phone_num;// 拨打给客服
	/**
	 * Created once in onCreate, shown in doSave's onPreExecute and dismissed in its onPostExecute.
	 */
	private ProgressDialog dialog;//ProgressDialog

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		setContentView(R.layout.membercenter_layout);

		// Both extras default to false, which is the third mode: tv_member_next validates and
		// opens textpayActivity, and tv_previous just finishes.
		isFromHomePage = getIntent().getBooleanExtra("isFromHomePage", false);
		isHasInfo = getIntent().getBooleanExtra("isHasInfo", false);
		info = new YXZUserInfo();
		dialog = new ProgressDialog(mContext);
		MyActivityManager.getInstance().addActivity(this);
		device = new FunctionDeviceForWebService(mContext);
		iv_title_more = (ImageView) findViewById( R.id.iv_title_more );
		btn_simpleimage_more_icon = (Button) findViewById( R.id.btn_simpleimage_more_icon );
		iv_title_more.setVisibility( View.GONE );
		
				
		// initView must run before the two fetches, because their onPostExecute callbacks use the
		// spinner fields it assigns. hideView runs last to adjust the rows for the launch mode.
		initView();
		showBrandInfo();
		show4SInfo2();

		// 判断是否包含用户信息进行处理
		hideView();
	}
	/**
	 * 访问webservice得到车品牌信息
	 */
	private void showBrandInfo() {
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Object doInBackground(Object... params) {                  
				// The only argument to findBrandInfoList is params[0], the PubAuth model passed in
				// by task.execute.
				return UtilWebservice.getResponse( "http://impl.services.biz.example/", "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"findBrandInfoList", new Object[] { params[ 0 ] } );
			}

			@Override
			protected void onPostExecute(Object result) {
				// On a null result nothing is set: brandInfos keeps its previous value and the
				// brand spinner gets no new adapter.
				if ( result != null ) {
					brandInfos=new ArrayList<BrandInfo>();
					SoapObject lists = ( SoapObject ) result;
					Log.i("品牌", lists.toString());
					if ( lists.hasProperty( "brandInfoList" ) ) {
						SoapObject soapList = ( SoapObject ) lists.getProperty( "brandInfoList" );
						int pcount = soapList.getPropertyCount();
						for ( int i = 0; i < pcount; i++ ) {
							PropertyInfo pinfo = new PropertyInfo();
							soapList.getPropertyInfo( i, pinfo);
							// Properties named returnInfo are skipped, so brandInfos holds only
							// converted brand entries. Their order matches branNameList shifted by
							// one for the placeholder.
							if(!pinfo.name.equalsIgnoreCase("returnInfo")){	
							brandInfos.add(UtilSoapObjectToModel.convertSoapObjToBrandInfo2((SoapObject)soapList.getProperty(i)));	
							}
						}
					}
					// branNameList is cleared and refilled in place, so an adapter already
					// wrapping it shows the new contents. The placeholder at index 0 means spinner
					// position p maps to brandInfos.get(p - 1); for example, with brands A and B
					// the list is placeholder, A, B, and position 2 gives B.
					branNameList.clear();
					branNameList.add("请选择....");
					for ( BrandInfo b : brandInfos ) {
					 branNameList.add(b.getBrandName());
					}
					Log.i("品牌",branNames.toString()+branNameList.toString());
					// Created only once. Later calls reuse the same adapter because it wraps the
					// same list object.
					if ( spinbrandAdapter == null ) {
						spinbrandAdapter = new ArrayAdapter<String>(
								UpgradeMemberInfoActivity.this,              
								android.R.layout.simple_spinner_item, branNameList );
					}
					spinbrandAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
					spinbrand.setAdapter( spinbrandAdapter);
					spinbrand.setSelection( 0 );
					spinbrand.setEnabled(true);
				}
			}

		};
		task.execute( new Object[] { PubAuth.getModel() } );
	}


	/**
	 * Each adapter is created lazily on first use and wraps a list that is later cleared and
	 * refilled, so the adapter is kept rather than rebuilt.
	 */
	private ArrayAdapter<String> spinbrandAdapter = null;;
	private ArrayAdapter<String> spinmodelAdapter = null;
	private ArrayAdapter<String> spin4SAdapter = null;
	private ArrayAdapter<String> spinCarChildAdapter = null;
	private Spinner spinbrand, spinModel, spinSS4SD, spinCarShip;


	/**
	 * Every store returned by show4SInfo2, appended as results arrive. setCar4sStoreData reads it
	 * to filter stores by brand.
	 */
	private List<modelCar4sInfo> car4sInfos = new ArrayList<modelCar4sInfo>();
	List<modelBrandInfo> brList = new ArrayList<modelBrandInfo>();
	private List<modelCar4sInfo> newListsName = new ArrayList<modelCar4sInfo>();
	private List<Car4SInfo> car4SInfos = new ArrayList<Car4SInfo>();
	private Map<String, String> branNames = new HashMap<String, String>();
	
	/**
	 * Brand names shown in spinbrand, with the placeholder at index 0 ahead of the brandInfos
	 * entries.
	 */
	private List<String> branNameList = new ArrayList<String>(); 
	
	
	private Map<String, String> carTypeMap = new HashMap<String, String>();
	private Integer brandId;// 车品牌id
	/**
	 * Stores that match the selected brand, index-aligned with list4Sname minus its placeholder,
	 * so store spinner position p maps to index p - 1.
	 */
	List<modelCar4sInfo> car4sInfos2 = new ArrayList<modelCar4sInfo>();
	public static String[] carSeries = {};
	/**
	 * Static, so every instance of this activity shares it. setCar4sStoreData clears it and adds
	 * the placeholder before adding store names.
	 */
	public static List<String> list4Sname = new ArrayList<String>();
	List<String> carSeriesNameList = new ArrayList<String>();
	/**
	 * Set by the store listener when the store has no branches, by setChildStoreData when no
	 * branch carries the brand, or by the branch listener. doSave and setUserInfo read it.
	 */
	private Integer car4SId;// 实际选择的店的id
	/**
	 * True only while the branch row is shown. It decides whether the branch listener updates
	 * car4SId and which spinner returnTure saves the store name from.
	 */
	private boolean hasChild;
	/**
	 * Branches of the selected store that carry the brand, index-aligned with car4sNameChild. The
	 * branch spinner has no placeholder.
	 */
	List<modelCar4sInfo> car4sInfosChild = new ArrayList<modelCar4sInfo>();

	List<String> car4sNameChild = new ArrayList<String>();
	private Car4SInfo car4SInfo;
	private int _4s_id;
	private int _child4_id;
	private LinearLayout ll_fendian;
	private List<modelCar4sInfo> childCar4s;
	private List<Model4SInfo> infos;

	private void initView() {
		btn_simpleimage_more_icon.setVisibility(View.GONE);
		spinModel = (Spinner) findViewById(R.id.spinModel);

		spinSS4SD = (Spinner) findViewById(R.id.spinSS4SD);
		spinbrand = (Spinner) findViewById(R.id.spinbrand2);
		spinCarShip = (Spinner) findViewById(R.id.spinCarShip);


		tvHasInfoNameValue = (EditText) findViewById(R.id.tvHasInfoNameValue);// 第一栏用户名


		tv_member_cartValue = (EditText) findViewById(R.id.tv_member_cartValue);// 身份证号
		tv_member_mobileValue = (EditText) findViewById(R.id.tv_member_mobileValue);// 手机号
		tv_member_chenoValue = (EditText) findViewById(R.id.tv_member_chenoValue);// 车牌号
		tv_member_4snoValue = (EditText) findViewById(R.id.tv_member_4snoValue);// 所在4s店编号
		tv_member_carbrandsValue = (EditText) findViewById(R.id.tv_member_carbrandsValue);// 车品牌
		tv_member_cartypeValue = (EditText) findViewById(R.id.tv_member_cartypeValue);// 车型
		et_car_skeleton_no = (EditText) findViewById(R.id.et_car_skeleton_no);
		et_car_engine_no = (EditText) findViewById(R.id.et_car_engine_no);

		tv_previous = (Button) findViewById(R.id.tv_previous);
		tv_previous.setOnClickListener(this);
		tv_member_next = (Button) findViewById(R.id.tv_member_next);
		tv_member_next.setOnClickListener(this);
		ll_cartype = (LinearLayout) findViewById(R.id.ll_cartype);
		ll_phone_num = (LinearLayout) findViewById(R.id.ll_phone_num);
		ll_car_skeleton_no = (LinearLayout) findViewById(R.id.ll_car_skeleton_no);
		ll_car_engine_no = (LinearLayout) findViewById(R.id.ll_car_engine_no);
		ll_identify = (LinearLayout) findViewById(R.id.ll_identify);
		tv_phone_num = (TextView) findViewById(R.id.tv_phone_num);
		tv_phone_num.setOnClickListener(this);
		ll_fendian = (LinearLayout) findViewById(R.id.ll_fendian);
		spinSS4SD.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// car4sStorePosition is the brand spinner's last position. At 0 (the placeholder),
				// picking a store only shows a toast.
				if (car4sStorePosition == 0) {
					showToast("请先选择品牌!");
				} else {
					// Branch lists are cleared and the branch row hidden before the new store is
					// examined, so an earlier store's branches are not kept.
					car4sInfosChild.clear();
					car4sNameChild.clear();
					ll_fendian.setVisibility(View.GONE);
					String branName = spinbrand.getSelectedItem().toString();
					if (position != 0) {
						// Skips the placeholder: store position 1 reads car4sInfos2.get(0).
						modelCar4sInfo mCar4sInfo = car4sInfos2.get(position - 1);
						// A hasChild value of 1 marks a store with branches. Even then
						// setChildStoreData falls back to this store's id if no branch lists the
						// brand.
						if (mCar4sInfo.getHasChild() != null && 1 == mCar4sInfo.getHasChild()) {
							setChildStoreData(branName, mCar4sInfo);
						} else {// 不含分店时4S店id赋值给id
							ll_fendian.setVisibility(View.GONE);
							hasChild = false;
							car4SId = mCar4sInfo.getId();
						}
					}

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spinCarShip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only while branches are shown. position indexes car4sInfosChild directly because
				// the branch spinner has no placeholder entry.
				if (hasChild) {
					car4SId = car4sInfosChild.get(position).getId();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		//选择品牌时选择车系
		spinbrand.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				carSeriesNameList.clear();
				// Recorded before the position check, so returning to the placeholder sets it to 0
				// and the store listener goes back to its toast.
				car4sStorePosition = position;
				if ( position != 0 ) {
					String branName = spinbrand.getSelectedItem().toString().trim();
					// Refills the store spinner for this brand. Store choices from the previous
					// brand are discarded there.
					setCar4sStoreData(branName);
				
				// position - 1 skips the brand placeholder. brandId is taken from the same entry
				// and is later sent with the save.
				List<CarSeries> carSeriesList = brandInfos.get(position-1).getCarSeriesList();
				brandId = brandInfos.get( position - 1 ).getId();
				for(CarSeries s:carSeriesList){
					carSeriesNameList .add(s.getCarSeriesName());
				}
				// Reused after the first brand choice, since carSeriesNameList is cleared at the
				// top of this listener and refilled in place.
				if ( spinmodelAdapter == null ) {
					spinmodelAdapter = new ArrayAdapter<String>(UpgradeMemberInfoActivity.this,
							android.R.layout.simple_spinner_item,
						carSeriesNameList );
				}
				spinmodelAdapter
						.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
				spinModel.setAdapter( spinmodelAdapter );
				spinModel.setSelection( 0 );
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		} );

		tv_simpleimage_title = ( TextView ) findViewById( R.id.tv_simpleimage_title );
		tv_simpleimage_title.setText( "T行者会员激活" );
		iv_title_back=(ImageView)findViewById( R.id.iv_title_back);
		iv_title_back.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		} );
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// In the two info modes hideView relabels this button as confirm, and it validates then
		// saves. In the default mode it simply closes the screen.
		case R.id.tv_previous:
			if (isFromHomePage) {
				// The phone sent in this mode comes from stored preferences, because hideView
				// hides the phone row here.
				String phone = UtilPreference.getStringValue(this, "phone_number");
				if (isTextNull(tvHasInfoNameValue.getText())) {
					showToast("用户名不能为空，请重新输入");
				} else if (tvHasInfoNameValue.getText().length() > 5) {
					showToast("用户名不正确，不能超过五位");
				} else if (isTextNull(tv_member_chenoValue.getText())) {
					showToast("车牌号不能为空，请重新输入");
				} else if (tv_member_chenoValue.getText().length() != 6) {
					showToast("车牌号不正确，请重新输入");
				} else if (spinbrand.getSelectedItem()==null || "请选择....".equals(spinbrand.getSelectedItem().toString().trim())) {
					showToast("请选择车系");
				} else if (spinModel.getSelectedItem().toString()==null || "请选择车系".equals(spinModel.getSelectedItem().toString().trim())) {
				    showToast("请选择车系");
				} else {
					info.setCarSeries(spinModel.getSelectedItem().toString().trim());

					 // The series is stored in info before the store is checked, so a rejected
					 // store choice still leaves the series set.
					 String car4sname=spinSS4SD.getSelectedItem().toString().trim();
					if(car4sname==null||"请选择....".equals(car4sname)){
						showToast( "请选择4s店" );
					}else{
						// Called with a fixed label and code just before the save request is
						// started.
						device.getinfo("免费会员激活", "8310000");
						doSave(phone);
					 }
				}
			} else if (isHasInfo) {
				// 判断几项数据并取值
				if (isTextNull(tvHasInfoNameValue.getText())) {
					showToast("用户名不能为空，请重新输入");
				} else if (tvHasInfoNameValue.getText().length() > 5) {
					showToast("用户名不正确，不能超过五位");
				} else if (isTextNull(tv_member_chenoValue.getText())) {
					showToast("车牌号不能为空，请重新输入");
				} else if (tv_member_chenoValue.getText().length() != 6) {
					showToast("车牌号不正确，请重新输入");
				} else if (isTextNull(tv_member_cartValue.getText())) {
					showToast("身份证不能为空，请重新输入");
				} else if (tv_member_cartValue.getText().length() != 15 && tv_member_cartValue.getText().length() != 18) {
					showToast("身份证有误，请重新输入");
				} else if (isTextNull(et_car_skeleton_no.getText())) {
					showToast("车架号不能为空，请重新输入");
				} else if (isTextNull(et_car_engine_no.getText())) {
					showToast("发动机号不能为空，请重新输入");
				}else if ("请选择....".equals(spinSS4SD.getSelectedItem().toString())) {
					showToast( "请选择4s店" );
				}else if (spinModel.getSelectedItem().toString()==null || "请选择车系".equals(spinModel.getSelectedItem().toString().trim())) {
				    showToast("请选择车系");
				}				
				 else {

					// This mode also requires the frame and engine numbers, which doSave adds to
					// the request only when isHasInfo is true.
					info.setCarSeries(spinModel.getSelectedItem().toString().trim());
					device.getinfo("免费会员激活", "8310000");
					doSave(UtilPreference.getStringValue(mContext, "phone_number"));
				}
			} else {// 直接回到下拉页面
				finish();
			}
			break;
		case R.id.tv_member_next:
			// In the two info modes this button is labelled reset by hideView but only closes the
			// screen.
			if (isFromHomePage || isHasInfo) {
				finish();
			} else {
				if (isTextNull(tvHasInfoNameValue.getText())) {
					showToast("用户名不能为空，请重新输入");
				} else if (tvHasInfoNameValue.getText().length() > 5) {
					showToast("用户名不正确，不能超过五位");
				} else if (isTextNull(tv_member_chenoValue.getText())) {
					showToast("车牌号不能为空，请重新输入");
				} else if (tv_member_chenoValue.getText().length() != 6) {
					showToast("车牌号不正确，请重新输入");
				} else if (isTextNull(tv_member_cartValue.getText())) {
					showToast("身份证不能为空，请重新输入");
				} else if (tv_member_cartValue.getText().length() != 15 && tv_member_cartValue.getText().length() != 18) {
					showToast("身份证有误，请重新输入");
				} else if (isTextNull(tv_member_mobileValue.getText())) {
					showToast("电话号码不能为空，请重新输入");
				} else if (tv_member_mobileValue.getText().toString().trim().length() != 11) {
					showToast("电话号码必须为11位，请修正");
				}else if (spinSS4SD.getSelectedItem()==null || "请选择....".equals(spinSS4SD.getSelectedItem().toString())) {
					showToast( "请选择4s店" );
				}else {

					info.setCarSeries(spinModel.getSelectedItem().toString().trim());
					// Copies the form and spinner selections into info before it is sent as an
					// Intent extra to the payment screen.
					setUserInfo();
					Intent intent = new Intent(mContext, textpayActivity.class);
					intent.putExtra("info", info);
					startActivity(intent);
				}
			}
			break;
		case R.id.back_to_main:
			MyActivityManager.getInstance().backToMain();
			break;
		case R.id.tvHeaderBack:
			finish();
			break;
		case R.id.tv_phone_num:
			// ACTION_CALL dials the number shown in tv_phone_num directly rather than opening the
			// dialer, which needs the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tv_phone_num.getText()));

			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Trims before testing, so text made only of spaces counts as empty.
	 */
	private boolean isTextNull(Editable editable) {
		return TextUtils.isEmpty(editable.toString().trim());
	}


	private void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	private void setUserInfo() {
		info.setUserName(tvHasInfoNameValue.getText().toString().trim());
		info.setIdentity(tv_member_cartValue.getText().toString().trim());
		info.setUserPhone(tv_member_mobileValue.getText().toString().trim());
		info.setCarLicense(tv_member_chenoValue.getText().toString().trim());
		info.setBrandName(spinbrand.getSelectedItem().toString().trim());
		// car4SId and brandId are whatever the spinner listeners last assigned.
		info.setStoreId(car4SId);
		info.setBrandId(brandId);
	}

	/**
	 * If both flags are true both blocks run: phone and identity rows are hidden, and the frame
	 * and engine rows are shown.
	 */
	private void hideView() {
		if (isFromHomePage) {
			ll_phone_num.setVisibility(View.GONE);
			ll_identify.setVisibility(View.GONE);
			tv_previous.setText(R.string.confirm);
			tv_member_next.setText(R.string.reset);
		}
		if (isHasInfo) {
			ll_phone_num.setVisibility(View.GONE);
			ll_car_skeleton_no.setVisibility(View.VISIBLE);
			ll_car_engine_no.setVisibility(View.VISIBLE);
			tv_previous.setText(R.string.confirm);
			tv_member_next.setText(R.string.reset);
		}
	}

	/**
	 * All form values are read in onPreExecute on the UI thread and stored in the task's userInfo
	 * field. doInBackground then sends them without touching any views.
	 */
	private void doSave(final String phone) {
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			//创建用户实体
			Car4SUserInfo userInfo = new Car4SUserInfo();

			@Override
			protected void onPreExecute() {
				// 初始化数据
				try {
					if (dialog != null&&!dialog.isShowing()) {
						dialog.setMessage( "正在提交资料...." );
						dialog.show();
					}
					// Frame number, engine number and ID are added only in the isHasInfo mode. In
					// the home-page mode those rows are hidden or not filled.
					if (isHasInfo) {
						userInfo.setCarVehicle(et_car_skeleton_no.getText().toString().trim());
						userInfo.setSuffixNum(et_car_engine_no.getText().toString().trim());
						userInfo.setCertificate(tv_member_cartValue.getText().toString().trim());

					}
					userInfo.setPhone( phone );
					userInfo.setName( tvHasInfoNameValue.getText().toString().trim() );
					userInfo.setCarLicense( tv_member_chenoValue.getText().toString().trim() );
					userInfo.setCarBrand( spinbrand.getSelectedItem().toString() );
					userInfo.setCarSeries( String.valueOf( ( spinModel.getSelectedItem() ) ) );
					userInfo.setFoursNumber( car4SId );

					// The store and brand are sent twice: as plain fields on userInfo and as a
					// nested Car4SInfo/BrandInfo pair built from the same brand name and ids.
					Car4SInfo cs = new Car4SInfo();
					cs.setId( car4SId );
					BrandInfo brandInfo = new BrandInfo();
					String nameString=spinbrand.getSelectedItem().toString();
					brandInfo.setBrandName( nameString );
					brandInfo.setId( brandId );
					cs.setCarBrand( nameString );
					cs.setCarBrandId(String.valueOf(brandId ));
					cs.setBrandInfo( brandInfo );
					userInfo.setCar4SInfo( cs );
					Log.i( "用户提交的资料", userInfo.toString() );
				} catch ( NumberFormatException e ) {
					e.printStackTrace();
				}
			}

			@Override
			protected Object doInBackground(Object... params) {
				PubAuth pa = PubAuth.getModel();
				// Sends the PubAuth model, the built userInfo and a literal 0 to
				// createCar4SUserInfo.
				return UtilWebservice.getResponse( "http://impl.services.biz.example/", "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "createCar4SUserInfo",
						new Object[] { pa, userInfo, 0 } );
			}

			@Override
			protected void onPostExecute(Object result) {
				if ( dialog != null && dialog.isShowing() ) {
					dialog.dismiss();
				}
				if (result!=null) {
					// Success is detected by searching the response's toString text for the
					// success message. Any other text, or a null result, shows the failure toast.
					if(result.toString().contains("returnMsg=操作成功;")){
					returnTure();
					showToast(getString(R.string.saving_user_info_success));
					} else {
						showToast(getString(R.string.saving_user_info_failed));
					}
				}else{
					showToast(getString(R.string.saving_user_info_failed));
				}
			}

			@Override
			protected void onCancelled() {

			}
		};
		task.execute(null, null, null);

	}

	/**
	 * Runs after a successful save. It stores the submitted values in preferences, disables the
	 * edited fields and spinners, and sets the result code. For three specific brand names it then
	 * opens ActivityWelcome with a short brand code before finishing.
	 */
	public void returnTure() {
		if (isHasInfo) {
			UtilPreference.saveString(this, "member_car_skeleton", et_car_skeleton_no.getText().toString().trim());

			et_car_skeleton_no.setEnabled(false);

			UtilPreference.saveString(this, "member_car_engine", et_car_engine_no.getText().toString().trim());

			et_car_engine_no.setEnabled(false);

			UtilPreference.saveString(this, "user_ceritificate", tv_member_cartValue.getText().toString().trim());

			tv_member_cartValue.setEnabled(false);

		}
		UtilPreference.saveString(this, "memeberName", tvHasInfoNameValue.getText().toString().trim());
		tvHasInfoNameValue.setEnabled(false);
		UtilPreference.saveString(this, "carLicense", tv_member_chenoValue.getText().toString().trim());
		tv_member_chenoValue.setEnabled(false);
		// The store name is saved from the branch spinner when a branch is active, and otherwise
		// from the store spinner.
		if (hasChild) {// 有分店保存分店
			String childCar4sName = spinCarShip.getSelectedItem().toString();
			UtilPreference.saveString(this, "member_store_short_name", childCar4sName);
		} else {
			UtilPreference.saveString(this,"member_store_short_name",  spinSS4SD.getSelectedItem().toString().trim());
		}
		UtilPreference.saveString(this, "member_brand_name", spinbrand.getSelectedItem().toString().trim());
		spinbrand.setEnabled(false);
		UtilPreference.saveString(this, "member_car_series", spinModel.getSelectedItem().toString().trim());
		spinModel.setEnabled(false);
		// Marks in preferences that the member's info has now been saved.
		UtilPreference.saveBoolean(mContext, "user_has_info", true);

		setResult(resultCode);
		String spinbrand1=spinbrand.getSelectedItem().toString().trim();
		// Two spellings of one brand both map to the same code, which is sent as an extra and also
		// saved in preferences.
		if("上海大众".equals(spinbrand1)||"一汽-大众".equals(spinbrand1)||"一汽大众".equals(spinbrand1)){
	        Intent intent = new Intent();
			intent.setClass(mContext, ActivityWelcome.class);
			if("上海大众".equals(spinbrand1)){
				intent.putExtra("spinbrand1", "shdz");
				UtilPreference.saveString( mContext, "spinbrand1", "shdz" );
			}else if("一汽-大众".equals(spinbrand1)){
				intent.putExtra("spinbrand1", "yqdz");
				UtilPreference.saveString( mContext, "spinbrand1", "yqdz" );
			}else if("一汽大众".equals(spinbrand1)){
				intent.putExtra("spinbrand1", "yqdz");
				UtilPreference.saveString( mContext, "spinbrand1", "yqdz" );
			}
            
			startActivity(intent);
			finish();
        }
		finish();
	}

	private ArrayList<BrandInfo> brandInfos;
	/**
	 * The brand spinner position written by the brand listener. The store listener reads it to
	 * block store choices before a brand is chosen.
	 */
	private Integer car4sStorePosition;

	/**
	 * Fetches every store once at startup with the PubAuth model and the value 1. Each returned
	 * entry is converted and appended to car4sInfos for later filtering by brand.
	 */
	private void show4SInfo2() {
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse( "http://impl.services.biz.example/", "http://service10.tsp.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "findAllCar4SInfoList",
						new Object[] { params[ 0 ], params[ 1 ] } );

			}

			@Override
			protected void onPostExecute(Object result) {
				if ( result != null ) {
					SoapObject lists = ( SoapObject ) result;
					// With a null result or no car4SInfos property, car4sInfos stays as it was,
					// and brand choices then list only the placeholder store.
					if ( lists.hasProperty( "car4SInfos" ) ) {
						SoapObject soapList = ( SoapObject ) lists.getProperty( "car4SInfos" );
						int pcount = soapList.getPropertyCount();
						for ( int i = 0; i < pcount; i++ ) {
							SoapObject soapObject = ( SoapObject ) soapList.getProperty( i );

							modelCar4sInfo m = UtilSoapObjectToModel.convertSoapObjTomodelCar4sInfo( soapObject );
							car4sInfos.add(m);
							Log.i("4sinfo", car4sInfos.get(i).toString());
						}

					}

				}
			}

		};
		task.execute( new Object[] { PubAuth.getModel(), 1 } );
	}

	/**
	 * 根据品牌获取4s店名字
	 * 
	 * @param branName
	 */
	private void setCar4sStoreData(String branName) {
		// Fills list4Sname and car4sInfos2 in step. A store is added once for each of its brand
		// entries whose name equals branName, which keeps the two lists index-aligned.
		list4Sname.clear();
		list4Sname.add("请选择....");
		car4sInfos2.clear();
		for (modelCar4sInfo car4sInfo : car4sInfos) {
			List<modelBrandInfo> brandInfos = car4sInfo.getBrandInfos();
			for (modelBrandInfo modelBrandInfo : brandInfos) {
				if (modelBrandInfo.getBrandName().equals(branName)) {
					car4sInfos2.add(car4sInfo);
					list4Sname.add(car4sInfo.getCar4sName());
					Log.i("new4s", modelBrandInfo.getBrandName());
				} 
			}
		}
		// Created on the first brand choice. Later calls reuse it because list4Sname is the same
		// static list refilled in place.
		if (spin4SAdapter == null) {
			spin4SAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list4Sname);
		}
		spin4SAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinSS4SD.setAdapter(spin4SAdapter);
		spinSS4SD.setSelection(0);
		Log.i("整理过的4s店", car4sInfos2.toString());
	}

	/**
	 * 设置分店信息
	 * 
	 * @param mCar4sInfo
	 */
	private void setChildStoreData(String branName, modelCar4sInfo mCar4sInfo) {
		// Keeps each branch that lists branName among its brands. Branches with a null brand list
		// are skipped.
		List<modelCar4sInfo> modelChildCar4sInfo = mCar4sInfo.getCar4SInfoChilds();
		car4sInfosChild.clear();
		car4sNameChild.clear();
		for (modelCar4sInfo modelCar4sInfo : modelChildCar4sInfo) {
			List<modelBrandInfo> modelBrandInfoList = modelCar4sInfo.getBrandInfos();
			List<String> branNames = new ArrayList<String>();
			if (modelBrandInfoList != null) {// 有可能为空
				for (modelBrandInfo modelBrandInfo : modelBrandInfoList) {
					branNames.add(modelBrandInfo.getBrandName());
				}
				if (branNames.contains(branName )) {
					car4sInfosChild.add(modelCar4sInfo);
					car4sNameChild.add(modelCar4sInfo.getCar4ShortName());
				}

			}

		}
		// If at least one branch matches, the branch row is shown and car4SId is then set from the
		// branch spinner. Otherwise the parent store's id is used.
		if (car4sNameChild.size() > 0) {
			ll_fendian.setVisibility(View.VISIBLE);
			hasChild = true;
			if (spinCarChildAdapter == null) {
				spinCarChildAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, car4sNameChild);
			}
			spinCarChildAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinCarShip.setAdapter(spinCarChildAdapter);
			spinCarShip.setSelection(0);
		} else {
			car4SId = mCar4sInfo.getId();// 不含分店时4S店id赋值给id
			hasChild = false;
			ll_fendian.setVisibility(View.GONE);
		}
	}

}
