/*
 * Builds a map overlay from a list of ActionInfo, with one marker per traffic event showing its
 * content and publish time. Markers keep list order, so the tapped index passed to the callback is
 * the event's position in the list.
 */
package com.talvirio.android.other.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.talvirio.android.other.model.ActionInfo;

import java.util.List;

/**
 * 交通事件标注：每个事件一个标注，点击时回调其在列表中的序号
 */
public class CityTrafficeEventItem extends ListItemizedOverlay {

	private MyOverlayActionOnClick onClick;

	public CityTrafficeEventItem(Drawable defaultMarker, Context context, MyOverlayActionOnClick onClick, List<ActionInfo> list) {
		super(defaultMarker);
		this.onClick = onClick;
		if (list != null) {
			for (ActionInfo info : list) {
				addItem(info.getLatitude(), info.getLongitude(), info.getContent(), info.getPublished());
			}
		}
		// Runs for a null list as well, which gives an empty overlay.
		populate();
	}

	@Override
	protected void onItemTap(int index) {
		if (onClick != null) {
			onClick.onClick(index);
		}
	}

	public interface MyOverlayActionOnClick {
		public void onClick(int item);
	}
}
