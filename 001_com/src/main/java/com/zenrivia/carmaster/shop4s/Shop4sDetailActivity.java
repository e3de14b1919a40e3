/*
 * Shows one dealership's detail screen, built from the Car4SInfo passed in the launching intent
 * under "car4sinfo". onCreate hides the content behind a progress layout, binds views and picks a
 * brand logo by looking up a drawable by name through reflection. init then sends two service
 * queries: one for news items, which fills the list with at most three entries and sets the total
 * count on the trends label, and one for shop details, which fills the text fields and reveals the
 * content. The shared count field decides whether trends-label clicks navigate, and onItemClick
 * reads the same list instance the adapter shows.
 */
package com.zenrivia.carmaster.shop4s;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.shop4s.adapter.Car4SDynamicInfoAdapter;
import com.zenrivia.carmaster.shop4s.model.Car4SDynamicInfo;
import com.zenrivia.carmaster.shop4s.model.Car4SDynamicSearchResult;
import com.zenrivia.carmaster.shop4s.model.Car4SInfo;
import com.zenrivia.carmaster.shop4s.model2.Car4SInfoResult;
import com.zenrivia.carmaster.shop4s.service.Car4sService;
import com.zenrivia.carmaster.webservice.OnResponseListener;
import com.zenrivia.carservice.common.layout.BottomBaseActivity;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.lidroid.xutils.BitmapUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Shop4sDetailActivity extends BottomBaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private ImageView carmaster_shop4s_detail_banner_iv,carmaster_online_question_questionitem_avatar_iv;
	private ImageButton homeBtn;
	private TextView shopName, shopAddress, shopPhone, detailTrends, shopPhoneAfterSell, shopTime;
	private Button continueCall, maintainCall;
	private TopBarLayout topBarLayout;
	private ListView listView;
	private Car4SInfo car4sinfo;
	private Car4sService car4sService; // 访问服务类
	/**
	 * Wraps the same list instance declared below, so changes to that list only appear after
	 * notifyDataSetChanged.
	 */
	Car4SDynamicInfoAdapter car4SDynamicInfoAdapter;
	private BitmapUtils bitmapUtils = null;

	/**
	 * The adapter and onItemClick both hold this instance, so the news callback clears and refills
	 * it in place instead of assigning a new list.
	 */
	List<Car4SDynamicInfo> list = new ArrayList<Car4SDynamicInfo>();
	/**
	 * Total record count from the news query, forced to 0 when that query returned no list; zero
	 * makes trends-label clicks stop instead of navigating.
	 */
	int count = 0;
	/**
	 * Starts true and is only ever set to false, by a news response without a list.
	 */
	boolean hasResult = true;

	/**
	 * 绑定界面
	 */
	private void bindviews() {
		topBarLayout = (TopBarLayout) findView(R.id.carmaster_shop4s_detail_topbarlayout);
		detailTrends = (TextView) findView(R.id.carmaster_shop4s_detail_trends_tv);
		shopName = (TextView) findView(R.id.carmaster_shop4s_detail_shop_name_tv);
		shopAddress = (TextView) findView(R.id.carmaster_shop4s_detail_address_tv);
		continueCall = (Button) findView(R.id.continue_appointment_im);
		maintainCall = (Button) findView(R.id.maintain_appointment_im);
		shopPhone = (TextView) findView(R.id.carmaster_shop4s_detail_phone_tv);
		carmaster_shop4s_detail_banner_iv = (ImageView) findView(R.id.carmaster_shop4s_detail_banner_iv);
		carmaster_online_question_questionitem_avatar_iv = (ImageView) findView(R.id.carmaster_online_question_questionitem_avatar_iv);
		shopPhoneAfterSell = (TextView) findView(R.id.carmaster_shop4s_detail_phoneafter_tv);
		shopTime = (TextView) findView(R.id.carmaster_shop4s_detail_time_tv);
		listView = (ListView) findView(R.id.carmaster_shop4s_detail_listview);
		homeBtn =  (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn);
		
		// The home button goes through doOnClick. The trends label starts out routed to this
		// activity's onClick, and init replaces that listener once the news response arrives.
		findViewById( R.id.common_layout_topbar_home_layout_homebtn ).setOnClickListener(
				new View.OnClickListener() {
					public void onClick( View v ) {
						doOnClick(v);
					}
				});
		
		findViewById(R.id.carmaster_shop4s_detail_trends_tv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Shop4sDetailActivity.this.onClick(view);
			}
		});
	}
	
	/**
	 * Confirming starts the call directly with ACTION_CALL on a "tel:" URI built from the given
	 * number; the negative button only dismisses the dialog.
	 */
	private void showCallDialog(String phone) {
		new AlertDialog.Builder(this).setMessage(phone).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));
				startActivity(intent);
			}
		}).setNegativeButton("取消", null).show();
	}
	
	public void doOnClick( View view ){
        // Session.getHomeClass may return null, in which case the tap does nothing;
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing home instance in the task.
        Class<?> cls = Session.getHomeClass();
        if( cls != null ){
            Intent intent = new Intent( this, cls );
            intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity(intent);
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmaster_shop4s_detail_activity);

		// The content stays hidden behind the progress layout until the shop-details query
		// responds or finishes.
		findViewById(R.id.ll_shop_4s_detail).setVisibility(View.GONE);
		findViewById(R.id.ll_shop_4s_detail_progress).setVisibility(View.VISIBLE);

		// Any exception during setup is printed and swallowed, so the screen keeps whatever state
		// it had reached, such as the progress layout still showing.
		try {
			car4sinfo = (Car4SInfo) getIntent().getSerializableExtra("car4sinfo");
			bindviews();
			
			// A logo name that matches no drawable falls back to the default shop logo.
			if(car4sinfo != null && car4sinfo.getBrandLogo() != null) {
				String logo = car4sinfo.getBrandLogo();
				int logoId = paraStrToInt(logo);
				if(logoId != -1) {
					carmaster_online_question_questionitem_avatar_iv.setBackgroundResource(logoId);
				} else {
					carmaster_online_question_questionitem_avatar_iv.setBackgroundResource(R.drawable.carmaster_shop4s_default_logo);
				}
			}

			// The service, the adapter and the bitmap helper must exist before init runs, because
			// init and its callbacks use them.
			car4sService = new Car4sService(this);

			car4SDynamicInfoAdapter = new Car4SDynamicInfoAdapter(this, list);

			bitmapUtils = new BitmapUtils(this);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.carmaster_shop4s_default);

			// For logged-in users setLogo runs after the brand-logo step, so its drawable replaces
			// the brand logo.
			if (Session.isLogined()) {
				setLogo();
			}

			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//用户已经登陆的情况下直接拿Logo
	private void setLogo() {
		try {
			// The stored name loses its first character before lookup: a stored "xlogo1" looks up
			// the drawable "logo1".
			SharedPreferences sp = this.getSharedPreferences("logo", Context.MODE_PRIVATE);
			String logo = sp.getString("__logo_resource_name", "");
			
			if (logo != null && !"".equals(logo)) {
				logo = logo.substring(1);
				int logoId = paraStrToInt(logo);
				carmaster_online_question_questionitem_avatar_iv.setBackgroundResource(logoId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this activity and consumes the key event, so the superclass never sees it.
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 
	 * 根据资源名获取图片资源ID
	 * @param strReslouceName
	 * @return 资源ID，找不到时返回-1
	 */
	private int paraStrToInt(String strReslouceName) {
		// Every "unknown" substring is removed first, so "unknownlogo1" becomes "logo1". The
		// public static field of that name on R.drawable is then read by reflection. Any failure,
		// including a null or unmatched name, gives -1.
		int resId = -1;

		if (strReslouceName != null && !"".equals(strReslouceName)) {
			strReslouceName = strReslouceName.replaceAll("unknown", "");
		} 
		try {
			Field field = R.drawable.class.getField(strReslouceName);
			// The field is static, so the instance passed to getInt is ignored.
			resId = field.getInt(new R.drawable());

		} catch (Exception e) {
			System.out.println("加载图片资源出错 " + strReslouceName);
			resId = -1;
		}
		return resId;
	}

	private void init() {
		topBarLayout.setTitle("4S店");
		// Sends the news request for this shop id. The response is handled in the callback, while
		// the lines after this call set up the label and the list immediately.
		car4sService.queryCar4SDynamicInfos(Shop4sDetailActivity.this, car4sinfo.getId(), new OnResponseListener() {
			@Override
			public void onResponse(Object result) {
				System.out.println("init  onResponse 222！！！");
				Car4SDynamicSearchResult searchResult = (Car4SDynamicSearchResult) result;
				list.clear();
				if(searchResult.getCar4sDyiList() != null && searchResult.getCar4sDyiList().getList() != null) {
					// Only the first three items are kept: 10 returned items give subList(0, 3),
					// which holds indices 0 to 2, while 2 returned items are added whole.
					if (searchResult.getCar4sDyiList().getList().size() > 3) {
						list.addAll(searchResult.getCar4sDyiList().getList().subList(0, 3));
					} else {
						list.addAll(searchResult.getCar4sDyiList().getList());
					}
				} else {
					toast("没有动态信息");
					hasResult = false;
				}
				car4SDynamicInfoAdapter.notifyDataSetChanged();
				// The count comes from the page info even though at most three items are listed; a
				// recordCount of 12 shows "共[ 12条 ]" in blue.
				count = searchResult.getPageInfo().getRecordCount();
				if(!hasResult)
					count = 0;
				if(count == 0) {
					detailTrends.setText(Html.fromHtml("共[ <font color=\"black\">0条</font> ]"));
				} else {
					detailTrends.setText(Html.fromHtml("共[ <font color=\"blue\">" + count + "条</font> ]"));
				}
				// Replaces the listener from bindviews. This one ignores taps silently when count
				// is 0, while onClick shows a toast.
				detailTrends.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {

						if(count != 0) {
							Bundle bundle = new Bundle();
							bundle.putInt("car4sId", car4sinfo.getId());
							forward(Shop4SDynamicInfoActivity.class, bundle);
						}
					}
				});

			}

			@Override
			public void onFinished() {
				System.out.println("onFinished！！！");
			}
		}, 1, 10);
		
		// Shows a zero count on the trends label until the news response sets the real one.
		detailTrends.setText(Html.fromHtml("共[ <font color=\"blue\">0条</font> ]"));

		listView.setAdapter(car4SDynamicInfoAdapter);
		listView.setOnItemClickListener(this);

		car4sService.queryCar4SInfos(Shop4sDetailActivity.this, car4sinfo.getId(), new OnResponseListener() {
			@Override
			public void onResponse(Object result) {
				// Both onResponse and onFinished reveal the content and hide the progress layout,
				// so the screen appears even when the response has no shop entry.
				findViewById(R.id.ll_shop_4s_detail).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_shop_4s_detail_progress).setVisibility(View.GONE);
				Car4SInfoResult searchResult = (Car4SInfoResult) result;
				// The list is read only after getCar4SInfos is checked for null, and get(0) only
				// runs when the list is non-empty.
				if (searchResult.getCar4SInfos() != null && !searchResult.getCar4SInfos().getCar4SInfoList().isEmpty()) {

									// Only the first entry is used; an empty list skips this
									// block.
									final com.zenrivia.carmaster.shop4s.model2.Car4SInfo car4SInfo = searchResult.getCar4SInfos().getCar4SInfoList().get(0);
									System.out.println("car4sName:" + car4SInfo.getCar4sName());

									shopName.setText(car4SInfo.getCar4sName());
									shopPhoneAfterSell.setText(car4SInfo.getTel4S());
									// Only a null telephone is replaced by an empty string; the
									// other fields are passed to the views as they come.
									shopPhone.setText((car4SInfo.getTelephone() == null) ? "" : car4SInfo.getTelephone());
									shopAddress.setText(car4SInfo.getMerchantAddress());
									
									final String longitudeStr = car4SInfo.getLongitude();
									final String latitudeStr = car4SInfo.getLatitude();
									
									// Both coordinates must be non-empty and parse into longitude
									// 0 to 180 and latitude 0 to 90. For example, "116.4" and
									// "39.9" pass, and a longitude of "-73.9" fails.
									if (!TextUtils.isEmpty(longitudeStr) && !TextUtils.isEmpty(latitudeStr)
											&& Double.parseDouble(longitudeStr) >= 0
											&& Double.parseDouble(longitudeStr) <= 180
											&& Double.parseDouble(latitudeStr) >= 0
											&& Double.parseDouble(latitudeStr) <= 90) {
										ImageView view = (ImageView) findViewById(R.id.get_here);
									}
											
									// Each button's tag holds one phone number from the response.
									continueCall.setTag(car4SInfo.getXbTel());
									maintainCall.setTag(car4SInfo.getWbTel());

									// Each booking button opens its own screen, passing the shop
									// name from this response and the id from the intent's
									// Car4SInfo.
									continueCall.setOnClickListener(new View.OnClickListener() {
										Intent intent;

										public void onClick(View v) {
											intent = new Intent(Shop4sDetailActivity.this, Shop4SContinueActivity.class);
											intent.putExtra("shop4SName", car4SInfo.getCar4sName());
											intent.putExtra("shop4sId", car4sinfo.getId());
											startActivity(intent);
										}
									});


									maintainCall.setOnClickListener(new View.OnClickListener() {
										Intent intent;

										public void onClick(View v) {
											intent = new Intent(Shop4sDetailActivity.this, Shop4SMaintainActivity.class);
											intent.putExtra("shop4SName", car4SInfo.getCar4sName());
											intent.putExtra("shop4sId", car4sinfo.getId());
											startActivity(intent);
										}
									});
								}
			}

			@Override
			public void onFinished() {
				findViewById(R.id.ll_shop_4s_detail).setVisibility(View.VISIBLE);
				findViewById(R.id.ll_shop_4s_detail_progress).setVisibility(View.GONE);
			}
		});
	}
	
	//是否安装了指定包名的应用
	private boolean containsPackage(String pkgName) {
		// Collects the name of every installed package into a list, then checks whether the given
		// name is in it; flag 0 asks for no extra package details.
		List<PackageInfo> pInfo = getPackageManager() .getInstalledPackages(0);
		
		List<String> pkgs = new ArrayList<String>();
		
		if( pInfo != null ){
		    for( int i=0; i<pInfo.size(); i++ ){
		         String pn = pInfo.get(i).packageName;
		         pkgs.add(pn);
		    }
		}
	
		return pkgs.contains(pkgName);

	}
	

	@Override
	public void onClick(View v) {
		// Gets trends-label taps through the bindviews listener until init replaces it; a zero
		// count shows a toast instead of opening the news list.
		if(count == 0)
			toast("没有更多数据");
		else {
			Bundle bundle = new Bundle();
			bundle.putInt("car4sId", car4sinfo.getId());
			forward(Shop4SDynamicInfoActivity.class, bundle);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The adapter shows this same list, so the tapped position indexes it directly; dyId is
		// turned into a string by concatenation, and an analytics event is sent before forwarding.
		Bundle bundle = new Bundle();
		bundle.putString("title", list.get(index).getTitle());
		bundle.putString("dyId", list.get(index).getDyId() + "");

		MobileAgent.onEventRT(this, "", "UserAction@@83060105");

		forward(Shop4SWebclientInfoActivity.class, bundle);
	}

}
