/*
 * A notice bar that inflates hand_view, shows a loading text, and after initTextView rotates
 * through the given notices on a timer. A background thread wakes every 4 seconds and posts to the
 * handler. The handler picks the next index and starts myAnimation, whose end listener puts that
 * notice's title into the text and plays myTwoAnimation. The background setters are sent to the
 * inner layout, and setOpenState switches between the open and close layouts.
 */
package com.talvirio.android.yuexingzhe2.widget;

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

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class HandView extends LinearLayout {
	private RelativeLayout layout;
	private Context mContext;
	private TextView viewFlipper;
	private ImageView imageView;
	private RelativeLayout openLayout,closeLayout;
	
	private Animation myAnimation,myTwoAnimation;

	/**
	 * Replaced as a whole by initTextView; the handler reads it on the UI thread and returns early
	 * while it is empty.
	 */
	private List<NoticeInfo> list=new ArrayList<NoticeInfo> ();

	
	public HandView(Context context,AttributeSet attrs ){
		super( context ,attrs) ;
		this.mContext = context;
		
		// initView reads mContext, so the field must be assigned before this call.
		initView(context);
	}

	public HandView( Context context ) {
		this( context , null ) ;
	}
	
	private void initView(Context context){
		LayoutInflater inflater=LayoutInflater.from( context ); 
		View broadcastView =inflater.inflate( R.layout.hand_view, this); 
		layout=(RelativeLayout) broadcastView.findViewById( R.id.hand_view );
		imageView=(ImageView) broadcastView.findViewById(R.id.hand_top);
		viewFlipper=(TextView) broadcastView.findViewById(R.id.viewFlipper_notify);
		// The loading text stays until the first tick's animation ends, at least 4 s after
		// initTextView, unless setFaileTxt replaces it first.
		viewFlipper.setText( mContext.getString( R.string.loading ));
		openLayout=(RelativeLayout) findViewById(R.id.open_layout);
		closeLayout=(RelativeLayout) findViewById(R.id.close_layout);
		// The text changes between the two animations: myAnimation plays on each tick, and its end
		// listener swaps the title in before starting myTwoAnimation.
		myAnimation=AnimationUtils.loadAnimation( mContext , R.drawable.translate_animation);
		myTwoAnimation=AnimationUtils.loadAnimation( mContext , R.drawable.translate_animation2);
		myAnimation.setAnimationListener( new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// tag was advanced by the handler before this animation started, so the title
				// shown is the one picked on this tick.
				viewFlipper.setText(list.get( tag ).getTitle( ));
				viewFlipper.startAnimation(  myTwoAnimation);
			}
		});
	}
	
	/**
	 * Loop condition of the ticker thread; after it becomes false the thread finishes its current
	 * sleep, sends one more message, then exits.
	 */
	private boolean flag=false;
	
	public void setNoticeFlag(boolean isShow){
		flag=isShow;
	}
	
	public void setOpenState(){
		// Any state other than GONE, including INVISIBLE, counts as open and switches to the close
		// layout.
		if(openLayout.getVisibility( ) == View.GONE){
			openLayout.setVisibility(  View.VISIBLE );
			closeLayout.setVisibility(  View.GONE );
		}else{
			openLayout.setVisibility(  View.GONE );
			closeLayout.setVisibility(  View.VISIBLE );
		}
	}
	
	public void setRightImageDrawable(Drawable resId){
		imageView.setImageDrawable( resId );
	}
	
	/**
	 * These overrides send the background to the inflated RelativeLayout instead of this
	 * LinearLayout.
	 */
	@Override
	public void setBackgroundDrawable( Drawable background ) {
		layout.setBackgroundDrawable( background );
	}
	
	@Override
	public void setBackgroundColor( int color ) {
		layout.setBackgroundColor( color );
	}
	
	@Override
	public void setBackgroundResource( int resid ) {
		layout.setBackgroundResource( resid );
	}
	
	/**
	 * Each call sets flag and starts another thread, and that thread shares flag and the handler
	 * with any earlier ones.
	 */
	public void initTextView(List<NoticeInfo> list , int txtClo ){
		flag=true;
		this.list=list;
		// 每4秒切换到下一条通知，直到flag被置为false
		new Thread(){
			public void run() {
				while ( flag ) {
					try {
						Thread.sleep(  4000L);
					} catch ( InterruptedException e ) {
						e.printStackTrace();
					}
					handler.sendEmptyMessage(  0 );
				}
			};
		}.start();
	}
	
	public void setFaileTxt(){
		viewFlipper.setText(mContext.getString( R.string.load_error));
	}
	
	/**
	 * Shared by handleMessage and the animation end listener; -1 means no notice has been shown
	 * yet.
	 */
	int tag=-1;
	
	/**
	 * Created during field initialisation with the no-argument Handler, so it is bound to the
	 * looper of the thread that builds the view, and the text updates run there.
	 */
	private Handler handler=new Handler(){
  		public void handleMessage(Message msg) {
			// tag starts at -1, so the first tick shows entry 0. With 3 entries the order is 0, 1,
			// 2, 0, … An empty list shows nothing, and a shorter new list starts again at 0.
			if(list.isEmpty( )){
				return;
			}
			tag++;
  			if(tag>=list.size( )){
  				tag=0;
  			}
			viewFlipper.startAnimation(  myAnimation);
  		};
  	};


	/**
	 * Builds a two-line, vertically centred TextView in the given colour at size 16 (scaled pixels
	 * by default), with marquee ellipsis.
	 */
	private TextView initTextView( String messager ,int txtColor  ) {
		TextView textView=new TextView( mContext);
		textView.setTextColor( txtColor );
		textView.setTextSize( 16 );
		textView.setGravity( Gravity.CENTER_VERTICAL );
		textView.setEllipsize( TextUtils.TruncateAt.MARQUEE);
		textView.setLines( 2 );
		textView.setText( messager );
		return textView;
	}

}
