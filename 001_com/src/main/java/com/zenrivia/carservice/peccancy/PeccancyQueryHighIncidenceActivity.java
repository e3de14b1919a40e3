/*
 * Shows a list whose content depends on the highOrCamera extra: 0 or 1 selects the mode, and any
 * other value only changes the title. onCreate stores the mode and binds views and listeners. It
 * then builds the list adapter and HighIncidencePageController with that mode and asks the
 * controller for a first, unfiltered load. Picking a city sets the city code and rebuilds the
 * region spinner from Constant's per-city arrays. Picking a region sets the area code and queries
 * the controller again with the current city and area codes. The home button returns to the
 * session's home class.
 */
package com.zenrivia.carservice.peccancy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.common.Constant;
import com.zenrivia.carservice.common.layout.TopBarLayout;
import com.zenrivia.carservice.common.session.Session;
import com.zenrivia.carservice.peccancy.adapter.PeccancyHighIncidenceListAdapter;
import com.zenrivia.carservice.peccancy.model.Area;
import com.zenrivia.carservice.peccancy.page.HighIncidencePageController;
import com.zenrivia.framework.app.BaseActivity;
import com.zenrivia.carcalculator.framework.utils.SpinnerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description：违章查询高发点页面
 */
public class PeccancyQueryHighIncidenceActivity extends BaseActivity {

    /**
     * Static, so the mode is shared by every instance of this activity and is overwritten by each
     * onCreate. The adapter and controller take its value when init runs.
     */
    private static int flag = 0;// 0 == 高发点 1 == 新增摄像头
    Context context = this;

    private ListView highIncidenceListView;

    private PeccancyHighIncidenceListAdapter pHighIncidenceAdapter;

    private Spinner spCity;
    private Spinner spRegion;
    private SpinnerHelper.BaseSpinnerAdapter<Area> regionInfoAdapter;

    private List<SpinnerHelper.SpinnerItem> spinnerItemList;
    private ArrayList<Area> regionInfoList;

    private ImageButton homeBtn;
    private TopBarLayout tblHeader;

    private HighIncidencePageController pageController;

    Map<String, Map<String, String>> map;

    AdapterView.OnItemSelectedListener spCityOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View v, int position, long arg3) {
            // Position 0 is the all-cities row, which is shown with a fixed label instead of the
            // spinner's own text.
            cityName = arg0.getSelectedItemPosition() == 0 ? "全部市"
                    : SpinnerHelper.getSpinnerName(spCity);

            // Only four city names get a code. Position 0 and any other name leave cityCode empty,
            // and later queries send it that way.
            if ("广州".equals(cityName)) {
                cityCode = "440100";
            } else if ("深圳".equals(cityName)) {
                cityCode = "440300";
            } else if ("东莞".equals(cityName)) {
                cityCode = "441900";
            } else if ("佛山".equals(cityName)) {
                cityCode = "440600";
            } else {
                cityCode = "";
            }

            // The city spinner's position picks the row of Constant.areasName and areasCode, so
            // both arrays need one row per city entry, in the same order. For example, position 2
            // yields the names and codes at index 2.
            spinnerItemList = new ArrayList<SpinnerHelper.SpinnerItem>(
                    Constant.areasName[position].length);
            for (int i = 0; i < Constant.areasName[position].length; i++) {
                SpinnerHelper.SpinnerItem spinner = new SpinnerHelper.SpinnerItem(
                        Constant.areasName[position][i],
                        Constant.areasCode[position][i]);
                spinnerItemList.add(spinner);
            }
            // The region listener is passed again along with the new items so that region
            // selections keep triggering queries after the list is rebuilt.
            if (spRegionOnItemSelectedListener != null) {
                SpinnerHelper.setAdapter(spRegion, spinnerItemList,
                        spRegionOnItemSelectedListener);
            } else {
                SpinnerHelper.setAdapter(spRegion, spinnerItemList);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    AdapterView.OnItemSelectedListener spRegionOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                   long arg3) {
            doOnSpinnerItemSelected(arg0, arg1, arg2, arg3);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carservice_peccancy_high_incidence_activity);

        // Read before init, because the adapter and page controller are built with the current
        // flag.
        flag = getIntent().getExtras().getInt("highOrCamera");

        // bindViews must run before init, since init hands highIncidenceListView to the
        // controller.
        bindViews();

        init();

        if (flag == 0) {// 0 == 高发点 1 == 新增摄像头
            tblHeader.setTitle("违章高发点");
        } else if (flag == 1) {
            tblHeader.setTitle("新增摄像头");
        } else {
            tblHeader.setTitle("违章查询");
        }
    }

    private void bindViews() {

        tblHeader = (TopBarLayout) findView(R.id.carservice_peccancy_query_high_incidence_header);

        homeBtn = (ImageButton) findView(R.id.common_layout_topbar_home_layout_homebtn_high);
        highIncidenceListView = (ListView) findViewById(R.id.carservice_peccancy_query_high_incidence_listview);

        spRegion = (Spinner) findViewById(R.id.carservice_peccancy_query_high_incidence_region_sp);
        spCity = (Spinner) findViewById(R.id.carservice_peccancy_query_high_incidence_city_sp);

        spCity.setOnItemSelectedListener(spCityOnItemSelectedListener);
        spRegion.setOnItemSelectedListener(spRegionOnItemSelectedListener);
        homeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doOnClick(v);
            }

        });
    }

    private void init() {
        pHighIncidenceAdapter = new PeccancyHighIncidenceListAdapter(context, flag);
        pageController = new HighIncidencePageController(context, flag, pHighIncidenceAdapter,
                highIncidenceListView);
        // The first load uses all-empty filters, before any spinner choice has been made.
        pageController.queryData("", "", "", "", "", "", "", "", "", "");
    }

    public void doOnClick(View view) {
        Class<?> homeClass = Session.getHomeClass();
        if (homeClass != null) {
            Intent intent = new Intent(this, homeClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Filter state shared by the two spinner listeners. The city listener writes cityCode, the
     * region handler writes areaCode, and every query reads both. Because both start empty, a
     * region pick before any city pick queries with an empty city code.
     */
    private String cityCode = "";
    private String cityName = "";
    private String areaCode = "";
    private String areaName = "";

    /**
     * Only the region spinner's events update the area values. Position 0 means all regions and
     * gives an empty code. The query then runs for any spinner event routed here.
     */
    public void doOnSpinnerItemSelected(AdapterView<?> v, View arg1, int arg2,
                                        long arg3) {
        if (v.getId() == R.id.carservice_peccancy_query_high_incidence_region_sp) {
            areaCode = v.getSelectedItemPosition() == 0 ? ""
                    : SpinnerHelper.getSpinnerValue(spRegion);
            areaName = v.getSelectedItemPosition() == 0 ? "全部区"
                    : SpinnerHelper.getSpinnerName(spRegion);
        }
        pageController.queryData(cityCode, areaCode);
    }

}
