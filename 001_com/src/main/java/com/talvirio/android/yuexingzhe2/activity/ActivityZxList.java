/*
 * Lists news titles page by page in an XListView with pull-to-refresh and load-more. getZxlbInfo
 * requests page currentPageNo from the "queryInformationList" SOAP operation on a background task.
 * dealData appends each returned entry to carinfoList, which the adapter also holds, and then
 * notifies the adapter. The isRefresh flag, set by onRefresh or onLoadMore, decides whether the
 * list is cleared first. Tapping a row opens ActivityZxDetail with that entry's "zxbh".
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zenrivia.carservice.common.session.Session;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.CarlifeListAdapter;
import com.zenrivia.framework.app.BaseActivity;
import com.talvirio.android.yuexingzhe2.model.CarInfoTitle;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * 汽车资讯列表
 * 
 *
 */
@SuppressLint("SimpleDateFormat")
public class ActivityZxList extends BaseActivity implements XListView.IXListViewListener {
	private ImageButton homeBtn;
	private XListView xListView;
	/**
	 * The adapter receives this same list object, so it must be changed in place and never
	 * reassigned.
	 */
	private List<CarInfoTitle> carinfoList = new ArrayList<CarInfoTitle>();
	private CarlifeListAdapter adapter;
	private RequestQueue mRequestQueue;
	/**
	 * Starts true so the first load clears and fills the list like a refresh.
	 */
	private boolean isRefresh = true;
	/**
	 * Page numbers start at 1; onLoadMore increments this and onRefresh resets it.
	 */
	private int currentPageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_life_info_list);
		
		// Must run before the adapter is built, because findViews creates the request queue the
		// adapter is given.
		findViews();
		xListView.setXListViewListener(this);
		xListView.stopRefresh();
		xListView.stopLoadMore();
		adapter = new CarlifeListAdapter(this, carinfoList, mRequestQueue);
		xListView.setAdapter(adapter);
		initEvent();
		getZxlbInfo();
	}

	private void findViews() {
		homeBtn=(ImageButton) findViewById(R.id.common_layout_topbar_home_layout_homebtn);
		xListView = (XListView) findViewById(R.id.lv_obd_car_life);
		mRequestQueue = Volley.newRequestQueue(this);
		
	}

	private void initEvent() {
		homeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Class<?> homeClass = Session.getHomeClass();
				if (homeClass != null) {
					Intent intent = new Intent(ActivityZxList.this, homeClass);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ActivityZxList.this.startActivity(intent);
				}
			}
		});
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions are offset by one: position 3 reads carinfoList index 2, while
				// position 0 or anything past the list end is ignored.
				if (position > 0 && position <= carinfoList.size()) {
					Intent intent = new Intent(ActivityZxList.this,
							ActivityZxDetail.class);
					intent.putExtra("zxbh", carinfoList.get(position - 1)
							.getZxbh());
					startActivity(intent);
				}
			}
		});
	}

	private void getZxlbInfo() {
		AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
			@Override
			protected Object doInBackground(Object... params) {
				Object result = UtilWebservice
						.getResponse(
								"http://impl.services.biz.richinfo.cn/",
								"http://service10.talvirio.com/tsp-api-jax-ws/NoticeServiceImplPort?wsdl",
								"queryInformationList", params);
				return result;
			}

			protected void onPostExecute(Object result) {
				if (result != null) {
					try {
						SoapObject object = (SoapObject) result;
						// A refresh clears old rows before parsing, so page 1 replaces them;
						// load-more appends to the rows already shown.
						if (isRefresh) {
							carinfoList.clear();
							dealData(object);
							xListView.stopRefresh();
						}else{
							dealData(object);
						}
						
					} catch (Exception e) {
						// A malformed reply stops both indicators and disables further paging.
						xListView.stopRefresh();
						xListView.stopLoadMore();
						xListView.setNoMoreData();
						e.printStackTrace();
					}
				} else {
					// A null result, for example a failed request, also ends paging.
					xListView.setNoMoreData();
				}
				
				xListView.stopRefresh();
				xListView.stopLoadMore();
			}
		};
		// Arguments follow the operation's parameter order; currentPageNo selects which page is
		// returned.
		task.execute(PubAuth.getModel(), 83, null,currentPageNo,10);
	}

	private void dealData(SoapObject object) {
		// When "shzxList" is absent nothing is added, but the adapter is still notified.
		if (object.hasProperty("shzxList")) {
			SoapObject carinfoListSo = (SoapObject) object
					.getProperty("shzxList");
			// A non-empty page turns load-more back on; an empty page marks the end of the data.
			if(carinfoListSo.getPropertyCount()>0){
				xListView.enableLoadMore(true);
				for (int i = 0; i < carinfoListSo.getPropertyCount(); i++) {
					CarInfoTitle carInfoTitle = new CarInfoTitle();
					SoapObject carInfoSo = (SoapObject) carinfoListSo
							.getProperty(i);

					if (carInfoSo.hasProperty("zxbh")) {
						String zxbh = carInfoSo.getPropertyAsString("zxbh");
						carInfoTitle.setZxbh(zxbh);
					}

					if (carInfoSo.hasProperty("zxbt")) {
						String zxbt = carInfoSo.getPropertyAsString("zxbt");
						carInfoTitle.setZxbt(zxbt);
					}

					if (carInfoSo.hasProperty("zxjj")) {
						String zxjj = carInfoSo.getPropertyAsString("zxjj");
						carInfoTitle.setZxjj(zxjj);
					}

					if (carInfoSo.hasProperty("zxlx")) {
						String zxlx = carInfoSo.getPropertyAsString("zxlx");
						carInfoTitle.setZxlx(zxlx);
					}

					if (carInfoSo.hasProperty("zxtp")) {
						String zxtp = carInfoSo.getPropertyAsString("zxtp");
						carInfoTitle.setZxtp(zxtp);
					}
					carinfoList.add(carInfoTitle);
				}
				xListView.stopLoadMore();
			}else{
				xListView.stopLoadMore();
				xListView.setNoMoreData();
			}

		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 上拉加载下一页
	 */
	@Override
	public void onLoadMore() {
		isRefresh = false;
		// getZxlbInfo only queues the task, so refresh is off just for this call and is enabled
		// again before the reply arrives.
		xListView.enableRefresh(false);
		currentPageNo++;
		getZxlbInfo();
		xListView.enableRefresh(true);
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		isRefresh = true;
		xListView.enableLoadMore(false);
		// A refresh always restarts from page 1.
		currentPageNo = 1;
		getZxlbInfo();
		xListView.enableLoadMore(true);
	}

}
