/*
 * Inflates a quick menu with a pull handle and a content panel, and lets the user drag the handle
 * between a collapsed position at the bottom and an expanded position at the top. onLayout
 * recomputes both end positions from measured heights and places the two views according to the
 * current state. The touch listener on the handle moves them during a drag and animates them to an
 * end on release, flipping the state when the handle moved more than 2 pixels. Six toggle buttons
 * in the panel act as a single-choice group, and their checked changes reach OnItemClickListener
 * with the button's index.
 */
package com.talvirio.cityinfo.simpleimage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.talvirio.cityinfo.R;

public class ExpandedLayout extends RelativeLayout {
	private View btnPull;
	private View vContent;
	/**
	 * End positions in pixels, refreshed on each layout: collapsed puts the handle at the bottom
	 * edge and the content just below the view; expanded puts the handle at the top and the
	 * content under it.
	 */
	private volatile float defaultBtnY = 0;
	private volatile float defaultContentY = 0;
	private volatile float expandBtnY = 0;
	private volatile float expandContentY = 0;
	/**
	 * 0 collapsed, 1 expanded, matching STATE_DEFAULT and STATE_EXPAND in the touch listener; it
	 * survives relayout, so onLayout restores the same end.
	 */
	private volatile int state = 0;
	/**
	 * Array order sets the index passed to listeners: service 0, oil 1, 4s 2, repair 3, park 4,
	 * wash 5.
	 */
	private View[] mybuttons;
	private View vUp;
	private View vDown;
	private View vService;
	private View vOil;
	private View vRepair;
	private View v4s;
	private View vPark;
	private View vWash;
	private OnItemClickListener onItemClickListener;

	public ExpandedLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * Each button that was checked fires its checked listener when unchecked here, so onItemClick
	 * receives it with checked false.
	 */
	public void resetButtons() {
		int size = mybuttons.length;
		for (int i = 0; i < size; i++) {
			View v = mybuttons[i];
			if (v instanceof CompoundButton) {
				((CompoundButton) v).setChecked(false);
				((ViewGroup) v.getParent()).setSelected(false);// 如果CompoundButton的
																// setChecked(boolean
																// checked)逻辑有调整，这里也需要做相应调整。
			}
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		System.out.println("===================onLayout");
		super.onLayout(changed, l, t, r, b);
		// Example: an 800px-tall layout with a 60px handle gives collapsed handle 740 and content
		// 800, and expanded handle 0 and content 60.
		defaultBtnY = getMeasuredHeight() - btnPull.getMeasuredHeight();
		defaultContentY = getMeasuredHeight();
		expandBtnY = 0;
		expandContentY = btnPull.getMeasuredHeight();
		if (state == 0) {
			btnPull.setY(defaultBtnY);
			vContent.setY(defaultContentY);
		} else {
			btnPull.setY(expandBtnY);
			vContent.setY(expandContentY);
		}
	}

	@Override
	public void invalidate() {
		System.out.println("===================invalidate");
		super.invalidate();
	}

	private void init() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.cityinfo_map_fastmenu, this);
		btnPull = findViewById(R.id.cityinfo_map_fastmenu_btnPull);
		vContent = findViewById(R.id.cityinfo_map_fastmenu_vContent);
		// Every view listed in mybuttons must be a CompoundButton, since setViewClickListener
		// casts each one.
		btnPull.setOnTouchListener(onTouchListener);

		vUp = findViewById(R.id.cityinfo_map_fastmenu_ivUp);
		vDown = findViewById(R.id.cityinfo_map_fastmenu_ivDown);
		vService = findViewById(R.id.cityinfo_map_fastmenu_tvService);
		vOil = findViewById(R.id.cityinfo_map_fastmenu_tvOil);
		vRepair = findViewById(R.id.cityinfo_map_fastmenu_tvRepair);
		v4s = findViewById(R.id.cityinfo_map_fastmenu_tv4s);
		vPark = findViewById(R.id.cityinfo_map_fastmenu_tvPark);
		vWash = findViewById(R.id.cityinfo_map_fastmenu_tvWash);
		mybuttons = new View[] { vService, vOil, v4s, vRepair, vPark, vWash };
		int size = mybuttons.length;
		for (int i = 0; i < size; i++) {
			View v = mybuttons[i];
			setViewClickListener(v, i);
		}

	}

	/**
	 * Gives radio-like behaviour: checking one button unchecks the rest, and each parent's
	 * selected state mirrors its button. Unchecking fires those buttons' own listeners first, so
	 * switching from oil to park reports index 1 unchecked before index 4 checked.
	 */
	private void setViewClickListener(View v, final int index) {
		((CompoundButton) v)
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton btn,
							boolean isChecked) {
						int size = mybuttons.length;
						for (int i = 0; i < size; i++) {
							View v = mybuttons[i];
							if (isChecked && v != btn && v instanceof CompoundButton) {
								((CompoundButton) v).setChecked(false);
								((ViewGroup) v.getParent()).setSelected(false);// 同上：如果CompoundButton的
																				// setChecked(boolean
																				// checked)逻辑有调整，这里也需要做相应调整。
							}
						}
						((ViewGroup) btn.getParent()).setSelected(isChecked);
						if (onItemClickListener != null)
							onItemClickListener.onItemClick(btn, index,
									isChecked);

					}
				});
	}

	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		// Touch y at ACTION_DOWN and the handle and content positions the gesture started from,
		// used on release to decide whether the drag counts.
		float y;
		float cy1, cy2;
		private final int STATE_DEFAULT = 0;
		private final int STATE_EXPAND = 1;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Stops any settle animation so a new touch moves the views from where they currently
			// are.
			btnPull.animate().cancel();
			vContent.animate().cancel();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				y = event.getY();
				if (state == STATE_DEFAULT) {
					cy1 = defaultBtnY;
					cy2 = defaultContentY;
				} else {
					cy1 = expandBtnY;
					cy2 = expandContentY;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Event y is relative to the handle, which moves with each step, so event y minus
				// the down y is the change since the last move and adding it follows the finger.
				float currentBtnY = btnPull.getY() + event.getY() - y;
				float currentContentY = vContent.getY() + event.getY() - y;
				// A step that would reach or pass either end is dropped, keeping the handle
				// strictly between expandBtnY and defaultBtnY during the drag.
				if (currentBtnY <= expandBtnY || currentBtnY >= defaultBtnY)
					break;
				btnPull.setY(currentBtnY);
				vContent.setY(currentContentY);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				float ty1, ty2;
				// A move of more than 2 pixels from the start toggles the state and targets the
				// other end; a smaller move returns both views to where they started.
				if (Math.abs(btnPull.getY() - cy1) > 2) {
					if (state == STATE_DEFAULT) {
						ty1 = expandBtnY;
						ty2 = expandContentY;
					} else {
						ty1 = defaultBtnY;
						ty2 = defaultContentY;
					}
					state = state == STATE_DEFAULT ? STATE_EXPAND
							: STATE_DEFAULT;
				} else {
					ty1 = cy1;
					ty2 = cy2;
				}
				// Both views animate over 500 ms; the next touch cancels these animations.
				btnPull.animate().y(ty1).setDuration(500).start();
				vContent.animate().y(ty2).setDuration(500).start();

				// The up arrow shows while collapsed and the down arrow while expanded, following
				// the state just set.
				if (state == STATE_DEFAULT) {
					vUp.setVisibility(VISIBLE);
					vDown.setVisibility(INVISIBLE);
				} else {
					vUp.setVisibility(INVISIBLE);
					vDown.setVisibility(VISIBLE);
				}
				break;
			}
			// Consumes every event on the handle so it keeps receiving the rest of the gesture.
			return true;
		}
	};

	/**
	 * Receives the button view, its index in mybuttons and its new checked state, for checks and
	 * unchecks alike.
	 */
	public interface OnItemClickListener {
		void onItemClick(View v, int index, boolean checked);
	}
}
