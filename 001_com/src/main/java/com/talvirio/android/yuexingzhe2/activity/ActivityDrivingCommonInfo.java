/*
 * Shows one safe-driving tip received as the Serializable extra "m" and lets the user share it.
 * initView shows the tip's title and its content with escaped line breaks restored, and reveals
 * the share button. That button opens a dialog of six share icons whose clicks come back to
 * onClick. WeChat, Weibo and SMS build a text from title, content and the fixed tail and pass it
 * to ShareAppUtils for the app named by a package string resource, with Weibo cut to 140
 * characters and SMS to 160. QQ and QQ zone go through GetShareToQQParamsDialog and then share on
 * a background thread.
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
import com.talvirio.android.yuexingzhe2.model.ModelDrivingCommon;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.other.util.ShareAppUtils;
import com.talvirio.android.yuexingzhe2.widget.GetShareToQQParamsDialog;

/**
 * <dl>
 * <dt>ActivityDrivingCommonInfo</dt>
 * </dl>
 * 描述：安全驾驶常识详细界面
 */
public class ActivityDrivingCommonInfo extends Activity implements View.OnClickListener{
	
	protected static final String TAG = "ActivityDrivingCommonInfo";

	private ImageView buttonHeaderBack, back_to_main, share;
	private TextView tv_header;
	private Intent mIntent;
	private TextView tv_title_2;
	private TextView tv_content;
	private ModelDrivingCommon m;
	private String title; 
	private String mContent;
    private ShareAppUtils shareApp;
    private AlertDialog alertMemeber;

	/**
	 * Appended to every WeChat, Weibo and SMS text, so its length counts against the Weibo and SMS
	 * limits.
	 */
	String tail = "【信息来自广州T行者，可访问http://portal.example/index.action查询更多信息。】";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drivingcommon_info);
		shareApp = new ShareAppUtils(this);
		MyActivityManager.getInstance().addActivity(this);
		getData();
		// getData must come first, because initView reads m; the starting intent therefore has to
		// carry extra "m".
		initView();
	}

	private void getData() {
		mIntent = getIntent();
		m= (ModelDrivingCommon) mIntent.getSerializableExtra("m");
	}

	void initView() {
		buttonHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		buttonHeaderBack.setOnClickListener(this);
		tv_title_2 = (TextView) findViewById(R.id.tv_title_2);
		tv_header = (TextView) findViewById(R.id.tv_header);
		tv_header.setText("安全驾驶常识");
		tv_title_2.setText(m.title);
		// Kept, together with mContent below, as the source of every shared text.
		title = m.title;
		tv_content = (TextView) findViewById(R.id.tv_content);
		back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(this);
		// Each escaped pair \ and n becomes a line break, and every other backslash becomes a
		// space.
		String s = m.content.toString().replace("\\n", "\n").replace("\\", " ");
		tv_content.setText(s);
		mContent = s;
		Log.e("m.content", m.content);
		Log.e("s", s);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/*** 分享内容 begin ***/
		
		//分享给好友
		case R.id.share_weixin_py:
		case R.id.share_weixin:
			// WeChat, moments included, gets the full text with no length cut.
			share(null, title+"\n"+mContent+tail, R.string.mm_package,R.string.no_weixin);
			break;
		//微博分享
		case R.id.share_weibo:
			// The length test counts the trimmed content, the tail, the trimmed title and 1 for
			// the newline. Example: with a 60-character tail and a 10-character title, len is 140
			// - 71 = 69, so 66 characters of content plus "..." are sent. If len comes out
			// negative, nothing is shared and no message appears.
			if (getContentLen(mContent) + tail.length() + title.trim().length() + 1 > 140) {
				int len = 140 - (tail.length() + title.trim().length() + 1);
				if(len >= 0)
				{
					String tem = mContent.substring(0, len - 3);
					tem = title+"\n"+tem + "..." + tail;
					share(null,tem, R.string.sina_weibo_package,R.string.no_sina_weibo);
				}
			}else{
			share(null, title+"\n"+mContent+tail, R.string.sina_weibo_package, R.string.no_sina_weibo);
			}
			break;
		//QQ分享
		case R.id.share_qq:
			// QQ and QQ zone both take this same path, with no URL.
			onClickShareToQQ(null);
			break;
		//短信分享
		case R.id.share_duanxin:
			// Same trimming as Weibo but with a 160-character limit. With the same 60-character
			// tail and 10-character title, len is 89, so 86 characters of content plus "..." are
			// sent.
			if (getContentLen(mContent) + tail.length() + title.trim().length() + 1 > 160) {
				int len = 160 - (tail.length() + title.trim().length() + 1);
				if(len >= 0)
				{
					String tem = mContent.substring(0, len - 3);
					tem = title+"\n"+tem + "..." + tail;
					share(null, tem, R.string.mms_package,R.string.no_mms_package);
				}
			}else{
				share(null, title+"\n"+mContent+tail, R.string.mms_package,R.string.no_mms_package);
			}
			break;
		//共享到QQ空间窗口
		case R.id.share_qq_kj:
			onClickShareToQQ(null);
			break;
		/*** 分享内容 end ***/	
			
		case R.id.tvHeaderBack:
			finish();
			break;
		case R.id.back_to_main:
			MyActivityManager.getInstance().backToMain();
			break;
		case R.id.share:
			sharePrompt(1);
			break;
		default:
			break;
		}
	}
	
	public void onClickShareToWX(){
		Intent intent = new Intent(this, WXEntryActivity.class);
		intent.putExtra("action","invite");
		startActivity(intent);
	}
	
	//弹出分享对话框
	public void sharePrompt(int timeTag) {
		// Dismissing the old dialog first keeps repeated taps from stacking dialogs.
		if(alertMemeber != null)
		{
			alertMemeber.dismiss();
		}
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		alertMemeber = new AlertDialog.Builder(this).create();
		// 使用show()方法会重置对话框的大小
		alertMemeber.show();
		// Leaves 40 pixels of width and 80 of height free; on a 720 by 1280 display the dialog is
		// 680 by 1200.
		alertMemeber.getWindow().setLayout(width - 40, height - 80);
		alertMemeber.setTitle("好友分享");
		// Replaces the dialog's content with the share layout, so the icon lookups below must
		// follow this call; each icon's listener is this activity.
		alertMemeber.setContentView(R.layout.show_share_dialog);
		ImageView share_weixin_py = (ImageView) alertMemeber.findViewById(R.id.share_weixin_py);
		share_weixin_py.setOnClickListener(this);
		ImageView share_weixin = (ImageView) alertMemeber.findViewById(R.id.share_weixin);
		share_weixin.setOnClickListener(this);
		ImageView share_weibo = (ImageView) alertMemeber.findViewById(R.id.share_weibo);
		share_weibo.setOnClickListener(this);
		ImageView share_qq = (ImageView) alertMemeber.findViewById(R.id.share_qq);
		share_qq.setOnClickListener(this);
		ImageView  share_duanxin = (ImageView) alertMemeber.findViewById(R.id.share_duanxin);
		share_duanxin.setOnClickListener(this);
		ImageView share_qq_kj = (ImageView) alertMemeber.findViewById(R.id.share_qq_kj);
		share_qq_kj.setOnClickListener(this);
	}
	
	public int getContentLen(String content) {
		// Null or empty content gives 0; otherwise surrounding whitespace is not counted.
		return TextUtils.isEmpty(content) ? 0 : content.trim().length();
	}
	
	private void onClickShareToQQ(String url) {
    	new GetShareToQQParamsDialog(this, new GetShareToQQParamsDialog.ShareToQQParamsListener() {
			
			@Override
			public void onComplete(Bundle params) {
				// The bundle is stored in a field before the thread starts, because shareThread
				// reads it from there.
				shareParams = params;
				Thread thread = new Thread(shareThread);
				thread.start(); 
			}
		}, title, mContent,url).show();
    }
	
    Bundle shareParams = null;
	Runnable shareThread = new Runnable() {
		
		@Override
		public void run() {
			// Runs off the main thread and reads shareParams when it runs, not when the Runnable
			// was created.
			shareApp.doShareToQQ(shareParams);
		}
	};
	
	public void share(String url,String content,int packageName,int tip) {
		// Both int arguments are resource ids. packageName names the target app's package, and tip
		// is the message shown when no matching app is found.
		ResolveInfo resolveInfo = shareApp.getResolveInfo(getString(packageName));
		if (resolveInfo == null) {
			Toast.makeText(this, getResources().getString(tip), Toast.LENGTH_SHORT).show();
		} else {
			// Every call in this class passes a null url.
			shareApp.sendMultiple(resolveInfo, url, content);
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
	
}
