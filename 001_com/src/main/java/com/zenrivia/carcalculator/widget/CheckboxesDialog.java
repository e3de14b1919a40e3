/*
 * Multi-choice dialog for insurance deductible items fixed at construction. The first show
 * triggers onCreate, which adds one CheckBox per item in list order, so one index links a box to
 * its item. OK hands the checked items to the listener and keeps them in values; the close icon
 * and cancel button hand back that stored result instead.
 */
package com.zenrivia.carcalculator.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivia.carcalculator.R;
import com.zenrivia.carcalculator.model.InsuranceDeductible;

import java.util.ArrayList;
import java.util.List;

/**
 * 不计免赔多选框：每个不计免赔项目一个复选框。确定交回勾选的项目，关闭/取消交回上次的结果。
 */
public class CheckboxesDialog extends AlertDialog {
    private List<InsuranceDeductible> deductibles;
    /**
     * Latest reported selection; null until OK is pressed or show receives a non-null list.
     */
    private List<InsuranceDeductible> values = null;
    /**
     * Parallel to deductibles: box i stands for deductibles.get(i).
     */
    private List<CheckBox> boxes = new ArrayList<CheckBox>();
    private OnResultListener onResultListener;

    public interface OnResultListener {
        public void onResult(List<InsuranceDeductible> values);
    }

    public CheckboxesDialog(Context context, List<InsuranceDeductible> deductibles, OnResultListener onResultListener) {
        super(context, R.style.MyDialogStyle);
        this.deductibles = deductibles;
        this.onResultListener = onResultListener;
    }

    /**
     * Shows the dialog with the items of an earlier result checked; null leaves the boxes as they were.
     */
    public void show(List<InsuranceDeductible> values) {
        // show() comes first because on first use it triggers onCreate, which creates the boxes;
        // before that the loop below would find none to set.
        this.show();
        if (values != null) {
            this.values = values;
            for (int i = 0; i < boxes.size(); i++) {
                // Membership is decided by contains, so it relies on InsuranceDeductible.equals
                // matching items from an earlier result.
                boxes.get(i).setChecked(values.contains(deductibles.get(i)));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.carcalculator_radios_dialog, null);

        ((TextView) layout.findViewById(R.id.carcalculaotr_radios_dialog_tv_title)).setText("不计免赔");
        ViewGroup vgContainer = (ViewGroup) layout.findViewById(R.id.carcalculator_radios_dialog_ll_container);
        for (InsuranceDeductible deductible : deductibles) {
            CheckBox box = new CheckBox(getContext());
            box.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.setText(deductible.getRemark());
            vgContainer.addView(box);
            boxes.add(box);
        }

        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before any result this gives an empty list, never null; box changes made since
                // the last OK are not reported.
                if (values == null)
                    values = new ArrayList<InsuranceDeductible>();
                onResultListener.onResult(values);
                dismiss();
            }
        };
        layout.findViewById(R.id.carcalculaotr_radios_dialog_iv_close).setOnClickListener(close);
        ((Button) layout.findViewById(R.id.carcalculaotr_radios_dialog_btn_cancel)).setOnClickListener(close);

        ((Button) layout.findViewById(R.id.carcalculaotr_radios_dialog_btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The finally block dismisses the dialog even when the listener throws.
                try {
                    List<InsuranceDeductible> checked = new ArrayList<InsuranceDeductible>();
                    for (int i = 0; i < boxes.size(); i++) {
                        if (boxes.get(i).isChecked())
                            checked.add(deductibles.get(i));
                    }
                    // Stored so a later close or cancel reports this same selection.
                    values = checked;
                    onResultListener.onResult(checked);
                } finally {
                    dismiss();
                }
            }
        });

        this.setContentView(layout);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width is 90 percent of the screen, cut to an int: 1080 pixels gives 972.
        getWindow().setLayout((int) (dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);
        // Back key and outside taps cannot dismiss it, so it closes only through the buttons'
        // listeners or a dismiss call from outside.
        this.setCancelable(false);
    }
}
