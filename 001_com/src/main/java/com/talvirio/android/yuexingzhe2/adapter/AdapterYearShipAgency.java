/*
 * Builds a LinearLayout of year ticket payment rows from a list of TravelTax items, where members
 * can tick rows to ask for agency service. Each call to getView clears the container, rebuilds
 * every row, and resets every item's agency flag to false. After that, only check box taps change
 * the flag. Ticking an item whose order flag is 1 is refused: the box is unticked again and a
 * popup explains why. Tapping the arrow calls setShowOrHide, which flips the item's show flag and
 * shows or hides its detail block. violatePopupInfo shows a full-screen message popup built from
 * the view inflated in the constructor.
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
import com.talvirio.android.yuexingzhe2.model.TravelTax;

import java.util.List;

/**
 * 历史年票界面，可点击代办的Adapter
 * 
 * 类名称：AdapterYearShipAgency
 * 文件名: AdapterYearShipAgency.java
 * 包名 ：com.talvirio.android.yuexingzhe2.adapter
 *
 */
public class AdapterYearShipAgency {
	private Context mContext;
	private LayoutInflater inflater;
	private int position = 0;
	/**
	 * Set only by the constructor; it decides whether the agency check boxes can be seen at all.
	 */
	private boolean isMember = false;// 是否是会员

	// 数据
	private List<TravelTax> agencyList;

	// 列表项控件
	private class ViewHolder {
		private ImageView arrow;
		private TextView title;
		private LinearLayout violateDetail;
		private TextView violateDate;
		private TextView breakAddress;
		private TextView breakRule;
		private TextView capital;
		private TextView mark;
		private CheckBox agencyCheck;
	}

		private OnItemClickListener onItemClickListner;// 监听事件
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public AdapterYearShipAgency(Context context,
			List<TravelTax> travelTaxInfo, boolean isMember,OnItemClickListener onItemClickListner) {
		this.agencyList = travelTaxInfo;
		this.inflater = LayoutInflater.from(context);
		mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated once here and reused by every call to violatePopupInfo, so each message
		// overwrites the previous popup text.
		pop_window_view3 = inflater.inflate(R.layout.violate_popup1, null);
		this.onItemClickListner = onItemClickListner;
		this.isMember = isMember;
	}

	// 动态加载缴费信息
	public void getView(View view) {
		LinearLayout linearLayout = (LinearLayout) view;
		// 移除全部信息
		linearLayout.removeAllViews();

		for (int i = 0; i < agencyList.size(); i++) {
			// The handlers below run after the loop has ended, so they read the row tag set
			// further down rather than this field.
			position = i;
			ViewHolder viewHolder = new ViewHolder();
			View convertView = inflater.inflate(
					R.layout.year_ship_agency_item, null);
			viewHolder.agencyCheck = (CheckBox) convertView
					.findViewById(R.id.agency_check);
			// Each rebuild starts the box unchecked and clears the stored agency flag to match.
			// After that the flag changes only when the box is tapped.
			viewHolder.agencyCheck.setChecked(false);
			if (agencyList.get(i) != null) {
				agencyList.get(i).setAgency(false);
			}
			// For non-members the box is GONE, so no agency flag can become true through this
			// screen.
			if (isMember) {
				viewHolder.agencyCheck.setVisibility(View.VISIBLE);
			} else {
				viewHolder.agencyCheck.setVisibility(View.GONE);
			}

			viewHolder.title = (TextView) convertView
					.findViewById(R.id.agency_value);
			viewHolder.arrow = (ImageView) convertView
					.findViewById(R.id.arrow);
			viewHolder.violateDate = (TextView) convertView
					.findViewById(R.id.violate_date);
			viewHolder.breakAddress = (TextView) convertView
					.findViewById(R.id.break_address);
			viewHolder.breakRule = (TextView) convertView
					.findViewById(R.id.break_rule);
			viewHolder.capital = (TextView) convertView
					.findViewById(R.id.capital);
			viewHolder.violateDetail = (LinearLayout) convertView
					.findViewById(R.id.violate_detail);
			viewHolder.mark = (TextView) convertView.findViewById(R.id.mark);

			// The tag is the item's list index, which the check box and arrow handlers use to find
			// their TravelTax.
			convertView.setTag(i);

			if (agencyList.get(position) != null) {
				// For a capital of 300 the title ends with "本金300元"; the year, capital and forfeit
				// are also shown one by one in the detail fields below.
				String myTitle = "缴费年份" + agencyList.get(position).getPaidYear()
						+ "年，本金" + agencyList.get(position).getCapital()
						+ "元";

				viewHolder.title.setText(myTitle);

				viewHolder.violateDate.setText(agencyList.get(position)
						.getPaidYear() + "年");
				viewHolder.breakAddress.setText(agencyList.get(position)
						.getCapital() + "元");
				viewHolder.breakRule.setText(agencyList.get(position)
						.getForfeit() + "元");
				
				// The mark field shows the forfeit date range, start——end, only when the forfeit
				// is above zero; otherwise it is cleared.
				if(agencyList.get(position)
						.getForfeit() > 0){
					viewHolder.mark.setText(agencyList.get(position)
							.getForfeitStartDate()
							+ "——"
							+ agencyList.get(position).getForfeitEndDate());
				}else{
					viewHolder.mark.setText("");
				}

				// 设置是否勾选服务代办事项
				viewHolder.agencyCheck.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						CheckBox checkBox = (CheckBox) arg0;
						System.out.println(agencyList
										.get((Integer) convertView.getTag())
										.getPaidYear() + "年");

						// An order flag of 1 means this item's agency order was already submitted.
						// The box is forced back to unticked, the flag stays false, and the popup
						// is shown.
						if (agencyList.get((Integer) convertView.getTag())
								.getOrderFlag() == 1) {
							checkBox.setChecked(false);
							violatePopupInfo(arg0, "该信息代办订单已经提交！");
							agencyList
									.get((Integer) convertView.getTag())
									.setAgency(false);
						} else {
							// For other items the stored flag follows the box's new state after
							// the tap.
							if (checkBox.isChecked()) {
								agencyList.get(
										(Integer) convertView.getTag())
										.setAgency(true);
							} else {
								agencyList.get(
										(Integer) convertView.getTag())
										.setAgency(false);
							}
						}
					}
				});

				// 事件监听样式
				viewHolder.arrow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Each tap flips the state, so two taps return the row to how it was.
						setShowOrHide(convertView);
					}
				});
			}

			linearLayout.addView(convertView);
		}
	}

	// 设置界面显示栏
	public void setShowOrHide(View convertView) {
		// Unlike the read-only adapters, this both sets the views and stores the opposite flag. A
		// row whose flag is false opens and its flag becomes true.
		if (agencyList.get((Integer) convertView.getTag()).isShow() == false) {
			((ImageView) convertView.findViewById(R.id.arrow))
					.setBackgroundResource(R.drawable.arrow_d);
			((LinearLayout) convertView.findViewById(R.id.violate_detail))
					.setVisibility(View.VISIBLE);
			agencyList.get((Integer) convertView.getTag()).setShow(true);
		} else {
			((ImageView) convertView.findViewById(R.id.arrow))
					.setBackgroundResource(R.drawable.arrow_up);
			((LinearLayout) convertView.findViewById(R.id.violate_detail))
					.setVisibility(View.GONE);
			agencyList.get((Integer) convertView.getTag()).setShow(false);
		}
	}

	// 代办弹出框加载
	private View pop_window_view3;
	/**
	 * Created on the first refused tick and kept, so later messages reuse the same window.
	 */
	private PopupWindow violatePopupWindow;

	/**
	 * 服务代办弹出方法
	 * 
	 * @param view
	 * @param text
	 */
	public void violatePopupInfo(View view, String text) {
		// mContext must be an Activity for this cast to work; the display size taken from it makes
		// the popup fill the screen.
		Activity activity = (Activity) mContext;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();

		// 弹出窗口只创建一次
		if (violatePopupWindow == null) {
			// The size is fixed when the window is first made; later calls keep it.
			violatePopupWindow = new PopupWindow(pop_window_view3, width,
					height);
		}

		TextView popup_value = (TextView) pop_window_view3
				.findViewById(R.id.popup_value);
		popup_value.setText(text);

		TextView popup_confirm = (TextView) pop_window_view3
				.findViewById(R.id.popup_confirm);

		// The confirm listener is set again on each call, replacing the old one on the shared
		// view; it only dismisses the window.
		popup_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (violatePopupWindow != null) {
					violatePopupWindow.dismiss();
				}
			}
		});

		// 需要设置一下此参数，点击外边可消失
		violatePopupWindow.setFocusable(true);
		// 设置点击窗口外边窗口消失
		violatePopupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 居中显示弹出窗口
		violatePopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
		// Applies the focus and background settings to the window now showing.
		violatePopupWindow.update();
	}

}
