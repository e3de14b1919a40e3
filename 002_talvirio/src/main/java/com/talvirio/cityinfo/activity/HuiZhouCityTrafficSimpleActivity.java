/*
 * Shows a city's road-condition diagrams as a single row of thumbnails and the selected diagram
 * full-size in a zoomable image view. On create, loadTrafficeImage posts a JSON request with city
 * code "hz", and its response callback turns the result into a message for mHandler. handleMessage
 * parses the diagram list, builds the grid, picks the starting index (the diagram named by the
 * intent's title, if any) and calls loadCurrentImage. loadCurrentImage frees the bitmap on screen,
 * loads the chosen diagram's URL asynchronously and fills in its name and update time.
 * getFullImagle queries a SOAP service for full-image URLs, which handleMessage copies into
 * modelList by diagram code before reloading the first diagram.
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
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.other.util.UtilSoapObjectToModel;
import com.talvirio.android.other.util.UtilWebservice;
import com.talvirio.android.other.util.Utility;
import com.talvirio.cityinfo.R;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuiZhouCityTrafficSimpleActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Message codes that mHandler.handleMessage switches on; each must stay distinct from the
	 * other codes in this class, or two cases would collide.
	 */
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;
	protected static final int QUERY_OK = 4;
	private final String TAG = "CityTrafficSimpleActivity";
	private final  int FIND_TRAFFIC_SUCESS = 1;
	private final  int FIND_TRAFFIC_FIAL = 2;
	private final  int FIND_TRAFFIC_ERROR = 3;
	private final int FAVORITES_DELETE_DATA_SUCESS = 7;
	private final int FAVORITES_DELETE_DATA_FAIL = 8;
	private final int SERVICE_FAIL = 9;
	private final int LOAD_COLLECTION = 10;
	private final int LOAD_IMAGE_SUCCESS = 11;
	private final int LOAD_IMAGE_FAIL = 12;
	private  String title;
	public static String userMobile = "";
	private ProgressDialog progress;
	private ImageView back_to_main;
	private ImageView iv_back;
	/**
	 * Diagram last chosen in loadCurrentImage; its URL, name and update time drive the full view
	 * and the labels under it.
	 */
	private ShengZhenSimpleImageModel currentsimple;
	/**
	 * Layout around the grid; siteLayoutWidth sets its width to the summed item widths so every
	 * thumbnail fits in one row.
	 */
	private LinearLayout srollWidth;
	private GridView trafficGrid;

	private ImageViewTouch imagePathFull; // 图片放大缩小显示
	private TextView imageName;
	private TextView imageDate;
	private Button btnMyCollection;

	private CollectionInfo myCollectionInfo;
	/**
	 * Set false when FAVORITES_DELETE_DATA_SUCESS is handled and read when LOAD_COLLECTION is
	 * handled.
	 */
	private Boolean conllectionFlag = false;
	private List<CollectionInfo> myCollectionList = null;
	// 全图
	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;
	/**
	 * Filled in getFullImagle's onPostExecute before FIND_FULL_SUCESS is posted, so the handler
	 * reads the converted list; a null list there gives a failure toast.
	 */
	List<FullImage> fullImages;

	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();

	/**
	 * Index into modelList of the diagram on screen: 0 from init, then possibly replaced by
	 * getListPosition, and updated by loadCurrentImage only when it goes past the network check.
	 */
	private int position;

	/**
	 * Null until FIND_TRAFFIC_SUCESS is handled; loadCurrentImage, getListPosition and the
	 * FIND_FULL_SUCESS case all index into it and so depend on that load.
	 */
	private List<ShengZhenSimpleImageModel> modelList;
	private ShengZhenSimpleImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheng_zhen_city_traffic_simple_shiqu_lib);
		MyActivityManager.getInstance().addActivity(this);
		// The optional title extra names the diagram to show first; it is matched against diagram
		// names only after the list arrives.
		if(getIntent().getStringExtra("title") !=null){
			title = getIntent().getStringExtra("title");
		}
		// init must run first because loadTrafficeImage uses the progress dialog that init
		// creates.
		init();
		loadTrafficeImage();

	}

	private void init() {
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		position = 0;
		trafficGrid = (GridView) findViewById(R.id.traffic_grid);
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
									int position, long arg3) {

				try {
					// The grid's adapter is built from modelList, so the clicked position is also
					// the modelList index.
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
				// Goes back through MyActivityManager, whereas iv_back (see onClick) only finishes
				// this activity.
				MyActivityManager.getInstance().backToMain();
			}
		});

		// 全图
		srollWidth = (LinearLayout) findViewById(R.id.grid_layout);
		imagePathFull = (ImageViewTouch) findViewById(R.id.imagePathFull);

		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		// Starts as FIT_TO_SCREEN; the load callback in loadCurrentImage switches to FIT_IF_BIGGER
		// once a bitmap arrives.
		imagePathFull.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		imageName = (TextView) findViewById(R.id.imageName);
		imageDate = (TextView) findViewById(R.id.imageDate);

		btnMyCollection = (Button) findViewById(R.id.btn_my_collection);
		btnMyCollection.setOnClickListener(this);

	}

	public void loadCurrentImage(int position) {
		try {

			// When CheckNetworkState returns true, only the network_error toast is shown;
			// position, the labels and the image stay unchanged.
			if (Utility.CheckNetworkState(HuiZhouCityTrafficSimpleActivity.this)) {
				Utility.showToast(
						HuiZhouCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.network_error));
			} else {
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				if (!progress.isShowing())
					progress.show();
				// Frees the previous diagram's bitmap before a new one is requested; recycle
				// clears the view first so it never draws a recycled bitmap.
				recycle();

				currentsimple = modelList.get(position);

				imageLoader.loadDrawable(currentsimple.getDiagramUrl(),
						imagePathFull, new AsyncTouchImageLoader.ILoadImageCallback() {
							// One message is obtained per callback object and is filled and sent
							// only on an error path.
							Message msg = mHandler.obtainMessage();
							@Override
							public void onObtainDrawable(final Bitmap bitmap,
														 ImageViewTouch imageView) {
								try {
									// A null bitmap only closes the dialog, without any toast.
									if (bitmap != null) {

										imageView.setImageBitmap(bitmap);
						imageView.setScaleType(ImageView.ScaleType.FIT_XY);
						imageView
								.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
										dismissProgress();

									}else{
										dismissProgress();
									}

								} catch (Exception e) {
									dismissProgress();
									// FIND_TRAFFIC_ERROR makes the handler show the time_out toast
									// and dismiss the dialog again.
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

				// Name and date are set at once, before the image finishes loading.
				imageName.setText(currentsimple.getDiagramName());

				String UpdateDate = currentsimple.getUpdatetime();
				if (UpdateDate != null) {
					// Keeps the first 19 characters; a shorter string throws, the outer catch logs
					// it, and the previous date text stays.
					String update = UpdateDate.substring(0, 19);
					Log.i("abcde", update);
					imageDate.setText(update);
				}
			}

		} catch (Exception e) {
			Log.e("aaa", e.toString());
		}
	}

	/**
	 * Description:获取全图集合
	 */
	public void getFullImagle(Integer flag) {
		// The phone number is read on the calling thread and captured for the background call,
		// together with flag.
		final String mobile = UtilPreference.getStringValue(this, "phone_number");
		new AsyncTask<String, Object, Object>() {

			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(String... params) {
				String namespace = "http://impl.services.biz.vendor.example/";
				String url = "http://203.0.113.10:6032/tsp-api-jax-ws/RoadServiceImplPort?wsdl";
				String methodName = "queryRoadDiagram";
				// Runs on the background thread; a null result is taken as failure in
				// onPostExecute.
				Object result = UtilWebservice.getResponse(namespace, url, methodName,
						PubAuth.getModel(),mobile,flag);
				return result;
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				if (result != null) {
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					// Conversion runs on the UI thread before the message is sent, so fullImages
					// is set when the handler runs.
					fullImages =UtilSoapObjectToModel.convertSoapObjectToFullImages(result);
				} else {
					msg.what = FIND_FULL_ERROR;
					Toast.makeText(HuiZhouCityTrafficSimpleActivity.this, "操作失败",
							Toast.LENGTH_SHORT).show();
				}
				mHandler.sendMessage(msg);
			}

			@Override
			protected void onCancelled() {
			}
		}.execute(mobile);

	}


	/**
	 * Called from the image callbacks, the handler paths and onDestroy; Dialog.dismiss on a dialog
	 * that is not showing does nothing.
	 */
	public void dismissProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * Description:资源回收
	 */
	public void recycle() {
		try {
			if (imagePathFull != null) {

				Drawable d = imagePathFull.getDrawable(); // 获取绑定的drawable
				BitmapDrawable bd = null;
				if (d != null) {
					if (d instanceof TransitionDrawable) {
						// For a TransitionDrawable the bitmap is taken from layer 1, the layer
						// shown at the end of the transition.
						bd = (BitmapDrawable) ((TransitionDrawable) imagePathFull
								.getDrawable()).getDrawable(1);
					} else if (d instanceof BitmapDrawable) {
						bd = (BitmapDrawable) imagePathFull.getDrawable();
					} else if (d instanceof FastBitmapDrawable) {
						FastBitmapDrawable fd = (FastBitmapDrawable) imagePathFull
								.getDrawable();
						Bitmap bitmap = fd.getBitmap();
						// Clears the view before recycling so it holds no reference to the freed
						// bitmap, then returns because this case is fully handled.
						imagePathFull.setImageBitmap(null);
						rceycleBitmap(bitmap);
						return;
					}
				}
				// Drawables of any other type leave bd null, so nothing is recycled.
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
	 * Description:回收Bitmap
	 */
	private void rceycleBitmap(Bitmap bitmap) {
		// Skips null bitmaps and ones already recycled, because recycling twice is not needed.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Returns false and shows network_error when CheckNetworkState returns true, the same test
	 * loadCurrentImage applies inline.
	 */
	public boolean checkNetwork() {
		boolean flag = true;
		if (Utility.CheckNetworkState(HuiZhouCityTrafficSimpleActivity.this)) {
			Utility.showToast(
					HuiZhouCityTrafficSimpleActivity.this,
					getResources().getString(
							R.string.network_error));
			flag = false;
		}
		return flag;
	}

	/**
	 * Created without a Looper argument while the activity is being built, so handleMessage runs
	 * on the main thread and may touch views.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case FIND_TRAFFIC_SUCESS:
				if (progress != null)
					progress.dismiss();
				try {
					 // A parse error or a null list is caught below and only printed; the dialog
					 // is already closed.
					 modelList = ShengZhenSimpleImageModel.parseSimleImage(msg.obj);
					if (modelList.size() > 0) {
						currentsimple = modelList.get(0);
						initSimpleImageData();
						// Overrides the default index 0 when a diagram's name equals the intent
						// title.
						if(title!=null){
							getListPosition(title);
						}
						// loadCurrentImage shows the progress dialog again for the image download.
						loadCurrentImage(position);

					} else {
						Utility.showToast(HuiZhouCityTrafficSimpleActivity.this,
								getResources().getString(
										R.string.not_simple_Image));
					}
				} catch (Exception e) {

					e.printStackTrace();

				}

				break;
			case FIND_TRAFFIC_FIAL:
				if (msg.obj != null) {
					Utility.showToast(HuiZhouCityTrafficSimpleActivity.this, ""
							+ msg.obj);
				}
				progress.dismiss();
				break;
			case LOAD_IMAGE_SUCCESS:
				
				if (progress != null)
					progress.dismiss();
				break;
			case LOAD_IMAGE_FAIL:
				if (progress != null)
					progress.dismiss();
				break;

			case FIND_TRAFFIC_ERROR:
				Utility.showToast(HuiZhouCityTrafficSimpleActivity.this,
						getResources().getString(R.string.time_out));
				progress.dismiss();
				break;

			case FAVORITES_DELETE_DATA_SUCESS:
				conllectionFlag = false;
				Toast.makeText(
						HuiZhouCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_success),
						Toast.LENGTH_SHORT).show();

				// Asks receivers of this action to refresh their favorites list.
				Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");

				sendBroadcast(intent);

				break;

			case FAVORITES_DELETE_DATA_FAIL:

				Toast.makeText(
						HuiZhouCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_error),
						Toast.LENGTH_SHORT).show();
				break;
			case LOAD_COLLECTION:
				if (!conllectionFlag) {

				}

				progress.dismiss();
				break;
			case ADD_COLLECTION_OK:
				Toast.makeText(
						HuiZhouCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_add_success),
						Toast.LENGTH_SHORT).show();

				Intent intentR = new Intent("com.talvirio.trafficpolice.refreshFavorite");

				sendBroadcast(intentR);
				break;
			

			case FIND_FULL_SUCESS:
				progress.dismiss();

				if (fullImages == null || fullImages.size() < 0) {
					Toast.makeText(HuiZhouCityTrafficSimpleActivity.this, "操作失败",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// For each model with a non-empty diagram code, every full image with an equal
				// image code replaces its URL, so the last match wins; code A with [A→u1, A→u2]
				// ends with u2.
				for (int i = 0; i < modelList.size(); i++) {
					ShengZhenSimpleImageModel model = modelList.get(i);
					String imageId = model.getDiagramCode();
					if (!TextUtils.isEmpty(imageId)) {
						for (int j = 0; j < fullImages.size(); j++) {
							FullImage mFullImage = fullImages.get(j);
							if (imageId.equals(mFullImage.getImageCode())) {
								model.setDiagramUrl(mFullImage.getImageUrl());
							}
						}
					}
				}
				// Always reloads index 0, not the current position.
				loadCurrentImage(0);
				Toast.makeText(HuiZhouCityTrafficSimpleActivity.this, "操作成功",
						Toast.LENGTH_SHORT).show();

				break;
			case FIND_FULL_ERROR:
				progress.dismiss();
				Toast.makeText(HuiZhouCityTrafficSimpleActivity.this, "操作失败",
						Toast.LENGTH_SHORT).show();
				break;
			}// end switch

			super.handleMessage(msg);
		}
	};

	/**
	 * Linear scan where the last name match wins; with no match position is unchanged, and a null
	 * diagram name throws into the caller's catch.
	 */
	public void getListPosition(String imageName) {
		for (ShengZhenSimpleImageModel model : modelList) {
			if(model.getDiagramName().equals(imageName)){
				position = modelList.indexOf(model);
			}
		}
	}

	private void loadTrafficeImage() {

		progress.setMessage("正努力加载区域路况信息......");
		progress.show();
		JSONObject jo = new JSONObject();

		try {
			// Replaces the empty object with the auth JSON; if this step throws, whatever jo holds
			// at that point is still posted.
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			JSONObject param = new JSONObject();
			param.put("citycode", "hz");
			jo.put("body", param);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		PostData pd = PostData.getInstance();
		// The response handler never touches views; it only posts a message to mHandler, which
		// does the UI work.
		pd.HttpPostClientForJsonOfGaoSu(
				ConfigApp.findSimpleImageInfoForShengZhenNew,
				jo, new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response) {
						Log.e("===", "response: " + response);
						Message message = mHandler.obtainMessage();
						try {
							Map<String, Object> returnData = pd
									.getrReturnData(response);
							String returnCode = (String) returnData
									.get("statuscode");
							// Status "1" with a null body is sent as FIND_TRAFFIC_FIAL with no
							// text, which closes the progress dialog.
							if ("1".equals(returnCode)) {
								if (returnData.get("body") != null) {
									Log.i("惠州全部简图",
											returnData.get("body")
													.toString());
									message.what = FIND_TRAFFIC_SUCESS;
									message.obj = returnData.get("body");
								} else {
									message.what = FIND_TRAFFIC_FIAL;
								}

							} else {
								// 返回失败，消息提示
								message.what = FIND_TRAFFIC_FIAL;
								// For a non-"1" status the server's msg text becomes the toast; a
								// null msg gives no toast but still dismisses the dialog.
								message.obj = (String) returnData
										.get("msg");
							}

						} catch (JSONException e) {
							// Malformed JSON and any other failure are both reported as
							// FIND_TRAFFIC_ERROR.
							Log.e(TAG, "jdLogin error");
							message.what = FIND_TRAFFIC_ERROR; // 访问服务器失败

						} catch (Exception e) {
							Log.e(TAG, "jdLogin error"
									+ e.toString());
							message.what = FIND_TRAFFIC_ERROR; // 访问服务器失败
						}
						mHandler.sendMessage(message);

					}

					@Override
					public void onError(Object source, Exception e) {
						// FIND_TRAFFIC_ERROR closes the progress dialog shown by
						// loadTrafficeImage and shows the time-out message.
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

		// One column per item keeps all thumbnails in a single row; the spacing of 5 must match
		// the 5 added per gap in siteLayoutWidth.
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();

	}

	/**
	 * 根据所有子项的宽度设置GridView外层LinearLayout的宽度
	 */
	public void siteLayoutWidth() {
		// Called only after a non-empty list, so the gap count getCount() - 1 is never negative.
		int totalWidth = 0;
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			// 适配子项
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			// measure(0, 0) passes an UNSPECIFIED spec of size 0, so each item reports its natural
			// width.
			listItem.measure(0, 0);
			// 统计所有子项的总宽度
			totalWidth += listItem.getMeasuredWidth();
		}
		ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
		// Adds the 5 px horizontal spacing for each gap between items. For example, 4 items of
		// 100 px give 400 + 15 = 415.
		params.width = totalWidth
				+ (imageAdapter.getCount()-1) * 5 ;
		srollWidth.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Closes the dialog and frees the bitmap on screen, then broadcasts the cancelTimer action
		// to its receivers.
		dismissProgress();
		super.onDestroy();
		// 资源回收
		recycle();
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with onPause so MobileAgent gets every resume and pause transition of this screen.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
