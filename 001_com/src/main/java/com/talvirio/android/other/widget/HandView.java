/*
 * A notice bar that cycles through a list of notice titles in one TextView, showing the next one
 * about every 4 seconds. initTextView starts a worker thread that sleeps and posts messages to a
 * Handler, which runs on the thread that built the view. The Handler advances the index and starts
 * the exit animation. That animation's end listener swaps in the next title and plays the entry
 * animation. A shared generation counter makes each new initTextView call retire the thread and
 * messages from the one before it.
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

import com.talvirio.android.yuexingzhe2.model.NoticeInfo;
import com.talvirio.cityinfo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动公告
 */
public class HandView extends LinearLayout {

	private Animation myAnimation;
	private Animation myTwoAnimation;
	private TextView viewFlipper;
	private Context mContext;
	private List<NoticeInfo> list = new ArrayList<NoticeInfo>();
	private RelativeLayout layout_2;
	private RelativeLayout openLayout, closeLayout;
	private ImageView imageView;
	/**
	 * Starts at -1 so the first handler tick moves it to 0 and shows the first title.
	 */
	int tag = -1;// 当前显示的公告下标
	/**
	 * Condition of the worker loop; once it is false the loop ends after its current sleep.
	 */
	private boolean flag = false;
	/**
	 * Each initTextView call increments this value and tags its thread and messages with it.
	 * Example: a first call uses 1 and a second call makes it 2. Thread 1 then wakes, sends a
	 * message with arg1 = 1, which the handler drops, and exits at its next loop check.
	 */
	private volatile int generation = 0;

	public HandView(Context context) {
		this(context, null);
	}

	public HandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);

		// Using this view as the root attaches the inflated children to it, which is why the plain
		// findViewById calls below find open_layout and close_layout.
		View view = inflater.inflate(R.layout.hand_view_shiqu_lib, this);

		layout_2 = (RelativeLayout) view.findViewById(R.id.hand_view);
		imageView = (ImageView) view.findViewById(R.id.hand_top);
		viewFlipper = (TextView) view.findViewById(R.id.viewFlipper_notify);
		viewFlipper.setText(mContext.getString(R.string.loading));

		openLayout = (RelativeLayout) findViewById(R.id.open_layout);
		closeLayout = (RelativeLayout) findViewById(R.id.close_layout);

		myAnimation = AnimationUtils.loadAnimation(mContext,
				R.drawable.translate_animation_shiqu_lib);
		myTwoAnimation = AnimationUtils.loadAnimation(mContext,
				R.drawable.translate_animation2_shiqu_lib);

		myAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			// tag is set by the handler before it starts myAnimation, so the title changes only
			// once the exit animation ends. myTwoAnimation has no listener, so nothing happens
			// until the next handler message.
			public void onAnimationEnd(Animation animation) {
				viewFlipper.setText(list.get(tag).getTitle());
				viewFlipper.startAnimation(myTwoAnimation);
			}
		});
	}

	/**
	 * 滚动公告设置标志
	 * 
	 * @param flag
	 */
	public void setNoticeFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * 设置打开或者关闭-显示不同的图标
	 */

	public void setOpenState() {
		// Only a GONE openLayout counts as closed; VISIBLE or INVISIBLE takes the else branch and
		// shows closeLayout.
		if (openLayout.getVisibility() == View.GONE) {
			openLayout.setVisibility(View.VISIBLE);// 公告开启
			closeLayout.setVisibility(View.GONE);// 关闭公告
		} else {
			openLayout.setVisibility(View.GONE);// 公告开启
			closeLayout.setVisibility(View.VISIBLE);// 关闭公告
		}
	}

	public void setRightImageDrawable(Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}

	/**
	 * The background setters paint the inner hand_view layout instead of this container.
	 */
	@Override
	public void setBackgroundDrawable(Drawable drawable) {
		layout_2.setBackgroundDrawable(drawable);
	}

	@Override
	public void setBackgroundColor(int color) {
		layout_2.setBackgroundColor(color);
	}
	@Override
	public void setBackgroundResource(int resid) {
		layout_2.setBackgroundResource(resid);
	}

	/**
	 * 初始化公告显示
	 *
	 * @param list
	 * @param color
	 */
	public void initTextView(List<NoticeInfo> list, int color) {// 滑动的公告显示或隐藏
		// The flag must be true before the thread starts or the loop ends at once;
		// setNoticeFlag(false) stops it after the current sleep. Each call starts a new thread
		// and retires the one started before it.
		flag = true;
		// The list is kept by reference; the handler reads it on every tick.
		this.list = list;
		final int gen = ++generation;
		new Thread() {
			@Override
			public void run() {
				while (flag && gen == generation) {
					try {
						Thread.sleep(4000);// 每隔4秒,显示一条公告
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					handler.obtainMessage(0, gen, 0).sendToTarget();
				}
			}
		}.start();
	}

	public void setFaileTxt() {
		viewFlipper.setText(mContext.getString(R.string.load_error));
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Drops messages from an earlier generation and ticks that arrive while the list is
			// empty.
			if (msg.arg1 != generation || list.isEmpty()) {
				return;
			}
			tag++;
			// Wraps the index: with 3 notices, tag 2 becomes 3 and is reset to 0.
			if (tag >= list.size()) {
				tag = 0;
			}
			viewFlipper.startAnimation(myAnimation);
		}
	};

	private TextView initTextView(String title, int color) {
		TextView textView = new TextView(mContext);
		textView.setTextColor(color);
		// The one-argument setTextSize is in scaled pixels.
		textView.setTextSize(16);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setLines(2);
		textView.setText(title);
		return textView;
	}

}
