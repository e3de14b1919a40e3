/*
 * Shows an ad page in a WebView and lets the user share it. onCreate splits the "content" extra
 * into the page url and share text, and reads imgUrl and the image flag. It then copies the
 * test_activity drawable to a fixed file so image shares can attach it. The header share icon
 * opens a dialog whose six icons are handled by the same onClick. Depending on image, onClick
 * passes the local file path, the remote imgUrl, the page url or null to the chosen share method.
 * QQ shares store the dialog's Bundle in shareParams and hand it to Tencent.shareToQQ on a new
 * thread.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.other.util.ShareAppUtils;
import com.talvirio.android.yuexingzhe2.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.WicityApplication;
import com.talvirio.android.yuexingzhe2.widget.GetShareToQQParamsDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

public class ActivityShareAD extends Activity implements View.OnClickListener {
	private ImageView tvHeaderBack, share;
	private TextView tv_header;
	private WebView webView;
	private String title, content, imageUrl, url;
	/**
	 * Overwritten in onCreate; when the "image" extra is absent it becomes false, not true.
	 */
	private boolean image = true;
	private Tencent mTencent;
	private ShareAppUtils shareApp;
	private Context mContext;
	/**
	 * copeFile writes the drawable here, and WeChat and Weibo shares attach this path when image
	 * is true.
	 */
	private String urlString = "/sdcard/test_activity.png";
	private Bundle shareParams = null;
	/**
	 * Kept so that sharePrompt can dismiss the previous dialog before it opens another one.
	 */
	private AlertDialog alertMemeber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_ad);
		mContext = this;
		shareApp = new ShareAppUtils(this);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		// Registers this activity with MyActivityManager's single instance.
		MyActivityManager.getInstance().addActivity(this);
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		// "content" is either a plain url or "url|text"
		String content2 = intent.getStringExtra("content");
		if (content2.contains("|")) {
			url = content2.substring(0, content2.indexOf("|"));
			content = content2.substring(content2.indexOf("|") + 1, content2.length());
		} else {
			url = content2;
			// Without a "|", the whole extra is the page url and the share text falls back to this
			// fixed string.
			content = "T行者广告分享";
		}
		imageUrl = intent.getStringExtra("imgUrl");
		image = intent.getBooleanExtra("image", false);
		initView();
		// Runs on the calling thread after the page load has been requested, so the file exists
		// before any share button can be reached.
		copeFile();
	}

	private void initView() {
		tvHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		tvHeaderBack.setOnClickListener(this);
		share = (ImageView) findViewById(R.id.share);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(this);
		tv_header = (TextView) findViewById(R.id.tv_header);
		webView = (WebView) findViewById(R.id.webview);
		WebSettings ws = webView.getSettings();
		// JavaScript is turned on before the page loads.
		ws.setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.share:
				sharePrompt();
				break;
			case R.id.tvHeaderBack:
				finish();
				break;
			// Both WeChat icons lead to the same share; with image false, no picture is attached.
			case R.id.share_weixin_py:
			case R.id.share_weixin:
				if (image) {
					shapeWx(urlString);
				} else {
					shapeWx(null);
				}
				break;
			case R.id.share_weibo:
				if (image) {
					shapeSina(urlString);
				} else {
					shapeSina(null);
				}
				break;
			// QQ takes the remote imgUrl in image mode and otherwise the page url; the share_qq_kj
			// case below passes null instead.
			case R.id.share_qq:
				if (image) {
					onClickShareToQQ(imageUrl);
				} else {
					onClickShareToQQ(url);
				}
				break;
			case R.id.share_duanxin:
				shapeMsg();
				break;
			case R.id.share_qq_kj:
				if (image) {
					onClickShareToQQ(imageUrl);
				} else {
					onClickShareToQQ(null);
				}
				break;

			default:
				break;
		}
	}

	public void sharePrompt() {
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}
		WindowManager wm = getWindowManager();
		Display d = wm.getDefaultDisplay();
		int dWidth = d.getWidth();
		// Sizes the dialog to the display less 40 px wide and 80 px high, e.g. 1080x1920 gives
		// 1040x1840.
		int dHeight = d.getHeight();
		alertMemeber = new AlertDialog.Builder(this).create();
		alertMemeber.show();
		alertMemeber.getWindow().setLayout(dWidth - 40, dHeight - 80);
		alertMemeber.setTitle("好友分享");
		// Sets the dialog's content to the icon layout; its icons get this activity as listener
		// below, and onClick does not dismiss the dialog.
		alertMemeber.setContentView(R.layout.show_share_dialog);

		ImageView weixin = (ImageView) alertMemeber.findViewById(R.id.share_weixin_py);
		ImageView pengyouquan = (ImageView) alertMemeber.findViewById(R.id.share_weixin);
		ImageView weibo = (ImageView) alertMemeber.findViewById(R.id.share_weibo);
		ImageView qq = (ImageView) alertMemeber.findViewById(R.id.share_qq);
		ImageView duanxin = (ImageView) alertMemeber.findViewById(R.id.share_duanxin);
		ImageView qq_kj = (ImageView) alertMemeber.findViewById(R.id.share_qq_kj);

		weixin.setOnClickListener(this);
		pengyouquan.setOnClickListener(this);
		weibo.setOnClickListener(this);
		qq.setOnClickListener(this);
		duanxin.setOnClickListener(this);
		qq_kj.setOnClickListener(this);
	}

	/**
	 * The url parameter hides the field of the same name; null means the text is shared without an
	 * image.
	 */
	void shapeWx(String url) {
		ResolveInfo info = shareApp.getResolveInfo(getString(R.string.mm_package));
		if (info == null) {
			Toast.makeText(this, getResources().getString(R.string.no_weixin), Toast.LENGTH_SHORT).show();
		} else {
			getString(R.drawable.ic_launcher);
			shareApp.sendMultiple(info, url, content);
		}
	}

	void shapeMsg() {
		ResolveInfo mminfo = shareApp.getResolveInfo(getString(R.string.mms_package));
		if (StringUtil.isEmpty(mminfo)) {
			WicityApplication.showToast(this, getString(R.string.no_mms_package));
		} else {
			// SMS always passes null as the image, whatever the image flag says.
			shareApp.SharePhoto(mminfo, null, content);
		}
	}

	void shapeSina(String url) {
		ShareAppUtils share = new ShareAppUtils(this);
		ResolveInfo sInfo = share.getResolveInfo(getString(R.string.sina_weibo_package));
		if (StringUtil.isEmpty(sInfo)) {
			WicityApplication.showToast(this, getString(R.string.no_sina_weibo));
		} else {
			share.SharePhoto(sInfo, url, content);
		}
	}

	/**
	 * Resolves the package named by mobileqq_package and shares through SharePhoto, or shows the
	 * no_qq toast when the info is empty.
	 */
	void shapeQQ(String url) {
		ShareAppUtils share = new ShareAppUtils(this);
		ResolveInfo sInfo = share.getResolveInfo(getString(R.string.mobileqq_package));
		if (StringUtil.isEmpty(sInfo)) {
			WicityApplication.showToast(this, getString(R.string.no_qq));
		} else {
			share.SharePhoto(sInfo, url, content);
		}
	}

	private void onClickShareToQQ(String url) {
		// Title, content and the chosen url go to the dialog; its Bundle is stored and then used
		// on a new thread.
		new GetShareToQQParamsDialog(ActivityShareAD.this, new GetShareToQQParamsDialog.ShareToQQParamsListener() {
			@Override
			public void onComplete(Bundle params) {
				shareParams = params;
				//把shareThread线程启动就能继续进入分享到的QQ选择界面
				Thread thread = new Thread(shareThread);
				thread.start();
			}
		}, title, content, url).show();
	}

	/**
	 * Reads shareParams when the thread runs, not when the Runnable is created.
	 */
	Runnable shareThread = new Runnable() {
		public void run() {
			doShareToQQ(shareParams);
		}
	};


	private void doShareToQQ(Bundle params) {
		mTencent.shareToQQ(ActivityShareAD.this, params, new BaseUiListener() {
			@Override
			protected void doComplete(JSONObject values) {

			}
			@Override
			public void onError(UiError e) {

			}
			@Override
			public void onCancel() {

			}

		});
	}

	/**
	 * Forwards onComplete to doComplete so the anonymous subclass in doShareToQQ only overrides
	 * doComplete.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			doComplete(response);

		}

		protected void doComplete(JSONObject values) {


		}

		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onCancel() {

		}
	}

	/**
	 * Copies the test_activity raw resource into urlString. The nested finally blocks close the
	 * output stream and then the input stream. Missing-resource and missing-file errors print a
	 * stack trace, and any other exception is swallowed, so onCreate goes on either way.
	 */
	private void copeFile() {
		try {
			Resources res = getResources();
			InputStream is = null;
			is = res.openRawResource(R.drawable.test_activity);
			File file = new File(urlString);
			try {
				OutputStream os = new FileOutputStream(file);
				try {
					CopyStream(is, os);
				} finally {
					os.close();
				}
			} finally {
				is.close();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {

		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns -1; for example, 2500 bytes are written as
	 * 1024, 1024 and 452. It closes neither stream, since copeFile does that, and a failure only
	 * logs an error.
	 */
	public void CopyStream(InputStream is, OutputStream os) {

		final int buffer_size = 1024;
		try {
			byte[] bytes = new byte[buffer_size];
			while (true) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1) {
					break;
				}
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			Log.e("", "CopyStream catch Exception...");
		}
	}

}
