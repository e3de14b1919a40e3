/*
 * Builds rows of IllegalModel records into a given LinearLayout, one inflated row per record, in
 * the same way as AdapterViolateAgency but without the eligibility rules. A tap on a row passes
 * the row and its index to the OnItemClickListener given to the constructor. Each row's detail
 * panel is shown or hidden from the model's stored isShow flag. Its checkbox sets the agency flag
 * unless a matching ViolateInfo record already carries an order id.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.IllegalModel;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;

import java.util.List;

public class AdapterViolateAgency1{

	private List<IllegalModel> agencyList;
	private LayoutInflater inflater;
	private List<ViolateInfo> violateInfo;
	private int position = 0;
	private PopupWindow violatePopupWindow;
	private Context mContext;
	private View pop_window_view3;
	private OnItemClickListener onItemClickListner;
	
	private class ViewHolder {
		private TextView title;
		private TextView violateDate;
		private TextView breakAddress;
		private TextView breakRule;
		private TextView capital;
		private CheckBox agencyCheck;
		private ImageView arrow;
		private LinearLayout violateDetail;
	}
	
	public AdapterViolateAgency1(Context context, List<IllegalModel> list, List<ViolateInfo> violateInfo2
			,OnItemClickListener onItemClickListner) {
		agencyList = list;
		inflater = LayoutInflater.from(context);
		violateInfo = violateInfo2;
		mContext = context;
		LayoutInflater inflater3 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// This popup layout differs from the one AdapterViolateAgency uses, and its confirm
		// control is an ImageView.
		pop_window_view3 = inflater3.inflate(R.layout.violate_popup, null);
		this.onItemClickListner = onItemClickListner;
	}

	public void getView(View view) {
		LinearLayout containerLayout = (LinearLayout) view;
		containerLayout.removeAllViews();
		for(int i=0;i<agencyList.size();i++){
			position = i;
			final ViewHolder holder;
			holder = new ViewHolder();
			final View convertView = inflater.inflate(R.layout.violate_agency_item1, null);
			holder.agencyCheck = (CheckBox) convertView.findViewById(R.id.agency_check);
			holder.title = (TextView) convertView.findViewById(R.id.agency_value);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			holder.violateDate = (TextView) convertView.findViewById(R.id.violate_date);
			holder.breakAddress = (TextView) convertView.findViewById(R.id.break_address);
			holder.breakRule = (TextView) convertView.findViewById(R.id.break_rule);
			holder.capital = (TextView) convertView.findViewById(R.id.capital);
			holder.violateDetail = (LinearLayout) convertView.findViewById(R.id.violate_detail);
			// The row index is kept in the tag and read back by the click listeners, since the
			// position field ends at the last index.
			convertView.setTag(i);
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// onItemClickListner must be non-null, as it is called without a check.
					onItemClickListner.onItemClick(v,(Integer) convertView.getTag());
				}
			});
			if(agencyList.get(position)!=null){
				// getBreakTime needs at least ten characters; the title is those ten, a comma, and
				// the capital followed by 元.
				String myTitle = agencyList.get(position).getBreakTime().substring(0, 10) + "," + agencyList.get(position).getCapital()+"元";
				holder.title.setText(myTitle);
				holder.violateDate.setText(agencyList.get(position).getBreakTime());
				holder.breakAddress.setText(agencyList.get(position).getBreakAddress());
				holder.breakRule.setText(agencyList.get(position).getBreakRule());
				holder.capital.setText(agencyList.get(position).getCapital()+"元");
				// Unlike the toggle in AdapterViolateAgency, this only applies the stored isShow
				// state, so a rebuilt row opens or stays collapsed as the model says.
				setShowOrHide(convertView);
				
				holder.agencyCheck.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CheckBox box = (CheckBox) v;
						// Every ViolateInfo entry is visited and each one writes the flag. An
						// entry whose proof id matches this record and has a non-empty order id
						// unticks the box, shows the popup and clears the flag; any other entry
						// sets the flag from the box. Because the box is then unticked, later
						// entries also write false, so one ordered match keeps the flag off.
						if(violateInfo != null)
						for(ViolateInfo violate : violateInfo){
							// getProOfId must be non-null for every entry, since equals is called
							// on it.
							if(violate.getProOfId().
									equals(agencyList.get((Integer) convertView.getTag()).getProofID())){
								if(violate.getOrderId()!=null
										&&!"".equals(violate.getOrderId())){
									box.setChecked(false);
									violatePopupInfo(v, "您的违章已经代办！");
									agencyList.get((Integer) convertView.getTag()).setAgency(false);
									continue;
								}else{
									if(box.isChecked()){
										agencyList.get((Integer) convertView.getTag()).setAgency(true);
									}else{
										agencyList.get((Integer) convertView.getTag()).setAgency(false);
									}									
								}
							}else{
								if(box.isChecked()){
									agencyList.get((Integer) convertView.getTag()).setAgency(true);
								}else{
									agencyList.get((Integer) convertView.getTag()).setAgency(false);
								}
							}
						}
						
						// With no ViolateInfo entries the loop writes nothing, so here the flag
						// follows the box directly.
						if(violateInfo == null || violateInfo.size() == 0 ){
							if(box.isChecked()){
								agencyList.get((Integer) convertView.getTag()).setAgency(true);
							}else{
								agencyList.get((Integer) convertView.getTag()).setAgency(false);
							}	
						}
					}
				});
			}
			containerLayout.addView(convertView);
		}
	}

	
	/**
	 * Reads the tag as the row index; when the model is marked shown it shows the details with
	 * arrow_d, otherwise it hides them with arrow_up.
	 */
	public void setShowOrHide(View convertView) {
		if(agencyList.get((Integer) convertView.getTag()).isShow()){
			((ImageView) convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_d);
			((LinearLayout) convertView.findViewById(R.id.violate_detail)).setVisibility(LinearLayout.VISIBLE);
		}else{
			((ImageView) convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_up);
			((LinearLayout) convertView.findViewById(R.id.violate_detail)).setVisibility(LinearLayout.GONE);
		}
	}
	
	//弹出窗口
	public void violatePopupInfo(View view,String value){
		// Needs an Activity context; the popup is created once at full display size and reused,
		// with its text and confirm listener reset on each call.
		Activity activity = (Activity) mContext;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		if(violatePopupWindow == null){
			violatePopupWindow = new PopupWindow(pop_window_view3,width,height);
		}
		TextView popupValue = (TextView) pop_window_view3.findViewById(R.id.popup_value);
		popupValue.setText(value);
		
		ImageView popupConfirm = (ImageView) pop_window_view3.findViewById(R.id.popup_confirm);
		popupConfirm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(null != violatePopupWindow){
        		    violatePopupWindow.dismiss();
        		}
			}
		});
		
		violatePopupWindow.setFocusable(true);
    	violatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
    	violatePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    	violatePopupWindow.update();		
	}
	
	public interface OnItemClickListener{
		public void onItemClick(View view,int position);
	}
	
}
