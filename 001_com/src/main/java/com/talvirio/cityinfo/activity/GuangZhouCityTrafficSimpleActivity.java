/*
 * Shows a set of road-traffic images as a one-row thumbnail grid, with a zoomable full-size view
 * of the selected image and its name and date. onCreate first posts a JSON request for the image
 * list, and the reply reaches mHandler as a message code. On success the grid is filled and a SOAP
 * query fetches full-size image records through getFullImagle. Case 102 of the handler copies
 * those URLs into the list models and calls loadCurrentImage, which recycles the previous bitmap
 * and loads the new one through AsyncTouchImageLoader. The shared fields modelList, fullImages and
 * position link these steps, which run in that order.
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
import com.talvirio.android.other.adapter.SimpleImageAdapter;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.image.FastBitmapDrawable;
import com.talvirio.android.other.image.ImageViewTouch;
import com.talvirio.android.other.image.ImageViewTouchBase;
import com.talvirio.android.other.model.CollectionInfo;
import com.talvirio.android.other.model.FullImage;
import com.talvirio.android.other.model.PubAuth;
import com.talvirio.android.other.model.SimpleImageModel;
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

/**
 * 简单图片展示
 */
public class GuangZhouCityTrafficSimpleActivity extends Activity implements View.OnClickListener {
	/**
	 * Log tag for the request callbacks; the other log calls use fixed tags.
	 */
	private final String TAG = "CityTrafficSimpleActivity";
	/**
	 * 查询路况简图成功
	 */
	private final int FIND_TRAFFIC_SUCESS = 1;
	/**
	 * 查询全屏图片信息成功
	 */
	private final int FIND_FULL_SUCESS = 102;
	/**
	 * 查询全屏图片信息异常
	 */
	private final int FIND_FULL_ERROR = 101;
	/**
	 * 查询路况简图失败
	 */
	private final int FIND_TRAFFIC_FIAL = 2;
	/**
	 * 查询路况简图异常
	 */
	private final int FIND_TRAFFIC_ERROR = 3;

	private final int FAVORITES_DELETE_DATA_SUCESS = 7;
	private final int FAVORITES_DELETE_DATA_FAIL = 8;
	private final int SERVICE_FAIL = 9;
	private final int LOAD_COLLECTION = 10;
	private final int LOAD_IMAGE_SUCCESS = 11;
	private final int LOAD_IMAGE_FAIL = 12;
	private LinearLayout srollWidth;

	private ProgressDialog progress;
	private GridView trafficGrid;
	private List<SimpleImageModel> modelList;
	List<FullImage> fullImages;
	private SimpleImageAdapter imageAdapter;
	private ImageViewTouch imagePathFull;
	private TextView imageName;
	private TextView imageDate;
	private SimpleImageModel currentsimple;
	/**
	 * Index into modelList of the image to show. init sets it to 0, getListPosition may move it to
	 * the entry named by title, and loadCurrentImage stores the index of each grid click.
	 */
	private int position;
	private ImageView iv_back;
	private Button btnMyCollection;
	private Boolean conllectionFlag = false;
	private List<CollectionInfo> myCollectionList = null;
	private CollectionInfo myCollectionInfo; // 已收藏的文章数据
	private ImageView back_to_main;
	private String title; // 查看单张图片的标号
	/**
	 * 收藏请求成功
	 */
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int QUERY_OK = 4;
	/**
	 * 取消收藏失败
	 */
	protected static final int DELETE_COLLECTION_FAIL = 6;
	/**
	 * One loader serves every full-size request, so loads for successive selections all pass
	 * through this instance.
	 */
	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();
	/**
	 * 用户所拥有的手机号
	 */
	public static String userMobile = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_traffic_simple_shiqu_lib);
		// Registers the activity with MyActivityManager, whose backToMain is what the back_to_main
		// button calls.
		MyActivityManager.getInstance().addActivity(this);
		back_to_main = (ImageView) findViewById(R.id.back_to_main);

		back_to_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyActivityManager.getInstance().backToMain();
			}
		});

		// Optional extra naming the image to select once the list has loaded; without it the first
		// image is shown.
		if (getIntent().getStringExtra("title") != null) {
			title = getIntent().getStringExtra("title");
		}

		// Only exceptions thrown synchronously by init or by starting the request land here;
		// failures in the reply arrive later as handler messages.
		try {
			init();
			loadTrafficeImage();
		} catch (Exception e) {
			Toast.makeText(this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	private void init() {
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		position = 0;
		trafficGrid = (GridView) findViewById(R.id.traffic_grid);
		// A tap replaces the large image with the tapped entry; any exception is only logged.
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					loadCurrentImage(position);
				} catch (Exception e) {
					Log.e("===", e.getMessage());
				}
			}
		});
		srollWidth = (LinearLayout) findViewById(R.id.grid_layout);
		imagePathFull = (ImageViewTouch) findViewById(R.id.imagePathFull);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		// FIT_IF_BIGGER is applied again after each bitmap is set in loadCurrentImage.
		imagePathFull.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
		imageName = (TextView) findViewById(R.id.imageName);
		imageDate = (TextView) findViewById(R.id.imageDate);
		btnMyCollection = (Button) findViewById(R.id.btn_my_collection);
		btnMyCollection.setOnClickListener(this);
	}

	/**
	 * Shows modelList entry position in the large view: records the index, shows the progress
	 * dialog, frees the old bitmap, then starts an asynchronous load of the entry's full-size
	 * path.
	 */
	public void loadCurrentImage(int position) {
		try {
			// A true result from CheckNetworkState is the no-network case, which only shows a
			// toast and leaves the current image untouched.
			if (Utility.CheckNetworkState(this)) {
				Utility.showToast(this, getResources().getString(R.string.network_error));
			} else {
				
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				if (!progress.isShowing()) {
					progress.show();
				}
				currentsimple = modelList.get(position);
				// The old bitmap is cleared and recycled before the new load starts, so the view
				// never draws a recycled bitmap.
				recycle();
				imageLoader.loadDrawable(this.currentsimple.getImagepathfull(), this.imagePathFull, new AsyncTouchImageLoader.ILoadImageCallback() {
					// Obtained once when the callback object is built; whichever failure branch
					// runs sends this single message.
					Message msg = mHandler.obtainMessage();

					@Override
					public void onObtainDrawable(Bitmap bitmap, ImageViewTouch imageView) {
						try {
							if (bitmap != null) {
								imageView.setImageBitmap(bitmap);
								imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
								dismissProgress();
							} else {
								dismissProgress();
								msg.what = FIND_TRAFFIC_ERROR;
								mHandler.sendMessage(msg);
							}
						} catch (Exception e) {
							dismissProgress();
							msg.what = FIND_TRAFFIC_ERROR;
							mHandler.sendMessage(msg);
							Log.e("===", e.getMessage());
						}
					}

					@Override
					public void errer(String sres) {
						dismissProgress();
						msg.what = FIND_TRAFFIC_ERROR;
						mHandler.sendMessage(msg);
					}
				});
				// Name and date change at once, without waiting for the image callback.
				imageName.setText(this.currentsimple.getImagename());
				imageDate.setText(this.currentsimple.getModified());
			}

		} catch (Exception e1) {
			Log.e("aaa", e1.toString());
		}

	}

	/**
	 * Null- and state-checked, so it is harmless from both load callbacks and onDestroy.
	 */
	public void dismissProgress() {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
	}

	/**
	 * Returns true only when CheckNetworkState reports false; otherwise it shows the network-error
	 * toast and returns false.
	 */
	public boolean checkNetwork() {
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(this, getResources().getString(R.string.network_error));

			return false;
		} else {
			return true;
		}
	}

	/**
	 * @param imageName
	 *            要定位的图片名称
	 */
	public void getListPosition(String imageName) {
		// The loop does not stop at a match, so with duplicate names the last one wins; with no
		// match position keeps its previous value.
		for (SimpleImageModel item : modelList) {
			if (item.getImagename().equals(imageName)) {
				this.position = modelList.indexOf(item);
			}
		}
	}

	/**
	 * 加载简单图片信息
	 */
	private void loadTrafficeImage() {
		// The dialog stays up until the handler receives a success, failure or error code for this
		// request.
		progress.setMessage("正努力加载区域路况信.....");
		progress.show();
		// The request carries an empty JSON object, so the server gets no filter parameters.
		JSONObject jo = new JSONObject();
		PostData pd = PostData.getInstance();
		pd.HttpPostClientForJson(ConfigApp.findSimpleImageInfo, jo, new ResponseHandler() {

			@Override
			public void onReceive(Object source, String response) {
				Log.e("===", "response: " + response);
				// The result goes to mHandler as a message code rather than touching views here;
				// the handler runs on the main looper.
				Message message = mHandler.obtainMessage();
				try {
					Map<String, Object> returnData = pd.getrReturnData(response);
					// If returnCode is missing, toString throws and the generic catch turns it
					// into FIND_TRAFFIC_ERROR. Code "1" with a null body is also reported as
					// FIND_TRAFFIC_ERROR.
					String returnCode = returnData.get("returnCode").toString();
					if ("1".equals(returnCode)) {
						if (returnData.get("body") != null) {
							message.what = FIND_TRAFFIC_SUCESS;
							message.obj = returnData.get("body");
						} else {
							message.what = FIND_TRAFFIC_ERROR;
						}
					} else {
						message.what = FIND_TRAFFIC_FIAL;
						message.obj = returnData.get("returnMsg").toString();
					}
				} catch (JSONException e1) {
					Log.e(TAG, "jdLogin error");
					message.what = FIND_TRAFFIC_ERROR;
				} catch (Exception e1) {
					Log.e(TAG, "jdLogin error" + e1.toString());
					message.what = FIND_TRAFFIC_ERROR;
				}
				mHandler.sendMessage(message);
			}

			@Override
			public void onError(Object source, Exception e) {
				Log.e(TAG, "load myCollection error");
				mHandler.sendEmptyMessage(FIND_TRAFFIC_ERROR);
			}
		});

	}

	/**
	 * Created on the main thread with the activity, so every case runs there and may update views
	 * and dialogs.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FIND_TRAFFIC_SUCESS: // 处理有返回
				if (progress != null) {
					progress.dismiss();
				}
				try {
					// The grid is filled first, and then the full-size URLs are fetched. The first
					// selected image is shown only once those URLs are merged in case 102.
					modelList = SimpleImageModel.parseSimleImage(msg.obj);
					// An empty list shows a notice and stops the chain, so no full-image query is
					// made.
					if (modelList.size() > 0) {
						currentsimple = modelList.get(0);
						initSimpleImageData();
						// Runs after the grid is built and before the full-image query, so case
						// 102 loads the entry the title names.
						if (title != null) {
							getListPosition(title);
						}						
						getFullImagle(0);
					} else {
						Utility.showToast(GuangZhouCityTrafficSimpleActivity.this,getResources().getString(R.string.not_simple_Image));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// The toast shows the server's returnMsg when one was attached.
			case FIND_TRAFFIC_FIAL: // 处理错误返回信息
				if (msg.obj != null) {
					Utility.showToast(GuangZhouCityTrafficSimpleActivity.this, "" + msg.obj);
				}
				progress.dismiss();
				break;
			case FIND_TRAFFIC_ERROR: // 处理请求异常
				Utility.showToast(GuangZhouCityTrafficSimpleActivity.this,getResources().getString(R.string.time_out));
				progress.dismiss();
				break;
			case LOAD_COLLECTION:
				conllectionFlag.booleanValue();
				progress.dismiss();

				break;
			case FAVORITES_DELETE_DATA_SUCESS:
				conllectionFlag = false;
				Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_delete_success),
						Toast.LENGTH_SHORT).show();// 取消收藏后弹出成功取消

				Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(intent); // 发送广播刷新收藏夹
				break;
			case FAVORITES_DELETE_DATA_FAIL:
				Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_delete_error),
						Toast.LENGTH_SHORT).show();// 取消收藏失败提示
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
			case ADD_COLLECTION_OK:
				Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_add_success),
						Toast.LENGTH_SHORT).show();
				Intent myintent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(myintent); // 发送广播刷新收藏夹
				break;
			// 101 and 102 are the values of FIND_FULL_ERROR and FIND_FULL_SUCESS, sent by
			// getFullImagle.
			case 101:
				progress.dismiss();
				Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				break;
			case 102:
				progress.dismiss();
				// Each model whose imageId equals a FullImage's imageCode gets that record's URL
				// as its full path. Models with an empty id, or with no match, keep the path they
				// already had, and with repeated codes the last record wins.
				if (fullImages != null && fullImages.size() >= 0) {
					for (int i = 0; i < modelList.size(); i++) {
						SimpleImageModel model = modelList.get(i);
						String imageId = model.getImageid();
						if (!TextUtils.isEmpty(imageId)) {
							for (int j = 0; j < fullImages.size(); j++) {
								FullImage mFullImage=fullImages.get(j);
								if(imageId.equals(mFullImage.getImageCode())){
									model.setImagepathfull(mFullImage.getImageUrl());
								}
							}
						}
					}
					// The first full-size image loads only now, after the URLs are merged, using
					// the position chosen in case 1.
					loadCurrentImage(position);
					Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Runs the queryRoadDiagram SOAP call off the main thread, with PubAuth.getModel(), the stored
	 * phone number and flag as arguments; the caller passes 0.
	 */
	public void getFullImagle(final Integer flag) {
		// Read once, before the task starts, and captured by doInBackground.
		final String mobile = UtilPreference.getStringValue(this, "phone_number");
		AsyncTask<String, Object, Object> at = new AsyncTask<String, Object, Object>() {
			/** 方法在后台线程执行 */
			protected Object doInBackground(String... params) {
				Object result = UtilWebservice
						.getResponse("http://impl.services.vendor.example/",
								"http://service.roadinfo.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
								"queryRoadDiagram",
								PubAuth.getModel(), mobile, flag);
				return result;
			}

			/** 执行之前 */
			protected void onPreExecute() {
			}

			/** 所有后台任务完成后执行主要是一些UI更新 */
			protected void onPostExecute(Object result) {
				// onPostExecute runs on the main thread, so fullImages is set before case 102
				// reads it on that same thread.
				Message msg = mHandler.obtainMessage();
				if (result != null) {
					msg.what = 102;
					msg.obj = result;
					// Any non-null response counts as success; converting it into FullImage
					// records happens here, before the message is sent.
					fullImages = UtilSoapObjectToModel.convertSoapObjectToFullImages(result);
				} else {
					msg.what = 101;
					Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				mHandler.sendMessage(msg);
			}

			/** 任务取消的时候 */
			protected void onCancelled() {
			}
		};
		at.execute(mobile);
	}

	// 加入简单图片
	public void initSimpleImageData() {
		// Rebuilt on each successful list load from the current modelList.
		imageAdapter = new SimpleImageAdapter(this, modelList);
		imageAdapter.notifyDataSetChanged();
		// One column per entry puts all thumbnails in a single row.
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		// Sizes the container after the adapter is set, since the width comes from the adapter's
		// views.
		siteLayoutWidth();
	}

	/**
	 * Sums each item's measured width and the 5 px gaps, then writes the total into the
	 * grid_layout container. Called only when the list is non-empty, so the gap count is never
	 * negative.
	 */
	public void siteLayoutWidth() {
		int totalWidth = 0;
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural width.
			listItem.measure(0, 0);
			totalWidth = totalWidth + listItem.getMeasuredWidth();
		}
		ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
		// Adds the 5 px horizontal spacing per gap to the summed item widths. For example, three
		// items 100 px wide give 310.
		params.width = totalWidth + 5 * (imageAdapter.getCount() - 1);
		srollWidth.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing first keeps the dialog from outliving its window.
		dismissProgress();
		super.onDestroy();
		// Broadcasts the cancelTimer action on every destroy, including the finish from iv_back.
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobileAgent is told of each resume and, in onPause, each pause.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
	
	/**
	 * Empties imagePathFull and recycles the bitmap it held; any exception is swallowed, so a
	 * failed release never stops the next image load.
	 */
	public void recycle() {
		try {
			if (imagePathFull != null) {
				Drawable drawable = imagePathFull.getDrawable();
				BitmapDrawable bd = null;
				if(drawable!=null){
					// For a TransitionDrawable the bitmap taken is layer 1, the second layer.
					if(drawable instanceof TransitionDrawable){
						bd = (BitmapDrawable) ((TransitionDrawable) imagePathFull.getDrawable()).getDrawable(1);
					}else if(drawable instanceof BitmapDrawable){
						bd = (BitmapDrawable) imagePathFull.getDrawable();
					}else if(drawable instanceof FastBitmapDrawable){
						FastBitmapDrawable fastBitmapDrawable=(FastBitmapDrawable)imagePathFull.getDrawable();
						Bitmap bitmap=fastBitmapDrawable.getBitmap();
						// The FastBitmapDrawable branch releases its bitmap itself and returns,
						// skipping the BitmapDrawable step below.
						imagePathFull.setImageBitmap(null); // 先让图片显示为空，再释放图片
						rceycleBitmap(bitmap);
						return;
					}
				}
				if (bd != null) {
					imagePathFull.setImageBitmap(null); // 先让图片显示为空，再释放图片
					Bitmap bitmap = bd.getBitmap();
					rceycleBitmap(bitmap);
				}
					
			}
		} catch (Exception e) {

		}
	}

	/**
	 * The isRecycled check makes a repeated call on the same bitmap do nothing.
	 */
	private void rceycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

}
