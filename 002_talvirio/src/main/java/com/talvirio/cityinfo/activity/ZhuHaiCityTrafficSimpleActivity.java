/*
 * Shows a strip of district traffic diagrams for the city code "zh" and one selected diagram in a
 * zoomable ImageViewTouch. On creation a JSON request is posted, and the reply is parsed into
 * ShengZhenSimpleImageModel items. Those items are laid out as a single-row grid, and the chosen
 * item's URL is loaded into the ImageViewTouch. Network callbacks report back through mHandler,
 * which switches on the integer constants declared at the top and does most of the UI work,
 * including filling modelList. The "title" extra, when present, picks by diagram name which item
 * opens first. getFullImagle can replace each model's URL with one from a SOAP query and then
 * reload the first diagram.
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

/***
 * 市区图
 */
public class ZhuHaiCityTrafficSimpleActivity extends Activity implements View.OnClickListener {
	public static String userMobile = "";
	private final String TAG = "CityTrafficSimpleActivity";
	/**
	 * Message codes for the diagram-list request; loadTrafficeImage writes the literals 1, 2 and
	 * 3, so these three values must not change.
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
	/**
	 * Outcome codes for getFullImagle, chosen apart from the small codes above so the handler
	 * cannot confuse them.
	 */
	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;
	protected static final int QUERY_OK = 4;
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;
	/*************************** 是否收藏 ***********************************/
	private Boolean conllectionFlag = false;
	private CollectionInfo myCollectionInfo;// 收藏信息
	private List<CollectionInfo> myCollectionList = null;// 收藏信息集合
	private ProgressDialog progress;
	private GridView trafficGrid;
	/**
	 * Filled only by the FIND_TRAFFIC_SUCESS branch of mHandler; until then it is null, so grid
	 * clicks and loadCurrentImage depend on that branch having run.
	 */
	private List<ShengZhenSimpleImageModel> modelList;
	/**
	 * Index into modelList of the diagram now shown; set by loadCurrentImage and by
	 * getListPosition, and starts at 0 from init.
	 */
	private int position;
	private TextView imageName;
	private TextView imageDate;
	private Button btnMyCollection;
	private ImageViewTouch imagePathFull;
	private ImageView iv_back;
	private ShengZhenSimpleImageAdapter imageAdapter;
	private ShengZhenSimpleImageModel currentsimple;
	private ImageView back_to_main;
	private String title;
	/**
	 * Container of the grid whose width siteLayoutWidth sets from the measured items.
	 */
	private LinearLayout srollWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheng_zhen_city_traffic_simple_shiqu_lib);
		// 向Activity管理器中添加Activity
		MyActivityManager.getInstance().addActivity(this);
		if (getIntent().getStringExtra("title") != null) {
			title = getIntent().getStringExtra("title");
		}
		// init must run before loadTrafficeImage, since the request shows progress and its replies
		// use the grid and text views created there.
		this.init();
		this.loadTrafficeImage();
	}

	/***
	 * 初始化控件
	 */
	private void init() {
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		position = 0;
		// The item click passes the clicked index straight to loadCurrentImage; any exception
		// there is only logged.
		trafficGrid = (GridView) this.findViewById(R.id.traffic_grid);
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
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
		srollWidth = (LinearLayout) this.findViewById(R.id.grid_layout);
		imagePathFull = (ImageViewTouch) this.findViewById(R.id.imagePathFull);
		iv_back = (ImageView) this.findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		// Starts as FIT_TO_SCREEN; each successful load switches it to FIT_IF_BIGGER.
		imagePathFull.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		imageName = (TextView) this.findViewById(R.id.imageName);
		imageDate = (TextView) this.findViewById(R.id.imageDate);
		btnMyCollection = (Button) findViewById(R.id.btn_my_collection);
		btnMyCollection.setOnClickListener(this);
	}

	/**
	 * A single loader shared by all loads of this activity.
	 */
	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();

	/*** 加载当前图片 */
	public void loadCurrentImage(int position) {
		try {
			if (Utility.CheckNetworkState(this)) {
				Utility.showToast(this, getResources().getString(R.string.network_error));
			} else {
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				if (!progress.isShowing()) {
					progress.show();
				}
				// The old bitmap is recycled before the new one is requested, and the view is
				// cleared first, so it never draws a recycled bitmap.
				this.recycle();
				currentsimple = modelList.get(position);
				imageLoader.loadDrawable(currentsimple.getDiagramUrl(), imagePathFull, new AsyncTouchImageLoader.ILoadImageCallback() {
					// This Message is obtained once when the callback object is made, so the
					// exception path and errer share it; each call of loadCurrentImage builds a
					// new callback and so a new Message.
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
							}
						} catch (Exception e) {
							dismissProgress();
							msg.what = FIND_TRAFFIC_ERROR;
							mHandler.sendMessage(msg);
							Log.e("===", e.getMessage());
						}
					};
					@Override
					public void errer(String error) {
						dismissProgress();
						msg.what = FIND_TRAFFIC_ERROR;
						mHandler.sendMessage(msg);
					}
				});
				imageName.setText(currentsimple.getDiagramName());
				String UpdateDate = currentsimple.getUpdatetime();
				if (UpdateDate != null) {
					// Keeps the first 19 characters of the update time; a shorter string throws,
					// the outer catch logs it and the date text keeps its old value, while the
					// image load already started goes on.
					String update = UpdateDate.substring(0, 19);
					Log.i("abcde", update);
					imageDate.setText(update);
				}
			}
		} catch (Exception e1) {
			Log.e("aaa", e1.toString());
		}
	}
	
	/*** 获取全部图片 */
	List<FullImage> fullImages;
	/**
	 * Runs the SOAP call "queryRoadDiagram" off the main thread with PubAuth's model, the stored
	 * phone number and flag. onPostExecute converts a non-null result into fullImages before
	 * posting FIND_FULL_SUCESS, so the handler reads that list and not msg.obj.
	 */
	public void getFullImagle(final Integer flag){
		final String mobile = UtilPreference.getStringValue(this, "phone_number");
		final AsyncTask<String, Object, Object> asyncTask = new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
				
			}
			@Override
			protected Object doInBackground(String... params) {
				// 调用Webservice
				return UtilWebservice.getResponse("http://impl.services.biz.example/", "http://203.0.113.10:6032/tsp-api-jax-ws/RoadServiceImplPort?wsdl", "queryRoadDiagram",
						PubAuth.getModel(), mobile,flag);
			
			}

			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				if (result != null) {
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					fullImages = UtilSoapObjectToModel.convertSoapObjectToFullImages(result);
				} else {
					msg.what = FIND_FULL_ERROR;
					Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				mHandler.sendMessage(msg);
			}

			@Override
			protected void onCancelled() {
			
			}

		};
		asyncTask.execute(new String[]{mobile});
	}

	 /**
	  * Null-checked, so it can be called from the image callbacks at any point.
	  */
	 public void dismissProgress(){
		 if(progress != null){
			 progress.dismiss();
		 }
	 }

	/**
	 * Finds the Bitmap behind the current drawable and recycles it. For a TransitionDrawable,
	 * layer 1 is taken as the bitmap; a FastBitmapDrawable is handled on its own and returns
	 * early. Any exception, such as a layer that is not a BitmapDrawable, is swallowed, leaving
	 * the view as it was.
	 */
	public void recycle() {
		try {
			if (imagePathFull != null) {
				Drawable drawable = imagePathFull.getDrawable();
				BitmapDrawable bd = null;
				if (drawable != null) {
					if (drawable instanceof TransitionDrawable) {
						 bd = (BitmapDrawable) ((TransitionDrawable) imagePathFull.getDrawable())
								.getDrawable(1);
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
	/**
	 * Skips null bitmaps and ones already recycled, so calling it twice on one bitmap does
	 * nothing.
	 */
	private void rceycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}

	// 检查网络
	public boolean checkNetwork() {
		boolean b = true;
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(this, getResources().getString(R.string.network_error));
			b = false;
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * Sets position to the index of the model whose name equals imageName; with duplicate names
	 * the last match wins, and with no match position keeps its value.
	 */
	public void getListPosition(String imageName) {
		for (ShengZhenSimpleImageModel model : modelList) {
			if (model.getDiagramName().equals(imageName)) {
				position = modelList.indexOf(model);
			}
		}
	}

	// handler数据接收更新ui
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// The first successful reply builds the grid, moves position to the diagram named by
			// title if there is one, and then loads it; loadCurrentImage shows the progress dialog
			// again after this dismiss.
			case FIND_TRAFFIC_SUCESS:
				if (progress != null) {
					progress.dismiss();
				}
				try {
					modelList = ShengZhenSimpleImageModel.parseSimleImage(msg.obj);
					// parseSimleImage's result is used without a null check; a null list throws
					// here and is only printed.
					if (modelList.size() > 0) {
						currentsimple = modelList.get(0);
						initSimpleImageData();
						if (title != null) {
							getListPosition(title);
						}
						loadCurrentImage(position);
					} else {
						Utility.showToast(ZhuHaiCityTrafficSimpleActivity.this,
								getResources().getString(R.string.not_simple_Image));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case FIND_TRAFFIC_FIAL:
				// msg.obj holds the server's "msg" text when the status code was not "1", and is
				// null when only the body was missing.
				if (msg.obj != null)
					Utility.showToast(ZhuHaiCityTrafficSimpleActivity.this, msg.obj + "");
				progress.dismiss();
				break;
			case FIND_TRAFFIC_ERROR:
				Utility.showToast(ZhuHaiCityTrafficSimpleActivity.this,
						getResources().getString(R.string.time_out));
				progress.dismiss();
				break;
			case QUERY_OK:
				 break;
			case ADD_COLLECTION_OK:
				Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_add_success), Toast.LENGTH_SHORT)
						.show();
				//更新收藏数据
				Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(intent);
				break;
			case DELETE_COLLECTION_FAIL:
				break;

			/******************************************** 删除操作 ******************************************/
			// 取消收藏成功
			case FAVORITES_DELETE_DATA_SUCESS:
				conllectionFlag = false;
				Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_delete_success), Toast.LENGTH_SHORT)
						.show();
				//更新收藏数据
				Intent dIntent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(dIntent);
				break;

			// 取消收藏失败
			case FAVORITES_DELETE_DATA_FAIL:
				Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_delete_error), Toast.LENGTH_SHORT)
						.show();
				break;
			case SERVICE_FAIL:
				break;
			case LOAD_COLLECTION:
				conllectionFlag.booleanValue();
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
				Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				break;
			// For each model with a non-empty diagram code, any FullImage with the same code
			// replaces its URL; the last match wins. The view then reloads index 0, not the
			// current position.
			case FIND_FULL_SUCESS:
				progress.dismiss();
				if(fullImages != null && fullImages.size()>=0){
					for(int i=0; i<modelList.size();i++){
						ShengZhenSimpleImageModel model = modelList.get(i);
						String imageId = model.getDiagramCode();
						if(!TextUtils.isEmpty(imageId)){
							for(int j=0;j<fullImages.size();j++){
								FullImage mFullImage = fullImages.get(j);
								if(imageId.equals(mFullImage.getImageCode())){
									model.setDiagramUrl(mFullImage.getImageUrl());
								}
							}
						}
					}	
					loadCurrentImage(0);
					Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(ZhuHaiCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 请求网络,获取简图
	private void loadTrafficeImage() {
		// The dialog is shown here and dismissed by whichever handler branch the reply leads to.
		progress.setMessage("正努力加载区域路况信息......");
		progress.show();

		JSONObject jo = new JSONObject();
		JSONObject param;
		try {
			// The auth JSON from PubAuthOfGaoSu is the request envelope, and the city code goes
			// under "body"; if building fails the exception is printed and whatever jo holds is
			// still posted.
			jo = PubAuthOfGaoSu.getPubAuthJsonStr();
			param = new JSONObject();
			param.put("citycode","zh");
			jo.put("body", param);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	
		final PostData pd = PostData.getInstance();
		pd.HttpPostClientForJsonOfGaoSu(ConfigApp.findSimpleImageInfoForShengZhenNew, jo, new ResponseHandler() {
			@Override
			public void onReceive(Object source, String response) {
				Log.e("===", "response: " + response);
				Message message = mHandler.obtainMessage();
				try {
					// A status code of exactly the string "1" counts as success; any other value,
					// or a missing one, takes the failure branch.
					Map<String, Object> returnData = pd.getrReturnData(response);
					String returnCode = (String) returnData.get("statuscode");
					if ("1".equals(returnCode)) {
						if (returnData.get("body") != null) {
							Log.i("珠海全部简图",returnData.get("body").toString());
							// The literal codes 1, 2 and 3 must stay equal to FIND_TRAFFIC_SUCESS,
							// FIND_TRAFFIC_FIAL and FIND_TRAFFIC_ERROR, because mHandler switches
							// on those constants. If statuscode is "1" but there is no body, what
							// is set to 2 so the progress dialog is dismissed.
							message.what = 1;
							message.obj = returnData.get("body");
						} else {
							message.what = 2;
						}
					} else {
						message.what = 2;
						message.obj = (String) returnData.get("msg");
					}
				} catch (JSONException e) {
					Log.e(TAG, "jdLogin error");
					message.what = 3;
				} catch (Exception e) {
					Log.e(TAG, "jdLogin error" + e.toString());
					message.what = 3;
				}
				mHandler.sendMessage(message);
			}

			@Override
			public void onError(Object source, Exception e) {
				Log.e(TAG, "load myCollection error");
				// Transport errors use the named constant, so they reach the same time-out branch
				// as parse errors.
				mHandler.sendEmptyMessage(FIND_TRAFFIC_ERROR);
			}
		});
	}

	/**
	 * One column per model puts every item in a single row; siteLayoutWidth then sizes the
	 * container to that row. It is only called after checking that modelList is non-empty, so the
	 * item count is at least 1.
	 */
	public void initSimpleImageData() {
		imageAdapter = new ShengZhenSimpleImageAdapter(this, modelList);
		imageAdapter.notifyDataSetChanged();
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();
	}

	/** 设置布局宽度 **/
	public void siteLayoutWidth() {
		int totalWidth = 0;
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			// measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural width.
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth();
		}
		ViewGroup.LayoutParams parmas = srollWidth.getLayoutParams();
		// Adds the 5 px horizontal spacing for each gap between items, so the count of items
		// minus 1. For example, three items 100 px wide give 310. The grid must already have its
		// adapter, since the items are measured through imageAdapter.
		parmas.width = totalWidth + (imageAdapter.getCount() - 1) * 5;
		srollWidth.setLayoutParams(parmas);
	}

	@Override
	public void onClick(View v) {
		// Only iv_back is acted on here.
		if (v.getId() == R.id.iv_back) {
			ZhuHaiCityTrafficSimpleActivity.this.finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The dialog is dismissed before the window goes, so it is not left attached to a finished
		// activity.
		progress.dismiss();
		super.onDestroy();
		// The displayed bitmap is released after super.onDestroy. The broadcast then tells any
		// receiver of com.talvirio.cancelTimer to stop its timer.
		recycle();
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Passes the resume event to MobileAgent; onPause does the same for pauses.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

}
