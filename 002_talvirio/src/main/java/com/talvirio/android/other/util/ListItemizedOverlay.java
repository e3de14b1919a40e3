/*
 * Subclasses call addItem for each entry and then populate; the ItemizedOverlay base then reads
 * the markers through size and createItem. Taps go to onItemTap and are reported as handled.
 */
package com.talvirio.android.other.util;

import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表标注的共同部分：列表中每一项一个标注，点击时回调其在列表中的序号
 */
public abstract class ListItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	private List<OverlayItem> items = new ArrayList<OverlayItem>();

	protected ListItemizedOverlay(Drawable defaultMarker) {
		// boundCenterBottom sets the marker image's bottom centre as the point that sits on the
		// coordinate.
		super(boundCenterBottom(defaultMarker));
	}

	/** 坐标无法解析时取0，保证标注序号与列表序号一致 */
	protected void addItem(Object lat, Object lng, String title, String snippet) {
		items.add(new OverlayItem(new GeoPoint(toE6(lat), toE6(lng)), title, snippet));
	}

	private static int toE6(Object value) {
		try {
			// Example: "31.2304" becomes 31230400 microdegrees, and the cast truncates toward
			// zero. A null value turns into the text "null", which fails to parse and gives 0.
			return (int) (Double.parseDouble(String.valueOf(value)) * 1E6);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected OverlayItem createItem(int i) {
		return items.get(i);
	}

	@Override
	public int size() {
		return items.size();
	}

	@Override
	protected boolean onTap(int index) {
		onItemTap(index);
		// Returning true tells the map the tap was consumed.
		return true;
	}

	protected abstract void onItemTap(int index);
}
