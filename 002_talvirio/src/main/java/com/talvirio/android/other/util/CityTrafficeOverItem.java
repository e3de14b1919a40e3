/*
 * Builds a map overlay from a list of CameraInfo, one marker per camera titled with getPoiname and
 * getRoadname. Markers keep list order, so the tapped index passed to the callback is the camera's
 * position in that list.
 */
package com.talvirio.android.other.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.talvirio.android.other.model.CameraInfo;

import java.util.List;

/**
 * 快拍摄像头标注：每个摄像头一个标注，点击时回调其在列表中的序号
 */
public class CityTrafficeOverItem extends ListItemizedOverlay {

	private MyOverlayOnClick onClick;

	public CityTrafficeOverItem(Drawable defaultMarker, Context context, MyOverlayOnClick onClick, List<CameraInfo> list) {
		super(defaultMarker);
		this.onClick = onClick;
		if (list != null) {
			for (CameraInfo info : list) {
				addItem(info.getLatitude(), info.getLongitude(), info.getPoiname(), info.getRoadname());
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

	public interface MyOverlayOnClick {
		public void onClick(int item);
	}
}
