/*
 * Lets the user edit a text remark for one item and returns the trimmed text, together with the
 * position it received, as an activity result. onCreate reads the remark and position extras,
 * initView fills the text field and sets the clear icon's first visibility, and initEvent then
 * attaches the listeners. A text watcher keeps the clear icon shown only while there is non-blank
 * text; save returns RESULT_OK with the remark, and the back button closes the screen without
 * setting a result.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.talvirio.cityinfo.R;

public class LkdyRemarkSetActivity extends Activity {

	private Context context;
	private TopBarLayout topBar;
	private LinearLayout llBack;
	private LinearLayout llSave;
	private EditText etBackRemark;
	private ImageView ivClear;

	private String remark; // 备注名称
	/**
	 * Never changed here; it is only echoed back so the caller can match the remark to its item.
	 */
	private String position; // 位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lkdy_list_item_back_remark_popupwindow);

		remark = getIntent().getStringExtra("remark");
		position = getIntent().getStringExtra("position");
		initView();
		initEvent();
	}

	private void initEvent() {
		etBackRemark.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Whitespace-only text counts as empty, so the clear icon is hidden when the text
				// is only spaces.
				if (s.toString().trim().length() > 0) {
					ivClear.setVisibility(View.VISIBLE);
				} else {
					ivClear.setVisibility(View.INVISIBLE);
				}
			}
		});

		ivClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etBackRemark.setText("");
				ivClear.setVisibility(View.INVISIBLE);
			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		llSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leading and trailing spaces are trimmed, so a remark of only spaces is returned
				// as an empty string.
				String mRemark = etBackRemark.getText().toString().trim();
				Intent intent = new Intent();
				intent.putExtra("remark", mRemark);
				intent.putExtra("position", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void initView() {
		topBar = (TopBarLayout) findViewById(R.id.cityinfo_map_tblTopbar);
		llBack = (LinearLayout) findViewById(R.id.ll_top_back_image);
		etBackRemark = (EditText) findViewById(R.id.et_lkdy_list_back_remark);
		ivClear = (ImageView) findViewById(R.id.iv_lkdy_list_back_remark_clear);
		llSave = (LinearLayout) findViewById(R.id.ll_lkdy_list_back_remark_save);
		etBackRemark.setText(remark);
		// initView runs before initEvent, so the watcher is not yet attached when the text is
		// first set. This check sets the icon's first visibility instead.
		if(remark != null && remark.length()>0){
			ivClear.setVisibility(View.VISIBLE);
		}
		topBar.setBackBtnVisibility(8);
		topBar.setTitle("填写备注名");
	}
}
