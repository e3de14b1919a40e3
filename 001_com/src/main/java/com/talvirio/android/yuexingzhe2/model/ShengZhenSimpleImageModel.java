/*
 * Holds one diagram record: code, name, full and sub URLs, update time and a Long id.
 * parseSimleImage turns an already-parsed org.json value into a list of these via GsonUtil. An
 * array becomes a list, a single object becomes one entry, and anything else becomes an empty
 * list.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShengZhenSimpleImageModel {

    private String DiagramCode;
    private String DiagramName;
    private String DiagramUrl;
    private String DiagramSubUrl;
    private String updatetime;
    private Long id;

    public String getDiagramCode() {
        return DiagramCode;
    }

    public void setDiagramCode(String diagramCode) {
        DiagramCode = diagramCode;
    }

    public String getDiagramName() {
        return DiagramName;
    }

    public void setDiagramName(String diagramName) {
        DiagramName = diagramName;
    }

    public String getDiagramUrl() {
        return DiagramUrl;
    }

    public void setDiagramUrl(String diagramUrl) {
        DiagramUrl = diagramUrl;
    }

    public String getDiagramSubUrl() {
        return DiagramSubUrl;
    }

    public void setDiagramSubUrl(String diagramSubUrl) {
        DiagramSubUrl = diagramSubUrl;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Takes an org.json value, not a string, so the caller must pull it out of its parent first. A
     * JSONArray is converted whole through a TypeToken list type. A JSONObject is converted alone
     * and added only if the result is not null. A null obj or any other type, such as a plain
     * String, returns the empty list.
     */
    public static List<ShengZhenSimpleImageModel> parseSimleImage(Object obj) {
        List<ShengZhenSimpleImageModel> modelList = new ArrayList<ShengZhenSimpleImageModel>();
        // Null input skips all parsing and returns the new empty list.
        if(obj!=null){
            if(obj instanceof JSONArray){
                modelList = (List<ShengZhenSimpleImageModel>) GsonUtil.getInstance().convertJsonStringToList(obj.toString(), new TypeToken<List<ShengZhenSimpleImageModel>>(){}.getType());
            }else if(obj instanceof JSONObject){
                ShengZhenSimpleImageModel model = GsonUtil.getInstance().convertJsonStringToObject(obj.toString(),ShengZhenSimpleImageModel.class);
                if(model!=null){
                    modelList.add(model);
                }
            }
        }
        return modelList;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
