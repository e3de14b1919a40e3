/*
 * Shows the detail of one news item. onCreate binds the views, configures the WebView, and then
 * fetches the item for the "zxbh" intent extra from the "queryInformationDetails" SOAP operation
 * on a background task. Back on the UI thread, the reply's "shzx" object fills the title and the
 * date. Its HTML body is placed into a fixed page template, written to a file on external storage,
 * and loaded into the WebView from that file. Each field is applied only when present, and any
 * exception stops the handling at the step that failed.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.talvirio.android.yuexingzhe2.R;
import com.zenrivia.framework.app.BaseActivity;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.ksoap2.serialization.SoapObject;

/**
 * 资讯详情
 *
 */
@SuppressLint("SimpleDateFormat")
public class ActivityZxDetail extends BaseActivity {
	
	private ImageButton homeBtn;
	private TopBarLayout topBarLayout;

	private WebView mWebViewCarNews;
	private TextView tvTitle;
	private TextView tvTime;

	// 要保存的html文件
	private static final String htmlString = "<!DOCTYPE HTML><html><head><meta http-equiv=\"Content-type\" content=\"text/html;charset=utf-8\"/><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=0.5, maximum-scale=2.0, user-scalable=no\" /><title></title></head><body><div id=\"content\" style=\"padding-right:10px;padding-left:10px; padding-bottom:10px;\"></div></body></html>";
	// 存放的文件名
	private static final String fileName = "lifeinfo.html";
	// 文件所存放的文件夹名
	private static final String fileDir = Environment
			.getExternalStorageDirectory() + "/yuexingzhe/";
	// 文件对象
	private File pageFile = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_life_info_detail);
		
		findViews();
		init();
		Intent intent = getIntent();
		// The extra can be null if the caller did not set it; it is passed on to the request
		// unchanged.
		String zxbh = intent.getStringExtra("zxbh");
		getCarLifeDetail(zxbh);
	}

	private void findViews() {
		mWebViewCarNews = (WebView) findViewById(R.id.webview_car_life_detail);
		topBarLayout = (TopBarLayout) findViewById(R.id.carservice_information_main_tbl_header);
		homeBtn=(ImageButton) findViewById(R.id.common_layout_topbar_home_layout_homebtn);
		tvTitle = (TextView) findViewById(R.id.tv_car_life_detail_mtitle);
		tvTime = (TextView) findViewById(R.id.tv_car_life_detail_time);
		homeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With no home class registered in Session, the button does nothing; CLEAR_TOP
				// brings an existing home instance forward and removes the activities above it.
				Class<?> homeClass = Session.getHomeClass();
				if (homeClass != null) {
					Intent intent = new Intent(ActivityZxDetail.this, homeClass);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ActivityZxDetail.this.startActivity(intent);
				}
			}
		});
	}

	private void getCarLifeDetail(final String zxbh) {
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				// Runs off the UI thread; params are exactly the execute arguments (auth model,
				// then zxbh), forwarded as the operation's arguments.
				Object result = UtilWebservice
						.getResponse(
								"http://impl.services.biz.richinfo.cn/",
								"http://service10.talvirio.com/tsp-api-jax-ws/NoticeServiceImplPort?wsdl",
								"queryInformationDetails", params);
				return result;
			}

			// Runs on the UI thread once the request returns; a null result leaves every view as
			// laid out.
			protected void onPostExecute(Object result) {
				try {
					if (result != null) {
						SoapObject so = (SoapObject) result;
						if (so.hasProperty("shzx")) {
							SoapObject soInfo = (SoapObject) so
									.getProperty("shzx");
							if (soInfo.hasProperty("zxbt")) {
								String zxbt = soInfo.getPropertyAsString("zxbt");
								tvTitle.setText(zxbt);
							}

							if (soInfo.hasProperty("fbsj")) {
								String fbsj = soInfo.getPropertyAsString("fbsj");
								// The publish time is parsed with date and time and then
								// re-formatted as date only; a string in any other shape throws,
								// which is caught below and also skips the body.
								SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
										"yyyy-MM-dd HH:mm:ss");
								Date simFbsj = simpleDateFormat.parse(fbsj);
								SimpleDateFormat formateData = new SimpleDateFormat(
										"yyyy-MM-dd");
								String newFbsj = formateData.format(simFbsj);
								tvTime.setText(newFbsj);
							}

							if (soInfo.hasProperty("zxnr")) {
								String zxnr = soInfo.getPropertyAsString("zxnr");

								// The body is shown only when external storage is mounted;
								// otherwise a toast is all the user sees.
								if (isExistSDCard()) {
									File destDir = new File(fileDir);
									Environment.getExternalStorageDirectory();
									// mkdir creates only the last path level, so the storage root
									// must already exist.
									if (!destDir.exists()) {
										destDir.mkdir();
									}

									pageFile = new File(fileDir + fileName);

									// 如果文件存在则删掉，然后新建一个文件
									if (pageFile.exists() == false) {
										pageFile.createNewFile();
									} else {
										pageFile.delete();
										pageFile.createNewFile();
									}
									// 得到Document对象
									Document doc = Jsoup.parse(htmlString,
											"utf-8");
									// 获取div
									Element contentEle = doc
											.getElementById("content");
									// 给div赋值
									contentEle.html(zxnr);
									// Every paragraph gets word-break so long unbroken text wraps,
									// and every image is stretched to the column width with auto
									// height.
									doc.select("p").attr("style",
											"word-break:break-all");
									doc.select("img").attr("style","height: auto; width: auto\\9; width:100%;");
									BufferedWriter bw = new BufferedWriter(
											new FileWriter(pageFile));
									bw.write(doc.html());
									bw.close();
									// Loading by file URL depends on the file access enabled in
									// init.
									mWebViewCarNews.loadUrl("file://"
											+ fileDir + fileName);

								} else {
									Toast.makeText(
											ActivityZxDetail.this,
											"找不到SD卡",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		};
		// Argument order is the operation's parameter order: auth model first, item id second.
		task.execute(PubAuth.getModel(), zxbh);
	}

	/**
	 * 判断是否存在外部存储
	 * 
	 * @return
	 */
	private boolean isExistSDCard() {
		// True only for MEDIA_MOUNTED; a read-only or removed card returns false.
		boolean isExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		return isExist;
	}

	private void init() {
		// Links tapped in the page load inside this same WebView; returning true keeps them from
		// being handed to another app.
		mWebViewCarNews.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});
		mWebViewCarNews.getSettings().setAllowContentAccess(true);// 可以访问内容提供者
		mWebViewCarNews.getSettings().setAllowFileAccess(true);// 可以访问文件，默认是可以的
		mWebViewCarNews.getSettings().setAppCacheEnabled(false);// 是否使用缓存
		mWebViewCarNews.getSettings().setBuiltInZoomControls(false);// 是否显示缩放按钮，默认false
		mWebViewCarNews.getSettings().setDatabaseEnabled(true);// 开启 database storage API
																// 功能
		// 是否显示WebView内置变焦变焦组件，默认可用
		mWebViewCarNews.getSettings().setDisplayZoomControls(false);
		// 是否开启 DOM storage API 功能
		mWebViewCarNews.getSettings().setDomStorageEnabled(true);
		mWebViewCarNews.getSettings().setSupportZoom(false);// 是否支持放大，缩小
		// With the wide viewport off and SINGLE_COLUMN layout, the page is laid out at device
		// width, matching the template's viewport meta tag.
		mWebViewCarNews.getSettings().setUseWideViewPort(false);
		// 缩放至屏幕的大小
		mWebViewCarNews.getSettings().setLoadWithOverviewMode(true);
		mWebViewCarNews.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebViewCarNews.setWebChromeClient(new WebChromeClient() {
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
