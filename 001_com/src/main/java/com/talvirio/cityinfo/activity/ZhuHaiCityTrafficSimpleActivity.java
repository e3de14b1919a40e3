/*
 * Shows the traffic diagrams for city code "zh": it requests the diagram list as JSON, fills a
 * horizontal thumbnail grid, and displays the chosen diagram in a zoomable view with its name and
 * update time. The list request and the SOAP query report back by posting codes to mHandler, which
 * handles them on the UI thread, builds the grid and calls loadCurrentImage. State shared across
 * these steps is modelList, position and currentsimple. init must run before loadTrafficeImage
 * because it creates the progress dialog and finds the views. The previous bitmap is recycled
 * before each new image loads and again in onDestroy.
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

public class ZhuHaiCityTrafficSimpleActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Message codes for mHandler; every value in this class is distinct, so each switch case
	 * identifies exactly one result.
	 */
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;
	protected static final int QUERY_OK = 4;

	private final String TAG = "CityTrafficSimpleActivity";

	private final int FIND_TRAFFIC_SUCESS = 1;
	private final int FIND_TRAFFIC_FIAL = 2;
	private final int FIND_TRAFFIC_ERROR = 3;
	private final int FAVORITES_DELETE_DATA_SUCESS = 7;
	private final int FAVORITES_DELETE_DATA_FAIL = 8;
	private final int SERVICE_FAIL = 9;
	private final int LOAD_COLLECTION = 10;
	private final int LOAD_IMAGE_SUCCESS = 11;
	private final int LOAD_IMAGE_FAIL = 12;
	/**
	 * Set to false after a successful favourite deletion; the LOAD_COLLECTION case reads it but
	 * takes no action on it.
	 */
	private Boolean conllectionFlag = false;
	private List<CollectionInfo> myCollectionList = null;
	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;

	private LinearLayout srollWidth;
	private GridView trafficGrid;
	private ImageView back_to_main;
	private ProgressDialog progress;
	private ImageViewTouch imagePathFull;
	private List<ShengZhenSimpleImageModel> modelList;
	private ShengZhenSimpleImageAdapter imageAdapter;
	private TextView imageName, imageDate;
	private ShengZhenSimpleImageModel currentsimple;

	private ImageView iv_back;
	private Button btnMyCollection;
	public static String userMobile = "";
	private String title;
	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();
	/**
	 * Index into modelList of the diagram being shown; init starts it at 0, and getListPosition or
	 * a grid tap changes it.
	 */
	private int position;
	private CollectionInfo myCollectionInfo;
	
	List<FullImage> fullImages;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheng_zhen_city_traffic_simple_shiqu_lib);
		MyActivityManager.getInstance().addActivity(this);
		// An optional "title" extra names the diagram to preselect; getListPosition uses it once
		// the list has arrived.
		if (this.getIntent().getStringExtra("title") != null) {
			title = this.getIntent().getStringExtra("title");
		}
		init();
		loadTrafficeImage();
	}

	private void init() {
		// The dialog is created here so that loadTrafficeImage and the handler can show and
		// dismiss it later.
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		position = 0;
		trafficGrid = (GridView) findViewById(R.id.traffic_grid);
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// This position is the tapped grid index and shadows the field;
					// loadCurrentImage copies it into the field.
					loadCurrentImage(position);

				} catch (Exception e) {
					Log.e("===", e.getMessage());
				}
			}
		});
		back_to_main = (ImageView) findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyActivityManager.getInstance().backToMain();
			}
		});
		
		srollWidth = (LinearLayout) findViewById(R.id.grid_layout);
		imagePathFull = (ImageViewTouch) findViewById(R.id.imagePathFull);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		imagePathFull.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		imageName = (TextView) findViewById(R.id.imageName);
		imageDate = (TextView) findViewById(R.id.imageDate);
		btnMyCollection = (Button) findViewById(R.id.btn_my_collection);
		btnMyCollection.setOnClickListener(this);

	}

	public void loadCurrentImage(int position) {
		try {
			// When Utility.CheckNetworkState returns true, only a network-error toast appears and
			// the current image and position stay as they were.
			if (Utility.CheckNetworkState(this)) {
				Utility.showToast(this, getResources().getString(
						R.string.network_error));
			} else {
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				// The dialog may already be showing from the list request, because the handler
				// calls this method straight after parsing the list; this check avoids a second
				// show.
				if(!progress.isShowing()){
					progress.show();
				}
				
				// The old bitmap is released before the new one loads, so at most one full diagram
				// stays in memory.
				recycle();
				currentsimple = modelList.get(position);
				imageLoader.loadDrawable(currentsimple.getDiagramUrl(),
						imagePathFull, new AsyncTouchImageLoader.ILoadImageCallback() {
							// This Message is obtained once, when the callback object is built,
							// and it is sent only on a failure path.
							Message msg = mHandler.obtainMessage();

							@Override
							public void onObtainDrawable(Bitmap bitmap,
									ImageViewTouch imageView) {
								try {
									if (bitmap != null) {
										imageView.setImageBitmap(bitmap);
										imageView
												.setScaleType(ImageView.ScaleType.FIT_XY);
										imageView
												.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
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

				imageName.setText(currentsimple.getDiagramName());
				String UpdateDate = currentsimple.getUpdatetime();
				// The first 19 characters are kept, for example "2020-01-01 08:30:00.0" becomes
				// "2020-01-01 08:30:00". A shorter string throws; the outer catch logs it and the
				// date text is left unchanged.
				if(UpdateDate!=null){
					String update = UpdateDate.substring(0, 19);
					imageDate.setText(update);
				}
			}
		} catch (Exception e1) {
			Log.e("aaa", e1.toString());
		}

	}

	/**
	 * Queries full-size diagram URLs through a SOAP web service on a background thread, passing
	 * the auth model, the stored phone number and flag. The FIND_FULL_SUCESS handler then puts
	 * those URLs into modelList.
	 */
	public void getFullImagle(Integer flag){
		final String mobile = UtilPreference
				.getStringValue(this, "phone_number");
		new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(String... params) {
				Object response = UtilWebservice.getResponse(
						"http://impl.services.biz.vendor.example/",
						"http://service10.roadinfo.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
						"queryRoadDiagram",
						PubAuth.getModel(), mobile, flag);
				return response;
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				// fullImages is assigned here on the UI thread before the message is sent, so the
				// handler reads the converted list rather than msg.obj.
				if (result != null) {
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					fullImages = UtilSoapObjectToModel
							.convertSoapObjectToFullImages(result);
					
				} else {
					msg.what = FIND_FULL_ERROR;
					Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this,
							"操作失败", Toast.LENGTH_SHORT).show();
				}
				mHandler.sendMessage(msg);
			}

			@Override
			protected void onCancelled() {
			}
		}.execute(mobile);
	}
	
	public void dismissProgress() {
		if (progress != null)
			progress.dismiss();
	}

	/**
	 * 释放bitmap资源
	 */
	public void recycle() {
		// Gets the bitmap behind whatever drawable the view holds, detaches it from the view and
		// recycles it; any exception is swallowed, so a failure only skips the freeing.
		try {
			if (imagePathFull != null) {
				Drawable drawable = imagePathFull.getDrawable();
				BitmapDrawable bd = null;
				if (drawable != null) {
					if (drawable instanceof TransitionDrawable) {
						// For a TransitionDrawable, layer 1 is taken as the bitmap to free.
						bd = (BitmapDrawable) ((TransitionDrawable) imagePathFull
								.getDrawable()).getDrawable(1);
					} else if (drawable instanceof BitmapDrawable) {
						bd = (BitmapDrawable) imagePathFull.getDrawable();
					} else if (drawable instanceof FastBitmapDrawable) {
						FastBitmapDrawable fastBitmapDrawable = (FastBitmapDrawable) imagePathFull
								.getDrawable();
						Bitmap bitmap = fastBitmapDrawable.getBitmap();
						// The view is cleared before recycling so that it never draws a recycled
						// bitmap.
						imagePathFull.setImageBitmap(null);
						rceycleBitmap(bitmap);
						return;
					}
				}
				if (bd != null) {
					imagePathFull.setImageBitmap(null);
					Bitmap bitmap = bd.getBitmap();
					rceycleBitmap(bitmap);
				}
			}
		} catch (Exception ex) {
		}
	}

	private void rceycleBitmap(Bitmap bitmap) {
		// Checking isRecycled makes repeated calls harmless, for example a grid tap followed by
		// onDestroy on the same bitmap.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs on the UI
	 * thread and can update views posted from network callbacks.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// 查询区域实时简图的数据成功
			case FIND_TRAFFIC_SUCESS:
				if (progress != null) {
					progress.dismiss();
				}
				try {
					// A parse failure or an empty list leaves the grid unbuilt; only the empty
					// case shows a toast.
					modelList = ShengZhenSimpleImageModel.parseSimleImage(msg.obj);
					if (modelList.size() > 0) {
						currentsimple = modelList.get(0);
						initSimpleImageData();
						// A title that matches no diagram leaves position at 0, so the first
						// diagram is shown.
						if (title != null) {
							getListPosition(title);
						}
						loadCurrentImage(position);
					} else {
						Utility.showToast(ZhuHaiCityTrafficSimpleActivity.this,
								getResources().getString(
										R.string.not_simple_Image));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			case FIND_TRAFFIC_FIAL:
				if (msg.obj != null) {
					Utility.showToast(ZhuHaiCityTrafficSimpleActivity.this, ""
							+ msg.obj);
				}
				progress.dismiss();
				break;
			case FIND_TRAFFIC_ERROR:
				Utility.showToast(ZhuHaiCityTrafficSimpleActivity.this,
						getResources().getString(R.string.time_out));
				progress.dismiss();
				break;

			case FAVORITES_DELETE_DATA_SUCESS:
				conllectionFlag = false;
				Toast.makeText(
						ZhuHaiCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_success),
						Toast.LENGTH_SHORT).show();
				// Other screens listening for this action can reload their favourites; the same
				// broadcast follows a successful add.
				Intent dIntent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(dIntent);
				break;
			case FAVORITES_DELETE_DATA_FAIL:
				Toast.makeText(
						ZhuHaiCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_error),
						Toast.LENGTH_SHORT).show();
				break;
			case ADD_COLLECTION_OK:
				Toast.makeText(
						ZhuHaiCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_add_success),
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(intent);
				break;
				
			case LOAD_COLLECTION:
				if(!conllectionFlag){
				}
				progress.dismiss();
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
				
			case FIND_FULL_ERROR:
				progress.dismiss();
				Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case FIND_FULL_SUCESS:
				progress.dismiss();
				
				// Each model whose diagram code equals a full image's code takes that image's URL.
				// Models with an empty code or no match keep their old URL, and if several entries
				// match, the last one wins.
				if(fullImages!=null && fullImages.size()>=0){
					for(int i=0; i<modelList.size(); i++){
						ShengZhenSimpleImageModel model = modelList.get(i);
						String imageId = model.getDiagramCode();
						if(!TextUtils.isEmpty(imageId)){
							for(int j=0; j<fullImages.size();j++){
								FullImage mFullImage = fullImages.get(j);
								if(imageId.equals(mFullImage.getImageCode())){
									model.setDiagramUrl(mFullImage.getImageUrl());
								}
							}	
						}
					}

					// Reloads from index 0 so the newly updated URL is shown, regardless of which
					// diagram was selected before.
					loadCurrentImage(0);
					Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this, "操作成功",
							Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this, "操作失败",
							Toast.LENGTH_SHORT).show();
				}
				
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	public boolean checkNetwork() {
		// Returns false and shows a toast when Utility.CheckNetworkState reports true; otherwise
		// returns true.
		boolean isLogin = true;
		if (Utility.CheckNetworkState(ZhuHaiCityTrafficSimpleActivity.this)) {
			Utility.showToast(ZhuHaiCityTrafficSimpleActivity.this,
					getResources().getString(R.string.network_error));
			isLogin = false;
		}
		return isLogin;
	}

	public void getListPosition(String imageName) {
		// Scans the whole list, so if several names match, the last one sets position; a null
		// diagram name throws, and the caller's catch handles it.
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
			// The auth JSON replaces the empty object and gets a "body" holding citycode "zh". If
			// building it throws, the request is still posted with whatever jo holds.
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			JSONObject param = new JSONObject();
			param.put("citycode", "zh");
			jo.put("body", param);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		PostData pd = PostData.getInstance();
		pd.HttpPostClientForJsonOfGaoSu(
				ConfigApp.findSimpleImageInfoForShengZhenNew, jo,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response) {
						Log.e("===", "response: "+response);
						Message message = mHandler.obtainMessage();
						try {
							Map<String, Object> returnData = pd
									.getrReturnData(response);
							String returnCode = (String) returnData
									.get("statuscode");
							// Only statuscode "1" counts as success. Any other code shows the
							// server's "msg" text through FIND_TRAFFIC_FIAL.
							if ("1".equals(returnCode)) {
								// A success with no body leaves message.what at 0, which matches
								// no case in the handler, so nothing is shown and the dialog stays
								// up.
								if (returnData.get("body") != null) {
									Log.i("珠海全部简图", returnData.get("body")
											.toString());
									message.what = FIND_TRAFFIC_SUCESS;
									message.obj = returnData.get("body");
								}
							} else {
								message.what = FIND_TRAFFIC_FIAL;
								message.obj = (String) returnData.get("msg");
							}
						} catch (JSONException e2) {
							Log.e(TAG, "jdLogin error");
							message.what = FIND_TRAFFIC_ERROR;
						} catch (Exception e2) {
							Log.e(TAG, "jdLogin error" + e2.toString());
							message.what = FIND_TRAFFIC_ERROR;
						}
						mHandler.sendMessage(message);

					}

					@Override
					public void onError(Object source, Exception e) {
						Log.e(TAG, "load myCollection error");
						Message message = mHandler.obtainMessage();
						message.what = FIND_TRAFFIC_ERROR;
						mHandler.sendMessage(message);
					}
				});
	}

	public void initSimpleImageData() {
		imageAdapter = new ShengZhenSimpleImageAdapter(this, modelList);
		imageAdapter.notifyDataSetChanged();
		// Using one column per model lays all thumbnails out in a single row, which
		// siteLayoutWidth then makes wide enough to scroll.
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);// 设置两个item之间的间隔
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();
	}

	/**
	 * 设置网格所在linearlayout的宽度
	 */
	public void siteLayoutWidth() {
		// Each item is measured with an unspecified spec to get its natural width. The layout
		// width is the sum of these widths plus the 5-pixel spacing per gap; for example, 3 items
		// of 100 px give 310.
		int totalWidth = 0;
		// This runs only from initSimpleImageData, which the handler reaches only with a non-empty
		// list. The count is therefore at least 1, and the gap term is never negative.
		for (int i = 0; i < imageAdapter.getCount(); i++) {// imageAdapter.getCount()总共有多少个条目
			// 从adapter中取i位置处的条目,这个条目就是一个view
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			// 计算view的宽
			listItem.measure(0, 0);
			// 获取v的宽
			totalWidth += listItem.getMeasuredWidth();
		}
		// 获取linearlayout的布局参数
		ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
		// 更改linearlayout的宽度
		params.width = totalWidth + (imageAdapter.getCount() - 1) * 5;
		// 将改变更新到linearlayout中去
		srollWidth.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The displayed bitmap is freed when the screen closes, and a cancel-timer broadcast is
		// sent for any listener holding a timer.
		recycle();
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}
	
    @Override
    protected void onResume() {
        super.onResume();

        // MobileAgent receives the resume here, and in onPause the pause, so its onResume and
        // onPause calls follow the activity lifecycle.
        MobileAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobileAgent.onPause(this);

    }

}
