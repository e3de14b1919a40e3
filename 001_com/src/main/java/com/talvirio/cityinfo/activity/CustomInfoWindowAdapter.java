/*
 * Fills the map's info window for a tapped marker from a JSON record kept in the marker's snippet.
 * It shows the name, the address and the straight-line distance from a location given at
 * construction, and it wires buttons for a toast, a detail screen and a phone call. Both
 * getInfoWindow and getInfoContents pass through render to setTipAction, each with its own view
 * that is inflated once and reused for every marker. For that reason setTipAction blanks the texts
 * and clears the listeners before refilling. Distance uses the haversine formula on a 6371 km
 * earth radius, rounded to one decimal.
 */
package com.talvirio.cityinfo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrivia.framework.useraction.UserActionUtil;
import com.talvirio.cityinfo.R;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 初始化地图信息窗口
 *
 */
public class CustomInfoWindowAdapter implements TencentMap.InfoWindowAdapter {
    /**
     * Both views come from the same layout and are reused across markers, so anything a previous
     * marker set stays in them unless it is cleared.
     */
    private final View mWindow;
    private final View mContents;
    private Context context;
    private TencentLocation mLocation;

	CustomInfoWindowAdapter(Context context, TencentLocation location) {
        this.context = context;
        this.mLocation = location;
        mWindow = LayoutInflater.from(context).inflate(R.layout.cityinfo_map_info, null);
        mContents = LayoutInflater.from(context).inflate(R.layout.cityinfo_map_info, null);
    }

    public View getInfoWindow(Marker marker) {
        render(marker, mWindow);
        return mWindow;
    }

    public View getInfoContents(Marker marker) {
        render(marker, mContents);
        return mContents;
    }

    private void render(Marker marker, View view) {
        // The snippet carries the whole JSON record, not a title, and goes unchanged to
        // setTipAction.
        String title = marker.getSnippet();
        setTipAction(view, title);
    }

    /**
     * The snippet must be a JSON object with Lng, Lat, Name, Telephone and Address. If a key is
     * missing, getString throws and the outer catch stops the fill, so the fields not yet filled
     * stay blank.
     */
    protected void setTipAction(View id, final String info) {
        JSONObject jsonitem;
        try {
            jsonitem = new JSONObject(info);
        } catch (Exception e) {
            // Invalid JSON returns before anything is cleared, so the view keeps what the previous
            // marker left in it.
            return;
        }
        String lng, lat, Name, Distance;
        try {
            ((TextView) id.findViewById(R.id.cityinfo_map_info_tvName)).setText("");
            ((TextView) id.findViewById(R.id.cityinfo_map_info_tvAddr)).setText("");
            ((TextView) id.findViewById(R.id.cityinfo_map_info_tvDis)).setText("");
            // Listeners are reset because the call listener below is only set when a phone is
            // present; without this reset a marker with no telephone would keep the previous
            // marker's call action.
            id.findViewById(R.id.cityinfo_map_info_ivCall).setOnClickListener(null);
            id.findViewById(R.id.cityinfo_map_info_tvTo).setOnClickListener(null);
            id.findViewById(R.id.cityinfo_map_info_tvForward).setOnClickListener(null);
            lng = jsonitem.getString("Lng");
            lat = jsonitem.getString("Lat");
            // Lat and Lng arrive as strings; parseDouble throws on non-numeric text, and the outer
            // catch then leaves the blanked fields empty.
            Distance = getDistance(Double.parseDouble(lat), Double.parseDouble(lng));
            Name = jsonitem.getString("Name");

            if (Name == null)
                Name = "";
            // Names longer than 18 characters break after the 16th, e.g. a 20-character name
            // becomes 16 characters, a newline, then 4.
            if (Name.length() > 18)
                Name = Name.substring(0, 16) + "\n" + Name.substring(16);
            TextView textItem = (TextView) id.findViewById(R.id.cityinfo_map_info_tvName);
            textItem.setText(Name);

            String Phone;
            String Addr;
            if (jsonitem.getString("Telephone") == null)
                Phone = "";
            else
                Phone = jsonitem.getString("Telephone");
            if (jsonitem.getString("Address") == null)
                Addr = "";
            else
                Addr = jsonitem.getString("Address");
            // Addresses longer than 20 characters break after the 18th, e.g. 25 characters become
            // 18 plus 7 on the next line.
            if (Addr.length() > 20)
                Addr = Addr.substring(0, 18) + "\n" + Addr.substring(18);
            textItem = (TextView) id.findViewById(R.id.cityinfo_map_info_tvAddr);
            textItem.setText(Addr);

            textItem = (TextView) id.findViewById(R.id.cityinfo_map_info_tvDis);
            if (Distance == null)
                Distance = "";
            textItem.setText(Distance);
            ImageView btnCall = (ImageView) id.findViewById(R.id.cityinfo_map_info_ivCall);

            //公交查询
            TextView nav = (TextView) id.findViewById(R.id.cityinfo_map_info_tvTo);
            //详细信息
            TextView detail = (TextView) id.findViewById(R.id.cityinfo_map_info_tvForward);

            nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The route button only shows a toast.
                    Toast.makeText(context, "调用公交路线API", Toast.LENGTH_SHORT).show();
                }
            });

            detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The full JSON snippet is handed on, and the detail screen receives it as its
                    // extra.
                    onForward(info);
                }
            });

            if (!TextUtils.isEmpty(Phone)) {
                final String phone = Phone;
                btnCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	// The event is recorded before dialing; ACTION_CALL places the call
                    	// directly rather than opening the dialer.
                    	addUserEventNear("41");
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        context.startActivity(intent);
                    }
                });
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public View getInfoWindowPressState(Marker marker) {
        // Returning null supplies no separate pressed-state view.
        return null;
    }

    /**
     * Collects the names of all installed packages and checks whether the given name is among
     * them; a null list from the package manager yields false.
     */
    private boolean containsPackage(String packageName) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        // 从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packageName);
    }

    private String getDistance(double lat, double lng) {
        // The static overload takes both latitudes first and then both longitudes, so the current
        // location's values are interleaved with the marker's here; the kilometre unit is appended
        // to the returned number.
        return new StringBuilder(String.valueOf(getDistance(mLocation.getLatitude(), lat, mLocation.getLongitude(), lng))).append("公里").toString();
    }

    public static String getDistance(double lat1, double lat2, double lon1, double lon2) {
        double R = 6371.0;
        // Coordinate differences are converted from degrees to radians by multiplying by π/180.
        double dLat = (lat2 - lat1) * Math.PI / 180.0;
        double dLon = (lon2 - lon1) * Math.PI / 180.0;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.PI * lat1 / 180.0)
                * Math.cos(Math.PI * lat2 / 180.0) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // Multiplying the central angle by R gives kilometres directly, e.g. two points 0.01° of
        // latitude apart give about 1.11 km, which formats as "1.1".
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * R;
        String str = "";
        DecimalFormat df = new DecimalFormat("0.0");
        str = String.valueOf(df.format(c));

        // A distance that rounds to 0.0, i.e. under 0.05 km, is shown as 0.1 instead.
        if ("0.0".equals(str)) {
            str = "0.1";
        }

        return str;
    }
    
    

	/**
	 * 添加用户事件：
	 * @param id 事件编码
	 */
	private void addUserEventNear(String id) {
		// Only the event id varies between calls; the other arguments are fixed.
		UserActionUtil.add(context, "", "83", "04", "01", id);
	}

    private void onForward(String info) {
        // A null snippet opens nothing.
        if (info != null) {
            try {
                Intent inteAbele = new Intent(context, ActivityAmbitusCompanyInfoDetailed2.class);
                // If the detail activity is already in the task, the activities above it are
                // cleared and it is brought forward instead of a new copy being stacked.
                inteAbele.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle mBundle = new Bundle();
                mBundle.putString("cominfo", info);
                inteAbele.putExtras(mBundle);
                context.startActivity(inteAbele);
            } catch (Exception e) {
                // A failure to start the activity is printed and otherwise ignored.
                e.printStackTrace();
            }
        }
    }
}
