/*
 * Lets the user pick a start and an end business zone, each chosen as an area and then a zone
 * within that area, and asks a SOAP web service for routes between them, opening RoadLinesActivity
 * with the result. onCreate first makes sure the local zone table is filled, fetching every zone
 * from the service when it is empty, and only then builds the screen in initView. The area
 * spinners fill the zone spinners, and the zone spinners' selections set startid and endid. A
 * search stores the chosen pair in the "config" SharedPreferences and calls getRoadPlan. Past
 * searches are read back from those preferences into a list whose rows replay a stored id pair,
 * and the background result reaches the UI through mHandler.
 */
package com.talvirio.cityinfo.simpleimage.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.talvirio.android.other.model.ModelReturnInfo;
import com.talvirio.android.other.model.PubAuth;
import com.talvirio.android.other.util.UtilSoapObjectToModel;
import com.talvirio.android.other.util.UtilWebservice;
import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.simpleimage.adapter.AdapterSearchHistory;
import com.talvirio.cityinfo.simpleimage.database.SimpleAllShangQuanDAO;
import com.talvirio.cityinfo.simpleimage.model.ModelAllShangQuan;
import com.talvirio.cityinfo.simpleimage.model.ModelRoadsSearchResult;
import com.talvirio.cityinfo.simpleimage.model.ModelShangQuanInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ksoap2.serialization.SoapObject;

public class RoadPlanActivity extends Activity  implements
View.OnClickListener, AdapterView.OnItemClickListener{
	private TextView tv_simpleimage_title;
	private Button btn_simpleimage_more;
	private AdapterSearchHistory searchAdapter;
	/**
	 * getRoadPlan sends this code when the route query succeeds, with the route list as the
	 * message object; the failure code below carries a reason string instead.
	 */
	protected static final int FIND_ALLSHANGQUAN_SUCESS = 1;
	protected static final int LOAD_SIMPLE_IMAGE_FAIL = 2;
	private SimpleAllShangQuanDAO dao;
	List<ModelAllShangQuan> modelAll;
	private Spinner spinnerStartCity;
	private Spinner spinnerStartCity1;
	private Spinner spinnerEndCity;
	private Spinner spinnerEndCity1;
	String[] startPlcace;// 完整的城市list
	/**
	 * Area names from the DAO; both area spinners show this one array, so a position in either
	 * spinner indexes it.
	 */
	String[] endPlcace ;
	private ArrayAdapter<String> startCityAdapter = null;
	private ArrayAdapter<String> endCityAdapter = null;
	private ArrayAdapter<String> endCityAdapter1 = null;
	private Button search;
	private ListView history_list;
	/**
	 * Ids of the chosen start and end zones, set only by the zone spinner callbacks and sent to
	 * findRoadInfo.
	 */
	private String startid,endid;
	private String startCity,endCity,startCity1,endCity1;
	/**
	 * History keys from the preferences in display order; a row's position in the history list is
	 * its index here, which onItemClick relies on.
	 */
	List<String> list = new ArrayList<String>();
	List<String> start = new ArrayList<String>();
	/**
	 * Zone names for the end zone spinner, built in the same order as ShangQuanInfo1 so that a
	 * spinner position also indexes the matching zone.
	 */
	List<String> end1 = new ArrayList<String>();
	/**
	 * Zone names for the start zone spinner, built in the same order as ShangQuanInfo so that a
	 * spinner position also indexes the matching zone.
	 */
	List<String> start1 = new ArrayList<String>();
	List<String> end = new ArrayList<String>();
	List<ModelShangQuanInfo> ShangQuanInfo = null;
	List<ModelShangQuanInfo> ShangQuanInfo1 = null;
	private Button clean_history;
	private TextView tv_search_history;
	private SharedPreferences sp;
	private ImageView iv_title_back;
	private ImageView iv_title_more;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.road_plan_activity);

		// 本地还没有商圈时，先从服务器取全部商圈存入shangquan表
		if (new SimpleAllShangQuanDAO(this).getshiAreaList().size() > 0) {
			initView();
		} else {
			getAllShangQuan();
		}

	}

	/**
	 * 取全部商圈，存入本地后初始化界面
	 */
	private void getAllShangQuan() {
		// The fetch and the DB write both run in doInBackground, so the rows are stored before
		// onPostExecute calls initView on the UI thread. initView runs even when the reply is not
		// a SoapObject; in that case nothing is stored and the area spinners start empty.
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				Object result = UtilWebservice.getResponse("http://impl.services.biz.provider.example/",
						"http://service10.provider.example/tsp-api-jax-ws/BusinessZoneServiceImplPort?wsdl",
						"findAllShangQuan", params[0]);
				if (result instanceof SoapObject) {
					new SimpleAllShangQuanDAO(RoadPlanActivity.this).addToDB(UtilSoapObjectToModel.convertAllShangQuan((SoapObject) result));
				}
				return result;
			}

			@Override
			protected void onPostExecute(Object result) {
				initView();
			}

		}.execute(PubAuth.getModel());
	}

	/**
	 * Must run after the zone table is filled, because the area spinners are built once from the
	 * DAO's area list; it ends by loading the search history.
	 */
	private void initView() {
		sp = getSharedPreferences("config", Context.MODE_PRIVATE);
		dao = new SimpleAllShangQuanDAO(this);
		history_list = (ListView)findViewById(R.id.history_list);
		history_list.setOnItemClickListener(this);
		clean_history = (Button)findViewById(R.id.clean_history);
		clean_history.setOnClickListener(this);
		tv_search_history = (TextView)findViewById(R.id.tv_search_history);
		search = (Button)findViewById(R.id.search);
		search.setOnClickListener(this);
		inittitle();
		spinnerStartCity = (Spinner) findViewById(R.id.spinnerStartCity);
		spinnerStartCity1 = (Spinner) findViewById(R.id.spinnerStartCity1);
		spinnerEndCity = (Spinner) findViewById(R.id.spinnerEndCity);
		spinnerEndCity1 = (Spinner) findViewById(R.id.spinnerEndCity1);
		// The array argument has length 0 because list is still empty here, so toArray allocates
		// an array the size of the DAO list.
		startPlcace = dao.getshiAreaList().toArray(new String[list.size()]);
		startCityAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, startPlcace);
		startCityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerStartCity.setAdapter(startCityAdapter);
		// Selecting position 0 on both area spinners leads to their first onItemSelected
		// callbacks. Those fill the zone spinners and, through them, set startid and endid before
		// any search.
		spinnerStartCity.setSelection(0);
		spinnerEndCity.setAdapter(startCityAdapter);
		spinnerEndCity.setSelection(0);
		spinnerStartCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.black));
				tv.setTextSize(16);
				String areaName1 = startPlcace[position];
				// Reloads the zones of the chosen area. start1 is cleared and refilled in place,
				// and the adapter is built only once over that same list, so setting it on the
				// zone spinner again shows the new names.
				ShangQuanInfo = dao.getShangQuanList1(areaName1);
				end.clear();
				start1.clear();
				for(int i = 0;i<ShangQuanInfo.size();i++){

					start1.add(ShangQuanInfo.get(i).getName());
				}
				if(endCityAdapter==null){
					endCityAdapter = new ArrayAdapter<String>(RoadPlanActivity.this,android.R.layout.simple_spinner_item, start1);
				}
				endCityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerStartCity1.setAdapter(endCityAdapter);
				spinnerStartCity1.setSelection(0);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		spinnerEndCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.black));
				tv.setTextSize(16);
				String areaName1 = startPlcace[position];
				ShangQuanInfo1 = dao.getShangQuanList1(areaName1);
				end.clear();
				end1.clear();
				for(int i = 0;i<ShangQuanInfo1.size();i++){
					end.add(ShangQuanInfo1.get(i).getId());
					end1.add(ShangQuanInfo1.get(i).getName());
				}
				if(endCityAdapter1==null){
					endCityAdapter1 = new ArrayAdapter<String>(RoadPlanActivity.this,android.R.layout.simple_spinner_item, end1);
				}

				endCityAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				spinnerEndCity1.setAdapter(endCityAdapter1);
				spinnerEndCity1.setSelection(0);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		spinnerStartCity1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.black));
				tv.setTextSize(15);
				// start1 was filled from ShangQuanInfo in order, so the spinner position picks the
				// matching zone's id.
				startid = ShangQuanInfo.get(position).getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		spinnerEndCity1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TextView tv = (TextView) view;
				tv.setTextColor(getResources().getColor(R.color.black));
				tv.setTextSize(15);
				// end1 was filled from ShangQuanInfo1 in order, so the position maps to the
				// matching zone's id.
				endid = ShangQuanInfo1.get(position).getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		searchHistory();

	}


	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.search) {
			startCity = spinnerStartCity.getSelectedItem().toString();
			endCity = spinnerEndCity.getSelectedItem().toString();

			startCity1 = spinnerStartCity1.getSelectedItem().toString();
			endCity1 = spinnerEndCity1.getSelectedItem().toString();
			// Only the zone names are compared, so two zones with the same name are rejected even
			// when their areas differ.
			if(startCity1.equals(endCity1)){

				Toast.makeText(RoadPlanActivity.this, "请选择不同的商圈", Toast.LENGTH_SHORT).show();
			}else{

				// History is saved before the request, so it is recorded whether or not the route
				// query succeeds.
				saveCity();
				getRoadPlan(startid, endid);
			}

		}else if(v.getId()==R.id.iv_title_back){
			finish();
		}else if(v.getId()==R.id.clean_history){

			// Clears every key in the "config" preferences file, which is also where the history
			// is read from, then hides the history views.
			SharedPreferences.Editor ed = sp.edit();
			ed.clear();
			ed.commit();
			history_list.setVisibility(View.GONE);
			clean_history.setVisibility(View.GONE);	
			tv_search_history.setVisibility(View.GONE);
		}

	}



	/**
	 * Sets up the title bar for this screen: the back image closes the activity, the title gets
	 * fixed text, and both "more" controls are hidden.
	 */
	public void inittitle() {

		iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		iv_title_more = (ImageView) findViewById(R.id.iv_title_more);
		iv_title_more.setVisibility(View.GONE);
		tv_simpleimage_title = (TextView) findViewById(R.id.tv_simpleimage_title);
		tv_simpleimage_title.setText("路线搜索");
		btn_simpleimage_more = (Button) findViewById(R.id.btn_simpleimage_more_icon);
		btn_simpleimage_more.setVisibility(View.GONE);



	}
	private void searchHistory() {

		// Every key in "config" is treated as a history entry: the keys are the route labels
		// written by saveCity, and the values are the id pairs.
		Map<String,?> city = sp.getAll();
		if(city!=null){
			/** Set中真实的数据类型是Entry，Entry是Map接口中的内部接口  */
			Set<? extends Map.Entry<String, ?>> allCity = city.entrySet();

			/** 获取迭代器 */
			Iterator<? extends Map.Entry<String, ?>> iter = allCity.iterator();


			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry)iter.next();
				String key = entry.getKey()+"";

				list.add(key);

			}
			// The keys are reversed from the order in which getAll's map yields them, and that
			// reversed order is what the list shows.
			Collections.reverse(list);
			// At most 20 entries are shown. The height fix is applied whenever entries are shown.
			if(list.size()>20){

				clean_history.setVisibility(View.VISIBLE);
				tv_search_history.setVisibility(View.VISIBLE);
				// The sublist keeps the first 20 keys of list, so row positions still equal
				// indexes into list for onItemClick.
				List<String> subList = list.subList(0, 20); // 分割List集合内的数据，类型也为String
				searchAdapter = new  AdapterSearchHistory(subList,this);
				history_list.setAdapter(searchAdapter);
				setListViewHeightBasedOnChildren(history_list);

			}else if(list.size()>0){

				clean_history.setVisibility(View.VISIBLE);
				tv_search_history.setVisibility(View.VISIBLE);
				searchAdapter = new  AdapterSearchHistory(list,this);	
				history_list.setAdapter(searchAdapter);
				setListViewHeightBasedOnChildren(history_list);

			}else{
				Toast.makeText(this, "没有历史记录", Toast.LENGTH_SHORT).show();
				history_list.setVisibility(View.GONE);
				clean_history.setVisibility(View.GONE);	
				tv_search_history.setVisibility(View.GONE);

			}

		}else{
			Toast.makeText(this, "暂无历史搜索", Toast.LENGTH_SHORT).show();
		}


	}


	/**
	 * 每次走路线请求的时候，将id存入sharedpreferences
	 */
	private void saveCity() {
		SharedPreferences.Editor ed = sp.edit();  
		// The key joins area plus zone for each end with "-". For example, zone x in area A to
		// zone y in area B gives "Ax-By", and the stored value is an id pair such as "12-34".
		String city = startCity+startCity1+"-"+endCity+endCity1;
		String city1 = endCity+endCity1+"-"+startCity+startCity1;
		Boolean isExits = sp.contains(city);
		if(isExits){
			// A remove followed by a put on the same key in one editor leaves the key holding the
			// new id pair.
			ed.remove(city);
			ed.putString(city,startid+"-"+endid);
		}else if(sp.contains(city1)){
			ed.remove(city1);
			ed.putString(city,startid+"-"+endid);
		}
		else{
			ed.putString(city,startid+"-"+endid);

		}

		ed.commit();  

	}
	//解决listview只显示一行的问题
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Returns without changes when no adapter is set.
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			// Each row is built and measured with measure(0, 0), an unspecified size, to get its
			// natural height.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The height is the row heights plus one divider between each pair of rows. For example,
		// three rows of 40 px with a 1 px divider give 120 + 2 = 122. Callers run this only when
		// at least one row is shown.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
		// The cast needs the ListView's layout params to support margins; the margins are in
		// pixels.
		mlp.setMargins(10, 10, 10,10 );
		listView.setLayoutParams(params);
	}
	/**
	 * 路线规划
	 * @param startid
	 * @param endid
	 */
	private void getRoadPlan(final String startid, final String endid) {

		// doInBackground only calls findRoadInfo with the auth model and both ids. Parsing happens
		// in onPostExecute on the UI thread, and results reach mHandler as messages.
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				return UtilWebservice.getResponse("http://impl.services.biz.provider.example/",
						"http://service10.provider.example/tsp-api-jax-ws/BusinessZoneServiceImplPort?wsdl",
						"findRoadInfo", params[0], params[1],
						params[2]);

			}

			@Override
			protected void onPostExecute(Object result) {
				Message message = mHandler.obtainMessage();

				Log.i("ABC", "线路规划result" + result);
				if (result instanceof SoapObject) {
					SoapObject obj = (SoapObject) result;

					if (obj.hasProperty("returnInfo")) {
						SoapObject object2 = (SoapObject) obj
								.getProperty("returnInfo");
						ModelReturnInfo returnInfo = UtilSoapObjectToModel
								.getReturnInfo(object2);
						String code = returnInfo.getReturnCode();
						String msg = returnInfo.getReturnMsg();
						// Success needs return code "0" and a roadInfoList property; a "0" reply
						// without that list sends no message, so the user sees nothing.
						if ("0".equals(code)) {

							if (obj.hasProperty("roadInfoList")) {
								List<ModelRoadsSearchResult> all = UtilSoapObjectToModel
										.convertRoadInfoList(obj);
								message.what = FIND_ALLSHANGQUAN_SUCESS;
								message.obj = all;
								mHandler.sendMessage(message);

							}
						} else {

							message.what = LOAD_SIMPLE_IMAGE_FAIL;
							message.obj = msg;
							mHandler.sendMessage(message);

						}

					} else {

						message.what = LOAD_SIMPLE_IMAGE_FAIL;
						message.obj = "没有returninfo";
						mHandler.sendMessage(message);
					}

				} else {
					// Any reply that is not a SoapObject, such as a failed call, ends here.
					message.what = LOAD_SIMPLE_IMAGE_FAIL;
					message.obj = "result为0";
					mHandler.sendMessage(message);

				}

			}

		}.execute(PubAuth.getModel(),startid,endid);
	}

	/**
	 * handler处理
	 */
	private Handler mHandler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The Handler is created while the activity is constructed on the main thread, so
			// these cases run there and can start activities and show toasts.
			switch (msg.what) {

			case FIND_ALLSHANGQUAN_SUCESS:
				List<ModelRoadsSearchResult> result = (List<ModelRoadsSearchResult>) msg.obj;
				Intent intent = new Intent(RoadPlanActivity.this, RoadLinesActivity.class);
				// The cast requires the converted route list to be Serializable, as an ArrayList
				// is, so that it can travel as the "list" extra.
				intent.putExtra("list", (Serializable) result);
				startActivity(intent);

				break;

			case LOAD_SIMPLE_IMAGE_FAIL:
				String mess = (String) msg.obj;
				// The user sees a fixed message, while the service's reason goes only to the log.
				Toast.makeText(RoadPlanActivity.this, "获取商圈间线路失败", Toast.LENGTH_SHORT).show();
				Log.i("ABC", "线路规划请示失败原因：" + mess);

				break;

			}

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The row's key looks up its stored "startid-endid" value; splitting "12-34" gives ids 12
		// and 34, which assumes ids contain no "-". The request reuses the saved ids without
		// touching the spinners or the history.
		String[] id1 = sp.getString(list.get(position), "").split("-");
		getRoadPlan(id1[0], id1[1]);

	}

}
