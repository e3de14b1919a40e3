/*
 * Shows businesses near the device's current location for a category picked by the launching
 * Intent, in a list that grows as the user scrolls. onCreate checks the network, then
 * progressThread runs loadCompanyInfo on a worker thread. That method chooses a category code and
 * a title code from the "activityname" extra and fetches the first 30 entries through
 * ManagerCompanyInfo. Results reach the UI thread only as mHandler messages. When the list stops
 * at its bottom, loadMoreInfoThread fetches again with a size 30 larger, up to 1800, and the
 * handler appends the new tail. The fields companyInfoList, addMoreCompanyInfoList,
 * companyDistanceList and itemNumber are shared by the worker threads and the handler.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.other.adapter.AdapterAmbitusCompanyInfo;
import com.talvirio.android.yuexingzhe2.business.ManagerCompanyInfo;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.cityinfo.activity.navi.lkdy.LocationUtil;
import com.tencent.map.geolocation.TencentLocation;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityAmbitusCompanyInfo extends Activity {

	/**
	 * Holds the message a worker thread last built; each send creates a new Message and assigns it
	 * here.
	 */
	private Message message;
	private ProgressDialog progress;   //进度对话框
	private ListView companyInfoListView;
	private AdapterAmbitusCompanyInfo adapterAmbitusCompanyInfo;  //适配器
	private List<ModelCompanyInfo> companyInfoList;
	private View footerView;
	private TextView footerViewText;  
	private RelativeLayout emptyRelativeLayout;
	private ProgressBar footerViewprogress;
	private TopBarLayout topBarLayout;
	/**
	 * Size of the first fetch; the handler's 30-row thresholds match this value.
	 */
	private int maxVisibleItemCount = 30;
	/**
	 * Adapter position of the last visible row, including the footer. onScroll updates it and
	 * onScrollStateChanged compares it with the adapter count.
	 */
	private int visibleLastIndex = 0;
	/**
	 * The rows handed to the adapter. It is always a prefix of companyInfoList, extended by
	 * copying from index itemNumber onward.
	 */
	private List<ModelCompanyInfo> addMoreCompanyInfoList = new ArrayList<ModelCompanyInfo>();
	private List<String> companyDistanceList ;  //存放距离的数据
	private String companyDistance;
	/**
	 * The handler switches on the literals 0 and 1, which must stay equal to these two codes;
	 * codes 16 to 34 only set the title bar.
	 */
	private final int DISMISS_PROGRESSDIALOG = 0;
	private final int LOAD_MORE_INFO = 1;
	private final int AMBITUS_DEIT_TITLE = 16;
	private final int AMBITUS_SCENERY_TITLE = 17;
	private final int AMBITUS_HOTEL_TITLE = 18;
	private final int AMBITUS_SHOPPING_TITLE = 19;
	private final int AMBITUS_AMUSEMENT_TITLE = 20;
	private final int AMBITUS_PARKING_LOT_TITLE = 21;
	private final int AMBITUS_GAS_STATION_TITLE = 22;
	private final int AMBITUS_SERVICE_AREA_TITLE = 23;
	private final int AMBITUS_CAR_SERVICE_TITLE = 24;
	private final int AMBITUS_4S_SHOP_TITLE = 25;
	private final int AMBITUS_CAR_COSMETOLOGY_TITLE = 32;
	private final int AMBITUS_GOLF_TITLE = 33;
	private final int AMBITUS_SEARCH_TITLE = 34;
	/**
	 * Stays null for a text search, so that query is filtered only by searchContent.
	 */
	private Integer companyInfoType = null;   // null 就是全部
	private String searchContent;
	/**
	 * Nothing in this class changes it, so every fetch asks for page 0.
	 */
	private int pageCode = 0;
	private TencentLocation myLocation; // 当前位置
	private String longitude;
	private String latitude;
	private Integer distance;
	//加载更多的商户数量
	/**活动启动后初始化为最初获取的商户数量*/
	int addmoreitem = 30;
	/**已添加到listview中的商户数目*/
	int itemNumber = 0;
	/**
	 * Set when a load-more thread starts and cleared when its message is handled, so a second
	 * scroll stop cannot start an overlapping fetch.
	 */
	private boolean loadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ambitus_list);
		MyActivityManager.getInstance().addActivity(this);
		// The position is read once; every later fetch and distance uses this same fix.
		myLocation = LocationUtil.getInstance(this).getCurrentLocation();
		companyDistanceList = new ArrayList<String>();
		topBarLayout = (TopBarLayout) this.findViewById(R.id.carmaster_shop4s_detail_topbarlayout);
		companyInfoListView = (ListView) this.findViewById(R.id.activity_ambitus_list);
		emptyRelativeLayout = (RelativeLayout) this.findViewById(R.id.activity_ambitus_list_empty);
		// Inflated here but attached to the list only when the first fetch returns at least 30
		// entries.
		footerView = LayoutInflater.from(this).inflate(R.layout.ambitus_companyinfo_footer, null);
		ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		//网络可用才启动线程，否则提示网络不可用并关闭页面
		if(info != null && info.isAvailable()){
		    progressThread();
		    companyInfoListView.setOnScrollListener(new onListViewScrollListener());
	    }else{
		  Toast.makeText(ActivityAmbitusCompanyInfo.this, "无法连接网络，请检查网络状态", Toast.LENGTH_SHORT).show();
		  finish();
	      }
	}
	
	/**
	* 获取商户信息
	*/
	public void loadCompanyInfo(){
		// Runs on the worker thread started by progressThread, so it must not touch views
		// directly.
		Intent intent = getIntent();
		String StringValue = intent.getStringExtra("activityname");
		distance = intent.getIntExtra("ditance", 3);
		// Without a location fix nothing is fetched, and the list shows its empty view.
		if(myLocation == null){
			return;
		}
		longitude = String.valueOf(myLocation.getLongitude());
		latitude = String.valueOf(myLocation.getLatitude());
		Log.e("longitude-经度", longitude);
		Log.e("latitude-纬度", latitude);
		// The title code is sent to mHandler because topBarLayout may only be changed on the UI
		// thread.
		Message message = new Message();
		if(StringValue.equals("AMBITUS_DEIT")) {
			message.what = AMBITUS_DEIT_TITLE;
			companyInfoType = 20;
        } else if(StringValue.equals("AMBITUS_SCENERY")) {
        	message.what = AMBITUS_SCENERY_TITLE;
        	companyInfoType = 630;
        } else if(StringValue.equals("AMBITUS_HOTEL")) {
        	message.what = AMBITUS_HOTEL_TITLE;
        	companyInfoType = 40;
        } else if(StringValue.equals("AMBITUS_SHOPPING")) {
        	message.what = AMBITUS_SHOPPING_TITLE;
        	companyInfoType = 600;
        } else if(StringValue.equals("AMBITUS_AMUSEMENT")) {
        	message.what = AMBITUS_AMUSEMENT_TITLE;
        	companyInfoType = 607;
        } else if(StringValue.equals("AMBITUS_GOLF")) {
        	message.what = AMBITUS_GOLF_TITLE;
        	companyInfoType = 103;
        } else if(StringValue.equals("AMBITUS_PARKING_LOT")) {
        	message.what = AMBITUS_PARKING_LOT_TITLE;
        	companyInfoType = 500;
        } else if(StringValue.equals("AMBITUS_SERVICE_AREA")) {
        	message.what = AMBITUS_SERVICE_AREA_TITLE;
        	companyInfoType = 107;
        } else if(StringValue.equals("AMBITUS_GAS_STATION")) {
        	message.what = AMBITUS_GAS_STATION_TITLE;
        	companyInfoType = 108;
        } else if(StringValue.equals("AMBITUS_4S_SHOP")) {
        	message.what = AMBITUS_4S_SHOP_TITLE;
        	companyInfoType = 105;
        } else if(StringValue.equals("AMBITUS_CAR_COSMETOLOGY")) {
        	message.what = AMBITUS_CAR_COSMETOLOGY_TITLE;
        	companyInfoType = 102;
        } else if (StringValue.equals("AMBITUS_CAR_SERVICE")) {
        	message.what = AMBITUS_CAR_SERVICE_TITLE;
        	companyInfoType = 109;
        } else if (StringValue.equals("AMBITUS_SEARCH")) {
        	message.what = AMBITUS_SEARCH_TITLE;
        	searchContent = intent.getStringExtra("searchContent");
        }
		// Sent before the fetch, so the title is set while the request is still running.
		mHandler.sendMessage(message);
		Log.e("searchContent", searchContent == null ? "空" : searchContent);
		Log.e("companyInfoType", String.valueOf(companyInfoType));
		Log.e("distance", String.valueOf(distance));
		// The first request asks for maxVisibleItemCount entries within the distance radius around
		// the fix. Its result becomes the list that the handler and the load-more logic read.
		companyInfoList = ManagerCompanyInfo.getCompanyInfo("searchNearByCompForDist", PubAuth.getModel(), 
				searchContent, companyInfoType, longitude, latitude, distance, maxVisibleItemCount, pageCode);
	}
	
	protected void progressThread(){
	    // The worker thread reads companyInfoList only after loadCompanyInfo returns, so the fetch
	    // and its result check run in order.
	    progress = new ProgressDialog(ActivityAmbitusCompanyInfo.this);
	    progress.setMessage("正在获取数据，请稍候...");   //设置滚动条对话框提示的信息
	    new Thread(){
			@Override
			public void run(){
				loadCompanyInfo();
				// A null or empty result gets no adapter; the list shows its empty view.
				if(companyInfoList != null && companyInfoList.size() > 0){
				    message = new Message();		
				    message.what = DISMISS_PROGRESSDIALOG;
					mHandler.sendMessage(message);
				    } else {
					// Posted rather than called directly, because the empty view must be set on
					// the UI thread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							companyInfoListView.setEmptyView(emptyRelativeLayout);
						}
					});
				    }
				}
		        }.start();
	     }
	
	protected void loadMoreInfoThread(){
		new Thread(){
			@Override
			public void run(){
				// The size grows only when the last fetch filled the requested size. For example,
				// 30 requested and 30 returned gives 60; 30 requested and 22 returned keeps 30.
				if(addmoreitem <= companyInfoList.size() && addmoreitem != 1800){
					addmoreitem += 30;
				}
				// Every load fetches the whole list again from the start with a larger size;
				// pageCode stays 0. A failed fetch keeps the list already loaded.
				List<ModelCompanyInfo> fetched = ManagerCompanyInfo.getCompanyInfo("searchNearByCompForDist", PubAuth.getModel(), searchContent,
						companyInfoType, longitude, latitude, distance, addmoreitem, pageCode);
				if(fetched != null){
					companyInfoList = fetched;
				}
				message = new Message();
				message.what = LOAD_MORE_INFO;
				mHandler.sendMessage(message);
			 }
		 }.start();	
	}
	
	Handler mHandler = new Handler(){
		 public void handleMessage(Message msg) {	
			 switch (msg.what){
			 // First result: shows up to 30 rows, attaches the footer when more may exist, builds
			 // the distances and installs the adapter.
			 case 0:
				 companyInfoListView.setEmptyView(emptyRelativeLayout);
				 Log.e("frist-addmoreitem", String.valueOf(addmoreitem));
				 Log.e("frist-companyInfoList.size()", String.valueOf(companyInfoList.size()));
				 Log.e("frist-itemNumber", String.valueOf(itemNumber));
				 Log.e("frist-addMoreCompanyInfoList.size()", String.valueOf(addMoreCompanyInfoList.size()));
				 /**当返回的商户数量小于30时不添加FooterView，并把List集合中的数据添加到addMoreCompanyInfoList中*/
			     if(companyInfoList.size() < 30) {
				    for(; itemNumber < companyInfoList.size(); itemNumber++){			
				        addMoreCompanyInfoList.add(companyInfoList.get(itemNumber));
				    }
			       } else {
			    	for(; itemNumber < 30; itemNumber++) {			
				        addMoreCompanyInfoList.add(companyInfoList.get(itemNumber));
				        }
			    	footerView.setVisibility(View.VISIBLE);
			    	footerViewText = (TextView) footerView.findViewById(R.id.footerView_text);
				    footerViewText.setText(R.string.loading_data);
				    footerViewprogress = (ProgressBar) footerView.findViewById(R.id.footerViewprogressBar);
				    footerViewprogress.setVisibility(View.VISIBLE);
				    companyInfoListView.addFooterView(footerView);
						  }
				// 在界面上添加距离
				for (ModelCompanyInfo cominfo : companyInfoList) {			
				    companyDistance = getDistance(myLocation.getLatitude(), 
				    Double.parseDouble(cominfo.getLat()), myLocation.getLongitude(), 
				    Double.parseDouble(cominfo.getLng()));
				    companyDistanceList.add(companyDistance);
			    }
				adapterAmbitusCompanyInfo = new AdapterAmbitusCompanyInfo(ActivityAmbitusCompanyInfo.this, 
						addMoreCompanyInfoList, companyDistanceList);
		        //加载列表适配器
				companyInfoListView.setAdapter(adapterAmbitusCompanyInfo);
				//给listview注册点击监听
				companyInfoListView.setOnItemClickListener(new OnAmbitusItemClickListener());
				//关闭进度对话框
			    progress.dismiss();
				// The next load-more copies from index 30 onward, the end of the first page.
				itemNumber = 30;
			    break;
			// A load-more result arrived: the new tail is appended, the footer is dropped when
			// nothing remains, and the distances are rebuilt.
			case 1:
				loadingMore = false;
				// 1800 is the largest size loadMoreInfoThread asks for, so no further load can
				// follow and the footer goes.
				if(addmoreitem == 1800) {
					footerView.setVisibility(View.GONE);//隐藏这条footerview
					companyInfoListView.removeFooterView(footerView);
				}
				// Only the new tail is appended. For example, with itemNumber 30 and addmoreitem
				// 60, indices 30 to 59 are copied; a short last page is appended as far as it goes.
				for(; itemNumber < addmoreitem && itemNumber < companyInfoList.size(); itemNumber++){
					addMoreCompanyInfoList.add(companyInfoList.get(itemNumber));
				}
				// A result shorter than the requested size means the end was reached. For example,
				// with 90 requested and 75 returned, rows 60 to 74 are appended and the footer is
				// removed.
				if(addmoreitem > companyInfoList.size()){
					footerView.setVisibility(View.GONE);//隐藏这条footerview
					companyInfoListView.removeFooterView(footerView);
				}
				// Cleared because every fetch returns the whole list from the start, so all
				// distances are computed again.
				if(companyDistanceList.size() > 0) {
					companyDistanceList.clear();
				}
				// Without a fix the adapter is not notified, and the return skips
				// super.handleMessage.
				if(myLocation != null) {
					// 在界面上添加距离
					for (ModelCompanyInfo cominfo : companyInfoList) {			
					    companyDistance = getDistance(myLocation.getLatitude(), 
					    Double.parseDouble(cominfo.getLat()), myLocation.getLongitude(), 
					    Double.parseDouble(cominfo.getLng()));
					    companyDistanceList.add(companyDistance);
				    }
					//刷新adapter的界面
					adapterAmbitusCompanyInfo.notifyDataSetChanged();
					Log.e("Handleraddmoreitem", String.valueOf(addmoreitem));
			    	footerViewText.setText(R.string.click_add_mord);
					break;
				}
				return;
			case AMBITUS_DEIT_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_diet));
			    break;
			case AMBITUS_SCENERY_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_scenery));
			    break;
			case AMBITUS_HOTEL_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_hotel));
			    break;
			case AMBITUS_SHOPPING_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_shopping));
			    break;
			case AMBITUS_AMUSEMENT_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_amusement));
				break;
			case AMBITUS_PARKING_LOT_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_parking_lot));
			    break;
			case AMBITUS_GAS_STATION_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_gas_station));
				break;
			case AMBITUS_SERVICE_AREA_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_service_area));			    
			    break;
			case AMBITUS_CAR_SERVICE_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_car_service));
		        break;
			case AMBITUS_GOLF_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_golf));
			    break;
			case AMBITUS_CAR_COSMETOLOGY_TITLE:
				 topBarLayout.setTitle(getString(R.string.ambitus_car_cosmetology));
			    break;
			case AMBITUS_4S_SHOP_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_4s_shop));
			    break;
			case AMBITUS_SEARCH_TITLE:
				topBarLayout.setTitle(getString(R.string.ambitus_search));
				break;
			default:
				break;
			}
		  super.handleMessage(msg);
			   
		  }	 
	  };

	//计算经纬度相差距离
	public static String getDistance( double lat1,double lat2,double lon1,double lon2) {
		double R = 6371; // km
		double dLat = (lat2 -lat1) * Math.PI / 180;
		double dLon = (lon2 -lon1) * Math.PI / 180;	
		double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
		                Math.cos(lat1 * Math.PI / 180 ) * Math.cos(lat2 * Math.PI / 180 ) *
		                Math.sin(dLon/2) * Math.sin(dLon/2);
		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1-a));
		double distance = R * c;
		DecimalFormat df = new DecimalFormat("0.0");
		String d = String.valueOf(df.format(distance));
		// A result that rounds to "0.0" (under 0.05 km) is shown as "0.1".
		if("0.0".equals(d)){
			d = "0.1";
		}
	return d;
}

	public class onListViewScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
                          int visibleItemCount, int totalItemCount) {
			// For example, a first visible item of 25 and 6 visible items give 30.
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
		}	
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// With N rows the footer sits at position N, so visibleLastIndex equals the count only
			// when the footer is on screen.
			int lastIndex = adapterAmbitusCompanyInfo.getCount();
			//滚动停止且到达列表底部时加载更多
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (visibleLastIndex == lastIndex) && (addmoreitem <= companyInfoList.size()) && !loadingMore){
				loadingMore = true;
				loadMoreInfoThread();
			}
		}
	}
	
	public class OnAmbitusItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent = new Intent(ActivityAmbitusCompanyInfo.this, ActivityAmbitusCompanyInfoDetailed.class);	
			Bundle mBundle=new Bundle();
			// Rows are read from companyInfoList at the same index, which is valid because the
			// shown rows are a prefix of it. A tap on the footer has position equal to the row
			// count and fails the check.
			if(position < addMoreCompanyInfoList.size() && companyInfoList.get(position) != null){
				Log.e("companyInfoList.get(position)", companyInfoList.get(position).toString());
				mBundle.putSerializable("companyinfo", (Serializable) companyInfoList.get(position));
				intent.putExtras(mBundle); 
				// The detail screen gets the category title that the handler set on the top bar.
				intent.putExtra("title", topBarLayout.getTitle().toString());
				startActivity(intent);	
			}
		}
	}
	
    @Override
    public void  onDestroy()  {
        super.onDestroy();
        // Drops queued messages and posted runnables, so none of them reaches the views of a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// MobileAgent.onResume here is paired with MobileAgent.onPause in onPause.
    	MobileAgent.onResume(this);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	MobileAgent.onPause(this);
    }

}
