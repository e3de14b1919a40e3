/*
 * Shows one merchant's details, read from a serialized ModelCompanyInfo under "companyinfo" or
 * from a JSON string under "cominfo", and closes at once if neither yields an object. Blank fields
 * get fixed placeholder texts, and a phone number that is present becomes a tap-to-call link. When
 * an image address is set, a worker thread fetches the bitmap and hands it through handler to the
 * main thread, which shows it. Both the worker and handler write the bitmap field.
 */
package com.talvirio.android.yuexingzhe2.activity;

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
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.util.ImageUtil;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

//周边 商家展示
public class ActivityAmbitusCompanyInfoDetailed extends Activity {

	private ModelCompanyInfo companyInfo;

	private TextView telephoneText, addressText, introductionText, placeName;
	private ImageView companyInfoImage;
	private View dividerView;

	/**
	 * Code the download thread sets so that handleMessage treats msg.obj as the fetched bitmap.
	 */
	private static final int SUCCESS = 0;
	private String imageURL;
	private Bitmap bitmap;

	/**
	 * Built while the activity is constructed on the main thread, so it runs on the main looper
	 * and may touch views. A null bitmap passed to setImageBitmap clears the image.
	 */
	Handler handler = new Handler() {
		@Override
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

	private ImageView back_to_main;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ambitus_companyinfo_detailed);
		// From API 10 on, lifts every StrictMode thread check, so network or disk work on the main
		// thread is not flagged.
		if (Build.VERSION.SDK_INT > 9) {  
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();  
		    StrictMode.setThreadPolicy(policy);  
		}  
		MyActivityManager.getInstance().addActivity(this);
		 
		initView();
	    
		Bundle bundles=getIntent().getExtras();
		if(bundles != null && bundles.containsKey("companyinfo")) {
			companyInfo = (ModelCompanyInfo) getIntent().getSerializableExtra(
					"companyinfo");
		}
		
		// Read after "companyinfo", so the JSON wins when both are present. A null value falls
		// back to "{}", which yields an object with unset fields.
		if(bundles != null && bundles.containsKey("cominfo")) {
			Gson gson = new Gson();
			companyInfo =gson.fromJson(bundles.getString("cominfo","{}"), ModelCompanyInfo.class);
		}
		
		// Nothing can be shown without an object, so a toast is raised and the activity closes.
		// The return keeps the rest of onCreate from running on a null.
		if (companyInfo == null) {
			Toast.makeText(this, "商户信息为空，请联系管理员！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		
		findViewById(R.id.common_layout_topbarlayout_backbtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		TextView tvHeader = (TextView) findViewById(R.id.common_layout_topbarlayout_title);
		
		if(companyInfo.getName() != null && !"".equals(companyInfo.getName())) {
			tvHeader.setText(companyInfo.getName());
		}else {
			tvHeader.setText("景区景点优惠");
		}
		
		placeName.setText(companyInfo.getName());
		// Telephone, address and content may be null, and are then shown as missing, as an empty
		// value is. The image field is null-checked as well.
		if (companyInfo.getTelephone() == null || companyInfo.getTelephone().equals("")) {
			telephoneText.setText("电话 : 没有找到商家电话记录");
		} else {
			telephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
			telephoneText.getPaint().setAntiAlias(true);//抗锯齿
			telephoneText.setText("电话 : " + companyInfo.getTelephone());
			telephoneText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the text before "转" is dialled, so "020-1234转56" becomes "020-1234".
					String tel = companyInfo.getTelephone().toString().trim();
					if(tel.contains("转")){
						tel = tel.substring(0, tel.indexOf("转"));
					}
					// ACTION_CALL places the call directly rather than opening the dialer, and it
					// needs the CALL_PHONE permission.
					Intent telIntent = new Intent("android.intent.action.CALL",
							Uri.parse("tel:" + tel));
					startActivity(telIntent);
				}
			});
		}
		addressText.setText("地址: "
				+ ((companyInfo.getAddress() == null || companyInfo.getAddress().equals("")) ? "没有找到商家地址记录" : companyInfo.getAddress()));
		// The literal "anyType{}" also counts as no introduction.
		introductionText.setText("简介 : "
				+ ((companyInfo.getContent() == null || companyInfo.getContent().equals("") || companyInfo.getContent().equals("anyType{}")) ? "没有找到商家简介" : companyInfo.getContent()));
		imageURL = companyInfo.getImage();
		// Both the image and its divider are removed, so no empty gap is left.
		if (imageURL == null  || imageURL.equals("") ) {
			companyInfoImage.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		}else {
			// The fetch runs off the main thread, and its result reaches the view only through
			// handler.
			new Thread() {
				@Override
				public void run() {
					bitmap = ImageUtil.GetBitmapByUrl(imageURL);
					Message message = new Message();
					message.obj = bitmap;
					message.what = SUCCESS;
					handler.sendMessage(message);
				}
			}.start();
		}
	}

	
	private void initView() {
		dividerView = findViewById(R.id.companyinfo_divider);
		companyInfoImage = (ImageView) findViewById(R.id.ambitus_companyinfo_image);
		telephoneText = (TextView) findViewById(R.id.ambitus_companyinfo_telephone);
		addressText = (TextView) findViewById(R.id.ambitus_companyinfo_address);
		introductionText = (TextView) findViewById(R.id.ambitus_companyinfo_introduction);
		placeName = (TextView) findViewById(R.id.tvPlaceName);
	}
	
	/**
	 * Returns null when the address is malformed, when the connection or read fails, or when
	 * BitmapFactory cannot decode the data.
	 */
	private Bitmap getBitmapFromURL(String imageUrl) {
		Bitmap bitmap = null;
		try {
			URL url = new URL(imageUrl);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(10000);// 尝试连接超时为10秒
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
