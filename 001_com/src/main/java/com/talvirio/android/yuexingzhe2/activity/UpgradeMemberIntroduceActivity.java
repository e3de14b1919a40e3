/*
 * Shows the member introduction layout and sets its top bar title.
 */
package com.talvirio.android.yuexingzhe2.activity;

import android.os.Bundle;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;
import com.talvirio.android.yuexingzhe2.R;

/**
 * 会员介绍：说明升级为会员后可享受的服务
 */
public class UpgradeMemberIntroduceActivity extends BaseActivity {
	private TopBarLayout topBarLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgrade_member_introduce);
		// The id must exist in activity_upgrade_member_introduce, or setTitle fails.
		topBarLayout = (TopBarLayout) findView(R.id.carmaster_shop4s_detail_topbarlayout);
		topBarLayout.setTitle("会员介绍");
	}
}
