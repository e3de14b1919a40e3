/*
 * Shows one city's road-condition diagrams: a JSON request with the city code "hz" returns a list
 * of diagram models, which fill a single-row thumbnail grid, and the selected diagram is
 * downloaded into a zoomable image view. The JSON response callback and the full-image background
 * task do not update the list state themselves; they post message codes to mHandler, which
 * dismisses the shared progress dialog, parses results and starts the next step. modelList,
 * position and currentsimple are shared by the handler, the grid click listener and
 * loadCurrentImage, so modelList must be filled before any image load. Before each new image, and
 * again in onDestroy, recycle releases the bitmap currently shown.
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

public class HuiZhouCityTrafficSimpleActivity extends Activity implements
		View.OnClickListener {
	private final String TAG = "CityTrafficSimpleActivity";
	/**
	 * Message codes for mHandler. Together with QUERY_OK, ADD_COLLECTION_OK,
	 * DELETE_COLLECTION_FAIL, the image codes and the FIND_FULL codes, every value is distinct, so
	 * each what value selects exactly one case.
	 */
	private final int FIND_TRAFFIC_SUCESS = 1, FIND_TRAFFIC_FIAL = 2,
			FIND_TRAFFIC_ERROR = 3, FAVORITES_DELETE_DATA_SUCESS = 7,
			FAVORITES_DELETE_DATA_FAIL = 8, SERVICE_FAIL = 9, LOAD_COLLECTION = 10;
	protected static final int QUERY_OK = 4;
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;
	private final int LOAD_IMAGE_SUCCESS = 11, LOAD_IMAGE_FAIL = 12;
	/**
	 * Diagram list from the last successful load. The grid listener, loadCurrentImage,
	 * getListPosition and the full-image merge all read it and assume it is already set.
	 */
	private List<ShengZhenSimpleImageModel> modelList;
	private TextView imageName, imageDate;
	private LinearLayout srollWidth;
	private ProgressDialog progress;
	private String title;
	/**
	 * Index into modelList of the diagram being shown. init sets it to 0, getListPosition
	 * overwrites it, and so does every loadCurrentImage call that passes the network check.
	 */
	private int position;
	private ImageViewTouch imagePathFull;
	private Button btnMyCollection;
	private Boolean conllectionFlag = false;
	private List<CollectionInfo> myCollectionList = null;
	private CollectionInfo myCollectionInfo;
	private GridView trafficGrid;
	private ShengZhenSimpleImageAdapter imageAdapter;
	private ShengZhenSimpleImageModel currentsimple;
	private ImageView iv_back;
	private ImageView back_to_main;
	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;
	List<FullImage> fullImages;
	// 用户手机号码
	public static String userMobile = "";
	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();
	/**
	 * The no-argument constructor binds this handler to the looper of the thread that creates the
	 * activity, which is the main thread. That is why network callbacks can update views by
	 * posting codes here.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {

			case FIND_TRAFFIC_SUCESS:
				// 获取城市交通简图
				if (progress != null) {
					progress.dismiss();
				}
				try {
					// parseSimleImage takes the raw body object that loadTrafficeImage put in
					// msg.obj. Any exception from parsing, from the grid setup or from the first
					// load ends in the catch and shows the same no-diagram toast as an empty list.
					modelList = ShengZhenSimpleImageModel
							.parseSimleImage(msg.obj);
					if (modelList.size() > 0) {
						currentsimple = modelList.get(0);
						// 初始化简图数据
						initSimpleImageData();
						// The title extra from onCreate selects the diagram with the same name. If
						// nothing matches, position keeps its previous value, which is 0 right
						// after init.
						if (title != null) {
							getListPosition(title);
						}
						loadCurrentImage(position);
					} else {
						Utility.showToast(HuiZhouCityTrafficSimpleActivity.this, getResources()
								.getString(R.string.not_simple_Image));
					}
				} catch (Exception e) {
					e.printStackTrace();
					Utility.showToast(HuiZhouCityTrafficSimpleActivity.this, getResources()
							.getString(R.string.not_simple_Image));

				}

				break;

			case FIND_TRAFFIC_FIAL:
				// 获取失败
				if (msg.obj != null) {
					Utility.showToast(HuiZhouCityTrafficSimpleActivity.this, msg.obj + "");
				}
				progress.dismiss();
				break;
			case FIND_TRAFFIC_ERROR:
				// 交换失败
				Utility.showToast(HuiZhouCityTrafficSimpleActivity.this, getResources().getString(
						R.string.time_out));
				progress.dismiss();
				break;
			case ADD_COLLECTION_OK:
				// 添加个人收藏
				Toast.makeText(
						HuiZhouCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_add_success), Toast.LENGTH_SHORT).show();
				// Adding and deleting a collection entry both broadcast the same refresh action,
				// so listeners for it reload their favorites.
				Intent intent = new Intent(
						"com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(intent);
				break;
			case FAVORITES_DELETE_DATA_SUCESS:
				// 取消收藏
				conllectionFlag = false;
				Toast.makeText(
						HuiZhouCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_success), Toast.LENGTH_SHORT).show();
				Intent dIntent = new Intent(
						"com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(dIntent);
				break;
			case FAVORITES_DELETE_DATA_FAIL:
				// 取消收藏失败
				Toast.makeText(
						HuiZhouCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_error), Toast.LENGTH_SHORT).show();
				break;
			case LOAD_COLLECTION:
				if (conllectionFlag) {
				} else {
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
				Toast.makeText(HuiZhouCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT)
						.show();
				break;
			case FIND_FULL_SUCESS:
				// 获取全图
				progress.dismiss();

				// For each model with a non-empty diagram code, every full image with an equal
				// image code overwrites the model's URL, so a later duplicate wins. For example,
				// codes A and B with full images A→u1 and A→u2 leave A at u2 and B unchanged. The
				// first diagram is then reloaded using the new URL.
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
					loadCurrentImage(0);
					Toast.makeText(HuiZhouCityTrafficSimpleActivity.this,
							"操作成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(HuiZhouCityTrafficSimpleActivity.this,
							"操作失败", Toast.LENGTH_SHORT).show();

				}

				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheng_zhen_city_traffic_simple_shiqu_lib);
		MyActivityManager.getInstance().addActivity(this);
		// The title extra is optional. It is read here but applied only after the diagram list
		// arrives in the handler.
		if (getIntent().getStringExtra("title") != null) {
			title = getIntent().getStringExtra("title");
		}
		// init must run before loadTrafficeImage, because init creates the progress dialog that
		// the request shows at once.
		init();
		loadTrafficeImage();
	}

	private void init() {
		// 初始化进度条
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		position = 0;
		trafficGrid = (GridView) findViewById(R.id.traffic_grid);
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// The position parameter here shadows the field. loadCurrentImage stores it into the
			// field only once the network check passes.
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// 获取简图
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

	// 加载当前图片
	public void loadCurrentImage(int position) {
		try {
			// When CheckNetworkState returns true, only the network-error toast is shown, and
			// position and the displayed image stay unchanged.
			if (Utility.CheckNetworkState(this)) {
				Utility.showToast(this, getResources().getString(
						R.string.network_error));
			} else {
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				if (!progress.isShowing()) {
					progress.show();
				}
				// 加载图片之前回收
				recycle();
				currentsimple = modelList.get(position);

				// 加载图片
				imageLoader.loadDrawable(currentsimple.getDiagramUrl(),
						imagePathFull, new AsyncTouchImageLoader.ILoadImageCallback() {
							// Each callback object obtains one message and sends it at most once,
							// from either the catch or errer. Code 3 is FIND_TRAFFIC_ERROR, so a
							// failed image load shows the time-out toast.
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
									msg.what = 3;
									mHandler.sendMessage(msg);
									Log.e("===", e.getMessage());
								}
							}

							@Override
							public void errer(String error) {
								dismissProgress();
								msg.what = 3;
								mHandler.sendMessage(msg);
							}
						});
				// The name and date are set right after the load is requested, before the bitmap
				// arrives.
				imageName.setText(currentsimple.getDiagramName());
				String UpdateDate = currentsimple.getUpdatetime();
				if (UpdateDate != null) {
					// Keeps only the first 19 characters, which is the length of a yyyy-MM-dd
					// HH:mm:ss form. A shorter string throws, the outer catch logs it, and the
					// previous date text stays.
					String update = UpdateDate.substring(0, 19);
					imageDate.setText(update);
				}
			}
		} catch (Exception e1) {
			Log.e("aaa", e1.toString());
		}

	}

	// 获取全图
	public void getFullImagle(final Integer flag) {
		// The stored phone number is read on the calling thread and passed to the query together
		// with flag and the public auth model.
		final String mobile = UtilPreference.getStringValue(this,
				"phone_number");
		new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
			}

			@Override
			protected Object doInBackground(String... arg0) {
				// Runs off the main thread. A null response is the only failure signal that
				// onPostExecute checks.
				return UtilWebservice.getResponse(
						"http://impl.services.biz.example/",
						"http://service10.roadinfo.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
						"queryRoadDiagram", PubAuth.getModel(),
						mobile, flag);
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				if (result != null) {
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					// The conversion runs in onPostExecute on the main thread, before the message
					// is sent. So fullImages is set by the time the handler reads it for
					// FIND_FULL_SUCESS.
					fullImages = UtilSoapObjectToModel
							.convertSoapObjectToFullImages(result);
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

	public void dismissProgress() {
		if (progress != null) {
			progress.dismiss();
		}
	}

	/**
	 * Handles three drawable kinds. For a TransitionDrawable it takes the bitmap of layer 1, a
	 * BitmapDrawable is used directly, and a FastBitmapDrawable is handled and returns early. The
	 * view is cleared before recycling so it does not draw a recycled bitmap. Exceptions are
	 * swallowed so callers such as onDestroy continue.
	 */
	public void recycle() {
		try {
			if (imagePathFull != null) {
				Drawable drawable = imagePathFull.getDrawable();
				BitmapDrawable bd = null;
				if (drawable != null) {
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
				if (bd != null) {
					imagePathFull.setImageBitmap(null);
					Bitmap bitmap = bd.getBitmap();
					rceycleBitmap(bitmap);
				}
			}
		} catch (Exception e) {
		}
	}

	private void rceycleBitmap(Bitmap bitmap) {
		// Skipping bitmaps that are already recycled means a second call on the same bitmap does
		// nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	/**
	 * Returns true only when CheckNetworkState returns false. Otherwise it shows the network-error
	 * toast and returns false.
	 */
	public boolean checkNetwork() {
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(this, getResources().getString(
					R.string.network_error));
			return false;
		} else {
			return true;
		}
	}

	// 获取列表项
	public void getListPosition(String imageName) {
		// The loop does not stop at the first match, so with duplicate names the last matching
		// model sets position. indexOf then gives the first element equal to that model.
		for (ShengZhenSimpleImageModel model : modelList) {
			if (model.getDiagramName().equals(imageName)) {
				position = modelList.indexOf(model);
			}
		}
	}

	// 获取惠州区域路况简图
	private void loadTrafficeImage() {
		progress.setMessage("正努力加载区域路况信息......");
		progress.show();

		// json格式
		JSONObject jo = new JSONObject();

		try {
			// The auth JSON replaces the empty object created above, and the body adds citycode
			// "hz". If building it throws, the trace is printed and the request is still sent with
			// whatever jo holds.
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			JSONObject param = new JSONObject();
			param.put("citycode", "hz");
			jo.put("body", param);

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		final PostData pd = PostData.getInstance();
		pd.HttpPostClientForJsonOfGaoSu(
				ConfigApp.findSimpleImageInfoForShengZhenNew, jo,
				new ResponseHandler() {

					@Override
					public void onReceive(Object source, String response) {
						Log.e("===", "response: " + response);
						Message message = mHandler.obtainMessage();
						try {
							Map<String, Object> returnData = pd
									.getrReturnData(response);
							String returnCode = (String) returnData.get("statuscode");
							// Only statuscode "1" counts as success. If body is null on success,
							// it is handled as a failure.
							if ("1".equals(returnCode)) {
								// 获取成功
								if (returnData.get("body") != null) {
									Log.i("惠州全部简图", returnData.get("body")
											.toString());
									message.what = FIND_TRAFFIC_SUCESS;
									message.obj = returnData.get("body");

								} else {
									// obj stays unset here, so the failure case only dismisses the
									// progress dialog and shows no toast.
									message.what = FIND_TRAFFIC_FIAL;
								}
							} else {
								// 获取失败
								message.what = FIND_TRAFFIC_FIAL;
								// The server's msg text becomes the toast in the FIND_TRAFFIC_FIAL
								// case. A null msg shows no toast.
								message.obj = (String) returnData.get("msg");
							}

						} catch (JSONException e) {
							Log.e(TAG, "jdLogin error");
							message.what = FIND_TRAFFIC_ERROR;
						}

						catch (Exception e) {
							Log.e(TAG, "jdLogin error" + e.toString());
							message.what = FIND_TRAFFIC_ERROR;
						}
						mHandler.sendMessage(message);
					}

					@Override
					public void onError(Object source, Exception e) {
						Log.e(TAG, "load myCollection error");
						// Transport errors show the same time-out toast as response parsing
						// errors.
						mHandler.sendEmptyMessage(FIND_TRAFFIC_ERROR);
					}
				});
	}

	/**
	 * 初始化简图数据
	 * */
	public void initSimpleImageData() {
		// 获取数据后，更新adapter，添加到gridview中
		imageAdapter = new ShengZhenSimpleImageAdapter(this, modelList);
		imageAdapter.notifyDataSetChanged();
		// One column per diagram keeps every thumbnail in a single row. siteLayoutWidth then
		// widens the enclosing layout to fit them.
		trafficGrid.setNumColumns(modelList.size()); // 设置列数量=列表集合数
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();
	}

	/**
	 * 设置gridview的宽度
	 * */
	public void siteLayoutWidth() {
		int totalWidth = 0;

		// The adapter creates each item view, which is measured without constraints to get its
		// natural width. Example: three items of 120 px sum to 360, plus 5 px between each pair (2
		// × 5), giving 370 px. The 5 matches the spacing set in initSimpleImageData.
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			// 创建一个view，得到ImageView测量一下大小
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			listItem.measure(0, 0);
			totalWidth = totalWidth + listItem.getMeasuredWidth(); // 叠加
		}
		ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
		// 使用参数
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
		// Dismissing the dialog and recycling the shown bitmap keeps neither tied to the destroyed
		// activity. The cancelTimer broadcast goes to any receiver registered for that action.
		dismissProgress();
		recycle();
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are forwarded to MobileAgent in matching pairs, each after the
		// superclass call.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
