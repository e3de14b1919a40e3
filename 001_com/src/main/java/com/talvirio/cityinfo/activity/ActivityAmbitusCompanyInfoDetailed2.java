/*
 * Shows one merchant's detail screen. onCreate inflates the layout and binds the views through
 * initView. It then builds a ModelCompanyInfo from the launching intent and fills in the name,
 * phone, address and introduction; if no model arrived, it shows a toast and closes instead. A
 * non-empty phone becomes an underlined link that places a call. When the model has an image URL,
 * a worker thread fetches the bitmap and posts it to the handler, which sets it on the image view
 * on the main thread; otherwise the image and its divider are hidden.
 */
package com.talvirio.cityinfo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.google.gson.Gson;
import com.talvirio.android.other.util.ImageUtil;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.cityinfo.R;
import com.talvirio.android.other.model.ModelCompanyInfo;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class ActivityAmbitusCompanyInfoDetailed2 extends Activity {
	private TextView telephoneText;
	private TextView addressText;
	private TextView introductionText;
	private TextView titleText;
	private TextView placeName;
	private ImageView companyInfoImage;
	private ModelCompanyInfo companyInfo;
	/**
	 * Message code the image thread sends and the handler's only case; a message with any other
	 * what value is ignored.
	 */
	private static final int SUCCESS = 0x000;
	private String imageURL;
	private Bitmap bitmap;
	private ImageView back_to_main;
	private View dividerView;
	private ImageView gobackBtn;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ambitus_companyinfo_detailed);
		// Runs only above API level 9, and replaces the main thread's StrictMode policy with one
		// that permits every operation it would otherwise flag.
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		MyActivityManager.getInstance().addActivity(this);
		// Must come before the text setters below, which dereference the view fields that initView
		// assigns.
		initView();
		findViewById(R.id.common_layout_topbarlayout_backbtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityAmbitusCompanyInfoDetailed2.this.finish();

			}
		});

		Bundle bundles = this.getIntent().getExtras();
		// Two extras can supply the model: a serialized object under companyinfo, then a JSON
		// string under cominfo. When both are present, the JSON one is read second and replaces
		// the first.
		if (bundles != null && bundles.containsKey("companyinfo")) {
			this.companyInfo = (ModelCompanyInfo) this.getIntent().getSerializableExtra("companyinfo");
		}

		if (bundles != null && bundles.containsKey("cominfo")) {
			Gson gson = new Gson();
			// getString returns the default "{}" when the key maps to null, which yields a model
			// with no fields filled.
			this.companyInfo = gson.fromJson(bundles.getString("cominfo", "{}"), ModelCompanyInfo.class);
		}

		// Neither extra produced a model, so the user is told, the activity closes, and it returns
		// before any field is read.
		if (companyInfo == null) {
			Toast.makeText(ActivityAmbitusCompanyInfoDetailed2.this, "商户信息为空，请联系管理员！", Toast.LENGTH_SHORT).show();
			this.finish();
			return;
		}

		this.placeName.setText(this.companyInfo.getName());
		String telephoneText_str = "";
		// An empty telephone shows a fixed placeholder and gets no click handler; otherwise the
		// number is underlined and made tappable.
		if (this.companyInfo.getTelephone().equals("")) {
			telephoneText_str = "没有找到商家电话记录";
			this.telephoneText.setText("电话 : " + telephoneText_str);
		} else {
			this.telephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			this.telephoneText.getPaint().setAntiAlias(true);
			this.telephoneText.setText("电话 : " + this.companyInfo.getTelephone());
			this.telephoneText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ⓪ 获取文本视图对象显示的电话号码
					String tel = companyInfo.getTelephone().toString().trim();
					// Keeps only the part before the extension marker 转, so 0571-8888转12 dials
					// 0571-8888; ACTION_CALL then places the call directly instead of opening the
					// dialer.
					if(tel.contains("转")){
						tel =tel.substring(0, tel.indexOf("转"));
					}
					// ① 启动系统的电话拨号组件
					Intent telIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
					// ② 启动
					startActivity(telIntent);

				}
			});
		}

		String addressText_str = "";
		addressText_str = companyInfo.getAddress().equals("") ? "没有找到商家地址记录" : companyInfo.getAddress();
		this.addressText.setText("地址: " + addressText_str);
		String introductionText_str = "";
		
		// The literal anyType{} is treated like an empty introduction and replaced by the
		// placeholder text.
		introductionText_str = (!companyInfo.getContent().equals("") && !companyInfo.getContent().equals("anyType{}")) ? companyInfo.getContent() : "没有找到商家简介";
		this.introductionText.setText("简介 : " + introductionText_str);

		this.imageURL = companyInfo.getImage();
		// With no image URL, both the image view and its divider are removed from the layout.
		if (imageURL == null || imageURL.equals("")) {
			this.companyInfoImage.setVisibility(View.GONE);
			this.dividerView.setVisibility(View.GONE);
		}else{
			// The download runs off the main thread, and the result goes through the handler
			// because views may only be touched on the main thread.
			Thread t = new Thread(){
				public void run() {
					ActivityAmbitusCompanyInfoDetailed2.this.bitmap = ImageUtil.GetBitmapByUrl(imageURL);
					Message message = new Message();
					message.obj = ActivityAmbitusCompanyInfoDetailed2.this.bitmap;
					message.what = SUCCESS;
					handler.sendMessage(message);
				};
			};

			t.start();
		}

	}

	private void initView() {
		this.dividerView = findViewById(R.id.companyinfo_divider);
		this.titleText = (TextView) findViewById(R.id.tv_header);
		this.companyInfoImage = (ImageView) findViewById(R.id.ambitus_companyinfo_image);
		this.telephoneText = (TextView) findViewById(R.id.ambitus_companyinfo_telephone);
		this.addressText = (TextView) findViewById(R.id.ambitus_companyinfo_address);
		this.introductionText = (TextView) findViewById(R.id.ambitus_companyinfo_introduction);
		this.placeName = (TextView) findViewById(R.id.tvPlaceName);
	}

	/**
	 * 得到图片
	 * 
	 * @param imageUrl
	 *            图片地址
	 * @return Bitmap
	 */
	private Bitmap getBitmapFromURL(String imageUrl) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(imageUrl);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	
	/**
	 * Created as a field while the activity is constructed on the main thread, so the no-argument
	 * Handler binds to the main looper and handleMessage runs there.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				bitmap = (Bitmap) msg.obj;
				companyInfoImage.setImageBitmap(bitmap);
				companyInfoImage.invalidate();
				break;

			}

		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the MobileAgent.onPause call below, so each resume is matched by a pause.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
	

}
