/*
 * Lists masters filtered by a region spinner and a brand spinner, loading the list through
 * MastersPageController and the brand choices through BrandHelper. onCreate binds the views before
 * init, because init hands the list view to the page controller and then runs an unfiltered first
 * query with two empty strings. Brand data arrives later through onResult, which filters it and
 * fills the brand spinner's adapter. Each spinner selection rewrites one of the two filter strings
 * and then requeries with both, so a region pick keeps the current brand and a brand pick keeps
 * the current region.
 */
package com.zenrivia.carmaster.online;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenrivia.carmaster.R;
import com.zenrivia.carmaster.online.adapter.MasterAdapter;
import com.zenrivia.carmaster.online.page.MastersPageController;
import com.zenrivia.carmaster.webservice.BrandHelper;
import com.zenrivia.carmaster.webservice.model.BrandInfo;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;

import java.util.ArrayList;
import java.util.List;

public class MastersActivity extends BaseActivity implements BrandHelper.OnResultListener {

    private Spinner spCarBrand;

    private ListView masterListView;

    private MasterAdapter masterAdapter;

    private MastersPageController pageController;

    /**
     * Empty means no region filter; it is sent as the first query argument.
     */
    private String realmValueString = "";//地域名称

    /**
     * Empty means no brand filter; it is sent as the second query argument.
     */
    private String brandValueString = "";//品牌名称

    private SpinnerHelper.BaseSpinnerAdapter<BrandInfo> carBrandAdapter;

    /**
     * Backing list shared with carBrandAdapter; it is refilled in place so the adapter sees the
     * new items after notifyDataSetChanged.
     */
    private ArrayList<BrandInfo> carBrandList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carmaster_online_masters_activity);

        bindviews();

        init();
    }

    private void init() {
        masterAdapter = new MasterAdapter(this);
        // Built after bindviews so that masterListView is already set.
        pageController = new MastersPageController(this, masterAdapter, masterListView);

        // 查询品牌数据
        BrandHelper.load(this, this);

        // The first query needs no spinner state, since both filters start empty.
        pageController.queryData("", "");
    }

    private void bindviews() {
        masterListView = (ListView) findViewById(R.id.carmaster_online_master_listview);

        // 品牌
        spCarBrand = (Spinner) findViewById(R.id.carmaster_online_master_brand_sp);

        Spinner spRealm = (Spinner) findViewById(R.id.carmaster_online_master_realm_sp);
        spRealm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doOnSpinnerItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spinner spCarBrand = (Spinner) findViewById(R.id.carmaster_online_master_brand_sp);
        spCarBrand.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                doOnSpinnerItemSelected(parent, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Handles both spinners, which it tells apart by view id; position 0 of either spinner clears
     * that filter. Example: a region at position 3 with the brand spinner at 0 queries with that
     * region's name and an empty brand.
     */
    public void doOnSpinnerItemSelected(AdapterView<?> v, View arg1, int arg2, long arg3) {

        if (v.getId() == R.id.carmaster_online_master_realm_sp) {
            realmValueString = v.getSelectedItemPosition() == 0 ? "" : SpinnerHelper.getSpinnerName((Spinner) v);
        }
        else if (v.getId() == R.id.carmaster_online_master_brand_sp) {
            brandValueString = v.getSelectedItemPosition() == 0 ? "" : SpinnerHelper.getSpinnerName(spCarBrand);
        }

        // Runs for either spinner and passes the stored value of the other filter unchanged.
        pageController.queryData(realmValueString, brandValueString);

    }

    /**
     * Creates the list and the adapter once and binds the adapter to the brand spinner; later
     * calls only replace the list contents. A null list leaves the spinner as it is.
     */
    private void initCarBrand(List<BrandInfo> brandList) {
        if (carBrandList == null) {
            carBrandList = new ArrayList<BrandInfo>();
        }

        if (carBrandAdapter == null) {
            carBrandAdapter = new SpinnerHelper.BaseSpinnerAdapter<BrandInfo>(this,
                carBrandList) {

                @Override
                protected String getName(BrandInfo obj) {
                    return obj.getBrandName();
                }

                @Override
                protected Object getValue(BrandInfo obj) {
                    return obj.getId();
                }
            };
            spCarBrand.setAdapter(carBrandAdapter);
        }

        if (brandList != null) {
            carBrandList.clear();

            // 添加"全部品牌"选项
            BrandInfo brandInfo = new BrandInfo();
            brandInfo.setBrandName("全部品牌");
            brandInfo.setId(1);// default
            // Placed ahead of the loaded brands so that it sits at position 0, which
            // doOnSpinnerItemSelected maps to an empty brand filter.
            carBrandList.add(0, brandInfo);
            carBrandList.addAll(brandList);
            carBrandAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps only the brands for which BrandHelper.filterBrand returns true, in their original
     * order; a null result is ignored and the spinner keeps its current items.
     */
    @Override
    public void onResult(List<BrandInfo> brandInfoList) {
        if (brandInfoList != null) {
            List<BrandInfo> list = new ArrayList<BrandInfo>();
            for (int i = 0; i < brandInfoList.size(); i++) {
                if (BrandHelper.filterBrand(brandInfoList.get(i).getBrandName())) {
                    list.add(brandInfoList.get(i));
                }
            }
            initCarBrand(list);
        }
    }
}
