/*
 * Shows one repair shop's details, taken from the CompanyInfo passed in the starting Intent under
 * "companyInfo", and lets the user share the shop's name and address through OnekeyShare. onCreate
 * binds the views first, then initialises ShareSDK, then fills the views, because init writes into
 * the bound fields.
 */
package com.zenrivia.carmaster.repair;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareUtils;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.repair.model.CompanyInfo;
import com.zenrivia.framework.app.BaseActivity;
import com.lidroid.xutils.BitmapUtils;

public class ServiceDetailActivity extends BaseActivity {

	private CompanyInfo repairShopInfo; // 维修店对象

	private ImageView repairShopLogo; // 维修店图片

	private TextView repairShopName; // 维修店名称

	private TextView repairShopAddress; // 维修店地址

	private TextView repairShopTel; // 维修店电话

	private TextView repairShopWorktime; // 维修店工作时间

	private TextView repairShopContent; // 维修店简介内容

	private BitmapUtils bitmapUtils = null;
	/**
	 * Assigned in bindviews, but the click listener is attached through a separate findViewById on
	 * the same id.
	 */
	private ImageButton mShareBtn;

	// 绑定维修店详情页面的各个组件
	private void bindviews() {
		repairShopName = (TextView) findView(R.id.carmaster_repair_detail_shop_name_tv);
		repairShopAddress = (TextView) findView(R.id.carmaster_shop4s_detail_address_tv);
		repairShopTel = (TextView) findView(R.id.carmaster_shop4s_detail_phone_tv);
		repairShopWorktime = (TextView) findView(R.id.carmaster_shop4s_detail_time_tv);
		repairShopLogo = (ImageView) findView(R.id.carmaster_online_question_questionitem_avatar_iv);
		repairShopContent = (TextView) findView(R.id.carmaster_repair_detail_shop_content);
		mShareBtn = (ImageButton) findView(R.id.carmaster_common_share_btn);

		findViewById(R.id.carmaster_common_share_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Routed through doOnClick, which acts only for the share button's id.
				doOnClick(v);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.carmaster_repair_servicedetail_activity);
		// Must run before init, which writes text and the image into these fields.
		bindviews(); // 绑定组件
		ShareSDK.initSDK(this);
		init();
	}

	public void doOnClick(View v) {
		if (v.getId() == R.id.carmaster_common_share_btn) {
			toShareView();
		}
	}

	private void toShareView() {
		// A null name or address becomes empty text; a shop named A with no address gives
		// 修理店名：A.修理店地址:.
		String repairShopName=repairShopInfo.getName()==null?"":repairShopInfo.getName();
		String shareContent="修理店名："+repairShopName+
				".修理店地址:"+(repairShopInfo.getAddress()==null?"":repairShopInfo.getAddress())
				+".";

		OnekeyShare oks = new OnekeyShare();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.ic_launcher,
						getApplicationContext().getString(R.string.app_name));
		// title标题
		oks.setTitle(shareContent);
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://www.carmaster.example/");
		// text是分享文本
		oks.setText(shareContent);
		// imagePath是图片的本地路径
		oks.setImagePath(null);
		// imageUrl是图片的网络路径
		oks.setImageUrl(null);
		oks.setUrl("http://www.carmaster.example/");
		// filePath是待分享应用程序的本地路径
		oks.setFilePath(null);
		// appName是应用程序的名称
		oks.setSite(getApplicationContext().getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://www.carmaster.example/");
		oks.setSilent(false);
		// Shown with the application context rather than the activity.
		ShareUtils.showShare(getApplicationContext(), oks);
	}

	/**
	 * Adds no cleanup to the superclass.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		bitmapUtils = new BitmapUtils(this);
		// Shown in the logo view when the image fails to load.
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.carmaster_shop4s_default_logo);

		// 获得上一个界面传过来的维修店
		repairShopInfo = (CompanyInfo) getIntent().getSerializableExtra("companyInfo");

		// 为界面的各个组件设置内容
		repairShopName.setText(repairShopInfo.getName() == null ? "" : repairShopInfo.getName());
		// repairShopInfo must be non-null by now: a missing "companyInfo" extra makes the name
		// line above throw.
		repairShopTel.setText(repairShopInfo.getTelephone() == null ? "" : repairShopInfo.getTelephone());
		repairShopAddress.setText(repairShopInfo.getAddress() == null ? "" : repairShopInfo.getAddress());
		// 待完善
		repairShopWorktime.setText("");
		// BitmapUtils loads the image from the shop's image address into the logo view.
		bitmapUtils.display(repairShopLogo, repairShopInfo.getImage());
		repairShopContent.setText(repairShopInfo.getContent() == null ? "" : repairShopInfo.getContent());
	}

	
}
