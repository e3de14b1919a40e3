/*
 * Shows the Shenzhen road-traffic diagrams as a horizontally scrolling grid of thumbnails with one
 * zoomable large image above it. onCreate starts a JSON request for the thumbnail list, and every
 * network callback reports back to mHandler on the UI thread. A successful thumbnail result fills
 * the grid and starts a second SOAP request for the full-image list. Its FIND_FULL_SUCESS message
 * copies the matching full-image URLs into the models and then loads the large image at the shared
 * position. Tapping a thumbnail goes through the same loadCurrentImage path, which recycles the
 * previous bitmap before fetching the next one.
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
import com.talvirio.android.yuexingzhe2.adapter.ShengZhenSimpleImageAdapter;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.image.FastBitmapDrawable;
import com.talvirio.android.other.image.ImageViewTouch;
import com.talvirio.android.other.image.ImageViewTouchBase;
import com.talvirio.android.yuexingzhe2.model.CollectionInfo;
import com.talvirio.android.other.model.FullImage;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.PubAuthOfGaoSu;
import com.talvirio.android.yuexingzhe2.model.ShengZhenSimpleImageModel;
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

/**
 * 深圳简图.
 *
 */
public class ShengZhenCityTrafficSimpleActivity extends Activity implements
        View.OnClickListener {

    private final String TAG = "CityTrafficSimpleActivity";


    /**
     * 深圳简图切换
     */
    // 交通图片加载成功
    private final int FIND_TRAFFIC_SUCESS = 1;
    // 交通图片加载失败
    private final int FIND_TRAFFIC_FIAL = 2;
    // 交通图片加载出错
    private final int FIND_TRAFFIC_ERROR = 3;

    // 添加收藏成功
    protected static final int ADD_COLLECTION_OK = 5;

    protected static final int DELETE_COLLECTION_FAIL = 6;

    // 删除收藏成功
    private final int FAVORITES_DELETE_DATA_SUCESS = 7;

    // 删除收藏失败
    private final int FAVORITES_DELETE_DATA_FAIL = 8;

    // 服务器繁忙
    private final int SERVICE_FAIL = 9;

    // 加载收藏
    private final int LOAD_COLLECTION = 10;

    protected static final int QUERY_OK = 4;

    // 加载图片成功
    private final int LOAD_IMAGE_SUCCESS = 11;
    // 加载图片失败
    private final int LOAD_IMAGE_FAIL = 12;


    private GridView trafficGrid;
    private ImageView back_to_main;

    private LinearLayout srollWidth;

    private ShengZhenSimpleImageAdapter imageAdapter;
    /**
     * Set only by the FIND_TRAFFIC_SUCESS branch of mHandler. Until that message arrives it is
     * null, so grid clicks and getListPosition depend on the thumbnail request having succeeded
     * first.
     */
    private List<ShengZhenSimpleImageModel> modelList;
    private ImageViewTouch imagePathFull;

    private TextView imageName;
    private TextView imageDate;

    /**
     * The model whose large image is shown. It starts at index 0 and is replaced on every
     * loadCurrentImage call.
     */
    private ShengZhenSimpleImageModel currentsimple;

    private ProgressDialog progress;
    private ImageView iv_back;
    private Button btnMyCollection;

    private CollectionInfo myCollectionInfo;
    /**
     * Read by LOAD_COLLECTION to choose the delete-style button background, and reset to false
     * when a favourite delete succeeds.
     */
    private Boolean conllectionFlag = false;
    private List<CollectionInfo> myCollectionList = null;

    /**
     * Public and static, so every instance of this activity shares one value.
     */
    public static String userMobile = "";
    private String title;
    /**
     * Index of the diagram to show. init sets it to 0 and getListPosition may move it to the entry
     * matching the intent title; FIND_FULL_SUCESS then loads that index. A grid tap overwrites it.
     */
    private int position;
    /**
     * 加载全图返回
     */
    private final int FIND_FULL_SUCESS = 102;
    private final int FIND_FULL_ERROR = 101;
    /**
     * Filled in onPostExecute of getFullImagle before the FIND_FULL_SUCESS message is sent, so the
     * handler always sees the list for the current response.
     */
    List<FullImage> fullImages;
    /**
     * One loader serves every large-image request from this activity.
     */
    private AsyncTouchImageLoader imageLoader = new AsyncTouchImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init looks up every view by id and would get
        // null otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sheng_zhen_city_traffic_simple);
        MyActivityManager.getInstance().addActivity(this);
        // The optional title extra picks which diagram to open first. Without it, the first
        // thumbnail is shown.
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        init();
        loadTrafficeImage();
    }

    /**
     * Creates the cancelable progress dialog and wires every listener. It must run before
     * loadTrafficeImage, which shows that dialog.
     */
    private void init() {
        progress = new ProgressDialog(this);
        progress.setCancelable(true);
        position = 0;
        trafficGrid = (GridView) findViewById(R.id.traffic_grid);

        trafficGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                // Any exception from a click, such as a tap before modelList is set, is logged
                // here so it cannot reach the framework.
                try {
                    loadCurrentImage(itemPosition);
                } catch (Exception ex) {
                    Log.e("===", ex.getMessage());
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

        // 水平滚动的LinearLayout
        srollWidth = (LinearLayout) findViewById(R.id.grid_layout);

        // The large view starts as FIT_TO_SCREEN. Each successful load then switches it to
        // FIT_IF_BIGGER.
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
     * 加载当前大图
     *
     * @param position
     */
    public void loadCurrentImage(int position) {
        // Shows the large diagram for a grid index. While the image loads asynchronously, the name
        // and time text are filled in at once from the model, so they can appear before the bitmap
        // does.
        try {
            // A true result from CheckNetworkState means a network-error toast and nothing else;
            // position and the shown image stay as they were.
            if (Utility.CheckNetworkState(ShengZhenCityTrafficSimpleActivity.this)) {
                Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,
                        getResources().getString(R.string.network_error));
            } else {
                // Stored before loading so a later FIND_FULL_SUCESS reloads the same entry the
                // user last picked.
                this.position = position;
                progress.setMessage("加载区域路况图片.....");
                if (!progress.isShowing()) {
                    progress.show();
                }
                // The old bitmap is released before the new request so two full diagrams are not
                // held at once. The view is cleared first, so it never draws a recycled bitmap.
                recycle(); // 清理上次加载的图片
                currentsimple = modelList.get(position);

                // Uses the model's diagram URL. After FIND_FULL_SUCESS this is the merged
                // full-image URL, not the thumbnail's own value.
                imageLoader.loadDrawable(currentsimple.getDiagramUrl(), imagePathFull,
                        new AsyncTouchImageLoader.ILoadImageCallback() {
                            // One Message is obtained when the callback object is built, and both
                            // failure paths fill it in with FIND_TRAFFIC_ERROR.
                            Message msg = mHandler.obtainMessage();

                            @Override
                            public void onObtainDrawable(Bitmap bitmap, ImageViewTouch imageView) {
                                try {

                                    // A null bitmap just closes the dialog without an error toast,
                                    // so the previous view stays cleared.
                                    if (bitmap != null) {
                                        imageView.setImageBitmap(bitmap);
                                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
                                        dismissProgress();
                                    } else {
                                        dismissProgress();
                                    }

                                } catch (Exception ex) {
                                    dismissProgress();
                                    msg.what = FIND_TRAFFIC_ERROR;
                                    mHandler.sendMessage(msg);
                                    Log.e("===", ex.getMessage());
                                }

                            }

                            // A loader error closes the dialog and routes through
                            // FIND_TRAFFIC_ERROR, which shows the time-out text.
                            @Override
                            public void errer(String err) {
                                dismissProgress();
                                msg.what = FIND_TRAFFIC_ERROR;
                                mHandler.sendMessage(msg);
                            }
                        });

                imageName.setText(currentsimple.getDiagramName());
                String UpdateDate = currentsimple.getUpdatetime();
                if (UpdateDate != null) {
                    // Keeps the first 19 characters of the update time. A shorter string throws
                    // here, so the outer catch logs it and the date label keeps its old text,
                    // while the name has already been set.
                    String update = UpdateDate.substring(0, 19);
                    Log.i("abcde", update);
                    imageDate.setText(update);

                }

            }
        } catch (Exception ex) {
            // Covers index errors from modelList.get as well, so a bad position is only logged.
            Log.e("aaa", ex.toString());
        }
    }

    /**
     * 获取全图信息
     *
     * @param flag 图片分类标示
     */
    public void getFullImagle(Integer flag) {
        // The stored phone number is read on the calling thread and captured for the background
        // request.
        final String mobile = UtilPreference.getStringValue(ShengZhenCityTrafficSimpleActivity.this, "phone_number");
        new AsyncTask<String, Object, Object>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Object doInBackground(String... params) {

                // Runs off the UI thread. It sends the public auth model, the phone number and the
                // flag as the three operation arguments. A null return means the call produced
                // nothing usable.
                return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
                        "http://service10.roadservice.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl", "queryRoadDiagram",
                        new Object[]{PubAuth.getModel(), mobile, flag});
            }

            @Override
            protected void onPostExecute(Object result) {
                Message msg = mHandler.obtainMessage();
                // The conversion runs in onPostExecute, on the UI thread, so fullImages is never
                // written while the handler reads it.
                if (result != null) {
                    msg.what = FIND_FULL_SUCESS;
                    msg.obj = result;
                    fullImages = UtilSoapObjectToModel.convertSoapObjectToFullImages(result);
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
     * Created as a field while the activity is built on the main thread, so every message sent
     * from network or loader callbacks is handled on the UI thread. All view and dialog updates
     * therefore go through here.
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
                        // Sequence: parse the thumbnails, build the grid, locate the title from
                        // the intent, then fetch full-image URLs. That last step produces
                        // FIND_FULL_SUCESS, which loads the large image at that position.
                        modelList = ShengZhenSimpleImageModel.parseSimleImage(msg.obj);
                        // An empty list only shows the no-diagram toast: the grid stays empty and
                        // no full-image request is made.
                        if (modelList.size() > 0) {
                            currentsimple = modelList.get(0);

                            initSimpleImageData();
                            if (title != null) {
                                getListPosition(title);
                            }
                            // Flag 2 is the diagram category passed to queryRoadDiagram. The
                            // progress dialog is already dismissed at this point, and
                            // FIND_FULL_SUCESS dismisses it again.
                            getFullImagle(2);
                        } else {
                            Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,
                                    getResources().getString(R.string.not_simple_Image));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();

                    }

                    break;
                // msg.obj holds either the server's msg text or the no-diagram string set in
                // loadTrafficeImage. A null text shows no toast.
                case FIND_TRAFFIC_FIAL:
                    if (msg.obj != null) {
                        Utility.showToast(ShengZhenCityTrafficSimpleActivity.this, "" + msg.obj);
                    }
                    progress.dismiss();

                    break;
                // Sent by any failed response parse, by the post's onError and by large-image
                // failures. All of them end in the same time-out toast.
                case FIND_TRAFFIC_ERROR:
                    Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,
                            getResources().getString(R.string.time_out));
                    progress.dismiss();
                    break;
                // The refreshFavorite broadcast lets other screens listening for it reload their
                // favourites.
                case ADD_COLLECTION_OK:
                    Toast.makeText(ShengZhenCityTrafficSimpleActivity.this,
                            getResources().getString(R.string.collection_add_success), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
                    sendBroadcast(intent);
                    break;

                // The same refresh broadcast as an add, sent after the local flag is cleared.
                case FAVORITES_DELETE_DATA_SUCESS:
                    // 修改图标标识
                    conllectionFlag = false;

                    Toast.makeText(ShengZhenCityTrafficSimpleActivity.this,
                            getResources().getString(R.string.collection_delete_success),
                            Toast.LENGTH_SHORT).show();

                    // 刷新数据
                    Intent dIntent = new Intent("com.talvirio.trafficpolice.refreshFavorite");
                    sendBroadcast(dIntent);

                    break;

                case FAVORITES_DELETE_DATA_FAIL:
                    Toast.makeText(ShengZhenCityTrafficSimpleActivity.this,
                            getResources().getString(R.string.collection_delete_error),
                            Toast.LENGTH_SHORT).show();

                    break;

                // The button is only ever switched to the delete look here. It is never set back
                // to the add look in this class.
                case LOAD_COLLECTION:
                    // 我的收藏
                    if (conllectionFlag) {
                        btnMyCollection.setBackgroundResource(R.drawable.collection_add_btn_delete);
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

                // Merges the two responses: for each thumbnail with a non-empty diagram code,
                // every full image with an equal image code overwrites its diagram URL, so the
                // last match in fullImages wins.
                case FIND_FULL_SUCESS:
                    progress.dismiss();

                    if (fullImages != null &&
                            fullImages.size() >= 0) {
                        // Example: a thumbnail with code A and full images [A→u1, B→u2, A→u3] ends
                        // with URL u3. Thumbnails with no match keep their original URL.
                        for (int i = 0; i < modelList.size(); i++) {
                            ShengZhenSimpleImageModel mSimpleImage = modelList.get(i);

                            String imageId = mSimpleImage.getDiagramCode();
                            if (!TextUtils.isEmpty(imageId)) {
                                for (int j = 0; j < fullImages.size(); j++) {
                                    FullImage mFullImage = fullImages.get(j);
                                    if (imageId.equals(mFullImage.getImageCode())) {
                                        mSimpleImage.setDiagramUrl(mFullImage.getImageUrl());
                                    }
                                }
                            }
                        }

                        // The merged URLs are only used from here on, so the selected large image
                        // loads after the full-image list has been merged.
                        loadCurrentImage(position);

                        Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // A null SOAP result also showed a toast in onPostExecute, before this message was
                // handled.
                case FIND_FULL_ERROR:
                    progress.dismiss();
                    Toast.makeText(ShengZhenCityTrafficSimpleActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 取消对话框
     */
    public void dismissProgress() {
        // Null-checked because onObtainDrawable and errer can run whenever the loader finishes.
        if (progress != null) {
            progress.dismiss();
        }
    }

    /**
     * 释放bitmap对象
     */
    public void recycle() {
        // Frees the bitmap behind the large view so large diagrams do not build up in memory. Any
        // exception is swallowed, so a failed recycle never stops the next load.
        try {
            if (imagePathFull != null) {
                Drawable konw = imagePathFull.getDrawable();
                BitmapDrawable bd = null;
                if (konw != null) {
                    // For a TransitionDrawable, layer 1 is the image being faded in, so that layer
                    // holds the bitmap now shown.
                    if (konw instanceof TransitionDrawable) {
                        bd = (BitmapDrawable) ((TransitionDrawable) imagePathFull.getDrawable()).getDrawable(1);

                    } else if (konw instanceof BitmapDrawable) {
                        bd = (BitmapDrawable) imagePathFull.getDrawable();
                    } else if (konw instanceof FastBitmapDrawable) {
                        // A FastBitmapDrawable is handled apart and returns at once, because it is
                        // not unwrapped through the BitmapDrawable path below.
                        FastBitmapDrawable fastDrawable = (FastBitmapDrawable) imagePathFull.getDrawable();
                        Bitmap bitmap = fastDrawable.getBitmap();
                        imagePathFull.setImageBitmap(null);

                        rceycleBitmap(bitmap);
                        return;
                    }

                }
                if (bd != null) {
                    // The view drops its reference before the bitmap is recycled, so a redraw
                    // cannot touch a recycled bitmap.
                    imagePathFull.setImageBitmap(null);
                    Bitmap bitmap = bd.getBitmap();
                    rceycleBitmap(bitmap);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 释放bitmap
     *
     * @param bitmap
     */
    private void rceycleBitmap(Bitmap bitmap) {
        // Skips null and already-recycled bitmaps, so recycle can run twice, as onDestroy may do
        // after a load.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Returns false and shows the network-error toast when CheckNetworkState reports true;
     * otherwise returns true.
     */
    public boolean checkNetwork() {
        boolean flag = true;
        if (Utility.CheckNetworkState(ShengZhenCityTrafficSimpleActivity.this)) {
            Utility.showToast(ShengZhenCityTrafficSimpleActivity.this,
                    getResources().getString(R.string.network_error));
            flag = false;
        }

        return flag;
    }

    /**
     * Scans the whole list, so if several diagrams share the name, the last match sets position.
     * If none match, position keeps its earlier value. A null diagram name throws, and the
     * caller's catch handles it.
     */
    public void getListPosition(String imageName) {
        for (ShengZhenSimpleImageModel mSimpleImage : modelList) {
            if (mSimpleImage.getDiagramName().equals(imageName)) {
                position = modelList.indexOf(mSimpleImage);
            }
        }
    }

    /**
     * 加载简图
     */
    private void loadTrafficeImage() {
        // The dialog opened here is closed by whichever of mHandler's traffic messages the request
        // produces.
        progress.setMessage("正努力加载区域路况信息......");

        progress.show();

        JSONObject jo = new JSONObject();
        try {
            // The auth JSON is built first and the city code goes inside a separate body object.
            // If building fails, the request is still sent with whatever jo holds.
            jo = PubAuthOfGaoSu.getPubAuthJsonStr();
            JSONObject param = new JSONObject();
            // city traffic
            param.put("citycode", "sz");
            jo.put("body", param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final PostData pd = PostData.getInstance();
        pd.HttpPostClientForJsonOfGaoSu(ConfigApp.findSimpleImageInfoForShengZhenNew,
                jo, new ResponseHandler() {
                    @Override
                    public void onReceive(Object source, String response) {
                        Log.e("===", "response: " + response);
                        Message message = mHandler.obtainMessage();
                        try {
                            // Exceptions from parsing the response or from the casts all map to
                            // FIND_TRAFFIC_ERROR in the catches below.
                            Map<String, Object> returnData = pd.getrReturnData(response);
                            String returnCode = (String) returnData.get("statuscode");

                            // Only statuscode "1" with a non-null body yields FIND_TRAFFIC_SUCESS.
                            // When status is "1" but the body is null, FIND_TRAFFIC_FIAL is sent
                            // with the no-diagram text.
                            if ("1".equals(returnCode)) {
                                if (returnData.get("body") != null) {
                                    message.what = FIND_TRAFFIC_SUCESS;
                                    message.obj = returnData.get("body");
                                } else {
                                    message.what = FIND_TRAFFIC_FIAL;
                                    message.obj = getResources().getString(R.string.not_simple_Image);
                                }
                            } else {
                                // Any status other than 1 passes the server's msg text to the
                                // failure branch, where a null text shows no toast.
                                message.what = FIND_TRAFFIC_FIAL;
                                message.obj = (String) returnData.get("msg");
                            }

                        } catch (JSONException e) {
                            Log.e("CityTrafficSimpleActivity", "jdLogin error");
                            message.what = FIND_TRAFFIC_ERROR;
                        } catch (Exception ex) {
                            Log.e("CityTrafficSimpleActivity",
                                    "jdLogin error" + ex.toString());
                            message.what = FIND_TRAFFIC_ERROR;
                        }
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(Object source, Exception e) {
                        Log.e("CityTrafficSimpleActivity", "load myCollection error");
                        mHandler.sendEmptyMessage(FIND_TRAFFIC_ERROR);
                    }
                });
    }

    /**
     * 初始化简图列表
     */
    public void initSimpleImageData() {
        // Only called with a non-empty modelList. Columns equal the item count, so every thumbnail
        // sits in one row.
        imageAdapter = new ShengZhenSimpleImageAdapter(this, modelList);
        imageAdapter.notifyDataSetChanged();
        trafficGrid.setNumColumns(modelList.size());
        // This 5-pixel spacing must match the 5 used in siteLayoutWidth, or the scroll width will
        // not fit the row.
        trafficGrid.setHorizontalSpacing(5);
        trafficGrid.setAdapter(imageAdapter);

        siteLayoutWidth();
    }

    /**
     * Sizes the scroll container to the row's full width. Example: 3 thumbnails measured at 100 px
     * each give (3 - 1) * 5 + 300 = 310 px. It relies on at least one item, which
     * initSimpleImageData guarantees.
     */
    public void siteLayoutWidth() {
        // calculate the width
        int iWidth = 0;
        for (int i = 0; i < imageAdapter.getCount(); i++) {
            // Each item view is inflated anew with no recycled view, and measure(0, 0) passes
            // UNSPECIFIED specs, so each width is the view's natural size.
            View listItem = imageAdapter.getView(i, null, trafficGrid);
            listItem.measure(0, 0);
            iWidth += listItem.getMeasuredWidth();
        }

        // params set in XML file
        ViewGroup.LayoutParams params = srollWidth.getLayoutParams();

        // total item width plus the horizontal spacing per gap between items
        params.width = (imageAdapter.getCount() - 1) * 5 + iWidth;
        srollWidth.setLayoutParams(params);

    }

    @Override
    public void onClick(View v) {
        // The back arrow only finishes this screen, while back_to_main returns through
        // MyActivityManager.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_my_collection:
                if (conllectionFlag) {
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so it is not left attached to a window that is going away.
        progress.dismiss();
        super.onDestroy();
        // Releases the last large bitmap once the activity is destroyed.
        recycle();
        // Tells any receiver of cancelTimer to stop its timer when this screen closes.
        Intent intent = new Intent("com.talvirio.cancelTimer");
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobileAgent is given every resume here and every pause in onPause, so the two calls come
        // in pairs.
        MobileAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobileAgent.onPause(this);
    }
}
