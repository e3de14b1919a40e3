/*
 * Shows up to three alternative routes from a route search, ranked shortest first, with a tab for
 * each route and a list of that route's entries. onCreate reads the results passed in the Intent.
 * initData then splits them by course id into three groups and ranks the groups by total distance.
 * Only after that does initView build tabs from the ranked lists, so this order must be kept.
 * Clicking a tab recolours the tabs and swaps the list adapter to that route's entries.
 */
package com.talvirio.cityinfo.simpleimage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.simpleimage.adapter.AdapterRoasSearchResult;
import com.talvirio.cityinfo.simpleimage.model.ModelRoadsSearchResult;

import java.util.ArrayList;
import java.util.List;

/** 交通方案列表界面
 *
 */
public class RoadLinesActivity extends Activity implements View.OnClickListener{
	/**
	 * projectA, projectB and projectC hold the ranked routes, with A the shortest. They are filled
	 * only by copying whole groups from projectD to projectF.
	 */
	private List<ModelRoadsSearchResult> projectA;
	private List<ModelRoadsSearchResult> projectB;
	private List<ModelRoadsSearchResult> projectC;
	/**
	 * projectD, projectE and projectF collect the entries with course id 1, 2 and 3.
	 */
	private List<ModelRoadsSearchResult> projectD;
	private List<ModelRoadsSearchResult> projectE;
	private List<ModelRoadsSearchResult> projectF;
	/**
	 * All entries received through the "list" extra, before grouping.
	 */
	private List<ModelRoadsSearchResult> result;
	private ListView roas_listview ;
	private LinearLayout ll_lineA;
	private LinearLayout ll_lineB;
	private LinearLayout ll_lineC;
	private AdapterRoasSearchResult adapterRoaAdapter;
	private Button btn_simpleimage_more;
	private ImageView iv_title_back;
	private ImageView iv_title_more;
	private TextView tv_simpleimage_title;
	private TextView tv_lineA_mile;
	private TextView tv_lineB_mile;
	private TextView tv_lineC_mile;
	
	private Double length;
	private Double length1;
	private Double length2;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The caller must supply this extra, since initData calls result.size() directly.
		result = (List<ModelRoadsSearchResult>) intent.getSerializableExtra("list");
		initData();
		// initData can run before the layout is set because it touches no views. initView must
		// come after setContentView because it looks views up.
		setContentView(R.layout.roads_plan_search_result);
		initView();
	}
	private void initData() {
		projectA = new ArrayList<ModelRoadsSearchResult>();
		projectB = new ArrayList<ModelRoadsSearchResult>();
		projectC = new ArrayList<ModelRoadsSearchResult>();
		projectD = new ArrayList<ModelRoadsSearchResult>();
		projectE = new ArrayList<ModelRoadsSearchResult>();
		projectF = new ArrayList<ModelRoadsSearchResult>();
		// Entries with any course id other than 1, 2 or 3 are dropped.
		for (int i = 0; i < result.size(); i++) {
			Integer course_id = result.get(i).getCourse_id();
			if(course_id==1){
				projectD.add(result.get(i));
			}else if(course_id==2){
				projectE.add(result.get(i));
			}else if(course_id==3){
				projectF.add(result.get(i));
			}
		}
		// order the routes by their total length, shortest first
		int dtotal = projectD.isEmpty() ? Integer.MAX_VALUE : projectD.get(0).getTotal();
		int etotal = projectE.isEmpty() ? Integer.MAX_VALUE : projectE.get(0).getTotal();
		// With a third group present, pairwise comparisons decide among all six orders, and <=
		// makes ties favour D, then E, then F. Example: D 5200, E 3100, F 4000 fails
		// dtotal<=etotal, passes etotal<=ftotal, then fails dtotal<=ftotal, giving A=E, B=F, C=D.
		if(projectF!=null&&projectF.size()>0){
			int ftotal = projectF.get(0).getTotal();
			if(dtotal<=etotal&&dtotal<=ftotal){
				projectA.addAll(projectD);
				if(etotal<=ftotal){
					projectB.addAll(projectE);
					projectC.addAll(projectF);
				}else{
					projectB.addAll(projectF);
					projectC.addAll(projectE);
				}
			}else if(etotal<=ftotal){
				projectA.addAll(projectE);
				if(dtotal<=ftotal){
					projectB.addAll(projectD);
					projectC.addAll(projectF);
				}else{
					projectB.addAll(projectF);
					projectC.addAll(projectD);
				}
			}else{
				projectA.addAll(projectF);
				if(dtotal<=etotal){
					projectB.addAll(projectD);
					projectC.addAll(projectE);
				}else{
					projectB.addAll(projectE);
					projectC.addAll(projectD);
				}
			}
		}else{
			// Without course 3 only A and B are filled and C stays empty, so its tab is never
			// shown.
			if(dtotal<=etotal){
				projectA.addAll(projectD);
				projectB.addAll(projectE);
			}else{
				projectA.addAll(projectE);
				projectB.addAll(projectD);
			}
		}
	}
	private void initView() {
		inittitle();
		// With no ranked route, only the title bar is set up, and no tab or list gets a listener.
		if(projectA==null||projectA.size()==0){
			
		}else{
			ll_lineA = (LinearLayout) findViewById(R.id.ll_lineA);
			ll_lineA.setOnClickListener(this);
			ll_lineA.setVisibility(View.VISIBLE);
			tv_lineA_mile = (TextView) findViewById(R.id.tv_lineA_mile);
			String quan;
			String xiao;
			// Totals are shown as total/1000 truncated to one decimal: 2350 gives quan 2 and xiao
			// 3, so 约2.3公里, and 850 gives 0.8. The under-1000 branch yields the same digits as the
			// general one.
			if(projectA.get(0).getTotal()<1000){
				quan = "0";
				xiao = String.valueOf(projectA.get(0).getTotal()/100);
			}else{
				quan = String.valueOf(projectA.get(0).getTotal()/1000);
				xiao = String.valueOf(projectA.get(0).getTotal()%1000/100);
			}
			// Route A's distance is wrapped in HTML so the number shows in red. Routes B and C use
			// plain text.
			String string = "<html><body>约<font color=\"#ff0000\">"+quan+"."+xiao+"</font>公里</body></html>";
			tv_lineA_mile.setText(Html.fromHtml(string));
			if(projectB==null||projectB.size()==0){
				
			}else{
				ll_lineB = (LinearLayout) findViewById(R.id.ll_lineB);
				tv_lineB_mile = (TextView) findViewById(R.id.tv_lineB_mile);
				if(projectB.get(0).getTotal()<1000){
					quan = "0";
					xiao = String.valueOf(projectB.get(0).getTotal()/100);
				}else{
					quan = String.valueOf(projectB.get(0).getTotal()/1000);
					xiao = String.valueOf(projectB.get(0).getTotal()%1000/100);
				}
				tv_lineB_mile.setText("约"+quan+"."+xiao+"公里");
				ll_lineB.setOnClickListener(this);
				ll_lineB.setVisibility(View.VISIBLE);
			}
			if(projectC==null||projectC.size()==0){
				
			}else{
				ll_lineC = (LinearLayout) findViewById(R.id.ll_lineC);
				tv_lineC_mile = (TextView) findViewById(R.id.tv_lineC_mile);
				ll_lineC.setVisibility(View.VISIBLE);
				if(projectC.get(0).getTotal()<1000){
					quan = "0";
					xiao = String.valueOf(projectC.get(0).getTotal()/100);
				}else{
					quan = String.valueOf(projectC.get(0).getTotal()/1000);
					xiao = String.valueOf(projectC.get(0).getTotal()%1000/100);
				}
				tv_lineC_mile.setText("约"+quan+"."+xiao+"公里");
				ll_lineC.setOnClickListener(this);
			}
			// The list starts on route A.
			roas_listview = (ListView) findViewById(R.id.roas_search_result_listview);
			adapterRoaAdapter = new AdapterRoasSearchResult(projectA,this);
			roas_listview.setAdapter(adapterRoaAdapter);
		}
		
	}
	@Override
	public void onClick(View v) {
		// Each branch gives the clicked tab its select drawable and the others their noselect
		// drawables. Tab A has its own linea pair of drawables.
		if(v.getId()==R.id.ll_lineB){
			ll_lineA.setBackgroundResource(R.drawable.roas_search_result_noselect_linea);
			// ll_lineC is only looked up when route C exists, so it is touched only in that case.
			if(projectC==null||projectC.size()==0){
				
			}else{
				ll_lineC.setBackgroundResource(R.drawable.roas_search_result_noselect);
			}
			ll_lineB.setBackgroundResource(R.drawable.roas_search_result_select);
			// A fresh adapter is built on each click instead of changing the data of the old one.
			adapterRoaAdapter = new AdapterRoasSearchResult(projectB,this);
			roas_listview.setAdapter(adapterRoaAdapter);
		}else if(v.getId()==R.id.ll_lineA){
			if(projectC==null||projectC.size()==0){
				
			}else{
				ll_lineC.setBackgroundResource(R.drawable.roas_search_result_noselect);
			}
			ll_lineA.setBackgroundResource(R.drawable.roas_search_result_select_linea);
			ll_lineB.setBackgroundResource(R.drawable.roas_search_result_noselect);
			adapterRoaAdapter = new AdapterRoasSearchResult(projectA,this);
			roas_listview.setAdapter(adapterRoaAdapter);
		}else if(v.getId()==R.id.ll_lineC){
			ll_lineC.setBackgroundResource(R.drawable.roas_search_result_select);
			ll_lineA.setBackgroundResource(R.drawable.roas_search_result_noselect_linea);
			ll_lineB.setBackgroundResource(R.drawable.roas_search_result_noselect);
			adapterRoaAdapter = new AdapterRoasSearchResult(projectC,this);
			roas_listview.setAdapter(adapterRoaAdapter);
		}else if(v.getId()==R.id.iv_title_back){
			finish();
		}
	}
	/**
	 * 初始化头部标签中控件的名字，对其进行操作 
	 */
	public void inittitle(){
		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		// The back arrow gets its own listener here, which closes the activity. Both the more icon
		// and the more button are hidden below.
		iv_title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//监听"返回"按钮的点击事件，点击后关闭该activity
				RoadLinesActivity.this.finish();
			}
		});
		iv_title_more = (ImageView) findViewById(R.id.iv_title_more);
		iv_title_more.setVisibility(View.GONE);
		tv_simpleimage_title = (TextView) findViewById(R.id.tv_simpleimage_title);
		tv_simpleimage_title.setText("路线搜索");
		btn_simpleimage_more = (Button) findViewById(R.id.btn_simpleimage_more_icon);
		btn_simpleimage_more.setVisibility(View.GONE);
	}
}
