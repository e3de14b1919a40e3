/*
 * Binds each traffic subscription to a list row that has a show side and an edit side. getView
 * counts the red and yellow segments in the row's stored traffic JSON to pick a congestion label
 * and colour. It also fills the texts and the road-status view and wires the clicks: remark and
 * alarm-time edits go to the activity's handler as messages 1 and 2, and the status view opens
 * route details. The edit icon, confirm and delete flip the row with a two-step 3D rotation.
 * Confirm writes the row and schedules its daily alarm; delete removes the row from the database
 * and from the shared list, then sends message 3 to redraw.
 */
package com.talvirio.cityinfo.activity.navi.lkdy;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvirio.cityinfo.R;
import com.talvirio.cityinfo.activity.db.dao.LkdyInfoDaoImpl;
import com.talvirio.cityinfo.activity.db.model.LkdyInfo;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.navisdk.navigation.NaviRoute;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LkdySetAdapter extends BaseAdapter {
	private Context context;
	private List<LkdyInfo> list;
	private Handler mHandler;
	private List<NaviRoute> routes =new ArrayList<NaviRoute>();
	/**
	 * Each delete click replaces this with a new confirmation window.
	 */
	private SureOrNotLkdyPopupWindow popupWindow;
	public LkdySetAdapter(Context context, List<LkdyInfo> list, Handler mHandler) {
		this.context = context;
		this.list = list;
		this.mHandler = mHandler;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when a row above is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		LkdyHolder holder;
		final View parentView = parent;
		// With an empty list nothing is bound, and convertView is returned exactly as passed in.
		if (list.size()>0) {
			final LkdyInfo lkdyInfo = list.get(position);
			// A fresh row is inflated and its child views are looked up once, then stored as the
			// tag so recycled rows skip the lookups.
			if (convertView == null) {
				holder = new LkdyHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.lkdy_result_list_adapter, null);
				holder.mContainer = (FrameLayout) convertView
						.findViewById(R.id.frame_lkdy_adapter_root);
				holder.llShowItem = (FrameLayout) convertView
						.findViewById(R.id.ll_lkdy_show_info);
				holder.tvRouteTime = (TextView) convertView
						.findViewById(R.id.tv_lkdy_routetime);

				holder.ivToEdit = (ImageView) convertView
						.findViewById(R.id.iv_lkdy_toedit);
				holder.tvRemark = (TextView) convertView
						.findViewById(R.id.tv_lkdy_remark);
				holder.tvTrafficJam = (TextView) convertView
						.findViewById(R.id.tv_lkdy_road_condition);
				holder.tvByWays = (TextView) convertView
						.findViewById(R.id.tv_lkdy_by_road_ways);
				holder.ivLukuang = (RoadStatusView) convertView
						.findViewById(R.id.iv_lkdy_lukuang);
				holder.tvClockTime = (TextView) convertView
						.findViewById(R.id.tv_lkdy_notify_time);

				holder.llEditItem = (FrameLayout) convertView
						.findViewById(R.id.ll_lkdy_edit_info);
				holder.tvEditRemark = (TextView) convertView
						.findViewById(R.id.tv_lkdy_editpage_remark);
				holder.tvEditClockDate = (TextView) convertView
						.findViewById(R.id.tv_lkdy_editpage_clockdate_time);
				holder.llEditDelete = (LinearLayout) convertView
						.findViewById(R.id.ll_lkdy_editpage_delete);
				holder.llOk = (LinearLayout) convertView
						.findViewById(R.id.ll_lkdy_editpage_ok);
				convertView.setTag(holder);
			} else {
				holder = (LkdyHolder) convertView.getTag();
			}
			
			// Each traffic entry's "c" string counts as yellow when it is 1 and as red when it is
			// 2; other codes count toward neither. A parse error is printed and leaves the counts
			// where they stopped; traffic stays null if the array itself could not be read.
			String data = list.get(position).getLkdyData();
			JSONArray traffic=null;
			int yellow=0; //获取总数黄色所占个数
			int  red=0;      //获取总数红色所占个数
            if(data!=null){
           try {              		
              
			   JSONObject jsonObj = new JSONObject(data);
			   traffic = jsonObj.getJSONArray("traffic");
				for (int i = 0; i < traffic.length(); i++) {
					JSONObject jsonObject=traffic.getJSONObject(i);
					int id=Integer.parseInt(jsonObject.getString("c"));
						if(id==1){
							//黄色
							yellow++;
						}
						if(id==2){
							//红色
							red++;
						}
						
			       }
				
              } catch (Exception e) {
				e.printStackTrace();
			}
		
               }
			holder.tvRouteTime.setText(lkdyInfo.getRouteTime());
			holder.tvRemark.setText(lkdyInfo.getRemark());
			holder.tvByWays.setText(lkdyInfo.getRoads());
			holder.tvClockTime.setText(lkdyInfo.getClockTime());
			// Passes the raw JSON string, possibly null, to the status view and asks it to redraw.
			holder.ivLukuang.setData(data);
			holder.ivLukuang.postInvalidate();
			GradientDrawable myGrid1=null;
			   // The label is picked by float division of the segment count by the red count, then
			   // by the yellow count. With 9 segments and 3 red, the result is 3.0, which is at
			   // most 3, so the row gets the heavy label in red. With 10 segments, 2 red gives 5.0
			   // but 4 yellow gives 2.5, so the row gets the medium label. With no red, 10/0 is
			   // Infinity and fails the test. When there is no traffic array, a recycled row keeps
			   // its earlier label.
			   if(data!=null && traffic!=null){
			if ((float)traffic.length()/red<=3) {
				    holder.tvTrafficJam.setText("严重拥堵");               
			    	// The colour is set on the existing background drawable, so the label's
			    	// background must be a GradientDrawable.
			    	myGrid1=(GradientDrawable)holder.tvTrafficJam.getBackground();
				    myGrid1.setColor(context.getResources().getColor(R.color.roads_search_red));
			} else if(((float)traffic.length()/yellow)<=3){
				     holder.tvTrafficJam.setText("中度拥堵");
			     	 myGrid1=(GradientDrawable)holder.tvTrafficJam.getBackground();
				     myGrid1.setColor(context.getResources().getColor(R.color.roads_search_yellow));
			} else {
				    holder.tvTrafficJam.setText("道路畅通");
			    	myGrid1=(GradientDrawable)holder.tvTrafficJam.getBackground();
				    myGrid1.setColor(context.getResources().getColor(R.color.roads_search_green));	
		    }
			   }
			holder.tvEditRemark.setText(lkdyInfo.getRemark());
			holder.tvEditClockDate.setText(lkdyInfo.getRepeatCycleName() + " "
					+ lkdyInfo.getClockTime());
			// These values are captured at bind time, so the handler messages carry what the row
			// showed when it was bound.
			final String remark = lkdyInfo.getRemark();
			final String clockTime = lkdyInfo.getClockTime();
			final String repeatCycleName = lkdyInfo.getRepeatCycleName();
			final String repeatCycle = lkdyInfo.getRepeatCycle();
			final int currentPosition = position;
			final int lkdyId = lkdyInfo.get_id();
			final String startLat = lkdyInfo.getStartLat();
			final String startLng = lkdyInfo.getStartLng();
			final String endLat = lkdyInfo.getEndLat();
			final String endLng = lkdyInfo.getEndLng();
			// Binding needs numeric coordinate strings; a bad value throws here.
			final LatLng startLatLng = new LatLng(Double.parseDouble(lkdyInfo.getStartLat()), Double.parseDouble(lkdyInfo.getStartLng()));
			LatLng endLatLng = new LatLng(Double.parseDouble(lkdyInfo.getEndLat()), Double.parseDouble(lkdyInfo.getEndLng()));
			holder.tvEditClockDate.setOnClickListener(new View.OnClickListener() { // 修改日期和时间

						@Override
						public void onClick(View v) {
							Bundle data = new Bundle();
							// The position is sent as a string; the activity parses it back to
							// find the row.
							data.putString("position", currentPosition + "");
							data.putString("clockTime", clockTime);
							data.putString("repeatCycle", repeatCycle);
							data.putString("repeatCycleName", repeatCycleName);
							Message msg = new Message();
							msg.what = 2;
							msg.obj = data;
							mHandler.sendMessage(msg);
						}
					});
			holder.tvEditRemark.setOnClickListener(new View.OnClickListener() { // 修改路线备注

						@Override
						public void onClick(View v) {
							Bundle data = new Bundle();
							data.putString("position", currentPosition + "");
							data.putString("remark", remark);
							Message msg = new Message();
							msg.what = 1;
							msg.obj = data;
							mHandler.sendMessage(msg);
						}
					});
			holder.ivLukuang.setOnClickListener(new View.OnClickListener() { // 路况图点击事件，跳转至路况详情

					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(context,
								LkdyRouteDetailActivity.class);
						mIntent.putExtra("startLat", startLat);
						mIntent.putExtra("startLng", startLng);
						mIntent.putExtra("endLat", endLat);
						mIntent.putExtra("endLng", endLng);
						context.startActivity(mIntent);
					}
				});
			// A non-negative position flips the row from the show side to the edit side; -1 flips
			// it back.
			final LkdyHolder holder1=holder;
			final int mPosition = position;
			// Keeps the show side's drawing caches after the animation.
			holder.llShowItem.setPersistentDrawingCache(ViewGroup.PERSISTENT_ANIMATION_CACHE);
			holder.ivToEdit.setOnClickListener(new View.OnClickListener() { // 转到编辑页面
						@Override
						public void onClick(View v) {
							applyRotation(holder1, mPosition, 0, 90);
						}
					});

			holder.llOk.setOnClickListener(new View.OnClickListener() { // 点击确定后，修改数据库
						@Override
						public void onClick(View v) {
							// Writes the row object, including any remark or alarm fields that
							// onActivityResult set. It then schedules the alarm under the row's id
							// and flips back to the show side.
							LkdyInfoDaoImpl daoImpl = new LkdyInfoDaoImpl(
									context);
							daoImpl.update(lkdyInfo);
							setClock(lkdyInfo.get_id(), lkdyInfo.getRepeatCycle(), lkdyInfo.getClockTime());
							applyRotation(holder1, -1, 180, 90);
						}
					});

			holder.llEditDelete.setOnClickListener(new View.OnClickListener() { // 删除lkdy
						@Override
						public void onClick(View v) {
							// A full-screen window centred on the list; only its clearData
							// callback performs the delete.
							popupWindow = new SureOrNotLkdyPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
							popupWindow.setBackgroundDrawable(new BitmapDrawable());
							popupWindow.setOutsideTouchable(false);
							popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
							popupWindow.update();
							popupWindow.setClearListDataListener(new SureOrNotLkdyPopupWindow.ClearListDataListener() {
								@Override
								public void clearData() {
									LkdyInfoDaoImpl daoImpl = new LkdyInfoDaoImpl(context);
									// Deletes by database id, then by the list position captured
									// at bind time. The list is the activity's own object, so
									// message 3 redraws it there.
									daoImpl.delete(lkdyId);
									list.remove(currentPosition);
									applyRotation(holder1, -1, 180, 90);
									Message msg = new Message();
									msg.what = 3;
									mHandler.sendMessage(msg);
								}
								});
						}
					});
		}

		return convertView;
	}

	//******3D动画部分******
		private void applyRotation(LkdyHolder holder, int position, float start,
				float end) {
			FrameLayout mContainer;
			FrameLayout llEditItem;
			mContainer = position > -1 ? holder.llShowItem : holder.llEditItem;
			llEditItem =holder.llEditItem;
			// Find the center of the container
			final float centerX = mContainer.getWidth() / 2.0f;
			final float centerY = mContainer.getHeight() / 2.0f;
			// Create a new 3D rotation with the supplied parameter
			// The animation listener is used to trigger the next animation
			final Rotate3dAnimation rotation = new Rotate3dAnimation(start,
					end, centerX, centerY, 310.0f, true);
			rotation.setDuration(300);
			// The quarter-turn is not kept, because SwapViews changes the visibilities and runs
			// its own rotation.
			rotation.setFillAfter(false);
			rotation.setInterpolator(new AccelerateInterpolator());
			rotation.setAnimationListener(new DisplayNextView(position, holder));

			mContainer.startAnimation(rotation);
		}

		/**
		 * Links the two halves: when the first rotation ends, it posts SwapViews to the show
		 * side's queue, so the swap runs after the animation callback returns.
		 */
		private final class DisplayNextView implements Animation.AnimationListener {
			private final int mPosition;
			private final FrameLayout mContainer;
			private final FrameLayout backContainer;
			private final LkdyHolder  holder;

			private DisplayNextView(int position, LkdyHolder holder) {
				mPosition = position;
				mContainer = holder.llShowItem;
				backContainer = holder.llEditItem;
				this.holder=holder;
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mContainer.post(new SwapViews(mPosition,holder));
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		}

		private final class SwapViews implements Runnable {
			private final int mPosition;
			private final FrameLayout mContainer;
			private final FrameLayout backContainer;
			private final LkdyHolder holder;

			public SwapViews(int position,LkdyHolder holder) {
				mPosition = position;
				mContainer = holder.llShowItem;
				backContainer = holder.llEditItem;
				this.holder=holder;
			}

			@Override
			public void run() {
				final float centerX = mContainer.getWidth() / 2.0f;
				final float centerY = mContainer.getHeight() / 2.0f;
				Rotate3dAnimation rotation;
				// Opening the editor turns off the status view's clicks, hides the show side,
				// shows the edit side and runs 90→180. Closing does the reverse, turns the clicks
				// back on and runs 90→0. Both branches start the second half on llShowItem, using
				// its size for the centre.
				if (mPosition > -1) {
					holder.ivLukuang.setClickable(false);
					holder.ivLukuang.setFocusable(false);
					mContainer.setVisibility(View.GONE);
					backContainer.setVisibility(View.VISIBLE);
					backContainer.requestFocus();
					rotation = new Rotate3dAnimation(90, 180, centerX, centerY,
							310.0f, false);
				} else {
					holder.ivLukuang.setClickable(true);
					holder.ivLukuang.setFocusable(true);
					backContainer.setVisibility(View.GONE);
					mContainer.setVisibility(View.VISIBLE);
					mContainer.requestFocus();
					rotation = new Rotate3dAnimation(90, 0, centerX, centerY, 310.0f,
							false);
				}

				rotation.setDuration(300);
				// The decelerating 300 ms second half keeps its final angle once it ends.
				rotation.setFillAfter(true);
				rotation.setInterpolator(new DecelerateInterpolator());

				mContainer.startAnimation(rotation);
			}
		}

		/**
		 * 设置闹钟
		 * 
		 * @param requestCode the route's id, so a new save replaces the route's alarm
		 * @param repeatCycle
		 * @param clockTime
		 */
		private void setClock(int requestCode, String repeatCycle, String clockTime) {
			Intent intent = new Intent(
					"com.talvirio.cityinfo.activity.navi.lkdy.alarmreceiver");
			// Restricts the broadcast to this app's package, so only its receivers get the alarm.
			intent.setPackage(context.getPackageName());
			// With FLAG_UPDATE_CURRENT, an equal code reuses and updates the existing
			// PendingIntent, and a different code creates a separate one.
			PendingIntent sender = PendingIntent.getBroadcast(context,
					requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			AlarmManager am;
			am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// ClockTimeUtil gives the first trigger time from the cycle and time strings. The
			// alarm then repeats every INTERVAL_DAY (24 h) and wakes the device at that wall-clock
			// time.
			long m = ClockTimeUtil.getNextAlarmTime(repeatCycle, clockTime);
			am.setRepeating(AlarmManager.RTC_WAKEUP, m,
					AlarmManager.INTERVAL_DAY, sender);
		}

		/**
		 * Caches one row's child views so getView binds recycled rows without findViewById;
		 * llShowItem and llEditItem are the two faces the flip swaps.
		 */
		class LkdyHolder {
			public RoadStatusView ivLukuang;
			public TextView tvRouteTime; // 路线时间
			public TextView tvRemark; // 路线备注
			public TextView tvTrafficJam; // 路线拥堵情况
			public TextView tvByWays; // 路线途经的路
			public TextView tvClockTime; // 路线闹钟应该响的时间
			public ImageView ivToEdit; // 编辑图标，跳转至编辑界面

		    public TextView tvEditRemark; // 编辑界面下路线备注
			public TextView tvEditClockDate; // 编辑界面下路线日期和时间
			public LinearLayout llEditDelete;
			public LinearLayout llOk;
			
			public FrameLayout mContainer;
			public FrameLayout llShowItem;
			public FrameLayout llEditItem;
		}

}
