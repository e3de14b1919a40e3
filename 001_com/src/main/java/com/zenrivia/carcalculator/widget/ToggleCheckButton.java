/*
 * Turns a button into a picker for deductibles, built the same way as ToggleButton: setValue(list)
 * sets a fixed label and creates a CheckboxesDialog over the list, plus a click listener that
 * opens it with the last result. A non-empty result gives the ok state and a null or empty one
 * gives the error state, each with its own background. getValue() returns the whole chosen list,
 * but only in the ok state.
 */
package com.zenrivia.carcalculator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.zenrivia.carcalculator.R;
import com.zenrivia.carcalculator.model.InsuranceDeductible;

import java.util.List;

/**
 * 不计免赔按钮...
 */
public class ToggleCheckButton extends Button {

    private CheckboxesDialog dialog;
    private List<InsuranceDeductible> deductibles;
    private List<InsuranceDeductible> value;
    private static final int state_0 = 0;
    private static final int state_1 = 1;
    private static final int state_2 = 2;
    /**
     * state_0 until the first dialog result, then state_1 or state_2.
     */
    private int state = state_0;

    public ToggleCheckButton(Context context) {
        super(context);
        init();
    }

    public ToggleCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public List<InsuranceDeductible> getValue() {
        if(this.state == state_1) {
            if(this.value == null || this.value.size() == 0)
                return null;

            // Returns the stored list object itself, so the caller and this button share it.
            return this.value;
        }
        return null;
    }

    /**
     * Must be called before the first click, since the dialog and the click listener are created
     * here.
     */
    public void setValue(List<InsuranceDeductible> deductibles) {
        this.deductibles = deductibles;
        this.setText("不计免赔");
        this.dialog = new CheckboxesDialog(getContext(), this.deductibles,
                new CheckboxesDialog.OnResultListener() {
                    @Override
                    public void onResult(List<InsuranceDeductible> values) {
                        // Whatever list the dialog reports is kept as is and decides the state;
                        // null counts as empty.
                        value = values;
                        if(value == null || value.size() == 0) {
                            setStateCancel();
                        }else {
                            setStateOk();
                        }
                    }
                });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // value is null on the first click; after that it is the dialog's last result,
                // passed to show() each time.
                dialog.show(value);
            }
        });
    }

    public void setStateOk() {
        this.state = state_1;
        this.setBackgroundResource(R.drawable.toggle_btn_bg_ok);
    }

    public void setStateCancel() {
        this.state = state_2;
        this.setBackgroundResource(R.drawable.toggle_btn_bg_error);
    }

    public boolean isStateOk() {
        return this.state == state_1;
    }

    /**
     * Neutral background for state_0, before any dialog result.
     */
    private void init() {
        this.setBackgroundResource(R.drawable.toggle_btn_bg);
    }
}
