/*
 * Shows the details of one member discount service order. onCreate reads the isOrderPage flag,
 * binds the views and then calls loadDatas. loadDatas sends the auth model and the orderId extra
 * to the findVipServiceSetDetails web service on a background thread and converts the SOAP reply
 * into FavourableOrderDetails. On success, callback fills the detail view and the info view.
 * Return code 301 opens a dialog that closes the page, and any other failure shows a toast. The
 * home button opens the home activity.
 */
package com.talvirio.android.yuexingzhe2.order;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.framework.webservice.util.SoapConvertUtil;
import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.PubAuth;
import com.talvirio.android.yuexingzhe2.order.model.FavourableOrderDetails;
import com.talvirio.android.yuexingzhe2.order.view.FavourableOrderDetailView;
import com.talvirio.android.yuexingzhe2.order.view.FavourableOrderInfoView;
import com.talvirio.android.yuexingzhe2.util.UtilWebservice;
import com.talvirio.android.yuexingzhe2.widget.FavourableIllegalDialog;

import org.ksoap2.serialization.SoapObject;

public class FavourableOrderDetailsActivity extends BaseActivity implements View.OnClickListener{
	private ImageView topImageButton;
	private TopBarLayout topBarLayout;
	private FavourableOrderInfoView cusfodvInfo;
	private FavourableOrderDetailView cusfodvDetail;
	/**
	 * Comes from the intent extra and defaults to false. It is passed unchanged to the info view's
	 * setValue.
	 */
	private boolean isOrderPage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_page_order_details);
		if(getIntent()!=null){
			isOrderPage = getIntent().getBooleanExtra("isOrderPage", false);
		}
		// bindViews must run first, because callback writes into cusfodvInfo and cusfodvDetail.
		bindViews();
		loadDatas();
	}

	private void bindViews() {
		topBarLayout = (TopBarLayout) findViewById(R.id.activity_favourable_topbarlayout);
		topBarLayout.setTitle("会员优惠服务订单");
		// The home button is looked up as an ImageButton but stored as an ImageView, since only
		// its click listener is used.
		topImageButton = (ImageButton) findViewById(R.id.common_layout_topbar_home_layout_homebtn);
		cusfodvInfo = (FavourableOrderInfoView) findViewById(R.id.page_fill_cusfodv_favourableOrderInfoView);
		cusfodvDetail = (FavourableOrderDetailView) findViewById(R.id.page_fill_cusfodv_favourableOrderDetail);
		topImageButton.setOnClickListener(this);
	}

	private void loadDatas() {
		// A null or empty orderId stops here with a toast, before any spinner or request, so the
		// views stay unfilled.
		if(getIntent().getStringExtra("orderId")==null||"".equals(getIntent().getStringExtra("orderId"))){
			toast("订单返回异常");
			return;
		}
		String orderId = getIntent().getStringExtra("orderId");
		showSpinner("正在加载订单信息...");
		new AsyncTask<Object, Object, Object>() {

			@Override
			protected Object doInBackground(Object... params) {
				// Runs off the UI thread. params[0] is the PubAuth model and params[1] the order
				// id, in the order given to execute.
				return UtilWebservice.getResponse("http://impl.services.biz.vendor.example/","http://service.vendor.example/tsp-api-jax-ws/FavourableOrderServiceImplPort?wsdl","findVipServiceSetDetails",new Object[]{params[0],params[1]});
			}
			@Override
			protected void onPostExecute(Object result) {
				// Runs on the UI thread. Every branch below dismisses the spinner, whether the
				// result is null, a failure code, a success or an exception.
				if(result != null){
					try
					{
						Class<FavourableOrderDetails> c = FavourableOrderDetails.class;
						SoapObject obj = (SoapObject) result;
						FavourableOrderDetails favourableOrderDetails = (FavourableOrderDetails) SoapConvertUtil.convertObject(c,obj);
						// Success needs both the exact message 操作成功 and code "0". For example,
						// code "0" with any other message still counts as a failure and, not being
						// 301, ends in the server toast. A null return info throws here and lands
						// in the catch.
						if(!"操作成功".equals(favourableOrderDetails.getReturnInfo().getReturnMsg())||!"0".equals(favourableOrderDetails.getReturnInfo().getReturnCode()))
						{
							// Code 301 replaces the toast with the dialog from
							// checkFavourableIlleage.
							if("301".equals(favourableOrderDetails.getReturnInfo().getReturnCode()))
							{
								dismissSpinner();
								checkFavourableIlleage();
							}
							else
							{
								dismissSpinner();
								toast("当前服务器不可访问，请稍后再试");
							}
							return;
						}
						// The views are filled before the spinner is dismissed. If setValue
						// throws, the catch still dismisses the spinner and shows the toast.
						callback.callback(favourableOrderDetails);
						dismissSpinner();
						
					}
					catch (Exception e)
					{
						// A failed conversion logs, closes the spinner and tells the user.
						e.printStackTrace();
						dismissSpinner();
						toast("当前服务器不可访问，请稍后再试");
					}
				}
				else
				{
					dismissSpinner();
					toast("当前服务器不可访问，请稍后再试");
				}
			}
		}.execute(PubAuth.getModel(),orderId);
	}

	/**
	 * When the dialog's back listener fires, the activity finishes, so the user leaves this page
	 * instead of seeing an empty order.
	 */
	protected void checkFavourableIlleage() {
		FavourableIllegalDialog favourableIllegalDialog = new FavourableIllegalDialog(this);
		favourableIllegalDialog.setOnBackListener(new FavourableIllegalDialog.OnBackListener(){
			@Override
			public void back() {
				finish();
			}});
		favourableIllegalDialog.show();
	}

	public interface Callback
	{
		public void callback(FavourableOrderDetails favourableOrderDetails);
	}
	
	/**
	 * Receives the converted reply. The service set details go to both views, and the order
	 * details and isOrderPage go only to the info view.
	 */
	private Callback callback= new Callback() {
		@Override
		public void callback(FavourableOrderDetails favourableOrderDetails) {
			cusfodvDetail.setValue(favourableOrderDetails.getServiceSetDetails());
			cusfodvInfo.setValue(favourableOrderDetails.getOrderDetails(), favourableOrderDetails.getServiceSetDetails(), isOrderPage);
		}
	};

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_layout_topbar_home_layout_homebtn :
			toHome();
			break;
		default :
			break;
		}
	}
	/*
	 * 返回首页
	 */
	private void toHome() {
		// Targets the home activity by explicit package and class. NEW_TASK with CLEAR_TOP brings
		// an existing home instance forward and removes the activities above it. A failure such as
		// the activity not being found is printed and ignored.
		ComponentName componentName = new ComponentName(
				"com.talvirio.android.yuexingzhe2",
				"com.talvirio.android.yuexingzhe2.activity.ActivityHomeODB");
		try {
			Intent intent = new Intent();
			intent.setComponent(componentName);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
