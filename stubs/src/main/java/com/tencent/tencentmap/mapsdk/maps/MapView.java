/* Stand-in for the Tencent map SDK's MapView: a FrameLayout that draws nothing but a plain background and holds its TencentMap. */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	/** The plain colour the stand-in map shows. */
	static final int BACKGROUND = 0xFFE9E5DC;

	private final TencentMap map;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(BACKGROUND);
		map = new TencentMap(this);
	}

	public TencentMap getMap() {
		return map;
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
