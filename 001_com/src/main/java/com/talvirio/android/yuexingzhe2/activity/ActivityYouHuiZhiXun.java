/*
 * Shows a paged list of merchant offers that can be filtered by city and by merchant category.
 * onCreate builds both spinners, starts a SOAP request for the category list, and asks for the
 * first page with city "0" and category 0. Each page request runs in an AsyncTask whose
 * onPostExecute posts a Message to mHandler. The handler creates the adapter for the first page
 * and appends later pages to it. The search button resets the paging state and bumps
 * searchGeneration, so replies from an older search are dropped; scrolling to the footer while
 * idle asks for the next page.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterYouHuiZhiXun;
import com.talvirio.android.yuexingzhe2.model.MerchantPreferentialInfo;
import com.talvirio.android.yuexingzhe2.model.MerchantType;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.android.yuexingzhe2.util.UtilPreference;
import com.talvirio.android.yuexingzhe2.util.UtilSoapObjectToModel;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ActivityYouHuiZhiXun extends ActivityBase implements View.OnClickListener {
	/**
	 * Values of Message.what that onPostExecute of the page request sends to mHandler to choose
	 * between the error branch and the append branch.
	 */
	private static final int GET_ILLEGA_ERROR = 1;
	private static final int GET_ILLEGA_SUCESS = 2;
	private static final String TAG = "ActivityYouHuiZhiXun";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vip_youhuizhixun);
		MyActivityManager.getInstance().addActivity(this);
		// The stored phone number becomes the fifth argument of every page query, both the first
		// load and later pages.
		memberPhone=UtilPreference.getStringValue(this,"phone_number");
		// The dialog is non-cancelable and is shown only by the search button; both branches of
		// mHandler dismiss it.
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setCancelable(false);
		tvTitle = (TextView) findViewById(R.id.tv_header);
		tvTitle.setText("优惠资讯");

		btnBack = (ImageView) findViewById(R.id.tvHeaderBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// getView must run before findMerchantTypeList, because that task's onPostExecute appends
		// to travelTaxs and notifies fenleiAdapter, and both are created in getView.
		getView();
		back_to_main=(ImageView)findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(this);
		
		btn_search = (Button)findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);
		
		findMerchantTypeList();
		// City "0" and category 0 match the "all" entries with id 0 at position 0 of each spinner
		// list. They also equal the defaults of currentDiqu and currentFenlei, so scroll paging
		// continues this same query.
		findMerchantPreferentialInfoList("0", pageIndex, pageSize, 0, memberPhone);

	}
	private ImageView back_to_main;
	private String memberPhone;
	private TextView tvTitle;
	private ImageView btnBack;
	// 全局View
	private View parent;
	private Spinner diqu, fenlei;
	private List<String> areaNames = new ArrayList<String>();
	MerchantTypeSelectControllerAdapter fenleiAdapter;
	List<MerchantType> travelTaxs = null;
	List<MerchantType> diquList = null;
	List<MerchantPreferentialInfo> lists = null;
	AdapterYouHuiZhiXun yAdapter;
	private Button btn_search;
	private Dialog dialog;
	private Integer pageIndex = 1;
	private Integer pageSize = 20;
	// 加载更多
	private ListView lv_zhixun;
	private View footerView;
	private TextView footerViewText;
	private ProgressBar footerViewprogress;
	/**
	 * Running count of rows requested in the current search; each request adds pageSize. After two
	 * pages it is 40, and a further page is requested only once lists.size() has reached that
	 * count.
	 */
	private int addmoreitem = 0;
	private int visibleLastIndex = 0;
	/**
	 * Filters of the current search, stored by the search button and reused by scroll paging.
	 */
	private String currentDiqu = "0";
	private Integer currentFenlei = 0;

	private void getView() {
		parent = findViewById(R.id.parent);
		diqu = (Spinner) findViewById(R.id.spinner_diqu);
		// The city choices are built locally; the id of the selected entry is sent to the service
		// as a string city code.
		diquList=new ArrayList<MerchantType>();
		MerchantType diquItem=new MerchantType();
		diquItem.setId(0);diquItem.setName("全部地市");diquList.add(diquItem);
		MerchantType diquItem1=new MerchantType();
		diquItem1.setId(440100);diquItem1.setName("广州市");diquList.add(diquItem1);
		MerchantType diquItem2=new MerchantType();
		diquItem2.setId(440300);diquItem2.setName("深圳市");diquList.add(diquItem2);
		MerchantType diquItem3=new MerchantType();
		diquItem3.setId(441900);diquItem3.setName("东莞市");diquList.add(diquItem3);
		MerchantTypeSelectControllerAdapter diquAdapter=new MerchantTypeSelectControllerAdapter(this, diquList);
		diqu.setAdapter(diquAdapter);
		fenlei = (Spinner) findViewById(R.id.spinner_fenlei);
		lv_zhixun = (ListView) findViewById(R.id.lv_zhixun);
		lv_zhixun.setOnScrollListener(new onListViewScrollListener());
		initFooterView();
		travelTaxs = new ArrayList<MerchantType>();
		MerchantType m = new MerchantType();
		m.setId(0);
		m.setName("全部分类");
		// The "all" entry sits at index 0 and server categories are appended after it, so a
		// spinner position indexes travelTaxs directly.
		travelTaxs.add(0, m);
		fenleiAdapter = new MerchantTypeSelectControllerAdapter(this,travelTaxs);
		fenlei.setAdapter(fenleiAdapter);
		fenlei.setSelection(0);
		
	}

	private void initFooterView() {
		footerView = LayoutInflater.from(this).inflate(R.layout.ambitus_companyinfo_footer, null);
		footerView.setVisibility(View.VISIBLE);
		footerViewText = (TextView) footerView.findViewById(R.id.footerView_text);
		footerViewText.setText(R.string.loading_data);
		footerViewprogress = (ProgressBar) footerView.findViewById(R.id.footerViewprogressBar);
		footerViewprogress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.spinner_fenlei:
			if (null == travelTaxs || travelTaxs.size() == 0) {
				Toast.makeText(this, "分类信息还未加载出来", Toast.LENGTH_LONG).show();
			}
			;
			break;
		case R.id.btn_search:
			if (mProgressDialog != null && !mProgressDialog.isShowing()) {
				mProgressDialog.setMessage("正在为您查询优惠信息！请稍候....");
				mProgressDialog.show();
			}			
			// Converts the id of the selected city to a string; for example, position 1 gives
			// "440100".
			String cityCode = new StringBuilder().append(diquList.get(diqu.getSelectedItemPosition()).getId().toString()).toString();
			// The -1 default applies only when travelTaxs is empty; after getView it always holds
			// at least the "all" entry.
			Integer serviceType = -1;
			if (travelTaxs != null && travelTaxs.size() > 0) {
				serviceType = travelTaxs.get(fenlei.getSelectedItemPosition()).getId();
			}
			currentDiqu = cityCode;
			currentFenlei = serviceType;
			// The shown rows are cleared before the reference is dropped, so the old results
			// vanish while the new first page loads; with lists null, mHandler builds a fresh
			// adapter.
			if (lists != null) {
				lists.clear();
				if (yAdapter != null)
					yAdapter.notifyDataSetChanged();
			}
			lists = null;
			pageIndex = 1;
			addmoreitem = 0;
			visibleLastIndex = 0;
			// Replies still pending from the previous search carry the old generation and are
			// ignored in onPostExecute.
			searchGeneration++;
			// The footer is removed and flag is reset, so it is added again once if the new first
			// page comes back full.
			lv_zhixun.removeFooterView(footerView);
			flag = true;
			findMerchantPreferentialInfoList(currentDiqu, pageIndex, pageSize, currentFenlei, memberPhone);
			break;
		case R.id.back_to_main:
			MyActivityManager.getInstance().backToMain();
				
			break;
		default:
			break;
		}
	}


	/**
	 * 查找商户分类列表
	 */
	private void findMerchantTypeList() {
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Object doInBackground(Object... object) {

				// object[0] is the PubAuth model passed to execute and is sent as the first SOAP
				// argument.
				return UtilWebservice
						.getResponse(
								"http://impl.services.biz.vendor.example/",
								"http://service.api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
								"findMerchantTypeList", object[0]);
			}

			@Override
			protected void onPostExecute(Object obj) {
				Message message = mHandler.obtainMessage();
				if (obj != null) {
					SoapObject result = (SoapObject) obj;
					Log.i("444444", result.toString());
					result.getPropertyCount();
					try {
						if (result.hasProperty("returnInfo")) {
							if ("0".equals(UtilSoapObjectToModel.getReturnInfo((SoapObject) result.getProperty("returnInfo")).getReturnCode())) {
								if (result.hasProperty("merchantTypeList")) {
									// Server categories are appended after the "all" entry. This
									// task never sets message.what, so errors are shown as a toast
									// right here instead of going through mHandler.
									travelTaxs.addAll(UtilSoapObjectToModel.convertSoapObjToMerchantType(result));
									fenleiAdapter.notifyDataSetChanged();
									Log.i("555555555555555", travelTaxs.toString());
								} else {
									message.obj = "没有找到任何信息....";
								}
							} else {
								message.obj = "服务器繁忙，请稍候再试....";
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						message.obj = "服务器繁忙，请稍候再试....";
					}

				} else {
					message.obj = "服务器繁忙，请稍候再试....";
				}
				if (message.obj != null) {
					Toast.makeText(ActivityYouHuiZhiXun.this, (CharSequence) message.obj, Toast.LENGTH_SHORT).show();
				}
			}
		}.execute(PubAuth.getModel());
	}

	/**
	 * 查到优惠咨询的list，分页方式查询
	 */
	private void findMerchantPreferentialInfoList(Object... objects) {
		// The count is raised before the reply arrives, which blocks a second scroll from sending
		// the same page. With 20 rows loaded and addmoreitem at 40, the check 40 <= 20 fails.
		addmoreitem = addmoreitem + pageSize;
		// Captures the search generation this request belongs to, for comparison when the reply
		// arrives.
		final int generation = searchGeneration;
		new AsyncTask<Object, Object, Object>() {
			@Override
			protected void onPreExecute() {

			}

			@Override
			protected Object doInBackground(Object... object) {

				// After the auth model come the city code, page index, page size, category id and
				// phone, in the caller's order.
				return UtilWebservice.getResponse(
						"http://impl.services.biz.vendor.example/",
						"http://service.api.example/tsp-api-jax-ws/Car4ServiceImplPort?wsdl",
						"findMerchantPreferentialInfoList", object[0],
						objects[0], objects[1], objects[2], objects[3],
						objects[4]);
			}

			@Override
			protected void onPostExecute(Object obj) {
				// A reply from an earlier search is discarded, so its rows are not mixed into the
				// new results.
				if (generation != searchGeneration) {
					return;
				}
				Message message = mHandler.obtainMessage();
				if (obj != null) {

					SoapObject result = (SoapObject) obj;
					Log.i("444444", result.toString());
					result.getPropertyCount();
					try {
						if (result.hasProperty("returnInfo")) {
							if ("0".equals(UtilSoapObjectToModel.getReturnInfo((SoapObject) result.getProperty("returnInfo")).getReturnCode())) {
								if (result.hasProperty("preferentialInfoList")) {
									List<MerchantPreferentialInfo> temp = UtilSoapObjectToModel.convertSoapObjToMerchantPreferentialInfo(result);
									// A short page means the last page, so the footer goes and
									// pageIndex stays the same. A full page advances pageIndex,
									// and flag lets the footer be added only once per search.
									if (temp.size() < pageSize) {
										lv_zhixun.removeFooterView(footerView);
									} else {
										pageIndex = pageIndex + 1;
										if (flag) {
											lv_zhixun.addFooterView(footerView);
											flag = false;
										}
									}
									message.obj = temp;
									message.what = GET_ILLEGA_SUCESS;
								} else {
									// A reply without an offer list ends paging by removing the
									// footer, then reports an error.
									lv_zhixun.removeFooterView(footerView);
									message.what = GET_ILLEGA_ERROR;
									message.obj = "没有找到任何信息....";
								}
							} else {
								message.what = GET_ILLEGA_ERROR;
								message.obj = "服务器繁忙，请稍候再试....";
							}
						} else {
							message.what = GET_ILLEGA_ERROR;
							message.obj = "服务器繁忙，请稍候再试....";
						}
					} catch (Exception e) {
						e.printStackTrace();
						message.what = GET_ILLEGA_ERROR;
						message.obj = "服务器繁忙，请稍候再试....";
					}

				} else {
					message.what = GET_ILLEGA_ERROR;
					message.obj = "服务器繁忙，请稍候再试....";
				}
				// Delivers the result to mHandler on the main thread.
				message.sendToTarget();
			}
		}.execute(PubAuth.getModel());
	}


	boolean flag = true;
	private int searchGeneration = 0;

	public class onListViewScrollListener implements AbsListView.OnScrollListener {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// For example, first item 0 with 10 visible gives 9.
			visibleLastIndex = firstVisibleItem + visibleItemCount - 1;// 可见的最后一个条目的索引

		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// 数据尚未加载时不翻页
			if (yAdapter == null || lists == null) {
				return;
			}

			int lastIndex = yAdapter.getCount();
			// With no header, the footer sits at the index equal to the adapter count; with 20
			// rows the footer is index 20, so this is true only when the footer is the last
			// visible row.
			if (visibleLastIndex == lastIndex && scrollState == SCROLL_STATE_IDLE) { // 滑动到底部
				// Proceeds only when the previous request came back full, which holds whenever
				// lists.size() has caught up with addmoreitem.
				if (addmoreitem <= lists.size()) {
					findMerchantPreferentialInfoList(currentDiqu, pageIndex, pageSize, currentFenlei,memberPhone);
				}

			}

		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// On any error the dialog is dismissed, a message is toasted, and the displayed rows
			// are cleared.
			case GET_ILLEGA_ERROR:
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				if (null != msg.obj) {
					Toast.makeText(ActivityYouHuiZhiXun.this, (CharSequence) msg.obj,Toast.LENGTH_SHORT).show();
				}
				if (yAdapter != null) {
					if (lists != null)
						lists.clear();
					yAdapter.notifyDataSetChanged();
				}
				break;
			case GET_ILLEGA_SUCESS:
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}

				List<MerchantPreferentialInfo> temp = (List<MerchantPreferentialInfo>) msg.obj;
				// A null list marks the first page of a search: temp becomes the backing list and
				// is given to a new adapter. Later pages are appended and the adapter is notified.
				if (lists == null) {
					lists = temp;
					yAdapter = new AdapterYouHuiZhiXun(ActivityYouHuiZhiXun.this,lists);
					lv_zhixun.setAdapter(yAdapter);
				} else {
					lists.addAll(temp);
					yAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	private ProgressDialog mProgressDialog;

	// 选择分类和地市的spinner
	class MerchantTypeSelectControllerAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<MerchantType> data = new ArrayList<MerchantType>();

		/**
		 * Keeps the caller's list itself, so categories later added to travelTaxs appear after
		 * notifyDataSetChanged.
		 */
		public MerchantTypeSelectControllerAdapter(Context context,List<MerchantType> data) {
			this.inflater = LayoutInflater.from(context);
			this.data = data;
		}

		@Override
		public int getCount() {
			return data == null ? 0 : data.size();
		}

		@Override
		public Object getItem(int position) {
			return data == null ? null : data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			ViewHolder holder;
			// Inflates a row only when there is no recycled view and caches its TextView in the
			// tag, so recycled rows skip findViewById.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.youhui_zhixun_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (data != null && (data.get(position))!=null) {
				holder.nameView.setText(data.get(position).getName());
			}
			return convertView;
		}

		private class ViewHolder {
			private TextView nameView;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// MobileAgent receives matching resume and pause calls in step with the activity
		// lifecycle.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
