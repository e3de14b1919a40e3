/*
 * Turns a button into a picker for one insurance type: on click it opens a RadiosDialog and keeps
 * the price list that the dialog reports back. setValue(type) must run first because it sets the
 * label and creates both the dialog and the click listener. A non-empty result moves the button to
 * the ok state, and an empty or null one to the error state, each with its own background.
 * getValue() gives the first chosen price only in the ok state.
 */
package com.zenrivia.carcalculator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.zenrivia.carcalculator.R;
import com.zenrivia.carcalculator.model.InsurancePrice;
import com.zenrivia.carcalculator.model.InsuranceType;

import java.util.List;

public class ToggleButton extends Button {

    private RadiosDialog dialog;
    private InsuranceType type;
    private List<InsurancePrice> price;
    private static final int state_0 = 0;
    private static final int state_1 = 1;
    private static final int state_2 = 2;
    /**
     * state_0 is the neutral start set by init(); after any dialog result the state is state_1 or
     * state_2 and never returns to state_0.
     */
    private int state = state_0;

    public ToggleButton(Context context) {
        super(context);
        init();
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * getName and getPriceId need setValue to have run, because type starts null.
     */
    public String getName() {
        return this.type.getItName();
    }

    public String getPriceId() {
        return this.type.getItId().toString();
    }

    public InsurancePrice getValue() {
        if(this.state == state_1) {
            if(this.price == null || this.price.size() == 0)
                return null;

            // Only the first element of the stored list is returned.
            return this.price.get(0);
        }
        return null;
    }

    public void setValue(InsuranceType type) {
        this.type = type;
        this.setText(this.type.getItName());

        this.dialog = new RadiosDialog(getContext(), this.type,
                new RadiosDialog.OnResultListener() {
                    @Override
                    public void onResult(List<InsurancePrice> values) {
                        price = values;
                        if(price == null || price.size() == 0) {
                            setStateCancel();
                        }else {
                            setStateOk();
                        }
                    }
                });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the last result back so the dialog reopens with that price checked; on
                // the first click price is null, so the dialog keeps its initial checks.
                dialog.show(price);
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

    private void init() {
        this.setBackgroundResource(R.drawable.toggle_btn_bg);
    }
}
