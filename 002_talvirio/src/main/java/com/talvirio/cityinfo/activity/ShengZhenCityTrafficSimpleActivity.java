/*
 * Shows the Shenzhen district road-condition images as a horizontal grid of entries, with a
 * zoomable full view of the selected entry. onCreate builds the views and posts a JSON request
 * with city code "sz". The response callback turns the status into a message for mHandler. On
 * success the handler parses the list, sizes the grid, picks the starting index from the "title"
 * extra, shows that image and then asks a SOAP service for full image URLs. Those URLs are merged
 * into the models by code, and the current image is loaded again. modelList, position and progress
 * are shared by these steps and are read and changed mainly inside the handler.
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

/**
 * 深圳区域路况图片
 */
public class ShengZhenCityTrafficSimpleActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Message codes handled by mHandler. The values 4 to 6 differ from the private codes below (1
	 * to 3 and 7 to 12) and from the full-image codes 101 and 102, so one switch can dispatch all
	 * of them.
	 */
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;
	protected static final int QUERY_OK = 4;

	private final String TAG = "CityTrafficSimpleActivity";

	/**
	 * Outcome codes of the list request posted from loadTrafficeImage. FIND_TRAFFIC_ERROR is also
	 * posted when a single image fails to load.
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

	private TextView imageName;
	private TextView imageDate;

	private GridView trafficGrid;
	private ImageView iv_back;
	private ImageViewTouch imagePathFull;

	public static String userMobile = "";
	private ImageView back_to_main;

	private ProgressDialog progress;

	private List<ShengZhenSimpleImageModel> modelList;
	private ShengZhenSimpleImageAdapter imageAdapter;
	private ShengZhenSimpleImageModel currentsimple;
	/**
	 * Cleared when a favorite is deleted, and read only in the LOAD_COLLECTION case.
	 */
	private Boolean conllectionFlag = false;
	private Button btnMyCollection;
	private CollectionInfo myCollectionInfo;
	private List<CollectionInfo> myCollectionList = null;
	/**
	 * Index into modelList of the image shown in the full view. It starts at 0 and is set by
	 * getListPosition from the title and by loadCurrentImage on a grid tap.
	 */
	private int position;
	/**
	 * Name of the image to open first, taken from the "title" intent extra. It stays null when the
	 * extra is absent, and index 0 is then shown.
	 */
	private String title;
	/**
	 * Container whose width siteLayoutWidth sets so that all grid items fit in one row.
	 */
	private LinearLayout srollWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheng_zhen_city_traffic_simple_shiqu_lib);
		MyActivityManager.getInstance().addActivity(this);
		if (getIntent().getStringExtra("title") != null) {
			title = getIntent().getStringExtra("title");
		}

		// init must run first, because loadTrafficeImage uses progress and the handler later uses
		// the grid and text views that init looks up.
		init();
		loadTrafficeImage();

	}

	/**
	 * init
	 */
	private void init() {

		progress = new ProgressDialog(this);
		// Cancelable, so a back press can close the dialog while requests are still pending.
		progress.setCancelable(true);

		position = 0;
		trafficGrid = (GridView) findViewById(R.id.traffic_grid);
		trafficGrid
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						try {

							// This listener's position parameter shadows the field;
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

	/**
	 * 加载选中的路况图片
	 * @param position
	 */
	public void loadCurrentImage(int position) {
		try {
			// A true result from Utility.CheckNetworkState is handled as no network: only the
			// error toast is shown, and position and the shown image stay as they were.
			if (Utility.CheckNetworkState(this)) {
				Utility.showToast(this, getResources().getString(
						R.string.network_error));
			} else {
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				if (!progress.isShowing()) {
					progress.show();
				}
				// The bitmap shown now is released before the next one is requested, so the old
				// full-size image is freed before the new one arrives.
				recycle();
				currentsimple = modelList.get(position);
				imageLoader.loadDrawable(currentsimple.getDiagramUrl(), imagePathFull,
						new AsyncTouchImageLoader.ILoadImageCallback() {
							// One Message is obtained when the callback object is created, and
							// whichever failure path runs sends it.
							Message msg = mHandler.obtainMessage();
							@Override
							public void onObtainDrawable(Bitmap bitmap,
									ImageViewTouch imageView) {
								try {
									// A null bitmap only closes the dialog; no message is sent, so
									// no time-out toast appears.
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
									 msg.what = ShengZhenCityTrafficSimpleActivity.this.FIND_TRAFFIC_ERROR;
									 mHandler.sendMessage(msg);
									Log.e("===", e.getMessage());
								}

							}

							// Load failures go through mHandler as FIND_TRAFFIC_ERROR, which shows
							// the time-out toast and closes the dialog.
							@Override
							public void errer(String error) {
								dismissProgress();
								msg.what = ShengZhenCityTrafficSimpleActivity.this.FIND_TRAFFIC_ERROR;
								mHandler.sendMessage(msg);
							}

						});
				// Name and date are set at once from the model, before the image callback arrives.
				imageName.setText(currentsimple.getDiagramName());
				String UpdateDate = currentsimple.getUpdatetime();
				if (UpdateDate != null) {
					// Keeps the first 19 characters of the update time. A shorter string throws
					// here, the outer catch logs it, and the previous date text stays shown.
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
	 * 获取路况图片的完整地址
	 * 
	 * @param flag
	 */
	public void getFullImagle( Integer flag) {
		// Phone number read from preferences under "phone_number". It is sent with the PubAuth
		// credentials and the flag to the queryRoadDiagram operation.
		String mobile = UtilPreference
				.getStringValue(this, "phone_number");
		
		new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(String... params) {

				// Runs off the main thread and uses the captured mobile and flag, not the params
				// array.
				return UtilWebservice.getResponse("http://impl.services.biz.example/",
						"http://203.0.113.10:6032/tsp-api-jax-ws/RoadServiceImplPort?wsdl", "queryRoadDiagram",
						PubAuth.getModel(), mobile, flag);
			}

			@Override
			protected void onCancelled() {
			}

			@Override
			protected void onPostExecute(Object result) {

				Message msg = mHandler.obtainMessage();
				// fullImages is assigned before the message is sent, so the FIND_FULL_SUCESS case
				// reads the converted list. A null result shows a toast here and then goes to
				// FIND_FULL_ERROR.
				if (result != null) {
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					fullImages = UtilSoapObjectToModel.convertSoapObjectToFullImages(result);
				} else {
					msg.what = FIND_FULL_ERROR;
					Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作失败",
							Toast.LENGTH_SHORT).show();
				}

				mHandler.sendMessage(msg);

			}

		}.execute(mobile);

	}
	

	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;
	List<FullImage> fullImages;
	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();
	/**
	 * Created with the activity on the main thread, so every case can update views directly.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FIND_TRAFFIC_SUCESS:
				if (progress != null) {
					progress.dismiss();
				}
				try {
					// Any exception while parsing or building the grid is only printed; the dialog
					// has already been closed above.
					modelList = ShengZhenSimpleImageModel
								.parseSimleImage(msg.obj);

					if (modelList.size() > 0) {
							// Set to the first model for now; loadCurrentImage replaces it with
							// the model at position.
							currentsimple = modelList.get(0);
						initSimpleImageData();

						// With a title, position moves to the model of that name; if no name
						// matches it stays 0.
						if (title != null) {
							getListPosition(title);
						}

						loadCurrentImage(position);
						// Full URLs are requested only after modelList exists, because the
						// FIND_FULL_SUCESS case walks that list.
						getFullImagle(2);
						} else {
							Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,
									getResources().getString(R.string.not_simple_Image));
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case FIND_TRAFFIC_FIAL:
				if (msg.obj != null) {
					Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,
								"" + msg.obj);
				}
				progress.dismiss();
				break;
			case FIND_TRAFFIC_ERROR:
				Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,
						getResources().getString(R.string.time_out));
				progress.dismiss();

				break;
			case ADD_COLLECTION_OK:
				Toast.makeText(
						ShengZhenCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_add_success), Toast.LENGTH_SHORT)
						.show();

				// Broadcast so that receivers registered for this action can refresh their
				// favorites.
				Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				ShengZhenCityTrafficSimpleActivity.this.sendBroadcast(intent);
				break;

			case SERVICE_FAIL:

				break;
			case FAVORITES_DELETE_DATA_SUCESS:
				conllectionFlag = false;
				Toast.makeText(
						ShengZhenCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_success), Toast.LENGTH_SHORT).show();
				Intent dIntent = new Intent(
						"com.talvirio.trafficpolice.refreshFavorite");
				ShengZhenCityTrafficSimpleActivity.this.sendBroadcast(dIntent);
				break;

			case FAVORITES_DELETE_DATA_FAIL:
				Toast.makeText(ShengZhenCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_delete_error), Toast.LENGTH_SHORT)
						.show();
				break;

			case LOAD_COLLECTION:
				if (conllectionFlag) {
				}
				// Only the dialog is closed in this case.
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
				Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作失败",
						Toast.LENGTH_SHORT).show();
				break;
			case FIND_FULL_SUCESS:
				progress.dismiss();
				// Each model whose diagram code matches a FullImage code takes that image's URL,
				// and the inner loop does not stop at the first match. For example, code "A" with
				// entries A→u1 and A→u2 ends with u2. Models with empty codes keep their URL.
				if (fullImages != null && fullImages.size() >= 0) {
					for (int i = 0; i < modelList.size(); i++) {
						ShengZhenSimpleImageModel model = modelList.get(i);
						String imageId = model.getDiagramCode();
						if (!TextUtils.isEmpty(imageId)) {
							for (int j = 0; j < fullImages.size(); j++) {
								FullImage mFullImage = fullImages.get(j);
								if (imageId.equals(mFullImage.getImageCode())) {
									model.setDiagramUrl(mFullImage
											.getImageUrl());
								}

							}
						}

					}
					// Reloads the current image so it picks up the URL merged in above.
					// The index chosen from the title is kept.
					loadCurrentImage(position);
					Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作成功",
							Toast.LENGTH_SHORT).show();

				} else {
					Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作失败",
							Toast.LENGTH_SHORT).show();

				}

				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Used by the image callbacks; dismiss does nothing when the dialog is not showing.
	 */
	public void dismissProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * 回收当前显示的图片
	 */
	public void recycle() {
		try {
			if (imagePathFull != null) {
				Drawable drawable = imagePathFull.getDrawable();
				BitmapDrawable bd = null;
				if (drawable != null) {
					// For a cross-fade, the bitmap is taken from layer 1, the image being faded
					// in.
					if (drawable instanceof TransitionDrawable) {
						bd = (BitmapDrawable) ((TransitionDrawable) imagePathFull
								.getDrawable()).getDrawable(1);
					} else if (drawable instanceof BitmapDrawable) {
						bd = (BitmapDrawable) imagePathFull.getDrawable();
					} else if (drawable instanceof FastBitmapDrawable) {
						FastBitmapDrawable fastBitmapDrawable = (FastBitmapDrawable) imagePathFull
								.getDrawable();
						Bitmap bitmap = fastBitmapDrawable.getBitmap();
						imagePathFull.setImageBitmap(null);
						rceycleBitmap(bitmap);
						return;
					}
				}
				// The view is cleared before its bitmap is recycled so that it never draws a
				// recycled bitmap. Exceptions anywhere in recycle are swallowed.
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
	 * 回收bitmap
	 * 
	 * @param bitmap
	 */
	private void rceycleBitmap(Bitmap bitmap) {
		// The guard makes a repeat call with the same bitmap harmless, as when recycle runs again
		// in onDestroy.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}


	/**
	 * 检查网络状态
	 * @return boolean
	 */
	public boolean checkNetwork() {
		// Returns the inverse of CheckNetworkState: false after showing the network toast, true
		// otherwise.
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(this,
					getResources().getString(R.string.network_error));
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 获取列表位置
	 * @param imageName
	 */
	public void getListPosition(String imageName) {
		// Every model is checked, so when names repeat, the last match decides position.
		for (ShengZhenSimpleImageModel model : modelList) {
			if (model.getDiagramName().equals(imageName)) {
				position = modelList.indexOf(model);
			}
		}
	}

	/**
	 * loadTrafficeImage  加载深圳区域路况图片列表
	 */
	private void loadTrafficeImage() {
		 
		progress.setMessage("正努力加载区域路况信息......");
		progress.show();

		// If building the auth JSON throws, the request is still posted with whatever jo holds at
		// that point.
		JSONObject jo = new JSONObject();
		try {
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();

			JSONObject param = new JSONObject();
			param.put("citycode", "sz");
			jo.put("body", param);

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		final PostData pd = PostData.getInstance();
		// The auth object from PubAuthOfGaoSu carries {"citycode":"sz"} under "body".
		pd.HttpPostClientForJsonOfGaoSu(ConfigApp.findSimpleImageInfoForShengZhenNew, jo,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response) {
						Log.e("===", "response: " + response);

						Message message = mHandler.obtainMessage();

						try {

							Map<String, Object> returnData = pd
									.getrReturnData(response);

							// Status "1" with a body is success; any other status shows the
							// server's "msg" text through FIND_TRAFFIC_FIAL.
							String returnCode = (String) returnData
									.get("statuscode");
							if ("1".equals(returnCode)) {

								// When the status is "1" but there is no body, the result is
								// handled as FIND_TRAFFIC_FIAL with the no-image text.
								if (returnData.get("body") != null) {
									message.what = FIND_TRAFFIC_SUCESS;
									message.obj = returnData.get("body");
								} else {
									message.what = FIND_TRAFFIC_FIAL;
									message.obj = getResources().getString(R.string.not_simple_Image);
								}
							} else {
								message.what = FIND_TRAFFIC_FIAL;
								message.obj = (String) returnData.get("msg");
							}

						} catch (JSONException e) {
							// Parse errors of either kind become FIND_TRAFFIC_ERROR and are shown
							// as a time-out.
							Log.e(TAG, "jdLogin error");
							message.what = FIND_TRAFFIC_ERROR;
						} catch (Exception e) {
							Log.e(TAG, "jdLogin error" + e.toString());
							message.what = FIND_TRAFFIC_ERROR;
						}
						mHandler.sendMessage(message);
					}

					@Override
					public void onError(Object source, Exception e) {
						Log.e(TAG, "load myCollection error");
						// Transport failures also end in FIND_TRAFFIC_ERROR.
						mHandler.sendEmptyMessage(FIND_TRAFFIC_ERROR);
					}
				});

	}

	/**
	 * 初始化路况图片列表
	 */
	public void initSimpleImageData() {
		imageAdapter = new ShengZhenSimpleImageAdapter(this, modelList);
		imageAdapter.notifyDataSetChanged();
		// One column per model keeps the grid to a single horizontal row.
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();
	}

	/**
	 * 按所有列表项的宽度设置横向列表容器的宽度
	 */
	public void siteLayoutWidth() {
		int itemAllWidth = 0;
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			// Each item view is built anew with a null convertView and measured with 0, 0, which
			// is MeasureSpec UNSPECIFIED, so it reports its natural width.
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			listItem.measure(0, 0);
			itemAllWidth += listItem.getMeasuredWidth();
		}
		
			ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
			// Width is the sum of the measured item widths plus five pixels per gap between items.
			// For example, three items of 100 px give (3 - 1) * 5 + 300 = 310.
			params.width = (imageAdapter.getCount() - 1) * 5 + itemAllWidth;
			srollWidth.setLayoutParams(params);
		
	}


	/**
	 * 返回按钮点击
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			// Only the back arrow is handled; clicks on btnMyCollection also come here and fall to
			// the default case.
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// Closes the dialog before the window goes away, then frees the shown bitmap and sends the
		// "com.talvirio.cancelTimer" broadcast.
		progress.dismiss();
		super.onDestroy();
		recycle();
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobileAgent is told of each resume here and of each pause in onPause.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

}
