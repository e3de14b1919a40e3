/*
 * Lets a user ask for their booking serial number and SMS password to be sent again. The user
 * enters a plate number and phone, chooses a car type and a plate type, and presses OK. Choosing a
 * car type refills the plate-type spinner. On OK the plate-type name becomes a code, the three
 * inputs are checked, and ExaminedOrganizationService sends the request. A successful reply fills
 * and shows a notice dialog whose cancellation closes the screen; other replies and failures
 * appear as toasts.
 */
package com.zenrivia.carservice.examined;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.http.model.HttpReturnInfo;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.examined.service.ExaminedOrganizationService;
import com.zenrivia.carservice.examined.widget.ExaminedNoticeDialog;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.zenrivia.framework.app.BaseActivity;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 找回短信密码
 */
public class ExaminedRetrievePasswordActivity extends
		BaseActivity {
	
	private TopBarLayout tblHeader;
	private EditText etCarNo;
	private Spinner spCarType;
	private Spinner spPlateType;
	private EditText etPhone;
	
	private ExaminedNoticeDialog mNoticeDialog;
	private ExaminedOrganizationService examinedOrganizationService;

	/**
	 * Starts this screen from any context; FLAG_ACTIVITY_CLEAR_TOP means that if this screen is
	 * already in the task, the activities above it are removed rather than a second copy being
	 * stacked on top.
	 */
	public static void launch(Context ctx) {
		Intent intent = new Intent(ctx,
				ExaminedRetrievePasswordActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ctx.startActivity(intent);
	}

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout; the OK button
	 * is wired to onOkClick here.
	 */
	private void bindViews() {
		tblHeader = (TopBarLayout) findView(R.id.carservice_examined_retrievepassword_tbl_header);
		etCarNo = (EditText) findView(R.id.carservice_examined_retrievepassword_carNo_et);
		spCarType = (Spinner) findView(R.id.carservice_examined_retrievepassword_carType_sp);
		spPlateType = (Spinner) findView(R.id.carservice_examined_retrievepassword_plateType_sp);
		etPhone = (EditText) findView(R.id.carservice_examined_retrievepassword_phone_et);
		
		View v = findView(R.id.carservice_examined_retrievepassword_btn_ok);
		v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClick(v);
            }
        });
	}

	/**
	 * Checks the fields in order and stops at the first empty or whitespace-only one, toasting its
	 * message; returns true only when all three have text. A null plate type, which
	 * createPlateTypeCode returns for an unknown name, is reported as not chosen.
	 */
	private boolean doCheckSubmit(String carNo, String plateType, String mobilePhone) {
		boolean result = false;
		if (carNo == null || carNo.trim().equals("")) {
			toast("请输入车牌号");
		} else if (plateType == null || plateType.trim().equals("")) {
			toast("请先选择牌类型");
		} else if (mobilePhone == null || mobilePhone.trim().equals("")) {
			toast("请先输入手机号码");
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * Maps the selected plate-type name to the code sent to the server, e.g. "蓝牌" gives "02"; any
	 * other name, or no selection, gives null. Only the last branch compares lower-cased forms, so
	 * only that entry ignores letter case.
	 */
	private String createPlateTypeCode() {
        String plateTypeCode = null;
        String plateTypeName = SpinnerHelper.getSpinnerName(spPlateType);
        if (plateTypeName != null) {
            if (plateTypeName.equals("黄牌")) {
                plateTypeCode = "01";
            } else if (plateTypeName.equals("蓝牌")) {
                plateTypeCode = "02";
            } else if (plateTypeName.equals("领字牌")) {
                plateTypeCode = "04";
            } else if (plateTypeName.equals("黑牌")) {
                plateTypeCode = "06";
            } else if (plateTypeName.equals("学字牌")) {
                plateTypeCode = "16";
            } else if (plateTypeName.toLowerCase().equals("警o牌".toLowerCase())) {
                plateTypeCode = "23";
            }
        }
        return plateTypeCode;
    }

	/**
	 * Reads all inputs at click time and validates them first; the notice dialog is built on the
	 * first valid click and reused afterwards.
	 */
	public void onOkClick(View v) {
		String carNo = etCarNo.getText().toString();
		String plateType = createPlateTypeCode();
		String mobilePhone = etPhone.getText().toString();
		if (doCheckSubmit(carNo, plateType, mobilePhone)) {
		    if (mNoticeDialog == null) {
		        mNoticeDialog = new ExaminedNoticeDialog(this, 
		                new DialogInterface.OnCancelListener() {
		            @Override
		            public void onCancel(DialogInterface dialog) {
		                // Cancelling the notice closes the whole screen, since the notice is only
		                // shown after a successful request.
		                ExaminedRetrievePasswordActivity.this.finish();
		            }
		        });
		    }
		    
		    // No new request is sent while the notice from an earlier success is still on screen.
		    if (!mNoticeDialog.isShowing()) {
		        examinedOrganizationService.getExaminedPassword(carNo, 
	                    plateType, mobilePhone, new RequestCallBack<HttpReturnInfo>() {
		            @Override
		            public void onSuccess(ResponseInfo<HttpReturnInfo> responseInfo) {
		                // The HTTP call itself succeeded here; the server's own flag decides
		                // between the notice and a toast with its return message.
		                if (responseInfo.result.isSuccess()) {
		                    // The phone number is read again from the field when the reply arrives
		                    // and shown in red through Html.fromHtml.
		                    mNoticeDialog.setNoticeContent(Html.fromHtml("您好! " +
		                            "以向您的手机<font color=red>" + etPhone.getText().toString() + "</font>发送预约流水号及" +
		                            "短信密码, 请好主意查收。"));
		                    mNoticeDialog.show();
		                } else {
		                    toast(responseInfo.result.getReturnMsg());
		                }
		            }
		            
		            @Override
		            public void onFailure(HttpException error, String msg) {
		                toast("找回密码失败，请稍后重试");
		            }
		        });
		    }
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, so the title bar is dropped
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.carservice_examined_retrievepassword_main);
		
		// Views are bound before setTitle and init run, because both use the bound fields.
		bindViews();
		examinedOrganizationService = new ExaminedOrganizationService();
		
		tblHeader.setTitle("找回密码");
		init();
	}

	private void init() {
		// Each car-type selection refills the plate-type spinner, so the plate types offered
		// always follow the chosen car type.
		spCarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				doChangePlateTypeDatasource(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
			
		});
		spPlateType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Positions 0 to 3 follow the car-type order noted on each case; any other position leaves the
	 * plate-type list as it was.
	 */
	private void doChangePlateTypeDatasource(int carTypePosition) {
		switch (carTypePosition) {
		case 0: // 小车
			SpinnerHelper.setAdapter(spPlateType, 
					R.array.carservice_examined_retrievepassword_smallCar_plateType_entries);
			break;
		case 1: // 大车
			SpinnerHelper.setAdapter(spPlateType,
					R.array.carservice_examined_retrievepassword_largeCar_plateType_entries);
			break;
		case 2: // 拖挂车
			SpinnerHelper.setAdapter(spPlateType, 
					R.array.carservice_examined_retrievepassword_trailerCar_plateType_entries);
			break;
		case 3: // 危险品
			SpinnerHelper.setAdapter(spPlateType, 
					R.array.carservice_examined_retrievepassword_dangerousCar_plateType_entries);
			break;
		default:
			break;
		}
	}
}
