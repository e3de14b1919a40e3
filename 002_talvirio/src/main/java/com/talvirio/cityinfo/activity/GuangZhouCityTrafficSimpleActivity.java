/*
 * Shows a set of regional traffic images as a one-row scrolling grid of thumbnails above a
 * zoomable full image with its name and date. onCreate binds the views through init and then calls
 * loadTrafficeImage, which posts to a JSON service and turns the reply into a message for
 * mHandler. On success the handler builds the grid, takes the starting position from the "title"
 * extra and calls getFullImagle, which fetches the full-size image URLs from a SOAP web service in
 * the background. When those URLs arrive, the handler copies each one onto the model with the
 * matching image id, and loadCurrentImage shows the image at the current position after freeing
 * the previous bitmap. Every step shares one progress dialog, and each success or failure path
 * closes it.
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
 * 区域路况
 */
public class GuangZhouCityTrafficSimpleActivity extends Activity implements View.OnClickListener {
    /**
     * Log tag used by the request callbacks in loadTrafficeImage.
     */
    private final String TAG = "CityTrafficSimpleActivity";
    /**
     * Codes for msg.what, which mHandler switches on. Each code must stay distinct from all the
     * others, or two cases would share one branch.
     */
    private final int FIND_TRAFFIC_SUCESS = 1;
    protected static final int QUERY_OK = 4;
    private final int FIND_FULL_SUCESS = 102;
    private final int FIND_FULL_ERROR = 101;
    private final int FIND_TRAFFIC_FIAL = 2;
    private final int FIND_TRAFFIC_ERROR = 3;

    private final int FAVORITES_DELETE_DATA_SUCESS = 7;
    private final int FAVORITES_DELETE_DATA_FAIL = 8;
    private final int SERVICE_FAIL = 9;
    private final int LOAD_COLLECTION = 10;
    private final int LOAD_IMAGE_SUCCESS = 11;
    private final int LOAD_IMAGE_FAIL = 12;

    protected static final int ADD_COLLECTION_OK = 5;
    protected static final int DELETE_COLLECTION_FAIL = 6;

    /**
     * Cleared when the handler receives FAVORITES_DELETE_DATA_SUCESS.
     */
    private Boolean conllectionFlag = false;
    private ProgressDialog progress;
    /**
     * Model whose full image is on screen. It is set to the first model when the list loads, then
     * to modelList.get(position) each time loadCurrentImage runs.
     */
    private SimpleImageModel currentsimple;
    // gallery的键值集合
    private List<SimpleImageModel> modelList;
    private List<CollectionInfo> myCollectionList = null;
    /**
     * Index into modelList of the image to show. init sets it to 0, getListPosition may move it to
     * the model named by the title, and loadCurrentImage stores each grid click.
     */
    private int position;

    private GridView trafficGrid;
    /**
     * Container around the grid. siteLayoutWidth sets its width to the total thumbnail width so
     * the single row can scroll sideways.
     */
    private LinearLayout srollWidth;
    private ImageViewTouch imagePathFull;

    private ImageView iv_back;
    private TextView imageName;
    private TextView imageDate;
    private SimpleImageAdapter imageAdapter;
    @SuppressWarnings("unused")
    private CollectionInfo myCollectionInfo;
    public static String userMobile = "";
    private Button btnMyCollection;
    private String title;
    private ImageView back_to_main;
    /**
     * Loads a full image off the main thread and passes the bitmap, together with the target view,
     * to a callback.
     */
    private AsyncTouchImageLoader  imageLoader=new AsyncTouchImageLoader();
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_traffic_simple_shiqu_lib);
        MyActivityManager.getInstance().addActivity(this);
        back_to_main = (ImageView) findViewById(R.id.back_to_main);
        /* 返回到主界面 */
        back_to_main.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyActivityManager.getInstance().backToMain();
            }
        });
        // title stays null unless the extra is present, and the handler checks for null before it
        // calls getListPosition.
        if(getIntent().getStringExtra("title")!=null){
            title = getIntent().getStringExtra("title");
        }

        // init must run first, because loadTrafficeImage shows the progress dialog that init
        // creates. Any exception thrown while starting up shows a load-failed toast instead of
        // ending the activity.
        try {
            init();
            loadTrafficeImage();
        } catch (Exception e) {
            Toast.makeText(this, "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the cancelable progress dialog, resets position to 0, and binds the views and click
     * listeners.
     */
    private void init() {

        progress = new ProgressDialog(this);
        progress.setCancelable(true);
        position = 0;

        trafficGrid = (GridView) findViewById(R.id.traffic_grid);
        // The clicked adapter position indexes modelList directly, because the grid's adapter is
        // built from that same list.
        trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    loadCurrentImage(position);
                }catch (Exception e){
                    Log.e("===",e.getMessage());
                }
            }
        });

        srollWidth = (LinearLayout) findViewById(R.id.grid_layout);
        imagePathFull = (ImageViewTouch) findViewById(R.id.imagePathFull);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        // Scales the full image down only when it is larger than the view.
        imagePathFull.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);//按比例适应大小
        imageName = (TextView) findViewById(R.id.imageName);
        imageDate = (TextView) findViewById(R.id.imageDate);
        btnMyCollection = (Button) findViewById(R.id.btn_my_collection);
        btnMyCollection.setOnClickListener(this);
    }
    /**
     * 用于加载图片
     */
    public void loadCurrentImage(int position) {
        try {
            if (Utility.CheckNetworkState(this)) {
                Utility.showToast(this, getResources().getString(R.string.network_error));
            } else {

                this.position=position;
                // 提示正在加载图片
                progress.setMessage("加载区域路况图片.....");
                if (!progress.isShowing()) {
                    progress.show();
                }
                currentsimple = modelList.get(position);
                // Detaches and recycles the old bitmap before the new load starts, so only one
                // full image is held at a time.
                recycle();

                //使用多线程加载图片资源
                imageLoader.loadDrawable(currentsimple.getImagepathfull(), imagePathFull, new AsyncTouchImageLoader.ILoadImageCallback() {
                    // One Message is obtained when the callback is created, and whichever failure
                    // path runs sends it.
                    Message msg = mHandler.obtainMessage();
                    @Override
                    public void onObtainDrawable(final Bitmap d, final ImageViewTouch imageViewTouch) {
                        try{
                            // A null bitmap counts as a failure. FIND_TRAFFIC_ERROR makes the
                            // handler show the time-out text and close the dialog.
                            if(d!=null){
                                imageViewTouch.setImageBitmap(d);

                                imageViewTouch.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageViewTouch.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
                                dismissProgress();
                            }else {
                                dismissProgress();
                                msg.what = FIND_TRAFFIC_ERROR;
                                mHandler.sendMessage(msg);
                            }
                        }catch (Exception ex){
                            dismissProgress();
                            msg.what = FIND_TRAFFIC_ERROR;
                            mHandler.sendMessage(msg);
                            Log.e("===", ex.getMessage());
                        }
                    }

                    @Override
                    public void errer(String message) {
                        dismissProgress();
                        msg.what = FIND_TRAFFIC_ERROR;
                        mHandler.sendMessage(msg);
                    }
                });

                imageName.setText(currentsimple.getImagename());
                imageDate.setText(currentsimple.getModified());
            }

        } catch (Exception e) {
            Log.e("aaa", e.toString());
        }
    }

    /**
     * The null and isShowing checks make this callable from any path, including onDestroy, even
     * when no dialog is up.
     */
    public void dismissProgress() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    /**
     * Returns false and shows the network-error toast when Utility.CheckNetworkState reports true;
     * otherwise returns true.
     */
    public boolean checkNetwork() {
        boolean flag = true;
        if (Utility.CheckNetworkState(this)) {
            Utility.showToast(this, getResources().getString(R.string.network_error));
            flag = false;
        }
        return flag;
    }

    /**
     * Scans every model and compares its name with the given one. If several models match, the
     * last index wins. If none matches, position keeps its earlier value.
     */
    public void getListPosition(String imageName) {
        for (SimpleImageModel image : modelList) {
            if (image.getImagename().equals(imageName)) {
                position = modelList.indexOf(image);
            }
        }
    }

    /**
     * 获取区域路况图片信息
     */
    private void loadTrafficeImage() {
        // Shows the dialog and posts an empty JSON object to ConfigApp.findSimpleImageInfo. The
        // reply comes back through the ResponseHandler below.
        progress.setMessage("正努力加载区域路况信.....");
        progress.show();
        JSONObject jo = new JSONObject();
        final PostData pd = PostData.getInstance();
        pd.HttpPostClientForJson(ConfigApp.findSimpleImageInfo, jo, new ResponseHandler() {
            @Override
            public void onReceive(Object source, final String result) {

                Log.e("===","response: "+result);

                Message message = mHandler.obtainMessage();
                try {
                    // A reply without a returnCode key throws when toString is called on the
                    // missing value. The generic catch then reports FIND_TRAFFIC_ERROR.
                    Map<String, Object> returnData = pd.getrReturnData(result);
                    String returnCode = returnData.get("returnCode").toString();
                    // Only the string "1" counts as success. A "1" with no body is reported as a
                    // failure with the no-image message, so the dialog is closed.
                    if ("1".equals(returnCode)) {
                        if (returnData.get("body") != null) {
                            message.what = FIND_TRAFFIC_SUCESS;
                            message.obj = returnData.get("body");
                        } else {
                            message.what = FIND_TRAFFIC_FIAL;
                            message.obj = GuangZhouCityTrafficSimpleActivity.this.getResources().getString(R.string.not_simple_Image);
                        }
                    } else {
                        message.what = FIND_TRAFFIC_FIAL;
                        // The server's returnMsg becomes the toast text in the FIND_TRAFFIC_FIAL
                        // branch.
                        message.obj = returnData.get("returnMsg").toString();
                    }

                } catch (JSONException e) {
                    Log.e(TAG, "jdLogin error");
                    message.what = FIND_TRAFFIC_ERROR;
                } catch (Exception e) {
                    Log.e(TAG, "jdLogin error" + e.toString());
                    message.what = FIND_TRAFFIC_ERROR;
                }
                // A message is sent on every path, so the handler always gets a chance to close
                // the dialog.
                mHandler.sendMessage(message);
            }

            @Override
            public void onError(Object source, final Exception e) {
                // Logs and reports the error to the handler.
                Log.e(TAG, "load myCollection error");
                mHandler.sendEmptyMessage(FIND_TRAFFIC_ERROR);
            }
        });
    }

    /**
     * Reads the stored phone number and calls the queryRoadDiagram operation in the background,
     * passing the PubAuth model, the mobile number and flag. The handler calls it with 0. The
     * result is converted into fullImages on the main thread before the message is sent, so the
     * handler always sees the new list.
     */
    public void getFullImagle(final Integer flag) {

        final String mobile = UtilPreference.getStringValue(GuangZhouCityTrafficSimpleActivity.this, "phone_number");

        new AsyncTask<String, Object, Object>(){

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Object doInBackground(String... params) {
                return UtilWebservice.getResponse("http://impl.services.biz.vendor.example/",
                        "http://203.0.113.10:6032/tsp-api-jax-ws/RoadServiceImplPort?wsdl", "queryRoadDiagram",
                        PubAuth.getModel(),mobile,flag);
            }

            @Override
            protected void onPostExecute(Object result) {
                Message msg = mHandler.obtainMessage();
                if(result!=null){
                    msg.what = FIND_FULL_SUCESS;
                    msg.obj = result;
                    // Runs in onPostExecute, on the main thread, which is the same thread where
                    // mHandler later reads fullImages.
                    fullImages = UtilSoapObjectToModel.convertSoapObjectToFullImages(result);
                }else{
                    msg.what = FIND_FULL_ERROR;
                    Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                }
                mHandler.sendMessage(msg);
            }

            @Override
            protected void onCancelled() {
            }

        }.execute(mobile);
    }

    /**
     * Full-image list from the latest getFullImagle reply. It is written in onPostExecute and read
     * in the FIND_FULL_SUCESS branch.
     */
    List<FullImage> fullImages;

    /**
     * Created while the activity is being constructed on the main thread, so every message is
     * handled there. All UI updates from the request callbacks pass through this handler.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case SERVICE_FAIL://服务器无响应
                    break;
                case LOAD_COLLECTION://查询收藏
                    progress.dismiss();
                    break;
                case FAVORITES_DELETE_DATA_SUCESS:
                    conllectionFlag = false;
                    Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
                            getResources().getString(R.string.collection_delete_success), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
                    sendBroadcast(intent);
                    break;
                case FAVORITES_DELETE_DATA_FAIL:
                    Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
                            getResources().getString(R.string.collection_delete_error), Toast.LENGTH_SHORT).show();
                    break;
                case ADD_COLLECTION_OK:
                    Toast.makeText(GuangZhouCityTrafficSimpleActivity.this,
                            getResources().getString(R.string.collection_add_success),
                            Toast.LENGTH_SHORT).show();
                    Intent in = new Intent("com.talvirio.trafficpolice.refreshFavorite");
                    sendBroadcast(in);
                    break;
                case FIND_TRAFFIC_SUCESS:
                    try {
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // Parses the reply body into the model list. A parse failure is only
                        // printed, and the dialog is already closed at that point.
                        modelList = SimpleImageModel.parseSimleImage(msg.obj);
                        if (modelList.size() > 0) {
                            currentsimple = modelList.get(0);
                            initSimpleImageData();
                            // The title lookup runs after the grid is built and before the full
                            // images are fetched, so the later loadCurrentImage call shows the
                            // image named by the title.
                            if (title != null) {
                                getListPosition(title);
                            }
                            // 加载详细图片
                            getFullImagle(0);
                        } else {
                            Utility.showToast(GuangZhouCityTrafficSimpleActivity.this, getResources()
                                    .getString(R.string.not_simple_Image));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case FIND_TRAFFIC_FIAL:
                    if (msg.obj != null) {
                        Utility.showToast(GuangZhouCityTrafficSimpleActivity.this, "" + msg.obj);
                    }
                    progress.dismiss();
                    break;
                case FIND_TRAFFIC_ERROR:
                    Utility.showToast(GuangZhouCityTrafficSimpleActivity.this,
                            getResources().getString(R.string.time_out));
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
                    if (fullImages != null && fullImages.size() >= 0) {

                        // Each model with a non-empty image id takes the URL of every full image
                        // whose imageCode equals that id, so the last match wins. For example, a
                        // model with id "A" and codes [A, B] gets A's URL. Models with no match
                        // keep their earlier path.
                        for (int i = 0; i < modelList.size(); i++) {
                            SimpleImageModel model = modelList.get(i);
                            String imageId = model.getImageid();
                            if(!TextUtils.isEmpty(imageId)){
                                for(int j=0;j<fullImages.size();j++){
                                    FullImage mFullImage = fullImages.get(j);
                                    if(imageId.equals(mFullImage.getImageCode())){
                                        model.setImagepathfull(mFullImage.getImageUrl());
                                    }
                                }
                            }
                        }
                        // Shows the image at position once full paths are known.
                        loadCurrentImage(position);
                        Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case FIND_FULL_ERROR:
                    progress.dismiss();
                    Toast.makeText(GuangZhouCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        };
    };

    /**
     * The column count equals the list size, so all thumbnails sit in one row. The 5px spacing
     * must match the 5 per gap added in siteLayoutWidth.
     */
    public void initSimpleImageData() {
        imageAdapter = new SimpleImageAdapter(GuangZhouCityTrafficSimpleActivity.this, modelList);
        imageAdapter.notifyDataSetChanged();
        trafficGrid.setNumColumns(modelList.size());
        trafficGrid.setHorizontalSpacing(5);
        trafficGrid.setAdapter(imageAdapter);
        siteLayoutWidth();
    }

    /* 设置发现滚动区域宽度的方法 */
    public void siteLayoutWidth() {
        // Builds each item view with getView and measures it with measure(0, 0), which is an
        // unspecified spec, so each width is the item's natural size.
        int width = 0;
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            View listItem = imageAdapter.getView(i, null, trafficGrid);
            listItem.measure(0, 0);
            width += listItem.getMeasuredWidth();
        }
        ViewGroup.LayoutParams params = srollWidth.getLayoutParams();
        // Sums each thumbnail's natural width and adds five pixels per gap between items. For
        // example, three 100px items give (3 - 1) * 5 + 300 = 310px for the scrolling layout.
        params.width = (imageAdapter.getCount() - 1) * 5 + width;
        srollWidth.setLayoutParams(params);
    }

    /**
     * Only iv_back has a branch, and it finishes the activity.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity window goes away, which avoids a leaked-window
        // error. The cancel-timer broadcast is then sent after super.onDestroy.
        dismissProgress();
        super.onDestroy();
        // 发送取消定时器广播
        Intent intent = new Intent("com.talvirio.cancelTimer");
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        // MobileAgent.onResume here is paired with MobileAgent.onPause in onPause below.
        super.onResume();
        // 数据统计
        MobileAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 数据统计
        MobileAgent.onPause(this);
    }
    /**
     * 回收Bitmap图片资源
     */
    public void recycle() {

        // Handles three kinds of drawable. For a TransitionDrawable it takes layer 1, the layer
        // that is shown at the end of the transition. The view is cleared before the bitmap is
        // recycled, so it never draws a recycled bitmap. Any exception is ignored, so a failed
        // cleanup never stops the next load.
        try {
            if (imagePathFull != null) {
                Drawable drawable = imagePathFull.getDrawable();
                BitmapDrawable bitmapDrawable = null;
                if (drawable != null) {
                    if(drawable instanceof TransitionDrawable){
                        bitmapDrawable = (BitmapDrawable) ((TransitionDrawable)imagePathFull.getDrawable()).getDrawable(1);
                    }else if(drawable instanceof BitmapDrawable){
                        bitmapDrawable = (BitmapDrawable) imagePathFull.getDrawable();
                    }else if(drawable instanceof FastBitmapDrawable){
                        FastBitmapDrawable fastBitmapDrawable = (FastBitmapDrawable) imagePathFull.getDrawable();
                        Bitmap mBitmap = fastBitmapDrawable.getBitmap();
                        imagePathFull.setImageBitmap(null);
                        rceycleBitmap(mBitmap);
                        return;
                    }
                }
                if (bitmapDrawable != null) {
                    imagePathFull.setImageBitmap(null);
                    Bitmap bitmap = bitmapDrawable.getBitmap();
                    rceycleBitmap(bitmap);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Skips null and already-recycled bitmaps, so calling this twice on the same bitmap is
     * harmless.
     */
    private void rceycleBitmap(Bitmap bitmap) {

        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
