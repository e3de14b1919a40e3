/* Stand-in for the AMap SDK's MapView: a FrameLayout that holds the overlays, the controller's centre and zoom,
 * the traffic and zoom-control flags, and places child views given MapView.LayoutParams at their GeoPoint
 * (projected by Projection) plus the pixel offset, aligned by the gravity. Draws no map tiles. */
package com.amap.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.mapapi.core.GeoPoint;

public class MapView extends FrameLayout {

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private final Projection projection = new Projection(this);
	boolean traffic;
	boolean builtInZoomControls;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public Projection getProjection() {
		return projection;
	}

	public void setTraffic(boolean traffic) {
		this.traffic = traffic;
	}

	public void setBuiltInZoomControls(boolean on) {
		builtInZoomControls = on;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (!(child.getLayoutParams() instanceof LayoutParams)) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			if (lp.point == null) {
				continue;
			}
			Point p = projection.toPixels(lp.point, null);
			int px = p.x + lp.x;
			int py = p.y + lp.y;
			Rect out = new Rect();
			Gravity.apply(lp.alignment, child.getMeasuredWidth(), child.getMeasuredHeight(),
					new Rect(px, py, px, py), out);
			child.layout(out.left, out.top, out.right, out.bottom);
		}
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {

		final GeoPoint point;
		final int x;
		final int y;
		final int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
