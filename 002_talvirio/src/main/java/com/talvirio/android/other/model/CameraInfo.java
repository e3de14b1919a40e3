/*
 * Describes one camera point: its POI id and name, road, region, coordinates held as strings, two
 * image paths and an update time. parstObject builds an instance from a JSON string field by field
 * with empty-string defaults. parseArray hands JSON to GsonUtil for either an array or a single
 * object, and CREATOR rebuilds an instance from a Parcel written by writeToParcel. Java
 * serialization carries every field, while the Parcel path carries only the eight string fields
 * from poiid through imagepathsimple.
 */
package com.talvirio.android.other.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄像头信息实体类
 *
 */
public class CameraInfo implements Serializable, Parcelable {

    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键ID
     */
    private Long id;
    /**
     * 设备号-POIID
     */
    private String poiid;
    /**
     * POI名字
     */
    private String poiname;
    /**
     * 道路名称-roadname
     */
    private String roadname;
    /**
     * 区域 region
     */
    private String region;
    /**
     * 经度 longitude
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 设备图片 imagepathfull
     */
    private String imagepathfull;
    /**
     * 设备图片 imagepathsimple
     */
    private String imagepathsimple;
    /**
     * 更新时间
     */
    private String modified;


    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public String getPoiid() {
        return poiid;
    }


    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }


    public String getPoiname() {
        return poiname;
    }


    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }


    public String getRoadname() {
        return roadname;
    }


    public void setRoadname(String roadname) {
        this.roadname = roadname;
    }


    public String getRegion() {
        return region;
    }


    public void setRegion(String region) {
        this.region = region;
    }


    public String getLongitude() {
        return longitude;
    }


    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    public String getLatitude() {
        return latitude;
    }


    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }


    public String getImagepathfull() {
        return imagepathfull;
    }


    public void setImagepathfull(String imagepathfull) {
        this.imagepathfull = imagepathfull;
    }


    public String getImagepathsimple() {
        return imagepathsimple;
    }


    public void setImagepathsimple(String imagepathsimple) {
        this.imagepathsimple = imagepathsimple;
    }


    public String getModified() {
        return modified;
    }


    public void setModified(String modified) {
        this.modified = modified;
    }


    /**
     * createFromParcel must read in exactly the order writeToParcel writes. id and modified are
     * not in the parcel, so they stay null on the rebuilt object.
     */
    public static final Parcelable.Creator<CameraInfo> CREATOR = new Creator() {


        @Override
        public CameraInfo createFromParcel(Parcel source) {
            CameraInfo pf = new CameraInfo();
            pf.poiid = source.readString();
            pf.poiname = source.readString();
            pf.roadname = source.readString();
            pf.region = source.readString();
            pf.longitude = source.readString();
            pf.latitude = source.readString();
            pf.imagepathfull = source.readString();
            pf.imagepathsimple = source.readString();
            return pf;
        }


        @Override
        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }

    };


    /**
     * Null input, or an object that is neither a JSONArray nor a JSONObject, gives an empty list
     * rather than null.
     */
    public static List<CameraInfo> parseArray(Object obj) {
        List<CameraInfo> collectList = new ArrayList<CameraInfo>();
        if (obj != null) {
            if (obj instanceof JSONArray) {
                // The array is turned back into text with toString and parsed by Gson into a list,
                // which replaces the empty one.
                collectList = (List<CameraInfo>) GsonUtil.getInstance().convertJsonStringToList(obj.toString(), new TypeToken<List<CameraInfo>>() {}.getType());
            } else if (obj instanceof JSONObject) {
                // A single object becomes a one-element list, or the list stays empty if the
                // conversion returns null.
                CameraInfo model = GsonUtil.getInstance().convertJsonStringToObject(obj.toString(), CameraInfo.class);
                if (model != null) {
                    collectList.add(model);
                }
            }
        }
        return collectList;
    }

    /**
     * Example: {"poiid":"A1"} yields id 0, poiid "A1" and "" for every other string field. A
     * non-numeric id makes getLong throw JSONException, and the method then returns null.
     */
    public static CameraInfo parstObject(String jsonStr) {
        CameraInfo pi = null;
        try {
            JSONObject jo = new JSONObject(jsonStr);
            pi = new CameraInfo();
            // Missing keys get defaults, 0 for id and the empty string otherwise, so callers can
            // read fields without null checks.
            if (jo.has("id")) {
                pi.setId(jo.getLong("id"));
            } else {
                pi.setId(0L);
            }
            if (jo.has("poiid")) {
                pi.setPoiid(jo.getString("poiid"));
            } else {
                pi.setPoiid("");
            }
            if (jo.has("poiname")) {
                pi.setPoiname(jo.getString("poiname"));
            } else {
                pi.setPoiname("");
            }
            if (jo.has("roadname")) {
                pi.setRoadname(jo.getString("roadname"));
            } else {
                pi.setRoadname("");
            }
            if (jo.has("region")) {
                pi.setRegion(jo.getString("region"));
            } else {
                pi.setRegion("");
            }
            if (jo.has("longitude")) {
                pi.setLongitude(jo.getString("longitude"));
            } else {
                pi.setLongitude("");
            }
            if (jo.has("latitude")) {
                pi.setLatitude(jo.getString("latitude"));
            } else {
                pi.setLatitude("");
            }
            if (jo.has("imagepathfull")) {
                pi.setImagepathfull(jo.getString("imagepathfull"));
            } else {
                pi.setImagepathfull("");
            }
            if (jo.has("imagepathsimple")) {
                pi.setImagepathsimple(jo.getString("imagepathsimple"));
            } else {
                pi.setImagepathsimple("");
            }
            if (jo.has("modified")) {
                pi.setModified(jo.getString("modified"));
            } else {
                pi.setModified("");
            }
        } catch (JSONException e) {
            // A malformed string or a field of the wrong type discards the partly filled object
            // and yields null.
            pi = null;
        } catch (Throwable e) {
        }
        // Any other Throwable is swallowed. The method then returns the partly filled object, or
        // null if construction never began.
        return pi;
    }


    @Override
    public int describeContents() {

        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // This order is the wire format that createFromParcel reads back, so change both together.
        dest.writeString(poiid);
        dest.writeString(poiname);
        dest.writeString(roadname);
        dest.writeString(region);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(imagepathfull);
        dest.writeString(imagepathsimple);

    }

}
