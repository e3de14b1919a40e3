/*
 * Shows a region's traffic diagrams for the city code "sz", with a horizontal strip of thumbnails
 * and one zoomable full image. onCreate calls init and then loadTrafficeImage, which posts a JSON
 * request. The reply reaches mHandler as a message, and the handler parses the diagram list,
 * builds the grid, selects the diagram whose name matches the "title" extra and loads its image.
 * The handler then starts getFullImagle, a SOAP query whose results replace each diagram's URL by
 * matching code, and it reloads the selected image. Network callbacks report back only through
 * mHandler messages, so the view work stays in handleMessage.
 */
package com.talvirio.cityinfo.activity;

import android.annotation.SuppressLint;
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

public class ShengZhenCityTrafficSimpleActivity extends Activity implements
		View.OnClickListener {
	private final String TAG = "CityTrafficSimpleActivity";
	/**
	 * Message codes for mHandler: FIND_TRAFFIC_* report the diagram-list request and single image
	 * loads, and FIND_FULL_* report the SOAP URL query.
	 */
	private final int FIND_TRAFFIC_SUCESS = 1;
	private final int FIND_TRAFFIC_FIAL = 2;
	private final int FIND_TRAFFIC_ERROR = 3;
	protected static final int QUERY_OK = 4;
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;

	private final int FAVORITES_DELETE_DATA_SUCESS = 7;
	private final int FAVORITES_DELETE_DATA_FAIL = 8;
	private final int SERVICE_FAIL = 9;
	private final int LOAD_COLLECTION = 10;
	private final int LOAD_IMAGE_SUCCESS = 11;
	private final int LOAD_IMAGE_FAIL = 12;
	public static String userMobile = "";
	private Boolean conllectionFlag = false;
	private List<CollectionInfo> myCollectionList = null;

	/**
	 * Index into modelList of the diagram shown in imagePathFull; getListPosition, grid clicks and
	 * loadCurrentImage all set it.
	 */
	private int position;
	private String title;
	private TextView imageName, imageDate;
	private Button btnMyCollection;// 添加，取消收藏
	private LinearLayout srollWidth;
	private GridView trafficGrid;
	private ShengZhenSimpleImageAdapter imageAdapter;
	private ImageView iv_back;
	private ProgressDialog progress;
	private List<ShengZhenSimpleImageModel> modelList;// 区域路况图列表
	private ImageViewTouch imagePathFull;
	private ImageView back_to_main;
	/**
	 * The diagram whose name and update time are shown; loadCurrentImage replaces it on each load.
	 */
	private ShengZhenSimpleImageModel currentsimple;
	private CollectionInfo myCollectionInfo;
	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;
	/**
	 * Filled in onPostExecute of getFullImagle before FIND_FULL_SUCESS is handled, so the handler
	 * can read it directly.
	 */
	List<FullImage> fullImages;
	/**
	 * One loader for the whole screen; each request passes imagePathFull as the target view.
	 */
	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheng_zhen_city_traffic_simple_shiqu_lib);
		MyActivityManager.getInstance().addActivity(this);
		// When the title extra is present, it later picks the starting diagram by name; without
		// it, position stays 0.
		if (getIntent().getStringExtra("title") != null) {
			this.title = getIntent().getStringExtra("title");
		}
		// init must run first because loadTrafficeImage shows the progress dialog that init
		// creates.
		init();
		loadTrafficeImage();
	}

	private void init() {
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		// Default selection is the first diagram until the list arrives and getListPosition may
		// change it.
		position = 0;
		trafficGrid = (GridView) findViewById(R.id.traffic_grid);
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
				// Exceptions from loading are only logged, so a bad click cannot end the activity.
				try {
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

	/**
	 * Stores the new position, frees the previous bitmap, and starts an async load of the
	 * diagram's URL; the name and date labels are set at once, before the bitmap arrives.
	 */
	public void loadCurrentImage(int position) {
		try {
			// When Utility.CheckNetworkState returns true, only the network error toast appears
			// and nothing is loaded.
			if (Utility.CheckNetworkState(this)) {
				Utility.showToast(this,
						getResources().getString(R.string.network_error));
			} else {
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				if (!progress.isShowing()) {
					progress.show();
				}
				// Frees the old bitmap before the new one is requested, so two full diagrams are
				// not held at once.
				recycle();
				currentsimple = modelList.get(position);
				imageLoader.loadDrawable(currentsimple.getDiagramUrl(),
						imagePathFull, new AsyncTouchImageLoader.ILoadImageCallback() {
							// One message is obtained per load request and sent from either
							// failure path, so the handler shows the time_out toast.
							Message msg = mHandler.obtainMessage();

							@Override
							public void onObtainDrawable(Bitmap bitmap,
                                                         ImageViewTouch imageView) {
								try {
									// A null bitmap only closes the dialog; the previous image has
									// already been cleared by recycle.
									if (bitmap == null) {
										dismissProgress();
									} else {
										imageView.setImageBitmap(bitmap);
										// FIT_IF_BIGGER lets the touch view shrink large diagrams
										// to the screen but keeps small ones at natural size.
										imageView
												.setScaleType(ImageView.ScaleType.FIT_XY);
										imageView
												.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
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
				String UpdateDate =currentsimple.getUpdatetime();
				if (UpdateDate != null) {

					// Only the first 19 characters of the update time are shown.
					String update = UpdateDate.substring(0, 19);
					imageDate.setText(update);
				}
			}
		} catch (Exception e1) {
			Log.e("aaa", e1.toString());
		}

	}
	/**
	 * Queries the diagram list over SOAP with the stored phone number and the given flag; the
	 * handler calls this with 2 after the first diagram list has loaded.
	 */
	public void getFullImagle(Integer flag) {
		String mobile = UtilPreference.getStringValue(ShengZhenCityTrafficSimpleActivity.this,
				"phone_number");
		new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
			};

			@Override
			protected Object doInBackground(String... params) {
				// UtilWebservice.getResponse runs in doInBackground, off the main thread; a null
				// return is treated as failure.
				Object obs = UtilWebservice.getResponse(
						"http://impl.services.biz.example/",
						"http://service10.app.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
						"queryRoadDiagram", PubAuth.getModel(), mobile, flag);
				return obs;
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				if (result != null) {
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					// The conversion runs in onPostExecute on the main thread, before the message
					// is queued, so fullImages is ready when FIND_FULL_SUCESS is handled.
					fullImages = UtilSoapObjectToModel
							.convertSoapObjectToFullImages(result);
				} else {
					msg.what = FIND_FULL_ERROR;
					Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				mHandler.sendMessage(msg);

			}

			@Override
			protected void onCancelled() {
			}
		}.execute(mobile);
	}
	/**
	 * Null check guards calls from image callbacks that might arrive after the dialog field is
	 * gone.
	 */
	public void dismissProgress(){
		if(progress!=null){
			progress.dismiss();
		}
	}
	/**
	 * Frees the bitmap behind imagePathFull for the three drawable kinds it knows; other drawables
	 * are left alone, and all exceptions are swallowed.
	 */
	public void recycle() {
		try {
			if (imagePathFull != null) {
				Drawable drawable = imagePathFull.getDrawable();
				BitmapDrawable bd = null;
				if (drawable != null) {
					// For a transition, layer 1 is taken as the bitmap to free.
					if (drawable instanceof TransitionDrawable) {
						bd = (BitmapDrawable) ((TransitionDrawable) imagePathFull
								.getDrawable()).getDrawable(1);
					} else if (drawable instanceof BitmapDrawable) {
						bd = (BitmapDrawable) imagePathFull.getDrawable();
					}else if( drawable instanceof FastBitmapDrawable){
						FastBitmapDrawable fastBitmapDrawable=(FastBitmapDrawable) imagePathFull.getDrawable();
						Bitmap bitmap= fastBitmapDrawable.getBitmap();
						// The view is cleared before the bitmap is recycled, so it never draws a
						// recycled bitmap.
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
		} catch (Exception e) {

		}
	}
	/**
	 * Skips null and already recycled bitmaps, so repeated recycle calls are harmless.
	 */
	private void rceycleBitmap(Bitmap bitmap){
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				bitmap.recycle();
			}
		}
	}
	/**
	 * Returns the inverse of Utility.CheckNetworkState and shows the network error toast when that
	 * returns true.
	 */
	public boolean checkNetwork() {
		boolean z;
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(this,
					getResources().getString(R.string.network_error));
			z = false;
		} else {
			z = true;
		}
		return z;
	}

	/**
	 * No loop break, so when several diagrams share the name, the last match decides position;
	 * with no match, position is unchanged.
	 */
	public void getListPosition(String imageName) {
		for (ShengZhenSimpleImageModel model : modelList) {
			if (model.getDiagramName().equals(imageName)) {
				this.position = modelList.indexOf(model);
			}
		}
	}


	/**
	 * Created in a field initializer, so it is bound to the main thread's looper and every case
	 * here runs on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			// Parses the list body, builds the thumbnail grid, applies the title selection, loads
			// that diagram, then starts the SOAP URL query.
			case FIND_TRAFFIC_SUCESS:// 加载初始化数据成功

				if (progress != null) {
					progress.dismiss();
				}
				try {
					modelList=ShengZhenSimpleImageModel.parseSimleImage(msg.obj);
					// An empty list only shows the not_simple_Image toast, and no image or SOAP
					// request follows.
					if (modelList.size() > 0) {
						currentsimple = modelList.get(0);
						initSimpleImageData();
						// getListPosition must run before loadCurrentImage, or the first diagram
						// would be shown instead of the requested one.
						if (title != null) {
							getListPosition(title);
						}
						loadCurrentImage(position);
						getFullImagle(2);

					} else {
						Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,getResources().getString(R.string.not_simple_Image));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case FIND_TRAFFIC_FIAL:
				// The server's msg text is shown only when present, but the dialog always closes.
				if (msg.obj != null) {
					Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,""+ msg.obj);
				}
				progress.dismiss();
				break;

			case FIND_TRAFFIC_ERROR:
				Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,getResources().getString(R.string.time_out));
				progress.dismiss();
				break;
			case ADD_COLLECTION_OK:
				Toast.makeText(ShengZhenCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_add_success),
						Toast.LENGTH_SHORT).show();
				// Tells other screens listening for this action to refresh their favorites.
				Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(intent);
				break;
			case FAVORITES_DELETE_DATA_SUCESS:
				conllectionFlag = false;
				Toast.makeText(ShengZhenCityTrafficSimpleActivity.this,getResources().getString(R.string.collection_delete_success),
						Toast.LENGTH_SHORT).show();
				Intent dIntent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(dIntent);
				break;
			case FAVORITES_DELETE_DATA_FAIL:
				Toast.makeText(ShengZhenCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_delete_error),
						Toast.LENGTH_SHORT).show();
				break;
			case LOAD_COLLECTION:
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
			case FIND_FULL_SUCESS:
				progress.dismiss();
				// For each diagram with a non-empty code, every FullImage with an equal imageCode
				// overwrites its URL, so the last match wins; diagrams without a match keep their
				// original URL.
				if (fullImages!=null&&fullImages.size() >= 0) {
					for (int i = 0; i < modelList.size(); i++) {
						ShengZhenSimpleImageModel model = modelList.get(i);
						String imageId=model.getDiagramCode();
						if(!TextUtils.isEmpty(imageId)){
							for (int j = 0; j < fullImages.size(); j++ ) {
								FullImage mFullImage = fullImages.get(j);
								if(imageId.equals(mFullImage.getImageCode())){
									model.setDiagramUrl(mFullImage.getImageUrl());
								}
							}
						}
					}
					// Reloads the selected diagram with the updated URLs.
					loadCurrentImage(position);
					Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case FIND_FULL_ERROR:
				progress.dismiss();
				Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Builds the authenticated JSON request and posts it; the outcome goes to mHandler as
	 * FIND_TRAFFIC_SUCESS, FIND_TRAFFIC_FIAL or FIND_TRAFFIC_ERROR.
	 */
	private void loadTrafficeImage() {
		progress.setMessage("正努力加载区域路况信息......");
		progress.show();
		JSONObject jo = new JSONObject();
		try {
			// If building the JSON throws, the trace is printed and the request is still sent with
			// whatever jo holds.
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			JSONObject param = new JSONObject();
			param.put("citycode", "sz");
			jo.put("body", param);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		final PostData pd = PostData.getInstance();
		// A transport error in onError sends FIND_TRAFFIC_ERROR, which shows time_out and closes
		// the dialog.
		pd.HttpPostClientForJsonOfGaoSu(ConfigApp.findSimpleImageInfoForShengZhenNew, jo, new ResponseHandler() {

			@Override
			public void onError(Object arg0, Exception e) {
				Log.e("CityTrafficSimpleActivity", "load myCollection error");
				mHandler.sendEmptyMessage(FIND_TRAFFIC_ERROR);
			}

			@Override
			public void onReceive(Object sourec, String result) {
				Log.e("===","response: "+result);
				String returnCode;
				Message message = mHandler.obtainMessage();
				try {
					Map<String, Object> returnData = pd.getrReturnData(result);
					returnCode = (String) returnData.get("statuscode");// 返回码
					// Only statuscode "1" counts as success; any other code sends the server's msg
					// with FIND_TRAFFIC_FIAL.
					if ("1".equals(returnCode)) {
						// If statuscode is "1" but body is null, message.what stays 0, the
						// handler's default case ignores it, and the dialog stays open.
						if (returnData.get("body") != null) {
							message.what = FIND_TRAFFIC_SUCESS;
							message.obj = returnData.get("body");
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
		});
	}

	/**
	 * Binds modelList to the grid and then widens its container to fit all items in a row.
	 */
	public void initSimpleImageData() {

		imageAdapter = new ShengZhenSimpleImageAdapter(
				ShengZhenCityTrafficSimpleActivity.this, modelList);
		imageAdapter.notifyDataSetChanged();
		// One column per diagram keeps every thumbnail in a single row, which siteLayoutWidth then
		// sizes.
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();

	}

	/**
	 * Measures each adapter view on its own to find the grid's total width, so the wrapping layout
	 * can scroll horizontally.
	 */
	public void siteLayoutWidth() {
		int totalWidth = 0;
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			// Zero specs are UNSPECIFIED, so each item reports its natural width.
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth();
		}
		ViewGroup.LayoutParams params = srollWidth
				.getLayoutParams();
		// Width is the sum of the measured item widths plus the 5 px grid spacing per gap. For
		// example, three items 100 px wide give 300 + 10 = 310.
		params.width = totalWidth + 5 * (imageAdapter.getCount() - 1);
		srollWidth.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_back) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the displayed bitmap after super.onDestroy.
		recycle();
		// Broadcasts a cancel request on the cancelTimer action when this screen closes.
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobileAgent is given the same activity in onResume and onPause.
		MobileAgent.onResume(ShengZhenCityTrafficSimpleActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(ShengZhenCityTrafficSimpleActivity.this);
	}
}
