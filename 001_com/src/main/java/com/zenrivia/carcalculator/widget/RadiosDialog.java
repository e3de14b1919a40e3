/*
 * Shows a single-choice dialog for one insurance type. The first show() triggers onCreate, which
 * inflates the layout and builds a default radio button plus rows of three buttons, one per price
 * of the type, keeping every button in btns. show(values) then checks the button whose price id
 * matches an entry in values, or the default button when none match. The checked-change listeners
 * uncheck all other buttons, so at most one stays checked. OK sends the non-null getValue() of
 * every button to the OnResultListener, while the close icon, Cancel button and cancel send the
 * list last passed to show(), or an empty list.
 */
package com.zenrivia.carcalculator.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivia.carcalculator.R;
import com.zenrivia.carcalculator.model.InsurancePrice;
import com.zenrivia.carcalculator.model.InsuranceType;

import java.util.ArrayList;
import java.util.List;

public class RadiosDialog extends AlertDialog {
    private static final int _margin = 0;

    private ViewGroup vgContainer;
    private View ivClose;
    private TextView tvTitle;

    private Button btnOk;
    private Button btnClose;
    /**
     * List last given to show(); the close paths hand it back unchanged so that dismissing keeps
     * the earlier selection, with null replaced by an empty list.
     */
    private List<InsurancePrice> prices = null;
    /**
     * Every button built in onCreate: the default one first, then the price buttons in list order.
     * show(), OK and the listeners all iterate it, so it is empty until the first show().
     */
    private List<IInsuranceButton> btns = new ArrayList<IInsuranceButton>();
    private InsuranceType insuranceType;
    private OnResultListener onResultListener;

    public interface OnResultListener {
        public void onResult(List<InsurancePrice> values);
    }

    public RadiosDialog(Context context, InsuranceType type, OnResultListener onResultListener) {
        super(context, R.style.MyDialogStyle);
        this.insuranceType = type;
        this.onResultListener = onResultListener;
    }

    public void show(List<InsurancePrice> values) {
        // Runs before the loops because the first show triggers onCreate, which fills btns;
        // otherwise the loops below would see an empty list.
        this.show();
        this.prices = values;
        // With null values nothing is touched, so the buttons keep the checks they had the last
        // time the dialog was open.
        if(prices != null) {
            // Clears every button first so an older selection does not survive when values
            // changed.
            for(IInsuranceButton btn : btns) {
                if(btn != null)
                    ((CompoundButton) btn).setChecked(false);
            }

            // Stays true unless some price in values matches a button's id; in that case the
            // default button is checked below.
            boolean isNull = true;
            for(InsurancePrice price : prices) {
                if(price != null) {
                    for (IInsuranceButton btn : btns) {
                        if (btn != null) {
                            if (btn.getRealValue() != null) {
                                // Matching compares getIpId() values, not objects; checking a
                                // button fires its listener, which unchecks every other one, so
                                // with several matches only the last in values order stays
                                // checked.
                                if (btn.getRealValue().getIpId().intValue() == price.getIpId().intValue()) {
                                    ((CompoundButton) btn).setChecked(true);
                                    isNull = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // No match, including an empty values list, falls back to the button whose real value
            // is null.
            if(isNull) {
                for(IInsuranceButton btn : btns) {
                    if(btn != null) {
                        if(btn.getRealValue() == null) {
                            ((CompoundButton) btn).setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills vgContainer with a vertical column: the default button on top, then one row per three
     * prices. It is called from onCreate after vgContainer has been looked up.
     */
    private void initRadios(List<InsurancePrice> _priceList) {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Window is 90% of the screen width and as tall as its content, e.g. 1080 px wide gives
        // 972.
        getWindow().setLayout((int)(dm.widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT);

        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout vgRoot = new LinearLayout(getContext());
        vgRoot.setOrientation(LinearLayout.VERTICAL);
        vgRoot.setLayoutParams(rowParams);

        vgRoot.addView(createDefaultRadioButton());

        // With a null or empty list only the default button is shown.
        if(_priceList == null || _priceList.size() == 0) {
            vgContainer.addView(vgRoot);
            return;
        }

        int _itemCount = _priceList.size();
        int _gridCount = 3;
        // Rounds up: 7 prices give 7/3 = 2 plus 1 for the remainder, so 3 rows, the last holding
        // index 6 and two null slots.
        int _gridLayoutCount = _itemCount/_gridCount + ((_itemCount % _gridCount > 0) ? 1 : 0);

        for(int i = 0; i < _gridLayoutCount; i++) {

            int _pos = i * _gridCount;
            InsurancePrice _item1 = null;
            InsurancePrice _item2 = null;
            InsurancePrice _item3 = null;

            // _pos advances after each read, so a row takes up to three consecutive prices and
            // stops at the end of the list.
            if (_pos < _itemCount) {
                _item1 = _priceList.get(_pos++);
            }

            if (_pos < _itemCount) {
                _item2 = _priceList.get(_pos++);
            }

            if (_pos < _itemCount) {
                _item3 = _priceList.get(_pos++);
            }

            vgRoot.addView(createRadioButtons(_item1, _item2, _item3));
        }

        vgContainer.addView(vgRoot);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = mInflater.inflate(R.layout.carcalculator_radios_dialog, null);

        this.tvTitle = (TextView) layout.findViewById(R.id.carcalculaotr_radios_dialog_tv_title);
        this.ivClose = layout.findViewById(R.id.carcalculaotr_radios_dialog_iv_close);
        this.vgContainer = (ViewGroup) layout.findViewById(R.id.carcalculator_radios_dialog_ll_container);
        this.btnOk = (Button) layout.findViewById(R.id.carcalculaotr_radios_dialog_btn_ok);
        this.btnClose = (Button) layout.findViewById(R.id.carcalculaotr_radios_dialog_btn_cancel);

        // Title and buttons come from the InsuranceType given to the constructor, so it must be
        // non-null by the first show().
        this.tvTitle.setText(insuranceType.getItName());
        this.initRadios(insuranceType.getIpList());

        // Closing reports the prices from the last show() rather than the current checks, so the
        // caller's earlier result stays as it was.
        this.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(prices == null)
                    prices = new ArrayList<InsurancePrice>();
                onResultListener.onResult(prices);
                dismiss();
            }
        });

        this.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(prices == null)
                    prices = new ArrayList<InsurancePrice>();
                onResultListener.onResult(prices);
                dismiss();
            }
        });

        this.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finally makes the dialog close even if collecting values or the listener throws.
                try {
                    List<InsurancePrice> values = new ArrayList<InsurancePrice>();
                    for(IInsuranceButton _btn : btns) {
                        if(_btn == null)
                            continue;

                        InsurancePrice price = _btn.getValue();
                        // Null results are skipped, so the reported list may be empty.
                        if(price == null)
                            continue;

                        values.add(price);
                    }

                    onResultListener.onResult(values);
                }finally {
                    dismiss();
                }
            }
        });

        getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        this.setContentView(layout);
        // The back key and outside taps no longer cancel; the listener below only runs if cancel()
        // is called from code.
        this.setCancelable(false);
        this.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if(prices == null)
                    prices = new ArrayList<InsurancePrice>();
                onResultListener.onResult(prices);
            }
        });
    }
    
    /**
     * 创建按钮行
     */
    private LinearLayout createRadioButtons(InsurancePrice _item1, InsurancePrice _item2, InsurancePrice _item3) {
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        rowParams.topMargin = 0;
        rowParams.bottomMargin = 0;
        rowParams.gravity = Gravity.CENTER_VERTICAL;

        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(rowParams);

        // Always three children, so every row splits its width into three equal columns even when
        // some items are null.
        layout.addView(createRadioButton(_item1));
        layout.addView(createRadioButton(_item2));
        layout.addView(createRadioButton(_item3));

        return layout;
    }

    /**
     * 创建单选按钮
     */
    private View createRadioButton(InsurancePrice _item) {
        // Width 0 with weight 1 shares the row equally among the three cells.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = _margin;
        params.rightMargin = _margin;

        // A null item becomes a zero-height placeholder that still takes its third of the width,
        // keeping columns aligned with full rows; it is never added to btns.
        if(_item == null) {
            params = new LinearLayout.LayoutParams(0, 0, 1f);
            params.leftMargin = _margin;
            params.rightMargin = _margin;

            View view = new View(getContext());
            view.setLayoutParams(params);
            view.setBackgroundColor(Color.BLACK);
            return view;
        }

        InsuranceRadioButton button = new InsuranceRadioButton(getContext());
        button.setLayoutParams(params);
        button.setValue(_item);
        button.setPadding(31, 0, 0, 0);
        button.setButtonDrawable(R.drawable.carservice_radio_bg);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // When this button becomes checked, every other button, including the one with a
                // null real value, is unchecked, so the rows behave as one radio group.
                if(checked) {
                    int pid = ((InsuranceRadioButton) compoundButton).getRealValue().getIpId();
                    for(IInsuranceButton _btn : btns) {
                        if(_btn == null)
                            continue;

                        if(_btn.getRealValue() == null || _btn.getRealValue().getIpId() != pid) {
                            ((CompoundButton) _btn).setChecked(false);
                        }
                    }
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the state here; if it left the button unchecked,
                // it is checked again, so tapping the selected button cannot clear the selection.
                boolean checked = ((CompoundButton) view).isChecked();
                if(!checked) {
                    ((CompoundButton) view).setChecked(true);
                    IInsuranceButton btn = (IInsuranceButton) view;

                    int pid = btn.getRealValue().getIpId();
                    for(IInsuranceButton _btn : btns) {
                        if(_btn == null)
                            continue;

                        if(_btn.getRealValue() == null || _btn.getRealValue().getIpId() != pid) {
                            ((CompoundButton) _btn).setChecked(false);
                        }
                    }
                }
            }
        });

        // Only real items are registered, in row order, after the default button.
        btns.add(button);
        return button;
    }

    /**
     * 创建默认单选按钮
     */
    private View createDefaultRadioButton() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = _margin;

        // Starts checked, so a freshly built dialog begins on the default choice.
        InsuranceRadioButton button = new InsuranceRadioButton(getContext());
        button.setLayoutParams(params);
        button.setChecked(true);
        button.setPadding(31, 0, 0, 0);
        button.setButtonDrawable(R.drawable.carservice_radio_bg);
        button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checking this button unchecks every button that carries a price; it skips itself
                // and any other button with a null real value.
                if(checked) {
                    for(IInsuranceButton _btn : btns) {
                        if(_btn == null)
                            continue;

                        if(_btn.getRealValue() == null) {
                            continue;
                        }

                        ((CompoundButton) _btn).setChecked(false);
                    }
                }
            }
        });

        btns.add(button);
        return button;
    }
}
