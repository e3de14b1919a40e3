/*
 * Shows road-condition diagrams for one city. It posts a JSON request with city code dg, parses
 * the reply into a list of diagram models, lays them out as a one-row grid of thumbnails and shows
 * the selected diagram full size in a touch-zoomable image view. Network callbacks never touch
 * views directly; they post a message whose what code picks a branch in mHandler, which runs on
 * the main thread. modelList, position and currentsimple are shared by the grid click listener,
 * the handler and loadCurrentImage, so the FIND_TRAFFIC_SUCESS branch must fill modelList before
 * any diagram loads. Before each new diagram and on destroy, the bitmap on screen is cleared from
 * the view and recycled.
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
 * Acts as the click listener for the iv_back and collection buttons; onClick finishes the activity
 * for iv_back.
 */
public class DongGuanCityTrafficSimpleActivity extends Activity implements
		View.OnClickListener {

	private final String TAG = "CityTrafficSimpleActivity";

	/**
	 * Message codes read by mHandler: 1 carries the parsed reply body, 2 an optional server
	 * message, 3 leads to a timeout toast.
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


	protected static final int QUERY_OK = 4;
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;

	private GridView trafficGrid;

	private String title;

	private ProgressDialog progress;
	/**
	 * Index into modelList of the diagram shown full size; starts at 0, may be set by
	 * getListPosition from the title extra and is updated by every loadCurrentImage call that
	 * passes the network check.
	 */
	private int position;
	private List<ShengZhenSimpleImageModel> modelList;
	private ShengZhenSimpleImageModel currentsimple;
	private ImageViewTouch imagePathFull;
	private TextView imageName;
	private TextView imageDate;
	private ShengZhenSimpleImageAdapter imageAdapter;

	private ImageView back_to_main;
	private LinearLayout srollWidth;

	private Button btnMyCollection;
	private CollectionInfo myCollectionInfo;

	private Boolean conllectionFlag = false;
	private List<CollectionInfo> myCollectionList = null;
	
	private ImageView iv_back;
	public static String userMobile = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sheng_zhen_city_traffic_simple_shiqu_lib);
		MyActivityManager.getInstance().addActivity(this);

		// The optional title extra names a diagram; once the list arrives, getListPosition uses it
		// to choose which diagram is shown first.
		if (this.getIntent().getStringExtra("title") != null) {
			this.title = this.getIntent().getStringExtra("title");
		}
		// init must run before loadTrafficeImage, because the request shows the progress dialog
		// that init creates.
		this.init();
		loadTrafficeImage();

	}

	private void init() {
		progress = new ProgressDialog(this);
		// Cancelable, so the user can close the dialog with Back while a request is still running.
		progress.setCancelable(true);
		this.position = 0;
		trafficGrid = (GridView) this.findViewById(R.id.traffic_grid);
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Any exception from loading the tapped diagram is only logged, so a bad item does
				// not crash the click handler.
				try {
					loadCurrentImage(position);
				} catch (Exception e) {
					Log.e("===", e.getMessage());
				}
			}
		});

		back_to_main = (ImageView) this.findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns to the main screen through MyActivityManager, which this activity
				// registered with in onCreate.
				MyActivityManager.getInstance().backToMain();

			}
		});
		srollWidth = (LinearLayout) this.findViewById(R.id.grid_layout);
		imagePathFull = (ImageViewTouch) this.findViewById(R.id.imagePathFull);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		// Starts with FIT_TO_SCREEN; each loaded bitmap switches the view to FIT_IF_BIGGER.
		imagePathFull.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
		imageName = (TextView) this.findViewById(R.id.imageName);
		imageDate = (TextView) this.findViewById(R.id.imageDate);
		btnMyCollection = (Button) this.findViewById(R.id.btn_my_collection);
		btnMyCollection.setOnClickListener(this);
	}

	/**
	 * When Utility.CheckNetworkState returns true, only a network-error toast is shown and
	 * position is unchanged. Otherwise it stores position, shows the dialog, recycles the old
	 * bitmap, starts the async download and fills name and date at once without waiting for the
	 * image; the image callback closes the dialog.
	 */
	public void loadCurrentImage(int position) {
		try {
			if (Utility.CheckNetworkState(DongGuanCityTrafficSimpleActivity.this)) {
				Utility.showToast(DongGuanCityTrafficSimpleActivity.this,
						getResources().getString(R.string.network_error));
			} else {
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				if (!progress.isShowing())
					progress.show();
				// The old bitmap is released before the new download so two full-size diagrams are
				// not held at once; recycle clears the view first so it never draws a recycled
				// bitmap.
				this.recycle();
				currentsimple = modelList.get(position);
				imageLoader.loadDrawable(currentsimple.getDiagramUrl(),	
						imagePathFull, new AsyncTouchImageLoader.ILoadImageCallback() {
							// Obtained once when the callback is built; both failure paths send
							// this same message.
							Message msg = mHandler.obtainMessage();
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
				// Keeps the first 19 characters of the update time; a shorter string throws
				// StringIndexOutOfBoundsException, which the outer catch logs, so the date label
				// keeps its old text.
				if (UpdateDate !=null) {
					String update = UpdateDate.substring(0, 19);
					Log.i("abcde", update);
					imageDate.setText(update);
					}
			}
		} catch (Exception e1) {
			Log.e("aaa",e1.toString());
		}
	}
	/**
	 * Downloads diagrams off the UI thread and calls back with the bitmap and the target view.
	 */
	AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();
	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;
	/**
	 * Filled in onPostExecute of getFullImagle before FIND_FULL_SUCESS is sent, so the handler
	 * reads the current result.
	 */
	List<FullImage> fullImages;
	/**
	 * 获取全部的简图
	 */
	public void getFullImagle(Integer flag){
		// The phone number is read on the calling thread and captured for doInBackground.
		final String mobile = UtilPreference.getStringValue(DongGuanCityTrafficSimpleActivity.this, "phone_number");
		// doInBackground calls the SOAP operation queryRoadDiagram with PubAuth credentials, the
		// phone number and flag; onPostExecute runs on the UI thread and turns the reply into a
		// FIND_FULL_SUCESS or FIND_FULL_ERROR message.
		new AsyncTask<String, Object, Object>(){
			@Override
			protected void onPreExecute() {
				
			}
			@Override
			protected Object doInBackground(String... params) {
				return	UtilWebservice.getResponse(
						"http://impl.services.biz.example/",
						"http://203.0.113.10:6032/tsp-api-jax-ws/RoadServiceImplPort?wsdl", "queryRoadDiagram",
						PubAuth.getModel(),mobile,flag);
			}
			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				if(result != null){
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					
					// Converted before the message is sent, so the handler can merge fullImages
					// into modelList.
					fullImages = UtilSoapObjectToModel.convertSoapObjectToFullImages(result);
					
				}else{
					msg.what = FIND_FULL_ERROR;
					Toast.makeText(DongGuanCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				mHandler.sendMessage(msg);
			}
			@Override
			protected void onCancelled() {
				
			}
		}.execute(mobile);
	}
	
	/**
	 * Created on the main thread, so every branch runs there and may touch views; what codes not
	 * listed fall through to super.handleMessage.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FIND_TRAFFIC_SUCESS:
				if (progress != null)
					progress.dismiss();

				try {
					// msg.obj is the reply body from loadTrafficeImage; parsing or view errors are
					// printed and leave the screen without a list.
					modelList = ShengZhenSimpleImageModel.parseSimleImage(msg.obj);
					if (modelList.size() > 0) {
						currentsimple = modelList.get(0);
						initSimpleImageData();
						// A diagram whose name equals title becomes the first one shown; without a
						// match position keeps its current value.
						if (title != null)
							getListPosition(title);
						loadCurrentImage(position);
					} else {
						Utility.showToast(DongGuanCityTrafficSimpleActivity.this,
								getResources().getString(R.string.not_simple_Image));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case FAVORITES_DELETE_DATA_FAIL:
				Toast.makeText(
						DongGuanCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_error),
						Toast.LENGTH_SHORT).show();
				break;
			case FIND_TRAFFIC_FIAL:
				if (msg.obj != null) {
					Utility.showToast(DongGuanCityTrafficSimpleActivity.this,
							"" + msg.obj);
				}
				progress.dismiss();
				break;
			case FIND_TRAFFIC_ERROR:
				Utility.showToast(
						DongGuanCityTrafficSimpleActivity.this,
						getResources().getString(R.string.time_out));
				progress.dismiss();
				break;
			case ADD_COLLECTION_OK:
				Toast.makeText(
						DongGuanCityTrafficSimpleActivity.this,
						getResources()
								.getString(R.string.collection_add_success),
						Toast.LENGTH_SHORT).show();

				// Asks receivers of this action to reload favorites after a change.
				Intent intent = new Intent(
						"com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(intent);
				break;
			case FAVORITES_DELETE_DATA_SUCESS:
				conllectionFlag = false;
				Toast.makeText(
						DongGuanCityTrafficSimpleActivity.this,
						getResources().getString(
								R.string.collection_delete_success),
						Toast.LENGTH_SHORT).show();
				Intent intent2 = new Intent(
						"com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(intent2);
				break;
			case LOAD_COLLECTION:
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
			case FIND_FULL_SUCESS:
				progress.dismiss();
				// For each model with a non-empty diagram code, any fullImages entry with the same
				// image code replaces its URL; with several matches the last one wins, and models
				// without a match keep their URL.
				if(fullImages != null &&fullImages.size() >= 0){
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
					// Reloads the first diagram, whatever position held.
					loadCurrentImage(0);
					Toast.makeText(DongGuanCityTrafficSimpleActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(DongGuanCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case FIND_FULL_ERROR:
				progress.dismiss();
				Toast.makeText(DongGuanCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void dismissProgress() {
		if (progress != null)
			progress.dismiss();
	}

	/**
	 * Clears imagePathFull and recycles the bitmap it showed. For a TransitionDrawable the bitmap
	 * of layer 1 is taken; FastBitmapDrawable returns early after recycling its own bitmap. Any
	 * exception, such as a layer that is not a BitmapDrawable, is swallowed so cleanup never
	 * breaks loading or destroy.
	 */
	public void recycle() {
		try {
			if (imagePathFull != null) {
				BitmapDrawable bd = null;
				Drawable drawable = imagePathFull.getDrawable();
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
						this.imagePathFull.setImageBitmap(null);
						rceycleBitmap(bitmap);
						return;
					}
				}
				if (bd != null) {
					this.imagePathFull.setImageBitmap(null);
					Bitmap bitmap = bd.getBitmap();
					rceycleBitmap(bitmap);
				}
			}
		} catch (Exception exception) {
			
		}
	}
	
	/**
	 * Skips null and already recycled bitmaps, so calling recycle twice does not recycle a bitmap
	 * again.
	 */
	private void rceycleBitmap(Bitmap bitmap) {
		if(bitmap != null
				&& !bitmap.isRecycled()) {
			bitmap.recycle();
		}	
	}

	/**
	 * Returns false and shows the network-error toast when Utility.CheckNetworkState reports true,
	 * otherwise true.
	 */
	public boolean checkNetwork() {
		if (Utility.CheckNetworkState(DongGuanCityTrafficSimpleActivity.this)) {
			Utility.showToast(DongGuanCityTrafficSimpleActivity.this,
					getResources().getString(R.string.network_error));
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Scans the whole list without stopping, so with duplicate names the last match in the loop
	 * sets position, through indexOf, which returns the first element equal to that model. With no
	 * match position is unchanged.
	 */
	public void getListPosition(String imageName) {
		for (ShengZhenSimpleImageModel model : modelList) {
			if (model.getDiagramName().equals(imageName)) {
				position = modelList.indexOf(model);
			}
		}
	}

	/**
	 * Shows the progress dialog, builds the request from PubAuthOfGaoSu's auth JSON plus a body
	 * holding citycode dg, and posts it. If building the JSON throws, the request is still sent
	 * with whatever jo holds. Every reply or error ends in one mHandler message, and each branch
	 * that handles it closes the dialog.
	 */
	private void loadTrafficeImage() {
		progress.setMessage("正努力加载区域路况信息......");
		progress.show();
		JSONObject jo = new JSONObject();
        try {
            jo = PubAuthOfGaoSu.getPubAuthJsonStr();
            JSONObject param = new JSONObject();
    		param.put("citycode", "dg");
    		jo.put("body", param);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
		PostData pd = PostData.getInstance();
		pd.HttpPostClientForJsonOfGaoSu(ConfigApp.findSimpleImageInfoForShengZhenNew, jo,
				new ResponseHandler() {
					public void onReceive(Object source, String response) {
						Log.e("===", "response: " + response);
						String returnCode;
						// One message is filled by whichever branch applies and sent once at the
						// end.
						Message message = mHandler.obtainMessage();
						try {
							Map<String, Object> returnData = pd
									.getrReturnData(response);
							returnCode = (String) returnData.get("statuscode");
							// Only statuscode "1" is success. With a null body, the reply is
							// handled as FIND_TRAFFIC_FIAL without a message text.
							if ("1".equals(returnCode)) {
								if ((returnData.get("body") != null)) {
                                	Log.i("东莞全部简图", returnData.get("body").toString());	
	                                message.what = FIND_TRAFFIC_SUCESS;
	                                message.obj = returnData.get("body");
                                } else {
                                	message.what = FIND_TRAFFIC_FIAL;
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
					// Logs and sends FIND_TRAFFIC_ERROR, so mHandler dismisses the progress dialog.
					public void onError(Object source, Exception e) {
						Log.e(TAG, "load myCollection error");
						Message message = mHandler.obtainMessage();
						message.what = FIND_TRAFFIC_ERROR;
						mHandler.sendMessage(message);
					}
				});
	}

	/**
	 * Called only after modelList has at least one item. Setting the column count to the list size
	 * puts every thumbnail in one row, and the 5 px spacing must match the gap siteLayoutWidth
	 * adds.
	 */
	public void initSimpleImageData() {
		imageAdapter = new ShengZhenSimpleImageAdapter(this, modelList);
		imageAdapter.notifyDataSetChanged();
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();
	}

	/**
	 * Measures each item with no size limit and sets grid_layout to the total width, so the
	 * one-row grid gets room for all columns.
	 */
	public void siteLayoutWidth() {
		int totalWidth = 0;
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			listItem.measure(0, 0); // 计算子View的宽度
			totalWidth += listItem.getMeasuredWidth();
		}
		ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
		// Adds the 5 px horizontal spacing per gap between items. For example, 4 items of 100 px
		// give 400 + 15 = 415.
		params.width = totalWidth + 5 * (imageAdapter.getCount() - 1);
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
		// The dialog is closed while the window still exists, before super.onDestroy.
		dismissProgress();
		super.onDestroy();
		// Releases the bitmap still on screen. The broadcast that follows asks receivers of
		// "com.talvirio.cancelTimer" to stop their timer.
		recycle();
		Intent intent = new Intent("com.talvirio.cancelTimer");
		sendBroadcast(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobileAgent.onPause in onPause.
		MobileAgent.onResume(DongGuanCityTrafficSimpleActivity.this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// 计量统计
		MobileAgent.onPause(DongGuanCityTrafficSimpleActivity.this);
	}
	
}
