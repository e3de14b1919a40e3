/*
 * Third step: places an ExaminedApplyOrganizationTimeListFragment in its container and relays that
 * list's goLast callback to the listener set by the host, so choosing a time slot advances the
 * flow.
 */
package com.zenrivia.carservice.examined.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.examined.model.IValidateApplyInfo;

public class ExaminedApplyStep3Fragment extends Fragment implements
		IValidateApplyInfo {

	/**
	 * Host listener; while it is null, slot taps are not passed on.
	 */
	private ExaminedApplyOrganizationTimeListFragment.OnGoLastListener goLastListener;

	private ExaminedApplyOrganizationTimeListFragment mListFragment;

	public static ExaminedApplyStep3Fragment newInstance() {
		ExaminedApplyStep3Fragment frag = new ExaminedApplyStep3Fragment();

		return frag;
	}

	public ExaminedApplyStep3Fragment() {
	}

	public void setOnGoLastListener(
			ExaminedApplyOrganizationTimeListFragment.OnGoLastListener goLastListener) {
		this.goLastListener = goLastListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.carservice_examined_apply_main_step_3, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The time list reads its station and date from mExaminedApply, so step 2 must already
		// have set them.
		mListFragment = ExaminedApplyOrganizationTimeListFragment.newInstance();
		FragmentManager fragmentManager = this.getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(
				R.id.carservice_examined_apply_main_step_3_fl_container,
				mListFragment);
		ft.commit();
		// The wrapper reads goLastListener at tap time, so a listener set after onActivityCreated
		// is still used.
		mListFragment
				.setOnGoLastListener(new ExaminedApplyOrganizationTimeListFragment.OnGoLastListener() {

					@Override
					public void goLast() {
						if (goLastListener != null) {
							goLastListener.goLast();
						}
					}
				});
	}

	@Override
	public boolean isValidate() {
		// Always true, so this step never blocks moving on.
		return true;
	}

}
