/*
 * Shows the inspection stations available for the booking in progress as an expandable list
 * grouped by district, and records the station the user taps. getOrganizations posts the car
 * details held in the shared ExaminedApplyActivity.mExaminedApply to the server. The HTTP callback
 * hands the parsed station list to mHandler, which sorts the stations into per-district lists
 * keyed by short codes in map. refreshView then turns map into the group and child rows of the
 * adapter. Tapping a child writes its station fields back into mExaminedApply and calls the
 * OnGoNextListener, if one is set.
 */
package com.zenrivia.carservice.examined.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.http.model.AuthParmater;
import com.zenrivia.carservice.examined.ExaminedApplyActivity;
import com.talvirio.android.yuexingzhe2.examination.entity.StationInfo;
import com.zenrivia.carservice.examined.service.ParamUtils;
import com.zenrivia.carservice.framework.app.ExpandableListFragment;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择检测点界面
 */
public class ExaminedApplyOrganizationListFragment extends
		ExpandableListFragment {
	
	/**
	 * The only message code mHandler acts on; it is sent after a success, a parse failure and a
	 * network failure alike, so the handler redraws the list after every query.
	 */
	private static final int UPLOAD_SUCCESS = 1;
	
	private SimpleExpandableListAdapter mAdapter;
	
	/**
	 * These are the lists the adapter was built on; refreshView clears and refills these same
	 * instances, so they must not be reassigned between initView and notifyDataSetChanged.
	 */
	private List<Map<String, Object>> mParentList;
	private List<List<Map<String,Object>>> mChildList;
	
	private OnGoNextListener goNextListener;
	
	/**
	 * One list per district; map holds these same objects, so clearing a list through map.values()
	 * also empties the field.
	 */
	List<StationInfo> liwanStations = new ArrayList<StationInfo>();
	List<StationInfo> yuexiuStations = new ArrayList<StationInfo>();
	List<StationInfo> haizhuStations = new ArrayList<StationInfo>();
	List<StationInfo> tianheStations = new ArrayList<StationInfo>();
	List<StationInfo> baiyunStations = new ArrayList<StationInfo>();
	List<StationInfo> huangpuStations = new ArrayList<StationInfo>();
	List<StationInfo> panyuStations = new ArrayList<StationInfo>();
	List<StationInfo> huaduStations = new ArrayList<StationInfo>();
	List<StationInfo> luogangStations = new ArrayList<StationInfo>();
	List<StationInfo> zengchengStations = new ArrayList<StationInfo>();
	List<StationInfo> nanshaStations = new ArrayList<StationInfo>();
	List<StationInfo> conghuaStations = new ArrayList<StationInfo>();
	List<StationInfo> dongshanStations = new ArrayList<StationInfo>();
	
	/**
	 * District code to station list; it stays empty until the first reply is handled and
	 * afterwards holds all thirteen codes, including districts with no stations.
	 */
	Map<String,List<StationInfo>> map = new HashMap<String,List<StationInfo>>();
	/**
	 * The last station list the handler received.
	 */
	List<StationInfo> list;
	
	public static ExaminedApplyOrganizationListFragment newInstance() {
		ExaminedApplyOrganizationListFragment frag = new ExaminedApplyOrganizationListFragment();
		return frag;
	}
	
	public void setOnGoNextListener(OnGoNextListener goNextListener) {
		this.goNextListener = goNextListener;
	}
	
	/**
	 * initView first builds a fresh adapter with empty lists. Every query value is read from the
	 * shared mExaminedApply, so that object must be filled before this is called; name, area and
	 * code are sent empty.
	 */
	public void getOrganizations(String date) {
		initView();
		AuthParmater authParmater = new AuthParmater(1);
		System.out.println("plateType---"+ExaminedApplyActivity.mExaminedApply.getPlateType());
		System.out.println("carType---"+ExaminedApplyActivity.mExaminedApply.getCarType());
		System.out.println("carNature---"+ExaminedApplyActivity.mExaminedApply.getCarNature());
		System.out.println("fuelType---"+ExaminedApplyActivity.mExaminedApply.getFuelType());
		System.out.println("drive---"+ExaminedApplyActivity.mExaminedApply.getDate());
		System.out.println("ExaminedApplyActivity.mExaminedApply.getDate()--->"+ExaminedApplyActivity.mExaminedApply.getDate());
		authParmater.addParamter("date", ExaminedApplyActivity.mExaminedApply.getDate());
		authParmater.addParamter("plateType", ExaminedApplyActivity.mExaminedApply.getPlateType());
		authParmater.addParamter("carType", ExaminedApplyActivity.mExaminedApply.getCarType());
		authParmater.addParamter("carNature", ExaminedApplyActivity.mExaminedApply.getCarNature());
		authParmater.addParamter("fuelType", ExaminedApplyActivity.mExaminedApply.getFuelType());
		authParmater.addParamter("drive", ExaminedApplyActivity.mExaminedApply.getDrive());
		authParmater.addParamter("name", "");
		authParmater.addParamter("area", "");
		authParmater.addParamter("code", "");
		String url = "http://203.0.113.10:10080/itms-api/services/examinedService/findStationInfo";
		HttpUtils httpUtil = new HttpUtils();
		httpUtil.send(HttpRequest.HttpMethod.POST, url,
				authParmater.toRequestParams(),	new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {			
						// Parsing runs in the callback; only the resulting list is passed to
						// mHandler, which makes every map and adapter change.
						Message msg = mHandler.obtainMessage();
						try {
							// Takes the "stationInfos" entry returned by ParamUtils and reads it
							// as a JSON array of StationInfo; any exception, a missing entry
							// included, leaves msg.obj null.
							String gsonStr = ParamUtils.getMessageFromResponse(responseInfo.result).get("stationInfos").toString();
							Gson gson = new Gson();
							List<StationInfo> list = gson.fromJson(gsonStr,
									new TypeToken<List<StationInfo>>() {
											}.getType());
							msg.obj = list;
						} catch (Exception e) {
							// on a parse failure msg.obj stays null
						}
						msg.what = UPLOAD_SUCCESS;
						mHandler.sendMessage(msg);							
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						// The fragment may already be detached when the reply comes, so the toast
						// is shown only while an activity is attached.
						if (getActivity() != null) {
							Toast.makeText(getActivity(), "查询失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
						}
						// no stations for this query: an earlier date's are not shown
						mHandler.obtainMessage(UPLOAD_SUCCESS, new ArrayList<StationInfo>()).sendToTarget();
					}
				});
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	/**
	 * Called from onActivityCreated and again before every query, so each query starts from empty
	 * group and child lists; setListShown(false) here is undone by setListShown(true) at the end
	 * of refreshView.
	 */
	private void initView() {
		setListShown(false);
		mParentList = new ArrayList<Map<String, Object>>();
		mChildList = new ArrayList<List<Map<String,Object>>>();
		
		mAdapter = new SimpleExpandableListAdapter(
				getActivity(), 
				mParentList,
			    R.layout.carservice_examined_apply_list_group, 
			    new String[] {
					"title"   
				},
				new int[] { 
				    R.id.carservice_examined_apply_list_group_text1
				}, 
				mChildList,
			    R.layout.carservice_examined_apply_list_child, 
			    new String[] {
					"title", "addr", "time", "count"
				}, 
				new int[] { 
					R.id.carservice_examined_apply_list_child_title,
					R.id.carservice_examined_apply_list_child_addr,
					R.id.carservice_examined_apply_list_child_time,
					R.id.carservice_examined_apply_list_child_count
				});

		setListAdapter(mAdapter);
		
		// Besides the displayed keys, each child map carries zddh, zdmc and zddz; they are copied
		// into the shared mExaminedApply before goNext is called. Returning false leaves the click
		// unconsumed.
		getListView().setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Map<String,Object> group = (Map<String,Object>)mAdapter.getGroup(groupPosition);
				Map<String,Object> child = (Map<String,Object>)mAdapter.getChild(groupPosition, childPosition);
				String zddh = (String)child.get("zddh");
				String zddz = (String)child.get("zddz");
				String zdmc = (String)child.get("zdmc");
				//开始设置 zddh
				ExaminedApplyActivity.mExaminedApply.setZddh(zddh);
				ExaminedApplyActivity.mExaminedApply.setZdmc(zdmc);
				ExaminedApplyActivity.mExaminedApply.setZddz(zddz);
				System.out.println("zddh11111---->"+zddh);
				ExaminedApplyActivity.mExaminedApply.setZddh(zddh);
				if(goNextListener!=null) {
					goNextListener.goNext();
				}
				return false;
			}
		});
	}
	
	/**
	 * 把整个UI列表 and 数据装配好
	 */
	 Handler mHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	            switch (msg.what) {
	            case UPLOAD_SUCCESS:
				// A null obj (parse failure) skips regrouping, so refreshView redraws whatever map
				// already holds; an empty list instead clears every district.
				if(msg.obj!=null){
					List<StationInfo> list =  (List<StationInfo>) msg.obj;
					ExaminedApplyOrganizationListFragment.this.list = list;
					for (List<StationInfo> l : map.values()) l.clear();
					if (!list.isEmpty()) {
						System.out.println(list.get(0).getCllx());
						System.out.println(list.get(0).getXzq());
					}
					// Stations are sorted by exact district name; a name matching none of the
					// branches is not shown.
					for(StationInfo s:list){
						if("番禺区".equals(s.getXzq())){
							panyuStations.add(s);
						}else if("白云区".equals(s.getXzq())){
							baiyunStations.add(s);
						}else if("增城市".equals(s.getXzq())){
							zengchengStations.add(s);
						}else if("越秀区".equals(s.getXzq())){
							yuexiuStations.add(s);
						}else if("花都区".equals(s.getXzq())){
							huaduStations.add(s);
						}else if("黄埔区".equals(s.getXzq())){
							huangpuStations.add(s);
						}else if("东山区".equals(s.getXzq())){
							dongshanStations.add(s);
						}else if("海珠区".equals(s.getXzq())){
							haizhuStations.add(s);
						}else if("从化市".equals(s.getXzq())){
							conghuaStations.add(s);
						}else if("南沙区".equals(s.getXzq())){
							nanshaStations.add(s);
						}else if("荔湾区".equals(s.getXzq())){
							liwanStations.add(s);
						}else if("天河区".equals(s.getXzq())){
							tianheStations.add(s);
						}else if("萝岗区".equals(s.getXzq())){
							luogangStations.add(s);
						}
					}
					// The puts matter only for the first reply, when map is still empty; later
					// they replace each key with the identical list.
					map.put("py", panyuStations);
					map.put("by", baiyunStations);
					map.put("zc", zengchengStations);
					map.put("yx", yuexiuStations);
					map.put("hd", huaduStations);
					map.put("hp", huangpuStations);
					map.put("ds", dongshanStations);
					map.put("hz", haizhuStations);
					map.put("ch", conghuaStations);
					map.put("ns", nanshaStations);
					map.put("lw", liwanStations);
					map.put("th", tianheStations);
					map.put("lg", luogangStations);
				}
	            	refreshView();
	            break;
	            default:
	                break;
	            }
	        }
	    };
	    
	 	/**
	 	 * Builds one group per map entry, titled through getGZHK, in HashMap iteration order, so
	 	 * the district order is not fixed. Each group's children are stored under "children" and
	 	 * then added to mChildList in the same order, keeping group i's children at index i.
	 	 */
	 	private List<Map<String,Object>> refreshView() {
	 		List<Map<String,Object>> stationsList = new ArrayList<Map<String,Object>>();
	 		Set<Map.Entry<String, List<StationInfo>>> entrySet = map.entrySet();
	 		Iterator<Map.Entry<String, List<StationInfo>>> iter = entrySet.iterator();
	 		Map<String, Object> parent;
	 	    // mParentList is null only if initView has not yet run.
	 	    if (mParentList!=null) {
	 	        mParentList.clear();
	 	        mChildList.clear();
	        }
	 	    while(iter.hasNext()){
	 	    	Map.Entry<String, List<StationInfo>> entry = iter.next();
	 	    	String key = entry.getKey();
	 	    	List<StationInfo> val = entry.getValue();
		        parent = new HashMap<String, Object>();  //这里是父列表，也就是区域
		        parent.put("title", getGZHK(key));
		            //这里是子列表，也就是检测站
		        List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
		        for(StationInfo station:val){
		        	@SuppressWarnings("unused")
					View childView = LayoutInflater
						        .from(getActivity())
						        .inflate(
		                                R.layout.carservice_examined_apply_list_child,
		                                null);
		        	Map<String, Object> item = new HashMap<String, Object>();
		        	item.put("title", station.getZdmc());
		        	item.put("addr", station.getZddz());
		        	item.put("time", station.getZdlxdh());
		        	// The availability label is chosen from the trimmed name: "充足", "紧张" and "约满"
		        	// each get HTML with their own colour, and any other value leaves it empty.
		        	// toString() keeps only the text, e.g. "可预约：充足".
		        	String count = "";
		        	if ("充足".equals(station.getSykyzsmc().trim())) {
						count ="<html><body><font face=\"verdana\" color=\"#000000\">可预约："
								+ "</font><font face=\"verdana\" color=\"#3FC042\">"
								+ station.getSykyzsmc() + "</font></body></html>";
					} else if ("紧张".equals(station.getSykyzsmc().trim())) {
						count = "<html><body><font face=\"verdana\" color=\"#000000\">可预约："
								+ "</font><font face=\"verdana\" color=\"#E9BE16\">"
								+ station.getSykyzsmc() + "</font></body></html>";
					} else if ("约满".equals(station.getSykyzsmc().trim())) {
						count = "<html><body><font face=\"verdana\" color=\"#000000\">可预约："
								+ "</font><font face=\"verdana\" color=\"#F50A0A\">"
								+ station.getSykyzsmc() + "</font></body></html>";
					} 
					item.put("count", Html.fromHtml(count).toString());
		        	//做好检测点的map
		        	item.put("zddh", station.getZddh());
		        	item.put("zdmc", station.getZdmc());
		        	item.put("zddz", station.getZddz());
		        	children.add(item);
		        }
		        parent.put("children", children);
		        stationsList.add(parent);
	 	    }
		     mParentList.addAll(stationsList);
			 for (Map<String, Object> gZItem : stationsList) {
				 mChildList.add((List<Map<String, Object>>) gZItem.get("children"));
				
			 }
			 // The adapter still refers to the refilled mParentList and mChildList, so notifying
			 // it is enough to show the new groups.
			 mAdapter.notifyDataSetChanged();
			 setListShown(true);
			 return stationsList;
	 	}
		/**
		 * 把广州行政区的县（区）的缩写，根据，code得到中文；
		 */
		public final String getGZHK(String code){
			String gzAreaName = "";
			if ("lw".equals(code)) {
	            gzAreaName = "荔湾区";
	        } else if ("yx".equals(code)) {
	            gzAreaName = "越秀区";
	        } else if ("hz".equals(code)) {
	            gzAreaName = "海珠区";
	        } else if ("th".equals(code)) {
	            gzAreaName = "天河区";
	        } else if ("by".equals(code)) {
	            gzAreaName = "白云区";
	        } else if ("hp".equals(code)) {
	            gzAreaName = "黄埔区";
	        } else if ("py".equals(code)) {
	            gzAreaName = "番禺区";
	        } else if ("hd".equals(code)) {
	            gzAreaName = "花都区";
	        } else if ("lg".equals(code)) {
	            gzAreaName = "萝岗区";
	        } else if ("zc".equals(code)) {
	            gzAreaName = "增城市";
	        } else if ("ns".equals(code)) {
	            gzAreaName = "南沙区";
	        } else if ("ch".equals(code)) {
	            gzAreaName = "从化市";
	        } else if ("ds".equals(code)) {
	            gzAreaName = "东山区";
	        }
			return gzAreaName;
		}

		/**
		 * Implemented by the host to move on once a station is chosen; it is called only after the
		 * station fields have been stored.
		 */
		public interface OnGoNextListener {
			void goNext();
		}
}
