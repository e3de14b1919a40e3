/*
 * Binds each Blackspot to one row of a list, showing location, detection content, speed limit with
 * a km/h suffix and shot count with a 次 suffix. Tapping a row records a user event and opens the
 * detail screen for that item. The flag given at construction is kept for the adapter's lifetime,
 * and it picks both the event code and the value passed to the detail screen.
 */
package com.zenrivia.carservice.peccancy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenrivia.carservice.R;
import com.zenrivia.carservice.config.UserEventGab;
import com.zenrivia.carservice.peccancy.PeccancyHighIncidenceListDetailActivity;
import com.zenrivia.carservice.peccancy.model.Blackspot;
import com.zenrivia.framework.app.ArrayBeanAdapter.ArrayBeanAdapter;

public class PeccancyHighIncidenceListAdapter extends
		ArrayBeanAdapter<Blackspot>{

	private int flag;
	
	public PeccancyHighIncidenceListAdapter(Context context, int flag) {
		super(context, R.layout.carservice_peccancy_high_incidence_list_item_view);
		isAutoSeparate=false;
		this.flag = flag;
		
	}

	@Override
	public void createViewValue(int position, View parentView,
			ViewGroup parent, final Blackspot item) {
		setTextViewValue(R.id.carservice_peccancy_high_list_item_tv_address, item.getJcdd(), parentView);
		setTextViewValue(R.id.carservice_peccancy_high_list_item_tv_detectcontent, item.getJcnr(), parentView);
		setTextViewValue(R.id.carservice_peccancy_high_list_item_tv_speedlimit, item.getXzsd() + " km/h", parentView);
		// getBpcs() must not be null here, because toString() is called on it directly.
		setTextViewValue(R.id.carservice_peccancy_high_list_item_tv_shootednumber, item.getBpcs().toString() + " 次", parentView);
		parentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The event code is "03" unless the adapter was built with flag 1, in which case
				// it is "05"; flag 2, for example, still sends "03". The same flag is also passed
				// on to the detail activity.
				String code = "03";
				if(flag == 1){
					code = "05"; 
				}
				UserEventGab.addWeizhang(code);
				PeccancyHighIncidenceListDetailActivity.launch(getContext(),item,flag);
			}
		});
	}

}
