/*
 * Shows the inspection booking notice. The agree button opens the application screen and finishes
 * this one, so pressing back from the application skips the notice.
 */
package com.zenrivia.carservice.examined;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.framework.app.BaseActivity;

/**
 * 年审预约须知：同意后进入预约申请。
 */
public class ExaminedAgreementActivity extends BaseActivity {

	public static void launch(Context ctx) {
		Intent intent = new Intent(ctx, ExaminedAgreementActivity.class);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, which would otherwise throw.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.carservice_examined_aggrement_main);
		TopBarLayout tblHeader = (TopBarLayout) findView(R.id.carservice_examined_agreement_tbl_header);
		tblHeader.setTitle("预约须知");
		findView(R.id.carservice_examined_aggrement_btn_agreement).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Launch runs before finish, so the new screen is started from this activity while
				// it is still alive.
				ExaminedApplyActivity.launch(ExaminedAgreementActivity.this);
				finish();
			}
		});
	}
}
