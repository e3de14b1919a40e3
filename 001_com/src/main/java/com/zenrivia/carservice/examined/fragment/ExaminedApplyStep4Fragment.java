/*
 * Final summary step that shows the appointment stored in ExaminedApplyActivity.mExaminedApply:
 * time slot, station, address, plate, plate type, car type and ydnslsh. onViewCreated looks up the
 * views, and onActivityCreated, which runs after it, fills them from mExaminedApply. Nothing is
 * written back.
 */
package com.zenrivia.carservice.examined.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.examined.ExaminedApplyActivity;
import com.zenrivia.carservice.examined.model.IValidateApplyInfo;

public class ExaminedApplyStep4Fragment extends Fragment implements IValidateApplyInfo {

	private TextView tv_time;
	private TextView tv_station;
	private TextView tv_address;
	private TextView tv_num;
	private TextView tv_color;
	private TextView tv_type;
	private TextView tv_lsh;
	/**
	 * line_carColor and layout_carColor are hidden together when there is no plate type name.
	 */
	private View line_carColor;
	private LinearLayout layout_carColor;

	public static ExaminedApplyStep4Fragment newInstance() {
		ExaminedApplyStep4Fragment frag = new ExaminedApplyStep4Fragment();

		return frag;
	}

	public ExaminedApplyStep4Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(
				R.layout.carservice_examined_apply_main_step_4, container,
				false);
	}
	
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		tv_time = (TextView) view
				.findViewById(R.id.carservice_examined_apply_step4_tv_time);
		tv_station = (TextView) view
				.findViewById(R.id.carservice_examined_apply_step4_tv_stopName);
		tv_address = (TextView) view
				.findViewById(R.id.carservice_examined_apply_step4_tv_stopAddr);
		tv_num = (TextView) view
				.findViewById(R.id.carservice_examined_apply_step4_tv_carNo);
		tv_color = (TextView) view
				.findViewById(R.id.carservice_examined_apply_step4_tv_carColor);
		tv_type = (TextView) view
				.findViewById(R.id.carservice_examined_apply_step4_tv_carType);
		tv_lsh = (TextView) view
				.findViewById(R.id.carservice_examined_apply_step4_tv_state);
		layout_carColor = (LinearLayout) view
				.findViewById(R.id.carservice_examined_apply_step4_layout_carColor);
		line_carColor = view
				.findViewById(R.id.carservice_examined_apply_step4_line_carColor);

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Both are made visible first, so only the plate type check below can hide them.
		layout_carColor.setVisibility(View.VISIBLE);
		line_carColor.setVisibility(View.VISIBLE);

		// Joins the date chosen in step 2 and the slot label saved by the time list with a space.
		tv_time.setText(ExaminedApplyActivity.mExaminedApply.getDate()
				+ " "
				+ ExaminedApplyActivity.mExaminedApply
						.getSjdxhName());

		String temp = ExaminedApplyActivity.mExaminedApply.getZdmc();
		// Names longer than 20 characters are cut to their first 20 plus "....", so a 25-character
		// name shows 20 characters and the dots.
		if (temp.length() > 20) {
			temp = temp.substring(0, 20) + "....";
		}
		tv_station.setText(temp);

		// A null address is shown as empty text.
		tv_address
				.setText(ExaminedApplyActivity.mExaminedApply.getZddz() == null ? ""
						: ExaminedApplyActivity.mExaminedApply.getZddz());
		// The number is upper-cased and shown after a fixed prefix character.
		tv_num.setText("粤" + ExaminedApplyActivity.mExaminedApply.getCarNum().toUpperCase());
		// A null or empty plate type name hides the color row and its divider line.
		if (ExaminedApplyActivity.mExaminedApply.getPlateTypeName() == null
				|| ("").equals(ExaminedApplyActivity.mExaminedApply
						.getPlateTypeName())) {
			layout_carColor.setVisibility(View.GONE);
			line_carColor.setVisibility(View.GONE);
		} else {
			tv_color.setText(ExaminedApplyActivity.mExaminedApply
					.getPlateTypeName());
		}
		tv_type.setText(ExaminedApplyActivity.mExaminedApply.getCarTypeName() == null ? ""
				: ExaminedApplyActivity.mExaminedApply.getCarTypeName());
		tv_lsh.setText(ExaminedApplyActivity.mExaminedApply.getYdnslsh() == null ? ""
				: ExaminedApplyActivity.mExaminedApply.getYdnslsh());
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public boolean isValidate() {
		// Always true, so this step never blocks moving on.
		return true;
	}

}
