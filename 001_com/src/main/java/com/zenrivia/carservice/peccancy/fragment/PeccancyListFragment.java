/*
 * Queries the traffic violations of one vehicle by plate, type, frame and engine number and shows
 * them in a list, opening a detail screen on tap. Each result record is turned into two objects
 * kept in two lists by the same index: a Peccancy for the adapter and a ViolateInfo for the detail
 * screen. onActivityCreated must build the service, list and adapter before search runs, and it
 * starts the first search itself. An AtomicBoolean keeps a second search from starting while one
 * is still running.
 */
package com.zenrivia.carservice.peccancy.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.zenrivia.carservice.common.webservice.model.ReturnInfo;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carservice.framework.webservice.model.IllegalInfo;
import com.zenrivia.carservice.framework.webservice.model.IllegalsInfoResult;
import com.zenrivia.carservice.peccancy.PeccancyListDetailActivity;
import com.zenrivia.carservice.peccancy.adapter.PeccancyListAdapter;
import com.zenrivia.carservice.peccancy.model.Peccancy;
import com.zenrivia.carservice.peccancy.model.ViolateInfo;
import com.zenrivia.carservice.peccancy.service.PeccancyService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PeccancyListFragment extends ListFragment {

	/**
	 * True while a query is in flight; search sets it with compareAndSet, and onFinished or the
	 * catch block clears it.
	 */
	private AtomicBoolean flag=new AtomicBoolean(false);
	
	private String carframeNum;
	private String carNum;
	private String engineNum;
	private String carType;
	
	private PeccancyService mService;
	
	private PeccancyListAdapter mAdapter;
	
	private List<Peccancy> mList;
	
	/**
	 * Holds one ViolateInfo per Peccancy added to mList from the same response, so both lists
	 * share indexes; it is replaced only when a response brings a non-empty list.
	 */
	private List<ViolateInfo> vList;
	
	public PeccancyListFragment() {
		super();
	}
	
	/**
	 * Sets the fields directly, but newInstance also stores them in the arguments Bundle, so a
	 * fragment that Android recreates through the public constructor still gets them back in
	 * onActivityCreated.
	 */
	private PeccancyListFragment(String carNum, String engineNum, String carframeNum, String carType) {
		super();
		this.carframeNum = carframeNum;
		this.carNum = carNum;
		this.engineNum = engineNum;
		this.carType = carType;
	}
	
	public static PeccancyListFragment newInstance(String carNum, String engineNum, String carframeNum, String carType){
		PeccancyListFragment frag=new PeccancyListFragment(carNum, engineNum, carframeNum, carType);
		Bundle args=new Bundle();
		args.putString("carNum", carNum);
		args.putString("engineNum", engineNum);
		args.putString("carframeNum", carframeNum);
		args.putString("carType", carType);
		frag.setArguments(args);
		return frag;
	}
	
	/**
	 * Starts one asynchronous query; calls made while a query is running do nothing.
	 */
	public void search(){
		try{
			// Fails when called before onActivityCreated has set up the service, list and adapter.
			if(null==mService||null==mList||null==mAdapter){
				throw new IllegalStateException("未初始化");
			}
			
			if(flag.compareAndSet(false, true)){
				setListShown(false);
				// Clearing mList first means the list shows only this query's results, or the
				// empty text if none arrive.
				mList.clear();
				Log.d("=======违章处理=======", "=======" + carNum + "====" + carType + "====" + carframeNum + "=====" + engineNum);
				PeccancyService.queryList(getActivity(),"",carNum,carType,carframeNum,engineNum,new OnResponseListener(){

					@Override
					public void onResponse(Object response) {
						if(null!=response&&response instanceof IllegalsInfoResult){
							IllegalsInfoResult res=(IllegalsInfoResult)response;
							ReturnInfo returnInfo=res.getReturnInfo();
							List<IllegalInfo> list=res.getIllegalList();
							// Only a return code of "0" counts as success; otherwise the server
							// message is shown, or "查询出错" when there is no ReturnInfo at all.
							if(null==returnInfo||!"0".equals(returnInfo.getReturnCode())){
								String message="查询出错";
								if(null!=returnInfo){
									message=returnInfo.getReturnMsg();
								}
								ToastHelper.toast(getActivity(), message);
							}else if(null!=list&&list.size()!=0){
								vList=new ArrayList<ViolateInfo>();
								for(IllegalInfo info : list){
									if(null==info){
										continue;
									}
									Peccancy p=new Peccancy();
									p.setAddr(info.getIllegalAddress());
									p.setContent(info.getIllegalRule());
									// A missing fine becomes "0" instead of null, the same rule
									// used for the ViolateInfo fine below.
									p.setMoney(null==info.getFine()?"0":info.getFine().toString());
									p.setScore(info.getMarking());
									p.setTime(info.getIllegalTime());
									// A missing order flag becomes state "0".
									p.setState(null==info.getOrderFlag()? "0" : info.getOrderFlag().toString());
									mList.add(p);
									
									ViolateInfo vinfo=new ViolateInfo();
									vinfo.setActionMoney(null==info.getFine()?"0":info.getFine().toString());
									vinfo.setAreaCode(info.getAreaCode());
									vinfo.setCarNumber(res.getCarNum());
									// The car type comes back as a string and is parsed to an int,
									// with null mapped to 0.
									vinfo.setCarType(null==res.getCarType()? 0 : Integer.parseInt(res.getCarType()));
									vinfo.setEngineNum(res.getEngineNum());
									vinfo.setForfeit(null==info.getOverdue()? "0" : info.getOverdue().toString());
									vinfo.setHappenLocation(info.getIllegalAddress());
									vinfo.setHappenTime(info.getIllegalTime());
									vinfo.setSuffixNum(res.getChassisNum());
									vinfo.setViolateId(info.getIllegalCode());
									vList.add(vinfo);
								}
							}
						}
					}
					
					@Override
					public void onFinished() {
						// Refreshes the list, shows it again and clears the flag so that a later
						// search can start.
						mAdapter.notifyDataSetChanged();
						setListShown(true);
						flag.set(false);
					}
					
				});
			}
		} catch(Exception e){
			// Restores the same state as onFinished, so a failure before or during the call does
			// not leave the flag set or the list hidden.
			e.printStackTrace();
			ToastHelper.toast(getActivity(), e.getMessage());
			mAdapter.notifyDataSetChanged();
			setListShown(true);
			flag.set(false);
		}
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Both lists are checked because they are filled separately, and a position is valid only
		// if it exists in each.
		if(null==mList||mList.size()<=position||null==vList||vList.size()<=position){
			ToastHelper.toast(getActivity(), "非法操作");
		} else {
			Peccancy peccancy=mList.get(position);
			ViolateInfo violateInfo = vList.get(position);
			PeccancyListDetailActivity.launch(getActivity(), peccancy, violateInfo,carNum, engineNum, carframeNum,carType);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores the vehicle fields from the arguments, which are still set after Android
		// recreates the fragment.
		Bundle args=getArguments();
		if(null!=args){
			carNum=args.getString("carNum");
			engineNum=args.getString("engineNum");
			carframeNum=args.getString("carframeNum");
			carType=args.getString("carType");
		}
		// These three must be set before search(), which throws IllegalStateException without
		// them.
		mService=new PeccancyService();
		mList=new ArrayList<Peccancy>();
		mAdapter=new PeccancyListAdapter(getActivity(),mList);
		setListAdapter(mAdapter);
		setEmptyText("没有记录");
		search();
	}



	
}
