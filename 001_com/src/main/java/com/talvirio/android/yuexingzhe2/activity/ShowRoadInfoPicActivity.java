/*
 * Draws one expressway as a vertical column of toll-gate rows. It then overlays traffic colour,
 * event signs, service-area markers and camera-snapshot markers, using data from SOAP web services
 * and local DAOs. onCreate calls initData, which reads the road from the Intent and loads its
 * nodes from the local database. If there are none, getSpeedNodeList downloads them and updateData
 * finishes the same setup. The setup groups nodes into TollGates, starts the road-status and
 * camera-list fetches, and builds the rows. Results come back through mHandler and are drawn onto
 * the rows kept in views by gate index. Marker taps replace the one shared
 * popupWindow/popupWindow_view pair with a new full-screen popup.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.lksp.FileUtil;
import com.talvirio.android.yuexingzhe2.lksp.RemoteService;
import com.talvirio.android.yuexingzhe2.lksp.RoadEventInfo;
import com.talvirio.android.yuexingzhe2.lksp.RoadEventListAdapter;
import com.talvirio.android.yuexingzhe2.lksp.RoadInfoDetail;
import com.talvirio.android.yuexingzhe2.lksp.RoadNode;
import com.talvirio.android.yuexingzhe2.lksp.RoadNodeDao2;
import com.talvirio.android.yuexingzhe2.lksp.RoadVideo;
import com.talvirio.android.yuexingzhe2.lksp.RoadVideoDao;
import com.talvirio.android.yuexingzhe2.lksp.ScreenUtil;
import com.talvirio.android.yuexingzhe2.lksp.ServiceArea;
import com.talvirio.android.yuexingzhe2.lksp.ServiceAreaDao;
import com.talvirio.android.yuexingzhe2.lksp.ServiceFacility;
import com.talvirio.android.yuexingzhe2.lksp.ServiceFacilityDao;
import com.talvirio.android.other.lksp.TollGate;
import com.talvirio.android.yuexingzhe2.model.ModelCamereImage;
import com.talvirio.android.yuexingzhe2.model.ModelReturnInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.model.modelHightWayCamera;
import com.talvirio.android.other.util.ImageDownloader;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilLogon;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;

public class ShowRoadInfoPicActivity extends Activity {
	
	private static final String TAG = ShowRoadInfoPicActivity.class.getSimpleName();
	private LinearLayout contentView;
	private String roadName = null;
	private String roadCode = null;
	private String startCity = null;
    private String endCity = null;
    private RoadNodeDao2 nodeDao2 ;
    private int roadId = -1;
    private Context mContext;
    /**
     * Both sizes start as dp values. initData or updateData converts them to pixels in place.
     * Because the conversion overwrites the field, running it a second time would scale an
     * already-converted value again.
     */
    private int stationDistance = 50;
    private int tollgateHeight = 40;
    private int tollgateWidth = 50;
    private int signHeight = 30;
    private int signWidth =30; 
    /**
     * Counter used to hand out view ids to icons built in code. addIcon and addMobileIcon advance
     * it, and it is reset to 0 each time initView runs.
     */
    private int lastCreateViewId = 0;
    /**
     * Each toll gate's inflated row, keyed by its index in tollGateList. initView fills it, and
     * the sign, traffic, service-area and camera setters read it, so those setters need initView
     * to have run first.
     */
    private HashMap<Integer , View> views ;
    private View popupWindow_view = null;
    private PopupWindow popupWindow;
    private List<TollGate> tollGateList = null;
    private List<ServiceArea> serviceAreaList = null;
    private List<RoadVideo> roadVideoList = null;
    /**
     * Starts empty. The road-info thread replaces it with the parsed events before it posts
     * QUERY_OK, and createSignView reads it on the UI thread after that message arrives.
     */
    private List<RoadInfoDetail> roadInfoDetailList = new ArrayList<RoadInfoDetail>();
    private List<RoadNode> roadNodeList = null;
    protected static final int  QUERY_OK = 1;
    protected static final int  QUERY_FAIL = -1;
    private LoadEventTask loadeTask;
    public ProgressDialog processDialog  = null;
    /**
     * Index of the snapshot currently shown in the camera popup. showImage moves it, and the
     * popup's close button puts it back to 0.
     */
    private  int i = 0;
	private ImageView help;
	private FunctionDeviceForWebService device = null;
	private List<ModelCamereImage> camereImages = new ArrayList<ModelCamereImage>();
    /**判断是否置顶**/
    private int IsTop;
    /**
     * Current favourite state of this road. initView seeds it from IsTop, and it flips only after
     * modifySpeedTop gets return code "0" from the server.
     */
    private boolean isTopFlag;
    private ProgressDialog dialog;
    private LinearLayout ll_top;//收藏
    private ImageView topImg;
    String title="";
    String content="";
    
    private static final int GET_CAMERA_LIST_SUCESS = 19;
    private static final int GET_CAMERA_LIST_FAIL = 20;
    private static final int GET_CAMERA_DETAIL_SUCESS = 21;
    private static final int GET_CAMERA_DETAIL_FAIL = 22;
    private static final int MSG_SAVE_BEHAVIOR_INDEX = 0x12;
	private List<modelHightWayCamera> hightWayCameras;
    
    
    /**
     * Runs on the UI thread, so results from background work are posted here before any view is
     * touched. Codes without a case, including the camera failure codes and a
     * what left at 0, are dropped.
     */
    private Handler mHandler = new Handler(){
    	@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
    		switch (msg.what) {
				case GET_CAMERA_DETAIL_SUCESS:
					List<ModelCamereImage> camereImages= (List<ModelCamereImage>) msg.obj;
					initPopupCameraImage(camereImages);
					break;
				case QUERY_OK:
					createSignView();
					break;
				case GET_CAMERA_LIST_SUCESS:
					List<modelHightWayCamera> cameras= (List<modelHightWayCamera>) msg.obj;
					createHightWayCamera(cameras);
					break;
				case QUERY_FAIL:
					String errormsg = (String)msg.obj;
					showFailDalog(errormsg);
					break;
			}
    	}

	};
	private ImageDownloader mDownloader;
	private List<String> urls;
	private ImageView imgPic;
    

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two calls stay above
		// it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.road_info_pic);
		MyActivityManager.getInstance().addActivity(this);	
		 help=(ImageView)findViewById(R.id.wenhao);
		 mContext=this;
		 // The loading dialog is created here so that getSpeedNodeList and updateData can show and
		 // dismiss it later.
		 dialog = new ProgressDialog(mContext);
		// initData can build the whole screen synchronously. The device helper below is created
		// after it returns.
		initData();
		device = new FunctionDeviceForWebService(mContext);
		device.getinfo("高速路况-全省高速-路况红黄绿","8301404");
		Log.e("高速路况-全省高速-路况红黄绿","8301404");
		
		help.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,ActivityGaosuRoadInfoGuide.class);
				intent.putExtra("hlep", true);
				mContext.startActivity(intent);
			}
		});
	}
	/**
	 * Reads the road from the Intent extras; a missing RoadId becomes -1. It then takes one of two
	 * paths. With local node rows, it builds every list, converts the sizes, starts both fetches
	 * and builds the view here. Without them, it defers all of that to the download path.
	 */
	private  void initData(){
		Intent intent = this.getIntent();
		roadCode = intent.getStringExtra("RoadCode");
		this.roadName = intent.getStringExtra("RoadName");
		roadId = intent.getIntExtra("RoadId", -1); 
		startCity = intent.getStringExtra("StartCity");
    	endCity = intent.getStringExtra("EndCity");
    	/**获取是否置顶**/
    	IsTop=intent.getIntExtra("IsTop", 0);
    	
    	nodeDao2 = RoadNodeDao2.getInstance(mContext);
    	roadNodeList = nodeDao2.getListByRoadId(roadId);
    	// Null and empty are treated alike: nodes are fetched remotely. Until updateData runs,
    	// tollGateList, serviceAreaList and views stay null.
    	if (roadNodeList == null || roadNodeList.size() == 0) {
    		getSpeedNodeList();
    	}else{
    		tollGateList = getTollGateList(roadNodeList);
			ServiceAreaDao serviceAreaDao = new ServiceAreaDao(this);
			serviceAreaList = serviceAreaDao.getListByRoadId(roadId);
			RoadVideoDao roadVideoDao = new RoadVideoDao(this);
			roadVideoList = roadVideoDao.getListByRoadId(roadId);
			
			tollgateHeight = ScreenUtil.dip2px(this, tollgateHeight);
			tollgateWidth = ScreenUtil.dip2px(this, tollgateWidth);
			stationDistance = ScreenUtil.dip2px(this, stationDistance);
			signWidth = ScreenUtil.dip2px(this, signWidth);
			signHeight = ScreenUtil.dip2px(this, signHeight);
	    	// Both fetches are started before initView, yet their results are posted to mHandler
	    	// on this same UI thread. Since initView runs to the end first, the views map exists
	    	// by the time QUERY_OK or the camera list is handled.
	    	getRoadInfo();
			getCameraList();//获取快拍图
	    	initView();
    	}
	}
	
	/**
	 * Sets or clears the favourite flag for the road on the server; flag is 1 to set and 0 to
	 * clear. Only a return code of "0" changes local state. On that code it flips isTopFlag and
	 * the icon, then broadcasts "top.receiver" with roadCode and an isTop string of "0" or "1" so
	 * other screens can update. Any other code, or a null response, shows a failure toast.
	 */
	private void modifySpeedTop(String roadId,String mobile,Integer flag)
	{
		AsyncTask<String, Object, Object> task = new AsyncTask<String, Object, Object>() {
			@Override
			protected void onCancelled() {
				
			}
			@Override
			protected void onPreExecute() {
				
			}
			@Override
			protected Object doInBackground(String... params) {
				// Sends the PubAuth model, road id, mobile number and flag, all taken from the
				// enclosing method's parameters; the execute argument is not read here.
				return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
						"http://service09.roadinfo.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "modifySpeedTop",
						PubAuth.getModel(),roadId,mobile,flag);
	}
			@Override
			protected void onPostExecute(Object result) {
				Message msg = mHandler.obtainMessage();
				if(result != null){
					ModelReturnInfo returnInfo = UtilSoapObjectToModel.getReturnInfo((SoapObject)result);
					if (returnInfo != null) {
						if (returnInfo.getReturnCode().equals("0")) {
							Intent intent=new Intent("top.receiver");
							intent.putExtra("roadCode", roadCode);
							if (isTopFlag) {
								topImg.setBackgroundResource(R.drawable.ll_top_bg);
								isTopFlag = false;
								intent.putExtra("isTop", "0");
							} else {
								topImg.setBackgroundResource(R.drawable.cancel_top);
								isTopFlag = true;
								intent.putExtra("isTop", "1");
							}
							sendBroadcast(intent);
							Toast.makeText(ShowRoadInfoPicActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(ShowRoadInfoPicActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
						}
						
					}
				}else{
					Toast.makeText(ShowRoadInfoPicActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
				}
				
			}
		};
		task.execute(mobile);
	
	}
	
	/**
	 * Builds the static part of the screen. It sets up the favourite button and one inflated row
	 * per toll gate, with the distance to the next gate on every row but the last. It then adds
	 * service-area markers and the start and end captions, and wires the back arrow to return
	 * RoadCode to the caller.
	 */
	private void initView(){
		ll_top=(LinearLayout)findViewById(R.id.ll_top);
		topImg=(ImageView)findViewById(R.id.topImg);
		 topImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Favouriting needs a stored, non-empty phone_number. Without one, the user gets
				// the login prompt and no dialog opens.
				if (UtilPreference.getStringValue(mContext,"phone_number")!=null
						&& !"".equals(UtilPreference.getStringValue(mContext,"phone_number"))) {
					if (!isTopFlag) {
						title ="收藏提示";
						content ="确定要执行此收藏操作吗？";
					}else{
						title ="取消收藏提示";
						content ="确定要取消收藏吗？";
					}
					new AlertDialog.Builder(ShowRoadInfoPicActivity.this).setMessage(content)
					.setTitle(title)
					.setCancelable(false)
					.setPositiveButton("确定", new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog,int which) {
							device.getinfo("确认置顶","9401220");
							// isTopFlag is read when the user confirms, so a favourited road sends
							// 0 (clear) and any other sends 1 (set).
							modifySpeedTop(roadId+"", UtilPreference.getStringValue(ShowRoadInfoPicActivity.this, "phone_number"), isTopFlag?0:1);
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) { 
						}
					}).create().show();
				}else{
				
					UtilLogon logon=new UtilLogon(mContext);
					logon.LoginPrompt();
				}
			}
		});
		if (IsTop==0) {
			topImg.setBackgroundResource(R.drawable.ll_top_bg);
			isTopFlag=false;
		}else{
			isTopFlag=true;
			topImg.setBackgroundResource(R.drawable.cancel_top);
		}
		contentView = (LinearLayout) findViewById(R.id.picLayout);
		views = new HashMap<Integer, View>();
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(roadName);
		lastCreateViewId = 0;
		int count = tollGateList.size();
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < count; i++) {
			TollGate tollGateModel = tollGateList.get(i);
			
			View temp = inflater.inflate(R.layout.item_roadlist_info, null);
			contentView.addView(temp);
			TextView tv_name=(TextView) temp.findViewById(R.id.tv_name);
			tv_name.setText(tollGateModel.getStationName());
			// The last gate has no following gate, so its distance block is hidden instead of
			// filled.
			if (i == count-1) {
				temp.findViewById(R.id.ll).setVisibility(View.GONE);
			}else{
				TextView tv_distance=(TextView) temp.findViewById(R.id.tv_distance);
				
				// Row i shows the gap between gate i and gate i+1, which setDistance computes from
				// those two node codes.
				setDistance(tv_distance, i+1);
			}
			
			views.put(i, temp);
		}
		
		createServiceArea();
		
		// The try covers an empty tollGateList, where get(0) throws; in that case the start and
		// end captions are left as they were.
		try {
			TollGate tollGateModel = tollGateList.get(0);
			TextView tvStationName = (TextView) findViewById(R.id.tvStartStation);
			tvStationName.setText(startCity + "-" + tollGateModel.getStationName());
			tollGateModel = tollGateList.get(tollGateList.size() - 1);
			tvStationName = (TextView) findViewById(R.id.tvEndStation);
			tvStationName.setText(endCity + "-" + tollGateModel.getStationName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageView imgReturn = (ImageView) findViewById(R.id.imgReturn);
		imgReturn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				Bundle bundle = new Bundle();
				bundle.putString("RoadCode", roadCode);
				Intent i = new Intent();
		        i.putExtras(bundle);
				setResult(RESULT_OK, i);
				finish();
			}
		});
	}
		
	/**
	 * Shows the absolute node-code gap between gates i-1 and i, divided by 1000 with integer
	 * division before abs. For example, codes 12000 and 35500 give (12000-35500)/1000 = -23, shown
	 * as "23"; a 999 gap shows "0". An index out of range is caught and only logged.
	 */
	void setDistance(TextView tv,int i){
		try{
			int stakeStart=tollGateList.get(i).getNodeCode();
			int stakeEnd=tollGateList.get(i-1).getNodeCode();
			int distance =Math.abs((stakeEnd-stakeStart)/1000);
			tv.setText(distance+"");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs on the UI thread after QUERY_OK. For each road segment that findTollGate can place on a
	 * row, it draws the event sign and the traffic colour; segments that cannot be placed are
	 * skipped.
	 */
	private void createSignView() {
		int count = roadInfoDetailList.size();
		for (int i = 0; i < count; i++) {
			RoadInfoDetail roadInfoModel = roadInfoDetailList.get(i);
			int index = findTollGate(roadInfoModel);
			if (index > -1) {
				setRoadSigh(index,roadInfoModel);
				refreshRoadBlock(index,roadInfoModel);
			}
		}
	}
	
	/**
	 * Only segments with hasEvent == 1 get a sign. Direction 1 uses the right-hand column; every
	 * other direction uses the left. eventType is a comma list. More than one type keeps the
	 * layout's default background, and a single type from 14 to 18 picks a matching drawable; any
	 * other single number also keeps the default. In every case the sign is made visible and opens
	 * the event popup on tap.
	 */
	void setRoadSigh(int index,RoadInfoDetail roadInfoDetail) {
		if (roadInfoDetail.getHasEvent() != 1) {
		} else {
			View v = views.get(index);
			LinearLayout ll;
			boolean isLeft;
			if (roadInfoDetail.getRoadDirection() == 1) {
				ll = (LinearLayout) v.findViewById(R.id.ll_sign_right);
				isLeft = false;
			} else {
				ll = (LinearLayout) v.findViewById(R.id.ll_sign_left);
				isLeft = true;
			}
			String[] eventTypeArr = roadInfoDetail.getEventType().split(",");
			if (eventTypeArr != null && eventTypeArr.length > 1) {
				
			} else if (eventTypeArr != null && eventTypeArr.length == 1) {
				// A single type must parse as an integer; Integer.valueOf throws on any other
				// text.
				int eventType = Integer.valueOf(eventTypeArr[0]);
				switch (eventType) {
				case 14:
					if (isLeft) {
						ll.setBackgroundResource(R.drawable.left_lksj_04);
					} else {
						ll.setBackgroundResource(R.drawable.right_lksj_04);
					}
					break;
				case 15:
					if (isLeft) {
						ll.setBackgroundResource(R.drawable.left_lksj_05);
					} else {
						ll.setBackgroundResource(R.drawable.right_lksj_05);
					}
					break;
				case 16:
					if (isLeft) {
						ll.setBackgroundResource(R.drawable.left_lksj_02);
					} else {
						ll.setBackgroundResource(R.drawable.right_lksj_02);
					}
					break;
				case 17:
					if (isLeft) {
						ll.setBackgroundResource(R.drawable.left_lksj_01);
					} else {
						ll.setBackgroundResource(R.drawable.right_lksj_01);
					}
					break;
				case 18:
					if (isLeft) {
						ll.setBackgroundResource(R.drawable.left_lksj_03);
					} else {
						ll.setBackgroundResource(R.drawable.right_lksj_03);
					}
					break;
					
				}
			}
			ll.setVisibility(View.VISIBLE);
			ll.setTag(roadInfoDetail);
			ll.setOnClickListener(new SignOnClickListener());
		}
	}
	
	/**
	 * Chooses the left or right road strip by direction and colours it from getRoStatus, with 4
	 * added for direction 1 so both sides share one switch. For example, status 2 in direction 1
	 * becomes 6, which gives the right-hand yellow strip. Statuses 0 and 1 both map to red. A
	 * value outside 0 to 7 leaves the strip as it was.
	 */
	private void refreshRoadBlock(int index,RoadInfoDetail roadInfoModel) {
		View v = views.get(index);
		
		ImageView iv ;
		if (roadInfoModel.getRoadDirection() == 1) {
			iv = (ImageView) v.findViewById(R.id.iv_road_right);
		} else {
			iv = (ImageView) v.findViewById(R.id.iv_road_left);
		}
		int status = 0;
		if (roadInfoModel.getRoadDirection() == 1) {
			status = roadInfoModel.getRoStatus() + 4;
		} else {
			status = roadInfoModel.getRoStatus();
		}
		switch (status) {
		case 0:
		case 1:
			iv.setBackgroundResource(R.drawable.map_road_block_left_red);
			break;
		case 2:
			iv.setBackgroundResource(R.drawable.map_road_block_left_yellow);
			break;
		case 3:
			iv.setBackgroundResource(R.drawable.down_1);
			break;
		case 4:
		case 5:
			iv.setBackgroundResource(R.drawable.map_road_block_right_red);
			break;
		case 6:
			iv.setBackgroundResource(R.drawable.map_road_block_right_yellow);
			break;
		case 7:
			iv.setBackgroundResource(R.drawable.up_1);
			break;
		}
	}
	
	/**
	 * Folds the ordered node list into gates. Consecutive nodes with the same name become one
	 * TollGate: a directionFlag of 0 fills the left node and any other flag fills the right. A
	 * name that differs from the previous gate starts a new gate. For example, A(0), A(1), B(0)
	 * gives two gates: A with both nodes and B with only a left node. A name seen again after a
	 * different one creates a separate gate. Each gate keeps the node code of its last merged
	 * node.
	 */
	private List<TollGate> getTollGateList(List<RoadNode> roadNodeList) {
		List<TollGate> tollGateList = new ArrayList<TollGate>();
		TollGate lastTollGate = null;
		TollGate tollGate = null;
		int count = roadNodeList.size();
		for (int i = 0; i < count; i++) {
			RoadNode roadNode = roadNodeList.get(i);
			if (lastTollGate == null) {
				tollGate = new TollGate(); 
				tollGate.setNodeCode(roadNode.getNodeCode());
				tollGate.setStationName(roadNode.getNodeName());
				tollGate.setHasLeftTollGate(false);
				tollGate.setHasRightTollGate(false);
				if (roadNode.getDirectionFlag() == 0) {
					tollGate.setHasLeftTollGate(true);
					tollGate.setLeftRoadNode(roadNode);
					tollGate.setNodeCode(roadNode.getNodeCode());
				} else {
					tollGate.setHasRightTollGate(true);
					tollGate.setRightRoadNode(roadNode);
					tollGate.setNodeCode(roadNode.getNodeCode());
				}
				tollGateList.add(tollGate);
				lastTollGate = tollGate;
			} else {
				if (lastTollGate.getStationName().equals(roadNode.getNodeName())) {
					if (roadNode.getDirectionFlag() == 0) {
						tollGate.setNodeCode(roadNode.getNodeCode());
						lastTollGate.setHasLeftTollGate(true);
						lastTollGate.setLeftRoadNode(roadNode);
					} else {
						tollGate.setNodeCode(roadNode.getNodeCode());
						lastTollGate.setHasRightTollGate(true);
						lastTollGate.setRightRoadNode(roadNode);
					}
				} else {
					tollGate = new TollGate(); 
					tollGate.setNodeCode(roadNode.getNodeCode());
					tollGate.setStationName(roadNode.getNodeName());
					tollGate.setHasLeftTollGate(false);
					tollGate.setHasRightTollGate(false);
					if (roadNode.getDirectionFlag() == 0) {
						tollGate.setHasLeftTollGate(true);
						tollGate.setNodeCode(roadNode.getNodeCode());
						tollGate.setLeftRoadNode(roadNode);
					} else {
						tollGate.setHasRightTollGate(true);
						tollGate.setNodeCode(roadNode.getNodeCode());
						tollGate.setRightRoadNode(roadNode);
					}
					lastTollGate = tollGate;
					tollGateList.add(tollGate);
				}
			}
		}
		return tollGateList;
	}
	
	/**
	 * Places each service area on the row whose left or right node id equals its start node id;
	 * areas with no match are skipped. getStartNodeId must hold a numeric string for
	 * Integer.valueOf.
	 */
	private void createServiceArea() {
		int count = serviceAreaList.size();
		for (int i = 0; i < count; i++) {
			ServiceArea serviceArea = serviceAreaList.get(i);
			int index = getTollGateByNodeId(Integer.valueOf(serviceArea.getStartNodeId()));
			if (index > -1) {
				setServiceArea(index, serviceArea);
			}
		}
	}
	
	/**
	 * Shows both area markers of the row, whatever the direction, and tags each with the area so
	 * AreaOnClicklistener can load its details.
	 */
	void setServiceArea(int index, ServiceArea serviceArea) {
		View view = views.get(index);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_area_left);
		LinearLayout llRight = (LinearLayout) view.findViewById(R.id.ll_area_right);
		ll.setTag(serviceArea);
		llRight.setTag(serviceArea);
		ll.setOnClickListener(new AreaOnClicklistener());
		llRight.setOnClickListener(new AreaOnClicklistener());
		ll.setVisibility(View.VISIBLE);
		llRight.setVisibility(View.VISIBLE);
	}

	private void createCamera() {
		int count = roadVideoList.size();
		for (int i = 0; i < count; i++) {
			RoadVideo roadVideo = roadVideoList.get(i);
			getTollGateByNodeId(Integer.valueOf(roadVideo.getStartNodeId()));
		}
	}
	
	/**
	 * The first branch can never run, so the road_event_pop_dialog layout is always inflated
	 * whatever eventType holds. The popup fills the window and takes focus, so its close button is
	 * the way out.
	 */
	protected void initPopuptWindow(int eventType) {
		if (1 == 0) {
			popupWindow_view = getLayoutInflater().inflate(R.layout.road_info_pop_dialog2, null, false);
		} else {
			popupWindow_view = getLayoutInflater().inflate(R.layout.road_event_pop_dialog, null, false);
		}
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		popupWindow.setFocusable(true);
		Button close_btn = (Button) popupWindow_view.findViewById(R.id.btn_close); 
		close_btn.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) 
			{
				popupWindow.dismiss();
			}
		});
	}
	
    /**
     * Does the SOAP call off the UI thread, then hands over through mHandler. Any exception
     * becomes QUERY_FAIL with its message as obj; otherwise QUERY_OK triggers createSignView.
     */
    private void getRoadInfo() {
    	new Thread(){
			public void run() {
				try {
					getRoadInfoDetail();
					Message msg = new Message();
					msg.what = QUERY_OK;
                    mHandler.sendMessage(msg);
				} catch (Exception ex) {
					Message msg = new Message();
					msg.what = QUERY_FAIL;
					msg.obj = ex.getMessage();
                    mHandler.sendMessage(msg);
				}
			};
        }.start();
    }
    
	/**
	 * Asks getRoadSeedStatus for roadCode and replaces roadInfoDetailList with the events parsed
	 * from the first property of the reply. It runs on the worker thread, and its failures
	 * propagate to getRoadInfo.
	 */
	private boolean getRoadInfoDetail() throws Exception {		
		String url = "http://service09.roadinfo.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl";
		String name_space = "http://impl.services.biz.richinfo.cn/";
		String method_name = "getRoadSeedStatus";
		SoapObject result  = RemoteService.remoteCall1(url, name_space, method_name, roadCode);
		SoapObject obj = (SoapObject) result.getProperty(0);
		roadInfoDetailList = RemoteService.findAllEvents(obj);
		return true;
	}
	
	/**
	 * Maps a road segment to a row index. It scans the gates for the segment's start and end node
	 * ids and stops once both are found. A left-node match records the gate's own index, and a
	 * right-node match records the index before it. Direction 0 then takes the smaller index and
	 * any other direction the larger. For example, begin 2 and end 5 give 2 for direction 0 and 5
	 * for direction 1. If only begin 3 is found, direction 0 returns -1 and direction 1 returns 3.
	 * A right-node match on gate 0 records -1, which still counts as not found.
	 */
	private int findTollGate(RoadInfoDetail model) {
		int index = -1;
		int beginIndex = -1;
		int endIndex = -1;
		int count = tollGateList.size();
		RoadNode tmpRoadNode = null;
		for (int i = 0; i < count; i++) {
			if (beginIndex > -1 && endIndex > -1) {
				break;
			}
			TollGate tollGateModel = tollGateList.get(i);
			tmpRoadNode = tollGateModel.getLeftRoadNode();
			if (tmpRoadNode != null) {
				if (beginIndex == -1 && tmpRoadNode.getNodeId() == model.getStartNodeId()) {
					beginIndex = i;
				}
				if (endIndex == -1 && tmpRoadNode.getNodeId() == model.getEndNodeId()) {
					endIndex = i;
				}
			}
			tmpRoadNode = tollGateModel.getRightRoadNode();
			if (tmpRoadNode != null) {
				if (beginIndex == -1 && tmpRoadNode.getNodeId() == model.getStartNodeId()) {
					beginIndex = i - 1;
				}
				if (endIndex == -1 && tmpRoadNode.getNodeId() == model.getEndNodeId()) {
					endIndex = i - 1;
				}
			}
		}
		
		if (beginIndex > -1 || endIndex > -1) {
			if (model.getRoadDirection() == 0) {
				if (beginIndex < endIndex) {
					index = beginIndex;
				} else {
					index = endIndex;
				}
			} else {
				if (beginIndex > endIndex) {
					index = beginIndex;
				} else {
					index = endIndex;
				}
			}
		}		
		return index;
	}
	
	/**
	 * Returns the index of the first gate whose left or right node id equals nodeId, or -1. The
	 * left node is checked before the right.
	 */
	private int getTollGateByNodeId(int nodeId) {
		int index = -1;
		int count = tollGateList.size();
		for (int i = 0; i < count; i++) {
			TollGate tollGate = tollGateList.get(i);
			RoadNode tmpRoadNode = tollGate.getLeftRoadNode();
			if (tmpRoadNode != null) {
				if (tmpRoadNode.getNodeId() == nodeId) {
					index = i;
					break;
				}
			}
			tmpRoadNode = tollGate.getRightRoadNode();
			if (tmpRoadNode != null) {
				if (tmpRoadNode.getNodeId() == nodeId) {
					index = i;
					break;
				}
			}
		}
		return index;
	}
	
	/**
	 * Closes any popup still on screen before building a new one; only one is shown at a time
	 * because the popup fields are shared.
	 */
	private void getPopupWindow(final int eventType)  {
		if(popupWindow != null)  {
        	if(popupWindow.isShowing()) {
        		popupWindow.dismiss();
        	}
        }
		initPopuptWindow(eventType);
    }
		
	private void showFailDalog(String message){
	}
	
	/**
	 * 解析返回SoapObject中的事件列表
	 */
	private List<RoadEventInfo> parseRoadEventInfos (SoapObject eventObjectList){
		List<RoadEventInfo> eventInfos = null;
		try {
			SoapObject obj = (SoapObject) eventObjectList.getProperty(0);
			eventInfos = RemoteService.parseRoadEventInfos(obj);
			Log.i(TAG, "eventInfos === "+ eventInfos);
		} catch (Exception e) {

		}
		return eventInfos;
	}

	/**
	 * Plays the URL stored for roadVideoId in the popup's video_view. popupWindow_view must
	 * already be inflated from a layout that holds that view.
	 */
	private void initCameraData(int roadVideoId){
		RoadVideoDao dao = new RoadVideoDao(this);
		RoadVideo model = dao.getModel(roadVideoId);
		VideoView mVideoView = (VideoView) popupWindow_view.findViewById(R.id.video_view);
		mVideoView.setVideoPath(model.getURL());
		mVideoView.requestFocus();
		mVideoView.start();
	}
	
	 private void getPopupServiceWindow() {
        if(popupWindow != null) {
            if(popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
        initPopupServiceAreaWindow();
    }
	 
	private LinearLayout linearLayout = null;
	/**
	 * Shared state for the service-area popup. initServiceData fills these fields, and
	 * initServiceView then reads them, so the two must run in that order.
	 */
	private ServiceArea clickedServiceAreaModel = null;
	private ServiceFacility serviceFacility = null;
	/**
	 * Service type id mapped to display name, parsed from the facility's serviceInfo. It is
	 * cleared each time an area is opened, and a repeated type id keeps its last name.
	 */
	private Map<String,String> map = new HashMap<String, String>();
	 
	protected void initPopupServiceAreaWindow() {
        popupWindow_view = getLayoutInflater().inflate(R.layout.service_area2, null, false);
        popupWindow = new PopupWindow(popupWindow_view, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, true);
        popupWindow.setFocusable(true);
        Button close_btn = (Button) popupWindow_view.findViewById(R.id.btn_close);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) 
            {
                popupWindow.dismiss();
            }
        });
    }
	 
	/**
	 * Needs popupWindow_view to be the service_area2 layout already, because it looks up
	 * layoutIcon there. It loads the area by id and takes the first facility row, if any. If the
	 * list is empty, serviceFacility keeps its previous value, and initServiceView later reads
	 * whatever it holds. It also fills serviceMap so the icon lookups in initServiceView can
	 * resolve type ids.
	 */
	private void initServiceData(String strServiceId) {
		linearLayout = (LinearLayout) popupWindow_view
				.findViewById(R.id.layoutIcon);
		map.clear();
		ServiceAreaDao dao = new ServiceAreaDao(this);
		clickedServiceAreaModel = dao.getModel(strServiceId);
		ServiceFacilityDao serviceFacilityDao = new ServiceFacilityDao(this);
		List<ServiceFacility> list = serviceFacilityDao
				.getListById(clickedServiceAreaModel.getId());
		if (list.size() > 0) {
			serviceFacility = list.get(0);
		}
		initServiceMap();
	}
	 
	 /**
	  * Fills the area popup with name, detail, phone and address. A null phone shows the
	  * placeholder text with an empty tag. A phone that PhoneNumberUtils accepts is underlined and
	  * tagged with its quotes removed. On tap, only a non-empty tag starts ACTION_CALL, and any
	  * exception there is only printed. The facility picture, service icons and mobile icons
	  * appear only when a facility row exists.
	  */
	 private void initServiceView() {
			TextView tvTitle = (TextView) popupWindow_view.findViewById(R.id.tvTitle);
			tvTitle.setText(clickedServiceAreaModel.getName());
			TextView textView = (TextView) popupWindow_view.findViewById(R.id.tvContent);
			textView.setText(clickedServiceAreaModel.getDetail());
			textView = (TextView) popupWindow_view.findViewById(R.id.tvTelphone);
			String telphone = null;
			if (clickedServiceAreaModel.getTelphone() == null) {
				telphone = "暂无";
				textView.setTag("");
			} else {
				telphone = clickedServiceAreaModel.getTelphone();
				
				if(PhoneNumberUtils.isGlobalPhoneNumber(telphone)){  
					textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  
					textView.setTag(telphone.replace("\"", ""));
				}else{
					textView.setTag("");
				}
			}
			textView.setText("电话：" + telphone.replace("\"",""));
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						String telNum = v.getTag().toString();
						if (!"".equals(telNum)) {
							Intent intent = new Intent(
									Intent.ACTION_CALL, Uri
											.parse("tel:" + telNum));
							startActivity(intent);
						} 
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			textView = (TextView) popupWindow_view
					.findViewById(R.id.tvAddress);
			textView.setText("地址：" + clickedServiceAreaModel.getAddress());
			if (serviceFacility != null) {
				if (serviceFacility.getServicePic() != null && !"".equals(serviceFacility.getServicePic())) {
					try {
						ImageView imgPic = (ImageView) popupWindow_view.findViewById(R.id.imgPic);
						// The picture is read from the app's assets under image/service/. A
						// missing file or a decode error is printed, and the popup still shows.
						Bitmap bm = FileUtil.getBitmapFromAsset(this, "image/service/" + serviceFacility.getServicePic());
						imgPic.setImageBitmap(bm);
					} catch (Exception e) {
						System.out.println(e.getMessage());
					}
				}
				boolean flag = serviceFacility.getServiceInfo() != null
						& !"".equals(serviceFacility);
				if (flag) {
					getService(serviceFacility.getServiceInfo());
				}
				for (String typeId : map.keySet()) {
					String typeName = map.get(typeId);
					addIcon(typeId, typeName);
				}

				String[] mobileInfo = null;
				// mobileInfo is a ';'-separated list of type ids, for example "2001;2006". Each id
				// gets one icon in layoutMobileIcon.
				if (serviceFacility.getMobileInfo() != null & !"".equals(serviceFacility.getMobileInfo())) {
					mobileInfo = serviceFacility.getMobileInfo().split(";");
				}
				if (mobileInfo != null) {
					for (int i = 0; i < mobileInfo.length; i++) {
						addMobileIcon(mobileInfo[i]);
					}
				}

			}
		}
	 
	 /**
	  * mobileInfoTypeId must be a key of serviceMap; serviceMap.get returns null for unknown ids,
	  * and intValue then throws.
	  */
	 private void addMobileIcon(String mobileInfoTypeId) {
			lastCreateViewId++;
			LinearLayout layout = (LinearLayout) popupWindow_view.findViewById(R.id.layoutMobileIcon);
			ImageView imgIcon = new ImageView(this);
			RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
					ScreenUtil.dip2px(this, 25),ScreenUtil.dip2px(this, 25));

			int picId = serviceMap.get(mobileInfoTypeId).intValue();
			imgIcon.setImageResource(picId);
			imgIcon.setId(lastCreateViewId);
			imgIcon.setScaleType(ScaleType.FIT_XY);
			layout.addView(imgIcon, iconParams);
		}
	 
		/**
		 * Builds one row in layoutIcon: a 25dp icon with a 25dp left margin, and the name placed
		 * RIGHT_OF it through the id just assigned. That id must be set before addRule so the text
		 * can find the icon. typeId must be a key of serviceMap. The counter then advances by 2
		 * more, so each row uses three ids.
		 */
		private void addIcon(String typeId,String str) {
			lastCreateViewId++;
			RelativeLayout layout = new RelativeLayout(this);
			int margin = ScreenUtil.dip2px(this, 25);
			ImageView imgIcon = new ImageView(this);
			RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
					ScreenUtil.dip2px(this, 25),ScreenUtil.dip2px(this, 25));
			iconParams.setMargins(margin, 0, 0, 0);
			int picId = serviceMap.get(typeId).intValue();
			imgIcon.setImageResource(picId);
			imgIcon.setId(lastCreateViewId);
			imgIcon.setScaleType(ScaleType.FIT_XY);
			layout.addView(imgIcon, iconParams);

			TextView tvService = new TextView(this);
			RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			textParams.addRule(RelativeLayout.RIGHT_OF,
					lastCreateViewId);
			margin = ScreenUtil.dip2px(this, 4);
			textParams.setMargins(margin, 0, 0, 0);
			tvService.setTextColor(Color.BLACK);
			tvService.setText(str);
			layout.addView(tvService, textParams);
			lastCreateViewId += 2;
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayout.addView(layout, layoutParams);
		}
		
		/**
		 * Type id mapped to the drawable for that service. initServiceMap fills it; addIcon and
		 * addMobileIcon only read it.
		 */
		private Map<String, Integer> serviceMap = new HashMap<String, Integer>();

		/**
		 * 初始服务和设施图片
		 */
		private void initServiceMap() {
			// 基础设施
			serviceMap.put("1000", R.drawable.icon_dinner);
			serviceMap.put("1001", R.drawable.icon_oil);
			serviceMap.put("1002", R.drawable.icon_repair);
			serviceMap.put("1003", R.drawable.icon_shopping);
			serviceMap.put("1004",R.drawable.icon_recharge);

			// 移动服务
			serviceMap.put("2000", R.drawable.icon_book);
			serviceMap.put("2001", R.drawable.icon_info);

			serviceMap.put("2003", R.drawable.icon_chongzhi);
			serviceMap.put("2004", R.drawable.icon_dinner);
			serviceMap.put("2005", R.drawable.icon_yuexing100);
			serviceMap.put("2006", R.drawable.icon_wlan);
		}
		
		/**
		 * Splits serviceInfo on ';' and trims each piece. Every piece shaped "id(name)" adds an
		 * entry to map; pieces getInfo rejects are skipped. For example, "1000(Food); 1001(Fuel)"
		 * adds 1000→Food and 1001→Fuel.
		 */
		private void getService(String serviceInfo) {
			if (serviceInfo != null && !"".equals(serviceInfo)) {
				String[] strService = serviceInfo.split(";");
				for (int i = 0; i < strService.length; i++){
					String strInfo = strService[i].trim();
					String[] res = getInfo(strInfo);
					if(res != null)
						map.put(res[0], res[1]);
				}
			}
		}
		
		/**
		 * 获取服务的具体信息
		 */
		private String[] getInfo(String str){
			// Parses "id(name)" by the first '(' and the first ')'. "1001(Fuel)" gives {"1001",
			// "Fuel"}. Input with no parentheses, or with ')' before '(', returns null, as does
			// null or empty input.
			if(str == null || "".equals(str)){
				return null;
			}
			String[] res = new String[2];
			
			int begin = str.indexOf('(');
			int end = str.indexOf(')');
			
			if(begin > -1 && end > -1 && begin < end){
				res[0] = str.substring(0, begin);
				res[1] = str.substring(begin + 1, end);
			}else{
				res = null;
			}
			return res;
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back closes the screen directly, without the RoadCode result that the return arrow
			// sets.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				 this.finish();
				 return false;
			}
			return super.onKeyDown(keyCode, event);
		}
	 
	 /**
	  * Loads the events of one road segment for its popup. onPreExecute shows the progress dialog
	  * on the UI thread. doInBackground calls getNodeEvent with roadCode, start and end node ids
	  * and direction. onPostExecute dismisses the dialog and lists the events in a fresh popup, or
	  * shows a toast when the result is null.
	  */
	 class LoadEventTask extends AsyncTask<RoadInfoDetail, android.R.integer, ArrayList>{
		 
		 private RoadInfoDetail roadInfoModelDetail = null;

		 @Override
		 protected ArrayList doInBackground(RoadInfoDetail... params) {
			 // The segment is kept in a field so that onPostExecute can pass its road status to
			 // the adapter.
			 roadInfoModelDetail= params[0];  
			 ArrayList eventList = null;
			 String url = "http://service09.roadinfo.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl";
			String name_space = "http://impl.services.biz.richinfo.cn/";
			String method_name = "getNodeEvent";
			HashMap<String, String> reqparams = new HashMap<String, String>();
			reqparams.put("roadCode", roadCode);
			reqparams.put("startNodeId", roadInfoModelDetail.getStartNodeId()+"");
			reqparams.put("endNodeId", roadInfoModelDetail.getEndNodeId()+"");
			reqparams.put("direction", roadInfoModelDetail.getRoadDirection()+"");
			Log.i("params","params :"+params);
			try {
				SoapObject eventObjectList  = RemoteService.remoteCall2(url, name_space, 
						method_name, roadCode,roadInfoModelDetail.getStartNodeId()+"" ,
						roadInfoModelDetail.getEndNodeId()+"",
						roadInfoModelDetail.getRoadDirection());
				
				eventList = (ArrayList) parseRoadEventInfos(eventObjectList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return eventList;
		}

		 @Override
		protected void onPostExecute(ArrayList result) {
			// processDialog was set by showSearchProcess in onPreExecute, so it is present here.
			processDialog.dismiss();
			if (result != null) {
				getPopupWindow(1);
				ListView listView = (ListView) popupWindow_view.findViewById(R.id.eventLV);
				// A cache color hint of 0 makes the list's scrolling cache transparent, so the
				// popup background shows through while scrolling.
				listView.setCacheColorHint(0);
				RoadEventListAdapter adapter = new RoadEventListAdapter(ShowRoadInfoPicActivity.this, result);
				adapter.setRoadStatus(roadInfoModelDetail.getRoStatus());
				listView.setAdapter(adapter);
				popupWindow.showAtLocation((View) findViewById(R.id.layoutRoadInfoMain), Gravity.CENTER, 0, 0);
			} else {
				Toast.makeText(ShowRoadInfoPicActivity.this, "查询数据失败，请稍候再试！", Toast.LENGTH_SHORT).show();
			}
			super.onPostExecute(result);
		}

		 @Override
		protected void onProgressUpdate(android.R.integer... values) {
			super.onProgressUpdate(values);
	    }

		 @Override
		protected void onPreExecute() {
			showSearchProcess("正在查询路段事件，请稍候...");
			super.onPreExecute();
	   }
	}
	 
	 /**
	  * Replaces the shared processDialog; the task that opened it, or getCameraDetail, dismisses
	  * it later. Because it is cancelable, the user can close it with Back while the request
	  * continues.
	  */
	 private void showSearchProcess(String text) {
	        processDialog = ProgressDialog.show(this, "查询", text, true);
	        processDialog.setIcon(R.drawable.sign_other);
	        processDialog.setCancelable(true);
	        processDialog.show();
	    }
	 //图标点击事件
	 class SignOnClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			RoadInfoDetail model = (RoadInfoDetail)v.getTag();
	        loadeTask = new LoadEventTask();
	        loadeTask.execute(model);
	        device.getinfo("高速路况-全省高速-路况红黄绿-事件信息","8301406");
	        Log.e("高速路况-全省高速-路况红黄绿-事件信息","8301406");
		 
		}
	 };
		
	 /**
	  * Order matters: getPopupServiceWindow inflates the view, initServiceData reads that view and
	  * loads the data, initServiceView fills it, and only then is the popup shown.
	  */
	 class AreaOnClicklistener implements OnClickListener {
			@Override
			public void onClick(View v) {
				//显示对应的服务区信息  
				if (v.getTag() != null) {
					ServiceArea model = (ServiceArea)v.getTag();
					//根据ID查找数据
					getPopupServiceWindow();
					initServiceData(model.getId());
					initServiceView();
					popupWindow.showAtLocation((View) findViewById(R.id.layoutRoadInfoMain), Gravity.CENTER, 0, 0);
				} else {
					Log.e("===", "服务区出错。");
				}
				FunctionDeviceForWebService device= new FunctionDeviceForWebService(ShowRoadInfoPicActivity.this);
				//点击服务区图标后，进入服务区信息
				device.getinfo("高速路况-全省高速-路况红黄绿-服务区信息","8301407");
				Log.e("高速路况-全省高速-路况红黄绿-服务区信息","8301407");
			}
		 
	 };
	
	 /**
	  * Fetches snapshot cameras for roadCode with the PubAuth model and the stored phone number. A
	  * reply with returnInfo code "0" and a data node becomes a camera list, sent as
	  * GET_CAMERA_LIST_SUCESS. A code of "0" without data, or a parse exception before the code is
	  * set, leaves what at 0.
	  */
	 private void getCameraList() {
		AsyncTask<Object,Object ,Object > task = new AsyncTask<Object, Object, Object>() {
		 @Override
		protected Object doInBackground(Object... params) {
			 return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
					 "http://service09.roadinfo.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
					 "findSpeedRoadSnapshotByRoadCode", params[0], params[1],params[2]);
		 }

		 @Override
		protected void onPostExecute(Object result) {
			 Message message =  mHandler.obtainMessage();
			 Log.i("","高速视频快拍----********---"+result);
			 if (result != null) {
				 try {
					 SoapObject sObj=(SoapObject) result;
					 if (sObj.hasProperty("returnInfo")) {
						 ModelReturnInfo info = UtilSoapObjectToModel.getReturnInfo((SoapObject) sObj.getProperty("returnInfo"));
						 if ("0".equals(info.getReturnCode())) {
							hightWayCameras = new ArrayList<modelHightWayCamera>(); 
							 if (sObj.hasProperty("data")) {
								 SoapObject object = (SoapObject) sObj.getProperty("data");
								 int count = object.getPropertyCount();
								 for (int j = 0; j < count; j++) {
									hightWayCameras.add(UtilSoapObjectToModel.convertSoapObjTomodelHightWayCamera((SoapObject) object.getProperty(j)));
								 }
								 
								 message.obj = hightWayCameras;
								 message.what = GET_CAMERA_LIST_SUCESS;
								 Log.i("","解析高速快拍数据----********---"+hightWayCameras.toString());
							 }
						}else {
							message.what = GET_CAMERA_DETAIL_FAIL;
	    					message.obj = "获取快拍列表失败";
	    				}
					 }else{
					 //应该返回错误信息
						 message.what = GET_CAMERA_DETAIL_FAIL;
						 message.obj = "获取快拍列表失败";
					 }
					 } catch (Exception e) {
						  e.printStackTrace();
					 }
			 }else{
				 message.what = GET_CAMERA_DETAIL_FAIL;
				 message.obj = "获取快拍列表失败";
		    	}
				// The message is sent on every path, including failures.
				message.sendToTarget();
		  }
		};
	 task.execute(PubAuth.getModel(), UtilPreference.getStringValue(this, "phone_number"),roadCode);
 }
 
	/**
	 * Fetches the snapshot images for one camera's device ids. It first dismisses the progress
	 * dialog opened by the marker tap. With code "0" and data it sends the image list as
	 * GET_CAMERA_DETAIL_SUCESS, and the handler then builds the image popup.
	 */
	private void getCameraDetail(final String cctvId) {
		AsyncTask<Object,Object ,Object > task = new AsyncTask<Object, Object, Object>() {
		@Override
		protected Object doInBackground(Object... params) {
			 return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
					 "http://service09.roadinfo.example/tsp-api-jax-ws/RoadServiceImplPort?wsdl",
					 "findSpeedRoadSnapshotByCctvId", params[0], params[1],cctvId);
		 	}

		 @Override
		protected void onPostExecute(Object result) {
			if (processDialog != null && processDialog.isShowing()) {
				processDialog.dismiss();
			}
			Message message = mHandler.obtainMessage();
			 Log.i("","快拍图片----********---"+result);
			 if (result != null) {
				 try {
					 SoapObject sObj=(SoapObject) result;
					 if (sObj.hasProperty("returnInfo")) {
						 ModelReturnInfo info=UtilSoapObjectToModel.getReturnInfo((SoapObject) sObj.getProperty("returnInfo"));
						 if ("0".equals(info.getReturnCode())) {
							// The field is replaced by a new list, and that same list travels in
							// the message to initPopupCameraImage.
							camereImages = new ArrayList<ModelCamereImage>(); 
							 if (sObj.hasProperty("data")) {
								 SoapObject object = (SoapObject) sObj.getProperty("data");
								 int count = object.getPropertyCount();
								 for (int j = 0; j < count; j++) {
									 SoapObject cameraObj = (SoapObject) object.getProperty(j);
									 camereImages.add(UtilSoapObjectToModel.convertSoapObjToModelCamereImage(cameraObj));
								 }
								 message.what = GET_CAMERA_DETAIL_SUCESS;
								 message.obj = camereImages;
							 }
						}else {
							message.what = GET_CAMERA_DETAIL_FAIL;
	    					 message.obj = "获取快拍列表失败";
	    				}
					} else{
							 //应该返回错误信息
						 message.what = GET_CAMERA_DETAIL_FAIL;
						 message.obj = "获取快拍列表失败";
							 }
					 } catch (Exception e) {
						  e.printStackTrace();
			}
		} else {
				 message.what = GET_CAMERA_DETAIL_FAIL;
				 message.obj = "获取快拍列表失败";
		    	}
				message.sendToTarget();
		}
	};
	task.execute(PubAuth.getModel(), UtilPreference.getStringValue(this, "phone_number"));
 }
	
	/**
	 * 显示高速快拍图标
	 */
	private void createHightWayCamera(List<modelHightWayCamera> cameras){
			int count=cameras.size();
		for(int i=0;i<count;i++){
			modelHightWayCamera camera=cameras.get(i);
			int index=getTollGateByNodeId(Integer.parseInt(camera.getStartNodeId()));
				if (index > -1) {
			setHightWayCamera(index,camera);    
		}

		}
	}
	/**
	 * A direction flag of 1 uses the right camera column, and any other value the left. The flag
	 * must be non-null because intValue is called on it. The tap reads the camera from the tag and
	 * asks for its snapshots.
	 */
	void setHightWayCamera(int index,final modelHightWayCamera modelHightWayCamera){
		View view = views.get(index);
		LinearLayout ll;
		if(modelHightWayCamera.getDiectionFlag().intValue()==1){
			ll = (LinearLayout) view.findViewById(R.id.ll_camera_right);
		
		}else{
			 ll = (LinearLayout) view.findViewById(R.id.ll_camera_left);

		}
		ll.setVisibility(View.VISIBLE);
		ll.setTag(modelHightWayCamera);
		ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSearchProcess("正在为您查询高速快拍....");
				modelHightWayCamera camera=(modelHightWayCamera) v.getTag();
				getCameraDetail(camera.getDeviceIds());
			}
		});
	}
	

	/**
	 * Builds the snapshot viewer and shows the first image at once. Previous and next page through
	 * the list by the shared index i. With fewer than two images both arrows are hidden.
	 */
	protected void initPopupCameraImage(final List<ModelCamereImage> images) {
		popupWindow_view = getLayoutInflater().inflate(R.layout.camera_image, null, false);
		popupWindow = new PopupWindow(popupWindow_view, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT, true);
		popupWindow.setFocusable(true);
		imgPic = (ImageView) popupWindow_view.findViewById(R.id.imgPic);
		showImage(images , imgPic ,0);
		ImageView pre_image=(ImageView) popupWindow_view.findViewById(R.id.pre_image);
		pre_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showImage(images, imgPic, -1);
			}
		});
		ImageView next_image=(ImageView) popupWindow_view.findViewById(R.id.next_image);
		next_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showImage(images, imgPic, 1);
			}
		});
		//如果只有一张的话，前一张和后一张都不显示
		if (images.size() <2) {
			next_image.setVisibility(View.GONE);
			pre_image.setVisibility(View.GONE);
		}
		Button close_btn = (Button) popupWindow_view.findViewById(R.id.btn_close);
		close_btn.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				i = 0;
			}
		});
		popupWindow.showAtLocation((View) findViewById(R.id.layoutRoadInfoMain), Gravity.CENTER, 0, 0);
	
	}
	/**
	 * index is -1 for previous, 1 for next and 0 for the first image, and i changes only on a
	 * successful step. For example, with 3 images and i = 0, next loads images[1] and sets i to 1,
	 * while previous shows the "first" toast and returns. Stepping past the end shows the "last"
	 * toast. With index 0 and an empty list, the "last" toast shows and nothing loads.
	 */
	private void  showImage(List<ModelCamereImage> images,final ImageView imgPic ,int index) {
		String url="";
		if(index==-1&&i+index>=0&&i+index<images.size()){
			url=images.get(i+index).getPictureUrl();
			 i+=index;
		}else{
			if (i+index<0) {
				Toast.makeText(mContext, "当前已是第一张", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		if(index==1&&i+index>=0&&i+index<images.size()){
			url=images.get(i+index).getPictureUrl();
			 i+=index;
			}else{
				if (i+index>=images.size()) {
					Toast.makeText(mContext, "当前已是最后一张", Toast.LENGTH_SHORT).show();
					return ;
				}
			}
		if (index==0) {
			url=images.get(0).getPictureUrl();
		}
	if (url!=null&&!"".equals(url)) {
		mDownloader = new ImageDownloader();
		   // The image downloads asynchronously, and the callback sets it as the ImageView
		   // background only when a drawable arrived.
		   mDownloader.loadDrawable(url,
					new ImageDownloader.ImageCallback() {
						@Override
						public void imageLoaded(
								Drawable imageDrawable) {
							if (imageDrawable != null) {
								imgPic.setBackgroundDrawable(imageDrawable);
							}
							}
							});
		}
	}
		
	@Override
	protected void onResume() {
		super.onResume();
	    // MobileAgent is notified on each resume, and on each pause below.
	    MobileAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
	
	/**
	 * Turns a stake string into a single number by skipping its first character, for example
	 * "K12+345" → 12*1000 + 345 = 12345; null gives 0. The input must hold a '+' after that first
	 * character with digits on both sides, or substring or valueOf throws.
	 */
	private int sknoToDistance(String skno) {
		if (skno == null) {
			return 0;
		}
		int plusIndex = skno.indexOf("+");
		String killo = skno.substring(1, plusIndex);
		int result = Integer.valueOf(killo) * 1000;
		String me = skno.substring(plusIndex + 1, skno.length());
		result += Integer.valueOf(me);
		return result;
	}
	
	/**
	 * Used when the local node table has nothing for this road. It downloads the node list with
	 * the PubAuth model, and on code "0" hands the nodes to updateData, which stores them and
	 * builds the screen.
	 */
	private void getSpeedNodeList() {
		AsyncTask<Object,Object, Object> task = new AsyncTask<Object, Object, Object>() {
        @Override
        protected void onPreExecute() {
            if(dialog != null && ! dialog.isShowing()){
                dialog.setMessage("正在为你加载数据！请稍后...");
                dialog.show();
            }
        }
		@Override
		protected Object doInBackground(Object... params) {
			return UtilWebservice.getResponse("http://impl.services.biz.richinfo.cn/",
					"http://service09.roadinfo.example/tsp-api-jax-ws/SpeedWayServiceImplPort?wsdl",
					"getSpeedNodeList", params[0]);
		}

		@Override
		protected void onPostExecute(Object result) {
			Log.i("","获取桩号信息----********---"+result);
			if (result != null) {
				try {
					SoapObject sObj=(SoapObject) result;
					if (sObj.hasProperty("returnInfo")) {
						ModelReturnInfo info=UtilSoapObjectToModel.getReturnInfo((SoapObject) sObj.getProperty("returnInfo"));
						if ("0".equals(info.getReturnCode())) {
							try {
								List<RoadNode> nodes=UtilSoapObjectToModel.convertSoapObjectToNodeList(sObj);
								updateData(nodes);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// updateData dismisses the dialog on both of its outcomes. So a dialog still showing
			// here means the download or parse did not reach updateData, and only then is the
			// failure toast shown.
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();
				Toast.makeText(mContext, "高速桩点信息加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
			}
		}
		};
		task.execute(PubAuth.getModel());
	}
	/**
	 * Saves the downloaded nodes through the DAO's addToDB with argument 2. If that reports
	 * success, it rereads this road's nodes and repeats initData's setup, so the screen is built
	 * exactly as on the local path. Otherwise it closes the loading dialog and shows the failure
	 * toast.
	 */
	private void updateData(List<RoadNode> nodes){
		nodeDao2=RoadNodeDao2.getInstance(this);
		boolean added = nodeDao2.addToDB(nodes , 2);
		if(added){
			if(dialog != null && dialog.isShowing()){ //关闭加载框
                dialog.dismiss();
            }
			roadNodeList = nodeDao2.getListByRoadId(roadId);
			tollGateList = getTollGateList(roadNodeList);
			tollGateList = getTollGateList(roadNodeList);
			ServiceAreaDao serviceAreaDao = new ServiceAreaDao(this);
			serviceAreaList = serviceAreaDao.getListByRoadId(roadId);
			RoadVideoDao roadVideoDao = new RoadVideoDao(this);
			roadVideoList = roadVideoDao.getListByRoadId(roadId);

			tollgateHeight = ScreenUtil.dip2px(this, tollgateHeight);
			tollgateWidth = ScreenUtil.dip2px(this, tollgateWidth);
			stationDistance = ScreenUtil.dip2px(this, stationDistance);
			signWidth = ScreenUtil.dip2px(this, signWidth);
			signHeight = ScreenUtil.dip2px(this, signHeight);
			getRoadInfo();
			getCameraList();//获取快拍图
			initView();
		}else {
			if(dialog != null && dialog.isShowing()){ //关闭加载框
                dialog.dismiss();
            }
			Toast.makeText(mContext, "高速桩点信息加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}
	
}
