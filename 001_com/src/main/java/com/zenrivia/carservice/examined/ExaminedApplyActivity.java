/*
 * Runs a five-step booking wizard in one container, and showStep keeps the step index, the title,
 * the button visibility and the current fragment in step with each other. A new ExaminedApply goes
 * into the static mExaminedApply on every onCreate, so every step fragment reaches the same object
 * while this activity lives. Next asks the current fragment to validate before it advances, while
 * Previous steps back without any check.
 */
package com.zenrivia.carservice.examined;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.examined.fragment.ExaminedApplyOrganizationListFragment;
import com.zenrivia.carservice.examined.fragment.ExaminedApplyOrganizationTimeListFragment;
import com.zenrivia.carservice.examined.fragment.ExaminedApplyStep1Fragment;
import com.zenrivia.carservice.examined.fragment.ExaminedApplyStep2Fragment;
import com.zenrivia.carservice.examined.fragment.ExaminedApplyStep3Fragment;
import com.zenrivia.carservice.examined.fragment.ExaminedApplyStep4Fragment;
import com.zenrivia.carservice.examined.fragment.ExaminedApplyStep5Fragment;
import com.zenrivia.carservice.examined.model.ExaminedApply;
import com.zenrivia.carservice.examined.model.IValidateApplyInfo;
import com.zenrivia.framework.app.BaseActivity;

/**
 * 年审预约申请：五步（车辆信息、日期和检测站、时段、确认、短信验证）。
 * 各步把填写的内容记在 mExaminedApply 中。
 */
public class ExaminedApplyActivity extends BaseActivity {

	/** 本次预约的信息，各步共用 */
	public static ExaminedApply mExaminedApply;

	/**
	 * The index into this array is also the step number, and its length bounds goNext, so index 4
	 * is the last step.
	 */
	private static final String[] STEP_TITLES = { "填写车辆信息", "选择检测站", "选择预约时段", "确认预约信息", "短信验证" };

	private TopBarLayout tblHeader;
	private View btnPrevious, btnNext;
	private int step;
	private Fragment mStepFragment;

	public static void launch(Context ctx) {
		Intent intent = new Intent(ctx, ExaminedApplyActivity.class);
		ctx.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.carservice_examined_apply_main);
		// This runs on every onCreate, so whatever an earlier booking object held is dropped and
		// the wizard starts empty.
		mExaminedApply = new ExaminedApply();
		tblHeader = (TopBarLayout) findView(R.id.carservice_examined_apply_tbl_header);
		btnPrevious = findView(R.id.carservice_examined_apply_btn_previous);
		btnNext = findView(R.id.carservice_examined_apply_btn_next);
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goLast();
			}
		});
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The fragment shown while Next is visible must implement IValidateApplyInfo, or
				// this cast throws; a step that fails validation keeps the user where they are.
				if (((IValidateApplyInfo) mStepFragment).isValidate()) {
					goNext();
				}
			}
		});
		showStep(0);
	}

	/** 进入下一步 */
	public void goNext() {
		// With five titles the guard reads step < 4, so a call made at step 4 changes nothing;
		// goLast likewise ignores calls at step 0.
		if (step < STEP_TITLES.length - 1) {
			showStep(step + 1);
		}
	}

	/** 回到上一步 */
	public void goLast() {
		if (step > 0) {
			showStep(step - 1);
		}
	}

	private void showStep(int index) {
		// Every call builds a new fragment instance, going back included, so nothing held by the
		// previous instance carries over to the new one.
		step = index;
		switch (index) {
		case 0:
			mStepFragment = ExaminedApplyStep1Fragment.newInstance();
			break;
		case 1:
			ExaminedApplyStep2Fragment step2 = ExaminedApplyStep2Fragment.newInstance();
			// Lets the step-2 fragment move the wizard forward itself, through the activity's
			// goNext and its bounds check.
			step2.setOnGoNextListener(new ExaminedApplyOrganizationListFragment.OnGoNextListener() {

				@Override
				public void goNext() {
					ExaminedApplyActivity.this.goNext();
				}
			});
			mStepFragment = step2;
			break;
		case 2:
			ExaminedApplyStep3Fragment step3 = ExaminedApplyStep3Fragment.newInstance();
			step3.setOnGoLastListener(new ExaminedApplyOrganizationTimeListFragment.OnGoLastListener() {

				@Override
				public void goLast() {
					ExaminedApplyActivity.this.goNext();
				}
			});
			mStepFragment = step3;
			break;
		case 3:
			mStepFragment = ExaminedApplyStep4Fragment.newInstance();
			break;
		// Index 4 lands here, and so would any larger index, though goNext and goLast only ever
		// pass 0 to 4.
		default:
			mStepFragment = ExaminedApplyStep5Fragment.newInstance();
			break;
		}
		tblHeader.setTitle(STEP_TITLES[index]);
		// 第2、3步在列表中点选即进入下一步，第5步在短信验证后提交
		btnPrevious.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
		// Example: index 0 shows only Next, index 3 shows both buttons, and indexes 1, 2 and 4
		// show only Previous.
		btnNext.setVisibility(index == 0 || index == 3 ? View.VISIBLE : View.GONE);
		// replace removes the previous step's fragment from the container, so only one step is
		// attached at a time.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.carservice_examined_apply_fl_container, mStepFragment).commit();
	}
}
