/*
 * Binds each service-area record to a freshly inflated row that shows its name, its road name and
 * up to eleven icons. getView reads two semicolon-separated code lists from the model, the service
 * info and the mobile info, and turns on an icon for each entry whose leading code it recognises.
 * The row's tag holds the model itself, so code that gets the view can read the record back from
 * it.
 */
package com.talvirio.android.yuexingzhe2.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvirio.android.yuexingzhe2.R;
import com.talvirio.android.yuexingzhe2.model.ServiceStationModel;

import java.util.List;

public class AdapterServiceZoneStation extends AdapterBase<ServiceStationModel>{
	
	/**
	 * Holds the row's views for one getView call only; it is never stored in a tag, so nothing is
	 * reused between calls.
	 */
	private static class ViewHolder{
		TextView tvName;
		TextView tvRoadName;
		ImageView station01;
		ImageView station02;
		ImageView station03;
		ImageView station04;
		ImageView station05;
		ImageView station06;
		ImageView station07;
		ImageView station08;
		ImageView station09;
		ImageView station10;
		ImageView station11;
	}

	public AdapterServiceZoneStation(List<ServiceStationModel> data , Context context) {
		super(data, context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call and the recycled convertView is ignored, so icons
		// never carry visibility over from another record; any icon not switched on below keeps
		// the visibility the layout gives it.
		convertView = mInflater.inflate(R.layout.layout_item_service_zone_station, null);
		holder.tvName = (TextView) convertView.findViewById(R.id.tvServiceStationName);
		holder.tvRoadName = (TextView) convertView.findViewById(R.id.tvRoadName);
		holder.station01 = (ImageView) convertView.findViewById(R.id.station01);
		holder.station02 = (ImageView) convertView.findViewById(R.id.station02);
		holder.station03 = (ImageView) convertView.findViewById(R.id.station03);
		holder.station04 = (ImageView) convertView.findViewById(R.id.station04);
		holder.station05 = (ImageView) convertView.findViewById(R.id.station05);
		holder.station06 = (ImageView) convertView.findViewById(R.id.station06);
		holder.station07 = (ImageView) convertView.findViewById(R.id.station07);
		holder.station08 = (ImageView) convertView.findViewById(R.id.station08);
		holder.station09 = (ImageView) convertView.findViewById(R.id.station09);
		holder.station10 = (ImageView) convertView.findViewById(R.id.station10);
		holder.station11 = (ImageView) convertView.findViewById(R.id.station11);
		ServiceStationModel serviceStationModel = mData.get(position);
		String myServiceInfo = serviceStationModel.getServiceInfo();
		// Null or empty service info leaves every service icon as the layout sets it.
		if(myServiceInfo == null || "".equals(myServiceInfo)){
		}else{
			Log.i("", "服务区服务类型 : " + myServiceInfo);
		    // Each entry is matched on its prefix, so "1001;1003" turns on station03 and then
		    // station02; the mapping does not follow icon order, and entries with other prefixes
		    // are ignored.
		    String[] serviceInfos = myServiceInfo.split(";");
		    for(String service : serviceInfos){
		    	if(service.startsWith("1000")){
		    		holder.station01.setVisibility(View.VISIBLE);
		    	}else if(service.startsWith("1001")){
		    		holder.station03.setVisibility(View.VISIBLE);
		    	}else if(service.startsWith("1002")){
		    		holder.station04.setVisibility(View.VISIBLE);
		    	}else if(service.startsWith("1003")){
		    		holder.station02.setVisibility(View.VISIBLE);
		    	}else if(service.startsWith("1004")){
		    		holder.station05.setVisibility(View.VISIBLE);
		    	}
		    }
		}
		String myMobileInfo = serviceStationModel.getMobileInfo();
		Log.i("", "移动服务类型 : " + myMobileInfo);
		if(myMobileInfo == null ||"".equals(myMobileInfo)){
		}else{
		    // Same scheme as the service codes; there is no branch for a 2002 prefix, so such an
		    // entry shows nothing.
		    String[] mobileInfos = myMobileInfo.split(";");
		    for(String mobile : mobileInfos){
		    	if(mobile.startsWith("2000")){
		    		holder.station10.setVisibility(View.VISIBLE);
		    	}else if(mobile.startsWith("2001")){
		    		holder.station11.setVisibility(View.VISIBLE);
		    	}else if(mobile.startsWith("2003")){
		    		holder.station06.setVisibility(View.VISIBLE);
		    	}else if(mobile.startsWith("2004")){
		    		holder.station07.setVisibility(View.VISIBLE);
		    	}else if(mobile.startsWith("2005")){
		    		holder.station08.setVisibility(View.VISIBLE);
		    	}else if(mobile.startsWith("2006")){
		    		holder.station09.setVisibility(View.VISIBLE);
		    	}
		    }
		}
		holder.tvName.setText(mData.get(position).getName());
		holder.tvRoadName.setText(mData.get(position).getRoadName());
		convertView.setTag(mData.get(position));
		return convertView;
	}
}
