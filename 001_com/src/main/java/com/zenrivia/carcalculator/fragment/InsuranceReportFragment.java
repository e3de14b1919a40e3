/*
 * Takes a car price typed in units of ten thousand and a set of insurance toggles, then prices
 * each chosen option and opens a result screen with them. When the activity is created,
 * BaoxianHelper.load delivers the insurance data. Types with the same name are merged into one,
 * and their buttons are laid out three per row. The deductible check button goes into the first
 * empty slot. The buttons built there are gathered in btns and checkbtns, which onSubmitClick
 * later reads. If the load has not yet delivered, btns is still empty and submit reports that
 * nothing was chosen.
 */
package com.zenrivia.carcalculator.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zenrivia.carcalculator.InsuranceReportResultActivity;
import com.zenrivia.carcalculator.R;
import com.zenrivia.carcalculator.common.BaoxianHelper;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carcalculator.model.Baoxian;
import com.zenrivia.carcalculator.model.InsuranceDeductible;
import com.zenrivia.carcalculator.model.InsuranceInformation;
import com.zenrivia.carcalculator.model.InsurancePrice;
import com.zenrivia.carcalculator.model.InsuranceType;
import com.zenrivia.carcalculator.widget.ToggleButton;
import com.zenrivia.carcalculator.widget.ToggleCheckButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class InsuranceReportFragment extends Fragment {

    private boolean firstLoad = false;

    private EditText etPrice;
    private ViewGroup vgContainer;

    /**
     * Every ToggleButton made by createButton, in the order the rows were built. onSubmitClick
     * walks this list to price each option that has a value.
     */
    private List<ToggleButton> btns;
    /**
     * The deductible button made by createSpecialButton. It stays null when the deductible list
     * was null or no row had an empty slot, and onSubmitClick then skips deductibles entirely.
     */
    private ToggleCheckButton checkbtns;
    /**
     * Merged insurance types. Each load result clears and refills this list rather than replacing
     * it.
     */
    private List<InsuranceType> types;
    private Spinner spArea;
    public static InsuranceReportFragment newInstance() {
        InsuranceReportFragment frag = new InsuranceReportFragment();

        return frag;
    }

    /**
     * Looks up the container, spinner and price field in the inflated layout and routes the submit
     * button to onSubmitClick. It runs from onViewCreated, so vgContainer is set before the load
     * callback in onActivityCreated adds rows to it.
     */
    private void bindViews(View v) {
        firstLoad = true;

        vgContainer = (ViewGroup) v.findViewById(R.id.carcalculator_insurance_report_price_ll_container);

        spArea = (Spinner)v.findViewById(R.id.carcalculator_insurance_report_price_sp_area);

        etPrice = (EditText) v.findViewById(R.id.carcalculator_insurance_report_price_et_price);

        View btnOk = v.findViewById(R.id.carmaster_insurance_submit_btn);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });

    }

    /**
     * Validates the price, prices every toggle that has a value, adds one combined deductible
     * entry, and passes the whole array to InsuranceReportResultActivity.
     */
    public void onSubmitClick(View view) {
        if(TextUtils.isEmpty(etPrice.getText())){
            ToastHelper.toast(getActivity(),"请输入车价格");
        } else{
            // Stays 0 when parsing throws, and the carPrice > 0 check below turns that into an
            // error on the field.
            long carPrice = 0;
            try{
                // Example: the input 12.5 becomes 125000 after the scaling below, because the long
                // cast truncates the float product.
                String carPriceStr = etPrice.getText().toString();
                // input is in units of 10,000
                carPrice = (long)(Float.parseFloat(carPriceStr)*10000.0f);
            } catch (Exception e) {
            }

            // A zero or negative result, including a failed parse, goes to the else branch that
            // marks the field.
            if(carPrice>0){
                // Distinct remarks of the deductibles that matched at least one selected option. A
                // set is used so that an item covering several options is listed once.
                HashSet<String> bujitoubaos = new HashSet<String>();

                List<InsuranceDeductible> deductibles = checkbtns != null ? checkbtns.getValue() : null;

                List<Baoxian> baoxians = new ArrayList<Baoxian>(btns.size());
                // Running total of the deductible surcharges across all selected options.
                float miantou_sum = 0;
                for(ToggleButton btn:btns){
                    if(btn != null){
                        // A button whose value is null is skipped and adds no entry.
                        if(btn.getValue() != null){
                            InsurancePrice price = btn.getValue();
                            Baoxian baoxian = new Baoxian();
                            baoxian.setName(btn.getName());
                            baoxian.setValue(price.getIpName());
                            // ipType 0 is a fixed price. ipType 1 is a base amount plus a share of
                            // the car price: with base 500 and ratio 0.01 on 125000, the price is
                            // 500 + 1250 = 1750. Any other type leaves setPrice uncalled.
                            if(price.getIpType() == 0){
                                baoxian.setPrice(price.getPrice());
                            } else if (price.getIpType() == 1){
                                baoxian.setPrice(price.getIpJiShu()+carPrice*price.getIpBiLi());
                            }

                            // The finally block adds the option to baoxians even if the deductible
                            // matching throws.
                            try{
                                if(deductibles !=null && deductibles.size()!=0){
                                    for(InsuranceDeductible deductible:deductibles){
                                        if(deductible != null && !TextUtils.isEmpty(deductible.getBiditem())){
                                            // Wrapping the comma list in commas makes contains
                                            // match whole ids only. With biditem "1,12", the text
                                            // ",1,12," contains ",1," and ",12," but not ",2,".
                                            String items  = ","+deductible.getBiditem().trim()+",";
                                            if(items.contains(","+btn.getPriceId()+",")){
                                                // The surcharge is this option's price times the
                                                // deductible rate. For example, 1750 at rate 0.15
                                                // adds 262.5.
                                                miantou_sum +=baoxian.getPrice()*deductible.getItemrate();
                                                bujitoubaos.add(deductible.getRemark());
                                            }
                                        }
                                    }
                                }
                            }finally {
                                baoxians.add(baoxian);
                            }
                        }
                    }
                }

                // One summary entry carries the summed surcharge. Its value is the set's toString,
                // which is bracketed and comma separated.
                if(bujitoubaos.size()>0){
                    Baoxian baoxian = new Baoxian();
                    baoxian.setName("不计免赔");
                    baoxian.setValue(bujitoubaos.toString());
                    baoxian.setPrice(miantou_sum);
                    baoxians.add(baoxian);
                }

                // This list is empty when no button had a value, including when the load has not
                // yet built any buttons.
                if(baoxians.size() == 0){
                    ToastHelper.toast(getActivity(),"请选择要投保的保险!");
                }else{
                    InsuranceReportResultActivity.launch(getActivity(), baoxians.toArray(new Baoxian[0]));
                }
            } else{
                // Shown for a non-positive or unparseable price; focus then moves back to the
                // field.
                etPrice.setError(Html.fromHtml("<font color='blue'>请输入正确的汽车价格</font>"));
                etPrice.requestFocus();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.carcalculator_insurance_report_price_activity,
                        container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // Limits the price to one decimal point and at most two digits after it. Returning ""
        // rejects the edit and returning null accepts it. The check reads the whole current text,
        // not the cursor position. With "12.5" present, a digit is accepted because the tail ".5"
        // has length 2. With "12.55" present, the tail ".55" has length 3, so further typed
        // characters are refused.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence sub = source.subSequence(start, end);
                String now = dest.toString();
                if(now.contains(".")){
                    // A second decimal point is refused.
                    if(sub.toString().equals(".")){
                        return "";
                    } else{
                        now = now.substring(now.indexOf("."));
                        if(now.length()>2){
                            return "";
                        }
                    }
                }
                return null;
            }
        };

        // The new filter is placed first, and any filters already on the field are copied after it
        // so they keep working.
        InputFilter[] oldfilters  = etPrice.getFilters();

        if(oldfilters == null || oldfilters.length ==0){
            etPrice.setFilters(new InputFilter[]{filter});
        } else{
            InputFilter[] newfilters = new InputFilter[oldfilters.length+1];
            newfilters[0] = filter;

            System.arraycopy(oldfilters,0,newfilters,1,oldfilters.length);

            etPrice.setFilters(newfilters);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SpinnerHelper.setAdapter(spArea, R.array.city_name);
        // A fresh list is created before loading, so buttons from an earlier creation are not
        // carried over.
        btns  = new ArrayList<ToggleButton>();
        BaoxianHelper.load(getActivity(), new BaoxianHelper.OnResultListener() {
            @Override
            public void onResult(InsuranceInformation insuranceInfo) {
                if(insuranceInfo !=null){
                    // Groups the types by itName. Because this is a HashMap, the order of the
                    // resulting buttons follows map iteration, not the order of the loaded list.
                    Map<String,List<InsuranceType>> maps = new HashMap<String,List<InsuranceType>>();
                    List<InsuranceType> itlist = insuranceInfo.getItList();
                    for(InsuranceType it: itlist){
                        String key = it.getItName();
                        List<InsuranceType> list = maps.get(key);
                        if(list == null){
                            list = new ArrayList<InsuranceType>();
                            maps.put(key,list);
                        }
                        list.add(it);
                    }

                    if(types!=null){
                        types.clear();
                    }else{
                        types = new ArrayList<InsuranceType>();
                    }

                    for(List<InsuranceType> list:maps.values()){
                        if(list!=null && list.size() != 0){
                            // Each group becomes one new type that takes its id and name from the
                            // first member. Its price list holds the first price of every member,
                            // and members without prices contribute nothing.
                            InsuranceType firstType = list.get(0);
                            InsuranceType type = new InsuranceType();
                            type.setItId(firstType.getItId());
                            type.setItName(firstType.getItName());

                            List<InsurancePrice> prices = new ArrayList<InsurancePrice>(list.size());
                            for(int i = 0,j=list.size(); i<j; i++){
                                List<InsurancePrice> _prices = list.get(i).getIpList();
                                if(_prices!=null && _prices.size()!=0){
                                    InsurancePrice price = _prices.get(0);
                                    prices.add(price);
                                }
                            }
                            type.setIpList(prices);
                            types.add(type);
                        }
                    }

                    if(types !=null && types.size() != 0){
                        vgContainer.removeAllViews();
                        int size = types.size();
                        // The row count rounds up. For example, 7 types give 7/3 + 1 = 3 rows, and
                        // the last row holds one type and two null slots.
                        int len = size/3+(size%3 >0?1:0);
                        for(int i=0,j=len; i<j; i++){
                            int index = i*3+0;
                            InsuranceType type1=null,type2= null,type3 = null;
                            if(index<size){
                                type1 = types.get(index++);
                            }
                            if(index<size){
                                type2 = types.get(index++);
                            }
                            if(index<size){
                                type3 = types.get(index++);
                            }
                            // Every row receives the deductible list so that createButtons can
                            // fill an empty slot with it.
                            vgContainer.addView(createButtons(type1,type2,type3,insuranceInfo.getIdList()));
                        }
                        System.out.println("=====");
                    } else{
                        ToastHelper.toast(getActivity(),"没有保险信息");
                    }
                } else{
                    ToastHelper.toast(getActivity(),"没有保险信息");
                }
            }
        });

    }

    /**
     * Builds one horizontal row of three equally weighted cells. The deductible button takes the
     * first null slot, and flag limits it to one per row. For 7 types the last row becomes type,
     * deductible, blank. When the number of types is a multiple of three, no slot is null, so no
     * deductible button is built and checkbtns stays null.
     */
    private ViewGroup createButtons(InsuranceType type1, InsuranceType type2, InsuranceType type3, List<InsuranceDeductible> deductibles) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = 4;
        lp.bottomMargin = 4;

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(lp);
        // the first empty slot holds the deductible button
        boolean  flag = true;
        if(type1 == null && deductibles!=null && flag){
            flag = false;
            layout.addView(createSpecialButton(deductibles));
        } else{
            layout.addView(createButton(type1));
        }
        if(type2 == null && deductibles!=null && flag){
            flag = false;
            layout.addView(createSpecialButton(deductibles));
        } else{
            layout.addView(createButton(type2));
        }
        if(type3 == null && deductibles!=null && flag){
            layout.addView(createSpecialButton(deductibles));
        } else{
            layout.addView(createButton(type3));
        }

        return layout;
    }

    /**
     * A null type yields a zero-height spacer with the same weight, so the row keeps three equal
     * columns. Otherwise a ToggleButton is bound to the type and registered in btns for submit.
     */
    private View createButton(InsuranceType type) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        lp.leftMargin = 4;
        lp.rightMargin = 4;
        View view;
        if(type==null){
            lp = new LinearLayout.LayoutParams(0, 0,1.0f);
            lp.leftMargin = 4;
            lp.rightMargin = 4;
            view = new View(getActivity());
            view.setLayoutParams(lp);
        } else{
            ToggleButton btn;
            btn = new ToggleButton(getActivity());
            btn.setLayoutParams(lp);
            btn.setValue(type);
            btns.add(btn);
            view=btn;
        }

        return view;
    }

    /**
     * Only the last row can contain null slots, so at most one such button is built per load. It
     * is stored in checkbtns for onSubmitClick to read.
     */
    private View createSpecialButton(List<InsuranceDeductible> deductibles) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
        lp.leftMargin = 4;
        lp.rightMargin = 4;
        final ToggleCheckButton btn  = new ToggleCheckButton(getActivity());
        btn.setLayoutParams(lp);
        btn.setValue(deductibles);
        checkbtns = btn;
        return btn;
    }
}
