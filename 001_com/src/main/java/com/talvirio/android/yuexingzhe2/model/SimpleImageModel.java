/*
 * Holds one image record with id, image id, name, full and short paths and a modified value.
 * parseSimleImage builds these lists from org.json values through GsonUtil, in the same way as the
 * diagram model.
 */
package com.talvirio.android.yuexingzhe2.model;

import com.google.gson.reflect.TypeToken;
import com.talvirio.android.other.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleImageModel {
	private Long id;
    private String imageid;
    private String imagename;
    private String imagepathfull;
    private String imagepathsimple;
    private String modified;
    
    
    
    /**
     * Converts a JSONArray into a list via a TypeToken that keeps the element type. A JSONObject
     * becomes a single entry, added only when the result is not null. A null or any other value,
     * such as a number, gives an empty list.
     */
    public static List<SimpleImageModel> parseSimleImage(Object obj) {
		List<SimpleImageModel> modelList = new ArrayList<SimpleImageModel>();
		if(obj!=null){
			// Only org.json types are checked; a JSON string passed in as java.lang.String matches
			// neither branch and yields nothing.
			if(obj instanceof JSONArray){
				modelList = (List<SimpleImageModel>) GsonUtil.getInstance().convertJsonStringToList(obj.toString(), new TypeToken<List<SimpleImageModel>>(){}.getType());
			}else if(obj instanceof JSONObject){
				SimpleImageModel model = GsonUtil.getInstance().convertJsonStringToObject(obj.toString(),SimpleImageModel.class);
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
	public String getImageid() {
		return imageid;
	}
	public void setImageid(String imageid) {
		this.imageid = imageid;
	}
	public String getImagename() {
		return imagename;
	}
	public void setImagename(String imagename) {
		this.imagename = imagename;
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
    
    
    
    
    
}
