/*
 * A banner carousel: a LinearLayout holding a ViewPager and a row of dot indicators, which fetches
 * ad entries by SOAP and shows one image page and one dot per ad. The pager advances on its own
 * every PEROID milliseconds. The constructor sets things up in order: layout, adapter, timer, then
 * the two network requests. loadAD parses the reply on the UI thread and posts the list to
 * MyHandler, which holds the view weakly and calls createADImageView to refill viewsList and
 * icons. The adapter shares viewsList by reference, so notifyDataSetChanged picks up the new
 * pages. The timer handler and the page listener share currentPage to keep auto-scroll and dots in
 * step.
 */
package com.talvirio.android.yuexingzhe2.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.activity.ActivityBanner;
import com.talvirio.android.yuexingzhe2.activity.ActivityShareAD;
import com.talvirio.android.yuexingzhe2.model.AdInfo;
import com.talvirio.android.yuexingzhe2.model.AdResult;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.other.util.ImageDownloader;
import com.talvirio.android.yuexingzhe2.util.UtilNetwork;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.ksoap2.serialization.SoapObject;

/**
 * 图片轮播控件 (广告显示控件)
 */
public class ADView extends LinearLayout {

	private ViewPager viewPager;
	private Context mContext;
	private ArrayList<View> viewsList = new ArrayList<View>();
	private LinearLayout ll_icon;
	private List<View> icons = new ArrayList<View>();
	private PagerAdapter pagerAdapter;
	/**
	 * AD_LOAD_SUCCESS is the only code MyHandler acts on; ID_TIMER tags timer ticks so
	 * onDetachedFromWindow can remove pending ones.
	 */
	public static final int AD_LOAD_SUCCESS = 1;
	
	public static final int ID_TIMER = 2;
	
	private MyHandler mHandler;
	
	/**
	 * Index of the page shown; written by both the timer handler and pageChangeListener, and read
	 * by the timer to pick the next page.
	 */
	private int currentPage = 0;
	
	private String phone;
	private String storeID;
	private String vipID;
	
	/**
	 * Delay before the first auto-scroll and the gap between later ones, in milliseconds as
	 * Timer.schedule takes them.
	 */
	private static final int PEROID = 3500;
	private Timer timerBanner;
	private TimerTask timerTaskBanner;
	private Handler handlerBanner; 
	
	@SuppressLint("NewApi")
	public ADView(Context context,String phone,String storeID,String vipID) {
		super(context);
		mContext = context;
		this.phone = phone;
		this.storeID = storeID;
		this.vipID = vipID;
		mHandler = new MyHandler(this);
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_ad_layout, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);
		addView(view);
		// Runs after addView because initViewPager finds the pager through this view's children,
		// and before loadAD so the adapter exists when createADImageView notifies it.
		initViewPager();
		setTimer();
		loadAD(phone,storeID,vipID);
		loadStoreMessage(phone,storeID);
	}
	
	void loadAD(String telNum,String car4sId,String vipID){
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				
				final String urlTSP = "http://service10.vendor.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl";
		        final String methodFindAdInfos = "findAdInfos";
		        final String action = "http://impl.services.biz.richinfo.cn/";
		        // params[0..3] are the execute arguments below: auth model, phone, store id and
		        // "1", forwarded unchanged as SOAP arguments.
		        Object pvalues[] = {
		                params[0],
		                params[1],
		                params[2],
		                params[3],
		        };
		        
		        return UtilWebservice.getResponse(action, urlTSP, methodFindAdInfos, pvalues);
			}
			
			@Override
            protected void onPostExecute(Object result) {
				// A null reply or any parse failure, including a null list, leaves the current
				// banners as they are; only a non-empty list is forwarded.
				if(null != result){
					try {
						Log.i("", "广告信息－－－－" + result);
						AdResult adResult = UtilSoapObjectToModel.findAdInfos((SoapObject) result);
						if (adResult.getList().size() > 0) {
							Message msg = mHandler.obtainMessage();
							msg.what = AD_LOAD_SUCCESS;
							msg.obj = adResult.getList();
							mHandler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.execute(PubAuth.getModel(),telNum,car4sId,"1");
	}

	/**
	 * Rebuilds pages and dots from scratch: clears the pager, dot row, icons and viewsList, then
	 * adds one dot and one ImageView page per AdInfo, so dot i matches page i. Only the first dot
	 * starts highlighted. Images download asynchronously and are set only when a Drawable arrives,
	 * so a failed download leaves a blank page.
	 */
	public void createADImageView(List<AdInfo> imgList) {
    	try {
			ImageDownloader imageDownLoader = new ImageDownloader();
			viewPager.removeAllViews();
			ll_icon.removeAllViews();
			icons.clear();
			// viewsList is the same list the adapter holds, so refilling it changes the adapter's
			// count directly.
			viewsList.clear();
			for (int j = 0; j < imgList.size(); j++) {
				final AdInfo adInfo = imgList.get(j);
				ImageView ivIcon = new ImageView(mContext);
				if (j == 0) {
					ivIcon.setBackgroundResource(R.drawable.activity_main_new_tab_curr);
				} else {
					ivIcon.setBackgroundResource(R.drawable.activity_main_new_tab);
				}
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(5, 2, 5, 2);
				ll_icon.addView(ivIcon, lp);
				icons.add(ivIcon);
				final ImageView iv = new ImageView(mContext);
				// The AdInfo is stored in the view's tag so the click listener reads the ad from
				// the clicked view.
				iv.setTag(adInfo);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageDownLoader.loadDrawable(adInfo.getImgUrl(), new ImageDownloader.ImageCallback() {
					public void imageLoaded(Drawable imageDrawable) {
						if (imageDrawable != null)
							iv.setBackgroundDrawable(imageDrawable);
					}
				});
				viewsList.add(iv);
				iv.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						AdInfo adInfo = (AdInfo) (v.getTag());
						// Type 30 opens ActivityBanner with title and content and image=false;
						// type 31 opens ActivityShareAD and adds the image URL; a click on any
						// other type does nothing.
						if (adInfo.getAdType() == 30) {
							Intent intent = new Intent(mContext, ActivityBanner.class);
							intent.putExtra("title", adInfo.getTitle());
							intent.putExtra("content", adInfo.getAdContent());
							intent.putExtra("image", false);
							mContext.startActivity(intent);
						} else if (adInfo.getAdType() == 31) {
							Intent intent = new Intent(mContext, ActivityShareAD.class);
							intent.putExtra("title", adInfo.getTitle());
							intent.putExtra("content", adInfo.getAdContent());
							intent.putExtra("imgUrl", adInfo.getImgUrl());
							mContext.startActivity(intent);
						}
					}
				});
			
			}
			// Since getItemPosition returns POSITION_NONE, this makes the pager recreate every
			// page from the refilled viewsList.
			pagerAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	private void initViewPager() {
    	viewPager = (ViewPager) findViewById(R.id.viewpager);
    	pagerAdapter = new MyPagerAdapter(mContext,viewsList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new pageChangeListener());
	}
	
	private void setTimer() {
		timerBanner = new Timer();
		// The Handler binds to the looper of the thread running setTimer, so page changes happen
		// there and not on the Timer thread.
		handlerBanner = new Handler() {
			public void handleMessage(Message msg) {
				try {
					// Wraps to page 0 from the last page. With 3 pages: currentPage 1 goes to 2,
					// then 2 goes to 0. With no pages, size()-1 is -1, so the first branch always
					// picks page 0.
					if(currentPage >= viewsList.size() - 1){
						viewPager.setCurrentItem(0, true);
						currentPage = 0;
					}else{
						viewPager.setCurrentItem(currentPage+1, true);
						currentPage++;
					}
				} catch (Exception e) {
					Log.e("timer", e.getMessage());
				}
			}
		};
		timerTaskBanner = new TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				msg.what = ID_TIMER;
				handlerBanner.sendMessage(msg);
			}
		};
		// First tick after PEROID ms, then one every PEROID ms, on the Timer's own thread; run
		// only posts a message.
		timerBanner.schedule(timerTaskBanner, PEROID, PEROID);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Recreates the timer after a detach has cancelled it; on the first attach the timer from
		// the constructor already exists and is kept.
		if (timerBanner == null) {
			setTimer();
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling the timer stops future ticks, and removing queued ID_TIMER messages drops
		// ticks already posted.
		if (timerBanner != null) {
			timerBanner.cancel();
			timerBanner = null;
		}
		if (handlerBanner != null) {
			handlerBanner.removeMessages(ID_TIMER);
		}
	}
	
	private void loadStoreMessage(String telNum,String storeId){
		// Requests store info with phone and store id; the reply is only logged and does not
		// change the view.
		UtilNetwork.getInstance().requestSoap("http://service10.vendor.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl", "http://impl.services.biz.richinfo.cn/", "findCar4SDynamicInfosFor4S", new UtilNetwork.OnReceiveSoap() {
			
			@Override
			public void onSuccess(Object response) {
				if(null == response){
					Log.i("adinfo", "response为null");
				}else{
					Log.i("adinfo", response.toString());
				}
			}
			
			@Override
			public void onFail(String failMeg) {
				Log.i("adinfo", failMeg);
			}
		}, new Object[]{telNum,storeId});
	}
	
	private static final class MyHandler extends Handler {
	    /**
	     * Weak, so a pending AD_LOAD_SUCCESS message does not keep the view reachable.
	     */
	    private WeakReference<LinearLayout> reference;
		public MyHandler(LinearLayout linearlayout) {
			reference = new WeakReference<LinearLayout>(linearlayout);
		}

		@Override
		public void handleMessage(Message msg) {
			ADView adView = (ADView) reference.get();
			switch (msg.what) {
			case AD_LOAD_SUCCESS:
				// msg.obj is the List<AdInfo> set in loadAD; the cast is unchecked.
				List<AdInfo> list = (List<AdInfo>) msg.obj;
				adView.createADImageView(list);				
				break;
			default:
				break;
			}
		}
	}
	
	class pageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Highlights the dot at the selected index and resets the others. It then sets
		 * currentPage, so after a manual swipe the timer continues from the page the user chose.
		 */
		public void onPageSelected(int x) {
			for (int i = 0; i < icons.size(); i++) {
				if (x == i) {
					icons.get(i).setBackgroundResource(R.drawable.activity_main_new_tab_curr);
				} else {
					icons.get(i).setBackgroundResource(R.drawable.activity_main_new_tab);
				}
			}
			currentPage = x;
		}
	}
	
	class MyPagerAdapter extends PagerAdapter {
		private List<View> views = null;
		private Context mContext;

		public MyPagerAdapter(Context mContext,List<View> views) {
			this.mContext = mContext;
			this.views = views;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page view is its own key, because instantiateItem returns the view itself.
			return arg0 == arg1;
		}

		// 移除一个给定位置的页面。适配器有责任从容器中删除这个视图。
		// 这是为了确保在finishUpdate(viewGroup)返回时视图能够被移除
		@Override
		public void destroyItem(View container, int position, Object object) {
			// When only one page exists, it is never removed from the pager.
			if(getCount()>1) ((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE marks every existing page as gone on notifyDataSetChanged, forcing a
			// full rebuild.
			return POSITION_NONE;
		}
	}
}
