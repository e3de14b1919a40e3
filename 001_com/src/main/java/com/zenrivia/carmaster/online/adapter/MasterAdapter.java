/*
 * Binds one expert record per list row (avatar, name, level, counts and two colored skill lines),
 * then wires a call button and an ask-question button. Each bind replaces both click listeners, so
 * a recycled row acts on the item it now shows. The ask button branches on Session.isLogined().
 * Logged-in users go to PutQuestionActivity with the item's master id. Others are sent to a login
 * activity in another package, and the shared dialog appears only when that launch throws.
 */
package com.zenrivia.carmaster.online.adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.PutQuestionActivity;
import com.zenrivia.carmaster.online.model.MasterInfo;
import com.zenrivia.carmaster.online.widget.MasterCheckLoginDialog;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;
import com.lidroid.xutils.BitmapUtils;

public class MasterAdapter extends ArrayBeanAdapter<MasterInfo>{
	
	/**
	 * Created once per adapter and reused for every row's avatar load.
	 */
	private BitmapUtils bitmapUtils = null;
	/**
	 * One dialog serves all rows, and the isShowing check below keeps repeated taps from stacking
	 * it.
	 */
	MasterCheckLoginDialog masterCheckLoginDialog = null;
	private Context context=null;

	public MasterAdapter(Context context) {
		super(context, R.layout.carmaster_online_master_list_item_view);
		this.context=context;
		bitmapUtils = new BitmapUtils(context);
		masterCheckLoginDialog = new MasterCheckLoginDialog(getContext());
		isAutoSeparate = false;
	}

	@Override
	public void createViewValue(int position, View view, ViewGroup parent,
			final MasterInfo item) {
		ImageView avatarImg = (ImageView) findViewById(R.id.carmaster_online_master_list_item_avatar_iv, view);
		// Null, empty and whitespace-only urls all fall back to the bundled default avatar; for
		// example, " " trims to "" and gets the default. Any other url goes to BitmapUtils.
		if (item.getAvatarUrl() != null && !"".equals(item.getAvatarUrl().trim())) {
			bitmapUtils.display(avatarImg, item.getAvatarUrl());
		} else {
			avatarImg.setImageResource(R.drawable.common_default_avatar);
		}
		setTextViewValue(R.id.carmaster_online_master_list_item_name_tv, item.getName(), view);
		setTextViewValue(R.id.carmaster_online_master_list_item_levelName_tv, item.getLevelName(), view);
		// The count is inserted with %s, so any value type the model returns is turned into text
		// here.
		setTextViewValue(R.id.carmaster_online_master_list_item_answerCount_tv, String.format("回答 %s 个问题", item.getAnswerCount()), view);
		setTextViewValue(R.id.carmaster_online_master_list_item_praiseCount_tv, String.format("好评 %s 条", item.getPraiseCount()), view);
		setTextViewValue(R.id.carmaster_online_master_list_item_type_tv, item.getType(), view);
		// Html.fromHtml renders the font tag, so only the label prefix is colored and the value
		// after it keeps the view's own color.
		setTextViewValue(R.id.carmaster_online_master_list_item_realm_tv, Html.fromHtml("<font color='#2000A0'>擅长领域：</font>" + item.getRealm()), view);
		setTextViewValue(R.id.carmaster_online_master_list_item_brand_tv, Html.fromHtml("<font color='#2000A0'>擅长品牌：</font>" + item.getBrand()), view);

		Button phoneBtn = (Button) findViewById(R.id.carmaster_online_master_list_item_mobilePhone_btn, view);
		phoneBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_CALL places the call directly instead of opening the dialer, which on
				// Android needs the CALL_PHONE permission. The event is recorded before the
				// activity starts.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+item.getMobilePhone()));
				MobileAgent.onEventRT(context, "", "UserAction@@83060211");
				getContext().startActivity(intent);
			}
		});
		Button putQuestionBtn = (Button) findViewById(R.id.carmaster_online_master_list_item_question_btn, view);
		putQuestionBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(Session.isLogined()){
					MobileAgent.onEventRT(context, "", "UserAction@@83060212");
					PutQuestionActivity.launch(getContext(),item.getMasterId());
				}else{
					try{
						// Explicit component in another package; if it cannot be found,
						// startActivity throws and the catch below shows the in-app dialog
						// instead.
						ComponentName comp = new ComponentName("com.talvirio.android.yuexingzhe2", "com.talvirio.android.yuexingzhe2.vip.UserLoginActivity");  
						Intent intent = new Intent();   
						intent.setComponent(comp);  
						// With FLAG_ACTIVITY_CLEAR_TOP, if the login activity is already in the
						// task, the activities above it are cleared instead of a new copy being
						// stacked.
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						getContext().startActivity(intent); 
					}catch (Exception e) {
						e.printStackTrace();
						if(!masterCheckLoginDialog.isShowing()){
							masterCheckLoginDialog.show();
						}
					}
					
				}
			}
		});
	}
}
