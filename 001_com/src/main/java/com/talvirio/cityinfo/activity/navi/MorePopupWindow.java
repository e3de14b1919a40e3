/*
 * Menu of extra navigation actions. Vertical navigation is forwarded to a NaviMore callback, and
 * Cancel clears the stored vertical-navigation start key before closing. initViews must run before
 * initEvents, because the listeners are attached to the views that initViews finds.
 */
package com.talvirio.cityinfo.activity.navi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.SharePreferenceUtil;

public class MorePopupWindow extends BasePopupWindow implements View.OnClickListener{
    private Context context;
    public MorePopupWindow(Context context, int width, int height) {
        super(LayoutInflater.from(context).inflate(R.layout.map_navi_more_layout, null), width, height);
        this.context = context;
    }

    private LinearLayout llVerticalNavi;
    private LinearLayout llRouteDetail;
    private LinearLayout llRouteSubscribe;
    private LinearLayout llCancel;


    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {
        llVerticalNavi = (LinearLayout) findViewById(R.id.ll_navi_more_vertical_navi);
        llRouteDetail = (LinearLayout) findViewById(R.id.ll_navi_more_route_detail);
        llRouteSubscribe = (LinearLayout) findViewById(R.id.ll_navi_more_route_subscribe);
        llCancel = (LinearLayout) findViewById(R.id.ll_navi_more_cancel);
    }

    @Override
    public void init() {

    }

    @Override
    public void initEvents() {
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is removed before dismiss, so it is already gone from the preferences by
                // the time the popup closes.
                SharePreferenceUtil.removeSharePreference(context, "verticalnavistart");
                dismiss();
            }
        });
        llVerticalNavi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no NaviMore registered the tap does nothing and the popup stays open; with
                // one, the callback runs before dismiss.
                if(naviMore!=null){
                    naviMore.startVerticalNavi();
                    dismiss();
                }
            }
        });
    }

    //接口回调
    public interface NaviMore{
        void startVerticalNavi();
    }
    /**
     * Only one callback is held; setNaviMoreListener replaces any earlier one.
     */
    private NaviMore naviMore;
    public void setNaviMoreListener(NaviMore naviMore){
        this.naviMore=naviMore;
    }
}
