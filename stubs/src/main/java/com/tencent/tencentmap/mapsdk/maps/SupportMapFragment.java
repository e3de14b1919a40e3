/* Stand-in for the Tencent map SDK's SupportMapFragment: a support-v4 Fragment whose view is a stand-in MapView (a plain background). */
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private MapView mapView;

	public SupportMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MapView view = mapView(inflater.getContext());
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		return view;
	}

	public TencentMap getMap() {
		return mapView(getActivity()).getMap();
	}

	private MapView mapView(Context context) {
		if (mapView == null) {
			mapView = new MapView(context);
		}
		return mapView;
	}
}
