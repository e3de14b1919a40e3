/*
 * Submits a vehicle inspection reservation when the submit button inside the validation widget is
 * clicked. The request is a POST built from the shared static mExaminedApply plus the typed mobile
 * number, sent with xUtils HttpUtils. Results reach the UI through mHandler: a success code
 * becomes a "password,serialNum" message, which is shown as an HTML notice dialog, and cancelling
 * that dialog finishes the host activity. Failures become toasts, either through sendMsg and the
 * handler or directly from the callback.
 */
package com.zenrivia.carservice.examined.fragment;

import static com.zenrivia.carservice.examined.ExaminedApplyActivity.mExaminedApply;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.http.model.AuthParmater;
import com.zenrivia.carservice.examined.model.EReturnCode;
import com.talvirio.android.yuexingzhe2.examination.widget.HZViewValidationCode;
import com.zenrivia.carservice.examined.model.IValidateApplyInfo;
import com.zenrivia.carservice.examined.service.ParamUtils;
import com.zenrivia.carservice.examined.widget.ExaminedNoticeDialog;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ExaminedApplyStep5Fragment extends Fragment implements
		IValidateApplyInfo, View.OnClickListener {
	/**
	 * Message what codes for mHandler: 1 carries the success payload, while 2 has no case of its
	 * own and falls to the default toast.
	 */
	public static final int UPLOAD_SUCCESS = 1;
	public static final int UPLOAD_ERROR = 2;
	/**
	 * Private what code for a plain toast whose text is msg.obj; sendMsg is the only sender shown.
	 */
	private final int TOAST = 3;
	private HZViewValidationCode validation;
	private ExaminedNoticeDialog noticeDialog;
	Handler mHandler;
	private Button commit;
	private EditText ed;

	{
		// Built in an instance initializer, so the no-argument Handler binds to the looper of the
		// thread constructing the fragment, normally the main thread, and HTTP callback messages
		// are handled there.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case UPLOAD_SUCCESS:
					if (msg.obj != null) {
						// obj holds "password,serialNum"
						String[] obj = ((String) msg.obj).split(",");
						// Shows the serial number (obj[1]) before the password (obj[0]); for
						// example, payload "8842,A001" shows serial A001 and password 8842,
						// followed by the reservation date read from mExaminedApply at display
						// time.
						String html = "<html><body>" + "<font face=\"verdana\" color=\"#000000\">预约成功！\n"
								+ "</font></font><br>"
								+ "<font color=\"#000000\">预约流水号</font><font color=\"#FF0000\">"
								+ obj[1]
								+ "，</font><br>"
								+ "<font color=\"#000000\">预约密码</font><font color=\"#FF0000\">"
								+ obj[0]
								+ "。</font></font><br>"
								+ "<font color=\"#000000\">请按时到预约的检测站检测,取消预约请</font><font color=\"#FF0000\">至少提前1天"
								+ "</font><font color=\"#000000\">申请取消。</font><br>"
								+ "<font color=\"#000000\">在</font>"
								+ "<font color=\"#FF0000\">"
								+ mExaminedApply.getDate()
								+ "</font><font color=\"#000000\">前发生的未处理交通违法、交通事故行为将影响核发机动车检验合格标志。</font>"
								+ "</body></html>";
						showSucessDialog(html);
					}
					break;
				case TOAST:
					if (msg.obj != null) {
						ToastHelper.toast(getActivity(), msg.obj.toString());
					}
					break;
				default:
					// Reached for any what other than 1 and 3, including UPLOAD_ERROR.
					ToastHelper.toast(getActivity(), "验证失败，请仔细核对您输入的信息");;
					break;
				}
			}
		};
	}

	public static ExaminedApplyStep5Fragment newInstance() {
		ExaminedApplyStep5Fragment frag = new ExaminedApplyStep5Fragment();
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.carservice_examined_snsconfirmation_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		validation = (HZViewValidationCode) view
				.findViewById(R.id.validation);
		// The button and the mobile input are looked up inside the validation widget, not the root
		// view, so they must belong to that widget's layout.
		commit = (Button) validation.findViewById(R.id.btn_submit);
		commit.setOnClickListener(this);
		ed = (EditText) validation.findViewById(R.id.etLoginAccount);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	/**
	 * The dialog is created once and reused; its cancel listener finishes the whole activity, not
	 * just the dialog.
	 */
	private void showSucessDialog(String msg) {
		if (noticeDialog == null) {
			noticeDialog = new ExaminedNoticeDialog(getActivity(), new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					getActivity().finish();
				}
			});
		}
		// A second success arriving while the dialog is visible is dropped, so its content is not
		// replaced.
		if (!noticeDialog.isShowing()) {
			noticeDialog.setNoticeContent(Html.fromHtml(msg));
			noticeDialog.show();
		}
	}
	@Override
	public boolean isValidate() {
		return true;
	}

	private void examinedReservation() {
		AuthParmater authParmater = new AuthParmater(1);
		String url = "http://203.0.113.10:10080/itms-api/"
				+ "services/examinedService/examinedReservation";
		try {
			// Prefixes a fixed character to the plate number, then URL-encodes it as UTF-8; if
			// encoding threw, no carNum parameter would be added at all.
			authParmater.addParamter("carNum", URLEncoder.encode("粤"+mExaminedApply.getCarNum(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null fields are sent as empty strings, so each key is always present in the request.
		authParmater.addParamter("plateType", mExaminedApply.getPlateType() == null ? "" : mExaminedApply.getPlateType());
		authParmater.addParamter("engine", mExaminedApply.getEngine() == null ? "" : mExaminedApply.getEngine());
		authParmater.addParamter("sfzmhm", mExaminedApply.getSfzmhm() == null ? "" : mExaminedApply.getSfzmhm());
		authParmater.addParamter("ydnslsh", mExaminedApply.getYdnslsh() == null ? "" : mExaminedApply.getYdnslsh());
		authParmater.addParamter("fuelType", mExaminedApply.getFuelType() == null ? "" : mExaminedApply.getFuelType());
		authParmater.addParamter("carType", mExaminedApply.getCarType() == null ? "" : mExaminedApply.getCarType());
		authParmater.addParamter("drive", mExaminedApply.getDrive() == null ? "" : mExaminedApply.getDrive());
		// The mobile number comes from the text box, trimmed, not from mExaminedApply.getMobile().
		authParmater.addParamter("mobile", ed.getText().toString().trim());
		authParmater.addParamter("date", mExaminedApply.getDate() == null ? "" : mExaminedApply.getDate());
		authParmater.addParamter("sjdxh", mExaminedApply.getSjdxh() == null ? "" : mExaminedApply.getSjdxh());
		authParmater.addParamter("zddh", mExaminedApply.getZddh() == null ? "" : mExaminedApply.getZddh());
		authParmater.addParamter("carNature", mExaminedApply.getCarNature() == null ? "" : mExaminedApply.getCarNature());
		// Only plate type "23" adds yylx=2; for any other or null plate type, yylx is omitted.
		if (mExaminedApply.getPlateType() != null && "23".equals(mExaminedApply.getPlateType())) {
			authParmater.addParamter("yylx", "2");
		}
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, url, authParmater.toRequestParams(),
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The message is obtained from mHandler so that sendMessage delivers it to
						// handleMessage above.
						Message msg = mHandler.obtainMessage();
						try {
							Map<String, Object> carCheckInfo = ParamUtils
									.getMessageFromResponse(responseInfo.result);
							// returnCode must be a numeric String and is compared with _1's code,
							// 1: "1" leads to the success dialog, and any other number leads to
							// the failure toast. A missing key, non-numeric text or a missing
							// password or serialNum throws into the catch, which toasts directly.
							int code = Integer.parseInt((String) carCheckInfo
									.get("returnCode"));
							if (EReturnCode._1.getReturnCode() == code) {
								msg.what = UPLOAD_SUCCESS;
								String password = carCheckInfo.get("password")
										.toString();
								String serialNum = carCheckInfo
										.get("serialNum").toString();
								msg.obj = password + "," + serialNum;
								mHandler.sendMessage(msg);
							} else {
								sendMsg("年审预约登记失败");
							}
						} catch (Exception e) {
							ToastHelper.toast(getActivity(), "验证失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// Network or HTTP failure shows the same text as a non-success return
						// code.
						sendMsg("年审预约登记失败");
					}
				});
	}

	/**
	 * Wraps any object as a TOAST message; the handler shows its toString().
	 */
	void sendMsg(Object o) {
		Message msg = mHandler.obtainMessage();
		msg.what = TOAST;
		msg.obj = o;
		mHandler.sendMessage(msg);
	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_submit) {
			examinedReservation();
		}
	}

}
