/*
 * A notice bar that cycles notice titles through one TextView. initTextView starts a background
 * thread that posts a message to a Handler every 4 seconds while flag is true. The handler
 * advances the wrapping index and starts the outgoing animation, whose end listener swaps in the
 * next title and plays the incoming one. setNoticeFlag(false) ends the thread after its current
 * sleep. The background setters go to the inner layout, and setOpenState swaps the open and close
 * layouts.
 */
package com.talvirio.android.other.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvirio.android.other.model.NoticeInfo;
import com.talvirio.cityinfo.R;

import java.util.ArrayList;
import java.util.List;

/***
 * 公告栏滚动
 */
@SuppressWarnings("deprecation")
public class HandView extends LinearLayout {

	private RelativeLayout layout, openLayout, closeLayout;
	private ImageView imageView;
	private TextView viewFlipper;
	private Animation myAnimation;
	private Animation myTwoAnimation;
	private Context mContext;
	private List<NoticeInfo> list = new ArrayList<NoticeInfo>();
	/**
	 * Index of the title on show; it is -1 until the first tick, so the first handler message
	 * moves it to 0.
	 */
	int tag = -1;
	private boolean flag = false;


	public HandView(Context context) {
		this(context, null);
	}

	public HandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView(context);
	}

	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.hand_view_shiqu_lib, this);
		layout = (RelativeLayout) view.findViewById(R.id.hand_view);
		imageView = (ImageView) view.findViewById(R.id.hand_top);

		viewFlipper = (TextView) view.findViewById(R.id.viewFlipper_notify);
		viewFlipper.setText(mContext.getString(R.string.loading));
		
		// inflate with this as the parent attaches the layout and returns this view, so this
		// lookup searches the same tree as view.findViewById.
		openLayout =  (RelativeLayout)findViewById(R.id.open_layout);
		closeLayout  =  (RelativeLayout)findViewById(R.id.close_layout);
		
		myAnimation = AnimationUtils.loadAnimation(mContext, R.drawable.translate_animation_shiqu_lib);
		myTwoAnimation = AnimationUtils.loadAnimation(mContext, R.drawable.translate_animation2_shiqu_lib);
		
		myAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				// The title changes only once the outgoing animation has finished, and then
				// myTwoAnimation plays with the new text.
				viewFlipper.setText(list.get(tag).getTitle());
				viewFlipper.startAnimation(myTwoAnimation);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
	}

	
	/**
	 * 设置公告是否继续滚动
	 * @param flag
	 */
	public void setNoticeFlag(boolean flag){
		this.flag =  flag;
	}
	/**
	 * 设置打开显示，按钮的影藏或是现实
	 */
	public void setOpenState(){
		// From any starting state, each call leaves exactly one of the two layouts visible and
		// flips which one.
		if(openLayout.getVisibility() == View.GONE){
			openLayout.setVisibility(View.VISIBLE);
			closeLayout.setVisibility(View.GONE);
		}else{
			openLayout.setVisibility(View.GONE);
			closeLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	/***
	 * 右侧图标设置设置
	 */
	public void setRightImageDrawable(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundDrawable(Drawable background) {
		layout.setBackgroundDrawable(background);
	}

	@Override
	public void setBackgroundColor(int color) {
		layout.setBackgroundColor(color); 
	}

	@Override
	public void setBackgroundResource(int resid) {
		layout.setBackgroundResource(resid);
	}
	
	
	
	/**
	 * Each call sets flag and starts another ticker thread. The list is stored as given, and tag
	 * is not reset.
	 */
	public void initTextView(List<NoticeInfo> list, int color) {
		this.flag =  true;
		this.list = list;
		new Thread() {
			public void run() {
				while (flag) {
					try {
						// An interrupt only cuts this wait short; the loop stops only when flag is
						// false.
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The Handler comes from the no-argument constructor, so it is bound to the
					// looper of the thread that built this view, and the text change runs there.
					handler.sendEmptyMessage(0);
				}
			}
		}.start();
	}
	
	public void setFaileTxt(){
		viewFlipper.setText(mContext.getString(R.string.load_error));
	}

	/**
	 * Builds a TextView with 16sp text and the given color, two lines high and marquee-ellipsized.
	 */
	private TextView initTextView(String messager, int color) {
		TextView textView = new TextView(mContext);
		textView.setTextColor(color);// 字体色
		textView.setTextSize(16);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setLines(2);
		textView.setText(messager);
		return textView;
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// The index wraps around: with 3 notices it goes 0, 1, 2, 0. An empty list shows
			// nothing, and a shorter new list starts again at 0.
			if (list.isEmpty()) {
				return;
			}
			tag++;
			if (tag >= list.size()) {
				tag = 0;
			}
			
			viewFlipper.startAnimation(myAnimation);
		}
	};
}
