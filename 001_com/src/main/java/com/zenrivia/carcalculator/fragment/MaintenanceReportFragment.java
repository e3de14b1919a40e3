/*
 * Collects a car brand, series and displacement through three chained spinners, plus a mileage,
 * and launches MaintenanceReportResultActivity with the chosen ids. BrandHelper.load delivers the
 * brands, and names listed in filterBands are dropped before the rest fill the brand spinner.
 * Selecting a brand refills the series spinner, and selecting a series refills the displacement
 * spinner. Each spinner's adapter holds one long-lived list, which is cleared and refilled in
 * place and then announced with notifyDataSetChanged. onResume reapplies the cached brandList.
 */
package com.zenrivia.carcalculator.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carcalculator.MaintenanceReportResultActivity;
import com.zenrivia.carcalculator.R;
import com.zenrivia.carcalculator.common.BrandHelper;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carcalculator.model.BrandInfo;
import com.zenrivia.carcalculator.model.CarCc;
import com.zenrivia.carcalculator.model.CarSeries;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MaintenanceReportFragment extends Fragment {

    private EditText etDistance;

    /**
     * Each adapter is created on the first fill of its level and then kept, wrapping the matching
     * list below.
     */
    private SpinnerHelper.BaseSpinnerAdapter<BrandInfo> carBrandAdapter = null;
    private SpinnerHelper.BaseSpinnerAdapter<CarSeries> carSeriesAdapter = null;
    private SpinnerHelper.BaseSpinnerAdapter<CarCc> carTypeAdapter = null;

    /**
     * These three lists are the exact instances handed to the adapters. They are only created when
     * null and are otherwise mutated in place, so the adapters keep seeing them.
     */
    private List<BrandInfo> carBrandList;
    private List<CarSeries> carSeriesList;
    private List<CarCc> carTypeList;
    /**
     * The last filtered load result, kept so that onResume can refill the brand spinner.
     */
    private List<BrandInfo> brandList;

    private Spinner spCarBrand;
    private Spinner spCarType;
    private Spinner spCarPailiang;

    public static MaintenanceReportFragment newInstance() {
        MaintenanceReportFragment frag = new MaintenanceReportFragment();

        return frag;
    }

    private void bindViews(View v) {

        spCarBrand = (Spinner) v.findViewById(R.id.carcalculator_maintenance_report_price_sp_carBrand);
        spCarType = (Spinner) v.findViewById(R.id.carcalculator_maintenance_report_price_sp_carType);
        spCarPailiang = (Spinner) v.findViewById(R.id.carcalculator_maintenance_report_price_sp_carPailiang);

        etDistance = (EditText) v.findViewById(R.id.carcalculator_maintenance_report_price_et_distance);
        View btnOk = v.findViewById(R.id.carmaster_maintenance_submit_btn);
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });
    }

    /**
     * Checks the three levels in order and stops at the first missing one with a toast. Each
     * position must lie inside its current list. For example, an empty series list gives position
     * -1 and stops the submit there.
     */
    public void onSubmitClick(View view) {
        final int carBrandPosition = spCarBrand.getSelectedItemPosition();
        if (carBrandPosition == -1 || carBrandPosition >= carBrandList.size()) {
            ToastHelper.toast(getActivity(), "请选择车辆品牌");
            return;
        }

        final int carTypePosition = spCarType.getSelectedItemPosition();
        if (carTypePosition == -1 || carTypePosition >= carSeriesList.size()) {
            ToastHelper.toast(getActivity(), "请选择车辆类型");
            return;
        }

        final int carPailiangPosition = spCarPailiang.getSelectedItemPosition();
        // The same size check applies at this level.
        if (carPailiangPosition == -1 || carPailiangPosition >= carTypeList.size()) {
            ToastHelper.toast(getActivity(), "请选择汽车排量");
            return;
        }

        if (TextUtils.isEmpty(etDistance.getText())) {
            ToastHelper.toast(getActivity(), "请输入里程数量");
            return;
        }

        // Ids are read from the lists at the selected positions, which the checks above have
        // bounded.
        final Integer carBrandId = carBrandList.get(carBrandPosition).getId();
        final Integer carSeriesId = carSeriesList.get(carTypePosition).getCarSeriesId();
        final Integer carPailiang = carTypeList.get(carPailiangPosition).getCarCcId();
        // parseInt accepts only a whole decimal number within int range; any other text makes it
        // throw.
        final Integer carKilo = Integer.parseInt(etDistance.getText().toString());

        // Sends an event through MobileAgent before the result screen opens.
        MobileAgent.onEventRT(getActivity(), "", "UserAction@@83060301");
        MaintenanceReportResultActivity.launch(getActivity(), carBrandId, carSeriesId, carPailiang, carKilo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater
                .inflate(R.layout.carcalculator_maintenance_report_price_activity,
                        container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * Brand names to exclude from the brand spinner, matched by exact string equality.
     */
    private static List<String> filterBands = Arrays.asList(
            "雪弗兰", "保时捷",
            "丰田（一汽丰田）", "一汽奔腾",
            "现代", "沃尔沃",
            "英菲尼迪",
            "马自达（长安马自达）", "斯巴鲁",
            "别克", "起亚",
            "上海大通", "三菱",
            "奇瑞", "纳智捷",
            "路虎", "名爵",
            "力帆", "理念", "雷诺", "雷克萨斯",
            "捷豹", "江淮",
            "Jeep", "红旗",
            "海马",
            "菲亚特", "广汽传祺", "风神",
            "风行", "帝豪",
            "道奇", "标致",
            "比亚迪",
            "奔驰",
            "奔驰（北京奔驰）",
            "宝马",
            "上汽大通");

    /**
     * Returns true when a brand should be kept. Only names absent from filterBands pass, and the
     * comparison uses equals, so any difference in spelling or brackets keeps the brand.
     */
    public boolean filterBrand(String bandName) {
        return ! filterBands.contains(bandName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        System.out.println("====================:onActivity");
        // Loads the brands, keeps those that filterBrand accepts, caches the result in brandList,
        // and then fills the spinner. A null result leaves everything unchanged.
        BrandHelper.load(getActivity(), new BrandHelper.OnResultListener() {
            @Override
            public void onResult(List<BrandInfo> brandInfoList) {
                if (brandInfoList == null) {
                    return;
                }
                List<BrandInfo> tempList = new ArrayList<BrandInfo>();
                for (BrandInfo brandInfo : brandInfoList) {
                    if (filterBrand(brandInfo.getBrandName())) {
                        tempList.add(brandInfo);
                    }
                }
                brandList = tempList;
                initCarBrand(brandList);
            }
        });
    }

    /**
     * Runs the same load, filter and fill sequence on demand, replacing brandList with the new
     * result.
     */
    public void initCarBrand() {
        BrandHelper.load(getActivity(), new BrandHelper.OnResultListener() {
            @Override
            public void onResult(List<BrandInfo> brandInfoList) {
                if (brandInfoList == null) {
                    return;
                }
                List<BrandInfo> tempList = new ArrayList<BrandInfo>();
                for (BrandInfo brandInfo : brandInfoList) {
                    if (filterBrand(brandInfo.getBrandName())) {
                        tempList.add(brandInfo);
                    }
                }
                brandList = tempList;
                initCarBrand(brandList);
            }
        });
    }

    /**
     * On the first call, creates the adapter over carBrandList and wires brand selection to
     * initCarType; later calls only replace the contents. A null list empties the brand spinner.
     */
    private void initCarBrand(List<BrandInfo> list) {

        if (carBrandList == null) {
            carBrandList = new ArrayList<BrandInfo>();
        }

        if (carBrandAdapter == null) {
            carBrandAdapter = new SpinnerHelper.BaseSpinnerAdapter<BrandInfo>(getActivity(), carBrandList) {
                @Override
                protected String getName(BrandInfo obj) {
                    return obj.getBrandName();
                }
            };

            spCarBrand.setAdapter(carBrandAdapter);
            // Selecting a brand pushes its series list down a level, and losing the selection
            // empties the series spinner.
            spCarBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                    BrandInfo brandInfo = (BrandInfo) ((Adapter) adapter.getAdapter()).getItem(position);
                    initCarType(brandInfo.getCarSeriesList());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adater) {
                    initCarType(null);
                }
            });
        }

        // Clearing and then adding keeps the same list instance that the adapter already holds.
        carBrandList.clear();
        if (list != null) {
            carBrandList.addAll(list);
        }

        carBrandAdapter.notifyDataSetChanged();

        System.out.println("=================ok");
    }

    /**
     * Refills the brand spinner from the cached list when the fragment resumes. Before the first
     * load delivers, brandList is null and nothing happens here.
     */
    @Override
    public void onResume() {
        super.onResume();
        System.out.println("=================onResume");
        if (brandList != null) {
            initCarBrand(brandList);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        System.out.println("=================onAttach");
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);
        System.out.println("=================onInflate");
    }

    /**
     * Same lazy-adapter pattern as the brand level: the first call wires series selection to
     * intPailiang, and later calls only replace the contents. A null argument empties the series
     * spinner.
     */
    private void initCarType(List<CarSeries> _carSeriesList) {
        if (carSeriesList == null) {
            carSeriesList = new ArrayList<CarSeries>();
        }

        if (carSeriesAdapter == null) {
            carSeriesAdapter = new SpinnerHelper.BaseSpinnerAdapter<CarSeries>(getActivity(), carSeriesList) {
                @Override
                protected String getName(CarSeries obj) {
                    return obj.getCarSeriesName();
                }
            };

            spCarType.setAdapter(carSeriesAdapter);
            spCarType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    CarSeries carseries = (CarSeries) ((Adapter) adapterView.getAdapter()).getItem(position);
                    intPailiang(carseries.getCarCcList());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    intPailiang(null);
                }
            });
        }

        carSeriesList.clear();
        if (_carSeriesList != null) {
            carSeriesList.addAll(_carSeriesList);
        }

        carSeriesAdapter.notifyDataSetChanged();
        // 列表换了而选中位置没变时不会再有选择事件，按当前位置刷新下一级
        int pos = spCarType.getSelectedItemPosition();
        // The bounds check skips the refresh when the series list is empty, since the position is
        // then -1.
        if (pos >= 0 && pos < carSeriesList.size()) intPailiang(carSeriesList.get(pos).getCarCcList());

    }

    /**
     * The last level has no selection listener; it only refills carTypeList, and a null argument
     * leaves the displacement spinner empty.
     */
    private void intPailiang(List<CarCc> cartype) {
        if (carTypeList == null) {
            carTypeList = new ArrayList<CarCc>();
        }

        if (carTypeAdapter == null) {
            carTypeAdapter = new SpinnerHelper.BaseSpinnerAdapter<CarCc>(getActivity(), carTypeList) {
                @Override
                protected String getName(CarCc obj) {
                    return obj.getCarCcName();
                }
            };

            spCarPailiang.setAdapter(carTypeAdapter);
        }

        carTypeList.clear();
        if (cartype != null) {
            carTypeList.addAll(cartype);
        }
        carTypeAdapter.notifyDataSetChanged();

    }
}
