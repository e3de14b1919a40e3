/*
 * Shows and submits the user's personal and vehicle registration, meaning name, gender, ID number,
 * plate, frame and engine numbers, dealer (4S store), brand and car series. onCreate binds the
 * views, then show4SInfo fetches the store list from a SOAP service on a background task; when
 * that finishes, getUserInfo reads the member fields stored in UtilPreference and posts them
 * through MyHandler to fillViewWithDataForMember, which masks, locks or leaves open each field.
 * Saving runs as a chain: the save button validates input, showSaveAlert confirms, saveInfo
 * re-checks, doSave sends createCar4SUserInfo, and returnTure writes the same preference keys that
 * getUserInfo later reads back. The static list4Sname, map and carSeries are shared by every
 * instance of the activity.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.application.ApplicationDock;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.Car4SUserInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SUserInfoResult;
import com.talvirio.android.yuexingzhe2.model.Model4SInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 个人信息填报
 */
public class ActivityInformation extends Activity {

    private static final String KEY_INFO_NAME = "info_name";
    private static final String KEY_INFO_GENDER = "info_gender";
    private static final String KEY_CAR_NO = "info_car_no";
    private static final String KEY_CAR_SKELETON_NO = "info_car_skeleton_no";
    private static final String KEY_CAR_ENGINE_NO = "info_car_engine_no";

    /**
     * Handler code that routes a Car4SUserInfoResult to fillViewWithData; MSG_FILL_MEMBER_INFO and
     * MSG_REGIST_USER_INFO below are the other two codes MyHandler handles.
     */
    private static final int MSG_FILL_USER_INFO = 0x10;
    /**
     * Passed to setResult by showToast whenever the activity was opened with isFromViolate.
     */
    private static final int resultCode = 19;
    private TextView tvHeader;
    private ImageView btnReturn;
    // 姓名
    private EditText etName;
    // 性别
    private Spinner spinnerGender;
    // 车牌
    private EditText etCarNo;
    // 车架
    private EditText etCarSkeletonNo;
    // 发动机号
    private EditText etCarEngineNo;
    // 保存按钮
    private Button btnSave;
    // 车系
    private EditText textModel;
    // 4S店
    private EditText textSS4SD;
    // 品牌
    private EditText etBrand;
    // 4S店
    private Spinner spinSS4SD;
    // 车系
    private Spinner spinModel;

    /**
     * Non-cancelable progress dialog shown while doSave's request runs; it is dismissed in
     * onPostExecute, onCancelled and onDestroy.
     */
    private ProgressDialog mSavingDialog;
    private AlertDialog mDialog;

    /**
     * Loaded from preferences in getUserInfo; nothing else in this class reads these two values.
     */
    private int memberExpireStatus;
    private int memberStatus;
    private final static int MSG_FILL_MEMBER_INFO = 18;
    private final static int MSG_REGIST_USER_INFO = 17;
    private LinearLayout llHasInfo;
    private LinearLayout llRegister;
    /**
     * Position of the chosen store in spinSS4SD, where 0 is the placeholder entry, so store data
     * for position p sits at infos index p - 1.
     */
    private int _4s_id;
    /**
     * When true, every showToast call also sets the activity result to resultCode.
     */
    private boolean isFromViolate;
    // 是否是Main跳转过来
    boolean isMain = false;
    /**
     * Handler holding only a weak reference to this activity; getUserInfo posts the stored member
     * info through it.
     */
    private MyHandler mHandler;

    /**
     * Gender labels, with index 0 female and index 1 male; onCreate fills them from resources.
     */
    private String[] genders = new String[2];
    private EditText edIdentityCardNumber;
    private boolean isSuccessLoading = false;
    /**
     * Store short names for spinSS4SD, with a placeholder at index 0; static, so show4SInfo clears
     * it before refilling to avoid duplicates across instances.
     */
    public static List<String> list4Sname = new ArrayList<String>();
    /**
     * Store short name mapped to that store's ';'-separated car series string, filled in
     * show4SInfo.
     */
    private static Map<String, String> map = new HashMap<String, String>();
    // 所选4s店的车系
    public static String[] carSeries = new String[]{};
    /**
     * Store models parsed from the SOAP reply in show4SInfo; stays null if that reply was null.
     */
    private List<Model4SInfo> infos;
    /**
     * Mirrors the "save_user_4s_info_success" preference, which doSave sets once a save succeeds;
     * when true, fillViewWithData locks the store and series choices.
     */
    boolean hasSavedUser4SInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // Registers the activity with MyActivityManager.
        MyActivityManager.getInstance().addActivity(this);
        genders[0] = getString(R.string.female);
        genders[1] = getString(R.string.male);
        mHandler = new MyHandler(ActivityInformation.this);
        // isMain marks this screen as the root one: back opens the exit dialog, the return arrow
        // is hidden, and ApplicationDock tracks the activity so its exit() can close it.
        isMain = getIntent().getBooleanExtra("isMain", false);
        if (isMain) {
            ApplicationDock.getInstance_2().addActivity(ActivityInformation
                    .this);
        }
        isFromViolate = getIntent()
                .getBooleanExtra("isFromViolate", false);
        // findViews must run before show4SInfo, because the task's onPreExecute disables spinSS4SD
        // and spinModel straight away.
        findViews();
        show4SInfo();
        // Read here for the first render; fillViewWithData reads the preference again before it
        // uses it.
        hasSavedUser4SInfo = UtilPreference
                .getBooleanValue(this, "save_user_4s_info_success");
        FunctionDeviceForWebService mFunctionDeviceForYXZ = new FunctionDeviceForWebService(
                this);
        mFunctionDeviceForYXZ.getinfo("个人资料", "8302100");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobileAgent.onResume(ActivityInformation.this);
    }

    /**
     * Builds a YXZUserInfo from the preference keys that returnTure writes, then posts it to the
     * handler; show4SInfo calls this once its fetch is done, whether or not the fetch returned
     * data.
     */
    private void getUserInfo() {
        memberExpireStatus = UtilPreference.getIntValue(this,
                "memberExpireStatus");
        memberStatus = UtilPreference.getIntValue(this,
                "memberStatus");
        YXZUserInfo MemberInfo = new YXZUserInfo();
        MemberInfo.setMemberName(UtilPreference.getStringValue(
                ActivityInformation.this, "memeberName"));
        MemberInfo.setCarLicense(UtilPreference.getStringValue(
                ActivityInformation.this, "carLicense"));
        MemberInfo.setIdentity(UtilPreference.getStringValue(
                ActivityInformation.this, "user_ceritificate"));
        // The frame-number preference goes into suffixNum and the engine number into engineNum;
        // fillViewWithDataForMember reads them back with the same mapping.
        MemberInfo.setSuffixNum(UtilPreference.getStringValue(
                ActivityInformation.this,
                "member_car_skeleton"));
        MemberInfo.setEngineNum(UtilPreference.getStringValue(
                ActivityInformation.this, "member_car_engine"));
        MemberInfo.setShortName(UtilPreference.getStringValue(
                ActivityInformation.this, "member_store_short_name"));
        MemberInfo.setBrandName(UtilPreference.getStringValue(
                ActivityInformation.this, "member_brand_name"));
        MemberInfo.setCarSeries(UtilPreference.getStringValue(
                ActivityInformation.this, "member_car_series"));
        // what = 18 is MSG_FILL_MEMBER_INFO, so the handler calls fillViewWithDataForMember on the
        // main thread.
        Message msg = mHandler.obtainMessage();
        msg.what = 18;
        msg.obj = MemberInfo;
        mHandler.sendMessage(msg);
    }

    /**
     * 获取组件
     */
    private void findViews() {
        // 姓名
        etName = (EditText) ActivityInformation.this
                .findViewById(R.id.tvHasInfoNameValue);
        // 车牌
        etCarNo = (EditText) ActivityInformation.this
                .findViewById(R.id.tvHasInfoCarNoValue);
        // 车架
        etCarSkeletonNo = (EditText) ActivityInformation.this
                .findViewById(R.id.tvHasInfoCarSkeletonNoValue);
        // 发动机号
        etCarEngineNo = (EditText) ActivityInformation.this
                .findViewById(R.id.tvHasInfoCarEngineNoValue);
        // 身份证号
        edIdentityCardNumber = (EditText) ActivityInformation.this
                .findViewById(R.id.edIdentityCardNumber);
        // 4S店
        spinSS4SD = (Spinner) ActivityInformation.this
                .findViewById(R.id.spinSS4SD);
        // 性别
        spinnerGender = (Spinner) ActivityInformation.this
                .findViewById(R.id.tvHasInfoGenderValue);
        // 车系
        textModel = (EditText) ActivityInformation.this
                .findViewById(R.id.textModel);

        textSS4SD = (EditText) ActivityInformation.this
                .findViewById(R.id.textSS4SD);
        etBrand = (EditText) ActivityInformation.this.findViewById(R.id.etBrand);

        spinModel = (Spinner) ActivityInformation.this
                .findViewById(R.id.spinModel);
        llHasInfo = (LinearLayout) ActivityInformation.this
                .findViewById(R.id.llHasInfo);
        llRegister = (LinearLayout) ActivityInformation.this
                .findViewById(R.id.llRegistInfo);
        btnSave = (Button) ActivityInformation.this.findViewById(R.id.toSubmit);
        tvHeader = (TextView) this.findViewById(R.id.tvHeader);
        tvHeader.setText(getTitle());
        // Checks run in order and stop at the first failure, with a toast: network, name, plate
        // length, ID presence and format, then frame and engine numbers.
        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!UtilNetwork.isNetworkAvailable(ActivityInformation.this)) {
                    Toast.makeText(ActivityInformation.this,
                            ActivityInformation.this
                                    .getString(R.string.network_invalid),
                            Toast.LENGTH_SHORT).show();
                } else {

                    // Lengths are taken before trimming, so spaces count; for example, a plate of
                    // "AB12 " passes the six-character minimum.
                    int etCarNoText = etCarNo.getText().toString().length();
                    int etInfoCarSkeletonNoText = etCarSkeletonNo.getText()
                            .toString().length();
                    int etCarEngineNoText = etCarEngineNo.getText().toString()
                            .length();

                    if (isTextNull(etName.getText())) {
                        Toast.makeText(ActivityInformation.this,
                                "姓名不能为空,请修正", Toast.LENGTH_SHORT).show();
                    } else if (etCarNoText < 6) {
                        Toast.makeText(ActivityInformation.this,
                                "车牌号不足六位,请修正", Toast.LENGTH_SHORT).show();
                    } else if (isTextNull(edIdentityCardNumber.getText())) {
                        Toast.makeText(ActivityInformation.this,
                                "身份证不能为空,请修正", Toast.LENGTH_SHORT).show();
                    } else {
                        String number = edIdentityCardNumber.getText()
                                .toString();
                        // Accepts exactly 18 or exactly 15 digits and nothing else;
                        // "123456789012345678" passes, while 17 digits followed by a letter fails.
                        String regex = "(^\\d{18}$)|(^\\d{15}$)";
                        boolean flag = number.matches(regex);
                        // String.matches must match the whole text, so "^[a-zA-Z]*" rejects only
                        // values made entirely of letters: "ABCDEF" is refused and "AB12CD"
                        // passes.
                        if (!flag) {
                            Toast.makeText(ActivityInformation.this,
                                    "您输入的身份证号码不正确，请修正", Toast.LENGTH_SHORT)
                                    .show();
                        } else if (etInfoCarSkeletonNoText < 6) {
                            Toast.makeText(ActivityInformation.this,
                                    "车架号后六位不足六位,请修正", Toast.LENGTH_SHORT)
                                    .show();
                        } else if (etCarSkeletonNo.getText().toString()
                                .matches("^[a-zA-Z]*")) {
                            Toast.makeText(ActivityInformation.this,
                                    "车架号后六位格式不正确,请修正", Toast.LENGTH_SHORT)
                                    .show();
                        } else if (etCarEngineNoText < 6) {
                            Toast.makeText(ActivityInformation.this,
                                    "发动机号后六位不足六位,请修正", Toast.LENGTH_SHORT)
                                    .show();
                        } else if (etCarEngineNo.getText().toString()
                                .matches("^[a-zA-Z]*")) {
                            Toast.makeText(ActivityInformation.this,
                                    "发动机号后六位格式不正确,请修正",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            // The confirm dialog only opens here; saveInfo runs when the user taps
                            // submit, but the getinfo call below runs at once, whether or not the
                            // user confirms.
                            showSaveAlert();
                            FunctionDeviceForWebService mFunctionDeviceForYXZ = new FunctionDeviceForWebService(
                                    ActivityInformation.this);
                            mFunctionDeviceForYXZ.getinfo("个人信息保存",
                                    "9302101");
                            Log.e("个人信息保存", "个人信息保存");
                        }
                    }
                }
            }
        });

        btnReturn = (ImageView) this.findViewById(R.id.tvHeaderBack);
        // On the root screen the return arrow is hidden and back goes to showExitDialog instead.
        if (isMain) {
            btnReturn.setVisibility(View.INVISIBLE);
        } else {
            btnReturn.setVisibility(View.VISIBLE);
        }
        btnReturn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An info dialog whose only button dismisses it; onDestroy dismisses it if it is still
        // showing.
        mDialog = new AlertDialog.Builder(this)
                .setTitle(
                        getString(R.string.information_alert_dialog_title))
                .setMessage(
                        getString(R.string.information_alert_dialog_message))
                .setPositiveButton(
                        getString(R.string.information_alert_dialog_yes),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        }).create();

        mSavingDialog = new ProgressDialog(this);
        mSavingDialog.setMessage(getString(R.string.saving_user_info));
        // Not cancelable, so the user can't dismiss it while the save request is running.
        mSavingDialog.setCancelable(false);
    }

    /**
     * Back is consumed (returns true) both when it opens the exit dialog and when it finishes the
     * activity, so the system doesn't also handle it; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isMain) {
                showExitDialog();
            } else {
                finish();
            }
            result = true;// 不再执行系统处理方法
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ActivityInformation.this);
        builder.setMessage("您确认要退出系统？");
        // The positive button only dismisses the dialog; the negative button is the one that calls
        // ApplicationDock's exit().
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("退出系统",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ApplicationDock.getInstance_2().exit();
                    }
                }).create();
        builder.show();
    }

    /**
     * Static, so it holds no implicit reference to the activity; once the activity has been
     * collected, reference.get() returns null and the message is dropped.
     */
    static class MyHandler extends Handler {
        private WeakReference<Activity> reference;

        public MyHandler(Activity activity) {
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityInformation activity = (ActivityInformation) reference.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_FILL_USER_INFO:
                        // 把数据填充到控件
                        activity.fillViewWithData((Car4SUserInfoResult) msg.obj);

                        break;
                    case MSG_FILL_MEMBER_INFO:
                        // 把数据填充到控件
                        activity.fillViewWithDataForMember((YXZUserInfo) msg.obj);

                        break;
                    case MSG_REGIST_USER_INFO:
                        activity.showRegisterView();
                        // Shows the registration layout, then a non-cancelable notice whose
                        // confirm button does nothing beyond closing it.
                        new AlertDialog.Builder(activity)
                                .setTitle(activity.getString(R.string.tips))
                                .setMessage(
                                        activity.getString(R.string.regist_toast))
                                .setPositiveButton(
                                        activity.getString(R.string.confirm),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                            }
                                        }).setCancelable(false).create().show();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Masks only the last character, e.g. "Zhang" becomes "Zhan*" and a one-character name becomes
     * "*"; blank input gives "". The loop rebuilds the string on each pass, but only the final
     * array matters.
     */
    private String hideName(String str) {
        if (str.trim().isEmpty()) {
            return "";
        }
        char[] chars = str.toCharArray();
        String name = null;
        int length = chars.length;
        int last = length - 1;
        for (int i = 0; i < length; i++) {
            if (i == last) {
                chars[i] = '*';
            }
            name = String.valueOf(chars);
        }
        return name;
    }

    /**
     * Masks indices 4 through length - 4, keeping the first four and last three characters; an
     * 18-digit "123456789012345678" becomes "1234***********678", and a 15-digit ID gets 8 stars.
     */
    private String hideIdNo(String str) {
        if (str.trim().isEmpty()) {
            return "";
        }
        char[] chars = str.toCharArray();
        String idNo = null;
        int length = chars.length;
        int last = length - 1;
        for (int i = 0; i < length; i++) {
            if (i > 3 && i <= last - 3) {
                chars[i] = '*';
            }
            idNo = String.valueOf(chars);
        }
        return idNo;
    }

    /**
     * Keeps only the first and last characters, e.g. "ABC123" becomes "A****3"; strings of one or
     * two characters come back unchanged because no index satisfies 1 <= i < length - 1.
     */
    private String hideNo(String str) {
        if (str.trim().isEmpty()) {
            return "";
        }
        char[] chars = str.toCharArray();
        String no = null;
        int length = chars.length;
        int start = 0;
        int last = length - 1;
        for (int i = 0; i < length; i++) {
            if (i >= (start + 1) && i < last) {
                chars[i] = '*';
            }
            no = String.valueOf(chars);
        }
        return no;
    }

    /**
     * 把获取到的数据显示到控件
     *
     * @param info
     */
    private void fillViewWithData(Car4SUserInfoResult info) {
        // Fills the form from a server-side Car4SUserInfoResult. infoChanged counts each field
        // that gets a value (gender always counts), and exactly 9 hides the save button; each
        // present value is shown masked and locked.
        tvHeader.setText(getTitle());
        int infoChanged = 0;
        String name = info.getCar4SUserInfo().getName();
        String carNo = info.getCar4SUserInfo().getCarLicense();
        String carSkeletonNo = info.getCar4SUserInfo().getCarVehicle();
        String carEngineNo = info.getCar4SUserInfo().getSuffixNum();
        String identityCardNumber = info.getCar4SUserInfo().getCertificate();

        String ss4sdName = info.getCar4SUserInfo().getCar4SInfo()
                .getCar4ShortName();
        Log.i("", "所属4s店----" + ss4sdName);
        String spinBrand = info.getCar4SUserInfo().getCarBrand();

        Log.i("", "用户的品牌-------" + spinBrand);
        String spinModels = info.getCar4SUserInfo().getCar4SInfo()
                .getCarSeries();
        String userSeries = info.getCar4SUserInfo().getCarSeries();
        Log.i("", "用户车系-------" + userSeries);
        Log.i("", "所有车系-------" + spinModels);
        // getGender() is used directly as the spinner position, so it must be a valid index into
        // the gender spinner's items.
        spinnerGender.setSelection(info.getCar4SUserInfo().getGender());
        infoChanged++;

        // Only the name is checked for blank text; the other fields are masked and locked whenever
        // they are non-null, even if empty.
        if (name != null && !"".equals(name.trim())) {
            etName.setText(hideName(name.trim()));
            etName.setEnabled(false);
            infoChanged++;
        }

        if (carNo != null) {
            etCarNo.setText(hideNo(carNo));
            etCarNo.setEnabled(false);
            infoChanged++;
        }

        if (carSkeletonNo != null) {
            etCarSkeletonNo.setText(hideNo(carSkeletonNo));
            etCarSkeletonNo.setEnabled(false);
            infoChanged++;
        }


        if (carEngineNo != null) {
            etCarEngineNo.setText(hideNo(carEngineNo));
            etCarEngineNo.setEnabled(false);
            infoChanged++;
        }

        if (identityCardNumber != null) {
            edIdentityCardNumber.setText(hideIdNo(identityCardNumber));
            edIdentityCardNumber.setEnabled(false);
            infoChanged++;
        }


        // Re-read so that a save that succeeded earlier in this session also locks the store and
        // series spinners.
        hasSavedUser4SInfo = UtilPreference.getBooleanValue(ActivityInformation.this,
                "save_user_4s_info_success");
        if (ss4sdName != null) {
            // Matches the store name against list4Sname, which show4SInfo must already have
            // filled; with no match, the selection and lock stay unchanged and nothing is counted.
            for (int i = 0; i < list4Sname.size(); i++) {
                if (list4Sname.get(i).equals(ss4sdName)) {
                    _4s_id = i;
                    Log.i("", "4s下标－－－" + _4s_id);
                    spinSS4SD.setSelection(i);
                    if (hasSavedUser4SInfo) {
                        spinSS4SD.setEnabled(false);
                    }
                    infoChanged++;
                }
            }
        } else {
            // With no stored store, the user picks one; the listener rebuilds the series spinner
            // and brand text from infos for each new choice.
            spinSS4SD.setSelection(0);
            spinSS4SD
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            try {
                                _4s_id = position;

                                // Position 0 is the placeholder, so the series list is cleared,
                                // the series spinner disabled and the brand emptied.
                                if (position == 0) {
                                    carSeries = new String[]{};
                                    spinModel
                                            .setAdapter(new ArrayAdapter(
                                                    ActivityInformation.this,
                                                    R.layout.layout_city_list_item,
                                                    carSeries));
                                    spinModel.setEnabled(false);
                                    etBrand.setText("");
                                } else {


                                    // position - 1 skips the placeholder: picking position 3 reads
                                    // infos.get(2). An exception here, for example when infos is
                                    // null because the fetch returned nothing, is printed and the
                                    // selection is ignored.
                                    if (infos.get(position - 1) != null) {

                                        // The series string is split on ';', so "A;B" gives the
                                        // spinner items [placeholder, "A", "B"].
                                        carSeries = infos.get(
                                                position - 1).getCarSeries()
                                                .split(";");
                                        List<String> allserieslist = new ArrayList<>();
                                        allserieslist.add("请选择车系！");
                                        for (String str : carSeries) {
                                            allserieslist.add(str);
                                        }
                                        ArrayAdapter<String> adapterm = new ArrayAdapter<String>(
                                                ActivityInformation.this,
                                                android.R.layout.simple_spinner_item,
                                                allserieslist);
                                        adapterm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        spinModel.setAdapter(adapterm);
                                        spinModel.setSelection(0);
                                        spinModel.setEnabled(true);
                                        etBrand.setText(infos.get(
                                                position - 1).getBrandName());
                                        Log.i("", "进入了－－－－spinSS4SD.setOnItemSelectedListener");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
        }
        // The brand text is written only when the selected store isn't the placeholder; obj is
        // null when the spinner has no adapter yet.
        if (spinBrand != null) {
            Object obj = spinSS4SD.getSelectedItem();
            String selected = obj == null ? null
                    : spinSS4SD.getSelectedItem().toString();
            if (!"请选择4s店".equals(selected)) {
                etBrand.setText(spinBrand);
            }
            if (!hasSavedUser4SInfo) {
                spinModel.setEnabled(true);
            }
            infoChanged++;
        } else {
            spinModel.setEnabled(false);
        }
        etBrand.setEnabled(false);
        // Builds the series spinner from the store's ';'-separated list plus a placeholder at
        // index 0; the user's series is selected only once the save preference is set, yet it
        // counts toward infoChanged either way.
        if (spinModels != null) {
            String[] models = spinModels.split(";");
            List<String> allserieslist = new ArrayList<>();
            allserieslist.add("请选择车系！");
            for (String str : models) {
                allserieslist.add(str);
            }
            ArrayAdapter<String> adapterm = new ArrayAdapter<String>(
                    ActivityInformation.this,
                    android.R.layout.simple_spinner_item,
                    allserieslist);
            adapterm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinModel.setAdapter(adapterm);
            if (userSeries != null) {
                for (int i = 0; i < allserieslist.size(); i++) {
                    if (allserieslist.get(i).trim().equals(userSeries.trim())) {
                        Log.i("", "显示用户车系：" + userSeries);
                        if (hasSavedUser4SInfo) {
                            spinModel.setSelection(i);
                        }
                        infoChanged++;
                    }
                }
            }


        } else {

            // Without a store series list, the spinner holds just the placeholder and the user's
            // own series, which sits at position 1.
            if (userSeries != null) {
                List<String> allserieslist = new ArrayList<>();
                allserieslist.add("请选择车系！");
                allserieslist.add(userSeries);
                ArrayAdapter<String> adapterm = new ArrayAdapter<String>(
                        ActivityInformation.this,
                        android.R.layout.simple_spinner_item, allserieslist);
                adapterm.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinModel.setAdapter(adapterm);
                if (hasSavedUser4SInfo) {
                    spinModel.setSelection(1);
                }
                infoChanged++;
            }
        }
        // spinModel ends up disabled whatever the branches above set.
        spinModel.setEnabled(false);
        // Exactly 9 counted fields hide the save button; any other total, higher ones included
        // (possible when several list entries match), keeps it visible.
        if (infoChanged != 9) {
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
            spinModel.setEnabled(false);
        }

    }

    /**
     * Swaps the filled-info layout for the registration layout; MSG_REGIST_USER_INFO calls it.
     */
    private void showRegisterView() {
        llHasInfo.setVisibility(View.GONE);
        llRegister.setVisibility(View.VISIBLE);

    }

    /**
     * 保存
     */
    private void saveInfo() {
        // Called from the confirm dialog. isNull re-checks four fields with field-specific toasts,
        // then all eight text fields, brand, series text and store text included, must be
        // non-blank before doSave runs.
        try {

            if (!isNull()) {
                int count = 0;

                if (!isTextNull(etName.getText())) {
                    count++;
                }
                if (!isTextNull(edIdentityCardNumber.getText())) {
                    count++;
                }
                if (!isTextNull(etBrand.getText())) {
                    count++;
                }
                if (!isTextNull(etCarNo.getText())) {
                    count++;
                }
                if (!isTextNull(etCarSkeletonNo.getText())) {
                    count++;
                }
                if (!isTextNull(etCarEngineNo.getText())) {
                    count++;
                }
                if (!isTextNull(textModel.getText())) {
                    count++;
                }
                if (!isTextNull(textSS4SD.getText())) {
                    count++;
                }

                // Fewer than eight non-blank fields means the brand, series or store text is still
                // empty, since the four fields isNull checks are already known to be filled.
                if (count != 8) {
                    showToast("请输入完整信息！");
                } else {
                    String phone = UtilPreference.getStringValue(
                            ActivityInformation.this,
                            "phone_number");
                    // Nothing is sent, and no toast is shown, when no phone number is stored.
                    if (phone != null) {
                        // 执行保存
                        doSave(phone);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the form with createCar4SUserInfo. The model is built in onPreExecute because that
     * runs on the UI thread and can read the EditTexts; doInBackground only makes the SOAP call.
     */
    private void doSave(final String phone) {
        new AsyncTask<Object, Object, Object>() {

            Car4SUserInfo userInfo = new Car4SUserInfo();

            @Override
            protected void onPreExecute() {
                if (mSavingDialog != null) {
                    mSavingDialog.show();
                }
                try {

                    userInfo.setPhone(phone);

                    userInfo.setName(etName.getText().toString().trim());

                    userInfo.setCarLicense(etCarNo.getText().toString().trim());

                    userInfo.setCertificate(edIdentityCardNumber.getText()
                            .toString().trim());

                    // For Car4SUserInfo the engine number goes into suffixNum and the frame number
                    // into carVehicle, the same mapping fillViewWithData uses to read them back.
                    userInfo.setSuffixNum(etCarEngineNo.getText().toString()
                            .trim());

                    userInfo.setCarVehicle(etCarSkeletonNo.getText().toString()
                            .trim());
                    // The series is taken untrimmed, unlike the other fields.
                    userInfo.setCarSeries(textModel.getText().toString());

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected Object doInBackground(Object... params) {
                // Arguments are the shared auth model, the filled user info and 0.
                PubAuth pa = PubAuth.getModel();
                return UtilWebservice
                        .getResponse(
                                "http://impl.services.biz.richinfo.cn/",
                                "http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                                "createCar4SUserInfo",
                                new Object[]{pa, userInfo, 0});

            }

            @Override
            protected void onPostExecute(Object result) {

                if (mSavingDialog != null && mSavingDialog.isShowing()) {
                    mSavingDialog.dismiss();
                }

                if (result != null) {

                    // Success is found by searching the reply's toString for the literal success
                    // message; any other reply, or a null one, gets the failure toast.
                    if (result.toString().contains("returnMsg=操作成功;")) {
                        isMain = false;
                        UtilPreference
                                .saveBoolean(ActivityInformation.this,
                                        "save_user_4s_info_success",
                                        true);
                        // Writes the submitted values to preferences and locks the form, so the
                        // next getUserInfo shows them masked.
                        returnTure();
                        showToast(getString(R.string.saving_user_info_success));
                        if (!hasSavedUser4SInfo) {
                        }
                    } else {
                        showToast(getString(R.string.saving_user_info_failed));
                    }
                } else {
                    showToast(getString(R.string.saving_user_info_failed));
                }
            }

            // Also dismisses the progress dialog if the task is cancelled, so it can't stay on
            // screen.
            @Override
            protected void onCancelled() {
                if (mSavingDialog != null && mSavingDialog.isShowing()) {
                    mSavingDialog.dismiss();
                }
            }

        }.execute(null, null, null);
    }

    /**
     * Returns true and shows a toast for the first blank one of name, plate, frame and engine
     * number; returns false only when all four have text.
     */
    private boolean isNull() {
        if (isTextNull(etName.getText())) {
            showToast(getString(R.string.information_name_null));
        } else if (isTextNull(etCarNo.getText())) {
            showToast(getString(R.string.information_car_no_null));
        } else if (isTextNull(etCarSkeletonNo.getText())) {
            showToast(getString(R.string.information_car_skeleton_null));
        } else if (isTextNull(etCarEngineNo.getText())) {
            showToast(getString(R.string.information_car_engine_null));
        } else {
            return false;
        }
        return true;
    }

    /**
     * Whitespace-only text counts as empty, because it is trimmed before TextUtils.isEmpty.
     */
    private boolean isTextNull(Editable text) {
        if (TextUtils.isEmpty(text.toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * Every showToast call, failure or success, also sets the result to resultCode when the
     * activity came from isFromViolate.
     */
    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        if (isFromViolate) {
            setResult(resultCode);
        }
    }

    /**
     * Dismissing dialogs still showing keeps Android from reporting a leaked window after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSavingDialog != null && mSavingDialog.isShowing()) {
            mSavingDialog.dismiss();
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(ActivityInformation.this);
    }

    /**
     * Its submit button calls saveInfo; abort only closes it, and it can't be cancelled by tapping
     * outside or pressing back.
     */
    private void showSaveAlert() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.tips))
                .setMessage(getString(R.string.regist_toast))
                .setPositiveButton(getString(R.string.information_submit),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                saveInfo();
                            }
                        })
                .setNegativeButton(getString(R.string.abort),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).setCancelable(false).create().show();
    }

    /**
     * Loads the store list. Both spinners stay disabled while the fetch runs and are enabled again
     * only if a reply arrives; getUserInfo runs afterwards in every case, so stored info is shown
     * even when the fetch fails.
     */
    private void show4SInfo() {

        AsyncTask<Object, Object, Object> mCareAsyncTask1 = new AsyncTask<Object, Object, Object>() {

            @Override
            protected void onPreExecute() {
                spinSS4SD.setEnabled(false);
                spinModel.setEnabled(false);
            }

            @Override
            protected Object doInBackground(Object... params) {
                // params are PubAuth.getModel() and 1, passed from execute below.
                return UtilWebservice
                        .getResponse("http://impl.services.biz.richinfo.cn/",
                                "http://service.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
                                "findCar4SInfoList",
                                new Object[]{params[0], params[1]});
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result != null) {
                    infos = new ArrayList<>();
                    SoapObject soapObject = (SoapObject) result;
                    Log.i("444444", soapObject.toString());
                    int size = soapObject.getPropertyCount();
                    for (int index = 0; index < size; index++) {
                        PropertyInfo info = new PropertyInfo();
                        soapObject.getPropertyInfo(index, info);
                        // Every property except "returnInfo" is treated as one store record and
                        // converted into a Model4SInfo.
                        if (!info.name.equalsIgnoreCase("returnInfo")) {
                            SoapObject so = (SoapObject) soapObject
                                    .getProperty(index);
                            infos.add(UtilSoapObjectToModel
                                    .convertSoapObjTo4SInfo(so));
                        }
                    }
                    spinSS4SD.setEnabled(true);
                    spinModel.setEnabled(true);
                    // Index 0 is the placeholder, so spinner position i matches infos.get(i - 1),
                    // an offset the selection listener in fillViewWithData depends on.
                    list4Sname.clear();
                    list4Sname.add("请选择4s店");
                    for (Model4SInfo model : infos) {
                        list4Sname.add(model.get_4sShortName());
                        map.put(model.get_4sShortName(),
                                model.getCarSeries());
                    }
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            ActivityInformation.this,
                            android.R.layout.simple_spinner_item,
                            list4Sname);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinSS4SD.setAdapter(adapter);

                }
                getUserInfo();
            }
        };
        mCareAsyncTask1.execute(PubAuth.getModel(), 1);
    }

    /**
     * Stores the submitted fields under the keys getUserInfo reads, locks most inputs and hides
     * the save button, so the saved form can't be resubmitted from this screen.
     */
    public void returnTure() {
        UtilPreference
                .saveString(this, "memeberName", etName
                        .getText().toString().trim());
        UtilPreference
                .saveString(this, "carLicense", etCarNo
                        .getText().toString().trim());
        UtilPreference.saveString(this,
                "member_car_skeleton", etCarSkeletonNo
                        .getText().toString().trim());
        // Frame, engine, ID and name are locked here; the plate field stays enabled.
        etCarSkeletonNo.setEnabled(false);
        UtilPreference
                .saveString(this, "member_car_engine",
                        etCarEngineNo.getText().toString().trim());
        etCarEngineNo.setEnabled(false);
        UtilPreference
                .saveString(this, "member_store_short_name",
                        textSS4SD.getText().toString().trim());

        UtilPreference.saveString(this,
                "member_brand_name", etBrand.getText()
                        .toString().trim());

        UtilPreference.saveString(this,
                "member_car_series", textModel.getText()
                        .toString().trim());
        UtilPreference.saveString(this, "user_ceritificate",
                edIdentityCardNumber.getText().toString().trim());
        edIdentityCardNumber.setEnabled(false);

        UtilPreference
                .saveString(this, "user_name", etName
                        .getText().toString().trim());
        etName.setEnabled(false);

        btnSave.setVisibility(View.GONE);
    }

    /**
     * Fills the form from stored preferences. Each of the eight fields (name, plate, frame,
     * engine, ID, store, series, brand) that is non-blank locks its input and adds one to
     * infoChanged; when all eight are present, the values are shown masked, otherwise raw.
     */
    private void fillViewWithDataForMember(YXZUserInfo info) {
        tvHeader.setText(getTitle());
        int infoChanged = 0;
        String name = info.getMemberName();
        String carNo = info.getCarLicense();
        String carSkeletonNo = info.getSuffixNum();
        String carEngineNo = info.getEngineNum();
        String identityCardNumber = info.getIdentity();

        String ss4sdName = info.getShortName();
        Log.i("", "所属4s店----" + ss4sdName);
        String spinBrand = info.getBrandName();

        Log.i("", "用户的品牌-------" + spinBrand);
        String userSeries = info.getCarSeries();
        Log.i("", "用户车系-------" + userSeries);
        // Non-blank fields are locked right away; blank fields stay editable so the user can
        // complete them.
        if (name != null && !"".equals(name.trim())) {
            etName.setEnabled(false);

            infoChanged++;
        }

        if (carNo != null && !"".equals(carNo.trim())) {
            etCarNo.setEnabled(false);
            infoChanged++;
        }

        if (carSkeletonNo != null && !"".equals(carSkeletonNo.trim())) {
            etCarSkeletonNo.setEnabled(false);
            infoChanged++;
        }

        if (carEngineNo != null && !"".equals(carEngineNo.trim())) {
            etCarEngineNo.setEnabled(false);
            infoChanged++;
        }

        if (identityCardNumber != null
                && !"".equals(identityCardNumber.trim())) {
            edIdentityCardNumber.setEnabled(false);
            infoChanged++;
        }

        // With no stored store name the spinners are made visible; the store check adds to the
        // count only when the name is non-blank.
        if (ss4sdName != null && !"".equals(ss4sdName.trim())) {
            infoChanged++;

        } else {
            spinSS4SD.setVisibility(View.VISIBLE);
            spinModel.setVisibility(View.VISIBLE);
            spinSS4SD.setVisibility(View.VISIBLE);
        }

        if (userSeries != null && !"".equals(userSeries.trim())) {
            infoChanged++;
        }

        if (spinBrand != null && !"".equals(spinBrand.trim())) {
            infoChanged++;

        }
        // Masked values are shown only when all eight fields exist, so the hide methods never get
        // a null here.
        if (infoChanged == 8) {
            etName.setText(hideName(name));
            etName.setEnabled(false);
            etCarNo.setText(hideNo(carNo));
            etCarNo.setEnabled(false);
            etCarSkeletonNo.setText(hideNo(carSkeletonNo));
            etCarSkeletonNo.setEnabled(false);
            etCarEngineNo.setText(hideNo(carEngineNo));
            etCarEngineNo.setEnabled(false);
            edIdentityCardNumber.setText(hideIdNo(identityCardNumber));
            edIdentityCardNumber.setEnabled(false);
            textSS4SD.setText(ss4sdName);
            etBrand.setText(spinBrand);
            textModel.setText(userSeries);
        } else {
            // With a partial record, unmasked values are shown, so the user can see and complete
            // what is already stored.
            etName.setText(name);
            etCarNo.setText(carNo);
            etCarSkeletonNo.setText(carSkeletonNo);
            etCarEngineNo.setText(carEngineNo);
            edIdentityCardNumber.setText(identityCardNumber);
            textSS4SD.setText(ss4sdName);
            etBrand.setText(spinBrand);
            textModel.setText(userSeries);
        }
        // The save button shows while any field is missing; a complete record hides it and locks
        // frame, engine and series.
        if (infoChanged < 8) {
            btnSave.setVisibility(View.VISIBLE);
        } else {
            btnSave.setVisibility(View.GONE);
            etCarSkeletonNo.setEnabled(false);
            etCarEngineNo.setEnabled(false);
            spinModel.setEnabled(false);
        }

    }
}
