/*
 * Shows one traffic-information item passed in the launching intent under the key "m", and lets
 * the user share its text with other apps. onCreate reads the item first, then initView fills the
 * header and three text views and builds mContent, which the share paths reuse with title. The
 * share icon opens a dialog whose icons call back into onClick. The WeChat, Weibo and SMS branches
 * go through share(), which needs the target package to be installed, while both QQ icons open a
 * parameters dialog and pass its result to a background thread.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ModelTrafficInformation;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.other.util.ShareAppUtils;
import com.talvirio.android.yuexingzhe2.widget.GetShareToQQParamsDialog;

/**
 * Registers itself with MyActivityManager so that backToMain can act on it; the item in m must be
 * present in the intent, or initView fails on m.title.
 */
public class ActivityTrafficInformationInfo extends Activity implements View.OnClickListener {
	private Intent mIntent;
	private ModelTrafficInformation m;
	private TextView textViewHeader;
	private ImageView buttonHeaderBack;
	private TextView tv_ziliao;
	private TextView tv_chengxu;
	private TextView tv_time;
	private ImageView back_to_main;
	private ImageView share;
	private AlertDialog alertMemeber;
	private ShareAppUtils shareApp;
	private String mContent;
	private String title;

	/**
	 * Appended after the content in the WeChat, Weibo and SMS messages, and counted in full
	 * against their length limits.
	 */
	String tail = "【信息来自广州T行者，可访问http://yx3g.carinfo.example/wirelesscity3G/SJindex.action查询更多信息。】";

	protected static final String TAG = "ActivityTrafficInformationInfo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trafficinformation_info);
		shareApp = new ShareAppUtils(this);
		MyActivityManager.getInstance().addActivity(this);
		getData();
		initView();
	}

	/**
	 * Must run before initView, which dereferences m and its fields without a null check.
	 */
	private void getData() {
		mIntent = getIntent();
		m = (ModelTrafficInformation) mIntent.getSerializableExtra("m");
	}

	void initView() {
		buttonHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		buttonHeaderBack.setOnClickListener(this);
		textViewHeader = (TextView) findViewById(R.id.tv_header);
		tv_ziliao = (TextView) findViewById(R.id.tv_ziliao);
		tv_chengxu = (TextView) findViewById(R.id.tv_chengxu);
		tv_time = (TextView) findViewById(R.id.tv_time);
		textViewHeader.setText(m.title);
		title = m.title;

		back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(this);

		// Order matters: literal backslash-n pairs become real line breaks first, and only then
		// are the remaining backslashes turned into spaces; reversing the two would turn each pair
		// into a space followed by "n".
		String s = m.ziliao.toString().replace("\\n", "\n").replace("\\", " ");
		String s1 = m.chengxu.toString().replace("\\n", "\n").replace("\\", " ");
		String s2 = m.time.toString().replace("\\n", "\n").replace("\\", " ");

		tv_ziliao.setText(s);
		tv_chengxu.setText(s1);
		tv_time.setText(s2);

		// Built from the cleaned strings, so the shared text matches what is displayed.
		mContent = "所需资料:\n"+s+"\n程序:\n"+s1+"\n办理时间:\n"+s2;
		Log.d(TAG, "------->mContent="+mContent+" len="+mContent.length());
	}

	/**
	 * Any dialog still open from an earlier tap is dismissed first, so only one share dialog is
	 * shown at a time.
	 */
	public void sharePrompt(int timeTag) {
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}
		WindowManager wm = getWindowManager();
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		alertMemeber = new AlertDialog.Builder(this).create();

		// The dialog is shown before it is sized and given its content; the icon lookups below
		// search the layout set here.
		alertMemeber.show();

		// Leaves a margin of 40 pixels in width and 80 in height against the default display size.
		alertMemeber.getWindow().setLayout(width - 40, height - 80);

		alertMemeber.setTitle("好友分享");
		alertMemeber.setContentView(R.layout.show_share_dialog);

		ImageView weixin = (ImageView) alertMemeber.findViewById(R.id.share_weixin);
		weixin.setOnClickListener(this);

		ImageView sina = (ImageView) alertMemeber.findViewById(R.id.share_weibo);
		sina.setOnClickListener(this);

		ImageView qq = (ImageView) alertMemeber.findViewById(R.id.share_qq);
		qq.setOnClickListener(this);

		ImageView duanxin = (ImageView) alertMemeber.findViewById(R.id.share_duanxin);
		duanxin.setOnClickListener(this);

		ImageView qq_kj = (ImageView) alertMemeber.findViewById(R.id.share_qq_kj);
		qq_kj.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.share:
			sharePrompt(1);
			break;
		case R.id.tvHeaderBack:
			// 返回
			finish();
			break;
		case R.id.back_to_main:
			// 返回首页
			MyActivityManager.getInstance().backToMain();
			break;
		case R.id.share_weixin:
			share(null, title + "\n" + mContent + tail, R.string.mm_package, R.string.no_weixin);
			break;
		case R.id.share_weibo:
			// Weibo text is capped at 140 characters: if title, newline and tail take 100, len is
			// 40, so the content is cut to its first 37 characters and "..." is added, giving
			// exactly 140.
			if (getContentLen(mContent) + tail.length() + title.trim().length() + 1 > 140) {
				int len = 140 - (tail.length() + title.trim().length() + 1);
				// If the title, tail and "..." marker alone use up the limit, nothing is shared and
				// no message is shown.
				if (len >= 3) {
					String tem = mContent.substring(0, len - 3);
					tem = title + "\n" + tem + "..." + tail;
					share(null, tem, R.string.sina_weibo_package, R.string.no_sina_weibo);
				}
			} else {
				share(null, title + "\n" + mContent + tail, R.string.sina_weibo_package, R.string.no_sina_weibo);
			}
			break;
		case R.id.share_qq:
			onClickShareToQQ(null);
			break;
		case R.id.share_duanxin:
			// Same trimming rule as Weibo with a limit of 160; with 100 characters of title,
			// newline and tail, 57 content characters plus "..." are sent.
			if (getContentLen(mContent) + tail.length() + title.trim().length() + 1 > 160) {
				int len = 160 - (tail.length() + title.trim().length() + 1);
				if (len >= 3) {
					String tem = mContent.substring(0, len - 3);
					tem = title + "\n" + tem + "..." + tail;
					share(null, tem, R.string.mms_package, R.string.no_mms_package);
				}
			} else {
				share(null, title + "\n" + mContent + tail, R.string.mms_package, R.string.no_mms_package);
			}
			break;
		case R.id.share_qq_kj:
			onClickShareToQQ(null);
			break;
		default:
			break;
		}
	}

	/**
	 * Each newline is replaced by a visible character before trimming, so a newline at either end
	 * still counts: "ab\n" gives 3, not 2. Null or empty text gives 0.
	 */
	public int getContentLen(String text) {
		if (TextUtils.isEmpty(text)) {
			return 0;
		}
		String tmpStr = text.replace("\n", "n");
		return tmpStr.trim().length();
	}

	/**
	 * Written by the QQ dialog callback just before the thread starts, and read by shareThread.
	 */
	Bundle shareParams = null;
	/**
	 * Runs the QQ share off the UI thread, with whatever shareParams holds when it starts.
	 */
	Runnable shareThread = new Runnable() {
		@Override
		public void run() {
			Log.v(TAG, "Begin Thread");
			shareApp.doShareToQQ(shareParams);
		}
	};

	private void onClickShareToQQ(String sharePic) {
		new GetShareToQQParamsDialog(this, new GetShareToQQParamsDialog.ShareToQQParamsListener() {
			@Override
			public void onComplete(Bundle values) {
				shareParams = values;
				Thread thread = new Thread(shareThread);
				thread.start();
			}
		}, title, mContent, sharePic).show();
	}

	/**
	 * 分享
	 * 
	 * @param content
	 * @param packageName
	 */
	public void share(String image, String content, int packageName, int tip) {
		// The package name comes from a string resource. If no matching app resolves, the tip
		// resource is shown as a short toast and nothing is sent.
		ResolveInfo info = shareApp.getResolveInfo(this.getString(packageName));
		if (info == null) {
			Toast.makeText(this, this.getResources().getString(tip), Toast.LENGTH_SHORT).show();
		} else {
			shareApp.sendMultiple(info, image, content);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The MobileAgent calls are paired with the lifecycle: resume here, pause in onPause.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

}
