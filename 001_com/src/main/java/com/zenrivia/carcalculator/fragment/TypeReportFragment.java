/*
 * Lets the user pick a car brand, series, part type and part from four chained spinners, then
 * opens a price result screen for the chosen part. Brand data arrives asynchronously from
 * PartHelper.load, and each selection feeds the next level through initCarBrand, initCarSeries,
 * initPartType and initPart. Each of those methods owns one adapter backed by a field list that is
 * cleared and refilled in place, and a null list at any level empties every level below it. The
 * submit button checks the four spinner positions against those field lists before launching
 * PartReportResultActivity with the part's price and name.
 */
package com.zenrivia.carcalculator.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import com.chinaMobile.MobileAgent;
import com.zenrivia.carcalculator.PartReportResultActivity;
import com.zenrivia.carcalculator.R;
import com.zenrivia.carcalculator.common.PartHelper;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;
import com.zenrivia.carcalculator.framework.utils.ToastHelper;
import com.zenrivia.carcalculator.model1.BrandInfo;
import com.zenrivia.carcalculator.model1.CarSeries;
import com.zenrivia.carcalculator.model1.Part;
import com.zenrivia.carcalculator.model1.PartType;

import java.util.ArrayList;
import java.util.List;

/**
 * 按车型报价
 *
 */
public class TypeReportFragment extends Fragment {
    private Spinner spCarBrand; // 车辆品牌
    private Spinner spCarSeries; // 车辆车型
    private Spinner spCarPart;// 车辆配件
    private Spinner spCarPartType;// 车辆配件类型
    private Button btnOk;
    private List<Part> partList;
    private List<BrandInfo> brandList;// 汽车品牌
    /**
     * Each adapter is created once, on the first init call of its level, and wraps the matching
     * field list, so later updates must change that list's contents rather than assign a new list.
     */
    private SpinnerHelper.BaseSpinnerAdapter<BrandInfo> carBrandAdapter = null;
    private List<BrandInfo> carBrandList; //品牌list
    private List<PartType> partTypeList;// 配件类型
    private SpinnerHelper.BaseSpinnerAdapter<CarSeries> carSeriesAdapter = null;
    private List<CarSeries> carSeriesList; //车型list
    private SpinnerHelper.BaseSpinnerAdapter<PartType> partTypeAdapter = null;
    private SpinnerHelper.BaseSpinnerAdapter<Part> partAdapter = null;

    /**
     * Takes no arguments; all data is loaded after the activity is created.
     */
    public static TypeReportFragment newInstance() {
        TypeReportFragment frag = new TypeReportFragment();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.carcalculator_type_report_price_activity, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The callback uses spCarBrand, which bindViews has already set because onViewCreated runs
        // before onActivityCreated; a null result leaves every spinner as it was.
        PartHelper.load(getActivity(), new PartHelper.OnResultListener() {
            @Override
            public void onResult(List<BrandInfo> brandInfoList) {
                if (brandInfoList == null) {
                    return;
                }
                // Copies the delivered brands into a list of its own before handing them on.
                List<BrandInfo> tempList = new ArrayList<BrandInfo>();
                for (BrandInfo brandInfo : brandInfoList) {
                    tempList.add(brandInfo);
                }
                brandList = tempList;
                initCarBrand(brandList);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View v) {
        spCarBrand = (Spinner) v.findViewById(R.id.carcalculator_type_report_price_sp_carBrand);// 车辆品牌
        spCarSeries = (Spinner) v.findViewById(R.id.carcalculator_type_report_price_sp_carType);// 车辆车型
        spCarPart = (Spinner) v.findViewById(R.id.carcalculator_type_report_price_sp_carPart);// 车辆配件
        spCarPartType = (Spinner) v.findViewById(R.id.carcalculator_type_report_price_sp_car_part_type);//汽车部件类型
        // Only the submit button gets a listener here; the spinner listeners are attached later,
        // when the init methods first create their adapters.
        btnOk = (Button) v.findViewById(R.id.carmaster_type_submit_btn);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }
        });
    }

    /**
     * Each check rejects position -1 (nothing selected) and any position past the end of the list
     * it indexes; for example, a series position of 3 fails when carSeriesList holds 3 items. The
     * first level that fails shows its toast and stops the submit.
     */
    public void onSubmitClick(View view) {
        int carBrandPosition = spCarBrand.getSelectedItemPosition();  //品牌选中位置
        if(carBrandPosition == -1 || carBrandPosition >= carBrandList.size()){
            ToastHelper.toast(getActivity(), "请选择车辆品牌");
            return;
        }
        int carSeriesPosition = spCarSeries.getSelectedItemPosition();
        if(carSeriesPosition == -1 || carSeriesPosition >= carSeriesList.size()){
            ToastHelper.toast(getActivity(), "请选择车辆车型");
            return;
        }
        int carPartTypePosition = spCarPartType.getSelectedItemPosition();
        if(carPartTypePosition == -1 || carPartTypePosition >= partTypeList.size()){
            ToastHelper.toast(getActivity(), "请选择配件类型");
            return;
        }
        int carPartPosition = spCarPart.getSelectedItemPosition();
        if(carPartPosition == -1 || carPartPosition >= partList.size()){
            ToastHelper.toast(getActivity(), "请选择配件");
            return;
        }
        // Only the part is passed on; the brand, series and type selections are checked but not
        // sent.
        Part part = partList.get(carPartPosition);
        // A part needs both a price and a name, because both become extras for the result screen.
        if(part==null || part.getPrice()==null || part.getCarPartName()==null){
            ToastHelper.toast(getActivity(), "数据有问题，请重试");
            return;
        }
        Intent intent = new Intent(getActivity(), PartReportResultActivity.class);
        intent.putExtra("carPartPrice", part.getPrice());
        intent.putExtra("carPartName", part.getCarPartName());
        // Logs an event through MobileAgent before the result screen starts.
        MobileAgent.onEventRT(getActivity(), "", "UserAction@@83060302");
        startActivity(intent);
    }

    /**
     * Called with each brand load result to fill the brand spinner and, through its listener, the
     * levels below.
     */
    private void initCarBrand(List<BrandInfo> brandList) {//汽车品牌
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
            // Choosing a brand refills the series spinner with that brand's series, and losing the
            // selection empties it.
            spCarBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // 当spCarBrand有选中项时的回调, 这里用于更新spCarSeries及其后的Spinner
                @Override
                public void onItemSelected(AdapterView<?> adater, View view, int position, long id) {
                    BrandInfo brandInfo = (BrandInfo) ((Adapter) adater.getAdapter()).getItem(position);
                    initCarSeries(brandInfo.getCarSeriesList());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adater) {
                    initCarSeries(null);
                }
            });
        }
        // Clearing and refilling keeps carBrandAdapter bound to carBrandList, and
        // notifyDataSetChanged then lets the spinner show the new brands.
        carBrandList.clear();
        if (brandList != null) {
            carBrandList.addAll(brandList);
        } else {
            // A null list empties the series level directly instead of waiting for a selection
            // event.
            initCarSeries(null);
        }
        carBrandAdapter.notifyDataSetChanged();
    }

    /**
     * Refills the series spinner; a null argument empties it and every level under it.
     */
    private void initCarSeries(List<CarSeries> _carSeriesList) {
        if (carSeriesList == null) {
            carSeriesList = new ArrayList<CarSeries>();
        }
        if (carSeriesAdapter == null) {
            carSeriesAdapter = new SpinnerHelper.BaseSpinnerAdapter<CarSeries>(getActivity(), carSeriesList) {
                @Override
                protected String getName(CarSeries obj) {
                    return (obj).getCarSeriesName();
                }
            };
            spCarSeries.setAdapter(carSeriesAdapter);
            spCarSeries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    CarSeries carseries = (CarSeries) ((Adapter) adapterView.getAdapter()).getItem(position);
                    List<PartType> parttypelist = null;
                    // An empty part type list is turned into null so that initPartType also
                    // empties the part spinner.
                    if (carseries.getPartTypeList() != null && carseries.getPartTypeList().size() > 0) {
                        parttypelist = carseries.getPartTypeList();
                    }
                    initPartType(parttypelist);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    initPartType(null);
                }
            });
        }

        carSeriesList.clear();
        if (_carSeriesList != null) {
            carSeriesList.addAll(_carSeriesList);
        } else {
            initPartType(null);
        }
        carSeriesAdapter.notifyDataSetChanged();
        // 列表换了而选中位置没变时不会再有选择事件，按当前位置刷新下一级
        int pos = spCarSeries.getSelectedItemPosition();
        // For example, switching brands while series 0 stays selected refreshes the part types
        // from the new brand's first series.
        if (pos >= 0 && pos < carSeriesList.size()) initPartType(carSeriesList.get(pos).getPartTypeList());
    }


    /**
     * Refills the part type spinner; a null argument also empties the part spinner.
     */
    private void initPartType(List<PartType> _partTypeList) {
        if (partTypeList == null) {
            partTypeList = new ArrayList<PartType>();
        }
        if (partTypeAdapter == null) {
            partTypeAdapter = new SpinnerHelper.BaseSpinnerAdapter<PartType>(getActivity(), partTypeList) {
                @Override
                protected String getName(PartType obj) {
                    return (obj).getTypeName();
                }
            };
            spCarPartType.setAdapter(partTypeAdapter);
            spCarPartType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adater, View view, int position, long id) {
                    PartType carPartType = (PartType) ((Adapter) adater.getAdapter()).getItem(position);
                    List<Part> list = null;
                    // A type without a part list yields null, which empties the part spinner.
                    if (carPartType.getCarPartList() != null) {
                        list = carPartType.getCarPartList();
                    }
                    initPart(list);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adater) {
                    initPart(null);
                }
            });
        }

        partTypeList.clear();
        if (_partTypeList != null) {
            partTypeList.addAll(_partTypeList);
        } else {
            initPart(null);
        }
        partTypeAdapter.notifyDataSetChanged();
        // 列表换了而选中位置没变时不会再有选择事件，按当前位置刷新下一级
        int pos = spCarPartType.getSelectedItemPosition();
        // For example, new part types arriving while type 1 stays selected load the parts of the
        // new type 1.
        if (pos >= 0 && pos < partTypeList.size()) initPart(partTypeList.get(pos).getCarPartList());
    }

    /**
     * Last level: it needs no selection listener, because nothing depends on the part choice until
     * submit reads partList directly.
     */
    private void initPart(List<Part> _partList) {
        if (partList == null) {
            partList = new ArrayList<Part>();
        }
        if (partAdapter == null) {
            partAdapter = new SpinnerHelper.BaseSpinnerAdapter<Part>(getActivity(), partList) {
                @Override
                protected String getName(Part obj) {
                    return (obj).getCarPartName();
                }
            };
            spCarPart.setAdapter(partAdapter);
        }

        partList.clear();
        if (_partList != null) {
            partList.addAll(_partList);
        }
        partAdapter.notifyDataSetChanged();
    }

}
