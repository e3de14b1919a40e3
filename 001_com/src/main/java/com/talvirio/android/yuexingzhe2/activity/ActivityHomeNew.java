/*
 * Drives the app's home screen. It lays out a grid of feature tiles, and onTouch uses them to open
 * other screens or to slide a side panel in and out. A ViewPager rotates ad pages on a timer. Most
 * network work runs in AsyncTasks that call SOAP operations through UtilWebservice and then post
 * results to ObtainPhoneNumHandler, which updates the UI, preferences and download dialog on the
 * main thread. Login, member and 4S store data live in UtilPreference keys. onCreate clears those
 * keys and the server lookups refill them, so the tiles later decide what to show from the flags
 * user_has_logined and user_has_info. The screen also offers to download and launch a separate
 * driving-mode app.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.hightway.adapter.MyPagerAdapter;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.application.ApplicationDock;
import com.talvirio.android.yuexingzhe2.business.ManagerNotice;
import com.talvirio.android.yuexingzhe2.database.DAOAppData;
import com.talvirio.android.yuexingzhe2.database.DAONotice;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.AdInfo;
import com.talvirio.android.yuexingzhe2.model.AdResult;
import com.talvirio.android.yuexingzhe2.model.Car4SInfo;
import com.talvirio.android.yuexingzhe2.model.Car4SUserInfo;
import com.talvirio.android.yuexingzhe2.model.MagicUserAuth;
import com.talvirio.android.yuexingzhe2.model.MagicUserAuthResult;
import com.talvirio.android.yuexingzhe2.model.Model4SInfo;
import com.talvirio.android.yuexingzhe2.model.ModelAppData;
import com.talvirio.android.yuexingzhe2.model.ModelNotice;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.YXZUserInfo;
import com.talvirio.android.yuexingzhe2.provider.NotePad;
import com.talvirio.android.yuexingzhe2.service.NotificationService;
import com.talvirio.android.yuexingzhe2.util.AlertUtils;
import com.talvirio.android.other.util.ImageDownloader;
import com.talvirio.android.yuexingzhe2.util.UtilFile;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.util.WiFiChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * 首页
 */
public class ActivityHomeNew extends Activity implements View.OnTouchListener {

	public static final int ID_BANNER_01 = 145;
	public static final int ID_BANNER_02 = 146;
	public static final int ID_BANNER_03 = 147;

	public static final String KEY_BANNER = "key_banner";
	private LinearLayout ll_icon;
	private ImageView bannerTab01;
	private ImageView bannerTab02;
	private ImageView bannerTab03;
	float lastX;
	private ImageView service_zone;
	private ImageView highWayRaodCondition;
	private ImageView che_wu_zi_xun;
	private ImageView gao_su_jiu_yuan;
	private ImageView ivXingchemoshi;
	private ImageView luKuangShiPin;
	/**
	 * Name of the downloaded driving-mode package file. downloadApk writes it under savePath and
	 * the no-argument installApk reads the same path, so both must agree.
	 */
	private static String FILE_NAME = "xingchemoshi.apk";
	/**
	 * Message codes consumed by ObtainPhoneNumHandler. AD_LOAD_SUCCESS carries the ad list in
	 * msg.obj and MSG_SAVE_BEHAVIOR_INDEX carries the verified phone number.
	 */
	private static final int MSG_SAVE_PHONE_NUM = 16;
	private static final int MSG_FAILED_OBTAIN_PHONE_NUM = 17;
	private static final int MSG_SAVE_BEHAVIOR_INDEX = 18;
	private static final int AD_LOAD_SUCCESS = 19;
	private ImageView weiZhangZhuShou;
	private ImageView imZhouBianSouSuo;
	private ImageView imSheZhi;
	private ImageView imGeRenZiLiao;
	private ImageView call_4sStore;
	private ImageView ivLogo;
	private TextView tvName;
	private Spinner spinnerCarSeries;
	private static final String TIMA_LITE_PACKAGE = "com.tima.timastarlite";
	private ObtainPhoneNumHandler mHandler;
	private ProgressDialog progress;
	private Toast toast;
	private AlertDialog alert; // 手机号码获取失败通知
	/**
	 * Spinner positions, not server ids: selected4SStoreId indexes infos and selected4SSeriaId
	 * indexes carSeries.
	 */
	private int selected4SStoreId;
	private int selected4SSeriaId;
	private AlertDialog dialogChoose4SStore;
	private List<Model4SInfo> infos;
	/**
	 * Car series of the store currently picked in the 4S dialog, split from a ';'-separated
	 * string; save4SUserInfo indexes it with selected4SSeriaId.
	 */
	public static String[] carSeries = null;
	/**
	 * Created with this activity as context while the fields initialise; its getinfo calls pass a
	 * label and a code string for each user action.
	 */
	FunctionDeviceForWebService device = new FunctionDeviceForWebService(this);
	private AlertDialog alertMemeber;
	private PackageInfo packageInfo;
	private AlertDialog alertLogin;
	private RelativeLayout rl_nums;
	private TextView tv_nums;
	private ImageView sqlk_img;
	private LinearLayout gz_parent;
	private RelativeLayout gz_rl;
	private LinearLayout sz_parent;
	private RelativeLayout sz_rl;
	private LinearLayout yjss_ll;
	private LinearLayout yjss_parent;
	private ImageView yjss_img;
	private ImageView back;
	private LinearLayout gslk_ll;
	private LinearLayout gslk_parent;
	private ImageView gslk_img;
	private RelativeLayout gslk_son_rl;
	private TextView tx_sslk;
	private TextView tx_gsjy;
	private TextView tx_fwq;
	private TextView tx_gssf;

	/**
	 * Padding of the pressed view, saved by yjssClick and put back by yjssUnClick. Only one set is
	 * held, so a second press overwrites the first.
	 */
	int left, right, top, bottom;
	/**
	 * Last pressed view, restored in onPause so a tile is not left with zero padding when the
	 * screen is left mid-press.
	 */
	View currentView;

	private LinearLayout ll_hide;

	private LinearLayout cfwss_ll;
	private LinearLayout cfwss_parent;
	private ImageView cfwss_img;
	private LinearLayout wzzs_ll;
	private LinearLayout wzzs_parent;
	private ImageView wzzs_img;
	private LinearLayout fwzx_ll;
	private LinearLayout fwzx_parent;
	private ImageView fwzx_img;
	private ImageView imageview_setting;
	private ImageView imageview_information;
	private LinearLayout cwgj_ll;
	private LinearLayout cwgj_parent;
	private ImageView cwgj_img;
	private LinearLayout scroll_ll;
	private LinearLayout up_ll;
	private FriendlyScrollView scrollView;
	/**
	 * Slide distance for the side panel, fixed in getView from the screen width.
	 */
	int width;
	TranslateAnimation inAnimation;
	int currentPosition;
	/**
	 * True while a panel slide animation runs; gslk_parent ignores taps then, so a second slide
	 * cannot start part way through.
	 */
	boolean isAnimation = false;
	private boolean cityRoadInfoSetUpGuide;
	private ProgressBar mProgress;
	private Context mContext;
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private boolean downloadFlag;
	private NotificationManager manager;
	/**
	 * Download-flow messages. The background download loop posts them so the dialog widgets are
	 * only touched on the main thread.
	 */
	private static final int MSG_SHOW_DOWNLOAD_DIALOG = 0x62;
	private static final int MSG_DISMISS_DOWLOAD_DIALOG = 0x63;
	private static final int MSG_DOWN_UPDATE = 0x60;
	private static final int MSG_DOWN_OVER = 0x61;
	private static final int DOWNLOAD_FAIL = 0x64;
	/**
	 * Directory for the downloaded file, chosen by buildSavePath just before each download.
	 */
	private String savePath = "";
	/**
	 * Percent done (0 to 100), bytes read so far and total bytes. The download thread writes them
	 * and the handler reads them for MSG_DOWN_UPDATE.
	 */
	private int progress2;
	private int totalSize;
	private AlertDialog dialogDownlaod;
	private TextView tv_download_title;
	private TextView tv_download_size;
	private ImageView iv_cancle;
	private ImageView iv_download;
	private TextView tvDownloadRate;
	private int current;

	/**
	 * Indicator dots, one per ad page, kept parallel to viewsList so onPageSelected can highlight
	 * the dot at the same index.
	 */
	private List<View> icons = new ArrayList<View>();
	/**
	 * Banner auto-advance interval in milliseconds, used both as the first delay and as the
	 * period.
	 */
	private static final int PEROID = 3500;
	/**
	 * Index of the banner page shown. The timer handler advances it, and onPageSelected overwrites
	 * it when the user swipes.
	 */
	private int currentPage = 0;
	private ArrayList<View> viewsList = new ArrayList<View>();
	private Timer timerBanner;
	private Handler handlerBanner;
	private TimerTask timerTaskBanner;
	private static final int ID_TIMER = 0x81;
	/**
	 * Set to 1 by the handler once an ad list has arrived.
	 */
	private int has_load_ad = 0;// 是否已经加载广告

	/**
	 * Confirm button of the exit dialog: it stops location updates in ApplicationDock and then
	 * ends the whole process with System.exit(0).
	 */
	public class Positive implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {
			ApplicationDock applicationDock = ApplicationDock.getInstance();
			applicationDock.stopLocation();
			System.exit(0);
		}
	}

	/**
	 * Cancel button of the exit dialog; the dialog closes itself.
	 */
	public class Negative implements DialogInterface.OnClickListener {

		public void onClick(DialogInterface dialog, int which) {
			// DO nothing
		}
	}

	// 4S电话
	private String _4sTel = "unknown";
	/**
	 * Action codes for the event-reporting cases in ObtainPhoneNumHandler; each maps to one label
	 * and code passed to getinfo.
	 */
	private static final int USER_ACTION_LUKUANGSHIPIN = 0x21;
	private static final int USER_ACTION_SEARCHNEAR = 0x20;
	private static final int USER_ACTION_GAOSULUKUANG = 0x22;
	private static final int USER_ACTION_FUWUQU = 0x23;
	private static final int USER_ACTION_CHEWUZIXUN = 0x24;
	private static final int USER_ACTION_GAOSUJIUYUAN = 0x25;
	private static final int USER_ACTION_WEIZHANGZHUSHOU = 0x26;
	private static final int USER_ACTION_YIJIAN4SDIAN = 0x27;
	private static final int USER_ACTION_INDEX = 0x28;
	private static final int USER_ACTION_GAOSUSHOUFEI = 0x32;
	private static final int USER_ACTION_FUWUZIXUN = 0x31;
	private static final int USER_ACTION_GUANGZHOUSHIQULUKUANG = 0x29;
	private static final int USER_ACTION_SHENGZENSHIQULUKUANG = 0x30;

	/**
	 * Codes for the member lookup and the verification-code countdown. GET_VERIFY_TIMER starts the
	 * countdown, TIMER_REF_TV ticks it and GET_CHECK_CODE_FIAL resets it.
	 */
	private static final int GET_MEMBER_INFO_SUCCSE = 0x33;
	private static final int GET_MEMBER_INFO_FAIL = 0x34;
	private static final int GET_VERIFY_TIMER = 0x35;
	private static final int TIMER_REF_TV = 0x36;
	private static final int GET_CHECK_CODE_FIAL = 0x37;
	/**
	 * 手机号码输入框
	 */
	EditText login_content;
	/**
	 * 记时按钮
	 */
	private Button code_button;
	/**
	 * 剩余时间
	 */
	private int time = 60;
	/**
	 * Last authorisation returned by magicUserAuth, cached after a successful check.
	 */
	private MagicUserAuth magicUserAuth;
	/**
	 * Countdown TimerTask and Timer. The GET_VERIFY_TIMER case creates them, and both the handler
	 * and the timer thread clear them under a lock on the activity, so a new request never
	 * schedules a second timer.
	 */
	private TimerTask task = null;
	private Timer timer = null;
	private Message taskMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mContext is set before anything else so the handlers and tasks created below can use it.
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_new2);

		// getView must run after setContentView because it looks up and sizes the panel views.
		// clearLocal4sInfo then wipes the cached user, store and member keys so the server lookups
		// triggered below refill them fresh.
		getView();
		clearLocal4sInfo();
		ApplicationDock.getInstance().addActivity(this);
		// The handler must exist before any AsyncTask or download posts to it.
		mHandler = new ObtainPhoneNumHandler(this);
		// xingChePrompt uses checker later to choose between downloading at once and asking about
		// mobile data.
		checker = new WiFiChecker(mContext);
		initView();
		// Builds the banner adapter over a still-empty viewsList; createADImageView fills it
		// later.
		initViewPager();
		// 自动播放广告
		setTimer();

		// Built now but shown elsewhere; confirming it finishes this activity.
		alertNoAuthed = new AlertDialog.Builder(this)
				.setMessage(getString(R.string.login_failed_desc))
				.setTitle(getString(R.string.tips)).setCancelable(false)
				.setPositiveButton(getString(R.string.confirm),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						}).create();
		alertNoAuthed.setCancelable(false);
		// 初始化手机号码获取失败通知
		alert = new AlertDialog.Builder(this)
				.setTitle(getString(R.string.obtain_phone_num_failed_title))
				.setMessage(getString(R.string.obtain_phone_num_failed_message))
				.setPositiveButton(getString(R.string.confirm),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								finish();
							}
						}).create();
		// Non-cancellable, so the user can only leave through the confirm button, which finishes
		// the screen.
		alert.setCancelable(false);

		// 初始化登录进度条
		progress = new ProgressDialog(this);
		progress.setTitle(getString(R.string.login_dialog_title));
		progress.setMessage(getString(R.string.login_dialog_message));
		progress.setCancelable(false);

		// 检查网络状态
		if (!UtilNetwork.isNetworkAvailable(this)) {
			// Without a network the screen closes right after a toast. None of the lookups, the
			// receiver registration or the message count below run, and onDestroy allows for the
			// receiver not being registered.
			progress.cancel();
			Toast.makeText(this, getString(R.string.network_invalid),
					Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// Sets login state from the stored phone and, if one exists, starts the member lookup
			// that eventually loads ads.
			checkSIMCardChanged();
			device.getinfo("首页", "8301100");
			Log.e("首页", "8301100");

			// Registered only on this branch; the receiver unregisters itself on its first
			// broadcast.
			registerReceiver(receiver, new IntentFilter(
					"receiver.changeLogoName"));
			setMessageNums();// 消息提醒数字
		}
	}

	/**
	 * Finds the tile views, attaches this activity as touch listener to each tappable one, and
	 * sizes the hidden panel and the sub-panel.
	 */
	private void getView() {
		rl_nums = (RelativeLayout) findViewById(R.id.nums_rl);
		tv_nums = (TextView) findViewById(R.id.tv_nums);

		sqlk_img = (ImageView) findViewById(R.id.sqlk_img);

		gz_parent = (LinearLayout) findViewById(R.id.gz_parent);
		gz_rl = (RelativeLayout) findViewById(R.id.gz_rl);
		sz_parent = (LinearLayout) findViewById(R.id.sz_parent);
		sz_rl = (RelativeLayout) findViewById(R.id.sz_rl);
		gz_parent.setOnTouchListener(this);
		sz_parent.setOnTouchListener(this);

		yjss_ll = (LinearLayout) findViewById(R.id.yjss_ll);
		yjss_parent = (LinearLayout) findViewById(R.id.yjss_parent);
		yjss_parent.setOnTouchListener(this);
		yjss_img = (ImageView) findViewById(R.id.yjss_img);

		back = (ImageView) findViewById(R.id.back);
		back.setOnTouchListener(this);
		gslk_ll = (LinearLayout) findViewById(R.id.gslk_ll);
		gslk_parent = (LinearLayout) findViewById(R.id.gslk_parent);
		gslk_parent.setOnTouchListener(this);
		gslk_img = (ImageView) findViewById(R.id.gslk_img);
		gslk_son_rl = (RelativeLayout) findViewById(R.id.gslk_son_rl);

		ll_hide = (LinearLayout) findViewById(R.id.ll_hide);
		// 车服务搜索
		cfwss_ll = (LinearLayout) findViewById(R.id.cfwss_ll);
		cfwss_parent = (LinearLayout) findViewById(R.id.cfwss_parent);
		cfwss_parent.setOnTouchListener(this);
		cfwss_img = (ImageView) findViewById(R.id.cfwss_img);

		// 违章助手
		wzzs_ll = (LinearLayout) findViewById(R.id.wzzs_ll);
		wzzs_parent = (LinearLayout) findViewById(R.id.wzzs_parent);
		wzzs_parent.setOnTouchListener(this);
		wzzs_img = (ImageView) findViewById(R.id.wzzs_img);

		// 服务咨询
		fwzx_ll = (LinearLayout) findViewById(R.id.fwzx_ll);
		fwzx_parent = (LinearLayout) findViewById(R.id.fwzx_parent);
		fwzx_parent.setOnTouchListener(this);
		fwzx_img = (ImageView) findViewById(R.id.fwzx_img);

		// 设置
		// 消息管理
		imageview_setting = (ImageView) findViewById(R.id.imageview_setting);
		imageview_information = (ImageView) findViewById(R.id.imageview_information);
		imageview_setting.setOnTouchListener(this);
		imageview_information.setOnTouchListener(this);

		// 车务管家
		cwgj_ll = (LinearLayout) findViewById(R.id.cwgj_ll);
		cwgj_parent = (LinearLayout) findViewById(R.id.cwgj_parent);
		cwgj_parent.setOnTouchListener(this);
		cwgj_img = (ImageView) findViewById(R.id.cwgj_img);

		scroll_ll = (LinearLayout) findViewById(R.id.scroll_ll);
		up_ll = (LinearLayout) findViewById(R.id.up_ll);
		scrollView = (FriendlyScrollView) findViewById(R.id.scrollView);
		// Panel width is three fifths of the screen minus the left padding of cfwss_parent and 3
		// px. For a 720 px screen with 10 px padding: 720*3/5 = 432, then 432 - 13 = 419 px for
		// both ll_hide and gslk_son_rl.
		width = getWindowManager().getDefaultDisplay().getWidth();
		width = (width * 3 / 5);
		width -= cfwss_parent.getPaddingLeft() + 3;
		ll_hide.getLayoutParams().width = width;
		gslk_son_rl.getLayoutParams().width = width;

		tx_sslk = (TextView) findViewById(R.id.tv_gslk_sslk);
		tx_sslk.setOnTouchListener(this);
		tx_gsjy = (TextView) findViewById(R.id.tv_gslk_gsjy);
		tx_gsjy.setOnTouchListener(this);
		tx_fwq = (TextView) findViewById(R.id.tv_gslk_fwq);
		tx_fwq.setOnTouchListener(this);
		tx_gssf = (TextView) findViewById(R.id.tv_gslk_gssf);
		tx_gssf.setOnTouchListener(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int displayWidth = dm.widthPixels;
		// Screens narrower than 400 px get icons at half size and wider ones at 0.8. For example,
		// 480 px wide gives 0.8, so a 100 px icon becomes 80 px.
		if (displayWidth <= 320 || (displayWidth >= 320 && displayWidth < 400)) {
			scaleAllIcon(1, 0.5);
		} else {
			scaleAllIcon(1, 0.8);
		}
	}

	/**
	 * Decodes each tile's icon drawable and hands it to scaleImage with the same factor, so all
	 * seven icons shrink alike.
	 */
	private void scaleAllIcon(int count, double scale) {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.sqlk_icon);
		scaleImage(bmp, sqlk_img, count, scale);
		Bitmap bmp1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.yjss_icon);
		scaleImage(bmp1, yjss_img, count, scale);
		Bitmap bmp2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.cgfwss_icon);
		scaleImage(bmp2, cfwss_img, count, scale);
		Bitmap bmp3 = BitmapFactory.decodeResource(getResources(),
				R.drawable.wzzs_icon);
		scaleImage(bmp3, wzzs_img, count, scale);
		Bitmap bmp4 = BitmapFactory.decodeResource(getResources(),
				R.drawable.gslk_icon);
		scaleImage(bmp4, gslk_img, count, scale);
		Bitmap bmp5 = BitmapFactory.decodeResource(getResources(),
				R.drawable.fwzx_icon);
		scaleImage(bmp5, fwzx_img, count, scale);
		Bitmap bmp6 = BitmapFactory.decodeResource(getResources(),
				R.drawable.cwgj_icon);
		scaleImage(bmp6, cwgj_img, count, scale);
	}

	/**
	 * 缩小Bitmap
	 * 
	 * @param bmp
	 */
	private void scaleImage(Bitmap bmp, ImageView myImageView, int count,
			double scale) {
		// Each pass multiplies the running factor and rescales the already shrunk bitmap, so the
		// effect compounds. Count 2 with 0.5 scales by 0.5 and then by 0.25 of that, 1/8 overall.
		// Callers here pass count 1, which is a single scale.
		Matrix matrix;
		float scaleWidth = 1;
		float scaleHeight = 1;
		for (int i = 0; i < count; i++) {
			int bmpWidth = bmp.getWidth();
			int bmpHeight = bmp.getHeight();
			// 使用后乘的方式进行缩放
			scaleWidth *= scale;
			scaleHeight *= scale;
			// 产生reSize后的Bitmap对象
			matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);
			bmp = Bitmap.createBitmap(bmp, 0, 0, bmpWidth, bmpHeight,
					matrix, true);
		}
		myImageView.setImageBitmap(bmp);
	}

	/**
	 * 点击前设置间距
	 */
	private void yjssClick(View v) {
		// Remembers the view and its padding, then zeroes the padding as pressed feedback.
		// yjssUnClick must follow for the same view or the saved values are overwritten by the
		// next press.
		currentView = v;
		left = v.getPaddingLeft();
		right = v.getPaddingRight();
		top = v.getPaddingTop();
		bottom = v.getPaddingBottom();
		v.setPadding(0, 0, 0, 0);
	}

	/**
	 * 恢复点击前间距
	 * 
	 * @param v
	 */
	private void yjssUnClick(View v) {
		// Restores the padding saved by the last yjssClick, whichever view that was.
		v.setPadding(left, top, right, bottom);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
		// A view pressed when the activity pauses would otherwise keep zero padding, because its
		// ACTION_UP never arrives.
		if (currentView != null) {
			yjssUnClick(currentView);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the banner auto-advance so the TimerTask no longer posts to handlerBanner after
		// destroy.
		if (timerBanner != null) {
			timerBanner.cancel();
		}
		// The receiver may never have been registered (no network at start) or may have
		// unregistered itself on a broadcast. Both cases throw IllegalArgumentException, which is
		// swallowed here.
		try {
			unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			// 未注册或已注销
		}
		super.onDestroy();
	}

	/**
	 * Central touch handler for every tile registered in getView. Most tiles pair ACTION_DOWN
	 * (yjssClick) with ACTION_UP (yjssUnClick plus the action). Returning true from DOWN is what
	 * keeps the UP event coming. The settings icon and the four highway sub-items act on the press
	 * alone.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 如果网络不可用–提示
		if (v.getId() != R.id.gslk_parent
				&& !UtilNetwork.isNetworkAvailable(this)) {
			// With no network, every tile except gslk_parent still shows press feedback, but on
			// release only a toast appears and nothing opens. The panel toggle is exempt. Other
			// actions such as MOVE fall through to the switch.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				Toast.makeText(this, getString(R.string.network_invalid),
						Toast.LENGTH_SHORT).show();
				return true;
			}
		}

		switch (v.getId()) {
		case R.id.imageview_setting:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Opens settings on the initial press, without the padding feedback other tiles
				// use.
				startActivity(new Intent(this, ActivitySetting.class));
				device.getinfo("设置图标", "8307900");
			}
			break;

		case R.id.imageview_information:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				startActivity(new Intent(this, NoticeManager.class));
				device.getinfo("消息管理", "8309000");
				return true;
			}
			break;

		case R.id.gz_parent:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				// The guide flag is read on each release: until CityRoadInfoSetUpGuide is true the
				// guide screen opens instead. gz_parent passes mapTag 1 and sz_parent mapTag 2,
				// and the road screen also gets isGoing true.
				cityRoadInfoSetUpGuide = UtilPreference.getBooleanValue(
						mContext, "CityRoadInfoSetUpGuide");
				if (!cityRoadInfoSetUpGuide) {
					Intent intent = new Intent(mContext,
							ActivityCityRoadInfoGuide.class);
					intent.putExtra("mapTag", 1);
					device.getinfo("广州市区路况—区域路况", "8304000");
					startActivity(intent);
					return true;
				}
				Intent intent = new Intent(mContext,
						ActivityGuangZhouLuKuang2.class);
				intent.putExtra("mapTag", 1);
				intent.putExtra("isGoing", true);
				device.getinfo("广州市区路况—区域路况", "8304000");
				startActivity(intent);
				return true;
			}
			break;
		case R.id.sz_parent:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				cityRoadInfoSetUpGuide = UtilPreference.getBooleanValue(
						mContext, "CityRoadInfoSetUpGuide");
				yjssUnClick(v);
				if (!cityRoadInfoSetUpGuide) {
					Intent intent = new Intent(mContext,
							ActivityCityRoadInfoGuide.class);
					intent.putExtra("mapTag", 2);
					startActivity(intent);
					device.getinfo("深圳市区路况—区域路况", "8304010");
					return true;
				}
				Intent intent = new Intent(mContext,
						ActivityGuangZhouLuKuang2.class);
				intent.putExtra("mapTag", 2);
				intent.putExtra("isGoing", true);
				startActivity(intent);
				device.getinfo("深圳市区路况—区域路况", "8304010");
				return true;
			}
			break;
		case R.id.cfwss_parent:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				startActivity(new Intent(this, ActivityAmbitus.class));
				device.getinfo("车服务搜索", "8302000");
				return true;
			}
			break;
		case R.id.cwgj_parent:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				startActivity(new Intent(this, ActivityTrafficInformation.class));
				device.getinfo("车务管家", "8301600");
				return true;
			}
			break;
		// The four highway sub-items sit in the slid-out panel and launch as soon as they are
		// pressed.
		case R.id.tv_gslk_sslk:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startActivity(new Intent(this, ActivityGaoSuLuKuang.class));
				device.getinfo("实时路况", "8301400");
				return true;
			}
			break;
		case R.id.tv_gslk_gsjy:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startActivity(new Intent(this, ActivityRescue.class));
				device.getinfo("高速救援", "8301300");
				return true;
			}
			break;
		case R.id.tv_gslk_fwq:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startActivity(new Intent(this, ActivityServiceZone.class));
				return true;
			}
			break;
		case R.id.tv_gslk_gssf:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				startActivity(new Intent(this, ActivityGaoSuShowFei.class));
				device.getinfo("高速收费", "8305000");
				return true;
			}
			break;

		// The back arrow closes the panel by sliding the tiles back.
		case R.id.back:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				scrollRight();
				return true;
			}
			break;
		case R.id.yjss_parent:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				// Membership gate: not logged in shows the login dialog, logged in with member
				// info opens the VIP screen, and logged in without it offers a membership upgrade.
				if (!UtilPreference.getBooleanValue(mContext, "user_has_logined")) {
					LoginPrompt();
				} else if (UtilPreference.getBooleanValue(mContext,
						"user_has_info")) {
					startActivity(new Intent(this, ActivityVipCenter.class));
				} else {
					memberPrompt();
				}
				return true;
			}
			break;
		case R.id.gslk_parent:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				// Toggles the panel. isLeft means it is closed, so slide left to open; otherwise
				// slide back. Both are skipped while isAnimation is true.
				if (isLeft && !isAnimation) {
					scrollLeft();
					return true;
				}
				if (!isAnimation) {
					scrollRight();
				}
			}
			break;
		case R.id.fwzx_parent:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				// Same three-way gate as yjss_parent, but a member gets prompt(), which dials the
				// store.
				if (!UtilPreference.getBooleanValue(mContext, "user_has_logined")) {
					LoginPrompt();
				} else if (UtilPreference.getBooleanValue(mContext,
						"user_has_info")) {
					prompt();
				} else {
					memberPrompt();
				}
				return false;
			}
			break;
		case R.id.wzzs_parent:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				yjssClick(v);
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				yjssUnClick(v);
				// Launches the driving-mode app if its package is installed; otherwise offers to
				// download it.
				if (isInstallXingChe()) {
					jumpToXingCheMoShi();
				} else {
					xingChePrompt("您没有安装行车模式，现在下载安装吗？");
				}
				return false;
			}
			break;
		default:
			break;
		}
		// Unmatched views and actions report the event as consumed.
		return true;
	}

	/**
	 * True while the panel is closed; only the animation end callbacks flip it.
	 */
	boolean isLeft = true;

	/**
	 * Slides scroll_ll left by width over 500 ms and reveals gslk_son_rl. At the end the animation
	 * is cleared and ll_hide, which is also width wide, becomes GONE, so the layout itself ends
	 * shifted by the same amount. scroll_ll is then laid out at its current bounds.
	 */
	private void scrollLeft() {

		currentPosition = width;
		inAnimation = new TranslateAnimation(0, -currentPosition, 0, 0);
		inAnimation.setDuration(500);
		gslk_son_rl.setVisibility(View.VISIBLE);
		scroll_ll.startAnimation(inAnimation);
		inAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimation = true;

			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				int left = scroll_ll.getLeft();
				int top = scroll_ll.getTop();
				int width = scroll_ll.getWidth();
				int height = scroll_ll.getHeight();
				scroll_ll.clearAnimation();
				ll_hide.setVisibility(View.GONE);
				scroll_ll
						.layout(left, top, left + width, top + height);
				isLeft = false;
				isAnimation = false;
			}
		});
	}

	/**
	 * Reverse slide. ll_hide is made visible first so the tiles return to their original place,
	 * then they are drawn from -width back to 0, and fillAfter keeps the final position.
	 * gslk_son_rl is hidden only when the slide ends.
	 */
	private void scrollRight() {
		currentPosition = width;
		inAnimation = new TranslateAnimation(-currentPosition, 0, 0, 0);
		inAnimation.setDuration(500);
		inAnimation.setFillBefore(true);
		inAnimation.setFillAfter(true);
		ll_hide.setVisibility(View.VISIBLE);
		scroll_ll.startAnimation(inAnimation);
		inAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimation = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				gslk_son_rl.setVisibility(View.GONE);
				isLeft = true;
				isAnimation = false;
			}
		});
	}

	// 初始化控件
	private void initView() {
		// ll_icon is the container that createADImageView fills with banner dots.
		ll_icon = (LinearLayout) findViewById(R.id.ll_icon);
		highWayRaodCondition = (ImageView) findViewById(R.id.high_way_road_condition);
		weiZhangZhuShou = (ImageView) findViewById(R.id.wei_zhang_zhu_shou);
		luKuangShiPin = (ImageView) findViewById(R.id.lu_kuang_shi_pin);
		imZhouBianSouSuo = (ImageView) findViewById(R.id.zhou_bian_sou_suo);
		imSheZhi = (ImageView) findViewById(R.id.imageview_setting);
		imGeRenZiLiao = (ImageView) findViewById(R.id.imageview_information);
		service_zone = (ImageView) findViewById(R.id.service_zone);
		che_wu_zi_xun = (ImageView) findViewById(R.id.che_wu_zi_xun);
		gao_su_jiu_yuan = (ImageView) findViewById(R.id.gao_su_jiu_yuan);
		ivXingchemoshi = (ImageView) findViewById(R.id.ivXingchemoshi);

		call_4sStore = (ImageView) findViewById(R.id.call_4sStore);
		ivLogo = (ImageView) findViewById(R.id.ivLogo);
		tvName = (TextView) findViewById(R.id.tv4SName);
	}

	// 初始化轮播视图
	private void initViewPager() {
		// MyPagerAdapter holds the same viewsList object that createADImageView clears and
		// refills, so a notifyDataSetChanged there is enough to show new ads.
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new MyPagerAdapter(mContext, viewsList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new pageChangeListener());
	}

	// 定时器
	private void setTimer() {
		// The TimerTask runs on the timer thread, so it only posts ID_TIMER; handlerBanner,
		// created on the main thread, moves the pager. With three pages currentPage goes 0, 1, 2
		// and then wraps to 0, because 2 >= size - 1.
		timerBanner = new Timer();
		handlerBanner = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					// With no ads viewsList is empty and size - 1 is -1, so every tick sets item
					// 0.
					if (currentPage >= viewsList.size() - 1) {
						viewPager.setCurrentItem(0, true);
						currentPage = 0;
					} else {
						viewPager.setCurrentItem(currentPage + 1, true);
						currentPage++;
					}
				} catch (Exception e) {
					// Pager exceptions are logged rather than rethrown, so one failing tick does
					// not cancel the timer.
					Log.e("timer", e.getMessage());
				}
			}
		};
		timerTaskBanner = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = ID_TIMER;
				handlerBanner.sendMessage(msg);
			}
		};
		timerBanner.schedule(timerTaskBanner, PEROID, PEROID);
	}

	// 检查手机卡是否换卡
	private void checkSIMCardChanged() {
		// Login state is set from the presence of a saved phone number alone.
		String tel = UtilPreference.getStringValue(this, "phone_number");
		if (tel == null) {
			// 无手机号
			UtilPreference.saveBoolean(this, "user_has_logined", false);
		} else {
			// 有手机号
			// 根据手机号获取会员信息
			getMemberInfo();
			UtilPreference.saveBoolean(this, "user_has_logined", true); // 根据手机号信息直接登陆
		}
	}

	/**
	 * 保存手机号码及IMEI
	 * 
	 * @param phoneNum
	 */
	private void savePhoneNum(String phoneNum) {
		// Stores the verified number and, when the telephony service reports one, the device IMEI.
		// It then copies phone, IMSI and IMEI into the NotePad provider and seeds the welcome
		// notice on first login.
		UtilPreference.saveString(this, "phone_number", phoneNum);
		TelephonyManager phoneMgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		if (phoneMgr.getDeviceId() != null) {
			UtilPreference.saveString(this, "phone_imei", phoneMgr.getDeviceId());
		}

		// 写入conteprovider
		shareContentProvider();

		if (!UtilPreference.getBooleanValue(this, "has_init_notice")) {
			addDefaultNotice();
		}
	}

	public void addDefaultNotice() {
		// Builds the welcome notice dated today. Calendar months start at 0, so month + 1 plus
		// zero padding turns March 5 into -03-05 after the year.
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		ModelNotice notice = new ModelNotice();
		notice.setNoticeContent(getString(R.string.setting_about_content));
		notice.setNoticeId(0);
		notice.setNoticeMobile(UtilPreference.getStringValue(this, "phone_number"));
		notice.setNoticeNum("0000");
		notice.setNoticeTime(year + "-" + (month + 1 > 9 ? month + 1 : ("0" + (month + 1))) + "-" + (day > 9 ? day : ("0" + day)));
		notice.setNoticeTopic("T行者上线了！");
		notice.setNoticeType("1");
		notice.setNew(0);
		DAONotice daoNotice = new DAONotice(this);
		daoNotice.saveNotice(notice);
		// This flag makes savePhoneNum add the notice only once per preference store.
		UtilPreference.saveBoolean(this, "has_init_notice", true);
	}

	// 异步获取消息
	private void obtainNotice() {
		// Fetches notices on a plain background thread and saves each one into DAONotice. Nothing
		// is done without a saved phone, and a null list is ignored.
		final String phone = UtilPreference.getStringValue(this, "phone_number");
		if (phone != null) {
			new Thread() {
				@Override
				public void run() {
					List<ModelNotice> notices = ManagerNotice.getNotice("getUserNotice", phone, 3100);
					if (notices != null) {
						DAONotice dao = new DAONotice(ActivityHomeNew.this);
						for (ModelNotice n : notices) {
							dao.saveNotice(n);
						}
					}
				}
			}.start();
		}
	}

	/**
	 * 手机号码获取失败，提示用户退出
	 */
	private void failedObtainPhoneNum() {
		// Shows the phone-failure alert only once, even if several failure messages arrive.
		if (!alert.isShowing()) {
			alert.show();
		}
	}

	/**
	 * Returns the first ACTION_MAIN activity of the package. It returns null if the name is null,
	 * the package is not installed or the package has no such activity.
	 */
	private ResolveInfo getResolveInfoByPkg(String pkgName) {
		ResolveInfo r = null;
		if (pkgName == null) {
			return null;
		}
		PackageInfo packageInfo = null;
		PackageManager packageManager = mContext.getPackageManager();
		try {
			packageInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return null;
		}
		Intent resolveIntent = new Intent(Intent.ACTION_MAIN);
		resolveIntent.setPackage(pkgName);
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(resolveIntent, 0);
		if (resolveInfos != null && resolveInfos.size() > 0) {
			r = resolveInfos.get(0);
		}
		return r;
	}

	/**
	 * Launches another installed app by package name through its first MAIN activity, and toasts
	 * if none can be found.
	 */
	public void startMozhi(String pkgName) {
		ResolveInfo r = getResolveInfoByPkg(pkgName);
		if (r == null) {
			Toast.makeText(mContext, "Can not find app", Toast.LENGTH_SHORT).show();
			return;
		}
		String activityPkgName = r.activityInfo.packageName;
		String actiivtyName = r.activityInfo.name;
		doStartApp(activityPkgName, actiivtyName);
	}

	private void doStartApp(String pkgName, String cls) {

		// Starts the component in a new task, resetting the task if needed, and passes app_id 2 as
		// an extra.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_MAIN);
		intent.putExtra("app_id", 2);

		intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);

		ComponentName cn = new ComponentName(pkgName, cls);

		intent.setComponent(cn);
		mContext.startActivity(intent);
	}

	/**
	 * Linear scan over all installed packages; permission data is fetched although only the name
	 * is compared.
	 */
	private boolean isPackageExist(String packageName) {
		List<PackageInfo> packages = getPackageManager()
				.getInstalledPackages(PackageManager.GET_PERMISSIONS);
		for (PackageInfo p : packages) {
			if (p.packageName.equals(packageName)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Dials the member's 4S store. A checkbox choice saved under "checked" decides whether to
	 * confirm first: false shows the dialog, true places the call at once and the dialog built
	 * below is never shown. The number comes from member_store_tel; null or the placeholder 未知
	 * stops the call with a toast.
	 */
	public void prompt() {
		SharedPreferences sharedPrefrences = getSharedPreferences("",
				Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = sharedPrefrences.edit();
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		final AlertDialog alert = new AlertDialog.Builder(this).create();
		// Defaults to false, so the first use always shows the dialog.
		boolean isChecked = sharedPrefrences.getBoolean("checked", false);
		if (isChecked == false) {
			alert.show();
		} else {
			String tel = UtilPreference
					.getStringValue(this, "member_store_tel");
			if (tel != null && !tel.equals("未知")) {

				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + tel));
				mContext.startActivity(intent);
			} else {
				Toast.makeText(mContext, "4S电话号码为空，不能拨打电话", Toast.LENGTH_SHORT)
				.show();
			}

		}
		// The dialog is 70% of the screen width and half its height; a 720 x 1280 screen gives 504
		// x 640.
		int wd = width * 7 / 10;
		alert.getWindow().setLayout(wd, height / 2);
		alert.setTitle(R.string.tips);
		alert.setContentView(R.layout.shrew_exit_dialog);
		TextView name = (TextView) alert.findViewById(R.id.store_name);
		name.setText("您将拨打"
				+ UtilPreference.getStringValue(this, "member_store_short_name")
				+ "的客服电话，拨打请按确认。");

		// Swaps the checkbox drawable to match its state.
		final CheckBox call_checkBox = (CheckBox) alert
				.findViewById(R.id.call_checkBox);
		call_checkBox
		.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					buttonView.setButtonDrawable(R.drawable.checked);
				}else{
					buttonView.setButtonDrawable(R.drawable.checked_not);
				}

			}
		});
		Button btn_ok = (Button) alert.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checkbox state is committed before dialling, so ticking it makes later calls
				// skip this dialog.
				editor.putBoolean("checked", call_checkBox.isChecked());
				editor.commit();
				alert.cancel();
				String tel = UtilPreference.getStringValue(
						ActivityHomeNew.this, "member_store_tel");
				if (tel != null && !tel.equals("未知")) {

					Intent intent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + tel));
					mContext.startActivity(intent);
				} else {
					Toast.makeText(mContext, "4S电话号码为空，不能拨打电话",
							Toast.LENGTH_SHORT).show();
				}

			}
		});
		Button btn_cancel = (Button) alert.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});

		// Reports the one-key 4S action whether or not a call was placed.
		FunctionDeviceForWebService device = new FunctionDeviceForWebService(
				this);
		device.getinfo("一键4S店", "8302200");
		Log.e("一键4S店", "8302200");
	}

	/**
	 * Keeps the dot highlight and the timer's currentPage in step with the page actually shown,
	 * including after a user swipe.
	 */
	class pageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * 当页卡切换后调用
		 */
		public void onPageSelected(int arg0) {
			for (int i = 0; i < icons.size(); i++) {
				if (arg0 == i) {
					(icons.get(i))
					.setBackgroundResource(R.drawable.activity_main_new_tab_curr);
				} else {
					(icons.get(i))
					.setBackgroundResource(R.drawable.activity_main_new_tab);
				}
			}
			currentPage = arg0;
		}

		/**
		 * 页卡滑动时调用
		 */
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * 页卡滑动状态改变时调用
		 */
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Requires external storage, then writes an app-data row for the saved phone with fixed values
	 * and the current _4sTel. The cached magicUserAuth is only copied into a local.
	 */
	private void magicCheck() {
		if (!UtilFile.hasSDCard()) {
			Toast.makeText(this, getString(R.string.insert_sdcard), Toast.LENGTH_SHORT).show();
			return;
		}
		String mobile = UtilPreference.getStringValue(this, "phone_number");
		DAOAppData appDao = new DAOAppData(this);
		appDao.update(new ModelAppData(mobile, 2, 2, "2013-03-22", "2013-12-31", _4sTel));
		MagicUserAuth magicUserAuth;
		magicUserAuth = this.magicUserAuth;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// One menu item with id 1, which opens the about screen.
		menu.add(0, 1, 1, "关于");
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == 1) {
			Intent intent = new Intent(this, ActivityAbout.class);
			startActivity(intent);
		}
		return false;
	}

	/**
	 * Asks the service whether this mobile, SIM and IMEI may use driving mode. On return code "0"
	 * with an authorisation object, it stores the date part of the activation and end times
	 * through DAOAppData and caches the object. A null result, another code or a missing object
	 * shows magicAlert; a missing returnInfo does nothing.
	 */
	private void magicUserAuth(final String mobile, final String sim,
			final String imei) {
		AsyncTask<String, Object, Object> task = new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(String... agrs) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.carservice.example/",
						"http://service09.carservice.example/tsp-api-jax-ws/UserServiceImplPort?wsdl",
						"magicUserAuth",
						PubAuth.getModel(),
						mobile,
						2,
						sim, imei);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				if (result != null) {
					MagicUserAuthResult magicUserAuthResult = UtilSoapObjectToModel
							.magicUserAuth((SoapObject) result);
					if (magicUserAuthResult != null && magicUserAuthResult.getReturnInfo() != null) {
						if (magicUserAuthResult.getReturnInfo().getReturnCode().equals("0")) {
							MagicUserAuth magicUserAuth = magicUserAuthResult
									.getMagicUserAuth();
							if (magicUserAuth != null) {
								// Keeps the text before the first space, so a value shaped
								// "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
								String start = magicUserAuth.getActivationDate().substring(0, magicUserAuth.getActivationDate().indexOf(" "));
								String end = magicUserAuth.getEndDate().substring(0, magicUserAuth.getEndDate().indexOf(" "));
								DAOAppData appDao = new DAOAppData(ActivityHomeNew.this);
								appDao.update(new ModelAppData(UtilPreference.getStringValue(ActivityHomeNew.this, "phone_number"), 2, 2, start, end, _4sTel));
								ActivityHomeNew.this.magicUserAuth = magicUserAuth;
							} else {
								magicAlert();
								return;
							}
						} else {
							magicAlert();
						}
					}
				} else {
					magicAlert();
				}
			}

			@Override
			protected void onCancelled() {
			}
		};
		task.execute(mobile);
	}

	/**
	 * Tells the user they lack driving-mode permission; the button only closes the dialog.
	 */
	public void magicAlert() {
		new AlertDialog.Builder(this)
		.setMessage(
				"对不起，您没有权限使用行车模式功能！")
		.setTitle("行车模式使用提示")
		.setCancelable(false)
		.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(
							DialogInterface dialog,
							int which) {
					}
				}).create().show();
	}

	/**
	 * Starts NotificationService and logs any failure. Called after member info or a 4S store has
	 * been saved.
	 */
	public void startNoticeService() {
		try {
			// 注册通知的service
			Intent intent2 = new Intent();
			intent2.setClass(mContext, NotificationService.class);
			startService(intent2);
		} catch (Exception e) {
			Log.e("serverice", e.getMessage());

		}
	}

	/**
	 * Looks up the user's 4S store binding by phone and IMSI. A response without car4SUserInfo
	 * clears both success flags. With it, both flags are set, changeLogoAndName copies the data
	 * into preferences, and ads load for the stored store_id. A null response clears only the 4S
	 * flag.
	 */
	private void getUser4SStoreInfo() {
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.carservice.example/",
						"http://service09.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"getCar4SUserInfo",
						params[0], params[1], params[2], params[3]);
			}

			@Override
			protected void onPostExecute(Object result) {
				Log.i("", "获取4S店列表----********---" + result);
				if (result != null) {
					try {
						SoapObject sObj = (SoapObject) result;
						if (!sObj.hasProperty("car4SUserInfo")) {
							UtilPreference.saveBoolean(ActivityHomeNew.this,
									"save_user_4s_info_success", false);
							UtilPreference.saveBoolean(ActivityHomeNew.this,
									"save_user_info_success", false);
						} else {
							UtilPreference.saveBoolean(ActivityHomeNew.this,
									"save_user_4s_info_success", true);
							UtilPreference.saveBoolean(ActivityHomeNew.this,
									"save_user_info_success", true);

							changeLogoAndName(sObj);
							String num = UtilPreference.getStringValue(
									mContext, "phone_number");
							String store_id = UtilPreference.getStringValue(
									ActivityHomeNew.this, "store_id");
							try {
								// An empty store_id falls back to store "0" for ads.
								if ("".equals(store_id)) {
									loadAD(num, "0", "");
								} else {
									loadAD(num, store_id, "");
								}
							} catch (Exception e) {
								Log.e("loadAD", e.getMessage());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					UtilPreference.saveBoolean(ActivityHomeNew.this,
							"save_user_4s_info_success", false);
				}
			};
		}.execute(PubAuth.getModel(),
				UtilPreference.getStringValue(this, "phone_number"), 0,
				UtilPreference.getStringValue(this, "phone_imsi"));
	}

	/**
	 * 获取4S店列表并显示选择对话框
	 */
	private void show4SInfo() {
		// Fetches the 4S store list and converts every top-level property except returnInfo into a
		// Model4SInfo. The selection dialog opens only when at least one store is held. A null
		// response leaves any earlier infos untouched, and those are shown again.
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.carservice.example/",
						"http://service09.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"findCar4SInfoList",
						params[0], params[1]);
			};

			@Override
			protected void onPostExecute(Object result) {
				Log.i("", "获取4S店列表----****findCar4SInfoList****---" + result);
				if (result != null) {
					// infos is replaced by a new list, and spinner positions index into it.
					infos = new ArrayList<Model4SInfo>();
					SoapObject soapObject = (SoapObject) result;
					int size = soapObject.getPropertyCount();
					for (int i = 0; i < size; i++) {
						PropertyInfo info = new PropertyInfo();
						soapObject.getPropertyInfo(i, info);
						if (!info.name.equalsIgnoreCase("returnInfo"))
							infos.add(UtilSoapObjectToModel
									.convertSoapObjTo4SInfo((SoapObject) soapObject
											.getProperty(i)));
					}
				}

				if (infos != null && infos.size() > 0) {
					showChoose4SStoreDialog();
				}

			};
		}.execute(PubAuth.getModel(), 1);
	}

	/**
	 * The dialog is built once and cached, so its store spinner keeps the names from the first
	 * infos list. Picking a store splits its car series on ';' ("A;B;C" gives three items),
	 * refills the series spinner and records both positions for save4SUserInfo.
	 */
	private void showChoose4SStoreDialog() {
		if (dialogChoose4SStore == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.choose_4s_store));
			View view = LayoutInflater.from(this).inflate(
					R.layout.view_choose_4s_dialog_view, null);

			Spinner spinner4SName = (Spinner) view
					.findViewById(R.id.spinner4SStoreName);
			spinner4SName.setAdapter(new ArrayAdapter<String>(this,
					R.layout.layout_city_list_item, R.id.tvCityName,
					convertToNames()));
			spinnerCarSeries = (Spinner) view
					.findViewById(R.id.spinner4SCarSeries);

			final ImageView ivBrandLogo = (ImageView) view
					.findViewById(R.id.ivBrand);

			spinner4SName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// A null entry is skipped, leaving the previous series list in place.
					if (infos.get(position) == null)
						return;
					carSeries = infos.get(position).getCarSeries().split(";");
					selected4SStoreId = position;
					spinnerCarSeries.setAdapter(new ArrayAdapter<String>(
							ActivityHomeNew.this,
							R.layout.layout_city_list_item, R.id.tvCityName,
							carSeries));

					// The brand id is parsed as an int, but get4SLogoResourceId returns the same
					// logo for every id.
					ivBrandLogo
					.setImageResource(get4SLogoResourceId(Integer
							.parseInt(infos.get(position)
									.getBrandId())));
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			spinnerCarSeries
			.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent,
						View view, int position, long id) {
					selected4SSeriaId = position;
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			builder.setPositiveButton(
					getString(R.string.information_submit),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							save4SUserInfo();
						}
					});
			// Choosing later still loads the default ads by using store id "0".
			builder.setNegativeButton(getString(R.string.later),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							loadAD(
									UtilPreference.getStringValue(mContext,
											"phone_number"), "0", "");
							dialog.dismiss();
						}
					});
			builder.setView(view);
			dialogChoose4SStore = builder.create();
		}

		if (!dialogChoose4SStore.isShowing())
			dialogChoose4SStore.show();
	}

	/**
	 * Short names in infos order, so a spinner position equals the index into infos.
	 */
	private List<String> convertToNames() {
		List<String> _4sNames = new ArrayList<String>();
		for (Model4SInfo model : infos) {
			_4sNames.add(model.get_4sShortName());
		}
		return _4sNames;
	}

	/**
	 * 保存用户车系信息
	 */
	private void save4SUserInfo() {
		// Opens the information screen first, then saves the picked store and series in the
		// background. On return code "0" ads reload for that store, the store's phone, names,
		// brand, series and id go to preferences, the notice service starts and a reminder
		// appears. save_user_4s_info_success follows whether "0" was found. A null response
		// toasts, clears the flag and loads default ads.
		Intent intent = new Intent(this, ActivityInformation.class);
		intent.putExtra("isMain", true);
		startActivity(intent);
		Car4SUserInfo carInfo = new Car4SUserInfo();
		carInfo.setPhone(UtilPreference.getStringValue(this, "phone_number"));
		Car4SInfo info = new Car4SInfo();
		// Both positions must still be valid for the cached infos and carSeries arrays.
		info.setId(infos.get(selected4SStoreId).getId());
		info.setCarSeries(carSeries[selected4SSeriaId]);
		carInfo.setCar4SInfo(info);
		carInfo.setCarSeries(carSeries[selected4SSeriaId]);
		carInfo.setPhone(UtilPreference.getStringValue(this, "phone_number"));

		new AsyncTask<Car4SUserInfo, Object, Object>() {
			@Override
			protected Object doInBackground(Car4SUserInfo... params) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.carservice.example/",
						"http://service09.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"createCar4SUserInfo",
						PubAuth.getModel(), params[0], 0);
			};

			@Override
			protected void onPostExecute(Object result) {
				Log.i("", "保存用户信息－－－－createCar4SUserInfo－－－－" + result);
				if (result != null) {
					SoapObject o = (SoapObject) result;
					int size = o.getPropertyCount();
					boolean returnTure = false;
					for (int i = 0; i < size; i++) {
						PropertyInfo info = new PropertyInfo();
						o.getPropertyInfo(i, info);
						// Scans all properties for returnCode and ignores every other one.
						if (info.name.equalsIgnoreCase("returnCode")) {
							if (("" + info.getValue()).equals("0")) {
								returnTure = true;
								String store_id = infos.get(selected4SStoreId)
										.getId()
										+ "";
								if ("".equals(store_id)) {
									loadAD(
											UtilPreference.getStringValue(
													mContext, "phone_number"),
													"0", "");
								} else {
									loadAD(
											UtilPreference.getStringValue(
													mContext, "phone_number"),
													store_id, "");
								}

								UtilPreference
								.saveString(
										ActivityHomeNew.this,
										"store_telephone",
										infos.get(selected4SStoreId).getTel());
								_4sTel = infos.get(selected4SStoreId).getTel();
								UtilPreference
								.saveString(
										ActivityHomeNew.this,
										"store_short_name",
										infos.get(selected4SStoreId)
										.get_4sShortName());
								UtilPreference.saveString(
										ActivityHomeNew.this, "brand_name",
										infos.get(selected4SStoreId)
										.getBrandName());
								UtilPreference
								.saveString(
										ActivityHomeNew.this,
										"store_car_all_series",
										carSeries[selected4SSeriaId]);
								UtilPreference.saveString(
										ActivityHomeNew.this,
										"store_id",
										infos.get(selected4SStoreId).getId()
										+ "");
								UtilPreference.saveString(
										ActivityHomeNew.this, "user_car_series",
										carSeries[selected4SSeriaId]);
								UtilPreference.saveBoolean(
										ActivityHomeNew.this,
										"save_user_4s_info_success", true);
								// 启动消息推送服务
								startNoticeService();

								// 提醒用户
								new AlertDialog.Builder(ActivityHomeNew.this)
								.setMessage("提示")
								.setMessage(
										getString(R.string.save_user_4s_info_remind))
										.setPositiveButton(
												R.string.yes,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.dismiss();
													}
												}).create().show();
							}
						}
					}
					if (returnTure) {
						UtilPreference.saveBoolean(ActivityHomeNew.this,
								"save_user_4s_info_success", true);
					} else {
						UtilPreference.saveBoolean(ActivityHomeNew.this,
								"save_user_4s_info_success", false);
					}
					return;
				}
				Toast.makeText(ActivityHomeNew.this, "保存失败",
						Toast.LENGTH_SHORT).show();
				UtilPreference.saveBoolean(ActivityHomeNew.this,
						"save_user_4s_info_success", false);
				loadAD(
						UtilPreference.getStringValue(mContext, "phone_number"),
						"0", "");
			}
		}.execute(carInfo);
	}

	/**
	 * Every id maps to R.drawable.logo; the argument does not change the result.
	 */
	private int get4SLogoResourceId(int _4storeId) {
		return R.drawable.logo;
	}

	// 将从4s店获取的信息保存到本地
	private void changeLogoAndName(SoapObject o) {
		// Copies the user's 4S binding into preferences. Top-level fields go to user_* keys;
		// suffixNum goes to the engine keys and carVehicle to the skeleton keys, both with *_wz
		// copies. The nested car4SInfo fills the store_* keys and _4sTel, and its brandInfo fills
		// brand_name and brand_id. Without a name field the user is sent to the information
		// screen.
		SoapObject obj = null;
		boolean isLogin = false;
		if (o.hasProperty("car4SUserInfo")) {
			obj = (SoapObject) o.getProperty("car4SUserInfo");
		}
		if (obj != null) {
			int size = obj.getPropertyCount();
			for (int i = 0; i < size; i++) {
				PropertyInfo info = new PropertyInfo();
				obj.getPropertyInfo(i, info);

				if (info.name.equalsIgnoreCase("carSeries")) {
					UtilPreference.saveString(this, "user_car_series", info
							.getValue().toString());
				} else if (info.name.equalsIgnoreCase("gender")) {
					UtilPreference.saveString(this, "user_gender", info
							.getValue().toString());
				} else if (info.name.equalsIgnoreCase("name")) {
					UtilPreference.saveString(this, "user_name", info
							.getValue().toString());
					isLogin = true;
					Log.i("", "8888用户姓名＊＊＊＊＊" + info.getValue().toString());
				} else if (info.name.equalsIgnoreCase("certificate")) {
					UtilPreference.saveString(this, "user_ceritificate", info
							.getValue().toString());
				} else if (info.name.equalsIgnoreCase("suffixNum")) {
					UtilPreference.saveString(this, "user_car_engine", info
							.getValue().toString());
					UtilPreference.saveString(mContext, "user_car_engine_wz",
							info.getValue().toString());

				} else if (info.name.equalsIgnoreCase("carVehicle")) {
					UtilPreference.saveString(this, "user_car_skeleton", info
							.getValue().toString());
					UtilPreference.saveString(mContext,
							"user_car_skeleton_wz", info.getValue().toString());
				} else if (info.name.equalsIgnoreCase("carBrand")) {
					UtilPreference.saveString(this, "user_car_brand", info
							.getValue().toString());
					Log.i("", "a用户汽车品牌---" + info.getValue().toString());
				} else if (info.name.equalsIgnoreCase("carLicense")) {
					UtilPreference.saveString(this, "user_car_license", info
							.getValue().toString());
					UtilPreference.saveString(mContext, "user_car_license_wz",
							info.getValue().toString());
				} else if (info.name.equalsIgnoreCase("car4SInfo")) {
					SoapObject s1 = (SoapObject) info.getValue();
					int s = s1.getPropertyCount();
					for (int j = 0; j < s; j++) {
						PropertyInfo p1 = new PropertyInfo();
						s1.getPropertyInfo(j, p1);
						if (p1.name.equalsIgnoreCase("car4ShortName")) {
							UtilPreference.saveString(this, "store_short_name",
									p1.getValue().toString());
						} else if (p1.name.equalsIgnoreCase("car4sName")) {
							UtilPreference.saveString(this, "store_name", p1
									.getValue().toString());
						} else if (p1.name.equalsIgnoreCase("carSeries")) {
							UtilPreference.saveString(this,
									"store_car_all_series", p1.getValue()
									.toString());
						} else if (p1.name.equalsIgnoreCase("id")) {
							UtilPreference.saveString(this, "store_id", p1
									.getValue().toString());
						} else if (p1.name.equalsIgnoreCase("telephone")) {
							UtilPreference.saveString(this, "store_telephone",
									p1.getValue().toString());
							_4sTel = p1.getValue().toString();
						} else if (p1.name.equals("brandInfo")) {
							SoapObject s2 = (SoapObject) p1.getValue();
							int brand = s2.getPropertyCount();
							for (int k = 0; k < brand; k++) {
								PropertyInfo inf2 = new PropertyInfo();
								s2.getPropertyInfo(k, inf2);
								if (inf2.name.equalsIgnoreCase("brandName")) {
									UtilPreference.saveString(this,
											"brand_name", inf2.getValue()
											.toString());
									Log.i("", "b用户汽车品牌---"
											+ inf2.getValue().toString());
								} else if (inf2.name.equalsIgnoreCase("id")) {
									UtilPreference.saveString(this, "brand_id",
											inf2.getValue().toString());
								}
							}
						}
					}
				}
			}
			if (!isLogin) {
				Intent intent = new Intent(this, ActivityInformation.class);
				intent.putExtra("isMain", true);
				startActivity(intent);
			}
		}
	}

	/**
	 * Requests ads for a phone and a store id, with "0" when no store is known. The vipID argument
	 * is not sent; a fixed "1" goes in its place. A non-empty list is posted as AD_LOAD_SUCCESS,
	 * and any parsing exception is only printed.
	 */
	void loadAD(String telNum, String car4sId, String vipID) {
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.carservice.example/",
						"http://service09.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"findAdInfos",
						params[0], params[1], params[2], params[3]);
			}

			@Override
			protected void onPostExecute(Object result) {
				if (result != null) {

					try {
						Log.i("", "广告信息－－－－" + result);
						AdResult result2 = UtilSoapObjectToModel
								.findAdInfos((SoapObject) result);
						if (result2.getList().size() > 0) {
							Message msg = mHandler.obtainMessage();
							msg.what = AD_LOAD_SUCCESS;
							msg.obj = result2.getList();
							mHandler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
		}.execute(PubAuth.getModel(), telNum, car4sId, "1");
	}

	/**
	 * Rebuilds the banner. It clears the pager views, the dots and both lists, then for each ad
	 * adds a dot, highlighting the first, and a center-cropped page whose background is set when
	 * ImageDownloader delivers the drawable. The AdInfo is kept as the page's tag for the click
	 * handler; any exception is only printed.
	 */
	void createADImageView(List<AdInfo> list) {
		try {
			final ImageDownloader imageDownLoader = new ImageDownloader();
			viewPager.removeAllViews();
			ll_icon.removeAllViews();
			icons.clear();
			viewsList.clear();
			for (int j = 0; j < list.size(); j++) {
				final AdInfo ad = list.get(j);

				final ImageView ivIcon = new ImageView(this);

				if (j == 0) {
					ivIcon.setBackgroundResource(R.drawable.activity_main_new_tab_curr);
				} else {
					ivIcon.setBackgroundResource(R.drawable.activity_main_new_tab);
				}
				// 5 px left and right and 2 px top and bottom around each dot.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(5, 2, 5, 2);

				ll_icon.addView(ivIcon, lp);
				icons.add(ivIcon);
				// 轮播图
				final ImageView iv = new ImageView(this);
				iv.setTag(ad);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageDownLoader.loadDrawable(ad.getImgUrl(),
						new ImageDownloader.ImageCallback() {

							@Override
							public void imageLoaded(Drawable imageDrawable) {

								if (imageDrawable != null) {
									iv.setBackgroundDrawable(imageDrawable);
								}

							}
						});

				viewsList.add(iv);

				iv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						AdInfo ad = (AdInfo) v.getTag();
						device.getinfo("code", ad.getId() + "");
						// adType 30 opens a text banner screen and 31 a share screen with the
						// image URL; other types only report the click.
						if (ad.getAdType().intValue() == 30) {
							Intent intent = new Intent(ActivityHomeNew.this,
									ActivityBanner.class);
							intent.putExtra("title", ad.getTitle());
							intent.putExtra("content", ad.getAdContent());
							intent.putExtra("image", false);
							mContext.startActivity(intent);
						} else if (ad.getAdType().intValue() == 31) {
							Intent intent = new Intent(mContext,
									ActivityShareAD.class);
							intent.putExtra("title", ad.getTitle());
							intent.putExtra("content", ad.getAdContent());
							intent.putExtra("imgUrl", ad.getImgUrl());

							startActivity(intent);
						}
					}
				});
			}

			// The adapter shares viewsList, so this tells the pager about the rebuilt pages.
			pagerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back press asks for confirmation, and its Positive button exits the process. The event
		// is still forwarded to the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				AlertUtils.alert("退出系统", "您确认要退出系统？", ActivityHomeNew.this, new Positive(), new Negative());
			}
		}
		return super.dispatchKeyEvent(event);
	}

	// 清空本地4s店信息
	private void clearLocal4sInfo() {
		// Resets every cached user, store and member key before the lookups started in onCreate
		// refill them; the int member fields are reset to -4.
		UtilPreference.saveBoolean(this, "save_user_4s_info_success", false);
		UtilPreference.saveString(this, "user_car_series", null);
		UtilPreference.saveString(this, "user_gender", null);
		UtilPreference.saveString(this, "user_name", null);
		UtilPreference.saveString(this, "user_ceritificate", null);
		UtilPreference.saveString(this, "user_car_engine", null);
		UtilPreference.saveString(this, "user_car_skeleton", null);
		UtilPreference.saveString(this, "user_car_brand", null);
		UtilPreference.saveString(this, "user_car_license", null);
		UtilPreference.saveString(this, "store_short_name", null);
		UtilPreference.saveString(this, "store_name", null);
		UtilPreference.saveString(this, "store_car_all_series", null);
		UtilPreference.saveString(this, "store_id", null);
		UtilPreference.saveString(this, "store_telephone", null);
		UtilPreference.saveString(this, "brand_name", null);
		UtilPreference.saveString(this, "brand_id", null);

		// 清空会员信息
		UtilPreference.saveString(this, "memeberName", null);
		UtilPreference.saveInt(this, "memeberGrade", -4);
		UtilPreference.saveString(this, "effectiveTime", null);
		UtilPreference.saveString(this, "memberCode", null);
		UtilPreference.saveInt(this, "memberStatus", -4);
		UtilPreference.saveInt(this, "memberExpireStatus", -4);
		UtilPreference.saveString(this, "carLicense", null);
		UtilPreference.saveString(this, "carColor", null);
		UtilPreference.saveString(this, "user_name", null);
		UtilPreference.saveString(this, "member_brand_name", null);
		UtilPreference.saveString(this, "member_store_short_name", null);
		UtilPreference.saveString(this, "member_car_series", null);
		UtilPreference.saveString(this, "member_car_skeleton", null);
		UtilPreference.saveString(this, "member_car_engine", null);

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the unread badge when returning from another screen such as the notice
		// manager.
		setMessageNums();
	}

	/**
	 * 消息提醒数字
	 */
	private void setMessageNums() {
		// Counts notices for the saved phone off the main thread. A positive count switches the
		// icon to its news variant and shows the number; zero restores the plain icon and clears
		// the text. Nothing runs without a saved phone.
		final String mobPhone = UtilPreference.getStringValue(this, "phone_number");
		if (mobPhone != null && !"".equals(mobPhone)) {
			new AsyncTask<String, Object, Integer>() {
				protected void onPreExecute() {
					super.onPreExecute();
				};

				@Override
				protected Integer doInBackground(String... params) {
					return new DAONotice(ActivityHomeNew.this).getNoticeNums(mobPhone);
				}

				protected void onPostExecute(Integer result) {
					super.onPostExecute(result);
					System.out.println("count= " + result);
					if (result > 0) {
						imageview_information.setBackgroundResource(R.drawable.message_icon_news);
						tv_nums.setText("" + result + "");
					} else {
						imageview_information.setBackgroundResource(R.drawable.message_icon);
						tv_nums.setText("");
					}
				};

				@Override
				protected void onCancelled() {
					super.onCancelled();
				}
			}.execute("");
		}
	}

	/**
	 * 获取会员信息
	 */
	private void getMemberInfo() {
		// Fetches member info for the saved phone. With return code "0", an empty or null car
		// licence sets user_has_info false; otherwise the data is saved, which also loads ads, the
		// notice service starts and user_has_info becomes true. Any other code, a missing
		// returnInfo or a null response posts GET_MEMBER_INFO_FAIL, whose handler clears
		// user_has_info.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.carservice.example/",
						"http://service09.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"findMeberInfo",
						params[0], params[1], params[2]);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				Log.i("", "获取会员信息----********---" + result);
				if (result != null) {
					try {
						SoapObject sObj = (SoapObject) result;
						if (sObj.hasProperty("returnInfo")) {
							SoapObject soapObject = (SoapObject) sObj
									.getProperty("returnInfo");
							if ("0".equals(UtilSoapObjectToModel
									.getReturnInfo(soapObject).getReturnCode())) {
								YXZUserInfo yxzUserInfo = UtilSoapObjectToModel
										.convertSoapObjToYXZUserInfoBean(sObj);
								if (yxzUserInfo.getCarLicense() == null
										|| "".equals(yxzUserInfo
												.getCarLicense())) {
									UtilPreference.saveBoolean(mContext,
											"user_has_info", false);
								} else {
									// 解析会员信息

									Log.i("解析会员信息", yxzUserInfo.toString());
									// 保存会员信息
									saveMemberInfo(yxzUserInfo);

									// 启动通知服务
									startNoticeService();

									UtilPreference.saveBoolean(mContext,
											"user_has_info", true);
								}
							} else {
								message.what = GET_MEMBER_INFO_FAIL;
								message.obj = "获取用户信息失败";
							}
						} else {
							message.what = GET_MEMBER_INFO_FAIL;
							message.obj = "获取用户信息失败";
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					message.what = GET_MEMBER_INFO_FAIL;
					message.obj = "获取用户信息失败";
				}
				// The message is always sent. On success its what stays 0, which matches no case
				// in the handler.
				message.sendToTarget();
			}
		}.execute(PubAuth.getModel(),
				UtilPreference.getStringValue(this, "phone_number"), 0);

	}

	// 保存会员信息
	private void saveMemberInfo(YXZUserInfo memberInfo) {
		// Writes the member fields to preferences, null-checking only some of them, then loads ads
		// for the member's store or for store "0".
		if (memberInfo != null) {
			UtilPreference.saveString(this, "memeberName",
					memberInfo.getMemberName());
			UtilPreference.saveInt(this, "memeberGrade",
					memberInfo.getMemberGrade());
			UtilPreference.saveString(this, "carColor",
					memberInfo.getCarLiceneColor());
			// 有效时间，只保留日期部分
			if (memberInfo.getEffectiveTime() != null) {
				// substring(0, 10) keeps the date of a "yyyy-MM-dd HH:mm:ss" style value.
				UtilPreference.saveString(this, "effectiveTime", memberInfo
						.getEffectiveTime().substring(0, 10));
			}
			UtilPreference.saveString(this, "memberCode",
					memberInfo.getMemberCode());
			UtilPreference.saveInt(this, "memberStatus",
					memberInfo.getMemberStatus());
			if (memberInfo.getMemberExpireStatus() != null) {
				UtilPreference.saveInt(this, "memberExpireStatus",
						memberInfo.getMemberExpireStatus());
			}
			if (memberInfo.getSuffixNum() != null) {
				UtilPreference.saveString(this, "member_car_skeleton",
						memberInfo.getSuffixNum());
			}
			if (memberInfo.getEngineNum() != null) {
				UtilPreference.saveString(this, "member_car_engine",
						memberInfo.getEngineNum());
			}
			UtilPreference.saveString(this, "carLicense",
					memberInfo.getCarLicense());
			UtilPreference.saveString(this, "user_name",
					memberInfo.getUserName());
			UtilPreference.saveString(this, "user_ceritificate",
					memberInfo.getIdentity());
			// 保存会员的品牌、车系、及门店
			UtilPreference.saveString(this, "member_brand_name",
					memberInfo.getBrandName());
			UtilPreference.saveString(this, "member_store_short_name",
					memberInfo.getShortName());
			UtilPreference.saveString(this, "member_car_series",
					memberInfo.getCarSeries());
			UtilPreference.saveString(this, "member_store_tel",
					memberInfo.getShoreTel());
			// store_id is overwritten here too, so later ad loads from getUser4SStoreInfo use the
			// member's store.
			UtilPreference.saveString(this, "store_id", memberInfo.getStoreId() + "");

			if (memberInfo.getStoreId() != null) {
				loadAD(
						UtilPreference.getStringValue(mContext, "phone_number"),
						memberInfo.getStoreId() + "", "");
				startNoticeService();
			} else {
				loadAD(
						UtilPreference.getStringValue(mContext, "phone_number"),
						"0", "");
			}

		}

	}

	/**
	 * 提示开通会员
	 */
	public void memberPrompt() {
		// Closes any earlier membership dialog so only one is open. The new one is 40 px narrower
		// and 80 px shorter than the display.
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		alertMemeber = new AlertDialog.Builder(this).create();
		alertMemeber.show();
		alertMemeber.getWindow().setLayout(width - 40, height - 80);
		alertMemeber.setTitle(R.string.tips);
		alertMemeber.setContentView(R.layout.show_wrong_dialog);
		TextView tv_time = (TextView) alertMemeber.findViewById(R.id.tv_time);
		TextView content = (TextView) alertMemeber.findViewById(R.id.content);
		LinearLayout ll_time = (LinearLayout) alertMemeber
				.findViewById(R.id.ll_time);
		Button btn_ok = (Button) alertMemeber.findViewById(R.id.btn_confirm);
		Button btn_cancle = (Button) alertMemeber.findViewById(R.id.btn_cancle);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertMemeber.cancel();
				// Confirm opens the upgrade screen with isFromHomePage set to true.
				Intent intent = new Intent(mContext,
						UpgradeMemberInfoActivity.class);
				intent.putExtra("isFromHomePage", true);
				startActivity(intent);
			}
		});
		btn_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertMemeber.cancel();
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Retries the member lookup on resume when no member store phone is stored yet and
			// user_has_info is false.
			if (UtilPreference.getStringValue(mContext, "member_store_tel") == null
					&& !"".equals(UtilPreference.getStringValue(mContext,
							"member_store_tel"))) {
				boolean user_has_info = UtilPreference.getBooleanValue(
						mContext, "user_has_info");
				if (!user_has_info) {
					getMemberInfo();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MobileAgent.onResume(this);
	}

	/**
	 * Side effect: packageInfo holds the driving-mode package's info, or null when it is not
	 * installed.
	 */
	private boolean isInstallXingChe() {
		try {
			packageInfo = mContext.getPackageManager().getPackageInfo("com.talvirio.android.xingchemoshi", 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 跳转到行车模式
	 */
	private void jumpToXingCheMoShi() {
		Log.i("abcd", "跳转");
		// Explicit component in the other app; a failure to start it is only printed.
		ComponentName componentName = new ComponentName("com.talvirio.android.xingchemoshi", // 包名
				"com.talvirio.android.xingchemoshi.main.activity.HomepageActivity"); // Activity名称
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			startActivity(intent);
			device.getinfo("行车模式", "8308000");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 登录提示
	 */
	public void LoginPrompt() {
		// Login dialog, one at a time and not cancellable. The code button requests an SMS code
		// for the typed number. The login button checks that the number has 11 characters and that
		// a code was typed, stores the code in validateCode, shows the progress dialog and calls
		// contrastValidateCode.
		if (alertLogin != null) {
			alertLogin.dismiss();
		}
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		alertLogin = new AlertDialog.Builder(this).create();
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View pop_window_view3 = inflater.inflate(R.layout.activity_login, null);
		alertLogin.setView(pop_window_view3);
		alertLogin.show();
		alertLogin.setCancelable(false);
		alertLogin.getWindow();
		int wd = width * 7 / 10;
		alertLogin.getWindow().setLayout(width - 40, height - 80);
		alertLogin.setContentView(R.layout.activity_login);
		// login_content and code_button are fields because generateValidateCode,
		// contrastValidateCode and the countdown read them later.
		login_content = (EditText) alertLogin.findViewById(R.id.login_content);
		Button loginImage = (Button) alertLogin
				.findViewById(R.id.verification_code_button);
		Button exitButton = (Button) alertLogin
				.findViewById(R.id.exit_button);
		final EditText login_code = (EditText) alertLogin
				.findViewById(R.id.login_code);
		code_button = (Button) alertLogin.findViewById(R.id.code_button);
		exitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertLogin.cancel();
			}
		});
		code_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				generateValidateCode();
				device.getinfo("用户获取验证码登录", "8301200");
			}
		});
		loginImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (login_content.getText() != null
						&& !"".equals(login_content.getText().toString())) {
					// Only the length is checked: a 10-digit entry is rejected and any 11
					// characters pass.
					if (login_content.getText().toString().length() != 11) {
						Toast.makeText(mContext, "手机号码格式不正确",
								Toast.LENGTH_SHORT).show();
					} else {
						if (login_code.getText() != null
								&& !"".equals(login_code.getText().toString())) {
							if (login_code.getText().toString().trim() == null
									|| "".equals(login_code.getText()
											.toString().trim())) {
								Toast.makeText(ActivityHomeNew.this,
										"请输入正确的验证码", Toast.LENGTH_SHORT).show();
							} else {
								validateCode = login_code.getText().toString();
								// The progress dialog stays up until contrastValidateCode's result
								// arrives.
								if (progress != null) {
									progress.show();
								}
								alertLogin.dismiss();
								contrastValidateCode();
							}
						} else {
							Toast.makeText(ActivityHomeNew.this, "请输入验证码",
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(ActivityHomeNew.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 获得验证码
	 */
	public void generateValidateCode() {
		// Cancels any running countdown under the activity lock, then posts GET_VERIFY_TIMER to
		// start a new 60 s one before the request goes out. A non-"0" return code, a parse failure
		// or no response posts GET_CHECK_CODE_FIAL, which re-enables the button and stops the
		// countdown.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {
				synchronized (ActivityHomeNew.this) {
					if (timer != null) {
						timer.cancel();
						timer = null;
						task = null;
					}
				}
				Message message = mHandler.obtainMessage();
				message.what = GET_VERIFY_TIMER;
				mHandler.sendMessage(message);
			}

			@Override
			protected Object doInBackground(Object... agrs) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.carservice.example/",
						"http://service09.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"generateValidateCode",
						agrs[0], agrs[1], agrs[2]);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();
				Log.i("444444", "" + result);
				if (result != null) {
					SoapObject soapObject = (SoapObject) result;
					int size = soapObject.getPropertyCount();
					try {

						String returnCode = UtilSoapObjectToModel
								.getReturnInfo(soapObject).getReturnCode();
						if ("0".equals(returnCode)) {
							Toast.makeText(ActivityHomeNew.this, "发送成功",
									Toast.LENGTH_SHORT).show();
						} else {
							message.what = GET_CHECK_CODE_FIAL;
							message.sendToTarget();
							Toast.makeText(ActivityHomeNew.this, "请求失败",
									Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
						message.what = GET_CHECK_CODE_FIAL;
						message.obj = "服务器繁忙，请稍候再试....";
						message.sendToTarget();
						Toast.makeText(ActivityHomeNew.this, "请求失败",
								Toast.LENGTH_SHORT).show();
					}

				} else {
					message.what = GET_CHECK_CODE_FIAL;
					message.obj = "服务器繁忙，请稍候再试....";
					message.sendToTarget();
					Toast.makeText(ActivityHomeNew.this, "请求失败",
							Toast.LENGTH_SHORT).show();
				}

			}
		}.execute(PubAuth.getModel(), login_content.getText().toString(), 0);
	}

	/**
	 * 判断验证码是否正确
	 */
	public void contrastValidateCode() {
		// Sends the phone, the code and 0 for checking, and closes the progress dialog first. Code
		// "1" means failure and reopens the login dialog. Any other code posts
		// MSG_SAVE_BEHAVIOR_INDEX with the phone, so the handler saves it and marks the user
		// logged in. A missing returnInfo or a null result also reopens the dialog.
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(Object... agrs) {
				return UtilWebservice.getResponse(
						"http://impl.services.biz.carservice.example/",
						"http://service09.carservice.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"contrastValidateCode",
						agrs[0], agrs[1], agrs[2], agrs[3]);
			}

			@Override
			protected void onPostExecute(Object result) {
				Log.i("444444", "" + result);
				if (progress.isShowing()) {
					progress.dismiss();
				}
				if (result != null) {
					ModelReturnInfo returnInfo = UtilSoapObjectToModel
							.getReturnInfo((SoapObject) result);
					if (returnInfo != null) {
						String returnCode = returnInfo.getReturnCode();
						if (returnCode.equals("1")) {
							Toast.makeText(ActivityHomeNew.this, "登录失败",
									Toast.LENGTH_SHORT).show();
							LoginPrompt();
						} else {
							// 保存手机号
							Message message = mHandler.obtainMessage();
							message.what = MSG_SAVE_BEHAVIOR_INDEX;
							message.obj = login_content.getText().toString();
							mHandler.sendMessage(message);
						}
					} else {
						Toast.makeText(ActivityHomeNew.this, "网络连接不可用，请稍后再试",
								Toast.LENGTH_SHORT).show();
						LoginPrompt();
					}

				} else {
					Toast.makeText(ActivityHomeNew.this, "网络连接不可用，请稍后再试",
							Toast.LENGTH_SHORT).show();
					LoginPrompt();
				}

			}
		}.execute(PubAuth.getModel(), login_content.getText().toString(),
				validateCode, 0);
	}

	/**
	 * ContentProvider 插入数据。
	 */
	private void shareContentProvider() {
		// Publishes phone, IMSI and IMEI through the NotePad provider; the IMSI column is named
		// ims.
		ContentValues values = new ContentValues();
		String imsi = UtilPreference.getStringValue(this, "phone_imsi");
		String phone = UtilPreference.getStringValue(this, "phone_number");
		String imei = UtilPreference.getStringValue(this, "phone_imei");
		values.put("phone", phone);
		values.put("ims", imsi);
		values.put("imei", imei);
		ContentResolver resolver = getContentResolver();
		resolver.insert(NotePad.Notes.CONTENT_URI, values);
	}

	/**
	 * 下载apk
	 * 
	 * @param url
	 */
	public void downloadApk(final String url) {
		// Nothing happens for a null URL. onPreExecute runs on the main thread, so the path and
		// dialog exist before the background loop posts progress.
		if (url != null) {
			AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {

				protected void onPreExecute() {
					buildSavePath();
					createDownloadDialog();
					downloadFlag = true;
					mHandler.sendEmptyMessage(MSG_SHOW_DOWNLOAD_DIALOG);
				}

				@Override
				protected Object doInBackground(Object... params) {
					HttpURLConnection conn = null;
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						// 把apk下载到存储目录中
						URL url1 = new URL(url);
						conn = (HttpURLConnection) url1
						.openConnection();
						conn.connect();
						int length = conn.getContentLength();
						totalSize = length;
						is = conn.getInputStream();
						File file = new File(savePath);
						// mkdir creates only the last directory level, such as /dock/ under
						// external storage.
						if (!file.exists()) {
							file.mkdir();
						}
						String apkFile = savePath
								+ FILE_NAME;
						File ApkFile = new File(apkFile);
						// An older copy is deleted so the new file starts empty.
						if (ApkFile.exists() && ApkFile.isFile()) {
							ApkFile.delete();
						}
						fos = new FileOutputStream(ApkFile);
						// Made readable by all so the package installer, which runs as another
						// app, can open the file.
						ApkFile.setReadable(true, false);
						int count = 0;
						byte buf[] = new byte[1024];
						// Reads 1 KB at a time and posts a progress update after each read. The
						// end of the stream (read <= 0) posts MSG_DOWN_OVER to install. Clearing
						// downloadFlag from the dialog's cancel ends the loop after the current
						// chunk without installing.
						do {
							int numread = is.read(buf);
							count += numread;
							current = count;
							// For example, 512,000 of 1,024,000 bytes gives 0.5 * 100 = 50.
							progress2 = (int) (((float) count / length) * 100);
							// 更新进度
							mHandler.sendEmptyMessage(MSG_DOWN_UPDATE);
							if (numread <= 0) {
								// 下载完成通知安装
								mHandler.sendEmptyMessage(MSG_DOWN_OVER);
								break;
							}
							fos.write(buf, 0, numread);
						} while (downloadFlag);// 点击取消就停止下载
						fos.close();
						is.close();
					} catch (Exception e) {
						// Any I/O failure shows the failure toast through the handler;
						// onPostExecute still dismisses the dialog.
						mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
						e.printStackTrace();
					} finally {
						try {
							if (fos != null) {
								fos.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							if (is != null) {
								is.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (conn != null) {
							conn.disconnect();
						}
					}
					return null;
				}

				protected void onCancelled() {
					mHandler.sendEmptyMessage(MSG_DISMISS_DOWLOAD_DIALOG);
				}

				protected void onPostExecute(Object result) {
					mHandler.sendEmptyMessage(MSG_DISMISS_DOWLOAD_DIALOG);
				}
			};
			task.execute(null, null, null);
		}
	}

	/**
	 * Uses the external storage path plus /dock/ when mounted, otherwise the app's internal files
	 * dir. Both end with a slash because FILE_NAME is appended directly.
	 */
	private void buildSavePath() {
		String status = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(status)) {
			savePath = Environment.getExternalStorageDirectory().getPath()
					+ "/dock/";
		} else {
			savePath = getFilesDir().getPath() + "/";
		}
	}

	private void showDownloadDialog() {
		if (dialogDownlaod != null && !dialogDownlaod.isShowing()) {
			dialogDownlaod.show();
		}
	}

	private void dismissDownloadDialog() {
		if (dialogDownlaod != null && dialogDownlaod.isShowing()) {
			dialogDownlaod.dismiss();
		}
	}

	private void installApk() {
		File apkfile = new File(savePath
				+ FILE_NAME);
		if (apkfile.exists()) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
					"application/vnd.android.package-archive");
			mContext.startActivity(i);
		}
	}

	/**
	 * A new dialog is built for each download and replaces the field. Cancel sets downloadFlag
	 * false, which the download loop checks after each chunk.
	 */
	private void createDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_download_update, null);
		mProgress = (ProgressBar) view
				.findViewById(R.id.progressDownloadUpdate);
		tv_download_title = (TextView) view.findViewById(R.id.tv_download_title);
		tv_download_title.setText("行车模式下载");
		tv_download_size = (TextView) view.findViewById(R.id.tv_download_size);

		iv_cancle = (ImageView) view.findViewById(R.id.iv_cancle);

		iv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击取消就停止下载
				downloadFlag = false;
				dismissDownloadDialog();
			}
		});
		iv_download = (ImageView) view.findViewById(R.id.iv_download);
		tvDownloadRate = (TextView) view
				.findViewById(R.id.tvDownloadUpdateRate);
		builder.setView(view);
		builder.setCancelable(false);
		dialogDownlaod = builder.create();
	}

	/**
	 * Set in onCreate; xingChePrompt uses it to check for Wi-Fi.
	 */
	private WiFiChecker checker;

	/**
	 * 下载行车模式
	 */
	public void xingChePrompt(String text) {
		// Offers to download driving mode. On Wi-Fi the download starts at once; otherwise a
		// second prompt warns about mobile data charges. The dialog is 7/9 of the screen width
		// (720 px gives 560) and half the height.
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		final AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.show();
		int wd = width * 7 / 9;
		alert.getWindow().setLayout(wd, height / 2);
		alert.setTitle(R.string.tips);
		alert.setContentView(R.layout.shrew_exit_dialog2);
		TextView name = (TextView) alert.findViewById(R.id.store_name);
		name.setText(text);
		Button btn_ok = (Button) alert.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.cancel();
				if (checker.checkWifi()) {
					downloadApk("http://download.carservice.example/version/android/online/mobile/Yuexingzhe-xcms.apk");
				} else {
					xingChePrompt2("您正在使用2G/3G播放，会产生流量费用，是否继续下载？");
				}

			}
		});
		Button btn_cancel = (Button) alert.findViewById(R.id.btn_cancel);

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});
	}

	/**
	 * Second confirmation for mobile data; confirm starts the same download.
	 */
	public void xingChePrompt2(String text) {
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		final AlertDialog alert = new AlertDialog.Builder(this).create();
		alert.show();
		int wd = width * 7 / 9;
		alert.getWindow().setLayout(wd, height / 2);
		alert.setTitle(R.string.tips);
		alert.setContentView(R.layout.shrew_exit_dialog2);
		TextView name = (TextView) alert.findViewById(R.id.store_name);
		name.setText(text);
		Button btn_ok = (Button) alert.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alert.cancel();
				downloadApk("http://download.carservice.example/version/android/online/mobile/Yuexingzhe-xcms.apk");
			}
		});
		Button btn_cancel = (Button) alert.findViewById(R.id.btn_cancel);

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.cancel();
			}
		});
	}

	/**
	 * Copies the packaged APK from the class loader's /assets/apk path into the app's files dir in
	 * world-readable mode, then asks the package installer to open it. The progress dialog is
	 * reused, or created with ctx.
	 */
	public void installApk(Context ctx) {
		if (progress == null) {
			progress = new ProgressDialog(ctx);
		}
		progress.setTitle("正在为您加载行车模式，请稍候....");
		progress.show();
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		String type = "application/vnd.android.package-archive";
		try {
			InputStream is = getClass().getResourceAsStream(
					"/assets/apk/Xingchemoshi_plugin0726.apk");
			FileOutputStream fos = ctx.openFileOutput(
					"Xingchemoshi_plugin0726.apk", Context.MODE_WORLD_READABLE);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			fos.flush();
			is.close();
			fos.close();
			if (progress != null) {
				if (progress.isShowing()) {
					progress.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (progress != null) {
				if (progress.isShowing()) {
					progress.dismiss();
				}
			}
		}
		File f = new File(ctx.getFilesDir().getPath()
				+ "/Xingchemoshi_plugin0726.apk");
		intent.setDataAndType(Uri.fromFile(f), type);
		startActivity(intent);
	}

	/**
	 * Main-thread handler for every message this screen posts. It holds the activity weakly, and
	 * the phone-number cases check for a null activity. Being an inner class, several cases use
	 * the outer instance directly.
	 */
	private class ObtainPhoneNumHandler extends Handler {

		private WeakReference<Context> reference;

		public ObtainPhoneNumHandler(Context context) {
			this.reference = new WeakReference<Context>(context);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// reference.get() returns null once the activity has been collected.
			ActivityHomeNew activity = (ActivityHomeNew) reference.get();
			FunctionDeviceForWebService device = new FunctionDeviceForWebService(
					activity);

			switch (msg.what) {
			case MSG_FAILED_OBTAIN_PHONE_NUM:
				if (activity != null) {
					if (activity.progress.isShowing()) {
						activity.progress.dismiss();
					}
					activity.failedObtainPhoneNum();
				}
				break;
			case MSG_SAVE_BEHAVIOR_INDEX:
				if (activity != null) {
					if (activity.progress.isShowing()) {
						activity.progress.dismiss();
					}
					activity.savePhoneNum((String) msg.obj);
					// After the number is saved, the user is marked logged in and member info is
					// fetched, which in turn loads ads.
					UtilPreference.saveBoolean(mContext, "user_has_logined",
							true);
					getMemberInfo();
				}
				break;
			case AD_LOAD_SUCCESS: {
				List<AdInfo> list = (List<AdInfo>) msg.obj;
				has_load_ad = 1;
				activity.createADImageView(list);
				break;
			}
			case USER_ACTION_SEARCHNEAR:
				device.getinfo("周边搜索", "8302000");
				Log.e("周边搜索", "周边搜索");
				break;
			case USER_ACTION_LUKUANGSHIPIN:
				device.getinfo("路况视频", "8301400");
				Log.e("路况视频", "路况视频");
				break;
			case USER_ACTION_GAOSULUKUANG:
				device.getinfo("高速路况", "8301200");
				Log.e("高速路况", "高速路况");
				break;
			case USER_ACTION_FUWUQU:
				device.getinfo("服务区", "8301903");
				Log.e("服务区", "服务区");
				break;
			case USER_ACTION_CHEWUZIXUN:
				device.getinfo("车务资讯", "8301600");
				Log.e("车务资讯", "车务资讯");
				break;
			case USER_ACTION_GAOSUJIUYUAN:
				device.getinfo("高速救援", "8301300");
				Log.e("高速救援", "高速救援");
				break;
			case USER_ACTION_WEIZHANGZHUSHOU:
				device.getinfo("违章助手——违章查询", "8301500");
				Log.e("违章助手", "违章助手");
				break;
			case USER_ACTION_YIJIAN4SDIAN:
				device.getinfo("一键4S店", "8302200");
				Log.e("一键4S店", "一键4S店");
				break;
			case USER_ACTION_INDEX:
				device.getinfo("首页", "8301100");
				Log.e("首页", "首页");
				break;
			case GET_MEMBER_INFO_FAIL: {
				String obj = (String) msg.obj;
				UtilPreference.saveBoolean(mContext, "user_has_info", false);
				break;
			}
			// Starts a 60 s countdown: the button is disabled, and a timer posts TIMER_REF_TV
			// every second after a one-second delay. Once time reaches 0, the next timer run
			// cancels and clears itself.
			case GET_VERIFY_TIMER:
				// 开始验证码倒计时
				time = 60;
				code_button.setText("60秒后可重新获取");
				code_button.setClickable(false);
				if (task == null) {
					task = new TimerTask() {
						@Override
						public void run() {
							synchronized (ActivityHomeNew.this) {
								if (time > 0) {
									taskMsg = mHandler.obtainMessage();
									taskMsg.what = TIMER_REF_TV;
									mHandler.sendMessage(taskMsg);
								} else {
									if (timer != null) {
										timer.cancel();
									}
									timer = null;
									task = null;
								}
							}
						}
					};
				}
				if (timer == null) {
					timer = new Timer();
					timer.schedule(task, 1000, 1000);
				}
				break;
			case TIMER_REF_TV:
				// Shows the value and then decrements it: the first tick shows 60, and the
				// sixtieth shows 1 and leaves time at 0, which re-enables the button as 重新获取 in
				// black.
				code_button.setText((time--) + "秒后可重新获取");
				if (time == 0) {
					code_button.setClickable(true);
					code_button.setTextColor(0xFF000000);
					code_button.setText("重新获取");
				}
				break;
			case GET_CHECK_CODE_FIAL:
				// A failed code request re-enables the button at once and stops the countdown
				// under the same lock the timer thread uses.
				code_button.setClickable(true);
				code_button.setText("重新获取");
				synchronized (ActivityHomeNew.this) {
					if (timer != null) {
						timer.cancel();
					}
					timer = null;
					task = null;
				}
				break;
			case MSG_DOWN_UPDATE:
				// Sizes are whole megabytes of 1,000,000 bytes: 5,300,000 total and 2,700,000 read
				// show 5M and 2M/5M.
				activity.tv_download_size.setText(activity.totalSize / 1000000 + "M");
				activity.mProgress.setProgress(activity.progress2);
				activity.tvDownloadRate.setText(activity.current / 1000000 + "M" + "/"
						+ activity.totalSize / 1000000 + "M");
				break;
			case MSG_DOWN_OVER:
				activity.installApk();
				break;
			case MSG_SHOW_DOWNLOAD_DIALOG:
				activity.showDownloadDialog();
				break;
			case MSG_DISMISS_DOWLOAD_DIALOG:
				activity.dismissDownloadDialog();
				break;
			case DOWNLOAD_FAIL:
				Toast.makeText(mContext, "下载失败！请稍后重试！",
						Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

	ChangeLogoNameReceiver receiver = new ChangeLogoNameReceiver();

	/**
	 * Listens for receiver.changeLogoName and only unregisters itself, so only the first broadcast
	 * after onCreate is received.
	 */
	class ChangeLogoNameReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				unregisterReceiver(receiver);

			} catch (Exception e) {
				Log.e("receiver", e.getMessage());
			}
		}
	}

	private boolean isChangeSimCard = false;
	/**
	 * Code typed in the login dialog, sent by contrastValidateCode.
	 */
	private String validateCode = "";

	private AlertDialog alertNoAuthed;// 登录获取手机号码失败，权限
}
