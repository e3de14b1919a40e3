/*
 * Shows a list of twelve nearby-service categories, a distance spinner and a free-text search box,
 * and hands the user's choice to ActivityAmbitusCompanyInfo. Both launch paths, a list tap and
 * onAmbitusSearch, put an "activityname" tag and the shared ditance field into the Intent. The
 * spinner listener writes ditance and the launch paths read it. Each launch also sends a tracking
 * event through FunctionDeviceForWebService.getinfo with its own name and code. The list order
 * built in getAmbitusInfo must stay in step with the AMBITUS_* position constants used by the
 * click switch.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.adapter.AdapterAmbitus;
import com.talvirio.android.yuexingzhe2.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelAmbitusItem;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.cityinfo.activity.navi.lkdy.LocationUtil;

import java.util.ArrayList;

/**
 * The AMBITUS_* and DISTANCE_* constants are list and spinner positions, not values sent anywhere.
 * For example, 汽车维修 is added first in getAmbitusInfo, so it sits at position 0, which is
 * AMBITUS_CAR_SERVICE. ditance holds the DISTANCE_3KM position value until the spinner's selection
 * callback replaces it with a kilometre count.
 */
public class ActivityAmbitus extends Activity {

	/**
	 * 跳转到下一个Activity的意图オブジェクト
	 */
	private Intent intent;
	/**
	 * 沉浸式标题栏的返回按钮
	 */
	private ImageView btnReturn;
	/**
	 * 周边搜索的ListView中的item
	 */
	private ArrayList<ModelAmbitusItem> AmbitusArrayList;

	/**
	 * 周边搜索的餐饮选项item
	 */
	private final int AMBITUS_DEIT = 6;
	/**
	 * 周边搜索的景区选项item
	 */
	private final int AMBITUS_SCENERY = 7;
	/**
	 * 周边搜索的酒店选项item
	 */
	private final int AMBITUS_HOTEL = 8;
	/**
	 * 周边搜索的购物选项item
	 */
	private final int AMBITUS_SHOPPING = 9;
	/**
	 * 周边搜索的娱乐选项item
	 */
	private final int AMBITUS_AMUSEMENT = 10;
	/**
	 * 周边搜索的停车场选项item
	 */
	private final int AMBITUS_PARKING_LOT = 5;
	/**
	 * 周边搜索的加油站选项item
	 */
	private final int AMBITUS_GAS_STATION = 3;
	/**
	 * 周边搜索的服务区选项item
	 */
	private final int AMBITUS_SERVICE_AREA = 4;
	/**
	 * 周边搜索的汽车维修选项item
	 */
	private final int AMBITUS_CAR_SERVICE = 0;
	/**
	 * 周边搜索的4s店选项item
	 */
	private final int AMBITUS_4S_SHOP = 1;
	/**
	 * 周边搜索的汽车美容选项item
	 */
	private final int AMBITUS_CAR_COSMETOLOGY = 2;
	/**
	 * 周边搜索的高尔夫选项item
	 */
	private final int AMBITUS_GOLF = 11;
	/**
	 * 周边搜索的输入搜索选项item
	 */
	private final int AMBITUS_SEARCH = 6;
	/**
	 * 搜索的范围3km,在ambitusSearchList中的position
	 */
	private final int DISTANCE_3KM = 0;
	/**
	 * 搜索的范围5km,在ambitusSearchList中的position
	 */
	private final int DISTANCE_5KM = 1;
	/**
	 * 搜索的范围10km,在ambitusSearchList中的position
	 */
	private final int DISTANCE_10KM = 2;
	/**
	 * 搜索的范围15km,在ambitusSearchList中的position
	 */
	private final int DISTANCE_15KM = 3;
	/**
	 * 搜索的范围30km,在ambitusSearchList中的position
	 */
	private final int DISTANCE_30KM = 4;
	/**
	 * 搜索的范围
	 */
	private Integer ditance = DISTANCE_3KM;
	/**
	 * 周边搜索的输入文本框对象
	 */
	private EditText searchText;
	/**
	 * 周边搜索的范围选择的Spinner对
	 */
	private Spinner spinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they find no views.
		setContentView(R.layout.activity_ambitus);
		// 添加该Activity到程序管理类
		MyActivityManager.getInstance().addActivity(this);
		// 开始定位，周边商户列表用当前位置
		LocationUtil.getInstance(this);

		ListView ambitusListView = (ListView) findViewById(R.id.activity_ambitus);
		// 获取标题栏文字对象
		TextView tvHeaderTitle = (TextView) findViewById(R.id.tvHeader);
		// 设定标题
		tvHeaderTitle.setText("车服务搜索");
		// 获取搜索的输入框对象
		searchText = (EditText) findViewById(R.id.ambitus_search);
		// 获得周边搜索Activity界面的Spinner对象
		spinner = (Spinner) findViewById(R.id.ambitus_spinner);
		// Spinner添加点击事件
		spinner.setOnItemSelectedListener(new onSpinnerItemSelectedListener());
		// 添加周边搜索内容
		AmbitusArrayList = getAmbitusInfo();
		// ambitusListView加载数据
		ambitusListView.setAdapter(new AdapterAmbitus(this, AmbitusArrayList));
		// The click listener switches on the tapped position, so it depends on the adapter having
		// been given AmbitusArrayList in the exact order getAmbitusInfo builds it.
		ambitusListView.setOnItemClickListener(new onAmbitusItemClickListener());
		btnReturn = (ImageView) findViewById(R.id.tvHeaderBack);
		// The header back arrow only finishes this screen and returns to whatever started it.
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
	}

	// 获取周边搜索初始化项

	private ArrayList<ModelAmbitusItem> getAmbitusInfo() {

		// 餐饮
		ModelAmbitusItem AmbitusDeit = new ModelAmbitusItem(
				R.drawable.icon_ambitus_diet, "餐饮");
		// 景区
		ModelAmbitusItem AmbitusScenery = new ModelAmbitusItem(
				R.drawable.icon_ambitus_scenery, "景区");
		// 酒店
		ModelAmbitusItem AmbitusHotel = new ModelAmbitusItem(
				R.drawable.icon_ambitus_hotel, "酒店");
		// 购物
		ModelAmbitusItem AmbitusShopping = new ModelAmbitusItem(
				R.drawable.icon_ambitus_shopping, "购物");
		// 娱乐
		ModelAmbitusItem AmbitusAmusement = new ModelAmbitusItem(
				R.drawable.icon_ambitus_amusement, "娱乐");
		// 停车场
		ModelAmbitusItem AmbitusParkingLot = new ModelAmbitusItem(
				R.drawable.icon_ambitus_parking_lot, "停车场");
		// 加油站
		ModelAmbitusItem AmbitusGasStation = new ModelAmbitusItem(
				R.drawable.icon_ambitus_gas_station, "加油站");
		// 服务区
		ModelAmbitusItem AmbitusServiceArea = new ModelAmbitusItem(
				R.drawable.icon_ambitus_service_area, "服务区");
		// 汽车维修
		ModelAmbitusItem AmbitusCarService = new ModelAmbitusItem(
				R.drawable.icon_ambitus_car_service, "汽车维修");
		// 4s店
		ModelAmbitusItem Ambitus4SshOp = new ModelAmbitusItem(
				R.drawable.icon_ambitus_4s_shop, "4s店");
		// 汽车美容
		ModelAmbitusItem AmbitusCarCosmetology = new ModelAmbitusItem(
				R.drawable.icon_ambitus_car_cosmetology, "汽车美容");
		// 高尔夫
		ModelAmbitusItem AmbitusGolf = new ModelAmbitusItem(
				R.drawable.icon_ambitus_golf, "高尔夫");

		// The insertion order below defines the positions: car service 0, 4S 1, cosmetology 2, gas
		// station 3, service area 4, parking 5, dining 6, scenery 7, hotel 8, shopping 9,
		// amusement 10, golf 11. These match the AMBITUS_* constants, so moving an add changes
		// which category a tap launches.
		ArrayList<ModelAmbitusItem> mAmbitusArrayList = new ArrayList<ModelAmbitusItem>();

		// 按照指定位置添加
		mAmbitusArrayList.add(AmbitusCarService);
		mAmbitusArrayList.add(Ambitus4SshOp);
		mAmbitusArrayList.add(AmbitusCarCosmetology);
		mAmbitusArrayList.add(AmbitusGasStation);
		mAmbitusArrayList.add(AmbitusServiceArea);
		mAmbitusArrayList.add(AmbitusParkingLot);

		mAmbitusArrayList.add(AmbitusDeit);
		mAmbitusArrayList.add(AmbitusScenery);
		mAmbitusArrayList.add(AmbitusHotel);
		mAmbitusArrayList.add(AmbitusShopping);
		mAmbitusArrayList.add(AmbitusAmusement);
		mAmbitusArrayList.add(AmbitusGolf);

		// Builds a new twelve-item list on each call, and onCreate keeps it in AmbitusArrayList.
		return mAmbitusArrayList;
	}

	/**
	 * 周边搜索的搜索，在该界面用Spinner选择范围后启动下一个界面，如果选择是搜索框，则是搜索框输入的结果
	 * 
	 * @param view
	 */
	public void onAmbitusSearch(View view) {
		// 获取周边搜索的搜索框输入的内容
		String searchContent = searchText.getText().toString().trim();
		// The search text is trimmed but not checked, so blank input still launches the next
		// screen with an empty searchContent.
		intent = new Intent(this, ActivityAmbitusCompanyInfo.class);
		// 向下一个界面传递分类的活动
		intent.putExtra("activityname", "AMBITUS_SEARCH");
		// 向下一个界面传递分类的活动搜索内容
		intent.putExtra("searchContent", searchContent);
		// 向下一个界面传递搜索范围
		intent.putExtra("ditance", ditance);
		// startActivity only queues the launch, so the tracking call below still runs on this
		// screen afterwards.
		startActivity(intent);
		// 统计点击事件
		FunctionDeviceForWebService device = new FunctionDeviceForWebService(
				ActivityAmbitus.this);
		// Each launch path sends its own name and numeric code pair to getinfo, which tells the
		// events apart.
		String trackName = "周边搜索-搜索输入查询";
		String subTrackName = "8302001";
		device.getinfo(trackName, subTrackName);
	}

	// Spinner添加点击事件
	public class onSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Converts a spinner position into kilometres. For example, position 2 (DISTANCE_10KM)
		 * stores 10 in ditance, and onAmbitusSearch and the list clicks then send that value.
		 */
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int position, long arg3) {
			switch (position) {
			case DISTANCE_3KM:
				ditance = 3;
				break;
			case DISTANCE_5KM:
				ditance = 5;
				break;
			case DISTANCE_10KM:
				ditance = 10;
				break;
			case DISTANCE_15KM:
				ditance = 15;
				break;
			case DISTANCE_30KM:
				ditance = 30;
				break;
			// Any position past 4 leaves ditance at its previous value.
			default:
				break;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

			// A cleared selection falls back to 3 km, the same value as position 0.
			ditance = 3;
		}

	}

	/**
	 * ListView中的item所具有的点击事件，以各自所带有的属性进行区分这些item
	 * 
	 */
	public class onAmbitusItemClickListener implements AdapterView.OnItemClickListener {

		/**
		 * A new FunctionDeviceForWebService is created on every tap and stored here, replacing the
		 * previous one.
		 */
		private FunctionDeviceForWebService device;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			device = new FunctionDeviceForWebService(ActivityAmbitus.this);

			// 根据各个item的位置来获取item的内容，由于打开下一个activity时会有标志位来区分从哪里进去，所以item的内容放在接收界面处添加
			switch (position) {
			// 汽车维修
			case AMBITUS_CAR_SERVICE:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_CAR_SERVICE");
				intent.putExtra("ditance", ditance);

				// trackName and subTrackName are declared in this first case and reused by the
				// later cases, because all cases of a switch share one scope.
				String trackName = "周边搜索-汽车维修";
				String subTrackName = "83020011";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_4S_SHOP:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_4S_SHOP");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-4s店";
				subTrackName = "8302008";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_CAR_COSMETOLOGY:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_CAR_COSMETOLOGY");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-汽车美容界面";
				subTrackName = "8302010";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;

			case AMBITUS_GAS_STATION:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_GAS_STATION");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-加油站";
				subTrackName = "8302007";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_SERVICE_AREA:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_SERVICE_AREA");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-服务区";
				subTrackName = "8302012";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_PARKING_LOT:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_PARKING_LOT");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-停车场";
				subTrackName = "8302009";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_DEIT:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_DEIT");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-餐饮";
				subTrackName = "8302002";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_SCENERY:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_SCENERY");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-景区";
				subTrackName = "8302003";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_HOTEL:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_HOTEL");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-酒店";
				subTrackName = "8302004";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_SHOPPING:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_SHOPPING");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-购物";
				subTrackName = "8302005";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_AMUSEMENT:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_AMUSEMENT");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-娱乐";
				subTrackName = "8302006";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			case AMBITUS_GOLF:
				intent = new Intent(ActivityAmbitus.this,
						ActivityAmbitusCompanyInfo.class);
				// 向下一个界面传递分类的活动
				intent.putExtra("activityname", "AMBITUS_GOLF");
				// 向下一个界面传递搜索范围
				intent.putExtra("ditance", ditance);
				trackName = "周边搜索-高尔夫";
				subTrackName = "8302013";
				device.getinfo(trackName, subTrackName);
				startActivity(intent);
				break;
			// Positions outside 0 to 11 do nothing, and the twelve-item list produces no such
			// position.
			default:
				break;
			}

		}

	}

	/**
	 * Only calls through to the superclass; nothing is reloaded on restart.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// 统计
	@Override
	protected void onResume() {
		super.onResume();
		// MobileAgent.onResume here is paired with MobileAgent.onPause in onPause, so change both
		// together.
		MobileAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}
}
