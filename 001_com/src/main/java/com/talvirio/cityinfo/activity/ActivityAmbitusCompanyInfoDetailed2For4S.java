/*
 * Shows a 4S shop's detail screen on the same layout as the merchant screen, but fetches its data
 * instead of receiving it in the intent. onCreate binds the views, reads the shop ID from the JSON
 * string in the cominfo extra and calls getCar4sDetailById. That method's AsyncTask calls the
 * findAllCar4SInfo web service off the main thread. onPostExecute copies the name, address,
 * telephone and image path from the SOAP response into a new ModelCompanyInfo and fills the views.
 * The image is then fetched on a worker thread and handed to the handler, which sets it on the
 * main thread; any exception along the way is printed and stops the filling where it occurred.
 */
package com.talvirio.cityinfo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.other.model.PubAuth;
import com.talvirio.android.other.util.ImageUtil;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.cityinfo.R;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.cityinfo.activity.service.UtilWebservice;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ActivityAmbitusCompanyInfoDetailed2For4S extends Activity {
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
	/**
	 * Stays -1 unless the cominfo extra yields an ID that can be parsed.
	 */
	private Integer carId=-1;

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
		initView();
		findViewById(R.id.common_layout_topbarlayout_backbtn).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityAmbitusCompanyInfoDetailed2For4S.this.finish();

			}
		});

		Bundle bundles = this.getIntent().getExtras();

		// Only the cominfo extra is read here; without it nothing is fetched, and the views keep
		// the content the layout gives them.
		if (bundles != null && bundles.containsKey("cominfo")) {
			 String car4SInfo = this.getIntent().getStringExtra("cominfo");
			 try {
				// For example, {"ID":"42"} gives carId 42, and org.json getString also turns a
				// numeric ID into text. A missing ID, malformed JSON or a non-numeric value throws
				// and is caught below, so no request is made.
				carId= Integer.parseInt(new JSONObject(car4SInfo).getString("ID"));
				getCar4sDetailById(carId);
			 } catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	/**
	 * Must run before the web service result arrives, since onPostExecute writes straight into
	 * these view fields.
	 */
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
	
    /**
     * 按ID查询4s店信息并显示
     * @param car4SId
     */
    private void getCar4sDetailById(Integer car4SId) {
   	 
    	 // doInBackground runs on a worker thread, and its return value is passed to onPostExecute
    	 // on the main thread, where views may be updated.
    	 new AsyncTask<Object, Object, Object>() {
				@Override
				protected Object doInBackground(Object... params) {
					// Forwards the execute arguments unchanged to UtilWebservice.getResponse,
					// together with a namespace, an endpoint and the operation name; the arguments
					// are the PubAuth model followed by the shop ID.
					return UtilWebservice
							.getResponse(
									"http://impl.services.biz.example/",
									"http://203.0.113.10:6032/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
									"findAllCar4SInfo", params);

							}

											@Override
											protected void onPostExecute(Object result) {
												// A null response leaves the screen as it is.
												if (null != result) {
													Log.d("=========4s-detail=========", "===" + result);
													companyInfo=new ModelCompanyInfo();
													 try {
															// The expected nesting is result, then car4SInfos,
															// then car4SInfoList. A result that is not a
															// SoapObject throws ClassCastException, which the
															// catch below handles, and each field is copied only
															// when its property exists.
															SoapObject object = (SoapObject) result;
															if (object.hasProperty("car4SInfos")) {
																SoapObject mObject = (SoapObject) object.getProperty("car4SInfos");
																if (mObject.hasProperty("car4SInfoList")) {
																	SoapObject object2 = (SoapObject) mObject.getProperty("car4SInfoList");
																	if(object2.hasProperty("car4sName")){//4s名称
																		companyInfo.setName(object2.getPropertyAsString("car4sName"));
																	}
																	
																	if(object2.hasProperty("merchantAddress")){//4s地址
																		companyInfo.setAddress(object2.getPropertyAsString("merchantAddress"));
																	}
																	
																	if(object2.hasProperty("tel4S")){//4s电话
																		companyInfo.setTelephone(object2.getPropertyAsString("tel4S"));
																	}
																	
																	if(object2.hasProperty("biglogoUrl")){//4s照片
																		// The logo value from the response is appended to a
																		// fixed server base to form the URL that the image
																		// thread downloads.
																		companyInfo.setImage("http://203.0.113.10:6003/B2B2CBS/"+object2.getPropertyAsString("biglogoUrl"));
																	}
																}
															}
															
															 if (companyInfo == null) {
																	Toast.makeText(ActivityAmbitusCompanyInfoDetailed2For4S.this, "商户信息为空，请联系管理员！", Toast.LENGTH_SHORT).show();
																	ActivityAmbitusCompanyInfoDetailed2For4S.this.finish();
															 }

														// From here the views are filled from the model as
														// on the merchant screen, and any exception stops
														// the filling at that point.
														placeName.setText(companyInfo.getName());
														String telephoneText_str = "";
														if (companyInfo.getTelephone().equals("")) {
															telephoneText_str = "没有找到商家电话记录";
															telephoneText.setText("电话 : " + telephoneText_str);
														} else {
															telephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
															telephoneText.getPaint().setAntiAlias(true);
															telephoneText.setText("电话 : " + companyInfo.getTelephone());
															telephoneText.setOnClickListener(new View.OnClickListener() {
																
																@Override
																public void onClick(View v) {
																	// ⓪ 获取文本视图对象显示的电话号码
																	String tel = companyInfo.getTelephone().toString().trim();
																	// Keeps only the part before the extension marker 转,
																	// so 0571-8888转12 dials 0571-8888; ACTION_CALL then
																	// places the call directly.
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
														addressText.setText("地址: " + addressText_str);
														String introductionText_str = "";
														
														// Nothing above sets content from the response, so
														// it is checked for null here before the empty and
														// anyType{} tests.
														introductionText_str = (companyInfo.getContent() != null && !companyInfo.getContent().equals("") && !companyInfo.getContent().equals("anyType{}")) ? companyInfo.getContent() : "没有找到商家简介";
														introductionText.setText("简介 : " + introductionText_str);

														imageURL = companyInfo.getImage();
														// With no image URL, both the image view and its
														// divider are removed from the layout.
														if (imageURL == null || imageURL.equals("")) {
															companyInfoImage.setVisibility(View.GONE);
															dividerView.setVisibility(View.GONE);
														}else{
															// The worker stores the bitmap field and sends it in
															// a message instead of touching companyInfoImage,
															// which may only be updated on the main thread.
															Thread t = new Thread(){
																public void run() {
																	bitmap = ImageUtil.GetBitmapByUrl(imageURL);
																	Message message = new Message();
																	message.obj = bitmap;
																	message.what = SUCCESS;
																	handler.sendMessage(message);
																};
															};

															t.start();
														}
														
														
														
													} catch (Exception e) {
														e.printStackTrace();
													}

												}

											}
								}.execute(PubAuth.getModel(),car4SId);

    	
    }


}
