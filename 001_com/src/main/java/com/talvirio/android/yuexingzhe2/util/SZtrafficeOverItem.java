/*
 * Map overlay that places one labelled marker for each snapshot that has a camera name. The
 * constructor turns snapshots into OverlayItems and calls populate(). The base class then reads
 * them back through size() and createItem(). draw() writes each camera name beside its marker. A
 * tap on a marker passes its index to the MyOverlayOnClicksz callback.
 */
package com.talvirio.android.yuexingzhe2.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.core.OverlayItem;
import com.amap.mapapi.map.ItemizedOverlay;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.Projection;
import com.talvirio.android.yuexingzhe2.lksp.ScreenUtil;
import com.talvirio.android.other.model.SnapshotInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 深圳大画面快拍类
 *
 */
public class SZtrafficeOverItem extends ItemizedOverlay<OverlayItem>{
	private List<OverlayItem> GeoList = new ArrayList<OverlayItem>();
	public Drawable myMarker;
	private Context mContext;
	private List<SnapshotInfo> snapshotInfos;
	private MyOverlayOnClicksz mOnClick;
	
	public  interface szOnClick{
		public void onClick();
	}

	public SZtrafficeOverItem(Drawable marker, Context context, MyOverlayOnClicksz onClick,
			                  List<SnapshotInfo> snapshotInfos) {
		// boundCenterBottom sets the marker's bounds so its bottom center sits on each item's
		// point.
		super(ItemizedOverlay.boundCenterBottom(marker));
		this.myMarker = marker;
		this.mContext = context;
		this.snapshotInfos = snapshotInfos;
		this.mOnClick = onClick;
		Log.i("abcd", "显示深圳快拍1");
		// Coordinate strings are scaled to integer microdegrees; for example, "22.5" becomes
		// 22500000. A non-numeric string makes Double.valueOf throw, which aborts construction.
		for(SnapshotInfo snapshotlist:snapshotInfos){
			// 每个快拍放在它自己的坐标上
			GeoPoint geo = new GeoPoint(
					(int) (Double.valueOf(snapshotlist.getLatitude()) * 1E6),
					(int) (Double.valueOf(snapshotlist.getLongitude()) * 1E6));
			Log.i("abcd",geo+"1`2345");
			// Snapshots without a camera are skipped, so GeoList positions match snapshotInfos
			// positions only when no camera is null.
			if(snapshotlist.getCamera()!=null){
			GeoList.add(new OverlayItem(geo, snapshotlist
					.getCamera(), snapshotlist.getCamera()));
			}
		}
		// Must run after GeoList is filled, because the base class builds its items from size()
		// and createItem().
		populate();

	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		Projection projection = mapView.getProjection();
		Log.i("abcd", "a     "+size());
		// Labels are drawn before super.draw, so markers paint over any text they overlap.
		for(int index = size() - 1; index >= 0; --index) {

			OverlayItem overLayItem = getItem(index);
			String title = overLayItem.getTitle();

			Point point = projection.toPixels(overLayItem.getPoint(), null);// 把经纬度变换到相对于MapView左上角的屏幕像素坐标
            Paint paintText = new Paint();
            paintText.setColor(Color.BLACK);
            paintText.setTextSize(25);
            paintText.setFakeBoldText(true);
            canvas.drawText(title, point.x - ScreenUtil.dip2px(mContext, 20),
                    point.y + ScreenUtil.dip2px(mContext, 20), paintText);
            Log.i("abcd", paintText+"12245");
		}
		super.draw(canvas, mapView, shadow);
		boundCenterBottom(myMarker);
	}

	@Override
	protected OverlayItem createItem(int index) {
		return GeoList.get(index);
	}

	// 处理当点击事件
	@Override
	protected boolean onTap(int i) {

		// i is a GeoList position, not necessarily a snapshotInfos one. Returning true consumes
		// the tap.
		mOnClick.onClick1(i);
		return true;
	}

	// 处理地图点击事件
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		return (super.onTap(p, mapView));
	}

	// 覆盖物数量
	@Override
	public int size() {

		return GeoList.size();
		
	}
	 public interface MyOverlayOnClicksz {
	        public  void onClick1(int position);
	    }
}
