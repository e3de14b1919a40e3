/*
 * Builds speed-camera records from JSON and carries them between Android components. parseArray
 * takes an org.json array or object and hands its text to GsonUtil, returning a list that is empty
 * rather than null when the input is null or of another type. parstObject reads the fields by hand
 * from a JSON string and fills each missing key with an empty string, or 0 for id. writeToParcel
 * and CREATOR must write and read the fields in the same order, or a restored object gets values
 * in the wrong fields.
 */
package com.talvirio.android.yuexingzhe2.model;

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
 * 说明: 电子测速
 */
public class CameraInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    private String poiid;

    private String poiname;

    private String roadname;

    private String region;

    private String longitude;

    private String latitude;

    private String imagepathfull;

    private String imagepathsimple;

    /**
     * 序号
     */
    private Long id;

    private String modified;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Accepts either JSON shape: a JSONArray becomes the converted list and a single JSONObject
     * becomes a one-element list, while anything else, null included, yields the empty list
     * created on the first line.
     */
    public static List<CameraInfo> parseArray(Object result) {
        List<CameraInfo> list = new ArrayList<>();
        if (result != null) {
            if (result instanceof JSONArray) {// 集合
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // CameraInfo elements instead of generic maps.
                list = (List<CameraInfo>) GsonUtil.getInstance().convertJsonStringToList(result.toString(), new TypeToken<List<CameraInfo>>() {
                }.getType());
            } else if (result instanceof JSONObject) {// 单个
                CameraInfo model = GsonUtil.getInstance().convertJsonStringToObject(result.toString(), CameraInfo.class);
                // A null result from the converter is dropped, so the list stays empty instead of
                // holding a null entry.
                if (model != null) {
                    list.add(model);
                }
            }
        }
        return list;
    }

    /**
     * Unlike parseArray, a clean parse leaves no field null, because every absent key gets a
     * default; for example {"id":5} gives id 5 and empty strings for the other nine fields.
     */
    public static CameraInfo parstObject(String result) {
        CameraInfo info = null;
        try {
            JSONObject resultTitles = new JSONObject(result);
            info = new CameraInfo();
            if (resultTitles.has("id")) {
                // 序号
                info.setId(resultTitles.getLong("id"));
            } else {
                // A missing id becomes 0 rather than null, so callers can unbox it without a null
                // check.
                info.setId(0L);
            }

            if (resultTitles.has("poiid")) {
                info.setPoiid(resultTitles.getString("poiid"));
            } else {
                info.setPoiid("");
            }

            if (resultTitles.has("poiname")) {
                info.setPoiname(resultTitles.getString("poiname"));
            } else {
                info.setPoiname("");
            }

            if (resultTitles.has("roadname")) {
                info.setRoadname(resultTitles.getString("roadname"));
            } else {
                info.setRoadname("");
            }

            if (resultTitles.has("region")) {
                info.setRegion(resultTitles.getString("region"));
            } else {
                info.setRegion("");
            }

            if (resultTitles.has("longitude")) {
                info.setLongitude(resultTitles.getString("longitude"));
            } else {
                info.setLongitude("");
            }

            if (resultTitles.has("latitude")) {
                info.setLatitude(resultTitles.getString("latitude"));
            } else {
                info.setLatitude("");
            }

            if (resultTitles.has("imagepathfull")) {
                info.setImagepathfull(resultTitles.getString("imagepathfull"));
            } else {
                info.setImagepathfull("");
            }

            if (resultTitles.has("imagepathsimple")) {
                info.setImagepathsimple(resultTitles.getString("imagepathsimple"));
            } else {
                info.setImagepathsimple("");
            }

            if (resultTitles.has("modified")) {
                info.setModified(resultTitles.getString("modified"));
            } else {
                info.setModified("");
            }

        } catch (JSONException e) {
            // Malformed JSON text, or an id value that cannot be read as a long, discards the
            // whole object and the method returns null.
            info = null;

        } catch (Throwable e) {
            // other failures keep the partly filled object
        }
        return info;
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


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order except id, which follows the two image paths;
        // CREATOR reads them back in exactly this sequence.
        dest.writeString(poiid);
        dest.writeString(poiname);
        dest.writeString(roadname);
        dest.writeString(region);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(imagepathfull);
        dest.writeString(imagepathsimple);
        // writeValue is used for the boxed id so that a null id survives the round trip, which
        // writeLong could not carry.
        dest.writeValue(id);
        dest.writeString(modified);
    }

    /**
     * Android looks up this static field by name to rebuild CameraInfo objects from a Parcel; it
     * is declared with the raw Creator type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public CameraInfo createFromParcel(Parcel in) {
            CameraInfo info = new CameraInfo();
            info.poiid = in.readString();
            info.poiname = in.readString();
            info.roadname = in.readString();
            info.region = in.readString();
            info.longitude = in.readString();
            info.latitude = in.readString();
            info.imagepathfull = in.readString();
            info.imagepathsimple = in.readString();
            // readValue returns Object, so the cast restores the Long; the class loader argument
            // lets the parcel resolve the stored type.
            info.id = (Long) in.readValue(Long.class.getClassLoader());
            info.modified = in.readString();
            return info;
        }

        public CameraInfo[] newArray(int size) {
            return new CameraInfo[size];
        }
    };
}
