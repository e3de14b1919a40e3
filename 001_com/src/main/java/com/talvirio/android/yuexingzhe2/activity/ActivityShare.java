/*
 * Shows four share icons and sends the caller's "content" text to another app when one is tapped.
 * WeChat, Weibo and SMS go through ShareAppUtils with a fixed image URL. When the target's
 * ResolveInfo is missing or empty, a toast is shown instead. QQ first opens
 * GetShareToQQParamsDialog. The Bundle it returns is stored in shareParams, and a new thread then
 * passes it to Tencent.shareToQQ. The title and content extras are read once in onCreate and
 * reused by every share.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.other.util.ShareAppUtils;
import com.talvirio.android.yuexingzhe2.util.StringUtil;
import com.talvirio.android.yuexingzhe2.util.WicityApplication;
import com.talvirio.android.yuexingzhe2.widget.GetShareToQQParamsDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class ActivityShare extends Activity implements View.OnClickListener {
	private ImageView share_weixin, share_qq, share_weibo, share_duanxin;
	private Tencent mTencent;
	/**
	 * Application id handed to Tencent.createInstance in onCreate.
	 */
	private String APP_ID = "YOUR_QQ_APP_ID";
	private String title, content;
	/**
	 * Image argument used by the WeChat, SMS and Weibo shares.
	 */
	String imageUrl = "http://image.example/DiagramService/SimpleImage/63_2013-08-09%2000-24-05-000_50.jpg";
	private ShareAppUtils shareApp;
	/**
	 * Written by the QQ dialog callback just before shareThread starts, and read inside
	 * shareThread, so it must be set before the thread runs.
	 */
	Bundle shareParams = null;
	
	protected static final String TAG = "ActivityShare";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.share_layout);
		shareApp = new ShareAppUtils(this);
		mTencent = Tencent.createInstance(APP_ID, this);
		// getStringExtra returns null for an absent extra, so title and content may be null from
		// here on.
		title = getIntent().getStringExtra("title");
		content = getIntent().getStringExtra("content");
		initView();
		super.onCreate(savedInstanceState);
	}
	private void initView() {
		share_weixin = (ImageView) findViewById(R.id.share_weixin);
		share_qq = (ImageView) findViewById(R.id.share_qq);
		share_weibo = (ImageView) findViewById(R.id.share_weibo);
		share_duanxin = (ImageView) findViewById(R.id.share_duanxin);
		share_weixin.setOnClickListener(this);
		share_qq.setOnClickListener(this);
		share_weibo.setOnClickListener(this);
		share_duanxin.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Any id other than the four share icons falls through to default and does nothing.
		switch (v.getId()) {
		case R.id.share_weixin:
			shapeWx();
			break;
		case R.id.share_weibo:
			shapeSina();
			break;
		case R.id.share_qq:
			onClickShareToQQ();
			break;
		case R.id.share_duanxin:
			shapeMsg();
			break;
		default:
			break;
		}
	}

	void shapeWx() {
		ResolveInfo info = shareApp.getResolveInfo(getString(R.string.mm_package));
		// A null ResolveInfo for the mm_package name shows a short toast instead of sharing.
		if (info == null) {
			Toast.makeText(this, getResources().getString(R.string.no_weixin), Toast.LENGTH_SHORT).show();
		} else {
			getString(R.drawable.ic_launcher);
			shareApp.sendMultiple(info, imageUrl, content);
		}
	}
	void shapeMsg() {
		ResolveInfo mminfo = shareApp.getResolveInfo(getString(R.string.mms_package));
		// StringUtil.isEmpty decides here whether the resolved info is usable; when it reports
		// empty, a toast replaces the share.
		if (StringUtil.isEmpty(mminfo)) {
			WicityApplication.showToast(this, getString(R.string.no_mms_package));
		} else {
			shareApp.SharePhoto(mminfo, imageUrl, content);
		}
	}
	void shapeSina() {
		// Builds its own ShareAppUtils rather than using the shareApp field.
		ShareAppUtils share = new ShareAppUtils(this);
		ResolveInfo sInfo = share.getResolveInfo(getString(R.string.sina_weibo_package));
		if (StringUtil.isEmpty(sInfo)) {
			WicityApplication.showToast(this, getString(R.string.no_sina_weibo));
		} else {
			share.SharePhoto(sInfo, imageUrl, content);
		}
	}
	
	//点击分享消息到微信
	private void onClickShareToWX() {
		// Opens WXEntryActivity with the extra action=invite.
		Intent transaction = new Intent(ActivityShare.this, WXEntryActivity.class);
		transaction.putExtra("action", "invite");
		startActivity(transaction);
	}

	//点击分享消息到QQ
	private void onClickShareToQQ() {

		// The dialog gets title and content but a null url, and it reports the finished parameter
		// Bundle through onComplete.
		new GetShareToQQParamsDialog(ActivityShare.this, new GetShareToQQParamsDialog.ShareToQQParamsListener() {
			@Override
			public void onComplete(Bundle params) {
				shareParams = params;

				//把shareThread线程启动就能继续进入分享到的QQ选择界面
				Thread thread = new Thread(shareThread);
				// doShareToQQ therefore runs on this new thread, not on the thread that handled
				// the click.
				thread.start();
			}
		}, title, content, null).show();
	}

	Runnable shareThread = new Runnable() {
		public void run() {
			Log.v(TAG, "Begin Thread");
			doShareToQQ(shareParams);
		}
	};


	private void doShareToQQ(Bundle params) {
		// Each callback of this listener is empty, so the outcome of the QQ share is not acted on.
		mTencent.shareToQQ(ActivityShare.this, params, new BaseUiListener() {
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
	 * Routes onComplete to doComplete, so an anonymous subclass only has to override doComplete to
	 * handle a success response.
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


	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
