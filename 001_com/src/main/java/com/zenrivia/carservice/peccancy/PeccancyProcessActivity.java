/*
 * Lets the user pay online for one traffic violation and optionally have the paperwork mailed.
 * Another screen starts it through launch, passing the violation and car details as intent extras;
 * onCreate reads them back, shows the violation and works out the total due. The process button
 * checks the mailing form, makes sure the user is logged in and has a complete profile, then calls
 * generateOrder. generateOrder sends the order to the web service and, when the reply's return
 * code is "0", hands the returned order id to the payment flow. The payment field and the cached
 * user are shared between these steps.
 */
package com.zenrivia.carservice.peccancy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.pay.PayUtils;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.common.session.User;
import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carservice.framework.webservice.model.IResult;
import com.zenrivia.carservice.peccancy.model.GeneratorOrderInfo;
import com.zenrivia.carservice.peccancy.model.Peccancy;
import com.zenrivia.carservice.peccancy.model.SaveUserInfo;
import com.zenrivia.carservice.peccancy.model.ViolateInfo;
import com.zenrivia.carservice.peccancy.model.ViolateOrder;
import com.zenrivia.carservice.peccancy.service.PeccancyService;
import com.zenrivia.carservice.revenue.model.Revenue;
import com.zenrivia.carmaster.webservice.WebserviceUtil;
import com.zenrivia.carservice.widget.BindingUserDialog;
import com.zenrivia.framework.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeccancyProcessActivity extends BaseActivity {

    private static final String ARGS_PECCANCY = "args_peccancy";

    private static final String ARGS_VIOLATE_INFO = "args_violate_info";

    /**
     * Fixed handling fee, in yuan, added to every fine when the total is computed in onCreate.
     */
    private final static float cost_poundage = 25;

    /**
     * Mailing fee added to or taken from the total when the mail box is toggled; at 0 the total
     * stays the same, and the label shows postage as payable on delivery.
     */
    private final static float cost_post = 0;

    private TopBarLayout tblHeader;

    private TextView tvCarNum;

    private TextView tvAddr;

    private TextView tvContent;

    private TextView tvTime;

    private TextView tvMoney;

    private TextView tvScore;

    private CheckBox cbMail;

    private EditText etName;

    private EditText etPhone;

    private EditText etAddr;

    private View vFormContainer;

    private ImageButton homeBtn;

    private Peccancy peccancy;

    private String carNum;
    private String suffixNum;
    private String carVehicle;
    private String carType;
    private ViolateInfo violateInfo;

    private TextView tvPoundage;

    private TextView tvPayment;

    private BindingUserDialog dialog;

    private User user;

    private String mobile;

    /**
     * Running total shown in tvPayment: fine plus handling fee, changed by cost_post when mailing
     * is toggled.
     */
    private float payment;

    /**
     * The extra keys written here must match those read in onCreate; the parcelable extras come
     * back through getParcelable and the strings through getStringExtra.
     */
    public static void launch(Context ctx, Peccancy peccancy, ViolateInfo violateInfo, String carNum, String suffixNum,
            String carVehicle, String carType) {
        Intent intent = new Intent(ctx, PeccancyProcessActivity.class);
        intent.putExtra(ARGS_PECCANCY, peccancy);
        intent.putExtra(ARGS_VIOLATE_INFO, violateInfo);
        intent.putExtra("carNum", carNum);
        intent.putExtra("suffixNum", suffixNum);
        intent.putExtra("carVehicle", carVehicle);
        intent.putExtra("carType", carType);
        ctx.startActivity(intent);
    }

    private void bindViews() {
        tblHeader = (TopBarLayout) findView(R.id.carservice_peccancy_process_tbl_header);
        tvCarNum = (TextView) findView(R.id.carservice_peccancy_process_tv_carNum);
        tvAddr = (TextView) findView(R.id.carservice_peccancy_process_tv_addr);
        tvContent = (TextView) findView(R.id.carservice_peccancy_process_tv_content);
        tvTime = (TextView) findView(R.id.carservice_peccancy_process_tv_time);
        tvMoney = (TextView) findView(R.id.carservice_peccancy_process_tv_money);
        tvScore = (TextView) findView(R.id.carservice_peccancy_process_tv_score);
        cbMail = (CheckBox) findView(R.id.carservice_peccancy_process_cb_mail);
        vFormContainer = findView(R.id.carservice_peccancy_process_ll_formContainer);
        etName = (EditText) findView(R.id.carservice_peccancy_process_et_name);
        etPhone = (EditText) findView(R.id.carservice_peccancy_process_et_phone);
        etAddr = (EditText) findView(R.id.carservice_peccancy_process_et_addr);
        tvPoundage = (TextView) findView(R.id.carservice_peccancy_process_tv_pougndage);
        tvPayment = (TextView) findView(R.id.carservice_peccancy_process_tv_payment);
        homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);
        View btnProcess = findView(R.id.carservice_peccancy_process_btn_process);

        homeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnClick(v);
            }
        });

        btnProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProcessClick(v);
            }
        });
    }

    /**
     * Returns to the home screen that Session names, clearing the activities above it; if no home
     * class is set, the tap does nothing.
     */
    public void doOnClick(View view) {
        Class<?> homeClass = Session.getHomeClass();
        if (homeClass != null) {
            Intent intent = new Intent(this, homeClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * The mailing form is checked only while it is visible, and it is visible only while cbMail is
     * checked. Each failed check shows a toast and stops, so no order is sent with a partly filled
     * form.
     */
    public void onProcessClick(View v) {
        // 如果输入邮寄地址
        if (vFormContainer.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(etName.getText())) {
                toast("请填写您的姓名");
                return;
            }

            if (TextUtils.isEmpty(etPhone.getText())) {
                toast("请填写您的电话");
                return;
            }
            // 判断是否是电话
            if (!(etPhone.getText().toString().equals(""))) {
                // The number must match the pattern in isMobileNO, not merely be non-empty.
                if (!(isMobileNO(etPhone.getText().toString()))) {
                    toast("请填写正确的手机号");
                    return;
                }
            }

            if (TextUtils.isEmpty(etAddr.getText())) {
                toast("请填写您的地址");
                return;
            }
        }

        // When mailing is off, the name, phone and address are sent as empty strings even if the
        // hidden fields still hold text.
        boolean flag = cbMail.isChecked();

        final String isPost = flag ? "1" : "0";

        final String name = flag ? etName.getText().toString() : "";
        final String phone = flag ? etPhone.getText().toString() : "";
        final String addr = flag ? etAddr.getText().toString() : "";

        // Final copies so the anonymous dismiss listener below can capture them.
        final String postFlag = isPost;
        final String nameValue = name;
        final String phoneValue = phone;
        final String addrValue = addr;

        // A user who is not logged in is sent to a login screen in another app package, named by
        // explicit component; if that activity can't be started, the exception is printed and
        // nothing else happens, and no order is made.
        if (!Session.isLogined()) {

            ComponentName componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
                    "com.talvirio.android.yuexingzhe2.vip.UserLoginActivity");
            try {
                Intent intent = new Intent();
                intent.setComponent(componentName);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Kept in a field because generateOrder and the dialog's click listener read it later.
            user = Session.getUser();

            // A user with no name or car number must complete the profile first. The order is then
            // made only after the dialog is dismissed, through the listener attached right after
            // showUserInfoDialog creates the dialog.
            if (user == null || TextUtils.isEmpty(user.getUserName()) || TextUtils.isEmpty(user.getCarNum())) {
                showUserInfoDialog(0, null, null, null, null, null, null);
                dialog.setOnDoneAfterDismissListener(new BindingUserDialog.DoneAfterDismiss() {
                    @Override
                    public void workAfterDismiss() {
                        generateOrder(peccancy, payment, postFlag, nameValue, phoneValue, addrValue);
                    }
                });
            } else {
                generateOrder(peccancy, payment, postFlag, nameValue, phoneValue, addrValue);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_peccancy_process_main);
        bindViews();
        tblHeader.setTitle("违章处理");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(ARGS_PECCANCY)) {
                peccancy = bundle.getParcelable(ARGS_PECCANCY);
            }

            if (bundle.containsKey(ARGS_VIOLATE_INFO)) {
                violateInfo = bundle.getParcelable(ARGS_VIOLATE_INFO);
            }
        }

        carNum = getIntent().getStringExtra("carNum");
        suffixNum = getIntent().getStringExtra("suffixNum");
        carVehicle = getIntent().getStringExtra("carVehicle");
        carType = getIntent().getStringExtra("carType");

        // Without a violation there is nothing to show or pay, so the screen closes at once.
        if (peccancy == null) {
            ToastHelper.toast(this, "参数错误");
            finish();
        } else {
            tvCarNum.setText(violateInfo.getCarNumber());
            tvAddr.setText(violateInfo.getHappenLocation());
            tvContent.setText(peccancy.getContent());
            tvMoney.setText(violateInfo.getActionMoney());
            tvScore.setText(peccancy.getScore());
            tvTime.setText(peccancy.getTime());
            // An empty fine counts as 0. For example, a fine of "200" gives 200 + 25 = 225.0,
            // shown as the total.
            payment = Float.parseFloat(TextUtils.isEmpty(peccancy.getMoney()) ? "0" : peccancy.getMoney()) + cost_poundage;
            tvPoundage.setText("办理手续费: " + cost_poundage + "元");
            tvPayment.setText("总金额:" + payment);

            // Toggling mailing shows or hides the address form and rewrites both labels; the total
            // moves by cost_post each way, so checking and then unchecking restores it.
            cbMail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        vFormContainer.setVisibility(View.VISIBLE);
                        payment += cost_post;
                        tvPoundage.setText("办理手续费: " + cost_poundage + "元   邮寄费:到付");
                        tvPayment.setText("总金额:" + payment);
                    } else {
                        vFormContainer.setVisibility(View.GONE);
                        payment -= cost_post;
                        tvPoundage.setText("办理手续费: " + cost_poundage + "元");
                        tvPayment.setText("总金额:" + payment);
                    }
                }
            });
        }
    }

    /**
     * The mobile number comes from the cached user, or is null if there is none. The spinner shown
     * here is dismissed by the response callback, by onFinished, or by the catch block.
     */
    private void generateOrder(Peccancy peccancy, float payment, String isPost, String name, String phone, String addr) {
        mobile = user == null ? null : user.getPhone();
        showSpinner("正在生成订单");
        try {
            ViolateOrder order = new ViolateOrder();

            order.setUserMobile(mobile);
            order.setIsEmil(isPost);
            order.setEmilName(name);
            order.setEmilAddress(addr);
            order.setPhoneNum(phone);

            // If the session user still has no name, a profile is built from the order's details
            // and the launch extras and saved first. When no mailing name was entered, the mobile
            // number is used as the name.
            if (Session.getUser().getUserName() == null || "".equals(Session.getUser().getUserName())) {
                SaveUserInfo userInfo = new SaveUserInfo();
                userInfo.setCarLicense(carNum);
                userInfo.setAddress(addr);
                userInfo.setName(name.equals("") ? mobile : name);
                userInfo.setPhone(mobile);
                userInfo.setGender(1);
                userInfo.setSuffixNum(suffixNum);   //车架号
                userInfo.setCarVehicle(carVehicle); //车型
                userInfo.setCartype(carType);
                saveUserInfo(userInfo);
            }

            // The order carries a list, but this screen always sends exactly the one violation it
            // was opened with.
            List<ViolateInfo> violateInfoList = new ArrayList<ViolateInfo>(1);
            violateInfoList.add(violateInfo);

            order.setViolateInfoList(violateInfoList);

            PeccancyService.generateOrder(this, order, new OnResponseListener() {
                @Override
                public void onResponse(Object response) {
                    dismissSpinner();
                    if (response != null && response instanceof IResult) {

                        ReturnInfo returnInfo = ((IResult) response).getReturnInfo();

                        // Only a return code of "0" counts as success; a missing ReturnInfo is a
                        // failure with an empty message added to the toast.
                        if (returnInfo == null || !"0".equals(returnInfo.getReturnCode())) {

                            String s = returnInfo == null ? "" : returnInfo.getReturnMsg();

                            ToastHelper.toast(PeccancyProcessActivity.this, "生成订单失败," + s);

                        } else {
                            // On success the reply is cast to GeneratorOrderInfo to read the order
                            // id for payment.
                            GeneratorOrderInfo res = (GeneratorOrderInfo) response;
                            String orderId = res.getOrderId();
                            payOrder(orderId);
                        }
                    } else {
                        ToastHelper.toast(PeccancyProcessActivity.this, "生成订单失败");
                    }
                }

                @Override
                public void onFinished() {
                    dismissSpinner();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dismissSpinner();
            ToastHelper.toast(PeccancyProcessActivity.this, "生成订单失败");
        }
    }

    /**
     * Sends the profile to the web service as a two-element argument array: the profile and the
     * integer 2. Both callbacks are empty, so the result is not checked and the order flow does
     * not wait for it.
     */
    private void saveUserInfo(SaveUserInfo userInfo) {
        Object params[] = new Object[2];
        params[0] = userInfo;
        params[1] = 2;
        WebserviceUtil.request(this, "http://ws.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                "createCar4SUserInfo2", null,
                params, new com.zenrivia.carmaster.webservice.OnResponseListener() {
                    @Override
                    public void onResponse(Object response) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }

    /**
     * Creates a new dialog on each call and stores it in the field, so onProcessClick can attach
     * its dismiss listener.
     */
    private void showUserInfoDialog(int type, Revenue item, String carColor, String carType, String year,
            String month, String taxTon) {
        dialog = new BindingUserDialog(this, type, item, carColor, carType, year, month, taxTon, 2, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A missing user name takes priority: the profile screen opens with request code
                // 12. If only the car number is missing, the car-binding screen opens with request
                // code 13.
                if (user == null || TextUtils.isEmpty(user.getUserName())) {
                    // 完善信息
                    ComponentName componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
                            "com.talvirio.android.yuexingzhe2.vip.VipInformationActivity");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 12);

                } else if (TextUtils.isEmpty(user.getCarNum())) {
                    // 绑定ODB
                    ComponentName componentName = new ComponentName("com.talvirio.android.yuexingzhe2",
                            "com.talvirio.android.yuexingzhe2.activity.ActivityMyCarODB");
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 13);
                }
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Payment is handed to PayUtils with the order id and the fixed argument "1", using the base
     * context.
     */
    private void payOrder(String orderId) {
        showSpinner("正在支付订单");
        PayUtils.launchToPay(getBaseContext(), orderId,"1");
    }

    /**
     * Accepts only strings that begin with one of the prefixes allowed by the pattern and then
     * have exactly eight more digits, with nothing before or after; for example, "13812345678"
     * matches and a number starting with 154 does not.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,3,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }
}
