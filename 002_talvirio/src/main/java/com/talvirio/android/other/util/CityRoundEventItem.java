/*
 * Builds a map overlay from a list of ModelCompanyInfo, with one marker per company showing its
 * name and address. Markers are added in list order, so the index sent to the click callback is
 * the company's position in that list.
 */
package com.talvirio.android.other.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.talvirio.android.other.model.ModelCompanyInfo;

import java.util.List;

/**
 * 周边商户标注：每个商户一个标注，点击时回调其在列表中的序号
 */
public class CityRoundEventItem extends ListItemizedOverlay {

	private MyRoundOverlayActionOnClick onClick;

	public CityRoundEventItem(Drawable defaultMarker, Context context, MyRoundOverlayActionOnClick onClick, List<ModelCompanyInfo> list) {
		super(defaultMarker);
		this.onClick = onClick;
		if (list != null) {
			for (ModelCompanyInfo info : list) {
				addItem(info.getLat(), info.getLng(), info.getName(), info.getAddress());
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

	public interface MyRoundOverlayActionOnClick {
		public void onClick(int item);
	}
}
