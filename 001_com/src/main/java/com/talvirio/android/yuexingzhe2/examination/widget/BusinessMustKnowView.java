/*
 * Inflates a notice screen with a title bar into this LinearLayout and fills its body with lines
 * of text. The constructor casts its context to Activity: the back button finishes that Activity,
 * the title comes from its intent extra "tv_title", and the home button calls
 * MyActivityManager.backToMain. A touch listener on the scroll view enables the agree button once
 * a drag ends with the content scrolled to the bottom. addBusinessMustKnowInfo rebuilds the body
 * from TextContent entries, making entries that have a callback clickable.
 */
package com.talvirio.android.yuexingzhe2.examination.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.examination.entity.TextContent;
import com.talvirio.android.yuexingzhe2.util.MyActivityManager;

import java.util.List;

/**
 * 业务必知view
 */
public class BusinessMustKnowView extends LinearLayout {
	private ImageView activityBack;
	private TextView activityName;
	private Context mContext;
	
	private ImageView back_to_main;
	LinearLayout llt_ywxz_info;
	private Button but_agreed;
	
	/**
	 * Counts ACTION_MOVE events since the last ACTION_UP. A positive count tells a drag apart from
	 * a plain tap.
	 */
	private int index = 0;
	
	public BusinessMustKnowView(Context context) {
		this(context, null);
	}

	public BusinessMustKnowView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.view_business_must_know, this);
		
		back_to_main = (ImageView) this.findViewById(R.id.back_to_main);
		back_to_main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MyActivityManager.getInstance().backToMain();
			}
		});
		
		but_agreed = (Button) this.findViewById(R.id.but_agreed);
		but_agreed.setPadding(30, 3, 30, 3);
		
		activityBack = (ImageView) findViewById(R.id.btn_back);
		activityName = (TextView) findViewById(R.id.tv_title);
		llt_ywxz_info = (LinearLayout) findViewById(R.id.llt_ywxz_info);
		
		ScrollView scroll_view = (ScrollView)findViewById(R.id.scroll_view);
		scroll_view.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i("", "===========加载数据代码");
				switch(event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					index ++;
					break;
				}
				// 滑动结束且已滚动到底部时允许点击同意按钮
				if(event.getAction() == MotionEvent.ACTION_UP) {
					// Only a gesture with at least one move triggers the bottom check. Resetting
					// to 0 makes each drag count on its own.
					if(index > 0){
						index = 0;
						ScrollView scrollView = (ScrollView)v;
						View view = scrollView.getChildAt(0);
						// The bottom test passes when the child's measured height is at most the
						// scroll offset plus the visible height. For example, a child of 2000px in
						// an 800px view at scrollY 1200 gives 2000 <= 2000, so the button is
						// enabled. Nothing here disables it again.
						if(view.getMeasuredHeight() <= (scrollView.getScrollY() + scrollView.getHeight())) {
							Log.i("", "// 加载数据代码");
							but_agreed.setEnabled(true);
						}
					}
				}
				
				// Returning false leaves the event to the ScrollView, so its normal scrolling
				// still happens.
				return false;
			}
		});
		// A context that is not an Activity makes this cast throw ClassCastException.
		final Activity activity = (Activity) context;
		
		activityBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		String title = activity.getIntent().getStringExtra("tv_title");
		activityName.setText(title);

		
		mContext = context;
	}

	public void setTitle(int resId) {
		String title = getContext().getString(resId);
		setTilte(title);
	}
	
	/**
	 * 设置标题
	 * @param name
	 */
	public void setTilte(String name) {
		activityName.setText(name);
	}
	
	/**
	 * 设置监听事件
	 * @param clickListener
	 */
	public void setOnBackLisener(View.OnClickListener clickListener) {
		// Replaces the constructor's default listener, which finishes the Activity.
		activityBack.setOnClickListener(clickListener);
	}
	
	/**
	 * Installs a listener that finishes mContext cast to an Activity, the same effect as the
	 * constructor's default.
	 */
	public void setOnBackLogLisener(String LogFlag) {
		activityBack.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Activity activity = (Activity) mContext;
				activity.finish();
			}
		});
	}
	
	/**
	 * 添加业务必知信息
	 * @param lsText
	 */
	public void addBusinessMustKnowInfo(final List<TextContent> lsText) {
		// Clears earlier entries, so repeated calls replace the text rather than append to it. A
		// null list leaves the body empty.
		llt_ywxz_info.removeAllViews();
		
		if(lsText != null) {
			for(int i=0;i<lsText.size(); i++) {
				final TextContent textContent = lsText.get(i);
				TextView tv = new TextView(mContext);
				tv.setTextSize(18);
				tv.setText(textContent.text);
				// Entries with a callback get the highlight colour and forward clicks to that
				// callback.
				if(textContent.back != null) {
					tv.setTextColor(Color.parseColor("#cc8d5e"));
					tv.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							textContent.back.onClickTextView();
						}
					});
				}
				// A non-empty textColor overrides every other colour. Otherwise only the last
				// entry is turned blue, even if it has a callback. Color.parseColor throws
				// IllegalArgumentException for an unparseable string.
				if(textContent.textColor != null && !"".equals(textContent.textColor)) {
					tv.setTextColor(Color.parseColor(textContent.textColor));
				} else {
					if(i == lsText.size()-1) {
					tv.setTextColor(Color.parseColor("#2861e5"));
					}
				}
				llt_ywxz_info.addView(tv);
			}
		}
	}
	
	/**
	 * 文字点击回调
	 *
	 */
	public static interface Callback {
		public void onClickTextView();
	}
	
}
