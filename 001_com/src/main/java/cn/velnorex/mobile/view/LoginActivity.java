/*
 * Login screen whose login button opens BindCarActivity without reading any input, and whose back
 * button acts like the system back key.
 */
package cn.velnorex.mobile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.velnorex.mobile.ActivityApplication;
import cn.velnorex.mobile.R;
import cn.velnorex.mobile.element.Container;

public class LoginActivity extends Container {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityApplication.getInstance().addActivity(this);
		setContentView(R.layout.login);
		Button btn = (Button)findViewById(R.id.login_btn);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(LoginActivity.this,BindCarActivity.class);
				startActivity(in);
			}
		});
		
		Button backBtn = (Button)findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new backOnClickListener());
	}
	/**
	 * Listener for the back button; delegating to onBackPressed makes both back routes behave the
	 * same.
	 */
	private class backOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	}
}
