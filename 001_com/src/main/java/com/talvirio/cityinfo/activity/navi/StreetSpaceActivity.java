/*
 * Shows the two intent extras once, in onCreate: streetTitle as the top bar title and sceneId
 * after a fixed label in a text view, so a missing sceneId appears as the word null.
 */
package com.talvirio.cityinfo.activity.navi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;

/**
 * 街景：显示一个街景场景（sceneId）和它的名称（streetTitle）。街景画面本身以一个普通视图代替。
 */
public class StreetSpaceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cityinfo_street_space);
		((TopBarLayout) findViewById(R.id.cityinfo_map_tblTopbar)).setTitle(getIntent().getStringExtra("streetTitle"));
		((TextView) findViewById(R.id.tv_streetspace_bubble_content)).setText("街景 " + getIntent().getStringExtra("sceneId"));
	}
}
