package com.talvirio.android.other.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.talvirio.android.other.model.ActionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 交通事件标注：每个事件一个标注，点击时回调其在列表中的序号
 */
public class CityTrafficeEventItem extends ItemizedOverlay<OverlayItem> {

	private List<OverlayItem> items = new ArrayList<OverlayItem>();
	private MyOverlayActionOnClick onClick;

	public CityTrafficeEventItem(Drawable defaultMarker, Context context, MyOverlayActionOnClick onClick, List<ActionInfo> list) {
		super(boundCenterBottom(defaultMarker));
		this.onClick = onClick;
		if (list != null) {
			for (ActionInfo info : list) {
				GeoPoint point = new GeoPoint(toE6(info.getLatitude()), toE6(info.getLongitude()));
				items.add(new OverlayItem(point, info.getContent(), info.getPublished()));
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

	public interface MyOverlayActionOnClick {
		public void onClick(int item);
	}
}
