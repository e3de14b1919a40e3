/*
 * Builds violation records as child rows of a given LinearLayout rather than acting as a list
 * adapter: getView(View) clears the container and inflates one row per IllegalInfo. Each row can
 * expand through its arrow to show details. Its checkbox sets the record's agency flag only when
 * the record passes a chain of eligibility checks; otherwise the box is unticked and a shared
 * popup explains why. Expanded state and agency choice are written to the model objects.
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
import com.talvirio.android.yuexingzhe2.model.IllegalInfo;
import com.talvirio.android.yuexingzhe2.model.ViolateInfo;

import java.util.List;

public class AdapterViolateAgency{

	private List<IllegalInfo> agencyList;
	private LayoutInflater inflater;
	private List<ViolateInfo> violateInfo;
	/**
	 * Loop index written by getView; after the loop it holds the last index, which is why
	 * listeners read the row index from the view tag instead.
	 */
	private int position = 0;
	private PopupWindow violatePopupWindow;
	private Context mContext;
	private View pop_window_view3;
	private OnItemClickListener onItemClickListner;
	private boolean isShow;
	/**
	 * Decides whether each row's checkbox is shown (VISIBLE) or removed from layout (GONE).
	 */
	private boolean isCanBanli;
	
	private class ViewHolder {
		private TextView title;
		private TextView violateDate;
		private TextView breakAddress;
		private TextView breakRule;
		private TextView capital;
		private TextView zhinajin;
		private TextView mark;
		private CheckBox agencyCheck;
		private ImageView arrow;
		private LinearLayout violateDetail;
	}
	
	public AdapterViolateAgency(Context context, List<IllegalInfo> list, 
			List<ViolateInfo> violateInfo2,
			boolean isCanBanli,OnItemClickListener onItemClickListner) {
		agencyList = list;
		inflater = LayoutInflater.from(context);
		violateInfo = violateInfo2;
		mContext = context;
		LayoutInflater inflater3 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The popup content view is inflated once here and reused by every call to
		// violatePopupInfo.
		pop_window_view3 = inflater3.inflate(R.layout.violate_popup1, null);
		this.onItemClickListner = onItemClickListner;
		this.isCanBanli = isCanBanli;
	}

	public void getView(View view) {
		isShow = false;
		LinearLayout containerLayout = (LinearLayout) view;
		containerLayout.removeAllViews();
		for(int i=0;i<agencyList.size();i++){
			position = i;
			final ViewHolder holder;
			holder = new ViewHolder();
			final View convertView = inflater.inflate(R.layout.violate_agency_item, null);
			holder.agencyCheck = (CheckBox) convertView.findViewById(R.id.agency_check);
			if(isCanBanli){
				holder.agencyCheck.setVisibility(View.VISIBLE);
			}else{
				holder.agencyCheck.setVisibility(View.GONE);
			}
			holder.title = (TextView) convertView.findViewById(R.id.agency_value);
			holder.arrow = (ImageView) convertView.findViewById(R.id.arrow);
			holder.violateDate = (TextView) convertView.findViewById(R.id.violate_date);
			holder.breakAddress = (TextView) convertView.findViewById(R.id.break_address);
			holder.breakRule = (TextView) convertView.findViewById(R.id.break_rule);
			holder.capital = (TextView) convertView.findViewById(R.id.capital);
			holder.zhinajin = (TextView) convertView.findViewById(R.id.zhinajin);
			holder.violateDetail = (LinearLayout) convertView.findViewById(R.id.violate_detail);
			holder.mark = (TextView) convertView.findViewById(R.id.mark);
			// The row index is stored as the tag so the arrow and checkbox listeners can find
			// their record after the loop has moved on.
			convertView.setTag(i);
			if(agencyList.get(position)!=null){
				// getIllegalTime must be at least ten characters long or substring throws; the
				// title is those ten characters, a comma, then the fine with 元, so a fine of 150
				// gives "<ten chars>,150元".
				String myTitle = agencyList.get(position).getIllegalTime().substring(0, 10) + "," + agencyList.get(position).getFine()+"元";
				holder.title.setText(myTitle);
				holder.violateDate.setText(agencyList.get(position).getIllegalTime());
				holder.breakAddress.setText(agencyList.get(position).getIllegalAddress());
				holder.breakRule.setText(agencyList.get(position).getIllegalRule());
				holder.capital.setText(agencyList.get(position).getFine()+"元");
				// A null marking is shown as "0分"; a non-null one is shown with 分 appended.
				if(agencyList.get(position).getMarking()!=null){
					holder.mark.setText(agencyList.get(position).getMarking()+"分");
				}else{
					holder.mark.setText("0分");
				}
				holder.zhinajin.setText(agencyList.get(position).getOverdue()+"");
				holder.arrow.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						//判断是否显示呈详细信息
						setShowOrHide(convertView);

					}
				});
				
				// Rules are tried in order, and the first that fails unticks the box, clears the
				// agency flag and shows its message; only when all pass does the flag follow the
				// box. For example, marking "0", overdue 0, fine 150, a null area code and order
				// flag 0 pass every test, because a null area code skips the "44" prefix check.
				holder.agencyCheck.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CheckBox box = (CheckBox) v;
						if(agencyList.get((Integer)convertView.getTag()).getMarking() != null
								&& !"0".equals(agencyList.get((Integer)convertView.getTag()).getMarking())){//扣分的违章不允许代办
							box.setChecked(false);
							agencyList.get((Integer)convertView.getTag()).setAgency(false);
							violatePopupInfo(v, "扣分的违章不允许代办！");
						}else if(agencyList.get((Integer) convertView.getTag()).getOverdue() != 0d){// 有滞纳金的违章不允许代办
							box.setChecked(false);
							agencyList.get((Integer)convertView.getTag()).setAgency(false);
							violatePopupInfo(v, "有滞纳金的违章不允许代办！");
						}else if(agencyList.get((Integer) convertView.getTag()).getFine() > 200){//罚金大于200的违章不允许代办
							box.setChecked(false);
							agencyList.get((Integer)convertView.getTag()).setAgency(false);
							violatePopupInfo(v, "罚金大于200的违章不允许代办！");
						}else if(null!=agencyList.get((Integer) convertView.getTag()).getAreaCode() 
								&& !agencyList.get((Integer) convertView.getTag()).getAreaCode().startsWith("44")){//非广东地区的违章不允许代办
							box.setChecked(false);
							agencyList.get((Integer)convertView.getTag()).setAgency(false);
							violatePopupInfo(v, "非广东地区的违章不允许代办！");
						}else if (agencyList.get((Integer) convertView.getTag()).getOrderFlag() == 1) {// 提交了代办的不允许再代办
							box.setChecked(false);
							agencyList.get((Integer)convertView.getTag()).setAgency(false);
							violatePopupInfo(v, "您的违章订单已提交！");
						}else{
							if(box.isChecked()){
								agencyList.get((Integer)convertView.getTag()).setAgency(true);
							}else{
								agencyList.get((Integer)convertView.getTag()).setAgency(false);
							}
						}
					}
				});
			}
			containerLayout.addView(convertView);
		}
	}

	
	/**
	 * Toggles the model's isShow flag and the detail panel together: a collapsed record expands
	 * with the arrow_d background, and an expanded one collapses with arrow_up. The tag must be
	 * the row index set in getView.
	 */
	public void setShowOrHide(View convertView) {
		if(!agencyList.get((Integer) convertView.getTag()).isShow()){
			((ImageView) convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_d);
			((LinearLayout) convertView.findViewById(R.id.violate_detail)).setVisibility(LinearLayout.VISIBLE);
			agencyList.get((Integer) convertView.getTag()).setShow(true);
		}else{
			((ImageView) convertView.findViewById(R.id.arrow)).setBackgroundResource(R.drawable.arrow_up);
			((LinearLayout) convertView.findViewById(R.id.violate_detail)).setVisibility(LinearLayout.GONE);
			agencyList.get((Integer) convertView.getTag()).setShow(false);
		}
	}
	
	//弹出窗口
	public void violatePopupInfo(View view,String value){
		// The constructor's context must be an Activity or this cast fails; its display size makes
		// the popup cover the whole screen.
		Activity activity = (Activity) mContext;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		// The popup is created on first use and kept, so later messages replace the text in the
		// same window.
		if(violatePopupWindow == null){
			violatePopupWindow = new PopupWindow(pop_window_view3,width,height);
		}
		TextView popupValue = (TextView) pop_window_view3.findViewById(R.id.popup_value);
		popupValue.setText(value);
		
		TextView popupConfirm = (TextView) pop_window_view3.findViewById(R.id.popup_confirm);
		// The confirm listener is reassigned on every call and only dismisses the shared popup.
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
	
	/**
	 * Callback that receives the clicked view and its row index.
	 */
	public interface OnItemClickListener{
		public void onItemClick(View view,int position);
	}
	
}
