/*
 * Shows a nearby-search screen and opens ActivityAmbitusCompanyInfo for whichever category or
 * search the user picks. Every launch passes a category key in the "activityname" extra and a
 * radius in kilometres in the "ditance" extra. onCreate binds the header, search box, distance
 * spinner and six shortcut images. The spinner listener keeps the shared ditance field current,
 * and the category-list listener reads that field at click time. The shortcut images and the
 * search action send fixed radii instead. MobileAgent is told about resume and pause, and
 * FunctionDeviceForWebService.getinfo is called with a label and code for list and search actions.
 */
package com.talvirio.cityinfo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.talvirio.android.other.adapter.AdapterAmbitusCompanyInfo;
import com.talvirio.android.other.config.ConfigApp;
import com.talvirio.android.other.function.FunctionDeviceForWebService;
import com.talvirio.android.yuexingzhe2.model.ModelAmbitusItem;
import com.talvirio.android.other.model.ModelCompanyInfo;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;
import com.talvirio.cityinfo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener; onCreate registers it on the six shortcut images, and
 * onClick routes those taps.
 */
public class ActivityAmbitus extends Activity implements View.OnClickListener {
	private ImageView sis;
	private ImageView qichemeirong;
	private ImageView fuwuqu;
	private ImageView tingchechang;
	private ImageView jiayouzhan;
	private ImageView qichepeijian;
	private ImageView dianziyan;
	private ImageView weizhang;

	private Intent intent;
	private EditText searchText;
	private ImageView btnReturn;

	private ArrayList<ModelAmbitusItem> ambitusArrayList;

	private static String opCode;

	private static String opKey;

	private static String opPass;

	private static String projectCode;

	private ImageView jiaotong;
	private AdapterAmbitusCompanyInfo adapterAmbitusCompanyInfo;

	private Spinner spinner;

	private Context mContext;

	/**
	 * 返回公司信息增加公司信息列表
	 */
	private List<ModelCompanyInfo> addMoreCompanyInfoList = new ArrayList<ModelCompanyInfo>();

	private List<String> companyDistanceList;

	/**
	 * Maps a tapped row position to a category launch and reports that choice through getinfo
	 * before starting the next screen.
	 */
	public class onAmbitusItemClickListener implements AdapterView.OnItemClickListener {

		private FunctionDeviceForWebService deivce;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// 根据传入的数值跳转到对应公司信息。
			deivce = new FunctionDeviceForWebService(ActivityAmbitus.this);
			// Each case reads ditance when the tap happens, so the latest spinner choice applies;
			// for example, choosing 10 km and then tapping position 3 opens AMBITUS_GAS_STATION
			// with ditance 10. Positions outside 0 to 11 fall through and do nothing.
			switch (position) {
				case 0:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_CAR_SERVICE");
					intent.putExtra("ditance", ditance);
					// getinfo runs after the extras are set and before startActivity; each case
					// pairs its own label with its own code.
					deivce.getinfo("周边搜索-汽车维修", "83020011");
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_4S_SHOP");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-4s店", "8302008");
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_CAR_COSMETOLOGY");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-汽车美容界面", "8302010");
					startActivity(intent);
					break;
				case 3:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_GAS_STATION");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-加油站", "8302007");
					startActivity(intent);
					break;
				case 4:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_SERVICE_AREA");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-服务区", "8302012");
					startActivity(intent);
					break;
				case 5:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_PARKING_LOT");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-停车场", "8302009");
					startActivity(intent);
					break;
				case 6:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_DEIT");
					// Dining ignores the spinner and always sends 30, and scenery below always
					// sends 15.
					intent.putExtra("ditance", 30);
					deivce.getinfo("周边搜索-餐饮", "8302002");
					startActivity(intent);
					break;
				case 7:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_SCENERY");
					intent.putExtra("ditance", 15);
					deivce.getinfo("周边搜索-景区", "8302003");
					startActivity(intent);
					break;
				case 8:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_HOTEL");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-酒店", "8302004");
					startActivity(intent);
					break;
				case 9:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_SHOPPING");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-购物", "8302005");
					startActivity(intent);
					break;
				case 10:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_AMUSEMENT");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-娱乐", "8302006");
					startActivity(intent);
					break;
				case 11:
					intent = new Intent(ActivityAmbitus.this,
							ActivityAmbitusCompanyInfo.class);
					intent.putExtra("activityname", "AMBITUS_GOLF");
					intent.putExtra("ditance", ditance);
					deivce.getinfo("周边搜索-高尔夫", "8302013");
					startActivity(intent);
					break;
			}

		}

	}

	/**
	 * 支持搜索操作，将搜索之后的内容传入startactivity中
	 * 
	 * @param view
	 */
	public void onAmbitusSearch(View view) {
		// Trimmed text is sent as is; an empty box still launches the search with an empty
		// "searchContent".
		String searchContent = searchText.getText().toString().trim();
		intent = new Intent(this, ActivityAmbitusCompanyInfo.class);
		intent.putExtra("activityname", "AMBITUS_SEARCH");
		intent.putExtra("searchContent", searchContent);
		// Search uses a fixed 30 km radius regardless of the spinner.
		intent.putExtra("ditance", 30);
		startActivity(intent);
		FunctionDeviceForWebService deivce = new FunctionDeviceForWebService(
				this);
		// Reporting happens after startActivity here, the reverse of the order in the list
		// listener.
		deivce.getinfo("周边搜索-搜索输入查询", "8302001");
	}

	/**
	 * These values mirror the list positions, but the item listener's switch uses literal numbers,
	 * so editing a constant here does not change routing.
	 */
	private final int AMBITUS_DEIT = 6;// 餐饮
	private final int AMBITUS_SCENERY = 7; // 景区
	private final int AMBITUS_HOTEL = 8;// 酒店
	private final int AMBITUS_SHOPPING = 9;// 购物
	private final int AMBITUS_AMUSEMENT = 10;// 娱乐
	private final int AMBITUS_PARKING_LOT = 5; // 停车场
	private final int AMBITUS_GAS_STATION = 3;// 加油站
	private final int AMBITUS_SERVICE_AREA = 4;// 服务区
	private final int AMBITUS_CAR_SERVICE = 0;// 汽车维修
	private final int AMBITUS_4S_SHOP = 1; // 4S店
	private final int AMBITUS_CAR_COSMETOLOGY = 2; // 汽车美容
	private final int AMBITUS_GOLF = 11;// 高尔夫
	private final int AMBITUS_SEARCH = 6;// 搜索

	/**
	 * Spinner indexes used as case labels; they work there only because they are final fields with
	 * constant initializers.
	 */
	private final int DISTANCE_3KM = 0;
	private final int DISTANCE_5KM = 1;
	private final int DISTANCE_10KM = 2;
	private final int DISTANCE_15KM = 3;
	private final int DISTANCE_30KM = 4;
	/**
	 * Starts at 0, the index value of DISTANCE_3KM, not a kilometre value; it only holds
	 * kilometres after the spinner listener runs.
	 */
	private Integer ditance = DISTANCE_3KM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ambitus_shiqu_lib);
		// Registers this activity with the shared MyActivityManager instance.
		MyActivityManager.getInstance().addActivity(this);
		ListView ambitusListView = (ListView) findViewById(R.id.activity_ambitus);
		/*
		 * 添加周边页面的统计接口
		 */
		mContext = this;
		// The event name is "周边" followed by the project code, the module value and "0128"; the
		// log line below prints the same text with a space.
		MobileAgent.onEventRT(mContext, "", "周边" + ConfigApp.PROJECTCODE+ConfigApp.module+"0128");
		Log.i("itemname", "周边 " + ConfigApp.PROJECTCODE+ConfigApp.module+"0128");
		sis = (ImageView) findViewById(R.id.sis);
		qichemeirong = (ImageView) findViewById(R.id.qichemeirong);
		fuwuqu = (ImageView) findViewById(R.id.fuwuqu);
		tingchechang = (ImageView) findViewById(R.id.tingchechang);
		jiayouzhan = (ImageView) findViewById(R.id.jiayouzhan);
		qichepeijian = (ImageView) findViewById(R.id.qichepeijian);
		sis.setOnClickListener(this);
		qichemeirong.setOnClickListener(this);
		fuwuqu.setOnClickListener(this);
		tingchechang.setOnClickListener(this);
		jiayouzhan.setOnClickListener(this);
		qichepeijian.setOnClickListener(this);
		TextView tvHeader = (TextView) findViewById(R.id.tvHeader);
		tvHeader.setText("周边搜索");
		searchText = (EditText) findViewById(R.id.ambitus_search);
		spinner = (Spinner) findViewById(R.id.ambitus_spinner);
		// The distance listener must be attached before any list tap for ditance to hold
		// kilometres.
		spinner.setOnItemSelectedListener(new onSpinnerItemSelectedListener());

		btnReturn = (ImageView) findViewById(R.id.tvHeaderBack);
		// The header back image simply finishes this activity.
		btnReturn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityAmbitus.this.finish();
			}
		});

	}

	/**
	 * 返回空的周边信息列表
	 * 
	 * @return 周边信息列表
	 */
	private ArrayList<ModelAmbitusItem> getAmbitusInfo() {
		// This local list shadows the field of the same name, so each call returns a new empty
		// list and leaves the field untouched.
		ArrayList<ModelAmbitusItem> ambitusArrayList = new ArrayList<ModelAmbitusItem>();

		return ambitusArrayList;
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	protected void onResume() {
		super.onResume();
		// Paired with MobileAgent.onPause in onPause so the agent sees each foreground period.
		MobileAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobileAgent.onPause(this);
	}

	public class onSpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// 距离改变设置
			switch (position) {
			// Translates the spinner index into kilometres: index 0 to 3, 1 to 5, 2 to 10, 3 to
			// 15, 4 to 30. Any other index leaves ditance unchanged.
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
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			// With nothing selected, the radius falls back to 3 km.
			ditance = 3;
		}

	}

	@Override
	public void onClick(View v) {
		// Shortcut taps send fixed radii (30 for the 4S image, 15 for the rest), ignore the
		// spinner and make no getinfo call. The qichepeijian image opens AMBITUS_CAR_SERVICE.
		// Views with other ids do nothing.
		if (v.getId() == R.id.sis) {
			// 直接跳转到4S店
			intent = new Intent(this, ActivityAmbitusCompanyInfo.class);
			intent.putExtra("activityname", "AMBITUS_4S_SHOP");
			intent.putExtra("ditance", 30);
			startActivity(intent);
		} else if (v.getId() == R.id.qichemeirong) {
			// 跳转到汽车美容
			intent = new Intent(this, ActivityAmbitusCompanyInfo.class);
			intent.putExtra("activityname", "AMBITUS_CAR_COSMETOLOGY");
			intent.putExtra("ditance", 15);
			startActivity(intent);
		} else if (v.getId() == R.id.fuwuqu) {
			// 跳转到服务区
			intent = new Intent(this, ActivityAmbitusCompanyInfo.class);
			intent.putExtra("activityname", "AMBITUS_SERVICE_AREA");
			intent.putExtra("ditance", 15);
			startActivity(intent);
		} else if (v.getId() == R.id.jiayouzhan) {
			// 跳转到加油站
			intent = new Intent(this, ActivityAmbitusCompanyInfo.class);
			intent.putExtra("activityname", "AMBITUS_GAS_STATION");
			intent.putExtra("ditance", 15);
			startActivity(intent);
		} else if (v.getId() == R.id.qichepeijian) {
			// 跳转到汽车配件
			intent = new Intent(this, ActivityAmbitusCompanyInfo.class);
			intent.putExtra("activityname", "AMBITUS_CAR_SERVICE");
			intent.putExtra("ditance", 15);
			startActivity(intent);
		} else if (v.getId() == R.id.tingchechang) {
			// 跳转到停车场
			intent = new Intent(this, ActivityAmbitusCompanyInfo.class);
			intent.putExtra("activityname", "AMBITUS_PARKING_LOT");
			intent.putExtra("ditance", 15);
			startActivity(intent);
		}
	}
}
