/* Stand-in for the Tencent map SDK's TencentMap: keeps markers, polylines, camera and listeners in memory; draws nothing but the plain background of its MapView. */
package com.tencent.tencentmap.mapsdk.maps;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);

		View getInfoWindowPressState(Marker marker);
	}

	private final MapView mapView;

	final List<Marker> markers = new ArrayList<Marker>();
	final List<Polyline> polylines = new ArrayList<Polyline>();

	/**
	 * These listeners are only stored: nothing in this stub handles taps, so neither click
	 * listener is ever called, unlike the SDK, which calls them when the map or a marker is
	 * tapped.
	 */
	OnMarkerClickListener onMarkerClickListener;
	OnMapClickListener onMapClickListener;
	InfoWindowAdapter infoWindowAdapter;

	/** The marker whose info window is on screen, and that window. */
	Marker infoWindowMarker;
	View infoWindowView;

	/** Camera as last moved: target and zoom, or the bounds it was fitted to. */
	LatLng cameraTarget;
	float cameraZoom;
	LatLngBounds cameraBounds;
	int cameraPadding;

	/** Navigation view: last vehicle bearing and skew, fixing point (fractions of the view), compass padding. */
	float naviBearing;
	int naviSkew;
	float naviFixingX = 0.5f;
	float naviFixingY = 0.5f;
	int compassExtraPadding;

	TencentMap(MapView mapView) {
		this.mapView = mapView;
	}

	public MapView getMapView() {
		return mapView;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new MapMarker(this, options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new MapPolyline(this, options);
		polylines.add(polyline);
		return polyline;
	}

	/** Removes every marker and line. */
	public void clear() {
		for (Marker m : new ArrayList<Marker>(markers)) {
			m.remove();
		}
		for (Polyline p : new ArrayList<Polyline>(polylines)) {
			p.remove();
		}
	}

	public void moveCamera(CameraUpdate update) {
		// Fitting to bounds leaves cameraZoom as it was and centres on the box's midpoint, where
		// the SDK picks the zoom that fits the box in the view.
		if (update.bounds != null) {
			cameraBounds = update.bounds;
			cameraPadding = update.padding;
			if (update.bounds.southwest != null) {
				cameraTarget = new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
						(update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2);
			}
		} else {
			cameraBounds = null;
			cameraPadding = 0;
			cameraTarget = update.target;
			cameraZoom = update.zoom;
		}
	}

	/** No animation: the camera is where it ends up at once. */
	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	/**
	 * The camera is set at once, where the SDK animates to the position.
	 */
	public void animateToNaviPosition(LatLng position, float bearing, int skew) {
		cameraTarget = position;
		cameraBounds = null;
		naviBearing = bearing;
		naviSkew = skew;
	}

	public void setNaviFixingProportion(float x, float y) {
		naviFixingX = x;
		naviFixingY = y;
	}

	public void setCompassExtraPadding(int padding) {
		compassExtraPadding = padding;
	}

	/** Shows the marker's info window in the map view, in place of any other marker's window. */
	boolean showInfoWindow(Marker marker) {
		View view = null;
		if (infoWindowAdapter != null) {
			view = infoWindowAdapter.getInfoWindow(marker);
			if (view == null) {
				view = infoWindowAdapter.getInfoContents(marker);
			}
		}
		if (view == null) {
			view = defaultInfoWindow(marker);
		}
		if (view == null) {
			return false;
		}
		if (infoWindowMarker != null && infoWindowMarker != marker) {
			infoWindowMarker.hideInfoWindow();
		}
		hideInfoWindow(marker);
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		// The window sits at the centre of the map view, not above its marker as in the SDK.
		mapView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		infoWindowMarker = marker;
		infoWindowView = view;
		return true;
	}

	void hideInfoWindow(Marker marker) {
		if (infoWindowMarker == marker) {
			if (infoWindowView != null && infoWindowView.getParent() == mapView) {
				mapView.removeView(infoWindowView);
			}
			infoWindowMarker = null;
			infoWindowView = null;
		}
	}

	/** Without an adapter: the title and snippet as text, or nothing if the marker has neither. */
	private View defaultInfoWindow(Marker marker) {
		String title = marker.getTitle();
		String snippet = marker.getSnippet();
		if (title == null && snippet == null) {
			return null;
		}
		TextView text = new TextView(mapView.getContext());
		text.setBackgroundColor(Color.WHITE);
		text.setTextColor(Color.BLACK);
		text.setPadding(12, 8, 12, 8);
		if (title == null) {
			text.setText(snippet);
		} else if (snippet == null) {
			text.setText(title);
		} else {
			text.setText(title + "\n" + snippet);
		}
		return text;
	}

	private static class MapMarker extends Marker {
		private final TencentMap map;

		MapMarker(TencentMap map, MarkerOptions options) {
			super(options);
			this.map = map;
		}

		@Override
		protected boolean onShowInfoWindow() {
			return map.showInfoWindow(this);
		}

		@Override
		protected void onHideInfoWindow() {
			map.hideInfoWindow(this);
		}

		@Override
		protected void onRemove() {
			map.markers.remove(this);
		}
	}

	private static class MapPolyline extends Polyline {
		private final TencentMap map;

		MapPolyline(TencentMap map, PolylineOptions options) {
			super(options);
			this.map = map;
		}

		@Override
		protected void onRemove() {
			map.polylines.remove(this);
		}
	}
}
