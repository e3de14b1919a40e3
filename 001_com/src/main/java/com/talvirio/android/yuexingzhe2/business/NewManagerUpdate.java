/*
 * Checks a remote version service for a newer build of this app, shows an update prompt or a
 * version-check popup, downloads the APK in the background and hands it to the system installer
 * once its signatures match the installed app. The constructor inflates both popup layouts, picks
 * a save path and, in VersionEnum.VERSION_CHECK mode, shows the check popup at once; checkUpdate
 * then posts a JSON request, and the response decides which popup is filled, either through
 * HandlerUpdate messages or through a direct call to updatePopupInfo. Confirming a popup calls
 * downloadApk, whose MyAsyncTask writes savePath plus FILE_NAME while posting progress messages,
 * and MSG_DOWN_OVER leads to installApk. Mutable fields such as updateInfo, progress, current,
 * totalSize, downloadFlag and isMustUpdate carry state between the network callback, the worker
 * thread and the handler. Callers learn outcomes through OnUpdateCheckFinished.
 */
package com.talvirio.android.yuexingzhe2.business;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.VersionEnum;
import com.talvirio.android.other.util.GsonUtil;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.WiFiChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects mContext to be an Activity, because most display, finish and window calls cast it
 * without checking.
 */
public class NewManagerUpdate
{
    /**
     * Message codes for HandlerUpdate; each value selects one branch of handleMessage, so all of
     * them must stay distinct.
     */
    private static final int HAS_NEW_VERSION = 0x39082;
    private static final int NO_NEW_VERSION = 0x39083;
    private static final int MSG_DOWN_UPDATE = 0x10;
    private static final int MSG_DOWN_OVER = 0x11;
    private static final int MSG_SHOW_DOWNLOAD_DIALOG = 0x12;
    private static final int MSG_DISMISS_DOWLOAD_DIALOG = 0x13;
    private static final int DOWNLOAD_FAIL = 0x14;
    private static final int MSG_SHOW_UPDATE_INFO_DIALOG = 0x15;

    /**
     * Appended directly to savePath both when writing the download and when installing it, so both
     * steps always address the same single file.
     */
    private static String FILE_NAME = "dock.apk";
    private Context mContext;
    /**
     * Set in getUpdateInfo to the installed versionName, before the "unknown" fallback is applied
     * to currentVersionInfo.
     */
    private String currentVersionCode = "";
    private String currentVersionInfo = "";
    private String savePath = "";
    /**
     * Set from the server's forceUpgrade value. When true, cancelling exits instead of dismissing,
     * finishing a download ends the process, and a failed download reopens the prompt.
     */
    private boolean isMustUpdate = false;
    private AlertDialog dialogDownlaod;
    private ModelUpdateInfo updateInfo;
    private ProgressBar mProgress;
    private TextView tvDownloadRate, tv_download_size, tv_download_title;
    private ImageView iv_download, iv_cancle;
    private PopupWindow updateWindow;
    private TextView isMustText;
    private TextView new_version;
    private TextView version_size;
    private TextView update_content;
    private CheckBox isAlter;
    /**
     * Loop condition of the download in doInBackground: onPreExecute sets it true, and the
     * dialog's cancel icon sets it false to stop after the current chunk.
     */
    private boolean downloadFlag;
    private ImageView update_confirm;
    private ImageView update_cancel;
    private LinearLayout ll_isAlter;
    private View windowViewCertificate;
    private TextView popup_cancel_text;
    private HandlerUpdate mHandler;
    private TextView current_version;
    private LinearLayout ll_new_version;
    private LinearLayout ll_version_size;
    private LinearLayout ll_update_content;
    private LinearLayout ll_progress;
    private TextView check_alter;
    private TextView no_new_version;
    private ProgressBar check_progress;
    private View versionCheckView;
    private RelativeLayout rl_popup_confirm;
    private WiFiChecker checker;
    private VersionEnum versionEnum;
    private TextView tv_content;
    private PopupWindow version_check_window;
    /**
     * progress, current and totalSize are written on the download thread and read by HandlerUpdate
     * when MSG_DOWN_UPDATE arrives.
     */
    private int progress;
    private boolean exitFlo = false;
    private MyAsyncTask myAsyncTask;
    private int current;
    private int totalSize;

    /**
     * Order matters: initView must run before versionCheckPopupInfo, which wraps versionCheckView,
     * and mHandler must exist before any request or download posts a message.
     */
    public NewManagerUpdate(Context mContext, VersionEnum versionEnum) {
        this.mContext = mContext;
        this.versionEnum = versionEnum;
        initView();
        checker = new WiFiChecker(mContext);
        mHandler = new HandlerUpdate(this);
        buildSavePath();
        if (versionEnum == VersionEnum.VERSION_CHECK) {
            versionCheckPopupInfo();
        }
    }

    /**
     * Each popup view is inflated once here and reused by every later show; the popup windows
     * built later wrap these same views.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowViewCertificate = inflater.inflate(
                R.layout.softupdate_popup, null);
        versionCheckView = inflater.inflate(R.layout.version_check_popup, null);
    }

    /**
     * Fills the update prompt from updateInfo, wires its buttons and posts
     * MSG_SHOW_UPDATE_INFO_DIALOG so the window is shown by the handler. updateInfo must already
     * have been set by a server response. Any exception is printed and reported through
     * cancelClick.
     */
    public void updatePopupInfo(final boolean isMustUpdate, final OnUpdateCheckFinished update)
    {
        try
        {
            final Activity activity = (Activity) mContext;
            Display display = activity.getWindowManager()
                    .getDefaultDisplay();
            int pwidth = display.getWidth();
            int pheight = display.getHeight();

            // Created once at full display size; later calls reuse the window and only look up and
            // refill its child views.
            if (updateWindow == null) {
                updateWindow = new PopupWindow(windowViewCertificate, pwidth, pheight);
            }
            isMustText = (TextView) windowViewCertificate
                    .findViewById(R.id.isMustText);
            new_version = (TextView) windowViewCertificate
                    .findViewById(R.id.new_version);
            version_size = (TextView) windowViewCertificate
                    .findViewById(R.id.version_size);
            update_content = (TextView) windowViewCertificate
                    .findViewById(R.id.update_content);
            isAlter = (CheckBox) windowViewCertificate
                    .findViewById(R.id.isAlter);
            update_confirm = (ImageView) windowViewCertificate
                    .findViewById(R.id.popup_confirm);
            update_cancel = (ImageView) windowViewCertificate
                    .findViewById(R.id.popup_cancel);
            ll_isAlter = (LinearLayout) windowViewCertificate
                    .findViewById(R.id.ll_isAlter);
            popup_cancel_text = (TextView) windowViewCertificate
                    .findViewById(R.id.popup_cancel_text);
            tv_content = (TextView) windowViewCertificate
                    .findViewById(R.id.tv_content);

            // For a forced update, the row with the "don't remind" checkbox is hidden, the cancel
            // label becomes an exit label, and the header says the app cannot be used without
            // upgrading.
            if (isMustUpdate) {
                ll_isAlter.setVisibility(View.GONE);
                popup_cancel_text.setText("退出");
                isMustText.setText("您有新的版本，不升级不可使用");
            }

            new_version.setText(updateInfo.getVersionDesc());
            version_size.setText(updateInfo.getAppSize());
            // The server sends line breaks as a literal backslash followed by n; replace turns
            // them into real newlines, so "a\\nb" shows as two lines.
            if (updateInfo.getUpdateContent() != null && !"".equals(updateInfo.getUpdateContent())) {
                update_content.setText(updateInfo.getUpdateContent().replace("\\n", "\n"));
            }

            UtilPreference.saveString(mContext, "notAlterVersion", "yes");
            // The checkbox state is stored as the string "true" or "false"; getUpdateInfo reads
            // the same key and skips later non-forced prompts when it holds "true".
            isAlter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked)
                {
                    UtilPreference.saveString(mContext,
                            "isNotAlterSoftUpdate", isChecked + "");
                }
            });

            update_confirm.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    if (updateWindow != null) {
                        updateWindow.dismiss();
                    }

                    // When not on Wi-Fi, xingChePrompt2 first warns about mobile data charges, and
                    // the download starts only from its OK button.
                    if (!checker.checkWifi())
                    {
                        xingChePrompt2("您正在使用2G/3G播放，会产生流量费用，是否继续下载？", update);

                    } else
                    {
                        downloadApk(update);
                    }
                }
            });
            update_cancel.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {
                    // A forced update offers no way to continue, so cancel finishes the activity.
                    // Otherwise the window closes and the listener is told, or, with no listener,
                    // the activity is finished.
                    if (isMustUpdate) {
                        activity.finish();
                        // 返回最后一次显示的Activity，当前的activity recycle
                    } else {
                        if (updateWindow != null) {
                            updateWindow.dismiss();
                        }
                        if (update != null) {
                            update.cancelClick();
                        } else {
                            ((Activity) mContext).finish();
                        }
                    }
                }
            });

            // Showing is left to the handler, which shows the window only if it is not already on
            // screen.
            mHandler.sendEmptyMessage(MSG_SHOW_UPDATE_INFO_DIALOG);
        } catch (Exception e) {
            e.printStackTrace();
            update.cancelClick();
        }
    }

    /**
     * Builds the version-check popup and shows it right away, in the state defined by its layout.
     * showAndSetValue later switches it to "new version" or "no new version" once the request
     * answers. The current-version text comes from the versionName of the package named in the
     * call. If that package is not installed, the exception is printed and the text keeps its
     * layout value.
     */
    public void versionCheckPopupInfo()
    {
        final Activity activity = (Activity) mContext;
        Display display = activity.getWindowManager()
                .getDefaultDisplay();
        int pwidth = display.getWidth();
        int pheight = display.getHeight();

        if (version_check_window == null) {
            version_check_window = new PopupWindow(versionCheckView, pwidth, pheight);
        }
        current_version = (TextView) versionCheckView
                .findViewById(R.id.current_version);
        new_version = (TextView) versionCheckView
                .findViewById(R.id.new_version);
        version_size = (TextView) versionCheckView
                .findViewById(R.id.version_size);
        update_content = (TextView) versionCheckView
                .findViewById(R.id.update_content);
        update_confirm = (ImageView) versionCheckView
                .findViewById(R.id.popup_confirm);
        update_cancel = (ImageView) versionCheckView
                .findViewById(R.id.popup_cancel);
        ll_new_version = (LinearLayout) versionCheckView.findViewById(R.id.ll_new_version);
        ll_version_size = (LinearLayout) versionCheckView.findViewById(R.id.ll_version_size);
        ll_update_content = (LinearLayout) versionCheckView.findViewById(R.id.ll_update_content);
        ll_progress = (LinearLayout) versionCheckView.findViewById(R.id.ll_progress);
        check_alter = (TextView) versionCheckView.findViewById(R.id.check_alter);
        no_new_version = (TextView) versionCheckView.findViewById(R.id.no_new_version);
        check_progress = (ProgressBar) versionCheckView.findViewById(R.id.check_progress);
        rl_popup_confirm = (RelativeLayout) versionCheckView.findViewById(R.id.rl_popup_confirm);
        popup_cancel_text = (TextView) versionCheckView
                .findViewById(R.id.popup_cancel_text);
        try
        {
            String versionName = mContext.getPackageManager().getPackageInfo("com.talvirio.android.lightt", 0).versionName;
            current_version.setText(versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Confirming here downloads with a null listener, so download failures in this mode reach
        // no callback and only show the failure toast.
        update_confirm.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (version_check_window != null) {
                    version_check_window.dismiss();
                }
                downloadApk(null);
            }
        });

        update_cancel.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (version_check_window != null) {
                    version_check_window.dismiss();
                }
            }
        });
        // Focusable so the popup takes key input. A background drawable is set because PopupWindow
        // uses it to handle outside touches and the back key on older platforms.
        version_check_window.setFocusable(true);
        version_check_window.setBackgroundDrawable(new BitmapDrawable());
        version_check_window.showAtLocation(versionCheckView, Gravity.CENTER, 0, 0);
        version_check_window.update();
    }

    /**
     * A returnCode of "0" reveals the version, size and content rows plus the confirm button,
     * filled from updateInfo. Any other code hides the checking text and spinner, shows the "no
     * new version" text and relabels cancel as an OK label. This needs versionCheckPopupInfo to
     * have run first, because all of these fields are set there.
     */
    private void showAndSetValue(String returnCode, String alterText) {
        if ("0".equals(returnCode))
        {
            ll_new_version.setVisibility(View.VISIBLE);
            ll_version_size.setVisibility(View.VISIBLE);
            ll_update_content.setVisibility(View.VISIBLE);
            rl_popup_confirm.setVisibility(View.VISIBLE);
            ll_progress.setVisibility(View.GONE);
            version_size.setText(updateInfo.getAppSize());
            new_version.setText(updateInfo.getVersionDesc());
            if (updateInfo.getUpdateContent() != null && !"".equals(updateInfo.getUpdateContent())) {
                update_content.setText(updateInfo.getUpdateContent().replace("\\n", "\n"));
            }
            version_check_window.update();
        }
        else
        {
            if (popup_cancel_text != null) {
                popup_cancel_text.setText("确    定");
            }

            check_alter.setVisibility(View.GONE);
            check_progress.setVisibility(View.GONE);
            no_new_version.setVisibility(View.VISIBLE);
            version_check_window.update();
        }
    }

    /**
     * A new non-cancelable dialog is built for every download. Its cancel icon clears
     * downloadFlag, closes the dialog and cancels the task. Outside check mode, a forced update
     * then ends the process, while a normal update reports noNewVersion to the listener.
     */
    private void createDownloadDialog(final OnUpdateCheckFinished update)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.layout_download_update, null);
        mProgress = (ProgressBar) view
                .findViewById(R.id.progressDownloadUpdate);
        tv_download_title = (TextView) view.findViewById(R.id.tv_download_title);
        // The title puts the server's versionDesc between the product name and a "version
        // download" suffix.
        tv_download_title.setText("T行者" + updateInfo.getVersionDesc() + "版下载");

        tv_download_size = (TextView) view.findViewById(R.id.tv_download_size);
        iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);
        iv_cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                downloadFlag = false;
                if (versionEnum == VersionEnum.VERSION_CHECK)
                {
                    dismissDownloadDialog();
                    myAsyncTask.cancel(true);
                } else
                {
                    dismissDownloadDialog();
                    myAsyncTask.cancel(true);
                    if (isMustUpdate)
                    {
                    	System.exit(0);
                        ((Activity) mContext).finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    else
                    {
                        update.noNewVersion();
                    }
                }
            }
        });
        iv_download = (ImageView) view.findViewById(R.id.iv_download);
        tvDownloadRate = (TextView) view.findViewById(R.id.tvDownloadUpdateRate);
        builder.setView(view);
        // Not cancelable, so the back key cannot close the dialog while the download runs; only
        // iv_cancle stops it.
        builder.setCancelable(false);
        dialogDownlaod = builder.create();
    }

    /**
     * Uses "/dock/" under external storage when it is mounted, and a fixed path in the app's data
     * directory otherwise. Both paths end with a slash because FILE_NAME is appended directly.
     */
    private void buildSavePath() {
        // 获取当前sdcard状态
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            savePath = Environment.getExternalStorageDirectory().getPath()
                    + "/dock/";
        } else {
            savePath = "/data/data/com.talvirio.android.yuexingzhe2/download/";
        }
    }

    /**
     * With no network, the listener gets checkError and no request is sent. update must not be
     * null here, because both branches use it.
     */
    public void checkUpdate(OnUpdateCheckFinished update)
    {
        if (!UtilNetwork.isNetworkAvailable(mContext))
        {
            update.checkError("网络异常");
        } else
        {
            getUpdateInfo(update, "");
        }
    }

    /**
     * A value of -1 marks a failed lookup of the installed version code. The field is not reset
     * between calls, so a value from an earlier successful lookup is kept.
     */
    private int versionCode = -1;

    private void getUpdateInfo(final OnUpdateCheckFinished onUpdate, String tel)
    {
        try
        {
            // Reads the installed versionCode for the comparison with the server's versionNo, and
            // the versionName for currentVersionInfo.
            versionCode = mContext.getPackageManager()
                    .getPackageInfo("com.talvirio.android.yuexingzhe2", 0).versionCode;
            currentVersionInfo = mContext.getPackageManager()
                    .getPackageInfo("com.talvirio.android.yuexingzhe2", 0).versionName;
        } catch (PackageManager.NameNotFoundException e1)
        {
            if(onUpdate!=null)
            {
                onUpdate.checkError(e1.getMessage());
            }
        }
        // Reached when the lookup failed, after the catch may already have reported the exception
        // message, so the listener can get checkError twice. Check mode also switches the popup to
        // its "no new version" state.
        if (versionCode == -1)
        {
            if(onUpdate!=null)
            {
                onUpdate.checkError(mContext.getString(R.string.get_current_version_failed));
                if (versionEnum == VersionEnum.VERSION_CHECK) {
                    showAndSetValue("", mContext.getString(R.string.get_current_version_failed));
                }
            }
            return;
        }
        currentVersionCode=currentVersionInfo;
        if (currentVersionInfo == null) {
            currentVersionInfo = "unknown";
        }

        try {
            // The channel key comes from the manifest meta-data "app_key". Concatenation with ""
            // turns a missing value into the string "null", while a missing metaData bundle throws
            // and ends in the generic catch below.
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo("com.talvirio.android.yuexingzhe2", PackageManager.GET_META_DATA);
            String keyValue = appInfo.metaData.get("app_key") + "";

            // The request body carries the platform, a fixed project code and the channel key read
            // above.
            JSONObject jo = new JSONObject();
            jo.put("systemPlatform", "android");
            jo.put("projectCode", "4");
            jo.put("channelKey", keyValue);
            PostData pd = PostData.getInstance();
            pd.HttpPostClientForJson("http://version.example/version-api/services/versionService/findVersion", jo, new ResponseHandler() {
                @Override
                public void onReceive(Object source, String result) {
                    try {
                        JSONObject jsonObj = new JSONObject(result);
                        String returnCode = null;
                        if (jsonObj.has("returnCode")) {
                            returnCode = jsonObj.getString("returnCode");
                        }

                        // A returnCode of "1" means the call succeeded. A body that is null or the
                        // string "null" means the server has no version to offer, which is
                        // reported as noNewVersion.
                        if (returnCode != null && returnCode.equals("1")) {
                            String value = jsonObj.getString("body");
                            if (value == null || "null".equals(value)) {
                                if (versionEnum == VersionEnum.VERSION_CHECK) {
                                    Message msg = mHandler.obtainMessage();
                                    msg.obj = updateInfo;
                                    msg.what = NO_NEW_VERSION;
                                    mHandler.sendMessage(msg);
                                }
                                onUpdate.noNewVersion();
                                return;
                            }
                            // The body is parsed by Gson into ModelUpdateInfo. Only equality with
                            // the installed code is tested, so a versionNo of "13" against an
                            // installed 12 takes the update branch, as does any other different
                            // number.
                            updateInfo = GsonUtil
                                    .getInstance()
                                    .convertJsonStringToObject(value, ModelUpdateInfo.class);
                            if (versionCode == Integer.parseInt(updateInfo.getVersionNo())) {
                                // 如果是检测更新，提示已是最新版本
                                if (versionEnum == VersionEnum.VERSION_CHECK) {
                                    Message msg = mHandler.obtainMessage();
                                    msg.obj = updateInfo;
                                    msg.what = NO_NEW_VERSION;
                                    mHandler.sendMessage(msg);
                                }
                                onUpdate.noNewVersion();
                            } else {
                                // Check mode only posts HAS_NEW_VERSION so the already visible
                                // popup is refilled; the other mode decides whether to open the
                                // update prompt.
                                if (versionEnum == VersionEnum.VERSION_CHECK) {
                                    Message msg = mHandler.obtainMessage();
                                    msg.obj = updateInfo;
                                    msg.what = HAS_NEW_VERSION;
                                    mHandler.sendMessage(msg);
                                } else {
                                    // forceUpgrade "1" always opens the forced prompt. Otherwise a
                                    // stored "true" for the don't-remind preference skips the
                                    // prompt and reports noNewVersion.
                                    if ("1".equals(updateInfo.getForceUpgrade())) {
                                        isMustUpdate = true;
                                        updatePopupInfo(isMustUpdate, onUpdate);
                                    } else {
                                        isMustUpdate = false;
                                        String isNotAlterSoftUpdate = UtilPreference
                                                .getStringValue(mContext,
                                                        "isNotAlterSoftUpdate");
                                        if (isNotAlterSoftUpdate != null
                                                && "true".equals(isNotAlterSoftUpdate)) {
                                            onUpdate.noNewVersion();
                                        } else {
                                            updatePopupInfo(isMustUpdate, onUpdate);
                                        }
                                    }
                                }
                            }
                        } else if(onUpdate!=null) {
                            // Any other returnCode reports the server's returnMsg when present,
                            // otherwise a default "failed to get version info, try later" message.
                            onUpdate.checkError(jsonObj.has("returnMsg")?jsonObj.getString("returnMsg"):"获取版本信息失败，请稍后再试");
                            if (versionEnum == VersionEnum.VERSION_CHECK) {
                                Message msg = mHandler.obtainMessage();
                                msg.obj = updateInfo;
                                msg.what = NO_NEW_VERSION;
                                mHandler.sendMessage(msg);
                            }
                        }
                    } catch (JSONException e) {
                        // A response that cannot be parsed puts the check popup into its "no new
                        // version" state, and the listener gets the exception message.
                        if (versionEnum == VersionEnum.VERSION_CHECK) {
                            Message msg = mHandler.obtainMessage();
                            msg.obj = updateInfo;
                            msg.what = NO_NEW_VERSION;
                            mHandler.sendMessage(msg);
                        }
                        e.printStackTrace();
                        if(onUpdate!=null)
                        {
                            onUpdate.checkError(e.getMessage());
                        }
                    }
                }

                @Override
                public void onError(Object source, Exception e) {
                    if (versionEnum == VersionEnum.VERSION_CHECK) {
                        mHandler.sendEmptyMessage(NO_NEW_VERSION);
                    }
                    onUpdate.noNewVersion();
                }
            });
        } catch (JSONException e1) {
            dismissDownloadDialog();
            onUpdate.noNewVersion();
        } catch (Exception e1) {
            dismissDownloadDialog();
            onUpdate.noNewVersion();
            e1.printStackTrace();
        }
    }

    /**
     * Does nothing until a response has supplied updateInfo with a download URL. A new task is
     * created on each call because an AsyncTask instance can execute only once.
     */
    public void downloadApk(OnUpdateCheckFinished update)
    {
        if (updateInfo != null && updateInfo.getDownloadUrl() != null)
        {
            myAsyncTask = new MyAsyncTask(update);
            myAsyncTask.execute(null, null, null);
        }
    }

    /**
     * Does nothing when the dialog has not been created yet or is already showing.
     */
    private void showDownloadDialog()
    {
        if (dialogDownlaod != null && !dialogDownlaod.isShowing())
        {
            dialogDownlaod.show();
        }
    }

    /**
     * Does nothing when there is no dialog or it is already hidden, so the cancel paths and the
     * handler can both call it.
     */
    private void dismissDownloadDialog()
    {
        if (dialogDownlaod != null && dialogDownlaod.isShowing())
        {
            dialogDownlaod.dismiss();
        }
    }

    private void installApk()
    {
        File apkfile = new File(savePath + FILE_NAME);
        if (apkfile.exists())
        {
            if (!isSignedAsInstalledApp(apkfile))
            {
                apkfile.delete();
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                return;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            mContext.startActivity(i);
        }
    }

    /**
     * Accepts the archive only when it parses, declares this app's package name, carries at least
     * one signature, and its signature set equals the installed app's set. Comparing HashSets
     * ignores order. Any exception counts as a mismatch.
     */
    private boolean isSignedAsInstalledApp(File apkfile)
    {
        try
        {
            String packageName = "com.talvirio.android.yuexingzhe2";
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getPath(),
                    PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !packageName.equals(archiveInfo.packageName)
                    || archiveInfo.signatures == null || archiveInfo.signatures.length == 0)
            {
                return false;
            }
            Signature[] installed = pm.getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES).signatures;
            return installed != null && installed.length > 0
                    && new HashSet<Signature>(Arrays.asList(installed))
                            .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructed NewManagerUpdate; the download thread and the network callback route UI work
     * through it. When the weak referent is gone, messages are dropped.
     */
    private final class HandlerUpdate extends Handler {
        private WeakReference<Object> reference;

        public HandlerUpdate(Object context) {
            reference = new WeakReference<Object>(context);
        }

        public void handleMessage(Message msg) {
            NewManagerUpdate dialog = (NewManagerUpdate) (reference.get() == null ? null
                    : reference.get());
            if (dialog == null) {
                return;
            }
            switch (msg.what)
            {
                // Texts use whole megabytes through integer division. For example, current
                // 2,500,000 and totalSize 10,400,000 give a rate of "2M/10M" and a size of "10M".
                case MSG_DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    tvDownloadRate.setText(current + "/" + totalSize);
                    tv_download_size.setText(totalSize / 1000000 + "M");
                    mProgress.setProgress(progress);
                    tvDownloadRate.setText(current / 1000000 + "M" + "/"
                            + totalSize / 1000000 + "M");
                    break;
                case MSG_DOWN_OVER:
                    // Posted from the download loop once read reports end of stream; installApk
                    // then verifies the file and starts the installer.
                    installApk();
                    break;
                case MSG_SHOW_DOWNLOAD_DIALOG:
                    showDownloadDialog();
                    break;
                // Sent by onPostExecute or onCancelled. MSG_DOWN_OVER is queued before
                // doInBackground returns, so the installer has already been launched when a forced
                // update ends the process here.
                case MSG_DISMISS_DOWLOAD_DIALOG:
                    dismissDownloadDialog();
                    if (isMustUpdate) {
                        ((Activity) mContext).finish();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                    break;
                case DOWNLOAD_FAIL:
                    // Reopens the forced prompt with no listener, so the user can retry or exit.
                    if (isMustUpdate) {
                        updatePopupInfo(isMustUpdate, null);
                    }
                    Toast.makeText(mContext, "下载失败！请稍后重试！",
                            Toast.LENGTH_LONG).show();
                    break;
                case MSG_SHOW_UPDATE_INFO_DIALOG:
                    if (updateWindow != null && !updateWindow.isShowing()) {
                        updateWindow.setFocusable(true);
                        updateWindow.showAtLocation(
                                windowViewCertificate, Gravity.CENTER, 0, 0);
                        updateWindow.update();
                    }
                    break;

                case HAS_NEW_VERSION:
                    showAndSetValue("0", "");
                    break;

                case NO_NEW_VERSION:
                    showAndSetValue("1", "");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * onPreExecute runs on the UI thread and builds and shows the dialog. doInBackground streams
     * the APK to disk. Afterwards, AsyncTask calls onCancelled instead of onPostExecute if cancel
     * was requested, and both close the dialog.
     */
    private class MyAsyncTask extends AsyncTask<Object, Object, Object>
    {
        private OnUpdateCheckFinished update;
        public MyAsyncTask(OnUpdateCheckFinished update) {
            this.update = update;
        }
        @Override
        protected void onPreExecute()
        {
            createDownloadDialog(update);
            mHandler.sendEmptyMessage(MSG_SHOW_DOWNLOAD_DIALOG);
            downloadFlag = true;
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... params)
        {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // updateInfo must still hold the download URL, because it is read again here on
                // the worker thread.
                URL url = new URL(updateInfo.getDownloadUrl());
                conn = (HttpURLConnection) url
                        .openConnection();
                conn.connect();
                // 获取文件大小
                int length = conn.getContentLength();
                totalSize = length;
                // 创建输入流
                is = conn.getInputStream();

                // Creates the target directory if needed and removes any earlier file of the same
                // name, so the write starts from an empty file.
                File file = new File(savePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                String apkFile = savePath + FILE_NAME;
                File ApkFile = new File(apkFile);
                if (ApkFile.exists() && ApkFile.isFile()) {
                    ApkFile.delete();
                }
                fos = new FileOutputStream(ApkFile);

                int count = 0;
                // 缓存
                byte buf[] = new byte[1024];

                // 写入到文件中
                do {
                    int numread = is.read(buf);
                    count += numread;
                    // 计算进度条位置
                    current = count;
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度
                    mHandler.sendEmptyMessage(MSG_DOWN_UPDATE);
                    if (numread <= 0) {
                        // 下载完成
                        mHandler.sendEmptyMessage(MSG_DOWN_OVER);
                        break;
                    }
                    // 写入文件
                    fos.write(buf, 0, numread);
                } while (downloadFlag);// 点击取消就停止下载.
                fos.close();
                is.close();
            } catch (Exception e) {
                // Any I/O or URL error posts DOWNLOAD_FAIL and, when a listener exists, reports
                // noNewVersion.
                mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
                if (update != null) {
                    update.noNewVersion();
                }
                e.printStackTrace();
            } finally {
                // Streams are closed again here so they are released even when an exception
                // skipped the closes above; the connection is always disconnected.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (Exception ignored) {
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (Exception ignored) {
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }

        @Override
        protected void onCancelled()
        {
            // After a cancel, the dialog is dismissed through the handler and the hosting activity
            // is finished.
            mHandler.sendEmptyMessage(MSG_DISMISS_DOWLOAD_DIALOG);
            ((Activity)mContext).finish();
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Object result)
        {
            mHandler.sendEmptyMessage(MSG_DISMISS_DOWLOAD_DIALOG);
            super.onPostExecute(result);
        }
    }

    /**
     * Filled by Gson from the response body by field name, so the field names must match the JSON
     * keys. versionNo is kept as a string and parsed to an int during the version comparison.
     */
    @SuppressWarnings("unused")
	private static class ModelUpdateInfo
    {
        private String appSize;
        private String downloadUrl;
        private String forceUpgrade;
        private int id;
        private String status;
        private String systemPlatform;
        private String updateContent;
        private String updateDate;
        private String updateType;
        private String versionDesc;
        private String versionNo;

        public ModelUpdateInfo() {
        }

        public String getAppSize()
        {
            return appSize;
        }

        public void setAppSize(String appSize)
        {
            this.appSize = appSize;
        }

        public String getDownloadUrl()
        {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl)
        {
            this.downloadUrl = downloadUrl;
        }

        public String getForceUpgrade()
        {
            return forceUpgrade;
        }

        public void setForceUpgrade(String forceUpgrade)
        {
            this.forceUpgrade = forceUpgrade;
        }

        public int getId()
        {
            return id;
        }

        public void setId(int id)
        {
            this.id = id;
        }

        public String getStatus()
        {
            return status;
        }

        public void setStatus(String status)
        {
            this.status = status;
        }

        public String getSystemPlatform()
        {
            return systemPlatform;
        }

        public void setSystemPlatform(String systemPlatform)
        {
            this.systemPlatform = systemPlatform;
        }

        public String getUpdateContent()
        {
            return updateContent;
        }

        public void setUpdateContent(String updateContent)
        {
            this.updateContent = updateContent;
        }

        public String getUpdateDate()
        {
            return updateDate;
        }

        public void setUpdateDate(String updateDate)
        {
            this.updateDate = updateDate;
        }

        public String getUpdateType()
        {
            return updateType;
        }

        public void setUpdateType(String updateType)
        {
            this.updateType = updateType;
        }

        public String getVersionDesc()
        {
            return versionDesc;
        }

        public void setVersionDesc(String versionDesc)
        {
            this.versionDesc = versionDesc;
        }

        public String getVersionNo()
        {
            return versionNo;
        }

        public void setVersionNo(String versionNo)
        {
            this.versionNo = versionNo;
        }
    }

    /**
     * Outcome callbacks. In the code shown, noNewVersion marks an ended check or download,
     * cancelClick marks a dismissed optional prompt or a prompt that failed to build, and
     * checkError carries a failure message.
     */
    public interface OnUpdateCheckFinished
    {
        void noNewVersion();
        void hasNewVersion(String currentVersionInfo, String versionDesc);
        void cancelClick();
        void exitClick();
        void checkError(String error);
    }

    /**
     * Asks before downloading off Wi-Fi. The dialog is shown first, then sized to 7/9 of the
     * screen width and half its height (1080x1920 gives 840x960) and given its layout, so the
     * views below come from that layout. OK starts the download, and cancel reports noNewVersion,
     * so update must not be null here.
     */
    public void xingChePrompt2(String prompt, final OnUpdateCheckFinished update)
    {
        WindowManager windowManager = ((Activity) mContext)
                .getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        final AlertDialog alert = new AlertDialog.Builder(mContext).create();
        alert.show();
        int width = screenWidth * 7 / 9;
        int height = screenHeight / 2;
        alert.getWindow().setLayout(width, height);// 通过此方法设置Dialog大小
        alert.setTitle(R.string.tips);
        alert.setContentView(R.layout.shrew_exit_dialog2);
        TextView name = (TextView) alert.findViewById(R.id.store_name);
        name.setText(prompt);

        Button btn_ok = (Button) alert.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
                downloadApk(update);
            }
        });
        Button btn_cancel = (Button) alert.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alert.cancel();
                update.noNewVersion();
            }
        });
    }
}
