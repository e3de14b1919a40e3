/*
 * Map overlay that puts one marker on each snapshot with a non-null camera name, draws that name
 * as bold black text near the marker, and passes marker taps to a caller-supplied listener by
 * index. The constructor turns each snapshot's string latitude and longitude into a microdegree
 * GeoPoint and fills the item list. It then calls populate(), which must come after the list is
 * filled, because the base overlay reads the items back through size() and createItem().
 */
package com.talvirio.android.other.util;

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

public class SZtrafficeOverItem extends ItemizedOverlay<OverlayItem>{
	
	/**
	 * Holds only the snapshots whose camera is non-null. A position here can therefore differ from
	 * the same snapshot's position in snapshotInfos once any camera is null.
	 */
	private List<OverlayItem> GeoList = new ArrayList<OverlayItem>();  
	public Drawable myMarker;  
	private Context mContext;   
	private List<SnapshotInfo> snapshotInfos;//快拍信息
	private MyOverlayOnClicksz	mOnClick;

	public interface szOnClick
	{
		public void onClick();
	}
	
	public SZtrafficeOverItem(Drawable defaultMarker, Context context,MyOverlayOnClicksz OnClick1,List<SnapshotInfo> snapshotinfo) {  
		super(boundCenterBottom(defaultMarker));  
		myMarker = defaultMarker;  
		mContext = context;   
		snapshotInfos=snapshotinfo;
		this.mOnClick=OnClick1;
		Log.i("abcd", "显示深圳快拍1");
		for (SnapshotInfo snapshotlist : snapshotInfos) {
			GeoPoint gp;
			// Degrees are scaled by 1E6 and truncated toward zero, so "22.5" becomes 22500000. A
			// string that is not a number makes Double.valueOf throw, which stops construction.
			gp = new GeoPoint((int) (Double.valueOf(snapshotlist.getLatitude()) * 1E6),
					(int) (Double.valueOf(snapshotlist.getLongitude()) * 1E6));
			Log.i("abcd", gp + "1`2345");
			if (snapshotlist.getCamera() != null) {
				GeoList.add(new OverlayItem(gp, snapshotlist.getCamera(), snapshotlist.getCamera()));
			}
		}
		// 放置所有的覆盖物   
		populate();  
	}  
	// 定义遍历以便于用于鼠标定位时   
	@Override  
	protected OverlayItem createItem(int i) {  
		return GeoList.get(i);
	}

	// 覆盖物数量   
	@Override  
	public int size() {  
		return GeoList.size();  
	} 
	
	//绘制图片上的字符
	@Override  
	public void draw(Canvas canvas, MapView mapView, boolean arg2) { 
	    Projection projection = mapView.getProjection();   
	    Log.i("abcd", "a     "+size());
	    // Walks the items from last to first and draws each title 20 dp left of and 20 dp below
	    // its projected pixel point. super.draw runs afterwards, so the markers are painted over
	    // the text.
	    for (int index = size() - 1; index >= 0; index--) { // for each Marker
	        OverlayItem overLay = getItem(index); // Marker as Overlay  
	        String title = overLay.getTitle();  
	  
	        // Translate the Geo Point of the Overlay to screen pixel
	        Point point = projection.toPixels(overLay.getPoint(), null);
	        Paint paintText = new Paint();   
	        paintText.setColor(Color.BLACK);
	        // The text size is 25 raw pixels and is not scaled by density, unlike the dip2px
	        // offsets used for placement.
	        paintText.setTextSize(25);  
	        paintText.setFakeBoldText(true);  
	        canvas.drawText(title, point.x-ScreenUtil.dip2px(mContext, 20), point.y+ScreenUtil.dip2px(mContext, 20), paintText);  
	        Log.i("abcd", paintText+"12245");
     }   
	     super.draw(canvas, mapView, arg2);   
	     boundCenterBottom(myMarker);   
	}
	
	@Override
	protected boolean onTap(int index) {
		// Passes the tapped item's position in GeoList, not in snapshotInfos, and returns true so
		// the tap counts as handled.
		this.mOnClick.onClick1(index);
		return true;
	}
	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {
		return super.onTap(p, mapView);
	}
	/**
	 * Receives the index from onTap. The receiver must map that index through the camera-filtered
	 * list, not the raw snapshot list.
	 */
	public interface MyOverlayOnClicksz
	{
		public void onClick1(int snapshotInfoNub);
	}
	

}
