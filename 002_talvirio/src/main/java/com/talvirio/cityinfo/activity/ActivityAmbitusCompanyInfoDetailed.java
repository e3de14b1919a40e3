/*
 * Shows the details of one company record passed in the launching Intent: name, telephone,
 * address, introduction and an optional image. onCreate binds the views in initView first, then
 * fills them from the "companyinfo" extra; an empty field gets placeholder text instead. The image
 * is downloaded on a worker thread and posted to handler, which sets it on the ImageView on the
 * main thread. The list, distance and position extras are not shown here; they are only passed on
 * to the map screen when the map icon is tapped.
 */
package com.talvirio.cityinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.other.util.ImageUtil;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.cityinfo.R;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ActivityAmbitusCompanyInfoDetailed extends Activity {
	private ModelCompanyInfo companyInfo;// 某条公司简介记录
	private String imageURL;// 图片路径
	private Bitmap bitmap;// 位图
	/**
	 * The only message code that handleMessage acts on; the worker thread sends it even when the
	 * download gives back null.
	 */
	private static final int SUCCESS = 0;// 成功获取网络图片的标识
	private View dividerView;
	/**
	 * This field and the next two are held only so the map click listener can forward them
	 * unchanged.
	 */
	private List<ModelCompanyInfo> companyInfoList;
	private List<String> companyDistanceList;
	private String detailposition;

	// 标题头
	private TextView titleText;
	// 公司图片
	private ImageView companyInfoImage;
	// 电话
	private TextView telephoneText;
	// 地址
	private TextView addressText;
	// 简介
	private TextView introductionText;
	private ImageView gobackBtn;
	private TextView placeName;
	private ImageView map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initView, whose findViewById calls return null until the layout is set.
		setContentView(R.layout.activity_ambitus_companyinfo_detailed_shiqu_lib);

		// 当前activity加入到MyActivityManager中
		MyActivityManager.getInstance().addActivity(this);

		// 初始化view
		initView();

		// 初始化数据
		companyInfo = (ModelCompanyInfo) getIntent().getSerializableExtra(
				"companyinfo");
		// getSerializableExtra returns null for a missing key, and a null list is then forwarded
		// as it is to the map screen.
		companyInfoList = (List<ModelCompanyInfo>) getIntent()
				.getSerializableExtra("companyInfoList");
		companyDistanceList = (List<String>) getIntent().getSerializableExtra(
				"companyDistanceList");
		detailposition = getIntent().getStringExtra("detailposition");

		// The "companyinfo" extra is a precondition: without it this first dereference throws a
		// NullPointerException.
		System.out.println(String.valueOf(companyInfo.getLat()) + companyInfo.getLng());

		gobackBtn = (ImageView) this.findViewById(R.id.tvHeaderBack);
		gobackBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		titleText.setText(getIntent().getStringExtra("title"));

		placeName.setText(companyInfo.getName());

		// 初始化电话字段
		if (companyInfo.getTelephone().equals("")) {
			// An empty telephone gets no click listener, so only a real number is tappable.
			telephoneText.setText("电话 : " + "没有找到商家电话记录");
		} else {
			// The underline marks the number as tappable, matching the listener set below.
			telephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
			telephoneText.getPaint().setAntiAlias(true);// 抗锯齿
			telephoneText.setText("电话 : " + companyInfo.getTelephone());
			telephoneText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_CALL places the call directly rather than opening the dialer, which
					// needs the CALL_PHONE permission.
					String tel = companyInfo.getTelephone().toString().trim();
					Intent telIntent = new Intent(Intent.ACTION_CALL,
							Uri.parse("tel:" + tel));
					startActivity(telIntent);
				}
			});
		}

		// 初始化地址字段
		addressText
				.setText("地址: "
						+ (companyInfo.getAddress().equals("") ? "没有找到商家地址记录"
								: companyInfo.getAddress()));

		// 初始化简介字段
		introductionText.setText("简介 : "
				+ (companyInfo.getContent().equals("") ? "没有找到商家简介"
						: companyInfo.getContent()));

		// 加载图片
		imageURL = companyInfo.getImage();
		Log.e("imageURL", String.valueOf(imageURL));

		// Without a usable URL, both the image and its divider are hidden so no empty gap is left.
		if (imageURL != null && !imageURL.equals("")) {
			new Thread() {
				public void run() {
					// The download runs off the main thread because Android rejects network access
					// there.
					bitmap = ImageUtil.GetBitmapByUrl(imageURL);
					Message message = new Message();
					message.obj = bitmap;
					message.what = SUCCESS;
					// Views may not be touched from this thread, so the bitmap is handed to
					// handler instead.
					handler.sendMessage(message);
				}
			}.start();
		} else {
			companyInfoImage.setVisibility(View.GONE);
			dividerView.setVisibility(View.GONE);
		}

	}

	private void initView() {
		dividerView = findViewById(R.id.companyinfo_divider);
		titleText = (TextView) findViewById(R.id.tv_header);
		companyInfoImage = (ImageView) findViewById(R.id.ambitus_companyinfo_image);
		telephoneText = (TextView) findViewById(R.id.ambitus_companyinfo_telephone);
		addressText = (TextView) findViewById(R.id.ambitus_companyinfo_address);
		introductionText = (TextView) findViewById(R.id.ambitus_companyinfo_introduction);

		placeName = (TextView) findViewById(R.id.tvPlaceName);

		map = (ImageView) findViewById(R.id.map);
		map.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The extra gone=true goes with the forwarded lists and position to the map
				// screen.
				Intent intent = new Intent(ActivityAmbitusCompanyInfoDetailed.this, ActivityGuangZhouLuKuang2.class);
				intent.putExtra("companyInfoList",(Serializable) companyInfoList);
				intent.putExtra("companyDistanceList",(Serializable) companyDistanceList);
				intent.putExtra("detailposition",detailposition);
				intent.putExtra("gone", true);
				startActivity(intent);
			}
		});

	}

	/**
	 * Built as a field during construction on the main thread, so handleMessage runs on that
	 * thread and may update the views.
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
		};
	};

	/**
	 * Returns null if the URL is malformed, the connection fails or the data cannot be decoded;
	 * the stream is closed only on the success path.
	 */
	private Bitmap getBitmapFromURL(String imURL) {
		URL url;
		InputStream is = null;
		BufferedInputStream bis = null;
		Bitmap bitmap = null;
		try {
			url = new URL(imURL);
			is = url.openConnection().getInputStream();
			bis = new BufferedInputStream(is);
			bitmap = BitmapFactory.decodeStream(bis);
			bis.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause call below so MobileAgent sees each visible period of this
		// screen.
		MobileAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
