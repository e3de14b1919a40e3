package com.talvirio.android.other.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.talvirio.android.other.model.ModelCompanyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边商户标注：每个商户一个标注，点击时回调其在列表中的序号
 */
public class CityRoundEventItem extends ItemizedOverlay<OverlayItem> {

	private List<OverlayItem> items = new ArrayList<OverlayItem>();
	private MyRoundOverlayActionOnClick onClick;

	public CityRoundEventItem(Drawable defaultMarker, Context context, MyRoundOverlayActionOnClick onClick, List<ModelCompanyInfo> list) {
		super(boundCenterBottom(defaultMarker));
		this.onClick = onClick;
		if (list != null) {
			for (ModelCompanyInfo info : list) {
				GeoPoint point = new GeoPoint(toE6(info.getLat()), toE6(info.getLng()));
				items.add(new OverlayItem(point, info.getName(), info.getAddress()));
			}
		}
		populate();
	}

	/** 坐标无法解析时取0，保证标注序号与列表序号一致 */
	private static int toE6(Object value) {
		try {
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
		if (onClick != null) {
			onClick.onClick(index);
		}
		return true;
	}

	public interface MyRoundOverlayActionOnClick {
		public void onClick(int item);
	}
}
