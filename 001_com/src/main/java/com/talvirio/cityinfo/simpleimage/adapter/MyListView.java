/*
 * A ListView with a pull-to-refresh header. The header row is measured once and hidden by a
 * negative top padding equal to its height, then revealed as the user drags down from the top.
 * onScroll records the first visible index, and onTouchEvent only starts tracking a drag when that
 * index is 0; it then moves a state field between DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and
 * REFRESHING, and changeHeadViewOfState updates the arrow, spinner, texts and padding for each
 * state. Releasing past the threshold enters REFRESHING and calls the registered
 * OnRefreshListener. The caller must then call onRefreshComplete to return to DONE and hide the
 * header.
 */
package com.talvirio.cityinfo.simpleimage.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvirio.cityinfo.R;

import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener{
	
	//索引状态
	private static final int REFRESHING = 3;	
	private static final int DONE = 0;	//完成
	private static final int PULL_TO_REFRESH = 1;	//下来可以刷新
	private static final int RELEASE_TO_REFRESH = 2;	//松开刷新
	/**
	 * Divides finger travel by 3 for header travel. For example, with a 60 px header a drag must
	 * exceed 180 px before RELEASE_TO_REFRESH is reached.
	 */
	private static final int ROTIO = 3;	//实际移动距离和header界面移动距离
	
	/******必须的成员****************************************************************/
	private int headContentHeight;	//头文件高度
	private View headView;	//头文件View
	private ImageView arrow;
	private ProgressBar progressBar;
	private TextView tv_name;
	private TextView tv_time;
	/**
	 * 需要去的动画
	 */
	private Animation animation;
	/**
	 * 需要返回的动画
	 */
	private Animation reversAnimation;
	/*************************************************************************/
	
	private int firstVisibleIndex;//第一个可见表的索引函数声明
	
	
	/**
	 * Y position where the current drag was first recorded; every pull distance is tempY minus
	 * this.
	 */
	private float startY;//拾取第一事件
	
	private int state;//状态
	
	/**
	 * Set only when a drag falls back from RELEASE_TO_REFRESH to PULL_TO_REFRESH, so the arrow
	 * plays its return rotation once; it is cleared as soon as that animation starts.
	 */
	private boolean isBack;//标志去动画
	
	/**
	 * True while a drag start is held in startY; ACTION_UP clears it so the next gesture records a
	 * new start.
	 */
	private boolean isRcored;//标志的拾取事件
	/**
	 * 刷新接口的监听器
	 */
	private OnRefreshListener refreshListener;		
	
	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * 初始化控件，图片，事件监听器
	 */
	private void init(Context context){
		headView=View.inflate(context, R.layout.header_city_lib, null);
		arrow=(ImageView)headView.findViewById(R.id.arrow);
		progressBar=(ProgressBar)headView.findViewById(R.id.progressBar);
		tv_name=(TextView)headView.findViewById(R.id.tv_name);
		tv_time=(TextView)headView.findViewById(R.id.tv_time);
		
		//设置箭头的最小宽高
		arrow.setMinimumWidth(70);
		arrow.setMinimumHeight(50);
		//先度量子控件，然后度量整个头文件，获得头部文件的高度
		this.measureView(headView);
		headView.getMeasuredWidth();//未用的函数
		// This height serves twice: as the negative padding that hides the header and as the pull
		// threshold in onTouchEvent.
		headContentHeight=headView.getMeasuredHeight();//获得控件的高度
		//设置我们的头部文件填充
		headView.setPadding(0, -1 * headContentHeight, 0, 0);
		//重画隐藏
		headView.invalidate();
		//把头部文件添加到listView中
		addHeaderView(headView);
		//设置滚动监听器
		this.setOnScrollListener(this);
		//初始化动画
		animation=new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		// Turns the arrow from -180 back to 0 degrees about its center. fillAfter keeps the final
		// angle once the animation ends.
		animation.setDuration(250);
		animation.setFillAfter(true);		
		animation.setInterpolator(new LinearInterpolator());
		//初始化反向动画
		reversAnimation=new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		// The opposite turn, 0 to -180 degrees in 200 ms, played on entering RELEASE_TO_REFRESH.
		reversAnimation.setDuration(200);
		reversAnimation.setFillAfter(true);
		reversAnimation.setInterpolator(new LinearInterpolator());
		
		isRcored=false;
	}
	
	/**
	 * 计算一个控件的宽，高
	 */
	private void measureView(View child){
		// A view inflated with a null parent may have no layout params, so full width and
		// wrap-content height are assumed.
		ViewGroup.LayoutParams params=child.getLayoutParams();
		if(params==null){
			params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		// The parent spec here is zero and unspecified, so the header is measured without a real
		// width limit.
		int childWidthSpec=ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHegiht=params.height;
		int childHeightSpec;
		// Only a positive fixed height is measured exactly. Wrap-content and match-parent are
		// negative constants, so they fall to UNSPECIFIED and the header takes its natural height.
		if(lpHegiht>0){
			childHeightSpec=MeasureSpec.makeMeasureSpec(lpHegiht, MeasureSpec.EXACTLY);
		}else {
			childHeightSpec=MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index 0 means the header row is on screen, i.e. the list is at its top; onTouchEvent
		// uses this to gate drag tracking.
		this.firstVisibleIndex=firstVisibleItem;
	}
	
	/**
	 * 设置我们的监听器
	 */
	public void setOnRefreshListener(OnRefreshListener listener){
		this.refreshListener=listener;
	}

	/**
	 * 刷新结束时候的调用
	 */
	public void onRefreshComplete(){
		// Switching to DONE re-applies the negative padding, which hides the header again, before
		// the time text is refreshed with the current local time.
		state=DONE;
		changeHeadViewOfState();
		tv_time.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\u06a3\ufffd " + new Date().toLocaleString());
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A drag start is recorded only when the list is at its top, so a pull that begins
			// mid-list does not reveal the header.
			if(firstVisibleIndex==0&&!isRcored){
				startY=event.getY();
				isRcored=true;
			}
			break;
		
		case MotionEvent.ACTION_UP://手指离开
			isRcored=false;
			// The two checks below exclude each other for one event. PULL_TO_REFRESH snaps back to
			// DONE, while RELEASE_TO_REFRESH becomes REFRESHING and fires the listener.
			if(state!=REFRESHING){
				if(state==PULL_TO_REFRESH){
					state=DONE;
					changeHeadViewOfState();
				}			
				if(state==RELEASE_TO_REFRESH){
					state=REFRESHING;
					changeHeadViewOfState();
					onRefresh();
				}				
			}
			break;
		case MotionEvent.ACTION_MOVE://手指移动
			float tempY=event.getY();
			// If the list reaches the top partway through a gesture, the start is taken from this
			// move, so the pull is measured from here.
			if(firstVisibleIndex==0&&!isRcored){
				startY=tempY;
				isRcored=true;
			}
			// While REFRESHING, the state machine ignores moves and only ListView's normal
			// scrolling applies.
			if(state!=REFRESHING){
				//四种状态之间的转移
				if(state==DONE){
					if(tempY-startY>0){
						state=PULL_TO_REFRESH;
						changeHeadViewOfState();
					}
				}
				// setSelection(0) keeps the list pinned to its top while pulling. With a 60 px
				// header, a 200 px drag gives 200/3 ≈ 66.7 > 60, so the state becomes
				// RELEASE_TO_REFRESH. A drag back to or above startY returns to DONE, which hides
				// the header again.
				if(state==PULL_TO_REFRESH){
					//保持列表在顶部
					setSelection(0);
					//松开刷新
					if((tempY-startY)/ROTIO>headContentHeight){
						state=RELEASE_TO_REFRESH;
						changeHeadViewOfState();
					}
					//未达到刷新当前状态
					if(tempY-startY<=0){
						state=DONE;
						changeHeadViewOfState();						
					}
				}
				// Sliding back under the threshold while still below startY returns to
				// PULL_TO_REFRESH and sets isBack, so the arrow turns back.
				if(state==RELEASE_TO_REFRESH){
					//保持列表在最上面的位置
					setSelection(0);
					//松开刷新，没有达到松开状态，就变为下来可以刷新
					if(((tempY-startY)/ROTIO<headContentHeight)&&tempY-startY>0){
						state=PULL_TO_REFRESH;
						isBack=true;
						changeHeadViewOfState();
					}
					
				}
				// Top padding is drag/3 minus header height, so the header follows the finger.
				// With a 60 px header, a 90 px drag gives -30 and a 180 px drag gives 0, fully
				// shown; larger drags give positive padding and open space above it.
				if(state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
					headView.setPadding(0, (int) (((tempY - startY )/ROTIO - headContentHeight)), 0,
							0);
				}
		}
		
		break;
		}
		invalidate();
		// Every event is then handed on to ListView's own touch handling.
		return super.onTouchEvent(event);
	}
	   /**此处为真正的刷新数据，它会调用监听器的onRefresh*/
	private void onRefresh() {
		// setOnRefreshListener must have been called before a release can reach this point.
		refreshListener.onRefresh();
	}
	
	//根据状态改变头部的显示
	private void changeHeadViewOfState() {
		// Each state sets the arrow, spinner and text visibility. DONE restores the hiding
		// padding, and REFRESHING sets padding to 0 so the header stays fully open while data
		// loads.
		switch (state) {
		case DONE:
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tv_name.setVisibility(View.VISIBLE);
			tv_time.setVisibility(View.VISIBLE);
			tv_name.setText("\ufffd\ufffd\ufffd\ufffd\u02e2\ufffd\ufffd");
			arrow.clearAnimation();
			headView.setPadding(0,  -1 * headContentHeight, 0, 0);
   
			break;
		case PULL_TO_REFRESH:
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tv_name.setVisibility(View.VISIBLE);
			tv_time.setVisibility(View.VISIBLE);
			tv_name.setText("\ufffd\ufffd\ufffd\ufffd\u02e2\ufffd\ufffd");
			arrow.clearAnimation();
			//如果是从RELEASE_TO_REFRESH的状态通过move回来的需要另加一个动画效果
			if(isBack) {
				arrow.startAnimation(animation);
				isBack = false;
			}
			
			break;
			
		case RELEASE_TO_REFRESH:
			arrow.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tv_name.setVisibility(View.VISIBLE);
			tv_time.setVisibility(View.VISIBLE);
			tv_name.setText("\ufffd\u027f\ufffd\u02e2\ufffd\ufffd");
			arrow.clearAnimation();
			// Clearing first makes the reverse turn restart from 0 degrees rather than from
			// wherever a previous animation left the arrow.
			arrow.startAnimation(reversAnimation);
			break;
		case REFRESHING:
			arrow.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			tv_name.setVisibility(View.VISIBLE);
			tv_time.setVisibility(View.VISIBLE);
			tv_name.setText("\ufffd\ufffd\ufffd\ufffd\u02e2\ufffd\ufffd\ufffd\ufffd...");
			
			
			arrow.clearAnimation();
			//完整显示头部
			headView.setPadding(0, 0, 0, 0);
			break;
		}
	}
	/**设置适配器时显示时间*/
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Stamps the time text with the current local time before handing the adapter to ListView.
		tv_time.setText("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd: " + new Date().toLocaleString());
		super.setAdapter(adapter);
		
	}

	//下拉刷新时的回调接口，需要去实现
	public interface OnRefreshListener{
		/**
		 * Called once per release past the threshold; the implementer loads its data and then
		 * calls onRefreshComplete.
		 */
		void onRefresh();
	}
	
/************************************以上为下拉刷新控件。*****************************************************************************/

}
