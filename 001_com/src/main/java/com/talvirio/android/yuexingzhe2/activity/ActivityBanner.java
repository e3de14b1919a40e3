/*
 * Shows a banner either as text (title and content from the intent) or as a bundled picture,
 * chosen by the "image" extra, and offers a share dialog. onCreate first copies the drawable
 * test_activity to urlString, then reads the extras and binds the views. The dialog's icons share
 * this activity's onClick. That method sends each choice to a helper, which hands the content,
 * plus the picture when image is true, to an app found by package name, or to the Tencent SDK for
 * the two QQ choices.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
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

public class ActivityBanner extends Activity implements View.OnClickListener {

	protected static final String TAG = "ActivityBanner";
	
	private String title, content;

	/**
	 * True shows the picture instead of the text and makes shares carry it. False passes null
	 * image arguments.
	 */
	private boolean image;

	private TextView tv_title, tv_content;

	private ImageView btnReturn, share, test_bg;

	private Intent mIntent;

	private AlertDialog alertMemeber;

	private ScrollView c_scrollView;
	
	/**
	 * Local file the bundled picture is copied to; the file-based shares are given this path.
	 */
	private String urlString = "/sdcard/test_activity.png";
	
	/**
	 * QQ sharing is given this network address instead of the local file.
	 */
	String imageUrl = "http://203.0.113.1:6003/imgServer/test_activity.png";

	private Tencent mTencent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_banner);
		MyActivityManager.getInstance().addActivity(this);
		shareApp = new ShareAppUtils(this);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",this);
		// The copy runs first so the file exists before any share names it. Its failures are
		// swallowed and onCreate goes on.
		copeFile();
		getData();
		initView();
	}

	void getData() {
		mIntent = getIntent();
		title = mIntent.getStringExtra("title");
		content = mIntent.getStringExtra("content");
		image = mIntent.getBooleanExtra("image", false);
	}

	void initView() {
		c_scrollView = (ScrollView) findViewById(R.id.c_scrollView);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_content.setText(content);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(title);
		btnReturn = (ImageView) findViewById(R.id.btn_return);
		share = (ImageView) findViewById(R.id.share);
		test_bg = (ImageView) findViewById(R.id.test_bg);

		if (!image) {
			c_scrollView.setVisibility(View.VISIBLE);
			test_bg.setVisibility(View.GONE);
		} else {
			c_scrollView.setVisibility(View.GONE);
			test_bg.setVisibility(View.VISIBLE);
		}
		
		share.setOnClickListener(this);
		btnReturn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Serves both the page's own buttons and the share dialog's icons, since sharePrompt
		// registers this listener on each of them.
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.share:
			sharePrompt(1);
			break;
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
		// Both QQ choices take the same path and pass imageUrl rather than urlString.
		case R.id.share_qq:
			if (image) {
				onClickShareToQQ(imageUrl);
			} else {
				onClickShareToQQ(null);
			}
			break;
		// Text messages go without a picture, whatever image holds.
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

	private void onClickShareToWX() {
		Intent intent = new Intent(this,WXEntryActivity.class);
		intent.putExtra("action", "invite");
		startActivity(intent);
	}
	
	/*****
	 * 拷贝资源中的图片到指定目录
	 * 
	 * */
	private void copeFile(){
		try {
			Resources res = getResources();
			File f = new File(urlString);
			InputStream is = res.openRawResource(R.drawable.test_activity);
			OutputStream os = null;
			try {
				os = new FileOutputStream(f);
				CopyStream(is, os);
			} finally {
				is.close();
				if (os != null) {
					os.close();
				}
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Copies in 1024-byte chunks until read returns -1, writing only the count actually read; a
	 * 2500-byte source might go as 1024, 1024 and 452 bytes. The streams stay open for the caller
	 * to close. An exception stops the copy with only a log line, which can leave partial output.
	 */
	public void CopyStream(InputStream is, OutputStream os)
    {
        final int buffer_size=1024;
        try
        {
            byte[] bytes=new byte[buffer_size];
            for(;;)
            {
              int count=is.read(bytes, 0, buffer_size);
              if(count==-1)
                  break;
              os.write(bytes, 0, count);
            }
        }
        catch(Exception ex){
        	Log.e("", "CopyStream catch Exception...");
        }
    }
	
	private void onClickShareToQQ(String url) {
		new GetShareToQQParamsDialog(this, 
				new GetShareToQQParamsDialog.ShareToQQParamsListener() {
					
					@Override
					public void onComplete(Bundle params) {
						// shareThread reads the params from this field, so the field has to be set
						// before the thread starts. A later completion overwrites it.
						shareParams = params;
						Thread thread = new Thread(shareThread);
						thread.start();
					}
				},title,content,url).show();
	}
	
	Bundle shareParams = null;
	Runnable shareThread = new Runnable() {
		@Override
		public void run() {
			Log.v(TAG, "Begin Thread");
			doShareToQQ(shareParams);
		}
	};

	/**
	 * Runs on the thread started above. The listener's callbacks are all empty, so the result is
	 * ignored.
	 */
	private void doShareToQQ(Bundle params){
		mTencent.shareToQQ(this, params, new BaseUiListener(){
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
	 * Forwards onComplete to the doComplete hook so a subclass can override just that. Errors and
	 * cancels do nothing.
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
	
	void shapeWx(String url) {
		ResolveInfo microblogInfo=shareApp.getResolveInfo(getString(R.string.mm_package));
		// A null result means no app for that package was found, so a toast replaces the share.
		if(microblogInfo == null){
			Toast.makeText(this, getResources().getString(R.string.no_weixin), Toast.LENGTH_SHORT).show();
		}else{
			String isPic=getString(R.drawable.ic_launcher);
			shareApp.sendMultiple(microblogInfo, url, content);
		}
	}

	void shapeMsg() {
		ResolveInfo mminfo=shareApp.getResolveInfo(getString(R.string.mms_package));
		if(StringUtil.isEmpty(mminfo)){
			WicityApplication.showToast(ActivityBanner.this, getString(R.string.no_mms_package));
		}else{
			shareApp.SharePhoto(mminfo, null, content);
		}
	}
	
	void shapeSina(String url) {
		// Builds its own ShareAppUtils on each call rather than using shareApp.
		ShareAppUtils share = new ShareAppUtils(this);
		ResolveInfo sInfo = share.getResolveInfo(getString(R.string.sina_weibo_package));
		if (StringUtil.isEmpty(sInfo)) {
			WicityApplication.showToast(ActivityBanner.this, getString(R.string.no_sina_weibo));
		} else {
			share.SharePhoto(sInfo, url, content);
		}
	}

	void shapeQQ(String url) {

		ShareAppUtils share = new ShareAppUtils(this);
		ResolveInfo sInfo = share.getResolveInfo(getString(R.string.mobileqq_package));
		if (StringUtil.isEmpty(sInfo)) {
			WicityApplication.showToast(ActivityBanner.this, getString(R.string.no_qq));
		} else {
			share.SharePhoto(sInfo, url, content);
		}
	}

	private ShareAppUtils shareApp;

	public void sharePrompt(int timeTag) {
		// The old dialog is dismissed first so that repeated taps on share do not stack dialogs.
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}
		
		WindowManager manager = getWindowManager();
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		alertMemeber = new AlertDialog.Builder(this).create();
		// show() comes before the layout and content calls. The icon lookups below only find their
		// views once setContentView has run.
		alertMemeber.show();
		// Leaves 40 by 80 pixels of margin, so a 720 by 1280 display gives a 680 by 1200 dialog.
		alertMemeber.getWindow().setLayout((width - 40),(height - 80));
		alertMemeber.setTitle("好友分享");
		alertMemeber.setContentView(R.layout.show_share_dialog);

		ImageView sharePy = (ImageView) alertMemeber.findViewById(R.id.share_weixin_py);
		ImageView shareWx = (ImageView) alertMemeber.findViewById(R.id.share_weixin);
		ImageView shareWb = (ImageView) alertMemeber.findViewById(R.id.share_weibo);
		ImageView shareQQ = (ImageView) alertMemeber.findViewById(R.id.share_qq);
		ImageView shareMsg = (ImageView) alertMemeber.findViewById(R.id.share_duanxin);
		ImageView shareKJQQ = (ImageView) alertMemeber.findViewById(R.id.share_qq_kj);
		
		sharePy.setOnClickListener(this);
		shareWx.setOnClickListener(this);
		shareWb.setOnClickListener(this);
		shareQQ.setOnClickListener(this);
		shareMsg.setOnClickListener(this);
		shareKJQQ.setOnClickListener(this);
	}
	
	

	/**
	 * Reports each foreground period to MobileAgent; the call in onPause closes it.
	 */
	protected void onResume() {
		super.onResume();

		MobileAgent.onResume(this);

	}
	
	protected void onPause() {
		super.onPause();

		MobileAgent.onPause(this);

	}
}
