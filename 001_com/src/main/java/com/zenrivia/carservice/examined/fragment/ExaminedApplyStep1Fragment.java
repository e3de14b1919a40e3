/*
 * Runs the first step of a vehicle inspection application form. It collects plate number, engine
 * number, ID number and an optional remote-inspection serial number, and writes each value into
 * the shared static ExaminedApplyActivity.mExaminedApply. Choosing a vehicle type sets off a
 * cascade: rows are shown or hidden, and the plate-color, drive and fuel spinners are rebuilt from
 * hard-coded tables; the plate-color choice then rebuilds the nature spinner. isValidate, the
 * IValidateApplyInfo method, checks the text fields and posts them to a remote check service. The
 * reply is routed through mHandler, which calls the activity's goNext when the status passes.
 */
package com.zenrivia.carservice.examined.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.http.model.AuthParmater;
import com.zenrivia.carservice.examined.ExaminedApplyActivity;
import com.zenrivia.carservice.examined.model.CarInfo;
import com.zenrivia.carservice.examined.model.EReturnCode;
import com.zenrivia.carservice.examined.model.IValidateApplyInfo;
import com.zenrivia.carservice.examined.service.ParamUtils;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExaminedApplyStep1Fragment extends Fragment implements IValidateApplyInfo{

	/**
	 * Plate number input. Its text decides whether the serial-number row is shown, and a leading
	 * o/O lets isValidate skip every other check.
	 */
	private TextView etCarNo;
	private TextView etSerialnumber;  					//异地年审业务流水号
	private TextView etDriverNo;			//发动机号
	private TextView etCardNo;			//证件号码
	private Spinner spCardArea;           //证件类型
	private Spinner spCarPlateType;
	private Spinner spCarNature;
	private Spinner spCarType;
	private Spinner spCarDriver;
	private Spinner carFuelType;
	private LinearLayout layout_carColor;					//车牌颜色layout
	private LinearLayout layout_carNature;
	private LinearLayout layout_carDriverType;
	private LinearLayout layout_carFuelType;
	private LinearLayout layout_serialNumber;
	private LinearLayout layout_driverNo;
	private View line_carColor;										//车牌颜色底部线
	private View line_carDriverType;							//驱动方式底部线
	private View line_carOil;											//燃油类型底部线
	private View line_serialNumber;									//异地年审方式底部线
	private View line_carDriverNo;
	/**
	 * Value of Message.what that mHandler treats as a parsed, successful reply from the check
	 * service; any other value shows a generic failure toast.
	 */
	private static final int SUCCESS=1;
	/**
	 * Raw "status" field from the last check reply, written in the HTTP callback and read by
	 * mHandler; only the string "1" counts as a pass.
	 */
	private String status;
	/**
	 * Becomes true only after mHandler sees a passing status, and nothing shown sets it back to
	 * false, so a later isValidate call reads the value left by earlier replies.
	 */
	public boolean isCarInfoValidate=false;
	private String statusMsg;
	List<CarInfo>  carType;
	/**
	 * Turns the parsed network reply into UI actions. On SUCCESS with status "1" it marks the car
	 * as validated and moves the activity to the next step; any other status shows the server's
	 * statusMsg carried in msg.obj.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(Message msg){
			switch (msg.what) {
			case SUCCESS:
				// The constant comes first in the comparison, so a reply without a status (status
				// null) falls through to the toast instead of throwing.
				if("1".equals(status)){
					isCarInfoValidate=true;
					((ExaminedApplyActivity) getActivity()).goNext();
				}else{
					ToastHelper.toast(getActivity(), (String)msg.obj);
				}
				break;

			default:
				ToastHelper.toast(getActivity(), "车辆信息验证失败");
				break;
			}
			
			
		}
	};
	
	

	public static ExaminedApplyStep1Fragment newInstance() {
		ExaminedApplyStep1Fragment frag = new ExaminedApplyStep1Fragment();
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passes false for attachToRoot because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(
				R.layout.carservice_examined_apply_main_step_1, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The view lookups below must finish before onActivityCreated, which installs adapters on
		// these spinners; the fragment lifecycle runs onViewCreated first.
		super.onViewCreated(view, savedInstanceState);
		//底部线
		line_carColor=view.findViewById(R.id.carservice_examined_apply_main_step_1_line_carColor);
		line_carDriverType=view.findViewById(R.id.carservice_examined_main_line_carDriverType);
		line_carOil=view.findViewById(R.id.carservice_examined_main_line_carOil);
		
		layout_carColor=(LinearLayout)view.findViewById(R.id.carservice_examined_main_layout_carColor);
		layout_carNature=(LinearLayout)view.findViewById(R.id.carservice_examined_main_layout_carNature);
		layout_carDriverType=(LinearLayout)view.findViewById(R.id.carservice_examined_main_layout_carDriverType);
		layout_carFuelType=(LinearLayout)view.findViewById(R.id.carservice_examined_apply_main_step_1_layout_carFuelType);
		layout_serialNumber=(LinearLayout)view.findViewById(R.id.carservice_examined_apply_main_step_1_layout_serialNumber);
		layout_driverNo=(LinearLayout)view.findViewById(R.id.carservice_examined_main_layout_carDriverNo);
		
		line_serialNumber=view.findViewById(R.id.carservice_examined_apply_main_step_1_line_serialNumber);
		line_carDriverNo=view.findViewById(R.id.carservice_examined_main_line_carDriverNo);
		
		etCarNo = (TextView) view.findViewById(R.id.carservice_examined_apply_main_step_1_et_carNo);
		etSerialnumber = (TextView) view.findViewById(R.id.carservice_examined_apply_main_step_1_et_serialNumber);
		etDriverNo = (TextView) view.findViewById(R.id.carservice_examined_apply_main_step_1_et_carDriverNo);
		etCardNo = (TextView) view.findViewById(R.id.carservice_examined_apply_main_step_1_et_cardNo);

		spCardArea = (Spinner) view.findViewById(R.id.carservice_examined_apply_main_step_1_sp_cardArea);
		spCarType = (Spinner) view.findViewById(R.id.carservice_examined_apply_main_step_1_sp_carType);
		// Maps the spinner position to a type code and name in the order that initCarType adds
		// them. For example, position 2 stores "03", then calls hiddenOrShowView(3) and rebuilds
		// the dependent lists for "03".
		spCarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position,
					long id) {
				spCarType.getItemAtPosition(position);
				switch (position) {
				case 0:
					ExaminedApplyActivity.mExaminedApply.setCarType("01");
					ExaminedApplyActivity.mExaminedApply.setCarTypeName("小型汽车");
					hiddenOrShowView(0);
					break;
				case 1:
					ExaminedApplyActivity.mExaminedApply.setCarType("02");
					ExaminedApplyActivity.mExaminedApply.setCarTypeName("大型汽车");
					hiddenOrShowView(0);
					break;
				case 2:
					ExaminedApplyActivity.mExaminedApply.setCarType("03");
					ExaminedApplyActivity.mExaminedApply.setCarTypeName("挂车");
					hiddenOrShowView(3);
					break;
				case 3:
					ExaminedApplyActivity.mExaminedApply.setCarType("04");
					ExaminedApplyActivity.mExaminedApply.setCarTypeName("危险化学品运输车");
					hiddenOrShowView(4);
					break;
				// An unexpected position leaves the stored type unchanged, so the lists below are
				// rebuilt for the previously stored type.
				default:
					break;
				}

				// Reads the code just stored, not the position, so all three rebuilt lists use the
				// same type. Type "03" yields one plate color, two drive options and an empty fuel
				// list.
				String carType = ExaminedApplyActivity.mExaminedApply.getCarType();
				List<CarInfo> carInfoList = getCpys(carType);
				initCpysSpinner(carInfoList);
				carInfoList = getQdfs(carType);
				initQdfsSpinner(carInfoList);
				carInfoList = getRylx(carType);
				initFuelTypeSpinner(carInfoList);
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		spCarPlateType = (Spinner) view.findViewById(R.id.carservice_examined_apply_main_step_1_sp_carColor);
		// Stores the chosen plate code and name, then rebuilds the nature list. That list depends
		// on both the current car type and this plate code.
		spCarPlateType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View view, int position,
					long arg3) {
				String value = SpinnerHelper.getSpinnerValue(spCarPlateType);
				String name=SpinnerHelper.getSpinnerName(spCarPlateType);
				ExaminedApplyActivity.mExaminedApply.setPlateTypeName(name);
				ExaminedApplyActivity.mExaminedApply.setPlateType(value);
				System.out.println("aaaaaaaaaaaa"+value);
				System.out.println("ooooooooooo"+name);
				String carType = ExaminedApplyActivity.mExaminedApply.getCarType();
				// For type "01" and plate "02" this gives three natures including the code "09"
				// entry; for plate "16" it gives two, because getClxz drops that entry.
				List<CarInfo> carInfoList =  getClxz(carType,value);
				initCarNatureTypeSpinner(carInfoList);
						
			}

			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		spCarNature = (Spinner) view.findViewById(R.id.carservice_examined_apply_main_step_1_sp_carNature);
		// The nature, drive and fuel listeners each copy only the selected code into the shared
		// application object; no other spinner depends on them.
		spCarNature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int positon,
					long arg3) {
				String value = SpinnerHelper.getSpinnerValue(spCarNature);
				System.out.println("spCarNature-->" + value);
				ExaminedApplyActivity.mExaminedApply.setCarNature(value);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		spCarDriver = (Spinner) view.findViewById(R.id.carservice_examined_apply_main_step_1_sp_carDriver);
		spCarDriver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int positon,
					long arg3) {
				String value = SpinnerHelper.getSpinnerValue(spCarDriver);
				System.out.println("spCarDriver-->" + value);
				ExaminedApplyActivity.mExaminedApply.setDrive(value);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		carFuelType = (Spinner) view.findViewById(R.id.carservice_examined_apply_main_step_1_sp_carOil);
		carFuelType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1, int positon,
					long arg3) {
				String value = SpinnerHelper.getSpinnerValue(carFuelType);
				System.out.println("carFuelType-->" + value);
				ExaminedApplyActivity.mExaminedApply.setFuelType(value);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		
		// Re-evaluates serial-number row visibility after every edit, so the row follows the
		// plate's first character as the user types.
		etCarNo.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Any plate not starting with a or A counts as needing the serial number. "A123"
				// hides the row, while "B123" or empty text shows it.
				if(isCarNoYiDi(etCarNo.getText())){
					layout_serialNumber.setVisibility(View.VISIBLE);
				}else{
					layout_serialNumber.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Wraps each CarInfo as a SpinnerItem holding the display name and the code. The SpinnerHelper
	 * value/name getters used in the listeners read these back from the selected item. An empty
	 * list yields an empty spinner.
	 */
	private void initCpysSpinner(List<CarInfo> carInfoList) {

		List<SpinnerHelper.SpinnerItem> carPlateTypes = new ArrayList<SpinnerHelper.SpinnerItem>();
		for (CarInfo carInfo : carInfoList) {
			SpinnerHelper.SpinnerItem carPlateType = new SpinnerHelper.SpinnerItem(
					carInfo.getName(), carInfo.getCode());
			carPlateTypes.add(carPlateType);
		}
		SpinnerHelper.setAdapter(spCarPlateType, carPlateTypes);

	}

	/**
	 * Same conversion as initCpysSpinner, but for the drive-type spinner. Type "04" gives an empty
	 * list here.
	 */
	private void initQdfsSpinner(List<CarInfo> carInfoList) {
		List<SpinnerHelper.SpinnerItem> carDriverTypes = new ArrayList<SpinnerHelper.SpinnerItem>();
		for (CarInfo carInfo : carInfoList) {
			SpinnerHelper.SpinnerItem carPlateType = new SpinnerHelper.SpinnerItem(
					carInfo.getName(), carInfo.getCode());
			carDriverTypes.add(carPlateType);
		}
		SpinnerHelper.setAdapter(spCarDriver, carDriverTypes);
	}

	private void initFuelTypeSpinner(List<CarInfo> carInfoList) {
		List<SpinnerHelper.SpinnerItem> carFuelTypes = new ArrayList<SpinnerHelper.SpinnerItem>();
		for (CarInfo carInfo : carInfoList) {
			SpinnerHelper.SpinnerItem carFuelType = new SpinnerHelper.SpinnerItem(
					carInfo.getName(), carInfo.getCode());
			carFuelTypes.add(carFuelType);
		}
		// Uses this.carFuelType because the loop variable carFuelType shadows the spinner field
		// inside this method.
		SpinnerHelper.setAdapter(this.carFuelType, carFuelTypes);
	}

	private void initCarNatureTypeSpinner(List<CarInfo> carInfoList) {
		List<SpinnerHelper.SpinnerItem> carNatureTypes = new ArrayList<SpinnerHelper.SpinnerItem>();
		for (CarInfo carInfo : carInfoList) {
			SpinnerHelper.SpinnerItem carNatureType = new SpinnerHelper.SpinnerItem(
					carInfo.getName(), carInfo.getCode());
			carNatureTypes.add(carNatureType);
		}
		SpinnerHelper.setAdapter(spCarNature, carNatureTypes);
	}

	/**
	 * Installs the first adapters. The nature, drive and fuel spinners start from resource arrays,
	 * and these are replaced by the hard-coded tables once a car type selection is handled.
	 */
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initCarType();
		SpinnerHelper.setAdapter(spCardArea,R.array.carservice_examined_apply_cardarea_name,
				R.array.carservice_examined_apply_cardarea_value);
		SpinnerHelper.setAdapter(spCarNature,
				R.array.carservice_examined_apply_carnature_name,
				R.array.carservice_examined_apply_carnature_value);

		SpinnerHelper.setAdapter(spCarDriver, R.array.carservice_examined_apply_cardriver_name,
				R.array.carservice_examined_apply_cardriver_value);
		SpinnerHelper.setAdapter(carFuelType, R.array.carservice_examined_apply_caroil_name,
				R.array.carservice_examined_apply_caroil_value);
	}
	
	/**
	 * The order of these four items fixes the position-to-code mapping in the spCarType listener:
	 * position 0 is "01" through position 3 is "04".
	 */
	private void initCarType(){
		List<SpinnerHelper.SpinnerItem>  carTypes=new ArrayList<SpinnerHelper.SpinnerItem>();
		carTypes.add(new SpinnerHelper.SpinnerItem("小型汽车", "01"));
		carTypes.add(new SpinnerHelper.SpinnerItem("大型汽车", "02"));
		carTypes.add(new SpinnerHelper.SpinnerItem("挂车", "03"));
		carTypes.add(new SpinnerHelper.SpinnerItem("危险化学品运输车", "04"));
		SpinnerHelper.setAdapter(spCarType, carTypes);
	}

	/**
	 * Copies all four text fields into the shared application object before any check, so
	 * checkCarInfo and later steps read the trimmed values even when validation fails. Empty
	 * fields are reported one at a time, in order: plate, engine number, ID number, then serial
	 * number.
	 */
	@Override
	public boolean isValidate() {
		boolean flag=false;
		System.out.println("此处是坑");
		String serialnumber = etSerialnumber.getText().toString().trim();
		String driverNo = etDriverNo.getText().toString().trim();
		String cardNo = etCardNo.getText().toString().trim();
		String carNo = etCarNo.getText().toString().trim();
		ExaminedApplyActivity.mExaminedApply.setYdnslsh(serialnumber);
		ExaminedApplyActivity.mExaminedApply.setEngine(driverNo);
		ExaminedApplyActivity.mExaminedApply.setSfzmhm(cardNo);
		ExaminedApplyActivity.mExaminedApply.setCarNum(carNo);
		
		// getText().toString() never returns null, so the null tests here only guard the empty
		// case after trimming.
		if (carNo != null && !"".equals(carNo)) {
			// A plate starting with o or O is accepted at once, without the engine, ID or server
			// checks. For example, "O12345" returns true immediately.
			if(!(carNo.startsWith("o")||carNo.startsWith("O"))){
				if (driverNo != null && !"".equals(driverNo)) {
					if (cardNo != null && !"".equals(cardNo)) {
						// The serial number is required only when isCarNoYiDi says the plate is
						// not an a/A plate, the same rule that controls the row's visibility.
						if(isCarNoYiDi(carNo)&&(serialnumber==null||"".equals(serialnumber))){
							ToastHelper.toast(getActivity(), "异地年审业务号不能为空");
						}else{
							// checkCarInfo only starts an asynchronous request, so the flag takes
							// whatever isCarInfoValidate holds at this moment. The server's
							// verdict arrives later through mHandler, which calls goNext itself on
							// a pass.
							checkCarInfo();
							flag=isCarInfoValidate;
						}
					} else {
						ToastHelper.toast(getActivity(), "证件代号不能为空");
					}
				} else {
					ToastHelper.toast(getActivity(), "发动机号不能为空");
				}
			}else{
				ExaminedApplyActivity.mExaminedApply.setCarNum(carNo);
				flag=true;
			}
		} else {
			ToastHelper.toast(getActivity(), "车牌号码不能为空");
		}
		return flag;
	}
	
	/**
	 * Builds the check request from the plate text and from the values that isValidate and the
	 * plate spinner have just stored. It sends the request as a POST and parses the reply in the
	 * callback.
	 */
	private void checkCarInfo(){
		AuthParmater authParmater=new AuthParmater(1);
		String carNumTest =null;
		try {
			// Prefixes a fixed character to the upper-cased plate and URL-encodes it as UTF-8. If
			// encoding throws, carNumTest stays null and is still added as the parameter.
			carNumTest = URLEncoder.encode("粤"+etCarNo.getText().toString().trim().toUpperCase(),"UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		authParmater.addParamter("carNum", carNumTest);
		authParmater.addParamter("plateType",ExaminedApplyActivity.mExaminedApply.getPlateType());
		authParmater.addParamter("engine",ExaminedApplyActivity.mExaminedApply.getEngine());
		authParmater.addParamter("sfzmhm", ExaminedApplyActivity.mExaminedApply.getSfzmhm());
		authParmater.addParamter("ydnslsh", ExaminedApplyActivity.mExaminedApply.getYdnslsh());
		String url="http://203.0.113.10:10080/itms-api/services/examinedService/checkCarInfo";
		 HttpUtils httpUtils = new HttpUtils();
		 httpUtils.send(HttpRequest.HttpMethod.POST, url, authParmater.toRequestParams(),new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Message msg=mHandler.obtainMessage();
				try {
					Map<String, Object> carCheckInfo=ParamUtils.getMessageFromResponse(responseInfo.result);
					// Throws if returnCode is missing or not numeric; the catch below turns that
					// into the failure toast.
					int code=Integer.parseInt((String)carCheckInfo.get("returnCode"));
					// status and statusMsg are stored in fields before the code check, so mHandler
					// reads them when the message is handled.
					status=(String)carCheckInfo.get("status");
					statusMsg=(String)carCheckInfo.get("statusMsg");
					System.out.println("status "+status);
					System.out.println("statusMsg  "+statusMsg);
					// Only a return code matching EReturnCode._1 reaches mHandler. Any other code
					// shows a toast and leaves isCarInfoValidate unchanged.
					if(EReturnCode._1.getReturnCode()==code){
						msg.what=SUCCESS;
						msg.obj=statusMsg;
						mHandler.sendMessage(msg);
					}else{
						ToastHelper.toast(getActivity(), "车辆信息检测失败");
					}
				} catch (Exception e) {
					ToastHelper.toast(getActivity(), "车辆信息检测失败");
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				
			}
		});
	}
	
	
	
	//隐藏UI界面
	private void hiddenOrShowView(int type){
		// Type 0 shows every optional row and line, including the serial-number row. The plate's
		// text watcher can hide that row again on the next edit.
		if(type==0){					//除挂车和危化车都不隐藏该项
			layout_carColor.setVisibility(View.VISIBLE);
			layout_carNature.setVisibility(View.VISIBLE);
			layout_carDriverType.setVisibility(View.VISIBLE);
			layout_carFuelType.setVisibility(View.VISIBLE);
			
			line_carColor.setVisibility(View.VISIBLE);
			line_carDriverType.setVisibility(View.VISIBLE);
			line_carOil.setVisibility(View.VISIBLE);
			
			line_serialNumber.setVisibility(View.VISIBLE);
			layout_serialNumber.setVisibility(View.VISIBLE);
			
			line_carDriverNo.setVisibility(View.VISIBLE);
			layout_driverNo.setVisibility(View.VISIBLE);
		}else if(type==3){
			// Starts from the all-visible state so that switching from one vehicle type to another
			// never leaves rows hidden by the previous type.
			hiddenOrShowView(0);
			
			// For type 3, the color, nature, fuel and engine-number rows are hidden. The
			// drive-type row stays visible but loses its bottom line.
			layout_carColor.setVisibility(View.GONE);
			layout_carNature.setVisibility(View.GONE);
			
			line_carColor.setVisibility(View.GONE);
			line_carDriverType.setVisibility(View.GONE);
			line_carOil.setVisibility(View.GONE);
			line_carDriverNo.setVisibility(View.GONE);
			layout_carFuelType.setVisibility(View.GONE);
			layout_driverNo.setVisibility(View.GONE);
		}else if(type==4){
			hiddenOrShowView(0);
			// For type 4, the color, nature, drive and fuel rows are hidden while the
			// engine-number row stays, unlike type 3.
			layout_carColor.setVisibility(View.GONE);
			layout_carNature.setVisibility(View.GONE);
			layout_carDriverType.setVisibility(View.GONE);
			
			line_carColor.setVisibility(View.GONE);
			line_carDriverType.setVisibility(View.GONE);
			line_carOil.setVisibility(View.GONE);
			line_carDriverNo.setVisibility(View.GONE);
			layout_carFuelType.setVisibility(View.GONE);
		}
	}
	
	
	
	
	/**
	 * 初始化燃油类型
	 */
	private List<CarInfo> getRylx(String type){
		// Types "01" and "02" get the same three fuel entries with codes "01" to "03". Types "03",
		// "04" and any other code get an empty list, which leaves the fuel spinner empty.
		List<CarInfo> fuelTypes=new ArrayList<CarInfo>();
		if("01".equals(type)){
			CarInfo info =new CarInfo();
			info.setType("fuelType");
			info.setCode("01");
			info.setName("汽油、混合动力、纯电、燃气");
			fuelTypes.add(info);
			
			CarInfo info1 =new CarInfo();
			info1.setType("fuelType");
			info1.setCode("02");
			info1.setName("柴油、柴电混合(总质量小于3500KG)");
			fuelTypes.add(info1);
			
			CarInfo info2 =new CarInfo();
			info2.setType("fuelType");
			info2.setCode("03");
			info2.setName("柴油、柴电混合(总质量大于等于3500KG)");
			fuelTypes.add(info2);
			
		}else if("02".equals(type)){
			CarInfo info =new CarInfo();
			info.setType("fuelType");
			info.setCode("01");
			info.setName("汽油、混合动力、纯电、燃气");
			fuelTypes.add(info);
			
			CarInfo info1 =new CarInfo();
			info1.setType("fuelType");
			info1.setCode("02");
			info1.setName("柴油、柴电混合(总质量小于3500KG)");
			fuelTypes.add(info1);
			
			CarInfo info2 =new CarInfo();
			info2.setType("fuelType");
			info2.setCode("03");
			info2.setName("柴油、柴电混合(总质量大于等于3500KG)");
			fuelTypes.add(info2);
		}else if("03".equals(type)){
			
		}else if("04".equals(type)){
			
		}
		
		return fuelTypes;
	}

	/*
	 * 驱动形式
	 */
	private List<CarInfo> getQdfs(String type) {
		// Drive codes differ by type: "01" gives codes 0 and 1, "02" gives 3, 5 and 6, "03" gives
		// 2 and 4, and "04" gives none.
		List<CarInfo> drives = new ArrayList<CarInfo>();
		if ("01".equals(type)) {
			CarInfo info = new CarInfo();
			info.setType("drive");
			info.setCode("0");
			info.setName("非全时四驱（含两驱）");
			drives.add(info);
			
			CarInfo info1= new CarInfo();
			info1.setType("drive");
			info1.setCode("1");
			info1.setName("全时四驱");
			drives.add(info1);
			
		} else if ("02".equals(type)) {
			CarInfo info2 = new CarInfo();
			info2.setType("drive");
			info2.setCode("3");
			info2.setName("3轴及以下");
			drives.add(info2);

			CarInfo info4 = new CarInfo();
			info4.setType("drive");
			info4.setCode("5");
			info4.setName("4轴及以上");
			drives.add(info4);

			CarInfo info5 = new CarInfo();
			info5.setType("drive");
			info5.setCode("6");
			info5.setName("单轴轴重超15吨");
			drives.add(info5);
		} else if ("03".equals(type)) {
			CarInfo info1 = new CarInfo();
			info1.setType("drive");
			info1.setCode("2");
			info1.setName("2轴及以下");
			drives.add(info1);

			CarInfo info3 = new CarInfo();
			info3.setType("drive");
			info3.setCode("4");
			info3.setName("3轴及以上");
			drives.add(info3);
		} else if ("04".equals(type)) {
		}
		return drives;
	}
	
	//车辆性质
	private List<CarInfo> getClxz(String type,String color){
		// For type "01" the list is 01, 02 and optionally 09. For type "02" it is 04 to 08,
		// optionally 09, then 10. Any other type returns empty.
		List<CarInfo> carNatures=new ArrayList<CarInfo>();
		if("01".equals(type)){
			CarInfo info = new CarInfo();
			info.setType("carNature");
			info.setCode("01");
			info.setName("载客");
			carNatures.add(info);
			
			CarInfo info1 = new CarInfo();
			info1.setType("carNature");
			info1.setCode("02");
			info1.setName("载货");
			carNatures.add(info1);
			
			
			// Code "09" is left out when the plate code is "16", "04" or "23". A null color (no
			// plate chosen yet) keeps it.
			if(!"16".equals(color)&&!"04".equals(color)&&!"23".equals(color)){
				CarInfo info8=new CarInfo();
				info8.setType("carNature");
				info8.setCode("09");
				info8.setName("校车");
				carNatures.add(info8);
			}
		}else if("02".equals(type)){
			CarInfo info2= new CarInfo();
			info2.setType("carNature");
			info2.setCode("04");
			info2.setName("中型载客");
			carNatures.add(info2);
			
			CarInfo info3= new CarInfo();
			info3.setType("carNature");
			info3.setCode("05");
			info3.setName("大型载客");
			carNatures.add(info3);
			
			CarInfo info4 = new CarInfo();
			info4.setType("carNature");
			info4.setCode("06");
			info4.setName("中型载货、低速载货汽车");
			carNatures.add(info4);
			
			CarInfo info5 = new CarInfo();
			info5.setType("carNature");
			info5.setCode("07");
			info5.setName("重型载货");
			carNatures.add(info5);
			
			CarInfo info6 = new CarInfo();
			info6.setType("carNature");
			info6.setCode("08");
			info6.setName("专项作业车");
			carNatures.add(info6);
			
			if(!"16".equals(color)&&!"04".equals(color)&&!"23".equals(color)){
				CarInfo info8=new CarInfo();
				info8.setType("carNature");
				info8.setCode("09");
				info8.setName("校车");
				carNatures.add(info8);
			}
			
			CarInfo info7 = new CarInfo();
			info7.setType("carNature");
			info7.setCode("10");
			info7.setName("无轨电车");
			carNatures.add(info7);
		}else if("03".equals(type)){
			
		}else if("04".equals(type)){
			
		}
		return carNatures;
	}
	
	/**
	 * Types "01" and "02" offer several plate codes, while "03" and "04" offer only code "01". An
	 * unknown type returns an empty list.
	 */
	private List<CarInfo> getCpys(String type) {
		List<CarInfo> cpys = new ArrayList<CarInfo>();
		if ("01".equals(type)) {
			CarInfo info = new CarInfo();
			info.setType("cpys");
			info.setCode("02");
			info.setName("蓝牌");
			cpys.add(info);
			
			CarInfo info1 = new CarInfo();
			info1.setType("cpys");
			info1.setCode("04");
			info1.setName("领字牌");
			cpys.add(info1);
			
			CarInfo info2  = new CarInfo();
			info2.setType("cpys");
			info2.setCode("06");
			info2.setName("黑牌");
			cpys.add(info2);
			
			CarInfo info3 = new CarInfo();
			info3.setType("cpys");
			info3.setCode("16");
			info3.setName("学字牌");
			cpys.add(info3);
			
			CarInfo info4  = new CarInfo();
			info4.setType("cpys");
			info4.setCode("23");
			info4.setName("警o牌");
			cpys.add(info4);
		} else if ("02".equals(type)) {
			CarInfo info = new CarInfo();
			info.setType("cpys");
			info.setCode("01");
			info.setName("黄牌");
			cpys.add(info);
			
			
			CarInfo info2  = new CarInfo();
			info2.setType("cpys");
			info2.setCode("06");
			info2.setName("黑牌");
			cpys.add(info2);
			
			CarInfo info3 = new CarInfo();
			info3.setType("cpys");
			info3.setCode("16");
			info3.setName("学字牌");
			cpys.add(info3);
			
			CarInfo info4  = new CarInfo();
			info4.setType("cpys");
			info4.setCode("23");
			info4.setName("警o牌");
			cpys.add(info4);
		} else if ("03".equals(type)) {
			CarInfo info = new CarInfo();
			info.setType("cpys");
			info.setCode("01");
			info.setName("黄牌");
			cpys.add(info);
		} else if ("04".equals(type)) {
			CarInfo info = new CarInfo();
			info.setType("cpys");
			info.setCode("01");
			info.setName("黄牌");
			cpys.add(info);
		}
		return cpys;
	}
	
	/**
	 * Returns true for null, empty or whitespace-only input and for any text whose first non-space
	 * character is not a or A. Only a leading a/A returns false.
	 */
	private boolean isCarNoYiDi(CharSequence carNo){
		boolean result=true;
		if(carNo!=null){
			String _cn=carNo.toString().trim();
			if(_cn.length()>0&&(_cn.charAt(0)=='a'||_cn.charAt(0)=='A')){
				result=false;
			}
		}
		return result;
	}
}
