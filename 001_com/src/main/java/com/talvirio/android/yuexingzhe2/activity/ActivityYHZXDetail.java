/*
 * Shows the details of one merchant discount passed in through the intent, draws the merchant
 * grade as a row of star icons, and lets the user call the merchant, open the map or share the
 * offer. onCreate reads the MerchantPreferentialInfo extra, fills the views, builds the stars and
 * the share helpers, and starts loading the merchant picture. When the merchant has a picture, it
 * also writes a cache file and sets the image flag. The share button opens a dialog whose icons
 * route back to onClick, which picks the channel. QQ sharing hands its parameters to a background
 * thread through the shareParams field.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;
import com.talvirio.android.other.util.ImageDownloader;
import com.talvirio.android.other.util.ImageDownloader.ImageCallback;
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

/**
 * @Description 优惠资讯——优惠资讯详细--商家信息
 * 
 */
public class ActivityYHZXDetail extends Activity implements OnClickListener {
	private ImageView back_to_main, buttonHeaderBack, share, iv_shanghu_pic;
	private TextView tv_shanghu_name, tv_shanghu_content, tv_youhui_content,
			tv_youhui_time, tv_youhui_phone, tv_youhui_map, tv_map_guide,
			tv_header;
	private LinearLayout ll_start;
	private AlertDialog alertMemeber;
	private FunctionDeviceForWebService device;
	private MerchantPreferentialInfo infos;
	private Drawable mDrawable;
	/**
	 * title is the heading given to the QQ share dialog; urlString stays empty unless the merchant
	 * has an image; content is assembled at the end of onCreate and reused by every share channel.
	 */
	private String title = "T行者会员优惠分享", urlString = "", content;
	/**
	 * Written by the QQ parameter dialog callback and read later by shareThread on another thread.
	 */
	private Bundle shareParams = null;
	private ImageDownloader mDownloader;
	private Tencent mTencent;
	private ShareAppUtils shareApp;
	/**
	 * Local path on external storage that is handed to the WeChat and Weibo share calls.
	 */
	private String imageUrl = "";
	/**
	 * Set true in onCreate only when the merchant has an image name; it decides whether share
	 * calls get a path or URL, or null.
	 */
	private boolean image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yhzx_detial);
		this.device = new FunctionDeviceForWebService(this);
		// infos is dereferenced below without a null check, so the launching intent must carry
		// this extra.
		infos = (MerchantPreferentialInfo) getIntent().getSerializableExtra(
				"MerchantPreferentialInfo");
		device.getinfo("会员中心—会员优惠—点击优惠进入详细", "8307006");
		MyActivityManager.getInstance().addActivity(this);
		initView();
		initData(infos);
		// The cast truncates the grade; setStartView treats 10 as a full row of five stars.
		setStartView((int) (infos.getMerchantGrade()));
		//组装分享功能-分享app给好友开始
		shareApp = new ShareAppUtils(this);
		//组装分享功能-分享app给好友结束
		//组装QQ分享功能开始
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		//组装QQ分享功能结束
		showImage(infos);
		if(infos.getMerchantImage()!=null&&!"".equals(infos.getMerchantImage())){
			urlString="http://images.example/"+infos.getMerchantImage();
			//创建缓存图片,以便分享到微信需要缩略图
			imageUrl =Environment.getExternalStorageDirectory()+"/yuexingzhe/"+urlString.hashCode()+".jpg";
			// Must run after imageUrl is assigned, because the copy writes to that path.
			copeFile();
			image = true;
		}
		
		// Built after the views so every share route sends the same text; a null field is
		// concatenated as the text "null".
		content = infos.getMerchantName() + "\n" + infos.getPreferential()
				+ "\n" + "商家电话： " + infos.getMerchantTel() + "\n" + "商家地址： "
				+ infos.getAddress();
	}

	void initView() {
		tv_shanghu_name = (TextView) findViewById(R.id.tv_shanghu_name);
		tv_shanghu_content = (TextView) findViewById(R.id.tv_shanghu_content);
		tv_youhui_content = (TextView) findViewById(R.id.tv_youhui_content);
		tv_youhui_time = (TextView) findViewById(R.id.tv_youhui_time);
		tv_youhui_phone = (TextView) findViewById(R.id.tv_youhui_phone);
		tv_youhui_map = (TextView) findViewById(R.id.tv_youhui_map);
		tv_header = (TextView) findViewById(R.id.tv_header);
		ll_start = (LinearLayout) findViewById(R.id.ll_shanghu_grade);
		tv_header.setText("优惠资讯");
		iv_shanghu_pic = (ImageView) findViewById(R.id.iv_shanghu_pic);
		buttonHeaderBack = (ImageView) findViewById(R.id.tvHeaderBack);
		// 组装分享功能开始
		share = (ImageView) findViewById(R.id.share);
		share.setVisibility(View.VISIBLE);
		share.setOnClickListener(this);
		// 组装分享功能结束
		buttonHeaderBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				MyActivityManager.getInstance().backToMain();

			}
		});

		tv_youhui_phone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dials whatever initData put in the phone view; ACTION_CALL starts the call
				// directly rather than opening the dialer.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ tv_youhui_phone.getText()));
				startActivity(intent);
				device.getinfo("会员中心—优惠界面—拨打电话", "8307007");

			}
		});
		tv_map_guide = (TextView) findViewById(R.id.tv_map_guide);
		tv_map_guide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A latitude or longitude of exactly 0 is treated as missing coordinates;
				// otherwise the map activity gets mapTag 3 and the whole info object.
				if(infos.getLatitude()!=0&&infos.getLongitude()!=0){
					// 跳转到地图
					Intent intent = new Intent(ActivityYHZXDetail.this, ActivityGuangZhouLuKuang2.class);
					intent.putExtra("mapTag", 3);
					intent.putExtra("info", infos);
					startActivity(intent);
				}else{
					Toast.makeText(ActivityYHZXDetail.this, "没有商户经纬度，无法定位", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	/**
	 * With a null merchant, the views keep their layout defaults.
	 */
	void initData(MerchantPreferentialInfo merche) {
		if (merche != null) {
			tv_shanghu_name.setText(merche.getMerchantName());
			tv_shanghu_content.setText(merche.getMerchantDescription());
			tv_youhui_content.setText(merche.getPreferential());
			tv_youhui_time.setText(merche.getMerchantTime());
			tv_youhui_phone.setText(merche.getMerchantTel());
			tv_youhui_map.setText(merche.getAddress());
		}
	}

	/**
	 * Adds full, half and empty star icons to ll_start. For grade 7: tag 3 gives three full stars,
	 * 7 is odd so one half star is added, and 10-7=3 gives 3/2=1 empty star, five icons in all.
	 * For grade 6 it gives three full stars, no half star and two empty stars; for grade 10 it
	 * gives five full stars and nothing else.
	 */
	void setStartView(int grade) {
		int tag = grade / 2;
		ImageView view;
		for (int i = 0; i < tag; i++) {
			view = new ImageView(this);
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
			view.setBackgroundResource(R.drawable.youhui_image_start1);
			ll_start.addView(view);
		}
		if (grade != 10) {
			if (grade % 2 != 0) {
				view = new ImageView(this);
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				view.setBackgroundResource(R.drawable.youhui_image_start2);
				ll_start.addView(view);
			}
		}
		int temp2 = 10 - grade;
		if (temp2 >= 2) {
			for (int i = 0; i < temp2 / 2; i++) {
				view = new ImageView(this);
				LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				view.setLayoutParams(lp);
				view.setBackgroundResource(R.drawable.youhui_image_start3);
				ll_start.addView(view);
			}
		}
	}

	private void showImage(MerchantPreferentialInfo merche) {
		// Without an image name the picture view keeps its layout background.
		if (merche.getMerchantImage() != null
				&& !"".equals(merche.getMerchantImage())) {
			mDownloader = new ImageDownloader();
			String url = "http://images.example/"
					+ merche.getMerchantImage();
			// The drawable arrives through the callback; a null result (failed load) leaves the
			// current background in place.
			mDownloader.loadDrawable(url, new ImageCallback() {
				public void imageLoaded(Drawable imageDrawable) {
					if (imageDrawable != null) {
						iv_shanghu_pic.setBackgroundDrawable(imageDrawable);
					}
				}
			});
		}
	}
	
	
	//组装分享功能开始
	@Override
	public void onClick(View v) {
		// Handles the header share button and the icons wired up in sharePrompt. Weibo and WeChat
		// get the local cache path, the QQ routes get the remote URL, and each gets null when no
		// merchant image exists.
		switch (v.getId()) {
		case R.id.share:
			sharePrompt();
			break;
		case R.id.share_weibo:
			if(image){
				shapeSina(imageUrl);
			}else{
				shapeSina(null);
			}
			break;
		case R.id.share_weixin:
			if(image){
				shapeWx(imageUrl);
			}else{
				shapeWx(null);
			}
			break;
		case R.id.share_qq_kj:
			if(image){
				onClickShareToQQ(urlString);
			}else{
				onClickShareToQQ(null);
			}
			break;
		case R.id.share_duanxin:
			shapeMsg();
			break;
		case R.id.share_weixin_py:
		
			break;
		case R.id.share_qq:
			if(image){
				onClickShareToQQ(urlString);
			}else{
				onClickShareToQQ(null);
			}
			break;
		}
	}
	
	//微信好友分享
	void shapeWx(String imageUrl){
		ResolveInfo mWeixininfo = shareApp.getResolveInfo(getString(R.string.mm_package));
		// getResolveInfo yields null when WeChat is not installed, so a toast is shown and nothing
		// is sent.
		if (mWeixininfo == null) {
			Toast.makeText(ActivityYHZXDetail.this,getResources().getString(R.string.no_weixin), Toast.LENGTH_SHORT).show();
			return;
		}else{
			getString(R.drawable.ic_launcher);
			shareApp.sendMultiple(mWeixininfo, imageUrl, content);
		}
	}
	 
	//新浪微博分享
	void shapeSina(String imageUrl){
		// Uses its own ShareAppUtils instance rather than the shareApp field; a toast is shown
		// when the Weibo resolve info is reported empty.
		ShareAppUtils share = new ShareAppUtils(ActivityYHZXDetail.this);
		ResolveInfo Sinainfo = share
				.getResolveInfo(getString(R.string.sina_weibo_package));
		if (StringUtil.isEmpty(Sinainfo)) {
			WicityApplication.showToast(ActivityYHZXDetail.this,
					getString(R.string.no_sina_weibo));
		} else {
			share.SharePhoto(Sinainfo, imageUrl, content);
		}
	}
	
	//短信分享页面
	void shapeMsg(){
		ResolveInfo mminfo = shareApp
				.getResolveInfo(getString(R.string.mms_package));
		if (StringUtil.isEmpty(mminfo)) {
			WicityApplication.showToast(ActivityYHZXDetail.this,
					getString(R.string.no_mms_package));
		} else {
			// SMS sharing sends text only, so no image path is passed.
			shareApp.SharePhoto(mminfo, null, content);
		}
	}
	
	public void sharePrompt() {
		// Dismissing the earlier dialog keeps repeated taps from stacking dialogs.
		if (alertMemeber != null) {
			alertMemeber.dismiss();
		}

		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		alertMemeber = new AlertDialog.Builder(this).create();
		// The dialog is shown before it is sized and given its content, and the icon lookups below
		// only work after setContentView. The window is the screen less 40 by 80 pixels, so a
		// 720x1280 display gives 680x1200.
		alertMemeber.show();
		alertMemeber.getWindow().setLayout(width - 40, height - 80);
		alertMemeber.setTitle("好友分享");
		alertMemeber.setContentView(R.layout.show_share_dialog);
		ImageView share_weixin_py = (ImageView) alertMemeber
				.findViewById(R.id.share_weixin_py);// 微信朋友圈
		share_weixin_py.setOnClickListener(this);
		ImageView share_weixin = (ImageView) alertMemeber
				.findViewById(R.id.share_weixin);// 微信好友
		share_weixin.setOnClickListener(this);
		ImageView share_weibo = (ImageView) alertMemeber
				.findViewById(R.id.share_weibo);// 微博
		share_weibo.setOnClickListener(this);
		ImageView share_qq = (ImageView) alertMemeber.findViewById(R.id.share_qq);// qq好友
		share_qq.setOnClickListener(this);
		ImageView share_duanxin = (ImageView) alertMemeber.findViewById(R.id.share_duanxin);// 短信
		share_duanxin.setOnClickListener(this);
		ImageView share_qq_kj = (ImageView) alertMemeber.findViewById(R.id.share_qq_kj);// qq空间
		share_qq_kj.setOnClickListener(this);
	}
	//组装分享功能结束
	
	//组装QQ分享功能开始
	private class BaseUiListener implements IUiListener {

		@Override
		public void onComplete(JSONObject response) {
			doComplete(response);
		}

		/**
		 * Empty hook that onComplete forwards to, so subclasses can override it for the response.
		 */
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
	 * 打开QQ分享参数对话框，确认后在新线程中分享至QQ
	 */
	private void onClickShareToQQ(String urlString) {
		// The confirmed bundle reaches the worker thread only through shareParams, so it is stored
		// before the thread starts.
		new GetShareToQQParamsDialog(this,
				new GetShareToQQParamsDialog.ShareToQQParamsListener() {
					@Override
					public void onComplete(Bundle bundle) {
						shareParams = bundle;
						Thread thread = new Thread(shareThread);
						thread.start();
					}
				},title, content, urlString).show();

	}

	// 多线程分享至QQ
	Runnable shareThread = new Runnable() {
		@Override
		public void run() {
			// Reads shareParams when the thread runs, not when the Runnable is created.
			doShareToQQ(shareParams);

		}
	};

	private void doShareToQQ(Bundle params) {
		// The listener's callbacks all do nothing, so the share outcome is ignored.
		mTencent.shareToQQ(this, params, new BaseUiListener() {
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

	private void onClickShareToWX() {
		// Asks WXEntryActivity for its "invite" action.
		Intent intent = new Intent(ActivityYHZXDetail.this, WXEntryActivity.class);
		intent.putExtra("action","invite");
		ActivityYHZXDetail.this.startActivity(intent);

	}
	//组装QQ分享功能结束
	
	private void copeFile() {
		// Creates the parent directory, then copies the bundled drawable test_activity into
		// imageUrl. The output stream is closed before the input, and each close runs even if the
		// copy throws. A missing resource or unwritable path prints a stack trace, other
		// exceptions are dropped, and onCreate still sets image to true afterwards.
		try {
			Resources r = getResources();
			File f = new File(imageUrl);
			f.getParentFile().mkdirs();
			InputStream is = r.openRawResource(R.drawable.test_activity);
			try {
				OutputStream os = new FileOutputStream(f);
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
	 * Copies in 1024-byte chunks until read returns -1. A 2500-byte input is written as 1024, 1024
	 * and 452 bytes. Errors are logged and swallowed, so the caller's close calls still run.
	 */
	public void CopyStream(InputStream is, OutputStream os) {
		try {
			final int buffer_size = 1024;
			byte[] bytes = new byte[buffer_size];
			for (;;) {
				int count = is.read(bytes, 0, buffer_size);
				if (count == -1)
					break;
				os.write(bytes, 0, count);
			}
		} catch (Exception ex) {
			Log.e("", "CopyStream catch Exception...");
		}
	}
}
