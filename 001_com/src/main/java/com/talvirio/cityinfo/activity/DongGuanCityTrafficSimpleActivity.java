/*
 * Shows Dongguan city traffic diagrams: a horizontal grid of thumbnails and one zoomable full
 * image of the selected diagram. onCreate reads an optional "title" extra, binds the views in
 * init, then loadTrafficeImage posts a JSON request with citycode "dg". The response callback
 * turns the server status into a message for mHandler, which runs on the main thread. On success
 * the handler parses the diagram list, fills the grid and picks the start position, then calls
 * loadCurrentImage. Grid clicks call the same method. The list, the selected position and one
 * progress dialog are shared by all of these steps.
 */
package com.talvirio.cityinfo.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.other.adapter.ShengZhenSimpleImageAdapter;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.image.FastBitmapDrawable;
import com.talvirio.android.other.image.ImageViewTouch;
import com.talvirio.android.other.image.ImageViewTouchBase;
import com.talvirio.android.other.model.CollectionInfo;
import com.talvirio.android.other.model.FullImage;
import com.talvirio.android.other.model.PubAuth;
import com.talvirio.android.other.model.PubAuthOfGaoSu;
import com.talvirio.android.other.model.ShengZhenSimpleImageModel;
import com.talvirio.android.other.util.AsyncTouchImageLoader;
import com.talvirio.android.other.util.MyActivityManager;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.other.util.UtilPreference;
import com.talvirio.android.other.util.UtilSoapObjectToModel;
import com.talvirio.android.other.util.UtilWebservice;
import com.talvirio.android.other.util.Utility;
import com.talvirio.cityinfo.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DongGuanCityTrafficSimpleActivity extends Activity implements
		View.OnClickListener {

	private final String TAG = "CityTrafficSimpleActivity";
	/**
	 * mHandler switches on these codes together with the protected 4–6 and 101/102 codes, so every
	 * code must stay distinct or two cases would collide.
	 */
	private final int FIND_TRAFFIC_SUCESS = 1;
	private final int FIND_TRAFFIC_FIAL = 2;
	private final int FIND_TRAFFIC_ERROR = 3;
	private final int FAVORITES_DELETE_DATA_SUCESS = 7;
	private final int FAVORITES_DELETE_DATA_FAIL = 8;
	private final int SERVICE_FAIL = 9;
	private final int LOAD_COLLECTION = 10;
	private final int LOAD_IMAGE_SUCCESS = 11;
	private final int LOAD_IMAGE_FAIL = 12;
	private Button btnMyCollection;
	private ImageView back_to_main;
	private Boolean conllectionFlag = false; // 收藏按钮是否被点击
	private CollectionInfo myCollectionInfo;
	private List<CollectionInfo> myCollectionList = null;
	private ProgressDialog progress; // 进度条
	/**
	 * Index into modelList of the diagram shown full size; init sets it to 0, and both a title
	 * match and a grid click overwrite it.
	 */
	private int position;
	private ShengZhenSimpleImageAdapter imageAdapter;
	private ShengZhenSimpleImageModel currentsimple;
	private List<ShengZhenSimpleImageModel> modelList;
	private GridView trafficGrid;
	private LinearLayout srollWidth;
	
	/** 放大镜控件 */
	private ImageViewTouch imagePathFull;

	/** 标题栏 */
	private TextView imageName;

	/** 图片更新时间 */
	private TextView imageDate;

	public static String userMobile = "";

	protected static final int QUERY_OK = 4;
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;

	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;

	/**
	 * Filled in getFullImagle's onPostExecute before its message is sent, so the FIND_FULL_SUCESS
	 * case can read it.
	 */
	List<FullImage> fullImages;
	
    private String title;
    private ImageView iv_back;
	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheng_zhen_city_traffic_simple_shiqu_lib);
		MyActivityManager.getInstance().addActivity(this);
		// When present, the title selects the diagram whose name matches it instead of the first
		// one.
		if (getIntent().getStringExtra("title") != null) {
			title = getIntent().getStringExtra("title");
		}
		// init must come first, because loadTrafficeImage shows the progress dialog that init
		// creates.
		init();
		loadTrafficeImage();
	}

	private void init() {
		// One dialog is shared by every load and closed by each result path; being cancelable, the
		// user can dismiss it with back.
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		position = 0;
		trafficGrid = (GridView) findViewById(R.id.traffic_grid);
		// The clicked index goes to loadCurrentImage; exceptions are only logged, so a bad click
		// leaves the current image in place.
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				try {
					loadCurrentImage(position); // 加载当前点击图片
				} catch (Exception e) {
					Log.e("===", e.getMessage());
				}
			}
		});
		back_to_main = (ImageView) this.findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyActivityManager.getInstance().backToMain();
			}
		});
		srollWidth = (LinearLayout) findViewById(R.id.grid_layout);
		
		

		imagePathFull = (ImageViewTouch) this.findViewById(R.id.imagePathFull);
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
	    iv_back.setOnClickListener(this);
		imagePathFull.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		imageName = (TextView) this.findViewById(R.id.imageName);
		imageDate = (TextView) this.findViewById(R.id.imageDate);

		// 我的收藏
		btnMyCollection = (Button) this.findViewById(R.id.btn_my_collection);
		btnMyCollection.setOnClickListener(this);

	}

	public void loadCurrentImage(int position) {
		try {
			// A true result is treated as having no network: only a toast is shown, and position
			// stays unchanged.
			if (Utility.CheckNetworkState(this)) {
				Utility.showToast(this, getResources().getString(R.string.network_error));
			} else {
				this.position = position;
				// 开启操作图片的进度条
				progress.setMessage("加载区域路况图片.....");
				// The guard stops a second show call while the dialog from an earlier load is
				// still visible.
				if (!progress.isShowing()) {
					progress.show();
				}
				// Frees the bitmap of the previous diagram before the next one is requested, so
				// two full images are not held at once.
				recycle(); // 释放下载图片的内存

				currentsimple = modelList.get(position);
				// 设置参数 >> 开启线程 >> 加载图片
				imageLoader.loadDrawable(currentsimple.getDiagramUrl(),
						imagePathFull,
						new AsyncTouchImageLoader.ILoadImageCallback() {
							// This message is obtained once, when the callback object is created,
							// and both error paths fill in its code and send it.
							Message msg = mHandler.obtainMessage();
							@Override
							public void onObtainDrawable(Bitmap bitmap,
									ImageViewTouch imageView) {
								try {
									// A null bitmap only closes the dialog and shows no error
									// toast.
									if (bitmap != null) {
										imageView.setImageBitmap(bitmap);
										imageView.setScaleType(ImageView.ScaleType.FIT_XY); 
										imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
										dismissProgress();
									} else {
										dismissProgress();
									}
								} catch (Exception e) {
									dismissProgress();
									msg.what = FIND_TRAFFIC_ERROR;
									mHandler.sendMessage(msg);
									Log.e("===", e.getMessage());
								}
							}

							@Override
							public void errer(String error) {
								dismissProgress();
								msg.what = FIND_TRAFFIC_ERROR;
								mHandler.sendMessage(msg);
							}
						});

				// Name and date are set right after the request starts, so they change before the
				// image arrives.
				imageName.setText(currentsimple.getDiagramName());
				String UpdateDate = currentsimple.getUpdatetime();
				if (UpdateDate != null) {
					// Only the first 19 characters are kept. A shorter string throws; the outer
					// catch logs it and the date text stays as it was.
					String update = UpdateDate.substring(0, 19);
					imageDate.setText(update);
				}
			}
		} catch (Exception e1) {
			Log.e("aaa", e1.toString());
		}

	}

	/**
	 * Calls the queryRoadDiagram SOAP operation with the auth model, the stored phone number and
	 * the flag. The result becomes fullImages, and the handler then swaps each diagram's URL.
	 */
	public void getFullImagle(Integer flag) {
		final String mobile = UtilPreference.getStringValue(this, "phone_number");
		new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(String... arg) {
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service.traffic-api.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl", "queryRoadDiagram",
						PubAuth.getModel(), mobile, flag);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				// A null result counts as failure; the toast is shown here and again by the
				// FIND_FULL_ERROR case.
				if (result != null) {
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					fullImages = UtilSoapObjectToModel
							.convertSoapObjectToFullImages(result);
				} else {
					msg.what = FIND_FULL_ERROR;
					Toast.makeText(DongGuanCityTrafficSimpleActivity.this, "操作失败",
							Toast.LENGTH_SHORT).show();
				}
				mHandler.sendMessage(msg);
			}

			@Override
			protected void onCancelled() {
			}

		}.execute(mobile);
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FIND_TRAFFIC_SUCESS:
				if (progress != null) {
					progress.dismiss();
				}
				try {
					// The body from loadTrafficeImage is parsed into models, and the first one
					// becomes the default current diagram.
					modelList = ShengZhenSimpleImageModel
							.parseSimleImage(msg.obj);
					if (modelList.size() > 0) {
						currentsimple = modelList.get(0);
						initSimpleImageData();

						// A title match overrides the default index 0; with no match, position
						// keeps its earlier value.
						if(title != null){
							getListPosition(title);
						}
						// 加载当前位置的(放大镜)图片
						loadCurrentImage(position);
					} else {
						Utility.showToast(DongGuanCityTrafficSimpleActivity.this, 
								getResources().getString(R.string.not_simple_Image));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case FIND_TRAFFIC_FIAL:
				if (msg.obj != null)
					Utility.showToast(DongGuanCityTrafficSimpleActivity.this, ""+ msg.obj);
				progress.dismiss();
				break;
			case FIND_TRAFFIC_ERROR:
				Utility.showToast(DongGuanCityTrafficSimpleActivity.this,
						 getResources().getString(R.string.time_out));
				progress.dismiss();
				break;

			case LOAD_COLLECTION:
				if (conllectionFlag) {
				}
				progress.dismiss();
				break;
			case ADD_COLLECTION_OK:
				Toast.makeText(DongGuanCityTrafficSimpleActivity.this, getResources()
						.getString(R.string.collection_add_success), Toast.LENGTH_SHORT)
						.show();
				Intent intent = new Intent(
						"com.talvirio.trafficpolice.refreshFavorite");
				DongGuanCityTrafficSimpleActivity.this.sendBroadcast(intent);
				break;
			case FAVORITES_DELETE_DATA_SUCESS:
				conllectionFlag = false;
				Toast.makeText(DongGuanCityTrafficSimpleActivity.this, getResources()
						.getString(R.string.collection_delete_success), Toast.LENGTH_SHORT)
						.show();
				Intent dIntent = new Intent(
						"com.talvirio.trafficpolice.refreshFavorite");
				DongGuanCityTrafficSimpleActivity.this.sendBroadcast(dIntent);
				break;
			case FAVORITES_DELETE_DATA_FAIL:
				Toast.makeText(DongGuanCityTrafficSimpleActivity.this, 
						getResources().getString(R.string.collection_delete_error),
						Toast.LENGTH_SHORT).show();
				break;

			case FIND_FULL_SUCESS:
				progress.dismiss();
				if (fullImages != null && fullImages.size() >= 0) {
					// Each model's diagram code is checked against every FullImage code. Models
					// with an empty code are skipped, and if several images match, the last one's
					// URL wins.
					for (int i = 0; i < modelList.size(); i++) {
						ShengZhenSimpleImageModel model = modelList.get(i);
						String imageId = model.getDiagramCode();
						if(!TextUtils.isEmpty(imageId)){
							for (int j = 0; j < fullImages.size(); j++) {
								FullImage mFullImage = fullImages.get(j);
								
								if(imageId.equals(mFullImage.getImageCode())){
									model.setDiagramUrl(mFullImage.getImageUrl());
								}
							}
						}
					}
					// Always reloads the first diagram, whatever position was selected before.
					loadCurrentImage(0);

					Toast.makeText(DongGuanCityTrafficSimpleActivity.this, "操作成功",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(DongGuanCityTrafficSimpleActivity.this, "操作失败",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case FIND_FULL_ERROR:
				progress.dismiss();
				Toast.makeText(DongGuanCityTrafficSimpleActivity.this, "操作失败",
						Toast.LENGTH_SHORT).show();
				break;

			case LOAD_IMAGE_SUCCESS:
				if (progress != null) {
					progress.dismiss();
				}
				break;
			case LOAD_IMAGE_FAIL:
				if (progress != null) {
					progress.dismiss();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void dismissProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * Finds the bitmap behind the zoom view's drawable and recycles it. A FastBitmapDrawable
	 * returns early; the other two drawable kinds share the code below. Every exception is
	 * swallowed, so a failed release never stops the caller.
	 */
	public void recycle() {
		try {
			if (imagePathFull != null) {
				Drawable drawable = imagePathFull.getDrawable();
				// 判断是否采用
				BitmapDrawable bd = null;
				if (drawable != null) {
					// Layer 1 is the second layer of the transition, which this code assumes is a
					// BitmapDrawable.
					if (drawable instanceof TransitionDrawable) {
						bd = (BitmapDrawable) ((TransitionDrawable) imagePathFull
						.getDrawable()).getDrawable(1);
					} else if (drawable instanceof BitmapDrawable) {
						bd = (BitmapDrawable) imagePathFull.getDrawable();
					} else if (drawable instanceof FastBitmapDrawable) {
						FastBitmapDrawable fastBitmapDrawable = (FastBitmapDrawable) imagePathFull
								.getDrawable();
						Bitmap bitmap = fastBitmapDrawable.getBitmap();
						// The view is cleared first so it no longer draws the bitmap that is
						// recycled next.
						imagePathFull.setImageBitmap(null);
						rceycleBitmap(bitmap);
						return;
					}
				}

				if (bd != null) {
					imagePathFull.setImageBitmap(null);
					Bitmap bitmap = bd.getBitmap();
					rceycleBitmap(bitmap);
					//释放
				}

			}
		} catch (Exception e) {

		}
	}

	private void rceycleBitmap(Bitmap bitmap) {
		// The isRecycled check makes repeat calls, such as from onDestroy after a load, harmless.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	/**
	 * 网络判断
	 */
	public boolean checkNetwork() {
		// Returns false with a network toast when the network check reports true, and true
		// otherwise.
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(this, getResources().getString(R.string.network_error));
			return false;
		}
		return true;
	}
	/**
	 * 传入文字定位当前图片的位置
	 * @param imageName
	 */
	public void getListPosition(String imageName) {
		// The last diagram whose name matches sets position. A null diagram name throws, and the
		// handler's catch then skips loading the image.
		for (ShengZhenSimpleImageModel model : modelList) {
			if (model.getDiagramName().equals(imageName)) {
				position = modelList.indexOf(model);
			}
		}
	}

	private void loadTrafficeImage() {
			progress.setMessage("正努力加载区域路况信息......");
			progress.show();
			JSONObject jo = new JSONObject();
			try {
				// If building the auth JSON throws, jo stays empty; if only the put fails, it has
				// auth but no body. Either way the request is still sent.
				jo = PubAuthOfGaoSu.getPubAuthJsonStr();
				JSONObject param = new JSONObject();
				param.put("citycode", "dg");
				jo.put("body", param);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			PostData pd = PostData.getInstance();
			pd.HttpPostClientForJsonOfGaoSu(ConfigApp.findSimpleImageInfoForShengZhenNew, jo, new ResponseHandler() {
				@SuppressWarnings("unchecked")
				public void onReceive(Object source, String response) {
					Log.e("===", "response: " + response);
					Message message = mHandler.obtainMessage();
					try {
						// A malformed response raises JSONException and becomes
						// FIND_TRAFFIC_ERROR, just like any other exception below.
						Map<String, Object> returnData = pd.getrReturnData(response);
						String returnCode = (String) returnData.get("statuscode");
						// Only a status code of "1" counts as success. A success without a body
						// is handled as a failure.
						if ("1".equals(returnCode)) {// succ
							if (returnData.get("body") != null) {
								Log.i("东莞全部简图", returnData.get("body")
										.toString());
								message.what = FIND_TRAFFIC_SUCESS;
								message.obj = returnData.get("body");
							} else {
								message.what = FIND_TRAFFIC_FIAL;
								message.obj = returnData.get("msg");
							}
						} else {
							message.what = FIND_TRAFFIC_FIAL;
							message.obj = (String) returnData.get("msg");
						}
					} catch (JSONException e) {
						Log.e(TAG, "jdLogin error");
						message.what = FIND_TRAFFIC_ERROR;
					} catch (Exception e) {
						Log.e(TAG, "jdLogin error" + e.toString());
						message.what = FIND_TRAFFIC_ERROR;
					}
					mHandler.sendMessage(message);
				}

				// An error message is sent, so the handler shows it and closes the loading dialog.
				public void onError(Object source, Exception e) {
					Log.e(TAG, "load myCollection error");
					Message message = mHandler.obtainMessage();
					message.what = FIND_TRAFFIC_ERROR;
					mHandler.sendMessage(message);
				}
			});

	}

		/**
		* 初始化gridview里面数据
		*/
	public void initSimpleImageData() {
		// Only called from the handler once modelList has at least one item.
		imageAdapter = new ShengZhenSimpleImageAdapter(this, modelList);// 实例化imageAdapter
		imageAdapter.notifyDataSetChanged();// 刷新数据
		// One column per diagram puts all thumbnails in a single row, and siteLayoutWidth then
		// widens the container to fit them.
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();
	}

	/**
	* 设置layout线性布局的宽度
	*/
	public void siteLayoutWidth() {
		int totalWidth = 0;
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			// measure(0, 0) passes unspecified size specs, so each item reports its natural width.
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth();
		}
	
		ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
		// The width is the sum of item widths plus five pixels per gap. For example, 3 items of 100
		// px give 310.
		params.width = totalWidth + 5 * (imageAdapter.getCount() - 1);
		srollWidth.setLayoutParams(params);
	}

	
	@Override
	public void onClick(View v) {
		// Only the back icon is handled here; the collection button, registered in init, falls to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.iv_back: //  返回按钮
			finish();
			break;
		default:
			break;
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the displayed bitmap, then broadcasts the "com.talvirio.cancelTimer" action for
		// whatever receiver listens for it.
		recycle();
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobileAgent.onPause below, so each visible period is reported.
		MobileAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
