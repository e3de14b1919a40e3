/*
 * Shows a strip of road-condition thumbnails and one zoomable full image for the chosen entry.
 * onCreate calls init, which creates the shared progress dialog, and then loadTrafficeImage, whose
 * JSON reply reaches mHandler as a what code. The handler parses the reply into modelList, builds
 * the one-row grid, picks position from the title extra, and calls getFullImagle. getFullImagle
 * runs a SOAP call on a background thread; its results fill each model's full-image path before
 * loadCurrentImage displays the entry at position. Grid taps call loadCurrentImage directly.
 */
package com.talvirio.android.yuexingzhe2.activity;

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
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.SimpleImageAdapter;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.image.FastBitmapDrawable;
import com.talvirio.android.other.image.ImageViewTouch;
import com.talvirio.android.other.image.ImageViewTouchBase;
import com.talvirio.android.yuexingzhe2.model.CollectionInfo;
import com.talvirio.android.other.model.FullImage;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.SimpleImageModel;
import com.talvirio.android.other.util.AsyncTouchImageLoader;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.other.util.PostData;
import com.talvirio.android.other.util.ResponseHandler;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.util.Utility;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuangZhouCityTrafficSimpleActivity extends Activity implements android.view.View.OnClickListener{ 

	private final String TAG = "CityTrafficSimpleActivity";
	
	private final int FIND_TRAFFIC_SUCESS = 1;
	private final int FIND_FULL_SUCESS = 102;
	private final int FIND_FULL_ERROR = 101;
	private final int FIND_TRAFFIC_FIAL = 2;
	private final int FIND_TRAFFIC_ERROR = 3;
	protected static final int ADD_COLLECTION_OK = 5;
	protected static final int DELETE_COLLECTION_FAIL = 6;
	protected static final int QUERY_OK = 4;
	private final int FAVORITES_DELETE_DATA_SUCESS = 7;   // 删除数据成功
	private final int FAVORITES_DELETE_DATA_FAIL = 8;         // 删除数据失败
	private final int SERVICE_FAIL = 9;
	private final int LOAD_COLLECTION = 10;
	private final int LOAD_IMAGE_SUCCESS = 11;
	private final int LOAD_IMAGE_FAIL = 12;
	
	private GridView trafficGrid;
	private List<SimpleImageModel> modelList;
	/**
	 * Index into modelList of the entry shown full size. init sets it to 0, getListPosition may
	 * move it to the titled entry, and each grid tap stores its own index here.
	 */
	private int position;
	private SimpleImageModel currentsimple;
	private String title;
	private ImageViewTouch imagePathFull;
	private TextView imageName;
	private TextView imageDate;
	private Button btnMyCollection;
	private ImageView iv_back;
	public static String userMobile = "";
	private Boolean conllectionFlag = false;             // 判断当前图片时候是收藏过true为收藏过 false为没有收藏
	private List<CollectionInfo> myCollectionList = null;
	private CollectionInfo myCollectionInfo;
	
	private ProgressDialog progress;
	private LinearLayout srollWidth;
	/**
	 * Assigned in onPostExecute from the SOAP result before FIND_FULL_SUCESS is sent, so the
	 * handler reads the list from that same reply.
	 */
	List<FullImage> fullImages;// 全图的集合
	/**
	 * Simple Adapter instance
	 */
	private SimpleImageAdapter imageAdapter;
	
	private ImageView back_to_main;
	private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_traffic_simple);
		MyActivityManager.getInstance().addActivity(this);
		back_to_main = (ImageView)findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MyActivityManager.getInstance().backToMain();
			}
		});
		// title is set only when the extra exists. Otherwise it stays null, and
		// FIND_TRAFFIC_SUCESS then skips getListPosition.
		if(getIntent().getStringExtra("title") != null){
			title = getIntent().getStringExtra("title");
		}
		// Exceptions from view lookup or from starting the request become a toast instead of
		// ending the activity. Failures of the request itself arrive later through mHandler.
		try {
			init();
			loadTrafficeImage();
		} catch (Exception e) {
			Toast.makeText(this, "加载简图失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void init(){
		// The dialog is created here, so init must run before loadTrafficeImage, which shows it.
		// Cancelable lets the back key close it.
		progress = new ProgressDialog(this);
		progress.setCancelable(true);
		position = 0;
		trafficGrid = (GridView) findViewById(R.id.traffic_grid);
		trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					// The tap index matches modelList order because initSimpleImageData builds the
					// adapter from that list.
					loadCurrentImage(position);// 加载当前图片
				} catch (Exception e) {
					Log.e("===", e.getMessage());
				}
					
			}
		});
		srollWidth  = (LinearLayout) findViewById(R.id.grid_layout);
		imagePathFull = (ImageViewTouch) findViewById(R.id.imagePathFull);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		imagePathFull.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
		imageName = (TextView) findViewById(R.id.imageName);
		imageDate = (TextView) findViewById(R.id.imageDate);
		btnMyCollection = (Button) findViewById(R.id.btn_my_collection);
		btnMyCollection.setOnClickListener(this);
	}
	
	public void loadCurrentImage(int position){
		try {
			// A true result from Utility.CheckNetworkState is handled as no network: a toast is
			// shown, and position, the image and the labels stay unchanged.
			if (Utility.CheckNetworkState(this)) {
				Utility.showToast(GuangZhouCityTrafficSimpleActivity.this, getResources()
						.getString(R.string.network_error));
			} else {
				this.position = position;
				progress.setMessage("加载区域路况图片.....");
				// The dialog is shown only when hidden, so quick repeated taps reuse the one
				// already on screen.
				if(!progress.isShowing()){
					progress.show();
				}
					
				currentsimple = modelList.get(position);// 获取当前的图片
				// The bitmap now in imagePathFull is cleared and recycled before the new load
				// starts, so its memory is freed before the next one arrives.
				recycle();// 资源回收
				
				imageLoader.loadDrawable(currentsimple.getImagepathfull(), imagePathFull, 
						new AsyncTouchImageLoader.ILoadImageCallback() {
					// One Message is obtained when this callback object is built, and whichever
					// failure path runs fills it in. A successful load sends nothing and only
					// dismisses the dialog.
					Message msg = mHandler.obtainMessage();
					@Override
					public void onObtainDrawable(Bitmap bitmap,ImageViewTouch imageView) {						
						try {
							// A null bitmap counts as failure and sends FIND_TRAFFIC_ERROR, which
							// shows the time-out toast.
							if(bitmap != null){
								imageView.setImageBitmap(bitmap);
								imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
								dismissProgress();
							}else{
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
					public void errer(String error) {
						dismissProgress();
						msg.what = FIND_TRAFFIC_ERROR;
						mHandler.sendMessage(msg);
					}
				});

				// The labels are set at once from the selected model, before the image arrives.
				imageName.setText(currentsimple.getImagename());
				imageDate.setText(currentsimple.getModified());
				
			}
		} catch (Exception e) {
			Log.e("aaa", e.toString());
		}
	}
	
	public void dismissProgress(){
		if(progress != null && progress.isShowing()){
			progress.dismiss();
		}
	}
	
	/**
	 * Returns true when the network check passes. On false, the user has already seen the
	 * network-error toast.
	 */
	public boolean checkNetwork(){
		if (Utility.CheckNetworkState(this)) {
			Utility.showToast(GuangZhouCityTrafficSimpleActivity.this, getResources()
					.getString(R.string.network_error));
			return false;
		} else {
			return true;
		}
	}
	
	public void getListPosition(String imageName){
		// The scan never stops early, so when several names match, the last match wins. With no
		// match, position keeps its earlier value, which is 0 after init.
		for(SimpleImageModel model : modelList){
			if(model.getImagename().equals(imageName)){
				position = modelList.indexOf(model);
			}
		}
	}
	
	//加载区域简图
	private void loadTrafficeImage() {
		progress.setMessage("正努力加载区域路况信息......");
		progress.show();
		// The request body is an empty JSON object.
		JSONObject jo = new JSONObject();	
		final PostData pd = PostData.getInstance();
		pd.HttpPostClientForJson(ConfigApp.findSimpleImageInfo, jo,
				new ResponseHandler() {
					@Override
					public void onReceive(Object source, String response) {
						Log.e("===", "response: "+response);
						Message message = mHandler.obtainMessage();
						try {
							// getrReturnData turns the JSON text into a map. A missing returnCode,
							// or a missing returnMsg on failure, makes toString throw, and the
							// Exception branch then reports FIND_TRAFFIC_ERROR.
							Map<String, Object> returnData = pd.getrReturnData(response);
							String returnCode = returnData.get("returnCode").toString();
							// Only returnCode "1" counts as success. A success without a body
							// is reported as FIND_TRAFFIC_ERROR.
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
						} catch (JSONException e) {
							Log.e(TAG, "jdLogin error");
							message.what = FIND_TRAFFIC_ERROR;
						} catch (Exception e) {
							Log.e(TAG, "jdLogin error" + e.toString());
							message.what = FIND_TRAFFIC_ERROR;
						}
						// One message is sent per response, whichever branch set its what.
						mHandler.sendMessage(message);
					}
					@Override
					public void onError(Object source, Exception e) {
						Log.e(TAG, "load myCollection error");
						// Transport errors share FIND_TRAFFIC_ERROR with unreadable replies, so
						// the user sees the same time-out toast for both.
						mHandler.sendEmptyMessage(FIND_TRAFFIC_ERROR);
					}
				});
	}
	
	/**
	 * flag is passed straight into the queryRoadDiagram call. mHandler calls this with 0.
	 */
	public void getFullImagle(Integer flag){
		// The phone number is read on the calling thread and captured for the background call,
		// together with PubAuth.getModel().
		final String mobile= UtilPreference.getStringValue(GuangZhouCityTrafficSimpleActivity.this, "phone_number");
		new AsyncTask<String, Object, Object>() {
			@Override
			protected void onPreExecute() {
				
			}
			@Override
			protected Object doInBackground(String... params) {// 耗时操作
				// This runs off the UI thread. onPostExecute treats a null result as
				// FIND_FULL_ERROR.
				return UtilWebservice.getResponse(
						"http://impl.services.biz.example/",
						"http://service10.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
						"queryRoadDiagram", new Object[] {
						PubAuth.getModel(),
						mobile,flag});
			}
			@Override
			protected void onPostExecute(Object result) {
				// onPostExecute runs on the UI thread, so fullImages is assigned before mHandler
				// can process this message.
				Message msg = mHandler.obtainMessage();
				if (result != null) {
					msg.what = FIND_FULL_SUCESS;
					msg.obj = result;
					fullImages = UtilSoapObjectToModel.convertSoapObjectToFullImages(result);
				} else {
					msg.what = FIND_FULL_ERROR;
				}
				mHandler.sendMessage(msg);
			}
			@Override
			protected void onCancelled() {
				
			}
		}.execute(mobile);
	}
	
	public void initSimpleImageData(){
		// Setting the column count to the list size lays every thumbnail in one row; for example,
		// 6 models give 6 columns. siteLayoutWidth then sizes the container to that row.
		imageAdapter = new SimpleImageAdapter(this, modelList);
		imageAdapter.notifyDataSetChanged();
		trafficGrid.setNumColumns(modelList.size());
		trafficGrid.setHorizontalSpacing(5);
		trafficGrid.setAdapter(imageAdapter);
		siteLayoutWidth();
	}
	
	// 设置简图底部布局
	public void siteLayoutWidth() {
		int totalWidth = 0;
		for (int i = 0; i < imageAdapter.getCount(); i++) {
			// Each item view is inflated fresh, with no convertView, only to measure it.
			// measure(0, 0) passes UNSPECIFIED specs, so the item reports its natural width.
			View listItem = imageAdapter.getView(i, null, trafficGrid);
			listItem.measure(0, 0);
			totalWidth += listItem.getMeasuredWidth();
		}
		ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
		// Adds the 5 px horizontal spacing per gap between items, e.g. three 100 px items give
		// 300 + 10 = 310. This is only called with a non-empty list.
		params.width = totalWidth + (imageAdapter.getCount() - 1) * 5;
		srollWidth.setLayoutParams(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			finish();
			break;
		case R.id.btn_my_collection:
			conllectionFlag.booleanValue();
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog from outliving the activity's window.
		progress.dismiss();
		super.onDestroy();
		// A com.talvirio.cancelTimer broadcast is sent on every destroy, after the activity is
		// torn down.
		Intent intent = new Intent("com.talvirio.cancelTimer");
        sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobileAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
	
	/**
	 * 该方法包括图片资源回收，imagePathFull的setImageBitmap(null)的使用。
	 */
	public void recycle() {
		// Any exception during cleanup is swallowed, so loadCurrentImage still starts the new
		// load.
		try {
			if (this.imagePathFull != null) {
				BitmapDrawable bd = null;
				Drawable drawable = this.imagePathFull.getDrawable();
				if (drawable == null) {
					
				} else if (drawable instanceof TransitionDrawable) {// 渐变Drawable


					TransitionDrawable transitionDrawable = (TransitionDrawable) this.imagePathFull.getDrawable();
					// Layer 1 of a TransitionDrawable is the image it fades toward, so that is the
					// bitmap recycled.
					bd = (BitmapDrawable) transitionDrawable.getDrawable(1);
				} else if (drawable instanceof BitmapDrawable) {

					bd = (BitmapDrawable) this.imagePathFull.getDrawable();
				} else if (drawable instanceof FastBitmapDrawable) {


					FastBitmapDrawable fastBitmapDrawable = (FastBitmapDrawable) this.imagePathFull.getDrawable();

					Bitmap bitmap = fastBitmapDrawable.getBitmap();
					// The view drops its reference first, so it never draws a bitmap that has been
					// recycled.
					this.imagePathFull.setImageBitmap(null);// 先制空,在回收
					rceycleBitmap(bitmap);
					return;
				}
				if (bd != null) {
					this.imagePathFull.setImageBitmap(null);// 先制空,在回收
					Bitmap bitmap = bd.getBitmap();
					rceycleBitmap(bitmap);
				}

			}
		} catch (Exception e) {
		}
	}
	
	private void rceycleBitmap(Bitmap bitmap) {
		// Null and already-recycled bitmaps are skipped, so recycling the same image twice does
		// nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
	/**
	 * Handler
	 */
	private Handler mHandler = new Handler() {
		// Created with the activity on the main thread, so every case runs there and may touch
		// views. The JSON and SOAP results and the image-load failures arrive here as what codes.
		@Override
		public void handleMessage(android.os.Message msg) {
			int what = msg.what;
			switch (what) {
			case LOAD_COLLECTION:
				// The button background changes only when conllectionFlag is true.
				if(conllectionFlag){
					btnMyCollection.setBackgroundResource(R.drawable.collection_add_btn_delete);// 已经收藏
				}
				progress.dismiss();
				break;
			case ADD_COLLECTION_OK://  收藏成功
				Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
			    		getResources().getString(R.string.collection_add_success), Toast.LENGTH_SHORT).show();
				// Receivers of the refreshFavorite broadcast are told the favourites changed after
				// an add, and again after a delete below.
				Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(intent);
				break;
			case FIND_FULL_ERROR:
				progress.dismiss();
		        Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作失败",Toast.LENGTH_SHORT).show();
				break;
			case FIND_FULL_SUCESS:
				progress.dismiss();
				if(fullImages != null && fullImages.size() >= 0){
					// A model whose imageid equals a FullImage's imageCode takes that entry's URL.
					// If a code repeats, the last entry wins. Models with an empty imageid keep
					// their old path.
					for(int i = 0;i < modelList.size();i++){
						SimpleImageModel model = modelList.get(i);
						String imageId = model.getImageid();
						if(!TextUtils.isEmpty(imageId)){
							for(int j = 0;j < fullImages.size(); j++){
								FullImage mFullImage = fullImages.get(j);
								if(imageId.equals(mFullImage.getImageCode())){
									model.setImagepathfull(mFullImage.getImageUrl());
								}
							}
						}
					}
					// After merging, the entry at position is displayed, chosen by the title extra when one matched.
					loadCurrentImage(position);// 加载当前图片
					Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作成功",Toast.LENGTH_SHORT).show();
				}else{
					 Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作失败",Toast.LENGTH_SHORT).show();
				}
				break;
			case FAVORITES_DELETE_DATA_SUCESS:// 删除成功
				conllectionFlag = false;
				Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
			    		getResources().getString(R.string.collection_delete_success), Toast.LENGTH_SHORT).show();
				Intent dIntent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
				sendBroadcast(dIntent);
				break;
			case FAVORITES_DELETE_DATA_FAIL:					// 删除失败
				Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
						getResources().getString(R.string.collection_delete_error), Toast.LENGTH_SHORT).show();
				break;	
			case FIND_TRAFFIC_SUCESS:
				if(progress != null){
					progress.dismiss();
				}
				try {
					// parseSimleImage replaces modelList with the body carried in msg.obj. An
					// empty list skips the grid and full-image steps and shows the no-image toast.
					modelList = SimpleImageModel.parseSimleImage(msg.obj);
					if(modelList.size() > 0){
						currentsimple = modelList.get(0);
						initSimpleImageData();// 加载简图
						// position must be chosen before getFullImagle, so that FIND_FULL_SUCESS
						// later opens the titled entry.
						if(title != null){
							getListPosition(title);// 拿到位置
						}
						
						getFullImagle(0);// 加载高清图片
						
					}else{
						Utility.showToast(GuangZhouCityTrafficSimpleActivity.this, getResources()
								.getString(R.string.not_simple_Image));
					}
					
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "加载简图失败，请稍后再试", Toast.LENGTH_SHORT).show();
				}
				break;
			case FIND_TRAFFIC_FIAL:
				// msg.obj holds the server's returnMsg, shown as-is.
				if(msg.obj != null){
					Utility.showToast(GuangZhouCityTrafficSimpleActivity.this,
							msg.obj +"");
				}
				progress.dismiss();
				break;
			case FIND_TRAFFIC_ERROR:
				// Null bodies, parse errors, transport errors and image-load failures all end here
				// with the same time-out text.
				Utility.showToast(GuangZhouCityTrafficSimpleActivity.this,
						getResources().getString(R.string.time_out));
				progress.dismiss();
				break;
			case LOAD_IMAGE_SUCCESS: // 加载图片成功
				if(progress != null){
					progress.dismiss();
				}
				
				break;
			case LOAD_IMAGE_FAIL:// 加载图片失败
				if(progress != null){
					progress.dismiss();
				}
				break;
			}
			super.handleMessage(msg);
		};
	};
	
}
